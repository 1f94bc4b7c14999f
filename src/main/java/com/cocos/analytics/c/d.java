/*
 * Gathers device and environment strings for analytics: language, screen size, OS version,
 * manufacturer and model, a network class code, the last GPS location, the operator code, system
 * ids and a persistent device id. Costly or stable values are kept in static fields after the
 * first lookup. The device id is also saved in the e store under "ccid" and read back from there.
 * Each method that checks a permission with c.a(context, ...) falls back to 0 or an empty string
 * when that permission is missing.
 */
package com.cocos.analytics.c;

import static android.telephony.TelephonyManager.*;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class d {
    private static String androidId;
    private static String macAddress;
    private static String build;
    /**
     * deviceId, manufacturer and model treat "" as not yet computed, so an empty result is looked
     * up again on the next call.
     */
    private static String deviceId = "";
    private static String manufacturer = "";
    private static String model = "";

    public static String a() {
        String language = Locale.getDefault().getLanguage();
        b.a("Language : " + language);
        return language == null ? "" : language;
    }

    public static String a(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        b.a("resolution : " + metrics.widthPixels + "*" + metrics.heightPixels);
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    private static String a(Context context, String key) {
        switch(key) {
            case "build":
                // This is computed once and kept in build. For ten Build fields in turn, it
                // appends "0" followed by a char made from that field's length modulo 10.
                return build != null ? build : (build = "0" + ((char)(Build.BOARD.length() % 10)) + "0" + ((char)(Build.BRAND.length() % 10)) + "0" + ((char)(Build.CPU_ABI.length() % 10)) + "0" + ((char)(Build.DEVICE.length() % 10)) + "0" + ((char)(Build.MANUFACTURER.length() % 10)) + "0" + ((char)(Build.MODEL.length() % 10)) + "0" + ((char)(Build.PRODUCT.length() % 10)) + "0" + ((char)(Build.TAGS.length() % 10)) + "0" + ((char)(Build.TYPE.length() % 10)) + "0" + ((char)(Build.USER.length() % 10)));
            case "androidid":
                return androidId != null ? androidId : (androidId = g(context));
            case "macaddress":
                WifiManager wifi = (WifiManager)context.getSystemService("wifi");
                // Wi-Fi info is queried only when no MAC is cached and the service exists. With a
                // cached MAC, that cached value is returned; with no service and no cache, the
                // result is null.
                WifiInfo info = macAddress != null || wifi == null ? null : wifi.getConnectionInfo();
                return info == null ? macAddress : (macAddress = info.getMacAddress());
            default:
                break;
        }

        b.b("Requested string unknown " + key);
        return "";
    }

    private static String a(String text) {
        if(text != null && text.length() != 0) {
            char first = text.charAt(0);
            // For example, "samsung" becomes "Samsung". Text that already starts uppercase, or
            // starts with a non-letter, comes back unchanged.
            return !Character.isUpperCase(first) ? Character.toUpperCase(first) + text.substring(1) : text;
        }

        return "";
    }

    /**
     * Returns 0 when the permission is missing or there is no active, available network. It
     * returns 1 for Wi-Fi that is connected or connecting. For connected or connecting mobile data
     * it returns 2, 3 or 4 by radio subtype, and 5 for anything else.
     */
    public static int b(Context context) {
        if(!c.a(context, "android.permission.ACCESS_NETWORK_STATE")) {
            b.b("android.permission.ACCESS_NETWORK_STATE permission should be added into AndroidManifest.xml.");
            return 0;
        }

        ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
        if(manager == null) {
            return 0;
        }

        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        if(activeInfo == null) {
            return 0;
        }

        if(!activeInfo.isAvailable()) {
            return 0;
        }

        // Wi-Fi is checked before mobile, so a device with both connected returns 1.
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(wifiInfo != null) {
            NetworkInfo.State wifiState = wifiInfo.getState();
            if(wifiState != null) {
                if(wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                    return 1;
                }
            }
        }

        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if(mobileInfo == null) {
            return 0;
        }

        NetworkInfo.State state = mobileInfo.getState();
        String subtypeName = mobileInfo.getSubtypeName();
        if(state == null) {
            return 0;
        }

        if(state != NetworkInfo.State.CONNECTED) {
            if(state != NetworkInfo.State.CONNECTING) {
                return 0;
            }
        }

        // The generation comes from the active network's subtype, while mobileInfo only supplies
        // the state and the name used in the default branch. For example, with Wi-Fi disconnected,
        // mobile CONNECTED and an active subtype of LTE, the result is 4. An unlisted subtype
        // named "WCDMA" gives 3, and any other unlisted one gives 5.
        int subtype = activeInfo.getSubtype();
        switch(subtype) {
            case NETWORK_TYPE_IDEN:
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_GPRS: {
                return 2;
            }
            case NETWORK_TYPE_HSPAP:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_UMTS: {
                return 3;
            }
            case NETWORK_TYPE_LTE: {
                return 4;
            }
            default: {
                if(subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                    return 3;
                }

                return 5;
            }
        }
    }

    public static String b() {
        String release = Build.VERSION.RELEASE;
        b.a("OS Version : " + release);
        return release == null ? "" : release;
    }

    static String c() {
        try {
            // The current time is formatted as "yyyy-MM-dd HH:mm:ss"; Locale.US keeps the digits
            // ASCII whatever the device locale.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        }
        catch(Exception exception) {
            return "";
        }
    }

    public static String c(Context context) {
        return new e(context).b("uid", "");
    }

    public static String d() {
        if(manufacturer.equals("")) {
            manufacturer = a(Build.MANUFACTURER).trim();
        }

        return manufacturer;
    }

    /**
     * The id is resolved once per process. A value saved under "ccid" in the e store is reused.
     * Otherwise build, androidid and macaddress are joined with "-", passed through c.a,
     * uppercased and saved, so later reads of the store return the same id. If an exception
     * occurs, deviceId stays empty and the next call tries again.
     */
    public static String d(Context context) {
        if(deviceId.equals("")) {
            try {
                e store = new e(context);
                String stored = store.b("ccid", "");
                if(stored.equals("")) {
                    deviceId = c.a(a(context, "build") + "-" + a(context, "androidid") + "-" + a(context, "macaddress")).toUpperCase();
                    store.a("ccid", deviceId);
                }
                else {
                    deviceId = stored;
                }
            }
            catch(Exception exception) {
                b.a(exception);
            }
        }

        return deviceId;
    }

    public static String e() {
        if(model.equals("")) {
            model = a(Build.MODEL).trim();
        }

        return model;
    }

    public static String e(Context context) {
        String result = "";
        try {
            if(c.a(context, "android.permission.ACCESS_FINE_LOCATION")) {
                Location location = ((LocationManager)context.getSystemService("location")).getLastKnownLocation("gps");
                if(location != null) {
                    // Only the GPS provider's last fix is used, formatted as latitude|longitude.
                    // Without the permission or without a fix, the result is an empty string.
                    result = location.getLatitude() + "|" + location.getLongitude();
                }

                b.c("getLocation : " + result);
                return result;
            }
        }
        catch(SecurityException exception) {
            b.a(exception);
        }

        return result;
    }

    public static String f(Context context) {
        String operator;
        try {
            // Any exception here is logged and yields an empty string, as does a null operator.
            operator = ((TelephonyManager)context.getSystemService("phone")).getNetworkOperator();
        }
        catch(Exception exception) {
            b.a(exception);
            operator = "";
        }

        return operator == null ? "" : operator;
    }

    public static String g(Context context) {
        return Settings.System.getString(context.getContentResolver(), "android_id");
    }

    public static String h(Context context) {
        String deviceId = "";
        try {
            // Without READ_PHONE_STATE, the empty default is returned; a null id from the manager
            // also gives an empty string.
            if(c.a(context, "android.permission.READ_PHONE_STATE")) {
                deviceId = ((TelephonyManager)context.getSystemService("phone")).getDeviceId();
                if(deviceId == null) {
                    return "";
                }
            }
        }
        catch(Exception exception) {
            deviceId = "";
            b.a(exception);
        }

        return deviceId;
    }
}
