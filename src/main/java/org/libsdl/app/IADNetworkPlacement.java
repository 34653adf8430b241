/*
 * Base for one ad placement. Subclasses supply identity, priority and the ready and show checks,
 * while this class keeps load counters and throttles reloads against
 * ADSManager.refresh_call_counter. A load started by TryLoadAd stays pending until OnAdReady or
 * OnAdFailed clears is_loading.
 */
package org.libsdl.app;

abstract  public class IADNetworkPlacement
{
    /**
     * Process-wide counter that gives each instance a sequential placement_count, which is used
     * only in log lines.
     */
    static int placements_count = 0;

    abstract public int GetNetworkID();
    abstract public int GetTypeID();
    abstract public String GetPlacementID();
    abstract public int GetPriority();
    abstract public boolean IsReady();
    abstract public boolean ShowAd();

    public int total_loads = 0;
    public int total_ready = 0;
    public int total_failed = 0;
    public int total_show = 0;

    int placement_count = -1;

    public boolean is_loading = false;
    int last_refresh_count = 0;
    /**
     * Number of ticks that must pass between loads. OnAdFailed doubles it up to 60 (10, 20, 40,
     * 60, 60), and OnAdReady resets it to 10.
     */
    int refresh_count_limit = 10;

    public IADNetworkPlacement()
    {
        placement_count = placements_count;
        placements_count++;
    }


    public void Create(String configParams)
    {

    }
    public void InitAd()
    {

    }


    public boolean LoadAd()
    {
        is_loading = true;
        last_refresh_count = ADSManager.refresh_call_counter;
        total_loads++;
        ADSManager.LogPlacements("placement_LoadAd " + GetNetworkID() + " " + GetTypeID() + " " + GetPriority());
        return true;
    }
    public boolean TryLoadAd()
    {
        // Example: after a load at counter 10 with limit 10, tries at 11 to 19 return false, and
        // the one at 20 may load.
        if( ADSManager.refresh_call_counter -last_refresh_count<refresh_count_limit )
            return false;

        // A pending load blocks a new one even after the wait has passed.
        if(is_loading)
            return false;

        return LoadAd();
    }

    public void OnAdReady()
    {
        total_ready++;
        ADSManager.LogPlacements("OnAdReady " + GetNetworkID() + " " + GetTypeID() + " " + GetPriority() + " " + placement_count + "      " + refresh_count_limit + "->10");
        refresh_count_limit = 10;
        is_loading = false;
    }

    public void OnAdFailed()
    {
        total_failed++;
        refresh_count_limit = refresh_count_limit*2;
        if(refresh_count_limit>60)
            refresh_count_limit = 60;
        is_loading = false;
        ADSManager.LogPlacements("OnAdFailed " + GetNetworkID() + " " + GetTypeID() + " " + GetPriority() + " " + placement_count + "      " + refresh_count_limit);
    }

}
