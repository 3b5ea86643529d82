/*
 * Base activity for the login UI screens. It reports page show and hide events to a tracker and
 * plays one shared set of slide animations on every forward start and on finish. It also offers
 * helpers for the top bar, a debounce check for clicks, loading dialogs and toasts. The four
 * animation ids are static, so a value set by one of the static launch helpers applies to every
 * later transition in any subclass until it is set again. Loading is shown either through a custom
 * dialog registered with the loading manager or through a progress dialog built on first use, and
 * hideLoadingDialog closes whichever one its own check selects.
 */
package com.calsalio.hetloginuisdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calsalio.basic.base.BaseActivity;
import com.calsalio.basic.base.BaseModel;
import com.calsalio.basic.base.BasePresenter;
import com.calsalio.basic.utils.AppTools;
import com.calsalio.basic.utils.ScreenUtils;
import com.calsalio.hetloginuisdk.HetLoginTrack;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.ui.sdk.BaseDialog;
import com.calsalio.ui.sdk.CommonProgressDialog;
import com.calsalio.ui.sdk.CommonToast;
import com.calsalio.ui.sdk.CommonTopBar;
import com.calsalio.ui.sdk.manager.CommonCusLoadingManager;

public abstract class BaseHetLoginSDKActivity<T extends BasePresenter, E extends BaseModel> extends BaseActivity<T, E> implements View.OnClickListener {
    /**
     * Time in milliseconds of the last click seen by onClick, fast or not. It starts at 0, so the
     * first click is never treated as fast.
     */
    private long mLastClickTime;
    private long mCurrentClickTime;
    /**
     * Set by onClick: true when the click came too soon after the one before. Subclasses that
     * call onClick return without acting on the click while it is true.
     */
    protected boolean mFastClick;
    /**
     * Static ids shared by all instances. The startActivity overloads and startActivityForResult
     * use the first pair, and finish uses the second pair.
     */
    private static int mStartAnim_In = R.anim.push_in_right;
    private static int mStartAnim_Out = R.anim.push_out_left;
    private static int mFinishAnim_In = R.anim.push_in_left;
    private static int mFinishAnim_Out = R.anim.push_out_right;
    /**
     * Built on the first showLoadingDialog call when no custom loading dialog is registered, then
     * reused, and dismissed in onDestroy.
     */
    private CommonProgressDialog mCommonProgressDialog;
    /**
     * Dialog returned by the custom loader's showLoading and handed back to hideLoading. Only the
     * most recent one is kept.
     */
    private BaseDialog mCustomDialog;

    protected CommonTopBar tophead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initParams runs only after super.onCreate has returned, so subclasses can rely on what
        // the base class sets up there.
        initParams();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends code 1 here and code 2 from onPause, each tagged with the concrete subclass name,
        // so the tracker can pair the events per page.
        HetLoginTrack.getInstance().loginPageTrack(1, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        HetLoginTrack.getInstance().loginPageTrack(2, getClass().getName());
    }

