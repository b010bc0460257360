// Plain stand-in of the ad SDK's reward-ad class, with only the fields of one layout that
// AdInfoParser reads (mobrain label 2600: a, then C declared two classes up, then C.a), for tests
// and the example. No ad service is reached.
package com.bytedance.msdk.api.reward;

public class TTRewardAd {

    private final int platformId;
    private final RewardAdLoader a = new RewardAdLoader();

    /**
     * platformId 1, 3 or 7 hands ad to the csj, gdt or ks parser, so ad should be a
     * TTRewardVideoAd, RewardVideoAD or KsRewardVideoAd stand-in.
     */
    public TTRewardAd(int platformId, Object ad) {
        this.platformId = platformId;
        a.C = new AdHolder();
        a.C.a = ad;
    }

    public int getAdNetworkPlatformId() {
        return platformId;
    }
}
