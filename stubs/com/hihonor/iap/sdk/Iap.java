/* Stand-in for the purchase SDK (com.hihonor.iap), which no registry serves: it answers unpaid. */
package com.hihonor.iap.sdk;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity, String appId, String cpId) {
        return new IapClient();
    }
}
