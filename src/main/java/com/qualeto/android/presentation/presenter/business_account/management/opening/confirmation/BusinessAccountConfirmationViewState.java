/*
 * Queues and forwards calls for a confirmation screen's view using Moxy's view-state mechanism.
 * Each ConfirmationView method called on this object wraps its arguments in a ViewCommand subclass
 * and hands it to the inherited viewCommands queue. When at least one view is attached, the method
 * then calls the same method on every view in the inherited views set. The strategy class passed
 * to each command's constructor decides what the queue keeps afterwards. OneExecutionStateStrategy
 * commands are delivered once and then dropped, while AddToEndSingleStrategy commands stay queued
 * and are replayed through apply to views that attach later. Callers therefore never need to check
 * whether a view is attached before calling.
 */
package com.qualeto.android.presentation.presenter.business_account.management.opening.confirmation;

import android.os.SystemClock;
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
 * Implements ConfirmationView so the presenter can call it as if it were the view. The inherited
 * views set and viewCommands queue are the only state it holds. Every command type below is a
 * non-static inner class, so each instance also keeps a reference to this view state for as long
 * as it sits in the queue.
 */
public class BusinessAccountConfirmationViewState extends MvpViewState<ConfirmationView> implements ConfirmationView {












    /**
     * Applies onCodeExpired. Under OneExecutionStateStrategy it is removed from the queue once
     * delivered, so a view attaching afterwards does not receive it a second time.
     */
    public class OnCodeExpiredCommand extends ViewCommand<ConfirmationView> {
        public OnCodeExpiredCommand() {
            super("onCodeExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView view) {
            view.onCodeExpired();
        }
    }






