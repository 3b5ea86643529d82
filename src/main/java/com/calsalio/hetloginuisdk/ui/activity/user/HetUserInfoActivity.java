/*
 * Shows the signed-in user's profile and lets each field be edited. initParams subscribes to the
 * "updateSuccess" bus event and to connectivity broadcasts, then fetches the profile. Each
 * successful fetch or bus event stores the bean in userInfoBean and redraws every row through
 * initUserInfo. Row taps open a child screen or a dialog; the sex and birthday choices are written
 * into that shared bean, and the whole bean is sent through modifyPersonalInfo. initUserInfo also
 * sets mBirthday, which is where the birthday dialog starts, and onDestroy removes both
 * registrations made by registerBus.
 */
package com.calsalio.hetloginuisdk.ui.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.utils.NetworkUtil;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.callback.ILoginCallback;
import com.calsalio.hetloginbizsdk.manager.HetAvatarManager;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.GeneralBaseActivity;
import com.calsalio.hetloginuisdk.ui.activity.HetLoginActivity;
import com.calsalio.hetloginuisdk.ui.dialog.UserHeightDialog;
import com.calsalio.hetloginuisdk.ui.dialog.UserSexDialog;
import com.calsalio.hetloginuisdk.ui.dialog.UserWeightDialog;
import com.calsalio.log.Logc;
import com.calsalio.ui.sdk.CommonDateDialog;
import com.calsalio.ui.sdk.CommonSheetDialog;
import com.calsalio.ui.sdk.ItemView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

public class HetUserInfoActivity extends GeneralBaseActivity implements View.OnClickListener {

	public static final String TAG = HetUserInfoActivity.class.getSimpleName();

    private NetChangeBroadCastReceiver mNetChangeReceiver;
	private ItemView mItemviewNickname;
	private ItemView mItemviewSex;
	private ItemView mItemviewBirthday;
    private ItemView mItemviewHeight;
	private ItemView mItemviewWeight;
	private ItemView mItemviewLocation;
	private TextView mItemViewLeftText;

	private RelativeLayout mRlChangePhoto;
	private SimpleDraweeView mIvFrescoUserAvatar;
	private TextView mTvLoginTip;
	private TextView mTvLoginDes;
	private ImageView mIvRight;
	private RelativeLayout mRlUserInfoItem;

    private AlertDialog dialog;

    private CommonSheetDialog photoDialog;
    private CommonDateDialog commonDateDialog;

    private HetUserInfoBean userInfoBean;
    private HetAvatarManager mAvatarManager;

	private String mBirthday;
	/**
	 * Signed-out users are sent to the login screen instead, so this screen opens only when
	 * LoginApi.isLogin reports a session.
	 */
	public static void startUserCenterActivity(Activity context) {
		if(!LoginApi.isLogin()) {
            HetLoginActivity.startHetLoginActivity(context,null);
            return;
        }
        Intent intent = new Intent(context, HetUserInfoActivity.class);
		context.startActivity(intent);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_usercenter_user_info;
	}

	@Override
	public void initView() {
		super.initView();
		setTopTitle(getString(R.string.user_center_info));
		setUpNavigateMode();
		mIvFrescoUserAvatar = (SimpleDraweeView) findViewById(R.id.iv_fresco_user_avatar);
		mTvLoginTip = (TextView) findViewById(R.id.tv_login_tip);
		mTvLoginDes = (TextView) findViewById(R.id.tv_login_des);
		mIvRight = (ImageView) findViewById(R.id.iv_right);
		mRlUserInfoItem = (RelativeLayout) findViewById(R.id.rl_user_info_item);

		mItemviewNickname = (ItemView) findViewById(R.id.itemview_nickname);
		mItemviewNickname.setOnClickListener(this);
		mItemviewSex = (ItemView) findViewById(R.id.itemview_sex);
		mItemviewSex.setOnClickListener(this);
		mItemviewBirthday = (ItemView) findViewById(R.id.itemview_birthday);
		mItemviewBirthday.setOnClickListener(this);
		mItemviewHeight = (ItemView) findViewById(R.id.itemview_height);
		mItemviewHeight.setOnClickListener(this);
		mItemviewWeight = (ItemView) findViewById(R.id.itemview_weight);
		mItemviewWeight.setOnClickListener(this);
		mItemviewLocation = (ItemView) findViewById(R.id.itemview_location);
		mItemviewLocation.setOnClickListener(this);

		mItemViewLeftText = (TextView) findViewById(R.id.item_view_left_text);
		mItemViewLeftText.setOnClickListener(this);
        mRlChangePhoto = (RelativeLayout) findViewById(R.id.rl_change_photo);
		mRlChangePhoto.setOnClickListener(this);
	}

