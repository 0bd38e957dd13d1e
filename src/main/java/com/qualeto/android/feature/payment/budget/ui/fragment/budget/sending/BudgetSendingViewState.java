/*
 * Records every call a presenter makes on SendingView as a command object and forwards the call to
 * each attached view, so a view that attaches later can be brought up to date by replaying the
 * queue. Every interface method follows the same order: build the command, let viewCommands apply
 * the command's strategy to the queue, stop if no view is attached, otherwise call the method on
 * each view in views, then let the strategy react in afterApply. The views set and the
 * viewCommands queue are inherited from MvpViewState and are shared by all methods. Two strategies
 * are used here: AddToEndSingleStrategy keeps only the newest command of a class, so the latest
 * state is restored; OneExecutionStateStrategy keeps a command only until it has been delivered
 * once.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending;

import android.view.View;
import androidx.navigation.NavDirections;
import com.qualeto.android.R;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.common.Amount;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import com.qualeto.core.ui.common.presentation.BaseMvpView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/** Moxy view state for SendingView (as Moxy generates it): each call is queued as a command and delivered to the attached views. */
public class BudgetSendingViewState extends MvpViewState<SendingView> implements SendingView {
    /**
     * Template for every method below: the command is always queued first, and the direct calls to
     * views happen only when at least one view is attached.
     */
    @Override
    public void setLoading(boolean loading) {
        SetLoadingCommand command = new SetLoadingCommand(loading);
        // Queuing comes before the view check so the call is kept even with no view; under
        // AddToEndSingleStrategy this also drops an older queued SetLoadingCommand.
        viewCommands.beforeApply(command);
        // With no attached view the method returns before afterApply, so the command stays queued
        // and is replayed when a view attaches.
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the call directly, in the order the views set yields them.
        for (SendingView view : views) {
            view.setLoading(loading);
        }
        // afterApply runs only after delivery; for AddToEndSingleStrategy it keeps the command, so
        // a view attaching later still receives it.
        viewCommands.afterApply(command);
    }

    /**
     * Holds the argument so the same call can be replayed on a view that attaches later.
     */
    public class SetLoadingCommand extends ViewCommand<SendingView> {
        public final boolean loading;

        SetLoadingCommand(boolean loading) {
            // The string passed to super is the command's tag; AddToEndSingleStrategy keeps one
            // command of this class, e.g. setLoading(true) then setLoading(false) with no view
            // leaves only false to replay.
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        /**
         * Called when the queue is replayed on a newly attached view, repeating the original call
         * with the stored value.
         */
        @Override
        public void apply(SendingView mvpView) {
            mvpView.setLoading(loading);
        }
    }

    /**
     * Same order as setLoading: queue first, then deliver to every attached view; only the latest
     * enabled value survives in the queue.
     */
    @Override
    public void setNextEnabled(boolean enabled) {
        SetNextEnabledCommand command = new SetNextEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.setNextEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    public class SetNextEnabledCommand extends ViewCommand<SendingView> {
        public final boolean enabled;

        /**
         * The boolean is stored so replay restores the last enabled state rather than every
         * intermediate one.
         */
        SetNextEnabledCommand(boolean enabled) {
            super("setNextEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.setNextEnabled(enabled);
        }
    }

    /**
     * Queues the amount together with the comment as one command, so replay never shows an amount
     * with a comment from a different call.
     */
    @Override
    public void showAmount(Amount amountObject, String comment) {
        ShowAmountCommand command = new ShowAmountCommand(amountObject, comment);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showAmount(amountObject, comment);
        }
        viewCommands.afterApply(command);
    }

    public class ShowAmountCommand extends ViewCommand<SendingView> {
        public final Amount amountObject;
        public final String comment;

        /**
         * Both fields are stored as given, without checks; null handling is left to the view's
         * showAmount.
         */
        ShowAmountCommand(Amount amountObject, String comment) {
            super("showAmount", AddToEndSingleStrategy.class);
            this.amountObject = amountObject;
            this.comment = comment;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showAmount(amountObject, comment);
        }
    }

    /**
     * All seven detail values travel in one command, so a later call replaces the whole set in the
     * queue at once rather than field by field.
     */
    @Override
    public void showPaymentDetails(boolean hasExpandableData, String uin, String kbk, String reason, String taxPeriod, String taxNumber, String taxDate) {
        ShowPaymentDetailsCommand command = new ShowPaymentDetailsCommand(hasExpandableData, uin, kbk, reason, taxPeriod, taxNumber, taxDate);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showPaymentDetails(hasExpandableData, uin, kbk, reason, taxPeriod, taxNumber, taxDate);
        }
        viewCommands.afterApply(command);
    }

