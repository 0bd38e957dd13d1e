/*
 * Buffers the calls a presenter makes on the counterparty-check view and forwards them to
 * whichever views are attached, using Moxy's view-state machinery. Each overriding method wraps
 * its arguments in a ViewCommand subclass and passes it to viewCommands.beforeApply so the
 * command's strategy can update the pending queue. It returns early when no view is attached;
 * otherwise it calls the same method on every attached view, and afterApply then lets the strategy
 * settle the queue. AddToEndSingleStrategy commands describe lasting screen state and keep only
 * their newest instance, so a view that attaches later catches up. OneExecutionStateStrategy
 * commands are one-shot events that wait in the queue until a view runs them once.
 */
package com.qualeto.android.feature.counterparty.check;

import android.view.View;
import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Inherits views, the set of currently attached views, and viewCommands, the pending-command queue
 * that Moxy replays into a view when it attaches. Every method here reads both and never replaces
 * either.
 */
public class CounterPartyCheckViewState extends MvpViewState<CheckCounterpartyView>
    implements CheckCounterpartyView {



















    /**
     * Builds a one-shot command from a string resource id and a boxed icon id, and passes it
     * through the queue like the other methods. Neither the loop below nor the command's apply
     * calls anything on the view, so this overload has no visible effect on any view, attached now
     * or later.
     */
    public void showSnack(int messageRes, Integer iconRes) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(messageRes, iconRes);
        viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached. Returning here skips afterApply, so a
        // one-shot command stays in the queue and Moxy runs it when a view next attaches.
        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.showSnack(messageRes, iconRes);
        }
        // Reached only when at least one view is attached. For this one-shot command, afterApply
        // removes it from the queue, so it is not replayed later.
        viewCommands.afterApply(command);
    }



    /**
     * One-shot snack carrying raw text and a theme mode. If it is called while the screen is
     * detached, the snack waits in the queue and shows once when a view attaches, then is removed.
     */
    @Override
    public void showSnack(String text, ThemeMode mode) {
        ShowSnackWithModeCommand command = new ShowSnackWithModeCommand(text, mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Each attached view receives the same text and mode. With two attached views, both show
        // the snack from this single call.
        for (CheckCounterpartyView view : views) {
            view.showSnack(text, mode);
        }
        viewCommands.afterApply(command);
    }





/**
 * Holds the resource-id snack arguments. It shares the tag showSnack with
 * ShowSnackWithModeCommand, so the tag alone does not tell the two apart. Its apply leaves the
 * view untouched when Moxy replays it.
 */
public class ShowSnackMessageCommand extends ViewCommand<CheckCounterpartyView> {
    public final int messageRes;
    /**
     * Boxed, so it can hold null. It is only stored here and never read.
     */
    public final Integer iconRes;

    public ShowSnackMessageCommand(int messageRes, Integer iconRes) {
        // OneExecutionStateStrategy adds the command to the end of the queue in beforeApply and
        // removes it in afterApply once it has been delivered.
        super("showSnack", OneExecutionStateStrategy.class);
        this.messageRes = messageRes;
        this.iconRes = iconRes;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        // Not a command of the current view interface (an older view version).
        // mvpView.showSnack(messageRes, iconRes);
    }
}
/**
 * Stores the text and theme mode so a view attaching after the call still receives the snack once.
 */
public class ShowSnackWithModeCommand extends ViewCommand<CheckCounterpartyView> {
    public final String text;
    public final ThemeMode mode;

    public ShowSnackWithModeCommand(String text, ThemeMode mode) {
        super("showSnack", OneExecutionStateStrategy.class);
        this.text = text;
        this.mode = mode;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        // Called by Moxy during state restore; it repeats the stored call exactly.
        mvpView.showSnack(text, mode);
    }
}
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showLoading(boolean isLoading) {
        // One-shot. Two calls while detached, showLoading(true) then showLoading(false), both stay
        // queued and reach the next attached view in that order, each once.
        ShowLoadingCommand command = new ShowLoadingCommand(isLoading);
        viewCommands.beforeApply(command);

        // Same early exit as every method here: without a view, the command keeps its place in the
        // queue, and afterApply runs only after a real delivery.
        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showLoading(isLoading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setEditable(boolean editable) {
        // Lasting state. Calling setEditable(false), setEditable(true), then setEditable(false)
        // while detached leaves a single SetEditableCommand(false) in the queue, so the attaching
        // view gets one call with false.
        SetEditableCommand command = new SetEditableCommand(editable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.setEditable(editable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setNextButtonEnabled(boolean isEnabled) {
        // Lasting state kept in the queue after delivery, so a recreated view gets the last
        // enabled flag without the presenter calling again.
        SetNextButtonEnabledCommand command = new SetNextButtonEnabledCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.setNextButtonEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // Lasting state. Only the newest visibility flag is replayed, so setProgressVisible(true)
        // followed by setProgressVisible(false) restores a hidden progress.
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.setProgressVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSearchVisible(boolean isVisible) {
        // Lasting state. The last flag stays queued and is reapplied to every view that attaches
        // afterwards.
        SetSearchVisibleCommand command = new SetSearchVisibleCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.setSearchVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCheckingState(CounterPartyCheckingView.CheckingState state, boolean showSupportMenu) {
        // Lasting state pairing a checking state with the support-menu flag. Only the newest pair
        // survives, so a reattached view shows the latest checking state and never an earlier one.
        ShowCheckingStateCommand command = new ShowCheckingStateCommand(state, showSupportMenu);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showCheckingState(state, showSupportMenu);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(int messageResId) {
        // Uses AddToEndSingleStrategy, unlike the dialogs and toasts. The last error resource
        // stays queued and is shown again to each view that attaches afterwards, until another
        // showErrorMessage replaces it.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(messageResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showErrorMessage(messageResId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(String title, String message) {
        // One-shot alert with literal title and message. Detached calls wait and run once on
        // attach, so two calls made while detached produce two alerts in call order.
        ShowAlertCommand command = new ShowAlertCommand(title, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showAlert(title, message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        // One-shot navigation. Keeping it out of the lasting state stops a recreated view from
        // opening the same screen again.
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType dest) {
        // One-shot navigation to a NavType destination. It is queued while detached and dropped
        // after the first delivery.
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.navigateTo(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections dest) {
        // Overload taking navigation directions instead of text. Its command class is
        // ShowAlert2Command, while its tag repeats showAlert.
        ShowAlert2Command command = new ShowAlert2Command(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showAlert(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections dest) {
        // One-shot dialog opened from navigation directions. It runs once per call, whether
        // delivered now or on the next attach.
        ShowDialogCommand command = new ShowDialogCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showDialog(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections dest) {
        // One-shot bottom sheet from directions, handled in the same way as showDialog.
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showBottomSheet(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        // One-shot bottom sheet with a title resource and two flags passed through unchanged to
        // each view.
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // Lasting state, unlike showLoading. showLoadingIndicator(true) stays queued after
        // delivery, so a recreated view shows the indicator again until
        // showLoadingIndicator(false) replaces it.
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        // One-shot. Called with hideProgress while detached, both stay queued and are replayed in
        // call order, so the view first shows and then hides the progress.
        ShowProgressCommand command = new ShowProgressCommand(iconResId, descriptionResId, isAlpha, isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // One-shot with no arguments. Each call queues its own instance, so three detached calls
        // produce three hideProgress calls on attach.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // One-shot counterpart to showLoading. Order in the queue decides the final state on
        // replay: show then hide leaves loading hidden.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // One-shot. It is delivered once and not replayed, so a view created later is not closed
        // again.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        // One-shot dialog. The command keeps the five callbacks until it is delivered, so they
        // stay reachable while the screen is detached.
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId, Integer length) {
        // One-shot toast from a string resource. length is boxed and passed through as received,
        // null included.
        ShowToastMessageCommand command = new ShowToastMessageCommand(stringId, length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showToastMessage(stringId, length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
        // One-shot. The command holds customAnchor, a View, until delivery, so a call made while
        // detached keeps that View referenced in the queue until a view attaches.
        ShowSnackBarCommand command = new ShowSnackBarCommand(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        // One-shot themed dialog. The show listener travels inside the command and reaches the
        // view only on delivery.
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        // One-shot. The view receives the change callback with the initial state, and the callback
        // is never invoked here.
        ShowToggleCommand command = new ShowToggleCommand(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // One-shot with no arguments. While detached it waits behind any earlier queued dialog
        // command, so on replay that dialog opens first and is then dismissed.
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckCounterpartyView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showLoading. Being one-shot, it leaves the queue after its first delivery.
     */
    public class ShowLoadingCommand extends ViewCommand<CheckCounterpartyView> {
        public final boolean isLoading;

        ShowLoadingCommand(boolean isLoading) {
            super("showLoading", OneExecutionStateStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showLoading(isLoading);
        }
    }

    /**
     * Replays setEditable. Being AddToEndSingle, it stays queued after delivery until a newer
     * SetEditableCommand displaces it.
     */
    public class SetEditableCommand extends ViewCommand<CheckCounterpartyView> {
        public final boolean editable;

        SetEditableCommand(boolean editable) {
            super("setEditable", AddToEndSingleStrategy.class);
            this.editable = editable;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.setEditable(editable);
        }
    }

    /**
     * Replays setNextButtonEnabled. It stays in the queue after delivery, so every later attach
     * receives it.
     */
    public class SetNextButtonEnabledCommand extends ViewCommand<CheckCounterpartyView> {
        public final boolean isEnabled;

        SetNextButtonEnabledCommand(boolean isEnabled) {
            super("setNextButtonEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.setNextButtonEnabled(isEnabled);
        }
    }

    /**
     * Replays setProgressVisible with the last flag stored.
     */
    public class SetProgressVisibleCommand extends ViewCommand<CheckCounterpartyView> {
        public final boolean isVisible;

        SetProgressVisibleCommand(boolean isVisible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.setProgressVisible(isVisible);
        }
    }

    /**
     * Replays setSearchVisible. Only one instance is kept, so the queue never grows from repeated
     * calls.
     */
    public class SetSearchVisibleCommand extends ViewCommand<CheckCounterpartyView> {
        public final boolean isVisible;

        SetSearchVisibleCommand(boolean isVisible) {
            super("setSearchVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.setSearchVisible(isVisible);
        }
    }

    /**
     * Stores both arguments together, so replay restores the state and the menu flag as one pair.
     */
    public class ShowCheckingStateCommand extends ViewCommand<CheckCounterpartyView> {
        public final CounterPartyCheckingView.CheckingState state;
        public final boolean showSupportMenu;

        ShowCheckingStateCommand(CounterPartyCheckingView.CheckingState state, boolean showSupportMenu) {
            super("showCheckingState", AddToEndSingleStrategy.class);
            this.state = state;
            this.showSupportMenu = showSupportMenu;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showCheckingState(state, showSupportMenu);
        }
    }

    /**
     * Replays showErrorMessage. It remains queued after delivery, which makes the last error
     * reappear on every reattach.
     */
    public class ShowErrorMessageCommand extends ViewCommand<CheckCounterpartyView> {
        public final int messageResId;

        ShowErrorMessageCommand(int messageResId) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showErrorMessage(messageResId);
        }
    }

    /**
     * One-shot carrier for the text alert, removed after delivery.
     */
    public class ShowAlertCommand extends ViewCommand<CheckCounterpartyView> {
        public final String title;
        public final String message;

        ShowAlertCommand(String title, String message) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showAlert(title, message);
        }
    }

    /**
     * Stores all four showScreen arguments, so a delayed delivery calls the view with exactly what
     * the presenter passed.
     */
    public class ShowScreenCommand extends ViewCommand<CheckCounterpartyView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean isModal;
        public final NavDirections dest;

        ShowScreenCommand(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
            super("showScreen", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.isModal = isModal;
            this.dest = dest;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showScreen(titleResId, showCross, isModal, dest);
        }
    }

    /**
     * Holds the NavType destination until a view can navigate.
     */
    public class NavigateToCommand extends ViewCommand<CheckCounterpartyView> {
        public final NavType dest;

        NavigateToCommand(NavType dest) {
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.navigateTo(dest);
        }
    }

    /**
     * Carrier for the directions-based alert overload. Its tag showAlert matches ShowAlertCommand.
     */
    public class ShowAlert2Command extends ViewCommand<CheckCounterpartyView> {
        public final NavDirections dest;

        ShowAlert2Command(NavDirections dest) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showAlert(dest);
        }
    }

    /**
     * One-shot carrier for showDialog.
     */
    public class ShowDialogCommand extends ViewCommand<CheckCounterpartyView> {
        public final NavDirections dest;

        ShowDialogCommand(NavDirections dest) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    /**
     * One-shot carrier for showBottomSheet.
     */
    public class ShowBottomSheetCommand extends ViewCommand<CheckCounterpartyView> {
        public final NavDirections dest;

        ShowBottomSheetCommand(NavDirections dest) {
            super("showBottomSheet", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showBottomSheet(dest);
        }
    }

    /**
     * Holds the title, both flags and the directions for a single delayed or immediate delivery.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<CheckCounterpartyView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean shouldShowButtonSupport;
        public final NavDirections dest;

        ShowBottomSheetWithArgsCommand(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
            super("showBottomSheetWithArgs", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.shouldShowButtonSupport = shouldShowButtonSupport;
            this.dest = dest;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
    }

    /**
     * Lasting-state carrier, so the indicator's last requested visibility survives view
     * recreation.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<CheckCounterpartyView> {
        public final boolean show;

        ShowLoadingIndicatorCommand(boolean show) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    /**
     * Stores the icon and description resources with both flags. It is replayed once, in its queue
     * position relative to HideProgressCommand.
     */
    public class ShowProgressCommand extends ViewCommand<CheckCounterpartyView> {
        public final int iconResId;
        public final int descriptionResId;
        public final boolean isAlpha;
        public final boolean isShow;

        ShowProgressCommand(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.descriptionResId = descriptionResId;
            this.isAlpha = isAlpha;
            this.isShow = isShow;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
    }

    /**
     * Argument-free one-shot. Each call is a separate instance, so queued hides are not merged.
     */
    public class HideProgressCommand extends ViewCommand<CheckCounterpartyView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Argument-free one-shot carrier for hideLoading.
     */
    public class HideLoadingCommand extends ViewCommand<CheckCounterpartyView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Argument-free one-shot carrier for closeScreen. Removal after delivery keeps a later view
     * from being closed on attach.
     */
    public class CloseScreenCommand extends ViewCommand<CheckCounterpartyView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Stores all thirteen dialog arguments, callbacks included, and hands them over unchanged in
     * apply. Nullable boxed resource ids stay null.
     */
    public class ShowInfoDialogCommand extends ViewCommand<CheckCounterpartyView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int styleRes;
        public final Integer positiveButtonText;
        public final Integer negativeButtonText;
        public final String title;
        public final String messageText;
        public final Function0<Unit> positiveButtonAction;
        public final Function0<Unit> negativeButtonAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> showListener;
        public final Function0<Unit> dismissAction;
        public final boolean isCancelable;

        ShowInfoDialogCommand(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
            super("showInfoDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.styleRes = styleRes;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.title = title;
            this.messageText = messageText;
            this.positiveButtonAction = positiveButtonAction;
            this.negativeButtonAction = negativeButtonAction;
            this.cancelAction = cancelAction;
            this.showListener = showListener;
            this.dismissAction = dismissAction;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    /**
     * Holds the toast resource and boxed length until delivery.
     */
    public class ShowToastMessageCommand extends ViewCommand<CheckCounterpartyView> {
        public final int stringId;
        public final Integer length;

        ShowToastMessageCommand(int stringId, Integer length) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.length = length;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showToastMessage(stringId, length);
        }
    }

    /**
     * Holds every snack-bar argument, including the anchor View and dismiss callback, until the
     * single delivery.
     */
    public class ShowSnackBarCommand extends ViewCommand<CheckCounterpartyView> {
        public final Integer iconId;
        public final String title;
        public final Integer color;
        public final View customAnchor;
        public final int marginBottomDp;
        public final int duration;
        public final boolean isBackground;
        public final Function0<Unit> onDismissAction;

        ShowSnackBarCommand(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
            super("showSnackBar", OneExecutionStateStrategy.class);
            this.iconId = iconId;
            this.title = title;
            this.color = color;
            this.customAnchor = customAnchor;
            this.marginBottomDp = marginBottomDp;
            this.duration = duration;
            this.isBackground = isBackground;
            this.onDismissAction = onDismissAction;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }
    }

    /**
     * Holds the title resource, theme mode and show listener for one delivery.
     */
    public class ShowThemedDialogCommand extends ViewCommand<CheckCounterpartyView> {
        public final int titleResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> onShowListener;

        ShowThemedDialogCommand(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
            super("showThemedDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.themeMode = themeMode;
            this.onShowListener = onShowListener;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }

    /**
     * Keeps the toggle's callback typed as accepting any supertype of Boolean, passed on unchanged
     * to the view.
     */
    public class ShowToggleCommand extends ViewCommand<CheckCounterpartyView> {
        public final int titleRes;
        public final boolean initialState;
        public final Function1<? super Boolean, Unit> onChanged;

        ShowToggleCommand(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
            super("showToggle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.initialState = initialState;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.showToggle(titleRes, initialState, onChanged);
        }
    }

    /**
     * Argument-free one-shot carrier for dismissDialog, replayed in queue order after any earlier
     * dialog command.
     */
    public class DismissDialogCommand extends ViewCommand<CheckCounterpartyView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckCounterpartyView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
