/*
 * Calls the statement and certificate API and wraps each outcome in a Result. Every method builds
 * a request, then on an HTTP success converts the body with the same pattern. A Transformer body
 * converts itself, and any other body becomes Unit, because the fixed resultClass matches neither
 * InputStream nor Pair. The value is then cast to the method's return type. Non-success responses
 * go to mapResponseError, and any exception, including a failed cast, goes to classifyException;
 * both come from ErrorMapper.
 */
package app.statements

import app.api.StatementCertificateApi
import app.certificate.Certificates
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import com.qualeto.android.data.network.body.statements.GenerateCertificateBody
import com.qualeto.android.data.network.body.statements.GenerateStatementBody
import com.qualeto.android.domain.entity.organization.CompanyType
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import kotlin.reflect.KClass
import okhttp3.ResponseBody
import transform.Transformer

/**
 * errorAdapter is handed only to ErrorMapper, which supplies the error mapping used by all three
 * methods.
 */
class StatementsRepositoryImpl(
    private val api: StatementCertificateApi,
    errorAdapter: JsonAdapter<com.qualeto.core.data.entity.network.base.Error>,
) : ErrorMapper(errorAdapter),
    StatementsRepository {

    /**
     * Arguments pass straight into the request body; nullable ones are not checked here.
     */
    override suspend fun generateCertificate(
        accountNumber: String?,
        companyType: CompanyType,
        dateFrom: String?,
        dateTill: String?,
        locale: String?,
        type: String?,
    ): Result<String> =
        try {
            val body = GenerateCertificateBody(accountNumber, companyType, dateFrom, dateTill, locale, type)
            val response = api.postGenerateCertificate(body)
            if (response.isSuccessful) {
                val responseBody: Any? = response.body()
                val headers = response.headers()
                // Converts the raw body into the requested result type.
                val resultClass: KClass<*> = String::class
                // Transformer bodies convert themselves, ResponseBody bodies depend on resultClass, and
                // anything else becomes Unit.
                val value: Any? = when (responseBody) {
                    is Transformer<*> -> responseBody.transform()
                    is ResponseBody -> when (resultClass) {
                        InputStream::class -> responseBody.byteStream()
                        Pair::class -> Pair(responseBody.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                // Succeeds only when the body is a Transformer whose transform() returns a String;
                // a Unit value throws here and ends in classifyException.
                Result.Success2(value as String)
            } else {
                // Non-success responses become a Failure through ErrorMapper's mapResponseError
                // rather than being thrown.
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            // Catches every Exception from building the body, the network call or the cast, and
            // lets classifyException produce the returned Result.
            classifyException(e)
        }

    /**
     * Same flow as generateCertificate, but includePayments moves from first parameter to last
     * body argument, and Unit is the result type.
     */
    override suspend fun generateStatement(
        includePayments: Boolean?,
        accountNumber: String?,
        dateFrom: String,
        dateTill: String,
        format: String,
    ): Result<Unit> =
        try {
            val body = GenerateStatementBody(accountNumber, dateFrom, dateTill, format, includePayments)
            val response = api.postGenerateStatement(body)
            if (response.isSuccessful) {
                val responseBody: Any? = response.body()
                val headers = response.headers()
                // Converts the raw body into the requested result type.
                val resultClass: KClass<*> = Unit::class
                val value: Any? = when (responseBody) {
                    is Transformer<*> -> responseBody.transform()
                    is ResponseBody -> when (resultClass) {
                        InputStream::class -> responseBody.byteStream()
                        Pair::class -> Pair(responseBody.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                // Any non-Transformer body yields Unit and passes this cast; a Transformer body
                // must transform to Unit or the cast throws.
                Result.Success2(value as Unit)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }

    /**
     * Takes only companyType; conversion and error handling match the other two methods.
     */
    override suspend fun getCertificates(companyType: CompanyType): Result<Certificates> =
        try {
            val response = api.getCertificates(companyType)
            if (response.isSuccessful) {
                val responseBody: Any? = response.body()
                val headers = response.headers()
                // Converts the raw body into the requested result type.
                val resultClass: KClass<*> = Certificates::class
                val value: Any? = when (responseBody) {
                    is Transformer<*> -> responseBody.transform()
                    is ResponseBody -> when (resultClass) {
                        InputStream::class -> responseBody.byteStream()
                        Pair::class -> Pair(responseBody.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                // Only a Transformer body yielding Certificates passes; Unit from any other body
                // throws and is classified.
                Result.Success2(value as Certificates)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
}
