// Part of the plain RewardVideoAD stand-in: the ad data, whose field "h" holds the ad JSON text
// as its first element. For tests and the example only.
package com.qq.e.ads.rewardvideo;

class AdData {
    String[] h;
}
