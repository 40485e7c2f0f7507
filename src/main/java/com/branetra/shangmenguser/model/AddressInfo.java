/*
 * Holds a response whose data is a list of saved addresses, with status and message inherited from
 * BaseModel. Each Address keeps every value as a string, including its coordinates and default
 * flag.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.List;

public class AddressInfo extends BaseModel {
    public List<Address> data;

    public class Address implements Serializable {
        public String id;
        public String consignee;
        public String address;
        public String mobile;
        public String province;
        public String city;
        public String county;
        public String gender;
        public String is_default;
        public String _address;
        public String _address_str;
        public String _mobile;
        public String street;
        public String address_desc;
        public String over_distance;
        public String longitude;//经度
        public String latitude;//纬度
    }
}
