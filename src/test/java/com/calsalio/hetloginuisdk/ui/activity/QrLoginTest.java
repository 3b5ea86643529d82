package com.calsalio.hetloginuisdk.ui.activity;

import static com.calsalio.hetloginuisdk.LoginUi.awaitToast;
import static com.calsalio.hetloginuisdk.LoginUi.click;
import static com.calsalio.hetloginuisdk.LoginUi.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.calsalio.basic.TestCloud;
import com.calsalio.hetloginuisdk.LoginUi;
import com.calsalio.hetloginuisdk.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** QR login: a code that a web page shows, scanned by the logged-in app and confirmed. */
@RunWith(RobolectricTestRunner.class)
public class QrLoginTest {
    @Rule
    public final LoginUi.Cloud cloud = new LoginUi.Cloud();

    @After
    public void cameraSeesNothing() {
        QRCodeView.SCANNED = null;
    }

    /** Logs in, then opens the scan screen with the camera seeing this text. */
    private HetQrLoginActivity scan(String text) {
        Activity host = LoginUi.host();
        LoginUi.login(host);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeView.SCANNED = text;
        LoginUi.sdk().startHetQrLoginActivity(host);
        return next(host);
    }

    @Test
    public void confirmsACodeFromThisHost() {
        String uuid = cloud.server.newQrCode();
        HetQrLoginActivity scan = scan(cloud.server.url() + "/qrlogin/" + uuid);
        TestCloud.idleUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals("scanned", cloud.server.qrState(uuid));
        HetQrLoginVerifyActivity verify = next(scan);
        click(verify, R.id.btn_qr_login);
        TestCloud.idleUntil(verify::isFinishing);
        assertEquals("confirmed", cloud.server.qrState(uuid));
        assertEquals(verify.getString(R.string.het_qr_scan_login_verify_success), LoginUi.toast());
    }

    @Test
    public void refusesACodeFromAnotherHost() {
        String uuid = cloud.server.newQrCode();
        HetQrLoginActivity scan = scan("https://elsewhere.example/qrlogin/" + uuid);
        awaitToast(scan.getString(R.string.het_qr_scan_net_error));
        assertTrue(scan.isFinishing());
        assertNull(shadowOf(scan).peekNextStartedActivity());
        assertEquals("new", cloud.server.qrState(uuid));
    }
}
