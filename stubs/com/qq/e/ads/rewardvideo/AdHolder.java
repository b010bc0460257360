// Part of the plain RewardVideoAD stand-in: the object under field "c", holding the ad data in
// "a". For tests and the example only.
package com.qq.e.ads.rewardvideo;

class AdHolder {
    AdData a;
}
