/*
 * Records and forwards every call on the requisites screen's view interface. Each override wraps
 * its arguments in a ViewCommand and passes it to the inherited viewCommands queue with
 * beforeApply. It then calls the same method on every attached view and finishes with afterApply.
 * The strategy set in each command's constructor decides what stays queued: one-shot commands are
 * dropped once they have run, while the requisites list and the loading flag are kept so that a
 * view attaching later gets the latest values. With no view attached, a method returns right after
 * beforeApply and leaves its command queued for replay.
 */
package com.qualeto.android.presentation.view.business_account.requisites;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.data.business_account.requisites.IRequisitesItem;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state that sits between a presenter and any number of RequisitesView instances; the
 * inherited views collection holds the attached views and viewCommands holds the replay queue.
 */
public class RequisitesViewState extends MvpViewState<RequisitesView> implements RequisitesView {

    /**
     * Wraps the call in a NavControllerUpCommand, whose apply calls hideProgress again, so a view
     * that attaches while the command is still queued also receives it, once.
     */
    @Override
    public void hideProgress() {
        RequisitesViewState.NavControllerUpCommand navControllerUpCommand = new RequisitesViewState.NavControllerUpCommand();
        // beforeApply must come before the view check: it lets the one-shot strategy add the
        // command to the queue even when nothing is attached, which is what makes later replay
        // possible.
        viewCommands.beforeApply(navControllerUpCommand);

        // With no attached view the method ends here and afterApply is skipped, so the one-shot
        // command stays queued and runs when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Live delivery calls each attached view directly with the original arguments; the
        // command's apply is not used on this path.
        for (RequisitesView vc : views) {
            vc.hideProgress();
        }

        // Once every view has been called, the one-shot strategy removes the command, so a view
        // attaching later does not run hideProgress a second time.
        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Routed through ShowSnackResourceCommand; while that command is queued it holds the onClick
     * lambda, and everything the lambda captures, until a view runs it.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode theme, Function0<Unit> onClick) {
        RequisitesViewState.ShowSnackResourceCommand showSnackResourceCommand = new RequisitesViewState.ShowSnackResourceCommand(messageResId, theme, onClick);
        viewCommands.beforeApply(showSnackResourceCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showThemedDialog(messageResId, theme, onClick);
        }

        viewCommands.afterApply(showSnackResourceCommand);
    }

