/* Stand-in for the watch SDK (com.hihonor.mcs.fitness.wear), which no registry serves: only what the app calls. */
package com.hihonor.mcs.fitness.wear.api.auth;

import com.hihonor.mcs.fitness.wear.task.Task;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/** Permissions start ungranted; a request grants what it asks for. */
public class AuthClient {
    private static final Set<Permission> GRANTED = EnumSet.noneOf(Permission.class);

    public Task<Boolean> checkPermission(Permission permission) {
        return Task.of(GRANTED.contains(permission));
    }

    public Task<Void> requestPermissions(AuthCallback callback, Permission... permissions) {
        GRANTED.addAll(Arrays.asList(permissions));
        // Grants at once and never calls onCancel; the SDK's user may cancel.
        Task.post(() -> callback.onOk(permissions));
        return Task.of(null);
    }
}
