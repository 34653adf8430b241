/*
 * Wraps the billing client for one-time in-app products. Init connects; on a successful setup,
 * InitSuccsess fetches product details into products_skus and adds already owned purchases to
 * purchases_owned. New purchases arrive through onPurchasesUpdated. GetIap hands owned purchases
 * to the caller and moves them to purchases_sent, and ConsumeIap then consumes everything in
 * purchases_sent, so the game must call them in that order. BuyIAP works only for products whose
 * details have already been fetched.
 */
package org.libsdl.app;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IAPimp implements PurchasesUpdatedListener {

    private BillingClient mBillingClient;

    ArrayList<SkuDetails> products_skus = new ArrayList<>();
    ArrayList<Purchase> purchases_owned = new ArrayList<>();
    ArrayList<Purchase> purchases_sent = new ArrayList<>();

    void Init() {

        // This instance is the purchase listener, so results of the purchase flow reach
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(SDLActivity.mSingleton).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                // Any other setup result, or a disconnect, leaves products_skus empty, so BuyIAP
                // does nothing.
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    // The billing client is ready. You can query purchases here.
                    InitSuccsess();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    void InitSuccsess() {
        // Only these product ids are requested; an id outside this list is never found by BuyIAP.
        List<String> skuList = Arrays.asList("40c", "125c", "250c", "500c", "1000c", "2000c", "1b", "2b", "3b", "4b", "5b", "6b", "pb");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {

                            // A fresh list replaces the old one, so a repeated query does not
                            // duplicate details.
                            products_skus = new ArrayList<>();

                            for (SkuDetails skuDetails : skuDetailsList) {
                                products_skus.add(skuDetails);

                            }

                            // Purchases already owned are appended too, so GetIap reports them
                            // like new ones.
                            Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);


                            if (result.getPurchasesList() != null) {

                                for (Purchase productPurchased : result.getPurchasesList()) {
                                    purchases_owned.add(productPurchased);
                                }

                            }
                        }
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                purchases_owned.add(purchase);
            }
        }
    }

    void ConsumeIap(String sku) {
        // Walks backwards so remove(i) does not shift entries still to be visited. No listener is
        // passed, so the consume result is not observed.
        for (int i = purchases_sent.size() - 1; i >= 0; i--) {
            String purchaseToken = purchases_sent.get(i).getPurchaseToken();
            mBillingClient.consumeAsync(purchaseToken, null);
            purchases_sent.remove(i);
        }
    }

    void BuyIAP(String iapID) {
        SkuDetails skuDetails = null;
        for (SkuDetails sd : products_skus) {
            // Linear search by product id; the first match wins.
            if (sd.getSku().equals(iapID)) {
                skuDetails = sd;
                break;
            }
        }

        if (skuDetails == null)
            return;

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // The outcome arrives later through onPurchasesUpdated, not here.
        mBillingClient.launchBillingFlow(SDLActivity.mSingleton, flowParams);
    }

    String GetIap() {

        if (purchases_owned.size() > 0) {
            String iaps = "";
            // Builds from the newest entry back, each id preceded by a comma. Owned [A with id
            // "x", B with id "y"] gives ",y,x", and purchases_sent becomes [B, A].
            for (int i = purchases_owned.size() - 1; i >= 0; i--) {
                Purchase p = purchases_owned.get(i);
                iaps += "," + p.getSku();

                purchases_owned.remove(i);
                purchases_sent.add(p);

            }
            return iaps;
        }

        // "0" means nothing new since the last call.
        return "0";
    }
}
