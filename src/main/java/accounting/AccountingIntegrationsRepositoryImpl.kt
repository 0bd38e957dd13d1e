/*
 * Each suspend method calls one IntegrationsApi endpoint and checks whether the raw HTTP response
 * succeeded. On success it wraps the converted body in Success, and otherwise it wraps the mapped
 * error in Failure. Exceptions thrown inside the try go to classifyException from the ErrorMapper
 * base. Before sending, domain integration codes and permission statuses are matched to their
 * network enums by name, and convertBody decides what a successful body becomes.
 */
package accounting

import app.api.IntegrationsApi
import app.crypto.result.Result
import app.crypto.result.Result.Failure
import app.crypto.result.Result.Success
import app.network.errors.ErrorMapper
import app.services.IntegrationService
import com.qualeto.android.data.network.body.integration.IntegrationSwitchBody
import com.qualeto.android.data.network.response.services.integration.IntegrationSettings
import com.qualeto.android.domain.entity.services.integration.IntegrationCode
import account.integration.AccountsAndIntegrations
import com.qualeto.android.domain.entity.services.integration.Settings
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import okhttp3.Headers
import okhttp3.ResponseBody
import transform.Transformer
import java.io.InputStream
import kotlin.reflect.KClass
import com.qualeto.android.data.network.response.services.integration.IntegrationCode as NetworkIntegrationCode

class AccountingIntegrationsRepositoryImpl(
    private val api: IntegrationsApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), IntegrationService {

    override suspend fun getIntegrations(): Result<AccountsAndIntegrations> {
        return try {
            // The cast to AccountsAndIntegrations fails if convertBody returns Unit, and that
            // failure is caught below and passed to classifyException.
            api.getIntegrations()
                .let { if (it.raw().isSuccessful) Success(it.body().convertBody(it.raw().headers, AccountsAndIntegrations::class) as AccountsAndIntegrations) else Failure(mapResponseError(it)) }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun getSettings(code: IntegrationCode?): Result<Settings> {
        return try {
            // A null code sends null as the settings code instead of failing here.
            api.getIntegrationSettings(code?.value)
                .let { if (it.raw().isSuccessful) Success(it.body().convertBody(it.raw().headers, Settings::class) as Settings) else Failure(mapResponseError(it)) }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun disable(code: IntegrationCode?): Result<Unit> {
        return try {
            // Disabling sends no company permissions, only the converted code.
            api.disableIntegration(
                IntegrationSwitchBody(companyPermissions = null, integrationCode = convertCode(code))
            )
                .let { if (it.raw().isSuccessful) Success(it.body().convertBody(it.raw().headers, Unit::class) as Unit) else Failure(mapResponseError(it)) }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun enable(
        code: IntegrationCode?,
        list: ArrayList<Settings.CompanyPermission>?
    ): Result<Settings> {
        return try {
            // A null list stays null, and each permission's status is matched to the network
            // status of the same name. If no name matches, first throws, and the catch below
            // handles it.
            val mappedList = list?.map {
                IntegrationSettings.CompanyPermission(
                    status = IntegrationSettings.CompanyPermissionStatus.values().first { status ->
                        status.name == it.status.name
                    },
                    type = it.type
                )
            }
            api.enableIntegration(
                IntegrationSwitchBody(companyPermissions = mappedList, integrationCode = convertCode(code))
            )
                .let { if (it.raw().isSuccessful) Success(it.body().convertBody(it.raw().headers, Settings::class) as Settings) else Failure(mapResponseError(it)) }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    // Maps the domain code to the network code with the same enum name.
    private fun convertCode(code: IntegrationCode?): NetworkIntegrationCode? {
        // first throws when the network enum lacks the domain name, and that exception reaches the
        // caller's catch because every caller invokes this inside its try.
        return code?.let { domainCode ->
            NetworkIntegrationCode.values().first { it.name == domainCode.name }
        }
    }

    // Turns a response body into the requested type; anything that cannot be converted becomes Unit.
    private fun Any?.convertBody(headers: Headers, type: KClass<*>): Any? {
        // For a raw ResponseBody requested as Pair, the result is the byte stream paired with the
        // headers as a map. Any other requested type, such as Settings, yields Unit.
        return when (this) {
            is Transformer<*> -> transform()
            is ResponseBody -> when (type) {
                InputStream::class -> byteStream()
                Pair::class -> Pair(byteStream(), headers.toMap())
                else -> Unit
            }
            else -> Unit
        }
    }
}
