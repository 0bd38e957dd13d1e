/*
 * Records and replays SignInView calls for the Moxy library. Each interface method wraps its
 * arguments in a ViewCommand and passes it to the inherited viewCommands queue with beforeApply.
 * It then forwards the call to every attached view and calls afterApply. When no view is attached,
 * the method returns after beforeApply, so the command stays queued and is applied when a view
 * attaches. OneExecutionStateStrategy commands run once and are then dropped.
 * AddToEndSingleStrategy commands stay queued as screen state for later views, one entry per
 * command class. Each nested command stores its arguments in final fields, and its apply re-issues
 * the same SignInView call.
 */
package com.qualeto.android.presentation.view.profile.sign_in;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.client.ClientDetails;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies the views collection, hasNotView and the viewCommands queue that every
 * method below uses. The class adds no fields of its own.
 */
public class ProfileSignInViewState extends MvpViewState<SignInView> implements SignInView {

    /**
     * Delivered through a NavControllerUpCommand, a one-shot command whose apply calls
     * hideProgress. Every method below follows the same four steps in the same order.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply must run before the attach check so the command is recorded even while no
        // view is present. If it moved below the return, calls made while the screen is detached
        // would be lost.
        viewCommands.beforeApply(command);

        // With no attached views, nothing is forwarded and afterApply is skipped, so the command
        // stays queued and is applied to the next view that attaches.
        if (hasNotView()) return;

        // More than one SignInView can be attached, and each one receives the same call with the
        // same arguments.
        for (SignInView view : views) {
            view.hideProgress();
        }

        // afterApply lets the command's strategy finish. For a one-shot command it removes the
        // entry, so a later attach does not repeat the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        // ShowSnackWithActionCommand keeps the action lambda and hands it to the view unchanged.
        // This class never invokes it.
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(messageResId, themeMode, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SignInView signInView : this.views) {
            signInView.showThemedDialog(messageResId, themeMode, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> result) {
        // The result callback travels to the view inside a PopBackStackCommand, and nothing here
        // calls it. Because the command is one-shot, a call made while detached is delivered once
        // on the next attach.
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, result);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView signInView : views) {
            signInView.showToggle(destinationId, inclusive, result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // Wrapped in a one-shot NavigateSlideTopCommand, so the navigation reaches one attach
        // cycle and is not replayed after the view is recreated.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView signInView : views) {
            signInView.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // SetNavTypeCommand is one-shot, so a NavType requested while detached is delivered once
        // when a view attaches and not again on later attaches.
        SetNavTypeCommand command = new SetNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        // NavigateCommand carries only the NavDirections. Its tag, onNavigate, is also used by
        // NavigateWithOptionsCommand.
        NavigateCommand command = new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View anchorView, int offsetX, int offsetY, boolean dismissible, Function0<Unit> action) {
        // messageResId and actionResId are boxed Integers and may be null; they are stored and
        // forwarded as given. The command holds the anchorView reference until the queue drops it
        // after it has been applied.
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(messageResId, message, actionResId, anchorView, offsetX, offsetY, dismissible, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SignInView signInView : this.views) {
            signInView.showSnackBar(messageResId, message, actionResId, anchorView, offsetX, offsetY, dismissible, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int current, int total, boolean cancelable, boolean fullscreen) {
        // current and total are forwarded without any range check. For example, current 3 with
        // total 0 reaches the view exactly as passed.
        ShowProgressViewCommand command = new ShowProgressViewCommand(current, total, cancelable, fullscreen);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SignInView signInView : this.views) {
            signInView.showProgress(current, total, cancelable, fullscreen);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // Wrapped in a one-shot FirstAttachCommand whose apply calls dismissDialog.
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showClientDetails(ClientDetails details) {
        // ShowClientCommand uses AddToEndSingleStrategy. If it is called with details A and then
        // B, only the B entry stays queued, and a view attached later receives
        // showClientDetails(B) once.
        ShowClientCommand command = new ShowClientCommand(details);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.showClientDetails(details);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer title, Integer message, int drawableRes, Integer okTitle, Integer cancelTitle, String titleText, String messageText, Function0<Unit> onOkListener, Function0<Unit> onCancelListener, Function0<Unit> onNeutralListener, Function0<Unit> onDismissListener, Function0<Unit> onCancelDismissListener, boolean dismissOnTouchOutside) {
        // The thirteen arguments go into the command in the same positions they arrive in.
        // Changing their order here without changing apply would mix up the dialog's listeners.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, drawableRes, okTitle, cancelTitle, titleText, messageText, onOkListener, onCancelListener, onNeutralListener, onDismissListener, onCancelDismissListener, dismissOnTouchOutside);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.showInfoDialog(title, message, drawableRes, okTitle, cancelTitle, titleText, messageText, onOkListener, onCancelListener, onNeutralListener, onDismissListener, onCancelDismissListener, dismissOnTouchOutside);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearBackStack, NavDirections navDirections) {
        // NavigateWithOptionsCommand keeps destinationId, both flags and the directions, and
        // returns them to showBottomSheetWithArgs in the same order.
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(destinationId, animated, clearBackStack, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.showBottomSheetWithArgs(destinationId, animated, clearBackStack, navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearBackStack, NavDirections navDirections) {
        // The flags and the directions reach showScreen through a one-shot
        // NavigateSlideTopWithOptionsCommand.
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(destinationId, animated, clearBackStack, navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SignInView signInView : this.views) {
            signInView.showScreen(destinationId, animated, clearBackStack, navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        // NavigateSlideCommand is one-shot, so a queued call reaches exactly one attach.
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int resId, Integer length) {
        // ShowSnackResourceCommand stores the length argument in its actionResId field and passes
        // it back as the second argument of showToastMessage.
        ShowSnackResourceCommand command = new ShowSnackResourceCommand(resId, length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.showToastMessage(resId, length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLogin() {
        // SignOutCommand uses AddToEndSingleStrategy and has no arguments. Repeated calls collapse
        // into one queued entry, which is replayed to every view that attaches later.
        SignOutCommand command = new SignOutCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.showLogin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean accessible) {
        // SetUiAvailabilityCommand keeps only the latest value. For example, calls with true and
        // then false leave false as the one value replayed on attach.
        SetUiAvailabilityCommand command = new SetUiAvailabilityCommand(accessible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.showLoadingIndicator(accessible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // HideProgressViewCommand is one-shot. If showProgress and hideLoading are both called
        // while detached, both stay queued and are applied in call order on attach.
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String string, ThemeMode themeMode) {
        // ShowSnackMessageCommand shares the showSnack tag with three other snack commands.
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(string, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.showSnack(string, themeMode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Wrapped in a one-shot InternetConnectionErrorCommand whose apply calls closeScreen.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoginEnabled(boolean isBiometry) {
        // SetBiometryStateCommand keeps only the latest flag, which is replayed to any view
        // attached afterwards.
        SetBiometryStateCommand command = new SetBiometryStateCommand(isBiometry);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.setLoginEnabled(isBiometry);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean available) {
        // ChangeNumberAvailabilityCommand is retained state. After calls with false and then true,
        // a newly attached view receives setProgressVisible(true) only.
        ChangeNumberAvailabilityCommand command = new ChangeNumberAvailabilityCommand(available);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignInView view : views) {
            view.setProgressVisible(available);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The nested commands are inner classes, so each instance also keeps a reference to this view
     * state while it sits in the queue.
     */
    public class NavControllerUpCommand extends ViewCommand<SignInView> {
        public NavControllerUpCommand() {
            // The first argument is the command's tag. OneExecutionStateStrategy removes the entry
            // in afterApply once it has run.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.hideProgress();
        }
    }

