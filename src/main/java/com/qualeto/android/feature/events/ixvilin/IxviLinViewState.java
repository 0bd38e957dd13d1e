/*
 * Turns each call on the screen's view interface into a command object that Moxy can forward now
 * and replay later. Each public method builds its matching nested command and passes it to
 * viewCommands.beforeApply. If at least one view is attached, it then calls the same method on
 * every attached view and ends with viewCommands.afterApply. AddToEndSingleStrategy commands keep
 * only the latest instance per tag, so they act as lasting screen state. OneExecutionStateStrategy
 * commands are dropped once a view has received them. When no view is attached, the method returns
 * before afterApply, so the command stays queued for the next view.
 */
package com.qualeto.android.feature.events.ixvilin;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.event.Event;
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
 * Stands in for IxviLinView on the presenter side. Moxy attaches and detaches the real views in
 * the views collection and replays the queued commands onto a view when it attaches.
 */
public class IxviLinViewState extends MvpViewState<IxviLinView> implements IxviLinView {

    /**
     * Replays showPaymentEvent with the loaded event. Because the tag setData uses
     * AddToEndSingleStrategy, a newer event replaces the older one in the queue, so a view that
     * attaches after two loads sees only the second.
     */
    public class SetDataCommand extends ViewCommand<IxviLinView> {
        public final Event.IxviLin data;

        public SetDataCommand(Event.IxviLin data) {
            super("setData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showPaymentEvent(this.data);
        }
    }

    /**
     * Replays setPaymentButtonEnabled under its own tag. If false and then true are sent while no
     * view is attached, only the true command stays queued, so the next view is enabled once
     * rather than toggled twice.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<IxviLinView> {
        public final boolean value;

        public FailedToLoadVisibilityCommand(boolean value) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.setPaymentButtonEnabled(this.value);
        }
    }

    /**
     * Keeps the last setCancelEnabled value under a tag separate from the payment-button and
     * loading commands. Each of these single-per-tag commands is therefore kept alongside the
     * others rather than replacing them.
     */
    public class CancelProgressVisibilityCommand extends ViewCommand<IxviLinView> {
        public final boolean visible;

        public CancelProgressVisibilityCommand(boolean visible) {
            super("onButtonCancelProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.setCancelEnabled(this.visible);
        }
    }

    /**
     * Replays showLoading. Being AddToEndSingle, the latest flag stays in the queue, so a
     * recreated view gets the current loading state on attach.
     */
    public class ConfirmProgressVisibilityCommand extends ViewCommand<IxviLinView> {
        public final boolean visible;

        public ConfirmProgressVisibilityCommand(boolean visible) {
            super("onButtonConfirmProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showLoading(this.visible);
        }
    }

    /**
     * A one-shot dismissDialog call. OneExecutionStateStrategy keeps it only until a view has
     * received it, so a view that attaches later does not dismiss again.
     */
    public class FirstAttachCommand extends ViewCommand<IxviLinView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Shares the tag onNavigate with NavigateWithFlagsCommand. Under OneExecutionStateStrategy a
     * new command is simply added to the queue, so neither of these commands replaces the other.
     */
    public class NavigateCommand extends ViewCommand<IxviLinView> {
        public final NavDirections direction;

        public NavigateCommand(NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showDialog(this.direction);
        }
    }

    /**
     * Stores flags, animated and popUpTo as passed. A delayed replay therefore calls
     * showBottomSheetWithArgs with the same values, in the interface's parameter order.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<IxviLinView> {
        public final NavDirections direction;
        public final boolean animated;
        public final boolean popUpTo;
        public final int flags;

        public NavigateWithFlagsCommand(int flags, boolean animated, boolean popUpTo, NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
            this.animated = animated;
            this.popUpTo = popUpTo;
            this.flags = flags;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showBottomSheetWithArgs(this.flags, this.animated, this.popUpTo, this.direction);
        }
    }

    /**
     * Keeps a reference to the callback. While the command waits in the queue, the lambda and
     * anything it captures stay reachable until a view receives it.
     */
    public class PopBackStackCommand extends ViewCommand<IxviLinView> {
        public final Function1<? super Boolean, Unit> callback;
        public final boolean inclusive;
        public final int flags;

