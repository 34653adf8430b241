// Stand-in for the AppLovin SDK, which can't be had here: the members ApplovinImp,
// ApplovinInterstitial and ApplovinReward call. A load fills; a show plays through.
package com.applovin.sdk;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class AppLovinSdk {

    private static final Map<Context, AppLovinSdk> instances = new WeakHashMap<>();

    private final AppLovinAdService adService = new AppLovinAdService();

    public static void initializeSdk(Context context) {
        getInstance(context);
    }

    public static AppLovinSdk getInstance(Context context) {
        return instances.computeIfAbsent(context, c -> new AppLovinSdk());
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
