/* Stand-in for the watch SDK (com.hihonor.mcs.fitness.wear), which no registry serves: only what the app calls. */
package com.hihonor.mcs.fitness.wear.api.p2p;

import com.hihonor.mcs.fitness.wear.api.device.Device;
import com.hihonor.mcs.fitness.wear.api.device.DeviceClient;
import com.hihonor.mcs.fitness.wear.task.Task;

public class P2pClient {
    public Task<Integer> getAppVersion(Device device, String pkgName) {
        return Task.of(device.appVersion);
    }

    /** Each watch here runs one reader, so the peer's name and fingerprint select nothing. */
    public void setPeerPkgName(String pkgName) {
    }

    public void setPeerFingerPrint(String fingerPrint) {
    }

    public Task<Void> ping(Device device, PingCallback callback) {
        Task.post(() -> callback.onPingResult(device.pingCode));
        return Task.of(null);
    }

    public Task<Void> registerReceiver(Device device, Receiver receiver) {
        device.receiver = receiver;
        return Task.of(null);
    }

    public Task<Void> unregisterReceiver(Receiver receiver) {
        for (Device device : DeviceClient.BONDED) {
            if (device.receiver == receiver) device.receiver = null;
        }
        return Task.of(null);
    }

    /** The watch gets the message, then the phone hears 207 (received) when the reader is reachable. */
    public Task<Void> send(Device device, Message message, SendCallback callback) {
        boolean reachable = device.isConnected() && device.pingCode == 202;
        Task.post(() -> {
            if (reachable && device.onMessage != null) device.onMessage.onMessage(device, message);
            callback.onSendResult(reachable ? 207 : 206);
        });
        return Task.of(null);
    }
}
