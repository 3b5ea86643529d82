/*
 * Part of the cloud server's stand-in (see CloudServer): the account service that basic's
 * LoginModel, the login business SDK (hetloginbizsdk), the login UI SDK (hetloginuisdk) and
 * thirdlogin call. Users, passwords, verification codes, third-party bindings, QR logins, push
 * bindings, IMEIs and avatars are kept in memory; users and the app strategy come from seed.json.
 * Passwords are kept as MD5.encrypt(pwd) (lower-case hex md5), which is what the register and
 * password calls send; a password login sends MD5.encrypt4login(pwd, APP_SECRET), taken here as
 * md5(md5(pwd) + APP_SECRET), the one form the server can check against what it keeps.
 */
package com.calsalio.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.calsalio.cloud.CloudServer.Fail;
import static com.calsalio.cloud.CloudServer.Received;
import static com.calsalio.cloud.CloudServer.Session;
import static com.calsalio.cloud.CloudServer.required;

class AccountEndpoints {

    static final String V = "/v1";
    /** basic ComParamContact.Login.PATH and Loginout.PATH. */
    static final String LOGIN = V + "/account/login";
    static final String LOGOUT = V + "/account/logout";
    /** The QR uuid follows as the last path segment. */
    static final String SCAN_QR_CODE = V + "/account/scanLogin/scanQrcode";
    /** Fields of a user that user/get answers with (HetUserInfoBean). */
    private static final String[] PROFILE = {"userName", "avatar", "sex", "birthday", "weight", "height", "city"};

    private final CloudServer server;
    private final JsonArray users;
    /** account -> [code sent, random code handed out after a right code, "used" when checked]. */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> qrCodes = new HashMap<>();
    private final Map<String, JsonObject> pushBindings = new HashMap<>();
    private final List<String> imeis = new ArrayList<>();
    private final Random random = new Random();
    private int nextUserId = 20001;

    AccountEndpoints(CloudServer server) {
        this.server = server;
        users = server.seed.getAsJsonArray("users");
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (string(u, "password") != null) {
                u.addProperty("password", CloudServer.md5(string(u, "password")));
            }
            for (String list : new String[]{"thirds", "devices"}) {
                if (!u.has(list)) {
                    u.add(list, new JsonArray());
                }
            }
        }
        JsonObject area = server.seed.getAsJsonObject("areaFile");
        server.files.put("area.json", server.gson.toJson(area.get("areas")).getBytes(StandardCharsets.UTF_8));

