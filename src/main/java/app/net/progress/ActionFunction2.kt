/*
 * Adapts two-argument callbacks into fragment- or presenter-specific actions. The constructor's
 * variant picks a branch, and that branch casts the target and arguments to the types it needs, so
 * a mismatched variant and target fails with a ClassCastException. The branches delete a chat
 * attachment, take an address or phone result from a Bundle, show a formatted amount, or react to
 * a menu item selection. Slow work is launched as a job on the presenter's coroutine scope, while
 * view updates and analytics run directly inside invoke.
 */
package app.net.progress

import android.os.Bundle
import android.view.MenuItem
import app.concurrent.CoroutineBuilders
import app.filters.LatinIdentifierFilter
import app.format.AppHelper
import app.navigation2.ToChatAction
import app.ui.helpers.navigateActionFinallyIfExists
import chat.message.ChatMessage
import chat.presenter.coroutines.RemoveFileJob
import com.qualeto.android.core.analytics.ChatScenario
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.feature.crypto.buying.address.WalletAddressFragment
import com.qualeto.android.feature.home.fragment.accounts.AccountPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.EmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.FindPhotoUriJob
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import com.qualeto.android.ui.fragment.root.RootFragment
import analytics.AnalyticsEvent
import analytics.ProviderSets
import org.koin.core.component.KoinComponent as a_2

// Several unrelated two-argument callbacks share this class; the variant selects which one runs.
class ActionFunction2(val target: a_2, val variant: Int) : (Any?, Any?) -> Unit {
    /**
     * Each branch reads only the arguments it needs, and any variant other than 0 to 3 falls
     * through to the menu-selection branch.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0 -> {
                val fragment = target as ChatPageFragment
                val file = p1 as HiceFile
                val message = p2 as ChatMessage
                val presenter = fragment.presenter
                // The removal job is launched without being awaited, so the analytics event below
                // is tracked whether or not the removal succeeds.
                CoroutineBuilders.launch(
                    presenter.coroutineScope, null, null,
                    RemoveFileJob(presenter, file, message, null), 3
                )
                val analytics = fragment.presenter.analytics
                val extensions = listOf(file.extension)
                val event: AnalyticsEvent = AnalyticsEvent.Chat.Action("Chat.attach.delete")
                // The attach_type parameter holds a one-element list with the file's extension,
                // for example listOf("pdf") for a PDF attachment.
                event.params = mapOf("attach_type" to extensions)
                analytics.tracker.track(event)
            }
            1 -> {
                val fragment = target as WalletAddressFragment
                val bundle = p2 as Bundle
                val presenter = fragment.presenter
                // A Bundle without ADDRESS, or with a null value under it, leaves the view
                // unchanged.
                if (bundle.containsKey("ADDRESS")) {
                    val address = bundle.getString("ADDRESS")
                    if (address != null) {
                        for (char in address) {
                            // Each character is tested on its own, and the first one the filter
                            // rejects triggers showInvalidAddress; break then ends the scan, so
                            // the notice appears at most once per result.
                            if (!LatinIdentifierFilter.matches(char.toString())) {
                                presenter.viewState.showInvalidAddress()
                                break
                            }
                        }
                        // This runs after the scan in every case, so the address is set even when
                        // a character was rejected.
                        presenter.viewState.setAddress(address)
                    }
                }
            }
            2 -> {
                val presenter = target as AccountPresenter
                val amount = p1 as Double
                val viewState = presenter.viewState
                val account = presenter.selectedAccount
                // The amount is formatted with the selected account's currency code, or with null
                // when no account is selected.
                viewState.showAmount(
                    2132018171,
                    AppHelper.formatWithCodes(amount, account?.currencyCode, null, 0, 62)
                )
            }
            3 -> {
                val fragment = target as EmployeeFragment
                val bundle = p2 as Bundle
                val presenter = fragment.presenter
                // Only a non-null PHONEBOOK_PHONE value changes the employee; otherwise nothing
                // happens.
                if (bundle.containsKey("PHONEBOOK_PHONE")) {
                    val phone = bundle.getString("PHONEBOOK_PHONE")
                    if (phone != null) {
                        presenter.validateFields(phone = phone)
                        // The employee is replaced by a copy carrying the new phone, render runs
                        // after that replacement, and the photo lookup job is launched last.
                        presenter.employee = presenter.employee.copy(phone = phone)
                        presenter.render()
                        CoroutineBuilders.launch(
                            presenter.coroutineScope, null, null,
                            FindPhotoUriJob(presenter, null), 3
                        )
                    }
                }
            }
            else -> {
                val fragment = target as RootFragment
                val item = p1 as MenuItem
                val hasNewMessages = p2 as Boolean
                val presenter = fragment.rootPresenter
                // The tab switch happens for every item, the id checks below only add analytics or
                // navigation for specific ids, and any other id does nothing more.
                presenter.tabRouter.selectTab(item.itemId)
                when (item.itemId) {
                    2131362389 -> {
                        fragment.rootPresenter.chatAnalytics.trackOpen(ChatScenario.MAIN, hasNewMessages)
                        // The same hasNewMessages flag that was just tracked is passed on to the
                        // chat navigation action.
                        fragment.navigateActionFinallyIfExists(ToChatAction(hasNewMessages))
                    }
                    2131363649 -> fragment.rootPresenter.servicesAnalytics.tracker
                        .track(AnalyticsEvent.Menu.Click("Services"))
                    2131363423 -> {
                        val tracker = fragment.rootPresenter.profileAnalytics.tracker
                        val event: AnalyticsEvent = AnalyticsEvent.Screen.Open("Profile")
                        // Unlike the services click event, this screen-open event has its
                        // providers set explicitly to the default set before it is tracked.
                        event.providers = ProviderSets.DEFAULT
                        tracker.track(event)
                    }
                    2131363742 -> fragment.rootPresenter.moreTab.onOpened()
                }
            }
        }
    }
}
