package com.calsalio.hetloginuisdk.language;

/**
 * Given by a host to HeTLanguageSDK: the user agreement's URL for a language code, or null.
 */
public interface IAgreementListener {
    String onAgreementUrl(String countryCode);
}
