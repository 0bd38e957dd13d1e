/*
 * Stands in for MccSelectionView between the presenter and the screen. Each interface call is
 * wrapped in a command holding its arguments, queued through viewCommands, forwarded to every
 * attached view, then passed to afterApply. Three command kinds use AddToEndSingleStrategy and
 * stay queued as the newest state of their kind, so views that attach later have them replayed.
 * The rest use OneExecutionStateStrategy and leave the queue once applied. A call made while no
 * view is attached is only queued and reaches the next view that attaches. Each command's apply
 * makes the same view call as its method, though the tags often name something else.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc;

import android.view.View;

import app.model3.Group2;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Every override below keeps the same order: build the command, queue it with beforeApply, stop if
 * no view is attached, call each attached view directly, then call afterApply. Returning early
 * skips afterApply, so the command stays queued for the next view that attaches.
 */
public class MccSelectionViewState extends MvpViewState<MccSelectionView> implements MccSelectionView {

    /**
     * Replays setLoading with both flags. AddToEndSingleStrategy keeps only the newest command of
     * this kind, so a view that attaches later receives just the last flags passed, not every
     * earlier call.
     */
    public class ShowErrorViewCommand extends ViewCommand<MccSelectionView> {
        public final boolean retryEnabled;
        public final boolean showMessage;

        public ShowErrorViewCommand(boolean retryEnabled, boolean showMessage) {
            super("showErrorView", AddToEndSingleStrategy.class);
            this.retryEnabled = retryEnabled;
            this.showMessage = showMessage;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.setLoading(this.retryEnabled, this.showMessage);
        }
    }

    /**
     * Stores the list reference itself, so a later view receives whatever that list holds by the
     * time of replay.
     */
    public class SetItemsCommand extends ViewCommand<MccSelectionView> {
        public final List<Group2> items;

        public SetItemsCommand(List<Group2> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showItems(this.items);
        }
    }

