/*
 * Extends BaseModel with data carrying code, amount and order_id strings plus an alipay string and
 * a WechatParam holding appid, prepayid, noncestr, timestamp, partnerid and paysign. PayParam is a
 * separate flat set of string fields not nested under data.
 */
package com.branetra.shangmenguser.model;

public class PayModel extends BaseModel {

    public Data data;

    public class Data{
        //余额时code为1
        public String code;
        public String amount;
        public String alipay;
        public String order_id;
        public WechatParam wxpay;
    }

    public class WechatParam{
        public String appid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String partnerid;
        public String paysign;
    }

    public class PayParam{
        public String code;
        public String type;
        public String order_type;
        public String pay_type;
        public String status;
        public String amount;
        public String id;
        public String member_id;
        public String param;
        public String order_string;
    }
}
