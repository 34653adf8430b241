/*
 * Holds the priority and unit id of one Unity Ads rewarded video. The SDK loads it, so readiness
 * and showing go through UnityAds by id, and UnityAdsImp forwards ready events through SetOnReady
 * and counts completions.
 */
package org.libsdl.app.unityads;

import com.unity3d.ads.UnityAds;

import org.libsdl.app.IADNetworkPlacement;
import org.libsdl.app.SDLActivity;

public class UnityAdsReward extends IADNetworkPlacement {
	String ad_unit_id;

	int prioriy = 0;

	void SetOnReady() {
		OnAdReady();
	}

	@Override
	public void Create(String data) {
		// Expects "type|priority|unit_id"; fewer than three fields throw an index exception.
		String[] infos = data.split("\\|");
		prioriy = Integer.parseInt(infos[1]);
		ad_unit_id = infos[2];
	}

	@Override
	public int GetPriority() { return prioriy; }

	@Override
	public int GetNetworkID() { return 5; }

	@Override
	public int GetTypeID() { return 2; }

	@Override
	public String GetPlacementID() { return ad_unit_id; }

	/**
	 * Left empty and, unlike the interstitial, does not call the base InitAd.
	 */
	@Override
	public void InitAd()
	{

	}

	@Override
	public boolean LoadAd()
	{
		return super.LoadAd();
	}

	@Override
	public boolean IsReady()
	{
		if (UnityAds.isReady(ad_unit_id)) {
			return true;
		}

		return false;
	}

	@Override
	public boolean ShowAd()
	{
		// The reward is counted by UnityAdsImp.onUnityAdsFinish when the SDK reports COMPLETED for
		// this id.
		if (UnityAds.isReady(ad_unit_id)) {
			UnityAds.show(SDLActivity.mSingleton, ad_unit_id);
			return true;
		}

		return false;
	}
}
