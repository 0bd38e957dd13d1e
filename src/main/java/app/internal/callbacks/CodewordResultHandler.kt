/*
 * Handles two kinds of results for a screen host, chosen by action. Action 0 treats the host as
 * CodewordFragment and stores a design from the result bundle. Any other action treats the host as
 * SignPaymentsFragment and applies a checkbox change to one signature event. p1 and p2 are cast
 * without checks, so they must match the chosen action.
 */
package app.internal.callbacks

import android.os.Bundle
import app.signature.ClientDetailsFlags
import app.ui.screen.ScreenHost
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment

class CodewordResultHandler(private val self: ScreenHost, private val action: Int) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (action) {
            0 -> {
                val f = self as CodewordFragment
                val extras = p2 as Bundle
                val p = f.presenter
                val design = extras.getParcelable<BankAccount.Design>("SELECTED_DESIGN")
                // A bundle without SELECTED_DESIGN leaves the design and the view unchanged; null
                // codewords redraw an empty list.
                if (design != null) {
                    p.design = design
                    p.viewState?.showDesigns(p.codewords ?: emptyList())
                }
            }

            else -> {
                val f = self as SignPaymentsFragment
                val event = p1 as ClientDetailsFlags
                val checked = p2 as Boolean
                val p = f.presenter
                val selected = p.selectedEventIds

                // The signature equal to the event gets ready set to checked. The selected id
                // collection is then updated. An event without an id changes only the ready flag
                // before refreshSelectedEvents runs.
                p.getCurrentSignatures()
                    .firstOrNull { it == event }
                    .let { ev -> if (ev != null) ev.ready = checked }

                val eventId = event.id
                if (eventId != null) {
                    if (checked) selected.add(eventId)
                    else selected.remove(eventId)
                }

                p.refreshSelectedEvents()
            }
        }
    }
}
