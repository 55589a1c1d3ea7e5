/*
 * Two fold operations share this class and are chosen by id. Id 0 joins element strings into a
 * readable list, and any other id merges an element into an accumulated context. The two static
 * instances carry ids 0 and 1 and are built with arity 2.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FoldOperation extends Lambda implements Function2 {
    public static final FoldOperation plusFolder;
    public static final FoldOperation toStringFolder;
    public final int id;

    static {
        toStringFolder = new FoldOperation(2, 0);
        plusFolder = new FoldOperation(2, 1);
    }

    public FoldOperation(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public final Object invoke(Object accumulator, Object item) {
        switch (this.id) {
            case 0:
                String acc = (String) accumulator;
                Element element = (Element) item;
                Intrinsics.checkNotNullParameter(acc, "acc");
                // The first element stands alone and later ones follow a comma: "" then A gives
                // "A", then B gives "A, B".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            default:
                // Adds the element to the context, keeping the interceptor last.
                CoroutineContext accContext = (CoroutineContext) accumulator;
                Element newElement = (Element) item;
                Intrinsics.checkNotNullParameter(accContext, "acc");
                // Removing the new element's key first lets it replace any element that has the
                // same key.
                CoroutineContext minusKey = accContext.minusKey(newElement.getKey());
                CoroutineContext coroutineContext = EmptyContext.INSTANCE;
                if (minusKey == coroutineContext) {
                    // When nothing else remains, the element alone is the result.
                    return newElement;
                }
                Key key = ContinuationInterceptorKey.INSTANCE;
                ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) minusKey.get(key);
                if (continuationInterceptor == null) {
                    return new CombinedContext(newElement, minusKey);
                }
                // The interceptor is pulled out and rewrapped as the first argument, around the
                // new element and whatever else remains.
                CoroutineContext withoutInterceptor = minusKey.minusKey(key);
                return withoutInterceptor == coroutineContext ? new CombinedContext(continuationInterceptor, newElement) : new CombinedContext(continuationInterceptor, new CombinedContext(newElement, withoutInterceptor));
        }
    }
}
