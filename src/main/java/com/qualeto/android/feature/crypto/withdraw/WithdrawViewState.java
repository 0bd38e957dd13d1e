/*
 * Records each call made on the withdrawal screen's view interface as a Moxy command and forwards
 * it to every attached view, so that calls made while no view is attached are not lost. Each
 * overridden method builds a command, lets viewCommands.beforeApply update the queue by that
 * command's strategy, returns early when no view is attached, and otherwise calls the same method
 * on each view before afterApply. AddToEndSingleStrategy commands keep only the newest per tag and
 * are replayed to any view that attaches later. OneExecutionStateStrategy commands wait in the
 * queue until one delivery and are then dropped. Each nested command class stores its arguments
 * and, in apply, calls back exactly one view method.
 */
package com.qualeto.android.feature.crypto.withdraw;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import androidx.navigation.NavDirections;

/**
 * Implements WithdrawalView itself, so code holding this object calls it in place of a real view;
 * the inherited views collection holds the attached views and viewCommands is the queue that
 * MvpViewState replays on attach. The command class chosen in each method does not always share
 * the method's name, so match them by what apply calls, not by the class name.
 */
public class WithdrawViewState extends MvpViewState<WithdrawalView> implements WithdrawalView {
    @Override
    public void closeScreen() {
        // OnInternetConnectionErrorCommand's apply calls closeScreen. It is one-shot, so a close
        // request made while detached waits and runs once on the next attached view.
        WithdrawViewState.OnInternetConnectionErrorCommand
                onInternetConnectionErrorCommand = new WithdrawViewState.
                OnInternetConnectionErrorCommand();
        // beforeApply has to run before the hasNotView check; that order is what leaves the
        // command queued when there is no view to receive it.
        viewCommands.beforeApply(onInternetConnectionErrorCommand);

        // With no attached view the method stops here. The command stays in viewCommands and is
        // delivered when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.closeScreen();
        }

        // This call is skipped on the early return. After a live delivery it lets the strategy
        // drop a one-shot command, so the command is not replayed a second time.
        viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    @Override
    public void setLoading(boolean visible) {
        // ShowWalletCommand carries the flag for setLoading under tag "showWallet" with
        // AddToEndSingleStrategy. setLoading(true) followed by setLoading(false) leaves only the
        // false command queued, so a view attaching later sees just the final state.
        WithdrawViewState.ShowWalletCommand showWalletCommand =
                new WithdrawViewState.ShowWalletCommand(visible);
        viewCommands.beforeApply(showWalletCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.setLoading(visible);
        }

        viewCommands.afterApply(showWalletCommand);
    }

    @Override
    public void setWalletsVisible(boolean visible) {
        // setWalletsVisible is queued as ShowInputProgressCommand, tag "showInputProgress", so
        // only the latest visibility value is kept and replayed on attach.
        WithdrawViewState.ShowInputProgressCommand
                showInputProgressCommand = new WithdrawViewState.ShowInputProgressCommand(visible);
        viewCommands.beforeApply(showInputProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.setWalletsVisible(visible);
        }

        viewCommands.afterApply(showInputProgressCommand);
    }

