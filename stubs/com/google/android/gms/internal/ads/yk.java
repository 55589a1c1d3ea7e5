// Stand-in for two ad SDK internals that share one class: the bundled string splitter (made by V)
// and a pending image load (kind 13). Ads never load, so the image load never completes.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class yk {
    public final Object source;
    public final int kind;
    // the splitter's strategy (a Tt)
    public Object t;

    public yk(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    // A splitter that cuts at the matcher's separator
    public static yk V(Ht matcher) {
        yk splitter = new yk(matcher, 0);
        splitter.t = new Tt(matcher);
        return splitter;
    }

    // The parts of text as a list
    public List Z(String text) {
        St parts = (St) ((Tt) t).b(this, text);
        ArrayList list = new ArrayList();
        while (parts.hasNext()) {
            list.add(parts.next());
        }
        return list;
    }

    // Hands the loaded ad to the image load
    public void w(Object ad) {
    }

    // Cancels the image load
    public void a() {
    }
}
