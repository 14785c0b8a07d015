/* Stand-in for the purchase SDK (com.hihonor.iap), which no registry serves: it answers unpaid. */
package com.hihonor.iap.sdk;

import android.content.Intent;

import com.hihonor.iap.sdk.bean.OwnedPurchasesReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The environment is ready and nothing is owned: only a test adds a purchase record. */
public class IapClient {
    /** Owned purchases, each record's JSON with its signature: empty unless a test adds one. */
    public static final Map<String, String> OWNED = new LinkedHashMap<>();

    /**
     * Never fails here, unlike the SDK's check.
     */
    public Task<Void> checkEnvReady() {
        return Task.of(null);
    }

    /**
     * Ignores the request in this stub, returning every record whatever its product type; the SDK
     * returns only records of the type asked.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchaseRecord(OwnedPurchasesReq req) {
        return Task.of(new OwnedPurchasesResult(new ArrayList<>(OWNED.keySet()), new ArrayList<>(OWNED.values())));
    }

    /** The order intent names the cashier, which isn't here: its answer comes back as the activity's result. */
    public Task<ProductOrderIntentResult> createProductOrderIntent(ProductOrderIntentReq req) {
        return Task.of(new ProductOrderIntentResult(new Intent("com.hihonor.iap.action.CASHIER")));
    }

    public static class OwnedPurchasesResult {
        private final List<String> mPurchases;
        private final List<String> mSigs;

        OwnedPurchasesResult(List<String> purchases, List<String> sigs) {
            mPurchases = purchases;
            mSigs = sigs;
        }

        public List<String> getPurchaseList() {
            return mPurchases;
        }

        public List<String> getSigList() {
            return mSigs;
        }

        public String getSigAlgorithm() {
            return "RSA_V2";
        }
    }

    public static class ProductOrderIntentResult {
        private final Intent mIntent;

        ProductOrderIntentResult(Intent intent) {
            mIntent = intent;
        }

        public Intent getIntent() {
            return mIntent;
        }
    }
}
