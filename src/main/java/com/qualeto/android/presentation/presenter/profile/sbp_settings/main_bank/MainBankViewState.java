/*
 * Buffers and relays UI calls from a presenter to the main-bank settings screen, using the Moxy
 * view-state pattern. Each interface method wraps its arguments in a ViewCommand subclass and
 * hands it to viewCommands.beforeApply so the command's strategy can queue it. It then calls the
 * same method on every attached view and finally calls afterApply. When no view is attached, the
 * method returns right after queuing, so the command waits and is replayed through its apply once
 * a view attaches. Commands built with OneExecutionStateStrategy are dropped after one delivery,
 * while AddToEndSingleStrategy commands stay queued as the latest state and are re-applied on each
 * attach.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for {@link MainBankView}: every call is recorded as a command and then
 * forwarded to all attached views.
 */
public class MainBankViewState extends MvpViewState<MainBankView> implements MainBankView {
    /**
     * Records an InternetConnectionErrorCommand, whose apply calls closeScreen. A close requested
     * while no view is attached is therefore still carried out once, when the next view attaches.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        // beforeApply must run before the hasNotView check because it is the only step that queues
        // the command. If it ran after the check, calls made while the screen is detached would be
        // lost.
        this.viewCommands.beforeApply(command);
        // With no view attached, returning here skips afterApply. The one-shot command stays in
        // the queue for replay instead of being removed as delivered.
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.closeScreen();
        }
        // For a one-shot strategy, afterApply removes the command from the queue. A close that has
        // already been delivered is then not repeated when a view reattaches.
        this.viewCommands.afterApply(command);
    }

    /**
     * Queues a one-shot ShowSnackResCommand. The boxed extraResId is passed through exactly as
     * given, null included, both now and on replay.
     */
    @Override
    public void showToastMessage(int resId, Integer extraResId) {
        ShowSnackResCommand command = new ShowSnackResCommand(resId, extraResId);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showToastMessage(resId, extraResId);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The NavDirections target is stored in a NavigateSlideTopCommand and given unchanged to each
     * attached view, or to the next one if none is attached.
     */
    @Override
    public void showBottomSheet(NavDirections target) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(target);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showBottomSheet(target);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so only the newest value survives in the queue and is applied
     * again to every view that attaches later. For example, calling false then true leaves just
     * the command holding true.
     */
    @Override
    public void setSubmitEnabled(boolean visible) {
        SetFailedToLoadVisibilityCommand command = new SetFailedToLoadVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.setSubmitEnabled(visible);
        }
        // Under AddToEndSingleStrategy, afterApply leaves the command queued. This is what lets
        // the flag be restored when a view is recreated and attaches again.
        this.viewCommands.afterApply(command);
    }