	@Override
	public void initParams() {
        // Listeners are registered before the first fetch. onDestroy unregisters the bus key and
        // the receiver unconditionally, so it expects registerBus to have run.
        registerBus();
        initData();
	}

    private void registerBus() {
        // Other screens publish the updated profile under this key. The cast assumes the payload
        // is a HetUserInfoBean, and the rows are redrawn from it.
        RxManage.getInstance().register("updateSuccess", new Action1<Object>() {
            @Override
            public void call(Object objects) {
                userInfoBean = (HetUserInfoBean) objects;
                initUserInfo(userInfoBean);
            }
        });
        mNetChangeReceiver = new NetChangeBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Each connectivity-change broadcast makes NetChangeBroadCastReceiver call getUserInfo
        // again.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mNetChangeReceiver,intentFilter);
    }

    private void initData() {
        getUserInfo();
    }

    /**
     * 获得用户信息
     */
	private void getUserInfo() {
        // Without a token nothing is fetched, so userInfoBean stays null and the height, weight
        // and photo taps do nothing.
        if(TokenManager.getInstance().isLogin()) {
            HetUserManager.getInstance().getUserInfo(this, new ILoginCallback<HetUserInfoBean>() {
                @Override
                public void onSuccess(HetUserInfoBean hetUserInfoBean,int flag) {
                    // A null bean is ignored, so the values already on screen stay.
                    if(hetUserInfoBean!=null){
                        userInfoBean = hetUserInfoBean;
                        initUserInfo(userInfoBean);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, int flag) {
                    // Failures are only logged. The code and message are concatenated with no
                    // separator.
                    Logc.e(TAG,errorCode+errorMsg);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Every row is blocked while offline, even the ones that only open a local dialog.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            tips(getString(R.string.common_basic_SERVER_ERROR_TRY));
            return;
        }

        int id = v.getId();
        if (id == R.id.itemview_nickname) {
            UserNicknameActivity.startNicknameActivity(this);

        } else if (id == R.id.itemview_sex) {
            showSexDialog();

        } else if (id == R.id.itemview_birthday) {
            showBirthdayDialog(mItemviewBirthday);

        }  else if (id == R.id.itemview_height) {
            // Height, weight and photo need a loaded bean, so these taps are ignored before the
            // first successful fetch.
            if (userInfoBean != null) {
                showHeightDialog();
            }

        } else if (id == R.id.itemview_weight) {
            if (userInfoBean != null) {
                showWeightDialog();
            }

        } else if (id == R.id.itemview_location) {
            UserLocationActivity.startUserLocationActivity(this);

        } else if (id == R.id.rl_change_photo) {
            if (userInfoBean != null) {
                UserPhotoBrowseActivity.startPhotoBrowseActivity(mContext, userInfoBean);
            }
        }
    }

    /**
     * Redraws all rows from the bean and caches the birthday in mBirthday for showBirthdayDialog.
     * Unset values are shown as the localized "choose" prompt.
     */
    private void initUserInfo(HetUserInfoBean hetUserInfoBean) {
        if(hetUserInfoBean==null){
            return;
        }
        String height = hetUserInfoBean.getHeight();
        String weight = hetUserInfoBean.getWeight();
        String address = hetUserInfoBean.getCity();
        mBirthday = hetUserInfoBean.getBirthday();
        String sex = hetUserInfoBean.getSex();
        mItemviewNickname.setRightText(hetUserInfoBean.getUserName());
        // Sex codes: empty or "0" means unset, "1" is male, and any other value is shown as
        // female.
        if (TextUtils.isEmpty(sex) || "0".equals(sex)) {
            mItemviewSex.setRightText(getString(R.string.set_personal_info_choose));
        } else {
            mItemviewSex.setRightText(getString(sex.equals("1") ? R.string.set_person_info_sexmale : R.string.set_person_info_sexfemale));
        }
        if (!TextUtils.isEmpty(hetUserInfoBean.getAvatar())) {
            mIvFrescoUserAvatar.setImageURI(Uri.parse(hetUserInfoBean.getAvatar()));
        } else {
            mIvFrescoUserAvatar.setImageURI(Uri.parse("res:///" + R.drawable.default_avater));
        }

        // The value "1899-01-01" counts as no birthday, the same as an empty string.
        if (TextUtils.isEmpty(mBirthday) || mBirthday.equals("1899-01-01")) {
            mItemviewBirthday.setRightText(getString(R.string.set_personal_info_choose));
        } else {
            // A value carrying more than 10 characters is cut to its first 10, the yyyy-MM-dd
            // prefix. mBirthday keeps the cut value, and that is what the date dialog parses.
            if( mBirthday.length() > 10){
                mBirthday =  hetUserInfoBean.getBirthday().substring(0, 10);
            }
            mItemviewBirthday.setRightText(mBirthday);
        }
        if (TextUtils.isEmpty(height) || height.equals("0")) {
            mItemviewHeight.setRightText(getString(R.string.set_personal_info_choose));
        } else {
            mItemviewHeight.setRightText(height + "cm");
        }
        if (TextUtils.isEmpty(weight) || weight.equals("0")) {
            mItemviewWeight.setRightText(getString(R.string.set_personal_info_choose));
        } else {
            // The stored weight is divided by 1000 with integer division, so "65500" shows as
            // 65kg. A non-integer string makes Integer.valueOf throw NumberFormatException.
            mItemviewWeight.setRightText(Integer.valueOf(hetUserInfoBean.getWeight()) / 1000 + "kg");
        }
        if (TextUtils.isEmpty(address)) {
            mItemviewLocation.setRightText("");
        } else {
            // Colons separating the city parts become spaces, so "A:B:C" shows "A B C". The
            // localized country name is then removed from the text.
            address = address.replace(":", " ");
            if(address.contains(getString(R.string.china))){
               address = address.replace(getString(R.string.china),"");
            }
            mItemviewLocation.setRightText(address);
        }
    }

    /**
     * Opens the single reused date dialog at the stored birthday. onDateSelect stores dates
     * without zero padding, so a stored value may be yyyy-M-d, yyyy-M-dd, yyyy-MM-d or yyyy-MM-dd,
     * and the parsing below branches on length.
     */
    private void showBirthdayDialog(final ItemView getview) {
        if (commonDateDialog == null) {
            commonDateDialog = new CommonDateDialog(this);
        }
        // An unset birthday opens the dialog at 1990-01-01. So does any stored value whose length
        // is neither 8, 9 nor 10.
        if (TextUtils.isEmpty(mBirthday) || mBirthday.equals("1899-01-01")) {
            commonDateDialog.setDate(1990,1,1);
        } else {
            // Length 8 can only be yyyy-M-d. The month is the single character at index 5 and the
            // day starts at index 7.
            if(mBirthday.length() == 8) {
                int year = Integer.parseInt(mBirthday.substring(0, 4));
                int month = Integer.parseInt(mBirthday.substring(5, 6));
                int day = Integer.parseInt(mBirthday.substring(7));
                commonDateDialog.setDate(year, month, day);
            }else if (mBirthday.length() == 9) {
                // Length 9 has exactly one two-digit part, either the month or the day. Its
                // positions vary, so the string is split on "-" instead.
                String[] parts = mBirthday.split("-");
                commonDateDialog.setDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            }else if (mBirthday.length() == 10) {
                // Length 10 is the zero-padded form, with fixed positions for month and day.
                int year = Integer.parseInt(mBirthday.substring(0, 4));
                int month = Integer.parseInt(mBirthday.substring(5, 7));
                int day = Integer.parseInt(mBirthday.substring(8, 10));
                commonDateDialog.setDate(year, month, day);
            }else{
                commonDateDialog.setDate(1990,1,1);
            }
        }
        // The listener is replaced on every open, so a selection always belongs to the latest
        // call.
        commonDateDialog.setOnDateSelectCallBack(new CommonDateDialog.onDateSelectCallBack() {
            @Override
            public void onDateSelect(int year, int month, int day) {
                StringBuilder sb = new StringBuilder("");
                // Parts are joined without padding, so month 5 and day 3 give a string ending in
                // "-5-3". This exact string is what gets saved.
                sb.append(year).append("-").append(month).append("-").append(day);
                String data = sb.toString();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    // The unpadded numbers are parsed against yyyy-MM-dd. date stays null only if
                    // parse throws.
                    date = sdf.parse(data);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                boolean result = checkAdult(date);
                // Adults are saved straight away. Anyone under 18 gets a confirmation dialog
                // first, and the date is saved only if they accept.
                if(result){
                    updateDate(data);
                }else{
                    showTipDialog(data);
                }
            }

      @Override
      public void onDateRepeatClick(boolean isRepeay) {

      }

      @Override
      public void onDateEveryDayClick(boolean isEveryDay) {

      }
    });
    commonDateDialog.show();
  }

  /**
   * Writes the chosen string into the shared bean and posts the whole bean. The success callback
   * is empty, so the birthday row and mBirthday keep their old values until initUserInfo runs
   * again. The date dialog is closed even when no bean is loaded and nothing is sent.
   */
  private void updateDate(String data) {
    if (userInfoBean != null) {
      userInfoBean.setBirthday(data);
      HetUserManager.getInstance().modifyPersonalInfo(this, new ILoginCallback() {
        @Override
        public void onSuccess(Object o, int flag) {

        }

        @Override
        public void onFailure(int errorCode, String errorMsg, int flag) {
          // On failure only the server message is shown, and the bean keeps the new birthday
          // locally.
          showToast(errorMsg);

        }
      }, userInfoBean, -1);
    }
    commonDateDialog.dismiss();
  }

  /**
   * The dialog field is assigned by builder.show() before either button can be tapped, and the
   * click handlers rely on that.
   */
  private void showTipDialog(final String data) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View view = View.inflate(this, R.layout.dialog_tips18, null);
    TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Cancel closes only this tip, so the date dialog stays open for another choice.
        dialog.dismiss();
      }
    });
    TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);

