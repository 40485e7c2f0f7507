/*
 * Extends BaseModel with data holding two lists, product and shop, of one shared SearchResult
 * type, so each entry carries the full set of fields.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class SearchModel extends BaseModel {
    public Data data;


    public class Data{
        public List<SearchResult> product;
        public List<SearchResult> shop;
    }

    public class SearchResult{
        public String name;
        public String id;
        public String shop_id;
        public String shop_name;
        public String distance;
        public int category_id;
        public int type;
        public String address;
    }
}
