/*
 * Serves the BankApi operations by calling OrsApi endpoints, one request per method, and turning
 * each response into a Result. Every network method follows the same path: it builds any request
 * body from its arguments and calls the endpoint. When the raw response reports success, mapBody
 * maps the body into Success2; otherwise mapResponseError builds a Failure, and any thrown
 * exception goes to classifyException. Separately, a StateFlow of AssignMeetingDetails holds
 * meeting-assignment state that callers replace with createOrder, read through sessionStore and
 * reset with refreshSession.
 */
package app.ors.continuation

import app.api.OrsApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import app.remote.BankApi
import com.qualeto.android.data.network.body.ors.AssignOfflineMeetingBody
import com.qualeto.android.data.network.body.ors.CompanyToken
import com.qualeto.android.data.network.body.ors.CreateSearchInnBody
import com.qualeto.android.data.network.body.ors.MeetingBody
import com.qualeto.android.data.network.body.ors.RkoScenarioBody
import com.qualeto.android.data.network.body.ors.SelectCompanyBody
import com.qualeto.android.data.network.body.ors.documents.ConfirmCodeBody
import com.qualeto.android.data.network.body.ors.documents.OtpBody
import com.qualeto.android.data.network.response.event.EventResponse
import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.android.domain.entity.ors.Address
import com.qualeto.android.domain.entity.ors.MeetingDraft
import com.qualeto.android.domain.entity.ors.Company
import com.qualeto.android.domain.entity.ors.OpeningDetails
import booking.Slot
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import booking.CompanyOpening
import transform.Transformer
import okhttp3.Headers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.ResponseBody
import java.io.InputStream

/**
 * Implementation of [BankApi] on top of [OrsApi].
 *
 * Uses [ErrorMapper] for error handling and [Result] for outcomes.
 */
