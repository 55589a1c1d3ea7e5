/*
 * Fixed version value that prints as 1.8.22. Its ordering, equality and hash all use versionCode.
 * The constructor checks that each component 1, 8 and 22 lies in 0 to 255 before it sets
 * versionCode to the constant 67606.
 */
package app.result;

public final class KotlinVersion implements Comparable {
    public static final KotlinVersion CURRENT = new KotlinVersion();
    public final int versionCode;

    public KotlinVersion() {
        if (!new kotlin.ranges.IntRange(0, 255).contains(1) ||
                !new kotlin.ranges.IntRange(0, 255).contains(8) ||
                !new kotlin.ranges.IntRange(0, 255).contains(22)) {
            throw new IllegalArgumentException("Version components are out of range: 1.8.22".toString());
        }
        this.versionCode = 67606;
    }

    @Override
    public int compareTo(Object obj) {
        KotlinVersion kotlinVersion = (KotlinVersion) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kotlinVersion, "other");
        // Subtracts the codes, so a negative result means this version is lower. An argument that
        // is not a KotlinVersion fails at the cast above.
        return this.versionCode - kotlinVersion.versionCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        KotlinVersion kotlinVersion = obj instanceof KotlinVersion ? (KotlinVersion) obj : null;
        return kotlinVersion != null && this.versionCode == kotlinVersion.versionCode;
    }

    @Override
    public int hashCode() {
        return this.versionCode;
    }

    @Override
    public String toString() {
        return "1.8.22";
    }
}
