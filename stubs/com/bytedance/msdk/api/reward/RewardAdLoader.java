// Part of the plain TTRewardAd stand-in: the loader under field "a". For tests and the example
// only.
package com.bytedance.msdk.api.reward;

class RewardAdLoader extends AdLoader {
}
