// Stand-in for the ad SDK's bundled media player: a span marking text to drop from a cue. The app's own players
// don't use it; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class o2_2 {
}
