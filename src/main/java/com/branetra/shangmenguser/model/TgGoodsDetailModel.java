/*
 * Extends BaseModel with data grouping a Merchant, a Comment summary and a Product. Product
 * mirrors ShopGoodsDetailModel.GoodsDetail but lacks comment, description and property, and is its
 * own type.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class TgGoodsDetailModel extends BaseModel{

    public Data data;

    public class Data{
        public Merchant merchant;
        public Comment comment;
        public Product product;
    }

    public class Merchant{
        public String id;
        public String shop_name;
        public String business;
        public String mobile;
        public String address;
        public String portrait;
        public String longitude;
        public String latitude;
        /**
         * A String like the other merchant fields, so numeric use needs parsing.
         */
        public String balance;
    }

    /**
     * Only a total count string and one float score, much less than ShopGoodsDetailModel.Comment.
     */
    public class Comment{
        public String total_comment;
        public float product;
    }

    public class Product{
        public String id;
        public String category_id;
        public String merchant_id;
        public String weight;
        public List<String> img;
        public String detail;
        public PicInfo icon;
        public String name;
        public String tags;
        public String is_limited;
        public String shipping_fee;
        public String market_price;
        public String goods_price;
        public String quantity;
        public String sale_quantity;
        public String addtime;
        public String status;
        public int is_free_shipping;

    }
}
