// Stand-in for the ad SDK's internal banner ad loader. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import android.view.ViewGroup;
import java.util.concurrent.Executor;

public class fq {
    public Object l;
    public Executor b;
    public Nh h;
    public Ko j;
    public Ar i;
    public ViewGroup f;
    public Fo d;
    public Object e;
}
