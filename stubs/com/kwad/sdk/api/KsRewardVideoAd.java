// Plain stand-in of the ad SDK's reward-ad class, with only the fields of one layout that
// AdInfoParser reads (parseKsAd, field "c" first), for tests and the example. No ad service is
// reached.
package com.kwad.sdk.api;

public class KsRewardVideoAd {

    private final AdInfo c = new AdInfo();

    public KsRewardVideoAd(String appName, String packageName, String desc, String icon) {
        c.adBaseInfo = new AdBaseInfo();
        c.adBaseInfo.appName = appName;
        c.adBaseInfo.appPackageName = packageName;
        c.adBaseInfo.adDescription = desc;
        c.adBaseInfo.appIconUrl = icon;
    }
}
