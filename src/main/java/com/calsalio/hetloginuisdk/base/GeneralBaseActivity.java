/*
 * Base activity that builds the screen itself. onCreate sets the layout from getLayoutId, stores
 * the context, binds views with ButterKnife and then calls initView and initParams in that order,
 * and onDestroy unbinds. Like the SDK base activity, it offers static transition animations, a
 * click debounce (500 ms here), top-bar helpers, toasts and loading dialogs. Its animation ids are
 * separate static fields, and its launch helper overwrites all four ids every time it is called.
 */
package com.calsalio.hetloginuisdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.calsalio.basic.base.HetBaseActivity;
import com.calsalio.basic.utils.AppTools;
import com.calsalio.basic.utils.ScreenUtils;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.ui.sdk.BaseDialog;
import com.calsalio.ui.sdk.CommonProgressDialog;
import com.calsalio.ui.sdk.CommonToast;
import com.calsalio.ui.sdk.CommonTopBar;
import com.calsalio.ui.sdk.manager.CommonCusLoadingManager;

public abstract class GeneralBaseActivity extends HetBaseActivity implements View.OnClickListener {
    /**
     * Starts at 0, so the first click is never treated as fast.
     */
    private long mLastClickTime;
    private long mCurrentClickTime;
    /**
     * Set by onClick: true when the click came too soon after the one before. Subclasses that
     * call onClick return without acting on the click while it is true.
     */
    protected boolean mFastClick;
    /**
     * Static, so they are shared by all subclasses of this class. They are separate from the
     * copies in BaseHetLoginSDKActivity.
     */
    private static int mStartAnim_In = R.anim.push_in_right;
    private static int mStartAnim_Out = R.anim.push_out_left;
    private static int mFinishAnim_In = R.anim.push_in_left;
    private static int mFinishAnim_Out = R.anim.push_out_right;
    private CommonProgressDialog mCommonProgressDialog;
    private BaseDialog mCustomDialog;

    public CommonProgressDialog mLoading;
    /**
     * 布局ID
     */
    public abstract int getLayoutId();

