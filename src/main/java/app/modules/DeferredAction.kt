/*
 * Bundles a numeric selector and one untyped payload into a parameterless function whose invoke
 * runs one fixed action on that payload. Each branch casts the payload to the type it expects,
 * such as a fragment, a presenter, a serialization descriptor, a Context or a String, so callers
 * must pair every selector with a matching payload or the cast throws ClassCastException. Some
 * branches navigate, track analytics or reload and return whatever the last call yields, and
 * others build and return a value such as a presenter, a hash code, a directory or a deep link.
 * Any selector other than 0 to 27 falls through to the SbpSettingsFragment branch.
 */
package app.modules

import analytics.AnalyticsEvent
import analytics.DefaultProviders
import analytics.SimpleEvent
import android.content.Context
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDeepLink
import app.ui.helpers.navigateActionFinallyIfExists as navigateIfExists
import app.ui.helpers.navigateActionFinallyIfExists as navigateSimple
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateUp
import com.qualeto.android.R
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.StartScenario
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.common.docviewer.BaseDocViewerFragment
import com.qualeto.android.feature.counterparty.check.search.SearchCounterPartyFragment
import com.qualeto.android.feature.counterparty.check.search.SearchCounterpartyPresenter
import com.qualeto.android.feature.crypto.buying.BuyingCryptoFragment
import com.qualeto.android.feature.crypto.buying.ToNewWalletAction
import com.qualeto.android.feature.crypto.wallet.main.operations.CryptoOperationsFragment
import com.qualeto.android.feature.crypto.wallet.main.operations.GetOperationsCoroutine
import com.qualeto.android.feature.home.fragment.HomeFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.ors.fragment.meeting.MeetingFragment
import com.qualeto.android.feature.ors.fragment.selection.SelectionFragment
import com.qualeto.android.feature.ors.fragment.selection.SelectionPresenter
import com.qualeto.android.feature.payment.between.fragment.BetweenAccountsPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation.OtpConfirmationPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search.SearchRecipientFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search.SearchRecipientPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation.OtpConfirmationPresenter as RequisitesOtpConfirmationPresenter
import com.qualeto.android.feature.startscreen.fragment.StartScreenFragment
import com.qualeto.android.payments.ui.allpayments.AllPaymentsFragment
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.EmployeesFragment
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.status.StatusFragment
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.status.StatusPresenter
import com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsFragment
import com.qualeto.android.ui.fragment.auth.flow.promocode.success.SuccessPromoCodeFragment
import com.qualeto.android.ui.fragment.auth.flow.promocode.success.SuccessPromoCodePresenter
import com.qualeto.android.ui.fragment.auth.lock_screen.PinCodeFragment
import com.qualeto.android.ui.fragment.card_account.management.CardManagementFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.CardReplenishmentFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentPresenter
import com.qualeto.android.ui.fragment.profile.sbp_settings.SbpSettingsFragment
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.hashCodeImpl
import org.koin.android.ext.android.get

/**
 * Implementing () -> Any? lets an instance be handed on as a block that runs later. Both fields
 * are fixed at construction, so every invoke repeats the same action on the same payload.
 */
