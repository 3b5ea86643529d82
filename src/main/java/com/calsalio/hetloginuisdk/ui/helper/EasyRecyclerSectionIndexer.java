package com.calsalio.hetloginuisdk.ui.helper;

import java.util.List;

/**
 * An adapter whose items are grouped in sections, for EasyRecyclerViewSidebar.
 */
public interface EasyRecyclerSectionIndexer<T> {
    List<T> getSections();

    int getPositionForSection(int sectionIndex);

    int getSectionForPosition(int position);
}
