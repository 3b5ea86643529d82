package com.calsalio.share.manager;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Platform checks shared by the share operations.
 */
public class CommonShareUtils {
    /**
     * Weibo picture shares keep the bitmap's own size when set, else a 120x120 copy is sent.
     */
    public static boolean isShareWeiboFull = false;

    /**
     * Whether the platform's app can take the share: for WeChat, that it is installed.
     */
    public static boolean isSupport(Context context, CommonSharePlatform platform, Object object) {
        if (object instanceof IWXAPI) {
            return ((IWXAPI) object).isWXAppInstalled();
        }
        return object != null;
    }
}
