/*
 * Runnable with an empty run, scheduled when a consent transition needs no file work.
 */
package app.wipe

class NoOpRunnable : Runnable {
    override fun run() {}
}
