/*
 * Wraps one AppLovin interstitial zone as a placement. Create reads the priority and zone from
 * "type|priority|zone", and InitAd builds the display dialog once. LoadAd requests an ad for the
 * zone and keeps it, and ShowAd renders the kept ad and drops it. IsReady needs both the dialog
 * and a kept ad, so LoadAd only works after InitAd. Hiding the ad sets
 * ADSManager.interstital_closed.
 */
package org.libsdl.app.applovin;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import org.libsdl.app.ADSManager;
import org.libsdl.app.IADNetworkPlacement;
import org.libsdl.app.SDLActivity;

public class ApplovinInterstitial extends IADNetworkPlacement {
	AppLovinInterstitialAdDialog interstitialAdDialog = null;
	AppLovinAd mInterstitialAd = null;

	String ad_zone_id;
	int prioriy = 0;

	@Override
	public void Create(String data)
	{
		// Needs at least three fields; ApplovinImp checks this before calling, but a direct caller
		// passing fewer gets an index exception.
		String[] infos = data.split("\\|");
		prioriy = Integer.parseInt(infos[1]);
		ad_zone_id = infos[2];
	}

	@Override
	public int GetPriority() { return prioriy; }

	@Override
	public int GetNetworkID() { return 3; }

	@Override
	public int GetTypeID() { return 1; }

	@Override
	public String GetPlacementID() { return ad_zone_id; }

	@Override
	public void InitAd() {
		// Makes repeated calls harmless, since both Init and AddPlacement may call InitAd.
		if (interstitialAdDialog != null) return;

		interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(SDLActivity.mSingleton), SDLActivity.mSingleton);
		interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
			@Override
			public void adDisplayed(AppLovinAd ad) {

			}

			@Override
			public void adHidden(AppLovinAd ad) {
				ADSManager.interstital_closed = true;
			}

		});

		super.InitAd();
	}

	@Override
	public boolean LoadAd()
	{
		// Without a dialog from InitAd, no request is sent and false is returned.
		if (interstitialAdDialog == null) return false;

		// While an ad is already held, LoadAd sends no new request and returns false.
		if(mInterstitialAd == null) {
			AppLovinSdk.getInstance(SDLActivity.mSingleton).getAdService().loadNextAdForZoneId(ad_zone_id, new AppLovinAdLoadListener() {
				@Override
				public void adReceived(AppLovinAd ad) {
					// Keep the ad until ShowAd renders it
					mInterstitialAd = ad;

					OnAdReady();
				}

				@Override
				public void failedToReceiveAd(int errorCode) {
					// Clear ad
					mInterstitialAd = null;

					OnAdFailed();
				}
			});

			return super.LoadAd();
		}

		return false;
	}

	@Override
	public boolean IsReady() {
		if (interstitialAdDialog != null && mInterstitialAd != null) return true;
		return false;
	}

	@Override
	public boolean ShowAd() {
		if (interstitialAdDialog != null && mInterstitialAd != null) {
			interstitialAdDialog.showAndRender(mInterstitialAd);
			// Dropping the shown ad makes IsReady false until a later LoadAd receives a new one.
			mInterstitialAd = null;

			return true;
		}

		return false;
	}
}
