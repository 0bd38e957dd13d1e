/*
 * Routes clicks for many unrelated screens through one View.OnClickListener. The constructor's
 * actionId picks a branch in onClick, and that branch casts target to the type it expects.
 * Branches forward to presenters, track analytics, navigate, or toggle views. Every branch casts
 * with as, so pairing an actionId with the wrong target throws ClassCastException only when the
 * click happens, and any id outside 0–17 falls through to the final branch.
 */
package app.ui.clicks

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import analytics.AnalyticsEvent
import app.actions.AboutAction
import app.binding2.UfkFragmentBinding
import app.callback.ServiceProviders
import app.dispatch5.PresenterFactoryLambda
import app.payment.presenter.ActionHandler
import app.savedstate.TaskDispatcher
import app.selection.AccountSelectionScreen
import app.ui.helpers.ContextUtils
import app.ui.helpers.NestedScrollAnimatorListener
import app.ui.helpers.ViewHelper as ViewUtils
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateUp
import app.wallet.fragment.WalletBaseFragment
import com.google.android.material.datepicker.u_2
import com.qualeto.android.core.analytics.IntegrationScenario
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.common.rate.view.ManagerCardView
import com.qualeto.android.feature.crypto.exchange.ExchangeCryptoFragment
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment
import com.qualeto.android.feature.crypto.withdraw.WithdrawalFragment
import com.qualeto.android.feature.invoicing.ui.widget.PayerItem
import com.qualeto.android.feature.ors.fragment.meeting.MeetingFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.status.UinSearchProcessFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.OnDeleteCoroutine
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.CreateMerchantCoroutine
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantView
import com.qualeto.android.ui.fragment.card_account.management.issue.order.CardIssueFragment
import com.qualeto.android.ui.fragment.card_account.requisites.RequisitesFragment
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.control.DirectBankControlFragment
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.description.Integration1cDescriptionFragment
import com.qualeto.android.ui.fragment.services.loans.application.ApplicationFragment
import kotlin.jvm.internal.Ref
import moxy.presenterScope
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataFileFieldView
import ru.fendatia.cbr.internal.core.presentation.screen.verification.a_2
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.launch

