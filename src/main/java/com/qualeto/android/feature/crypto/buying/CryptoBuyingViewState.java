/*
 * Buffers every call made on BuyingCryptoView as a command object, so the screen's state survives
 * views detaching and reattaching. Each interface method wraps its arguments in a nested
 * ViewCommand and passes it to viewCommands.beforeApply so the command's strategy can queue it. It
 * then forwards the call to every attached view and finally calls afterApply. Commands built with
 * AddToEndSingleStrategy stay in the queue and are replayed to views that attach later. Commands
 * built with OneExecutionStateStrategy are removed once they have been delivered. The views
 * collection and the viewCommands queue are inherited from MvpViewState and shared by all methods.
 */
package com.qualeto.android.feature.crypto.buying;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.List;

import app.crypto.model.PaymentOption;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Records view commands and replays them to the attached views according to each command's strategy.
public class CryptoBuyingViewState extends MvpViewState<BuyingCryptoView> implements BuyingCryptoView {
    /**
     * Recorded as a one-execution OnNavControllerUpCommand with no arguments. If no view is
     * attached, the command stays queued and runs once when a view attaches.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        // beforeApply must run before the view check so the command is queued even when nothing is
        // attached. Without it, a call made while detached would be lost.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-execution command is not removed and is
        // delivered on the next attach instead.
        if (hasNotView()) {
            return;
        }


        // Several views may be attached at once, and each one receives the same call.
        for (BuyingCryptoView view : views) {
            view.hideProgress();
        }

        // afterApply lets the strategy clean up after delivery. For one-execution commands this
        // removes the command, so a later reattach does not run it a second time.
        viewCommands.afterApply(command);
    }

    /**
     * Queued as ShowSnackWithThemeCommand under the tag showSnack with one-execution strategy, so
     * a pending themed message is shown once. The onAction callback is stored by reference and
     * handed over unchanged.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> onAction) {
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(messageResId, themeMode, onAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showThemedDialog(messageResId, themeMode, onAction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so the latest message stays in the queue and is shown again to
     * every view that attaches later, not only once.
     */
    @Override
    public void showErrorMessage(String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stored in SetExternalWalletDataCommand. As an add-to-end-single command, a new call replaces
     * the earlier queued command of that type, so only the newest string is replayed.
     */
    @Override
    public void showFee(String externalWalletData) {
        SetExternalWalletDataCommand command = new SetExternalWalletDataCommand(externalWalletData);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showFee(externalWalletData);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a one-execution PopBackStackCommand carrying popId, inclusive and the onResult
     * callback. While no view is attached, the callback object is held in the queue until
     * delivery.
     */
    @Override
    public void showToggle(int popId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        PopBackStackCommand command = new PopBackStackCommand(popId, inclusive, onResult);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showToggle(popId, inclusive, onResult);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in NavigateSlideTopCommand with one-execution strategy, so the navigation runs once
     * and is not repeated when the view reattaches.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections navDestination) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDestination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showBottomSheet(navDestination);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in SetNavTypeCommand with one-execution strategy, so the NavType is applied to the
     * view only once.
     */
    @Override
    public void navigateTo(NavType navType) {
        SetNavTypeCommand command = new SetNavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in the add-to-end-single SetAmountDescriptionCommand, so the last description is
     * restored on every later attach.
     */
    @Override
    public void showTitle(String amountDescription) {
        SetAmountDescriptionCommand command = new SetAmountDescriptionCommand(amountDescription);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showTitle(amountDescription);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as NavigateCommand under the tag onNavigate with one-execution strategy.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections navDestination) {
        NavigateCommand command = new NavigateCommand(navDestination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showDialog(navDestination);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments, including the anchorView reference and the onDismiss callback, are
     * captured in ShowSnackWithViewCommand and kept until the one-execution command is delivered.
     */
    @Override
    public void showSnackBar(Integer titleResId, String message, Integer iconResId, View anchorView, int offsetX, int offsetY, boolean cancelable, Function0<Unit> onDismiss) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(titleResId, message, iconResId, anchorView, offsetX, offsetY, cancelable, onDismiss);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showSnackBar(titleResId, message, iconResId, anchorView, offsetX, offsetY, cancelable, onDismiss);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in the add-to-end-single ShowButtonProgressCommand. For example, setLoading(true)
     * followed by setLoading(false) while detached replays only false on attach, because the
     * second command replaces the first.
     */
    @Override
    public void setLoading(boolean buttonInProgress) {
        ShowButtonProgressCommand command = new ShowButtonProgressCommand(buttonInProgress);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.setLoading(buttonInProgress);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution, so the values are applied once and not replayed on reattach. For example,
     * startValue 0 and endValue 100 with animated true animate a single time.
     */
    @Override
    public void showProgress(int startValue, int endValue, boolean animated, boolean visible) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(startValue, endValue, animated, visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showProgress(startValue, endValue, animated, visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SetBuyingMethodsCommand keeps the same list reference it was given. Replays to later views
     * therefore pass whatever that list object holds at replay time.
     */
    @Override
    public void showPartners(List<PaymentOption> buyingMethods) {
        SetBuyingMethodsCommand command = new SetBuyingMethodsCommand(buyingMethods);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showPartners(buyingMethods);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as the argument-less one-execution OnFirstAttachCommand, whose apply calls
     * dismissDialog.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both strings travel together in one add-to-end-single SetWalletDataCommand, so address and
     * name are always replayed as a pair.
     */
    @Override
    public void showAddress(String walletAddress, String walletName) {
        SetWalletDataCommand command = new SetWalletDataCommand(walletAddress, walletName);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showAddress(walletAddress, walletName);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in the add-to-end-single ShowWalletItemCommand, so the last enabled flag is restored
     * on attach.
     */
    @Override
    public void setConfirmEnabled(boolean visible) {
        ShowWalletItemCommand command = new ShowWalletItemCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.setConfirmEnabled(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in the add-to-end-single SetSrcAccountCommand, so the newest BankAccount is replayed
     * to views that attach later.
     */
    @Override
    public void showBankAccount(BankAccount srcAccount) {
        SetSrcAccountCommand command = new SetSrcAccountCommand(srcAccount);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showBankAccount(srcAccount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments, nullable ones included, are captured in the one-execution
     * ShowAlertDialogCommand, so the dialog appears once even if the view reattaches.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String positiveText, String negativeText, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onNeutralClick, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, positiveText, negativeText, onPositiveClick, onNegativeClick, onNeutralClick, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, positiveText, negativeText, onPositiveClick, onNegativeClick, onNeutralClick, onDismiss, onCancel, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in the add-to-end-single SetBtnEnabledCommand, so only the latest enabled value
     * survives in the queue.
     */
    @Override
    public void setButtonEnabled(boolean enabled) {
        SetBtnEnabledCommand command = new SetBtnEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.setButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as NavigateWithFlagsCommand under the tag onNavigate, the same tag NavigateCommand
     * uses, with one-execution strategy.
     */
    @Override
    public void showBottomSheetWithArgs(int navId, boolean animated, boolean clearBackStack, androidx.navigation.NavDirections navDestination) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(navId, animated, clearBackStack, navDestination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showBottomSheetWithArgs(navId, animated, clearBackStack, navDestination);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as NavigateSlideTopWithFlagsCommand under the tag onNavigateSlideTop, shared with
     * NavigateSlideTopCommand, with one-execution strategy.
     */
    @Override
    public void showScreen(int navId, boolean animated, boolean clearBackStack, androidx.navigation.NavDirections navDestination) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(navId, animated, clearBackStack, navDestination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showScreen(navId, animated, clearBackStack, navDestination);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in the one-execution NavigateSlideCommand under the tag onNavigateSlide.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections navDestination) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDestination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showAlert(navDestination);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as ShowSnackCommand under the tag showSnack. actionResId is a boxed Integer and is
     * passed on as given, including null.
     */
    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        ShowSnackCommand command = new ShowSnackCommand(messageResId, actionResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showToastMessage(messageResId, actionResId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike most value setters here, SetAmountCommand is one-execution. The amount reaches the
     * view once and is not restored on reattach.
     */
    @Override
    public void showAmount(double amount) {
        SetAmountCommand command = new SetAmountCommand(amount);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showAmount(amount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in the add-to-end-single SetUiAvailabilityCommand, so the last availability flag is
     * replayed on attach.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        SetUiAvailabilityCommand command = new SetUiAvailabilityCommand(available);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showLoadingIndicator(available);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as the one-execution HideProgressViewCommand. If it and a ShowProgressViewCommand
     * are both pending, they run in the order they were queued.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as ShowSnackMessageCommand under the tag showSnack with one-execution strategy.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in the add-to-end-single ShowInputProgressCommand, so the newest flag is replayed on
     * attach.
     */
    @Override
    public void setVisible(boolean inProgress) {
        ShowInputProgressCommand command = new ShowInputProgressCommand(inProgress);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.setVisible(inProgress);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as the argument-less one-execution OnInternetConnectionErrorCommand, whose apply
     * calls closeScreen.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (BuyingCryptoView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the wallet address and name for replay. The tag and strategy class passed to
     * ViewCommand decide how beforeApply and afterApply treat the command.
     */
    public class SetWalletDataCommand extends ViewCommand<BuyingCryptoView> {
        public final String walletAddress;
        public final String walletName;

        public SetWalletDataCommand(String _walletAddress, String _walletName) {
            super("onSetWalletData", AddToEndSingleStrategy.class);
            walletAddress = _walletAddress;
            walletName = _walletName;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showAddress(walletAddress, walletName);
        }
    }


    /**
     * Add-to-end-single command whose apply calls showFee with the stored string.
     */
    public class SetExternalWalletDataCommand extends ViewCommand<BuyingCryptoView> {
        public final String externalWalletData;

        public SetExternalWalletDataCommand(String _externalWalletData) {
            super("onSetExternalWalletData", AddToEndSingleStrategy.class);
            externalWalletData = _externalWalletData;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showFee(externalWalletData);
        }
    }


    /**
     * Add-to-end-single command tagged showWalletItem, whose apply calls setConfirmEnabled.
     */
    public class ShowWalletItemCommand extends ViewCommand<BuyingCryptoView> {
        public final boolean visible;

        public ShowWalletItemCommand(boolean _visible) {
            super("showWalletItem", AddToEndSingleStrategy.class);
            visible = _visible;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.setConfirmEnabled(visible);
        }
    }


    /**
     * Add-to-end-single command whose apply calls showTitle with the stored description.
     */
    public class SetAmountDescriptionCommand extends ViewCommand<BuyingCryptoView> {
        public final String amountDescription;

        public SetAmountDescriptionCommand(String _amountDescription) {
            super("setAmountDescription", AddToEndSingleStrategy.class);
            amountDescription = _amountDescription;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showTitle(amountDescription);
        }
    }


    /**
     * Add-to-end-single command that keeps the BankAccount reference and passes it to
     * showBankAccount.
     */
    public class SetSrcAccountCommand extends ViewCommand<BuyingCryptoView> {
        public final BankAccount srcAccount;

        public SetSrcAccountCommand(BankAccount _srcAccount) {
            super("setSrcAccount", AddToEndSingleStrategy.class);
            srcAccount = _srcAccount;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showBankAccount(srcAccount);
        }
    }


    /**
     * Add-to-end-single command tagged showInputProgress, whose apply calls setVisible.
     */
    public class ShowInputProgressCommand extends ViewCommand<BuyingCryptoView> {
        public final boolean inProgress;

        public ShowInputProgressCommand(boolean _inProgress) {
            super("showInputProgress",AddToEndSingleStrategy.class);
            inProgress = _inProgress;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.setVisible(inProgress);
        }
    }


    /**
     * Add-to-end-single command tagged showButtonProgress, whose apply calls setLoading.
     */
    public class ShowButtonProgressCommand extends ViewCommand<BuyingCryptoView> {
        public final boolean buttonInProgress;

        public ShowButtonProgressCommand(boolean _buttonInProgress) {
            super("showButtonProgress", AddToEndSingleStrategy.class);
            buttonInProgress = _buttonInProgress;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.setLoading(buttonInProgress);
        }
    }


    /**
     * Add-to-end-single command whose apply calls setButtonEnabled with the stored flag.
     */
    public class SetBtnEnabledCommand extends ViewCommand<BuyingCryptoView> {
        public final boolean enabled;

        public SetBtnEnabledCommand(boolean _enabled) {
            super("setBtnEnabled", AddToEndSingleStrategy.class);
            enabled = _enabled;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.setButtonEnabled(enabled);
        }
    }


    /**
     * Add-to-end-single command, so its message persists in the queue across reattaches.
     */
    public class ShowErrorMessageCommand extends ViewCommand<BuyingCryptoView> {
        public final String message;

        public ShowErrorMessageCommand(String _message) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            message = _message;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showErrorMessage(message);
        }
    }


    /**
     * One-execution command. The double is stored unchanged and delivered a single time.
     */
    public class SetAmountCommand extends ViewCommand<BuyingCryptoView> {
        public final double amount;

        public SetAmountCommand(double _amount) {
            super("setAmount", OneExecutionStateStrategy.class);
            amount = _amount;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showAmount(amount);
        }
    }


    /**
     * Add-to-end-single command that stores the list reference itself rather than a copy.
     */
    public class SetBuyingMethodsCommand extends ViewCommand<BuyingCryptoView> {
        public final List<PaymentOption> buyingMethods;

        public SetBuyingMethodsCommand(List<PaymentOption> _buyingMethods) {
            super("setBuyingMethods", AddToEndSingleStrategy.class);
            buyingMethods = _buyingMethods;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showPartners(buyingMethods);
        }
    }


    /**
     * Argument-less one-execution command tagged onFirstAttach, whose apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<BuyingCryptoView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.dismissDialog();
        }
    }


    /**
     * One-execution command tagged onNavType that forwards the stored NavType to navigateTo.
     */
    public class SetNavTypeCommand extends ViewCommand<BuyingCryptoView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType _navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            navType = _navType;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.navigateTo(navType);
        }
    }


    /**
     * One-execution command tagged showSnack, whose apply calls showToastMessage.
     */
    public class ShowSnackCommand extends ViewCommand<BuyingCryptoView> {
        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackCommand(int _messageResId, Integer _actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            messageResId = _messageResId;
            actionResId = _actionResId;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showToastMessage(messageResId, actionResId);
        }
    }


    /**
     * One-execution command sharing the showSnack tag. It stores the resource id, theme and
     * callback for showThemedDialog.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<BuyingCryptoView> {
        public final int messageResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> onAction;

        public ShowSnackWithThemeCommand(int _messageResId, ThemeMode _themeMode, Function0<Unit> _onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            messageResId = _messageResId;
            themeMode = _themeMode;
            onAction = _onAction;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showThemedDialog(messageResId, themeMode, onAction);
        }
    }


    /**
     * One-execution command sharing the showSnack tag, whose apply calls showSnack with the
     * message and theme.
     */
    public class ShowSnackMessageCommand extends ViewCommand<BuyingCryptoView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String _message, ThemeMode _themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            message = _message;
            themeMode = _themeMode;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showSnack(message, themeMode);
        }
    }


    /**
     * One-execution command sharing the showSnack tag. It holds a View reference until delivered.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<BuyingCryptoView> {
        public final Integer titleResId;
        public final String message;
        public final Integer iconResId;
        public final View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean cancelable;
        public final Function0<Unit> onDismiss;

        public ShowSnackWithViewCommand(Integer _titleResId, String _message, Integer _iconResId, View _anchorView, int _offsetX, int _offsetY, boolean _cancelable, Function0<Unit> _onDismiss) {
            super("showSnack", OneExecutionStateStrategy.class);
            titleResId = _titleResId;
            message = _message;
            iconResId = _iconResId;
            anchorView = _anchorView;
            offsetX = _offsetX;
            offsetY = _offsetY;
            cancelable = _cancelable;
            onDismiss = _onDismiss;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showSnackBar(titleResId, message, iconResId, anchorView, offsetX, offsetY, cancelable, onDismiss);
        }
    }


    /**
     * Add-to-end-single command tagged onUiAvailability, whose apply calls showLoadingIndicator.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<BuyingCryptoView> {
        public final boolean available;

        public SetUiAvailabilityCommand(boolean _available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            available = _available;

        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showLoadingIndicator(available);
        }
    }


    /**
     * One-execution command tagged showProgressView that holds the four progress arguments.
     */
    public class ShowProgressViewCommand extends ViewCommand<BuyingCryptoView> {
        public final int startValue;
        public final int endValue;
        public final boolean animated;
        public final boolean visible;

        public ShowProgressViewCommand(int _startValue, int _endValue, boolean _animated, boolean _visible) {

            super("showProgressView", OneExecutionStateStrategy.class);
            startValue = _startValue;
            endValue = _endValue;
            animated = _animated;
            visible = _visible;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showProgress(startValue, endValue, animated, visible);
        }
    }


    /**
     * Argument-less one-execution command tagged hideProgressView, whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<BuyingCryptoView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.hideLoading();
        }
    }


    /**
     * One-execution command tagged showAlertDialog. iconResId is a primitive int, while the other
     * resource ids are boxed and may be null.
     */
    public class ShowAlertDialogCommand extends ViewCommand<BuyingCryptoView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositiveClick;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> onNeutralClick;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer _titleResId, Integer _messageResId, int _iconResId, Integer _positiveButtonResId, Integer _negativeButtonResId, String _positiveText, String _negativeText, Function0<Unit> _onPositiveClick, Function0<Unit> _onNegativeClick, Function0<Unit> _onNeutralClick, Function0<Unit> _onDismiss, Function0<Unit> _onCancel, boolean _cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            titleResId = _titleResId;
            messageResId = _messageResId;
            iconResId = _iconResId;
            positiveButtonResId = _positiveButtonResId;
            negativeButtonResId = _negativeButtonResId;
            positiveText = _positiveText;
            negativeText = _negativeText;
            onPositiveClick = _onPositiveClick;
            onNegativeClick = _onNegativeClick;
            onNeutralClick = _onNeutralClick;
            onDismiss = _onDismiss;
            onCancel = _onCancel;
            cancelable = _cancelable;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, positiveText, negativeText, onPositiveClick, onNegativeClick, onNeutralClick, onDismiss, onCancel, cancelable);
        }
    }


    /**
     * Argument-less one-execution command tagged onNavControllerUp, whose apply calls
     * hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<BuyingCryptoView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.hideProgress();
        }
    }


    /**
     * One-execution command tagged onPopBackStack that holds popId, inclusive and the onResult
     * callback.
     */
    public class PopBackStackCommand extends ViewCommand<BuyingCryptoView> {
        public final int popId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int _popId, boolean _inclusive, Function1<? super Boolean, Unit> _onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            popId = _popId;
            inclusive = _inclusive;
            onResult = _onResult;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showToggle(popId, inclusive, onResult);
        }
    }


    /**
     * Argument-less one-execution command tagged onInternetConnectionError, whose apply calls
     * closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<BuyingCryptoView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.closeScreen();
        }
    }


    /**
     * One-execution command tagged onNavigate, whose apply calls showDialog with the stored
     * directions.
     */
    public class NavigateCommand extends ViewCommand<BuyingCryptoView> {
        public final androidx.navigation.NavDirections navDestination;

        public NavigateCommand(androidx.navigation.NavDirections _navDestination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            navDestination = _navDestination;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showDialog(navDestination);
        }
    }


    /**
     * One-execution command sharing the onNavigate tag. It also carries navId, animated and
     * clearBackStack.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<BuyingCryptoView> {
        public final int navId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final androidx.navigation.NavDirections navDestination;

        public NavigateWithFlagsCommand(int _navId, boolean _animated, boolean _clearBackStack, androidx.navigation.NavDirections _navDestination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            navId = _navId;
            animated = _animated;
            clearBackStack = _clearBackStack;
            navDestination = _navDestination;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showBottomSheetWithArgs(navId, animated, clearBackStack, navDestination);
        }
    }


    /**
     * One-execution command tagged onNavigateSlide, whose apply calls showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<BuyingCryptoView> {
        public final androidx.navigation.NavDirections navDestination;

        public NavigateSlideCommand(androidx.navigation.NavDirections _navDestination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            navDestination = _navDestination;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showAlert(navDestination);
        }
    }


    /**
     * One-execution command tagged onNavigateSlideTop, whose apply calls showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<BuyingCryptoView> {
        public final androidx.navigation.NavDirections navDestination;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections _navDestination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            navDestination = _navDestination;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showBottomSheet(navDestination);
        }
    }


    /**
     * One-execution command sharing the onNavigateSlideTop tag. It carries the flags plus
     * directions for showScreen.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<BuyingCryptoView> {
        public final int navId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final androidx.navigation.NavDirections navDestination;

        public NavigateSlideTopWithFlagsCommand(int _navId, boolean _animated, boolean _clearBackStack, androidx.navigation.NavDirections _navDestination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            navId = _navId;
            animated = _animated;
            clearBackStack = _clearBackStack;
            navDestination = _navDestination;
        }

        @Override
        public void apply(BuyingCryptoView view) {
            view.showScreen(navId, animated, clearBackStack, navDestination);
        }
    }
}
