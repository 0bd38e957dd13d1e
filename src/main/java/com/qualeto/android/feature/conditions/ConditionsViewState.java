/*
 * Buffers every ConditionsView call as a Moxy ViewCommand, so calls made while no view is attached
 * can be replayed later. Each interface method builds its matching inner command and passes it to
 * viewCommands.beforeApply, which lets the command's strategy update the stored queue. Only if a
 * view is attached does the method then call the same view method on each view and report delivery
 * through afterApply. OneExecutionStateStrategy commands leave the queue once delivered, while the
 * AddToEnd strategies keep the latest value for later attaches. The inner apply methods are what
 * Moxy calls when it replays the queue to a newly attached view.
 */
package com.qualeto.android.feature.conditions;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views collection and the viewCommands queue are inherited from MvpViewState. This class only
 * adds the commands and routes each interface call through them.
 */
public class ConditionsViewState extends MvpViewState<ConditionsView> implements ConditionsView {

    /**
     * Replays hideLoading. With the one-shot strategy it waits in the queue while no view is
     * attached, runs on the next attach and is then removed.
     */
    public class HideProgressViewCommand extends ViewCommand<ConditionsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConditionsView view) {
            view.hideLoading();
        }
    }

    /**
     * Carries the flag for setVisible. AddToEndSingleTagStrategy removes any queued command with
     * the same tag before adding this one, so after setVisible(true) then setVisible(false) only
     * the false command is left to replay.
     */
    public class OnButtonReleaseCardVisibilityCommand extends ViewCommand<ConditionsView> {
        public final boolean visible;

        public OnButtonReleaseCardVisibilityCommand(boolean visible) {
            super("onButtonReleaseCardVisibility", AddToEndSingleTagStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ConditionsView view) {
            view.setVisible(this.visible);
        }
    }

    /**
     * Replays dismissDialog. Under the one-shot strategy the tag string is only a label, because
     * commands are added and removed by instance.
     */
    public class OnFirstAttachCommand extends ViewCommand<ConditionsView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConditionsView view) {
            view.dismissDialog();
        }
    }

    /**
     * Replays closeScreen, so a close requested while detached runs once on the next attach.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<ConditionsView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConditionsView view) {
            view.closeScreen();
        }
    }

    /**
     * Keeps the NavType given to navigateTo, so a view that attaches later gets the same value.
     */
    public class OnNavTypeCommand extends ViewCommand<ConditionsView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ConditionsView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * Replays showDialog. OnNavigateWithFlagsCommand uses the same tag, but with the one-shot
     * strategy neither replaces the other, so both stay queued in call order.
     */
    public class OnNavigateCommand extends ViewCommand<ConditionsView> {
        public final NavDirections navDirections;

        public OnNavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showDialog(this.navDirections);
        }
    }

    /**
     * Replays showAlert with the stored directions.
     */
    public class OnNavigateSlideCommand extends ViewCommand<ConditionsView> {
        public final NavDirections navDirections;

        public OnNavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showAlert(this.navDirections);
        }
    }

    /**
     * Replays showBottomSheet. Its tag is also used by OnNavigateSlideTopWithFlagsCommand, and
     * both stay queued because neither strategy matches on tags.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<ConditionsView> {
        public final NavDirections navDirections;

        public OnNavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showBottomSheet(this.navDirections);
        }
    }

    /**
     * Replays showScreen. The four values are stored unchanged and passed in constructor order, so
     * that order must match the view method's parameters.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<ConditionsView> {
        public final int destinationId;
        public final boolean flagA;
        public final boolean flagB;
        public final NavDirections navDirections;

        public OnNavigateSlideTopWithFlagsCommand(int destinationId, boolean flagA, boolean flagB, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.flagA = flagA;
            this.flagB = flagB;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showScreen(destinationId, flagA, flagB, navDirections);
        }
    }

    /**
     * Replays hideProgress, so the progress view is hidden on the next attach.
     */
    public class OnNavControllerUpCommand extends ViewCommand<ConditionsView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConditionsView view) {
            view.hideProgress();
        }
    }

    /**
     * Replays showBottomSheetWithArgs in the same argument order as its constructor.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<ConditionsView> {
        public final int destinationId;
        public final boolean flagA;
        public final boolean flagB;
        public final NavDirections navDirections;

        public OnNavigateWithFlagsCommand(int destinationId, boolean flagA, boolean flagB, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.flagA = flagA;
            this.flagB = flagB;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showBottomSheetWithArgs(destinationId, flagA, flagB, navDirections);
        }
    }

    /**
     * Replays showToggle. The constructor takes tabIndex first, then animated and the callback.
     * The callback stays referenced by the queued command until delivery.
     */
    public class OnPopBackStackCommand extends ViewCommand<ConditionsView> {
        public final boolean animated;
        public final Function1<? super Boolean, Unit> callback;
        public final int tabIndex;

        public OnPopBackStackCommand(int tabIndex, boolean animated, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.tabIndex = tabIndex;
            this.animated = animated;
            this.callback = callback;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showToggle(this.tabIndex, this.animated, this.callback);
        }
    }

    /**
     * Replays showLoadingIndicator. AddToEndSingleStrategy drops earlier queued commands of this
     * same class, so only the last value is kept, and it stays queued after delivery for later
     * attaches.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<ConditionsView> {
        public final boolean visible;

        public OnUiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showLoadingIndicator(this.visible);
        }
    }

    /**
     * Replays showTitle. Like the loading indicator, only the most recent title resource stays
     * queued, and it is re-sent on every attach.
     */
    public class SetToolbarTitleCommand extends ViewCommand<ConditionsView> {
        public final int titleResId;

        public SetToolbarTitleCommand(int titleResId) {
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.titleResId = titleResId;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showTitle(this.titleResId);
        }
    }

    /**
     * Replays showInfoDialog with thirteen values. The Integer fields are boxed, so null passes
     * through unchanged and no field is checked here. The constructor order, not the field order,
     * is what apply follows.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ConditionsView> {
        public final boolean cancelable;
        public final int iconResId;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> onNeutralClick;
        public final Function0<Unit> onPositiveClick;
        public final Integer messageResId;
        public final Integer negativeButtonResId;
        public final String positiveButtonText;
        public final String negativeButtonText;
        public final Integer positiveButtonResId;
        public final Integer titleResId;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String positiveButtonText, String negativeButtonText, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onNeutralClick, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            // One-shot, so a dialog asked for while detached is shown once on the next attach and
            // not again.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onNeutralClick = onNeutralClick;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showInfoDialog(this.titleResId, this.messageResId, this.iconResId, this.positiveButtonResId, this.negativeButtonResId, this.positiveButtonText, this.negativeButtonText, this.onPositiveClick, this.onNegativeClick, this.onNeutralClick, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * Replays showProgress in the order titleResId, messageResId, isCancelable, isVisible.
     * Swapping the two ints or the two booleans here would go unnoticed by the compiler.
     */
    public class ShowProgressViewCommand extends ViewCommand<ConditionsView> {
        public final boolean isCancelable;
        public final boolean isVisible;
        public final int titleResId;
        public final int messageResId;

        public ShowProgressViewCommand(int titleResId, int messageResId, boolean isCancelable, boolean isVisible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.isCancelable = isCancelable;
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showProgress(titleResId, messageResId, isCancelable, isVisible);
        }
    }

    /**
     * Replays showToastMessage. Four commands share the tag "showSnack", but under the one-shot
     * strategy each queued call is delivered separately.
     */
    public class ShowSnackResIdCommand extends ViewCommand<ConditionsView> {
        public final Integer number;
        public final int messageResId;

        public ShowSnackResIdCommand(int messageResId, Integer number) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.number = number;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showToastMessage(this.messageResId, this.number);
        }
    }

    /**
     * Replays showSnack with the stored text and ThemeMode.
     */
    public class ShowSnackWithMessageCommand extends ViewCommand<ConditionsView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackWithMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Replays showThemedDialog. The callback stays reachable through the queue until delivery.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<ConditionsView> {
        public final Function0<Unit> callback;
        public final int messageResId;
        public final ThemeMode themeMode;

        public ShowSnackWithThemeCommand(int messageResId, ThemeMode themeMode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showThemedDialog(this.messageResId, this.themeMode, this.callback);
        }
    }

    /**
     * Replays showSnackBar. The constructor's icon argument is stored in iconResId, and the
     * anchorView reference is held while the command waits in the queue.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<ConditionsView> {
        public final Function0<Unit> action;
        public final boolean dismissOnTouch;
        public final int duration;
        public final int gravity;
        public final Integer iconResId;
        public final Integer textResId;
        public final android.view.View anchorView;
        public final String text;

        public ShowSnackWithViewCommand(Integer icon, String text, Integer textResId, android.view.View anchorView, int gravity, int duration, boolean dismissOnTouch, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconResId = icon;
            this.text = text;
            this.textResId = textResId;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.duration = duration;
            this.dismissOnTouch = dismissOnTouch;
            this.action = action;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showSnackBar(this.iconResId, this.text, this.textResId, this.anchorView, this.gravity, this.duration, this.dismissOnTouch, this.action);
        }
    }

    /**
     * Delivers closeScreen now to every attached view and, through the queue, to any view that
     * attaches before it is delivered.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        // beforeApply runs before the attach check, so the command is queued even with no view.
        // Without it, a call made while detached would be lost.
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);
        // hasNotView is true when no view is attached. Direct delivery and afterApply are then
        // both skipped, so the command stays pending for replay.
        if (!hasNotView()) {
            // Attached views are called directly with the original argument, not through the
            // command's apply.
            for (ConditionsView view : this.views) {
                view.closeScreen();
            }
            // afterApply lets the strategy react to delivery. For this one-shot command it removes
            // the command, so a later view does not see it again.
            this.viewCommands.afterApply(onInternetConnectionErrorCommand);
        }
    }

    /**
     * Same queue-then-deliver sequence as closeScreen, using OnFirstAttachCommand.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.dismissDialog();
            }
            this.viewCommands.afterApply(onFirstAttachCommand);
        }
    }

    /**
     * Queues HideProgressViewCommand, then hides loading on the attached views.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.hideLoading();
            }
            this.viewCommands.afterApply(hideProgressViewCommand);
        }
    }

    /**
     * Uses OnNavControllerUpCommand for hideProgress.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(onNavControllerUpCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.hideProgress();
            }
            this.viewCommands.afterApply(onNavControllerUpCommand);
        }
    }

    /**
     * The NavType is captured in the command before delivery, so the replayed value matches the
     * direct one.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(onNavTypeCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.navigateTo(navType);
            }
            this.viewCommands.afterApply(onNavTypeCommand);
        }
    }

    /**
     * The tag strategy first removes any older visibility command, then queues this one.
     */
    @Override
    public void setVisible(boolean visible) {
        OnButtonReleaseCardVisibilityCommand onButtonReleaseCardVisibilityCommand = new OnButtonReleaseCardVisibilityCommand(visible);
        this.viewCommands.beforeApply(onButtonReleaseCardVisibilityCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.setVisible(visible);
            }
            // afterApply leaves this command queued, so a view attaching after setVisible(false)
            // still receives setVisible(false).
            this.viewCommands.afterApply(onButtonReleaseCardVisibilityCommand);
        }
    }

    /**
     * Uses OnNavigateSlideCommand for showAlert.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(onNavigateSlideCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showAlert(navDirections);
            }
            this.viewCommands.afterApply(onNavigateSlideCommand);
        }
    }

    /**
     * Uses OnNavigateSlideTopCommand for showBottomSheet.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(onNavigateSlideTopCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showBottomSheet(navDirections);
            }
            this.viewCommands.afterApply(onNavigateSlideTopCommand);
        }
    }

    /**
     * Uses OnNavigateWithFlagsCommand, with arguments in the same order as the view call.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean flagA, boolean flagB, NavDirections navDirections) {
        OnNavigateWithFlagsCommand onNavigateWithFlagsCommand = new OnNavigateWithFlagsCommand(destinationId, flagA, flagB, navDirections);
        this.viewCommands.beforeApply(onNavigateWithFlagsCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showBottomSheetWithArgs(destinationId, flagA, flagB, navDirections);
            }
            this.viewCommands.afterApply(onNavigateWithFlagsCommand);
        }
    }

    /**
     * Uses OnNavigateCommand for showDialog.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(navDirections);
        this.viewCommands.beforeApply(onNavigateCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showDialog(navDirections);
            }
            this.viewCommands.afterApply(onNavigateCommand);
        }
    }

    /**
     * Builds ShowAlertDialogCommand from all thirteen arguments, then passes the same arguments
     * directly to each attached view.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String positiveButtonText, String negativeButtonText, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onNeutralClick, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, positiveButtonText, negativeButtonText, onPositiveClick, onNegativeClick, onNeutralClick, onDismiss, onCancel, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, positiveButtonText, negativeButtonText, onPositiveClick, onNegativeClick, onNeutralClick, onDismiss, onCancel, cancelable);
            }
            this.viewCommands.afterApply(showAlertDialogCommand);
        }
    }

    /**
     * The class-based strategy keeps only this newest command in the queue.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showLoadingIndicator(visible);
            }
            // The command is not removed after delivery, so the latest value is re-sent to each
            // later attach.
            this.viewCommands.afterApply(onUiAvailabilityCommand);
        }
    }

    /**
     * Uses ShowProgressViewCommand, with the same argument order in the command and in the direct
     * call.
     */
    @Override
    public void showProgress(int titleResId, int messageResId, boolean isCancelable, boolean isVisible) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleResId, messageResId, isCancelable, isVisible);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showProgress(titleResId, messageResId, isCancelable, isVisible);
            }
            this.viewCommands.afterApply(showProgressViewCommand);
        }
    }

    /**
     * Uses OnNavigateSlideTopWithFlagsCommand for showScreen.
     */
    @Override
    public void showScreen(int destinationId, boolean flagA, boolean flagB, NavDirections navDirections) {
        OnNavigateSlideTopWithFlagsCommand onNavigateSlideTopWithFlagsCommand = new OnNavigateSlideTopWithFlagsCommand(destinationId, flagA, flagB, navDirections);
        this.viewCommands.beforeApply(onNavigateSlideTopWithFlagsCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showScreen(destinationId, flagA, flagB, navDirections);
            }
            this.viewCommands.afterApply(onNavigateSlideTopWithFlagsCommand);
        }
    }

    /**
     * Uses ShowSnackWithMessageCommand for showSnack.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackWithMessageCommand showSnackWithMessageCommand = new ShowSnackWithMessageCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackWithMessageCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showSnack(message, themeMode);
            }
            this.viewCommands.afterApply(showSnackWithMessageCommand);
        }
    }

    /**
     * The parameter s becomes the command's duration field.
     */
    @Override
    public void showSnackBar(Integer icon, String text, Integer textResId, android.view.View anchorView, int gravity, int s, boolean dismissOnTouch, Function0<Unit> action) {
        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(icon, text, textResId, anchorView, gravity, s, dismissOnTouch, action);
        this.viewCommands.beforeApply(showSnackWithViewCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showSnackBar(icon, text, textResId, anchorView, gravity, s, dismissOnTouch, action);
            }
            this.viewCommands.afterApply(showSnackWithViewCommand);
        }
    }

    /**
     * Uses ShowSnackWithThemeCommand for showThemedDialog.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> callback) {
        ShowSnackWithThemeCommand showSnackWithThemeCommand = new ShowSnackWithThemeCommand(messageResId, themeMode, callback);
        this.viewCommands.beforeApply(showSnackWithThemeCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showThemedDialog(messageResId, themeMode, callback);
            }
            this.viewCommands.afterApply(showSnackWithThemeCommand);
        }
    }

    /**
     * Only the last title set while detached is shown on attach, because earlier
     * SetToolbarTitleCommand entries are dropped.
     */
    @Override
    public void showTitle(int titleResId) {
        SetToolbarTitleCommand setToolbarTitleCommand = new SetToolbarTitleCommand(titleResId);
        this.viewCommands.beforeApply(setToolbarTitleCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showTitle(titleResId);
            }
            this.viewCommands.afterApply(setToolbarTitleCommand);
        }
    }

    /**
     * Uses ShowSnackResIdCommand for showToastMessage.
     */
    @Override
    public void showToastMessage(int messageResId, Integer number) {
        ShowSnackResIdCommand showSnackResIdCommand = new ShowSnackResIdCommand(messageResId, number);
        this.viewCommands.beforeApply(showSnackResIdCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showToastMessage(messageResId, number);
            }
            this.viewCommands.afterApply(showSnackResIdCommand);
        }
    }

    /**
     * Uses OnPopBackStackCommand for showToggle.
     */
    @Override
    public void showToggle(int tabIndex, boolean animated, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(tabIndex, animated, callback);
        this.viewCommands.beforeApply(onPopBackStackCommand);
        if (!hasNotView()) {
            for (ConditionsView view : this.views) {
                view.showToggle(tabIndex, animated, callback);
            }
            this.viewCommands.afterApply(onPopBackStackCommand);
        }
    }
}
