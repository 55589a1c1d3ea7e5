package app.compat;

/**
 * The Android SDK level this runs on, read once by reflection; null where there is no
 * android.os.Build (a plain JVM).
 */
public final class SdkVersion {
    public static final Integer value = read();

    private static Integer read() {
        try {
            Object level = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return level instanceof Integer ? (Integer) level : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
