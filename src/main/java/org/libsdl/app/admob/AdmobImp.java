/*
 * Reads an AdMob configuration from JSON and turns each 'network|priority|id' placement string
 * into a banner unit id, an interstitial placement or a rewarded placement, then drives them
 * through the Mobile Ads SDK. Create and AddPlacement fill the two placement lists and keep each
 * sorted by descending priority. Init then starts the SDK, builds the hidden banner, registers the
 * shared rewarded-video listener, initialises every placement and starts loads. All rewarded
 * placements share one SDK rewarded-video instance, so only one rewarded load runs at a time, and
 * the listener routes each result to the placement whose priority matches
 * AdmobReward.priority_loading. Callers then ask GetLoadedInterstitial or GetLoadedVideo for the
 * highest-priority ready placement.
 */
package org.libsdl.app.admob;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.ADSManager;
import org.libsdl.app.IADNetworkIMP;
import org.libsdl.app.IADNetworkPlacement;
import org.libsdl.app.SDLActivity;

public class AdmobImp extends IADNetworkIMP {

    /**
     * Set by Init; once true, AddPlacement initialises each new placement straight away instead of
     * leaving it for Init.
     */
    boolean inited = false;
    String app_id = "";
    /**
     * Ad unit id taken from a network 0 placement; InitBanner reads it only once, so the banner
     * entry must be added before Init runs.
     */
    String banner_id = "";
    /**
     * Both lists are kept sorted by descending priority, so a scan from index 0 meets the highest
     * priority first.
     */
    ArrayList<IADNetworkPlacement>  inter_placements = new ArrayList<IADNetworkPlacement>();
    ArrayList<IADNetworkPlacement>  reward_placements = new ArrayList<IADNetworkPlacement>();

    AdView banner = null;

    public void Create(String placements_json) {
        JSONObject dataJsonObj = new JSONObject();

        try {
            // Unparseable input leaves the empty object, so the lookups below fail, giving a null
            // app id and no placements.
            dataJsonObj = new JSONObject(placements_json);
        } catch (JSONException e) {}

        try {
            app_id = dataJsonObj.getString("app_id");
        } catch (JSONException e) {
            // A missing app id is stored as null, and Init passes that value on to
            // MobileAds.initialize.
            app_id  = null;
        }

        JSONArray  placements_obj = new JSONArray();

        try {
            placements_obj = dataJsonObj.getJSONArray("placements");
        } catch (JSONException e) {

        }

        // Read in each placement
        ArrayList<String> placements = new ArrayList<String>();

        for( int i=0; i< placements_obj.length(); i++ ) {
            String placement  =  "";
            try {
                placement = placements_obj.getString(i);
            } catch (JSONException e) {

            }
            // Entries that could not be read stay empty and are skipped.
            if( placement != null && !placement.isEmpty()  ) {
                placements.add(placement);
            }
        }

        // Now add the placements
        for( int i=0; i< placements.size(); i++ ) {
            String placement = placements.get(i);
            AddPlacement(placement);
        }

    }

    public void AddPlacement(String placement) {
        // Expected form is 'network|priority|id', for example '1|5|unit' gives an interstitial
        // with priority 5; strings with fewer than three fields are ignored, and a non-numeric
        // first field makes Integer.parseInt throw NumberFormatException.
        String parts[] = placement.split("\\|");
        if( parts.length < 3 ) return;
        int  network_id = Integer.parseInt(parts[0]);

        // Network 0 is the banner: only its id is kept, no placement object is made, and a later
        // network 0 entry replaces the id.
        if( network_id == 0 ) banner_id = parts[2];

        // Interstitial
        if( network_id == 1 ) {
            AdmobInterstitial iad = new AdmobInterstitial();
            iad.Create(placement);
            inter_placements.add(iad);
            // Before Init this is skipped, because Init itself initialises everything already in
            // the lists.
            if( inited == true ) iad.InitAd();
        }

        // Reward
        if( network_id == 2 ) {
            AdmobReward rad = new AdmobReward();
            rad.Create(placement);
            reward_placements.add(rad);
            if( inited == true ) rad.InitAd();
        }

        // sort them
        Collections.sort(inter_placements, new Comparator<IADNetworkPlacement>() {
            @Override
            public int compare(IADNetworkPlacement one, IADNetworkPlacement other) {
                return ( one.GetPriority() > other.GetPriority() ) ? -1 : ( one.GetPriority() < other.GetPriority() ) ? 1 : 0;
            }
        });
        Collections.sort(reward_placements, new Comparator<IADNetworkPlacement>() {
            @Override
            public int compare(IADNetworkPlacement one, IADNetworkPlacement other) {
                return ( one.GetPriority() > other.GetPriority() ) ? -1 : ( one.GetPriority() < other.GetPriority() ) ? 1 : 0;
            }
        });

    }

    public void Init() {
        // Initialize the Mobile Ads SDK
        MobileAds.initialize(SDLActivity.mSingleton, app_id);

        // Init banner
        InitBanner();

        // The shared listener is registered before any rewarded load starts, so the load result
        // can reach a placement.
        SetRewardCallbacks();

        // Init all placements
        inited = true;

        // inited is already true here, so a placement added from now on initialises itself; InitAd
        // returns early on a placement that is already initialised.
        ArrayList<IADNetworkPlacement> placements = new ArrayList<IADNetworkPlacement>();
        placements.addAll(inter_placements);
        placements.addAll(reward_placements);

        for( int i=0; i< placements.size(); i++ ) {
            IADNetworkPlacement p = placements.get(i);
            p.InitAd();
        }

        // Load all interstitials and the first reward
        for( int i=0; i< inter_placements.size(); i++ ) {
            IADNetworkPlacement p = inter_placements.get(i);
            p.LoadAd();
        }

        // Only the highest-priority reward placement is loaded, because AdmobReward.LoadAd refuses
        // while another reward load holds priority_loading.
        if( reward_placements.size() > 0 ) {
            IADNetworkPlacement p = reward_placements.get(0);
            p.LoadAd();
        }
    }


