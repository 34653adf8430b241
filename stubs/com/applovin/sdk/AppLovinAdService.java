// Stand-in for the AppLovin SDK, which can't be had here: the members ApplovinImp,
// ApplovinInterstitial and ApplovinReward call. A load fills; a show plays through.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadNextAdForZoneId(String zoneId, final AppLovinAdLoadListener listener) {
        handler.post(() -> listener.adReceived(new AppLovinAd()));
    }
}
