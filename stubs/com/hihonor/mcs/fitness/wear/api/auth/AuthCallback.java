/* Stand-in for the watch SDK (com.hihonor.mcs.fitness.wear), which no registry serves: only what the app calls. */
package com.hihonor.mcs.fitness.wear.api.auth;

public interface AuthCallback {
    void onOk(Permission[] permissions);

    void onCancel();
}
