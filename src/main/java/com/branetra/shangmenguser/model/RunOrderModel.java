/*
 * Extends BaseModel with data holding Order rows plus six int counters. The counters are stored
 * beside the list rather than computed from it here.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class RunOrderModel extends BaseModel{

    public Data data;

    public class Data{
        public List<Order> list;
        /**
         * Plain ints that read 0 when unset; nothing in this class ties them to the size of list.
         */
        public int countSuccess;
        public int countNoDeli;
        public int countNoPay;
        public int countNoCom;
        public int countCancel;
        public int countDeling;
    }

    public class Order{
        public String code;
        public String weight;
        public String tips;
        public String tip;
        //终端任加的补贴值
        public String amount;
        public String shipping_fee;
        public String id;
        public String send_contacts;
        public String send_address;
        public String send_mobile;
        public String take_contacts;
        public String take_address;
        public String take_mobile;
        public int type;//1同城速送 2帮你取
        public String take_time;//取餐时间
        public String addtime;
        public int status;
        public String status_desc;
        public String consumer_id;
        public Delivery delivery;//跑腿小哥
        public int surplus_time;//倒计时剩余时间
        public String remark;
        public int after_sale;
        public String distance;
    }

    /**
     * Smaller than RunOrderDetailModel.Delivery and uses an int status, so the two delivery types
     * are not interchangeable.
     */
    public class Delivery{
        public String name;
        public String mobile;
        public String deliveryman_id;
        public int status;

    }

}
