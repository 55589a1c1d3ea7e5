// Stand-in for the ad SDK's bundled splitter strategy: cuts a string at every separator.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class Tt {
    public final Ht matcher;

    public Tt(Ht matcher) {
        this.matcher = matcher;
    }

    // The parts of text, in order, as an iterator
    public Object b(yk splitter, String text) {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == matcher.separator) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return new St(parts);
    }
}
