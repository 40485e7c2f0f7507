// Stand-in for the app's server: find posts.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class FindApi extends Api {
    static final int PAGE_SIZE = 10;

    public FindApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/find/getFindCategory", this::getFindCategory);
        routes.put("/find/getFindList", this::getFindList);
        routes.put("/find/getFindInfo", this::getFindInfo);
        routes.put("/find/findApproval", needUser(this::findApproval));
        routes.put("/find/saveComment", needUser(this::saveComment));
        routes.put("/find/getCommentList", this::getCommentList);
        routes.put("/find/report", needUser(this::report));
        routes.put("/find/appAttribute", this::appAttribute);
        routes.put("/find/upload", needUser(this::upload));
        routes.put("/find/saveFind", needUser(this::saveFind));
        routes.put("/find/getMyFindList", needUser(this::getMyFindList));
        routes.put("/find/getOthersFindList", this::getOthersFindList);
        routes.put("/find/rmMyFind", needUser(this::rmMyFind));
    }

    JsonArray posts() {
        return state.list("find", "posts");
    }

    JsonObject category(String id) {
        return state.byId(state.list("find", "categories"), id);
    }

    /** Whether the user has a favourite of this type on this record (user.collections). */
    static boolean collected(State state, User u, String type, String relationId) {
        if (u == null) {
            return false;
        }
        for (JsonObject c : state.mine(state.list("user", "collections"), u)) {
            if (c.get("type").getAsString().equals(type) && c.get("relation_id").getAsString().equals(relationId)) {
                return true;
            }
        }
        return false;
    }

    /** The records of one page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(o.get(key).getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String masked(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    JsonObject getFindCategory(Request r) {
        return ok(state.list("find", "categories"));
    }

    JsonObject getFindList(Request r) {
        String categoryId = r.get("category_id");
        JsonObject category = categoryId.isEmpty() || categoryId.equals("0") ? null : category(categoryId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : posts()) {
            JsonObject p = e.getAsJsonObject();
            if ((category == null || p.get("category_id").getAsString().equals(categoryId))
                    && (r.get("county").isEmpty() || r.get("county").equals(p.get("county").getAsString()))) {
                found.add(p);
            }
        }
        int sort = r.getInt("sort", 1);
        if (sort == 2) {
            found.sort(Comparator.comparing((JsonObject p) -> p.get("addtime").getAsString()).reversed());
        } else if (sort == 3) {
            found.sort(Comparator.comparingInt((JsonObject p) -> intOf(p, "read_number")).reversed());
        }
        JsonObject base = new JsonObject();
        if (category == null) {
            base.addProperty("name", "全部");
            base.addProperty("icon", "");
            base.addProperty("is_Collection", 1);
        } else {
            int followers = 0;
            for (JsonElement e : state.list("user", "collections")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("type").getAsString().equals("3") && c.get("relation_id").getAsString().equals(categoryId)) {
                    followers++;
                }
            }
            base.addProperty("name", category.get("name").getAsString());
            base.addProperty("icon", category.get("icon").getAsString());
            base.addProperty("total_collection", String.valueOf(followers));
            base.addProperty("is_Collection", collected(state, r.user, "3", categoryId) ? 2 : 1);
        }
        base.addProperty("total_find", String.valueOf(found.size()));
        JsonObject d = new JsonObject();
        d.add("base", base);
        d.add("list", array(page(found, r.getInt("page", 1))));
        return ok(d);
    }

    JsonObject getFindInfo(Request r) {
        JsonObject p = state.byId(posts(), r.get("find_id"));
        if (p == null) {
            return fail("信息不存在");
        }
        p.addProperty("read_number", String.valueOf(intOf(p, "read_number") + 1));
        JsonObject d = p.deepCopy();
        String id = p.get("id").getAsString();
        JsonObject category = category(p.get("category_id").getAsString());
        d.addProperty("name", p.get("category_name").getAsString());
        d.addProperty("address_name", p.get("address").getAsString());
        d.addProperty("latitude", number(p, "latitude"));
        d.addProperty("longitude", number(p, "longitude"));
        d.addProperty("desc", p.get("addtime").getAsString() + "  浏览" + p.get("read_number").getAsString() + "次");
        int approvals = 0;
        boolean approved = false;
        for (JsonElement e : state.list("find", "approvals")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("find_id").getAsString().equals(id)) {
                approvals++;
                approved |= r.user != null && a.get("consumer_id").getAsString().equals(r.user.id);
            }
        }
        d.addProperty("approval", approvals);
        d.addProperty("is_approval", approved ? 2 : 1);
        d.addProperty("is_collection", collected(state, r.user, "2", id) ? 2 : 1);
        for (JsonElement e : d.getAsJsonArray("attr")) {
            e.getAsJsonObject().addProperty("attribute_category_id",
                    category == null ? "" : category.get("attr_cate_id").getAsString());
        }
        d.add("comment", array(comments(id)));
        List<JsonObject> related = new ArrayList<>();
        for (JsonElement e : posts()) {
            JsonObject o = e.getAsJsonObject();
            if (related.size() < 3 && !o.get("id").getAsString().equals(id)
                    && o.get("category_id").equals(p.get("category_id"))) {
                related.add(o);
            }
        }
        d.add("relevance", array(related));
        return ok(d);
    }

    List<JsonObject> comments(String findId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state.list("find", "comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("find_id").getAsString().equals(findId)) {
                out.add(c);
            }
        }
        return out;
    }

    JsonObject findApproval(Request r) {
        if (state.byId(posts(), r.get("find_id")) == null) {
            return fail("信息不存在");
        }
        JsonArray approvals = state.list("find", "approvals");
        for (JsonObject a : state.mine(approvals, r.user)) {
            if (a.get("find_id").getAsString().equals(r.get("find_id"))) {
                approvals.remove(a);
                return done("已取消点赞");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("find_id", r.get("find_id"));
        a.addProperty("consumer_id", r.user.id);
        approvals.add(a);
        return done("点赞成功");
    }

    JsonObject saveComment(Request r) {
        String content = r.get("content").trim();
        if (content.isEmpty()) {
            return fail("请输入评论内容");
        }
        if (state.byId(posts(), r.get("find_id")) == null) {
            return fail("信息不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", state.newId());
        c.addProperty("find_id", r.get("find_id"));
        c.addProperty("consumer_id", r.user.id);
        c.addProperty("nickname", r.user.nickname);
        c.addProperty("portrait", r.user.portrait);
        c.addProperty("content", content);
        c.addProperty("parent_id", 0);
        c.addProperty("parent_name", "");
        if (!r.get("comment_id").isEmpty()) {
            JsonObject parent = state.byId(state.list("find", "comments"), r.get("comment_id"));
            if (parent == null || !parent.get("find_id").getAsString().equals(r.get("find_id"))) {
                return fail("评论不存在");
            }
            c.addProperty("parent_id", parent.get("id").getAsInt());
            c.addProperty("parent_name", parent.get("nickname").getAsString());
        }
        c.addProperty("addtime", State.now());
        state.list("find", "comments").add(c);
        return done("评论成功");
    }

    JsonObject getCommentList(Request r) {
        return ok(array(page(comments(r.get("find_id")), r.getInt("page", 1))));
    }

    JsonObject report(Request r) {
        String content = r.get("content").trim();
        if (content.isEmpty()) {
            return fail("请输入举报原因");
        }
        if (state.byId(posts(), r.get("find_id")) == null) {
            return fail("信息不存在");
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", state.newId());
        report.addProperty("find_id", r.get("find_id"));
        report.addProperty("consumer_id", r.user.id);
        report.addProperty("content", content);
        report.addProperty("addtime", State.now());
        state.list("find", "reports").add(report);
        return done("举报成功");
    }

    JsonObject appAttribute(Request r) {
        JsonObject all = state.area("find").getAsJsonObject("attributes");
        JsonElement attrs = all.get(r.get("category_id"));
        return ok(attrs == null ? new JsonArray() : attrs);
    }

    JsonObject upload(Request r) {
        Request.Upload img = r.file("img");
        if (img == null) {
            return fail("请选择图片");
        }
        JsonArray urls = new JsonArray();
        urls.add(state.store(img));
        return ok(urls);
    }

    JsonObject saveFind(Request r) {
        for (String[] check : new String[][]{{"content", "请输入内容"}, {"title", "请输入标题"},
                {"nickname", "请核对昵称信息"}, {"mobile", "请核对手机信息"}, {"category_id", "请选择分类"},
                {"county", "请选择城市"}, {"address", "请选择位置"}}) {
            if (r.get(check[0]).trim().isEmpty()) {
                return fail(check[1]);
            }
        }
        JsonObject category = category(r.get("category_id"));
        if (category == null || r.get("category_id").equals("0")) {
            return fail("请选择分类");
        }
        JsonObject p;
        if (r.get("id").isEmpty()) {
            p = new JsonObject();
            p.addProperty("id", state.newId());
            p.addProperty("consumer_id", r.user.id);
            p.addProperty("addtime", State.now());
            p.addProperty("read_number", "0");
        } else {
            p = state.byId(posts(), r.get("id"));
            if (p == null || !p.get("consumer_id").getAsString().equals(r.user.id)) {
                return fail("只能修改自己发布的信息");
            }
        }
        JsonArray defs = state.area("find").getAsJsonObject("attributes").getAsJsonArray(category.get("attr_cate_id").getAsString());
        JsonArray attr = new JsonArray();
        if (!r.get("attribute").isEmpty()) {
            for (JsonElement e : JsonParser.parseString(r.get("attribute")).getAsJsonArray()) {
                JsonObject given = e.getAsJsonObject();
                JsonObject def = defs == null ? null : state.byId(defs, given.get("attr_id").getAsString());
                if (def == null) {
                    return fail("分类属性错误");
                }
                JsonObject a = def.deepCopy();
                a.addProperty("attr_value", given.get("attr_value").getAsString());
                attr.add(a);
            }
        }
        JsonArray pic = r.get("imgs").isEmpty() ? new JsonArray() : JsonParser.parseString(r.get("imgs")).getAsJsonArray();
        for (String key : new String[]{"category_id", "title", "content", "nickname", "mobile", "address",
                "latitude", "longitude", "province", "city", "county", "county_name"}) {
            p.addProperty(key, r.get(key).trim());
        }
        p.addProperty("category_name", category.get("name").getAsString());
        p.addProperty("portrait", r.user.portrait);
        p.add("pic", pic);
        p.add("attr", attr);
        if (r.get("id").isEmpty()) {
            posts().add(p);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", p.get("id").getAsString());
        return ok(r.get("id").isEmpty() ? "发布成功" : "修改成功", d);
    }

    /** The reply of a user's posts page (FIND_MY, FIND_OTHER). */
    JsonObject userPosts(User u, String mobile, int page) {
        List<JsonObject> found = state.mine(posts(), u);
        found.sort(Comparator.comparing((JsonObject p) -> p.get("addtime").getAsString()).reversed());
        int circles = 0;
        for (JsonObject c : state.mine(state.list("circle", "circles"), u)) {
            if (intOf(c, "type") == 1) {
                circles++;
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", array(page(found, page)));
        d.addProperty("find_count", found.size());
        d.addProperty("friends_count", circles);
        d.addProperty("userMobile", mobile);
        d.addProperty("total", found.size());
        d.addProperty("page", page);
        return d;
    }

    JsonObject getMyFindList(Request r) {
        return ok(userPosts(r.user, r.user.mobile, r.getInt("page", 1)));
    }

    JsonObject getOthersFindList(Request r) {
        User u = state.userById(r.get("id"));
        if (u == null) {
            return fail("用户不存在");
        }
        return ok(userPosts(u, masked(u.mobile), r.getInt("page", 1)));
    }

    JsonObject rmMyFind(Request r) {
        JsonObject p = state.byId(posts(), r.get("find_id"));
        if (p == null || !p.get("consumer_id").getAsString().equals(r.user.id)) {
            return fail("只能删除自己发布的信息");
        }
        posts().remove(p);
        return done("删除成功");
    }
}
