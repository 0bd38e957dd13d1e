/*
 * Contract for the operation-details screen: it shows an operation and its note, toggles loading
 * and the empty state, closes the details and shares a file.
 */
package com.qualeto.android.presentation.view.home.operation_details

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.core.ui.common.presentation.BaseMvpView
import java.io.File
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Sharing runs once; the other commands are kept and replayed to a reattached view.
 */
@OneExecution
interface OperationDetailsView : BaseMvpView {

    @AddToEndSingle
    fun showOperation(operation: Operation)

    @AddToEndSingle
    fun setLoading(loading: Boolean)

    fun shareFile(file: File)

    @AddToEndSingle
    fun setEmptyStateVisible(visible: Boolean)

    @AddToEndSingle
    fun showOperationNote(operation: Operation, api: String?)

    /**
     * Kept like the other commands, so a reattached view receives the close again.
     */
    @AddToEndSingle
    fun closeDetails()
}
