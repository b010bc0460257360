// Part of the plain TTRewardVideoAd stand-in: the ad info under field "b" (icon holder "d",
// description "n", download URL "e", app JSON text "ap"). For tests and the example only.
package com.bytedance.sdk.openadsdk;

class AdInfo {
    AdExtra d;
    String n;
    String e;
    String ap;
}
