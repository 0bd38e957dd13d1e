/*
 * Copies sessionStore's value with the comment set to value, then calls createOrder.
 */
package app.ors.forwarders

import app.remote.BankApi

class NoteUpdaterImpl(private val repository: BankApi) : NoteUpdater {
    override suspend fun updateNote(value: String) {
        repository.createOrder(repository.sessionStore.value.copy(comment = value))
    }
}
