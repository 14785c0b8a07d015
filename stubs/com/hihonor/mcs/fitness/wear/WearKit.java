/* Stand-in for the watch SDK (com.hihonor.mcs.fitness.wear), which no registry serves: only what the app calls. */
package com.hihonor.mcs.fitness.wear;

import android.content.Context;

import com.hihonor.mcs.fitness.wear.api.auth.AuthClient;
import com.hihonor.mcs.fitness.wear.api.connect.ServiceConnectionListener;
import com.hihonor.mcs.fitness.wear.api.connect.WearKitClient;
import com.hihonor.mcs.fitness.wear.api.device.DeviceClient;
import com.hihonor.mcs.fitness.wear.api.p2p.P2pClient;

public class WearKit {
    public static AuthClient getAuthClient(Context context) {
        return new AuthClient();
    }

    public static WearKitClient getWearKitClient(Context context, ServiceConnectionListener listener) {
        return new WearKitClient(listener);
    }

    public static DeviceClient getDeviceClient(Context context) {
        return new DeviceClient();
    }

    public static P2pClient getP2pClient(Context context) {
        return new P2pClient();
    }
}