    @Override
    public void showToggle(int destId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        // PopBackStackCommand keeps destId, inclusive and the callback unchanged, so a replay
        // passes the view exactly the values given here.
        RequisitesViewState.PopBackStackCommand popBackStackCommand = new RequisitesViewState.PopBackStackCommand(destId, inclusive, callback);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showToggle(destId, inclusive, callback);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Routed through NavigateSlideTopCommand, which keeps the NavDirections object so a view
     * attaching later can still act on it once.
     */
    @Override
    public void showBottomSheet(NavDirections action) {
        RequisitesViewState.NavigateSlideTopCommand navigateSlideTopCommand = new RequisitesViewState.NavigateSlideTopCommand(action);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showBottomSheet(action);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(NavType screenType) {
        // NavTypeCommand carries the single NavType argument; as a one-shot command it reaches a
        // late view at most once.
        RequisitesViewState.NavTypeCommand navTypeCommand = new RequisitesViewState.NavTypeCommand(screenType);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.navigateTo(screenType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    /**
     * Routed through NavigateCommand, which shares its tag string with NavigateWithOptionsCommand.
     */
    @Override
    public void showDialog(NavDirections action) {
        RequisitesViewState.NavigateCommand navigateCommand = new RequisitesViewState.NavigateCommand(action);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showDialog(action);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * All eight arguments, including the View reference anchorView and the nullable Integer ids,
     * are stored in ShowSnackViewCommand; while queued with no view attached, the command keeps
     * that View reachable.
     */
    @Override
    public void showSnackBar(Integer titleResId, String message, Integer actionResId, View anchorView, int offsetX, int offsetY, boolean breakMessage, Function0<Unit> onAction) {
        RequisitesViewState.ShowSnackViewCommand showSnackViewCommand = new RequisitesViewState.ShowSnackViewCommand(titleResId, message, actionResId, anchorView, offsetX, offsetY, breakMessage, onAction);
        viewCommands.beforeApply(showSnackViewCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showSnackBar(titleResId, message, actionResId, anchorView, offsetX, offsetY, breakMessage, onAction);
        }

        viewCommands.afterApply(showSnackViewCommand);
    }

    @Override
    public void showProgress(int delay, int duration, boolean cancellable, boolean cancellableOnTouchOutside) {
        // ShowProgressCommand is one-shot, so a view that attaches after it has been delivered
        // never sees this progress request replayed.
        RequisitesViewState.ShowProgressCommand showProgressCommand = new RequisitesViewState.ShowProgressCommand(delay, duration, cancellable, cancellableOnTouchOutside);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showProgress(delay, duration, cancellable, cancellableOnTouchOutside);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is carried by FirstAttachCommand, whose apply calls dismissDialog; the
        // name of the command class has no effect on the call.
        RequisitesViewState.FirstAttachCommand firstAttachCommand = new RequisitesViewState.FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * The thirteen arguments are handed to ShowAlertDialogCommand in declaration order. Several
     * share a type (four Integer, five Function0, two String), so swapping two of them would still
     * compile while showing the wrong texts or wiring the wrong buttons.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int imageResId, Integer allowText, Integer disallowText, String neutralText, String denyText, Function0<Unit> allowCallback, Function0<Unit> cancelCallback, Function0<Unit> neutralCallback, Function0<Unit> denyCallback, Function0<Unit> dismissCallback, boolean dismissOnTouchOutside) {
        RequisitesViewState.ShowAlertDialogCommand showAlertDialogCommand = new RequisitesViewState.ShowAlertDialogCommand(titleResId, messageResId, imageResId, allowText, disallowText, neutralText, denyText, allowCallback, cancelCallback, neutralCallback, denyCallback, dismissCallback, dismissOnTouchOutside);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showInfoDialog(titleResId, messageResId, imageResId, allowText, disallowText, neutralText, denyText, allowCallback, cancelCallback, neutralCallback, denyCallback, dismissCallback, dismissOnTouchOutside);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int destId, boolean allowAnimation, boolean parentOnTop, NavDirections action) {
        // NavigateWithOptionsCommand stores destId, allowAnimation, parentOnTop and action in that
        // order and replays them in the same order.
        RequisitesViewState.NavigateWithOptionsCommand navigateWithOptionsCommand = new RequisitesViewState.NavigateWithOptionsCommand(destId, allowAnimation, parentOnTop, action);
        viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showBottomSheetWithArgs(destId, allowAnimation, parentOnTop, action);
        }

        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    @Override
    public void showMessage(String message) {
        // showMessage is carried by ShareContentCommand, which keeps the string in its content
        // field.
        RequisitesViewState.ShareContentCommand shareContentCommand = new RequisitesViewState.ShareContentCommand(message);
        viewCommands.beforeApply(shareContentCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showMessage(message);
        }

        viewCommands.afterApply(shareContentCommand);
    }

    @Override
    public void showScreen(int destId, boolean allowAnimation, boolean parentOnTop, NavDirections action) {
        // Routed through NavigateSlideTopWithOptionsCommand, which takes the same four arguments
        // as NavigateWithOptionsCommand under a different tag and calls showScreen instead.
        RequisitesViewState.NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new RequisitesViewState.NavigateSlideTopWithOptionsCommand(destId, allowAnimation, parentOnTop, action);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showScreen(destId, allowAnimation, parentOnTop, action);
        }

        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    @Override
    public void showAlert(NavDirections action) {
        // showAlert goes through NavigateSlideCommand as a one-shot command.
        RequisitesViewState.NavigateSlideCommand navigateSlideCommand = new RequisitesViewState.NavigateSlideCommand(action);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showAlert(action);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showToastMessage(int messageId, Integer extra) {
        // extra is a nullable Integer and is passed on as is; ShowSnackMessageCommand keeps null
        // as null for replay.
        RequisitesViewState.ShowSnackMessageCommand showSnackMessageCommand = new RequisitesViewState.ShowSnackMessageCommand(messageId, extra);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showToastMessage(messageId, extra);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * Unlike most calls here, UiAvailabilityCommand uses AddToEndSingleStrategy: it is not removed
     * after delivery, and a newer one of the same class replaces the older. For example, calling
     * with true and then false leaves only the false command queued, so a view attaching
     * afterwards gets showLoadingIndicator(false).
     */
    @Override
    public void showLoadingIndicator(boolean enabled) {
        RequisitesViewState.UiAvailabilityCommand uiAvailabilityCommand = new RequisitesViewState.UiAvailabilityCommand(enabled);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showLoadingIndicator(enabled);
        }

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override
    public void hideLoading() {
        // HideProgressCommand is one-shot and has no fields, since hideLoading takes no arguments.
        RequisitesViewState.HideProgressCommand hideProgressCommand = new RequisitesViewState.HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.hideLoading();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showSnack(String text, ThemeMode theme) {
        // ShowSnackTextCommand keeps the text and the ThemeMode for a possible single replay.
        RequisitesViewState.ShowSnackTextCommand showSnackTextCommand = new RequisitesViewState.ShowSnackTextCommand(text, theme);
        viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showSnack(text, theme);
        }

        viewCommands.afterApply(showSnackTextCommand);
    }

    @Override
    public void closeScreen() {
        // closeScreen is carried by InternetConnectionErrorCommand, whose apply calls closeScreen;
        // the class name does not change what runs.
        RequisitesViewState.InternetConnectionErrorCommand internetConnectionErrorCommand = new RequisitesViewState.InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * The requisites list stays in the queue after delivery under AddToEndSingleStrategy, so any
     * view that attaches later, for example after being recreated, is shown the last list sent
     * here. Each new call replaces the previously queued list.
     */
    @Override
    public void showRequisites(List<? extends IRequisitesItem> items) {
        // The command holds the very list object passed in, not a copy, so a replay shows that
        // list in whatever state it is in at replay time.
        RequisitesViewState.ShowRequisitesCommand showRequisitesCommand = new RequisitesViewState.ShowRequisitesCommand(items);
        viewCommands.beforeApply(showRequisitesCommand);

        if (hasNotView()) {
            return;
        }

        for (RequisitesView vc : views) {
            vc.showRequisites(items);
        }

        viewCommands.afterApply(showRequisitesCommand);
    }

    /**
     * One-shot command, tagged "shareContent", that replays showMessage with the stored string; as
     * a non-static inner class, it also keeps a reference to this view state.
     */
    public class ShareContentCommand extends ViewCommand<RequisitesView> {

        public final String content;

        public ShareContentCommand(String param) {
            super("shareContent", OneExecutionStateStrategy.class);
            this.content = param;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            // apply runs only when the queue replays the command to a view that attaches later;
            // live calls above go to the views directly.
            viewCommand.showMessage(this.content);
        }
    }

    /**
     * Persistent command that holds the list most recently passed to showRequisites.
     */
    public class ShowRequisitesCommand extends ViewCommand<RequisitesView> {

        public final List<? extends IRequisitesItem> items;

        public ShowRequisitesCommand(List<? extends IRequisitesItem> param) {
            // AddToEndSingleStrategy keeps this command after it is applied, which is why the list
            // survives a view detaching and reattaching.
            super("showRequisites", AddToEndSingleStrategy.class);
            this.items = param;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showRequisites(this.items);
        }
    }

    /**
     * Argument-less one-shot command, tagged "onFirstAttach", whose apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<RequisitesView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.dismissDialog();
        }
    }

    /**
     * One-shot command that replays navigateTo with the stored NavType.
     */
    public class NavTypeCommand extends ViewCommand<RequisitesView> {

        public final NavType navType;

        public NavTypeCommand(NavType param) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = param;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.navigateTo(this.navType);
        }
    }

    /**
     * One of four commands tagged "showSnack"; it replays showToastMessage with the message id and
     * the optional extra.
     */
    public class ShowSnackMessageCommand extends ViewCommand<RequisitesView> {

        public final int messageId;
        public final Integer extra;

        public ShowSnackMessageCommand(int param1, Integer param2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = param1;
            this.extra = param2;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showToastMessage(this.messageId, this.extra);
        }
    }

    /**
     * Also tagged "showSnack"; it replays showThemedDialog with the resource id, ThemeMode and
     * click lambda.
     */
    public class ShowSnackResourceCommand extends ViewCommand<RequisitesView> {

        public final int messageResId;
        public final ThemeMode theme;
        public final Function0<Unit> onClick;

        public ShowSnackResourceCommand(int param1, ThemeMode param2, Function0<Unit> param3) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = param1;
            this.theme = param2;
            this.onClick = param3;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showThemedDialog(this.messageResId, this.theme, this.onClick);
        }
    }

    /**
     * Third "showSnack" command; it replays showSnack with plain text and a ThemeMode.
     */
    public class ShowSnackTextCommand extends ViewCommand<RequisitesView> {

        public final String text;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String param1, ThemeMode param2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = param1;
            this.theme = param2;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showSnack(this.text, this.theme);
        }
    }

    /**
     * Fourth "showSnack" command, carrying every showSnackBar argument, including the anchor View
     * and pixel offsets, for one replay.
     */
    public class ShowSnackViewCommand extends ViewCommand<RequisitesView> {

        public final Integer titleResId;
        public final String message;
        public final Integer actionResId;
        public final View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean breakMessage;
        public final Function0<Unit> onAction;

        public ShowSnackViewCommand(Integer param1, String param2, Integer param3, View param4, int param5, int param6, boolean param7, Function0<Unit> param8) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleResId = param1;
            this.message = param2;
            this.actionResId = param3;
            this.anchorView = param4;
            this.offsetX = param5;
            this.offsetY = param6;
            this.breakMessage = param7;
            this.onAction = param8;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showSnackBar(this.titleResId, this.message, this.actionResId, this.anchorView, this.offsetX, this.offsetY, this.breakMessage, this.onAction);
        }
    }

    /**
     * Persistent command for showLoadingIndicator; only the latest enabled value is kept in the
     * queue.
     */
    public class UiAvailabilityCommand extends ViewCommand<RequisitesView> {

        public final boolean enabled;

        public UiAvailabilityCommand(boolean param) {
            // AddToEndSingleStrategy, not one-shot, because the view should be able to restore
            // this state whenever it attaches.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.enabled = param;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showLoadingIndicator(this.enabled);
        }
    }

    /**
     * One-shot command, tagged "showProgressView", holding the four showProgress arguments in call
     * order.
     */
    public class ShowProgressCommand extends ViewCommand<RequisitesView> {

        public final int delay;
        public final int duration;
        public final boolean cancellable;
        public final boolean cancellableOnTouchOutside;

        public ShowProgressCommand(int param1, int param2, boolean param3, boolean param4) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.delay = param1;
            this.duration = param2;
            this.cancellable = param3;
            this.cancellableOnTouchOutside = param4;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showProgress(this.delay, this.duration, this.cancellable, this.cancellableOnTouchOutside);
        }
    }

    /**
     * One-shot command, tagged "hideProgressView", that replays hideLoading.
     */
    public class HideProgressCommand extends ViewCommand<RequisitesView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.hideLoading();
        }
    }

    /**
     * Holds every showInfoDialog argument so the whole dialog, callbacks included, can be shown
     * once on a view that attaches later.
     */
    public class ShowAlertDialogCommand extends ViewCommand<RequisitesView> {

        public final Integer titleResId;
        public final Integer messageResId;
        public final int imageResId;
        public final Integer allowText;
        public final Integer disallowText;
        public final String neutralText;
        public final String denyText;
        public final Function0<Unit> allowCallback;
        public final Function0<Unit> cancelCallback;
        public final Function0<Unit> neutralCallback;
        public final Function0<Unit> denyCallback;
        public final Function0<Unit> dismissCallback;
        public final boolean dismissOnTouchOutside;

        /**
         * Parameters param1 to param13 map one to one onto the fields below in showInfoDialog's
         * order; the overriding method relies on that order.
         */
        public ShowAlertDialogCommand(Integer param1, Integer param2, int param3, Integer param4, Integer param5, String param6, String param7, Function0<Unit> param8, Function0<Unit> param9, Function0<Unit> param10, Function0<Unit> param11, Function0<Unit> param12, boolean param13) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = param1;
            this.messageResId = param2;
            this.imageResId = param3;
            this.allowText = param4;
            this.disallowText = param5;
            this.neutralText = param6;
            this.denyText = param7;
            this.allowCallback = param8;
            this.cancelCallback = param9;
            this.neutralCallback = param10;
            this.denyCallback = param11;
            this.dismissCallback = param12;
            this.dismissOnTouchOutside = param13;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showInfoDialog(this.titleResId, this.messageResId, this.imageResId, this.allowText, this.disallowText, this.neutralText, this.denyText, this.allowCallback, this.cancelCallback, this.neutralCallback, this.denyCallback, this.dismissCallback, this.dismissOnTouchOutside);
        }
    }

