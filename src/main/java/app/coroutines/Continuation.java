package app.coroutines;

// Resumed with a result; carries the context it runs in.
public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
