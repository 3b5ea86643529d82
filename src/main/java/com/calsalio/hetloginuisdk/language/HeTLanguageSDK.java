/*
 * Process-wide holder for an optional listener that turns a country code into an agreement URL,
 * created lazily on first access.
 */
package com.calsalio.hetloginuisdk.language;

import android.text.TextUtils;

/**
 * 描    述：国际化
 */
public class HeTLanguageSDK {

    private static HeTLanguageSDK instance = null;
    private IAgreementListener agreementListener;

    public static HeTLanguageSDK getInstance() {
        if (instance == null) {
            synchronized (HeTLanguageSDK.class) {
                if (instance == null) {
                    instance = new HeTLanguageSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when no listener is registered or countryCode is null or empty; otherwise
     * returns the listener's answer unchanged.
     */
    public String getAgreementUrl(String countryCode) {
        if (agreementListener != null && !TextUtils.isEmpty(countryCode)) {
            return agreementListener.onAgreementUrl(countryCode);
        }
        return null;
    }

    /**
     * Replaces any earlier listener; passing null makes getAgreementUrl return null.
     */
    public void setAgreementListener(IAgreementListener agreementListener) {
        this.agreementListener = agreementListener;
    }


}
