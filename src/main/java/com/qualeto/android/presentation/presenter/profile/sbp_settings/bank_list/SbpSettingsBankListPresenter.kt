/*
 * Loads the SBP bank list when the view first attaches, keeps it in banks and pushes fresh copies
 * of it to two view lists. Clicks are collected per bank id in editedBanks, and saveChanges sends
 * only the entries whose active flag differs from the loaded list, then replaces banks with the
 * saved result. Loading and saving run in the presenter's scope and make their view calls through
 * the main context. Each successful load or save also reports an analytics event carrying the
 * names of active banks.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.bank_list

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.crypto.result.Result
import app.sbp.SbpBankInfo
import app.sbp.facade.SbpSettingsFacade
import analytics.AnalyticsEvent
import analytics.ClickTag
import analytics.InstallTag
import analytics.ShareTag
import analytics.ViewTag
import analytics.ProfileAnalytics
import app.util.AppUtils
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

@InjectViewState
class SbpSettingsBankListPresenter(
    private val bankRepository: SbpSettingsFacade,
    val analytics: ProfileAnalytics
) : BaseMvpPresenter<SbpSettingsBankListView>() {
    /**
     * Null until the first successful load or save; startLoadingBankList shows it instead of
     * requesting again when it is non-empty.
     */
    var banks: List<SbpBankInfo>? = null
    var selectedBank: String? = null
    @JvmField var editing = false
    private var loadJob: Job? = null
    /**
     * Pending edits keyed by bank id, so a second click on the same bank replaces the earlier
     * entry, and insertion order keeps changed banks in first-click order.
     */
    val editedBanks: MutableMap<String, SbpBankInfo> = LinkedHashMap()

    companion object {
        // Builds new SbpBankInfo objects field by field so the view never holds the instances in
        // banks; null data gives an empty list.
        fun copyBanks(presenter: SbpSettingsBankListPresenter, data: List<SbpBankInfo>?): ArrayList<SbpBankInfo> = arrayListOf<SbpBankInfo>().also { list ->
            data?.forEach { item ->
                list.add(
                    SbpBankInfo(
                        active = item.active,
                        icon = item.icon,
                        bankId = item.bankId,
                        name = item.name
                    )
                )
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        startLoadingBankList()
    }

    fun setEditing(enabled: Boolean) {
        editing = enabled
        if (enabled) {
            // Starting an edit discards edits left from an earlier session.
            editedBanks.clear()
            viewState.hideProgress()
            analytics.tracker.trackEvent(ShareTag("Profile.sbp.pull_settings.edit"))
        } else {
            viewState.showError()
        }
    }

    fun saveChanges() {
        analytics.tracker.trackEvent(ViewTag("Profile.sbp.pull_settings.edit.save"))
        viewState?.showLoadingIndicator(false)
        // Keeps edits whose flag differs from the loaded bank with the same id: loaded A
        // active=true and an edit A active=false means A is sent. Edited flags are never null, so
        // a bank missing from banks always counts as changed.
        val changedBanks = editedBanks.values.filter { bankInfo ->
            val existingBank = banks?.firstOrNull { it.bankId == bankInfo.bankId }
            existingBank?.active != bankInfo.active
        }
        if (changedBanks.isNotEmpty()) {
            scope.launch {
                val result = bankRepository.saveOptions(changedBanks)
                if (result is Result.Success) {
                    banks = result.data
                    AppUtils.withMainContext {
                        editing = false
                        // Each view list gets its own copy, so the two lists share no instances.
                        viewState.showBankSearchResults(copyBanks(this@SbpSettingsBankListPresenter, banks))
                        viewState.showBanks(copyBanks(this@SbpSettingsBankListPresenter, banks))
                        viewState.showError()
                    }
                    val saveEvent = ClickTag("Profile.sbp.pull_settings.edited")
                    banks?.let { saveEvent.attachAcceptedBanks(it) }
                    analytics.tracker.trackEvent(saveEvent)
                } else {
                    // banks and editing stay as they were, so the edits remain for another save.
                    handleServerError(result, null)
                }
                // Runs after both outcomes, undoing the indicator change made at the start of the
                // save.
                AppUtils.withMainContext {
                    viewState?.showEmptyState()
                    viewState?.showLoadingIndicator(true)
                }
            }
        } else {
            // No differences, so editing ends without a request.
            editing = false
            viewState.showError()
            viewState?.showEmptyState()
            viewState?.showLoadingIndicator(true)
        }
    }

    /**
     * A search replaces the one still waiting, so only the latest phrase is shown.
     */
    fun onSbpSearchQueryChanged(query: String) {
        loadJob?.cancel()
        loadJob = scope.launch { searchBanks(query) }
    }

    /**
     * A click flips the bank's accepted flag in the edits; a bank without an id is not kept.
     */
    fun onSbpBankInfoClick(bankInfo: SbpBankInfo) {
        val bankId = bankInfo.bankId ?: return
        // Flips against the clicked object's own flag, with null counted as not active:
        // active=null or false becomes true, true becomes false.
        editedBanks[bankId] = bankInfo.copy(active = bankInfo.active != true)
    }

    fun startLoadingBankList() {
        scope.launch {
            // When banks is already loaded, it is redrawn from memory and the delay and request
            // are skipped.
            banks.orEmpty().let { existingBanks ->
                if (existingBanks.isNotEmpty()) {
                    AppUtils.withMainContext {
                        viewState.showBankSearchResults(copyBanks(this@SbpSettingsBankListPresenter, banks))
                        viewState.showBanks(copyBanks(this@SbpSettingsBankListPresenter, banks))
                        viewState?.showLoading(false)
                    }
                    return@launch
                }
            }
            delay(100L)
            val result = bankRepository.loadDeliveryOptions()
            if (result is Result.Success) {
                banks = result.data
                AppUtils.withMainContext {
                    viewState.showError()
                    viewState.showBankSearchResults(copyBanks(this@SbpSettingsBankListPresenter, banks))
                    viewState.showBanks(copyBanks(this@SbpSettingsBankListPresenter, banks))
                    viewState?.showLoading(false)
                }
                // A local copy lets the null check hold, since banks is a mutable property another
                // coroutine could change.
                val loadedBanks = banks
                if (loadedBanks != null) {
                    val viewEvent = InstallTag("Profile.sbp.pull_settings.open")
                    viewEvent.attachAcceptedBanks(loadedBanks)
                    analytics.tracker.trackEvent(viewEvent)
                }
            } else {
                handleServerError(result, null)
                AppUtils.withMainContext {
                    // banks stays null after a failure, so a later call sends the request again.
                    viewState?.showLoading(true)
                }
            }
        }
    }

    private fun AnalyticsEvent.attachAcceptedBanks(banks: List<SbpBankInfo>) {
        // Only banks flagged active that have a non-null name go into accepted_banks; with none,
        // the event's attributes are left unchanged.
        val acceptedBanks = banks.filter { it.active == true }
        val eventNames = mutableListOf<String>()
        acceptedBanks.forEach { bank ->
            bank.name?.let { eventNames.add(it) }
        }
        if (eventNames.isNotEmpty()) {
            attributes = Collections.singletonMap("accepted_banks", eventNames)
        }
    }

}
