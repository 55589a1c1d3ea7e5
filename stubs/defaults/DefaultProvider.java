// Stand-in for the ad SDK's internal default values provider. Ads never load, so nothing here is reached while the app runs; it holds only the members the code names.
package defaults;

public class DefaultProvider {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