        public PopBackStackCommand(int flags, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.callback = callback;
            this.inclusive = inclusive;
            this.flags = flags;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showToggle(this.flags, this.inclusive, this.callback);
        }
    }


    /**
     * One-shot replay of showAlert with the given direction.
     */
    public class NavigateSlideCommand extends ViewCommand<IxviLinView> {
        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showAlert(this.direction);
        }
    }

    /**
     * One-shot replay of showBottomSheet. Its tag onNavigateSlideTop is shared with
     * NavigateSlideTopWithFlagsCommand, and both are only ever added to the queue.
     */
    public class NavigateSlideTopCommand extends ViewCommand<IxviLinView> {
        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showBottomSheet(this.direction);
        }
    }

    /**
     * Carries the full argument set of showScreen so that a replay after reattach uses the same
     * flags and booleans.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<IxviLinView> {
        public final NavDirections direction;
        public final boolean animated;
        public final boolean popUpTo;
        public final int flags;

        public NavigateSlideTopWithFlagsCommand(int flags, boolean animated, boolean popUpTo, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
            this.animated = animated;
            this.popUpTo = popUpTo;
            this.flags = flags;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showScreen(this.flags, this.animated, this.popUpTo, this.direction);
        }
    }

    /**
     * The nullable extra is passed to showToastMessage unchanged, null included.
     */
    public class ShowSnackResCommand extends ViewCommand<IxviLinView> {
        public final int resId;
        public final Integer extra;

        public ShowSnackResCommand(int resId, Integer extra) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.extra = extra;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showToastMessage(this.resId, this.extra);
        }
    }

