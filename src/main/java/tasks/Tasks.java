/*
 * Helpers to block on a Task from a background thread and to run a Callable on the shared pool as
 * a Task. await returns at once for a finished task; otherwise it registers one waiter as both
 * failure and completion listener, blocks on its latch, then reads the outcome. submit hands work
 * to TaskExecutor's pool and returns the backing task without waiting.
 */
package tasks;

import android.os.Looper;

import com.google.android.gms.measurement.internal.G1_2;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public final class Tasks {

    /**
     * Ожидает завершения или провала
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        // The main looper thread is refused because waiting on the latch would block it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }

        if (task.isComplete()) {
            if (task.isSuccessful()) {
                return task.getResult();
            }
            // Failure is wrapped, so callers always see ExecutionException with the task's
            // exception as its cause.
            throw new ExecutionException(task.getException());
        }

        internal.TaskAwait.TaskWaiter<TResult> waiter = new internal.TaskAwait.TaskWaiter<>();
        // This cast means await only works with TaskImpl instances; any other Task that is still
        // pending throws ClassCastException.
        internal.TaskImpl<TResult> impl = (internal.TaskImpl<TResult>) task;
        TaskExecutor taskExecutor = TaskExecutor.instance;
        internal.TaskExecutors.CallbackExecutor failureExecutor = taskExecutor.mainExecutor;
        // Both forwarders take the same waiter and deliver on the callback executor, not on this
        // thread.
        impl.addListener(new internal.FailureForwarder<>(failureExecutor, waiter));
        internal.TaskExecutors.CallbackExecutor completeExecutor = taskExecutor.mainExecutor;
        impl.addListener(new internal.CompleteForwarder<>(completeExecutor, waiter));
        // Blocks until the waiter's latch reaches zero; an interrupt while waiting throws
        // InterruptedException.
        waiter.latch.await();

        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }


    /**
     * Submits the callable to the background executor pool.
     */
    public static internal.TaskImpl submit(final Callable task) {
        ThreadPoolExecutor executor = TaskExecutor.instance.executor;
        final TaskCompletionSource completionSource = new TaskCompletionSource();
        try {
            // Only schedules the runnable; this method returns before the callable runs.
            executor.execute(new G1_2(5, completionSource, task, false));
        }
        catch (Exception ex) {
            // If the pool refuses the runnable, the task completes at once with that exception
            // instead of staying pending.
            completionSource.setException(ex);
        }
        return completionSource.task;
    }
}
