/*
 * Tests GetLocationPresenter through a Robolectric-built LocationScreen. The screen records each
 * view callback as text, and screen.next() returns the records in order. getLocation must deliver
 * a province and city to Success. appJsonFile must deliver the province, city and area tree to
 * getCountryCitySuccess, flattened into one line so that a single equality check covers its
 * content and order.
 */
package com.calsalio.hetloginbizsdk.presenter;

import static org.junit.Assert.assertEquals;

import com.calsalio.basic.TestCloud;
import com.calsalio.hetloginbizsdk.LoginBizCloud;
import com.calsalio.hetloginbizsdk.api.location.GetLocationApi;
import com.calsalio.hetloginbizsdk.api.location.GetLocationContract;
import com.calsalio.hetloginbizsdk.bean.AreasEntity;
import com.calsalio.hetloginbizsdk.bean.CitiesEntity;
import com.calsalio.hetloginbizsdk.bean.LocationBean;
import com.calsalio.hetloginbizsdk.bean.ProvincesBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GetLocationPresenterTest extends LoginBizCloud {
    public static class LocationScreen extends Screen<GetLocationPresenter, GetLocationApi> implements GetLocationContract.View {
        /**
         * Only the province and city are recorded, so nothing else in LocationBean is checked.
         */
        public void Success(LocationBean locationBean) {
            heard("Success", locationBean.getProvince(), locationBean.getCity());
        }

        public void Failed(int errcode, String msg) {
            heard("Failed", errcode, msg);
        }

        public void getCountryCityFailed(int errcode, String msg) {
            heard("getCountryCityFailed", errcode, msg);
        }

        public void getCountryCitySuccess(List<ProvincesBean> provinces) {
            // Walks provinces, then their cities, then each city's areas, and appends a space
            // before every province-city-area triple. For example, Guangdong with Shenzhen and two
            // areas gives two entries, both starting with the same province and city.
            StringBuilder areas = new StringBuilder();
            for (ProvincesBean p : provinces) {
                for (CitiesEntity c : p.getCl()) {
                    // A province or city with no areas adds nothing, so only leaf areas show in
                    // the recorded text.
                    for (AreasEntity a : c.getAl()) areas.append(' ').append(p.getP()).append(c.getCty()).append(a.getA());
                }
            }
            heard("getCountryCitySuccess" + areas);
        }
    }

    @Test
    public void locationAndAreaFileReachTheView() {
        TestCloud.login(TestCloud.PASSWORD);
        LocationScreen screen = Robolectric.buildActivity(LocationScreen.class).setup().get();
        screen.mPresenter.getLocation("", "ip");
        assertEquals("Success 广东省 深圳市", screen.next());

        screen.mPresenter.appJsonFile();
        // The expected text follows the order of the area file: two areas in each of two
        // provinces, four entries in all.
        assertEquals("getCountryCitySuccess 广东省深圳市福田区 广东省深圳市南山区 河南省安阳文峰区 河南省安阳北关区", screen.next());
    }
}
