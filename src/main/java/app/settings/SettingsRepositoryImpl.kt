/*
 * Implements the PaymentApi settings operations by sending one request body per method through
 * SettingsApi and turning the HTTP response into a Result. Every method follows the same path:
 * build a body from its arguments, call the API, treat a 2xx raw response as success and convert
 * its body, give any other status to mapResponseError, and pass thrown exceptions to
 * classifyException. The methods share no mutable state and need no call order. Only
 * registerDevice also writes a flag to the device preferences from the InstallIdStore. Failure
 * mapping comes from the ErrorMapper superclass, built with the Moshi adapter for Error.
 */
package app.settings

import com.qualeto.android.data.network.body.common.EmailBody
import com.qualeto.android.data.network.body.settings.ChangePasswordBody
import com.qualeto.android.data.network.body.settings.ChangePhoneBody
import com.qualeto.android.data.network.body.settings.OneSignalPlayserIdBody
import com.qualeto.android.data.network.body.settings.RequestOptChangePhoneBody
import com.qualeto.android.data.network.body.settings.TurnOnBody
import com.qualeto.android.domain.entity.common.Scenario
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import app.api.SettingsApi
import app.crypto.result.Result
import app.crypto.result.Result.Failure
import app.crypto.result.Result.Success
import app.network.errors.ErrorMapper
import app.paymentapi.PaymentApi
import device.identity.InstallIdStore
import okhttp3.ResponseBody
import transform.Transformer
import java.io.InputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass

/**
 * errorAdapter is not kept as a field; it goes straight to ErrorMapper, whose mapResponseError and
 * classifyException every method uses for its failure results.
 */
