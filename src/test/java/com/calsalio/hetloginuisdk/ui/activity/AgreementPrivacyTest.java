/*
 * Checks the agreement and privacy screens: which local page the login screen's agreement link
 * loads for the current locale, what its query carries, and how the privacy screen records or
 * refuses consent. Links are tapped by firing the first ClickableSpan in a TextView's text. The
 * loaded URL is read from the WebView's shadow, and its query values are decoded as Base64 of
 * UTF-8. Agreeing stores a flag in shared preferences and finishes with the number passed at start
 * as the result code. Disagreeing kills the process and exits; the test catches the exit through a
 * SecurityManager that turns it into an exception.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import static com.calsalio.hetloginuisdk.LoginUi.click;
import static com.calsalio.hetloginuisdk.LoginUi.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.hetloginuisdk.LoginUi;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.ui.activity.privacy.HetH5PrivacyActivity;
import com.calsalio.hetloginuisdk.ui.activity.privacy.HetPrivacyActivity;
import com.calsalio.hetloginuisdk.ui.activity.user.UserWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Locale;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class AgreementPrivacyTest {
    @Rule
    public final LoginUi.Cloud cloud = new LoginUi.Cloud();

    private static void tapLink(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        // Only the first clickable span is fired, so a text with several links is reached at its
        // first one; onClick with the view runs what a tap would run.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
    }

    /** A parameter of the page's query, taken as the page's script takes it: Base64 of UTF-8. */
    private static String decoded(Uri page, String name) {
        // A pair matches by its name followed by '=', so looking up titleurl matches
        // "titleurl=..." but not a longer name that begins with it.
        for (String pair : page.getEncodedQuery().split("&")) {
            if (pair.startsWith(name + "=")) {
                // The value starts after the name and its '=', hence the offset of name.length() +
                // 1.
                return new String(Base64.decode(pair.substring(name.length() + 1), Base64.DEFAULT), StandardCharsets.UTF_8);
            }
        }
        // An AssertionError makes a missing parameter fail the test with the whole URL in its
        // message.
        throw new AssertionError(name + " missing in " + page);
    }

    /** The agreement page the screen opened, with its query. */
    private static Uri agreement(UserWebViewActivity screen) {
        // The WebView is taken as the first child of the webview container rather than found by an
        // id of its own.
        WebView web = (WebView) ((FrameLayout) screen.findViewById(R.id.webview)).getChildAt(0);
        return Uri.parse(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void showsTheUserAgreementFromItsAsset() throws Exception {
        Activity host = LoginUi.host();
        LoginUi.sdk().startHetLoginActivity(host, null);
        HetLoginActivity login = next(host);
        // The page chosen depends on the default locale, so the locale is saved here and restored
        // in the finally block; otherwise later tests in the same JVM would inherit it.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            tapLink(login.findViewById(R.id.tvSmsRegisterRead));
            UserWebViewActivity page = next(login);
            Uri url = agreement(page);
            // Clearing the query leaves only the asset path to compare, apart from the encoded
            // parameters.
            assertEquals("file:///android_asset/HETAgreement.html", url.buildUpon().clearQuery().build().toString());
            assertEquals(page.getString(R.string.app_name), decoded(url, "titleurl"));
            assertEquals(page.getString(R.string.het_common_company), decoded(url, "cmpnameUrl"));
            try (InputStream asset = page.getAssets().open("HETAgreement.html")) {
                // The \A delimiter makes Scanner return the whole asset as a single token, so the
                // check sees the full HTML.
                assertTrue(new Scanner(asset, "UTF-8").useDelimiter("\\A").next().contains("<script src=\"HETAgreement.js\">"));
            }
            // Opening and closing the script shows it is packaged, since open throws when the
            // asset is absent.
            page.getAssets().open("HETAgreement.js").close();
            page.onBackPressed();
            // Going back hands RESULT_OK to the login screen, not a cancel.
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

            // Under English, the link loads the page with the _en suffix.
            Locale.setDefault(Locale.ENGLISH);
            tapLink(login.findViewById(R.id.tvSmsRegisterRead));
            assertTrue(agreement(next(login)).toString().startsWith("file:///android_asset/HETAgreement_en.html?"));
            login.getAssets().open("HETAgreement_en.html").close();
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void agreeingToThePrivacyPolicyIsKeptAndReported() {
        Activity host = LoginUi.host();
        // The two strings fill the policy page's company and title parameters, and 7 comes back as
        // the result code when the user agrees.
        HetPrivacyActivity.startHetPrivacyActivity(host, "Example Co", "Canteen", 7);
        HetPrivacyActivity privacy = next(host);
        String app = privacy.getString(R.string.app_name);
        assertTrue(((TextView) privacy.findViewById(R.id.tv_privacy)).getText().toString().contains(app));

        tapLink(privacy.findViewById(R.id.tv_privacy_policy));
        HetH5PrivacyActivity policy = next(privacy);
        // Here the WebView is found directly by its id, unlike the agreement screen's container.
        Uri page = Uri.parse(shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Example Co", decoded(page, "cmpnameUrl"));
        assertEquals("Canteen", decoded(page, "titleurl"));

        privacy.onBackPressed();
        // Back is ignored, so the screen closes only through one of its two buttons.
        assertTrue(!privacy.isFinishing());
        click(privacy, R.id.btn_privacy_agree);
        assertTrue(privacy.isFinishing());
        assertEquals(7, shadowOf(privacy).getResultCode());
        // Agreeing is kept in shared preferences under is_privacy_policy_agreed.
        assertTrue(SharePreferencesUtil.getBoolean(privacy, "is_privacy_policy_agreed"));
    }

    @Test
    public void disagreeingClosesTheApp() {
        Activity host = LoginUi.host();
        // This form takes only the number that becomes the result code.
        HetPrivacyActivity.startHetPrivacyActivity(host, 7);
        HetPrivacyActivity privacy = next(host);
        SecurityManager before = System.getSecurityManager();
        // Replacing the SecurityManager turns System.exit into a SecurityException that carries
        // the status, so the JVM running the tests keeps going; checkPermission is emptied so that
        // installing and later restoring managers is not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            click(privacy, R.id.btn_privacy_disagree);
            fail("the app did not exit");
        } catch (SecurityException e) {
            // Status 0 is the ordinary exit status.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the earlier manager keeps the exit trap from reaching other tests.
            System.setSecurityManager(before);
        }
        assertTrue(privacy.isFinishing());
        // ShadowProcess records the kill of the current pid instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Refusing leaves the consent flag unset.
        assertTrue(!SharePreferencesUtil.getBoolean(privacy, "is_privacy_policy_agreed"));
    }
}
