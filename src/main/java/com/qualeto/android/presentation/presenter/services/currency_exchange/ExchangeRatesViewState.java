/*
 * Records every call the presenter makes on the exchange-rates view as a Moxy command and delivers
 * it to each attached view. Each interface method builds a command object holding its arguments
 * and passes it to the shared viewCommands queue through beforeApply. If at least one view is
 * attached, it then calls the same method on every view in views and finishes with afterApply. The
 * strategy chosen in each command's constructor decides what stays queued for views that attach
 * later. AddToEndSingleStrategy keeps the newest command of that class as restorable state, and
 * OneExecutionStateStrategy delivers a command once and then drops it.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Класс состояния представления
 */
public class ExchangeRatesViewState extends MvpViewState<ExchangeRatesView> implements ExchangeRatesView {

    /**
     * Every method below follows this same shape. The command is queued before delivery so that a
     * view attaching later can still receive it from the queue. The early return on no view skips
     * afterApply, so a one-execution command such as this one stays queued until a view attaches,
     * runs once there, and is then removed.
     */
    @Override
    public void hideProgress() {
        ExchangeRatesViewState.HideProgressCommand hideProgressCommand = new ExchangeRatesViewState.HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        // hasNotView comes from MvpViewState and is true when no view is attached. Returning here
        // still leaves the command in viewCommands, because beforeApply has already run.
        if (this.hasNotView()) {
            return;
        } else {
            // views is the base class's collection of attached views. The raw Iterator yields
            // Object, which is why each element is cast back to ExchangeRatesView.
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.hideProgress();
            }

            // afterApply must follow delivery. With OneExecutionStateStrategy it removes the
            // command from the queue, so a view that detaches and re-attaches will not hide the
            // progress a second time.
            this.viewCommands.afterApply(hideProgressCommand);
        }
    }

    /**
     * The action callback is stored inside the command, so the queue keeps a reference to it until
     * the command is delivered and removed by its one-execution strategy.
     */
    @Override
    public void showThemedDialog(int titleResId, ThemeMode mode, Function0<Unit> action) {
        ExchangeRatesViewState.ShowThemedDialogCommand showThemedDialogCommand = new ExchangeRatesViewState.ShowThemedDialogCommand(titleResId, mode, action);
        this.viewCommands.beforeApply(showThemedDialogCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showThemedDialog(titleResId, mode, action);
            }

            this.viewCommands.afterApply(showThemedDialogCommand);
        }
    }

    /**
     * updateListener takes a Boolean and is passed on unchanged. The command keeps it alongside
     * titleResId and checked, so a view attaching later receives the same listener object.
     */
    @Override
    public void showToggle(int titleResId, boolean checked, Function1<? super Boolean, Unit> updateListener) {
        ExchangeRatesViewState.ShowToggleCommand showToggleCommand = new ExchangeRatesViewState.ShowToggleCommand(titleResId, checked, updateListener);
        this.viewCommands.beforeApply(showToggleCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showToggle(titleResId, checked, updateListener);
            }

            this.viewCommands.afterApply(showToggleCommand);
        }
    }

    /**
     * Uses a one-execution command, so a bottom sheet opened for one attached view is not opened
     * again when the view is recreated.
     */
    @Override
    public void showBottomSheet(NavDirections direction) {
        ExchangeRatesViewState.ShowBottomSheetCommand showBottomSheetCommand = new ExchangeRatesViewState.ShowBottomSheetCommand(direction);
        this.viewCommands.beforeApply(showBottomSheetCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showBottomSheet(direction);
            }

            this.viewCommands.afterApply(showBottomSheetCommand);
        }
    }

    /**
     * Navigation is queued as a one-execution command. If no view is attached, the navigation
     * waits in the queue and happens once on the next attach rather than being lost.
     */
    @Override
    public void navigateTo(NavType navType) {
        ExchangeRatesViewState.NavigateToCommand navigateToCommand = new ExchangeRatesViewState.NavigateToCommand(navType);
        this.viewCommands.beforeApply(navigateToCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.navigateTo(navType);
            }

            this.viewCommands.afterApply(navigateToCommand);
        }
    }

    /**
     * The NavDirections object is kept by reference in the command until it is delivered.
     */
    @Override
    public void showDialog(NavDirections direction) {
        ExchangeRatesViewState.ShowDialogCommand showDialogCommand = new ExchangeRatesViewState.ShowDialogCommand(direction);
        this.viewCommands.beforeApply(showDialogCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showDialog(direction);
            }

            this.viewCommands.afterApply(showDialogCommand);
        }
    }

    /**
     * The parameter named view is an Android View to be passed through to the snack bar, not the
     * MVP view. The command therefore stores that View reference for as long as it waits in the
     * queue.
     */
    @Override
    public void showSnackBar(Integer messageId, String message, Integer actionTextId, View view, int length, int gravity, boolean isVisible, Function0<Unit> action) {
        ExchangeRatesViewState.ShowSnackBarCommand showSnackBarCommand = new ExchangeRatesViewState.ShowSnackBarCommand(messageId, message, actionTextId, view, length, gravity, isVisible, action);
        this.viewCommands.beforeApply(showSnackBarCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                // The loop variable is named exchangeRatesView because view is already taken by
                // the Android View parameter. Reusing that name would shadow the parameter and
                // send the wrong object.
                ExchangeRatesView exchangeRatesView = (ExchangeRatesView)iterator.next();
                exchangeRatesView.showSnackBar(messageId, message, actionTextId, view, length, gravity, isVisible, action);
            }

            this.viewCommands.afterApply(showSnackBarCommand);
        }
    }

    /**
     * This overload queues ShowProgressViewCommand, a one-execution command. The boolean overload
     * further down uses a different command class with a state-keeping strategy.
     */
    @Override
    public void showProgress(int titleResId, int messageResId, boolean indeterminate, boolean cancelable) {
        ExchangeRatesViewState.ShowProgressViewCommand showProgressViewCommand = new ExchangeRatesViewState.ShowProgressViewCommand(titleResId, messageResId, indeterminate, cancelable);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showProgress(titleResId, messageResId, indeterminate, cancelable);
            }

            this.viewCommands.afterApply(showProgressViewCommand);
        }
    }

    /**
     * Dismissal is one-execution, so it is delivered once and not replayed to a later view.
     */
    @Override
    public void dismissDialog() {
        ExchangeRatesViewState.DismissDialogCommand dismissDialogCommand = new ExchangeRatesViewState.DismissDialogCommand();
        this.viewCommands.beforeApply(dismissDialogCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.dismissDialog();
            }

            this.viewCommands.afterApply(dismissDialogCommand);
        }
    }

    /**
     * Because ShowProgressCommand uses AddToEndSingleStrategy, only the newest call survives in
     * the queue. For example, showProgress(true) followed by showProgress(false) leaves just the
     * false command, which is what a re-attached view receives.
     */
    @Override
    public void showProgress(boolean showProgress) {
        ExchangeRatesViewState.ShowProgressCommand showProgressCommand = new ExchangeRatesViewState.ShowProgressCommand(showProgress);
        this.viewCommands.beforeApply(showProgressCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showProgress(showProgress);
            }

            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    /**
     * Thirteen arguments, including five callbacks, travel into the command and must keep this
     * exact order. The constructor and apply both rely on positional matching, so swapping two
     * Integer or Function0 parameters would compile but show the wrong text or fire the wrong
     * callback.
     */
    @Override
    public void showInfoDialog(Integer titleTextId, Integer messageId, int iconId, Integer positiveId, Integer negativeId, String titleString, String messageString, Function0<Unit> clickPositive, Function0<Unit> clickNegative, Function0<Unit> clickNote, Function0<Unit> dismissedOutside, Function0<Unit> canceledOutside, boolean cancellable) {
        ExchangeRatesViewState.ShowInfoDialogCommand showInfoDialogCommand = new ExchangeRatesViewState.ShowInfoDialogCommand(titleTextId, messageId, iconId, positiveId, negativeId, titleString, messageString, clickPositive, clickNegative, clickNote, dismissedOutside, canceledOutside, cancellable);
        this.viewCommands.beforeApply(showInfoDialogCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showInfoDialog(titleTextId, messageId, iconId, positiveId, negativeId, titleString, messageString, clickPositive, clickNegative, clickNote, dismissedOutside, canceledOutside, cancellable);
            }

            this.viewCommands.afterApply(showInfoDialogCommand);
        }
    }

    /**
     * The boolean is named showProgress here and is forwarded unchanged to setExchangeEnabled.
     * With AddToEndSingleStrategy, only the latest value stays queued for restoring a view.
     */
    @Override
    public void setExchangeEnabled(boolean showProgress) {
        ExchangeRatesViewState.SetExchangeEnabledCommand setExchangeEnabledCommand = new ExchangeRatesViewState.SetExchangeEnabledCommand(showProgress);
        this.viewCommands.beforeApply(setExchangeEnabledCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.setExchangeEnabled(showProgress);
            }

            this.viewCommands.afterApply(setExchangeEnabledCommand);
        }
    }

    /**
     * titleResId, isFullScreen, isExpandable and direction are stored in this order and replayed
     * in the same order by the command's apply.
     */
    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean isFullScreen, boolean isExpandable, NavDirections direction) {
        ExchangeRatesViewState.ShowBottomSheetWithArgsCommand showBottomSheetWithArgsCommand = new ExchangeRatesViewState.ShowBottomSheetWithArgsCommand(titleResId, isFullScreen, isExpandable, direction);
        this.viewCommands.beforeApply(showBottomSheetWithArgsCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showBottomSheetWithArgs(titleResId, isFullScreen, isExpandable, direction);
            }

            this.viewCommands.afterApply(showBottomSheetWithArgsCommand);
        }
    }

    /**
     * Mirrors showBottomSheetWithArgs argument for argument, but goes through ShowScreenCommand
     * and calls showScreen on each view.
     */
    @Override
    public void showScreen(int titleResId, boolean isFullScreen, boolean isExpandable, NavDirections direction) {
        ExchangeRatesViewState.ShowScreenCommand showScreenCommand = new ExchangeRatesViewState.ShowScreenCommand(titleResId, isFullScreen, isExpandable, direction);
        this.viewCommands.beforeApply(showScreenCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showScreen(titleResId, isFullScreen, isExpandable, direction);
            }

            this.viewCommands.afterApply(showScreenCommand);
        }
    }

    /**
     * The alert is one-execution, so it appears once per call even if views come and go before it
     * is delivered.
     */
    @Override
    public void showAlert(NavDirections direction) {
        ExchangeRatesViewState.ShowAlertCommand showAlertCommand = new ExchangeRatesViewState.ShowAlertCommand(direction);
        this.viewCommands.beforeApply(showAlertCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showAlert(direction);
            }

            this.viewCommands.afterApply(showAlertCommand);
        }
    }

    /**
     * length is a boxed Integer and may be null. It is stored and passed on as given, with no
     * default applied here.
     */
    @Override
    public void showToastMessage(int messageRes, Integer length) {
        ExchangeRatesViewState.ShowToastMessageCommand showToastMessageCommand = new ExchangeRatesViewState.ShowToastMessageCommand(messageRes, length);
        this.viewCommands.beforeApply(showToastMessageCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showToastMessage(messageRes, length);
            }

            this.viewCommands.afterApply(showToastMessageCommand);
        }
    }

    /**
     * AddToEndSingleStrategy keeps the most recent visibility, so a view attaching later is
     * restored to whatever was last requested.
     */
    @Override
    public void showLoadingIndicator(boolean isVisible) {
        ExchangeRatesViewState.ShowLoadingIndicatorCommand showLoadingIndicatorCommand = new ExchangeRatesViewState.ShowLoadingIndicatorCommand(isVisible);
        this.viewCommands.beforeApply(showLoadingIndicatorCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showLoadingIndicator(isVisible);
            }

            this.viewCommands.afterApply(showLoadingIndicatorCommand);
        }
    }

    /**
     * Delivered once through a one-execution command, so it is not replayed on re-attach.
     */
    @Override
    public void hideLoading() {
        ExchangeRatesViewState.HideLoadingCommand hideLoadingCommand = new ExchangeRatesViewState.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    /**
     * The text arrives as a String despite the name resId, and it is forwarded with the theme mode
     * unchanged.
     */
    @Override
    public void showSnack(String resId, ThemeMode mode) {
        ExchangeRatesViewState.ShowSnackCommand showSnackCommand = new ExchangeRatesViewState.ShowSnackCommand(resId, mode);
        this.viewCommands.beforeApply(showSnackCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showSnack(resId, mode);
            }

            this.viewCommands.afterApply(showSnackCommand);
        }
    }

    /**
     * Closing is one-execution. If no view is attached, the close waits and is applied once to the
     * next view that attaches.
     */
    @Override
    public void closeScreen() {
        ExchangeRatesViewState.CloseScreenCommand closeScreenCommand = new ExchangeRatesViewState.CloseScreenCommand();
        this.viewCommands.beforeApply(closeScreenCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.closeScreen();
            }

            this.viewCommands.afterApply(closeScreenCommand);
        }
    }

    /**
     * The latest loading flag is kept as state via AddToEndSingleStrategy, and earlier
     * SetLoadingCommand entries are replaced.
     */
    @Override
    public void setLoading(boolean loading) {
        ExchangeRatesViewState.SetLoadingCommand setLoadingCommand = new ExchangeRatesViewState.SetLoadingCommand(loading);
        this.viewCommands.beforeApply(setLoadingCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.setLoading(loading);
            }

            this.viewCommands.afterApply(setLoadingCommand);
        }
    }

    /**
     * The list reference itself is stored, not a copy. A view restored from the queue later sees
     * whatever the list holds at that moment.
     */
    @Override
    public void showRates(List<?> rates) {
        ExchangeRatesViewState.ShowRatesCommand showRatesCommand = new ExchangeRatesViewState.ShowRatesCommand(rates);
        this.viewCommands.beforeApply(showRatesCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ExchangeRatesView view = (ExchangeRatesView)iterator.next();
                view.showRates(rates);
            }

            this.viewCommands.afterApply(showRatesCommand);
        }
    }

    /**
     * Holds the rates list as restorable screen state. A newer showRates call replaces this
     * command in the queue instead of adding to it.
     */
    public class ShowRatesCommand extends ViewCommand<ExchangeRatesView> {
        public final List<?> rates;

        public ShowRatesCommand(List<?> rates) {
            // The first argument is the command's tag, and the second selects the queue strategy
            // used when it is queued and applied.
            super("showRates", AddToEndSingleStrategy.class);
            this.rates = rates;
        }

        /**
         * Called both for the immediate delivery path and when the queue restores state to a newly
         * attached view.
         */
        @Override
        public void apply(ExchangeRatesView view) {
            view.showRates(this.rates);
        }
    }

    /**
     * Keeps the last loading flag as state, and a later setLoading replaces it in the queue.
     */
    public class SetLoadingCommand extends ViewCommand<ExchangeRatesView> {
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("showFailedToLoad", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.setLoading(this.loading);
        }
    }

    /**
     * Stores the value handed to setExchangeEnabled, kept in a field named showProgress, and
     * replays it to setExchangeEnabled.
     */
    public class SetExchangeEnabledCommand extends ViewCommand<ExchangeRatesView> {
        public final boolean showProgress;

        public SetExchangeEnabledCommand(boolean showProgress) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.showProgress = showProgress;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.setExchangeEnabled(this.showProgress);
        }
    }

    /**
     * State command for the boolean showProgress overload. Only the newest instance stays queued.
     */
    public class ShowProgressCommand extends ViewCommand<ExchangeRatesView> {
        public final boolean showProgress;

        public ShowProgressCommand(boolean showProgress) {
            super("showTabLayout", AddToEndSingleStrategy.class);
            this.showProgress = showProgress;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.showProgress(this.showProgress);
        }
    }

    /**
     * Parameterless one-shot command. It is removed after delivery, so it never reaches a later
     * view.
     */
    public class DismissDialogCommand extends ViewCommand<ExchangeRatesView> {
        public DismissDialogCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.dismissDialog();
        }
    }

    /**
     * Carries the NavType target for a single delivery.
     */
    public class NavigateToCommand extends ViewCommand<ExchangeRatesView> {
        public final NavType navType;

        public NavigateToCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * One-shot command for a toast. apply passes the stored resource id and possibly null length
     * back in the order the interface expects.
     */
    public class ShowToastMessageCommand extends ViewCommand<ExchangeRatesView> {
        /**
         * Holds the value received as messageRes.
         */
        public final int messageResId;
        public final Integer length;

        public ShowToastMessageCommand(int messageRes, Integer length) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageRes;
            this.length = length;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.showToastMessage(this.messageResId, this.length);
        }
    }

    /**
     * One-shot command carrying the dialog title resource, theme mode and callback.
     */
    public class ShowThemedDialogCommand extends ViewCommand<ExchangeRatesView> {
        public final int titleResId;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowThemedDialogCommand(int titleResId, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.showThemedDialog(this.titleResId, this.mode, this.action);
        }
    }

    /**
     * One-shot command carrying the snack text and theme mode.
     */
    public class ShowSnackCommand extends ViewCommand<ExchangeRatesView> {
        public final String resId;
        public final ThemeMode mode;

        public ShowSnackCommand(String resId, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.mode = mode;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.showSnack(this.resId, this.mode);
        }
    }

    /**
     * One-shot command for the snack bar. Its field view is the Android View argument, not the MVP
     * view that apply receives as its parameter.
     */
    public class ShowSnackBarCommand extends ViewCommand<ExchangeRatesView> {
        public final Integer messageId;
        public final String message;
        public final Integer actionTextId;
        public final View view;
        public final int length;
        public final int gravity;
        public final boolean isVisible;
        public final Function0<Unit> action;

        public ShowSnackBarCommand(Integer messageId, String message, Integer actionTextId, View view, int length, int gravity, boolean isVisible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.message = message;
            this.actionTextId = actionTextId;
            this.view = view;
            this.length = length;
            this.gravity = gravity;
            this.isVisible = isVisible;
            this.action = action;
        }

        /**
         * Inside apply, the parameter view is the MVP view while this.view is the stored Android
         * View, so the this. qualifier is required to pass the right object.
         */
        @Override
        public void apply(ExchangeRatesView view) {
            view.showSnackBar(this.messageId, this.message, this.actionTextId, this.view, this.length, this.gravity, this.isVisible, this.action);
        }
    }

    /**
     * State command: the newest visibility replaces any earlier ShowLoadingIndicatorCommand in the
     * queue.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<ExchangeRatesView> {
        public final boolean isVisible;

        public ShowLoadingIndicatorCommand(boolean isVisible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.showLoadingIndicator(this.isVisible);
        }
    }

    /**
     * One-shot command for the four-argument showProgress overload. apply replays titleResId,
     * messageResId, indeterminate and cancelable in that order.
     */
    public class ShowProgressViewCommand extends ViewCommand<ExchangeRatesView> {
        public final int titleResId;
        public final int messageResId;
        public final boolean indeterminate;
        public final boolean cancelable;

        public ShowProgressViewCommand(int titleResId, int messageResId, boolean indeterminate, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.indeterminate = indeterminate;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.showProgress(this.titleResId, this.messageResId, this.indeterminate, this.cancelable);
        }
    }

    /**
     * Parameterless one-shot command that calls hideLoading once.
     */
    public class HideLoadingCommand extends ViewCommand<ExchangeRatesView> {
        public HideLoadingCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.hideLoading();
        }
    }

    /**
     * One-shot command carrying every argument of showInfoDialog.
     */
    public class ShowInfoDialogCommand extends ViewCommand<ExchangeRatesView> {
        public final Integer titleTextId;
        public final Integer messageId;
        public final int iconId;
        public final Integer positiveId;
        public final Integer negativeId;
        public final String titleString;
        public final String messageString;
        /**
         * cancellable is declared here before the callbacks, but it is the last constructor and
         * method argument. Field order does not affect the call, which is built explicitly in
         * apply.
         */
        public final boolean cancellable;
        public final Function0<Unit> clickPositive;
        public final Function0<Unit> clickNegative;
        public final Function0<Unit> clickNote;
        public final Function0<Unit> dismissedOutside;
        public final Function0<Unit> canceledOutside;

        public ShowInfoDialogCommand(Integer titleTextId, Integer messageId, int iconId, Integer positiveId, Integer negativeId, String titleString, String messageString, Function0<Unit> clickPositive, Function0<Unit> clickNegative, Function0<Unit> clickNote, Function0<Unit> dismissedOutside, Function0<Unit> canceledOutside, boolean cancellable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleTextId = titleTextId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveId = positiveId;
            this.negativeId = negativeId;
            this.titleString = titleString;
            this.messageString = messageString;
            this.clickPositive = clickPositive;
            this.clickNegative = clickNegative;
            this.clickNote = clickNote;
            this.dismissedOutside = dismissedOutside;
            this.canceledOutside = canceledOutside;
            this.cancellable = cancellable;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            // The arguments are passed in the interface's parameter order, not in field
            // declaration order, so cancellable goes last.
            view.showInfoDialog(this.titleTextId, this.messageId, this.iconId, this.positiveId, this.negativeId, this.titleString, this.messageString, this.clickPositive, this.clickNegative, this.clickNote, this.dismissedOutside, this.canceledOutside, this.cancellable);
        }
    }

    /**
     * Parameterless one-shot command that calls hideProgress once.
     */
    public class HideProgressCommand extends ViewCommand<ExchangeRatesView> {
        public HideProgressCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.hideProgress();
        }
    }

    public class ShowToggleCommand extends ViewCommand<ExchangeRatesView> {
        /**
         * Holds the value showToggle receives as titleResId, and apply passes it back in that
         * first position.
         */
        public final int messageResId;
        public final boolean checked;
        public final Function1<? super Boolean, Unit> updateListener;

        public ShowToggleCommand(int messageResId, boolean checked, Function1<? super Boolean, Unit> updateListener) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.checked = checked;
            this.updateListener = updateListener;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.showToggle(this.messageResId, this.checked, this.updateListener);
        }
    }

    /**
     * Parameterless one-shot command that calls closeScreen once.
     */
    public class CloseScreenCommand extends ViewCommand<ExchangeRatesView> {
        public CloseScreenCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.closeScreen();
        }
    }

    /**
     * One-shot command carrying a NavDirections for showDialog.
     */
    public class ShowDialogCommand extends ViewCommand<ExchangeRatesView> {
        public final NavDirections direction;

        public ShowDialogCommand(NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.showDialog(this.direction);
        }
    }

    /**
     * One-shot command storing the four bottom sheet arguments. apply sends them in the same order
     * the constructor took them.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<ExchangeRatesView> {
        public final int titleResId;
        public final boolean isFullScreen;
        public final boolean isExpandable;
        public final NavDirections direction;

        public ShowBottomSheetWithArgsCommand(int titleResId, boolean isFullScreen, boolean isExpandable, NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.isFullScreen = isFullScreen;
            this.isExpandable = isExpandable;
            this.direction = direction;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.showBottomSheetWithArgs(this.titleResId, this.isFullScreen, this.isExpandable, this.direction);
        }
    }

    /**
     * One-shot command carrying a NavDirections for showAlert.
     */
    public class ShowAlertCommand extends ViewCommand<ExchangeRatesView> {
        public final NavDirections direction;

        public ShowAlertCommand(NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.showAlert(this.direction);
        }
    }

    /**
     * One-shot command carrying a NavDirections for showBottomSheet.
     */
    public class ShowBottomSheetCommand extends ViewCommand<ExchangeRatesView> {
        public final NavDirections direction;

        public ShowBottomSheetCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.showBottomSheet(this.direction);
        }
    }

    /**
     * One-shot command with the same four fields as ShowBottomSheetWithArgsCommand. apply routes
     * them to showScreen instead.
     */
    public class ShowScreenCommand extends ViewCommand<ExchangeRatesView> {
        public final int titleResId;
        public final boolean isFullScreen;
        public final boolean isExpandable;
        public final NavDirections direction;

        public ShowScreenCommand(int titleResId, boolean isFullScreen, boolean isExpandable, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.isFullScreen = isFullScreen;
            this.isExpandable = isExpandable;
            this.direction = direction;
        }

        @Override
        public void apply(ExchangeRatesView view) {
            view.showScreen(this.titleResId, this.isFullScreen, this.isExpandable, this.direction);
        }
    }
}
