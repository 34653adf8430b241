// Stand-in for the Play Billing Library 1.x, served only by Google's Maven and not reachable here:
// the members IAPimp calls. Nothing is ever paid: a billing flow ends cancelled.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
