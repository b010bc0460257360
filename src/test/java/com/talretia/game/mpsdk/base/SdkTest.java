/*
 * Base for the Robolectric tests. It starts one StubServer for the whole JVM and points the SDK at
 * it through the mpsdk.server system property. Before each test it clears SpManager's stored
 * values and builds a fresh Activity. Tests call MpsdkApi, then wait on the outcome either at the
 * server, through awaitReport and reportsWith, or at the listener, through Recorder. Both waits
 * poll for about five seconds before failing.
 */
package com.talretia.game.mpsdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.ad.info.SpManager;

import com.talretia.game.demo.wxapi.WXEntryActivity;
import com.talretia.game.mpsdk.utils.MpsdkNativeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import mpsdk.stub.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game's side for the tests: the stand-in server, an Activity, and a listener of every kind
 * that records each call it gets.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    /**
     * Static, so every test in the JVM shares one server and its growing list of reports; tests
     * tell their reports apart by unique ids.
     */
    protected static final StubServer server = StubServer.start();
    protected final MpsdkApi api = MpsdkApi.getInstance();
    protected final Recorder recorder = new Recorder();
    protected Activity activity;

    static {
        // Runs when the class is initialized, so the property is set before any test method
        // reaches the SDK.
        System.setProperty("mpsdk.server", server.url());
    }

    @Before
    public void setUpGame() {
        // Removes stored accounts and report states left by earlier tests; nothing else about the
        // SDK is reset here.
        SpManager.SpManagerHolder.INSTANCE.manager.editor.clear().commit();
        // setup() takes the Activity through creation to the resumed state, ready to be passed to
        // SDK calls.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected void initGranted() throws Exception {
        // Grants the SDK's permissions to the application before init. Init's onSuccess must then
        // be the next recorded call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MpsdkNativeUtils.permissions);
        api.init(activity, new LaunchOptions(), recorder);
        recorder.expect("init");
    }

    /**
     * Does what Android does with WeChat's answer: starts the game's entry Activity with it.
     */
    protected Intent deliverWxAnswer() {
        // Takes the Intent that WXAPIFactory's sendReq started, carrying errCode, state and, on
        // ERR_OK, a code. It creates WXEntryActivity from that Intent and returns it, so a test
        // can deliver the same answer again.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, intent).create();
        return intent;
    }

    /**
     * Waits until the stand-in has received a report whose path and query contain every part.
     */
    protected String awaitReport(String... parts) throws InterruptedException {
        // Each round rescans a fresh copy of all reports, so any report, from this test or an
        // earlier one, that contains every part is a match.
        for (int i = 0; i < 100; i++) {
            for (String report : server.reports()) {
                if (Arrays.stream(parts).allMatch(report::contains)) {
                    return report;
                }
            }
            Thread.sleep(50);
        }
        // fail throws AssertionError, so the null return is never reached.
        fail("no report with " + Arrays.toString(parts) + " in " + server.reports());
        return null;
    }

    /**
     * Reports from all tests so far, in the order the server recorded them.
     */
    protected static List<String> reportsWith(String part) {
        List<String> found = new ArrayList<>();
        for (String report : server.reports()) {
            if (report.contains(part)) {
                found.add(report);
            }
        }
        return found;
    }

    /**
     * One object serves as every listener type, so it can be passed to any SDK call. Each callback
     * queues a record: a short name (init, login, auth, error, ...) followed by the callback's
     * arguments.
     */
    public static class Recorder implements OnInitListener, OnLoginListener, OnAuthListener, OnVerControllerListener,
            OnOpenStatusListener, OnCheckUserRiskLevelListener {
        /**
         * The blocking queue lets callbacks add from any thread while the test thread polls.
         */
        private final LinkedBlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();

        /**
         * The next call, which must be the named one; its arguments.
         */
        public Object[] expect(String name) throws InterruptedException {
            Object[] call = next();
            // Errors are named with their code: onError("C403", msg) is matched as "error C403",
            // while other records match on the name alone.
            assertEquals(name, call[0] + (call[0].equals("error") ? " " + call[1] : ""));
            return call;
        }

        public Object[] next() throws InterruptedException {
            Object[] call = null;
            for (int i = 0; i < 100 && call == null; i++) {
                // Runs pending main-looper tasks before each poll, so callbacks posted to the main
                // thread get recorded while the test thread waits.
                ShadowLooper.idleMainLooper();
                call = calls.poll(50, TimeUnit.MILLISECONDS);
            }
            if (call == null) {
                fail("no call");
            }
            return call;
        }

        /**
         * Does not wait; it only tells whether nothing has been recorded yet.
         */
        public boolean isQuiet() {
            return calls.isEmpty();
        }

        private void record(Object... call) {
            calls.add(call);
        }

        @Override
        public void onSuccess() {
            record("init");
        }

        @Override
        public void onSuccess(Account account) {
            record("login", account);
        }

        @Override
        public void onSuccess(String openId, String accessToken, String refreshToken) {
            record("auth", openId, accessToken, refreshToken);
        }

        @Override
        public void onSuccess(VerConfig verConfig) {
            record("verConfig", verConfig);
        }

        @Override
        public void onSuccess(String openStatus) {
            record("openStatus", openStatus);
        }

        @Override
        public void onComplete(String code, boolean isLegalUser) {
            record("risk", code, isLegalUser);
        }

        @Override
        public void onError(String code, String msg) {
            record("error", code, msg);
        }

        @Override
        public void onCancel() {
            record("cancel");
        }

        @Override
        public void onDenied() {
            record("denied");
        }

        /**
         * The two onGetUserInfo overloads differ in arity: the four-argument one, with the open
         * id, records loginUserInfo, and the three-argument one records authUserInfo.
         */
        @Override
        public void onGetUserInfo(String openId, String nickName, String headImgUrl, String sex) {
            record("loginUserInfo", openId, nickName, headImgUrl, sex);
        }

        @Override
        public void onGetUserInfo(String nickName, String headImgUrl, String sex) {
            record("authUserInfo", nickName, headImgUrl, sex);
        }
    }
}
