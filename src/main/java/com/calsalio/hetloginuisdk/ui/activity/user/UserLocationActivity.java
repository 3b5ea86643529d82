/*
 * Lets a logged-in user set the country and region kept in their profile's city field as
 * "country:address", where the address is names joined by "-". Country names and each country's
 * states come from a bundled raw JSON file. China's province, city and area lists come from a
 * cache, from the presenter's appJsonFile request, or from a bundled raw file as a fallback, and
 * they fill three shared collections that the picker dialog reads. The country picker, the area
 * dialog and IP-based location each rewrite userInfoBean, send it through updatePersonalInfo and
 * refresh the two rows through setLocationName.
 */
package com.calsalio.hetloginuisdk.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.hetloginbizsdk.api.location.GetLocationApi;
import com.calsalio.hetloginbizsdk.api.location.GetLocationContract;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.bean.AreasEntity;
import com.calsalio.hetloginbizsdk.bean.CitiesEntity;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.bean.LocationBean;
import com.calsalio.hetloginbizsdk.bean.ProvincesBean;
import com.calsalio.hetloginbizsdk.bean.UserCountryBean;
import com.calsalio.hetloginbizsdk.callback.ILoginCallback;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.hetloginbizsdk.presenter.GetLocationPresenter;
import com.calsalio.hetloginbizsdk.utils.HetLoginSDKStringUtils;
import com.calsalio.hetloginbizsdk.utils.ProvincesCacheUtil;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.BaseHetLoginSDKActivity;
import com.calsalio.hetloginuisdk.ui.activity.HetLoginActivity;
import com.calsalio.hetloginuisdk.ui.dialog.UserCityDialog;
import com.calsalio.log.Logc;
import com.calsalio.ui.sdk.CommonToast;
import com.calsalio.ui.sdk.CommonTopBar;
import com.calsalio.ui.sdk.ItemView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 个人中心的地址设置界面
 */
