// Stand-in for the app's server: a user account as the server keeps it.
package server;

public class User {
    public String id;
    public String mobile;
    public String password;
    /** Payment password; empty when none is set. */
    public String pay_passwd = "";
    public String nickname = "";
    public String realname = "";
    /** 1 secret, 2 male, 3 female. */
    public int gender = 1;
    public String portrait = "";
    public String rank = "1";
    public double balance;
    public int integral;
    public String addtime;
    public String status = "1";
    /** Bound WeChat unionid and QQ uid; empty when not bound. */
    public String wechat = "";
    public String qq = "";
    public String jpush_code;
    public String easemob_code;
    public String easemob_pwd;
    public String last_login_time = "";
    /** Day (yyyy-MM-dd) the share points were last given. */
    public String share_day = "";

    public boolean hasPayPasswd() {
        return pay_passwd != null && !pay_passwd.isEmpty();
    }

    public String genderName() {
        return gender == 2 ? "男" : gender == 3 ? "女" : "保密";
    }
}
