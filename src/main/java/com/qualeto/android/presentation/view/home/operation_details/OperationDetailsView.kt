package com.qualeto.android.presentation.view.home.operation_details

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.core.ui.common.presentation.BaseMvpView
import java.io.File
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Most commands run once; the note and closing are kept and replayed to a reattached view.
 */
@OneExecution
interface OperationDetailsView : BaseMvpView {

    fun showOperation(operation: Operation)

    fun setLoading(loading: Boolean)

    fun shareFile(file: File)

    fun setEmptyStateVisible(visible: Boolean)

    @AddToEndSingle
    fun showOperationNote(operation: Operation, api: String?)

    @AddToEndSingle
    fun closeDetails()
}
