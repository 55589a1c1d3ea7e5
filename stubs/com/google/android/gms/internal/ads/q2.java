// Stand-in for the ad SDK's bundled media player: a TTML subtitle node. The app's own players
// don't use it; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class q2 {
    // the node's region id
    public String h = "";

    // Adds the times at which this node's content changes
    public void g(TreeSet times, boolean includeChildren) {
    }

    // Adds the (region id, image id) pairs shown at a time
    public void h(long timeUs, String regionId, List images) {
    }

    // Adds the text of each region shown at a time
    public void j(long timeUs, boolean descendsPNode, String regionId, TreeMap regionOutputs) {
    }

    // Applies styles and regions to the text gathered by j
    public void i(long timeUs, Map styles, Map regions, String regionId, TreeMap regionOutputs) {
    }
}
