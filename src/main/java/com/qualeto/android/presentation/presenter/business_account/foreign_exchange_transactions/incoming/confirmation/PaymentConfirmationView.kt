/*
 * Declares the screen commands for confirming incoming foreign-exchange payment files: refresh,
 * progress and button states, plus title, details, contracts, files, errors and an empty state.
 * Moxy keeps these commands in the view state and replays them to a view that reattaches.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation

import android.net.Uri
import androidx.annotation.StringRes
import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * This strategy applies to each command without its own annotation. Only the latest call of each
 * command is kept, and it replaces any earlier call.
 */
@AddToEndSingle
interface PaymentConfirmationView : BaseMvpView {
    fun setRefreshing(refreshing: Boolean)
    fun setProgressVisible(isVisible: Boolean)
    fun setFilesEnabled(isEnabled: Boolean)
    fun setCancelEnabled(isEnabled: Boolean)
    fun setUploadEnabled(isEnabled: Boolean)
    fun setConfirmEnabled(isEnabled: Boolean)
    fun setSubmitEnabled(isEnabled: Boolean)
    fun showErrorMessage(errorMessage: String)
    fun showTitle(title: String)
    fun showDetails(item: Event.CurrencyControlFiles.Details)
    fun showFiles(files: List<HiceFile>?)
    fun showEmptyState()
    fun showDetailsAndContracts(
        details: Event.CurrencyControlFiles.Details,
        contracts: Contracts
    )

    fun hideProgress11()

    /**
     * A status message, a single file update and opening a document run once and are not replayed.
     * A recreated view therefore does not repeat them.
     */
    @OneExecution
    fun showStatus(
        @StringRes message: Int,
        icon: Any?
    )

    @OneExecution
    fun updateFile(
        file: HiceFile
    )

    @OneExecution
    fun openDocument(
        fileUri: Uri,
        fallbackAction: () -> Unit
    )
}
