/*
 * Holds device identifiers in static strings that start as "" and are filled in from outside. It
 * also reads the SIM state and build details when asked.
 */
package sdk.core.lib.impl.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.ad.info.AppUtil;

/**
 * Device values, collected by MpsdkNativeUtils.initDeviceInfo; "" where Android refuses one.
 */
public class DeviceUtil {
    public static String imei = "";
    public static String androidId = "";
    public static String mac = "";

    public static String getImei() {
        return imei;
    }

    public static String getAndroidId() {
        return androidId;
    }

    public static String getMac() {
        return mac;
    }

    public static boolean hasSimCard() {
        // AppUtil's context must be set before this is called. Any state other than absent or
        // unknown counts as a SIM present, so a locked or not-ready card returns true.
        TelephonyManager manager = (TelephonyManager) AppUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        int state = manager.getSimState();
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    public static String getDeviceInfo(Context context) {
        // The context argument is not read; the text comes only from Build, in the form "brand
        // model Android release".
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
