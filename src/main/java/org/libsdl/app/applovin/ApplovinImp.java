/*
 * Turns a JSON config into AppLovin interstitial and rewarded placements. Each kind is kept in its
 * own list, sorted by descending priority. Create passes each placement string to AddPlacement.
 * Init starts the SDK, initializes every placement added so far and starts loading the
 * interstitials. The lookup methods return the first ready placement of a kind, and placements
 * added after Init are initialized at once because of the inited flag.
 */
package org.libsdl.app.applovin;

import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.IADNetworkIMP;
import org.libsdl.app.IADNetworkPlacement;
import org.libsdl.app.SDLActivity;

public class ApplovinImp extends IADNetworkIMP {

	/**
	 * Set by Init, so AddPlacement knows whether a new placement must be initialized straight
	 * away.
	 */
	boolean inited = false;

	ArrayList<IADNetworkPlacement> inter_placements = new ArrayList<IADNetworkPlacement>();
	ArrayList<IADNetworkPlacement> reward_placements = new ArrayList<IADNetworkPlacement>();


	@Override
	public void Create(String json)
	{
		// A parse failure leaves an empty object, so bad JSON yields no placements instead of an
		// exception.
		JSONObject json_obj = new JSONObject();
		try {
			json_obj = new JSONObject(json);
		} catch (JSONException e) { }

		JSONArray json_placements = new JSONArray();
		try {
			// A missing or non-array "placements" key leaves the empty array, and the loop below
			// then does nothing.
			json_placements = json_obj.getJSONArray("placements");
		} catch (JSONException e) { }

		ArrayList<String> placements = new ArrayList<String>();
		for (int i = 0; i < json_placements.length(); i++) {
			String json_placement = "";
			try {
				json_placement = json_placements.getString(i);
			} catch (JSONException e) { }

			// Entries that are not strings keep the empty default, so they are skipped together
			// with empty strings.
			if (json_placement == null || json_placement.isEmpty()) {
				continue;
			}

			placements.add(json_placement);
		}

		for (int placement_i = 0; placement_i < placements.size(); ++placement_i) {
			AddPlacement(placements.get(placement_i));
		}
	}

	@Override
	public void AddPlacement(String placement)
	{
		// 0		|1			|2
		// TypeID	|priority	|zoneID
		String[] items = placement.split("\\|");
		// Strings with fewer than three pipe-separated fields are ignored, while a non-numeric
		// type field makes parseInt throw; type values other than 1 or 2 add nothing but still
		// reach the sorts.
		if (items.length < 3) {
			return;
		}

		int type = Integer.parseInt(items[0]);

		if (type == 1) {
			ApplovinInterstitial inter = new ApplovinInterstitial();
			inter.Create(placement);
			inter_placements.add(inter);
			if (inited) {
				inter.InitAd();
			}
		}

		if (type == 2) {
			ApplovinReward reward = new ApplovinReward();
			reward.Create(placement);
			reward_placements.add(reward);
			if (inited) {
				reward.InitAd();
			}
		}

		// Sorts highest priority first, so priorities 1, 5, 3 become 5, 3, 1 and the lookups below
		// find the highest-priority ready ad; Collections.sort is stable, so equal priorities keep
		// their insertion order.
		Collections.sort(inter_placements, new Comparator<IADNetworkPlacement>() {
			@Override
			public int compare(IADNetworkPlacement lhs, IADNetworkPlacement rhs) {
				return lhs.GetPriority() > rhs.GetPriority() ? -1 : (lhs.GetPriority() < rhs.GetPriority()) ? 1 : 0;
			}
		});
		Collections.sort(reward_placements, new Comparator<IADNetworkPlacement>() {
			@Override
			public int compare(IADNetworkPlacement lhs, IADNetworkPlacement rhs) {
				return lhs.GetPriority() > rhs.GetPriority() ? -1 : (lhs.GetPriority() < rhs.GetPriority()) ? 1 : 0;
			}
		});
	}

	@Override
	public void Init()
	{
		AppLovinSdk.initializeSdk(SDLActivity.mSingleton);
		inited = true;

		ArrayList<IADNetworkPlacement> all_placements = new ArrayList<IADNetworkPlacement>();
		all_placements.addAll(inter_placements);
		all_placements.addAll(reward_placements);
		for (int i = 0; i < all_placements.size(); ++i) {
			all_placements.get(i).InitAd();
		}

		// Only interstitials are loaded here; rewarded placements are initialized but stay
		// unloaded until something calls their LoadAd.
		for (int i = 0; i < inter_placements.size(); ++i) {
			IADNetworkPlacement inter = inter_placements.get(i);
			inter.LoadAd();
		}
	}

	@Override
	public ArrayList<IADNetworkPlacement> GetAllPlacements()
	{
		// Builds a new list on each call, with interstitials first and then rewarded placements.
		ArrayList<IADNetworkPlacement> all_placements = new ArrayList<IADNetworkPlacement>();
		all_placements.addAll(inter_placements);
		all_placements.addAll(reward_placements);
		return all_placements;
	}

	@Override
	public IADNetworkPlacement GetLoadedInterstitial()
	{
		// Because the list is sorted, the first ready entry is the highest-priority one; returns
		// null when none is ready.
		for (int i = 0; i < inter_placements.size(); ++i) {
			if (inter_placements.get(i).IsReady()) return inter_placements.get(i);
		}

		return null;
	}

	@Override
	public IADNetworkPlacement GetLoadedVideo()
	{
		for (int i = 0; i < reward_placements.size(); ++i) {
			if (reward_placements.get(i).IsReady()) return reward_placements.get(i);
		}

		return null;
	}
}
