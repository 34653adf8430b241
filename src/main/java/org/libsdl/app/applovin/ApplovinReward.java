/*
 * Wraps one AppLovin rewarded zone as a placement. Create parses "type|priority|zone", and InitAd
 * creates the incentivized interstitial for that zone once. LoadAd preloads through that object
 * and reports the result via OnAdReady or OnAdFailed. Readiness is read from the SDK object
 * itself, and ShowAd plays the ad and counts each verified reward in
 * ADSManager.reward_video_watched.
 */
package org.libsdl.app.applovin;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

import org.libsdl.app.ADSManager;
import org.libsdl.app.IADNetworkPlacement;
import org.libsdl.app.SDLActivity;

public class ApplovinReward extends IADNetworkPlacement {
	AppLovinIncentivizedInterstitial videoAdDialog = null;

	String ad_zone_id;
	int prioriy = 0;

	@Override
	public void Create(String data)
	{
		// Same three-field format as the interstitial; fewer fields throw an index exception.
		String[] infos = data.split("\\|");
		prioriy = Integer.parseInt(infos[1]);
		ad_zone_id = infos[2];
	}

	@Override
	public int GetPriority() { return prioriy; }

	@Override
	public int GetNetworkID() { return 3; }

	@Override
	public int GetTypeID() { return 2; }

	@Override
	public String GetPlacementID() { return ad_zone_id; }

	@Override
	public void InitAd() {
		// Keeps the first incentivized object when InitAd is called again from Init or
		// AddPlacement.
		if (videoAdDialog != null) return;

		videoAdDialog = AppLovinIncentivizedInterstitial.create(ad_zone_id, AppLovinSdk.getInstance(SDLActivity.mSingleton));

		super.InitAd();
	}

	@Override
	public boolean LoadAd() {
		if (videoAdDialog == null) return false;

		// No ad reference is stored here, unlike the interstitial; IsReady asks isAdReadyToDisplay
		// instead.
		videoAdDialog.preload(new AppLovinAdLoadListener() {
			@Override
			public void adReceived(AppLovinAd ad) {
				OnAdReady();
			}

			@Override
			public void failedToReceiveAd(int errorCode) {
				OnAdFailed();
			}
		});

		return super.LoadAd();
	}

	@Override
	public boolean IsReady() {
		if (videoAdDialog != null && videoAdDialog.isAdReadyToDisplay()) return true;
		return false;
	}

	@Override
	public boolean ShowAd() {
		if (videoAdDialog != null && videoAdDialog.isAdReadyToDisplay()) {
			// Only a verified reward raises the counter; declined, over-quota, rejected or
			// failed-validation views leave it unchanged.
			videoAdDialog.show(SDLActivity.mSingleton, new AppLovinAdRewardListener() {
				@Override
				public void userDeclinedToViewAd(AppLovinAd ad) {

				}

				@Override
				public void userOverQuota(AppLovinAd ad, Map<String, String> m) {

				}

				@Override
				public void userRewardRejected(AppLovinAd ad, Map<String, String> m) {

				}

				@Override
				public void userRewardVerified(AppLovinAd ad, Map<String, String> m) {
					ADSManager.reward_video_watched ++;
				}

				@Override
				public void validationRequestFailed(AppLovinAd ad, int errorCode) {

				}
			});
			return true;
		}

		return false;
	}
}
