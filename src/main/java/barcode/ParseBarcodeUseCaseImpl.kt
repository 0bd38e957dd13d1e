package barcode

import app.api.PaymentsApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import com.qualeto.android.data.network.body.payment.other.ParseBarcodeBody
import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter

/**
 * The back end's barcode/parse: the answer's content type picks a receipt (requisites) or an SBP
 * QR; an error answer is read by the app's Error adapter.
 */
class ParseBarcodeUseCaseImpl(
    private val api: PaymentsApi,
    errorAdapter: JsonAdapter<Error>,
) : ErrorMapper(errorAdapter), ParseBarcodeUseCase {

    override suspend fun checkStatus(content: String?, srcAccount: String?): Result<ParseBarcode> = try {
        val response = api.parseBarcode(ParseBarcodeBody(content, srcAccount))
        if (response.isSuccessful) {
            Result.Success(response.body()!!.transform())
        } else {
            Result.Failure(mapResponseError(response))
        }
    } catch (e: Exception) {
        classifyException(e)
    }
}