    @Override
    public void setButtonEnabled(boolean visible) {
        // setButtonEnabled goes through ShowButtonProgressCommand; each call replaces the previous
        // one with the same tag, so a reattached view gets the last enabled state only.
        WithdrawViewState.ShowButtonProgressCommand showButtonProgressCommand =
                new WithdrawViewState.ShowButtonProgressCommand(visible);
        viewCommands.beforeApply(showButtonProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.setButtonEnabled(visible);
        }

        viewCommands.afterApply(showButtonProgressCommand);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // setProgressVisible uses SetBtnEnabledCommand, tag "setBtnEnabled". It keeps one value in
        // the queue like the other boolean state commands here.
        SetBtnEnabledCommand setBtnEnabledCommand = new SetBtnEnabledCommand(visible);
        viewCommands.beforeApply(setBtnEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.setProgressVisible(visible);
        }

        viewCommands.afterApply(setBtnEnabledCommand);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        // showLoadingIndicator is wrapped in OnUiAvailabilityCommand, whose AddToEndSingleStrategy
        // keeps the indicator state across view recreation.
        WithdrawViewState.OnUiAvailabilityCommand
                onUiAvailabilityCommand = new WithdrawViewState.
                OnUiAvailabilityCommand(visible);
        viewCommands.beforeApply(onUiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(onUiAvailabilityCommand);
    }

    @Override
    public void showTransactionDetails(String currencyCode, String currencyName, String currencySymbol, String currencyIcon) {
        // SetCurrencyCommand takes the four strings in the same order as this method and replays
        // them on attach. Only the most recent set survives under tag "setCurrency".
        WithdrawViewState.SetCurrencyCommand
                setCurrencyCommand = new WithdrawViewState.
                SetCurrencyCommand(currencyCode, currencyName, currencySymbol, currencyIcon);
        viewCommands.beforeApply(setCurrencyCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showTransactionDetails(currencyCode, currencyName, currencySymbol, currencyIcon);
        }

        viewCommands.afterApply(setCurrencyCommand);
    }

    @Override
    public void showMessage(String walletAddress, String walletNetwork) {
        // showMessage's address and network are stored in SetWalletDataCommand and replayed, so a
        // recreated view shows the last wallet data without another call.
        SetWalletDataCommand setWalletDataCommand =
                new SetWalletDataCommand(walletAddress, walletNetwork);
        viewCommands.beforeApply(setWalletDataCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showMessage(walletAddress, walletNetwork);
        }

        viewCommands.afterApply(setWalletDataCommand);
    }

    @Override
    public void showAddress(String description) {
        // showAddress maps onto SetAmountDescriptionCommand, which stores the single string as
        // description and passes it back to showAddress.
        SetAmountDescriptionCommand setAmountDescriptionCommand = new SetAmountDescriptionCommand(description);
        viewCommands.beforeApply(setAmountDescriptionCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showAddress(description);
        }

        viewCommands.afterApply(setAmountDescriptionCommand);
    }

    @Override
    public void showNetwork(String networkName, String networkType) {
        // SetSumInfoCommand stores networkName as sumTitle and networkType as sumValue; apply
        // passes them back to showNetwork in that same order.
        SetSumInfoCommand setSumInfoCommand = new SetSumInfoCommand(networkName, networkType);
        viewCommands.beforeApply(setSumInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showNetwork(networkName, networkType);
        }

        viewCommands.afterApply(setSumInfoCommand);
    }

    @Override
    public void showBalance(double balance) {
        // SetAmountCommand is one-shot, unlike the other setters in this class. Once a view has
        // received the balance it is removed, so a view attached afterwards does not get it from
        // this queue.
        SetAmountCommand setAmountCommand = new SetAmountCommand(balance);
        viewCommands.beforeApply(setAmountCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showBalance(balance);
        }

        viewCommands.afterApply(setAmountCommand);
    }

    @Override
    public void showWallets(List<InternalWallet> wallets) {
        // The wallet list is queued by reference in a one-shot command. If no view is attached,
        // the list is delivered as it stands at the moment a view attaches.
        OnWalletsBottomSheetCommand onWalletsBottomSheetCommand =
                new OnWalletsBottomSheetCommand(wallets);
        viewCommands.beforeApply(onWalletsBottomSheetCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showWallets(wallets);
        }

        viewCommands.afterApply(onWalletsBottomSheetCommand);
    }

    @Override
    public void hideLoading() {
        // hideLoading is queued as HideProgressViewCommand, one-shot, so a hide requested while
        // detached still reaches the next view once.
        WithdrawViewState.HideProgressViewCommand hideProgressViewCommand =
                new WithdrawViewState.HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override
    public void hideProgress() {
        // OnNavControllerUpCommand's apply calls hideProgress. Being one-shot, it is not replayed
        // after the first delivery.
        WithdrawViewState.OnNavControllerUpCommand
                onNavControllerUpCommand =
                new WithdrawViewState.OnNavControllerUpCommand();
        viewCommands.beforeApply(onNavControllerUpCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.hideProgress();
        }

        viewCommands.afterApply(onNavControllerUpCommand);
    }

    @Override
    public void showProgress(int cancelId, int headerTextRes, boolean dialogCancelable,
                             boolean cancel) {
        // The four progress arguments are stored in ShowProgressViewCommand in the same order and
        // run once on delivery.
        WithdrawViewState.ShowProgressViewCommand
                showProgressViewCommand = new WithdrawViewState.
                ShowProgressViewCommand(cancelId, headerTextRes, dialogCancelable, cancel);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showProgress(cancelId, headerTextRes, dialogCancelable, cancel);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    @Override
    public void showDialog(NavDirections navigation) {
        // OnNavigateCommand shares the tag "onNavigate" with OnNavigateWithFlagsCommand. Under
        // OneExecutionStateStrategy, afterApply removes each instance on its own, so the shared
        // tag does not merge them.
        WithdrawViewState.OnNavigateCommand onNavigateCommand = new WithdrawViewState.
                OnNavigateCommand(navigation);
        viewCommands.beforeApply(onNavigateCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showDialog(navigation);
        }

        viewCommands.afterApply(onNavigateCommand);
    }

    @Override
    public void dismissDialog() {
        // OnFirstAttachCommand's apply calls dismissDialog; it runs once, on the current view or
        // on the next one to attach.
        WithdrawViewState.OnFirstAttachCommand
                onFirstAttachCommand = new WithdrawViewState.OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.dismissDialog();
        }

        viewCommands.afterApply(onFirstAttachCommand);
    }

    @Override
    public void showAlert(NavDirections options) {
        // showAlert is queued as OnNavigateSlideCommand, which holds the NavDirections until one
        // delivery.
        WithdrawViewState.OnNavigateSlideCommand
                onNavigateSlideCommand = new WithdrawViewState.
                OnNavigateSlideCommand(options);
        viewCommands.beforeApply(onNavigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showAlert(options);
        }

        viewCommands.afterApply(onNavigateSlideCommand);
    }

    @Override
    public void showBottomSheet(NavDirections options) {
        // showBottomSheet uses OnNavigateSlideTopCommand, whose tag "onNavigateSlideTop" is also
        // used by OnNavigateSlideTopWithFlagsCommand; both are one-shot, so each queued instance
        // is still delivered.
        WithdrawViewState.OnNavigateSlideTopCommand
                onNavigateSlideTopCommand = new WithdrawViewState.OnNavigateSlideTopCommand(options);
        viewCommands.beforeApply(onNavigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showBottomSheet(options);
        }

        viewCommands.afterApply(onNavigateSlideTopCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean argsName, boolean parcelizeArgs,
                                        NavDirections options) {
        // The destination and both flags travel with the directions inside
        // OnNavigateWithFlagsCommand, and apply hands them to showBottomSheetWithArgs unchanged.
        WithdrawViewState.OnNavigateWithFlagsCommand
                onNavigateWithFlagsCommand = new WithdrawViewState.
                OnNavigateWithFlagsCommand(destinationId, argsName, parcelizeArgs, options);
        viewCommands.beforeApply(onNavigateWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showBottomSheetWithArgs(destinationId, argsName, parcelizeArgs, options);
        }

        viewCommands.afterApply(onNavigateWithFlagsCommand);
    }

    @Override
    public void showToggle(int code, boolean drawTags, Function1<? super Boolean, Unit>
            toggleListener) {
        // OnPopBackStackCommand keeps the toggleListener callback until a view runs it once. It is
        // then dropped from the queue.
        WithdrawViewState.OnPopBackStackCommand
                onPopBackStackCommand = new WithdrawViewState.OnPopBackStackCommand(code, drawTags, toggleListener);
        viewCommands.beforeApply(onPopBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showToggle(code, drawTags, toggleListener);
        }

        viewCommands.afterApply(onPopBackStackCommand);
    }

    @Override
    public void showScreen(int destinationId, boolean navigate, boolean buttonsStatus,
                           NavDirections options) {
        // showScreen is queued as OnNavigateSlideTopWithFlagsCommand with its four arguments in
        // the same order.
        WithdrawViewState.OnNavigateSlideTopWithFlagsCommand
                onNavigateSlideTopWithFlagsCommand = new WithdrawViewState.
                OnNavigateSlideTopWithFlagsCommand(destinationId, navigate, buttonsStatus, options);
        viewCommands.beforeApply(onNavigateSlideTopWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showScreen(destinationId, navigate, buttonsStatus, options);
        }

        viewCommands.afterApply(onNavigateSlideTopWithFlagsCommand);
    }

    @Override
    public void showSnackBar(Integer head, String text, Integer actionText, View view, int state,
                             int maxSums, boolean length, Function0<Unit> listener) {
        // ShowSnackFullCommand holds the passed View together with the other seven arguments until
        // delivery, so a request made while detached still carries that View.
        WithdrawViewState.ShowSnackFullCommand showSnackFullCommand = new WithdrawViewState.
                ShowSnackFullCommand(head, text, actionText, view,
                state, maxSums, length, listener);
        viewCommands.beforeApply(showSnackFullCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showSnackBar(head, text, actionText, view, state,
                    maxSums, length, listener);
        }

        viewCommands.afterApply(showSnackFullCommand);
    }

    @Override
    public void showSnack(String text, ThemeMode highlight) {
        // showSnack's text and ThemeMode are stored in ShowSnackWithTextCommand and shown once.
        WithdrawViewState.ShowSnackWithTextCommand
                showSnackWithTextCommand = new WithdrawViewState.ShowSnackWithTextCommand(text, highlight);
        viewCommands.beforeApply(showSnackWithTextCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showSnack(text, highlight);
        }

        viewCommands.afterApply(showSnackWithTextCommand);
    }

    @Override
    public void showToastMessage(int messageResourceId, Integer textOrResId) {
        // showToastMessage is wrapped in ShowSnackCommand, tag "showSnack", which three other
        // one-shot snack commands also use. They do not replace each other in the queue.
        WithdrawViewState.ShowSnackCommand
                showSnackCommand = new WithdrawViewState.ShowSnackCommand(messageResourceId, textOrResId);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showToastMessage(messageResourceId, textOrResId);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    @Override
    public void showThemedDialog(int messageResourceId, ThemeMode textOrResId,
                                 Function0<Unit> highlight) {
        // ShowSnackWithThemeCommand stores the ThemeMode under the field named textOrResId and
        // calls showThemedDialog with it.
        WithdrawViewState.ShowSnackWithThemeCommand
                showSnackWithThemeCommand = new WithdrawViewState.ShowSnackWithThemeCommand(messageResourceId, textOrResId,
                highlight);
        viewCommands.beforeApply(showSnackWithThemeCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showThemedDialog(messageResourceId, textOrResId, highlight);
        }

        viewCommands.afterApply(showSnackWithThemeCommand);
    }

    @Override
    public void showInfoDialog(Integer code, Integer fragment, int status, Integer text,
                               Integer text1, String messageResourceId, String textOrResId,
                               Function0<Unit> highlight, Function0<Unit> buttonId,
                               Function0<Unit> heading, Function0<Unit> text2, Function0<Unit> text3,
                               boolean actionStyle) {
        // All thirteen arguments are passed by position. The constructor's parameter list must
        // stay in this exact order, since several neighbours share a type (five Integer or int
        // values, two Strings, five Function0 callbacks), and a swap would still compile.
        WithdrawViewState.ShowAlertDialogCommand showAlertDialogCommand = new WithdrawViewState.
                ShowAlertDialogCommand(code, fragment, status, text, text1,
                messageResourceId, textOrResId, highlight, buttonId,
                heading, text2, text3, actionStyle);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showInfoDialog(code, fragment, status, text, text1,
                    messageResourceId, textOrResId, highlight,
                    buttonId, heading, text2, text3, actionStyle);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void navigateTo(NavType state) {
        // navigateTo is queued as OnNavTypeCommand and delivered once.
        WithdrawViewState.OnNavTypeCommand onNavTypeCommand =
                new WithdrawViewState.OnNavTypeCommand(state);
        viewCommands.beforeApply(onNavTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.navigateTo(state);
        }

        viewCommands.afterApply(onNavTypeCommand);
    }

    @Override
    public void navigate(int destinationId, boolean inclusive) {
        // NavigateBackCommand follows the same beforeApply, early return, deliver, afterApply
        // order as the other methods here.
        NavigateBackCommand command = new NavigateBackCommand(destinationId, inclusive);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : views) {
            view.navigate(destinationId, inclusive);
        }
        viewCommands.afterApply(command);
    }

    /** Queued by navigate; apply calls navigate with the same destination. */
    public class NavigateBackCommand extends ViewCommand<WithdrawalView> {
        public final int destinationId;
        public final boolean inclusive;

        NavigateBackCommand(int destinationId, boolean inclusive) {
            // One-shot under tag "navigate", so a navigation requested while detached runs once on
            // the next attached view and is not repeated on later recreations.
            super("navigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.navigate(destinationId, inclusive);
        }
    }

    @Override
    public void showError(String message) {
        // ShowErrorMessageCommand uses AddToEndSingleStrategy, so the last message is replayed to
        // every view that attaches later; within this class only another showError call replaces
        // it.
        WithdrawViewState.ShowErrorMessageCommand showErrorMessageCommand =
                new WithdrawViewState.ShowErrorMessageCommand(message);
        viewCommands.beforeApply(showErrorMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showError(message);
        }

        viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void showBankAccount(BankAccount bankAccount) {
        // The BankAccount object is kept by reference under tag "setBankAccount" and replayed on
        // each attach until a newer call replaces it.
        WithdrawViewState.SetBankAccountCommand setBankAccountCommand = new WithdrawViewState.SetBankAccountCommand(bankAccount);
        viewCommands.beforeApply(setBankAccountCommand);

        if (hasNotView()) {
            return;
        }

        for (WithdrawalView viewAction : views) {
            viewAction.showBankAccount(bankAccount);
        }

        viewCommands.afterApply(setBankAccountCommand);
    }

    /**
     * Like the other command classes here, this is an inner (non-static) class, so each instance
     * also holds a reference to this view state while it sits in the queue.
     */
    public class OnNavControllerUpCommand extends ViewCommand<WithdrawalView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Carries the showToggle arguments; toggleListener is a Kotlin Function1 taking a Boolean and
     * is handed to the view as-is.
     */
    public class OnPopBackStackCommand extends ViewCommand<WithdrawalView> {
        public final int code;
        public final boolean drawTags;
        public final Function1<? super Boolean, Unit> toggleListener;

        public OnPopBackStackCommand(int code, boolean drawTags, Function1<? super Boolean, Unit>
                toggleListener) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.code = code;
            this.drawTags = drawTags;
            this.toggleListener = toggleListener;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showToggle(code, drawTags, toggleListener);
        }
    }

    /**
     * Its apply calls closeScreen, and it has no fields because closeScreen takes no arguments.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<WithdrawalView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Its apply calls dismissDialog, and it is delivered once.
     */
    public class OnFirstAttachCommand extends ViewCommand<WithdrawalView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * The drawTags field holds the visible flag given to showLoadingIndicator.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<WithdrawalView> {
        public final boolean drawTags;

        public OnUiAvailabilityCommand(boolean drawTags) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.drawTags = drawTags;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showLoadingIndicator(drawTags);
        }
    }

    /**
     * Holds the NavDirections for showDialog until one delivery.
     */
    public class OnNavigateCommand extends ViewCommand<WithdrawalView> {
        public final NavDirections navigation;

        public OnNavigateCommand(NavDirections navigation) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showDialog(navigation);
        }
    }

    /**
     * Holds the NavDirections passed to showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<WithdrawalView> {
        public final NavDirections options;

        public OnNavigateSlideCommand(NavDirections options) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showAlert(options);
        }
    }

    /**
     * Holds the NavDirections passed to showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<WithdrawalView> {
        public final NavDirections options;

        public OnNavigateSlideTopCommand(NavDirections options) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showBottomSheet(options);
        }
    }

    /**
     * Its tag "onNavigateSlideTop" is also used by OnNavigateSlideTopCommand, and its apply calls
     * showScreen.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<WithdrawalView> {
        public final int destinationId;
        public final boolean navigate;
        public final boolean buttonsStatus;
        public final NavDirections options;

        public OnNavigateSlideTopWithFlagsCommand(int destinationId, boolean navigate,
                                           boolean buttonsStatus, NavDirections options) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.navigate = navigate;
            this.buttonsStatus = buttonsStatus;
            this.options = options;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showScreen(destinationId, navigate, buttonsStatus, options);
        }
    }

    /**
     * Its tag "onNavigate" is also used by OnNavigateCommand, and its apply calls
     * showBottomSheetWithArgs.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<WithdrawalView> {
        public final int destinationId;
        public final boolean argsName;
        public final boolean parcelizeArgs;
        public final NavDirections options;

        public OnNavigateWithFlagsCommand(int destinationId, boolean argsName, boolean parcelizeArgs,
                                   NavDirections options) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.argsName = argsName;
            this.parcelizeArgs = parcelizeArgs;
            this.options = options;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, argsName, parcelizeArgs, options);
        }
    }

    /**
     * textOrResId is a nullable Integer here, while messageResourceId is a primitive int.
     */
    public class ShowSnackCommand extends ViewCommand<WithdrawalView> {
        public final int messageResourceId;
        public final Integer textOrResId;

        public ShowSnackCommand(int messageResourceId, Integer textOrResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResourceId = messageResourceId;
            this.textOrResId = textOrResId;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showToastMessage(messageResourceId, textOrResId);
        }
    }

    /**
     * Mirrors showProgress; cancelId and headerTextRes are ints passed back untouched.
     */
    public class ShowProgressViewCommand extends ViewCommand<WithdrawalView> {
        public final int cancelId;
        public final int headerTextRes;
        public final boolean dialogCancelable;
        public final boolean cancel;

        public ShowProgressViewCommand(int cancelId, int headerTextRes, boolean dialogCancelable,
                                boolean cancel) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.cancelId = cancelId;
            this.headerTextRes = headerTextRes;
            this.dialogCancelable = dialogCancelable;
            this.cancel = cancel;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showProgress(cancelId, headerTextRes, dialogCancelable, cancel);
        }
    }

    /**
     * Its apply calls hideLoading, and the command carries no data.
     */
    public class HideProgressViewCommand extends ViewCommand<WithdrawalView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Its tag "showSnack" is shared with three other one-shot commands; the highlight callback is
     * stored and passed back unchanged.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<WithdrawalView> {
        public final int messageResourceId;
        public final ThemeMode textOrResId;
        public final Function0<Unit> highlight;

        public ShowSnackWithThemeCommand(int messageResourceId, ThemeMode textOrResId, Function0<Unit> highlight) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResourceId = messageResourceId;
            this.textOrResId = textOrResId;
            this.highlight = highlight;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showThemedDialog(messageResourceId, textOrResId, highlight);
        }
    }

    /**
     * Each field matches one showSnackBar argument in order.
     */
    public class ShowSnackFullCommand extends ViewCommand<WithdrawalView> {
        public final Integer head;
        public final String text;
        public final Integer actionText;
        /**
         * Inside this class, the name views refers to this View field and hides the outer views
         * collection, so apply passes this single View to showSnackBar.
         */
        public final View views;
        public final int state;
        public final int maxSums;
        public final boolean length;
        public final Function0<Unit> listener;

        public ShowSnackFullCommand(Integer head, String text, Integer actionText, View views,
                             int state, int maxSums, boolean length, Function0<Unit> listener) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.head = head;
            this.text = text;
            this.actionText = actionText;
            this.views = views;
            this.state = state;
            this.maxSums = maxSums;
            this.length = length;
            this.listener = listener;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showSnackBar(head, text, actionText, views, state,
                    maxSums, length, listener);
        }
    }

