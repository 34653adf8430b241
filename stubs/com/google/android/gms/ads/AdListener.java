// Stand-in for Google Mobile Ads (AdMob), served only by Google's Maven and not reachable here:
// the members AdmobImp, AdmobInterstitial and AdmobReward call. A load fills; a show plays through.
package com.google.android.gms.ads;

public interface AdListener {
    void onAdLoaded();
    void onAdFailedToLoad(int errorCode);
    void onAdOpened();
    void onAdLeftApplication();
    void onAdClosed();
}
