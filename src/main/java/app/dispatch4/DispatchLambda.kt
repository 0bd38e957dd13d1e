/*
 * Routes a one-argument callback to one of many actions, chosen by the integer kind fixed at
 * construction, with target holding the object the action works on. invoke casts target and the
 * argument to the types its kind expects, so a mismatched pair throws ClassCastException only when
 * the callback fires, not when it is built. Most kinds take a clicked View and move back in
 * navigation from a fragment. The rest pass data on to presenters, analytics, listeners or view
 * state, or set up a nested RecyclerView. Every branch returns Unit.
 */
package app.dispatch4

import analytics.AnalyticsEvent
import app.adapter.RecyclerAdapter
import app.binding.PinLayoutBinding
import app.click.ViewBindingFactory
import app.concurrent.CoroutineBuilders
import app.dispatch2.ActionDispatcher
import app.dispatch.ActionDispatcher2
import app.list.ItemTypeMatcher
import app.ui.clicks2.ShareRequest
import app.ui.helpers.RecyclerViewUtils
import app.ui.helpers.navigateUp
import app.ui.helpers.popBackStack as popBackStackTo
import app.ui.store.DelegateAdapter
import app.ui.store.DelegateViewHolder
import androidx.camera.view.PreviewView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import android.net.Uri
import android.view.View
import feed.BindingHolder
import forms.FeedAdapter
import forms.LayoutInflaterProvider
import handlers.ItemActionHandler
import home.HomeAction
import innsearch.InnLookupHolder
import wallet2.ItemSelectionHandler
import notification.interactor.NotificationInteractorImpl
import navigation.NavControllers
import com.qualeto.android.core.analytics.CryptoScenario
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.domain.entity.common.HiceFileStatus
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.feature.crypto.wallet.list.WalletListFragment
import com.qualeto.android.feature.crypto.wallet.main.rates.ExchangeRatesFragment
import com.qualeto.android.feature.home.fragment.HomeFragment
import com.qualeto.android.feature.home.fragment.deposit.environment.LandaRixFragment
import com.qualeto.android.feature.ors.fragment.company.search.inn.SearchCompanyByInnFragment
import com.qualeto.android.feature.ors.fragment.open.description.OpenAccountDescriptionFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.status.TaxPayerStatusFragment
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.DownloadFileSuspendLambda
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationPresenter
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.UploadFileCoroutine
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.EmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address.AddressSelectionFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.accepting.AcceptingFragment
import com.qualeto.android.ui.fragment.auth.login.LoginFragment
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationFragment
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment
import com.qualeto.android.ui.fragment.card_account.activation.pin_code.PinCodeFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.city.CitySelectionFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import com.qualeto.android.ui.fragment.payment.payment_otp.PaymentOtpFragment
import com.qualeto.android.ui.fragment.profile.sbp_settings.main_bank.MainBankFragment
import com.qualeto.android.ui.fragment.services.accounting.activation.application.success.AccountingActivationSuccessFragment
import com.qualeto.core.model.event.CodeRetrieved
import java.io.File
import java.util.Collections
import kotlinx.coroutines.launch

/**
 * kind never changes, so an instance always runs the same branch; target is a plain val reference,
 * so the callback keeps that fragment, holder or dispatcher reachable for as long as it is
 * registered.
 */
class DispatchLambda(val kind: Int, val target: Any) : Function1<Any?, Any> {
    /**
     * The Any return type only satisfies Function1<Any?, Any>; no branch returns anything but
     * Unit.
     */
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val it = target as FileSelectorSheet
                val it2 = p1 as PreviewView
                // The work is posted to the PreviewView's queue rather than run inside this call,
                // and DispatchRunnable kind 0 receives both the sheet and the view.
                it2.post(DispatchRunnable(0, it, it2))

