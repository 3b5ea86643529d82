package com.calsalio.thirdlogin.biz;

import static org.junit.Assert.assertEquals;

import com.calsalio.basic.TestCloud;
import com.calsalio.cloud.CloudServer;
import com.calsalio.thirdlogin.WeiXinLogin;
import com.calsalio.thirdlogin.callback.AbsAPICallback;
import com.calsalio.thirdlogin.constant.HetThirdLoginConstant;
import com.calsalio.thirdlogin.model.WXAuthModel;
import com.calsalio.thirdlogin.model.exception.ApiException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class HetThirdLoginApiTest {
    @Rule
    public final TestCloud cloud = new TestCloud();
    private final HetThirdLoginApi api = HetThirdLoginApi.getInstance();

    @Before
    public void pointAtTheStandIn() {
        HetThirdLoginConstant.WX_SERVER = cloud.server.url();
        HetThirdLoginConstant.SINA_SERVER = cloud.server.url();
    }

    @Test
    public void platformCallsCarryOnlyThePlatformsOwnParameters() {
        WXAuthModel auth = (WXAuthModel) outcome(api.accessToken(WeiXinLogin.WEIXIN_LOGIN_AUTH, "wx-app", "wx-secret",
                cloud.server.weChatCode("wx-union-1"), HetThirdLoginConstant.WX_GRANT_TYPE, null, null));
        outcome(api.userInfo(WeiXinLogin.WEIXIN_USER_INFO, auth.getAccess_token(), auth.getOpenid(), null, null, null));
        outcome(api.getSinaUserInfo("", "weibo-token", "weibo-uid", null, null));

        assertEquals(map("appid", "wx-app", "secret", "wx-secret", "code", "*", "grant_type", "authorization_code"),
                sent("/sns/oauth2/access_token"));
        assertEquals(map("access_token", auth.getAccess_token(), "openid", auth.getOpenid(), "lang", "zh_CN"),
                sent("/sns/userinfo"));
        assertEquals(map("access_token", "weibo-token", "uid", "weibo-uid"), sent("/2/users/show.json"));
    }

    @Test
    public void platformErrorAnswersReachTheCallerWithTheirCodes() {
        ApiException weChat = (ApiException) outcome(api.userInfo("", "no-such-token", "openid", null, null, null));
        ApiException weibo = (ApiException) outcome(api.getSinaUserInfo("", "", "weibo-uid", null, null));
        List<Object> codes = Arrays.asList(weChat.getCode(), weChat.getMsg(), weibo.getCode(), weibo.getMsg());
        assertEquals(Arrays.asList(40001, "invalid credential, access_token is invalid or not latest", 21301, "auth faild!"), codes);
    }

    /** What the call's AbsAPICallback gets: the answer, or the ApiException. */
    private static Object outcome(Observable<?> call) {
        AtomicReference<Object> got = new AtomicReference<>();
        call.subscribe(new AbsAPICallback<Object>() {
            @Override
            protected void onError(ApiException e) {
                got.set(e);
            }

            @Override
            public void onNext(Object o) {
                got.set(o);
            }
        });
        TestCloud.idleUntil(() -> got.get() != null);
        return got.get();
    }

    /** The parameters the stand-in got on this path; a code is shown as "*". */
    private Map<String, String> sent(String path) {
        CloudServer.Received r = cloud.server.lastRequest(path);
        Map<String, String> params = new HashMap<>(r.params);
        params.replace("code", "*");
        return params;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }
}
