package com.qualeto.android.feature.ors.fragment.selection

import analytics.OrsAnalytics
import android.view.View
import app.crypto.result.Result
import app.ors.forwarders.CompanyTypeLoader
import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState

/**
 * The choice of account opening: as an entrepreneur (the back end is told the FL scenario, then
 * KYC verification opens) or a settlement account (RKO sheets). Written from SelectionFragment and
 * the helpers of this package (CompanyType*, RkoClickCoroutine); only their members.
 */
@InjectViewState
class SelectionPresenter(
    val eventInteractor: EventsInteractor,
    val companyTypeLoader: CompanyTypeLoader,
    val analytics: OrsAnalytics,
) : BaseMvpPresenter<SelectionView>() {

    fun companyTypeClick(view: View) {
        loadCompanyType()
    }

    /** Retry from the failed-to-load view. */
    fun companyTypeResendClick() {
        loadCompanyType()
    }

    fun onRkoClick() {
        scope.launch { rkoClickCoroutine() }
    }

    private fun loadCompanyType() {
        companyTypeShowProgress()
        viewState.setButtonsEnabled(false)
        scope.launch {
            val result = companyTypeLoader.loadCompanyType(CompanyType.FL)
            AppUtils.withMainContext {
                viewState.setFadeVisible(false)
                companyTypeHideProgress()
                viewState.setButtonsEnabled(true)
                if (result is Result.Success<*>) companyTypeNavigation()
            }
            if (result !is Result.Success<*>) handleServerError(result)
        }
    }
}
