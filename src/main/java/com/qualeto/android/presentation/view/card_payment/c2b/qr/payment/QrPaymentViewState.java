/*
 * Records and forwards every call made on the QR payment screen's view contract, so a view that
 * attaches later, or is recreated, still gets the calls it missed. Each interface method wraps its
 * arguments in a command object and hands it to the shared viewCommands queue through beforeApply.
 * If any view is attached, it then invokes the same method on every attached view and finishes
 * with afterApply. The inner command classes keep the arguments in final fields and re-issue the
 * original call from apply when Moxy replays the queue. The strategy class passed to each
 * command's constructor decides whether the command stays queued as current state or is dropped
 * after its first delivery.
 */
package com.qualeto.android.presentation.view.card_payment.c2b.qr.payment;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.sbp.c2b.Qr;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.core.data.entity.network.base.Error.Restrictions;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements C2bQrPaymentView itself, so callers use it in place of a real view. The attached real
 * views live in the inherited views collection, and the command history lives in the inherited
 * viewCommands.
 */
public class QrPaymentViewState extends MvpViewState<C2bQrPaymentView> implements C2bQrPaymentView {

	@Override
	public void showToastMessage(int resId, Integer actionResId) {
		// Each public method follows the same four steps as this one: build a command,
		// beforeApply, return early if detached, then forward to every view and call afterApply.
		ShowSnackResCommand showSnackResCommand = new ShowSnackResCommand(resId, actionResId);
		// beforeApply runs before the attach check, so the command enters the queue even when no
		// view is present. For this one-execution command, a toast requested while detached stays
		// queued and is shown once on the next attach.
		this.viewCommands.beforeApply(showSnackResCommand);

		// With no attached view the method returns before afterApply, so a one-execution command
		// is not removed and waits for replay. Moving this check above beforeApply would silently
		// drop every call made while detached.
		if (this.hasNotView()) {
			return;
		}

		// Every attached view receives the call in the collection's iteration order. With two
		// attached views, the toast appears on both.
		for (C2bQrPaymentView view : this.views) {
			view.showToastMessage(resId, actionResId);
		}

		// afterApply lets the strategy react to delivery. For a OneExecutionStateStrategy command
		// such as ShowSnackResCommand, this is where it is removed, so a later re-attach does not
		// show the toast again.
		this.viewCommands.afterApply(showSnackResCommand);
	}

	@Override
	public void showThemedDialog(int resId, ThemeMode mode, Function0<Unit> onAction) {
		// ShowSnackActionCommand is one-execution, so the onAction callback is held in the queue
		// only until a view has received it.
		ShowSnackActionCommand showSnackActionCommand = new ShowSnackActionCommand(resId, mode, onAction);
		this.viewCommands.beforeApply(showSnackActionCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showThemedDialog(resId, mode, onAction);
		}

		this.viewCommands.afterApply(showSnackActionCommand);
	}

	@Override
	public void showSnack(String text, ThemeMode themeMode) {
		// The text travels inside ShowSnackTextCommand. Its tag string showSnack is shared with
		// three other snack commands, but neither strategy used in this class compares tags, so
		// the tags do not make the commands replace one another.
		ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(text, themeMode);
		this.viewCommands.beforeApply(showSnackTextCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showSnack(text, themeMode);
		}

		this.viewCommands.afterApply(showSnackTextCommand);
	}

	@Override
	public void showInfoDialog(Integer messageRes, Integer messageReserve, int iconRes, Integer positiveRes, Integer negativeRes, String positiveText, String negativeText, Function0<Unit> positive, Function0<Unit> negative, Function0<Unit> neutral, Function0<Unit> cancel, Function0<Unit> dismiss, boolean isCancelable) {
		// All thirteen arguments, including the five callbacks, are stored unchanged in
		// AlertDialogCommand. Because it is one-execution, a dialog requested while detached opens
		// once on the next attach and never on later re-attaches.
		AlertDialogCommand alertDialogCommand = new AlertDialogCommand(messageRes, messageReserve, iconRes, positiveRes, negativeRes, positiveText, negativeText, positive, negative, neutral, cancel, dismiss, isCancelable);
		this.viewCommands.beforeApply(alertDialogCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showInfoDialog(messageRes, messageReserve, iconRes, positiveRes, negativeRes, positiveText, negativeText, positive, negative, neutral, cancel, dismiss, isCancelable);
		}

		this.viewCommands.afterApply(alertDialogCommand);
	}

	@Override
	public void showSnackBar(Integer messageRes, String messageString, Integer actionRes, View view, int gravity, int anchorId, boolean isGeneral, Function0<Unit> action) {
		// ShowSnackViewCommand holds the passed View reference and the action callback in the
		// queue until delivery; afterApply then removes it under its one-execution strategy.
		ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(messageRes, messageString, actionRes, view, gravity, anchorId, isGeneral, action);
		this.viewCommands.beforeApply(showSnackViewCommand);

		if (this.hasNotView()) {
			return;
		}

		// The loop variable is named item because view already names the View parameter, which is
		// passed through unchanged to each attached view.
		for (C2bQrPaymentView item : this.views) {
			item.showSnackBar(messageRes, messageString, actionRes, view, gravity, anchorId, isGeneral, action);
		}

		this.viewCommands.afterApply(showSnackViewCommand);
	}

	@Override
	public void showMessage(String message, boolean isError) {
		// ShowMessageCommand uses AddToEndSingleStrategy, so only the latest one stays queued.
		// After showMessage("a", false) and then showMessage("b", true) while detached, a newly
		// attached view receives only ("b", true).
		ShowMessageCommand showMessageCommand = new ShowMessageCommand(message, isError);
		this.viewCommands.beforeApply(showMessageCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showMessage(message, isError);
		}

		this.viewCommands.afterApply(showMessageCommand);
	}

	@Override
	public void showCount(int countRes, boolean isError) {
		// showCount is recorded as ShowMessageResCommand, whose tag is also showMessage.
		// AddToEndSingleStrategy replaces by command class, not tag, so a queued showCount and a
		// queued showMessage both survive and both replay.
		ShowMessageResCommand showMessageResCommand = new ShowMessageResCommand(countRes, isError);
		this.viewCommands.beforeApply(showMessageResCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showCount(countRes, isError);
		}

		this.viewCommands.afterApply(showMessageResCommand);
	}

