/*
 * Extends BaseModel with data holding WaitShop entries; headurl is a plain String here, and s_type
 * reuses HomeShop.Type.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class WaitShopInfo extends BaseModel{

    public Data data;

    public class Data{
        public List<WaitShop> list;
    }

    public class WaitShop{
        public String headurl;
        public String shop_name;
        public HomeShop.Type s_type;
        public String remark;

    }
}
