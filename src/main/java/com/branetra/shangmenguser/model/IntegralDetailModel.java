/*
 * Maps one points-mall item with its images, notice, introduction, int integral cost and int
 * status. The address reuses AddressInfo.Address from the address list model.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.List;

public class IntegralDetailModel extends BaseModel {
    public IntegralDetail data;

    public class IntegralDetail implements Serializable {
        public AddressInfo.Address address;
        public String id;
        public String title;
        public String hot;
        public String addtime;
        public String imgurl;
        public List<String> showurl;
        public int integral;
        public String notice;
        public String introduce;
        public int status;
    }
}
