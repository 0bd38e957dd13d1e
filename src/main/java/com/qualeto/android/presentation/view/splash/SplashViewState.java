/*
 * Records and forwards every SplashView call a presenter makes. Each interface method wraps its
 * arguments in a matching ViewCommand and hands it to the inherited viewCommands queue through
 * beforeApply. If any view is attached, it then calls the same method on every view in the
 * inherited views collection and finishes with afterApply. The strategy class given to each
 * command's constructor decides what the queue keeps: OneExecutionStateStrategy commands reach a
 * view once, either now or when the next view attaches, while the single AddToEndSingleStrategy
 * command keeps only its newest value and is replayed on attach. With no view attached a method
 * returns right after beforeApply, leaving the command queued.
 */
package com.qualeto.android.presentation.view.splash;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.client.ClientDetails;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Stands in for the view on the presenter's side by implementing SplashView, and shares the views
 * collection and viewCommands queue with MvpViewState. When a view attaches, Moxy replays the
 * queued commands through each command's apply method, so every apply must call the same view
 * method with the same arguments as the direct call below it.
 */
public class SplashViewState extends MvpViewState<SplashView> implements SplashView {

    /**
     * Queued form of showStartError with no arguments, stored under the tag onStartAnimation;
     * apply reissues showStartError on the one view being restored.
     */
    public class StartAnimationCommand extends ViewCommand<SplashView> {
        public StartAnimationCommand() {
            super("onStartAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showStartError();
        }
    }

    @Override
    public void showStartError() {
        // A fresh command is built on every call, so two calls while detached queue two separate
        // instances and both are delivered later.
        StartAnimationCommand command = new StartAnimationCommand();
        // beforeApply has to run before the hasNotView check so the call is recorded even when no
        // view exists yet; a one-execution command added here waits in the queue until a view
        // attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the command is not removed and is delivered to the
        // next view that attaches instead of being lost.
        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showStartError();
        }

        // afterApply lets the one-execution strategy remove the command now that every attached
        // view has handled it; without this, a view that reattaches later would run showStartError
        // a second time.
        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showUpdate, stored under the tag onPauseAnimation; it carries no data and
     * follows the same once-only delivery as the command above.
     */
    public class PauseAnimationCommand extends ViewCommand<SplashView> {
        public PauseAnimationCommand() {
            super("onPauseAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showUpdate();
        }
    }

