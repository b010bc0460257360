// Part of the plain KsRewardVideoAd stand-in: the app details AdInfoParser reads. For tests and
// the example only.
package com.kwad.sdk.api;

class AdBaseInfo {
    String appName;
    String appPackageName;
    String adDescription;
    String appIconUrl;
}
