/* Stand-in for the purchase SDK (com.hihonor.iap), which no registry serves: it answers unpaid. */
package com.hihonor.iap.sdk.bean;

public class OwnedPurchasesReq {
    private int productType;

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
