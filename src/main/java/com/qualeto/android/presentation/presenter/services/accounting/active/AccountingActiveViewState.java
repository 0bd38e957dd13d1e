/*
 * Acts as the Moxy view state for AccountingView2. Callers invoke these methods instead of a real
 * view. Each method wraps its arguments in a ViewCommand, records it in the inherited viewCommands
 * queue, forwards the call to every attached view, and then lets the command's strategy settle the
 * queue. When a view attaches later, the queue is replayed through each command's apply, which
 * repeats the original call with the stored arguments. Screen-state calls use tag- or class-based
 * single strategies, so only their latest value survives. One-shot events such as navigation,
 * dialogs and snackbars use OneExecutionStateStrategy and leave the queue once delivered.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements every AccountingView2 method with the same four steps. Adding a method to the
 * interface therefore means adding both a command class and a forwarding method here, with the
 * command's strategy and argument order kept in step with the view.
 */
public class AccountingActiveViewState extends MvpViewState<AccountingView2> implements AccountingView2 {

    /**
     * Replays showUnavailable. With AddToEndSingleTagStrategy, recording a new instance first
     * removes any queued command tagged "inProgress" and then appends the new one, so the queue
     * holds at most one of these.
     */
    public class InProgressCommand extends ViewCommand<AccountingView2> {
        public InProgressCommand() {
            // The strategy matches on this tag. Commands with a different tag, such as
            // "notStarted", are kept alongside this one rather than replaced.
            super("inProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showUnavailable();
        }
    }

    /**
     * Shows the step order every method here repeats: record the command, stop if no view is
     * attached, call each attached view directly, then report completion to the strategy.
     */
    @Override
    public void showUnavailable() {
        AccountingActiveViewState.InProgressCommand command = new AccountingActiveViewState.InProgressCommand();
        // Recording happens before the view check so the command is queued even when no view is
        // attached; a view attaching afterwards receives it through apply.
        viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached. Returning here skips afterApply, which
        // leaves the command queued for the next attach.
        if (hasNotView()) {
            return;
        }

        // Live views get the direct call rather than command.apply, with the same arguments the
        // command stored, so live and replayed calls match.
        for (AccountingView2 view : views) {
            view.showUnavailable();
        }

        // afterApply runs only after every view has been called. For the one-shot strategy this is
        // where the command leaves the queue, so moving it above the loop or above the early
        // return would drop events that were never delivered.
        viewCommands.afterApply(command);
    }

    /**
     * Replays showEligible under its own "notStarted" tag. Because it shares no tag with
     * "inProgress" or "noPayments", a later showEligible does not remove a queued showUnavailable,
     * and a newly attached view replays both in the order they were last issued.
     */
    public class NotStartedCommand extends ViewCommand<AccountingView2> {
        public NotStartedCommand() {
            super("notStarted", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showEligible();
        }
    }

