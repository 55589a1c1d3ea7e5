// Stand-in for the ad SDK's internal adapter to platform APIs from SDK level 24. Ads never load,
// so nothing here is reached while the app runs.
package compat;

public class PlatformCompatApi24 extends PlatformCompat {
}
