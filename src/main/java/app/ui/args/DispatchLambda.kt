/*
 * Runs one of many small screen actions through a single function object: the integer kind, fixed
 * at construction, picks the branch, and each branch casts the captured target and the incoming
 * argument to the types it expects. The branches navigate, forward search text to presenters,
 * toggle views, complete a deferred, launch presenter coroutines, send analytics events, show a
 * bottom sheet or register dependency-injection modules. Most branches return Unit; kind 19
 * returns a Boolean, so callers must pair each kind with the matching target and argument types. A
 * mismatched pairing fails with ClassCastException at the first cast. Any kind outside 0 to 22
 * falls through to the country-filter branch.
 */
package app.ui.args

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity as j
import androidx.navigation.ActionOnlyNavDirections
import androidx.paging.PagedList
import analytics.AnalyticsEvent
import app.flow.OtpBinding
import app.databinding.BudgetPaymentBinding
import app.search.ui.BaseSearchFragment
import app.dispatch5.CallbackAdapter
import app.ui.factory.BindActionLambda
import app.ui.helpers.hide
import app.ui.helpers.navigateActionFinallyIfExists as navigateSimple
import app.ui.helpers.navigateToStartDestinationFinally as navigateToHome
import app.ui.helpers.navigateUp
import app.ui.helpers.openLink
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.paging.PagingCallback
import app.ui.sheet.MessageBottomSheet
import app.ui.store.DelegateViewHolder
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PeltariaState
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.feature.crypto.buying.BuyingCryptoFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment
import com.qualeto.android.feature.ors.fragment.company.search.inn.SearchCompanyByInnFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.DocumentFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk.UfkFragment
import com.qualeto.android.payments.ui.popular.PopularPaymentsFragment
import com.qualeto.android.services.feature.peltaria.ui.main.PeltariaMainFragment
import com.qualeto.android.ui.fragment.card_account.activation.active.CardActiveFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.confirmation.WebCardToCardFragment
import com.qualeto.android.ui.fragment.card_payment.c2b.qr.payment.PayWithQrFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.bank_search.FilterBanksByName
import com.qualeto.android.ui.fragment.card_payment.sbp.bank_search.SbpBankSearchFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.country.CountriesFragment
import com.qualeto.android.ui.fragment.profile.change_phone_number.request.RequestOtpFragment
import com.qualeto.android.ui.fragment.profile.email_confirmation.EmailConfirmationFragment
import com.qualeto.android.ui.fragment.services.accounting.activation.application.process.AccountingActivationProcessFragment
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import confirmation.presenter.operation.GetOperationCoroutine
import app.crypto.model.PaymentOption
import di.analytics.analyticsModule
import di.app.appModule
import di.core.coreModule
import di.core.scopeModule
import di.core.sessionModule
import di.extra.extraModule
import di.feature.featureModule
import di.modules.dataModule
import di.modules.interactorModule
import di.modules.networkModule
import di.modules.presentationModule
import di.modules.repositoryModule
import di.modules.serviceModule
import di.modules.useCaseModule
import emailconfirmation.onNavUp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import qrpayment.PayWithQrOnPayment
import ru.fendatia.cbr.core.theme.CBRTheme
import ru.fendatia.cbr.core.theme.colors
import ru.fendatia.cbr.core.theme.fonts
import ru.fendatia.cbr.core.theme.metrics
import theme.colors.ColorsLambda
import theme.fonts.FontsLambda
import theme.metrics.MetricsLambda
import moxy.presenterScope

