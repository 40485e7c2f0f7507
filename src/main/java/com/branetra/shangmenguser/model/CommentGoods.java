/*
 * Holds review data for one ordered product; list starts as an empty ArrayList rather than null.
 */
package com.branetra.shangmenguser.model;

import java.util.ArrayList;

public class CommentGoods {
    public ArrayList<String> list = new ArrayList<>();
    public String name;
    public String icon;
    public String order_product_id;
    public String product_id;
    public String content;
    public int score;
}
