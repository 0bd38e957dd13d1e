/*
 * Queues and forwards calls of the AccountingView interface for Moxy, so a presenter can call the
 * view whether or not one is attached. Each interface method wraps its arguments in a matching
 * inner ViewCommand and hands it to the inherited viewCommands queue. It then calls every attached
 * view directly and lets the command's strategy tidy the queue. Commands left in the queue are
 * replayed through their apply method when a view attaches later, so each command must hold every
 * argument its call needs. Most commands use a one-shot strategy; the loading-indicator command
 * instead keeps only its latest value in the queue.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements AccountingView itself so the presenter talks to this object as if it were the view;
 * the views set and the viewCommands queue come from MvpViewState and are shared by all methods
 * below.
 */
public class ActiveAccountingViewState extends MvpViewState<AccountingView> implements AccountingView {

    @Override
    public void showAlert(@NonNull NavDirections directions) {
        final NavigateSlideCommand command = new NavigateSlideCommand(directions);

        // Every method here follows the same order. beforeApply lets the command's strategy put it
        // in the queue first, so the call survives even when no view is attached.
        viewCommands.beforeApply(command);

        // With no view attached, return early: afterApply is skipped, so a one-shot command stays
        // queued and runs once when a view attaches.
        if (hasNotView()) return;

        // Each attached view gets the call at once, with the same arguments the command stored.
        for (AccountingView view : views) {
            view.showAlert(directions);
        }

        // For the one-shot strategy this removes the command just delivered, so a view attaching
        // later does not get the alert again; skipping this step would replay it on every attach.
        viewCommands.afterApply(command);
    }

    /**
     * Holds the NavDirections passed to showAlert so the call can be replayed from the queue; its
     * tag "onNavigateSlide" is only a label, so trace it by class rather than by tag.
     */
    public class NavigateSlideCommand extends ViewCommand<AccountingView> {

        public final NavDirections directions;

        public NavigateSlideCommand(@NonNull NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.showAlert(directions);
        }
    }

