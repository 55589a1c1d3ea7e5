// Stand-in for the ad SDK's internal adapter to platform APIs by SDK level (this one for levels
// below 24). Ads never load, so nothing here is reached while the app runs.
package compat;

public class PlatformCompat {
}
