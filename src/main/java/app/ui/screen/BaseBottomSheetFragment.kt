/*
 * Base for bottom-sheet dialog fragments that act as the MVP view, where every view method is
 * final so subclasses cannot change it. All of them do nothing except showThemedDialog, which
 * shows the text of a string resource through showSheet and runs the given action when that sheet
 * is dismissed. Unlike in BaseActivity, snack and toast requests are dropped here too.
 */
package app.ui.screen

import android.view.View
import androidx.navigation.NavDirections
import app.ui.helpers.showSheet
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.core.data.entity.ui.enums.ThemeMode
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.MvpBottomSheetDialogFragment

/**
 * # BaseBottomSheetFragment
 *
 * Базовый класс для всех BottomSheetDialogFragment
 *
 */
abstract class BaseBottomSheetFragment : MvpBottomSheetDialogFragment(), BaseMvpView {

    final override fun showSnackBar(
        labelRes: Int?,
        label: String?,
        iconRes: Int?,
        targetView: View?,
        gravity: Int,
        durationLength: Int,
        drawBackground: Boolean,
        onClose: (() -> Unit)?,
    ) {
        // no - op
    }


    final override fun showInfoDialog(
        titleRes: Int?,
        messageRes: Int?,
        orientation: Int,
        posId: Int?,
        cancelId: Int?,
        titleStr: String?,
        messageStr: String?,
        onPositiveAction: (() -> Unit)?,
        onCancelAction: (() -> Unit)?,
        onResultAction: (() -> Unit)?,
        onDismissAction: (() -> Unit)?,
        onNeutralAction: (() -> Unit)?,
        posIsSheet: Boolean,
    ) {
        // no - op
    }

    /**
     * Because this is final, screens built on this base cannot override it, unlike in
     * BaseActivity, where showDialog stays open.
     */
    final override fun showDialog(directions: NavDirections) {
        // no - op
    }

    final override fun dismissDialog() {
        // no - op
    }

    final override fun showScreen(screenId: Int, addToBackStack: Boolean, clearBackStack: Boolean, directions: NavDirections) {
        // no - op
    }

    final override fun showAlert(directions: NavDirections) {
        // no - op
    }

    /**
     * Toast and snack requests are ignored, so a presenter asking for a message on a sheet gets no
     * feedback; only showThemedDialog produces visible output.
     */
    final override fun showToastMessage(message: Int, icon: Int?) {
        // no - op
    }

    final override fun showSnack(message: String, mode: ThemeMode) {
        // no - op
    }

    final override fun showThemedDialog(messageRes: Int, mode: ThemeMode, action: () -> Unit) {
        // The action is passed as the dismiss listener, so it runs when the sheet closes rather
        // than on a button press; messageRes must name an existing string resource or getString
        // throws.
        showSheet(getString(messageRes), mode, dismissListener = action)
    }

    final override fun showBottomSheet(directions: NavDirections) {
        // no-op
    }

    final override fun showBottomSheetWithArgs(screenId: Int, addToBackStack: Boolean, clearBackStack: Boolean, directions: NavDirections) {
        // no-op
    }

    final override fun showProgress(gravity: Int, duration: Int, cancel: Boolean, modal: Boolean) {
        // no-op
    }

    final override fun hideProgress() {
        // no-op
    }
    final override fun navigateTo(type: NavType) {
        // no-op
    }

    final override fun closeScreen() {
        // no-op
    }

    final override fun showToggle(labelId: Int, checked: Boolean, onCheckedChanged: (Boolean) -> Unit) {
        // no-op
    }

    final override fun showLoadingIndicator(isLoading: Boolean) {
        // no-op
    }

    final override fun hideLoading(){
        //no-op
    }
}
