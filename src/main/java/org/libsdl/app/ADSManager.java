/*
 * Coordinates the ad network wrappers. Create reads one JSON config, gives three wrappers their
 * own sections and keeps them in networksImpArray, which the lifecycle forwarders and Init walk.
 * JNIRefreshCall gathers every placement, orders them by descending priority and starts loads for
 * the best reward and interstitial placements; JNIcalls runs it each time the reward count is
 * polled. ShowInterstitial and ShowReward pick the highest-priority placement that a network
 * reports as loaded. Banner calls go only to admobImp. Because admobImp is set only in Create,
 * every show method and getter returns early or answers "0" until Create has run.
 */
package org.libsdl.app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.admob.AdmobImp;
import org.libsdl.app.applovin.ApplovinImp;
import org.libsdl.app.unityads.UnityAdsImp;

public class ADSManager {


    /**
     * Shared tick count read by IADNetworkPlacement.TryLoadAd. It starts at 9, so the first
     * JNIRefreshCall raises it to 10. Against a placement's initial last_refresh_count of 0 and
     * limit of 10, that lets every placement try a load right away.
     */
    public static int refresh_call_counter = 9;

    /**
     * Type ids compared with GetTypeID. Banners (0) match neither load list in JNIRefreshCall, so
     * they are never loaded from there.
     */
    public static final int BANNER_TYPE_ID = 0;
    public static final int INTER_TYPE_ID = 1;
    public static final int REWARD_TYPE_ID = 2;

    public static final int ADMOB_NETWORK_ID = 1;
    public static final int APPLOVIN_NETWORK_ID = 3;
    public static final int TAPJOY_NETWORK_ID = 4;
    public static final int UNITYADSY_NETWORK_ID = 5;
    public static final int IRONSRC_NETWORK_ID = 6;
    public static final int FAN_NETWORK_ID = 2;


    AdmobImp admobImp = null;
    ApplovinImp applovinImp = null;
    UnityAdsImp unityAdsImp = null;

    /**
     * Reset to 0 by Create and reported as a decimal string by GetRewardUser.
     */
    public static int reward_video_watched = 0;
    /**
     * Cleared just before an interstitial is shown; JNIcalls reports it as "1" or "0".
     */
    public static boolean interstital_closed = false;

    /**
     * Filled by Create in the fixed order of the three wrappers. This order also breaks priority
     * ties, because Collections.sort is stable.
     */
    ArrayList<IADNetworkIMP> networksImpArray = new ArrayList<IADNetworkIMP>();

    public void Create(String configArray) {


        // parse json object to get network data

        JSONObject obj = new JSONObject();
        try {
            // If the config is not valid JSON, obj stays an empty object. Every lookup below then
            // throws, and each network gets an empty config string.
            obj = new JSONObject(configArray);
        } catch (JSONException e) {

        }

        String admobData = "";
        String applovinData = "";
        String unityAdsData = "";

        try {
            // A missing or non-object section leaves that network's data as the empty string.
            admobData = obj.getJSONObject("admob").toString();
        } catch (JSONException e) {

        }
        try {
            obj.getJSONObject("fan").toString();
        } catch (JSONException e) {

        }
        try {
            applovinData = obj.getJSONObject("applovin").toString();
        } catch (JSONException e) {

        }
        try {
            obj.getJSONObject("tapjoy").toString();
        } catch (JSONException e) {

        }
        try {
            unityAdsData = obj.getJSONObject("unity_ads").toString();
        } catch (JSONException e) {

        }
        try {
            obj.getJSONObject("ironsrc").toString();
        } catch (JSONException e) {

        }


        reward_video_watched = 0;

        // create networks from data

        admobImp = new AdmobImp();
        // Each wrapper is added before its Create runs, so Init and the refresh walk all three
        // even when a config section was empty.
        networksImpArray.add(admobImp);
        admobImp.Create(admobData);

        applovinImp = new ApplovinImp();
        networksImpArray.add(applovinImp);
        applovinImp.Create(applovinData);

        unityAdsImp = new UnityAdsImp();
        networksImpArray.add(unityAdsImp);
        unityAdsImp.Create(unityAdsData);


    }


