/*
 * Records every call made on OperationView as a Moxy view command and forwards it to the attached
 * views. Each interface method wraps its arguments in a matching nested ViewCommand and passes it
 * to viewCommands.beforeApply, where the command's strategy decides whether it is queued. If no
 * view is attached, the method returns at that point. Otherwise it calls the same method on each
 * view in views and then calls afterApply. Each command's apply replays the stored arguments on
 * one view, so a view that attaches later can be brought up to date. Four commands use
 * AddToEndSingleStrategy, which keeps only the newest of their type; the rest run once per call.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.crypto.CryptoOperation;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import app.label.OperationLabel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Is the OperationView a presenter talks to. The inherited viewCommands queue and views set are
 * shared by every method below, so calls made while no view is attached are not lost.
 */
public class DocumentController extends MvpViewState<OperationView> implements OperationView {

    /////////////////// nav

    public class NavControllerUpCommand extends ViewCommand<OperationView> {
        /**
         * OneExecutionStateStrategy appends the command in beforeApply and removes that same
         * instance in afterApply, so each queued call reaches a view at most once.
         */
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        /**
         * Replays hideProgress on a view; hideProgress below is the only method that builds this
         * command.
         */
        @Override public void apply(OperationView view) {
            view.hideProgress();
        }
    }

    public class NavigateCommand extends ViewCommand<OperationView> {
        /**
         * Stored as received and handed to the view unchanged when the command is applied.
         */
        public final NavDirections navigation;

        public NavigateCommand(NavDirections navigation) {
            // Shares the tag onNavigate with NavigateWithFlagsCommand; under the one-shot strategy
            // each instance is added and removed on its own, so one never displaces the other.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override public void apply(OperationView view) {
            // Routes to showDialog, mirroring the controller's showDialog, which creates this
            // command.
            view.showDialog(navigation);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<OperationView> {
        public final NavDirections navigation;

        public NavigateSlideCommand(NavDirections navigation) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override public void apply(OperationView view) {
            // Replays showAlert; created only by showAlert(NavDirections) below.
            view.showAlert(navigation);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<OperationView> {
        public final NavDirections navigation;

        public NavigateSlideTopCommand(NavDirections navigation) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override public void apply(OperationView view) {
            // Replays showBottomSheet with the stored directions; created only by showBottomSheet
            // below.
            view.showBottomSheet(navigation);
        }
    }

    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<OperationView> {
        /**
         * The three flags and the directions are kept exactly as passed and are returned to
         * showScreen in the same order.
         */
        public final int destinationId;
        public final boolean popInclusive;
        public final boolean singleTop;
        public final NavDirections navigation;

        public NavigateSlideTopWithFlagsCommand(int destinationId, boolean popInclusive, boolean singleTop, NavDirections navigation) {
            // Uses the same tag as NavigateSlideTopCommand; because both are one-shot, queued
            // instances of either type remain separate entries.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.popInclusive = popInclusive;
            this.singleTop = singleTop;
            this.navigation = navigation;
        }

        @Override public void apply(OperationView view) {
            view.showScreen(destinationId, popInclusive, singleTop, navigation);
        }
    }

    public class NavigateWithFlagsCommand extends ViewCommand<OperationView> {
        public final int destinationId;
        public final boolean popInclusive;
        public final boolean singleTop;
        public final NavDirections navigation;

        public NavigateWithFlagsCommand(int destinationId, boolean popInclusive, boolean singleTop, NavDirections navigation) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.popInclusive = popInclusive;
            this.singleTop = singleTop;
            this.navigation = navigation;
        }

        @Override public void apply(OperationView view) {
            // Replays showBottomSheetWithArgs with the four arguments in the order the constructor
            // received them.
            view.showBottomSheetWithArgs(destinationId, popInclusive, singleTop, navigation);
        }
    }

    public class NavTypeCommand extends ViewCommand<OperationView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override public void apply(OperationView view) {
            // Replays navigateTo with the stored NavType; no argument is checked here, so a null
            // passes straight through.
            view.navigateTo(navType);
        }
    }

    public class InternetConnectionErrorCommand extends ViewCommand<OperationView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override public void apply(OperationView view) {
            // Replays closeScreen and carries no data, so every queued instance produces one
            // closeScreen call.
            view.closeScreen();
        }
    }

