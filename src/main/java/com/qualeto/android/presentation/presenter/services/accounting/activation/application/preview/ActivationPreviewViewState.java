/*
 * Records each call made on an ActivateView as a Moxy command and forwards it to the attached
 * views. Calls made while no view is attached, and state that a recreated view needs, can then be
 * replayed later. Every overridden method follows one order: build a command holding its
 * arguments, pass it to viewCommands.beforeApply, stop if no view is attached, otherwise make the
 * same call on each view in the views set, then call viewCommands.afterApply. Each command's
 * apply() repeats that call on a single view when Moxy replays the queue. The strategy class given
 * to each command decides whether it runs once and is dropped or stays queued for replay.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.preview;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import app.showcase.ActivateData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Callers invoke ActivateView methods on this object. MvpViewState supplies the views set, the
 * viewCommands queue and hasNotView(), which every method below relies on.
 */
public class ActivationPreviewViewState extends MvpViewState<ActivateView> implements ActivateView {

    /**
     * Carries no arguments and replays hideLoading. With OneExecutionStateStrategy it stays in the
     * queue only until it has run once on a view.
     */
    public class HideProgressViewCommand extends ViewCommand<ActivateView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivateView view) {
            view.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        // A new command is built on every call, so two hideLoading calls made while detached are
        // queued as two separate commands and both run on attach.
        HideProgressViewCommand command = new HideProgressViewCommand();
        // Queueing has to come before the view check: if no view is attached, the command stays in
        // viewCommands and Moxy applies it when a view attaches.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply. A one-shot command is therefore not removed and still
        // runs once on the next view that attaches.
        if (hasNotView()) {
            return;
        }
        // Attached views are called directly rather than through command.apply, and each one
        // receives the same call with the same arguments.
        for (ActivateView view : views) {
            view.hideLoading();
        }
        // Under OneExecutionStateStrategy this removes the command, so a view that attaches later
        // does not get hideLoading a second time.
        viewCommands.afterApply(command);
    }

    /**
     * Keeps the confirmation data and message so that showConfirmation can be replayed with the
     * same arguments on a view that attaches after the call.
     */
    public class ConfirmPageCommand extends ViewCommand<ActivateView> {

        public final ConfirmationData confirmationData;
        public final String message;

        public ConfirmPageCommand(ConfirmationData confirmationData, String message) {
            super("onConfirmPage", OneExecutionStateStrategy.class);
            this.confirmationData = confirmationData;
            this.message = message;
        }

        @Override
        public void apply(ActivateView view) {
            view.showConfirmation(confirmationData, message);
        }
    }

    @Override
    public void showConfirmation(
        ConfirmationData confirmationData, String message) {
        // Same queue-then-forward order as hideLoading. Confirmation is a one-shot event, so it is
        // shown at most once on each path: either now on the attached views, or later on the first
        // view that attaches.
        ConfirmPageCommand command =
            new ConfirmPageCommand(confirmationData, message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showConfirmation(confirmationData, message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Its tag "showSnack" is shared with ShowSnackActionCommand, ShowSnackIdCommand and
     * ShowSnackViewCommand. All four use OneExecutionStateStrategy, so none replaces another: each
     * is queued separately and runs once, in call order.
     */
    public class ShowSnackTextCommand extends ViewCommand<ActivateView> {

        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(
            String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ActivateView view) {
            view.showSnack(message, themeMode);
        }
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // Message and theme are captured here so that a snack requested while detached is shown
        // with the theme that was chosen at call time.
        ShowSnackTextCommand command =
            new ShowSnackTextCommand(message, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments; apply() replays hideProgress on the view it is given.
     */
    public class NavControllerUpCommand extends ViewCommand<ActivateView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivateView view) {
            view.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        // If called while detached, hideProgress runs once on attach. It runs after any
        // showProgress command queued before it, because one-shot commands keep their call order.
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments and replays dismissDialog; it runs once and is then dropped.
     */
    public class FirstAttachCommand extends ViewCommand<ActivateView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivateView view) {
            view.dismissDialog();
        }
    }

    @Override
    public void dismissDialog() {
        // A dismissDialog queued while detached is applied on attach in its place in the queue. A
        // dialog command queued after it is therefore still shown.
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy removes any earlier UiAvailabilityCommand before adding this one, and
     * keeps it after it runs. For example, showLoadingIndicator(true) then
     * showLoadingIndicator(false) while detached leaves only the false command, which is the one
     * applied on attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<ActivateView> {

        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ActivateView view) {
            view.showLoadingIndicator(available);
        }
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // Unlike the one-shot commands, this one is still in the queue after afterApply. A view
        // that is recreated later therefore receives the latest availability value again.
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showLoadingIndicator(available);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments; apply() replays closeScreen, once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ActivateView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivateView view) {
            view.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        // A closeScreen made while detached is not lost: it waits in the queue and runs on the
        // first view that attaches.
        InternetConnectionErrorCommand command =
            new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the action as a Function0 reference and passes it on unchanged. It is only ever
     * invoked by the view, never by this class.
     */
    public class ShowSnackActionCommand
        extends ViewCommand<ActivateView> {

        public final int messageId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(
            int messageId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(ActivateView view) {
            view.showThemedDialog(messageId, themeMode, action);
        }
    }

    @Override
    public void showThemedDialog(
        int messageId, ThemeMode themeMode, Function0<Unit> action) {
        // The action is captured together with the message id and theme, so a replay on a later
        // view passes that view the same callback object.
        ShowSnackActionCommand
            command = new ShowSnackActionCommand(messageId, themeMode, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showThemedDialog(messageId, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Shares the tag "onNavigateSlideTop" with NavigateSlideTopWithArgsCommand. Both are one-shot,
     * so the shared tag does not merge them.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ActivateView> {

        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ActivateView view) {
            view.showBottomSheet(directions);
        }
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        // Navigation is one-shot: if requested while detached, showBottomSheet runs once on attach
        // and is not repeated when the view is recreated.
        NavigateSlideTopCommand command =
            new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showBottomSheet(directions);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The directions argument is stored in a field named destination. Its tag "onNavigate" is
     * shared with NavigateWithArgsCommand, and both run once.
     */
    public class NavigateCommand extends ViewCommand<ActivateView> {

        public final NavDirections destination;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            destination = directions;
        }

        @Override
        public void apply(ActivateView view) {
            view.showDialog(destination);
        }
    }

    @Override
    public void showDialog(NavDirections directions) {
        // Follows the common order. A showDialog requested during a view change is applied once
        // the new view attaches.
        NavigateCommand command = new NavigateCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showDialog(directions);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the target id, the inclusive flag and a callback that takes a Boolean, and passes all
     * three to showToggle in that order.
     */
    public class PopBackStackCommand extends ViewCommand<ActivateView> {

        public final int destinationId;
        public final boolean inclusive;
        /**
         * The wildcard type lets a caller pass a Function1 that accepts Boolean or any supertype
         * of it.
         */
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(
            int destinationId,
            boolean inclusive,
            Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(ActivateView view) {
            view.showToggle(destinationId, inclusive, callback);
        }
    }

    @Override
    public void showToggle(
        int destinationId, boolean inclusive,
        Function1<? super Boolean, Unit> callback) {
        // The callback travels inside the command, so when this is replayed after attach, the view
        // calls the same callback that was passed here.
        PopBackStackCommand command = new PopBackStackCommand(
            destinationId, inclusive, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showToggle(destinationId, inclusive, callback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds four values passed to showBottomSheetWithArgs in constructor order. The two booleans
     * sit next to each other, so swapping withAnimation and clearStack would still compile.
     */
    public class NavigateWithArgsCommand extends ViewCommand<ActivateView> {

        public final int destinationId;
        public final boolean withAnimation;
        public final boolean clearStack;
        public final NavDirections directions;

        public NavigateWithArgsCommand(
            int destinationId,
            boolean withAnimation,
            boolean clearStack,
            NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.withAnimation = withAnimation;
            this.clearStack = clearStack;
            this.directions = directions;
        }

        @Override
        public void apply(ActivateView view) {
            view.showBottomSheetWithArgs(
                destinationId, withAnimation, clearStack, directions);
        }
    }

    @Override
    public void showBottomSheetWithArgs(
        int destinationId, boolean withAnimation, boolean clearStack,
        NavDirections directions) {
        // Runs once: either now on every attached view, or later on the first view that attaches.
        NavigateWithArgsCommand command = new NavigateWithArgsCommand(
            destinationId, withAnimation, clearStack, directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showBottomSheetWithArgs(
                destinationId, withAnimation, clearStack, directions);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays showAlert with the stored directions; its tag "onNavigateSlide" is not used by any
     * other command here.
     */
    public class NavigateSlideCommand extends ViewCommand<ActivateView> {

        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ActivateView view) {
            view.showAlert(directions);
        }
    }

    @Override
    public void showAlert(NavDirections directions) {
        // The common queue-then-forward order; the alert is shown at most once.
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showAlert(directions);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries the same four values as NavigateWithArgsCommand but replays showScreen. It shares
     * the tag "onNavigateSlideTop" with NavigateSlideTopCommand.
     */
    public class NavigateSlideTopWithArgsCommand extends ViewCommand<ActivateView> {

        public final int destinationId;
        public final boolean withAnimation;
        public final boolean clearStack;
        public final NavDirections directions;

        public NavigateSlideTopWithArgsCommand(
            int destinationId,
            boolean withAnimation,
            boolean clearStack,
            NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.withAnimation = withAnimation;
            this.clearStack = clearStack;
            this.directions = directions;
        }

        @Override
        public void apply(ActivateView view) {
            view.showScreen(
                destinationId, withAnimation, clearStack, directions);
        }
    }

    @Override
    public void showScreen(
        int destinationId,
        boolean withAnimation,
        boolean clearStack,
        NavDirections directions) {
        // Constructor, apply() and the direct call below all list destinationId, withAnimation,
        // clearStack, directions in that order; any change must be made to all three together.
        NavigateSlideTopWithArgsCommand command =
            new NavigateSlideTopWithArgsCommand(
            destinationId, withAnimation, clearStack, directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showScreen(
                destinationId, withAnimation, clearStack, directions);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays navigateTo with the stored NavType, once.
     */
    public class NavTypeCommand extends ViewCommand<ActivateView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ActivateView view) {
            view.navigateTo(navType);
        }
    }

    @Override
    public void navigateTo(NavType navType) {
        // A navigateTo made while detached is applied when the next view attaches and is then
        // dropped.
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleTagStrategy with the tag "initRV": queued commands carrying the same tag are
     * removed before this one is added, and this one stays queued after it runs. A recreated view
     * is therefore given the latest step list.
     */
    public class InitRecyclerViewCommand extends ViewCommand<ActivateView> {
        public final List<ActivateData> items;
        public InitRecyclerViewCommand(
            List<ActivateData> items) {
            super("initRV", AddToEndSingleTagStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ActivateView view) {
            view.showActivationSteps(items);
        }
    }

    @Override
    public void showActivationSteps(List<ActivateData> items) {
        // Calling this twice while detached leaves only the second list in the queue, so the view
        // builds its list once, from the newer items.
        InitRecyclerViewCommand command =
            new InitRecyclerViewCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showActivationSteps(items);
        }
        viewCommands.afterApply(command);
    }

    /**
     * actionId is a boxed Integer, so null can be passed through to showToastMessage, while
     * messageId is a primitive int and always has a value.
     */
    public class ShowSnackIdCommand extends ViewCommand<ActivateView> {

        public final int messageId;
        public final Integer actionId;

        public ShowSnackIdCommand(int messageId, Integer actionId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.actionId = actionId;
        }

        @Override
        public void apply(ActivateView view) {
            view.showToastMessage(messageId, actionId);
        }
    }

    @Override
    public void showToastMessage(int messageId, Integer actionId) {
        // Despite the showSnack tag, this runs as its own one-shot command and is not merged with
        // the other snack commands.
        ShowSnackIdCommand command = new ShowSnackIdCommand(
            messageId,
            actionId
        );
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showToastMessage(messageId, actionId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * x, y and the two flags are stored as given and passed to showProgress in the same order.
     */
    public class ShowProgressViewCommand extends ViewCommand<ActivateView> {

        public final int x;
        public final int y;
        public final boolean isCancelable;
        public final boolean isIndeterminate;

        public ShowProgressViewCommand(
            int x, int y, boolean isCancelable,
            boolean isIndeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.x = x;
            this.y = y;
            this.isCancelable = isCancelable;
            this.isIndeterminate = isIndeterminate;
        }

        @Override
        public void apply(ActivateView view) {
            view.showProgress(x, y, isCancelable, isIndeterminate);
        }
    }

    @Override
    public void showProgress(
        int x, int y, boolean isCancelable, boolean isIndeterminate) {
        // Because it is one-shot, a view recreated after showProgress does not get it again, and
        // nothing here puts the progress back.
        ShowProgressViewCommand command =
            new ShowProgressViewCommand(x, y, isCancelable, isIndeterminate);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showProgress(x, y, isCancelable, isIndeterminate);
        }
        viewCommands.afterApply(command);
    }

    /**
     * messageId comes before message in the constructor and in showSnackBar, while the fields are
     * declared the other way round. Assignment is by name, so apply() still passes them in
     * parameter order.
     */
    public class ShowSnackViewCommand extends ViewCommand<ActivateView> {

        public final String message;
        public final Integer messageId;
        public final Integer actionId;
        public final View anchorView;
        public final int gravity;
        public final int offset;
        public final boolean showIcon;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(
            Integer messageId, String message, Integer actionId,
            View anchorView, int gravity, int offset,
            boolean showIcon, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.message = message;
            this.actionId = actionId;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.offset = offset;
            this.showIcon = showIcon;
            this.action = action;
        }

        @Override
        public void apply(ActivateView view) {
            view.showSnackBar(
                messageId, message, actionId, anchorView, gravity,
                offset, showIcon, action
            );
        }
    }

    @Override
    public void showSnackBar(
        Integer messageId,
        String message,
        Integer actionId,
        View anchorView,
        int gravity,
        int offset,
        boolean showIcon,
        Function0<Unit> action
    ) {
        // All eight values, including anchorView and the action, are held by the command until it
        // runs once. A call made while detached keeps that View reference in the queue until a
        // view attaches.
        ShowSnackViewCommand command = new ShowSnackViewCommand(
            messageId, message, actionId, anchorView, gravity,
            offset, showIcon, action
        );
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showSnackBar(
                messageId, message, actionId, anchorView, gravity,
                offset, showIcon, action
            );
        }
        viewCommands.afterApply(command);
    }

    /**
     * Of the id values, only iconId is a primitive int; the other ids are Integer and can carry
     * null through to showInfoDialog.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ActivateView> {

        public final Integer titleId;
        public final Integer messageId;
        public final int iconId;
        public final Integer positiveButtonId;
        public final Integer negativeButtonId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onFirstAction;
        public final Function0<Unit> onSecondAction;
        public final Function0<Unit> onThirdAction;
        public final Function0<Unit> onFourthAction;
        public final Function0<Unit> onFifthAction;
        public final boolean cancelable;

        /**
         * The thirteen values are passed positionally in the same order as showInfoDialog's
         * parameters. Neighbouring Integer, String and Function0<Unit> parameters share types, so a swap
         * in the constructor, in apply() or in the direct call would compile and pass values to
         * the wrong slot.
         */
        public ShowAlertDialogCommand(
            Integer titleId, Integer messageId, int iconId,
            Integer positiveButtonId, Integer negativeButtonId,
            String positiveText, String negativeText,
            Function0<Unit> onFirstAction,
            Function0<Unit> onSecondAction,
            Function0<Unit> onThirdAction,
            Function0<Unit> onFourthAction,
            Function0<Unit> onFifthAction,
            boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveButtonId = positiveButtonId;
            this.negativeButtonId = negativeButtonId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onFirstAction = onFirstAction;
            this.onSecondAction = onSecondAction;
            this.onThirdAction = onThirdAction;
            this.onFourthAction = onFourthAction;
            this.onFifthAction = onFifthAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ActivateView view) {
            view.showInfoDialog(
                titleId, messageId, iconId, positiveButtonId, negativeButtonId,
                positiveText, negativeText, onFirstAction, onSecondAction,
                onThirdAction, onFourthAction, onFifthAction, cancelable
            );
        }
    }

    @Override
    public void showInfoDialog(
        Integer titleId, Integer messageId, int iconId,
        Integer positiveButtonId, Integer negativeButtonId,
        String positiveText, String negativeText,
        Function0<Unit> onFirstAction, Function0<Unit> onSecondAction,
        Function0<Unit> onThirdAction, Function0<Unit> onFourthAction,
        Function0<Unit> onFifthAction, boolean cancelable) {
        // Captures every dialog argument, including five callbacks, so a dialog requested while
        // detached is shown once on attach with the same buttons and actions.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
            titleId, messageId, iconId, positiveButtonId, negativeButtonId,
            positiveText, negativeText, onFirstAction, onSecondAction,
            onThirdAction, onFourthAction, onFifthAction, cancelable
        );
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.showInfoDialog(
                titleId, messageId, iconId, positiveButtonId, negativeButtonId,
                positiveText, negativeText, onFirstAction, onSecondAction,
                onThirdAction, onFourthAction, onFifthAction, cancelable
            );
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleTagStrategy with the tag "onButtonLoaderVisibility" keeps only the newest
     * value in the queue and keeps it there after it runs. For example, setLoading(true) then
     * setLoading(false) leaves a single false command for any later view.
     */
    public class ButtonLoaderVisibilityCommand extends ViewCommand<ActivateView> {
        public final boolean visible;
        public ButtonLoaderVisibilityCommand(boolean visible) {
            super("onButtonLoaderVisibility", AddToEndSingleTagStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ActivateView view) {
            view.setLoading(visible);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        // Even with views attached, the command remains queued after afterApply, so a recreated
        // view restores the last loader state.
        ButtonLoaderVisibilityCommand command = new ButtonLoaderVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivateView view : views) {
            view.setLoading(visible);
        }
        viewCommands.afterApply(command);
    }
}
