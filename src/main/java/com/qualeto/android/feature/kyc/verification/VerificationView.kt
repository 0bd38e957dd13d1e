/*
 * Declares the verification screen's view commands for Moxy. Each command keeps only its latest
 * call and replays it when the view reattaches, except showWaitingForData, which runs once and is
 * not kept.
 */
package com.qualeto.android.feature.kyc.verification

import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface VerificationView : BaseMvpView {

    fun setLoading(isLoading: Boolean)

    fun showStatus(
        status: CyneNixData.Status,
        title: String,
        description: String,
        iconRes: Int?,
    )

    @OneExecution
    fun showWaitingForData()
}
