package com.qualeto.android.feature.crypto.auth.verification

import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

/**
 * Moxy view state for VerificationRequestView: showStatus is recorded with AddToEndSingleStrategy,
 * so a view that attaches later gets the latest status.
 */
class VerificationRequestViewState : MvpViewState<VerificationRequestView>(), VerificationRequestView {

    override fun showStatus(status: CyneNixData.Status?, title: String?, description: String?, iconRes: Int?) {
        val command = ShowStatusCommand(status, title, description, iconRes)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showStatus(status, title, description, iconRes)
        viewCommands.afterApply(command)
    }

    class ShowStatusCommand(
        val status: CyneNixData.Status?,
        val title: String?,
        val description: String?,
        val iconRes: Int?,
    ) : ViewCommand<VerificationRequestView>("showStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VerificationRequestView) = view.showStatus(status, title, description, iconRes)
    }
}
