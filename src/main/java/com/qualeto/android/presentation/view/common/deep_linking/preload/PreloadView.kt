package com.qualeto.android.presentation.view.common.deep_linking.preload

import com.qualeto.android.common.notification.TargetPage
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * showPreload runs once and is not replayed to a reattached view.
 */
@OneExecution
interface PreloadView : BaseMvpView {
    fun showPreload()

    /** An event's page (taxes debt, the opening, the meeting's city, the documents to sign), once the data is loaded. */
    fun openTargetPage(targetPage: TargetPage)

    /** An accounting or digital-currency page, once the data is loaded. */
    fun openEvent(targetPage: TargetPage)

    /** The service of [type] (1C), once the data is loaded. */
    fun openService(type: Service.Type)

    /** The SBP QR link's page (C2B_SBP_QR), once the data is loaded. */
    fun openMainScreen()
}
