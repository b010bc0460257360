/*
 * Drives api.init and related calls under Robolectric. Results are checked through the shared
 * recorder, SpManager values, captured log lines and the requests that reach the test server. It
 * covers repeated init, the permission request with code 999, the screenshot watcher, the stored
 * device UUID, the config getters, the log switch and the SIM check with its report.
 */
package com.talretia.game.mpsdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import app.ad.info.ScreenShotConfig;
import app.ad.info.SpManager;

import com.talretia.game.mpsdk.utils.MpsdkNativeUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class InitTest extends SdkTest {

    @Test
    public void initWithPermissionsGrantedSucceedsOnceAndStoresTheIconList() throws Exception {
        initGranted();
        SpManager spManager = SpManager.SpManagerHolder.INSTANCE.manager;
        // The icon list is loaded in the background, so the test polls for it up to 100 times at
        // 50 ms intervals, about five seconds in all.
        for (int i = 0; i < 100 && "".equals(spManager.getValue("MPSDKIconAdDatas", "")); i++) {
            Thread.sleep(50);
        }
        assertTrue(spManager.getValue("MPSDKIconAdDatas", "").toString().contains("cdn-game.example"));

        ShadowLog.clear();
        // A second init still reports "init", but it takes the icon data from storage without
        // loading it again. 300 ms later no further callback may have arrived.
        api.init(activity, new LaunchOptions(), recorder);
        recorder.expect("init");
        assertTrue(logged("icondata--"));
        assertFalse(logged("loadIconData-url"));
        Thread.sleep(300);
        assertTrue(recorder.isQuiet());

        // Resuming a new activity must move MpsdkNativeUtils.activity to it through the lifecycle
        // tracker.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(next, MpsdkNativeUtils.activity);
    }

    @Test
    public void initRequestsTheMissingPermissionsAndWaitsForTheirResult() throws Exception {
        String[] permissions = MpsdkNativeUtils.permissions;
        // With the first permission already granted, the request must hold only permissions[1].
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions[0]);
        api.init(activity, new LaunchOptions(), recorder);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(999, request.requestCode);
        assertEquals(1, request.requestedPermissions.length);
        assertEquals(permissions[1], request.requestedPermissions[0]);

        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A result with request code 1000 is ignored. The denied result under 999 still completes
        // init, because the permission step ends on any result and does not wait for grants.
        api.onRequestPermissionsResult(1000, request.requestedPermissions, denied);
        Thread.sleep(200);
        assertTrue(recorder.isQuiet());
        api.onRequestPermissionsResult(999, request.requestedPermissions, denied);
        recorder.expect("init");
        // A repeated 999 result is ignored, because the handler ends the step only once.
        api.onRequestPermissionsResult(999, request.requestedPermissions, denied);
        Thread.sleep(200);
        assertTrue(recorder.isQuiet());
    }

    @Test
    public void initWatchesTheScreenshotFolder() throws Exception {
        // The folder lies under the configured pictures path, and a new file in it must produce a
        // statistics report with type=5.
        File folder = new File(ScreenShotConfig.ScreenShotConfigHolder.INSTANCE.config.picturesPath, "Screenshots");
        assertTrue(folder.mkdirs());
        initGranted();
        new FileOutputStream(new File(folder, "shot.png")).close();
        awaitReport("statistics.action", "type=5");
    }

    @Test
    public void deviceUuidIsMadeOnceAndKept() {
        // The UUID is created on the first call, stored under MPSDKDeviceUUID and returned
        // unchanged afterwards.
        String uuid = api.getLocalDeviceUUID();
        assertFalse(uuid.isEmpty());
        assertEquals(uuid, api.getLocalDeviceUUID());
        assertEquals(uuid, SpManager.SpManagerHolder.INSTANCE.manager.getValue("MPSDKDeviceUUID", ""));
    }

    @Test
    public void gettersGiveTheValuesOfTheConfigAsset() throws Exception {
        // The expected values are those of the mpsdk_config.json asset that the tests run with.
        assertEquals("1001", api.getGameId());
        assertEquals("demo", api.getGamePath());
        assertEquals("wx0123456789abcdef", api.getWXAppId());
        assertEquals("2021000000000001", api.getAlipayAppId());
        assertEquals("bugly-demo", api.getBuglyAppId());
        assertEquals("csj", api.getActReportPF());
        assertEquals("android", api.getActReportPFType());
        assertEquals("https://cdn-game.example/config/demo.json", api.getForceConfigUrl());
        assertEquals("demo", api.getMpConfigJsonObj().getString("gamePath"));
    }

    @Test
    public void setEnableLogSwitchesTheSdkLog() {
        // With logging off, a guest login writes no "onLoginListener" line; turning it on brings
        // that line back.
        api.setEnableLog(false);
        ShadowLog.clear();
        api.loginGuest(null);
        assertFalse(logged("onLoginListener"));
        api.setEnableLog(true);
        api.loginGuest(null);
        assertTrue(logged("onLoginListener"));
    }

    @Test
    public void hasSimCardAnswersFromTheSimStateAndReports() throws Exception {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        // Worked example: SIM_STATE_READY returns true and reports value=shop with extra=0.
        // SIM_STATE_ABSENT returns false, and a report for "bag" is still sent.
        assertTrue(api.hasSimCard("1001", "shop"));
        awaitReport("statistics.action", "type=1001", "value=shop", "extra=0");
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(api.hasSimCard("1001", "bag"));
        assertNotEquals("", awaitReport("value=bag"));
    }

    /**
     * Searches every captured log line for the fragment, not just the latest one.
     */
    private static boolean logged(String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
