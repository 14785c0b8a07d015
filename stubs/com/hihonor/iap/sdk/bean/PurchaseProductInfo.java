/* Stand-in for the purchase SDK (com.hihonor.iap), which no registry serves: it answers unpaid. */
package com.hihonor.iap.sdk.bean;

public class PurchaseProductInfo {
    private int purchaseState;

    public int getPurchaseState() {
        return purchaseState;
    }
}
