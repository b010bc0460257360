// Plain stand-in of the ad SDK's reward-ad info class, with only the fields of one layout that
// AdInfoParser reads (parseToponAd first pass, firm id 28: mBaseAdapter.b), for tests and the
// example. No ad service is reached.
package com.anythink.core.api;

public class ATAdInfo {

    private final int networkFirmId;
    private final RewardAdapter mBaseAdapter = new RewardAdapter();

    /**
     * networkFirmId 28 hands ad to the ks parser, so ad should be a KsRewardVideoAd stand-in.
     */
    public ATAdInfo(int networkFirmId, Object ad) {
        this.networkFirmId = networkFirmId;
        mBaseAdapter.b = ad;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }
}
