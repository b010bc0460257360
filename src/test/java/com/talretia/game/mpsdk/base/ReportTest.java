/*
 * Drives each of MpsdkApi's report calls and checks which query parameters reach the log
 * endpoints, using the reports the shared StubServer records. Some cases also check state the SDK
 * stores in SpManager after sending. No check asserts right after a call: awaitReport polls the
 * server side and awaitState polls the stored keys. Reports from earlier tests stay on the server,
 * so each case uses its own user id as a marker.
 */
package com.talretia.game.mpsdk.base;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import app.ad.info.SpManager;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.Calendar;

import org.junit.Test;

public class ReportTest extends SdkTest {
    /**
     * The process-wide SpManager instance; SdkTest.setUpGame clears its stored values before each
     * test.
     */
    private final SpManager sp = SpManager.SpManagerHolder.INSTANCE.manager;

    /** Stores the account the way LoginManager does. */
    private void storeAccount(String openId, long createTime) throws Exception {
        Account account = new Account();
        account.setOpenId(openId);
        account.setCreateTime(createTime);
        // Uses Java serialization, and stores the result Base64-encoded under user_account.
        // reportEvent and the retention report take the open id and create time from here.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(account);
        }
        sp.putValue("user_account", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), treating an absent key as 0. On
     * timeout, the final assertEquals shows the last value read.
     */
    private void awaitState(String key, int expected) throws InterruptedException {
        for (int i = 0; i < 100 && !Integer.valueOf(expected).equals(sp.getValue(key, 0)); i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, sp.getValue(key, 0));
    }

    private static long at(Calendar day, int plusDays, int hour, int minute) {
        // Clones day so the caller's calendar is not moved. Seconds and milliseconds keep day's
        // values. With day at midnight, at(day, 1, 0, 1) is one minute past the next midnight.
        Calendar c = (Calendar) day.clone();
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    private static int count(String action, String marker) {
        // Substring matching over every report the server has seen, so marker must not occur in
        // any other test's ids.
        return (int) reportsWith(action).stream().filter(r -> r.contains(marker)).count();
    }

    @Test
    public void adCloseSendsTheParsedAdInfo() throws Exception {
        KsRewardVideoAd ad = new KsRewardVideoAd("Ks App", "com.example.ks", "ks desc", "https://example.com/ks.png");
        // The true flag arrives as isclickad=1. Query values are form-encoded, so spaces show as +
        // (Ks+App).
        api.reportAdColseEvent("1001", "u-ad", "ks", "m1", "s1", ad, true);
        awaitReport("adContentCensus.action", "gameid=1001", "userid=u-ad", "platform=ks", "appname=Ks+App",
                "mainid=m1", "subid=s1", "packagename=com.example.ks", "desc=ks+desc", "isclickad=1");
    }

    @Test
    public void adCloseWithoutAdInfoGameIdOrReadableAdSendsNothing() throws Exception {
        KsRewardVideoAd ad = new KsRewardVideoAd("Ks App", "com.example.ks", "ks desc", "https://example.com/ks.png");
        // Only the last of these four calls is expected on the server: a null ad, an empty game id
        // and an object that is not an ad class each produce no report.
        api.reportAdColseEvent("1001", "u-ad-bad", "ks", "m", "s", null, false);
        api.reportAdColseEvent("", "u-ad-bad", "ks", "m", "s", ad, false);
        api.reportAdColseEvent("1001", "u-ad-bad", "ks", "m", "s", "not an ad", false);
        api.reportAdColseEvent("1001", "u-ad-bad", "ks", "m", "s", ad, false);
        awaitReport("adContentCensus.action", "userid=u-ad-bad", "isclickad=0");
        // The valid report is awaited first, so by the time the count runs, the three calls made
        // before it have had their chance to send.
        assertEquals(1, count("adContentCensus.action", "u-ad-bad"));
    }

    @Test
    public void transformActiveSendsEachSceneAndStoresIt() throws Exception {
        // Each scene reaches transform.action with eventtype equal to the scene, and the last one
        // sent is stored under MPSDKTransformActiveState.
        for (int scene = 1; scene <= 3; scene++) {
            api.reportTransformActive("1001", "u-act", scene, 100 + scene);
            awaitReport("transform.action", "userid=u-act", "time=" + (100 + scene), "eventtype=" + scene);
            awaitState("MPSDKTransformActiveState", scene);
        }
    }

    @Test
    public void transformActiveRejectsUnknownScenesAndNullIds() throws Exception {
        // Scenes 0 and 4 are out of range, and a null user or game id is refused; only the scene 2
        // call is expected to send.
        api.reportTransformActive("g-bad", "u-bad", 0, 1);
        api.reportTransformActive("g-bad", "u-bad", 4, 1);
        api.reportTransformActive("g-bad", null, 1, 1);
        api.reportTransformActive(null, "u-bad", 1, 1);
        api.reportTransformActive("g-bad", "u-bad", 2, 1);
        awaitReport("transform.action", "gameid=g-bad", "userid=u-bad", "eventtype=2");
        assertEquals(1, count("transform.action", "-bad"));
        awaitState("MPSDKTransformActiveState", 2); // no late write leaks into the next test
    }

    @Test
    public void nextDayRetentionFollowsTheCalendarDaysOfTheAccount() throws Exception {
        // Calendar.getInstance uses the default time zone, so the day boundaries here are local
        // midnights.
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 10, 0, 0, 0);
        // set(year, month, day, h, m, s) keeps the milliseconds from getInstance, so they are
        // zeroed here.
        day.set(Calendar.MILLISECOND, 0);
        storeAccount("u-ret", at(day, 0, 12, 0));

        // The account is created at noon of day. The expected types are 6 for 12:30 and 23:59 the
        // same day, and 8 at 00:01 next day, only 12 hours and 1 minute later. They are 9 two days
        // on and 6 again five days on. The type follows calendar days, not 24-hour spans.
        long[] times = {at(day, 0, 12, 30), at(day, 0, 23, 59), at(day, 1, 0, 1), at(day, 2, 12, 0), at(day, 5, 12, 0)};
        int[] types = {6, 6, 8, 9, 6};
        for (int i = 0; i < times.length; i++) {
            api.reportTransformNextDayRetention("1001", "u-ret", times[i]);
            awaitReport("transform.action", "userid=u-ret", "time=" + times[i], "eventtype=" + types[i]);
            // Only types 8 and 9 are checked in storage, each under its own key.
            if (types[i] == 8) {
                awaitState("MPSDKNextDayRetentionState", 8);
            } else if (types[i] == 9) {
                awaitState("MPSDKThirdDayRetentionState", 9);
            }
        }
    }

