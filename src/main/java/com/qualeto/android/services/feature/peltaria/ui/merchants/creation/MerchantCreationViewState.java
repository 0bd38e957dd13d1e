/*
 * Queues each call made on the merchant-creation view as a command object, so the screen gets it
 * now or, if no screen is attached, when one attaches. Every interface method builds its matching
 * nested command, registers it with the inherited viewCommands queue through beforeApply, forwards
 * the call to each attached view, then calls afterApply so the command's strategy can keep or drop
 * it. Commands built with AddToEndSingleStrategy stay as the latest state and are replayed on
 * reattach. OneExecutionStateStrategy commands run once and then leave the queue.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.peltaria.Merchant;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import app.model3.Code;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.model.service.CreateMerchantData;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy's MvpViewState supplies the views set, the viewCommands queue and hasNotView().
 * Implementing NewMerchantView lets a presenter call this object exactly as it would call the
 * screen.
 */
public class MerchantCreationViewState extends MvpViewState<NewMerchantView> implements NewMerchantView {

    /**
     * NewMerchantView Implementation
     */

    @Override
    public void hideProgress() {
        NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
        // Registering before the attached-view check means a call made while the screen is
        // detached is still recorded rather than lost.
        viewCommands.beforeApply(navigateUpCommand);

        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // attaches and the restore pass applies it and then removes it.
        if (hasNotView()) { return; }

        // When several views are attached, each one gets the same call in the set's iteration
        // order, before afterApply runs once.
        for (NewMerchantView view : views) {
            view.hideProgress();
        }

        // For this one-execution command, afterApply takes it out of the queue, so a view attached
        // later does not see hideProgress again.
        viewCommands.afterApply(navigateUpCommand);
    }

    @Override
    public void showMerchant(Merchant merchant) {
        // The merchant object itself is kept in the command, so a detached screen receives that
        // same instance when it next attaches.
        ShowMerchantCommand showMerchantCommand = new ShowMerchantCommand(merchant);
        viewCommands.beforeApply(showMerchantCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showMerchant(merchant);
        }

        viewCommands.afterApply(showMerchantCommand);
    }

    @Override
    public void showThemedDialog(int message, ThemeMode themeMode,
                                 Function0<Unit> action) {
        // The action callback is stored inside the queued command and runs only if the view
        // invokes it after the command is applied.
        ShowSnackWithActionCommand showSnackWithActionCommand =
            new ShowSnackWithActionCommand(message, themeMode, action);
        viewCommands.beforeApply(showSnackWithActionCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showThemedDialog(message, themeMode, action);
        }

        viewCommands.afterApply(showSnackWithActionCommand);
    }

