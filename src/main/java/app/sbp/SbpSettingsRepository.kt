package app.sbp

import app.api.SbpSettingsApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import app.otp.api.OtpDeliveryApi
import com.qualeto.android.data.network.body.common.RequestOtpBody
import com.qualeto.android.data.network.body.sbp.settings.BankListAcceptanceBody
import com.qualeto.android.data.network.body.sbp.settings.MainBankOtpCodeBody
import com.qualeto.android.data.network.response.sbp.settings.EvmeBexBankListResponse
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import retrofit2.Response
import transform.Transformer

/**
 * SBP settings calls (SbpSettingsApi) as Results, under the OtpDeliveryApi names the settings
 * facade uses: the default-bank code and its confirmation, whether this bank is the default one,
 * and the non-acceptance policy.
 */
class SbpSettingsRepository(
    private val api: SbpSettingsApi,
    errorAdapter: JsonAdapter<Error>,
) : ErrorMapper(errorAdapter), OtpDeliveryApi {

    // set-default-bank with the SMS code and the stan it was sent for.
    override suspend fun resendOtp(email: String?, receiveEmailByCard: String?): Result<Unit> = call {
        api.setSbpDefaultBank(MainBankOtpCodeBody(email, receiveEmailByCard))
    }

    // Whether this bank is the default one for transfers to the client's phone.
    override suspend fun loadDeliveryOptions(): Result<Boolean> = call {
        api.getSbpIsDefaultBank()
    }

    // The non-acceptance policy as it stands.
    override suspend fun getDefaultDelivery(): Result<List<SbpBankInfo>> = call {
        api.getSbpNonAcceptancePolicy()
    }

    // Asks for the SMS code that confirms the default bank.
    override suspend fun selectDeliveryOption(option: DeliveryOption): Result<ConfirmationRequest> = call {
        api.postSbpRequestCode(RequestOtpBody(option))
    }

    // Sends the changed banks of the policy; the answer is the whole policy after the change.
    override suspend fun filterDeliveryOptions(options: List<*>): Result<List<SbpBankInfo>> = call {
        api.updateSbpNonAcceptancePolicy(
            BankListAcceptanceBody(
                options.filterIsInstance<SbpBankInfo>().map {
                    EvmeBexBankListResponse.Bank(it.active, it.icon, it.bankId, it.name)
                }
            )
        )
    }

    // A successful body converts itself when it can; any other body (set-default-bank sends back
    // nothing the app reads) gives Unit. A non-2xx answer becomes a Failure with the server's error.
    private inline fun <reified T> call(request: () -> Response<*>): Result<T> = try {
        val response = request()
        if (response.isSuccessful) {
            val body = response.body()
            Result.Success((if (body is Transformer<*>) body.transform() else Unit) as T)
        } else {
            Result.Failure(mapResponseError(response))
        }
    } catch (e: Exception) {
        classifyException(e)
    }
}
