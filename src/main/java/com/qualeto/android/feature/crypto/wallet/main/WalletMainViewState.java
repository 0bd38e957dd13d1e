/*
 * Records every call made on the wallet main screen's view contract as a Moxy command and forwards
 * it to the attached views. Each interface method builds a command object, hands it to the
 * inherited command queue before delivery, and forwards the call to every attached view. It then
 * tells the queue that delivery happened. Most commands use OneExecutionStateStrategy, which keeps
 * a command only until it has run once. HideLimitTabCommand and OnUiAvailabilityCommand use
 * AddToEndSingleStrategy instead, so the latest one stays in the queue and is replayed to views
 * that attach later.
 */
package com.qualeto.android.feature.crypto.wallet.main;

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
 * Holds the views and the command queue inherited from MvpViewState. Every override follows the
 * same order: beforeApply, the attached-view check, delivery, then afterApply. The calls must stay
 * in that order for the replay to work. Each nested command's apply makes exactly the interface
 * call that created it, so a replayed command reaches a newly attached view with the original
 * arguments.
 */
public class WalletMainViewState extends MvpViewState<WalletMainView> implements WalletMainView {

    /**
     * Queues an OnNavControllerUpCommand, whose apply calls hideProgress. The command names below
     * do not follow the method names, so pair them by apply and not by name.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        // The command is queued before the view check on purpose. If nothing is attached, it stays
        // in the queue and runs when a view attaches.
        viewCommands.beforeApply(command);

        // With no view attached, the method returns before afterApply. A one-execution command is
        // therefore not removed and still waits for the next view.
        if (this.hasNotView()) {
            return;
        }

        // Each attached view gets the call directly with the same arguments. If the set is empty,
        // nothing runs here, but the command is still queued.
        for (WalletMainView view : this.views) {
            view.hideProgress();
        }

        // Lets the strategy react to delivery. For OneExecutionStateStrategy this removes the
        // command, so the call is not repeated when the view is recreated.
        viewCommands.afterApply(command);
    }

    /**
     * The themed message and its dismiss callback are stored in a ShowSnackWithThemeCommand. The
     * callback stays referenced by the queue until the command has run once.
     */
    @Override
    public void showThemedDialog(int messageId, ThemeMode mode, Function0<Unit> onDismiss) {
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(messageId, mode, onDismiss);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.showThemedDialog(messageId, mode, onDismiss);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues an OnPopBackStackCommand that carries the origin index, the switchTab flag and the
     * Boolean callback, then forwards them unchanged.
     */
    @Override
    public void showToggle(int from, boolean switchTab, Function1<? super Boolean, Unit> onToggle) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(from, switchTab, onToggle);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.showToggle(from, switchTab, onToggle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps the directions in an OnNavigateSlideTopCommand, which replays them through
     * showBottomSheet.
     */
    @Override
    public void showBottomSheet(NavDirections xml) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(xml);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.showBottomSheet(xml);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Navigation requests are one-shot, so a view that attaches later receives this NavType at
     * most once.
     */
    @Override
    public void navigateTo(NavType type) {
        OnNavTypeCommand command = new OnNavTypeCommand(type);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.navigateTo(type);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as OnNavigateCommand, whose apply calls showDialog with the same directions.
     */
    @Override
    public void showDialog(NavDirections xml) {
        OnNavigateCommand command = new OnNavigateCommand(xml);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.showDialog(xml);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All eight snackbar arguments are copied into a ShowSnackWithViewCommand. This includes the
     * target View, which the command keeps a reference to while it is queued.
     */
    @Override
    public void showSnackBar(Integer text, String textRaw, Integer actionText, View targetView, int lengthShort, int textColor, boolean isError, Function0<Unit> onActionClick) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(text, textRaw, actionText, targetView, lengthShort, textColor, isError, onActionClick);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.showSnackBar(text, textRaw, actionText, targetView, lengthShort, textColor, isError, onActionClick);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The progress request is one-shot. A view that attaches after the progress has already been
     * delivered once does not see it again.
     */
    @Override
    public void showProgress(int titleRes, int messageRes, boolean animate, boolean isProgressing) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(titleRes, messageRes, animate, isProgressing);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.showProgress(titleRes, messageRes, animate, isProgressing);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Dismissal is recorded as an OnFirstAttachCommand, whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * This is one of the two calls kept with AddToEndSingleStrategy. After delivery, its command
     * stays queued and is applied again to each newly attached view.
     */
    @Override
    public void hideSecondaryTabs() {
        HideLimitTabCommand command = new HideLimitTabCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.hideSecondaryTabs();
        }

        viewCommands.afterApply(command);
    }

    /**
     * All thirteen dialog arguments, including five callbacks, are captured in a
     * ShowAlertDialogCommand in the same order they are passed.
     */
    @Override
    public void showInfoDialog(Integer message, Integer title, int to, Integer confirm, Integer clear, String arr, String onAction, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onDefaultClick, Function0<Unit> onCancelClick, Function0<Unit> onExpired, boolean onDefaultPressed) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(message, title, to, confirm, clear, arr, onAction, onPositiveClick, onNegativeClick, onDefaultClick, onCancelClick, onExpired, onDefaultPressed);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.showInfoDialog(message, title, to, confirm, clear, arr, onAction, onPositiveClick, onNegativeClick, onDefaultClick, onCancelClick, onExpired, onDefaultPressed);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tab index is stored unchanged in OnSelectCommand. No range check is made here, so any
     * int reaches the view.
     */
    @Override
    public void selectTab(int index) {
        OnSelectCommand command = new OnSelectCommand(index);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.selectTab(index);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as OnNavigateWithFlagsCommand with the id, both flags and the directions, in that
     * order.
     */
    @Override
    public void showScreen(int id, boolean tab, boolean close, NavDirections xml) {
        OnNavigateWithFlagsCommand command = new OnNavigateWithFlagsCommand(id, tab, close, xml);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.showScreen(id, tab, close, xml);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Has the same argument shape as showScreen but queues OnNavigateSlideTopWithFlagsCommand,
     * which replays through showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean tab, boolean close, NavDirections xml) {
        OnNavigateSlideTopWithFlagsCommand command = new OnNavigateSlideTopWithFlagsCommand(id, tab, close, xml);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.showBottomSheetWithArgs(id, tab, close, xml);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as OnNavigateSlideCommand, whose apply calls showAlert.
     */
    @Override
    public void showAlert(NavDirections xml) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(xml);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.showAlert(xml);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as ShowSnackCommand, whose apply calls showToastMessage. The nullable Integer is
     * passed through as is.
     */
    @Override
    public void showToastMessage(int resId, Integer arr) {
        ShowSnackCommand command = new ShowSnackCommand(resId, arr);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.showToastMessage(resId, arr);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so only the latest pause value is kept. If false and then true
     * are sent while no view is attached, only true is replayed.
     */
    @Override
    public void showLoadingIndicator(boolean pause) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(pause);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.showLoadingIndicator(pause);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as HideProgressViewCommand, whose apply calls hideLoading, as a one-shot command.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The text and theme are stored in ShowSnackWithTextCommand and delivered once.
     */
    @Override
    public void showSnack(String value, ThemeMode themeMode) {
        ShowSnackWithTextCommand command = new ShowSnackWithTextCommand(value, themeMode);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.showSnack(value, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as OnInternetConnectionErrorCommand, whose apply calls closeScreen. If no view is
     * attached yet, the close waits in the queue.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (WalletMainView view : this.views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays selectTab with the stored index. The tag string passed to super is only a label:
     * with these two strategies, the tag does not decide whether a command is replaced.
     */
    public class OnSelectCommand extends ViewCommand<WalletMainView> {

        public final int index;

        public OnSelectCommand(int index) {
            super("onSelect", OneExecutionStateStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(WalletMainView view) {
            view.selectTab(this.index);
        }

    }

    /**
     * AddToEndSingleStrategy drops an earlier queued command of this same class before adding the
     * new one. The queue therefore holds at most one HideLimitTabCommand.
     */
    public class HideLimitTabCommand extends ViewCommand<WalletMainView> {

        public HideLimitTabCommand() {
            super("hideLimitTab", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WalletMainView view) {
            view.hideSecondaryTabs();
        }

    }

    /**
     * Has no fields, because dismissDialog takes no arguments. Each call queues a new instance.
     */
    public class OnFirstAttachCommand extends ViewCommand<WalletMainView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletMainView view) {
            view.dismissDialog();
        }

    }

    /**
     * Keeps the NavType for replay, and apply passes it to navigateTo.
     */
    public class OnNavTypeCommand extends ViewCommand<WalletMainView> {

        public final NavType type;

        public OnNavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(WalletMainView view) {
            view.navigateTo(this.type);
        }

    }

    /**
     * Holds the resource id and the optional Integer for showToastMessage. Several command classes
     * here share the tag showSnack.
     */
    public class ShowSnackCommand extends ViewCommand<WalletMainView> {

        public final int resId;
        public final Integer arr;

        public ShowSnackCommand(int resId, Integer arr) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.arr = arr;
        }

        @Override
        public void apply(WalletMainView view) {
            view.showToastMessage(this.resId, this.arr);
        }

    }

    /**
     * Replays showThemedDialog. The stored Function0 is invoked only by the view and never by this
     * command.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<WalletMainView> {

        public final int messageId;
        public final ThemeMode mode;
        public final Function0<Unit> onDismiss;

        public ShowSnackWithThemeCommand(int messageId, ThemeMode mode, Function0<Unit> onDismiss) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.mode = mode;
            this.onDismiss = onDismiss;
        }

        @Override
        public void apply(WalletMainView view) {
            view.showThemedDialog(this.messageId, this.mode, this.onDismiss);
        }

    }

    /**
     * Keeps a raw string and a theme for showSnack. Its tag matches ShowSnackCommand, but each is
     * still queued independently.
     */
    public class ShowSnackWithTextCommand extends ViewCommand<WalletMainView> {

        public final String value;
        public final ThemeMode themeMode;

        public ShowSnackWithTextCommand(String value, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.value = value;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(WalletMainView view) {
            view.showSnack(this.value, this.themeMode);
        }

    }

    /**
     * Stores every snackbar argument as a public final field. Text, textRaw and actionText mix
     * nullable Integer and String, and apply passes them through in the original order.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<WalletMainView> {

        public final Integer text;
        public final String textRaw;
        public final Integer actionText;
        public final View targetView;
        public final int lengthShort;
        public final int textColor;
        public final boolean isError;
        public final Function0<Unit> onActionClick;

        public ShowSnackWithViewCommand(Integer text, String textRaw, Integer actionText, View targetView, int lengthShort, int textColor, boolean isError, Function0<Unit> onActionClick) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.textRaw = textRaw;
            this.actionText = actionText;
            this.targetView = targetView;
            this.lengthShort = lengthShort;
            this.textColor = textColor;
            this.isError = isError;
            this.onActionClick = onActionClick;
        }

        @Override
        public void apply(WalletMainView view) {
            view.showSnackBar(this.text, this.textRaw, this.actionText, this.targetView, this.lengthShort, this.textColor, this.isError, this.onActionClick);
        }

    }

    /**
     * The pause flag is the only state kept. Because of the single-per-class strategy, the queue
     * never holds more than one of these commands.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<WalletMainView> {

        public final boolean pause;

        public OnUiAvailabilityCommand(boolean pause) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.pause = pause;
        }

        @Override
        public void apply(WalletMainView view) {
            view.showLoadingIndicator(this.pause);
        }

    }

    /**
     * Holds the two resource ids and two flags, and apply replays them into showProgress in the
     * original argument order.
     */
    public class ShowProgressViewCommand extends ViewCommand<WalletMainView> {

        public final int titleRes;
        public final int messageRes;
        public final boolean animate;
        public final boolean isProgressing;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean animate, boolean isProgressing) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.animate = animate;
            this.isProgressing = isProgressing;
        }

        @Override
        public void apply(WalletMainView view) {
            view.showProgress(this.titleRes, this.messageRes, this.animate, this.isProgressing);
        }

    }

    /**
     * Has no arguments and replays hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<WalletMainView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletMainView view) {
            view.hideLoading();
        }

    }

    /**
     * Holds the full showInfoDialog argument list, with to as the only primitive int and
     * onDefaultPressed as a boolean. apply repeats the arguments exactly as the override received
     * them.
     */
    public class ShowAlertDialogCommand extends ViewCommand<WalletMainView> {

        public final Integer message;
        public final Integer title;
        public final int to;
        public final Integer confirm;
        public final Integer clear;
        public final String arr;
        public final String onAction;
        public final Function0<Unit> onPositiveClick;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> onDefaultClick;
        public final Function0<Unit> onCancelClick;
        public final Function0<Unit> onExpired;
        public final boolean onDefaultPressed;

        public ShowAlertDialogCommand(Integer message, Integer title, int to, Integer confirm, Integer clear, String arr, String onAction, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onDefaultClick, Function0<Unit> onCancelClick, Function0<Unit> onExpired, boolean onDefaultPressed) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.message = message;
            this.title = title;
            this.to = to;
            this.confirm = confirm;
            this.clear = clear;
            this.arr = arr;
            this.onAction = onAction;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onDefaultClick = onDefaultClick;
            this.onCancelClick = onCancelClick;
            this.onExpired = onExpired;
            this.onDefaultPressed = onDefaultPressed;
        }

        @Override
        public void apply(WalletMainView view) {
            view.showInfoDialog(this.message, this.title, this.to, this.confirm, this.clear, this.arr, this.onAction, this.onPositiveClick, this.onNegativeClick, this.onDefaultClick, this.onCancelClick, this.onExpired, this.onDefaultPressed);
        }

    }

    /**
     * apply calls hideProgress. Because the command is one-shot, it is removed from the queue
     * after its first delivery.
     */
    public class OnNavControllerUpCommand extends ViewCommand<WalletMainView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletMainView view) {
            view.hideProgress();
        }

    }

    /**
     * Keeps the int, the boolean and the Boolean-taking callback, and apply replays them through
     * showToggle.
     */
    public class OnPopBackStackCommand extends ViewCommand<WalletMainView> {

        public final int from;
        public final boolean switchTab;
        public final Function1<? super Boolean, Unit> onToggle;

        public OnPopBackStackCommand(int from, boolean switchTab, Function1<? super Boolean, Unit> onToggle) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.from = from;
            this.switchTab = switchTab;
            this.onToggle = onToggle;
        }

        @Override
        public void apply(WalletMainView view) {
            view.showToggle(this.from, this.switchTab, this.onToggle);
        }

    }

    /**
     * Has no fields, and its apply calls closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<WalletMainView> {

        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletMainView view) {
            view.closeScreen();
        }

    }

    /**
     * Holds only the directions, and apply routes them to showDialog.
     */
    public class OnNavigateCommand extends ViewCommand<WalletMainView> {

        public final NavDirections xml;

        public OnNavigateCommand(NavDirections xml) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.xml = xml;
        }

        @Override
        public void apply(WalletMainView view) {
            view.showDialog(this.xml);
        }

    }

    /**
     * Shares the onNavigate tag with OnNavigateCommand. It keeps id, tab, close and the directions
     * for showScreen.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<WalletMainView> {

        public final int id;
        public final boolean tab;
        public final boolean close;
        public final NavDirections xml;

        public OnNavigateWithFlagsCommand(int id, boolean tab, boolean close, NavDirections xml) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.tab = tab;
            this.close = close;
            this.xml = xml;
        }

        @Override
        public void apply(WalletMainView view) {
            view.showScreen(this.id, this.tab, this.close, this.xml);
        }

    }

    /**
     * Holds the directions, and apply routes them to showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<WalletMainView> {

        public final NavDirections xml;

        public OnNavigateSlideCommand(NavDirections xml) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.xml = xml;
        }

        @Override
        public void apply(WalletMainView view) {
            view.showAlert(this.xml);
        }

    }

    /**
     * Holds the directions, and apply routes them to showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<WalletMainView> {

        public final NavDirections xml;

        public OnNavigateSlideTopCommand(NavDirections xml) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.xml = xml;
        }

        @Override
        public void apply(WalletMainView view) {
            view.showBottomSheet(this.xml);
        }

    }

    /**
     * Shares the onNavigateSlideTop tag with OnNavigateSlideTopCommand. It keeps the same four
     * values as OnNavigateWithFlagsCommand but replays them through showBottomSheetWithArgs.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<WalletMainView> {

        public final int id;
        public final boolean tab;
        public final boolean close;
        public final NavDirections xml;

        public OnNavigateSlideTopWithFlagsCommand(int id, boolean tab, boolean close, NavDirections xml) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.tab = tab;
            this.close = close;
            this.xml = xml;
        }

        @Override
        public void apply(WalletMainView view) {
            view.showBottomSheetWithArgs(this.id, this.tab, this.close, this.xml);
        }

    }

}
