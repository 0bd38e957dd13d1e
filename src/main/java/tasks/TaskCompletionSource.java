/*
 * Completes a TaskImpl from outside at most once: whichever of setResult or setException runs
 * first under the task's lock records its value, wakes threads waiting on that lock and notifies
 * listeners.
 */
package tasks;

public final class TaskCompletionSource<TResult> {

    public final internal.TaskImpl<TResult> task = new internal.TaskImpl<TResult>();

    public final void setException(Exception icError) {
        internal.TaskImpl<TResult> task = this.task;
        synchronized (task.lock) {
            // The complete check turns any later call into a no-op; for example setException after
            // setResult leaves the result in place.
            if (!task.complete) {
                task.complete = true;
                task.exception = icError;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

    public final void setResult(TResult iResult) {
        internal.TaskImpl<TResult> task = this.task;
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.result = iResult;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

}
