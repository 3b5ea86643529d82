/*
 * Shows the user's avatar full screen and lets them replace it by camera or gallery, or save it to
 * the device. The user bean arrives as a serializable intent extra and is displayed by setImage.
 * The save action reads that bean, and a successful upload rewrites it. Replacing follows a fixed
 * chain: the sheet choice starts a camera or gallery request through HetAvatarManager,
 * onActivityResult hands the returned image to UCrop, and a finished crop triggers uploadZoom,
 * which uploads the file and then refreshes both the stored user model and the image. Each outcome
 * is reported in its own status dialog.
 */
package com.calsalio.hetloginuisdk.ui.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnLongClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.permissions.RxPermissions;
import com.calsalio.hetloginbizsdk.api.common.HetLoginCommApi;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.callback.ILoginCallback;
import com.calsalio.hetloginbizsdk.manager.HetAvatarManager;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.GeneralBaseActivity;
import com.calsalio.log.Logc;
import com.calsalio.ui.sdk.CommonSaveDialog;
import com.calsalio.ui.sdk.CommonSheetDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import rx.Observable;
import rx.functions.Action1;

import static com.calsalio.ui.sdk.CommonSaveDialog.DialogStatus.Failure;
import static com.calsalio.ui.sdk.CommonSaveDialog.DialogStatus.Success;

/**
 * des:用户头像界面
 */
