/*
 * Buffers and forwards QuestionnaireView calls for the Moxy view-state layer, so a presenter can
 * call the view whether or not a screen is attached. Each interface method wraps its arguments in
 * a nested ViewCommand and hands it to viewCommands.beforeApply, where the command's strategy
 * updates the shared queue. It then forwards the call to every attached view and calls afterApply.
 * When no view is attached, the method stops after beforeApply and leaves the command queued for
 * the base class to replay when a view attaches. The strategy named in each command's constructor
 * decides whether a command is dropped after one delivery or kept as the latest state.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views collection and the viewCommands queue are inherited from MvpViewState. Every override
 * here reads and changes them in the same order: beforeApply, then delivery, then afterApply. A
 * new method must keep that sequence, or queued state and live delivery drift apart.
 */
public class QuestionnaireViewState extends MvpViewState<QuestionnaireView> implements QuestionnaireView {

    /**
     * The command carrying this call is OnNavControllerUpCommand, tagged onNavControllerUp, so
     * that is the name to look for when tracing the queue for hideProgress.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        // beforeApply runs OneExecutionStateStrategy, which appends the command to the queue. It
        // must run before the early return, so that a call made while no view is attached is still
        // recorded for replay.
        viewCommands.beforeApply(command);

        // With no attached view, the method returns here and afterApply is skipped. The one-shot
        // command therefore stays queued until a view attaches and the base class replays it.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the same call, in the collection's iteration order; with a
        // single view this is one delivery.
        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.hideProgress();
        }

        // Under OneExecutionStateStrategy, afterApply removes the command it added in beforeApply,
        // so a view that attaches later does not receive this call a second time.
        viewCommands.afterApply(command);
    }

    /**
     * The call is delivered through ShowSnackThemedCommand with tag showSnack. The onAction
     * callback is stored in the command, so while the call is queued the command keeps a reference
     * to that lambda.
     */
    @Override
    public void showThemedDialog(int textId, ThemeMode themeMode, Function0<Unit> onAction) {
        ShowSnackThemedCommand command = new ShowSnackThemedCommand(textId, themeMode, onAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showThemedDialog(textId, themeMode, onAction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The call is wrapped in OnPopBackStackCommand and is one-shot. onResult is passed through
     * untouched; this class never invokes it, and only the receiving view can.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(destinationId, inclusive, onResult);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showToggle(destinationId, inclusive, onResult);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in OnNavigateSlideTopCommand as a one-shot command. A call made while detached is
     * replayed once to the next attaching view and then removed.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in OnNavTypeCommand. Example: navigateTo is called while no view is attached. The
     * queue keeps the command, the next attach delivers navigateTo(navType) once, and the entry is
     * then removed.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in OnNavigateCommand, which shares the tag onNavigate with
     * OnNavigateWithFlagsCommand. Both use OneExecutionStateStrategy, which does not match on
     * tags, so neither command replaces the other in the queue.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        OnNavigateCommand command = new OnNavigateCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer firstId, String text, Integer secondId, View view, int gravity, int duration, boolean actionEnabled, Function0<Unit> onAction) {
        // The command stores the android View argument itself. That View stays referenced by the
        // queue until the command is delivered and removed.
        ShowSnackViewCommand command = new ShowSnackViewCommand(firstId, text, secondId, view, gravity, duration, actionEnabled, onAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            // The loop variable cannot be called view, because that name already belongs to the
            // android.view.View parameter, which is forwarded unchanged.
            QuestionnaireView questionnaireView = iterator.next();
            questionnaireView.showSnackBar(firstId, text, secondId, view, gravity, duration, actionEnabled, onAction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered through ToSnilsCommand with tag toSnils, as a one-shot command.
     */
    @Override
    public void showSuccessMessage() {
        ToSnilsCommand command = new ToSnilsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showSuccessMessage();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The four values are forwarded as given, without range checks. For example, progress 5 with
     * max 3 reaches the view unchanged.
     */
    @Override
    public void showProgress(int progress, int max, boolean indeterminate, boolean visible) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(progress, max, indeterminate, visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showProgress(progress, max, indeterminate, visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage() {
        ToDontServeCommand command = new ToDontServeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showErrorMessage();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carried by OnFirstAttachCommand, tag onFirstAttach, which is one-shot, so a dismiss issued
     * while detached runs once on the next attach.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleTagStrategy with tag onCurrencyOperations. The entry stays queued after
     * delivery, so a recreated view shows this error again.
     */
    @Override
    public void showCurrencyOperationsError() {
        OnCurrencyOperationsCommand command = new OnCurrencyOperationsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showCurrencyOperationsError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Persisted under tag showQuestionnaireItems. Repeated calls collapse to one entry, and each
     * newly attached view receives showQuestions once during replay.
     */
    @Override
    public void showQuestions() {
        ShowQuestionnaireItemsCommand command = new ShowQuestionnaireItemsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showQuestions();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The thirteen arguments must be passed to ShowAlertDialogCommand in exactly this order.
     * Several are Integer or Function0, so swapping two of them, such as title and message or
     * onDismiss and onCancel, still compiles.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int icon, Integer positive, Integer negative, String titleText, String messageText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, icon, positive, negative, titleText, messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showInfoDialog(title, message, icon, positive, negative, titleText, messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in OnNavigateWithFlagsCommand, one-shot, with destinationId, both flags and
     * navDirections stored for replay.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean singleTop, NavDirections navDirections) {
        OnNavigateWithFlagsCommand command = new OnNavigateWithFlagsCommand(destinationId, animated, singleTop, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showBottomSheetWithArgs(destinationId, animated, singleTop, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in OnNavigateSlideTopWithFlagsCommand, which shares the tag onNavigateSlideTop with
     * OnNavigateSlideTopCommand. Under the one-shot strategy the shared tag has no effect on
     * queuing.
     */
    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearBackStack, NavDirections navDirections) {
        OnNavigateSlideTopWithFlagsCommand command = new OnNavigateSlideTopWithFlagsCommand(destinationId, animated, clearBackStack, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showScreen(destinationId, animated, clearBackStack, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered through OnNavigateSlideCommand, tag onNavigateSlide, once.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * messageId is a primitive int and cannot be null. secondId is an Integer and is forwarded as
     * given, null included.
     */
    @Override
    public void showToastMessage(int messageId, Integer secondId) {
        ShowSnackWithIdCommand command = new ShowSnackWithIdCommand(messageId, secondId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showToastMessage(messageId, secondId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * OnUiAvailabilityCommand uses AddToEndSingleStrategy, which replaces queued commands of the
     * same class. Example: calls with true and then false while detached leave only the false
     * entry, so an attaching view receives showLoadingIndicator(false).
     */
    @Override
    public void showLoadingIndicator(boolean availability) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(availability);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showLoadingIndicator(availability);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carried by HideProgressViewCommand, tag hideProgressView, as a one-shot command.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses ShowSnackMessageCommand, the third command tagged showSnack. Its strategy ignores that
     * tag, so queued snack calls keep their order.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carried by OnInternetConnectionErrorCommand and one-shot. If it is called while detached,
     * closeScreen runs on the next attaching view and the entry is then removed.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowSendingProgressCommand is tag-persisted under showSendingProgress. Repeated calls keep a
     * single queued entry, which is replayed on every attach.
     */
    @Override
    public void showLoading() {
        ShowSendingProgressCommand command = new ShowSendingProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<QuestionnaireView> iterator = views.iterator();
        while (iterator.hasNext()) {
            QuestionnaireView view = iterator.next();
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }


    /**
     * This is an inner, non-static class, so each instance also holds a reference to the enclosing
     * view state. Its apply is used only when the base class replays the queue to a view.
     */
    public class OnNavControllerUpCommand extends ViewCommand<QuestionnaireView> {
        public OnNavControllerUpCommand() {
            // The first argument is the tag that tag-based strategies match on.
            // OneExecutionStateStrategy does not read it.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        /**
         * apply runs during replay to a newly attached view; live calls reach views through the
         * loop in hideProgress instead.
         */
        @Override
        public void apply(QuestionnaireView view) {
            view.hideProgress();
        }
    }

    /**
     * Its fields are final and set once in the constructor, so a queued command replays exactly
     * the values from the original call.
     */
    public class ShowSnackThemedCommand extends ViewCommand<QuestionnaireView> {
        public final Function0<Unit> onAction;
        public final int textId;
        public final ThemeMode themeMode;

        public ShowSnackThemedCommand(int textId, ThemeMode themeMode, Function0<Unit> onAction) {
            // The tag showSnack is also used by ShowSnackMessageCommand, ShowSnackViewCommand and
            // ShowSnackWithIdCommand. Changing any of them to a tag-based strategy would make them
            // remove each other's queued entries.
            super("showSnack", OneExecutionStateStrategy.class);
            this.textId = textId;
            this.themeMode = themeMode;
            this.onAction = onAction;
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showThemedDialog(this.textId, this.themeMode, onAction);
        }
    }

    /**
     * Stores the arguments of showToggle for a one-shot replay. onResult is kept only as a
     * reference.
     */
    public class OnPopBackStackCommand extends ViewCommand<QuestionnaireView> {
        public final int destinationId;
        public final Function1<? super Boolean, Unit> onResult;
        public final boolean inclusive;

        public OnPopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showToggle(this.destinationId, this.inclusive, onResult);
        }
    }

    /**
     * Its apply calls hideLoading, the method that queues it.
     */
    public class HideProgressViewCommand extends ViewCommand<QuestionnaireView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.hideLoading();
        }
    }

    /**
     * The message string and themeMode are stored as given and replayed unchanged.
     */
    public class ShowSnackMessageCommand extends ViewCommand<QuestionnaireView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * direction holds the NavDirections passed to showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<QuestionnaireView> {
        public final NavDirections direction;

        public OnNavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showBottomSheet(this.direction);
        }
    }

    /**
     * Stores navType for a single replay through navigateTo.
     */
    public class OnNavTypeCommand extends ViewCommand<QuestionnaireView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * Shares the tag onNavigate with OnNavigateWithFlagsCommand; both are one-shot.
     */
    public class OnNavigateCommand extends ViewCommand<QuestionnaireView> {
        public final NavDirections direction;

        public OnNavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showDialog(this.direction);
        }
    }

    /**
     * Eight fields mirror the showSnackBar parameters. Their declaration order differs from the
     * constructor's, and the constructor assigns them by name.
     */
    public class ShowSnackViewCommand extends ViewCommand<QuestionnaireView> {
        public final int gravity;
        public final Function0<Unit> onAction;
        public final Integer firstId;
        public final Integer secondId;
        public final boolean actionEnabled;
        public final String text;
        public final View view;
        public final int duration;

        public ShowSnackViewCommand(Integer firstId, String text, Integer secondId, View view, int gravity, int duration, boolean actionEnabled, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.firstId = firstId;
            this.text = text;
            this.secondId = secondId;
            this.view = view;
            this.gravity = gravity;
            this.duration = duration;
            this.actionEnabled = actionEnabled;
            this.onAction = onAction;
        }

        @Override
        public void apply(QuestionnaireView view) {
            // Inside apply, the parameter named view shadows the field. this.view is what reaches
            // the stored android View, and the bare view is the QuestionnaireView receiving the
            // call.
            view.showSnackBar(this.firstId, this.text, this.secondId, this.view, this.gravity, this.duration, this.actionEnabled, this.onAction);
        }
    }

    /**
     * No data is stored; apply only calls showSuccessMessage.
     */
    public class ToSnilsCommand extends ViewCommand<QuestionnaireView> {
        public ToSnilsCommand() {
            super("toSnils", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showSuccessMessage();
        }
    }

    /**
     * Stores destinationId, animated, singleTop and direction for the showBottomSheetWithArgs
     * replay.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<QuestionnaireView> {
        public final boolean animated;
        public final NavDirections direction;
        public final boolean singleTop;
        public final int destinationId;

        public OnNavigateWithFlagsCommand(int destinationId, boolean animated, boolean singleTop, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.singleTop = singleTop;
            this.direction = navDirections;
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showBottomSheetWithArgs(this.destinationId, this.animated, this.singleTop, this.direction);
        }
    }

    /**
     * progress, max, indeterminate and visible are kept exactly as passed; nothing here clamps or
     * checks them.
     */
    public class ShowProgressViewCommand extends ViewCommand<QuestionnaireView> {
        public final boolean indeterminate;
        public final int max;
        public final int progress;
        public final boolean visible;

        public ShowProgressViewCommand(int progress, int max, boolean indeterminate, boolean visible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.max = max;
            this.indeterminate = indeterminate;
            this.visible = visible;
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showProgress(this.progress, this.max, this.indeterminate, this.visible);
        }
    }

    public class ShowSendingProgressCommand extends ViewCommand<QuestionnaireView> {
        public ShowSendingProgressCommand() {
            // AddToEndSingleTagStrategy keeps this entry after delivery and replaces only earlier
            // entries tagged showSendingProgress.
            super("showSendingProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showLoading();
        }
    }

    /**
     * Carries closeScreen once, under the tag onInternetConnectionError.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<QuestionnaireView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.closeScreen();
        }
    }

    public class OnUiAvailabilityCommand extends ViewCommand<QuestionnaireView> {
        public final boolean availability;

        public OnUiAvailabilityCommand(boolean availability) {
            // AddToEndSingleStrategy finds older entries by class, not by this tag.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.availability = availability;
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showLoadingIndicator(this.availability);
        }
    }

    public class ToDontServeCommand extends ViewCommand<QuestionnaireView> {
        public ToDontServeCommand() {
            // Tag-persisted, so the entry stays queued after delivery and is replayed on every
            // attach until something removes it.
            super("toDontServe", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showErrorMessage();
        }
    }

    /**
     * Stores the showScreen arguments and shares the tag onNavigateSlideTop with
     * OnNavigateSlideTopCommand.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<QuestionnaireView> {
        public final boolean animated;
        public final NavDirections direction;
        public final boolean clearBackStack;
        public final int destinationId;

        public OnNavigateSlideTopWithFlagsCommand(int destinationId, boolean animated, boolean clearBackStack, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.direction = navDirections;
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showScreen(this.destinationId, this.animated, this.clearBackStack, this.direction);
        }
    }

    /**
     * Holds the NavDirections for a one-shot showAlert replay.
     */
    public class OnNavigateSlideCommand extends ViewCommand<QuestionnaireView> {
        public final NavDirections direction;

        public OnNavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showAlert(this.direction);
        }
    }


    /**
     * Carries dismissDialog once, under the tag onFirstAttach.
     */
    public class OnFirstAttachCommand extends ViewCommand<QuestionnaireView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.dismissDialog();
        }
    }

    public class ShowQuestionnaireItemsCommand extends ViewCommand<QuestionnaireView> {
        public ShowQuestionnaireItemsCommand() {
            // The tag showQuestionnaireItems is unique in this class, so this strategy only ever
            // replaces its own earlier instance.
            super("showQuestionnaireItems", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showQuestions();
        }
    }

    public class OnCurrencyOperationsCommand extends ViewCommand<QuestionnaireView> {
        public OnCurrencyOperationsCommand() {
            // The tag onCurrencyOperations is unique here, so each new call replaces the previous
            // queued instance.
            super("onCurrencyOperations", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showCurrencyOperationsError();
        }
    }

    /**
     * Holds all thirteen showInfoDialog arguments, including five callbacks, which stay referenced
     * while the command is queued.
     */
    public class ShowAlertDialogCommand extends ViewCommand<QuestionnaireView> {
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final Integer title;
        public final Integer message;
        public final int icon;
        public final boolean cancelable;
        public final Integer positive;
        public final Integer negative;
        public final String titleText;
        public final String messageText;

        public ShowAlertDialogCommand(Integer title, Integer message, int icon, Integer positive, Integer negative, String titleText, String messageText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.icon = icon;
            this.positive = positive;
            this.negative = negative;
            this.titleText = titleText;
            this.messageText = messageText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(QuestionnaireView view) {
            // The arguments are passed back in the interface's parameter order, which differs from
            // the field declaration order.
            view.showInfoDialog(this.title, this.message, this.icon, this.positive, this.negative, this.titleText, this.messageText, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * secondId may be null; messageId is a primitive int. Both are replayed once through
     * showToastMessage.
     */
    public class ShowSnackWithIdCommand extends ViewCommand<QuestionnaireView> {
        public final Integer secondId;
        public final int messageId;

        public ShowSnackWithIdCommand(int messageId, Integer secondId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.secondId = secondId;
        }

        @Override
        public void apply(QuestionnaireView view) {
            view.showToastMessage(this.messageId, this.secondId);
        }
    }
}