    /**
     * Follows the same record, check, forward, complete sequence as showUnavailable; only the
     * command class and the forwarded call differ.
     */
    @Override
    public void showEligible() {
        AccountingActiveViewState.NotStartedCommand command = new AccountingActiveViewState.NotStartedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showEligible();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showEmptyState under the "noPayments" tag. For example, calling showEmptyState twice
     * while detached leaves one queued command, so the next view to attach gets a single call.
     */
    public class NoPaymentsCommand extends ViewCommand<AccountingView2> {
        public NoPaymentsCommand() {
            super("noPayments", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showEmptyState();
        }
    }

    @Override
    public void showEmptyState() {
        AccountingActiveViewState.NoPaymentsCommand command = new AccountingActiveViewState.NoPaymentsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showEntries under tag "showOperations", so a newly attached view receives only the
     * most recent list.
     */
    public class ShowOperationsCommand extends ViewCommand<AccountingView2> {
        /**
         * Holds the caller's list reference, which the constructor does not copy, so a replay
         * shows whatever the list contains at replay time.
         */
        public final List<AccountingServiceData.AccountingEntry> operations;

        public ShowOperationsCommand(List<AccountingServiceData.AccountingEntry> list) {
            super("showOperations", AddToEndSingleTagStrategy.class);
            this.operations = list;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showEntries(this.operations);
        }
    }

    @Override
    public void showEntries(List<AccountingServiceData.AccountingEntry> list) {
        // The same list object goes to the stored command and to each attached view. A null list
        // is stored and forwarded unchanged, since nothing here checks it.
        AccountingActiveViewState.ShowOperationsCommand command = new AccountingActiveViewState.ShowOperationsCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showEntries(list);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showTotal with a double, a String and a boolean under tag "forPayments". The three
     * values are always replaced together, since a new call removes the whole earlier command.
     */
    public class ShowForPaymentsCommand extends ViewCommand<AccountingView2> {
        public final double amount;
        public final String label;
        public final boolean flag;

        public ShowForPaymentsCommand(double a, String s, boolean b) {
            super("forPayments", AddToEndSingleTagStrategy.class);
            this.amount = a;
            this.label = s;
            this.flag = b;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showTotal(this.amount, this.label, this.flag);
        }
    }

    /**
     * Forwards a, s and b in the same order the command's apply uses, so a replay and a live call
     * receive identical arguments.
     */
    @Override
    public void showTotal(double a, String s, boolean b) {
        AccountingActiveViewState.ShowForPaymentsCommand command = new AccountingActiveViewState.ShowForPaymentsCommand(a, s, b);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showTotal(a, s, b);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showIncome under tag "setTaxes". Both values travel as one command, so a later call
     * replaces both even if only one of them changed.
     */
    public class SetTaxesCommand extends ViewCommand<AccountingView2> {
        public final double amount;
        public final String label;

        public SetTaxesCommand(double a, String s) {
            super("setTaxes", AddToEndSingleTagStrategy.class);
            this.amount = a;
            this.label = s;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showIncome(this.amount, this.label);
        }
    }

    /**
     * For example, showIncome(100.0, "a") then showIncome(250.0, "b") with no view attached leaves
     * one queued command holding 250.0 and "b", and that is what the next view receives.
     */
    @Override
    public void showIncome(double a, String s) {
        AccountingActiveViewState.SetTaxesCommand command = new AccountingActiveViewState.SetTaxesCommand(a, s);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showIncome(a, s);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showDetails with seven values under tag "setSavedForTaxes". The four doubles keep
     * their positions, first through fourth, matching the view method's parameter order.
     */
    public class SetSavedForTaxesCommand extends ViewCommand<AccountingView2> {
        /**
         * Boxed Boolean, so null is a possible value; it is stored and passed back as is, and no
         * unboxing happens in this class.
         */
        public final Boolean saved;
        public final double first;
        public final double second;
        public final double third;
        public final double fourth;
        public final String title;
        public final String subtitle;

        public SetSavedForTaxesCommand(Boolean saved, double first, double second, double third, double fourth, String title, String subtitle) {
            super("setSavedForTaxes", AddToEndSingleTagStrategy.class);
            this.saved = saved;
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showDetails(this.saved, this.first, this.second, this.third, this.fourth, this.title, this.subtitle);
        }
    }

    /**
     * The parameter named s is the Boolean stored as saved. Argument order is the only link
     * between this call and the command, so any new parameter must go in the same position in the
     * constructor, apply and this method.
     */
    @Override
    public void showDetails(Boolean s, double first, double second, double third, double fourth, String title, String subtitle) {
        AccountingActiveViewState.SetSavedForTaxesCommand command = new AccountingActiveViewState.SetSavedForTaxesCommand(s, first, second, third, fourth, title, subtitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showDetails(s, first, second, third, fourth, title, subtitle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showExpenses under tag "setPayments", which is independent of "setTaxes", so income
     * and expense values each keep their own latest entry.
     */
    public class SetPaymentsCommand extends ViewCommand<AccountingView2> {
        public final double amount;
        public final String label;

        public SetPaymentsCommand(double a, String s) {
            super("setPayments", AddToEndSingleTagStrategy.class);
            this.amount = a;
            this.label = s;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showExpenses(this.amount, this.label);
        }
    }

    /**
     * Records the amount and label before the view check, so a call made while detached still
     * reaches the next attached view.
     */
    @Override
    public void showExpenses(double a, String s) {
        AccountingActiveViewState.SetPaymentsCommand command = new AccountingActiveViewState.SetPaymentsCommand(a, s);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showExpenses(a, s);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays hideLoading8 under tag "onStopRefresh". Unlike the one-shot commands further down,
     * it stays queued after delivery and is replayed on each later attach until a newer command
     * with the same tag replaces it.
     */
    public class StopRefreshCommand extends ViewCommand<AccountingView2> {
        public StopRefreshCommand() {
            super("onStopRefresh", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.hideLoading8();
        }
    }

    @Override
    public void hideLoading8() {
        AccountingActiveViewState.StopRefreshCommand command = new AccountingActiveViewState.StopRefreshCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.hideLoading8();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showAccountOpened under tag "refreshEnabled". A false call replaces a queued true
     * call and vice versa, so replay reflects only the latest value.
     */
    public class RefreshEnabledCommand extends ViewCommand<AccountingView2> {
        public final boolean enabled;

        public RefreshEnabledCommand(boolean z) {
            super("refreshEnabled", AddToEndSingleTagStrategy.class);
            this.enabled = z;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showAccountOpened(this.enabled);
        }
    }

    @Override
    public void showAccountOpened(boolean z) {
        AccountingActiveViewState.RefreshEnabledCommand command = new AccountingActiveViewState.RefreshEnabledCommand(z);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showAccountOpened(z);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays dismissDialog. OneExecutionStateStrategy appends it in beforeApply and removes it in
     * afterApply, so it is delivered once: either to the views attached now or, if none are
     * attached, to the first view that attaches next.
     */
    public class FirstAttachCommand extends ViewCommand<AccountingView2> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * For example, if dismissDialog is called while detached and the view then attaches and
     * reattaches, the first attach replays and removes it, and the reattach replays nothing.
     */
    @Override
    public void dismissDialog() {
        AccountingActiveViewState.FirstAttachCommand command = new AccountingActiveViewState.FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays navigateTo with the NavType. This strategy does not replace by tag, so several
     * navigateTo calls made while detached are all queued and replayed in call order.
     */
    public class NavTypeCommand extends ViewCommand<AccountingView2> {
        public final NavType type;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = navType;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.navigateTo(this.type);
        }
    }

    @Override
    public void navigateTo(NavType navType) {
        AccountingActiveViewState.NavTypeCommand command = new AccountingActiveViewState.NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showProgress with its start, end and two flags once. Two calls made while detached
     * both reach the next view, in order.
     */
    public class ShowProgressViewCommand extends ViewCommand<AccountingView2> {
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
        public void apply(AccountingView2 mvpView) {
            mvpView.showProgress(this.startValue, this.endValue, this.animated, this.cancelable);
        }
    }

    @Override
    public void showProgress(int startValue, int endValue, boolean animated, boolean cancelable) {
        AccountingActiveViewState.ShowProgressViewCommand command = new AccountingActiveViewState.ShowProgressViewCommand(startValue, endValue, animated, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showProgress(startValue, endValue, animated, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the "showSnack" tag with three other command classes here. Under
     * OneExecutionStateStrategy the shared tag has no effect, so queued snack commands of
     * different kinds do not replace each other.
     */
    public class ShowSnackResCommand extends ViewCommand<AccountingView2> {
        public final int resId;
        /**
         * Integer rather than int, so null passes through to showToastMessage unchanged.
         */
        public final Integer id;

        public ShowSnackResCommand(int i, Integer id) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = i;
            this.id = id;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showToastMessage(this.resId, this.id);
        }
    }

    @Override
    public void showToastMessage(int i, Integer id) {
        AccountingActiveViewState.ShowSnackResCommand command = new AccountingActiveViewState.ShowSnackResCommand(i, id);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showToastMessage(i, id);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays hideLoading once. It does not remove a queued ShowProgressViewCommand, so both can
     * replay on attach in the order they were called.
     */
    public class HideProgressViewCommand extends ViewCommand<AccountingView2> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        AccountingActiveViewState.HideProgressViewCommand command = new AccountingActiveViewState.HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries every argument showInfoDialog needs, including five Function0 callbacks, which stay
     * referenced by the queue until the command is delivered.
     */
    public class ShowAlertDialogCommand extends ViewCommand<AccountingView2> {
        /**
         * These resource ids are boxed Integers, so null is kept and replayed as null; only
         * iconResId is a primitive int.
         */
        public final Integer messageResId, negativeResId, positiveResId, titleResId;
        public final int iconResId;
        public final boolean cancelable;
        public final String negativeText, positiveText;
        public final Function0<Unit> cancelListener, dismissListener, negativeListener, neutralListener, positiveListener;

        /**
         * The fourth and fifth parameters are named negativeResId and positiveResId, and the sixth
         * and seventh negativeText and positiveText, while showInfoDialog names them the other way
         * round. Because apply passes the fields back in the same positions they entered, a
         * replayed call still receives the same arguments as the live call.
         */
        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId,
                Integer negativeResId, Integer positiveResId,
                String negativeText, String positiveText,
                Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05,
                boolean cancelable) {

            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.negativeResId = negativeResId;
            this.positiveResId = positiveResId;
            this.negativeText = negativeText;
            this.positiveText = positiveText;
            // Callbacks are stored by position: the first becomes positiveListener and the fifth
            // cancelListener, and apply returns them in that same order.
            this.positiveListener = function0;
            this.negativeListener = function02;
            this.neutralListener = function03;
            this.dismissListener = function04;
            this.cancelListener = function05;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showInfoDialog(
                    this.titleResId, this.messageResId, iconResId, this.negativeResId, this.positiveResId,
                    this.negativeText, this.positiveText, this.positiveListener, this.negativeListener, this.neutralListener,
                    this.dismissListener, this.cancelListener, this.cancelable);
        }
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes,
            String positiveText, String negativeText,
            Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function0<Unit> function06,
            boolean cancelable) {

        // Arguments go to the constructor in call order. The field names differ from these
        // parameter names, so only their position keeps the replay consistent with the live call.
        AccountingActiveViewState.ShowAlertDialogCommand command = new AccountingActiveViewState.ShowAlertDialogCommand(
                titleRes, messageRes, iconRes, positiveRes, negativeRes, positiveText, negativeText,
                function02, function03, function04, function05, function06, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, positiveText, negativeText,
                    function02, function03, function04, function05, function06, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showThemedDialog with a resource id, a ThemeMode and a callback, delivered once. Its
     * "showSnack" tag causes no replacement under this strategy.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<AccountingView2> {
        public final int resId;
        public final ThemeMode themeMode;
        public final Function0<Unit> listener;

        public ShowSnackWithThemeCommand(int i, ThemeMode themeMode, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = i;
            this.themeMode = themeMode;
            this.listener = function0;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showThemedDialog(this.resId, this.themeMode, this.listener);
        }
    }

    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
        AccountingActiveViewState.ShowSnackWithThemeCommand command = new AccountingActiveViewState.ShowSnackWithThemeCommand(i, themeMode, function0);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showThemedDialog(i, themeMode, function0);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays hideProgress once under tag "onNavControllerUp"; a call made while detached is
     * delivered on the next attach and then removed.
     */
    public class NavControllerUpCommand extends ViewCommand<AccountingView2> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        AccountingActiveViewState.NavControllerUpCommand command = new AccountingActiveViewState.NavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showToggle with an int, a boolean and a Function1. The wildcard lets callers pass a
     * function accepting any supertype of Boolean, and the command keeps that function as given.
     */
    public class PopBackStackCommand extends ViewCommand<AccountingView2> {
        public final int id;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> listener;

        public PopBackStackCommand(int i, boolean z, Function1<? super Boolean, Unit> function1) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = i;
            this.inclusive = z;
            this.listener = function1;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showToggle(this.id, this.inclusive, this.listener);
        }
    }

    @Override
    public void showToggle(int i, boolean z, Function1<? super Boolean, Unit> function1) {
        AccountingActiveViewState.PopBackStackCommand command = new AccountingActiveViewState.PopBackStackCommand(i, z, function1);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showToggle(i, z, function1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays closeScreen once. If it is called while no view is attached, the next view to attach
     * gets the call and the command is then removed.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<AccountingView2> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        AccountingActiveViewState.InternetConnectionErrorCommand command = new AccountingActiveViewState.InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The only command here using AddToEndSingleStrategy, which matches queued commands by class
     * instead of by tag. A new instance removes the previous UiAvailabilityCommand, and the latest
     * boolean is replayed on every later attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<AccountingView2> {
        public final boolean available;

        public UiAvailabilityCommand(boolean z) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = z;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            // For example, showLoadingIndicator(true) followed by showLoadingIndicator(false)
            // leaves one queued command holding false, so a view attaching later is told false
            // only, not true then false.
            mvpView.showLoadingIndicator(this.available);
        }
    }

    @Override
    public void showLoadingIndicator(boolean z) {
        AccountingActiveViewState.UiAvailabilityCommand command = new AccountingActiveViewState.UiAvailabilityCommand(z);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showLoadingIndicator(z);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showSnack with text and a ThemeMode once. Null text is stored and forwarded without
     * a check.
     */
    public class ShowSnackTextCommand extends ViewCommand<AccountingView2> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String s, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = s;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showSnack(this.text, this.themeMode);
        }
    }

    @Override
    public void showSnack(String s, ThemeMode themeMode) {
        AccountingActiveViewState.ShowSnackTextCommand command = new AccountingActiveViewState.ShowSnackTextCommand(s, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showSnack(s, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One of its arguments is a View, which the queue keeps referenced until the command is
     * delivered and afterApply removes it.
     */
    public class ShowSnackFullCommand extends ViewCommand<AccountingView2> {
        public final Integer id;
        public final Integer code;
        public final Function0<Unit> listener;
        public final int resId;
        public final boolean setMargins;
        public final String text;
        public final View view;
        public final int x;

        /**
         * The field names id, code and x do not follow the parameter names. The order num, s,
         * num2, view, i, i2, z, function0 is what apply passes back, so it must stay matched to
         * showSnackBar.
         */
        public ShowSnackFullCommand(Integer num, String s, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.id = num;
            this.text = s;
            this.code = num2;
            this.view = view;
            this.resId = i;
            this.x = i2;
            this.setMargins = z;
            this.listener = function0;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showSnackBar(this.id, this.text, this.code, this.view, this.resId, this.x, this.setMargins, this.listener);
        }
    }

    @Override
    public void showSnackBar(Integer num, String s, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> function0) {
        AccountingActiveViewState.ShowSnackFullCommand command = new AccountingActiveViewState.ShowSnackFullCommand(num, s, num2, view, i, i2, z, function0);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // The loop variable is view_ because the parameter view is the View argument that must be
        // forwarded unchanged to each attached view.
        for (AccountingView2 view_ : views) {
            view_.showSnackBar(num, s, num2, view, i, i2, z, function0);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showDialog with the NavDirections once. It shares the "onNavigate" tag with
     * NavigateWithOptionsCommand, which has no effect under this strategy, so both can be queued
     * together.
     */
    public class NavigateCommand extends ViewCommand<AccountingView2> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showDialog(this.navDirections);
        }
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        AccountingActiveViewState.NavigateCommand command = new AccountingActiveViewState.NavigateCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showBottomSheetWithArgs. The constructor's first boolean is stored as isAnimated and
     * its second as popUpToInclusive, matching the order apply passes them back.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<AccountingView2> {
        public final int id;
        public final boolean isAnimated;
        public final NavDirections navDirections;
        public final boolean popUpToInclusive;

        public NavigateWithOptionsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = i;
            this.isAnimated = z;
            this.popUpToInclusive = z2;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showBottomSheetWithArgs(this.id, this.isAnimated, this.popUpToInclusive, this.navDirections);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int i, boolean b, boolean b1, NavDirections navDirections) {
        AccountingActiveViewState.NavigateWithOptionsCommand command = new AccountingActiveViewState.NavigateWithOptionsCommand(i, b, b1, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showBottomSheetWithArgs(i, b, b1, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showAlert with the NavDirections once, under tag "onNavigateSlide".
     */
    public class NavigateSlideCommand extends ViewCommand<AccountingView2> {
        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showAlert(this.navDirections);
        }
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        AccountingActiveViewState.NavigateSlideCommand command = new AccountingActiveViewState.NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showBottomSheet once. It shares "onNavigateSlideTop" with
     * NavigateSlideTopWithOptionsCommand, and that shared tag does not make them replace each
     * other.
     */
    public class NavigateSlideTopCommand extends ViewCommand<AccountingView2> {
        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showBottomSheet(this.navDirections);
        }
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        AccountingActiveViewState.NavigateSlideTopCommand command = new AccountingActiveViewState.NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses the same field layout as NavigateWithOptionsCommand but replays showScreen instead of
     * showBottomSheetWithArgs.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<AccountingView2> {
        public final int id;
        public final boolean isAnimated;
        public final NavDirections navDirections;
        public final boolean popUpToInclusive;

        public NavigateSlideTopWithOptionsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = i;
            this.isAnimated = z;
            this.popUpToInclusive = z2;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(AccountingView2 mvpView) {
            mvpView.showScreen(this.id, this.isAnimated, this.popUpToInclusive, this.navDirections);
        }
    }

    /**
     * For example, showScreen(5, true, false, directions) with no view attached queues one
     * command. The next attach calls showScreen(5, true, false, directions) on that view, and the
     * command is then removed.
     */
    @Override
    public void showScreen(int i, boolean b, boolean b1, NavDirections navDirections) {
        AccountingActiveViewState.NavigateSlideTopWithOptionsCommand command = new AccountingActiveViewState.NavigateSlideTopWithOptionsCommand(i, b, b1, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountingView2 view : views) {
            view.showScreen(i, b, b1, navDirections);
        }

        viewCommands.afterApply(command);
    }
}
