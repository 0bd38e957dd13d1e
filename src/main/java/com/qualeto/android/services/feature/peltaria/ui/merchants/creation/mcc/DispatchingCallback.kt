/*
 * Handles a tap on an MCC row. It posts the chosen code and category to the merchant form as a
 * fragment result, then writes them into the shared session state. Next it sends a selection
 * analytics event and navigates back. The event reads its MCC fields back from the session state,
 * so the state has to be updated before the params are built.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc

import analytics.AnalyticsEvent
import androidx.core.os.bundleOf
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment
import app.model3.Code
import layouts.MccSelectionBinding
import app.ui.helpers.navigateUp
import app.ui.helpers.textOf

/**
 * The returned lambda captures the binding, so the search text is read when the row is tapped, not
 * when the callback is created.
 */
internal fun MccSelectionFragment.DispatchingCallback(binding: MccSelectionBinding): (Code, String) -> Unit = { code, category ->
    val requestKey = NewMerchantFragment.MERCHANT_DATA_KEY
    val bundle = bundleOf(
        NewMerchantFragment.MCC_KEY to code,
        NewMerchantFragment.MCC_CATEGORY_KEY to category
    )
    // Hands the chosen MCC back to the merchant form
    parentFragmentManager.setFragmentResult(requestKey, bundle)

    val mccPresenter = presenter
    val editSearch = binding.toolbar.editSearch
    val searchQuery = editSearch?.textOf()

    val session = mccPresenter.flowHolder.peltariaSession
    val state = session.state
    state.code = code
    state.comment = category
    val sender = session.sender
    val event = AnalyticsEvent.ServicesEvents.ActionEvent("Services.qr.new_merchant.mcc.screen.select")
    val selectedMcc = state.code
    val params = mutableMapOf<String, Any?>(
        "\$event_trigger" to EventTrigger.INTERACTION.value,
        "scenario" to state.newMerchant?.value,
        "scenario_id" to state.merchantName,
        "mcc" to selectedMcc?.code,
        "mcc_category" to state.comment,
        "mcc_name" to selectedMcc?.title,
        "merchant_id" to state.position
    )
    if (searchQuery != null) {
        // The key is added only when the toolbar has a search field and its text is non-null.
        // Otherwise the key is left out instead of being sent as null.
        params["search_query"] = searchQuery
    }
    event.params = params
    sender.trackEvent(event)

    navigateUp()
}
