/*
 * Compares payment list entries for DiffUtil. Items match by kind alone (receiver, account entry
 * or case descriptor), contents are compared field by field, and changed fields are reported as a
 * list of Key values so the adapter can redraw only those parts. All three callbacks cast both
 * arguments to PaymentItem, so the list must hold only PaymentItem instances or the cast throws.
 * Payloads are built only for receiver and account pairs; any other pair yields null.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.adapter

import app.payment.AccountPaymentItem
import app.payment.CaseDescriptor
import androidx.recyclerview.widget.DiffUtil
import app.payment.PaymentItem
import app.bank.Receiver

class PaymentDiffer : DiffUtil.ItemCallback<Any>() {
    /**
     * Payload keys. CURRENCY_CODE also stands for a changed reference, and BANK covers both a bank
     * id and a country name change.
     */
    enum class Key {
        SALDO, ACCOUNT, CURRENCY_CODE, RECEIVER, BANK, PAYMENT_CATEGORIES
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as PaymentItem
        val new = newItem as PaymentItem

        // Any two receivers match even with different phones, so a changed receiver is updated in
        // place rather than removed and inserted.
        return (old is Receiver && new is Receiver) ||
                (old is AccountPaymentItem && new is AccountPaymentItem) ||
                (old is CaseDescriptor && new is CaseDescriptor)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as PaymentItem
        val new = newItem as PaymentItem

        // Case descriptor pairs match as items but reach the else branch, so they always count as
        // changed and get a null payload.
        when {
            old is Receiver && new is Receiver -> {
                return (old.partnerPam == new.partnerPam && old.partnerPhone == new.partnerPhone) &&
                        old.partnerBank?.id == new.partnerBank?.id &&
                        old.partnerCountry?.name == new.partnerCountry?.name
            }

            old is AccountPaymentItem && new is AccountPaymentItem -> {
                return old.account?.saldo == new.account?.saldo &&
                        old.account?.accNumber == new.account?.accNumber &&
                        old.reference == new.reference &&
                        old.currency?.code == new.currency?.code &&
                        old.categories == new.categories
            }

            else -> return false
        }
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        val old = oldItem as PaymentItem
        val new = newItem as PaymentItem

        when {
            old is Receiver && new is Receiver -> {
                val changes = arrayListOf<Key>()
                if (old.partnerPam != new.partnerPam
                    || old.partnerPhone != new.partnerPhone
                ) changes.add(Key.RECEIVER)

                // BANK is added at most once: for the same bank id 5 with the country renamed,
                // changes is [BANK].
                if (old.partnerBank?.id != new.partnerBank?.id) {
                    changes.add(Key.BANK)
                } else {
                    if (old.partnerCountry?.name != new.partnerCountry?.name) {
                        changes.add(Key.BANK)
                    }
                }

                // An empty list is never returned; falling through yields null, which asks for a
                // full rebind.
                if (changes.isNotEmpty()) return changes
            }

            old is AccountPaymentItem && new is AccountPaymentItem -> {
                val changes = arrayListOf<Key>()
                if (old.account?.accNumber != new.account?.accNumber)
                    changes.add(Key.ACCOUNT)
                if (old.account?.saldo != new.account?.saldo)
                    changes.add(Key.SALDO)
                // A reference change shares the CURRENCY_CODE key with a currency change.
                if (old.currency?.code != new.currency?.code ||
                    old.reference != new.reference
                ) changes.add(Key.CURRENCY_CODE)
                if (old.categories != new.categories)
                    changes.add(Key.PAYMENT_CATEGORIES)

                if (changes.isNotEmpty()) return changes
            }
        }
        return null
    }
}
