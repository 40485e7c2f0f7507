/*
 * Maps one page of menu entries: data carries the list with page and total, and every entry field,
 * time included, is a string.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class CookMenuModel extends BaseModel {
    public Data data;

    public class CookMenu {
        public String id;
        public String title;
        public String pic;
        public String desc;
        public String addtime;
    }

    public class Data {
        public List<CookMenu> list;
        public int page;
        public int total;
    }
}
