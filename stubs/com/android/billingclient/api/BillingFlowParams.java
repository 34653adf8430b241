// Stand-in for the Play Billing Library 1.x, served only by Google's Maven and not reachable here:
// the members IAPimp calls. Nothing is ever paid: a billing flow ends cancelled.
package com.android.billingclient.api;

public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        // the flow ends unpaid whatever the product, so it isn't kept
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
