/*
 * Queues and forwards every StatementCreateView call a presenter makes, so a view that is absent,
 * detached or recreated still gets the UI commands it missed. Each interface method wraps its
 * arguments in a matching nested ViewCommand and records it with viewCommands.beforeApply. If no
 * view is attached it returns at once. Otherwise it calls the same method on each attached view
 * and then calls viewCommands.afterApply. The strategy named in each command's constructor decides
 * what the queue keeps: AddToEndSingleStrategy keeps the newest command of that class for replay
 * on later attaches, and OneExecutionStateStrategy keeps a command until it has been delivered
 * once.
 */
package com.qualeto.android.presentation.view.card_account.statements.create;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class StatementCreateViewState extends MvpViewState<StatementCreateView> implements StatementCreateView {

    /**
     * Carries the create-button flag under AddToEndSingleStrategy, so the queue holds at most one
     * of these, the newest. For example, setCreateButtonEnabled(true) and then
     * setCreateButtonEnabled(false) with no view attached leave only the false command queued. A
     * view that attaches later gets a single setCreateButtonEnabled(false) call. The value is
     * passed to the view unchanged.
     */
    public class StatementInProgressCommand extends ViewCommand<StatementCreateView> {
        public final boolean inProgress;

        public StatementInProgressCommand(boolean inProgress) {
            super("onStatementInProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.setCreateButtonEnabled(inProgress);
        }
    }

    /**
     * Has no arguments and uses AddToEndSingleStrategy, so after it is delivered it stays queued.
     * A view that attaches again after showStatementCreated, for example after recreation, gets
     * showStatementCreated replayed.
     */
    public class StatementGeneratedCommand extends ViewCommand<StatementCreateView> {
        public StatementGeneratedCommand() {
            super("onStatementGenerated", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showStatementCreated();
        }
    }

    /**
     * Replays dismissDialog under OneExecutionStateStrategy. It is queued until one attached view
     * has received it, then dropped, so a dismissal requested while detached still reaches the
     * next view once.
     */
    public class FirstAttachCommand extends ViewCommand<StatementCreateView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatementCreateView view) {
            view.dismissDialog();
        }
    }

    /**
     * Replays showToggle with the back-stack id, inclusive flag and callback, under one-execution
     * semantics. The callback is held by this command until it is delivered and removed, so a
     * pending command keeps the callback's captured objects reachable.
     */
    public class PopBackStackCommand extends ViewCommand<StatementCreateView> {
        public final int backStackId;
        public final boolean inclusive;
        /**
         * May be invoked by the view with a Boolean; its result type is Unit.
         */
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showToggle(backStackId, inclusive, callback);
        }
    }

    /**
     * Replays hideProgress, not hideLoading. The two hide methods have separate command classes,
     * so queuing one does not affect a pending command of the other.
     */
    public class NavControllerUpCommand extends ViewCommand<StatementCreateView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatementCreateView view) {
            view.hideProgress();
        }
    }

    /**
     * Replays navigateTo with the stored NavType under one-execution semantics. Several navigateTo
     * calls made while detached are all queued and replayed in call order, not collapsed into the
     * last one.
     */
    public class NavTypeCommand extends ViewCommand<StatementCreateView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Holds a NavDirections that is replayed through showAlert once, after a view is available.
     */
    public class NavigateSlideCommand extends ViewCommand<StatementCreateView> {
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showAlert(destination);
        }
    }

    /**
     * Holds a NavDirections that is replayed through showBottomSheet once. It shares its tag
     * string with NavigateSlideTopWithOptionsCommand, but the two are separate classes that call
     * different view methods.
     */
    public class NavigateSlideTopCommand extends ViewCommand<StatementCreateView> {
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showBottomSheet(destination);
        }
    }

    /**
     * Holds a NavDirections that is replayed through showDialog once. Its tag string "onNavigate"
     * is also used by NavigateWithOptionsCommand.
     */
    public class NavigateCommand extends ViewCommand<StatementCreateView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showDialog(destination);
        }
    }

    /**
     * Stores the four arguments of showBottomSheetWithArgs so they can be replayed in the same
     * order. Both an int destination id and a NavDirections are kept, and the view decides how the
     * two are used.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<StatementCreateView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearTop;
        public final NavDirections destination;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean clearTop, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearTop = clearTop;
            this.destination = destination;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showBottomSheetWithArgs(destinationId, animated, clearTop, destination);
        }
    }

    /**
     * Stores the four arguments of showScreen, laid out like NavigateWithOptionsCommand, and
     * replays them through showScreen rather than showBottomSheetWithArgs.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<StatementCreateView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearTop;
        public final NavDirections destination;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearTop, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearTop = clearTop;
            this.destination = destination;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showScreen(destinationId, animated, clearTop, destination);
        }
    }

    /**
     * Stores showProgress arguments as given. Nothing here checks that progress lies between zero
     * and max. A call such as showProgress(30, 100, false, true) is replayed once with exactly 30
     * and 100.
     */
    public class ShowProgressCommand extends ViewCommand<StatementCreateView> {
        public final int progress;
        public final int max;
        public final boolean indeterminate;
        public final boolean cancelable;

        public ShowProgressCommand(int progress, int max, boolean indeterminate, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.max = max;
            this.indeterminate = indeterminate;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showProgress(progress, max, indeterminate, cancelable);
        }
    }

    /**
     * Replays hideLoading under one-execution semantics. Because it is a separate command, an
     * earlier queued ShowProgressCommand is not removed. While detached, showProgress followed by
     * hideLoading queues both, and the attaching view runs both in that order.
     */
    public class HideProgressCommand extends ViewCommand<StatementCreateView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatementCreateView view) {
            view.hideLoading();
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so only the most recent showLoadingIndicator value is kept and
     * replayed on later attaches. For example, calling it with true and then false leaves only the
     * false command.
     */
    public class UiAvailabilityCommand extends ViewCommand<StatementCreateView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showLoadingIndicator(available);
        }
    }

    /**
     * The second argument is a nullable Integer, so a missing argument id is passed to
     * showToastMessage as null and is not replaced by a default.
     */
    public class ShowSnackCommand extends ViewCommand<StatementCreateView> {
        public final int messageId;
        public final Integer argId;

        public ShowSnackCommand(int messageId, Integer argId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.argId = argId;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showToastMessage(messageId, argId);
        }
    }

    /**
     * Replays showThemedDialog with a message id, theme and no-argument callback, once. The
     * callback stays referenced by the queue until the command has been delivered.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<StatementCreateView> {
        public final int messageId;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public ShowSnackWithActionCommand(int messageId, ThemeMode themeMode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showThemedDialog(messageId, themeMode, callback);
        }
    }

    /**
     * Replays showSnack with raw text and a theme, once. The text is stored as given, including
     * null or empty values.
     */
    public class ShowSnackTextCommand extends ViewCommand<StatementCreateView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showSnack(text, themeMode);
        }
    }

    /**
     * Keeps all eight showSnackBar arguments, including a reference to the anchor View. While the
     * command is pending, that View stays reachable from the queue. The offsets and dismissible
     * flag are passed through unchanged.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<StatementCreateView> {
        public final Integer messageId;
        public final String text;
        public final Integer actionId;
        public final View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean dismissible;
        public final Function0<Unit> callback;

        public ShowSnackWithViewCommand(Integer messageId, String text, Integer actionId, View anchorView, int offsetX, int offsetY, boolean dismissible, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.text = text;
            this.actionId = actionId;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.dismissible = dismissible;
            this.callback = callback;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showSnackBar(messageId, text, actionId, anchorView, offsetX, offsetY, dismissible, callback);
        }
    }

    /**
     * Bundles the thirteen showInfoDialog arguments. Title, message, button ids and texts are
     * nullable boxed or reference types, and only iconId and cancelable are primitives. Each is
     * forwarded in the same order, so a change to the view signature must be mirrored here and in
     * showInfoDialog below.
     */
    public class ShowAlertDialogCommand extends ViewCommand<StatementCreateView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int iconId;
        public final Integer positiveId;
        public final Integer negativeId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int iconId, Integer positiveId, Integer negativeId, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveId = positiveId;
            this.negativeId = negativeId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(StatementCreateView view) {
            view.showInfoDialog(titleId, messageId, iconId, positiveId, negativeId, positiveText, negativeText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    /**
     * Replays closeScreen under one-execution semantics, so a close requested while no view is
     * attached happens once, on the next attach.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<StatementCreateView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatementCreateView view) {
            view.closeScreen();
        }
    }

    /**
     * Shows the pattern every method below follows. beforeApply records the command before the
     * view check, so it is queued even with no view. The early return skips afterApply, which
     * leaves a one-execution command queued for the next attach. When views are attached, each one
     * is called directly, and afterApply then lets the strategy drop a one-execution command.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(navControllerUpCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void showThemedDialog(int messageId, ThemeMode themeMode, Function0<Unit> callback) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(messageId, themeMode, callback);
        viewCommands.beforeApply(showSnackWithActionCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showThemedDialog(messageId, themeMode, callback);
        }
        viewCommands.afterApply(showSnackWithActionCommand);
    }

    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(backStackId, inclusive, callback);
        viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showToggle(backStackId, inclusive, callback);
        }
        viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showBottomSheet(NavDirections destination) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(destination);
        viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showBottomSheet(destination);
        }
        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showDialog(NavDirections destination) {
        NavigateCommand navigateCommand = new NavigateCommand(destination);
        viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showDialog(destination);
        }
        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showSnackBar(Integer messageId, String text, Integer actionId, View anchorView, int offsetX, int offsetY, boolean dismissible, Function0<Unit> callback) {
        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(messageId, text, actionId, anchorView, offsetX, offsetY, dismissible, callback);
        viewCommands.beforeApply(showSnackWithViewCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showSnackBar(messageId, text, actionId, anchorView, offsetX, offsetY, dismissible, callback);
        }
        viewCommands.afterApply(showSnackWithViewCommand);
    }

    @Override
    public void showProgress(int progress, int max, boolean indeterminate, boolean cancelable) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(progress, max, indeterminate, cancelable);
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showProgress(progress, max, indeterminate, cancelable);
        }
        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void showStatementCreated() {
        StatementGeneratedCommand statementGeneratedCommand = new StatementGeneratedCommand();
        viewCommands.beforeApply(statementGeneratedCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showStatementCreated();
        }
        viewCommands.afterApply(statementGeneratedCommand);
    }

    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int iconId, Integer positiveId, Integer negativeId, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleId, messageId, iconId, positiveId, negativeId, positiveText, negativeText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showInfoDialog(titleId, messageId, iconId, positiveId, negativeId, positiveText, negativeText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearTop, NavDirections destination) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(destinationId, animated, clearTop, destination);
        viewCommands.beforeApply(navigateWithOptionsCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showBottomSheetWithArgs(destinationId, animated, clearTop, destination);
        }
        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearTop, NavDirections destination) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(destinationId, animated, clearTop, destination);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showScreen(destinationId, animated, clearTop, destination);
        }
        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    @Override
    public void showAlert(NavDirections destination) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(destination);
        viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showAlert(destination);
        }
        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void setCreateButtonEnabled(boolean inProgress) {
        StatementInProgressCommand statementInProgressCommand = new StatementInProgressCommand(inProgress);
        viewCommands.beforeApply(statementInProgressCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.setCreateButtonEnabled(inProgress);
        }
        viewCommands.afterApply(statementInProgressCommand);
    }

    @Override
    public void showToastMessage(int messageId, Integer argId) {
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(messageId, argId);
        viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showToastMessage(messageId, argId);
        }
        viewCommands.afterApply(showSnackCommand);
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(uiAvailabilityCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showLoadingIndicator(available);
        }
        viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override
    public void hideLoading() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(text, themeMode);
        viewCommands.beforeApply(showSnackTextCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.showSnack(text, themeMode);
        }
        viewCommands.afterApply(showSnackTextCommand);
    }

    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);
        if (hasNotView()) return;
        for (StatementCreateView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(internetConnectionErrorCommand);
    }
}
