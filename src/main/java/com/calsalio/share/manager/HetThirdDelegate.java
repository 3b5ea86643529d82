/*
 * Holds one shared share manager that routes share requests to the Weibo, Tencent and WeChat SDK
 * handles. The nested Builder fills this singleton: its constructor stores the Context, each
 * register call builds or reuses an SDK handle and pushes it in at once, and create() copies the
 * collected app keys onto the delegate and then onto the ThirdPlatformKey instance. Each share
 * method asks getShareObject for the handle matching the bean's platform and passes bean and
 * handle to the IShareOperate handler, so setShareOperate must be called before any share.
 * releaseResource unregisters the WeChat API and frees the Tencent instance.
 */
package com.calsalio.share.manager;

import android.content.Context;
import android.util.Log;

import com.calsalio.share.listener.IShareOperate;
import com.calsalio.share.model.CommonShareBaseBean;
import com.calsalio.share.model.CommonShareMusic;
import com.calsalio.share.model.CommonShareTextOnly;
import com.calsalio.share.model.CommonShareVideo;
import com.calsalio.share.model.CommonShareWXMini;
import com.calsalio.share.model.CommonShareWebpage;
import com.calsalio.share.model.ThirdPlatformKey;
import com.calsalio.share.utils.BitmapUtils;
import com.calsalio.share.utils.HetShareSDKConfigUtils;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class HetThirdDelegate {
    /**
     * SDK handles set only by the Builder's register methods; each stays null until its platform
     * is registered, and getShareObject hands it out as it is.
     */
    public IWeiboShareAPI mWeibo;
    public Tencent mTencent;
    private IWXAPI mIWeixinApi;
    /**
     * Handler that performs every share; the share methods read this field directly, so it must be
     * non-null before any of them runs.
     */
    public IShareOperate mShareOperate;
    public SsoHandler mSsoHandler;
    private String mWXAppId;
    private String mWXAppSecret;
    private String mSinaAppSecret;
    private String mQQAppId;
    private String mSinaAppKey;
    private String mSinaRedirectUrl;
    private String mQQAppSecret;
    /**
     * Cached result of ThirdPlatformKey.getInstance(), filled on the first initThirdPlatformKey
     * call and reused afterwards.
     */
    private ThirdPlatformKey mPlatformKey;

    private Context mContext;

    /**
     * Created lazily by getInstance; the constructor is private, so outside code reaches the
     * delegate only through getInstance or the Builder.
     */
    private static HetThirdDelegate mInstance;
    public String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    private HetThirdDelegate() {
    }

    public void setSsoHandler(SsoHandler ssoHandler) {
        this.mSsoHandler = ssoHandler;
    }

    public void setSinaAppKey(String sinaAppKey) {
        this.mSinaAppKey = sinaAppKey;
    }

    public void setSinaRedirectUrl(String sinaRedirectUrl) {
        this.mSinaRedirectUrl = sinaRedirectUrl;
    }

    public String getSinaAppKey() {
        return mSinaAppKey;
    }

    public String getSinaRedirectUrl() {
        return mSinaRedirectUrl;
    }

    public String getWXAppId() {
        return mWXAppId;
    }

    public void setWXAppId(String WXAppId) {
        this.mWXAppId = WXAppId;
    }

    public String getWXAppSecret() {
        return mWXAppSecret;
    }

    public void setWXAppSecret(String WXAppSecret) {
        this.mWXAppSecret = WXAppSecret;
    }

    public String getSinaAppSecret() {
        return mSinaAppSecret;
    }

    public void setSinaAppSecret(String sinaAppSecret) {
        this.mSinaAppSecret = sinaAppSecret;
    }

    public String getQQAppId() {
        return mQQAppId;
    }

    public void setQQAppId(String QQAppId) {
        this.mQQAppId = QQAppId;
    }

    public String getQQAppSecret() {
        return mQQAppSecret;
    }

    public void setQQAppSecret(String QQAppSecret) {
        this.mQQAppSecret = QQAppSecret;
    }

    private void setIWeixinApi(IWXAPI iWeixinApi) {
        this.mIWeixinApi = iWeixinApi;
    }

    private void setTencent(Tencent tencent) {
        this.mTencent = tencent;
    }

    private void setWeibo(IWeiboShareAPI weibo) {
        this.mWeibo = weibo;
    }

    /**
     * A null argument is ignored, so once a handler is set it can be replaced but never cleared.
     */
    public void setShareOperate(IShareOperate shareOperate) {
        if (shareOperate != null) {
            this.mShareOperate = shareOperate;
        }
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }


    /**
     * Unlike the share methods, which read mShareOperate directly, this getter fails fast with a
     * NullPointerException and an explanatory message when no handler has been set.
     */
    public IShareOperate getShareOperate() {
        if (mShareOperate != null) {
            return mShareOperate;
        } else {
            throw new NullPointerException("you must invoke the setShareOperate() by the HetThirdDelegate Object!");
        }
    }

    /**
     * Runs from Builder.create() after the key fields are filled; it passes all seven values,
     * nulls included, so platforms left unregistered are handed on as null.
     */
    private void initThirdPlatformKey() {
        if (mPlatformKey == null) {
            mPlatformKey = ThirdPlatformKey.getInstance();
        }

        //--------------qq----------------//
        mPlatformKey.setQQAppId(getQQAppId());
        mPlatformKey.setQQAppSecret(getQQAppSecret());

        //----------------sina--------------//
        mPlatformKey.setSinaAppSecret(getSinaAppSecret());
        mPlatformKey.setSinaAppKey(getSinaAppKey());
        mPlatformKey.setSinaDirectUrl(getSinaRedirectUrl());

        //--------------Wechat--------------//
        mPlatformKey.setWeixinAppId(getWXAppId());
        mPlatformKey.setWeixinAppSecret(getWXAppSecret());
    }

    /**
     * 分享纯文本到第三方平台
     *
     * @param shareTextBean
     */
    public void shareTextOnly(CommonShareTextOnly shareTextBean) {
        // A platform outside the three known families yields a null handle, which is still passed
        // on to the handler.
        Object shareObj = getShareObject(shareTextBean.getSharePlatform());
        Log.e("===========", "shareBean:" + shareTextBean.toString());
        mShareOperate.shareText(shareTextBean, shareObj);
    }

    /**
     * share pic to third
     *
     * @param sharePicBean CommonShareBaseBean
     */
    public void sharePicOnly(CommonShareBaseBean sharePicBean) {
        // Same lookup-then-delegate pattern as the other share methods: the bean's platform picks
        // the SDK handle.
        mShareOperate.sharePic(sharePicBean, getShareObject(sharePicBean.getSharePlatform()));
    }

    /**
     * just like weixin friend circle share only pic and text
     *
     * @param sharePicTextBean
     */
    public void sharePicText(CommonShareWebpage sharePicTextBean) {
        // Routed through shareWebPage, so picture-and-text shares take exactly the same handler
        // path as webpages.
        mShareOperate.shareWebPage(sharePicTextBean, getShareObject(sharePicTextBean.getSharePlatform()));
    }

    /**
     * share web page to third
     *
     * @param webPageBean
     */
    public void shareWebpage(CommonShareWebpage webPageBean) {
        mShareOperate.shareWebPage(webPageBean, getShareObject(webPageBean.getSharePlatform()));
    }

    /**
     * share music to third
     *
     * @param shareBean CommonShareMusic
     */
    public void shareMusic(CommonShareMusic shareBean) {
        mShareOperate.shareMusic(shareBean, getShareObject(shareBean.getSharePlatform()));
    }

    /**
     * share video
     *
     * @param shareVideo
     */
    public void shareVideo(CommonShareVideo shareVideo) {
        mShareOperate.shareVideo(shareVideo, getShareObject(shareVideo.getSharePlatform()));
    }
    /**
     * share WXMini
     *
     * @param shareWXMini
     */
    public void shareWXMiniProgram(CommonShareWXMini shareWXMini) {
        // Checked before any SDK call: a null bitmap, or one whose BitmapUtils.getBitmapSize is
        // above 128000 (for example 130000), is reported to the bean's listener and the method
        // returns without sharing; exactly 128000 passes.
        if(shareWXMini.getBm() == null || BitmapUtils.getBitmapSize(shareWXMini.getBm()) > 128000){
            shareWXMini.getUiListener().onShareFialure(shareWXMini.getSharePlatform(),"bitmap should not be null or exceed 128kb");
            return;
        }
        mShareOperate.shareWXMini(shareWXMini, getShareObject(shareWXMini.getSharePlatform()));
    }
    /**
     * release resources
     */
    public void releaseResource() {
        // Only the WeChat and Tencent handles are released; the Weibo handle and all keys stay
        // set, and the null checks let this run when a platform was never registered.
        if (mIWeixinApi != null) {
            mIWeixinApi.unregisterApp();
        }
        if (mTencent != null) {
            mTencent.releaseResource();
        }
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner
     * check stops a thread that waited on the lock from creating a second instance.
     */
    public static HetThirdDelegate getInstance() {
        if (mInstance == null) {
            synchronized (HetThirdDelegate.class) {
                if (mInstance == null) {
                    mInstance = new HetThirdDelegate();
                }
            }
        }
        return mInstance;
    }

    /**
     * SinaWeibo maps to the Weibo API, WeixinFriend and WeixinFriendCircle to the WeChat API,
     * QQ_Friend, QQ_Weibo and QQ_Zone to the Tencent instance; any other value, null included,
     * returns null.
     */
    public Object getShareObject(CommonSharePlatform sharePlatform) {
        Object shareObj = null;
        if (sharePlatform == CommonSharePlatform.SinaWeibo) {
            shareObj = mWeibo;
        } else if (sharePlatform == CommonSharePlatform.WeixinFriendCircle
                || sharePlatform == CommonSharePlatform.WeixinFriend) {
            shareObj = mIWeixinApi;
        } else if (sharePlatform == CommonSharePlatform.QQ_Friend
                || sharePlatform == CommonSharePlatform.QQ_Weibo || sharePlatform == CommonSharePlatform.QQ_Zone) {
            shareObj = mTencent;
        }
        return shareObj;
    }

    /**
     * Register methods may be chained in any order before create(); each builds its SDK handle and
     * pushes it into the singleton immediately, while most key strings reach the delegate only in
     * create().
     */
    public static class Builder {
        private Context context;
        private IWeiboShareAPI mWeibo;
        private Tencent mTencent;
        private IWXAPI mIWeixinApi;
        private String mWXAppId;
        private String mWXAppSecret;
        private String mSinaAppSecret;
        private String mSinaAppKey;
        private String mSinaRedirectUrl;
        private String mQQAppId;
        private String mQQAppSecret;

        /**
         * Every Builder writes into this one delegate, so a second Builder's register calls
         * replace the handles set by the first.
         */
        private HetThirdDelegate mShareManger = HetThirdDelegate.getInstance();

        /**
         * Stores the Context on the delegate right away and starts HetShareSDKConfigUtils parsing
         * before any register call.
         */
        public Builder(Context cxt) {
            context = cxt;
            mShareManger.setContext(cxt);
            HetShareSDKConfigUtils.getInstance(cxt).startParse();
        }

        /**
         * if you don't support weixin share, you can ignore this method
         *
         * @param weixinAppId appID you have register in weixin
         * @return
         */
        public Builder registerWeixin(String weixinAppId, String wxSeceret) {
            mWXAppId = weixinAppId;
            mWXAppSecret = wxSeceret;

            // Unlike the QQ and Weibo methods, this builds a new WeChat API on every call, then
            // registers it under the same app id.
            mIWeixinApi = WXAPIFactory.createWXAPI(context, weixinAppId, false);
            mIWeixinApi.registerApp(weixinAppId);
            mShareManger.setIWeixinApi(mIWeixinApi);
            return this;
        }

        /**
         * if you don't support qq share, you can ignore this method
         *
         * @param tencentAppId appID you have create to upload to Tencent developer platform
         * @param qqAppSeceret
         * @return
         */
        public Builder registerQQ(String tencentAppId, String qqAppSeceret) {
            mQQAppId = tencentAppId;
            mQQAppSecret = qqAppSeceret;

            // The Tencent instance is created only on this Builder's first call; a later call with
            // another id keeps the first instance but still stores the new id strings.
            if (mTencent == null) {
                mTencent = Tencent.createInstance(tencentAppId, context);
            }
            mShareManger.setTencent(mTencent);

            return this;
        }

        /**
         * if you don't support sina weibo share, you can ignore this method
         *
         * @param sinaAppKey      sina developer platform.
         *                        the three key you must apply
         * @param sinaAppSecret
         * @param redicrectUrl
         * @return
         */
        public Builder registerSinaWeibo(String sinaAppKey, String sinaAppSecret, String
                redicrectUrl) {
            mSinaAppKey = sinaAppKey;
            mSinaAppSecret = sinaAppSecret;
            mSinaRedirectUrl = redicrectUrl;

            // Reuses this Builder's Weibo API if one exists, but calls registerApp on every call.
            if (mWeibo == null) {
                mWeibo = WeiboShareSDK.createWeiboAPI(context, sinaAppKey);
            }
            mWeibo.registerApp();
            mShareManger.setWeibo(mWeibo);
            // These two values reach the delegate here and again in create(); the secret reaches
            // it only in create().
            mShareManger.setSinaAppKey(sinaAppKey);
            mShareManger.setSinaRedirectUrl(redicrectUrl);

            return this;
        }

        /**
         * Copies every key field onto the delegate, including ones left null for unregistered
         * platforms, so keys from an earlier Builder are replaced; SDK handles are not touched
         * here, and the same singleton is returned each time.
         */
        public HetThirdDelegate create() {
            mShareManger.setQQAppId(mQQAppId);
            mShareManger.setQQAppSecret(mQQAppSecret);
            mShareManger.setWXAppId(mWXAppId);
            mShareManger.setWXAppSecret(mWXAppSecret);
            mShareManger.setSinaAppKey(mSinaAppKey);
            mShareManger.setSinaAppSecret(mSinaAppSecret);
            mShareManger.setSinaRedirectUrl(mSinaRedirectUrl);

            mShareManger.initThirdPlatformKey();
            return mShareManger;
        }
    }
}
