/*
 * Extends BaseModel with data holding two lists, list and top, of the same NewsContent type, so
 * each entry carries a single type int and images both as imgs_url and as an imgs list.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class NewsContentModel extends BaseModel{

    public Data data;

    public class Data{
        public List<NewsContent> list;
        public List<NewsContent> top;
    }

    public class NewsContent{
        public String id;
        public String source;
        public String title;
        public String read_number;
        public int type;
        public String imgs_url;
        public List<String> imgs;
    }
}
