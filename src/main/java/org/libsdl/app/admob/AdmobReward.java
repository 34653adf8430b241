/*
 * Wraps one AdMob rewarded-video ad unit as a prioritised placement. Every instance uses the same
 * SDK rewarded-video object, so the static priority_loading records which placement currently owns
 * it, with -1 meaning none. LoadAd claims it, AdmobImp's listener releases it on a failed load,
 * and IsReady releases it when the SDK reports nothing loaded. IsReady and ShowAd answer only for
 * the owning placement.
 */
package org.libsdl.app.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.libsdl.app.ADSManager;
import org.libsdl.app.IADNetworkPlacement;
import org.libsdl.app.SDLActivity;

public class AdmobReward extends IADNetworkPlacement {

    RewardedVideoAd mRewardedVideoAd = null;

    int prioriy = 0;
    String ad_unit_id;

    /**
     * Holds a priority value rather than a placement, so ownership is decided by comparing
     * priorities.
     */
    static int priority_loading = -1;

    public  void Create(String placement) {
        String parts[] = placement.split("\\|");

        prioriy = Integer.parseInt(parts[1]);
        ad_unit_id = parts[2];

        super.Create(placement);
    }

    public int GetPriority() {
        return prioriy;
    }

    public String GetPlacementID() {
        return ad_unit_id;
    }


    //------------------------------------------------------
    // INIT, CREATE etc
    //------------------------------------------------------
    public void InitAd() {
        if( mRewardedVideoAd != null ) return;

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(SDLActivity.mSingleton);
        super.InitAd();
    }


    public  boolean LoadAd() {
        // A second load is refused while any reward placement holds the slot; with priority 5
        // loading, LoadAd on a priority 3 placement returns false.
        if( mRewardedVideoAd == null || priority_loading != -1 ) return false;
        priority_loading = prioriy;

        mRewardedVideoAd.loadAd(ad_unit_id,
               new AdRequest.Builder().build());

        ADSManager.LogPlacements("admob reward video load called priority" + priority_loading);

        return super.LoadAd();
    }

    public boolean IsReady(){
        // Only the owner of the slot can be ready, and not while its is_loading flag is set.
        if( mRewardedVideoAd == null || priority_loading != prioriy || is_loading == true ) return false;
        if ( mRewardedVideoAd.isLoaded()) {

            return true;
        }
        else {
            // Frees the slot so that the next LoadAd can go ahead.
            priority_loading = -1;
            return false;
        }
    }

    public boolean ShowAd() {
        if( mRewardedVideoAd == null || priority_loading != prioriy ) return false;
        if (  mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
            return true;
        }
        return false;
    }

    public int GetNetworkID() {
        return 1;
    }

    public int GetTypeID() {
        return 2;
    }



}