    @Override
    protected void onDestroy() {
        // Only the default progress dialog is dismissed here. A dialog from the custom loader is
        // left to hideLoadingDialog.
        if (mCommonProgressDialog != null) {
            mCommonProgressDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void initView() {
        // If the layout has no view with this id, tophead stays null and every top-bar helper
        // below silently does nothing.
        tophead = (CommonTopBar) findViewById(R.id.tophead);
        ScreenUtils.initStatusBarColorTransparent(this, false);
    }

    /**
     * 初始化参数
     */
    public abstract void initParams();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new extras instead of
        // the ones from the first launch.
        setIntent(intent);
    }

    @Override
    protected void onLoginoutListener(String message) {
        super.onLoginoutListener(message);
        // A logout reported by the superclass closes this page, which also plays the finish
        // animation.
        finish();
    }


    /**
     * A zero for any of the four ids keeps the current value. For example, passing (R.anim.x, 0,
     * 0, 0) changes only the enter animation, both for this launch and for all later ones. The
     * context is cast, so it must be an Activity.
     */
    public static void startTargetActivityWithAnim(Context context, Class<?> targetClas, int startAnimIn, int startAnimOut, int finishAnimIn, int finishAnimOut) {
        if (startAnimIn != 0) {
            mStartAnim_In = startAnimIn;
        }
        if (startAnimOut != 0) {
            mStartAnim_Out = startAnimOut;
        }
        if (finishAnimIn != 0) {
            mFinishAnim_In = finishAnimIn;
        }
        if (finishAnimOut != 0) {
            mFinishAnim_Out = finishAnimOut;
        }
        AppTools.startForwardActivity((Activity) context, targetClas);
    }

    /**
     * Uses the same rule that zero keeps the current id. The bundle's extras are copied into a
     * fresh intent, and the enter animation is applied on the caller directly because the caller
     * may not override startActivityForResult the way this class does.
     */
    public static void startTargetActyForResultWithAnim(Activity context, Class<?> targetClas, int requestCode, Bundle bundle, int startAnimIn, int startAnimOut, int finishAnimIn, int finishAnimOut) {
        if (startAnimIn != 0) {
            mStartAnim_In = startAnimIn;
        }
        if (startAnimOut != 0) {
            mStartAnim_Out = startAnimOut;
        }
        if (finishAnimIn != 0) {
            mFinishAnim_In = finishAnimIn;
        }
        if (finishAnimOut != 0) {
            mFinishAnim_Out = finishAnimOut;
        }

        Intent targetIntent = new Intent(context, targetClas);
        targetIntent.putExtras(bundle);
        // If the target is already in the task, the activities above it are closed instead of a
        // second copy being stacked.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivityForResult(targetIntent, requestCode);
        context.overridePendingTransition(mStartAnim_In, mStartAnim_Out);
    }

    /**
     * Leaves the static animation ids unchanged. The context is cast to Activity, so any other
     * kind of context throws ClassCastException.
     */
    public static void startTargetActyWithoutAnim(Context ctx, Class<?> targetClas) {
        AppTools.startForwardActivity((Activity) ctx, targetClas);
    }


    /**
     * Makes this activity the listener for each view passed in. A null array, an empty array and
     * null entries are all skipped.
     */
    public void setOnClickListener(View... views) {
        if (views != null && views.length > 0) {
            for (View mview : views) {
                if (mview != null) {
                    mview.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition has to come right after the start call to affect that
        // transition.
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
        // Uses the finish pair, so the screen slides the other way from how it opened.
        overridePendingTransition(mFinishAnim_In, mFinishAnim_Out);
    }


    /**
     * 防止连续点击（1秒内）
     */
    @Override
    public void onClick(View v) {
        mCurrentClickTime = System.currentTimeMillis();
        // Example: clicks at 10000 and 10600 ms differ by 600, which is under 1000, so the second
        // is fast. The last time moves to 10600 either way, so a third click at 11400 is also
        // fast, and steady tapping stays blocked.
        mFastClick = mCurrentClickTime - mLastClickTime < 1000;
        if (mFastClick) {
            mLastClickTime = mCurrentClickTime;
            return;
        }
        mLastClickTime = mCurrentClickTime;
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
     * Sets the top-bar colours, clears the title and installs a back icon that calls finish, so
     * the finish animation plays.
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

    /**
     * When the manager has a custom loading dialog, that dialog is shown and kept for
     * hideLoadingDialog. Otherwise the default dialog is built once and reused. mContext is cast
     * to Activity for the custom path.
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


    public void showLoadingDialog() {
        if (CommonCusLoadingManager.getInstance().getCusLoadingDialog() != null) {
            mCustomDialog = (BaseDialog) CommonCusLoadingManager.getInstance().getCusLoadingDialog().showLoading((Activity) mContext, "");
        } else {
            if (mCommonProgressDialog == null) {
                mCommonProgressDialog = new CommonProgressDialog(mContext);
            }
            mCommonProgressDialog.show("");
        }
    }

    /**
     * Takes its branch from the same manager check as showLoadingDialog. It therefore closes the
     * dialog that call opened only if the registration has not changed in between.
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

    public void showToast(int strId) {
        // Posts to the UI thread, so this can be called from any thread. The string id is resolved
        // inside the runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonToast.showShortToast(mContext, getString(strId));
            }
        });

    }

    public void showToast(String toast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonToast.showShortToast(mContext, toast);
            }
        });
    }

    @Override
    public void tips(String msg) {
        // Messages sent through tips are shown as short toasts.
        showToast(msg);
    }
}