    @Override
    public void showToggle(int status, boolean setChecked, Function1<? super Boolean, Unit> onToggle) {
        // The command type here is PopBackStackCommand, but its apply calls showToggle, so replay
        // reproduces this exact call with the same onToggle callback.
        PopBackStackCommand popBackStackCommand =
            new PopBackStackCommand(status, setChecked, onToggle);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showToggle(status, setChecked, onToggle);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showBottomSheet(NavDirections target) {
        // NavigateSlideTopCommand uses the tag onNavigateSlideTop, which it shares with
        // NavigateSlideTopWithFlagsCommand. Both are one-execution, so each call is delivered
        // once.
        NavigateSlideTopCommand navigateSlideTopCommand =
            new NavigateSlideTopCommand(target);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showBottomSheet(target);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(NavType navType) {
        // navigateTo is one-execution: if it is called twice while detached, both commands queue
        // and are replayed in call order.
        SetNavTypeCommand setNavTypeCommand = new SetNavTypeCommand(navType);
        viewCommands.beforeApply(setNavTypeCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(setNavTypeCommand);
    }

    @Override
    public void showDialog(NavDirections direction) {
        // NavigateCommand's apply calls showDialog with the same NavDirections, so the dialog
        // opens once, on the current view or the next attached one.
        NavigateCommand navigateCommand = new NavigateCommand(direction);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showDialog(direction);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showSnackBar(Integer type, String message,
                             Integer status,
                             View anchorView, int connection, int duration,
                             boolean shadowColor, Function0<Unit> onAction) {
        // The arguments go into the command in the same order as the interface method takes them;
        // the command also holds anchorView until it is applied and removed.
        ShowSnackBarCommand showSnackBarCommand =
            new ShowSnackBarCommand(type, message, status, anchorView,
                connection, duration, shadowColor, onAction);
        viewCommands.beforeApply(showSnackBarCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showSnackBar(type, message, status, anchorView, connection,
                duration, shadowColor, onAction);
        }

        viewCommands.afterApply(showSnackBarCommand);
    }

    @Override
    public void showCreateError() {
        // showCreateError is recorded as ShowMccPickerCommand, whose apply calls showCreateError,
        // so the error is shown once even if it arrives while detached.
        ShowMccPickerCommand showMccPickerCommand =
            new ShowMccPickerCommand();
        viewCommands.beforeApply(showMccPickerCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showCreateError();
        }

        viewCommands.afterApply(showMccPickerCommand);
    }

    @Override
    public void showProgress(int type, int status, boolean duration, boolean connection) {
        // If showProgress and hideLoading are both called while detached, both one-execution
        // commands queue and replay in that order, ending with the indicator hidden.
        ShowProgressViewCommand showProgressViewCommand =
            new ShowProgressViewCommand(type, status, duration, connection);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showProgress(type, status, duration, connection);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is carried by FirstAttachCommand; its apply calls dismissDialog, so a
        // dismissal requested while detached reaches the next attached view once.
        FirstAttachCommand firstAttachCommand =
            new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void showMcc(Code mcc, String mode) {
        // SetMccValueCommand is add-to-end-single: showMcc(a, m) then showMcc(b, m) while detached
        // leaves only the b command, so a reattached view shows b.
        SetMccValueCommand setMccValueCommand =
            new SetMccValueCommand(mcc, mode);
        viewCommands.beforeApply(setMccValueCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showMcc(mcc, mode);
        }

        viewCommands.afterApply(setMccValueCommand);
    }

    @Override
    public void setLoading(boolean zoneCreation) {
        // Under add-to-end-single only the latest value survives: setLoading(true) then
        // setLoading(false) replays just false to a recreated view.
        SetProgressVisibilityCommand setProgressVisibilityCommand =
            new SetProgressVisibilityCommand(zoneCreation);
        viewCommands.beforeApply(setProgressVisibilityCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.setLoading(zoneCreation);
        }

        viewCommands.afterApply(setProgressVisibilityCommand);
    }

    @Override
    public void showInfoDialog(Integer code, Integer statuses, int stats,
                               Integer count, Integer installation,
                               String top, String decline,
                               Function0<Unit> onClick,
                               Function0<Unit> dismiss,
                               Function0<Unit> create,
                               Function0<Unit> resume,
                               Function0<Unit> addAll,
                               boolean popularityBhrDesc) {
        // All thirteen arguments, including the five callbacks, are stored in the command in the
        // same order that showInfoDialog receives them.
        ShowAlertDialogCommand showAlertDialogCommand =
            new ShowAlertDialogCommand(code, statuses, stats, count, installation,
                top, decline, onClick, dismiss, create, resume, addAll, popularityBhrDesc);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showInfoDialog(code, statuses, stats, count, installation,
                top, decline, onClick, dismiss, create, resume, addAll, popularityBhrDesc);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void setButtonEnabled(boolean advertisingNotificationEnabled) {
        // The button state is kept as state: after setButtonEnabled(true) then
        // setButtonEnabled(false), each reattached view is given false only.
        SetBtnEnabledCommand setBtnEnabledCommand =
            new SetBtnEnabledCommand(advertisingNotificationEnabled);
        viewCommands.beforeApply(setBtnEnabledCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.setButtonEnabled(advertisingNotificationEnabled);
        }

        viewCommands.afterApply(setBtnEnabledCommand);
    }

    @Override
    public void showBottomSheetWithArgs(final int securityLevel, boolean mode, boolean position,
                                        NavDirections target) {
        // This is a one-execution navigation command tagged onNavigate, the same tag
        // NavigateCommand uses. Its apply passes securityLevel, mode, position and target back
        // unchanged.
        NavigateWithFlagsCommand navigateWithFlagsCommand =
            new NavigateWithFlagsCommand(securityLevel, mode, position, target);
        viewCommands.beforeApply(navigateWithFlagsCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showBottomSheetWithArgs(securityLevel, mode, position, target);
        }

        viewCommands.afterApply(navigateWithFlagsCommand);
    }

    @Override
    public void showRetry() {
        // showRetry is queued as ShowAddressCommand, whose apply calls showRetry, so the retry
        // prompt appears once on the current or next view.
        ShowAddressCommand showAddressCommand =
            new ShowAddressCommand();
        viewCommands.beforeApply(showAddressCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(showAddressCommand);
    }

    @Override
    public void showScreen(int securityLevel, boolean mode, boolean position, NavDirections target) {
        // NavigateSlideTopWithFlagsCommand stores the same four arguments as the bottom-sheet
        // variant, but its apply calls showScreen.
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand =
            new NavigateSlideTopWithFlagsCommand(securityLevel, mode, position, target);
        viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showScreen(securityLevel, mode, position, target);
        }

        viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    @Override
    public void showAlert(NavDirections target) {
        // NavigateSlideCommand's apply calls showAlert with the same NavDirections, and the
        // command is dropped after it is delivered.
        NavigateSlideCommand navigateSlideCommand =
            new NavigateSlideCommand(target);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showAlert(target);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showToastMessage(int message, Integer imageUrl) {
        // The second argument may be null because it is an Integer, and it is passed through to
        // showToastMessage unchanged.
        ShowSnackMessageCommand showSnackMessageCommand =
            new ShowSnackMessageCommand(message, imageUrl);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showToastMessage(message, imageUrl);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    @Override
    public void showDraft(CreateMerchantData data) {
        // The draft is a one-execution command, so a view that attaches after it was delivered
        // does not get the draft again from this queue.
        SetDataCommand setDataCommand =
            new SetDataCommand(data);
        viewCommands.beforeApply(setDataCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showDraft(data);
        }

        viewCommands.afterApply(setDataCommand);
    }

    @Override
    public void showLoadingIndicator(boolean advertisingNotificationEnabled) {
        // SetUiAvailabilityCommand is add-to-end-single, so only the last showLoadingIndicator
        // value is replayed when a view attaches.
        SetUiAvailabilityCommand setUiAvailabilityCommand =
            new SetUiAvailabilityCommand(advertisingNotificationEnabled);
        viewCommands.beforeApply(setUiAvailabilityCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showLoadingIndicator(advertisingNotificationEnabled);
        }

        viewCommands.afterApply(setUiAvailabilityCommand);
    }

    @Override
    public void hideLoading() {
        // HideProgressViewCommand does not remove a queued ShowProgressViewCommand; both stay
        // queued and replay in call order.
        HideProgressViewCommand hideProgressViewCommand =
            new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode imageReference) {
        // ShowSnackTextCommand shares the showSnack tag with three other snack commands. Each one
        // is still queued and delivered separately, because they are one-execution.
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, imageReference);
        viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showSnack(message, imageReference);
        }

        viewCommands.afterApply(showSnackTextCommand);
    }

    @Override
    public void closeScreen() {
        // closeScreen is recorded as ShowInternetErrorCommand, whose apply calls closeScreen, so a
        // close requested while detached happens once on the next attach.
        ShowInternetErrorCommand showInternetErrorCommand = new ShowInternetErrorCommand();
        viewCommands.beforeApply(showInternetErrorCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(showInternetErrorCommand);
    }

    @Override
    public void showSite(String username) {
        // SetAddressValueCommand is add-to-end-single, so the most recent showSite value is the
        // one restored to a recreated view.
        SetAddressValueCommand setAddressValueCommand = new SetAddressValueCommand(username);
        viewCommands.beforeApply(setAddressValueCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.showSite(username);
        }

        viewCommands.afterApply(setAddressValueCommand);
    }

    @Override
    public void setPaymentOptions(boolean enable, boolean observeVisibilityOn) {
        // The latest pair of flags replaces any earlier ShowLinkFieldCommand, so reattached views
        // get one setPaymentOptions call with the newest values.
        ShowLinkFieldCommand showLinkFieldCommand = new ShowLinkFieldCommand(enable, observeVisibilityOn);
        viewCommands.beforeApply(showLinkFieldCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.setPaymentOptions(enable, observeVisibilityOn);
        }

        viewCommands.afterApply(showLinkFieldCommand);
    }

    @Override
    public void setSubmitEnabled(boolean show) {
        // setSubmitEnabled is kept as state through ChangeBtnControlsVisibilityCommand: after true
        // then false, only false is replayed.
        ChangeBtnControlsVisibilityCommand changeBtnControlsVisibilityCommand = new ChangeBtnControlsVisibilityCommand(show);
        viewCommands.beforeApply(changeBtnControlsVisibilityCommand);

        if (hasNotView()) { return; }

        for (NewMerchantView view : views) {
            view.setSubmitEnabled(show);
        }

        viewCommands.afterApply(changeBtnControlsVisibilityCommand);
    }


    /**
     * ViewCommand
     */

    public class SetDataCommand extends ViewCommand<NewMerchantView> {
        /**
         * Each command is a non-static inner class, so it keeps a reference to this view state as
         * well as its stored arguments while it is queued.
         */
        public final CreateMerchantData data;

        public SetDataCommand(CreateMerchantData data) {
            // The first super argument is the command's tag; the strategy class decides whether
            // the command stays in the queue after it is applied.
            super("setData", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(NewMerchantView view) {
            // Replaying calls the same interface method with the stored argument, so a view cannot
            // tell a live call from a restored one.
            view.showDraft(data);
        }
    }

    public class ShowMccPickerCommand extends ViewCommand<NewMerchantView> {
        public ShowMccPickerCommand() {
            // This command has no fields, because showCreateError takes no arguments; apply just
            // repeats the call.
            super("onMcc", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showCreateError();
        }
    }

    public class ShowAddressCommand extends ViewCommand<NewMerchantView> {
        public ShowAddressCommand() {
            // This is a one-execution command with no payload; its tag is onAddress, although the
            // call it replays is showRetry.
            super("onAddress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showRetry();
        }
    }

    public class SetBtnEnabledCommand extends ViewCommand<NewMerchantView> {
        public final boolean advertisingNotificationEnabled;

        public SetBtnEnabledCommand(boolean advertisingNotificationEnabled) {
            // AddToEndSingleStrategy removes any queued command of the same class before adding
            // this one, so at most one SetBtnEnabledCommand is held.
            super("setBtnEnabled", AddToEndSingleStrategy.class);
            this.advertisingNotificationEnabled = advertisingNotificationEnabled;
        }

        @Override
        public void apply(NewMerchantView view) {
            // On replay the stored flag is passed back to setButtonEnabled exactly as the
            // presenter gave it.
            view.setButtonEnabled(advertisingNotificationEnabled);
        }
    }

    public class ChangeBtnControlsVisibilityCommand extends ViewCommand<NewMerchantView> {
        public final boolean show;

        public ChangeBtnControlsVisibilityCommand(final boolean show) {
            // The strategy keeps one instance of this class in the queue, holding the latest flag
            // that setSubmitEnabled received.
            super("changeBtnControlsVisibility", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.setSubmitEnabled(show);
        }
    }

    public class SetMccValueCommand extends ViewCommand<NewMerchantView> {
        public final Code mcc;
        public final String mode;

        public SetMccValueCommand(Code mcc, String mode) {
            // Both values are replaced together, because the whole previous SetMccValueCommand is
            // removed rather than merged with the new one.
            super("setMccValue", AddToEndSingleStrategy.class);
            this.mcc = mcc;
            this.mode = mode;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showMcc(mcc, mode);
        }
    }

    public class SetAddressValueCommand extends ViewCommand<NewMerchantView> {
        public final String username;

        public SetAddressValueCommand(String username) {
            // The stored string is whatever showSite received, and it is replayed as the only
            // value for this command class.
            super("setAddressValue", AddToEndSingleStrategy.class);
            this.username = username;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showSite(username);
        }
    }

    public class ShowLinkFieldCommand extends ViewCommand<NewMerchantView> {
        public final boolean enable;
        public final boolean observeVisibilityOn;

        /**
         * The observeVisibility parameter is stored as observeVisibilityOn, and apply passes it as
         * the second argument of setPaymentOptions.
         */
        public ShowLinkFieldCommand(boolean enable, boolean observeVisibility) {
            super("showLinkField", AddToEndSingleStrategy.class);
            this.enable = enable;
            this.observeVisibilityOn = observeVisibility;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.setPaymentOptions(enable, observeVisibilityOn);
        }
    }

    public class SetProgressVisibilityCommand extends ViewCommand<NewMerchantView> {
        public final boolean zoneCreation;

        public SetProgressVisibilityCommand(boolean zoneCreation) {
            // This add-to-end-single command keeps only the latest setLoading flag in the queue.
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.zoneCreation = zoneCreation;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.setLoading(zoneCreation);
        }
    }

    public class ShowMerchantCommand extends ViewCommand<NewMerchantView> {
        public final Merchant merchant;

        public ShowMerchantCommand(Merchant merchant) {
            // Being one-execution, the merchant is delivered to one attach cycle and is not
            // restored again after the view is recreated.
            super("onMerchant", OneExecutionStateStrategy.class);
            this.merchant = merchant;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showMerchant(merchant);
        }
    }

    public class FirstAttachCommand extends ViewCommand<NewMerchantView> {
        public FirstAttachCommand() {
            // The tag onFirstAttach is only a label; apply calls dismissDialog, and the strategy
            // drops the command after that one delivery.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewMerchantView view) {
            view.dismissDialog();
        }
    }

    public class SetNavTypeCommand extends ViewCommand<NewMerchantView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            // The NavType is replayed as given; with one-execution, repeated navigation requests
            // are not merged.
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.navigateTo(navType);
        }
    }

    public class ShowSnackMessageCommand extends ViewCommand<NewMerchantView> {
        public final int message;
        public final Integer imageUrl;

        public ShowSnackMessageCommand(int message, Integer imageUrl) {
            // This tag, showSnack, is also used by three other commands, but they are told apart
            // by their class and queued separately.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.imageUrl = imageUrl;
        }

        @Override
        public void apply(NewMerchantView view) {
            // message and imageUrl go back to showToastMessage in the same order the presenter
            // gave them.
            view.showToastMessage(message, imageUrl);
        }
    }

    public class ShowSnackWithActionCommand extends ViewCommand<NewMerchantView> {
        public final int message;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int message, ThemeMode themeMode,
                                   Function0<Unit> action) {
            // The action lambda is held until apply runs; after delivery the strategy drops the
            // command and its reference to the lambda.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showThemedDialog(message, themeMode, action);
        }
    }

    public class ShowSnackTextCommand extends ViewCommand<NewMerchantView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            // The ThemeMode value is stored in a field named themeMode and passed as showSnack's
            // second argument.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showSnack(message, themeMode);
        }
    }

    public class ShowSnackBarCommand extends ViewCommand<NewMerchantView> {
        public final Function0<Unit> onAction;
        public final Integer type;

        public final String message;

        public final Integer status;

        public final View anchorView;

        public final int connection;

        public final int duration;

        public final boolean shadowColor;

        /**
         * The constructor arguments are in call order, not field order, and apply passes the
         * fields in call order too.
         */
        public ShowSnackBarCommand(Integer type, String message, Integer status, View anchorView, int connection, int duration, boolean shadowColor, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.type = type;
            this.message = message;
            this.status = status;
            this.anchorView = anchorView;
            this.connection = connection;
            this.duration = duration;
            this.shadowColor = shadowColor;
            this.onAction = onAction;
        }

        @Override
        public void apply(NewMerchantView view) {
            // Replay reproduces the original showSnackBar call, including the stored anchorView
            // and onAction references.
            view.showSnackBar(type, message, status, anchorView, connection, duration, shadowColor, onAction);
        }
    }

    public class SetUiAvailabilityCommand extends ViewCommand<NewMerchantView> {
        public final boolean advertisingNotificationEnabled;

        public SetUiAvailabilityCommand(boolean advertisingNotificationEnabled) {
            // This add-to-end-single command keeps only the latest flag from showLoadingIndicator
            // to restore on reattach.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.advertisingNotificationEnabled = advertisingNotificationEnabled;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showLoadingIndicator(advertisingNotificationEnabled);
        }
    }

    public class ShowProgressViewCommand extends ViewCommand<NewMerchantView> {
        public final int type;
        public final int status;
        public final boolean duration;
        public final boolean connection;

        public ShowProgressViewCommand(int type, int status, boolean duration, boolean connection) {
            // This one-execution command shows the progress indicator once; it is not part of the
            // state restored on later reattaches.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.type = type;
            this.status = status;
            this.duration = duration;
            this.connection = connection;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showProgress(type, status, duration, connection);
        }
    }

    public class HideProgressViewCommand extends ViewCommand<NewMerchantView> {
        public HideProgressViewCommand() {
            // HideProgressViewCommand has no payload; apply calls hideLoading once on delivery.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewMerchantView view) {
            view.hideLoading();
        }
    }

    public class ShowAlertDialogCommand extends ViewCommand<NewMerchantView> {
        public final Function0<Unit> create;

        public final Integer code;

        public final Integer statuses;

        public final int stats;

        public final Integer count;

        public final Integer installation;

        public final String top;

        public final String decline;

        public final Function0<Unit> onClick;

        public final Function0<Unit> dismiss;

        public final Function0<Unit> resume;

        public final Function0<Unit> addAll;

        public final boolean popularityBhrDesc;

        /**
         * The constructor parameters follow the showInfoDialog signature, and the field
         * declaration order has no effect on replay.
         */
        public ShowAlertDialogCommand(Integer code, Integer statuses, int stats, Integer count, Integer installation, String top, String decline, Function0<Unit> onClick, Function0<Unit> dismiss, Function0<Unit> create, Function0<Unit> resume, Function0<Unit> addAll, boolean popularityBhrDesc) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.code = code;
            this.statuses = statuses;
            this.stats = stats;
            this.count = count;
            this.installation = installation;
            this.top = top;
            this.decline = decline;
            this.onClick = onClick;
            this.dismiss = dismiss;
            this.create = create;
            this.resume = resume;
            this.addAll = addAll;
            this.popularityBhrDesc = popularityBhrDesc;
        }

        @Override
        public void apply(NewMerchantView view) {
            // All stored values, including the five callbacks, are passed back in the original
            // argument order.
            view.showInfoDialog(code, statuses, stats, count, installation, top, decline, onClick, dismiss, create, resume, addAll, popularityBhrDesc);
        }
    }

    public class NavigateUpCommand extends ViewCommand<NewMerchantView> {
        public NavigateUpCommand() {
            // The tag onNavControllerUp is only a label; apply calls hideProgress.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewMerchantView view) {
            view.hideProgress();
        }
    }

    public class PopBackStackCommand extends ViewCommand<NewMerchantView> {
        public final int status;
        public final boolean setChecked;
        public final Function1<? super Boolean, Unit> onToggle;

        public PopBackStackCommand(int status, boolean setChecked, Function1<? super Boolean, Unit> onToggle) {
            // The onToggle callback is kept in the command until it is delivered once to a view
            // through showToggle.
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.status = status;
            this.setChecked = setChecked;
            this.onToggle = onToggle;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showToggle(status, setChecked, onToggle);
        }
    }

    public class ShowInternetErrorCommand extends ViewCommand<NewMerchantView> {
        public ShowInternetErrorCommand() {
            // The tag onInternetConnectionError is only a label; apply calls closeScreen, and the
            // command runs once.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewMerchantView view) {
            view.closeScreen();
        }
    }

    public class NavigateCommand extends ViewCommand<NewMerchantView> {
        public final NavDirections target;

        public NavigateCommand(NavDirections target) {
            // The tag onNavigate is also used by NavigateWithFlagsCommand; both are one-execution,
            // so each queued instance is delivered separately.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showDialog(target);
        }
    }

    public class NavigateWithFlagsCommand extends ViewCommand<NewMerchantView> {
        public final int securityLevel;
        public final boolean mode;
        public final boolean position;
        public final NavDirections target;

        /**
         * The parameter flag is stored as mode and isEnabled as position, and apply passes them
         * back in that same order.
         */
        public NavigateWithFlagsCommand(final int securityLevel, boolean flag, boolean isEnabled,
                                 NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.securityLevel = securityLevel;
            this.mode = flag;
            this.position = isEnabled;
            this.target = target;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showBottomSheetWithArgs(securityLevel, mode, position, target);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<NewMerchantView> {
        public final NavDirections target;

        public NavigateSlideCommand(NavDirections target) {
            // This one-execution command carries a single NavDirections, and its apply calls
            // showAlert.
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showAlert(target);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<NewMerchantView> {
        public final NavDirections target;

        public NavigateSlideTopCommand(NavDirections target) {
            // This tag is shared with NavigateSlideTopWithFlagsCommand, while the class itself
            // replays showBottomSheet.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showBottomSheet(target);
        }
    }

    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<NewMerchantView> {
        public final int securityLevel;
        public final boolean mode;
        public final boolean position;
        public final NavDirections target;

        /**
         * This constructor maps its parameters to fields in the same way as
         * NavigateWithFlagsCommand, but this class replays them through showScreen.
         */
        public NavigateSlideTopWithFlagsCommand(final int securityLevel, boolean flag, boolean isEnabled,
                                         NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.securityLevel = securityLevel;
            this.mode = flag;
            this.position = isEnabled;
            this.target = target;
        }

        @Override
        public void apply(NewMerchantView view) {
            view.showScreen(securityLevel, mode, position, target);
        }
    }
}