    @Test
    public void transformLevelSendsTheLevelWithTheDeviceId() throws Exception {
        // init runs with permissions granted first; the report is then expected to carry the same
        // id that getLocalDeviceUUID returns.
        initGranted();
        api.reportTransformLevel("1001", "u-lvl", 42);
        awaitReport("transformLevel.action", "gameid=1001", "userid=u-lvl", "level=42",
                "deviceid=" + api.getLocalDeviceUUID());
    }

    @Test
    public void transformWatchVideoSendsVideoTransform85() throws Exception {
        // The last argument appears as time=77, and the event type is fixed at 85.
        api.reportTransformWatchVideo("1001", "u-vid", 77);
        awaitReport("videoTransform.action", "gameid=1001", "userid=u-vid", "time=77", "eventtype=85");
    }

    @Test
    public void reportEventUsesTheConfigGameIdAndStoredOpenId() throws Exception {
        // reportEvent gets no ids: gameid 1001 comes from the config asset and userid from the
        // account stored here.
        storeAccount("u-evt", 1700000000000L);
        String json = "{\"coin\":5}";
        api.reportEvent(7, "sub 1", json);
        // Query values are URL-encoded, so the expected data is encoded the same way, and the
        // subtype's space becomes +.
        awaitReport("gameEvent.action", "gameid=1001", "userid=u-evt", "typeid=7", "subtypeid=sub+1",
                "data=" + URLEncoder.encode(json, "UTF-8"));
    }

    @Test
    public void reportEventWithOpenIdSendsTheGivenIds() throws Exception {
        String json = "{\"coin\":6}";
        // The fourth argument is expected under venderid rather than subtypeid.
        api.reportEventWithOpenId("g-ev", "u-ev", 9, "vend", json);
        awaitReport("gameEvent.action", "gameid=g-ev", "userid=u-ev", "typeid=9", "venderid=vend",
                "data=" + URLEncoder.encode(json, "UTF-8"));
    }
}
