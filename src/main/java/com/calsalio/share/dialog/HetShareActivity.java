/*
 * Shows a share sheet as an activity: onCreate finds the views, then reads the saved WeChat, QQ
 * and Sina configs and fills a paged grid with one item per enabled platform, ordered by each
 * configured order id. Tapping an item records the platform on the shared HetShareBridge and tells
 * each registered ICommonShareListener that sharing started; Sina first checks for or obtains an
 * OAuth token. Results arrive through onResponse, the Sina auth callbacks or the bridge calling
 * finishActivity, and each result path dismisses the loading dialog, closes the sheet and notifies
 * the listeners. onDestroy undoes the registrations made with the bridge and manager.
 */
package com.calsalio.share.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.calsalio.share.R;
import com.calsalio.share.adapter.CommoShareViewAdapter;
import com.calsalio.share.db.HetShareDBHelper;
import com.calsalio.share.listener.ICommonShareListener;
import com.calsalio.share.manager.CommonSharePlatform;
import com.calsalio.share.manager.HetThirdDelegate;
import com.calsalio.share.model.CommonShareItemModel;
import com.calsalio.share.model.config.QQShareModel;
import com.calsalio.share.model.config.SinaShareModel;
import com.calsalio.share.model.config.WXShareModel;
import com.calsalio.share.utils.AccessTokenKeeper;
import com.calsalio.share.utils.CommonShareProxy;
import com.calsalio.share.utils.HetShareBridge;
import com.calsalio.share.widget.CircleFlowIndicator;
import com.calsalio.share.widget.ViewFlow;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements the Weibo response callback, the cancel button listener and the bridge's WeChat
 * callback, so Weibo answers, the cancel tap and the bridge's close request all land in this one
 * instance.
 */
public class HetShareActivity extends Activity implements IWeiboHandler.Response, View.OnClickListener, HetShareBridge.WXCallback {
    public static final String TAG = "HetShareActivity";

    private List<GridView> shareViewList = new ArrayList<GridView>();;
    private ViewFlow shareViewPager;// 匹配列表
    private CircleFlowIndicator shareFlowIndicator;// 匹配列表圆点指示器

    private List<CommonShareItemModel> shareItemModels = new ArrayList<CommonShareItemModel>();

    /**
     * Bridge returned by HetShareBridge.init(); it supplies the manager, the listeners, the
     * loading flag and dialog, and stores the current platform and callback.
     */
    private HetShareBridge mShareBridge;

    private HetThirdDelegate mShareManager;

    /**
     * Listener list taken from the bridge once in initParams; every notifying method checks it for
     * null and empty before looping.
     */
    private List<ICommonShareListener> mShareListener;

    /**
     * Sina SSO handler created on each Sina tap, also handed to the manager, and released in
     * onDestroy.
     */
    private SsoHandler mSsoHandler;

    private CommonShareProxy mShareProxy;

    /**
     * Dialog currently shown while sharing, either the bridge's own or a ProgressDialog made here;
     * null once dismissed.
     */
    private Dialog mLoading;

    private CommoShareViewAdapter mShareViewAdapter;

    private Button mBtnCancel;

    private Context mContext;

    /**
     * Platform of the latest tap, set by authToSina and startShare and passed to every result
     * callback; null before any tap.
     */
    private CommonSharePlatform mSharePlatform;

    /**
     * 微博 Web 授权类，提供登陆等功能
     */
    private AuthInfo mAuthInfo;

    /** 授权成功后解析出的 AccessToken */
    private Oauth2AccessToken mAccessToken;

    public static final String SCOPE =
            "email,"
            + "direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,"
            + "statuses_to_me_read,follow_app_official_microblog,"
            + "invitation_write";

    private int mAnimIn;

    private int mAnimOut;

