/*
 * Detail response whose data holds one entry: contact fields, logo, title, content, time, parent
 * government id, float coordinates and an is_collection int flag.
 */
package com.branetra.shangmenguser.model;

public class ZhengfuDetailModel extends BaseModel {

    public ZhengfuModel data;
    public class ZhengfuModel{
        public String id;
        public  String name;
        public String tel;
        public  String address;
        public String logo;
        public  int is_collection;
        public String addtime;
        public  String title;
        public  String content;
        public String government_id;
        public float longitude;
        public float latitude;
    }
}
