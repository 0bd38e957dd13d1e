/*
 * Routes two-argument callbacks to one of nine handlers chosen by caseIndex. Each handler casts
 * target to the object it works on and casts p1 and p2 to its inputs. The cases cover calendar day
 * picking, finding a character from a set, limiting an amount field's cursor, toolbar show and
 * hide, result bundles for the crypto exchange, deposit, budget sum and requisites screens, and
 * chat input focus. If caseIndex and target don't match, the first cast throws ClassCastException.
 * Case 1 returns a Pair or null, and the other cases return Unit.
 */
package app.calendar.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.amount.input.AmountTextWatcher
import app.ui.helpers.hideKeyboard
import app.ui.helpers.hideWithAnimation
import app.ui.helpers.requestFocusAndShow as showKeyboard
import app.ui.helpers.showWithAnimation
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.exchange.ExchangeCryptoFragment
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositFragment
import com.qualeto.android.feature.home.fragment.deposit.collectDstAccountSuspend
import com.qualeto.android.feature.home.fragment.deposit.collectOperationsSuspend
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum.SumFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum.collectSrcAccount
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.ui.fragment.payment.payment_order.PaymentOrderFragment
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarItem
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarMode
import com.qualeto.core.ui.widget.ZoomableImageView
import com.qualeto.core.ui.widget.chat.InputChatWidget
import kotlinx.coroutines.launch
import kotlin.math.abs

