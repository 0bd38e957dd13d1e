/*
 * Buffers each call a presenter makes on PaySettingsView and forwards it to whatever views are
 * attached, so a view that attaches later, or a recreated one, still gets the calls it missed.
 * Each interface method wraps its arguments in an inner ViewCommand subclass and hands it to the
 * inherited viewCommands queue. It then calls every view in the inherited views set and reports
 * the command as applied. The strategy named in each command's constructor decides what the queue
 * keeps: AddToEndSingleStrategy commands stay queued and replace an earlier command of the same
 * class, while OneExecutionStateStrategy commands are dropped once applied. When a view attaches,
 * Moxy replays the queued commands through their apply methods.
 */
package com.qualeto.android.presentation.view.card_account.management.pay_settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.card.WalletDevice;
import app.wallet.parcel.AddressInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters talk to this class in place of a real view. Every forwarding method keeps the same
 * order: beforeApply, then the early return when no view is attached, then the loop over views,
 * then afterApply. Moving beforeApply below the early return would lose calls made while detached.
 */
public class PaySettingsViewState extends MvpViewState<PaySettingsView> implements PaySettingsView {
    public void navControllerUp() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(navControllerUpCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.navControllerUp();
        }

        viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void showIntent(Intent intent) {
        // The constructor stores the Intent reference it is given, so a replay hands the view that
        // same object.
        UpdateMirPayCommand updateMirPayCommand = new UpdateMirPayCommand(intent);
        // beforeApply runs the command's strategy on the queue first. OneExecutionStateStrategy
        // simply appends, so with no view attached the command waits in the queue and fires on the
        // next attach.
        viewCommands.beforeApply(updateMirPayCommand);

        // hasNotView is true when the views set is empty. Returning here skips afterApply, and
        // that is what keeps a one-shot command queued until a view appears.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the call directly. With two views attached, both get
        // showIntent, but afterApply below still runs once.
        for (PaySettingsView view : views) {
            view.showIntent(intent);
        }

        // For OneExecutionStateStrategy this removes the command from the queue, so a view
        // attaching later is not handed the same Intent again.
        viewCommands.afterApply(updateMirPayCommand);
    }

    @Override
    public void showThemedDialog(int messageRes, ThemeMode theme, Function0<Unit> action) {
        // ShowSnackThemeCommand is one-shot. A dialog requested while detached shows once on the
        // next attach. Until then the queue holds the action lambda and anything it captured.
        ShowSnackThemeCommand showSnackThemeCommand = new ShowSnackThemeCommand(messageRes, theme, action);
        viewCommands.beforeApply(showSnackThemeCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showThemedDialog(messageRes, theme, action);
        }

        viewCommands.afterApply(showSnackThemeCommand);
    }

    @Override
    public void showSettingsScreen() {
        // showSettingsScreen queues a LastDeletedCommand with AddToEndSingleStrategy. The command
        // stays queued after it is applied, so a recreated view that attaches calls
        // showSettingsScreen again. Repeated calls leave a single entry, because each new one
        // removes the earlier one of the same class.
        LastDeletedCommand lastDeletedCommand = new LastDeletedCommand();
        viewCommands.beforeApply(lastDeletedCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showSettingsScreen();
        }

        viewCommands.afterApply(lastDeletedCommand);
    }

    @Override
    public void showTitle(int cardId) {
        // cardId travels in CreateGpayWalletCommand's color field and goes back to showTitle
        // unchanged. Because the command is one-shot, a title requested while detached reaches
        // only the first view to attach, since the replay removes it afterwards.
        CreateGpayWalletCommand createGpayWalletCommand = new CreateGpayWalletCommand(cardId);
        viewCommands.beforeApply(createGpayWalletCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showTitle(cardId);
        }

        viewCommands.afterApply(createGpayWalletCommand);
    }

