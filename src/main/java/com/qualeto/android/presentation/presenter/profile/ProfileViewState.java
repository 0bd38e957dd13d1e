/*
 * Records each call a presenter makes on ProfileView and forwards it to all attached views, so
 * that Moxy can bring a view that attaches later up to date. Each interface method builds a
 * ViewCommand holding its arguments and hands it to the inherited viewCommands queue with
 * beforeApply. Then, only if at least one view is attached, it calls the same method on each view
 * and finishes with afterApply. Commands registered with OneExecutionStateStrategy leave the queue
 * once delivered. Those with AddToEndSingleStrategy keep only the newest instance of their class
 * and stay queued for replay. Each command's apply repeats the original call, which is how queued
 * calls reach a view when it attaches.
 */
package com.qualeto.android.presentation.presenter.profile;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavDirections;
import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views set and the viewCommands queue both come from MvpViewState. This class adds one
 * override per ProfileView method, each paired with its own inner command class. The command
 * classes are inner rather than static, so every command instance also keeps a reference to this
 * view state.
 */
public class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {



    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navigateCommand = new NavTypeCommand(navType);
        // The command is registered before the view check, so a call made while the screen is
        // detached can still reach it: the queue holds the NavTypeCommand and replays it through
        // apply when a view attaches.
        viewCommands.beforeApply(navigateCommand);

        // With no view attached the method stops here. afterApply is skipped, so a one-execution
        // command stays queued instead of being dropped. If this check came before beforeApply,
        // the navigation would be lost entirely.
        if (hasNotView()) {
            return;
        }

        // Views that are already attached get the call directly; the queued copy is not used for
        // them.
        for (ProfileView view : views) {
            view.navigateTo(navType);
        }

