package com.calsalio.hetloginbizsdk.utils;

import android.content.Context;

import com.calsalio.basic.utils.ACache;
import com.calsalio.hetloginbizsdk.bean.ProvincesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the province list of the area file in ACache, so the location screen loads it once.
 */
public class ProvincesCacheUtil {

    private static final String KEY = "het_provinces";

    public static boolean isHadCache(Context context) {
        return ACache.get(context).getAsObject(KEY) != null;
    }

    @SuppressWarnings("unchecked")
    public static List<ProvincesBean> getProvinceList(Context context) {
        return (List<ProvincesBean>) ACache.get(context).getAsObject(KEY);
    }

    public static void saveProvinceList(Context context, List<ProvincesBean> list) {
        ACache.get(context).put(KEY, new ArrayList<>(list));
    }
}
