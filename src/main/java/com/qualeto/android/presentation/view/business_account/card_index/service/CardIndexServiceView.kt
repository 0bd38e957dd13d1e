/*
 * Shows a service name; Moxy keeps only the latest showServiceName call and replays it on
 * re-attach.
 */
package com.qualeto.android.presentation.view.business_account.card_index.service

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface CardIndexServiceView : BaseMvpView {
    fun showServiceName(
        serviceName: String
    )
}