    public class PopBackStackCommand extends ViewCommand<OperationView> {
        public final int backStackId;
        public final boolean inclusive;
        /**
         * The callback is only held here and never invoked. While the command sits in the queue,
         * the callback stays referenced until a view applies it.
         */
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override public void apply(OperationView view) {
            view.showToggle(backStackId, inclusive, callback);
        }
    }

    /////////////////// snack

    public class ShowSnackViewCommand extends ViewCommand<OperationView> {
        /**
         * messageId and duration are boxed and accept null; gravity and offset are primitive ints
         * and always carry a value.
         */
        public final Integer messageId;
        public final String text;
        public final Integer duration;
        /**
         * Holds a View reference for as long as the command remains queued.
         */
        public final View view;
        public final int gravity;
        public final int offset;
        public final boolean indefinite;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer messageId, String text, Integer duration, View view, int gravity, int offset, boolean indefinite,
                             Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.text = text;
            this.duration = duration;
            this.view = view;
            this.gravity = gravity;
            this.offset = offset;
            this.indefinite = indefinite;
            this.action = action;
        }

        @Override public void apply(OperationView view) {
            // this.view is required because the apply parameter is also named view. Without the
            // qualifier, the name would refer to the OperationView parameter instead of the stored
            // View.
            view.showSnackBar(messageId, text, duration, this.view, gravity, offset, indefinite, action);
        }
    }

    public class ShowSnackMessageIdCommand extends ViewCommand<OperationView> {
        /**
         * A primitive int, unlike the boxed messageId in ShowSnackViewCommand, so a resource id is
         * always present while duration may still be null.
         */
        public final int messageId;
        public final Integer duration;

        public ShowSnackMessageIdCommand(int messageId, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.duration = duration;
        }

        @Override public void apply(OperationView view) {
            // Replays showToastMessage. All four snack commands share the tag showSnack, and with
            // the one-shot strategy each call is still delivered separately.
            view.showToastMessage(messageId, duration);
        }
    }

    public class ShowSnackWithActionCommand extends ViewCommand<OperationView> {
        public final int messageId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.theme = theme;
            // Held until apply and passed to showThemedDialog; nothing in this class invokes it.
            this.action = action;
        }

