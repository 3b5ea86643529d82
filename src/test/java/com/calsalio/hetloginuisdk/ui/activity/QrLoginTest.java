/*
 * Tests the QR login flow against the fake cloud that the `cloud` rule provides; that cloud issues
 * QR codes and tracks each code's state. The `scan` helper logs in a host, grants the camera, sets
 * the text the scan screen's camera view will report through the static `QRCodeView.SCANNED`, and
 * opens the scan screen. The tests cover three things: the camera permission path, a code from the
 * server's own host going from "new" to "scanned" to "confirmed", and a code from another host
 * being refused with its state left at "new".
 */
package com.calsalio.hetloginuisdk.ui.activity;

import static com.calsalio.hetloginuisdk.LoginUi.awaitToast;
import static com.calsalio.hetloginuisdk.LoginUi.click;
import static com.calsalio.hetloginuisdk.LoginUi.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.calsalio.basic.TestCloud;
import com.calsalio.basic.utils.permissions.RxPermissions;
import com.calsalio.hetloginuisdk.LoginUi;
import com.calsalio.hetloginuisdk.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** QR login: a code that a web page shows, scanned by the logged-in app and confirmed. */
@RunWith(RobolectricTestRunner.class)
public class QrLoginTest {
    @Rule
    public final LoginUi.Cloud cloud = new LoginUi.Cloud();

    /**
     * `SCANNED` is static, so without this reset one test's scanned text would still be there for
     * the next test.
     */
    @After
    public void cameraSeesNothing() {
        QRCodeView.SCANNED = null;
    }

    /** Logs in, then opens the scan screen with the camera seeing this text. */
    private HetQrLoginActivity scan(String text) {
        Activity host = LoginUi.host();
        LoginUi.login(host);
        // Granting the camera up front lets `startHetQrLoginActivity` open the scanner directly,
        // so `next(host)` returns the scan screen and not a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeView.SCANNED = text;
        LoginUi.sdk().startHetQrLoginActivity(host);
        return next(host);
    }

    @Test
    public void asksForTheCameraAndOpensTheScannerOnlyWhenGranted() {
        Activity host = LoginUi.host();
        LoginUi.login(host);
        // The first pass denies the camera and the second grants it; the request activity must
        // finish either way, and the checks after the loop expect the denial's message.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            LoginUi.sdk().startHetQrLoginActivity(host);
            // Each start first opens the permission request activity, and building it from the
            // started intent lets the test answer that request.
            Intent asking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity ask = Robolectric.buildActivity(RxPermissions.ShadowActivity.class, asking).setup().get();
            ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
            // Answers as the system would, echoing the request code and permissions the activity
            // asked for.
            ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
            assertTrue(ask.isFinishing());
        }
        assertEquals(host.getString(R.string.het_login_photo_pression_error), LoginUi.toast());
        // Only the granted pass goes on to open the scanner.
        assertTrue(next(host) instanceof HetQrLoginActivity);
    }

    @Test
    public void confirmsACodeFromThisHost() {
        String uuid = cloud.server.newQrCode();
        HetQrLoginActivity scan = scan(cloud.server.url() + "/qrlogin/" + uuid);
        // Once the scan screen starts its next activity, the server has already marked the code
        // "scanned".
        TestCloud.idleUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals("scanned", cloud.server.qrState(uuid));
        HetQrLoginVerifyActivity verify = next(scan);
        click(verify, R.id.btn_qr_login);
        // The verify screen finishes only after the confirm request returns, so the server state
        // is read after that.
        TestCloud.idleUntil(verify::isFinishing);
        assertEquals("confirmed", cloud.server.qrState(uuid));
        assertEquals(verify.getString(R.string.het_qr_scan_login_verify_success), LoginUi.toast());
    }

    @Test
    public void refusesACodeFromAnotherHost() {
        String uuid = cloud.server.newQrCode();
        // The code is valid on the server, but the URL's host differs from the server's, so the
        // scan screen shows the network error, finishes without opening the verify screen, and
        // leaves the code at "new".
        HetQrLoginActivity scan = scan("https://elsewhere.example/qrlogin/" + uuid);
        awaitToast(scan.getString(R.string.het_qr_scan_net_error));
        assertTrue(scan.isFinishing());
        assertNull(shadowOf(scan).peekNextStartedActivity());
        assertEquals("new", cloud.server.qrState(uuid));
    }
}
