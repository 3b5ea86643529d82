/*
 * Edits the logged-in user's nickname. It prefills the field from HetUserManager's cached user
 * model and limits the length while the user types. On the title bar's save text, it writes the
 * new name into that model and sends it with modifyPersonalInfo, closing the screen only when the
 * request succeeds.
 */
package com.calsalio.hetloginuisdk.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.callback.ILoginCallback;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.GeneralBaseActivity;
import com.calsalio.hetloginuisdk.ui.activity.HetLoginActivity;
import com.calsalio.hetloginuisdk.utils.NameLengthFilter;
import com.calsalio.ui.sdk.CommonEditText;
import com.calsalio.ui.sdk.CommonToast;

/**
 * 个人中心的昵称设置界面
 */
public class UserNicknameActivity
        extends GeneralBaseActivity
        implements View.OnClickListener {

    public static final String TAG = HetUserInfoActivity.class.getSimpleName();

    private CommonEditText mEtSetNickname;
    private HetUserInfoBean mUserBean;//用户信息实体类

    /**
     * Opens the login screen instead when LoginApi reports no session.
     */
    public static void startNicknameActivity(Activity activity) {
        if (!LoginApi.isLogin()) {
            HetLoginActivity.startHetLoginActivity(activity, null);
            return;
        }
        Intent targetIntent = new Intent(activity, UserNicknameActivity.class);
        activity.startActivity(targetIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_usercenter_set_nickname;
    }

    @Override
    public void initView() {
        super.initView();

        mEtSetNickname = (CommonEditText) findViewById(R.id.et_set_nickname);
        // Input passes through NameLengthFilter with 20, and afterTextChanged below also enforces
        // 20 characters on the trimmed text.
        mEtSetNickname.setFilters(new InputFilter[]{new NameLengthFilter(20)});
        setTopTitle(getString(R.string.set_person_nfo_nickname));
        setRightText(getString(R.string.btn_save), this);
        setUpNavigateMode();
        bindView();
    }

    @Override
    public void initParams() {
        super.initParams();
        initData();
    }

    /**
     * 初始化界面
     */
    public void initData() {
        // Without a token login, mUserBean stays null and the field stays empty, so saveNickname
        // does nothing after its blank check.
        if (!TokenManager.getInstance().isLogin()) {
            return;
        }
        // 从APP中缓存获取昵称
        mUserBean = HetUserManager.getInstance().getUserModel();
        if (mUserBean != null) {
            String nickName = mUserBean.getUserName();
            // 设置昵称
            mEtSetNickname.setText(nickName);
            // Places the cursor after the prefilled name.
            mEtSetNickname.setSelection(mEtSetNickname.length());
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.right_text) {
            // 保存昵称
            saveNickname();

        }
    }


    /**
     * binding layout listent
     */
    private void bindView() {
        mEtSetNickname.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged fires this watcher again. A paste that leaves
                // 23 trimmed characters is therefore cut one character at a time until 20 remain,
                // and the tip shows on each cut.
                if (s.toString().trim().length() > 20) {
                    // 超出长度时删除最后一个字符
                    int pos = s.length() - 1;
                    s.delete(pos, pos + 1);

                    tips(getString(R.string.user_info_nickname_error));
                }
            }
        });
    }


    /**
     * 保存昵称
     */
    private void saveNickname() {

        String mNickname = mEtSetNickname.getText().toString();
        // A whitespace-only name is rejected, but a non-blank name is stored untrimmed, so leading
        // and trailing spaces are kept.
        if (TextUtils.isEmpty(mNickname.trim())) {
            CommonToast.showShortToast(this, getString(R.string.user_info_nackname_empty));
            return;
        }
        if (mUserBean != null) {
            mUserBean.setUserName(mNickname);

            HetUserManager.getInstance().modifyPersonalInfo(this, new ILoginCallback() {
                @Override
                public void onSuccess(Object o, int tag) {
                    // 保存成功
                    finish();
                }

                @Override
                public void onFailure(int code, String msg, int tag) {
                    // On failure the screen stays open and shows the server's message.
                    tips(msg);
                }
            }, mUserBean, -1);
        }
    }

}
