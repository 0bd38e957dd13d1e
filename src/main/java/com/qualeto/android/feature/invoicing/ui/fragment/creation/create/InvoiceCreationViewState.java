/*
 * Acts as a Moxy view state for the invoice-creation screen, standing between a presenter and its
 * attached views. Each interface method wraps its arguments in a command object, records it in the
 * inherited command queue, and then forwards the call to every attached view. Because Moxy replays
 * stored commands when a view attaches, calls made while no view is present are not lost. Each
 * command carries a tag string and a strategy class. Together they decide whether the command is
 * delivered once (OneExecutionStateStrategy) or kept as the latest state for its tag
 * (AddToEndSingleStrategy). Every method keeps the same order: build the command, call
 * beforeApply, return if no view is attached, deliver it, then call afterApply.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create;

import androidx.navigation.NavDirections;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.invoicing.Invoice;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements the same InvoiceCreationView interface as the real views, so a presenter can call it
 * exactly as it would call a view. The inherited views collection and viewCommands queue are the
 * state every method below reads and changes.
 */
public class InvoiceCreationViewState extends MvpViewState<InvoiceCreationView> implements InvoiceCreationView {


    


    


    

    


    /**
     * Shows a message with a ThemeMode under the tag "showSnack" with one-execution semantics. A
     * message sent while no view is attached is delivered once on the next attach and then
     * dropped.
     */
    @Override
    public void showSnack(String msg, ThemeMode holder) {
        // The command is built before any view check, so the call is recorded even when no view
        // can receive it yet.
        showSnackTextCommand command = new showSnackTextCommand(msg, holder);
        // beforeApply hands the command to its strategy. OneExecutionStateStrategy simply appends
        // it to the queue. AddToEndSingleStrategy first removes any queued command with the same
        // tag and then appends.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here and afterApply is skipped. The command
        // therefore stays in the queue, which is what lets Moxy deliver it when a view attaches
        // later.
        if (hasNotView()) return;

        // Each attached view is called directly rather than through command.apply; both paths end
        // in the same interface method with the same arguments.
        for (InvoiceCreationView view : views) {
            view.showSnack(msg,holder);
        }

        // afterApply lets the strategy clean up after delivery. A one-execution command is removed
        // here so it is not replayed on the next attach; an add-to-end-single command stays queued
        // as current state.
        viewCommands.afterApply(command);
    }

    /**
     * Stored form of a showSnack call, kept in the queue until Moxy replays it to a view that
     * attaches.
     */
    public class showSnackTextCommand extends ViewCommand<InvoiceCreationView> {
        /**
         * Final fields freeze the message and theme as they were at call time, so a replay shows
         * exactly what the presenter passed.
         */
        public final String message;
        public final ThemeMode theme;

