// Stand-in for the ad SDK's bundled splitter iterator: the parts of a string between separators.
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.List;

public class St implements Iterator {
    private final Iterator parts;

    public St(List parts) {
        this.parts = parts.iterator();
    }

    @Override
    public boolean hasNext() {
        return parts.hasNext();
    }

    @Override
    public Object next() {
        return parts.next();
    }
}
