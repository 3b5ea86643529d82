/*
 * Shows the signed-in user's account-security screen: the user name, the bound mobile and email,
 * and a set-or-change password row, each of which opens a follow-up screen when tapped. Each
 * onResume starts a chain: getBindList shows a loading dialog and fetches the bound accounts, and
 * freshBindUI rewrites the rows and three shared-preference flags from that list. When that
 * request ends or fails, getUserMess runs. initView fetches the device list once into lists, which
 * account_logout checks before going on. onClick and account_logout route by the "is_bind_before",
 * "is_bind_mobile" and "is_bind_email" flags, so their choice depends on the last bind-list
 * response.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.bean.AccountsBindedBean;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKConstant;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.GeneralBaseActivity;
import com.calsalio.hetloginuisdk.device.DeviceApi;
import com.calsalio.hetloginuisdk.manager.HetLoginUIManager;
import com.calsalio.hetloginuisdk.model.SafeActivityParam;
import com.calsalio.hetloginuisdk.ui.UserHttpApi;
import com.calsalio.log.Logc;
import com.calsalio.ui.sdk.ItemView;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 账号安全页
 */

public class HetAccountSafeActivity extends GeneralBaseActivity {
    public static final String TAG = HetAccountSafeActivity.class.getSimpleName();

    private ItemView mAccountNameItemView;
    private ItemView mMobileItemView;
    private ItemView mEmailItemView;
    private ItemView mChangePwdItemView;
    /**
     * Devices fetched by getDeviceList. It stays null until that request emits, and account_logout
     * treats null and empty alike as having no devices.
     */
    List<DeviceBean> lists;

    /**
     * Type codes matched in freshBindUI: an entry of type 6 fills the mobile row and one of type 7
     * fills the email row. Entries of any other type are ignored.
     */
    private final int BINDTYPE_MOBILE = 6;
    private final int BINDTYPE_EMAIL = 7;

    /**
     * Set by freshBindUI only when a matching entry is present and never cleared, so they keep
     * values from an earlier refresh when a later list lacks that type.
     */
    private String mBindMobileAccount;
    private String mBindEmailAccount;

    /**
     * Starts as the cached model from HetUserManager in initParams and is replaced whenever
     * getUserMess receives non-null data. onClick reads getIsSetPwd from it.
     */
    private HetUserInfoBean mUserInfoBean;

