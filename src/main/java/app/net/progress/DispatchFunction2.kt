/*
 * Turns two-argument events and results into presenter updates for chat, rating, card-issue and
 * bank-selection screens. The variant chooses the branch, and the branch casts the fragment target
 * to match. p1 is read only by the rate branch, and the result branches take their data from the
 * Bundle in p2.
 */
package app.net.progress

import android.os.Bundle
import app.advisor.QualityObject
import app.dispatch.RateFragment
import app.order.CityDetail
import app.ui.screen.BaseFragment
import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.android.ui.fragment.card_account.management.issue.order.CardIssueFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.bank.BankSelectionFragment
import com.qualeto.android.ui.fragment.chat.ChatPageFragment

// Several unrelated two-argument callbacks share this class; the variant selects which one runs.
class DispatchFunction2(
    val target: BaseFragment<*>,
    val variant: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            // Both arguments are ignored here, and the call only reports a scroll to the
            // presenter.
            0 -> (target as ChatPageFragment).presenter.onScrolled()
            1 -> (target as RateFragment).presenter.onRateSelected(p1 as Boolean, p2 as QualityObject)
            2 -> {
                val fragment = target as CardIssueFragment
                val bundle = p2 as Bundle
                val presenter = fragment.presenter
                // A missing or null CITY entry leaves the order untouched and skips the refresh.
                val city = bundle.getParcelable<CityDetail>("CITY")
                if (city != null) {
                    val order = presenter.orderHolder.currentOrder()
                    // A different city invalidates the previously chosen address
                    if (order.city?.id != city.id) {
                        order.address = null
                    }
                    // The city is stored and the screen refreshed even when the id matches the
                    // current one, in which case the address is kept.
                    order.city = city
                    presenter.refresh()
                }
            }
            else -> {
                val fragment = target as BankSelectionFragment
                val bundle = p2 as Bundle
                val presenter = fragment.presenter
                if (bundle.containsKey("COUNTRY")) {
                    val country = bundle.getParcelable<Country>("COUNTRY")
                    // Selecting the country already in use does nothing. A new country clears the
                    // shown bank list before banks are loaded again, so the old country's banks
                    // are not left on screen.
                    if (country != null && presenter.countryCode != country.code) {
                        presenter.countryCode = country.code
                        presenter.viewState?.showCountry(country)
                        presenter.viewState?.showBanks(emptyList())
                        presenter.loadBanks()
                    }
                }
            }
        }
    }
}
