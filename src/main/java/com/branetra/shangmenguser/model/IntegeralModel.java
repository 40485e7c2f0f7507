/*
 * Maps the points mall page: Info holds a header url, a name and an int integral count, and list
 * holds items with their int point cost. It does not extend BaseModel.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

/**
 * 积分商城model
 */
public class IntegeralModel {
    public Data data;

    public class Data {
        public Info info;
        public List<Integral> list;
    }

    public class Info {
        public String headurl;
        public String name;
        public int integral;
    }

    public class Integral {
        public String id;
        public PicInfo imgurl;
        public String title;
        public String hot;
        public int integral;
    }
}
