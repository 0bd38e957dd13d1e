package com.qualeto.android.feature.payment.requisites.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.qualeto.android.R

/**
 * The payment form's actions: the template and success screens after sending, the confirmation
 * that comes back from the code step, deleting the saved payment and the additional data page.
 */
class ByRequisitesFragmentDirections private constructor() {

    /** The success screen, with the sent payment's id when there is one. */
    private data class ToPaymentSuccess(val idPayment: String?) : NavDirections {
        override val actionId: Int get() = R.id.action_byRequisitesFragment_to_paymentSuccessFragment
        override val arguments: Bundle get() = Bundle().apply { putString("idPayment", idPayment) }
    }

    companion object {
        fun actionByRequisitesFragmentToTemplateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_byRequisitesFragment_to_templateFragment)

        fun actionByRequisitesFragmentToPaymentSuccessFragment(idPayment: String? = null): NavDirections =
            ToPaymentSuccess(idPayment)

        fun actionByRequisitesFragmentToByRequisitesConfirmFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_byRequisitesFragment_to_byRequisitesConfirmFragment)

        fun actionByRequisitesFragmentToByRequisitesDeleteConfirmFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_byRequisitesFragment_to_byRequisitesDeleteConfirmFragment)

        fun actionByRequisitesFragmentToAdditionalDataFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_byRequisitesFragment_to_additionalDataFragment)
    }
}
