/*
 * data holds web_service_qq and a cityList of ServiceMobile entries; unlike most models here it
 * extends no base class.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class ServiceModel {
    public Data data;

    public class Data{
        public String web_service_qq;
        public List<ServiceMobile> cityList;
    }

    public class ServiceMobile{
        public String county_name;
        public String county_contact_phone;
    }
}
