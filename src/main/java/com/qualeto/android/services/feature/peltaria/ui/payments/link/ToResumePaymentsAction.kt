/*
 * Navigation directions to the to_resume_payments destination. They carry the merchant id in the
 * argument bundle under the key merchantId, so the destination must read it by that same key.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.link

import android.os.Bundle
import androidx.navigation.NavDirections

data class ToResumePaymentsAction(val merchantId: String) :
    NavDirections
{
    override val actionId: Int
        get() = com.qualeto.android.R.id.to_resume_payments
    override val arguments: Bundle
        get() {
            val result = Bundle ()
            result.putString ("merchantId", this.merchantId)
            return result
        }

    override fun toString(): String = "ToResumePayments(merchantId=$merchantId)"
}
