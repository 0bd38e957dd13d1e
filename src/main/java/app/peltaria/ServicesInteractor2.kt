/*
 * Keeps services in a repository and passes accounting data to an accounting interactor. Loading
 * the full list saves it back to the repository, then forwards the accounting service's data and
 * application form. Saving one service rewrites the cached list, and reloading by type forwards
 * that type's accounting data. Both exposed flows come straight from the repository.
 */
package app.peltaria

import app.crypto.result.Result
import app.services.ServicesRepository
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.Services
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import kotlinx.coroutines.flow.SharedFlow

class ServicesInteractor2 internal constructor(
    private val accountingInteractor: AccountingInteractor,
    private val servicesRepository: ServicesRepository,
) : ServicesInteractor {

    override val status: SharedFlow<Services.Status> = servicesRepository.observeServices()

    override val servicesFlow: SharedFlow<List<Service>> = servicesRepository.observeSelectedServices()

    override suspend fun getServices(): Result<Services> {
        val result = servicesRepository.loadServices()
        // Non-success results are returned unchanged, so nothing is saved or forwarded.
        if (result !is Result.Success) {
            return result
        }

        val services = result.data
        updateServices(services)

        val accountingService = services.primaryServices.filterIsInstance<Service.AccountingService>().firstOrNull()
        // With no accounting service or no service data, only the list has been saved when the
        // result returns.
        val serviceData = accountingService?.serviceData ?: return result

        accountingInteractor.saveServiceData(serviceData)
        // A missing form is replaced by a default ApplicationForm, so a form is saved whenever
        // service data exists.
        accountingInteractor.saveApplicationForm(serviceData.applicationForm ?: ApplicationForm())

        return result
    }

    override suspend fun updateServices(services: Services) {
        servicesRepository.saveServices(services)
    }

    override suspend fun saveService(service: Service) {
        // The cached list is updated in place before it is stored again
        servicesRepository.observeSelectedServices().replayCache.firstOrNull()?.toMutableList()?.let { services ->
            val index = services.indexOfFirst { it.type == service.type }
            // If no cached service has the same type, the list is stored again unchanged, since
            // nothing is appended.
            if (index >= 0) {
                services[index] = service
            }
            servicesRepository.updateServices(services)
        }

        // Accounting data is forwarded even when the replay cache held no list to update.
        if (service is Service.AccountingService) {
            service.serviceData?.let { accountingInteractor.saveServiceData(it) }
        }
    }

    override suspend fun loadServicesOfType(serviceType: Service.Type): Result<Service> {
        val result = servicesRepository.loadServicesByType(serviceType)
        // A reloaded bookkeeping service's data goes to its page too, as with the whole list.
        ((result as? Result.Success)?.data as? Service.AccountingService)?.serviceData?.let { accountingInteractor.saveServiceData(it) }
        return result
    }
}
