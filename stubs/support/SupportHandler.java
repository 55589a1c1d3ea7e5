// Stand-in for the ad SDK's internal support handler, one role per kind. Ads never load, so nothing here is reached while the app runs; it holds only the members the code names.
package support;

public class SupportHandler {
    public final int kind;

    public SupportHandler(int kind) {
        this.kind = kind;
    }
}
