/*
 * A money-amount entry widget that checks the typed amount against account status, limits,
 * blocking and commission, and shows either a message or the action button. Each edit goes through
 * AmountWatcher into onAmountChanged, which rejects some cases at once and otherwise either calls
 * onCalcCommission or runs validateInput. Setting commission, limits, blocking or availableAmount
 * re-runs validateInput, which passes ordered checks and then reveals the button, or hides it
 * through resetLoadingState. The button hands the parsed amount to onReplenishment, and the edit
 * button calls enableInput.
 */
package com.qualeto.core.ui.widget.replenishment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.data.entity.network.base.Error.Restrictions
import com.qualeto.core.ui.R
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import databinding.ReplenishmentViewV2Binding
import app.format.AppHelper
import app.ui.helpers.fadeOut
import app.ui.helpers.moveCursorToEnd
import app.ui.helpers.setGone
import app.ui.helpers.fadeInDefault
import app.ui.helpers.requestFocusAndShow
import app.ui.helpers.TextViewHelpers.showText
import app.ui.helpers.TextViewHelpers.setTextResource
import app.ui.helpers.TextHelpers
import app.model.Currency2 as Currency

class ReplenishmentView : ConstraintLayout {

    val binding: ReplenishmentViewV2Binding
    /**
     * Called from onAmountChanged for positive amounts in PAYMENT, ME2ME and EXCHANGE, and with
     * 0.0 in EXCHANGE; in PAYMENT and ME2ME the button only appears once a later setter such as
     * commission re-runs validateInput.
     */
    var onCalcCommission: (Double) -> Unit = {}
    var onReplenishment: (Double) -> Unit = {}

    /**
     * The constructor sets this from an attribute that defaults to 0, so it starts non-null; null
     * turns the minimum check off, because amount < (null ?: amount) is false.
     */
    var minimalAmount: Double? = null
        set(value) {
            field = value; validateInput()
        }
    var maximumAmount: Double? = null
        set(value) {
            field = value; validateInput()
        }
    /**
     * Skips validateInput while the button's progress animation or loader is visible, so a balance
     * update during submission does not show or hide the button.
     */
    var availableAmount = 0.0
        set(value) {
            field = value
            // No validation while the button shows its progress
            if (binding.replenishButton.binding.progressAnimation.visibility == View.VISIBLE ||
                binding.replenishButton.binding.loader.visibility == View.VISIBLE
            ) return
            validateInput()
        }
    var srcAccount: BankAccount? = null
    var mode: Int = Mode.PAYMENT.value
    /**
     * Read only in onAmountChanged: when true, a zero amount typed with at least 4 characters,
     * such as "0,00", still gets the minimum-amount message.
     */
    private val allowZeroAmount: Boolean
    var blockingAllowableAmount: Double? = null
        set(value) {
            field = value; validateInput()
        }
    var blocking: Boolean? = null
        set(value) {
            field = value; validateInput()
        }
    /**
     * Unlike the limit fields it has no setter, so changing it does not re-run validateInput; a
     * non-blank message blocks every later check there.
     */
    var restrictions: Restrictions? = null
    var commission = 0.0
        set(value) {
            field = value; validateInput()
        }

    /**
     * The setter writes text formatted to 2 decimals, which fires AmountWatcher and so
     * onAmountChanged; the getter re-parses the input text on each read.
     */
    var amount: Double
        set(value) {
            binding.amountInput.binding.input.setText(AppHelper.formatNumber(2, value))
            binding.amountInput.binding.input.moveCursorToEnd()
        }
        get() = TextHelpers.parseLocalizedDouble(binding.amountInput.binding.input.text.toString())

    var maxFractionDigits: Int
        get() = binding.amountInput.maxFractionDigits
        set(value) {
            binding.amountInput.maxFractionDigits = value
        }

    /**
     * Also pushed to the input field and used to format every amount shown in messages.
     */
    var currency: Currency = Currency()
        set(value) {
            field = value; binding.amountInput.currency = value
        }

