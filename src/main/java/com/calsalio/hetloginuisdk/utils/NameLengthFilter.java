package com.calsalio.hetloginuisdk.utils;

import android.text.InputFilter;

/**
 * Keeps a nickname to at most max characters.
 */
public class NameLengthFilter extends InputFilter.LengthFilter {
    public NameLengthFilter(int max) {
        super(max);
    }
}
