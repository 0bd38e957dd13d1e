/*
 * Records each call made on RootView so that Moxy can deliver it to every attached view and replay
 * it to views that attach later. Each interface method wraps its arguments in one of the inner
 * ViewCommand classes, registers it with viewCommands.beforeApply, calls the same method on each
 * view in views, then calls viewCommands.afterApply. When no view is attached the method returns
 * right after beforeApply, so the command stays queued and Moxy applies it when a view attaches.
 * Every command here uses OneExecutionStateStrategy, which removes a command once it has been
 * applied, except UiAvailabilityCommand, which uses AddToEndSingleStrategy and keeps only the
 * latest one in the queue for later attaches.
 */
package com.qualeto.android.presentation.view.root;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views and viewCommands are inherited from MvpViewState: views holds the RootView instances
 * attached right now, and viewCommands is the queue whose per-command strategies decide what a
 * newly attached view is given.
 */
public class RootViewState extends MvpViewState<RootView> implements RootView {
    /**
     * Queues a NavigateSlideCommand, whose apply calls showAlert again with the same directions,
     * so a view attaching later gets the same navigation. The other methods below follow the same
     * four steps, and the order of those steps matters.
     */
    @Override public void showAlert(NavDirections directions) {
        ViewCommand<RootView> command = new NavigateSlideCommand(directions);
        // beforeApply runs before the attach check so the command is queued even when nothing is
        // attached. Moving it after the early return would drop the call for views that attach
        // later.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped. A one-execution command therefore stays
        // queued until the next attach, where Moxy applies it and then removes it.
        if (hasNotView()) return;

        // More than one view can be attached to the same view state, and each one receives the
        // call directly.
        for (RootView view : views) {
            view.showAlert(directions);
        }

        // For OneExecutionStateStrategy this removes the command that beforeApply added, so a view
        // that detaches and reattaches does not get the alert a second time.
        viewCommands.afterApply(command);
    }

