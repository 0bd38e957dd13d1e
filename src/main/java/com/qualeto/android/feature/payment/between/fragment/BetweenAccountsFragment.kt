/*
 * Hosts the screen for moving money between two of the user's own accounts, pairing a Moxy
 * presenter with a view-binding layout. Koin and the navigation args supply the presenter's
 * dependencies. Once the view exists, the fragment wires the toolbar, the amount entry widget, the
 * source account row, the swap button and the error view so that each user action is forwarded to
 * the presenter. The presenter then drives the screen back through the view-state methods, each of
 * which reaches the views through the nullable binding and does nothing once the view is gone.
 */
package com.qualeto.android.feature.payment.between.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.payment.presenter.BasePaymentFragment
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import app.model.Currency2 as Currency
import databinding.BetweenAccountsBinding
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.visibility.ScreenTracker
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.feature.common.payment.BasePaymentPresenter.Companion.openSelection
import kotlinx.coroutines.launch
import app.util.AppUtils

class BetweenAccountsFragment : BasePaymentFragment<BetweenAccountsBinding>(), BetweenAccountsView {

    /**
     * Lazily injected; it is only used in onCreate, and only when a currency was passed in the
     * navigation args.
     */
    private val scopeService: ScreenTracker by inject()
    /**
     * Internal rather than private because the presenter binder reads it from outside the class
     * when it builds the presenter.
     */
    internal val navArgs by navArgs<BetweenAccountsFragmentArgs>()

    /**
     * Assigned by the generated presenter binder through its bind method, so it must not be read
     * before Moxy has attached the presenter.
     */
    @InjectPresenter
    lateinit var presenter: BetweenAccountsPresenter

    // Binds the layout's views by id; fails on the first one that is missing.
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BetweenAccountsBinding {
        val view = inflater.inflate(2131558656, container, false)
        // Updated before each lookup, so if the chain fails, the exception names the view whose
        // lookup failed.
        var id = 2131362118
        val swapButton = ViewBindings.findChildViewById<IconButton>(view, id)
        if (swapButton != null) {
            id = 2131362438
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                id = 2131362525
                val srcAccountItem = ViewBindings.findChildViewById<AccountItem>(view, id)
                if (srcAccountItem != null) {
                    id = 2131362640
                    val errorView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, id)
                    if (errorView != null) {
                        // The root is not looked up by id; the inflated view itself is cast, so
                        // the layout's top element must be a ConstraintLayout.
                        val root = view as ConstraintLayout
                        id = 2131363579
                        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id)
                        if (scrollView != null) {
                            id = 2131363693
                            val accountItem = ViewBindings.findChildViewById<AccountItem>(view, id)
                            if (accountItem != null) {
                                id = 2131364081
                                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
                                if (toolbar != null) {
                                    id = 2131364633
                                    val replenishment = ViewBindings.findChildViewById<ReplenishmentView>(view, id)
                                    if (replenishment != null) {
                                        return BetweenAccountsBinding(
                                            root,
                                            swapButton,
                                            srcAccountItem,
                                            errorView,
                                            scrollView,
                                            accountItem,
                                            toolbar,
                                            replenishment
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; at that point id holds the id
        // of that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Both overrides return null while no binding exists, so the base class has to tolerate a
     * missing view.
     */
    override val accountItem get() = binding?.accountItem
    override val replenishmentView get() = binding?.replenishment

    @ProvidePresenter
    fun provideBetweenAccountsPresenter(): BetweenAccountsPresenter {
        // The argument list matches the one in the binder's providePresenter; the fifth dependency
        // comes from the fragment's own scope instead of the global container.
        return BetweenAccountsPresenter(
        navArgs,
        get(),
        get(),
        get(),
        AppUtils.getOrCreateScope(this).get(),
        get(),
        get(),
    )
    }

    /**
     * Exposes the same instance to the base class under its generic presenter type.
     */
    override val paymentPresenter: BasePaymentPresenter<*> get() {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen tracking is attached only for launches that carry a currency; other launches skip
        // it.
        if (navArgs.args.currency != null) {
            scopeService.observeLifecycle(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also { b ->
            b.toolbar.also { toolbar ->
                toolbar.setPressLift()
                toolbar.setOnNavClickListener {
                    navigateUp()
                }
            }
            b.replenishment.also { r ->
                r.setRippleWithListener()
                // When the soft keyboard appears, the scroll view is moved down to the entry
                // widget's bottom edge so the widget stays visible above the keyboard.
                r.observeImeVisibility { visible ->
                    if (visible) {
                        b.scrollView.smoothScrollTo(0, b.replenishment.bottom)
                    }
                }
                // Focuses the amount field as soon as the view is set up.
                r.focusAmount()
                // Both callbacks hand the entered value straight to the presenter, which computes
                // the commission and performs the transfer.
                r.onReplenishment = { value ->
                    presenter.replenish(value)
                }
                r.onCalcCommission = { amount ->
                    presenter.onCalcCommission(amount)
                }
            }
            // Tapping the source row opens account selection for the FROM side with a slide
            // transition.
            b.srcAccountItem.setOnClickListener { presenter.openSelection(AccountSelectionType.FROM, NavType.SLIDE) }
            // The swap runs in the presenter's coroutine scope rather than a view-bound one.
            b.swapButton.setOnClickListener { presenter.scope.launch { SwapCoroutine(presenter).run() } }
            // Tapping the error view restarts the presenter's form observation.
            b.errorView.setOnClickListener { presenter.startFormObserver() }
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        binding?.errorView?.setFadeVisible(visible)
    }

    override fun onSwapCompleted() {
        binding?.errorView?.visibility = View.VISIBLE
    }

    override fun onSwapDone() {
        binding?.replenishment?.onAmountChanged()
    }

    /**
     * Setting the currency on the entry widget keeps the amount field consistent with the chosen
     * source account.
     */
    override fun showSelectedItem(currency: Currency) {
        binding?.replenishment?.currency = currency
    }

    override fun showError() {
        binding?.replenishment?.showLimitError()
    }

    override fun setReplenishmentMode(mode: ReplenishmentView.Mode) {
        binding?.replenishment?.setMode(mode)
    }

    override fun setTitle(@StringRes title: Int) {
        binding?.toolbar?.setTitle(title)
    }

    override fun showTitle(@StringRes title: Int) {
        binding?.replenishment?.setButtonText(title)
    }

    /**
     * The source row renders both the account and the selection side, and account may be null.
     */
    override fun showAccountSelection(
        account: BankAccount?,
        selection: AccountSelectionType
    ) {
        binding?.srcAccountItem?.bind(account, selection)
    }

}
