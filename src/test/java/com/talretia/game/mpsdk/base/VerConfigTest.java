/*
 * Checks the version-config and open-status queries against the server's data for games 1001 and
 * 1002. It also checks the error code each kind of bad answer gives. Last, it checks that init
 * makes its own version-config query, seen only in the log.
 */
package com.talretia.game.mpsdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class VerConfigTest extends SdkTest {

    @Test
    public void getVerConfigFillsEveryFieldFromTheAnswer() throws Exception {
        // Taken before the call, since serverTime comes from the server's clock when it answers.
        long before = System.currentTimeMillis();
        api.getVerConfig(recorder);
        VerConfig config = (VerConfig) recorder.expect("verConfig")[1];
        assertEquals(1, config.getLevel());
        assertEquals("1", config.getStatus());
        assertEquals("22:00-08:00", config.getTimeLimit());
        assertEquals("1.0.0", config.getCodeVer());
        // The server echoes the caller's address, and it listens on loopback.
        assertEquals("127.0.0.1", config.getIpAddr());
        assertTrue(config.getServerTime() >= before);
        // The area is compared with the raw answer JSON, so the test does not hard-code the area
        // data.
        JSONObject raw = new JSONObject(config.getVerConfigJsonData());
        JSONObject area = raw.getJSONObject("ipArea");
        assertEquals(area.getString("country"), config.getIpArea().getCountry());
        assertEquals(area.getString("province"), config.getIpArea().getProvince());
        assertEquals(area.getString("city"), config.getIpArea().getCity());
    }

    @Test
    public void getOpenStatusGivesEachGamesOwn() throws Exception {
        api.getOpenStatus("1001", recorder);
        assertEquals("1", recorder.expect("openStatus")[1]);
        api.getOpenStatus("1002", recorder);
        assertEquals("0", recorder.expect("openStatus")[1]);
    }

    @Test
    public void failuresReachOnErrorWithTheirCodes() throws Exception {
        // Game 9999 is not in the server's data, and its code 4004 is passed to onError as is.
        api.getOpenStatus("9999", recorder);
        recorder.expect("error 4004");
        // Each respondNext overrides only the next request: an empty 200 gives C405, non-JSON
        // gives C401 and a 503 gives C400.
        server.respondNext(200, "");
        api.getVerConfig(recorder);
        recorder.expect("error C405");
        server.respondNext(200, "<html>");
        api.getOpenStatus("1001", recorder);
        recorder.expect("error C401");
        server.respondNext(503, "");
        api.getVerConfig(recorder);
        recorder.expect("error C400");
    }

    @Test
    public void initQueriesTheVerConfigWithoutAListener() throws Exception {
        initGranted();
        // With no listener, nothing reaches Recorder, so the test polls Robolectric's captured log
        // for a verConfig success entry for about five seconds.
        for (int i = 0; i < 100 && !logged(); i++) {
            Thread.sleep(50);
        }
        assertTrue(logged());
    }

    private static boolean logged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("verConfig") && item.msg.startsWith("success--")) {
                return true;
            }
        }
        return false;
    }
}
