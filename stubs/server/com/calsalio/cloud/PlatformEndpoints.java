/*
 * Part of the cloud server's stand-in (see CloudServer): the WeChat and Weibo web APIs that
 * thirdlogin calls (sign-in services, which are not rebuilt): WeChat's exchange of an authorisation
 * code for a token and its user info, and Weibo's user profile. They answer in the platforms' own
 * JSON, errors included ({"errcode", "errmsg"} and {"error_code", "error"}). The app reaches them
 * only when its setting (HetThirdLoginConstant.WX_SERVER and SINA_SERVER) points at this server.
 */
package com.calsalio.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.calsalio.cloud.CloudServer.Received;

class PlatformEndpoints {
    /** WeChat's one-time authorisation codes, each to the user's unionid; its access tokens, each to the openid. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    /** What WeChat hands the app once its user (this unionid) agrees to sign in: a one-time code. */
    String weChatCode(String unionid) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, unionid);
        return code;
    }

    /** The platform's answer to the request, or null when the path is none of theirs. */
    JsonObject answer(Received r) {
        JsonObject a = new JsonObject();
        switch (r.path) {
            case "/sns/oauth2/access_token":
                String unionid = codes.remove(String.valueOf(r.get("code")));
                if (unionid == null || empty(r.get("appid")) || empty(r.get("secret"))
                        || !"authorization_code".equals(r.get("grant_type"))) {
                    return error("errcode", 40029, "errmsg", "invalid code");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                // a user's openid differs from app to app: the app's prefix and the user's own part
                String openid = CloudServer.md5(r.get("appid")).substring(0, 6) + unionid;
                tokens.put(token, openid);
                a.addProperty("access_token", token);
                a.addProperty("expires_in", 7200);
                a.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
                a.addProperty("openid", openid);
                a.addProperty("scope", "snsapi_userinfo");
                a.addProperty("unionid", unionid);
                return a;
            case "/sns/userinfo":
                openid = tokens.get(String.valueOf(r.get("access_token")));
                if (openid == null || !openid.equals(r.get("openid"))) {
                    return error("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
                }
                unionid = openid.substring(6);
                a.addProperty("openid", r.get("openid"));
                a.addProperty("nickname", "WeChat " + unionid);
                a.addProperty("sex", 1);
                a.addProperty("province", "Guangdong");
                a.addProperty("city", "Shenzhen");
                a.addProperty("country", "CN");
                a.addProperty("headimgurl", "");
                a.add("privilege", new JsonArray());
                a.addProperty("unionid", unionid);
                return a;
            case "/2/users/show.json":
                if (empty(r.get("access_token")) || empty(r.get("uid"))) {
                    return error("error_code", 21301, "error", "auth faild!");
                }
                a.addProperty("idstr", r.get("uid"));
                a.addProperty("screen_name", "Weibo " + r.get("uid").substring(0, Math.min(8, r.get("uid").length())));
                a.addProperty("gender", "f");
                a.addProperty("province", "44");
                a.addProperty("city", "3");
                a.addProperty("profile_image_url", "");
                return a;
            default:
                return null;
        }
    }

    private static JsonObject error(String codeKey, int code, String msgKey, String msg) {
        JsonObject e = new JsonObject();
        e.addProperty(codeKey, code);
        e.addProperty(msgKey, msg);
        return e;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
