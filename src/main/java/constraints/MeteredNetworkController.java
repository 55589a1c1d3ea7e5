/*
 * Keeps work whose required network type is 5 blocked until the network is both connected and
 * metered. Before API 26 only the connected flag is checked.
 */
package constraints;

import trackers.ConstraintTracker;

import app.worker.WorkEntry;

import workconstraints.NetworkState;

import android.os.Build;

import logging.Logger2;

public final class MeteredNetworkController extends ConstraintController {
    public static final String TAG = Logger2.createTag("NetworkMeteredCtrlr");

    public MeteredNetworkController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkEntry workSpec) {
        return workSpec.constraints.requiredNetworkType == 5;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkState networkState = (NetworkState) value;
        if (Build.VERSION.SDK_INT < 26) {
            Logger2.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            return !networkState.connected;
        }
        // Example: connected but not metered returns true, so matched work stays blocked;
        // connected and metered returns false.
        return (networkState.connected && networkState.metered) ? false : true;
    }
}