    /**
     * Argument-less one-shot command, tagged "onNavControllerUp", whose apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<RequisitesView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.hideProgress();
        }
    }

    /**
     * One-shot command, tagged "onPopBackStack", whose apply calls showToggle with the stored
     * destination id, flag and callback.
     */
    public class PopBackStackCommand extends ViewCommand<RequisitesView> {

        public final int destId;
        public final boolean inclusive;
        /**
         * Function1 with a Boolean input; the command only stores it and passes it on, and it does
         * not call it itself.
         */
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int param1, boolean param2, Function1<? super Boolean, Unit> param3) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destId = param1;
            this.inclusive = param2;
            this.callback = param3;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showToggle(this.destId, this.inclusive, this.callback);
        }
    }

    /**
     * Argument-less one-shot command, tagged "onInternetConnectionError", whose apply calls
     * closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<RequisitesView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.closeScreen();
        }
    }

    /**
     * One-shot command, tagged "onNavigate", that replays showDialog with the stored
     * NavDirections.
     */
    public class NavigateCommand extends ViewCommand<RequisitesView> {

        public final NavDirections action;

        public NavigateCommand(NavDirections param) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.action = param;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showDialog(this.action);
        }
    }

    /**
     * One-shot command that shares the tag "onNavigate" with NavigateCommand but replays
     * showBottomSheetWithArgs with four values.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<RequisitesView> {

        public final int destId;
        public final boolean allowAnimation;
        public final boolean parentOnTop;
        public final NavDirections action;

        public NavigateWithOptionsCommand(int param1, boolean param2, boolean param3, NavDirections param4) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destId = param1;
            this.allowAnimation = param2;
            this.parentOnTop = param3;
            this.action = param4;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showBottomSheetWithArgs(this.destId, this.allowAnimation, this.parentOnTop, this.action);
        }
    }

    /**
     * One-shot command, tagged "onNavigateSlide", whose apply calls showAlert with the stored
     * NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<RequisitesView> {

        public final NavDirections action;

        public NavigateSlideCommand(NavDirections param) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.action = param;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showAlert(this.action);
        }
    }

    /**
     * One-shot command, tagged "onNavigateSlideTop", that replays showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<RequisitesView> {

        public final NavDirections action;

        public NavigateSlideTopCommand(NavDirections param) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.action = param;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showBottomSheet(this.action);
        }
    }

    /**
     * Shares the tag "onNavigateSlideTop" with NavigateSlideTopCommand; it holds the four
     * showScreen arguments and replays them in the same order.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<RequisitesView> {

        public final int destId;
        public final boolean allowAnimation;
        public final boolean parentOnTop;
        public final NavDirections action;

        public NavigateSlideTopWithOptionsCommand(int param1, boolean param2, boolean param3, NavDirections param4) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destId = param1;
            this.allowAnimation = param2;
            this.parentOnTop = param3;
            this.action = param4;
        }

        @Override
        public void apply(RequisitesView viewCommand) {
            viewCommand.showScreen(this.destId, this.allowAnimation, this.parentOnTop, this.action);
        }
    }
}