    public void onStart() {
        for (int i = 0; i < networksImpArray.size(); i++) {
            networksImpArray.get(i).onStart();
        }
    }

    public void onStop() {
        for (int i = 0; i < networksImpArray.size(); i++) {
            networksImpArray.get(i).onStop();
        }
    }

    public void onResume() {
        for (int i = 0; i < networksImpArray.size(); i++) {
            networksImpArray.get(i).onResume();
        }
    }

    public void onPause() {
        for (int i = 0; i < networksImpArray.size(); i++) {
            networksImpArray.get(i).onPause();
        }
    }


    public void Init() {
        for (int i = 0; i < networksImpArray.size(); i++) {
            // Networks reporting no placements stay in the list but are not initialised.
            if( networksImpArray.get(i).GetAllPlacements().size() > 0 )
                networksImpArray.get(i).Init();
        }
    }

    public void JNIRefreshCall() {
        // Advanced once per call; this is the clock TryLoadAd measures its back-off against.
        refresh_call_counter++;


        ArrayList<IADNetworkPlacement> allPlacments = new ArrayList<>();
        ArrayList<IADNetworkPlacement> rewardVideoPlacments = new ArrayList<>();
        ArrayList<IADNetworkPlacement> interstitialPlacments = new ArrayList<>();

        for (int i = 0; i < networksImpArray.size(); i++) {
            allPlacments.addAll(networksImpArray.get(i).GetAllPlacements());
        }

        // Sorts by descending priority. Equal priorities keep network order, then each network's
        // own placement order.
        Collections.sort(allPlacments, new Comparator<IADNetworkPlacement>() {
            @Override
            public int compare(final IADNetworkPlacement object1, final IADNetworkPlacement object2) {
                if (object1.GetPriority() > object2.GetPriority())
                    return -1;
                if (object1.GetPriority() < object2.GetPriority())
                    return 1;

                return 0;
            }
        });

        // put reward videos and interstitials seperatly
        for(int i=0;i<allPlacments.size();i++)
        {
            // Handled per type, so a ready reward video does not stop interstitial loads, and
            // banners fall into neither list.
            if(allPlacments.get(i).GetTypeID()==REWARD_TYPE_ID)
                rewardVideoPlacments.add(allPlacments.get(i));
            if(allPlacments.get(i).GetTypeID()==INTER_TYPE_ID)
                interstitialPlacments.add(allPlacments.get(i));
        }

        LogPlacements(" ");
        LogPlacements("loading reward");
        LoadHighestPlacments(rewardVideoPlacments);
        LogPlacements(" ");
        LogPlacements("loading interstitials");
        LoadHighestPlacments(interstitialPlacments);
        LogPlacements(" ");

        for(int i=0;i<allPlacments.size();i++)
        {
            IADNetworkPlacement p = allPlacments.get(i);
            // Per-placement counters: loads started, ready callbacks, failures and shows.
            LogPlacements("data " + p.GetNetworkID() + " " + p.GetTypeID() + " " + p.GetPriority() + " L-" + p.total_loads + " R-" + p.total_ready + " F-" + p.total_failed + " S-" + p.total_show);
        }
        LogPlacements(" ");
    }

    /**
     * Walks placements from highest priority down and starts loads until a lower rank is reached
     * after a load began, or a ready one is found. Example with priorities 5, 5, 3 and nothing
     * ready: the first 5 loads and sets the mark to 5, the second 5 is still tried, and the 3 ends
     * the loop. A throttled or still-loading placement does not set the mark, so a lower one may
     * be tried in its place.
     */
    void LoadHighestPlacments(ArrayList<IADNetworkPlacement> placementsArray)
    {
        int last_loaded_priority = -1;
        // after reorder them per priority, go one by one and try load them. separately for interstitials and rewards videos

        for(int j=0;j<placementsArray.size();j++)
        {
            IADNetworkPlacement p = placementsArray.get(j);

            // While the mark is still -1, only priorities below -1 end the loop here.
            if( last_loaded_priority > p.GetPriority() )
            {
                // already loaded one
                break;
            }

            // Since the list is sorted, a ready placement is the best among those left, so nothing
            // below it is loaded.
            if( p.IsReady() )
            {
                LogPlacements("break; found ready " + p.GetNetworkID() + " " + p.GetTypeID() + " " + p.GetPriority());
                // network is already loaded and ready to display so stop here and move to refresh next placment
                break;
            }

            // use loading trial for this placment
            if ( p.TryLoadAd() )
            {
                last_loaded_priority = p.GetPriority();
            }
        }
    }

