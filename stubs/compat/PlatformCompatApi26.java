// Stand-in for the ad SDK's internal adapter to platform APIs from SDK level 26. Ads never load,
// so nothing here is reached while the app runs.
package compat;

public class PlatformCompatApi26 extends PlatformCompatApi24 {
}
