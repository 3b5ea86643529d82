/*
 * Base callback for an H5 plugin load. Subclasses receive the loaded IHFiveSDK on success, or an
 * error code and message on failure. It carries a Context plus an optional IH5DownListener for
 * download events.
 */
package com.calsalio.library.hfive.callback;

import android.content.Context;

import com.calsalio.library.hfive.IH5DownListener;
import com.calsalio.library.hfive.IHFiveSDK;

/**
 * 只能监听H5插件加载的回调，不管是成功还是失败
 */
public abstract class OnHFiveListener<T> {
    protected Context context;
    private IH5DownListener downListener;

    public void setDownListener(IH5DownListener downListener) {
        this.downListener = downListener;
    }

    public IH5DownListener getDownListener() {
        return downListener;
    }

    /**
     * Leaves the download listener null until setDownListener is called.
     */
    public OnHFiveListener(Context context) {
        this.context = context;
    }

    public OnHFiveListener(Context context, IH5DownListener downListener) {
        this.context = context;
        this.downListener = downListener;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onSucess(IHFiveSDK<T> iHFiveSDK);

    public abstract void onFailed(int errCode, String errMsg);
}
