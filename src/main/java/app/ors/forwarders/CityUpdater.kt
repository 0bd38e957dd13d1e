package app.ors.forwarders

import com.qualeto.android.domain.entity.ors.MeetingDraft

/**
 * Puts the chosen meeting city into the current opening draft.
 */
interface CityUpdater {
    suspend fun updateCity(city: MeetingDraft)
}
