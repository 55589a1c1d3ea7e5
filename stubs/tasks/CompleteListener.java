// Stand-in for the Play services Tasks completion listener.
package tasks;

public interface CompleteListener {
    void onComplete(Task task);
}
