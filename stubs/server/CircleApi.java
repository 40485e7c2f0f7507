// Stand-in for the app's server: the circle feed.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CircleApi extends Api {

    public CircleApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/friendsCircle/getFriendsCircleList", this::getFriendsCircleList);
        routes.put("/friendsCircle/index", this::index);
        routes.put("/friendsCircle/myFriendsCircle", needUser(this::myFriendsCircle));
        routes.put("/friendsCircle/friendsCircleDetail", this::friendsCircleDetail);
        routes.put("/friendsCircle/praise", needUser(this::praise));
        routes.put("/friendsCircle/addComment", needUser(this::addComment));
        routes.put("/friendsCircle/replyComment", needUser(this::replyComment));
        routes.put("/friendsCircle/deleteFriendsCircle", needUser(this::deleteFriendsCircle));
        routes.put("/friendsCircle/addFriendsCircle", needUser(this::addFriendsCircle));
    }

    JsonArray circles() {
        return state.list("circle", "circles");
    }

    /** A post by its id and circle type (1 user posts, 2 merchant posts), or null. */
    JsonObject circle(String fid, String type) {
        JsonObject c = state.byId(circles(), fid);
        return c != null && c.get("type").getAsString().equals(type) ? c : null;
    }

    static JsonObject picInfo(String url) {
        JsonObject p = new JsonObject();
        p.addProperty("xs", url);
        p.addProperty("sm", url);
        p.addProperty("og", url);
        return p;
    }

    List<JsonObject> praises(String fid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state.list("circle", "praises")) {
            if (e.getAsJsonObject().get("fid").getAsString().equals(fid)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    boolean praised(String fid, User u) {
        for (JsonObject p : praises(fid)) {
            if (u != null && p.get("consumer_id").getAsString().equals(u.id)) {
                return true;
            }
        }
        return false;
    }

    /** A post as the lists show it (CircleModel.Circle), newest first. */
    JsonArray listOf(List<JsonObject> found, int page, User viewer) {
        List<JsonObject> sorted = new ArrayList<>(found);
        Collections.reverse(sorted);
        JsonArray out = new JsonArray();
        for (JsonObject c : FindApi.page(sorted, page)) {
            JsonObject o = c.deepCopy();
            String fid = c.get("id").getAsString();
            o.addProperty("praise", praised(fid, viewer) ? 1 : 0);
            o.addProperty("praise_count", praises(fid).size());
            out.add(o);
        }
        return out;
    }

    List<JsonObject> ofType(String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : circles()) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    JsonObject getFriendsCircleList(Request r) {
        List<JsonObject> found = ofType(r.get("type"));
        JsonObject d = new JsonObject();
        d.add("list", listOf(found, r.getInt("page", 1), r.user));
        d.addProperty("total", found.size());
        d.addProperty("page", r.getInt("page", 1));
        return ok(d);
    }

    /** The reply of one author's posts (CIRCLE_OTHER, CIRCLE_MY). */
    JsonObject authorPosts(String type, String authorId, String mobile, int page, User viewer) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : ofType(type)) {
            if (c.get(type.equals("1") ? "consumer_id" : "merchant_id").getAsString().equals(authorId)) {
                found.add(c);
            }
        }
        User author = type.equals("1") ? state.userById(authorId) : null;
        JsonObject d = new JsonObject();
        d.add("list", listOf(found, page, viewer));
        d.addProperty("find_count", author == null ? 0 : state.mine(state.list("find", "posts"), author).size());
        d.addProperty("friends_count", found.size());
        d.addProperty("userMobile", mobile);
        d.addProperty("total", found.size());
        d.addProperty("page", page);
        return d;
    }

    JsonObject index(Request r) {
        User author = r.get("type").equals("1") ? state.userById(r.get("id")) : null;
        String mobile = author == null ? "" : FindApi.masked(author.mobile);
        return ok(authorPosts(r.get("type"), r.get("id"), mobile, r.getInt("page", 1), r.user));
    }

    JsonObject myFriendsCircle(Request r) {
        return ok(authorPosts("1", r.user.id, r.user.mobile, r.getInt("page", 1), r.user));
    }

    JsonObject friendsCircleDetail(Request r) {
        JsonObject c = circle(r.get("fid"), r.get("type"));
        if (c == null) {
            return fail("动态不存在");
        }
        c.addProperty("browse_number", String.valueOf(intOf(c, "browse_number") + 1));
        JsonObject d = c.deepCopy();
        String fid = c.get("id").getAsString();
        d.addProperty("praise", praised(fid, r.user) ? 1 : 0);
        d.addProperty("is_collection", FindApi.collected(state, r.user, "3", fid) ? 2 : 1);
        List<JsonObject> praises = praises(fid);
        JsonObject praiseList = new JsonObject();
        praiseList.addProperty("count", String.valueOf(praises.size()));
        JsonArray likers = new JsonArray();
        for (JsonObject p : praises) {
            likers.add(p);
        }
        praiseList.add("list", likers);
        d.add("praiseList", praiseList);
        JsonArray comments = new JsonArray();
        for (JsonElement e : state.list("circle", "comments")) {
            if (e.getAsJsonObject().get("fid").getAsString().equals(fid)) {
                comments.add(e);
            }
        }
        d.add("commentList", comments);
        return ok(d);
    }

    JsonObject praise(Request r) {
        JsonObject c = circle(r.get("fid"), r.get("type"));
        if (c == null) {
            return fail("动态不存在");
        }
        for (JsonObject p : praises(r.get("fid"))) {
            if (p.get("consumer_id").getAsString().equals(r.user.id)) {
                state.list("circle", "praises").remove(p);
                return done("已取消点赞");
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("fid", r.get("fid"));
        p.addProperty("consumer_id", r.user.id);
        p.addProperty("nickname", r.user.nickname);
        p.add("portrait", picInfo(r.user.portrait));
        p.addProperty("addtime", State.now());
        state.list("circle", "praises").add(p);
        return done("点赞成功");
    }

    JsonObject comment(String fid, User u, String content, String parentName) {
        JsonObject c = new JsonObject();
        c.addProperty("id", state.newId());
        c.addProperty("fid", fid);
        c.addProperty("consumer_id", u.id);
        c.addProperty("nickname", u.nickname);
        c.add("portrait", picInfo(u.portrait));
        c.addProperty("content", content);
        c.addProperty("parent_name", parentName);
        c.addProperty("reply", parentName.isEmpty() ? "" : content);
        c.addProperty("addtime", State.now());
        state.list("circle", "comments").add(c);
        return c;
    }

    JsonObject addComment(Request r) {
        String content = r.get("content").trim();
        if (content.isEmpty()) {
            return fail("请输入评论内容");
        }
        if (circle(r.get("fid"), r.get("type")) == null) {
            return fail("动态不存在");
        }
        comment(r.get("fid"), r.user, content, "");
        return done("评论成功");
    }

    JsonObject replyComment(Request r) {
        String reply = r.get("reply").trim();
        if (reply.isEmpty()) {
            return fail("请输入回复内容");
        }
        JsonObject parent = state.byId(state.list("circle", "comments"), r.get("comment_id"));
        if (parent == null || circle(parent.get("fid").getAsString(), r.get("type")) == null) {
            return fail("评论不存在");
        }
        comment(parent.get("fid").getAsString(), r.user, reply, parent.get("nickname").getAsString());
        return done("回复成功");
    }

    JsonObject deleteFriendsCircle(Request r) {
        JsonObject c = circle(r.get("fid"), "1");
        if (c == null || !c.get("consumer_id").getAsString().equals(r.user.id)) {
            return fail("只能删除自己的动态");
        }
        circles().remove(c);
        return done("删除成功");
    }

    JsonObject addFriendsCircle(Request r) {
        String content = r.get("content").trim();
        if (content.isEmpty()) {
            return fail("请输入内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", state.newId());
        c.addProperty("type", 1);
        c.addProperty("consumer_id", r.user.id);
        c.addProperty("merchant_id", "0");
        c.addProperty("nickname", r.user.nickname);
        c.add("portrait", picInfo(r.user.portrait));
        c.addProperty("addtime", State.now());
        c.addProperty("content", content);
        c.addProperty("browse_number", "0");
        JsonArray images = new JsonArray();
        String video = "";
        for (Request.Upload u : r.files) {
            if (u.field.equals("video")) {
                video = state.store(u);
            } else if (u.field.startsWith("img")) {
                images.add(picInfo(state.store(u)));
            }
        }
        c.add("image", images);
        c.addProperty("video", video);
        c.addProperty("coverUrl", "");
        c.addProperty("address", r.get("address"));
        c.addProperty("longitude", r.get("longitude"));
        c.addProperty("latitude", r.get("latitude"));
        circles().add(c);
        return done("发布成功");
    }
}
