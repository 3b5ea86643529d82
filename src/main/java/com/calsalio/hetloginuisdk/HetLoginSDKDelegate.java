/*
 * Sets up the login business layer and stores user-agreement settings in shared preferences. init
 * passes an application context to the HetLoginSDKContext singleton and then registers
 * HetUserInfoBean as a database model class. The two setters write each non-empty string under a
 * fixed key. Null or empty arguments leave any value already stored under that key unchanged.
 */
package com.calsalio.hetloginuisdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.hetloginbizsdk.HetLoginSDKContext;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;

public class HetLoginSDKDelegate {

    public static void init(Context context){

        // An Activity is swapped for its application context, so the singleton init never receives
        // an Activity itself.
        if (context instanceof Activity){
            context = context.getApplicationContext();
        }

        HetLoginSDKContext.getInstance().init(context);
        initDataBaseModels();
    }


    /**
     * 初始化 数据库 模型
     */
    public static void initDataBaseModels(){
        // 注册 默认 用户数据库
        AppDelegate.addModelClass(HetUserInfoBean.class);
    }


    /**
     * 设置协议参数
     *
     * @param mContext
     * @param name     协议名称
     * @param company  公司
     */
    public static void setAgreementParams(Context mContext, String name, String company) {
        // Name and company are checked separately, so one can be updated while the stored value of
        // the other is kept.
        if (!TextUtils.isEmpty(name)) {
            SharePreferencesUtil.putString(mContext, "USER_AGREEMENT_NAME", name);
        }

        if (!TextUtils.isEmpty(company)) {
            SharePreferencesUtil.putString(mContext, "USER_AGREEMENT_COMPANY", company);
        }
    }

    public static void setAgreementUrl(Context mContext, String title, String url) {
        // Same rule as the agreement parameters: an empty title or url is skipped rather than
        // clearing what was saved earlier.
        if (!TextUtils.isEmpty(title)) {
            SharePreferencesUtil.putString(mContext, "USER_AGREEMENT_TITLE", title);
        }
        if (!TextUtils.isEmpty(url)) {
            SharePreferencesUtil.putString(mContext, "USER_AGREEMENT_URL", url);
        }
    }

}
