/*
 * Loads the MCC groups for the picker and keeps them in allMccs as the source for filtering. On
 * first attach it shows loading, starts the load and sends one screen analytics event. A
 * successful load is shown through resetList on the main thread. A failure goes to
 * handleServerError.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.model3.Group2 as Group
import kotlinx.coroutines.launch
import app.crypto.result.Result
import moxy.InjectViewState
import app.peltaria.PeltariaDataSource
import analytics.AnalyticsTracker

@InjectViewState
internal class MccSelectionPresenter(
    val mccRepository: PeltariaDataSource,
    val flowHolder: AnalyticsTracker
) : BaseMvpPresenter<MccSelectionView>() {

    var allMccs = arrayListOf<Group>()

    /**
     * This runs only on the first attach, so the screen event is not sent again when the view is
     * recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setLoading(true, false)
        initList()
        sendAnalytics()
    }

    fun initList() {
        scope.launch {
            // allMccs holds the unfiltered groups that filterList searches. It is replaced whole
            // on each load, then resetList clears filters and hides loading; a failed request goes
            // to the server error path.
            val mcc = mccRepository.getMcc()
            // A result that is not a Success leaves allMccs unchanged.
            if (mcc !is Result.Success<*>) {
                handleServerError(mcc as Result<*>, null)
                return@launch
            }
            @Suppress("UNCHECKED_CAST")
            allMccs = ArrayList(mcc.data as List<Group>)
            AppUtils.withMainContext { resetList() }
        }
    }

    private fun sendAnalytics() {
        with(flowHolder.peltariaSession) {
            sender.trackEvent(
                AnalyticsEvent.ServicesEvents.ScreenEvent("Services.qr.new_merchant.mcc.screen").apply {
                    params = mutableMapOf(
                        EVENT_TRIGGER to EventTrigger.SUCCESS_OPEN.value,
                        SCENARIO to state.newMerchant?.value,
                        SCENARIO_ID to state.merchantName,
                        MERCHANT_ID to state.position
                    )
                }
            )
        }
    }

    /**
     * These keys match the literal strings DispatchingCallback uses for the same params.
     */
    companion object {
        const val SCENARIO = "scenario"
        const val MERCHANT_ID = "merchant_id"
        const val SCENARIO_ID = "scenario_id"
        const val EVENT_TRIGGER = "\$event_trigger"
    }
}
