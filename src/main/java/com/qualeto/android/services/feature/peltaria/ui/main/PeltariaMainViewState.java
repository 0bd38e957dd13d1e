/*
 * Records each PeltariaMainView call as a command object and passes it on to the attached views,
 * so that views attached later get the pending or latest state. Each public method builds its
 * command and registers it through viewCommands.beforeApply. It returns early if no view is
 * attached, and otherwise calls the same method on every view in views and then calls
 * viewCommands.afterApply. Commands built with AddToEndSingleStrategy keep only their newest
 * instance per command class in the queue. Commands built with OneExecutionStateStrategy wait in
 * the queue until one view receives them and are then dropped. The three BaseView methods share
 * one command class whose name string chooses the view method.
 */
package com.qualeto.android.services.feature.peltaria.ui.main;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import app.model3.PeltariaMainItem;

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
 * View-state proxy for PeltariaMainView. Each call is recorded as a ViewCommand in viewCommands and
 * forwarded to every attached view, so a view that attaches later is brought up to date by
 * replaying the queue. The strategy class passed to each command decides what that replay
 * contains.
 */
public class PeltariaMainViewState extends MvpViewState<PeltariaMainView> implements PeltariaMainView {

    /**
     * Carries setLoading(visible) into the queue. Under AddToEndSingleStrategy a new instance
     * replaces any older one of this class. For example, setLoading(true) then setLoading(false)
     * while detached leaves one entry, and the next view to attach receives only
     * setLoading(false).
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<PeltariaMainView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.setLoading(visible);
        }
    }

    /**
     * Replays showLoadingIndicator(visible). It is a different class from
     * FailedToLoadVisibilityCommand, so each class keeps its own latest entry, and a replay can
     * deliver both values.
     */
    public class UiAvailabilityCommand extends ViewCommand<PeltariaMainView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showLoadingIndicator(visible);
        }
    }

    /**
     * Holds all four showProgress arguments so that a deferred delivery calls the view with the
     * same values. One-execution means the command is delivered once and not again on later
     * attaches.
     */
    public class ShowProgressCommand extends ViewCommand<PeltariaMainView> {
        public final int x;
        public final int y;
        public final boolean visible;
        public final boolean blocking;

        public ShowProgressCommand(int x, int y, boolean visible, boolean blocking) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.x = x;
            this.y = y;
            this.visible = visible;
            this.blocking = blocking;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showProgress(x, y, visible, blocking);
        }
    }

    /**
     * Takes no arguments, so the queue holds at most one instance, however often finishRefresh is
     * called. AddToEndSingleStrategy leaves it in the queue after it runs, so each later attach
     * calls finishRefresh again.
     */
    public class StopRefreshCommand extends ViewCommand<PeltariaMainView> {
        public StopRefreshCommand() {
            super("onStopRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.finishRefresh();
        }
    }

    /**
     * One-execution command for hideLoading. If it is issued while detached, it stays queued until
     * a view attaches, then runs once.
     */
    public class HideProgressCommand extends ViewCommand<PeltariaMainView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * One-execution commands with no arguments are not merged. Three closeScreen calls while
     * detached queue three instances, and the attaching view gets closeScreen three times.
     */
    public class InternetErrorCommand extends ViewCommand<PeltariaMainView> {
        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Delivers showSupportNotice once. The same queuing rules as the other no-argument
     * one-execution commands apply.
     */
    public class EmployeesCommand extends ViewCommand<PeltariaMainView> {
        public EmployeesCommand() {
            super("onEmployees", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showSupportNotice();
        }
    }

    /**
     * Delivers showErrorMessage once. Repeated calls before any view attaches each add another
     * instance.
     */
    public class MerchantsCommand extends ViewCommand<PeltariaMainView> {
        public MerchantsCommand() {
            super("onMerchants", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showErrorMessage();
        }
    }

    /**
     * Keeps the NavDirections for showAlert until one view has received it. It is not replayed
     * after that.
     */
    public class NavigateSlideCommand extends ViewCommand<PeltariaMainView> {
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showAlert(destination);
        }
    }

    /**
     * Shares the tag "onNavigate" with NavigateCommand. Neither strategy used here merges by tag,
     * so both commands can sit in the queue at once. The four values reach showBottomSheetWithArgs
     * in the order they were given.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<PeltariaMainView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections destination;

        public NavigateWithFlagsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, animated, clearStack, destination);
        }
    }

    /**
     * Passes its NavDirections to showBottomSheet once. Its tag is the same as
     * NavigateSlideTopWithFlagsCommand's, but it stays a separate queue entry.
     */
    public class NavigateSlideTopCommand extends ViewCommand<PeltariaMainView> {
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showBottomSheet(destination);
        }
    }

    /**
     * Forwards destinationId, animated, clearStack and destination unchanged to showScreen, once.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<PeltariaMainView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections destination;

        public NavigateSlideTopWithFlagsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showScreen(destinationId, animated, clearStack, destination);
        }
    }

    /**
     * Forwards destination to showDialog once. Its "onNavigate" tag has no effect on the queue
     * under one-execution.
     */
    public class NavigateCommand extends ViewCommand<PeltariaMainView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showDialog(destination);
        }
    }

    /**
     * Keeps the NavType value for navigateTo until one view receives it.
     */
    public class NavTypeCommand extends ViewCommand<PeltariaMainView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Keeps the onResult callback as given and passes it on to showToggle. The command calls
     * nothing itself, so whether and when the callback is invoked depends on the view.
     */
    public class PopBackStackCommand extends ViewCommand<PeltariaMainView> {
        public final int backStackId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(
                int backStackId,
                boolean inclusive,
                Function1<? super Boolean, Unit> onResult
        ) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showToggle(backStackId, inclusive, onResult);
        }
    }

    /**
     * This is one of four commands tagged "showSnack", and each is its own class. Because all four
     * are one-execution, each call is delivered once, and a later one does not replace an earlier
     * one still in the queue.
     */
    public class ShowSnackCommand extends ViewCommand<PeltariaMainView> {
        public final int resId;
        public final Integer anchor;

        public ShowSnackCommand(int resId, Integer anchor) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.anchor = anchor;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showToastMessage(resId, anchor);
        }
    }

    /**
     * Passes the text and ThemeMode to showSnack as they were given.
     */
    public class ShowSnackTextCommand extends ViewCommand<PeltariaMainView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showSnack(text, themeMode);
        }
    }

    /**
     * Holds the action callback until showThemedDialog runs on a view. Until then the queue keeps
     * a reference to it.
     */
    public class ShowSnackThemeCommand extends ViewCommand<PeltariaMainView> {
        public final int resId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackThemeCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showThemedDialog(resId, themeMode, action);
        }
    }

    /**
     * Holds eight values, including an android.view.View reference and a callback, until a view
     * receives the command. A queued command keeps anchorView referenced for that time.
     */
    public class ShowSnackDetailedCommand extends ViewCommand<PeltariaMainView> {
        public final Integer titleResId;
        public final String message;
        public final Integer iconResId;
        public final android.view.View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean cancelable;
        public final Function0<Unit> onAction;

        public ShowSnackDetailedCommand(
                Integer titleResId,
                String message,
                Integer iconResId,
                android.view.View anchorView,
                int offsetX,
                int offsetY,
                boolean cancelable,
                Function0<Unit> onAction
        ) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.message = message;
            this.iconResId = iconResId;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.cancelable = cancelable;
            this.onAction = onAction;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showSnackBar(titleResId, message, iconResId, anchorView, offsetX, offsetY, cancelable, onAction);
        }
    }

    /**
     * Takes the 13 values in the same order as showInfoDialog. iconResId is a primitive int, so it
     * cannot be null, while the other resource ids are Integer and may be. The five callbacks are
     * passed through uninvoked.
     */
    public class AlertDialogCommand extends ViewCommand<PeltariaMainView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public AlertDialogCommand(
                Integer titleResId,
                Integer messageResId,
                int iconResId,
                Integer positiveResId,
                Integer negativeResId,
                String title,
                String message,
                Function0<Unit> onPositive,
                Function0<Unit> onNegative,
                Function0<Unit> onNeutral,
                Function0<Unit> onDismiss,
                Function0<Unit> onCancel,
                boolean cancelable
        ) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showInfoDialog(
                    titleResId, messageResId, iconResId, positiveResId, negativeResId,
                    title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable
            );
        }
    }

    /**
     * Stores the list reference it is given without copying it here, so the view receives that
     * same list object. With AddToEndSingleStrategy, showItems(a) followed by showItems(b) leaves
     * only b to replay, and b is replayed on every attach after that.
     */
    public class SetItemsCommand extends ViewCommand<PeltariaMainView> {
        public final List<? extends PeltariaMainItem> items;

        public SetItemsCommand(List<? extends PeltariaMainItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.showItems(items);
        }
    }

    /**
     * Replays hideProgress() once. It is separate from HideProgressCommand, which calls
     * hideLoading, and from the BaseView hideProgress2 path.
     */
    public class NavControllerUpCommand extends ViewCommand<PeltariaMainView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Calls dismissDialog on the first view that receives it, then leaves the queue.
     */
    public class FirstAttachCommand extends ViewCommand<PeltariaMainView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * This is the pattern that every public method here follows. Registering the command comes
     * before the view check so that a call made with no view attached is still stored for replay.
     * afterApply comes last so that one-execution commands are removed only after a live view has
     * received them.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // Lets the strategy update the queue: one-execution adds the command at the end, and
        // add-to-end-single first removes the older instance of the same class.
        viewCommands.beforeApply(command);
        // When no view is attached, this returns before afterApply, so a one-execution command
        // stays queued. The next view to attach receives it, and it is removed at that point.
        if (hasNotView()) {
            return;
        }
        // Calls the view method directly, not command.apply, and the effect is the same. Every
        // attached view gets the call.
        for (PeltariaMainView view : views) {
            view.hideProgress();
        }
        // Under OneExecutionStateStrategy this removes the command that was just delivered, so
        // later attaches do not see it again.
        viewCommands.afterApply(command);
    }

    /**
     * The action callback is stored both in the command and handed to each view. If no view is
     * attached, the queued command keeps it until delivery.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(resId, themeMode, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showThemedDialog(resId, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Forwards backStackId, inclusive and onResult unchanged. Any result passed to onResult comes
     * from the view, not from here.
     */
    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        PopBackStackCommand command = new PopBackStackCommand(backStackId, inclusive, onResult);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showToggle(backStackId, inclusive, onResult);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues a NavigateSlideTopCommand, one-execution, so the bottom sheet for destination is
     * requested once.
     */
    @Override
    public void showBottomSheet(NavDirections destination) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showBottomSheet(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues a NavTypeCommand. navType is not checked here, so a null reaches the view unchanged.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues a NavigateCommand, delivered once to the attached views or held until one attaches.
     */
    @Override
    public void showDialog(NavDirections destination) {
        NavigateCommand command = new NavigateCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showDialog(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Builds the detailed snack command from the same eight arguments that are then forwarded to
     * each view, so a live call and a deferred replay see identical values.
     */
    @Override
    public void showSnackBar(
            Integer titleResId,
            String message,
            Integer iconResId,
            android.view.View anchorView,
            int offsetX,
            int offsetY,
            boolean cancelable,
            Function0<Unit> onAction
    ) {
        ShowSnackDetailedCommand command = new ShowSnackDetailedCommand(
                titleResId, message, iconResId, anchorView, offsetX, offsetY, cancelable, onAction
        );
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showSnackBar(titleResId, message, iconResId, anchorView, offsetX, offsetY, cancelable, onAction);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues a one-execution ShowProgressCommand. This four-argument overload is separate from the
     * no-argument showProgress further down, which goes through BaseViewCommand.
     */
    @Override
    public void showProgress(int x, int y, boolean visible, boolean blocking) {
        ShowProgressCommand command = new ShowProgressCommand(x, y, visible, blocking);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showProgress(x, y, visible, blocking);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues a FirstAttachCommand, which is removed after its first delivery.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues a SetItemsCommand, so the queue holds the newest list. A view that attaches after
     * several calls gets only the last list, and it gets it again on each reattach.
     */
    @Override
    public void showItems(List<? extends PeltariaMainItem> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showItems(items);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replaces any earlier FailedToLoadVisibilityCommand in the queue, so only the latest visible
     * value is replayed on attach.
     */
    @Override
    public void setLoading(boolean visible) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.setLoading(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The call to each view passes all 13 arguments in the order used by AlertDialogCommand, so a
     * live call and a replayed call match.
     */
    @Override
    public void showInfoDialog(
            Integer titleResId,
            Integer messageResId,
            int iconResId,
            Integer positiveResId,
            Integer negativeResId,
            String title,
            String message,
            Function0<Unit> onPositive,
            Function0<Unit> onNegative,
            Function0<Unit> onNeutral,
            Function0<Unit> onDismiss,
            Function0<Unit> onCancel,
            boolean cancelable
    ) {
        AlertDialogCommand command = new AlertDialogCommand(
                titleResId, messageResId, iconResId, positiveResId, negativeResId,
                title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable
        );
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues a NavigateWithFlagsCommand carrying all four arguments, delivered once.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(destinationId, animated, clearStack, destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showBottomSheetWithArgs(destinationId, animated, clearStack, destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues a NavigateSlideTopWithFlagsCommand. It is one-execution, so showScreen is not
     * repeated on later attaches.
     */
    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(destinationId, animated, clearStack, destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showScreen(destinationId, animated, clearStack, destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues a NavigateSlideCommand whose apply calls showAlert with destination.
     */
    @Override
    public void showAlert(NavDirections destination) {
        NavigateSlideCommand command = new NavigateSlideCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showAlert(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * anchor is an Integer and is passed on without a null check. A null therefore reaches
     * showToastMessage as it is.
     */
    @Override
    public void showToastMessage(int resId, Integer anchor) {
        ShowSnackCommand command = new ShowSnackCommand(resId, anchor);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showToastMessage(resId, anchor);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues a MerchantsCommand, delivered once to the views or kept until one attaches.
     */
    @Override
    public void showErrorMessage() {
        MerchantsCommand command = new MerchantsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showErrorMessage();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replaces any earlier UiAvailabilityCommand, so one showLoadingIndicator value is replayed.
     * That value has no effect on the entry kept by setLoading.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showLoadingIndicator(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues a HideProgressCommand, one-execution, which calls hideLoading.
     */
    @Override
    public void hideLoading() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues a ShowSnackTextCommand. Two calls while detached queue two commands and show two
     * snacks on attach.
     */
    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showSnack(text, themeMode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues an EmployeesCommand, removed from the queue once a view has received it.
     */
    @Override
    public void showSupportNotice() {
        EmployeesCommand command = new EmployeesCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.showSupportNotice();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues an InternetErrorCommand. If the call comes while detached, closeScreen runs on the
     * next attached view.
     */
    @Override
    public void closeScreen() {
        InternetErrorCommand command = new InternetErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Issues a StopRefreshCommand under AddToEndSingleStrategy, so finishRefresh is replayed on
     * every later attach.
     */
    @Override
    public void finishRefresh() {
        StopRefreshCommand command = new StopRefreshCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            view.finishRefresh();
        }
        viewCommands.afterApply(command);
    }

    /** The BaseView commands (progress, offline), run once each and not replayed on attach. */
    public class BaseViewCommand extends ViewCommand<PeltariaMainView> {
        /**
         * Picks the view method in apply. It is also passed to the superclass as the command's
         * tag.
         */
        private final String name;

        public BaseViewCommand(String name) {
            // All three BaseView calls use this one class with one-execution, so the shared class
            // does not make them replace each other in the queue.
            super(name, OneExecutionStateStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(PeltariaMainView mvpView) {
            // Matches on the exact name string. Any name other than "showProgress" or
            // "hideProgress2" falls through to showOffline, including "showOffline" itself.
            switch (name) {
                case "showProgress": mvpView.showProgress(); break;
                case "hideProgress2": mvpView.hideProgress2(); break;
                default: mvpView.showOffline();
            }
        }
    }

    /**
     * The shared path for the three BaseView methods. It registers, checks for a view and finishes
     * with afterApply in the same order as the other methods.
     */
    private void baseViewCommand(String name) {
        BaseViewCommand command = new BaseViewCommand(name);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PeltariaMainView view : views) {
            // Goes through command.apply instead of calling the view method directly, so a live
            // call takes the same switch as a replayed one.
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // The name must match the "showProgress" case in apply. Otherwise the command falls
        // through to showOffline.
        baseViewCommand("showProgress");
    }

    @Override
    public void hideProgress2() {
        // Uses the "hideProgress2" name so that apply calls hideProgress2. This is separate from
        // hideProgress, which uses NavControllerUpCommand.
        baseViewCommand("hideProgress2");
    }

    @Override
    public void showOffline() {
        // "showOffline" reaches showOffline through the default branch of the switch.
        baseViewCommand("showOffline");
    }
}
