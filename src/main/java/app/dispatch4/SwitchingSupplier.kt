/*
 * Runs one no-argument call chosen by an index fixed at construction: invoke casts the stored
 * target to the type that index expects, then either performs a side effect on it and returns
 * Unit, or builds and returns an object such as a presenter filled from Koin get() lookups or
 * encrypted preferences. An index outside 0 to 28 skips every branch and treats the target as a
 * NavController to build a NavInflater. Index and target must match, because a target of the wrong
 * type fails at its cast with ClassCastException. No state is kept between calls beyond the two
 * constructor values.
 */
package app.dispatch4

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import androidx.navigation.NavController
import androidx.navigation.NavInflater
import app.arrears.ui.ArrearsDelegate
import com.qualeto.android.R
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.feature.counterparty.check.search.SearchCounterPartyFragment
import com.qualeto.android.feature.home.fragment.HomeFragment
import com.qualeto.android.feature.ors.fragment.company.search.inn.SearchCompanyByInnFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum.SumFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum.SumPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation.OtpConfirmationFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsPresenter
import com.qualeto.android.feature.selection.ui.fragment.AccountSelectionFragment
import com.qualeto.android.feature.selection.ui.fragment.AccountSelectionPresenter
import com.qualeto.android.payments.ui.allpayments.AllPaymentsFragment
import com.qualeto.android.presentation.presenter.card_account.management.issue.CardIssuePresenter
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner.QrScannerPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.currency.CurrencySelectionPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfFragment
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting.DeletingEmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting.DeletingEmployeePresenter
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailLoadJob
import com.qualeto.android.ui.fragment.card_account.management.CardManagementFragment
import com.qualeto.android.ui.fragment.card_account.management.reissue.preview.CardReissueFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentPresenter
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.currency.CurrencySelectionFragment
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import com.qualeto.android.ui.fragment.common.error.ForceUpdateFragment
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment
import com.qualeto.android.ui.fragment.payment.barcode.scanner.BarcodeScannerFragment
import com.qualeto.core.ui.widget.tab.TabProgress
import analytics.AnalyticsEvent
import fp.m0_2
import fp.n0_2
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import password.BasePasswordFragment
import preferences.PreferencesProvider
import reissue.CardReissueJob
import app.ui.helpers.ContextUtils
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.nonEmptyText
import moxy.presenterScope
/**
 * Runs the no-argument callback selected by [index] against [target].
 */
class SwitchingSupplier(val index: Int, val target: Any?) : () -> Any? {

