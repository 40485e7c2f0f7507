/*
 * Maps a group-buy shop page: data bundles the merchant summary, the shop profile, a boolean
 * collect flag, the products as TuangouShopInfo.Product and share data. Coordinates and minimum
 * spend are floats, while score, sales and product total stay strings.
 */
package com.branetra.shangmenguser.model;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailModel extends BaseModel {
    public Data data;

    public class Data {
        public Merchant merchant;
        public Profile profile;
        /**
         * isCollect is a boolean here, whereas MerchantInfo.Data uses an int is_Collection.
         */
        public boolean isCollect;
        public List<TuangouShopInfo.Product> products;
        public Share share;
    }

    public class Merchant {
        public String shop_name;
        public String score;
        public int cheng;
        public String portrait;
        public String address;
        public String city;
        public String province;
        public String county;
        public float min_consume;
        public String sale_quantity;
        public int rank;
        public String total_product;
        public String merchant_easemob;
        public float latitude;
        public float longitude;
        public String shop_video;
    }

    public class Profile {
        public String shop_name;
        /**
         * shop_ads here is a list of strings, whereas MerchantInfo.Profile holds Adds objects
         * under the same name.
         */
        public List<String> shop_imgs;
        public List<String> shop_ads;
        public String shop_type;
        public ArrayList<String> promotion;
        public String address;
        public String mobile;
        public String business_week;
        public int business;
        public List<String> other_documents;
        public PicInfo license;
        public float latitude;
        public float longitude;
    }

    public class Share {
        public String title;
        public String icon;
        public String desc;
        public String url;
    }
}
