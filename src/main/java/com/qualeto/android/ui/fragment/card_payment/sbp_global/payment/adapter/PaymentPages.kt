/*
 * Builds the three adapter delegates of the SBP Global payment pager with the AdapterDelegates
 * DSL; each inflates its layout into a bare ViewBinding whose root is searched by id. Click
 * listeners and the amount watcher are set once per view holder, when it is created, and bind
 * rewrites the texts for each item bound. The amount page writes typed sums back into its
 * AccountPaymentItem and calls onAmountChanged. bind replaces the field's text only when the
 * number differs, so the text being typed is not rewritten.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.viewbinding.ViewBinding
import app.bank.Receiver
import app.format.AppHelper
import app.model.Currency2
import app.payment.AccountPaymentItem
import app.payment.CaseDescriptor
import app.payment.PaymentItem
import app.ui.helpers.TextHelpers.toInternationalPhone
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.R
import com.qualeto.android.domain.entity.common.Amount

/*
 * The three pages of the SBP Global payment form's pager, one per item the presenter lists: the
 * recipient (Receiver), the sum (AccountPaymentItem) and the payment's case (CaseDescriptor).
 */

private fun page(layout: Int) = { inflater: LayoutInflater, parent: ViewGroup ->
    val view = inflater.inflate(layout, parent, false)
    ViewBinding { view }
}

/**
 * Throws if the layout lacks the id, since findViewById's result is used directly.
 */
private fun View.text(id: Int, value: CharSequence?) {
    findViewById<TextView>(id).text = value
}

/** The recipient: country, bank (opens the bank choice) and phone (opens the phone book). */
fun ReceiverPage(onPhonebookClick: () -> Unit, onBankMoreClick: () -> Unit): AdapterDelegate<List<PaymentItem>> =
    adapterDelegateViewBinding<Receiver, PaymentItem, ViewBinding>(page(R.layout.sbp_global_page_receiver)) {
        // Set once per holder: the callbacks come from the delegate's creator, not from the item.
        binding.root.findViewById<View>(R.id.bankView).setOnClickListener { onBankMoreClick() }
        binding.root.findViewById<View>(R.id.phoneView).setOnClickListener { onPhonebookClick() }
        bind {
            // A country without a name shows its code; no country shows empty text.
            binding.root.text(R.id.countryView, item.partnerCountry?.name ?: item.partnerCountry?.code)
            binding.root.text(R.id.bankView, item.partnerBank?.name)
            binding.root.text(R.id.phoneView, item.partnerPhone?.toInternationalPhone())
            binding.root.text(R.id.pamView, item.partnerPam)
        }
    }

/** The sum: the amount typed goes into the item; the currency row opens the currency choice. */
fun AmountPage(onCurrencyMoreClick: () -> Unit, onAmountChanged: () -> Unit): AdapterDelegate<List<PaymentItem>> =
    adapterDelegateViewBinding<AccountPaymentItem, PaymentItem, ViewBinding>(page(R.layout.sbp_global_page_amount)) {
        // Looked up once per holder and shared by the watcher and bind.
        val amountInput = binding.root.findViewById<EditText>(R.id.amountInput)
        binding.root.findViewById<View>(R.id.currencyView).setOnClickListener { onCurrencyMoreClick() }
        // The watcher reads item when the text changes, which is the item last bound to this
        // holder.
        amountInput.doAfterTextChanged { text ->
            val value = text?.toString()?.replace(',', '.')?.toDoubleOrNull()
            // Only a real change of the number updates the item and notifies; for example, "100"
            // edited to "100.0" stays 100.0 and does nothing.
            if (value != item.amount?.value) {
                // The item's amount is replaced by a new Amount in the item's currency; a null
                // value stays null.
                item.amount = Amount(Currency2(item.currency?.code, item.currency?.symbol, null), value)
                onAmountChanged()
            }
        }
        bind {
            binding.root.text(R.id.accountView, item.account?.name ?: item.account?.accNumber)
            // Example: code "USD" and name "US dollar" show "USD, US dollar"; with no currency,
            // the text is empty.
            binding.root.text(R.id.currencyView, item.currency?.let { "${it.code}, ${it.name}" })
            binding.root.text(R.id.purposeView, item.purpose)
            // Label and value are hidden together when there is no purpose.
            val purposeVisibility = if (item.purpose.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.root.findViewById<View>(R.id.purposeLabel).visibility = purposeVisibility
            binding.root.findViewById<View>(R.id.purposeView).visibility = purposeVisibility
            val value = item.amount?.value
            // The field is rewritten only when its number differs from the sum, which keeps the
            // client's text and stops setText from re-firing the watcher's update; a null sum
            // leaves the field as typed.
            if (value != null && amountInput.text.toString().replace(',', '.').toDoubleOrNull() != value) {
                // The sum as typed: 6200, not the Double's 6200.0.
                amountInput.setText(value.toBigDecimal().stripTrailingZeros().toPlainString())
            }
        }
    }

/** The case: what the pre-confirm answered (sum, commission, what the recipient gets). */
fun CasePage(): AdapterDelegate<List<PaymentItem>> =
    adapterDelegateViewBinding<CaseDescriptor, PaymentItem, ViewBinding>(page(R.layout.sbp_global_page_case)) {
        bind {
            // data may be null; then every row below shows empty text.
            val data = item.data
            binding.root.text(R.id.accountView, item.account?.name ?: item.account?.accNumber)
            // Each sum is formatted only when present.
            binding.root.text(R.id.amountView, data?.amount?.let { AppHelper.formatAmountAuto(it) })
            binding.root.text(R.id.commissionView, data?.commission?.let { AppHelper.formatAmountAuto(it) })
            binding.root.text(R.id.partnerAmountView, data?.partnerAmount?.let { AppHelper.formatAmountAuto(it) })
            binding.root.text(R.id.pamView, data?.partnerPam)
            // The bank's limits (a sum it refused) name themselves; a commission shows only when there is one.
            binding.root.findViewById<TextView>(R.id.amountLabel).setText(if (item.limits) R.string.sbp_global_smallest_sum else R.string.sbp_global_sum)
            binding.root.findViewById<TextView>(R.id.partnerAmountLabel).setText(if (item.limits) R.string.sbp_global_largest_sum else R.string.sbp_global_partner_amount)
            // Label and value are hidden together when there is no commission.
            val commissionVisibility = if (data?.commission != null) View.VISIBLE else View.GONE
            binding.root.findViewById<View>(R.id.commissionLabel).visibility = commissionVisibility
            binding.root.findViewById<View>(R.id.commissionView).visibility = commissionVisibility
        }
    }
