package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.description;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state: every call is wrapped in a command that is recorded and
 * forwarded to all attached views.
 */
public class DescriptionViewState extends MvpViewState<DescriptionView> implements DescriptionView {

	/**
	 * Every override follows the same order: record the command, forward it to the attached views,
	 * then let the strategy settle the queue. showThemedDialog travels as
	 * ShowSnackWithActionCommand, whose tag is "showSnack".
	 */
	@Override
	public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
		ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(i, themeMode, function0);
		// Recording comes before the view check, so a call made while no view is attached is not
		// lost. The queued command is replayed to the next view that attaches.
		viewCommands.beforeApply(command);
		// With no view attached, the method returns before afterApply. A one-execution command
		// therefore stays queued until a view attaches and applies it once.
		if (this.hasNotView()) {
			return;
		}

		// Each attached view receives the same argument objects, including the same callback
		// instances, because the loop passes them as given.
		for(DescriptionView descriptionView : views) {
			descriptionView.showThemedDialog(i, themeMode, function0);
		}

		// afterApply runs only after every attached view has received the call. Under
		// OneExecutionStateStrategy this removes the command from the queue, so a view attaching
		// later does not get it again.
		this.viewCommands.afterApply(command);
	}

	@Override
	public void onNavControllerUp() {
		NavControllerUpCommand command = new NavControllerUpCommand();
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.onNavControllerUp();
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void onPopBackStack(int i, boolean b, Function1<? super Boolean, Unit> function1) {
		PopBackStackCommand command = new PopBackStackCommand(i, b, function1);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.onPopBackStack(i, b, function1);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void onNavigateSlideTop(NavDirections navDirections) {
		NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.onNavigateSlideTop(navDirections);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void onNavType(NavType navType) {
		NavTypeCommand command = new NavTypeCommand(navType);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.onNavType(navType);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void onNavigate(NavDirections navDirections) {
		// This shares the tag "onNavigate" with the four-argument overload. Under
		// OneExecutionStateStrategy the tag merges nothing, so two navigations made while detached
		// both queue and replay in call order.
		NavigateCommand command = new NavigateCommand(navDirections);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.onNavigate(navDirections);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void showSnackBar(Integer integer,
	                         String s,
	                         Integer integer1,
	                         View view,
	                         int i,
	                         int i1, boolean b,
	                         Function0<Unit> function0) {
		ShowSnackViewCommand command = new ShowSnackViewCommand(integer,
			s,
			integer1,
			view,
			i,
			i1,
			b,
			function0);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.showSnackBar(integer,
				s,
				integer1,
				view,
				i,
				i1,
				b,
				function0);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void showProgress(int i, int i1, boolean b, boolean b1) {
		ShowProgressViewCommand command = new ShowProgressViewCommand(i, i1, b, b1);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.showProgress(i, i1, b, b1);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void hideProgress() {
		HideProgressViewCommand command = new HideProgressViewCommand();
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.hideProgress();
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void onFirstAttach() {
		FirstAttachCommand command = new FirstAttachCommand();
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.onFirstAttach();
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void showInfoDialog(Integer integer,
	                           Integer integer1,
	                           int i,
	                           Integer integer2,
	                           Integer integer3,
	                           String s,
	                           String s1,
	                           Function0<Unit> function0,
	                           Function0<Unit> function01,
	                           Function0<Unit> function02,
	                           Function0<Unit> function03,
	                           Function0<Unit> function04,
	                           boolean b) {
		ShowAlertDialogCommand command = new ShowAlertDialogCommand(integer,
			integer1,
			i,
			integer2,
			integer3,
			s,
			s1,
			function0,
			function01,
			function02,
			function03,
			function04,
			b);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.showInfoDialog(integer,
				integer1,
				i,
				integer2,
				integer3,
				s,
				s1,
				function0,
				function01,
				function02,
				function03,
				function04,
				b);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void onNavigateSlideTop(int i, boolean b, boolean b1, NavDirections navDirections) {
		NavigateSlideTopOptionsCommand command = new NavigateSlideTopOptionsCommand(i,
			b,
			b1,
			navDirections);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.onNavigateSlideTop(i, b, b1, navDirections);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void onNavigateSlide(NavDirections navDirections) {
		NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.onNavigateSlide(navDirections);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void onNavigate(int i, boolean b, boolean b1, NavDirections navDirections) {
		// The options are kept as given and replayed unchanged to a view that attaches later.
		NavigateOptionsCommand command = new NavigateOptionsCommand(i,
			b,
			b1,
			navDirections);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.onNavigate(i, b, b1, navDirections);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void onUiAvailability(boolean value) {
		// This is the only call using AddToEndSingleStrategy. It replaces an earlier queued
		// availability command instead of piling up, and it stays after being applied. Calling
		// with true and then false while detached makes an attaching view receive only false.
		// Every later attaching view also gets the last value.
		UiAvailabilityCommand command = new UiAvailabilityCommand(value);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.onUiAvailability(value);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void showToastMessage(int message,
	                             Integer duration) {
		ShowSnackResIdCommand command = new ShowSnackResIdCommand(message, duration);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.showToastMessage(message, duration);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void showSnack(String message, ThemeMode themeMode) {
		ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, themeMode);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.showSnack(message, themeMode);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void onInternetConnectionError() {
		InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.onInternetConnectionError();
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * This is one-execution, so a view attaching after the first delivery does not receive it
	 * again.
	 */
	public class FirstAttachCommand extends ViewCommand<DescriptionView> {

		public FirstAttachCommand() {
			super("onFirstAttach", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.onFirstAttach();
		}

	}

	public class NavControllerUpCommand extends ViewCommand<DescriptionView> {

		public NavControllerUpCommand() {
			super("onNavControllerUp", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.onNavControllerUp();
		}

	}

	public class NavTypeCommand extends ViewCommand<DescriptionView> {

		public final NavType navType;

		public NavTypeCommand(NavType navType) {
			super("onNavType", OneExecutionStateStrategy.class);
			this.navType = navType;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.onNavType(navType);
		}

	}

	public class NavigateCommand extends ViewCommand<DescriptionView> {

		public final NavDirections navDirections;

		public NavigateCommand(NavDirections navDirections) {
			super("onNavigate", OneExecutionStateStrategy.class);
			this.navDirections = navDirections;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.onNavigate(navDirections);
		}

	}

	public class NavigateSlideCommand extends ViewCommand<DescriptionView> {

		public final NavDirections navDirections;

		public NavigateSlideCommand(NavDirections navDirections) {
			super("onNavigateSlide", OneExecutionStateStrategy.class);
			this.navDirections = navDirections;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.onNavigateSlide(navDirections);
		}

	}

	public class NavigateSlideTopCommand extends ViewCommand<DescriptionView> {

		public final NavDirections navDirections;

		public NavigateSlideTopCommand(NavDirections navDirections) {
			super("onNavigateSlideTop", OneExecutionStateStrategy.class);
			this.navDirections = navDirections;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.onNavigateSlideTop(navDirections);
		}

	}

	/**
	 * This holds the same tag as NavigateCommand but carries the full option set. The two never
	 * replace each other in the queue.
	 */
	public class NavigateOptionsCommand extends ViewCommand<DescriptionView> {

		public final int destinationId;

		public final boolean animated;

		public final boolean clearStack;

		public final NavDirections navDirections;

		public NavigateOptionsCommand(int _destinationId, boolean _animated, boolean clearStack, NavDirections navDirections) {
			super("onNavigate", OneExecutionStateStrategy.class);
			this.destinationId = _destinationId;
			this.animated = _animated;
			this.clearStack = clearStack;
			this.navDirections = navDirections;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.onNavigate(destinationId, animated, clearStack, navDirections);
		}

	}

	/**
	 * This holds the same tag as NavigateSlideTopCommand. Both queue separately and replay in call
	 * order.
	 */
	public class NavigateSlideTopOptionsCommand extends ViewCommand<DescriptionView> {

		public final int destinationId;

		public final boolean animated;

		public final boolean clearStack;

		public final NavDirections navDirections;

		public NavigateSlideTopOptionsCommand(int _destinationId, boolean _animated, boolean clearStack, NavDirections navDirections) {
			super("onNavigateSlideTop", OneExecutionStateStrategy.class);
			this.destinationId = _destinationId;
			this.animated = _animated;
			this.clearStack = clearStack;
			this.navDirections = navDirections;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.onNavigateSlideTop(destinationId, animated, clearStack, navDirections);
		}

	}

	/**
	 * This tag, "showSnack", is shared with ShowSnackResIdCommand, ShowSnackMessageCommand and
	 * ShowSnackWithActionCommand. With one-execution strategy none of them replaces another, so
	 * every snack requested while detached is shown on attach.
	 */
	public class ShowSnackViewCommand extends ViewCommand<DescriptionView> {

		public final Integer resId;

		public final String message;

		public final Integer duration;

		/**
		 * A queued command holds this View and the callback until a view attaches and applies it.
		 */
		public final View view;

		public final int gravity;

		public final int offset;

		public final boolean animated;

		public final Function0<Unit> action;

		public ShowSnackViewCommand(Integer resId,
		                            String message,
		                            Integer duration,
		                            View view,
		                            int gravity,
		                            int offset,
		                            boolean animated,
		                            Function0<Unit> action) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.resId = resId;
			this.message = message;
			this.duration = duration;
			this.view = view;
			this.gravity = gravity;
			this.offset = offset;
			this.animated = animated;
			this.action = action;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			// This dispatches to showSnackBar even though the tag reads "showSnack".
			mvpView.showSnackBar(resId, message, duration, view, gravity, offset, animated, action);
		}

	}

	public class ShowProgressViewCommand extends ViewCommand<DescriptionView> {

		public final int progressId;

		public final int progressSize;

		public final boolean visible;

		public final boolean cancelable;

		public ShowProgressViewCommand(int progressId, int progressSize, boolean visible, boolean cancelable) {
			// Show and hide use distinct tags and the one-execution strategy, so both queue while
			// detached. A show followed by a hide replays in that order and ends hidden. Reversing
			// the order while detached would leave progress showing.
			super("showProgressView", OneExecutionStateStrategy.class);
			this.progressId = progressId;
			this.progressSize = progressSize;
			this.visible = visible;
			this.cancelable = cancelable;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.showProgress(progressId, progressSize, visible, cancelable);
		}

	}

	public class HideProgressViewCommand extends ViewCommand<DescriptionView> {

		public HideProgressViewCommand() {
			// This tag differs from the method name hideProgress, and nothing here keys on it for
			// replacement.
			super("hideProgressView", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.hideProgress();
		}

	}

	/**
	 * All thirteen values are kept exactly as passed, nulls included, and handed back in the same
	 * order on apply. Reordering fields here or in apply would silently swap same-typed arguments.
	 */
	public class ShowAlertDialogCommand extends ViewCommand<DescriptionView> {

		public final Integer titleResId;

		public final Integer messageResId;

		public final int iconResId;

		public final Integer positiveResId;

		public final Integer negativeResId;

		public final String title;

		public final String message;

		/**
		 * The five callbacks share one type, so the compiler cannot catch a mix-up between
		 * positive, negative, neutral, dismiss and cancel. Their position in apply must match
		 * showInfoDialog.
		 */
		public final Function0<Unit> positiveAction;

		public final Function0<Unit> negativeAction;

		public final Function0<Unit> neutralAction;

		public final Function0<Unit> dismissAction;

		public final Function0<Unit> cancelAction;

		public final boolean cancelable;

		public ShowAlertDialogCommand(Integer titleResId,
		                              Integer messageResId,
		                              int iconResId,
		                              Integer positiveResId,
		                              Integer negativeResId,
		                              String title,
		                              String message,
		                              Function0<Unit> positiveAction,
		                              Function0<Unit> negativeAction,
		                              Function0<Unit> neutralAction,
		                              Function0<Unit> dismissAction,
		                              Function0<Unit> cancelAction,
		                              boolean cancelable) {
			super("showAlertDialog", OneExecutionStateStrategy.class);
			this.titleResId = titleResId;
			this.messageResId = messageResId;
			this.iconResId = iconResId;
			this.positiveResId = positiveResId;
			this.negativeResId = negativeResId;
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
		public void apply(DescriptionView mvpView) {
			mvpView.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, title,
				message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction,
				cancelable);
		}

	}

	/**
	 * backStackId, inclusive and callback are replayed unchanged. A queued pop is carried out
	 * against whatever view attaches next.
	 */
	public class PopBackStackCommand extends ViewCommand<DescriptionView> {

		public final int backStackId;

		public final boolean inclusive;

		/**
		 * The callback receives a Boolean and is passed through untouched. It is kept alive while
		 * the command waits in the queue.
		 */
		public final Function1<? super Boolean, Unit> callback;

		public PopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
			super("onPopBackStack", OneExecutionStateStrategy.class);
			this.backStackId = backStackId;
			this.inclusive = inclusive;
			this.callback = callback;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.onPopBackStack(backStackId, inclusive, callback);
		}

	}

	public class InternetConnectionErrorCommand extends ViewCommand<DescriptionView> {

		public InternetConnectionErrorCommand() {
			super("onInternetConnectionError", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.onInternetConnectionError();
		}

	}

	public class UiAvailabilityCommand extends ViewCommand<DescriptionView> {

		public final boolean available;

		public UiAvailabilityCommand(boolean available) {
			// This is the only command whose strategy keeps it after execution. Changing it to
			// one-execution would leave newly attached views without an availability value.
			super("onUiAvailability", AddToEndSingleStrategy.class);
			this.available = available;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.onUiAvailability(available);
		}

	}

	/**
	 * showToastMessage is carried under the "showSnack" tag. The second argument is an Integer and
	 * may be null, as it is passed through without a check.
	 */
	public class ShowSnackResIdCommand extends ViewCommand<DescriptionView> {

		public final int resId;

		public final Integer extraResId;

		public ShowSnackResIdCommand(int resId, Integer extraResId) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.resId = resId;
			this.extraResId = extraResId;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.showToastMessage(resId, extraResId);
		}

	}

	/**
	 * message and themeMode are stored as given. A null message reaches the view unchanged.
	 */
	public class ShowSnackMessageCommand extends ViewCommand<DescriptionView> {

		public final String message;

		public final ThemeMode themeMode;

		public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.message = message;
			this.themeMode = themeMode;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.showSnack(message, themeMode);
		}

	}

	/**
	 * This backs showThemedDialog. resId is an int, so it cannot be null, while the action may be.
	 */
	public class ShowSnackWithActionCommand extends ViewCommand<DescriptionView> {

		public final int resId;

		public final ThemeMode themeMode;

		public final Function0<Unit> action;

		public ShowSnackWithActionCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.resId = resId;
			this.themeMode = themeMode;
			this.action = action;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.showThemedDialog(resId, themeMode, action);
		}

	}

}