public class UserPhotoBrowseActivity extends GeneralBaseActivity implements
        CommonSheetDialog.OnSheetItemClick, OnLongClickListener {


    /**
     * Stays null until initView finds it, and setImage skips loading while it is null.
     */
    private SimpleDraweeView mFrscoImg;

    /**
     * Shared by display, save and upload: initData fills it from the extra, and a successful
     * upload writes the new avatar URL into it.
     */
    private HetUserInfoBean userInfoBean;
    /**
     * Built lazily by showPhotoDialog and reused until dismissDialog clears it.
     */
    private CommonSheetDialog photoDialog;
    public static final String TAG = UserPhotoBrowseActivity.class.getSimpleName();

    /**
     * The key "USER_BEAN" must match the one initData reads back with getSerializableExtra, so the
     * bean travels as a serializable extra.
     */
    public static void startPhotoBrowseActivity(Context context, HetUserInfoBean userModel) {
        Intent targetIntent = new Intent(context, UserPhotoBrowseActivity.class);
        targetIntent.putExtra("USER_BEAN", userModel);
        context.startActivity(targetIntent);
    }

    public int getLayoutId() {
        return R.layout.activity_account_browse_photo;
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(getString(R.string.photo_title));
        this.setUpNavigateMode();
        // The top-bar more icon is the entry point to the action sheet.
        setRightIcon(R.drawable.top_bar_more, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showPhotoDialog();
            }
        });
        mFrscoImg = (SimpleDraweeView) findViewById(R.id.frsco_img);

    }

    @Override
    public void initParams() {
        initData();
    }

    public void initData() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // A missing extra leaves the bean null, and setImage then returns early.
            userInfoBean = (HetUserInfoBean) mIntent.getSerializableExtra("USER_BEAN");

            setImage();
        }
    }

    /**
     * Runs on first load and again after a successful upload, so the same view reloads with the
     * new URL; an empty avatar string leaves the view as it was.
     */
    private void setImage() {


        if(userInfoBean==null){
            return ;
        }

        String url = userInfoBean.getAvatar();
        if (mFrscoImg != null && !TextUtils.isEmpty(url)) {
            mFrscoImg.setImageURI(Uri.parse(url));
        }
    }

    private void  showPhotoDialog(){
        // Only the first call builds the sheet; later calls reuse it with the cancel label and the
        // three buttons already set.
        if (photoDialog == null) {
            synchronized (UserPhotoBrowseActivity.class) {
                photoDialog = new CommonSheetDialog(this);
                photoDialog.setCancel(getString(R.string.btn_cancel));
                photoDialog.setButtons(getString(R.string.uploadHeader_fromCamera), getString(R.string.uploadHeader_fromAlbert), getString(R.string.uploading_save));
                photoDialog.setOnSheeItemClick(this);
            }
        }
        photoDialog.show();
    }

    private void getCameraPer() {
        // Runtime permission prompts exist from API 23 on; older versions grant the camera at
        // install time, so the else branch opens it directly.
        if (Build.VERSION.SDK_INT >= 23) {
            RxPermissions.getInstance(AppDelegate.getAppContext())
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            // A grant opens the camera; a refusal only shows a toast and the flow
                            // stops there.
                            if (aBoolean) {
                                Logc.d(TAG, "申请相机权限成功");
                                HetAvatarManager.getInstance().takePhoto(UserPhotoBrowseActivity.this);
                                // 拥有权限，可以执行涉及到权限的操作
                            } else {
                                showToast(getString(R.string.het_login_photo_pression_error));
                            }
                        }
                    });
        } else {
            HetAvatarManager.getInstance().takePhoto(UserPhotoBrowseActivity.this);
        }
    }


    /**
     * Positions follow the button order set in showPhotoDialog.
     */
    @Override
    public void onItemClick(int position) {

        switch (position) {
            case 0:
                getCameraPer();


                break;
            case 1:
                HetAvatarManager.getInstance().openGallery(UserPhotoBrowseActivity.this);
                break;
            case 2:
                //save
                String picUrl = userInfoBean.getAvatar();
                // The name joins the user name and the current millis, e.g. user "amy" at 123456
                // gives "amy_123456", so repeated saves get distinct names.
                String picName = userInfoBean.getUserName() + "_" + System.currentTimeMillis();
                // An empty avatar URL means there is nothing to save, so a failure dialog appears
                // and no request is sent.
                if (TextUtils.isEmpty(picUrl)) {

                    showMessage(Failure, getString(R.string.login_user_photo_unselected));

                } else {
                    HetAvatarManager.getInstance().saveAvater(picUrl, picName, new ILoginCallback() {
                        @Override
                        public void onSuccess(Object o, int requestId) {
                            showMessage(Success, getString(R.string.login_user_photo_save_success));
                        }

                        @Override
                        public void onFailure(int code, String msg, int requestId) {
                            showMessage(Failure, getString(R.string.login_user_photo_save_fail));
                        }
                    });
                }

                break;
            case 3:
                //取消
                dismissDialog();
                break;

        }

    }

    /**
     * Nulling the field makes the next showPhotoDialog build the sheet again.
     */
    public void dismissDialog() {

        if (photoDialog != null) {
            photoDialog.dismiss();
            photoDialog = null;
        }

    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public boolean onLongClick(View v) {

        photoDialog.show();

        // Returning false leaves the long press unconsumed.
        return false;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results both go to UCrop; the camera image is read from
        // HetAvatarManager.mAvatarUri because this branch uses no intent data, while the gallery
        // supplies its URI in the data intent.
        if (resultCode == RESULT_OK && requestCode == 1) {// 拍照
            HetAvatarManager.getInstance().startCropPhotoForUCrop(HetAvatarManager.mAvatarUri, UserPhotoBrowseActivity.this);
        } else if (resultCode == RESULT_OK && requestCode == 2) {// 打开相册
            if (data != null) {
                HetAvatarManager.getInstance().startCropPhotoForUCrop(data.getData(), UserPhotoBrowseActivity.this);
            }
        } else if (resultCode == RESULT_OK && requestCode == 3) {// 裁剪完成
            // Code 3 marks a finished crop, which starts the upload.
            uploadZoom();
        } else if (resultCode == UCrop.RESULT_ERROR) {// 裁剪出错
            // Crop errors are only logged, and no dialog is shown.
            Logc.e(TAG, UCrop.getError(data).getMessage(), false);
        }

    }

    private void uploadZoom() {
        Logc.e("拍照上传................................");
        // The cropped file is read back from the path that HetAvatarManager reports.
        String path = HetAvatarManager.getInstance().getZoomImageSaveName();
        File file = new File(path);
        try {
            HetLoginCommApi commApi= new HetLoginCommApi(this);
            // The second argument is the prompt text shown while the upload runs.
            Observable<ApiResult<String>> result=commApi.uploadAvatar(file,getResources().getString(R.string.login_prompt_uploading_avatar));
            result.subscribe(new Action1<ApiResult<String>>() {
                @Override
                public void call(ApiResult<String> s) {
                    // Only an OK result with non-null data, the new avatar URL, updates the bean,
                    // stores it in HetUserManager and reloads the image; an OK result with null
                    // data shows nothing.
                    if (s.isOk()) {
                        if (s.getData() != null) {
                            userInfoBean.setAvatar(s.getData());
                            HetUserManager.getInstance().setUserModel(userInfoBean);
                            setImage();
                            showMessage(Success, getString(R.string.login_user_photo_upload_success));
                        }
                    } else {
                        showMessage(Failure, getString(R.string.login_user_photo_upload_fail));
                    }
                }
            }, new Action1<Throwable>() {
                // Stream errors here and exceptions thrown while building the request both end in
                // the same failure dialog.
                @Override
                public void call(Throwable e) {
                    showMessage(Failure, getString(R.string.login_user_photo_upload_fail));
                }
            });
        } catch (Exception e) {
            showMessage(Failure, getString(R.string.login_user_photo_upload_fail));
            Logc.e(TAG, e.toString());

        }

    }

    /**
     * Each call creates and shows a new dialog rather than reusing one.
     */
    public void showMessage(CommonSaveDialog.DialogStatus dialogStatus, String message) {

        CommonSaveDialog commonSaveDialog = new CommonSaveDialog(mContext);
        commonSaveDialog.setMessage(message);
        commonSaveDialog.setDialogStatus(dialogStatus);
        commonSaveDialog.show();
    }

}
