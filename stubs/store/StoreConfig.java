// Stand-in for the limits of Firebase's event transport store.
package store;

/**
 * Firebase's config also sets lock-timeout and event-age limits.
 */
public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(10485760L, 200, 81920);

    public final long maxStorageSizeBytes;
    public final int maxBatchSize;
    public final int maxBlobSize;

    public StoreConfig(long maxStorageSizeBytes, int maxBatchSize, int maxBlobSize) {
        this.maxStorageSizeBytes = maxStorageSizeBytes;
        this.maxBatchSize = maxBatchSize;
        this.maxBlobSize = maxBlobSize;
    }
}
