/*
 * Maps the home header: five named Banner slots, a carousel list, categories and a list of
 * HomeShop entries. Each Banner has an int category_id and type, a string param and an image
 * string.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

/**
 * 首页顶部信息
 */
public class IndexInfo extends BaseModel {
    public Data data;

    public class Data {
        public Banner home_left;
        public Banner home_middle_top;
        public Banner home_middle_right_top;
        public Banner home_middle_down;
        public Banner home_middle_right_down;
        public List<Banner> lunbo;
        public List<TypeModel> category;
        public List<HomeShop> list;
    }

    public class Banner {
        public int category_id;
        public int type;
        public String param;
        public String imgs;
    }
}
