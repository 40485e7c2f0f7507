/*
 * Extends BaseModel with data as a list of PointOrder entries. Each entry and its nested Address
 * are Serializable, and every PointOrder field except address_param is a String.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.List;

public class PointOrderModel extends BaseModel {

    public List<PointOrder> data;

    public class PointOrder implements Serializable{
        public String id;
        public String type;
        public String addtime;
        public String code;
        public String status;
        public String number;
        public String icon;
        public String integral;
        public String status_str;
        public String title;
        public String _type;
        public Address address_param;
        public String type_desc;
        /**
         * Kept as a String like integral, so point arithmetic needs parsing.
         */
        public String one_integral;
    }

    public class Address implements Serializable{
        public String address;
        public String mobile;
        public String name;

    }
}
