/*
 * Takes a callback result and acts on one of two targets, chosen by kind. For a wallet presenter
 * it clears the loading state and re-enables the button, then for a non-null Result launches the
 * Samsung Pay continuation in the presenter's scope. For the services screen it matches the picked
 * Service subtype, sends analytics events, updates scenario state and opens the matching dialog,
 * screen or bottom sheet through the showcase presenter's viewState. The target and result must
 * have the types that kind expects, since the casts throw ClassCastException on a mismatch.
 */
package app.services

import org.koin.core.component.KoinComponent
import analytics.AnalyticsEvent
import app.analytics.CryptoAnalytics
import app.ui.view.ScreenView
import app.crypto.result.Result
import app.navigation2.ForeignExchangeConfirmationAction
import com.qualeto.android.R
import com.qualeto.android.core.analytics.CryptoScenario
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PeltariaScenario
import com.qualeto.android.core.analytics.PeltariaState
import com.qualeto.android.core.analytics.ServicesInputPoint
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter
import com.qualeto.android.presentation.presenter.services.ServicesPresenter
import com.qualeto.android.ui.fragment.services.ServicesFragment
import androidx.navigation.ActionOnlyNavDirections
import java.util.Collections
import java.util.UUID
import events.EventsInteractor
import org.koin.core.component.get
import kotlinx.coroutines.launch

