/*
 * AddToEndSingle keeps only the latest call per command and replays it to each newly attached
 * view.
 */
package com.qualeto.android.feature.ors.fragment.reject

import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RejectView : BaseMvpView {
    fun showReject(reject: OpeningDetails.Reject?)
    fun showProgress(show: Boolean)
}
