/*
 * Records each call made on the send-email view contract as a command object and relays it to the
 * attached views, so that calls made while no view is attached are not lost. Each interface method
 * builds its matching nested command and hands it to the inherited queue through beforeApply. If
 * no view is attached it stops there; otherwise it calls the same method on every attached view
 * and then reports the delivery through afterApply. The strategy class passed to each command's
 * constructor decides what the queue keeps. Most commands are kept only until delivered once,
 * while the loading-indicator and send-enabled commands keep their latest value for views that
 * attach later.
 */
package com.qualeto.android.presentation.view.auth.recovery.send_email;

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
 * The inherited views set holds the currently attached views, and viewCommands holds the pending
 * command queue. Every method below reads both. The queue is what a view receives when it
 * attaches, so this state outlives any single view instance.
 */
public class SendEmailViewState extends MvpViewState<SendEmailView> implements SendEmailView {

    /**
     * Holds the int passed to showTimer so the call can be replayed later under the changeBtnTitle
     * tag; apply forwards the stored value unchanged.
     */
    public class ChangeBtnTitleCommand extends ViewCommand<SendEmailView> {
        public final int title;

        public ChangeBtnTitleCommand(int i) {
            // OneExecutionStateStrategy appends the command before delivery and removes it in
            // afterApply. For example, showTimer(30) made with no view attached waits in the
            // queue, reaches the next view that attaches, and is then dropped, so a later view
            // never sees it.
            super("changeBtnTitle", OneExecutionStateStrategy.class);
            this.title = i;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showTimer(this.title);
        }
    }

    /**
     * Replays showToastMessage with a resource id and a boxed Integer that may be null. The
     * showSnack tag is shared with three other command classes, but this strategy never removes by
     * tag, so several messages queued while detached are all delivered in call order.
     */
    public class ShowSnackResourceCommand extends ViewCommand<SendEmailView> {
        public final Integer extra;
        public final int resId;

