package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Closes an executor for text/ResourceHelper.closeQuietly: stops taking tasks and waits for
 * the running ones; an interrupted wait stops them at once and keeps the interrupt flag.
 */
public final class ExecutorHelper {

    private ExecutorHelper() {
    }

    public static void shutdown(final ExecutorService executor) {
        executor.shutdown();
        try {
            while (!executor.awaitTermination(1L, TimeUnit.DAYS)) {
                // keep waiting until the running tasks end
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
