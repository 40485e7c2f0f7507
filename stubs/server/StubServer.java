// Stand-in for the app's server: the app's API on the JDK's HttpServer, reached through the http proxy properties.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** The app's base path (MyUrl.BASE_URL); routes are the part after it. */
    public static final String PREFIX = "/consumer/app";

    private final State state = new State();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public StubServer() {
        add(new UserApi(state));
        add(new InfoApi(state));
        add(new HomeApi(state));
        add(new ShopApi(state));
        add(new PayApi(state));
        add(new OrderApi(state));
        add(new GroupApi(state));
        add(new RunApi(state));
        add(new PointApi(state));
        add(new WalletApi(state));
        add(new AddressApi(state));
        add(new CollectApi(state));
        add(new FindApi(state));
        add(new CircleApi(state));
        add(new NewsApi(state));
        add(new MsgApi(state));
        add(new OtherApi(state));
    }

    private void add(Api api) {
        api.routes(routes);
    }

    /** Starts on a free loopback port and returns it. */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public State state() {
        return state;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(PREFIX + "/")) {
                path = path.substring(PREFIX.length());
            }
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith(State.UPLOADS)) {
                byte[] file;
                synchronized (state) {
                    file = state.upload(path.substring(State.UPLOADS.length()));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/octet-stream", file);
                }
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            synchronized (state) {
                Request r = new Request(path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), body);
                r.user = state.sessionUser(r.form.get("sessionid"));
                reply = handler.handle(r);
            }
            send(ex, 200, "application/json; charset=utf-8", Api.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
