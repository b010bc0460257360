// Part of the plain TTRewardAd stand-in: the middle class between the loader and BaseAdLoader.
// For tests and the example only.
package com.bytedance.msdk.api.reward;

class AdLoader extends BaseAdLoader {
}
