/*
 * Buffers and forwards UI calls for the open-account description screen, so a presenter can call
 * the view whether or not one is attached. Each interface method wraps its arguments in a matching
 * inner command and hands it to the inherited queue with beforeApply. It then calls the same
 * method on every attached view and finally calls afterApply. When no view is attached the method
 * returns before afterApply, so the command stays queued and Moxy replays it through the command's
 * apply once a view attaches. Every command uses OneExecutionStateStrategy except
 * UiAvailabilityCommand, which uses AddToEndSingleStrategy.
 */
package com.qualeto.android.feature.ors.fragment.open.description;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavDirections;
import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Inherits views, the attached views, and viewCommands, the queue shared by every method here.
 * Each method follows the same order: queue, check for a view, deliver, release. A new method must
 * keep that order, or calls made while detached are lost.
 */
public class DescriptionViewState extends MvpViewState<OpenAccountDescriptionView>
        implements OpenAccountDescriptionView {
    @Override
    public void hideProgress() {
        // The queued command is NavControllerUpCommand, whose apply calls hideProgress, so a
        // replay after attach repeats this same call.
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // This must run before the view check: with no view attached it is the only step that
        // runs, which leaves the command queued for the next attach.
        viewCommands.beforeApply(navControllerUpCommand);
        // hasNotView is true when no view is attached; returning here skips afterApply, so the
        // queued command is not released.
        if (hasNotView()) return;

        // Each attached view gets the call here directly; with two views attached, both see it
        // once now and not again from the queue.
        for (OpenAccountDescriptionView view : views) {
            view.hideProgress();
        }

        // Under OneExecutionStateStrategy, afterApply drops the delivered command, so a view
        // attaching later does not see it a second time.
        viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void showThemedDialog(int messageRes, ThemeMode theme, Function0<Unit> action) {
        // Wrapped as ShowSnackThemeCommand; the action lambda is held by the command, so anything
        // it captures stays reachable while the command is queued.
        ShowSnackThemeCommand showSnackCommand = new ShowSnackThemeCommand(messageRes, theme,
                action);

        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.showThemedDialog(messageRes, theme, action);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    @Override
    public void showToggle(int destinationId, boolean animated,
                           Function1<? super Boolean, Unit> callback) {
        // Wrapped as PopBackStackCommand. The callback is passed through unchanged and is only
        // ever invoked by the view, never by this class.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(destinationId, animated,
                callback);

        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.showToggle(destinationId, animated, callback);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showBottomSheet(NavDirections navArgs) {
        // Wrapped as NavigateSlideTopCommand, whose field refers to the same NavDirections object
        // that was passed in.
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navArgs);

        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.showBottomSheet(navArgs);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(NavType navType) {
        // Wrapped as NavTypeCommand; a call made while detached reaches the view exactly once, on
        // its next attach.
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);

        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showDialog(NavDirections navArgs) {
        // Wrapped as NavigateCommand. It shares the tag "onNavigate" with NavigateArgsCommand, but
        // each replays a different view method.
        NavigateCommand navigateCommand = new NavigateCommand(navArgs);

        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.showDialog(navArgs);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showSnackBar(Integer iconRes, String text, Integer actionRes, View anchorView,
                             int gravity, int duration, boolean isError, Function0<Unit> action) {
        // Wrapped as ShowSnackViewCommand. If no view is attached, the anchorView stays referenced
        // by the queued command until a view attaches and the command is delivered and dropped.
        ShowSnackViewCommand showSnackCommand = new ShowSnackViewCommand(iconRes, text, actionRes,
                anchorView, gravity, duration, isError, action);

        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.showSnackBar(iconRes, text, actionRes, anchorView, gravity, duration, isError,
                    action);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    @Override
    public void showProgress(int progressMax, int progressValue, boolean cancelable,
                             boolean indeterminate) {
        // Example: showProgress(100, 40, false, false) while detached queues one command; on
        // attach the view receives the same four values once, then the command is removed.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(progressMax,
                progressValue, cancelable, indeterminate);

        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.showProgress(progressMax, progressValue, cancelable, indeterminate);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void dismissDialog() {
        // The queued command is FirstAttachCommand, whose apply calls dismissDialog, so a replay
        // on attach dismisses rather than does anything else.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();

        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void showInfoDialog(Integer positiveRes, Integer negativeRes,
                               int iconRes, Integer neutralRes,
                               Integer titleRes, String title, String message,
                               Function0<Unit> positiveAction,
                               Function0<Unit> negativeAction, Function0<Unit> neutralAction,
                               Function0<Unit> dismissAction, Function0<Unit> cancelAction,
                               boolean cancelable) {
        // The constructor is positional with thirteen arguments, several of the same type.
        // Swapping, say, positiveRes and negativeRes, or two of the Function0 actions, still
        // compiles but changes the dialog that is replayed.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(positiveRes,
                negativeRes, iconRes, neutralRes, titleRes, title,
                message, positiveAction, negativeAction, neutralAction,
                dismissAction, cancelAction, cancelable);

        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.showInfoDialog(positiveRes, negativeRes, iconRes, neutralRes,
                    titleRes, title, message, positiveAction, negativeAction,
                    neutralAction, dismissAction, cancelAction, cancelable);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearStack,
                                        NavDirections navArgs) {
        // Wrapped as NavigateArgsCommand; destinationId, animated, clearStack and navArgs are
        // replayed in this order to showBottomSheetWithArgs.
        NavigateArgsCommand navigateArgsCommand = new NavigateArgsCommand(destinationId, animated,
                clearStack, navArgs);

        viewCommands.beforeApply(navigateArgsCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.showBottomSheetWithArgs(destinationId, animated, clearStack, navArgs);
        }

        viewCommands.afterApply(navigateArgsCommand);
    }

    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearStack,
                           NavDirections navArgs) {
        // Wrapped as NavigateSlideTopArgsCommand, which replays showScreen with the same four
        // arguments.
        NavigateSlideTopArgsCommand navigateSlideTopArgsCommand =
                new NavigateSlideTopArgsCommand(destinationId, animated, clearStack, navArgs);

        viewCommands.beforeApply(navigateSlideTopArgsCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.showScreen(destinationId, animated, clearStack, navArgs);
        }

        viewCommands.afterApply(navigateSlideTopArgsCommand);
    }

    @Override
    public void showAlert(NavDirections navArgs) {
        // Wrapped as NavigateSlideCommand, which replays showAlert with the same navigation
        // arguments.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navArgs);

        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.showAlert(navArgs);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showToastMessage(int messageRes, Integer message) {
        // Wrapped as ShowSnackIdCommand; message is a nullable Integer kept next to the int
        // resource and handed on as is.
        ShowSnackIdCommand showSnackCommand = new ShowSnackIdCommand(messageRes, message);

        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.showToastMessage(messageRes, message);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // The only command here with AddToEndSingleStrategy. Example: calling with true and then
        // false while detached leaves just the false command queued, so the view attaching next
        // receives showLoadingIndicator(false) alone.
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(available);

        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.showLoadingIndicator(available);
        }

        // Under AddToEndSingleStrategy this does not drop the command. The last value stays queued
        // and is replayed to every view that attaches later, until another call with the same tag
        // replaces it.
        viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override
    public void hideLoading() {
        // The queued command is HideProgressCommand, whose apply calls hideLoading, not
        // hideProgress.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();

        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode theme) {
        // Wrapped as ShowSnackTextCommand, carrying the plain text and theme.
        ShowSnackTextCommand showSnackCommand = new ShowSnackTextCommand(message, theme);

        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.showSnack(message, theme);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    @Override
    public void closeScreen() {
        // The queued command is ConnectionErrorCommand, whose apply calls closeScreen, so a close
        // requested while detached happens on the next attach.
        ConnectionErrorCommand connectionErrorCommand = new ConnectionErrorCommand();

        viewCommands.beforeApply(connectionErrorCommand);

        if (hasNotView()) return;

        for (OpenAccountDescriptionView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(connectionErrorCommand);
    }

    /**
     * Replays hideProgress; it has no fields because the call takes no arguments.
     */
    public class NavControllerUpCommand extends ViewCommand<OpenAccountDescriptionView> {
        public NavControllerUpCommand() {
            // The tag string names the command in the queue; the strategy class decides when the
            // command is kept or dropped.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays dismissDialog with no arguments.
     */
    public class FirstAttachCommand extends ViewCommand<OpenAccountDescriptionView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * One of four commands tagged "showSnack", alongside ShowSnackIdCommand, ShowSnackViewCommand
     * and ShowSnackThemeCommand; each still replays its own view method.
     */
    public class ShowSnackTextCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.showSnack(message, theme);
        }
    }

    /**
     * Replays closeScreen with no arguments.
     */
    public class ConnectionErrorCommand extends ViewCommand<OpenAccountDescriptionView> {
        public ConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds the navigation arguments for a later showDialog call.
     */
    public class NavigateCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final NavDirections navArgs;

        public NavigateCommand(NavDirections navArgs) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.navArgs = navArgs;
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.showDialog(navArgs);
        }
    }

    /**
     * Replays showBottomSheet; it shares the tag "onNavigateSlideTop" with
     * NavigateSlideTopArgsCommand.
     */
    public class NavigateSlideTopCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final NavDirections navArgs;

        public NavigateSlideTopCommand(NavDirections navArgs) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.navArgs = navArgs;
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.showBottomSheet(navArgs);
        }
    }

    /**
     * Holds the NavType for a later navigateTo call.
     */
    public class NavTypeCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);

            this.navType = navType;
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Replays showToastMessage with both the int resource and the nullable Integer.
     */
    public class ShowSnackIdCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final int messageRes;
        public final Integer message;

        public ShowSnackIdCommand(int messageRes, Integer message) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageRes = messageRes;
            this.message = message;
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.showToastMessage(messageRes, message);
        }
    }

    /**
     * Holds the four values showBottomSheetWithArgs needs; the fields are final, so a queued
     * command cannot be changed after creation.
     */
    public class NavigateArgsCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections navArgs;

        public NavigateArgsCommand(int destinationId, boolean animated, boolean clearStack,
                                   NavDirections navArgs) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.navArgs = navArgs;
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, animated, clearStack, navArgs);
        }
    }

    /**
     * Holds the last availability flag for showLoadingIndicator.
     */
    public class UiAvailabilityCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            // AddToEndSingleStrategy removes earlier queued commands with the tag
            // "onUiAvailability" before adding this one, so at most one of them is queued at a
            // time.
            super("onUiAvailability", AddToEndSingleStrategy.class);

            this.available = available;
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.showLoadingIndicator(available);
        }
    }

    /**
     * Holds the four arguments for a later showScreen call.
     */
    public class NavigateSlideTopArgsCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections navArgs;

        public NavigateSlideTopArgsCommand(int destinationId, boolean animated, boolean clearStack,
                                           NavDirections navArgs) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.navArgs = navArgs;
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.showScreen(destinationId, animated, clearStack, navArgs);
        }
    }

    /**
     * Holds the navigation arguments for a later showAlert call.
     */
    public class NavigateSlideCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final NavDirections navArgs;

        public NavigateSlideCommand(NavDirections navArgs) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);

            this.navArgs = navArgs;
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.showAlert(navArgs);
        }
    }

    /**
     * Holds the progress maximum, current value and two flags, replayed as given; no range check
     * is made on them.
     */
    public class ShowProgressCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final int progressMax;
        public final int progressValue;
        public final boolean cancelable;
        public final boolean indeterminate;

        public ShowProgressCommand(int progressMax, int progressValue, boolean cancelable,
                                   boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);

            this.progressMax = progressMax;
            this.progressValue = progressValue;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.showProgress(progressMax, progressValue, cancelable, indeterminate);
        }
    }

    /**
     * Replays hideLoading with no arguments.
     */
    public class HideProgressCommand extends ViewCommand<OpenAccountDescriptionView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds every argument of showInfoDialog so a dialog asked for while detached can be shown on
     * attach. The five Function0 actions stay referenced until then.
     */
    public class ShowAlertDialogCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final int iconRes;
        public final Integer neutralRes;
        public final Integer titleRes;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer positiveRes, Integer negativeRes,
                                      int iconRes, Integer neutralRes,
                                      Integer titleRes, String title, String message,
                                      Function0<Unit> positiveAction,
                                      Function0<Unit> negativeAction, Function0<Unit> neutralAction,
                                      Function0<Unit> dismissAction, Function0<Unit> cancelAction,
                                      boolean cancelable) {
            // Under OneExecutionStateStrategy the dialog is delivered once; a view that reattaches
            // after delivery does not get the dialog again from this queue.
            super("showAlertDialog", OneExecutionStateStrategy.class);

            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.iconRes = iconRes;
            this.neutralRes = neutralRes;
            this.titleRes = titleRes;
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
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.showInfoDialog(positiveRes, negativeRes, iconRes, neutralRes,
                    titleRes, title, message, positiveAction, negativeAction,
                    neutralAction, dismissAction, cancelAction, cancelable);
        }
    }

    /**
     * Holds every argument of showSnackBar, including the View used as anchor and the optional
     * action.
     */
    public class ShowSnackViewCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final Integer iconRes;
        public final String text;
        public final Integer actionRes;
        public final View anchorView;
        public final int gravity;
        public final int duration;
        public final boolean isError;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer iconRes, String text, Integer actionRes,
                                    View anchorView, int gravity, int duration, boolean isError,
                                    Function0<Unit> action) {
            // Under OneExecutionStateStrategy this snackbar reaches the view once, either at the
            // call or on the next attach.
            super("showSnack", OneExecutionStateStrategy.class);

            this.iconRes = iconRes;
            this.text = text;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.duration = duration;
            this.isError = isError;
            this.action = action;
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.showSnackBar(iconRes, text, actionRes, anchorView, gravity, duration,
                    isError, action);
        }
    }

    /**
     * Holds the destination, animation flag and callback for a later showToggle call.
     */
    public class PopBackStackCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final int destinationId;
        public final boolean animated;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean animated,
                                   Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);

            this.destinationId = destinationId;
            this.animated = animated;
            this.callback = callback;
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.showToggle(destinationId, animated, callback);
        }
    }

    /**
     * Holds the message resource, theme and action for a later showThemedDialog call.
     */
    public class ShowSnackThemeCommand extends ViewCommand<OpenAccountDescriptionView> {
        public final int messageRes;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackThemeCommand(int messageRes, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageRes = messageRes;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(OpenAccountDescriptionView mvpView) {
            mvpView.showThemedDialog(messageRes, theme, action);
        }
    }
}
