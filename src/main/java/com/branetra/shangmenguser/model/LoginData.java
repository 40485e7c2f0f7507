/*
 * Maps the login result: session id, user id, mobile, name, messaging and push codes, and an int
 * is_pay_passwd flag.
 */
package com.branetra.shangmenguser.model;

/**
 * 登录model
 */
public class LoginData extends BaseModel {
    public Data data;

    public class Data {
        public String easemob_pwd;
        public String easemob_code;
        public String mobile;
        public String name;
        public String sessionid;
        public String user_id;
        public String jpush_code;
        public int is_pay_passwd;
    }

}
