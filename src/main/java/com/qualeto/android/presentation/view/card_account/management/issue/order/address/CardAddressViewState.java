/*
 * Records each call made on OrderAddressView as a Moxy ViewCommand and forwards it to the views
 * attached at that moment, so a presenter can issue calls while no view is attached. Each public
 * method builds its command, passes it to viewCommands.beforeApply so the command's strategy can
 * queue it, and returns early when no view is attached. Otherwise it calls the same method on
 * every view in views and then calls viewCommands.afterApply. Three commands use
 * AddToEndSingleStrategy and keep only their newest instance in the queue for replay on each
 * attach: the loading indicator, the loading visibility and the address list. All others use
 * OneExecutionStateStrategy and are applied once per call. The inner command classes hold the
 * call's arguments in final fields so that apply can repeat the call later on a view that
 * attaches.
 */
package com.qualeto.android.presentation.view.card_account.management.issue.order.address;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import app.order.SuggestionAddress;

import kotlin.Unit;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state: records each view call as a command and replays it to the attached views.
 */
public class CardAddressViewState extends MvpViewState<OrderAddressView> implements OrderAddressView {

	/**
	 * hideLoading is queued as HideProgressViewCommand under the tag "hideProgressView". With
	 * OneExecutionStateStrategy, a call made while no view is attached stays in the queue, runs
	 * once on the next view that attaches, and is then removed.
	 */
	@Override
	public void hideLoading() {
		HideProgressViewCommand hideProgressViewCommand =
				new HideProgressViewCommand();
		// beforeApply has to run before the hasNotView check, because it is the step where the
		// strategy adds the command to the queue. Moving it below the early return would lose
		// calls made while the screen is detached.
		viewCommands.beforeApply(hideProgressViewCommand);

		// Returning here skips afterApply, so a OneExecutionStateStrategy command stays queued
		// until MvpViewState replays it to an attaching view. Example: hideLoading called with
		// zero views leaves one HideProgressViewCommand queued, and the next view to attach
		// receives hideLoading once.
		if (hasNotView()) return;

		// views holds the views attached right now. Live delivery goes straight to them; the queue
		// is only read when a view attaches later.
		for(OrderAddressView orderAddressView : views) {
			orderAddressView.hideLoading();
		}

		// Under OneExecutionStateStrategy, afterApply takes the command back out of the queue,
		// because every attached view has already received it. Under AddToEndSingleStrategy the
		// queue is left as it is.
		viewCommands.afterApply(hideProgressViewCommand);
	}

	/**
	 * Replays hideLoading on a view that attaches after the call. It has no fields because
	 * hideLoading takes no arguments.
	 */
	public class HideProgressViewCommand extends ViewCommand<OrderAddressView> {

		public HideProgressViewCommand() {
			// The first super argument is the tag Moxy stores with the command. The second is the
			// strategy class, which decides when the command enters and leaves the queue.
			super("hideProgressView", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Moxy calls apply only when replaying a queued command. Calls made while a view is
			// attached go through the loop in hideLoading instead.
			orderAddressView.hideLoading();
		}
	}

	/**
	 * showLoadingIndicator uses AddToEndSingleStrategy, so its latest value stays queued and is
	 * reapplied every time a view attaches, not just once. Example: true then false leaves a
	 * single UiAvailabilityCommand(false), and a view that attaches later turns the indicator off.
	 */
	@Override
	public void showLoadingIndicator(boolean available) {
		UiAvailabilityCommand uiAvailabilityCommand =
				new UiAvailabilityCommand(available);
		// For this strategy, beforeApply removes an earlier UiAvailabilityCommand from the queue
		// before adding the new one. This is how only the latest state is kept.
		viewCommands.beforeApply(uiAvailabilityCommand);

		// With no view attached, the new value still replaces the old one in the queue, so
		// repeated calls while detached do not grow the queue.
		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			orderAddressView.showLoadingIndicator(available);
		}

		// afterApply leaves this command in the queue, unlike the one-shot commands, so a later
		// re-attach still restores the indicator state.
		viewCommands.afterApply(uiAvailabilityCommand);
	}

	/**
	 * Recorded under the tag "onUiAvailability". It carries the single boolean argument and hands
	 * it back unchanged in apply.
	 */
	public class UiAvailabilityCommand extends ViewCommand<OrderAddressView> {

		/**
		 * Final, so a replay applies exactly the value given at call time.
		 */
		public final boolean available;

		public UiAvailabilityCommand(boolean available) {
			super("onUiAvailability", AddToEndSingleStrategy.class);
			this.available = available;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			orderAddressView.showLoadingIndicator(available);
		}
	}

