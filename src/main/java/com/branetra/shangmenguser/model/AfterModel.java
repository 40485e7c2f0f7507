/*
 * Maps a list of after-sale records, one After per entry. Unlike the detail model, refund_amount
 * here is a string, while status stays an int with status_name kept beside it.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

/**
 * 退换货
 */
public class AfterModel extends BaseModel {
    public List<After> data;

    public class After {
        public String id;
        public String code;
        public int status;
        public String status_name;
        public String title;
        public String remark;
        public String portrait;
        public String price;
        public String variant;
        public String quantity;
        public String refund_amount;
        public String shop_name;
        public String store_tel;
        public String service_tel;
    }
}
