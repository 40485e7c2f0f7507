/*
 * Maps the user's funds response: data carries the balance as a double and a list of money
 * movements, each keeping its amount, type and time as strings.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

/**
 * 用户资金model
 */
public class AmountModel extends BaseModel {
    public Data data;
    public class Data {
        public double balance;
        public List<Amount> list;
    }
    public class Amount {
        public String id;
        public String title;
        public String status;
        public String status_desc;
        public String addtime;
        public String amount;
        public String type;
        public String _type;
    }
}
