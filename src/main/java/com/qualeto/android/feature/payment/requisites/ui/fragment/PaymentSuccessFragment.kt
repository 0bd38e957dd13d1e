package com.qualeto.android.feature.payment.requisites.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.qualeto.android.R

/**
 * The requisites form's done screen (ByRequisitesFragmentDirections.actionByRequisitesFragmentToPaymentSuccessFragment):
 * with no "idPayment" the payment was only saved (the Sending step saves it) to be sent later,
 * with one it was sent. Done returns to the payments tab, or to the screen the form was opened from.
 */
class PaymentSuccessFragment : Fragment(R.layout.payment_success_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sent = arguments?.getString("idPayment") != null
        view.findViewById<TextView>(R.id.message).setText(
            if (sent) R.string.payment_success_sent else R.string.payment_success_saved
        )
        view.findViewById<View>(R.id.doneButton).setOnClickListener {
            with(findNavController()) {
                if (!popBackStack(R.id.paymentsFragment, false)) popBackStack(R.id.byRequisitesFragment, true)
            }
        }
    }
}
