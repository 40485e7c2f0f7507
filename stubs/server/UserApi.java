// Stand-in for the app's server: login, registration, passwords and profile (/user/...).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class UserApi extends Api {

    public UserApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/user/getRegisterVerifyCode", this::getRegisterVerifyCode);
        routes.put("/user/checkVerifyCode", this::checkVerifyCode);
        routes.put("/user/register", this::register);
        routes.put("/user/login", this::login);
        routes.put("/user/thirdParty", this::thirdParty);
        routes.put("/user/getThirdVerifyCode", this::getThirdVerifyCode);
        routes.put("/user/thirdBinding", this::thirdBinding);
        routes.put("/user/getForgetPasswordVerifyCode", this::getForgetPasswordVerifyCode);
        routes.put("/user/forgetPassword", this::forgetPassword);
        routes.put("/user/savePasswd", needUser(this::savePasswd));
        routes.put("/user/getPayPasswdVerifyCode", needUser(this::getPayPasswdVerifyCode));
        routes.put("/user/setPayPasswd", needUser(this::setPayPasswd));
        routes.put("/user/savePayPasswd", needUser(this::savePayPasswd));
        routes.put("/user/getInfo", needUser(this::getInfo));
        routes.put("/user/save", needUser(this::save));
        routes.put("/user/portrait", needUser(this::portrait));
        routes.put("/user/getMsgStatus", needUser(this::getMsgStatus));
        routes.put("/user/updateLastLoginTime", needUser(this::updateLastLoginTime));
        routes.put("/user/getAppVersionInfo", this::getAppVersionInfo);
    }

    static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    /** The login reply data (LoginData.Data). */
    JsonObject loginData(User u) {
        u.last_login_time = State.now();
        JsonObject d = new JsonObject();
        d.addProperty("sessionid", state.login(u));
        d.addProperty("user_id", u.id);
        d.addProperty("name", u.nickname);
        d.addProperty("mobile", u.mobile);
        d.addProperty("jpush_code", u.jpush_code);
        d.addProperty("is_pay_passwd", u.hasPayPasswd() ? 2 : 1);
        d.addProperty("easemob_code", u.easemob_code);
        d.addProperty("easemob_pwd", u.easemob_pwd);
        return d;
    }

    /** Checks a new password and its repetition; null when fine, else the refusal text. */
    static String passwordProblem(String password, String again) {
        if (password.isEmpty()) {
            return "请输入密码";
        }
        if (password.length() < 6 || password.length() > 20) {
            return "密码长度为6-20位";
        }
        if (!password.equals(again)) {
            return "两次输入的密码不一致";
        }
        return null;
    }

    static String payPasswordProblem(String password, String again) {
        if (password.isEmpty()) {
            return "请输入支付密码";
        }
        if (!password.matches("\\d{6}")) {
            return "支付密码为6位数字";
        }
        if (!password.equals(again)) {
            return "两次输入的密码不一致";
        }
        return null;
    }

    JsonObject sendCode(String purpose, String mobile) {
        state.sendCode(purpose, mobile);
        return done("验证码已发送");
    }

    JsonObject getRegisterVerifyCode(Request r) {
        String mobile = r.get("mobile");
        if (!isMobile(mobile)) {
            return fail("请输入正确的手机号");
        }
        if (state.user(mobile) != null) {
            return fail("该手机号已注册");
        }
        return sendCode(State.REGISTER, mobile);
    }

    JsonObject checkVerifyCode(Request r) {
        String mobile = r.get("mobile");
        String code = r.get("code");
        String purpose;
        switch (r.get("type")) {
            case "1":
                purpose = State.REGISTER;
                break;
            case "2":
                purpose = State.FORGET;
                break;
            case "3":
                purpose = State.PAY;
                break;
            case "4":
                purpose = State.THIRD;
                break;
            default:
                return fail("参数错误");
        }
        if (!isMobile(mobile)) {
            return fail("请输入正确的手机号");
        }
        if (purpose.equals(State.REGISTER) && state.user(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (code.isEmpty()) {
            return fail("请输入验证码");
        }
        if (!state.checkCode(purpose, mobile, code)) {
            return fail("验证码错误");
        }
        return done("验证成功");
    }

    JsonObject register(Request r) {
        String mobile = r.get("mobile");
        if (!isMobile(mobile)) {
            return fail("请输入正确的手机号");
        }
        if (state.user(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (!state.checkCode(State.REGISTER, mobile, r.get("code"))) {
            return fail("验证码错误");
        }
        String problem = passwordProblem(r.get("password"), r.get("re_password"));
        if (problem != null) {
            return fail(problem);
        }
        state.useCode(State.REGISTER, mobile);
        state.addUser(mobile, r.get("password"));
        return done("注册成功");
    }

    JsonObject login(Request r) {
        String mobile = r.get("mobile");
        if (mobile.isEmpty()) {
            return fail("请输入手机号");
        }
        User u = state.user(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (u.password == null || u.password.isEmpty() || !u.password.equals(r.get("password"))) {
            return fail("密码错误");
        }
        return ok("登录成功", loginData(u));
    }

    /** The user bound to a WeChat unionid (type 1) or a QQ uid (type 2), or null. */
    User thirdUser(String type, String value) {
        for (User u : state.users()) {
            if (type.equals("1") ? value.equals(u.wechat) : value.equals(u.qq)) {
                return u;
            }
        }
        return null;
    }

    JsonObject thirdParty(Request r) {
        String type = r.get("type");
        String value = r.get("value");
        if (!(type.equals("1") || type.equals("2")) || value.isEmpty()) {
            return fail("授权失败，请重试");
        }
        User u = thirdUser(type, value);
        if (u == null) {
            return reply(-1, "请先绑定手机号", new JsonObject());
        }
        return ok("登录成功", loginData(u));
    }

    JsonObject getThirdVerifyCode(Request r) {
        String mobile = r.get("mobile");
        if (!isMobile(mobile)) {
            return fail("请输入正确的手机号");
        }
        return sendCode(State.THIRD, mobile);
    }

    /** Binds a phone to a WeChat/QQ id (type, value or uid, mobile, code; password for a new account) and logs in. */
    JsonObject thirdBinding(Request r) {
        String type = r.get("type");
        String value = r.has("value") ? r.get("value") : r.get("uid");
        String mobile = r.get("mobile");
        if (!(type.equals("1") || type.equals("2")) || value.isEmpty()) {
            return fail("授权失败，请重试");
        }
        if (!isMobile(mobile)) {
            return fail("请输入正确的手机号");
        }
        if (r.get("code").isEmpty()) {
            return fail("请输入验证码");
        }
        if (!state.checkCode(State.THIRD, mobile, r.get("code"))) {
            return fail("验证码错误");
        }
        String platform = type.equals("1") ? "微信" : "QQ";
        User bound = thirdUser(type, value);
        User u = state.user(mobile);
        if (bound != null && bound != u) {
            return fail("该" + platform + "账号已绑定其他手机号");
        }
        if (u != null) {
            String current = type.equals("1") ? u.wechat : u.qq;
            if (current != null && !current.isEmpty() && !current.equals(value)) {
                return fail("该手机号已绑定其他" + platform + "账号");
            }
        } else {
            u = state.addUser(mobile, r.get("password"));
        }
        if (type.equals("1")) {
            u.wechat = value;
        } else {
            u.qq = value;
        }
        state.useCode(State.THIRD, mobile);
        return ok("绑定成功", loginData(u));
    }

    JsonObject getForgetPasswordVerifyCode(Request r) {
        String mobile = r.get("mobile");
        if (!isMobile(mobile)) {
            return fail("请输入正确的手机号");
        }
        if (state.user(mobile) == null) {
            return fail("该手机号未注册");
        }
        return sendCode(State.FORGET, mobile);
    }

    JsonObject forgetPassword(Request r) {
        String mobile = r.get("mobile");
        User u = state.user(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (r.get("code").isEmpty()) {
            return fail("请输入验证码");
        }
        if (!state.checkCode(State.FORGET, mobile, r.get("code"))) {
            return fail("验证码错误");
        }
        String problem = passwordProblem(r.get("password"), r.get("re_password"));
        if (problem != null) {
            return fail(problem);
        }
        state.useCode(State.FORGET, mobile);
        u.password = r.get("password");
        state.endSessions(u);
        return done("密码重置成功");
    }

    JsonObject savePasswd(Request r) {
        User u = r.user;
        if (r.get("oldpassword").isEmpty()) {
            return fail("请输入原密码");
        }
        if (u.password == null || !u.password.equals(r.get("oldpassword"))) {
            return fail("原密码错误");
        }
        String problem = passwordProblem(r.get("password"), r.get("repassword"));
        if (problem != null) {
            return fail(problem);
        }
        u.password = r.get("password");
        state.endSessions(u);
        return done("密码修改成功，请重新登录");
    }

    JsonObject getPayPasswdVerifyCode(Request r) {
        String mobile = r.get("mobile");
        if (!isMobile(mobile)) {
            return fail("请输入正确的手机号");
        }
        if (!mobile.equals(r.user.mobile)) {
            return fail("请输入当前账号绑定的手机号");
        }
        return sendCode(State.PAY, mobile);
    }

    JsonObject setPayPasswd(Request r) {
        User u = r.user;
        if (r.get("code").isEmpty()) {
            return fail("请输入短信验证码");
        }
        if (!state.checkCode(State.PAY, u.mobile, r.get("code"))) {
            return fail("验证码错误");
        }
        String problem = payPasswordProblem(r.get("password"), r.get("repassword"));
        if (problem != null) {
            return fail(problem);
        }
        state.useCode(State.PAY, u.mobile);
        u.pay_passwd = r.get("password");
        return done("支付密码设置成功");
    }

    JsonObject savePayPasswd(Request r) {
        User u = r.user;
        if (!u.hasPayPasswd()) {
            return fail("您还未设置支付密码");
        }
        if (!u.pay_passwd.equals(r.get("oldpassword"))) {
            return fail("原支付密码错误");
        }
        String problem = payPasswordProblem(r.get("password"), r.get("repassword"));
        if (problem != null) {
            return fail(problem);
        }
        u.pay_passwd = r.get("password");
        return done("支付密码修改成功");
    }

    /** How many records of the user in area.name have the given status (int or numeric string). */
    int count(String area, String name, User u, int status) {
        int n = 0;
        for (JsonObject o : state.mine(state.list(area, name), u)) {
            if (intOf(o, "status") == status) {
                n++;
            }
        }
        return n;
    }

    /** Which order_operation count an order of the user adds to: delivery (expense_type 1) or in-store. */
    static String orderCountKey(boolean delivery, int status) {
        switch (status) {
            case 1:
                return delivery ? "delPayNumber" : "storePayNumber";
            case 2:
                return delivery ? "delShipNumber" : null;
            case 3:
                return delivery ? "delAcceptNumber" : "storeCheckNumber";
            case 4:
                return delivery ? "delCommentNumber" : "storeCommentNumber";
            default:
                return null;
        }
    }

    JsonObject getInfo(Request r) {
        User u = r.user;
        JsonObject d = new JsonObject();
        d.addProperty("id", u.id);
        d.addProperty("nickname", u.nickname);
        d.addProperty("realname", u.realname);
        d.addProperty("portrait", u.portrait);
        d.addProperty("mobile", u.mobile);
        d.addProperty("gender", u.genderName());
        d.addProperty("rank", u.rank);
        d.addProperty("balance", u.balance);
        d.addProperty("bonus", String.valueOf(count("wallet", "red_packets", u, 1)));
        d.addProperty("coupon", String.valueOf(count("wallet", "vouchers", u, 1)));
        d.addProperty("integral", u.integral);
        d.addProperty("has_pay_passwd", u.hasPayPasswd() ? 2 : 1);
        d.addProperty("addtime", u.addtime);
        d.addProperty("status", u.status);
        return ok(d);
    }

    JsonObject save(Request r) {
        User u = r.user;
        if (!r.has("nickname") && !r.has("realname") && !r.has("gender")) {
            return fail("没有要修改的内容");
        }
        if (r.has("nickname")) {
            String name = r.get("nickname").trim();
            if (name.isEmpty()) {
                return fail("昵称不能为空");
            }
            u.nickname = name;
        }
        if (r.has("realname")) {
            String name = r.get("realname").trim();
            if (name.isEmpty()) {
                return fail("真实姓名不能为空");
            }
            u.realname = name;
        }
        if (r.has("gender")) {
            int gender = r.getInt("gender", 0);
            if (gender < 1 || gender > 3) {
                return fail("性别参数错误");
            }
            u.gender = gender;
        }
        return done("修改成功");
    }

    JsonObject portrait(Request r) {
        Request.Upload file = r.file("portrait");
        if (file == null || file.bytes.length == 0) {
            return fail("请选择头像");
        }
        r.user.portrait = state.store(file);
        JsonObject d = new JsonObject();
        d.addProperty("portrait", r.user.portrait);
        return ok("头像修改成功", d);
    }

    JsonObject getMsgStatus(Request r) {
        User u = r.user;
        int messages = 0;
        int orderMessages = 0;
        for (JsonObject m : state.mine(state.list("msg", "messages"), u)) {
            if (intOf(m, "is_read") == 1) {
                if (intOf(m, "type") == 1) {
                    messages++;
                } else {
                    orderMessages++;
                }
            }
        }
        JsonObject counts = new JsonObject();
        for (String key : new String[]{"storePayNumber", "storeCheckNumber", "storeCommentNumber",
                "delPayNumber", "delShipNumber", "delAcceptNumber", "delCommentNumber"}) {
            counts.addProperty(key, 0);
        }
        for (JsonObject o : state.mine(state.list("order", "orders"), u)) {
            String key = orderCountKey(intOf(o, "expense_type") == 1, intOf(o, "status"));
            if (key != null) {
                counts.addProperty(key, counts.get(key).getAsInt() + 1);
            }
        }
        int cart = 0;
        for (JsonObject line : state.mine(state.list("shop", "cart"), u)) {
            cart += intOf(line, "quantity");
        }
        JsonObject d = new JsonObject();
        d.addProperty("message_num", messages);
        d.addProperty("order_num", orderMessages);
        d.add("order_operation", counts);
        d.addProperty("balance", (int) u.balance);
        d.addProperty("bonus", count("wallet", "red_packets", u, 1));
        d.addProperty("integral", u.integral);
        d.addProperty("coupon", count("wallet", "vouchers", u, 1));
        d.addProperty("shop_car_num", cart);
        return ok(d);
    }

    JsonObject updateLastLoginTime(Request r) {
        r.user.last_login_time = State.now();
        return done("");
    }

    JsonObject getAppVersionInfo(Request r) {
        JsonElement version = state.area("info").get("app_version");
        return ok(version == null ? new JsonObject() : version);
    }
}
