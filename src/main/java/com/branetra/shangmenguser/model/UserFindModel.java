/*
 * Same Data shape as UserCircleModel except the list holds FindModel.Find entries; the two Data
 * types are not shared.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

/**
 * 个人主页的我有朋友圈
 */
public class UserFindModel extends BaseModel{

    public Data data;

    public class Data{
        public List<FindModel.Find> list;
        public String userMobile;
        public int find_count;
        public int friends_count;
        public int total;
        public int page;

    }
}
