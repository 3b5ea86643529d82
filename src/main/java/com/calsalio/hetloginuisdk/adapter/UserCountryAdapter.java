/*
 * Backs a country list in a RecyclerView with letter section headers and a fast-scroll index. Data
 * is expected in order, with countries that share a header letter next to each other and flagged
 * top entries placed first. Binding shows a header row only where the letter differs from the
 * previous item. getSections rebuilds the section list and two lookup tables between item
 * positions and section indices. The two index lookups read those tables, so getSections has to
 * run after each data change and before either lookup.
 */
package com.calsalio.hetloginuisdk.adapter;

import android.content.Context;
import android.util.SparseIntArray;

import com.calsalio.hetloginbizsdk.bean.UserCountryBean;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.ui.helper.EasyRecyclerSectionIndexer;
import com.calsalio.hetloginuisdk.ui.sections.EasyImageSection;
import com.calsalio.hetloginuisdk.ui.sections.EasySection;
import com.calsalio.recyclerview.recycler.HelperRecyclerViewAdapter;
import com.calsalio.recyclerview.recycler.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @desc 国家选择适配器
 */
public class UserCountryAdapter extends HelperRecyclerViewAdapter<UserCountryBean> implements EasyRecyclerSectionIndexer<EasySection> {
    /**
     * Rebuilt on each getSections call; the same list object is cleared, refilled and returned.
     */
    private List<EasySection> easySections;
    private SparseIntArray sectionOfPosition; //对应 itemposition 的分区
    private SparseIntArray positionOfSection; //分区 对应的 itemposition 列表


    public UserCountryAdapter(Context context) {
        //item 的 布局
        super(context, R.layout.item_user_country);

    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, UserCountryBean item) {
        UserCountryBean userCountry = getData(position);
        holder.setText(R.id.tv_section_name, userCountry.getName());

        //判断是否是header ， item 特殊布局

        if (position == 0) { //每一个 section 的第一个 header 的位置
            holder.setVisible(R.id.tv_section_header, false);
        } else {

            UserCountryBean userCountryPre = getData(position - 1);
            // getHeader of the current item must be non-null here, because equals is called on it.
            if (!userCountry.getHeader().equals(userCountryPre.getHeader())) {
                holder.setText(R.id.tv_section_header, userCountry.getHeader());
                holder.setVisible(R.id.tv_section_header, true);
            } else {
                holder.setVisible(R.id.tv_section_header, false);
            }
        }


    }

    @Override
    public List<EasySection> getSections() {
        //获得所有的 Section

        resetSectionCache();
        int itemCount = getItemCount();
        // With no items, the cleared empty list is returned and both tables stay empty.
        if (itemCount < 1) {
            return easySections;
        }


        for (int i = 0; i < itemCount; i++) {
            UserCountryBean userCountry = getData(i);


            String letter = userCountry.getHeader();  //header letter

            int position = i;

            // section starts as the index of the last section added, or 0 when none exist yet.
            int section = easySections.size() == 0 ? 0 : easySections.size() - 1;

            if (userCountry.isTop()) { //特殊的  最后一个 是否是 热门国家

                // A top entry opens a new section unless it is the first item. For example, top
                // items at 0 and 1 give section 0 for item 0 and section 1 for item 1, each with
                // its own image section.
                if (i != 0) {
                    section = section + 1;
                }

                positionOfSection.put(section, i);
                easySections.add(new EasyImageSection(userCountry.getResId(), getEasyImageSection(), i));

            } else {
                //判断上一个Section对应的 letter 是否和这个letter 一样


                if (section < easySections.size()) {

                    // A letter item that follows an image section always starts a new letter
                    // section.
                    if (easySections.get(section) instanceof EasyImageSection) {
                        easySections.add(new EasySection(letter));
                        section += 1;
                        positionOfSection.put(section, i);

                    } else {
                        // Consecutive items with the same letter share a section. For example,
                        // letters A, A, B with no top items give sections 0, 0 and 1, and
                        // positionOfSection maps 0 to 0 and 1 to 2.
                        if (!easySections.get(section).letter.equals(letter)) {
                            easySections.add(new EasySection(letter));
                            section += 1;
                            positionOfSection.put(section, i);
                        }
                    }

                } else {
                    if (section == 0) {
                        easySections.add(new EasySection(letter));
                        positionOfSection.put(section, i);


                    }
                }


            }


            // Every item gets a section index, so sectionOfPosition ends with one entry per item.
            sectionOfPosition.put(position, section);
        }


        return easySections;
    }


    public int getEasyImageSection() {
        // This value is passed to each EasyImageSection together with the resource id and
        // position.
        return 0x0a2a;
    }

    /**
     * SparseIntArray.get returns 0 for a missing key, so an unknown section index maps to item 0.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {

        //根据 分区位置 获得 对应的 item 的 postion
        return positionOfSection.get(sectionIndex);
    }

    /**
     * A position beyond the last getSections run falls back to section 0 by the same
     * SparseIntArray default.
     */
    @Override
    public int getSectionForPosition(int position) {
        //根据 item 的 position 获得 对应的 分区

        return sectionOfPosition.get(position);
    }

    /**
     * 重置缓存
     */
    private void resetSectionCache() {
        // The containers are created on the first call and only emptied on later ones, so the list
        // returned earlier is the one that gets refilled.
        if (easySections == null) {
            easySections = new ArrayList<>();
        }
        if (easySections.size() > 0) {
            easySections.clear();
        }


        if (sectionOfPosition == null) {
            sectionOfPosition = new SparseIntArray();
        }
        if (sectionOfPosition.size() > 0) {
            sectionOfPosition.clear();
        }


        if (positionOfSection == null) {
            positionOfSection = new SparseIntArray();
        }

        if (positionOfSection.size() > 0) {
            positionOfSection.clear();
        }
    }
}
