/*
 * Hands out one ReentrantLock per name, shared through the companion map by every NamedLock with
 * that name, plus an optional PaymentConfirmationViewState whose path is the name with ".lck"
 * added, e.g. "db.lck".
 */
package app.locks

import app.factory.PaymentConfirmationViewState
import java.util.concurrent.locks.ReentrantLock

class NamedLock(name: String, withFileLock: Boolean) {

    val threadLock: ReentrantLock
    val fileLock: PaymentConfirmationViewState?

    init {
        // The guard serializes getOrPut, so two threads creating the same name get one lock.
        synchronized(guard) {
            threadLock = locks.getOrPut(name) { ReentrantLock() }
        }
        fileLock = if (withFileLock) PaymentConfirmationViewState().apply { path = "$name.lck" } else null
    }

    companion object {

        val locks = mutableMapOf<String, ReentrantLock>()
        val guard = Guard()
    }

    class Guard
}
