/*
 * Response shape whose data holds a list of entries with id, contact, logo and read-count fields,
 * plus one imgs string.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class ZhengFuModel extends BaseModel {

    public Data data;

    public class Data {
        public List<ZhengFu> list;
        public String imgs;
    }

    public class ZhengFu {
        public String id;
        public String name;
        public String tel;
        public  String address;
        public  String logo;
        public String read_number;
    }
}
