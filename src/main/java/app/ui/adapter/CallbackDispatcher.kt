/*
 * Routes a single Function1 callback to one of four handlers chosen by dispatcherType, with arg2
 * to arg4 holding the objects that handler casts to the types it expects. Type 0 gives a nested
 * list holder the shared view pool, 1 binds a payment option row, 2 checks payer text and shows
 * error snackbars, and any other value posts a merchant form update. A mismatched value or
 * argument fails with ClassCastException at the cast.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.list.ItemBinding
import app.binding2.ListBinding
import app.binding2.ScrollFormBinding
import app.binding.DetailsFormBinding
import app.binding.ProgressFooterBinding
import app.callbacks.ClickDispatcher
import app.cardmanagement.CardManagementLambda
import app.crypto.model.PaymentOption
import app.dispatch.ActionDispatcher2
import app.format.AppHelper
import app.ui.actions.ClickAction
import app.ui.args.ItemActionCallback
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.store.DelegateViewHolder
import com.qualeto.android.R
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.MerchantFormStateUpdater
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc.DispatchingCallback
import com.qualeto.core.ui.widget.input.HiceTextInputEditText

/**
 * The three args are untyped, so the caller must pass them in the order the chosen handler casts
 * them.
 */
class CallbackDispatcher(
    val arg2: Any,
    val arg3: Any,
    val arg4: Any,
    val dispatcherType: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // Example: dispatcherType 3 or -1 both reach onStatusChanged, since only 0, 1 and 2 have
        // their own branch.
        when (dispatcherType) {
            0 -> onListChanged(value)
            1 -> onActionChanged(value)
            2 -> onTextChanged(value)
            else -> onStatusChanged(value)
        }
    }

    private fun onListChanged(value: Any?) {
        // arg2 = recycledViewPool (RecyclerView.RecycledViewPool)
        // arg3 = DispatchingCallback
        // arg4 = CardManagementLambda

        val viewHolder = value as DelegateViewHolder<*, *>

        // get a binding
        val binding = viewHolder.binding as ListBinding

        // Sharing one pool lets the nested lists in different rows reuse each other's item views.
        binding.recyclerView.setRecycledViewPool(arg2 as RecyclerView.RecycledViewPool)

        // The bind action captures the same pool, callback and lambda, with 0 as its last
        // argument, so later binds reuse them.
        viewHolder.bindAction = DispatchLambda(
            viewHolder,
            arg2 as RecyclerView.RecycledViewPool,
            arg3 as DispatchingCallback,
            arg4 as CardManagementLambda,
            0,
        )
    }


    private fun onTextChanged(value: Any?) {
        // arg2 = fragment (PayerFragment)
        // arg3 = edited input
        // arg4 = binding

        val fragment = arg2 as PayerFragment
        val text = arg3 as HiceTextInputEditText
        val binding = arg4 as DetailsFormBinding

        value as CharSequence

        // Проверка на буквы
        value.any { !it.isDigit() }.takeIf { it }?.apply {

            // Any character that is not a digit, including spaces or signs, triggers this
            // snackbar. It is anchored to the parent budget fragment's toolbar, or to null when
            // that parent is absent.
            showSnackbarWithDefaults(
                fragment = fragment,
                messageResId = R.string.payment_budget_only_digits,
                anchorView = ((fragment
                    .parentFragment as? BudgetPaymentFragment)
                    ?.binding as ProgressFooterBinding?)
                    ?.toolbar,
                drawableResId = 2131231530,
                marginResId = 2131166189,
                isError = true
            )
        }

        arg2.let {

            // Example: nameInput allows 12 characters and documentInput 9; any other view gets 0,
            // so any non-blank text there is too long.
            val maxCount = when (text) {
                binding.nameInput -> 12
                binding.documentInput -> 9
                else -> 0
            }

            // Length is counted after trimming: " 1234567890 " counts as 10, passing the name
            // limit but failing the document limit. This check runs apart from the digit check, so
            // one input can show both snackbars.
            value.trim().length.takeIf { it > maxCount }?.apply {

                showSnackbarWithDefaults(
                    fragment = fragment,
                    messageResId = R.string.payment_budget_invalid_payer_length,
                    anchorView = ((fragment
                        .parentFragment as? BudgetPaymentFragment)
                        ?.binding as ProgressFooterBinding?)
                        ?.toolbar,
                    drawableResId = 2131231530,
                    marginResId = 2131166189,
                    isError = true
                )
            }
        }
    }

    private fun onActionChanged(value: Any?) {
        // arg2 = holder (DelegateViewHolder)
        // arg3 = dispatchCallback (ActionDispatcher2<PaymentOption>)
        // arg4 = action callback (ItemActionCallback)

        value as List<*>

        val viewHolder = arg2 as DelegateViewHolder<*, *>
        val binding = viewHolder.binding as ItemBinding

        // An empty payload list means a full bind of listeners, texts and check mark; a non-empty
        // payload only refreshes the check mark.
        if (value.isEmpty()) {

            binding.root.setOnClickListener(
                ClickDispatcher(
                    itemType = 5,
                    dispatchCallback = arg3 as ActionDispatcher2<PaymentOption>,
                    viewHolder = viewHolder
                ),
            )

            binding.checkView.visibility =
                if (!(viewHolder.item as PaymentOption).isSelected) View.GONE else View.VISIBLE
            binding.titleView.text = ((viewHolder.item as PaymentOption).title)


            // A null receivedAmount leaves the amount text null instead of formatting it.
            binding.amountView.text =
                (viewHolder.item as PaymentOption)
                    .receivedAmount
                    ?.let { amount ->
                        AppHelper.formatAmountAuto(amount)
                    }

            binding.hintView.text = (viewHolder.item as PaymentOption).exchangeRateMessage
            binding.actionView.setOnClickListener(
                ClickAction(
                    itemType = 2,
                    dispatchCallback = arg4 as ItemActionCallback,
                    viewHolder = viewHolder
                )
            )

        } else {
            binding.checkView.visibility =
                if (!(viewHolder.item as PaymentOption).isSelected) View.GONE else View.VISIBLE
        }
    }

    private fun onStatusChanged(value: Any?) {
        // arg2 = fragment (NewMerchantFragment)
        // arg3 = view
        // arg4 = last mcc input
        // value = isMccRequired (Boolean)

        val fragment = arg2 as NewMerchantFragment
        val view = arg3 as HiceTextInputEditText
        val lastMccInput = arg4 as HiceTextInputEditText

        value as Boolean

        // The update is posted only while the fragment still has a binding, and it runs later from
        // the view's message queue rather than inside this callback.
        if ((fragment.binding as ScrollFormBinding?) != null) {
            view.post(
                MerchantFormStateUpdater(
                    fragment = fragment,
                    isMccRequired = value,
                    lastMccInput = lastMccInput
                )
            )
        }
    }

}