    public static void startHetAccountSafeActivity(Activity activity) {
        // Only a logged-in user reaches this screen; otherwise the login screen opens, with null
        // as its second argument, and this activity is not started.
        if (!LoginApi.isLogin()) {
            HetLoginActivity.startHetLoginActivity(activity, null);
            return;
        }
        Intent intent = new Intent(activity, HetAccountSafeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//FLAG_ACTIVITY_CLEAR_TOP为清除该Task中处于当前Activity之上的其他Activity
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initView() {
        super.initView();
        setTopBarBgWhite();
        setTopTitle(getString(R.string.login_title_account_safe));

        mAccountNameItemView = (ItemView) findViewById(R.id.account_name);
        mMobileItemView = (ItemView) findViewById(R.id.account_safe_mobile);
        mEmailItemView = (ItemView) findViewById(R.id.accountsafe_email);

        mChangePwdItemView = (ItemView) findViewById(R.id.accountsafe_changepwd);
        // Taps on all four rows are delivered to onClick.
        setOnClickListeners(mAccountNameItemView, mMobileItemView, mEmailItemView, mChangePwdItemView);

        // Optional settings from HetLoginUIManager. When they are null, both rows keep the
        // visibility set in the layout.
        SafeActivityParam safeActivityParam = HetLoginUIManager.getInstance().getSafeActivityParam();
        if (safeActivityParam != null) {
            mMobileItemView.setVisibility(safeActivityParam.isHidePhone() ? View.GONE : View.VISIBLE);
            mEmailItemView.setVisibility(safeActivityParam.isHideEmail() ? View.GONE : View.VISIBLE);
        }
        // Runs once per creation, not on resume, so lists reflects the devices at the time the
        // screen was built.
        getDeviceList();
    }

    @Override
    public void initParams() {
        // Fills the rows from the cached user before the network refresh. An isSetPwd of "0"
        // selects the set-password label; any other value, null included, selects the
        // change-password label.
        mUserInfoBean = HetUserManager.getInstance().getUserModel();
        if (mUserInfoBean != null) {
            mAccountNameItemView.setRightText(TextUtils.isEmpty(mUserInfoBean.getUserName()) ? "" : mUserInfoBean.getUserName());
            if ("0".equals(mUserInfoBean.getIsSetPwd())) {
                mChangePwdItemView.setLeftText(getString(R.string.login_title_set_password));
            } else {
                mChangePwdItemView.setLeftText(getString(R.string.login_title_change_password));
            }
        }
    }

    /**
     * Refreshes user info from the server. It runs after getBindList ends or fails, and hides
     * the loading dialog shown there when it ends or fails.
     */
    private void getUserMess() {
        UserHttpApi.getInstance().getUserInfo()
                .subscribe(new Action1<ApiResult<HetUserInfoBean>>() {
                    @Override
                    public void call(ApiResult<HetUserInfoBean> apiResult) {
                        // A null result is ignored. Code 0 with data counts as success; other
                        // results are logged, yet any non-null data still replaces the user and
                        // redraws the rows.
                        if (apiResult == null) return;
                        if (apiResult.getCode() == 0 && apiResult.getData() != null) {
                        } else {
                            Logc.e(apiResult.toString());
                        }
                        if (apiResult.getData() != null) mUserInfoBean = apiResult.getData();
                        if (mUserInfoBean != null) {
                            mAccountNameItemView.setRightText(TextUtils.isEmpty(mUserInfoBean.getUserName()) ? "" : mUserInfoBean.getUserName());
                            if (mUserInfoBean.getIsSetPwd().equals("0")) {
                                mChangePwdItemView.setLeftText(getString(R.string.login_title_set_password));
                            } else {
                                mChangePwdItemView.setLeftText(getString(R.string.login_title_change_password));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only ApiException messages reach the user; any other error just closes
                        // the dialog.
                        if (throwable instanceof ApiException) {
                            ApiException ex = (ApiException) throwable;
                            tips(ex.getMessage());
                        }
                        hideLoadingDialog();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        hideLoadingDialog();
                    }
                });
    }

    private void getBindList() {
        // Neither callback here hides this dialog; it stays until getUserMess ends or fails.
        showLoadingDialog("");
        UserHttpApi.getInstance().listBinded()
                .subscribe(new Action1<ApiResult<List<AccountsBindedBean>>>() {
                    @Override
                    public void call(ApiResult<List<AccountsBindedBean>> apiResult) {
                        if (apiResult == null) return;
                        if (apiResult.getCode() == 0 && apiResult.getData() != null) {
                        } else {
                            Logc.e(apiResult.toString());
                        }
                        // Non-null data redraws the rows even when the code is non-zero. Null data
                        // leaves the rows and the preference flags as they were.
                        if (apiResult.getData() != null) {
                            freshBindUI(apiResult.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            // Only ApiException messages are shown. The error still moves on to
                            // getUserMess, so the dialog gets closed.
                            showToast(throwable.getMessage());
                        }
                        getUserMess();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Chaining on completion means the user info refresh always follows the
                        // bind-list refresh.
                        getUserMess();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every return, for example after coming back from a bind or password
        // screen, keeps the rows and flags in step with the server.
        getBindList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps are ignored while mFastClick is true.
        if (mFastClick) return;
        if (v.getId() == R.id.account_safe_mobile) {
            // If no account was bound at the last refresh, BindAccountActivity opens directly. If
            // one was bound, an isSetPwd of "0" also opens BindAccountActivity, and any other
            // value opens SetPwdActivity first, carrying FROM_BIND_MOBILE.
            if (SharePreferencesUtil.getBoolean(mContext, "is_bind_before")) {
                if (mUserInfoBean.getIsSetPwd().equals("0")) {
                    BindAccountActivity.startBindAccountActivity(HetAccountSafeActivity.this, HetLoginSDKConstant.FROM_BIND_MOBILE);
                } else {
                    SetPwdActivity.startSetPwdActivity(HetAccountSafeActivity.this, null, null, HetLoginSDKConstant.FROM_BIND_MOBILE);
                }
            } else {
                BindAccountActivity.startBindAccountActivity(HetAccountSafeActivity.this, HetLoginSDKConstant.FROM_BIND_MOBILE);
            }

        } else if (v.getId() == R.id.accountsafe_email) {
            // Same routing as the mobile row, with type FROM_BIND_EMAIL (8).
            if (SharePreferencesUtil.getBoolean(mContext, "is_bind_before")) {
                if (mUserInfoBean.getIsSetPwd().equals("0")) {
                    BindAccountActivity.startBindAccountActivity(HetAccountSafeActivity.this, HetLoginSDKConstant.FROM_BIND_EMAIL);
                } else {
                    SetPwdActivity.startSetPwdActivity(HetAccountSafeActivity.this, null, null, HetLoginSDKConstant.FROM_BIND_EMAIL);
                }
            } else {
                BindAccountActivity.startBindAccountActivity(HetAccountSafeActivity.this, HetLoginSDKConstant.FROM_BIND_EMAIL);
            }

        } else if (v.getId() == R.id.accountsafe_changepwd) {
            // With isSetPwd "0" the row opens SetSmsPwdActivity with false; otherwise it opens
            // ChangePwdActivity.
            if (mUserInfoBean.getIsSetPwd().equals("0")) {
                SetSmsPwdActivity.startSetSmsPwdActivity(HetAccountSafeActivity.this, false);
            } else {
                ChangePwdActivity.startChangePwdActivity(HetAccountSafeActivity.this);
            }

        }
    }

    private void freshBindUI(List<AccountsBindedBean> bindedBeanList) {
        // Both rows are reset to the unbound label and the password row is shown before the list
        // is read, so a type missing from the list displays as unbound.
        mMobileItemView.setRightText(getResources().getString(R.string.login_func_unbind));
        mEmailItemView.setRightText(getResources().getString(R.string.login_func_unbind));
        mChangePwdItemView.setVisibility(View.VISIBLE);
        // A null or empty list sets all three flags false and hides the password row.
        if (bindedBeanList == null || bindedBeanList.size() <= 0) {
            SharePreferencesUtil.putBoolean(this, "is_bind_before", false);
            SharePreferencesUtil.putBoolean(this, "is_bind_mobile", false);
            SharePreferencesUtil.putBoolean(this, "is_bind_email", false);
            mChangePwdItemView.setVisibility(View.GONE);
            return;
        }
        // is_bind_before becomes true, the other two flags are cleared, and the loop sets each
        // back to true only when a matching entry appears.
        SharePreferencesUtil.putBoolean(this, "is_bind_before", true);
        SharePreferencesUtil.putBoolean(this, "is_bind_mobile", false);
        SharePreferencesUtil.putBoolean(this, "is_bind_email", false);
        for (AccountsBindedBean accountBindModel : bindedBeanList) {
            int bindType = accountBindModel.getType();
            String nickName = accountBindModel.getName();
            //手机号
            if (bindType == BINDTYPE_MOBILE) {
                SharePreferencesUtil.putBoolean(this, "is_bind_mobile", true);
                mBindMobileAccount = getBindInfo(nickName);
                // Masks the middle four digits of an 11-digit run: "13812345678" becomes
                // "138****5678". Text without 11 consecutive digits is shown unchanged.
                String bindPhoneNumFormat = mBindMobileAccount.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mMobileItemView.setRightText(bindPhoneNumFormat);
            } else if (bindType == BINDTYPE_EMAIL) {
                SharePreferencesUtil.putBoolean(this, "is_bind_email", true);
                mBindEmailAccount = getBindInfo(nickName);
                mEmailItemView.setRightText(mBindEmailAccount);
            }
        }
    }

    /**
     * An empty or null name becomes the unbound label, so a bound row never shows blank text.
     */
    private String getBindInfo(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            nickName = getResources().getString(R.string.login_func_unbind);
        }
        return nickName;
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

    /**
     * Logout is refused while the device list has entries. Otherwise it opens CheckActivity with
     * the phone when is_bind_mobile is set, or else with the email when is_bind_email is set. If
     * neither flag is set, the user is told to bind first. Phone and email come from
     * HetUserManager's model, not from mUserInfoBean.
     */
    public void account_logout(View v) {
        /* 未解绑设备 */
        if (lists != null && lists.size() > 0) {
            tips(R.string.login_unbind_device);
            return;
        }
        HetUserManager hetUserManager = HetUserManager.getInstance();
        HetUserInfoBean userModel = hetUserManager.getUserModel();
        boolean isBindMobile = SharePreferencesUtil.getBoolean(this, "is_bind_mobile");
        if (isBindMobile) {
            CheckActivity.startCheckActivity(HetAccountSafeActivity.this, userModel.getPhone());
            return;
        }

        boolean isBindEmail = SharePreferencesUtil.getBoolean(this, "is_bind_email");
        if (isBindEmail) {
            CheckActivity.startCheckActivity(HetAccountSafeActivity.this, userModel.getEmail());
            return;
        }
        tips(R.string.account_bind_first);
    }

    private void getDeviceList() {
        DeviceApi.getApi().getDeviceList()
                .subscribe(new Action1<List<DeviceBean>>() {
                    @Override
                    public void call(List<DeviceBean> s) {
                        lists = s;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the error is only logged, and lists keeps its previous value,
                        // which is null on first load.
                        Logc.e("uu===="+"getDeviceList.Throwable==>" + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }
}
