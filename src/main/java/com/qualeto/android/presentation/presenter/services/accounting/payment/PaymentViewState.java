/*
 * Records every call the presenter makes on the payment screen's view and forwards it to whichever
 * views are attached, so a view that detaches and comes back can be brought up to date. Each
 * interface method wraps its arguments in a ViewCommand, passes the command to the queue's
 * beforeApply, calls the same method on every attached view, and then calls afterApply. Commands
 * built with AddToEndSingleStrategy act as lasting state: a newer one of the same class replaces
 * the older one, and the survivor is replayed to each newly attached view. Commands built with
 * OneExecutionStateStrategy are one-shot events that wait in the queue while no view is attached
 * and are dropped once delivered.
 */
package com.qualeto.android.presentation.presenter.services.accounting.payment;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.core.data.entity.network.base.Error.Restrictions;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter talks to this object as if it were the view; the views collection and the
 * viewCommands queue it uses come from MvpViewState, and each method pairs with exactly one inner
 * command class whose apply repeats the same call.
 */
public class PaymentViewState extends MvpViewState<PaymentOfTaxesView> implements PaymentOfTaxesView {
    /**
     * Holds no state of its own; the attached views and the command queue live in the MvpViewState
     * superclass.
     */
    public PaymentViewState() {
        super();
    }

