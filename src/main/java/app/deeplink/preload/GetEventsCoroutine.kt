/*
 * Reads the current event list once from the payment repository and picks the event that matches
 * the deep-link target page. It then switches to the main context, hides the loading indicator,
 * and either shows a screen built by the account store or navigates. Any other page runs the
 * presenter's default preload. So does any failure in the lookup, such as a missing event, because
 * first() throws. Cancellation is rethrown, and so is a failure after the default preload has
 * begun, so the preload never starts twice.
 */
package app.deeplink.preload

import app.util.AppUtils
import kotlin.coroutines.cancellation.CancellationException
import com.qualeto.android.common.notification.TargetPage
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.kyc.Mode
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.presentation.presenter.common.deep_linking.preload.PreloadPresenter
import kotlinx.coroutines.flow.first
import androidx.navigation.ActionOnlyNavDirections

class GetEventsCoroutine(
    private val presenter: PreloadPresenter,
    private val page: TargetPage
) {

    /**
     * Holds the opening event's details between the lookup and the main-context block, and is
     * cleared when anything fails.
     */
    private var openingDetails: OpeningDetails? = null


    suspend operator fun invoke() {
        // first() suspends until the flow emits and takes that single value. A null list returns
        // at once, without showing a screen or running the preload.
        val events = presenter.paymentRepository.eventsState.first() ?: return
        // Set just before the default preload starts, so the catch block can tell a failure inside
        // it apart from a failure in the event lookup.
        var preloadStarted = false
        try {
            when (page) {
                TargetPage.ORS_EVENT_RKO_SIGN_DOCUMENTS -> {
                    // If the list has no event of this type, first() throws
                    // NoSuchElementException, and the catch block falls back to the preload.
                    val event =
                        events.filterIsInstance<Event.SignDocumentsDigitalSignature>().first()
                    AppUtils.withMainContext {
                        presenter.viewState?.hideLoading()
                        presenter.viewState.showDialog(
                            presenter.accountStore.signDocuments(
                                event.documents.toTypedArray(),
                                event.processKind
                            )
                        )
                    }

                }
                TargetPage.EVENT_OPENING -> {
                    openingDetails = events.filterIsInstance<Event.Opening>().first().details
                    AppUtils.withMainContext {
                        presenter.viewState?.hideLoading()
                        openingDetails!!.apply {
                            // Branch order decides the screen: a reject wins over every status.
                            // For example, a company in VERIFICATION with a PENDING status gets
                            // the archive screen, not KYC. A company that is NOT_SELECTED with
                            // WAITING_FOR_DATA skips the transfer branch, which needs SELECTED,
                            // and reaches the feedback screen.
                            when {
                                reject != null -> presenter.viewState.showDialog(
                                    presenter.accountStore.createOrsRejectScreen(
                                        reject!!
                                    )
                                )
                                company.status == OpeningDetails.Company.Status.VERIFICATION -> presenter.viewState.showDialog(
                                    presenter.accountStore.createArchiveScreen()
                                )
                                company.status == OpeningDetails.Company.Status.SELECTED && flVerificationStatus == OpeningDetails.FlVerificationStatus.WAITING_FOR_DATA -> {
                                    presenter.viewState.showDialog(
                                        presenter.accountStore.createTransferScreen()
                                    )
                                }
                                flVerificationStatus == OpeningDetails.FlVerificationStatus.PENDING || flVerificationStatus == OpeningDetails.FlVerificationStatus.DECLINED -> {
                                    presenter.viewState.showDialog(
                                        presenter.accountStore.createKycScreen(
                                            mode = if (company.status == OpeningDetails.Company.Status.NOT_SELECTED) Mode.FL else Mode.ORS
                                        )
                                    )
                                }
                                flVerificationStatus == OpeningDetails.FlVerificationStatus.WAITING_FOR_DATA || company.status == OpeningDetails.Company.Status.NOT_SELECTED
                                        || company.status == OpeningDetails.Company.Status.TOO_YOUNG_DO_NOT_OPEN -> {
                                    presenter.viewState.showDialog(
                                        presenter.accountStore.createFeedbackScreen()
                                    )
                                }
                                else -> presenter.viewState.showDialog(
                                    presenter.accountStore.createArchiveScreen()
                                )
                            }
                        }
                    }
                }


                TargetPage.ORS_MEETING_SELECT_CITY -> {
                    // Throws when there is no opening event, which falls back to the preload
                    events.filterIsInstance<Event.Opening>()
                        .first()
                    AppUtils.withMainContext {
                        presenter.viewState?.hideLoading()
                        // Navigates by a fixed action id, with no arguments.
                        presenter.router.navigateDirect(ActionOnlyNavDirections(2131363959))

                    }

                }

                TargetPage.EVENT_TAXES_DEBT -> {
                    // Both first() and the details!! below throw into the catch block when their
                    // data is missing, and that falls back to the preload.
                    val event = events.filterIsInstance<Event.TaxesDebt>().first()
                    AppUtils.withMainContext {
                        presenter.viewState?.hideLoading()
                        presenter.viewState?.showDialog(
                            presenter.accountStore.createTaxesDebtScreen(
                                event.details!!
                            )
                        )

                    }
                }
                else -> {
                    // Set before the call, so an exception thrown from runPreload is rethrown
                    // instead of retried.
                    preloadStarted = true
                    presenter.runPreload()
                }
            }
        } catch (t: Throwable) {
            // Any failure falls back to the default preload
            openingDetails = null
            // Rethrowing cancellation keeps coroutine cancellation working, since a plain catch of
            // Throwable would otherwise swallow it.
            if (t is CancellationException || preloadStarted) throw t
            presenter.runPreload()
        }

    }


}
