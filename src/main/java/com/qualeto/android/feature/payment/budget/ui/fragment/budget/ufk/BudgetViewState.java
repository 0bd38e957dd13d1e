/*
 * Records every call made on the Moxy view state for UfkView as a ViewCommand and forwards it to
 * each attached view, so a presenter can issue UI calls whether or not a view is attached right
 * now. Each method builds its command and passes it to viewCommands.beforeApply, which updates the
 * command queue according to the command's strategy. It then calls the same method on every view
 * in views and finishes with afterApply. With no view attached the method returns after
 * beforeApply, leaving the command queued until Moxy replays the queue to a newly attached view by
 * calling each command's apply. Commands built with AddToEndSingleStrategy stay queued as the
 * latest value for their tag, while OneExecutionStateStrategy commands are removed once delivered.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every UfkView method is overridden with the same record, forward and settle sequence. Which
 * command class a method queues is fixed only by the constructor call inside that method, so read
 * the method body rather than the class name: hideProgress, for example, is queued as an
 * OnNavControllerUpCommand whose apply calls hideProgress.
 */
public class BudgetViewState extends MvpViewState<UfkView> implements UfkView {
	@Override
	public void hideProgress() {
		OnNavControllerUpCommand command = new OnNavControllerUpCommand();
		// beforeApply runs before the hasNotView check so the command is queued even when nothing
		// is attached; moving it below the check would lose the call for a view that attaches
		// later.
		viewCommands.beforeApply(command);

		// With no view attached the method returns here, so afterApply never runs and this
		// one-execution command stays queued until it is replayed to the next view.
		if (hasNotView()) return;

		// Attached views get the direct call; a command's apply is used only when the queue is
		// replayed to a view that attaches later.
		for (UfkView view : views) {
			view.hideProgress();
		}

		// afterApply lets the strategy settle the queue after delivery; for a
		// OneExecutionStateStrategy command it removes the command, so a view attaching later does
		// not receive it a second time.
		viewCommands.afterApply(command);
	}

