// Stand-in for the app's server: messages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MsgApi extends Api {

    public MsgApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/message/getMsgList", needUser(this::getMsgList));
        routes.put("/message/rmMsg", needUser(this::rmMsg));
        routes.put("/message/getInfo", needUser(this::getInfo));
    }

    JsonArray messages() {
        return state.list("msg", "messages");
    }

    /** Lists "1" (system) hold the plain messages (type 1), list "3" (order) all others, as /user/getMsgStatus counts them. */
    JsonObject getMsgList(Request r) {
        boolean system = r.get("type").equals("1");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : state.mine(messages(), r.user)) {
            if ((intOf(m, "type") == 1) == system) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparing((JsonObject m) -> m.get("addtime").getAsString()).reversed());
        return ok(FindApi.array(FindApi.page(found, r.getInt("page", 1))));
    }

    JsonObject mineById(Request r) {
        JsonObject m = state.byId(messages(), r.get("message_id"));
        return m != null && m.get("consumer_id").getAsString().equals(r.user.id) ? m : null;
    }

    JsonObject rmMsg(Request r) {
        JsonObject m = mineById(r);
        if (m == null) {
            return fail("消息不存在");
        }
        messages().remove(m);
        return done("删除成功");
    }

    /** Reading a message marks it read (is_read 2). */
    JsonObject getInfo(Request r) {
        JsonObject m = mineById(r);
        if (m == null) {
            return fail("消息不存在");
        }
        m.addProperty("is_read", 2);
        JsonObject d = new JsonObject();
        d.addProperty("addtime", m.get("addtime").getAsString());
        d.addProperty("title", m.get("title").getAsString());
        d.addProperty("content", m.get("content").getAsString());
        return ok(d);
    }
}
