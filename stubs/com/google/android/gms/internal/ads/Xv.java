// Stand-in for the ad SDK's bundled media player: a parsed subtitle (event times and the cues at a time). The app's own players
// don't use it; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface Xv {
    // Number of event times
    int a();

    // The event time at an index, in microseconds
    long w(int index);

    // The cues shown at a time
    List x(long timeUs);
}
