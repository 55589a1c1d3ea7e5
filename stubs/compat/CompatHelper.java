// Stand-in for the ad SDK's internal compatibility helper. Ads never load, so nothing here is reached while the app runs; it holds only the members the code names.
package compat;

public class CompatHelper {
}
