// Stand-in for the ad SDK's internal video playback settings. Ads never load, so nothing here is reached while the app runs; it holds only the members the code names.
package compat;

public class PlaybackSettings {
    public boolean enabled;
    public float scale;
}
