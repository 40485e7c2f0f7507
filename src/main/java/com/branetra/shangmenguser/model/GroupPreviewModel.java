/*
 * Maps a group-order preview: data carries the product to buy, coupons, red packets, a float
 * firstOrder amount and incentive entries. total_price and quantity are numeric, while market and
 * goods prices stay strings that must be parsed.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

/**
 * 拼团预览model
 */
public class GroupPreviewModel extends BaseModel {
    public Data data;

    public class Data {
        public Product product;
        public List<Ticket> coupon;
        public List<Redbag> bonus;
        public float firstOrder;
        public List<Active> incentive;
    }

    public class Product {
        public String id;
        public String name;
        public String market_price;
        public String goods_price;
        public String icon;
        public String discount;
        public float total_price;
        public String merchant_id;
        public String status;
        public String is_limited;
        public String limit_number;
        public int quantity;
    }

    public class Ticket {
        public String id;
        public String name;
        public String money;
    }

    public class Redbag {
        public String id;
        public String name;
        public String money;
        public String merchant_id;
    }

    /**
     * Active holds a float value alongside the text fields fullCut and desc.
     */
    public class Active {
        public float value;
        public String fullCut;
        public String desc;
    }
}
