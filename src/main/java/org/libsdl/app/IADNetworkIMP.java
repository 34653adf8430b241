/*
 * Base for one ad network: subclasses implement config setup, placement adding, initialisation and
 * lookups of all placements or of a loaded interstitial or video, while the four lifecycle hooks
 * default to no-ops.
 */
package org.libsdl.app;

import java.util.ArrayList;

abstract public class IADNetworkIMP
{
    abstract public void Create(String configParams);
    abstract public void AddPlacement(String placement);
    abstract public void Init();
    abstract public ArrayList<IADNetworkPlacement> GetAllPlacements();
    abstract public IADNetworkPlacement GetLoadedInterstitial();
    abstract public IADNetworkPlacement GetLoadedVideo();

    public void onStart()
    {

    }

    public void onStop()
    {

    }

    public void onResume()
    {

    }

    public void onPause()
    {

    }
}
