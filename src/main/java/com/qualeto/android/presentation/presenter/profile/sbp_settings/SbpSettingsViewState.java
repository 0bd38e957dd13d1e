/*
 * Records each call made on SbpSettingsView as a Moxy command object and forwards it to every
 * attached view, so that calls made while no view is attached still reach a view later. Each
 * interface method builds one nested ViewCommand that holds its arguments. It hands that command
 * to viewCommands.beforeApply so the command's strategy can queue it, calls the same method on
 * each view in views, and then calls afterApply so the strategy can drop it. When no view is
 * attached the method returns after queuing, and the stored command's apply is run when a view
 * attaches. AddToEndSingleStrategy commands stay queued and are replayed on every attach, keeping
 * only the latest of each class, while OneExecutionStateStrategy commands run once and are then
 * removed.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.sbp.c2b.Binding;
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
 * Extends MvpViewState, which supplies the views collection of attached views, the viewCommands
 * queue and hasNotView; this class only adds the recording and forwarding for each SbpSettingsView
 * method.
 */
public class SbpSettingsViewState extends MvpViewState<SbpSettingsView> implements SbpSettingsView {

    /**
     * Queues a NavControllerUpCommand whose apply calls hideProgress, so a view that attaches
     * later still receives one hideProgress call.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply has to run before the views check, because it is what keeps the command for
        // replay; calling it after the early return would lose the call for detached views.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here and afterApply never runs, so a one-shot
        // command stays queued until the next attach applies it.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the same arguments; the views collection may hold more than one
        // view at a time.
        for (SbpSettingsView v : views) {
            v.hideProgress();
        }

        // afterApply runs only after all views were called, letting the strategy remove one-shot
        // commands or keep replayable ones.
        viewCommands.afterApply(command);
    }

    /**
     * Stores the message resource, the theme and the confirm callback in a SnackWithActionCommand,
     * so a delayed replay hands the view the same onConfirm object.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode themeMode, Function0<Unit> onConfirm) {
        SnackWithActionCommand command = new SnackWithActionCommand(messageRes, themeMode, onConfirm);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showThemedDialog(messageRes, themeMode, onConfirm);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps the call in a PopBackStackCommand that keeps value, inclusive and the onResult
     * callback, which takes a Boolean.
     */
    @Override
    public void showToggle(int value, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        PopBackStackCommand command = new PopBackStackCommand(value, inclusive, onResult);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showToggle(value, inclusive, onResult);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The NavDirections go into a NavigateSlideTopCommand; being one-shot, a navigation issued
     * while detached is performed on the next attach and not repeated on later ones.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a NavTypeCommand, which replays navigateTo with the same NavType once.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses NavigateCommand, which shares the onNavigate tag with NavigateWithFlagsCommand; the
     * shared tag does not merge them, since OneExecutionStateStrategy queues each instance
     * separately.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showDialog(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments, including the anchor View and the onAction callback, are held in a
     * SnackViewCommand, so a command queued without a view keeps a reference to that View until it
     * runs.
     */
    @Override
    public void showSnackBar(Integer icon, String message, Integer actionResId, View anchor, int leftIconRes, int rightIconRes, boolean useRightAsAction, Function0<Unit> onAction) {
        SnackViewCommand command = new SnackViewCommand(icon, message, actionResId, anchor, leftIconRes, rightIconRes, useRightAsAction, onAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showSnackBar(icon, message, actionResId, anchor, leftIconRes, rightIconRes, useRightAsAction, onAction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records duration, fallbackDuration, fromUser and disabled so that the replayed showProgress
     * call gets the same four values.
     */
    @Override
    public void showProgress(int duration, int fallbackDuration, boolean fromUser, boolean disabled) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(duration, fallbackDuration, fromUser, disabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showProgress(duration, fallbackDuration, fromUser, disabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One of three calls using AddToEndSingleStrategy: the BindingsProgressVisibilityCommand stays
     * queued after afterApply and replaces any earlier one, so each attach re-applies only the
     * latest value. For example, showLoading(true) followed by showLoading(false) leaves just the
     * false command, and a reattached view gets showLoading(false).
     */
    @Override
    public void showLoading(boolean disabled) {
        BindingsProgressVisibilityCommand command = new BindingsProgressVisibilityCommand(disabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showLoading(disabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a FirstAttachCommand whose apply calls dismissDialog, a single time.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Passes all thirteen dialog arguments to an AlertDialogCommand; the nullable Integer
     * resources and String labels are stored unchanged, nulls included, and are handed back in the
     * same order on replay.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveBtnRes, Integer negativeBtnRes, String positiveBtn, String negativeBtn, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        AlertDialogCommand command = new AlertDialogCommand(titleRes, messageRes, iconRes, positiveBtnRes, negativeBtnRes, positiveBtn, negativeBtn, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showInfoDialog(titleRes, messageRes, iconRes, positiveBtnRes, negativeBtnRes, positiveBtn, negativeBtn, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A NavigateWithFlagsCommand keeps resourceId, inclusive, enabled and navDirections for one
     * replay of showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int resourceId, boolean inclusive, boolean enabled, NavDirections navDirections) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(resourceId, inclusive, enabled, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showBottomSheetWithArgs(resourceId, inclusive, enabled, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The Binding array reference is stored in the BindingsCommand without a copy, so a change to
     * that array before a queued command runs is seen by the view. Being one-shot, the list is not
     * re-sent to views that attach after it was delivered.
     */
    @Override
    public void showBindings(Binding[] bindings) {
        BindingsCommand command = new BindingsCommand(bindings);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showBindings(bindings);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes the same four arguments as showBottomSheetWithArgs but records them as a
     * NavigateSlideTopWithFlagsCommand, whose apply calls showScreen.
     */
    @Override
    public void showScreen(int resourceId, boolean inclusive, boolean enabled, NavDirections navDirections) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(resourceId, inclusive, enabled, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showScreen(resourceId, inclusive, enabled, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a NavigateSlideCommand, which replays showAlert once.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showAlert(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A SnackCommand keeps resId and the nullable extraResId; a null extraResId is passed on as
     * null.
     */
    @Override
    public void showToastMessage(int resId, Integer extraResId) {
        SnackCommand command = new SnackCommand(resId, extraResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showToastMessage(resId, extraResId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A UiAvailabilityCommand uses AddToEndSingleStrategy, so only the last enabled value stays
     * queued and is reapplied on each attach.
     */
    @Override
    public void showLoadingIndicator(boolean enabled) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showLoadingIndicator(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A HideProgressViewCommand is a separate class from BindingsProgressVisibilityCommand, so
     * queuing it does not remove a stored showLoading command. On attach, both are applied in
     * queue order.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A SnackMessageCommand stores the message text and theme, and the view receives them once.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        SnackMessageCommand command = new SnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues an InternetConnectionErrorCommand whose apply calls closeScreen; when no view is
     * attached, closeScreen runs on the next attach.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A HideMe2MeCommand carries no arguments and uses AddToEndSingleStrategy, so after the first
     * call every later attach calls showFeatureUnavailable again, and repeated calls keep one
     * queued copy.
     */
    @Override
    public void showFeatureUnavailable() {
        HideMe2MeCommand command = new HideMe2MeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SbpSettingsView v : views) {
            v.showFeatureUnavailable();
        }

        viewCommands.afterApply(command);
    }

    public class HideMe2MeCommand extends ViewCommand<SbpSettingsView> {
        public HideMe2MeCommand() {
            // The tag string is only a label here; AddToEndSingleStrategy matches earlier queued
            // entries by command class when deciding what to replace.
            super("onHideMe2Me", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showFeatureUnavailable();
        }
    }

    public class BindingsProgressVisibilityCommand extends ViewCommand<SbpSettingsView> {
        public final boolean disabled;

        public BindingsProgressVisibilityCommand(boolean disabled) {
            // Kept across attaches by AddToEndSingleStrategy; disabled is final, so a queued
            // instance replays the value it was created with.
            super("onBindingsProgressVisibility", AddToEndSingleStrategy.class);
            this.disabled = disabled;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showLoading(disabled);
        }
    }

    public class BindingsCommand extends ViewCommand<SbpSettingsView> {
        /**
         * Holds the same array that was passed to showBindings; apply forwards that reference.
         */
        public final Binding[] bindings;

        public BindingsCommand(Binding[] bindings) {
            super("onBindings", OneExecutionStateStrategy.class);
            this.bindings = bindings;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showBindings(bindings);
        }
    }

    public class FirstAttachCommand extends ViewCommand<SbpSettingsView> {
        public FirstAttachCommand() {
            // Carries no data; apply only calls dismissDialog.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.dismissDialog();
        }
    }

    public class NavTypeCommand extends ViewCommand<SbpSettingsView> {
        /**
         * Final field, so a queued instance delivers the NavType given at creation.
         */
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.navigateTo(navType);
        }
    }

    public class SnackCommand extends ViewCommand<SbpSettingsView> {
        public final int resId;

        public final Integer extraResId;

        public SnackCommand(int resId, Integer extraResId) {
            // Shares the showSnack tag with three other commands; under OneExecutionStateStrategy
            // each one is still queued and run on its own.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.extraResId = extraResId;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showToastMessage(resId, extraResId);
        }
    }

    public class SnackWithActionCommand extends ViewCommand<SbpSettingsView> {
        public final int messageRes;

        public final ThemeMode themeMode;

        /**
         * Stored as given and not invoked here; the view decides when onConfirm runs.
         */
        public final Function0<Unit> onConfirm;

        public SnackWithActionCommand(int messageRes, ThemeMode themeMode, Function0<Unit> onConfirm) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.onConfirm = onConfirm;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showThemedDialog(messageRes, themeMode, onConfirm);
        }
    }

    public class SnackMessageCommand extends ViewCommand<SbpSettingsView> {
        public final String message;

        public final ThemeMode themeMode;

        public SnackMessageCommand(String message, ThemeMode themeMode) {
            // One-shot holder for the inputs of showSnack.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showSnack(message, themeMode);
        }
    }

    public class SnackViewCommand extends ViewCommand<SbpSettingsView> {
        public final Integer icon;

        public final String message;

        public final Integer actionResId;

        public final View anchor;

        public final int leftIconRes;

        public final int rightIconRes;

        public final boolean useRightAsAction;

        public final Function0<Unit> onAction;

        /**
         * The eight final fields mirror the parameters of showSnackBar one to one, and apply
         * passes them back in the interface's order.
         */
        public SnackViewCommand(Integer icon, String message, Integer actionResId, View anchor, int leftIconRes, int rightIconRes, boolean useRightAsAction, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.message = message;
            this.actionResId = actionResId;
            this.anchor = anchor;
            this.leftIconRes = leftIconRes;
            this.rightIconRes = rightIconRes;
            this.useRightAsAction = useRightAsAction;
            this.onAction = onAction;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showSnackBar(icon, message, actionResId, anchor, leftIconRes, rightIconRes, useRightAsAction, onAction);
        }
    }

    public class UiAvailabilityCommand extends ViewCommand<SbpSettingsView> {
        public final boolean enabled;

        public UiAvailabilityCommand(boolean enabled) {
            // Replayable: the last instance queued replaces earlier ones and stays queued for
            // future attaches.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showLoadingIndicator(enabled);
        }
    }

    public class ShowProgressViewCommand extends ViewCommand<SbpSettingsView> {
        public final int duration;

        public final int fallbackDuration;

        public final boolean fromUser;

        public final boolean disabled;

        public ShowProgressViewCommand(int duration, int fallbackDuration, boolean fromUser, boolean disabled) {
            // One-shot; its fields are final, so the values cannot change between queuing and
            // replay.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.duration = duration;
            this.fallbackDuration = fallbackDuration;
            this.fromUser = fromUser;
            this.disabled = disabled;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showProgress(duration, fallbackDuration, fromUser, disabled);
        }
    }

    public class HideProgressViewCommand extends ViewCommand<SbpSettingsView> {
        public HideProgressViewCommand() {
            // No fields; apply calls hideLoading once.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.hideLoading();
        }
    }

    public class AlertDialogCommand extends ViewCommand<SbpSettingsView> {
        public final Integer titleRes;

        public final Integer messageRes;

        public final int iconRes;

        public final Integer positiveBtnRes;

        public final Integer negativeBtnRes;

        public final String positiveBtn;

        public final String negativeBtn;

        public final Function0<Unit> onPositive;

        public final Function0<Unit> onNegative;

        public final Function0<Unit> onNeutral;

        public final Function0<Unit> onDismiss;

        public final Function0<Unit> onCancel;

        public final boolean cancelable;

        public AlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveBtnRes, Integer negativeBtnRes, String positiveBtn, String negativeBtn, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            // apply must pass the stored values in the parameter order of showInfoDialog, since
            // several of them share the types Integer, String and Function0 and would not fail to
            // compile if swapped.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveBtnRes = positiveBtnRes;
            this.negativeBtnRes = negativeBtnRes;
            this.positiveBtn = positiveBtn;
            this.negativeBtn = negativeBtn;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveBtnRes, negativeBtnRes, positiveBtn, negativeBtn, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    public class NavControllerUpCommand extends ViewCommand<SbpSettingsView> {
        public NavControllerUpCommand() {
            // Nothing is stored; apply calls hideProgress.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.hideProgress();
        }
    }

    public class PopBackStackCommand extends ViewCommand<SbpSettingsView> {
        public final int value;

        public final boolean inclusive;

        /**
         * The wildcard type lets a callback that accepts Boolean or a supertype be stored for the
         * replayed showToggle.
         */
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int value, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.value = value;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showToggle(value, inclusive, onResult);
        }
    }

    public class InternetConnectionErrorCommand extends ViewCommand<SbpSettingsView> {
        public InternetConnectionErrorCommand() {
            // No data; apply calls closeScreen.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.closeScreen();
        }
    }

    public class NavigateCommand extends ViewCommand<SbpSettingsView> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            // Holds one NavDirections for a single replay of showDialog.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showDialog(navDirections);
        }
    }

    public class NavigateWithFlagsCommand extends ViewCommand<SbpSettingsView> {
        public final int resourceId;

        public final boolean inclusive;

        public final boolean enabled;

        public final NavDirections navDirections;

        public NavigateWithFlagsCommand(int resourceId, boolean inclusive, boolean enabled, NavDirections navDirections) {
            // Holds resourceId, the inclusive and enabled flags and navDirections for a single
            // replay of showBottomSheetWithArgs.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.resourceId = resourceId;
            this.inclusive = inclusive;
            this.enabled = enabled;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showBottomSheetWithArgs(resourceId, inclusive, enabled, navDirections);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<SbpSettingsView> {
        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            // Holds one NavDirections for a single replay of showAlert.
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showAlert(navDirections);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<SbpSettingsView> {
        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            // Holds one NavDirections for a single replay of showBottomSheet; it shares its tag
            // with NavigateSlideTopWithFlagsCommand without interacting with it.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showBottomSheet(navDirections);
        }
    }

    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<SbpSettingsView> {
        public final int resourceId;

        public final boolean inclusive;

        public final boolean enabled;

        public final NavDirections navDirections;

        public NavigateSlideTopWithFlagsCommand(int resourceId, boolean inclusive, boolean enabled, NavDirections navDirections) {
            // Holds the four showScreen arguments, which apply passes back in the same order.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.resourceId = resourceId;
            this.inclusive = inclusive;
            this.enabled = enabled;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SbpSettingsView view) {
            view.showScreen(resourceId, inclusive, enabled, navDirections);
        }
    }
}
