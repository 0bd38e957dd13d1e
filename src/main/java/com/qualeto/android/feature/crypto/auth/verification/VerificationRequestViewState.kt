/*
 * Records every VerificationRequestView call as a Moxy command, forwards it to the attached views
 * and keeps it for views that attach later. showStatus has its own command class under
 * AddToEndSingleStrategy, so only its newest call is replayed. The BaseMvpView calls go through
 * the command helper, which wraps a lambda and defaults to OneExecutionStateStrategy. Every method
 * follows the same order: record with beforeApply, stop when no view is attached, call each view,
 * then afterApply.
 */
package com.qualeto.android.feature.crypto.auth.verification

import android.view.View
import androidx.navigation.NavDirections
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.qualeto.core.data.entity.ui.enums.ThemeMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * Moxy view state for VerificationRequestView: showStatus is recorded with AddToEndSingleStrategy,
 * so a view that attaches later gets the latest status.
 */
class VerificationRequestViewState : MvpViewState<VerificationRequestView>(), VerificationRequestView {

    override fun showStatus(status: CyneNixData.Status?, title: String?, description: String?, iconRes: Int?) {
        val command = ShowStatusCommand(status, title, description, iconRes)
        // beforeApply must come before the view check: with no view attached, the command stays
        // queued and is replayed on attach instead of being lost.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showStatus(status, title, description, iconRes)
        // afterApply lets the strategy drop the command once the views have run it; one-shot
        // commands are removed here, while showStatus stays queued for replay.
        viewCommands.afterApply(command)
    }

    /**
     * Holds the arguments so that apply can repeat the exact call on a view that attaches after
     * the call was made.
     */
    class ShowStatusCommand(
        val status: CyneNixData.Status?,
        val title: String?,
        val description: String?,
        val iconRes: Int?,
    ) : ViewCommand<VerificationRequestView>("showStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VerificationRequestView) = view.showStatus(status, title, description, iconRes)
    }

    /** The BaseMvpView commands: recorded under the method name, run once unless strategy says otherwise. */
    private fun command(
        tag: String,
        strategy: Class<out StateStrategy> = OneExecutionStateStrategy::class.java,
        block: (VerificationRequestView) -> Unit,
    ) {
        // Each call builds a new command around block, tagged with the method name; apply runs the
        // same lambda that the loop below runs directly, so a replayed call and a live call do the
        // same thing.
        val command = object : ViewCommand<VerificationRequestView>(tag, strategy) {
            override fun apply(view: VerificationRequestView) = block(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) block(view)
        viewCommands.afterApply(command)
    }

    override fun showScreen(titleResId: Int, showCross: Boolean, isModal: Boolean, dest: NavDirections) =
        command("showScreen") { it.showScreen(titleResId, showCross, isModal, dest) }

    override fun navigateTo(dest: NavType) = command("navigateTo") { it.navigateTo(dest) }

    override fun showAlert(dest: NavDirections) = command("showAlert") { it.showAlert(dest) }

    override fun showDialog(dest: NavDirections) = command("showDialog") { it.showDialog(dest) }

    override fun showBottomSheet(dest: NavDirections) = command("showBottomSheet") { it.showBottomSheet(dest) }

    override fun showBottomSheetWithArgs(titleResId: Int, showCross: Boolean, shouldShowButtonSupport: Boolean, dest: NavDirections) =
        command("showBottomSheetWithArgs") { it.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest) }

    /**
     * This is the only BaseMvpView command kept for replay, so a view that attaches later still
     * learns whether loading is shown; navigation, dialogs and toasts fire once.
     */
    override fun showLoadingIndicator(show: Boolean) =
        command("showLoadingIndicator", AddToEndSingleStrategy::class.java) { it.showLoadingIndicator(show) }

    override fun showProgress(iconResId: Int, descriptionResId: Int, isAlpha: Boolean, isShow: Boolean) =
        command("showProgress") { it.showProgress(iconResId, descriptionResId, isAlpha, isShow) }

    override fun hideProgress() = command("hideProgress") { it.hideProgress() }

    override fun hideLoading() = command("hideLoading") { it.hideLoading() }

    override fun closeScreen() = command("closeScreen") { it.closeScreen() }

    /**
     * The action lambdas are captured in the command, so a dialog requested while no view is
     * attached carries them to the view that attaches next.
     */
    override fun showInfoDialog(
        titleRes: Int?, messageRes: Int?, styleRes: Int, positiveButtonText: Int?, negativeButtonText: Int?,
        title: String?, messageText: String?, positiveButtonAction: (() -> Unit)?, negativeButtonAction: (() -> Unit)?,
        cancelAction: (() -> Unit)?, showListener: (() -> Unit)?, dismissAction: (() -> Unit)?, isCancelable: Boolean,
    ) = command("showInfoDialog") {
        it.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText,
            positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable)
    }

    override fun showToastMessage(stringId: Int, length: Int?) = command("showToastMessage") { it.showToastMessage(stringId, length) }

    override fun showSnackBar(
        iconId: Int?, title: String?, color: Int?, customAnchor: View?, marginBottomDp: Int, duration: Int,
        isBackground: Boolean, onDismissAction: (() -> Unit)?,
    ) = command("showSnackBar") {
        it.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction)
    }

    override fun showThemedDialog(titleResId: Int, themeMode: ThemeMode, onShowListener: () -> Unit) =
        command("showThemedDialog") { it.showThemedDialog(titleResId, themeMode, onShowListener) }

    override fun showToggle(titleRes: Int, initialState: Boolean, onChanged: (Boolean) -> Unit) =
        command("showToggle") { it.showToggle(titleRes, initialState, onChanged) }

    override fun dismissDialog() = command("dismissDialog") { it.dismissDialog() }

    override fun showSnack(message: String, themeMode: ThemeMode) = command("showSnack") { it.showSnack(message, themeMode) }
}