// Shared click listener; actionId selects which screen action runs on target.
class ClickRouter(val actionId: Int, val target: Any) : View.OnClickListener {
    /**
     * The clicked view is forwarded only in branch 16 and the else branch; every other branch acts
     * on target alone.
     */
    override fun onClick(view: View) {
        val target = this.target
        when (this.actionId) {
            0 -> {
                (target as PayerItem).reloadClickListener.invoke()
            }
            // Tracks the disabling request with the ONE_C scenario value, then asks the view state
            // to show a dialog whose positive click runs PresenterFactoryLambda(27, presenter); if
            // viewState is null, the event is tracked but no dialog appears.
            1 -> {
                val fragment = target as DirectBankControlFragment
                val presenter = fragment.presenter
                val integrationAnalytics = presenter.integrationAnalytics
                val scenario = IntegrationScenario.ONE_C
                val tracker = integrationAnalytics.tracker
                val event: AnalyticsEvent =
                        AnalyticsEvent.ServicesEvents.DisablingRequested("Services.integrations.disabling.requested")
                // singletonMap yields an immutable one-entry map, so the event's properties hold
                // exactly the scenario key.
                event.properties = Collections.singletonMap("scenario", scenario.value)
                tracker.track(event)
                presenter.viewState?.let {
                    it.showDialog(
                            2132017771,
                            2132017770,
                            2132017401,
                            2132017756,
                            onPositiveClick = PresenterFactoryLambda(27, presenter)
                    )
                }
            }
            // Tracks the about event first, then opens the URL read from a string resource in a
            // custom tab; when the fragment has no context, the event is still tracked but nothing
            // opens.
            2 -> {
                val fragment = target as Integration1cDescriptionFragment
                val presenter = fragment.presenter
                val integrationAnalytics = presenter.integrationAnalytics
                val scenario = IntegrationScenario.ONE_C
                val tracker = integrationAnalytics.tracker
                val event: AnalyticsEvent = AnalyticsEvent.ServicesEvents.About("Services.integrations.about")
                event.properties = Collections.singletonMap("scenario", scenario.value)
                tracker.track(event)
                val handler = AboutAction(2)
                val url = fragment.getString(2132018226)
                val context = fragment.context
                if (context != null) {
                    val action = ActionHandler(4, handler, fragment)
                    ContextUtils.openCustomTab(context, url, action)
                }
            }
            3 -> {
                val fragment = target as ApplicationFragment
                fragment.presenter.onActionClick()
            }
            // The standalone cast smart-casts target for the next line; if presenter is null,
            // nothing starts.
            4 -> {
                target as WalletBaseFragment
                target.presenter?.startGooglePay()
            }
            // ActionOnlyNavDirections carries only the destination id and no arguments.
            5 -> (target as CardIssueFragment).navigateSlide(androidx.navigation.ActionOnlyNavDirections(2131363857))
            // Order matters here: the chip's enabled state is set before the toggle, and d1 flips
            // before ai and Zh run. Any d1 other than 1 becomes 1, so 0 goes to 1, 1 goes to 0 and
            // 2 goes to 1.
            6 -> {
                val fragment = target as u_2
                val chip = fragment.q1
                chip.setEnabled(fragment.Wh().u1())
                fragment.o1.toggle()
                fragment.d1 = if (fragment.d1 != 1) 1 else 0
                fragment.ai(fragment.o1)
                fragment.Zh()
            }
            7 -> {
                val cardView = target as ManagerCardView
                cardView.onButtonClickListener?.invoke()
            }
            // Swaps the from and to coins and their jobs through temporaries taken with copy(). If
            // fromCoin is null and toCoin is X, the result is fromCoin X and toCoin null. The
            // button is re-enabled afterwards either way.
            8 -> {
                val fragment = target as ExchangeCryptoFragment
                val presenter = fragment.presenter
                val fromCoin = presenter.fromCoin?.copy()
                presenter.fromCoin = presenter.toCoin
                presenter.toCoin = fromCoin
                val fromJob = presenter.fromCoinJob?.copy()
                presenter.fromCoinJob = presenter.toCoinJob
                presenter.toCoinJob = fromJob
                presenter.viewState.setButtonEnabled(true)
            }
            // requireContext throws if the fragment is detached. The two strings are joined and
            // upper-cased with Locale.ROOT, so the reported value does not vary with the device
            // language. The identity check then runs with TaskDispatcher(11, presenter) as its
            // callback.
            9 -> {
                val fragment = target as WalletFragment
                val presenter = fragment.presenter
                val scope = fragment.requireContext().getString(2132019501)
                val item = fragment.requireContext().getString(2132019502)
                val concatenated = ServiceProviders.concat(scope, item)
                presenter.walletSession.report(concatenated.toUpperCase(Locale.ROOT))
                presenter.checkIdentityStatus(TaskDispatcher(11, presenter))
            }
            // Builds the alert from the presenter's use case for the DIGITAL_CURRENCY form type
            // and the TO side, then hands it to the view state to show.
            10 -> {
                val fragment = target as WithdrawalFragment
                val presenter = fragment.presenter
                presenter.viewState.showAlert(
                        AccountSelectionScreen.create(presenter.useCase, PaymentForms.Type.DIGITAL_CURRENCY, AccountSelectionType.TO, "ACCOUNT", 8)
                )
            }
            11 -> {
                val fragment = target as MeetingFragment
                val presenter = fragment.presenter
                presenter.getViewState().showSuccess()
            }
            12 -> (target as UinSearchProcessFragment).navigateUp()
            // The delete click is tracked before OnDeleteCoroutine is launched, so the event is
            // recorded whatever the deletion's outcome.
            13 -> {
                val fragment = target as ByRequisitesFragment
                val presenter = fragment.presenter
                presenter.analytics.trackDeleteClick()
                presenter.presenterScope.launch(block = OnDeleteCoroutine(presenter, null))
            }
            // Loading is shown before the creation coroutine starts. If there is no view state,
            // loading is skipped but creation still launches. A non-null view state of another
            // type makes the cast throw.
            14 -> {
                val fragment = target as NewMerchantFragment
                val presenter = fragment.presenter
                val newMerchantView = presenter.getViewState() as NewMerchantView?
                if (newMerchantView != null) {
                    newMerchantView.setLoading(true)
                }
                presenter.scope.launch(block = CreateMerchantCoroutine(presenter, null))
            }
            // Expansion is toggled first, so the later isExpanded reads see the new state for both
            // the icon rotation and the scroll animation.
            15 -> {
                val binding = target as UfkFragmentBinding
                binding.expandableLayout.toggleExpansion(true)
                val expandIcon = binding.expandIcon
                val expandableLayout = binding.expandableLayout
                ViewUtils.toggleRotation(expandIcon, expandableLayout.isExpanded(), true)
                if (expandableLayout.isExpanded()) {
                    val scrollView = binding.scrollView
                    // Runs only right after expanding. It animates from 0 to the expanded height
                    // over 250 ms at constant speed, and each click gives the listener a new Ref.IntRef.
                    val animator = ValueAnimator.ofInt(0, expandableLayout.getExpHeight()).setDuration(250L)
                    animator.interpolator = LinearInterpolator()
                    val ref = Ref.IntRef()
                    animator.addUpdateListener(NestedScrollAnimatorListener(scrollView, ref))
                    animator.start()
                }
            }
            16 -> {
                CBRApplicantDataFileFieldView.c(target as CBRApplicantDataFileFieldView, view)
            }
            17 -> {
                (target as RequisitesFragment).onRequisitesClick()
            }
            else -> {
                // Every actionId not matched above, whether negative or 18 and up, lands here.
                a_2.Xh(target as a_2, view)
            }
        }
    }
}
