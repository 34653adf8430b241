/*
 * Wraps one AdMob interstitial ad unit as a prioritised placement. Create parses the priority and
 * ad unit id from the 'network|priority|id' string. InitAd builds the SDK interstitial once and
 * attaches a listener that reports load results to the base class through OnAdReady and
 * OnAdFailed. LoadAd, IsReady and ShowAd all return false until InitAd has run, and closing a
 * shown ad sets ADSManager.interstital_closed.
 */
package org.libsdl.app.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.libsdl.app.ADSManager;
import org.libsdl.app.IADNetworkPlacement;
import org.libsdl.app.SDLActivity;

public class AdmobInterstitial extends IADNetworkPlacement {
    InterstitialAd mInterstitialAd = null;

    /**
     * Higher values win, since AdmobImp sorts interstitials in descending order of this value.
     */
    int prioriy = 0;
    String ad_unit_id;

    public  void Create(String placement) {
        String parts[] = placement.split("\\|");

        // Needs at least three fields; AdmobImp.AddPlacement checks the count before calling.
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
        // Repeat calls return here, so the ad object and its listener are set up only once.
        if( mInterstitialAd != null ) return;

        // Initialize the Interstitial
        mInterstitialAd = new InterstitialAd(SDLActivity.mSingleton);
        mInterstitialAd.setAdUnitId(ad_unit_id);

        // Set the AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                OnAdReady();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                OnAdFailed();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                ADSManager.interstital_closed = true;
            }
        });

        super.InitAd();
    }


    public  boolean LoadAd() {
        if( mInterstitialAd == null ) return false;
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        return super.LoadAd();
    }

    public boolean IsReady(){
        if( mInterstitialAd == null ) return false;
        // A finished load is also picked up here, clearing the inherited is_loading flag whether
        // or not onAdLoaded has been seen yet.
        if ( mInterstitialAd.isLoaded()) {

            // If we were loading then we no longer are
            is_loading = false;
            return true;
        }
        return false;
    }

    public boolean ShowAd() {
        if( mInterstitialAd == null ) return false;
        if (  mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }


    public int GetNetworkID() {
        return 1;
    }

    public int GetTypeID() {
        return 1;
    }



}
