// Stand-in for the app's server: its state in memory, seeded from seed/<area>.json (fresh for each StubServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class State {
    /** The server's address as the app knows it (MyUrl.BASE_URL without /consumer/app). */
    public static final String HOST = "http://www.app-service.example";
    public static final String UPLOADS = "/uploads/";

    /** What an SMS code is for; a code only works for what it was sent for. */
    public static final String REGISTER = "register";
    public static final String FORGET = "forget";
    public static final String PAY = "pay";
    public static final String THIRD = "third";

    private final JsonObject seed = new JsonObject();
    private final List<User> users;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    public State() {
        users = Api.GSON.fromJson(list("user", "users"), new TypeToken<List<User>>() {}.getType());
        seed.getAsJsonObject("user").remove("users");
    }

    /** Reads seed/<area>.json from the class path; an area without a file starts empty. */
    private static JsonObject load(String area) {
        try (InputStream in = State.class.getResourceAsStream("seed/" + area + ".json")) {
            if (in == null) {
                return new JsonObject();
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- seeded data, by area (seed/<area>.json) ----

    /** The seed object of an area ("info", "home", "shop", "wallet", ...); created empty when missing. Mutable. */
    public JsonObject area(String key) {
        if (!seed.has(key)) {
            seed.add(key, load(key));
        }
        return seed.getAsJsonObject(key);
    }

    /** The array area(key).name; created empty when missing. Mutable. */
    public JsonArray list(String area, String name) {
        JsonObject a = area(area);
        if (!a.has(name) || !a.get(name).isJsonArray()) {
            a.add(name, new JsonArray());
        }
        return a.getAsJsonArray(name);
    }

    /** The records of a list that belong to the user (their "consumer_id" is the user's id). */
    public List<JsonObject> mine(JsonArray list, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("consumer_id") && o.get("consumer_id").getAsString().equals(u.id)) {
                out.add(o);
            }
        }
        return out;
    }

    /** A record of a list by its "id", or null. */
    public JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    // ---- users and sessions ----

    public List<User> users() {
        return users;
    }

    /** The user registered with this mobile, or null. */
    public User user(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userById(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public User addUser(String mobile, String password) {
        User u = new User();
        u.id = newId();
        u.mobile = mobile;
        u.password = password;
        u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        u.addtime = now();
        u.jpush_code = "jpush_" + u.id;
        u.easemob_code = "easemob_" + u.id;
        u.easemob_pwd = "easemob_pwd_" + u.id;
        users.add(u);
        return u;
    }

    /** Opens a session for the user and returns its sessionid. */
    public String login(User u) {
        String sid;
        do {
            sid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        } while (sessions.containsKey(sid));
        sessions.put(sid, u.id);
        return sid;
    }

    /** The user of a live session, or null. */
    public User sessionUser(String sessionid) {
        String id = sessionid == null ? null : sessions.get(sessionid);
        return id == null ? null : userById(id);
    }

    public void endSession(String sessionid) {
        sessions.remove(sessionid);
    }

    /** Ends every session of the user (e.g. after a password change). */
    public void endSessions(User u) {
        Iterator<Map.Entry<String, String>> it = sessions.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue().equals(u.id)) {
                it.remove();
            }
        }
    }

    // ---- SMS codes ----

    /** "Sends" a new 6-digit code to the mobile for the purpose (REGISTER, FORGET, PAY, THIRD) and keeps it. */
    public String sendCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, code);
        lastCodes.put(mobile, code);
        return code;
    }

    /** Test hook: the last SMS code sent to this mobile, or null. */
    public String smsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public boolean checkCode(String purpose, String mobile, String code) {
        String kept = codes.get(purpose + ":" + mobile);
        return kept != null && kept.equals(code);
    }

    /** Spends the code: it cannot be used again. */
    public void useCode(String purpose, String mobile) {
        codes.remove(purpose + ":" + mobile);
    }

    // ---- uploads ----

    /** Keeps an uploaded file and returns the URL it is served at. */
    public String store(Request.Upload upload) {
        String name = newId() + "_" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, upload.bytes);
        return HOST + UPLOADS + name;
    }

    /** The bytes of a stored upload by the last part of its URL, or null. */
    public byte[] upload(String name) {
        return uploads.get(name);
    }

    // ---- points ----

    /** Adds (or with a negative amount takes) points and writes the line into the points log (point.log). */
    public void addIntegral(User u, int amount, String title) {
        u.integral += amount;
        JsonObject line = new JsonObject();
        line.addProperty("id", newId());
        line.addProperty("consumer_id", u.id);
        line.addProperty("code", "JF" + System.currentTimeMillis());
        line.addProperty("title", title);
        line.addProperty("type", amount >= 0 ? "1" : "2");
        line.addProperty("type_desc", amount >= 0 ? "获得" : "使用");
        line.addProperty("number", "1");
        line.addProperty("one_integral", String.valueOf(Math.abs(amount)));
        line.addProperty("integral", (amount >= 0 ? "+" : "-") + Math.abs(amount));
        line.addProperty("status", "1");
        line.addProperty("addtime", now());
        list("point", "log").add(line);
    }
}