    @Override
    public void showToggle(int id, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        // id, inclusive and callback are kept in PopBackStackCommand's message, visible and action
        // fields, and apply passes them back in that order. The command is one-shot, so a request
        // made while detached fires once on the next attach.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(id, inclusive, callback);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showToggle(id, inclusive, callback);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showBottomSheet(NavDirections direction) {
        // The NavDirections travel in a one-shot NavigateSlideTopCommand. The destination is
        // opened once, and a view recreated afterwards does not navigate there again.
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(direction);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showBottomSheet(direction);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(NavType type) {
        // NavTypeCommand is one-shot. OneExecutionStateStrategy appends without removing earlier
        // entries, so two navigateTo calls made while detached are both kept and replayed in call
        // order on attach.
        NavTypeCommand navTypeCommand = new NavTypeCommand(type);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.navigateTo(type);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showDialog(NavDirections direction) {
        // NavigateCommand is one-shot. Its tag "onNavigate" is the same as
        // NavigateWithFlagsCommand's, but neither strategy used in this class reads tags, so the
        // two never displace each other in the queue.
        NavigateCommand navigateCommand = new NavigateCommand(direction);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showDialog(direction);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void setLoading(boolean visible) {
        // SetMirPayVisibilityCommand uses AddToEndSingleStrategy, so only the latest value
        // survives. For example, setLoading(true) then setLoading(false) while detached leaves
        // just false, and the attaching view is called once with false.
        SetMirPayVisibilityCommand setMirPayVisibilityCommand = new SetMirPayVisibilityCommand(visible);
        viewCommands.beforeApply(setMirPayVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.setLoading(visible);
        }

        viewCommands.afterApply(setMirPayVisibilityCommand);
    }

    @Override
    public void showSnackBar(Integer messageRes, String text, Integer actionRes, View anchor, int offsetX, int offsetY, boolean important, Function0<Unit> action) {
        // ShowSnackViewCommand is one-shot, so a snackbar requested while detached shows once on
        // attach. The nullable Integer resources, the text and the anchor view pass through
        // exactly as given, including null.
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(messageRes, text, actionRes, anchor, offsetX, offsetY, important, action);
        viewCommands.beforeApply(showSnackViewCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showSnackBar(messageRes, text, actionRes, anchor, offsetX, offsetY, important, action);
        }

        viewCommands.afterApply(showSnackViewCommand);
    }

    @Override
    public void showCardLimit(Integer limit) {
        // The Integer limit is forwarded as is, null included. ShowMessageCommand keeps it with
        // AddToEndSingleStrategy, so the latest limit is reapplied to each recreated view, and
        // earlier limits are discarded.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(limit);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showCardLimit(limit);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void showProgress(int current, int total, boolean visible, boolean blurred) {
        // ShowProgressViewCommand is one-shot, so progress updates made while detached are all
        // kept. For example, showProgress(1, 3, ...) then showProgress(2, 3, ...) replays as two
        // calls on attach, and the view ends at 2 of 3.
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(current, total, visible, blurred);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showProgress(current, total, visible, blurred);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is queued as FirstAttachCommand, a one-shot command. If it is issued while
        // detached, it dismisses once on the next attach and is then removed.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void showPaySettingsSaved() {
        // HideProgressCommand uses AddToEndSingleStrategy, so the saved state is not dropped after
        // it is applied and is shown again to a recreated view. Repeated calls keep a single queue
        // entry.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showPaySettingsSaved();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showResult(boolean visible, Bundle bundle, String tokenId) {
        // visible, bundle and tokenId are kept together in SetSpayStatusCommand with
        // AddToEndSingleStrategy. Only the latest call survives, so a recreated view receives the
        // last bundle and tokenId passed, whatever they were.
        SetSpayStatusCommand setSpayStatusCommand = new SetSpayStatusCommand(visible, bundle, tokenId);
        viewCommands.beforeApply(setSpayStatusCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showResult(visible, bundle, tokenId);
        }

        viewCommands.afterApply(setSpayStatusCommand);
    }

    public void pushTokenize(AddressInfo addressInfo, int requestCode) {
        GpayPushTokenizeCommand gpayPushTokenizeCommand = new GpayPushTokenizeCommand(addressInfo, requestCode);
        viewCommands.beforeApply(gpayPushTokenizeCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.pushTokenize(addressInfo, requestCode);
        }

        viewCommands.afterApply(gpayPushTokenizeCommand);
    }

    @Override
    public void showDesign(BankAccount.Design design) {
        // SetDesignCommand uses AddToEndSingleStrategy. If showDesign(A) and then showDesign(B)
        // are called, the queue holds only B, and a recreated view is styled with B alone.
        SetDesignCommand setDesignCommand = new SetDesignCommand(design);
        viewCommands.beforeApply(setDesignCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showDesign(design);
        }

        viewCommands.afterApply(setDesignCommand);
    }

    @Override
    public void showInfoDialog(Integer messageRes, Integer negativeRes, int drawable, Integer positiveRes, Integer neutralRes, String message, String action, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean reachingEnd) {
        // All thirteen arguments, including five callbacks, are packed into one
        // ShowAlertDialogCommand. The command is one-shot, so a dialog requested while detached
        // appears once on the next attach, and the queue holds the callbacks until then.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(messageRes, negativeRes, drawable, positiveRes, neutralRes, message, action, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, reachingEnd);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showInfoDialog(messageRes, negativeRes, drawable, positiveRes, neutralRes, message, action, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, reachingEnd);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showAccounts(List<WalletDevice> devices) {
        // ShowDevicesCommand keeps the list with AddToEndSingleStrategy and stores the reference
        // it was given. A recreated view therefore sees the list's contents as they stand at
        // replay time, not at call time.
        ShowDevicesCommand showDevicesCommand = new ShowDevicesCommand(devices);
        viewCommands.beforeApply(showDevicesCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showAccounts(devices);
        }

        viewCommands.afterApply(showDevicesCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int id, boolean reverse, boolean inclusive, NavDirections direction) {
        // NavigateWithFlagsCommand is one-shot. A navigation requested while detached runs once on
        // attach with the same id, reverse, inclusive and direction, and it is not repeated for
        // views recreated afterwards.
        NavigateWithFlagsCommand navigateWithFlagsCommand = new NavigateWithFlagsCommand(id, reverse, inclusive, direction);
        viewCommands.beforeApply(navigateWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showBottomSheetWithArgs(id, reverse, inclusive, direction);
        }

        viewCommands.afterApply(navigateWithFlagsCommand);
    }

    @Override
    public void showScreen(int id, boolean reverse, boolean inclusive, NavDirections direction) {
        // This matches showBottomSheetWithArgs but goes through NavigateSlideTopWithFlagsCommand.
        // That command shares the "onNavigateSlideTop" tag with NavigateSlideTopCommand, which
        // changes nothing under these strategies.
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand = new NavigateSlideTopWithFlagsCommand(id, reverse, inclusive, direction);
        viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showScreen(id, reverse, inclusive, direction);
        }

        viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    @Override
    public void showAlert(NavDirections direction) {
        // NavigateSlideCommand is one-shot, so the direction is applied once, either now to each
        // attached view or later to the first view to attach.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(direction);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showAlert(direction);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showToastMessage(int messageRes, Integer actionRes) {
        // ShowSnackResourceCommand is one of four command classes tagged "showSnack". All four are
        // one-shot and kept as separate queue entries, so mixed snack and toast calls made while
        // detached replay in their call order.
        ShowSnackResourceCommand showSnackResourceCommand = new ShowSnackResourceCommand(messageRes, actionRes);
        viewCommands.beforeApply(showSnackResourceCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showToastMessage(messageRes, actionRes);
        }

        viewCommands.afterApply(showSnackResourceCommand);
    }

    @Override
    public void openScreen(Intent intent) {
        // MirPayTokenizeCommand is one-shot. Once it has been applied, the Intent is not replayed
        // to a recreated view, so the screen it opens is not launched a second time from the
        // queue.
        MirPayTokenizeCommand mirPayTokenizeCommand = new MirPayTokenizeCommand(intent);
        viewCommands.beforeApply(mirPayTokenizeCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.openScreen(intent);
        }

        viewCommands.afterApply(mirPayTokenizeCommand);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        // SetUiAvailabilityCommand uses AddToEndSingleStrategy. Only the most recent visible flag
        // stays queued, and that flag is reapplied whenever a recreated view attaches.
        SetUiAvailabilityCommand setUiAvailabilityCommand = new SetUiAvailabilityCommand(visible);
        viewCommands.beforeApply(setUiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(setUiAvailabilityCommand);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // SetAddButtonEnabledCommand uses AddToEndSingleStrategy. For example,
        // setButtonEnabled(false) then setButtonEnabled(true) leaves one queued command with true.
        SetAddButtonEnabledCommand setAddButtonEnabledCommand = new SetAddButtonEnabledCommand(enabled);
        viewCommands.beforeApply(setAddButtonEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.setButtonEnabled(enabled);
        }

        viewCommands.afterApply(setAddButtonEnabledCommand);
    }

    @Override
    public void hideLoading() {
        // HideProgressViewCommand is one-shot. If showProgress and then hideLoading are both
        // called while detached, they replay in that order, so the view ends hidden.
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode theme) {
        // ShowSnackTextCommand is one-shot. The message and theme are forwarded unchanged, and a
        // snack requested while detached appears once on attach.
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, theme);
        viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showSnack(message, theme);
        }

        viewCommands.afterApply(showSnackTextCommand);
    }

    @Override
    public void closeScreen() {
        // InternetConnectionErrorCommand is one-shot, so the screen is closed once. A view that
        // attaches after the command has been applied is not closed again.
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    @Override
    public void showEmptyState() {
        // ShowProgressCommand uses AddToEndSingleStrategy, and a new entry moves to the end of the
        // queue. For example, showEmptyState then showAccounts(list) leaves [ShowProgressCommand,
        // ShowDevicesCommand], so a recreated view gets the empty state first and then the list.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void setVisible(boolean visible) {
        // SetGpayStatusCommand uses AddToEndSingleStrategy. The latest visible flag is kept and
        // reapplied to each recreated view.
        SetGpayStatusCommand setGpayStatusCommand = new SetGpayStatusCommand(visible);
        viewCommands.beforeApply(setGpayStatusCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.setVisible(visible);
        }

        viewCommands.afterApply(setGpayStatusCommand);
    }

    @Override
    public void showSettingsError() {
        // AddToMirPayCommand is one-shot, so the error shows once, either now or on the next
        // attach, and is not replayed after that.
        AddToMirPayCommand addToMirPayCommand = new AddToMirPayCommand();
        viewCommands.beforeApply(addToMirPayCommand);

        if (hasNotView()) {
            return;
        }

        for (PaySettingsView view : views) {
            view.showSettingsError();
        }

        viewCommands.afterApply(addToMirPayCommand);
    }

    /**
     * Carries the Intent given to showIntent, and apply calls showIntent with it. The command is
     * one-shot, so it is applied once and then leaves the queue.
     */
    public class UpdateMirPayCommand extends ViewCommand<PaySettingsView> {
        public final Intent intent;

        public UpdateMirPayCommand(Intent intent) {
            super("onUpdateMirPay", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showIntent(intent);
        }
    }

    /**
     * Holds the latest design for replay. Under AddToEndSingleStrategy, at most one instance of
     * this class sits in the queue at any time.
     */
    public class SetDesignCommand extends ViewCommand<PaySettingsView> {
        public final BankAccount.Design design;

        public SetDesignCommand(BankAccount.Design design) {
            super("onDesign", AddToEndSingleStrategy.class);
            this.design = design;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showDesign(design);
        }
    }

    /**
     * Carries the text snack's message and theme. The "showSnack" tag it shares with three other
     * commands has no effect here.
     */
    public class ShowSnackTextCommand extends ViewCommand<PaySettingsView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showSnack(message, theme);
        }
    }

    /**
     * Holds the three showResult arguments and replays them in their original order. It stays
     * queued after being applied, so recreated views see the last result.
     */
    public class SetSpayStatusCommand extends ViewCommand<PaySettingsView> {
        public final boolean visible;
        public final Bundle bundle;
        public final String tokenId;

        public SetSpayStatusCommand(boolean visible, Bundle bundle, String tokenId) {
            super("onSPayStatus", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.bundle = bundle;
            this.tokenId = tokenId;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showResult(visible, bundle, tokenId);
        }
    }

    /**
     * Holds the flag given to setVisible and replays it unchanged. Being AddToEndSingle, it keeps
     * only the newest value.
     */
    public class SetGpayStatusCommand extends ViewCommand<PaySettingsView> {
        public final boolean visible;

        public SetGpayStatusCommand(boolean visible) {
            super("onGPayStatus", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.setVisible(visible);
        }
    }

    /**
     * A one-shot wrapper for showTitle whose single field carries the cardId argument.
     */
    public class CreateGpayWalletCommand extends ViewCommand<PaySettingsView> {
        /**
         * Holds the value showTitle received as cardId. apply passes it straight back to
         * showTitle.
         */
        public final int color;

        public CreateGpayWalletCommand(int color) {
            super("onCreateGPayWallet", OneExecutionStateStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showTitle(color);
        }
    }

    /**
     * Holds the flag given to setLoading. Replacing the older instance keeps the queue from
     * replaying stale loading states.
     */
    public class SetMirPayVisibilityCommand extends ViewCommand<PaySettingsView> {
        public final boolean visible;

        public SetMirPayVisibilityCommand(boolean visible) {
            super("onMirPayVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.setLoading(visible);
        }
    }

    /**
     * Carries the Intent given to openScreen, and apply calls openScreen with it. It is dropped
     * after one application.
     */
    public class MirPayTokenizeCommand extends ViewCommand<PaySettingsView> {
        public final Intent intent;

        public MirPayTokenizeCommand(Intent intent) {
            super("onMirPayTokenize", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.openScreen(intent);
        }
    }

    /**
     * The field names differ from showSnackBar's parameters: bottom holds the anchor view, anchor
     * holds offsetX, above holds offsetY, offset holds important and color holds the action. apply
     * passes them back in parameter order, so the view gets the original values.
     */
    public class ShowSnackViewCommand extends ViewCommand<PaySettingsView> {
        public final Integer messageRes;
        public final String message;
        public final Integer action;
        public final View bottom;
        public final int anchor;
        public final int above;
        public final boolean offset;
        public final Function0<Unit> color;

        public ShowSnackViewCommand(Integer messageRes, String message, Integer action, View bottom, int anchor, int above, boolean offset, Function0<Unit> color) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.action = action;
            this.bottom = bottom;
            this.anchor = anchor;
            this.above = above;
            this.offset = offset;
            this.color = color;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showSnackBar(messageRes, message, action, bottom, anchor, above, offset, color);
        }
    }

    /**
     * Keeps the card limit for replay with AddToEndSingleStrategy.
     */
    public class ShowMessageCommand extends ViewCommand<PaySettingsView> {
        /**
         * Holds the limit passed to showCardLimit, possibly null, and apply forwards it unchanged.
         */
        public final Integer visible;

        public ShowMessageCommand(Integer visible) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showCardLimit(visible);
        }
    }

    /**
     * Carries the NavType for a one-shot navigateTo replay.
     */
    public class NavTypeCommand extends ViewCommand<PaySettingsView> {
        public final NavType type;

        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.navigateTo(type);
        }
    }

    /**
     * Has no arguments. Under AddToEndSingleStrategy, any number of showSettingsScreen calls
     * collapse into one queued instance.
     */
    public class LastDeletedCommand extends ViewCommand<PaySettingsView> {
        public LastDeletedCommand() {
            super("lastDeleted", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showSettingsScreen();
        }
    }

    /**
     * Holds the enabled flag for setButtonEnabled. Only the latest one is kept.
     */
    public class SetAddButtonEnabledCommand extends ViewCommand<PaySettingsView> {
        public final boolean enabled;

        public SetAddButtonEnabledCommand(boolean enabled) {
            super("onAddButtonEnable", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.setButtonEnabled(enabled);
        }
    }

    /**
     * Holds the flag passed to showLoadingIndicator. Only the latest one is kept.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<PaySettingsView> {
        public final boolean visible;

        public SetUiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showLoadingIndicator(visible);
        }
    }

    public class GpayPushTokenizeCommand extends ViewCommand<PaySettingsView> {
        public final AddressInfo addressInfo;
        public final int requestCode;

        public GpayPushTokenizeCommand(AddressInfo addressInfo, int requestCode) {
            super("onGPayPushTokenize", OneExecutionStateStrategy.class);
            this.addressInfo = addressInfo;
            this.requestCode = requestCode;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // mvpView.pushTokenize(addressInfo, requestCode);
        }
    }

    /**
     * Has no arguments and replays showPaySettingsSaved. It stays queued after being applied,
     * unlike HideProgress2Command, which shares its tag.
     */
    public class HideProgressCommand extends ViewCommand<PaySettingsView> {
        public HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showPaySettingsSaved();
        }
    }

    /**
     * Has no arguments and replays dismissDialog exactly once.
     */
    public class FirstAttachCommand extends ViewCommand<PaySettingsView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * The fields carry showProgress's arguments under other names: currentPage is current, refresh
     * is visible and reachingEnd is blurred. apply passes them back in the original order.
     */
    public class ShowProgressViewCommand extends ViewCommand<PaySettingsView> {
        public final int currentPage;
        public final int total;
        public final boolean refresh;
        public final boolean reachingEnd;

        public ShowProgressViewCommand(int currentPage, int total, boolean refresh, boolean reachingEnd) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.currentPage = currentPage;
            this.total = total;
            this.refresh = refresh;
            this.reachingEnd = reachingEnd;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showProgress(currentPage, total, refresh, reachingEnd);
        }
    }

    /**
     * Has no arguments and replays hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<PaySettingsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Carries a required message resource and an optional Integer action resource, which may be
     * null.
     */
    public class ShowSnackResourceCommand extends ViewCommand<PaySettingsView> {
        public final int message;
        public final Integer action;

        public ShowSnackResourceCommand(int message, Integer action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.action = action;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showToastMessage(message, action);
        }
    }

    /**
     * Keeps the themed dialog's message resource, theme and action lambda for one replay.
     */
    public class ShowSnackThemeCommand extends ViewCommand<PaySettingsView> {
        public final int message;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackThemeCommand(int message, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showThemedDialog(message, theme, action);
        }
    }

    /**
     * The fields carry showToggle's arguments under other names: message is id, visible is
     * inclusive and action is the callback. apply passes them back in order.
     */
    public class PopBackStackCommand extends ViewCommand<PaySettingsView> {
        public final int message;
        public final boolean visible;
        public final Function1<? super Boolean, Unit> action;

        public PopBackStackCommand(int message, boolean visible, Function1<? super Boolean, Unit> action) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.message = message;
            this.visible = visible;
            this.action = action;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showToggle(message, visible, action);
        }
    }

    public class NavControllerUpCommand extends ViewCommand<PaySettingsView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // mvpView.navControllerUp();
        }
    }

    /**
     * Holds the reference to the device list, not a copy, and replays it through showAccounts.
     */
    public class ShowDevicesCommand extends ViewCommand<PaySettingsView> {
        public final List<WalletDevice> wearables;

        public ShowDevicesCommand(List<WalletDevice> wearables) {
            super("showDevices", AddToEndSingleStrategy.class);
            this.wearables = wearables;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showAccounts(wearables);
        }
    }

    /**
     * Carries the four arguments of showBottomSheetWithArgs for one replay, in the same order.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<PaySettingsView> {
        public final int id;
        public final boolean reverse;
        public final boolean inclusive;
        public final NavDirections direction;

        public NavigateWithFlagsCommand(int id, boolean reverse, boolean inclusive, NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.reverse = reverse;
            this.inclusive = inclusive;
            this.direction = direction;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showBottomSheetWithArgs(id, reverse, inclusive, direction);
        }
    }

    /**
     * Has no arguments and replays closeScreen once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<PaySettingsView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds every argument of showInfoDialog, so the replayed dialog matches the original call,
     * callbacks included.
     */
    public class ShowAlertDialogCommand extends ViewCommand<PaySettingsView> {
        public final Integer messageRes;
        public final Integer negativeRes;
        public final int drawable;
        public final Integer positiveRes;
        public final Integer neutralRes;
        public final String message;
        public final String action;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean reachingEnd;

        public ShowAlertDialogCommand(Integer messageRes, Integer negativeRes, int drawable, Integer positiveRes, Integer neutralRes, String message, String action, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean reachingEnd) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.negativeRes = negativeRes;
            this.drawable = drawable;
            this.positiveRes = positiveRes;
            this.neutralRes = neutralRes;
            this.message = message;
            this.action = action;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.reachingEnd = reachingEnd;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showInfoDialog(messageRes, negativeRes, drawable, positiveRes, neutralRes, message, action, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, reachingEnd);
        }
    }

    /**
     * Carries the four arguments of showScreen for one replay, in the same order.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<PaySettingsView> {
        public final int id;
        public final boolean reverse;
        public final boolean inclusive;
        public final NavDirections direction;

        public NavigateSlideTopWithFlagsCommand(int id, boolean reverse, boolean inclusive, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.reverse = reverse;
            this.inclusive = inclusive;
            this.direction = direction;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showScreen(id, reverse, inclusive, direction);
        }
    }

    /**
     * Holds one NavDirections, destination, and replays it through showDialog.
     */
    public class NavigateCommand extends ViewCommand<PaySettingsView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showDialog(destination);
        }
    }

    /**
     * Holds one NavDirections and replays it through showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<PaySettingsView> {
        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showAlert(direction);
        }
    }

    /**
     * Holds one NavDirections and replays it through showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<PaySettingsView> {
        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showBottomSheet(direction);
        }
    }

    /**
     * Has no arguments. Under AddToEndSingleStrategy, each recreated view gets showEmptyState
     * again while the command is queued.
     */
    public class ShowProgressCommand extends ViewCommand<PaySettingsView> {
        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showEmptyState();
        }
    }

    /**
     * Has no arguments and replays showSettingsError once.
     */
    public class AddToMirPayCommand extends ViewCommand<PaySettingsView> {
        public AddToMirPayCommand() {
            super("addToMirPay", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showSettingsError();
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showDialog(AddressInfo deviceAddressInfo, int requestCode) {
        // This showDialog overload takes the device AddressInfo and a request code. It is separate
        // from showDialog(NavDirections) and goes into its own command class.
        ShowDialogCommand command = new ShowDialogCommand(deviceAddressInfo, requestCode);
        viewCommands.beforeApply(command);

        // As in the other methods, returning here skips afterApply, so the one-shot command stays
        // queued for the next view to attach.
        if (hasNotView()) return;

        for (PaySettingsView view : views) {
            view.showDialog(deviceAddressInfo, requestCode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // HideProgress2Command is one-shot, so hideProgress is applied once and is not replayed to
        // views recreated later.
        HideProgress2Command command = new HideProgress2Command();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaySettingsView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the device AddressInfo and request code for a one-shot showDialog replay.
     */
    public class ShowDialogCommand extends ViewCommand<PaySettingsView> {
        public final AddressInfo deviceAddressInfo;
        public final int requestCode;

        /**
         * The constructor is package-private, so only code in this package can create the command.
         * Here the view state creates it.
         */
        ShowDialogCommand(AddressInfo deviceAddressInfo, int requestCode) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.deviceAddressInfo = deviceAddressInfo;
            this.requestCode = requestCode;
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.showDialog(deviceAddressInfo, requestCode);
        }
    }

    /**
     * Shares the "hideProgress" tag with HideProgressCommand but uses OneExecutionStateStrategy.
     * Unlike that command, it leaves the queue once applied.
     */
    public class HideProgress2Command extends ViewCommand<PaySettingsView> {

        /**
         * Has no arguments, because hideProgress takes none. The strategy passed here is what
         * makes the call one-shot.
         */
        HideProgress2Command() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaySettingsView mvpView) {
            mvpView.hideProgress();
        }
    }
}
