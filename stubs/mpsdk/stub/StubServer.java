// Stand-in for the SDK's login, CDN and report servers, for tests and the example.
// One loopback HTTP server answers all three by path (see the mpsdk.server system property).
package mpsdk.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {
    private static final String LOGIN = "/MiniLogin/data/";

    private static final class Account {
        final String openId;
        final long createTime;
        long latestLogin; // 0 = never logged in
        Account(String openId, long createTime) { this.openId = openId; this.createTime = createTime; }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final JSONObject verConfig;
    private final JSONObject advList;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>(); // WeChat open id -> access token
    private final Set<String> usedCodes = new HashSet<>();
    private final Set<String> illegal = new HashSet<>();
    private final Set<String> delivery = new HashSet<>();
    private final List<String> reports = new ArrayList<>();
    private Integer nextStatus;
    private String nextBody;

    private StubServer() throws IOException, JSONException {
        verConfig = new JSONObject(Files.readString(Path.of("stubs/data/verconfig.json")));
        advList = new JSONObject(Files.readString(Path.of("stubs/data/advlist.json")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException("bad stub data file", e);
        }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized void markIllegal(String openId) { illegal.add(openId); }

    public synchronized void markDeliveryUser(String openId) { delivery.add(openId); }

    public synchronized void respondNext(int status, String body) {
        nextStatus = status;
        nextBody = body;
    }

    public synchronized List<String> reports() { return new ArrayList<>(reports); }

    public synchronized boolean issued(String openId) { return openId != null && accounts.containsKey(openId); }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        String body;
        try {
            String[] answer = answer(ex);
            status = Integer.parseInt(answer[0]);
            body = answer[1];
        } catch (RuntimeException | JSONException e) {
            status = 500;
            body = "";
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 0) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Returns {status, body}. */
    private synchronized String[] answer(HttpExchange ex) throws JSONException {
        if (nextStatus != null) {
            String[] canned = {String.valueOf(nextStatus), nextBody};
            nextStatus = null;
            nextBody = null;
            return canned;
        }
        String path = ex.getRequestURI().getRawPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        Map<String, String> q = parseQuery(rawQuery);
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();

        if (path.startsWith("/MiniGameLog/log/")) {
            report(path, rawQuery);
            return ok(new JSONObject().put("code", 2000));
        }
        if (path.startsWith("/ad/") && path.endsWith("/advlist.json")) {
            String game = path.substring("/ad/".length(), path.length() - "/advlist.json".length());
            JSONArray list = advList.optJSONArray(game);
            return list == null ? notFound() : new String[] {"200", list.toString()};
        }
        if (!path.startsWith(LOGIN)) return notFound();
        String gameId = q.getOrDefault("gameId", "");
        String openId = q.getOrDefault("openId", "");
        switch (path.substring(LOGIN.length())) {
            case "GetOpenIdApp.action": {
                Account a = accounts.get(openId);
                if (a == null) a = newAccount("G");
                return ok(login(a, q, ip));
            }
            case "GetWxOPlatId.action": {
                String code = q.getOrDefault("code", "");
                if (code.isEmpty()) return ok(new JSONObject().put("error", "40029").put("errmsg", "invalid code"));
                if (!usedCodes.add(code)) return ok(new JSONObject().put("error", "40163").put("errmsg", "code been used"));
                Account a = newWxUser();
                return ok(new JSONObject().put("openid", a.openId).put("access_token", accessTokens.get(a.openId))
                        .put("refresh_token", hex(24)));
            }
            case "GetOpenIdWx.action": {
                String code = q.getOrDefault("code", "");
                if (code.isEmpty() || !usedCodes.add(code)) {
                    return ok(new JSONObject().put("code", 4001).put("msg", "code been used"));
                }
                Account a = newWxUser();
                Map<String, String> params = new HashMap<>(q);
                params.put("sourceType", "wx");
                JSONObject o = login(a, params, ip).put("access_token", accessTokens.get(a.openId));
                String extra = q.get("extra");
                if (extra != null && !extra.isEmpty()) o.put("extra", extra);
                return ok(o);
            }
            case "GetWxUserInfo.action": {
                String token = accessTokens.get(openId);
                if (token == null || !token.equals(q.get("accessToken"))) {
                    return ok(new JSONObject().put("error", "40014").put("errmsg", "invalid access token"));
                }
                return ok(new JSONObject().put("nickname", "wx user " + openId.substring(openId.length() - 4))
                        .put("headimgurl", "https://cdn-game.example/head/" + openId + ".png").put("sex", "1"));
            }
            case "CheckRiskLevel.action": {
                boolean legal = accounts.containsKey(openId) && !illegal.contains(openId);
                return ok(new JSONObject().put("code", legal ? "2000" : "4003").put("isLegalUser", legal));
            }
            case "LoginStatus.action":
                report(path, rawQuery);
                return ok(new JSONObject().put("code", 2000).put("openId", openId)
                        .put("status", q.getOrDefault("status", "")));
            case "GetAdTag.action":
                report(path, rawQuery);
                return ok(new JSONObject().put("code", accounts.containsKey(openId) ? tag(openId) : ""));
            case "CheckDeliveryUser.action": {
                report(path, rawQuery);
                boolean d = delivery.contains(openId);
                return ok(new JSONObject().put("code", d ? 2000 : 4004)
                        .put("message", d ? "delivery user" : "not a delivery user"));
            }
            case "GetVerConfig.action": {
                JSONObject c = verConfig.optJSONObject(gameId);
                if (c == null) return unknownGame();
                return ok(new JSONObject().put("code", 2000).put("level", c.getInt("level"))
                        .put("status", c.getString("status")).put("timeLimit", c.getString("timeLimit"))
                        .put("codeVer", c.getString("codeVer")).put("ipArea", c.getJSONObject("ipArea"))
                        .put("ipAddr", ip).put("serverTime", String.valueOf(System.currentTimeMillis())));
            }
            case "GetOpenStatus.action": {
                JSONObject c = verConfig.optJSONObject(gameId);
                if (c == null) return unknownGame();
                return ok(new JSONObject().put("code", 2000).put("openStatus", c.getString("openStatus")));
            }
            default:
                return notFound();
        }
    }

    /** Logs the account in: answers with the previous login time, then records now as the latest. */
    private JSONObject login(Account a, Map<String, String> q, String ip) throws JSONException {
        long previous = a.latestLogin;
        a.latestLogin = System.currentTimeMillis();
        return new JSONObject().put("code", 2000).put("openId", a.openId).put("unionId", "")
                .put("createTime", String.valueOf(a.createTime)).put("lastLoginTime", String.valueOf(previous))
                .put("shareTime", "0").put("sourceType", q.getOrDefault("sourceType", ""))
                .put("sourceId", q.getOrDefault("sourceId", "")).put("sourceOpenId", "").put("ip", ip)
                .put("adTag", tag(a.openId)).put("userAttr", "");
    }

    private Account newAccount(String prefix) {
        String id;
        do {
            id = prefix + hex(12);
        } while (accounts.containsKey(id));
        Account a = new Account(id, System.currentTimeMillis());
        accounts.put(id, a);
        return a;
    }

    private Account newWxUser() {
        Account a = newAccount("W");
        accessTokens.put(a.openId, hex(24));
        return a;
    }

    private String tag(String openId) { return delivery.contains(openId) ? "delivery" : "organic"; }

    private void report(String path, String rawQuery) {
        reports.add(rawQuery == null ? path : path + "?" + rawQuery);
        String shown = rawQuery == null ? path : path + "?" + URLDecoder.decode(rawQuery, StandardCharsets.UTF_8);
        System.out.println(("stub-server report: " + shown).replaceAll("[\\r\\n]", " "));
    }

    private String hex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> q = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return q;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String[] ok(JSONObject o) { return new String[] {"200", o.toString()}; }

    private static String[] notFound() { return new String[] {"404", ""}; }

    private static String[] unknownGame() throws JSONException {
        return ok(new JSONObject().put("code", 4004).put("msg", "unknown game"));
    }
}
