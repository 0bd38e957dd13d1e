/*
 * Records each call made on the payments view as a Moxy command and forwards it to every attached
 * view, so that a view attaching later can be brought up to date by replaying the queued commands.
 * Each interface method follows one pattern. It builds a command holding its arguments and passes
 * it to viewCommands.beforeApply. It returns early when no view is attached, otherwise calls the
 * same method on each entry of views, and then calls afterApply. The nested command classes each
 * carry a tag and a strategy: OneExecutionStateStrategy commands leave the queue once delivered,
 * while AddToEndSingleStrategy commands stay queued, keeping only the latest of their kind. The
 * views collection and the viewCommands queue are inherited from MvpViewState and shared by every
 * method here.
 */
package com.qualeto.android.payments.ui;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.payments.ui.enums.Forms;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter talks to this object instead of a real view. Any method added to PaymentsView must
 * be implemented here, and it needs a matching ViewCommand below to be replayed to views that
 * attach later.
 */
public class PaymentsViewState extends MvpViewState<PaymentsView>
		implements PaymentsView {

	@Override
	public void hideProgress() {
		// The command is created before the view check so that the call is recorded even when
		// nothing is attached.
		HideProgressCommand hideProgressCommand = new HideProgressCommand();
		// beforeApply enqueues the command according to its strategy; this has to happen first
		// because a view attaching later only receives what is in the queue.
		viewCommands.beforeApply(hideProgressCommand);

		// With no view attached the method stops here and afterApply never runs, so a
		// one-execution command stays pending and is delivered once on the next attach.
		if (hasNotView()) {
			return;
		}

		// Each attached view gets the call directly here; replaying from the queue only happens
		// when a view attaches.
		for (PaymentsView view : views) {
			view.hideProgress();
		}

		// For this OneExecutionStateStrategy command afterApply removes it from the queue, so a
		// view that reattaches does not run hideProgress a second time.
		viewCommands.afterApply(hideProgressCommand);
	}

	/**
	 * Queued as a one-execution command under the tag onNavigateSlideTop, so a navigation
	 * requested while detached runs once after the next attach and never again on later
	 * reattaches.
	 */
	@Override
	public void showScreen(final int destination,final boolean addToBackStack,
	                       final boolean inclusive,
	                       final NavDirections args) {
		NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand =
				new NavigateSlideTopWithOptionsCommand(destination, addToBackStack,
						inclusive, args);
		viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showScreen(destination, addToBackStack, inclusive, args);
		}

		viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
	}

	/**
	 * Uses the same onNavigateSlideTop tag as showScreen but a different command class; replaying
	 * it calls showBottomSheet with the stored directions.
	 */
	@Override
	public void showBottomSheet(final NavDirections destination) {
		NavigateSlideTopCommand navigateSlideTopCommand =
				new NavigateSlideTopCommand(destination);
		viewCommands.beforeApply(navigateSlideTopCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showBottomSheet(destination);
		}

		viewCommands.afterApply(navigateSlideTopCommand);
	}

	/**
	 * The completion callback is held inside the queued command until a view runs it, so it stays
	 * referenced while no view is attached.
	 */
	@Override
	public void showToggle(final int pop, final boolean includePop,
	                       final Function1<? super Boolean, Unit> completion) {
		PopBackStackCommand popBackStackCommand = new PopBackStackCommand(pop,
				includePop, completion);
		viewCommands.beforeApply(popBackStackCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showToggle(pop, includePop, completion);
		}

		viewCommands.afterApply(popBackStackCommand);
	}

	/**
	 * Shares the onNavigate tag with showDialog; both are one-execution, so each pending call is
	 * replayed once in the order it was made.
	 */
	@Override
	public void showBottomSheetWithArgs(final int destination, boolean addToBackStack,
	                                    boolean inclusive,
	                                    NavDirections args) {
		NavigateWithOptionsCommand navigateWithOptionsCommand =
				new NavigateWithOptionsCommand(destination, addToBackStack,
						inclusive, args);
		viewCommands.beforeApply(navigateWithOptionsCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showBottomSheetWithArgs(destination, addToBackStack, inclusive, args);
		}

		viewCommands.afterApply(navigateWithOptionsCommand);
	}

	/**
	 * Queued under the tag onInternetConnectionError as a one-execution command; whether delivered
	 * live or replayed, the view receives closeScreen.
	 */
	@Override
	public void closeScreen() {
		InternetConnectionErrorCommand internetConnectionErrorCommand =
				new InternetConnectionErrorCommand();
		viewCommands.beforeApply(internetConnectionErrorCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.closeScreen();
		}

		viewCommands.afterApply(internetConnectionErrorCommand);
	}

	/**
	 * Replaying the queued NavigateCommand calls showDialog with the same NavDirections object
	 * that was passed in.
	 */
	@Override
	public void showDialog(NavDirections destination) {
		NavigateCommand navigateCommand = new NavigateCommand(destination);
		viewCommands.beforeApply(navigateCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showDialog(destination);
		}

		viewCommands.afterApply(navigateCommand);
	}

	/**
	 * AddToEndSingleStrategy keeps only the newest loading command. For example,
	 * showLoadingIndicator(true) and then showLoadingIndicator(false) while detached leave just
	 * the false command, so the attaching view sees only false.
	 */
	@Override
	public void showLoadingIndicator(boolean show) {
		UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(show);
		viewCommands.beforeApply(uiAvailabilityCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showLoadingIndicator(show);
		}

		viewCommands.afterApply(uiAvailabilityCommand);
	}

	/**
	 * All four values are copied into the command so that a replay passes exactly the arguments of
	 * the original call.
	 */
	@Override
	public void showProgress(int API_DELAY, int TOTAL, boolean isSplash,
	                         boolean isAutoLogin) {
		ShowProgressViewCommand showProgressViewCommand =
				new ShowProgressViewCommand(API_DELAY, TOTAL, isSplash, isAutoLogin);
		viewCommands.beforeApply(showProgressViewCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showProgress(API_DELAY, TOTAL, isSplash, isAutoLogin);
		}

		viewCommands.afterApply(showProgressViewCommand);
	}

	/**
	 * One-execution under the tag hideProgressView; a hide issued while detached is delivered once
	 * on the next attach.
	 */
	@Override
	public void hideLoading() {
		HideProgressViewCommand hideProgressViewCommand =
				new HideProgressViewCommand();
		viewCommands.beforeApply(hideProgressViewCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.hideLoading();
		}

		viewCommands.afterApply(hideProgressViewCommand);
	}

	/**
	 * Queued under the tag onFirstAttach as a one-execution command; delivery always calls
	 * dismissDialog on the view.
	 */
	@Override
	public void dismissDialog() {
		FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
		viewCommands.beforeApply(firstAttachCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.dismissDialog();
		}

		viewCommands.afterApply(firstAttachCommand);
	}

	/**
	 * All thirteen arguments, including the five callbacks and the nullable Integer resource ids,
	 * are stored unchanged in the command so a replayed dialog is built from the same values and
	 * handlers.
	 */
	@Override
	public void showInfoDialog(Integer titleResId, Integer messageResId, int icon,
	                           Integer positiveBtn, Integer negativeBtn, String title,
	                           String errorMessage,
	                           Function0<Unit> onPositive,
	                           Function0<Unit> onNegative, Function0<Unit> onNeutral,
	                           Function0<Unit> onDismiss,
	                           Function0<Unit> onCancel, boolean cancelable) {
		ShowAlertDialogCommand showAlertDialogCommand =
				new ShowAlertDialogCommand(titleResId, messageResId, icon, positiveBtn,
						negativeBtn, title, errorMessage, onPositive, onNegative,
						onNeutral, onDismiss, onCancel, cancelable);
		viewCommands.beforeApply(showAlertDialogCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showInfoDialog(titleResId, messageResId, icon, positiveBtn, negativeBtn,
					title, errorMessage, onPositive, onNegative, onNeutral, onDismiss,
					onCancel, cancelable);
		}

		viewCommands.afterApply(showAlertDialogCommand);
	}

	/**
	 * Kept with AddToEndSingleStrategy, so each call replaces the previously queued form list and
	 * every view that attaches receives the latest list. The list is stored as the same reference
	 * that was passed in.
	 */
	@Override
	public void showForms(final List<? extends List<? extends Forms>> forms) {
		SetFormsListCommand setFormsListCommand = new SetFormsListCommand(forms);
		viewCommands.beforeApply(setFormsListCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showForms(forms);
		}

		viewCommands.afterApply(setFormsListCommand);
	}

	/**
	 * Uses its own AddToEndSingleStrategy command, which does not remove a queued showForms. After
	 * showForms(a) and then hideForms() while detached, an attaching view gets showForms(a)
	 * followed by hideForms(), in that order.
	 */
	@Override
	public void hideForms() {
		ImsiBlockedCommand imsiBlockedCommand = new ImsiBlockedCommand();
		viewCommands.beforeApply(imsiBlockedCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.hideForms();
		}

		viewCommands.afterApply(imsiBlockedCommand);
	}

	/**
	 * AddToEndSingleStrategy keeps this command in the queue after delivery, so every later attach
	 * calls showNoReceivers again.
	 */
	@Override
	public void showNoReceivers() {
		BlockAccountCommand blockAccountCommand = new BlockAccountCommand();
		viewCommands.beforeApply(blockAccountCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showNoReceivers();
		}

		viewCommands.afterApply(blockAccountCommand);
	}

	/**
	 * One of four command classes tagged showSnack, all one-execution, so each snack call is
	 * replayed once and then dropped.
	 */
	@Override
	public void showSnack(String text, ThemeMode themeMode) {
		ShowSnackTextCommand showSnackTextCommand =
				new ShowSnackTextCommand(text, themeMode);
		viewCommands.beforeApply(showSnackTextCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showSnack(text, themeMode);
		}

		viewCommands.afterApply(showSnackTextCommand);
	}

	/**
	 * The View argument and the completion callback live in the queued command until delivery, so
	 * they stay referenced while no view is attached.
	 */
	@Override
	public void showSnackBar(final Integer title, final String errorText,
	                         final Integer r, final View v,
	                         final int duration, final int level, final boolean finish,
	                         final Function0<Unit> completion) {
		ShowSnackFullCommand showSnackBarCommand =
				new ShowSnackFullCommand(title, errorText, r, v, duration, level, finish,
						completion);
		viewCommands.beforeApply(showSnackBarCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showSnackBar(title, errorText, r, v, duration, level, finish,
					completion);
		}

		viewCommands.afterApply(showSnackBarCommand);
	}

	/**
	 * AddToEndSingleStrategy: only the most recent operations list stays queued and is replayed on
	 * each attach.
	 */
	@Override
	public void showOperations(final List<? extends List<Operation>> operations) {
		SetListCommand setListCommand = new SetListCommand(operations);
		viewCommands.beforeApply(setListCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showOperations(operations);
		}

		viewCommands.afterApply(setListCommand);
	}

	/**
	 * The resource id and the nullable length are stored unchanged; on delivery the view receives
	 * showToastMessage with both.
	 */
	@Override
	public void showToastMessage(int message, Integer length) {
		ShowSnackResCommand showSnackResCommand =
				new ShowSnackResCommand(message, length);
		viewCommands.beforeApply(showSnackResCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showToastMessage(message, length);
		}

		viewCommands.afterApply(showSnackResCommand);
	}

	/**
	 * Stored under the tag showError with AddToEndSingleStrategy; the latest visibility value is
	 * replayed to every view that attaches.
	 */
	@Override
	public void setProgressVisible(boolean value) {
		ShowErrorCommand showErrorCommand = new ShowErrorCommand(value);
		viewCommands.beforeApply(showErrorCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.setProgressVisible(value);
		}

		viewCommands.afterApply(showErrorCommand);
	}

	/**
	 * Stored under the tag showSkeleton with AddToEndSingleStrategy; consecutive calls collapse to
	 * the last value. For example, true then false leaves false.
	 */
	@Override
	public void setEmptyVisible(boolean value) {
		ShowSkeletonCommand showSkeletonCommand = new ShowSkeletonCommand(value);
		viewCommands.beforeApply(showSkeletonCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.setEmptyVisible(value);
		}

		viewCommands.afterApply(showSkeletonCommand);
	}

	/**
	 * One-execution command tagged onNavigateSlide; replay calls showAlert with the stored
	 * directions.
	 */
	@Override
	public void showAlert(NavDirections destination) {
		NavigateSlideCommand navigateSlideCommand =
				new NavigateSlideCommand(destination);
		viewCommands.beforeApply(navigateSlideCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showAlert(destination);
		}

		viewCommands.afterApply(navigateSlideCommand);
	}

	/**
	 * Another showSnack-tagged one-execution command; the completion callback is kept until the
	 * view runs it.
	 */
	@Override
	public void showThemedDialog(final int error, final ThemeMode mode,
	                             final Function0<Unit> completion) {
		ShowSnackThemeCommand showSnackThemeCommand =
				new ShowSnackThemeCommand(error, mode, completion);
		viewCommands.beforeApply(showSnackThemeCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showThemedDialog(error, mode, completion);
		}

		viewCommands.afterApply(showSnackThemeCommand);
	}

	/**
	 * Queued under the tag showProgress as a one-execution command; whether delivered live or
	 * replayed, the view receives showError.
	 */
	@Override
	public void showError() {
		ShowProgressCommand showProgressCommand = new ShowProgressCommand();
		viewCommands.beforeApply(showProgressCommand);

		if (hasNotView()) {
			return;
		}

		for (PaymentsView view : views) {
			view.showError();
		}

		viewCommands.afterApply(showProgressCommand);
	}

	/**
	 * The command classes are non-static inner classes, so each instance also holds a reference to
	 * this view state.
	 */
	public class HideProgressCommand
			extends ViewCommand<PaymentsView> {
		public HideProgressCommand() {
			// OneExecutionStateStrategy drops this command from the queue after its first
			// delivery.
			super("onNavControllerUp", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.hideProgress();
		}
	}

	public class NavigateSlideTopWithOptionsCommand
			extends ViewCommand<PaymentsView> {

		/**
		 * The fields are final and copied from the constructor, so a replay cannot see later
		 * changes to the caller's primitive arguments.
		 */
		public final int destination;

		public final boolean addToBackStack;

		public final boolean inclusive;

		public final NavDirections args;

		public NavigateSlideTopWithOptionsCommand(int destination,
		                                   final boolean addToBackStack,
		                                   final boolean inclusive,
		                                   final NavDirections args) {
			super("onNavigateSlideTop", OneExecutionStateStrategy.class);
			this.destination = destination;
			this.addToBackStack = addToBackStack;
			this.inclusive = inclusive;
			this.args = args;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			// Called by Moxy both for live delivery and when replaying the queue to a newly
			// attached view.
			mvpView.showScreen(destination, addToBackStack, inclusive, args);
		}
	}

	public class NavigateSlideTopCommand
			extends ViewCommand<PaymentsView> {

		public final NavDirections destination;

		public NavigateSlideTopCommand(final NavDirections destination) {
			super("onNavigateSlideTop", OneExecutionStateStrategy.class);
			this.destination = destination;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showBottomSheet(destination);
		}
	}

	public class PopBackStackCommand
			extends ViewCommand<PaymentsView> {

		public final int pop;

		public final boolean includePop;

		/**
		 * The callback is forwarded unchanged to showToggle and is never invoked by the view state
		 * itself.
		 */
		public final Function1<? super Boolean, Unit> completion;

		public PopBackStackCommand(int pop, final boolean includePop,
		                    final Function1<? super Boolean, Unit> completion) {
			super("onPopBackStack", OneExecutionStateStrategy.class);
			this.pop = pop;
			this.includePop = includePop;
			this.completion = completion;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showToggle(pop, includePop, completion);
		}
	}

	public class NavigateWithOptionsCommand
			extends ViewCommand<PaymentsView> {

		public final int destination;

		public final boolean addToBackStack;

		public final boolean inclusive;

		public final NavDirections args;

		public NavigateWithOptionsCommand(int destination,
		                           final boolean addToBackStack,
		                           final boolean inclusive,
		                           final NavDirections args) {
			super("onNavigate", OneExecutionStateStrategy.class);
			this.destination = destination;
			this.addToBackStack = addToBackStack;
			this.inclusive = inclusive;
			this.args = args;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showBottomSheetWithArgs(destination, addToBackStack, inclusive, args);
		}
	}

	public class InternetConnectionErrorCommand
			extends ViewCommand<PaymentsView> {
		public InternetConnectionErrorCommand() {
			super("onInternetConnectionError", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.closeScreen();
		}
	}

	public class NavigateCommand
			extends ViewCommand<PaymentsView> {
		public final NavDirections destination;

		public NavigateCommand(final NavDirections destination) {
			super("onNavigate", OneExecutionStateStrategy.class);
			this.destination = destination;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showDialog(destination);
		}
	}

	public class UiAvailabilityCommand
			extends ViewCommand<PaymentsView> {
		public final boolean isLoading;

		public UiAvailabilityCommand(final boolean isLoading) {
			// The tag onUiAvailability is used only by this command among the
			// AddToEndSingleStrategy ones, so a new loading command replaces only an older loading
			// command.
			super("onUiAvailability", AddToEndSingleStrategy.class);
			this.isLoading = isLoading;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showLoadingIndicator(isLoading);
		}
	}

	public class ShowProgressViewCommand
			extends ViewCommand<PaymentsView> {
		/**
		 * Field names mirror the parameters of showProgress and are passed back in the same order
		 * on replay.
		 */
		public final int API_DELAY;
		public final int TOTAL;
		public final boolean isSplash;
		public final boolean isAutoLogin;

		public ShowProgressViewCommand(final int API_DELAY,
		                        final int TOTAL,
		                        final boolean isSplash,
		                        final boolean isAutoLogin) {
			super("showProgressView", OneExecutionStateStrategy.class);
			this.API_DELAY = API_DELAY;
			this.TOTAL = TOTAL;
			this.isSplash = isSplash;
			this.isAutoLogin = isAutoLogin;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showProgress(API_DELAY, TOTAL, isSplash, isAutoLogin);
		}
	}

	public class HideProgressViewCommand
			extends ViewCommand<PaymentsView> {
		public HideProgressViewCommand() {
			super("hideProgressView", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.hideLoading();
		}
	}

	public class FirstAttachCommand
			extends ViewCommand<PaymentsView> {
		public FirstAttachCommand() {
			super("onFirstAttach", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.dismissDialog();
		}
	}

	public class ShowAlertDialogCommand
			extends ViewCommand<PaymentsView> {
		/**
		 * The Integer fields may hold null because they are boxed; they are passed to
		 * showInfoDialog as they are.
		 */
		public final Integer titleResId;

		public final Integer messageResId;

		public final int icon;

		public final Integer positiveBtn;

		public final Integer negativeBtn;

		public final String title;

		public final String errorMessage;

		public final Function0<Unit> onPositive;

		public final Function0<Unit> onNegative;

		public final Function0<Unit> onNeutral;

		public final Function0<Unit> onDismiss;

		public final Function0<Unit> onCancel;

		public final boolean cancelable;

		public ShowAlertDialogCommand(Integer titleResId,
		                       final Integer messageResId,
		                       final int icon,
		                       final Integer positiveBtn,
		                       final Integer negativeBtn,
		                       final String title,
		                       final String errorMessage,
		                       final Function0<Unit> onPositive,
		                       final Function0<Unit> onNegative,
		                       final Function0<Unit> onNeutral,
		                       final Function0<Unit> onDismiss,
		                       final Function0<Unit> onCancel,
		                       final boolean cancelable) {
			super("showAlertDialog", OneExecutionStateStrategy.class);
			this.titleResId = titleResId;
			this.messageResId = messageResId;
			this.icon = icon;
			this.positiveBtn = positiveBtn;
			this.negativeBtn = negativeBtn;
			this.title = title;
			this.errorMessage = errorMessage;
			this.onPositive = onPositive;
			this.onNegative = onNegative;
			this.onNeutral = onNeutral;
			this.onDismiss = onDismiss;
			this.onCancel = onCancel;
			this.cancelable = cancelable;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showInfoDialog(titleResId, messageResId, icon, positiveBtn,
					negativeBtn, title, errorMessage, onPositive, onNegative, onNeutral,
					onDismiss, onCancel, cancelable);
		}
	}

	public class SetFormsListCommand
			extends ViewCommand<PaymentsView> {
		public final List<? extends List<? extends Forms>> forms;

		public SetFormsListCommand(final List<? extends List<? extends Forms>> forms) {
			// AddToEndSingleStrategy removes any earlier queued form list before appending this
			// one.
			super("setFormsList", AddToEndSingleStrategy.class);
			this.forms = forms;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showForms(forms);
		}
	}

	public class ImsiBlockedCommand
			extends ViewCommand<PaymentsView> {
		public ImsiBlockedCommand() {
			// Having a command of its own means this is replayed after, not instead of, a queued
			// SetFormsListCommand.
			super("onImsiBlocked", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.hideForms();
		}
	}

	public class BlockAccountCommand
			extends ViewCommand<PaymentsView> {
		public BlockAccountCommand() {
			super("onBlockAccount", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showNoReceivers();
		}
	}

	public class ShowSnackTextCommand
			extends ViewCommand<PaymentsView> {
		public final String message;

		public final ThemeMode mode;

		public ShowSnackTextCommand(final String message,
		                     final ThemeMode mode) {
			// showSnack is shared by four command classes; the strategy is one-execution for all
			// of them, so they are not merged and each is delivered once.
			super("showSnack", OneExecutionStateStrategy.class);
			this.message = message;
			this.mode = mode;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showSnack(message, mode);
		}
	}

	public class ShowSnackFullCommand
			extends ViewCommand<PaymentsView> {
		public final Integer title;

		public final String errorText;

		public final Integer r;

		/**
		 * The stored View is handed back to showSnackBar as it is, even if the view that triggered
		 * the call has since detached.
		 */
		public final View v;

		public final int duration;

		public final int level;

		public final boolean finish;

		public final Function0<Unit> completion;

		public ShowSnackFullCommand(final Integer title,
		                     final String errorText,
		                     final Integer r,
		                     final View v,
		                     final int duration,
		                     final int level,
		                     final boolean finish,
		                     final Function0<Unit> completion) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.title = title;
			this.errorText = errorText;
			this.r = r;
			this.v = v;
			this.duration = duration;
			this.level = level;
			this.finish = finish;
			this.completion = completion;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showSnackBar(title, errorText, r, v, duration, level, finish,
					completion);
		}
	}

	public class ShowSnackThemeCommand
			extends ViewCommand<PaymentsView> {
		public final int error;

		public final ThemeMode mode;

		public final Function0<Unit> completion;

		public ShowSnackThemeCommand(final int error,
		                      final ThemeMode mode,
		                      final Function0<Unit> completion) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.error = error;
			this.mode = mode;
			this.completion = completion;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showThemedDialog(error, mode, completion);
		}
	}

	public class ShowErrorCommand
			extends ViewCommand<PaymentsView> {
		public final boolean value;

		public ShowErrorCommand(final boolean value) {
			// AddToEndSingleStrategy means the latest boolean stays in the queue after delivery
			// and is reapplied on every attach.
			super("showError", AddToEndSingleStrategy.class);
			this.value = value;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.setProgressVisible(value);
		}
	}

	public class ShowSkeletonCommand
			extends ViewCommand<PaymentsView> {
		public final boolean value;

		public ShowSkeletonCommand(final boolean value) {
			// Like ShowErrorCommand, the latest value is kept and reapplied to each newly attached
			// view.
			super("showSkeleton", AddToEndSingleStrategy.class);
			this.value = value;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.setEmptyVisible(value);
		}
	}

	public class NavigateSlideCommand
			extends ViewCommand<PaymentsView> {
		public final NavDirections destination;

		public NavigateSlideCommand(final NavDirections destination) {
			super("onNavigateSlide", OneExecutionStateStrategy.class);
			this.destination = destination;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showAlert(destination);
		}
	}

	public class ShowSnackResCommand
			extends ViewCommand<PaymentsView> {
		public final int message;

		public final Integer length;

		public ShowSnackResCommand(final int message, final Integer length) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.message = message;
			this.length = length;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showToastMessage(message, length);
		}
	}

	public class SetListCommand
			extends ViewCommand<PaymentsView> {
		public final List<? extends List<Operation>> operations;

		public SetListCommand(final List<? extends List<Operation>> operations) {
			// Keeps only the newest operations list; the outer and inner lists are stored as the
			// references that were passed in.
			super("setList", AddToEndSingleStrategy.class);
			this.operations = operations;
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showOperations(operations);
		}
	}

	public class ShowProgressCommand
			extends ViewCommand<PaymentsView> {
		public ShowProgressCommand() {
			// One-execution: delivered once, live or on the next attach, and then removed from the
			// queue.
			super("showProgress", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(final PaymentsView mvpView) {
			mvpView.showError();
		}
	}
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void navigateTo(NavType dest) {
        // Follows the same queue, check, dispatch and afterApply order as the methods above, so a
        // navigateTo issued while detached is delivered once on the next attach.
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);

        // Returning before afterApply leaves the one-execution command queued for the next view
        // that attaches.
        if (hasNotView()) return;

        for (PaymentsView view : views) {
            view.navigateTo(dest);
        }

        // Removes the navigation command after delivery so a reattaching view does not navigate
        // again.
        viewCommands.afterApply(command);
    }

    /**
     * The constructor is package-private, so code outside this package cannot create
     * NavigateToCommand directly and goes through navigateTo instead.
     */
    public class NavigateToCommand extends ViewCommand<PaymentsView> {
        public final NavType dest;

        NavigateToCommand(NavType dest) {
            // OneExecutionStateStrategy ensures a replay happens at most once per queued
            // navigation.
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(PaymentsView mvpView) {
            mvpView.navigateTo(dest);
        }
    }
}