    /**
     * Several message commands share the showSnack tag. Because they are one-shot, two messages
     * sent while no view is attached are both queued and both shown, in call order, once a view
     * attaches.
     */
    public class ShowSnackTextCommand extends ViewCommand<IxviLinView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackTextCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showSnack(this.message, this.mode);
        }
    }

    /**
     * Keeps the latest showLoadingIndicator value under the onUiAvailability tag, so only the
     * newest availability flag is replayed.
     */
    public class UiAvailabilityCommand extends ViewCommand<IxviLinView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showLoadingIndicator(this.available);
        }
    }

    /**
     * One-shot hideLoading. It runs once on the view that receives it and is then removed from the
     * queue.
     */
    public class HideProgressViewCommand extends ViewCommand<IxviLinView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * One-shot replay of hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<IxviLinView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * One-shot replay of navigateTo with the stored NavType.
     */
    public class NavTypeCommand extends ViewCommand<IxviLinView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }

    /**
     * One-shot replay of showThemedDialog with the resource id, theme mode and action.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<IxviLinView> {
        public final Function0<Unit> action;
        public final ThemeMode mode;
        public final int resId;

        public ShowSnackWithActionCommand(int resId, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showThemedDialog(this.resId, this.mode, this.action);
        }
    }

    /**
     * Stores an android View as the anchor. If this command is queued while no view is attached,
     * replay passes that same stored anchor object to the next view.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<IxviLinView> {
        public final Function0<Unit> action;
        public final android.view.View anchor;
        public final boolean animated;
        public final Integer duration;
        public final Integer resId;
        public final String text;
        public final int offsetX;
        public final int offsetY;

        public ShowSnackWithViewCommand(Integer resId, String text, Integer duration, android.view.View anchor, int offsetX, int offsetY, boolean animated, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.text = text;
            this.duration = duration;
            this.anchor = anchor;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.animated = animated;
            this.action = action;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showSnackBar(this.resId, this.text, this.duration, this.anchor, this.offsetX, this.offsetY, this.animated, this.action);
        }
    }

    /**
     * Stores startValue and endValue without checks. No order between them is enforced here, and
     * both go to showProgress as given.
     */
    public class ShowProgressViewCommand extends ViewCommand<IxviLinView> {
        public final int startValue;
        public final int endValue;
        public final boolean animated;
        public final boolean cancelable;

        public ShowProgressViewCommand(int startValue, int endValue, boolean animated, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.startValue = startValue;
            this.endValue = endValue;
            this.animated = animated;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.showProgress(this.startValue, this.endValue, this.animated, this.cancelable);
        }
    }

    /**
     * Mirrors the parameters of showInfoDialog. The nullable Integer and String fields and all
     * five callbacks are passed on exactly as given, null included.
     */
    public class ShowAlertDialogCommand extends ViewCommand<IxviLinView> {
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final Integer negativeRes;
        public final Integer positiveRes;
        public final String message;
        public final String title;
        public final boolean cancelable;
        public final Integer messageRes;
        public final Integer titleRes;
        public final int style;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int style, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.style = style;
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
        public void apply(IxviLinView mvpView) {
            mvpView.showInfoDialog(this.titleRes, this.messageRes, this.style, this.positiveRes, this.negativeRes, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * One-shot replay of closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<IxviLinView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IxviLinView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Forwards closeScreen to the attached views or queues it. The same four steps recur in every
     * method below.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        // Must run before the view check. This queues the command even when the method returns
        // early, and that queue is what a later attach replays.
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        // With no attached view, returning here skips afterApply, so the one-shot command stays
        // queued until a view arrives.
        if (hasNotView()) {
            return;
        }
        // Calls every attached view directly rather than applying the command object; the command
        // only records the call for replay.
        for (IxviLinView view : this.views) {
            view.closeScreen();
        }
        // Runs only after all views got the call. For this OneExecutionStateStrategy command it
        // removes the command from the queue, so it is not replayed again.
        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Queues the one-shot FirstAttachCommand and forwards dismissDialog to each attached view.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.dismissDialog();
        }
        this.viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Forwards hideLoading. If no view is attached, the command waits in the queue and the next
     * view hides its loading state on attach.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Queues NavControllerUpCommand and forwards hideProgress to each attached view.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        this.viewCommands.beforeApply(navControllerUpCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Forwards navigateTo. If this is called twice with no view attached, both commands are queued
     * and the next view navigates twice, in call order.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.navigateTo(navType);
        }
        this.viewCommands.afterApply(navTypeCommand);
    }

    /**
     * Queues NavigateSlideCommand and forwards showAlert with the same direction.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showAlert(NavDirections direction) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(direction);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showAlert(direction);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * Records the event as screen state before forwarding it. A later attach replays only the most
     * recent event because of the setData tag.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showPaymentEvent(Event.IxviLin ixviLin) {
        SetDataCommand setDataCommand = new SetDataCommand(ixviLin);
        this.viewCommands.beforeApply(setDataCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showPaymentEvent(ixviLin);
        }
        this.viewCommands.afterApply(setDataCommand);
    }

    /**
     * Forwards setPaymentButtonEnabled. afterApply leaves AddToEndSingle commands in the queue, so
     * the value is replayed on every later attach.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void setPaymentButtonEnabled(boolean value) {
        FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new FailedToLoadVisibilityCommand(value);
        this.viewCommands.beforeApply(failedToLoadVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.setPaymentButtonEnabled(value);
        }
        this.viewCommands.afterApply(failedToLoadVisibilityCommand);
    }

    /**
     * Forwards setCancelEnabled and keeps the newest value queued for later attaches.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void setCancelEnabled(boolean visible) {
        CancelProgressVisibilityCommand cancelProgressVisibilityCommand = new CancelProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(cancelProgressVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.setCancelEnabled(visible);
        }
        this.viewCommands.afterApply(cancelProgressVisibilityCommand);
    }

    /**
     * Queues NavigateSlideTopCommand and forwards showBottomSheet.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showBottomSheet(NavDirections direction) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(direction);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showBottomSheet(direction);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Builds the command with the arguments in the same order the view method takes them, then
     * forwards them unchanged.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showBottomSheetWithArgs(int flags, boolean animated, boolean popUpTo, NavDirections direction) {
        NavigateWithFlagsCommand navigateWithFlagsCommand = new NavigateWithFlagsCommand(flags, animated, popUpTo, direction);
        this.viewCommands.beforeApply(navigateWithFlagsCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showBottomSheetWithArgs(flags, animated, popUpTo, direction);
        }
        this.viewCommands.afterApply(navigateWithFlagsCommand);
    }

    /**
     * Queues NavigateCommand and forwards showDialog with the given direction.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showDialog(NavDirections direction) {
        NavigateCommand navigateCommand = new NavigateCommand(direction);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showDialog(direction);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * Forwards all thirteen dialog arguments unchanged. Any callbacks passed here run on whichever
     * view shows the dialog, including a view that attaches later.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showInfoDialog(Integer titleRes, Integer messageRes, int style, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, messageRes, style, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showInfoDialog(titleRes, messageRes, style, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Forwards showLoading under an AddToEndSingle tag, so the newest flag overrides earlier ones
     * for replay.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showLoading(boolean visible) {
        ConfirmProgressVisibilityCommand confirmProgressVisibilityCommand = new ConfirmProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(confirmProgressVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showLoading(visible);
        }
        this.viewCommands.afterApply(confirmProgressVisibilityCommand);
    }

    /**
     * Forwards showLoadingIndicator. For example, true then false with no view attached leaves
     * only false queued.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(available);
        this.viewCommands.beforeApply(uiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showLoadingIndicator(available);
        }
        this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Forwards showProgress as a one-shot command, so a view attaching after it has run does not
     * start the progress again.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showProgress(int startValue, int endValue, boolean animated, boolean cancelable) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(startValue, endValue, animated, cancelable);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showProgress(startValue, endValue, animated, cancelable);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Queues NavigateSlideTopWithFlagsCommand and forwards showScreen with the same four
     * arguments.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showScreen(int flags, boolean animated, boolean popUpTo, NavDirections direction) {
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand = new NavigateSlideTopWithFlagsCommand(flags, animated, popUpTo, direction);
        this.viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showScreen(flags, animated, popUpTo, direction);
        }
        this.viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    /**
     * Forwards a text message with its theme mode as a one-shot command.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showSnack(message, themeMode);
        }
        this.viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * Forwards snackbar arguments as given. resId, text and duration are nullable Integers or
     * Strings and pass through as null when absent.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showSnackBar(Integer resId, String text, Integer duration, android.view.View anchor, int offsetX, int offsetY, boolean animated, Function0<Unit> action) {
        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(resId, text, duration, anchor, offsetX, offsetY, animated, action);
        this.viewCommands.beforeApply(showSnackWithViewCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showSnackBar(resId, text, duration, anchor, offsetX, offsetY, animated, action);
        }
        this.viewCommands.afterApply(showSnackWithViewCommand);
    }

    /**
     * Queues ShowSnackWithActionCommand and forwards showThemedDialog with the same resource id,
     * theme mode and action.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(resId, themeMode, action);
        this.viewCommands.beforeApply(showSnackWithActionCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showThemedDialog(resId, themeMode, action);
        }
        this.viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * Forwards showToastMessage. The primitive resId is stored by value, and the nullable extra is
     * stored as given.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showToastMessage(int resId, Integer extra) {
        ShowSnackResCommand showSnackResCommand = new ShowSnackResCommand(resId, extra);
        this.viewCommands.beforeApply(showSnackResCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showToastMessage(resId, extra);
        }
        this.viewCommands.afterApply(showSnackResCommand);
    }

    /**
     * Forwards showToggle with flags, inclusive and the callback. The callback reaches each view
     * that receives the call, including one that attaches before the command is removed.
     */
    @Override // com.qualeto.android.feature.events.ixvilin.IxviLinView
    public void showToggle(int flags, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(flags, inclusive, callback);
        this.viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) {
            return;
        }
        for (IxviLinView view : this.views) {
            view.showToggle(flags, inclusive, callback);
        }
        this.viewCommands.afterApply(popBackStackCommand);
    }
}
