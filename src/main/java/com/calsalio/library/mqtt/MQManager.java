/*
 * Routes MQTT messages to per-device callbacks and to global observers. A caller subscribes a
 * device id with a callback, which is stored in listeners under that id. The subscription is
 * forwarded to the IMqttSDK service found through HService, with "0" to subscribe or "1" to
 * unsubscribe, plus a comma-separated list of message types. When the transport hands a message to
 * post, processHetMqData parses its JSON, reads data.deviceId and data.type, and calls the
 * matching method on each callback of the right interface. Every OnMqttData observer then receives
 * the raw MqData.
 */
package com.calsalio.library.mqtt;

import android.content.Context;
import android.text.TextUtils;

import com.calsalio.library.mqtt.bean.HeTDevMqData;
import com.calsalio.library.mqtt.bean.HeTMqData;
import com.calsalio.library.mqtt.bean.MqData;
import com.calsalio.library.mqtt.callback.OnDevBaseCallback;
import com.calsalio.library.mqtt.callback.OnMqttData;
import com.calsalio.library.mqtt.callback.dev.OnDevBindMqCallback;
import com.calsalio.library.mqtt.callback.dev.OnDevDataMqCallback;
import com.calsalio.library.mqtt.callback.dev.OnDevFirewareUpdateMqCallback;
import com.calsalio.library.mqtt.callback.dev.OnDevStatusMqCallback;
import com.calsalio.sdk.HService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MQManager {
    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile MQManager instance = null;
    /**
     * Not a real device id: it is a key in listeners whose status callbacks hear online and
     * offline messages for every device.
     */
    public static final String ALL_DEV_STATUS = "all_dev_status";
    /**
     * Maps a device id to its callbacks; it is written under this lock, and it is read in
     * processHetMqData, which runs inside the synchronized post.
     */
    private Map<String, Set<OnDevBaseCallback>> listeners;

    /**
     * Static, but it is only touched by instance methods synchronized on the singleton, so one
     * lock guards it.
     */
    private static Set<OnMqttData> observers;

    static{
        observers = new HashSet<>();
    }
    private IMqttSDK mqttSDK = null;

    private MQManager(){
        listeners = new HashMap<>();
    }

    public static MQManager getInstance() {
        if (instance == null) {
            synchronized (MQManager.class) {
                if (instance == null) {
                    instance = new MQManager();
                }
            }
        }
        return instance;
    }

    /**
     * Caches the service after the first successful lookup. While HService returns null, every
     * call looks it up again and throws, so any SDK-backed method fails until that lifecycle is
     * registered.
     */
    private IMqttSDK getMqttSDK(){
        if(mqttSDK == null){
            mqttSDK = HService.getService(IMqttSDK.class);
        }
        if(mqttSDK == null){
            throw new IllegalArgumentException("please call HLifeCycleManager.getInstance().register(MqttLifeCycle.class) in your Application's onCreate Method");
        }
        return mqttSDK;
    }

    public void startMqtt(Context context) {
        getMqttSDK().startMqtt(context);
    }

    public void stopMqtt() {
        getMqttSDK().stopMqtt();
    }

    public void subscribe(String transferType, OnDevBaseCallback callback){
        // Passes the caller's type string straight to the SDK without storing the callback in
        // listeners, so processHetMqData never dispatches to a callback added only this way.
        getMqttSDK().setSubscribe("0", transferType, callback);
    }

    public void unsubscribe(String transferType, OnDevBaseCallback callback){
        getMqttSDK().setSubscribe("1", transferType, callback);
    }

    /**
     * ALL_DEV_STATUS acts as a device id. processHetMqData reports every device's online and
     * offline messages to status callbacks stored under it.
     */
    public void setOnAllDevOnlineListener(OnDevStatusMqCallback callback){
        subscribeDevStatus(ALL_DEV_STATUS, callback);
    }

    public void subscribeDevStatus(String deviceId, OnDevStatusMqCallback callback){
        // "5,7" are the online and offline types that processHetMqData sends to status callbacks.
        subscribe("5,7", deviceId, callback);
    }

    public void subscribeDevData(String deviceId, OnDevDataMqCallback callback){
        // "2,3,4" are the config, run and error data types sent to data callbacks.
        subscribe("2,3,4", deviceId, callback);
    }

    public void subscribeDevBind(String deviceId, OnDevBindMqCallback callback){
        subscribe("1", deviceId, callback);
    }

    public void subscribeDevUpgrade(String deviceId, OnDevFirewareUpdateMqCallback callback){
        subscribe("6", deviceId, callback);
    }

    public void unSubscribeDevStatus(String deviceId, OnDevBaseCallback callback){
        // The unsubscribe variants accept any base callback, because removal only needs set
        // equality.
        unsubscribe("5,7", deviceId, callback);
    }

    public void unSubscribeDevData(String deviceId, OnDevBaseCallback callback){
        unsubscribe("2,3,4", deviceId, callback);
    }

    public void unSubscribeDevBind(String deviceId, OnDevBaseCallback callback){
        unsubscribe("1", deviceId, callback);
    }

    public void unSubscribeDevUpgrade(String deviceId, OnDevBaseCallback callback){
        unsubscribe("6", deviceId, callback);
    }

    /**
     * A null or empty type or device id, or a null callback, returns before listeners or the SDK
     * are touched.
     */
    private void subscribe(String subscribeType, String deviceId, OnDevBaseCallback callback){
        if(subscribeType == null || subscribeType.equalsIgnoreCase("")){
            return;
        }
        if(deviceId == null || deviceId.equalsIgnoreCase("") || callback == null){
            return;
        }
        synchronized (this) {
            Set<OnDevBaseCallback> devSets = listeners.get(deviceId);
            if(devSets == null){
                devSets = new HashSet<>();
            }
            devSets.add(callback);
            // The set is put back so that a set created on the first subscribe for an id is
            // stored. Adding the same callback twice keeps one entry but still sends a second "0"
            // request to the SDK.
            listeners.put(deviceId, devSets);
        }
        // Called outside the lock, so the SDK call does not hold up dispatch.
        getMqttSDK().setSubscribe("0", subscribeType, callback);
    }

    /**
     * A null callback gets through. The callback is taken out of the device's set, and the entry
     * is removed once its set is missing or empty.
     */
    private void unsubscribe(String subscribeType, String deviceId, OnDevBaseCallback callback){
        if(subscribeType == null || subscribeType.equalsIgnoreCase("")){
            return;
        }
        if(deviceId == null || deviceId.equalsIgnoreCase("") ){
            return;
        }
        synchronized (this) {
            Set<OnDevBaseCallback> devSets = listeners.get(deviceId);
            if(devSets != null) devSets.remove(callback);
            // For example, with only callback A under "d1", removing A empties the set and drops
            // "d1", so later messages for "d1" find no callbacks.
            if(devSets == null || devSets.isEmpty()){
                listeners.remove(deviceId);
            }
        }
        // The "1" request is sent even when the callback was never stored for this device.
        getMqttSDK().setSubscribe("1", subscribeType, callback);
    }

    /**
     * Dispatches only by the nested data object; the top-level type and timestamp are parsed into
     * heTMqData but play no part in routing.
     */
    private void processHetMqData(MqData mqData){
        if(mqData == null){
            return;
        }
        String message = mqData.getMessage();
        if(TextUtils.isEmpty(message)){
            return;
        }
        try {
            // A message that is not a JSON object throws JSONException, which is caught below, so
            // no device callback runs; post still notifies observers afterwards.
            JSONObject jsonObject = new JSONObject(message);
            HeTMqData<JSONObject> heTMqData = new HeTMqData<>();
            heTMqData.setJson(message);
            if(jsonObject.has("type")){
                int type = jsonObject.getInt("type");
                heTMqData.setType(type);
            }
            if(jsonObject.has("timestamp")){
                long timestamp = jsonObject.getLong("timestamp");
                heTMqData.setTimestamp(timestamp);
            }
            if(jsonObject.has("data")){
                // getJSONObject throws if "data" is present but is not an object, ending the
                // dispatch in the catch.
                JSONObject data = jsonObject.getJSONObject("data");
                heTMqData.setData(data);
                HeTDevMqData<JSONObject> devMqData = new HeTDevMqData<>();
                if(data.has("data")){
                    // The inner payload's string form is what the config, run and error callbacks
                    // receive.
                    JSONObject devData = data.getJSONObject("data");
                    devMqData.setData(devData);
                    devMqData.setJson(devData.toString());
                }
                if(data.has("type")){
                    int type = data.getInt("type");
                    devMqData.setType(type);
                }
                if(data.has("deviceId")){
                    String deviceId = data.getString("deviceId");
                    devMqData.setDeviceId(deviceId);
                }
                String deviceId = devMqData.getDeviceId();
                // Without a device id the method returns, which also skips the ALL_DEV_STATUS
                // dispatch.
                if(TextUtils.isEmpty(deviceId)){
                    return;
                }
                // For example, {"data":{"type":3,"deviceId":"d1","data":{...}}} looks up "d1" and
                // calls onDevRunData with the inner object's text on each OnDevDataMqCallback
                // stored there.
                Set<OnDevBaseCallback> callback =  listeners.get(deviceId);
                if(callback != null){
                    // Each callback is called only for the types that match its interface; one
                    // implementing several interfaces gets every matching call. Any type outside 1
                    // to 7 reaches no callback.
                    switch (devMqData.getType()){
                        case 1://绑定
                            for (OnDevBaseCallback mgr : callback) {
                                if (mgr instanceof OnDevBindMqCallback) {
                                    ((OnDevBindMqCallback)mgr).onBindMqData(devMqData);
                                }
                            }
                            break;
                        case 2://配置数据
                            for (OnDevBaseCallback mgr : callback) {
                                if (mgr instanceof OnDevDataMqCallback) {
                                    ((OnDevDataMqCallback)mgr).onDevConfigData(devMqData.getJson());
                                }
                            }
                            break;
                        case 3://运行数据
                            for (OnDevBaseCallback mgr : callback) {
                                if (mgr instanceof OnDevDataMqCallback) {
                                    ((OnDevDataMqCallback)mgr).onDevRunData(devMqData.getJson());
                                }
                            }
                            break;
                        case 4://错误数据
                            for (OnDevBaseCallback mgr : callback) {
                                if (mgr instanceof OnDevDataMqCallback) {
                                    ((OnDevDataMqCallback)mgr).onDevErrData(devMqData.getJson());
                                }
                            }
                            break;
                        case 5://上线
                            for (OnDevBaseCallback mgr : callback) {
                                if (mgr instanceof OnDevStatusMqCallback) {
                                    ((OnDevStatusMqCallback)mgr).onDevStatus(devMqData.getDeviceId(), true);
                                }
                            }
                            break;
                        case 6://升级
                            for (OnDevBaseCallback mgr : callback) {
                                if (mgr instanceof OnDevFirewareUpdateMqCallback) {
                                    ((OnDevFirewareUpdateMqCallback)mgr).onDevUpgrade(devMqData);
                                }
                            }
                            break;
                        case 7://下线
                            for (OnDevBaseCallback mgr : callback) {
                                if (mgr instanceof OnDevStatusMqCallback) {
                                    ((OnDevStatusMqCallback)mgr).onDevStatus(devMqData.getDeviceId(), false);
                                }
                            }
                            break;
                    }
                }
                // Online (5) and offline (7) messages of every device also reach the status
                // callbacks stored under ALL_DEV_STATUS.
                callback =  listeners.get(ALL_DEV_STATUS);
                // A status callback stored both under a device id and under ALL_DEV_STATUS is
                // called twice for that device's online or offline message.
                if(callback != null && (devMqData.getType() == 5 || devMqData.getType() == 7)){
                    for (OnDevBaseCallback mgr : callback) {
                        if (mgr instanceof OnDevStatusMqCallback) {
                            ((OnDevStatusMqCallback)mgr).onDevStatus(devMqData.getDeviceId(), devMqData.getType() == 5);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed; nothing is rethrown to post.
            e.printStackTrace();
        }
    }

    public synchronized void registerObserver(OnMqttData o) {
        if (o != null && !observers.contains(o)) {
            observers.add(o);
        }
    }

    public synchronized void unregisterObserver(OnMqttData o) {
        if (observers.contains(o)) {
            observers.remove(o);
        }
    }

    public synchronized void clear() {
        observers.clear();
    }

    /**
     * Device callbacks run first and the observers second, all while this lock is held, so a slow
     * callback delays every other synchronized call on the manager.
     */
    public synchronized void post(MqData obj) {
        processHetMqData(obj);
        if (obj != null && !observers.isEmpty()) {
            Iterator<OnMqttData> it = observers.iterator();
            while (it.hasNext()) {
                OnMqttData mgr = it.next();
                // No null check is needed because registerObserver refuses null.
                mgr.onMqttReceive(obj);
            }
        }
    }
}
