/* Stand-in for the purchase SDK (com.hihonor.iap), which no registry serves: it answers unpaid. */
package com.hihonor.iap.sdk.utils;

import android.content.Intent;

import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;

public class IapUtil {
    /** The cashier's result intent carries its PurchaseResultInfo as JSON; null when it carries none. */
    public static PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent intent) {
        String json = intent.getStringExtra("purchase_result_info");
        return json == null ? null : JsonUtil.parse(json, PurchaseResultInfo.class);
    }
}
