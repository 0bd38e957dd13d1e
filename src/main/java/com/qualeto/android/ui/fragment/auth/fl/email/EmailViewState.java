package com.qualeto.android.ui.fragment.auth.fl.email;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for FlEmailView built on Moxy. Each call builds a command, lets its strategy queue or
 * replace it in viewCommands, forwards the call to every attached view, then lets the strategy
 * drop it. Commands queued while no view is attached are replayed when a view attaches, so the
 * presenter may call these methods at any time.
 */
public class EmailViewState extends MvpViewState<FlEmailView>
        implements FlEmailView {

    @Override
    public void hideProgress() {
        // The command is created and handed to beforeApply before the hasNotView check. Checking
        // first would lose a call made while no view is attached instead of replaying it later.
        EmailViewState.NavControllerUpCommand navControllerUpCommand = new EmailViewState.NavControllerUpCommand();
        viewCommands.beforeApply(navControllerUpCommand);
        // Returning here skips afterApply, so a one-execution command stays queued and runs once
        // on the next attach.
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.hideProgress();
        }
        // afterApply runs only after every attached view received the call. For one-execution
        // commands it removes them, so they are not replayed on a later attach.
        viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
        EmailViewState.ShowSnackThemeCommand showSnackThemeCommand = new EmailViewState.ShowSnackThemeCommand(i, themeMode, function0);
        viewCommands.beforeApply(showSnackThemeCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showThemedDialog(i, themeMode, function0);
        }
        viewCommands.afterApply(showSnackThemeCommand);
    }

    @Override
    public void showToggle(int i, boolean b, Function1<? super Boolean, Unit> function1) {
        // Queued even with no view attached, so the toggle and its callback are delivered on the
        // next attach.
        EmailViewState.PopBackStackCommand popBackStackCommand = new EmailViewState.PopBackStackCommand(i, b, function1);
        viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showToggle(i, b, function1);
        }
        viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showBottomSheet(NavDirections navigation) {
        EmailViewState.NavigateSlideTopCommand navigateSlideTopCommand = new EmailViewState.NavigateSlideTopCommand(navigation);
        viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showBottomSheet(navigation);
        }
        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(NavType navType) {
        EmailViewState.NavTypeCommand navTypeCommand = new EmailViewState.NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void onEmailSaved() {
        // Repeated calls collapse to one queued command, so a reattached view is notified once
        // rather than per call.
        EmailViewState.SavedEmailStateCommand savedEmailStateCommand = new EmailViewState.SavedEmailStateCommand();
        viewCommands.beforeApply(savedEmailStateCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.onEmailSaved();
        }
        viewCommands.afterApply(savedEmailStateCommand);
    }

    @Override
    public void showDialog(NavDirections navigation) {
        EmailViewState.NavigateCommand navigateCommand = new EmailViewState.NavigateCommand(navigation);
        viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showDialog(navigation);
        }
        viewCommands.afterApply(navigateCommand);
    }

    /**
     * Nullable resource ids and text are forwarded unchanged. The view must handle a null
     * messageResId or messageText.
     */
    @Override
    public void showSnackBar(Integer messageResId, String messageText, Integer actionResId, View anchorView, int gravity, int duration, boolean isClosable, Function0<Unit> onDismissed) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(messageResId, messageText, actionResId, anchorView, gravity, duration, isClosable, onDismissed);
        viewCommands.beforeApply(showSnackViewCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showSnackBar(messageResId, messageText, actionResId, anchorView, gravity, duration, isClosable, onDismissed);
        }
        viewCommands.afterApply(showSnackViewCommand);
    }

    @Override
    public void showDescription(String email, String errorMsg) {
        // Null email or errorMsg are stored and replayed as given; nothing here checks them.
        SetDataCommand setDataCommand = new SetDataCommand(email, errorMsg);
        viewCommands.beforeApply(setDataCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showDescription(email, errorMsg);
        }
        viewCommands.afterApply(setDataCommand);
    }

    @Override
    public void showProgress(int messageResId, int duration, boolean isClosable, boolean onDismissed) {
        // Arguments are passed in showProgress order; see ShowProgressViewCommand for how they are
        // stored.
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(messageResId, duration, isClosable, onDismissed);
        viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showProgress(messageResId, duration, isClosable, onDismissed);
        }
        viewCommands.afterApply(showProgressViewCommand);
    }

    @Override
    public void dismissDialog() {
        EmailViewState.FirstAttachCommand firstAttachCommand = new EmailViewState.FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void setEmailFieldEnabled(boolean b) {
        EmailViewState.EnableEmailInputCommand enableEmailInputCommand = new EmailViewState.EnableEmailInputCommand(b);
        viewCommands.beforeApply(enableEmailInputCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.setEmailFieldEnabled(b);
        }
        viewCommands.afterApply(enableEmailInputCommand);
    }

    @Override
    public void setLoading2(boolean b) {
        EmailViewState.ProgressVisibilityCommand progressVisibilityCommand = new EmailViewState.ProgressVisibilityCommand(b);
        viewCommands.beforeApply(progressVisibilityCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.setLoading2(b);
        }
        viewCommands.afterApply(progressVisibilityCommand);
    }

    @Override
    public void showInfoDialog(Integer messageResId, Integer drawableRes, int themeStyle, Integer titleRes, Integer positiveButtonTextRes, String negativeButtonText, String messageText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        // The callbacks stay referenced until the dialog command is applied, then are dropped by
        // the one-execution strategy.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(messageResId, drawableRes, themeStyle, titleRes, positiveButtonTextRes, negativeButtonText, messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showInfoDialog(messageResId, drawableRes, themeStyle, titleRes, positiveButtonTextRes, negativeButtonText, messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int topId, boolean argsResId, boolean duration, NavDirections onDismissed) {
        // Queued before the view check so a detached call is not lost. It runs once.
        EmailViewState.NavigateWithOptionsCommand navigateWithOptionsCommand = new EmailViewState.NavigateWithOptionsCommand(topId, argsResId, duration, onDismissed);
        viewCommands.beforeApply(navigateWithOptionsCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showBottomSheetWithArgs(topId, argsResId, duration, onDismissed);
        }
        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    @Override
    public void showScreen(int topId, boolean argsResId, boolean duration, NavDirections onDismissed) {
        // Queued before the view check; delivered once, possibly on a later attach.
        EmailViewState.NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new EmailViewState.NavigateSlideTopWithOptionsCommand(topId, argsResId, duration, onDismissed);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showScreen(topId, argsResId, duration, onDismissed);
        }
        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    @Override
    public void showAlert(NavDirections navigation) {
        EmailViewState.NavigateSlideCommand navigateCommand = new EmailViewState.NavigateSlideCommand(navigation);
        viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showAlert(navigation);
        }
        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        // One-execution; repeated calls while detached are all delivered in order, none are
        // merged.
        EmailViewState.ShowSnackResIdCommand showSnackResIdCommand = new EmailViewState.ShowSnackResIdCommand(messageResId, actionResId);
        viewCommands.beforeApply(showSnackResIdCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showToastMessage(messageResId, actionResId);
        }
        viewCommands.afterApply(showSnackResIdCommand);
    }

    @Override
    public void showErrorDialog() {
        // Delivered once per call; not kept for replay after it runs.
        EmailViewState.ShowSnackCommand showSnackCommand = new EmailViewState.ShowSnackCommand();
        viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showErrorDialog();
        }
        viewCommands.afterApply(showSnackCommand);
    }

    @Override
    public void showLoadingIndicator(boolean messageResId) {
        EmailViewState.UiAvailabilityCommand showSnackResIdCommand = new EmailViewState.UiAvailabilityCommand(messageResId);
        viewCommands.beforeApply(showSnackResIdCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showLoadingIndicator(messageResId);
        }
        viewCommands.afterApply(showSnackResIdCommand);
    }

    @Override
    public void hideLoading() {
        EmailViewState.HideProgressViewCommand hideProgressViewCommand = new EmailViewState.HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode type) {
        // One-execution; every call is delivered once, in the order made.
        EmailViewState.ShowSnackMessageCommand showSnackResIdCommand = new EmailViewState.ShowSnackMessageCommand(message, type);
        viewCommands.beforeApply(showSnackResIdCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.showSnack(message, type);
        }
        viewCommands.afterApply(showSnackResIdCommand);
    }

    @Override
    public void closeScreen() {
        EmailViewState.InternetConnectionErrorCommand getConfigCommand = new EmailViewState.InternetConnectionErrorCommand();
        viewCommands.beforeApply(getConfigCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(getConfigCommand);
    }

    @Override
    public void setLoading(boolean enabled) {
        // Repeated calls while detached leave a single queued value. For example, true then false
        // replays just false.
        EmailViewState.ChangeEnableBtnCommand changeEnableBtnCommand = new EmailViewState.ChangeEnableBtnCommand(enabled);
        viewCommands.beforeApply(changeEnableBtnCommand);
        if (hasNotView()) return;
        for (FlEmailView view : views) {
            view.setLoading(enabled);
        }
        viewCommands.afterApply(changeEnableBtnCommand);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this type and leaves it queued after
     * it runs. A newly attached view gets the last email and error pair, not every earlier one.
     */
    public class SetDataCommand extends ViewCommand<FlEmailView> {

        public final String email;

        public final String errorMsg;

        public SetDataCommand(String email, String errorMsg) {
            super("setData", AddToEndSingleStrategy.class);
            this.email = email;
            this.errorMsg = errorMsg;
        }

        @Override
        public void apply(FlEmailView t) {
            t.showDescription(email, errorMsg);
        }
    }

    /**
     * Runs once. If no view is attached it waits in the queue and fires on the next attach, not on
     * every later one.
     */
    public class ShowSnackCommand extends ViewCommand<FlEmailView> {

        public ShowSnackCommand() {
            super("onShowSnack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FlEmailView t) {
            t.showErrorDialog();
        }
    }

    /**
     * Has no arguments and uses AddToEndSingleStrategy, so it stays queued after running. A newly
     * attached view receives onEmailSaved again.
     */
    public class SavedEmailStateCommand extends ViewCommand<FlEmailView> {

        public SavedEmailStateCommand() {
            super("onSavedEmailState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FlEmailView t) {
            t.onEmailSaved();
        }
    }

    /**
     * Only the latest visibility flag is kept and replayed to a newly attached view.
     */
    public class ProgressVisibilityCommand extends ViewCommand<FlEmailView> {

        public final boolean visibility;

        public ProgressVisibilityCommand(boolean visibility) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(FlEmailView t) {
            t.setLoading2(visibility);
        }
    }

    /**
     * Only the latest enabled flag is kept, so a newly attached view sees the current field state
     * rather than a history of toggles.
     */
    public class EnableEmailInputCommand extends ViewCommand<FlEmailView> {

        public final boolean emailInputEnabled;

        public EnableEmailInputCommand(boolean emailInputEnabled) {
            super("onEnableEmailInput", AddToEndSingleStrategy.class);
            this.emailInputEnabled = emailInputEnabled;
        }

        @Override
        public void apply(FlEmailView t) {
            t.setEmailFieldEnabled(emailInputEnabled);
        }
    }

    /**
     * This is the only command here using AddToEndSingleTagStrategy. An incoming command removes
     * queued commands with the same tag, so only the last setLoading value survives for replay.
     */
    public class ChangeEnableBtnCommand extends ViewCommand<FlEmailView> {

        public final boolean loading;

        public ChangeEnableBtnCommand(boolean loading) {
            super("changeEnableBtn", AddToEndSingleTagStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(FlEmailView t) {
            t.setLoading(loading);
        }

    }

    /**
     * One-execution: a dismissDialog issued while detached still reaches the next attached view
     * once.
     */
    public class FirstAttachCommand extends ViewCommand<FlEmailView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FlEmailView t) {
            t.dismissDialog();
        }
    }

    /**
     * The NavType is held until a view applies it. After it runs, it is removed, so reattaching
     * does not navigate again.
     */
    public class NavTypeCommand extends ViewCommand<FlEmailView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(FlEmailView t) {
            t.navigateTo(navType);
        }
    }

    /**
     * Several commands use the "showSnack" tag. With OneExecutionStateStrategy that tag never
     * collapses them, so every queued snack call is delivered once.
     */
    public class ShowSnackResIdCommand extends ViewCommand<FlEmailView> {

        public final int messageResId;

        public final Integer actionResId;

        public ShowSnackResIdCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(FlEmailView t) {
            t.showToastMessage(messageResId, actionResId);
        }
    }

    /**
     * The callback is held in the command until it runs. If no view is attached, it can run after
     * showThemedDialog has returned, once a view attaches.
     */
    public class ShowSnackThemeCommand extends ViewCommand<FlEmailView> {

        public final int messageResId;

        public final Function0<Unit> action;

        public final ThemeMode themeMode;

        public ShowSnackThemeCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(FlEmailView t) {
            t.showThemedDialog(messageResId, themeMode, action);
        }
    }

    public class ShowSnackMessageCommand extends ViewCommand<FlEmailView> {

        public final String message;

        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(FlEmailView t) {
            t.showSnack(message, themeMode);
        }
    }

    /**
     * Holds anchorView and onDismissed until the command runs. If no view was attached, they reach
     * whichever view attaches next.
     */
    public class ShowSnackViewCommand extends ViewCommand<FlEmailView> {

        public final Integer resId;

        public final String text;

        public final Integer iconResId;

        public final View anchorView;

        public final int gravity;

        public final int duration;

        public final boolean isClosable;

        public final Function0<Unit> onDismissed;

        public ShowSnackViewCommand(Integer resId, String text, Integer iconResId, View anchorView, int gravity, int duration, boolean isClosable, Function0<Unit> onDismissed) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.text = text;
            this.iconResId = iconResId;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.duration = duration;
            this.isClosable = isClosable;
            this.onDismissed = onDismissed;
        }

        @Override
        public void apply(FlEmailView t) {
            t.showSnackBar(resId, text, iconResId, anchorView, gravity, duration, isClosable, onDismissed);
        }
    }

    /**
     * Only the latest available flag is kept and replayed on attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<FlEmailView> {

        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(FlEmailView t) {
            t.showLoadingIndicator(available);
        }
    }

    /**
     * The field names differ from the showProgress parameters, but values are taken and returned
     * by position. messageResId goes into width, duration into height, isClosable into
     * indeterminate and onDismissed into cancelable. Reordering the constructor or apply changes
     * which argument the view receives.
     */
    public class ShowProgressViewCommand extends ViewCommand<FlEmailView> {

        public final int width;

        public final int height;

        public final boolean indeterminate;

        public final boolean cancelable;

        public ShowProgressViewCommand(int width, int height, boolean indeterminate, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.width = width;
            this.height = height;
            this.indeterminate = indeterminate;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(FlEmailView t) {
            t.showProgress(width, height, indeterminate, cancelable);
        }
    }

    /**
     * One-execution: a hideLoading while detached still reaches the next attached view.
     */
    public class HideProgressViewCommand extends ViewCommand<FlEmailView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FlEmailView t) {
            t.hideLoading();
        }
    }

    /**
     * Thirteen arguments are stored and passed back in the same order as showInfoDialog takes
     * them. Nullable resource ids and callbacks are not checked here.
     */
    public class ShowAlertDialogCommand extends ViewCommand<FlEmailView> {

        public final Integer messageResId;

        public final Integer drawableRes;

        public final int themeStyle;

        public final Integer titleRes;

        public final Integer positiveButtonTextRes;

        public final String negativeButtonText;

        public final String messageText;

        public final Function0<Unit> onPositive;

        public final Function0<Unit> onNegative;

        public final Function0<Unit> onNeutral;

        public final Function0<Unit> onDismiss;

        public final Function0<Unit> onCancel;

        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer messageResId, Integer drawableRes, int themeStyle, Integer titleRes, Integer positiveButtonTextRes, String negativeButtonText, String messageText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.drawableRes = drawableRes;
            this.themeStyle = themeStyle;
            this.titleRes = titleRes;
            this.positiveButtonTextRes = positiveButtonTextRes;
            this.negativeButtonText = negativeButtonText;
            this.messageText = messageText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(FlEmailView t) {
            t.showInfoDialog(messageResId, drawableRes, themeStyle, titleRes, positiveButtonTextRes, negativeButtonText, messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    /**
     * One-execution: hideProgress is delivered once, on the next attach if no view is present now.
     */
    public class NavControllerUpCommand extends ViewCommand<FlEmailView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FlEmailView t) {
            t.hideProgress();
        }
    }

    /**
     * One-execution: the callback receives its Boolean only when a view runs the command, possibly
     * after a later attach.
     */
    public class PopBackStackCommand extends ViewCommand<FlEmailView> {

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
        public void apply(FlEmailView t) {
            t.showToggle(backStackId, inclusive, callback);
        }
    }

    /**
     * One-execution: closeScreen issued while detached is delivered once when a view attaches.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<FlEmailView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FlEmailView t) {
            t.closeScreen();
        }
    }

    /**
     * Shares the "onNavigate" tag with NavigateWithOptionsCommand. Under OneExecutionStateStrategy
     * the tag does not make one replace the other, so both run, each once, in queue order.
     */
    public class NavigateCommand extends ViewCommand<FlEmailView> {

        public final NavDirections navigation;

        public NavigateCommand(NavDirections navigation) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(FlEmailView t) {
            t.showDialog(navigation);
        }
    }

    /**
     * Same tag as NavigateCommand. Like that command, it runs once and is not merged with it.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<FlEmailView> {

        public final int destinationId;

        public final boolean argsResId;

        public final boolean duration;

        public final NavDirections onDismissed;

        public NavigateWithOptionsCommand(int destinationId, boolean argsResId, boolean duration, NavDirections onDismissed) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.argsResId = argsResId;
            this.duration = duration;
            this.onDismissed = onDismissed;
        }

        @Override
        public void apply(FlEmailView t) {
            t.showBottomSheetWithArgs(destinationId, argsResId, duration, onDismissed);
        }

    }

    /**
     * One-execution; the navigation argument is held until a view applies it.
     */
    public class NavigateSlideCommand extends ViewCommand<FlEmailView> {

        public final NavDirections navigation;

        public NavigateSlideCommand(NavDirections navigation) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(FlEmailView t) {
            t.showAlert(navigation);
        }

    }

    /**
     * One-execution; it is not merged with NavigateSlideTopWithOptionsCommand despite the shared
     * tag.
     */
    public class NavigateSlideTopCommand extends ViewCommand<FlEmailView> {

        public final NavDirections navigation;

        public NavigateSlideTopCommand(NavDirections navigation) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(FlEmailView t) {
            t.showBottomSheet(navigation);
        }

    }

    /**
     * Shares "onNavigateSlideTop" with NavigateSlideTopCommand. Both are one-execution, so neither
     * removes the other.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<FlEmailView> {

        public final int destinationId;

        public final boolean argsResId;

        public final boolean duration;

        public final NavDirections onDismissed;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean argsResId, boolean duration, NavDirections onDismissed) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.argsResId = argsResId;
            this.duration = duration;
            this.onDismissed = onDismissed;
        }

        @Override
        public void apply(FlEmailView t) {
            t.showScreen(destinationId, argsResId, duration, onDismissed);
        }
    }

}
