/*
 * Maps the points history: data holds the current integral as an int and a list of records. Each
 * record's number, integral amounts and status stay strings.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

/**
 * 积分记录model
 */
public class IntegralRecordModel extends BaseModel {
    public Data data;

    public class Data {
        public int integral;
        public List<IntegralRecord> list;
    }

    public class IntegralRecord {
        public String id;
        public String code;
        public String title;
        public String type;
        public String type_desc;
        public String number;
        public String one_integral;
        public String integral;
        public String status;
        public String addtime;
    }
}
