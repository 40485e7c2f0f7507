/*
 * Maps a discovery list response in which data pairs a Base summary with a list of Find posts.
 * Base holds an int is_Collection flag, a name, an icon and its totals as strings. Each Find keeps
 * coordinates, distance and ids as strings and may carry FindAttr attributes.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.List;

/**
 * 发现model
 */
public class FindModel extends BaseModel {
    public Data data;

    public class Data {
        public Base base;
        public List<Find> list;
    }

    public class Base {
        public int is_Collection;
        public String name;
        public String icon;
        public String total_collection;
        public String total_find;
    }

    /**
     * Find is serializable and is also the element type of FindDetailModel's relevance list.
     */
    public class Find implements Serializable {
        public String id;
        public String consumer_id;
        public String category_id;
        public String title;
        public String nickname;
        public String portrait;
        public List<String> pic;
        public String addtime;
        public String content;
        public String address;
        public String longitude;
        public String latitude;
        public String read_number;
        public List<FindAttr> attr;
        public String _address;
        public String province;
        public String city;
        public String county;
        public String distance;
        public String category_name;
        public String county_name;
        public String mobile;
    }
}
