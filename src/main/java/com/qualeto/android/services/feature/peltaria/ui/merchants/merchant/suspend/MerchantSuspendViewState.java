/*
 * Records each call made on the suspend-payments view as a Moxy ViewCommand and forwards it to the
 * attached views, so a view that attaches late or reattaches gets the calls replayed. Every
 * interface method builds one command from its arguments and passes it to
 * viewCommands.beforeApply, where the command's strategy can queue it. The method then returns
 * early if no view is attached; otherwise it calls the same method on every attached view and
 * finishes with afterApply. The inner command classes keep those arguments, and apply repeats the
 * call on a single view during replay.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MerchantSuspendViewState
extends MvpViewState<SuspendPaymentsView>
implements SuspendPaymentsView {

    /**
     * Records the call as a NavControllerUpCommand, whose apply calls hideProgress, so it is not
     * lost while no view is attached.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // beforeApply must run before the view check. With OneExecutionStateStrategy it appends
        // the command to the queue, and a later attachView replays that queue.
        this.viewCommands.beforeApply(navControllerUpCommand);
        // With no view attached, the method returns before afterApply and the command stays
        // queued. For a one-execution command, afterApply is the step that removes it again.
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the call directly, in the set's iteration order; the command's
        // apply is not used on this path.
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().hideProgress();
        }
        // Runs only after every view was called, so a one-execution command is dropped once
        // delivered and is not replayed on a later attach.
        this.viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Same record-then-forward sequence as hideProgress, using a StatusChangeUnavailableCommand
     * that takes no arguments and replays showUnavailableError.
     */
    @Override
    public void showUnavailableError() {
        StatusChangeUnavailableCommand statusChangeUnavailableCommand = new StatusChangeUnavailableCommand();
        this.viewCommands.beforeApply(statusChangeUnavailableCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showUnavailableError();
        }
        this.viewCommands.afterApply(statusChangeUnavailableCommand);
    }

    /**
     * Stores resId, mode and callback in a ShowThemedSnackCommand, so a queued call keeps the same
     * callback instance; the command's apply calls showThemedDialog.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode mode, Function0<Unit> callback) {
        ShowThemedSnackCommand showThemedSnackCommand = new ShowThemedSnackCommand(resId, mode, callback);
        this.viewCommands.beforeApply(showThemedSnackCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showThemedDialog(resId, mode, callback);
        }
        this.viewCommands.afterApply(showThemedSnackCommand);
    }

    /**
     * Captures destinationId, inclusive and onResult in a PopBackStackCommand. On replay its apply
     * calls showToggle with these same values, so onResult reaches whichever view finally receives
     * the call.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(destinationId, inclusive, onResult);
        this.viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showToggle(destinationId, inclusive, onResult);
        }
        this.viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Wraps the NavDirections in a NavigateSlideTopCommand, which replays showBottomSheet; the
     * destination is stored and forwarded as given, null included.
     */
    @Override
    public void showBottomSheet(NavDirections destination) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(destination);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showBottomSheet(destination);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * A NavTypeCommand holds navType and replays navigateTo. Being one-execution, a navigation
     * requested while detached runs exactly once when the next view attaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().navigateTo(navType);
        }
        this.viewCommands.afterApply(navTypeCommand);
    }

    /**
     * NavigateCommand carries the destination and replays showDialog. It uses the tag
     * "onNavigate", the same tag as NavigateWithOptionsCommand.
     */
    @Override
    public void showDialog(NavDirections destination) {
        NavigateCommand navigateCommand = new NavigateCommand(destination);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showDialog(destination);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * All eight snackbar arguments, including the anchorView reference and the action lambda, are
     * kept in a ShowSnackViewCommand until it is delivered. Replay passes them to showSnackBar in
     * the same order.
     */
    @Override
    public void showSnackBar(Integer titleRes, String text, Integer actionRes, View anchorView, int duration, int gravity, boolean fixed, Function0<Unit> action) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(titleRes, text, actionRes, anchorView, duration, gravity, fixed, action);
        this.viewCommands.beforeApply(showSnackViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showSnackBar(titleRes, text, actionRes, anchorView, duration, gravity, fixed, action);
        }
        this.viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * The four-argument showProgress overload maps to ShowProgressViewCommand, a one-execution
     * command. The boolean overload further down uses ProgressVisibilityCommand with a different
     * strategy instead.
     */
    @Override
    public void showProgress(int titleRes, int messageRes, boolean cancelable, boolean indeterminate) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleRes, messageRes, cancelable, indeterminate);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showProgress(titleRes, messageRes, cancelable, indeterminate);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Queues a FirstAttachCommand tagged "onFirstAttach"; its apply calls dismissDialog, and it
     * carries no state.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().dismissDialog();
        }
        this.viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Recorded as a MerchantSuspendCommand, whose apply calls navigateBack on the view.
     */
    @Override
    public void navigateBack() {
        MerchantSuspendCommand merchantSuspendCommand = new MerchantSuspendCommand();
        this.viewCommands.beforeApply(merchantSuspendCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().navigateBack();
        }
        this.viewCommands.afterApply(merchantSuspendCommand);
    }

    /**
     * ProgressVisibilityCommand uses AddToEndSingleStrategy. Its beforeApply removes any earlier
     * command of the same class before appending this one, and its afterApply leaves the command
     * in place. As a result, only the latest flag is kept, and it is replayed on every reattach.
     * Example: showProgress(true) followed by showProgress(false) leaves a single queued command
     * with visible false.
     */
    @Override
    public void showProgress(boolean visible) {
        ProgressVisibilityCommand progressVisibilityCommand = new ProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(progressVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showProgress(visible);
        }
        this.viewCommands.afterApply(progressVisibilityCommand);
    }

    /**
     * ShowAlertDialogCommand stores all thirteen arguments, and replay calls showInfoDialog with
     * them in the same order. Changing this parameter list therefore means changing the
     * constructor, the fields and apply together.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * NavigateWithOptionsCommand keeps destinationId, animated, clearBackStack and destination,
     * and replays showBottomSheetWithArgs with them.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearBackStack, NavDirections destination) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(destinationId, animated, clearBackStack, destination);
        this.viewCommands.beforeApply(navigateWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showBottomSheetWithArgs(destinationId, animated, clearBackStack, destination);
        }
        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Same argument shape as showBottomSheetWithArgs, but recorded as a
     * NavigateSlideTopWithOptionsCommand, which replays showScreen.
     */
    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearBackStack, NavDirections destination) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(destinationId, animated, clearBackStack, destination);
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showScreen(destinationId, animated, clearBackStack, destination);
        }
        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * NavigateSlideCommand holds the destination and replays showAlert.
     */
    @Override
    public void showAlert(NavDirections destination) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(destination);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showAlert(destination);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * ShowMessageCommand keeps resId and the nullable extra and replays showToastMessage. Its tag
     * "showSnack" is shared with three other commands in this class.
     */
    @Override
    public void showToastMessage(int resId, Integer extra) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(resId, extra);
        this.viewCommands.beforeApply(showMessageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showToastMessage(resId, extra);
        }
        this.viewCommands.afterApply(showMessageCommand);
    }

    /**
     * UiAvailabilityCommand also uses AddToEndSingleStrategy: only the most recent available value
     * is kept, and it is reapplied each time a view attaches.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(available);
        this.viewCommands.beforeApply(uiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showLoadingIndicator(available);
        }
        this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * HideProgressViewCommand replays hideLoading. As a one-execution command it does not remove
     * an earlier queued ShowProgressViewCommand, so both run in call order when a view attaches.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * ShowSnackTextCommand holds text and mode and replays showSnack.
     */
    @Override
    public void showSnack(String text, ThemeMode mode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(text, mode);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showSnack(text, mode);
        }
        this.viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * Recorded as an InternetConnectionErrorCommand, whose apply calls closeScreen.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SuspendPaymentsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().closeScreen();
        }
        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Replays dismissDialog. It has no fields, so queued instances differ only in identity.
     */
    public class FirstAttachCommand extends ViewCommand<SuspendPaymentsView> {
        /**
         * The one-execution strategy runs the command once and then drops it; the tag string only
         * labels the command.
         */
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.dismissDialog();
        }
    }

    /**
     * Replays navigateTo with the stored navType.
     */
    public class NavTypeCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.navigateTo(this.navType);
        }
    }

    /**
     * Replays showToastMessage with resId and extra; extra is a boxed Integer and may be null.
     */
    public class ShowMessageCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final Integer extra;
        public final int resId;

        public ShowMessageCommand(int resId, Integer extra) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.extra = extra;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showToastMessage(this.resId, this.extra);
        }
    }

    /**
     * Replays showThemedDialog; callback is only passed through, never invoked here.
     */
    public class ShowThemedSnackCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final Function0<Unit> callback;
        public final ThemeMode mode;
        public final int resId;

        public ShowThemedSnackCommand(int resId, ThemeMode mode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.mode = mode;
            this.callback = callback;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showThemedDialog(this.resId, this.mode, this.callback);
        }
    }

    /**
     * Replays showSnack with the stored text and mode.
     */
    public class ShowSnackTextCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final ThemeMode mode;
        public final String text;

        public ShowSnackTextCommand(String text, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.mode = mode;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showSnack(this.text, this.mode);
        }
    }

    /**
     * Replays showSnackBar. titleRes and actionRes are boxed so they can be null, while duration
     * and gravity are plain ints and always present.
     */
    public class ShowSnackViewCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final Integer actionRes;
        /**
         * Holds the View reference for as long as the command stays queued.
         */
        public final View anchorView;
        public final Function0<Unit> action;
        public final int duration;
        public final boolean fixed;
        public final int gravity;
        public final String text;
        public final Integer titleRes;

        public ShowSnackViewCommand(Integer titleRes, String text, Integer actionRes, View anchorView, int duration, int gravity, boolean fixed, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.text = text;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.fixed = fixed;
            this.action = action;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showSnackBar(this.titleRes, this.text, this.actionRes, this.anchorView, this.duration, this.gravity, this.fixed, this.action);
        }
    }

    /**
     * Replays the one-argument showProgress; the boolean argument selects that overload rather
     * than the four-argument one.
     */
    public class ProgressVisibilityCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            // With AddToEndSingleStrategy, each new instance replaces the previous one of this
            // class in the queue.
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showProgress(this.visible);
        }
    }

    /**
     * Replays showUnavailableError; carries no state.
     */
    public class StatusChangeUnavailableCommand extends ViewCommand<SuspendPaymentsView> {
        public StatusChangeUnavailableCommand() {
            super("onStatusChangeUnavailable", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showUnavailableError();
        }
    }

    /**
     * Replays navigateBack; carries no state.
     */
    public class MerchantSuspendCommand extends ViewCommand<SuspendPaymentsView> {
        public MerchantSuspendCommand() {
            super("onMerchantSuspend", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.navigateBack();
        }
    }

    /**
     * Replays hideProgress; carries no state.
     */
    public class NavControllerUpCommand extends ViewCommand<SuspendPaymentsView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.hideProgress();
        }
    }

    /**
     * Replays showToggle with destinationId, inclusive and the onResult callback, unchanged.
     */
    public class PopBackStackCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showToggle(this.destinationId, this.inclusive, this.onResult);
        }
    }

    /**
     * Replays showLoadingIndicator with the stored available flag.
     */
    public class UiAvailabilityCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            // Same replacement behaviour as ProgressVisibilityCommand: only the newest
            // availability flag is held.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showLoadingIndicator(this.available);
        }
    }

    /**
     * Replays closeScreen; carries no state.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SuspendPaymentsView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.closeScreen();
        }
    }

    /**
     * Replays showInfoDialog. The fields are declared in a different order from the constructor
     * parameters, so apply lists them explicitly in parameter order.
     */
    public class ShowAlertDialogCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final boolean cancelable;
        public final String message;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final int iconRes;
        public final Integer messageRes;
        public final Integer negativeRes;
        public final Integer positiveRes;
        public final String title;
        public final Integer titleRes;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showInfoDialog(this.titleRes, this.messageRes, this.iconRes, this.positiveRes, this.negativeRes, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * Replays showBottomSheetWithArgs with the four stored navigation arguments.
     */
    public class NavigateWithOptionsCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections destination;
        public final int destinationId;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean clearBackStack, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.destination = destination;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showBottomSheetWithArgs(this.destinationId, this.animated, this.clearBackStack, this.destination);
        }
    }

    /**
     * Replays showDialog with the stored destination.
     */
    public class NavigateCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showDialog(this.destination);
        }
    }

    /**
     * Replays showAlert with the stored destination.
     */
    public class NavigateSlideCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showAlert(this.destination);
        }
    }

    /**
     * Replays showBottomSheet; shares the "onNavigateSlideTop" tag with
     * NavigateSlideTopWithOptionsCommand.
     */
    public class NavigateSlideTopCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showBottomSheet(this.destination);
        }
    }

    /**
     * Replays showScreen with the four stored navigation arguments.
     */
    public class NavigateSlideTopWithOptionsCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections destination;
        public final int destinationId;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearBackStack, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.destination = destination;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showScreen(this.destinationId, this.animated, this.clearBackStack, this.destination);
        }
    }

    /**
     * Replays hideLoading; carries no state.
     */
    public class HideProgressViewCommand
    extends ViewCommand<SuspendPaymentsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.hideLoading();
        }
    }

    /**
     * Replays the four-argument showProgress. titleRes and messageRes are plain ints, so both
     * always carry a value.
     */
    public class ShowProgressViewCommand
    extends ViewCommand<SuspendPaymentsView> {
        public final boolean cancelable;
        public final boolean indeterminate;
        public final int messageRes;
        public final int titleRes;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(SuspendPaymentsView suspendPaymentsView) {
            suspendPaymentsView.showProgress(this.titleRes, this.messageRes, this.cancelable, this.indeterminate);
        }
    }
}
