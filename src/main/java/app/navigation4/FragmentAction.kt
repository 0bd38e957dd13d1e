/*
 * Runs one of several fragment or view actions chosen by an integer kind, so a single callable
 * type can stand in for many no-argument callbacks. Each call casts the stored target to the type
 * its kind expects, then calls into that object's own members. Kinds 0 to 4 do their work and
 * return Unit. Every other kind builds and returns a presenter instead.
 */
package app.navigation4

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.sbp.facade.SbpGlobalFacade
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateUp
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.bank.BankSelectionPresenter
import com.qualeto.android.ui.fragment.auth.request_otp.RequestOtpFragment
import com.qualeto.android.ui.fragment.business_account.management.opening.accounting.TurnOffAccountingFragment
import com.qualeto.android.ui.fragment.card_account.requisites.RequisitesFragment
import com.qualeto.android.ui.fragment.card_payment.me2me.automation.FpsTransferAutomationFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.bank.BankSelectionFragment
import com.qualeto.core.ui.widget.doc.HiceGroupDocumentView
import org.koin.android.ext.android.get

/**
 * The pairing of kind and target is not checked up front, so a target of the wrong type fails with
 * a ClassCastException only when invoke runs.
 */
class FragmentAction(private val kind: Int, private val target: Any) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> (target as RequestOtpFragment).resendOtp()
            1 -> (target as RequisitesFragment).shareRequisites()
            // Tries the first action on the fragment's controller, then always runs a slide
            // navigation to a second action, whether or not the first one ran.
            2 -> {
                val f = target as FpsTransferAutomationFragment
                val bundle = bundleOf()
                // Skips the controller lookup when the fragment is not attached, but the slide
                // navigation below still runs.
                if (f.isAdded) {
                    val navController = f.findNavController()
                    val destination = navController.currentDestination
                    // Navigate only when the current destination knows this action
                    if (destination != null && destination.getAction(2131363910) != null) {
                        navController.navigate(2131363910, bundle, null)
                    }
                }
                f.navigateSlide(ActionOnlyNavDirections(2131363911))
            }
            3 -> {
                val f = target as TurnOffAccountingFragment
                val presenter = f.presenter
                // toList passes the listener a snapshot copy of the items, so later changes to the
                // presenter's collection do not reach it; the screen is closed only after the
                // listener returns.
                presenter.listener.onConfirm(presenter.params.items.toList())
                f.navigateUp()
            }
            4 -> {
                val v = target as HiceGroupDocumentView
                // Toggles the group: a collapsed view expands, otherwise it collapses and then
                // fires the onGroupExpanding callback.
                if (v.collapsed) {
                    v.expand(true)
                } else {
                    v.collapse()
                    v.onGroupExpanding.invoke()
                }
            }
            else -> {
                // Reached for any kind outside 0 to 4, negatives included; the facade comes from
                // Koin through the fragment and the args from the fragment itself.
                val f = target as BankSelectionFragment
                return BankSelectionPresenter(f.get<SbpGlobalFacade>(), f.args)
            }
        }
        return Unit
    }
}
