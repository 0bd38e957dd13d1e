/*
 * Sits between a presenter and the attached AccountingView instances. Each interface method wraps
 * its arguments in a ViewCommand, hands it to the Moxy command queue with beforeApply, forwards
 * the call to every attached view and then calls afterApply. When no view is attached the method
 * returns right after beforeApply, so the command stays queued and Moxy replays it through the
 * command's apply when a view attaches. Every command except ShowLoadingIndicatorCommand uses
 * OneExecutionStateStrategy, which keeps a command only until it has been applied once.
 * ShowLoadingIndicatorCommand uses AddToEndSingleStrategy, so its latest value stays queued for
 * each new view.
 */
package com.qualeto.android.presentation.view.business_account.management.opening.accounting;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * ViewState экрана открытия бизнес-счета.
 * Хранит команды для обновления UI.
 * Обеспечивает сохранение состояния представления при пересоздании Activity/Fragment.
 */
public class AccountingOpeningViewState extends MvpViewState<AccountingView> implements AccountingView {













    /**
     * Builds a ShowSnackMessageCommand and shows the snack on each attached view. With no view
     * attached, the snack waits in the queue and appears once, on the next view to attach.
     */
    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(text, themeMode);
        // beforeApply must run before the early return so that the command is queued even when no
        // view is attached. The command's strategy decides how long it stays there.
        viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached. Returning here skips afterApply, and that
        // is what leaves a one-shot command in the queue for replay.
        if (hasNotView()) return;

        // Calls the view method directly instead of command.apply. The effect is the same, since
        // apply forwards exactly the stored arguments.
        for (AccountingView view : views) {
            view.showSnack(text, themeMode);
        }

