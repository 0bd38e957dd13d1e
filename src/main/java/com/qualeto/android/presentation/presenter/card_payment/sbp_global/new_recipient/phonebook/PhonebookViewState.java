/*
 * Records each call the presenter makes on the phonebook screen as a Moxy command and forwards it
 * to every attached view, so the screen can be rebuilt when a view is attached again. Each
 * interface method builds a command holding its arguments and gives it to
 * viewCommands.beforeApply, which stores it according to the command's strategy. The method then
 * returns early if no view is attached; otherwise it calls the same method on each view and then
 * calls afterApply. The nested command classes carry the arguments and replay them through apply
 * when Moxy attaches a view. AddToEndSingleStrategy keeps the latest command of its class as
 * lasting state, while OneExecutionStateStrategy keeps a command only until it has run once.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.phonebook;

import android.view.View;

import androidx.paging.PagingData;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs;
import com.qualeto.android.domain.entity.phonebook.Contact;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies the views collection and the viewCommands queue used by every method
 * below; the presenter reaches the screen only through these PhonebookView calls.
 */
public class PhonebookViewState extends MvpViewState<PhonebookView> implements PhonebookView {
    @Override
    public void setListEnabled(boolean enabled) {
        // SetListEnabledCommand uses AddToEndSingleStrategy, so queuing it drops any earlier
        // instance of the same class. For example, setListEnabled(false) followed by
        // setListEnabled(true) while detached leaves only true, and that is the one value a later
        // view receives.
        PhonebookViewState.SetListEnabledCommand command = new PhonebookViewState.SetListEnabledCommand(enabled);
        // beforeApply runs before the view check so the command is stored even when no view is
        // attached; moving it below the early return would lose the call for the next view.
        this.viewCommands.beforeApply(command);
        // With no view attached the method returns without afterApply, so a command is left in the
        // queue and reaches the next view that attaches.
        if (this.hasNotView()) {
            return;
        }

        // Attached views are called directly with the same arguments rather than through
        // command.apply; apply is only used when Moxy replays stored commands.
        for (PhonebookView view : this.views) {
            view.setListEnabled(enabled);
        }

        // afterApply runs only after every attached view has handled the call. One-shot commands
        // leave the queue here, while AddToEndSingleStrategy commands stay as state.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // HideProgressCommand is one-shot. If no view is attached, it waits in the queue, runs
        // once on the next attach and is then removed.
        PhonebookViewState.HideProgressCommand command = new PhonebookViewState.HideProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(final int messageRes, final ThemeMode mode, final Function0<Unit> action) {
        // The action callback is stored in the command, so it stays reachable while the command
        // waits for a view, and every attached view receives the same instance.
        PhonebookViewState.ShowThemedDialogCommand command = new PhonebookViewState.ShowThemedDialogCommand(messageRes, mode, action);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showThemedDialog(messageRes, mode, action);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(final int titleRes, final boolean isChecked, final Function1<? super Boolean, Unit> function) {
        // The toggle callback takes a Boolean and is passed unchanged to each view. Because the
        // command is one-shot, a view attached after it has run will not rebuild the toggle unless
        // this method is called again.
        PhonebookViewState.ShowToggleCommand command = new PhonebookViewState.ShowToggleCommand(titleRes, isChecked, function);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showToggle(titleRes, isChecked, function);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(androidx.navigation.NavDirections directions) {
        // The directions object is stored as given and delivered once. If the view is detached at
        // the time, it is delivered on the next attach and not again after that.
        PhonebookViewState.ShowBottomSheetCommand command = new PhonebookViewState.ShowBottomSheetCommand(directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showBottomSheet(directions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType NavType) {
        // The parameter has the same name as its type NavType, so inside this method the
        // identifier means the value passed in, not the type.
        PhonebookViewState.NavigateToCommand command = new PhonebookViewState.NavigateToCommand(NavType);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.navigateTo(NavType);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(final int message) {
        // ShowErrorMessageCommand uses AddToEndSingleStrategy, so unlike the snackbar commands it
        // stays in the queue and is shown again to every newly attached view until another
        // showErrorMessage call replaces it.
        PhonebookViewState.ShowErrorMessageCommand command = new PhonebookViewState.ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showErrorMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(androidx.navigation.NavDirections directions) {
        // One-shot, like every directions-based command in this class. A view attached later gets
        // this dialog only if the command never ran on an attached view.
        PhonebookViewState.ShowDialogCommand command = new PhonebookViewState.ShowDialogCommand(directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showDialog(directions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(final Integer messageRes, final String text, final Integer actionLabelRes, final View anchorView, final int duration, final int alertType, final boolean isMarginTop, final Function0<Unit> actionClick) {
        // messageRes and actionLabelRes are boxed Integer values, so they may be null, unlike
        // duration and alertType. All eight values are forwarded in the declared order, and the
        // queued command keeps a reference to anchorView until it has run.
        PhonebookViewState.ShowSnackBarCommand command = new PhonebookViewState.ShowSnackBarCommand(messageRes, text, actionLabelRes, anchorView, duration, alertType, isMarginTop, actionClick);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showSnackBar(messageRes, text, actionLabelRes, anchorView, duration, alertType, isMarginTop, actionClick);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentArgs(PaymentArgs args) {
        // Payment arguments are delivered once through OneExecutionStateStrategy, so re-attaching
        // a view after delivery does not repeat the payment step.
        PhonebookViewState.ShowPaymentArgsCommand command = new PhonebookViewState.ShowPaymentArgsCommand(args);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showPaymentArgs(args);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(final int title, final int message, final boolean cancelable, final boolean isDimBackground) {
        // Unlike setLoading and setProgressVisible, this command is one-shot. A view attached
        // after it has run will not show this progress again unless the method is called again.
        PhonebookViewState.ShowProgressCommand command = new PhonebookViewState.ShowProgressCommand(title, message, cancelable, isDimBackground);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showProgress(title, message, cancelable, isDimBackground);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // DismissDialogCommand takes no arguments. It is queued while detached and runs once when
        // a view next attaches.
        PhonebookViewState.DismissDialogCommand command = new PhonebookViewState.DismissDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setContinueEnabled(boolean enabled) {
        // This command is kept as state. After setContinueEnabled(true) and then
        // setContinueEnabled(false), only false remains queued, and each later attached view is
        // set to false.
        PhonebookViewState.SetContinueEnabledCommand command = new PhonebookViewState.SetContinueEnabledCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.setContinueEnabled(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showContacts() {
        // A one-shot command with no arguments; it runs on the views attached now or, failing
        // that, once on the next attach.
        PhonebookViewState.ShowContactsCommand command = new PhonebookViewState.ShowContactsCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showContacts();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setContentVisible(boolean visible) {
        // Visibility set here persists through AddToEndSingleStrategy, so a view that attaches
        // again gets the last value passed, not every earlier one.
        PhonebookViewState.SetContentVisibleCommand command = new PhonebookViewState.SetContentVisibleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.setContentVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPartnerPhone(String phone) {
        // The phone string is delivered once. A re-attached view does not receive it again after
        // it has run.
        PhonebookViewState.ShowPartnerPhoneCommand command = new PhonebookViewState.ShowPartnerPhoneCommand(phone);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showPartnerPhone(phone);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean isVisible) {
        // Loading state persists. For example, setLoading(true) and then setLoading(false) before
        // any view attaches leave a single SetLoadingCommand(false), so the new view never sees
        // true.
        PhonebookViewState.SetLoadingCommand command = new PhonebookViewState.SetLoadingCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.setLoading(isVisible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(final Integer titleRes, final Integer message, final int iconRes, final Integer positiveLabel, final Integer negativeLabel, final String positiveLabelText, final String negativeLabelText, final Function0<Unit> positiveButtonTapAction, final Function0<Unit> negativeButtonTapAction, final Function0<Unit> itemTapAction, final Function0<Unit> dismissAction, final Function0<Unit> cancelAction, final boolean align) {
        // All thirteen values are forwarded in the same order. Five of them are callbacks held by
        // the command until it runs, and the Integer values may be null, while iconRes is a
        // primitive int.
        PhonebookViewState.ShowInfoDialogCommand command = new PhonebookViewState.ShowInfoDialogCommand(titleRes, message, iconRes, positiveLabel, negativeLabel, positiveLabelText, negativeLabelText, positiveButtonTapAction, negativeButtonTapAction, itemTapAction, dismissAction, cancelAction, align);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showInfoDialog(titleRes, message, iconRes, positiveLabel, negativeLabel, positiveLabelText, negativeLabelText, positiveButtonTapAction, negativeButtonTapAction, itemTapAction, dismissAction, cancelAction, align);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(final int titleRes, final boolean cancelable, final boolean isDimBackground, androidx.navigation.NavDirections directions) {
        // The title, flags and directions travel together in one command, delivered once to the
        // attached views or to the next view that attaches.
        PhonebookViewState.ShowBottomSheetWithArgsCommand command = new PhonebookViewState.ShowBottomSheetWithArgsCommand(titleRes, cancelable, isDimBackground, directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showBottomSheetWithArgs(titleRes, cancelable, isDimBackground, directions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean visible, int messageRes) {
        // Both values are stored in one command, so a later call replaces them as a pair. After
        // (true, a) and then (false, b), only (false, b) is replayed to a new view.
        PhonebookViewState.SetProgressVisibleCommand command = new PhonebookViewState.SetProgressVisibleCommand(visible, messageRes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.setProgressVisible(visible, messageRes);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(final int titleRes, final boolean cancelable, final boolean isDimBackground, androidx.navigation.NavDirections directions) {
        // Forwards the same four values as showBottomSheetWithArgs but through ShowScreenCommand,
        // which is likewise one-shot.
        PhonebookViewState.ShowScreenCommand command = new PhonebookViewState.ShowScreenCommand(titleRes, cancelable, isDimBackground, directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showScreen(titleRes, cancelable, isDimBackground, directions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(androidx.navigation.NavDirections directions) {
        // The directions are passed unchanged. As a one-shot command, it is not repeated when a
        // view is re-attached after running.
        PhonebookViewState.ShowAlertCommand command = new PhonebookViewState.ShowAlertCommand(directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showAlert(directions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(final int i, final Integer integer) {
        // Both values are passed through unchanged: i as a primitive int and integer as a boxed
        // Integer that may be null.
        PhonebookViewState.ShowToastMessageCommand command = new PhonebookViewState.ShowToastMessageCommand(i, integer);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showToastMessage(i, integer);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void requestContacts() {
        // The contacts request is one-shot, so a view re-attached after the request has run does
        // not issue it again.
        PhonebookViewState.RequestContactsCommand command = new PhonebookViewState.RequestContactsCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.requestContacts();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean display) {
        // The indicator flag persists through AddToEndSingleStrategy; only the most recent value
        // is replayed to a newly attached view.
        PhonebookViewState.ShowLoadingIndicatorCommand command = new PhonebookViewState.ShowLoadingIndicatorCommand(display);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showLoadingIndicator(display);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // HideLoadingCommand is one-shot. It does not remove a queued SetLoadingCommand, so any
        // loading flag stored by setLoading is still replayed on attach.
        PhonebookViewState.HideLoadingCommand command = new PhonebookViewState.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(final String text, final ThemeMode mode) {
        // The text and theme are delivered once; a snack queued while detached appears on the next
        // attach and not after that.
        PhonebookViewState.ShowSnackCommand command = new PhonebookViewState.ShowSnackCommand(text, mode);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showSnack(text, mode);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // The close request runs once. If no view is attached, it waits in the queue and runs when
        // a view attaches.
        PhonebookViewState.CloseScreenCommand command = new PhonebookViewState.CloseScreenCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPagingData(final PagingData<Contact> items) {
        // The latest PagingData object stays queued through AddToEndSingleStrategy and is handed
        // again to each newly attached view. A new call replaces the earlier object.
        PhonebookViewState.ShowPagingDataCommand command = new PhonebookViewState.ShowPagingDataCommand(items);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PhonebookView view : this.views) {
            view.showPagingData(items);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Every command class below is a non-static inner class, so each instance also keeps a
     * reference to this view state while it sits in the queue.
     */
    public class ShowPaymentArgsCommand extends ViewCommand<PhonebookView> {
        public final PaymentArgs args;

        public ShowPaymentArgsCommand(PaymentArgs args) {
            // The super call gives ViewCommand a tag and a strategy class.
            // OneExecutionStateStrategy removes the command once afterApply has been called for
            // it.
            super("onPayment", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(PhonebookView view) {
            // Moxy calls apply when it replays a stored command to a newly attached view, so the
            // saved args reach the view as they were first passed.
            view.showPaymentArgs(this.args);
        }
    }

    public class ShowPartnerPhoneCommand extends ViewCommand<PhonebookView> {
        public final String phone;

        public ShowPartnerPhoneCommand(String phone) {
            // One-shot, so the phone is shown once per call even if the view is re-attached later.
            super("onChangeRecipient", OneExecutionStateStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showPartnerPhone(this.phone);
        }
    }

    public class RequestContactsCommand extends ViewCommand<PhonebookView> {
        public RequestContactsCommand() {
            // A no-argument command; its strategy is the only thing that decides how long it stays
            // queued.
            super("onContactsPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhonebookView view) {
            view.requestContacts();
        }
    }

    public class SetProgressVisibleCommand extends ViewCommand<PhonebookView> {
        public final boolean visible;
        public final int messageRes;

        public SetProgressVisibleCommand(boolean visible, int messageRes) {
            // AddToEndSingleStrategy keeps this command after it runs, so the pair of values is
            // re-applied on every attach until the next call replaces it.
            super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.messageRes = messageRes;
        }

        @Override
        public void apply(PhonebookView view) {
            // Replays both stored values in one call, matching the order setProgressVisible
            // received them.
            view.setProgressVisible(this.visible, this.messageRes);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<PhonebookView> {
        public final int message;

        public ShowErrorMessageCommand(int message) {
            // Kept as state, which is why an error message shown once is shown again after the
            // view is re-attached.
            super("setHint", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showErrorMessage(this.message);
        }
    }

    public class SetContentVisibleCommand extends ViewCommand<PhonebookView> {
        public final boolean visible;

        public SetContentVisibleCommand(boolean visible) {
            // The stored flag persists through AddToEndSingleStrategy and is reapplied on each
            // attach.
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PhonebookView view) {
            view.setContentVisible(this.visible);
        }
    }

    public class SetLoadingCommand extends ViewCommand<PhonebookView> {
        public final boolean isVisible;

        public SetLoadingCommand(boolean isVisible) {
            // The latest loading flag is kept and reapplied to every view that attaches.
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(PhonebookView view) {
            view.setLoading(this.isVisible);
        }
    }

    public class ShowPagingDataCommand extends ViewCommand<PhonebookView> {
        public final PagingData<Contact> items;

        public ShowPagingDataCommand(PagingData<Contact> items) {
            // Keeps the PagingData instance itself, so the view on reattach gets the same object
            // the presenter last passed.
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showPagingData(this.items);
        }
    }

    public class ShowContactsCommand extends ViewCommand<PhonebookView> {
        public ShowContactsCommand() {
            // One-shot with no payload; apply just repeats the call on the replayed view.
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhonebookView view) {
            view.showContacts();
        }
    }

    public class SetContinueEnabledCommand extends ViewCommand<PhonebookView> {
        public final boolean enabled;

        public SetContinueEnabledCommand(boolean enabled) {
            // Persisted state; the button's enabled flag is restored on each attach.
            super("onButtonBarVisibility", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(PhonebookView view) {
            view.setContinueEnabled(this.enabled);
        }
    }

    public class SetListEnabledCommand extends ViewCommand<PhonebookView> {
        public final boolean enabled;

        public SetListEnabledCommand(boolean enabled) {
            // Persisted state; the list's enabled flag is restored on each attach.
            super("onButtonBarProgressVisibility", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(PhonebookView view) {
            view.setListEnabled(this.enabled);
        }
    }

    public class DismissDialogCommand extends ViewCommand<PhonebookView> {
        public DismissDialogCommand() {
            // One-shot, so the dismissal is not repeated after it has run on a view.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhonebookView view) {
            view.dismissDialog();
        }
    }

    public class NavigateToCommand extends ViewCommand<PhonebookView> {
        /**
         * The field is named after its type, so this.NavType is the stored value passed to
         * navigateTo.
         */
        public final NavType NavType;

        public NavigateToCommand(NavType NavType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.NavType = NavType;
        }

        @Override
        public void apply(PhonebookView view) {
            view.navigateTo(this.NavType);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<PhonebookView> {
        public final int i;
        public final Integer integer;

        public ShowToastMessageCommand(int i, Integer integer) {
            // Three command classes below use the same tag with this strategy; each stays a
            // separate one-shot entry.
            super("showSnack", OneExecutionStateStrategy.class);
            this.i = i;
            this.integer = integer;
        }

        @Override
        public void apply(PhonebookView view) {
            // Here integer resolves to this command's field, the same value as this.integer.
            view.showToastMessage(this.i, integer);
        }
    }

    public class ShowThemedDialogCommand extends ViewCommand<PhonebookView> {
        public final int messageRes;
        public final ThemeMode mode;
        /**
         * The callback instance is kept until the command runs, then dropped from the queue with
         * the command.
         */
        public final Function0<Unit> action;

        public ShowThemedDialogCommand(int messageRes, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showThemedDialog(this.messageRes, this.mode, this.action);
        }
    }

    public class ShowSnackCommand extends ViewCommand<PhonebookView> {
        public final String text;
        public final ThemeMode mode;

        public ShowSnackCommand(String text, ThemeMode mode) {
            // Stores the text and theme exactly as passed; nothing is changed before apply
            // forwards them.
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.mode = mode;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showSnack(this.text, this.mode);
        }
    }

    public class ShowSnackBarCommand extends ViewCommand<PhonebookView> {
        public final Integer messageRes;
        public final String text;
        public final Integer actionLabelRes;
        /**
         * Holds the anchor View until the command has run once, after which the queue no longer
         * refers to it.
         */
        public final View anchorView;
        public final int duration;
        public final int alertType;
        public final boolean isMarginTop;
        public final Function0<Unit> actionClick;

        public ShowSnackBarCommand(Integer messageRes, String text, Integer actionLabelRes, View anchorView, int duration, int alertType, boolean isMarginTop, Function0<Unit> actionClick) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.text = text;
            this.actionLabelRes = actionLabelRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.alertType = alertType;
            this.isMarginTop = isMarginTop;
            this.actionClick = actionClick;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showSnackBar(this.messageRes, this.text, this.actionLabelRes, this.anchorView, this.duration, this.alertType, this.isMarginTop, this.actionClick);
        }
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<PhonebookView> {
        public final boolean display;

        public ShowLoadingIndicatorCommand(boolean display) {
            // Persisted state; the indicator flag is reapplied to each attached view.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.display = display;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showLoadingIndicator(this.display);
        }
    }

    public class ShowProgressCommand extends ViewCommand<PhonebookView> {
        public final int title;
        public final int message;
        public final boolean cancelable;
        public final boolean isDimBackground;

        public ShowProgressCommand(int title, int message, boolean cancelable, boolean isDimBackground) {
            // One-shot, in contrast to the persisted loading commands; the stored values are used
            // only if the command had not yet run.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.cancelable = cancelable;
            this.isDimBackground = isDimBackground;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showProgress(this.title, this.message, this.cancelable, this.isDimBackground);
        }
    }

    public class HideLoadingCommand extends ViewCommand<PhonebookView> {
        public HideLoadingCommand() {
            // Has no fields, so apply simply calls hideLoading on the replayed view.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhonebookView view) {
            view.hideLoading();
        }
    }

    public class ShowInfoDialogCommand extends ViewCommand<PhonebookView> {
        public final Integer titleRes;
        public final Integer message;
        public final int iconRes;
        public final Integer positiveLabel;
        public final Integer negativeLabel;
        public final String positiveLabelText;
        public final String negativeLabelText;
        public final Function0<Unit> positiveButtonTapAction;
        public final Function0<Unit> negativeButtonTapAction;
        public final Function0<Unit> itemTapAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean align;

        public ShowInfoDialogCommand(Integer titleRes, Integer message, int iconRes, Integer positiveLabel, Integer negativeLabel, String positiveLabelText, String negativeLabelText, Function0<Unit> positiveButtonTapAction, Function0<Unit> negativeButtonTapAction, Function0<Unit> itemTapAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean align) {
            // Every field is final and set once here; apply passes them back in constructor order.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.message = message;
            this.iconRes = iconRes;
            this.positiveLabel = positiveLabel;
            this.negativeLabel = negativeLabel;
            this.positiveLabelText = positiveLabelText;
            this.negativeLabelText = negativeLabelText;
            this.positiveButtonTapAction = positiveButtonTapAction;
            this.negativeButtonTapAction = negativeButtonTapAction;
            this.itemTapAction = itemTapAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.align = align;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showInfoDialog(this.titleRes, this.message, this.iconRes, this.positiveLabel, this.negativeLabel, this.positiveLabelText, this.negativeLabelText, this.positiveButtonTapAction, this.negativeButtonTapAction, this.itemTapAction, this.dismissAction, this.cancelAction, this.align);
        }
    }

    public class HideProgressCommand extends ViewCommand<PhonebookView> {
        public HideProgressCommand() {
            // One-shot with no payload.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhonebookView view) {
            view.hideProgress();
        }
    }

    public class ShowToggleCommand extends ViewCommand<PhonebookView> {
        public final int titleRes;
        public final boolean isChecked;
        /**
         * The callback receives a Boolean; the wildcard type lets a callback that accepts any
         * supertype of Boolean be stored.
         */
        public final Function1<? super Boolean, Unit> function;

        public ShowToggleCommand(int titleRes, boolean isChecked, Function1<? super Boolean, Unit> function) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.isChecked = isChecked;
            this.function = function;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showToggle(this.titleRes, this.isChecked, this.function);
        }
    }

    public class CloseScreenCommand extends ViewCommand<PhonebookView> {
        public CloseScreenCommand() {
            // One-shot with no payload; apply only repeats closeScreen.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhonebookView view) {
            view.closeScreen();
        }
    }

    public class ShowDialogCommand extends ViewCommand<PhonebookView> {
        public final androidx.navigation.NavDirections directions;

        public ShowDialogCommand(androidx.navigation.NavDirections directions) {
            // Stores the directions for one delivery.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showDialog(this.directions);
        }
    }

    public class ShowBottomSheetWithArgsCommand extends ViewCommand<PhonebookView> {
        public final int titleRes;
        public final boolean cancelable;
        public final boolean isDimBackground;
        public final androidx.navigation.NavDirections directions;

        public ShowBottomSheetWithArgsCommand(int titleRes, boolean cancelable, boolean isDimBackground, androidx.navigation.NavDirections directions) {
            // Stores all four values for one delivery, in the same order showBottomSheetWithArgs
            // takes them.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.cancelable = cancelable;
            this.isDimBackground = isDimBackground;
            this.directions = directions;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showBottomSheetWithArgs(this.titleRes, this.cancelable, this.isDimBackground, this.directions);
        }
    }

    public class ShowAlertCommand extends ViewCommand<PhonebookView> {
        public final androidx.navigation.NavDirections directions;

        public ShowAlertCommand(androidx.navigation.NavDirections directions) {
            // Stores the directions for one delivery.
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showAlert(this.directions);
        }
    }

    public class ShowBottomSheetCommand extends ViewCommand<PhonebookView> {
        public final androidx.navigation.NavDirections directions;

        public ShowBottomSheetCommand(androidx.navigation.NavDirections directions) {
            // One-shot; the directions are kept only until the command has been applied once.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showBottomSheet(this.directions);
        }
    }

    public class ShowScreenCommand extends ViewCommand<PhonebookView> {
        public final int titleRes;
        public final boolean cancelable;
        public final boolean isDimBackground;
        public final androidx.navigation.NavDirections directions;

        public ShowScreenCommand(int titleRes, boolean cancelable, boolean isDimBackground, androidx.navigation.NavDirections directions) {
            // Stores the same four kinds of values as ShowBottomSheetWithArgsCommand; apply
            // forwards them to showScreen in order.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.cancelable = cancelable;
            this.isDimBackground = isDimBackground;
            this.directions = directions;
        }

        @Override
        public void apply(PhonebookView view) {
            view.showScreen(this.titleRes, this.cancelable, this.isDimBackground, this.directions);
        }
    }

}
