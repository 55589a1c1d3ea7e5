// Stand-in for AndroidX's observer (named h_2 by the app) that ties a back-press dispatcher to an
// activity's lifecycle.
package androidx.activity;

public final class h_2 {
    public final C_2 dispatcher;
    public final n_2 activity;

    public h_2(C_2 dispatcher, n_2 activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }
}
