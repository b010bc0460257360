// Part of the plain KsRewardVideoAd stand-in: the ad info under field "c". For tests and the
// example only.
package com.kwad.sdk.api;

class AdInfo {
    AdBaseInfo adBaseInfo;
}
