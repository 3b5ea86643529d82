/*
 * Drives the user centre screens end to end against the fake cloud, checking each change both in
 * the row on screen and in the user record the server stores. `centre()`, which `UserRulesTest`
 * also uses, logs in the seeded user, opens the centre and waits for the nickname row, since the
 * user loads after the screen opens. Server answers arrive later, so results are awaited with
 * `TestCloud.idleUntil` polling and not checked once. The tests also cover the country list with
 * its letter sidebar, and the avatar path through camera, crop, upload and save.
 */
package com.calsalio.hetloginuisdk.ui.activity.user;

import static com.calsalio.hetloginuisdk.LoginUi.click;
import static com.calsalio.hetloginuisdk.LoginUi.next;
import static com.calsalio.hetloginuisdk.LoginUi.pick;
import static com.calsalio.hetloginuisdk.LoginUi.returnResult;
import static com.calsalio.hetloginuisdk.LoginUi.row;
import static com.calsalio.hetloginuisdk.LoginUi.sheet;
import static com.calsalio.hetloginuisdk.LoginUi.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.basic.TestCloud;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.hetloginuisdk.LoginUi;
import com.calsalio.hetloginuisdk.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

/** The user centre: the user shown and each row changed, the country list, the avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    @Rule
    public final LoginUi.Cloud cloud = new LoginUi.Cloud();

    /**
     * The seeded user's record as the server now stores it, looked up by phone number.
     */
    private JsonObject user() {
        return cloud.server.user(LoginUi.PHONE);
    }

    /** The user centre of the seeded user, logged in with a password, once it shows the user. */
    static HetUserInfoActivity centre() {
        Activity host = LoginUi.host();
        LoginUi.login(host);
        LoginUi.sdk().startUserCenterActivity(host);
        HetUserInfoActivity centre = next(host);
        // Until the nickname shows, the rows still hold what they show before the user loads, so
        // asserting earlier would read the wrong values.
        TestCloud.idleUntil(() -> "Li Ming".equals(row(centre, R.id.itemview_nickname)));
        return centre;
    }

    @Test
    public void showsTheUserAndChangesEachRow() {
        HetUserInfoActivity centre = centre();
        assertEquals(centre.getString(R.string.set_person_info_sexmale), row(centre, R.id.itemview_sex));
        assertEquals("1990-01-01", row(centre, R.id.itemview_birthday));
        assertEquals("172cm", row(centre, R.id.itemview_height));
        assertEquals("广东省-深圳市-南山区", row(centre, R.id.itemview_location));

        click(centre, R.id.itemview_nickname);
        UserNicknameActivity nickname = next(centre);
        View save = nickname.findViewById(R.id.right_text);
        assertEquals(((View) save.getParent()).getWidth(), save.getRight()); // Save at the bar's right end
        type(nickname, R.id.et_set_nickname, "Li Hua");
        click(nickname, R.id.right_text);
        TestCloud.idleUntil(nickname::isFinishing);
        // The nickname screen finishes only after the save, so the server already has the new
        // name; the centre's row updates later and is awaited separately.
        assertEquals("Li Hua", user().get("userName").getAsString());
        TestCloud.idleUntil(() -> "Li Hua".equals(row(centre, R.id.itemview_nickname)));

        click(centre, R.id.itemview_sex);
        // Index 1 of the sex picker is the female option, which the server stores as "2".
        pick(1);
        // the sex row changes at once and the birthday row once the server's answer is back, so
        // each waits for both the row and the server
        TestCloud.idleUntil(() -> centre.getString(R.string.set_person_info_sexfemale).equals(row(centre, R.id.itemview_sex))
                && "2".equals(user().get("sex").getAsString()));

        click(centre, R.id.itemview_birthday);
        // Wheel indices: year 85 counts from 1900 to give 1985, month index 4 is May and day index
        // 2 is the 3rd, so the result is "1985-5-3" with no zero padding.
        pick(1985 - 1900, 4, 2);
        TestCloud.idleUntil(() -> "1985-5-3".equals(row(centre, R.id.itemview_birthday))
                && "1985-5-3".equals(user().get("birthday").getAsString()));

        click(centre, R.id.itemview_height);
        // The height wheel starts at 50, so index 130 is 180 cm; the weight wheel starts at 10, so
        // index 60 is 70 kg.
        pick(180 - 50);
        TestCloud.idleUntil(() -> "180cm".equals(row(centre, R.id.itemview_height)));
        click(centre, R.id.itemview_weight);
        pick(70 - 10);
        TestCloud.idleUntil(() -> "70kg".equals(row(centre, R.id.itemview_weight)));
        assertEquals("180", user().get("height").getAsString());
        // Weight is stored in grams, so 70 kg is kept as "70000", while height stays in
        // centimetres.
        assertEquals("70000", user().get("weight").getAsString());

        click(centre, R.id.itemview_location);
        UserLocationActivity location = next(centre);
        // Picking before the loading dialog closes would run against empty place lists.
        LoginUi.awaitDialogClosed(); // the place lists loaded
        click(location, R.id.itemview_location_pro_city);
        pick(1, 0, 1); // the server's area file: 广东省, 河南省
        // Indices 1, 0, 1 give 河南省, 安阳, 北关区; the server keeps the country before a colon, and the
        // row shows only the part after it.
        TestCloud.idleUntil(() -> "中国:河南省-安阳-北关区".equals(user().get("city").getAsString()));
        assertEquals("河南省-安阳-北关区", row(location, R.id.itemview_location_pro_city));
        // The centre's row is compared after trimming, so spaces around the text do not fail the
        // match.
        TestCloud.idleUntil(() -> row(centre, R.id.itemview_location).trim().equals("河南省-安阳-北关区"));
    }

    @Test
    public void picksACountryFromTheListThroughItsSidebar() {
        Activity host = LoginUi.host();
        LoginUi.login(host);
        // Opens the location screen directly, without going through the centre.
        UserLocationActivity.startUserLocationActivity(host);
        UserLocationActivity location = next(host);
        click(location, R.id.itemview_location_state);
        UserCountryActivity countries = next(location);
        RecyclerView list = countries.findViewById(R.id.rv_country_list);
        View sidebar = countries.findViewById(R.id.sidebar_country);
        TextView letter = countries.findViewById(R.id.tv_section_floating);

        // grouped by the first letter of their pinyin: a header opens each group after the first
        assertEquals(View.GONE, header(list, 1).getVisibility());
        assertEquals("D", header(list, 2).getText().toString());

        // the sections A D F H J M R T X Y Z: the sixth, M, opens at 美国, seventh in the list
        float y = sidebar.getHeight() * 5.5f / 11;
        sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        assertEquals("M", letter.getText().toString());
        // The floating letter overlay shows while the sidebar is pressed and hides again on
        // release.
        assertEquals(View.VISIBLE, countries.findViewById(R.id.rl_country).getVisibility());
        // Idling for a second lets the scroll posted to the main looper finish before the first
        // visible row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(6, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, y, 0));
        assertEquals(View.INVISIBLE, countries.findViewById(R.id.rl_country).getVisibility());

        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        // Tapping row 6 chooses 美国, and `returnResult` hands the country screen's result back to
        // the location screen.
        returnResult(location, countries);
        // With only a country chosen, the server stores it with an empty part after the colon.
        TestCloud.idleUntil(() -> "美国:".equals(user().get("city").getAsString()));
        click(location, R.id.itemview_location_pro_city);
        // The picker now lists the states of the chosen country, not Chinese provinces.
        pick(1); // the states of 美国
        TestCloud.idleUntil(() -> "美国:纽约州".equals(user().get("city").getAsString()));
        assertEquals("美国", row(location, R.id.itemview_location_state));
        assertEquals("纽约州", row(location, R.id.itemview_location_pro_city));
    }

    /**
     * `findViewHolderForAdapterPosition` returns null for rows not laid out, so only positions on
     * screen can be used here.
     */
    private static TextView header(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_section_header);
    }

    @Test
    public void takesAPhotoForTheAvatarThenCropsUploadsAndSavesIt() throws Exception {
        // Granting the camera first lets choosing the camera fire the capture intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HetUserInfoActivity centre = centre();
        click(centre, R.id.rl_change_photo);
        UserPhotoBrowseActivity photo = next(centre);
        click(photo, R.id.right_img_one);
        sheet(0); // the camera
        Intent camera = shadowOf(photo).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        byte[] taken = "the photo taken".getBytes();
        // Acts as the camera app by writing the bytes to the URI the capture intent named in
        // `EXTRA_OUTPUT`.
        try (OutputStream out = photo.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(taken);
        }
        // The result carries no data, so the screen must read the photo from the `EXTRA_OUTPUT`
        // URI.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        returnResult(photo, next(photo)); // the crop
        // The model's avatar stays empty until the upload answer arrives, and then it must equal
        // the URL the server stored.
        TestCloud.idleUntil(() -> !HetUserManager.getInstance().getUserModel().getAvatar().isEmpty());
        assertEquals(user().get("avatar").getAsString(), HetUserManager.getInstance().getUserModel().getAvatar());

        click(photo, R.id.right_img_one);
        sheet(2); // save
        File pictures = photo.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        TestCloud.idleUntil(() -> pictures.list().length == 1);
        // The saved file holds exactly the taken bytes, and it is the only file in the app's
        // Pictures folder.
        assertArrayEquals(taken, Files.readAllBytes(pictures.listFiles()[0].toPath()));
    }
}
