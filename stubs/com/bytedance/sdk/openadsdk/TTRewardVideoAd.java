// Plain stand-in of the ad SDK's reward-ad class, with only the fields of one layout that
// AdInfoParser reads (parseCsjAd, label 3806), for tests and the example. No ad service is reached.
package com.bytedance.sdk.openadsdk;

import org.json.JSONException;
import org.json.JSONObject;

public class TTRewardVideoAd {

    private final AdInfo b = new AdInfo();

    public TTRewardVideoAd(String appName, String packageName, String desc, String icon,
            String downloadUrl) throws JSONException {
        b.d = new AdExtra();
        b.d.a = icon;
        b.n = desc;
        b.e = downloadUrl;
        b.ap = new JSONObject().put("app_name", appName).put("package_name", packageName)
                .toString();
    }
}