        Map<String, CloudServer.Handler> h = server.handlers;
        h.put(LOGIN, this::login);
        h.put(LOGOUT, r -> {
            server.logout(server.session(r));
            return "";
        });
        h.put(V + "/account/checkPhone", r -> server.seed.get("phoneRegex").getAsString());
        h.put(V + "/account/getVeriCode", r -> send(required(r, "mobilePhone")));
        h.put(V + "/account/checkVeriCode", r -> check(required(r, "account"), r.get("code")));
        h.put(V + "/account/loginByMobilePhone", r -> {
            String phone = required(r, "mobilePhone");
            JsonObject user = registered(phone);
            check(phone, r.get("code"));
            return login(user);
        });
        h.put(V + "/account/register/getVeriCode", r -> {
            String account = required(r, "account");
            if (find(account) != null) {
                throw new Fail(CloudServer.REGISTERED, "account already registered");
            }
            return send(account);
        });
        h.put(V + "/account/register/checkVeriCode", r -> check(required(r, "account"), r.get("code")));
        h.put(V + "/account/register/setAccount", r -> {
            String account = required(r, "account");
            checkRandom(account, r.get("random"));
            if (find(account) != null) {
                throw new Fail(CloudServer.REGISTERED, "account already registered");
            }
            JsonObject user = newUser();
            user.addProperty(account.contains("@") ? "email" : "phone", account);
            user.addProperty("password", required(r, "password"));
            return login(user);
        });
        h.put(V + "/account/password/getVeriCode", r -> {
            String account = required(r, "account");
            registered(account);
            return send(account);
        });
        h.put(V + "/account/password/checkVeriCode", r -> check(required(r, "account"), r.get("code")));
        h.put(V + "/account/password/setPassword", r -> {
            String account = required(r, "account");
            JsonObject user = registered(account);
            checkRandom(account, r.get("random"));
            user.addProperty("password", required(r, "password"));
            return "";
        });
        h.put(V + "/account/password/update", r -> {
            JsonObject user = server.session(r).user;
            checkPassword(user, r.get("oldPassword"));
            user.addProperty("password", required(r, "password"));
            return "";
        });
        h.put(V + "/account/password/setPwd", r -> {
            server.session(r).user.addProperty("password", required(r, "password"));
            return "";
        });
        h.put(V + "/account/bind/getVeriCode", r -> {
            String account = required(r, "account");
            if (find(account) != null) {
                throw new Fail(CloudServer.REGISTERED, "account already bound");
            }
            return send(account);
        });
        h.put(V + "/account/bind/setAccount", r -> {
            JsonObject user = server.session(r).user;
            String account = required(r, "account");
            check(account, r.get("code"));
            user.addProperty(account.contains("@") ? "email" : "phone", account);
            if (r.get("password") != null) {
                user.addProperty("password", r.get("password"));
            }
            return "";
        });
        h.put(V + "/account/bind/checkPassword", r -> {
            checkPassword(server.session(r).user, r.get("password"));
            return "";
        });
        h.put(SCAN_QR_CODE, r -> {
            server.session(r);
            qr(r.path.substring(SCAN_QR_CODE.length() + 1), "new", "scanned");
            return "";
        });
        h.put(V + "/account/scanLogin/login", r -> {
            server.session(r);
            qr(r.get("uuid"), "scanned", "confirmed");
            return "";
        });
        h.put(V + "/app/env/location", r -> server.seed.getAsJsonObject("ipLocations").get("127.0.0.1"));
        h.put(V + "/app/env/appAreaJsonFile/get/appJsonFile", r -> {
            JsonObject file = new JsonObject();
            file.addProperty("fileUrl", server.url() + "/files/area.json");
            file.add("fileVersion", area.get("fileVersion"));
            file.addProperty("isForeign", 0);
            JsonArray list = new JsonArray();
            list.add(file);
            return list;
        });
        h.put(V + "/app/imei/add", r -> {
            imeis.add(required(r, "imei"));
            return server.seed.get("strategy");
        });
        h.put(V + "/app/strategy/get", r -> {
            required(r, "appKey");
            return server.seed.get("strategy");
        });
        h.put(V + "/user/get", r -> view(server.session(r).user));
        h.put(V + "/user/update", r -> {
            JsonObject user = server.session(r).user;
            for (String field : PROFILE) {
                if (r.get(field) != null && !field.equals("avatar")) {
                    user.addProperty(field, r.get(field));
                }
            }
            return "";
        });
        h.put(V + "/user/uploadAvatar", r -> {
            JsonObject user = server.session(r).user;
            byte[] avatar = r.files.get("avatar");
            if (avatar == null) {
                throw new Fail(CloudServer.REJECTED, "avatar missing");
            }
            String name = "avatar/" + user.get("userId").getAsString() + "-" + UUID.randomUUID() + ".png";
            server.files.put(name, avatar);
            user.addProperty("avatar", server.url() + "/files/" + name);
            return user.get("avatar").getAsString();
        });
        h.put(V + "/user/third/queryAccount", r -> {
            JsonObject user = third(required(r, "thirdId"), required(r, "type"));
            if (user == null) {
                throw new Fail(CloudServer.THIRD_NOT_BOUND, "third-party account not bound");
            }
            return login(user);
        });
        h.put(V + "/user/third/login", this::thirdLogin);
        h.put(V + "/user/third/listBind", r -> {
            JsonObject user = server.session(r).user;
            JsonArray list = new JsonArray();
            bound(list, 6, user.get("phone"));
            bound(list, 7, user.get("email"));
            for (JsonElement t : user.getAsJsonArray("thirds")) {
                bound(list, t.getAsJsonObject().get("type").getAsInt(), t.getAsJsonObject().get("thirdId"));
            }
            return list;
        });
        h.put(V + "/device/getBind", r -> server.session(r).user.get("devices"));
        h.put(V + "/push/bind", r -> {
            JsonObject binding = new JsonObject();
            binding.add("userId", server.session(r).user.get("userId"));
            for (String field : new String[]{"deviceId", "channelId", "deviceType", "pushPattern", "keyVersion"}) {
                binding.addProperty(field, r.get(field));
            }
            pushBindings.put(required(r, "deviceId"), binding);
            return "";
        });
        h.put(V + "/push/unbind", r -> {
            server.session(r);
            pushBindings.remove(required(r, "deviceId"));
            return "";
        });
    }

    // ---- accounts -------------------------------------------------------------------------------

    JsonObject find(String account) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (account != null && !account.isEmpty()
                    && (account.equals(string(u, "phone")) || account.equals(string(u, "email")))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject registered(String account) throws Fail {
        JsonObject user = find(account);
        if (user == null) {
            throw new Fail(CloudServer.NOT_REGISTERED, "account not registered");
        }
        return user;
    }

    private Object login(Received r) throws Fail {
        JsonObject user = registered(required(r, "account"));
        if (string(user, "password") == null
                || !CloudServer.md5(string(user, "password") + server.appSecret).equalsIgnoreCase(r.get("password"))) {
            throw new Fail(CloudServer.WRONG_PASSWORD, "wrong password");
        }
        return login(user);
    }

    /** Logs the user in: AuthModel with loginCount = earlier logins (0 the first time). */
    private JsonObject login(JsonObject user) {
        JsonObject auth = server.auth(server.login(user));
        user.addProperty("loginCount", auth.get("loginCount").getAsInt() + 1);
        return auth;
    }

    private void checkPassword(JsonObject user, String md5) throws Fail {
        if (string(user, "password") == null || !string(user, "password").equalsIgnoreCase(md5)) {
            throw new Fail(CloudServer.WRONG_PASSWORD, "wrong password");
        }
    }

    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(nextUserId++));
        user.addProperty("userName", "");
        user.addProperty("avatar", "");
        user.addProperty("sex", "0");
        user.addProperty("birthday", "1899-01-01");
        user.addProperty("weight", "0");
        user.addProperty("height", "0");
        user.addProperty("city", "");
        user.add("thirds", new JsonArray());
        user.add("devices", new JsonArray());
        users.add(user);
        return user;
    }

    /** HetUserInfoBean as user/get gives it: no password, isSetPwd "1" or "0". */
    private JsonObject view(JsonObject user) {
        JsonObject v = new JsonObject();
        for (String field : new String[]{"userId", "userName", "avatar", "sex", "birthday", "weight", "height",
                "city", "phone", "email"}) {
            v.add(field, user.get(field));
        }
        v.addProperty("isSetPwd", string(user, "password") == null ? "0" : "1");
        JsonArray thirds = user.getAsJsonArray("thirds");
        if (thirds.size() > 0) {
            v.add("type", thirds.get(0).getAsJsonObject().get("type"));
            v.add("thirdId", thirds.get(0).getAsJsonObject().get("thirdId"));
        }
        return v;
    }

    // ---- verification codes -----------------------------------------------------------------------

    /** Sends a new 6-digit code to the account; "" means sent. */
    private String send(String account) {
        // The code is only stored in this in-memory map and is never delivered to the phone or
        // mailbox, unlike a real verification service, which sends it to the account; codeSentTo
        // is the one way to read it back.
        codes.put(account, new String[]{String.format("%06d", random.nextInt(1000000)), null, null});
        return "";
    }

    String codeSentTo(String account) {
        return codes.containsKey(account) ? codes.get(account)[0] : null;
    }

    /** Checks a code once: right -> a random code for the next step; wrong -> 100021301; none or used -> 100021304. */
    private String check(String account, String code) throws Fail {
        String[] c = codes.get(account);
        if (c == null || c[2] != null) {
            throw new Fail(CloudServer.CODE_STATE, "no code to check, get a new one");
        }
        if (!c[0].equals(code)) {
            throw new Fail(CloudServer.CODE_WRONG, "verification code wrong");
        }
        c[2] = "used";
        c[1] = UUID.randomUUID().toString().replace("-", "");
        return c[1];
    }

    private void checkRandom(String account, String randomCode) throws Fail {
        String[] c = codes.get(account);
        if (c == null || c[1] == null || !c[1].equals(randomCode)) {
            throw new Fail(CloudServer.CODE_STATE, "verify the code first");
        }
        codes.remove(account);
    }

    // ---- third-party accounts and QR logins --------------------------------------------------------

    private JsonObject third(String thirdId, String type) {
        for (JsonElement e : users) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("thirds")) {
                if (thirdId.equals(string(t.getAsJsonObject(), "thirdId")) && type.equals(string(t.getAsJsonObject(), "type"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Logs a third-party account in. With phone and randomCode (a checked code) it is bound to the
     * phone's user, or to a new user with that phone. first = 1 when the user existed before (the
     * client then finishes the login), 0 for a new user (the client asks for the profile).
     */
    private Object thirdLogin(Received r) throws Fail {
        String thirdId = required(r, "thirdId");
        String type = required(r, "type");
        JsonObject user = third(thirdId, type);
        String phone = r.get("phone");
        if (user == null && phone != null && !phone.isEmpty()) {
            checkRandom(phone, r.get("randomCode"));
            user = find(phone);
        }
        boolean existed = user != null;
        if (user == null) {
            user = newUser();
            if (phone != null && !phone.isEmpty()) {
                user.addProperty("phone", phone);
            }
            for (String field : PROFILE) {
                if (r.get(field) != null) {
                    user.addProperty(field, r.get(field));
                }
            }
        }
        if (third(thirdId, type) == null) {
            JsonObject t = new JsonObject();
            t.addProperty("type", type);
            t.addProperty("thirdId", thirdId);
            user.getAsJsonArray("thirds").add(t);
        }
        JsonObject auth = login(user);
        auth.addProperty("first", existed ? 1 : 0);
        return auth;
    }

    JsonObject pushBinding(String deviceId) {
        return pushBindings.get(deviceId);
    }

    String newQrCode() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        qrCodes.put(uuid, "new");
        return uuid;
    }

    String qrState(String uuid) {
        return qrCodes.get(uuid);
    }

    private void qr(String uuid, String from, String to) throws Fail {
        if (!from.equals(qrCodes.get(uuid))) {
            throw new Fail(CloudServer.REJECTED, "QR code unknown or expired");
        }
        qrCodes.put(uuid, to);
    }

    private static void bound(JsonArray list, int type, JsonElement name) {
        if (name != null && !name.isJsonNull() && !name.getAsString().isEmpty()) {
            JsonObject b = new JsonObject();
            b.addProperty("type", type);
            b.add("name", name);
            list.add(b);
        }
    }

    static String string(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
