/*
 * Drives the DirectBank integration screen for the ONE_C scenario. It takes settings from the
 * fragment arguments or from the interactor, copies the login, password or server URL to the
 * clipboard, fetches the two cached files and asks the view to open them. It also switches the
 * integration off after a confirmation dialog. On first attach it loads settings and collects the
 * interactor's events, splitting the accounts into non-card names and the first card name. Work
 * runs in scope coroutines, and view updates that follow interactor calls go through
 * AppUtils.withMainContext.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control

import account.integration.AccountsAndIntegrations
import android.content.Context
import app.util.AppUtils
import com.qualeto.android.core.analytics.IntegrationAction
import com.qualeto.android.core.analytics.IntegrationActionParams
import com.qualeto.android.core.analytics.IntegrationScenario
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.services.integration.IntegrationCode
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.docs.DocumentRepository
import analytics.AnalyticsEvent
import app.peltaria.AccountingIntegrationsInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.ui.DirectBankControlFragmentArgs
import app.crypto.result.Result
import analytics.AnalyticsTracker
import android.content.ClipData
import android.content.ClipboardManager
import com.qualeto.android.domain.entity.services.integration.Settings
import com.qualeto.android.feature.common.docviewer.entity.DocData
import java.io.File

@InjectViewState
class DirectBankControlPresenter(
    args: DirectBankControlFragmentArgs,
    context: Context,
    private val interactor: AccountingIntegrationsInteractor,
    val documentRepository: DocumentRepository,
    private val analytics: AnalyticsTracker,
) : BaseMvpPresenter<DirectBankControlView>() {

    /**
     * Kept as a property because loadSettings reads args.settings after construction.
     */
    private val args = args
    /**
     * Title and hint of the confirmation dialog built by showBottomMenuFragment, read once from
     * resources when the presenter is created.
     */
    private val title = context.getString(2132017766)
    private val hint = context.getString(2132017768)

    // What the disabling and download steps (DisableIntegrationCoroutine, DownloadFileContinuation)
    // read: the interactor, the tracker, the context and the two cached DirectBank files.
    internal val accountingIntegrationsInteractor get() = interactor
    internal val analyticsTracker get() = analytics
    internal val context = context
    /**
     * Fixed names, so every call for a given file resolves to the same path under
     * context.cacheDir.
     */
    internal val settingsFileName = "directbank_settings.xml"
    internal val requisitesFileName = "directbank_requisites.txt"
    internal val firstCacheFileName get() = settingsFileName
    internal val secondCacheFileName get() = requisitesFileName

    /** The toolbar's back arrow. */
    fun back() = mainStore.navigateUp()

    /** The toolbar's option: asks before switching the integration off. */
    fun showBottomMenuFragment() {
        // Only the cancel label, title, hint and confirm callback are filled in; confirming calls
        // disableIntegration.
        viewState?.showInfoDialog(null, null, 0, null, android.R.string.cancel, title, hint,
            { disableIntegration() }, null, null, null, null, true)
    }

    fun disableIntegration() {
        // Busy is set on the calling thread before the coroutine starts, so the view shows
        // progress at once.
        viewState?.setBusy(true)
        scope.launch { disableIntegrationCoroutine() }
    }

    /** The settings file: downloaded once into the cache, then opened. */
    fun addSourceFile(settings: Settings) {
        viewState?.showSettingsScreen()
        // For example, this gives <cacheDir>/directbank_settings.xml.
        val file = File("${context.cacheDir}/$settingsFileName")
        scope.launch {
            // A null settingsFileId is passed as an empty id. On success, hideSettings runs before
            // openDocument gets the callback's argument; on failure, only hideSettings runs.
            downloadFile(settings.settingsFileId ?: "", file, { viewState?.hideSettings(); viewState?.openDocument(it) }, { viewState?.hideSettings() })
        }
    }

    /** The requisites file for the upload into 1C: downloaded once into the cache, then opened. */
    fun addFilesForUpload(settings: Settings) {
        // The button is set to true before the download and back to false in both the success and
        // failure callbacks.
        viewState?.setEnableButton(true)
        val file = File("${context.cacheDir}/$requisitesFileName")
        scope.launch {
            downloadFile(settings.requisitesFileId ?: "", file, { viewState?.setEnableButton(false); viewState?.openDocument(it) }, { viewState?.setEnableButton(false) })
        }
    }

    /** Both files, for the upload screen (showFiles). */
    fun loadFiles(settings: Settings) {
        // Unlike the two methods above, this changes no view state before the download, and it
        // hands over the whole Settings.
        scope.launch { downloadAllFiles(settings) }
    }

    /**
     * Each of the three copies one Settings field and tags the event with the matching
     * IntegrationActionParams.
     */
    fun editLogin(settings: Settings, binding: Any) = copy(settings.login, IntegrationActionParams.LOGIN)
    fun editPassword(settings: Settings, binding: Any) = copy(settings.password, IntegrationActionParams.PASSWORD)
    fun editServerUrl(settings: Settings, binding: Any) = copy(settings.serverUrl, IntegrationActionParams.SERVER_LINK)

    /** A tapped setting goes to the clipboard (IntegrationAction.COPY with the field). */
    private fun copy(value: String?, field: IntegrationActionParams) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null value is copied as empty text, and field.value becomes the clip label.
        clipboard.setPrimaryClip(ClipData.newPlainText(field.value, value.orEmpty()))
        // The field goes in params, so action_params is the field's own value.
        trackSelectAction(IntegrationAction.COPY, field)
    }

    /** No app opens the file, or the client shares it: the app's own viewer shows it. */
    fun onDocumentRenderError(data: DocData) = viewState?.shareDocument(data)
    fun onShareClicked(data: DocData) = viewState?.shareDocument(data)

    /**
     * The file name goes in actionParams while params stays null, so the name itself is sent as
     * action_params.
     */
    fun trackActionEvent(action: IntegrationAction, fileName: String?) = trackSelectAction(action, actionParams = fileName)

    fun loadSettings() {
        // Settings from the arguments win: they are shown and no request is made.
        args.settings?.let {
            viewState?.showSettings(it)
            return
        }
        viewState?.setDeleteEnabled(true)
        scope.launch {
            val result = interactor.getSettings(IntegrationCode.DIRECT_BANK)
            // Any result other than Success goes to handleError and then to
            // setDisableEnabled(true); on Success, the return skips both.
            if (result is Result.Success) {
                AppUtils.withMainContext {
                    viewState?.showSettings(result.data)
                    viewState?.setDisableEnabled(false)
                }
                return@launch
            }
            handleError(result)
            AppUtils.withMainContext {
                viewState?.setDisableEnabled(true)
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadSettings()

        scope.launch {
            val bind = interactor.getEvents()
            // Example: accounts A (current), B (card) and C (deposit) give "A, C" for showError
            // and "B" for showAccountName.
            bind.collect { accountsAndCards: AccountsAndIntegrations ->
                val cards = accountsAndCards.accounts.filter { it.accountType != AccountType.CARD }.map {
                    it.name
                }.joinToString(", ")
                AppUtils.withMainContext {
                    viewState?.showError(cards)
                }
                // Only the first card is shown; with no card, showAccountName is not called for
                // this emission.
                val card = accountsAndCards.accounts.firstOrNull { it.accountType == AccountType.CARD }?.name
                if (card != null) {
                    AppUtils.withMainContext {
                        viewState?.showAccountName(card)
                    }
                }
            }
        }
    }

    // Reports the selected integration action; explicit params take precedence over actionParams.
    fun trackSelectAction(
        action: IntegrationAction,
        params: IntegrationActionParams? = null,
        actionParams: String? = null,
    ) {
        // The event name is fixed. For example, trackSelectAction(COPY, LOGIN, "x") sends LOGIN's
        // value and not "x"; if both are null, action_params maps to null.
        analytics.sender.trackEvent(AnalyticsEvent.ServicesEvents.Event("Services.integrations.select.action").apply {
            attributes = mapOf(
                "scenario" to IntegrationScenario.ONE_C.value,
                "action" to action.value,
                "action_params" to (params?.value ?: actionParams)
            )
        })
    }
}
