/*
 * Records each call a presenter makes on CardManagementView and forwards it to the attached views,
 * so that a view which attaches later, or attaches again after being recreated, can be brought up
 * to date. Each view method wraps its arguments in a ViewCommand and hands it to the inherited
 * viewCommands queue, which places it according to the command's strategy. The method then calls
 * the same view method on each attached view and lets the strategy finish. Commands built with
 * AddToEndSingleStrategy stay queued as the latest entry of their kind and are replayed on each
 * attach. Commands built with OneExecutionStateStrategy run once and are then dropped. Which view
 * method a command replays is set by its apply body, not by its class name.
 */
package com.qualeto.android.presentation.view.card_account.management;

import androidx.navigation.NavDirections;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.card.CardState;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import androidx.navigation.NavDirections;
import app.wallet.parcel.AddressInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy's MvpViewState supplies the views set of attached views, the viewCommands queue and
 * hasNotView(). Each method here calls beforeApply before touching views and afterApply after,
 * which keeps the queue and the live views in step.
 */
public class CardAccountManagementViewState extends MvpViewState<CardManagementView> implements CardManagementView {

    /**
     * Queues a NavControllerUpCommand, whose apply calls hideProgress, so a hide requested while
     * no view is attached still reaches the next view once. Every other forwarding method below
     * repeats these same four steps with its own command class.
     */
    @Override
    public void hideProgress() {
        CardAccountManagementViewState.NavControllerUpCommand command = new CardAccountManagementViewState.NavControllerUpCommand();
        // The strategy updates the queue first, so the command is already available for replay
        // even when no view is attached to receive it now.
        viewCommands.beforeApply(command);

        // With no view attached, returning here skips afterApply, so a one-shot command stays
        // queued. Moxy applies it and runs afterApply when a view attaches.
        if (hasNotView()) return;

        // Each attached view gets the call directly; the queue only serves views that attach
        // afterwards.
        for (CardManagementView v : views) {
            v.hideProgress();
        }
        // For OneExecutionStateStrategy this removes the command, so a view that attaches later
        // does not see it again. AddToEndSingleStrategy does nothing here and the command stays
        // queued.
        viewCommands.afterApply(command);
    }

