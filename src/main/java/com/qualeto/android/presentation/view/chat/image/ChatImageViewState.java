/*
 * Records each call the presenter makes on the chat image screen as a command object, delivers it
 * to the attached views, and keeps it in a queue so that a view attaching later still receives it.
 * Each interface method builds its command and passes it to the queue through beforeApply. If no
 * view is attached it stops there; otherwise it forwards the same arguments to every attached view
 * and then calls afterApply. Each command's apply method does the same forwarding for one view
 * during replay. Every command uses OneExecutionStateStrategy except the loading-indicator
 * command, which uses AddToEndSingleStrategy and so stays in the queue after delivery.
 */
package com.qualeto.android.presentation.view.chat.image;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter calls this proxy instead of the view. The views collection and the viewCommands
 * queue come from MvpViewState, and the strategy class passed to each command constructor decides
 * how long that command stays queued.
 */
public class ChatImageViewState extends MvpViewState<ChatImageView> implements ChatImageView {

    /**
     * Replays showImagePreview with the stored file. Under OneExecutionStateStrategy it is
     * delivered once: if no view is attached when it is issued, it waits in the queue and is
     * dropped after the first view receives it.
     */
    public class ShareCommand extends ViewCommand<ChatImageView> {
        public final File file;

        public ShareCommand(File file) {
            super("onShare", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showImagePreview(file);
        }
    }

    /**
     * Carries no arguments, so replay simply calls dismissDialog. The tag "onFirstAttach" only
     * labels the command, because the one-execution strategy keeps or removes this exact command
     * object rather than matching by tag.
     */
    public class FirstAttachCommand extends ViewCommand<ChatImageView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Replays navigateTo with the stored NavType. Nothing here checks the value, so a null type is
     * stored and passed on as it is.
     */
    public class NavTypeCommand extends ViewCommand<ChatImageView> {
        public final NavType type;

        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.navigateTo(type);
        }
    }

    /**
     * Holds a primitive code and a boxed messageCode, so only messageCode can be null when
     * replayed to showToastMessage. It shares the "showSnack" tag with three other commands, and
     * under one-execution delivery they do not replace one another.
     */
    public class ShowSnackCodeCommand extends ViewCommand<ChatImageView> {
        public final int code;
        public final Integer messageCode;

        public ShowSnackCodeCommand(int code, Integer messageCode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.messageCode = messageCode;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showToastMessage(code, messageCode);
        }
    }

