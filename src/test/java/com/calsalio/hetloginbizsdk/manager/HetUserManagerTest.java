/*
 * Tests HetUserManager against the server that the test uses from LoginBizCloud, with a login made
 * before each test. The first test fetches the user, renames it and uploads an avatar. Each
 * callback is a Result whose await() blocks for the answer, so every step finishes before the next
 * one starts. It checks the change on the server, in the in-memory model and in the ActiveAndroid
 * table. The second test saves push parameters, binds them and unbinds them, and polls the
 * server's binding record for each step.
 */
package com.calsalio.hetloginbizsdk.manager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.activeandroid.query.Select;
import com.calsalio.basic.TestCloud;
import com.calsalio.hetloginbizsdk.LoginBizCloud;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HetUserManagerTest extends LoginBizCloud {
    private Activity activity;
    private HetUserManager users;

    /**
     * Each test needs a token, because every call here is made for the logged-in account.
     */
    @Before
    public void logIn() {
        TestCloud.login(TestCloud.PASSWORD);
        activity = activity();
        users = HetUserManager.getInstance();
    }

    @Test
    public void userIsFetchedChangedAndGetsANewAvatar() throws Exception {
        Result<HetUserInfoBean> got = new Result<>();
        users.getUserInfo(activity, got);
        // "Li Ming" is the seeded account's name on the server.
        HetUserInfoBean user = got.await();
        assertEquals("Li Ming", user.getUserName());

        user.setUserName("Li Lei");
        Result<Object> changed = new Result<>();
        // The rename is confirmed in three places: the server record, getUserModel() and the
        // single row of the local HetUserInfoBean table.
        users.modifyPersonalInfo(activity, changed, user, 1);
        changed.await();
        assertEquals("Li Lei", server.user(TestCloud.PHONE).get("userName").getAsString());
        assertEquals("Li Lei", users.getUserModel().getUserName());
        HetUserInfoBean row = new Select().from(HetUserInfoBean.class).executeSingle();
        assertEquals("Li Lei", row.getUserName());

        File photo = new File(activity.getCacheDir(), "me.png");
        // A small non-empty file that begins with the PNG signature bytes gives the upload some
        // content to send.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Result<Object> uploaded = new Result<>();
        users.uploadAvatar(activity, uploaded, photo, 2);
        // The callback's result is the new avatar URL, and both the server and the local model
        // must then hold it.
        String url = (String) uploaded.await();
        assertEquals(url, server.user(TestCloud.PHONE).get("avatar").getAsString());
        assertEquals(url, users.getUserModel().getAvatar());
        // The avatar update keeps the earlier rename in the local model instead of replacing the
        // name.
        assertEquals("Li Lei", users.getUserModel().getUserName());
    }

    @Test
    public void pushIsBoundToTheUserAndUnbound() {
        // pushBind sends what was saved here, so the order of these two calls matters; the server
        // keeps "0" as pushPattern.
        users.savePushParams("0", "device-1", "channel-1");
        users.pushBind(activity);
        TestCloud.idleUntil(() -> server.pushBinding("device-1") != null);
        JsonObject binding = server.pushBinding("device-1");
        assertEquals("10001", binding.get("userId").getAsString());
        assertEquals("0", binding.get("pushPattern").getAsString());
        assertEquals("channel-1", binding.get("channelId").getAsString());

        users.pushUnbind(activity);
        // Unbinding removes the device's record, so the test polls until the lookup returns null.
        TestCloud.idleUntil(() -> server.pushBinding("device-1") == null);
    }
}
