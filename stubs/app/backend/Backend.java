// Stand-in for the analytics transport's delivery backend.
package app.backend;

public interface Backend {
}
