// Stand-in for the ad SDK's internal service factory, one role per kind. Ads never load, so nothing here is reached while the app runs; it holds only the members the code names.
package services;

public class ServiceFactory {
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }
}
