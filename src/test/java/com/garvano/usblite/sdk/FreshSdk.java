package com.garvano.usblite.sdk;

import org.robolectric.util.ReflectionHelpers;

/**
 * The camera SDK as a new process has it. Its one instance keeps the first application context and
 * USB manager it is opened with, and its receiver stays registered while no camera was opened;
 * each Robolectric test has a new application, so a test that opens the camera starts from here.
 */
public final class FreshSdk {
    private FreshSdk() {
    }

    public static void reset() {
        NativeGarvanoSdk.nativeCloseDevice();
        GarvanoSdkApi api = GarvanoSdkApi.getApi();
        for (String field : new String[]{"mContext", "mUsbManager", "mPendingIntent", "mStreamListener"}) {
            ReflectionHelpers.setField(api, field, null);
        }
        for (String field : new String[]{"mHasRegister", "mIsNowOpen", "mIsNowStreaming"}) {
            ReflectionHelpers.setField(api, field, false);
        }
    }
}
