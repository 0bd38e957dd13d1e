package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

import analytics.AnalyticsTracker
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import app.crypto.result.Result
import app.util.AppUtils
import moxy.InjectViewState
import app.peltaria.PeltariaDataSource

@InjectViewState
class MerchantPresenter(
    val merchantId: String,
    val merchantRepository: PeltariaDataSource,
    val resources: AnalyticsTracker,
) : BaseMvpPresenter<MerchantView>() {

    var merchant: Merchant? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Loading and analytics run as separate coroutines, so neither waits on the other. Both
        // start only on the first view attach.
        scope.launch { loadMerchant() }
        scope.launch { trackAnalytics() }
    }

    /**
     * The screen shown again (back from the suspend screen, whose success only navigates back):
     * the merchant is asked again, so its status and button follow the change.
     */
    override fun attachView(view: MerchantView?) {
        super.attachView(view)
        if (merchant != null) onRefresh()
    }

    /** Loads the merchant and shows it (InitScreenLambda); a failed request takes the server error path. */
    private suspend fun loadMerchant() {
        when (val result = merchantRepository.getMerchant(merchantId) as Result<*>) {
            is Result.Success<*> -> {
                merchant = result.data as Merchant
                AppUtils.withMainContext { InitScreenLambda(this@MerchantPresenter, result.data as Merchant).invoke() }
            }
            else -> handleServerError(result, null)
        }
    }

    /** Toolbar back: leaves the merchant screen. */
    fun close() = viewState.closeScreen()

    /** Pull to refresh: asks the merchant again (OnRefreshLambda). */
    fun onRefresh() {
        scope.launch { OnRefreshLambda(this@MerchantPresenter).invoke() }
    }

    /**
     * The stop/reopen button (its title follows the status, MerchantFragment.showMerchant): an
     * active merchant goes to the suspend screen, a stopped one is resumed here (ResumePaymentsLambda).
     */
    fun onButtonClicked() {
        val merchant = merchant ?: return
        if (merchant.status == Merchant.MerchantStatus.STOPPED) {
            viewState.setPaymentsInProgress(true)
            scope.launch { ResumePaymentsLambda(this@MerchantPresenter).invoke() }
        } else {
            viewState.showScreen(0, false, false, ToSuspendPaymentsDirections(merchant.id))
        }
    }

    /** The payments row: the merchant's accepted payments. */
    fun onPaymentsClicked() {
        merchant?.let { viewState.showMerchantDetails(it) }
    }

    /** The account row only shows the account the payments go to; the view has no command for it. */
    fun onAccountClicked() = Unit

    /** The merchant screen's open event, from the stored service (TrackServicesQrMerchantLambda). */
    private suspend fun trackAnalytics() = TrackServicesQrMerchantLambda(this).invoke()
}
