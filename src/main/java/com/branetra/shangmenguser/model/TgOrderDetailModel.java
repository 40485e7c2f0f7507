/*
 * Extends BaseModel with data as one OrderDetail that reuses OrderDetailModel.Activie for
 * incentive entries. Param matches OrderDetailModel.Param without bonus, and Code matches its
 * namesake field for field.
 */
package com.branetra.shangmenguser.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TgOrderDetailModel extends BaseModel{

    public OrderDetail data;

    public class OrderDetail{
        public String id;
        public String code;
        public String shop_name;
        public String price;
        public String quantity;
        public String reality_amount;
        public String product_amount;
        public String pay_type_str;
        public int pay_type;
        public PicInfo portrait;
        public String name;
        public String addtime;
        public String longitude;
        public String latitude;
        public String address;
        public String merchant_id;
        public String store_tel;
        public int status;
        public String status_desc;
        public int type;
        /**
         * Gson fills after_sale from the JSON key server_status and writes that key back when
         * serializing, so the field name and wire name differ.
         */
        @SerializedName("server_status")
        public int after_sale;
        public String verification_code;
        /**
         * A PicInfo here, while OrderDetailModel holds verification_bar_code as a String.
         */
        public PicInfo verification_bar_code;
        public List<OrderDetailModel.Activie> incentive;
        public int expect_take_time;
        public int surplus_time;
    }

    public class Param{
        //经过折扣后的价格
        public double reality_amount;
        public List<OrderDetailModel.Activie> active;
    }

    public class Code {
        public String code;
        public String code_img;
    }
}
