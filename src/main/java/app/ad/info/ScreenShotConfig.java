/*
 * Holds shared settings for screenshot detection: the active observer, file-name keywords, and
 * external-storage directory paths. All of it is reached through the enum singleton
 * ScreenShotConfigHolder.
 */
package app.ad.info;

import android.os.Environment;

import androidx.annotation.RestrictTo;

import java.io.File;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ScreenShotConfig {
    public ScreenShotObserver observer = null;
    public String[] keywords = new String[]{
            "screenshots",
            "screenshot",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap",
            "截屏"
    };
    /**
     * Each path is built once, when the config is created, and ends with a separator so a file
     * name can be appended directly.
     */
    public String rootPath = Environment.getExternalStorageDirectory() + File.separator;
    public String dcimPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
    public String picturesPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
    public String pathCache = "";


    /**
     * The enum gives one config instance, created by the JVM when INSTANCE is first used.
     */
    public enum ScreenShotConfigHolder {
        INSTANCE;

        public ScreenShotConfig config = new ScreenShotConfig();
    }
}
