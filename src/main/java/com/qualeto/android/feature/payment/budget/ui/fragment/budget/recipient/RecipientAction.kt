/*
 * Three unrelated callbacks share one function object, and the kind value chosen at construction
 * picks which one runs. Each branch first casts target, source, extra and the incoming value to
 * the types it needs. Kind 0 checks text typed into a recipient input and shows snackbars on the
 * parent fragment's toolbar when the text has a non-digit or is too long for that field. Kind 1
 * passes an upload result to the confirmation presenter inside its coroutine scope. Any other kind
 * binds a wallet row, either fully or only for the changed keys.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient

import app.databinding.BudgetPaymentBinding
import app.binding.InputFormBinding
import app.dispatch5.CallbackAdapter
import app.click.UiEventHandler
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.feature.crypto.wallet.list.adapter.WalletItemDiffer.Key
import com.qualeto.android.feature.crypto.widget.CryptoItem.Mode
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationPresenter
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import app.binding.list.CryptoItemHolder
import app.ui.store.DelegateViewHolder
import app.format.AppHelper
import app.ui.helpers.showSnackbarWithDefaults
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.crypto.result.Result
import app.wallet.list.WalletItem

class RecipientAction(
    val target: Any?,
    val source: Any?,
    val extra: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * Every branch starts with unchecked casts, so if kind does not match the captured objects or
     * the value type, the call throws ClassCastException.
     */
    override fun invoke(value: Any?): Unit =
        when (kind) {
            0 -> run {
                val fragment = target as RecipientFragment
                val input = source as HiceTextInputEditText
                val binding = extra as InputFormBinding
                val sequence = value as CharSequence

                // the field accepts digits only
                val nonDigit = sequence.firstOrNull { !it.isDigit() }

                // This only shows a warning and does not return, so the length check below still
                // runs and both snackbars can appear for the same text.
                if (nonDigit != null) {
                    // If there is no parent, or it is not a BudgetPaymentFragment, the anchor
                    // passed to the snackbar is null.
                    val parent = fragment.parentFragment as? BudgetPaymentFragment
                    fragment.showSnackbarWithDefaults(
                        2132019363,
                        null,
                        2131231530,
                        (parent?.binding as BudgetPaymentBinding?)?.toolbar,
                        0,
                        2131166189,
                        true,
                    )
                }

                // the allowed length depends on the edited input
                val maxLength = when (input) {
                    // For example, an 11-character entry in editText2 is over its limit of 10 and
                    // shows the second snackbar. Any input other than editText2 or editText3
                    // allows 11 characters.
                    binding.editText2 -> 10
                    binding.editText3 -> 9
                    else -> 11
                }

                // The length counts every character, non-digits included.
                if (sequence.length > maxLength) {
                    val parent = fragment.parentFragment as? BudgetPaymentFragment
                    fragment.showSnackbarWithDefaults(
                        2132019362,
                        null,
                        2131231530,
                        (parent?.binding as BudgetPaymentBinding?)?.toolbar,
                        0,
                        2131166189,
                        true,
                    )
                }
            }

            1 -> run {
                val presenter = target as PaymentConfirmationPresenter
                val file = source as HiceFile
                val text = extra as String
                val result = value as Result<*>

                // The handlers run in the presenter's scope, not directly in this call.
                presenter.presenterScope.launch {
                    // Success passes its data only when it is a String, and null otherwise.
                    // Results that are neither Success nor Exclusion are ignored.
                    when (result) {
                        is Result.Success<*> -> presenter.handleUploadSuccess(text, result.data as? String)
                        is Result.Exclusion -> presenter.handleUploadFailure(file, text, result.exception)
                        else -> Unit
                    }
                }
            }

            else -> run {
                val holder = target as DelegateViewHolder<WalletItem, CryptoItemHolder>
                val eventHandler = source as UiEventHandler
                val deleteCallback = extra as CallbackAdapter
                val list = value as List<*>

                val cryptoItem = holder.binding.cryptoItem

                // An empty payload list means a full bind: every field is set and both click
                // listeners are replaced.
                if (list.isEmpty()) {
                    cryptoItem.setIcon(holder.getItem().icon)
                    cryptoItem.setTitle(holder.getItem().walletName)
                    cryptoItem.setAmount(AppHelper.formatWithCodes(holder.getItem().balance, holder.getItem().currency, null, 8, 0))
                    cryptoItem.mode = (if (holder.getItem().canDelete) Mode.DELETE else Mode.VIEW)
                    // The selection animation is applied only to deletable items. Otherwise the
                    // progress state is left untouched.
                    if (holder.getItem().canDelete) {
                        cryptoItem.animateSelection(holder.getItem().isProgress)
                    }
                    // Both listeners call holder.getItem() when clicked, so they act on the item
                    // the holder holds at that moment.
                    cryptoItem.onRootClickListener = {
                        eventHandler(holder.getItem())
                    }
                    cryptoItem.onDeleteClickListener = {
                        deleteCallback.invoke(holder.getItem())
                    }
                } else {
                    // partial rebind: the first payload holds the changed keys
                    val changedKeys = list.firstOrNull() as? List<*>

                    changedKeys?.forEach { key ->

                        when {
                            // Keys are compared by identity, and unknown keys are skipped. The
                            // click listeners are not rebound on this path.
                            key === Key.NAME -> {
                                cryptoItem.setTitle(holder.getItem().walletName)
                            }

                            key === Key.ICON -> {
                                cryptoItem.setIcon(holder.getItem().icon)
                            }

                            key === Key.BALANCE -> {
                                cryptoItem.setAmount(AppHelper.formatWithCodes(holder.getItem().balance, holder.getItem().currency, null, 8, 0))
                            }

                            key === Key.CAN_DELETE -> {
                                cryptoItem.mode = (if (holder.getItem().canDelete) Mode.DELETE else Mode.VIEW)
                            }

                            // As in the full bind, a progress change has an effect only when the
                            // item can be deleted.
                            key === Key.IS_PROGRESS -> {
                                if (holder.getItem().canDelete) {
                                    cryptoItem.animateSelection(holder.getItem().isProgress)
                                }
                            }
                        }
                    }
                }
            }
        }
}
