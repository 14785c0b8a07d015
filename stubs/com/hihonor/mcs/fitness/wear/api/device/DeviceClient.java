/* Stand-in for the watch SDK (com.hihonor.mcs.fitness.wear), which no registry serves: only what the app calls. */
package com.hihonor.mcs.fitness.wear.api.device;

import com.hihonor.mcs.fitness.wear.task.Task;

import java.util.ArrayList;
import java.util.List;

public class DeviceClient {
    /** The watches bonded to this phone: none until a test adds one. */
    public static final List<Device> BONDED = new ArrayList<>();

    public Task<List<Device>> getBondedDevices() {
        return Task.of(new ArrayList<>(BONDED));
    }
}
