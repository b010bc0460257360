/*
 * Drives the SDK end to end as a JUnit test under Robolectric. A local stub server answers in
 * place of the remote hosts, and an Activity is built with the SDK's permissions granted. Then
 * init, guest login, version config and ad info are called in that order. A latch of two holds the
 * test until both the login and the config listeners have answered, or until 20 seconds pass. main
 * runs the test outside a build tool and turns its result into the process exit code.
 */
package com.talretia.game.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.talretia.game.mpsdk.base.Account;
import com.talretia.game.mpsdk.base.LaunchOptions;
import com.talretia.game.mpsdk.base.MpsdkApi;
import com.talretia.game.mpsdk.base.OnInitListener;
import com.talretia.game.mpsdk.base.OnLoginListener;
import com.talretia.game.mpsdk.base.OnVerControllerListener;
import com.talretia.game.mpsdk.base.VerConfig;
import com.talretia.game.mpsdk.utils.MpsdkNativeUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mpsdk.stub.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: a game's part and no more, under Robolectric as the Android host. The game's
 * mpsdk_config.json is the asset of src/test/assets. Run it with: mvn -q -B test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    public static void main(String[] args) {
        // Runs only this class's test; each failure's stack trace is printed before exiting.
        Result result = JUnitCore.runClasses(GameExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit code 0 only when every test passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        StubServer server = StubServer.start();
        // AppUtil.httpGet rewrites https URLs on .example hosts to this server while the property
        // is set, so it must be set before the first SDK call that sends a request.
        System.setProperty("mpsdk.server", server.url());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Grants the SDK's own list, phone state and storage, so init's permission step finds them
        // already held.
        shadowOf(activity.getApplication()).grantPermissions(MpsdkNativeUtils.permissions);
        // Two answers are awaited, one from loginGuest and one from getVerConfig; each counts down
        // on success and on error alike, so a failed call does not leave the test waiting.
        final CountDownLatch answers = new CountDownLatch(2);
        MpsdkApi api = MpsdkApi.getInstance();

        // The init listener only prints and takes no part in the latch.
        api.init(activity, new LaunchOptions(), new OnInitListener() {
            @Override
            public void onSuccess() {
                System.out.println("init: success, game id " + MpsdkApi.getInstance().getGameId());
            }
        });
        // Called right after init, without waiting for init's onSuccess.
        api.loginGuest(new OnLoginListener() {
            @Override
            public void onSuccess(Account account) {
                System.out.println("loginGuest: " + account);
                answers.countDown();
            }

            @Override
            public void onError(String code, String msg) {
                System.out.println("loginGuest: error " + code + " " + msg);
                answers.countDown();
            }

            // Cancel, denial and user info do not count down; if one came instead of success or
            // error, the wait would run to its 20 second limit.
            @Override
            public void onCancel() {
            }

            @Override
            public void onDenied() {
            }

            @Override
            public void onGetUserInfo(String openId, String nickName, String headImgUrl, String sex) {
            }
        });
        api.getVerConfig(new OnVerControllerListener() {
            @Override
            public void onSuccess(VerConfig verConfig) {
                System.out.println("getVerConfig: " + verConfig);
                answers.countDown();
            }

            @Override
            public void onError(String code, String msg) {
                System.out.println("getVerConfig: error " + code + " " + msg);
                answers.countDown();
            }
        });
        // Held as a plain Object, as getAdInfo takes it.
        Object ad = new KsRewardVideoAd("Demo Farm", "com.example.farm", "Grow your own farm",
                "https://cdn-game.example/icon/farm.png");
        System.out.println("getAdInfo: " + api.getAdInfo(ad));
        // The boolean from await is not checked, so a timeout ends the wait without failing the
        // test.
        answers.await(20, TimeUnit.SECONDS);
        // Stopped only after the wait, so answers still in flight can reach it.
        server.stop();
    }
}
