// Stand-in for the ad SDK's internal storage counter. Ads never load, so nothing here is reached while the app runs; it holds only the members the code names.
package services;

public class StorageHelper {
    public final int kind;
    public long counter;

    public StorageHelper(int kind, boolean unused) {
        this.kind = kind;
    }
}
