/*
 * Extends BaseModel with data as a bare list of ShopBag entries, all of whose fields are strings.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class ShopBagModel extends BaseModel {

    public List<ShopBag> data;

    public class ShopBag{
        public String id;
        //领取优惠券后获取的优惠券id
        public String receive_number;
        public String shop_name;
        public String merchant_id;
        public String pic;
        public String number;

    }
}
