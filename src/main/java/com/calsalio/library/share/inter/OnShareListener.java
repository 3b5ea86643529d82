/*
 * Callbacks for one share: a start with the platform and an IShareManager, then success, failure
 * or cancel, each with the platform and a message.
 */
package com.calsalio.library.share.inter;

import com.calsalio.library.share.IShareManager;
import com.calsalio.library.share.util.SharePlatform;

public interface OnShareListener {
    /**
     * The chosen platform and the manager to share through.
     */
    void onStartShare(SharePlatform platform, IShareManager shareManager);

    void onShareSuccess(SharePlatform platform, String msg);

    void onShareFialure(SharePlatform platform, String msg);

    void onShareCancel(SharePlatform platform, String msg);
}
