/*
 * Shows one payment to be signed: account, account and payment amounts, a message, a plural
 * payment count, and delete, send and repeat buttons. The layout is inflated and its required
 * views are bound by hand in the first init block. Each display property writes its value into its
 * view through a setter; the amount and title setters then pass their pair of text views, with 20
 * or 12, to TextViewHelpers.syncTextSizesDefault. The last init block reads the XML attributes and
 * assigns them through those setters, so it must run after the binding exists.
 */
package com.qualeto.core.ui.widget.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.R
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.SecondaryButton
import databinding.SignPaymentItemBinding
import app.ui.helpers.TextViewHelpers
import app.ui.helpers.ViewHelper

class SignPaymentItem(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: SignPaymentItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.sign_payment_item, this, false)
        // Added explicitly after inflating without attaching, so the inflated root can be cast to
        // ConstraintLayout for the binding.
        addView(view)

        // Reports a required child view that is absent from the inflated layout
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val deleteButton = ViewBindings.findChildViewById<SecondaryButton>(view, R.id.deleteButton)
            ?: missingView(R.id.deleteButton)
        val repeatButton = ViewBindings.findChildViewById<PrimaryButton>(view, R.id.repeatButton)
            ?: missingView(R.id.repeatButton)
        val sendButton = ViewBindings.findChildViewById<PrimaryButton>(view, R.id.sendButton)
            ?: missingView(R.id.sendButton)
        // The guidelines and divider are only checked to exist; they are not passed to the
        // binding.
        ViewBindings.findChildViewById<Guideline>(view, R.id.firstGuideline)
            ?: missingView(R.id.firstGuideline)
        ViewBindings.findChildViewById<Guideline>(view, R.id.secondGuideline)
            ?: missingView(R.id.secondGuideline)
        ViewBindings.findChildViewById<Guideline>(view, R.id.thirdGuideline)
            ?: missingView(R.id.thirdGuideline)
        ViewBindings.findChildViewById<View>(view, R.id.divider)
            ?: missingView(R.id.divider)
        val accountView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.accountView)
            ?: missingView(R.id.accountView)
        val accountAmountView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.accountAmountView)
            ?: missingView(R.id.accountAmountView)
        val paymentAmountView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.paymentAmountView)
            ?: missingView(R.id.paymentAmountView)
        val messageView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.messageView)
            ?: missingView(R.id.messageView)
        val paymentCountView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.paymentCountView)
            ?: missingView(R.id.paymentCountView)

        binding = SignPaymentItemBinding(
            view as ConstraintLayout,
            deleteButton,
            repeatButton,
            sendButton,
            accountView,
            accountAmountView,
            paymentAmountView,
            messageView,
            paymentCountView,
        )
    }

    /**
     * The initializer sets the field without running the setter, so the count view is first filled
     * when the last init block assigns it.
     */
    var paymentCount = DEFAULT_PAYMENT_COUNT
        set(value) {
            field = value

            // The value picks the plural form and is also the format argument, so 3 yields the
            // form for three with 3 inserted.
            binding.paymentCountView.text = resources.getQuantityString(
                R.plurals.sign_payment_count, value, value)

            // The count and account views are resynced together, as the account setter does.
            TextViewHelpers.syncTextSizesDefault(12, getTitleTextViewsForSync())
        }

    var accountAmount: String? = null
        set(value) {
            field = value
            binding.accountAmountView.text = value
            // A change to either amount resyncs both amount views at 20.
            TextViewHelpers.syncTextSizesDefault(20, getSumTextViewsForSync())
        }

    var paymentAmount: String? = null
        set(value) {
            field = value
            binding.paymentAmountView.text = value
            TextViewHelpers.syncTextSizesDefault(20, getSumTextViewsForSync())
        }

    var account: String? = null
        set(value) {
            field = value
            binding.accountView.text = value
            TextViewHelpers.syncTextSizesDefault(12, getTitleTextViewsForSync())
        }

    var message: String? = null
        set(value) {
            field = value
            binding.messageView.text = value
        }

    /**
     * Each assignment installs a new click listener capturing the value; assigning null leaves a
     * listener that does nothing.
     */
    var onDelete: (() -> Unit)? = null
        set(value) {
            field = value
            binding.deleteButton.setOnClickListener { value?.invoke() }
        }

    var onSend: (() -> Unit)? = null
        set(value) {
            field = value
            binding.sendButton.setOnClickListener { value?.invoke() }
        }

    var onRepeat: (() -> Unit)? = null
        set(value) {
            field = value
            binding.repeatButton.setOnClickListener { value?.invoke() }
        }

    fun setRemoveEnabled(enabled: Boolean) {
        binding.deleteButton.isEnabled = enabled
    }

    fun setSentEnabled(enabled: Boolean) {
        binding.sendButton.isEnabled = enabled
    }

    fun setVisibleProgress(visible: Boolean) {
        binding.sendButton.setVisibleProgress(visible)
    }

    /**
     * Opposite flags go to the repeat and send buttons, so the two are toggled as a pair.
     */
    fun setRepeatVisible(visible: Boolean) {
        ViewHelper.setVisible(binding.repeatButton, visible)
        ViewHelper.setVisible(binding.sendButton, !visible)
    }

    private fun getSumTextViewsForSync(): List<TextView> =
        listOf(binding.paymentAmountView, binding.accountAmountView)

    private fun getTitleTextViewsForSync(): List<TextView> =
        listOf(binding.paymentCountView, binding.accountView)

    init {
        // Attributes come from this view's XML attrs with no default style attribute or resource.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SignPaymentItem, 0, 0)

        // Missing attributes give the default count of 0 and null strings, which still go through
        // the setters and clear the views.
        paymentCount = typedArray.getInt(POSITION_PAYMENT_COUNT, DEFAULT_PAYMENT_COUNT)
        accountAmount = typedArray.getString(POSITION_ACCOUNT_AMOUNT)
        paymentAmount = typedArray.getString(POSITION_PAYMENT_AMOUNT)
        account = typedArray.getString(POSITION_ACCOUNT)
        message = typedArray.getString(POSITION_MESSAGE)

        // Recycled once every value is read; the array must not be used after this.
        typedArray.recycle()
    }

    /**
     * The POSITION constants are indices into the SignPaymentItem styleable array and must match
     * its attribute order.
     */
    companion object {
        const val DEFAULT_PAYMENT_COUNT = 0

        private const val POSITION_ACCOUNT_AMOUNT = 0
        private const val POSITION_ACCOUNT = 1
        private const val POSITION_MESSAGE = 2
        private const val POSITION_PAYMENT_AMOUNT = 3
        private const val POSITION_PAYMENT_COUNT = 4
    }
}
