package app.payment.navigation

import app.beneficiary.PaymentToBeneficiaryFragmentArgs

/**
 * The payment preview's arguments: the same five values as the payment-to-beneficiary screen's
 * (PaymentPreviewAction writes them under the same keys), read by the same fromBundle.
 */
typealias NewPaymentPreviewFragmentArgs = PaymentToBeneficiaryFragmentArgs
