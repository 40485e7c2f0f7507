/*
 * Extends BaseModel with data holding a CircleModel.Circle list plus userMobile and int counts for
 * finds, friends, total and page.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

/**
 * 个人主页我的朋友圈
 */
public class UserCircleModel extends BaseModel {


    public Data data;

    public class Data{
        public List<CircleModel.Circle> list;
        public String userMobile;
        public int find_count;
        public int friends_count;
        public int total;
        public int page;

    }
}
