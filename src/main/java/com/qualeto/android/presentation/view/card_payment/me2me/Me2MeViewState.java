/*
 * Keeps a queue of calls to the Me2Me card payment view and forwards each call to every attached
 * CardMe2MeView. Each interface method wraps its arguments in a ViewCommand subclass and hands it
 * to viewCommands.beforeApply, so the command's strategy can update the queue. It then calls the
 * same method on each view in views and finishes with viewCommands.afterApply. With no view
 * attached, a method returns right after beforeApply, so the command waits until a view attaches
 * and Moxy replays it through the command's apply. AddToEndSingleStrategy commands stay queued as
 * screen state, while OneExecutionStateStrategy commands are delivered once and then dropped.
 */
package com.qualeto.android.presentation.view.card_payment.me2me;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.event.Event;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: each call is recorded as a command and forwarded to the attached views.
 */
public class Me2MeViewState extends MvpViewState<CardMe2MeView> implements CardMe2MeView {

    // -- hideProgress
    public class NavControllerUpCommand extends ViewCommand<CardMe2MeView> {

        // -- methods
        public NavControllerUpCommand() {
            // Takes no arguments, and its apply calls hideProgress, which is the call that
            // hideProgress records. Because it is one-execution, a view that attaches after an
            // unattended call runs hideProgress once, and then the command leaves the queue.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final CardMe2MeView view) {
            view.hideProgress();
        }
    }

    /**
     * Every public method below follows these four steps, and the order matters. beforeApply first
     * lets the strategy update the queue. Attached views then get the call directly. Last,
     * afterApply lets the strategy drop what was just delivered.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        // With no view attached, the method stops after queuing, so afterApply is skipped. A
        // one-execution command is therefore kept until a view attaches and Moxy replays it there.
        if (hasNotView()) {
            return;
        }

        // Each attached view is called directly instead of through command.apply; both paths call
        // hideProgress with the same arguments. If a view throws here, the exception leaves the
        // method before afterApply runs.
        for (final CardMe2MeView view : views) {
            view.hideProgress();
        }

        // For OneExecutionStateStrategy, this removes the command again, because every attached
        // view has already run it in the loop.
        viewCommands.afterApply(command);
    }

    // -- showTransferAmount
    public class MinAmountErrorCommand extends ViewCommand<CardMe2MeView> {
        // -- variables
        public final Double amount;
        public final String message;

        // -- methods

        public MinAmountErrorCommand(final Double amount, final String message) {
            // With AddToEndSingleStrategy, only the latest MinAmountErrorCommand is kept, moved to
            // the end of the queue, and it is not dropped after delivery. Example:
            // showTransferAmount(100.0, "a") then showTransferAmount(50.0, "b") with no view
            // attached leave one entry holding 50.0 and "b". The attaching view then runs
            // showTransferAmount once with those values.
            super("onMinAmountError", AddToEndSingleStrategy.class);
            // Nothing here checks for null; amount is a boxed Double, so a null is stored and
            // handed to the view as it is.
            this.amount = amount;
            this.message = message;
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showTransferAmount(amount, message);
        }
    }

    @Override
    public void showTransferAmount(final Double amount, final String message) {
        // The command is built before any view is touched, so the queued entry and the direct
        // calls below carry the same amount and message.
        MinAmountErrorCommand command = new MinAmountErrorCommand(amount, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showTransferAmount(amount, message);
        }

        viewCommands.afterApply(command);
    }

    // -- showThemedDialog
    public class ShowSnackActionCommand extends ViewCommand<CardMe2MeView> {
        // -- variables
        public final int resId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        // -- methods


        public ShowSnackActionCommand(int resId, ThemeMode theme, Function0<Unit> action) {
            // Uses the tag showSnack, as do ShowSnackViewCommand, ShowSnackMessageCommand and
            // ShowSnackTextCommand. Being one-execution, it stays queued only until a view runs
            // it, and the action callback is referenced only for that time.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(CardMe2MeView view) {
            // Replays showThemedDialog with resId, theme and action in the order the method
            // received them.
            view.showThemedDialog(resId, theme, action);
        }
    }

    @Override
    public void showThemedDialog(int resId, ThemeMode theme, Function0<Unit> action) {
        // A themed dialog requested while no view is attached is shown by the first view that
        // attaches and by no later one.
        ShowSnackActionCommand command = new ShowSnackActionCommand(resId, theme, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final CardMe2MeView view : views) {
            view.showThemedDialog(resId, theme, action);
        }
        viewCommands.afterApply(command);
    }

    // -- showToggle
    public class PopBackStackCommand extends ViewCommand<CardMe2MeView> {
        // -- variables
        public final int tag;
        public final boolean includeRoot;
        /**
         * Typed ? super Boolean, so a Function1 that accepts any supertype of Boolean also fits.
         */
        public final Function1<? super Boolean, Unit> callback;

