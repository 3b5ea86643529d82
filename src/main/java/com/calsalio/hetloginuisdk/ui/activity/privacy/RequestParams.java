/*
 * Holds the shared-preferences key that stores privacy-policy consent as a boolean.
 */
package com.calsalio.hetloginuisdk.ui.activity.privacy;

public interface RequestParams {
    String  IS_PRIVACY_POLICY_AGREED = "is_privacy_policy_agreed";
}
