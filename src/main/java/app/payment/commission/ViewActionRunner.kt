/*
 * Runs one deferred UI step chosen by an integer code, after casting the stored object to the
 * screen, presenter, view or binding that code expects. Most branches act on that object: they
 * show messages, navigate, hide the keyboard, start loads or launch coroutines in a presenter
 * scope. Four branches instead build a new presenter and return it, with each constructor argument
 * supplied by a Koin get() lookup on the fragment. Every other branch returns Unit, so whoever
 * creates the runner must pair each actionId with a view of the matching type.
 */
package app.payment.commission

import analytics.AnalyticsEvent
import android.view.View
import app.action.PresenterAction
import app.binding.item.GlitchSnackbarBinding
import app.cardaccount.GetCardTokenCoroutine
import app.dispatch.RateFragment
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import app.ui.helpers.navigateUp
import com.qualeto.android.R
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.conditions.ConditionsFragment
import com.qualeto.android.feature.conditions.ConditionsPresenter
import com.qualeto.android.feature.crypto.buying.BuyingCryptoPresenter
import com.qualeto.android.feature.crypto.buying.confirm.ConfirmOperationFragment
import com.qualeto.android.feature.crypto.buying.confirm.ToAddressSelection
import com.qualeto.android.feature.crypto.transfer.ToNewWalletDirections
import com.qualeto.android.feature.crypto.transfer.TransferCryptoFragment
import com.qualeto.android.feature.crypto.wallet.main.operations.CryptoOperationsFragment
import com.qualeto.android.feature.crypto.wallet.main.operations.CryptoOperationsPresenter
import com.qualeto.android.feature.crypto.withdraw.CoinSelectionArgs
import com.qualeto.android.feature.crypto.withdraw.WithdrawalFragment
import com.qualeto.android.feature.feedback.FeedbackFragment
import com.qualeto.android.feature.feedback.FeedbackPresenter
import com.qualeto.android.feature.home.fragment.HomeFragment
import com.qualeto.android.feature.home.fragment.OnTryAgainCoroutine
import com.qualeto.android.feature.home.fragment.accounts.AccountPresenter
import com.qualeto.android.feature.home.fragment.deposit.environment.LandaRixFragment
import com.qualeto.android.feature.home.fragment.deposit.environment.LandaRixPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceAfterConfirm
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoicePresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.LoadDataCoroutine
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.ors.fragment.meeting.date.AppointmentDatePresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsPresenter
import com.qualeto.android.presentation.presenter.payment.new_payment_preview.NewPaymentPreviewPresenter
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment
import com.qualeto.android.ui.fragment.card_account.card_data.CardDataFragment
import com.qualeto.android.ui.fragment.card_account.management.CardManagementFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.confirmation.CardIssueConfirmationFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_pay.SbpPayActivationFragment
import com.qualeto.android.ui.fragment.profile.ProfileFragment
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.control.DirectBankControlFragment
import com.qualeto.android.ui.fragment.services.loans.application.ApplicationFragment
import com.qualeto.core.ui.widget.select_suggest.SelectSuggestView
import kotlinx.coroutines.launch
import moxy.presenterScope
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import org.koin.core.component.get
import qrscanner.QrScanFragment

