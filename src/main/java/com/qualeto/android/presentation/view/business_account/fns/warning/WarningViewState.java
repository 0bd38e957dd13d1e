/*
 * Buffers calls made on FnsWarningView so that views attaching later still receive them, using
 * Moxy's view-state pattern. Each interface method wraps its arguments in an inner command object
 * and passes it to viewCommands.beforeApply, where the command's strategy places it in the queue.
 * The method then forwards the call to every attached view and finally calls afterApply. When no
 * view is attached, the method returns right after beforeApply, so the command stays queued and is
 * replayed through its apply method once a view attaches. AddToEndSingleStrategy commands remain
 * as lasting state, while OneExecutionStateStrategy commands leave the queue after they are
 * delivered.
 */
package com.qualeto.android.presentation.view.business_account.fns.warning;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.payment.common.RepeatOperation;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import androidx.navigation.NavDirections;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies the views set and the viewCommands queue. Implementing FnsWarningView lets
 * a presenter call this object exactly as if it were the view.
 */
public class WarningViewState extends MvpViewState<FnsWarningView> implements FnsWarningView {
    /**
     * Records a NavControllerUpCommand, whose apply calls hideProgress, so a replay lands on the
     * same view method that a direct call would reach.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand onNavControllerUp = new NavControllerUpCommand();
        // beforeApply has to run before the view check so the command is queued even with no view
        // attached; without it, a call made while detached would simply be lost.
        viewCommands.beforeApply(onNavControllerUp);

        // With no view attached, afterApply is skipped, so a one-shot command is not removed and
        // is delivered when the next view attaches.
        if (hasNotView()) return;

        // Each attached view gets the call directly; the queued copy exists only for views that
        // attach later.
        for (FnsWarningView view : this.views) {
            view.hideProgress();
        }

        // Under OneExecutionStateStrategy this removes the just-delivered command, so a view that
        // detaches and reattaches does not see it a second time.
        viewCommands.afterApply(onNavControllerUp);
    }

    /**
     * Wrapped in a ShowThemedSnackCommand, which keeps the onDismiss callback until the call
     * reaches a view. It is one-shot, so it is not replayed after delivery.
     */
    @Override
    public void showThemedDialog(int message, ThemeMode mode, Function0<Unit> onDismiss) {
        ShowThemedSnackCommand showThemedDialog = new ShowThemedSnackCommand(message, mode, onDismiss);
        viewCommands.beforeApply(showThemedDialog);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showThemedDialog(message, mode, onDismiss);
        }

