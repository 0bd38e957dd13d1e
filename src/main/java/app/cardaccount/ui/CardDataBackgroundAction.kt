/*
 * Callable that resets the card screen's root background to the card drawable and then has the
 * fragment rebind the selected card's details, with or without a bank account design.
 */
package app.cardaccount.ui

import app.flow.CardDataFragmentBinding
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.ui.fragment.card_account.card_data.CardDataFragment
import payment.card.CardDetails2 as CardSelection

class CardDataBackgroundAction(
    private val binding : CardDataFragmentBinding,
    private val fragment: CardDataFragment,
    private val selection: CardSelection,
    private val design: BankAccount.Design?
) : () -> Unit {
    override fun invoke() {
        binding.root.background = fragment.resources.getDrawable(R.drawable.card_background,null)
        if (design != null) {
            // The fragment gets a copy of the design, not the held instance; a missing design is
            // passed on as null.
            val copy = design.copy()
            fragment.bindCardDetails(selection, copy)
        }
        else fragment.bindCardDetails(selection, null)
    }
}
