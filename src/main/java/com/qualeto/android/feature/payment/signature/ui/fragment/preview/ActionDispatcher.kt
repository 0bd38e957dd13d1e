/*
 * Wraps one of several small UI actions as a no-argument function: the constructor stores a case
 * number and a receiver, and invoke casts the receiver to the type that case expects and runs the
 * action on it. The actions show a snackbar, start loads in a presenter's coroutine scope,
 * navigate, build a presenter from Koin dependencies, inflate a loading view or detach an overlay.
 * Cases 2 and 8 return the new presenter, case 11 returns the inflated layout or throws, and the
 * rest return Unit. Branches that launch coroutines return before the launched work finishes.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.preview

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import com.qualeto.android.payments.ui.PaymentsFragment
import com.qualeto.android.payments.ui.popular.PopularPaymentsFragment
import com.qualeto.android.payments.ui.popular.PopularPaymentsPresenter
import com.qualeto.android.presentation.presenter.card_payment.by_card_number.PaymentByCardNumberPresenter
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner.QrScannerPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.presentation.presenter.services.accounting.description.DescriptionPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.EmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.main.PeltariaMainFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantPresenter
import com.qualeto.android.services.feature.peltaria.ui.payments.accepting.AcceptingFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.bank_search.SbpBankSearchFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.bank.BankSelectionFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.country.CountriesFragment
import com.qualeto.android.ui.fragment.services.accounting.activation.application.confirmation.AccountingActivationOtpFragment
import app.ui.helpers.containsItemWithCode
import app.ui.helpers.navigateActionFinallyIfExists as navigate
import app.ui.helpers.navigateUp as navigateBack
import extensions.playLoop
import kotlinx.coroutines.launch
import loading.LoadingDialog
import org.koin.android.ext.android.get
import overlay.OverlayLayout

/** Runs one of several small UI actions, chosen by [caseId], against [parent]. */
class ActionDispatcher(
    /** Index of the lambda body to invoke in [parent]. */
    val caseId: Int,
    /** The instance that owns the lambda — closure `this` target. */
    val parent: Any?,
) : () -> Any? {

    /**
     * caseId picks the branch. Any value other than 0..17 (12 included) falls to the last branch, which expects
     * a CountriesFragment. A parent of another type throws ClassCastException.
     */
    override fun invoke(): Any? {
        // The when expression is the return value, so each branch ends in what the caller gets
        // back; every branch casts parent first, so a failed cast throws before that branch does
        // anything else.
        return when (caseId) {
            0 -> {
                (parent as ForeignCurrencyPaymentPresenter).viewState?.showSnackbar(2131363482, false)
                Unit
            }
            1 -> {
                val presenter = (parent as PaymentsFragment).presenter
                // Progress is shown synchronously before loadPayments is launched, so the
                // indicator is already up while the load runs in presenterScope.
                presenter.viewState.showProgress()
                presenter.presenterScope.launch { presenter.loadPayments() }
                Unit
            }
            2 -> {
                val fragment = parent as PopularPaymentsFragment
                // Both constructor arguments are resolved through Koin's get on the fragment, with
                // their types inferred from the constructor parameters; a missing definition makes
                // Koin throw.
                PopularPaymentsPresenter(fragment.get(), fragment.get())
            }
            3 -> {
                (parent as PaymentPresenter).viewState?.setCurrentPage(1, true)
                Unit
            }
            4 -> {
                (parent as DescriptionPresenter).navigator.exit()
                Unit
            }
            5 -> {
                (parent as EmployeeFragment).navigateBack()
                Unit
            }
            6 -> {
                val presenter = (parent as PeltariaMainFragment).presenter
                presenter.presenterScope.launch { presenter.loadData() }
                Unit
            }
            7 -> {
                val presenter = (parent as NewMerchantFragment).presenter
                // Loading is turned on before createMerchant is launched, so the view shows the
                // pending request at once.
                presenter.viewState?.setLoading(true)
                presenter.presenterScope.launch { presenter.createMerchant() }
                Unit
            }
            8 -> {
                val fragment = parent as MerchantFragment
                // The merchant id comes from the fragment's navigation args and is passed ahead of
                // the two Koin-resolved dependencies.
                val merchantId = fragment.args.merchantId
                MerchantPresenter(merchantId, fragment.get(), fragment.get())
            }
            9 -> {
                (parent as AcceptingFragment).presenter.reload(true)
                Unit
            }
            10 -> {
                val presenter = (parent as SbpBankSearchFragment).presenter
                presenter.presenterScope.launch { presenter.loadBanks() }
                Unit
            }
            11 -> {
                // The layout is inflated with no parent and without attaching, so the returned
                // view is not yet in any hierarchy.
                val view = LayoutInflater.from((parent as LoadingDialog).context).inflate(2131559028, null, false)
                // Id reported in the error when a required child view is missing.
                var missingId = 2131363160
                // Both child views must exist: the animation view is checked first, then the
                // second id. If the first is missing, missingId keeps the animation id; if only
                // the second is missing, it is switched, so the error always names the first
                // absent view.
                val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131363160)
                if (animationView != null) {
                    // The root is cast before the second check, so a root of another type throws
                    // ClassCastException instead of the missing-view error.
                    val layout = view as ConstraintLayout
                    if (ViewBindings.findChildViewById<View>(view, 2131364616) != null) {
                        // Looping starts only once both views are confirmed, and the root layout
                        // is returned at once.
                        animationView.playLoop()
                        return layout
                    }
                    missingId = 2131364616
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            13 -> {
                val presenter = parent as PaymentByCardNumberPresenter
                val viewState = presenter.viewState
                // If the navigator reports an item with the first code, the first destination is
                // used, otherwise the second; both get the same between-accounts directions.
                val destinationId = if (presenter.navigator.containsItemWithCode(2131362212)) 2131362182 else 2131362183
                val directionsFactory = presenter.directionsFactory
                // With no selected account the id is null and is still passed into
                // BetweenAccountsArgs.
                val accountId = presenter.selectedAccount?.id
                viewState.navigate(
                    destinationId,
                    directions = directionsFactory.betweenAccounts(BetweenAccountsArgs(accountId = accountId)),
                )
                Unit
            }
            14 -> {
                (parent as QrScannerPresenter).viewState?.resumeScanning()
                Unit
            }
            15 -> {
                val group: ViewGroup = parent as OverlayLayout
                (group.parent as? ViewGroup)?.removeView(group)
                Unit
            }
            16 -> {
                (parent as AccountingActivationOtpFragment).navigate(ActionOnlyNavDirections(2131363810))
                Unit
            }
            17 -> {
                val presenter = (parent as BankSelectionFragment).presenter
                // closeOnBack chooses between closing the whole flow and only hiding progress;
                // either call is skipped when viewState is null.
                if (presenter.args.closeOnBack) {
                    presenter.viewState?.closeFlow()
                } else {
                    presenter.viewState?.hideProgress()
                }
                Unit
            }
            else -> {
                val presenter = (parent as CountriesFragment).presenter
                // Reached by any case not listed above; the load is launched and invoke returns
                // without waiting for it.
                presenter.presenterScope.launch { presenter.loadCountries() }
                Unit
            }
        }
    }
}
