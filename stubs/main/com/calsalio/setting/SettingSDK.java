/*
 * Stand-in for the maker's setting SDK module (ISettingSDK), which this program does not hold: its
 * feedback screen is where CheckActivity sends a user who asks to cancel the account. The
 * stand-in opens no screen; it keeps each request it is given in REQUESTS (newest last), so the
 * start command and the tests can see it. The Application registers it with HService.
 */
package com.calsalio.setting;

import android.app.Activity;

import com.calsalio.library.setting.ISettingSDK;

import java.util.ArrayList;
import java.util.List;

public class SettingSDK implements ISettingSDK {
    public static final List<Request> REQUESTS = new ArrayList<>();

    @Override
    public void startFeedbackAddAty(Activity activity, String content, boolean isFromLogin) {
        REQUESTS.add(new Request(activity, content, isFromLogin));
    }

    public static class Request {
        public final Activity activity;
        public final String content;
        public final boolean fromLogin;

        Request(Activity activity, String content, boolean fromLogin) {
            this.activity = activity;
            this.content = content;
            this.fromLogin = fromLogin;
        }
    }
}
