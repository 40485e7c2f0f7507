/*
 * Extends BaseModel with data as one flat OrderDetail of strings and ints, with a single nested
 * Delivery.
 */
package com.branetra.shangmenguser.model;

public class RunOrderDetailModel extends BaseModel {

    public OrderDetail data;

    public class OrderDetail{
        public String id;
        public String code;
        public String send_contacts;
        public String send_mobile;
        public String send_address;
        public String take_contacts;
        public String take_mobile;
        public String take_address;
        /**
         * tips and tip are two distinct keys kept side by side; neither is derived from the other
         * here.
         */
        public String tips;
        public String weight;
        public String shipping_fee;
        public String tip;
       //终端任加的补贴值
        public String amount;
        public String type;//1同城速送 2帮你取
        public String expect_arrive_time;
        public String take_time;//取餐时间
        public String addtime;
        /**
         * An int, whereas Delivery.status is a String, so the two statuses cannot be compared
         * directly.
         */
        public int status;
        public String consumer_id;
        public String distance;
        public Delivery delivery;//跑腿小哥
        public String status_desc;
        //倒计时剩余时间
        public int surplus_time;
        public String remark;
        public String pay_type_str;


    }

    /**
     * Separate from RunOrderModel.Delivery, which has fewer fields and an int status, so instances
     * do not convert between them.
     */
    public class Delivery{
        public String name;
        public String mobile;
        public String portrait;
        public String deliveryman_id;
        public String is_report;
        public String status;

    }
}
