/*
 * Common activity behaviour: applies a saved theme before the view is created, sets the layout a
 * subclass reports, and keeps the activity in ActivityManager from onCreate to onDestroy. It
 * listens on RxBus for a "loginout" event for its whole life, and for a "version_dialog" event
 * only between onStart and onStop; onDestroy drops every subscription registered under its runtime
 * class. It also offers helpers for navigation, toasts, the keyboard and a permission dialog, plus
 * a loading indicator that uses OkHttpManager's listener when one is set and its own dialog
 * otherwise.
 */
package com.calsalio.basic.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calsalio.basic.R;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.okhttp.listener.NetworkLoadingListener;
import com.calsalio.basic.dlg.HeTCustomNetWorkProgressDialog;
import com.calsalio.basic.dlg.HetCommPrompDialog;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.HetPromptDialogEvent;
import com.calsalio.basic.utils.ActivityManager;
import com.calsalio.basic.utils.AppTools;
import com.calsalio.basic.utils.HetThemeManager;
import com.calsalio.log.Logc;

import rx.Observable;
import rx.functions.Action1;

/**
 * Activity基类
 */
public abstract class HetBaseActivity extends AppCompatActivity {


    public Context mContext;
    /**
     * Subscription kept from onStart so that onStop can unregister exactly that one.
     */
    Observable updateSubcribes;

    /**
     * -1 means no layout; subclasses that return it set their content view themselves.
     */
    protected int getActivityLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //切换主题
        if (HetThemeManager.getInstance().hasTheme()) {
            // Set before super.onCreate so the views created afterwards pick up the theme.
            setTheme(HetThemeManager.getInstance().getTheme());
        }
        super.onCreate(savedInstanceState);
        int layoutId = getActivityLayoutId();
        if (layoutId != -1) {
            setContentView(layoutId);
        }
        mContext = this;

