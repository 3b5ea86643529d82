/*
 * Fragment base that creates its presenter and model in onCreate from the subclass's generic type
 * arguments, links them and forwards start and view-destroy events to the presenter. onCreateView
 * inflates getLayoutId and then calls initFragmentView and initFragmentParams in that order before
 * returning the view.
 */
package com.calsalio.hetloginuisdk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calsalio.basic.base.BaseModel;
import com.calsalio.basic.base.BasePresenter;
import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.basic.base.util.TUtil;
import com.calsalio.ui.sdk.CommonToast;

public abstract class PresenterBaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment implements View.OnClickListener {

    public T mPresenter;
    public E mModel;
    public Activity mContext;

    /**
     * 初始化控件
     */
    protected abstract void initFragmentView(View view);

    /**
     * 初始化参数
     */
    protected abstract void initFragmentParams();

    /**
     * 获取布局
     */
    protected abstract int getLayoutId();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
        // Instances are built from type arguments 0 and 1. Both are checked for null before they
        // are used below.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getTM(this, 1);
        // Only a model that extends BaseRetrofit receives the host activity as its context.
        if (mModel instanceof BaseRetrofit) {
            BaseRetrofit baseRetrofit = (BaseRetrofit) mModel;
            baseRetrofit.setContext(mContext);
        }
        // The presenter gets the host activity, which must be a FragmentActivity because of the
        // cast, and it gets this fragment and the model only when a model exists.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false, because the framework attaches the returned
        // view itself.
        View view = getLayoutInflater(savedInstanceState).inflate(getLayoutId(), container, false);
        initFragmentView(view);
        initFragmentParams();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // The presenter's onDestroy is tied to the view's teardown, not the fragment's, so it
            // follows the view's lifetime.
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setViewOnClicks(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                // Entries are not null-checked, so a null view throws NullPointerException.
                view.setOnClickListener(this);
            }
        }
    }

    public void showToast(int stringId) {
        // Depends on mContext, which is set in onCreate and is null before that.
        showToast(mContext.getResources().getString(stringId));
    }

    public void showToast(String toast) {
        CommonToast.showShortToast(mContext, toast);
    }

    private void initPresenter() {
        if (mPresenter != null) {
            mPresenter.setActivity((FragmentActivity) mContext);
            if (mModel != null) {
                mPresenter.setVM(this, mModel);
            }
        }
    }
}
