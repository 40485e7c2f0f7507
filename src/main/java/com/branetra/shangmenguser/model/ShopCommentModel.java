/*
 * Extends BaseModel with data holding tag counts, three scores and a CommentModel list.
 * total_score is a String while product and service are floats.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

/**
 * 店铺评论
 */
public class ShopCommentModel extends BaseModel {

    public Data data;

    public class Data{
        public List<Tags> desc;
        public String total_score;
        public float product;
        public float service;
        //商家数据包括送达时间
        public List<CommentModel> list;
    }

    public class Tags{
        public String tags;
        public String count;
    }

}