class CallbackDispatcher(private val caseIndex: Int, private val target: Any?) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            val controller = target as CalendarAdapter
            val item = p1 as CalendarItem
            val onChanged = p2 as Function0<*>
            val date = item.date
            val config = controller.config
            // In PERIOD mode taps cycle through the range: with no start date the tap sets it. The
            // second tap sets the end, and the two are swapped if the tap is earlier. For example,
            // start 10 and tap 5 gives 5 to 10. A third tap starts a new range with no end.
            when (config.mode) {
                CalendarMode.PERIOD -> {
                    val startDate = config.startDate
                    if (startDate == null) {
                        config.startDate = date
                    } else if (config.endDate == null) {
                        if (date?.before(startDate) == true) {
                            config.endDate = config.startDate
                            config.startDate = date
                        } else {
                            config.endDate = date
                        }
                    } else {
                        config.startDate = date
                        config.endDate = null
                    }
                }
                // DATE mode keeps a single date in startDate and leaves endDate untouched.
                CalendarMode.DATE -> config.startDate = date
            }
            // The selection is redrawn before onChanged runs, so the callback sees the updated
            // config.
            controller.updateSelection()
            onChanged.invoke()
            Unit
        }
        1 -> {
            val chars = target as CharArray
            // Searches case-sensitively from start index p2. For example, "a,b" with chars [',']
            // and start 0 gives Pair(1, 1), a match of length 1 at index 1. No match gives null.
            val index = (p1 as CharSequence).indexOfAny(chars, p2 as Int, false)
            if (index >= 0) Pair(index, 1) else null
        }
        2 -> {
            val watcher = target as AmountTextWatcher
            val selectionStart = p1 as Int
            val selectionEnd = p2 as Int
            // When currentValue is null the default text is measured instead, and a null default
            // counts as length 0.
            val text = watcher.currentValue ?: watcher.defaultValue
            val textLength = text?.length ?: 0
            val difference = textLength - (watcher.defaultValue?.length ?: 0)
            // The offset is the number of characters typed beyond the default, and it is never
            // negative.
            val offset = if (difference >= 0) difference else 0
            // A selection past the allowed range is moved back to the offset
            val newStart = if (selectionStart > abs(watcher.cursorLimit) + offset) offset else selectionStart
            // Example: text length 5 and default length 3 give offset 2. With cursorLimit -1 the
            // limit is 3, so a selection of (4, 4) becomes (2, 2).
            val newEnd = if (selectionEnd <= abs(watcher.cursorLimit) + offset) selectionEnd else offset
            // setSelection is only called when a bound actually moved, which avoids resetting an
            // unchanged selection.
            if (newStart != selectionStart || newEnd != selectionEnd) {
                watcher.editText.setSelection(newStart, newEnd)
            }
            Unit
        }
        3 -> {
            val fragment = target as PaymentOrderFragment
            val state = p1 as Int
            val imageView = p2 as ZoomableImageView
            val recyclerView = fragment.recyclerView
            if (recyclerView != null) {
                val layoutManager = recyclerView.layoutManager
                // Nothing happens unless the recycler has a layout manager and its G() returns 1.
                // Then state 2 hides the toolbar over 200 ms and any other state shows it.
                if (layoutManager != null && layoutManager.G() == 1) {
                    if (state == 2) {
                        fragment.toolbar?.hideWithAnimation(200L) { fragment.onToolbarHidden(imageView) }
                    } else {
                        fragment.toolbar?.showWithAnimation(200L) { fragment.onToolbarShown(imageView) }
                    }
                }
            }
            Unit
        }
        4 -> {
            val fragment = target as ExchangeCryptoFragment
            val bundle = p2 as Bundle
            val presenter = fragment.presenter
            // A bundle without COIN is ignored entirely.
            val coin = bundle.getParcelable<CoinItem>("COIN")
            if (coin != null) {
                val direction = bundle.getInt("DIRECTION")
                // Direction 0 sets fromCoin and direction 1 sets toCoin. Any other direction only
                // refreshes the button and the quote.
                if (direction != 0) {
                    if (direction == 1) {
                        if (presenter.toCoin?.code != coin.code) {
                            presenter.toCoin = coin
                            // Picking the same coin on both sides clears the other side and the
                            // shown rate, so the button turns disabled.
                            if (presenter.fromCoin?.code == presenter.toCoin?.code) {
                                presenter.fromCoin = null
                                presenter.viewState.showRate(null, null)
                            }
                            presenter.viewState.setButtonEnabled(presenter.fromCoin != null && presenter.toCoin != null)
                            presenter.refreshQuote()
                        }
                    } else {
                        presenter.viewState.setButtonEnabled(presenter.fromCoin != null && presenter.toCoin != null)
                        presenter.refreshQuote()
                    }
                } else {
                    // Choosing the coin that is already fromCoin changes nothing and does not
                    // refresh the quote.
                    if (presenter.fromCoin?.code != coin.code) {
                        presenter.fromCoin = coin
                        if (coin.code == presenter.toCoin?.code) {
                            presenter.toCoin = null
                            presenter.viewState.showRate(null, null)
                        }
                        presenter.viewState.setButtonEnabled(presenter.fromCoin != null && presenter.toCoin != null)
                        presenter.refreshQuote()
                    }
                }
            }
            Unit
        }
        5 -> {
            val fragment = target as PendingDepositFragment
            val bundle = p2 as Bundle
            val presenter = fragment.presenter
            val scope = presenter.scope
            if (bundle.containsKey("ACCOUNT")) {
                // API 33 and above use the typed getParcelable. Older versions read an untyped
                // Parcelable, and anything that is not a BankAccount becomes null.
                val account = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("ACCOUNT", BankAccount::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("ACCOUNT") as? BankAccount
                }
                if (account != null) {
                    val id = account.id
                    // The previous collection is cancelled first, so only one job per kind follows
                    // the latest account.
                    presenter.collectDstAccountJob?.cancel()
                    presenter.collectDstAccountJob = scope.launch { presenter.collectDstAccountSuspend(id) }
                    val accNumber = account.accNumber
                    // Operations are collected only when the account has a number. Otherwise any
                    // earlier operations job keeps running.
                    if (accNumber != null) {
                        presenter.collectOperationsJob?.cancel()
                        presenter.collectOperationsJob = scope.launch { presenter.collectOperationsSuspend(accNumber) }
                    }
                }
            }
            Unit
        }
        6 -> {
            val fragment = target as SumFragment
            val bundle = p2 as Bundle
            val presenter = fragment.presenter
            val budgetState = presenter.stateProvider
            val value = budgetState().value
            if (bundle.containsKey("ACCOUNT")) {
                val account = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("ACCOUNT", BankAccount::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("ACCOUNT") as? BankAccount
                }
                if (account != null) {
                    val stateFlow = budgetState()
                    val accountState = stateFlow.value.sum.copy(
                        accountId = account.id,
                        accountNumber = account.accNumber,
                        isChanged = value.sum.isChanged || stateFlow.value.sum.accountId != account.id
                    )
                    presenter.lastAmountState = accountState
                    stateFlow.value = stateFlow.value.copy(sum = accountState)
                    presenter.loadJob?.cancel()
                    // The source account collection is restarted after the state update, so it
                    // starts from the new account.
                    presenter.loadJob = presenter.scope.launch { presenter.collectSrcAccount() }
                }
            }
            Unit
        }
        7 -> {
            val fragment = target as ByRequisitesFragment
            val bundle = p2 as Bundle
            val presenter = fragment.presenter
            // Without POSITION the result is ignored. When it is there, the stored int is passed
            // on as the message.
            if (bundle.containsKey("POSITION")) {
                presenter.viewState.showMessage(bundle.getInt("POSITION"), false)
            }
            Unit
        }
        else -> {
            val widget = target as InputChatWidget
            val hasFocus = p2 as Boolean
            widget.updateSendButtonVisibility()
            val input = widget.binding.input
            // The keyboard follows focus: gaining it shows the keyboard and losing it hides the
            // keyboard, after the send button has been updated.
            if (hasFocus) {
                input.showKeyboard()
            } else {
                input.hideKeyboard()
            }
            Unit
        }
    }
}