        @Override public void apply(OperationView view) {
            view.showThemedDialog(messageId, theme, action);
        }
    }

    public class ShowSnackTextCommand extends ViewCommand<OperationView> {
        public final String text;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String text, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.theme = theme;
        }

        @Override public void apply(OperationView view) {
            // Replays showSnack with the stored text and theme; a null text is not rejected here.
            view.showSnack(text, theme);
        }
    }

    /////////////////// info dialog

    public class ShowAlertDialogCommand extends ViewCommand<OperationView> {
        /**
         * The resource ids are boxed and accept null, while iconRes is a primitive int. The String
         * title and message travel alongside them, and the view receives both forms.
         */
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        /**
         * Five callbacks are stored and passed on; none is called by the command itself.
         */
        public final Function0<Unit> positiveAction, negativeAction, neutralAction;
        public final Function0<Unit> dismissAction, cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes,
                               String title, String message,

                               Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction,
                               Function0<Unit> dismissAction, Function0<Unit> cancelAction,
                               boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override public void apply(OperationView view) {
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes,
                    title, message, positiveAction, negativeAction, neutralAction,
                    dismissAction, cancelAction, cancelable);
        }
    }

    public class ShowProgressViewCommand extends ViewCommand<OperationView> {
        /**
         * No range check is made: progress 3 with maxProgress 10 reaches the view as 3 and 10, and
         * any out-of-range pair passes through unchanged.
         */
        public final int progress;
        public final int maxProgress;
        public final boolean animated;
        public final boolean indeterminate;

        public ShowProgressViewCommand(int progress, int maxProgress, boolean animated, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.maxProgress = maxProgress;
            this.animated = animated;
            this.indeterminate = indeterminate;
        }

        @Override public void apply(OperationView view) {
            view.showProgress(progress, maxProgress, animated, indeterminate);
        }
    }

    public class UiAvailabilityCommand extends ViewCommand<OperationView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            // AddToEndSingleStrategy drops any queued command of this type before adding the new
            // one. For example, showLoadingIndicator(true) then showLoadingIndicator(false) with
            // no view attached leaves only false to replay.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override public void apply(OperationView view) {
            // Replays showLoadingIndicator with the stored flag; the command stays queued after
            // delivery, so every later attach receives the latest flag.
            view.showLoadingIndicator(available);
        }
    }

    public class HideProgressViewCommand extends ViewCommand<OperationView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override public void apply(OperationView view) {
            // Replays hideLoading; as a one-shot command it does not persist after a view has run
            // it.
            view.hideLoading();
        }
    }

    public class FirstAttachCommand extends ViewCommand<OperationView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override public void apply(OperationView view) {
            // Replays dismissDialog; created only by dismissDialog below.
            view.dismissDialog();
        }
    }

    public class ShowDataCommand extends ViewCommand<OperationView> {
        public final CryptoOperation.Operation operation;
        /**
         * The list reference is stored without copying, so changes the caller makes to it
         * afterwards are visible when the command is replayed.
         */
        public final List<OperationLabel> items;

        public ShowDataCommand(CryptoOperation.Operation operation, List<OperationLabel> items) {
            // Only the newest ShowDataCommand is kept. A view attaching after several
            // showOperation calls receives just the last operation and list.
            super("showData", AddToEndSingleStrategy.class);
            this.operation = operation;
            this.items = items;
        }

        @Override public void apply(OperationView view) {
            view.showOperation(operation, items);
        }
    }

    public class FailedToLoadVisibilityCommand extends ViewCommand<OperationView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            // AddToEndSingleStrategy keeps one entry of this type, so the last visibility value is
            // what a newly attached view receives.
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override public void apply(OperationView view) {
            // Calls the one-argument showProgress overload, distinct from the four-argument one
            // replayed by ShowProgressViewCommand.
            view.showProgress(visible);
        }
    }

    public class ProgressVisibilityCommand extends ViewCommand<OperationView> {
        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            // Kept as the single latest entry of its type, so reattaching views get the most
            // recent setEmptyState value.
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override public void apply(OperationView view) {
            view.setEmptyState(visible);
        }
    }

    /////////////////// override methods

    @Override public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes,
                                         String title, String message,
                                         Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction,
                                         Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        // The command is built before the view check, so the dialog request is queued even when no
        // view is attached.
        final var command = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes,
                title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the one-shot command stays queued and is applied
        // once when a view attaches.
        if (hasNotView()) { return; }
        // Calls each view directly with the original arguments rather than through command.apply;
        // both paths deliver the same values.
        for (final OperationView view : views) {
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes,
                    title, message, positiveAction, negativeAction, neutralAction,
                    dismissAction, cancelAction, cancelable);
        }
        // afterApply lets the one-shot strategy remove the delivered command, so views attaching
        // later do not reopen the dialog.
        viewCommands.afterApply(command);
    }

    /**
     * Follows the same queue, check, forward and afterApply sequence; the one-shot strategy means
     * a later view does not see this progress update.
     */
    @Override public void showProgress(int progress, int maxProgress, boolean animated, boolean indeterminate) {
        final var command = new ShowProgressViewCommand(progress, maxProgress, animated, indeterminate);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.showProgress(progress, maxProgress, animated, indeterminate);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Because AddToEndSingleStrategy does nothing in afterApply, the command stays queued after
     * delivery, and a view attaching later still gets the latest availability.
     */
    @Override public void showLoadingIndicator(boolean available) {
        final var command = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.showLoadingIndicator(available);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot, like showInfoDialog; a call made while detached is replayed once on the next
     * attach and then removed.
     */
    @Override public void hideLoading() {
        final var command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Builds FirstAttachCommand, whose apply calls dismissDialog, so a queued call replays as
     * dismissDialog.
     */
    @Override public void dismissDialog() {
        final var command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Attached views receive every call directly, but the queue keeps only the newest. After two
     * calls, a view attaching afterwards gets the second operation alone.
     */
    @Override public void showOperation(CryptoOperation.Operation operation, List<OperationLabel> items) {
        final var command = new ShowDataCommand(operation, items);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.showOperation(operation, items);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Overload resolution sends a single boolean here and the four-int form to the method above;
     * each uses its own command type and strategy.
     */
    @Override public void showProgress(boolean visible) {
        final var command = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.showProgress(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The latest value stays queued after delivery, so reattached views are restored to the last
     * empty-state flag.
     */
    @Override public void setEmptyState(boolean visible) {
        final var command = new ProgressVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.setEmptyState(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues NavControllerUpCommand, whose apply replays hideProgress on each later view.
     */
    @Override public void hideProgress() {
        final var command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues NavigateCommand under the one-shot strategy, so a navigation requested while detached
     * runs once on attach.
     */
    @Override public void showDialog(NavDirections navigation) {
        final var command = new NavigateCommand(navigation);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.showDialog(navigation);
        }
        viewCommands.afterApply(command);
    }

    @Override public void showAlert(NavDirections directions) {
        final var command = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.showAlert(directions);
        }
        viewCommands.afterApply(command);
    }

    @Override public void showBottomSheet(NavDirections navigation) {
        final var command = new NavigateSlideTopCommand(navigation);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.showBottomSheet(navigation);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Arguments are forwarded in the same order the command stores them, keeping live calls and
     * replays identical.
     */
    @Override public void showScreen(int destinationId, boolean popInclusive, boolean singleTop, NavDirections navigation) {
        final var command = new NavigateSlideTopWithFlagsCommand(destinationId, popInclusive, singleTop, navigation);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.showScreen(destinationId, popInclusive, singleTop, navigation);
        }
        viewCommands.afterApply(command);
    }

    @Override public void showBottomSheetWithArgs(int destinationId, boolean popInclusive, boolean singleTop, NavDirections navigation) {
        final var command = new NavigateWithFlagsCommand(destinationId, popInclusive, singleTop, navigation);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.showBottomSheetWithArgs(destinationId, popInclusive, singleTop, navigation);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A navigateTo issued while no view is attached waits in the queue and is applied once on the
     * next attach.
     */
    @Override public void navigateTo(NavType navType) {
        final var command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    @Override public void closeScreen() {
        final var command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The callback is forwarded to every attached view, so with two views attached it is handed
     * over twice.
     */
    @Override public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        final var command = new PopBackStackCommand(backStackId, inclusive, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.showToggle(backStackId, inclusive, callback);
        }
        viewCommands.afterApply(command);
    }

    @Override public void showSnackBar(Integer textId, String text, Integer duration, View view, int backgroundColor, int textColor, boolean needSwipe, Function0<Unit> swipeAction) {
        final var command = new ShowSnackViewCommand(textId, text, duration, view, backgroundColor, textColor, needSwipe, swipeAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        // The loop variable is named fragmentView because the parameter view is already in scope;
        // the View parameter is passed to each attached view unchanged.
        for (final OperationView fragmentView : views) {
            fragmentView.showSnackBar(textId, text, duration, view, backgroundColor, textColor, needSwipe, swipeAction);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The int resource id is autoboxed nowhere; only duration may be null on its way to the view.
     */
    @Override public void showToastMessage(int resId, Integer duration) {
        final var command = new ShowSnackMessageIdCommand(resId, duration);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.showToastMessage(resId, duration);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The action is forwarded, not called; each attached view receives the same Function0
     * instance.
     */
    @Override public void showThemedDialog(int resId, ThemeMode theme, Function0<Unit> swipeAction) {
        final var command = new ShowSnackWithActionCommand(resId, theme, swipeAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.showThemedDialog(resId, theme, swipeAction);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Two calls with no view attached queue two commands. On attach, both are applied in order and
     * then removed, so each text is shown once.
     */
    @Override public void showSnack(String text, ThemeMode theme) {
        final var command = new ShowSnackTextCommand(text, theme);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (final OperationView view : views) {
            view.showSnack(text, theme);
        }
        viewCommands.afterApply(command);
    }
}
