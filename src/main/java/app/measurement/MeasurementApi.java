/*
 * Wraps the platform MeasurementManager so that its callback-style calls can be awaited from
 * coroutines. getApiStatus, registerSource and registerTrigger each build a cancellable
 * continuation over the caller's intercepted continuation. Each then passes the manager a
 * ContinuationReceiver bound to that continuation, along with a DirectExecutor in mode 0, and
 * reads the continuation's result. The manager is fetched once from the system service in the
 * constructor and is shared by every call.
 */
package app.measurement;

import app.outcome.ContinuationReceiver;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.jvm.internal.Intrinsics;
import app.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.jobs.CancellableContinuation;
import app.platform.AppHelpers;
import app.result.UnitMarker;

public final class MeasurementApi {
    public final MeasurementManager manager;

    public MeasurementApi(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The Kotlin null check throws at once if the device offers no measurement service, so
        // manager is never null after construction.
        Object systemService = context.getSystemService(MeasurementManager.class);
        Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…:class.java\n            )");
        this.manager = (MeasurementManager) systemService;
    }

    public Object deleteRegistrations(DeletionRequest deletionRequest, Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(AppHelpers.getIntercepted(continuation));
        cancellableContinuation.initCancellability();
        MeasurementRequests.deletion();
        throw null;
    }

    public Object getApiStatus(Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(AppHelpers.getIntercepted(continuation));
        cancellableContinuation.initCancellability();
        // Mode 0 runs the receiver on whatever thread the manager reports back on, with no extra
        // hop; the status value comes back through the continuation's result.
        this.manager.getMeasurementApiStatus(new DirectExecutor(0), new ContinuationReceiver(cancellableContinuation));
        return cancellableContinuation.getResult();
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(AppHelpers.getIntercepted(continuation));
        cancellableContinuation.initCancellability();
        this.manager.registerSource(uri, inputEvent, new DirectExecutor(0), new ContinuationReceiver(cancellableContinuation));
        // getResult gives the suspended marker while the manager has not answered yet. That marker
        // must go straight back so the caller suspends. Only a call that has already completed is
        // reduced to the unit value, and the receiver's own result is dropped.
        Object result = cancellableContinuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitMarker.UNIT;
    }

    public Object registerTrigger(Uri uri, Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(AppHelpers.getIntercepted(continuation));
        cancellableContinuation.initCancellability();
        this.manager.registerTrigger(uri, new DirectExecutor(0), new ContinuationReceiver(cancellableContinuation));
        // Handles suspend-or-unit the same way as registerSource, here for a trigger URL with no
        // input event.
        Object result = cancellableContinuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitMarker.UNIT;
    }

    public Object registerWebSource(WebSourceRequest webSourceRequest, Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(AppHelpers.getIntercepted(continuation));
        cancellableContinuation.initCancellability();
        MeasurementRequests.webSource();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerRequest webTriggerRequest, Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(AppHelpers.getIntercepted(continuation));
        cancellableContinuation.initCancellability();
        MeasurementRequests.webTrigger();
        throw null;
    }
}
