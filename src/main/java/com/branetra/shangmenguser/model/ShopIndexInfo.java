/*
 * Extends BaseModel with data holding TypeModel categories, HomeShop entries, Banner rows and four
 * AddInfo slots, which are read as separate named fields rather than a list.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class ShopIndexInfo extends BaseModel {

    public Data data;

    public class Data{
        //店铺分类信息
        public List<TypeModel> category;
        //店铺信息
        public List<HomeShop> list;
        //店铺广告位
        public List<Banner> lunbo;
        public AddInfo home_top;
        public AddInfo home_middle_left;
        public AddInfo home_middle_right_top;
        public AddInfo home_middle_right_down;
    }

    /**
     * Repeats three of Data's AddInfo slots, all but home_top, as a separate type.
     */
    public class Adds{
        public AddInfo home_middle_left;
        public AddInfo home_middle_right_top;
        public AddInfo home_middle_right_down;

    }

    /**
     * Same fields as Banner but a distinct type, so code handling both needs separate paths.
     */
    public class AddInfo{
        //广告跳转类型
        public int type;
        public String imgs;
        //url、merchant_id根据type来
        public String url;
        public String merchant_id;
    }


    public class Banner{
        //广告跳转类型
        public int type;
        public String imgs;
        //type=1,url为地址
        public String url;
        //type=2,merchant_id为商家id
        public String merchant_id;
    }
}