        // Under OneExecutionStateStrategy this removes the command from the queue, so a view that
        // attaches later does not get the snack a second time.
        viewCommands.afterApply(command);
    }



    /**
     * Follows the same queue-then-forward sequence as showSnack. The command holds the anchorView
     * and callback references, so a replay after a view reattaches passes the View object captured
     * at call time.
     */
    @Override
    public void showSnackBar(Integer anchorId, String message, Integer buttonId, View anchorView, int duration, int gravity, boolean isError, Function0<Unit> callback) {
        // Arguments are stored in declaration order. The constructor and apply must keep the same
        // order, or a replay would swap values of the same type, such as anchorId and buttonId.
        ShowSnackWithAnchorCommand command = new ShowSnackWithAnchorCommand(anchorId, message, buttonId, anchorView, duration, gravity, isError, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showSnackBar(anchorId, message, buttonId, anchorView, duration, gravity, isError, callback);
        }

        viewCommands.afterApply(command);
    }



    /**
     * Shows a toast by resource id with an optional Integer argument, which may be null and is
     * passed through unchanged. A detached call is replayed once, like the snack.
     */
    @Override
    public void showToastMessage(int resourceId, Integer arg) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(resourceId, arg);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showToastMessage(resourceId, arg);
        }

        viewCommands.afterApply(command);
    }













    /**
     * Команда для отображения сообщения.
     */
    public class ShowSnackMessageCommand extends ViewCommand<AccountingView> {
        /**
         * Captured at call time and final, so a queued command replays exactly what the presenter
         * passed.
         */
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            // The tag string and strategy class go to ViewCommand. OneExecutionStateStrategy drops
            // the command from the queue once it has been applied.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        /**
         * Moxy calls this when it replays the queue to a newly attached view. It repeats the
         * direct call made in showSnack.
         */
        @Override
        public void apply(AccountingView view) {
            view.showSnack(message, themeMode);
        }
    }



    /**
     * Команда для отображения сообщения.
     */
    public class ShowToastMessageCommand extends ViewCommand<AccountingView> {
        public final int resourceId;
        public final Integer arg;

        public ShowToastMessageCommand(int resourceId, Integer arg) {
            // Uses the same tag string as ShowSnackMessageCommand and ShowSnackWithAnchorCommand.
            // Queue behaviour here comes from the one-shot strategy class.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resourceId = resourceId;
            this.arg = arg;
        }

        @Override
        public void apply(AccountingView view) {
            view.showToastMessage(resourceId, arg);
        }
    }

    /**
     * Команда для отображения сообщения, привязанного к представлению.
     */
    public class ShowSnackWithAnchorCommand extends ViewCommand<AccountingView> {
        public final Integer anchorId;
        public final String message;
        public final Integer buttonId;
        /**
         * A View reference kept by the queued command and passed as-is on replay, together with
         * the anchorId integer.
         */
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean isError;
        /**
         * Passed through untouched. Whether and when it runs depends on the view's showSnackBar.
         */
        public final Function0<Unit> callback;

        public ShowSnackWithAnchorCommand(Integer anchorId, String message, Integer buttonId, View anchorView, int duration,
                                          int gravity, boolean isError, Function0<Unit> callback) {
            // One-shot strategy: if no view is attached, the command waits and is applied to the
            // first view that attaches.
            super("showSnack", OneExecutionStateStrategy.class);
            this.anchorId = anchorId;
            this.message = message;
            this.buttonId = buttonId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.isError = isError;
            this.callback = callback;
        }

        @Override
        public void apply(AccountingView view) {
            view.showSnackBar(anchorId, message, buttonId, anchorView, duration, gravity, isError, callback);
        }
    }


    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showConfirmation(ConfirmationData confirmationData, String phone, String[] emails) {
        // The phone and emails values are captured together with confirmationData and forwarded
        // unchanged.
        ShowConfirmationCommand command = new ShowConfirmationCommand(confirmationData, phone, emails);
        viewCommands.beforeApply(command);

        // Returning before the loop leaves the confirmation queued, so it is shown once a view
        // attaches.
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showConfirmation(confirmationData, phone, emails);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        // The NavDirections object is stored and reused on replay. A screen requested while
        // detached opens when the next view attaches.
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType dest) {
        // Navigation requested while no view is attached is replayed once, after the view
        // attaches, in the order it was queued relative to the other commands.
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.navigateTo(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections dest) {
        // Queued and replayed like the other one-shot commands. The alert's content comes entirely
        // from the NavDirections passed in.
        ShowAlertCommand command = new ShowAlertCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showAlert(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections dest) {
        // Same one-shot sequence as showAlert, using its own command class and tag.
        ShowDialogCommand command = new ShowDialogCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showDialog(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections dest) {
        // The bottom sheet's destination is replayed once on attach if no view was present when it
        // was requested.
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showBottomSheet(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        // The three flags and the destination are stored in parameter order and replayed in the
        // same order.
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This is the only method whose command keeps its state. AddToEndSingleStrategy removes an
     * earlier queued command of the same kind in beforeApply, and its afterApply leaves the new
     * one queued. Example: calling showLoadingIndicator(true) and then showLoadingIndicator(false)
     * while detached leaves only the false command. A view attaching later therefore gets false,
     * and every later view gets it as well.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);

        // Even when a view is attached, the command stays in the queue after this method returns.
        // It is applied again to any view that attaches afterwards.
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        // Called while detached, the progress request is kept until a view attaches and is then
        // applied once.
        ShowProgressCommand command = new ShowProgressCommand(iconResId, descriptionResId, isAlpha, isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // If showProgress and then hideProgress are called while detached, both one-shot commands
        // stay queued. They are replayed in call order, so the new view shows the progress and
        // then hides it.
        HideProgress2Command command = new HideProgress2Command();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // A one-shot command separate from ShowLoadingIndicatorCommand. It does not replace the
        // loading-indicator value that stays queued.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // If no view is attached, the close request waits in the queue and runs when a view next
        // attaches.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        // All thirteen arguments are captured and forwarded in the same order. Nullable Integer
        // resource ids, strings and callbacks pass through unchanged, including null.
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);

        // A dialog requested while detached is kept, and appears once on the next attached view.
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        // The theme mode and show listener are stored with the title resource id and replayed
        // unchanged.
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        // onChanged accepts any super type of Boolean. The command stores the same function
        // object, so a replayed toggle reports changes to the same callback.
        ShowToggleCommand command = new ShowToggleCommand(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // Queued like the other one-shot commands. If it is called while detached after a dialog
        // request, both are replayed in call order.
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Nested non-static command classes, so each instance is tied to this view state.
     */
    public class ShowConfirmationCommand extends ViewCommand<AccountingView> {
        public final ConfirmationData confirmationData;
        public final String phone;
        /**
         * The array is kept by reference, not copied. Changes the caller makes to it before a
         * replay show up in the replayed call.
         */
        public final String[] emails;

        /**
         * Constructors of these command classes have no access modifier, so only code in this
         * package can build them. The earlier three command classes have public constructors.
         */
        ShowConfirmationCommand(ConfirmationData confirmationData, String phone, String[] emails) {
            super("showConfirmation", OneExecutionStateStrategy.class);
            this.confirmationData = confirmationData;
            this.phone = phone;
            this.emails = emails;
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.showConfirmation(confirmationData, phone, emails);
        }
    }

    public class ShowScreenCommand extends ViewCommand<AccountingView> {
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
        public void apply(AccountingView mvpView) {
            mvpView.showScreen(titleResId, showCross, isModal, dest);
        }
    }

    public class NavigateToCommand extends ViewCommand<AccountingView> {
        public final NavType dest;

        NavigateToCommand(NavType dest) {
            // The tag matches the method name. The one-shot strategy removes the command after it
            // is applied.
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.navigateTo(dest);
        }
    }

    public class ShowAlertCommand extends ViewCommand<AccountingView> {
        public final NavDirections dest;

        ShowAlertCommand(NavDirections dest) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.showAlert(dest);
        }
    }

    public class ShowDialogCommand extends ViewCommand<AccountingView> {
        public final NavDirections dest;

        ShowDialogCommand(NavDirections dest) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    public class ShowBottomSheetCommand extends ViewCommand<AccountingView> {
        public final NavDirections dest;

        ShowBottomSheetCommand(NavDirections dest) {
            super("showBottomSheet", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.showBottomSheet(dest);
        }
    }

    public class ShowBottomSheetWithArgsCommand extends ViewCommand<AccountingView> {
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
        public void apply(AccountingView mvpView) {
            mvpView.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
    }

    /**
     * Only this command class uses AddToEndSingleStrategy.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<AccountingView> {
        public final boolean show;

        ShowLoadingIndicatorCommand(boolean show) {
            // AddToEndSingleStrategy keeps one command of this kind in the queue after it is
            // applied, so the last visibility value is restored on every reattach.
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    public class ShowProgressCommand extends ViewCommand<AccountingView> {
        public final int iconResId;
        public final int descriptionResId;
        public final boolean isAlpha;
        public final boolean isShow;

        ShowProgressCommand(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
            // With the one-shot strategy, a progress state already applied is not restored when a
            // view reattaches.
            super("showProgress", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.descriptionResId = descriptionResId;
            this.isAlpha = isAlpha;
            this.isShow = isShow;
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
    }

    public class HideProgress2Command extends ViewCommand<AccountingView> {

        /**
         * Tagged "hideProgress" to match the interface method it replays.
         */
        HideProgress2Command() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideLoadingCommand extends ViewCommand<AccountingView> {

        HideLoadingCommand() {
            // Carries no arguments, so applying it only triggers hideLoading on the view.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class CloseScreenCommand extends ViewCommand<AccountingView> {

        CloseScreenCommand() {
            // One-shot, so a view that attaches after the close has been applied is not closed
            // again.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class ShowInfoDialogCommand extends ViewCommand<AccountingView> {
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

        /**
         * Any of the Integer or Function0 arguments may be null. The command stores them without
         * checks and leaves null handling to the view.
         */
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
        public void apply(AccountingView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    public class ShowThemedDialogCommand extends ViewCommand<AccountingView> {
        public final int titleResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> onShowListener;

        /**
         * Stores the same listener object. If the command is replayed, the listener handed to the
         * view is the one passed at call time.
         */
        ShowThemedDialogCommand(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
            super("showThemedDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.themeMode = themeMode;
            this.onShowListener = onShowListener;
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }

    public class ShowToggleCommand extends ViewCommand<AccountingView> {
        public final int titleRes;
        public final boolean initialState;
        public final Function1<? super Boolean, Unit> onChanged;

        /**
         * initialState is captured at call time. A replay sets the toggle to that value, not to
         * any state the user changed since.
         */
        ShowToggleCommand(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
            super("showToggle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.initialState = initialState;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.showToggle(titleRes, initialState, onChanged);
        }
    }

    public class DismissDialogCommand extends ViewCommand<AccountingView> {

        DismissDialogCommand() {
            // One-shot like the other dialog commands. It is applied once and then dropped from
            // the queue.
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
