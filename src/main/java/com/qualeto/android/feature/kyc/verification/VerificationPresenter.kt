/*
 * Drives the KYC verification screen and picks its data source by mode. In CRYPTO mode it reads
 * the status once from the currency data provider. In every other mode it collects the events flow
 * through StatusFlowCollector, which writes flStatus and waitingShown on the presenter. Both paths
 * map their status onto CyneNixData.Status and a single showStatus call, and they switch to the
 * main context before touching the view. Button and SDK callbacks then read flStatus, write a
 * PENDING opening back to the repository, or record an analytics event.
 */
package com.qualeto.android.feature.kyc.verification

import com.qualeto.android.R
import android.content.Context
import app.analytics.CryptoAnalytics
import app.bridge.CyneNixProvider
import app.factory.ScreenFactory
import app.util.AppUtils
import com.qualeto.android.core.analytics.KycAction
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.kyc.Mode
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class VerificationPresenter(
    private val args: VerificationFragmentArgs,
    private val context: Context,
    private val currencyDataProvider: CyneNixProvider,
    private val analytics: CryptoAnalytics,
    private val flowProvider: ScreenFactory,
    private val openingDetailsStore: EventsInteractor,
) : BaseMvpPresenter<VerificationView>() {

    /**
     * Holds the last verification status stored by StatusFlowCollector. It stays null in CRYPTO
     * mode and until an Opening event arrives, and only onContinueClicked reads it.
     */
    private var flStatus: OpeningDetails.FlVerificationStatus? = null
    /**
     * Set on the first WAITING_FOR_DATA so that repeated emissions of that status do not open the
     * waiting step again.
     */
    private var waitingShown = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Runs only on the first attach, so the one-shot CRYPTO read and the events collection
        // each start once per presenter.
        when (args.mode) {
            Mode.CRYPTO -> {
                viewState.setLoading(true)
                scope.launch {
                    // A null provider result leaves status null, which falls into else: loading
                    // stays on and nothing else is shown.
                    val currencyData = currencyDataProvider()
                    val status = currencyData?.checkStatus
                    // The provider call runs in the presenter scope, and the view is touched only
                    // inside the main context.
                    AppUtils.withMainContext {
                        when (status) {
                            CyneNixData.Status.KYC_DECLINED -> {
                                viewState.setLoading(false)
                                viewState.showStatus(
                                    status = status,
                                    title = context.getString(R.string.kyc_not_passed_verification),
                                    description = "",
                                    iconRes = R.drawable.ic_flow_failed,
                                )
                            }

                            CyneNixData.Status.KYC_PROCESS -> {
                                viewState.setLoading(false)
                                viewState.showStatus(
                                    status = status,
                                    title = context.getString(R.string.kyc_verification_in_progress),
                                    description = context.getString(R.string.kyc_try_again_verification),
                                    iconRes = R.drawable.ic_flow_ok,
                                )
                            }

                            CyneNixData.Status.SUCCESS -> {
                                viewState.setLoading(false)
                                viewState.showStatus(
                                    status = status,
                                    title = context.getString(R.string.kyc_verification_complete),
                                    description = context.getString(R.string.kyc_try_again_verification),
                                    iconRes = R.drawable.ic_flow_success,
                                )
                            }

                            // Unlike the other branches, this one does not switch loading off; it
                            // moves to the waiting step instead of a status screen.
                            CyneNixData.Status.PENDING -> {
                                viewState.showWaitingForData()
                            }

                            else -> Unit
                        }
                    }
                }
            }

            else -> {
                viewState.setLoading(true)
                // replayCache shows eventsState is a shared flow, whose collect does not return on
                // its own. Every later events list therefore reaches the collector until the scope
                // is cancelled.
                scope.launch {
                    openingDetailsStore.eventsState.collect(StatusFlowCollector(this@VerificationPresenter))
                }
            }
        }
    }

    /** The toolbar's back arrow and the close button: the screen closes. */
    fun onBackClick(view: android.view.View) = viewState.closeScreen()

    fun onCloseClick() = viewState.closeScreen()

    /** The second button goes on to the identification (the dispatcher's kind 11 runs the same). */
    fun nextClick() {
        // Analytics are recorded only in CRYPTO mode, while the waiting step opens in every mode.
        if (args.mode == Mode.CRYPTO) trackAnalyticsEvent()
        viewState.showWaitingForData()
    }

    /** The identification SDK finished: outside CRYPTO the opening's verification is now in process. */
    fun onSdkSuccess() {
        // In CRYPTO mode nothing is written back, and progress is hidden in both cases.
        if (args.mode != Mode.CRYPTO) changeStatusToKycProcess()
        viewState.hideProgress()
    }

    /** The identification SDK ended without a result: the verification is shown as not passed. */
    fun onSdkError() {
        // Shows the same declined screen that a KYC_DECLINED provider status or a DECLINED opening
        // event produces, with loading cleared first.
        viewState.setLoading(false)
        viewState.showStatus(
            status = CyneNixData.Status.KYC_DECLINED,
            title = context.getString(R.string.kyc_not_passed_verification),
            description = "",
            iconRes = R.drawable.ic_flow_failed,
        )
    }

    fun onContinueClicked() {
        // Example: with flStatus PENDING in ORS mode the user gets a wait toast. In CRYPTO mode,
        // or with any other or null status, progress is hidden instead.
        if (flStatus == OpeningDetails.FlVerificationStatus.PENDING && args.mode != Mode.CRYPTO) {
            viewState.showToastMessage(R.string.kyc_ors_wait_data, null)
        } else {
            viewState.hideProgress()
        }
    }

    // Reacts to the latest opening event and shows the matching verification state
    private class StatusFlowCollector(
        private val presenter: VerificationPresenter,
    ) : FlowCollector<List<Event>> {
        override suspend fun emit(value: List<Event>) {
            // Only the first Opening event in the list counts. A list without one is skipped and
            // leaves flStatus unchanged.
            val openingDetails = value.filterIsInstance<Event.Opening>().firstOrNull()?.details ?: return
            // Stored before the switch to main, so flStatus is updated even for statuses that fall
            // into else and show nothing.
            presenter.flStatus = openingDetails.flVerificationStatus

            AppUtils.withMainContext {
                when (openingDetails.flVerificationStatus) {
                    OpeningDetails.FlVerificationStatus.WAITING_FOR_DATA -> {
                        // Loading stays on while the waiting step is open; only the first
                        // WAITING_FOR_DATA opens it.
                        if (!presenter.waitingShown) {
                            presenter.waitingShown = true
                            presenter.viewState.showWaitingForData()
                        }
                    }

                    OpeningDetails.FlVerificationStatus.PENDING -> {
                        presenter.viewState.setLoading(false)
                        // Event statuses are mapped onto CyneNixData.Status so both modes
                        // share one showStatus. For example, PENDING here shows as KYC_PROCESS.
                        presenter.viewState.showStatus(
                            status = CyneNixData.Status.KYC_PROCESS,
                            title = presenter.context.getString(R.string.kyc_verification_in_progress),
                            description = presenter.context.getString(R.string.kyc_please_wait_for_ors_approval),
                            iconRes = R.drawable.ic_flow_ok,
                        )
                    }

                    OpeningDetails.FlVerificationStatus.SUCCESS -> {
                        presenter.viewState.setLoading(false)
                        presenter.viewState.showStatus(
                            status = CyneNixData.Status.SUCCESS,
                            title = presenter.context.getString(R.string.kyc_verification_complete),
                            description = presenter.context.getString(R.string.kyc_try_again_verification),
                            iconRes = R.drawable.ic_flow_success,
                        )
                    }

                    OpeningDetails.FlVerificationStatus.DECLINED -> {
                        presenter.viewState.setLoading(false)
                        presenter.viewState.showStatus(
                            status = CyneNixData.Status.KYC_DECLINED,
                            title = presenter.context.getString(R.string.kyc_not_passed_verification),
                            description = "",
                            iconRes = R.drawable.ic_flow_failed,
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Copies the newest opening with its verification status forced to PENDING, keeps its other
     * fields, and passes the copy to createAccount.
     */
    private fun changeStatusToKycProcess() {
        scope.launch {
            // Latest cached events list, then its first opening event
            val opening = openingDetailsStore.eventsState.replayCache.lastOrNull()
                ?.filterIsInstance<Event.Opening>()
                ?.firstOrNull()

            // With no cached list, or no Opening event in it, nothing is written.
            opening?.let {
                val details = OpeningDetails(
                    updatedAt = it.details.updatedAt,
                    company = it.details.company,
                    meeting = it.details.meeting,
                    flVerificationStatus = OpeningDetails.FlVerificationStatus.PENDING,
                    reject = it.details.reject,
                )

                openingDetailsStore.repository.createAccount(details)
            }
        }
    }

    /**
     * Reads the provider status and records a confirm action. Null or PENDING counts as NEW,
     * KYC_DECLINED as RETRY, and any other status records nothing.
     */
    private fun trackAnalyticsEvent() {
        scope.launch {
            val currencyData = currencyDataProvider()
            when (currencyData?.checkStatus) {
                null -> {
                    analytics.trackKycConfirm(KycAction.NEW)
                }

                CyneNixData.Status.KYC_DECLINED -> {
                    analytics.trackKycConfirm(KycAction.RETRY)
                }

                CyneNixData.Status.PENDING -> {
                    analytics.trackKycConfirm(KycAction.NEW)
                }

                else -> Unit
            }
        }
    }

    companion object {
        /** The screen's presenter for [mode]; the rest comes from Koin, as the dispatcher's kind 17 builds it. */
        fun newInstance(mode: Mode): VerificationPresenter = GlobalContext.get().run {
            // Each get() resolves one constructor dependency from Koin by its parameter type, in
            // parameter order.
            VerificationPresenter(VerificationFragmentArgs(mode), get(), get(), get(), get(), get())
        }
    }
}
