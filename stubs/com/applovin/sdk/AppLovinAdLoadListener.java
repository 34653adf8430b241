// Stand-in for the AppLovin SDK, which can't be had here: the members ApplovinImp,
// ApplovinInterstitial and ApplovinReward call. A load fills; a show plays through.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);
    void failedToReceiveAd(int errorCode);
}
