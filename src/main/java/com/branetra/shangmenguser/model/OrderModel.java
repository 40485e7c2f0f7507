/*
 * Extends BaseModel with data as a bare list of flat Order rows that have no nested types.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class OrderModel extends BaseModel {
    public List<Order> data;

    public class Order{
        public String id;
        public String code;
        public int status;
        public int type;
        public String status_desc;
        public String merchant_id;
        public String shop_name;
        public String title;
        public String portrait;
        public String count;
        /**
         * A double here while total_amount is a String, so the two need conversion before they can
         * be compared.
         */
        public double reality_amount;
        public String total_amount;
        public String delivery_id;
        public String nickname;
        public String addtime;
        public int time_expire;
        public int expect_take_time;
        public int pay_type;
        public int expense_type;
        public int after_sale;
    }
}