    /**
     * Returns a new list, interstitials first and then rewards, so a caller changing it does not
     * alter the stored lists.
     */
    public ArrayList<IADNetworkPlacement> GetAllPlacements() {
        ArrayList<IADNetworkPlacement> placements = new ArrayList<IADNetworkPlacement>();
        placements.addAll(inter_placements);
        placements.addAll(reward_placements);
        return placements;
    }

    /**
     * Scans in descending priority order and returns the first placement whose IsReady is true, or
     * null when none is loaded.
     */
    public IADNetworkPlacement GetLoadedInterstitial() {
        for (int i = 0; i < inter_placements.size(); i++) {
            IADNetworkPlacement p = inter_placements.get(i);
            if( p.IsReady() == true ) return p;
        }

        return null;
    }

    /**
     * Same scan for rewarded placements; only a placement whose priority equals
     * AdmobReward.priority_loading can pass IsReady.
     */
    public IADNetworkPlacement GetLoadedVideo() {
        for (int i = 0; i < reward_placements.size(); i++) {
            IADNetworkPlacement p = reward_placements.get(i);
            if( p.IsReady() == true ) return p;
        }

        return null;
    }

    //----------------------------------------------------------
    // VIDEO REWARDS Callbacks
    //----------------------------------------------------------
    void SetRewardCallbacks() {

        // One listener on the SDK's shared rewarded-video instance serves every reward placement,
        // so each result is matched to a placement by priority rather than by object.
        MobileAds.getRewardedVideoAdInstance( SDLActivity.mSingleton ).setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Inform placement that is was a success by matching priority now loading
                ADSManager.LogPlacements("admob reward video loaded priority" + AdmobReward.priority_loading);

                // The first placement in sorted order with the loading priority is told it is
                // ready; priority_loading stays set, so that placement can pass IsReady and
                // ShowAd.
                for (int i = 0; i < reward_placements.size(); i++) {
                    if( reward_placements.get(i).GetPriority() == AdmobReward.priority_loading ) {
                        reward_placements.get(i).OnAdReady();
                        break;
                    }
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Counts granted rewards in ADSManager, whichever placement showed the video.
                ADSManager.reward_video_watched++;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Inform placement that is was a fail by matching priority now loading
                ADSManager.LogPlacements("admob reward video failed priority" + AdmobReward.priority_loading);
                for (int i2 = 0; i2 < reward_placements.size(); i2++) {
                    if( reward_placements.get(i2).GetPriority() == AdmobReward.priority_loading ) {
                        reward_placements.get(i2).OnAdFailed();
                        // Resetting to -1 frees the single load slot so another reward placement's
                        // LoadAd can start.
                        AdmobReward.priority_loading = -1;
                        break;
                    }
                }
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    //----------------------------------------------------------
    // BANNER CODE
    //----------------------------------------------------------
    void InitBanner() {
        // The guard keeps the banner a single view even if Init runs more than once.
        if( banner != null ) return;

        // Create the AdView programmatically
        banner= new AdView(SDLActivity.mSingleton);

        // Set the AdView's background color to transparent
        banner.setBackgroundColor(Color.TRANSPARENT);

        // Create the layout with parameters
        RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Pins the banner to the bottom centre of SDLActivity.mLayout.
        adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Add the AdView to the layout
        SDLActivity.mLayout.addView(banner,adViewLayoutParams);

        // Set the ad unit ID for the banner
        banner.setAdUnitId(banner_id);

        // Set the ad size to smart banner
        banner.setAdSize(AdSize.SMART_BANNER);

        // Create an Ad Request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the banner
        banner.loadAd(adRequest);

        // Hide for now
        HideBanner();
    }


    /**
     * Resumes the view that HideBanner paused and makes it visible; does nothing before InitBanner
     * has run.
     */
    public void ShowBanner() {
        if( banner == null ) return;
        banner.resume();
        banner.setVisibility(View.VISIBLE);
    }

    /**
     * Pauses the banner and uses GONE so it takes no layout space; InitBanner calls this right
     * after the first load, so the banner starts hidden.
     */
    public void HideBanner() {
        if( banner == null ) return;
        banner.pause();
        banner.setVisibility(View.GONE);
    }

    /**
     * Returns the smart banner's height as thousandths of the screen height, formatted as a
     * decimal string.
     */
    public String GetBannerHieght() {
        AdSize adSize = AdSize.SMART_BANNER;
        int height = adSize.getHeightInPixels(SDLActivity.mSingleton);

        // Get Hight of device
        DisplayMetrics displayMetrics = new DisplayMetrics();
        SDLActivity.mSingleton.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;

        // Example: a 150 px banner on a 2400 px screen gives 150 / 2400 * 1000 = 62.5, which the
        // int cast truncates to "62".
        double ratio = height / (double)screenHeight * 1000L;

        return Integer.toString( (int)ratio );

    }

}
