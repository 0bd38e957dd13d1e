/*
 * Waits 200 ms, then on the main context shows the presenter's banks through copyBanks. If a
 * phrase is given, only matching banks are shown. Cancelling during the delay stops it before
 * anything is shown.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.bank_list

import app.util.AppUtils
import kotlinx.coroutines.delay

suspend fun SbpSettingsBankListPresenter.searchBanks(searchPhrase: String?) {
    // Debounce typing before filtering
    delay(200L)
    if (searchPhrase.isNullOrEmpty()) {
        return AppUtils.withMainContext {
            viewState.showBankSearchResults(SbpSettingsBankListPresenter.copyBanks(this@searchBanks, this@searchBanks.banks))
        }
    }

    AppUtils.withMainContext {
        // Matches a substring, ignoring case. A bank with a null name is dropped, and null banks
        // stay null.
        viewState.showBankSearchResults(SbpSettingsBankListPresenter.copyBanks(this@searchBanks, this@searchBanks.banks?.filter { it.name?.lowercase()
            ?.contains(searchPhrase.lowercase()) == true })
        )
    }
}