    tvSure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        updateDate(data);
        dialog.dismiss();
      }
    });
    builder.setView(view);
    dialog = builder.show();
  }

  /**
   * Compares today with the birthday field by field: year, then month, then day. With a year
   * difference of exactly 18 and the same month, the day decides: today's day 10 against a birth
   * day of 12 gives -2, so false, while the birthday itself gives 0, so true. A year difference
   * over 18 is true whatever the month.
   */
  public static boolean checkAdult(Date birthday) {
    Calendar userDateOfBirth = Calendar.getInstance();
    Calendar currentCalendar = Calendar.getInstance();
    userDateOfBirth.setTime(birthday);

    Integer userYear = currentCalendar.get(Calendar.YEAR)
            - userDateOfBirth.get(Calendar.YEAR);
    if (userYear.intValue() > 18) {
      return true;
    } else if (userYear.intValue() < 18) {
      return false;
    } else {
      Integer userMonth = currentCalendar.get(Calendar.MONTH)
              - userDateOfBirth.get(Calendar.MONTH);
      if (userMonth.intValue() > 0) {
        return true;
      } else if (userMonth.intValue() < 0) {
        return false;
      } else {
        Integer userDay = currentCalendar.get(Calendar.DAY_OF_MONTH)
                - userDateOfBirth.get(Calendar.DAY_OF_MONTH);
        if (userDay.intValue() < 0) {
          return false;
        }
        else {
          return true;
        }
      }
    }
  }


    private void showSexDialog() {
        final UserSexDialog sexWheelViewDialog = new UserSexDialog(this);
        sexWheelViewDialog.setBean(userInfoBean);
        sexWheelViewDialog.setOnSexSelectCallBack(new UserSexDialog.OnSexSelectCallBack() {
            @Override
            public void onSexClick(String sex) {
                // The row text changes as soon as a choice is made, before the server answers. It
                // uses the same mapping as initUserInfo: "1" is male and anything else is female.
                mItemviewSex.setRightText(getString(sex.equals("1") ? R.string.set_person_info_sexmale :
                        R.string.set_person_info_sexfemale));
                // Without a loaded bean the choice is only shown and never sent.
                if (userInfoBean != null) {
                    userInfoBean.setSex(sex);

                    HetUserManager.getInstance().modifyPersonalInfo(HetUserInfoActivity.this, new ILoginCallback() {
                        @Override
                        public void onSuccess(Object o, int flag) {

                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg, int flag) {
                            showToast(errorMsg);
                        }
                    }, userInfoBean, -1);
                }
            }
        });
        sexWheelViewDialog.show();
    }

    private void showHeightDialog() {
    // The dialog receives the shared bean, and no result callback is attached here.
    final UserHeightDialog userHeightDialog = new UserHeightDialog(this);
    userHeightDialog.setBean(userInfoBean);
    userHeightDialog.show();
  }


    private void showWeightDialog() {
        final UserWeightDialog weightDialog = new UserWeightDialog(this);
        weightDialog.setBean(userInfoBean);
        weightDialog.show();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registrations from registerBus are undone here, because a receiver left registered
        // would leak this activity.
        RxManage.getInstance().unregister("updateSuccess");
        unregisterReceiver(mNetChangeReceiver);
    }

    /**
     * Every connectivity change, whether a connection or a loss, triggers a refetch. getUserInfo
     * skips it when signed out.
     */
    private class NetChangeBroadCastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                getUserInfo();
            }
        }

    }

}
