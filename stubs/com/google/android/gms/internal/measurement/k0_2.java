// Stand-in for the analytics SDK's task that switches analytics collection on or off.
package com.google.android.gms.internal.measurement;

public final class k0_2 implements Runnable {
    public final f0_2 client;
    public final Boolean enabled;

    public k0_2(f0_2 client, Boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        this.client.collectionEnabled = this.enabled;
    }
}
