/*
 * Plays both the app that uses the share SDK and the platforms that answer it. It builds a plain
 * resumed activity, gets IShareSDK from HService, inits the SDK with that activity, and records
 * each OnShareListener callback as a line in heard. A test shows the sheet or the screen, taps a
 * title, and shares through the manager stored by onStartShare. It then calls weChatAnswers,
 * qqAnswers or weiboAnswers to feed the answer back. close() hides the sheet, destroys the screen
 * and puts the static QQ and Weibo results back to success after each test.
 */
package com.calsalio.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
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
import com.calsalio.share.dialog.HetShareActivity;
import com.calsalio.share.manager.HetThirdDelegate;
import com.calsalio.share.model.CommonShareItemModel;
import com.calsalio.share.utils.HetShareBridge;
import com.calsalio.share.utils.HetShareSDKConfigUtils;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Plays the app that uses the share SDK (an activity that asks HService for it and listens), and the
 * WeChat app answering.
 */
public class ShareHost implements OnShareListener {
    /** The certificate WeChat is signed with, which the WeChat SDK checks when the app asks it to (sign-in). */
    private static final String WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355040613023836"
            + "31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c"
            + "54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a30380603"
            + "55040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e74204365"
            + "6e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d343130313131313433"
            + "3933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713"
            + "085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e292043"
            + "6f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f752052657365617263"
            + "6820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a"
            + "864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d6"
            + "0cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8ba"
            + "d12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e9302"
            + "03010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce5458"
            + "42d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9"
            + "d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b8914"
            + "99";
    /**
     * Built with setup() so the activity is resumed before the constructor hands it to sdk.init.
     * The intents it starts are what screen(), qqAnswers and weiboAnswers read.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final IShareSDK sdk = HService.getService(IShareSDK.class);
    /**
     * One line per callback in the form "kind platform message". Tests clear it and compare the
     * whole list.
     */
    final List<String> heard = new ArrayList<>();
    /**
     * Set by onStartShare, and null until a platform has been tapped.
     */
    IShareManager manager;
    /**
     * The screen built by the last screen() call; null after destroyScreen.
     */
    private ActivityController<HetShareActivity> screen;

    ShareHost() {
        sdk.init(activity);
    }

    /**
     * Hides the sheet (the SDK keeps one sheet while it shows), closes the screen and lets QQ and
     * Weibo agree again.
     */
    void close() {
        sdk.hideShareDialog();
        destroyScreen();
        Tencent.RESULT = Tencent.SUCCESS;
        WeiboShareSDK.RESULT = WeiboShareSDK.SUCCESS;
    }

    /**
     * Installs or removes a package named com.tencent.mm, signed with WECHAT_SIGNATURE, in
     * Robolectric's package manager. This lets the SDK see WeChat as present or absent, and a
     * removed WeChat gives the not-installed failure in ShareSDKTest.
     */
    public static void weChatInstalled(boolean installed) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_SIGNATURE)};
        if (installed) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        } else {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(weChat.packageName);
        }
    }

    /**
     * Wraps a bare errCode in a SendMessageToWX.Resp and answers with it.
     */
    static Intent weChatAnswers(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return weChatAnswers(resp);
    }

    /**
     * What WeChat does with a share or a sign-in: it takes the request the app started it with, and
     * starts the app's WXEntryActivity with its answer. Returns the request.
     */
    public static Intent weChatAnswers(BaseResp resp) {
        // Taking the next started activity consumes the app's request to WeChat. As a result, the
        // intent read after send below is the answer and not the request.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = new Bundle();
        // The response fills the bundle, then the token key is added, and MMessageActV2.send
        // starts an activity in the app's own package. Robolectric records that start instead of
        // running it.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() creates WXEntryActivity with the recorded answer intent, as Android would.
        // idle() then runs what its handling posted to the main looper.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        idle();
        return request;
    }

    /**
     * What Android does with Weibo's answer: the sharing activity gets it and hands it to the SDK.
     */
    void weiboAnswers() {
        // Weibo's answer is the next intent the host activity started. It is handed to
        // HetThirdDelegate's Weibo handler with HetShareBridge's sinaOnResp as the callback, and
        // idle() lets the result reach heard.
        Intent answer = shadowOf(activity).getNextStartedActivity();
        HetThirdDelegate.getInstance().mWeibo.handleWeiboResponse(answer, HetShareBridge.init()::sinaOnResp);
        idle();
    }

    /**
     * What QQ does with a share: it answers the activity that started it, which hands the result to the SDK.
     */
    void qqAnswers() {
        // QQ's request is the start-for-result the host activity recorded. Its request code and
        // intent go back through sdk.onActivityResult with RESULT_OK, as QQ returning would
        // deliver them.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        sdk.onActivityResult(started.requestCode, Activity.RESULT_OK, started.intent);
        idle();
    }

    /**
     * Waits until the configuration the Application's start began reading is saved; returns the
     * context it was read with (the process's first: under Robolectric, each test starts anew).
     */
    static Context configRead() throws Exception {
        // The parser's executor and stored context are private, so both are read by reflection.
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
        // Titles come from the adapter's items, not from views on screen, so the order is the
        // adapter's order.
        List<String> titles = new ArrayList<>();
        for (CommonShareItemModel item : items(root)) {
            titles.add(item.getmShareTitle());
        }
        return titles;
    }

    /**
     * Searches the first GridView under root and clicks, for every item whose title equals title,
     * a view the adapter builds anew for that position. With no match nothing is clicked. A root
     * with no GridView fails with a NullPointerException at getAdapter.
     */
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
        // The SDK makes the host activity start HetShareActivity. The recorded intent is then used
        // to build and set up the screen.
        sdk.showShareActivity(this);
        Intent started = shadowOf(activity).getNextStartedActivity();
        screen = Robolectric.buildActivity(HetShareActivity.class, started).setup();
        return screen.get();
    }

    /**
     * What Android does with a screen that has finished.
     */
    void destroyScreen() {
        // A second call does nothing, since screen is null after the first. This lets close()
        // follow a test that already destroyed the screen.
        if (screen != null) {
            screen.destroy();
            screen = null;
        }
    }

    static View sheet() {
        // The sheet is the latest dialog shown, and its decor view is the root that titles() and
        // tap() search.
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

    /**
     * Depth-first with children in order, checking the view itself before its children. Returns
     * the first match, or null if none is found.
     */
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
        // Keeps the manager the SDK hands over, since every share call in the tests goes through
        // it.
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
