/*
 * Stands between a presenter and its country-list screen. Each CountriesView call is wrapped in a
 * matching ViewCommand, handed to the viewCommands queue inherited from MvpViewState, forwarded to
 * every view in the inherited views collection, and then reported back to the queue. The strategy
 * class that a command passes to its super constructor decides how long it stays queued for replay
 * to a view that attaches later. Commands built with AddToEndSingleStrategy hold lasting screen
 * state such as the country items and flags, while those built with OneExecutionStateStrategy are
 * one-shot actions such as navigation, dialogs, progress and snackbars. Every method keeps the
 * same order: build the command, call beforeApply, return early when no view exists, forward the
 * call, then call afterApply.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.countries;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs;
import com.qualeto.android.domain.entity.sbp.global.Country;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;
import app.ui.items.TitledItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Records view commands and replays them to every attached view.
 */
public class CountriesViewState extends MvpViewState<CountriesView> implements CountriesView {
    /**
     * Recorded as a NavigateUpCommand tagged onNavControllerUp, whose apply calls hideProgress
     * again, so a replay repeats this same call.
     */
    @Override
    public void hideProgress() {
        NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
        // beforeApply runs before the view check so the command is queued even when nothing is
        // attached, and it is then delivered once on the next attach.
        viewCommands.beforeApply(navigateUpCommand);

        // Returning here skips afterApply. Under OneExecutionStateStrategy a command leaves the
        // queue only in afterApply, so skipping it keeps the command pending for the next view.
        if (hasNotView()) {
            return;
        }

        // Views attached right now get the call directly with the original arguments. The queued
        // copy serves only views that attach later.
        for (CountriesView view : views) {
            view.hideProgress();
        }

        // After a live delivery, afterApply removes a one-shot command, so a view that detaches
        // and re-attaches does not receive it a second time.
        viewCommands.afterApply(navigateUpCommand);
    }

    /**
     * Carries the message resource, theme and callback in a ShowSnackWithActionCommand. Its apply
     * calls showThemedDialog with the same three values, so a deferred replay matches a live call.
     */
    @Override
    public void showThemedDialog(final int messageRes, final ThemeMode themeMode, final Function0<Unit> action) {
        ShowSnackWithActionCommand showSnackCommand
                = new ShowSnackWithActionCommand(messageRes, themeMode, action);
        // With no view attached, the callback stays referenced by the queued command until a view
        // attaches and the command runs once.
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showThemedDialog(messageRes, themeMode, action);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Wrapped in a PopBackStackCommand that keeps the destination id, the animation flag and the
     * one-argument callback. Replay calls showToggle with them unchanged.
     */
    @Override
    public void showToggle(final int destinationId,
                           final boolean animated,
                           final Function1<? super Boolean, Unit> action) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(destinationId, animated, action);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showToggle(destinationId, animated, action);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Sent as a NavigateSlideTopCommand tagged onNavigateSlideTop, the same tag used by
     * NavigateSlideTopWithArgsCommand. Both are one-shot, so each queued instance runs once.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand navigateCommand
                = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * The NavType travels in a SetNavTypeCommand. It is one-shot, so a navigation requested while
     * detached is performed on the next attach and not again.
     */
    @Override
    public void navigateTo(final NavType navType) {
        SetNavTypeCommand navigateCommand
                = new SetNavTypeCommand(navType);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * Queued as a NavigateCommand tagged onNavigate, a tag shared with NavigateWithArgsCommand.
     * Its apply calls showDialog with the stored directions.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand navigateCommand
                = new NavigateCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * All eight arguments, including the anchorView reference and the callback, are stored in a
     * ShowSnackWithViewCommand and held while it waits in the queue.
     */
    @Override
    public void showSnackBar(final Integer titleRes,
                             final String message,
                             final Integer buttonTitle,
                             final android.view.View anchorView,
                             final int colorRes,
                             final int iconRes,
                             final boolean showClose,
                             final Function0<Unit> action) {
        ShowSnackWithViewCommand showSnackWithViewCommand
                = new ShowSnackWithViewCommand(titleRes, message, buttonTitle, anchorView, colorRes, iconRes, showClose, action);
        viewCommands.beforeApply(showSnackWithViewCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showSnackBar(titleRes, message, buttonTitle, anchorView, colorRes, iconRes, showClose, action);
        }

        viewCommands.afterApply(showSnackWithViewCommand);
    }

    /**
     * The title and message resources and both flags go into a ShowProgressViewCommand, which is
     * one-shot rather than kept as lasting state.
     */
    @Override
    public void showProgress(final int titleRes,
                             final int messageRes,
                             final boolean cancelable,
                             final boolean uiAvailable) {
        ShowProgressViewCommand showProgressView = new ShowProgressViewCommand(titleRes, messageRes, cancelable, uiAvailable);
        viewCommands.beforeApply(showProgressView);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showProgress(titleRes, messageRes, cancelable, uiAvailable);
        }

        viewCommands.afterApply(showProgressView);
    }

    /**
     * Recorded as an OnFirstAttachCommand tagged onFirstAttach, whose apply calls dismissDialog.
     * It is one-shot, so a pending dismissal runs once on the next attach.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand initCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(initCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(initCommand);
    }

    /**
     * The chosen Country is wrapped in a one-shot ChangeCountryCommand, so it reaches a later view
     * once and is not replayed on further re-attaches.
     */
    @Override
    public void showCountry(final Country country) {
        ChangeCountryCommand changeCommand = new ChangeCountryCommand(country);
        viewCommands.beforeApply(changeCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showCountry(country);
        }

        viewCommands.afterApply(changeCommand);
    }

    /**
     * Uses SetItemsCommand under AddToEndSingleStrategy. For example, calling this with list A and
     * then list B while detached leaves only B queued, and attaching replays showCountries(B). The
     * list reference is stored exactly as passed.
     */
    @Override
    public void showCountries(final List<? extends TitledItem> list) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(list);
        viewCommands.beforeApply(setItemsCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showCountries(list);
        }

        viewCommands.afterApply(setItemsCommand);
    }