    /**
     * The Android View, the onDismiss callback and the other values are held by the queued
     * command, so they stay reachable until the command has been applied and removed.
     */
    @Override public void showSnackBar(
            Integer resId,
            String message,
            Integer type,
            View view,
            int gravity,
            int marginBottom,
            boolean error,
            Function0<Unit> onDismiss
    ) {
        ViewCommand<RootView> command = new ShowSnackWithViewCommand(
                resId,
                message,
                type,
                view,
                gravity,
                marginBottom,
                error,
                onDismiss
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        // The loop variable is named view1 because the parameter named view already holds the
        // Android View, which is passed through unchanged to each RootView.
        for (RootView view1 : views) {
            view1.showSnackBar(
                    resId,
                    message,
                    type,
                    view,
                    gravity,
                    marginBottom,
                    error,
                    onDismiss
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavTypeCommand carrying the NavType, then forwards the same value to each attached
     * view.
     */
    @Override public void navigateTo(NavType type) {
        ViewCommand<RootView> command = new NavTypeCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.navigateTo(type);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a ShowSnackTextCommand, whose apply replays showSnack with the same text and theme
     * mode.
     */
    @Override public void showSnack(String text, ThemeMode themeMode) {
        ViewCommand<RootView> command = new ShowSnackTextCommand(text, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showSnack(text, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays navigateTo with the stored NavType. Because it executes only once, a view that
     * reattaches after the call has been delivered does not navigate again.
     */
    public class NavTypeCommand extends ViewCommand<RootView> {

        public final NavType type;

        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(RootView view) {
            view.navigateTo(type);
        }
    }

    /**
     * hideProgress is recorded as a NavControllerUpCommand, whose apply calls hideProgress, not
     * some other view method.
     */
    @Override public void hideProgress() {
        ViewCommand<RootView> command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * showStart is recorded as a MessageReadCommand, whose apply calls showStart.
     */
    @Override public void showStart() {
        ViewCommand<RootView> command = new MessageReadCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showStart();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The four values go into ShowProgressCommand in the same order as the parameters, and its
     * apply hands them back in that order. Each call is queued separately: two calls made with no
     * view attached are both applied, in order, on the next attach.
     */
    @Override
    public void showProgress(int duration, int delay, boolean background, boolean blocking) {
        ViewCommand<RootView> command = new ShowProgressCommand(
                duration,
                delay,
                background,
                blocking
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showProgress(duration, delay, background, blocking);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The thirteen arguments must keep the same order here, in the ShowAlertDialogCommand
     * constructor and in its apply. Several share the type Integer or Function0, so swapping two
     * of them still compiles but shows the wrong text or runs the wrong listener.
     */
    @Override public void showInfoDialog(
            Integer titleResId,
            Integer messageResId,
            int typeResId,
            Integer positiveButtonResId,
            Integer negativeButtonResId,
            String titleMessage,
            String messagePresentation,
            Function0<Unit> positiveButtonClickListener,
            Function0<Unit> negativeButtonClickListener,
            Function0<Unit> neutralButtonClickListener,
            Function0<Unit> showListener,
            Function0<Unit> cancelListener,
            boolean cancel
    ) {
        ViewCommand<RootView> command = new ShowAlertDialogCommand(
                titleResId,
                messageResId,
                typeResId,
                positiveButtonResId,
                negativeButtonResId,
                titleMessage,
                messagePresentation,
                positiveButtonClickListener,
                negativeButtonClickListener,
                neutralButtonClickListener,
                showListener,
                cancelListener,
                cancel
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showInfoDialog(
                    titleResId,
                    messageResId,
                    typeResId,
                    positiveButtonResId,
                    negativeButtonResId,
                    titleMessage,
                    messagePresentation,
                    positiveButtonClickListener,
                    negativeButtonClickListener,
                    neutralButtonClickListener,
                    showListener,
                    cancelListener,
                    cancel
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a SelectCommand, whose apply calls selectItem with the same int.
     */
    @Override public void selectItem(int itemName) {
        ViewCommand<RootView> command = new SelectCommand(itemName);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view : views) {
            view.selectItem(itemName);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showMenu is recorded as a StartAnimationCommand, whose apply calls showMenu.
     */
    @Override public void showMenu() {
        ViewCommand<RootView> command = new StartAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showMenu();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The isSelect flag is stored in the command's field named selectItem and passed back as the
     * second argument of selectTab.
     */
    @Override public void selectTab(int position, boolean isSelect) {
        ViewCommand<RootView> command = new ItemSelectCommand(position, isSelect);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.selectTab(position, isSelect);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showIntro is recorded as a ShowBottomNavBarCommand, whose apply calls showIntro.
     */
    @Override public void showIntro() {
        ViewCommand<RootView> command = new ShowBottomNavBarCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showIntro();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateSlideTopOptionsCommand, whose apply calls showScreen with the same
     * position, flags and directions.
     */
    @Override public void showScreen(int position, boolean hasTransition, boolean leaveStack, NavDirections directions) {
        ViewCommand<RootView> command = new NavigateSlideTopOptionsCommand(
                position,
                hasTransition,
                leaveStack,
                directions
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showScreen(position, hasTransition, leaveStack, directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * dismissDialog is recorded as a FirstAttachCommand, whose apply calls dismissDialog.
     */
    @Override public void dismissDialog() {
        ViewCommand<RootView> command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * showBadge is recorded as an ItemUnselectCommand, whose apply calls showBadge with the same
     * position.
     */
    @Override public void showBadge(int position) {
        ViewCommand<RootView> command = new ItemUnselectCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showBadge(position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * hideLoading is recorded as a HideProgressCommand. Queuing it does not remove a retained
     * UiAvailabilityCommand, so a view that attaches later still gets the last
     * showLoadingIndicator value.
     */
    @Override public void hideLoading() {
        ViewCommand<RootView> command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * hideMenu is recorded as a HideBottomNavBarCommand, whose apply calls hideMenu.
     */
    @Override public void hideMenu() {
        ViewCommand<RootView> command = new HideBottomNavBarCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.hideMenu();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the int given to selectItem and passes it back unchanged when the command is applied.
     */
    public class SelectCommand extends ViewCommand<RootView> {

        public final int itemName;

        public SelectCommand(int itemName) {
            super("onSelect", OneExecutionStateStrategy.class);
            this.itemName = itemName;
        }

        @Override
        public void apply(RootView view) {
            view.selectItem(itemName);
        }
    }

    /**
     * Carries no arguments. Its apply calls showMenu.
     */
    public class StartAnimationCommand extends ViewCommand<RootView> {

        public StartAnimationCommand() {
            super("onStartAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RootView view) {
            view.showMenu();
        }
    }

    /**
     * showDashboard is recorded as a NewMessageCommand, whose apply calls showDashboard.
     */
    @Override public void showDashboard() {
        ViewCommand<RootView> command = new NewMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showDashboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments. Its apply calls hideMenu.
     */
    public class HideBottomNavBarCommand extends ViewCommand<RootView> {

        public HideBottomNavBarCommand() {
            super("hideBottomNavBar", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RootView view) {
            view.hideMenu();
        }
    }

    /**
     * Carries no arguments. Its apply calls showIntro.
     */
    public class ShowBottomNavBarCommand extends ViewCommand<RootView> {

        public ShowBottomNavBarCommand() {
            super("showBottomNavBar", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RootView view) {
            view.showIntro();
        }
    }

    /**
     * Stores the four arguments of showProgress as final fields so the call can be replayed
     * exactly on a view that was not attached when it was made.
     */
    public class ShowProgressCommand extends ViewCommand<RootView> {

        public final int duration;
        public final int delay;
        public final boolean background;
        public final boolean blocking;

        public ShowProgressCommand(int duration, int delay, boolean background, boolean blocking) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.duration = duration;
            this.delay = delay;
            this.background = background;
            this.blocking = blocking;
        }

        @Override
        public void apply(RootView view) {
            view.showProgress(duration, delay, background, blocking);
        }
    }

    /**
     * The only command here kept after it runs. For example, showLoadingIndicator(true) then
     * showLoadingIndicator(false) with no view attached leaves only the false command in the
     * queue. The next view to attach receives showLoadingIndicator(false) once, and the command
     * stays for any later attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<RootView> {

        public final boolean enable;

        public UiAvailabilityCommand(boolean enable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(RootView view) {
            view.showLoadingIndicator(enable);
        }
    }

    /**
     * Carries no arguments. Its apply calls closeScreen.
     */
    public class InternetErrorCommand extends ViewCommand<RootView> {

        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RootView view) {
            view.closeScreen();
        }
    }

    /**
     * Queues a ShowSnackWithThemeCommand holding the title, theme mode and action, then forwards
     * them to each attached view.
     */
    @Override public void showThemedDialog(int title, ThemeMode themeMode, Function0<Unit> action) {
        ViewCommand<RootView> command = new ShowSnackWithThemeCommand(title, themeMode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showThemedDialog(title, themeMode, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The first constructor argument lands in title and the second in textResId, and apply passes
     * them back in that same order. So showToastMessage receives its values in the positions they
     * were given, whatever the field names say.
     */
    public class ShowSnackCommand extends ViewCommand<RootView> {

        public final int title;
        public final Integer textResId;

        public ShowSnackCommand(int title, Integer textResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.title = title;
            this.textResId = textResId;
        }

        @Override
        public void apply(RootView view) {
            view.showToastMessage(title, textResId);
        }
    }

    /**
     * textResId is handed to the command as its first argument and title as its second, matching
     * the order in which ShowSnackCommand.apply replays them.
     */
    @Override public void showToastMessage(int textResId, Integer title) {
        ViewCommand<RootView> command = new ShowSnackCommand(textResId, title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showToastMessage(textResId, title);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments. Its apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<RootView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RootView view) {
            view.dismissDialog();
        }
    }

    /**
     * closeScreen is recorded as an InternetErrorCommand, whose apply calls closeScreen.
     */
    @Override public void closeScreen() {
        ViewCommand<RootView> command = new InternetErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateSlideTopCommand, whose apply calls showBottomSheet with the same
     * directions.
     */
    @Override public void showBottomSheet(NavDirections directions) {
        ViewCommand<RootView> command = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view : views) {
            view.showBottomSheet(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showDialog is recorded as a NavigateCommand, whose apply calls showDialog with the same
     * directions.
     */
    @Override public void showDialog(NavDirections directions) {
        ViewCommand<RootView> command = new NavigateCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showDialog(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike the other methods, this goes through AddToEndSingleStrategy. afterApply keeps the
     * command queued, so every later attach is given the most recent enable value.
     */
    @Override public void showLoadingIndicator(boolean enable) {
        ViewCommand<RootView> command = new UiAvailabilityCommand(enable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showLoadingIndicator(enable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The listener is stored as given and is not invoked here. Only the view that receives
     * showToggle decides when to call it with a Boolean.
     */
    @Override public void showToggle(int position, boolean vector, Function1<? super Boolean, Unit> listener) {
        ViewCommand<RootView> command = new PopBackStackCommand(position, vector, listener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showToggle(position, vector, listener);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateOptionsCommand holding the position, both flags and the directions, then
     * forwards them to each attached view.
     */
    @Override public void showBottomSheetWithArgs(
            int position, boolean isBottom,
            boolean slide, NavDirections directions
    ) {
        ViewCommand<RootView> command = new NavigateOptionsCommand(
                position,
                isBottom,
                slide,
                directions
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RootView view1 : views) {
            view1.showBottomSheetWithArgs(position, isBottom, slide, directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The constructor parameter closeAction is stored in the field action, which apply passes as
     * the third argument of showThemedDialog.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<RootView> {

        public final int title;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithThemeCommand(int title, ThemeMode themeMode, Function0<Unit> closeAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.title = title;
            this.themeMode = themeMode;
            this.action = closeAction;
        }

        @Override
        public void apply(RootView view) {
            view.showThemedDialog(title, themeMode, action);
        }
    }

    /**
     * Carries no arguments. Its apply calls showDashboard.
     */
    public class NewMessageCommand extends ViewCommand<RootView> {

        public NewMessageCommand() {
            super("onNewMessageReceived", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RootView view) {
            view.showDashboard();
        }
    }

    /**
     * Holds the position given to showBadge and replays it unchanged.
     */
    public class ItemUnselectCommand extends ViewCommand<RootView> {

        public final int position;

        public ItemUnselectCommand(int position) {
            super("onItemUnSelect", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(RootView view) {
            view.showBadge(position);
        }
    }

    /**
     * Carries no arguments. Its apply calls showStart.
     */
    public class MessageReadCommand extends ViewCommand<RootView> {

        public MessageReadCommand() {
            super("onMessageWasRead", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RootView view) {
            view.showStart();
        }
    }

    /**
     * Holds the position and the flag given to selectTab, in that order, for replay.
     */
    public class ItemSelectCommand extends ViewCommand<RootView> {

        public final int position;
        public final boolean selectItem;

        public ItemSelectCommand(int position, boolean selectItem) {
            super("onItemSelect", OneExecutionStateStrategy.class);
            this.position = position;
            this.selectItem = selectItem;
        }

        @Override
        public void apply(RootView view) {
            view.selectTab(position, selectItem);
        }
    }

    /**
     * Holds the text and theme mode of showSnack, either of which may be null as far as this class
     * is concerned, and replays them unchanged.
     */
    public class ShowSnackTextCommand extends ViewCommand<RootView> {

        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(RootView view) {
            view.showSnack(text, themeMode);
        }
    }

    /**
     * Stores every argument of showSnackBar, including the Android View, so the snackbar can be
     * shown later on a RootView that attaches after the call.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<RootView> {

        public final Integer resId;
        public final String message;
        public final Integer type;
        public final View view;
        public final int gravity;
        public final int marginBottom;
        public final boolean error;
        public final Function0<Unit> onDismiss;

        public ShowSnackWithViewCommand(
                Integer resId,
                String message,
                Integer type,
                View view,
                int gravity,
                int marginBottom,
                boolean error,
                Function0<Unit> onDismiss
        ) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.message = message;
            this.type = type;
            this.view = view;
            this.gravity = gravity;
            this.marginBottom = marginBottom;
            this.error = error;
            this.onDismiss = onDismiss;
        }

        @Override
        public void apply(RootView view) {
            // this.view names the stored Android View, because the parameter view here is the
            // RootView being restored; without the prefix the RootView would be read instead.
            view.showSnackBar(resId, message, type, this.view, gravity, marginBottom, error, onDismiss);
        }
    }

    /**
     * Carries no arguments. Its apply calls hideLoading.
     */
    public class HideProgressCommand extends ViewCommand<RootView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RootView view) {
            view.hideLoading();
        }
    }

    /**
     * Mirrors the full parameter list of showInfoDialog as final fields, so a dialog requested
     * while no view is attached can be shown with the same texts, listeners and cancel flag.
     */
    public class ShowAlertDialogCommand extends ViewCommand<RootView> {

        public final Integer titleResId;
        public final Integer messageResId;
        public final int typeResId;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String titleMessage;
        public final String messagePresentation;
        public final Function0<Unit> positiveButtonClickListener;
        public final Function0<Unit> negativeButtonClickListener;
        public final Function0<Unit> neutralButtonClickListener;
        public final Function0<Unit> showListener;
        public final Function0<Unit> cancelListener;
        public final boolean cancel;

        public ShowAlertDialogCommand(
                Integer titleResId,
                Integer messageResId,
                int typeResId,
                Integer positiveButtonResId,
                Integer negativeButtonResId,
                String titleMessage,
                String messagePresentation,
                Function0<Unit> positiveButtonClickListener,
                Function0<Unit> negativeButtonClickListener,
                Function0<Unit> neutralButtonClickListener,
                Function0<Unit> showListener,
                Function0<Unit> cancelListener,
                boolean cancel
        ) {
            // typeResId is the only primitive int among the resource ids. The others are Integer,
            // so they may be null, and they are passed on unchanged.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.typeResId = typeResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.titleMessage = titleMessage;
            this.messagePresentation = messagePresentation;
            this.positiveButtonClickListener = positiveButtonClickListener;
            this.negativeButtonClickListener = negativeButtonClickListener;
            this.neutralButtonClickListener = neutralButtonClickListener;
            this.showListener = showListener;
            this.cancelListener = cancelListener;
            this.cancel = cancel;
        }

        @Override
        public void apply(RootView view) {
            view.showInfoDialog(
                    titleResId,
                    messageResId,
                    typeResId,
                    positiveButtonResId,
                    negativeButtonResId,
                    titleMessage,
                    messagePresentation,
                    positiveButtonClickListener,
                    negativeButtonClickListener,
                    neutralButtonClickListener,
                    showListener,
                    cancelListener,
                    cancel
            );
        }
    }

    /**
     * Carries no arguments. Its apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<RootView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RootView view) {
            view.hideProgress();
        }
    }

    /**
     * Stores the arguments of showToggle and replays them with the same listener instance.
     */
    public class PopBackStackCommand extends ViewCommand<RootView> {

        public final int position;
        public final boolean vector;
        public final Function1<? super Boolean, Unit> listener;

        public PopBackStackCommand(int position, boolean vector, Function1<? super Boolean, Unit> listener) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.position = position;
            this.vector = vector;
            this.listener = listener;
        }

        @Override
        public void apply(RootView view) {
            view.showToggle(position, vector, listener);
        }
    }

    /**
     * Holds the directions given to showDialog and replays them with a showDialog call.
     */
    public class NavigateCommand extends ViewCommand<RootView> {

        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(RootView view) {
            view.showDialog(directions);
        }
    }

    /**
     * Holds the position, the two flags and the directions given to showBottomSheetWithArgs and
     * replays them in the same order.
     */
    public class NavigateOptionsCommand extends ViewCommand<RootView> {

        public final int position;
        public final boolean isBottom;
        public final boolean slide;
        public final NavDirections directions;

        public NavigateOptionsCommand(int position, boolean isBottom, boolean slide, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.position = position;
            this.isBottom = isBottom;
            this.slide = slide;
            this.directions = directions;
        }

        @Override
        public void apply(RootView view) {
            view.showBottomSheetWithArgs(position, isBottom, slide, directions);
        }
    }

    /**
     * Holds the directions given to showAlert and replays them with a showAlert call.
     */
    public class NavigateSlideCommand extends ViewCommand<RootView> {

        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(RootView view) {
            view.showAlert(directions);
        }
    }

    /**
     * Holds the directions given to showBottomSheet and replays them with a showBottomSheet call.
     */
    public class NavigateSlideTopCommand extends ViewCommand<RootView> {

        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(RootView view) {
            view.showBottomSheet(directions);
        }
    }

    /**
     * Holds the four arguments of showScreen and replays them in the same order with a showScreen
     * call.
     */
    public class NavigateSlideTopOptionsCommand extends ViewCommand<RootView> {

        public final int position;
        public final boolean hasTransition;
        public final boolean leaveStack;
        public final NavDirections directions;

        public NavigateSlideTopOptionsCommand(int position, boolean hasTransition, boolean leaveStack, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.position = position;
            this.hasTransition = hasTransition;
            this.leaveStack = leaveStack;
            this.directions = directions;
        }

        @Override
        public void apply(RootView view) {
            view.showScreen(position, hasTransition, leaveStack, directions);
        }
    }
}
