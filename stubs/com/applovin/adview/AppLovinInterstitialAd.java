// Stand-in for the AppLovin SDK, which can't be had here: the members ApplovinImp,
// ApplovinInterstitial and ApplovinReward call. A load fills; a show plays through.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
