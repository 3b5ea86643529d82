/*
 * Exercises the HTTP stack end to end against the TestCloud rule's server. It covers signed POST
 * and GET through HeTHttpApi and Retrofit services, and resending after a timestamp error, an
 * expired token or a bad signature. It also covers query encoding that survives those resends,
 * multipart uploads, error answers turned into ApiException, a token kept across a new
 * TokenManager, and the two ways a login is dropped. Most tests first log in with TestCloud.login,
 * which leaves the AuthModel in TokenManager. The server's recorded requests show what was
 * actually sent.
 */
package com.calsalio.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calsalio.basic.base.RxBus;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.constact.ComParamContact;
import com.calsalio.basic.data.api.login.LoginService;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.UserLoginStatusManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.api.utils.Api;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.http.HeTHttpApi;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.cloud.CloudServer;
import com.calsalio.library.login.ob.LoginObserver;
import com.calsalio.library.login.ob.LoginState;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private static final String USER_GET = "/v1/user/get";
    private static final String UPLOAD = "/v1/user/uploadAvatar";
    /**
     * Holds &, =, %, a space and +, so any encoding slip in a sent or resent query shows as a
     * changed value.
     */
    private static final String NOTE = "a&b=50% 1+1";
    @Rule
    public final TestCloud cloud = new TestCloud();


    private LoginService loginService() {
        return RetrofitManager.getRetrofit(null).create(LoginService.class);
    }

    private AuthModel login() {
        return TestCloud.login(TestCloud.PASSWORD);
    }

    private String userName() {
        // Goes through Api's user call, so token, signing and any resend all come from the
        // library; the data is read as a raw Map.
        return (String) ((Map) TestCloud.await(Api.getInstance().get()).getData()).get("userName");
    }

    /** A signed GET with an extra field "note" = NOTE; returns what the server got for it, once the user is answered. */
    private String getWithNote() {
        // HetParamsMerge gathers the note together with the path, signing, token and timestamp
        // settings into one params map for the GET.
        ApiResult<Map<String, String>> user = TestCloud.await(new HeTHttpApi().get(AppGlobalHost.getHost(), USER_GET,
                new HetParamsMerge().add("note", NOTE).setPath(USER_GET).signget(true).accessToken(true).timeStamp(true).getParams(),
                new TypeToken<ApiResult<Map<String, String>>>() {
                }.getType()));
        assertEquals("Li Ming", user.getData().get("userName"));
        // The note as the server decoded it from the last request to USER_GET.
        return cloud.server.lastRequest(USER_GET).get("note");
    }

    @Test
    public void heTHttpApiSignedPostAndGet() {
        HeTHttpApi api = new HeTHttpApi();
        // The library stores the login answer itself, as the next check shows by finding the same
        // access token in TokenManager.
        AuthModel auth = TestCloud.await(api.post(AppGlobalHost.getHost(), ComParamContact.Login.PATH,
                TestCloud.loginParams(ComParamContact.Login.PATH, TestCloud.PASSWORD), AuthModel.class));
        assertEquals(auth.getAccessToken(), TokenManager.getInstance().getAuthModel().getAccessToken());
        ApiResult<Map<String, String>> user = TestCloud.await(api.get(AppGlobalHost.getHost(), USER_GET,
                new HetParamsMerge().setPath(USER_GET).signget(true).accessToken(true).timeStamp(true).getParams(),
                new TypeToken<ApiResult<Map<String, String>>>() {
                }.getType()));
        assertEquals("Li Ming", user.getData().get("userName"));
        assertEquals("GET", cloud.server.lastRequest(USER_GET).method);
    }

    @Test
    public void retrofitServiceSignedPostAndGet() {
        AuthModel auth = login();
        assertEquals(auth.getAccessToken(), TokenManager.getInstance().getAuthModel().getAccessToken());
        assertEquals("POST", cloud.server.lastRequest(ComParamContact.Login.PATH).method);
        assertEquals("Li Ming", userName());
        // The Retrofit GET carried the newly issued token as its accessToken query value.
        assertEquals(auth.getAccessToken(), cloud.server.lastRequest(USER_GET).get("accessToken"));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestResent() {
        AuthModel old = login();
        // Every token issued so far is now rejected, so the next call has to refresh before it can
        // succeed.
        cloud.server.expireAccessTokens();
        assertEquals("Li Ming", userName());
        String fresh = TokenManager.getInstance().getAuthModel().getAccessToken();
        assertNotEquals(old.getAccessToken(), fresh);
        // The refresh call sent the refresh token from the first login, and the resent GET carried
        // the new access token.
        assertEquals(old.getRefreshToken(), cloud.server.lastRequest(CloudServer.REFRESH_TOKEN_PATH).get("refreshToken"));
        assertEquals(fresh, cloud.server.lastRequest(USER_GET).get("accessToken"));
    }

    @Test
    public void timestampErrorIsCorrectedAndTheRequestResent() throws Exception {
        // The server clock is moved an hour ahead only after init's root request has been seen.
        TestCloud.idleUntil(() -> cloud.server.lastRequest("/") != null);
        Thread.sleep(200);
        cloud.server.setClockOffset(60 * 60 * 1000L);
        assertNotNull(login());
        // Exactly two login posts: the first fails on its timestamp, and the second goes out with
        // the corrected one.
        assertEquals(2, cloud.server.requests().stream().filter(r -> r.path.equals(ComParamContact.Login.PATH)).count());
        // The corrected timestamp is within a minute of the server's clock, and that value is what
        // the resent login carried.
        assertTrue(Math.abs(TokenManager.getInstance().getTimestamp() - cloud.server.now()) < 60_000);
        assertEquals(String.valueOf(TokenManager.getInstance().getTimestamp()),
                cloud.server.lastRequest(ComParamContact.Login.PATH).get("timestamp"));
    }

    @Test
    public void badSignIsSignedAgainAndResent() {
        login();
        // Only the next request gets the sign error, so the user call has to succeed on its
        // resend.
        cloud.server.failNext(CloudServer.SIGN_ERROR);
        assertEquals("Li Ming", userName());
    }

    @Test
    public void encodedQueryValuesArriveIntact() {
        login();
        assertEquals(NOTE, getWithNote());
    }

    @Test
    public void resentGetKeepsEncodedQueryValues() {
        login();
        // Each error kind in turn forces a resend of the GET, and the note must arrive unchanged
        // every time.
        for (int code : new int[]{CloudServer.TIMESTAMP_ERROR, CloudServer.TOKEN_EXPIRED, CloudServer.SIGN_ERROR}) {
            cloud.server.failNext(code);
            assertEquals(NOTE, getWithNote());
        }
    }

    @Test
    public void resentUploadStaysFormData() throws Exception {
        login();
        cloud.server.failNext(CloudServer.TIMESTAMP_ERROR);
        // Returns the parsed result directly rather than an observable, so the code can be checked
        // right away.
        ApiResult<String> uploaded = new HeTHttpApi().postFileSync(AppGlobalHost.getHost(), UPLOAD,
                new HetParamsMerge().addBytes("avatar", new byte[]{1, 2, 3}).setPath(UPLOAD).accessToken(true).timeStamp(true).buildParts(),
                new TypeToken<ApiResult<String>>() {
                }.getType());
        assertEquals(CloudServer.OK, uploaded.getCode());
        // The resent upload must still be sent as multipart form data.
        assertTrue(cloud.server.lastRequest(UPLOAD).header("Content-Type").startsWith("multipart/form-data;"));
    }

    @Test
    public void serverErrorBecomesApiExceptionWithItsCode() {
        // The wrong password reaches the caller as an ApiException carrying the server's code and
        // message, delivered through the io-to-main schedulers.
        Throwable e = TestCloud.awaitError(loginService().login(ComParamContact.Login.PATH,
                TestCloud.loginParams(ComParamContact.Login.PATH, "wrong")).compose(RxSchedulers._io_main()));
        assertEquals(CloudServer.WRONG_PASSWORD, ((ApiException) e).getCode());
        assertEquals("wrong password", e.getMessage());
    }

    /** An answer without "data" (the platform's own error JSON) to a call for a plain class. */
    @Test
    public void answerWithoutDataBecomesApiException() {
        Throwable e = TestCloud.awaitError(new HeTHttpApi().getUrl(AppGlobalHost.getHost() + "/sns/userinfo", Map.class));
        // Parsing the platform's own JSON as a Map fails, and the error carries the JSON parse
        // code.
        assertEquals(ApiException.JSON_PARSE_ERROR_CODE, ((ApiException) e).getCode());
    }

    @Test
    public void tokenIsKeptAcrossARestart() throws Exception {
        String token = login().getAccessToken();
        // Clearing the singleton by reflection makes getInstance build a new manager, which must
        // read the login back from storage.
        Field instance = TokenManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertTrue(TokenManager.getInstance().isLogin());
        assertEquals(token, TokenManager.getInstance().getAuthModel().getAccessToken());
    }

    /** The service logs the account out: "loginout" is posted, the token dropped, observers told. */
    @Test
    public void forcedLogoutClearsTheLogin() {
        login();
        AtomicReference<Object> message = new AtomicReference<>();
        AtomicReference<LoginState> state = new AtomicReference<>();
        // Registered with the test class as its tag, so the clear below removes only this test's
        // subscription.
        RxBus.getInstance().register("loginout", message::set, HttpTest.class);
        LoginObserver.registerObserver(state::set);
        cloud.server.forceLogout(TestCloud.PHONE);
        // The user call fails once the server has logged the phone out; the error itself is not
        // examined.
        TestCloud.awaitError(Api.getInstance().get().compose(RxSchedulers.apply_io_main()));
        // The loginout post arrives later on the main looper, so it is awaited separately.
        TestCloud.idleUntil(() -> message.get() != null);
        RxBus.getInstance().clear(HttpTest.class);
        LoginObserver.clear();
        assertEquals(LoginState.LOGOUT, state.get());
        assertFalse(TokenManager.getInstance().isLogin());
    }

    /** Logged in again elsewhere: the watchdog's check gets 100021006 and the login is dropped. */
    @Test
    public void loginWatchdogDropsALoginTakenElsewhere() {
        AuthModel first = login();
        login();
        // The second login replaces the first on the server, and the first's auth is then put back
        // locally, so this client now holds a login taken over elsewhere.
        TokenManager.getInstance().setAuthModel(first);
        AtomicReference<Object> message = new AtomicReference<>();
        RxBus.getInstance().register("loginout", message::set, HttpTest.class);
        // Started with a 60 000 ms period; the test waits until the daemon's check has posted
        // loginout.
        UserLoginStatusManager.getInstance().startUserStatusDaemon(60_000);
        TestCloud.idleUntil(() -> message.get() != null);
        // Stopping the daemon and clearing the subscription before asserting keeps them from
        // running into later tests.
        UserLoginStatusManager.getInstance().onTerminate();
        RxBus.getInstance().clear(HttpTest.class);
        assertEquals("account logged in elsewhere", message.get());
        assertFalse(TokenManager.getInstance().isLogin());
    }
}