        public ShowSnackResourceCommand(int i, Integer num) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = i;
            this.extra = num;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showToastMessage(this.resId, this.extra);
        }
    }

    /**
     * Replays showSnack with a text message and a ThemeMode, both stored exactly as given, null
     * included.
     */
    public class ShowSnackWithMessageCommand extends ViewCommand<SendEmailView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackWithMessageCommand(String str, ThemeMode themeMode2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = str;
            this.themeMode = themeMode2;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Captures the eight arguments of showSnackBar in the same order, including an Android View
     * reference and an action callback. While the command sits in the queue it keeps that View and
     * lambda strongly reachable.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<SendEmailView> {
        public final Integer actionResId;
        public final boolean dismissible;
        public final int duration;
        public final int gravity;
        public final String message;
        public final Function0<Unit> onAction;
        public final Integer resId;
        public final View view;

        public ShowSnackWithViewCommand(Integer num, String str, Integer num2, View view2, int i, int i2, boolean z, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = num;
            this.message = str;
            this.actionResId = num2;
            this.view = view2;
            this.duration = i;
            this.gravity = i2;
            this.dismissible = z;
            this.onAction = function0;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showSnackBar(this.resId, this.message, this.actionResId, this.view, this.duration, this.gravity, this.dismissible, this.onAction);
        }
    }

    /**
     * Replays showThemedDialog with an int resource id, a ThemeMode and a no-argument callback;
     * this class only stores and forwards the callback and never invokes it.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<SendEmailView> {
        public final Function0<Unit> callback;
        public final int resId;
        public final ThemeMode themeMode;

        public ShowSnackWithActionCommand(int i, ThemeMode themeMode2, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = i;
            this.themeMode = themeMode2;
            this.callback = function0;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showThemedDialog(this.resId, this.themeMode, this.callback);
        }
    }

    /**
     * Tagged onInternetConnectionError and replays the no-argument closeScreen call. Each instance
     * is a separate queue entry, so two calls made while detached produce two closeScreen calls on
     * attach.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SendEmailView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.closeScreen();
        }
    }

    /**
     * Tagged sessionExpired; replays closeScreen7 with no arguments.
     */
    public class SessionExpiredCommand extends ViewCommand<SendEmailView> {
        public SessionExpiredCommand() {
            super("sessionExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.closeScreen7();
        }
    }

    /**
     * Stores progress, total and two flags for showProgress. The values pass through untouched, so
     * nothing here checks that progress stays within total.
     */
    public class ShowProgressViewCommand extends ViewCommand<SendEmailView> {
        public final boolean cancelable;
        public final int progress;
        public final int total;
        public final boolean visible;

        public ShowProgressViewCommand(int i, int i2, boolean z, boolean z2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = i;
            this.total = i2;
            this.visible = z;
            this.cancelable = z2;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showProgress(this.progress, this.total, this.visible, this.cancelable);
        }
    }

    /**
     * Replays showToggle with an int id, a boolean and a callback taking a Boolean; the callback
     * is held, not called, until the command is delivered.
     */
    public class PopBackStackCommand extends ViewCommand<SendEmailView> {
        public final Function1<? super Boolean, Unit> callback;
        public final boolean inclusive;
        public final int popUpToId;

        public PopBackStackCommand(int i, boolean z, Function1<? super Boolean, Unit> function1) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popUpToId = i;
            this.inclusive = z;
            this.callback = function1;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showToggle(this.popUpToId, this.inclusive, this.callback);
        }
    }

    /**
     * Bundles all thirteen arguments of showInfoDialog. Every resource id except positiveResId is
     * a nullable Integer. apply passes them back in exactly the constructor order, so reordering
     * either list would silently swap dialog texts or handlers.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SendEmailView> {
        public final boolean cancelable;
        public final String message;
        public final Integer messageResId;
        public final Integer negativeResId;
        public final Integer neutralResId;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final int positiveResId;
        public final String title;
        public final Integer titleResId;

        public ShowAlertDialogCommand(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = num;
            this.messageResId = num2;
            this.positiveResId = i;
            this.negativeResId = num3;
            this.neutralResId = num4;
            this.title = str;
            this.message = str2;
            this.onPositive = function0;
            this.onNegative = function02;
            this.onNeutral = function03;
            this.onDismiss = function04;
            this.onCancel = function05;
            this.cancelable = z;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showInfoDialog(this.titleResId, this.messageResId, this.positiveResId, this.negativeResId, this.neutralResId, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    public class UiAvailabilityCommand extends ViewCommand<SendEmailView> {
        public final boolean uiAvailable;

        public UiAvailabilityCommand(boolean z) {
            // AddToEndSingleStrategy removes any earlier command of this class before appending,
            // and afterApply leaves it queued. For example, true then false while detached leaves
            // one entry holding false, which is also re-sent to every view that attaches
            // afterwards.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = z;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showLoadingIndicator(this.uiAvailable);
        }
    }

    /**
     * Tagged hideProgressView; replays the no-argument hideLoading call.
     */
    public class HideProgressViewCommand extends ViewCommand<SendEmailView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.hideLoading();
        }
    }

    /**
     * Stores a NavDirections for showDialog under the onNavigate tag, which
     * NavigateWithOptionsCommand also uses.
     */
    public class NavigateCommand extends ViewCommand<SendEmailView> {
        public final NavDirections target;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = navDirections;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showDialog(this.target);
        }
    }

    /**
     * Stores a NavDirections and replays showAlert under the onNavigateSlide tag.
     */
    public class NavigateSlideCommand extends ViewCommand<SendEmailView> {
        public final NavDirections target;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = navDirections;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showAlert(this.target);
        }
    }

    /**
     * Tagged onNavControllerUp; replays the no-argument hideProgress call.
     */
    public class NavControllerUpCommand extends ViewCommand<SendEmailView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.hideProgress();
        }
    }

    /**
     * Replays onSuccess with no arguments; it is delivered once, like the other one-execution
     * commands.
     */
    public class OnSuccessCommand extends ViewCommand<SendEmailView> {
        public OnSuccessCommand() {
            super("onSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.onSuccess();
        }
    }

    public class SetSendLetterEnabledCommand extends ViewCommand<SendEmailView> {
        public final boolean enabled;

        public SetSendLetterEnabledCommand(boolean enabled2) {
            // AddToEndSingleTagStrategy drops every queued command tagged changeEnableSendLetter,
            // then appends this one and keeps it after delivery. No other class here uses that
            // tag, so only the newest value is held. For example, setSendEnabled(false) then
            // setSendEnabled(true) leaves a single entry with true, which each newly attached view
            // receives.
            super("changeEnableSendLetter", AddToEndSingleTagStrategy.class);
            this.enabled = enabled2;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.setSendEnabled(this.enabled);
        }
    }

    /**
     * Stores a NavType and replays navigateTo under the onNavType tag.
     */
    public class NavigateTypeCommand extends ViewCommand<SendEmailView> {
        public final NavType navType;

        public NavigateTypeCommand(NavType navType2) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType2;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.navigateTo(this.navType);
        }
    }

    /**
     * Tagged onFirstAttach; replays the no-argument dismissDialog call.
     */
    public class FirstAttachCommand extends ViewCommand<SendEmailView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.dismissDialog();
        }
    }

    /**
     * Tagged navigateToBack; replays the no-argument showResend call.
     */
    public class NavigateBackCommand extends ViewCommand<SendEmailView> {
        public NavigateBackCommand() {
            super("navigateToBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showResend();
        }
    }

    /**
     * Tagged onResetPassword; replays the no-argument hideLoading15 call.
     */
    public class ResetPasswordCommand extends ViewCommand<SendEmailView> {
        public ResetPasswordCommand() {
            super("onResetPassword", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.hideLoading15();
        }
    }

    /**
     * Holds an int resource id, two booleans and a NavDirections for showBottomSheetWithArgs;
     * apply repeats the constructor order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<SendEmailView> {
        public final boolean clearBackStack;
        public final boolean singleTop;
        public final NavDirections target;
        public final int resId;

        public NavigateWithOptionsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            // Shares the onNavigate tag with NavigateCommand. Both use the one-execution strategy,
            // so calls of either kind queued while detached keep their relative order.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.resId = i;
            this.clearBackStack = z;
            this.singleTop = z2;
            this.target = navDirections;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showBottomSheetWithArgs(this.resId, this.clearBackStack, this.singleTop, this.target);
        }
    }

    /**
     * Holds the same four values for showScreen, under the onNavigateSlideTop tag that
     * NavigateSlideTopCommand also uses.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SendEmailView> {
        public final boolean clearBackStack;
        public final boolean singleTop;
        public final NavDirections target;
        public final int resId;

        public NavigateSlideTopWithOptionsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.resId = i;
            this.clearBackStack = z;
            this.singleTop = z2;
            this.target = navDirections;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showScreen(this.resId, this.clearBackStack, this.singleTop, this.target);
        }
    }

    /**
     * Stores a NavDirections and replays showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SendEmailView> {
        public final NavDirections target;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = navDirections;
        }

        @Override
        public void apply(SendEmailView sendEmailView) {
            sendEmailView.showBottomSheet(this.target);
        }
    }

    /**
     * Shows the pattern every method below follows: wrap the arguments in a command, queue it,
     * deliver it directly to attached views, then let the strategy update the queue.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavigateTypeCommand command = new NavigateTypeCommand(navType);
        // beforeApply runs first so the command enters the queue even when no view is attached;
        // moving it after the check would lose calls made while detached.
        viewCommands.beforeApply(command);
        // With no attached view, returning here skips afterApply, so a one-execution command stays
        // queued for the next attach instead of being removed.
        if (hasNotView()) {
            return;
        }
        // Each attached view receives the call directly with the original arguments, not through
        // the command's apply.
        for (SendEmailView view : views) {
            view.navigateTo(navType);
        }
        // For this one-execution command, afterApply removes it from the queue so a later attach
        // does not replay it.
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateSlideCommand; with no view attached the target waits in the queue until the
     * next attach.
     */
    @Override
    public void showAlert(NavDirections target) {
        NavigateSlideCommand command = new NavigateSlideCommand(target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showAlert(target);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The parameter names differ from the command's fields. The values map by position into resId,
     * clearBackStack, singleTop and target.
     */
    @Override
    public void showScreen(int stubCollapsionMode, boolean isRtl, boolean stackFromEnd, NavDirections target) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(stubCollapsionMode, isRtl, stackFromEnd, target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showScreen(stubCollapsionMode, isRtl, stackFromEnd, target);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a SessionExpiredCommand, so a closeScreen7 call made while detached still reaches the
     * next attached view.
     */
    @Override
    public void closeScreen7() {
        SessionExpiredCommand command = new SessionExpiredCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.closeScreen7();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a ResetPasswordCommand carrying no data; each call adds its own entry.
     */
    @Override
    public void hideLoading15() {
        ResetPasswordCommand command = new ResetPasswordCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.hideLoading15();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses NavigateWithOptionsCommand, whose onNavigate tag it shares with showDialog.
     */
    @Override
    public void showBottomSheetWithArgs(int stubCollapsionMode, boolean isRtl, boolean stackFromEnd, NavDirections target) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(stubCollapsionMode, isRtl, stackFromEnd, target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showBottomSheetWithArgs(stubCollapsionMode, isRtl, stackFromEnd, target);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a HideProgressViewCommand; the entry is removed once delivered.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Wraps the target in NavigateCommand, so showDialog and showBottomSheetWithArgs share one
     * tag.
     */
    @Override
    public void showDialog(NavDirections target) {
        NavigateCommand command = new NavigateCommand(target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showDialog(target);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String str, ThemeMode themeMode) {
        ShowSnackWithMessageCommand command = new ShowSnackWithMessageCommand(str, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showSnack(str, themeMode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Mapped by position: drawableResId to resId, imageUrl to message, extra to actionResId,
     * directions to view, weekOfMonth to duration, stubCollapsionMode to gravity, isRtl to
     * dismissible and position to onAction.
     */
    @Override
    public void showSnackBar(Integer drawableResId, String imageUrl, Integer extra, View directions, int weekOfMonth, int stubCollapsionMode, boolean isRtl, Function0<Unit> position) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(drawableResId, imageUrl, extra, directions, weekOfMonth, stubCollapsionMode, isRtl, position);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showSnackBar(drawableResId, imageUrl, extra, directions, weekOfMonth, stubCollapsionMode, isRtl, position);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues an InternetConnectionErrorCommand, then calls closeScreen on each attached view.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Here isRtl is the no-argument callback, stored as the command's callback field.
     */
    @Override
    public void showThemedDialog(int stubCollapsionMode, ThemeMode themeMode, Function0<Unit> isRtl) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(stubCollapsionMode, themeMode, isRtl);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showThemedDialog(stubCollapsionMode, themeMode, isRtl);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a ChangeBtnTitleCommand holding the int, so a detached call is delivered once on the
     * next attach.
     */
    @Override
    public void showTimer(int stubCollapsionMode) {
        ChangeBtnTitleCommand command = new ChangeBtnTitleCommand(stubCollapsionMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showTimer(stubCollapsionMode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Wraps the target in NavigateSlideTopCommand under the onNavigateSlideTop tag.
     */
    @Override
    public void showBottomSheet(NavDirections target) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showBottomSheet(target);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Unlike the one-execution methods, afterApply here leaves the command queued, so views
     * attaching later still learn the current enabled state.
     */
    @Override
    public void setSendEnabled(boolean enabled) {
        SetSendLetterEnabledCommand command = new SetSendLetterEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.setSendEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavControllerUpCommand, which carries no data.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * extra is passed through as a possibly null Integer; no default is filled in here.
     */
    @Override
    public void showToastMessage(int stubCollapsionMode, Integer extra) {
        ShowSnackResourceCommand command = new ShowSnackResourceCommand(stubCollapsionMode, extra);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showToastMessage(stubCollapsionMode, extra);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The single queued entry for this class always reflects the newest uiAvailable value passed
     * in.
     */
    @Override
    public void showLoadingIndicator(boolean uiAvailable) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(uiAvailable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showLoadingIndicator(uiAvailable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues an OnSuccessCommand so a success reported while detached is shown once after the view
     * returns.
     */
    @Override
    public void onSuccess() {
        OnSuccessCommand command = new OnSuccessCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.onSuccess();
        }
        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments go into ShowAlertDialogCommand unchanged, and the same list is then
     * passed to each attached view.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int positiveResId, Integer negativeResId, Integer neutralResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, messageResId, positiveResId, negativeResId, neutralResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showInfoDialog(titleResId, messageResId, positiveResId, negativeResId, neutralResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * weekOfMonth becomes the command's total, and strings becomes its cancelable flag.
     */
    @Override
    public void showProgress(int progress, int weekOfMonth, boolean visible, boolean strings) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(progress, weekOfMonth, visible, strings);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showProgress(progress, weekOfMonth, visible, strings);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a FirstAttachCommand before forwarding dismissDialog.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The Boolean-taking callback is stored in PopBackStackCommand and handed to each view
     * unchanged.
     */
    @Override
    public void showToggle(int popUpTo, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(popUpTo, inclusive, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showToggle(popUpTo, inclusive, callback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateBackCommand and forwards showResend to each attached view.
     */
    @Override
    public void showResend() {
        NavigateBackCommand command = new NavigateBackCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendEmailView view : views) {
            view.showResend();
        }
        viewCommands.afterApply(command);
    }
}
