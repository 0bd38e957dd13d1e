/*
 * Buffers and forwards every call a presenter makes on IssueActivationStatusView, using the Moxy
 * MvpViewState base class. Each interface method wraps its arguments in a matching ViewCommand and
 * passes it to the inherited viewCommands queue. It then calls the same method on every attached
 * view and tells the queue the command was applied. The strategy named in each command's
 * constructor decides what the queue keeps: OneExecutionStateStrategy commands are dropped once
 * delivered, and AddToEndSingleStrategy commands keep only the latest one per tag. Commands still
 * queued when a view attaches reach it through each command's apply method, which calls back into
 * the same interface method with the stored values.
 */
package com.qualeto.android.presentation.view.card_account.management.issue.activation.status;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so the presenter calls it exactly as it would call the
 * view. Every method follows the same four steps, and their order matters. beforeApply runs first
 * so the command is queued even when nothing is attached. The attach check comes next. Forwarding
 * and afterApply run only when at least one view actually received the call.
 */
public class CardActivationStatusViewState extends MvpViewState<IssueActivationStatusView> implements IssueActivationStatusView {

    /**
     * Queues a one-shot NavigateSlideTopCommand, so a bottom sheet requested while no view is
     * attached opens once on the next attach instead of being lost.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        // Recording before the attach check is what makes later replay possible; moving this below
        // the early return would drop every call made while detached.
        this.viewCommands.beforeApply(command);
        // With no view attached the method returns without calling afterApply, so a one-shot
        // command stays queued until a view attaches and receives it through apply.
        if(this.hasNotView()) {
            return;
        }
        // views is the set of currently attached views held by MvpViewState; each of them receives
        // the same call with the same argument objects.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showBottomSheet(navDirections);
        }

        // For a OneExecutionStateStrategy command this removes it from the queue, so the bottom
        // sheet is not opened a second time when a view reattaches later.
        this.viewCommands.afterApply(command);
    }

    /**
     * Wraps the NavType in a one-shot NavigateToTypeCommand tagged onNavType, so the navigation
     * fires once, on whichever view receives it first.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavigateToTypeCommand command = new NavigateToTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.navigateTo(navType);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Both the message string and the ConfirmationData are stored by reference in a
     * ShowConfirmationCommand, so a replay after attach passes the very objects given here.
     */
    @Override
    public void showStatusConfirmation(String s, ConfirmationData confirmationData) {
        ShowConfirmationCommand command = new ShowConfirmationCommand(s,confirmationData);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showStatusConfirmation(s,confirmationData);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as NavigateCommand, whose apply calls showDialog. It shares the onNavigate tag with
     * NavigateWithFlagsCommand, but the one-shot strategy does not replace by tag, so both stay
     * queued and run in call order.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
           IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
           view.showDialog(navDirections);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as NavigateSlideTopWithFlagsCommand, which stores the int, the two booleans and the
     * NavDirections under other field names and passes them back to showScreen in the same
     * positions.
     */
    @Override
    public void showScreen(int titleId, boolean isGroup, boolean isHeader, NavDirections navType) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(titleId,isGroup,isHeader,navType);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showScreen(titleId,isGroup,isHeader,navType);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Same argument shape as showScreen but recorded as NavigateWithFlagsCommand, whose apply
     * calls showBottomSheetWithArgs, so replay never turns one of these calls into the other.
     */
    @Override
    public void showBottomSheetWithArgs(int titleId, boolean isGroup, boolean isHeader, NavDirections navType) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(titleId,isGroup,isHeader,navType);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showBottomSheetWithArgs(titleId,isGroup,isHeader,navType);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as a one-shot NavigateSlideCommand tagged onNavigateSlide, whose apply calls
     * showAlert with the stored NavDirections.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showAlert(navDirections);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The NavigateUpCommand recorded here carries no data and calls hideProgress when applied,
     * once, after which the queue drops it.
     */
    @Override
    public void hideProgress() {
        CardActivationStatusViewState.NavigateUpCommand command = new CardActivationStatusViewState.NavigateUpCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: a toggle requested while detached is shown once on the next attach, with the same
     * int, boolean and Function1 instance passed here.
     */
    @Override
    public void showToggle(int titleId, boolean isGroup, Function1<? super Boolean, Unit> isHeader) {
        // The Function1 callback is held by the command, so it stays reachable until the command runs or
        // is dropped.
        PopBackStackCommand command = new PopBackStackCommand(titleId,isGroup,isHeader);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showToggle(titleId,isGroup,isHeader);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as ShowInternetErrorCommand, whose apply calls closeScreen, so a close requested
     * while detached happens as soon as a view attaches.
     */
    @Override
    public void closeScreen() {
        CardActivationStatusViewState.ShowInternetErrorCommand command = new CardActivationStatusViewState.ShowInternetErrorCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.closeScreen();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as HideProgressViewCommand tagged hideProgressView; being one-shot, it is not
     * replayed once it has reached a view.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy under the onUiAvailability tag: each call removes the earlier
     * queued command with that tag and appends the new one. Example: calling with true and then
     * with false while detached leaves only the false command, so the next view to attach receives
     * showLoadingIndicator(false) and never sees true.
     */
    @Override
    public void showLoadingIndicator(boolean isLoading) {
        SetUiAvailabilityCommand command = new SetUiAvailabilityCommand(isLoading);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showLoadingIndicator(isLoading);
        }

        this.viewCommands.afterApply(command);

    }

    /**
     * The nullable Integer second argument is stored unchanged, so a null reaches the view as
     * null, on direct delivery and on replay alike.
     */
    @Override
    public void showToastMessage(int titleId, Integer isGroup) {
        CardActivationStatusViewState.ShowSnackMessageCommand command = new CardActivationStatusViewState.ShowSnackMessageCommand(titleId,isGroup);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showToastMessage(titleId,isGroup);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowSnackTextCommand; it shares the showSnack tag with three other command
     * classes, which the one-shot strategy ignores, so several queued snacks are all delivered in
     * order.
     */
    @Override
    public void showSnack(String s, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(s,themeMode);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showSnack(s,themeMode);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The View argument is held by the queued command until delivery, so a call made while
     * detached keeps that View referenced until a view attaches.
     */
    @Override
    public void showSnackBar(Integer aVoid, String content, Integer actionLabel, View cancel, int actionLabelColor, int snackLength, boolean backgroundColor, Function0<Unit> duration) {
        CardActivationStatusViewState.ShowSnackViewCommand command = new CardActivationStatusViewState.ShowSnackViewCommand(aVoid,content,actionLabel,cancel,actionLabelColor,snackLength,backgroundColor,duration);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showSnackBar(aVoid,content,actionLabel,cancel,actionLabelColor,snackLength,backgroundColor,duration);
        }

        this.viewCommands.afterApply(command);
    }


    @Override
    public void showThemedDialog(int titleId, ThemeMode themeMode, Function0<Unit> onPositive) {
        // Recorded as ShowSnackWithCallbackCommand, which calls showThemedDialog when replayed;
        // the Function0 callback is kept until then.
        ShowSnackWithCallbackCommand command = new ShowSnackWithCallbackCommand(titleId,themeMode,onPositive);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showThemedDialog(titleId,themeMode,onPositive);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments, including five Function0 callbacks, are copied into
     * ShowAlertDialogCommand and handed back to showInfoDialog in the same order. Several
     * neighbouring parameters share the type Integer or String, so reordering the arguments here
     * or in apply would still compile but would shift values between parameters.
     */
    @Override
    public void showInfoDialog(Integer aVoid, Integer content, int actionLabel, Integer actionLabelColor, Integer snackLength, String backgroundColor, String duration, Function0<Unit> onConfirm, Function0<Unit> callback, Function0<Unit> onSuccess, Function0<Unit> onError, Function0<Unit> onFailure, boolean concurrencyLevel) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(aVoid,content,actionLabel,actionLabelColor,snackLength,backgroundColor,duration,onConfirm,callback,onSuccess,onError,onFailure,concurrencyLevel);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showInfoDialog(aVoid,content,actionLabel,actionLabelColor,snackLength,backgroundColor,duration,onConfirm,callback,onSuccess,onError,onFailure,concurrencyLevel);
        }

        this.viewCommands.afterApply(command);
    }


    /**
     * Sticky state under the onCardActive tag: only the latest flag is kept, and it is applied
     * again to every view that attaches later.
     */
    @Override
    public void setRetryEnabled(boolean isRunning) {
        SetCardActiveCommand command = new SetCardActiveCommand(isRunning);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.setRetryEnabled(isRunning);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Sticky under onSetDeliveryStatus, so the most recent string, null included, is restored on
     * every attach until a newer call replaces it.
     */
    @Override
    public void showStatusMessage(String isOffline) {
        SetDeliveryStatusCommand command = new SetDeliveryStatusCommand(isOffline);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showStatusMessage(isOffline);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Sticky under onFailedToLoadVisibility. The four AddToEndSingleStrategy tags are all
     * different, so each of the four sticky calls keeps its own latest value independently.
     */
    @Override
    public void setProgressVisible(boolean isOnline) {
        SetFailedToLoadVisibilityCommand command = new SetFailedToLoadVisibilityCommand(isOnline);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.setProgressVisible(isOnline);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as OnFirstAttachCommand, a one-shot whose apply calls dismissDialog, so a dismiss
     * issued while detached runs once on the next attach.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The four arguments go into ShowProgressViewCommand as progressStart, progressEnd, showCancel
     * and cancelable and come back out in the same positions, whatever those field names suggest.
     */
    @Override
    public void showProgress(int title, int isOnline, boolean isGroup, boolean isHeader) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(title,isOnline,isGroup,isHeader);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationStatusView view = (IssueActivationStatusView)iterator.next();
            view.showProgress(title,isOnline,isGroup,isHeader);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot command that repeats showProgress with the four stored values; its field names do
     * not change what the view receives.
     */
    public class ShowProgressViewCommand extends ViewCommand<IssueActivationStatusView> {

        public final int progressStart;
        public final int progressEnd;
        public final boolean showCancel;
        public final boolean cancelable;

        public ShowProgressViewCommand(int progressStart, int progressEnd, boolean showCancel, boolean cancelable) {
            // The first super argument is the command's tag and the second its strategy; with
            // OneExecutionStateStrategy the command is queued once and removed after it is
            // applied.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressStart = progressStart;
            this.progressEnd = progressEnd;
            this.showCancel = showCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.showProgress(progressStart,progressEnd,showCancel,cancelable);
        }
    }

    /**
     * Carries no data; applying it calls hideLoading, the same method that created it.
     */
    public class HideProgressViewCommand extends ViewCommand<IssueActivationStatusView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationStatusView ordersView) {
            ordersView.hideLoading();
        }
    }

    /**
     * Carries no data; applying it calls hideProgress on the given view.
     */
    public class NavigateUpCommand extends ViewCommand<IssueActivationStatusView> {
        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowSnackWithCallbackCommand extends ViewCommand<IssueActivationStatusView> {

        public final int messageId;
        public final ThemeMode themeMode;
        /**
         * The callback is stored as given and handed to showThemedDialog on apply; this class
         * never invokes it itself.
         */
        public final Function0<Unit> callback;

        public ShowSnackWithCallbackCommand(int messageId, ThemeMode themeMode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.showThemedDialog(messageId, themeMode, callback);
        }
    }

    /**
     * Holds the text and ThemeMode given to showSnack and delivers them once through apply.
     */
    public class ShowSnackTextCommand extends ViewCommand<IssueActivationStatusView> {

        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.showSnack(text, themeMode);
        }
    }

    /**
     * Stores the int and nullable Integer given to showToastMessage, in that order, for a single
     * delivery.
     */
    public class ShowSnackMessageCommand extends ViewCommand<IssueActivationStatusView> {

        public final int messageId;
        public final Integer actionId;

        public ShowSnackMessageCommand(int messageId, Integer actionId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.actionId = actionId;
        }

        @Override
        public void apply(IssueActivationStatusView ordersView) {
            ordersView.showToastMessage(messageId, actionId);
        }
    }

    /**
     * Holds all eight showSnackBar arguments, including the View and the Function0 callback, and
     * passes them back in the original order.
     */
    public class ShowSnackViewCommand extends ViewCommand<IssueActivationStatusView> {

        public final Integer integer;
        public final String message;
        public final Integer integer1;
        public final View view;
        public final int messageId;
        public final int actionId;
        public final boolean flag;
        public final Function0<Unit> callback;

        public ShowSnackViewCommand(Integer integer, String message, Integer integer1, View view, int messageId, int actionId, boolean flag, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.integer = integer;
            this.message = message;
            this.integer1 = integer1;
            this.view = view;
            this.messageId = messageId;
            this.actionId = actionId;
            this.flag = flag;
            this.callback = callback;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.showSnackBar(integer, message, integer1, view, messageId, actionId, flag, callback);
        }
    }

    /**
     * Carries no data; applying it calls closeScreen on the given view.
     */
    public class ShowInternetErrorCommand extends ViewCommand<IssueActivationStatusView> {

        public ShowInternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * One of four AddToEndSingleStrategy commands in this class; its single boolean is the whole
     * state it restores.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<IssueActivationStatusView> {

        public final boolean available;

        public SetUiAvailabilityCommand(boolean available) {
            // AddToEndSingleStrategy keeps the command after delivery, so it is applied again to
            // each view that attaches later, until a newer command with the same tag replaces it.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.showLoadingIndicator(available);
        }
    }

    /**
     * Sticky command whose single boolean is passed back to setRetryEnabled on every attach.
     */
    public class SetCardActiveCommand extends ViewCommand<IssueActivationStatusView> {

        public final boolean active;

        public SetCardActiveCommand(boolean active) {
            super("onCardActive", AddToEndSingleStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.setRetryEnabled(active);
        }

    }

    /**
     * Sticky command whose string is passed back to showStatusMessage on every attach.
     */
    public class SetDeliveryStatusCommand extends ViewCommand<IssueActivationStatusView> {
        public final String status;

        public SetDeliveryStatusCommand(String status) {
            super("onSetDeliveryStatus", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.showStatusMessage(status);
        }

    }

    /**
     * Sticky command whose boolean is passed back to setProgressVisible on every attach.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<IssueActivationStatusView> {
        public final boolean visible;

        public SetFailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.setProgressVisible(visible);
        }

    }

    /**
     * Carries no data; applying it calls dismissDialog once, after which the queue drops it.
     */
    public class OnFirstAttachCommand extends ViewCommand<IssueActivationStatusView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationStatusView activationStatusView) {
            activationStatusView.dismissDialog();
        }
    }

    /**
     * Restores showBottomSheetWithArgs; the constructor takes the interface's parameter order, and
     * the fields keep that order under other names.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<IssueActivationStatusView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearTop;
        public final NavDirections destination;

        public NavigateWithFlagsCommand(int titleId, boolean isGroup, boolean isHeader, NavDirections navType) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = titleId;
            this.animated = isGroup;
            this.clearTop = isHeader;
            this.destination = navType;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId,animated,clearTop,destination);
        }
    }

    /**
     * Replays showAlert with the captured NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<IssueActivationStatusView> {

        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections navType) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = navType;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.showAlert(destination);
        }
    }

    /**
     * Replays showDialog with the captured NavDirections.
     */
    public class NavigateCommand extends ViewCommand<IssueActivationStatusView> {

        public final NavDirections destination;

        public NavigateCommand(NavDirections navType) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = navType;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.showDialog(destination);
        }
    }

    /**
     * Delivers showStatusConfirmation once with the stored message and ConfirmationData.
     */
    public class ShowConfirmationCommand extends ViewCommand<IssueActivationStatusView> {
        public final String message;
        public final ConfirmationData confirmationData;

        public ShowConfirmationCommand(String message, ConfirmationData confirmationData) {
            super("onConfirmation", OneExecutionStateStrategy.class);
            this.message = message;
            this.confirmationData = confirmationData;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.showStatusConfirmation(message,confirmationData);
        }
    }

    /**
     * Delivers navigateTo once with the stored NavType.
     */
    public class NavigateToTypeCommand extends ViewCommand<IssueActivationStatusView> {

        public final NavType navType;

        public NavigateToTypeCommand(NavType path) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = path;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Replays showBottomSheet with the captured NavDirections.
     */
    public class NavigateSlideTopCommand extends ViewCommand<IssueActivationStatusView> {

        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections navType) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = navType;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.showBottomSheet(destination);
        }
    }


    /**
     * Replays showScreen with the stored int, two booleans and NavDirections; its tag matches
     * NavigateSlideTopCommand, but under the one-shot strategy both are still kept.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<IssueActivationStatusView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearTop;
        public final NavDirections destination;

        public NavigateSlideTopWithFlagsCommand(int titleId, boolean isGroup, boolean isHeader, NavDirections navType) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = titleId;
            this.animated = isGroup;
            this.clearTop = isHeader;
            this.destination = navType;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.showScreen(destinationId,animated,clearTop,destination);
        }
    }


    /**
     * Replays showToggle with the captured int, boolean and Function1 callback.
     */
    public class PopBackStackCommand extends ViewCommand<IssueActivationStatusView> {

        public final int backStackId;
        public final boolean inclusive;
        /**
         * Kept until apply runs, so the callback outlives the call that supplied it if no view is
         * attached.
         */
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(IssueActivationStatusView mvpView) {
            mvpView.showToggle(backStackId, inclusive, onResult);
        }
    }

    /**
     * Its thirteen fields mirror the parameters of showInfoDialog position for position, and apply
     * depends on that order to pass each value back to its own parameter.
     */
    public class ShowAlertDialogCommand extends ViewCommand<IssueActivationStatusView> {

        public final Integer integer;
        public final Integer integer1;
        public final int messageId;
        public final Integer integer2;
        public final Integer integer3;
        public final String title;
        public final String text;
        public final Function0<Unit> first;
        public final Function0<Unit> second;
        public final Function0<Unit> third;
        public final Function0<Unit> fourth;
        public final Function0<Unit> fifth;
        public final boolean flag;

        public ShowAlertDialogCommand(Integer integer, Integer integer1, int messageId, Integer integer2, Integer integer3, String title, String text, Function0<Unit> first, Function0<Unit> second, Function0<Unit> third, Function0<Unit> fourth, Function0<Unit> fifth, boolean flag) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.integer = integer;
            this.integer1 = integer1;
            this.messageId = messageId;
            this.integer2 = integer2;
            this.integer3 = integer3;
            this.title = title;
            this.text = text;
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
            this.fifth = fifth;
            this.flag = flag;
        }

        @Override
        public void apply(IssueActivationStatusView ordersView) {
            ordersView.showInfoDialog(integer,integer1,messageId,integer2,integer3,title,text,first,second,third,fourth,fifth,flag);
        }
    }


}
