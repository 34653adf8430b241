// Stand-in for the Unity Ads SDK, which can't be had here: the members UnityAdsImp,
// UnityAdsInterstitial and UnityAdsReward call. Placements are ready once initialised; a show plays through.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);
    void onUnityAdsStart(String placementId);
    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);
    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
