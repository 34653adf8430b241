// Stand-in for the AppLovin SDK, which can't be had here: the members ApplovinImp,
// ApplovinInterstitial and ApplovinReward call. A load fills; a show plays through.
package com.applovin.sdk;

// An ad the service filled, ready to be shown once.
public class AppLovinAd {
}
