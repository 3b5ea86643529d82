/*
 * Forwards login analytics events to a log manager class that is looked up by reflection at run
 * time. The lazily created singleton holds no state. Each call resolves the class, the named
 * String method and the static getInstance, then invokes the method on that instance. If the class
 * or a method cannot be found, or the invocation fails, the exception is logged and swallowed, so
 * tracking never interrupts the caller.
 */
package com.calsalio.hetloginuisdk;

import com.calsalio.log.Logc;

import java.lang.reflect.Method;

public class HetLoginTrack {

    private static HetLoginTrack hetLoginTrack;

    private HetLoginTrack() {
    }


    public static HetLoginTrack getInstance(){
        // The second null test inside the lock stops two threads that both passed the first test
        // from each creating an instance.
        if (hetLoginTrack == null){
            synchronized (HetLoginTrack.class){
                if (hetLoginTrack == null){
                    hetLoginTrack = new HetLoginTrack();
                }
            }
        }
        return hetLoginTrack;
    }


    public void loginEventTrack(String eventName){
        Logc.e( "HetLoginTrack loginEventTrack," +eventName);
        Method mMethod = null;
        try {
            Class<?> clazz = Class.forName("com.calsalio.hetlogmanagersdk.Hetlogmanager");
            mMethod = clazz.getDeclaredMethod("onEvent", String.class);

            Method getInstance = clazz.getDeclaredMethod("getInstance");

            // getInstance is static, so it is invoked with a null receiver, and its result becomes
            // the target of onEvent.
            mMethod.invoke(getInstance.invoke(null),eventName);

        } catch (Exception e) {
            Logc.e( "class method not found");
            e.printStackTrace();
        }
    }

    public void loginPageTrack(int flag, String eventName){
        Logc.e( "HetLoginTrack loginPageTrack," +eventName);
        Method mMethod = null;
        try {
            Class<?> clazz = Class.forName("com.calsalio.hetlogmanagersdk.Hetlogmanager");
            // Only flag 1 maps to onResume; every other value, including 0 or negatives, maps to
            // onPause.
            if (flag == 1) {
                //onResume
                mMethod = clazz.getDeclaredMethod("onResume", String.class);
            } else {
                //onPause
                mMethod = clazz.getDeclaredMethod("onPause", String.class);
            }

            Method getInstance = clazz.getDeclaredMethod("getInstance");

            mMethod.invoke(getInstance.invoke(null),eventName);

        } catch (Exception e) {
            Logc.e( "class method not found");
            e.printStackTrace();
        }
    }



}
