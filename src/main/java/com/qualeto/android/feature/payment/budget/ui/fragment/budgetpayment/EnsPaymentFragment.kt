/*
 * Hosts the ENS payment screen. It builds its view binding by hand and hands the replenishment and
 * account widgets to the shared payment base class. It also forwards the replenishment view's
 * callbacks to a Moxy presenter. The presenter is created lazily from the navigation arguments and
 * two Koin-resolved dependencies, and the base class reaches it through paymentPresenter. Every
 * widget is read through the nullable binding, so each one is null whenever viewBinding is null.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.payment.presenter.BasePaymentFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import databinding.EnsPaymentBinding
import moxy.ktx.moxyPresenter
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import org.koin.android.ext.android.get

class EnsPaymentFragment : BasePaymentFragment<ViewBinding>(), EnsPaymentView {
    /**
     * Read lazily from the fragment's arguments bundle, so it must not be accessed before
     * arguments are set.
     */
    val navArgs by navArgs<EnsPaymentFragmentArgs>()

    /**
     * This is null while viewBinding is null, and a binding of any other type makes the cast throw
     * ClassCastException.
     */
    private val binding get() = viewBinding as EnsPaymentBinding?

    override val replenishmentView: ReplenishmentView?
        get() = binding?.replenishment

    override val accountItem: AccountItem?
        get() = binding?.accountItem

    /**
     * The factory runs only when Moxy creates the presenter, so requireContext() needs the
     * fragment to be attached at that moment; the two get() calls resolve EnsAccountLookup and
     * EnsCardLookup from Koin by parameter type.
     */
    val presenter: EnsPaymentPresenter by moxyPresenter {
        EnsPaymentPresenter(navArgs, requireContext(), get(), get())
    }

    override val paymentPresenter: BasePaymentPresenter<*> get() = presenter

    // Inflates the layout and makes sure every required child view is present
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The view is inflated with attachToRoot false, so the container only supplies layout
        // params.
        val view = inflater.inflate(2131558660, container, false)
        // id always holds the view currently being checked, so the exception names the first
        // missing one; if the toolbar lookup fails, id still holds the toolbar's id when the
        // checks fall through.
        var id = 2131362438
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362438) != null) {
            // The binding's root is the inflated view itself, and a root of another type throws
            // ClassCastException.
            val layout = view as ConstraintLayout
            id = 2131363579
            if (ViewBindings.findChildViewById<NestedScrollView>(view, 2131363579) != null) {
                id = 2131363693
                val accountItem = ViewBindings.findChildViewById<AccountItem>(view, 2131363693)
                if (accountItem != null) {
                    id = 2131364081
                    val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                    if (toolbar != null) {
                        id = 2131364262
                        // The text view and the scroll view are only checked for presence and are
                        // not stored in the binding.
                        if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131364262) != null) {
                            id = 2131364633
                            val replenishment = ViewBindings.findChildViewById<ReplenishmentView>(view, 2131364633)
                            if (replenishment != null) {
                                return EnsPaymentBinding(layout, accountItem, toolbar, replenishment)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set only when the binding is present.
        binding?.run {
            toolbar.setPressLift()
            // The navigation button finishes the whole host activity instead of popping the back
            // stack.
            toolbar.setOnNavClickListener { requireActivity().finish() }

            replenishment.setRippleWithListener()
            // Both callbacks pass the entered amount, which may be null, straight to the
            // presenter.
            replenishment.onCalcCommission = { value ->
                presenter.calculateCommission(value)
            }
            replenishment.onReplenishment = { value ->
                presenter.openPurposeOfTransfer(value)
            }
        }
    }
}
