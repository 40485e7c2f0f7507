/*
 * Extends BaseModel with data holding an OrderCard-free OpenCard, a list of PostCard entries and a
 * canOpen flag. Every card field is a String, including prices, days and counts.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class PostCardModel extends BaseModel{

    public Data data;

    public class Data{
        public OpenCard openCard;
        public List<PostCard> list;
        /**
         * A primitive boolean, so it reads false whenever no value was assigned.
         */
        public boolean canOpen;

    }

    public class PostCard{
        public String id;
        public String number;
        public String name;
        public String price;
        public String deduct_amount;
        public String days;
        public String addtime;
        public String status;
        public String desc;

    }

    public class OpenCard{
        public String id;
        public String addtime;
        public String endtime;
        public String name;
        public String payment;
        public String days;
        public String deduct_amount;
        public String total_number;
        public String number;
        public String card_id;
        public String consumer_id;
        public String price;
    }
}