    /**
     * Forwards the title number and both flags unchanged; nothing is checked here, so a title of 0
     * or any flag combination reaches the view as given.
     */
    @Override
    public void showScreen(int title, boolean isOwned, boolean isPreview, @NonNull NavDirections directions) {
        final NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(title, isOwned, isPreview, directions);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showScreen(title, isOwned, isPreview, directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showScreen with the same four values. Its tag is shared with
     * NavigateSlideTopCommand, but each one-shot call is its own queue entry and is removed on its
     * own after delivery.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<AccountingView> {

        public final int title;
        public final boolean isOwned;
        public final boolean isPreview;
        public final NavDirections directions;

        public NavigateSlideTopWithFlagsCommand(int title, boolean isOwned, boolean isPreview, @NonNull NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.title = title;
            this.isOwned = isOwned;
            this.isPreview = isPreview;
            this.directions = directions;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.showScreen(title, isOwned, isPreview, directions);
        }
    }

    /**
     * Same flow as showScreen, but it replays through NavigateWithFlagsCommand, whose fields carry
     * different names for the same values.
     */
    @Override
    public void showBottomSheetWithArgs(int title, boolean isOwned, boolean isPreview, @NonNull NavDirections directions) {
        final NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(title, isOwned, isPreview, directions);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showBottomSheetWithArgs(title, isOwned, isPreview, directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Fields map by position: position holds the title, available holds isOwned and flag holds
     * isPreview, and apply passes them back in that order. Example: showBottomSheetWithArgs(5,
     * true, false, d) stores position=5, available=true, flag=false and replays
     * showBottomSheetWithArgs(5, true, false, d).
     */
    public class NavigateWithFlagsCommand extends ViewCommand<AccountingView> {

        public final int position;
        public final boolean available;
        public final boolean flag;
        public final NavDirections directions;

        public NavigateWithFlagsCommand(int position, boolean available, boolean flag, @NonNull NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.position = position;
            this.available = available;
            this.flag = flag;
            this.directions = directions;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.showBottomSheetWithArgs(position, available, flag, directions);
        }
    }

    /**
     * Passes all thirteen dialog arguments straight through. The nullable resource numbers and
     * texts are neither resolved nor defaulted here, so any choice between a number and a text,
     * when both or neither are given, is left to the view.
     */
    @Override
    public void showInfoDialog(@Nullable Integer title, @Nullable Integer description, int action1Data, @Nullable Integer icon, @Nullable Integer image, @Nullable String titleText, @Nullable String descriptionText, @NonNull Function0<Unit> onPositiveClick, @Nullable Function0<Unit> onNegativeClick, @Nullable Function0<Unit> onRepeatClick, @Nullable Function0<Unit> onRequestClick, @Nullable Function0<Unit> onSecondClick, boolean isCancelable) {
        final ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, description, action1Data, icon, image, titleText, descriptionText, onPositiveClick, onNegativeClick, onRepeatClick, onRequestClick, onSecondClick, isCancelable);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showInfoDialog(title, description, action1Data, icon, image, titleText, descriptionText, onPositiveClick, onNegativeClick, onRepeatClick, onRequestClick, onSecondClick, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps a snapshot of the dialog request, including the click callbacks, so a dialog asked for
     * while no view is attached is shown once on attach. The callbacks stay referenced by the
     * queue until the command runs.
     */
    public class ShowAlertDialogCommand extends ViewCommand<AccountingView> {

        public final Integer title;
        public final Integer description;
        public final int action1Data;
        public final Integer icon;
        public final Integer image;
        public final String titleText;
        public final String descriptionText;
        /**
         * Only onPositiveClick is marked non-null; the other four callbacks may be null and are
         * passed on as they are.
         */
        public final Function0<Unit> onPositiveClick;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> onRepeatClick;
        public final Function0<Unit> onRequestClick;
        public final Function0<Unit> onSecondClick;
        public final boolean isCancelable;

        public ShowAlertDialogCommand(@Nullable Integer title, @Nullable Integer description, int action1Data, @Nullable Integer icon, @Nullable Integer image, @Nullable String titleText, @Nullable String descriptionText, @NonNull Function0<Unit> onPositiveClick, @Nullable Function0<Unit> onNegativeClick, @Nullable Function0<Unit> onRepeatClick, @Nullable Function0<Unit> onRequestClick, @Nullable Function0<Unit> onSecondClick, boolean isCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);

            this.title = title;
            this.description = description;
            this.action1Data = action1Data;
            this.icon = icon;
            this.image = image;
            this.titleText = titleText;
            this.descriptionText = descriptionText;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onRepeatClick = onRepeatClick;
            this.onRequestClick = onRequestClick;
            this.onSecondClick = onSecondClick;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.showInfoDialog(title, description, action1Data, icon, image, titleText, descriptionText, onPositiveClick, onNegativeClick, onRepeatClick, onRequestClick, onSecondClick, isCancelable);
        }
    }

    /**
     * Hides the progress view. showProgress and hideProgress are separate one-shot entries and
     * neither removes the other, so if both are queued while detached they replay in call order.
     */
    @Override
    public void hideProgress() {
        final ActiveAccountingViewState.HideProgressViewCommand command = new ActiveAccountingViewState.HideProgressViewCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no data; the tag "hideProgressView" only labels it.
     */
    public class HideProgressViewCommand extends ViewCommand<AccountingView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.hideProgress();
        }
    }

    /**
     * Replays through NavigateCommand, whose tag "onNavigate" is also used by
     * NavigateWithFlagsCommand; each call still stays a separate queue entry.
     */
    @Override
    public void showDialog(@NonNull NavDirections destination) {
        final NavigateCommand command = new NavigateCommand(destination);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showDialog(destination);
        }

        viewCommands.afterApply(command);
    }

    public class NavigateCommand extends ViewCommand<AccountingView> {

        public final NavDirections destination;

        public NavigateCommand(@NonNull NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.destination = destination;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.showDialog(destination);
        }
    }

    /**
     * Queued as NavigateSlideTopCommand, which is declared further down after closeScreen; the
     * order of inner classes in the file has no effect on behaviour.
     */
    @Override
    public void showBottomSheet(@NonNull NavDirections directions) {
        final NavigateSlideTopCommand command = new NavigateSlideTopCommand(directions);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showBottomSheet(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as InternetConnectionErrorCommand, whose apply calls closeScreen; go by that apply
     * when tracing this call. If the call is made while detached, the screen closes once the view
     * attaches.
     */
    @Override
    public void closeScreen() {
        final InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments and replays closeScreen once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<AccountingView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.closeScreen();
        }
    }

    /**
     * Holds the NavDirections for showBottomSheet and replays it once through apply.
     */
    public class NavigateSlideTopCommand extends ViewCommand<AccountingView> {

        public final NavDirections directions;

        public NavigateSlideTopCommand(@NonNull NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.showBottomSheet(directions);
        }
    }

    /**
     * Forwards position and maxCount without checking their range. Example: showProgress(3, 10,
     * true, true) stores those four values and replays them unchanged; a position above maxCount
     * would pass through the same way.
     */
    @Override
    public void showProgress(int position, int maxCount, boolean isHorizontal, boolean isWithProgress) {
        final ActiveAccountingViewState.ShowProgressViewCommand command = new ActiveAccountingViewState.ShowProgressViewCommand(position, maxCount, isHorizontal, isWithProgress);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showProgress(position, maxCount, isHorizontal, isWithProgress);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Snapshot of the four progress values, replayed once if no view was attached when
     * showProgress was called.
     */
    public class ShowProgressViewCommand extends ViewCommand<AccountingView> {

        public final int position;
        public final int maxCount;
        public final boolean isHorizontal;
        public final boolean isWithProgress;

        public ShowProgressViewCommand(int position, int maxCount, boolean isHorizontal, boolean isWithProgress) {
            super("showProgressView", OneExecutionStateStrategy.class);

            this.position = position;
            this.maxCount = maxCount;
            this.isHorizontal = isHorizontal;
            this.isWithProgress = isWithProgress;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.showProgress(position, maxCount, isHorizontal, isWithProgress);
        }
    }

    /**
     * Passes the NavType through NavTypeCommand; a navigation requested while detached runs once
     * on attach and is then dropped from the queue.
     */
    @Override
    public void navigateTo(@NonNull NavType navType) {
        final NavTypeCommand command = new NavTypeCommand(navType);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    public class NavTypeCommand extends ViewCommand<AccountingView> {

        public final NavType navType;

        public NavTypeCommand(@NonNull NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);

            this.navType = navType;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Stores the message text itself, not a resource number, together with the theme.
     */
    @Override
    public void showSnack(@NonNull String message, @NonNull ThemeMode themeMode) {
        final ShowSnackTextCommand command = new ShowSnackTextCommand(message, themeMode);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Field text holds the message argument of showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<AccountingView> {

        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(@NonNull String text, @NonNull ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.showSnack(text, themeMode);
        }
    }

    /**
     * Unlike the other methods, its command uses a strategy that keeps the command in the queue
     * after delivery, so a newly attached view is told the latest loading state.
     */
    @Override
    public void showLoadingIndicator(boolean isAvailable) {
        final SetUiAvailabilityCommand command = new SetUiAvailabilityCommand(isAvailable);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showLoadingIndicator(isAvailable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * With AddToEndSingleStrategy, queuing a new value drops the earlier SetUiAvailabilityCommand,
     * so only the latest isAvailable is replayed. Example: calls with true then false leave one
     * queued command holding false, which each view attaching later receives.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<AccountingView> {

        public final boolean isAvailable;

        public SetUiAvailabilityCommand(boolean isAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);

            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.showLoadingIndicator(isAvailable);
        }
    }

    /**
     * Hands the number to the view through SetPositionCommand.position. It is delivered once, so a
     * view attaching afterwards does not get the count again unless showCount is called again.
     */
    @Override
    public void showCount(int position) {
        final ActiveAccountingViewState.SetPositionCommand command = new ActiveAccountingViewState.SetPositionCommand(position);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showCount(position);
        }

        viewCommands.afterApply(command);
    }

    public class SetPositionCommand extends ViewCommand<AccountingView> {

        public final int position;

        public SetPositionCommand(int position) {
            super("onPosition", OneExecutionStateStrategy.class);

            this.position = position;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.showCount(position);
        }
    }

    /**
     * Queued as FirstAttachCommand, whose apply calls dismissDialog; a dismissal requested while
     * detached runs once when a view attaches.
     */
    @Override
    public void dismissDialog() {
        final ActiveAccountingViewState.FirstAttachCommand command = new ActiveAccountingViewState.FirstAttachCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    public class FirstAttachCommand extends ViewCommand<AccountingView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.dismissDialog();
        }
    }

    /**
     * The first parameter is named view, so the loop variable is view1 to keep both in scope. Here
     * messageId is a String and textId an Integer, and all eight values are forwarded in
     * declaration order.
     */
    @Override
    public void showSnackBar(@Nullable Integer view, @NotNull String messageId, @NotNull Integer textId, @Nullable View textView, int buttonId, int messageText, boolean successDescription, @NonNull Function0<Unit> callback) {
        final ShowSnackViewCommand command = new ShowSnackViewCommand(view, messageId, textId, textView, buttonId, messageText, successDescription, callback);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view1 : views) {
            view1.showSnackBar(view, messageId, textId, textView, buttonId, messageText, successDescription, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores a View reference alongside the data, so the queued command holds that View until it
     * runs.
     */
    public class ShowSnackViewCommand extends ViewCommand<AccountingView> {

        public final Integer view;
        public final String messageId;
        public final Integer textId;
        public final View textView;
        public final int buttonId;
        public final int messageText;
        public final boolean successDescription;
        public final Function0<Unit> callback;

        public ShowSnackViewCommand(@Nullable Integer view, @NonNull String messageId, @NonNull Integer textId, @Nullable View textView, int buttonId, int messageText, boolean successDescription, @NonNull Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.view = view;
            this.messageId = messageId;
            this.textId = textId;
            this.textView = textView;
            this.buttonId = buttonId;
            this.messageText = messageText;
            this.successDescription = successDescription;
            this.callback = callback;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            // this.view picks the stored Integer field because the parameter named view shadows
            // it; without the qualifier the AccountingView would be passed as the first argument
            // and the code would not compile.
            view.showSnackBar(this.view, messageId, textId, textView, buttonId, messageText, successDescription, callback);
        }
    }

    /**
     * Carries a string resource number plus an optional Integer, which passes through as null when
     * absent.
     */
    @Override
    public void showToastMessage(@StringRes int messageId, @Nullable Integer message) {
        final ShowSnackMessageCommand command = new ShowSnackMessageCommand(messageId, message);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showToastMessage(messageId, message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showToastMessage. It shares the "showSnack" tag with three other commands, but each
     * call is its own one-shot entry.
     */
    public class ShowSnackMessageCommand extends ViewCommand<AccountingView> {

        public final int messageId;
        public final Integer message;

        public ShowSnackMessageCommand(@StringRes int messageId, @Nullable Integer message) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageId = messageId;
            this.message = message;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.showToastMessage(messageId, message);
        }
    }

    /**
     * Keeps the callback in the queued command so the action can still run after a delayed attach.
     */
    @Override
    public void showThemedDialog(@StringRes int messageId, @NonNull ThemeMode themeMode, @NonNull Function0<Unit> callback) {
        final ShowSnackActionCommand command = new ShowSnackActionCommand(messageId, themeMode, callback);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showThemedDialog(messageId, themeMode, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the resource number, theme and callback given to showThemedDialog and passes them back
     * in the same order.
     */
    public class ShowSnackActionCommand extends ViewCommand<AccountingView> {

        public final int messageId;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public ShowSnackActionCommand(@StringRes int messageId, @NonNull ThemeMode themeMode, @NonNull Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageId = messageId;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.showThemedDialog(messageId, themeMode, callback);
        }
    }

    /**
     * The callback is a Function1 taking a Boolean. The call is queued as PopBackStackCommand and
     * forwarded unchanged.
     */
    @Override
    public void showToggle(int title, boolean description, @NonNull Function1<? super Boolean, Unit> callback) {
        final PopBackStackCommand command = new PopBackStackCommand(title, description, callback);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showToggle(title, description, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Field position holds title and available holds description from showToggle, passed back in
     * the same order. Example: showToggle(7, true, cb) replays showToggle(7, true, cb).
     */
    public class PopBackStackCommand extends ViewCommand<AccountingView> {

        public final int position;
        public final boolean available;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int position, boolean available, @NonNull Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);

            this.position = position;
            this.available = available;
            this.callback = callback;
        }

        @Override
        public void apply(@NonNull AccountingView view) {
            view.showToggle(position, available, callback);
        }
    }


    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void hideLoading() {
        // Uses the same order as the methods above (beforeApply, view check, afterApply), so a
        // hideLoading asked for while detached runs once on attach.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<AccountingView> {

        /**
         * Package-private constructor, so only code in this package can create it; hideLoading
         * does.
         */
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingView mvpView) {
            mvpView.hideLoading();
        }
    }
}
