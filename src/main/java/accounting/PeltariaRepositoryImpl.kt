/*
 * Implements a remote service by forwarding each call to one API client method and wrapping the
 * outcome in a Resource. Every public method has the same shape: it calls the API inside try and
 * passes the Response to convert, and any thrown exception goes to classifyException from the
 * inherited ErrorMapper. convert decides between Failure and Success and casts the body to the
 * type the caller's return type asks for. The merchant state holder starts as null and is handed
 * out as is by observeMerchants.
 */
package accounting

import app.api.PeltaRiaApi
import com.qualeto.android.data.network.body.service.peltaria.CreateMerchantBody
import com.qualeto.android.data.network.body.service.peltaria.MerchantStatusBody
import com.qualeto.android.data.network.response.services.peltaria.MerchantStatus
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Group
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import app.model3.Address
import retrofit2.Response
import java.io.InputStream
import mapper.Mappers
import app.model.service.CreateMerchantData
import app.model.service.EmployeeData
import app.network.errors.ErrorMapper
import result.Resource
import app.services.PeltaRiaService
import state.StateHolder
import state.StateHolders
import okhttp3.ResponseBody as StreamBody
import transform.Transformer

class PeltariaRepositoryImpl(
    private val api: PeltaRiaApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), PeltaRiaService {

    /**
     * Starts as null, so observers must handle the case where no merchant list is present.
     */
    private val state = StateHolders.create<List<Merchant>?>(null)

    /**
     * Returns the same holder on every call, so all observers share one state.
     */
    override fun observeMerchants(): StateHolder<List<Merchant>?> {
        return state
    }

    override suspend fun loadMerchantName(code: String): Resource<Merchant> {
        return try {
            // The reified type argument of convert is inferred from the return type, so here the
            // transformed body is cast to Merchant.
            convert(api.getMerchant(code))
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun createEmployee(data: CreateMerchantData): Resource<Merchant> {
        return try {
            // The six fields are passed by position, so their order must match
            // CreateMerchantBody's constructor.
            convert(
                api.createMerchant(
                    CreateMerchantBody(
                        data.addressId,
                        data.link,
                        data.mcc,
                        data.name,
                        data.paymentPurpose,
                        data.isOnline
                    )
                )
            )
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun loadMerchantList(): Resource<List<Group>> {
        return try {
            convert(api.getMccCodes())
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun editEmployee(code: String, data: EmployeeData): Resource<Employee> {
        return try {
            // The mapping runs inside try, so an exception thrown while building the body also
            // becomes a classified result instead of escaping.
            val body = Mappers.toEmployeeBody(data)
            convert(api.updateEmployee(code, body))
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun addEmployee(data: EmployeeData): Resource<Employee> {
        return try {
            val body = Mappers.toEmployeeBody(data)
            convert(api.addEmployee(body))
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun updateMerchantStatus(code: String, status: Merchant.MerchantStatus): Resource<Merchant> {
        return try {
            // Statuses are matched by constant name. If the API enum has no constant with that
            // name, apiStatus is null and the request is sent with a null status.
            val apiStatus = MerchantStatus.values().firstOrNull { it.name == status.name }
            convert(api.updateMerchantStatus(code, MerchantStatusBody(apiStatus)))
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun deleteEmployee(code: String): Resource<Unit> {
        return try {
            // With Resource<Unit>, an empty or non-transformable body falls through to Unit in
            // convert, which satisfies the cast.
            convert(api.deleteEmployee(code))
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun loadMerchantSettings(): Resource<List<Merchant>> {
        return try {
            convert(api.getMerchants())
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun restrictions(): Resource<Unit> {
        return try {
            convert(api.getRestrictions())
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun print(id: String): Resource<String> {
        return try {
            convert(api.printLink(id))
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun address(
        merchantId: String,
        size: Int?
    ): Resource<List<Address>> {
        return try {
            convert(api.suggestAddresses(merchantId, size))
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun link(merchantId: String): Resource<Link> {
        return try {
            convert(api.getLink(merchantId))
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun searchEmployees(
        filters: Map<String, String>,
        sorting: Map<String, String>,
        page: Int?,
        size: Int?
    ): Resource<Pair<List<Link>, Boolean>> {
        return try {
            // Page and size pass through unchanged. The Boolean in the result comes from the
            // body's own transform.
            convert(api.getLinks(null, filters, sorting, page, size))
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun loadPeltaRiaConfig(): Resource<List<Employee>> {
        return try {
            convert(api.getEmployees(null))
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    /**
     * Turns a failed response into a Failure carrying the parsed error. A successful body is
     * transformed, or, when it is a stream body, returned as the stream or as the stream paired
     * with the response headers, depending on the requested type.
     */
    private inline fun <reified T : Any> convert(response: Response<*>): Resource<T> {
        // Checks the raw HTTP status. Any non-2xx response becomes a Failure before the body is
        // read.
        if (!response.raw().isSuccessful) {
            return Resource.Failure(mapResponseError(response))
        }
        val rawBody = response.body()
        // A null body, or a body that is neither Transformer nor stream, resolves to Unit.
        val resolvedBody = when (rawBody) {
            is Transformer<*> -> rawBody.transform()
            is StreamBody -> when (T::class) {
                // T::class is readable only because the function is inline with a reified T.
                // Resource<InputStream> gets the open byte stream, and the caller must close it.
                InputStream::class -> rawBody.byteStream()
                Pair::class -> Pair(
                    rawBody.byteStream(),
                    response.raw().headers.toMap()
                )
                else -> Unit
            }
            else -> Unit
        }
        // Because T is reified, this cast is checked at runtime. A mismatch throws
        // ClassCastException inside the caller's try, so it reaches classifyException.
        return Resource.Success(resolvedBody as T)
    }
}