class SettingsRepositoryImpl(
    private val settingsApi: SettingsApi,
    private val preferencesProvider: InstallIdStore,
    errorAdapter: JsonAdapter<Error>,
) : ErrorMapper(errorAdapter), PaymentApi {

    /**
     * Sends the email with the scenario's value, or null when no scenario is given, to
     * updateRkoVerifyEmail, and resolves to Success(Unit) on any 2xx status.
     */
    override suspend fun submitScenario(email: String, scenario: Scenario?): Result<Unit> {
        return try {
            val response = settingsApi.updateRkoVerifyEmail(EmailBody(email, scenario?.value))
            // raw() exposes the underlying HTTP response, whose isSuccessful holds for codes 200
            // through 299, so a 204 with no body still takes this branch.
            if (response.raw().isSuccessful) {
                val body = response.body()
                val headers = response.raw().headers
                // Wrapping body in Success and reading data back yields that same body, which may
                // be null; a null body matches neither branch below and becomes Unit.
                val data = Success(body).data
                // type is fixed per method, so the ResponseBody branch can reach the InputStream or
                // Pair case only if this constant changes; with Unit it always yields Unit.
                val type: KClass<*> = Unit::class
                // Transformable bodies map themselves; raw bodies become a stream, optionally with the headers
                val transformed: Any? = when (data) {
                    is Transformer<*> -> data.transform()
                    is ResponseBody -> when (type) {
                        InputStream::class -> data.byteStream()
                        // Headers iterate as name-value pairs, so toMap keeps only the last value
                        // of a header name that appears more than once.
                        Pair::class -> Pair(data.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                // If a Transformer body's transform returns something other than Unit, this cast
                // throws ClassCastException, which the generic catch passes to classifyException
                // instead of returning Success.
                Success(transformed as Unit)
            } else {
                // For a non-2xx status the whole response goes to mapResponseError and its result
                // becomes the Failure payload; nothing here inspects the status code itself.
                Failure(mapResponseError(response))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // CancellationException is rethrown above, so a cancelled coroutine propagates instead
            // of ending up here as a Result.
            classifyException(e)
        }
    }

    /**
     * Sends TurnOnBody(enabled) to postPushNotifications with the same response handling as
     * submitScenario, so a null or non-transformable body still gives Success(Unit).
     */
    override suspend fun setNotifications(enabled: Boolean): Result<Unit> {
        return try {
            val response = settingsApi.postPushNotifications(TurnOnBody(enabled))
            if (response.raw().isSuccessful) {
                val body = response.body()
                val headers = response.raw().headers
                val data = Success(body).data
                val type: KClass<*> = Unit::class
                val transformed: Any? = when (data) {
                    is Transformer<*> -> data.transform()
                    is ResponseBody -> when (type) {
                        InputStream::class -> data.byteStream()
                        Pair::class -> Pair(data.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                Success(transformed as Unit)
            } else {
                Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            // CancellationException is a subclass of Exception and has no separate catch in this
            // method, so a cancellation thrown by the call is also handed to classifyException and
            // returned as a Result.
            classifyException(e)
        }
    }

    /**
     * Posts the same EmailBody shape as submitScenario, but to postRkoVerifyEmail instead of
     * updateRkoVerifyEmail; the result carries nothing beyond success or failure.
     */
    override suspend fun fetchScenario(email: String, scenario: Scenario?): Result<Unit> {
        return try {
            val response = settingsApi.postRkoVerifyEmail(EmailBody(email, scenario?.value))
            if (response.raw().isSuccessful) {
                val body = response.body()
                val headers = response.raw().headers
                val data = Success(body).data
                val type: KClass<*> = Unit::class
                val transformed: Any? = when (data) {
                    is Transformer<*> -> data.transform()
                    is ResponseBody -> when (type) {
                        InputStream::class -> data.byteStream()
                        Pair::class -> Pair(data.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                Success(transformed as Unit)
            } else {
                Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    /**
     * Sends TurnOnBody(enabled) to postEmailNotifications; it is built like setNotifications and
     * differs only in the endpoint it calls.
     */
    override suspend fun updateFlag(enabled: Boolean): Result<Unit> {
        return try {
            val response = settingsApi.postEmailNotifications(TurnOnBody(enabled))
            if (response.raw().isSuccessful) {
                val body = response.body()
                val headers = response.raw().headers
                val data = Success(body).data
                val type: KClass<*> = Unit::class
                val transformed: Any? = when (data) {
                    is Transformer<*> -> data.transform()
                    is ResponseBody -> when (type) {
                        InputStream::class -> data.byteStream()
                        Pair::class -> Pair(data.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                Success(transformed as Unit)
            } else {
                Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    /**
     * Sends the new phone number in a RequestOptChangePhoneBody to postChangePhoneCode and is the
     * only method here that expects data back, a ConfirmationData.
     */
    override suspend fun fetchOrganization(newPhoneNumber: String): Result<ConfirmationData> {
        return try {
            val response = settingsApi.postChangePhoneCode(RequestOptChangePhoneBody(newPhoneNumber))
            if (response.raw().isSuccessful) {
                val body = response.body()
                val headers = response.raw().headers
                val data = Success(body).data
                val type: KClass<*> = ConfirmationData::class
                val transformed: Any? = when (data) {
                    is Transformer<*> -> data.transform()
                    is ResponseBody -> when (type) {
                        InputStream::class -> data.byteStream()
                        Pair::class -> Pair(data.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                // With type set to ConfirmationData, success needs a Transformer body whose
                // transform yields ConfirmationData; a ResponseBody, a null body or any other
                // object leaves transformed as Unit, so this cast throws and the catch below
                // classifies the exception.
                Success(transformed as ConfirmationData)
            } else {
                Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun fetchPayment(phone: String, code: String): Result<Unit> {
        return try {
            // The arguments go into ChangePhoneBody as code first and phone second, the reverse of
            // this method's parameter order.
            val response = settingsApi.postChangePhone(ChangePhoneBody(code, phone))
            if (response.raw().isSuccessful) {
                val body = response.body()
                val headers = response.raw().headers
                val data = Success(body).data
                val type: KClass<*> = Unit::class
                val transformed: Any? = when (data) {
                    is Transformer<*> -> data.transform()
                    is ResponseBody -> when (type) {
                        InputStream::class -> data.byteStream()
                        Pair::class -> Pair(data.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                Success(transformed as Unit)
            } else {
                Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun fetchSettings(newPassword: String): Result<Unit> {
        return try {
            // Sends ChangePasswordBody(newPassword) to postChangePassword and gives Success(Unit)
            // on any 2xx status, whatever the body holds, unless a Transformer body transforms to
            // something other than Unit.
            val response = settingsApi.postChangePassword(ChangePasswordBody(newPassword))
            if (response.raw().isSuccessful) {
                val body = response.body()
                val headers = response.raw().headers
                val data = Success(body).data
                val type: KClass<*> = Unit::class
                val transformed: Any? = when (data) {
                    is Transformer<*> -> data.transform()
                    is ResponseBody -> when (type) {
                        InputStream::class -> data.byteStream()
                        Pair::class -> Pair(data.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                Success(transformed as Unit)
            } else {
                Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun registerDevice(playerId: String): Result<Unit> {
        // The outcome is held in a local instead of returned at once so that the preference write
        // below runs after the success, error-status and exception paths alike.
        val result: Result<Unit> = try {
            // The player id is sent in a OneSignalPlayserIdBody to updatePushTokenState; the body
            // handling that follows matches the other Unit methods.
            val response = settingsApi.updatePushTokenState(OneSignalPlayserIdBody(playerId))
            if (response.raw().isSuccessful) {
                val body = response.body()
                val headers = response.raw().headers
                val data = Success(body).data
                val type: KClass<*> = Unit::class
                val transformed: Any? = when (data) {
                    is Transformer<*> -> data.transform()
                    is ResponseBody -> when (type) {
                        InputStream::class -> data.byteStream()
                        Pair::class -> Pair(data.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                Success(transformed as Unit)
            } else {
                Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            // Any Exception, cancellation included, becomes a Result here, so execution continues
            // to the preference write below instead of leaving the method.
            classifyException(e)
        }
        // Remember whether the player id was registered successfully
        preferencesProvider.getDevicePreferences().edit().putBoolean("PLAYER_ID", result is Success).apply()
        // The stored flag is true only when result is Success, so an error status or a classified
        // exception stores false, and the same Result is then returned unchanged.
        return result
    }

}