class OrsRepositoryImpl(
    private val api: OrsApi,
    errorAdapter: JsonAdapter<Error>,
) : ErrorMapper(errorAdapter), BankApi {

    /**
     * Starts from a default AssignMeetingDetails; createOrder overwrites it and refreshSession
     * restores a fresh default, so observers only ever see whole-value replacements.
     */
    private val mutableState = MutableStateFlow(AssignMeetingDetails())
    private val state: StateFlow<AssignMeetingDetails> = mutableState.asStateFlow()

    /**
     * Holds untyped entries; refreshSession empties it together with the state reset.
     */
    private val cache = ArrayList<Any>()

    override suspend fun submitPinCode(code: String, captchaToken: String): Result<List<Company>> =
        try {
            // code is sent as the search query and captchaToken as the limit argument; a
            // successful body is mapped to a list of Company.
            val r = api.getCompanies(query = code, limit = captchaToken)
            if (r.raw().isSuccessful) {
                Result.Success2(mapBody<List<Company>>(r.body(), r.raw().headers))
            } else {
                Result.Failure(mapResponseError(r))
            }
        } catch (e: Exception) {
            // Anything thrown by the call or by mapBody, including a failed cast, becomes the
            // value classifyException returns, so the method returns a Result instead of throwing.
            classifyException(e)
        }

    override suspend fun getCompanyDetails(companyHexCode: CompanyType): Result<Unit> =
        try {
            // The CompanyType argument is sent as the RKO scenario; success carries no data, so
            // mapBody is asked for Unit.
            val r = api.setRkoScenario(requestBody = RkoScenarioBody(scenario = companyHexCode))
            if (r.raw().isSuccessful) Result.Success2(mapBody<Unit>(r.body(), r.raw().headers)) else Result.Failure(mapResponseError(r))
        } catch (e: Exception) {
            classifyException(e)
        }

    override suspend fun loadProfile(): Result<String> =
        try {
            val r = api.getKabutekToken()
            if (r.raw().isSuccessful) {
                Result.Success2(mapBody<String>(r.body(), r.raw().headers))
            } else {
                Result.Failure(mapResponseError(r))
            }
        } catch (e: Exception) {
            classifyException(e)
        }

    override suspend fun sendSignCode(signedToken: DeliveryOption, processKind: Event.SignDocumentsDigitalSignature.ProcessKind): Result<ConfirmationData> =
        try {
            // Translates the domain ProcessKind into the network enum by matching constant names;
            // if no network constant has the same name, first throws NoSuchElementException, which
            // the catch below turns into a classified result.
            val pk = EventResponse.SignDocumentsDigitalSignature.Details.ProcessKind.values()
                .first { it.name == processKind.name }
            // signedToken is the DeliveryOption that tells the endpoint how to deliver the code.
            val r = api.requestDigitalSignatureCode(
                requestBody = OtpBody(processKind = pk, deliveryOption = signedToken),
            )
            if (r.raw().isSuccessful) {
                Result.Success2(mapBody<ConfirmationData>(r.body(), r.raw().headers))
            } else {
                Result.Failure(mapResponseError(r))
            }
        } catch (e: Exception) {
            classifyException(e)
        }

    override suspend fun confirmDelivery(deliveryAddressToken: String, channelIndex: Int, codeMask: String): Result<List<Address>> =
        try {
            // deliveryAddressToken goes out as the query, channelIndex as the limit and codeMask
            // as the city id.
            val r = api.getAddresses(
                query = deliveryAddressToken,
                limit = channelIndex,
                cityId = codeMask,
            )
            if (r.raw().isSuccessful) {
                Result.Success2(mapBody<List<Address>>(r.body(), r.raw().headers))
            } else {
                Result.Failure(mapResponseError(r))
            }
        } catch (e: Exception) {
            classifyException(e)
        }

    override suspend fun changePassword(currentPassword: String, newPassword: String): Result<List<Slot>> =
        try {
            // currentPassword is sent as the address token and newPassword as the days limit;
            // success yields the available slots.
            val r = api.getMeetingSlots(
                addressToken = currentPassword,
                daysLimit = newPassword,
            )
            if (r.raw().isSuccessful) {
                Result.Success2(mapBody<List<Slot>>(r.body(), r.raw().headers))
            } else {
                Result.Failure(mapResponseError(r))
            }
        } catch (e: Exception) {
            classifyException(e)
        }

    override suspend fun signDocuments(otpCode: String, company: String, processKind: Event.SignDocumentsDigitalSignature.ProcessKind): Result<Unit> =
        try {
            val pk = EventResponse.SignDocumentsDigitalSignature.Details.ProcessKind.values()
                .first { it.name == processKind.name }
            // company fills the phone number and otpCode the code, with the same name-matched
            // ProcessKind as in sendSignCode.
            val r = api.confirmDigitalSignatureCode(
                requestBody = ConfirmCodeBody(
                    phoneNumber = company,
                    code = otpCode,
                    processKind = pk,
                ),
            )
            if (r.raw().isSuccessful) Result.Success2(mapBody<Unit>(r.body(), r.raw().headers)) else Result.Failure(mapResponseError(r))
        } catch (e: Exception) {
            classifyException(e)
        }

    override suspend fun updateContactDetails(autoMeeting: Boolean, guid: String?, communicationToken: String?, comment: String?): Result<OpeningDetails> =
        try {
            // The type is fixed to OFFLINE whatever the arguments are; autoMeeting becomes
            // allowUpdate, guid the address token and communicationToken the slot token, and nulls
            // are passed through unchanged.
            val meetingBody = MeetingBody(
                allowUpdate = autoMeeting,
                type = MeetingType.OFFLINE,
                addressToken = guid,
                slotToken = communicationToken,
                comment = comment,
            )
            val r = api.assignOfflineMeeting(
                requestBody = AssignOfflineMeetingBody(meeting = meetingBody),
            )
            if (r.raw().isSuccessful) {
                Result.Success2(mapBody<OpeningDetails>(r.body(), r.raw().headers))
            } else {
                Result.Failure(mapResponseError(r))
            }
        } catch (e: Exception) {
            classifyException(e)
        }

    override suspend fun deleteCard(companyTaxCode: String): Result<CompanyOpening> =
        try {
            // companyTaxCode is sent as the INN of a new search; success maps to a CompanyOpening.
            val r = api.createSearchInn(requestBody = CreateSearchInnBody(inn = companyTaxCode))
            if (r.raw().isSuccessful) {
                Result.Success2(mapBody<CompanyOpening>(r.body(), r.raw().headers))
            } else {
                Result.Failure(mapResponseError(r))
            }
        } catch (e: Exception) {
            classifyException(e)
        }

    override suspend fun getTransactionHistory(city: String, size: Int?, offset: Int?): Result<List<MeetingDraft>> =
        try {
            // size and offset are forwarded as limit and offset, null included.
            val r = api.getMeetingCities(query = city, limit = size, offset = offset)
            if (r.raw().isSuccessful) {
                Result.Success2(mapBody<List<MeetingDraft>>(r.body(), r.raw().headers))
            } else {
                Result.Failure(mapResponseError(r))
            }
        } catch (e: Exception) {
            classifyException(e)
        }

    override suspend fun refreshSession() {
        // Resets to a fresh default rather than null, so sessionStore collectors keep receiving a
        // usable value.
        mutableState.value = AssignMeetingDetails()
        cache.clear()
    }

    override suspend fun cancelPayment(paymentId: String): Result<OpeningDetails> =
        try {
            // paymentId is wrapped as the selected company's token; success maps to
            // OpeningDetails.
            val r = api.selectCompany(
                body = SelectCompanyBody(company = CompanyToken(token = paymentId)),
            )
            if (r.raw().isSuccessful) {
                Result.Success2(mapBody<OpeningDetails>(r.body(), r.raw().headers))
            } else {
                Result.Failure(mapResponseError(r))
            }
        } catch (e: Exception) {
            classifyException(e)
        }

    /**
     * Exposes only the read-only view, so callers can observe the state but change it only through
     * createOrder and refreshSession.
     */
    override val sessionStore: StateFlow<AssignMeetingDetails> get() = state

    override suspend fun createOrder(order: AssignMeetingDetails) {
        // Replaces the whole state; StateFlow does not emit when the new value equals the current
        // one.
        mutableState.value = order
    }

    // Turns a successful body into T: transformable bodies are transformed, streaming bodies
    // yield their stream (alone or paired with the headers), anything else yields Unit.
    private inline fun <reified T> mapBody(body: Any?, headers: Headers): T {
        // A null body, such as an empty response, falls to the final else branch and yields Unit.
        val mapped: Any? = when (body) {
            is Transformer<*> -> body.transform()
            is ResponseBody -> when (T::class) {
                // Only an InputStream target gets the raw stream; any other requested type yields
                // Unit here.
                InputStream::class -> body.byteStream()
                // headers.toMap() turns the name/value pairs into a map, so a repeated header name
                // keeps only its last value; for example, two Set-Cookie headers leave just the
                // second.
                Pair::class -> Pair(body.byteStream(), headers.toMap())
                else -> Unit
            }
            else -> Unit
        }
        // Because T is reified, the cast is checked against T's class, though not its generic
        // arguments. A mismatch, such as Unit for List<Company>, throws ClassCastException, which
        // the caller's catch passes to classifyException.
        return mapped as T
    }
}