        // -- methods
        public PopBackStackCommand(final int tag, final boolean includeRoot, final Function1<? super Boolean, Unit> callback) {
            // One-execution: the callback given to showToggle is held only while this command sits
            // in the queue, and afterApply removes the command once attached views have run it.
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.tag = tag;
            this.includeRoot = includeRoot;
            this.callback = callback;
        }

        @Override
        public void apply(CardMe2MeView view) {
            // The field tag is the int argument of showToggle, not the Moxy command tag string
            // passed to super.
            view.showToggle(tag, includeRoot, callback);
        }
    }

    @Override
    public void showToggle(final int tag, final boolean includeRoot, final Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(tag, includeRoot, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showToggle(tag, includeRoot, callback);
        }

        viewCommands.afterApply(command);
    }

    // -- showBottomSheet
    public class NavigateSlideTopCommand extends ViewCommand<CardMe2MeView> {

        // -- variables
        public final NavDirections target;

        // -- methods
        public NavigateSlideTopCommand(final NavDirections target) {
            // Uses the string onNavigateSlideTop, as NavigateSlideTopWithFlagsCommand does. Both
            // are one-execution, so each call reaches views once.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(final CardMe2MeView view) {
            // apply calls showBottomSheet with the single NavDirections target.
            view.showBottomSheet(target);
        }
    }

    @Override
    public void showBottomSheet(final NavDirections target) {
        // A bottom sheet request made while no view is attached is not lost. It waits in the queue
        // and runs once when a view attaches.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(target);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showBottomSheet(target);
        }

        viewCommands.afterApply(command);
    }

    // --navigateTo
    public class NavTypeCommand extends ViewCommand<CardMe2MeView> {
        // -- variables
        public final NavType navType;

        public NavTypeCommand(final NavType navType) {
            // One-execution, so a navigateTo that has been delivered is not repeated when a view
            // attaches again later. Example: two navigateTo calls while detached leave two
            // entries, and the attaching view runs both, in call order, each once.
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(final CardMe2MeView view) {
            view.navigateTo(navType);
        }
    }

    @Override
    public void navigateTo(final NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    // -- showEmptyState
    public class StopCommissionProgressCommand extends ViewCommand<CardMe2MeView> {

        // -- methods
        public StopCommissionProgressCommand() {
            // AddToEndSingleStrategy with no fields: the queue holds at most one such entry, at
            // the position of the latest showEmptyState call. Every view that attaches later runs
            // it.
            super("stopCommissionProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final CardMe2MeView view) {
            view.showEmptyState();
        }
    }

    @Override
    public void showEmptyState() {
        StopCommissionProgressCommand command = new StopCommissionProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    // -- showDialog

    public class NavigateCommand extends ViewCommand<CardMe2MeView> {

        // -- variables
        public final NavDirections target;

        // -- methods
        public NavigateCommand(final NavDirections target) {
            // The string onNavigate is also used by NavigateWithFlagsCommand. apply calls
            // showDialog with the target.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(final CardMe2MeView view) {
            view.showDialog(target);
        }
    }

    @Override
    public void showDialog(final NavDirections target) {
        // As with the other NavDirections commands, each call is delivered once: to all views
        // attached now, or else to the first view that attaches.
        NavigateCommand command = new NavigateCommand(target);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showDialog(target);
        }

        viewCommands.afterApply(command);
    }

    // -- showRecipientLabel

    public class BlockingTextCommand extends ViewCommand<CardMe2MeView> {
        // -- variables
        public final String message;

        // -- methods
        public BlockingTextCommand(final String message) {
            // AddToEndSingleStrategy keeps the latest label text queued, so a view that attaches
            // later gets the last message passed to showRecipientLabel.
            super("onBlocking", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showRecipientLabel(message);
        }
    }

    @Override
    public void showRecipientLabel(final String message) {
        BlockingTextCommand command = new BlockingTextCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showRecipientLabel(message);
        }

        viewCommands.afterApply(command);
    }

    // -- showSnackBar

    public class ShowSnackViewCommand extends ViewCommand<CardMe2MeView> {
        // -- variables
        public final Integer resId;
        public final String text;
        public final Integer actionResId;
        public final View anchor;
        /**
         * duration and actionColor are primitives and always carry a value. resId and actionResId
         * are boxed Integers that may be null.
         */
        public final int duration;
        public final int actionColor;
        public final boolean isError;
        public final Function0<Unit> action;

        // -- methods
        public ShowSnackViewCommand(final Integer resId, final String text, final Integer actionResId, final View anchor, final int duration, final int actionColor, boolean isError, final Function0<Unit> action) {
            // One-execution: the anchor View and the action callback are held by this command only
            // until it is delivered. With no view attached, they stay referenced until a view
            // attaches and runs it.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.text = text;
            this.actionResId = actionResId;
            this.anchor = anchor;
            this.duration = duration;
            this.actionColor = actionColor;
            this.isError = isError;
            this.action = action;
        }

        @Override
        public void apply(CardMe2MeView view) {
            // Passes all eight values to showSnackBar in constructor order, which is also the
            // order of the interface method's parameters.
            view.showSnackBar(resId, text, actionResId, anchor, duration, actionColor, isError, action);
        }
    }

    @Override
    public void showSnackBar(Integer resId, String text, Integer actionResId, View anchor, int duration, int actionColor, boolean isError, Function0<Unit> action) {
        // Both the resource id and the text are forwarded as given. Which one a view displays is
        // not decided here.
        ShowSnackViewCommand command = new ShowSnackViewCommand(resId, text, actionResId, anchor, duration, actionColor, isError, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final CardMe2MeView view : views) {
            view.showSnackBar(resId, text, actionResId, anchor, duration, actionColor, isError, action);
        }
        viewCommands.afterApply(command);
    }

    // -- showContactPicker

    public class StartCommissionProgressCommand extends ViewCommand<CardMe2MeView> {

        // -- methods
        public StartCommissionProgressCommand() {
            // No arguments and AddToEndSingleStrategy: after showContactPicker has been called
            // once, each view that attaches later runs showContactPicker again, because this
            // strategy keeps the entry after delivery.
            super("startCommissionProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final CardMe2MeView view) {
            view.showContactPicker();
        }
    }

    @Override
    public void showContactPicker() {
        StartCommissionProgressCommand command = new StartCommissionProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showContactPicker();
        }

        viewCommands.afterApply(command);

    }

    // -- showPullRequest

    public class SetInfoCommand extends ViewCommand<CardMe2MeView> {
        // -- variables
        public final Event.Me2MePullRequest pullRequest;

        // -- methods
        public SetInfoCommand(final Event.Me2MePullRequest pullRequest) {
            // AddToEndSingleStrategy: only the most recent pull request event stays queued and is
            // given to views that attach later.
            super("setInfo", AddToEndSingleStrategy.class);
            this.pullRequest = pullRequest;
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showPullRequest(pullRequest);
        }
    }

    @Override
    public void showPullRequest(Event.Me2MePullRequest pullRequest) {
        // pullRequest is stored as given with no null check, and the same reference is used for
        // the direct calls and for the replay.
        SetInfoCommand command = new SetInfoCommand(pullRequest);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showPullRequest(pullRequest);
        }

        viewCommands.afterApply(command);
    }

    // -- showAmountError

    public class ReplenishmentCardCommand extends ViewCommand<CardMe2MeView> {

        // -- methods
        public ReplenishmentCardCommand() {
            // apply calls showAmountError, which takes no arguments. Repeated calls leave a single
            // entry, at the end of the queue.
            super("onReplenishmentCard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showAmountError();
        }
    }

    @Override
    public void showAmountError() {
        ReplenishmentCardCommand command = new ReplenishmentCardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showAmountError();
        }

        viewCommands.afterApply(command);
    }

    // -- showProgress

    public class ShowProgressViewCommand extends ViewCommand<CardMe2MeView> {
        // -- variables
        public final int title;
        public final int message;
        public final boolean cancelable;
        public final boolean blocking;

        // -- methods
        public ShowProgressViewCommand(final int title, final int message, final boolean cancelable, final boolean blocking) {
            // One-execution: a progress request is shown once. A view that attaches after delivery
            // does not get showProgress again from this state.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.cancelable = cancelable;
            this.blocking = blocking;
        }

        @Override
        public void apply(CardMe2MeView view) {
            // The order is title, message, cancelable, blocking: two int values, then two flags,
            // as showProgress takes them.
            view.showProgress(title, message, cancelable, blocking);
        }
    }

    @Override
    public void showProgress(final int title, final int msg, final boolean isCancelable, final boolean isBlocking) {
        // The parameter names differ from the command fields (msg, isCancelable and isBlocking
        // become message, cancelable and blocking), but the values pass through unchanged.
        ShowProgressViewCommand command = new ShowProgressViewCommand(title, msg, isCancelable, isBlocking);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showProgress(title, msg, isCancelable, isBlocking);
        }

        viewCommands.afterApply(command);
    }

    // -- showSuccessMessage

    public class InsufficientFundsCommand extends ViewCommand<CardMe2MeView> {

        // -- methods
        public InsufficientFundsCommand() {
            // apply calls showSuccessMessage. Being AddToEndSingle, the entry stays in the queue
            // and runs again for each view that attaches afterwards.
            super("onInsufficientFunds", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showSuccessMessage();
        }
    }

    @Override
    public void showSuccessMessage() {
        InsufficientFundsCommand command = new InsufficientFundsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showSuccessMessage();
        }

        viewCommands.afterApply(command);
    }

    // -- hideKeyboard

    public class PaymentFailedCommand extends ViewCommand<CardMe2MeView> {

        // -- methods
        public PaymentFailedCommand() {
            // apply calls hideKeyboard. AddToEndSingleStrategy keeps one entry, which is replayed
            // on every later attach.
            super("onPaymentFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        PaymentFailedCommand command = new PaymentFailedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    // -- showTransferStatus

    public class ShowBlockingDialogCommand extends ViewCommand<CardMe2MeView> {
        // -- variables
        public final int code;
        public final String message;

        // -- methods
        public ShowBlockingDialogCommand(final int code, final String message) {
            // Uses the string showBlockingDialog, as ShowBlockingDialogTextCommand does. Being
            // one-execution, each showTransferStatus call is delivered once with its code and
            // message.
            super("showBlockingDialog", OneExecutionStateStrategy.class);
            this.code = code;
            this.message = message;
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showTransferStatus(code, message);
        }
    }

    @Override
    public void showTransferStatus(final int code, final String message) {
        ShowBlockingDialogCommand command = new ShowBlockingDialogCommand(code, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showTransferStatus(code, message);
        }

        viewCommands.afterApply(command);

    }

    // -- dismissDialog

    public class FirstAttachCommand extends ViewCommand<CardMe2MeView> {

        public FirstAttachCommand() {
            // Takes no arguments, and its apply calls dismissDialog. It is one-execution, so a
            // dismissDialog made while detached is run only by the next view to attach.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.dismissDialog();
        }
    }

    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    // -- showConfirmation

    public class MonthlyLimitExceededCommand extends ViewCommand<CardMe2MeView> {

        // -- variables
        public final Double amount;
        public final String message;
        public final Double feeAmount;

        // -- methods
        public MonthlyLimitExceededCommand(final Double amount, final Double feeAmount, final String message) {
            // The constructor takes amount, feeAmount, message, while the fields are declared
            // amount, message, feeAmount. apply passes amount, feeAmount, message to
            // showAmountRange, matching the constructor.
            super("onMonthlyLimitExceeded", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.feeAmount = feeAmount;
            this.message = message;
        }

        @Override
        public void apply(final CardMe2MeView view) {
            view.showAmountRange(amount, feeAmount, message);
        }
    }

    /**
     * Recorded by showBalanceChange further below. Its amount field receives that method's
     * feeAmount argument, and apply passes it back as the first argument of showBalanceChange.
     */
    public class NotEnoughForCommissionCommand extends ViewCommand<CardMe2MeView> {
      // -- variables
                public final Double amount;
      public final String message;


      // -- methods
      public NotEnoughForCommissionCommand(final Double amount, final String message) {
                    // AddToEndSingleStrategy, so the last amount and message passed to
                    // showBalanceChange are kept and replayed to views that attach later.
                    super("onNotEnoughForCommission", AddToEndSingleStrategy.class);
        this.amount = amount;
        this.message = message;
                }

                @Override
      public void apply(CardMe2MeView view) {
          view.showBalanceChange(amount, message);
                }
            }

    /**
     * Recorded by showFee further below. apply calls showFee with amount and message, and the
     * strategy keeps only the latest pair.
     */
    public class MaxAmountErrorCommand extends ViewCommand<CardMe2MeView> {

        // -- variables
        public final Double amount;
        public final String message;

        // -- methods
        public MaxAmountErrorCommand(final Double amount, final String message) {
            super("onMaxAmountError", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.message = message;
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showFee(amount, message);
        }
    }

    /**
     * Recorded by showConfirmation, which follows directly. apply calls showConfirmation with the
     * stored amount and message.
     */
    public class NotEnoughForCommissionDialogCommand extends ViewCommand<CardMe2MeView> {

        // -- variables
        public final Double amount;
        public final String message;

        // -- methods
        public NotEnoughForCommissionDialogCommand(final Double amount, final String message) {
            super("onNotEnoughForCommissionDialog", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.message = message;
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showConfirmation(amount, message);
        }
    }

    @Override
    public void showConfirmation(final Double amount, final String message) {
        // The strategy keeps this entry after delivery, so a view that attaches later gets
        // showConfirmation again with the last values passed here.
        NotEnoughForCommissionDialogCommand command = new NotEnoughForCommissionDialogCommand(amount, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showConfirmation(amount, message);
        }

        viewCommands.afterApply(command);

    }

    // -- enableSubmit

    public class FailedToComputeCommissionCommand extends ViewCommand<CardMe2MeView> {

        // -- methods
        public FailedToComputeCommissionCommand() {
            // apply calls enableSubmit. One entry at most stays queued, and it is replayed on each
            // attach.
            super("failedToComputeCommission", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.enableSubmit();
        }
    }

    @Override
    public void enableSubmit() {
        FailedToComputeCommissionCommand command = new FailedToComputeCommissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.enableSubmit();
        }

        viewCommands.afterApply(command);
    }

    // -- showRecipientList

    public class StartToolbarProgressCommand extends ViewCommand<CardMe2MeView> {

        // -- methods
        public StartToolbarProgressCommand() {
            // apply calls showRecipientList with no arguments. The entry stays queued after
            // delivery.
            super("startToolbarProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final CardMe2MeView view) {
            view.showRecipientList();
        }
    }

    @Override
    public void showRecipientList() {
        StartToolbarProgressCommand command = new StartToolbarProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showRecipientList();
        }

        viewCommands.afterApply(command);
    }

    // -- showInfoDialog

    public class ShowAlertDialogCommand extends ViewCommand<CardMe2MeView> {

        // -- variables
        public final Integer titleResId;
        public final Integer msgResId;
        /**
         * icnResId is a primitive int, while the other resource ids are boxed Integers that may be
         * null.
         */
        public final int icnResId;
        public final Integer positiveBtnResId;
        public final Integer negativeBtnResId;
        public final String title;
        public final String msg;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean isCancelable;

        // -- methods
        public ShowAlertDialogCommand(final Integer titleResId, final Integer msgResId, final int icnResId, final Integer positiveBtnResId, final Integer negativeBtnResId, final String title, final String msg, final Function0<Unit> onPositive, final Function0<Unit> onNegative, final Function0<Unit> onNeutral, final Function0<Unit> onDismiss, final Function0<Unit> onCancel, final boolean isCancelable) {
            // One-execution: the five callbacks are held only while this command waits in the
            // queue. afterApply removes it once attached views have run it.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.msgResId = msgResId;
            this.icnResId = icnResId;
            this.positiveBtnResId = positiveBtnResId;
            this.negativeBtnResId = negativeBtnResId;
            this.title = title;
            this.msg = msg;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(CardMe2MeView view) {
            // Arguments go in constructor order: resource ids first, then the title and msg
            // strings, then the five callbacks, then isCancelable.
            view.showInfoDialog(titleResId, msgResId, icnResId, positiveBtnResId, negativeBtnResId, title, msg, onPositive, onNegative, onNeutral, onDismiss, onCancel, isCancelable);
        }
    }

    @Override
    public void showInfoDialog(Integer titleResId, Integer msgResId, int icnResId, Integer positiveBtnResId, Integer negativeBtnResId, String title, String msg, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean isCancelable) {
        // Resource ids and plain strings are forwarded together as given. Which of them a view
        // shows is decided by the view, not here.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, msgResId, icnResId, positiveBtnResId, negativeBtnResId, title, msg, onPositive, onNegative, onNeutral, onDismiss, onCancel, isCancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final CardMe2MeView view : views) {
            view.showInfoDialog(titleResId, msgResId, icnResId, positiveBtnResId, negativeBtnResId, title, msg, onPositive, onNegative, onNeutral, onDismiss, onCancel, isCancelable);
        }
        viewCommands.afterApply(command);
    }

    // -- showBottomSheetWithArgs

    public class NavigateWithFlagsCommand extends ViewCommand<CardMe2MeView> {

        // -- variables
        public final int id;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections target;

        // -- methods
        public NavigateWithFlagsCommand(final int id, final boolean animated, final boolean clearStack, final NavDirections target) {
            // The string onNavigate is shared with NavigateCommand. Being one-execution, id,
            // animated, clearStack and target reach views once per call.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearStack = clearStack;
            this.target = target;
        }

        @Override
        public void apply(final CardMe2MeView view) {
            view.showBottomSheetWithArgs(id, animated, clearStack, target);
        }
    }

    @Override
    public void showBottomSheetWithArgs(final int id, final boolean animated, final boolean clearStack, final NavDirections target) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(id, animated, clearStack, target);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showBottomSheetWithArgs(id, animated, clearStack, target);
        }

        viewCommands.afterApply(command);
    }

    // -- showRetryButton

    public class PaymentSuccessCommand extends ViewCommand<CardMe2MeView> {

        // -- methods
        public PaymentSuccessCommand() {
            // apply calls showRetryButton. AddToEndSingleStrategy keeps it queued, so views that
            // attach later run it too.
            super("onPaymentSuccess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showRetryButton();
        }
    }

    @Override
    public void showRetryButton() {
        PaymentSuccessCommand command = new PaymentSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showRetryButton();
        }

        viewCommands.afterApply(command);
    }

    // -- showScreen

    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<CardMe2MeView> {

        // -- variables
        public final int id;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections target;

        // -- methods
        public NavigateSlideTopWithFlagsCommand(final int id, final boolean animated, final boolean clearStack, final NavDirections target) {
            // Uses the same string onNavigateSlideTop as NavigateSlideTopCommand and holds the
            // same four values as NavigateWithFlagsCommand, but its apply calls showScreen.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearStack = clearStack;
            this.target = target;
        }

        @Override
        public void apply(final CardMe2MeView view) {
            view.showScreen(id, animated, clearStack, target);
        }
    }

    @Override
    public void showScreen(final int id, final boolean animated, final boolean clearStack, final NavDirections target) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(id, animated, clearStack, target);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showScreen(id, animated, clearStack, target);
        }

        viewCommands.afterApply(command);
    }

    // -- showAlert

    public class NavigateSlideCommand extends ViewCommand<CardMe2MeView> {

        // -- variables
        public final NavDirections target;

        // -- methods
        public NavigateSlideCommand(final NavDirections target) {
            // apply calls showAlert with the target. It is one-execution, so the request is
            // delivered once.
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(final CardMe2MeView view) {
            view.showAlert(target);
        }
    }

    @Override
    public void showAlert(final NavDirections target) {
        NavigateSlideCommand command = new NavigateSlideCommand(target);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showAlert(target);
        }

        viewCommands.afterApply(command);
    }

    // -- showFee

    @Override
    public void showFee(final Double amount, final String message) {
        // showFee records MaxAmountErrorCommand, declared above. AddToEndSingleStrategy keeps the
        // latest amount and message queued.
        MaxAmountErrorCommand command = new MaxAmountErrorCommand(amount, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showFee(amount, message);
        }

        viewCommands.afterApply(command);
    }

    // -- showToastMessage

    public class ShowSnackMessageCommand extends ViewCommand<CardMe2MeView> {

        // -- variables
        public final int resId;
        public final Integer actionResId;

        // -- methods
        public ShowSnackMessageCommand(final int resId, final Integer actionResId) {
            // Also uses the string showSnack. resId is a primitive int, while actionResId may be
            // null and is passed on as it is.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showToastMessage(resId, actionResId);
        }
    }

    @Override
    public void showToastMessage(int resId, Integer actionResId) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(resId, actionResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final CardMe2MeView view : views) {
            view.showToastMessage(resId, actionResId);
        }
        viewCommands.afterApply(command);
    }

    // -- showAmountRange

    @Override
    public void showAmountRange(Double amount, Double feeAmount, String message) {
        // showAmountRange records MonthlyLimitExceededCommand. The argument order amount,
        // feeAmount, message matches its constructor.
        MonthlyLimitExceededCommand command = new MonthlyLimitExceededCommand(amount, feeAmount, message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final CardMe2MeView view : views) {
            view.showAmountRange(amount, feeAmount, message);
        }
        viewCommands.afterApply(command);
    }

    // -- showLoadingIndicator

    public class UiAvailabilityCommand extends ViewCommand<CardMe2MeView> {

        // -- variables
        public final boolean isAvailable;

        // -- methods
        public UiAvailabilityCommand(final boolean isAvailable) {
            // AddToEndSingleStrategy keeps the latest isAvailable value. Example:
            // showLoadingIndicator(true) then showLoadingIndicator(false) while detached leave one
            // entry, and the attaching view gets false. This class records the boolean overload,
            // while StopToolbarProgressCommand records the overload without arguments.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(final CardMe2MeView view) {
            view.showLoadingIndicator(isAvailable);
        }
    }

    @Override
    public void showLoadingIndicator(boolean isAvailable) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(isAvailable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showLoadingIndicator(isAvailable);
        }

        viewCommands.afterApply(command);
    }

    // -- hideLoading

    public class HideProgressViewCommand extends ViewCommand<CardMe2MeView> {

        // -- methods
        public HideProgressViewCommand() {
            // Persistent, like showLoadingIndicator(boolean). A view attaching later receives the
            // stored showLoadingIndicator call and then this one, in call order.
            super("hideProgressView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    // -- showCommissionInfo

    public class HideCommissionCommand extends ViewCommand<CardMe2MeView> {

        // -- methods
        public HideCommissionCommand() {
            // apply calls showCommissionInfo. AddToEndSingleStrategy keeps one entry, which each
            // later view runs on attach.
            super("inHideCommission", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showCommissionInfo();
        }
    }

    @Override
    public void showCommissionInfo() {
        HideCommissionCommand command = new HideCommissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showCommissionInfo();
        }

        viewCommands.afterApply(command);
    }

    // -- onCanceled

    public class CanceledCommand extends ViewCommand<CardMe2MeView> {

        // -- methods
        public CanceledCommand() {
            // Kept after delivery like the other AddToEndSingle commands, so every view that
            // attaches later also has onCanceled called.
            super("onCanceled", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final CardMe2MeView view) {
            view.onCanceled();
        }
    }

    @Override
    public void onCanceled() {
        CanceledCommand command = new CanceledCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.onCanceled();
        }

        viewCommands.afterApply(command);
    }

    // -- showSnack

    public class ShowSnackTextCommand extends ViewCommand<CardMe2MeView> {

        // -- variables
        public final String text;
        public final ThemeMode theme;

        // -- methods
        public ShowSnackTextCommand(final String text, final ThemeMode theme) {
            // Also uses the string showSnack. Being one-execution, text and theme are delivered
            // once and then dropped.
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.theme = theme;
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showSnack(text, theme);
        }
    }

    @Override
    public void showSnack(String text, ThemeMode theme) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, theme);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final CardMe2MeView view : views) {
            view.showSnack(text, theme);
        }
        viewCommands.afterApply(command);
    }

    // -- closeScreen

    public class InternetConnectionErrorCommand extends ViewCommand<CardMe2MeView> {

        // -- methods
        public InternetConnectionErrorCommand() {
            // apply calls closeScreen. Being one-execution, a closeScreen requested with no view
            // attached is carried out by the next view to attach and not repeated afterwards.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    // -- showLimit

    public class ShowCommissionCommand extends ViewCommand<CardMe2MeView> {
        // -- variables
        public final Double amount;
        public final String message;

        // -- methods
        public ShowCommissionCommand(final Double amount, final String message) {
            // Recorded by showLimit. AddToEndSingleStrategy keeps the last amount and message for
            // views that attach later.
            super("onCommission", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.message = message;
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showLimit(amount, message);
        }
    }

    @Override
    public void showLimit(final Double amount, final String message) {
        ShowCommissionCommand command = new ShowCommissionCommand(amount, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showLimit(amount, message);
        }

        viewCommands.afterApply(command);
    }

    // -- showBalanceChange

    @Override
    public void showBalanceChange(Double feeAmount, String message) {
        // feeAmount is stored in the command's amount field. apply hands it back as the first
        // argument of showBalanceChange, so the value reaching the view is unchanged.
        NotEnoughForCommissionCommand command = new NotEnoughForCommissionCommand(feeAmount, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showBalanceChange(feeAmount, message);
        }

        viewCommands.afterApply(command);
    }

    // -- showAmountHint

    public class BlockingCommand extends ViewCommand<CardMe2MeView> {
        // -- variables
        public final Double amount;
        public final String message;

        // -- methods
        public BlockingCommand(final Double amount, final String message) {
            // Recorded by showAmountHint. AddToEndSingleStrategy keeps the latest amount and
            // message and replays them on attach.
            super("onBlocking", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.message = message;
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showAmountHint(amount, message);
        }
    }

    @Override
    public void showAmountHint(Double amount, String message) {
        BlockingCommand command = new BlockingCommand(amount, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showAmountHint(amount, message);
        }

        viewCommands.afterApply(command);
    }

    // -- showLoadingIndicator

    public class StopToolbarProgressCommand extends ViewCommand<CardMe2MeView> {

        public StopToolbarProgressCommand() {
            // Records the showLoadingIndicator overload that takes no arguments. It is a separate
            // class from UiAvailabilityCommand, which records the boolean overload.
            super("stopToolbarProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final CardMe2MeView view) {
            view.showLoadingIndicator();
        }
    }

    @Override
    public void showLoadingIndicator() {
        StopToolbarProgressCommand command = new StopToolbarProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showLoadingIndicator();
        }

        viewCommands.afterApply(command);
    }

    // -- showMe2MeError

    public class ShowBlockingDialogTextCommand extends ViewCommand<CardMe2MeView> {
        // -- variables
        public final String title;
        public final String message;

        public ShowBlockingDialogTextCommand(final String title, final String message) {
            // Uses the same string showBlockingDialog as ShowBlockingDialogCommand. Being
            // one-execution, the title and message are delivered once.
            super("showBlockingDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showMe2MeError(title, message);
        }
    }

    @Override
    public void showMe2MeError(String title, String message) {
        ShowBlockingDialogTextCommand command = new ShowBlockingDialogTextCommand(title, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showMe2MeError(title, message);
        }

        viewCommands.afterApply(command);
    }

    // -- showExchangeRate

    public class MonthlyLimitDialogCommand extends ViewCommand<CardMe2MeView> {

        // -- variables
        public final Double amount;
        public final Double feeAmount;

        // -- methods
        public MonthlyLimitDialogCommand(final Double amount, final Double feeAmount) {
            // apply calls showExchangeRate with amount and feeAmount. AddToEndSingleStrategy keeps
            // the latest pair for views that attach later.
            super("onMonthlyLimitExceededDialog", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.feeAmount = feeAmount;
        }

        @Override
        public void apply(CardMe2MeView view) {
            view.showExchangeRate(amount, feeAmount);
        }
    }

    @Override
    public void showExchangeRate(Double amount, Double feeAmount) {
        MonthlyLimitDialogCommand command = new MonthlyLimitDialogCommand(amount, feeAmount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final CardMe2MeView view : views) {
            view.showExchangeRate(amount, feeAmount);
        }

        viewCommands.afterApply(command);
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void onCommissionLoaded() {
        OnCommissionLoadedCommand command = new OnCommissionLoadedCommand();
        viewCommands.beforeApply(command);

        // The same early return as the methods above: the command stays queued for the next view
        // that attaches.
        if (hasNotView()) return;

        for (CardMe2MeView view : views) {
            view.onCommissionLoaded();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void validateCompletion(double balance, String currency) {
        // Here balance is a primitive double, unlike the boxed Double amounts elsewhere, so it
        // cannot be null.
        ValidateCompletionCommand command = new ValidateCompletionCommand(balance, currency);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardMe2MeView view : views) {
            view.validateCompletion(balance, currency);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void validateShowAmount() {
        ValidateShowAmountCommand command = new ValidateShowAmountCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardMe2MeView view : views) {
            view.validateShowAmount();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPayLater() {
        ShowPayLaterCommand command = new ShowPayLaterCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardMe2MeView view : views) {
            view.showPayLater();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCancelFailed() {
        OnCancelFailedCommand command = new OnCancelFailedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardMe2MeView view : views) {
            view.onCancelFailed();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command classes from here on have package-private constructors, so only code in this
     * package creates them. Each uses AddToEndSingleStrategy and replays the view method of the
     * same name.
     */
    public class OnCommissionLoadedCommand extends ViewCommand<CardMe2MeView> {

        OnCommissionLoadedCommand() {
            super("onCommissionLoaded", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardMe2MeView mvpView) {
            mvpView.onCommissionLoaded();
        }
    }

    public class ValidateCompletionCommand extends ViewCommand<CardMe2MeView> {
        public final double balance;
        public final String currency;

        ValidateCompletionCommand(double balance, String currency) {
            // Keeps the latest balance and currency queued, so a view that attaches later gets
            // validateCompletion with those values.
            super("validateCompletion", AddToEndSingleStrategy.class);
            this.balance = balance;
            this.currency = currency;
        }

        @Override
        public void apply(CardMe2MeView mvpView) {
            mvpView.validateCompletion(balance, currency);
        }
    }

    public class ValidateShowAmountCommand extends ViewCommand<CardMe2MeView> {

        ValidateShowAmountCommand() {
            // apply calls validateShowAmount. A single entry stays queued after delivery.
            super("validateShowAmount", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardMe2MeView mvpView) {
            mvpView.validateShowAmount();
        }
    }

    public class ShowPayLaterCommand extends ViewCommand<CardMe2MeView> {

        ShowPayLaterCommand() {
            // apply calls showPayLater. Repeated calls leave one entry, moved to the end of the
            // queue.
            super("showPayLater", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardMe2MeView mvpView) {
            mvpView.showPayLater();
        }
    }

    public class OnCancelFailedCommand extends ViewCommand<CardMe2MeView> {

        OnCancelFailedCommand() {
            // apply calls onCancelFailed, which is replayed to each view that attaches after a
            // call.
            super("onCancelFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardMe2MeView mvpView) {
            mvpView.onCancelFailed();
        }
    }
}