	@Override
	public void showThemedDialog(int messageRes, ThemeMode theme, Function0<Unit> action) {
		// Queued under the tag showSnack, the same tag the other snack commands use;
		// OneExecutionStateStrategy evicts nothing by tag, so several snacks issued while no view
		// is attached are all replayed in call order.
		ShowSnackActionCommand command = new ShowSnackActionCommand(messageRes, theme, action);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showThemedDialog(messageRes, theme, action);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showToggle(int popCount, boolean inclusive, Function1<? super Boolean, Unit> callback) {
		// The callback is held by the queued command, so whatever it captures stays reachable
		// until the command is delivered and removed.
		OnPopBackStackCommand command = new OnPopBackStackCommand(popCount, inclusive, callback);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showToggle(popCount, inclusive, callback);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showBottomSheet(NavDirections navigation) {
		// Navigation is one-execution: if issued while detached it is performed once, by the first
		// view to attach, and not again on later attaches.
		OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(navigation);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showBottomSheet(navigation);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void navigateTo(NavType navType) {
		OnNavTypeCommand command = new OnNavTypeCommand(navType);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.navigateTo(navType);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void setLoading(boolean visible) {
		// Stored with AddToEndSingleStrategy under the tag showErrorButton, so only the latest
		// value survives: setLoading(true) then setLoading(false) with no view leaves just the
		// false command, which is all a reattached view receives.
		ShowErrorButtonCommand command = new ShowErrorButtonCommand(visible);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.setLoading(visible);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showDialog(NavDirections navigation) {
		// The tag onNavigate is shared with OnNavigateFlaggedCommand, but one-execution commands
		// do not replace each other by tag, so a pending showDialog and a pending
		// showBottomSheetWithArgs are both kept.
		OnNavigateCommand command = new OnNavigateCommand(navigation);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showDialog(navigation);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showSnackBar(Integer messageRes, String message, Integer actionRes, View anchorView, int duration, int gravity, boolean cancelable, Function0<Unit> action) {
		// The anchorView reference is kept in the queued command; on replay that same View object
		// is handed to whichever view attaches.
		ShowSnackViewCommand command = new ShowSnackViewCommand(messageRes, message, actionRes, anchorView, duration, gravity, cancelable, action);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showSnackBar(messageRes, message, actionRes, anchorView, duration, gravity, cancelable, action);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showTreasuryInfo(String firstText, String secondText, String thirdText, String fourthText) {
		// AddToEndSingleStrategy under setData keeps one copy but its place in the queue matters:
		// after showTreasuryInfo then showEmptyState the queue is [setData, hideData] and both
		// replay in that order, while a second showTreasuryInfo removes only the old setData and
		// appends, giving [hideData, setData].
		SetDataCommand command = new SetDataCommand(firstText, secondText, thirdText, fourthText);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showTreasuryInfo(firstText, secondText, thirdText, fourthText);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showProgress(int progress, int maxProgress, boolean animated, boolean visible) {
		// Unlike the boolean setters, progress is one-execution, so a view attaching after
		// delivery does not get the last progress value back.
		ShowProgressViewCommand command = new ShowProgressViewCommand(progress, maxProgress, animated, visible);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showProgress(progress, maxProgress, animated, visible);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void dismissDialog() {
		OnFirstAttachCommand command = new OnFirstAttachCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.dismissDialog();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void setCurrentPage(int position) {
		// AddToEndSingleStrategy keeps only the newest position: setCurrentPage(2) then
		// setCurrentPage(0) while detached replays just 0.
		InitMaskAccountNumberCommand command = new InitMaskAccountNumberCommand(position);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.setCurrentPage(position);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showMessage(int position) {
		// One-execution, so the position passed here is delivered once and not restored on later
		// attaches, unlike setCurrentPage.
		SetCurrentItemCommand command = new SetCurrentItemCommand(position);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showMessage(position);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
		// All five callbacks and both nullable strings are held by the command until it is
		// delivered; nothing is checked here, and null values are forwarded unchanged.
		ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void setNextEnabled(boolean visible) {
		// Queued under the tag showProgress with AddToEndSingleStrategy, so repeated calls
		// collapse to the last enabled value.
		ShowProgressCommand command = new ShowProgressCommand(visible);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.setNextEnabled(visible);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showBottomSheetWithArgs(int navId, boolean animated, boolean clearBackStack, NavDirections navigation) {
		// Same tag as showDialog's command, onNavigate; both are one-execution, so neither
		// displaces the other.
		OnNavigateFlaggedCommand command = new OnNavigateFlaggedCommand(navId, animated, clearBackStack, navigation);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showBottomSheetWithArgs(navId, animated, clearBackStack, navigation);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void setBackEnabled(boolean visible) {
		ShowErrorCommand command = new ShowErrorCommand(visible);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.setBackEnabled(visible);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showScreen(int navId, boolean animated, boolean clearBackStack, NavDirections navigation) {
		// Shares the tag onNavigateSlideTop with showBottomSheet's command; as both are
		// one-execution, each pending call is still replayed.
		OnNavigateSlideTopFlaggedCommand command = new OnNavigateSlideTopFlaggedCommand(navId, animated, clearBackStack, navigation);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showScreen(navId, animated, clearBackStack, navigation);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showAlert(NavDirections navigation) {
		OnNavigateSlideCommand command = new OnNavigateSlideCommand(navigation);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showAlert(navigation);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showToastMessage(int messageRes, Integer messageArg) {
		// messageArg is a nullable Integer passed through unchanged; this command carries no
		// theme, unlike the other snack commands.
		ShowSnackCommand command = new ShowSnackCommand(messageRes, messageArg);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showToastMessage(messageRes, messageArg);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showEmptyState() {
		// Without arguments, repeated calls leave a single hideData entry at the end of the queue,
		// which is reapplied on every later attach because AddToEndSingleStrategy does not remove
		// it after delivery.
		HideDataCommand command = new HideDataCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showEmptyState();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showLoadingIndicator(boolean available) {
		// Latest availability wins under the tag onUiAvailability and is reapplied to each newly
		// attached view.
		OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(available);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showLoadingIndicator(available);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideLoading() {
		// One-execution, so a hide issued while detached reaches only the next view that attaches.
		HideProgressViewCommand command = new HideProgressViewCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.hideLoading();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showSnack(String message, ThemeMode theme) {
		ShowSnackTextCommand command = new ShowSnackTextCommand(message, theme);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showSnack(message, theme);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showPageHint() {
		// Delivered once; a view that attaches after delivery does not get the page hint again.
		ShowKeyboardIfEmptyCommand command = new ShowKeyboardIfEmptyCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.showPageHint();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void resetForm() {
		// AddToEndSingleStrategy keeps this call in the queue after delivery, so resetForm runs
		// again on each view that attaches later, until the state is discarded.
		HideKeyboardCommand command = new HideKeyboardCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.resetForm();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void setErrorVisible(boolean visible) {
		// Only the most recent visibility is kept under showErrorValidation and restored on
		// reattach.
		ShowErrorValidationCommand command = new ShowErrorValidationCommand(visible);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.setErrorVisible(visible);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void closeScreen() {
		// One-execution: if called while detached, the next attached view receives closeScreen
		// once.
		OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.closeScreen();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void setRefreshing(boolean visible) {
		// The latest refreshing flag replaces any earlier one under the tag showEditProgress.
		ShowEditProgressCommand command = new ShowEditProgressCommand(visible);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (UfkView view : views) {
			view.setRefreshing(visible);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Like every command here it is an inner class, so each instance holds a reference to its
	 * BudgetViewState; apply forwards the stored flag to setNextEnabled.
	 */
	public class ShowProgressCommand extends ViewCommand<UfkView> {
		public final boolean visible;

		public ShowProgressCommand(boolean visible) {
			super("showProgress", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		@Override
		public void apply(UfkView view) {
			view.setNextEnabled(visible);
		}

	}
	public class ShowErrorCommand extends ViewCommand<UfkView> {
		public final boolean visible;

		public ShowErrorCommand(boolean visible) {
			super("showError", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		@Override
		public void apply(UfkView view) {
			view.setBackEnabled(visible);
		}

	}
	/**
	 * Built with OneExecutionStateStrategy, so the stored position reaches at most one view during
	 * replay before the command is removed.
	 */
	public class SetCurrentItemCommand extends ViewCommand<UfkView> {
		public final int position;

		public SetCurrentItemCommand(int position) {
			super("setCurrentItem", OneExecutionStateStrategy.class);
			this.position = position;
		}

		@Override
		public void apply(UfkView view) {
			view.showMessage(position);
		}

	}
	/**
	 * The four strings are stored as given and forwarded to showTreasuryInfo in the same order on
	 * replay.
	 */
	public class SetDataCommand extends ViewCommand<UfkView> {
		public final String firstText;
		public final String secondText;
		public final String thirdText;
		public final String fourthText;

		public SetDataCommand(String firstText, String secondText, String thirdText, String fourthText) {
			super("setData", AddToEndSingleStrategy.class);
			this.firstText = firstText;
			this.secondText = secondText;
			this.thirdText = thirdText;
			this.fourthText = fourthText;
		}

		@Override
		public void apply(UfkView view) {
			view.showTreasuryInfo(firstText, secondText, thirdText, fourthText);
		}

	}
	/**
	 * The field name differs from the method parameter, but its value is whatever position
	 * setCurrentPage received.
	 */
	public class InitMaskAccountNumberCommand extends ViewCommand<UfkView> {
		public final int maskedAccountPosition;

		public InitMaskAccountNumberCommand(int maskedAccountPosition) {
			super("initMaskAccountNumber", AddToEndSingleStrategy.class);
			this.maskedAccountPosition = maskedAccountPosition;
		}

		@Override
		public void apply(UfkView view) {
			view.setCurrentPage(maskedAccountPosition);
		}

	}
	/**
	 * With no fields, every instance is equivalent; the tag alone decides which earlier copy is
	 * replaced.
	 */
	public class HideDataCommand extends ViewCommand<UfkView> {
		public HideDataCommand() {
			super("hideData", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(UfkView view) {
			view.showEmptyState();
		}

	}
	public class ShowEditProgressCommand extends ViewCommand<UfkView> {
		public final boolean visible;

		public ShowEditProgressCommand(boolean visible) {
			super("showEditProgress", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		@Override
		public void apply(UfkView view) {
			view.setRefreshing(visible);
		}

	}
	public class ShowErrorValidationCommand extends ViewCommand<UfkView> {
		public final boolean visible;

		public ShowErrorValidationCommand(boolean visible) {
			super("showErrorValidation", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		@Override
		public void apply(UfkView view) {
			view.setErrorVisible(visible);
		}

	}
	public class HideKeyboardCommand extends ViewCommand<UfkView> {
		public HideKeyboardCommand() {
			super("hideKeyboard", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(UfkView view) {
			view.resetForm();
		}

	}
	public class ShowErrorButtonCommand extends ViewCommand<UfkView> {
		public final boolean visible;

		public ShowErrorButtonCommand(boolean visible) {
			super("showErrorButton", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		@Override
		public void apply(UfkView view) {
			view.setLoading(visible);
		}

	}
	/**
	 * OneExecutionStateStrategy means replay delivers showPageHint once and then removes this
	 * command.
	 */
	public class ShowKeyboardIfEmptyCommand extends ViewCommand<UfkView> {
		public ShowKeyboardIfEmptyCommand() {
			super("showKeyboardIfEmpty", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(UfkView view) {
			view.showPageHint();
		}

	}
	/**
	 * Replaying this command calls dismissDialog, not any attach hook; it is removed after one
	 * delivery.
	 */
	public class OnFirstAttachCommand extends ViewCommand<UfkView> {
		public OnFirstAttachCommand() {
			super("onFirstAttach", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(UfkView view) {
			view.dismissDialog();
		}

	}
	public class OnNavTypeCommand extends ViewCommand<UfkView> {
		public final NavType navType;

		public OnNavTypeCommand(NavType navType) {
			super("onNavType", OneExecutionStateStrategy.class);
			this.navType = navType;
		}

		@Override
		public void apply(UfkView view) {
			view.navigateTo(navType);
		}

	}
	/**
	 * Stores an int message id and a nullable Integer argument; the tag showSnack does not cause
	 * other snack commands to be replaced.
	 */
	public class ShowSnackCommand extends ViewCommand<UfkView> {
		public final int messageRes;
		public final Integer messageArg;

		public ShowSnackCommand(int messageRes, Integer messageArg) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.messageRes = messageRes;
			this.messageArg = messageArg;
		}

		@Override
		public void apply(UfkView view) {
			view.showToastMessage(messageRes, messageArg);
		}

	}
	public class ShowSnackActionCommand extends ViewCommand<UfkView> {
		public final int messageRes;
		public final ThemeMode theme;
		public final Function0<Unit> action;

		public ShowSnackActionCommand(int messageRes, ThemeMode theme, Function0<Unit> action) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.messageRes = messageRes;
			this.theme = theme;
			this.action = action;
		}

		@Override
		public void apply(UfkView view) {
			view.showThemedDialog(messageRes, theme, action);
		}

	}
	public class ShowSnackTextCommand extends ViewCommand<UfkView> {
		public final String message;
		public final ThemeMode theme;

		public ShowSnackTextCommand(String message, ThemeMode theme) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.message = message;
			this.theme = theme;
		}

		@Override
		public void apply(UfkView view) {
			view.showSnack(message, theme);
		}

	}
	/**
	 * Keeps all eight snack bar arguments, including the View anchor and the action, for as long
	 * as the command waits in the queue.
	 */
	public class ShowSnackViewCommand extends ViewCommand<UfkView> {
		public final Integer messageRes;
		public final String message;
		public final Integer actionRes;
		public final View anchorView;
		public final int duration;
		public final int gravity;
		public final boolean cancelable;
		public final Function0<Unit> action;

		public ShowSnackViewCommand(Integer messageRes, String message, Integer actionRes, View anchorView, int duration, int gravity, boolean cancelable, Function0<Unit> action) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.messageRes = messageRes;
			this.message = message;
			this.actionRes = actionRes;
			this.anchorView = anchorView;
			this.duration = duration;
			this.gravity = gravity;
			this.cancelable = cancelable;
			this.action = action;
		}

		@Override
		public void apply(UfkView view) {
			view.showSnackBar(messageRes, message, actionRes, anchorView, duration, gravity, cancelable, action);
		}

	}
	public class OnUiAvailabilityCommand extends ViewCommand<UfkView> {
		public final boolean available;

		public OnUiAvailabilityCommand(boolean available) {
			super("onUiAvailability", AddToEndSingleStrategy.class);
			this.available = available;
		}

		@Override
		public void apply(UfkView view) {
			view.showLoadingIndicator(available);
		}

	}
	/**
	 * Both progress numbers are stored as given, with no check that progress stays within
	 * maxProgress.
	 */
	public class ShowProgressViewCommand extends ViewCommand<UfkView> {
		public final int progress;
		public final int maxProgress;
		public final boolean animated;
		public final boolean visible;

		public ShowProgressViewCommand(int progress, int maxProgress, boolean animated, boolean visible) {
			super("showProgressView", OneExecutionStateStrategy.class);
			this.progress = progress;
			this.maxProgress = maxProgress;
			this.animated = animated;
			this.visible = visible;
		}

		@Override
		public void apply(UfkView view) {
			view.showProgress(progress, maxProgress, animated, visible);
		}

	}
	public class HideProgressViewCommand extends ViewCommand<UfkView> {
		public HideProgressViewCommand() {
			super("hideProgressView", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(UfkView view) {
			view.hideLoading();
		}

	}
	/**
	 * Field order matches the showInfoDialog parameter order exactly, which apply relies on when
	 * it passes them positionally.
	 */
	public class ShowAlertDialogCommand extends ViewCommand<UfkView> {
		public final Integer titleRes;
		public final Integer messageRes;
		public final int iconRes;
		public final Integer positiveRes;
		public final Integer negativeRes;
		public final String title;
		public final String message;
		public final Function0<Unit> positiveAction;
		public final Function0<Unit> negativeAction;
		public final Function0<Unit> neutralAction;
		public final Function0<Unit> dismissAction;
		public final Function0<Unit> cancelAction;
		public final boolean cancelable;

		public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
			super("showAlertDialog", OneExecutionStateStrategy.class);
			this.titleRes = titleRes;
			this.messageRes = messageRes;
			this.iconRes = iconRes;
			this.positiveRes = positiveRes;
			this.negativeRes = negativeRes;
			this.title = title;
			this.message = message;
			this.positiveAction = positiveAction;
			this.negativeAction = negativeAction;
			this.neutralAction = neutralAction;
			this.dismissAction = dismissAction;
			this.cancelAction = cancelAction;
			this.cancelable = cancelable;
		}

		@Override
		public void apply(UfkView view) {
			view.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
		}

	}
	public class OnNavControllerUpCommand extends ViewCommand<UfkView> {
		public OnNavControllerUpCommand() {
			super("onNavControllerUp", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(UfkView view) {
			view.hideProgress();
		}

	}
	/**
	 * popCount and inclusive are passed through to showToggle on replay without any range check.
	 */
	public class OnPopBackStackCommand extends ViewCommand<UfkView> {
		public final int popCount;
		public final boolean inclusive;
		public final Function1<? super Boolean, Unit> callback;

		public OnPopBackStackCommand(int popCount, boolean inclusive, Function1<? super Boolean, Unit> callback) {
			super("onPopBackStack", OneExecutionStateStrategy.class);
			this.popCount = popCount;
			this.inclusive = inclusive;
			this.callback = callback;
		}

		@Override
		public void apply(UfkView view) {
			view.showToggle(popCount, inclusive, callback);
		}

	}
	/**
	 * Replay calls closeScreen once and the command is then dropped.
	 */
	public class OnInternetConnectionErrorCommand extends ViewCommand<UfkView> {
		public OnInternetConnectionErrorCommand() {
			super("onInternetConnectionError", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(UfkView view) {
			view.closeScreen();
		}

	}
	public class OnNavigateCommand extends ViewCommand<UfkView> {
		public final NavDirections navigation;

		public OnNavigateCommand(NavDirections navigation) {
			super("onNavigate", OneExecutionStateStrategy.class);
			this.navigation = navigation;
		}

		@Override
		public void apply(UfkView view) {
			view.showDialog(navigation);
		}

	}
	/**
	 * navId and navigation are both kept; apply forwards all four values to
	 * showBottomSheetWithArgs in constructor order.
	 */
	public class OnNavigateFlaggedCommand extends ViewCommand<UfkView> {
		public final int navId;
		public final boolean animated;
		public final boolean clearBackStack;
		public final NavDirections navigation;

		public OnNavigateFlaggedCommand(int navId, boolean animated, boolean clearBackStack, NavDirections navigation) {
			super("onNavigate", OneExecutionStateStrategy.class);
			this.navId = navId;
			this.animated = animated;
			this.clearBackStack = clearBackStack;
			this.navigation = navigation;
		}

		@Override
		public void apply(UfkView view) {
			view.showBottomSheetWithArgs(navId, animated, clearBackStack, navigation);
		}

	}
	public class OnNavigateSlideCommand extends ViewCommand<UfkView> {
		public final NavDirections navigation;

		public OnNavigateSlideCommand(NavDirections navigation) {
			super("onNavigateSlide", OneExecutionStateStrategy.class);
			this.navigation = navigation;
		}

		@Override
		public void apply(UfkView view) {
			view.showAlert(navigation);
		}

	}
	public class OnNavigateSlideTopCommand extends ViewCommand<UfkView> {
		public final NavDirections navigation;

		public OnNavigateSlideTopCommand(NavDirections navigation) {
			super("onNavigateSlideTop", OneExecutionStateStrategy.class);
			this.navigation = navigation;
		}

		@Override
		public void apply(UfkView view) {
			view.showBottomSheet(navigation);
		}

	}

	/**
	 * Mirrors OnNavigateFlaggedCommand in fields and tag shape, but replays through showScreen
	 * instead.
	 */
	public class OnNavigateSlideTopFlaggedCommand extends ViewCommand<UfkView> {
		public final int navId;
		public final boolean animated;
		public final boolean clearBackStack;
		public final NavDirections navigation;

		public OnNavigateSlideTopFlaggedCommand(int navId, boolean animated, boolean clearBackStack, NavDirections navigation) {
			super("onNavigateSlideTop", OneExecutionStateStrategy.class);
			this.navId = navId;
			this.animated = animated;
			this.clearBackStack = clearBackStack;
			this.navigation = navigation;
		}

		@Override
		public void apply(UfkView view) {
			view.showScreen(navId, animated, clearBackStack, navigation);
		}

	}
}
