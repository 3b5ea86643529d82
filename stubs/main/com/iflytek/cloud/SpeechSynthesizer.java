/*
 * Stand-in for the iFlytek speech SDK's synthesizer (MSC, a cloud speech engine whose vendor jar
 * and native library no registry serves). It speaks nothing: it records each text it is asked to
 * speak in SPOKEN, answers startSpeaking with START_CODE (0, or an engine error code a test sets,
 * such as 11200) and, on success, reports the speech begun and completed on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    /** Every text asked to be spoken, in order. */
    public static final List<String> SPOKEN = new ArrayList<>();
    /** What startSpeaking answers: 0, or an error code. */
    public static int START_CODE = 0;

    private final Map<String, String> parameters = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean speaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.main.post(() -> listener.onInit(0));
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        if (START_CODE != 0) {
            return START_CODE;
        }
        synchronized (SPOKEN) {
            SPOKEN.add(text);
        }
        speaking = true;
        main.post(() -> {
            if (listener != null) {
                listener.onSpeakBegin();
            }
            speaking = false;
            if (listener != null) {
                listener.onCompleted(null);
            }
        });
        return 0;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stopSpeaking() {
        speaking = false;
    }

    public boolean destroy() {
        speaking = false;
        return true;
    }
}