    @Override
    public void showUpdate() {
        // Same record, check and forward sequence as showStartError, with showUpdate as the call
        // passed to each view.
        PauseAnimationCommand command = new PauseAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showUpdate();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showRetry under the tag onResumeAnimation; apply passes no arguments.
     */
    public class ResumeAnimationCommand extends ViewCommand<SplashView> {
        public ResumeAnimationCommand() {
            super("onResumeAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showRetry();
        }
    }

    @Override
    public void showRetry() {
        // If showRetry is called twice while detached, two commands are queued and the attaching
        // view receives showRetry twice, in call order.
        ResumeAnimationCommand command = new ResumeAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of openNext under the tag onAuth; with the one-execution strategy the call
     * reaches a view once and is not repeated when that view is recreated.
     */
    public class AuthCommand extends ViewCommand<SplashView> {
        public AuthCommand() {
            super("onAuth", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.openNext();
        }
    }

    @Override
    public void openNext() {
        // A call made before any view attaches is held and delivered on attach, so openNext may
        // run later than the presenter issued it.
        AuthCommand command = new AuthCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.openNext();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The only command here that uses AddToEndSingleStrategy. A new instance replaces any earlier
     * one with the tag onUiAvailability and stays in the queue after delivery. For example,
     * calling showLoadingIndicator(true) and then showLoadingIndicator(false) while detached
     * leaves only false queued, and a view created later is also given false.
     */
    public class UiAvailabilityCommand extends ViewCommand<SplashView> {
        /**
         * The flag captured at call time; apply forwards exactly this value, so the replay matches
         * the latest call.
         */
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showLoadingIndicator(available);
        }
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);
        // beforeApply removes the older onUiAvailability command before adding this one, which
        // keeps at most one loading-indicator state in the queue.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showLoadingIndicator(available);
        }

        // For this strategy afterApply leaves the command in place, which is why the indicator
        // state is restored whenever a view attaches again.
        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showProgress. It stores the four values exactly as passed, and no check of
     * progress against max or of the flags happens in this class.
     */
    public class ShowProgressViewCommand extends ViewCommand<SplashView> {
        public final int progress;
        public final int max;
        public final boolean indeterminate;
        public final boolean cancelable;

        public ShowProgressViewCommand(int progress, int max, boolean indeterminate, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.max = max;
            this.indeterminate = indeterminate;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showProgress(progress, max, indeterminate, cancelable);
        }
    }

    @Override
    public void showProgress(int progress, int max, boolean indeterminate, boolean cancelable) {
        // Arguments are copied into the command before forwarding, so a view that attaches later
        // receives the same numbers, for example progress 3 of max 10, that the presenter sent.
        ShowProgressViewCommand command = new ShowProgressViewCommand(progress, max, indeterminate, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showProgress(progress, max, indeterminate, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of hideLoading under the tag hideProgressView; it is separate from the
     * loading-indicator command, so delivering it does not replace the stored onUiAvailability
     * state.
     */
    public class HideProgressViewCommand extends ViewCommand<SplashView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showStatus that holds the ClientDetails.Status value passed in and forwards
     * it unchanged, including null if the caller passes null.
     */
    public class LockScreenCommand extends ViewCommand<SplashView> {
        public final ClientDetails.Status status;

        public LockScreenCommand(ClientDetails.Status status) {
            super("onLockScreen", OneExecutionStateStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showStatus(status);
        }
    }

    @Override
    public void showStatus(ClientDetails.Status status) {
        // The status travels only inside the command, so a view attaching after the call still
        // receives the status that was current at call time.
        LockScreenCommand command = new LockScreenCommand(status);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showStatus(status);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showSnack with a text message and ThemeMode. Its tag showSnack is shared with
     * three other commands in this class, and because the one-execution strategy removes commands
     * per instance, each queued snack is still delivered on its own.
     */
    public class ShowSnackMessageCommand extends ViewCommand<SplashView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showSnack(message, themeMode);
        }
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // Message and theme are captured together, so a replayed snack keeps the theme chosen when
        // the presenter called it.
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showToastMessage. It keeps the resource id as an int and the argument as a
     * boxed Integer, which may be null and is passed through to the view as it is.
     */
    public class ShowSnackResIdCommand extends ViewCommand<SplashView> {
        public final int resId;
        public final Integer argument;

        public ShowSnackResIdCommand(int resId, Integer argument) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.argument = argument;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showToastMessage(resId, argument);
        }
    }

    @Override
    public void showToastMessage(int resId, Integer argument) {
        // Shares the showSnack tag with the text-message command, but a toast requested here is
        // still forwarded through showToastMessage, not showSnack.
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(resId, argument);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showToastMessage(resId, argument);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showInfoDialog holding all thirteen dialog values. Only iconResId and
     * cancelable are primitives; the other ids and texts may be null, and the five Function0
     * callbacks are kept by reference until a view receives the command.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SplashView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String titleText;
        public final String messageText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        /**
         * Fields are assigned in the same order as the parameters, and apply passes them back in
         * that order, so changing the view method's signature means changing the constructor, the
         * fields and apply together.
         */
        public ShowAlertDialogCommand(Integer titleResId,
                               Integer messageResId,
                               int iconResId,
                               Integer positiveButtonResId,
                               Integer negativeButtonResId,
                               String titleText,
                               String messageText,
                               Function0<Unit> positiveAction,
                               Function0<Unit> negativeAction,
                               Function0<Unit> neutralAction,
                               Function0<Unit> dismissAction,
                               Function0<Unit> cancelAction,
                               boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.titleText = titleText;
            this.messageText = messageText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, titleText, messageText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
    }

    @Override
    public void showInfoDialog(Integer titleResId,
                               Integer messageResId,
                               int iconResId,
                               Integer positiveButtonResId,
                               Integer negativeButtonResId,
                               String titleText,
                               String messageText,
                               Function0<Unit> positiveAction,
                               Function0<Unit> negativeAction,
                               Function0<Unit> neutralAction,
                               Function0<Unit> dismissAction,
                               Function0<Unit> cancelAction,
                               boolean cancelable) {
        // While no view is attached, the queued command keeps the five callbacks alive, and any
        // state those lambdas capture stays in memory until a view attaches.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, titleText, messageText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, titleText, messageText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showSnackBar. It stores an android.view.View anchor together with gravity,
     * duration, cancelable and a Function0 action, and forwards them unchanged.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<SplashView> {
        public final Integer titleResId;
        public final String message;
        public final Integer iconResId;
        /**
         * The anchor is held by reference, so a command delivered after attach passes the same
         * View object that existed at call time.
         */
        public final android.view.View anchorView;
        public final int gravity;
        public final int duration;
        public final boolean cancelable;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer titleResId,
                                 String message,
                                 Integer iconResId,
                                 android.view.View anchorView,
                                 int gravity,
                                 int duration,
                                 boolean cancelable,
                                 Function0<Unit> action) {

            super("showSnack", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.message = message;
            this.iconResId = iconResId;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.duration = duration;
            this.cancelable = cancelable;
            this.action = action;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showSnackBar(titleResId, message, iconResId, anchorView, gravity, duration, cancelable, action);
        }
    }

    @Override
    public void showSnackBar(Integer titleResId,
                             String message,
                             Integer iconResId,
                             android.view.View anchorView,
                             int gravity,
                             int duration,
                             boolean cancelable,
                             Function0<Unit> action) {
        // Uses the shared showSnack tag like the other snack commands; the eight values reach
        // showSnackBar in the same order they arrived.
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(titleResId, message, iconResId, anchorView, gravity, duration, cancelable, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showSnackBar(titleResId, message, iconResId, anchorView, gravity, duration, cancelable, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of closeScreen under the tag onInternetConnectionError; it carries no data.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SplashView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        // Queued if no view is attached, so a closeScreen issued while the screen is detached
        // still runs once the next view attaches.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of dismissDialog under the tag onFirstAttach; delivery happens once, either now
     * or on the next attach.
     */
    public class FirstAttachCommand extends ViewCommand<SplashView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.dismissDialog();
        }
    }

    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded form of showDialog, carrying a NavDirections value that is forwarded unchanged.
     */
    public class NavigateCommand extends ViewCommand<SplashView> {
        public final NavDirections direction;

        public NavigateCommand(NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showDialog(direction);
        }
    }

    @Override
    public void showDialog(NavDirections direction) {
        // The direction instance is stored in the command, and the same instance is forwarded to
        // every attached view.
        NavigateCommand command = new NavigateCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showDialog(direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded form of showAlert, carrying a NavDirections value that is forwarded unchanged.
     */
    public class NavigateSlideCommand extends ViewCommand<SplashView> {
        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections direction) {
            // Tag onNavigateSlide is used only by this command in this class.
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showAlert(direction);
        }
    }

    @Override
    public void showAlert(NavDirections direction) {
        NavigateSlideCommand command = new NavigateSlideCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showAlert(direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded form of showBottomSheet, carrying a NavDirections value that is forwarded unchanged.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SplashView> {
        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections direction) {
            // Tag onNavigateSlideTop is also used by the command that carries a target fragment id
            // and flags; the one-execution strategy still handles each instance separately.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showBottomSheet(direction);
        }
    }

    @Override
    public void showBottomSheet(NavDirections direction) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showBottomSheet(direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showBottomSheetWithArgs. The constructor maps targetFragmentId to
     * destinationId, animate to animated and popCurrentFragment to clearBackStack, and apply
     * passes them in the same position order as the original call.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<SplashView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections direction;

        public NavigateWithOptionsCommand(int targetFragmentId, boolean animate, boolean popCurrentFragment, NavDirections direction) {
            // Shares the tag onNavigate with the showDialog command.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = targetFragmentId;
            this.animated = animate;
            this.clearBackStack = popCurrentFragment;
            this.direction = direction;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showBottomSheetWithArgs(destinationId, animated, clearBackStack, direction);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int targetFragmentId, boolean animate, boolean popCurrentFragment, NavDirections direction) {
        // Arguments go to each view in the order id, animate flag, pop flag, direction, matching
        // what apply replays.
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(targetFragmentId, animate, popCurrentFragment, direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showBottomSheetWithArgs(targetFragmentId, animate, popCurrentFragment, direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showScreen. It takes the same four arguments as the command above, keeps
     * their parameter names as field names, and forwards them positionally.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SplashView> {
        public final int targetFragmentId;
        public final boolean animate;
        public final boolean popCurrentFragment;
        public final NavDirections direction;

        public NavigateSlideTopWithOptionsCommand(int targetFragmentId, boolean animate, boolean popCurrentFragment, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.targetFragmentId = targetFragmentId;
            this.animate = animate;
            this.popCurrentFragment = popCurrentFragment;
            this.direction = direction;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showScreen(targetFragmentId, animate, popCurrentFragment, direction);
        }
    }

    @Override
    public void showScreen(int targetFragmentId, boolean animate, boolean popCurrentFragment, NavDirections direction) {
        // Calls made before any view exists are delivered once on attach, in the order they were
        // issued relative to other queued one-execution commands.
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(targetFragmentId, animate, popCurrentFragment, direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showScreen(targetFragmentId, animate, popCurrentFragment, direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of hideProgress under the tag onNavControllerUp; it carries no data.
     */
    public class NavigateUpCommand extends ViewCommand<SplashView> {
        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        NavigateUpCommand command = new NavigateUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showToggle. It holds an int id, an inclusive flag and a Function1 callback
     * that accepts a Boolean; whether and when that callback runs depends on the view's
     * showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<SplashView> {
        public final int backStackId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showToggle(backStackId, inclusive, onResult);
        }
    }

    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        // The onResult callback is captured here, so a view that receives the command after
        // attaching gets the same callback instance the presenter supplied.
        PopBackStackCommand command = new PopBackStackCommand(backStackId, inclusive, onResult);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showToggle(backStackId, inclusive, onResult);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of navigateTo that carries a NavType value forwarded unchanged to each view.
     */
    public class NavTypeCommand extends ViewCommand<SplashView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.navigateTo(navType);
        }
    }

    @Override
    public void navigateTo(NavType navType) {
        // If no view is attached, the NavType value waits in the queue and navigateTo runs once on
        // the next attach.
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showThemedDialog with a resource id, ThemeMode and Function0 action. It is
     * the fourth command using the showSnack tag, and its action is held by reference until a view
     * receives it.
     */
    public class ShowSnackThemeCommand extends ViewCommand<SplashView> {
        public final int resId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackThemeCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(SplashView viewObject) {
            viewObject.showThemedDialog(resId, themeMode, action);
        }
    }

    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> action) {
        // Delivered through showThemedDialog, not showSnack, even though it shares that tag; the
        // id, theme and action reach the view in the order they were passed.
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(resId, themeMode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SplashView view : views) {
            view.showThemedDialog(resId, themeMode, action);
        }

        viewCommands.afterApply(command);
    }
}