	@Override
	public void showEmpty() {
		// showEmpty is recorded as HideProgressCommand, a keep-latest command. Each view that
		// attaches later is therefore put back into the empty state without a new call.
		HideProgressCommand hideProgressCommand = new HideProgressCommand();
		this.viewCommands.beforeApply(hideProgressCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showEmpty();
		}

		this.viewCommands.afterApply(hideProgressCommand);
	}

	@Override
	public void showSuccess() {
		// showSuccess is recorded as ShowProgressCommand. It is keep-latest and not removed on
		// delivery, so the success state is reapplied to every later attach.
		ShowProgressCommand showProgressCommand = new ShowProgressCommand();
		this.viewCommands.beforeApply(showProgressCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showSuccess();
		}

		this.viewCommands.afterApply(showProgressCommand);
	}

	@Override
	public void showProgress() {
		// The no-argument showProgress is recorded as CardRefillCommand, and the four-argument
		// overload as ShowProgressViewCommand. Both are one-execution, so neither is replayed
		// after it has reached a view.
		CardRefillCommand cardRefillCommand = new CardRefillCommand();
		this.viewCommands.beforeApply(cardRefillCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showProgress();
		}

		this.viewCommands.afterApply(cardRefillCommand);
	}

	@Override
	public void setButtonEnabled(boolean isEnabled) {
		// ReplenishmentVisibilityCommand keeps only the newest flag. Calling true, false, true
		// while detached leaves one command, and the view receives setButtonEnabled(true) once on
		// attach.
		ReplenishmentVisibilityCommand replenishmentVisibilityCommand = new ReplenishmentVisibilityCommand(isEnabled);
		this.viewCommands.beforeApply(replenishmentVisibilityCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.setButtonEnabled(isEnabled);
		}

		this.viewCommands.afterApply(replenishmentVisibilityCommand);
	}

	@Override
	public void showFailure() {
		// Recorded as the keep-latest ReplenishmentFailedCommand, so a failure state reached while
		// the screen is recreated is shown again on the new view.
		ReplenishmentFailedCommand replenishmentFailedCommand = new ReplenishmentFailedCommand();
		this.viewCommands.beforeApply(replenishmentFailedCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showFailure();
		}

		this.viewCommands.afterApply(replenishmentFailedCommand);
	}

	@Override
	public void showConfirmation() {
		// showConfirmation is recorded as ReplenishmentNotAvailableCommand, which is keep-latest,
		// so the confirmation is replayed on each attach rather than shown just once.
		ReplenishmentNotAvailableCommand replenishmentNotAvailableCommand = new ReplenishmentNotAvailableCommand();
		this.viewCommands.beforeApply(replenishmentNotAvailableCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showConfirmation();
		}

		this.viewCommands.afterApply(replenishmentNotAvailableCommand);
	}

	@Override
	public void showOperation(Operation operation) {
		// The Operation reference is stored as given in a keep-latest command and stays queued
		// until a newer showOperation replaces it.
		ReplenishmentSuccessCommand replenishmentSuccessCommand = new ReplenishmentSuccessCommand(operation);
		this.viewCommands.beforeApply(replenishmentSuccessCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showOperation(operation);
		}

		this.viewCommands.afterApply(replenishmentSuccessCommand);
	}

	@Override
	public void showLoadingIndicator(boolean isLoading) {
		// UiAvailabilityCommand keeps only the last flag. A view attaching while
		// showLoadingIndicator(true) is the latest value comes up showing the loading state.
		UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(isLoading);
		this.viewCommands.beforeApply(uiAvailabilityCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showLoadingIndicator(isLoading);
		}

		this.viewCommands.afterApply(uiAvailabilityCommand);
	}

	@Override
	public void showLimit(double amount) {
		// showLimit and showBalance both carry one double, but they use different command classes
		// (AvailableAmountCommand and AmountCommand), so each keeps its own latest value in the
		// queue.
		AvailableAmountCommand availableAmountCommand = new AvailableAmountCommand(amount);
		this.viewCommands.beforeApply(availableAmountCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showLimit(amount);
		}

		this.viewCommands.afterApply(availableAmountCommand);
	}

	@Override
	public void showAmounts(double amount, Double commission, Double percent) {
		// commission and percent are boxed Doubles and are stored and forwarded exactly as given,
		// null included. Only amount is a primitive. A later showAmounts call replaces all three
		// values at once.
		CommissionCommand commissionCommand = new CommissionCommand(amount, commission, percent);
		this.viewCommands.beforeApply(commissionCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showAmounts(amount, commission, percent);
		}

		this.viewCommands.afterApply(commissionCommand);
	}

	@Override
	public void hideDialog() {
		// hideDialog is recorded as the keep-latest CalcCommissionFailedCommand, so a view
		// attaching afterwards also receives hideDialog.
		CalcCommissionFailedCommand calcCommissionFailedCommand = new CalcCommissionFailedCommand();
		this.viewCommands.beforeApply(calcCommissionFailedCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.hideDialog();
		}

		this.viewCommands.afterApply(calcCommissionFailedCommand);
	}

	@Override
	public void closeScreen() {
		// closeScreen is one-execution. Called while detached, it waits in the queue and closes
		// the screen on the next attach, then is removed.
		InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
		this.viewCommands.beforeApply(internetConnectionErrorCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.closeScreen();
		}

		this.viewCommands.afterApply(internetConnectionErrorCommand);
	}

	@Override
	public void showDialog(NavDirections action) {
		// One-execution commands are appended without replacing older ones. Two showDialog calls
		// made while detached therefore queue two NavigateCommands, and both navigations run, in
		// order, on the next attach.
		NavigateCommand navigateCommand = new NavigateCommand(action);
		this.viewCommands.beforeApply(navigateCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showDialog(action);
		}

		this.viewCommands.afterApply(navigateCommand);
	}