    public void ShowInterstitial() {

        // admobImp is set only by Create, so this returns before ads are configured.
        if(admobImp==null)
            return;


        // reorder available placments with higher priority

        final ArrayList<IADNetworkPlacement> readyInterstitial = new ArrayList<>();

        for (int i = 0; i < networksImpArray.size(); i++) {
            // Each network contributes the placement its GetLoadedInterstitial returns, or nothing
            // on null.
            IADNetworkPlacement interstitial = networksImpArray.get(i).GetLoadedInterstitial();
            if( interstitial!=null )
                readyInterstitial.add(interstitial);
        }


        if(readyInterstitial.size()>0)
        {
            if(readyInterstitial.size()>1)
            {
                // Highest priority first; ties keep network order, so the earlier wrapper wins.
                Collections.sort(readyInterstitial, new Comparator<IADNetworkPlacement>() {
                    @Override
                    public int compare(final IADNetworkPlacement object1, final IADNetworkPlacement object2) {
                        if (object1.GetPriority() > object2.GetPriority())
                            return -1;
                        if (object1.GetPriority() < object2.GetPriority())
                            return 1;

                        return 0;
                    }
                });
            }

            // Cleared before ShowAd, so JNIcalls reports "0" from here until something sets the
            // flag again.
            interstital_closed = false;
            readyInterstitial.get(0).ShowAd();
            // Counts show attempts: it increases whatever ShowAd returns.
            readyInterstitial.get(0).total_show++;
            LogPlacements("show inter " + readyInterstitial.get(0).GetNetworkID() + " " + readyInterstitial.get(0).GetPriority());
        }

    }

    public void ShowReward() {

        if(admobImp==null)
            return;


        // reorder available placments with higher priority

        final ArrayList<IADNetworkPlacement> readyInterstitial = new ArrayList<>();

        for (int i = 0; i < networksImpArray.size(); i++) {
            IADNetworkPlacement interstitial = networksImpArray.get(i).GetLoadedVideo();
            if( interstitial!=null )
                readyInterstitial.add(interstitial);
        }


        if(readyInterstitial.size()>0)
        {
            if(readyInterstitial.size()>1)
            {
                Collections.sort(readyInterstitial, new Comparator<IADNetworkPlacement>() {
                    @Override
                    public int compare(final IADNetworkPlacement object1, final IADNetworkPlacement object2) {
                        if (object1.GetPriority() > object2.GetPriority())
                            return -1;
                        if (object1.GetPriority() < object2.GetPriority())
                            return 1;

                        return 0;
                    }
                });
            }

            // No flag is reset here; the reward outcome is read through reward_video_watched.
            readyInterstitial.get(0).ShowAd();
            readyInterstitial.get(0).total_show++;
            LogPlacements("show reward " + readyInterstitial.get(0).GetNetworkID() + " " + readyInterstitial.get(0).GetPriority());
        }
    }

    public String GetRewardUser() {
        if(admobImp==null)
            return "0";
        return Integer.toString(reward_video_watched);
    }
    public String GetBannerHeight() {
        if(admobImp==null)
            return "0";
        // The height string comes straight from the first wrapper; the "0" above covers the
        // unconfigured case.
        return admobImp.GetBannerHieght();
    }

    public void ShowBanner() {
        if(admobImp==null)
            return;
        admobImp.ShowBanner();
    }

    public void HideBanner() {
        if(admobImp==null)
            return;
        admobImp.HideBanner();
    }

    public static void LogPlacements(String log)
    {
    }
}
