/*
 * Records every call a presenter makes on ErrorDialogView so that attached views, and views that
 * attach later, see the same UI actions. Each interface method builds one nested command holding
 * its arguments and passes it to the inherited viewCommands queue through beforeApply. It then
 * calls the same method on each view in the inherited views collection and finishes with
 * afterApply. The strategy class given to each command's constructor decides what the queue keeps:
 * one-shot commands stay queued only until some view has run them, while the loading-indicator
 * command keeps its latest value for every later attach. The queue and the views collection belong
 * to MvpViewState and are shared by all methods here.
 */
package com.qualeto.android.presentation.view.common.error;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for ErrorDialogView. Each view method wraps its arguments in a command, queues
 * it in viewCommands, forwards the call to every attached view, and lets views that attach later
 * replay it. All methods below keep the same three-step order, and a new method must keep it too.
 */
public class ErrorViewState2 extends MvpViewState<ErrorDialogView> implements ErrorDialogView {
    /**
     * Replays through NavControllerUpCommand, which carries no arguments and whose apply() calls
     * hideProgress on the view.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply lets the command's strategy update the queue first; with
        // OneExecutionStateStrategy that appends the command, so it is already queued if the early
        // return below is taken.
        viewCommands.beforeApply(command);

        // With no view attached the method stops before afterApply, so the command stays in the
        // queue and runs on the next view that attaches; doing this check before beforeApply would
        // drop the call instead.
        if(hasNotView()) {
            return;
        }

        // Attached views get the call directly here; the queued command object is not run for
        // them.
        for(ErrorDialogView view : views) {
            view.hideProgress();
        }

        // For OneExecutionStateStrategy, afterApply removes this command instance from the queue,
        // so a view that attaches later does not get hideProgress again.
        viewCommands.afterApply(command);
    }

    /**
     * Its tag is only a label here: OneExecutionStateStrategy removes the queued entry by the
     * command instance itself, so the tag does not choose what is removed.
     */
    public class NavControllerUpCommand extends ViewCommand<ErrorDialogView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.hideProgress();
        }
    }

    /**
     * The callback unitFunction0 is held by the command while it waits in the queue, so whatever
     * it references stays reachable until a view has run it.
     */
    @Override
    public void showThemedDialog(int message, ThemeMode showAsError, Function0<Unit> unitFunction0) {
        // The constructor stores references only; ThemeMode and the callback are shared with the
        // caller.
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(message, showAsError, unitFunction0);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.showThemedDialog(message, showAsError, unitFunction0);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tag "showSnack" is also used by ShowSnackViewCommand, ShowSnackByIdCommand and
     * ShowSnackTextCommand; under OneExecutionStateStrategy this does not make one replace
     * another, so if two are queued while no view is attached, both run in queue order on attach.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<ErrorDialogView> {
        public final int message;
        public final ThemeMode showAsError;
        public final Function0<Unit> unitFunction0;

        public ShowSnackWithActionCommand(int message, ThemeMode showAsError, Function0<Unit> unitFunction0) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.message = message;
            this.showAsError = showAsError;
            this.unitFunction0 = unitFunction0;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.showThemedDialog(message, showAsError, unitFunction0);
        }
    }

    /**
     * toId and inclusive pass through unchanged; toggle is a callback taking a Boolean and is
     * stored with the command for replay.
     */
    @Override
    public void showToggle(int toId, boolean inclusive, Function1<? super Boolean, Unit> toggle) {
        PopBackStackCommand command = new PopBackStackCommand(toId, inclusive, toggle);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.showToggle(toId, inclusive, toggle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Fields mirror the parameters of showToggle in the same order, and apply() passes them back
     * in that order.
     */
    public class PopBackStackCommand extends ViewCommand<ErrorDialogView> {
        public final int toId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> toggle;

        public PopBackStackCommand(int toId, boolean inclusive, Function1<? super Boolean, Unit> toggle) {
            super("onPopBackStack", OneExecutionStateStrategy.class);

            this.toId = toId;
            this.inclusive = inclusive;
            this.toggle = toggle;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.showToggle(toId, inclusive, toggle);
        }
    }

    /**
     * Queues NavigateSlideTopCommand, whose tag "onNavigateSlideTop" is also used by the command
     * that showScreen queues; both are one-shot, so neither removes the other.
     */
    @Override
    public void showBottomSheet(NavDirections action) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(action);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.showBottomSheet(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues NavTypeCommand, declared below NavigateSlideTopCommand; the navType reference is
     * stored as given.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showBottomSheet with the stored NavDirections.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ErrorDialogView> {
        public final NavDirections action;

        public NavigateSlideTopCommand(NavDirections action) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.action = action;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.showBottomSheet(action);
        }
    }

    /**
     * Replays navigateTo with the stored navType.
     */
    public class NavTypeCommand extends ViewCommand<ErrorDialogView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);

            this.navType = navType;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Queues NavigateCommand; its tag "onNavigate" is also used by NavigateWithOptionsCommand from
     * showBottomSheetWithArgs.
     */
    @Override
    public void showDialog(NavDirections action) {
        NavigateCommand command = new NavigateCommand(action);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.showDialog(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showDialog with the stored NavDirections.
     */
    public class NavigateCommand extends ViewCommand<ErrorDialogView> {
        public final NavDirections action;

        public NavigateCommand(NavDirections action) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.action = action;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.showDialog(action);
        }
    }

    /**
     * The three boxed Integer parameters pass through without null checks, so null reaches the
     * views as given; coordinatorId is a View object, not a numeric id.
     */
    @Override
    public void showSnackBar(Integer title, String message, Integer iconResId, View coordinatorId, int anchorId, int gravity, boolean needToBeActionDismiss, Function0<Unit> action) {
        // The queued command holds the coordinatorId View and the action callback until some view
        // has run it.
        ShowSnackViewCommand command = new ShowSnackViewCommand(title, message, iconResId, coordinatorId, anchorId, gravity, needToBeActionDismiss, action);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.showSnackBar(title, message, iconResId, coordinatorId, anchorId, gravity, needToBeActionDismiss, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Constructor, fields and apply() must keep the interface's argument order; title and
     * iconResId are both Integer and anchorId and gravity are both int, so swapping either pair
     * would still compile but pass the wrong values.
     */
    public class ShowSnackViewCommand extends ViewCommand<ErrorDialogView> {
        public final Integer title;
        public final String message;
        public final Integer iconResId;
        public final View coordinatorId;
        public final int anchorId;
        public final int gravity;
        public final boolean needToBeActionDismiss;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer title, String message, Integer iconResId, View coordinatorId, int anchorId, int gravity, boolean needToBeActionDismiss, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.title = title;
            this.message = message;
            this.iconResId = iconResId;
            this.coordinatorId = coordinatorId;
            this.anchorId = anchorId;
            this.gravity = gravity;
            this.needToBeActionDismiss = needToBeActionDismiss;
            this.action = action;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.showSnackBar(title, message, iconResId, coordinatorId, anchorId, gravity, needToBeActionDismiss, action);
        }
    }

    /**
     * Two int resource values followed by two flags; all four are replayed exactly as given.
     */
    @Override
    public void showProgress(int progressTitle, int progressDescription, boolean isGlideShowing, boolean loadingForceClose) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(progressTitle, progressDescription, isGlideShowing, loadingForceClose);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.showProgress(progressTitle, progressDescription, isGlideShowing, loadingForceClose);
        }

        viewCommands.afterApply(command);
    }

    /**
     * progressTitle and progressDescription are both int, and isGlideShowing and loadingForceClose
     * are both boolean, so their order here must match the interface method.
     */
    public class ShowProgressViewCommand extends ViewCommand<ErrorDialogView> {
        public final int progressTitle;
        public final int progressDescription;
        public final boolean isGlideShowing;
        public final boolean loadingForceClose;

        public ShowProgressViewCommand(int progressTitle, int progressDescription, boolean isGlideShowing, boolean loadingForceClose) {
            super("showProgressView", OneExecutionStateStrategy.class);

            this.progressTitle = progressTitle;
            this.progressDescription = progressDescription;
            this.isGlideShowing = isGlideShowing;
            this.loadingForceClose = loadingForceClose;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.showProgress(progressTitle, progressDescription, isGlideShowing, loadingForceClose);
        }
    }

    /**
     * Replays through FirstAttachCommand, which carries no arguments and whose apply() calls
     * dismissDialog.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot like the others: after a view has run it, the queue drops it and later views do not
     * dismiss again.
     */
    public class FirstAttachCommand extends ViewCommand<ErrorDialogView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.dismissDialog();
        }
    }

    /**
     * Thirteen arguments are forwarded unchanged; only iconRes and cancelable are primitives, and
     * the other eleven are references the command keeps while queued.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer negativeRes, Integer positiveRes, String title, String message, Function0<Unit> negativeCallback, Function0<Unit> positiveCallback, Function0<Unit> neutralCallback, Function0<Unit> dismissCallback, Function0<Unit> cancelCallback, boolean cancelable) {
        // Argument order must match the interface exactly; the five Function0 callbacks share one
        // type, so swapping any two compiles and silently swaps which action runs.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, negativeRes, positiveRes, title, message, negativeCallback, positiveCallback, neutralCallback, dismissCallback, cancelCallback, cancelable);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.showInfoDialog(titleRes, messageRes, iconRes, negativeRes, positiveRes, title, message, negativeCallback, positiveCallback, neutralCallback, dismissCallback, cancelCallback, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showInfoDialog; its fields follow the parameter order of the method.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ErrorDialogView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer negativeRes;
        public final Integer positiveRes;
        public final String title;
        public final String message;
        public final Function0<Unit> negativeCallback;
        public final Function0<Unit> positiveCallback;
        public final Function0<Unit> neutralCallback;
        public final Function0<Unit> dismissCallback;
        public final Function0<Unit> cancelCallback;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer negativeRes, Integer positiveRes, String title, String message, Function0<Unit> negativeCallback, Function0<Unit> positiveCallback, Function0<Unit> neutralCallback, Function0<Unit> dismissCallback, Function0<Unit> cancelCallback, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);

            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.negativeRes = negativeRes;
            this.positiveRes = positiveRes;
            this.title = title;
            this.message = message;
            this.negativeCallback = negativeCallback;
            this.positiveCallback = positiveCallback;
            this.neutralCallback = neutralCallback;
            this.dismissCallback = dismissCallback;
            this.cancelCallback = cancelCallback;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.showInfoDialog(titleRes, messageRes, iconRes, negativeRes, positiveRes, title, message, negativeCallback, positiveCallback, neutralCallback, dismissCallback, cancelCallback, cancelable);
        }
    }

    /**
     * onlyBackStack and slideTop are both boolean, so the command must keep them in this order for
     * replay to be correct.
     */
    @Override
    public void showBottomSheetWithArgs(int action, boolean onlyBackStack, boolean slideTop, NavDirections navEntity) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(action, onlyBackStack, slideTop, navEntity);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.showBottomSheetWithArgs(action, onlyBackStack, slideTop, navEntity);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the "onNavigate" tag with NavigateCommand; each is one-shot and removed by instance,
     * so both survive in the queue until run.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<ErrorDialogView> {
        public final int action;
        public final boolean onlyBackStack;
        public final boolean slideTop;
        public final NavDirections navEntity;

        public NavigateWithOptionsCommand(int action, boolean onlyBackStack, boolean slideTop, NavDirections navEntity) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.action = action;
            this.onlyBackStack = onlyBackStack;
            this.slideTop = slideTop;
            this.navEntity = navEntity;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.showBottomSheetWithArgs(action, onlyBackStack, slideTop, navEntity);
        }
    }

    /**
     * Queues NavigateSlideTopWithOptionsCommand; animated and popBackStack are both boolean and
     * are replayed in this order.
     */
    @Override
    public void showScreen(int action, boolean animated, boolean popBackStack, NavDirections navEntity) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(action, animated, popBackStack, navEntity);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.showScreen(action, animated, popBackStack, navEntity);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showScreen with the same four values it was built with.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<ErrorDialogView> {
        public final int action;
        public final boolean animated;
        public final boolean popBackStack;
        public final NavDirections navEntity;

        public NavigateSlideTopWithOptionsCommand(int action, boolean animated, boolean popBackStack, NavDirections navEntity) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.action = action;
            this.animated = animated;
            this.popBackStack = popBackStack;
            this.navEntity = navEntity;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.showScreen(action, animated, popBackStack, navEntity);
        }
    }

    /**
     * Queues NavigateSlideCommand holding the NavDirections for replay.
     */
    @Override
    public void showAlert(NavDirections action) {
        NavigateSlideCommand command = new NavigateSlideCommand(action);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.showAlert(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<ErrorDialogView> {
        public final NavDirections action;

        public NavigateSlideCommand(NavDirections action) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);

            this.action = action;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.showAlert(action);
        }
    }

    /**
     * interval is a boxed Integer and is forwarded without a null check, so null reaches the views
     * as given.
     */
    @Override
    public void showToastMessage(int code, Integer interval) {
        ShowSnackByIdCommand command = new ShowSnackByIdCommand(code, interval);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.showToastMessage(code, interval);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores code and interval and replays showToastMessage with them.
     */
    public class ShowSnackByIdCommand extends ViewCommand<ErrorDialogView> {
        public final int code;
        public final Integer interval;

        public ShowSnackByIdCommand(int code, Integer interval) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.code = code;
            this.interval = interval;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.showToastMessage(code, interval);
        }
    }

    /**
     * The only method here whose command uses AddToEndSingleStrategy instead of a one-shot
     * strategy.
     */
    @Override
    public void showLoadingIndicator(boolean canShow) {
        // AddToEndSingleStrategy drops a queued command of the same class before appending this
        // one, and afterApply leaves it queued, so the queue keeps one UiAvailabilityCommand with
        // the latest canShow. For example, calling with true and then false leaves only the false
        // command, and a view attaching afterwards gets showLoadingIndicator(false).
        UiAvailabilityCommand command = new UiAvailabilityCommand(canShow);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.showLoadingIndicator(canShow);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stays in the queue after views run it, so every view that attaches later receives the last
     * canShow value.
     */
    public class UiAvailabilityCommand extends ViewCommand<ErrorDialogView> {
        public final boolean canShow;

        public UiAvailabilityCommand(boolean canShow) {
            super("onUiAvailability", AddToEndSingleStrategy.class);

            this.canShow = canShow;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.showLoadingIndicator(canShow);
        }
    }

    /**
     * Its one-shot command does not remove a stored UiAvailabilityCommand, so a view attaching
     * after this has run still receives the last showLoadingIndicator value but not hideLoading.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments; apply() calls hideLoading, and afterApply drops it once views have run
     * it.
     */
    public class HideProgressViewCommand extends ViewCommand<ErrorDialogView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.hideLoading();
        }
    }

    /**
     * Queues ShowSnackTextCommand; the message string and ThemeMode are forwarded as given.
     */
    @Override
    public void showSnack(String message, ThemeMode showInRed) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, showInRed);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.showSnack(message, showInRed);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Also tagged "showSnack", yet queued and removed on its own like the other one-shot snack
     * commands.
     */
    public class ShowSnackTextCommand extends ViewCommand<ErrorDialogView> {
        public final String message;
        public final ThemeMode showInRed;

        public ShowSnackTextCommand(String message, ThemeMode showInRed) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.message = message;
            this.showInRed = showInRed;
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.showSnack(message, showInRed);
        }
    }

    /**
     * Replays through InternetConnectionErrorCommand, whose apply() calls closeScreen on the view.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(ErrorDialogView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments; if no view is attached when closeScreen is called, the next view to
     * attach gets closeScreen once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ErrorDialogView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorDialogView view) {
            view.closeScreen();
        }
    }
}
