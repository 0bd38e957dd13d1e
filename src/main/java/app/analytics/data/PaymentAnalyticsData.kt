/*
 * Collects payment-flow analytics state and derives the string values reported for action and
 * scenarios. The derived getters read the mutable fields on every access, so they reflect the
 * latest assignments. A CARD account with cardEnabled false forces card refilling in both scenario
 * getters. repeatScenario builds on paymentsScenarioValue.
 */
package app.analytics.data

import com.qualeto.android.core.analytics.Directing
import com.qualeto.android.core.analytics.PaymentAction
import com.qualeto.android.core.analytics.PaymentScenario
import com.qualeto.android.core.analytics.PaymentState
import com.qualeto.android.core.analytics.PaymentsScenario
import com.qualeto.android.domain.entity.operation.PaymentType
import com.qualeto.android.domain.entity.organization.AccountType

// Payment analytics data
class PaymentAnalyticsData {

    var paymentsScenario: PaymentsScenario? = null
    var cardEnabled: Boolean? = null
    var accountType: AccountType? = null
    var isRepeat: Boolean? = null
    var paymentScenario: PaymentScenario? = null
    var paymentId: String? = null
    var counter: Int = 0
    var minAmount: Int? = null
    var maxAmount: Int? = null
    var paymentState: PaymentState? = null
    var repeatCount: Int = 0
    var directing: Directing? = null
    var name: String? = null
    var description: String? = null
    var action: PaymentAction? = null
    var amount: Double? = null
    var limit: Double? = null
    var findOnly: Boolean = false
    var additionalFlag: Boolean = false
    var enabled: Boolean = false
    var paymentType: PaymentType? = null

    val actionValue: String?
        get() {
            val actionValue = action
            return when {
                // PAY with findOnly set is reported as FIND. For example, action=PAY with
                // findOnly=true gives FIND's value, while findOnly=false gives PAY's value. Both
                // are lowercased with Locale.ROOT so the result does not depend on the device
                // locale.
                actionValue == PaymentAction.PAY && findOnly -> PaymentAction.FIND.value.lowercase(java.util.Locale.ROOT)
                actionValue != null -> actionValue.value.lowercase(java.util.Locale.ROOT)
                else -> null
            }
        }

    val paymentScenarioValue: String
        get() {
            return when {
                // Both a null scenario and a disabled card account fall back to CARD_REFILLING
                // lowercased. In the else branch the scenario's value is returned without
                // lowercasing.
                paymentScenario == null -> PaymentScenario.CARD_REFILLING.value.lowercase(java.util.Locale.ROOT)
                accountType == AccountType.CARD && cardEnabled == false -> PaymentScenario.CARD_REFILLING.value.lowercase(java.util.Locale.ROOT)
                else -> paymentScenario?.value ?: PaymentScenario.CARD_REFILLING.value.lowercase(java.util.Locale.ROOT)
            }
        }

    val paymentsScenarioValue: String?
        get() {
            // Null when no payment set a scenario (the sign-in's code confirmation tracks too).
            val value = paymentsScenario?.value
            return when {
                // cardEnabled must be exactly false, so a CARD account with cardEnabled null keeps
                // its own scenario value.
                accountType == AccountType.CARD && cardEnabled == false -> PaymentsScenario.CARD_REFILLING.value
                else -> value
            }
        }

    val repeatScenario: Any?
        get() {
            val paymentsScenarioValue = paymentsScenarioValue
            return when {
                // isRepeat must be exactly true. null or false falls through to
                // paymentsScenarioValue, which may be a String or null, so the result is typed
                // Any?.
                isRepeat == true -> PaymentsScenario.REPEAT_TRANSACTION
                else -> paymentsScenarioValue
            }
        }
}
