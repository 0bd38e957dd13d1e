/*
 * Single-method callback handed the TaskImpl when it starts.
 */
package tasks;

public interface TaskStartListener<TResult>{

    void onStart(internal.TaskImpl<TResult> task);

}
