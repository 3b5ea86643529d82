/*
 * Callbacks for an H5 package update: a new version offered with a handle, then start, progress
 * and completion.
 */
package com.calsalio.library.hfive;

import com.calsalio.library.hfive.callback.OnH5UpdateHandle;

/**
 * 套壳H5专用的下载监听事件
 */
public interface IH5DownListener<JsDeviceVersionBean> {
    /**
     * JsDeviceVersionBean is a type parameter here, so each implementer chooses the bean type.
     */
    void onNewVersion(JsDeviceVersionBean bean, OnH5UpdateHandle handle);

    void onStart();

    void onProgress(float progress);

    void onComplete();

}
