/*
 * Declares the commands the rate presenter sends to its screen. Under Moxy's AddToEndSingle, set
 * for the whole interface, each command replaces the earlier one of its method in the saved view
 * state and is replayed to a view that attaches again.
 */
package app.dispatch

import app.advisor.QualityObject
import app.ui.snack.Snack
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface RateView : BaseMvpView {

    fun setProgressVisible(value: Boolean)

    fun addQuickAmounts(amounts: List<Double>)

    fun setContentVisible(value: Boolean)

    /**
     * Runs once and is not replayed, so a snack does not show again on reattach.
     */
    @OneExecution
    fun showSnack(message: Snack?)

    fun showManagerCard(fullName: String, role: String, contacts: Any?)

    fun setFadeVisible(value: Boolean)

    fun setButtonProgressVisible(value: Boolean)

    fun setAmount(value: Double?)

    fun showSrcAccount(account: BankAccount)

    fun selectPercentToggle(value: Double)

    fun setButtonsEnabled(value: Boolean)

    fun showRates(qualities: List<QualityObject>)

    fun setRating(value: Int)

    @OneExecution
    fun render(rating: Int?, amount: Double?, comment: String?, qualities: List<QualityObject>?)
}