    public class ShowPaymentDetailsCommand extends ViewCommand<SendingView> {
        public final boolean hasExpandableData;
        public final String uin;
        public final String kbk;
        public final String reason;
        public final String taxPeriod;
        public final String taxNumber;
        public final String taxDate;

        /**
         * Values are kept in parameter order; apply must pass them in the same order because they
         * are all Strings and a swap would not fail to compile.
         */
        ShowPaymentDetailsCommand(boolean hasExpandableData, String uin, String kbk, String reason, String taxPeriod, String taxNumber, String taxDate) {
            super("showPaymentDetails", AddToEndSingleStrategy.class);
            this.hasExpandableData = hasExpandableData;
            this.uin = uin;
            this.kbk = kbk;
            this.reason = reason;
            this.taxPeriod = taxPeriod;
            this.taxNumber = taxNumber;
            this.taxDate = taxDate;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showPaymentDetails(hasExpandableData, uin, kbk, reason, taxPeriod, taxNumber, taxDate);
        }
    }

    /**
     * The message command is not removed after delivery, so a view that attaches later is shown
     * the most recent message again.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<SendingView> {
        public final String message;

        /**
         * Only the newest message is kept; two calls in a row with no view attached replay only
         * the second.
         */
        ShowMessageCommand(String message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * The card details are queued under AddToEndSingleStrategy, so re-attaching views always get
     * the last account shown.
     */
    @Override
    public void showAccount(BankAccount.CardDetails account) {
        ShowAccountCommand command = new ShowAccountCommand(account);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showAccount(account);
        }
        viewCommands.afterApply(command);
    }

    public class ShowAccountCommand extends ViewCommand<SendingView> {
        public final BankAccount.CardDetails account;

        /**
         * The command holds the same CardDetails reference it was given, so replay passes that
         * object to the view.
         */
        ShowAccountCommand(BankAccount.CardDetails account) {
            super("showAccount", AddToEndSingleStrategy.class);
            this.account = account;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showAccount(account);
        }
    }

