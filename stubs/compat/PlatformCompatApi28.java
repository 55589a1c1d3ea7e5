// Stand-in for the ad SDK's internal adapter to platform APIs from SDK level 28. Ads never load,
// so nothing here is reached while the app runs.
package compat;

public class PlatformCompatApi28 extends PlatformCompatApi26 {
}
