// Stand-in for the AppLovin SDK, which can't be had here: the members ApplovinImp,
// ApplovinInterstitial and ApplovinReward call. A load fills; a show plays through.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAdDisplayListener listener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.listener = listener;
    }

    public void showAndRender(final AppLovinAd ad) {
        handler.post(() -> {
            listener.adDisplayed(ad);
            listener.adHidden(ad);
        });
    }
}
