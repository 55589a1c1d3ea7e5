// Stand-in for the ad SDK's internal error reporter. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class Vm {
    public static void z(int code, Throwable error, String where) {
    }

    // Maps a future's value through fn on the executor; without the SDK it is the future itself
    @SuppressWarnings("unchecked")
    public static <T> T V(Object future, Object fn, Object executor) {
        return (T) future;
    }

    public void h(String where, Throwable error) {
    }

    public void g(String where, Throwable error) {
    }
}
