/*
 * Checks the state that app initialisation leaves behind when run through the TestCloud rule. The
 * global host points at the rule's server, the application context is kept, and the OkHttp client
 * has 15-second connect and read timeouts. The loading listener is an HetProgressDlg and Fresco is
 * initialised. Finally the test waits for the GET that init sends to the server root.
 */
package com.calsalio.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.dlg.HetProgressDlg;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDelegateTest {
    @Rule
    public final TestCloud cloud = new TestCloud();

    /** init with a host and credentials: client, loading dialog, Fresco, and the server time asked over TLS. */
    @Test
    public void initSetsUpTheHttpStackOnTheGivenHost() throws Exception {
        assertEquals("https://" + cloud.server.host(), AppGlobalHost.getHost());
        assertSame(RuntimeEnvironment.getApplication(), AppNetDelegate.getAppContext());
        assertEquals(15_000, OkHttpManager.getClient().connectTimeoutMillis());
        assertEquals(15_000, OkHttpManager.getClient().readTimeoutMillis());
        assertTrue(OkHttpManager.getLoadingListener() instanceof HetProgressDlg);
        assertTrue(Fresco.hasBeenInitialized());
        // That request is sent asynchronously, so the main looper is run until the server has
        // recorded it.
        TestCloud.idleUntil(() -> cloud.server.lastRequest("/") != null);
        assertEquals("GET", cloud.server.lastRequest("/").method);
    }
}
