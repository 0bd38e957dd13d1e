/*
 * Routes input that arrives from outside the app (share intents, push payloads and URI deep links)
 * to chat, navigation or bottom-sheet commands on the view. handleReceiving turns shared text and
 * files into chat messages or attachments through the message sender, filtering files by scheme,
 * size and extension. handlePushBundle finds a TargetPage by name and hands it to
 * handleTargetPage, which dispatches on the enum ordinal. handleDeepLink dispatches on the URI
 * host or on a query parameter, and many of its branches reuse handleTargetPage. Before showing a
 * screen, several branches write scenario fields into analytics state objects held by injected
 * services. Suspending work runs in scope coroutines and switches to the main context before
 * touching the view.
 */
package com.qualeto.android.presentation.presenter.common.deep_linking

import analytics.AnalyticsTracker
import analytics.ChatAnalytics
import analytics.OrsAnalytics
import analytics.ProfileDependencies
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.auth.api.AuthApi
import bank.repository.BankAccountRepository
import app.chat.MessageSender
import app.util.AppUtils
import com.qualeto.android.common.notification.TargetPageChecks
import com.qualeto.android.R
import com.qualeto.android.common.notification.DeepLinks
import com.qualeto.android.common.notification.TargetPage
import com.qualeto.android.core.analytics.ChatScenario
import com.qualeto.android.core.analytics.CryptoScenario
import com.qualeto.android.core.analytics.EventType
import com.qualeto.android.core.analytics.IncomeInvoiceAction
import com.qualeto.android.core.analytics.PeltariaScenario
import com.qualeto.android.core.analytics.PeltariaScenarioMerchant
import com.qualeto.android.core.analytics.ServicesInputPoint
import com.qualeto.android.core.analytics.StartScenario
import com.qualeto.android.core.analytics.TrustLevelScenario
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.RootSelect
import com.qualeto.core.model.event.Ui
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.analytics.CryptoAnalytics
import app.navigation2.BusinessAccountSignAction
import app.navigation2.ToEmailConfirmationAction
import directions.IncomeInvoiceConfirmationAction
import directions.IncomeInvoiceTransferAction
import directions.MirPayAvailability
import app.navigation2.PaymentFromFileAction
import app.navigation2.ToCryptoLimitsAction
import app.navigation2.ToEventIxviLinAction
import directions.ToFiatWalletAction
import app.analytics.events.InvoiceEventsListener
import features.FeatureToggles
import app.ui.helpers.FileUtils.getFileExtension
import app.ui.helpers.getFileSize
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.dispatch.MiscUtils.documentMimeTypes
import app.dispatch.MiscUtils.imageMimeTypes
import app.dispatch.MiscUtils.videoMimeTypes
import androidx.navigation.ActionOnlyNavDirections
import notification.interactor.NotificationInteractor
import org.koin.core.component.inject
import selection.AccountSelectionInteractor
import app.crypto.sheet.UriInfoSheet.UriAction
import storage.createFile
import analytics.AnalyticsEvent
import views.DeepLinkView
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Abstract presenter that subclasses bind to a concrete DeepLinkView. The constructor dependencies
 * are protected so subclasses share the same session, analytics and navigation-state objects that
 * the handlers read and write.
 */
