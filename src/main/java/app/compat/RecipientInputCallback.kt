/*
 * Checks each text change in one requisites input and shows an error snackbar. The snackbar is
 * anchored to the toolbar of the parent ByRequisitesFragment, or has no anchor when the parent is
 * another type. The digit check and the length check run independently, so one change can show two
 * snackbars.
 */
package app.compat

import app.ui.helpers.showSnackbar
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.RecipientFragment
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import binding.CounterPartyFormBinding

/**
 * Проверяет ввод в поле реквизитов: только цифры и ограничение длины.
 */
class RecipientInputCallback(
    private val fragment: RecipientFragment,
    private val input: HiceTextInputEditText,
    private val binding: CounterPartyFormBinding,
) : (CharSequence) -> Unit {

    override fun invoke(text: CharSequence) {
        val iconRes: Int? = 2131231530
        // A non-digit anywhere in the text fails this check; empty text passes it.
        if (text.firstOrNull { !it.isDigit() } != null) {
            val toolbar = (fragment.parentFragment as? ByRequisitesFragment)?.binding?.toolbar
            showSnackbar(
                fragment,
                2132019363,
                iconRes = iconRes,
                anchorView = toolbar,
                marginRes = 2131166189,
                isError = true,
            )
        }
        // The limit depends on which form field this callback watches. For example, 10 characters
        // pass in innInput but exceed the limit of 9 in kppInput; any other input allows 11.
        val maxLength = when (input) {
            binding.innInput -> 12
            binding.kppInput -> 9
            else -> 11
        }
        if (text.length > maxLength) {
            val toolbar = (fragment.parentFragment as? ByRequisitesFragment)?.binding?.toolbar
            showSnackbar(
                fragment,
                2132019362,
                iconRes = iconRes,
                anchorView = toolbar,
                marginRes = 2131166189,
                isError = true,
            )
        }
    }
}
