/*
 * Builds a share sheet dialog anchored to the bottom of the screen. It offers WeChat, WeChat
 * Moments, QQ, QZone and Sina Weibo targets, ordered by ids read from stored per-platform config
 * records and filtered by those records' flags and an optional CommonShareConfig. Tapping a target
 * records the chosen platform in a static field and calls the listener's onStartShare; Weibo first
 * passes through SSO authorization when the stored token is not valid. Platform SDK responses
 * arrive through the static wxOnResp and sinaOnResp, which turn result codes into success, cancel
 * or failure callbacks using strings cached by initUI. Listener, platform and strings are static,
 * so results go to whichever listener was set last by a constructor or setShareListener.
 */
package com.calsalio.share.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calsalio.share.R;
import com.calsalio.share.adapter.CommoShareViewAdapter;
import com.calsalio.share.adapter.CommonShareGridViewAdapter;
import com.calsalio.share.db.HetShareDBHelper;
import com.calsalio.share.listener.ICommonShareListener;
import com.calsalio.share.manager.CommonSharePlatform;
import com.calsalio.share.manager.HetThirdDelegate;
import com.calsalio.share.model.CommonShareItemModel;
import com.calsalio.share.model.config.CommonShareConfig;
import com.calsalio.share.model.config.QQShareModel;
import com.calsalio.share.model.config.SinaShareModel;
import com.calsalio.share.model.config.WXShareModel;
import com.calsalio.share.utils.AccessTokenKeeper;
import com.calsalio.share.widget.CircleFlowIndicator;
import com.calsalio.share.widget.ViewFlow;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CommonShareDialog extends CommonShareBaseLoadingDialog implements android.view.View.OnClickListener {

    /**
     * Items per page of the pager; the page indicator is only shown when the list holds more than
     * this many items.
     */
    private static final int pageItemCount = 8;
    private int pageCounts = 1;
    private CircleFlowIndicator mFlowIndicator;
    /**
     * Result messages are copied from resources in initUI; until a dialog has been constructed
     * they stay empty, and the static callbacks would pass empty text.
     */
    private static String sShareSuccessStr = "";
    private static String sShareCancelStr = "";
    private static String sShareRefusedStr = "";
    private static String sShareFailureStr = "";
    private int shareCount = 5;
    private Context mContext;
    private ViewFlow shareViewPager;
    private CommoShareViewAdapter mShareViewAdapter;
    private HetThirdDelegate mShareManager;
    /**
     * Static reference to the dialog most recently run through initUI.
     */
    public static CommonShareDialog mShareDialog;
    /**
     * Shared by all instances; every constructor and setShareListener overwrites it, and the
     * static SDK callbacks read it through getListener.
     */
    private static ICommonShareListener listener;
    /**
     * Platform of the last selection, used to tag results in wxOnResp and sinaOnResp; null until a
     * target has been tapped.
     */
    private static CommonSharePlatform mSharePlatform;
    /**
     * Comma-separated Weibo permission scope handed to AuthInfo in authToSina.
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";
    public static final String TAG = "SelectPhotoDialog";
    /**
     * 显示授权界面
     **/
    private AuthInfo mAuthInfo;
    /**
     * 微博Sso登录
     **/
    private SsoHandler mSsoHandler;
    /**
     * Token parsed from a completed Weibo authorization; written to AccessTokenKeeper only when
     * its session is valid.
     */
    private Oauth2AccessToken mAccessToken;
    /**
     * Ordered list backing the pager adapter; rebuilt from shareMap by readConfigModels and
     * appended to by addShareView.
     */
    private List<CommonShareItemModel> shareItemModels = new ArrayList<>();
    /**
     * Order id to item; sorting the keys yields display order, and two platforms with the same id
     * leave only the one put last.
     */
    private HashMap<String, CommonShareItemModel> shareMap = new HashMap<>();
    private CommonShareGridViewAdapter mShareGridViewAdapter;

    /**
     * Only the config constructor sets this; when null, the stored per-platform flags alone decide
     * which targets appear.
     */
    private CommonShareConfig commonShareConfig;

    public static ICommonShareListener getListener() {
        return listener;
    }

    public HetThirdDelegate getShareManager() {
        return mShareManager;
    }

    /**
     * authToSina reads the Weibo app key and redirect URL from this delegate, so it has to be set
     * before the Weibo item is tapped.
     */
    public void setShareManager(HetThirdDelegate mShareManager) {
        this.mShareManager = mShareManager;
    }

    /**
     * 分享监听器
     */
    public void setShareListener(ICommonShareListener listener) {
        // Writes the static field, so it replaces the listener for every instance and for the
        // static response handlers.
        this.listener = listener;
    }

    /**
     * Constructors given a child view show that view instead of the share grid; those without a
     * theme use CommonShareDialogStyleBottom.
     */
    public CommonShareDialog(
            Context context,
            int resTheme,
            View child,
            ICommonShareListener listener
    ) {
        super(context, resTheme);
        this.listener = listener;
        initUI(context, child);
    }

    public CommonShareDialog(
            Context context,
            int resTheme,
            ICommonShareListener listener
    ) {
        super(context, resTheme);
        this.listener = listener;
        initUI(context, null);
    }

    public CommonShareDialog(
            Context context,
            View child,
            ICommonShareListener listener
    ) {
        super(context, R.style.CommonShareDialogStyleBottom);
        this.listener = listener;
        initUI(context, child);
    }

    public CommonShareDialog(
            Context context,
            ICommonShareListener listener
    ) {
        super(context, R.style.CommonShareDialogStyleBottom);
        this.listener = listener;
        initUI(context, null);
    }

    public CommonShareDialog(
            Context context,
            CommonShareConfig shareConfig,
            ICommonShareListener listener
    ) {
        super(context, R.style.CommonShareDialogStyleBottom);
        // Assigned before initUI because readConfigModels consults it while the dialog is being
        // built.
        this.commonShareConfig = shareConfig;
        this.listener = listener;
        initUI(context, null);
    }

    /**
     * Inflates the outer layout, sets up the window, then fills the content container with either
     * the generated share grid or the caller's view.
     */
    private void initUI(Context context, View view) {
        mContext = context;
        mShareDialog = this;
        View dlgView = LayoutInflater.from(context).inflate(R.layout.common_vertical_dialog_layout, null);
        LinearLayout mContainer = (LinearLayout) dlgView.findViewById(R.id.common_dialog_content_container);

        setContentView(dlgView);

        setCanceledOnTouchOutside(true);

        // Full width, content height, pinned to the bottom with the bottom animation style.
        Window window = getWindow();
        window.setWindowAnimations(R.style.CommonShareAnimBottom);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // shareViewPager and mFlowIndicator are only assigned on this branch, so initGridView and
        // addShareView depend on the dialog having been built without a custom view.
        if (view == null) {

            View cView = LayoutInflater.from(mContext).inflate(R.layout.common_share_dialog, null);

            Button mBtnCancelShare = (Button) cView.findViewById(R.id.cancel_share);
            mBtnCancelShare.setOnClickListener(this);

            shareViewPager = (ViewFlow) cView.findViewById(R.id.share_viewpager);
            mFlowIndicator = (CircleFlowIndicator) cView.findViewById(R.id.share_flow_indicator);

            // Must run after the pager and indicator lookups above, since it ends in initGridView,
            // which uses both.
            addShareViews();

            mContainer.addView(cView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            );
        } else {
            mContainer.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            );
        }

        // Cached in static fields so the static response handlers can report results without a
        // dialog instance.
        sShareSuccessStr = mContext.getString(R.string.share_result_success);
        sShareCancelStr = mContext.getString(R.string.share_result_cancel);
        sShareRefusedStr = mContext.getString(R.string.share_result_refused);
        sShareFailureStr = mContext.getString(R.string.share_result_failure);
    }

    private void addShareViews() {
        readConfigModels();
    }

    /**
     * Loads the three stored platform configs, creates one item per target keyed by its order id,
     * applies the visibility flags, then rebuilds the sorted item list and the pager.
     */
    private void readConfigModels() {
        final WXShareModel wxShare = HetShareDBHelper.select(mContext, WXShareModel.class);
        QQShareModel qqShare = HetShareDBHelper.select(mContext, QQShareModel.class);
        SinaShareModel sinaShare = HetShareDBHelper.select(mContext, SinaShareModel.class);

        CommonShareItemModel wxItem = new CommonShareItemModel();
        CommonShareItemModel wxMomentsItem = new CommonShareItemModel();

        CommonShareItemModel qqItem = new CommonShareItemModel();
        CommonShareItemModel qZoneItem = new CommonShareItemModel();

        CommonShareItemModel sinaitem = new CommonShareItemModel();

        // All five items are registered first; the flag blocks below then decide which ones stay.
        shareMap.put(wxShare.getWxOrderId(), wxItem);
        shareMap.put(wxShare.getMomentsOrderId(), wxMomentsItem);

        shareMap.put(qqShare.getQqOrderId(), qqItem);
        shareMap.put(qqShare.getQqZoneOrderId(), qZoneItem);

        shareMap.put(sinaShare.getShareId(), sinaitem);

        wxItem.setmShareTitle(mContext.getString(R.string.share_plat_wechat));
        wxItem.setmShareDrawable(getDrawable(R.drawable.common_share_logo_wechat));
        // Assigning mSharePlatform inside the call argument means it already holds WeixinFriend
        // when the later WeChat response is reported.
        wxItem.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStartShare(mSharePlatform = CommonSharePlatform.WeixinFriend);
            }
        });
        wxMomentsItem.setmShareTitle(mContext.getString(R.string.share_plat_wechatmoments));
        wxMomentsItem.setmShareDrawable(getDrawable(R.drawable.common_share_logo_wechatmoments));
        wxMomentsItem.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStartShare(mSharePlatform = CommonSharePlatform.WeixinFriendCircle);
            }
        });

        qqItem.setmShareTitle(mContext.getString(R.string.share_plat_qq));
        qqItem.setmShareDrawable(getDrawable(R.drawable.common_share_logo_qq));
        qqItem.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStartShare(mSharePlatform = CommonSharePlatform.QQ_Friend);
            }
        });
        qZoneItem.setmShareTitle(mContext.getString(R.string.share_plat_qqzone));
        qZoneItem.setmShareDrawable(getDrawable(R.drawable.common_share_logo_qzone));
        qZoneItem.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStartShare(mSharePlatform = CommonSharePlatform.QQ_Zone);
            }
        });

        sinaitem.setmShareTitle(mContext.getString(R.string.share_plat_sina));
        sinaitem.setmShareDrawable(getDrawable(R.drawable.common_share_logo_sinaweibo));
        sinaitem.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weibo does not call onStartShare directly; authToSina does so once a valid token
                // exists.
                authToSina();
            }
        });

        // For each target the stored flag is applied first and a non-null config then overrides
        // it. Example: stored isDoShare false but isShowWeChat true keeps WeChat; with no config,
        // the stored flag alone decides. Remove-then-put re-inserts the item under the same key.
        if (wxShare.isDoShare()) {
            shareMap.remove(wxShare.getWxOrderId());
            shareMap.put(wxShare.getWxOrderId(), wxItem);
        } else {
            shareMap.remove(wxShare.getWxOrderId());
        }
        if (commonShareConfig != null && commonShareConfig.isShowWeChat()) {
            shareMap.remove(wxShare.getWxOrderId());
            shareMap.put(wxShare.getWxOrderId(), wxItem);
        } else if (commonShareConfig != null && !commonShareConfig.isShowWeChat()) {
            shareMap.remove(wxShare.getWxOrderId());
        }

        if (wxShare.isDoMomentsShare()) {
            shareMap.remove(wxShare.getMomentsOrderId());
            shareMap.put(wxShare.getMomentsOrderId(), wxMomentsItem);
        } else {
            shareMap.remove(wxShare.getMomentsOrderId());
        }
        if (commonShareConfig != null && commonShareConfig.isShowWechatMoments()) {
            shareMap.remove(wxShare.getMomentsOrderId());
            shareMap.put(wxShare.getMomentsOrderId(), wxMomentsItem);
        } else if (commonShareConfig != null && !commonShareConfig.isShowWechatMoments()) {
            shareMap.remove(wxShare.getMomentsOrderId());
        }


        if (qqShare.isDoShare()) {
            shareMap.remove(qqShare.getQqOrderId());
            shareMap.put(qqShare.getQqOrderId(), qqItem);

        } else {
            shareMap.remove(qqShare.getQqOrderId());
        }
        if (commonShareConfig != null && commonShareConfig.isShowQQ()) {
            shareMap.remove(qqShare.getQqOrderId());
            shareMap.put(qqShare.getQqOrderId(), qqItem);
        } else if (commonShareConfig != null && !commonShareConfig.isShowQQ()) {
            shareMap.remove(qqShare.getQqOrderId());
        }

        if (qqShare.isDoQQZoneShare()) {
            shareMap.remove(qqShare.getQqZoneOrderId());
            shareMap.put(qqShare.getQqZoneOrderId(), qZoneItem);
        } else {
            shareMap.remove(qqShare.getQqZoneOrderId());
        }
        if (commonShareConfig != null && commonShareConfig.isShowQQZone()) {
            shareMap.remove(qqShare.getQqZoneOrderId());
            shareMap.put(qqShare.getQqZoneOrderId(), qZoneItem);
        } else if (commonShareConfig != null && !commonShareConfig.isShowQQZone()) {
            shareMap.remove(qqShare.getQqZoneOrderId());
        }

        if (sinaShare.isDoShare()) {
            shareMap.remove(sinaShare.getShareId());
            shareMap.put(sinaShare.getShareId(), sinaitem);
        } else {
            shareMap.remove(sinaShare.getShareId());
        }
        if (commonShareConfig != null && commonShareConfig.isShowWeibo()) {
            shareMap.remove(sinaShare.getShareId());
            shareMap.put(sinaShare.getShareId(), sinaitem);
        } else if (commonShareConfig != null && !commonShareConfig.isShowWeibo()) {
            shareMap.remove(sinaShare.getShareId());
        }

        // The list is rebuilt from scratch, so earlier contents, including items from
        // addShareView, are dropped.
        shareItemModels.clear();
        // A null order id cannot be compared by Arrays.sort, so it is removed before sorting.
        shareMap.remove(null);
        Object[] keys = shareMap.keySet().toArray();
        // Keys are Strings and sort lexicographically, not numerically: ids "10", "2" and "3"
        // display in the order "10", "2", "3".
        Arrays.sort(keys);
        for (Object key : keys) {
            if (key != null) {
                shareItemModels.add(shareMap.get(key));
            }
        }

        initGridView();
    }

    /**
     * Marks Weibo as the current platform, builds the auth objects and gives the SsoHandler to the
     * delegate. The context must be an Activity, or the cast to Activity throws
     * ClassCastException.
     */
    private void authToSina() {
        mSharePlatform = CommonSharePlatform.SinaWeibo;
        mAuthInfo = new AuthInfo(mContext, mShareManager.getSinaAppKey(), mShareManager.getSinaRedirectUrl(), SCOPE);
        mSsoHandler = new SsoHandler((Activity) mContext, mAuthInfo);
        mShareManager.setSsoHandler(mSsoHandler);
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(mContext);
        // A valid stored token skips authorization and starts sharing at once.
        if (!accessToken.isSessionValid()) {
            mSsoHandler.authorize(new WeiboAuthListener() {

                @Override
                public void onWeiboException(WeiboException e) {
                    listener.onShareFialure(mSharePlatform, e.getMessage());
                }

                @Override
                public void onComplete(Bundle values) {
                    // A valid parsed token is saved and sharing starts; otherwise the failure
                    // message gets the returned "code" value appended.
                    mAccessToken = Oauth2AccessToken.parseAccessToken(values);
                    if (mAccessToken.isSessionValid()) {
                        AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
                        listener.onStartShare(CommonSharePlatform.SinaWeibo);
                    } else {
                        String code = values.getString("code");
                        listener.onShareFialure(mSharePlatform, mContext.getString(R.string.share_result_sina_canel) + code);
                    }
                }

                @Override
                public void onCancel() {
                    listener.onShareCancel(mSharePlatform, mContext.getString(R.string.share_result_sina_canel));
                }
            });
        } else {
            listener.onStartShare(CommonSharePlatform.SinaWeibo);
        }
    }

    @Override
    public void show() {
        super.show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Builds a new adapter on every call. With 4 or fewer items the pager height is fixed at 400
     * pixels; the indicator is attached only above pageItemCount. Example: 5 items keep the
     * default height with no indicator, while 9 items show and attach it.
     */
    private void initGridView() {
        mShareViewAdapter = new CommoShareViewAdapter(mContext, shareItemModels);
        shareViewPager.setAdapter(mShareViewAdapter);
        if (shareItemModels.size() <= 4) {
            ViewGroup.LayoutParams params = shareViewPager.getLayoutParams();
            params.height = 400;
            shareViewPager.setLayoutParams(params);
        }

        if (shareItemModels.size() <= pageItemCount) {
            mFlowIndicator.setVisibility(View.GONE);
        } else {
            mFlowIndicator.setVisibility(View.VISIBLE);
            shareViewPager.setFlowIndicator(mFlowIndicator);

        }
    }

    /**
     * Appends after the sorted platform items, so custom targets appear last; the pager is then
     * rebuilt through initGridView.
     */
    public void addShareView(Drawable shareDrawable, String shareText, View.OnClickListener listener) {
        CommonShareItemModel itemModel = new CommonShareItemModel();
        itemModel.setmShareDrawable(shareDrawable);
        itemModel.setmShareTitle(shareText);
        itemModel.setOnClick(listener);

        shareItemModels.add(itemModel);
        if (mShareViewAdapter != null) {
            mShareViewAdapter.notifyDataSetChanged();
        }

        initGridView();
    }


    /**
     * Any ACTION_DOWN that reaches the dialog's own onTouchEvent, meaning one not consumed by its
     * views, closes the dialog before the default handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.dismiss();
        }
        return super.onTouchEvent(event);
    }


    /**
     * Only the cancel button registers this dialog as its click listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel_share) {
            dismiss();
        }
    }


    /**
     * Static, so a WeChat response can be reported with no dialog reference. It maps ERR_OK to
     * success, ERR_USER_CANCEL to cancel, ERR_AUTH_DENIED to the refused message and any other
     * code to failure, all tagged with the last chosen platform.
     */
    public static void wxOnResp(BaseResp resp) {
        ICommonShareListener shareLinstener = CommonShareDialog.getListener();
        // Without a registered listener the response is silently dropped.
        if (shareLinstener == null) {
            return;
        }
        int errCode = resp.errCode;

        Log.e("*********", "微信回调：" + errCode);
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            shareLinstener.onShareSuccess(mSharePlatform, CommonShareDialog.sShareSuccessStr);

        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            shareLinstener.onShareCancel(mSharePlatform, CommonShareDialog.sShareCancelStr);

        } else if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            shareLinstener.onShareFialure(mSharePlatform, CommonShareDialog.sShareRefusedStr);
        } else {
            shareLinstener.onShareFialure(mSharePlatform, CommonShareDialog.sShareFailureStr);
        }
    }

    /**
     * Weibo share responses are reported to the static listener like WeChat ones; any code other
     * than 0 or 1 is reported as a failure.
     */
    public static void sinaOnResp(BaseResponse resp) {
        Log.e("share", "新浪回调");
        ICommonShareListener shareLinstener = CommonShareDialog.getListener();
        if (shareLinstener == null) {
            return;
        }
        int errCode = resp.errCode;
        // 0: success, 1: cancelled
        if (errCode == 0) {
            shareLinstener.onShareSuccess(mSharePlatform, CommonShareDialog.sShareSuccessStr);

        } else if (errCode == 1) {
            shareLinstener.onShareCancel(mSharePlatform, CommonShareDialog.sShareCancelStr);

        } else {
            shareLinstener.onShareFialure(mSharePlatform, CommonShareDialog.sShareFailureStr);
        }
    }

    /**
     * Loads through the stored context's Resources using the overload that takes no theme.
     */
    private Drawable getDrawable(int ID) {
        return mContext.getResources().getDrawable(ID);
    }

}
