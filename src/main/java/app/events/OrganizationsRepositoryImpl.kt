/*
 * Fetches the client's organizations from the network, caches them with their bank accounts and
 * blocking rules in the local database, and publishes the outcome to the session and service
 * holders. fetchCompanies is the only method here that writes the cache. The organization,
 * individual and personal lookups read cached rows only, so they return null until a successful
 * fetch has stored data.
 */
package app.events

import app.api.ClientApi
import app.di.ServiceHolder
import app.exchange.controls.AdditionalAccountsInteractor
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import app.organization.Companies
import app.organization.Organization as Organization2
import app.organization.OrganizationsRepository
import app.session.SessionHolder
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.data.network.response.company.Organization
import com.qualeto.android.data.network.response.company.OrganizationType
import com.qualeto.android.domain.entity.organization.OrganizationType as DomainOrganizationType
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import transform.Transformer

class OrganizationsRepositoryImpl(
    private val remoteDataSource: ClientApi,
    val database: HiceDatabase,
    private val companiesStore: ServiceHolder,
    val resultStore: SessionHolder,
    errorAdapter: JsonAdapter<Error>,
) : ErrorMapper(errorAdapter),
    OrganizationsRepository, KoinComponent {

    /**
     * Read-only state view of the session flow that fetchCompanies emits into.
     */
    val resultFlow = resultStore.sessionFlow.asStateFlow()

    override suspend fun fetchCompanies(): Result<Companies> {
        val result: Result<Companies> = try {
            val response = remoteDataSource.getClientCompanies()

            val data = response.body()

            // Only a successful response with a non-null body is cached, and caching happens
            // before the account summary is published.
            if (response.isSuccessful) data?.let { companies ->
                insert(companies.companies)
                // The summary comes from the first INDIVIDUAL organization. If there is none, or
                // it lacks details or a summary, nothing is emitted.
                val summary = companies.companies
                    .find { it.type == OrganizationType.INDIVIDUAL }
                    ?.details
                    ?.accountsSummary

                summary?.let {
                    // The interactor is looked up from Koin at call time instead of being injected
                    // through the constructor.
                    get<AdditionalAccountsInteractor>()
                        .emitAccount(summary.transform())
                }
            }
            if (response.isSuccessful) {
                val body: Any? = response.body()
                // Transformable bodies are mapped; raw bodies are only usable for stream targets
                val converted: Any? = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> {
                        val target: KClass<*> = Companies::class
                        when (target) {
                            InputStream::class -> body.byteStream()
                            Pair::class -> Pair(body.byteStream(), response.headers().toMap())
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
                Result.Success2(converted as Companies)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            // Exceptions become a failure result instead of propagating, so the emission below
            // still runs.
            classifyException(e)
        }
        // Each completed call emits once. On success it emits the companies list, otherwise the
        // unchanged failure.
        resultStore.sessionFlow.emit(
            if (result is Result.Success2) Result.Success2(result.data.companies) else result
        )
        // Payment forms are published only on success.
        if (result is Result.Success2) {
            companiesStore.service.emit(result.data.paymentForms)
        }
        return result
    }

    override suspend fun organization(type: DomainOrganizationType?): Organization2? {
        // Maps the domain enum to the network enum by constant name. A null type yields null, and
        // first throws NoSuchElementException if no constant shares the name.
        val organizationType = type?.let { domainType ->
            OrganizationType.values().first { it.name == domainType.name }
        }
        return organizationType?.let { database.getOrganizationDao().getByType(it) }?.transform()
    }

    override suspend fun individual(): Organization2? {
        return database.getOrganizationDao().getByType(OrganizationType.INDIVIDUAL)?.transform()
    }

    override suspend fun personal(): Organization2? {
        return database.getOrganizationDao().getByType(OrganizationType.PERSONAL)?.transform()
    }

    suspend fun insert(list: List<Organization>?) {
        // A null list leaves the database untouched. An empty list still clears accounts and
        // blocking rules.
        list ?: return

        database.getOrganizationDao().insertAll(list)
        // Accounts and rules are wiped and rewritten, so they reflect only the latest fetch.
        database.getBankAccountDao().clearAccounts()
        database.getBlockingRuleDao().deleteAllBlockingRules()

        // Organizations without details or accounts contribute nothing.
        val accounts = list.mapNotNull { it.details?.accounts }.flatten()

        database.getBankAccountDao().saveAccounts(ArrayList(accounts))

        // Each rule is stamped with its owning account's type and number before the rules are
        // inserted.
        accounts.forEach { n ->
            n.blockingRules?.forEach {
                it.accType = n.accType
                it.accNumber = n.accNumber
            }
        }
        database.getBlockingRuleDao().insertBlockingRules(ArrayList(accounts.mapNotNull { it.blockingRules }.flatten()))
    }
}