    /**
     * Its apply calls dismissDialog, and the command carries no arguments. It is delivered once,
     * either immediately or on the next attach, and then dropped.
     */
    public class OnFirstAttachCommand extends ViewCommand<ConfirmationView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView view) {
            view.dismissDialog();
        }
    }

    /**
     * Carries a NavType to navigateTo. Because it is a one-shot command, a view that re-attaches
     * after the navigation was delivered is not sent to the same place again.
     */
    public class OnNavTypeCommand extends ViewCommand<ConfirmationView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Applies showToastMessage with a string resource id and an icon resource id. iconRes is a
     * boxed Integer and may be null; it is forwarded as null, and the view decides what that
     * means.
     */
    public class ShowSnackWithResCommand extends ViewCommand<ConfirmationView> {
        public final int messageRes;
        public final Integer iconRes;

        public ShowSnackWithResCommand(int messageRes, Integer iconRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showToastMessage(messageRes, iconRes);
        }
    }

    /**
     * Tagged showSnack like the other snack commands, but its apply calls showThemedDialog. The
     * Kotlin Function0 action is stored untouched and is only handed to the view; it is never
     * invoked here.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<ConfirmationView> {
        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithThemeCommand(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showThemedDialog(messageRes, themeMode, action);
        }
    }

    /**
     * Text-based variant that takes a literal String instead of a resource id, plus a ThemeMode,
     * and applies showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<ConfirmationView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showSnack(message, themeMode);
        }
    }

    /**
     * Widest snack variant. Every argument is stored as given and forwarded in the same order to
     * showSnackBar. messageRes and message are both nullable, as a boxed Integer and a String, and
     * which one is used is left to the view. anchorView is a View reference that stays in this
     * command until the command is delivered.
     */
    public class ShowSnackFullCommand extends ViewCommand<ConfirmationView> {
        public final Integer messageRes;
        public final String message;
        public final Integer actionRes;
        public final View anchorView;
        public final int duration;
        public final int offset;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackFullCommand(Integer messageRes, String message, Integer actionRes, View anchorView, int duration, int offset, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.offset = offset;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showSnackBar(messageRes, message, actionRes, anchorView, duration, offset, dismissible, action);
        }
    }

    /**
     * This is the only command in the first group that uses AddToEndSingleStrategy. It stays in
     * the queue after delivery, and a newer command of this class replaces the older one. As a
     * result, a view attaching later receives only the latest flag through showLoadingIndicator.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<ConfirmationView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showLoadingIndicator(available);
        }
    }

    /**
     * Delivers two resource ids and two flags to showProgress once. Once it has been delivered, it
     * is not replayed to a view that attaches later.
     */
    public class ShowProgressViewCommand extends ViewCommand<ConfirmationView> {
        public final int titleRes;
        public final int messageRes;
        public final boolean cancelable;
        public final boolean fullScreen;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean cancelable, boolean fullScreen) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.fullScreen = fullScreen;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showProgress(titleRes, messageRes, cancelable, fullScreen);
        }
    }

    /**
     * Applies hideLoading once. This command and ShowProgressViewCommand both use
     * OneExecutionStateStrategy, so neither is kept after delivery, and a re-attached view
     * receives no replayed progress state from this queue.
     */
    public class HideProgressViewCommand extends ViewCommand<ConfirmationView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView view) {
            view.hideLoading();
        }
    }

    /**
     * Captures thirteen dialog arguments and forwards them in the same order to showInfoDialog.
     * positiveRes is the only id held as a primitive int; the other three ids are boxed and may be
     * null. The five Function0 callbacks are held here until delivery, and none of them is invoked
     * by this class.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ConfirmationView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int positiveRes;
        public final Integer negativeRes;
        public final Integer neutralRes;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int positiveRes, Integer negativeRes, Integer neutralRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.neutralRes = neutralRes;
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
        public void apply(ConfirmationView view) {
            view.showInfoDialog(titleRes, messageRes, positiveRes, negativeRes, neutralRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    /**
     * Carries no arguments, and its apply calls hideProgress. It is delivered once and then
     * dropped.
     */
    public class OnNavControllerUpCommand extends ViewCommand<ConfirmationView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView view) {
            view.hideProgress();
        }
    }

    /**
     * Holds a destination id, an inclusive flag and a Function1 callback that takes a Boolean, and
     * applies showToggle with them. The callback is only passed on, never called here.
     */
    public class OnPopBackStackCommand extends ViewCommand<ConfirmationView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public OnPopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showToggle(destinationId, inclusive, callback);
        }
    }

    /**
     * Carries no arguments, and its apply calls closeScreen. Like the other one-shot commands, it
     * runs exactly once whether it is delivered now or on the next attach.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<ConfirmationView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView view) {
            view.closeScreen();
        }
    }

    /**
     * Forwards a NavDirections to showDialog. It shares the onNavigate tag with
     * NavigateWithOptionsCommand, but OneExecutionStateStrategy only appends and removes, so
     * neither command replaces the other; both queue independently.
     */
    public class NavigateCommand extends ViewCommand<ConfirmationView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showDialog(directions);
        }
    }

    /**
     * Adds a destination id plus inclusive and singleTop flags to the NavDirections. All four
     * values go unchanged to showBottomSheetWithArgs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<ConfirmationView> {
        public final int destinationId;
        public final boolean inclusive;
        public final boolean singleTop;
        public final NavDirections directions;

        public NavigateWithOptionsCommand(int destinationId, boolean inclusive, boolean singleTop, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.directions = directions;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showBottomSheetWithArgs(destinationId, inclusive, singleTop, directions);
        }
    }

    /**
     * Applies showAlert with the stored NavDirections, and is delivered a single time.
     */
    public class NavigateSlideCommand extends ViewCommand<ConfirmationView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showAlert(directions);
        }
    }

    /**
     * Applies showBottomSheet with the stored NavDirections under the onNavigateSlideTop tag, and
     * is delivered a single time.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ConfirmationView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showBottomSheet(directions);
        }
    }

    /**
     * Holds the same four values as NavigateWithOptionsCommand, but applies them through
     * showScreen and is tagged onNavigateSlideTop.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<ConfirmationView> {
        public final int destinationId;
        public final boolean inclusive;
        public final boolean singleTop;
        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean inclusive, boolean singleTop, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.directions = directions;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showScreen(destinationId, inclusive, singleTop, directions);
        }
    }


    /**
     * Follows the dispatch order shared by every method in this class: record the command, return
     * if no view is attached, call each view directly, then let the strategy clean up. The order
     * of these four steps is what allows calls made while detached to reach the view later.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(destinationId, inclusive, callback);
        // Recorded before the attachment check. Without this step, a call made while no view is
        // attached would be lost instead of being applied on the next attach.
        this.viewCommands.beforeApply(onPopBackStackCommand);
        // Returning here skips afterApply. For a OneExecutionStateStrategy command, that means the
        // command is not removed and will be applied once when a view attaches.
        if (hasNotView()) {
            return;
        }
        // Attached views get the method call directly with the original arguments, not through the
        // command's apply.
        for (ConfirmationView view : this.views) {
            view.showToggle(destinationId, inclusive, callback);
        }
        // For OneExecutionStateStrategy this removes the just-delivered command, so it is not
        // replayed to later views. For AddToEndSingleStrategy the command stays in the queue.
        this.viewCommands.afterApply(onPopBackStackCommand);
    }

    /**
     * Wraps the call in NavigateWithOptionsCommand and follows the same record, check, forward and
     * clean-up order as showToggle.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean inclusive, boolean singleTop, NavDirections directions) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(destinationId, inclusive, singleTop, directions);
        this.viewCommands.beforeApply(navigateWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.showBottomSheetWithArgs(destinationId, inclusive, singleTop, directions);
        }
        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Queued as NavigateSlideTopWithOptionsCommand, and delivered once, either immediately or on
     * the next attach.
     */
    @Override
    public void showScreen(int destinationId, boolean inclusive, boolean singleTop, NavDirections directions) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(destinationId, inclusive, singleTop, directions);
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.showScreen(destinationId, inclusive, singleTop, directions);
        }
        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * Uses NavigateSlideTopCommand. If it is called twice while detached, both commands stay
     * queued, and both are applied in call order when a view attaches.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.showBottomSheet(directions);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Uses NavigateSlideCommand, which is one-shot, so the navigation is not repeated for later
     * views.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(directions);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.showAlert(directions);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * Uses OnInternetConnectionErrorCommand. A call made while detached waits in the queue, is
     * applied on the next attach, and is then removed.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    /**
     * Uses NavigateCommand, which is a one-shot command tagged onNavigate.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand navigateCommand = new NavigateCommand(directions);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.showDialog(directions);
        }
        this.viewCommands.afterApply(navigateCommand);
    }


    /**
     * Unlike the neighbouring methods, its command survives afterApply, and repeated calls keep
     * only the latest value. For example, calling with true and then false while detached leaves
     * one command holding false, so an attaching view receives only showLoadingIndicator(false).
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(available);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.showLoadingIndicator(available);
        }
        this.viewCommands.afterApply(onUiAvailabilityCommand);
    }

    /**
     * Its one-shot command carries the titles, the cancelable flag and the fullScreen flag exactly
     * as given.
     */
    @Override
    public void showProgress(int titleRes, int messageRes, boolean cancelable, boolean fullScreen) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleRes, messageRes, cancelable, fullScreen);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.showProgress(titleRes, messageRes, cancelable, fullScreen);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Uses HideProgressViewCommand. A hide issued while detached is still applied once when a view
     * attaches.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Uses OnNavControllerUpCommand, a one-shot command with no arguments.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(onNavControllerUpCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(onNavControllerUpCommand);
    }

    /**
     * All thirteen arguments go into the command and then, unchanged, to every attached view.
     * While no view is attached, the queued command keeps the five callbacks alive until it is
     * delivered.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int positiveRes, Integer negativeRes, Integer neutralRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, messageRes, positiveRes, negativeRes, neutralRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.showInfoDialog(titleRes, messageRes, positiveRes, negativeRes, neutralRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Wraps the call in ShowSnackWithResCommand, and a null iconRes stays null all the way to the
     * view.
     */
    @Override
    public void showToastMessage(int messageRes, Integer iconRes) {
        ShowSnackWithResCommand showSnackWithResCommand = new ShowSnackWithResCommand(messageRes, iconRes);
        this.viewCommands.beforeApply(showSnackWithResCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.showToastMessage(messageRes, iconRes);
        }
        this.viewCommands.afterApply(showSnackWithResCommand);
    }

    /**
     * Plain-text snack delivered once via ShowSnackMessageCommand, queued while no view is
     * attached.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.showSnack(message, themeMode);
        }
        this.viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * Goes through ShowSnackWithThemeCommand. The action lambda is held until delivery and is not
     * run by this class.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithThemeCommand showSnackWithThemeCommand = new ShowSnackWithThemeCommand(messageRes, themeMode, action);
        this.viewCommands.beforeApply(showSnackWithThemeCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.showThemedDialog(messageRes, themeMode, action);
        }
        this.viewCommands.afterApply(showSnackWithThemeCommand);
    }

    /**
     * Forwards the full eight-argument snackbar call, which is kept only until it has been
     * delivered once.
     */
    @Override
    public void showSnackBar(Integer messageRes, String message, Integer actionRes, View anchorView, int duration, int offset, boolean dismissible, Function0<Unit> action) {
        ShowSnackFullCommand showSnackFullCommand = new ShowSnackFullCommand(messageRes, message, actionRes, anchorView, duration, offset, dismissible, action);
        this.viewCommands.beforeApply(showSnackFullCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.showSnackBar(messageRes, message, actionRes, anchorView, duration, offset, dismissible, action);
        }
        this.viewCommands.afterApply(showSnackFullCommand);
    }







    /**
     * If the code expires while no view is attached, the queued OnCodeExpiredCommand reaches the
     * view when it attaches. Two expiries while detached queue two commands, and both are applied.
     */
    @Override
    public void onCodeExpired() {
        OnCodeExpiredCommand onCodeExpiredCommand = new OnCodeExpiredCommand();
        this.viewCommands.beforeApply(onCodeExpiredCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.onCodeExpired();
        }
        this.viewCommands.afterApply(onCodeExpiredCommand);
    }







    /**
     * Routed through OnFirstAttachCommand, whose apply calls dismissDialog. It is delivered once.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.dismissDialog();
        }
        this.viewCommands.afterApply(onFirstAttachCommand);
    }


    /**
     * Routed through OnNavTypeCommand, a one-shot command, so the NavType is consumed after a
     * single delivery.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(onNavTypeCommand);
        if (hasNotView()) {
            return;
        }
        for (ConfirmationView view : this.views) {
            view.navigateTo(navType);
        }
        this.viewCommands.afterApply(onNavTypeCommand);
    }


    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showPhoneTitle(int countryCode, String phone) {
        // Queued under AddToEndSingleStrategy, so the latest country code and phone are kept after
        // delivery and re-applied to any view that attaches later, replacing any earlier title
        // command.
        ShowPhoneTitleCommand command = new ShowPhoneTitleCommand(countryCode, phone);
        viewCommands.beforeApply(command);

        // Same early return as above, written on one line. The command is already queued at this
        // point, so a later view still receives it.
        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.showPhoneTitle(countryCode, phone);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCodeSent(int countryCode, String phone, long timeout) {
        // ShowCodeSentCommand stores countryCode, phone and timeout. When it is replayed, the
        // stored timeout is passed exactly as given, with no adjustment for the time spent in the
        // queue.
        ShowCodeSentCommand command = new ShowCodeSentCommand(countryCode, phone, timeout);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.showCodeSent(countryCode, phone, timeout);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinInput() {
        // The command is kept after delivery, so every view that attaches later also receives
        // showPinInput.
        ShowPinInputCommand command = new ShowPinInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.showPinInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideTimer() {
        // HideTimerCommand is a different class from StartResendTimerCommand, so it does not
        // remove a queued timer command. Both can be replayed, in the order of their most recent
        // calls.
        HideTimerCommand command = new HideTimerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.hideTimer();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessAnimation() {
        // Kept for replay. If the call order was showSuccessAnimation and then
        // hideSuccessAnimation, a newly attached view receives both calls in that order.
        ShowSuccessAnimationCommand command = new ShowSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.showSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonBarVisible(boolean visible) {
        // Only the latest visibility is kept. For example, calling with true and then false leaves
        // a single command holding false for replay.
        SetButtonBarVisibleCommand command = new SetButtonBarVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.setButtonBarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startResendTimer(long millisecondsLeft) {
        // Attached views receive millisecondsLeft exactly as given. Only the queued copy is
        // shortened by the elapsed time when it is later replayed through apply.
        StartResendTimerCommand command = new StartResendTimerCommand(millisecondsLeft);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.startResendTimer(millisecondsLeft);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideForm() {
        // Replayed on every attach after it has been called, because AddToEndSingleStrategy keeps
        // the command after delivery.
        HideFormCommand command = new HideFormCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.hideForm();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        // The last enabled flag is kept and re-applied to views that attach later.
        SetConfirmEnabledCommand command = new SetConfirmEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.setConfirmEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinLength(int length) {
        // The length is forwarded as an int without any range check here, and only the latest
        // value is kept for replay.
        SetPinLengthCommand command = new SetPinLengthCommand(length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.setPinLength(length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shakePin() {
        // One-shot, so the shake is delivered once and is not replayed to a view that attaches
        // after delivery.
        ShakePinCommand command = new ShakePinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.shakePin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinInputType(int inputType) {
        // inputType is passed through as an unchanged int, and each call replaces the previously
        // queued value.
        SetPinInputTypeCommand command = new SetPinInputTypeCommand(inputType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.setPinInputType(inputType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSuccessAnimation() {
        // Kept for replay like showSuccessAnimation, which is a separate class. The queue can
        // therefore hold one of each, ordered by their latest calls.
        HideSuccessAnimationCommand command = new HideSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.hideSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinText(String text) {
        // The String is stored exactly as given and re-applied on attach. Each call replaces the
        // text queued by the previous call.
        SetPinTextCommand command = new SetPinTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.setPinText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void flashPinSuccess() {
        // One-shot, so the flash runs once and is not replayed after delivery.
        FlashPinSuccessCommand command = new FlashPinSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.flashPinSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(int message) {
        // Kept under AddToEndSingleStrategy, so the last error message id is re-applied to a view
        // that attaches later, even after it has already been shown once.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shakePinError() {
        // One-shot error shake, delivered once and then removed from the queue.
        ShakePinErrorCommand command = new ShakePinErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfirmationView view : views) {
            view.shakePinError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The constructor is package-private, unlike those of the first group, so instances can only
     * be created from this package, such as by showPhoneTitle. Both fields are read only by apply.
     */
    public class ShowPhoneTitleCommand extends ViewCommand<ConfirmationView> {
        public final int countryCode;
        public final String phone;

        ShowPhoneTitleCommand(int countryCode, String phone) {
            super("showPhoneTitle", AddToEndSingleStrategy.class);
            this.countryCode = countryCode;
            this.phone = phone;
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.showPhoneTitle(countryCode, phone);
        }
    }

    /**
     * Stores three values that apply forwards to showCodeSent unchanged on every replay.
     */
    public class ShowCodeSentCommand extends ViewCommand<ConfirmationView> {
        public final int countryCode;
        public final String phone;
        public final long timeout;

        ShowCodeSentCommand(int countryCode, String phone, long timeout) {
            super("showCodeSent", AddToEndSingleStrategy.class);
            this.countryCode = countryCode;
            this.phone = phone;
            this.timeout = timeout;
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.showCodeSent(countryCode, phone, timeout);
        }
    }

    /**
     * Has no arguments, and a newer instance replaces an older one in the queue.
     */
    public class ShowPinInputCommand extends ViewCommand<ConfirmationView> {

        ShowPinInputCommand() {
            super("showPinInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.showPinInput();
        }
    }

    /**
     * Has no arguments, and its apply calls hideTimer. It stays queued after delivery.
     */
    public class HideTimerCommand extends ViewCommand<ConfirmationView> {

        HideTimerCommand() {
            super("hideTimer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.hideTimer();
        }
    }

    /**
     * Has no arguments, and it remains queued so that later views also receive
     * showSuccessAnimation.
     */
    public class ShowSuccessAnimationCommand extends ViewCommand<ConfirmationView> {

        ShowSuccessAnimationCommand() {
            super("showSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.showSuccessAnimation();
        }
    }

    /**
     * Holds the visibility flag that apply forwards to setButtonBarVisible.
     */
    public class SetButtonBarVisibleCommand extends ViewCommand<ConfirmationView> {
        public final boolean visible;

        SetButtonBarVisibleCommand(boolean visible) {
            super("setButtonBarVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.setButtonBarVisible(visible);
        }
    }

    /**
     * Compensates for time spent waiting in the queue, so a replayed timer starts from the time
     * left rather than from the original length.
     */
    public class StartResendTimerCommand extends ViewCommand<ConfirmationView> {
        public final long millisecondsLeft;
        /**
         * Timestamp taken when the command is created, which is the moment startResendTimer is
         * called.
         */
        private final long startedAt;

        StartResendTimerCommand(long millisecondsLeft) {
            super("startResendTimer", AddToEndSingleStrategy.class);
            this.millisecondsLeft = millisecondsLeft;
            // SystemClock.elapsedRealtime counts milliseconds since boot, including deep sleep, so
            // the difference taken in apply stays valid across device sleep and wall-clock
            // changes.
            this.startedAt = SystemClock.elapsedRealtime();
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            // Remaining time is millisecondsLeft minus the time since creation, floored at zero.
            // For example, 60000 issued and a view attaching 15000 ms later gives 45000, while
            // attaching after 70000 ms gives max(0, -10000), which is 0. Each replay recomputes
            // the value, so later attaches receive smaller numbers.
            mvpView.startResendTimer(Math.max(0L, millisecondsLeft - (SystemClock.elapsedRealtime() - startedAt)));
        }
    }

    /**
     * Has no arguments, and it stays queued so that every later view also receives hideForm.
     */
    public class HideFormCommand extends ViewCommand<ConfirmationView> {

        HideFormCommand() {
            super("hideForm", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.hideForm();
        }
    }

    /**
     * Holds the flag that apply forwards to setConfirmEnabled, and only the newest instance is
     * kept in the queue.
     */
    public class SetConfirmEnabledCommand extends ViewCommand<ConfirmationView> {
        public final boolean enabled;

        SetConfirmEnabledCommand(boolean enabled) {
            super("setConfirmEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.setConfirmEnabled(enabled);
        }
    }

    /**
     * Holds the length that apply forwards to setPinLength.
     */
    public class SetPinLengthCommand extends ViewCommand<ConfirmationView> {
        public final int length;

        SetPinLengthCommand(int length) {
            super("setPinLength", AddToEndSingleStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.setPinLength(length);
        }
    }

    /**
     * The only strategy difference from its neighbours: OneExecutionStateStrategy drops this
     * command after it is delivered once.
     */
    public class ShakePinCommand extends ViewCommand<ConfirmationView> {

        ShakePinCommand() {
            super("shakePin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.shakePin();
        }
    }

    /**
     * Holds the int that apply forwards to setPinInputType.
     */
    public class SetPinInputTypeCommand extends ViewCommand<ConfirmationView> {
        public final int inputType;

        SetPinInputTypeCommand(int inputType) {
            super("setPinInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.setPinInputType(inputType);
        }
    }

    /**
     * Has no arguments, and it stays queued for replay to later views.
     */
    public class HideSuccessAnimationCommand extends ViewCommand<ConfirmationView> {

        HideSuccessAnimationCommand() {
            super("hideSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.hideSuccessAnimation();
        }
    }

    /**
     * Holds the text that apply forwards unchanged to setPinText.
     */
    public class SetPinTextCommand extends ViewCommand<ConfirmationView> {
        public final String text;

        SetPinTextCommand(String text) {
            super("setPinText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.setPinText(text);
        }
    }

    /**
     * One-shot command with no arguments, removed from the queue once it has been delivered.
     */
    public class FlashPinSuccessCommand extends ViewCommand<ConfirmationView> {

        FlashPinSuccessCommand() {
            super("flashPinSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.flashPinSuccess();
        }
    }

    /**
     * The int message is forwarded as is to showErrorMessage, and the command stays queued for
     * replay.
     */
    public class ShowErrorMessageCommand extends ViewCommand<ConfirmationView> {
        public final int message;

        ShowErrorMessageCommand(int message) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    /**
     * One-shot command with no arguments, so the error shake is applied once and then dropped from
     * the queue.
     */
    public class ShakePinErrorCommand extends ViewCommand<ConfirmationView> {

        ShakePinErrorCommand() {
            super("shakePinError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView mvpView) {
            mvpView.shakePinError();
        }
    }
}
