/*
 * Maps one comment on an ordered good, with a float score, text, an image list, author fields and
 * a reply. The inner Content class pairs an image list with a text.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评论model
 */
public class CommentModel implements Serializable {
    public String id;
    public String order_id;
    public String order_goods_id;
    public String goods_name;
    public float score;
    public String content;
    public String addtime;
    public ArrayList<String> imgs;
    public String name;
    public String headurl;
    public String desc;
    public String consumer_id;
    public String reply;

    public class Content {
        public ArrayList<String> imgs;
        public String text;
    }
}
