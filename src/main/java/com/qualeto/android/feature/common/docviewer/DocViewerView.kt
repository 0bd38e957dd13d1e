/*
 * Lists the commands a doc viewer presenter sends to its view. By default each is replayed under
 * AddToEndSingle, so a reattached view gets the latest call of each command again, while openFile
 * runs only once.
 */
package com.qualeto.android.feature.common.docviewer

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.qualeto.core.ui.common.presentation.BaseMvpView
import java.io.File
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface DocViewerView : BaseMvpView {
    fun showError(text: String?)

    fun setLoading(isLoading: Boolean)

    fun showFile(file: File?)

    @OneExecution
    fun openFile(file: File, name: String?)

    fun showPages(file: File?, pages: LiveData<PagedList<Bitmap>>?)
}
