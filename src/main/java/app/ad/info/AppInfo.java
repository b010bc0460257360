package app.ad.info;

/**
 * An app installed during an ad task.
 */
public class AppInfo {
    public String appName;
    public String packageName;
}
