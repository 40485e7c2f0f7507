/*
 * Extends BaseModel with data holding the ShopCar rows and one lunch_box_fee string for the whole
 * list.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class ShopCarModel extends BaseModel{

    public Data data;

    public class Data{
        public List<ShopCar> list;
        public String lunch_box_fee;
    }

    public class ShopCar{
        public String cart_id;
        public String id;
        public String product_id;
        public String name;
        public String icon;
        public String price;
        public String sort;
        /**
         * An int, while price is a String, so a line total needs price parsed first.
         */
        public int quantity;
        public String property_str;
        public String tags;
        public String tag_id;
        public String market_price;
        public List<String> property;
    }
}
