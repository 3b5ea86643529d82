package com.calsalio.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.calsalio.library.share.IShareManager;
import com.calsalio.library.share.IShareSDK;
import com.calsalio.library.share.inter.OnShareListener;
import com.calsalio.library.share.util.SharePlatform;
import com.calsalio.repast.wxapi.WXEntryActivity;
import com.calsalio.sdk.HService;
import com.calsalio.share.dialog.CommonShareDialog;
import com.calsalio.share.dialog.HetShareActivity;
import com.calsalio.share.manager.HetThirdDelegate;
import com.calsalio.share.model.CommonShareItemModel;
import com.calsalio.share.utils.HetShareSDKConfigUtils;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Plays the app that uses the share SDK (an activity that asks HService for it and listens), and the
 * WeChat app answering.
 */
class ShareHost implements OnShareListener {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final IShareSDK sdk = HService.getService(IShareSDK.class);
    final List<String> heard = new ArrayList<>();
    IShareManager manager;

    ShareHost() {
        sdk.init(activity);
    }

    /**
     * Hides the sheet (the SDK keeps one sheet while it shows) and lets QQ and Weibo agree again.
     */
    void close() {
        sdk.hideShareDialog();
        Tencent.RESULT = Tencent.SUCCESS;
        WeiboShareSDK.RESULT = WeiboShareSDK.SUCCESS;
    }

    static void weChatInstalled(boolean installed) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        if (installed) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        } else {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(weChat.packageName);
        }
    }

    /**
     * What WeChat does with a share: it takes the request the app started it with, and starts the
     * app's WXEntryActivity with its answer. Returns the request.
     */
    static Intent weChatAnswers(int errCode) {
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        idle();
        return request;
    }

    /**
     * What Android does with Weibo's answer: the sharing activity gets it and hands it to the SDK.
     */
    void weiboAnswers() {
        Intent answer = shadowOf(activity).getNextStartedActivity();
        HetThirdDelegate.getInstance().mWeibo.handleWeiboResponse(answer, CommonShareDialog::sinaOnResp);
        idle();
    }

    /**
     * Waits until the configuration the Application's start began reading is saved; returns the
     * context it was read with (the process's first: under Robolectric, each test starts anew).
     */
    static Context configRead() throws Exception {
        HetShareSDKConfigUtils parser = HetShareSDKConfigUtils.getInstance(RuntimeEnvironment.getApplication());
        Field service = HetShareSDKConfigUtils.class.getDeclaredField("xmlParseService");
        Field context = HetShareSDKConfigUtils.class.getDeclaredField("mContext");
        service.setAccessible(true);
        context.setAccessible(true);
        ((ExecutorService) service.get(parser)).submit(() -> { }).get();
        return (Context) context.get(parser);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The share sheet's items: their titles in order.
     */
    static List<String> titles(View root) {
        List<String> titles = new ArrayList<>();
        for (CommonShareItemModel item : items(root)) {
            titles.add(item.getmShareTitle());
        }
        return titles;
    }

    static void tap(View root, String title) {
        GridView page = find(root, GridView.class);
        ListAdapter adapter = page.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((CommonShareItemModel) adapter.getItem(i)).getmShareTitle().equals(title)) {
                adapter.getView(i, null, page).performClick();
            }
        }
        idle();
    }

    /**
     * Opens the share screen as Android does when the SDK starts it.
     */
    Activity screen() {
        sdk.showShareActivity(this);
        Intent started = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(HetShareActivity.class, started).setup().get();
    }

    static View sheet() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static List<CommonShareItemModel> items(View root) {
        List<CommonShareItemModel> items = new ArrayList<>();
        ListAdapter adapter = find(root, GridView.class).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((CommonShareItemModel) adapter.getItem(i));
        }
        return items;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onStartShare(SharePlatform platform, IShareManager shareManager) {
        heard.add("start " + platform);
        manager = shareManager;
    }

    @Override
    public void onShareSuccess(SharePlatform platform, String msg) {
        heard.add("success " + platform + " " + msg);
    }

    @Override
    public void onShareFialure(SharePlatform platform, String msg) {
        heard.add("failure " + platform + " " + msg);
    }

    @Override
    public void onShareCancel(SharePlatform platform, String msg) {
        heard.add("cancel " + platform + " " + msg);
    }
}
