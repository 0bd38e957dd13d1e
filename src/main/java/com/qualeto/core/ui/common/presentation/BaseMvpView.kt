/*
 * Declares the commands a presenter sends to its screen through Moxy's view state: navigation,
 * alerts, dialogs, bottom sheets, progress, toasts, snack bars and toggles. The @OneExecution on
 * the interface is the strategy for every method that has no annotation of its own. Such commands
 * run once, wait until a view attaches, and are not replayed after the view is recreated. Only
 * showLoadingIndicator uses @AddToEndSingle, so it is the one command kept for replay.
 */
package com.qualeto.core.ui.common.presentation

import com.qualeto.android.R
import android.view.View
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.core.data.entity.ui.enums.ThemeMode
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import androidx.navigation.NavDirections

@OneExecution
interface BaseMvpView : MvpView {

    @OneExecution
    fun showScreen(titleResId: Int, showCross: Boolean, isModal: Boolean, dest: NavDirections)

    fun navigateTo(dest: NavType)

    @OneExecution
    fun showAlert(dest: NavDirections)

    @OneExecution
    fun showDialog(dest: NavDirections)

    @OneExecution
    fun showBottomSheet(dest: NavDirections)

    @OneExecution
    fun showBottomSheetWithArgs(
        titleResId: Int,
        showCross: Boolean = false,
        shouldShowButtonSupport: Boolean = false,
        dest: NavDirections
    )

    /**
     * The latest call replaces any earlier call in the view state and is applied again whenever a
     * view attaches, so the indicator survives recreation.
     */
    @AddToEndSingle
    fun showLoadingIndicator(show: Boolean)

    fun showProgress(
        iconResId: Int,
        descriptionResId: Int = R.color.transparent_black_alpha_50,
        isAlpha: Boolean,
        isShow: Boolean = true
    )

    fun hideProgress()

    fun hideLoading()

    fun closeScreen()

    /**
     * Every parameter has a default, so callers can pass any subset by name; text comes either as
     * resource ids or as the String fields title and messageText.
     */
    fun showInfoDialog(
        titleRes: Int? = null,
        messageRes: Int? = null,
        styleRes: Int = R.style.ThemeOverlay_App_MaterialAlertDialog_Base,
        positiveButtonText: Int? = null,
        negativeButtonText: Int? = null,
        title: String? = null,
        messageText: String? = null,
        positiveButtonAction: (() -> Unit)? = null,
        negativeButtonAction: (() -> Unit)? = null,
        cancelAction: (() -> Unit)? = null,
        showListener: (() -> Unit)? = null,
        dismissAction: (() -> Unit)? = null,
        isCancelable: Boolean = true,
    )

    fun showToastMessage(stringId: Int, length: Int?)

    /**
     * customAnchor, marginBottomDp (48 by default), duration, the background flag and the dismiss
     * callback are optional; iconId, title and color are nullable but must still be passed.
     */
    fun showSnackBar(
        iconId: Int?,
        title: String?,
        color: Int?,
        customAnchor: View? = null,
        marginBottomDp: Int = 48,
        duration: Int = 0,
        isBackground: Boolean = false,
        onDismissAction: (() -> Unit)? = null,
    )

    fun showThemedDialog(titleResId: Int, themeMode: ThemeMode, onShowListener: () -> Unit)

    fun showToggle(
        titleRes: Int,
        initialState: Boolean = false,
        onChanged: (Boolean) -> Unit = {}
    )

    fun dismissDialog()

    fun showSnack(message: String, themeMode: ThemeMode)
}
