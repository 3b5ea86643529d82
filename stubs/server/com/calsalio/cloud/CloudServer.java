/*
 * Stand-in for the cloud server that the app and its SDK modules call (the account service of the
 * login SDKs and basic, and the canteen SaaS service of repast). It serves HTTPS on 127.0.0.1 with a
 * self-signed certificate and answers in the {code, msg, data} envelope. It checks appId, timestamp
 * and sign as HetParamsMerge makes them, keeps access and refresh tokens, and holds its state in
 * memory, seeded from seed.json. AccountEndpoints and CanteenEndpoints hold the endpoints;
 * PlatformEndpoints stands in for the WeChat and Weibo web APIs of third-party sign-in.
 * It lives on the test class path: the tests and the start command run it.
 */
package com.calsalio.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public class CloudServer {

    /** Result codes: those the app's code handles (HeTInterceptor, ApiException, the screens). */
    public static final int OK = 0;
    public static final int NO_ACCESS_TOKEN = 100010100;
    public static final int TOKEN_EXPIRED = 100010101;
    public static final int FORCED_LOGOUT = 100010102;
    public static final int TIMESTAMP_ERROR = 100010104;
    public static final int SIGN_ERROR = 100010105;
    public static final int THIRD_NOT_BOUND = 100010112;
    public static final int REGISTERED = 100021000;
    public static final int NOT_REGISTERED = 100021001;
    public static final int OTHERS_LOGIN = 100021006;
    public static final int CODE_STATE = 100021304;
    public static final int CODE_WRONG = 100021301;
    public static final int NO_PERMISSION = 100021401;
    public static final int WRONG_PASSWORD = 100021500;
    /** The stand-in's own code for any other refusal (unknown data, missing fields). */
    public static final int REJECTED = 100020000;

    /** Where basic's Api.refreshTokenSync() posts the form field refreshToken (plus appId, timestamp, sign). */
    public static final String REFRESH_TOKEN_PATH = "/v1/account/refreshToken";
    /** A request's timestamp may differ this much from the server clock (TokenManager's lags up to 9 min). */
    public static final long TIMESTAMP_WINDOW = 10 * 60 * 1000L;
    public static final long ACCESS_TOKEN_LIFE = 2 * 60 * 60 * 1000L;
    public static final long REFRESH_TOKEN_LIFE = 30 * 24 * 60 * 60 * 1000L;
    public static final String SEED = "stubs/server/com/calsalio/cloud/seed.json";

    /** What a handler does with a request: returns the envelope's data, or throws Fail. */
    interface Handler {
        Object handle(Received r) throws Fail;
    }

    static class Fail extends Exception {
        final int code;
        final Object data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** A login: the tokens handed out and the user they stand for. */
    static class Session {
        final JsonObject user;
        final String accessToken = UUID.randomUUID().toString().replace("-", "");
        final String refreshToken = UUID.randomUUID().toString().replace("-", "");
        long expiresAt;
        long refreshExpiresAt;
        int state = OK;
        /** The User-Agent of the client that logged in, for its SaaS calls, which carry no token. */
        String client;

        Session(JsonObject user, long now) {
            this.user = user;
            expiresAt = now + ACCESS_TOKEN_LIFE;
            refreshExpiresAt = now + REFRESH_TOKEN_LIFE;
        }
    }

    /** One request as the server received it. */
    public static class Received {
        public final String method;
        /** URL-decoded, with "//" collapsed: "/%2Fv1%2Fx" and "/v1/x" both give "/v1/x". */
        public final String path;
        /** Query, form and multipart text fields. */
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The JSON body, or null. */
        public final JsonElement json;
        final boolean multipart;
        private final Headers headers;

        Received(RecordedRequest r) {
            method = r.getMethod();
            headers = r.getHeaders();
            String target = r.getPath();
            int q = target.indexOf('?');
            path = decode(q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
            if (q >= 0) {
                form(target.substring(q + 1));
            }
            String type = String.valueOf(r.getHeader("Content-Type"));
            byte[] body = r.getBody().readByteArray();
            multipart = type.startsWith("multipart/");
            JsonElement j = null;
            if (type.contains("json") && body.length > 0) {
                j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (multipart) {
                parts(new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
            }
            json = j;
        }

        public String header(String name) {
            return headers.get(name);
        }

        /** A field of the JSON body, or else a parameter; null when absent. */
        public String get(String name) {
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name)) {
                JsonElement e = json.getAsJsonObject().get(name);
                return e.isJsonNull() ? null : e.getAsString();
            }
            return params.get(name);
        }

        private void form(String s) {
            for (String pair : s.split("&")) {
                int e = pair.indexOf('=');
                if (e > 0) {
                    params.put(decode(pair.substring(0, e)), decode(pair.substring(e + 1)));
                }
            }
        }

        private void parts(String body, String boundary) {
            Pattern name = Pattern.compile("name=\"([^\"]*)\"");
            for (String part : body.split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = name.matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find()) {
                    continue;
                }
                byte[] content = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) {
                    files.put(m.group(1), content);
                } else {
                    params.put(m.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }
    }

    final String appId;
    final String appSecret;
    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final JsonObject seed;
    final Map<String, Handler> handlers = new HashMap<>();
    /** Files served under /files/ (the area file, uploaded avatars). */
    final Map<String, byte[]> files = new HashMap<>();
    private final List<Received> received = new ArrayList<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final MockWebServer web = new MockWebServer();
    private final HeldCertificate certificate;
    private long clockOffset;
    private Integer failNext;
    private final AccountEndpoints accounts;
    private final CanteenEndpoints canteens;
    private final PlatformEndpoints platforms = new PlatformEndpoints();

    private CloudServer(String appId, String appSecret, JsonObject seed) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.seed = seed;
        certificate = new HeldCertificate.Builder().commonName("127.0.0.1")
                .addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build();
        handlers.put(REFRESH_TOKEN_PATH, this::refresh);
        accounts = new AccountEndpoints(this);
        canteens = new CanteenEndpoints(this);
    }

    /** Starts the server on 127.0.0.1, on a free port, seeded from SEED (read from the working directory). */
    public static CloudServer start(String appId, String appSecret) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File(SEED).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        CloudServer server = new CloudServer(appId, appSecret, seed);
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.web.useHttps(new HandshakeCertificates.Builder().heldCertificate(server.certificate).build()
                .sslSocketFactory(), false);
        server.web.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return server.answer(new Received(request));
            }
        });
        server.web.start(InetAddress.getByName("127.0.0.1"), 0);
        return server;
    }

    /** "127.0.0.1:PORT", as the app's host setting takes it. */
    public String host() {
        return "127.0.0.1:" + web.getPort();
    }

    public String url() {
        return "https://" + host();
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    /** Trust for a client that should accept the server's self-signed certificate. */
    public HandshakeCertificates clientCertificates() {
        return new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build();
    }

    // ---- what tests set up --------------------------------------------------------------------

    /** The server clock runs this far from the machine's: requests' timestamps are checked against it. */
    public synchronized void setClockOffset(long ms) {
        clockOffset = ms;
    }

    public synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Every access token handed out so far expires now; refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        for (Session s : sessions.values()) {
            s.expiresAt = now();
        }
    }

    /** The account (phone, email or worker user name) is logged out by the service: its tokens answer 100010102. */
    public synchronized void forceLogout(String account) {
        for (Session s : sessions.values()) {
            if (names(s.user, account)) {
                s.state = FORCED_LOGOUT;
            }
        }
    }

    /** The next request to an endpoint is answered with this code (100010104 carries the server time). */
    public synchronized void failNext(int code) {
        failNext = code;
    }

    public synchronized List<Received> requests() {
        return new ArrayList<>(received);
    }

    /** The last request to this path, or null. */
    public synchronized Received lastRequest(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(path)) {
                return received.get(i);
            }
        }
        return null;
    }

    /** The verification code last sent to this phone or email, or null. */
    public synchronized String verificationCode(String account) {
        return accounts.codeSentTo(account);
    }

    /** A QR login code as a web page would ask for it; scanning and confirming it changes its state. */
    public synchronized String newQrCode() {
        return accounts.newQrCode();
    }

    /** "new", "scanned" or "confirmed", or null for an unknown uuid. */
    public synchronized String qrState(String uuid) {
        return accounts.qrState(uuid);
    }

    /** The push binding of a device (userId, deviceId, channelId, pushPattern, ...), or null. */
    public synchronized JsonObject pushBinding(String deviceId) {
        return accounts.pushBinding(deviceId);
    }

    /** A login-SDK user as stored (by phone or email), or null. */
    public synchronized JsonObject user(String account) {
        JsonObject user = accounts.find(account);
        return user == null ? null : user.deepCopy();
    }

    /** The code WeChat hands the app when its user (this unionid) agrees to sign in. */
    public synchronized String weChatCode(String unionid) {
        return platforms.weChatCode(unionid);
    }

    /** Binds a third-party account (type 1 WeChat, 2 Weibo, 3 QQ) to the user, as binding after a first login does. */
    public synchronized void bindThird(String account, String type, String thirdId) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("thirdId", thirdId);
        accounts.find(account).getAsJsonArray("thirds").add(t);
    }

    public synchronized JsonArray orders() {
        return canteens.orders.deepCopy();
    }

    public synchronized JsonArray temperatures() {
        return canteens.temperatures.deepCopy();
    }

    // ---- the wire -----------------------------------------------------------------------------

    private synchronized MockResponse answer(Received r) {
        received.add(r);
        if (r.path.startsWith("/files/")) {
            byte[] file = files.get(r.path.substring(7));
            return (file == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(file)))
                    .setHeader("Date", httpDate());
        }
        JsonObject platform = platforms.answer(r);
        if (platform != null) {
            return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(gson.toJson(platform));
        }
        Handler handler = handlers.get(r.path);
        if (handler == null && r.path.startsWith(AccountEndpoints.SCAN_QR_CODE + "/")) {
            handler = handlers.get(AccountEndpoints.SCAN_QR_CODE);
        }
        JsonObject envelope = new JsonObject();
        try {
            if (handler == null) {
                throw new Fail(REJECTED, "no such path: " + r.path);
            }
            if (failNext != null) {
                int code = failNext;
                failNext = null;
                throw new Fail(code, "set by the test", code == TIMESTAMP_ERROR ? now() : null);
            }
            checkTimestamp(r);
            checkSign(r);
            envelope.addProperty("code", OK);
            envelope.addProperty("msg", "ok");
            envelope.add("data", gson.toJsonTree(handler.handle(r)));
        } catch (Fail f) {
            envelope = new JsonObject();
            envelope.addProperty("code", f.code);
            envelope.addProperty("msg", f.getMessage());
            envelope.add("data", gson.toJsonTree(f.data));
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8")
                .setHeader("Date", httpDate()).setBody(gson.toJson(envelope));
    }

    private static boolean saas(Received r) {
        return r.path.startsWith(CanteenEndpoints.SAAS);
    }

    private void checkTimestamp(Received r) throws Fail {
        String timestamp = r.params.get("timestamp");
        if (timestamp == null) {
            return;
        }
        long t;
        try {
            t = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            t = 0;
        }
        if (Math.abs(t - now()) > TIMESTAMP_WINDOW) {
            throw new Fail(TIMESTAMP_ERROR, "timestamp error", now());
        }
    }

    /**
     * As HetParamsMerge.sign(): md5(METHOD + "https://" + host + path + "k=v&" for each field by
     * name, sign left out + appSecret). METHOD is what the client chose: the request's own, or
     * POST (HetParamsMerge's default whatever the verb), or GET (signget). A multipart body is
     * signed over no fields, since HetParamsMerge signs its form map and sends parts only. The
     * SaaS calls carry a sign only when built by HetParamsMerge (the order page).
     */
    private void checkSign(Received r) throws Fail {
        String sign = r.params.get("sign");
        if (sign == null && saas(r)) {
            return;
        }
        if (sign == null || !appId.equals(r.params.get("appId"))) {
            throw new Fail(SIGN_ERROR, "sign error");
        }
        StringBuilder fields = new StringBuilder();
        if (!r.multipart) {
            for (Map.Entry<String, String> e : new TreeMap<>(r.params).entrySet()) {
                if (!e.getKey().equals("sign")) {
                    fields.append(e.getKey()).append('=').append(e.getValue()).append('&');
                }
            }
        }
        String url = "https://" + r.header("Host") + r.path;
        for (String method : new String[]{r.method, "POST", "GET"}) {
            if (md5(method + url + fields + appSecret).equalsIgnoreCase(sign)) {
                return;
            }
        }
        throw new Fail(SIGN_ERROR, "sign error");
    }

    // ---- tokens -------------------------------------------------------------------------------

    /** A new login of the user; its earlier logins now answer 100021006 (logged in elsewhere). */
    Session login(JsonObject user) {
        for (Session s : sessions.values()) {
            if (s.user == user && s.state == OK) {
                s.state = OTHERS_LOGIN;
            }
        }
        Session s = new Session(user, now());
        sessions.put(s.accessToken, s);
        return s;
    }

    void logout(Session s) {
        sessions.remove(s.accessToken);
    }

    /**
     * The session of the request's access token (field accessToken, or an Authorization header
     * for SaaS calls, which carry no fields of their own; without either, the SaaS calls are known
     * by their client). Login-SDK calls without a token answer
     * 100010100 and with an unknown one 100010101; SaaS calls answer 100021401 for both.
     */
    Session session(Received r) throws Fail {
        String token = r.params.get("accessToken");
        if ((token == null || token.isEmpty()) && r.header("Authorization") != null) {
            token = r.header("Authorization").replaceFirst("^Bearer ", "");
        }
        Session s = token == null ? null : sessions.get(token);
        if (s == null && (token == null || token.isEmpty()) && saas(r)) {
            s = clientSession(r.header("User-Agent"));
        }
        if (s == null) {
            if (saas(r)) {
                throw new Fail(NO_PERMISSION, "no permission, log in");
            }
            throw token == null || token.isEmpty() ? new Fail(NO_ACCESS_TOKEN, "accessToken missing")
                    : new Fail(TOKEN_EXPIRED, "accessToken invalid");
        }
        if (s.state != OK) {
            throw new Fail(s.state, s.state == OTHERS_LOGIN ? "account logged in elsewhere" : "logged out by the service");
        }
        if (now() >= s.expiresAt) {
            throw new Fail(TOKEN_EXPIRED, "accessToken expired");
        }
        return s;
    }

    /** The latest login made from this client (its User-Agent), or null. */
    private Session clientSession(String client) {
        Session found = null;
        for (Session s : sessions.values()) {
            if (client != null && client.equals(s.client)) {
                found = s;
            }
        }
        return found;
    }

    /** The AuthModel a login answers with. */
    JsonObject auth(Session s) {
        JsonObject a = new JsonObject();
        a.addProperty("accessToken", s.accessToken);
        a.addProperty("refreshToken", s.refreshToken);
        a.addProperty("expiresIn", ACCESS_TOKEN_LIFE / 1000);
        a.addProperty("refreshTokenExpiresIn", REFRESH_TOKEN_LIFE / 1000);
        a.addProperty("loginCount", s.user.has("loginCount") ? s.user.get("loginCount").getAsInt() : 0);
        return a;
    }

    private Object refresh(Received r) throws Fail {
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s.refreshToken.equals(r.params.get("refreshToken"))) {
                if (s.state != OK) {
                    throw new Fail(s.state, "log in again");
                }
                if (now() >= s.refreshExpiresAt) {
                    break;
                }
                it.remove();
                Session fresh = new Session(s.user, now());
                sessions.put(fresh.accessToken, fresh);
                return auth(fresh);
            }
        }
        throw new Fail(FORCED_LOGOUT, "refreshToken invalid, log in again");
    }

    // ---- helpers for the endpoints --------------------------------------------------------------

    static boolean names(JsonObject user, String account) {
        for (String field : new String[]{"phone", "email", "userName"}) {
            if (account != null && !account.isEmpty() && user.has(field) && !user.get(field).isJsonNull()
                    && account.equals(user.get(field).getAsString())) {
                return true;
            }
        }
        return false;
    }

    static String required(Received r, String name) throws Fail {
        String v = r.get(name);
        if (v == null || v.isEmpty()) {
            throw new Fail(REJECTED, name + " missing");
        }
        return v;
    }

    String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** The server clock as an HTTP Date header (basic's DateTimeUtils.getNetTime reads it). */
    private String httpDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(now()));
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
