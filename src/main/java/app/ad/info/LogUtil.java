/*
 * Writes debug lines to the Android log, all silenced while enabled is false.
 */
package app.ad.info;

import android.util.Log;

public class LogUtil {
    /**
     * Switched by MpsdkApi.setEnableLog.
     */
    public static boolean enabled = true;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