    /**
     * Forwards hideProgress through a NavControllerUpCommand, a one-shot command whose apply calls
     * hideProgress on the view it is given. The same four steps are used by every method in this
     * class, so the notes here hold for all of them.
     */
    @Override
    public void hideProgress() {
        // The qualified inner-class creation binds the command to this view state; the command
        // keeps no arguments, so replaying it later needs nothing beyond the view.
        PaymentViewState.NavControllerUpCommand command = PaymentViewState.this.new NavControllerUpCommand();
        // Recording comes before delivery on purpose: even with no view attached, the command
        // enters the queue, and the one-shot strategy keeps it there until a view attaches and
        // receives it.
        this.viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached; then both delivery and afterApply are
        // skipped, which is what leaves the command waiting in the queue for the next attach.
        if (!this.hasNotView()) {
            // Every attached view receives the call, not just one, in the iteration order of the
            // views collection.
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.hideProgress();
            }

            // Runs only after all views got the call; for a one-shot command it removes the entry
            // from the queue so a later attach does not run hideProgress a second time.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Wraps the message resource, theme and callback in a ShowSnackWithActionCommand, a one-shot
     * command, so the themed dialog appears once: immediately if a view is attached, otherwise on
     * the next attach.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode theme, Function0<Unit> action) {
        // The action lambda is held by the command until it is delivered, so whatever it captures
        // also stays reachable while the command waits in the queue.
        PaymentViewState.ShowSnackWithActionCommand command = PaymentViewState.this.new ShowSnackWithActionCommand(messageRes, theme, action);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showThemedDialog(messageRes, theme, action);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a SourceAccountCommand under AddToEndSingleStrategy, so only the latest account
     * and selection type survive. For example, selecting account A and then account B while
     * detached leaves one command with B, and a reattached view sees only B.
     */
    @Override
    public void showAccountSelected(BankAccount account, AccountSelectionType type) {
        PaymentViewState.SourceAccountCommand command = PaymentViewState.this.new SourceAccountCommand(account, type);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showAccountSelected(account, type);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Wraps destinationId, inclusive and the onResult callback in a PopBackStackCommand, a
     * one-shot command, so the call reaches a view once and is not repeated when the screen is
     * recreated.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        // onResult takes a Boolean and is passed through untouched; this class never calls it,
        // only the view does.
        PaymentViewState.PopBackStackCommand command = PaymentViewState.this.new PopBackStackCommand(destinationId, inclusive, onResult);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showToggle(destinationId, inclusive, onResult);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a NavigateSlideTopCommand, a one-shot command, so the navigation to destination
     * runs once even across a view recreation.
     */
    @Override
    public void showBottomSheet(NavDirections destination) {
        PaymentViewState.NavigateSlideTopCommand command = PaymentViewState.this.new NavigateSlideTopCommand(destination);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showBottomSheet(destination);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a NavTypeCommand under the one-shot strategy; if two navigateTo calls happen
     * while detached, both stay queued and are delivered in call order on attach, since this
     * strategy does not merge commands.
     */
    @Override
    public void navigateTo(NavType navType) {
        PaymentViewState.NavTypeCommand command = PaymentViewState.this.new NavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.navigateTo(navType);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as an AmountCommand under AddToEndSingleStrategy, so the balance behaves as screen
     * state. Calling showBalance(1500.0) and then showBalance(200.0) leaves a single command
     * holding 200.0, and every later attach replays only that value.
     */
    @Override
    public void showBalance(double amount) {
        PaymentViewState.AmountCommand command = PaymentViewState.this.new AmountCommand(amount);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showBalance(amount);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a RestrictionsCommand under AddToEndSingleStrategy; the latest Restrictions
     * object, including null if one is passed, is what a reattached view receives.
     */
    @Override
    public void showRestrictions(Restrictions restrictions) {
        PaymentViewState.RestrictionsCommand command = PaymentViewState.this.new RestrictionsCommand(restrictions);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showRestrictions(restrictions);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a NavigateCommand, a one-shot command, so the view's showDialog runs once with
     * destination and the dialog is not reopened after the view is rebuilt.
     */
    @Override
    public void showDialog(NavDirections destination) {
        PaymentViewState.NavigateCommand command = PaymentViewState.this.new NavigateCommand(destination);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showDialog(destination);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as an AvailableAmountCommand under AddToEndSingleStrategy; only the most recent
     * availableAmount is kept and replayed, independently of the balance kept by AmountCommand.
     */
    @Override
    public void showLimit(double availableAmount) {
        PaymentViewState.AvailableAmountCommand command = PaymentViewState.this.new AvailableAmountCommand(availableAmount);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showLimit(availableAmount);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a CalcCommissionFailedCommand under AddToEndSingleStrategy; the command stays in
     * the queue after delivery, so hideDialog is called again on every new attach until the queue
     * drops it.
     */
    @Override
    public void hideDialog() {
        PaymentViewState.CalcCommissionFailedCommand command = PaymentViewState.this.new CalcCommissionFailedCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.hideDialog();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a BlockingCommand under AddToEndSingleStrategy; the latest message is kept, so a
     * reattached view gets showErrorMessage again with that text.
     */
    @Override
    public void showErrorMessage(String message) {
        PaymentViewState.BlockingCommand command = PaymentViewState.this.new BlockingCommand(message);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showErrorMessage(message);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Wraps all eight snackbar arguments in a ShowSnackFullCommand, a one-shot command; nullable
     * resource ids and the text are passed through as given, and the view decides which to use.
     */
    @Override
    public void showSnackBar(Integer messageRes, String message, Integer actionRes, View anchorView, int xOffset, int yOffset, boolean important, Function0<Unit> action) {
        // The anchor View and the action are held by the command until delivery, so they remain
        // referenced while the command waits for a view.
        PaymentViewState.ShowSnackFullCommand command = PaymentViewState.this.new ShowSnackFullCommand(messageRes, message, actionRes, anchorView, xOffset, yOffset, important, action);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showSnackBar(messageRes, message, actionRes, anchorView, xOffset, yOffset, important, action);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a HideProgressCommand under AddToEndSingleStrategy, whose apply calls showEmpty;
     * because it is kept after delivery, the empty state is shown again on each reattach.
     */
    @Override
    public void showEmpty() {
        PaymentViewState.HideProgressCommand command = PaymentViewState.this.new HideProgressCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showEmpty();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a ReplenishmentSuccessCommand under AddToEndSingleStrategy; the latest Operation
     * is kept and passed to showOperation on every later attach.
     */
    @Override
    public void showOperation(Operation operation) {
        PaymentViewState.ReplenishmentSuccessCommand command = PaymentViewState.this.new ReplenishmentSuccessCommand(operation);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showOperation(operation);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a NoBlockingCommand under AddToEndSingleStrategy, whose apply calls showRetry;
     * it is kept after delivery and replayed on reattach.
     */
    @Override
    public void showRetry() {
        PaymentViewState.NoBlockingCommand command = PaymentViewState.this.new NoBlockingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showRetry();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a ShowMessageCommand under AddToEndSingleStrategy, so the last message and its
     * important flag are replayed when a view reattaches.
     */
    @Override
    public void showMessage(String message, boolean important) {
        PaymentViewState.ShowMessageCommand command = PaymentViewState.this.new ShowMessageCommand(message, important);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showMessage(message, important);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a ShowProgressViewCommand, a one-shot command. Two calls while detached, say
     * progress 30 of 100 and then 60 of 100, are both queued and delivered in that order on
     * attach, since this strategy does not replace earlier commands.
     */
    @Override
    public void showProgress(int progress, int maxProgress, boolean withUi, boolean cancelable) {
        PaymentViewState.ShowProgressViewCommand command = PaymentViewState.this.new ShowProgressViewCommand(progress, maxProgress, withUi, cancelable);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showProgress(progress, maxProgress, withUi, cancelable);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a FirstAttachCommand, a one-shot command whose apply calls dismissDialog, so the
     * dismissal is delivered once to the first view that gets it.
     */
    @Override
    public void dismissDialog() {
        PaymentViewState.FirstAttachCommand command = PaymentViewState.this.new FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.dismissDialog();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a ReplenishmentSuccessOnceCommand, a one-shot command, so showConfirmation2 runs
     * once and is not replayed on later attaches.
     */
    @Override
    public void showConfirmation2() {
        PaymentViewState.ReplenishmentSuccessOnceCommand command = PaymentViewState.this.new ReplenishmentSuccessOnceCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showConfirmation2();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a CommissionCommand under AddToEndSingleStrategy; amount is a primitive, while
     * both fee values are boxed Doubles passed through unchanged, so null fees reach the view as
     * null.
     */
    @Override
    public void showAmounts(double amount, Double feePercentValue, Double feeFixedValue) {
        PaymentViewState.CommissionCommand command = PaymentViewState.this.new CommissionCommand(amount, feePercentValue, feeFixedValue);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showAmounts(amount, feePercentValue, feeFixedValue);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a ShowProgressCommand under AddToEndSingleStrategy, whose apply calls
     * showSuccess; being kept after delivery, the success state is replayed on reattach.
     */
    @Override
    public void showSuccess() {
        PaymentViewState.ShowProgressCommand command = PaymentViewState.this.new ShowProgressCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showSuccess();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The no-argument showProgress is recorded as a CardRefillCommand, a one-shot command; it is
     * distinct from the four-argument overload, which goes through ShowProgressViewCommand.
     */
    @Override
    public void showProgress() {
        PaymentViewState.CardRefillCommand command = PaymentViewState.this.new CardRefillCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showProgress();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a ReplenishmentFailedCommand under AddToEndSingleStrategy, so showFailure is
     * re-applied to each newly attached view while the command stays queued.
     */
    @Override
    public void showFailure() {
        PaymentViewState.ReplenishmentFailedCommand command = PaymentViewState.this.new ReplenishmentFailedCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showFailure();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a ReplenishmentVisibilityCommand under AddToEndSingleStrategy; only the latest
     * enabled flag is kept. setButtonEnabled(false) then setButtonEnabled(true) leaves one command
     * with true.
     */
    @Override
    public void setButtonEnabled(boolean enabled) {
        PaymentViewState.ReplenishmentVisibilityCommand command = PaymentViewState.this.new ReplenishmentVisibilityCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.setButtonEnabled(enabled);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Wraps the thirteen dialog arguments in an AlertDialogCommand, a one-shot command; the boxed
     * resource ids and both strings may be null and are passed through for the view to resolve.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int typeRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean isVertical) {
        // All five callbacks are held by the command until it is delivered, so their captures stay
        // alive while it waits in the queue.
        PaymentViewState.AlertDialogCommand command = PaymentViewState.this.new AlertDialogCommand(titleRes, messageRes, typeRes, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onCancel, onDismiss, isVertical);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showInfoDialog(titleRes, messageRes, typeRes, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onCancel, onDismiss, isVertical);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a SetButtonEnabledCommand under AddToEndSingleStrategy; kept separately from
     * ReplenishmentVisibilityCommand, so the two button flags do not overwrite each other.
     */
    @Override
    public void setNextButtonEnabled(boolean enabled) {
        PaymentViewState.SetButtonEnabledCommand command = PaymentViewState.this.new SetButtonEnabledCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.setNextButtonEnabled(enabled);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a NavigateWithFlagsCommand, a one-shot command; the four arguments are stored
     * under the command's own field names and handed back to showBottomSheetWithArgs in the same
     * order.
     */
    @Override
    public void showBottomSheetWithArgs(int flags, boolean isDialog, boolean isBottom, NavDirections destination) {
        PaymentViewState.NavigateWithFlagsCommand command = PaymentViewState.this.new NavigateWithFlagsCommand(flags, isDialog, isBottom, destination);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showBottomSheetWithArgs(flags, isDialog, isBottom, destination);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a GoToChatCommand, a one-shot command whose apply calls hideProgress2, so it
     * reaches a view once.
     */
    @Override
    public void hideProgress2() {
        PaymentViewState.GoToChatCommand command = PaymentViewState.this.new GoToChatCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.hideProgress2();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a NavigateSlideTopWithFlagsCommand, a one-shot command; like
     * showBottomSheetWithArgs it stores flags, isDialog, isBottom and destination and replays them
     * in that order.
     */
    @Override
    public void showScreen(int flags, boolean isDialog, boolean isBottom, NavDirections destination) {
        PaymentViewState.NavigateSlideTopWithFlagsCommand command = PaymentViewState.this.new NavigateSlideTopWithFlagsCommand(flags, isDialog, isBottom, destination);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showScreen(flags, isDialog, isBottom, destination);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a NavigateSlideCommand, a one-shot command whose apply calls showAlert with the
     * stored destination.
     */
    @Override
    public void showAlert(NavDirections destination) {
        PaymentViewState.NavigateSlideCommand command = PaymentViewState.this.new NavigateSlideCommand(destination);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showAlert(destination);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a ShowSnackCommand, a one-shot command; iconRes is stored in the command's
     * actionRes field and passed back to showToastMessage as the second argument.
     */
    @Override
    public void showToastMessage(int messageRes, Integer iconRes) {
        PaymentViewState.ShowSnackCommand command = PaymentViewState.this.new ShowSnackCommand(messageRes, iconRes);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showToastMessage(messageRes, iconRes);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a SetButtonLoaderVisibilityCommand under AddToEndSingleStrategy, so the last
     * loader visibility is what a reattached view gets.
     */
    @Override
    public void setProgressVisible(boolean progressVisible) {
        PaymentViewState.SetButtonLoaderVisibilityCommand command = PaymentViewState.this.new SetButtonLoaderVisibilityCommand(progressVisible);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.setProgressVisible(progressVisible);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a PayByCardCommand, a one-shot command whose apply calls showOffline once.
     */
    @Override
    public void showOffline() {
        PaymentViewState.PayByCardCommand command = PaymentViewState.this.new PayByCardCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showOffline();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a UiAvailabilityCommand under AddToEndSingleStrategy. Calling
     * showLoadingIndicator(true) and then showLoadingIndicator(false) leaves a single command
     * holding false, so a view attaching afterwards never sees the true state.
     */
    @Override
    public void showLoadingIndicator(boolean isVisible) {
        PaymentViewState.UiAvailabilityCommand command = PaymentViewState.this.new UiAvailabilityCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showLoadingIndicator(isVisible);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a HideProgressViewCommand, a one-shot command; queued after a detached
     * showProgress, it is delivered after that progress call, keeping show then hide order.
     */
    @Override
    public void hideLoading() {
        PaymentViewState.HideProgressViewCommand command = PaymentViewState.this.new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a ShowSnackTextCommand, a one-shot command that passes title and theme to
     * showSnack.
     */
    @Override
    public void showSnack(String title, ThemeMode theme) {
        PaymentViewState.ShowSnackTextCommand command = PaymentViewState.this.new ShowSnackTextCommand(title, theme);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showSnack(title, theme);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a ReplenishmentNotAvailableCommand under AddToEndSingleStrategy, whose apply
     * calls showConfirmation, and which is replayed on reattach.
     */
    @Override
    public void showConfirmation() {
        PaymentViewState.ReplenishmentNotAvailableCommand command = PaymentViewState.this.new ReplenishmentNotAvailableCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showConfirmation();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as an InternetConnectionErrorCommand, a one-shot command whose apply calls
     * closeScreen, so the close runs once and is not repeated on a new view.
     */
    @Override
    public void closeScreen() {
        PaymentViewState.InternetConnectionErrorCommand command = PaymentViewState.this.new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.closeScreen();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as a ShowMessageResCommand under AddToEndSingleStrategy; isSuccess is stored in the
     * field named important and handed back to showCount as the second argument.
     */
    @Override
    public void showCount(int messageRes, boolean isSuccess) {
        PaymentViewState.ShowMessageResCommand command = PaymentViewState.this.new ShowMessageResCommand(messageRes, isSuccess);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<PaymentOfTaxesView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                PaymentOfTaxesView view = iterator.next();
                view.showCount(messageRes, isSuccess);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Replays setProgressVisible with the stored flag; under AddToEndSingleStrategy a newer
     * instance replaces this one in the queue.
     */
    public class SetButtonLoaderVisibilityCommand extends ViewCommand<PaymentOfTaxesView> {
        /**
         * The visibility passed to setProgressVisible; final, so a queued command always replays
         * the value it was created with.
         */
        public final boolean visible;

        public SetButtonLoaderVisibilityCommand(boolean visible) {
            super("onButtonLoaderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.setProgressVisible(this.visible);
        }
    }

    /**
     * Calls showConfirmation2 on the view; the one-shot strategy removes it from the queue after
     * it has been delivered.
     */
    public class ReplenishmentSuccessOnceCommand extends ViewCommand<PaymentOfTaxesView> {
        public ReplenishmentSuccessOnceCommand() {
            // Shares its tag with ReplenishmentSuccessCommand but uses the one-shot strategy, so
            // the two are kept under different rules.
            super("onReplenishmentSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showConfirmation2();
        }
    }

    /**
     * Replays showErrorMessage with the stored text and is kept in the queue as state after
     * delivery.
     */
    public class BlockingCommand extends ViewCommand<PaymentOfTaxesView> {
        public final String message;

        public BlockingCommand(String message) {
            super("onBlocking", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showErrorMessage(this.message);
        }
    }

    /**
     * Replays setNextButtonEnabled with the stored flag; kept as state, latest value only.
     */
    public class SetButtonEnabledCommand extends ViewCommand<PaymentOfTaxesView> {
        public final boolean enabled;

        public SetButtonEnabledCommand(boolean enabled) {
            super("setBtnEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.setNextButtonEnabled(this.enabled);
        }
    }

    /**
     * Replays showAccountSelected with the stored account and type; only the newest instance stays
     * in the queue.
     */
    public class SourceAccountCommand extends ViewCommand<PaymentOfTaxesView> {
        public final BankAccount account;
        public final AccountSelectionType type;

        public SourceAccountCommand(BankAccount account, AccountSelectionType type) {
            super("onSrcAccount", AddToEndSingleStrategy.class);
            this.account = account;
            this.type = type;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showAccountSelected(this.account, this.type);
        }
    }

    /**
     * Replays showLimit with the stored amount, kept as state after delivery.
     */
    public class AvailableAmountCommand extends ViewCommand<PaymentOfTaxesView> {
        public final double availableAmount;

        public AvailableAmountCommand(double availableAmount) {
            super("onAvailableAmount", AddToEndSingleStrategy.class);
            this.availableAmount = availableAmount;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showLimit(this.availableAmount);
        }
    }

    /**
     * Replays showBalance with the stored amount; the double is copied into the final field at
     * creation.
     */
    public class AmountCommand extends ViewCommand<PaymentOfTaxesView> {
        public final double amount;

        public AmountCommand(double amount) {
            super("onAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showBalance(this.amount);
        }
    }

    /**
     * Replays showAmounts; the fee fields are boxed and may hold null, which apply passes on
     * unchanged.
     */
    public class CommissionCommand extends ViewCommand<PaymentOfTaxesView> {
        public final double amount;
        public final Double percentFee;
        public final Double fixedFee;

        public CommissionCommand(double amount, Double percentFee, Double fixedFee) {
            super("onCommission", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.percentFee = percentFee;
            this.fixedFee = fixedFee;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showAmounts(this.amount, this.percentFee, this.fixedFee);
        }
    }

    /**
     * Replays showRestrictions with the stored object, kept as state after delivery.
     */
    public class RestrictionsCommand extends ViewCommand<PaymentOfTaxesView> {
        public final Restrictions restrictions;

        public RestrictionsCommand(Restrictions restrictions) {
            super("onRestrictions", AddToEndSingleStrategy.class);
            this.restrictions = restrictions;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showRestrictions(this.restrictions);
        }
    }

    /**
     * Calls showRetry on the view; it carries no data and stays in the queue as state.
     */
    public class NoBlockingCommand extends ViewCommand<PaymentOfTaxesView> {
        public NoBlockingCommand() {
            super("onNoBlocking", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showRetry();
        }
    }

    /**
     * Replays showMessage with the stored text and flag as lasting state.
     */
    public class ShowMessageCommand extends ViewCommand<PaymentOfTaxesView> {
        public final String message;
        public final boolean important;

        public ShowMessageCommand(String message, boolean important) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
            this.important = important;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showMessage(this.message, this.important);
        }
    }

    /**
     * Calls showCount with the stored resource id and flag; although its tag matches
     * ShowMessageCommand, it is a separate class and is stored in the queue on its own.
     */
    public class ShowMessageResCommand extends ViewCommand<PaymentOfTaxesView> {
        public final int messageRes;
        public final boolean important;

        public ShowMessageResCommand(int messageRes, boolean important) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.messageRes = messageRes;
            this.important = important;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showCount(this.messageRes, this.important);
        }
    }

    /**
     * Calls showSuccess on the view and remains in the queue for later attaches.
     */
    public class ShowProgressCommand extends ViewCommand<PaymentOfTaxesView> {
        public ShowProgressCommand() {
            super("onShowProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showSuccess();
        }
    }

    /**
     * Calls showEmpty on the view and remains in the queue for later attaches.
     */
    public class HideProgressCommand extends ViewCommand<PaymentOfTaxesView> {
        public HideProgressCommand() {
            super("onHideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showEmpty();
        }
    }

    /**
     * Calls hideDialog on the view; kept as state, so each new view receives it too.
     */
    public class CalcCommissionFailedCommand extends ViewCommand<PaymentOfTaxesView> {
        public CalcCommissionFailedCommand() {
            super("onCalcCommissionFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.hideDialog();
        }
    }

    /**
     * Replays setButtonEnabled with the stored flag under AddToEndSingleStrategy.
     */
    public class ReplenishmentVisibilityCommand extends ViewCommand<PaymentOfTaxesView> {
        public final boolean visible;

        public ReplenishmentVisibilityCommand(boolean visible) {
            super("onReplenishmentVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.setButtonEnabled(this.visible);
        }
    }

    /**
     * Calls showFailure on the view; kept after delivery and replayed on reattach.
     */
    public class ReplenishmentFailedCommand extends ViewCommand<PaymentOfTaxesView> {
        public ReplenishmentFailedCommand() {
            super("onReplenishmentFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showFailure();
        }
    }

    /**
     * Calls showConfirmation on the view; kept after delivery and replayed on reattach.
     */
    public class ReplenishmentNotAvailableCommand extends ViewCommand<PaymentOfTaxesView> {
        public ReplenishmentNotAvailableCommand() {
            super("onReplenishmentNotAvailable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showConfirmation();
        }
    }

    /**
     * Replays showOperation with the stored Operation as lasting state.
     */
    public class ReplenishmentSuccessCommand extends ViewCommand<PaymentOfTaxesView> {
        public final Operation operation;

        public ReplenishmentSuccessCommand(Operation operation) {
            super("onReplenishmentSuccess", AddToEndSingleStrategy.class);
            this.operation = operation;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showOperation(this.operation);
        }
    }

    /**
     * Calls hideProgress2 once on the view; removed from the queue after delivery.
     */
    public class GoToChatCommand extends ViewCommand<PaymentOfTaxesView> {
        public GoToChatCommand() {
            super("onGoToChat", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.hideProgress2();
        }
    }

    /**
     * Calls the no-argument showProgress once; removed from the queue after delivery.
     */
    public class CardRefillCommand extends ViewCommand<PaymentOfTaxesView> {
        public CardRefillCommand() {
            super("onCardRefill", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showProgress();
        }
    }

    /**
     * Calls showOffline once; removed from the queue after delivery.
     */
    public class PayByCardCommand extends ViewCommand<PaymentOfTaxesView> {
        public PayByCardCommand() {
            super("onPayByCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showOffline();
        }
    }

    /**
     * Calls dismissDialog once; removed from the queue after delivery.
     */
    public class FirstAttachCommand extends ViewCommand<PaymentOfTaxesView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.dismissDialog();
        }
    }

    /**
     * Replays navigateTo with the stored NavType once, then leaves the queue.
     */
    public class NavTypeCommand extends ViewCommand<PaymentOfTaxesView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * Calls showToastMessage once with the stored resource ids; actionRes is boxed and may be
     * null.
     */
    public class ShowSnackCommand extends ViewCommand<PaymentOfTaxesView> {
        public final int messageRes;
        public final Integer actionRes;

        public ShowSnackCommand(int messageRes, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showToastMessage(this.messageRes, this.actionRes);
        }
    }

    /**
     * Calls showThemedDialog once with the stored resource, theme and action.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<PaymentOfTaxesView> {
        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showThemedDialog(this.messageRes, this.themeMode, this.action);
        }
    }

    /**
     * Calls showSnack once with the stored text and theme.
     */
    public class ShowSnackTextCommand extends ViewCommand<PaymentOfTaxesView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Calls showSnackBar once with all eight stored values in the original argument order.
     */
    public class ShowSnackFullCommand extends ViewCommand<PaymentOfTaxesView> {
        public final Integer messageRes;
        public final String message;
        public final Integer actionRes;
        /**
         * Holds the anchor View until the command is applied and removed.
         */
        public final View anchor;
        public final int xOffset;
        public final int yOffset;
        public final boolean important;
        public final Function0<Unit> action;

        public ShowSnackFullCommand(Integer messageRes, String message, Integer actionRes, View anchor, int xOffset, int yOffset, boolean important, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchor = anchor;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.important = important;
            this.action = action;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showSnackBar(this.messageRes, this.message, this.actionRes, this.anchor, this.xOffset, this.yOffset, this.important, this.action);
        }
    }

    /**
     * Replays showLoadingIndicator with the stored flag under AddToEndSingleStrategy, latest value
     * only.
     */
    public class UiAvailabilityCommand extends ViewCommand<PaymentOfTaxesView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showLoadingIndicator(this.available);
        }
    }

    /**
     * Calls the four-argument showProgress once; each queued instance is delivered separately, in
     * the order they were recorded.
     */
    public class ShowProgressViewCommand extends ViewCommand<PaymentOfTaxesView> {
        public final int progress;
        public final int maxProgress;
        public final boolean withUi;
        public final boolean cancelable;

        public ShowProgressViewCommand(int progress, int maxProgress, boolean withUi, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.maxProgress = maxProgress;
            this.withUi = withUi;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showProgress(this.progress, this.maxProgress, this.withUi, this.cancelable);
        }
    }

    /**
     * Calls hideLoading once on the view, then leaves the queue.
     */
    public class HideProgressViewCommand extends ViewCommand<PaymentOfTaxesView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.hideLoading();
        }
    }

    /**
     * Calls showInfoDialog once with all thirteen stored values; the field order matches the
     * parameter order of showInfoDialog exactly.
     */
    public class AlertDialogCommand extends ViewCommand<PaymentOfTaxesView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int typeRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final boolean isVertical;

        public AlertDialogCommand(Integer titleRes, Integer messageRes, int typeRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean isVertical) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.typeRes = typeRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.isVertical = isVertical;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showInfoDialog(this.titleRes, this.messageRes, this.typeRes, this.positiveRes, this.negativeRes, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onCancel, this.onDismiss, this.isVertical);
        }
    }

    /**
     * Calls hideProgress once on the view; carries no data.
     */
    public class NavControllerUpCommand extends ViewCommand<PaymentOfTaxesView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.hideProgress();
        }
    }

    /**
     * Calls showToggle once with the stored destination id, inclusive flag and callback.
     */
    public class PopBackStackCommand extends ViewCommand<PaymentOfTaxesView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showToggle(this.destinationId, this.inclusive, this.onResult);
        }
    }

    /**
     * Calls closeScreen once on the view, then leaves the queue.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<PaymentOfTaxesView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.closeScreen();
        }
    }

    /**
     * Calls showDialog once with the stored destination.
     */
    public class NavigateCommand extends ViewCommand<PaymentOfTaxesView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showDialog(this.destination);
        }
    }

    /**
     * Calls showBottomSheetWithArgs once; its fields receive flags, isDialog and isBottom under
     * the names destinationId, animated and clearStack.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<PaymentOfTaxesView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections destination;

        public NavigateWithFlagsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
            // Shares its tag with NavigateCommand; under the one-shot strategy both can wait in
            // the queue at the same time.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showBottomSheetWithArgs(this.destinationId, this.animated, this.clearStack, this.destination);
        }
    }

    /**
     * Calls showAlert once with the stored destination.
     */
    public class NavigateSlideCommand extends ViewCommand<PaymentOfTaxesView> {
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showAlert(this.destination);
        }
    }

    /**
     * Calls showBottomSheet once with the stored destination.
     */
    public class NavigateSlideTopCommand extends ViewCommand<PaymentOfTaxesView> {
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showBottomSheet(this.destination);
        }
    }

    /**
     * Calls showScreen once, passing the stored values back in the order they were received.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<PaymentOfTaxesView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections destination;

        public NavigateSlideTopWithFlagsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(PaymentOfTaxesView view) {
            view.showScreen(this.destinationId, this.animated, this.clearStack, this.destination);
        }
    }
}
