/*
 * Keeps work whose required network type is 4 blocked until the network is connected and not
 * roaming. Before API 24 only the connected flag is checked.
 */
package constraints;

import trackers.ConstraintTracker;

import app.worker.WorkEntry;

import workconstraints.NetworkState;

import android.os.Build;

import logging.Logger2;

public final class NotRoamingNetworkController extends ConstraintController {
    public static final String TAG = Logger2.createTag("NetworkNotRoamingCtrlr");

    public NotRoamingNetworkController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkEntry workSpec) {
        return workSpec.constraints.requiredNetworkType == 4;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkState networkState = (NetworkState) value;
        if (Build.VERSION.SDK_INT < 24) {
            Logger2.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.", new Throwable[0]);
            return !networkState.connected;
        }
        // Example: connected while roaming returns true, so matched work stays blocked; connected
        // and not roaming returns false.
        return (networkState.connected && networkState.notRoaming) ? false : true;
    }
}
