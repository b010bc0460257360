// Plain stand-in of the ad SDK's reward-ad class, with only the fields of one layout that
// AdInfoParser reads (parseGdt4294: ad JSON text at c.a.h[0]), for tests and the example. No ad
// service is reached.
package com.qq.e.ads.rewardvideo;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoAD {

    private final AdHolder c = new AdHolder();

    public RewardVideoAD(String appName, String packageName, String desc, String icon)
            throws JSONException {
        JSONObject ext = new JSONObject().put("packagename", packageName);
        JSONObject ad = new JSONObject().put("txt", appName).put("desc", desc)
                .put("corporate_logo", icon).put("ext", ext);
        c.a = new AdData();
        c.a.h = new String[] {ad.toString()};
    }
}