    /**
     * apply passes the stored fields back to showThemedDialog in the order the method received
     * them.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<SignInView> {
        public final int messageResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showThemedDialog(this.messageResId, this.themeMode, this.action);
        }
    }

    /**
     * The fields mirror showToggle's parameters one to one, and apply passes them back in that
     * order.
     */
    public class PopBackStackCommand extends ViewCommand<SignInView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> result;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> result) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.result = result;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showToggle(this.destinationId, this.inclusive, this.result);
        }
    }

    /**
     * apply forwards the stored directions to showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SignInView> {
        public final NavDirections navDirection;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            navDirection = navDirections;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showBottomSheet(navDirection);
        }
    }

    /**
     * The fields are named differently from showInfoDialog's parameters. onOkListener is stored as
     * positiveAction, onCancelListener as negativeAction, onDismissListener as dismissAction,
     * onCancelDismissListener as cancelAction and dismissOnTouchOutside as cancelable.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SignInView> {
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public final Integer messageResId;

        public final String messageText;

        public final Function0<Unit> negativeAction;

        public final Integer negativeButtonResId;

        public final Function0<Unit> neutralAction;
        public final int drawableRes;

        public final Function0<Unit> positiveAction;

        public final Integer positiveButtonResId;

        public final Function0<Unit> dismissAction;

        public final Integer titleResId;

        public final String titleText;

        /**
         * Parameter order matches showInfoDialog: title, message, drawable, ok, cancel, title
         * text, message text, then ok, cancel, neutral, dismiss and cancel-dismiss listeners, and
         * dismissOnTouchOutside. Five parameters share type Function0<Unit> and four are Integer, so a
         * swapped pair still compiles.
         */
        public ShowAlertDialogCommand(
                Integer titleResId,
                Integer messageResId,
                int drawableRes,
                Integer positiveButtonResId,
                Integer negativeButtonResId,
                String titleText,
                String messageText,
                Function0<Unit> positiveAction,
                Function0<Unit> negativeAction,
                Function0<Unit> neutralAction,
                Function0<Unit> dismissAction,
                Function0<Unit> cancelAction,
                boolean cancelable
        ) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.drawableRes = drawableRes;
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
        public void apply(SignInView signInView) {
            // The fields are passed back in constructor order, so each listener returns to the
            // slot it came from. For example, positiveAction goes back as onOkListener.
            signInView.showInfoDialog(this.titleResId, this.messageResId, this.drawableRes, this.positiveButtonResId, this.negativeButtonResId, this.titleText, this.messageText, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }

    /**
     * The details reference stays in the queue for as long as this retained entry does, which is
     * until a newer ShowClientCommand replaces it.
     */
    public class ShowClientCommand extends ViewCommand<SignInView> {
        public final ClientDetails details;

        public ShowClientCommand(ClientDetails details) {
            super("showClient", AddToEndSingleStrategy.class);
            this.details = details;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showClientDetails(this.details);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the most recent instance of this class in the queue.
     */
    public class SetBiometryStateCommand extends ViewCommand<SignInView> {
        public final boolean isBiometry;

        public SetBiometryStateCommand(boolean isBiometry) {
            super("setBiometryState", AddToEndSingleStrategy.class);
            this.isBiometry = isBiometry;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.setLoginEnabled(this.isBiometry);
        }
    }

    /**
     * apply re-issues navigateTo with the stored NavType.
     */
    public class SetNavTypeCommand extends ViewCommand<SignInView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.navigateTo(navType);
        }
    }

    /**
     * apply calls closeScreen and carries no arguments.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SignInView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.closeScreen();
        }
    }

    /**
     * The constructor parameter isAvailable is stored in available and passed back to
     * setProgressVisible.
     */
    public class ChangeNumberAvailabilityCommand extends ViewCommand<SignInView> {
        public final boolean available;

        public ChangeNumberAvailabilityCommand(boolean isAvailable) {
            super("onChangeNumberAvailability", AddToEndSingleStrategy.class);
            this.available = isAvailable;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.setProgressVisible(this.available);
        }
    }

    /**
     * apply hands the stored directions to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<SignInView> {
        public final NavDirections navDirection;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            navDirection = navDirections;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showAlert(navDirection);
        }
    }

    /**
     * The value passed to showLoadingIndicator is stored as available. Being retained, it is
     * replayed to each view that attaches.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<SignInView> {
        public final boolean available;

        public SetUiAvailabilityCommand(boolean isAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = isAvailable;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showLoadingIndicator(this.available);
        }
    }

    /**
     * The message string and theme mode are stored exactly as passed, including null.
     */
    public class ShowSnackMessageCommand extends ViewCommand<SignInView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * apply calls dismissDialog once. The strategy then drops the entry.
     */
    public class FirstAttachCommand extends ViewCommand<SignInView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.dismissDialog();
        }
    }

    /**
     * This command shares the onNavigateSlideTop tag with NavigateSlideTopCommand and carries the
     * extra destination and flag values.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SignInView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;

        public final NavDirections navDirection;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearBackStack, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.navDirection = navDirections;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showScreen(this.destinationId, this.animated, this.clearBackStack, this.navDirection);
        }
    }

    /**
     * All eight snack arguments are stored, and apply returns them to showSnackBar in their
     * original order.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<SignInView> {
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        public final View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer messageResId, String message, Integer actionResId, View anchorView, int offsetX, int offsetY, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showSnackBar(this.messageResId, this.message, this.actionResId, this.anchorView, this.offsetX, this.offsetY, this.dismissible, this.action);
        }
    }

    /**
     * apply passes the stored directions to showDialog.
     */
    public class NavigateCommand extends ViewCommand<SignInView> {
        public final NavDirections navDirection;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            navDirection = navDirections;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showDialog(navDirection);
        }
    }

    /**
     * messageResId is a primitive int, while the second value is a boxed Integer and may be null.
     */
    public class ShowSnackResourceCommand extends ViewCommand<SignInView> {
        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackResourceCommand(int messageResId, Integer length) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            // The length argument is kept in actionResId, and apply passes it back as
            // showToastMessage's second argument.
            this.actionResId = length;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * The four values are forwarded to showProgress unchanged when the command is applied.
     */
    public class ShowProgressViewCommand extends ViewCommand<SignInView> {
        public final int current;
        public final int total;
        public final boolean cancelable;
        public final boolean fullscreen;

        public ShowProgressViewCommand(int current, int total, boolean cancelable, boolean fullscreen) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.current = current;
            this.total = total;
            this.cancelable = cancelable;
            this.fullscreen = fullscreen;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showProgress(this.current, this.total, this.cancelable, this.fullscreen);
        }
    }

    /**
     * This one-shot command calls hideLoading and carries no arguments.
     */
    public class HideProgressViewCommand extends ViewCommand<SignInView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.hideLoading();
        }
    }

    /**
     * Mirrors showBottomSheetWithArgs's parameters and returns them in the same order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<SignInView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections navDirection;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean clearBackStack, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            navDirection = navDirections;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showBottomSheetWithArgs(destinationId, animated, clearBackStack, navDirection);
        }
    }

    /**
     * Retained and argument-free, so showLogin is replayed to each newly attached view until the
     * entry leaves the queue.
     */
    public class SignOutCommand extends ViewCommand<SignInView> {
        public SignOutCommand() {
            super("onSignOut", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showLogin();
        }
    }
}
