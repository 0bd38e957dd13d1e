/*
 * Queues and forwards every QrScannerView call a presenter makes, so calls made while no view is
 * attached are not lost. Each interface method wraps its arguments in a matching ViewCommand and
 * passes it to the inherited viewCommands queue through beforeApply. If at least one view is
 * attached, it then calls the same method on each attached view and reports completion through
 * afterApply. Each command's strategy decides what stays queued: OneExecutionStateStrategy
 * commands are dropped once applied, while AddToEndSingleStrategy commands keep only their latest
 * value and are replayed to views that attach later.
 */
package com.qualeto.android.feature.crypto.scanner;

import android.graphics.Rect;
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

/**
 * Because it implements QrScannerView, the presenter calls it directly and never holds a view
 * itself; the attached views and the command queue both come from MvpViewState.
 */
public class ScannerViewState extends MvpViewState<QrScannerView> implements QrScannerView {
    /**
     * Uses UiAvailabilityCommand, whose AddToEndSingleStrategy keeps only the most recent queued
     * value, so a view attaching later sees the final indicator state rather than every toggle.
     */
    @Override
    public void showLoadingIndicator(boolean progress) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(
                progress);
        // Queued before the view check on purpose: if no view is attached the method returns below
        // and the command waits in the queue, to be applied when a view attaches.
        this.viewCommands.beforeApply(uiAvailabilityCommand);
        // hasNotView is true when no view is attached; returning here skips afterApply, so the
        // command stays queued.
        if (hasNotView()) {
            return;
        }
        // Raw iterator over the attached views; each one gets the call directly with the same
        // argument, which is what the command's apply would do on replay.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showLoadingIndicator(progress);
        }
        // afterApply lets the strategy finish its bookkeeping; with AddToEndSingleStrategy the
        // command stays queued, so it is replayed on the next attach.
        this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Sent through ShowResultCommand with OneExecutionStateStrategy. Example: returnAddress called
     * twice with no view attached queues two commands, and the next view to attach receives both
     * results, in call order, after which both are removed.
     */
    @Override
    public void returnAddress(String result) {
        ShowResultCommand showResultCommand = new ShowResultCommand(
                result);
        this.viewCommands.beforeApply(showResultCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).returnAddress(result);
        }
        // Reached only after every attached view got the call; for this strategy afterApply
        // removes the command, so it is not replayed on a later attach.
        this.viewCommands.afterApply(showResultCommand);
    }

    /**
     * Maps to HideProgressViewCommand, a different command from the one hideProgress uses; both
     * run once and are then dropped.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * ShowErrorCommand carries no state, so a queued error is replayed exactly once per queued
     * call.
     */
    @Override
    public void onError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).onError();
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Queued as BindToLifecycleCommand, whose apply calls onScanFinished, so a replay after attach
     * makes the same view call as the direct path below.
     */
    @Override
    public void onScanFinished() {
        BindToLifecycleCommand bindToLifecycleCommand = new BindToLifecycleCommand();
        this.viewCommands.beforeApply(bindToLifecycleCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).onScanFinished();
        }
        this.viewCommands.afterApply(bindToLifecycleCommand);
    }

    /**
     * Queued as InternetConnectionErrorCommand, whose apply calls closeScreen; a close requested
     * while detached runs once when a view next attaches.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).closeScreen();
        }
        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Forwards the code rectangle together with the content width and height that the rectangle is
     * measured against.
     */
    @Override
    public void showCodeBounds(Rect rect, int contentWidth, int contentHeight) {
        // SetRectCommand stores contentWidth in its field top and contentHeight in left, and its
        // apply passes them back in that same order, so the view receives the original arguments.
        SetRectCommand setRectCommand = new SetRectCommand(
                rect,
                contentWidth,
                contentHeight
        );
        this.viewCommands.beforeApply(setRectCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showCodeBounds(rect, contentWidth, contentHeight);
        }
        this.viewCommands.afterApply(setRectCommand);
    }

    /**
     * Like showLoadingIndicator, this uses AddToEndSingleStrategy, through
     * ProgressVisibilityCommand. Example: setLoading(true) then setLoading(false) with no view
     * attached leaves only the false command queued, so a view attaching later gets
     * setLoading(false) and never sees the true.
     */
    @Override
    public void setLoading(boolean isLoading) {
        ProgressVisibilityCommand progressVisibilityCommand = new ProgressVisibilityCommand(
                isLoading);
        this.viewCommands.beforeApply(progressVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).setLoading(isLoading);
        }
        this.viewCommands.afterApply(progressVisibilityCommand);
    }


    /**
     * Single-execution NavTypeCommand; a navigation requested while detached fires once on the
     * next attach.
     */
    @Override
    public void navigateTo(NavType screen) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(
                screen);
        this.viewCommands.beforeApply(navTypeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).navigateTo(screen);
        }
        this.viewCommands.afterApply(navTypeCommand);
    }

    /**
     * The four arguments go into NavigateSlideTopWithOptionsCommand under other field names (id to
     * containerId, addToBackStack to useArgument, animations to needArguments) but keep their
     * positions, so a replay calls showScreen with the same values.
     */
    @Override
    public void showScreen(int id, boolean addToBackStack, boolean animations, NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(
                id,
                addToBackStack,
                animations,
                navDirections
        );
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showScreen(id, addToBackStack, animations, navDirections);
        }
        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * Shares the onNavigateSlideTop tag with showScreen's command; OneExecutionStateStrategy does
     * not merge by tag, so both stay queued if both are issued while detached.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(
                directions);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showBottomSheet(directions);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Wrapped in NavigateSlideCommand, whose apply calls showAlert with the same NavDirections.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(
                directions);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showAlert(directions);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * The two ints and two flags go into ShowProgressViewCommand unchanged and are replayed in the
     * same order.
     */
    @Override
    public void showProgress(int x, int y, boolean hasBg, boolean removeOnClick) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(
                x,
                y,
                hasBg,
                removeOnClick
        );
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showProgress(x, y, hasBg, removeOnClick);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Queued as NavigateUpCommand, whose apply calls hideProgress; it has no arguments and is
     * dropped after being applied once.
     */
    @Override
    public void hideProgress() {
        NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
        this.viewCommands.beforeApply(navigateUpCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).hideProgress();
        }
        this.viewCommands.afterApply(navigateUpCommand);
    }

    /**
     * NavigateCommand shares the onNavigate tag with the command behind showBottomSheetWithArgs;
     * each queued instance is still applied on its own.
     */
    @Override
    public void showDialog(NavDirections navigation) {
        NavigateCommand navigateCommand = new NavigateCommand(
                navigation);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showDialog(navigation);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * Queued as FirstAttachCommand, whose apply calls dismissDialog; a dismissal issued while
     * detached runs once after the next attach, following any commands queued before it.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).dismissDialog();
        }
        this.viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * msgId is a primitive but duration is a boxed Integer, so duration can be null and is passed
     * through unchanged.
     */
    @Override
    public void showToastMessage(int msgId, Integer duration) {
        ShowSnackResIdCommand showSnackResIdCommand = new ShowSnackResIdCommand(
                msgId,
                duration
        );
        this.viewCommands.beforeApply(showSnackResIdCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showToastMessage(msgId, duration);
        }
        this.viewCommands.afterApply(showSnackResIdCommand);
    }

    /**
     * All eight arguments, including the anchor View and the optional action, are kept by
     * ShowSnackAnchoredCommand; while no view is attached, the queue keeps a reference to that
     * View.
     */
    @Override
    public void showSnackBar(Integer msgId, String msg, Integer length, View view, int gravity, int margin, boolean withAction, Function0<Unit> action) {
        ShowSnackAnchoredCommand showSnackAnchoredCommand = new ShowSnackAnchoredCommand(
                msgId,
                msg,
                length,
                view,
                gravity,
                margin,
                withAction,
                action
        );
        this.viewCommands.beforeApply(showSnackAnchoredCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showSnackBar(msgId, msg, length, view, gravity, margin, withAction, action);
        }
        this.viewCommands.afterApply(showSnackAnchoredCommand);
    }

    /**
     * Queued as PopBackStackCommand, whose apply calls showToggle with the same id, state and
     * Boolean callback.
     */
    @Override
    public void showToggle(int id, boolean state, Function1<? super Boolean, Unit> action) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(
                id,
                state,
                action
        );
        this.viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showToggle(id, state, action);
        }
        this.viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Has the same four-argument shape as showScreen, but goes through NavigateWithOptionsCommand
     * to showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean useArgument, boolean needArguments, NavDirections navDirections) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(
                id,
                useArgument,
                needArguments,
                navDirections
        );
        this.viewCommands.beforeApply(navigateWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showBottomSheetWithArgs(id, useArgument, needArguments, navDirections);
        }
        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * The thirteen arguments fill ShowAlertDialogCommand by position. Its fields have other names
     * (type goes to titleId, titleId to negativeButtonId, onPositive to title), but apply passes
     * them back in the same order, so showInfoDialog receives the original values.
     */
    @Override
    public void showInfoDialog(Integer type, Integer image, int model, Integer content, Integer titleId, String onPositive, String negativeText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutral, Function0<Unit> dismiss, Function0<Unit> onCancel, boolean notificationId) {
        ShowAlertDialogCommand addAudioToPlaylistCommand = new ShowAlertDialogCommand(
                type,
                image,
                model,
                content,
                titleId,
                onPositive,
                negativeText,
                positiveAction,
                negativeAction,
                neutral,
                dismiss,
                onCancel,
                notificationId
        );
        this.viewCommands.beforeApply(addAudioToPlaylistCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showInfoDialog(type, image, model, content, titleId, onPositive, negativeText, positiveAction, negativeAction, neutral, dismiss, onCancel, notificationId);
        }
        this.viewCommands.afterApply(addAudioToPlaylistCommand);
    }

    /**
     * Goes through ShowSnackWithActionCommand, whose apply calls showThemedDialog with the message
     * id, ThemeMode and action.
     */
    @Override
    public void showThemedDialog(int msg, ThemeMode mode, Function0<Unit> action) {
        ShowSnackWithActionCommand shareAudioCommand = new ShowSnackWithActionCommand(
                msg,
                mode,
                action
        );
        this.viewCommands.beforeApply(shareAudioCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showThemedDialog(msg, mode, action);
        }
        this.viewCommands.afterApply(shareAudioCommand);
    }

    /**
     * Uses ShowSnackMessageCommand; like the other showSnack-tagged commands it runs once, so
     * several snacks queued while detached are all shown on attach, in call order.
     */
    @Override
    public void showSnack(String title, ThemeMode mode) {
        ShowSnackMessageCommand shareAudioCommand = new ShowSnackMessageCommand(
                title,
                mode
        );
        this.viewCommands.beforeApply(shareAudioCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((QrScannerView) it.next()).showSnack(title, mode);
        }
        this.viewCommands.afterApply(shareAudioCommand);
    }

    /**
     * Holds the result string for returnAddress and is removed from the queue once it has been
     * applied.
     */
    public class ShowResultCommand extends ViewCommand<QrScannerView> {
        public final String result;

        public ShowResultCommand(String str) {
            // The first super argument is the command's tag and the second is the strategy class
            // that decides how the queue treats the command.
            super("onResult", OneExecutionStateStrategy.class);
            this.result = str;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.returnAddress(result);
        }
    }

    /**
     * Carries the showCodeBounds arguments: top receives the content width and left the content
     * height, in the order showCodeBounds passes them.
     */
    public class SetRectCommand extends ViewCommand<QrScannerView> {
        public final Rect rect;
        public final int top;
        public final int left;

        public SetRectCommand(Rect rect, int top, int left) {
            super("setRect", OneExecutionStateStrategy.class);
            this.rect = rect;
            this.top = top;
            this.left = left;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showCodeBounds(rect, top, left);
        }
    }

    /**
     * Stateless; a queued instance only triggers onError.
     */
    public class ShowErrorCommand extends ViewCommand<QrScannerView> {
        public ShowErrorCommand() {
            super("onError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.onError();
        }
    }

    /**
     * Besides UiAvailabilityCommand, the only command here that uses AddToEndSingleStrategy, so a
     * newer instance replaces a queued older one instead of stacking up.
     */
    public class ProgressVisibilityCommand extends ViewCommand<QrScannerView> {
        public final boolean visible;

        public ProgressVisibilityCommand(boolean z) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.setLoading(visible);
        }
    }

    /**
     * Carries no data but still goes through the queue, so an onScanFinished made while detached
     * is not lost.
     */
    public class BindToLifecycleCommand extends ViewCommand<QrScannerView> {
        public BindToLifecycleCommand() {
            super("bindToLifecycle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.onScanFinished();
        }
    }

    /**
     * Stores nothing; apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<QrScannerView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.closeScreen();
        }
    }

    /**
     * Stores the showInfoDialog arguments under its own field names; cancelable holds the final
     * boolean, and apply hands everything back in constructor order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<QrScannerView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int style;
        public final Integer positiveButtonId;
        public final Integer negativeButtonId;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int style, Integer positiveButtonId, Integer negativeButtonId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean z) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.style = style;
            this.positiveButtonId = positiveButtonId;
            this.negativeButtonId = negativeButtonId;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = z;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showInfoDialog(titleId, messageId, style, positiveButtonId, negativeButtonId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
    }

    /**
     * Replays showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<QrScannerView> {
        public final NavDirections navigation;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navigation = navDirections;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showAlert(navigation);
        }
    }

    /**
     * Replays showBottomSheetWithArgs with containerId, the two flags and the directions in their
     * original order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<QrScannerView> {
        public final int containerId;
        public final boolean useArgument;
        public final boolean needArguments;
        public final NavDirections navigation;

        public NavigateWithOptionsCommand(int id, boolean useArgument, boolean needArguments, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.containerId = id;
            this.useArgument = useArgument;
            this.needArguments = needArguments;
            this.navigation = navDirections;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showBottomSheetWithArgs(containerId, useArgument, needArguments, navigation);
        }
    }

    /**
     * Replays showDialog with the stored NavDirections, once.
     */
    public class NavigateCommand extends ViewCommand<QrScannerView> {
        public final NavDirections navigation;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navigation = navDirections;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showDialog(navigation);
        }
    }

    /**
     * Holds the toggle id, its state and the Boolean callback; apply calls showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<QrScannerView> {
        public final int id;
        public final boolean state;
        public final Function1<? super Boolean, Unit> action;

        public PopBackStackCommand(int id, boolean state, Function1<? super Boolean, Unit> action) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.state = state;
            this.action = action;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showToggle(id, state, action);
        }
    }

    /**
     * Replays showScreen; containerId, useArgument and needArguments hold id, addToBackStack and
     * animations respectively.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<QrScannerView> {
        public final int containerId;
        public final boolean useArgument;
        public final boolean needArguments;
        public final NavDirections navigation;

        public NavigateSlideTopWithOptionsCommand(int id, boolean useArgument, boolean needArguments, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.containerId = id;
            this.useArgument = useArgument;
            this.needArguments = needArguments;
            this.navigation = navDirections;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showScreen(containerId, useArgument, needArguments, navigation);
        }
    }

    /**
     * Replays showBottomSheet with the stored directions.
     */
    public class NavigateSlideTopCommand extends ViewCommand<QrScannerView> {
        public final NavDirections navigation;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navigation = navDirections;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showBottomSheet(navigation);
        }
    }

    /**
     * Keeps x, y and both flags unchanged for showProgress.
     */
    public class ShowProgressViewCommand extends ViewCommand<QrScannerView> {
        public final int x;
        public final int y;
        public final boolean hasBg;
        public final boolean removeOnClick;

        public ShowProgressViewCommand(int x, int y, boolean hasBg, boolean removeOnClick) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.x = x;
            this.y = y;
            this.hasBg = hasBg;
            this.removeOnClick = removeOnClick;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showProgress(x, y, hasBg, removeOnClick);
        }
    }

    /**
     * Stateless command whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<QrScannerView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.hideLoading();
        }
    }

    /**
     * Stateless command whose apply calls dismissDialog; a queued instance runs once on the next
     * attach.
     */
    public class FirstAttachCommand extends ViewCommand<QrScannerView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.dismissDialog();
        }
    }

    /**
     * Keeps the int message id and the possibly null duration for showToastMessage.
     */
    public class ShowSnackResIdCommand extends ViewCommand<QrScannerView> {
        public final int messageId;
        public final Integer duration;

        public ShowSnackResIdCommand(int messageId, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.duration = duration;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showToastMessage(messageId, duration);
        }
    }

    /**
     * Keeps the int message, the ThemeMode and the action for showThemedDialog.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<QrScannerView> {
        public final int messageId;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageId, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showThemedDialog(messageId, mode, action);
        }
    }

    /**
     * Keeps the text and ThemeMode for showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<QrScannerView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showSnack(message, mode);
        }
    }

    /**
     * Holds the NavType passed to navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<QrScannerView> {
        public final NavType navType;

        public NavTypeCommand(NavType nav) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = nav;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.navigateTo(navType);
        }

    }

    /**
     * Holds every showSnackBar argument, including a View reference that stays reachable for as
     * long as the command is queued.
     */
    public class ShowSnackAnchoredCommand extends ViewCommand<QrScannerView> {
        public final Integer messageId;
        public final String message;
        public final Integer duration;
        public final View view;
        public final int gravity;
        public final int margin;
        public final boolean withAction;
        public final Function0<Unit> action;

        public ShowSnackAnchoredCommand(Integer messageId, String message, Integer duration, View view, int gravity, int margin, boolean withAction, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.message = message;
            this.duration = duration;
            this.view = view;
            this.gravity = gravity;
            this.margin = margin;
            this.withAction = withAction;
            this.action = action;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showSnackBar(messageId, message, duration, view, gravity, margin, withAction, action);
        }
    }

    /**
     * With AddToEndSingleStrategy, only the newest progress flag stays in the queue, and it is
     * replayed to each view that attaches.
     */
    public class UiAvailabilityCommand extends ViewCommand<QrScannerView> {
        public final boolean progress;

        public UiAvailabilityCommand(boolean progress) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.showLoadingIndicator(progress);
        }
    }

    /**
     * Stateless command whose apply calls hideProgress.
     */
    public class NavigateUpCommand extends ViewCommand<QrScannerView> {
        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QrScannerView qrScannerView) {
            qrScannerView.hideProgress();
        }
    }
}