    /**
     * State-like in the same way: the boolean goes into a SetUiAvailabilityCommand under
     * AddToEndSingleStrategy, so the last value given is the one replayed on attach.
     */
    @Override
    public void showLoadingIndicator(boolean uiAvailable) {
        SetUiAvailabilityCommand command = new SetUiAvailabilityCommand(uiAvailable);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showLoadingIndicator(uiAvailable);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queues a one-shot NavigateSlideTopWithFlagsCommand holding all four arguments. A replay
     * calls showScreen with them in the same order as the presenter did.
     */
    @Override
    public void showScreen(int containerId, boolean animated, boolean flagOne, NavDirections target) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(containerId, animated, flagOne, target);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showScreen(containerId, animated, flagOne, target);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Records a NavControllerUpCommand, whose apply calls hideProgress. It takes no arguments, so
     * every queued copy behaves the same.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * A navigation request made while detached is kept in a one-shot SetNavTypeCommand. It is
     * delivered once on the next attach rather than lost.
     */
    @Override
    public void navigateTo(NavType navType) {
        SetNavTypeCommand command = new SetNavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.navigateTo(navType);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * NavigateCommand and NavigateWithFlagsCommand share the tag onNavigate but are separate
     * classes. Each one's apply calls a different view method.
     */
    @Override
    public void showDialog(NavDirections target) {
        NavigateCommand command = new NavigateCommand(target);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showDialog(target);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * All eight arguments, including the View and the action, are stored in a one-shot
     * ShowSnackWithViewCommand and passed back in the same order.
     */
    @Override
    public void showSnackBar(Integer firstInt, String text, Integer secondInt, View view, int positionX, int positionY, boolean flag, Function0<Unit> action) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(firstInt, text, secondInt, view, positionX, positionY, flag, action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showSnackBar(firstInt, text, secondInt, view, positionX, positionY, flag, action);
        }
        this.viewCommands.afterApply(command);
    }


    /**
     * Queues a one-shot GoToOtpCommand holding the ConfirmationData and both strings, which reach
     * each view unchanged.
     */
    @Override
    public void showConfirmation(ConfirmationData confirmationData, String textOne, String textTwo) {
        GoToOtpCommand command = new GoToOtpCommand(confirmationData, textOne, textTwo);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showConfirmation(confirmationData, textOne, textTwo);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Overloads showProgress(boolean) below. This four-argument form goes through a one-shot
     * ShowProgressViewCommand, while the one-argument form is state-like and kept in the queue.
     */
    @Override
    public void showProgress(int first, int second, boolean flagOne, boolean flagTwo) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(first, second, flagOne, flagTwo);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showProgress(first, second, flagOne, flagTwo);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * HideProgressViewCommand has no arguments, and its apply calls hideLoading once per delivery.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in a NavigateSlideCommand, whose apply forwards the target to showAlert.
     */
    @Override
    public void showAlert(NavDirections target) {
        NavigateSlideCommand command = new NavigateSlideCommand(target);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showAlert(target);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses ShowSnackWithActionCommand. The Function0 action is only stored and forwarded; this
     * class never invokes it.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(resId, themeMode, action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showThemedDialog(resId, themeMode, action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The text and ThemeMode go into a one-shot ShowSnackTextCommand that shares the showSnack tag
     * with the other snack commands.
     */
    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, themeMode);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showSnack(text, themeMode);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Same four-argument shape as showScreen, but it is wrapped in NavigateWithFlagsCommand, whose
     * apply calls showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int containerId, boolean animated, boolean flagOne, NavDirections target) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(containerId, animated, flagOne, target);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showBottomSheetWithArgs(containerId, animated, flagOne, target);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Thirteen arguments are copied into ShowAlertDialogCommand and handed back in the same
     * positional order. The boxed Integer and lambda parameters are forwarded as they are,
     * including null values.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Stored in SetDefaultBankCommand under AddToEndSingleStrategy, so the last isDefault value is
     * the one re-applied whenever a view attaches.
     */
    @Override
    public void showProgress(boolean isDefault) {
        SetDefaultBankCommand command = new SetDefaultBankCommand(isDefault);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showProgress(isDefault);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * PopBackStackCommand keeps the callback, so a replay after reattach hands the same Function1
     * instance to the view.
     */
    @Override
    public void showToggle(int containerId, boolean addToBackStack, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(containerId, addToBackStack, callback);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MainBankView mainBankView : this.views) {
            mainBankView.showToggle(containerId, addToBackStack, callback);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the submit flag as a state-like command. It stays queued after delivery, and its apply
     * reruns on every attach. Like every command here, it is an inner class, so each instance also
     * references the enclosing view state.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<MainBankView> {
        public final boolean visible;

        public SetFailedToLoadVisibilityCommand(boolean visible) {
            // The first argument is the tag passed to ViewCommand. The strategy class decides
            // whether the queue keeps or drops this command after it is applied.
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            // Replay path: the base view state calls apply with a newly attached view, which
            // receives the stored flag.
            mainBankView.setSubmitEnabled(this.visible);
        }
    }

    /**
     * One-shot command that carries the confirmation data to showConfirmation when it is
     * delivered.
     */
    public class GoToOtpCommand extends ViewCommand<MainBankView> {
        public final ConfirmationData confirmationData;
        public final String textOne;
        public final String textTwo;

        public GoToOtpCommand(ConfirmationData confirmationData, String textOne, String textTwo) {
            super("onGoToOtp", OneExecutionStateStrategy.class);
            this.confirmationData = confirmationData;
            this.textOne = textOne;
            this.textTwo = textTwo;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showConfirmation(this.confirmationData, this.textOne, this.textTwo);
        }
    }

    /**
     * State-like command: under AddToEndSingleStrategy it survives delivery, so the stored boolean
     * reaches every later view.
     */
    public class SetDefaultBankCommand extends ViewCommand<MainBankView> {
        public final boolean isDefault;

        public SetDefaultBankCommand(boolean isDefault) {
            super("onDefaultBank", AddToEndSingleStrategy.class);
            this.isDefault = isDefault;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showProgress(this.isDefault);
        }
    }


    /**
     * One-shot holder for a NavType, removed from the queue after it has been applied once.
     */
    public class SetNavTypeCommand extends ViewCommand<MainBankView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.navigateTo(this.navType);
        }
    }

    /**
     * Several one-shot commands share the tag showSnack. Each is still queued as its own entry and
     * replayed through its own apply.
     */
    public class ShowSnackResCommand extends ViewCommand<MainBankView> {
        public final Integer extraResId;
        /**
         * Primitive resource id. The companion extraResId is boxed, so it can carry null.
         */
        public final int resId;

        public ShowSnackResCommand(int resId, Integer extraResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.extraResId = extraResId;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showToastMessage(this.resId, this.extraResId);
        }
    }

    /**
     * Snack-tagged command whose apply calls showThemedDialog with the stored id, theme and
     * action.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<MainBankView> {
        public final Function0<Unit> action;
        public final int resId;
        public final ThemeMode themeMode;

        public ShowSnackWithActionCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showThemedDialog(this.resId, this.themeMode, this.action);
        }
    }

    /**
     * Holds a plain text message and a ThemeMode for a one-shot showSnack call.
     */
    public class ShowSnackTextCommand extends ViewCommand<MainBankView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showSnack(this.text, this.themeMode);
        }
    }

    /**
     * Carries the full showSnackBar argument list, including the View reference and position,
     * until the command is delivered.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<MainBankView> {
        public final Function0<Unit> action;
        public final boolean flag;
        public final Integer firstInt;
        public final int positionX;
        public final int positionY;
        public final String text;
        public final Integer secondInt;
        public final View view;

        public ShowSnackWithViewCommand(Integer firstInt, String text, Integer secondInt, View view, int positionX, int positionY, boolean flag, Function0<Unit> action) {
            // Arguments are assigned one to one. apply passes them back in the constructor's
            // parameter order, not the field declaration order.
            super("showSnack", OneExecutionStateStrategy.class);
            this.firstInt = firstInt;
            this.text = text;
            this.secondInt = secondInt;
            this.view = view;
            this.positionX = positionX;
            this.positionY = positionY;
            this.flag = flag;
            this.action = action;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showSnackBar(this.firstInt, this.text, this.secondInt, this.view, this.positionX, this.positionY, this.flag, this.action);
        }
    }

    /**
     * State-like command under AddToEndSingleStrategy. The latest uiAvailable value is re-applied
     * to each view that attaches.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<MainBankView> {
        public final boolean uiAvailable;

        public SetUiAvailabilityCommand(boolean uiAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showLoadingIndicator(this.uiAvailable);
        }
    }

    /**
     * One-shot command for the four-argument showProgress overload. The boolean overload uses
     * SetDefaultBankCommand instead.
     */
    public class ShowProgressViewCommand extends ViewCommand<MainBankView> {
        public final boolean flagOne;
        public final boolean flagTwo;
        public final int first;
        public final int second;

        public ShowProgressViewCommand(int first, int second, boolean flagOne, boolean flagTwo) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.first = first;
            this.second = second;
            this.flagOne = flagOne;
            this.flagTwo = flagTwo;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showProgress(this.first, this.second, this.flagOne, this.flagTwo);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<MainBankView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.hideLoading();
        }
    }

    /**
     * Holds every argument of showInfoDialog. Its single apply call reproduces the original
     * invocation exactly.
     */
    public class ShowAlertDialogCommand extends ViewCommand<MainBankView> {
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;
        public final Function0<Unit> dismissAction;
        public final int iconRes;
        public final String message;
        public final Integer messageRes;
        public final Function0<Unit> negativeAction;
        public final Integer negativeRes;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> positiveAction;
        public final Integer positiveRes;
        public final String title;
        public final Integer titleRes;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            // One-shot strategy: the dialog is shown at most once per queued call, even if views
            // attach repeatedly.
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
        public void apply(MainBankView mainBankView) {
            mainBankView.showInfoDialog(this.titleRes, this.messageRes, this.iconRes, this.positiveRes, this.negativeRes, this.title, this.message, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }

    /**
     * Argument-free one-shot command; its apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<MainBankView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.hideProgress();
        }
    }

    /**
     * One-shot holder for showToggle's container id, flag and callback.
     */
    public class PopBackStackCommand extends ViewCommand<MainBankView> {
        public final boolean addToBackStack;
        public final Function1<? super Boolean, Unit> callback;
        public final int containerId;

        public PopBackStackCommand(int containerId, boolean addToBackStack, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.addToBackStack = addToBackStack;
            this.callback = callback;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showToggle(this.containerId, this.addToBackStack, this.callback);
        }
    }

    /**
     * Argument-free one-shot command; its apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<MainBankView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.closeScreen();
        }
    }

    /**
     * One-shot command whose apply forwards the stored target to showDialog.
     */
    public class NavigateCommand extends ViewCommand<MainBankView> {
        public final NavDirections target;

        public NavigateCommand(NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showDialog(this.target);
        }
    }

    /**
     * One-shot command whose apply calls showBottomSheetWithArgs with the four stored values.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<MainBankView> {
        public final boolean animated;
        public final NavDirections target;
        public final boolean flagOne;
        public final int containerId;

        public NavigateWithFlagsCommand(int containerId, boolean animated, boolean flagOne, NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.animated = animated;
            this.flagOne = flagOne;
            this.target = target;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showBottomSheetWithArgs(this.containerId, this.animated, this.flagOne, this.target);
        }
    }

    /**
     * One-shot command whose apply forwards the stored target to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<MainBankView> {
        public final NavDirections target;

        public NavigateSlideCommand(NavDirections target) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showAlert(this.target);
        }
    }

    /**
     * One-shot command whose apply forwards the stored target to showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<MainBankView> {
        public final NavDirections target;

        public NavigateSlideTopCommand(NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showBottomSheet(this.target);
        }
    }

    /**
     * Same four fields as NavigateWithFlagsCommand, but its apply calls showScreen, and it shares
     * a tag with NavigateSlideTopCommand.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<MainBankView> {
        public final boolean animated;
        public final NavDirections target;
        public final boolean flagOne;
        public final int containerId;

        public NavigateSlideTopWithFlagsCommand(int containerId, boolean animated, boolean flagOne, NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.animated = animated;
            this.flagOne = flagOne;
            this.target = target;
        }

        @Override
        public void apply(MainBankView mainBankView) {
            mainBankView.showScreen(this.containerId, this.animated, this.flagOne, this.target);
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showPageProgress() {
        // Follows the same queue-then-deliver order as the methods above, so a call made while
        // detached is queued and shown once on attach.
        ShowPageProgressCommand command = new ShowPageProgressCommand();
        viewCommands.beforeApply(command);

        // Single-line form of the same early return. afterApply is skipped, so the command stays
        // queued until a view attaches.
        if (hasNotView()) return;

        for (MainBankView view : views) {
            view.showPageProgress();
        }

        // The one-shot strategy drops the command here after delivery, so a later attach does not
        // show the progress again.
        viewCommands.afterApply(command);
    }

    /**
     * Same pattern for dismissDialog: the command is queued first, delivered to all views, then
     * cleared by afterApply.
     */
    @Override
    public void dismissDialog() {
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowPageProgressCommand extends ViewCommand<MainBankView> {

        /**
         * Package-private constructor, so only code in this package can create the command.
         * showPageProgress above is such code.
         */
        ShowPageProgressCommand() {
            super("showPageProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            // Called both on live delivery and when the queued command is replayed to a newly
            // attached view.
            mvpView.showPageProgress();
        }
    }

    /**
     * Argument-free one-shot command; its apply calls dismissDialog.
     */
    public class DismissDialogCommand extends ViewCommand<MainBankView> {

        DismissDialogCommand() {
            // One-shot strategy: a dismiss requested while detached is applied once to the next
            // attached view, then removed from the queue.
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
