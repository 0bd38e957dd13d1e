/*
 * Holds the draft of a new merchant and keeps the view's submit state in step with it. The draft
 * is created once on the first attach, when an analytics event for opening the screen is also
 * sent. Each later attach replays it into the view, and every field change goes through
 * updateDraft.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PeltariaScenarioMerchantsList
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.model.service.CreateMerchantData
import moxy.InjectViewState
import app.peltaria.PeltariaDataSource
import analytics.AnalyticsTracker

@InjectViewState
class NewMerchantPresenter(
    val servicesRepository: PeltariaDataSource,
    val servicesHolder: AnalyticsTracker
) : BaseMvpPresenter<NewMerchantView>() {

    /**
     * Each default reads the current draft, so a call with one named argument, such as mcc,
     * changes only that field and keeps the rest.
     */
    fun updateDraft(
        addressId: String? = this.draft?.addressId,
        site: String? = this.draft?.link,
        mcc: String? = this.draft?.mcc,
        name: String? = this.draft?.name,
        paymentPurpose: String? = this.draft?.paymentPurpose,
        isOnline: Boolean = this.draft?.isOnline ?: false
    ) {
        // Before onFirstViewAttach the draft is null, so nothing is stored and the button stays
        // disabled.
        this.draft = this.draft?.let {
            it.copy(
                addressId = addressId,
                link = site,
                mcc = mcc,
                name = name,
                paymentPurpose = paymentPurpose,
                isOnline = isOnline
            )
        }
        viewState.setButtonEnabled(this.draft?.isValid() == true)
    }

    @JvmField
    var draft: CreateMerchantData? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The draft starts with every field null and isOnline false.
        draft = CreateMerchantData(null, null, null, null, null, false)
        val service = servicesRepository.getService()
        val session = servicesHolder.peltariaSession
        val state = session.state
        // For example, two existing merchants give position 3; with no service data the position
        // is 1.
        state.position = (service?.serviceData?.merchants?.size ?: 0) + 1
        val event: AnalyticsEvent = AnalyticsEvent.Services.Custom("Services.qr.new_merchant")
        event.params = mapOf(
            "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
            "scenario" to state.peltariaScenario?.value,
            "scenario_id" to state.merchantName,
            "merchant_id" to state.position
        )
        session.sender.trackEvent(event)
        PeltariaScenarioMerchantsList.MAIN
    }

    override fun attachView(view: NewMerchantView) {
        super.attachView(view)
        // Runs on every attach, so a recreated fragment gets its fields and button state back from
        // the draft.
        draft?.let {
            viewState.showDraft(it)
            viewState.setButtonEnabled(it.isValid())
        }
    }
}
