// Stand-in for an ad SDK internal: something that watches a view's layout. Ads never load, so the
// app never makes one; only the members the code names.
package com.google.android.gms.internal.ads;

import android.view.ViewTreeObserver;

public interface ef extends ViewTreeObserver.OnGlobalLayoutListener {
}
