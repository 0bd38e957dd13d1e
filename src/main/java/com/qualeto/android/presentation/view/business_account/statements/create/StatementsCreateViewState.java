/*
 * Relays each call a presenter makes on this statement-creation view to every attached view, and
 * records it as a Moxy command so it can be reapplied to a view that attaches later. Each
 * interface method builds a command holding its arguments and passes it to
 * viewCommands.beforeApply. If no view is attached it returns there; otherwise it calls the same
 * method on each attached view and then viewCommands.afterApply. The inner command classes pair a
 * tag and a strategy with an apply method that repeats the original call on one view.
 * AddToEndSingleStrategy commands stay in the recorded state, while OneExecutionStateStrategy
 * commands are meant to run once.
 */
package com.qualeto.android.presentation.view.business_account.statements.create;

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

// Moxy view state: records each view command and replays it to the attached views.
public class StatementsCreateViewState extends MvpViewState<StatementCreateView> implements StatementCreateView {

    /**
     * Records an OnNavControllerUpCommand, whose apply calls hideProgress again. Its
     * OneExecutionStateStrategy keeps it pending only until a view has received it.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        // beforeApply runs before the attach check, so a call made while no view is attached is
        // still recorded and can reach the next view that attaches.
        viewCommands.beforeApply(onNavControllerUpCommand);

        // With no view attached the method stops here and skips afterApply. That leaves a one-shot
        // command queued, so it is delivered when a view attaches instead of being lost.
        if (hasNotView()) {
            return;
        }

        // views holds the currently attached views. Each one gets the call directly here rather
        // than through the command's apply, which is kept for replay.
        for (StatementCreateView view : views) {
            view.hideProgress();
        }

        // afterApply runs only after every attached view has handled the call. This lets the
        // strategy drop a one-shot command that has now been delivered, so it is not replayed on
        // the next attach.
        viewCommands.afterApply(onNavControllerUpCommand);
    }

    /**
     * Uses SetTitleCommand with AddToEndSingleStrategy, so the latest period stays recorded and is
     * reapplied to a view that attaches later. A newer call replaces the older command instead of
     * stacking beside it; for example, two calls leave only the second title and subtitle to
     * replay.
     */
    @Override
    public void showPeriod(int titleId, String subtitle) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(titleId, subtitle);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showPeriod(titleId, subtitle);
        }

        viewCommands.afterApply(setTitleCommand);
    }

    /**
     * The onPositiveClick callback is stored inside a ShowSnackWithActionCommand. A view that
     * attaches before this one-shot command is consumed therefore receives the same callback
     * object that was passed here.
     */
    @Override
    public void showThemedDialog(int messageId, ThemeMode themeMode, Function0<Unit> onPositiveClick) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(messageId, themeMode, onPositiveClick);
        viewCommands.beforeApply(showSnackWithActionCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showThemedDialog(messageId, themeMode, onPositiveClick);
        }

        viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * OnPopBackStackCommand keeps requestCode in its messageId field and filterToggleEnabled in
     * its isRetriable field. Its apply passes them back to showToggle in the same positions, so
     * the view sees the original values.
     */
    @Override
    public void showToggle(int requestCode, boolean filterToggleEnabled, Function1<? super Boolean, Unit> onNavigateBack) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(requestCode, filterToggleEnabled, onNavigateBack);
        viewCommands.beforeApply(onPopBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showToggle(requestCode, filterToggleEnabled, onNavigateBack);
        }

        viewCommands.afterApply(onPopBackStackCommand);
    }

    /**
     * Wraps the NavDirections in OnNavigateSlideTopCommand. Because it is one-shot, a navigation
     * requested with no view attached is performed once when a view attaches, not again on each
     * later attach.
     */
    @Override
    public void showBottomSheet(NavDirections navigationDirection) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(navigationDirection);
        viewCommands.beforeApply(onNavigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showBottomSheet(navigationDirection);
        }

        viewCommands.afterApply(onNavigateSlideTopCommand);
    }

    /**
     * OnNavTypeCommand carries the NavType as a one-shot command. A navigation issued while
     * detached is therefore delivered once on the next attach and then dropped.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(onNavTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(onNavTypeCommand);
    }

    /**
     * Wraps the NavDirections in OnNavigateCommand, which is one-shot, so the dialog is opened by
     * the view that receives it and is not reopened when another view attaches afterwards.
     */
    @Override
    public void showDialog(NavDirections navigationDirection) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(navigationDirection);
        viewCommands.beforeApply(onNavigateCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showDialog(navigationDirection);
        }

        viewCommands.afterApply(onNavigateCommand);
    }

    /**
     * messageRes and actionRes are boxed Integer values, so null passes through the command
     * unchanged. duration and duration2 are both int, and ShowSnackWithViewCommand's constructor
     * and apply must keep them in this order, because swapping them would still compile.
     */
    @Override
    public void showSnackBar(Integer messageRes, String message, Integer actionRes, View anchor, int duration, int duration2, boolean isError, Function0<Unit> actionListener) {
        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(messageRes, message, actionRes, anchor, duration, duration2, isError, actionListener);
        viewCommands.beforeApply(showSnackWithViewCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showSnackBar(messageRes, message, actionRes, anchor, duration, duration2, isError, actionListener);
        }

        viewCommands.afterApply(showSnackWithViewCommand);
    }

    /**
     * inDeterminate and isIndeterminate are separate booleans. ShowProgressViewCommand stores and
     * replays them in these positions, so reordering one side would silently exchange the two
     * flags.
     */
    @Override
    public void showProgress(int maxProgress, int progress, boolean inDeterminate, boolean isIndeterminate) {
        ShowProgressViewCommand showProgressCommand = new ShowProgressViewCommand(maxProgress, progress, inDeterminate, isIndeterminate);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showProgress(maxProgress, progress, inDeterminate, isIndeterminate);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Records an OnFirstAttachCommand, a one-shot command whose apply calls dismissDialog. A
     * dismissal requested while detached thus reaches the next attached view once.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * OnCheckboxShowCommand uses AddToEndSingleStrategy, so only the most recent flag is kept for
     * replay. For example, calls with true and then false leave just the false command, and a
     * newly attached view ends with the control disabled.
     */
    @Override
    public void setCreateEnabled(boolean enabled) {
        OnCheckboxShowCommand onCheckboxShowCommand = new OnCheckboxShowCommand(enabled);
        viewCommands.beforeApply(onCheckboxShowCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.setCreateEnabled(enabled);
        }

        viewCommands.afterApply(onCheckboxShowCommand);
    }

    /**
     * OnStatementGeneratedCommand has no arguments and uses AddToEndSingleStrategy. While it stays
     * recorded, a view that attaches later receives showLoading again.
     */
    @Override
    public void showLoading() {
        OnStatementGeneratedCommand onStatementGeneratedCommand = new OnStatementGeneratedCommand();
        viewCommands.beforeApply(onStatementGeneratedCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(onStatementGeneratedCommand);
    }

    /**
     * The five Function0<Unit> callbacks share one type. Their order must stay identical here, in
     * ShowAlertDialogCommand and in its apply call, or a click would run the wrong callback.
     */
    @Override
    public void showInfoDialog(Integer titleTextRes, Integer messageTextRes, int iconRes, Integer positiveBtnTextRes, Integer negativeBtnTextRes, String buttonText, String subtitleText, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onDialogCancel, Function0<Unit> onDialogDismiss, Function0<Unit> onCancel, boolean showSecondaryButton) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleTextRes, messageTextRes, iconRes, positiveBtnTextRes, negativeBtnTextRes, buttonText, subtitleText, onPositiveClick, onNegativeClick, onDialogCancel, onDialogDismiss, onCancel, showSecondaryButton);
        // The thirteen arguments are copied into the command in the same order as the view call,
        // so its apply can rebuild the identical call for a view that attaches later.
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showInfoDialog(titleTextRes, messageTextRes, iconRes, positiveBtnTextRes, negativeBtnTextRes, buttonText, subtitleText, onPositiveClick, onNegativeClick, onDialogCancel, onDialogDismiss, onCancel, showSecondaryButton);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * OnNavigateWithFlagsCommand keeps isRetriable and highlighted as two adjacent booleans. Their
     * order must match between this call, the constructor and apply, or the flags would swap
     * without any compile error.
     */
    @Override
    public void showBottomSheetWithArgs(int messageId, boolean isRetriable, boolean highlighted, NavDirections navigationDirection) {
        OnNavigateWithFlagsCommand onNavigateWithFlagsCommand = new OnNavigateWithFlagsCommand(messageId, isRetriable, highlighted, navigationDirection);
        viewCommands.beforeApply(onNavigateWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showBottomSheetWithArgs(messageId, isRetriable, highlighted, navigationDirection);
        }

        viewCommands.afterApply(onNavigateWithFlagsCommand);
    }

    /**
     * OnNavigateSlideTopWithFlagsCommand stores isInteractive and isError, two adjacent booleans,
     * in call order. titleText is an int and is carried through unchanged.
     */
    @Override
    public void showScreen(int titleText, boolean isInteractive, boolean isError, NavDirections navigationDirection) {
        OnNavigateSlideTopWithFlagsCommand onNavigateSlideTopWithFlagsCommand = new OnNavigateSlideTopWithFlagsCommand(titleText, isInteractive, isError, navigationDirection);
        viewCommands.beforeApply(onNavigateSlideTopWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showScreen(titleText, isInteractive, isError, navigationDirection);
        }

        viewCommands.afterApply(onNavigateSlideTopWithFlagsCommand);
    }

    /**
     * Wraps the NavDirections in a one-shot OnNavigateSlideCommand, whose apply calls showAlert
     * with the same directions.
     */
    @Override
    public void showAlert(NavDirections navigationDirection) {
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(navigationDirection);
        viewCommands.beforeApply(onNavigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showAlert(navigationDirection);
        }

        viewCommands.afterApply(onNavigateSlideCommand);
    }

    /**
     * OnStatementInProgressCommand uses AddToEndSingleStrategy. The last visibility passed in is
     * the one replayed to a view attaching later, and earlier values are replaced.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        OnStatementInProgressCommand onStatementInProgressCommand = new OnStatementInProgressCommand(visible);
        viewCommands.beforeApply(onStatementInProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.setProgressVisible(visible);
        }

        viewCommands.afterApply(onStatementInProgressCommand);
    }

    /**
     * duration is a boxed Integer and may be null; it is stored and replayed as given. The
     * one-shot ShowSnackCommand means the message appears once, on the view that receives it.
     */
    @Override
    public void showToastMessage(int messageId, Integer duration) {
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(messageId, duration);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showToastMessage(messageId, duration);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * OnUiAvailabilityCommand uses AddToEndSingleStrategy, so the most recent enabled flag is
     * reapplied to any view that attaches afterwards.
     */
    @Override
    public void showLoadingIndicator(boolean enabled) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(enabled);
        viewCommands.beforeApply(onUiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showLoadingIndicator(enabled);
        }

        viewCommands.afterApply(onUiAvailabilityCommand);
    }

    /**
     * HideProgressViewCommand is one-shot and has no arguments. Its apply calls hideLoading on the
     * view that receives it.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand progressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(progressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(progressViewCommand);
    }

    /**
     * ShowSnackWithMessageCommand stores the text and ThemeMode and replays them once through
     * showSnack.
     */
    @Override
    public void showSnack(String title, ThemeMode themeMode) {
        ShowSnackWithMessageCommand showSnackWithMessageCommand = new ShowSnackWithMessageCommand(title, themeMode);
        viewCommands.beforeApply(showSnackWithMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.showSnack(title, themeMode);
        }

        viewCommands.afterApply(showSnackWithMessageCommand);
    }


    /**
     * Records an OnInternetConnectionErrorCommand, a one-shot command whose apply calls
     * closeScreen. A close request made while detached is thus carried out by the next attached
     * view.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(onInternetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (StatementCreateView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(onInternetConnectionErrorCommand);
    }


    /**
     * Holds the showPeriod arguments. Its apply repeats that call, which is how a view attached
     * after the original call still shows the period.
     */
    public class SetTitleCommand extends ViewCommand<StatementCreateView> {

        public final int titleId;
        public final String subtitle;

        public SetTitleCommand(int titleId, String subtitle) {
            // The tag and strategy class go to the base ViewCommand. The strategy decides whether
            // this command stays recorded for replay or is removed after delivery.
            super("setTitle", AddToEndSingleStrategy.class);

            this.titleId = titleId;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showPeriod(titleId, subtitle);
        }

    }

    /**
     * Carries no state, because showLoading takes no arguments. Its AddToEndSingleStrategy keeps
     * at most one instance recorded.
     */
    public class OnStatementGeneratedCommand extends ViewCommand<StatementCreateView> {

        public OnStatementGeneratedCommand() {
            super("onStatementGenerated", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showLoading();
        }

    }

    /**
     * Holds the flag given to setProgressVisible. Because the value is final, replay uses exactly
     * what the presenter passed.
     */
    public class OnStatementInProgressCommand extends ViewCommand<StatementCreateView> {

        public final boolean visible;

        public OnStatementInProgressCommand(boolean visible) {
            super("onStatementInProgress", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.setProgressVisible(visible);
        }

    }

    /**
     * Holds the flag given to setCreateEnabled. Its apply forwards it unchanged to each view it is
     * applied to.
     */
    public class OnCheckboxShowCommand extends ViewCommand<StatementCreateView> {

        public final boolean enabled;

        public OnCheckboxShowCommand(boolean enabled) {
            super("onCheckboxShow", AddToEndSingleStrategy.class);

            this.enabled = enabled;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.setCreateEnabled(enabled);
        }

    }

    /**
     * Holds the flag given to showLoadingIndicator. Its apply forwards it to that method, not to
     * any other.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<StatementCreateView> {

        public final boolean enabled;

        public OnUiAvailabilityCommand(boolean enabled) {
            super("onUiAvailability", AddToEndSingleStrategy.class);

            this.enabled = enabled;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showLoadingIndicator(enabled);
        }

    }

    /**
     * One-shot command with no fields. Its apply dismisses the dialog on the view it is delivered
     * to.
     */
    public class OnFirstAttachCommand extends ViewCommand<StatementCreateView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.dismissDialog();
        }

    }

    /**
     * Holds the NavType target. Its apply asks the view to navigate to it.
     */
    public class OnNavTypeCommand extends ViewCommand<StatementCreateView> {

        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);

            this.navType = navType;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.navigateTo(navType);
        }

    }

    /**
     * messageRes here is an int and receives the messageId passed to showThemedDialog.
     * actionListener holds that method's onPositiveClick.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<StatementCreateView> {

        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> actionListener;

        public ShowSnackWithActionCommand(int messageRes, ThemeMode themeMode, Function0<Unit> actionListener) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.actionListener = actionListener;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showThemedDialog(messageRes, themeMode, actionListener);
        }

    }

    /**
     * Its eight fields mirror showSnackBar's parameters one to one. Its apply passes them back in
     * the same order, which keeps the two int durations in place.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<StatementCreateView> {

        public final Integer messageRes;
        public final String message;
        public final Integer actionRes;
        public final View anchor;
        public final int duration;
        public final int duration2;
        public final boolean isError;
        public final Function0<Unit> actionListener;

        public ShowSnackWithViewCommand(Integer messageRes, String message, Integer actionRes, View anchor, int duration, int duration2, boolean isError, Function0<Unit> actionListener) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageRes = messageRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchor = anchor;
            this.duration = duration;
            this.duration2 = duration2;
            this.isError = isError;
            this.actionListener = actionListener;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showSnackBar(messageRes, message, actionRes, anchor, duration, duration2, isError, actionListener);
        }

    }

    /**
     * Holds the text and theme passed to showSnack. Its apply forwards them unchanged to that
     * method.
     */
    public class ShowSnackWithMessageCommand extends ViewCommand<StatementCreateView> {

        public final String title;
        public final ThemeMode themeMode;

        public ShowSnackWithMessageCommand(String title, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.title = title;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showSnack(title, themeMode);
        }

    }

    /**
     * Holds the message id and the nullable duration passed to showToastMessage.
     */
    public class ShowSnackCommand extends ViewCommand<StatementCreateView> {

        public final int messageId;
        public final Integer duration;

        public ShowSnackCommand(int messageId, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageId = messageId;
            this.duration = duration;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showToastMessage(messageId, duration);
        }

    }

    /**
     * Argument-free one-shot command. Its apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<StatementCreateView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.hideLoading();
        }

    }

    /**
     * Stores the four showProgress arguments in call order. Its apply replays them in the same
     * order, including the two indeterminate flags.
     */
    public class ShowProgressViewCommand extends ViewCommand<StatementCreateView> {

        public final int maxProgress;
        public final int progress;
        public final boolean inDeterminate;
        public final boolean isIndeterminate;

        public ShowProgressViewCommand(int maxProgress, int progress, boolean inDeterminate, boolean isIndeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);

            this.maxProgress = maxProgress;
            this.progress = progress;
            this.inDeterminate = inDeterminate;
            this.isIndeterminate = isIndeterminate;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showProgress(maxProgress, progress, inDeterminate, isIndeterminate);
        }

    }

    /**
     * Holds every showInfoDialog argument, including the five callbacks. These must be passed to
     * the constructor in the declared order, or the wrong one would run.
     */
    public class ShowAlertDialogCommand extends ViewCommand<StatementCreateView> {

        public final Integer titleTextRes;
        public final Integer messageTextRes;
        public final int iconRes;
        public final Integer positiveBtnTextRes;
        public final Integer negativeBtnTextRes;
        public final String buttonText;
        public final String subtitleText;
        public final Function0<Unit> onPositiveClick;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> onDialogCancel;
        public final Function0<Unit> onDialogDismiss;
        public final Function0<Unit> onCancel;
        public final boolean showSecondaryButton;

        public ShowAlertDialogCommand(Integer titleTextRes, Integer messageTextRes, int iconRes, Integer positiveBtnTextRes, Integer negativeBtnTextRes, String buttonText, String subtitleText, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onDialogCancel, Function0<Unit> onDialogDismiss, Function0<Unit> onCancel, boolean showSecondaryButton) {
            super("showAlertDialog", OneExecutionStateStrategy.class);

            this.titleTextRes = titleTextRes;
            this.messageTextRes = messageTextRes;
            this.iconRes = iconRes;
            this.positiveBtnTextRes = positiveBtnTextRes;
            this.negativeBtnTextRes = negativeBtnTextRes;
            this.buttonText = buttonText;
            this.subtitleText = subtitleText;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onDialogCancel = onDialogCancel;
            this.onDialogDismiss = onDialogDismiss;
            this.onCancel = onCancel;
            this.showSecondaryButton = showSecondaryButton;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            // apply lists the fields in the same order as the constructor parameters, so each
            // stored callback returns to its own parameter slot.
            mvpView.showInfoDialog(titleTextRes, messageTextRes, iconRes, positiveBtnTextRes, negativeBtnTextRes, buttonText, subtitleText, onPositiveClick, onNegativeClick, onDialogCancel, onDialogDismiss, onCancel, showSecondaryButton);
        }

    }

    /**
     * Argument-free one-shot command. Its apply calls hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<StatementCreateView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.hideProgress();
        }

    }

    /**
     * Stores showToggle's requestCode, filterToggleEnabled and onNavigateBack under the field
     * names below. Its apply hands them back in that order.
     */
    public class OnPopBackStackCommand extends ViewCommand<StatementCreateView> {

        public final int messageId;
        public final boolean isRetriable;
        public final Function1<? super Boolean, Unit> onNavigateBack;

        public OnPopBackStackCommand(int messageId, boolean isRetriable, Function1<? super Boolean, Unit> onNavigateBack) {
            super("onPopBackStack", OneExecutionStateStrategy.class);

            this.messageId = messageId;
            this.isRetriable = isRetriable;
            this.onNavigateBack = onNavigateBack;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showToggle(messageId, isRetriable, onNavigateBack);
        }

    }

    /**
     * Argument-free one-shot command. Its apply calls closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<StatementCreateView> {

        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.closeScreen();
        }

    }

    /**
     * Holds showBottomSheetWithArgs' id, two flags and directions. Its apply replays them once on
     * the receiving view.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<StatementCreateView> {

        public final int messageId;
        public final boolean isRetriable;
        public final boolean highlighted;
        public final NavDirections navigationDirection;

        public OnNavigateWithFlagsCommand(int messageId, boolean isRetriable, boolean highlighted, NavDirections navigationDirection) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.messageId = messageId;
            this.isRetriable = isRetriable;
            this.highlighted = highlighted;
            this.navigationDirection = navigationDirection;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showBottomSheetWithArgs(messageId, isRetriable, highlighted, navigationDirection);
        }

    }

    /**
     * Holds the NavDirections for showDialog. Its apply opens that destination on the receiving
     * view.
     */
    public class OnNavigateCommand extends ViewCommand<StatementCreateView> {

        public final NavDirections navigationDirection;

        public OnNavigateCommand(NavDirections navigationDirection) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.navigationDirection = navigationDirection;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showDialog(navigationDirection);
        }

    }

    /**
     * Holds showScreen's title id, two flags and directions. The two flags are kept in call order.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<StatementCreateView> {

        public final int titleText;
        public final boolean isInteractive;
        public final boolean isError;
        public final NavDirections navigationDirection;

        public OnNavigateSlideTopWithFlagsCommand(int titleText, boolean isInteractive, boolean isError, NavDirections navigationDirection) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.titleText = titleText;
            this.isInteractive = isInteractive;
            this.isError = isError;
            this.navigationDirection = navigationDirection;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showScreen(titleText, isInteractive, isError, navigationDirection);
        }

    }

    /**
     * Holds the NavDirections for showBottomSheet. Its apply forwards them to that method on the
     * receiving view.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<StatementCreateView> {

        public final NavDirections navigationDirection;

        public OnNavigateSlideTopCommand(NavDirections navigationDirection) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.navigationDirection = navigationDirection;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showBottomSheet(navigationDirection);
        }

    }

    /**
     * Holds the NavDirections for showAlert. Its apply forwards them to that method once, on the
     * view the command is delivered to.
     */
    public class OnNavigateSlideCommand extends ViewCommand<StatementCreateView> {

        public final NavDirections navigationDirection;

        public OnNavigateSlideCommand(NavDirections navigationDirection) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);

            this.navigationDirection = navigationDirection;
        }

        @Override
        public void apply(StatementCreateView mvpView) {
            mvpView.showAlert(navigationDirection);
        }

    }

}
