package app.async;

import app.internal.ContinuationLambda;

import J5.l_2;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final ExecutorService executorService;
    public final Object lock = new Object();
    public Task<?> lastTask;

    public SerialExecutor(ExecutorService executorService) {
        this.executorService = executorService;
        this.lastTask = l_2.e(null);
    }

    public final Task<Void> enqueue(final Runnable runnable) {
        Task<Void> next;
        synchronized (this.lock) {
            final ContinuationLambda continuation = new ContinuationLambda(2, runnable);
            next = this.lastTask.j(this.executorService, continuation);
            this.lastTask = next;
        }
        return next;
    }

    public final Task enqueueReport(final com.google.firebase.crashlytics.internal.common.l_2 report) {
        Task next;
        synchronized (this.lock) {
            final MultiCallback multiCallback = new MultiCallback(0, report);
            next = this.lastTask.j(this.executorService, multiCallback);
            this.lastTask = next;
        }
        return next;
    }

    @Override 
    public final void execute(final Runnable runnable) {
        this.executorService.execute(runnable);
    }
}
