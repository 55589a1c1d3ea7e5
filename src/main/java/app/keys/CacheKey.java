/*
 * Bundles three values into an immutable key whose equality compares each of the three fields in
 * turn and whose hash is computed once in the constructor, so repeated map lookups don't rehash
 * the parts.
 */
package app.keys;

import common.Preconditions;

import com.google.android.gms.internal.ads.uF;

import java.util.Arrays;

import session.KeyComponent;

/**
 * Key made of three parts.
 * Uses structural equality and a precomputed hashCode.
 */
public final class CacheKey {
    public final uF primary;
    public final KeyComponent secondary;
    public final String label;
    public final int hash;

    public CacheKey(uF primary, KeyComponent secondary, String label) {
        this.primary = primary;
        this.secondary = secondary;
        this.label = label;
        // Arrays.hashCode combines the three element hashes in order, using 0 for a null element,
        // so two keys built from the same parts get the same hash.
        this.hash = Arrays.hashCode(new Object[]{primary, secondary, label});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        if (!Preconditions.equal(this.primary, cacheKey.primary) || !Preconditions.equal(this.secondary, cacheKey.secondary) || !Preconditions.equal(this.label, cacheKey.label)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