/** Deferred UI action: [actionId] selects what is done with [view]. */
class ViewActionRunner(
    val actionId: Int,
    val view: Any?,
) : () -> Any {
    /**
     * No cast is checked against actionId beforehand. A view of the wrong type fails with a
     * ClassCastException, and a null view fails too, because every cast targets a non-null type.
     */
    override fun invoke(): Any {
        // Codes 0 to 28 each have their own branch. Any other value, including a negative one,
        // falls to the else branch and is cast to SignPaymentsPresenter.
        when (actionId) {
            0 -> (view as NewPaymentPreviewPresenter).let { it.viewState.showMessage(2131361924, false) }
            1 -> (view as CreateStatementsFragment).presenter.setLoadingVisible(false)
            2 -> (view as SbpPayActivationFragment).showToastMessage(R.string.sbp_pay_activation_error, null)
            3 -> (view as RateFragment).hideKeyboard()
            4 -> (view as DirectBankControlFragment).presenter.loadData()
            5 -> (view as QrScanFragment).finish()
            // PresenterAction with code 1 wraps the presenter and is passed to the card token
            // coroutine as its callback. launch returns at once, so this branch does not wait for
            // the token.
            6 -> {
                val fragment = view as CardDataFragment
                val presenter = fragment.presenter
                val callback = PresenterAction(1, presenter)
                presenter.scope.launch(block = GetCardTokenCoroutine(presenter, callback, null))
            }
            7 -> {
                val fragment = view as CardManagementFragment
                val presenter = fragment.presenter
                // The event is tracked before navigating, so it is recorded even if navigation to
                // the payment details destination then throws.
                presenter.analytics.tracker.track(AnalyticsEvent.Card.Action("Card.payment_details"))
                fragment.navigateSlide(ActionIdDirections(R.id.action_to_cardPaymentDetails))
            }
            8 -> (view as ApplicationFragment).presenter.loadData()
            // The listener receives the current selectedValue while pending is still set. pending
            // is cleared only after the listener returns.
            9 -> (view as SelectSuggestView).let {
                it.onSuggestStateListener(it.selectedValue)
                it.pending = false
            }
            // INVISIBLE hides the snackbar view but, unlike GONE, keeps the space it takes in the
            // layout.
            10 -> (view as GlitchSnackbarBinding).view.visibility = View.INVISIBLE
            11 -> (view as CardIssueConfirmationFragment).navigateSlideTop(ActionIdDirections(R.id.action_to_cardSuccessfulIssue))
            12 -> (view as ProfileFragment).navigateSlide(ActionIdDirections(R.id.action_to_directBankAccept))
            // Returns the new presenter early instead of Unit. Koin resolves each get() call by
            // the constructor parameter type it fills, and args is taken from the fragment
            // directly.
            13 -> {
                val fragment = view as ConditionsFragment
                return ConditionsPresenter(fragment.args, fragment.get(), fragment.get())
            }
            14 -> (view as BuyingCryptoPresenter).viewState?.showMessage(2131364660, false)
            15 -> (view as ConfirmOperationFragment).let {
                val presenter = it.presenter
                val args = presenter.args
                // Coin, mode and source wallet for the address selection sheet are all copied from
                // the presenter's args. The keyboard is hidden only after the sheet has been
                // requested.
                presenter.viewState.showBottomSheet(ToAddressSelection(args.coin, args.mode, args.srcWallet))
                it.hideKeyboard()
            }
            16 -> (view as TransferCryptoFragment).presenter.let {
                // Unlike branch 15, the mode is fixed to TRANSFER and the source wallet comes from
                // the presenter itself rather than from its args.
                it.viewState.showBottomSheet(ToNewWalletDirections(it.args.coin, Mode.TRANSFER, it.srcWallet))
            }
            // Builds the presenter from two Koin lookups and returns it, so like branches 13, 19
            // and 22 it never reaches the final Unit.
            17 -> {
                val fragment = view as CryptoOperationsFragment
                return CryptoOperationsPresenter(fragment.get(), fragment.get())
            }
            // Only the mode is passed to the coin selection sheet, and it is fixed to WITHDRAW.
            18 -> (view as WithdrawalFragment).presenter.viewState.showBottomSheet(CoinSelectionArgs(Mode.WITHDRAW))
            19 -> {
                val fragment = view as FeedbackFragment
                return FeedbackPresenter(fragment.get(), fragment.get(), fragment.get(), fragment.get())
            }
            20 -> (view as HomeFragment).presenter.let {
                // The retry coroutine receives the presenter and a null completion. It runs in the
                // presenter's own scope, so this branch returns without waiting for it.
                it.scope.launch(block = OnTryAgainCoroutine(it, null))
            }
            21 -> (view as AccountPresenter).viewState.showHint(R.string.status_message_card_blocked_permanently, null)
            22 -> {
                val fragment = view as LandaRixFragment
                return LandaRixPresenter(fragment.get())
            }
            23 -> (view as CreateInvoiceFragment).presenter.let {
                it.scope.launch(block = LoadDataCoroutine(it, null))
            }
            24 -> (view as CreateInvoicePresenter).let {
                // Branches 20 and 23 launch in the presenter's scope property, but this branch
                // launches in Moxy's presenterScope extension.
                it.presenterScope.launch(block = CreateInvoiceAfterConfirm(it, null))
            }
            25 -> (view as SignatureFragment).presenter.showAddition(SignatureAdditionFragment.AdditionType.SIGNATURE)
            26 -> (view as AppointmentDatePresenter).viewState.hideProgress()
            27 -> (view as OtpConfirmationPresenter).let {
                it.viewState.showMessage(2131363374, true)
            }
            // navigateUp moves the signing screen back to the previous destination on the
            // navigation back stack.
            28 -> (view as SignPaymentsFragment).navigateUp()
            else -> (view as SignPaymentsPresenter).viewState?.showMessage(2131363482, false)
        }
        // Every branch except 13, 17, 19 and 22 reaches this line; those four return their newly
        // built presenter instead.
        return Unit
    }
}