    /**
     * Kept as state under AddToEndSingleStrategy, so only the newest flag survives. For example,
     * true and then false while detached replays only showLoading(false).
     */
    @Override
    public void showLoading(final boolean isShow) {
        SetFailedToLoadVisibilityCommand setFailedToLoadVisibilityCommand = new SetFailedToLoadVisibilityCommand(isShow);
        viewCommands.beforeApply(setFailedToLoadVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showLoading(isShow);
        }

        viewCommands.afterApply(setFailedToLoadVisibilityCommand);
    }

    /**
     * All thirteen dialog arguments, including the five callbacks, are captured in one
     * ShowAlertDialogCommand, so a replayed dialog gets the same texts and handlers as a live one.
     */
    @Override
    public void showInfoDialog(final Integer icon,
                               final Integer title,
                               final int alertType,
                               final Integer okText,
                               final Integer cancelText,
                               final String successText,
                               final String errorText,
                               final Function0<Unit> okAction,
                               final Function0<Unit> closeAction,
                               final Function0<Unit> changeAction,
                               final Function0<Unit> changeActionOnError,
                               final Function0<Unit> changeActionOnSuccess,
                               final boolean cancellable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(icon, title, alertType, okText, cancelText, successText, errorText,
                okAction, closeAction, changeAction, changeActionOnError, changeActionOnSuccess, cancellable);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showInfoDialog(icon, title, alertType, okText, cancelText, successText, errorText,
                    okAction, closeAction, changeAction, changeActionOnError, changeActionOnSuccess, cancellable);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Sent as a NavigateWithArgsCommand that stores the destination id, both flags and the
     * directions, and replays showBottomSheetWithArgs with them in the same order.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId,
                                        boolean animated,
                                        boolean shouldPopToLast,
                                        NavDirections navDirections) {
        NavigateWithArgsCommand navigateCommand
                = new NavigateWithArgsCommand(destinationId, animated, shouldPopToLast, navDirections);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showBottomSheetWithArgs(destinationId, animated, shouldPopToLast, navDirections);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * Wrapped in a NavigateSlideTopWithArgsCommand whose apply calls showScreen with the four
     * stored values.
     */
    @Override
    public void showScreen(int destinationId,
                           boolean animated,
                           boolean shouldPopToLast,
                           NavDirections navDirections) {
        NavigateSlideTopWithArgsCommand navigateSlideTopCommand
                = new NavigateSlideTopWithArgsCommand(destinationId, animated, shouldPopToLast, navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showScreen(destinationId, animated, shouldPopToLast, navDirections);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Queued as a NavigateSlideCommand tagged onNavigateSlide. Its apply calls showAlert with the
     * stored directions.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand navigateCommand
                = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * The resource id and the boxed argument are stored in a ShowSnackCommand. The argument is
     * passed through unchanged, null included.
     */
    @Override
    public void showToastMessage(int messageRes, Integer arg) {
        ShowSnackCommand showSnackCommand
                = new ShowSnackCommand(messageRes, arg);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showToastMessage(messageRes, arg);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Uses SetUiAvailabilityCommand under AddToEndSingleStrategy, so repeated calls leave just the
     * latest flag queued for a view that attaches later.
     */
    @Override
    public void showLoadingIndicator(boolean isShow) {
        SetUiAvailabilityCommand command = new SetUiAvailabilityCommand(isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showLoadingIndicator(isShow);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a one-shot HideProgressViewCommand. If showProgress and then hideLoading are
     * called while detached, both stay queued and a new view receives them in that order.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The message text and theme are wrapped in a one-shot ShowSnackMessageCommand, which replays
     * showSnack with the same two values.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as an InternetConnectionErrorCommand tagged onInternetConnectionError, whose apply
     * calls closeScreen. Being one-shot, a pending close runs once on the next attach.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Country and PaymentArgs travel together in a one-shot ShowBankSelectionCommand, so opening
     * the payment screen is not repeated on later re-attaches.
     */
    @Override
    public void openPaymentScreen(final Country country, final PaymentArgs paymentArgs) {
        ShowBankSelectionCommand command = new ShowBankSelectionCommand(country, paymentArgs);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.openPaymentScreen(country, paymentArgs);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept as state through ShowNotFoundCommand under AddToEndSingleStrategy. For example, false
     * and then true while detached replays only setContinueEnabled(true).
     */
    @Override
    public void setContinueEnabled(boolean isFound) {
        ShowNotFoundCommand command = new ShowNotFoundCommand(isFound);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountriesView view : views) {
            view.setContinueEnabled(isFound);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Lasting command behind showCountries. AddToEndSingleStrategy drops any earlier command of
     * this class before adding the new one at the end of the queue, so at most one list is
     * pending.
     */
    public class SetItemsCommand extends ViewCommand<CountriesView> {
        /**
         * Public and final so the queued value stays fixed and can be read from outside. The list
         * object itself is shared with the caller.
         */
        public final List<? extends TitledItem> items;

        public SetItemsCommand(List<? extends TitledItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        /**
         * Replay simply hands the stored items back to showCountries on the given view.
         */
        @Override
        public void apply(CountriesView view) {
            view.showCountries(items);
        }
    }

    /**
     * Lasting command behind showLoading, tagged onFailedToLoadVisibility. Only the newest
     * instance of this class stays queued.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<CountriesView> {
        public final boolean isShow;

        public SetFailedToLoadVisibilityCommand(boolean isShow) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(CountriesView view) {
            view.showLoading(isShow);
        }
    }

    /**
     * Lasting command behind setContinueEnabled, tagged onNotFound. Each new instance replaces any
     * earlier one still in the queue.
     */
    public class ShowNotFoundCommand extends ViewCommand<CountriesView> {
        public final boolean isFound;

        public ShowNotFoundCommand(boolean isFound) {
            super("onNotFound", AddToEndSingleStrategy.class);
            this.isFound = isFound;
        }

        @Override
        public void apply(CountriesView view) {
            view.setContinueEnabled(isFound);
        }
    }

    /**
     * One-shot command behind openPaymentScreen. It is removed from the queue after it has been
     * applied.
     */
    public class ShowBankSelectionCommand extends ViewCommand<CountriesView> {
        public final Country country;
        public final PaymentArgs paymentArgs;

        public ShowBankSelectionCommand(Country country, PaymentArgs paymentArgs) {
            super("onBankSelection", OneExecutionStateStrategy.class);
            this.country = country;
            this.paymentArgs = paymentArgs;
        }

        @Override
        public void apply(CountriesView view) {
            view.openPaymentScreen(country, paymentArgs);
        }
    }

    /**
     * One-shot command behind showCountry, tagged onChangeCountry, which holds the Country until
     * it is applied.
     */
    public class ChangeCountryCommand extends ViewCommand<CountriesView> {
        public final Country country;

        public ChangeCountryCommand(Country country) {
            super("onChangeCountry", OneExecutionStateStrategy.class);
            this.country = country;
        }

        @Override
        public void apply(CountriesView view) {
            view.showCountry(country);
        }
    }

    /**
     * One-shot, argument-free command whose apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<CountriesView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountriesView view) {
            view.dismissDialog();
        }
    }

    /**
     * One-shot command that stores the NavType for navigateTo.
     */
    public class SetNavTypeCommand extends ViewCommand<CountriesView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(CountriesView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Tagged showSnack, like ShowSnackWithActionCommand, ShowSnackMessageCommand and
     * ShowSnackWithViewCommand. All four are one-shot, so each queued instance runs once in its
     * own order.
     */
    public class ShowSnackCommand extends ViewCommand<CountriesView> {
        public final int messageRes;
        public final Integer arg;

        public ShowSnackCommand(int messageRes, Integer arg) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.arg = arg;
        }

        @Override
        public void apply(CountriesView view) {
            view.showToastMessage(messageRes, arg);
        }
    }

    /**
     * Stores the message resource, theme and callback for showThemedDialog. The constructor takes
     * the theme before the callback, the same order as apply.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<CountriesView> {
        public final int message;
        public final Function0<Unit> action;
        public final ThemeMode themeMode;

        public ShowSnackWithActionCommand(final int message, final ThemeMode themeMode, final Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(CountriesView view) {
            view.showThemedDialog(message, themeMode, action);
        }
    }

    /**
     * One-shot holder of a plain message string and a theme, replayed through showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<CountriesView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(CountriesView view) {
            view.showSnack(message, themeMode);
        }
    }

    /**
     * Holds the eight showSnackBar arguments. The boxed fields may carry null, which apply passes
     * through unchanged.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<CountriesView> {

        public final Integer titleRes;
        public final String message;
        public final Integer buttonTitle;
        public final android.view.View anchorView;
        public final int colorRes;
        public final int iconRes;
        public final boolean showClose;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(final Integer titleRes,
                                        final String message,
                                        final Integer buttonTitle,
                                        final android.view.View anchorView,
                                        final int colorRes,
                                        final int iconRes,
                                        final boolean showClose,
                                        final Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.message = message;
            this.buttonTitle = buttonTitle;
            this.anchorView = anchorView;
            this.colorRes = colorRes;
            this.iconRes = iconRes;
            this.showClose = showClose;
            this.action = action;
        }

        @Override
        public void apply(CountriesView view) {
            view.showSnackBar(titleRes, message, buttonTitle, anchorView, colorRes, iconRes, showClose, action);
        }
    }

    /**
     * Lasting command behind showLoadingIndicator, tagged onUiAvailability, so only the latest
     * flag is replayed.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<CountriesView> {
        public final boolean isShow;

        public SetUiAvailabilityCommand(boolean isShow) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(CountriesView view) {
            view.showLoadingIndicator(isShow);
        }
    }

    /**
     * One-shot command for showProgress. Its four fields keep the same order as the view method's
     * parameters.
     */
    public class ShowProgressViewCommand extends ViewCommand<CountriesView> {
        public final int titleRes;
        public final int messageRes;
        public final boolean cancelable;
        public final boolean uiAvailable;

        public ShowProgressViewCommand(final int titleRes,
                                       final int messageRes,
                                       final boolean cancelable,
                                       final boolean uiAvailable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.uiAvailable = uiAvailable;
        }

        @Override
        public void apply(CountriesView view) {
            view.showProgress(titleRes, messageRes, cancelable, uiAvailable);
        }
    }

    /**
     * One-shot, argument-free command that replays hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<CountriesView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountriesView view) {
            view.hideLoading();
        }
    }

    /**
     * Captures every argument of showInfoDialog so that a dialog requested while no view is
     * attached can be shown in full later.
     */
    public class ShowAlertDialogCommand extends ViewCommand<CountriesView> {
        public final Integer icon;
        public final Integer title;
        public final int alertType;

        public final Integer okText;
        public final Integer cancelText;

        public final String successText;
        public final String errorText;

        public final Function0<Unit> okAction;
        public final Function0<Unit> closeAction;
        public final Function0<Unit> changeAction;
        public final Function0<Unit> changeActionOnError;
        public final Function0<Unit> changeActionOnSuccess;
        public final boolean cancellable;

        public ShowAlertDialogCommand(final Integer icon,
                                      final Integer title,
                                      final int alertType,
                                      final Integer okText,
                                      final Integer cancelText,
                                      final String successText,
                                      final String errorText,
                                      final Function0<Unit> okAction,
                                      final Function0<Unit> closeAction,
                                      final Function0<Unit> changeAction,
                                      final Function0<Unit> changeActionOnError,
                                      final Function0<Unit> changeActionOnSuccess,
                                      final boolean cancellable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.title = title;
            this.alertType = alertType;
            this.okText = okText;
            this.cancelText = cancelText;
            this.successText = successText;
            this.errorText = errorText;
            this.okAction = okAction;
            this.closeAction = closeAction;
            this.changeAction = changeAction;
            this.changeActionOnError = changeActionOnError;
            this.changeActionOnSuccess = changeActionOnSuccess;
            this.cancellable = cancellable;
        }

        @Override
        public void apply(CountriesView view) {
            view.showInfoDialog(icon, title, alertType, okText, cancelText, successText, errorText,
                    okAction, closeAction, changeAction, changeActionOnError, changeActionOnSuccess, cancellable);
        }
    }

    /**
     * One-shot, argument-free command tagged onNavControllerUp, whose apply calls hideProgress.
     */
    public class NavigateUpCommand extends ViewCommand<CountriesView> {
        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountriesView view) {
            view.hideProgress();
        }
    }

    /**
     * One-shot command behind showToggle. It keeps the callback that takes a Boolean and passes it
     * back unchanged on apply.
     */
    public class PopBackStackCommand extends ViewCommand<CountriesView> {
        public final int destinationId;
        public final boolean animated;
        public final Function1<? super Boolean, Unit> action;

        public PopBackStackCommand(final int destinationId,
                                   final boolean animated,
                                   final Function1<? super Boolean, Unit> action) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.action = action;
        }

        @Override
        public void apply(CountriesView view) {
            view.showToggle(destinationId, animated, action);
        }
    }

    /**
     * One-shot, argument-free command whose apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<CountriesView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountriesView view) {
            view.closeScreen();
        }
    }

    /**
     * One-shot command that holds the NavDirections for showDialog.
     */
    public class NavigateCommand extends ViewCommand<CountriesView> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = directions;
        }

        @Override
        public void apply(CountriesView view) {
            view.showDialog(navDirections);
        }
    }

    /**
     * One-shot command behind showBottomSheetWithArgs. It shares the onNavigate tag with
     * NavigateCommand but is a separate class.
     */
    public class NavigateWithArgsCommand extends ViewCommand<CountriesView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean shouldPopToLast;
        public final NavDirections navDirections;

        public NavigateWithArgsCommand(int destinationId,
                                       boolean animated,
                                       boolean shouldPopToLast,
                                       NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.shouldPopToLast = shouldPopToLast;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(CountriesView view) {
            view.showBottomSheetWithArgs(destinationId, animated, shouldPopToLast, navDirections);
        }
    }

    /**
     * One-shot command that holds the NavDirections for showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<CountriesView> {
        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = directions;
        }

        @Override
        public void apply(CountriesView view) {
            view.showAlert(navDirections);
        }
    }

    /**
     * One-shot command that holds the NavDirections for showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<CountriesView> {
        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = directions;
        }

        @Override
        public void apply(CountriesView view) {
            view.showBottomSheet(navDirections);
        }
    }

    /**
     * One-shot command behind showScreen. It shares the onNavigateSlideTop tag with
     * NavigateSlideTopCommand while carrying the extra destination id and flags.
     */
    public class NavigateSlideTopWithArgsCommand extends ViewCommand<CountriesView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean shouldPopToLast;
        public final NavDirections navDirections;

        public NavigateSlideTopWithArgsCommand(int destinationId,
                                               boolean animated,
                                               boolean shouldPopToLast,
                                               NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.shouldPopToLast = shouldPopToLast;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(CountriesView view) {
            view.showScreen(destinationId, animated, shouldPopToLast, navDirections);
        }
    }
}
