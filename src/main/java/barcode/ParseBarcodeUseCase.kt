package barcode

import app.crypto.result.Result
import com.qualeto.android.domain.entity.payment.ParseBarcode

/**
 * Checks scanned receipt or QR content against the payer's account (the back end's barcode parse):
 * the answer says what the content is (a budget receipt, an SBP QR with its result code, ...).
 */
interface ParseBarcodeUseCase {
    suspend fun checkStatus(content: String?, srcAccount: String?): Result<ParseBarcode>
}
