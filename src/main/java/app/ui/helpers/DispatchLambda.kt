/*
 * Bundles four separate callbacks into one Function1 chosen by kind. They cover phone-number
 * checking and reformatting of a text input, length and excluded-character warnings for a merchant
 * form, full or payload-driven binding of a currency rate row, and binding of a selectable
 * income-type-code row. Each call casts the three stored values and the argument to the types its
 * branch needs and returns Unit. Because kind is fixed at construction, one instance always runs
 * the same branch.
 */
package app.ui.helpers

import com.qualeto.android.R
import android.widget.EditText
import androidx.core.view.isVisible
import app.binding.list.CurrencyExchangeHolder
import app.binding2.ScrollFormBinding
import app.callbacks.HolderClickListener
import app.callbacks.ClickDispatcher
import app.filters.ExcludedCharsFilter
import app.profile.ui.ProfileListAdapter
import app.ui.actions.ItemAction
import app.ui.listeners.ActionDispatcher
import app.ui.store.DelegateViewHolder
import binding.RequisitesItemBinding
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.android.feature.crypto.wallet.main.rates.adapter.CurrencyDiffer
import com.qualeto.android.feature.crypto.wallet.main.rates.adapter.CurrencyItemBinder
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import java.util.regex.Pattern
import ui.adapters.CallbackAction

/**
 * Values of the wrong type in p1, p2, p3 or arg fail with ClassCastException when invoke runs, not
 * when the object is built.
 */
