package com.calsalio.share.listener;

import com.calsalio.share.manager.CommonSharePlatform;

/**
 * A share's start and outcome, with the platform it went to and the text to show.
 */
public interface ICommonShareListener {
    void onStartShare(CommonSharePlatform platform);

    void onShareSuccess(CommonSharePlatform platform, String msg);

    void onShareFialure(CommonSharePlatform platform, String msg);

    void onShareCancel(CommonSharePlatform platform, String msg);
}
