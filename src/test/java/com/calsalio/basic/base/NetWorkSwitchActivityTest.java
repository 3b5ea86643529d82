package com.calsalio.basic.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.R;
import com.calsalio.basic.constact.AppGlobalHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetWorkSwitchActivityTest {

    private NetWorkSwitchActivity chooseCustom(String typed) {
        // setup() runs the full lifecycle, so the views exist before they are looked up.
        NetWorkSwitchActivity activity = Robolectric.buildActivity(NetWorkSwitchActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.host_id_4)).setChecked(true);
        ((EditText) activity.findViewById(R.id.host_edit_id)).setText(typed);
        activity.findViewById(R.id.host_dialog_confirm).performClick();
        return activity;
    }

    @Test
    public void customHostThatIsNoUrlIsRefused() {
        // Set first so the test can tell that the refused input left the host unchanged.
        AppDelegate.setHost(AppGlobalHost.RELEASE_HOST);
        NetWorkSwitchActivity activity = chooseCustom("not a host");
        assertEquals("请输入正确地址", ShadowToast.getTextOfLatestToast());
        assertEquals(AppGlobalHost.RELEASE_HOST, AppGlobalHost.getHost());
        assertFalse(activity.isFinishing());
    }

    /** A host type saved before (test) does not win over the custom host chosen after it. */
    @Test
    public void customHostIsKeptOverASavedHostType() {
        // A "test" host type is loaded and saved before the choice, so the custom host must win
        // over it.
        AppDelegate.loadHost(RuntimeEnvironment.getApplication());
        AppDelegate.savaHostType("test");
        final int[] chosen = {-1};
        // The callback field is static. The array lets the lambda record the index it was given.
        NetWorkSwitchActivity.netWorkChangeCallback = index -> chosen[0] = index;
        NetWorkSwitchActivity activity = chooseCustom("custom.example:8443");
        assertEquals("https://custom.example:8443", AppGlobalHost.getHost());
        assertEquals(3, chosen[0]);
        assertTrue(activity.isFinishing());
    }
}