    /**
     * Replays hideLoading once; after afterApply removes it, a view attaching later does not get
     * it.
     */
    public class HideProgressViewCommand extends ViewCommand<MccSelectionView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.hideLoading();
        }
    }

    /**
     * The tag says onNavControllerUp but apply calls hideProgress. OneExecutionStateStrategy keeps
     * or removes the command by instance, so the tag text has no effect on delivery.
     */
    public class OnNavControllerUpCommand extends ViewCommand<MccSelectionView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.hideProgress();
        }
    }

    /**
     * Keeps a reference to callback, so whatever the callback captures stays reachable while the
     * command waits in the queue for a view.
     */
    public class OnPopBackStackCommand extends ViewCommand<MccSelectionView> {
        public final Function1<? super Boolean, Unit> callback;
        public final int destinationId;
        public final boolean inclusive;

        public OnPopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showToggle(this.destinationId, this.inclusive, this.callback);
        }
    }

    /**
     * Replays closeScreen, although the tag names an internet connection error.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<MccSelectionView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.closeScreen();
        }
    }

    /**
     * Replays showDialog with the stored directions.
     */
    public class OnNavigateCommand extends ViewCommand<MccSelectionView> {
        public final NavDirections directions;

        public OnNavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showDialog(this.directions);
        }
    }

    /**
     * Replays showAlert with the stored directions under the onNavigateSlide tag.
     */
    public class OnNavigateSlideCommand extends ViewCommand<MccSelectionView> {
        public final NavDirections directions;

        public OnNavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showAlert(this.directions);
        }
    }

    /**
     * This is one of three kept-state commands here, with ShowErrorViewCommand and
     * SetItemsCommand. Only the newest available flag stays queued, and it is passed to
     * showLoadingIndicator.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<MccSelectionView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showLoadingIndicator(this.available);
        }
    }

    /**
     * Two ints and then two booleans travel by position. For example, showProgress(3, 10, true,
     * false) must reach the view as progress 3 of max 10. Swapping the ints in any one of the
     * constructor, the fields or the apply call still compiles.
     */
    public class ShowProgressViewCommand extends ViewCommand<MccSelectionView> {
        public final boolean animated;
        public final int max;
        public final int progress;
        public final boolean visible;

        public ShowProgressViewCommand(int progress, int max, boolean visible, boolean animated) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.max = max;
            this.visible = visible;
            this.animated = animated;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showProgress(this.progress, this.max, this.visible, this.animated);
        }
    }

    /**
     * Replays dismissDialog under the onFirstAttach tag.
     */
    public class OnFirstAttachCommand extends ViewCommand<MccSelectionView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.dismissDialog();
        }
    }

    /**
     * Thirteen values pass positionally to showInfoDialog. Several share a type (Integer resource
     * ids, Function0 actions), so a reorder on one side only still compiles and swaps dialog texts or
     * actions.
     */
    public class ShowAlertDialogCommand extends ViewCommand<MccSelectionView> {
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;
        public final Function0<Unit> dismissAction;
        public final String message;
        public final Integer messageResId;
        public final Function0<Unit> negativeAction;
        public final Integer negativeResId;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> positiveAction;
        public final Integer positiveResId;
        /**
         * iconResId is the only primitive id here and cannot be null; the other resource ids are
         * boxed Integer values that may be null.
         */
        public final int iconResId;
        public final String title;
        public final Integer titleResId;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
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
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showInfoDialog(this.titleResId, this.messageResId, this.iconResId, this.positiveResId, this.negativeResId, this.title, this.message, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }

    /**
     * Holds anchorView, so a queued command keeps that View reachable until a view attaches and
     * applies it. messageResId and actionResId are boxed and may be null.
     */
    public class ShowSnackViewCommand extends ViewCommand<MccSelectionView> {
        public final Function0<Unit> action;
        public final View anchorView;
        public final Integer actionResId;
        public final Integer messageResId;
        public final String message;
        public final int duration;
        public final boolean dismissable;
        public final int offset;

        public ShowSnackViewCommand(Integer messageResId, String message, Integer actionResId, View anchorView, int duration, int offset, boolean dismissable, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.offset = offset;
            this.dismissable = dismissable;
            this.action = action;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showSnackBar(this.messageResId, this.message, this.actionResId, this.anchorView, this.duration, this.offset, this.dismissable, this.action);
        }
    }

    /**
     * Four commands here share the showSnack tag yet call different view methods; this one calls
     * showToastMessage. As one-shot commands, each instance is queued and removed on its own, so
     * the shared tag does not merge them.
     */
    public class ShowSnackIdCommand extends ViewCommand<MccSelectionView> {
        public final Integer actionId;
        public final int messageId;

        public ShowSnackIdCommand(int messageId, Integer actionId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.actionId = actionId;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showToastMessage(this.messageId, this.actionId);
        }
    }

    /**
     * Shares the onNavigate tag with OnNavigateCommand but replays showBottomSheetWithArgs.
     * animated and inclusive are adjacent booleans, so their order must match across the
     * constructor and the apply call.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<MccSelectionView> {
        public final boolean animated;
        public final NavDirections directions;
        public final int destinationId;
        public final boolean inclusive;

        public OnNavigateWithFlagsCommand(int destinationId, boolean animated, boolean inclusive, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.inclusive = inclusive;
            this.directions = directions;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showBottomSheetWithArgs(this.destinationId, this.animated, this.inclusive, this.directions);
        }
    }

    /**
     * Replays navigateTo with the stored NavType.
     */
    public class OnNavTypeCommand extends ViewCommand<MccSelectionView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.navigateTo(this.navType);
        }
    }

    /**
     * Replays showSnack with the text and the theme.
     */
    public class ShowSnackTextCommand extends ViewCommand<MccSelectionView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showSnack(this.message, this.theme);
        }
    }

    /**
     * Replays showBottomSheet; OnNavigateSlideTopWithFlagsCommand uses the same tag but calls
     * showScreen.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<MccSelectionView> {
        public final NavDirections directions;

        public OnNavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showBottomSheet(this.directions);
        }
    }

    /**
     * Takes the same argument order as OnNavigateWithFlagsCommand (destinationId, animated,
     * inclusive, directions) but replays showScreen.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<MccSelectionView> {
        public final boolean animated;
        public final NavDirections directions;
        public final int destinationId;
        public final boolean inclusive;

        public OnNavigateSlideTopWithFlagsCommand(int destinationId, boolean animated, boolean inclusive, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.inclusive = inclusive;
            this.directions = directions;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showScreen(this.destinationId, this.animated, this.inclusive, this.directions);
        }
    }

    /**
     * Tagged showSnack like the snack commands, but replays showThemedDialog with the message id,
     * theme and action.
     */
    public class ShowSnackThemeActionCommand extends ViewCommand<MccSelectionView> {
        public final Function0<Unit> action;
        public final int messageId;
        public final ThemeMode theme;

        public ShowSnackThemeActionCommand(int messageId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(MccSelectionView mccSelectionView) {
            mccSelectionView.showThemedDialog(this.messageId, this.theme, this.action);
        }
    }

    /**
     * Queues OnNavControllerUpCommand. With no view attached the method returns before afterApply,
     * so the command stays queued and runs on the next view that attaches. With views attached,
     * each gets hideProgress now and afterApply drops the command.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(onNavControllerUpCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).hideProgress();
        }
        this.viewCommands.afterApply(onNavControllerUpCommand);
    }

    /**
     * The same three arguments go straight to each attached view and into the command for a view
     * that attaches while none is present. Once the command is delivered, later views do not see
     * it.
     */
    @Override
    public void showThemedDialog(int messageId, ThemeMode theme, Function0<Unit> action) {
        ShowSnackThemeActionCommand showSnackThemeActionCommand = new ShowSnackThemeActionCommand(messageId, theme, action);
        this.viewCommands.beforeApply(showSnackThemeActionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showThemedDialog(messageId, theme, action);
        }
        this.viewCommands.afterApply(showSnackThemeActionCommand);
    }

    /**
     * With several views attached, each receives the same callback instance. The queued command
     * also holds it until afterApply removes it.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(destinationId, inclusive, callback);
        this.viewCommands.beforeApply(onPopBackStackCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showToggle(destinationId, inclusive, callback);
        }
        this.viewCommands.afterApply(onPopBackStackCommand);
    }

    /**
     * Delivers directions to showBottomSheet on each view; it stays queued under
     * onNavigateSlideTop until applied.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(onNavigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showBottomSheet(directions);
        }
        this.viewCommands.afterApply(onNavigateSlideTopCommand);
    }

    /**
     * If no view is attached, the navigateTo request waits in the queue and fires when a view
     * attaches, which may be long after this call.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(onNavTypeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).navigateTo(navType);
        }
        this.viewCommands.afterApply(onNavTypeCommand);
    }

    /**
     * Follows the same one-shot flow as hideProgress, carrying directions to showDialog.
     */
    @Override
    public void showDialog(NavDirections directions) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(directions);
        this.viewCommands.beforeApply(onNavigateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showDialog(directions);
        }
        this.viewCommands.afterApply(onNavigateCommand);
    }

    /**
     * All eight snack arguments are captured in the command before any view is checked, so the
     * anchorView reference is held even when no view is attached.
     */
    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View anchorView, int duration, int offset, boolean dismissable, Function0<Unit> action) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(messageResId, message, actionResId, anchorView, duration, offset, dismissable, action);
        this.viewCommands.beforeApply(showSnackViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showSnackBar(messageResId, message, actionResId, anchorView, duration, offset, dismissable, action);
        }
        this.viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * Example: showProgress(3, 10, true, false) with no view attached queues the command. The
     * first view to attach receives exactly those four values, and then the command is removed.
     */
    @Override
    public void showProgress(int progress, int max, boolean visible, boolean animated) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(progress, max, visible, animated);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showProgress(progress, max, visible, animated);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * A dismissDialog issued while no view is attached is still delivered later, to the next view
     * that attaches.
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
            ((MccSelectionView) it.next()).dismissDialog();
        }
        this.viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * With views attached, each gets the list now, and SetItemsCommand stays queued after
     * afterApply. A view attaching later gets this list too, and a newer showItems call replaces
     * it in the queue.
     */
    @Override
    public void showItems(List<Group2> items) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        this.viewCommands.beforeApply(setItemsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showItems(items);
        }
        this.viewCommands.afterApply(setItemsCommand);
    }

    /**
     * The argument order is also the order replayed to showInfoDialog, so it must match
     * ShowAlertDialogCommand's constructor exactly.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveResId, negativeResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Queues OnNavigateWithFlagsCommand, which shares its tag with showDialog's command; both are
     * one-shot and are kept apart by instance.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean inclusive, NavDirections directions) {
        OnNavigateWithFlagsCommand onNavigateWithFlagsCommand = new OnNavigateWithFlagsCommand(destinationId, animated, inclusive, directions);
        this.viewCommands.beforeApply(onNavigateWithFlagsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showBottomSheetWithArgs(destinationId, animated, inclusive, directions);
        }
        this.viewCommands.afterApply(onNavigateWithFlagsCommand);
    }

    /**
     * Forwards destinationId, animated, inclusive and directions, in that order, to showScreen on
     * each view.
     */
    @Override
    public void showScreen(int destinationId, boolean animated, boolean inclusive, NavDirections directions) {
        OnNavigateSlideTopWithFlagsCommand onNavigateSlideTopWithFlagsCommand = new OnNavigateSlideTopWithFlagsCommand(destinationId, animated, inclusive, directions);
        this.viewCommands.beforeApply(onNavigateSlideTopWithFlagsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showScreen(destinationId, animated, inclusive, directions);
        }
        this.viewCommands.afterApply(onNavigateSlideTopWithFlagsCommand);
    }

    /**
     * Is one-shot like the other navigation calls and carries directions to showAlert.
     */
    @Override
    public void showAlert(NavDirections directions) {
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(directions);
        this.viewCommands.beforeApply(onNavigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showAlert(directions);
        }
        this.viewCommands.afterApply(onNavigateSlideCommand);
    }

    /**
     * actionId may be null; it is passed along unchanged to showToastMessage.
     */
    @Override
    public void showToastMessage(int messageId, Integer actionId) {
        ShowSnackIdCommand showSnackIdCommand = new ShowSnackIdCommand(messageId, actionId);
        this.viewCommands.beforeApply(showSnackIdCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showToastMessage(messageId, actionId);
        }
        this.viewCommands.afterApply(showSnackIdCommand);
    }

    /**
     * Views attached now get the flag directly; a view attaching later gets only the newest flag
     * from the queue.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(available);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showLoadingIndicator(available);
        }
        this.viewCommands.afterApply(onUiAvailabilityCommand);
    }

    /**
     * Queues HideProgressViewCommand, even though the view method it calls is hideLoading.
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
            ((MccSelectionView) it.next()).hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Queues ShowSnackTextCommand under the shared showSnack tag and calls showSnack on each view.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, theme);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).showSnack(message, theme);
        }
        this.viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * A closeScreen issued while no view is attached stays queued and reaches the next view that
     * attaches.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).closeScreen();
        }
        this.viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    /**
     * This is a kept-state call: the newest flags replace any queued ShowErrorViewCommand, and
     * both flags reach each attached view now.
     */
    @Override
    public void setLoading(boolean retryEnabled, boolean showMessage) {
        ShowErrorViewCommand showErrorViewCommand = new ShowErrorViewCommand(retryEnabled, showMessage);
        this.viewCommands.beforeApply(showErrorViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MccSelectionView) it.next()).setLoading(retryEnabled, showMessage);
        }
        this.viewCommands.afterApply(showErrorViewCommand);
    }
}
