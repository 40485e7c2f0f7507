/*
 * Maps one shop in the home list. Business state and category are int codes per the field notes,
 * distance is an int and score a float. s_type and note are nested serializable types for delivery
 * modes and display entries.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页列表数据
 */
public class HomeShop implements Serializable {
    public String id;
    public String shop_name;
    public int business;//营业状态（0关闭 1营业中 2休息中）
    public String min_consume;//起送价
    public int category_id;//主营分类（1综合，2果蔬，3鲜花，4生鲜,5蛋糕,6超市...）
    public String sale;//月售
    public String shipping_fee;//配送费
    public PicInfo headurl;
    public int expect_arrive_time;//预计送达时间（分钟）
    public Type s_type;//送货类型 {“song”:0,”dian”:0,”cheng”:0}  song:送货上门 dian:到店自取 cheng:送达应急
    public List<Note> note;//折扣券等（键值对，键为类型，值为显示字样）
    public int distance;//距离
    public float score;//评分
    public String remark;

    public class Note implements Serializable {
        public String text;
        public String icon;
    }

    public class Type implements Serializable {
        public String song;
        public String dian;
        public String cheng;
    }
}
