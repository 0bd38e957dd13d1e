/*
 * Pairs the given executor service, kept as a plain Executor, with an ArrayMap created empty for
 * each instance; the class itself only holds them.
 */
package app.messaging;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class TaskDispatcher {
    public final Executor executor;
    public final androidx.collection.ArrayMap resultSlot = new androidx.collection.ArrayMap<>();

    public TaskDispatcher(ExecutorService executorService) {
        this.executor = executorService;
    }
}