    /**
     * Holds the text and ThemeMode for showSnack.
     */
    public class ShowSnackWithTextCommand extends ViewCommand<WithdrawalView> {
        public final String text;
        public final ThemeMode highlight;

        public ShowSnackWithTextCommand(String text, ThemeMode highlight) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.highlight = highlight;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showSnack(text, highlight);
        }
    }

    public class SetCurrencyCommand extends ViewCommand<WithdrawalView> {
        public final String currencyCode;
        public final String currencyName;
        public final String currencySymbol;
        public final String currencyIcon;

        /**
         * The parameter names do not match the fields; by position code becomes currencyCode,
         * fragment currencyName, length currencySymbol and status currencyIcon.
         */
        public SetCurrencyCommand(String code, String fragment, String length, String status) {
            super("setCurrency", AddToEndSingleStrategy.class);
            this.currencyCode = code;
            this.currencyName = fragment;
            this.currencySymbol = length;
            this.currencyIcon = status;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showTransactionDetails(currencyCode, currencyName, currencySymbol, currencyIcon);
        }
    }

    /**
     * Its apply calls setWalletsVisible with drawTags.
     */
    public class ShowInputProgressCommand extends ViewCommand<WithdrawalView> {
        public final boolean drawTags;

        public ShowInputProgressCommand(boolean drawTags) {
            super("showInputProgress", AddToEndSingleStrategy.class);
            this.drawTags = drawTags;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.setWalletsVisible(drawTags);
        }
    }

    /**
     * Replayable holder for the showAddress string.
     */
    public class SetAmountDescriptionCommand extends ViewCommand<WithdrawalView> {
        public final String description;

        public SetAmountDescriptionCommand(String description) {
            super("setAmountDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showAddress(description);
        }
    }

    /**
     * sumTitle and sumValue receive networkName and networkType, in that order.
     */
    public class SetSumInfoCommand extends ViewCommand<WithdrawalView> {
        public final String sumTitle;
        public final String sumValue;

        public SetSumInfoCommand(String sumTitle, String sumValue) {
            super("setSumInfo", AddToEndSingleStrategy.class);
            this.sumTitle = sumTitle;
            this.sumValue = sumValue;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showNetwork(sumTitle, sumValue);
        }
    }

    /**
     * Keeps the wallet list reference for one delivery to showWallets.
     */
    public class OnWalletsBottomSheetCommand extends ViewCommand<WithdrawalView> {
        public final List<InternalWallet> wallets;

        public OnWalletsBottomSheetCommand(List<InternalWallet> wallets) {
            super("onWalletsBottomSheet", OneExecutionStateStrategy.class);
            this.wallets = wallets;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showWallets(wallets);
        }
    }

    /**
     * Replayable holder for the showMessage address and network strings.
     */
    public class SetWalletDataCommand extends ViewCommand<WithdrawalView> {
        public final String walletAddress;
        public final String walletNetwork;

        public SetWalletDataCommand(String walletAddress, String walletNetwork) {
            super("setWalletData", AddToEndSingleStrategy.class);
            this.walletAddress = walletAddress;
            this.walletNetwork = walletNetwork;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showMessage(walletAddress, walletNetwork);
        }
    }

    /**
     * Its apply calls setButtonEnabled with drawTags.
     */
    public class ShowButtonProgressCommand extends ViewCommand<WithdrawalView> {
        public final boolean drawTags;

        public ShowButtonProgressCommand(boolean drawTags) {
            super("showButtonProgress", AddToEndSingleStrategy.class);
            this.drawTags = drawTags;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.setButtonEnabled(drawTags);
        }
    }

    /**
     * Its apply calls setProgressVisible with drawTags.
     */
    public class SetBtnEnabledCommand extends ViewCommand<WithdrawalView> {
        public final boolean drawTags;

        public SetBtnEnabledCommand(boolean drawTags) {
            super("setBtnEnabled", AddToEndSingleStrategy.class);
            this.drawTags = drawTags;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.setProgressVisible(drawTags);
        }
    }

    /**
     * Its apply calls setLoading with drawTags.
     */
    public class ShowWalletCommand extends ViewCommand<WithdrawalView> {
        public final boolean drawTags;

        public ShowWalletCommand(boolean drawTags) {
            super("showWallet", AddToEndSingleStrategy.class);
            this.drawTags = drawTags;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.setLoading(drawTags);
        }
    }

    /**
     * The field names differ from the showInfoDialog parameters (code is stored in head, and
     * messageResourceId and textOrResId are Strings), but apply passes them back by position, so
     * the mapping stays one-to-one.
     */
    public class ShowAlertDialogCommand extends ViewCommand<WithdrawalView> {
        public final Integer head;
        public final Integer fragment;
        public final int status;
        public final Integer text;
        public final Integer text1;
        public final String messageResourceId;
        public final String textOrResId;
        public final Function0<Unit> highlight;
        public final Function0<Unit> buttonId;
        public final Function0<Unit> heading;
        public final Function0<Unit> text2;
        public final Function0<Unit> text3;
        public final boolean actionStyle;

        public ShowAlertDialogCommand(Integer head, Integer fragment, int status, Integer text,
                               Integer text1, String messageResourceId, String textOrResId,
                               Function0<Unit> highlight, Function0<Unit> buttonId,
                               Function0<Unit> heading, Function0<Unit> text2,
                               Function0<Unit> text3, boolean actionStyle) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.head = head;
            this.fragment = fragment;
            this.status = status;
            this.text = text;
            this.text1 = text1;
            this.messageResourceId = messageResourceId;
            this.textOrResId = textOrResId;
            this.highlight = highlight;
            this.buttonId = buttonId;
            this.heading = heading;
            this.text2 = text2;
            this.text3 = text3;
            this.actionStyle = actionStyle;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showInfoDialog(head, fragment, status, text, text1,
                    messageResourceId, textOrResId, highlight,
                    buttonId, heading, text2, text3, actionStyle);
        }
    }

    /**
     * Holds the NavType for navigateTo, delivered once.
     */
    public class OnNavTypeCommand extends ViewCommand<WithdrawalView> {
        public final NavType state;

        public OnNavTypeCommand(NavType state) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.navigateTo(state);
        }
    }

    /**
     * The balance is a primitive double, so this command always carries a value and never null.
     */
    public class SetAmountCommand extends ViewCommand<WithdrawalView> {
        public final double balance;

        public SetAmountCommand(double balance) {
            super("setAmount", OneExecutionStateStrategy.class);
            this.balance = balance;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showBalance(balance);
        }
    }

    /**
     * Replayable holder for the BankAccount shown by showBankAccount.
     */
    public class SetBankAccountCommand extends ViewCommand<WithdrawalView> {
        public final BankAccount bankAccount;

        public SetBankAccountCommand(BankAccount bankAccount) {
            super("setBankAccount", AddToEndSingleStrategy.class);
            this.bankAccount = bankAccount;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showBankAccount(bankAccount);
        }
    }

    /**
     * Replayable holder for the showError message.
     */
    public class ShowErrorMessageCommand extends ViewCommand<WithdrawalView> {
        public final String message;

        public ShowErrorMessageCommand(String message) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WithdrawalView mvpView) {
            mvpView.showError(message);
        }
    }
}
