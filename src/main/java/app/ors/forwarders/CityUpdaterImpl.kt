/*
 * Copies sessionStore's current value with the draft's city name, city id and meeting type, and
 * hands the copy to createOrder.
 */
package app.ors.forwarders

import app.remote.BankApi
import com.qualeto.android.domain.entity.ors.MeetingDraft

class CityUpdaterImpl(private val repository: BankApi) : CityUpdater {
    override suspend fun updateCity(city: MeetingDraft) {
        repository.createOrder(repository.sessionStore.value.copy(cityName = city.cityName, cityId = city.cityId, meetingType = city.meetingType))
    }
}