	@Override
	public void showBottomSheet(NavDirections action) {
		// Recorded as the one-execution NavigateSlideTopCommand; the NavDirections object is
		// queued as is until delivered.
		NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(action);
		this.viewCommands.beforeApply(navigateSlideTopCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showBottomSheet(action);
		}

		this.viewCommands.afterApply(navigateSlideTopCommand);
	}

	@Override
	public void showAlert(NavDirections action) {
		// Recorded as the one-execution NavigateSlideCommand, so a pending alert navigation is
		// performed at most once per queued call.
		NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(action);
		this.viewCommands.beforeApply(navigateSlideCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showAlert(action);
		}

		this.viewCommands.afterApply(navigateSlideCommand);
	}

	@Override
	public void showScreen(int navigateId, boolean isInclusive, boolean isSingleTop, NavDirections action) {
		// NavigateSlideTopWithOptionsCommand shares the onNavigateSlideTop tag with
		// NavigateSlideTopCommand. Both are one-execution, so the tag has no effect on which of
		// them stays queued.
		NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(navigateId, isInclusive, isSingleTop, action);
		this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showScreen(navigateId, isInclusive, isSingleTop, action);
		}

		this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
	}

	@Override
	public void showBottomSheetWithArgs(int navigateId, boolean isInclusive, boolean isSingleTop, NavDirections action) {
		// NavigateWithOptionsCommand shares the onNavigate tag with NavigateCommand, and both are
		// one-execution. All four arguments reach the view unchanged.
		NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(navigateId, isInclusive, isSingleTop, action);
		this.viewCommands.beforeApply(navigateWithOptionsCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showBottomSheetWithArgs(navigateId, isInclusive, isSingleTop, action);
		}

		this.viewCommands.afterApply(navigateWithOptionsCommand);
	}

	@Override
	public void showToggle(int popCount, boolean isInclusive, Function1<? super Boolean, Unit> onResult) {
		// PopBackStackCommand is one-execution. The onResult callback, which takes a Boolean, is
		// queued with popCount and isInclusive and handed to the view unchanged.
		PopBackStackCommand popBackStackCommand = new PopBackStackCommand(popCount, isInclusive, onResult);
		this.viewCommands.beforeApply(popBackStackCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showToggle(popCount, isInclusive, onResult);
		}

		this.viewCommands.afterApply(popBackStackCommand);
	}

	@Override
	public void showBalance(double amount) {
		// Recorded as the keep-latest AmountCommand. After showBalance(10.0) and then
		// showBalance(25.0) while detached, only 25.0 reaches the view on attach.
		AmountCommand amountCommand = new AmountCommand(amount);
		this.viewCommands.beforeApply(amountCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showBalance(amount);
		}

		this.viewCommands.afterApply(amountCommand);
	}

	@Override
	public void setDetailsVisible(boolean isVisible) {
		// setDetailsVisible is recorded as ProgressVisibilityCommand, keep-latest, so the last
		// visibility flag is restored on every attach.
		ProgressVisibilityCommand progressVisibilityCommand = new ProgressVisibilityCommand(isVisible);
		this.viewCommands.beforeApply(progressVisibilityCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.setDetailsVisible(isVisible);
		}

		this.viewCommands.afterApply(progressVisibilityCommand);
	}

	@Override
	public void showPaymentCompleted() {
		// showPaymentCompleted is recorded as the keep-latest HideErrorMessageCommand, so the
		// completed state is replayed to each later view.
		HideErrorMessageCommand hideErrorMessageCommand = new HideErrorMessageCommand();
		this.viewCommands.beforeApply(hideErrorMessageCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showPaymentCompleted();
		}

		this.viewCommands.afterApply(hideErrorMessageCommand);
	}

	@Override
	public void showRestrictions(Restrictions restrictions) {
		// The Restrictions object is kept in the queue as the current state and handed to every
		// view that attaches.
		RestrictionsCommand restrictionsCommand = new RestrictionsCommand(restrictions);
		this.viewCommands.beforeApply(restrictionsCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showRestrictions(restrictions);
		}

		this.viewCommands.afterApply(restrictionsCommand);
	}

	@Override
	public void showRetry() {
		// showRetry is recorded as the keep-latest NoBlockingCommand and is replayed on each
		// attach.
		NoBlockingCommand noBlockingCommand = new NoBlockingCommand();
		this.viewCommands.beforeApply(noBlockingCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showRetry();
		}

		this.viewCommands.afterApply(noBlockingCommand);
	}

	@Override
	public void showPaymentDetails(String paymentSum, String paymentData, String paymentSchema, BankAccount source) {
		// The four arguments are stored in ShowSumCommand, with source held in the sourceAccount
		// field. Only the newest set of payment details stays queued.
		ShowSumCommand showSumCommand = new ShowSumCommand(paymentSum, paymentData, paymentSchema, source);
		this.viewCommands.beforeApply(showSumCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showPaymentDetails(paymentSum, paymentData, paymentSchema, source);
		}

		this.viewCommands.afterApply(showSumCommand);
	}

	@Override
	public void showAccountSelected(BankAccount account, AccountSelectionType accountSelectionType) {
		// Recorded as the keep-latest SrcAccountCommand, so a recreated view gets the most
		// recently selected account together with its selection type.
		SrcAccountCommand srcAccountCommand = new SrcAccountCommand(account, accountSelectionType);
		this.viewCommands.beforeApply(srcAccountCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showAccountSelected(account, accountSelectionType);
		}

		this.viewCommands.afterApply(srcAccountCommand);
	}

	@Override
	public void setSubmitEnabled(boolean isEnabled) {
		// setSubmitEnabled is recorded as FailedToLoadVisibilityCommand. Its field named isVisible
		// holds the enabled flag passed here.
		FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new FailedToLoadVisibilityCommand(isEnabled);
		this.viewCommands.beforeApply(failedToLoadVisibilityCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.setSubmitEnabled(isEnabled);
		}

		this.viewCommands.afterApply(failedToLoadVisibilityCommand);
	}

	@Override
	public void setConfirmVisible(boolean isVisible) {
		// setConfirmVisible is recorded as the keep-latest CancelProgressVisibilityCommand.
		CancelProgressVisibilityCommand cancelProgressVisibilityCommand = new CancelProgressVisibilityCommand(isVisible);
		this.viewCommands.beforeApply(cancelProgressVisibilityCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.setConfirmVisible(isVisible);
		}

		this.viewCommands.afterApply(cancelProgressVisibilityCommand);
	}

	@Override
	public void navigateTo(NavType navigationType) {
		// navigateTo is one-execution, so each NavType is delivered once, on the current view or
		// on the next one to attach.
		NavTypeCommand navTypeCommand = new NavTypeCommand(navigationType);
		this.viewCommands.beforeApply(navTypeCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.navigateTo(navigationType);
		}

		this.viewCommands.afterApply(navTypeCommand);
	}

	@Override
	public void showQrMerchantInfo(String id, String merchant, String address) {
		// The identifier, merchant and address are kept together in the keep-latest BindingCommand
		// and replayed as one call.
		BindingCommand bindingCommand = new BindingCommand(id, merchant, address);
		this.viewCommands.beforeApply(bindingCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showQrMerchantInfo(id, merchant, address);
		}

		this.viewCommands.afterApply(bindingCommand);
	}

	@Override
	public void setQrProgressVisible(boolean isVisible) {
		// setQrProgressVisible is recorded as PayButtonAvailabilityCommand. Its field named
		// isEnabled holds the visibility flag passed here.
		PayButtonAvailabilityCommand payButtonAvailabilityCommand = new PayButtonAvailabilityCommand(isVisible);
		this.viewCommands.beforeApply(payButtonAvailabilityCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.setQrProgressVisible(isVisible);
		}

		this.viewCommands.afterApply(payButtonAvailabilityCommand);
	}

	@Override
	public void showQrPaymentError(String error) {
		// showQrPaymentError is recorded as the keep-latest AllowBindingCommand, so the last error
		// string is shown again on every attach until a newer call replaces it.
		AllowBindingCommand allowBindingCommand = new AllowBindingCommand(error);
		this.viewCommands.beforeApply(allowBindingCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showQrPaymentError(error);
		}

		this.viewCommands.afterApply(allowBindingCommand);
	}

	@Override
	public void showQrPaymentResult(boolean isSuccess, Qr qr) {
		// showQrPaymentResult is one-execution, so the result with its Qr is delivered once and
		// then leaves the queue.
		BindingResultCommand bindingResultCommand = new BindingResultCommand(isSuccess, qr);
		this.viewCommands.beforeApply(bindingResultCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showQrPaymentResult(isSuccess, qr);
		}

		this.viewCommands.afterApply(bindingResultCommand);
	}

	@Override
	public void showPayerAccount(String url, String title, BankAccount account) {
		// showPayerAccount is recorded as the keep-latest ShowInputCommand with url, title and
		// account stored unchanged.
		ShowInputCommand showInputCommand = new ShowInputCommand(url, title, account);
		this.viewCommands.beforeApply(showInputCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showPayerAccount(url, title, account);
		}

		this.viewCommands.afterApply(showInputCommand);
	}

	@Override
	public void showQrStatus(boolean isAlreadyBound, Qr qr) {
		// showQrStatus is recorded as the one-execution AlreadyBoundCommand, so the status is
		// shown once rather than restored on re-attach.
		AlreadyBoundCommand alreadyBoundCommand = new AlreadyBoundCommand(isAlreadyBound, qr);
		this.viewCommands.beforeApply(alreadyBoundCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showQrStatus(isAlreadyBound, qr);
		}

		this.viewCommands.afterApply(alreadyBoundCommand);
	}

	@Override
	public void hideProgress() {
		// hideProgress is recorded as the one-execution NavControllerUpCommand.
		NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
		this.viewCommands.beforeApply(navControllerUpCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.hideProgress();
		}

		this.viewCommands.afterApply(navControllerUpCommand);
	}

	@Override
	public void dismissDialog() {
		// dismissDialog is recorded as the one-execution FirstAttachCommand, so a dismissal
		// requested while detached still runs once on the next attach.
		FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
		this.viewCommands.beforeApply(firstAttachCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.dismissDialog();
		}

		this.viewCommands.afterApply(firstAttachCommand);
	}

	@Override
	public void showOffline() {
		// showOffline is recorded as the one-execution PayByCardCommand.
		PayByCardCommand payByCardCommand = new PayByCardCommand();
		this.viewCommands.beforeApply(payByCardCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showOffline();
		}

		this.viewCommands.afterApply(payByCardCommand);
	}

	@Override
	public void hideProgress2() {
		// hideProgress2 is recorded as the one-execution GoToChatCommand.
		GoToChatCommand goToChatCommand = new GoToChatCommand();
		this.viewCommands.beforeApply(goToChatCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.hideProgress2();
		}

		this.viewCommands.afterApply(goToChatCommand);
	}

	@Override
	public void hideLoading() {
		// hideLoading is recorded as HideProgressViewCommand. It does not remove a queued
		// UiAvailabilityCommand or ShowProgressViewCommand, because strategies only compare
		// against commands of the same class.
		HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
		this.viewCommands.beforeApply(hideProgressViewCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.hideLoading();
		}

		this.viewCommands.afterApply(hideProgressViewCommand);
	}

	@Override
	public void showProgress(int textId, int themeId, boolean isCancelable, boolean isDays) {
		// The four-argument overload is queued as ShowProgressViewCommand, one-execution, with the
		// text, theme and both flags stored unchanged.
		ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(textId, themeId, isCancelable, isDays);
		this.viewCommands.beforeApply(showProgressViewCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.showProgress(textId, themeId, isCancelable, isDays);
		}

		this.viewCommands.afterApply(showProgressViewCommand);
	}

	@Override
	public void setProgressSteps(int visibleStep, int values) {
		// setProgressSteps is recorded as the keep-latest ShowErrorPageCommand, so only the last
		// visibleStep and values pair is restored on attach.
		ShowErrorPageCommand showErrorPageCommand = new ShowErrorPageCommand(visibleStep, values);
		this.viewCommands.beforeApply(showErrorPageCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.setProgressSteps(visibleStep, values);
		}

		this.viewCommands.afterApply(showErrorPageCommand);
	}

	@Override
	public void onSuccess() {
		// onSuccess is one-execution, so the success callback on the view fires once per call and
		// is not replayed on re-attach.
		SuccessCommand successCommand = new SuccessCommand();
		this.viewCommands.beforeApply(successCommand);

		if (this.hasNotView()) {
			return;
		}

		for (C2bQrPaymentView view : this.views) {
			view.onSuccess();
		}

		this.viewCommands.afterApply(successCommand);
	}

	/**
	 * Declared as a non-static inner class, like every command here, so each instance also holds a
	 * reference to the QrPaymentViewState that created it.
	 */
	public class HideErrorMessageCommand extends ViewCommand<C2bQrPaymentView> {

		public HideErrorMessageCommand() {
			// AddToEndSingleStrategy keeps at most one command of this class in the queue and does
			// nothing on delivery, so it is replayed to each newly attached view.
			super("hideErrorMessage", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showPaymentCompleted();
		}
	}

	/**
	 * Set details visibility
	 */
	public class ProgressVisibilityCommand extends ViewCommand<C2bQrPaymentView> {

		public final boolean isVisible;

		public ProgressVisibilityCommand(boolean isVisible) {
			// As a keep-latest command, a newer instance removes the queued one before being
			// appended, so the queue holds only the latest visibility flag.
			super("onProgressVisibility", AddToEndSingleStrategy.class);
			this.isVisible = isVisible;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.setDetailsVisible(this.isVisible);
		}
	}

	/**
	 * Show offline
	 */
	public class PayByCardCommand extends ViewCommand<C2bQrPaymentView> {

		public PayByCardCommand() {
			// One-execution: queued until a view receives it, then removed by afterApply.
			super("onPayByCard", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showOffline();
		}
	}

	/**
	 * Set amount
	 */
	public class AmountCommand extends ViewCommand<C2bQrPaymentView> {

		public final double amount;

		public AmountCommand(double amount) {
			// Keep-latest: a newer AmountCommand removes the queued one before being appended.
			super("onAmount", AddToEndSingleStrategy.class);
			this.amount = amount;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showBalance(this.amount);
		}
	}

	/**
	 * Navigate back
	 */
	public class NavControllerUpCommand extends ViewCommand<C2bQrPaymentView> {

		public NavControllerUpCommand() {
			// Despite its tag, apply calls hideProgress, and it is one-execution.
			super("onNavControllerUp", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.hideProgress();
		}
	}

	/**
	 * Set payment progress visibility
	 */
	public class PayButtonAvailabilityCommand extends ViewCommand<C2bQrPaymentView> {

		public final boolean isEnabled;

		public PayButtonAvailabilityCommand(boolean isEnabled) {
			// The isEnabled field holds whatever setQrProgressVisible received, and apply forwards
			// it unchanged.
			super("onPayButtonAvailability", AddToEndSingleStrategy.class);
			this.isEnabled = isEnabled;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.setQrProgressVisible(this.isEnabled);
		}
	}

	/**
	 * Dismiss dialog
	 */
	public class FirstAttachCommand extends ViewCommand<C2bQrPaymentView> {

		public FirstAttachCommand() {
			// One-execution: the dismissal reaches a view once and is then removed.
			super("onFirstAttach", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.dismissDialog();
		}
	}

	/**
	 * Show binding result
	 */
	public class BindingResultCommand extends ViewCommand<C2bQrPaymentView> {

		public final boolean isSuccess;
		public final Qr data;

		public BindingResultCommand(boolean isSuccess, Qr data) {
			// One-execution: the isSuccess flag and the Qr are delivered once and then removed.
			super("onBindingResult", OneExecutionStateStrategy.class);
			this.isSuccess = isSuccess;
			this.data = data;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showQrPaymentResult(this.isSuccess, this.data);
		}
	}

	/**
	 * Replays showInfoDialog with all thirteen stored values in the original parameter order.
	 * messageResErr receives the caller's messageReserve argument.
	 */
	public class AlertDialogCommand extends ViewCommand<C2bQrPaymentView> {

		public final Integer messageRes;

		public final Integer messageResErr;

		public final int iconRes;

		public final Integer positiveRes;

		public final Integer negativeRes;

		public final String positive;
		public final String negative;
		public final Function0<Unit> onPositive;
		public final Function0<Unit> onNegative;
		public final Function0<Unit> onNeutral;
		public final Function0<Unit> onCancel;
		public final Function0<Unit> onDismiss;
		public final boolean isCancelable;

		public AlertDialogCommand(Integer messageRes, Integer messageResErr, int iconRes, Integer positiveRes, Integer negativeRes, String positive, String negative, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean isCancelable) {
			// One-execution, so an alert is not shown a second time when the screen is recreated
			// after it has already been delivered.
			super("showAlertDialog", OneExecutionStateStrategy.class);
			this.messageRes = messageRes;
			this.messageResErr = messageResErr;
			this.iconRes = iconRes;
			this.positiveRes = positiveRes;
			this.negativeRes = negativeRes;
			this.positive = positive;
			this.negative = negative;
			this.onPositive = onPositive;
			this.onNegative = onNegative;
			this.onNeutral = onNeutral;
			this.onCancel = onCancel;
			this.onDismiss = onDismiss;
			this.isCancelable = isCancelable;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showInfoDialog(
					this.messageRes,
					this.messageResErr,
					this.iconRes,
					this.positiveRes,
					this.negativeRes,
					this.positive,
					this.negative,
					this.onPositive,
					this.onNegative,
					this.onNeutral,
					this.onCancel,
					this.onDismiss,
					this.isCancelable
			);
		}
	}

	/**
	 * Show step
	 */
	public class ShowErrorPageCommand extends ViewCommand<C2bQrPaymentView> {

		public final int visibleStep;
		public final int values;

		public ShowErrorPageCommand(int visibleStep, int values) {
			// Keep-latest, so a newer setProgressSteps call replaces the queued step pair.
			super("showErrorPage", AddToEndSingleStrategy.class);
			this.visibleStep = visibleStep;
			this.values = values;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.setProgressSteps(this.visibleStep, this.values);
		}
	}

	/**
	 * Show message from resource
	 */
	public class ShowMessageResCommand extends ViewCommand<C2bQrPaymentView> {

		public final int countRes;
		public final boolean isError;

		public ShowMessageResCommand(int countRes, boolean isError) {
			// The tag matches ShowMessageCommand, but AddToEndSingleStrategy compares classes, so
			// the two do not replace each other.
			super("showMessage", AddToEndSingleStrategy.class);
			this.countRes = countRes;
			this.isError = isError;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showCount(this.countRes, this.isError);
		}
	}

	/**
	 * Navigate slide
	 */
	public class NavigateSlideCommand extends ViewCommand<C2bQrPaymentView> {

		public final NavDirections navigation;

		public NavigateSlideCommand(NavDirections navigation) {
			// One-execution navigation; apply calls showAlert with the stored directions.
			super("onNavigateSlide", OneExecutionStateStrategy.class);
			this.navigation = navigation;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showAlert(this.navigation);
		}
	}

	/**
	 * Navigate
	 */
	public class NavTypeCommand extends ViewCommand<C2bQrPaymentView> {

		public final NavType navigationType;

		public NavTypeCommand(NavType navigationType) {
			// One-execution; the NavType is delivered once.
			super("onNavType", OneExecutionStateStrategy.class);
			this.navigationType = navigationType;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.navigateTo(this.navigationType);
		}
	}

	/**
	 * Go to chat
	 */
	public class GoToChatCommand extends ViewCommand<C2bQrPaymentView> {

		public GoToChatCommand() {
			// Despite its tag, apply calls hideProgress2, and it is one-execution.
			super("onGoToChat", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.hideProgress2();
		}
	}

	/**
	 * Set confirm visibility
	 */
	public class CancelProgressVisibilityCommand extends ViewCommand<C2bQrPaymentView> {

		public final boolean isVisible;

		public CancelProgressVisibilityCommand(boolean isVisible) {
			// Keep-latest; apply forwards the flag to setConfirmVisible.
			super("onCancelProgressVisibility", AddToEndSingleStrategy.class);
			this.isVisible = isVisible;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.setConfirmVisible(this.isVisible);
		}
	}

	/**
	 * Show success
	 */
	public class SuccessCommand extends ViewCommand<C2bQrPaymentView> {

		public SuccessCommand() {
			// One-execution; apply calls onSuccess once per queued command.
			super("onSuccess", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.onSuccess();
		}
	}

	/**
	 * Hide loading
	 */
	public class HideProgressViewCommand extends ViewCommand<C2bQrPaymentView> {

		public HideProgressViewCommand() {
			// One-execution; apply calls hideLoading.
			super("hideProgressView", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.hideLoading();
		}
	}

	/**
	 * Set submit visibility
	 */
	public class FailedToLoadVisibilityCommand extends ViewCommand<C2bQrPaymentView> {

		public final boolean isVisible;

		public FailedToLoadVisibilityCommand(boolean isVisible) {
			// Keep-latest; apply passes isVisible to setSubmitEnabled as its enabled flag.
			super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
			this.isVisible = isVisible;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.setSubmitEnabled(this.isVisible);
		}
	}

	/**
	 * Navigate slide top
	 */
	public class NavigateSlideTopCommand extends ViewCommand<C2bQrPaymentView> {

		public final NavDirections navigation;

		public NavigateSlideTopCommand(NavDirections navigation) {
			// One-execution navigation; apply calls showBottomSheet.
			super("onNavigateSlideTop", OneExecutionStateStrategy.class);
			this.navigation = navigation;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showBottomSheet(this.navigation);
		}
	}

	/**
	 * Navigate
	 */
	public class NavigateCommand extends ViewCommand<C2bQrPaymentView> {

		public final NavDirections navigation;

		public NavigateCommand(NavDirections navigation) {
			// One-execution navigation; apply calls showDialog with the stored directions.
			super("onNavigate", OneExecutionStateStrategy.class);
			this.navigation = navigation;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showDialog(this.navigation);
		}
	}

	/**
	 * Keep-latest command that replays showPayerAccount with the stored url, title and account.
	 */
	public class ShowInputCommand extends ViewCommand<C2bQrPaymentView> {

		public final String url;
		public final String title;
		public final BankAccount account;

		public ShowInputCommand(String url, String title, BankAccount account) {
			super("showInput", AddToEndSingleStrategy.class);
			this.url = url;
			this.title = title;
			this.account = account;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showPayerAccount(this.url, this.title, this.account);
		}
	}

	/**
	 * Show snack
	 */
	public class ShowSnackResCommand extends ViewCommand<C2bQrPaymentView> {

		public final int messageRes;

		public final Integer actionRes;

		public ShowSnackResCommand(int messageRes, Integer actionRes) {
			// Shares the showSnack tag with three other commands; as one-execution commands, each
			// is delivered once regardless of tag.
			super("showSnack", OneExecutionStateStrategy.class);
			this.messageRes = messageRes;
			this.actionRes = actionRes;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showToastMessage(this.messageRes, this.actionRes);
		}
	}

	/**
	 * Show snack with action listener
	 */
	public class ShowSnackActionCommand extends ViewCommand<C2bQrPaymentView> {

		public final int messageRes;
		public final ThemeMode mode;
		public final Function0<Unit> action;

		public ShowSnackActionCommand(int messageRes, ThemeMode mode, Function0<Unit> action) {
			// One-execution; the stored callback is passed to showThemedDialog on delivery.
			super("showSnack", OneExecutionStateStrategy.class);
			this.messageRes = messageRes;
			this.mode = mode;
			this.action = action;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showThemedDialog(this.messageRes, this.mode, this.action);
		}
	}

	/**
	 * Show message from string
	 */
	public class ShowSnackTextCommand extends ViewCommand<C2bQrPaymentView> {

		public final String message;
		public final ThemeMode theme;

		public ShowSnackTextCommand(String message, ThemeMode theme) {
			// One-execution; apply replays showSnack with the stored text and theme.
			super("showSnack", OneExecutionStateStrategy.class);
			this.message = message;
			this.theme = theme;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showSnack(this.message, this.theme);
		}
	}

	/**
	 * Keep-latest command for showMessage. The message and isError flag are replaced together by
	 * the next showMessage call.
	 */
	public class ShowMessageCommand extends ViewCommand<C2bQrPaymentView> {

		public final String message;
		public final boolean isError;

		public ShowMessageCommand(String message, boolean isError) {
			super("showMessage", AddToEndSingleStrategy.class);
			this.message = message;
			this.isError = isError;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showMessage(this.message, this.isError);
		}
	}

	/**
	 * Set loading indicator
	 */
	public class UiAvailabilityCommand extends ViewCommand<C2bQrPaymentView> {

		public final boolean isLoading;

		public UiAvailabilityCommand(boolean isLoading) {
			// Keep-latest; apply forwards the loading flag to showLoadingIndicator.
			super("onUiAvailability", AddToEndSingleStrategy.class);
			this.isLoading = isLoading;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showLoadingIndicator(this.isLoading);
		}
	}

	/**
	 * Set amount
	 */
	public class AvailableAmountCommand extends ViewCommand<C2bQrPaymentView> {

		public final double amount;

		public AvailableAmountCommand(double amount) {
			// Keep-latest, and separate from AmountCommand, so the limit and the balance each keep
			// their own value.
			super("onAvailableAmount", AddToEndSingleStrategy.class);
			this.amount = amount;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showLimit(this.amount);
		}
	}

	/**
	 * Show failure
	 */
	public class ReplenishmentFailedCommand extends ViewCommand<C2bQrPaymentView> {

		public ReplenishmentFailedCommand() {
			// Keep-latest; apply calls showFailure.
			super("onReplenishmentFailed", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showFailure();
		}
	}

	/**
	 * Keep-latest command that replays showRestrictions with the stored object.
	 */
	public class RestrictionsCommand extends ViewCommand<C2bQrPaymentView> {

		public final Restrictions restrictions;

		public RestrictionsCommand(Restrictions restrictions) {
			super("onRestrictions", AddToEndSingleStrategy.class);
			this.restrictions = restrictions;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showRestrictions(this.restrictions);
		}
	}

	/**
	 * Show payment details
	 */
	public class ShowSumCommand extends ViewCommand<C2bQrPaymentView> {

		public final String paymentSum;
		public final String paymentData;
		public final String paymentSchema;
		public final BankAccount sourceAccount;

		public ShowSumCommand(String paymentSum, String paymentData, String paymentSchema, BankAccount sourceAccount) {
			// Keep-latest; the four stored values are passed to showPaymentDetails in order.
			super("showSum", AddToEndSingleStrategy.class);
			this.paymentSum = paymentSum;
			this.paymentData = paymentData;
			this.paymentSchema = paymentSchema;
			this.sourceAccount = sourceAccount;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showPaymentDetails(this.paymentSum, this.paymentData, this.paymentSchema, this.sourceAccount);
		}
	}

	/**
	 * Keep-latest command whose apply calls showRetry.
	 */
	public class NoBlockingCommand extends ViewCommand<C2bQrPaymentView> {

		public NoBlockingCommand() {
			super("onNoBlocking", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showRetry();
		}
	}

	/**
	 * Close screen
	 */
	public class InternetConnectionErrorCommand extends ViewCommand<C2bQrPaymentView> {

		public InternetConnectionErrorCommand() {
			// One-execution; apply calls closeScreen.
			super("onInternetConnectionError", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.closeScreen();
		}
	}

	/**
	 * Keep-latest command whose apply calls showConfirmation.
	 */
	public class ReplenishmentNotAvailableCommand extends ViewCommand<C2bQrPaymentView> {

		public ReplenishmentNotAvailableCommand() {
			super("onReplenishmentNotAvailable", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showConfirmation();
		}
	}

	/**
	 * Show success
	 */
	public class ShowProgressCommand extends ViewCommand<C2bQrPaymentView> {

		public ShowProgressCommand() {
			// Keep-latest; apply calls showSuccess.
			super("onShowProgress", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showSuccess();
		}
	}

	/**
	 * One-execution command whose apply calls the no-argument showProgress.
	 */
	public class CardRefillCommand extends ViewCommand<C2bQrPaymentView> {

		public CardRefillCommand() {
			super("onCardRefill", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showProgress();
		}
	}

	/**
	 * Keep-latest command whose apply calls showEmpty.
	 */
	public class HideProgressCommand extends ViewCommand<C2bQrPaymentView> {

		public HideProgressCommand() {
			super("onHideProgress", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showEmpty();
		}
	}

	/**
	 * Hide dialog
	 */
	public class CalcCommissionFailedCommand extends ViewCommand<C2bQrPaymentView> {

		public CalcCommissionFailedCommand() {
			// Keep-latest; apply calls hideDialog.
			super("onCalcCommissionFailed", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.hideDialog();
		}
	}

	/**
	 * Keep-latest command that replays showOperation with the stored Operation.
	 */
	public class ReplenishmentSuccessCommand extends ViewCommand<C2bQrPaymentView> {

		public final Operation operation;

		public ReplenishmentSuccessCommand(Operation operation) {
			super("onReplenishmentSuccess", AddToEndSingleStrategy.class);
			this.operation = operation;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showOperation(this.operation);
		}
	}

	/**
	 * Show percent and commission
	 */
	public class CommissionCommand extends ViewCommand<C2bQrPaymentView> {

		public final double amount;
		public final Double commission;
		public final Double percent;

		public CommissionCommand(double amount, Double commission, Double percent) {
			// Keep-latest; the boxed commission and percent are forwarded as stored, null
			// included.
			super("onCommission", AddToEndSingleStrategy.class);
			this.amount = amount;
			this.commission = commission;
			this.percent = percent;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showAmounts(this.amount, this.commission, this.percent);
		}
	}

	/**
	 * Keep-latest command that replays showAccountSelected with the stored account and selection
	 * type.
	 */
	public class SrcAccountCommand extends ViewCommand<C2bQrPaymentView> {

		public final BankAccount account;
		public final AccountSelectionType accountSelectionType;

		public SrcAccountCommand(BankAccount account, AccountSelectionType accountSelectionType) {
			super("onSrcAccount", AddToEndSingleStrategy.class);
			this.account = account;
			this.accountSelectionType = accountSelectionType;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showAccountSelected(this.account, this.accountSelectionType);
		}
	}

	/**
	 * One-execution command that replays showQrStatus with the stored flag and Qr.
	 */
	public class AlreadyBoundCommand extends ViewCommand<C2bQrPaymentView> {

		public final boolean isAlreadyBound;
		public final Qr data;

		public AlreadyBoundCommand(boolean isAlreadyBound, Qr data) {
			super("onAlreadyBound", OneExecutionStateStrategy.class);
			this.isAlreadyBound = isAlreadyBound;
			this.data = data;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showQrStatus(this.isAlreadyBound, this.data);
		}
	}

	/**
	 * Keep-latest command that replays showQrMerchantInfo with the three stored strings.
	 */
	public class BindingCommand extends ViewCommand<C2bQrPaymentView> {

		public final String id;
		public final String merchant;
		public final String address;

		public BindingCommand(String id, String merchant, String address) {
			super("onBinding", AddToEndSingleStrategy.class);
			this.id = id;
			this.merchant = merchant;
			this.address = address;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showQrMerchantInfo(this.id, this.merchant, this.address);
		}
	}

	/**
	 * Show binding
	 */
	public class AllowBindingCommand extends ViewCommand<C2bQrPaymentView> {

		public final String error;

		public AllowBindingCommand(String error) {
			// Keep-latest; apply passes the stored string to showQrPaymentError.
			super("onAllowBinding", AddToEndSingleStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showQrPaymentError(this.error);
		}
	}

	/**
	 * Keep-latest command whose apply passes the stored flag to setButtonEnabled.
	 */
	public class ReplenishmentVisibilityCommand extends ViewCommand<C2bQrPaymentView> {

		public final boolean isEnabled;

		public ReplenishmentVisibilityCommand(boolean isEnabled) {
			super("onReplenishmentVisibility", AddToEndSingleStrategy.class);
			this.isEnabled = isEnabled;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.setButtonEnabled(this.isEnabled);
		}
	}

	/**
	 * Show snack
	 */
	public class ShowSnackViewCommand extends ViewCommand<C2bQrPaymentView> {

		public final Integer messageRes;

		public final String messageString;

		public final Integer actionRes;

		public final View view;
		public final int gravity;
		public final int anchorId;
		public final boolean isGeneral;

		public final Function0<Unit> action;

		public ShowSnackViewCommand(Integer messageRes, String messageString, Integer actionRes, View view, int gravity, int anchorId, boolean isGeneral, Function0<Unit> action) {
			// One-execution, so the stored View reference leaves the queue once a view has shown
			// the snackbar.
			super("showSnack", OneExecutionStateStrategy.class);
			this.messageRes = messageRes;
			this.messageString = messageString;
			this.actionRes = actionRes;
			this.view = view;
			this.gravity = gravity;
			this.anchorId = anchorId;
			this.isGeneral = isGeneral;
			this.action = action;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showSnackBar(this.messageRes, this.messageString, this.actionRes, this.view, this.gravity, this.anchorId, this.isGeneral, this.action);
		}
	}

	/**
	 * Show loading
	 */
	public class ShowProgressViewCommand extends ViewCommand<C2bQrPaymentView> {

		public final int textId;
		public final int themeId;
		public final boolean isCancelable;
		public final boolean isDays;

		public ShowProgressViewCommand(int textId, int themeId, boolean isCancelable, boolean isDays) {
			// One-execution; apply calls the four-argument showProgress overload.
			super("showProgressView", OneExecutionStateStrategy.class);
			this.textId = textId;
			this.themeId = themeId;
			this.isCancelable = isCancelable;
			this.isDays = isDays;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showProgress(this.textId, this.themeId, this.isCancelable, this.isDays);
		}
	}

	/**
	 * Navigate with args
	 */
	public class NavigateWithOptionsCommand extends ViewCommand<C2bQrPaymentView> {

		public final int navigateId;
		public final boolean isInclusive;
		public final boolean isSingleTop;
		public final NavDirections navigation;

		public NavigateWithOptionsCommand(int navigateId, boolean isInclusive, boolean isSingleTop, NavDirections navigation) {
			// Uses the same onNavigate tag as NavigateCommand; apply calls
			// showBottomSheetWithArgs.
			super("onNavigate", OneExecutionStateStrategy.class);
			this.navigateId = navigateId;
			this.isInclusive = isInclusive;
			this.isSingleTop = isSingleTop;
			this.navigation = navigation;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showBottomSheetWithArgs(this.navigateId, this.isInclusive, this.isSingleTop, this.navigation);
		}
	}

	/**
	 * Navigate with args
	 */
	public class NavigateSlideTopWithOptionsCommand extends ViewCommand<C2bQrPaymentView> {

		public final int navigateId;
		public final boolean isInclusive;
		public final boolean isSingleTop;
		public final NavDirections navigation;

		public NavigateSlideTopWithOptionsCommand(int navigateId, boolean isInclusive, boolean isSingleTop, NavDirections navigation) {
			// Uses the same onNavigateSlideTop tag as NavigateSlideTopCommand; apply calls
			// showScreen.
			super("onNavigateSlideTop", OneExecutionStateStrategy.class);
			this.navigateId = navigateId;
			this.isInclusive = isInclusive;
			this.isSingleTop = isSingleTop;
			this.navigation = navigation;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showScreen(this.navigateId, this.isInclusive, this.isSingleTop, this.navigation);
		}
	}

	/**
	 * Navigate up
	 */
	public class PopBackStackCommand extends ViewCommand<C2bQrPaymentView> {

		public final int popCount;
		public final boolean isInclusive;
		public final Function1<? super Boolean, Unit> onResult;

		public PopBackStackCommand(int popCount, boolean isInclusive, Function1<? super Boolean, Unit> onResult) {
			// One-execution; apply calls showToggle with the stored count, flag and callback.
			super("onPopBackStack", OneExecutionStateStrategy.class);
			this.popCount = popCount;
			this.isInclusive = isInclusive;
			this.onResult = onResult;
		}

		@Override
		public void apply(C2bQrPaymentView mvpView) {
			mvpView.showToggle(this.popCount, this.isInclusive, this.onResult);
		}
	}
}
