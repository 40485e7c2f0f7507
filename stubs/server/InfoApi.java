// Stand-in for the app's server: service info, sharing and the HTML pages (/home/...).
package server;

import com.google.gson.JsonObject;

import java.util.Map;

public class InfoApi extends Api {

    public InfoApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/home/getBase", r -> ok(pick("web_service_tel", "web_service_qq", "hot_search")));
        routes.put("/home/getServiceList", r -> ok(pick("web_service_qq", "cityList")));
        routes.put("/home/getJoinTel", r -> ok(pick("web_city_join_tel", "web_delivery_join_tel")));
        routes.put("/home/ads", r -> ok(info().get("open_shop")));
        routes.put("/home/getSharp", r -> ok(info().get("share")));
        routes.put("/home/giftIntegral", needUser(this::giftIntegral));
        // One route per page in info.pages: /home/agreement, /home/aboutUs, ... answer the page's HTML as data.
        for (String page : info().getAsJsonObject("pages").keySet()) {
            routes.put("/home/" + page, r -> ok(info().getAsJsonObject("pages").get(page)));
        }
    }

    JsonObject info() {
        return state.area("info");
    }

    JsonObject pick(String... keys) {
        JsonObject d = new JsonObject();
        for (String key : keys) {
            d.add(key, info().get(key));
        }
        return d;
    }

    /** Points for sharing the app, once a day. */
    JsonObject giftIntegral(Request r) {
        User u = r.user;
        String today = State.today();
        if (today.equals(u.share_day)) {
            return fail("今日分享积分已领取");
        }
        int points = info().get("share_integral").getAsInt();
        u.share_day = today;
        state.addIntegral(u, points, "分享奖励");
        return done("分享成功，获得" + points + "积分");
    }
}
