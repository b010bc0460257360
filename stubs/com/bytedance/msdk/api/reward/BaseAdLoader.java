// Part of the plain TTRewardAd stand-in: declares the holder "C", two classes above the loader
// class. For tests and the example only.
package com.bytedance.msdk.api.reward;

class BaseAdLoader {
    AdHolder C;
}
