/*
 * Sits between callers of UinSearchView and whatever views are attached to this state. Each
 * interface method stores its arguments in a matching ViewCommand and hands it to the inherited
 * viewCommands queue. It then calls the same method directly on every attached view and lets the
 * queue's strategy finish with the command. Most commands use OneExecutionStateStrategy, so a call
 * made while no view is attached is held, delivered once on the next attach and then dropped. The
 * commands for setButtonsEnabled, setMask and showLoadingIndicator use AddToEndSingleStrategy, so
 * their latest value stays queued and is replayed to every newly attached view.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.uinsearch;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;

/**
 * Moxy view state: records each view call as a command and replays it to the attached views.
 */
public class UinSearchViewState extends MvpViewState<UinSearchView> implements UinSearchView {

    /**
     * Every method below repeats this sequence: build a command carrying the arguments, queue it
     * with beforeApply, deliver the call straight to each attached view, then call afterApply.
     * Here the command is a NavControllerUpCommand whose apply also ends in hideProgress, so a
     * replay has the same effect as the direct call.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // Queuing must come before the view check. If no view is attached the command is still
        // recorded, and that record is the only way the call can reach a view attached later.
        viewCommands.beforeApply(navControllerUpCommand);

        // Returning here skips afterApply, so a OneExecutionStateStrategy command stays in the
        // queue. For example, hideProgress called while nothing is attached is replayed once when
        // a view next attaches and is removed after that replay.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call directly rather than through the command's apply. The
        // result is the same because apply makes the identical interface call.
        for (UinSearchView view : views) {
            view.hideProgress();
        }

        // For a OneExecutionStateStrategy command this removes the entry just queued, since every
        // current view has already received it and it must not replay on a later attach.
        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Queues a ShowSnackWithActionCommand tagged showSnack. The action lambda is stored as given
     * and stays referenced by the command until the queue drops it.
     */
    @Override
    public void showThemedDialog(int messageId, ThemeMode theme, Function0<Unit> action) {
        ShowSnackWithActionCommand showSnackWithActionCommand =
                new ShowSnackWithActionCommand(messageId, theme, action);
        viewCommands.beforeApply(showSnackWithActionCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showThemedDialog(messageId, theme, action);
        }

        viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * Records a PopBackStackCommand that keeps id, b and the callback unchanged and whose apply
     * calls showToggle with them, so a replay matches the direct call exactly.
     */
    @Override
    public void showToggle(int id, boolean b, Function1<? super Boolean, Unit> function) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(id, b, function);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showToggle(id, b, function);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Wraps the directions in a NavigateSlideTopCommand. Because it is one-shot, a navigation
     * requested while detached happens once on reattach and is not repeated on later attaches.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showBottomSheet(directions);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Same queue-then-forward sequence with a SetNavTypeCommand holding the NavType. The value is
     * stored and passed on as given; nothing here checks it.
     */
    @Override
    public void navigateTo(NavType navType) {
        SetNavTypeCommand setNavTypeCommand = new SetNavTypeCommand(navType);
        viewCommands.beforeApply(setNavTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(setNavTypeCommand);
    }

    /**
     * The queued ShowNotFoundErrorCommand carries no arguments. Its apply calls showHelperText, so
     * the replay and the direct call coincide.
     */
    @Override
    public void showHelperText() {
        ShowNotFoundErrorCommand showNotFoundErrorCommand = new ShowNotFoundErrorCommand();
        viewCommands.beforeApply(showNotFoundErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showHelperText();
        }

        viewCommands.afterApply(showNotFoundErrorCommand);
    }

    /**
     * Uses a NavigateCommand tagged onNavigate. NavigateWithFlagsCommand carries the same tag, but
     * OneExecutionStateStrategy queues each command on its own, so the shared tag does not make
     * one replace the other.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand navigateCommand = new NavigateCommand(directions);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showDialog(directions);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * All eight arguments, including the anchor View and the action, are stored in the command.
     * While the command waits in the queue for an attach, it keeps that View object referenced.
     */
    @Override
    public void showSnackBar(Integer iconRes, String text, Integer actionTextRes, View anchorView, int gravity, int durationMillis, boolean isDismissible, Function0<Unit> action) {
        ShowSnackViewCommand showSnackViewCommand =
                new ShowSnackViewCommand(iconRes, text, actionTextRes, anchorView, gravity, durationMillis, isDismissible, action);
        viewCommands.beforeApply(showSnackViewCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showSnackBar(iconRes, text, actionTextRes, anchorView, gravity, durationMillis, isDismissible, action);
        }

        viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * The id argument lands in the command's progressId field, and apply passes it back as the
     * first argument of showProgress. A replayed call therefore sees the same values in the same
     * order.
     */
    @Override
    public void showProgress(int id, int decisionFactorId, boolean isForeground, boolean showLogo) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(
                id, decisionFactorId, isForeground, showLogo);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showProgress(id, decisionFactorId, isForeground, showLogo);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Queues a ShowControlSumErrorCommand whose apply calls showErrorText. As a one-shot command,
     * an error raised while detached is shown once after reattach.
     */
    @Override
    public void showErrorText() {
        ShowControlSumErrorCommand showControlSumErrorCommand = new ShowControlSumErrorCommand();
        viewCommands.beforeApply(showControlSumErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showErrorText();
        }

        viewCommands.afterApply(showControlSumErrorCommand);
    }

    /**
     * The OnFirstAttachCommand queued here is one-shot and its apply calls dismissDialog. A
     * dismissal requested with no view attached therefore still reaches the next view, once.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * Unlike most calls, this one uses AddToEndSingleStrategy: each new command replaces the
     * earlier queued one of the same class, and afterApply leaves it in place. Example:
     * setButtonsEnabled(false) then setButtonsEnabled(true) leaves only the true command, and
     * every view attached afterwards receives true.
     */
    @Override
    public void setButtonsEnabled(boolean b) {
        ChangeBtnFindEnabledCommand changeBtnFindEnabledCommand = new ChangeBtnFindEnabledCommand(b);
        viewCommands.beforeApply(changeBtnFindEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.setButtonsEnabled(b);
        }

        viewCommands.afterApply(changeBtnFindEnabledCommand);
    }

    /**
     * Thirteen values, five of them callbacks, are stored in one ShowAlertDialogCommand in the
     * same parameter order that apply uses. Keeping that order aligned across this call, the
     * constructor and apply is what makes a replay identical.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positivRes, Integer negativRes, String title, String message, Function0<Unit> onPositiveAction, Function0<Unit> onNegativeAction, Function0<Unit> onCancel, Function0<Unit> onDismissAction, Function0<Unit> onNeutralAction, boolean isSponsorText) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(
                titleResId, messageResId, iconResId, positivRes, negativRes, title, message, onPositiveAction, onNegativeAction, onCancel, onDismissAction, onNeutralAction, isSponsorText);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showInfoDialog(titleResId, messageResId, iconResId, positivRes, negativRes, title, message, onPositiveAction, onNegativeAction, onCancel, onDismissAction, onNeutralAction, isSponsorText);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Wraps isActive in a one-shot ShowProgressCommand tagged showProgress. A change made while
     * detached is delivered only to the next view; views attached after that get no loading state
     * from this queue.
     */
    @Override
    public void setLoading(boolean isActive) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(isActive);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.setLoading(isActive);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Queues a one-shot NavigateWithFlagsCommand whose apply calls showBottomSheetWithArgs with
     * the four stored values in the same order.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean isTopIsDestination, boolean isFragment, NavDirections navDirections) {
        NavigateWithFlagsCommand navigateWithFlagsCommand = new NavigateWithFlagsCommand(
                id, isTopIsDestination, isFragment, navDirections);
        viewCommands.beforeApply(navigateWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showBottomSheetWithArgs(id, isTopIsDestination, isFragment, navDirections);
        }

        viewCommands.afterApply(navigateWithFlagsCommand);
    }

    /**
     * Takes the same four values as showBottomSheetWithArgs but records a
     * NavigateSlideTopWithFlagsCommand whose apply calls showScreen. This keeps the two paths
     * distinct on replay.
     */
    @Override
    public void showScreen(int id, boolean isTopIsDestination, boolean isFragment, NavDirections navDirections) {
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand = new NavigateSlideTopWithFlagsCommand(
                id, isTopIsDestination, isFragment, navDirections);
        viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showScreen(id, isTopIsDestination, isFragment, navDirections);
        }

        viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    /**
     * Records a one-shot NavigateSlideCommand for the directions, like the other navigation calls.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showAlert(directions);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * previousLabel is a boxed Integer and is stored and forwarded unchanged, null included. The
     * command's message field holds messageId.
     */
    @Override
    public void showToastMessage(int messageId, Integer previousLabel) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(messageId, previousLabel);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showToastMessage(messageId, previousLabel);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * Uses AddToEndSingleStrategy, so only the last mask stays queued and is reapplied to every
     * view attached later. For example, two setMask calls before any attach leave just the second
     * mask.
     */
    @Override
    public void setMask(String searchMask) {
        InitMaskToSearchCommand maskToSearchCommand = new InitMaskToSearchCommand(searchMask);
        viewCommands.beforeApply(maskToSearchCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.setMask(searchMask);
        }

        viewCommands.afterApply(maskToSearchCommand);
    }

    /**
     * Also uses AddToEndSingleStrategy: the most recent isAvailable value persists in the queue
     * and is replayed on each attach, while older values are discarded.
     */
    @Override
    public void showLoadingIndicator(boolean isAvailable) {
        SetUiAvailabilityCommand setUiAvailabilityCommand = new SetUiAvailabilityCommand(isAvailable);
        viewCommands.beforeApply(setUiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showLoadingIndicator(isAvailable);
        }

        viewCommands.afterApply(setUiAvailabilityCommand);
    }

    /**
     * Queues a one-shot HideProgressViewCommand whose apply calls hideLoading.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Stores the message and theme in a one-shot ShowSnackTextCommand, so a text shown while
     * detached appears once on reattach.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, theme);
        viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.showSnack(message, theme);
        }

        viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * Queues a one-shot OpenSearchUinProcessCommand whose apply calls navigateToNextStep. A step
     * requested while detached runs on the next attach and is not repeated.
     */
    @Override
    public void navigateToNextStep() {
        OpenSearchUinProcessCommand openSearchUinProcessCommand = new OpenSearchUinProcessCommand();
        viewCommands.beforeApply(openSearchUinProcessCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.navigateToNextStep();
        }

        viewCommands.afterApply(openSearchUinProcessCommand);
    }

    /**
     * Queues a one-shot ShowInternetConnectionErrorCommand whose apply calls closeScreen; it
     * carries no arguments.
     */
    @Override
    public void closeScreen() {
        ShowInternetConnectionErrorCommand showInternetConnectionErrorCommand = new ShowInternetConnectionErrorCommand();
        viewCommands.beforeApply(showInternetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (UinSearchView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(showInternetConnectionErrorCommand);
    }

    /**
     * Like every command here, this is a non-static inner class, so each instance also refers to
     * this view state. The tag and strategy go to the ViewCommand constructor, and apply replays
     * the call on one view.
     */
    public class NavControllerUpCommand extends ViewCommand<UinSearchView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Holds the three showToggle arguments as final fields, so the replay cannot change them after
     * queuing.
     */
    public class PopBackStackCommand extends ViewCommand<UinSearchView> {
        public final int id;
        public final boolean b;
        public final Function1<? super Boolean, Unit> function;

        public PopBackStackCommand(int id, boolean b, Function1<? super Boolean, Unit> function) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.b = b;
            this.function = function;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showToggle(id, b, function);
        }
    }

    /**
     * Carries the showThemedDialog arguments. Its tag showSnack is shared with three other
     * commands, which OneExecutionStateStrategy does not consult when queuing.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<UinSearchView> {
        public final int messageId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showThemedDialog(messageId, theme, action);
        }
    }

    /**
     * Final fields mirror showSnackBar's parameters one to one, and apply passes them back in
     * declaration order.
     */
    public class ShowSnackViewCommand extends ViewCommand<UinSearchView> {

        public final Integer iconRes;

        public final String text;

        public final Integer actionTextRes;

        public final View anchorView;

        public final int gravity;

        public final int durationMillis;

        public final boolean isDismissible;

        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer iconRes, String text, Integer actionTextRes, View anchorView, int gravity, int durationMillis, boolean isDismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.text = text;
            this.actionTextRes = actionTextRes;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.durationMillis = durationMillis;
            this.isDismissible = isDismissible;
            this.action = action;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showSnackBar(iconRes, text, actionTextRes, anchorView, gravity, durationMillis, isDismissible, action);
        }
    }

    /**
     * progressId is filled from the id argument of showProgress.
     */
    public class ShowProgressViewCommand extends ViewCommand<UinSearchView> {

        public final int progressId;

        public final int decisionFactorId;

        public final boolean isForeground;

        public final boolean showLogo;

        public ShowProgressViewCommand(int progressId, int decisionFactorId, boolean isForeground, boolean showLogo) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressId = progressId;
            this.decisionFactorId = decisionFactorId;
            this.isForeground = isForeground;
            this.showLogo = showLogo;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showProgress(progressId, decisionFactorId, isForeground, showLogo);
        }
    }

    /**
     * Has no state; apply only calls showErrorText.
     */
    public class ShowControlSumErrorCommand extends ViewCommand<UinSearchView> {
        public ShowControlSumErrorCommand() {
            super("showControlSumError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showErrorText();
        }
    }

    public class OnFirstAttachCommand extends ViewCommand<UinSearchView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.dismissDialog();
        }
    }

