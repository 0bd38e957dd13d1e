/*
 * Adapts a user profile service and a services repository to the profile interactor. Email reads
 * and writes pass straight to the profile service. Fetching the profile confirms the stored email
 * and binds a successful result into the repository. Account and service views are derived from
 * the repository's selected-services flow.
 */
package app.peltaria

import app.services.ServicesRepository
import app.services.UserProfileService
import app.ui.model.DashboardItem
import app.events.FlowTransformDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import app.crypto.result.Result
import obvinor.ObviNorData
import com.qualeto.android.domain.entity.services.Service.ObviNor
import org.koin.core.component.KoinComponent

internal class PeltariaAccountGateway(
    private val profileService: UserProfileService,
    private val serviceRepository: ServicesRepository
) : ProfileInteractor, KoinComponent {

    override suspend fun fetchProfile(): Result<ObviNorData> {
        // A null stored email is sent as an empty string, since orEmpty turns null into "".
        val result = profileService.confirmEmail(profileService.getEmail().orEmpty())
        if (result is Result.Success) {
            val data = result.data
            // Only a success is bound into the repository; a failure is returned untouched.
            serviceRepository.bindServiceItem(data)
        }
        return result
    }

    override fun setEmail(email: String) {
        profileService.setEmail(email)
    }

    override fun getEmail(): String? = profileService.getEmail()

    /**
     * Each emitted list is flattened into one ServiceItem per service, so a list of three services
     * emits three items.
     */
    override fun getAccounts(): FlowTransformDispatcher =
        FlowTransformDispatcher(serviceRepository.observeSelectedServices().transform { list -> list.forEach { emit(DashboardItem.ServiceItem(it)) } }, 2)

    override fun observeServices(): Flow<List<ObviNor>> =
        serviceRepository.observeSelectedServices().map { it.filterIsInstance<ObviNor>() }

    /**
     * Reads the replay cache as a non-suspending property, so this never waits for the flow to
     * emit.
     */
    override fun getService(): ObviNor? {
        // Reads the first entry as a list of services. Returns null when there is no entry or none
        // of its items is a ObviNor.
        val items = serviceRepository.observeSelectedServices().replayCache.firstOrNull()
        return items?.filterIsInstance<ObviNor>()?.firstOrNull()
    }
}
