/*
 * Turns each CardNumberPaymentView call made by a presenter into a ViewCommand, hands it to the
 * inherited viewCommands queue, and then, if any view is attached, calls the same method with the
 * same arguments on each view in the inherited views collection. Every method keeps one order:
 * build the command, beforeApply, return early when no view is attached, fan out, afterApply. The
 * strategy each command passes to its base constructor decides what the queue keeps.
 * OneExecutionStateStrategy commands are delivered once and then removed. AddToEndSingleStrategy
 * commands keep only the newest command of their kind, which is replayed to any view that attaches
 * later.
 */
package com.qualeto.android.presentation.view.card_payment.by_card_number;

import android.view.View;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.core.data.entity.network.base.Error;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import androidx.navigation.NavDirections;

/**
 * Moxy view state: records each view call as a command and forwards it to the attached views.
 */
public class PaymentByCardNumberViewState extends MvpViewState<CardNumberPaymentView> implements CardNumberPaymentView {

    /**
     * Queues a NavControllerUpCommand and calls hideProgress on every attached view. What the
     * queue stores is the command, so the command's one-execution strategy governs replay,
     * whatever the method is named.
     */
    @Override
    public void hideProgress() {
        // The command is built first so the call is recorded even when no view can receive it now.
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply lets the strategy add the command to the queue, and for single-kind
        // strategies drop the older command of the same kind. It must run before the early return
        // so that a screen with no view still gets the call when a view attaches.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here. The command stays queued and afterApply is
        // skipped, so a one-execution command waits for the next view to attach instead of being
        // lost.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same call with the same argument objects; nothing is
        // done differently per view.
        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.hideProgress();
        }