    /**
     * Every matched branch returns from inside the when, so control reaches the final line only
     * for an unmatched index. Branches that only have side effects return Unit so that every path
     * still yields a value.
     */
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // Opens the app's settings screen through ContextUtils, using the sheet's context.
                ContextUtils.openAppSettings((target as FileSelectorSheet).requireContext())
                return Unit
            }
            // Builds a fresh presenter from the fragment's navigation arguments, so each invoke
            // returns a new instance rather than a shared one.
            1 -> return CurrencySelectionPresenter((target as CurrencySelectionFragment).args.value)
            2 -> {
                (target as ChatPageFragment).presenter.onRetryClick()
                return Unit
            }
            3 -> {
                (target as ArrearsDelegate).callback.invoke()
                return Unit
            }
            4 -> {
                val b1 = target as CardManagementFragment
                b1.presenter.setNavigating(true)
                // The navigating flag is set before the slide navigation starts, so the presenter
                // already sees the navigating state when the card owner destination opens.
                b1.navigateSlide(androidx.navigation.ActionOnlyNavDirections(R.id.action_open_card_owner))
                return Unit
            }

            5 -> {
                (target as ForceUpdateFragment).showError(2132017287, null)
                return Unit
            }
            6 -> {
                (target as CardIssuePresenter).viewState?.closeScreen()
                return Unit
            }
            7 -> {
                val presenter = (target as OperationDetailsFragment).presenter
                // Passes back the operation currently held in detailOperation, so the presenter
                // handles it as if that same operation had just been selected.
                presenter.onOperationSelected(presenter.detailOperation.value)
                return Unit
            }

            8 -> {
                with(target as BarcodeScannerFragment) {
                    // with makes the fragment the receiver, so each get() resolves through Koin's
                    // Android extension for this fragment. The five lookups are typed by the
                    // constructor's parameters, in order.
                    return QrScannerPresenter(
                        get(),
                        get(),
                        get(),
                        get(),
                        get()
                    )
                }
            }

            9 -> {
                (target as TabProgress).viewPager.isUserInputEnabled = true
                return Unit
            }
            10 -> {
                val provider = target as PreferencesProvider
                // getOrCreate returns the alias of an AES256-GCM master key in the Android
                // Keystore, creating it on the first call and reusing it on later ones.
                val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
                // Returns a new EncryptedSharedPreferences over the named file. Keys use
                // AES256-SIV, which encrypts the same key the same way each time so lookups by key
                // still work; values use AES256-GCM.
                return EncryptedSharedPreferences.create(
                    "com.qualeto.android_preferences",
                    masterKeyAlias,
                    provider.context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            }
            11 -> {
                val presenter = (target as BasePasswordFragment).presenter
                // The generated password is shown first in every case; the analytics event follows
                // only when shouldTrackGeneration is true.
                presenter.viewState.showGeneratedPassword(presenter.passwordGenerator.invoke())
                if (presenter.shouldTrackGeneration()) {
                    val analytics = presenter.analytics
                    val state = presenter.newPasswordState()
                    val passwordFieldFilled = presenter.passwordFieldFilled
                    val tracker = analytics.tracker
                    val eventSender = tracker.eventSender
                    val event: AnalyticsEvent = AnalyticsEvent.Ors.Custom("ORS.set_password.generate")
                    val passwordFieldFilledParam = Pair("password_field_filled", passwordFieldFilled)
                    val eventTriggerParam = Pair("\$event_trigger", EventTrigger.INTERACTION.value)
                    val session = tracker.session
                    // The prefix increment updates the session counter before reading it, so the
                    // event carries the new value and the session keeps it; a counter at 2 becomes
                    // 3 and 3 is sent.
                    val counterParam = Pair("password_generate_counter", ++session.passwordGenerateCounter)
                    // startScenario and state may be null, and then their pairs carry null values
                    // instead of being left out of the map.
                    val scenarioParam = Pair("scenario", session.startScenario?.value)
                    // Replaces the event's params with exactly these five pairs before sending.
                    event.params = mapOf(
                        passwordFieldFilledParam,
                        eventTriggerParam,
                        counterParam,
                        scenarioParam,
                        Pair("state", state?.value)
                    )
                    eventSender.send(event)
                }
                return Unit
            }
            // Expects a list whose first element is a KType and returns its classifier, which can
            // itself be null. An empty list throws IndexOutOfBoundsException.
            12 -> return (((target as List<*>)[0] as kotlin.reflect.KType).classifier)
            // Yields null when the toolbar or its editSearch is missing; otherwise returns
            // whatever nonEmptyText gives for the search field.
            13 -> return (target as SearchCounterPartyFragment).getToolbar()?.editSearch?.nonEmptyText()
            14 -> {
                (target as HomeFragment).pendingAction?.invoke()
                return Unit
            }
            15 -> {
                (target as SearchCompanyByInnFragment).requirePresenter().onRefresh()
                return Unit
            }
            16 -> {
                (target as OtpConfirmationPresenter).viewState.setProgress(2131363384, true)
                return Unit
            }

            17 -> {
                with(target as SumFragment) {
                    // Same receiver pattern as the scanner branch, with six lookups resolved
                    // against the sum fragment.
                    return SumPresenter(
                        get(),
                        get(),
                        get(),
                        get(),
                        get(),
                        get()
                    )
                }
            }

            18 -> {
                with(target as ByRequisitesFragment) {
                    // The navigation arguments' value goes first, followed by eight Koin lookups
                    // in constructor order.
                    return ByRequisitesPresenter(
                        args.value,
                        get(),
                        get(),
                        get(),
                        get(),
                        get(),
                        get(),
                        get(),
                        get()
                    )
                }
            }


            19 -> {
                with(target as OtpConfirmationFragment) {
                    // Builds the requisites-flow OtpConfirmationPresenter, named in full because
                    // the imported OtpConfirmationPresenter is the budget one.
                    return com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation.OtpConfirmationPresenter(
                        args.value,
                        get(),
                        get(),
                        get(),
                        get()
                    )
                }
            }

            20 -> {
                (target as SignPaymentsPresenter).viewState.closeScreen()
                return Unit
            }
            21 -> {
                with(target as AccountSelectionFragment) {
                    return AccountSelectionPresenter(
                        args.value,
                        get()
                    )
                }

            }

            22 -> {
                val presenter = (target as AllPaymentsFragment).requirePresenter()
                // Records a fixed source tag before re-rendering the interactor's current state,
                // so the tag is already set when the view updates.
                presenter.sourceTracker.setSource("FROM_FILE_1C")
                presenter.viewState.showState(presenter.interactor.getState())
                return Unit
            }

            23 -> {
                with(target as CantEmployYourselfFragment) {
                    return CantEmployYourselfPresenter(get())
                }
            }

            24 -> {
                with(target as DeletingEmployeeFragment) {
                    return DeletingEmployeePresenter(
                        args.value,
                        get(),
                        requireContext(),
                        get()
                    )
                }
            }


            25 -> {
                val presenter = (target as LinkDetailFragment).requirePresenter()
                // Starts LinkDetailLoadJob in the presenter's coroutine scope and returns at once,
                // without waiting for the load to finish.
                presenter.presenterScope.launch(block = LinkDetailLoadJob(presenter, null))
                return Unit
            }

            26 -> {
                (target as SbpPaymentPresenter).isPaymentInProgress = false
                return Unit
            }
            // Returns the child serializers from b, or n0_2.a when b is null.
            27 -> return (((target as m0_2).b?.childSerializers()) ?: n0_2.a)
            28 -> {
                val presenter = (target as CardReissueFragment).presenter
                // Follows the same pattern as the link detail branch: CardReissueJob runs in
                // presenterScope and invoke returns without waiting.
                presenter.presenterScope.launch(block = CardReissueJob(presenter, null))
                return Unit
            }

        }
        // The fallback path for any unmatched index builds a NavInflater from the controller's
        // context and navigator provider.
        return ((target as NavController).let { NavInflater(it.context, it.navigatorProvider) })
    }
}
