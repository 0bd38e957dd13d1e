/*
 * Drives the document-signing screen. On first attach it sends the document list and an FL flag to
 * the view. On each attach it tracks a screen-view event. requestOtp asks for SMS delivery of a
 * confirmation code and, on success, tells the view to open OTP; any other result goes to
 * handleServerError.
 */
package com.qualeto.android.feature.ors.fragment.document

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.event.Event.SignDocumentsDigitalSignature.ProcessKind
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.presenterScope
import analytics.OrsAnalytics
import app.ors.forwarders.DeliveryRequester
import app.crypto.result.Result

class SigningDocumentsPresenter(
    private val args: SigningDocumentsFragmentArgs,
    private val deliveryRequester: DeliveryRequester,
    private val analytics: OrsAnalytics,
): BaseMvpPresenter<DocumentView>() {

    fun requestOtp() {
        // presenterScope cancels the request if the presenter is destroyed.
        presenterScope.launch {
            val result = deliveryRequester.requestDelivery(
                deliveryType = DeliveryOption.SMS,
                draftKind = args.processKind
            )
            if (result is Result.Success) {
                val confirmationData = result.data
                // openOtp runs on the main context because it triggers navigation.
                AppUtils.withMainContext {
                    viewState?.openOtp(confirmationData, args.processKind)
                }
            }
            if (result !is Result.Success) {
                // Any result other than Success is handed to the shared error handling.
                handleServerError(result, null)
            }
        }
    }

    /**
     * Runs once per presenter, so the list is sent a single time; Moxy's view state replays it to
     * recreated views.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setData(
            args.documents.toList(),
            args.processKind == ProcessKind.FL
        )
    }

    /**
     * attachView runs on every attach, including after recreation, so the screen-view event can be
     * tracked more than once per presenter.
     */
    override fun attachView(view: DocumentView?) {
        super.attachView(view)
        val scenarioAnalytics = analytics
        val event = AnalyticsEvent.Ors.ScreenView("ORS.simple_sign.view")
        event.params = mapOf(
            "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
            "scenario" to scenarioAnalytics.data.stepsScenario?.value
        )
        scenarioAnalytics.analytics.track(event)
    }
}
