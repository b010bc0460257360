// Part of the plain TTRewardAd stand-in: the holder "C", with the network's ad in field "a". For
// tests and the example only.
package com.bytedance.msdk.api.reward;

class AdHolder {
    Object a;
}
