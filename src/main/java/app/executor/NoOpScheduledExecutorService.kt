/*
 * Implements ScheduledExecutorService with methods that do nothing. Every schedule, submit,
 * invokeAll and invokeAny call returns null without running its task, and execute and shutdown
 * ignore their input. isShutdown, isTerminated and awaitTermination all answer false. Callers must
 * therefore accept null futures, null lists and null results. close hands the instance to
 * ShutdownHelper.shutdownExecutor.
 */
package app.executor

import app.refresh.ShutdownHelper
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

@Suppress("EmptyFunctionBlock")
class NoOpScheduledExecutorService : ScheduledExecutorService, AutoCloseable {
    override fun schedule(command: Runnable?, delay: Long, unit: TimeUnit?): ScheduledFuture<*>? {
        return null
    }

    override fun <V : Any?> schedule(callable: Callable<V>?, delay: Long, unit: TimeUnit?): ScheduledFuture<V>? {
        return null
    }

    override fun scheduleAtFixedRate(command: Runnable?, initialDelay: Long, period: Long, unit: TimeUnit?): ScheduledFuture<*>? {
        return null
    }

    override fun scheduleWithFixedDelay(command: Runnable?, initialDelay: Long, delay: Long, unit: TimeUnit?): ScheduledFuture<*>? {
        return null
    }

    override fun shutdown() {
        // no op
    }

    override fun shutdownNow(): MutableList<Runnable>? {
        // Returns null rather than an empty list of pending tasks, since none are ever queued.
        return null
    }

    override fun isShutdown(): Boolean {
        // No state is kept, so this stays false even after shutdown() has been called.
        return false
    }

    override fun isTerminated(): Boolean {
        return false
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit?): Boolean {
        // Returns false at once without waiting for the given timeout.
        return false
    }

    override fun <T : Any?> submit(task: Callable<T>?): Future<T>? {
        return null
    }

    override fun <T : Any?> submit(task: Runnable?, result: T): Future<T>? {
        return null
    }

    override fun submit(task: Runnable?): Future<*>? {
        return null
    }

    override fun <T : Any?> invokeAll(tasks: MutableCollection<out Callable<T>>?): MutableList<Future<T>>? {
        return null
    }

    override fun <T : Any?> invokeAll(tasks: MutableCollection<out Callable<T>>?, timeout: Long, unit: TimeUnit?): MutableList<Future<T>>? {
        return null
    }

    override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>?): T? {
        // Returns null for any collection, including an empty one, without calling a single task.
        return null
    }

    override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>?, timeout: Long, unit: TimeUnit?): T? {
        return null
    }

    /**
     * The command is dropped and never runs.
     */
    override fun execute(command: Runnable?) {
        // no op
    }

    override fun close() {
        ShutdownHelper.shutdownExecutor(this)
    }
}
