package app.tasks;

/**
 * Takes the value a finished request produced.
 */
public interface TaskSuccessListener {
    void onSuccess(Object result);
}
