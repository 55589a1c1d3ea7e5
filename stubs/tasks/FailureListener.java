// Stand-in for the Play services Tasks failure listener.
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
