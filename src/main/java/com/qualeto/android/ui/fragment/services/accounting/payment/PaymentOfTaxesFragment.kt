/*
 * Shows a tax payment screen: a list row titled with the debt from the navigation arguments, an
 * account picker, a status text and a button that forwards taps to the presenter. It fits into the
 * shared payment fragment base by exposing its account item and presenter, and by returning no
 * replenishment view. The presenter drives the screen through the view methods below, which turn
 * the button and its progress on and off and show or hide the status text. A finished payment
 * leaves the screen through navigateUp.
 */
package com.qualeto.android.ui.fragment.services.accounting.payment

import navargs.PaymentOfTaxesViewModel
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.payment.presenter.BasePaymentFragment
import app.flow.PaymentOfTaxesBinding
import app.format.AppHelper
import androidx.navigation.NavArgsLazy
import app.ui.helpers.navigateUp
import app.ui.helpers.TextViewHelpers
import app.ui.helpers.ViewHelper
import com.qualeto.android.R
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.android.presentation.presenter.services.accounting.payment.PaymentOfTaxesPresenter
import com.qualeto.android.presentation.presenter.services.accounting.payment.PaymentOfTaxesView
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import moxy.presenter.InjectPresenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.item.ItemList
import com.google.android.material.textview.MaterialTextView

class PaymentOfTaxesFragment : BasePaymentFragment<ViewBinding>(), PaymentOfTaxesView {

    /**
     * The arguments are read lazily, when value is first read, from the fragment's Bundle; reading
     * them before arguments are set throws IllegalStateException. The presenter binder reads this
     * value too when it builds the presenter.
     */
    val viewModel: NavArgsLazy<PaymentOfTaxesViewModel> = NavArgsLazy(PaymentOfTaxesViewModel::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Set by Moxy through the binder's bind call, so it stays null until then.
     */
    @InjectPresenter
    var presenter: PaymentOfTaxesPresenter? = null


    override val replenishmentView: ReplenishmentView?
        get() = null

    override val accountItem: AccountItem?
        get() = (binding as PaymentOfTaxesBinding?)?.account

    /**
     * The non-null assertion makes a read before the presenter is bound throw
     * NullPointerException.
     */
    override val paymentPresenter: BasePaymentPresenter<*>
        get() = presenter!!


    /**
     * Hides the status text and turns the button's progress on, while showEmpty turns it off
     * again.
     */
    override fun showSuccess() {
        (binding as PaymentOfTaxesBinding?)?.apply {
            ViewHelper.gone(text)
        }
        setProgressVisible(true)
    }

    /**
     * A shown message also disables the button, which stays off until showRetry or
     * setNextButtonEnabled turns it back on.
     */
    override fun showErrorMessage(message: String?) {
        (binding as PaymentOfTaxesBinding?)?.apply {
            TextViewHelpers.showNonEmptyText(text, message)
            button.isEnabled = false
        }
    }

    /**
     * Undoes showErrorMessage: the status text is hidden and the button accepts taps again.
     */
    override fun showRetry() {
        (binding as PaymentOfTaxesBinding?)?.apply {
            ViewHelper.gone(text)
            button.isEnabled = true
        }
    }

    override fun showEmpty() {
        setProgressVisible(false)
    }

    /**
     * Restrictions go through the error path, so they also disable the button.
     */
    override fun showRestrictions(restrictions: Error.Restrictions) {
        showErrorMessage(restrictions?.message)
    }


    /**
     * Uses the same navigateUp helper as the toolbar's back button, so the presenter and the user
     * leave the screen the same way.
     */
    override fun closeScreen() {
        this.navigateUp()
    }

    /**
     * The tax is paid (the operations are posted and the taxes event is asked for again): the
     * screen closes back to the taxes.
     */
    override fun showConfirmation2() {
        closeScreen()
    }

    /**
     * Does nothing when there is no binding, for example after the view is gone.
     */
    override fun setNextButtonEnabled(isEnabled: Boolean) {
        (binding as PaymentOfTaxesBinding?)?.button?.isEnabled = isEnabled
    }

    /**
     * The change is posted to the button's message queue rather than applied at once, so it runs
     * later on the main thread, and calls made one after another still apply in the order they
     * were made.
     */
    override fun setProgressVisible(isVisible: Boolean) {
        (binding as PaymentOfTaxesBinding?)?.button?.apply {
            post {
                setVisibleProgress(isVisible)
            }
        }
    }


    /**
     * Inflates the layout, then looks up the required children one after another; id always holds
     * the id of the view being looked up. If a lookup returns null, the loop stops and the
     * exception below names that view's resource, so all five views must exist for a binding to be
     * returned.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558664, container, false)
        var id = 2131361844
        val account = ViewBindings.findChildViewById<AccountItem>(view, 2131361844)
        if (account != null) {
            id = 2131362130
            val button = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362130)
            if (button != null) {
                id = 2131362966
                val list = ViewBindings.findChildViewById<ItemList>(view, 2131362966)
                if (list != null) {
                    id = 2131364081
                    val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                    if (toolbar != null) {
                        id = 2131364369
                        val text = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364369)
                        if (text != null) {
                            // The root view is cast to ConstraintLayout, so a layout with any
                            // other root type throws ClassCastException.
                            return PaymentOfTaxesBinding(view as ConstraintLayout, account, button, list, toolbar, text)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as PaymentOfTaxesBinding?)?.apply {
            list.apply {
                val args = viewModel.value
                // The title is the debt formatted with the "RUB" code; when details or debt is
                // null, the title is set to null.
                setTitle(args.details?.debt?.let { AppHelper.formatWithCodes(it, "RUB", null, 0, 62) })
                setMainDescription(getString(R.string.services_accounting))
            }
            toolbar.apply {
                ViewHelper.setPressLift(this)
                // The back arrow navigates up directly, without going through the presenter.
                setOnNavClickListener { _: View? -> this@PaymentOfTaxesFragment.navigateUp() }
            }
            button.apply {
                ViewHelper.setRippleWithAlpha(button, 2131166154, 14)
                // The safe call drops taps that come before the presenter is bound.
                setOnClickListener { presenter?.onNextBtClicked() }
            }
        }
    }
}
