/*
 * Holds static state that other SDK code reads: the host Activity, game id, OAID and permission
 * handler. It also does the device-side work: a device UUID made once and persisted in SpManager,
 * device ids copied into DeviceUtil, and a watch for a screenshot folder. initDeviceInfo reads
 * activity, so activity must be set first. startup keeps its one observer in ScreenShotConfig.
 * Permission results from the host go to permissionHandler once it is set.
 */
package com.talretia.game.mpsdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.ad.info.LogUtil;
import app.ad.info.ScreenShotConfig;
import app.ad.info.ScreenShotObserver;
import app.ad.info.SpManager;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

import sdk.core.lib.impl.util.DeviceUtil;
import sdk.core.lib.impl.util.PermissionRequestHandler;
import sdk.core.lib.impl.util.StartupCallback;

/**
 * State that init sets, and the device work it starts.
 */
public class MpsdkNativeUtils {
    public static Activity activity;
    public static String gameId = "";
    public static String pendingData;
    /**
     * Stays "" where the device offers no OAID.
     */
    public static String oaId = "";
    /**
     * What the SDK itself uses: phone state for the device ids, storage for the screenshot watch.
     */
    public static String[] permissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set by init.
     */
    public static PermissionRequestHandler permissionHandler;

    /**
     * Made once and kept in SpManager.
     */
    public static synchronized String getDeviceUUID(Context context) {
        // The method is synchronized, so two threads asking at once cannot each create and store a
        // different UUID.
        SpManager spManager = SpManager.SpManagerHolder.INSTANCE.manager;
        String uuid = String.valueOf(spManager.getValue("MPSDKDeviceUUID", ""));
        // A missing entry comes back as the "" default, which triggers creating a new UUID.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            spManager.putValue("MPSDKDeviceUUID", uuid);
        }
        return uuid;
    }

    public static void initDeviceInfo() {
        // activity must already be set, or this line throws a NullPointerException.
        Context context = activity.getApplicationContext();
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without phone state permission the call throws, and the catch stores "" so later
            // URLs carry an empty value.
            DeviceUtil.imei = telephony.getImei() == null ? "" : telephony.getImei();
        } catch (SecurityException | UnsupportedOperationException e) {
            DeviceUtil.imei = "";
        }
        // A null ANDROID_ID is stored as "".
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        DeviceUtil.androidId = androidId == null ? "" : androidId;
        try {
            // The NullPointerException case covers a missing WifiManager or missing connection
            // info; the MAC then stays "".
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            DeviceUtil.mac = mac == null ? "" : mac;
        } catch (SecurityException | NullPointerException e) {
            DeviceUtil.mac = "";
        }
    }

    /**
     * The open id kept for this app, or defaultValue without one.
     */
    public static String getNativeAppOpenId(String defaultValue) {
        // The stored value passes through String.valueOf, so a value kept in another type comes
        // back as its text form.
        return String.valueOf(SpManager.SpManagerHolder.INSTANCE.manager.getValue("MPSDKNativeAppOpenId", defaultValue));
    }

    /**
     * Watches the first screenshot folder found under Pictures, DCIM or the storage root, by the
     * keywords of ScreenShotConfig.
     */
    public static void startup(Context context, StartupCallback callback) {
        ScreenShotConfig config = ScreenShotConfig.ScreenShotConfigHolder.INSTANCE.config;
        // While an observer exists a second call returns at once, so at most one watch runs.
        if (config.observer != null) {
            return;
        }
        // Searched in the order Pictures, DCIM, root, and the first match wins; a parent that
        // cannot be listed is skipped.
        for (String parent : new String[]{config.picturesPath, config.dcimPath, config.rootPath}) {
            File[] folders = new File(parent).listFiles();
            if (folders == null) {
                continue;
            }
            for (File folder : folders) {
                // Lowercased with Locale.ROOT so the result does not depend on the device
                // language; the keywords are compared as given, so they must be lowercase to
                // match.
                String name = folder.getName().toLowerCase(Locale.ROOT);
                for (String keyword : config.keywords) {
                    // For example, a folder named Screenshots under Pictures matches the keyword
                    // screenshot, and pathCache becomes that folder's path followed by a
                    // separator.
                    if (folder.isDirectory() && name.contains(keyword)) {
                        config.pathCache = folder.getPath() + File.separator;
                        config.observer = new ScreenShotObserver(config.pathCache);
                        config.observer.listener = callback;
                        config.observer.startWatching();
                        LogUtil.log("MpsdkNativeUtils", "watch screenshot folder--" + config.pathCache);
                        return;
                    }
                }
            }
        }
        // observer stays null here, so a later startup call searches again.
        LogUtil.log("MpsdkNativeUtils", "no screenshot folder");
    }

    /**
     * The host Activity must forward its permission results here; results that arrive before init
     * sets permissionHandler are dropped.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionHandler != null) {
            permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