        public showSnackTextCommand(String msg, ThemeMode theme) {
            // OneExecutionStateStrategy does not look up earlier commands by tag, so two showSnack
            // calls made while detached are both queued and both shown, in call order.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = msg;
            this.theme = theme;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            // Replays the captured values through the same interface method the live path uses.
            mvpView.showSnack(message, theme);
        }
    }


    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showSignatureDialog(boolean withSign) {
        // The signature dialog request is one-execution (see ShowSignatureDialogCommand). It opens
        // once when delivered and is not reopened when a view attaches again later.
        ShowSignatureDialogCommand command = new ShowSignatureDialogCommand(withSign);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showSignatureDialog(withSign);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen is queued with AddToEndSingleStrategy, so the command stays in the queue
        // after delivery and is replayed each time a view attaches to this state.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCounterPartyChecking(CounterPartyCheckingView.CheckingState state, boolean poke) {
        // Only the latest state and poke pair is kept, since this command is add-to-end-single
        // under one tag. Calling it with state A and then state B while detached leaves only B to
        // replay.
        ShowCounterPartyCheckingCommand command = new ShowCounterPartyCheckingCommand(state, poke);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showCounterPartyChecking(state, poke);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCounterpartyDetails(String inn, String kpp, String address) {
        // inn, kpp and address travel together in one command. A replay therefore restores all
        // three values from the same call and never mixes values from different calls.
        ShowCounterpartyDetailsCommand command = new ShowCounterpartyDetailsCommand(inn, kpp, address);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showCounterpartyDetails(inn, kpp, address);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(int messageId) {
        // The error is passed as a resource id and kept as add-to-end-single state. The most
        // recent id is replayed on every attach until another showErrorMessage call replaces it.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(messageId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showErrorMessage(messageId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConfirmDialog(Function0<Unit> action) {
        // The action lambda is stored in the command and handed to the view unchanged. While the
        // command waits in the queue, it keeps that lambda and anything the lambda captures
        // reachable.
        ShowConfirmDialogCommand command = new ShowConfirmDialogCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showConfirmDialog(action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccess() {
        // Success is one-execution: it is delivered once, either here or on the next attach, and
        // then removed from the queue.
        ShowSuccessCommand command = new ShowSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setNumber(String number) {
        // Worked example: calling setNumber("1") and then setNumber("2") with no view attached
        // leaves only the "2" command queued. AddToEndSingleStrategy drops the earlier command
        // sharing the "setNumber" tag, so the attaching view receives only setNumber("2").
        SetNumberCommand command = new SetNumberCommand(number);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setNumber(number);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean isIndicatorShow) {
        // setLoading is kept as state under its own tag, separate from showLoadingIndicator and
        // hideLoading. Calls to those two methods neither replace nor remove a queued setLoading
        // command.
        SetLoadingCommand command = new SetLoadingCommand(isIndicatorShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setLoading(isIndicatorShow);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProducts(List<Invoice.Product> products) {
        // The List reference itself goes into the command; no copy is made here. Later changes to
        // that same list object are therefore visible when the command is replayed.
        ShowProductsCommand command = new ShowProductsCommand(products);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showProducts(products);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setDescription(String description) {
        // Only the latest description survives in the queue, because each new call replaces the
        // queued "setDescription" command.
        SetDescriptionCommand command = new SetDescriptionCommand(description);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setDescription(description);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showComment(String comment) {
        // The comment text is treated as state: the last value passed is what a newly attached
        // view receives.
        ShowCommentCommand command = new ShowCommentCommand(comment);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showComment(comment);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setDueDays(int days) {
        // days is a plain int passed through unchanged; no range check happens here, so any value,
        // including zero or a negative one, reaches the view.
        SetDueDaysCommand command = new SetDueDaysCommand(days);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setDueDays(days);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSignVisible(boolean isVisible) {
        // Sign visibility, sign button enablement and withSign use three separate tags. Each flag
        // therefore replays with its own latest value, independent of the others.
        SetSignVisibleCommand command = new SetSignVisibleCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setSignVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSignButtonEnabled(boolean isEnabled) {
        // Worked example: setSignVisible(true) followed by setSignButtonEnabled(false) leaves both
        // commands queued, since their tags differ. The attaching view receives both, in that
        // order.
        SetSignButtonEnabledCommand command = new SetSignButtonEnabledCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setSignButtonEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setWithSign(boolean withSign) {
        // Only the newest withSign value is replayed; an earlier setWithSign command is removed
        // when a new one is queued.
        SetWithSignCommand command = new SetWithSignCommand(withSign);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setWithSign(withSign);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        // Screen navigation is one-execution, so a view that attaches again does not receive the
        // same navigation a second time.
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType dest) {
        // NavigateToCommand is one-execution under its own tag. Two calls made while detached both
        // reach the next attached view, in call order.
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.navigateTo(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections dest) {
        // The alert destination is delivered once, like the other NavDirections-based commands in
        // this class.
        ShowAlertCommand command = new ShowAlertCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showAlert(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections dest) {
        // A dialog request queued while detached opens once on attach and is then removed.
        ShowDialogCommand command = new ShowDialogCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showDialog(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections dest) {
        // Bottom-sheet navigation uses its own "showBottomSheet" tag, distinct from
        // showBottomSheetWithArgs.
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showBottomSheet(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        // The title id, cross flag, support-button flag and destination are captured together, so
        // a replay reproduces the exact call.
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // The loading indicator flag is add-to-end-single. showLoadingIndicator(true) followed by
        // showLoadingIndicator(false) while detached leaves only false to replay.
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        // showProgress and hideProgress are separate one-execution commands. For example,
        // showProgress(...) then hideProgress() while detached queues both, and the attaching view
        // receives them in that order, ending with the progress hidden.
        ShowProgressCommand command = new ShowProgressCommand(iconResId, descriptionResId, isAlpha, isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress does not remove a queued showProgress command; both are delivered, and the
        // order of the calls decides the final visible state.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is one-execution and tagged differently from setLoading and
        // showLoadingIndicator, so it leaves queued commands of those two methods in place.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        // All thirteen arguments are captured together. The nullable Integer ids and String texts
        // pass through unchanged, and the command holds the five callbacks until it is delivered.
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId, Integer length) {
        // length is a boxed Integer passed as is, so a null value reaches the view unchanged.
        ShowToastMessageCommand command = new ShowToastMessageCommand(stringId, length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showToastMessage(stringId, length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
        // The command holds the customAnchor View and the dismiss callback. While it waits in the
        // queue for an attach, both stay referenced.
        ShowSnackBarCommand command = new ShowSnackBarCommand(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        // The themed dialog is delivered once. Its onShowListener is stored and passed to the
        // view, not invoked here.
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        // The toggle's initial state and change callback are captured at call time. A replay shows
        // the toggle with that initialState even if the underlying value has changed since.
        ShowToggleCommand command = new ShowToggleCommand(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is one-execution and tagged on its own. Queued show-dialog commands are
        // not removed by it; they are delivered first if they were queued first.
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stored form of showSignatureDialog. The constructor is package-private, so instances are
     * created only from within this package.
     */
    public class ShowSignatureDialogCommand extends ViewCommand<InvoiceCreationView> {
        public final boolean withSign;

        ShowSignatureDialogCommand(boolean withSign) {
            super("showSignatureDialog", OneExecutionStateStrategy.class);
            this.withSign = withSign;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showSignatureDialog(withSign);
        }
    }

    /**
     * Carries no arguments. With AddToEndSingleStrategy a repeated closeScreen call replaces the
     * queued one, so at most one is kept.
     */
    public class CloseScreenCommand extends ViewCommand<InvoiceCreationView> {

        CloseScreenCommand() {
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class ShowCounterPartyCheckingCommand extends ViewCommand<InvoiceCreationView> {
        /**
         * The checking state and poke flag are stored as passed; a null state would be kept and
         * replayed as null.
         */
        public final CounterPartyCheckingView.CheckingState state;
        public final boolean poke;

        ShowCounterPartyCheckingCommand(CounterPartyCheckingView.CheckingState state, boolean poke) {
            super("showCounterPartyChecking", AddToEndSingleStrategy.class);
            this.state = state;
            this.poke = poke;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showCounterPartyChecking(state, poke);
        }
    }

    /**
     * The three counterparty strings are stored as passed, and any of them may be null as far as
     * this class is concerned.
     */
    public class ShowCounterpartyDetailsCommand extends ViewCommand<InvoiceCreationView> {
        public final String inn;
        public final String kpp;
        public final String address;

        ShowCounterpartyDetailsCommand(String inn, String kpp, String address) {
            super("showCounterpartyDetails", AddToEndSingleStrategy.class);
            this.inn = inn;
            this.kpp = kpp;
            this.address = address;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showCounterpartyDetails(inn, kpp, address);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<InvoiceCreationView> {
        public final int messageId;

        ShowErrorMessageCommand(int messageId) {
            // The tag "showErrorMessage" is what AddToEndSingleStrategy matches to replace an
            // earlier queued error.
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showErrorMessage(messageId);
        }
    }

    public class ShowConfirmDialogCommand extends ViewCommand<InvoiceCreationView> {
        public final Function0<Unit> action;

        ShowConfirmDialogCommand(Function0<Unit> action) {
            // One-execution, so the confirm dialog and its action are delivered once and then
            // released from the queue.
            super("showConfirmDialog", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showConfirmDialog(action);
        }
    }

    public class ShowSuccessCommand extends ViewCommand<InvoiceCreationView> {

        ShowSuccessCommand() {
            // Has no fields; its only purpose is to trigger showSuccess on the view once.
            super("showSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showSuccess();
        }
    }

    public class SetNumberCommand extends ViewCommand<InvoiceCreationView> {
        public final String number;

        SetNumberCommand(String number) {
            // Because the strategy is add-to-end-single, the number shown after any reattach is
            // the last one passed to setNumber.
            super("setNumber", AddToEndSingleStrategy.class);
            this.number = number;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setNumber(number);
        }
    }

    public class SetLoadingCommand extends ViewCommand<InvoiceCreationView> {
        public final boolean isIndicatorShow;

        SetLoadingCommand(boolean isIndicatorShow) {
            // The isIndicatorShow flag is replayed as the latest loading state on each attach.
            super("setLoading", AddToEndSingleStrategy.class);
            this.isIndicatorShow = isIndicatorShow;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setLoading(isIndicatorShow);
        }
    }

    public class ShowProductsCommand extends ViewCommand<InvoiceCreationView> {
        /**
         * The same List instance the presenter passed, held until the command is removed from the
         * queue.
         */
        public final List<Invoice.Product> products;

        ShowProductsCommand(List<Invoice.Product> products) {
            super("showProducts", AddToEndSingleStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showProducts(products);
        }
    }

    public class SetDescriptionCommand extends ViewCommand<InvoiceCreationView> {
        public final String description;

        SetDescriptionCommand(String description) {
            // Replacing by tag means repeated description updates never grow the queue beyond one
            // setDescription command.
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setDescription(description);
        }
    }

    public class ShowCommentCommand extends ViewCommand<InvoiceCreationView> {
        public final String comment;

        ShowCommentCommand(String comment) {
            // The comment text may be null or empty; it is stored and replayed unchanged.
            super("showComment", AddToEndSingleStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showComment(comment);
        }
    }

    public class SetDueDaysCommand extends ViewCommand<InvoiceCreationView> {
        public final int days;

        SetDueDaysCommand(int days) {
            // Stores the due-day count exactly as given; no conversion happens here.
            super("setDueDays", AddToEndSingleStrategy.class);
            this.days = days;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setDueDays(days);
        }
    }

    public class SetSignVisibleCommand extends ViewCommand<InvoiceCreationView> {
        public final boolean isVisible;

        SetSignVisibleCommand(boolean isVisible) {
            // Add-to-end-single under "setSignVisible", so only the latest visibility is queued.
            super("setSignVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setSignVisible(isVisible);
        }
    }

    public class SetSignButtonEnabledCommand extends ViewCommand<InvoiceCreationView> {
        public final boolean isEnabled;

        SetSignButtonEnabledCommand(boolean isEnabled) {
            // Add-to-end-single under "setSignButtonEnabled", independent of the sign visibility
            // command.
            super("setSignButtonEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setSignButtonEnabled(isEnabled);
        }
    }

    public class SetWithSignCommand extends ViewCommand<InvoiceCreationView> {
        public final boolean withSign;

        SetWithSignCommand(boolean withSign) {
            // Add-to-end-single under "setWithSign", so it replays alongside the other two sign
            // flags without replacing them.
            super("setWithSign", AddToEndSingleStrategy.class);
            this.withSign = withSign;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setWithSign(withSign);
        }
    }

    public class ShowScreenCommand extends ViewCommand<InvoiceCreationView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean isModal;
        public final NavDirections dest;

        ShowScreenCommand(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
            // One-execution, so the screen is shown once; the four captured values are used only
            // for that single delivery.
            super("showScreen", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.isModal = isModal;
            this.dest = dest;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showScreen(titleResId, showCross, isModal, dest);
        }
    }

    public class NavigateToCommand extends ViewCommand<InvoiceCreationView> {
        public final NavType dest;

        NavigateToCommand(NavType dest) {
            // The NavType destination is delivered once and then dropped from the queue.
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.navigateTo(dest);
        }
    }

    public class ShowAlertCommand extends ViewCommand<InvoiceCreationView> {
        public final NavDirections dest;

        ShowAlertCommand(NavDirections dest) {
            // Holds a NavDirections destination for a single alert delivery.
            super("showAlert", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showAlert(dest);
        }
    }

    public class ShowDialogCommand extends ViewCommand<InvoiceCreationView> {
        public final NavDirections dest;

        ShowDialogCommand(NavDirections dest) {
            // One-execution dialog navigation; the destination is not replayed after it has been
            // applied.
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    public class ShowBottomSheetCommand extends ViewCommand<InvoiceCreationView> {
        public final NavDirections dest;

        ShowBottomSheetCommand(NavDirections dest) {
            // One-execution bottom-sheet navigation with only a destination.
            super("showBottomSheet", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showBottomSheet(dest);
        }
    }

    public class ShowBottomSheetWithArgsCommand extends ViewCommand<InvoiceCreationView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean shouldShowButtonSupport;
        public final NavDirections dest;

        ShowBottomSheetWithArgsCommand(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
            // Same destination type as ShowBottomSheetCommand, with three extra display values and
            // a separate tag.
            super("showBottomSheetWithArgs", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.shouldShowButtonSupport = shouldShowButtonSupport;
            this.dest = dest;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<InvoiceCreationView> {
        public final boolean show;

        ShowLoadingIndicatorCommand(boolean show) {
            // Add-to-end-single, unlike hideLoading and showProgress, so the latest indicator flag
            // persists across reattaches.
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    public class ShowProgressCommand extends ViewCommand<InvoiceCreationView> {
        public final int iconResId;
        public final int descriptionResId;
        public final boolean isAlpha;
        public final boolean isShow;

        ShowProgressCommand(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
            // One-execution, so a progress overlay request is delivered once. Its isShow flag is
            // passed to the view, which decides what false means.
            super("showProgress", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.descriptionResId = descriptionResId;
            this.isAlpha = isAlpha;
            this.isShow = isShow;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
    }

    public class HideProgressCommand extends ViewCommand<InvoiceCreationView> {

        HideProgressCommand() {
            // No arguments; delivered once to hide progress.
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideLoadingCommand extends ViewCommand<InvoiceCreationView> {

        HideLoadingCommand() {
            // No arguments and one-execution; it does not change the queued setLoading state.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowInfoDialogCommand extends ViewCommand<InvoiceCreationView> {
        public final Integer titleRes;
        public final Integer messageRes;
        /**
         * styleRes is a primitive int, unlike the other resource ids, so it can never be null.
         */
        public final int styleRes;
        public final Integer positiveButtonText;
        public final Integer negativeButtonText;
        public final String title;
        public final String messageText;
        /**
         * The five callbacks are held by the command, not called by it; the view decides when to
         * invoke each one.
         */
        public final Function0<Unit> positiveButtonAction;
        public final Function0<Unit> negativeButtonAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> showListener;
        public final Function0<Unit> dismissAction;
        public final boolean isCancelable;

        ShowInfoDialogCommand(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
            // One-execution, so the dialog and its callbacks are delivered once and then released
            // from the queue.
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

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<InvoiceCreationView> {
        public final int stringId;
        /**
         * A boxed Integer, so null is a possible value and is forwarded unchanged.
         */
        public final Integer length;

        ShowToastMessageCommand(int stringId, Integer length) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.length = length;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showToastMessage(stringId, length);
        }
    }

    public class ShowSnackBarCommand extends ViewCommand<InvoiceCreationView> {
        public final Integer iconId;
        public final String title;
        public final Integer color;
        /**
         * A reference to a live View, kept for as long as the command stays queued.
         */
        public final View customAnchor;
        public final int marginBottomDp;
        public final int duration;
        public final boolean isBackground;
        public final Function0<Unit> onDismissAction;

        ShowSnackBarCommand(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
            // One-execution, so each snackbar request is shown once even when several are queued
            // while detached.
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

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }
    }

    public class ShowThemedDialogCommand extends ViewCommand<InvoiceCreationView> {
        public final int titleResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> onShowListener;

        ShowThemedDialogCommand(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
            // The listener is stored with the title id and theme and passed on at delivery.
            super("showThemedDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.themeMode = themeMode;
            this.onShowListener = onShowListener;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }

    public class ShowToggleCommand extends ViewCommand<InvoiceCreationView> {
        public final int titleRes;
        public final boolean initialState;
        /**
         * The ? super Boolean bound accepts callbacks typed on Boolean or any of its supertypes.
         */
        public final Function1<? super Boolean, Unit> onChanged;

        ShowToggleCommand(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
            // One-execution, so the toggle is shown once with the values captured at call time.
            super("showToggle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.initialState = initialState;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showToggle(titleRes, initialState, onChanged);
        }
    }

    public class DismissDialogCommand extends ViewCommand<InvoiceCreationView> {

        DismissDialogCommand() {
            // Delivered once in queue order, so it affects only dialogs shown before it is
            // applied.
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
