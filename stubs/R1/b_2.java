// Stand-in for Google's data-transport runtime (behind Firebase analytics): the default scheduler.
// Analytics keeps nothing; it holds only the members the code names.
package R1;

import java.util.concurrent.Executor;

public class b_2 {
    public final Executor executor;
    public final N1.f_2 backendRegistry;
    public final S1.d_2 workScheduler;
    public final T1.d_2 eventStore;
    public final U1.c_2 guard;

    public b_2(Executor executor, N1.f_2 backendRegistry, S1.d_2 workScheduler, T1.d_2 eventStore, U1.c_2 guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