    /**
     * The layout is inflated detached and then added, and each required child is looked up by id;
     * a missing id throws NullPointerException.
     */
    constructor(context: Context, set: AttributeSet) : super(context, set, 0) {
        val root = LayoutInflater.from(context).inflate(R.layout.view_replenishment, this, false)
        addView(root)
        // The barrier and divider are checked for presence only and are not kept in the binding.
        ViewBindings.findChildViewById<Barrier>(root, R.id.barrier)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.barrier))
        val editButton = ViewBindings.findChildViewById<TextButton>(root, R.id.edit_button)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.edit_button))
        val replenishButton = ViewBindings.findChildViewById<PrimaryButton>(root, R.id.replenish_button)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.replenish_button))
        val amountEditText = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.amount_edit_text)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.amount_edit_text))
        val amountInput = ViewBindings.findChildViewById<ReplenishmentInputEditText>(root, R.id.amount_input)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.amount_input))
        ViewBindings.findChildViewById<View>(root, R.id.divider)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.divider))
        val messageText = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.message_text)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.message_text))
        // The layout root must be a ConstraintLayout, or this cast throws.
        binding = ReplenishmentViewV2Binding(
            root as ConstraintLayout,
            editButton,
            replenishButton,
            amountEditText,
            amountInput,
            messageText
        )

        // The attributes are read with no default style attribute or style resource.
        val typedArray = context.theme.obtainStyledAttributes(
            set,
            R.styleable.ReplenishmentView,
            0,
            0
        )
        binding.replenishButton.setText(typedArray.getString(R.styleable.ReplenishmentView_primaryButtonText))
        if (typedArray.getBoolean(R.styleable.ReplenishmentView_buttonAllCaps, false)) {
            binding.replenishButton.setAllCaps(true)
        }
        mode = typedArray.getInt(R.styleable.ReplenishmentView_mode, Mode.PAYMENT.value)
        // The setter runs validateInput here, which touches binding, so binding must be assigned
        // before this line.
        minimalAmount = typedArray.getFloat(R.styleable.ReplenishmentView_minimalAmount, 0f).toDouble()
        // A val, so it must be assigned in every constructor path.
        allowZeroAmount = typedArray.getBoolean(R.styleable.ReplenishmentView_checkZeroAmount, false)
        // Only overrides when the attribute is present, so the input keeps its own default
        // otherwise.
        if (typedArray.hasValue(R.styleable.ReplenishmentView_maxFractionDigits)) {
            maxFractionDigits = typedArray.getInt(R.styleable.ReplenishmentView_maxFractionDigits, 2)
        }
        // The typed array is recycled after the last read and must not be used after this.
        typedArray.recycle()

        binding.amountInput.binding.input
            .addTextChangedListener(AmountWatcher(binding, this))

        binding.replenishButton.setOnClickListener {
            // Sends the amount as parsed at click time, not a cached value.
            onReplenishment(amount)
        }
        binding.editButton.setOnClickListener {
            enableInput()
        }

    }

    /**
     * Shows the button with progress but not clickable; the availableAmount setter now skips
     * validation, but the other setters still validate.
     */
    fun showLoading() {
        binding.editButton.setGone()
        binding.replenishButton.fadeInDefault(200L)
        binding.replenishButton.isClickable = false
        binding.replenishButton.setVisibleProgress(true)
    }

    /**
     * Checks run in a fixed order and the first failure shows its message, hides the button
     * through resetLoadingState and returns. Example: availableAmount 100, commission 5, amount 97
     * passes the earlier checks, then 102 > 100 shows the commission-limit message.
     */
    fun validateInput() {
        val amount = this.amount
        val tvMessage = binding.messageText
        binding.editButton.setGone()

        if (amount > availableAmount) {
            resetLoadingState()
            tvMessage.setTextResource(R.string.payment_error_limit_exceeded)
            return
        }
        // A non-blank restriction message wins over every later check.
        restrictions?.message?.let {
            if (it.isBlank().not()) {
                resetLoadingState()
                tvMessage.showText(restrictions?.message)
                return
            }
        }
        // Blocking shows a generic message whatever the amount is.
        if (blocking == true) {
            resetLoadingState()
            tvMessage.showText(
                context.getString(
                    R.string.blocking_dialog_available_amount_message
                )
            )
            return
        }

        // Example: an allowable amount of 50 and an amount of 60 show the message with 50
        // formatted in the currency.
        if (
            blockingAllowableAmount != null &&
            amount > blockingAllowableAmount!!
        ) {
            resetLoadingState()
            tvMessage.showText(
                context.getString(
                    R.string.blocking_dialog_allowable_amount_message,
                    blockingAllowableAmount
                        ?.let { AppHelper.formatWithCurrency(it, currency) }
                )
            )
            return
        }

        // Zero hides the button and leaves messageText as it was.
        if (amount == 0.0) {
            resetLoadingState()
            return
        }

        // Here and for the maximum below, a null limit makes the comparison false, so that check
        // is skipped.
        if (amount < (minimalAmount ?: amount)) {
            resetLoadingState()
            val min = minimalAmount?.let { AppHelper.formatWithCurrency(it, currency) }
            tvMessage.showText(
                context.getString(
                    R.string.payment_alert_min_amount_message,
                    min
                )
            )
            return
        }

        if (amount > (maximumAmount ?: amount)) {
            resetLoadingState()
            val max = maximumAmount?.let { AppHelper.formatWithCurrency(it, currency) }
            tvMessage.showText(
                context.getString(
                    R.string.payment_alert_max_amount_message,
                    max
                )
            )
            return
        }

        if (amount + commission > availableAmount) {
            resetLoadingState()
            // The message is formatted from commission alone, not from amount plus commission.
            val total = AppHelper.formatWithCurrency(commission, currency)
            tvMessage.showText(
                context.getString(
                    R.string.payment_error_limit_exceeded_with_commission,
                    total
                )
            )
            return
        }
        // Mode values that none of these branches match leave the message unchanged and still
        // reveal the button.
        when (mode) {
            Mode.PAYMENT.value -> {
                tvMessage.showText(
                    if (commission == 0.0) {
                        context.getString(R.string.no_commission)
                    } else {
                        val fullSum = AppHelper.formatWithCurrency(commission, currency)
                        context.getString(
                            R.string.commission_message,
                            fullSum
                        )
                    }
                )
            }
            Mode.ME2ME.value, Mode.C2C.value -> {
                tvMessage.text = ""
                // INVISIBLE keeps the message's layout space, so the surrounding views do not
                // shift.
                tvMessage.visibility = View.INVISIBLE
            }
            Mode.EXCHANGE.value -> {
                // In EXCHANGE the button is not revealed from here.
                return
            }
        }
        binding.replenishButton.fadeInDefault(200L)
    }

    /**
     * Only stores the int and does not re-run validation.
     */
    fun setMode(mode: Mode) {
        this.mode = mode.value
    }

    fun setButtonText(@StringRes id: Int) {
        binding.replenishButton.setText(id)
    }

    fun focusAmount() {
        binding.amountInput.binding.input
            .run {
                requestFocus()
                requestFocusAndShow()
            }
    }

    /**
     * The back callback is attached to the amount input itself.
     */
    fun setBackPressedListener(onBackPress: () -> Unit) {
        binding.amountInput.binding.input
            .setOnBackListener(onBackPress)
    }

    /**
     * Undoes showLoading and resetLoadingState: the input and message are re-enabled and the
     * button is visible and clickable again.
     */
    fun enableInput() {
        binding.replenishButton.setVisibleProgress(false)
        binding.messageText.isEnabled = true
        binding.amountInput.binding.input.isEnabled = true
        binding.amountInput.binding.input.requestFocus()

        binding.amountInput.fadeInDefault(200L)
        binding.messageText.fadeInDefault(200L)

        binding.replenishButton.setVisibleProgress(false)
        binding.replenishButton.isClickable = true
        binding.replenishButton.visibility = VISIBLE
    }

    /**
     * The int values match those read from the mode attribute; the view stores mode as that int.
     */
    enum class Mode(val value: Int) {
        PAYMENT(0),
        ME2ME(1),
        C2C(2),
        EXCHANGE(3)
    }

    /**
     * The default length reads the input text, while the watcher passes the editable's length (0
     * when it is null).
     */
    fun onAmountChanged(
        amountLength: Int = binding.amountInput.text.length
    ) {
        val amount = this.amount
        // An account in any of these statuses blocks input before any amount check runs.
        if (srcAccount?.status == BankAccount.BankAccountStatus.CREATED ||
            srcAccount?.status == BankAccount.BankAccountStatus.RESERVED ||
            srcAccount?.status == BankAccount.BankAccountStatus.ACTIVATING
        ) {
            binding.messageText.setTextResource(R.string.product_blocked_message)
            resetLoadingState()
            return
        }
        // Example: with minimum 10, an amount of 5 shows the minimum message; 0 shows it only when
        // allowZeroAmount is true and the text is at least 4 characters long.
        if (amount < (minimalAmount ?: amount) &&
            (amount != 0.0 || (allowZeroAmount && amountLength >= 4))
        ) {
            val min =
                minimalAmount?.let { AppHelper.formatWithCurrency(it, currency) }
            binding.messageText.showText(
                context.getString(
                    R.string.payment_alert_min_amount_message,
                    min
                )
            )
            resetLoadingState()
            return
        }
        // Uses Double.MAX_VALUE as the null fallback, which skips the check just as validateInput
        // does.
        if (amount > (maximumAmount ?: Double.MAX_VALUE)) {
            val max =
                maximumAmount?.let { AppHelper.formatWithCurrency(it, currency) }
            binding.messageText.showText(
                context.getString(R.string.payment_alert_max_amount_message, max)
            )
            resetLoadingState()
            return
        }

        if (amount > availableAmount) {
            showLimitError()
            return
        }
        // C2C and any mode not listed skip the commission request and validate at once.
        if (amount > 0.0) {
            when (mode) {
                Mode.PAYMENT.value, Mode.ME2ME.value -> {
                    onCalcCommission.invoke(amount)
                    binding.messageText.fadeOut(200L)
                }
                Mode.EXCHANGE.value -> {
                    // restrictions has no setter, so clearing it happens silently; blocking =
                    // false then runs validateInput with the cleared restriction.
                    restrictions = null
                    blocking = false
                    onCalcCommission.invoke(amount)
                }
                else -> {
                    validateInput()
                }
            }
        } else {
            // Covers zero and any non-positive parse result; the button is hidden first.
            resetLoadingState()
            // EXCHANGE still requests a commission for zero, after clearing restrictions.
            if (amount == 0.0 && mode == Mode.EXCHANGE.value) {
                restrictions = null
                onCalcCommission.invoke(amount)
            } else {
                binding.messageText.fadeOut(200L)
            }
        }
    }

    /**
     * Hides and disables the button and stops its progress; messageText is not touched, so callers
     * set the message themselves.
     */
    fun resetLoadingState() {
        binding.replenishButton.isPressed = false
        binding.replenishButton.isClickable = false
        binding.replenishButton.setGone()
        binding.replenishButton.setVisibleProgress(false)
    }

    fun showLimitError() {
        // In EXCHANGE the error is stored as a restriction, so validateInput keeps showing it
        // until onAmountChanged clears it.
        if (mode == Mode.EXCHANGE.value) {
            restrictions =
                Restrictions(message = context.getString(R.string.payment_error_limit_exceeded))
        }
        resetLoadingState()
        binding.messageText.setTextResource(R.string.payment_error_limit_exceeded)
    }

    /**
     * Holds the binding and the owning view; only afterTextChanged does any work.
     */
    class AmountWatcher(
        val binding: ReplenishmentViewV2Binding,
        val view: ReplenishmentView
    ) : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // The edit button is hidden on every edit before the amount is re-checked.
            binding.editButton.setGone()
            val value = editable?.length ?: 0
            view.onAmountChanged(value)
        }
    }
}
