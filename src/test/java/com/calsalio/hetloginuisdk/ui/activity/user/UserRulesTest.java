/*
 * Checks rules under the user centre against the fake cloud. Weight stored as 65500 g shows as
 * "65kg" and, once saved back, is stored as 65000. Values the server lacks show the "choose" text,
 * and a location is stored as country, colon, then the place parts with a city named like its
 * province dropped. `checkAdult` is tested in both activities at the exact 18-year boundary, and
 * an under-18 birthday reaches the server only after its dialog is confirmed. Most tests start
 * from `UserCentreTest.centre()`.
 */
package com.calsalio.hetloginuisdk.ui.activity.user;

import static com.calsalio.hetloginuisdk.LoginUi.click;
import static com.calsalio.hetloginuisdk.LoginUi.next;
import static com.calsalio.hetloginuisdk.LoginUi.pick;
import static com.calsalio.hetloginuisdk.LoginUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calsalio.basic.TestCloud;
import com.calsalio.cloud.CloudServer;
import com.calsalio.hetloginuisdk.LoginUi;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.ui.activity.SetPersonalInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

/** The rules under the user centre: weight units, unset values, the location string, the age check. */
@RunWith(RobolectricTestRunner.class)
public class UserRulesTest {
    @Rule
    public final LoginUi.Cloud cloud = new LoginUi.Cloud();

    /**
     * Reads one field of the seeded user's record on the server, as a string.
     */
    private String stored(String field) {
        return cloud.server.user(LoginUi.PHONE).get(field).getAsString();
    }

    @Test
    public void weightIsKeptInGramsAndShownInWholeKilograms() {
        HetUserInfoActivity centre = UserCentreTest.centre();
        assertEquals("65kg", row(centre, R.id.itemview_weight)); // 65500 g
        click(centre, R.id.itemview_weight);
        // Saving the weight shown sends 65 kg as 65000 g, so the 500 g beyond the whole kilogram
        // is lost.
        pick(); // the wheel stands at the weight shown
        TestCloud.idleUntil(() -> "65000".equals(stored("weight")));
    }

    @Test
    public void valuesTheServerLacksAskToBeChosen() {
        LoginUi.offerSmsLogin();
        Activity host = LoginUi.host();
        LoginUi.sdk().startHetLoginActivity(host, null);
        // This user logs in by SMS and has no password.
        cloud.smsLogin(next(host), LoginUi.PHONE_NO_PWD); // no birthday, height or weight
        LoginUi.sdk().startUserCenterActivity(host);
        HetUserInfoActivity centre = next(host);
        TestCloud.idleUntil(() -> "Wang Fang".equals(row(centre, R.id.itemview_nickname)));
        String choose = centre.getString(R.string.set_personal_info_choose);
        assertEquals(choose, row(centre, R.id.itemview_birthday));
        assertEquals(choose, row(centre, R.id.itemview_height));
        assertEquals(choose, row(centre, R.id.itemview_weight));
    }

    @Test
    public void locationIsKeptAsCountryAndProvinceCityArea() {
        Activity host = LoginUi.host();
        LoginUi.login(host);
        cloud.server.failNext(CloudServer.REJECTED); // no area file: the screen's own list
        UserLocationActivity.startUserLocationActivity(host);
        UserLocationActivity location = next(host);
        LoginUi.awaitDialogClosed(); // the place lists loaded
        click(location, R.id.itemview_location_pro_city);
        pick(0, 0, 1); // 北京市, 北京市, 西城区: a city named as its province is left out
        // The screen's own list gives the same "中国:" prefix as the server's area file.
        TestCloud.idleUntil(() -> "中国:北京市-西城区".equals(stored("city")));

        click(location, R.id.rl_location_usecurrent); // where the server places this machine
        // Using the current location stores "广东省-深圳市" with no country prefix, yet the country row
        // still shows the `china` string.
        TestCloud.idleUntil(() -> "广东省-深圳市".equals(stored("city")));
        assertEquals(location.getString(R.string.china), row(location, R.id.itemview_location_state));
        assertEquals("广东省-深圳市", row(location, R.id.itemview_location_pro_city));
    }

    @Test
    public void aBirthdayUnder18IsSavedOnlyOnceConfirmed() {
        // A date exactly 18 years back counts as adult, and a date one day later does not; both
        // activities must agree on this.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -18);
        Date eighteen = day.getTime();
        day.add(Calendar.DAY_OF_MONTH, 1);
        Date notYet = day.getTime();
        assertTrue(HetUserInfoActivity.checkAdult(eighteen));
        assertFalse(HetUserInfoActivity.checkAdult(notYet));
        assertTrue(SetPersonalInfoActivity.checkAdult(eighteen));
        assertFalse(SetPersonalInfoActivity.checkAdult(notYet));

        HetUserInfoActivity centre = UserCentreTest.centre();
        // January 1st ten years back, picked with indices 0 and 0, is under 18, so it brings up a
        // confirm dialog.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 10;
        click(centre, R.id.itemview_birthday);
        pick(year - 1900, 0, 0);
        // Cancelling sends nothing; only the second, confirmed pick is saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        click(centre, R.id.itemview_birthday);
        pick(year - 1900, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestCloud.idleUntil(() -> (year + "-1-1").equals(stored("birthday")));
        // Exactly one update request shows that the cancelled pick reached the server not at all.
        assertEquals(1, cloud.server.requests().stream().filter(r -> r.path.equals("/v1/user/update")).count());
    }
}
