/* Stand-in for the watch SDK (com.hihonor.mcs.fitness.wear), which no registry serves: only what the app calls. */
package com.hihonor.mcs.fitness.wear.api.p2p;

public interface Receiver {
    void onReceiveMessage(Message message);
}
