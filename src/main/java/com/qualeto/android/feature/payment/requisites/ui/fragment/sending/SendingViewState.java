/*
 * Records each call a presenter makes on SendingView as a Moxy ViewCommand and forwards it to
 * every attached view, so that a view attaching later can be brought up to date by replaying the
 * queued commands. Every interface method follows the same four steps: build a command holding its
 * arguments, pass it to viewCommands.beforeApply so its strategy can queue it, call the same
 * method on each view in views, then call afterApply. Each inner command class stores those
 * arguments in final fields and, in apply, calls one SendingView method with them. Its strategy
 * decides whether it is kept for replay (AddToEndSingleStrategy) or dropped once it has run
 * (OneExecutionStateStrategy).
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.common.Amount;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views and viewCommands are inherited from MvpViewState; the class declares no fields of its own,
 * so all shared state lives in those two members.
 */
public class SendingViewState extends MvpViewState<SendingView> implements SendingView {
    @Override
    public void setLoading(boolean showing) {
        // The command is built before anything else because beforeApply must see it even when no
        // view is attached. ShowSendButtonProgressCommand uses AddToEndSingleStrategy, so the
        // latest showing value stays queued and is later replayed through setLoading.
        ViewCommand<SendingView> command = new ShowSendButtonProgressCommand(showing);
        viewCommands.beforeApply(command);

        // hasNotView() is the inherited MvpViewState check. With no view attached the method
        // returns before afterApply, so the command stays queued as its strategy placed it and an
        // attaching view receives it through apply.
        if (this.hasNotView()) {
            return;
        }

        // Views attached right now get the call directly rather than through the command, so live
        // views and the queue see the same arguments.
        for (SendingView view : this.views) {
            view.setLoading(showing);
        }

        // afterApply runs only after every view has been called. A one-shot strategy removes the
        // command from the queue at this point, so moving this above the loop would change what
        // gets replayed.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // NavControllerUpCommand's apply calls hideProgress. Because it is one-shot, it is not
        // replayed once it has run; if no view is attached, it waits in the queue for the next
        // one.
        ViewCommand<SendingView> command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int main, ThemeMode secondary, Function0<Unit> hasNotView) {
        // The Function0 parameter named hasNotView becomes the command's action. Java resolves the
        // hasNotView() call below to the inherited method, not to this parameter, because methods
        // and variables live in separate namespaces.
        ViewCommand<SendingView> command = new ShowSnackResIdWithActionCommand(main, secondary, hasNotView);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showThemedDialog(main, secondary, hasNotView);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDetails(String name, String secondary) {
        // SetPayerCommand keeps only the newest name and secondary pair, so a recreated view gets
        // the last values back through showDetails.
        ViewCommand<SendingView> command = new SetPayerCommand(name, secondary);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showDetails(name, secondary);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setButtonEnabled(boolean duration) {
        // The boolean duration is stored as the command's enabled field and passed unchanged to
        // setButtonEnabled. Only the newest value stays queued.
        ViewCommand<SendingView> command = new SendPaymentsButtonEnabledCommand(duration);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.setButtonEnabled(duration);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int main, boolean hasNotView, Function1<? super Boolean, Unit> secondary) {
        // PopBackStackCommand carries the int, the boolean hasNotView and the Function1 callback.
        // It is one-shot, so a toggle requested while no view is attached appears once on the next
        // attach, not on every later one.
        ViewCommand<SendingView> command = new PopBackStackCommand(main, hasNotView, secondary);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showToggle(main, hasNotView, secondary);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(androidx.navigation.NavDirections type) {
        // The NavDirections go into NavigateSlideTopCommand, which is one-shot, so the navigation
        // is not repeated when the view is recreated.
        ViewCommand<SendingView> command = new NavigateSlideTopCommand(type);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showBottomSheet(type);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // NavTypeCommand is one-shot, and navType is forwarded as given because nothing here
        // checks it.
        ViewCommand<SendingView> command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.navigateTo(navType);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAmount(Amount main, String secondary) {
        // SetSrcCommand keeps the Amount together with its string under AddToEndSingleStrategy, so
        // only the latest pair is replayed through showAmount.
        ViewCommand<SendingView> command = new SetSrcCommand(main, secondary);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showAmount(main, secondary);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(androidx.navigation.NavDirections type) {
        // NavigateCommand shares the onNavigate tag with NavigateWithFlagsCommand. Both are
        // one-shot, and that strategy queues and removes commands one by one rather than by tag,
        // so the shared tag does not make either replace the other.
        ViewCommand<SendingView> command = new NavigateCommand(type);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showDialog(type);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer main, String duration, Integer hasNotView, View directions, int type, int navDirections, boolean navType, Function0<Unit> secondary) {
        // ShowSnackFullCommand holds all eight arguments, including the View reference and the
        // trailing callback, until it has run. Because it is one-shot, the snackbar is not shown
        // again after recreation.
        ViewCommand<SendingView> command = new ShowSnackFullCommand(main, duration, hasNotView, directions, type, navDirections, navType, secondary);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showSnackBar(main, duration, hasNotView, directions, type, navDirections, navType, secondary);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setMessage(String message) {
        // SetMessageCommand keeps the newest message for replay; a null message is forwarded as
        // is.
        ViewCommand<SendingView> command = new SetMessageCommand(message);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.setMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int main, int hasNotView, boolean secondary, boolean navType) {
        // The two ints and two booleans become ShowProgressViewCommand's width, height, fullscreen
        // and dimmed in that order. apply passes them back to showProgress in the same order, so
        // the positions must stay aligned.
        ViewCommand<SendingView> command = new ShowProgressViewCommand(main, hasNotView, secondary, navType);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showProgress(main, hasNotView, secondary, navType);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // FirstAttachCommand takes no arguments. If it is queued while detached, it calls
        // dismissDialog once on the next attached view and is then removed.
        ViewCommand<SendingView> command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAccount(BankAccount.CardDetails main) {
        // SetCardNumberCommand holds the CardDetails under AddToEndSingleStrategy, so only the
        // latest one reaches a reattached view.
        ViewCommand<SendingView> command = new SetCardNumberCommand(main);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showAccount(main);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setVisible(boolean main) {
        // main becomes the enabled field of SavedPaymentsButtonEnabledCommand, whose apply calls
        // setVisible with it.
        ViewCommand<SendingView> command = new SavedPaymentsButtonEnabledCommand(main);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.setVisible(main);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String type) {
        // SetIncomeTypeCodeCommand keeps the string under AddToEndSingleStrategy, so the last
        // value passed here is replayed through showError on attach.
        ViewCommand<SendingView> command = new SetIncomeTypeCodeCommand(type);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showError(type);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        // PaymentCreatedCommand carries no data and is one-shot; its apply calls hideKeyboard.
        ViewCommand<SendingView> command = new PaymentCreatedCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.hideKeyboard();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToast(int item) {
        // item becomes SetCurrentItemCommand's index. Because that command is one-shot, the toast
        // is not repeated when the view is recreated.
        ViewCommand<SendingView> command = new SetCurrentItemCommand(item);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showToast(item);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // FailedToLoadVisibilityCommand stores visible and keeps only the newest value, which it
        // replays through setProgressVisible.
        ViewCommand<SendingView> command = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.setProgressVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setSubmitEnabled(boolean visible) {
        // The flag goes into SavedPaymentsButtonVisibilityCommand. Its apply calls
        // setSubmitEnabled, and the newest value is the one replayed.
        ViewCommand<SendingView> command = new SavedPaymentsButtonVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.setSubmitEnabled(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer main, Integer item, int hasNotView, Integer secondary, Integer navDirections, String navType, String pained, Function0<Unit> offline, Function0<Unit> equals, Function0<Unit> duration, Function0<Unit> remember, Function0<Unit> len, boolean requireCameraPermission) {
        // The thirteen arguments are copied by position: main to titleResId, item to messageResId,
        // hasNotView to styleRes, secondary and navDirections to the two button ids, navType and
        // pained to title and message, offline through len to the five callbacks in order, and
        // requireCameraPermission to cancelable.
        ViewCommand<SendingView> command = new ShowAlertDialogCommand(main, item, hasNotView, secondary, navDirections, navType, pained, offline, equals, duration, remember, len, requireCameraPermission);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showInfoDialog(main, item, hasNotView, secondary, navDirections, navType, pained, offline, equals, duration, remember, len, requireCameraPermission);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int main, boolean hasNotView, boolean secondary, androidx.navigation.NavDirections navType) {
        // NavigateWithFlagsCommand stores the int, the two booleans and the NavDirections and is
        // one-shot, so the navigation happens once per call.
        ViewCommand<SendingView> command = new NavigateWithFlagsCommand(main, hasNotView, secondary, navType);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showBottomSheetWithArgs(main, hasNotView, secondary, navType);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int main, boolean hasNotView, boolean secondary, androidx.navigation.NavDirections navType) {
        // This takes the same argument layout as showBottomSheetWithArgs but wraps it in
        // NavigateSlideTopWithFlagsCommand, whose apply calls showScreen.
        ViewCommand<SendingView> command = new NavigateSlideTopWithFlagsCommand(main, hasNotView, secondary, navType);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showScreen(main, hasNotView, secondary, navType);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(androidx.navigation.NavDirections type) {
        // NavigateSlideCommand is one-shot; its apply calls showAlert with the same NavDirections.
        ViewCommand<SendingView> command = new NavigateSlideCommand(type);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showAlert(type);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setCommissionVisible(boolean visible) {
        // ProgressViewVisibilityCommand keeps the newest visible value and replays it through
        // setCommissionVisible.
        ViewCommand<SendingView> command = new ProgressViewVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.setCommissionVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int main, Integer item) {
        // main is a primitive int and item a boxed Integer that may be null. The one-shot
        // ShowSnackResIdCommand keeps both unchanged.
        ViewCommand<SendingView> command = new ShowSnackResIdCommand(main, item);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showToastMessage(main, item);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showConfirm(String main, String duration, String hasNotView) {
        // The three strings become SetDstCommand's dstAccount, dstName and dstBankName in that
        // order, and only the latest triple is replayed.
        ViewCommand<SendingView> command = new SetDstCommand(main, duration, hasNotView);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showConfirm(main, duration, hasNotView);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showTitle(String main, String secondary) {
        // main and secondary are stored as account and title, and apply passes them back to
        // showTitle in the same order.
        ViewCommand<SendingView> command = new SetBankAccountCommand(main, secondary);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showTitle(main, secondary);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        // UiAvailabilityCommand stores isLoading as available and keeps only the newest value.
        ViewCommand<SendingView> command = new UiAvailabilityCommand(isLoading);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showLoadingIndicator(isLoading);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // HideProgressViewCommand is one-shot. If a show was queued before this hide while
        // detached, both run in call order on attach, because the one-shot strategy appends to the
        // end of the queue.
        ViewCommand<SendingView> command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String main, ThemeMode duration) {
        // ShowSnackTextCommand holds the text and the ThemeMode and is one-shot.
        ViewCommand<SendingView> command = new ShowSnackTextCommand(main, duration);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showSnack(main, duration);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // InternetConnectionErrorCommand carries no data; its apply calls closeScreen.
        ViewCommand<SendingView> command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setRefreshing(boolean nightMode) {
        // The boolean nightMode is stored as SetOnOptionEnabledCommand's enabled field and
        // replayed through setRefreshing.
        ViewCommand<SendingView> command = new SetOnOptionEnabledCommand(nightMode);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.setRefreshing(nightMode);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setCheckbox(boolean visible) {
        // RepeatButtonVisibilityCommand is one-shot, unlike the other single-boolean setters here.
        // A recreated view therefore does not get the last checkbox value back once it has been
        // delivered.
        ViewCommand<SendingView> command = new RepeatButtonVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.setCheckbox(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showRequisites(String main, String duration, String hasNotView, String secondary) {
        // SetDstBankCommand keeps the four strings as dstAccount, dstName, dstBankName and
        // dstBankCode. It is a separate command with its own type and tag, so it and SetDstCommand
        // never replace each other in the queue.
        ViewCommand<SendingView> command = new SetDstBankCommand(main, duration, hasNotView, secondary);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (SendingView view : this.views) {
            view.showRequisites(main, duration, hasNotView, secondary);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replays the visible flag through setCommissionVisible. AddToEndSingleStrategy keeps just the
     * latest instance, so a reattached view gets the most recent state.
     */
    public class ProgressViewVisibilityCommand extends ViewCommand<SendingView> {
        public final boolean visible;

        public ProgressViewVisibilityCommand(boolean visible) {
            super("onProgressViewVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SendingView view) {
            view.setCommissionVisible(visible);
        }
    }

    /**
     * Queued state for setProgressVisible. Its field is final, so every change creates a new
     * command that replaces the previous one.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<SendingView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SendingView view) {
            view.setProgressVisible(visible);
        }
    }

    /**
     * One-shot carrier for setCheckbox, removed from the queue in afterApply once the views have
     * run it.
     */
    public class RepeatButtonVisibilityCommand extends ViewCommand<SendingView> {
        public final boolean visible;

        public RepeatButtonVisibilityCommand(boolean visible) {
            super("onRepeatButtonVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SendingView view) {
            view.setCheckbox(visible);
        }
    }

    /**
     * Holds index for showToast. Under OneExecutionStateStrategy it is no longer part of the
     * restored state after it has run.
     */
    public class SetCurrentItemCommand extends ViewCommand<SendingView> {
        public final int index;

        public SetCurrentItemCommand(int index) {
            super("setCurrentItem", OneExecutionStateStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(SendingView view) {
            view.showToast(index);
        }
    }

    /**
     * Stores account then title and passes them to showTitle in that order; swapping the
     * constructor arguments would swap them on screen.
     */
    public class SetBankAccountCommand extends ViewCommand<SendingView> {
        public final String account;

        public final String title;

        public SetBankAccountCommand(String account, String title) {
            super("setBankAccount", AddToEndSingleStrategy.class);
            this.account = account;
            this.title = title;
        }

        @Override
        public void apply(SendingView view) {
            view.showTitle(account, title);
        }
    }

    /**
     * Keeps the CardDetails for showAccount; a newer instance replaces any earlier one in the
     * queue.
     */
    public class SetCardNumberCommand extends ViewCommand<SendingView> {
        public final BankAccount.CardDetails cardNumber;

        public SetCardNumberCommand(BankAccount.CardDetails cardNumber) {
            super("setCardNumber", AddToEndSingleStrategy.class);
            this.cardNumber = cardNumber;
        }

        @Override
        public void apply(SendingView view) {
            view.showAccount(cardNumber);
        }
    }

    /**
     * Holds the Amount and sourceName pair that apply hands to showAmount.
     */
    public class SetSrcCommand extends ViewCommand<SendingView> {
        public final Amount amount;

        public final String sourceName;

        public SetSrcCommand(Amount amount, String sourceName) {
            super("setSrc", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.sourceName = sourceName;
        }

        @Override
        public void apply(SendingView view) {
            view.showAmount(amount, sourceName);
        }
    }

    /**
     * Carries three destination strings to showConfirm, keeping the constructor's order.
     */
    public class SetDstCommand extends ViewCommand<SendingView> {
        public final String dstAccount;

        public final String dstName;

        public final String dstBankName;

        public SetDstCommand(String dstAccount, String dstName, String dstBankName) {
            super("setDst", AddToEndSingleStrategy.class);
            this.dstAccount = dstAccount;
            this.dstName = dstName;
            this.dstBankName = dstBankName;
        }

        @Override
        public void apply(SendingView view) {
            view.showConfirm(dstAccount, dstName, dstBankName);
        }
    }

    /**
     * Carries four strings to showRequisites under its own setDstBank tag.
     */
    public class SetDstBankCommand extends ViewCommand<SendingView> {
        public final String dstAccount;

        public final String dstName;

        public final String dstBankName;

        public final String dstBankCode;

        public SetDstBankCommand(String dstAccount, String dstName, String dstBankName, String dstBankCode) {
            super("setDstBank", AddToEndSingleStrategy.class);
            this.dstAccount = dstAccount;
            this.dstName = dstName;
            this.dstBankName = dstBankName;
            this.dstBankCode = dstBankCode;
        }

        @Override
        public void apply(SendingView view) {
            view.showRequisites(dstAccount, dstName, dstBankName, dstBankCode);
        }
    }

    /**
     * Replays incomeTypeCode through showError whenever a view attaches while the command is
     * queued.
     */
    public class SetIncomeTypeCodeCommand extends ViewCommand<SendingView> {
        public final String incomeTypeCode;

        public SetIncomeTypeCodeCommand(String incomeTypeCode) {
            super("setIncomeTypeCode", AddToEndSingleStrategy.class);
            this.incomeTypeCode = incomeTypeCode;
        }

        @Override
        public void apply(SendingView view) {
            view.showError(incomeTypeCode);
        }
    }

    /**
     * Replays payerName and payerAccount through showDetails in that order.
     */
    public class SetPayerCommand extends ViewCommand<SendingView> {
        public final String payerName;

        public final String payerAccount;

        public SetPayerCommand(String payerName, String payerAccount) {
            super("setPayer", AddToEndSingleStrategy.class);
            this.payerName = payerName;
            this.payerAccount = payerAccount;
        }

        @Override
        public void apply(SendingView view) {
            view.showDetails(payerName, payerAccount);
        }
    }

    /**
     * Keeps the last message for setMessage so a recreated view shows it again.
     */
    public class SetMessageCommand extends ViewCommand<SendingView> {
        public final String message;

        public SetMessageCommand(String message) {
            super("setMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SendingView view) {
            view.setMessage(message);
        }
    }

    /**
     * Stores the visible flag that apply passes to setSubmitEnabled.
     */
    public class SavedPaymentsButtonVisibilityCommand extends ViewCommand<SendingView> {
        public final boolean visible;

        public SavedPaymentsButtonVisibilityCommand(boolean visible) {
            super("savedPaymentsButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SendingView view) {
            view.setSubmitEnabled(visible);
        }
    }

    /**
     * Stores the enabled flag that apply passes to setVisible.
     */
    public class SavedPaymentsButtonEnabledCommand extends ViewCommand<SendingView> {
        public final boolean enabled;

        public SavedPaymentsButtonEnabledCommand(boolean enabled) {
            super("savedPaymentsButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SendingView view) {
            view.setVisible(enabled);
        }
    }

    /**
     * Stores the enabled flag that apply passes to setButtonEnabled.
     */
    public class SendPaymentsButtonEnabledCommand extends ViewCommand<SendingView> {
        public final boolean enabled;

        public SendPaymentsButtonEnabledCommand(boolean enabled) {
            super("sendPaymentsButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SendingView view) {
            view.setButtonEnabled(enabled);
        }
    }

    /**
     * Stores the showing flag that apply passes to setLoading; because it is replayed, a
     * reattached view restores the last progress state.
     */
    public class ShowSendButtonProgressCommand extends ViewCommand<SendingView> {
        public final boolean showing;

        public ShowSendButtonProgressCommand(boolean showing) {
            super("showSendButtonProgress", AddToEndSingleStrategy.class);
            this.showing = showing;
        }

        @Override
        public void apply(SendingView view) {
            view.setLoading(showing);
        }
    }

    /**
     * Stores the enabled flag that apply passes to setRefreshing.
     */
    public class SetOnOptionEnabledCommand extends ViewCommand<SendingView> {
        public final boolean enabled;

        public SetOnOptionEnabledCommand(boolean enabled) {
            super("setOnOptionEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SendingView view) {
            view.setRefreshing(enabled);
        }
    }

    /**
     * Has no fields; running it calls hideKeyboard once and then drops it from the queue.
     */
    public class PaymentCreatedCommand extends ViewCommand<SendingView> {
        public PaymentCreatedCommand() {
            super("onPaymentCreated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView view) {
            view.hideKeyboard();
        }
    }

    /**
     * Has no fields; running it calls dismissDialog once.
     */
    public class FirstAttachCommand extends ViewCommand<SendingView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView view) {
            view.dismissDialog();
        }
    }

    /**
     * Delivers the NavType to navigateTo once, then is dropped.
     */
    public class NavTypeCommand extends ViewCommand<SendingView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SendingView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * The four snack commands share the tag showSnack but are all one-shot, so queued snacks each
     * run in order on attach instead of the last one replacing earlier ones.
     */
    public class ShowSnackResIdCommand extends ViewCommand<SendingView> {
        public final int resId;

        public final Integer messageResId;

        public ShowSnackResIdCommand(int resId, Integer messageResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SendingView view) {
            view.showToastMessage(resId, messageResId);
        }
    }

    /**
     * Holds a resource id, a ThemeMode and a callback, which apply passes to showThemedDialog.
     */
    public class ShowSnackResIdWithActionCommand extends ViewCommand<SendingView> {
        public final int resId;

        public final ThemeMode theme;

        public final Function0<Unit> action;

        public ShowSnackResIdWithActionCommand(int resId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(SendingView view) {
            view.showThemedDialog(resId, theme, action);
        }
    }

    /**
     * Holds text and ThemeMode for showSnack; it is one-shot like the other snack commands.
     */
    public class ShowSnackTextCommand extends ViewCommand<SendingView> {
        public final String text;

        public final ThemeMode theme;

        public ShowSnackTextCommand(String text, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.theme = theme;
        }

        @Override
        public void apply(SendingView view) {
            view.showSnack(text, theme);
        }
    }

    /**
     * Each field keeps the matching constructor argument. The View and callback stay referenced
     * until the command leaves the queue after running.
     */
    public class ShowSnackFullCommand extends ViewCommand<SendingView> {
        public final Integer resId;

        public final String text;

        public final Integer actionResId;

        public final View view;

        public final int duration;

        public final int gravity;

        public final boolean dismissible;

        public final Function0<Unit> action;

        public ShowSnackFullCommand(Integer resId, String text, Integer actionResId, View view, int duration, int gravity, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.text = text;
            this.actionResId = actionResId;
            this.view = view;
            this.duration = duration;
            this.gravity = gravity;
            this.dismissible = dismissible;
            this.action = action;
        }

        /**
         * The parameter is named view1 because the field view holds the snackbar's View argument;
         * naming it view would shadow that field and pass the wrong object to showSnackBar.
         */
        @Override
        public void apply(SendingView view1) {
            view1.showSnackBar(resId, text, actionResId, view, duration, gravity, dismissible, action);
        }
    }

    /**
     * Stores available and replays it through showLoadingIndicator, keeping only the newest value.
     */
    public class UiAvailabilityCommand extends ViewCommand<SendingView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(SendingView view) {
            view.showLoadingIndicator(available);
        }
    }

    /**
     * Holds width, height, fullscreen and dimmed for showProgress; it is one-shot.
     */
    public class ShowProgressViewCommand extends ViewCommand<SendingView> {
        public final int width;

        public final int height;

        public final boolean fullscreen;

        public final boolean dimmed;

        public ShowProgressViewCommand(int width, int height, boolean fullscreen, boolean dimmed) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.width = width;
            this.height = height;
            this.fullscreen = fullscreen;
            this.dimmed = dimmed;
        }

        @Override
        public void apply(SendingView view) {
            view.showProgress(width, height, fullscreen, dimmed);
        }
    }

    /**
     * Has no fields; apply calls hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<SendingView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds all thirteen arguments for showInfoDialog. The Integer and String fields may be null,
     * and the five callbacks are passed through in the same order they were received.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SendingView> {
        public final Integer titleResId;

        public final Integer messageResId;

        public final int styleRes;

        public final Integer positiveResId;

        public final Integer negativeResId;

        public final String title;

        public final String message;

        public final Function0<Unit> onPositive;

        public final Function0<Unit> onNegative;

        public final Function0<Unit> onNeutral;

        public final Function0<Unit> onDismiss;

        public final Function0<Unit> onCancel;

        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int styleRes, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.styleRes = styleRes;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        /**
         * apply passes the fields back in constructor order, so any change to that order must be
         * made in the constructor, in the matching field assignments and here together.
         */
        @Override
        public void apply(SendingView view) {
            view.showInfoDialog(titleResId, messageResId, styleRes, positiveResId, negativeResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    /**
     * Has no fields; apply calls hideProgress once.
     */
    public class NavControllerUpCommand extends ViewCommand<SendingView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView view) {
            view.hideProgress();
        }
    }

    /**
     * Keeps the int, the flag and the Function1 callback for showToggle until it has run once.
     */
    public class PopBackStackCommand extends ViewCommand<SendingView> {
        public final int main;

        public final boolean hasNotView;

        public final Function1<? super Boolean, Unit> secondary;

        public PopBackStackCommand(int main, boolean hasNotView, Function1<? super Boolean, Unit> secondary) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.main = main;
            this.hasNotView = hasNotView;
            this.secondary = secondary;
        }

        @Override
        public void apply(SendingView view) {
            view.showToggle(main, hasNotView, secondary);
        }
    }

    /**
     * Has no fields; apply calls closeScreen once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SendingView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView view) {
            view.closeScreen();
        }
    }

    /**
     * Holds the NavDirections that apply passes to showDialog.
     */
    public class NavigateCommand extends ViewCommand<SendingView> {
        public final androidx.navigation.NavDirections navType;

        public NavigateCommand(androidx.navigation.NavDirections navType) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SendingView view) {
            view.showDialog(navType);
        }
    }

    /**
     * Holds the int, two flags and NavDirections that apply passes to showBottomSheetWithArgs in
     * the same order.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<SendingView> {
        public final int main;

        public final boolean hasNotView;

        public final boolean secondary;

        public final androidx.navigation.NavDirections navType;

        public NavigateWithFlagsCommand(int main, boolean hasNotView, boolean secondary, androidx.navigation.NavDirections navType) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.main = main;
            this.hasNotView = hasNotView;
            this.secondary = secondary;
            this.navType = navType;
        }

        @Override
        public void apply(SendingView view) {
            view.showBottomSheetWithArgs(main, hasNotView, secondary, navType);
        }
    }

    /**
     * Holds the NavDirections that apply passes to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<SendingView> {
        public final androidx.navigation.NavDirections navType;

        public NavigateSlideCommand(androidx.navigation.NavDirections navType) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SendingView view) {
            view.showAlert(navType);
        }
    }

    /**
     * Holds the NavDirections that apply passes to showBottomSheet; it shares the
     * onNavigateSlideTop tag with the next class without either replacing the other.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SendingView> {
        public final androidx.navigation.NavDirections navType;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections navType) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SendingView view) {
            view.showBottomSheet(navType);
        }
    }

    /**
     * Holds the int, two flags and NavDirections that apply passes to showScreen in the same
     * order.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<SendingView> {
        public final int main;

        public final boolean hasNotView;

        public final boolean secondary;

        public final androidx.navigation.NavDirections navType;

        public NavigateSlideTopWithFlagsCommand(int main, boolean hasNotView, boolean secondary, androidx.navigation.NavDirections navType) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.main = main;
            this.hasNotView = hasNotView;
            this.secondary = secondary;
            this.navType = navType;
        }

        @Override
        public void apply(SendingView view) {
            view.showScreen(main, hasNotView, secondary, navType);
        }
    }
}
