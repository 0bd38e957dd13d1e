/*
 * Moxy view state for PayerStatusView. Each view method wraps its arguments in a ViewCommand and
 * hands it to viewCommands.beforeApply. It then forwards the call to every attached view and
 * finishes with afterApply. With no view attached it returns right after beforeApply, so the
 * command stays queued and is replayed through its apply when a view attaches. Most commands use
 * OneExecutionStateStrategy and run once; the statuses and loading-indicator commands use
 * AddToEndSingleStrategy and keep only their newest instance. Command class names and tags do not
 * follow the view methods; each apply shows which method it replays.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.status;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.List;

import app.payment.model.StringPairParcel;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class PayerStatusViewState extends MvpViewState<PayerStatusView> implements PayerStatusView {

    /**
     * Queued as a NavControllerUpCommand, whose apply replays hideProgress once.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand onNavControllerUpCommand = new NavControllerUpCommand();
        this.viewCommands.beforeApply(onNavControllerUpCommand);

        // No attached view: afterApply is skipped and the command waits in the queue until the
        // next attach.
        if (hasNotView()) return;

        // Each attached view gets the direct call; the command's apply is used only for replay.
        for (PayerStatusView v : views) {
            v.hideProgress();
        }

        // Lets the strategy drop the delivered one-shot command, so a view attaching later does
        // not see it again.
        this.viewCommands.afterApply(onNavControllerUpCommand);
    }

    /**
     * The onDismiss callback is held by the queued command until delivered and is passed through
     * unchanged.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode theme, Function0<Unit> onDismiss) {
        ShowSnackWithThemeCommand showSnackCommand = new ShowSnackWithThemeCommand(messageRes, theme, onDismiss);
        this.viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) return;
        for (PayerStatusView v : views) {
            v.showThemedDialog(messageRes, theme, onDismiss);
        }
        this.viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Shares the showSnack tag with three other command classes; as one-shot commands each queued
     * instance is still delivered and removed on its own.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<PayerStatusView> {
        public final int messageRes;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackWithThemeCommand(int messageRes, ThemeMode theme, Function0<Unit> action){
            // The first argument is the command tag, the second the strategy class that decides
            // how Moxy queues and removes this command.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.theme = theme;
            this.action = action;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showThemedDialog(messageRes, theme, action);
        }
    }

    /**
     * Replayed by PopBackStackCommand, whose apply calls showToggle with the same id, checked
     * state and callback.
     */
    @Override
    public void showToggle(int id, boolean isChecked, Function1<? super Boolean, Unit> onToggle) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(id, isChecked, onToggle);
        this.viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) return;

        for (PayerStatusView v : views) {
            v.showToggle(id, isChecked, onToggle);
        }

        this.viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * A bottom sheet requested while detached opens once, on the next attach, through
     * NavigateSlideTopCommand.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) return;

        for (PayerStatusView v : views) {
            v.showBottomSheet(directions);
        }

        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * The NavType is stored unchanged in NavTypeCommand and replayed once through navigateTo.
     */
    @Override
    public void navigateTo(NavType type){
        NavTypeCommand showSnackCommand = new NavTypeCommand(type);
        this.viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) return;
        for (PayerStatusView v : views) {
            v.navigateTo(type);
        }
        this.viewCommands.afterApply(showSnackCommand);
    }

    public class NavTypeCommand extends ViewCommand<PayerStatusView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType){
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.navigateTo(navType);
        }
    }

    /**
     * Replayed via NavigateCommand, tagged onNavigate like NavigateWithOptionsCommand; one-shot
     * commands are not merged by tag, so both kinds queue separately.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand navigateCommand = new NavigateCommand(directions);
        this.viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) return;

        for (PayerStatusView v : views) {
            v.showDialog(directions);
        }

        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * All eight arguments, the nullable Integers and the anchor View included, are captured as
     * given and replayed in the same order.
     */
    @Override
    public void showSnackBar(Integer titleRes, String message, Integer iconRes, View anchorView, int duration, int actionButtonTextRes, boolean isError, Function0<Unit> function0) {
        ShowSnackFullCommand showSnackCommand = new ShowSnackFullCommand(titleRes, message, iconRes, anchorView, duration, actionButtonTextRes, isError, function0);
        this.viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) return;
        for (PayerStatusView v : views) {
            v.showSnackBar(titleRes, message, iconRes, anchorView, duration, actionButtonTextRes, isError, function0);
        }
        this.viewCommands.afterApply(showSnackCommand);
    }

    public class ShowSnackFullCommand extends ViewCommand<PayerStatusView> {
        public final Integer titleRes;
        public final String message;
        public final Integer iconRes;
        public final View anchorView;
        public final int duration;
        public final int actionButtonTextRes;
        public final boolean isError;
        public final Function0<Unit> action;

        public ShowSnackFullCommand(Integer titleRes, String message, Integer iconRes, View anchorView, int duration, int actionButtonTextRes, boolean isError, Function0<Unit> action){
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.message = message;
            this.iconRes = iconRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.actionButtonTextRes = actionButtonTextRes;
            this.isError = isError;
            this.action = action;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showSnackBar(titleRes, message, iconRes, anchorView, duration, actionButtonTextRes, isError, action);
        }
    }

    /**
     * Every progress update is its own one-shot command, so updates queued while detached all
     * replay in order, for example stage 1 of 3 and then stage 2 of 3.
     */
    @Override
    public void showProgress(int currentProgress, int totalStages, boolean isStageSuccessful, boolean isCompleted) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(currentProgress, totalStages, isStageSuccessful, isCompleted);
        this.viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) return;

        for (PayerStatusView v : views) {
            v.showProgress(currentProgress, totalStages, isStageSuccessful, isCompleted);
        }

        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Carried by FirstAttachCommand, whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand onFirstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);

        if (hasNotView()) return;

        for (PayerStatusView v : views) {
            v.dismissDialog();
        }

        this.viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * A newer list replaces any queued ShowStatusesCommand; it stays queued after delivery, so
     * each later attach gets the latest list again.
     */
    @Override
    public void showStatuses(List<StringPairParcel> statuses) {
        ShowStatusesCommand showStatusesCommand = new ShowStatusesCommand(statuses);
        this.viewCommands.beforeApply(showStatusesCommand);

        if (hasNotView()) return;

        for (PayerStatusView v : views) {
            v.showStatuses(statuses);
        }

        this.viewCommands.afterApply(showStatusesCommand);
    }

    /**
     * All thirteen arguments, five callbacks and the cancelable flag among them, are captured in
     * ShowAlertDialogCommand for a single replay.
     */
    @Override
    public void showInfoDialog(Integer titleId, Integer iconId, int size, Integer textId, Integer buttonTextId, String title, String description, Function0<Unit> onPositiveButtonClick, Function0<Unit> onNegativeButtonClick, Function0<Unit> onNeutralButtonClick, Function0<Unit> onShowCallback, Function0<Unit> onDismissEventCallback, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleId, iconId, size, textId, buttonTextId, title, description, onPositiveButtonClick, onNegativeButtonClick, onNeutralButtonClick, onShowCallback, onDismissEventCallback, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) return;

        for (PayerStatusView v : views) {
            v.showInfoDialog(titleId, iconId, size, textId, buttonTextId, title, description, onPositiveButtonClick, onNegativeButtonClick,  onNeutralButtonClick, onShowCallback, onDismissEventCallback, cancelable);
        }

        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Replayed by NavigateWithOptionsCommand with id, the two flags and directions in the same
     * order.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean isReturnToSingleTop, boolean saveNavigationState, NavDirections directions) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(id, isReturnToSingleTop, saveNavigationState, directions);
        this.viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) return;

        for (PayerStatusView v : views) {
            v.showBottomSheetWithArgs(id, isReturnToSingleTop, saveNavigationState, directions);
        }

        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Replayed by NavigateSlideTopWithOptionsCommand, which shares the onNavigateSlideTop tag with
     * NavigateSlideTopCommand.
     */
    @Override
    public void showScreen(int id, boolean isReturnToSingleTop, boolean saveNavigationState, NavDirections directions) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(id, isReturnToSingleTop, saveNavigationState, directions);
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (hasNotView()) return;

        for (PayerStatusView v : views) {
            v.showScreen(id, isReturnToSingleTop, saveNavigationState, directions);
        }

        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * Replayed once by NavigateSlideCommand through showAlert.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(directions);
        this.viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) return;

        for (PayerStatusView v : views) {
            v.showAlert(directions);
        }

        this.viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * The Integer duration may be null; ShowSnackCommand stores it in its actionRes field and
     * passes it back as the second argument.
     */
    @Override
    public void showToastMessage(int message, Integer duration) {
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(message, duration);
        this.viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) return;
        for (PayerStatusView v : views) {
            v.showToastMessage(message, duration);
        }
        this.viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Only the latest flag stays queued and is replayed on every attach; hideLoading goes through
     * HideProgressViewCommand, a different class, so it does not replace this entry.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        UiAvailabilityCommand onUiAvailabilityCommand = new UiAvailabilityCommand(show);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);

        if (hasNotView()) return;

        for (PayerStatusView v : views) {
            v.showLoadingIndicator(show);
        }

        this.viewCommands.afterApply(onUiAvailabilityCommand);
    }

    /**
     * One-shot: a hide requested while detached is applied once, on the next attach.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) return;
        for (PayerStatusView v : views) {
            v.hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Message text and theme are replayed once through ShowSnackMessageCommand.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, theme);
        this.viewCommands.beforeApply(showSnackMessageCommand);
        if (hasNotView()) return;
        for (PayerStatusView v : views) {
            v.showSnack(message, theme);
        }
        this.viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * Carried by InternetConnectionErrorCommand, whose apply calls closeScreen; as a one-shot
     * command each call closes the screen at most once, even across reattaches.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand onInternetConnectionErrorCommand = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);

        if (hasNotView()) return;

        for (PayerStatusView v : views) {
            v.closeScreen();
        }

        this.viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    /**
     * Holds the caller's list reference, not a copy, so changes made to that list before replay
     * show up in what the view receives.
     */
    public class ShowStatusesCommand extends ViewCommand<PayerStatusView> {
        public final List<StringPairParcel> statuses;

        public ShowStatusesCommand(List<StringPairParcel> statuses){
            // AddToEndSingleStrategy matches earlier entries by command class, not by tag, when
            // removing them.
            super("showStatuses", AddToEndSingleStrategy.class);
            this.statuses = statuses;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showStatuses(statuses);
        }
    }

    /**
     * Its apply replays showToggle with the stored id, checked state and toggle callback.
     */
    public class PopBackStackCommand extends ViewCommand<PayerStatusView> {
        public final int id;
        public final boolean isChecked;
        public final Function1<? super Boolean, Unit> onToggle;

        public PopBackStackCommand(int id, boolean isChecked, Function1<? super Boolean, Unit> onToggle){
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.isChecked = isChecked;
            this.onToggle = onToggle;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showToggle(id, isChecked, onToggle);
        }
    }

    /**
     * Takes no arguments; its apply replays hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<PayerStatusView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayerStatusView v) {
            v.hideProgress();
        }
    }

    /**
     * Its apply replays showDialog with the stored directions.
     */
    public class NavigateCommand extends ViewCommand<PayerStatusView> {
        public final NavDirections navigation;

        public NavigateCommand(NavDirections navigation){
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showDialog(navigation);
        }
    }

    /**
     * Its apply replays showBottomSheet with the stored directions.
     */
    public class NavigateSlideTopCommand extends ViewCommand<PayerStatusView> {
        public final NavDirections navigation;

        public NavigateSlideTopCommand(NavDirections navigation){
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showBottomSheet(navigation);
        }
    }

    /**
     * Its apply replays showAlert with the stored directions.
     */
    public class NavigateSlideCommand extends ViewCommand<PayerStatusView> {
        public final NavDirections navigation;

        public NavigateSlideCommand(NavDirections navigation){
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showAlert(navigation);
        }
    }

    /**
     * Holds the message resource and the nullable duration for showToastMessage.
     */
    public class ShowSnackCommand extends ViewCommand<PayerStatusView> {
        public final int messageRes;
        public final Integer actionRes;

        public ShowSnackCommand(int messageRes, Integer actionRes){
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showToastMessage(messageRes, actionRes);
        }
    }

    /**
     * Holds the message text and theme for showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<PayerStatusView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageCommand(String message, ThemeMode theme){
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showSnack(message, theme);
        }
    }

    /**
     * Stores every showInfoDialog argument so the dialog can be rebuilt exactly for a view that
     * attaches later.
     */
    public class ShowAlertDialogCommand extends ViewCommand<PayerStatusView> {
        public final Integer titleId;
        public final Integer iconId;
        public final int size;
        public final Integer textId;
        public final Integer buttonTextId;
        public final String title;
        public final String description;
        public final Function0<Unit> onPositiveButtonClick;
        public final Function0<Unit> onNegativeButtonClick;
        public final Function0<Unit> onNeutralButtonClick;
        public final Function0<Unit> onShowCallback;
        public final Function0<Unit> onDismissEventCallback;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleId, Integer iconId, int size, Integer textId, Integer buttonTextId, String title, String description, Function0<Unit> onPositiveButtonClick, Function0<Unit> onNegativeButtonClick, Function0<Unit> onNeutralButtonClick, Function0<Unit> onShowCallback, Function0<Unit> onDismissEventCallback, boolean cancelable){
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.iconId = iconId;
            this.size = size;
            this.textId = textId;
            this.buttonTextId = buttonTextId;
            this.title = title;
            this.description = description;
            this.onPositiveButtonClick = onPositiveButtonClick;
            this.onNegativeButtonClick = onNegativeButtonClick;
            this.onNeutralButtonClick = onNeutralButtonClick;
            this.onShowCallback = onShowCallback;
            this.onDismissEventCallback = onDismissEventCallback;
            this.cancelable = cancelable;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showInfoDialog(titleId, iconId, size, textId, buttonTextId, title, description, onPositiveButtonClick, onNegativeButtonClick, onNeutralButtonClick, onShowCallback, onDismissEventCallback, cancelable);
        }
    }

    /**
     * Stores showScreen's arguments in call order for replay.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<PayerStatusView> {
        public final int id;
        public final boolean isReturnToSingleTop;
        public final boolean saveNavigationState;
        public final NavDirections navigation;

        public NavigateSlideTopWithOptionsCommand(int id, boolean isReturnToSingleTop, boolean saveNavigationState, NavDirections navigation){
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.isReturnToSingleTop = isReturnToSingleTop;
            this.saveNavigationState = saveNavigationState;
            this.navigation = navigation;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showScreen(id, isReturnToSingleTop, saveNavigationState, navigation);
        }
    }

    /**
     * Stores showBottomSheetWithArgs's arguments in call order for replay.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<PayerStatusView> {
        public final int id;
        public final boolean isReturnToSingleTop;
        public final boolean saveNavigationState;
        public final NavDirections navigation;

        public NavigateWithOptionsCommand(int id, boolean isReturnToSingleTop, boolean saveNavigationState, NavDirections navigation){
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.isReturnToSingleTop = isReturnToSingleTop;
            this.saveNavigationState = saveNavigationState;
            this.navigation = navigation;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showBottomSheetWithArgs(id, isReturnToSingleTop, saveNavigationState, navigation);
        }
    }

    /**
     * Its apply replays showLoadingIndicator with the stored flag.
     */
    public class UiAvailabilityCommand extends ViewCommand<PayerStatusView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available){
            // With this strategy the entry outlives delivery; only a newer UiAvailabilityCommand
            // removes it.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showLoadingIndicator(available);
        }
    }

    /**
     * Takes no arguments; its apply replays dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<PayerStatusView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayerStatusView v) {
            v.dismissDialog();
        }
    }

    /**
     * Takes no arguments; its apply replays closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<PayerStatusView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayerStatusView v) {
            v.closeScreen();
        }
    }

    /**
     * Stores stage position, stage total and both outcome flags for showProgress.
     */
    public class ShowProgressViewCommand extends ViewCommand<PayerStatusView> {
        public final int currentProgress;
        public final int totalStages;
        public final boolean isStageSuccessful;
        public final boolean isCompleted;

        public ShowProgressViewCommand(int currentProgress, int totalStages, boolean isStageSuccessful, boolean isCompleted){
            super("showProgressView", OneExecutionStateStrategy.class);
            this.currentProgress = currentProgress;
            this.totalStages = totalStages;
            this.isStageSuccessful = isStageSuccessful;
            this.isCompleted = isCompleted;
        }
        @Override
        public void apply(PayerStatusView v) {
            v.showProgress(currentProgress, totalStages, isStageSuccessful, isCompleted);
        }
    }

    /**
     * Takes no arguments; its apply replays hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<PayerStatusView> {

        public HideProgressViewCommand(){
            super("hideProgressView", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(PayerStatusView v) {
            v.hideLoading();
        }
    }

}
