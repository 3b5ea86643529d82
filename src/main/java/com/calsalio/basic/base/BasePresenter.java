package com.calsalio.basic.base;

import android.app.Activity;

/**
 * MVP presenter base: holds the activity, view and model, and the subscriptions it made.
 */
public abstract class BasePresenter<M, V> {
    public Activity activity;
    public M mModel;
    public V mView;
    public RxManage mRxManage = new RxManage();

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
