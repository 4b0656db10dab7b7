// Stand-in for the app's course server and the WeChat OAuth API, for local runs and tests.
// Course calls: POST /api/NAME (form fields, see CourseApi); WeChat: GET /sns/oauth2/access_token and /sns/userinfo;
// files: GET /upload/NAME (images) and /page/NAME (HTML pages) from the data file's folder.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CourseServer {
    /** Data file used by {@link #start(int)}, relative to the working directory; -Dstubserver.data overrides it. */
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    /** Address written in the data file; replaced by the real base address when the data is loaded. */
    static final String DATA_BASE = "http://127.0.0.1:8765/";

    private static CourseServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path dir;
    private final String base;
    private final CourseApi api;
    // WeChat OAuth state: codes already exchanged, access_token -> ACCOUNT
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, String> accessTokens = new HashMap<>();

    private CourseServer(int port, Path dataFile) throws IOException {
        dir = dataFile.toAbsolutePath().getParent();
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8); // read before binding the port
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        text = text.replace(DATA_BASE, base);
        api = new CourseApi(JSON.parseObject(text, Feature.OrderedField), base);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "course-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port with the default data file; a second call returns the running one. */
    public static synchronized CourseServer start(int port) {
        return start(port, System.getProperty("stubserver.data", DEFAULT_DATA));
    }

    /** As {@link #start(int)}, with a given data file (its folder holds upload/ and page/). */
    public static synchronized CourseServer start(int port, String dataFile) {
        if (running == null) {
            try {
                running = new CourseServer(port, Paths.get(dataFile));
            } catch (IOException e) {
                throw new UncheckedIOException("course server cannot start on port " + port, e);
            }
        }
        return running;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (CourseServer.class) {
            if (running == this) running = null;
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return base;
    }

    // ---- test hooks (Java only, never reachable over HTTP) ----

    /** Sets a user's vip ("1" VIP, "2" not); creates the user (no phone) if the openid is new. */
    public void setVip(String openid, String vip) {
        api.setVip(openid, vip);
    }

    /** The last code made for that phone, or null. */
    public String lastCode(String phone) {
        return api.lastCode(phone);
    }

    /** Stored feedback texts, oldest first. */
    public List<String> feedback() {
        return api.feedback();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String data = args.length > 1 ? args[1] : DEFAULT_DATA;
        CourseServer s = start(port, data);
        System.out.println("course server on " + s.baseUrl());
        // the HTTP dispatcher thread is not a daemon, so the JVM keeps running
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> f = parseForm(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/api/")) {
                f.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                JSONObject answer = api.call(path.substring(5), f);
                if (answer == null) send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
                else sendJson(ex, answer);
            } else if (path.equals("/sns/oauth2/access_token")) {
                sendJson(ex, accessToken(f.get("code")));
            } else if (path.equals("/sns/userinfo")) {
                sendJson(ex, wechatUser(f.get("access_token"), f.get("openid")));
            } else if (path.startsWith("/upload/")) {
                sendFile(ex, "upload", path.substring(8));
            } else if (path.startsWith("/page/")) {
                sendFile(ex, "page", path.substring(6));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
            }
        } catch (IllegalArgumentException e) {
            send(ex, 400, "text/plain; charset=utf-8", bytes("bad request: " + e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", bytes("server error: " + e));
        } finally {
            ex.close();
        }
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void sendJson(HttpExchange ex, JSONObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", bytes(JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect)));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void sendFile(HttpExchange ex, String folder, String name) throws IOException {
        Path p = dir.resolve(folder).resolve(name.isEmpty() ? "-" : name);
        if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*") || !Files.isRegularFile(p)) {
            send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(p));
    }

    // ---- WeChat OAuth stand-in: code "ACCOUNT:NONCE" -> openid "o" + ACCOUNT ----

    private synchronized JSONObject accessToken(String code) {
        int i = code == null ? -1 : code.indexOf(':');
        // Only the code is checked: the appid, secret and grant_type that WeChat's access_token
        // call requires are ignored. As with WeChat a code is accepted once, but here it has no
        // five-minute limit.
        if (i <= 0 || i == code.length() - 1 || !usedCodes.add(code)) {
            return wxError("40029", "invalid code");
        }
        String account = code.substring(0, i);
        String token = "AT" + UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, account);
        JSONObject o = new JSONObject(true);
        o.put("access_token", token);
        // Tokens never expire here, though the answer gives 7200 seconds; WeChat sends expires_in
        // as a JSON number, this stub as a string.
        o.put("expires_in", "7200");
        o.put("refresh_token", "RT" + UUID.randomUUID().toString().replace("-", ""));
        o.put("openid", "o" + account);
        o.put("scope", "snsapi_userinfo");
        return o;
    }

    private synchronized JSONObject wechatUser(String token, String openid) {
        String account = token == null ? null : accessTokens.get(token);
        if (account == null) return wxError("40001", "invalid credential, access_token is invalid");
        if (openid != null && !openid.isEmpty() && !openid.equals("o" + account)) {
            return wxError("40003", "invalid openid");
        }
        JSONObject o = new JSONObject(true);
        o.put("openid", "o" + account);
        o.put("nickname", "微信用户" + (account.length() > 4 ? account.substring(account.length() - 4) : account));
        // sex is a string here, where WeChat sends a number, and WeChat's privilege list is left
        // out.
        o.put("sex", "1");
        o.put("province", "广东");
        o.put("city", "深圳");
        o.put("country", "中国");
        o.put("headimgurl", base + "upload/head.png");
        o.put("unionid", "u" + account);
        return o;
    }

    /**
     * errcode is a string here; WeChat sends it as a JSON number.
     */
    private static JSONObject wxError(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("errcode", code);
        o.put("errmsg", msg);
        return o;
    }
}
