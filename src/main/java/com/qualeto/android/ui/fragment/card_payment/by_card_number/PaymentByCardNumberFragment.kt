/*
 * Drives a payment to a card number. The user types the card into a BankCardInputView, or sees a
 * linked card in itemList, then enters the amount and extra fields in a ReplenishmentView and
 * confirms. Moxy builds the presenter from the navigation arguments. The base fragment reaches
 * that presenter and these views through the overridden properties. The presenter calls back into
 * this view to swap itemList and the card input, show or hide the amount form, and set or reset
 * the payment-system icons. onViewCreated wires every listener and chains two one-shot layout
 * listeners that add a ripple and then scroll once the views have been measured.
 */
package com.qualeto.android.ui.fragment.card_payment.by_card_number

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import cardpayment.bycardnumber.PaymentByCardNumberFragmentArgs
import cardpayment.bycardnumber.PaymentByCardNumberListener
import com.qualeto.android.R
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.android.presentation.presenter.card_payment.by_card_number.PaymentByCardNumberPresenter
import com.qualeto.android.presentation.view.card_payment.by_card_number.CardNumberPaymentView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.input.BankCardInputView
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import app.flow.PaymentByCardNumberBinding
import app.ui.helpers.loadImage
import app.ui.helpers.requestFocusAndShow
import app.ui.helpers.postStartDestinationCommand
import app.ui.helpers.setGone
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.setVisibleOrGone
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get
import app.payment.presenter.BasePaymentFragment
import app.navigation2.ToOperationDetailsAction
import app.ui.helpers.navigateActionFinallyIfExists
import com.qualeto.android.domain.entity.operation.Operation

class PaymentByCardNumberFragment : BasePaymentFragment<PaymentByCardNumberBinding>(), CardNumberPaymentView {

    /**
     * The navigation arguments are passed to the presenter as recipientRequest, so they must be
     * present when Moxy first creates it.
     */
    private val args by navArgs<PaymentByCardNumberFragmentArgs>()

    @InjectPresenter
    lateinit var presenter: PaymentByCardNumberPresenter

    /**
     * Moxy calls this only when no presenter is kept for this view; the remaining dependencies
     * come from Koin.
     */
    @ProvidePresenter
    fun providePresenter(): PaymentByCardNumberPresenter =
        PaymentByCardNumberPresenter(
            recipientRequest = args,
            androidContext = get(),
            cardRepository = get(),
            paymentInteractor = get(),
            feeInteractor = get()
        )

    /**
     * Lets the base payment fragment call into the same presenter instance.
     */
    override val paymentPresenter: BasePaymentPresenter<*> get() = presenter

    /**
     * Both return null once the binding is gone, and every caller here uses safe calls for that
     * reason.
     */
    override val replenishmentView: ReplenishmentView? get() = binding?.replenishment
    override val accountItem: AccountItem? get() = binding?.accountItem

    override fun showAccountSelection() {
        postStartDestinationCommand(R.id.itmCards)
    }

    /**
     * Shows the amount form only when enabling and either the card input can activate or the
     * linked-card list is visible. It moves focus to the amount only on a hidden-to-visible
     * change. For example, calling this with true while the form is GONE and canActivate is true
     * shows the form and focuses it. Calling it again with true while the form is visible leaves
     * focus alone, and calling it with false hides the form.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        var rebindCard = false
        if (enabled && replenishmentView?.visibility != View.VISIBLE) {
            rebindCard = true
        }
        replenishmentView?.visibility = if (enabled && (binding?.cardInput?.canActivate == true || binding?.itemList?.visibility == View.VISIBLE)) View.VISIBLE else View.GONE
        if (rebindCard && replenishmentView?.visibility == View.VISIBLE) {
            replenishmentView?.focusAmount()
        }
    }

    /**
     * Keeps the linked-card list and the manual card input mutually exclusive: enabled shows the
     * list, disabled shows the input.
     */
    override fun setPayButtonEnabled(enabled: Boolean) {
        binding?.let {
            it.itemList.setVisibleOrGone(enabled)
            it.cardInput.setVisibleOrGone(!enabled)
        }
    }

    /**
     * Clears the card logo, puts back the secure-card label icon, and cancels the presenter's
     * pending card-info job if there is one.
     */
    fun resetPaymentSystem() {
        binding?.let {
            val views = it.cardInput.views
            views.cardLogo.setImageDrawable(null)
            views.labelLogo.loadImage(R.drawable.ic_card_secure)
            presenter.cardInfoJob?.cancel(null)
        }
    }

    override fun showRecipientName(name: String) {
        binding?.cardInput?.setPaymentSystem(name)
    }

    /**
     * Clears both the stored cardNumber and the edit fields, so the input and the view state
     * agree. It then hides the amount form, refocuses the number field, and resets the
     * payment-system icons last.
     */
    override fun showCardNumberError() {
        binding?.cardInput?.apply {
            cardNumber = ""

            views.cardNumberEdit.setText("")
            views.cvcEdit.setText("")

            updateCardNumber("", true)
            hideDetails(false)
        }
        binding?.replenishment?.setGone()
        binding?.cardInput?.views?.cardNumberLayout?.requestFocusAndShow()

        resetPaymentSystem()
    }

    /**
     * Icons are applied only once the input holds enough digits for hasBinLength; shorter input
     * resets them instead.
     */
    override fun showPaymentSummary(paymentSysName: String, paymentSysQrUrl: String) {
        binding?.cardInput?.let { cardInput ->
            if (cardInput.hasBinLength()) {
                cardInput.setPaymentIcon(paymentSysQrUrl)
                cardInput.setLabelIcon(paymentSysName)
            } else resetPaymentSystem()
        }
    }

