/*
 * On focus loss, hides the masked zip layout's placeholder when it holds "0" and then validates
 * that layout as an OTHER partner field; gaining focus does nothing.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.view.View
import app.binding.FormBinding
import com.qualeto.android.domain.entity.payment.PartnerType
import app.ui.helpers.trimmedText
class PartnerTypeFocusListener(
    val binding: FormBinding,
    val fragment: BudgetDetailsFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean
    ) {
        if (!hasFocus) {
            val layout = binding.maskedZipLayout
            // A null edit text gives null, which never equals "0".
            if (layout.editText?.trimmedText() == "0") {
                layout.placeholderTextView?.visibility = View.GONE
            }
            fragment.validatePartnerField(layout, PartnerType.OTHER)
        }
    }
}
