/*
 * Creates and keeps one configured WebView per manager, updates a ProgressBar from load progress
 * and passes page titles to an optional listener. getInstance has to run before loadUrl or
 * webViewGoBack, because both use the view it creates. Link navigation goes through
 * HetWebViewClient, which loads a URL only when its host equals AppGlobalHost.getHost().
 */
package com.calsalio.hetloginbizsdk.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.calsalio.basic.constact.AppGlobalHost;

public class LoginWebViewManager {

    private ProgressBar mProgressBar;
    private WebView webView;
    private OnReceivedTitleListener mTitleListener;

    /**
     * The view is built only once. Later calls return the same view and ignore their context and
     * progressBar arguments, so the progress bar passed first is the one that gets updated.
     */
    public WebView getInstance(Context context, ProgressBar progressBar) {
        if (webView == null) {
            synchronized (LoginWebViewManager.class) {
                if (webView == null) {
                    webView = new WebView(context);
                    webView.setWebViewClient(new HetWebViewClient());
                    webView.setWebChromeClient(new WebChromeClient());
                    // 设置滚动条的样式
                    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    // Serves a cached copy of a resource when one exists and goes to the network
                    // otherwise.
                    settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    settings.setDomStorageEnabled(true);
                    settings.setDatabaseEnabled(true);
                    // The WebView application cache is kept under the app's private files
                    // directory.
                    final String cacheDirPath = context.getFilesDir().getAbsolutePath();
                    settings.setAppCachePath(cacheDirPath);
                    settings.setAppCacheEnabled(true);
                    mProgressBar = progressBar;
                }
            }
        }
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Steps back through the page history first; only when there is no history does it finish the
     * activity, using the two transition animations.
     */
    public void webViewGoBack(Activity activity, int anim1, int anim2) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
            activity.overridePendingTransition(anim1, anim2);
        }
    }

    public void registTitleListener(OnReceivedTitleListener listener) {
        mTitleListener = listener;
    }

    /**
     * Set through registTitleListener; when none is set, titles are just passed to the default
     * handler.
     */
    public interface OnReceivedTitleListener {
        void onReceivedTitle(WebView view, String title);
    }


    /**
     * A non-static inner class so it can reach this manager's mProgressBar and mTitleListener.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value, such as 40, makes it visible again and
            // sets it to 40.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);//设置进度值
                mProgressBar.postInvalidate();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if(mTitleListener != null){
                mTitleListener.onReceivedTitle(view,title);
            }
            super.onReceivedTitle(view, title);
        }
    }

    public static class HetWebViewClient extends WebViewClient {
        /**
         * Always returns true, so the WebView never follows a link by itself. Same-host URLs are
         * loaded again in this view, and others, including URLs with no host, are dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //只在本应用的域名下加载，其他链接一律拦截
            if (AppGlobalHost.getHost().equals(Uri.parse(url).getHost())) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
