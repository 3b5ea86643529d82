/*
 * Lets a user fill in nickname, avatar, sex and birthday, then completes the login flow.
 * initParams loads the cached user model into the views and starts an IP-based location lookup.
 * Finishing fetches the server's user record, overlays the edited fields and sends an update;
 * skipping or pressing back fetches the record and completes login without edits. On success, both
 * paths store the user in HetUserManager, notify LoginObserver, post "login_success" on RxManage,
 * call any registered login listener, reopen the login host activity and finish. Avatar changes
 * run camera or gallery, then crop, then upload, with each step resuming in onActivityResult.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.permissions.RxPermissions;
import com.calsalio.hetloginbizsdk.api.common.HetLoginCommApi;
import com.calsalio.hetloginbizsdk.api.location.GetLocationApi;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.bean.LocationBean;
import com.calsalio.hetloginbizsdk.manager.HetAvatarManager;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.GeneralBaseActivity;
import com.calsalio.hetloginuisdk.ui.dialog.UserSexDialog;
import com.calsalio.hetloginuisdk.utils.NameLengthFilter;
import com.calsalio.library.login.ob.LoginObserver;
import com.calsalio.library.login.ob.LoginState;
import com.calsalio.log.Logc;
import com.calsalio.ui.sdk.CommonDateDialog;
import com.calsalio.ui.sdk.CommonEditText;
import com.calsalio.ui.sdk.CommonSheetDialog;
import com.calsalio.ui.sdk.CommonToast;
import com.calsalio.ui.sdk.ItemView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.functions.Action1;

public class SetPersonalInfoActivity extends GeneralBaseActivity {
    public final static String TAG = SetPersonalInfoActivity.class.getSimpleName();
    private SimpleDraweeView mFrscoImg2RoundImageView;
    private CommonEditText mEtNickName;
    private ItemView mItemSex;
    private ItemView mItemBirthday;
    private Button mBtnFinish;
    private TextView mTvSkip;
    private HetLoginCommApi api;
    private HetUserInfoBean mUserModel;
    private String mStrAvatar;
    private CommonSheetDialog photoDialog;
    private CommonDateDialog commonDateDialog;
    private AlertDialog dialog;
    private String mSex;
    private String mBirthday;
    private String mLocation;
    /**
     * Static, so it is shared by every instance and outlives the activity. It is written only by
     * the two-argument starter and read when the user bean is stored or updated.
     */
    private static boolean isFirstLogin;

    /**
     * Leaves isFirstLogin unchanged, so the new screen sees whatever value an earlier call of the
     * two-argument starter left behind.
     */
    public static void startSetPersonInfoActivity(Context context) {
        Intent intent = new Intent(context, SetPersonalInfoActivity.class);
        context.startActivity(intent);
    }

    public static void startSetPersonInfoActivity(Context context, boolean isFirstLogin) {
        SetPersonalInfoActivity.isFirstLogin = isFirstLogin;
        Intent intent = new Intent(context, SetPersonalInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setuserinfo;
    }

    @Override
    public void initView() {
        super.initView();
        setTopBarBgWhite();
        setTopTitle(getString(R.string.login_title_setuserinfo));
        tophead.HideLeftImage();
        mFrscoImg2RoundImageView = (SimpleDraweeView) findViewById(R.id.frsco_photo);

        mEtNickName = (CommonEditText) findViewById(R.id.et_nickName);
        mEtNickName.setFilters(new InputFilter[]{new NameLengthFilter(20)});
        mItemSex = (ItemView) findViewById(R.id.iv_sex);
        mItemBirthday = (ItemView) findViewById(R.id.iv_birthday);
        mBtnFinish = (Button) findViewById(R.id.btn_finish);
        mTvSkip = (TextView) findViewById(R.id.tv_skip);
        mBtnFinish.setEnabled(false);
        mItemSex.setItem_showRightImage(true);
        mItemBirthday.setItem_showRightImage(true);
        mItemSex.setRightText(getString(R.string.set_personal_info_choose));
        mItemBirthday.setRightText(getString(R.string.set_personal_info_choose));
    }

    @Override
    public void initParams() {
        api = new HetLoginCommApi(this);
        mUserModel = HetUserManager.getInstance().getUserModel();
        initPersonInfo(mUserModel);
        bindView();
        getLocation();
    }

    private void bindView() {
        setOnClickListeners(mBtnFinish, mTvSkip, mFrscoImg2RoundImageView, mItemSex, mItemBirthday);
        // Keeps the finish button in step with the nickname and trims overlong input after each
        // edit.
        mEtNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace alone counts as empty: "   " trims to length 0 and disables the
                // button.
                if (s.toString().trim().length() == 0) {
                    mBtnFinish.setEnabled(false);
                } else {
                    mBtnFinish.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only one character is removed per edit, measured on the trimmed text.
                if (s.toString().trim().length() > 20) {
                    // drop the last character
                    int pos = s.length() - 1;
                    s.delete(pos, pos + 1);
                    CommonToast.showShortToast(SetPersonalInfoActivity.this, getString(R.string.login_nickname_length));
                }

            }


        });

    }


    /**
     * A null bean leaves every view in the state initView set.
     */
    private void initPersonInfo(HetUserInfoBean pHetUserInfoBean) {
        if (pHetUserInfoBean != null) {
            Logc.e("login Type ：" + pHetUserInfoBean.getType(), false);
            if (!TextUtils.isEmpty(pHetUserInfoBean.getAvatar())) {
                mStrAvatar = pHetUserInfoBean.getAvatar();
                mFrscoImg2RoundImageView.setImageURI(Uri.parse(mStrAvatar));


            }

            if (!TextUtils.isEmpty(pHetUserInfoBean.getUserName())) {
                mBtnFinish.setEnabled(true);
                mEtNickName.setText(pHetUserInfoBean.getUserName());
                mEtNickName.setSelection(mEtNickName.getText().length());
            } else {
                mBtnFinish.setEnabled(false);
            }
            mSex = pHetUserInfoBean.getSex();
            // Sex is held as a code: empty or "0" shows the placeholder, "1" shows male, and any
            // other value shows female.
            if (!TextUtils.isEmpty(mSex) && !"0".equals(mSex)) {
                mItemSex.setRightText(getString("1".equals(mSex) ? R.string.set_person_info_sexmale : R.string.set_person_info_sexfemale));
            } else {
                mItemSex.setRightText(getString(R.string.set_personal_info_choose));

            }
            mBirthday = pHetUserInfoBean.getBirthday();
            // "1899-01-01" is handled the same as an empty birthday.
            if (!TextUtils.isEmpty(mBirthday) && !mBirthday.equals("1899-01-01")) {
                String birthday = pHetUserInfoBean.getBirthday();

                if (birthday.length() > 10) {
                    // keep only the "yyyy-MM-dd" part
                    birthday = pHetUserInfoBean.getBirthday().substring(0, 10);
                }
                mBirthday = birthday;
                mItemBirthday.setRightText(mBirthday);
            } else {
                mItemBirthday.setRightText(getString(R.string.set_personal_info_choose));

            }

        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Returns early when the inherited mFastClick flag is set, so rapid repeat taps fire no
        // action.
        if (mFastClick) return;
        int id = v.getId();
        if (id == R.id.btn_finish) {
            startToSubmit();
        } else if (id == R.id.tv_skip) {
            jump2Target();
        } else if (id == R.id.frsco_photo) {
            initPhotoDialog();
        } else if (id == R.id.iv_sex) {
            showSexDialog();
        } else if (id == R.id.iv_birthday) {
            showBirthdayDialog(mItemBirthday);
        }

    }

    /**
     * Runtime permissions exist only from Android M, so older versions open the camera directly.
     * If the CAMERA request is denied, nothing happens and no message is shown.
     */
    private void getCameraPer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions.getInstance(AppDelegate.getAppContext())
                    .request(Manifest.permission.CAMERA)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            Logc.d(TAG, "申请成功");
                            HetAvatarManager.getInstance().takePhoto(SetPersonalInfoActivity.this);//调用相机
                        }
                    });
        } else {
            HetAvatarManager.getInstance().takePhoto(SetPersonalInfoActivity.this);//调用相机
        }

    }

    @Override
    public void onBackPressed() {
        jump2Target();
    }

    /**
     * A new sheet is built on every avatar tap and kept in photoDialog. It is dismissed by cancel
     * or after a successful avatar upload; choosing camera or gallery leaves it open.
     */
    private void initPhotoDialog() {
        photoDialog = new CommonSheetDialog(this);
        photoDialog.setCancel(getString(R.string.btn_cancel));
        photoDialog.setButtons(getString(R.string.uploadHeader_fromCamera), getString(R.string.uploadHeader_fromAlbert));
        photoDialog.setOnSheeItemClick(new CommonSheetDialog.OnSheetItemClick() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0://照相
                        getCameraPer();
                        break;
                    case 1://选相册
                        //调用相册
                        HetAvatarManager.getInstance().openGallery(SetPersonalInfoActivity.this);
                        break;

                }
            }

            @Override
            public void onCancelClick() {
                dismissPhotoDialog();
            }
        });

        showPhotoDialog();

    }

    private void showSexDialog() {
        // The dialog gets the cached user model. Its callback code "1" maps to male and any other
        // code to female, the same mapping initPersonInfo uses.
        UserSexDialog sexWheelViewDialog = new UserSexDialog(this);
        sexWheelViewDialog.setBean(mUserModel);
        sexWheelViewDialog.setOnSexSelectCallBack(new UserSexDialog.OnSexSelectCallBack() {
            @Override
            public void onSexClick(String sexName) {
                mItemSex.setRightText(getString(sexName.equals("1") ? R.string.set_person_info_sexmale : R.string.set_person_info_sexfemale));
                mSex = sexName;
            }
        });
        sexWheelViewDialog.show();

    }

    private void showBirthdayDialog(ItemView item) {

        // One date dialog is reused, but its date and callback are set again on each open, so it
        // always starts from the current mBirthday.
        if (commonDateDialog == null) {
            commonDateDialog = new CommonDateDialog(this);
        }
        // The dialog falls back to year 1990, month 1, day 1 when the birthday is empty, is
        // "1899-01-01", or has a length other than 8, 9 or 10.
        if (!TextUtils.isEmpty(mBirthday) && !mBirthday.equals("1899-01-01")) {
            // Lengths 8 and 9 are the unpadded forms written by onDateSelect, e.g. "2000-3-7" or
            // "2000-12-7", so year, month and day are read between the dashes.
            if (mBirthday.length() == 8 || mBirthday.length() == 9) {
                String[] parts = mBirthday.split("-");
                int year = Integer.parseInt(parts[0]);
                int month = Integer.parseInt(parts[1]);
                int day = Integer.parseInt(parts[2]);
                commonDateDialog.setDate(year, month, day);

            } else if (mBirthday.length() == 10) {
                // Length 10 is the zero-padded server form: "1995-06-21" gives 1995, 6 and 21 from
                // fixed offsets.
                int year = Integer.parseInt(mBirthday.substring(0, 4));
                int month = Integer.parseInt(mBirthday.substring(5, 7));
                int day = Integer.parseInt(mBirthday.substring(8, 10));
                commonDateDialog.setDate(year, month, day);

            } else {
                commonDateDialog.setDate(1990, 1, 1);

            }
        } else {
            commonDateDialog.setDate(1990, 1, 1);

        }
        commonDateDialog.setOnDateSelectCallBack(new CommonDateDialog.onDateSelectCallBack() {
            @Override
            public void onDateRepeatClick(boolean isCheck) {

            }

            @Override
            public void onDateEveryDayClick(boolean isCheck) {


            }

            @Override
            public void onDateSelect(int year, int monthOfYear, int dayOfMonth) {
                StringBuilder date = new StringBuilder("");
                date.append(year).append("-").append(monthOfYear).append("-").append(dayOfMonth);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                java.util.Date date1 = null;
                try {
                    // SimpleDateFormat is lenient by default, so single-digit month and day fields
                    // still parse against "yyyy-MM-dd".
                    date1 = formatter.parse(date.toString());
                } catch (ParseException e) {
                    e.printStackTrace();

                }
                boolean isAdult = checkAdult(date1);
                // An adult date is accepted at once. An underage date is held back and confirmed
                // only through the tip dialog.
                if (isAdult) {
                    mBirthday = date.toString();
                    mItemBirthday.setRightText(mBirthday);
                    commonDateDialog.dismiss();
                } else {
                    showTipDialog(date.toString());
                }


            }
        });
        commonDateDialog.show();
    }

    /**
     * The dialog is kept in the dialog field so both buttons can close it. Cancel leaves the date
     * dialog open for another choice. Confirm accepts the underage date and closes both dialogs.
     */
    private void showTipDialog(String birthday) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View v = View.inflate(this, R.layout.dialog_tips18, null);

        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDateDialog.dismiss();
                mBirthday = birthday;
                mItemBirthday.setRightText(mBirthday);
                dialog.dismiss();
            }
        });
        builder.setView(v);
        dialog = builder.show();

    }

    /**
     * Compares year, then month, then day of the current date against the birth date. For example,
     * a year difference of 19 returns true at once, and 17 returns false. A difference of exactly
     * 18 falls through to months; with equal months, the day decides, and a birthday falling today
     * counts as adult. MONTH is zero-based on both calendars, so the difference is unaffected.
     */
    public static boolean checkAdult(Date birthDay) {
        Calendar cal = Calendar.getInstance();

        Calendar cal1 = Calendar.getInstance();

        cal1.setTime(birthDay);
        Integer yearMinus = cal.get(Calendar.YEAR) - cal1.get(Calendar.YEAR);

        if (yearMinus > 18) {
            return true;
        } else if (yearMinus < 18) {
            return false;
        } else {
            Integer monthMinus = cal.get(Calendar.MONTH) - cal1.get(Calendar.MONTH);
            if (monthMinus > 0) {
                return true;
            } else if (monthMinus < 0) {
                return false;
            } else {
                Integer dayMinus = cal.get(Calendar.DAY_OF_MONTH) - cal1.get(Calendar.DAY_OF_MONTH);
                if (dayMinus < 0) {
                    return false;
                }
            }


        }
        return true;

    }

    private void startToSubmit() {
        // Submitting is split into two steps: fetch the server's current record, then overlay the
        // edits on it.
        getUserInfo();
    }

    private void getUserInfo() {
        Observable<ApiResult<HetUserInfoBean>> userInfo = api.getUserInfo();
        userInfo.subscribe(new Action1<ApiResult<HetUserInfoBean>>() {
            @Override
            public void call(ApiResult<HetUserInfoBean> result) {
                // When the result is not ok, nothing further happens and no message is shown; only
                // a thrown error produces a toast.
                if (result.isOk()) {
                    submit(result.getData());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                CommonToast.showShortToast(SetPersonalInfoActivity.this, throwable.getMessage());
            }
        });
    }

    private void getLocation() {
        GetLocationApi api = new GetLocationApi();
        api.setContext(this);

        // A failed lookup is ignored, so mLocation stays null and submit leaves the city
        // untouched.
        api.getLocation("", "ip").subscribe(new Action1<ApiResult<LocationBean>>() {
            @Override
            public void call(ApiResult<LocationBean> result) {
                if (result.isOk()) {
                    LocationBean data = result.getData();
                    String province = data.getProvince();
                    String city = data.getCity();
                    String dis = data.getAddress();

                    // Province P, city C and district D give "P-C-D". If the district is empty or
                    // equals the city, the result is "P-C", so the same name is not repeated.
                    if (city.equals(dis) || TextUtils.isEmpty(dis)) {
                        mLocation = province + "-" + city;
                    } else {
                        mLocation = province + "-" + city + "-" + dis;

                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

    }

    private void jump2Target() {
        // Completes login with the server's record as it stands, without sending any edits. The
        // login type is copied from the cached model because the fetched bean is stored in its
        // place. On error, only a toast is shown and the screen stays open.
        Observable<ApiResult<HetUserInfoBean>> userInfo = api.getUserInfo();
        userInfo.subscribe(new Action1<ApiResult<HetUserInfoBean>>() {
            @Override
            public void call(ApiResult<HetUserInfoBean> result) {
                if (result.isOk()) {
                    HetUserInfoBean data = result.getData();
                    if (data != null) {
                        data.setFirstLogin(isFirstLogin);
                        data.setType(mUserModel.getType());
                        HetUserManager.getInstance().setUserModel(data);
                    }
                    LoginObserver.getInstance().notify(LoginState.LOGIN);
                    RxManage.getInstance().post("login_success", data);

                    if (LoginApi.getLoginListener() != null) {
                        LoginApi.getLoginListener().loginSuccess(data);
                    }
                    tips(getResources().getString(R.string.login_register_success));
                    jump2Action();
                    finish();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                CommonToast.showShortToast(SetPersonalInfoActivity.this, throwable.getMessage());
            }
        });


    }

    /**
     * The nickname is always overwritten, even if unchanged. Birthday, sex and city are set only
     * when non-empty, so the server's values survive otherwise.
     */
    private void submit(HetUserInfoBean userModel) {
        String nickName = mEtNickName.getText().toString();
        userModel.setUserName(nickName);
        if (!TextUtils.isEmpty(mBirthday)) {
            userModel.setBirthday(mBirthday);
        }
        if (!TextUtils.isEmpty(mSex)) {
            userModel.setSex(mSex);
        }
        if (!TextUtils.isEmpty(mLocation)) {
            userModel.setCity(mLocation);
        }
        updateUserInfo(userModel);
    }

    private void jump2Action() {
        try {
            Intent i = null;
            // Returns to the activity class of the live login context when there is one. Otherwise
            // it falls back to the implicit "HetLoginMainAction" action, limited to this app's
            // package. CLEAR_TOP closes activities stacked above the target in its task, and a
            // missing target is only logged.
            if (HetLoginActivity.getActivityContext() != null) {
                i = new Intent(SetPersonalInfoActivity.this, HetLoginActivity.getActivityContext().getClass());
            } else {
                i = new Intent("HetLoginMainAction");

            }
            i.setPackage(this.mContext.getPackageName());

            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.mContext.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Logc.e(e.getMessage(), false);
        }


    }

    /**
     * On success, the updated bean is stored with the cached login type and the screen finishes.
     * On error, the listener, observer and bus are still told that login succeeded and the message
     * is shown, but the bean is not stored and the screen stays open.
     */
    private void updateUserInfo(HetUserInfoBean userModel) {
        if (userModel != null) {
            userModel.setFirstLogin(isFirstLogin);
        }

        Observable<ApiResult<String>> updateResult = api.update(userModel, "");
        updateResult.subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> result) {
                if (result.isOk()) {
                    tips(getResources().getString(R.string.login_register_success));
                    userModel.setType(mUserModel.getType());
                    HetUserManager.getInstance().setUserModel(userModel);
                    jump2Action();
                    if (LoginApi.getLoginListener() != null) {
                        LoginApi.getLoginListener().loginSuccess(userModel);
                    }
                    LoginObserver.getInstance().notify(LoginState.LOGIN);
                    RxManage.getInstance().post("login_success", userModel);
                    finish();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (LoginApi.getLoginListener() != null) {
                    LoginApi.getLoginListener().loginSuccess(userModel);
                }
                LoginObserver.getInstance().notify(LoginState.LOGIN);
                RxManage.getInstance().post("login_success", userModel);
                tips(throwable.getMessage());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 crops the photo at the shared static HetAvatarManager.mAvatarUri. Request 2
        // crops the URI returned by the gallery. Request 3 uploads the cropped image. The base
        // class still receives every result afterwards.
        if (resultCode == RESULT_OK && requestCode == 1) {//调用相机拍照的时候
            //启动裁剪
            HetAvatarManager.getInstance().startCropPhotoForUCrop(HetAvatarManager.mAvatarUri, SetPersonalInfoActivity.this);

        } else if (resultCode == RESULT_OK && requestCode == 2) {//调用相册
            if (data != null) {
                //启动裁剪
                HetAvatarManager.getInstance().startCropPhotoForUCrop(data.getData(), SetPersonalInfoActivity.this);
            }
        } else if (resultCode == RESULT_OK && requestCode == 3) {//调用裁剪后的图片
            //压缩上传
            uploadZoom();
        } else if (resultCode == UCrop.RESULT_ERROR) {//UCrop的失败回调
            // UCrop returns its error inside the result Intent.
            Throwable cropError = UCrop.getError(data);
            Logc.e(TAG, cropError.getMessage(), false);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadZoom() {

        // The upload reads the compressed image from the path HetAvatarManager reports, not from
        // the crop result Intent.
        String path = HetAvatarManager.getInstance().getZoomImageSaveName();
        File file = new File(path);

        try {
            Observable<ApiResult<String>> result = api.uploadAvatar(file, getString(R.string.login_prompt_uploading_avatar));
            result.subscribe(new Action1<ApiResult<String>>() {
                @Override
                public void call(ApiResult<String> response) {
                    if (response.isOk()) {
                        // The returned avatar URL updates the cached model and HetUserManager
                        // right away, before any submit. An ok response with null data changes
                        // nothing and leaves the photo sheet open.
                        if (response.getData() != null) {
                            mUserModel.setAvatar(response.getData());
                            HetUserManager.getInstance().setUserModel(mUserModel);
                            mFrscoImg2RoundImageView.setImageURI(Uri.parse(response.getData()));
                            dismissPhotoDialog();
                        }
                    } else {
                        tips(response.getMsg());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    tips(throwable.getMessage());
                }
            });
        } catch (Exception e) {
            Logc.e(TAG, e.getMessage());
        }
    }

    private void dismissPhotoDialog() {
        if (photoDialog != null) {
            photoDialog.dismiss();
        }
    }

    private void showPhotoDialog() {
        if (photoDialog != null) {
            photoDialog.show();
        }
    }

    @Override
    protected void setTopBarBgWhite() {
        if (tophead != null) {
            tophead.setBackground(ContextCompat.getColor(mContext, R.color.common_login_topbar_background));
            tophead.setTitleColor(ContextCompat.getColor(mContext, R.color.common_login_topbar_text));
            tophead.setTitle("");
            tophead.setUpNavigate(R.drawable.login_topbar_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }
    }
}
