/*
 * Checks the fields HetParamsMerge adds and the MD5 sign it computes, using a fixed app id,
 * secret, host, token and timestamp. The signed text is the method, scheme, host and path, then
 * the sorted fields as key=value joined by &, then & and the secret. GET is used for signget or
 * for a path registered with AppNetDelegate.setGetApi, and http is used under isHttps(false).
 * Otherwise the sign uses POST over https.
 */
package com.calsalio.basic.data.api.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.AppNetDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.TreeMap;

/** HetParamsMerge: the fields added to a request and the sign over them. */
@RunWith(RobolectricTestRunner.class)
public class SigningTest {
    private static final String SECRET = "s3cret";

    @Before
    public void credentials() {
        AppDelegate.setAppIdInfo("7", SECRET);
        AppDelegate.setHost("127.0.0.1:8443");
        TokenManager.getInstance().getMemoryAuthModel().setAccessToken("tok");
        // A fixed timestamp makes the sign reproducible; it is cleared after each test so it does
        // not carry into others.
        TokenManager.getInstance().setTimestamp(1_700_000_000_000L);
    }

    @After
    public void clock() {
        TokenManager.getInstance().setTimestamp(null);
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, d) reads the digest as positive, and %032x pads leading zeros up to 32 hex
        // digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void postSignCoversTheSortedFieldsWithAppIdTokenAndTimestamp() throws Exception {
        // b is added before a, but the map is sorted, so a comes first in the signed text.
        TreeMap<String, String> p = new HetParamsMerge().add("b", "2").add("a", "1").setPath("/v1/x")
                .accessToken(true).timeStamp(true).getParams();
        String ts = String.valueOf(TokenManager.getInstance().getTimestamp());
        assertEquals("7", p.get("appId"));
        assertEquals("tok", p.get("accessToken"));
        assertEquals(ts, p.get("timestamp"));
        // The keys sort as a, accessToken, appId, b, timestamp: "a" is a prefix of "accessToken",
        // and 'c' comes before 'p'.
        assertEquals(md5("POSThttps://127.0.0.1:8443/v1/xa=1&accessToken=tok&appId=7&b=2&timestamp=" + ts + "&" + SECRET),
                p.get("sign"));
    }

    @Test
    public void methodAndSchemeOfTheSignFollowTheRequest() throws Exception {
        TreeMap<String, String> get = new HetParamsMerge().setPath("/v1/g").signget(true).getParams();
        assertEquals(md5("GEThttps://127.0.0.1:8443/v1/gappId=7&" + SECRET), get.get("sign"));
        // Without accessToken(true) no token field is added, so only appId is signed.
        assertFalse(get.containsKey("accessToken"));

        TreeMap<String, String> http = new HetParamsMerge().setPath("/v1/h").isHttps(false).getParams();
        assertEquals(md5("POSThttp://127.0.0.1:8443/v1/happId=7&" + SECRET), http.get("sign"));

        AppNetDelegate.setGetApi("/v1/q");
        // Registering the path makes a plain sign(true) use GET.
        TreeMap<String, String> chosen = new HetParamsMerge().setPath("/v1/q").sign(true).getParams();
        assertEquals(md5("GEThttps://127.0.0.1:8443/v1/qappId=7&" + SECRET), chosen.get("sign"));
    }
}
