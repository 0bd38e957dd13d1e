/*
 * Lists the commands the feedback success presenter sends to its view. Under AddToEndSingle, only
 * the latest call of each command is kept and replayed to a reattached view.
 */
package com.qualeto.android.feature.feedback.success

import androidx.annotation.StringRes
import com.qualeto.android.domain.entity.device.MobileService
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface FeedbackSuccessView : BaseMvpView {
    fun requestStoreReview(service: MobileService)

    fun showMessage(message: String)

    fun showDescription(
        @StringRes descriptionRes: Int,
    )
}