public class UserLocationActivity
        extends BaseHetLoginSDKActivity<GetLocationPresenter, GetLocationApi>
        implements GetLocationContract.View {

    public static final String TAG = UserLocationActivity.class.getSimpleName();

    CommonTopBar mCommonTopBar;
    private ItemView mItemviewLocationState;
    private ItemView mItemviewLocationProCity;
    private ProgressBar mLocationPb;
    private RelativeLayout mRlLocationUsecurrent;

    private int mType = 0; //当前用户的国家类型: 0:中国   1:其他
    /**
     * Keyed by province name; each value lists that province's city names in source order.
     */
    private Map<String, List<String>> mCitisDatasMap = new HashMap<>(); //城市数据
    /**
     * Keyed by city name alone, so when two provinces have a city with the same name, the later
     * one's area list replaces the earlier one.
     */
    private Map<String, List<String>> mAreaDatasMap = new HashMap<>();  //县、区
    private List<String> mProvinceDatas = new ArrayList<>(); //省份数据
    /**
     * Filled by initCountryDatas; the country row ignores taps while this list is empty.
     */
    private List<UserCountryBean> mCountryList = new ArrayList<>();
    private List<String> mStatesDatas = new ArrayList<>(); //根据国家  获取到国家下面不同的省份
    private String mCountryName; //当前用户的国家
    private String mChinaStr;//中国
    private HetUserInfoBean userInfoBean;

    /**
     * Request code that onActivityResult matches to read the country chosen in
     * UserCountryActivity.
     */
    private static int REQUEST_USER_COUNTRY = 10;
    /**
     * Opens this screen only when LoginApi reports a session; otherwise it opens the login screen
     * with no extra data.
     */
    public static void startUserLocationActivity(Activity activity) {
        if (LoginApi.isLogin()) {
            Intent targetIntent = new Intent(activity, UserLocationActivity.class);
            activity.startActivity(targetIntent);

        } else {
            HetLoginActivity.startHetLoginActivity(activity, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_location;
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(getString(R.string.user_info_location));
        setUpNavigateMode();

        mItemviewLocationState = (ItemView) findViewById(R.id.itemview_location_state);
        mItemviewLocationState.setOnClickListener(this);
        mItemviewLocationProCity = (ItemView) findViewById(R.id.itemview_location_pro_city);
        mItemviewLocationProCity.setOnClickListener(this);
        mLocationPb = (ProgressBar) findViewById(R.id.location_pb);
        mRlLocationUsecurrent = (RelativeLayout) findViewById(R.id.rl_location_usecurrent);
        mRlLocationUsecurrent.setOnClickListener(this);
        // initData must run after the rows are found, because setLocationName writes into
        // mItemviewLocationState and mItemviewLocationProCity.
        initData();
    }

    @Override
    public void initParams() {
        // The loading dialog is hidden only once province data is loaded, by loadBeanData or by
        // loadJsonData's subscriber. Countries are parsed synchronously first. Provinces come from
        // the cache when it holds a non-empty list, and from the presenter otherwise.
        showLoadingDialog("");
        initCountryDatas();
        if (ProvincesCacheUtil.isHadCache(mContext)) {
            List<ProvincesBean> provinceList = ProvincesCacheUtil.getProvinceList(mContext);
            if (null != provinceList && provinceList.size() > 0) {
                loadBeanData(provinceList);
            } else {
                getCountryCity();//异步获取当前用户的国家城市数据
            }
        } else {
            getCountryCity();
        }

    }

    /**
     * Address part after the country, e.g. "广东省-深圳市"; empty when the stored value names only a
     * country.
     */
    private String mAdressName = "";

    private void initData() {
        // Both start as the localized China string. setLocationName may then replace mCountryName
        // from the stored city value, and mType follows from the result, so a stored "X:Y" gives
        // mType 1.
        mCountryName = mChinaStr = getString(R.string.china);
        userInfoBean = HetUserManager.getInstance().getUserModel();
        setLocationName();
        if (mCountryName.equals(mChinaStr)) {
            mType = 0;
        } else {
            mType = 1;
        }
        // Starts empty here; initCountryDatas fills it only when it meets a country equal to
        // mCountryName.
        mStatesDatas = new ArrayList<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_USER_COUNTRY) {
            // Only result code 0 with non-null data is acted on. Picking China clears
            // mStatesDatas, because the China picker uses the province maps instead; any other
            // country loads its own states.
            if (resultCode == 0 && data != null) {
                UserCountryBean bean = (UserCountryBean) data.getSerializableExtra("UserCountryBean");
                if (bean != null) {
                    if (bean.getName().equals(mChinaStr)) {
                        mType = 0;
                        mStatesDatas.clear();
                    } else {
                        mType = 1;
                        mStatesDatas.clear();
                        mStatesDatas.addAll(bean.getStates());
                    }
                    // The name plus ":" makes setLocationName show the new country with an empty
                    // address, so the old province and city are dropped.
                    userInfoBean.setCity(bean.getName() + ":");
                }
                setLocationName();
                updatePersonalInfo();
            }
        }

    }

    private void setLocationName() {
        String address = userInfoBean.getCity();
        if (!TextUtils.isEmpty(address)) {
            // Cases by split result: "广东省-深圳市" has no colon, so the country is China and the whole
            // string is the address. "X:" splits to ["X"] because split drops trailing empty
            // strings, so it gives country X with an empty address. "X:A-B" gives country X and
            // address "A-B". With more than one colon, the last segment becomes the address.
            String[] adressArray = address.split(":");
            if (adressArray.length == 1 && address.indexOf(":") == -1) {
                mCountryName = mChinaStr;
                mAdressName = address;
            } else if (adressArray.length == 1 && address.indexOf(":") != -1) {
                mCountryName = adressArray[0];
                mAdressName = "";
            } else {
                mCountryName = adressArray[0];
                mAdressName = adressArray[adressArray.length - 1];
            }
            //  中国  广东省-深圳市-福田区  区域不一定有
            mItemviewLocationState.setRightText(mCountryName);
            mItemviewLocationProCity.setRightText(mAdressName);

        } else {
            // With no stored city, the rows show China and a fixed default region, and
            // mCountryName and mAdressName are left unchanged.
            mItemviewLocationState.setRightText(mChinaStr);
            mItemviewLocationProCity.setRightText(getString(R.string.guangdong_shenzhen));
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_location_usecurrent) {
            getServiceLocation();//定位

        } else if (i == R.id.itemview_location_state) {
            //修改国家
            if (mCountryList.size() > 0) {
                // The chosen country comes back through onActivityResult with
                // REQUEST_USER_COUNTRY.
                UserCountryActivity.startUserCountryActivityForResult(this, REQUEST_USER_COUNTRY, mCountryList);
            }

        } else if (i == R.id.itemview_location_pro_city) {
            initAreaPickerDialog();

        }
    }

    private void getServiceLocation() {
        // The progress bar shown here is hidden by Success or Failed; with no presenter, nothing
        // happens.
        if (mPresenter != null) {
            if (null != mLocationPb) {
                mLocationPb.setVisibility(View.VISIBLE);
            }
            mPresenter.getLocation("", "ip");
        }
    }

    /**
     * 显示弹窗
     */
    private void initAreaPickerDialog() {
        String mCurrentProviceName = "";
        String mCurrentcityName = "";
        String mCurrentareaName = "";
        String adressDesc = mItemviewLocationProCity.getRightText();

        // Rebuilds the current choice from the displayed text, e.g. "广东省-深圳市-福田区" gives a
        // province, city and area. One or two segments fill only the leading names, and four or
        // more segments leave all three empty.
        String[] adressArray = adressDesc.split("-");
        if (adressArray.length == 1) {
            mCurrentProviceName = adressArray[0];

        } else if (adressArray.length == 2) {
            mCurrentProviceName = adressArray[0];
            mCurrentcityName = adressArray[1];

        } else if (adressArray.length == 3) {
            mCurrentProviceName = adressArray[0];
            mCurrentcityName = adressArray[1];
            mCurrentareaName = adressArray[2];
        }

        UserCityDialog userCityDialog = null;
        // China (mType 0) uses the province, city and area maps. Any other country offers only its
        // flat state list, and a toast replaces the dialog when that list is empty.
        if (mType == 0) {
            userCityDialog = new UserCityDialog(mContext, mProvinceDatas, mCitisDatasMap, mAreaDatasMap);
            userCityDialog.setDefaultCity(mCurrentProviceName, mCurrentcityName, mCurrentareaName);
        } else {
            if (mStatesDatas.size() == 0) {
                CommonToast.showShortToast(mContext, getString(R.string.no_item));
                return;
            }
            userCityDialog = new UserCityDialog(mContext, mStatesDatas);
            userCityDialog.setDefaultCity(mCurrentProviceName, mCurrentcityName, mCurrentareaName);
        }
        userCityDialog.setOnCitySelectCallBack(new UserCityDialog.OnCitySelectCallBack() {
            @Override
            public void onCityClick(String mCurrentProviceName, String mCurrentCityName, String mCurrentAreaName) {
                // Skips empty names and leaves out the city when it equals the province, so picks
                // ("P","P","Q") give "P-Q" and picks ("P","C","") give "P-C".
                StringBuilder address = new StringBuilder();
                if (!TextUtils.isEmpty(mCurrentProviceName)) {
                    address.append(mCurrentProviceName);
                }
                if (!TextUtils.isEmpty(mCurrentCityName)) {
                    if (!mCurrentCityName.equals(mCurrentProviceName)) {
                        address.append("-").append(mCurrentCityName);
                    }
                }
                if (!TextUtils.isEmpty(mCurrentAreaName)) {
                    address.append("-").append(mCurrentAreaName);
                }

                if (userInfoBean != null) {
                    // Prefixes the current country so that setLocationName parses the value back
                    // into both rows; nothing is saved when userInfoBean is null.
                    userInfoBean.setCity(mCountryName + ":" + address.toString());
                    updatePersonalInfo();
                    setLocationName();
                }
            }
        });
        userCityDialog.show();
    }

    private void updatePersonalInfo() {
        // Sends the whole userInfoBean after the rows have already been updated locally; a failure
        // only shows the server message and does not restore the previous value.
        HetUserManager.getInstance().modifyPersonalInfo(this, new ILoginCallback() {
            @Override
            public void onSuccess(Object o, int tag) {

            }

            @Override
            public void onFailure(int code, String msg, int tag) {
                tips(msg);
            }
        }, userInfoBean, -1);
    }

    /*********************************
     * *************** 通过ip 获取当前位置信息的回调函数
     ******************************/
    @Override
    public void Success(LocationBean locationBean) {
        // Accepted only when both province and city are non-empty. The value is written without a
        // "country:" prefix, so setLocationName treats it as China, and mType and mStatesDatas are
        // reset to match. The progress bar is hidden in every case.
        if (null != locationBean && !TextUtils.isEmpty(locationBean.getCity()) && !TextUtils.isEmpty(locationBean.getProvince())) {
            mType = 0;
            mStatesDatas.clear();
            userInfoBean.setCity(locationBean.getProvince() + "-" + locationBean.getCity());
            updatePersonalInfo();
            setLocationName();
        }
        if (null != mLocationPb) {
            mLocationPb.setVisibility(View.GONE);
        }
    }

    @Override
    public void Failed(int errorCode, String errorMsg) {
        tips(getString(R.string.login_location_request_fail));
        if (null != mLocationPb) {
            mLocationPb.setVisibility(View.GONE);
        }
    }


    /*********************************
     * 首次获取国家和城市数据 获取城市数据
     ******************************/

    private void getCountryCity() {
        // The result arrives in getCountryCitySuccess or getCountryCityFailed.
        if (mPresenter != null) {
            mPresenter.appJsonFile();
        }
    }

    @Override
    public void getCountryCitySuccess(List<ProvincesBean> provincesBeans) {
        // A non-empty result is cached for later starts before it is loaded; a null or empty list
        // falls back to the bundled raw file, as a failure does.
        if (null != provincesBeans && provincesBeans.size() > 0) {
            ProvincesCacheUtil.saveProvinceList(mContext, provincesBeans);
            loadBeanData(provincesBeans);
        } else {
            //网络获取失败  从本地获取
            loadJsonData();
        }
    }

    @Override
    public void getCountryCityFailed(int errorCode, String errorMsg) {
        //网络获取失败  从本地获取
        loadJsonData();
    }

    private void loadBeanData(List<ProvincesBean> provincesBeans) {
        // Flattens the bean tree into the same three structures that initCityDatas builds from
        // JSON. It appends without clearing, and each province or city name maps to its children
        // in source order.
        for (int i = 0, size = provincesBeans.size(); i < size; i++) {
            ProvincesBean provincesBean = provincesBeans.get(i);
            String provinceName = provincesBean.getP();
            mProvinceDatas.add(provinceName);
            List<CitiesEntity> cities = provincesBean.getCl();
            List<String> mCitiesBeanList = new ArrayList<>();
            for (CitiesEntity citiesEntity : cities) {
                String cityName = citiesEntity.getCty();
                mCitiesBeanList.add(cityName);

                List<AreasEntity> areas = citiesEntity.getAl();
                List<String> mAreasBeanList = new ArrayList<>();
                for (AreasEntity areasEntity : areas) {
                    String areaName = areasEntity.getA();
                    mAreasBeanList.add(areaName);
                }
                mAreaDatasMap.put(cityName, mAreasBeanList);
            }
            mCitisDatasMap.put(provinceName, mCitiesBeanList);
        }
        hideLoadingDialog();
    }

    private void loadJsonData() {
        // Parses both raw files inside an Observable that emits no items and is scheduled through
        // the io_main transformer. Completion or error hides the loading dialog, and an error is
        // only logged. initCountryDatas runs again here and rebuilds mCountryList.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                initCityDatas();
                initCountryDatas();
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<String>io_main())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        Logc.e(e.getMessage(), false);
                    }

                    @Override
                    public void onNext(String jsonBean) {

                    }
                });
    }

    /**
     * Reads the raw resource as UTF-8 line by line and joins the lines with "\r\n" once content is
     * non-empty. It then parses the text as one JSON object. It returns null for an empty file, or
     * after logging when reading or parsing fails.
     */
    private JSONObject initJsonData(Context context, int id) {
        JSONObject mJsonCitysObj = null;
        StringBuilder fileContent = new StringBuilder("");
        Charset charset = Charset.forName("UTF-8");
        InputStream fis = null;
        BufferedReader reader = null;
        try {
            fis = context.getResources().openRawResource(id);
            InputStreamReader is = new InputStreamReader(fis, charset);
            reader = new BufferedReader(is);
            String line = "";

            while ((line = reader.readLine()) != null) {
                if (!fileContent.toString().equals(""))
                    fileContent.append("\r\n");
                fileContent.append(line);
            }
            if (fileContent.length() > 0){
                mJsonCitysObj = new JSONObject(fileContent.toString());
            }
            reader.close();

        } catch (IOException e) {
            Logc.e(TAG, e.toString());

        } catch (JSONException e) {
            Logc.e(TAG, e.toString());

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
            try {
                fis.close();
            } catch (IOException e) {
                Logc.e(TAG, e.toString());
            }
        }
        return mJsonCitysObj;
    }

    private void initCityDatas() {
        // Expects {"citylist":[{"p":province,"c":[{"n":city,"a":[{"s":area}]}]}]}. A province
        // without "c" is still listed but gets no city entry, and a city without "a" is listed but
        // gets no area entry. Any other JSONException stops parsing and keeps what was already
        // added.
        JSONObject rootObj = initJsonData(mContext, R.raw.het_city);

        try {
            JSONArray jsonArray = rootObj.getJSONArray("citylist");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);  // 遍历 province 省份
                String province = jsonP.getString("p");         // 省名字 不会为null
                mProvinceDatas.add(province);

                // 如果该省下面没有城市
                JSONArray jsonCs = null;
                try {
                    jsonCs = jsonP.getJSONArray("c");
                } catch (Exception e1) {
                    Logc.e(TAG, e1.toString());
                    continue;
                }
                List<String> mCitiesDatas = new ArrayList<>();
                for (int j = 0; j < jsonCs.length(); j++) {
                    JSONObject jsonCity = jsonCs.getJSONObject(j);
                    String city = jsonCity.getString("n");       // 城市名字
                    mCitiesDatas.add(city);

                    JSONArray jsonAreas = null;
                    try {
                        jsonAreas = jsonCity.getJSONArray("a"); // 区域的下一集节点
                    } catch (Exception e) {
                        continue;
                    }
                    List<String> mAreasData = new ArrayList<>();
                    for (int k = 0; k < jsonAreas.length(); k++) {
                        String area = jsonAreas.getJSONObject(k).getString("s");
                        mAreasData.add(area);
                    }
                    mAreaDatasMap.put(city, mAreasData);
                }
                mCitisDatasMap.put(province, mCitiesDatas);
            }

        } catch (JSONException e) {
            Logc.e(TAG, e.toString());
        }
    }


    private void initCountryDatas() {
        // Expects {"countrylist":[{"country":name,"statelist":[{"state":name}]}]}, and a country
        // without "statelist" gets an empty state list. mCountryList is replaced on each call.
        // mCountryName must be non-null, because every country name is compared against it.
        JSONObject rootObj = initJsonData(mContext, R.raw.het_country);
        try {
            JSONArray jsonArray = rootObj.getJSONArray("countrylist");
            mCountryList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);  // 遍历 country 国家
                String country = jsonP.getString("country");         // 国家名字 不会为null
                UserCountryBean countryBean = new UserCountryBean();
                countryBean.setName(country);
                String countryPinYin = HetLoginSDKStringUtils.getStringPinYin(country);
                countryBean.setPinyin(countryPinYin);
                // 如果该国家下面没有省份
                JSONArray jsonStatelist = null;
                try {
                    jsonStatelist = jsonP.getJSONArray("statelist");
                } catch (Exception e1) {
                    Logc.e(TAG, e1.toString());
                }
                List<String> stateList = new ArrayList<>();
                if (jsonStatelist != null) {
                    for (int j = 0; j < jsonStatelist.length(); j++) {
                        JSONObject jsonstate = jsonStatelist.getJSONObject(j);
                        String state = jsonstate.getString("state");
                        stateList.add(state);
                    }
                }
                countryBean.setStates(stateList);
                mCountryList.add(countryBean);

                if (mCountryName.equals(country)) {
                    // 复制一份, 避免后续修改影响国家列表中的省份数据
                    mStatesDatas = new ArrayList<>(stateList);
                }
            }

        } catch (JSONException e) {
            Logc.e(TAG, e.toString());
        }
    }
}
