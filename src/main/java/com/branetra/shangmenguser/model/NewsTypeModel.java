/*
 * Extends BaseModel with data as a bare list of NewsType entries, whose sort and addtime arrive as
 * strings.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class NewsTypeModel extends BaseModel{

    public List<NewsType> data;

    public class NewsType{
        public String id;
        public String type_name;
        public String addtime;
        public String sort;

    }
}
