package app.ors.forwarders

/**
 * Puts the meeting comment into the current opening draft.
 */
interface NoteUpdater {
    suspend fun updateNote(value: String)
}
