/*
 * Extends BaseModel with data holding three summary strings and a list of Serializable Ticket
 * entries, each with a PicInfo s_icon.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.List;

public class TicketModel extends BaseModel {

    public Data data;

    public class Data{
        public String not_use;
        public String use;
        public String out_date;
        public List<Ticket> list;
    }

    public class Ticket implements Serializable{
        public String merchant_id;
        /**
         * money and condition are strings while status and time are ints.
         */
        public String money;
        public String condition;
        public PicInfo s_icon;
        public String s_name;
        public String id;
        //可用状态
        public int status;
        public String use_end_time;//使用期限
        public int time;//使用期限（天）
    }
}
