/*
 * Shows a consent screen, opened for a result, that the user must answer before going on. It
 * displays the privacy text with the app name, a span that opens HetH5PrivacyActivity, and agree
 * and disagree buttons. Agreeing stores true under RequestParams.IS_PRIVACY_POLICY_AGREED and
 * finishes with the request code as the result code. Disagreeing cancels pending OkHttp calls,
 * closes the tracked activities and ends the process. Back presses are ignored, and the optional
 * name and title extras are passed to the web page screen unchanged.
 */
package com.calsalio.hetloginuisdk.ui.activity.privacy;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.utils.ActivityManager;
import com.calsalio.basic.utils.NetworkUtil;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.basic.utils.ToastUtil;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.GeneralBaseActivity;

public class HetPrivacyActivity extends GeneralBaseActivity implements View.OnClickListener{

    private TextView tv_privacy;
    private Button btnDisagree;
    private Button btnAgree;
    private TextView tvPrivacyPolicy;
    /**
     * Time in milliseconds of the last span click that was accepted; it drives the one-second
     * debounce.
     */
    private long spanClickedTime;
    String appName;

    private String cmpnameUrl;
    private String titleurl;

    /**
     * Holds -1 when the extra is missing, and is passed back as the result code.
     */
    private int requestCode;

    /**
     * This overload leaves the name and title extras null, so the web page screen uses its
     * resource defaults.
     */
    public static void startHetPrivacyActivity(Activity activity,int requestCode){
        Intent intent = new Intent(activity, HetPrivacyActivity.class);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent,requestCode);
    }

    public static void startHetPrivacyActivity(Activity activity,String cmpnameUrl,String titleurl,int requestCode){
        Intent intent = new Intent(activity, HetPrivacyActivity.class);
        intent.putExtra("cmpnameUrl", cmpnameUrl);
        intent.putExtra("titleurl", titleurl);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_het_privacy;
    }

    @Override
    public void initParams() {
        appName = getString(R.string.app_name);
        tophead.setTitle(appName);
        tophead.getLeftImage().setVisibility(View.GONE);
        setTopBgWhite();
        btnDisagree = findView(R.id.btn_privacy_disagree);
        btnAgree = findView(R.id.btn_privacy_agree);
        tvPrivacyPolicy = findView(R.id.tv_privacy_policy);
        tv_privacy = findView(R.id.tv_privacy);
        String data = getResources().getString(R.string.str_privacy_policy_1);
        // Both format arguments are the app name.
        data = String.format(data, appName, appName);
        tv_privacy.setText(data);

        btnDisagree.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        tvPrivacyPolicy.setText(getClickableSpan());
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        // These are read before the user can touch the span, so its click handler sees them even
        // though the span was built a few lines above.
        cmpnameUrl = getIntent().getStringExtra("cmpnameUrl");
        titleurl = getIntent().getStringExtra("titleurl");

        requestCode = getIntent().getIntExtra("requestCode",-1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() ==  R.id.btn_privacy_agree) {
            SharePreferencesUtil.putBoolean(mContext, RequestParams.IS_PRIVACY_POLICY_AGREED,true );

            Intent intent = new Intent();
            // The result code equals the request code, so the caller has to compare resultCode
            // with that same number; with the -1 default, the result is -1, the value of
            // Activity.RESULT_OK.
            setResult(requestCode,intent);
            finish();
        } else if (v.getId() == R.id.btn_privacy_disagree) {
            exitApp();
        }

    }

    /**
     * Network calls are cancelled and activities finished before the process is killed;
     * System.exit is reached only if killProcess returns.
     */
    private void exitApp() {
        OkHttpManager.getClient().dispatcher().cancelAll();
        ActivityManager.getInstance().finishAllActivity();
        try {
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.exit(0);
    }


    /**
     * Left empty so the back button cannot close the screen without the user choosing agree or
     * disagree.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Characters 4 to 18 (end index 19 is exclusive, so 15 characters) get both the click and the
     * colour span. The offsets are fixed, so the formatted text must be at least 19 characters
     * long, or setSpan throws.
     */
    private SpannableString getClickableSpan() {

        String temp = getString(R.string.str_privacy_policy_3);

        temp = String.format(temp, appName);

        SpannableString spannableString = new SpannableString(temp);

        //设置文字的单击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //启动新的界面
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    ToastUtil.showToast(mContext, getString(R.string.cb_network_err));
                    return;
                }

                long currentTime = System.currentTimeMillis();
                // For example, with an accepted click at 1000 ms, a click at 1800 ms is ignored
                // (800 < 1000) and one at 2100 ms opens the page.
                if (currentTime - spanClickedTime < 1000) {
                    return;
                }
                spanClickedTime = currentTime;
                HetH5PrivacyActivity.startHetH5PrivacyActivity(mContext,cmpnameUrl,titleurl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        }, 4, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置部分文字颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_url)), 4, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

}
