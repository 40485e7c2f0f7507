/*
 * Maps the detail of one discovery post. Its serializable data holds author, text, images,
 * attributes, comments and related posts, reusing FindModel.Find and FindComment. Unlike the list
 * model, coordinates here are doubles. The collection and approval flags are ints.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发现详情model
 */
public class FindDetailModel extends BaseModel {
    public Data data;

    /**
     * Attrs carries prefixes and suffix next to attr_value, which FindAttr lacks, and keeps
     * attr_input_type as a string rather than an int.
     */
    public class Attrs implements Serializable {
        public String id;
        public String attr_name;
        public String attr_value;
        public String attr_input_type;
        public String attribute_category_id;
        public String prefixes;
        public String suffix;
    }

    public class Data implements Serializable {
        public String id;
        public String consumer_id;
        public String nickname;
        public String portrait;
        public String addtime;
        public String address;
        public double latitude;
        public double longitude;
        public String title;
        public List<FindModel.Find> relevance;
        public String content;
        public int is_collection;
        public int is_approval;
        public List<Attrs> attr;
        public List<FindComment> comment;
        public String read_number;
        public int approval;
        public ArrayList<String> pic;
        public String desc;
        public String name;
        public String mobile;
        public String category_id;
        public String region;
        public String address_name;
        public String _address;
    }
}
