// Stand-in for the app's server: base of the area classes (one per area of the API) and the reply envelope.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public abstract class Api {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    protected final State state;

    protected Api(State state) {
        this.state = state;
    }

    /** Puts this area's paths (the part after /consumer/app, e.g. "/user/login") and handlers into the map. */
    public abstract void routes(Map<String, Handler> routes);

    /** Success with data (any object Gson can write: JsonElement, Map, List, String, model). */
    public static JsonObject ok(Object data) {
        return reply(1, "", data);
    }

    /** Success with a message the app may toast. */
    public static JsonObject ok(String message, Object data) {
        return reply(1, message, data);
    }

    /** Success carrying only a message, data {}. */
    public static JsonObject done(String message) {
        return reply(1, message, new JsonObject());
    }

    /** Refusal: status 0, the message, data {}. */
    public static JsonObject fail(String message) {
        return reply(0, message, new JsonObject());
    }

    /** The answer when the request needs a user and its sessionid is missing, unknown or ended. */
    public static JsonObject needLogin() {
        JsonObject data = new JsonObject();
        data.addProperty("error_code", 1);
        return reply(0, "请先登录", data);
    }

    public static JsonObject reply(int status, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    /** An int member of a record (number or numeric string), 0 when missing. */
    public static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /** Wraps a handler that needs a logged-in user: without one it answers needLogin(). */
    protected static Handler needUser(Handler h) {
        return r -> r.user == null ? needLogin() : h.handle(r);
    }
}
