// Stand-in for the AppLovin SDK, which can't be had here: the members ApplovinImp,
// ApplovinInterstitial and ApplovinReward call. A load fills; a show plays through.
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {
    void userDeclinedToViewAd(AppLovinAd ad);
    void userOverQuota(AppLovinAd ad, Map<String, String> response);
    void userRewardRejected(AppLovinAd ad, Map<String, String> response);
    void userRewardVerified(AppLovinAd ad, Map<String, String> response);
    void validationRequestFailed(AppLovinAd ad, int errorCode);
}