class DispatchLambda(
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Kinds 0, 1 and 2 have their own branches; every other value, negatives included, runs the
     * income-type-code branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val input = p1 as EditText
            val formattingFilter = p2 as PhoneNumberUtil
            val setPreValidatedPhone = p3 as CallbackAction
            val newText = arg as CharSequence

            // With a null region, PhoneNumberUtil.parse throws unless the text starts with a plus
            // and a country code, so "89001234567" fails here; a failed HiceTextInputEditText cast
            // also ends up in the failure result.
            val result = runCatching {
                val newNumber = input as HiceTextInputEditText

                formattingFilter.parse(newText.toString(), null)
            }

            if (result.isSuccess) {
                val phoneNumber = result.getOrThrow()
                if (formattingFilter.isValidPhoneNumber(phoneNumber)) {
                    val formattedPhone = formattingFilter.format(
                        phoneNumber,
                        PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                    )
                    if (formattedPhone != null) {
                        // Text already in international form is left alone without calling back;
                        // otherwise the whole editable is replaced, so a repeat call with the new
                        // text takes no action.
                        if (newText.toString() != formattedPhone) {
                            (input as HiceTextInputEditText).editableText?.let {
                                it.replace(0, it.length, formattedPhone)
                            }
                            setPreValidatedPhone.invoke()
                        }
                    }
                } else {
                    // The character check runs only if the field has input filters; matches()
                    // needs the whole text to be digits, spaces, plus or hyphens, so "+7 900-12"
                    // passes and "+7a" calls back.
                    if ((input as HiceTextInputEditText).filters.isNotEmpty()) {
                        val pattern = Pattern.compile("[0-9 +-]+")
                        if (!pattern.matcher(newText).matches()) {
                            setPreValidatedPhone.invoke()
                        }
                    }
                }
            }

            if (result.isFailure) {
                // A null result or an invalid number sends control to the filter-gated character
                // check instead.
                val phoneNumber = parseWithCountryPrefix(
                    formattingFilter,
                    newText.toString()
                )

                if (phoneNumber != null && isValidPhoneNumber(formattingFilter, phoneNumber)) {
                    (input as HiceTextInputEditText).editableText?.clear()
                    if (newText.toString() != formattingFilter.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)) {
                        setPreValidatedPhone.invoke()
                    }
                } else if ((input as HiceTextInputEditText).filters.isNotEmpty()) {
                    // The character check runs only when no valid number was found above.
                    val pattern = Pattern.compile("[0-9 +-]+")
                    // Same whole-text rule as above; empty text never matches, so it calls back
                    // too.
                    if (!pattern.matcher(newText).matches()) {
                        setPreValidatedPhone.invoke()
                    }
                }
            }
            Unit
        }
        1 -> {
            val input = p1 as HiceTextInputEditText
            val binding = p2 as ScrollFormBinding
            val fragment = p3 as NewMerchantFragment
            val charSequence = arg as CharSequence
            // Icon drawable shown in the snackbar
            val iconRes = 2131231530
            val snackbarText = R.string.ctw_end_too_many_symbols
            // The limit depends on which input sent the text: 30 for cardInput, 140 for
            // amountInput, 500 otherwise; e.g. 31 characters in cardInput show the
            // too-many-symbols snackbar.
            val maxLength = when (input) {
                binding.cardInput -> 30
                binding.amountInput -> 140
                else -> 500
            }
            if (charSequence.length > maxLength) {
                fragment.showSnackbarWithDefaults(
                    textResId = snackbarText,
                    iconRes = iconRes,
                    anchor = binding.toolbar
                )
            }
            // Checked independently of the length, so one change can show both snackbars.
            if (ExcludedCharsFilter.hasExcludedChars(charSequence)) {
                fragment.showSnackbarWithDefaults(
                    textResId = R.string.ctw_end_emojis_not_allowed,
                    iconRes = iconRes,
                    anchor = binding.toolbar
                )
            }
            Unit
        }
        2 -> {
            val holder = p1 as DelegateViewHolder<*, *>
            val adapter = p2 as ProfileListAdapter
            val lambda = p3 as ActionDispatcher
            val payloads = arg as MutableList<Any>

            val binding = holder.binding as CurrencyExchangeHolder
            // Each list-typed payload names changed parts by CurrencyDiffer.Key, compared by
            // identity; non-list payloads are skipped, and only the named parts are rebound.
            if (payloads.isNotEmpty()) {
                payloads.forEach { newItem ->
                    if (newItem is List<*>) {
                        newItem.forEach {
                            if (it === CurrencyDiffer.Key.NAME) {
                                // The title is "code, name", e.g. code "USD" and name "Dollar"
                                // give "USD, Dollar".
                                binding.targetExchangeView.setTitle(
                                    "${(holder.item as Rate.Currency).code}, " +
                                            (holder.item as Rate.Currency).name
                                )
                            } else if (it === CurrencyDiffer.Key.ICON) {
                                binding.targetExchangeView.setIcon(
                                    (holder.item as Rate.Currency).icon
                                )
                            } else if (it ===
                                CurrencyDiffer.Key.RATES
                            ) {
                                CurrencyItemBinder.bindPrices(holder)
                            } else if (it === CurrencyDiffer.Key.INDICATORS) {
                                CurrencyItemBinder.bindStatus(holder)
                            }
                        }
                    }
                }
            } else {
                // No payloads means a full bind: icon, title, prices and status all refresh.
                binding.targetExchangeView.setIcon(
                    (holder.item as Rate.Currency).icon
                )
                binding.targetExchangeView.setTitle(
                    "${(holder.item as Rate.Currency).code}, " +
                            (holder.item as Rate.Currency).name
                )
                CurrencyItemBinder.bindPrices(holder)
                CurrencyItemBinder.bindStatus(holder)
            }
            // Runs on full and partial binds alike: the divider is hidden only on the last row,
            // e.g. with 5 items, position 4 hides it.
            binding.targetExchangeView.line.isVisible =
                holder.absoluteAdapterPosition != adapter.itemCount - 1
            // The click listener is attached again on every bind, payload-only ones included.
            binding.exchangeView.setOnClickListener(
                ClickDispatcher(10, lambda, holder)
            )
            Unit
        }
        else -> {
            val holder = p1 as DelegateViewHolder<*, *>
            val selectedPos = p2 as String?
            val toggleCity = p3 as ItemAction
            val payloads = arg as List<Any>?
            val binding = holder.binding as RequisitesItemBinding
            with(binding) {
                val itemCode = (holder.item as ValidationData.Requisites.IncomeTypeCode).key

                // A null key shows the default financial-code string instead.
                value.text = itemCode ?: holder.context.getString(
                    R.string.bns_requisites_financial_code
                )
                // Matching selectedPos picks the selected text color and background; when
                // selectedPos and the key are both null they are equal, so that row is styled as
                // selected.
                val selColor: Pair<Int, Int> = when (selectedPos == itemCode) {
                    false -> {
                        val textColor =
                            R.color.eval_card_secondary_text_color
                        val backgroundRes = R.drawable.bns_element_requisites_bg
                        textColor to backgroundRes
                    }
                    true -> {
                        val textColor =
                            com.sdkit.core.theme.resources.R.color.sdkit_payment_button_label_text_color
                        val backgroundRes = R.drawable.bns_element_requisites_selected_bg
                        textColor to backgroundRes
                    }
                }
                val color = selColor.first
                val background = selColor.second
                value.setTextColor(value.context.getColor(color))
                value.background = value.context.getDrawable(background)
                description.text = (holder.item as ValidationData.Requisites.IncomeTypeCode).description
                // Clicks go to HolderClickListener with toggleCity and this holder, set anew on
                // each bind.
                root.setOnClickListener(
                    HolderClickListener(6, toggleCity, holder)
                )
            }
        }
    }
}
