/*
 * Extends BaseModel with data as one GoodsDetail with images, a PicInfo icon, a Comment summary
 * and a Property list. Comment nests its own CommentModel list and Desc tag counts.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class ShopGoodsDetailModel extends BaseModel{

    public GoodsDetail data;

    public class GoodsDetail{
        public String id;
        public String category_id;
        public String merchant_id;
        public String weight;
        public List<String> img;
        public String detail;
        public String description;
        public PicInfo icon;
        public String name;
        public String tags;
        public String is_limited;
        public String shipping_fee;
        /**
         * An int flag, while shipping_fee beside it is a String, so the two are read with
         * different types.
         */
        public int is_free_shipping;
        public String market_price;
        public String goods_price;
        public String quantity;
        public String sale_quantity;
        public Comment comment;
        public String addtime;
        public String status;
        public List<Property> property;
    }

    public class Property{

    }

    public class Comment{
        public String total_comment;
        public float product;
        public float service;
        /**
         * A float here, unlike ShopCommentModel.Data.total_score, which is a String.
         */
        public float total_score;
        public List<CommentModel> list;
        public List<Desc> desc;
    }

    /**
     * Same fields as ShopCommentModel.Tags but a distinct type, so values are copied rather than
     * shared.
     */
    public class Desc{
        public String tags;
        public String count;
    }

}
