// Stand-in for Google Mobile Ads (AdMob), served only by Google's Maven and not reachable here:
// the members AdmobImp, AdmobInterstitial and AdmobReward call. A load fills; a show plays through.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // the unit only names the ad on a server, which isn't reached here
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    // The banner fills: it takes the height of its size.
    public void loadAd(AdRequest request) {
        setMinimumHeight(adSize.getHeightInPixels(getContext()));
    }

    public void pause() {
        // no ad refreshes here
    }

    public void resume() {
        // no ad refreshes here
    }
}
