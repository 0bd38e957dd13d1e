package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R

// Directions that DeepLinkingPresenter opens for a push; each carries the push's "data" value.

/**
 * An incoming invoice to confirm (push INCOME_INVOICE, confirmation). A missing id is passed on as
 * null. The screen (PaymentConfirmationFragmentArgs) reads the id as "event_id".
 */
data class IncomeInvoiceConfirmationAction(val invoiceId: String?) : NavDirections {
    override val actionId: Int = R.id.to_income_invoice_confirmation

    override val arguments: Bundle
        get() = Bundle().apply { putString("event_id", invoiceId) }
}

/**
 * An incoming invoice to pay by transfer (push INCOME_INVOICE, transfer); the order's screen
 * (SigningOrderFragmentArgs) reads the id as "event_id".
 */
data class IncomeInvoiceTransferAction(val invoiceId: String?) : NavDirections {
    override val actionId: Int = R.id.to_income_invoice_transfer

    override val arguments: Bundle
        get() = Bundle().apply { putString("event_id", invoiceId) }
}

/**
 * Whether the card can be added to the Mir Pay wallet; [toolsRequest] is the push's request id.
 */
data class MirPayAvailability(val toolsRequest: String) : NavDirections {
    override val actionId: Int = R.id.to_mir_pay_availability

    override val arguments: Bundle
        get() = Bundle().apply { putString("tools_request", toolsRequest) }
}

/**
 * The fiat wallet of the digital-currency section.
 */
data class ToFiatWalletAction(val walletId: String?) : NavDirections {
    override val actionId: Int = R.id.to_fiat_wallet

    override val arguments: Bundle
        get() = Bundle().apply { putString("wallet_id", walletId) }
}
