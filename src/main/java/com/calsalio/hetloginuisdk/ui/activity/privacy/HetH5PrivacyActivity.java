/*
 * Shows the privacy policy page in a WebView. The caller may pass a company name and a title; each
 * one falls back to a string resource when empty, is Base64-encoded and is added as a query
 * parameter to a fixed policy address. initParams sets up the top bar, then configures the WebView
 * for JavaScript, DOM storage, caching and wide-viewport layout before it loads the page.
 */
package com.calsalio.hetloginuisdk.ui.activity.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calsalio.basic.utils.Base64;
import com.calsalio.basic.utils.NetworkUtil;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.GeneralBaseActivity;

public class HetH5PrivacyActivity extends GeneralBaseActivity {

    /**
     * Either argument may be null or empty, because initParams puts resource defaults in their
     * place.
     */
    public static void startHetH5PrivacyActivity(Context context,String cmpnameUrl,String titleurl){
        Intent intent = new Intent(context,HetH5PrivacyActivity.class);
        intent.putExtra("cmpnameUrl",cmpnameUrl);
        intent.putExtra("titleurl",titleurl);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_privacy_layout;
    }

    @Override
    public void initParams() {
        tophead.setTitle(getString(R.string.str_cbeauty_privacy_policy_title));
        tophead.setUpNavigateMode();
        setTopBgWhite();
        tophead.getLeftImage().setImageResource(R.drawable.icon_arrow_back);
        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();

        // Images load by themselves only on API 19 and above; on older versions automatic image
        // loading is turned off.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        //设置混合内容模式
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSaveFormData(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // The network is checked once, when the screen opens; if connectivity changes later, the
        // cache mode stays the same.
        if (NetworkUtil.isNetworkAvailable(HetH5PrivacyActivity.this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //根据cache-control决定是否从网络上取数据。
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用本地缓存，没有缓存时再从网络获取
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, so the application cache is capped at 8 MiB.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // 隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);

        String url = "https://www.company.example/app/privacypolicy.html";

        String cmpnameUrl = getIntent().getStringExtra("cmpnameUrl");
        if(TextUtils.isEmpty(cmpnameUrl)){
            cmpnameUrl = getString(R.string.str_cmp_name);
        }
        // The string is turned into bytes with the platform default charset and encoded with the
        // project's Base64 helper before it goes into the query.
        cmpnameUrl = Base64.encode(cmpnameUrl.getBytes());

        String titleurl = getIntent().getStringExtra("titleurl");
        if(TextUtils.isEmpty(titleurl)){
            titleurl = getString(R.string.app_name);
        }
        titleurl = Base64.encode(titleurl.getBytes());

        // The encoded values are joined to the address without further escaping, giving the form
        // "?cmpnameUrl=<encoded name>&titleurl=<encoded title>".
        url = url + "?cmpnameUrl=" + cmpnameUrl + "&titleurl="+titleurl;

        webView.loadUrl(url);


    }

}