                Unit
            }
            1 -> {
                val it = target as PaymentFragment
                val it2 = p1 as View
                // navigateUp is used only when the popBackStack helper reports that it could not
                // pop back to the given destination id.
                if (!it.popBackStackTo(2131363567, false)) {
                    it.navigateUp()
                }

                Unit
            }
            2 -> {
                val it = target as CodewordFragment
                val it2 = p1 as View
                it.navigateUp()

                Unit
            }
            3 -> {
                val it = target as ChatPageFragment
                val attachments = p1 as List<HiceFile>
                val presenter = it.presenter
                // An empty list sends no event. Otherwise one event carries every non-null
                // extension, e.g. files with extensions pdf, null and jpg give attach_type = [pdf,
                // jpg].
                if (attachments.isNotEmpty()) {
                    val chatAnalytics = presenter.chatAnalytics
                    val filesExt = attachments.map { file -> file.extension }.filterNotNull()

                    val event: AnalyticsEvent = AnalyticsEvent.TransferEvents.NamedEvent("Chat.attach.add")
                    // singletonMap gives an immutable map with exactly one key, which replaces any
                    // attributes the event had before.
                    event.attributes = Collections.singletonMap("attach_type", filesExt)
                    chatAnalytics.tracker.trackEvent(event)
                }

                Unit
            }
            4 -> {
                val it = target as PinCodeFragment
                val it2 = p1 as View
                it.navigateUp()

                Unit
            }
            5 -> {
                val it = target as CitySelectionFragment
                val it2 = p1 as View
                it.navigateUp()

                Unit
            }
            6 -> {
                val it = target as PaymentOtpFragment
                val it2 = p1 as View
                it.navigateUp()

                Unit
            }
            7 -> {
                val it = target as WalletListFragment
                val it2 = p1 as View
                // The scenario is written before navigateUp, so it is already set when the
                // fragment leaves.
                it.presenter.analytics.getState().scenario = CryptoScenario.WALLET_MENU
                it.navigateUp()

                Unit
            }
            8 -> {
                val it = target as ExchangeRatesFragment
                val it2 = p1 as View
                // Pops through the activity's NavController, so it acts on that activity's back
                // stack rather than on a fragment-level helper.
                NavControllers.findNavController(it.requireActivity()).popBackStack()

                Unit
            }
            9 -> {
                val it = target as HomeFragment
                val action = p1 as HomeAction
                it.presenter.showSyncState(action)

                Unit
            }
            10 -> {
                val it = target as LandaRixFragment
                val it2 = p1 as View
                it.navigateUp()

                Unit
            }
            11 -> {
                val it = target as InnLookupHolder
                val enabled = p1 as Boolean
                // true shows the loading view; false uses GONE, so the view also gives up its
                // space in the layout.
                it.loadingView.setVisibility(if (enabled) View.VISIBLE else View.GONE)

                Unit
            }
            12 -> {
                val it = target as OpenAccountDescriptionFragment
                val it2 = p1 as View
                it.navigateUp()

                Unit
            }
            13 -> {
                val it = target as TaxPayerStatusFragment
                val it2 = p1 as View
                it.navigateUp()

                Unit
            }
            14 -> {
                val it = target as EmployeeFragment
                val it2 = p1 as View
                it.navigateUp()

                Unit
            }
            15 -> {
                val it = target as AddressSelectionFragment
                val v = p1 as View
                it.navigateUp()

                Unit
            }
            16 -> {
                val it = target as AcceptingFragment
                val link = p1 as Link
                // With no view state attached, the safe call skips the call and the link is
                // dropped.
                it.presenter.viewState?.openLinkDetail(link)

                Unit
            }
            17 -> {
                val it = target as LoginFragment
                val v = p1 as View
                it.navigateUp()

                Unit
            }
            18 -> {
                val it = target as NotificationInteractorImpl
                val retrieved = p1 as CodeRetrieved
                // The listener, if set, hears about the code first, and then the code is kept in
                // receivedCodes, so that list also holds codes that arrived while no listener was
                // set.
                it.codeListener?.invoke(retrieved)
                it.receivedCodes.add(retrieved)

                Unit
            }
            19 -> {
                val it = target as PaymentConfirmationFragment
                val attachment = p1 as com.qualeto.android.domain.entity.common.HiceFile
                val presenter = it.presenter()
                val scope = presenter.scope
                val context = presenter.context
                val fileStatus = attachment.fileStatus
                // Branch index taken from the presenter's status switch table; -1 when there is no status
                val statusCase = if (fileStatus == null) {
                    -1
                } else {
                    PaymentConfirmationPresenter.a_2.`$SwitchMap$com$qualeto$android$domain$entity$common$HiceFileStatus`[fileStatus.ordinal]
                }
                // Case 1 uploads, case 2 downloads, case 3 shows the file, and cases 4 and 5 open
                // it through a content URI; any other value, including -1 for a null status, does
                // nothing.
                when (statusCase) {
                    1 -> {
                        // The upload is launched in the presenter's scope, so it is cancelled
                        // along with that scope.
                        scope.launch { UploadFileCoroutine(attachment, presenter).run() }
                    }
                    2 -> {
                        val downloadJobs = presenter.downloadJobs
                        val fileId = attachment.fileId
                        // Start a download only once per file id
                        if (fileId != null && !downloadJobs.containsKey(fileId)) {
                            val files = presenter.details?.files
                            if (files != null) {
                                // The download works on the matching entry in the presenter's
                                // details, not on the passed attachment, so the status change
                                // lands in the list the presenter holds.
                                val file = files.firstOrNull { candidate -> candidate.fileId == fileId }
                                if (file != null) {
                                    val status = HiceFileStatus.DOWNLOADING
                                    // DOWNLOADING is set on the file and reported to the presenter
                                    // before the job starts. The job is stored under fileId, and
                                    // that entry is what the containsKey check above uses to turn
                                    // away a second request for the same file.
                                    file.fileStatus = status
                                    presenter.updateFileStatus(status, fileId)
                                    downloadJobs[fileId] = CoroutineBuilders.launch(
                                        scope, null, null,
                                        DownloadFileSuspendLambda(file, presenter, fileId, null), 3
                                    )
                                }
                            }
                        }
                    }
                    3 -> {
                        presenter.viewState.showFile(attachment)
                    }
                    4, 5 -> {
                        // With no stored path, a cache path is built from name, id and extension,
                        // e.g. name report, id 42 and extension pdf give cacheDir/report42.pdf; a
                        // null part is written into the path as the text null.
                        var path = attachment.path
                        if (path == null) {
                            val cacheDir = context.cacheDir
                            path = cacheDir.toString() + "/" + attachment.fileName + attachment.fileId + "." + attachment.extension
                        }
                        // FileProvider.getUriForFile throws IllegalArgumentException when the file
                        // lies outside the provider's configured paths; the null check below
                        // covers only a null result.
                        val uriForFile: Uri? = FileProvider.getUriForFile(
                            context,
                            "com.qualeto.android.common.provider.HiceFileProvider", File(path)
                        )
                        if (uriForFile != null) {
                            presenter.viewState?.openFile(uriForFile, ShareRequest(2))
                        }
                    }
                }

                Unit
            }
            20 -> {
                val it = target as MainBankFragment
                val it2 = p1 as View
                it.navigateUp()

                Unit
            }
            21 -> {
                val interactor = target as ActionDispatcher2
                val pollId = p1 as String
                // Passes the poll id string on to the dispatcher unchanged.
                interactor.invoke(pollId)

                Unit
            }
            22 -> {
                val clicksDispatcher = target as ActionDispatcher

                val viewHolder = p1 as DelegateViewHolder<*, *>
                // The holder's binding must be a BindingHolder, or this cast throws before any
                // setup is done.
                val recyclerView: RecyclerView = (viewHolder.binding as BindingHolder).list
                RecyclerViewUtils.setUp(recyclerView, 1)

                // Builds the inner list's adapter with one delegate. Its ItemActionHandler wraps
                // clicksDispatcher, so clicks in the nested list reach the same dispatcher that
                // was passed in as target.
                val listAdapter: RecyclerAdapter = FeedAdapter(0)
                val delegate = DelegateAdapter(
                    ViewBindingFactory(12),
                    ItemTypeMatcher(3, 4),
                    ItemActionHandler(22, clicksDispatcher),
                    LayoutInflaterProvider
                )
                listAdapter.delegatesManager.addDelegate(delegate)
                // The adapter is attached only after its delegate is registered, so the list never
                // holds an adapter without it.
                recyclerView.adapter = listAdapter

                // Binding comes last, after the RecyclerView already has its adapter, and uses an
                // ItemSelectionHandler built around this same holder.
                viewHolder.bind(ItemSelectionHandler(viewHolder, 1))

                Unit
            }
            23 -> {
                val pinLayoutBinding = target as PinLayoutBinding
                val isEnabled = p1 as Boolean

                // Enables or disables the second button of the pin layout's button bar to match
                // the boolean.
                pinLayoutBinding.buttonBar.setSecondButtonEnabled(isEnabled)

                Unit
            }
            else -> {
                // Any kind not matched above, including negative or larger values, ends here and
                // expects an AccountingActivationSuccessFragment target.
                val it = target as AccountingActivationSuccessFragment
                val it2 = p1 as View
                it.navigateUp()

                Unit
            }
        }
    }
}
