/*
 * Stand-in for the iFlytek speech SDK (MSC, not served by any registry): told when the synthesizer
 * is ready. See SpeechSynthesizer.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
