/*
 * Singleton that pairs a background ThreadPoolExecutor, sized from TaskExecutors constants, with
 * the callback executor that TaskExecutors provides.
 */
package tasks;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    public static final TaskExecutor instance = new TaskExecutor();

    public final ThreadPoolExecutor executor;
    public final internal.TaskExecutors.CallbackExecutor mainExecutor;

    public TaskExecutor(){
        final internal.TaskExecutors util = internal.TaskExecutors.instance;
        // With an unbounded queue, extra work waits in the queue rather than starting threads
        // beyond the core size.
        ThreadPoolExecutor pool =
                new ThreadPoolExecutor(
                        internal.TaskExecutors.coreSize, internal.TaskExecutors.maxSize,
                        1L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>());
        // Lets even core threads exit after one idle second, so an idle pool holds no threads.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
        mainExecutor = util.callbackExecutor;
    }

}
