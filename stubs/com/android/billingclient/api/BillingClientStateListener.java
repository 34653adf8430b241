// Stand-in for the Play Billing Library 1.x, served only by Google's Maven and not reachable here:
// the members IAPimp calls. Nothing is ever paid: a billing flow ends cancelled.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int billingResponseCode);
    void onBillingServiceDisconnected();
}
