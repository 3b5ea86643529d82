/*
 * Checks that `JsBridgeImpl.invoke(object, method, args...)` becomes a `javascript:` URL loaded
 * into the WebView, read back from Robolectric's shadow as the last loaded URL. The args callback
 * formats each argument before it is joined into the call.
 */
package com.calsalio.library.hfive.js;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.calsalio.library.hfive.js.inter.OnArgsCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeImplTest {
    JsBridgeImpl bridge = new JsBridgeImpl();
    WebView webView;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        // The bridge needs an activity and a WebView before any `invoke`, so each test binds fresh
        // ones.
        bridge.setActivityAndWebview(activity, webView);
    }

    @Test
    public void aCallBecomesThePagesJavascript() {
        bridge.setOnArgsCallback(new OnArgsCallback() {
            @Override
            public Object onArgsDeal(Object arg) {
                // Quotes strings and leaves other values as they are: 36 stays `36` and "ok"
                // becomes `'ok'`.
                return arg instanceof String ? "'" + arg + "'" : arg;
            }
        });
        bridge.invoke("device", "onData", 36, "ok");
        assertEquals("javascript:device.onData(36,'ok')", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aCallWithoutArgumentsKeepsItsParentheses() {
        // No callback is set and no arguments are given, yet the call still ends with `()`.
        bridge.invoke("device", "refresh");
        assertEquals("javascript:device.refresh()", shadowOf(webView).getLastLoadedUrl());
    }
}
