/*
 * Records every call a presenter makes on the recent-recipient view and forwards it to whichever
 * views are currently attached, so that a view attached later can be brought up to date. Each
 * interface method wraps its arguments in a command object and hands it to the inherited command
 * queue through beforeApply. It then calls the same method directly on each attached view, and
 * finishes with afterApply. The command's strategy decides what the queue keeps: one-execution
 * commands leave the queue once applied, while add-to-end-single commands replace an older command
 * of their class and stay for replay. When no view is attached, the method returns before
 * afterApply, so the command waits in the queue for the next attach.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recent;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: every call is stored as a command by its strategy and forwarded to the attached views.
 */
public class RecentViewState extends MvpViewState<RequisitesRecentRecipientView> implements RequisitesRecentRecipientView {
    /**
     * Queues an InternetConnectionErrorCommand, whose apply calls closeScreen, under the
     * one-execution strategy. A close requested while no view is attached therefore runs once on
     * the next attach and is then dropped.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        // beforeApply has to run before the view check, because it is what puts the command into
        // the queue. If it came after the early return, calls made while the view is detached
        // would be lost instead of replayed.
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        // With no view attached, the method returns here and afterApply is skipped. The command
        // stays queued, and when a view attaches Moxy applies it and then runs the strategy's
        // afterApply itself.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the call, not just the first. The raw Iterator yields plain
        // objects, so each element is cast to the view interface before the call.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).closeScreen();
        }
        // Under the one-execution strategy, afterApply removes the command that was just
        // delivered, so a view attaching later will not see it again.
        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Uses the add-to-end-single strategy, so a new list replaces any earlier SetItemsCommand in
     * the queue and stays there. For example, showItems(a) then showItems(b) with no view attached
     * leaves a single command holding b, and the next view to attach receives only showItems(b).
     */
    @Override
    public void showItems(List<? extends Object> items) {
        // The list reference is stored as given; this class does not copy it, so later changes to
        // that list object show up when the command is replayed.
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        this.viewCommands.beforeApply(setItemsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showItems(items);
        }
        // For this strategy afterApply does nothing, so the command remains queued after delivery
        // and is replayed whenever a view attaches again.
        this.viewCommands.afterApply(setItemsCommand);
    }

