// Stand-in for the app's server: delivery addresses, and the region list (/home/getLocation).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressApi extends Api {
    /** How far (metres) from a shop an address may be and still be delivered to. */
    static final int DELIVERY_RANGE = 5000;

    public AddressApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/home/getLocation", this::getLocation);
        routes.put("/user/getAddress", needUser(this::getAddress));
        routes.put("/user/saveAddress", needUser(this::saveAddress));
        routes.put("/user/setAddressDefault", needUser(this::setAddressDefault));
        routes.put("/user/rmAddress", needUser(this::rmAddress));
    }

    JsonArray addresses() {
        return state.list("address", "addresses");
    }

    JsonArray regions() {
        return state.list("address", "regions");
    }

    /** Metres between two points (latitude, longitude in degrees). */
    static int distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return Double.NaN;
        }
    }

    /** The regions under a parent ("0" for the provinces). */
    List<JsonObject> children(String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : regions()) {
            if (e.getAsJsonObject().get("parent_id").getAsString().equals(parentId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject getLocation(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : children(r.get("parent_id").isEmpty() ? "0" : r.get("parent_id"))) {
            JsonObject c = new JsonObject();
            c.add("id", o.get("id"));
            c.add("name", o.get("name"));
            out.add(c);
        }
        return ok(out);
    }

    String regionName(JsonObject address, String key) {
        JsonObject region = state.byId(regions(), address.get(key).getAsString());
        return region == null ? "" : region.get("name").getAsString();
    }

    /** An address as the app reads it (AddressInfo.Address); over_distance against the shop at lat/lng, if given. */
    JsonObject shown(JsonObject a, double lat, double lng) {
        JsonObject o = a.deepCopy();
        o.remove("consumer_id");
        String mobile = a.get("mobile").getAsString();
        o.addProperty("_mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
        o.addProperty("_address_str", regionName(a, "province") + " " + regionName(a, "city") + " " + regionName(a, "county"));
        o.addProperty("_address", a.get("address").getAsString() + " " + a.get("street").getAsString());
        boolean over = !Double.isNaN(lat) && !Double.isNaN(lng) && distance(lat, lng,
                number(a.get("latitude").getAsString()), number(a.get("longitude").getAsString())) > DELIVERY_RANGE;
        o.addProperty("over_distance", over ? "2" : "1");
        return o;
    }

    /** The user's addresses, the default first. */
    JsonObject getAddress(Request r) {
        double lat = number(r.get("latitude"));
        double lng = number(r.get("longitude"));
        JsonArray out = new JsonArray();
        for (JsonObject a : state.mine(addresses(), r.user)) {
            if ("2".equals(a.get("is_default").getAsString())) {
                out.add(shown(a, lat, lng));
            }
        }
        for (JsonObject a : state.mine(addresses(), r.user)) {
            if (!"2".equals(a.get("is_default").getAsString())) {
                out.add(shown(a, lat, lng));
            }
        }
        return ok(out);
    }

    /** The user's address with this id, or null. */
    JsonObject mine(Request r, String id) {
        JsonObject a = state.byId(addresses(), id);
        return a != null && a.get("consumer_id").getAsString().equals(r.user.id) ? a : null;
    }

    /** True when county lies in city and city in province. */
    boolean regionChain(String province, String city, String county) {
        JsonObject c = state.byId(regions(), county);
        JsonObject t = state.byId(regions(), city);
        return c != null && t != null && c.get("parent_id").getAsString().equals(city)
                && t.get("parent_id").getAsString().equals(province);
    }

    /** Adds an address, or with address_id changes one; the user's first address becomes the default. */
    JsonObject saveAddress(Request r) {
        JsonObject a = null;
        if (!r.get("address_id").isEmpty()) {
            a = mine(r, r.get("address_id"));
            if (a == null) {
                return fail("地址不存在");
            }
        }
        if (r.get("consignee").trim().isEmpty()) {
            return fail("请输入收货人姓名");
        }
        if (!UserApi.isMobile(r.get("mobile").trim())) {
            return fail("请输入正确的手机号");
        }
        if (!regionChain(r.get("province"), r.get("city"), r.get("county"))) {
            return fail("请选择地区");
        }
        if (r.get("address").trim().isEmpty() || Double.isNaN(number(r.get("latitude")))
                || Double.isNaN(number(r.get("longitude")))) {
            return fail("请选择详细地址");
        }
        if (r.get("street").trim().isEmpty()) {
            return fail("请填写街道、门牌号");
        }
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", state.newId());
            a.addProperty("consumer_id", r.user.id);
            a.addProperty("address_desc", "");
            a.addProperty("is_default", state.mine(addresses(), r.user).isEmpty() ? "2" : "1");
            addresses().add(a);
        }
        a.addProperty("consignee", r.get("consignee").trim());
        a.addProperty("gender", "1".equals(r.get("gender")) ? "1" : "2");
        a.addProperty("mobile", r.get("mobile").trim());
        a.addProperty("province", r.get("province"));
        a.addProperty("city", r.get("city"));
        a.addProperty("county", r.get("county"));
        a.addProperty("address", r.get("address").trim());
        a.addProperty("street", r.get("street").trim());
        a.addProperty("longitude", r.get("longitude"));
        a.addProperty("latitude", r.get("latitude"));
        return done("保存成功");
    }

    JsonObject setAddressDefault(Request r) {
        JsonObject a = mine(r, r.get("address_id"));
        if (a == null) {
            return fail("地址不存在");
        }
        for (JsonObject o : state.mine(addresses(), r.user)) {
            o.addProperty("is_default", o == a ? "2" : "1");
        }
        return done("设置成功");
    }

    /** Deletes an address; when it was the default, the user's next address becomes the default. */
    JsonObject rmAddress(Request r) {
        JsonObject a = mine(r, r.get("address_id"));
        if (a == null) {
            return fail("地址不存在");
        }
        addresses().remove(a);
        List<JsonObject> left = state.mine(addresses(), r.user);
        if ("2".equals(a.get("is_default").getAsString()) && !left.isEmpty()) {
            left.get(0).addProperty("is_default", "2");
        }
        return done("删除成功");
    }
}
