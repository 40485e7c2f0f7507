/*
 * Maps a list of messages: type and is_read are ints, while amount, status and both time fields
 * stay strings.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

/**
 * 消息model
 */
public class MsgModel extends BaseModel {
    public List<Msg> data;

    public class Msg {
        public String id;
        public String order_id;
        public int type;
        public String tips;
        public String content;
        public String code;
        public String title;
        public String amount;
        public String addtime;
        public String time;
        public String status;
        public int is_read;
    }
}