// kind 0 handles a wallet presenter result, any other kind a service picked on the services screen
class ServicesActionHandler(
    private val target: KoinComponent,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // The generic argument of this cast is not checked at runtime; only the presenter
                // class is.
                val mvpPresenter = target as WalletBaseMvpPresenter<ScreenView>
                val addResult = result as Result<*>?
                mvpPresenter.viewState?.hideLoading()
                // The view is reset before the result is checked, so the button is enabled again
                // even when no continuation starts.
                mvpPresenter.viewState?.setButtonEnabled(true)

                if (addResult != null) {
                    // The continuation gets the presenter and the non-null Result and runs in the
                    // presenter's coroutine scope.
                    mvpPresenter.scope.launch(block = WalletBaseMvpPresenter.SamsungPayContinuation(mvpPresenter, addResult, null))
                }
            }
            else -> {
                val fragment = target as ServicesFragment
                val service = result as Service?
                val servicesPresenter = fragment.showcasePresenter
                // Throws NullPointerException when the fragment has no showcasePresenter, even if
                // the service is null.
                val analyticsTracker = servicesPresenter!!.preferences

                // Each listed Service subtype leads to one view action; a null service or an
                // unlisted subtype falls to else and does nothing.
                when (service) {
                    is Service.AccountingService -> {
                        val status = service.serviceData?.status
                        // The status ordinal is mapped through StatusSwitchMap.indexes, and a
                        // missing status or serviceData becomes -1. For example, a mapped index of
                        // 1 or 2 shows the cancel dialog, while -1 or any other value takes the
                        // application branch.
                        val index = if (status == null) -1 else ServicesPresenter.StatusSwitchMap.indexes[status.ordinal]

                        if (index == 1 || index == 2) {
                            analyticsTracker.sender.trackEvent(
                                AnalyticsEvent.ServicesEvents.TaxesEvent("Services.taxes")
                            )
                            servicesPresenter.viewState?.showCancelDialog()
                        } else {
                            val inputPoint = ServicesInputPoint.Services
                            val event = AnalyticsEvent.ServicesEvents.TaxesViewEvent("Services.taxes.view")
                            // The one-entry map records the Services input point as the source of
                            // this view event.
                            event.attributes = Collections.singletonMap("input_point", inputPoint.value)
                            analyticsTracker.sender.trackEvent(event)

                            val applicationForm = service.serviceData?.applicationForm
                            // A null or empty form opens the generic application screen instead of
                            // the form.
                            if (applicationForm != null && applicationForm!!.isNotEmpty()) {
                                servicesPresenter.viewState?.showApplicationForm(applicationForm)
                            } else {
                                servicesPresenter.viewState?.navigateToApplication()
                            }
                        }
                    }
                    is Service.AccountingIntegrationsService -> servicesPresenter.viewState?.showAccountActivation()
                    is Service.CurrencyExchangeService -> servicesPresenter.viewState?.showAccountOpeningPrompt()
                    is Service.PeltariaService -> {
                        val data = service.serviceData
                        // A null active flag counts as false here, so it shows the contract terms.
                        if (data.active == true) {
                            servicesPresenter.viewState.showServiceDetails()
                        } else {
                            servicesPresenter.viewState.showContractTerms()
                        }

                        val active = data.active
                        val sessionHolder = analyticsTracker.peltariaSession
                        val peltariaData = sessionHolder.state
                        // The analytics state comes from the raw nullable flag, not from the
                        // branch taken above.
                        val state = PeltariaState.fromActiveFlag(active)

                        val event = AnalyticsEvent.ServicesEvents.QrEvent("Services.qr")
                        event.attributes = mapOf(
                            Pair("\$event_trigger", EventTrigger.INTERACTION.value),
                            Pair("state", state.value)
                        )

                        // This event goes through the Peltaria session's sender, not the tracker's
                        // general sender. It is sent before the session data gets its new 8-char
                        // id and the SERVICES scenario.
                        sessionHolder.sender.trackEvent(event)

                        // short id derived from a random UUID
                        peltariaData.merchantName = UUID.randomUUID().toString().replace("-", "").take(8)

                        // Set on every tap, whatever the active flag, so this Peltaria flow is
                        // marked as started from Services.
                        peltariaData.peltariaScenario = PeltariaScenario.SERVICES
                    }
                    is Service.UnavailableService -> servicesPresenter.viewState?.showAccountOpening()
                    is Service.ObviNor -> {
                        val event = AnalyticsEvent.ServicesEvents.LoansEvent("Services.loans")
                        // Unlike the other branches, this map mixes a string trigger value with a
                        // boolean mvp attribute.
                        event.attributes = mapOf(
                            Pair("\$event_trigger", EventTrigger.INTERACTION.value),
                            Pair("mvp", true)
                        )

                        val propertiesHolder = analyticsTracker.loanSession
                        // Sent through the loan session's source rather than the tracker's sender.
                        propertiesHolder.source.trackEvent(event)
                        // Same id as in the Peltaria branch. A UUID string has 36 chars; without its
                        // 4 dashes, 32 hex chars go to take(8). A new value is written on
                        // every tap.
                        propertiesHolder.properties.scenarioId = UUID.randomUUID().toString().replace("-", "").take(8)

                        // The dialog opens only after the event is sent and the new scenarioId is
                        // stored.
                        servicesPresenter.viewState?.showServiceDialog()
                    }
                    is Service.PartnersService -> {
                        val message = service.serviceData.link
                        // A service without a link shows nothing; when a link is present, the link
                        // string itself is the message shown.
                        if (message != null) {
                            servicesPresenter.viewState?.showMessage(message)
                        }
                    }
                    is Service.CyneNixService -> {
                        val event = AnalyticsEvent.ServicesEvents.CryptoEvent("Services.Crypto")
                        event.attributes = Collections.singletonMap(
                            "\$event_trigger",
                            EventTrigger.INTERACTION.value
                        )

                        analyticsTracker.sender.trackEvent(event)
                        val cryptoAnalytics = servicesPresenter.analytics
                        // The crypto scenario is set to SERVICES before either bottom sheet opens,
                        // whether or not the service is enabled.
                        cryptoAnalytics.getState().cryptoScenario = CryptoScenario.SERVICES

                        // enabled chooses between the crypto services sheet and its not-available
                        // variant.
                        if (service.enabled) {
                            servicesPresenter.viewState?.showBottomSheet(
                                ActionOnlyNavDirections(R.id.cryptoServicesBottomSheetFragment)
                            )
                        } else {
                            servicesPresenter.viewState?.showBottomSheet(
                                ActionOnlyNavDirections(R.id.cryptoServicesNotAvailableBottomSheetFragment)
                            )
                        }
                    }
                    // Currency control: the confirmation of the client's pending task, by its id as
                    // the ribbon's task opens it (the confirmation finds no task for a missing id).
                    is Service.ForeignElteRel -> servicesPresenter.viewState?.showBottomSheet(ForeignExchangeConfirmationAction(
                        fragment.get<EventsInteractor>().eventsState.value.filterIsInstance<Event.CurrencyControlFiles>().firstOrNull()?.details?.issueId))
                    else -> Unit
                }
            }
        }
    }
}
