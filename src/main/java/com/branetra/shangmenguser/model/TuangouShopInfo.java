/*
 * Extends BaseModel with data as a bare list of TuangouShop entries, each with a PicInfo headurl,
 * a Type, a Note list and a Product list.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.List;

public class TuangouShopInfo extends BaseModel{

    public List<TuangouShop> data;

    public class TuangouShop implements Serializable{
        public String id;
        public String shop_name;
        public PicInfo headurl;
        /**
         * Numbers are mixed: score is a float, and distance and expect_arrive_time are ints, while
         * minPrice, sale and first_order_reduce are strings.
         */
        public float score;
        public int business;
        public Type s_type;
        public String sale;
        public int expect_arrive_time;
        public int distance;
        public String minPrice;
        public String first_order_reduce;
        public List<Note> note;
        public String remark;
        public List<Product> products;
    }


    public class Type{
        public String song;
        public String dian;
        public String cheng;
    }

    public class Note{
        public String icon;
        public String text;
    }

    /**
     * Prices here are strings, as in the other shop models.
     */
    public class Product{
        public String id;
        public String name;
        public PicInfo icon;
        public String goods_price;
        public String market_price;
        public String sale_quantity;
    }

}
