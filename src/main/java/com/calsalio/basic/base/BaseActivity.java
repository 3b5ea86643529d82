/*
 * Base for screens that pair a presenter with a model. The parent's onCreate sets the layout from
 * getLayoutId; views are then bound, both objects are created through TUtil and wired together,
 * and initView runs last. onStart and onDestroy are passed on to the presenter.
 */
package com.calsalio.basic.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.calsalio.basic.base.util.TUtil;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends HetBaseActivity {

    public T mPresenter;
    public E mModel;

    @Override
    protected int getActivityLayoutId() {
        return getLayoutId();
    }

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which is where the layout is set; binding earlier would find
        // no views.
        ButterKnife.bind(this);
        // Indexes 0 and 1 line up with the order of the type parameters T and E.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getTM(this, 1);
        initPresenter();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter and model made in onCreate are rebound to this activity.
        initPresenter();

    }

    @Override
    protected void onStart() {
        super.onStart();
        TUtil.setActivity(this, 1);
        if (mPresenter != null) mPresenter.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
        ButterKnife.unbind(this);
    }

    public abstract void initView();

    private void initPresenter() {
        if (mPresenter != null) {
            mPresenter.setActivity(this);
            if (mModel != null)
                mPresenter.setVM(this, mModel);
        }
    }

}
