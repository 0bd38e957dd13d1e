package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

import analytics2.AnalyticsTracker
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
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
}
