// Stand-in for the ad SDK's internal content resolver links. Ads never load, so nothing here is reached while the app runs; it holds only the members the code names.
package content;

public class ContentResolverHelper {
    public Object listener;
    public boolean initialized;
    public Object source;
    public Object callback;
    public Object target;
}