    /**
     * Recorded as a SetFailedToLoadVisibilityCommand under add-to-end-single, so only the last
     * flag survives for replay. Calling it with true and then false keeps one command holding
     * false.
     */
    @Override
    public void setContentFade(boolean visible) {
        SetFailedToLoadVisibilityCommand setFailedToLoadVisibilityCommand = new SetFailedToLoadVisibilityCommand(visible);
        this.viewCommands.beforeApply(setFailedToLoadVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).setContentFade(visible);
        }
        this.viewCommands.afterApply(setFailedToLoadVisibilityCommand);
    }

    /**
     * Recorded as a SetEmptyListVisibilityCommand under add-to-end-single. Its command class
     * differs from the one setContentFade uses, so the two flags are kept apart in the queue and
     * neither replaces the other.
     */
    @Override
    public void animateTextVisible(boolean visible) {
        SetEmptyListVisibilityCommand setEmptyListVisibilityCommand = new SetEmptyListVisibilityCommand(visible);
        this.viewCommands.beforeApply(setEmptyListVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).animateTextVisible(visible);
        }
        this.viewCommands.afterApply(setEmptyListVisibilityCommand);
    }

    /**
     * All thirteen arguments, including the five callbacks, go into one ShowAlertDialogCommand and
     * are passed back unchanged on replay. The boxed Integer parameters may be null and are
     * forwarded as they are; iconRes is a primitive int and cannot be null. Under one-execution, a
     * dialog requested while detached is shown once on attach.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveTextRes, Integer negativeTextRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveTextRes, negativeTextRes, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showInfoDialog(titleRes, messageRes, iconRes, positiveTextRes, negativeTextRes, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Records a HideProgressViewCommand that carries no data and uses the one-execution strategy.
     * The command's apply calls hideLoading.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * The NavType is held by a one-execution SetNavTypeCommand. If the call arrives while
     * detached, it is delivered once to the next view and then removed from the queue.
     */
    @Override
    public void navigateTo(NavType navType) {
        SetNavTypeCommand setNavTypeCommand = new SetNavTypeCommand(navType);
        this.viewCommands.beforeApply(setNavTypeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).navigateTo(navType);
        }
        this.viewCommands.afterApply(setNavTypeCommand);
    }

    /**
     * Queued as a NavigateUpCommand, whose apply calls hideProgress. It takes no arguments and
     * uses the one-execution strategy.
     */
    @Override
    public void hideProgress() {
        NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
        this.viewCommands.beforeApply(navigateUpCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).hideProgress();
        }
        this.viewCommands.afterApply(navigateUpCommand);
    }

    /**
     * Held in a NavigateCommand tagged onNavigate. NavigateWithOptionsCommand shares that tag, but
     * the one-execution strategy ignores tags, so the two never displace each other in the queue.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand navigateCommand = new NavigateCommand(directions);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showDialog(directions);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * The id and the popUp and inclusive flags travel together with the directions in a
     * NavigateWithOptionsCommand. None of them is checked here, so any int id passes straight
     * through to the view.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean popUp, boolean inclusive, NavDirections directions) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(id, popUp, inclusive, directions);
        this.viewCommands.beforeApply(navigateWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showBottomSheetWithArgs(id, popUp, inclusive, directions);
        }
        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Wrapped in a one-execution NavigateSlideCommand, whose apply calls showAlert with the stored
     * directions.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(directions);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showAlert(directions);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * Wrapped in a one-execution NavigateSlideTopCommand, whose apply calls showBottomSheet with
     * the stored directions.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showBottomSheet(directions);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Stored as a NavigateSlideTopWithOptionsCommand with the same four values. It shares the
     * onNavigateSlideTop tag with NavigateSlideTopCommand, which has no effect under
     * one-execution.
     */
    @Override
    public void showScreen(int id, boolean popUp, boolean inclusive, NavDirections directions) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(id, popUp, inclusive, directions);
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showScreen(id, popUp, inclusive, directions);
        }
        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * The callback is stored in a PopBackStackCommand and handed to each attached view in turn.
     * With two views attached, both receive the same callback object.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(destinationId, inclusive, callback);
        this.viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showToggle(destinationId, inclusive, callback);
        }
        this.viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Captured as a one-execution ShowSnackCommand. messageRes is a primitive int, while iconRes
     * is a boxed Integer that may be null and is forwarded as is.
     */
    @Override
    public void showToastMessage(int messageRes, Integer iconRes) {
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(messageRes, iconRes);
        this.viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showToastMessage(messageRes, iconRes);
        }
        this.viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Queues an OnFirstAttachCommand, whose apply calls dismissDialog. Under one-execution it
     * reaches at most one view-attach replay before being removed.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).dismissDialog();
        }
        this.viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * Captured in a one-execution ShowSnackWithActionCommand together with the theme mode and the
     * action callback, which are forwarded unchanged.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(messageRes, themeMode, action);
        this.viewCommands.beforeApply(showSnackWithActionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showThemedDialog(messageRes, themeMode, action);
        }
        this.viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * The anchor View is held by the queued command. If the call arrives while detached, that
     * reference stays in the queue until a view attaches and the command is applied and removed.
     */
    @Override
    public void showSnackBar(Integer messageRes, String message, Integer iconRes, View anchorView, int offset, int duration, boolean closable, Function0<Unit> action) {
        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(messageRes, message, iconRes, anchorView, offset, duration, closable, action);
        this.viewCommands.beforeApply(showSnackWithViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showSnackBar(messageRes, message, iconRes, anchorView, offset, duration, closable, action);
        }
        this.viewCommands.afterApply(showSnackWithViewCommand);
    }

    /**
     * Captured as a ShowProgressViewCommand with both resource ids and the cancelable and blocking
     * flags, delivered once under one-execution.
     */
    @Override
    public void showProgress(int titleRes, int messageRes, boolean cancelable, boolean blocking) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleRes, messageRes, cancelable, blocking);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showProgress(titleRes, messageRes, cancelable, blocking);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Stored as a SetUiAvailabilityCommand under add-to-end-single, so only the latest flag is
     * replayed. Calling it with false and then true leaves one command holding true.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        SetUiAvailabilityCommand setUiAvailabilityCommand = new SetUiAvailabilityCommand(available);
        this.viewCommands.beforeApply(setUiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showLoadingIndicator(available);
        }
        this.viewCommands.afterApply(setUiAvailabilityCommand);
    }

    /**
     * Wrapped in a one-execution ShowSnackTextCommand with the raw message string and the theme
     * mode.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RequisitesRecentRecipientView) it.next()).showSnack(message, themeMode);
        }
        this.viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * Inner, non-static command class, so each instance keeps a reference to the enclosing view
     * state. It has no fields and uses the one-execution strategy.
     */
    public class HideProgressViewCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public HideProgressViewCommand() {
            // The first argument is the command's tag and the second picks the strategy class,
            // which controls what the queue keeps after beforeApply and afterApply.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            // apply runs only when the queue replays a stored command to a newly attached view.
            // Live calls skip it and reach views directly through the loop in the outer method.
            requisitesRecentRecipientView.hideLoading();
        }
    }

    /**
     * Holds a full snapshot of one showInfoDialog call in public final fields. The fields are set
     * once in the constructor and read back in apply.
     */
    public class ShowAlertDialogCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveTextRes;
        public final Integer negativeTextRes;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveTextRes, Integer negativeTextRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            // Uses the one-execution strategy, so after a replayed dialog is applied it is removed
            // and not shown again on a later attach.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveTextRes = positiveTextRes;
            this.negativeTextRes = negativeTextRes;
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
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            // The arguments are passed in the same order as the outer method received them, so the
            // replayed call matches the live one.
            requisitesRecentRecipientView.showInfoDialog(this.titleRes, this.messageRes, this.iconRes, this.positiveTextRes, this.negativeTextRes, this.title, this.message, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }

    /**
     * Stores the message text and theme mode from showSnack for replay. It uses the one-execution
     * strategy with the showSnack tag.
     */
    public class ShowSnackTextCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Under add-to-end-single, at most one instance of this class sits in the queue at a time, and
     * it holds the last flag passed to setContentFade.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final boolean visible;

        public SetFailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            // Replays the stored flag through setContentFade on the attaching view.
            requisitesRecentRecipientView.setContentFade(this.visible);
        }
    }

    /**
     * Add-to-end-single command holding the last flag given to animateTextVisible. It is replayed
     * on every attach because its afterApply leaves it in the queue.
     */
    public class SetEmptyListVisibilityCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final boolean visible;

        public SetEmptyListVisibilityCommand(boolean visible) {
            super("onEmptyListVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.animateTextVisible(this.visible);
        }
    }

    /**
     * Holds the list from the latest showItems call. Under add-to-end-single it replaces any
     * previous SetItemsCommand when queued.
     */
    public class SetItemsCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final List<? extends Object> models;

        public SetItemsCommand(List<? extends Object> models) {
            super("setItems", AddToEndSingleStrategy.class);
            this.models = models;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            // Replays the stored list to the attaching view through showItems, exactly as it was
            // passed in.
            requisitesRecentRecipientView.showItems(this.models);
        }
    }

    /**
     * One-execution command with no fields, tagged onFirstAttach. Its apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.dismissDialog();
        }
    }

    /**
     * Stores the NavType from navigateTo for a single replay under one-execution.
     */
    public class SetNavTypeCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.navigateTo(this.navType);
        }
    }

    /**
     * Keeps the message resource, theme mode and callback from showThemedDialog, and shares the
     * showSnack tag with two other command classes.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.showThemedDialog(this.messageRes, this.themeMode, this.action);
        }
    }

    /**
     * One-execution command with no fields that replays a closeScreen call.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.closeScreen();
        }
    }

    /**
     * Stores the directions from showDialog and passes them back to showDialog on replay.
     */
    public class NavigateCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.showDialog(this.directions);
        }
    }

    /**
     * One-execution command with no fields whose apply calls hideProgress.
     */
    public class NavigateUpCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.hideProgress();
        }
    }

    /**
     * Stores the directions from showAlert and returns them to showAlert on replay.
     */
    public class NavigateSlideCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.showAlert(this.directions);
        }
    }

    /**
     * Keeps the four values from showProgress and applies them to the attaching view once.
     */
    public class ShowProgressViewCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final int titleRes;
        public final int messageRes;
        public final boolean cancelable;
        public final boolean blocking;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean cancelable, boolean blocking) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.blocking = blocking;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.showProgress(this.titleRes, this.messageRes, this.cancelable, this.blocking);
        }
    }

    /**
     * Keeps the int message resource and the nullable icon resource from showToastMessage.
     */
    public class ShowSnackCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final int messageRes;
        public final Integer iconRes;

        public ShowSnackCommand(int messageRes, Integer iconRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.showToastMessage(this.messageRes, this.iconRes);
        }
    }

    /**
     * Holds every argument of showSnackBar, including the anchor View, the offset and duration
     * ints, and the action callback.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final Integer messageRes;
        public final String message;
        public final Integer iconRes;
        public final View anchorView;
        public final int offset;
        public final int duration;
        public final boolean closable;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer messageRes, String message, Integer iconRes, View anchorView, int offset, int duration, boolean closable, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.iconRes = iconRes;
            this.anchorView = anchorView;
            this.offset = offset;
            this.duration = duration;
            this.closable = closable;
            this.action = action;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            // All eight stored values are passed back in their original order.
            requisitesRecentRecipientView.showSnackBar(this.messageRes, this.message, this.iconRes, this.anchorView, this.offset, this.duration, this.closable, this.action);
        }
    }

    /**
     * Add-to-end-single command holding the last flag given to showLoadingIndicator. Because its
     * afterApply is a no-op, it is replayed on each attach.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final boolean available;

        public SetUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.showLoadingIndicator(this.available);
        }
    }

    /**
     * Stores the destination id, the inclusive flag and the callback from showToggle for a single
     * replay.
     */
    public class PopBackStackCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.showToggle(this.destinationId, this.inclusive, this.callback);
        }
    }

    /**
     * Stores the four arguments of showBottomSheetWithArgs. It is tagged onNavigate, like
     * NavigateCommand.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final int id;
        public final boolean popUp;
        public final boolean inclusive;
        public final NavDirections directions;

        public NavigateWithOptionsCommand(int id, boolean popUp, boolean inclusive, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.popUp = popUp;
            this.inclusive = inclusive;
            this.directions = directions;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.showBottomSheetWithArgs(this.id, this.popUp, this.inclusive, this.directions);
        }
    }

    /**
     * Stores the directions from showBottomSheet and returns them to showBottomSheet on replay.
     */
    public class NavigateSlideTopCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.showBottomSheet(this.directions);
        }
    }

    /**
     * Stores the four arguments of showScreen and applies them once to the attaching view through
     * showScreen.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<RequisitesRecentRecipientView> {
        public final int id;
        public final boolean popUp;
        public final boolean inclusive;
        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int id, boolean popUp, boolean inclusive, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.popUp = popUp;
            this.inclusive = inclusive;
            this.directions = directions;
        }

        @Override
        public void apply(RequisitesRecentRecipientView requisitesRecentRecipientView) {
            requisitesRecentRecipientView.showScreen(this.id, this.popUp, this.inclusive, this.directions);
        }
    }
}
