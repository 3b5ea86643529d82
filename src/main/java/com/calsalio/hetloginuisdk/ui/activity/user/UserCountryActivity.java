/*
 * Shows a country list supplied by the caller in a RecyclerView with a side index bar, and returns
 * the tapped country. The caller passes the list as a serializable extra. initView builds the
 * layout manager, adapter and sidebar, then initParams fills the adapter and hands its sections to
 * the sidebar. Touching a sidebar section scrolls the list to that section's first row, and
 * tapping a row sends that country back and finishes.
 */
package com.calsalio.hetloginuisdk.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.hetloginbizsdk.bean.UserCountryBean;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.adapter.UserCountryAdapter;
import com.calsalio.hetloginuisdk.base.GeneralBaseActivity;
import com.calsalio.hetloginuisdk.ui.dialog.UserCityDialog;
import com.calsalio.hetloginuisdk.ui.sections.EasyImageSection;
import com.calsalio.hetloginuisdk.ui.sections.EasySection;
import com.calsalio.hetloginuisdk.ui.widget.EasyRecyclerViewSidebar;
import com.calsalio.recyclerview.recycler.BaseRecyclerViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 国家列表
 */
public class UserCountryActivity extends GeneralBaseActivity implements EasyRecyclerViewSidebar.OnTouchSectionListener {

    private final String TAG = UserCityDialog.class.getName();

    private List<UserCountryBean> mCountryList = new ArrayList<>();
    UserCountryAdapter adapter;
    RecyclerView countryRv;
    EasyRecyclerViewSidebar countrySideBar;
    TextView sectionTextView;
    LinearLayoutManager mLinearLayoutManager;


    /**
     * The list is cast to Serializable, so the caller must pass an implementation that is, such as
     * ArrayList. requestCode comes back in the caller's onActivityResult.
     */
    public static void startUserCountryActivityForResult(Activity activity, final int requestCode,
                                                         List<UserCountryBean> list) {
        Intent intent = new Intent(activity,UserCountryActivity.class);
        intent.putExtra("country_list",(Serializable)list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_list;
    }


    @Override
    public void initView() {
        super.initView();
        setTopTitle(getString(R.string.user_info_location_state));
        setUpNavigateMode();


        countryRv = (RecyclerView) findViewById(R.id.rv_country_list);
        countrySideBar = (EasyRecyclerViewSidebar) findViewById(R.id.sidebar_country);
        sectionTextView = (TextView) findViewById(R.id.tv_section_floating);
        RelativeLayout imageFloatingRl = (RelativeLayout) findViewById(R.id.rl_country);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        countryRv.setLayoutManager(mLinearLayoutManager);
        countryRv.setItemAnimator(new DefaultItemAnimator());
        countryRv.setHasFixedSize(true);
        adapter = new UserCountryAdapter(UserCountryActivity.this);
        countryRv.setAdapter(adapter);
        countrySideBar.setFloatView(imageFloatingRl);
        countrySideBar.setOnTouchSectionListener(UserCountryActivity.this);

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<UserCountryBean>() {
            @Override
            public void onItemClick(View view, UserCountryBean data, int position) {
                Intent intent = new Intent();
                intent.putExtra("UserCountryBean", data);
                // The result code is 0, which is the value of Activity.RESULT_CANCELED. Callers
                // therefore have to look for the "UserCountryBean" extra rather than test for
                // RESULT_OK.
                setResult(0, intent);
                finish();
            }
        });


    }


    @Override
    public void initParams() {
        super.initParams();
        // Relies on initView having already created the adapter. The sidebar is filled last
        // because sections exist only after setListAll.
        mCountryList = (List<UserCountryBean>) getIntent().getSerializableExtra("country_list");
        adapter.setListAll(mCountryList);
        countrySideBar.setSections(adapter.getSections());
    }

  @Override
  public void onClick(View v) {
    super.onClick(v);
  }

  @Override
    public void onTouchImageSection(int sectionIndex, EasyImageSection imageSection) {
        // Image sections carry no letter, so the floating letter view is hidden.
        sectionTextView.setVisibility(View.INVISIBLE);
        scrollToPosition(adapter.getPositionForSection(sectionIndex));
    }

    @Override
    public void onTouchLetterSection(int sectionIndex, EasySection letterSection) {
        sectionTextView.setVisibility(View.VISIBLE);
        sectionTextView.setText(letterSection.letter);
        scrollToPosition(adapter.getPositionForSection(sectionIndex));
    }
    private void scrollToPosition( int position) {
        // An offset of 0 places the section's first row at the top edge of the list.
        mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
    }


}