	/**
	 * setLoadingVisible is recorded as FailedToLoadVisibilityCommand under the tag
	 * "onFailedToLoadVisibility", with loadingVisibility stored in the field visible. Like
	 * showLoadingIndicator, it keeps only its newest value queued and reapplies it on each attach.
	 */
	@Override
	public void setLoadingVisible(boolean loadingVisibility) {
		FailedToLoadVisibilityCommand failedToLoadVisibilityCommand =
				new FailedToLoadVisibilityCommand(loadingVisibility);
		viewCommands.beforeApply(failedToLoadVisibilityCommand);

		// Example: setLoadingVisible(true) with no view, then setLoadingVisible(false), leaves one
		// command holding false. The attaching view gets only that one.
		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			orderAddressView.setLoadingVisible(loadingVisibility);
		}

		viewCommands.afterApply(failedToLoadVisibilityCommand);
	}

	/**
	 * apply forwards visible to setLoadingVisible, so the view method that runs follows from
	 * apply, not from the class name.
	 */
	public class FailedToLoadVisibilityCommand extends ViewCommand<OrderAddressView> {

		public final boolean visible;

		public FailedToLoadVisibilityCommand(boolean visible) {
			super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Calls setLoadingVisible with the stored flag.
			orderAddressView.setLoadingVisible(visible);
		}
	}

	/**
	 * showAddresses keeps the latest list and selected id queued under AddToEndSingleStrategy, so
	 * each view that attaches later receives them. Example: a call with 3 addresses and then one
	 * with 5 leaves only the 5-address command, and a new view receives that list.
	 */
	@Override
	public void showAddresses(List<SuggestionAddress> addresses, String addressId) {
		ShowAddressesCommand showAddressesCommand =
				new ShowAddressesCommand(addresses, addressId);
		viewCommands.beforeApply(showAddressesCommand);

		// Even with no view, the previous ShowAddressesCommand has already been replaced in
		// beforeApply, so only one address list waits in the queue.
		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			orderAddressView.showAddresses(addresses, addressId);
		}

		viewCommands.afterApply(showAddressesCommand);
	}

	public class ShowAddressesCommand extends ViewCommand<OrderAddressView> {

		/**
		 * Holds the same List object the caller passed. A replay shows that list's contents as
		 * they are at replay time, not at call time.
		 */
		public final List<SuggestionAddress> addresses;
		/**
		 * Stored as given, null included; nothing in this class checks it.
		 */
		public final String addressId;

		public ShowAddressesCommand(List<SuggestionAddress> addresses, String addressId) {
			// The tag "showAddresses" belongs only to this class.
			super("showAddresses", AddToEndSingleStrategy.class);
			this.addresses = addresses;
			this.addressId = addressId;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			orderAddressView.showAddresses(addresses, addressId);
		}
	}

	/**
	 * setAddress builds a SetAddressCommand that keeps postalCode in the field address. The
	 * command uses OneExecutionStateStrategy, so afterApply removes it again whenever a view is
	 * attached.
	 */
	public void setAddress(String postalCode) {
		SetAddressCommand setAddressCommand =
				new SetAddressCommand(postalCode);
		viewCommands.beforeApply(setAddressCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.setAddress(postalCode);
		}

		viewCommands.afterApply(setAddressCommand);
	}

	/**
	 * Carries one String. Its tag is "setAddress" and its strategy is one-shot.
	 */
	public class SetAddressCommand extends ViewCommand<OrderAddressView> {

		/**
		 * Filled from the constructor's postalCode parameter, under the name address.
		 */
		public final String address;

		public SetAddressCommand(String postalCode) {
			super("setAddress", OneExecutionStateStrategy.class);
			this.address = postalCode;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.setAddress(address);
		}
	}

	/**
	 * addressSelected wraps the chosen SuggestionAddress in a one-shot command. While no view is
	 * attached, the command keeps a reference to that object in the queue.
	 */
	public void addressSelected(SuggestionAddress selectedAddress) {
		AddressSelectedCommand addressSelectedCommand =
				new AddressSelectedCommand(selectedAddress);
		viewCommands.beforeApply(addressSelectedCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.addressSelected(selectedAddress);
		}

		viewCommands.afterApply(addressSelectedCommand);
	}

	/**
	 * Holds the selected SuggestionAddress under the tag "addressSelected".
	 */
	public class AddressSelectedCommand extends ViewCommand<OrderAddressView> {

		public final SuggestionAddress selectedAddress;

		public AddressSelectedCommand(SuggestionAddress selectedAddress) {
			super("addressSelected", OneExecutionStateStrategy.class);
			this.selectedAddress = selectedAddress;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.addressSelected(selectedAddress);
		}
	}

	/**
	 * onFirstAttach takes no arguments, so its command carries no state besides the tag
	 * "onFirstAttach" and the strategy.
	 */
	public void onFirstAttach() {
		FirstAttachCommand firstAttachCommand =
				new FirstAttachCommand();
		viewCommands.beforeApply(firstAttachCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onFirstAttach();
		}

		viewCommands.afterApply(firstAttachCommand);
	}

	/**
	 * A field-less one-shot command, like HideProgressViewCommand.
	 */
	public class FirstAttachCommand extends ViewCommand<OrderAddressView> {

		public FirstAttachCommand() {
			super("onFirstAttach", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onFirstAttach();
		}
	}

	/**
	 * The NavType value goes into NavTypeCommand as given; null is not checked here.
	 */
	public void onNavType(NavType navType) {
		NavTypeCommand navTypeCommand =
				new NavTypeCommand(navType);
		viewCommands.beforeApply(navTypeCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavType(navType);
		}

		viewCommands.afterApply(navTypeCommand);
	}

	/**
	 * The tag "onNavType" differs from the tag "navigateTo" of NavigateToCommand, which also
	 * carries a NavType.
	 */
	public class NavTypeCommand extends ViewCommand<OrderAddressView> {

		public final NavType navType;

		public NavTypeCommand(NavType navType) {
			super("onNavType", OneExecutionStateStrategy.class);
			this.navType = navType;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavType(navType);
		}
	}

	/**
	 * closeScreen travels as InternetConnectionErrorCommand with the tag
	 * "onInternetConnectionError". It is one-shot, so a close requested while detached reaches the
	 * next attaching view once.
	 */
	@Override
	public void closeScreen() {
		InternetConnectionErrorCommand internetConnectionErrorCommand =
				new InternetConnectionErrorCommand();
		viewCommands.beforeApply(internetConnectionErrorCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			orderAddressView.closeScreen();
		}

		viewCommands.afterApply(internetConnectionErrorCommand);
	}

	/**
	 * Its apply calls closeScreen. Neither the class name nor its tag names a different view
	 * method.
	 */
	public class InternetConnectionErrorCommand extends ViewCommand<OrderAddressView> {

		public InternetConnectionErrorCommand() {
			super("onInternetConnectionError", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Replays closeScreen.
			orderAddressView.closeScreen();
		}
	}

	/**
	 * onNavControllerUp takes no arguments. Its command is a one-shot with the tag
	 * "onNavControllerUp".
	 */
	public void onNavControllerUp() {
		NavControllerUpCommand navControllerUpCommand =
				new NavControllerUpCommand();
		viewCommands.beforeApply(navControllerUpCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavControllerUp();
		}

		viewCommands.afterApply(navControllerUpCommand);
	}

	/**
	 * A field-less command, like FirstAttachCommand.
	 */
	public class NavControllerUpCommand extends ViewCommand<OrderAddressView> {

		public NavControllerUpCommand() {
			super("onNavControllerUp", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavControllerUp();
		}
	}

	/**
	 * This overload and the four-argument onNavigate share the tag "onNavigate" but use different
	 * classes. Each call is still queued as its own entry under OneExecutionStateStrategy.
	 */
	public void onNavigate(NavDirections directions) {
		NavigateCommand navigateCommand =
				new NavigateCommand(directions);
		viewCommands.beforeApply(navigateCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavigate(directions);
		}

		viewCommands.afterApply(navigateCommand);
	}

	/**
	 * Holds one NavDirections object. Its tag matches NavigateWithOptionsCommand.
	 */
	public class NavigateCommand extends ViewCommand<OrderAddressView> {

		public final NavDirections directions;

		public NavigateCommand(NavDirections directions) {
			super("onNavigate", OneExecutionStateStrategy.class);
			this.directions = directions;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavigate(directions);
		}
	}

	/**
	 * onNavigateSlide stores directions under the tag "onNavigateSlide".
	 */
	public void onNavigateSlide(NavDirections directions) {
		NavigateSlideCommand navigateSlideCommand =
				new NavigateSlideCommand(directions);
		viewCommands.beforeApply(navigateSlideCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavigateSlide(directions);
		}

		viewCommands.afterApply(navigateSlideCommand);
	}

	/**
	 * Holds only the NavDirections passed to onNavigateSlide.
	 */
	public class NavigateSlideCommand extends ViewCommand<OrderAddressView> {

		public final NavDirections directions;

		public NavigateSlideCommand(NavDirections directions) {
			super("onNavigateSlide", OneExecutionStateStrategy.class);
			this.directions = directions;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavigateSlide(directions);
		}
	}

	/**
	 * Both onNavigateSlideTop overloads use the tag "onNavigateSlideTop" but different command
	 * classes, so the one-argument and four-argument forms can be told apart by class.
	 */
	public void onNavigateSlideTop(NavDirections directions) {
		NavigateSlideTopCommand navigateSlideTopCommand =
				new NavigateSlideTopCommand(directions);
		viewCommands.beforeApply(navigateSlideTopCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavigateSlideTop(directions);
		}

		viewCommands.afterApply(navigateSlideTopCommand);
	}

	/**
	 * Holds the NavDirections of the one-argument onNavigateSlideTop.
	 */
	public class NavigateSlideTopCommand extends ViewCommand<OrderAddressView> {

		public final NavDirections directions;

		public NavigateSlideTopCommand(NavDirections directions) {
			super("onNavigateSlideTop", OneExecutionStateStrategy.class);
			this.directions = directions;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavigateSlideTop(directions);
		}
	}

	/**
	 * The four-argument onNavigateSlideTop stores id, popUp, animated and directions in call
	 * order.
	 */
	public void onNavigateSlideTop(int id, boolean popUp, boolean animated, NavDirections directions) {
		NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand =
				new NavigateSlideTopWithOptionsCommand(id, popUp, animated, directions);
		viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavigateSlideTop(id, popUp, animated, directions);
		}

		viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
	}

	/**
	 * The two booleans popUp and animated are next to each other, so swapping them at a call site
	 * would still compile.
	 */
	public class NavigateSlideTopWithOptionsCommand extends ViewCommand<OrderAddressView> {

		public final int id;
		public final boolean popUp;
		public final boolean animated;
		public final NavDirections directions;

		public NavigateSlideTopWithOptionsCommand(int id, boolean popUp, boolean animated, NavDirections directions) {
			super("onNavigateSlideTop", OneExecutionStateStrategy.class);
			this.id = id;
			this.popUp = popUp;
			this.animated = animated;
			this.directions = directions;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavigateSlideTop(id, popUp, animated, directions);
		}
	}

	/**
	 * The four-argument onNavigate has the same parameter list as the four-argument
	 * onNavigateSlideTop but its own command class.
	 */
	public void onNavigate(int id, boolean popUp, boolean animated, NavDirections directions) {
		NavigateWithOptionsCommand navigateWithOptionsCommand =
				new NavigateWithOptionsCommand(id, popUp, animated, directions);
		viewCommands.beforeApply(navigateWithOptionsCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavigate(id, popUp, animated, directions);
		}

		viewCommands.afterApply(navigateWithOptionsCommand);
	}

	/**
	 * Fields mirror NavigateSlideTopWithOptionsCommand field for field. Only the class and the tag
	 * "onNavigate" tell them apart.
	 */
	public class NavigateWithOptionsCommand extends ViewCommand<OrderAddressView> {

		public final int id;
		public final boolean popUp;
		public final boolean animated;
		public final NavDirections directions;

		public NavigateWithOptionsCommand(int id, boolean popUp, boolean animated, NavDirections directions) {
			super("onNavigate", OneExecutionStateStrategy.class);
			this.id = id;
			this.popUp = popUp;
			this.animated = animated;
			this.directions = directions;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onNavigate(id, popUp, animated, directions);
		}
	}

	/**
	 * onPopBackStack keeps the popped callback in its command, so the callback stays reachable
	 * while the command waits in the queue.
	 */
	public void onPopBackStack(int id, boolean inclusive, Function1<? super Boolean, Unit> popped) {
		PopBackStackCommand popBackStackCommand =
				new PopBackStackCommand(id, inclusive, popped);
		viewCommands.beforeApply(popBackStackCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onPopBackStack(id, inclusive, popped);
		}

		viewCommands.afterApply(popBackStackCommand);
	}

	/**
	 * Holds id, inclusive and the popped callback under the tag "onPopBackStack".
	 */
	public class PopBackStackCommand extends ViewCommand<OrderAddressView> {

		public final int id;
		public final boolean inclusive;
		/**
		 * A Kotlin function taking a Boolean. This class stores it but never invokes it.
		 */
		public final Function1<? super Boolean, Unit> popped;

		public PopBackStackCommand(int id, boolean inclusive, Function1<? super Boolean, Unit> popped) {
			super("onPopBackStack", OneExecutionStateStrategy.class);
			this.id = id;
			this.inclusive = inclusive;
			this.popped = popped;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onPopBackStack(id, inclusive, popped);
		}
	}

	/**
	 * onToastMessage is recorded as ShowSnackResIdCommand under the tag "showSnack": textResId
	 * goes to resId and optional to arg. The Integer is boxed and may be null, and it is passed on
	 * unchanged.
	 */
	public void onToastMessage(int textResId, Integer optional) {
		ShowSnackResIdCommand showToastMessageCommand =
				new ShowSnackResIdCommand(textResId, optional);
		viewCommands.beforeApply(showToastMessageCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onToastMessage(textResId, optional);
		}

		viewCommands.afterApply(showToastMessageCommand);
	}

	/**
	 * Four command classes share the tag "showSnack": this one, ShowSnackThemeActionCommand,
	 * ShowSnackViewCommand and ShowSnackMessageCommand. Under their one-shot strategy each call is
	 * still its own queue entry.
	 */
	public class ShowSnackResIdCommand extends ViewCommand<OrderAddressView> {

		public final int resId;
		/**
		 * Boxed, so null can be stored; nothing here substitutes a default.
		 */
		public final Integer arg;

		public ShowSnackResIdCommand(int textResId, Integer optional) {
			super("showSnack", OneExecutionStateStrategy.class);
			resId = textResId;
			arg = optional;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.onToastMessage(resId, arg);
		}
	}

	/**
	 * This showSnack overload stores mode as theme and dismiss as action.
	 */
	public void showSnack(int resId, ThemeMode mode, Function0<Unit> dismiss) {
		ShowSnackThemeActionCommand showSnackThemeActionCommand =
				new ShowSnackThemeActionCommand(resId, mode, dismiss);
		viewCommands.beforeApply(showSnackThemeActionCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.showSnack(resId, mode, dismiss);
		}

		viewCommands.afterApply(showSnackThemeActionCommand);
	}

	/**
	 * Holds a resource id, a ThemeMode and a callback. The callback stays referenced while the
	 * command is queued.
	 */
	public class ShowSnackThemeActionCommand extends ViewCommand<OrderAddressView> {

		public final int resId;
		public final ThemeMode theme;
		public final Function0<Unit> action;

		public ShowSnackThemeActionCommand(int resId, ThemeMode theme, Function0<Unit> action) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.resId = resId;
			this.theme = theme;
			this.action = action;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.showSnack(resId, theme, action);
		}
	}

	/**
	 * The eight arguments are stored under other names: content to text, action to actionRes,
	 * background to gravity, dismissible to fixed, and onAction to action. resId and actionRes are
	 * both Integer and duration and gravity both int, so an out-of-order argument would still
	 * compile.
	 */
	public void showSnack(Integer resId, String content, Integer action,
	                      View anchor, int duration, int background, boolean dismissible,
	                      Function0<Unit> onAction) {
		ShowSnackViewCommand showSnackViewCommand =
				new ShowSnackViewCommand(resId, content, action, anchor, duration, background, dismissible, onAction);
		viewCommands.beforeApply(showSnackViewCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.showSnack(resId, content, action, anchor, duration, background, dismissible, onAction);
		}

		viewCommands.afterApply(showSnackViewCommand);
	}

	/**
	 * Holds a View reference in anchor. While the command waits in the queue, that View stays
	 * reachable from this state object.
	 */
	public class ShowSnackViewCommand extends ViewCommand<OrderAddressView> {

		public final Integer resId;
		public final String text;
		public final Integer actionRes;
		public final View anchor;
		public final int duration;
		/**
		 * Receives the showSnack argument named background.
		 */
		public final int gravity;
		public final boolean fixed;
		public final Function0<Unit> action;

		public ShowSnackViewCommand(Integer resId, String text, Integer actionRes,
		                     View anchor, int duration, int gravity, boolean fixed,
		                     Function0<Unit> action) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.resId = resId;
			this.text = text;
			this.actionRes = actionRes;
			this.anchor = anchor;
			this.duration = duration;
			this.gravity = gravity;
			this.fixed = fixed;
			this.action = action;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.showSnack(resId, text, actionRes,
			// anchor, duration, gravity, fixed,
			// action);
		}
	}

	@Override
	public void showSnack(String text, ThemeMode mode) {
		ShowSnackMessageCommand showSnackMessageCommand =
				new ShowSnackMessageCommand(text, mode);
		viewCommands.beforeApply(showSnackMessageCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Each attached view gets the same text and mode objects.
			orderAddressView.showSnack(text, mode);
		}

		viewCommands.afterApply(showSnackMessageCommand);
	}

	/**
	 * message and theme are stored under those names and handed back in the same order in apply.
	 */
	public class ShowSnackMessageCommand extends ViewCommand<OrderAddressView> {

		public final String message;
		public final ThemeMode theme;

		public ShowSnackMessageCommand(String message, ThemeMode theme) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.message = message;
			this.theme = theme;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			orderAddressView.showSnack(message, theme);
		}
	}

	/**
	 * showProgressView stores its arguments under other names: type as progress, message as total,
	 * cancelable as indeterminate and interceptionVisible as visible. The two ints and the two
	 * booleans could each be swapped without a compile error.
	 */
	public void showProgressView(int type, int message, boolean cancelable, boolean interceptionVisible) {
		ShowProgressViewCommand showProgressViewCommand =
				new ShowProgressViewCommand(type, message, cancelable, interceptionVisible);
		viewCommands.beforeApply(showProgressViewCommand);

		if (hasNotView()) return;

		for(OrderAddressView orderAddressView : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.showProgressView(type, message, cancelable, interceptionVisible);
		}

		viewCommands.afterApply(showProgressViewCommand);
	}

	/**
	 * Its tag "showProgressView" differs from "showProgress" on ShowProgressCommand. The two carry
	 * the same shape of four values but are separate classes.
	 */
	public class ShowProgressViewCommand extends ViewCommand<OrderAddressView> {

		public final int progress;
		public final int total;
		public final boolean indeterminate;
		public final boolean visible;

		public ShowProgressViewCommand(int progress, int total, boolean indeterminate, boolean visible) {
			super("showProgressView", OneExecutionStateStrategy.class);
			this.progress = progress;
			this.total = total;
			this.indeterminate = indeterminate;
			this.visible = visible;
		}

		@Override
		public void apply(OrderAddressView orderAddressView) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// orderAddressView.showProgressView(progress, total, indeterminate, visible);
		}
	}

	/**
	 * Thirteen arguments are copied into fields with other names: argument goes to iconRes,
	 * titleGlobals to title, messageGlobals to message, and result to cancelable. Several share
	 * the type Integer or Function0, so a swapped position in the constructor or in apply would still
	 * compile.
	 */
	public void showAlertDialog(Integer title, Integer message, int argument,
	                            Integer positive, Integer negative, String titleGlobals,
	                            String messageGlobals, Function0<Unit> positiveAction,
	                            Function0<Unit> negativeAction, Function0<Unit> neutralAction,
	                            Function0<Unit> dismiss, Function0<Unit> cancel, boolean result) {
		// The thirteen arguments are passed to the constructor in the same order as the method's
		// parameters.
		ShowAlertDialogCommand alertDialogCommand =
				new ShowAlertDialogCommand(title, message, argument, positive, negative, titleGlobals, messageGlobals,
						positiveAction, negativeAction, neutralAction, dismiss, cancel, result);
		// The command goes into the one-shot queue before the view check, as in the other methods,
		// so a dialog requested while detached is kept.
		viewCommands.beforeApply(alertDialogCommand);

		if (hasNotView()) return;

		for(OrderAddressView view : views) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// view.showAlertDialog(title, message, argument, positive, negative, titleGlobals, messageGlobals,
			// positiveAction, negativeAction,	neutralAction, dismiss,	cancel,	result);
		}

		viewCommands.afterApply(alertDialogCommand);
	}

	/**
	 * The five Function0 callbacks stay referenced for as long as the command sits in the queue.
	 */
	public class ShowAlertDialogCommand extends ViewCommand<OrderAddressView> {

		public final Integer titleRes;
		public final Integer messageRes;
		public final int iconRes;
		public final Integer positiveRes;
		public final Integer negativeRes;
		public final String title;
		public final String message;
		public final Function0<Unit> onPositive;
		public final Function0<Unit> onNegative;
		public final Function0<Unit> onNeutral;
		public final Function0<Unit> onDismiss;
		public final Function0<Unit> onCancel;
		public final boolean cancelable;

		public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes,
		                       Integer negativeRes, String title, String message,
		                       Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral,
		                       Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
			super("showAlertDialog", OneExecutionStateStrategy.class);
			this.titleRes = titleRes;
			this.messageRes = messageRes;
			this.iconRes = iconRes;
			this.positiveRes = positiveRes;
			this.negativeRes = negativeRes;
			this.title = title;
			this.message = message;
			this.onPositive = onPositive;
			this.onNegative = onNegative;
			this.onNeutral = onNeutral;
			this.onDismiss = onDismiss;
			this.onCancel = onCancel;
			this.cancelable = cancelable;
		}

		@Override
		public void apply(OrderAddressView view) {
			// Not a command of the current view interface (an older view version): nothing to apply.
			// view.showAlertDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message,
			// onPositive, onNegative,	onNeutral, onDismiss, onCancel,	cancelable);
		}
	}

    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showSelectedAddress(SuggestionAddress address) {
        // showSelectedAddress is applied once. With views attached it goes to each of them and
        // afterApply removes it; with none it waits for the next view.
        ShowSelectedAddressCommand command = new ShowSelectedAddressCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        // Every attached view receives the same SuggestionAddress object.
        for (OrderAddressView view : views) {
            view.showSelectedAddress(address);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPostalCodeError(String message) {
        // The message is stored as given, null included, and reaches the view unchanged.
        ShowPostalCodeErrorCommand command = new ShowPostalCodeErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.showPostalCodeError(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        // The four showScreen arguments keep their names and order from this call through
        // ShowScreenCommand into apply.
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType dest) {
        // navigateTo takes a NavType, while showScreen, showAlert, showDialog and showBottomSheet
        // take NavDirections. Each of these has its own command class and tag.
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.navigateTo(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections dest) {
        // showAlert stores only its NavDirections. Its tag "showAlert" differs from
        // "showAlertDialog".
        ShowAlertCommand command = new ShowAlertCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.showAlert(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections dest) {
        // showDialog queues one ShowDialogCommand per call. Two calls while detached are both
        // replayed to the next view, in call order.
        ShowDialogCommand command = new ShowDialogCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.showDialog(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections dest) {
        // showBottomSheet carries only its NavDirections. The variant with a title and flags is
        // showBottomSheetWithArgs.
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.showBottomSheet(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        // showBottomSheetWithArgs has the same argument types as showScreen, but the second
        // boolean is shouldShowButtonSupport instead of isModal.
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        // showProgress and hideProgress are separate one-shot commands, so a pair issued while
        // detached is replayed in queue order. Example: showProgress then hideProgress with no
        // view leaves two entries; the attaching view runs both and ends with the progress hidden.
        ShowProgressCommand command = new ShowProgressCommand(iconResId, descriptionResId, isAlpha, isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress uses HideProgressCommand (tag "hideProgress"), which is distinct from
        // HideProgressViewCommand (tag "hideProgressView") used by hideLoading.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        // Unlike showAlertDialog, showInfoDialog keeps all thirteen arguments under their own
        // names and returns them to the view in the same order.
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId, Integer length) {
        // showToastMessage stores stringId and the boxed length. A null length is passed through
        // unchanged.
        ShowToastMessageCommand command = new ShowToastMessageCommand(stringId, length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.showToastMessage(stringId, length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
        // showSnackBar keeps its eight arguments under their parameter names. customAnchor is a
        // View held by the command while it is queued.
        ShowSnackBarCommand command = new ShowSnackBarCommand(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        // showThemedDialog stores a title id, a ThemeMode and a callback, all passed back
        // unchanged.
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        // showToggle keeps initialState and the onChanged callback. The callback is stored, never
        // called here.
        ShowToggleCommand command = new ShowToggleCommand(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is one-shot: a dismiss issued while detached makes the next attached view
        // dismiss once.
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderAddressView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showSelectedAddress with the address given at call time.
     */
    public class ShowSelectedAddressCommand extends ViewCommand<OrderAddressView> {
        public final SuggestionAddress address;

        /**
         * The constructor has no access modifier, so only code in this package can create the
         * command; here that is the showSelectedAddress method.
         */
        ShowSelectedAddressCommand(SuggestionAddress address) {
            super("showSelectedAddress", OneExecutionStateStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            // Moxy calls this during replay; live calls use the loop in showSelectedAddress
            // instead.
            mvpView.showSelectedAddress(address);
        }
    }

    /**
     * Carries the postal-code error text under the tag "showPostalCodeError".
     */
    public class ShowPostalCodeErrorCommand extends ViewCommand<OrderAddressView> {
        public final String message;

        ShowPostalCodeErrorCommand(String message) {
            super("showPostalCodeError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showPostalCodeError(message);
        }
    }

    /**
     * Keeps showScreen's title id, its two flags and its destination for a later view.
     */
    public class ShowScreenCommand extends ViewCommand<OrderAddressView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean isModal;
        public final NavDirections dest;

        ShowScreenCommand(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
            super("showScreen", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.isModal = isModal;
            this.dest = dest;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showScreen(titleResId, showCross, isModal, dest);
        }
    }

    /**
     * Holds a NavType, not a NavDirections like the other destination commands.
     */
    public class NavigateToCommand extends ViewCommand<OrderAddressView> {
        public final NavType dest;

        NavigateToCommand(NavType dest) {
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.navigateTo(dest);
        }
    }

    public class ShowAlertCommand extends ViewCommand<OrderAddressView> {
        public final NavDirections dest;

        ShowAlertCommand(NavDirections dest) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showAlert(dest);
        }
    }

    public class ShowDialogCommand extends ViewCommand<OrderAddressView> {
        public final NavDirections dest;

        ShowDialogCommand(NavDirections dest) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    public class ShowBottomSheetCommand extends ViewCommand<OrderAddressView> {
        public final NavDirections dest;

        ShowBottomSheetCommand(NavDirections dest) {
            super("showBottomSheet", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showBottomSheet(dest);
        }
    }

    /**
     * Same layout as ShowScreenCommand except for the third field's meaning.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<OrderAddressView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean shouldShowButtonSupport;
        public final NavDirections dest;

        ShowBottomSheetWithArgsCommand(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
            super("showBottomSheetWithArgs", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.shouldShowButtonSupport = shouldShowButtonSupport;
            this.dest = dest;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
    }

    /**
     * Four values captured in parameter order and replayed unchanged.
     */
    public class ShowProgressCommand extends ViewCommand<OrderAddressView> {
        public final int iconResId;
        public final int descriptionResId;
        public final boolean isAlpha;
        public final boolean isShow;

        ShowProgressCommand(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.descriptionResId = descriptionResId;
            this.isAlpha = isAlpha;
            this.isShow = isShow;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
    }

    /**
     * No fields; it replays hideProgress only.
     */
    public class HideProgressCommand extends ViewCommand<OrderAddressView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Fields match the constructor parameters one to one, in order.
     */
    public class ShowInfoDialogCommand extends ViewCommand<OrderAddressView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int styleRes;
        public final Integer positiveButtonText;
        public final Integer negativeButtonText;
        public final String title;
        public final String messageText;
        public final Function0<Unit> positiveButtonAction;
        public final Function0<Unit> negativeButtonAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> showListener;
        public final Function0<Unit> dismissAction;
        public final boolean isCancelable;

        ShowInfoDialogCommand(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
            super("showInfoDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.styleRes = styleRes;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.title = title;
            this.messageText = messageText;
            this.positiveButtonAction = positiveButtonAction;
            this.negativeButtonAction = negativeButtonAction;
            this.cancelAction = cancelAction;
            this.showListener = showListener;
            this.dismissAction = dismissAction;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    /**
     * length may be null because it is an Integer.
     */
    public class ShowToastMessageCommand extends ViewCommand<OrderAddressView> {
        public final int stringId;
        public final Integer length;

        ShowToastMessageCommand(int stringId, Integer length) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.length = length;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showToastMessage(stringId, length);
        }
    }

    /**
     * marginBottomDp and duration are both int, so their order has to stay as in showSnackBar.
     */
    public class ShowSnackBarCommand extends ViewCommand<OrderAddressView> {
        public final Integer iconId;
        public final String title;
        public final Integer color;
        public final View customAnchor;
        public final int marginBottomDp;
        public final int duration;
        public final boolean isBackground;
        public final Function0<Unit> onDismissAction;

        ShowSnackBarCommand(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
            super("showSnackBar", OneExecutionStateStrategy.class);
            this.iconId = iconId;
            this.title = title;
            this.color = color;
            this.customAnchor = customAnchor;
            this.marginBottomDp = marginBottomDp;
            this.duration = duration;
            this.isBackground = isBackground;
            this.onDismissAction = onDismissAction;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }
    }

    /**
     * Replays showThemedDialog with the stored title id, theme and callback.
     */
    public class ShowThemedDialogCommand extends ViewCommand<OrderAddressView> {
        public final int titleResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> onShowListener;

        ShowThemedDialogCommand(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
            super("showThemedDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.themeMode = themeMode;
            this.onShowListener = onShowListener;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }

    /**
     * Holds the initial toggle state and the Boolean callback for replay.
     */
    public class ShowToggleCommand extends ViewCommand<OrderAddressView> {
        public final int titleRes;
        public final boolean initialState;
        public final Function1<? super Boolean, Unit> onChanged;

        ShowToggleCommand(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
            super("showToggle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.initialState = initialState;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.showToggle(titleRes, initialState, onChanged);
        }
    }

    /**
     * A field-less one-shot command for dismissDialog.
     */
    public class DismissDialogCommand extends ViewCommand<OrderAddressView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderAddressView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
