/*
 * Loads KYC info once when the first view attaches. It then fans out into parallel coroutines that
 * each update one of three KycState fields. After each update, checkAllCompleted tests whether all
 * three are DONE. If so, it shows the stored names, records a registration analytics event and
 * switches the view to its empty state. If the load fails, the server error is handled and the
 * loading overlay is shown instead.
 */
package com.qualeto.android.feature.crypto.auth.kyc

import app.analytics.CryptoAnalytics
import android.content.Context
import app.bridge.CyneNixProvider
import app.bridge.TransactionSource
import com.qualeto.android.core.analytics.CryptoKycStatus
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.feature.crypto.auth.kyc.view.KycItemView.KycState
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.util.AppUtils.withMainContext
import moxy.presenterScope
import app.factory.ScreenFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import app.crypto.result.Result

class KycPresenter(
    val userSession: ScreenFactory,
    val userRepository: ClientRepository,
    private val bankAccountRepository: BankAccountRepository,
    val kycRepository: CyneNixProvider,
    private val kycStatusFetcher: TransactionSource,
    private val analyticsTracker: CryptoAnalytics,
    val context: Context,
) : BaseMvpPresenter<KycView>() {

    /**
     * All three states start as DEFAULT. This one and addressState are public, so code holding the
     * presenter, such as the loaders given this@KycPresenter, can set them.
     */
    var identityState: KycState = KycState.DEFAULT
    private var bankAccountState: KycState = KycState.DEFAULT
    var addressState: KycState = KycState.DEFAULT

    /**
     * Filled from the loaded result before any flow starts. They are shown once everything is
     * DONE.
     */
    private var firstName: String = ""
    private var lastName: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Shows the progress bar before the suspending load starts.
        viewState.setButtonEnabled(true)

        presenterScope.launch {
            val result = kycStatusFetcher.loadTransaction()
            if (result is Result.Success) {
                val info = result.data
                firstName = info.finalTitle
                lastName = info.finalDescription

                // Each loader runs in its own child coroutine of presenterScope. A loader that
                // suspends or collects forever does not hold up the others, and all of them end
                // with the presenter.
                presenterScope.launch { ClientInfoLoader(this@KycPresenter, info.mailButton).load() }

                presenterScope.launch {
                    // The collect block runs for every emission, so the bank account state follows
                    // the latest account status for as long as the presenter lives.
                    bankAccountRepository.getBusinessAccountFlow()
                        .collect { bankItem ->
                            withMainContext {
                                // For example, a null item or an unlisted status maps to DEFAULT.
                                // CREATED maps to IN_PROCESS, and ACTIVE maps to DONE.
                                bankAccountState = when (bankItem?.status) {
                                    BankAccount.BankAccountStatus.CREATED,
                                    BankAccount.BankAccountStatus.ACTIVATING -> {
                                        KycState.IN_PROCESS
                                    }
                                    BankAccount.BankAccountStatus.ACTIVE -> {
                                        KycState.DONE
                                    }
                                    else -> KycState.DEFAULT
                                }
                                viewState.showMessage(state = bankAccountState, statusText = info.cardActivationButton)
                                // The check runs after every emission, so completion is caught
                                // even when the bank account is the last of the three to reach
                                // DONE.
                                checkAllCompleted(this@KycPresenter)
                            }
                        }
                }

                presenterScope.launch {
                    VerificationInfoLoader(this@KycPresenter, info.userVerificationPrompt, info.userVerificationButton).load()
                }

                // This runs right after the child coroutines are launched, without waiting for
                // them, so the progress bar hides once the initial load succeeds.
                withMainContext {
                    viewState.setButtonEnabled(false)
                    viewState.showError(info.title, info.description)
                }
            } else {
                handleServerError(result, null)
                withMainContext {
                    viewState.setLoading(true)
                }
            }
        }
    }

    /**
     * The data parameter defaults to this. The flow collector passes this@KycPresenter explicitly
     * because it is called inside a coroutine lambda.
     */
    fun checkAllCompleted(data: KycPresenter = this) {
        if (data.identityState == KycState.DONE &&
            data.bankAccountState == KycState.DONE &&
            data.addressState == KycState.DONE
        ) {
            // The first and last names go through showError, so they appear in the title and
            // description fields.
            data.viewState.showError(data.firstName, data.lastName)
            data.analyticsTracker.trackKycOperation(CryptoKycStatus.REGISTRATION)
            data.viewState.showEmptyState()
        }
    }
}
