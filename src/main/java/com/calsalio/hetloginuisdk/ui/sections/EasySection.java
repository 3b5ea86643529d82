package com.calsalio.hetloginuisdk.ui.sections;

/**
 * A letter section of an indexed list, shown on EasyRecyclerViewSidebar.
 */
public class EasySection {
    public String letter;

    public EasySection(String letter) {
        this.letter = letter;
    }
}
