/*
 * Extends BaseModel with data holding Order rows and four int counters stored beside the list.
 */
package com.branetra.shangmenguser.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TgOrderModel extends BaseModel {
    public Data data;

    public class Data {
        public int countSuccess;
        public int countNoUse;
        public int countNoPay;
        public int countNoCom;
        public List<Order> list;
    }

    public class Order{
        public String id;
        public String name;
        public String order_product_id;
        public PicInfo icon;
        public String addtime;
        public String reality_amount;
        public int status;
        public String status_desc;
        /**
         * As in TgOrderDetailModel, Gson maps the JSON key server_status onto after_sale, so a raw
         * JSON lookup by after_sale finds nothing.
         */
        @SerializedName("server_status")
        public int after_sale;
        public String code;
        public String merchant_id;
        public String quantity;
        public int surplus_time;
    }
}
