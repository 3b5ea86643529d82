/*
 * Follows a first sign-in through a third-party account the server has no user for: the login
 * screen hands over to the bind screen, the phone is bound with a code, and the profile screen
 * follows. bindAfterFirstLogin carries both tests up to that point. The first test checks the user
 * the server created and the SDK session. The second fills the profile, uploads an avatar through
 * the pick-and-crop flow, and checks what the server stored. Pickers and sheets are driven through
 * LoginUi helpers, and the tests wait with TestCloud.idleUntil because each step finishes only
 * after the server answers.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import static com.calsalio.hetloginuisdk.LoginUi.click;
import static com.calsalio.hetloginuisdk.LoginUi.next;
import static com.calsalio.hetloginuisdk.LoginUi.pick;
import static com.calsalio.hetloginuisdk.LoginUi.returnResult;
import static com.calsalio.hetloginuisdk.LoginUi.sheet;
import static com.calsalio.hetloginuisdk.LoginUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.calsalio.basic.TestCloud;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.hetloginuisdk.LoginUi;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.library.login.ob.LoginObserver;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A first third-party login: the phone bound with a code, then the profile completed. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {
    @Rule
    public final LoginUi.Cloud cloud = new LoginUi.Cloud();

    /**
     * Signs in with QQ (its stand-in agrees; this app's configuration hides QQ's button, whose
     * sign-in runs as WeChat's and Weibo's do) as an account the server doesn't know, and binds
     * the phone with the code sent to it. Returns the bind screen once it has started the next.
     */
    private BindAccountActivity bindAfterFirstLogin(String phone) {
        Activity host = LoginUi.host();
        LoginUi.sdk().startHetLoginActivity(host, null);
        HetLoginActivity login = next(host);
        click(login, R.id.iv_third_qq);
        // The login screen finishes before the bind screen is taken from it, so the third-party
        // sign-in has gone through by then.
        TestCloud.idleUntil(login::isFinishing);
        BindAccountActivity bind = next(login);
        // The tips show the first-binding wording, not the change-of-phone one.
        assertEquals(bind.getString(R.string.first_bind_title), ((TextView) bind.findViewById(R.id.tv_bind_tips)).getText());
        cloud.bind(bind, phone);
        return bind;
    }

    @Test
    public void bindsThePhoneAfterAFirstThirdPartyLogin() {
        BindAccountActivity bind = bindAfterFirstLogin("13900000011");
        JsonObject user = cloud.server.user("13900000011");
        // The third-party binding is stored on the new user with type "3".
        assertEquals("3", user.getAsJsonArray("thirds").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("QQ user", user.get("userName").getAsString());
        // Binding completes the login: the SDK session is open and holds the bound phone.
        assertTrue(LoginUi.sdk().isLogin());
        assertEquals("13900000011", HetUserManager.getInstance().getUserModel().getPhone());
        assertEquals(SetPersonalInfoActivity.class.getName(),
                shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void completesTheProfileAfterAFirstLogin() throws Exception {
        // Collects each login announcement from here on; over binding and profile together,
        // exactly one must arrive.
        List<Object> heard = new ArrayList<>();
        LoginObserver.registerObserver(heard::add);
        SetPersonalInfoActivity profile = next(bindAfterFirstLogin("13900000012"));
        // The nickname field starts with the name the third-party sign-in gave.
        assertEquals("QQ user", ((TextView) profile.findViewById(R.id.et_nickName)).getText().toString());
        type(profile, R.id.et_nickName, "Xiao Hong");
        click(profile, R.id.iv_sex);
        // The sex picker's entry at index 1 is stored as "2", one above the index.
        pick(1);
        click(profile, R.id.iv_birthday);
        // The date picker takes indexes: the year as an offset from 1900, and the month and day
        // counted from zero, so each stored month and day is one above the index picked.
        pick(2000 - 1900, 2, 6);

        click(profile, R.id.frsco_photo);
        sheet(1); // the album
        Intent album = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The picked image is written to the cache so that the returned URI points at a file that
        // can be read.
        File picked = new File(profile.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), "the image picked".getBytes());
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        returnResult(profile, next(profile)); // the crop
        // The avatar uploads on its own before Finish is tapped, so the wait polls the stored
        // avatar until it is no longer empty.
        TestCloud.idleUntil(() -> !cloud.server.user("13900000012").get("avatar").getAsString().isEmpty());

        click(profile, R.id.btn_finish);
        TestCloud.idleUntil(profile::isFinishing);
        JsonObject user = cloud.server.user("13900000012");
        assertEquals("Xiao Hong", user.get("userName").getAsString());
        assertEquals("2", user.get("sex").getAsString());
        assertEquals("2000-3-7", user.get("birthday").getAsString());
        assertEquals("广东省-深圳市-南山区", user.get("city").getAsString()); // where the server places this machine
        // Finishing the profile adds no second announcement to the one the binding made.
        assertEquals(1, heard.size());
    }
}
