/* Stand-in for the watch SDK (com.hihonor.mcs.fitness.wear), which no registry serves: only what the app calls. */
package com.hihonor.mcs.fitness.wear.api.connect;

import com.hihonor.mcs.fitness.wear.task.Task;

public class WearKitClient {
    private final ServiceConnectionListener mListener;

    public WearKitClient(ServiceConnectionListener listener) {
        mListener = listener;
    }

    public Task<Void> registerServiceConnectionListener() {
        Task.post(mListener::onServiceConnect);
        return Task.of(null);
    }

    public Task<Void> unregisterServiceConnectionListener() {
        Task.post(mListener::onServiceDisconnect);
        return Task.of(null);
    }
}