        // afterApply runs only after every attached view got the call, and for this one-execution
        // command it removes the entry. Example: navigateTo(x) while detached is delivered once
        // when a view attaches and then removed. Called while attached, it is delivered at once
        // and nothing is left queued.
        viewCommands.afterApply(navigateCommand);
    }

    /**
     * Holds the target NavType for delayed delivery. Because it is one-execution, two navigateTo
     * calls made while detached are both queued and applied in call order on attach.
     */
    public class NavTypeCommand extends ViewCommand<ProfileView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ProfileView view) {
            // The view state calls this when replaying the queue, so it must repeat exactly the
            // view method that the override calls directly.
            view.navigateTo(navType);
        }
    }



    @Override
    public void setAllAccountsActive(boolean allAccountsActive) {
        SetServiceRateAvailabilityCommand setServiceRateAvailabilityCommand = new SetServiceRateAvailabilityCommand(allAccountsActive);
        // Same record-then-deliver order as navigateTo, but this command uses
        // AddToEndSingleStrategy, so it replaces any earlier command of the same class in the
        // queue instead of accumulating.
        viewCommands.beforeApply(setServiceRateAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.setAllAccountsActive(allAccountsActive);
        }

        // For this strategy afterApply leaves the command queued, so the latest flag is replayed
        // to every view that attaches later, not just once.
        viewCommands.afterApply(setServiceRateAvailabilityCommand);
    }

    public class SetServiceRateAvailabilityCommand extends ViewCommand<ProfileView> {
        public final boolean allAccountsActive;

        public SetServiceRateAvailabilityCommand(boolean allAccountsActive) {
            // AddToEndSingleStrategy matches on the command class, not the tag. Calling
            // setAllAccountsActive(true) then setAllAccountsActive(false) leaves a single queued
            // command holding false at the end of the queue, so an attaching view receives only
            // false.
            super("onServiceRateAvailability", AddToEndSingleStrategy.class);
            this.allAccountsActive = allAccountsActive;
        }

        @Override
        public void apply(ProfileView view) {
            view.setAllAccountsActive(allAccountsActive);
        }
    }

    @Override
    public void showDialog(NavDirections params) {
        // Dialog requests are one-execution: a dialog requested while detached opens once on
        // attach and is not reopened by later reattachments.
        NavigateCommand navigateCommand = new NavigateCommand(params);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showDialog(params);
        }

        viewCommands.afterApply(navigateCommand);
    }

    public class NavigateCommand extends ViewCommand<ProfileView> {
        public final NavDirections params;

        public NavigateCommand(NavDirections params) {
            // The tag onNavigate is shared with NavigateWithFlagsCommand, but neither strategy
            // used here compares tags, so the two commands never displace each other.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(ProfileView view) {
            view.showDialog(params);
        }
    }

    @Override
    public void dismissDialog() {
        // Carries no arguments. A dismiss requested while no view is attached waits in the queue
        // and is applied on the next attach.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    public class FirstAttachCommand extends ViewCommand<ProfileView> {
        public FirstAttachCommand() {
            // One-execution: once delivered, the dismiss is removed, so a later attach does not
            // dismiss a dialog again.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.dismissDialog();
        }
    }

    @Override
    public void setCardVisible(boolean isCardVisible) {
        // The card visibility flag is kept as lasting state: only the newest value stays queued,
        // and it is reapplied whenever a view attaches.
        SetServiceRateVisibilityCommand setServiceRateVisibilityCommand = new SetServiceRateVisibilityCommand(isCardVisible);
        viewCommands.beforeApply(setServiceRateVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.setCardVisible(isCardVisible);
        }

        viewCommands.afterApply(setServiceRateVisibilityCommand);
    }

    public class SetServiceRateVisibilityCommand extends ViewCommand<ProfileView> {
        public final boolean isCardVisible;

        public SetServiceRateVisibilityCommand(boolean isCardVisible) {
            // Example: setCardVisible(false), then true, then false before any view attaches
            // leaves one command holding false, so the attaching view gets a single
            // setCardVisible(false).
            super("onServiceRateVisibility", AddToEndSingleStrategy.class);
            this.isCardVisible = isCardVisible;
        }

        @Override
        public void apply(ProfileView view) {
            view.setCardVisible(isCardVisible);
        }
    }

    @Override
    public void setPrimaryAccountActive(boolean defaultButtonY) {
        // The boolean is stored under the name defaultButtonY and passed through unchanged.
        // AddToEndSingleStrategy keeps just the last value for replay.
        SetCheckCounterpartyVisibilityCommand setCheckCounterpartyVisibilityCommand = new SetCheckCounterpartyVisibilityCommand(defaultButtonY);
        viewCommands.beforeApply(setCheckCounterpartyVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.setPrimaryAccountActive(defaultButtonY);
        }

        viewCommands.afterApply(setCheckCounterpartyVisibilityCommand);

    }

    public class SetCheckCounterpartyVisibilityCommand extends ViewCommand<ProfileView> {
        public final boolean defaultButtonY;

        public SetCheckCounterpartyVisibilityCommand(boolean defaultButtonY) {
            // Its class differs from the other AddToEndSingle commands, so setting this flag never
            // removes the queued flags held by those commands.
            super("onCheckCounterpartyAndTrustLevelVisibility", AddToEndSingleStrategy.class);
            this.defaultButtonY = defaultButtonY;
        }

        @Override
        public void apply(ProfileView view) {
            view.setPrimaryAccountActive(defaultButtonY);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int actionId, boolean b, boolean b1, NavDirections navDirections) {
        // All four arguments are captured, so a bottom sheet requested while detached opens with
        // the same action id, flags and directions once a view attaches.
        NavigateWithFlagsCommand navigateWithFlagsCommand = new NavigateWithFlagsCommand(actionId, b, b1, navDirections);
        viewCommands.beforeApply(navigateWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showBottomSheetWithArgs(actionId, b, b1, navDirections);
        }

        viewCommands.afterApply(navigateWithFlagsCommand);

    }

    public class NavigateWithFlagsCommand extends ViewCommand<ProfileView> {

        public final int actionId;

        /**
         * The view decides what b and b1 mean; here they are stored and forwarded without
         * inspection.
         */
        public final boolean b;

        public final boolean b1;

        public final NavDirections navDirections;

        public NavigateWithFlagsCommand(int actionId, boolean b, boolean b1, NavDirections navDirections) {
            // One-execution: two calls before attach produce two queued commands, applied in order
            // and each removed after delivery.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.b = b;
            this.b1 = b1;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ProfileView view) {
            view.showBottomSheetWithArgs(actionId, b, b1, navDirections);
        }
    }

    @Override
    public void setActionsEnabled(boolean enabled) {
        // Enabling or disabling actions is state. After delivery the command remains queued, and a
        // newly attached view receives the latest enabled value.
        SetSbpVisibilityCommand setSbpVisibilityCommand = new SetSbpVisibilityCommand(enabled);
        viewCommands.beforeApply(setSbpVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.setActionsEnabled(enabled);
        }

        viewCommands.afterApply(setSbpVisibilityCommand);
    }

    public class SetSbpVisibilityCommand extends ViewCommand<ProfileView> {
        public final boolean enabled;

        public SetSbpVisibilityCommand(boolean enabled) {
            // Replacement is per class: setActionsEnabled(false) followed by
            // setSecondaryVisible(true) leaves both commands queued, since they are different
            // classes.
            super("onSbpVisibility", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ProfileView view) {
            view.setActionsEnabled(enabled);
        }
    }

    @Override
    public void setSecondaryVisible(boolean enabled) {
        // Mirrors setActionsEnabled with its own command class, so its latest value is tracked
        // separately in the queue.
        SetSbpAvailabilityCommand setSbpAvailabilityCommand = new SetSbpAvailabilityCommand(enabled);
        viewCommands.beforeApply(setSbpAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.setSecondaryVisible(enabled);
        }

        viewCommands.afterApply(setSbpAvailabilityCommand);
    }

    public class SetSbpAvailabilityCommand extends ViewCommand<ProfileView> {
        public final boolean enabled;

        public SetSbpAvailabilityCommand(boolean enabled) {
            super("onSbpAvailability", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ProfileView view) {
            view.setSecondaryVisible(enabled);
        }
    }

    @Override
    public void showSnackBar(Integer icon, String title, Integer text, View linkSubbackground, int message, int action, boolean animate, Function0<Unit> s) {
        // Every argument, including the View and the callback, is stored in the command until
        // delivery. While no view is attached, the queued command keeps them reachable.
        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(icon, title, text, linkSubbackground, message, action, animate, s);
        viewCommands.beforeApply(showSnackWithViewCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showSnackBar(icon, title, text, linkSubbackground, message, action, animate, s);
        }

        viewCommands.afterApply(showSnackWithViewCommand);
    }

    /**
     * Wraps a snack bar request made of nullable Integer and String values, a View, two int
     * values, an animate flag and a Function0 callback s, all passed unchanged to the view.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<ProfileView> {
        public final Integer icon;
        public final String title;
        public final Integer text;
        public final View linkSubbackground;
        public final int message;
        public final int action;
        public final boolean animate;
        public final Function0<Unit> s;

        public ShowSnackWithViewCommand(Integer icon, String title, Integer text, View linkSubbackground, int message, int action, boolean animate, Function0<Unit> s) {
            // The tag showSnack is also used by ShowSnackCommand, ShowSnackTextCommand and
            // ShowSnackWithThemeCommand. As one-execution commands they queue side by side and are
            // shown in call order, each once.
            super("showSnack", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.title = title;
            this.text = text;
            this.linkSubbackground = linkSubbackground;
            this.message = message;
            this.action = action;
            this.animate = animate;
            this.s = s;
        }

        @Override
        public void apply(ProfileView view) {
            view.showSnackBar(icon, title, text, linkSubbackground, message, action, animate, s);
        }
    }

    @Override
    public void showLoading() {
        // showLoading is recorded with AddToEndSingleStrategy, so after delivery it stays in the
        // queue and is applied again to any view that attaches later.
        ImsiBlockedCommand imsiBlockedCommand = new ImsiBlockedCommand();
        viewCommands.beforeApply(imsiBlockedCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(imsiBlockedCommand);
    }

    public class ImsiBlockedCommand extends ViewCommand<ProfileView> {
        public ImsiBlockedCommand() {
            // A second showLoading removes the earlier queued instance before appending, so
            // repeated calls never leave more than one such command.
            super("onImsiBlocked", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Delivered once: with no view attached it waits for the next attach; otherwise afterApply
        // removes it right after all views have hidden their loading state.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<ProfileView> {
        public HideProgressCommand() {
            // The tag hideProgressView differs from the hideProgress tag of HideProgress2Command,
            // and the two commands drive different view methods.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.hideLoading();
        }
    }

    @Override
    public void showScreen(int actionId, boolean b, boolean b1, NavDirections navDirections) {
        // Captures action id, flags and directions as showBottomSheetWithArgs does, but routes
        // them to showScreen on the view.
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand = new NavigateSlideTopWithFlagsCommand(actionId, b, b1, navDirections);
        viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showScreen(actionId, b, b1, navDirections);
        }

        viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<ProfileView> {
        public final int actionId;

        public final boolean b;

        public final boolean b1;

        public final NavDirections navDirections;

        public NavigateSlideTopWithFlagsCommand(int actionId, boolean b, boolean b1, NavDirections navDirections) {
            // onNavigateSlideTop is also the tag of NavigateSlideTopCommand. Because the strategy
            // is one-execution, both can be pending at once and are replayed in call order.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.b = b;
            this.b1 = b1;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ProfileView view) {
            view.showScreen(actionId, b, b1, navDirections);
        }
    }

    @Override
    public void closeScreen() {
        // Closing the screen is one-execution: if no view is attached, the command waits, closes
        // the first view that attaches, and then leaves the queue.
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    public class InternetConnectionErrorCommand extends ViewCommand<ProfileView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.closeScreen();
        }
    }

    @Override
    public void showInfoDialog(Integer icon, Integer title, int text, Integer subtitle, Integer animate, String s, String message, Function0<Unit> b, Function0<Unit> b1, Function0<Unit> positiveMessageRes, Function0<Unit> negativeMessageRes, Function0<Unit> neutralActionText, boolean buttonAction) {
        // All thirteen arguments, including five Function0 callbacks, are stored in the command so
        // the dialog can be built the same way on a late attach.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(icon, title, text, subtitle, animate, s, message, b, b1, positiveMessageRes, negativeMessageRes, neutralActionText, buttonAction);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showInfoDialog(icon, title, text, subtitle, animate, s, message, b, b1, positiveMessageRes, negativeMessageRes, neutralActionText, buttonAction);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * The boxed Integer fields can hold null, since the override stores whatever the caller
     * passed. The int text and boolean buttonAction cannot be null.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ProfileView> {
        public final Integer icon;
        public final Integer title;
        public final int text;
        public final Integer subtitle;
        public final Integer animate;
        public final String s;
        public final String message;
        public final Function0<Unit> b;
        public final Function0<Unit> b1;
        public final Function0<Unit> positiveMessageRes;
        public final Function0<Unit> negativeMessageRes;
        public final Function0<Unit> neutralActionText;
        public final boolean buttonAction;

        public ShowAlertDialogCommand(Integer icon, Integer title, int text, Integer subtitle, Integer animate, String s, String message, Function0<Unit> b, Function0<Unit> b1, Function0<Unit> positiveMessageRes, Function0<Unit> negativeMessageRes, Function0<Unit> neutralActionText, boolean buttonAction) {
            // Each call adds its own command even when the arguments repeat, and each is removed
            // after its one delivery.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.title = title;
            this.text = text;
            this.subtitle = subtitle;
            this.animate = animate;
            this.s = s;
            this.message = message;
            this.b = b;
            this.b1 = b1;
            this.positiveMessageRes = positiveMessageRes;
            this.negativeMessageRes = negativeMessageRes;
            this.neutralActionText = neutralActionText;
            this.buttonAction = buttonAction;

        }

        @Override
        public void apply(ProfileView view) {
            view.showInfoDialog(icon, title, text, subtitle, animate, s, message, b, b1, positiveMessageRes, negativeMessageRes, neutralActionText, buttonAction);
        }
    }

    @Override
    public void showProgress(int progress, int maxRetries, boolean progressIndeterminate, boolean isTimerMessage) {
        // Values are neither checked nor clamped here; the view receives progress and maxRetries
        // exactly as passed, for example progress 3 with maxRetries 5.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(progress, maxRetries, progressIndeterminate, isTimerMessage);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProgress(progress, maxRetries, progressIndeterminate, isTimerMessage);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<ProfileView> {
        public final int progress;
        public final int maxRetries;
        public final boolean progressIndeterminate;
        public final boolean isTimerMessage;

        public ShowProgressCommand(int progress, int maxRetries, boolean progressIndeterminate, boolean isTimerMessage) {
            // One-execution, so progress updates made while detached are all queued and replayed
            // one by one on attach, not collapsed to the last value.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.maxRetries = maxRetries;
            this.progressIndeterminate = progressIndeterminate;
            this.isTimerMessage = isTimerMessage;

        }

        @Override
        public void apply(ProfileView view) {
            view.showProgress(progress, maxRetries, progressIndeterminate, isTimerMessage);
        }
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // A bottom sheet request with one argument; unlike showBottomSheetWithArgs it carries only
        // the NavDirections.
        NavigateSlideTopCommand navigateCommand = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(navigateCommand);

    }

    public class NavigateSlideTopCommand extends ViewCommand<ProfileView> {
        public final NavDirections params;

        public NavigateSlideTopCommand(NavDirections params) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(ProfileView view) {
            view.showBottomSheet(params);
        }
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        // The alert is one-execution and has its own command class, so it never replaces a pending
        // bottom sheet or dialog request.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(navigateSlideCommand);

    }

    public class NavigateSlideCommand extends ViewCommand<ProfileView> {
        public final NavDirections params;

        public NavigateSlideCommand(NavDirections params) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(ProfileView view) {
            view.showAlert(params);
        }
    }

    @Override
    public void showToastMessage(int coldTimerText, Integer argString) {
        // Stores an int and a possibly null Integer as given. The command is one-execution, so two
        // calls while detached show two messages in order on attach.
        ShowSnackCommand showToastMessageCommand = new ShowSnackCommand(coldTimerText, argString);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showToastMessage(coldTimerText, argString);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    public class ShowSnackCommand extends ViewCommand<ProfileView> {
        public final int coldTimerText;
        public final Integer argString;

        public ShowSnackCommand(int coldTimerText, Integer argString) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.coldTimerText = coldTimerText;
            this.argString = argString;
        }

        @Override
        public void apply(ProfileView view) {
            view.showToastMessage(coldTimerText, argString);
        }
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // The indicator flag is state: with AddToEndSingleStrategy only the last show value stays
        // queued. For example, true then false leaves a single false for a view that attaches
        // later.
        SetUiAvailabilityCommand setUiAvailabilityCommand = new SetUiAvailabilityCommand(show);
        viewCommands.beforeApply(setUiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(setUiAvailabilityCommand);
    }

    public class SetUiAvailabilityCommand extends ViewCommand<ProfileView> {
        public final boolean show;

        public SetUiAvailabilityCommand(boolean show) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ProfileView view) {
            view.showLoadingIndicator(show);
        }
    }

    @Override
    public void showSnack(String title, ThemeMode themeMode) {
        // A text snack with a theme; like the other showSnack-tagged commands, it is delivered
        // once and then removed.
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(title, themeMode);
        viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showSnack(title, themeMode);
        }

        viewCommands.afterApply(showSnackTextCommand);
    }

    public class ShowSnackTextCommand extends ViewCommand<ProfileView> {
        public final String title;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String title, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.title = title;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ProfileView view) {
            view.showSnack(title, themeMode);
        }
    }

    @Override
    public void showToggle(int desc, boolean buttonT, Function1<? super Boolean, Unit> window) {
        // The Function1 callback accepts a Boolean. It is stored with desc and buttonT until the
        // toggle is shown on a view.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(desc, buttonT, window);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showToggle(desc, buttonT, window);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    public class PopBackStackCommand extends ViewCommand<ProfileView> {
        public final int desc;
        public final boolean buttonT;
        public final Function1<? super Boolean, Unit> window;

        public PopBackStackCommand(int desc, boolean buttonT, Function1<? super Boolean, Unit> window) {
            // One-execution, so a toggle requested before attach appears once on the first
            // attached view and is not restored later.
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.desc = desc;
            this.buttonT = buttonT;
            this.window = window;
        }

        @Override
        public void apply(ProfileView view) {
            view.showToggle(desc, buttonT, window);
        }
    }

    @Override
    public void showThemedDialog(int coldTimerText, ThemeMode themeMode, Function0<Unit> delay) {
        // Stores the int, the ThemeMode and the delay callback so the themed dialog can be shown
        // exactly as requested on a later attach.
        ShowSnackWithThemeCommand showSnackWithThemeCommand = new ShowSnackWithThemeCommand(coldTimerText, themeMode, delay);
        viewCommands.beforeApply(showSnackWithThemeCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showThemedDialog(coldTimerText, themeMode, delay);
        }

        viewCommands.afterApply(showSnackWithThemeCommand);
    }

    public class ShowSnackWithThemeCommand extends ViewCommand<ProfileView> {
        public final int coldTimerText;
        public final ThemeMode themeMode;
        public final Function0<Unit> delay;

        public ShowSnackWithThemeCommand(int coldTimerText, ThemeMode themeMode, Function0<Unit> delay) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.coldTimerText = coldTimerText;
            this.themeMode = themeMode;
            this.delay = delay;
        }

        @Override
        public void apply(ProfileView view) {
            view.showThemedDialog(coldTimerText, themeMode, delay);
        }
    }

    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void hideProgress() {
        // Follows the same order as every method above: record first, return early when no view is
        // attached so the command stays pending, deliver, then let afterApply remove it.
        HideProgress2Command command = new HideProgress2Command();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgress2Command extends ViewCommand<ProfileView> {

        /**
         * The constructor is package-private, so only code in this package can build this command.
         */
        HideProgress2Command() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            // Replay path for a pending hideProgress, where mvpView is the view whose state is
            // being restored.
            mvpView.hideProgress();
        }
    }
}