    protected CommonTopBar tophead;
    /**
     * Set to this activity in onCreate. Helpers that use it before onCreate has run see null.
     */
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and findViewById in initView can find the
        // views. initParams runs last, after the views are bound.
        setContentView(getLayoutId());
        mContext = this;
        ButterKnife.bind(this);
        initView();
        initParams();
    }

    public void initView() {
        tophead = (CommonTopBar) findViewById(R.id.tophead);
        // Picks between two status-bar helpers depending on whether the API level is at least 23.
        if (Build.VERSION.SDK_INT >= 23) {
            ScreenUtils.initStatusBarColorTransparent1(this, false);
        } else {
            ScreenUtils.initStatusBarColorTransparent(this, false);
        }
    }

    /**
     * 初始化参数
     */
    public void initParams() {

    }

    @Override
    protected void onLoginoutListener(String message) {
        super.onLoginoutListener(message);
        finish();
    }


    /**
     * Unlike the SDK base, every id is stored as given, including 0. overridePendingTransition
     * treats 0 as no animation, and that carries over to all later transitions.
     */
    public static void startTargetActivityWithAnim(Context context, Class<?> targetClas, int startAnimIn, int startAnimOut, int finishAnimIn, int finishAnimOut) {
        mStartAnim_In = startAnimIn;
        mStartAnim_Out = startAnimOut;
        mFinishAnim_In = finishAnimIn;
        mFinishAnim_Out = finishAnimOut;
        AppTools.startForwardActivity((Activity) context, targetClas);
    }

    public static void startTargetActyWithoutAnim(Context ctx, Class<?> targetClas) {
        AppTools.startForwardActivity((Activity) ctx, targetClas);
    }


    @Override
    protected void onDestroy() {
        if (mCommonProgressDialog != null) {
            mCommonProgressDialog.dismiss();
        }
        super.onDestroy();
        // Unbinds the ButterKnife views after the superclass teardown.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }


    /**
     * 防止连续点击（500毫秒内）
     */
    @Override
    public void onClick(View v) {
        mCurrentClickTime = System.currentTimeMillis();
        // Example: taps at 2000 and 2400 ms differ by 400, which is under 500, so the second is
        // fast. A tap at 2950 is 550 after 2400, so it passes.
        mFastClick = mCurrentClickTime - mLastClickTime < 500;
        if (mFastClick) {
            mLastClickTime = mCurrentClickTime;
            return;
        }
        mLastClickTime = mCurrentClickTime;
    }

    /**
     * Entries are not null-checked, so a null view in the array throws NullPointerException. Null
     * and empty arrays are skipped.
     */
    public void setOnClickListeners(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(mStartAnim_In, mStartAnim_Out);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(mStartAnim_In, mStartAnim_Out);
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(mStartAnim_In, mStartAnim_Out);

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(mFinishAnim_In, mFinishAnim_Out);
    }

    /**
     * 设置顶部正常模式，这种模式用于导航页面
     */
    protected void setUpNavigateMode() {
        if (tophead != null) {
            tophead.setUpNavigateMode();
        }
    }

    /**
     * Besides setting the colours, clears the title and installs a back icon that calls finish.
     */
    protected void setTopBarBgWhite() {
        if (tophead != null) {
            tophead.setBackground(ContextCompat.getColor(mContext, R.color.common_login_topbar_background));
            tophead.setTitleColor(ContextCompat.getColor(mContext, R.color.common_login_topbar_text));
            tophead.setTitle("");
            tophead.setUpNavigate(R.drawable.login_topbar_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 设置顶部的标题
     *
     * @param strId
     */
    protected void setTopTitle(String strId) {
        if (tophead != null) {
            tophead.setTitle(strId);
        }
    }

    /**
     * 关闭左上角的那个小圆点
     */
    protected void setLeftInVisible() {
        if (tophead != null) {
            tophead.setLeftRedDot(false);
        }
    }

    /**
     * 设置顶部右边的字
     *
     * @param strId
     */
    protected void setRightText(String strId, View.OnClickListener listener) {
        if (tophead != null) {
            tophead.setUpTextOption(strId, listener);
        }
    }

    /**
     * 设置顶部右边的图片
     *
     * @param strId
     */
    protected void setRightIcon(int strId, View.OnClickListener listener) {
        if (tophead != null) {
            tophead.setUpImgOption(strId, listener);
        }
    }

    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonToast.showShortToast(mContext, msg);
            }
        });

    }

    @Override
    public void tips(String msg) {
        showToast(msg);
    }

    /**
     * Routes through showToast(int), which resolves the string on the UI thread.
     */
    public void tips(int msgId) {
        showToast(msgId);
    }

    public void showToast(final int strId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonToast.showShortToast(mContext, getString(strId));
            }
        });
    }

    /**
     * Shows the custom loader's dialog when one is registered and keeps its handle. Otherwise it
     * builds the default dialog once and reuses it.
     */
    public void showLoadingDialog(String loadingText) {
        if (CommonCusLoadingManager.getInstance().getCusLoadingDialog() != null) {
            mCustomDialog = (BaseDialog) CommonCusLoadingManager.getInstance().getCusLoadingDialog().showLoading((Activity) mContext, loadingText);
        } else {
            if (mCommonProgressDialog == null) {
                mCommonProgressDialog = new CommonProgressDialog(mContext);
            }
            mCommonProgressDialog.show(loadingText);
        }
    }

    /**
     * Makes the same manager check as showLoadingDialog, so it closes that call's dialog only if
     * the registration has not changed in between.
     */
    public void hideLoadingDialog() {
        if (CommonCusLoadingManager.getInstance().getCusLoadingDialog() != null) {
            CommonCusLoadingManager.getInstance().getCusLoadingDialog().hideLoading(mCustomDialog);

        } else {
            // The progress dialog is dismissed even while the page is finishing.
            if (mCommonProgressDialog != null) {
                mCommonProgressDialog.dismiss();
            }
        }
    }

    /**
     * Only sets the colours. The title and the back button stay as they were, unlike
     * setTopBarBgWhite.
     */
    protected void setTopBgWhite() {
        if (tophead != null) {
            tophead.setBackground(ContextCompat.getColor(mContext, R.color.common_login_topbar_background));
            tophead.setTitleColor(ContextCompat.getColor(mContext, R.color.common_login_topbar_text));
        }

    }
}
