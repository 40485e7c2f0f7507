/*
 * Extends BaseModel with data holding one OrderDetail that nests the other types: a Goods list, a
 * Param with the discounted amount and Activie entries, a Delivery, an Order with its code and
 * times, and a Stock. Stock reuses OrderParams.OrderMerchant.Reason for its list. Every type is
 * plain public fields with no logic. They are non-static inner classes, so building one by hand
 * needs an enclosing instance, as in model.new Goods().
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class OrderDetailModel extends BaseModel {

    public OrderDetail data;

    public class OrderDetail {
        public String id;
        public String code;
        public int status;
        public int type;
        public String status_desc;
        public int time_expire;
        public String merchant_id;
        public String shop_name;
        public String shop_address;
        public String shop_icon;
        public String merchant_mobile;
        /**
         * Amounts here are strings while Param.reality_amount is a double, so they must be parsed
         * before any arithmetic with it.
         */
        public String product_amount;
        public String shipping_fee;
        public int expect_take_time;
        public int expense_type;
        public String remark;
        public List<Goods> list;
        public Param param;
        public int after_sale;
        public Delivery delivery;
        /**
         * An int here, whereas Delivery.shipping_type is a String, so comparing the two needs a
         * conversion.
         */
        public int shipping_type;
        public Order order;
        public Stock shortage_handing;
        public String verification_code;
        public String verification_bar_code;
        public String longitude;
        public String latitude;
    }

    public class Stock{
        public String value;
        public String remark;
        /**
         * Reuses the order-submission Reason type, so its label, value and choose fields match
         * those in OrderParams.
         */
        public List<OrderParams.OrderMerchant.Reason> list;
    }

    public class Activie {
        public String key;
        public String value;
        public String desc;
    }

    public class Code {
        public String code;
        public String code_img;
    }

    public class Goods {
        public String order_product_id;
        public String product_id;
        public String name;
        public String icon;
        public String price;
        public String property;
        public String quantity;
        public int after_sale;
        public float refound_amount;
        public int is_comment;
        public float reality_amount;
    }

    public class Order {
        public String code;
        public String addtime;
        public String arrive_at;
        public String pay_type;
    }

    public class Delivery{
        public String delivery_name;
        public String delivery_service;
        public String mobile;
        public String delivery_mobile;
        public String delivery_portrait;
        public String deliveryman_id;
        public String is_report;
        public String shipping_type;
        public String gender;
        public String address;
        public String contacts;
        public String arrivetime;
    }

    public class Param{
        //经过折扣后的价格
        public double reality_amount;
        public List<Activie> active;
        public String bonus;
    }
}
