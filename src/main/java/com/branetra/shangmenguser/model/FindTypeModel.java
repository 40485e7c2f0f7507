/*
 * Maps a list of discovery types, each with its id, name and the id of its attribute category.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发现type model
 */
public class FindTypeModel extends BaseModel {
    public ArrayList<FindType> data;

    public class FindType implements Serializable {
        public String id;//id
        public String attr_cate_id;//属性分类ID
        public String name;//名称
    }
}