// Shared lambda for many screens: [kind] selects the behaviour, [target] is the captured object.
class DispatchLambda(val kind: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * The suppression covers casts to generic types, such as CompletableDeferred<Boolean>, which
     * cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // No branch validates its inputs; the casts alone decide whether the kind, target and
        // argument fit together.
        return when (kind) {
            0 -> {
                val fragment = target as CardActiveFragment
                fragment.navigateUp()
                Unit
            }
            1 -> {
                // The argument is the theme, and three lambdas, each capturing the same activity
                // with its own kind number, configure colors, metrics and fonts in that order.
                val activity = target as j
                val theme = arg as CBRTheme
                theme.colors(ColorsLambda(3, activity))
                theme.metrics(MetricsLambda(5, activity))
                theme.fonts(FontsLambda(4, activity))
                Unit
            }
            2 -> {
                // Each query string is passed on unchanged and at once, so any debouncing or
                // empty-query handling must live in the presenter.
                val fragment = target as BaseSearchFragment
                val query = arg as String
                fragment.searchPresenter().onQueryChanged(query)
                Unit
            }
            3 -> {
                // The holder is bound with an action lambda that captures both the holder and the
                // fonts lambda held as this object's target.
                val fonts = target as FontsLambda
                val holder = arg as DelegateViewHolder<*, *>
                holder.bind(BindActionLambda(2, holder, fonts))
                Unit
            }
            4 -> {
                // complete returns false and changes nothing if the deferred already has a value,
                // so only the first Boolean delivered is seen by awaiting coroutines; that result
                // is discarded here.
                val deferred = target as CompletableDeferred<Boolean>
                val value = arg as Boolean
                deferred.complete(value)
                Unit
            }
            5 -> {
                // Activation is stored before the button bar is updated, so the group's state and
                // the bar's visibility stay in step.
                val group = target as TabProgressGroup
                val active = arg as Boolean
                // The bar shows only when all three conditions hold; for example, active true with
                // btnNext GONE still hides the bar.
                group.isActive = active
                (group.binding.buttonBar as ButtonBar).visibility =
                    if (active && group.btnNext.visibility == View.VISIBLE && group.canShowButtons) View.VISIBLE else View.GONE
                // On deactivation, focus moves to the parent when the parent is a View; otherwise
                // focus is left as it is.
                if (!active) {
                    val view = group.parent as? View
                    view?.requestFocus()
                }
                Unit
            }
            6 -> {
                val callback = target as Function1<*, *>
                val holder = arg as DelegateViewHolder<*, *>
                // The adapter captures both the holder and the callback, so the callback is
                // invoked through the holder it was bound to.
                holder.bind(CallbackAdapter(1, holder, callback))
                Unit
            }
            7 -> {
                (target as PagingCallback).accept(arg as PagedList<*>)
                Unit
            }
            8 -> {
                val fragment = target as BuyingCryptoFragment
                val option = arg as PaymentOption
                // parentFragmentManager throws IllegalStateException when the fragment is not
                // attached, so this branch must run only while the fragment is attached.
                val fragmentManager = fragment.parentFragmentManager
                val info = option.info
                val title = info.title
                val message = info.message
                val tag = MessageBottomSheet::class.java.simpleName
                // A new sheet is created on every call and given the option's title and message
                // before show; the class simple name is used as the fragment tag.
                val sheet = MessageBottomSheet()
                sheet.title = title
                sheet.message = message
                sheet.show(fragmentManager, tag)
                Unit
            }
            9 -> {
                val fragment = target as SignatureFragment
                // The presenter's signature is cleared before leaving, so it is already empty when
                // the previous screen resumes.
                fragment.presenter().signature.clear()
                fragment.navigateUp()
                Unit
            }
            10 -> {
                val fragment = target as SearchCompanyByInnFragment
                // Navigation uses an action that carries no arguments, identified only by its
                // resource id.
                fragment.navigateSimple(ActionOnlyNavDirections(2131364052))
                Unit
            }
            11 -> {
                val fragment = target as DocumentFragment
                fragment.navigateUp()
                Unit
            }
            12 -> {
                val fragment = target as UfkFragment
                val text = arg as CharSequence
                val icon: Int? = 2131231530
                // All whitespace is removed before checking, so "12 34 56" is treated as "123456".
                val normalized = Regex("\\s").replace(text, "")
                // Only length is checked here: 21 characters after stripping shows the first
                // snackbar, and 20 shows nothing.
                if (normalized.length > 20) {
                    // The toolbar is null when the parent is not a BudgetPaymentFragment or has no
                    // binding, and it is passed on as null in that case.
                    val parent = fragment.parentFragment as? BudgetPaymentFragment
                    val toolbar = (parent?.binding as BudgetPaymentBinding?)?.toolbar
                    fragment.showSnackbarWithDefaults(2132019362, null, icon, toolbar, 0, 2131166189, true)
                }
                // This check runs independently of the length check, so an input that is both too
                // long and contains a letter shows both snackbars one after the other; isDigit
                // also accepts non-ASCII digits.
                val invalidChar = normalized.firstOrNull { !it.isDigit() }
                if (invalidChar != null) {
                    val parent = fragment.parentFragment as? BudgetPaymentFragment
                    val toolbar = (parent?.binding as BudgetPaymentBinding?)?.toolbar
                    fragment.showSnackbarWithDefaults(2132019363, null, icon, toolbar, 0, 2131166189, true)
                }
                Unit
            }
            13 -> {
                val fragment = target as PopularPaymentsFragment
                val operation = arg as Operation
                val presenter = fragment.presenter
                // The click is recorded in analytics before the presenter handles it, so the event
                // is sent even if handling fails.
                presenter.analytics.trackOperationClick(operation)
                presenter.onOperationClick(operation)
                Unit
            }
            14 -> {
                val fragment = target as PeltariaMainFragment
                val url = arg as String
                // The link opens first for every URL; analytics runs only when the service and its
                // settings are present and the URL equals one of three configured URLs, and any
                // other URL opens with no event.
                fragment.openLink(url)
                val presenter = fragment.presenter()
                val analytics = presenter.analytics
                val dataSource = presenter.dataSource
                val service = dataSource.getService()
                if (service != null) {
                    val settings = service.settings
                    if (settings != null) {
                        if (url == settings.telegramBotUrl) {
                            // The service is read again for the event, and its settings are
                            // null-checked at each use.
                            val current = dataSource.getService()
                            val holder = analytics.holder
                            val peltariaData = holder.peltariaData
                            val tracker = holder.tracker
                            val event = AnalyticsEvent.Tap.TgBot("Services.qr.main.tg_bot")
                            // Every event carries the same six keys; a null scenario or missing
                            // merchant list becomes a null value rather than an absent key.
                            val params = mutableMapOf<String, Any?>(
                                "\$event_trigger" to EventTrigger.INTERACTION.value,
                                "state" to PeltariaState.of(current?.settings?.isActive).value,
                                "scenario" to peltariaData.scenario?.value,
                                "active_merchants" to current?.settings?.merchants?.size,
                                "active_staff" to current?.settings?.activeStaff,
                                "scenario_id" to peltariaData.scenarioId
                            )
                            // has_amount is added only for an active service, so an inactive or
                            // missing service produces six keys and an active one seven.
                            if (current?.settings?.isActive == true) {
                                params["has_amount"] = current.settings?.hasAmount
                            }
                            event.params = params
                            tracker.track(event)
                        } else if (url == settings.howToUrl) {
                            // This event is built exactly like the previous one; only the event
                            // type and its name differ.
                            val current = dataSource.getService()
                            val holder = analytics.holder
                            val peltariaData = holder.peltariaData
                            val tracker = holder.tracker
                            val event = AnalyticsEvent.Tap.HowTo("Services.qr.main.how_to")
                            val params = mutableMapOf<String, Any?>(
                                "\$event_trigger" to EventTrigger.INTERACTION.value,
                                "state" to PeltariaState.of(current?.settings?.isActive).value,
                                "scenario" to peltariaData.scenario?.value,
                                "active_merchants" to current?.settings?.merchants?.size,
                                "active_staff" to current?.settings?.activeStaff,
                                "scenario_id" to peltariaData.scenarioId
                            )
                            if (current?.settings?.isActive == true) {
                                params["has_amount"] = current.settings?.hasAmount
                            }
                            event.params = params
                            tracker.track(event)
                        } else if (url == settings.faqUrl) {
                            // The same parameter set again, this time for the FAQ event.
                            val current = dataSource.getService()
                            val holder = analytics.holder
                            val peltariaData = holder.peltariaData
                            val tracker = holder.tracker
                            val event = AnalyticsEvent.Tap.Faq("Services.qr.main.faq")
                            val params = mutableMapOf<String, Any?>(
                                "\$event_trigger" to EventTrigger.INTERACTION.value,
                                "state" to PeltariaState.of(current?.settings?.isActive).value,
                                "scenario" to peltariaData.scenario?.value,
                                "active_merchants" to current?.settings?.merchants?.size,
                                "active_staff" to current?.settings?.activeStaff,
                                "scenario_id" to peltariaData.scenarioId
                            )
                            if (current?.settings?.isActive == true) {
                                params["has_amount"] = current.settings?.hasAmount
                            }
                            event.params = params
                            tracker.track(event)
                        }
                    }
                }
                Unit
            }
            15 -> {
                val fragment = target as SbpBankSearchFragment
                val query = arg as String
                val presenter = fragment.presenter
                // An empty query shows a fresh copy of the full bank list and its empty state, and
                // it clears lastQuery even when allBanks is null and nothing is shown.
                if (query.isEmpty()) {
                    val allBanks = presenter.allBanks
                    if (allBanks != null) {
                        val banks = ArrayList(allBanks)
                        presenter.viewState.showBanks(banks)
                        presenter.viewState?.showEmpty(banks.isEmpty())
                    }
                    presenter.lastQuery = null
                } else {
                    // The previous search job is cancelled before a new one starts, so when the
                    // user types "s" then "sb" only the filter for "sb" runs to completion.
                    presenter.searchJob?.cancel()
                    presenter.searchJob = presenter.scope.launch { FilterBanksByName(presenter, query)() }
                }
                Unit
            }
            16 -> {
                val context = target as Context
                val app = arg as KoinApplication
                // The Android context is registered before the modules, so definitions that need
                // the context can obtain it when they are created.
                app.androidContext(context)
                // All fourteen modules are loaded in one call from a single list.
                app.modules(
                    listOf(
                        coreModule, networkModule, serviceModule, appModule, repositoryModule, sessionModule,
                        dataModule, useCaseModule, interactorModule, analyticsModule, extraModule, featureModule,
                        scopeModule, presentationModule
                    )
                )
                Unit
            }
            17 -> {
                val fragment = target as RequestOtpFragment
                val visible = arg as Boolean
                // The binding is null once the view is gone, and the call then does nothing;
                // showing sets VISIBLE directly, while hiding goes through the hide helper.
                val binding = fragment.binding as OtpBinding?
                if (binding != null) {
                    val progress = binding.progress
                    if (visible) {
                        progress?.visibility = View.VISIBLE
                    } else if (progress != null) {
                        progress.hide()
                    }
                }
                Unit
            }
            18 -> {
                val fragment = target as EmailConfirmationFragment
                val presenter = fragment.newPasswordPresenter
                // Navigation back runs as a coroutine in the presenter's scope, so it is cancelled
                // together with that scope.
                presenter.scope.launch { onNavUp(presenter) }
                Unit
            }
            19 -> {
                // Kind 19 acts as a predicate on pairs: ("a" to 1) with key "a" gives true, and
                // ("b" to 1) gives false; the comparison uses equals, and the second element is
                // ignored.
                val key = target as String
                (arg as Pair<*, *>).first == key
            }
            20 -> {
                val fragment = target as WebCardToCardFragment
                val success = arg as Boolean
                val presenter = fragment.presenter
                // The success flag is passed into the coroutine, which runs in presenterScope and
                // so stops when the presenter is destroyed.
                presenter.presenterScope.launch { GetOperationCoroutine(presenter, success).run() }
                Unit
            }
            21 -> {
                val fragment = target as PayWithQrFragment
                val amount = arg as Double
                val presenter = fragment.qrPresenter()
                // The amount is passed with both remaining parameters null, and the launched block
                // runs in presenterScope.
                presenter.presenterScope.launch(block = PayWithQrOnPayment(presenter, amount, null, null))
                Unit
            }
            22 -> {
                val fragment = target as AccountingActivationProcessFragment
                // Navigation returns to the start destination, not just one step back.
                fragment.navigateToHome()
                Unit
            }
            else -> {
                // This branch handles kind 23 and every other kind not matched above.
                val fragment = target as CountriesFragment
                val query = arg as String
                val presenter = fragment.presenter
                val countries = presenter.countries
                // Matching is a case-insensitive substring test, and countries with a null name
                // never match; an empty query matches every named country.
                val filtered = countries?.filter { country ->
                    country.name?.contains(query, ignoreCase = true) ?: false
                }
                // When the country list is null, the result is also null, so the empty state is
                // shown and an empty list is displayed.
                presenter.viewState?.showEmpty(filtered.isNullOrEmpty())
                presenter.viewState.showCountries(filtered ?: emptyList())
                Unit
            }
        }
    }
}
