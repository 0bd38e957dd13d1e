package app.ors.forwarders

import booking.Slot

/**
 * Puts the chosen meeting slot into the current opening draft.
 */
interface DateUpdater {
    suspend fun updateDate(slot: Slot)
}