        // afterApply runs only after delivery. Under OneExecutionStateStrategy it removes the
        // command from the queue, so a view that attaches later does not get hideProgress a second
        // time.
        viewCommands.afterApply(command);
    }

    /**
     * Replays hideProgress, with no arguments, on a view that attaches after the call was made.
     */
    public class NavControllerUpCommand extends ViewCommand<CardNumberPaymentView> {
        public NavControllerUpCommand() {
            // Passes the tag "onNavControllerUp" and OneExecutionStateStrategy to the Moxy base
            // class. Under this strategy the command leaves the queue once it has reached a view.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Queues a ShowSnackActionCommand and forwards message, style and action unchanged to each
     * view. One-execution commands are not merged: two calls while no view is attached leave two
     * commands queued. Both are replayed in call order on attach and then removed.
     */
    @Override
    public void showThemedDialog(int message, ThemeMode style, Function0<Unit> action) {
        ShowSnackActionCommand command = new ShowSnackActionCommand(message, style, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showThemedDialog(message, style, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Captures a showThemedDialog call: an int message, a ThemeMode style and a Kotlin no-argument
     * callback. The callback is held by reference until the queue drops the command.
     */
    public class ShowSnackActionCommand extends ViewCommand<CardNumberPaymentView> {

        public final int message;
        public final ThemeMode style;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int message, ThemeMode style, Function0<Unit> action) {
            // Uses the tag "showSnack", the same string as ShowSnackViewCommand, ShowSnackCommand
            // and ShowSnackTextCommand. Each is still a separate class with its own fields and its
            // own view method.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.style = style;
            this.action = action;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showThemedDialog(message, style, action);
        }
    }

    /**
     * Forwards the chosen BankAccount and AccountSelectionType to every view. OnSrcAccountCommand
     * uses AddToEndSingleStrategy, so a view that attaches later sees only the latest selection.
     * For example, selecting account A and then account B leaves just the B command queued.
     */
    @Override
    public void showAccountSelected(BankAccount account, AccountSelectionType type) {
        OnSrcAccountCommand command = new OnSrcAccountCommand(account, type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showAccountSelected(account, type);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the account and selection type for replay. Both are stored as given, null included,
     * and apply hands them back in the same order.
     */
    public class OnSrcAccountCommand extends ViewCommand<CardNumberPaymentView> {

        public final BankAccount account;
        public final AccountSelectionType accountSelection;

        public OnSrcAccountCommand(BankAccount account, AccountSelectionType accountSelection) {
            // AddToEndSingleStrategy does nothing in afterApply. The command therefore stays
            // queued after delivery and is replayed each time a view is attached again.
            super("onSrcAccount", AddToEndSingleStrategy.class);
            this.account = account;
            this.accountSelection = accountSelection;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showAccountSelected(account, accountSelection);
        }
    }

    /**
     * Queues a PopBackStackCommand that carries the showToggle arguments and forwards them. id,
     * state and callback reach each view unchanged.
     */
    @Override
    public void showToggle(int id, boolean state, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(id, state, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showToggle(id, state, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the showToggle arguments: an int id, a boolean state and a Kotlin callback that takes
     * a Boolean. The callback type is declared as ? super Boolean, so a function that accepts any
     * supertype of Boolean also fits.
     */
    public class PopBackStackCommand extends ViewCommand<CardNumberPaymentView> {
        public final int id;
        public final boolean state;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int id, boolean state, Function1<? super Boolean, Unit> callback) {
            // Under one execution, once a view has received showToggle the command leaves the
            // queue, and a re-created view does not get this toggle replayed.
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.state = state;
            this.callback = callback;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showToggle(id, state, callback);
        }
    }

    /**
     * Queues a NavigateSlideTopCommand and passes the NavDirections to each view's
     * showBottomSheet. If no view is attached, the navigation waits in the queue and runs once
     * when a view attaches.
     */
    @Override
    public void showBottomSheet(NavDirections params) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(params);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showBottomSheet(params);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the NavDirections object for replay; the same object reference is handed to every
     * view.
     */
    public class NavigateSlideTopCommand extends ViewCommand<CardNumberPaymentView> {

        public final NavDirections params;

        public NavigateSlideTopCommand(NavDirections params) {
            // The tag "onNavigateSlideTop" is also used by NavigateSlideTopWithFlagsCommand. The
            // two are separate classes with different fields and call different view methods.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showBottomSheet(params);
        }
    }

    /**
     * Queues a NavTypeCommand and calls navigateTo on each view with the given NavType.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the NavType value; apply passes it back without inspecting it.
     */
    public class NavTypeCommand extends ViewCommand<CardNumberPaymentView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            // One execution, so a navigation a view has already performed is not repeated when a
            // view attaches again.
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Forwards a balance as a primitive double, so it can never be null here. AmountCommand keeps
     * only the newest value. For example, showBalance(100.0) then showBalance(250.0) with no view
     * attached leaves one command, and the attaching view receives showBalance(250.0) once.
     */
    @Override
    public void showBalance(double balance) {
        AmountCommand command = new AmountCommand(balance);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showBalance(balance);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the balance in a field named amount; apply passes it to showBalance.
     */
    public class AmountCommand extends ViewCommand<CardNumberPaymentView> {

        public final double amount;

        public AmountCommand(double amount) {
            // afterApply does nothing under this strategy. After delivery the latest balance stays
            // queued and is shown again to any view that attaches later.
            super("onAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showBalance(amount);
        }
    }

    /**
     * Queues a RestrictionsCommand holding the Error.Restrictions payload and forwards the same
     * object; this method neither checks nor copies it.
     */
    @Override
    public void showRestrictions(Error.Restrictions data) {
        RestrictionsCommand command = new RestrictionsCommand(data);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showRestrictions(data);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the Error.Restrictions object for replay; the strategy keeps only the newest one
     * queued.
     */
    public class RestrictionsCommand extends ViewCommand<CardNumberPaymentView> {

        public final Error.Restrictions data;

        public RestrictionsCommand(Error.Restrictions data) {
            super("onRestrictions", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showRestrictions(data);
        }
    }

    /**
     * Queues a NavigateCommand and passes params to showDialog on each view.
     */
    @Override
    public void showDialog(NavDirections params) {
        NavigateCommand command = new NavigateCommand(params);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showDialog(params);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the NavDirections given to showDialog.
     */
    public class NavigateCommand extends ViewCommand<CardNumberPaymentView> {

        public final NavDirections params;

        public NavigateCommand(NavDirections params) {
            // The tag "onNavigate" is shared with NavigateWithFlagsCommand. One execution means a
            // dialog a view has already opened is not opened again on reattach.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showDialog(params);
        }
    }

    /**
     * Forwards the limit to showLimit. Calling showLimit(5000.0) and then showLimit(0.0) leaves
     * only the 0.0 command queued, so zero is kept and replayed like any other value.
     */
    @Override
    public void showLimit(double amount) {
        AvailableAmountCommand command = new AvailableAmountCommand(amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showLimit(amount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the primitive limit; apply sends it to showLimit.
     */
    public class AvailableAmountCommand extends ViewCommand<CardNumberPaymentView> {

        public final double amount;

        public AvailableAmountCommand(double amount) {
            super("onAvailableAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showLimit(amount);
        }
    }

    /**
     * Queues a CalcCommissionFailedCommand, which has no fields, and calls hideDialog on each
     * view.
     */
    @Override
    public void hideDialog() {
        CalcCommissionFailedCommand command = new CalcCommissionFailedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.hideDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays hideDialog. Under AddToEndSingleStrategy, repeated hideDialog calls collapse to one
     * queued command, and that command is replayed on every reattach.
     */
    public class CalcCommissionFailedCommand extends ViewCommand<CardNumberPaymentView> {

        public CalcCommissionFailedCommand() {
            super("onCalcCommissionFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.hideDialog();
        }
    }

    /**
     * Forwards all eight showSnackBar arguments in order. messageId and actionId are boxed
     * Integers and may be null. They are passed through as they are, so any null handling is up to
     * the view.
     */
    @Override
    public void showSnackBar(Integer messageId, String message, Integer actionId, View anchor, int gravity, int duration, boolean darkTheme, Function0<Unit> action) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageId, message, actionId, anchor, gravity, duration, darkTheme, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showSnackBar(messageId, message, actionId, anchor, gravity, duration, darkTheme, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Captures a full showSnackBar call, including the Android View used as anchor. That View
     * reference is held while the command is queued, which under one execution lasts until a view
     * has received it.
     */
    public class ShowSnackViewCommand extends ViewCommand<CardNumberPaymentView> {

        public final Integer messageId;
        public final String message;
        public final Integer actionId;
        public final View anchor;
        public final int gravity;
        public final int duration;
        public final boolean darkTheme;
        public final Function0<Unit> action;


        public ShowSnackViewCommand(Integer messageId, String message, Integer actionId, View anchor, int gravity, int duration, boolean darkTheme, Function0<Unit> action) {
            // Shares the tag "showSnack" with the other snack commands; the one-execution strategy
            // drops it after delivery.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.message = message;
            this.actionId = actionId;
            this.anchor = anchor;
            this.gravity = gravity;
            this.duration = duration;
            this.darkTheme = darkTheme;
            this.action = action;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showSnackBar(messageId, message, actionId, anchor, gravity, duration, darkTheme, action);
        }
    }

    /**
     * Queues a HideProgressCommand and calls showEmpty on every attached view.
     */
    @Override
    public void showEmpty() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showEmpty();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showEmpty under the tag "onHideProgress". The command stays queued after delivery,
     * so an attaching view gets showEmpty again.
     */
    public class HideProgressCommand extends ViewCommand<CardNumberPaymentView> {

        public HideProgressCommand() {
            super("onHideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showEmpty();
        }
    }

    /**
     * Forwards the Operation to showOperation. ReplenishmentSuccessCommand keeps only the newest
     * Operation, so a later attach shows the latest one and not the earlier ones.
     */
    @Override
    public void showOperation(Operation operation) {
        ReplenishmentSuccessCommand command = new ReplenishmentSuccessCommand(operation);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showOperation(operation);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the Operation by reference for replay.
     */
    public class ReplenishmentSuccessCommand extends ViewCommand<CardNumberPaymentView> {

        public final Operation operation;

        public ReplenishmentSuccessCommand(Operation operation) {
            super("onReplenishmentSuccess", AddToEndSingleStrategy.class);
            this.operation = operation;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showOperation(operation);
        }
    }

    /**
     * Queues a GoToChatCommand and calls hideProgress2 on every view.
     */
    @Override
    public void hideProgress2() {
        GoToChatCommand command = new GoToChatCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.hideProgress2();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One execution: hideProgress2 is delivered either directly or on the next attach, and then
     * removed from the queue.
     */
    public class GoToChatCommand extends ViewCommand<CardNumberPaymentView> {

        public GoToChatCommand() {
            super("onGoToChat", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.hideProgress2();
        }
    }

    /**
     * Queues a NoBlockingCommand and calls showRetry on each view.
     */
    @Override
    public void showRetry() {
        NoBlockingCommand command = new NoBlockingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showRetry();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showRetry. Under AddToEndSingleStrategy it stays queued after delivery, so any view
     * that attaches later is shown the retry state.
     */
    public class NoBlockingCommand extends ViewCommand<CardNumberPaymentView> {

        public NoBlockingCommand() {
            super("onNoBlocking", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showRetry();
        }
    }

    /**
     * Forwards a text message and a status flag through ShowMessageTextCommand. This command and
     * ShowMessageResCommand carry the same tag but are different classes: one holds a String, the
     * other an int id.
     */
    @Override
    public void showMessage(String message, boolean status) {
        ShowMessageTextCommand command = new ShowMessageTextCommand(message, status);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showMessage(message, status);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the message String and the status flag for replay. A null message is stored and passed
     * on unchanged.
     */
    public class ShowMessageTextCommand extends ViewCommand<CardNumberPaymentView> {

        public final String message;
        public final boolean status;

        public ShowMessageTextCommand(String message, boolean status) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
            this.status = status;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showMessage(message, status);
        }
    }

    /**
     * Forwards an int id and a status flag to showCount through ShowMessageResCommand.
     */
    @Override
    public void showCount(int id, boolean status) {
        ShowMessageResCommand command = new ShowMessageResCommand(id, status);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showCount(id, status);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the id and status; the newest ShowMessageResCommand replaces the older one in the
     * queue.
     */
    public class ShowMessageResCommand extends ViewCommand<CardNumberPaymentView> {

        public final int id;
        public final boolean status;

        public ShowMessageResCommand(int id, boolean status) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.id = id;
            this.status = status;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showCount(id, status);
        }
    }

    /**
     * Queues a FirstAttachCommand and calls dismissDialog on each view.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays dismissDialog under the tag "onFirstAttach"; one execution removes it once a view
     * has received it.
     */
    public class FirstAttachCommand extends ViewCommand<CardNumberPaymentView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Forwards amount, min and max. amount is a primitive double, while min and max are boxed
     * Doubles that may be null. For example, showAmounts(10.0, null, 500.0) reaches the views with
     * min null, because nothing here fills in a default.
     */
    @Override
    public void showAmounts(double amount, Double min, Double max) {
        CommissionCommand command = new CommissionCommand(amount, min, max);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showAmounts(amount, min, max);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the three values as given; the newest CommissionCommand replaces the older one in the
     * queue.
     */
    public class CommissionCommand extends ViewCommand<CardNumberPaymentView> {

        public final double amount;
        public final Double min;
        public final Double max;

        public CommissionCommand(double amount, Double min, Double max) {
            super("onCommission", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.min = min;
            this.max = max;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showAmounts(amount, min, max);
        }
    }

    /**
     * Forwards start, end and the two flags to showProgress(int, int, boolean, boolean). This
     * overload is separate from the no-argument showProgress further down, which goes through
     * CardRefillCommand.
     */
    @Override
    public void showProgress(int start, int end, boolean isTransparent, boolean showProgress) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(start, end, isTransparent, showProgress);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showProgress(start, end, isTransparent, showProgress);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the four showProgress arguments under the tag "showProgressView"; under one execution
     * they are dropped after delivery.
     */
    public class ShowProgressViewCommand extends ViewCommand<CardNumberPaymentView> {

        public final int start;
        public final int end;
        public final boolean isTransparent;
        public final boolean showProgress;

        public ShowProgressViewCommand(int start, int end, boolean isTransparent, boolean showProgress) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.start = start;
            this.end = end;
            this.isTransparent = isTransparent;
            this.showProgress = showProgress;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showProgress(start, end, isTransparent, showProgress);
        }
    }

    /**
     * Forwards thirteen showInfoDialog arguments in declaration order. Several parameters share a
     * type, such as the five callbacks, so a swapped pair would still compile. The order in the
     * constructor call, the fields and apply must stay aligned with the interface.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer infoRes, int iconRes, Integer positiveBtnRes, Integer negativeBtnRes, String positiveBtnText, String negativeBtnText, Function0<Unit> positiveBtn, Function0<Unit> negativeBtn, Function0<Unit> neutralBtn, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean showDialog) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, infoRes, iconRes, positiveBtnRes, negativeBtnRes, positiveBtnText, negativeBtnText, positiveBtn, negativeBtn, neutralBtn, onDismiss, onCancel, showDialog);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showInfoDialog(titleRes, infoRes, iconRes, positiveBtnRes, negativeBtnRes, positiveBtnText, negativeBtnText, positiveBtn, negativeBtn, neutralBtn, onDismiss, onCancel, showDialog);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds a complete showInfoDialog call: resource ids (iconRes is a primitive, the other ids
     * are nullable Integers), the two button texts, five callbacks and the showDialog flag. The
     * callbacks stay referenced until this one-execution command has been delivered.
     */
    public class ShowAlertDialogCommand extends ViewCommand<CardNumberPaymentView> {

        public final Integer titleRes;
        public final Integer infoRes;
        public final int iconRes;
        public final Integer positiveBtnRes;
        public final Integer negativeBtnRes;
        public final String positiveBtnText;
        public final String negativeBtnText;
        public final Function0<Unit> positiveBtn;
        public final Function0<Unit> negativeBtn;
        public final Function0<Unit> neutralBtn;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean showDialog;

        public ShowAlertDialogCommand(Integer titleRes, Integer infoRes, int iconRes, Integer positiveBtnRes, Integer negativeBtnRes, String positiveBtnText, String negativeBtnText, Function0<Unit> positiveBtn, Function0<Unit> negativeBtn, Function0<Unit> neutralBtn, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean showDialog) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.infoRes = infoRes;
            this.iconRes = iconRes;
            this.positiveBtnRes = positiveBtnRes;
            this.negativeBtnRes = negativeBtnRes;
            this.positiveBtnText = positiveBtnText;
            this.negativeBtnText = negativeBtnText;
            this.positiveBtn = positiveBtn;
            this.negativeBtn = negativeBtn;
            this.neutralBtn = neutralBtn;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.showDialog = showDialog;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showInfoDialog(titleRes, infoRes, iconRes, positiveBtnRes, negativeBtnRes, positiveBtnText, negativeBtnText, positiveBtn, negativeBtn, neutralBtn, onDismiss, onCancel, showDialog);
        }
    }

    /**
     * Forwards three strings to showCardDetails through SetRepeatItemCommand; only the newest
     * triple stays queued for replay.
     */
    @Override
    public void showCardDetails(String first, String second, String third) {
        SetRepeatItemCommand command = new SetRepeatItemCommand(first, second, third);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showCardDetails(first, second, third);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds first, second and third in the order given; apply passes them back in that same order.
     */
    public class SetRepeatItemCommand extends ViewCommand<CardNumberPaymentView> {

        public final String first;
        public final String second;
        public final String third;

        public SetRepeatItemCommand(String first, String second, String third) {
            super("setRepeatItem", AddToEndSingleStrategy.class);
            this.first = first;
            this.second = second;
            this.third = third;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showCardDetails(first, second, third);
        }
    }

    /**
     * Forwards two strings to showPaymentSummary through ShowIconsCommand.
     */
    @Override
    public void showPaymentSummary(String first, String second) {
        ShowIconsCommand command = new ShowIconsCommand(first, second);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showPaymentSummary(first, second);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the two strings. AddToEndSingleStrategy keeps the latest pair for a view that attaches
     * later.
     */
    public class ShowIconsCommand extends ViewCommand<CardNumberPaymentView> {

        public final String first;
        public final String second;

        public ShowIconsCommand(String first, String second) {
            super("showIcons", AddToEndSingleStrategy.class);
            this.first = first;
            this.second = second;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showPaymentSummary(first, second);
        }
    }

    /**
     * Forwards the flag to setPayButtonEnabled. Calling it with true and then false leaves only
     * the false command queued, so a view that attaches later starts in the last requested state.
     */
    @Override
    public void setPayButtonEnabled(boolean visibility) {
        ShowRepeatItemCommand command = new ShowRepeatItemCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.setPayButtonEnabled(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the flag in a field named visibility; apply hands it to setPayButtonEnabled.
     */
    public class ShowRepeatItemCommand extends ViewCommand<CardNumberPaymentView> {

        public final boolean visibility;

        public ShowRepeatItemCommand(boolean visibility) {
            super("showRepeatItem", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.setPayButtonEnabled(visibility);
        }
    }

    /**
     * Forwards actionId, clearHistory, expand and params to showBottomSheetWithArgs on each view.
     */
    @Override
    public void showBottomSheetWithArgs(int actionId, boolean clearHistory, boolean expand, NavDirections params) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(actionId, clearHistory, expand, params);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showBottomSheetWithArgs(actionId, clearHistory, expand, params);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the four navigation arguments under the tag "onNavigate"; one execution drops them
     * after delivery.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<CardNumberPaymentView> {

        public final int actionId;
        public final boolean clearHistory;
        public final boolean expand;
        public final NavDirections params;

        public NavigateWithFlagsCommand(int actionId, boolean clearHistory, boolean expand, NavDirections params) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.clearHistory = clearHistory;
            this.expand = expand;
            this.params = params;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showBottomSheetWithArgs(actionId, clearHistory, expand, params);
        }
    }

    /**
     * Queues a NavigateSlideCommand and passes params to showAlert.
     */
    @Override
    public void showAlert(NavDirections params) {
        NavigateSlideCommand command = new NavigateSlideCommand(params);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showAlert(params);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the NavDirections for showAlert; under one execution it is replayed at most once after
     * a missed delivery.
     */
    public class NavigateSlideCommand extends ViewCommand<CardNumberPaymentView> {

        public final NavDirections params;

        public NavigateSlideCommand(NavDirections params) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showAlert(params);
        }
    }

    /**
     * Forwards an int resource id and a nullable Integer to showToastMessage.
     */
    @Override
    public void showToastMessage(int resId, Integer editButton) {
        ShowSnackCommand command = new ShowSnackCommand(resId, editButton);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showToastMessage(resId, editButton);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds resId and editButton. editButton may be null and is passed on as is.
     */
    public class ShowSnackCommand extends ViewCommand<CardNumberPaymentView> {

        public final int resId;
        public final Integer editButton;

        public ShowSnackCommand(int resId, Integer editButton) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.editButton = editButton;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showToastMessage(resId, editButton);
        }
    }

    /**
     * Forwards the showScreen arguments through NavigateSlideTopWithFlagsCommand. It takes the
     * same argument list as showBottomSheetWithArgs but uses a different command class and view
     * method.
     */
    @Override
    public void showScreen(int actionId, boolean clearHistory, boolean expand, NavDirections params) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(actionId, clearHistory, expand, params);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showScreen(actionId, clearHistory, expand, params);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds actionId, clearHistory, expand and params for a one-time replay.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<CardNumberPaymentView> {

        public final int actionId;
        public final boolean clearHistory;
        public final boolean expand;
        public final NavDirections params;

        public NavigateSlideTopWithFlagsCommand(int actionId, boolean clearHistory, boolean expand, NavDirections params) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.clearHistory = clearHistory;
            this.expand = expand;
            this.params = params;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showScreen(actionId, clearHistory, expand, params);
        }
    }

    /**
     * Queues a PayByCardCommand and calls showOffline on each view.
     */
    @Override
    public void showOffline() {
        PayByCardCommand command = new PayByCardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showOffline();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showOffline once, then leaves the queue.
     */
    public class PayByCardCommand extends ViewCommand<CardNumberPaymentView> {

        public PayByCardCommand() {
            super("onPayByCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showOffline();
        }
    }

    /**
     * Queues a ReplenishmentFailedCommand and calls showFailure. It is a separate class from
     * ReplenishmentSuccessCommand, so both can sit in the queue at once. After showOperation(op)
     * and then showFailure(), a reattach replays the success first and the failure second.
     */
    @Override
    public void showFailure() {
        ReplenishmentFailedCommand command = new ReplenishmentFailedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showFailure();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showFailure. The queue keeps one such command after delivery.
     */
    public class ReplenishmentFailedCommand extends ViewCommand<CardNumberPaymentView> {

        public ReplenishmentFailedCommand() {
            super("onReplenishmentFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showFailure();
        }
    }

    /**
     * Forwards the flag to setButtonEnabled through ReplenishmentVisibilityCommand. This is a
     * separate class from ShowRepeatItemCommand, so the two button states are queued
     * independently.
     */
    @Override
    public void setButtonEnabled(boolean visibility) {
        ReplenishmentVisibilityCommand command = new ReplenishmentVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.setButtonEnabled(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the flag; only the latest value is kept for reattach.
     */
    public class ReplenishmentVisibilityCommand extends ViewCommand<CardNumberPaymentView> {

        public final boolean visibility;

        public ReplenishmentVisibilityCommand(boolean visibility) {
            super("onReplenishmentVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.setButtonEnabled(visibility);
        }
    }

    /**
     * Forwards a message and a ThemeMode to showSnack through ShowSnackTextCommand.
     */
    @Override
    public void showSnack(String message, ThemeMode style) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, style);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showSnack(message, style);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the message and style under the tag "showSnack"; one execution drops the command after
     * delivery.
     */
    public class ShowSnackTextCommand extends ViewCommand<CardNumberPaymentView> {

        public final String message;
        public final ThemeMode style;

        public ShowSnackTextCommand(String message, ThemeMode style) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.style = style;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showSnack(message, style);
        }
    }

    /**
     * Queues a ClearCardDataCommand and calls showCardNumberError on each view.
     */
    @Override
    public void showCardNumberError() {
        ClearCardDataCommand command = new ClearCardDataCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showCardNumberError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showCardNumberError once, for a view that was not attached when it was called.
     */
    public class ClearCardDataCommand extends ViewCommand<CardNumberPaymentView> {

        public ClearCardDataCommand() {
            super("onClearCardData", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showCardNumberError();
        }
    }

    /**
     * Forwards the name to showRecipientName through ShowPaymentSystemCommand; the latest name is
     * kept for replay.
     */
    @Override
    public void showRecipientName(String name) {
        ShowPaymentSystemCommand command = new ShowPaymentSystemCommand(name);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showRecipientName(name);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the name, null included, as given.
     */
    public class ShowPaymentSystemCommand extends ViewCommand<CardNumberPaymentView> {

        public final String name;

        public ShowPaymentSystemCommand(String name) {
            super("showPaymentSystem", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showRecipientName(name);
        }
    }

    /**
     * Queues the no-argument showProgress as a CardRefillCommand with one execution. Once
     * delivered, it is not shown again to a view that attaches later.
     */
    @Override
    public void showProgress() {
        CardRefillCommand command = new CardRefillCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays the no-argument showProgress under the tag "onCardRefill".
     */
    public class CardRefillCommand extends ViewCommand<CardNumberPaymentView> {

        public CardRefillCommand() {
            super("onCardRefill", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Forwards the flag to showLoadingIndicator through UiAvailabilityCommand.
     * AddToEndSingleStrategy keeps only the latest value, so true followed by false replays just
     * false.
     */
    @Override
    public void showLoadingIndicator(boolean visibility) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showLoadingIndicator(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the flag for replay on every attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<CardNumberPaymentView> {

        public final boolean visibility;

        public UiAvailabilityCommand(boolean visibility) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showLoadingIndicator(visibility);
        }
    }

    /**
     * Queues a ShowProgressCommand and calls showSuccess on each view.
     */
    @Override
    public void showSuccess() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showSuccess();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showSuccess. The command stays queued after delivery, so a view that attaches again
     * sees the success state.
     */
    public class ShowProgressCommand extends ViewCommand<CardNumberPaymentView> {

        public ShowProgressCommand() {
            super("onShowProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showSuccess();
        }
    }

    /**
     * Queues a HideProgressViewCommand and calls hideLoading on each view.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses the tag "hideProgressView" with one execution; the command is removed once a view has
     * received hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<CardNumberPaymentView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Queues a ReplenishmentNotAvailableCommand and calls showConfirmation on each view.
     */
    @Override
    public void showConfirmation() {
        ReplenishmentNotAvailableCommand command = new ReplenishmentNotAvailableCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.showConfirmation();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showConfirmation. Only one such command is kept, and it survives delivery.
     */
    public class ReplenishmentNotAvailableCommand extends ViewCommand<CardNumberPaymentView> {

        public ReplenishmentNotAvailableCommand() {
            super("onReplenishmentNotAvailable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.showConfirmation();
        }
    }

    /**
     * Queues an InternetConnectionErrorCommand and calls closeScreen. If no view is attached at
     * the time of the call, closeScreen runs when the next view attaches.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<CardNumberPaymentView> iterator = views.iterator();
        while (iterator.hasNext()) {
            CardNumberPaymentView next = iterator.next();
            next.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays closeScreen once under the tag "onInternetConnectionError", then leaves the queue.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<CardNumberPaymentView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardNumberPaymentView mvpView) {
            mvpView.closeScreen();
        }
    }
}
