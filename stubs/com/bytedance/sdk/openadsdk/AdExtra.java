// Part of the plain TTRewardVideoAd stand-in: the icon holder, icon URL in field "a". For tests
// and the example only.
package com.bytedance.sdk.openadsdk;

class AdExtra {
    String a;
}