    /**
     * Replays showThemedDialog with the code, theme and callback captured at call time. The
     * callback object is held until the command is applied, which keeps whatever it references
     * reachable while it is queued.
     */
    public class ShowSnackActionCommand extends ViewCommand<ChatImageView> {
        public final ThemeMode themeMode;
        public final int code;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int code, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showThemedDialog(code, themeMode, action);
        }
    }

    /**
     * Stores the text and theme as given and forwards both to showSnack on replay.
     */
    public class ShowSnackTextCommand extends ViewCommand<ChatImageView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showSnack(text, themeMode);
        }
    }

    /**
     * Stores all eight showSnackBar arguments, including a View used as the anchor. The three
     * boxed fields may be null, while gravity, margin and floating are primitives and always carry
     * a value. A queued command replays the View object captured at call time; it does not look
     * one up again.
     */
    public class ShowSnackViewCommand extends ViewCommand<ChatImageView> {
        public final Integer primaryCode;
        public final String message;
        public final Integer secondaryCode;
        public final View anchorView;
        public final int gravity;
        public final int margin;
        public final boolean floating;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer primaryCode, String message, Integer secondaryCode, View anchorView,
                             int gravity, int margin, boolean floating, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.primaryCode = primaryCode;
            this.message = message;
            this.secondaryCode = secondaryCode;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.margin = margin;
            this.floating = floating;
            this.action = action;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showSnackBar(primaryCode, message, secondaryCode, anchorView, gravity, margin, floating, action);
        }
    }

    /**
     * The only command on AddToEndSingleStrategy. It is not removed after delivery, and a newer
     * loading command replaces the older one in the queue, so a reattaching view gets only the
     * latest flag. Example: showLoadingIndicator(true) followed by showLoadingIndicator(false)
     * leaves just the false command queued, and a reattach replays only false.
     */
    public class UiAvailabilityCommand extends ViewCommand<ChatImageView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showLoadingIndicator(available);
        }
    }

    /**
     * Carries two ints and two flags straight to showProgress in the same order. With
     * one-execution delivery, a view that reattaches after the command has run does not receive
     * these values again.
     */
    public class ShowProgressViewCommand extends ViewCommand<ChatImageView> {
        public final int firstValue;
        public final int secondValue;
        public final boolean flagOne;
        public final boolean flagTwo;

        public ShowProgressViewCommand(int firstValue, int secondValue, boolean flagOne, boolean flagTwo) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.firstValue = firstValue;
            this.secondValue = secondValue;
            this.flagOne = flagOne;
            this.flagTwo = flagTwo;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showProgress(firstValue, secondValue, flagOne, flagTwo);
        }
    }

    /**
     * Argument-free command replayed as hideLoading. It has no effect on the queue beyond itself,
     * so any stored UiAvailabilityCommand stays in place after it runs.
     */
    public class HideProgressViewCommand extends ViewCommand<ChatImageView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Stores the thirteen showInfoDialog arguments. The resource ids other than iconRes are boxed
     * and may be null; iconRes is a primitive and always has a value. The five callbacks are kept
     * until the dialog command is delivered.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ChatImageView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes,
                               Integer negativeRes, String title, String message, Function0<Unit> positiveAction,
                               Function0<Unit> negativeAction, Function0<Unit> neutralAction,
                               Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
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

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message,
                    positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
    }

    /**
     * Tagged "onNavControllerUp" but replays hideProgress. Only apply decides which view method
     * runs, and the tag does not affect delivery under this strategy.
     */
    public class NavControllerUpCommand extends ViewCommand<ChatImageView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays showToggle with the id, the inclusive flag and a callback that takes a Boolean. The
     * callback is handed to the view unchanged and is never invoked here.
     */
    public class PopBackStackCommand extends ViewCommand<ChatImageView> {
        public final int backStackId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showToggle(backStackId, inclusive, callback);
        }
    }

    /**
     * Replays closeScreen with no arguments. It is delivered once, so a view that reattaches after
     * it ran is not closed again.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ChatImageView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Replays showDialog with the stored NavDirections. It shares the tag "onNavigate" with
     * NavigateWithOptionsCommand, but both remain separate queue entries until each is applied.
     */
    public class NavigateCommand extends ViewCommand<ChatImageView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showDialog(directions);
        }
    }

    /**
     * Adds a destination id and two flags to the directions, and replays showBottomSheetWithArgs
     * with the arguments in the same order the constructor takes them.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<ChatImageView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean popUpToInclusive;
        public final NavDirections directions;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean popUpToInclusive,
                                   NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.popUpToInclusive = popUpToInclusive;
            this.directions = directions;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, animated, popUpToInclusive, directions);
        }
    }

    /**
     * Replays showAlert with the stored directions under its own tag.
     */
    public class NavigateSlideCommand extends ViewCommand<ChatImageView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showAlert(directions);
        }
    }

    /**
     * Replays showBottomSheet with the stored directions; its tag is shared with
     * NavigateSlideTopWithOptionsCommand.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ChatImageView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showBottomSheet(directions);
        }
    }

    /**
     * Has the same four fields as NavigateWithOptionsCommand but replays showScreen. The interface
     * method a caller picks, not the shape of the fields, decides which view call is reached.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<ChatImageView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean popUpToInclusive;
        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean popUpToInclusive,
                                           NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.popUpToInclusive = popUpToInclusive;
            this.directions = directions;
        }

        @Override
        public void apply(ChatImageView mvpView) {
            mvpView.showScreen(destinationId, animated, popUpToInclusive, directions);
        }
    }

    /**
     * Every method below follows the same order. beforeApply runs before the view check, so a call
     * made while no view is attached is still queued. afterApply runs only after delivery, so a
     * one-execution command skipped by the early return stays queued until a view attaches.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand cmd = new NavControllerUpCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * The themed-dialog command is queued first, so if no view is attached the dialog is shown on
     * the next attach instead of being lost.
     */
    @Override
    public void showThemedDialog(final int code, final ThemeMode themeMode, final Function0<Unit> action) {
        ShowSnackActionCommand cmd = new ShowSnackActionCommand(code, themeMode, action);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showThemedDialog(code, themeMode, action);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * Loops over every attached view, so with two views attached showToggle runs twice and the
     * same callback is handed to both.
     */
    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand cmd = new PopBackStackCommand(backStackId, inclusive, callback);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showToggle(backStackId, inclusive, callback);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * Forwards the directions to each view. The early return leaves the command queued without
     * calling afterApply.
     */
    @Override
    public void showBottomSheet(final NavDirections directions) {
        NavigateSlideTopCommand cmd = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showBottomSheet(directions);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * Queued under the one-execution strategy, so each call navigates once: on the current views
     * now, or on the first view that attaches later.
     */
    @Override
    public void navigateTo(NavType type) {
        NavTypeCommand cmd = new NavTypeCommand(type);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.navigateTo(type);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * The same directions object is held by the queued command and passed in the live call.
     */
    @Override
    public void showDialog(final NavDirections directions) {
        NavigateCommand cmd = new NavigateCommand(directions);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showDialog(directions);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * Passes the eight arguments in the same order to the command and to each view. Changing this
     * signature means changing both calls and ShowSnackViewCommand.apply.
     */
    @Override
    public void showSnackBar(Integer primaryCode, String message, Integer secondaryCode, View anchorView, int gravity,
                             int margin, boolean floating, Function0<Unit> action) {
        ShowSnackViewCommand cmd = new ShowSnackViewCommand(primaryCode, message, secondaryCode, anchorView, gravity,
                margin, floating, action);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showSnackBar(primaryCode, message, secondaryCode, anchorView, gravity, margin, floating, action);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * Forwards the two values and two flags unchanged to each attached view after queuing them.
     */
    @Override
    public void showProgress(int firstValue, int secondValue, boolean flagOne, boolean flagTwo) {
        ShowProgressViewCommand cmd = new ShowProgressViewCommand(firstValue, secondValue, flagOne, flagTwo);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showProgress(firstValue, secondValue, flagOne, flagTwo);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * A new command object is built on every call. Two calls in a row while no view is attached
     * queue two entries, and both are replayed on attach.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand cmd = new FirstAttachCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * The command is built with all thirteen arguments before any view sees them, so a dialog
     * requested while detached is replayed with the same values.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes,
                               Integer negativeRes, String title, String message, Function0<Unit> positiveAction,
                               Function0<Unit> negativeAction, Function0<Unit> neutralAction,
                               Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand cmd = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes,
                title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message,
                    positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * After the loop, afterApply lets the one-execution strategy drop the command from the queue.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean popUpToInclusive,
                                        NavDirections directions) {
        NavigateWithOptionsCommand cmd = new NavigateWithOptionsCommand(destinationId, animated, popUpToInclusive,
                directions);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showBottomSheetWithArgs(destinationId, animated, popUpToInclusive, directions);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * Same flow as showBottomSheetWithArgs, but the command replays showScreen.
     */
    @Override
    public void showScreen(int destinationId, boolean animated, boolean popUpToInclusive,
                           NavDirections directions) {
        NavigateSlideTopWithOptionsCommand cmd = new NavigateSlideTopWithOptionsCommand(destinationId, animated,
                popUpToInclusive, directions);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showScreen(destinationId, animated, popUpToInclusive, directions);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * Queues the command under "onNavigateSlide" and then forwards the directions to showAlert on
     * each view.
     */
    @Override
    public void showAlert(final NavDirections directions) {
        NavigateSlideCommand cmd = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showAlert(directions);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * messageCode is passed through boxed, so a null value reaches both the command and the views.
     */
    @Override
    public void showToastMessage(final int code, final Integer messageCode) {
        ShowSnackCodeCommand cmd = new ShowSnackCodeCommand(code, messageCode);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showToastMessage(code, messageCode);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * afterApply keeps this command, because AddToEndSingleStrategy does not remove it after
     * delivery. It is replaced only by the next showLoadingIndicator call.
     */
    @Override
    public void showLoadingIndicator(final boolean available) {
        UiAvailabilityCommand cmd = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showLoadingIndicator(available);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * Delivers hideLoading once; the stored loading-indicator command stays queued.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand cmd = new HideProgressViewCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * Queues the text and theme and shows the snack on each attached view.
     */
    @Override
    public void showSnack(final String text, final ThemeMode themeMode) {
        ShowSnackTextCommand cmd = new ShowSnackTextCommand(text, themeMode);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showSnack(text, themeMode);
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * Queued once and removed after delivery, so an attach that comes after closeScreen has run
     * does not replay it.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand cmd = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(cmd);
    }

    /**
     * The file reference is shared by the queued command and the live call, so a view attaching
     * later receives the same File object.
     */
    @Override
    public void showImagePreview(File file) {
        ShareCommand cmd = new ShareCommand(file);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) { return; }
        for (ChatImageView view : views) {
            view.showImagePreview(file);
        }
        viewCommands.afterApply(cmd);
    }
}
