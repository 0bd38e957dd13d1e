package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Thread factory that creates daemon threads which all carry the same name. */
public final class DaemonThreadFactory implements ThreadFactory {

    public final String threadName;

    public DaemonThreadFactory(String name, AtomicInteger threadNum) {
        this.threadName = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        String threadName = this.threadName;
        Thread thread = new Thread(r, threadName);
        // Daemon threads do not keep the JVM alive, so their work can stop mid-task at exit.
        thread.setDaemon(true);
        return thread;
    }
}
