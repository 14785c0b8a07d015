/* Stand-in for the watch SDK (com.hihonor.mcs.fitness.wear), which no registry serves: only what the app calls. */
package com.hihonor.mcs.fitness.wear.task;

public interface OnFailureListener {
    void onFailure(Exception e);
}
