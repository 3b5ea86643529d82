/*
 * Tests how `MQManager` routes posted MQTT messages to device callbacks and which subscriptions it
 * asks of the client. `HService.registerService` installs `RecordingMqttSDK` as the `IMqttSDK`; it
 * logs starts and stops, and logs each subscription as "op:types". `message()` builds a message
 * whose inner type and device id decide routing, and the callbacks record what they receive in
 * `seen`. Per the assertions, inner type 2 is config, 3 run, 4 error, 5 online and 7 offline.
 */
package com.calsalio.library.mqtt;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calsalio.library.mqtt.bean.MqData;
import com.calsalio.library.mqtt.callback.OnDevBaseCallback;
import com.calsalio.library.mqtt.callback.dev.OnDevDataMqCallback;
import com.calsalio.library.mqtt.callback.dev.OnDevStatusMqCallback;
import com.calsalio.sdk.HService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MQManagerTest {
    /** The MQTT client a caller registers; it records the subscriptions asked of it. */
    public static class RecordingMqttSDK implements IMqttSDK {
        final List<String> calls = new ArrayList<>();

        @Override public void startMqtt(Context context) { calls.add("start"); }
        @Override public void stopMqtt() { calls.add("stop"); }
        @Override public void setSubscribe(String op, String transferType, OnDevBaseCallback callback) {
            calls.add(op + ":" + transferType);
        }
    }

    final List<String> seen = new ArrayList<>();
    RecordingMqttSDK client;
    MQManager mq = MQManager.getInstance();

    final OnDevDataMqCallback data = new OnDevDataMqCallback() {
        @Override public void onDevConfigData(String json) { seen.add("config " + json); }
        @Override public void onDevRunData(String json) { seen.add("run " + json); }
        @Override public void onDevErrData(String json) { seen.add("err " + json); }
    };
    final OnDevStatusMqCallback status = new OnDevStatusMqCallback() {
        @Override public void onDevStatus(String deviceId, boolean online) { seen.add(deviceId + (online ? " online" : " offline")); }
    };

    @Before
    public void register() {
        HService.registerService(RecordingMqttSDK.class);
        client = (RecordingMqttSDK) HService.getService(IMqttSDK.class);
        // Cleared so that each test's assertions see only the calls that test made.
        client.calls.clear();
    }

    /**
     * Outer type 1 wraps an inner object carrying the type and device id; its inner `data`,
     * `{"temp":36}`, is the text the callbacks receive.
     */
    static MqData message(int type, String deviceId) {
        return new MqData("{\"type\":1,\"timestamp\":1700000000000,\"data\":{\"type\":" + type
                + ",\"deviceId\":\"" + deviceId + "\",\"data\":{\"temp\":36}}}");
    }

    @Test
    public void aMessageReachesTheCallbacksSubscribedForItsDevice() {
        mq.startMqtt(null);
        mq.subscribeDevData("oven-1", data);
        mq.post(message(3, "oven-1"));
        mq.post(message(4, "oven-1"));
        mq.post(message(3, "oven-2"));

        // Subscribing data for a device asks the client for op 0 with types 2, 3 and 4; the
        // message for `oven-2` reaches no callback because nothing subscribed for that device.
        assertEquals("[start, 0:2,3,4]", client.calls.toString());
        assertEquals("[run {\"temp\":36}, err {\"temp\":36}]", seen.toString());
    }

    @Test
    public void statusGoesOnlyToStatusListenersAndUnsubscribedCallbacksHearNothing() {
        mq.setOnAllDevOnlineListener(status);
        mq.subscribeDevData("fridge-1", data);
        mq.post(message(5, "fridge-1"));
        mq.post(message(2, "fridge-1"));
        mq.post(message(7, "fridge-1"));
        mq.unSubscribeDevData("fridge-1", data);
        mq.unSubscribeDevStatus(MQManager.ALL_DEV_STATUS, status);
        mq.post(message(3, "fridge-1"));
        mq.post(message(5, "fridge-1"));

        assertEquals("[fridge-1 online, config {\"temp\":36}, fridge-1 offline]", seen.toString());
        // Op 0 subscribes and op 1 unsubscribes, each with the same type list; after both
        // unsubscribes, the type 3 and type 5 messages reach no one.
        assertEquals("[0:5,7, 0:2,3,4, 1:2,3,4, 1:5,7]", client.calls.toString());
    }
}
