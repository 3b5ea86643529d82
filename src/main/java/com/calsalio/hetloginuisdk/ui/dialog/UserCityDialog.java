/*
 * Picks a province, city and area. The three-wheel constructor keeps maps from province to cities
 * and from city to areas, and onChanged rebuilds the dependent wheels whenever wheel 1 or wheel 2
 * turns. The states constructor leaves cities null, which setDefaultCity and onConfirmClick treat
 * as single-wheel mode. On confirm, the selection goes to OnCitySelectCallBack.
 */
package com.calsalio.hetloginuisdk.ui.dialog;

import android.content.Context;

import com.calsalio.ui.sdk.BaseWheelViewDialog;
import com.calsalio.ui.sdk.wheelview.OnWheelChangedListener;
import com.calsalio.ui.sdk.wheelview.SimpleWheelViewAdapter;
import com.calsalio.ui.sdk.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Picks a place: province, city and area on three linked wheels, or, for a country given as a
 * list of states, the state alone (reported as the province, with city and area empty).
 */
public class UserCityDialog extends BaseWheelViewDialog implements OnWheelChangedListener {
    private List<String> provinces;
    private Map<String, List<String>> cities;
    private Map<String, List<String>> areas;
    private OnCitySelectCallBack onCitySelectCallBack;

    public UserCityDialog(Context context, List<String> provinces, Map<String, List<String>> cities,
                          Map<String, List<String>> areas) {
        super(context);
        this.provinces = provinces;
        this.cities = cities;
        this.areas = areas;
        wheelView1.setViewAdapter(new SimpleWheelViewAdapter<>(context, wheelView1, provinces));
        wheelView1.addChangingListener(this);
        // Wheel 3 gets no listener because no other wheel depends on it. A wheel 2 change only
        // refreshes the areas.
        wheelView2.addChangingListener(this);
        // This fills the city and area wheels for the first province up front; otherwise they stay
        // empty until the user turns a wheel.
        onChanged(wheelView1, 0, 0);
    }

    public UserCityDialog(Context context, List<String> states) {
        super(context);
        this.provinces = states;
        setWheelViewType(WheelViewType.ONE);
        wheelView1.setViewAdapter(new SimpleWheelViewAdapter<>(context, wheelView1, states));
    }

    @Override
    protected void initData() {
        setBottomViewVisible(false);
    }

    public void setDefaultCity(String province, String city, String area) {
        select(wheelView1, provinces, province);
        if (cities != null) {
            // cities() and areas() read the wheels' current items. So the province must be
            // selected before the city is looked up, and the city before the area.
            select(wheelView2, cities(), city);
            select(wheelView3, areas(), area);
        }
    }

    public void setOnCitySelectCallBack(OnCitySelectCallBack onCitySelectCallBack) {
        this.onCitySelectCallBack = onCitySelectCallBack;
    }

    private static void select(WheelView wheel, List<String> items, String item) {
        // A null or unknown name gives index -1, which is clamped to 0. For example, city "X" not
        // in the list selects the first city.
        int index = item == null ? -1 : items.indexOf(item);
        wheel.setCurrentItem(Math.max(index, 0));
    }

    private static String item(List<String> items, int index) {
        // An index past the end, such as 0 on an empty list, returns "" instead of throwing.
        return index < items.size() ? items.get(index) : "";
    }

    private List<String> cities() {
        List<String> list = cities.get(item(provinces, wheelView1.getCurrentItem()));
        // A province missing from the map yields an empty list, so the city wheel shows nothing.
        return list == null ? Collections.<String>emptyList() : list;
    }

    private List<String> areas() {
        List<String> list = areas.get(item(cities(), wheelView2.getCurrentItem()));
        return list == null ? Collections.<String>emptyList() : list;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Turning the province resets the city to index 0. The code then falls through to rebuild
        // the areas for that first city.
        if (wheel == wheelView1) {
            wheelView2.setViewAdapter(new SimpleWheelViewAdapter<>(getContext(), wheelView2, new ArrayList<>(cities())));
            wheelView2.setCurrentItem(0);
        }
        wheelView3.setViewAdapter(new SimpleWheelViewAdapter<>(getContext(), wheelView3, new ArrayList<>(areas())));
        wheelView3.setCurrentItem(0);
    }

    @Override
    protected void onCancelClick() {
        dismiss();
    }

    @Override
    protected void onConfirmClick() {
        if (onCitySelectCallBack != null) {
            String province = item(provinces, wheelView1.getCurrentItem());
            // In single-list mode, the chosen state is reported as the province with empty city
            // and area.
            if (cities == null) {
                onCitySelectCallBack.onCityClick(province, "", "");
            } else {
                onCitySelectCallBack.onCityClick(province, item(cities(), wheelView2.getCurrentItem()),
                        item(areas(), wheelView3.getCurrentItem()));
            }
        }
        dismiss();
    }

    @Override
    protected void onRepeatClick() {
    }

    @Override
    protected void onEveryDayClick() {
    }

    public interface OnCitySelectCallBack {
        void onCityClick(String province, String city, String area);
    }
}
