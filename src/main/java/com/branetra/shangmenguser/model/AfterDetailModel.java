/*
 * Maps the detail of one after-sale request. Its data groups the request's own fields with nested
 * objects: the products involved, the shop, base order data and service remarks. Status and
 * message come from BaseModel. Refund amounts are doubles, while most other values, prices and
 * quantities included, stay strings.
 */
package com.branetra.shangmenguser.model;

import java.util.ArrayList;
import java.util.List;

public class AfterDetailModel extends BaseModel {
    public AfterDetail data;

    /**
     * Refund amounts here are doubles but price is a string, so code that compares or sums them
     * must parse price first.
     */
    public class AfterDetail {
        public String id;
        public String code;
        public String order_id;
        public String merchant_id;
        public String order_code;
        public String order_product_id;
        public int status;
        public String status_name;
        public String title;
        public String icon;
        public String price;
        public String variant;
        public double refund_amount;
        public String quantity;
        public String remark;
        public String complete_remark;
        /**
         * Each Product carries both reality_amount and refund_amount as doubles, so the refunded
         * part of an item can be set against what was paid for it.
         */
        public List<Product> product;
        public Shop shop;
        public Base base;
        public Service service;
        public ArrayList<String> pic;
        public String addtime;
        public String complete_time;
    }

    public class Base {
        public String order_code;
        public String addtime;
        public String code;
    }

    public class Shop {
        public String shop_name;
        public String portrait;
        public String easemob_merchant_code;
        public String service_tel;
        public String store_tel;
        public String address;
        public String longitude;
        public String latitude;
    }

    public class Product {
        public String order_product_id;
        public String name;
        public String icon;
        public String property;
        public String price;
        public String quantity;
        public double reality_amount;
        public double refund_amount;
    }

    public class Service {
        public String remark;
        public String complete_remark;
        public String complete_time;
        public String reason;
    }
}