abstract class DeepLinkingPresenter<View : DeepLinkView>(
    protected val userSession: AuthApi,
    protected val chatAnalytics: ChatAnalytics,
    protected val eventAnalytics: InvoiceEventsListener,
    protected val navigationState: NotificationInteractor,
) : BaseMvpPresenter<View>() {

    /**
     * Koin resolves each of these on first access rather than at construction. Because inject is
     * only callable on a Koin component, the presenter gets that role through its base class, and
     * Koin must be started before any handler runs.
     */
    private val featureToggles: FeatureToggles by inject()
    private val fileUseCase: MessageSender by inject()
    private val documentsUseCase: AccountSelectionInteractor by inject()

    /**
     * These analytics holders are not only read: handleTargetPage and handleDeepLink assign
     * scenario fields on them before opening a screen.
     */
    private val serviceAnalytics: AnalyticsTracker by inject()
    private val startAnalytics: OrsAnalytics by inject()
    private val accountRepository: BankAccountRepository by inject()
    private val cryptoAnalytics: CryptoAnalytics by inject()
    private val trustLevelAnalytics: ProfileDependencies by inject()

    /**
     * A null intent, or any action other than single or multiple send, is ignored.
     */
    fun handleReceiving(context: Context, intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            Intent.ACTION_SEND -> {
                if (intent.type == "text/plain") {
                    // The elvis fallback runs only when EXTRA_TEXT is absent, because let returns
                    // the non-null Job from launch. A text/plain share that carries a stream but
                    // no text is therefore handled as a file.
                    intent.getStringExtra(Intent.EXTRA_TEXT)?.let {
                        scope.launch {
                            fileUseCase.createMessage(it)
                            // createMessage completes before the chat is shown, and viewState is
                            // read on the main context.
                            AppUtils.withMainContext { viewState?.showChat() }
                        }
                    } ?: receivingFile(context, intent)
                } else {
                    receivingFile(context, intent)
                }
            }

            Intent.ACTION_SEND_MULTIPLE -> try {
                val message = intent.getStringExtra(Intent.EXTRA_TEXT)
                // Without an EXTRA_STREAM list, nothing happens at all, and the accompanying text
                // message is dropped as well.
                intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let { uris ->
                    scope.launch {
                        // The attached text and the filtered files are sent together as one call.
                        // Files that fail any check are left out instead of aborting the share, so
                        // the list may end up empty.
                        fileUseCase.addFiles(
                            message,
                            uris.mapNotNullTo(ArrayList()) { uri ->
                                if (!isSharedUriAllowed(context, uri)) return@mapNotNullTo null
                                // A URI is kept only when getFileSize reports at most 20971520 and
                                // its extension is a key in the document, image or video map. For
                                // example, a small file whose extension is in none of the three
                                // maps maps to null and is dropped.
                                if (context.getFileSize(uri) <= 20971520L && (documentMimeTypes().containsKey(
                                        uri.getFileExtension(context)
                                    ) || imageMimeTypes().containsKey(
                                        uri.getFileExtension(context)
                                    ) || videoMimeTypes().containsKey(uri.getFileExtension(context)))
                                ) {
                                    // A copy that cannot be created, or whose path is null, is
                                    // treated the same as a rejected file.
                                    context.createFile(uri)?.takeIf { it.path != null }
                                } else {
                                    null
                                }
                            },
                        )
                        AppUtils.withMainContext { viewState?.showChat() }
                    }
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Every branch is gated by TargetPageChecks.mayOpen first. Ordinals 4 and 12, and any above
     * 37, reach no branch and do nothing.
     */
    fun handleTargetPage(targetPage: TargetPage, data: Bundle) {
        if (!TargetPageChecks.mayOpen(targetPage, navigationState)) return

        // Branches are keyed by the TargetPage declaration order.
        when (targetPage.ordinal) {
            3 -> {
                viewState.showBottomSheet(ActionOnlyNavDirections(R.id.action_global_chat))
            }

            24 -> {
                EventBus.post(HomePage(0))
                // showHome runs only when the bundle has no "data" string. When an id is present,
                // the home tab is already posted, and the toggle is shown only from the safeSelect
                // callback after selection finishes.
                data.getString("data")?.let { invoiceId ->
                    scope.launch {
                        documentsUseCase.safeSelect(invoiceId) {
                            AppUtils.withMainContext {
                                viewState?.showToggle(2131363482, false)
                            }
                        }
                    }
                } ?: viewState?.showHome()
            }

            25 -> {
                EventBus.post(HomePage(1))
                viewState?.showHome()
            }

            5 -> {
                chatAnalytics.logChat(ChatScenario.PUSH, true)
                EventBus.post(Ui.MessageWasRead())
                viewState?.showChat()
            }

            30 -> {
                viewState.showBottomSheet(BusinessAccountSignAction(data.getString("data")))
            }

            23 -> {
                viewState?.showInvoiceCreation()
            }

            6 -> {
                viewState?.showCardRefill()
            }

            7 -> {
                viewState?.showAccountActivation()
            }

            13 -> {
                viewState?.showBottomSheet(ActionOnlyNavDirections(R.id.action_global_myProfile))
            }

            14 -> {
                viewState?.showProfileSettings()
            }

            15 -> {
                viewState?.showSbpFromData(data.getString("data"))
            }

            16 -> {
                viewState?.showServices()
            }

            29 -> {
                viewState?.showStatement()
            }

            2 -> {
                // When the accounting feature is disabled, this branch and the other toggle-gated
                // branches below return silently with no view call.
                if (!featureToggles.isDisabled(DisabledFeatures.ACCOUNTING)) {
                    val tracker = serviceAnalytics.sender
                    // The screen-view event is sent before navigation, tagged with the push input
                    // point.
                    val event: AnalyticsEvent = AnalyticsEvent.Screens.ScreenView("Services.taxes.view")
                    event.params = mapOf("input_point" to ServicesInputPoint.PUSH.value)
                    tracker.trackScreen(event)
                    viewState?.navigateTo(targetPage, null)
                }
            }

            0, 20 -> {
                if (!featureToggles.isDisabled(DisabledFeatures.ACCOUNTING)) {
                    viewState?.navigateTo(targetPage, null)
                }
            }

            1 -> {
                if (!featureToggles.isDisabled(DisabledFeatures.ONE_C)) {
                    viewState?.navigateTo(targetPage, null)
                }
            }

            22, 27 -> {
                viewState?.navigateTo(targetPage, null)
            }

            26 -> {
                viewState?.showBottomSheet(ActionOnlyNavDirections(R.id.action_global_currency))
            }

            28 -> {
                // The start scenario is stored on the shared analytics data so that it is already
                // set when the page opens.
                startAnalytics.data.startScenario = StartScenario.DEEPLINK
                viewState?.navigateTo(targetPage, null)
            }

            33 -> {
                if (!featureToggles.isDisabled(DisabledFeatures.ACCOUNTING)) {
                    viewState?.showLimits()
                }
            }

            34 -> {
                // The trust-level scenario is recorded before the sheet opens, the same pattern as
                // the crypto branch below.
                trustLevelAnalytics.trustLevelScenario = TrustLevelScenario.PUSH
                viewState?.showBottomSheet(ActionOnlyNavDirections(2131363931))
            }

            17 -> {
                // Only the exact string "bank" selects mode 1. A missing value, null or any other
                // text, such as "Bank", gives 0.
                val bankMode = when (data.getString("data")) {
                    "bank" -> 1
                    else -> 0
                }
                viewState?.setBankMode(bankMode)
            }

            18 -> {
                // eventAnalytics.state is shared and mutated in place, so the event type and
                // action set here stay until the next invoice branch overwrites them. Branch 19
                // differs only in the action and in the sheet it opens.
                val invoiceData = eventAnalytics.state
                invoiceData.eventType = EventType.INCOME_INVOICE
                invoiceData.action = IncomeInvoiceAction.CONFIRMATION
                viewState?.showBottomSheet(
                    IncomeInvoiceConfirmationAction(data.getString("data", null)),
                )
            }

            19 -> {
                val invoiceData = eventAnalytics.state
                invoiceData.eventType = EventType.INCOME_INVOICE
                invoiceData.action = IncomeInvoiceAction.TRANSFER
                viewState?.showBottomSheet(
                    IncomeInvoiceTransferAction(data.getString("data", null)),
                )
            }

            21 -> {
                viewState?.showBottomSheet(
                    ToEventIxviLinAction(data.getString("data", "")),
                )
            }

            35 -> {
                val peltariaData = serviceAnalytics.peltariaSession.state
                // A fresh 8-character tag per push: a 36-character UUID minus its 4 hyphens leaves
                // 32 hex digits, of which the first 8 are kept. Each peltaria push overwrites the
                // shared session data.
                peltariaData.merchantName = UUID.randomUUID().toString().replace("-", "").take(8)
                peltariaData.peltariaScenario = PeltariaScenario.PUSH
                peltariaData.merchant = PeltariaScenarioMerchant.PUSH
                viewState?.showPeltariaMain()
            }

            37 -> {
                val peltariaData = serviceAnalytics.peltariaSession.state
                peltariaData.merchantName = UUID.randomUUID().toString().replace("-", "").take(8)
                peltariaData.peltariaScenario = PeltariaScenario.PUSH
                peltariaData.merchant = PeltariaScenarioMerchant.PUSH
                viewState?.showPeltariaMerchant()
            }

            36 -> {
                val peltariaData = serviceAnalytics.peltariaSession.state
                peltariaData.merchantName = UUID.randomUUID().toString().replace("-", "").take(8)
                peltariaData.peltariaScenario = PeltariaScenario.PUSH
                peltariaData.merchant = PeltariaScenarioMerchant.PUSH
                // toolsRequest falls back to an empty string when the push carries no "data"
                // entry.
                viewState?.showBottomSheet(
                    MirPayAvailability(
                        toolsRequest = data.getString("data", ""),
                    ),
                )
            }

            31 -> {
                viewState?.showBottomSheet(ActionOnlyNavDirections(R.id.action_global_orsLimitsScreen))
            }

            9 -> {
                cryptoAnalytics.getState().cryptoScenario = CryptoScenario.PUSH
                viewState.showBottomSheet(ActionOnlyNavDirections(2131364032))
            }

            11 -> {
                viewState.showBottomSheet(ToFiatWalletAction(data.getString("data")))
            }

            32 -> {
                // Nothing happens unless the current back-stack entry exists and its destination
                // id equals that value. In that case the root tabs are selected through the event
                // bus rather than through the view.
                val entry = mainStore.currentEntry()
                if (entry != null && entry.destination.id == 2131363482) {
                    EventBus.post(RootSelect(R.id.application_root_tabs))
                }
            }

            10 -> {
                viewState.navigateTo(targetPage, null)
            }

            8 -> {
                viewState.showBottomSheet(ToCryptoLimitsAction())
            }
        }
    }

    /**
     * Dispatch is by URI host. The three payment hosts are checked first, and every other host is
     * interpreted through its "what-happened" query parameter. Whatever branch runs, the intent's
     * data is cleared at the end.
     */
    fun handleDeepLink(intent: Intent?) {
        if (intent?.data != null) {
            when (intent.data?.host) {
                "qr.nspk.ru", "sub.nspk.ru" -> {
                    if (!featureToggles.isDisabled(DisabledFeatures.C2B_SBP_QR)) {
                        // When isLocked is true the full URI string is forwarded as navigation
                        // data. Otherwise the only reaction is a not-found message, and only when
                        // the current target is already the QR fragment.
                        if (userSession.isLocked) {
                            viewState?.navigateTo(
                                targetPage = TargetPage.C2B_SBP_QR,
                                data = intent.data?.toString(),
                            )
                        } else {
                            if (navigationState.getTargetId() == R.id.c2b_sbp_qr_fragment) {
                                viewState?.showQrNotFound()
                            }
                        }
                    }
                }

                "me2mepull.nspk.ru" -> {
                    if (!TargetPageChecks.isFeatureDisabled(TargetPage.EVENT_ME2ME_PULL_REQUEST, featureToggles)) {
                        if (userSession.isLocked) {
                            // Without an "id" query parameter nothing is shown. Every occurrence
                            // of "bank" is removed from the value, so "abank1" becomes session
                            // "a1".
                            intent.data?.getQueryParameter("id")?.let { uri ->
                                viewState?.showSbpPullRequest(
                                    session = uri.replace("bank", ""),
                                )
                            }
                        }
                    }
                }

                "sbpay" -> {
                    if (!featureToggles.isDisabled(DisabledFeatures.SBP_PAY_ACTIVATION)) {
                        if (userSession.isLocked) {
                            intent.data?.lastPathSegment?.let { uri ->
                                viewState?.showSbpPayment(uri)
                            }
                        }
                    }
                }

                else -> {
                    val what = intent.data?.getQueryParameter("what-happened")
                    // The link is matched by exact string equality between an entry's value and
                    // the query parameter.
                    val intentLink = DeepLinks.entries.firstOrNull { it.value == what }

                    // A link whose destination id equals the current target id is skipped, so a
                    // link to the screen already shown does nothing.
                    if (intentLink != null && intentLink.destinationId != navigationState.getTargetId()) {
                        when (intentLink) {
                            DeepLinks.ACTIVATION_EMAIL_APPOINTMENT_REASSIGN -> {
                                if (userSession.isLocked) {
                                    handleTargetPage(TargetPage.ORS_MEETING_SELECT_CITY, Bundle())
                                }
                            }

                            // The failure screen is shown when isLocked is true, or otherwise only
                            // when the current user has a non-blank email. A null user counts as a
                            // blank email.
                            DeepLinks.EMAIL_CONFIRM_FAILED -> {
                                if (userSession.isLocked) {
                                    viewState?.showEmailConfirmFailed()
                                } else if (!userSession.getCurrentUser()?.email.isNullOrBlank()) {
                                    viewState?.showEmailConfirmFailed()
                                }
                            }

                            DeepLinks.EMAIL_CONFIRMED -> {
                                if (userSession.isLocked) {
                                    viewState?.showBottomSheet(
                                        ToEmailConfirmationAction(true),
                                    )
                                }
                            }

                            DeepLinks.CHANGE_PASSWORD -> {
                                // Unlike most branches, this one and the next require isLocked to
                                // be false together with a non-blank email.
                                if (!userSession.isLocked && !userSession.getCurrentUser()?.email.isNullOrBlank()) {
                                    startAnalytics.data.startScenario = StartScenario.DEEPLINK
                                    viewState?.showChangePassword()
                                }
                            }

                            DeepLinks.PASSWORD_CHANGE_FAILED -> {
                                if (!userSession.isLocked && !userSession.getCurrentUser()?.email.isNullOrBlank()) {
                                    viewState?.showEmailConfirmFailed()
                                }
                            }

                            DeepLinks.ACTIVATION_TO_1C -> {
                                if (userSession.isLocked) {
                                    handleTargetPage(TargetPage.ACTIVATION_OF_1C, Bundle())
                                }
                            }

                            DeepLinks.ACTIVATION_TO_ACCOUNTANT -> {
                                if (userSession.isLocked) {
                                    handleTargetPage(TargetPage.ACTIVATION_OF_ACCOUNTING, Bundle())
                                }
                            }

                            DeepLinks.ACTIVATION_MERCHANT -> {
                                if (userSession.isLocked) {
                                    handleTargetPage(TargetPage.ACTIVATE_MERCHANT, Bundle())
                                }
                            }

                            DeepLinks.ORS_MEETING_SELECT_CITY -> {
                                if (userSession.isLocked) {
                                    handleTargetPage(TargetPage.ORS_MEETING_SELECT_CITY, Bundle())
                                }
                            }

                            DeepLinks.ORS_EVENT_RKO_SIGN_DOCUMENTS -> {
                                if (userSession.isLocked) {
                                    handleTargetPage(TargetPage.ORS_EVENT_RKO_SIGN_DOCUMENTS, Bundle())
                                }
                            }

                            DeepLinks.ACTIVATION_TO_ACCOUNTANT_BY_INVOICE -> {
                                if (userSession.isLocked) {
                                    handleTargetPage(TargetPage.ACTIVATION_OF_ACCOUNTING, Bundle())
                                }
                            }

                            DeepLinks.ACTIVATION_TO_INVOICE_CREATE -> {
                                // These branches call the view directly instead of going through
                                // handleTargetPage, so they repeat the mayOpen check that
                                // handleTargetPage would have made.
                                if (userSession.isLocked && TargetPageChecks.mayOpen(TargetPage.INVOICE_CREATION, navigationState)) {
                                    viewState?.showInvoiceCreation()
                                }
                            }

                            DeepLinks.ACTIVATION_TO_CARD_REFILL -> {
                                if (userSession.isLocked && TargetPageChecks.mayOpen(TargetPage.CARD_REFILL, navigationState)) {
                                    viewState?.showCardRefill()
                                }
                            }

                            DeepLinks.SERVICE_REVIEW -> {
                                if (userSession.isLocked) {
                                    handleTargetPage(TargetPage.SERVICE_REVIEW, Bundle())
                                }
                            }

                            DeepLinks.EVENT_OPENING -> {
                                if (userSession.isLocked) {
                                    handleTargetPage(TargetPage.EVENT_OPENING, Bundle())
                                }
                            }

                            DeepLinks.CARD_ACTIVATION -> {
                                if (userSession.isLocked && TargetPageChecks.mayOpen(
                                        TargetPage.EVENT_CARD_ACTIVATION,
                                        navigationState,
                                    )
                                ) {
                                    viewState?.showBottomSheet(ActionOnlyNavDirections(R.id.action_global_myProfile))
                                }
                            }

                            DeepLinks.ACTIVATE_CURRENCY_ACCOUNT -> {
                                if (userSession.isLocked) {
                                    viewState?.showBottomSheet(
                                        ActionOnlyNavDirections(R.id.action_global_toDeprecated),
                                    )
                                }
                            }

                            DeepLinks.CHAT_DEEPLINK -> {
                                if (userSession.isLocked) {
                                    chatAnalytics.logChat(ChatScenario.DEEPLINK, false)
                                    EventBus.post(Ui.MessageWasRead())
                                    viewState?.showChat()
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
        // Clearing the data means a second call with the same intent finds no URI and does
        // nothing.
        intent?.data = null
    }

    fun handlePushBundle(data: Bundle?) {
        data?.let { bundle ->
            TargetPage.values().firstOrNull { it.name == bundle.getString("target_page") }?.let {
                handleTargetPage(targetPage = it, data = bundle)
            }
        }
        // The three keys are removed even when no page matched. Handling the same bundle again
        // then finds no target_page and does nothing.
        data?.apply {
            remove("target_page")
            remove("type")
            remove("data")
        }
    }

    /**
     * Non-file schemes such as content URIs are accepted here. A file URI is accepted only if its
     * canonical path lies outside the app's data directory, and a null path or an IOException
     * rejects it.
     */
    private fun isSharedUriAllowed(context: Context, uri: Uri): Boolean {
        if (uri.scheme != ContentResolver.SCHEME_FILE) return true
        val path = uri.path ?: return false
        return try {
            val dataDir = File(context.applicationInfo.dataDir).canonicalPath
            val filePath = File(path).canonicalPath
            // Canonical paths resolve ".." and symbolic links before comparing. With dataDir
            // "/d/app", the path "/d/app/../app/f" becomes "/d/app/f" and is rejected, while
            // "/d/appx/f" is accepted because the prefix test includes the separator.
            filePath != dataDir && !filePath.startsWith(dataDir + File.separator)
        } catch (_: IOException) {
            false
        }
    }

    protected fun isTextFileAllowed(context: Context, uri: Uri): Boolean {
        // Both conditions must hold: the extension is exactly "txt" and getFileSize reports at
        // most 268435456.
        return uri.getFileExtension(context) == "txt" && context.getFileSize(uri) <= 268435456L
    }

    private fun receivingFile(context: Context, intent: Intent) {
        try {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // A missing stream extra ends handling without any view call.
            val uri: Uri = intent.getParcelableExtra(Intent.EXTRA_STREAM) ?: return
            if (!isSharedUriAllowed(context, uri)) return

            if (isTextFileAllowed(context, uri)) {
                // The action comes from the intent extras as a serialized UriAction. A missing or
                // unrecognised action leaves an allowed text file unhandled.
                when (intent.extras?.getSerializable("action") as? UriAction) {
                    UriAction.ShareAction -> {
                        scope.launch {
                            // The chat is shown even when createFile returns null and nothing was
                            // processed.
                            context.createFile(uri)?.let { file ->
                                fileUseCase.processFile(file)
                            }
                            AppUtils.withMainContext {
                                viewState?.showChat()
                            }
                        }
                    }

                    UriAction.CopyAction -> {
                        scope.launch {
                            // This suspends until the repository emits a non-null account and then
                            // uses only that first value. The payment sheet opens only for an
                            // ACTIVE account, and any other status does nothing.
                            val account = accountRepository.observeAccount(null).filterNotNull().first()
                            if (account.status == BankAccount.BankAccountStatus.ACTIVE) {
                                AppUtils.withMainContext {
                                    viewState?.showBottomSheet(PaymentFromFileAction(uri))
                                }
                            }
                        }
                    }

                    else -> {}
                }
            } else {
                // Every file that is not an allowed text file takes this path, including a "txt"
                // file over the size limit, and is processed as an ordinary chat attachment.
                scope.launch {
                    context.createFile(uri)?.let { file ->
                        fileUseCase.processFile(file)
                    }
                    AppUtils.withMainContext {
                        viewState?.showChat()
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }
}
