/*
 * Extends BaseModel with data as one User, where balance is a float and integral an int, while
 * bonus, coupon and the other fields are strings.
 */
package com.branetra.shangmenguser.model;

public class UserInfo extends BaseModel {

    public User data;

    public class User{
        public String id;
        public String gender;
        public String realname;
        public String nickname;
        public String portrait;
        public String mobile;
        public String addtime;
        public String rank;
        public String status;
        public float balance;
        public String bonus;
        public String coupon;
        public int integral;
        public int has_pay_passwd;
    }
}
