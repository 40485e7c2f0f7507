/*
 * Maps a merchant's shop page. data combines the merchant summary, profile, promotions, an int
 * collect flag, supervision contacts, one bonus offer and share data. Coordinates and minimum
 * spend are floats, while score, sales and product total stay strings. Profile nests Type for
 * delivery modes and Adds for shop ads.
 */
package com.branetra.shangmenguser.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户信息model
 */
public class MerchantInfo extends BaseModel {

    public Data data;

    public class Data {
        public Merchant merchant;
        public Profile profile;
        public ArrayList<String> promotion;
        public int is_Collection;
        public List<Supervise> supervise;
        public Bouns bonus;
        public Share share;
    }

    public class Merchant {
        public String shop_name;
        public String score;
        public int cheng;
        public String portrait;
        public String address;
        public String province;
        public String city;
        public String county;
        public float min_consume;
        public String merchant_easemob;
        public String sale_quantity;
        public int rank;
        public String shop_video;
        public float latitude;
        public float longitude;
        public String total_product;
    }

    public class Profile {
        public String shop_type;
        public Type s_type;
        public List<String> shop_imgs;
        /**
         * shop_ads is a list of Adds objects here, each with an id, product name and picture, but
         * a list of strings in GroupDetailModel.Profile.
         */
        public List<Adds> shop_ads;
        public int business;
        public PicInfo license;
        public String mobile;
        public String business_time;
        public String business_week;
        public List<String> other_documents;
    }

    /**
     * Type holds dian, cheng and song as ints, whereas HomeShop.Type keeps the same three keys as
     * strings.
     */
    public class Type {
        public int dian;
        public int cheng;
        public int song;
    }

    public class Adds {
        public String id;
        public String productName;
        public String adpic;
    }

    /**
     * Bouns keeps amounts, counts and end time as strings, with is_get as its only int field.
     */
    public class Bouns {
        public String merchant_id;
        public String id;
        public String amount;
        public String surplus_amount;
        public String end_time;
        public String number;
        public String receive_number;
        public String pic;
        public int is_get;
    }

    public class Supervise {
        public String supervise_name;
        public String supervise_department;
        public String supervise_tel;
        public String supervise_man_portrait;
        public String supervise_woman_portrait;
        public String supervise;
    }

    public class Share {
        public String title;
        public String icon;
        public String desc;
        public String url;
    }
}
