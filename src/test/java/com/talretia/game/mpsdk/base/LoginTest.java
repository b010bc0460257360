/*
 * Logs in as a guest against the test server and checks the account it gets back. The first login
 * issues a new open id and later logins return the same one. It also checks the reports and stored
 * flags that follow a login, the error for an illegal user, the codes for malformed answers and
 * the risk-level check.
 */
package com.talretia.game.mpsdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ad.info.SpManager;

import org.junit.Test;

public class LoginTest extends SdkTest {

    private Account loginGuest() throws Exception {
        api.loginGuest(recorder);
        // expect returns the callback's arguments, and index 1 holds the Account.
        return (Account) recorder.expect("login")[1];
    }

    @Test
    public void guestLoginIssuesAnAccountThenGivesItBack() throws Exception {
        Account first = loginGuest();
        assertTrue(server.issued(first.getOpenId()));
        assertTrue(first.getCreateTime() > 0);
        // On the first login lastLoginTime is 0 and isNewUser is true; on the second login both
        // change.
        assertEquals(0, first.getLastLoginTime());
        assertTrue(api.isNewUser());
        assertEquals(first.getOpenId(), api.getAccount().getOpenId());

        Account second = loginGuest();
        assertEquals(first.getOpenId(), second.getOpenId());
        assertTrue(second.getLastLoginTime() > 0);
        assertFalse(api.isNewUser());
    }

    @Test
    public void loginAsksDeliveryCheckAdTagAndLoginStatus() throws Exception {
        // The matching reports are counted first, so that the wait below ends only on this login's
        // own report.
        int sent = reportsWith("type=4&value=0").size();
        String openId = loginGuest().getOpenId();
        // Earlier tests' logins send the same statistic: wait for this login's own.
        for (int i = 0; i < 100 && reportsWith("type=4&value=0").size() == sent; i++) {
            Thread.sleep(50);
        }
        // An ordinary user stores 2 in MPSDKCheckExternalAdUser. After markDeliveryUser, the next
        // login stores 1 and reports value=1.
        assertEquals(2, SpManager.SpManagerHolder.INSTANCE.manager.getValue("MPSDKCheckExternalAdUser", 0));
        awaitReport("GetAdTag.action", openId);
        awaitReport("LoginStatus.action", openId, "status=true");

        server.markDeliveryUser(openId);
        loginGuest();
        awaitReport("statistics.action", "type=4", "value=1");
        assertEquals(1, SpManager.SpManagerHolder.INSTANCE.manager.getValue("MPSDKCheckExternalAdUser", 0));
    }

    @Test
    public void anIllegalUserEndsInAnError() throws Exception {
        String openId = loginGuest().getOpenId();
        server.markIllegal(openId);
        api.loginGuest(recorder);
        // Index 2 of the error callback holds the message.
        assertEquals("illegal user", recorder.expect("error 4003")[2]);
    }

    @Test
    public void badLoginAnswersEndInTheirCodes() throws Exception {
        // Worked sequence: an empty body gives C405 and text that is not JSON gives C401. Code
        // 2000 with no other fields gives C407, and HTTP 500 gives C400.
        server.respondNext(200, "");
        api.loginGuest(recorder);
        recorder.expect("error C405");
        server.respondNext(200, "not json");
        api.loginGuest(recorder);
        recorder.expect("error C401");
        server.respondNext(200, "{\"code\":2000}");
        api.loginGuest(recorder);
        recorder.expect("error C407");
        server.respondNext(500, "");
        api.loginGuest(recorder);
        recorder.expect("error C400");
    }

    @Test
    public void riskLevelIsLegalOnlyForIssuedOpenIds() throws Exception {
        String openId = loginGuest().getOpenId();
        api.checkUserRiskLevel("1001", openId, "127.0.0.1", recorder);
        // An open id the server issued is legal; an id it never issued reads as not legal.
        assertEquals(true, recorder.expect("risk")[2]);
        api.checkUserRiskLevel("1001", "G000000000000", "127.0.0.1", recorder);
        assertEquals(false, recorder.expect("risk")[2]);
    }
}