    /**
     * Starts the sheet with no extras; all its content comes from the stored configs and the
     * bridge.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, HetShareActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(R.layout.common_share_dialog);

        // initView must run before initParams: readConfigModels ends in initGridView, which uses
        // the pager and indicator found in initView.
        initView();
        initParams(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that is still showing, for example when the user leaves in
        // the middle of a share.
        dismissLoading();
        // Answers go to the share sheet again, unless another screen has opened since.
        if (mShareBridge.getWXCallback() == this) {
            mShareBridge.setWXCallback(null);
        }
        // The manager outlives this activity, so the handler that holds it is released here.
        if (mSsoHandler != null) {
            // Unless the sheet has set its own handler since.
            if (mShareManager.mSsoHandler == mSsoHandler) {
                mShareManager.setSsoHandler(null);
            }
            mSsoHandler = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes reaches here and closes the sheet; returning true
        // consumes the event.
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the proxy, which was built with this activity in
        // initParams.
        mShareProxy.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 微博分享的回调接口：0 成功，1 取消，其余为失败
     *
     * @param baseResponse
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Reports with mSharePlatform, which startShare or authToSina set before Weibo could
        // answer.
        switch (baseResponse.errCode) {
        case 0:
            shareSuccess(mSharePlatform, getString(R.string.share_result_success));
            break;
        case 1:
            cancelShare(mSharePlatform, getString(R.string.share_result_cancel));
            break;
        default:
            shareFailure(mSharePlatform, getString(R.string.share_result_failure));
            break;
        }
    }

    private void initParams(Bundle savedInstanceState) {
        // 获取共享管理器的单例
        mShareBridge = HetShareBridge.init();

        // Registers this activity so the bridge hands it Weibo's and WeChat's answers and closes it.
        mShareBridge.setWXCallback(this);
        mShareManager = mShareBridge.getShareManager();
        mShareListener = mShareBridge.getShareListeners();

        mShareProxy = new CommonShareProxy(this);

        shareViewList.clear();
        readConfigModels();
    }

    private void initView() {
        mBtnCancel = (Button)findViewById(R.id.cancel_share);
        mBtnCancel.setOnClickListener(this);

        shareViewPager = (ViewFlow)findViewById(R.id.share_viewpager);
        shareFlowIndicator = (CircleFlowIndicator)findViewById(R.id.share_flow_indicator);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button uses this listener; item taps go through the listeners set on
        // each CommonShareItemModel.
        if (v.getId() == R.id.cancel_share) {
            finish();
        }
    }

    /**
     * 读取已保存的平台配置， 获取自己需要的分享平台，并初始化平台的图标与点击事件
     */
    private void readConfigModels() {

        // Each platform config is read from the local database; the WeChat and QQ models each
        // drive two items, with separate enable flags and order ids.
        WXShareModel wxModel = HetShareDBHelper.select(mContext, WXShareModel.class);
        QQShareModel qqModel = HetShareDBHelper.select(mContext, QQShareModel.class);
        SinaShareModel sinaModel = HetShareDBHelper.select(mContext, SinaShareModel.class);

        // All five items are built up front, but only those whose flag is set get a title, icon,
        // click action and a place in the map.
        CommonShareItemModel wxFriendShareModel = new CommonShareItemModel();
        CommonShareItemModel wxFriendCircleShareModel = new CommonShareItemModel();
        CommonShareItemModel qqFriendShareModel = new CommonShareItemModel();
        CommonShareItemModel qqZoneShareModel = new CommonShareItemModel();
        CommonShareItemModel sinaWeiboShareModel = new CommonShareItemModel();
        // The shown items by their configured order id; the list takes them in that order.
        TreeMap<Integer, CommonShareItemModel> shown = new TreeMap<>();

        // 微信好友分享
        if (wxModel.isDoShare()) {
            wxFriendShareModel.setmShareTitle(getString(R.string.share_plat_wechat));
            wxFriendShareModel.setmShareDrawable(getItemDrawable(R.drawable.common_share_logo_wechat));
            wxFriendShareModel.setOnClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startShare(CommonSharePlatform.WeixinFriend);
                }
            });
            // Equal order ids collide: a later put replaces the earlier item, so with WeChat
            // friend and QQ friend both at order 2 only the QQ item is shown.
            shown.put(Integer.valueOf(wxModel.getWxOrderId()), wxFriendShareModel);
        }

        // 微信朋友圈分享
        if (wxModel.isDoMomentsShare()) {
            wxFriendCircleShareModel.setmShareTitle(getString(R.string.share_plat_wechatmoments));
            wxFriendCircleShareModel
                    .setmShareDrawable(getItemDrawable(R.drawable.common_share_logo_wechatmoments));
            wxFriendCircleShareModel.setOnClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startShare(CommonSharePlatform.WeixinFriendCircle);
                }
            });
            shown.put(Integer.valueOf(wxModel.getMomentsOrderId()), wxFriendCircleShareModel);
        }

        // QQ好友分享
        if (qqModel.isDoShare()) {
            qqFriendShareModel.setmShareTitle(getString(R.string.share_plat_qq));
            qqFriendShareModel.setmShareDrawable(getItemDrawable(R.drawable.common_share_logo_qq));
            qqFriendShareModel.setOnClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startShare(CommonSharePlatform.QQ_Friend);
                }
            });
            shown.put(Integer.valueOf(qqModel.getQqOrderId()), qqFriendShareModel);
        }

        // QQ空间分享
        if (qqModel.isDoQQZoneShare()) {
            qqZoneShareModel.setmShareTitle(getString(R.string.share_plat_qqzone));
            qqZoneShareModel.setmShareDrawable(getItemDrawable(R.drawable.common_share_logo_qzone));
            qqZoneShareModel.setOnClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startShare(CommonSharePlatform.QQ_Zone);
                }
            });
            shown.put(Integer.valueOf(qqModel.getQqZoneOrderId()), qqZoneShareModel);
        }

        // 新浪微博分享
        if (sinaModel.isDoShare()) {
            sinaWeiboShareModel.setmShareTitle(getString(R.string.share_plat_sina));
            sinaWeiboShareModel.setmShareDrawable(getItemDrawable(R.drawable.common_share_logo_sinaweibo));
            sinaWeiboShareModel.setOnClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sina goes through authorization before startShare, unlike the other four
                    // items.
                    authToSina();
                }

            });
            // Sina's position comes from its share id rather than a separate order field.
            shown.put(Integer.valueOf(sinaModel.getShareId()), sinaWeiboShareModel);
        }

        // TreeMap values come out in ascending key order, so order ids 3, 1 and 2 give the items
        // keyed 1, 2, 3; negative ids sort first.
        shareItemModels.addAll(shown.values());
        initGridView();
    }

    /**
     * 新浪登录授权
     */
    private void authToSina() {
        // Set first so the failure and cancel paths below report Sina even before startShare runs.
        mSharePlatform = CommonSharePlatform.SinaWeibo;
        // 创建授权认证信息
        mAuthInfo = new AuthInfo(mContext, mShareManager.getSinaAppKey(),
                mShareManager.getSinaRedirectUrl(), SCOPE);
        // A new AuthInfo and handler are made on every Sina tap; the manager keeps the latest one,
        // which onDestroy clears only while it is still this one.
        mSsoHandler = new SsoHandler((Activity)mContext, mAuthInfo);
        mShareManager.setSsoHandler(mSsoHandler);

        // Reads the token saved by an earlier authorization; a valid one skips the login flow and
        // shares at once.
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(mContext);

        // 判断accesstoken是否有效，如果accesstoken有效直接开始新浪微博分享
        if (!accessToken.isSessionValid()) {
            mSsoHandler.authorize(new WeiboAuthListener() {

                @Override
                public void onComplete(Bundle values) {
                    // 从 Bundle 中解析 Token
                    mAccessToken = Oauth2AccessToken.parseAccessToken(values);
                    if (mAccessToken.isSessionValid()) {
                        // Saved so the next Sina tap finds a valid session and skips
                        // authorization.
                        AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
                        startShare(CommonSharePlatform.SinaWeibo);
                    } else {
                        // Token 无效时返回授权错误码
                        String code = values.getString("code");
                        // The message is the cancel string with the bundle's code appended; if the
                        // bundle has no code, Java string concatenation appends null.
                        shareFailure(mSharePlatform, getString(R.string.share_result_sina_canel) + code);
                    }
                }

                @Override
                public void onWeiboException(WeiboException e) {
                    shareFailure(mSharePlatform, e.getMessage());
                }

                @Override
                public void onCancel() {
                    Log.e("sinaShare", "ssoHandler,,onCancel");
                    cancelShare(mSharePlatform, getString(R.string.share_result_sina_canel));
                }
            });
        }
        else {
            startShare(CommonSharePlatform.SinaWeibo);
        }
    }

    private void initGridView() {
        // The adapter receives the list in map order, so the grid shows items in ascending order
        // id.
        mShareViewAdapter = new CommoShareViewAdapter(mContext, shareItemModels);
        shareViewPager.setAdapter(mShareViewAdapter);
        // 分享项不超过4个时，只显示一行，降低高度
        if (shareItemModels.size() <= 4) {
            ViewGroup.LayoutParams layoutParams = shareViewPager.getLayoutParams();
            // One row in dp (the layout's 200dp holds two), scaled by screen density.
            layoutParams.height = (int) (100 * getResources().getDisplayMetrics().density);
            shareViewPager.setLayoutParams(layoutParams);
        }
        // 分享项不超过8个时，只会显示一页，所以顶部圆点隐藏
        if (shareItemModels.size() <= CommoShareViewAdapter.PAGE_SIZE) {
            // The dots only help when items spill onto a second page, for example nine items with
            // pages of eight.
            shareFlowIndicator.setVisibility(View.GONE);
        } else {
            shareFlowIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始分享
     */
    private void startShare(CommonSharePlatform sharePlatform) {
        // 显示加载框
        if (mShareBridge.isShowLoading()) {
            // Shown only when the bridge asks for a loading dialog.
            showLoading("startShare……");
        }
        // Stored before any result callback arrives, so onResponse, the auth callbacks and the
        // bridge's WeChat answer report this platform.
        mShareBridge.setSharePlatform(mSharePlatform = sharePlatform);
        if (mShareListener != null && mShareListener.size() > 0) {
            for (ICommonShareListener listen : mShareListener) {
                // The sheet stays open here; within this class it closes only on a result, the
                // cancel button, an unconsumed touch or the bridge's finishActivity.
                listen.onStartShare(sharePlatform);
            }
        }
    }

    /**
     * 分享成功
     */
    private void shareSuccess(CommonSharePlatform sharePlatform, String msg) {
        dismissLoading();
        // finish only schedules the close, so the listeners below still run in this activity;
        // shareFailure and cancelShare keep the same order.
        finish();
        if (mShareListener != null && mShareListener.size() > 0) {
            for (ICommonShareListener listen : mShareListener) {
                listen.onShareSuccess(sharePlatform, msg);
            }
        }
    }

    /**
     * 分享失败
     */
    private void shareFailure(CommonSharePlatform sharePlatform, String msg) {
        dismissLoading();
        finish();
        if (mShareListener != null && mShareListener.size() > 0) {
            for (ICommonShareListener listen : mShareListener) {
                listen.onShareFialure(sharePlatform, msg);
            }
        }
    }

    /**
     * 分享取消
     */
    private void cancelShare(CommonSharePlatform sharePlatform, String msg) {
        dismissLoading();
        finish();
        if (mShareListener != null && mShareListener.size() > 0) {
            for (ICommonShareListener listen : mShareListener) {
                listen.onShareCancel(sharePlatform, msg);
            }
        }
    }

    /**
     * 获得每个分享平台的图标
     */
    private Drawable getItemDrawable(int drawableID) {
        // Uses the activity's resources with no theme argument.
        return mContext.getResources().getDrawable(drawableID);
    }

    /**
     * 显示加载框
     */
    private void showLoading(String message) {
        // A dialog supplied by the bridge takes priority; a plain ProgressDialog is the fallback.
        mLoading = mShareBridge.getLoadingDialog();
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
        }
        // Avoids showing twice when another tap arrives while a share is in progress.
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    /**
     * 取消加载框
     */
    private void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            // The field is cleared only after a dismiss, so the next showLoading fetches the
            // dialog from the bridge again.
            mLoading.dismiss();
            mLoading = null;
        }
    }

    @Override
    public void finishActivity() {
        // The result methods already call finish, so this guard skips a second call when the
        // bridge closes the sheet afterwards.
        if (!isFinishing()) {
            finish();
        }
    }
}
