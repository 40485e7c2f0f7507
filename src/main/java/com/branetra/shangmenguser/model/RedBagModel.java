/*
 * Extends BaseModel with data holding three summary strings, not_use, use and out_date, plus a
 * list of Serializable RedBag entries.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.List;

public class RedBagModel extends BaseModel {

    public Data data;

    public class Data{
        public String not_use;
        public String use;
        public String out_date;
        public List<RedBag> list;
    }

    public class RedBag implements Serializable{
        public String money;
        public String type;
        /**
         * status and time are ints while money and condition stay strings.
         */
        public int status;
        public String addtime;
        public String id;
        public String name;
        public String use_end_time;//使用期限
        public String condition;//消费满多少可用
        public int time;//使用期限（天）
    }
}
