// Stand-in for Play Billing's purchase-flow parameters.
package com.android.billingclient.api;

public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Ignores the SKU, unlike Play Billing, whose builder keeps it for the flow.
         */
        public Builder setSku(String sku) {
            return this;
        }

        public Builder setType(String skuType) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