internal class DeferredAction(
    private val switchId: Int,
    private val payload: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (switchId) {
            // Returns the payload unchanged and does no cast, so a null payload is returned as
            // null without error.
            0 -> { payload }
            // also keeps the fragment as the receiver, so the issue status is tracked with false
            // before the slide navigation starts.
            1 -> { (payload as CardManagementFragment).also { it.presenter.trackIssueStatus(false) }.navigateSlide(ActionOnlyNavDirections(R.id.action_cardManagementFragment_to_repeatedlyIssueCardDialogFragment)) }
            2 -> { val p = payload as BaseDocViewerFragment; p.presenter.reload() }
            // Builds a new presenter on every invoke, reading navArgs.value at call time and
            // resolving the second dependency through Koin.
            3 -> { (payload as SearchCounterPartyFragment).let { fragment -> SearchCounterpartyPresenter(fragment.navArgs.value, fragment.get()) } }
            4 -> { (payload as BuyingCryptoFragment).presenter.let { presenter -> presenter.viewState.navigate(ToNewWalletAction(presenter.walletParams.coin, Mode.BUYING)) } }
            // The previous job is cancelled before the new one is launched and stored, so only the
            // latest operations load keeps running and the next call can cancel it. The trailing
            // Unit makes the result Unit rather than the Job.
            5 -> { val presenter = (payload as CryptoOperationsFragment).presenter; presenter.job?.cancel(null); presenter.job = presenter.scope.launch(block = GetOperationsCoroutine(presenter, null, true)); Unit }
            6 -> { val fragment = payload as HomeFragment; fragment.showSkeleton() }
            7 -> { val fragment = payload as SignatureFragment; fragment.presenter.openAddition(SignatureAdditionFragment.AdditionType.STAMP) }
            8 -> { (payload as MeetingFragment).presenter.viewState.showError() }
            // All three constructor arguments are resolved through Koin, and each type is inferred
            // from the matching SelectionPresenter parameter.
            9 -> { (payload as SelectionFragment).let { fragment -> SelectionPresenter(fragment.get(), fragment.get(), fragment.get()) } }
            // viewState is nullable here, so no pop happens when it is null. The trailing Unit
            // gives the same result in both cases.
            10 -> { (payload as BetweenAccountsPresenter).viewState?.popBackStack(2131363482, false); Unit }
            // Passes true where selector 10 passes false.
            11 -> { (payload as OtpConfirmationPresenter).viewState.popBackStack(2131363384, true) }
            12 -> { (payload as SearchRecipientFragment).let { fragment -> SearchRecipientPresenter(fragment.navArgs.value, fragment.get(), fragment.get()) } }
            13 -> { (payload as RequisitesOtpConfirmationPresenter).viewState.hideProgress() }
            // The scenario is set to AUTH before the event params are built, and scenario_id is
            // read from the same scenarioState. swipe_count is always 0 on this path. The event is
            // tracked before the navigation to the existing-user screen.
            14 -> { val presenter = (payload as StartScreenFragment).presenter; val analytics = presenter.analyticsInteractor.analytics; val scenarioState = analytics.scenarioState; scenarioState.scenario = StartScenario.AUTH; val event = AnalyticsEvent.Action.Named("Auth.login"); event.providers = DefaultProviders; event.params = mapOf("\$event_trigger" to EventTrigger.INTERACTION.value, "scenario_id" to scenarioState.scenarioId, "swipe_count" to 0); analytics.tracker.track(event); presenter.viewState.navigate(ActionOnlyNavDirections(R.id.action_startScreenFragment_to_existingUserFragment)) }
            // The REQUISITES screen-open event is recorded before navigating to the requisites
            // destination.
            15 -> { val presenter = (payload as AllPaymentsFragment).presenter; presenter.analytics.trackOpenScreen("REQUISITES"); presenter.viewState.navigate(presenter.directions.toRequisites()) }
            // pendingConfirmation is cleared first, so preConfirm runs with no leftover
            // confirmation.
            16 -> { val presenter = payload as PaymentPresenter; presenter.pendingConfirmation = null; presenter.preConfirm() }
            17 -> { val fragment = payload as EmployeesFragment; fragment.presenter.refresh() }
            // requireContext throws IllegalStateException when the fragment is not attached to a
            // context, so this branch needs an attached fragment.
            18 -> { (payload as StatusFragment).let { fragment -> StatusPresenter(fragment.presenterProperties.value, fragment.get(), fragment.requireContext()) } }
            19 -> { val fragment = payload as ResumePaymentsFragment; fragment.navigateUp() }
            20 -> { (payload as SuccessPromoCodeFragment).let { fragment -> SuccessPromoCodePresenter(fragment.navArgs.value) } }
            // The account number is shown only when both bankAccount and its accNumber are
            // non-null. Otherwise nothing is shown, and the result is Unit either way.
            21 -> { val presenter = payload as SbpPaymentPresenter; presenter.bankAccount?.accNumber?.let { presenter.viewState.showAccountNumber(it) }; Unit }
            22 -> { (payload as PinCodeFragment).navigateIfExists(ActionOnlyNavDirections(R.id.action_pinCodeFragment_to_setupPinFragment)) }
            // Computes the hash from the descriptor together with its type parameter descriptors.
            // Selector 24 does the same, with a differently named property on
            // PluginGeneratedSerialDescriptor.
            23 -> { (payload as SerialDescriptorImpl).let { descriptor -> descriptor.hashCodeImpl(descriptor.typeParametersDescriptors) } }
            24 -> { (payload as PluginGeneratedSerialDescriptor).let { descriptor -> descriptor.hashCodeImpl(descriptor.typeParameterDescriptors) } }
            // checkNotNull throws IllegalStateException with the given message if cacheDir is
            // null. The result of mkdirs is ignored, so the File is returned even when creation
            // fails or the directory already exists.
            25 -> { val cacheDir = checkNotNull((payload as Context).cacheDir) { "cacheDir == null" }; cacheDir.mkdirs(); cacheDir }
            26 -> { (payload as CardReplenishmentFragment).navigateSimple(ActionOnlyNavDirections(R.id.action_cardReplenishmentFragment_to_cardsFragment)) }
            // The payload must be a String, which becomes the URI pattern of the new NavDeepLink.
            27 -> { NavDeepLink(payload as String) }
            else -> { (payload as SbpSettingsFragment).also { val presenter = it.presenter; presenter.trackShowIntroSbpSetting(); presenter.analytics.tracker.track(SimpleEvent("Profile.sbp.pull_settings")) }.navigateSlide(ActionOnlyNavDirections(R.id.action_sbpSettingsFragment_to_sbpIntroFragment)) }
        }
    }
}