    /**
     * Enables or disables the input fields on each attached view; the last value is restored when
     * a view attaches.
     */
    @Override
    public void setFieldsEnabled(boolean enabled) {
        SetFieldsEnabledCommand command = new SetFieldsEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.setFieldsEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    public class SetFieldsEnabledCommand extends ViewCommand<SendingView> {
        public final boolean enabled;

        /**
         * AddToEndSingleStrategy keeps one SetFieldsEnabledCommand, e.g. false then true leaves
         * true in the queue.
         */
        SetFieldsEnabledCommand(boolean enabled) {
            super("setFieldsEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.setFieldsEnabled(enabled);
        }
    }

    /**
     * Sent once: if a view is attached, afterApply removes the command right after delivery, so
     * re-attaching does not show success again.
     */
    @Override
    public void showSuccess() {
        ShowSuccessCommand command = new ShowSuccessCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showSuccess();
        }
        viewCommands.afterApply(command);
    }

    public class ShowSuccessCommand extends ViewCommand<SendingView> {

        /**
         * No arguments are stored; OneExecutionStateStrategy keeps it queued only until one
         * delivery, e.g. called with no view it waits and runs once on the next attach.
         */
        ShowSuccessCommand() {
            super("showSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showSuccess();
        }
    }

    /**
     * Takes a resource id rather than text; the view resolves it.
     */
    @Override
    public void showErrorMessage(int messageRes) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(messageRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showErrorMessage(messageRes);
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<SendingView> {
        public final int messageRes;

        /**
         * OneExecutionStateStrategy: the error reaches views once and is then dropped from the
         * queue, unlike showMessage, which is replayed.
         */
        ShowErrorMessageCommand(int messageRes) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showErrorMessage(messageRes);
        }
    }

    /**
     * Queues the send button's enabled state so it is restored for any view that attaches later.
     */
    @Override
    public void setSendButtonEnabled(boolean enabled) {
        SetSendButtonEnabledCommand command = new SetSendButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.setSendButtonEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    public class SetSendButtonEnabledCommand extends ViewCommand<SendingView> {
        public final boolean enabled;

        /**
         * AddToEndSingleStrategy: only the last value is replayed.
         */
        SetSendButtonEnabledCommand(boolean enabled) {
            super("setSendButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.setSendButtonEnabled(enabled);
        }
    }

    /**
     * Tracks the commission loading flag separately from setLoading; each has its own command
     * class, so neither replaces the other in the queue.
     */
    @Override
    public void setCommissionLoading(boolean loading) {
        SetCommissionLoadingCommand command = new SetCommissionLoadingCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.setCommissionLoading(loading);
        }
        viewCommands.afterApply(command);
    }

    public class SetCommissionLoadingCommand extends ViewCommand<SendingView> {
        public final boolean loading;

        /**
         * Only the newest loading value is replayed, e.g. true then false replays false.
         */
        SetCommissionLoadingCommand(boolean loading) {
            super("setCommissionLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.setCommissionLoading(loading);
        }
    }

    /**
     * Bank name, taxpayer status and source identifiers are queued together and replayed as one
     * call.
     */
    @Override
    public void showSummary(String bankName, String taxPayerStatus, String srcInn, String srcKpp) {
        ShowSummaryCommand command = new ShowSummaryCommand(bankName, taxPayerStatus, srcInn, srcKpp);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showSummary(bankName, taxPayerStatus, srcInn, srcKpp);
        }
        viewCommands.afterApply(command);
    }

    public class ShowSummaryCommand extends ViewCommand<SendingView> {
        public final String bankName;
        public final String taxPayerStatus;
        public final String srcInn;
        public final String srcKpp;

        /**
         * All four strings are stored as given; AddToEndSingleStrategy keeps just the newest
         * summary.
         */
        ShowSummaryCommand(String bankName, String taxPayerStatus, String srcInn, String srcKpp) {
            super("showSummary", AddToEndSingleStrategy.class);
            this.bankName = bankName;
            this.taxPayerStatus = taxPayerStatus;
            this.srcInn = srcInn;
            this.srcKpp = srcKpp;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showSummary(bankName, taxPayerStatus, srcInn, srcKpp);
        }
    }

    /**
     * Restores the save control's last enabled state on views that attach later.
     */
    @Override
    public void setSaveEnabled(boolean enabled) {
        SetSaveEnabledCommand command = new SetSaveEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.setSaveEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    public class SetSaveEnabledCommand extends ViewCommand<SendingView> {
        public final boolean enabled;

        /**
         * One SetSaveEnabledCommand at most stays queued.
         */
        SetSaveEnabledCommand(boolean enabled) {
            super("setSaveEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.setSaveEnabled(enabled);
        }
    }

    /**
     * This overload of showDialog is retained after delivery, so the dialog with this title and
     * amount is shown again to a view that attaches later.
     */
    @Override
    public void showDialog(String title, String amount) {
        ShowDialogCommand command = new ShowDialogCommand(title, amount);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showDialog(title, amount);
        }
        viewCommands.afterApply(command);
    }

    public class ShowDialogCommand extends ViewCommand<SendingView> {
        public final String title;
        public final String amount;

        /**
         * Uses AddToEndSingleStrategy, unlike the NavDirections overload, whose ShowDialog2Command
         * uses OneExecutionStateStrategy.
         */
        ShowDialogCommand(String title, String amount) {
            super("showDialog", AddToEndSingleStrategy.class);
            this.title = title;
            this.amount = amount;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showDialog(title, amount);
        }
    }

    /**
     * Sends the destination name and identifiers in one command, so a newer call replaces the
     * whole set in the queue.
     */
    @Override
    public void showRestrictions(String dstName, String dstInn, String dstKpp, String dstOkato) {
        ShowRestrictionsCommand command = new ShowRestrictionsCommand(dstName, dstInn, dstKpp, dstOkato);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showRestrictions(dstName, dstInn, dstKpp, dstOkato);
        }
        viewCommands.afterApply(command);
    }

    public class ShowRestrictionsCommand extends ViewCommand<SendingView> {
        public final String dstName;
        public final String dstInn;
        public final String dstKpp;
        public final String dstOkato;

        /**
         * Strings are stored in parameter order and passed back in that order by apply.
         */
        ShowRestrictionsCommand(String dstName, String dstInn, String dstKpp, String dstOkato) {
            super("showRestrictions", AddToEndSingleStrategy.class);
            this.dstName = dstName;
            this.dstInn = dstInn;
            this.dstKpp = dstKpp;
            this.dstOkato = dstOkato;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showRestrictions(dstName, dstInn, dstKpp, dstOkato);
        }
    }

    /**
     * Keeps the latest currency visibility for replay to views that attach later.
     */
    @Override
    public void setCurrencyVisible(boolean visible) {
        SetCurrencyVisibleCommand command = new SetCurrencyVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.setCurrencyVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    public class SetCurrencyVisibleCommand extends ViewCommand<SendingView> {
        public final boolean visible;

        /**
         * AddToEndSingleStrategy: visible true then false leaves only false queued.
         */
        SetCurrencyVisibleCommand(boolean visible) {
            super("setCurrencyVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.setCurrencyVisible(visible);
        }
    }

    /**
     * Unlike the other visibility setters, this one is not restored for a view that attaches after
     * delivery.
     */
    @Override
    public void setConfirmVisible(boolean visible) {
        SetConfirmVisibleCommand command = new SetConfirmVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.setConfirmVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    public class SetConfirmVisibleCommand extends ViewCommand<SendingView> {
        public final boolean visible;

        SetConfirmVisibleCommand(boolean visible) {
            // OneExecutionStateStrategy drops the command after its first delivery, so the view
            // must keep the confirm visibility itself, e.g. across re-creation.
            super("setConfirmVisible", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.setConfirmVisible(visible);
        }
    }

    /**
     * Destination bank name, BIC, correspondent field and account are queued as one command and
     * replayed together.
     */
    @Override
    public void showCommissionDetails(String dstBankName, String dstBic, String dstBankCs, String dstAccount) {
        ShowCommissionDetailsCommand command = new ShowCommissionDetailsCommand(dstBankName, dstBic, dstBankCs, dstAccount);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showCommissionDetails(dstBankName, dstBic, dstBankCs, dstAccount);
        }
        viewCommands.afterApply(command);
    }

    public class ShowCommissionDetailsCommand extends ViewCommand<SendingView> {
        public final String dstBankName;
        public final String dstBic;
        public final String dstBankCs;
        public final String dstAccount;

        /**
         * AddToEndSingleStrategy keeps only the newest set of commission details.
         */
        ShowCommissionDetailsCommand(String dstBankName, String dstBic, String dstBankCs, String dstAccount) {
            super("showCommissionDetails", AddToEndSingleStrategy.class);
            this.dstBankName = dstBankName;
            this.dstBic = dstBic;
            this.dstBankCs = dstBankCs;
            this.dstAccount = dstAccount;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showCommissionDetails(dstBankName, dstBic, dstBankCs, dstAccount);
        }
    }

    /**
     * Navigation to another screen is delivered once and then dropped, so re-attaching views do
     * not navigate again.
     */
    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }
        viewCommands.afterApply(command);
    }

    public class ShowScreenCommand extends ViewCommand<SendingView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean isModal;
        public final NavDirections dest;

        /**
         * The NavDirections object is held in the command until it has been delivered once.
         */
        ShowScreenCommand(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
            super("showScreen", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.isModal = isModal;
            this.dest = dest;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showScreen(titleResId, showCross, isModal, dest);
        }
    }

    /**
     * One-shot navigation with a NavType target; if no view is attached it waits in the queue and
     * runs on the next attach.
     */
    @Override
    public void navigateTo(NavType dest) {
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.navigateTo(dest);
        }
        viewCommands.afterApply(command);
    }

    public class NavigateToCommand extends ViewCommand<SendingView> {
        public final NavType dest;

        /**
         * OneExecutionStateStrategy: removed in afterApply after a successful delivery.
         */
        NavigateToCommand(NavType dest) {
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.navigateTo(dest);
        }
    }

    /**
     * Shows an alert through a navigation target once; afterwards the command is gone from the
     * queue.
     */
    @Override
    public void showAlert(NavDirections dest) {
        ShowAlertCommand command = new ShowAlertCommand(dest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showAlert(dest);
        }
        viewCommands.afterApply(command);
    }

    public class ShowAlertCommand extends ViewCommand<SendingView> {
        public final NavDirections dest;

        /**
         * Holds only the NavDirections for the alert.
         */
        ShowAlertCommand(NavDirections dest) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showAlert(dest);
        }
    }

    /**
     * The NavDirections overload of showDialog; it has its own command class, ShowDialog2Command,
     * with a one-shot strategy.
     */
    @Override
    public void showDialog(NavDirections dest) {
        ShowDialog2Command command = new ShowDialog2Command(dest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showDialog(dest);
        }
        viewCommands.afterApply(command);
    }

    public class ShowDialog2Command extends ViewCommand<SendingView> {
        public final NavDirections dest;

        /**
         * Its tag string equals that of ShowDialogCommand, but it is a separate class, so
         * AddToEndSingleStrategy on the other overload leaves this command in place.
         */
        ShowDialog2Command(NavDirections dest) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    /**
     * Opens a bottom sheet through a navigation target, delivered once.
     */
    @Override
    public void showBottomSheet(NavDirections dest) {
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showBottomSheet(dest);
        }
        viewCommands.afterApply(command);
    }

    public class ShowBottomSheetCommand extends ViewCommand<SendingView> {
        public final NavDirections dest;

        /**
         * OneExecutionStateStrategy: with no view attached the bottom sheet opens on the next
         * attach, and only once.
         */
        ShowBottomSheetCommand(NavDirections dest) {
            super("showBottomSheet", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showBottomSheet(dest);
        }
    }

    /**
     * Passes title resource, cross visibility and the support button flag along with the
     * navigation target in one call.
     */
    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
        viewCommands.afterApply(command);
    }

    public class ShowBottomSheetWithArgsCommand extends ViewCommand<SendingView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean shouldShowButtonSupport;
        public final NavDirections dest;

        /**
         * The four values are stored in parameter order; the two booleans must not be swapped in
         * apply.
         */
        ShowBottomSheetWithArgsCommand(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
            super("showBottomSheetWithArgs", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.shouldShowButtonSupport = shouldShowButtonSupport;
            this.dest = dest;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
    }

    /**
     * Retained state: a view attaching later gets the latest indicator visibility, unlike
     * showProgress, which is one-shot.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showLoadingIndicator(show);
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<SendingView> {
        public final boolean show;

        /**
         * Only the newest show value stays queued, e.g. true then false replays false.
         */
        ShowLoadingIndicatorCommand(boolean show) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    /**
     * Icon and description are resource ids; isAlpha and isShow are passed to the view as given.
     */
    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        ShowProgressCommand command = new ShowProgressCommand(iconResId, descriptionResId, isAlpha, isShow);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<SendingView> {
        public final int iconResId;
        public final int descriptionResId;
        public final boolean isAlpha;
        public final boolean isShow;

        /**
         * OneExecutionStateStrategy: progress calls are not kept after delivery, and a later call
         * does not replace an older undelivered one, so with no view both run in call order on
         * attach.
         */
        ShowProgressCommand(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.descriptionResId = descriptionResId;
            this.isAlpha = isAlpha;
            this.isShow = isShow;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
    }

    /**
     * Has its own command class, so it does not remove a queued ShowProgressCommand; with no view
     * attached, showProgress then hideProgress are replayed in that order.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<SendingView> {

        /**
         * No arguments; dropped from the queue once delivered.
         */
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Separate from setLoading: a queued SetLoadingCommand is neither replaced nor removed by this
     * call, and both run in queue order on replay.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<SendingView> {

        /**
         * OneExecutionStateStrategy, so it reaches a view only once.
         */
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Closing is delivered once; with no view attached it waits and closes the next view that
     * attaches.
     */
    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    public class CloseScreenCommand extends ViewCommand<SendingView> {

        /**
         * Dropped from the queue after its first delivery, so re-attaching does not close the
         * screen again.
         */
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * The boxed Integer parameters can be null, while styleRes is a primitive and must always be
     * given; the five callbacks are passed on to each view unchanged.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
        viewCommands.afterApply(command);
    }

    public class ShowInfoDialogCommand extends ViewCommand<SendingView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int styleRes;
        public final Integer positiveButtonText;
        public final Integer negativeButtonText;
        public final String title;
        public final String messageText;
        public final Function0<Unit> positiveButtonAction;
        public final Function0<Unit> negativeButtonAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> showListener;
        public final Function0<Unit> dismissAction;
        public final boolean isCancelable;

        /**
         * Every value, including the callbacks, is stored so a delayed delivery runs the same
         * actions; the command holds these references until it has been delivered once.
         */
        ShowInfoDialogCommand(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
            super("showInfoDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.styleRes = styleRes;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.title = title;
            this.messageText = messageText;
            this.positiveButtonAction = positiveButtonAction;
            this.negativeButtonAction = negativeButtonAction;
            this.cancelAction = cancelAction;
            this.showListener = showListener;
            this.dismissAction = dismissAction;
            this.isCancelable = isCancelable;
        }

        /**
         * Replays all thirteen arguments in their original order; several are Integer or Function0
         * with matching types, so order errors would still compile.
         */
        @Override
        public void apply(SendingView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    /**
     * stringId is a primitive resource id; length is a boxed Integer and may be null, in which
     * case the view picks the duration.
     */
    @Override
    public void showToastMessage(int stringId, Integer length) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(stringId, length);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showToastMessage(stringId, length);
        }
        viewCommands.afterApply(command);
    }

    public class ShowToastMessageCommand extends ViewCommand<SendingView> {
        public final int stringId;
        public final Integer length;

        /**
         * OneExecutionStateStrategy: the toast is shown once and then dropped from the queue.
         */
        ShowToastMessageCommand(int stringId, Integer length) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.length = length;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showToastMessage(stringId, length);
        }
    }

    /**
     * Carries an optional anchor View, which the command keeps as a reference until it is
     * delivered, even while no view is attached.
     */
    @Override
    public void showSnackBar(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
        ShowSnackBarCommand command = new ShowSnackBarCommand(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }
        viewCommands.afterApply(command);
    }

    public class ShowSnackBarCommand extends ViewCommand<SendingView> {
        public final Integer iconId;
        public final String title;
        public final Integer color;
        public final View customAnchor;
        public final int marginBottomDp;
        public final int duration;
        public final boolean isBackground;
        public final Function0<Unit> onDismissAction;

        /**
         * iconId and color are boxed and may be null; marginBottomDp and duration are primitives
         * and are always passed.
         */
        ShowSnackBarCommand(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
            super("showSnackBar", OneExecutionStateStrategy.class);
            this.iconId = iconId;
            this.title = title;
            this.color = color;
            this.customAnchor = customAnchor;
            this.marginBottomDp = marginBottomDp;
            this.duration = duration;
            this.isBackground = isBackground;
            this.onDismissAction = onDismissAction;
        }

        /**
         * Replays the snack bar with the stored anchor, margin, duration and dismiss action in
         * their original order.
         */
        @Override
        public void apply(SendingView mvpView) {
            mvpView.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }
    }

    /**
     * The theme is passed with the title resource so the view picks the dialog style;
     * onShowListener is handed over unchanged.
     */
    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }
        viewCommands.afterApply(command);
    }

    public class ShowThemedDialogCommand extends ViewCommand<SendingView> {
        public final int titleResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> onShowListener;

        /**
         * One-shot: dropped from the queue after its first delivery.
         */
        ShowThemedDialogCommand(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
            super("showThemedDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.themeMode = themeMode;
            this.onShowListener = onShowListener;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }

    /**
     * onChanged accepts a Boolean (the wildcard allows a handler typed for any supertype of
     * Boolean) and is given to each view with the initial state.
     */
    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        ShowToggleCommand command = new ShowToggleCommand(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }
        viewCommands.afterApply(command);
    }

    public class ShowToggleCommand extends ViewCommand<SendingView> {
        public final int titleRes;
        public final boolean initialState;
        public final Function1<? super Boolean, Unit> onChanged;

        /**
         * OneExecutionStateStrategy, so a view that attaches after delivery does not get the
         * toggle again.
         */
        ShowToggleCommand(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
            super("showToggle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.initialState = initialState;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showToggle(titleRes, initialState, onChanged);
        }
    }

    /**
     * Has its own command class and removes no queued dialog command; with no view attached, a
     * queued show call and this dismiss run in call order on replay.
     */
    @Override
    public void dismissDialog() {
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    public class DismissDialogCommand extends ViewCommand<SendingView> {

        /**
         * No arguments; removed from the queue after delivery.
         */
        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Shows a text snack with a theme; the message is delivered once.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackCommand command = new ShowSnackCommand(message, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendingView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }

    public class ShowSnackCommand extends ViewCommand<SendingView> {
        public final String message;
        public final ThemeMode themeMode;

        /**
         * OneExecutionStateStrategy: unlike showMessage, the text is not replayed to views that
         * attach after delivery.
         */
        ShowSnackCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(SendingView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

}
