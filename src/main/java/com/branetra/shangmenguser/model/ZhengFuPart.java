/*
 * Serializable record with a title, district, parent government id, time and mobile, plus typed
 * groups of addresses, each address carrying its own phone, title and float coordinates.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.List;

public class ZhengFuPart implements Serializable {

    public String id;
    public String title;
    public String district_name;
    public String government_id;
    public String addtime;
    public List<Partment> address;
    public String mobile;
    public class Partment{
        public String type;
        public List<Address> address;
    }

    public  class  Address{
        public String address;
        public String tel;
        public String title;
        public float lng;
        public float lat;
    }

}
