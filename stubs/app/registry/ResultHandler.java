// Stand-in for AndroidX ActivityResultCallback: receives the result of a launched request.
package app.registry;

public interface ResultHandler {
    void handle(Object result);
}
