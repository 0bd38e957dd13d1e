/*
 * Wraps each OrderCityView call made on this view state in a Moxy ViewCommand, passes it through
 * the command queue, then forwards the call to every attached view. The public methods keep one
 * order: build the command, call viewCommands.beforeApply, return early when no view is attached,
 * call each view, then call viewCommands.afterApply. Commands built with AddToEndSingleStrategy
 * keep only the newest of their kind and are replayed to a view that attaches later, so the city
 * list, the empty flag, the failure flag and the loading flag are restored after recreation.
 * Commands built with OneExecutionStateStrategy are one-shot: they wait in the queue while no view
 * is attached and are dropped once delivered.
 */
package com.qualeto.android.presentation.view.card_account.management.issue.order.city;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.order.CityDetail;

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
 * Moxy view state: records each view call as a command and forwards it to the attached views.
 */
public class CityOrderViewState
        extends MvpViewState<OrderCityView>
        implements OrderCityView {


    /**
     * Replayable command that holds the paged CityDetail data and hands it to showCities. Under
     * AddToEndSingleStrategy a new call replaces the earlier command of this class in the queue. A
     * view attaching later therefore receives only the latest LiveData, not every list that was
     * ever sent.
     */
    public class InitRecyclerViewCommand extends ViewCommand<OrderCityView> {
        /**
         * The field stores the same LiveData instance that was passed in. A replay therefore gives
         * the view the stream itself, not a snapshot of one list.
         */
        public final LiveData<PagedList<CityDetail>> pagingData;

        public InitRecyclerViewCommand(LiveData<PagedList<CityDetail>> b) {
            // The tag string names the command for Moxy. The strategy class decides how the queue
            // keeps or drops the command.
            super("initRecyclerView", AddToEndSingleStrategy.class);
            this.pagingData = b;
        }

        /**
         * Moxy calls apply when it replays the queued command to a view that attaches after the
         * original call.
         */
        @Override
        public void apply(OrderCityView orderCityView) {
            orderCityView.showCities(pagingData);
        }
    }

    @Override
    public void showCities(LiveData<PagedList<CityDetail>> b) {
        // beforeApply must run before the view check. That way the command is queued even with no
        // view attached; otherwise a view attached later would never get the list.
        InitRecyclerViewCommand viewCommand = new InitRecyclerViewCommand(b);
        viewCommands.beforeApply(viewCommand);
        // With no view attached the method returns before afterApply. For this AddToEndSingle
        // command that leaves it stored, ready for replay on the next attach.
        if (hasNotView()) {
            return;
        }
        // views can hold more than one attached view, and each receives the same LiveData
        // instance.
        for (OrderCityView view : views) {
            view.showCities(b);
        }
        // afterApply lets the strategy update the queue after delivery. For AddToEndSingleStrategy
        // the command stays, so a re-attached view gets it again.
        viewCommands.afterApply(viewCommand);
    }


    /**
     * Replayable flag for setEmptyVisible, where only the latest value is kept. For example,
     * calling true and then false leaves just the false command, so a re-attached view receives
     * only setEmptyVisible(false).
     */
    public class NotFoundVisibleCommand extends ViewCommand<OrderCityView> {

        public final boolean visible;

        public NotFoundVisibleCommand(boolean visible) {
            super("onNotFoundVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OrderCityView value) {
            value.setEmptyVisible(visible);
        }

    }

    @Override
    public void setEmptyVisible(boolean visible) {
        NotFoundVisibleCommand viewCommand = new NotFoundVisibleCommand(visible);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.setEmptyVisible(visible);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * Replayable boolean for setCitiesLoading. As with the empty flag, a newer call overwrites an
     * older one in the queue, so the view is restored to the last value rather than the history of
     * values.
     */
    public class FailedToLoadCommand extends ViewCommand<OrderCityView> {

        public final boolean failed;

        public FailedToLoadCommand(boolean failed) {
            super("onFailedToLoad", AddToEndSingleStrategy.class);
            this.failed = failed;
        }

        @Override
        public void apply(OrderCityView value) {
            value.setCitiesLoading(failed);
        }

    }

    @Override
    public void setCitiesLoading(boolean failed) {
        FailedToLoadCommand viewCommand = new FailedToLoadCommand(failed);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.setCitiesLoading(failed);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command whose apply calls showDialog. OneExecutionStateStrategy removes it in
     * afterApply, so the dialog is not shown again when the view is recreated. If no view is
     * attached, the command waits and is shown once on attach.
     */
    public class NavigateCommand extends ViewCommand<OrderCityView> {

        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(OrderCityView value) {
            value.showDialog(directions);
        }

    }

    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand viewCommand = new NavigateCommand(directions);
        // For one-shot commands the early return below matters: afterApply is skipped, so the
        // command stays queued until a view attaches and consumes it.
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.showDialog(directions);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * Carries no data; apply calls closeScreen once. Issuing it while no view is attached defers
     * the close to the next attach rather than losing it.
     */
    public class NavControllerUpCommand extends ViewCommand<OrderCityView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderCityView value) {
            value.closeScreen();
        }

    }

    @Override
    public void closeScreen() {
        NavControllerUpCommand viewCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * Replayable boolean for showLoadingIndicator, where the last value wins. A view re-attached
     * while loading gets true again, and one re-attached after a later false call gets false.
     */
    public class UiAvailabilityCommand extends ViewCommand<OrderCityView> {

        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(OrderCityView value) {
            value.showLoadingIndicator(available);
        }

    }

    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand viewCommand = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.showLoadingIndicator(available);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command that carries a NavType to navigateTo. Two calls made before any view
     * attaches leave both commands queued, and they are applied in call order on attach.
     */
    public class NavTypeCommand extends ViewCommand<OrderCityView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(OrderCityView value) {
            value.navigateTo(navType);
        }

    }

    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand viewCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command whose apply calls showAlert with the stored directions.
     */
    public class NavigateSlideCommand extends ViewCommand<OrderCityView> {

        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(OrderCityView value) {
            value.showAlert(directions);
        }

    }

    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand viewCommand = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.showAlert(directions);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command that stores all four showScreen arguments, so a deferred call reaches the
     * view with exactly the values it was given.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<OrderCityView> {
        /**
         * actionId, animated and popUpTo are passed through untouched; this class does not
         * interpret them.
         */
        public final int actionId;
        public final boolean animated;
        public final boolean popUpTo;
        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int actionId, boolean animated, boolean popUpTo, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.popUpTo = popUpTo;
            this.directions = directions;
        }

        @Override
        public void apply(OrderCityView value) {
            value.showScreen(actionId, animated, popUpTo, directions);
        }
    }

    @Override
    public void showScreen(int actionId, boolean animated, boolean popUpTo, NavDirections directions) {
        // The command must capture every argument here, because replay uses only the command's
        // fields and not this call's parameters.
        NavigateSlideTopWithOptionsCommand viewCommand = new NavigateSlideTopWithOptionsCommand(actionId, animated, popUpTo, directions);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.showScreen(actionId, animated, popUpTo, directions);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * Same four fields as the previous command, but apply goes through showBottomSheetWithArgs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<OrderCityView> {
        public final int actionId;
        public final boolean animated;
        public final boolean popUpTo;
        public final NavDirections directions;

        public NavigateWithOptionsCommand(int actionId, boolean animated, boolean popUpTo, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.popUpTo = popUpTo;
            this.directions = directions;
        }

        @Override
        public void apply(OrderCityView orderCityActivity) {
            orderCityActivity.showBottomSheetWithArgs(actionId, animated, popUpTo, directions);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int actionId, boolean animated, boolean popUpTo, NavDirections directions) {
        NavigateWithOptionsCommand viewCommand = new NavigateWithOptionsCommand(actionId, animated, popUpTo, directions);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.showBottomSheetWithArgs(actionId, animated, popUpTo, directions);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command that delivers the stored directions to showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<OrderCityView> {

        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(OrderCityView value) {
            value.showBottomSheet(directions);
        }

    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand viewCommand = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.showBottomSheet(directions);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command whose apply calls dismissDialog. A dismiss issued while no view is attached
     * runs once at the next attach.
     */
    public class FirstAttachCommand extends ViewCommand<OrderCityView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderCityView value) {
            value.dismissDialog();
        }

    }

    @Override
    public void dismissDialog() {
        FirstAttachCommand viewCommand = new FirstAttachCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command that stores every showSnackBar argument, including the anchor View and the
     * action callback.
     */
    public class ShowSnackViewCommand extends ViewCommand<OrderCityView> {

        public final Integer titleId;
        public final String message;
        public final Integer iconId;
        /**
         * While the command waits in the queue it holds this View reference. A deferred call
         * receives the same View object that was passed in, even if the view that owned it has
         * since been recreated.
         */
        public final View anchorView;
        public final int duration;
        public final int color;
        public final boolean indefinite;
        /**
         * The callback is stored and forwarded as is; nothing in this class invokes it.
         */
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer titleId, String message, Integer iconId, View anchorView, int duration, int color, boolean indefinite, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.message = message;
            this.iconId = iconId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.color = color;
            this.indefinite = indefinite;
            this.action = action;
        }

        @Override
        public void apply(OrderCityView value) {
            value.showSnackBar(titleId, message, iconId, anchorView, duration, color, indefinite, action);
        }

    }

    @Override
    public void showSnackBar(Integer titleId, String message, Integer iconId, View anchorView
            , int duration, int color, boolean indefinite, Function0<Unit> action) {
        // All eight arguments go into the command, so the queued copy and the direct call below
        // send the view identical values.
        ShowSnackViewCommand viewCommand = new ShowSnackViewCommand(titleId, message, iconId, anchorView
                , duration, color, indefinite, action);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.showSnackBar(titleId, message, iconId, anchorView, duration, color, indefinite, action);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command for showProgress. progress and total are forwarded without any range check
     * here.
     */
    public class ShowProgressViewCommand extends ViewCommand<OrderCityView> {

        public final int progress;
        public final int total;
        public final boolean cancelable;
        public final boolean indeterminate;

        public ShowProgressViewCommand(int progress, int total, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.total = total;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(OrderCityView value) {
            value.showProgress(progress, total, cancelable, indeterminate);
        }

    }

    @Override
    public void showProgress(int progress, int total, boolean cancelable, boolean indeterminate) {
        ShowProgressViewCommand viewCommand = new ShowProgressViewCommand(progress, total, cancelable, indeterminate);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.showProgress(progress, total, cancelable, indeterminate);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command that calls hideProgress. Because both progress commands are one-shot, a
     * show and a hide issued while no view is attached are both queued and applied in that order
     * on attach.
     */
    public class HideProgressViewCommand extends ViewCommand<OrderCityView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderCityView value) {
            value.hideProgress();
        }

    }

    @Override
    public void hideProgress() {
        HideProgressViewCommand viewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command that carries a text message and a ThemeMode, applied through showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<OrderCityView> {

        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(OrderCityView value) {
            value.showSnack(message, theme);
        }

    }

    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackTextCommand viewCommand = new ShowSnackTextCommand(message, theme);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.showSnack(message, theme);
        }
        viewCommands.afterApply(viewCommand);
    }


    public class NavInternetConnectionErrorCommand extends ViewCommand<OrderCityView> {

        public NavInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderCityView value) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // value.showConnectionError();
        }

    }

    public void showConnectionError() {
        NavInternetConnectionErrorCommand viewCommand = new NavInternetConnectionErrorCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.showConnectionError();
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command whose apply calls showThemedDialog with a message resource id, a theme and
     * an action callback.
     */
    public class ShowSnackThemeCommand extends ViewCommand<OrderCityView> {

        public final int messageId;
        public final ThemeMode theme;
        public final Function0<Unit> onAction;

        public ShowSnackThemeCommand(int messageId, ThemeMode theme, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.theme = theme;
            this.onAction = onAction;
        }

        @Override
        public void apply(OrderCityView value) {
            value.showThemedDialog(messageId, theme, onAction);
        }

    }

    @Override
    public void showThemedDialog(int messageId, ThemeMode themeMode, Function0<Unit> onAction) {
        // The themeMode parameter is stored in the command's theme field, which is the value a
        // replay passes on.
        ShowSnackThemeCommand viewCommand = new ShowSnackThemeCommand(messageId, themeMode, onAction);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.showThemedDialog(messageId, themeMode, onAction);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command whose apply calls showToggle with the stored id, the inclusive flag and the
     * callback.
     */
    public class PopBackStackCommand extends ViewCommand<OrderCityView> {
        public final int popId;
        public final boolean inclusive;
        /**
         * The callback accepts a Boolean result. This class only stores and forwards it and never
         * calls it.
         */
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int popId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popId = popId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(OrderCityView orderCityActivity) {
            orderCityActivity.showToggle(popId, inclusive, callback);
        }
    }

    @Override
    public void showToggle(int popId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand viewCommand = new PopBackStackCommand(popId, inclusive, callback);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.showToggle(popId, inclusive, callback);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command that carries every showInfoDialog argument. The boxed Integer fields can
     * hold null and are passed through without unboxing, so a null id does not throw here.
     */
    public class ShowAlertDialogCommand extends ViewCommand<OrderCityView> {
        public final Integer titleId;
        public final Integer messageId;
        /**
         * iconId is a primitive int, so unlike the other ids it cannot be null.
         */
        public final int iconId;
        public final Integer positiveId;
        public final Integer negativeId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int iconId, Integer positiveId, Integer negativeId, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveId = positiveId;
            this.negativeId = negativeId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(OrderCityView value) {
            value.showInfoDialog(titleId, messageId, iconId, positiveId, negativeId, positiveText, negativeText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }
    }

    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int iconId, Integer positiveId, Integer negativeId, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
        // Thirteen arguments are captured in the same order as showInfoDialog's parameters. apply
        // relies on that order matching when it replays them.
        ShowAlertDialogCommand viewCommand = new ShowAlertDialogCommand(titleId, messageId, iconId, positiveId, negativeId, positiveText, negativeText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.showInfoDialog(titleId, messageId, iconId, positiveId, negativeId, positiveText, negativeText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }
        viewCommands.afterApply(viewCommand);
    }


    /**
     * One-shot command whose apply calls showToastMessage with a message id and an optional boxed
     * extra.
     */
    public class ShowSnackIntCommand extends ViewCommand<OrderCityView> {

        public final int messageId;
        /**
         * Boxed, so null can be stored and forwarded without unboxing.
         */
        public final Integer extra;

        public ShowSnackIntCommand(int messageId, Integer extra) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.extra = extra;
        }

        @Override
        public void apply(OrderCityView value) {
            value.showToastMessage(messageId, extra);
        }

    }

    @Override
    public void showToastMessage(int messageId, Integer extra) {
        ShowSnackIntCommand viewCommand = new ShowSnackIntCommand(messageId, extra);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (OrderCityView view : views) {
            view.showToastMessage(messageId, extra);
        }
        viewCommands.afterApply(viewCommand);
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void hideLoading() {
        // hideLoading keeps the same order as the methods above: build the command, queue it,
        // deliver it, then release it.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        // Returning before afterApply leaves this one-shot command pending until a view attaches.
        if (hasNotView()) return;

        for (OrderCityView view : views) {
            view.hideLoading();
        }

        // afterApply here lets OneExecutionStateStrategy drop the delivered command, so it is not
        // applied again on re-attach.
        viewCommands.afterApply(command);
    }

    /**
     * One-shot command with no data whose apply calls hideLoading.
     */
    public class HideLoadingCommand extends ViewCommand<OrderCityView> {

        /**
         * The constructor is package-private, so only code in this package can build the command;
         * hideLoading is the caller shown here.
         */
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderCityView mvpView) {
            mvpView.hideLoading();
        }
    }
}
