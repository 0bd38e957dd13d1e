/*
 * Drives the card reissue preview. On first attach it runs GetDesignsCoroutine against this
 * presenter. A picked design is stored in selectedDesign and selectedDesignName. Confirm launches
 * requestReissueContinuation. The companion checkCardPlastic reads the card account and then marks
 * the presenter initialized on the main context. For any plastic status other than NO_PLASTIC, it
 * also shows reissue success and sets the confirm button. Repositories and analytics come from
 * Koin.
 */
package com.qualeto.android.presentation.presenter.card_account.management.reissue.preview

import analytics.CardAnalytics

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import card.gateway.CardGateway

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import moxy.InjectViewState

import org.koin.core.component.inject

import card.reissue.preview.GetDesignsCoroutine
import card.reissue.preview.requestReissueContinuation

import bank.repository.BankAccountRepository
import bank.repository.ClientRepository

@InjectViewState
class CardReissuePresenter : BaseMvpPresenter<ReissuePreviewView>() {

    companion object {
        /**
         * Worked cases: NO_PLASTIC only sets initialized. Any other status calls
         * showReissueSuccess, then setConfirmEnabled with the caller's flag, then sets
         * initialized. A missing account or missing card details returns at once and leaves
         * initialized as it was.
         */
        suspend fun checkCardPlastic(
            presenter: CardReissuePresenter,
            screenPreviouslySetupProperly: Boolean,
        ) {
            // Nothing to show without an account or its card details
            val cardDetails = presenter.cardRepository.cardAccount()?.cardDetails ?: return
            when (cardDetails.plasticStatus) {
                BankAccount.PlasticStatus.NO_PLASTIC -> {
                    // View calls and field writes are switched to the main context because this
                    // suspend function may be called from a background coroutine.
                    AppUtils.withMainContext {
                        presenter.run {
                            initialized = true
                        }
                    }
                }
                else -> {
                    AppUtils.withMainContext {
                        presenter.run {
                            viewState.showReissueSuccess()
                            // The flag is passed through unchanged, so false leaves confirm
                            // disabled even after success is shown.
                            viewState.setConfirmEnabled(screenPreviouslySetupProperly)
                            initialized = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Each of these is resolved from Koin on first access, not at construction.
     */
    val cardRepository: BankAccountRepository by inject()
    val cardStatusRepository: ClientRepository by inject()
    val featureFlags: CardAnalytics by inject()
    val dependencyResolver: CardGateway by inject()

    var designs: List<BankAccount.Design>? = null
    var selectedDesign: BankAccount.Design? = null
    var selectedDesignName: String? = null
    /**
     * Stays false until checkCardPlastic finds card details.
     */
    var initialized: Boolean = false
    var loadJob: Job? = null

    // region MVP functions
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The coroutine receives this presenter and works on its fields and view state.
        scope.launch { GetDesignsCoroutine(this@CardReissuePresenter).run() }
    }

    /**
     * Only records the choice, and sends nothing to the view.
     */
    fun onDesignSelected(design: BankAccount.Design) {
        selectedDesign = design
        selectedDesignName = design.name
    }

    /** Requests the SMS code for the reissue; the code screen then reissues the card. */
    fun onConfirmClick() {
        scope.launch { requestReissueContinuation() }
    }

    fun onClose() {
        // The safe call makes closing do nothing when no view state is present.
        viewState?.closeScreen()
    }
    // endregion
}
