/*
 * Declares the commands the limits presenter sends to its screen: loading, refresh and blocked
 * flags, the picked and uploaded files, stock, deal and monthly limits, upload progress and
 * messages.
 */
package com.qualeto.android.feature.crypto.limits

import android.net.Uri
import androidx.annotation.StringRes
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.crypto.MonthlyLimit
import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.crypto.model.DealLimit
import app.crypto.model.StockLimit
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Under Moxy's AddToEndSingle strategy, only the latest call of each command is kept and replayed
 * when a view attaches again; methods marked OneExecution run once and are not replayed.
 */
@AddToEndSingle
interface LimitsView : BaseMvpView {
    fun setLoading(isLoading: Boolean)

    @OneExecution
    fun pickFile()

    fun setSubmitEnabled(isEnabled: Boolean)

    fun setEmptyState(isEmpty: Boolean)

    @OneExecution
    fun showFileDetails(file: HiceFile)

    fun setRefreshing(isRefreshing: Boolean)

    @OneExecution
    fun showPickedFile(uri: Uri?)

    fun showLimitInfo(info: StockLimit?, dealInfo: DealLimit?)

    @OneExecution
    fun showMonthlyLimits(limits: List<MonthlyLimit>)

    fun showFiles(filesIdentified: List<HiceFile>?)

    @OneExecution
    fun showMessage(@StringRes resId:Int, args: Any?)

    fun setUploadInProgress(isInProgress: Boolean)

    fun setLimitsLoading(isLoading: Boolean)

    fun setBlocked(isEnabled: Boolean)

    fun clearFiles()

    fun hideProgress4()
}