        viewCommands.afterApply(showThemedDialog);
    }

    /**
     * Queued as a PopBackStackCommand that carries the onResult callback. If no view is attached,
     * the callback is not invoked by this class until a view attaches and the command is applied.
     */
    @Override
    public void showToggle(int requestKey, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        PopBackStackCommand showToggle = new PopBackStackCommand(requestKey, inclusive, onResult);
        viewCommands.beforeApply(showToggle);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showToggle(requestKey, inclusive, onResult);
        }

        viewCommands.afterApply(showToggle);
    }

    /**
     * Queued as a NavigateSlideTopCommand, a one-shot command holding the NavDirections until a
     * view consumes it.
     */
    @Override
    public void showBottomSheet(NavDirections args) {
        NavigateSlideTopCommand showBottomSheet = new NavigateSlideTopCommand(args);
        viewCommands.beforeApply(showBottomSheet);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showBottomSheet(args);
        }

        viewCommands.afterApply(showBottomSheet);
    }

    /**
     * Queued as a one-shot NavTypeCommand. A navigation requested while detached therefore fires
     * once on the next attach and is not repeated on later reattaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navigateTo = new NavTypeCommand(navType);
        viewCommands.beforeApply(navigateTo);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(navigateTo);
    }

    /**
     * Queued as a one-shot NavigateCommand whose apply calls showDialog with the stored
     * NavDirections.
     */
    @Override
    public void showDialog(NavDirections args) {
        NavigateCommand showDialog = new NavigateCommand(args);
        viewCommands.beforeApply(showDialog);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showDialog(args);
        }

        viewCommands.afterApply(showDialog);
    }

    /**
     * Queued as a FirstAttachCommand, which has no payload and calls dismissDialog when applied.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand dismissDialog = new FirstAttachCommand();
        viewCommands.beforeApply(dismissDialog);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(dismissDialog);
    }

    /**
     * The values id, b and b1 are stored positionally as destId, animated and popUp, and apply
     * passes them back in the same order, so the view receives the original arguments unchanged.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean b, boolean b1, NavDirections args) {
        NavigateWithOptionsCommand showBottomSheetWithArgs = new NavigateWithOptionsCommand(id, b, b1, args);
        viewCommands.beforeApply(showBottomSheetWithArgs);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showBottomSheetWithArgs(id, b, b1, args);
        }

        viewCommands.afterApply(showBottomSheetWithArgs);
    }

    /**
     * Same positional storage as showBottomSheetWithArgs, but it goes through a
     * NavigateSlideTopWithOptionsCommand whose apply calls showScreen.
     */
    @Override
    public void showScreen(int id, boolean b, boolean b1, NavDirections args) {
        NavigateSlideTopWithOptionsCommand showScreen = new NavigateSlideTopWithOptionsCommand(id, b, b1, args);
        viewCommands.beforeApply(showScreen);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showScreen(id, b, b1, args);
        }

        viewCommands.afterApply(showScreen);
    }

    /**
     * Queued as a one-shot NavigateSlideCommand whose apply calls showAlert with the stored
     * NavDirections.
     */
    @Override
    public void showAlert(NavDirections args) {
        NavigateSlideCommand showAlert = new NavigateSlideCommand(args);
        viewCommands.beforeApply(showAlert);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showAlert(args);
        }

        viewCommands.afterApply(showAlert);
    }

    /**
     * All thirteen arguments are captured in a ShowAlertDialogCommand. The boxed Integer ids may
     * be null and are handed on as they are, while iconId is a primitive int and cannot be null.
     */
    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int iconId, Integer positiveId, Integer negativeId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand showInfoDialog = new ShowAlertDialogCommand(titleId, messageId, iconId, positiveId, negativeId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(showInfoDialog);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showInfoDialog(
                    titleId,
                    messageId,
                    iconId,
                    positiveId,
                    negativeId,
                    title,
                    message,
                    onPositive,
                    onNegative,
                    onNeutral,
                    onDismiss,
                    onCancel,
                    cancelable
            );
        }

        viewCommands.afterApply(showInfoDialog);
    }

    /**
     * Queued as a one-shot ShowSnackTextCommand that holds the text and theme.
     */
    @Override
    public void showSnack(String message, ThemeMode mode) {
        ShowSnackTextCommand showSnack = new ShowSnackTextCommand(message, mode);
        viewCommands.beforeApply(showSnack);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showSnack(message, mode);
        }

        viewCommands.afterApply(showSnack);
    }

    /**
     * The eight arguments are stored positionally in ShowSnackWithActionCommand, so, for example,
     * durationMs lands in offsetX and anchorId lands in offsetY. Because apply returns them in the
     * same order, the view sees the original values. While queued, the command keeps a reference
     * to containerView.
     */
    @Override
    public void showSnackBar(Integer actionId, String message, Integer colorId, View containerView, int durationMs, int anchorId, boolean enableEM, Function0<Unit> onAction) {
        ShowSnackWithActionCommand showSnackBar = new ShowSnackWithActionCommand(actionId, message, colorId, containerView, durationMs, anchorId, enableEM, onAction);
        viewCommands.beforeApply(showSnackBar);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showSnackBar(actionId, message, colorId, containerView, durationMs, anchorId, enableEM, onAction);
        }

        viewCommands.afterApply(showSnackBar);
    }

    /**
     * Queued as a ShowSnackResIdCommand. toastTime is a boxed Integer, so null can pass through to
     * the view unchanged.
     */
    @Override
    public void showToastMessage(int message, Integer toastTime) {
        ShowSnackResIdCommand showToastMessage = new ShowSnackResIdCommand(message, toastTime);
        viewCommands.beforeApply(showToastMessage);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showToastMessage(message, toastTime);
        }

        viewCommands.afterApply(showToastMessage);
    }

    /**
     * TransferCommand uses AddToEndSingleStrategy, so the operation stays in the queue after
     * delivery. A later call replaces the earlier command, and each newly attached view receives
     * only the latest operation.
     */
    @Override
    public void showOperation(RepeatOperation operation) {
        TransferCommand showOperation = new TransferCommand(operation);
        viewCommands.beforeApply(showOperation);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showOperation(operation);
        }

        viewCommands.afterApply(showOperation);
    }

    /**
     * UiAvailabilityCommand uses AddToEndSingleStrategy. Calling with true and then false leaves
     * only the false command queued, so a view attaching afterwards is given false.
     */
    @Override
    public void showLoadingIndicator(boolean shouldShow) {
        UiAvailabilityCommand showLoadingIndicator = new UiAvailabilityCommand(shouldShow);
        viewCommands.beforeApply(showLoadingIndicator);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showLoadingIndicator(shouldShow);
        }

        viewCommands.afterApply(showLoadingIndicator);
    }

    /**
     * The values color, layoutId, hideNav and keepTabBar are stored positionally as offsetX,
     * offsetY, cancelable and overlay. apply passes them back in that order, so the view gets the
     * same four values.
     */
    @Override
    public void showProgress(int color, int layoutId, boolean hideNav, boolean keepTabBar) {
        ShowProgressCommand showProgress = new ShowProgressCommand(color, layoutId, hideNav, keepTabBar);
        viewCommands.beforeApply(showProgress);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.showProgress(color, layoutId, hideNav, keepTabBar);
        }

        viewCommands.afterApply(showProgress);
    }

    /**
     * Queued as a one-shot HideProgressCommand that carries no arguments.
     */
    @Override
    public void hideLoading() {
        HideProgressCommand hideLoading = new HideProgressCommand();
        viewCommands.beforeApply(hideLoading);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoading);
    }

    /**
     * Queued as an InternetConnectionErrorCommand, whose apply calls closeScreen on the view.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand closeScreen = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(closeScreen);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.closeScreen();
        }

        viewCommands.afterApply(closeScreen);
    }

    /**
     * Uses AddToEndSingleStrategy, so only the most recent enabled value is kept and replayed to
     * views that attach later.
     */
    @Override
    public void setConfirmEnabled(boolean enabled) {
        SetFailedToLoadVisibilityCommand setConfirmEnabled = new SetFailedToLoadVisibilityCommand(enabled);
        viewCommands.beforeApply(setConfirmEnabled);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.setConfirmEnabled(enabled);
        }

        viewCommands.afterApply(setConfirmEnabled);
    }

    /**
     * ShowRestrictionsCommand uses AddToEndSingleStrategy and stays queued after delivery. Every
     * view that attaches afterwards therefore also receives closeWarning.
     */
    @Override
    public void closeWarning() {
        ShowRestrictionsCommand closeWarning = new ShowRestrictionsCommand();
        viewCommands.beforeApply(closeWarning);

        if (hasNotView()) return;

        for (FnsWarningView view : this.views) {
            view.closeWarning();
        }

        viewCommands.afterApply(closeWarning);
    }

    /**
     * Command with no payload. The first constructor argument is its tag, and
     * AddToEndSingleStrategy removes an earlier queued instance of this class before adding the
     * new one.
     */
    public class ShowRestrictionsCommand extends ViewCommand<FnsWarningView> {
        public ShowRestrictionsCommand() {
            super("onRestrictions", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FnsWarningView view) {
            view.closeWarning();
        }
    }

    /**
     * Holds the operation passed to showOperation and replays it. Under AddToEndSingleStrategy it
     * persists as view state rather than running once.
     */
    public class TransferCommand extends ViewCommand<FnsWarningView> {
        public final RepeatOperation operation;

        public TransferCommand(RepeatOperation operation) {
            super("onTransfer", AddToEndSingleStrategy.class);
            this.operation = operation;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.showOperation(this.operation);
        }
    }

    /**
     * Carries the enabled flag from setConfirmEnabled and replays it through setConfirmEnabled. As
     * an AddToEndSingleStrategy command, the latest flag survives delivery.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<FnsWarningView> {
        public final boolean enabled;

        public SetFailedToLoadVisibilityCommand(boolean enabled) {
            super("setFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.setConfirmEnabled(this.enabled);
        }
    }

    /**
     * One-shot command with no fields. Applying it calls dismissDialog on the view.
     */
    public class FirstAttachCommand extends ViewCommand<FnsWarningView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FnsWarningView view) {
            view.dismissDialog();
        }
    }

    /**
     * One-shot command that carries a NavType and replays it through navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<FnsWarningView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * Tagged "showSnack"; ShowThemedSnackCommand, ShowSnackTextCommand and
     * ShowSnackWithActionCommand use the same tag. resId and duration come positionally from
     * showToastMessage's message and toastTime.
     */
    public class ShowSnackResIdCommand extends ViewCommand<FnsWarningView> {
        public final int resId;

        public final Integer duration;

        public ShowSnackResIdCommand(int resId, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.duration = duration;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.showToastMessage(this.resId, this.duration);
        }
    }

    /**
     * One-shot command holding the resource id, theme and dismiss callback from showThemedDialog,
     * replayed in that order.
     */
    public class ShowThemedSnackCommand extends ViewCommand<FnsWarningView> {
        public final int resId;
        public final ThemeMode theme;
        public final Function0<Unit> callback;

        public ShowThemedSnackCommand(int resId, ThemeMode theme, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.theme = theme;
            this.callback = callback;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.showThemedDialog(this.resId, this.theme, this.callback);
        }
    }

    /**
     * One-shot command holding the text and theme from showSnack. Either value may be null if the
     * caller passed null.
     */
    public class ShowSnackTextCommand extends ViewCommand<FnsWarningView> {
        public final String text;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String text, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.theme = theme;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.showSnack(this.text, this.theme);
        }
    }

    /**
     * Fields are filled positionally from showSnackBar and passed back in the same order, so the
     * field names do not alter what the view receives. Holding anchor keeps that View referenced
     * while the command is queued.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<FnsWarningView> {
        public final Integer resId;

        public final String text;

        public final Integer actionResId;

        public final View anchor;

        public final int offsetX;
        public final int offsetY;
        public final boolean indefinite;

        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(Integer resId, String text, Integer actionResId, View anchor, int offsetX, int offsetY, boolean indefinite, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.text = text;
            this.actionResId = actionResId;
            this.anchor = anchor;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.indefinite = indefinite;
            this.action = action;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.showSnackBar(this.resId, this.text, this.actionResId, this.anchor, this.offsetX, this.offsetY, this.indefinite, this.action);
        }
    }

    /**
     * Persistent command under AddToEndSingleStrategy. Only one instance of this class stays
     * queued, so the last shouldShow value wins.
     */
    public class UiAvailabilityCommand extends ViewCommand<FnsWarningView> {
        public final boolean shouldShow;

        public UiAvailabilityCommand(boolean shouldShow) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.shouldShow = shouldShow;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.showLoadingIndicator(this.shouldShow);
        }
    }

    /**
     * One-shot command that keeps the four showProgress values in the order showProgress received
     * them.
     */
    public class ShowProgressCommand extends ViewCommand<FnsWarningView> {
        public final int offsetX;
        public final int offsetY;
        public final boolean cancelable;
        public final boolean overlay;

        public ShowProgressCommand(int offsetX, int offsetY, boolean cancelable, boolean overlay) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.cancelable = cancelable;
            this.overlay = overlay;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.showProgress(this.offsetX, this.offsetY, this.cancelable, this.overlay);
        }
    }

    /**
     * One-shot command without fields, applied by calling hideLoading.
     */
    public class HideProgressCommand extends ViewCommand<FnsWarningView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FnsWarningView view) {
            view.hideLoading();
        }
    }

    /**
     * Keeps the thirteen showInfoDialog values in declaration order. The constructor and apply
     * must list them in the same sequence, or values would reach the wrong parameters.
     */
    public class ShowAlertDialogCommand extends ViewCommand<FnsWarningView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int iconId;
        public final Integer positiveId;
        public final Integer negativeId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int iconId, Integer positiveId, Integer negativeId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveId = positiveId;
            this.negativeId = negativeId;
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
        public void apply(FnsWarningView view) {
            // The argument order here mirrors the constructor parameters one to one; iconId and
            // cancelable are primitives, and the rest are references that may be null.
            view.showInfoDialog(
                    this.titleId,
                    this.messageId,
                    this.iconId,
                    this.positiveId,
                    this.negativeId,
                    this.title,
                    this.message,
                    this.onPositive,
                    this.onNegative,
                    this.onNeutral,
                    this.onDismiss,
                    this.onCancel,
                    this.cancelable
            );
        }
    }

    /**
     * One-shot command without fields, applied by calling hideProgress on the view.
     */
    public class NavControllerUpCommand extends ViewCommand<FnsWarningView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FnsWarningView view) {
            view.hideProgress();
        }
    }

    /**
     * One-shot command holding requestKey, inclusive and the onResult callback, replayed through
     * showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<FnsWarningView> {
        public final int requestKey;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int requestKey, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.requestKey = requestKey;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.showToggle(this.requestKey, this.inclusive, this.onResult);
        }
    }

    /**
     * One-shot command without fields, applied by calling closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<FnsWarningView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FnsWarningView view) {
            view.closeScreen();
        }
    }

    /**
     * Tagged "onNavigate", which NavigateWithOptionsCommand also uses. Applying it calls
     * showDialog with the stored NavDirections.
     */
    public class NavigateCommand extends ViewCommand<FnsWarningView> {
        public final NavDirections args;

        public NavigateCommand(NavDirections args) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.showDialog(this.args);
        }
    }

    /**
     * Holds destId, animated, popUp and args in the order received from showBottomSheetWithArgs
     * and replays them through that method.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<FnsWarningView> {
        public final int destId;
        public final boolean animated;
        public final boolean popUp;
        public final NavDirections args;

        public NavigateWithOptionsCommand(int destId, boolean animated, boolean popUp, NavDirections args) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destId = destId;
            this.animated = animated;
            this.popUp = popUp;
            this.args = args;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.showBottomSheetWithArgs(this.destId, this.animated, this.popUp, this.args);
        }
    }

    /**
     * One-shot command applied through showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<FnsWarningView> {
        public final NavDirections args;

        public NavigateSlideCommand(NavDirections args) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.showAlert(this.args);
        }
    }

    /**
     * Tagged "onNavigateSlideTop", the same tag as NavigateSlideTopWithOptionsCommand. Applying it
     * calls showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<FnsWarningView> {
        public final NavDirections args;

        public NavigateSlideTopCommand(NavDirections args) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.showBottomSheet(this.args);
        }
    }

    /**
     * Holds destId, animated, popUp and args from showScreen and replays them through showScreen
     * in the same order.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<FnsWarningView> {
        public final int destId;
        public final boolean animated;
        public final boolean popUp;
        public final NavDirections args;

        public NavigateSlideTopWithOptionsCommand(int destId, boolean animated, boolean popUp, NavDirections args) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destId = destId;
            this.animated = animated;
            this.popUp = popUp;
            this.args = args;
        }

        @Override
        public void apply(FnsWarningView view) {
            view.showScreen(this.destId, this.animated, this.popUp, this.args);
        }
    }
}
