/*
 * Records each call made on SuccessPromoCodeView as a Moxy command, forwards it to every attached
 * view, and keeps whatever the command's strategy says to keep, so that a view attaching later can
 * be brought up to date. Each interface method builds one command from its arguments and hands it
 * to viewCommands.beforeApply. It then returns early when no view is attached; otherwise it calls
 * the same method on each view in views and finally calls afterApply. The nested command classes
 * carry those arguments and replay them through apply. Most commands use OneExecutionStateStrategy
 * and so run once, while UiAvailabilityCommand and SetDataCommand use AddToEndSingleStrategy and
 * so keep their latest value for every re-attach.
 */
package com.qualeto.android.ui.fragment.auth.flow.promocode.success;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;

/**
 * Moxy view state that records commands for {@link SuccessPromoCodeView} and replays them to attached views.
 */
public class PromoCodeSuccessViewState extends MvpViewState<SuccessPromoCodeView> implements SuccessPromoCodeView {

    /**
     * Wraps the resource id and optional argument in a one-shot ShowSnackResIdCommand and runs the
     * before, forward, after sequence shared by every method here; both values pass through
     * unchanged, a null argument included.
     */
    @Override
    public void showToastMessage(int snackId, Integer snackArgument) {
        // The command is built before any view check so that it can be queued even when nothing is
        // attached.
        ShowSnackResIdCommand showSnackCommand = new ShowSnackResIdCommand(snackId, snackArgument);
        // Under OneExecutionStateStrategy this appends the command to the saved state; it has to
        // come first, or a call made while detached would be lost.
        viewCommands.beforeApply(showSnackCommand);

        // With no attached view the method returns before afterApply, so the command stays queued;
        // the next attach replays it once and then drops it. Example: a message requested while
        // the fragment is off screen appears after it re-attaches.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly rather than through command.apply; the arguments
        // are the same ones stored in the command, so the direct call and a later replay behave
        // alike.
        for (SuccessPromoCodeView view : views) {
            view.showToastMessage(snackId, snackArgument);
        }

        // For the one-shot strategy this removes the command again, so a view that attaches later
        // does not get a message that was already shown.
        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Stores the resource id, theme and callback in a one-shot ShowSnackWithThemeCommand; the
     * command keeps a reference to the callback until it is applied or removed.
     */
    @Override
    public void showThemedDialog(int snackId, ThemeMode theme, Function0<Unit> negativeAction) {
        ShowSnackWithThemeCommand showSnackCommand = new ShowSnackWithThemeCommand(snackId, theme, negativeAction);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.showThemedDialog(snackId, theme, negativeAction);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Uses PopBackStackCommand, whose apply calls showToggle with the same three values, so a
     * replay matches the direct call.
     */
    @Override
    public void showToggle(int destinationId, boolean animated, Function1<? super Boolean, Unit> switchChecked) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(destinationId, animated, switchChecked);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.showToggle(destinationId, animated, switchChecked);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Navigation is one-shot. A request made while detached runs on the next attach and is not
     * repeated after that.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    /**
     * The only method besides showPromoCodeDetails that uses AddToEndSingleStrategy. beforeApply
     * drops any earlier UiAvailabilityCommand and appends this one. Example: calling with true and
     * then false leaves only the false command, and that command is replayed to every view that
     * attaches later.
     */
    @Override
    public void showLoadingIndicator(boolean isLoading) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(isLoading);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.showLoadingIndicator(isLoading);
        }

        // This does nothing under this strategy, so the latest loading flag outlives the call.
        viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Goes through NavigateSlideTopCommand, a one-shot command that replays showBottomSheet with
     * the same NavDirections.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Goes through the one-shot HideProgressViewCommand. It does not remove a stored
     * UiAvailabilityCommand, because that strategy only replaces commands of its own class.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Goes through NavigateSlideCommand, which replays showAlert once with the same NavDirections.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * Stores the text and theme in a one-shot ShowSnackTextCommand; the string is passed on as
     * given, null included.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, theme);
        viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.showSnack(message, theme);
        }

        viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * Carried by the argument-free InternetConnectionErrorCommand, whose apply calls closeScreen;
     * a close requested while detached happens on the next attach.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }


    /**
     * NavigateWithFlagsCommand stores all four values, so a replay passes the same id, flags and
     * NavDirections to showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int idScreen, boolean clearLasFragment, boolean option, NavDirections fragment) {
        NavigateWithFlagsCommand navigateWithFlagsCommand = new NavigateWithFlagsCommand(idScreen, clearLasFragment, option, fragment);
        viewCommands.beforeApply(navigateWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.showBottomSheetWithArgs(idScreen, clearLasFragment, option, fragment);
        }

        viewCommands.afterApply(navigateWithFlagsCommand);
    }

    /**
     * Same shape as showBottomSheetWithArgs, but routed through NavigateSlideTopWithFlagsCommand,
     * which replays showScreen.
     */
    @Override
    public void showScreen(int idScreen, boolean clearLasFragment, boolean option, NavDirections fragment) {
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand = new NavigateSlideTopWithFlagsCommand(idScreen, clearLasFragment, option, fragment);
        viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.showScreen(idScreen, clearLasFragment, option, fragment);
        }

        viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    /**
     * Routed through NavigateCommand, which replays showDialog once with the stored NavDirections.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand navigateSlideTopCommand = new NavigateCommand(navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * One-shot, so queued calls replay in order. Example: showProgress followed by hideProgress
     * while detached queues both, and the next attach runs show and then hide, leaving the view
     * without progress.
     */
    @Override
    public void showProgress(int indeterminate, int red, boolean isCircular, boolean getDarkTheme) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(indeterminate, red, isCircular, getDarkTheme);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.showProgress(indeterminate, red, isCircular, getDarkTheme);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Carried by FirstAttachCommand, a one-shot command with no arguments whose apply calls
     * dismissDialog.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Copies all thirteen values into ShowAlertDialogCommand. The boxed ids may be null and reach
     * the view as-is, and each callback is held until the command has been applied.
     */
    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int iconId, Integer positiveBtnTextId, Integer negativeBtnTextId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleId, messageId, iconId, positiveBtnTextId, negativeBtnTextId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.showInfoDialog(titleId, messageId, iconId, positiveBtnTextId, negativeBtnTextId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Carried by NavControllerUpCommand, a one-shot command with no arguments whose apply calls
     * hideProgress.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(navControllerUpCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Uses AddToEndSingleStrategy through SetDataCommand, so only the latest pair of strings is
     * kept and it survives afterApply. Example: after a view is re-created and attaches again, it
     * receives the details without the presenter calling this method a second time.
     */
    @Override
    public void showPromoCodeDetails(String titleResId, String messageResId) {
        SetDataCommand setDataCommand = new SetDataCommand(titleResId, messageResId);
        viewCommands.beforeApply(setDataCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.showPromoCodeDetails(titleResId, messageResId);
        }

        viewCommands.afterApply(setDataCommand);
    }

    /**
     * All eight values, including the anchor View and callback, are stored in a one-shot
     * ShowSnackWithAnchorCommand and forwarded unchanged.
     */
    @Override
    public void showSnackBar(Integer titleId, String message, Integer actionResId, View anchor, int duration, int offsetY, boolean isError, Function0<Unit> action) {
        ShowSnackWithAnchorCommand showSnackWithAnchorCommand = new ShowSnackWithAnchorCommand(titleId, message, actionResId, anchor, duration, offsetY, isError, action);
        viewCommands.beforeApply(showSnackWithAnchorCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessPromoCodeView view : views) {
            view.showSnackBar(titleId, message, actionResId, anchor, duration, offsetY, isError, action);
        }

        viewCommands.afterApply(showSnackWithAnchorCommand);
    }

    /**
     * One-shot command with no arguments that replays dismissDialog; the tag passed to ViewCommand
     * is not consulted by either strategy used in this class.
     */
    public class FirstAttachCommand extends ViewCommand<SuccessPromoCodeView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.dismissDialog();
        }
    }

    /**
     * One-shot command with no arguments that replays hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<SuccessPromoCodeView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.hideProgress();
        }
    }

    /**
     * Holds the arguments of showToastMessage so the call can be replayed once to a view that
     * attaches later.
     */
    public class ShowSnackResIdCommand extends ViewCommand<SuccessPromoCodeView> {
        public final int snackId;
        /**
         * A boxed Integer, so null is a possible value; apply passes it on unchanged.
         */
        public final Integer snackArgument;

        public ShowSnackResIdCommand(int snackId, Integer snackArgument) {
            // Shares the "showSnack" tag with three other commands. OneExecutionStateStrategy
            // removes only this exact instance, so those commands do not replace one another.
            super("showSnack", OneExecutionStateStrategy.class);
            this.snackId = snackId;
            this.snackArgument = snackArgument;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.showToastMessage(snackId, snackArgument);
        }
    }

    /**
     * A snapshot of every showInfoDialog argument, callbacks included, taken at call time; apply
     * passes them back in the same order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SuccessPromoCodeView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int iconId;
        public final Integer positiveBtnTextId;
        public final Integer negativeBtnTextId;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int iconId, Integer positiveBtnTextId, Integer negativeBtnTextId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveBtnTextId = positiveBtnTextId;
            this.negativeBtnTextId = negativeBtnTextId;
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
        public void apply(SuccessPromoCodeView view) {
            view.showInfoDialog(titleId, messageId, iconId, positiveBtnTextId, negativeBtnTextId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
    }

    /**
     * One-shot command with no arguments that replays hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<SuccessPromoCodeView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds the four showProgress values; apply passes them back in the same order.
     */
    public class ShowProgressViewCommand extends ViewCommand<SuccessPromoCodeView> {
        public final int indeterminate;
        public final int red;
        public final boolean isCircular;
        public final boolean getDarkTheme;

        public ShowProgressViewCommand(int indeterminate, int red, boolean isCircular, boolean getDarkTheme) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.indeterminate = indeterminate;
            this.red = red;
            this.isCircular = isCircular;
            this.getDarkTheme = getDarkTheme;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.showProgress(indeterminate, red, isCircular, getDarkTheme);
        }
    }

    /**
     * Holds the showToggle arguments; apply calls showToggle, not any back-stack method.
     */
    public class PopBackStackCommand extends ViewCommand<SuccessPromoCodeView> {
        public final int destinationId;
        public final boolean animated;
        /**
         * The wildcard matches the interface signature, so any Function1 that accepts a Boolean
         * can be stored here.
         */
        public final Function1<? super Boolean, Unit> switchChecked;

        public PopBackStackCommand(int destinationId, boolean animated, Function1<? super Boolean, Unit> switchChecked) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.switchChecked = switchChecked;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.showToggle(destinationId, animated, switchChecked);
        }
    }

    /**
     * One-shot command holding the text and theme for showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<SuccessPromoCodeView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.showSnack(message, theme);
        }
    }

    /**
     * One-shot command holding the showThemedDialog arguments, including the callback reference.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<SuccessPromoCodeView> {
        public final int snackId;
        public final ThemeMode theme;
        public final Function0<Unit> negativeAction;

        public ShowSnackWithThemeCommand(int snackId, ThemeMode theme, Function0<Unit> negativeAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.snackId = snackId;
            this.theme = theme;
            this.negativeAction = negativeAction;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.showThemedDialog(snackId, theme, negativeAction);
        }
    }

    /**
     * One-shot command for showSnackBar; its field snackId receives the titleId argument.
     */
    public class ShowSnackWithAnchorCommand extends ViewCommand<SuccessPromoCodeView> {
        public final Integer snackId;
        public final String message;
        public final Integer actionResId;
        public final View anchorView;
        public final int duration;
        public final int offsetY;
        public final boolean isError;
        public final Function0<Unit> action;

        public ShowSnackWithAnchorCommand(Integer snackId, String message, Integer actionResId, View anchorView, int duration, int offsetY, boolean isError, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.snackId = snackId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.offsetY = offsetY;
            this.isError = isError;
            this.action = action;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.showSnackBar(snackId, message, actionResId, anchorView, duration, offsetY, isError, action);
        }
    }

    /**
     * Keeps the latest loading flag for showLoadingIndicator.
     */
    public class UiAvailabilityCommand extends ViewCommand<SuccessPromoCodeView> {
        public final boolean isLoading;

        public UiAvailabilityCommand(boolean isLoading) {
            // AddToEndSingleStrategy matches by command class, so each new instance replaces the
            // previous one whatever its flag.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.showLoadingIndicator(isLoading);
        }
    }

    /**
     * One-shot command that replays navigateTo with the stored NavType.
     */
    public class NavTypeCommand extends ViewCommand<SuccessPromoCodeView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Keeps the latest promo-code detail strings for showPromoCodeDetails.
     */
    public class SetDataCommand extends ViewCommand<SuccessPromoCodeView> {
        public final String titleResId;
        public final String messageResId;

        public SetDataCommand(String titleResId, String messageResId) {
            // With AddToEndSingleStrategy the saved state holds at most one SetDataCommand at a
            // time.
            super("setData", AddToEndSingleStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.showPromoCodeDetails(titleResId, messageResId);
        }
    }

    /**
     * One-shot command that replays showDialog with the stored NavDirections.
     */
    public class NavigateCommand extends ViewCommand<SuccessPromoCodeView> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            // NavigateWithFlagsCommand uses the same tag, but since tags play no part in the
            // one-shot strategy, both can be queued together.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.showDialog(navDirections);
        }
    }

    /**
     * One-shot command that replays showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<SuccessPromoCodeView> {
        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.showAlert(navDirections);
        }
    }

    /**
     * One-shot command that replays showBottomSheet with the stored NavDirections.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SuccessPromoCodeView> {
        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            // NavigateSlideTopWithFlagsCommand shares this tag; each is still queued and removed
            // on its own.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.showBottomSheet(navDirections);
        }
    }

    /**
     * One-shot command holding the four showBottomSheetWithArgs values, replayed in the same
     * order.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<SuccessPromoCodeView> {
        public final int idScreen;
        public final boolean clearLasFragment;
        public final boolean option;
        public final NavDirections fragment;

        public NavigateWithFlagsCommand(int idScreen, boolean clearLasFragment, boolean option, NavDirections fragment) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.idScreen = idScreen;
            this.clearLasFragment = clearLasFragment;
            this.option = option;
            this.fragment = fragment;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.showBottomSheetWithArgs(idScreen, clearLasFragment, option, fragment);
        }
    }

    /**
     * One-shot command with no arguments that replays closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SuccessPromoCodeView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.closeScreen();
        }
    }

    /**
     * One-shot command holding the four showScreen values, replayed in the same order.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<SuccessPromoCodeView> {
        public final int idScreen;
        public final boolean clearLasFragment;
        public final boolean option;
        public final NavDirections fragment;

        public NavigateSlideTopWithFlagsCommand(int idScreen, boolean clearLasFragment, boolean option, NavDirections fragment) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.idScreen = idScreen;
            this.clearLasFragment = clearLasFragment;
            this.option = option;
            this.fragment = fragment;
        }

        @Override
        public void apply(SuccessPromoCodeView view) {
            view.showScreen(idScreen, clearLasFragment, option, fragment);
        }
    }
}
