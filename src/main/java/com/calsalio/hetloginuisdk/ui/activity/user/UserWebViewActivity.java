/*
 * Shows the user agreement in a WebView placed inside the layout's frame. A title and URL stored
 * in shared preferences are used when present. Otherwise the page is a bundled asset, or a
 * language-specific URL from HeTLanguageSDK, with the app and company names appended
 * Base64-encoded as query parameters. Page titles reported through LoginWebViewManager replace the
 * top title. Back steps through web history before leaving, and finishing sets RESULT_OK.
 */
package com.calsalio.hetloginuisdk.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.hetloginbizsdk.manager.LoginWebViewManager;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.GeneralBaseActivity;
import com.calsalio.hetloginuisdk.language.HeTLanguageSDK;

import java.util.Locale;

/**
 * 协议加载界面
 */
public class UserWebViewActivity extends GeneralBaseActivity {

    private String mTitle;
    private WebView mWebView;
    private FrameLayout mLayoutWebview;
    private ProgressBar webview_progress;


    public static void startWebViewActivity(Context context) {

        Intent targetIntent = new Intent(context, UserWebViewActivity.class);

        context.startActivity(targetIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        super.initView();
        this.setUpNavigateMode();
        mLayoutWebview = (FrameLayout) findViewById(R.id.webview);
        webview_progress = (ProgressBar) findViewById(R.id.webview_progress);
    }

    @Override
    public void initParams() {
        super.initParams();
        iniData();
    }

    public void iniData() {
        LoginWebViewManager mWebViewManager = new LoginWebViewManager();
        // The manager builds the WebView and ties it to the progress bar, so webview_progress must
        // already be found.
        mWebView = mWebViewManager.getInstance(mContext, webview_progress);
        if (mWebView != null) {
            mLayoutWebview.addView(mWebView);
        }

        // Replacing the client makes clicked links load inside this same view through
        // shouldOverrideUrlLoading.
        LoginWebViewManager.HetWebViewClient mWebViewClient = new CircleWebViewClient(this);
        mWebView.requestFocus();
        mWebView.setWebViewClient(mWebViewClient);

        mWebViewManager.registTitleListener(new LoginWebViewManager.OnReceivedTitleListener() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty page title falls back to "C-Life".
                if (TextUtils.isEmpty(title)) {
                    mTitle = "C-Life";
                } else {
                    mTitle = title;
                }
                setTopTitle(mTitle);

            }
        });

        // A stored title is set at once and stays until the page reports its own.
        String agreementTitle = SharePreferencesUtil.getString(this.mContext, "USER_AGREEMENT_TITLE");
        if (!TextUtils.isEmpty(agreementTitle)) {
            setTopTitle(agreementTitle);
        }
        String mUrl = SharePreferencesUtil.getString(this.mContext, "USER_AGREEMENT_URL");
        // The default is built only when no URL is stored; a stored URL is loaded as it is,
        // without the name parameters.
        if (TextUtils.isEmpty(mUrl)) {
            String lang = Locale.getDefault().getLanguage();
            mUrl = "file:///android_asset/HETAgreement.html?";
            if (lang.equals("en")) {
                mUrl = "file:///android_asset/HETAgreement_en.html?";
            }
            // A non-empty SDK URL for this language overrides both asset pages, and since
            // "titleurl=" is added straight after it, that URL must end ready to take the query.
            String url = HeTLanguageSDK.getInstance().getAgreementUrl(lang);

            if (!TextUtils.isEmpty(url)) {
                mUrl = url;
            }
            String cmpnameUrl = SharePreferencesUtil.getString(this.mContext, "USER_AGREEMENT_COMPANY");
            if (TextUtils.isEmpty(cmpnameUrl)) {
                cmpnameUrl = getString(R.string.het_common_company);
            }
            String titleurl = SharePreferencesUtil.getString(this.mContext, "USER_AGREEMENT_NAME");
            if (TextUtils.isEmpty(titleurl)) {
                titleurl = getString(R.string.app_name);
            }
            // getBytes uses the platform charset, which is UTF-8 on Android.
            titleurl = Base64.encodeToString(titleurl.getBytes(), Base64.DEFAULT);
            cmpnameUrl = Base64.encodeToString(cmpnameUrl.getBytes(), Base64.DEFAULT);
            mUrl = mUrl + "titleurl=" + titleurl + "&cmpnameUrl=" + cmpnameUrl;
        }

        mWebViewManager.loadUrl(mUrl);
    }


    /**
     * Passes every clicked URL through createCLifeUrl, which returns it unchanged, and loads the
     * result in the same view; returning true stops the system from handling the link.
     */
    public class CircleWebViewClient extends LoginWebViewManager.HetWebViewClient {
        private Context mContext;

        public CircleWebViewClient(Context context) {
            mContext = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(createCLifeUrl(url));
            return true;
        }

        public String createCLifeUrl(String preUrl) {
            return preUrl;
        }
    }


    /**
     * Back walks the web history first and closes the screen only once none is left.
     */
    @Override
    public void onBackPressed() {
        //判断是否为webview 跳转页面
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Back also ends here through finish, so every finish call reports RESULT_OK to the
        // caller.
        setResult(RESULT_OK);
        super.finish();
    }
}