    public class HideProgressViewCommand extends ViewCommand<UinSearchView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds only the directions; apply calls showAlert with them.
     */
    public class NavigateSlideCommand extends ViewCommand<UinSearchView> {

        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showAlert(destination);
        }
    }

    /**
     * apply calls showBottomSheet with the stored directions. The tag onNavigateSlideTop is also
     * used by NavigateSlideTopWithFlagsCommand, which has no effect under
     * OneExecutionStateStrategy.
     */
    public class NavigateSlideTopCommand extends ViewCommand<UinSearchView> {

        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showBottomSheet(destination);
        }
    }

    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<UinSearchView> {

        public final int id;

        public final boolean isTopIsDestination;

        public final boolean isFragment;

        public final NavDirections navDirections;

        public NavigateSlideTopWithFlagsCommand(int id, boolean isTopIsDestination, boolean isFragment, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.isTopIsDestination = isTopIsDestination;
            this.isFragment = isFragment;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showScreen(id, isTopIsDestination, isFragment, navDirections);
        }
    }

    /**
     * isActive is replayed through setLoading.
     */
    public class ShowProgressCommand extends ViewCommand<UinSearchView> {
        public final boolean isActive;

        public ShowProgressCommand(boolean isActive) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.isActive = isActive;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.setLoading(isActive);
        }
    }

    /**
     * isAvailable receives setButtonsEnabled's b. AddToEndSingleStrategy matches earlier entries
     * by class, so a new instance displaces the previous one whatever its value.
     */
    public class ChangeBtnFindEnabledCommand extends ViewCommand<UinSearchView> {
        public final boolean isAvailable;

        public ChangeBtnFindEnabledCommand(boolean isAvailable) {
            super("changeBtnFindEnabled", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.setButtonsEnabled(isAvailable);
        }
    }

    public class NavigateWithFlagsCommand extends ViewCommand<UinSearchView> {

        public final int id;

        public final boolean isTopIsDestination;

        public final boolean isFragment;

        public final NavDirections navDirections;

        public NavigateWithFlagsCommand(int id, boolean isTopIsDestination, boolean isFragment, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.isTopIsDestination = isTopIsDestination;
            this.isFragment = isFragment;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showBottomSheetWithArgs(id, isTopIsDestination, isFragment, navDirections);
        }
    }

    /**
     * The boxed Integer fields may hold null, while iconResId is a primitive int and always has a
     * value.
     */
    public class ShowAlertDialogCommand extends ViewCommand<UinSearchView> {

        public final Integer titleResId;
        public final Integer messageResId;

        public final int iconResId;

        public final Integer positivRes;

        public final Integer negativRes;

        public final String title;

        public final String message;

        public final Function0<Unit> onPositiveAction;

        public final Function0<Unit> onNegativeAction;

        public final Function0<Unit> onCancel;

        public final Function0<Unit> onDismissAction;

        public final Function0<Unit> onNeutralAction;

        public final boolean isSponsorText;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positivRes, Integer negativRes, String title, String message, Function0<Unit> onPositiveAction, Function0<Unit> onNegativeAction, Function0<Unit> onCancel, Function0<Unit> onDismissAction, Function0<Unit> onNeutralAction, boolean isSponsorText) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positivRes = positivRes;
            this.negativRes = negativRes;
            this.title = title;
            this.message = message;
            this.onPositiveAction = onPositiveAction;
            this.onNegativeAction = onNegativeAction;
            this.onCancel = onCancel;
            this.onDismissAction = onDismissAction;
            this.onNeutralAction = onNeutralAction;
            this.isSponsorText = isSponsorText;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showInfoDialog(titleResId, messageResId, iconResId, positivRes, negativRes, title, message, onPositiveAction, onNegativeAction, onCancel, onDismissAction, onNeutralAction, isSponsorText);
        }
    }

    /**
     * apply calls navigateTo with the stored NavType.
     */
    public class SetNavTypeCommand extends ViewCommand<UinSearchView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    public class NavigateCommand extends ViewCommand<UinSearchView> {

        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showDialog(destination);
        }
    }

    public class ShowNotFoundErrorCommand extends ViewCommand<UinSearchView> {
        public ShowNotFoundErrorCommand() {
            super("showNotFoundError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showHelperText();
        }
    }

    /**
     * message holds the int message id from showToastMessage, not text.
     */
    public class ShowSnackMessageCommand extends ViewCommand<UinSearchView> {
        public final int message;

        public final Integer previousLabel;

        public ShowSnackMessageCommand(int message, Integer previousLabel) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.previousLabel = previousLabel;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showToastMessage(message, previousLabel);
        }
    }

    /**
     * AddToEndSingleStrategy matches queued entries by class, so the tag string iniMaskToSearch
     * plays no part in replacing an older mask.
     */
    public class InitMaskToSearchCommand extends ViewCommand<UinSearchView> {
        public final String mask;

        public InitMaskToSearchCommand(String mask) {
            super("iniMaskToSearch", AddToEndSingleStrategy.class);
            this.mask = mask;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.setMask(mask);
        }
    }

    /**
     * isAvailable is replayed through showLoadingIndicator on every attach for as long as this
     * command stays queued.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<UinSearchView> {
        public final boolean isAvailable;

        public SetUiAvailabilityCommand(boolean isAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showLoadingIndicator(isAvailable);
        }
    }

    /**
     * Holds the text and theme passed to showSnack; apply calls showSnack with them.
     */
    public class ShowSnackTextCommand extends ViewCommand<UinSearchView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.showSnack(message, theme);
        }
    }

    /**
     * Has no state; apply calls navigateToNextStep.
     */
    public class OpenSearchUinProcessCommand extends ViewCommand<UinSearchView> {
        public OpenSearchUinProcessCommand() {
            super("onOpenSearchUinProcess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.navigateToNextStep();
        }
    }

    /**
     * Has no state; apply calls closeScreen.
     */
    public class ShowInternetConnectionErrorCommand extends ViewCommand<UinSearchView> {
        public ShowInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinSearchView mvpView) {
            mvpView.closeScreen();
        }
    }

}