    /**
     * Carries the int, the inclusive flag and the Boolean callback in a one-shot
     * PopBackStackCommand, whose apply calls showToggle. The queue holds the callback until a view
     * applies the command, and releases it when the command is removed.
     */
    @Override
    public void showToggle(
            int popIntent,
            boolean inclusive,
            Function1<? super Boolean, Unit> result) {
        CardAccountManagementViewState.PopBackStackCommand command = new CardAccountManagementViewState.PopBackStackCommand(
                popIntent,
                inclusive,
                result);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showToggle(popIntent,
                    inclusive,
                    result);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the four arguments in a one-shot ProgressViewCommand. If this is called twice while
     * detached, two commands are queued and both are replayed in call order on attach, because
     * this strategy only appends and never replaces earlier entries.
     */
    @Override
    public void showProgress(
            int title,
            int message,
            boolean indeterminate,
            boolean cancelable) {
        CardAccountManagementViewState.ProgressViewCommand command = new CardAccountManagementViewState.ProgressViewCommand(
                title,
                message,
                indeterminate,
                cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showProgress(title,
                    message,
                    indeterminate,
                    cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses HideProgressViewCommand, a separate one-shot class whose apply calls hideLoading. It
     * does not remove a ProgressViewCommand still waiting in the queue, so after a show and a hide
     * while detached, both run on attach, in call order.
     */
    @Override
    public void hideLoading() {
        CardAccountManagementViewState.HideProgressViewCommand command = new CardAccountManagementViewState.HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments, five of them callbacks, are captured in a one-shot
     * AlertDialogCommand. Nullable Integer and String values pass through unchanged, so the view
     * alone decides what a null title, message or button text means.
     */
    @Override
    public void showInfoDialog(
            Integer title,
            Integer message,
            int styleResId,
            Integer posTextResId,
            Integer negTextResId,
            String messageHtml,
            String messageText,
            Function0<Unit> onPositive,
            Function0<Unit> onNegative,
            Function0<Unit> onNeutral,
            Function0<Unit> onDismiss,
            Function0<Unit> onCancel,
            boolean cancelable) {
        CardAccountManagementViewState.AlertDialogCommand command = new CardAccountManagementViewState.AlertDialogCommand(
                title,
                message,
                styleResId,
                posTextResId,
                negTextResId,
                messageHtml,
                messageText,
                onPositive,
                onNegative,
                onNeutral,
                onDismiss,
                onCancel,
                cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showInfoDialog(title,
                    message,
                    styleResId,
                    posTextResId,
                    negTextResId,
                    messageHtml,
                    messageText,
                    onPositive,
                    onNegative,
                    onNeutral,
                    onDismiss,
                    onCancel,
                    cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The AddressInfo and request code travel in a one-shot GPayPushTokenizeCommand. Each call
     * reaches the views attached now or, if there are none, the first view to attach, and is not
     * replayed after that.
     */
    @Override
    public void showDialog(
            AddressInfo data,
            int sPayRequestCode) {
        CardAccountManagementViewState.GPayPushTokenizeCommand command = new CardAccountManagementViewState.GPayPushTokenizeCommand(
                data,
                sPayRequestCode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showDialog(data,
                    sPayRequestCode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * dismissDialog is recorded as FirstAttachCommand, a one-shot command with no fields, so a
     * dismiss requested while detached runs when the next view attaches.
     */
    @Override
    public void dismissDialog() {
        CardAccountManagementViewState.FirstAttachCommand command = new CardAccountManagementViewState.FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The Intent is held in a one-shot MirPayTokenizeCommand, whose apply calls openScreen with
     * that same Intent.
     */
    @Override
    public void openScreen(Intent intent) {
        CardAccountManagementViewState.MirPayTokenizeCommand command = new CardAccountManagementViewState.MirPayTokenizeCommand(
                intent);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.openScreen(intent);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showIntent uses UpdateMirPayCommand, a different one-shot class from the one openScreen
     * uses, so a queued openScreen and showIntent are both kept and replayed in call order.
     */
    @Override
    public void showIntent(Intent intent) {
        CardAccountManagementViewState.UpdateMirPayCommand command = new CardAccountManagementViewState.UpdateMirPayCommand(
                intent);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showIntent(intent);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a one-shot NavTypeCommand; the graphId argument is stored in the command's navType
     * field and passed back to navigateTo on apply.
     */
    @Override
    public void navigateTo(NavType graphId) {
        CardAccountManagementViewState.NavTypeCommand command = new CardAccountManagementViewState.NavTypeCommand(
                graphId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.navigateTo(graphId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the message resource id and the nullable style in a one-shot ShowSnackMessageCommand,
     * whose apply calls showToastMessage.
     */
    @Override
    public void showToastMessage(
            int message,
            Integer errorStyle) {
        CardAccountManagementViewState.ShowSnackMessageCommand command = new CardAccountManagementViewState.ShowSnackMessageCommand(
                message,
                errorStyle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showToastMessage(message,
                    errorStyle);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The int is wrapped in a one-shot CreateGPayWalletCommand, whose apply calls showTitle with
     * it.
     */
    @Override
    public void showTitle(int title) {
        CardAccountManagementViewState.CreateGPayWalletCommand command = new CardAccountManagementViewState.CreateGPayWalletCommand(
                title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showTitle(title);
        }
        viewCommands.afterApply(command);
    }

    /**
     * closeScreen is recorded as InternetConnectionErrorCommand, which is one-shot and has no
     * fields, so a close requested while detached runs on the next attach.
     */
    @Override
    public void closeScreen() {
        CardAccountManagementViewState.InternetConnectionErrorCommand command = new CardAccountManagementViewState.InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    public void navigate(NavDirections options) {
        CardAccountManagementViewState.NavigateCommand command = new CardAccountManagementViewState.NavigateCommand(
                options);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // v.navigate(options);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a one-shot NavigateSlideCommand; its apply calls showAlert with the same
     * NavDirections.
     */
    @Override
    public void showAlert(NavDirections options) {
        CardAccountManagementViewState.NavigateSlideCommand command = new CardAccountManagementViewState.NavigateSlideCommand(
                options);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showAlert(options);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a one-shot NavigateSlideTopCommand; its apply calls showBottomSheet with the same
     * NavDirections.
     */
    @Override
    public void showBottomSheet(NavDirections options) {
        CardAccountManagementViewState.NavigateSlideTopCommand command = new CardAccountManagementViewState.NavigateSlideTopCommand(
                options);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showBottomSheet(options);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The destination id, both flags and the NavDirections go into a one-shot
     * NavigateWithOptionsCommand. inclusive and saveState are both boolean, so swapping them here
     * or in apply would still compile; keep the order matching the view method.
     */
    @Override
    public void showBottomSheetWithArgs(
            int destinationId,
            boolean inclusive,
            boolean saveState,
            NavDirections options) {
        CardAccountManagementViewState.NavigateWithOptionsCommand command = new CardAccountManagementViewState.NavigateWithOptionsCommand(
                destinationId,
                inclusive,
                saveState,
                options);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showBottomSheetWithArgs(destinationId,
                    inclusive,
                    saveState,
                    options);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Takes the same four arguments as showBottomSheetWithArgs, but stores them in
     * NavigateSlideTopWithOptionsCommand, whose apply calls showScreen.
     */
    @Override
    public void showScreen(
            int destinationId,
            boolean inclusive,
            boolean saveState,
            NavDirections options) {
        CardAccountManagementViewState.NavigateSlideTopWithOptionsCommand command = new CardAccountManagementViewState.NavigateSlideTopWithOptionsCommand(
                destinationId,
                inclusive,
                saveState,
                options);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showScreen(destinationId,
                    inclusive,
                    saveState,
                    options);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Kept with AddToEndSingleStrategy, so only the latest value survives. For example,
     * setBlockEnabled(true) then setBlockEnabled(false) while detached leaves one
     * CardActionsBlockedCommand holding false, and the attaching view receives only false.
     */
    @Override
    public void setBlockEnabled(boolean blockEnabled) {
        CardAccountManagementViewState.CardActionsBlockedCommand command = new CardAccountManagementViewState.CardActionsBlockedCommand(
                blockEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.setBlockEnabled(blockEnabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showBlockDialog is kept as AccountActiveCommand with AddToEndSingleStrategy. After one call,
     * it is replayed on every later attach, such as when the view is recreated.
     */
    @Override
    public void showBlockDialog() {
        CardAccountManagementViewState.AccountActiveCommand command = new CardAccountManagementViewState.AccountActiveCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showBlockDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The BankAccount is held in AccountInfoCommand, and the next call replaces it. The last
     * account passed is replayed on each attach.
     */
    @Override
    public void showBankAccount(BankAccount bankAccount) {
        CardAccountManagementViewState.AccountInfoCommand command = new CardAccountManagementViewState.AccountInfoCommand(
                bankAccount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showBankAccount(bankAccount);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showOrderIssue is kept as AccountBlockedCommand, a different class from
     * AccountActiveCommand. After both showBlockDialog and showOrderIssue, both stay queued and
     * both are replayed on attach, in queue order.
     */
    @Override
    public void showOrderIssue() {
        CardAccountManagementViewState.AccountBlockedCommand command = new CardAccountManagementViewState.AccountBlockedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showOrderIssue();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The latest visibility flag is kept in CardIssueVisibilityCommand and replayed to
     * setContentVisible on each attach.
     */
    @Override
    public void setContentVisible(boolean visible) {
        CardAccountManagementViewState.CardIssueVisibilityCommand command = new CardAccountManagementViewState.CardIssueVisibilityCommand(
                visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.setContentVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showUnblockScreen is kept as HideStatementsCommand and is replayed on each attach once it
     * has been called.
     */
    @Override
    public void showUnblockScreen() {
        CardAccountManagementViewState.HideStatementsCommand command = new CardAccountManagementViewState.HideStatementsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showUnblockScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * showUnblockDialog is kept as CardIssueStatusListenerCommand and is replayed on each attach
     * once it has been called.
     */
    @Override
    public void showUnblockDialog() {
        CardAccountManagementViewState.CardIssueStatusListenerCommand command = new CardAccountManagementViewState.CardIssueStatusListenerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showUnblockDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Unlike the card commands around it, this uses a one-shot ChangeCardStateCommand. The card
     * id, state and confirmation data reach a view once and are not replayed after the view is
     * recreated.
     */
    @Override
    public void showCardStateChange(
            String cardId,
            CardState cardState,
            ConfirmationData confirmationData) {
        CardAccountManagementViewState.ChangeCardStateCommand command = new CardAccountManagementViewState.ChangeCardStateCommand(
                cardId,
                cardState,
                confirmationData);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showCardStateChange(cardId,
                    cardState,
                    confirmationData);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showCardReissue is kept as MirPaymentSystemCommand and is replayed on each attach once it
     * has been called.
     */
    @Override
    public void showCardReissue() {
        CardAccountManagementViewState.MirPaymentSystemCommand command = new CardAccountManagementViewState.MirPaymentSystemCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showCardReissue();
        }
        viewCommands.afterApply(command);
    }

    /**
     * showSettings is kept as VisaPaymentSystemCommand. Because that is a separate class from
     * MirPaymentSystemCommand, both entries can be queued at the same time.
     */
    @Override
    public void showSettings() {
        CardAccountManagementViewState.VisaPaymentSystemCommand command = new CardAccountManagementViewState.VisaPaymentSystemCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showSettings();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The latest availability flag is kept in AddButtonEnableCommand and replayed to
     * setButtonEnabled on each attach.
     */
    @Override
    public void setButtonEnabled(boolean available) {
        CardAccountManagementViewState.AddButtonEnableCommand command = new CardAccountManagementViewState.AddButtonEnableCommand(
                available);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.setButtonEnabled(available);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Held in SPayStatusCommand with AddToEndSingleStrategy, so the last result, its Bundle and
     * the token string are replayed to each view that attaches, not just once. A newer call
     * replaces them.
     */
    @Override
    public void showResult(
            boolean resultSuccess,
            Bundle data,
            String payementToken) {
        CardAccountManagementViewState.SPayStatusCommand command = new CardAccountManagementViewState.SPayStatusCommand(
                resultSuccess,
                data,
                payementToken);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showResult(resultSuccess,
                    data,
                    payementToken);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The flag is kept in MirPayVisibilityCommand, whose apply calls setLoading. Having its own
     * class keeps this value apart from those kept for setVisible and showLoadingIndicator.
     */
    @Override
    public void setLoading(boolean available) {
        CardAccountManagementViewState.MirPayVisibilityCommand command = new CardAccountManagementViewState.MirPayVisibilityCommand(
                available);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.setLoading(available);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a one-shot ShowSnackTextCommand with the text and ThemeMode, replayed to showSnack.
     */
    @Override
    public void showSnack(
            String message,
            com.qualeto.core.data.entity.ui.enums.ThemeMode themeMode) {
        CardAccountManagementViewState.ShowSnackTextCommand command = new CardAccountManagementViewState.ShowSnackTextCommand(
                message,
                themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showSnack(message,
                    themeMode);
        }
        viewCommands.afterApply(command);
    }

    public void showSnackWithAction(
            int message,
            com.qualeto.core.data.entity.ui.enums.ThemeMode themeMode,
            Function0<Unit> onHide) {
        CardAccountManagementViewState.ShowSnackActionCommand command = new CardAccountManagementViewState.ShowSnackActionCommand(
                message,
                themeMode,
                onHide);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // v.showSnackWithAction(message,
            // themeMode,
            // onHide);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Show snackbar
     */
    @Override
    public void showSnackBar(
            Integer title,
            String message,
            Integer errorStyle,
            View anchorView,
            int textColor,
            int duration,
            boolean anchored,
            Function0<Unit> onHide) {
        // Eight arguments, including an anchor View and a hide callback, go into a one-shot
        // ShowSnackViewCommand. While no view is attached, the queued command keeps a reference to
        // that anchor View until it is applied and removed.
        CardAccountManagementViewState.ShowSnackViewCommand command = new CardAccountManagementViewState.ShowSnackViewCommand(
                title,
                message,
                errorStyle,
                anchorView,
                textColor,
                duration,
                anchored,
                onHide);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showSnackBar(title,
                    message,
                    errorStyle,
                    anchorView,
                    textColor,
                    duration,
                    anchored,
                    onHide);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The latest flag is kept in UiAvailabilityCommand, whose apply calls showLoadingIndicator.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        CardAccountManagementViewState.UiAvailabilityCommand command = new CardAccountManagementViewState.UiAvailabilityCommand(
                available);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.showLoadingIndicator(available);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The latest flag is kept in GPayStatusCommand, whose apply calls setVisible.
     */
    @Override
    public void setVisible(boolean visible) {
        CardAccountManagementViewState.GPayStatusCommand command = new CardAccountManagementViewState.GPayStatusCommand(
                visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView v : views) {
            v.setVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Add account information
     */
    public class AccountInfoCommand extends ViewCommand<CardManagementView> {

        /**
         * The command keeps the reference it was given, so replay hands the view the same
         * BankAccount object that was passed in.
         */
        public final BankAccount bankAccount;

        public AccountInfoCommand(BankAccount bankAccount) {
            // Under AddToEndSingleStrategy, a new AccountInfoCommand replaces the queued one, so
            // at most one is kept at a time.
            super("accountInfo", AddToEndSingleStrategy.class);
            this.bankAccount = bankAccount;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            // Moxy calls this when replaying to an attaching view, and it repeats the original
            // showBankAccount call.
            mvpView.showBankAccount(bankAccount);
        }
    }

    /**
     * Set card actions blocked
     */
    public class CardActionsBlockedCommand extends ViewCommand<CardManagementView> {

        /**
         * Passed to setBlockEnabled unchanged on replay.
         */
        public final boolean isBlocked;

        public CardActionsBlockedCommand(boolean isBlocked) {
            super("onCardActionsBlocked", AddToEndSingleStrategy.class);
            this.isBlocked = isBlocked;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.setBlockEnabled(isBlocked);
        }
    }

    /**
     * Account is active
     */
    public class AccountActiveCommand extends ViewCommand<CardManagementView> {

        public AccountActiveCommand() {
            // Has no fields, so replay simply calls showBlockDialog again.
            super("onAccountActive", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showBlockDialog();
        }
    }

    /**
     * Account is blocked
     */
    public class AccountBlockedCommand extends ViewCommand<CardManagementView> {

        public AccountBlockedCommand() {
            // Has no fields, so replay simply calls showOrderIssue again.
            super("onAccountBlocked", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showOrderIssue();
        }
    }

    /**
     * Change card state
     */
    public class ChangeCardStateCommand extends ViewCommand<CardManagementView> {

        public final String cardId;
        public final CardState cardState;
        /**
         * Stored under the name confirmData, but it is the confirmationData argument of
         * showCardStateChange.
         */
        public final ConfirmationData confirmData;

        public ChangeCardStateCommand(String cardId,
                CardState cardState,
                ConfirmationData confirmData) {
            // One-shot: once any view has applied it, the confirmation data leaves the queue.
            super("onChangeCardState", OneExecutionStateStrategy.class);
            this.cardId = cardId;
            this.cardState = cardState;
            this.confirmData = confirmData;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showCardStateChange(cardId, cardState, confirmData);
        }
    }

    /**
     * Set card issue status listener
     */
    public class CardIssueStatusListenerCommand extends ViewCommand<CardManagementView> {

        public CardIssueStatusListenerCommand() {
            // The tag is only a label; apply calls showUnblockDialog and passes nothing.
            super("setOnCardIssueStatusListener", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showUnblockDialog();
        }
    }

    /**
     * Hide statements
     */
    public class HideStatementsCommand extends ViewCommand<CardManagementView> {

        public HideStatementsCommand() {
            // Has no fields, so replay simply calls showUnblockScreen.
            super("onHideStatements", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showUnblockScreen();
        }
    }

    /**
     * Set card issue visibility
     */
    public class CardIssueVisibilityCommand extends ViewCommand<CardManagementView> {

        public final boolean isVisible;

        public CardIssueVisibilityCommand(boolean isVisible) {
            // Only the most recent flag is kept; the next call replaces this command.
            super("onCardIssueVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.setContentVisible(isVisible);
        }
    }

    /**
     * Visa payment system detected
     */
    public class VisaPaymentSystemCommand extends ViewCommand<CardManagementView> {

        public VisaPaymentSystemCommand() {
            // Has no fields, so replay calls showSettings.
            super("onVisaPaymentSystem", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showSettings();
        }
    }

    /**
     * Mir payment system detected
     */
    public class MirPaymentSystemCommand extends ViewCommand<CardManagementView> {

        public MirPaymentSystemCommand() {
            // Has no fields, so replay calls showCardReissue.
            super("onMirPaymentSystem", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showCardReissue();
        }
    }

    /**
     * Add button is enabled or not
     */
    public class AddButtonEnableCommand extends ViewCommand<CardManagementView> {

        public final boolean isButtonEnabled;

        public AddButtonEnableCommand(boolean isButtonEnabled) {
            // Only the most recent flag is kept and replayed to setButtonEnabled.
            super("onAddButtonEnable", AddToEndSingleStrategy.class);
            this.isButtonEnabled = isButtonEnabled;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.setButtonEnabled(isButtonEnabled);
        }
    }

    /**
     * SPay status
     */
    public class SPayStatusCommand extends ViewCommand<CardManagementView> {

        public final boolean resultSuccess;

        /**
         * The Bundle reference is kept as passed, and the same object is given back on each
         * replay.
         */
        public final Bundle data;

        public final String payementToken;

        public SPayStatusCommand(
                boolean resultSuccess,
                Bundle data,
                String payementToken) {
            super("onSPayStatus", AddToEndSingleStrategy.class);
            this.resultSuccess = resultSuccess;
            this.data = data;
            this.payementToken = payementToken;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showResult(resultSuccess, data, payementToken);
        }
    }

    /**
     * GPay status
     */
    public class GPayStatusCommand extends ViewCommand<CardManagementView> {

        public final boolean isVisible;

        public GPayStatusCommand(boolean isVisible) {
            // Only the most recent flag is kept and replayed to setVisible.
            super("onGPayStatus", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.setVisible(isVisible);
        }
    }

    /**
     * Keeps the last flag passed to setLoading, under AddToEndSingleStrategy.
     */
    public class MirPayVisibilityCommand extends ViewCommand<CardManagementView> {

        public final boolean isVisible;

        public MirPayVisibilityCommand(boolean isVisible) {
            super("onMirPayVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.setLoading(isVisible);
        }
    }

    /**
     * One-shot holder for the showDialog(AddressInfo, int) arguments.
     */
    public class GPayPushTokenizeCommand extends ViewCommand<CardManagementView> {

        public final AddressInfo pushTokenData;

        public final int sPayRequestCode;

        public GPayPushTokenizeCommand(
                AddressInfo pushTokenData,
                int sPayRequestCode) {
            // One-shot, so the request is not replayed to a view that attaches after it has run.
            super("onGPayPushTokenize", OneExecutionStateStrategy.class);
            this.pushTokenData = pushTokenData;
            this.sPayRequestCode = sPayRequestCode;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showDialog(pushTokenData, sPayRequestCode);
        }
    }

    /**
     * One-shot holder for the showTitle argument.
     */
    public class CreateGPayWalletCommand extends ViewCommand<CardManagementView> {

        public final int title;

        public CreateGPayWalletCommand(int title) {
            super("onCreateGPayWallet", OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showTitle(title);
        }
    }

    /**
     * One-shot holder for the Intent passed to openScreen.
     */
    public class MirPayTokenizeCommand extends ViewCommand<CardManagementView> {

        public final Intent intent;

        public MirPayTokenizeCommand(Intent intent) {
            super("onMirPayTokenize", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.openScreen(intent);
        }
    }

    /**
     * One-shot holder for the Intent passed to showIntent.
     */
    public class UpdateMirPayCommand extends ViewCommand<CardManagementView> {

        public final Intent intent;

        public UpdateMirPayCommand(Intent intent) {
            super("onUpdateMirPay", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showIntent(intent);
        }
    }

    /**
     * One-shot command with no data; apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<CardManagementView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * One-shot holder for the NavType passed to navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<CardManagementView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * One-shot holder for the showToastMessage arguments; errorType is the nullable errorStyle
     * argument.
     */
    public class ShowSnackMessageCommand extends ViewCommand<CardManagementView> {

        public final int message;

        public final Integer errorType;

        public ShowSnackMessageCommand(
                int message,
                Integer errorType) {
            // ShowSnackTextCommand and ShowSnackViewCommand use this same tag.
            // OneExecutionStateStrategy only appends each command and later removes that one, so
            // the shared tag does not make one replace another.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.errorType = errorType;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showToastMessage(message, errorType);
        }
    }

    /**
     * Keeps the last flag passed to showLoadingIndicator, under AddToEndSingleStrategy.
     */
    public class UiAvailabilityCommand extends ViewCommand<CardManagementView> {

        public final boolean isAvailable;

        public UiAvailabilityCommand(boolean isAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showLoadingIndicator(isAvailable);
        }
    }

    /**
     * One-shot holder for the showSnack text and ThemeMode.
     */
    public class ShowSnackTextCommand extends ViewCommand<CardManagementView> {

        public final String message;

        public final com.qualeto.core.data.entity.ui.enums.ThemeMode themeMode;

        public ShowSnackTextCommand(
                String message,
                com.qualeto.core.data.entity.ui.enums.ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    public class ShowSnackActionCommand extends ViewCommand<CardManagementView> {

        public final int message;

        public final com.qualeto.core.data.entity.ui.enums.ThemeMode themeMode;

        public final Function0<Unit> onHide;

        public ShowSnackActionCommand(
                int message,
                com.qualeto.core.data.entity.ui.enums.ThemeMode themeMode,
                Function0<Unit> onHide) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
            this.onHide = onHide;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // mvpView.showSnackWithAction(message, themeMode, onHide);
        }
    }

    /**
     * One-shot holder for all eight showSnackBar arguments, replayed in the same order.
     */
    public class ShowSnackViewCommand extends ViewCommand<CardManagementView> {

        public final Integer title;

        public final Integer errorType;

        public final String message;

        public final View anchorView;

        public final int textColor;

        public final int duration;

        public final boolean anchored;

        public final Function0<Unit> onHide;

        public ShowSnackViewCommand(
                Integer title,
                String message,
                Integer errorType,
                View anchorView,
                int textColor,
                int duration,
                boolean anchored,
                Function0<Unit> onHide) {
            // The constructor parameters list message before errorType, while the fields are
            // declared in another order; apply passes them in the view method's order.
            super("showSnack", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.errorType = errorType;
            this.anchorView = anchorView;
            this.textColor = textColor;
            this.duration = duration;
            this.anchored = anchored;
            this.onHide = onHide;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showSnackBar(title,
                    message,
                    errorType,
                    anchorView,
                    textColor,
                    duration,
                    anchored,
                    onHide);
        }
    }

    /**
     * One-shot holder for the showProgress arguments.
     */
    public class ProgressViewCommand extends ViewCommand<CardManagementView> {

        public final int title;

        public final int message;

        public final boolean indeterminate;

        public final boolean cancelable;

        public ProgressViewCommand(
                int title,
                int message,
                boolean indeterminate,
                boolean cancelable) {
            // Uses a different tag and class from HideProgressViewCommand, so a queued show and
            // hide are separate entries.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.indeterminate = indeterminate;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showProgress(title, message, indeterminate, cancelable);
        }
    }

    /**
     * One-shot command with no data; apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<CardManagementView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds every argument of showInfoDialog until apply. The fields are final, so a queued
     * command replays exactly the values of the original call.
     */
    public class AlertDialogCommand extends ViewCommand<CardManagementView> {

        public final Integer title;

        public final Integer message;

        public final int styleResId;

        public final Integer posTextResId;

        public final Integer negTextResId;

        public final String messageHtml;

        public final String messageText;

        public final Function0<Unit> onPositive;

        public final Function0<Unit> onNegative;

        public final Function0<Unit> onNeutral;

        public final Function0<Unit> onDismiss;

        public final Function0<Unit> onCancel;

        public final boolean cancelable;

        public AlertDialogCommand(
                Integer title,
                Integer message,
                int styleResId,
                Integer posTextResId,
                Integer negTextResId,
                String messageHtml,
                String messageText,
                Function0<Unit> onPositive,
                Function0<Unit> onNegative,
                Function0<Unit> onNeutral,
                Function0<Unit> onDismiss,
                Function0<Unit> onCancel,
                boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);

            this.title = title;
            this.message = message;
            this.styleResId = styleResId;
            this.posTextResId = posTextResId;
            this.negTextResId = negTextResId;
            this.messageHtml = messageHtml;
            this.messageText = messageText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showInfoDialog(title,
                    message,
                    styleResId,
                    posTextResId,
                    negTextResId,
                    messageHtml,
                    messageText,
                    onPositive,
                    onNegative,
                    onNeutral,
                    onDismiss,
                    onCancel,
                    cancelable);
        }
    }

    /**
     * One-shot command with no data; apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<CardManagementView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class PopBackStackCommand extends ViewCommand<CardManagementView> {

        /**
         * The int passed to showToggle, returned to it unchanged on apply.
         */
        public final int popIntent;

        public final boolean inclusive;

        /**
         * The wildcard lets the command store any callback that accepts a Boolean or a supertype
         * of it.
         */
        public final Function1<? super Boolean, Unit> result;

        public PopBackStackCommand(
                int popIntent,
                boolean inclusive,
                Function1<? super Boolean, Unit> result) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popIntent = popIntent;
            this.inclusive = inclusive;
            this.result = result;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showToggle(popIntent, inclusive, result);
        }
    }

    /**
     * One-shot command with no data; apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<CardManagementView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class NavigateCommand extends ViewCommand<CardManagementView> {

        public final NavDirections options;

        public NavigateCommand(NavDirections options) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // mvpView.navigate(options);
        }
    }

    /**
     * One-shot holder for the showBottomSheetWithArgs arguments.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<CardManagementView> {

        public final int destinationId;

        public final boolean inclusive;

        public final boolean saveState;

        public final NavDirections options;

        public NavigateWithOptionsCommand(
                int destinationId,
                boolean inclusive,
                boolean saveState,
                NavDirections options) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.saveState = saveState;
            this.options = options;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, inclusive, saveState, options);
        }
    }

    /**
     * One-shot holder for the NavDirections passed to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<CardManagementView> {

        public final NavDirections options;

        public NavigateSlideCommand(NavDirections options) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showAlert(options);
        }
    }

    /**
     * One-shot holder for the NavDirections passed to showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<CardManagementView> {

        public final NavDirections options;

        public NavigateSlideTopCommand(NavDirections options) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showBottomSheet(options);
        }
    }

    /**
     * One-shot holder for the showScreen arguments.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<CardManagementView> {

        public final int destinationId;

        public final boolean inclusive;

        public final boolean saveState;

        public final NavDirections options;

        public NavigateSlideTopWithOptionsCommand(
                int destinationId,
                boolean inclusive,
                boolean saveState,
                NavDirections options) {
            // NavigateSlideTopCommand uses this same tag, but under OneExecutionStateStrategy each
            // stays a separate queue entry.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.saveState = saveState;
            this.options = options;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showScreen(destinationId, inclusive, saveState, options);
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showDialog(NavDirections dest) {
        // Overloads showDialog(AddressInfo, int) by parameter list. Its own one-shot
        // ShowDialogCommand class means the two kinds never interact in the queue.
        ShowDialogCommand command = new ShowDialogCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView view : views) {
            view.showDialog(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        // Captures the title resource, ThemeMode and show listener in a one-shot
        // ShowThemedDialogCommand before forwarding, following the same queue-then-forward steps
        // as the methods above.
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardManagementView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogCommand extends ViewCommand<CardManagementView> {
        public final NavDirections dest;

        /**
         * The constructor is package-private, unlike the other commands here, so only code in this
         * package can create one.
         */
        ShowDialogCommand(NavDirections dest) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    public class ShowThemedDialogCommand extends ViewCommand<CardManagementView> {
        public final int titleResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> onShowListener;

        /**
         * Package-private like ShowDialogCommand's constructor. The listener is kept until the
         * command is applied and removed.
         */
        ShowThemedDialogCommand(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
            super("showThemedDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.themeMode = themeMode;
            this.onShowListener = onShowListener;
        }

        @Override
        public void apply(CardManagementView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }
}
