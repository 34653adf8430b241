// Stand-in for Google Mobile Ads (AdMob), served only by Google's Maven and not reachable here:
// the members AdmobImp, AdmobInterstitial and AdmobReward call. A load fills; a show plays through.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    // A smart banner is 32 dp high on screens up to 400 dp high, 50 dp up to 720 dp, else 90 dp.
    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenHeightDp = metrics.heightPixels / metrics.density;
        int heightDp = screenHeightDp <= 400 ? 32 : screenHeightDp <= 720 ? 50 : 90;
        return Math.round(heightDp * metrics.density);
    }
}
