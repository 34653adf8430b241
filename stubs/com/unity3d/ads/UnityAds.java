// Stand-in for the Unity Ads SDK, which can't be had here: the members UnityAdsImp,
// UnityAdsInterstitial and UnityAdsReward call. Placements are ready once initialised; a show plays through.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {

    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { }

    // a set: a listener both added and passed to initialize hears each event once
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static Activity activity;

    // The SDK belongs to the activity it starts with: a new start forgets the last one's listeners.
    public static void initialize(Activity gameActivity, String gameId, IUnityAdsListener listener, boolean testMode) {
        if (gameActivity != activity) {
            listeners.clear();
            activity = gameActivity;
        }
        listeners.add(listener);
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static boolean isReady(String placementId) {
        return activity != null;
    }

    public static void show(Activity gameActivity, final String placementId) {
        if (!isReady(placementId))
            return;
        final List<IUnityAdsListener> heard = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : heard)
                listener.onUnityAdsStart(placementId);
            for (IUnityAdsListener listener : heard)
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }
}