        // Paired with removeActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        // 注册监听事件， 登陆过期
        RxBus.getInstance().register("loginout", new Action1<Object>() {
            @Override
            public void call(Object s) {
                // The event may carry a plain string or a parsed ApiResult; any other payload is
                // ignored.
                if (s instanceof String) {
                    onLoginoutListener((String) s);
                } else if (s instanceof ApiResult) {
                    onLoginoutListener((ApiResult) s);
                }
            }
        }, this.getClass());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each onStart and unregistered on each onStop, so prompts show only while
        // the activity is visible.
        updateSubcribes = RxBus.getInstance().register("version_dialog", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The payload must be a HetPromptDialogEvent; any other type fails this cast.
                showPrompDialog((HetPromptDialogEvent) o);
            }
        }, this.getClass());

    }

    @Override
    protected void onStop() {
        super.onStop();
        RxBus.getInstance().unregister("version_dialog", updateSubcribes);
    }

    @Override
    protected void onDestroy() {
        // Clearing by class also covers the "loginout" subscription, which was not kept in a
        // field.
        RxBus.getInstance().clear(this.getClass());  //删除这个类所有的订阅者
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 登陆过期监听回调(此为后台直接传的字串)
     *
     * @param callStr
     */
    protected void onLoginoutListener(String callStr) {
        // The default only logs; subclasses override this to react to an expired login.
        Logc.e("uuuu*******" + this.getClass().getName() + "************" + callStr, false);
    }

    /**
     * 登陆过期监听回调(此为后台直接传一坨json字符串)
     *
     * @param callObj
     */
    protected void onLoginoutListener(ApiResult callObj) {
        if (callObj == null) return;
        Logc.e("uuuu*******" + this.getClass().getName() + "************" + callObj.toString());
    }

    private void showPrompDialog(HetPromptDialogEvent event) {
        HetCommPrompDialog.Builder mCommonBuilder = new HetCommPrompDialog.Builder(mContext);
        mCommonBuilder.setTitle(event.getTitle());
        mCommonBuilder.setMessage(event.getMsg());
        mCommonBuilder.setPositiveButton(event.getPositiveInfo(),
                event.getOnPositiveListener());
        // The cancel button uses the event's listener when one is given, and otherwise one that
        // only dismisses the dialog.
        mCommonBuilder.setNegativeButton(mContext.getResources().getString(R.string.common_basic_cancel),event.getOnCancelListener()==null ? new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        } : event.getOnCancelListener());

        HetCommPrompDialog mPromptDialog= mCommonBuilder.create();
        mPromptDialog.setCancelable(event.isCancelable());
        mPromptDialog.show();
    }

    /**
     * 显示缺失权限提示
     */
    public void showMissingPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.common_basic_help);

        builder.setMessage(R.string.common_basic_string_help_text);
        // 拒绝, 退出应用
        builder.setNegativeButton(R.string.common_basic_quit,

                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // Only dismisses the dialog; the app keeps running.
                        dialog.dismiss();
                    }


                });
        builder.setPositiveButton(R.string.common_basic_settings,

                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        startAppSettings();

                    }

                });

        // Not cancelable, so the user has to pick one of the two buttons.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    public void startAppSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // The package: URI selects this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));

        startActivity(intent);

    }

    private HeTCustomNetWorkProgressDialog loading;

    /**
     * find the view by id
     *
     * @param id
     * @return
     */
    protected <VT extends View> VT findView(int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned, and an unknown id gives null.
        return (VT) findViewById(id);
    }


    protected <VT extends View> VT findView(View view, int id) {
        return (VT) view.findViewById(id);
    }

    /**
     * 页面跳转目标
     *
     * @param desActivity 目标Activity
     */
    public void jumpToTarget(Class<?> desActivity) {
        jumpToTarget(desActivity, false);
    }

    /**
     * 页面跳转目标
     *
     * @param desActivity 目标Activity
     * @param isFinish    是否结束当前页面
     */
    public void jumpToTarget(Class<?> desActivity, boolean isFinish) {
        // Delegates to AppTools; the Bundle overloads below always keep this page open.
        AppTools.startForwardActivity(this, desActivity, isFinish);
    }

    /**
     * 页面跳转目标
     *
     * @param desActivity 目标Activity
     * @param bund        参数
     */
    public void jumpToTarget(Class<?> desActivity, Bundle bund) {
        AppTools.startForwardActivity(this, desActivity, bund, false);
    }

    /**
     * 跳转目标页面带返回值
     *
     * @param desActivity
     * @param bund
     * @param requestCode
     */
    public void jumpToForResultTarget(Class<?> desActivity, Bundle bund, int requestCode) {
        AppTools.startForResultActivity(this, desActivity, requestCode, bund, false);
    }

    /**
     * 打印提示信息
     *
     * @param msg
     */
    public void tips(final String msg) {
        // Posted to the UI thread so it can be called from background threads.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast tt = Toast.makeText(HetBaseActivity.this, msg, Toast.LENGTH_SHORT);
                tt.setText(msg);
                tt.show();
            }
        });

    }

    protected void closeActivity() {
        ActivityManager.getInstance().finishActivity(this);
    }

    /**
     * 隐藏输入法
     */
    public void hideInputMethod() {

        View viewFocus = getCurrentFocus();

        // With no focused view there is no window token to pass, so nothing is hidden.
        if (viewFocus != null) {

            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(
                    viewFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Handle returned by the listener's showLoading and handed back to hideLoading; a second show
     * overwrites it.
     */
    private Object loadDlg;

    /**
     * 显示加载动画
     */
    public void showNetLoading(String message) {
        NetworkLoadingListener loadingListener = OkHttpManager.getLoadingListener();
        if (loadingListener != null) {
            loadDlg =loadingListener.showLoading(this,message);
        }else{
            // The built-in dialog is created once and reused by later calls.
            if (loading == null) {
                loading = new HeTCustomNetWorkProgressDialog(this);
            }
            loading.showProgressDialog(message);
        }
    }

    /**
     * 关闭加载动画
     */
    public void hideNetLoading() {
        NetworkLoadingListener loadingListener = OkHttpManager.getLoadingListener();
        // The listener is looked up again here, so show and hide take the same branch only if it
        // stays unchanged between the two calls.
        if (loadingListener != null) {
            loadingListener.hideLoading(loadDlg);
        }else{
            if (loading != null) {
                loading.hideProgressDialog();
                loading.dismiss();
            }
        }
    }
}
