// Stand-in for Google Mobile Ads (AdMob), served only by Google's Maven and not reachable here:
// the members AdmobImp, AdmobInterstitial and AdmobReward call. A load fills; a show plays through.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Map;
import java.util.WeakHashMap;

public class MobileAds {

    private static final Map<Context, RewardedVideoAd> rewardedVideoAds = new WeakHashMap<>();

    public static void initialize(Context context, String applicationCode) {
        // nothing to set up: no ad server is reached
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return rewardedVideoAds.computeIfAbsent(context, c -> new RewardedVideoAd());
    }
}
