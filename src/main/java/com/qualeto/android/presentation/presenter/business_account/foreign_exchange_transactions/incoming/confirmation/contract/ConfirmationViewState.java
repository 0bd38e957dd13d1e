/*
 * Records each TalvoRoView call a Moxy presenter makes and replays it to views that attach later.
 * Each overridden method wraps its arguments in a matching inner ViewCommand, passes it to the
 * inherited viewCommands queue through beforeApply, forwards the call to each view in the
 * inherited views set, and then calls afterApply. The strategy class named in each command's
 * constructor decides whether the command stays queued. AddToEndSingleStrategy keeps only the
 * newest command per tag and re-sends it on every attach, while OneExecutionStateStrategy delivers
 * a command once and then drops it. The queue and the views set are shared by all methods and
 * owned by MvpViewState.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.contract;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import app.contract2.Contract;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The presenter calls this object as if it were the view. The views set it inherits may be empty
 * or may hold one or more views, so every method has to handle the case where no view is attached.
 */
public class ConfirmationViewState extends MvpViewState<TalvoRoView> implements TalvoRoView {
    /**
     * The command recorded here is NavControllerUpCommand with the tag onNavControllerUp. Its
     * apply calls hideProgress, so when it is replayed after a reattach it hides progress rather
     * than navigating.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand hideProgressCommand = new NavControllerUpCommand();
        // beforeApply must run before the view check, because it is the step that puts the command
        // into the queue. A call made while no view is attached is therefore kept for the next
        // attach.
        this.viewCommands.beforeApply(hideProgressCommand);
        // Returning here also skips afterApply, so a OneExecutionStateStrategy command stays
        // queued until a view attaches and receives it. Every method below returns early in the
        // same way.
        if (this.hasNotView()) return;
        // Each view that is already attached gets the call directly rather than through the queued
        // command's apply.
        for (TalvoRoView view : this.views) {
            view.hideProgress();
        }
        // afterApply lets the strategy act now that the attached views have the call. For
        // OneExecutionStateStrategy this removes the command, so a later reattach does not repeat
        // it.
        this.viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Queued as ShowSnackActionCommand under the tag showSnack, which three other commands share.
     * The action callback is stored in the command and stays referenced for as long as the command
     * waits in the queue.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackActionCommand showSnackActionCommand = new ShowSnackActionCommand(messageResId, themeMode, action);
        this.viewCommands.beforeApply(showSnackActionCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showThemedDialog(messageResId, themeMode, action);
        }
        this.viewCommands.afterApply(showSnackActionCommand);
    }

    /**
     * Recorded as PopBackStackCommand with the tag onPopBackStack. The Boolean callback is passed
     * to the view unchanged, and nothing in this class invokes it.
     */
    @Override
    public void showToggle(int fragmentId, boolean force, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(fragmentId, force, callback);
        this.viewCommands.beforeApply(popBackStackCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showToggle(fragmentId, force, callback);
        }
        this.viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Becomes NavigateSlideTopCommand with the tag onNavigateSlideTop, the same tag showScreen
     * uses. Under OneExecutionStateStrategy a shared tag does not merge commands: two queued calls
     * are both delivered, in order.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showBottomSheet(navDirections);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * A one-time navigation. If no view is attached, the NavType waits in the queue, is applied
     * once on the next attach, and is then dropped, so a view that attaches after that does not
     * navigate again.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.navigateTo(navType);
        }
        this.viewCommands.afterApply(navTypeCommand);
    }

    /**
     * Becomes NavigateCommand with the tag onNavigate, which it shares with
     * showBottomSheetWithArgs. Only the NavDirections object travels with it.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(navigateCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showDialog(navDirections);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * All eight arguments are captured as they are, with no checks. Null Integer resource ids
     * reach the view as null, and the customView reference is held by the command while it is
     * queued.
     */
    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionStringRes, View customView, int duration, int gravity, boolean error, Function0<Unit> action) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(messageResId, message, actionStringRes, customView, duration, gravity, error, action);
        this.viewCommands.beforeApply(showSnackViewCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showSnackBar(messageResId, message, actionStringRes, customView, duration, gravity, error, action);
        }
        this.viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * A one-shot command under the tag showProgressView. It is delivered once, either now or on
     * the next attach, and is not re-sent to a view that reattaches after that.
     */
    @Override
    public void showProgress(int title, int message, boolean isProgressShow, boolean progressDelay) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(title, message, isProgressShow, progressDelay);
        this.viewCommands.beforeApply(showProgressCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showProgress(title, message, isProgressShow, progressDelay);
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Stored as FirstAttachCommand with the tag onFirstAttach. Its apply calls dismissDialog, so a
     * dismissal requested while detached still reaches the next view that attaches.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.dismissDialog();
        }
        this.viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * The only call that carries a list. Under AddToEndSingleStrategy a new call replaces any
     * earlier setItems command. For example, showContracts(A) then showContracts(B) while detached
     * leaves one command holding B, and each later attach or reattach receives B only.
     */
    @Override
    public void showContracts(List<Contract> list) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(list);
        this.viewCommands.beforeApply(setItemsCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showContracts(list);
        }
        this.viewCommands.afterApply(setItemsCommand);
    }

    /**
     * Thirteen arguments are forwarded in the same order to the command and to each view.
     * positiveText and isCancelEnabled are primitives, while every Integer, String or callback
     * argument may be null and is passed on as null.
     */
    @Override
    public void showInfoDialog(Integer icon, Integer iconTint, int positiveText, Integer negativeText, Integer titleResId, String title, String iconContentDescription, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onNeutralClick, Function0<Unit> onCancelClick, Function0<Unit> onDismiss, boolean isCancelEnabled) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(icon, iconTint, positiveText, negativeText, titleResId, title, iconContentDescription, onPositiveClick, onNegativeClick, onNeutralClick, onCancelClick, onDismiss, isCancelEnabled);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showInfoDialog(icon, iconTint, positiveText, negativeText, titleResId, title, iconContentDescription, onPositiveClick, onNegativeClick, onNeutralClick, onCancelClick, onDismiss, isCancelEnabled);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Becomes NavigateWithOptionsCommand with the tag onNavigate. popUpToId, inclusive and
     * saveState travel with the directions, so a delayed replay uses the values given at call
     * time.
     */
    @Override
    public void showBottomSheetWithArgs(int popUpToId, boolean inclusive, boolean saveState, NavDirections navDirections) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(popUpToId, inclusive, saveState, navDirections);
        this.viewCommands.beforeApply(navigateWithOptionsCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showBottomSheetWithArgs(popUpToId, inclusive, saveState, navDirections);
        }
        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Takes the same four arguments as showBottomSheetWithArgs but records a
     * NavigateSlideTopWithOptionsCommand under the tag onNavigateSlideTop. That is the tag
     * showBottomSheet uses, not the one showBottomSheetWithArgs uses.
     */
    @Override
    public void showScreen(int popUpToId, boolean inclusive, boolean saveState, NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(popUpToId, inclusive, saveState, navDirections);
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showScreen(popUpToId, inclusive, saveState, navDirections);
        }
        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * Recorded as NavigateSlideCommand under onNavigateSlide, a tag no other command here uses.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showAlert(navDirections);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * Becomes ShowSnackResIdCommand under showSnack. titleResId is required, and bodyResId may be
     * null and is passed through unchanged.
     */
    @Override
    public void showToastMessage(int titleResId, Integer bodyResId) {
        ShowSnackResIdCommand showSnackResIdCommand = new ShowSnackResIdCommand(titleResId, bodyResId);
        this.viewCommands.beforeApply(showSnackResIdCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showToastMessage(titleResId, bodyResId);
        }
        this.viewCommands.afterApply(showSnackResIdCommand);
    }

    /**
     * Unlike most calls, this state persists. AddToEndSingleStrategy keeps only the latest flag
     * and re-sends it to every view that attaches. For example, true then false while detached
     * leaves a single command holding false.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(available);
        this.viewCommands.beforeApply(uiAvailabilityCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showLoadingIndicator(available);
        }
        this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Recorded as HideProgressCommand under hideProgressView. Its apply calls hideLoading, and it
     * is delivered once like the other one-shot commands.
     */
    @Override
    public void hideLoading() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Queued as ShowSnackMessageCommand under the shared tag showSnack. If no view is attached,
     * several queued snack messages are each shown once on the next attach, in the order they were
     * called.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackMessageCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.showSnack(message, themeMode);
        }
        this.viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * Recorded as InternetConnectionErrorCommand with the tag onInternetConnectionError. Its apply
     * calls closeScreen, so a close requested while detached runs once when a view next attaches.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        if (this.hasNotView()) return;
        for (TalvoRoView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Every command is a non-static inner class, so each instance also holds a reference to this
     * ViewState. The tag setItems is the key AddToEndSingleStrategy matches when it replaces an
     * older list command.
     */
    public class SetItemsCommand extends ViewCommand<TalvoRoView> {
        /**
         * Holds the caller's list object itself, since no copy is made here. Changes the caller
         * makes to that list before a replay are visible to the view.
         */
        public final List<Contract> items;
        public SetItemsCommand(List<Contract> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showContracts(this.items);
        }
    }
    /**
     * A one-shot command whose apply dismisses the dialog, even though its tag is onFirstAttach.
     */
    public class FirstAttachCommand extends ViewCommand<TalvoRoView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TalvoRoView data) {
            data.dismissDialog();
        }
    }
    /**
     * Carries the NavType for navigateTo. It is a one-shot command, so the stored type is applied
     * at most once per queued call.
     */
    public class NavTypeCommand extends ViewCommand<TalvoRoView> {
        public final NavType type;
        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.navigateTo(this.type);
        }
    }
    /**
     * One of four command classes sharing the tag showSnack. They differ only in the arguments
     * they carry and the view method apply calls.
     */
    public class ShowSnackResIdCommand extends ViewCommand<TalvoRoView> {
        public final int titleResId;
        public final Integer bodyResId;
        public ShowSnackResIdCommand(int titleResId, Integer bodyResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.bodyResId = bodyResId;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showToastMessage(this.titleResId, this.bodyResId);
        }
    }
    /**
     * Carries the arguments of showThemedDialog. The action stays reachable through this field
     * until the strategy removes the command.
     */
    public class ShowSnackActionCommand extends ViewCommand<TalvoRoView> {
        public final int messageResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;
        public ShowSnackActionCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showThemedDialog(messageResId, themeMode, action);
        }
    }
    /**
     * The plainest snack form: one String and a ThemeMode, replayed through showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<TalvoRoView> {
        public final String message;
        public final ThemeMode themeMode;
        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showSnack(this.message, this.themeMode);
        }
    }
    /**
     * Holds every showSnackBar argument, including a View reference. That View stays referenced
     * while the command sits in the queue waiting for a view to attach.
     */
    public class ShowSnackViewCommand extends ViewCommand<TalvoRoView> {
        public final Integer messageResId;
        public final String message;
        public final Integer actionStringRes;
        public final View customView;
        public final int duration;
        public final int gravity;
        public final boolean error;
        public final Function0<Unit> action;
        public ShowSnackViewCommand(Integer messageResId, String message, Integer actionStringRes, View customView, int duration, int gravity, boolean error, Function0<Unit> action){
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionStringRes = actionStringRes;
            this.customView = customView;
            this.duration = duration;
            this.gravity = gravity;
            this.error = error;
            this.action = action;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showSnackBar(this.messageResId, this.message, this.actionStringRes, this.customView, this.duration, this.gravity, this.error, this.action);
        }
    }
    /**
     * The second command that uses AddToEndSingleStrategy. Its unique tag onUiAvailability means
     * only its own earlier instances are replaced.
     */
    public class UiAvailabilityCommand extends ViewCommand<TalvoRoView> {
        public final boolean available;
        public UiAvailabilityCommand(boolean available){
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showLoadingIndicator(this.available);
        }
    }
    /**
     * Captures the two int resource values and both flags so that showProgress can be replayed
     * with identical arguments.
     */
    public class ShowProgressCommand extends ViewCommand<TalvoRoView> {
        public final int title;
        public final int message;
        public final boolean isProgressShow;
        public final boolean progressDelay;
        public ShowProgressCommand(int title, int message, boolean isProgressShow, boolean progressDelay) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.isProgressShow = isProgressShow;
            this.progressDelay = progressDelay;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showProgress(this.title, this.message, this.isProgressShow, this.progressDelay);
        }
    }
    /**
     * Carries no data. Its apply calls hideLoading on the view.
     */
    public class HideProgressCommand extends ViewCommand<TalvoRoView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TalvoRoView data) {
            data.hideLoading();
        }
    }
    /**
     * The largest command. Its thirteen fields match showInfoDialog's parameters one to one, and
     * apply passes them back in the same order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<TalvoRoView> {
        public final Integer icon;
        public final Integer iconTint;
        public final int positiveText;
        public final Integer negativeText;
        public final Integer titleResId;
        public final String title;
        public final String iconContentDescription;
        public final Function0<Unit> onPositiveClick;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> onNeutralClick;
        public final Function0<Unit> onCancelClick;
        public final Function0<Unit> onDismiss;
        public final boolean isCancelEnabled;
        public ShowAlertDialogCommand(Integer icon, Integer iconTint, int positiveText, Integer negativeText, Integer titleResId, String title, String iconContentDescription, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onNeutralClick, Function0<Unit> onCancelClick, Function0<Unit> onDismiss, boolean isCancelEnabled) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.iconTint = iconTint;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.titleResId = titleResId;
            this.title = title;
            this.iconContentDescription = iconContentDescription;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onNeutralClick = onNeutralClick;
            this.onCancelClick = onCancelClick;
            this.onDismiss = onDismiss;
            this.isCancelEnabled = isCancelEnabled;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showInfoDialog(this.icon, this.iconTint, this.positiveText, this.negativeText, this.titleResId, this.title, this.iconContentDescription, this.onPositiveClick, this.onNegativeClick, this.onNeutralClick, this.onCancelClick, this.onDismiss, this.isCancelEnabled);
        }
    }
    /**
     * Carries no data, and its apply calls hideProgress. This is the command hideProgress records.
     */
    public class NavControllerUpCommand extends ViewCommand<TalvoRoView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TalvoRoView data) {
            data.hideProgress();
        }
    }
    /**
     * Stores the fragment id, the force flag and the Boolean callback for showToggle. apply passes
     * them back unchanged.
     */
    public class PopBackStackCommand extends ViewCommand<TalvoRoView> {
        public final int fragmentId;
        public final boolean force;
        public final Function1<? super Boolean, Unit> callback;
        public PopBackStackCommand(int fragmentId, boolean force, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.fragmentId = fragmentId;
            this.force = force;
            this.callback = callback;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showToggle(this.fragmentId, this.force, this.callback);
        }
    }
    /**
     * Carries no data, and its apply calls closeScreen. It is delivered once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<TalvoRoView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TalvoRoView data) {
            data.closeScreen();
        }
    }
    /**
     * Shares the tag onNavigate with NavigateWithOptionsCommand. Because both are one-shot
     * commands, the shared tag causes no replacement.
     */
    public class NavigateCommand extends ViewCommand<TalvoRoView> {
        public final NavDirections navDirections;
        public NavigateCommand(NavDirections navDirections){
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showDialog(this.navDirections);
        }
    }
    /**
     * Carries popUpToId, inclusive and saveState alongside the directions, and applies them
     * through showBottomSheetWithArgs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<TalvoRoView> {
        public final int popUpToId;
        public final boolean inclusive;
        public final boolean saveState;
        public final NavDirections navDirections;
        public NavigateWithOptionsCommand(int popUpToId, boolean inclusive, boolean saveState, NavDirections navDirections){
            super("onNavigate", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.saveState = saveState;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showBottomSheetWithArgs(this.popUpToId, this.inclusive, this.saveState, this.navDirections);
        }
    }
    /**
     * Wraps the directions for showAlert, the only caller that uses the tag onNavigateSlide.
     */
    public class NavigateSlideCommand extends ViewCommand<TalvoRoView> {
        public final NavDirections navDirections;
        public NavigateSlideCommand(NavDirections navDirections){
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showAlert(this.navDirections);
        }
    }
    /**
     * Wraps the directions for showBottomSheet. It shares its tag with the options variant below.
     */
    public class NavigateSlideTopCommand extends ViewCommand<TalvoRoView> {
        public final NavDirections navDirections;
        public NavigateSlideTopCommand(NavDirections navDirections){
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showBottomSheet(this.navDirections);
        }
    }
    /**
     * Mirrors NavigateWithOptionsCommand field for field. Its apply calls showScreen, and it is
     * queued under onNavigateSlideTop.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<TalvoRoView> {
        public final int popUpToId;
        public final boolean inclusive;
        public final boolean saveState;
        public final NavDirections navDirections;
        public NavigateSlideTopWithOptionsCommand(int popUpToId, boolean inclusive, boolean saveState, NavDirections navDirections){
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.saveState = saveState;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(TalvoRoView data) {
            data.showScreen(this.popUpToId, this.inclusive, this.saveState, this.navDirections);
        }
    }

}
