/*
 * Two flags a host sets to hide the phone or email rows on the account safety screen. Both default
 * to false, so nothing is hidden unless set.
 */
package com.calsalio.hetloginuisdk.model;

/**
 * What a host hides on the account safety screen (HetLoginUIManager.setSafeActivityParam).
 */
public class SafeActivityParam {
    private boolean hidePhone;
    private boolean hideEmail;

    public boolean isHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(boolean hidePhone) {
        this.hidePhone = hidePhone;
    }

    public boolean isHideEmail() {
        return hideEmail;
    }

    public void setHideEmail(boolean hideEmail) {
        this.hideEmail = hideEmail;
    }
}
