/*
 * Runs WeChat auth and login end to end. WXAPIFactory's static fields decide whether the app is
 * installed and what it answers. deliverWxAnswer hands that answer to WXEntryActivity, and the SDK
 * then trades the code with the server for tokens, an account and user info, which reach Recorder.
 */
package com.talretia.game.mpsdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talretia.game.demo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class WxLoginTest extends SdkTest {

    @After
    public void resetWeChat() {
        // These static fields are shared by every later test in the JVM, so they are restored
        // after each test.
        WXAPIFactory.installed = true;
        WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
    }

    /**
     * The account and the user info arrive in either order.
     */
    private Map<Object, Object[]> loginCalls() throws Exception {
        // Keyed by record name, so login and loginUserInfo are found whichever arrives first; a
        // name that came twice would keep only the later record.
        Map<Object, Object[]> calls = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            Object[] call = recorder.next();
            calls.put(call[0], call);
        }
        return calls;
    }

    @Test
    public void authWxGivesTokensThenUserInfoAndACodeWorksOnce() throws Exception {
        initGranted();
        api.authWX(activity, recorder);
        Intent answer = deliverWxAnswer();
        String openId = (String) recorder.expect("auth")[1];
        // The open id must be one the server created when it took this code.
        assertTrue(server.issued(openId));
        // The nickname is wx user plus the open id's last four characters: an id ending 3f2a gives
        // wx user 3f2a.
        assertEquals("wx user " + openId.substring(openId.length() - 4), recorder.expect("authUserInfo")[1]);

        api.authWX(activity, recorder);
        // Replaying the same Intent sends an already used code, so the SDK reports error S40163
        // with the message openid is null.
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        assertEquals("openid is null", recorder.expect("error S40163")[2]);
    }

    @Test
    public void loginWxLogsInWithTheCode() throws Exception {
        initGranted();
        api.loginWX(activity, recorder);
        deliverWxAnswer();
        Map<Object, Object[]> calls = loginCalls();
        String openId = ((Account) calls.get("login")[1]).getOpenId();
        assertTrue(server.issued(openId));
        assertEquals(openId, calls.get("loginUserInfo")[1]);
        // The logged-in open id must also become the SDK's current account.
        assertEquals(openId, api.getAccount().getOpenId());
    }

    @Test
    public void loginWxWithACodeCarriesItAsTheExtra() throws Exception {
        initGranted();
        api.loginWX(activity, "game-code", recorder);
        deliverWxAnswer();
        Map<Object, Object[]> calls = loginCalls();
        assertEquals(((Account) calls.get("login")[1]).getOpenId(), calls.get("loginUserInfo")[1]);
        boolean carried = false;
        // The extra goes to the server and back in the login answer; the only place the test can
        // see it is the log line extra--game-code.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            carried |= item.msg.contains("extra--game-code");
        }
        assertTrue(carried);
    }

    @Test
    public void weChatRefusalsAndBadAnswersReachTheListener() throws Exception {
        initGranted();
        // answer sets the errCode that sendReq puts into the Intent, so these two runs end in
        // onCancel and onDenied.
        WXAPIFactory.answer = BaseResp.ErrCode.ERR_USER_CANCEL;
        api.authWX(activity, recorder);
        deliverWxAnswer();
        recorder.expect("cancel");
        WXAPIFactory.answer = BaseResp.ErrCode.ERR_AUTH_DENIED;
        api.loginWX(activity, recorder);
        deliverWxAnswer();
        recorder.expect("denied");

        WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
        // With WeChat answering OK, respondNext fails the SDK's next server call. A 500 gives
        // C400, an empty 200 gives C405 and non-JSON gives C401, for login and auth alike.
        server.respondNext(500, "");
        api.loginWX(activity, recorder);
        deliverWxAnswer();
        recorder.expect("error C400");
        server.respondNext(200, "");
        api.authWX(activity, recorder);
        deliverWxAnswer();
        recorder.expect("error C405");
        server.respondNext(200, "not json");
        api.authWX(activity, recorder);
        deliverWxAnswer();
        recorder.expect("error C401");

        // With the app not installed, no answer is delivered, and the listener gets C404.
        WXAPIFactory.installed = false;
        api.authWX(activity, recorder);
        recorder.expect("error C404");
    }
}
