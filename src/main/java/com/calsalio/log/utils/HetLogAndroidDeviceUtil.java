/*
 * Reads facts about the device and app: Android ID, version name, network type, first IPv4
 * address, screen size in pixels, package name, model and OS release. Every method is static and
 * keeps no state; each call reads its value fresh from the Context or from Build.
 */
package com.calsalio.log.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class HetLogAndroidDeviceUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersionName(Context context) {
        // A failed lookup of the app's own package gives an empty string rather than null.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * WIFI, MOBILE (or another type name), or NONE without a connection.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no network instead of throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected also gives NONE. Otherwise the result is the
        // type name, for example WIFI.
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    /**
     * The first non-loopback IPv4 address, or "" when there is none.
     */
    public static String getIpAdress(Context context) {
        try {
            // Interfaces and addresses are walked in the order the system lists them. So when
            // Wi-Fi and mobile are both up, the address returned depends on that order. IPv6
            // addresses are skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getResolution_Width(Context context) {
        // Uses the current display metrics, which follow orientation, so width and height swap
        // when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getResolution_Height(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