    override fun showCardDetails(
        fullNumber: String,
        shortPanMask: String,
        bankName: String,
    ) {
        binding?.itemList?.apply {
            // fullNumber is inserted into a formatted string resource, and the masked PAN and bank
            // name fill the other rows.
            setTitle(context.getString(R.string.pay_by_card_number_card_number_section, fullNumber))
            setValue(shortPanMask)
            setMainDescription(bankName)
        }
    }

    // The sent payment's details open (the graph's to_operation_details), as the home list opens them.
    override fun showOperation(item: Operation?) {
        super.showOperation(item)
        navigateActionFinallyIfExists(ToOperationDetailsAction(item))
    }

    /**
     * Only the toolbar's navigation icon changes here; no navigation happens.
     */
    override fun navigateTo(type: NavType) {
        binding?.toolbar?.setNavIcon(type)
    }

    /**
     * Null limits are passed on unchanged to the amount form.
     */
    override fun showAmounts(
        commission: Double,
        minAmount: Double?,
        maxAmount: Double?,
    ) {
        replenishmentView?.setCommission(commission)
        replenishmentView?.setMinimalAmount(minAmount)
        replenishmentView?.setMaximumAmount(maxAmount)
    }

    /**
     * Waits until the amount form has a non-zero size, then removes itself so it runs once. It
     * adds the ripple to the content layout and only then registers ScrollToBottomListener on the
     * scroll view.
     */
    class ReplenishmentLayoutListener(
        private val view: ReplenishmentView,
        private val binding: PaymentByCardNumberBinding,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            when {
                view.measuredWidth > 0 && view.measuredHeight > 0 -> {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    binding.contentLayout.setRippleWithListener(2131166210)

                    val scrollView = binding.scrollView
                    scrollView.viewTreeObserver.addOnGlobalLayoutListener(
                        ScrollToBottomListener(
                            view = scrollView,
                            binding = binding
                        )
                    )
                }
            }
        }
    }

    /**
     * Also one-shot: once the scroll view has been measured, it smooth-scrolls to a y offset equal
     * to the scroll view's own height.
     */
    class ScrollToBottomListener(
        private val view: View,
        private val binding: PaymentByCardNumberBinding,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            when {
                view.measuredWidth > 0 && view.measuredHeight > 0 -> {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.scrollView.smoothScrollTo(0, binding.scrollView.height)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when there is no binding, leaving every listener unset.
        val binding = binding ?: return
        val replenishmentView = binding.replenishment
        val cardInputView = binding.cardInput
        val buttonIndicator = binding.buttonBar
        val toolbar = binding.toolbar

        toolbar.setPressLift()
        toolbar.setOnNavClickListener { presenter.onBackPressed() }
        buttonIndicator.setRippleWithListener()

        // The card input reports its events to this fragment through the listener.
        cardInputView.listener = PaymentByCardNumberListener(this)
        replenishmentView.setRippleWithListener()
        // All four values are read from the form when the user confirms, not when the listener is
        // set.
        replenishmentView.setOnReplenishment {
            presenter.executePayment(
                recipientName = binding.replenishment.getRecipientName(),
                userPhone = binding.replenishment.getUserPhone(),
                controlValue = binding.replenishment.getControlValue(),
                amount = binding.replenishment.getTransactionAmount(),
            )
        }
        replenishmentView.setOnCalcCommission {
            // Passes the current amount, and whether the form is still listening to text changes,
            // as the reset flag.
            presenter.calculateCommission(replenishmentView.getAmount(), isReset = replenishmentView.shouldListenTextChanges())
        }
        replenishmentView.viewTreeObserver.addOnGlobalLayoutListener(
            ReplenishmentLayoutListener(
                view = replenishmentView,
                binding = binding
            )
        )
        // Opens the screen with focus and the keyboard on the card number field.
        cardInputView.views.cardNumberLayout.requestFocusAndShow()

        // The second button pays from the account chosen in accountItem with the amount entered in
        // the form.
        buttonIndicator.setOnSecondClickListener {
            presenter.paymentWithValues(
                accountModel = binding.accountItem.card,
                amount = binding.replenishment.getAmount(),
            )
        }

        // Tapping the linked-card item asks the presenter to unlink that card.
        binding.itemList.setOnClickListener {
            presenter.unlinkCard()
        }
    }

    /**
     * Inflates the layout unattached, then finds each required view in turn, tracking the id being
     * looked up.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PaymentByCardNumberBinding {
        val view = inflater.inflate(2131558657, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = 2131361843
        run {
            val accountItem = ViewBindings.findChildViewById<AccountItem>(view, id) ?: return@run
            id = 2131361921
            val cardInput = ViewBindings.findChildViewById<BankCardInputView>(view, id) ?: return@run
            id = 2131362160
            val buttonBar = ViewBindings.findChildViewById<ButtonBar>(view, id) ?: return@run
            id = 2131362438
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362979
            val itemList = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = 2131363579
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@run
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id) ?: return@run
            id = 2131364633
            val replenishment = ViewBindings.findChildViewById<ReplenishmentView>(view, id) ?: return@run
            // Reached only when all eight lookups succeed, and it returns from the function
            // directly.
            return PaymentByCardNumberBinding(
                view as ConstraintLayout,
                accountItem,
                cardInput,
                buttonBar,
                contentLayout,
                itemList,
                scrollView,
                toolbar,
                replenishment,
            )
        }
        // Runs only after some lookup failed, and names the resource of the last id tried.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
