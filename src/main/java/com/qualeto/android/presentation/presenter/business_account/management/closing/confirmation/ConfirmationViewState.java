/*
 * Keeps the closing-confirmation screen's view calls as queued command objects, so they can be
 * delivered to views now and replayed to views that attach later. Each interface method builds a
 * command holding its arguments and lets viewCommands.beforeApply file it under the command's
 * strategy. It returns early when no view is attached; otherwise it calls the same method on every
 * view in views and then calls afterApply. AddToEndSingleStrategy commands stay queued and replay
 * on each attach, keeping only the newest of their kind, while OneExecutionStateStrategy commands
 * are dropped after their first delivery. Each nested command class stores one call's arguments,
 * and its apply repeats that call.
 */
package com.qualeto.android.presentation.presenter.business_account.management.closing.confirmation;

import android.os.SystemClock;
import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state that records each view call as a command and replays it to attached views.
 */
public class ConfirmationViewState extends MvpViewState<ClosingConfirmationView> implements ClosingConfirmationView {

    /**
     * Loading visibility is the only command from showLoadingIndicator to dismissDialog built with
     * AddToEndSingleStrategy, so the last flag is remembered and pushed to every view that
     * attaches later. For example, calls with true and then false while no view is attached leave
     * only the false command queued, and a newly attached view gets showLoadingIndicator(false).
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(show);

        // Queuing happens before the view check so the command survives when nothing is attached.
        // The early return below also skips afterApply, which leaves the queued command to be
        // delivered by the replay when a view attaches.
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        // Attached views get the live call directly rather than through
        // uiAvailabilityCommand.apply; both paths pass the same flag, so the result is identical.
        for (ClosingConfirmationView view : views) {
            view.showLoadingIndicator(show);
        }

        // afterApply gives the strategy its chance to prune the queue once delivery has happened;
        // under AddToEndSingleStrategy the command stays queued for later replays.
        viewCommands.afterApply(uiAvailabilityCommand);
    }

    public class UiAvailabilityCommand extends ViewCommand<ClosingConfirmationView> {

        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            // The strategy class, not the tag string, decides how long this command stays queued;
            // the tag onUiAvailability only labels it.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.showLoadingIndicator(available);
        }
    }

    /**
     * The progress request is one-shot. If no view is attached, the queued command reaches the
     * first view that attaches and is then dropped, so a recreated view does not receive the
     * progress request again. title and message are plain ints forwarded unchanged.
     */
    @Override
    public void showProgress(int title, int message, boolean cancelable, boolean cancelButton) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(title,
                message, cancelable, cancelButton);

        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.showProgress(title, message, cancelable, cancelButton);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    public class ShowProgressViewCommand extends ViewCommand<ClosingConfirmationView> {

        public final int title;
        public final int message;
        public final boolean cancelable;
        public final boolean cancelButton;

        public ShowProgressViewCommand(int title, int message, boolean cancelable, boolean cancelButton) {
            // OneExecutionStateStrategy removes each delivered instance on its own, so two
            // identical showProgress calls made while detached both stay queued and both replay,
            // in call order.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.cancelable = cancelable;
            this.cancelButton = cancelButton;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.showProgress(title, message, cancelable, cancelButton);
        }
    }

    /**
     * The hide request is also one-shot and does not remove a showProgress command still waiting
     * in the queue. If both are queued while detached, replay runs them in call order, so
     * showProgress followed by hideLoading ends with the progress hidden.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();

        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    public class HideProgressViewCommand extends ViewCommand<ClosingConfirmationView> {

        /**
         * Carries no arguments, so every instance replays identically; the tag hideProgressView is
         * only its label in the queue.
         */
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.hideLoading();
        }
    }

    /**
     * Navigation runs once. A request made while detached waits in the queue and is performed by
     * the next attaching view, then removed so a later reattach does not navigate again. The
     * isRemoveNavController argument lands in the command's isRootScreen field and is passed back
     * in the same position.
     */
    @Override
    public void showScreen(int screenId, boolean isRemoveNavController, boolean newTask, @Nullable NavDirections navDirections) {
        OnNavigateSlideTopWithOptionsCommand onNavigateSlideTopWithOptionsCommand =
                new OnNavigateSlideTopWithOptionsCommand(screenId, isRemoveNavController, newTask, navDirections);

        viewCommands.beforeApply(onNavigateSlideTopWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.showScreen(screenId, isRemoveNavController, newTask, navDirections);
        }

        viewCommands.afterApply(onNavigateSlideTopWithOptionsCommand);
    }

    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<ClosingConfirmationView> {

        public final int screenId;
        public final boolean isRootScreen;
        public final boolean newTask;
        public final NavDirections navDirections;

        /**
         * navDirections may be null, as the method's annotation allows; the command stores and
         * replays whatever reference it receives.
         */
        public OnNavigateSlideTopWithOptionsCommand(int screenId, boolean isRootScreen, boolean newTask,
                                                    NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.isRootScreen = isRootScreen;
            this.newTask = newTask;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.showScreen(screenId, isRootScreen, newTask, navDirections);
        }
    }

    /**
     * Mirrors showScreen argument for argument, but routes to showBottomSheetWithArgs through its
     * own command class. The two requests therefore queue and replay independently even when
     * called with the same values.
     */
    @Override
    public void showBottomSheetWithArgs(int screenId, boolean isRootScreen, boolean newTask, @Nullable NavDirections navDirections) {

        OnNavigateWithOptionsCommand onNavigateWithOptionsCommand =
                new OnNavigateWithOptionsCommand(screenId, isRootScreen, newTask, navDirections);

        viewCommands.beforeApply(onNavigateWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.showBottomSheetWithArgs(screenId, isRootScreen, newTask, navDirections);
        }

        viewCommands.afterApply(onNavigateWithOptionsCommand);
    }

    public class OnNavigateWithOptionsCommand extends ViewCommand<ClosingConfirmationView> {

        public final int screenId;
        public final boolean isRootScreen;
        public final boolean newTask;
        public final NavDirections navDirections;

        public OnNavigateWithOptionsCommand(int screenId, boolean isRootScreen, boolean newTask,
                                            NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.isRootScreen = isRootScreen;
            this.newTask = newTask;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.showBottomSheetWithArgs(screenId, isRootScreen, newTask, navDirections);
        }
    }

    /**
     * closeScreen is queued as an OnInternetConnectionErrorCommand with that tag, and its apply
     * calls closeScreen. A close requested while no view is attached is therefore carried out by
     * the next view that attaches, then removed.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand errorCommand = new OnInternetConnectionErrorCommand();

        viewCommands.beforeApply(errorCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(errorCommand);
    }

    public class OnInternetConnectionErrorCommand extends ViewCommand<ClosingConfirmationView> {

        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.closeScreen();
        }
    }

    /**
     * systemStringId may be null and is forwarded as the boxed Integer, so a null reaches the view
     * unchanged both on the live call and on replay.
     */
    @Override
    public void showToastMessage(@StringRes int stringId, @Nullable Integer systemStringId) {
        ShowSnackIdCommand showSnackCommand = new ShowSnackIdCommand(stringId, systemStringId);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.showToastMessage(stringId, systemStringId);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    public class ShowSnackIdCommand extends ViewCommand<ClosingConfirmationView> {
        public final int resId;
        public final Integer systemStringId;


        public ShowSnackIdCommand(int resId, Integer systemStringId) {
            // ShowSnackIdCommand, ShowSnackActionCommand, ShowSnackMessageCommand and
            // ShowSnackWithViewCommand share the showSnack tag. Under OneExecutionStateStrategy
            // each instance is removed on its own after delivery, so the shared tag does not make
            // one replace another.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.systemStringId = systemStringId;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.showToastMessage(resId, systemStringId);
        }
    }

    /**
     * The onAction callback is kept inside the queued command. A call made while detached hands
     * the same lambda to the view that attaches later, and whatever it captures stays reachable
     * until that delivery.
     */
    @Override
    public void showThemedDialog(int message, @NonNull ThemeMode theme, @NonNull Function0<Unit> onAction) {
        ShowSnackActionCommand showSnackCommand = new ShowSnackActionCommand(message, theme, onAction);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.showThemedDialog(message, theme, onAction);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    public class ShowSnackActionCommand extends ViewCommand<ClosingConfirmationView> {
        public final int message;
        public final ThemeMode theme;
        public final Function0<Unit> onAction;

        public ShowSnackActionCommand(int message, ThemeMode theme, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
            this.onAction = onAction;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.showThemedDialog(message, theme, onAction);
        }
    }


    /**
     * Plain-text snack request that queues separately from showToastMessage and showThemedDialog.
     * Several snack requests made while detached are all kept and replayed in call order.
     */
    @Override
    public void showSnack(@NonNull String message, @NonNull ThemeMode theme) {
        ShowSnackMessageCommand messageCommand = new ShowSnackMessageCommand(message, theme);

        viewCommands.beforeApply(messageCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.showSnack(message, theme);
        }

        viewCommands.afterApply(messageCommand);
    }

    public class ShowSnackMessageCommand extends ViewCommand<ClosingConfirmationView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.showSnack(message, theme);
        }
    }

    /**
     * All eight arguments, including the nullable anchor view and retry callback, are captured in
     * one command so a delayed replay reproduces the same bar. length and marginBottomDp are
     * forwarded unchanged, with no unit conversion here.
     */
    @Override
    public void showSnackBar(@DrawableRes @Nullable Integer iconRes,
                             @NonNull String message,
                             @StringRes @Nullable Integer actionTextRes,
                             @Nullable View anchorView,
                             int length,
                             int marginBottomDp,
                             boolean showRetryOnClose,
                             @Nullable Function0<Unit> onRetryClick) {

        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(iconRes, message, actionTextRes, anchorView, length, marginBottomDp, showRetryOnClose, onRetryClick);

        viewCommands.beforeApply(showSnackWithViewCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.showSnackBar(iconRes, message, actionTextRes, anchorView, length, marginBottomDp, showRetryOnClose, onRetryClick);
        }

        viewCommands.afterApply(showSnackWithViewCommand);
    }

    public class ShowSnackWithViewCommand extends ViewCommand<ClosingConfirmationView> {

        public final Integer iconRes;
        public final String message;
        public final Integer actionTextRes;
        /**
         * Holds the View reference passed by the caller; on replay the attaching view receives
         * this same object, not one of its own.
         */
        public final View anchorView;
        public final int length;
        public final int marginBottomDp;
        public final boolean showRetryOnClose;
        public final Function0<Unit> onRetryClick;


        public ShowSnackWithViewCommand(Integer iconRes, String message, Integer actionTextRes, View anchorView, int length, int marginBottomDp, boolean showRetryOnClose, Function0<Unit> onRetryClick) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.message = message;
            this.actionTextRes = actionTextRes;
            this.anchorView = anchorView;
            this.length = length;
            this.marginBottomDp = marginBottomDp;
            this.showRetryOnClose = showRetryOnClose;
            this.onRetryClick = onRetryClick;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.showSnackBar(iconRes, message, actionTextRes, anchorView, length, marginBottomDp, showRetryOnClose, onRetryClick);
        }
    }

    /**
     * hideProgress travels as an OnNavControllerUpCommand tagged onNavControllerUp, and its apply
     * calls hideProgress. It is a different command class from hideLoading's
     * HideProgressViewCommand, so the two hide requests queue and replay independently.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();

        viewCommands.beforeApply(onNavControllerUpCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(onNavControllerUpCommand);
    }

    public class OnNavControllerUpCommand extends ViewCommand<ClosingConfirmationView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.hideProgress();
        }
    }

    /**
     * Single-argument form of the bottom-sheet request; a null navDirections is accepted and
     * forwarded as null, live and on replay.
     */
    @Override
    public void showBottomSheet(@Nullable NavDirections navDirections) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(navDirections);

        viewCommands.beforeApply(onNavigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(onNavigateSlideTopCommand);
    }

    public class OnNavigateSlideTopCommand extends ViewCommand<ClosingConfirmationView> {

        public final NavDirections navDirections;

        public OnNavigateSlideTopCommand(@Nullable NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.showBottomSheet(navDirections);
        }
    }

    /**
     * One-shot dialog request; the stored navDirections, possibly null, is handed to showDialog
     * either immediately or to the first view that attaches.
     */
    @Override
    public void showDialog(@Nullable NavDirections navDirections) {
        OnNavigateCommand navigateCommand = new OnNavigateCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(navigateCommand);
    }

    public class OnNavigateCommand extends ViewCommand<ClosingConfirmationView> {
        public final NavDirections navDirections;

        public OnNavigateCommand(NavDirections navDirections) {
            // Shares the onNavigate tag with OnNavigateWithOptionsCommand; with one-shot removal
            // by instance, the two never displace each other in the queue.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.showDialog(navDirections);
        }
    }

    /**
     * Same one-shot pattern as showDialog, but replay calls showAlert, so queued alerts and
     * dialogs keep their relative call order.
     */
    @Override
    public void showAlert(@Nullable NavDirections navDirections) {
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(navDirections);

        viewCommands.beforeApply(onNavigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(onNavigateSlideCommand);
    }

    public class OnNavigateSlideCommand extends ViewCommand<ClosingConfirmationView> {

        public final NavDirections navDirections;

        public OnNavigateSlideCommand(@Nullable NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.showAlert(navDirections);
        }
    }

    /**
     * Resource-id and string forms of the title and message, plus alignment, button texts, five
     * callbacks and the cancel flag, travel through unchanged. This layer does not pick between
     * the forms; all thirteen values reach the view, which handles the case where both or neither
     * are set.
     */
    @Override
    public void showInfoDialog(@Nullable Integer titleRes,
                               @Nullable Integer messageRes,
                               int messageAlignment,
                               @Nullable Integer positiveBtnTxtRes,
                               @Nullable Integer negativeBtnTxtRes,
                               @Nullable String title,
                               @Nullable String message,
                               @Nullable Function0<Unit> onPositiveButtonClicked,
                               @Nullable Function0<Unit> onNegativeButtonClicked,
                               @Nullable Function0<Unit> onNeutralButtonClicked,
                               @Nullable Function0<Unit> onDismiss,
                               @Nullable Function0<Unit> onCancel,
                               boolean isCancelable) {

        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes,
                messageRes,
                messageAlignment,
                positiveBtnTxtRes,
                negativeBtnTxtRes,
                title,
                message,
                onPositiveButtonClicked,
                onNegativeButtonClicked,
                onNeutralButtonClicked,
                onDismiss,
                onCancel,
                isCancelable
        );

        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.showInfoDialog(titleRes, messageRes, messageAlignment, positiveBtnTxtRes, negativeBtnTxtRes, title, message, onPositiveButtonClicked, onNegativeButtonClicked,
                    onNeutralButtonClicked, onDismiss, onCancel, isCancelable);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * The command hands its fields back in the exact parameter order of showInfoDialog. Any change
     * to that signature must be mirrored in the constructor, the fields and apply, or replayed
     * dialogs will receive shifted values.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ClosingConfirmationView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int messageAlignment;
        public final Integer positiveBtnTxtRes;
        public final Integer negativeBtnTxtRes;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositiveButtonClicked;
        public final Function0<Unit> onNegativeButtonClicked;
        public final Function0<Unit> onNeutralButtonClicked;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean isCancelable;

        public ShowAlertDialogCommand(Integer titleRes,
                                      Integer messageRes,
                                      int messageAlignment,
                                      Integer positiveBtnTxtRes,
                                      Integer negativeBtnTxtRes,
                                      String title,
                                      String message,
                                      Function0<Unit> onPositiveButtonClicked,
                                      Function0<Unit> onNegativeButtonClicked,
                                      Function0<Unit> onNeutralButtonClicked,
                                      Function0<Unit> onDismiss,
                                      Function0<Unit> onCancel,
                                      boolean isCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.messageAlignment = messageAlignment;
            this.positiveBtnTxtRes = positiveBtnTxtRes;
            this.negativeBtnTxtRes = negativeBtnTxtRes;
            this.title = title;
            this.message = message;
            this.onPositiveButtonClicked = onPositiveButtonClicked;
            this.onNegativeButtonClicked = onNegativeButtonClicked;
            this.onNeutralButtonClicked = onNeutralButtonClicked;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.showInfoDialog(titleRes,
                    messageRes,
                    messageAlignment,
                    positiveBtnTxtRes,
                    negativeBtnTxtRes,
                    title,
                    message,
                    onPositiveButtonClicked,
                    onNegativeButtonClicked,
                    onNeutralButtonClicked,
                    onDismiss,
                    onCancel,
                    isCancelable
            );
        }
    }

    /**
     * onBackStackPopped takes a Boolean and may be null. It is only stored and forwarded; nothing
     * in this class invokes it.
     */
    @Override
    public void showToggle(int pageDestinationId, boolean isInclusive, @Nullable Function1<? super Boolean, Unit> onBackStackPopped) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(pageDestinationId, isInclusive, onBackStackPopped);

        viewCommands.beforeApply(onPopBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.showToggle(pageDestinationId, isInclusive, onBackStackPopped);
        }

        viewCommands.afterApply(onPopBackStackCommand);
    }

    public class OnPopBackStackCommand extends ViewCommand<ClosingConfirmationView> {

        public final int pageDestinationId;
        public final boolean isInclusive;
        public final Function1<? super Boolean, Unit> onBackStackPopped;

        public OnPopBackStackCommand(int pageDestinationId, boolean isInclusive, @Nullable Function1<? super Boolean, Unit> onBackStackPopped) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.pageDestinationId = pageDestinationId;
            this.isInclusive = isInclusive;
            this.onBackStackPopped = onBackStackPopped;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.showToggle(pageDestinationId, isInclusive, onBackStackPopped);
        }
    }



    /**
     * A null NavType is allowed and forwarded as is. The request is one-shot like the other
     * navigation commands, so a reattached view does not navigate again.
     */
    @Override
    public void navigateTo(@Nullable NavType screenDestination) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(screenDestination);

        viewCommands.beforeApply(onNavTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.navigateTo(screenDestination);
        }

        viewCommands.afterApply(onNavTypeCommand);

    }

    public class OnNavTypeCommand extends ViewCommand<ClosingConfirmationView> {

        public final NavType screenDestination;

        public OnNavTypeCommand(NavType navDestination) {
            // The constructor parameter navDestination fills the screenDestination field, which
            // apply passes to navigateTo.
            super("onNavType", OneExecutionStateStrategy.class);
            this.screenDestination = navDestination;
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.navigateTo(screenDestination);
        }
    }

























    /**
     * Expiry is delivered once. If it fires while no view is attached, the next attaching view
     * gets onCodeExpired, and the command is then discarded so a later reattach does not repeat
     * it.
     */
    @Override
    public void onCodeExpired() {
        OnCodeExpiredCommand codeExpiredCommand = new OnCodeExpiredCommand();

        viewCommands.beforeApply(codeExpiredCommand);

        if (hasNotView()) {
            return;
        }


        for (ClosingConfirmationView view : views) {
            view.onCodeExpired();
        }

        viewCommands.afterApply(codeExpiredCommand);
    }

    public class OnCodeExpiredCommand extends ViewCommand<ClosingConfirmationView> {
        public OnCodeExpiredCommand() {
            super("onCodeExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.onCodeExpired();
        }
    }








    /**
     * dismissDialog is queued as an OnFirstAttachCommand tagged onFirstAttach. Its apply calls
     * dismissDialog, and OneExecutionStateStrategy removes it after that single delivery.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ClosingConfirmationView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    public class OnFirstAttachCommand extends ViewCommand<ClosingConfirmationView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView view) {
            view.dismissDialog();
        }
    }




    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void onAccountClosed() {
        // The closing result is one-shot. If the account closes while no view is attached, the
        // first view that attaches receives onAccountClosed, and the queue drops the command
        // afterward.
        OnAccountClosedCommand command = new OnAccountClosedCommand();
        viewCommands.beforeApply(command);

        // The one-line early return keeps the same contract as the longer methods: the command is
        // already queued, and afterApply waits for the replay.
        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.onAccountClosed();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest title. Calling this twice with two different
     * phones leaves one command, and a reattached view shows the later phone.
     */
    @Override
    public void showPhoneTitle(int countryCode, String phone) {
        ShowPhoneTitleCommand command = new ShowPhoneTitleCommand(countryCode, phone);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.showPhoneTitle(countryCode, phone);
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowCodeSentCommand stores timeout as given and replays that same value on every attach,
     * without subtracting time already passed, unlike StartResendTimerCommand.
     */
    @Override
    public void showCodeSent(int countryCode, String phone, long timeout) {
        ShowCodeSentCommand command = new ShowCodeSentCommand(countryCode, phone, timeout);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.showCodeSent(countryCode, phone, timeout);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept for replay, so the PIN input is restored on each reattach. Its queue position relative
     * to HideFormCommand sets replay order: hideForm then showPinInput replays the hide first and
     * the PIN input second.
     */
    @Override
    public void showPinInput() {
        ShowPinInputCommand command = new ShowPinInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.showPinInput();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stays queued alongside any StartResendTimerCommand. Each keeps only its newest instance,
     * which moves to the end when called again, so replay order follows the latest call of each.
     * For example, startResendTimer then hideTimer replays the timer start and then hides it.
     */
    @Override
    public void hideTimer() {
        HideTimerCommand command = new HideTimerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.hideTimer();
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowSuccessAnimationCommand and HideSuccessAnimationCommand are separate kinds, so both can
     * be queued and the later call lands last. Show then hide replays show followed by hide,
     * leaving the animation hidden on a recreated view.
     */
    @Override
    public void showSuccessAnimation() {
        ShowSuccessAnimationCommand command = new ShowSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.showSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the newest visibility survives in the queue: false then true leaves a single command
     * with visible set to true for replay.
     */
    @Override
    public void setButtonBarVisible(boolean visible) {
        SetButtonBarVisibleCommand command = new SetButtonBarVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.setButtonBarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The live call forwards millisecondsLeft as given. The adjustment for elapsed time happens
     * only when the command is replayed through StartResendTimerCommand.apply.
     */
    @Override
    public void startResendTimer(long millisecondsLeft) {
        StartResendTimerCommand command = new StartResendTimerCommand(millisecondsLeft);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.startResendTimer(millisecondsLeft);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command stays queued after delivery, so every view that attaches later has the form
     * hidden again. Nothing in this class takes it out of the queue; a further hideForm call only
     * replaces it.
     */
    @Override
    public void hideForm() {
        HideFormCommand command = new HideFormCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.hideForm();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The newest flag replaces earlier ones in the queue, so a replay restores the last enabled
     * value without the presenter resending it.
     */
    @Override
    public void setConfirmEnabled(boolean enabled) {
        SetConfirmEnabledCommand command = new SetConfirmEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.setConfirmEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * length is forwarded unchanged with no range check here, so a zero or negative value reaches
     * the view as is, both live and on replay.
     */
    @Override
    public void setPinLength(int length) {
        SetPinLengthCommand command = new SetPinLengthCommand(length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.setPinLength(length);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The shake is an effect, not state. OneExecutionStateStrategy removes it after one delivery,
     * so rotation or reattachment does not shake the PIN again.
     */
    @Override
    public void shakePin() {
        ShakePinCommand command = new ShakePinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.shakePin();
        }

        viewCommands.afterApply(command);
    }

    /**
     * inputType is an int passed through untouched; the newest value replaces earlier ones in the
     * queue and is reapplied on each reattach.
     */
    @Override
    public void setPinInputType(int inputType) {
        SetPinInputTypeCommand command = new SetPinInputTypeCommand(inputType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.setPinInputType(inputType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Pairs with showSuccessAnimation: whichever of the two was called last sits later in the
     * queue and so wins on replay.
     */
    @Override
    public void hideSuccessAnimation() {
        HideSuccessAnimationCommand command = new HideSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.hideSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The latest text, including an empty or null String, is what a reattached view receives;
     * earlier texts are dropped from the queue.
     */
    @Override
    public void setPinText(String text) {
        SetPinTextCommand command = new SetPinTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.setPinText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot like shakePin. Several flashes requested while detached each stay queued as
     * separate instances, and the attaching view plays them in order.
     */
    @Override
    public void flashPinSuccess() {
        FlashPinSuccessCommand command = new FlashPinSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.flashPinSuccess();
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowErrorMessageCommand is kept for replay, so the last error keeps reappearing on every
     * reattach until another showErrorMessage call replaces it; no other command here clears it.
     */
    @Override
    public void showErrorMessage(int message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered once, unlike showErrorMessage, so a caller that wants both the persistent message
     * and the shake has to call both methods.
     */
    @Override
    public void shakePinError() {
        ShakePinErrorCommand command = new ShakePinErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ClosingConfirmationView view : views) {
            view.shakePinError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The commands from here on have package-private constructors and are inner classes, so each
     * instance needs an enclosing ConfirmationViewState and a caller in this package.
     */
    public class OnAccountClosedCommand extends ViewCommand<ClosingConfirmationView> {

        OnAccountClosedCommand() {
            super("onAccountClosed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.onAccountClosed();
        }
    }

    /**
     * Country code and phone are held exactly as given; no formatting or validation happens before
     * the view receives them.
     */
    public class ShowPhoneTitleCommand extends ViewCommand<ClosingConfirmationView> {
        public final int countryCode;
        public final String phone;

        ShowPhoneTitleCommand(int countryCode, String phone) {
            super("showPhoneTitle", AddToEndSingleStrategy.class);
            this.countryCode = countryCode;
            this.phone = phone;
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.showPhoneTitle(countryCode, phone);
        }
    }

    public class ShowCodeSentCommand extends ViewCommand<ClosingConfirmationView> {
        public final int countryCode;
        public final String phone;
        public final long timeout;

        ShowCodeSentCommand(int countryCode, String phone, long timeout) {
            super("showCodeSent", AddToEndSingleStrategy.class);
            this.countryCode = countryCode;
            this.phone = phone;
            this.timeout = timeout;
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.showCodeSent(countryCode, phone, timeout);
        }
    }

    public class ShowPinInputCommand extends ViewCommand<ClosingConfirmationView> {

        ShowPinInputCommand() {
            super("showPinInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.showPinInput();
        }
    }

    public class HideTimerCommand extends ViewCommand<ClosingConfirmationView> {

        HideTimerCommand() {
            super("hideTimer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.hideTimer();
        }
    }

    public class ShowSuccessAnimationCommand extends ViewCommand<ClosingConfirmationView> {

        ShowSuccessAnimationCommand() {
            super("showSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.showSuccessAnimation();
        }
    }

    public class SetButtonBarVisibleCommand extends ViewCommand<ClosingConfirmationView> {
        public final boolean visible;

        SetButtonBarVisibleCommand(boolean visible) {
            super("setButtonBarVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.setButtonBarVisible(visible);
        }
    }

    /**
     * Records the creation time so a replay can send only the time still left. Created with 60000
     * ms and replayed 15000 ms later, apply passes 45000; replayed 70000 ms later, it passes 0,
     * because Math.max clamps the negative 60000 minus 70000.
     */
    public class StartResendTimerCommand extends ViewCommand<ClosingConfirmationView> {
        public final long millisecondsLeft;
        private final long startedAt;

        StartResendTimerCommand(long millisecondsLeft) {
            super("startResendTimer", AddToEndSingleStrategy.class);
            this.millisecondsLeft = millisecondsLeft;
            // SystemClock.elapsedRealtime keeps counting through deep sleep and does not jump with
            // wall-clock changes, so the elapsed difference stays meaningful across device sleep.
            this.startedAt = SystemClock.elapsedRealtime();
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            // This path runs only on replay, since the live call in startResendTimer bypasses it;
            // a negative millisecondsLeft also yields 0 here.
            mvpView.startResendTimer(Math.max(0L, millisecondsLeft - (SystemClock.elapsedRealtime() - startedAt)));
        }
    }

    public class HideFormCommand extends ViewCommand<ClosingConfirmationView> {

        HideFormCommand() {
            super("hideForm", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.hideForm();
        }
    }

    public class SetConfirmEnabledCommand extends ViewCommand<ClosingConfirmationView> {
        public final boolean enabled;

        SetConfirmEnabledCommand(boolean enabled) {
            super("setConfirmEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.setConfirmEnabled(enabled);
        }
    }

    public class SetPinLengthCommand extends ViewCommand<ClosingConfirmationView> {
        public final int length;

        SetPinLengthCommand(int length) {
            super("setPinLength", AddToEndSingleStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.setPinLength(length);
        }
    }

    /**
     * One-shot strategy: the shake plays at most once per call, either immediately or on the first
     * attach after a detached call.
     */
    public class ShakePinCommand extends ViewCommand<ClosingConfirmationView> {

        ShakePinCommand() {
            super("shakePin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.shakePin();
        }
    }

    public class SetPinInputTypeCommand extends ViewCommand<ClosingConfirmationView> {
        public final int inputType;

        SetPinInputTypeCommand(int inputType) {
            super("setPinInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.setPinInputType(inputType);
        }
    }

    public class HideSuccessAnimationCommand extends ViewCommand<ClosingConfirmationView> {

        HideSuccessAnimationCommand() {
            super("hideSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.hideSuccessAnimation();
        }
    }

    public class SetPinTextCommand extends ViewCommand<ClosingConfirmationView> {
        public final String text;

        SetPinTextCommand(String text) {
            super("setPinText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.setPinText(text);
        }
    }

    /**
     * Also one-shot, so the success flash is never repeated when the same view state is reattached
     * later.
     */
    public class FlashPinSuccessCommand extends ViewCommand<ClosingConfirmationView> {

        FlashPinSuccessCommand() {
            super("flashPinSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.flashPinSuccess();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ClosingConfirmationView> {
        public final int message;

        ShowErrorMessageCommand(int message) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    public class ShakePinErrorCommand extends ViewCommand<ClosingConfirmationView> {

        /**
         * Tagged shakePinError and removed after its single delivery; it does not touch the queued
         * ShowErrorMessageCommand.
         */
        ShakePinErrorCommand() {
            super("shakePinError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ClosingConfirmationView mvpView) {
            mvpView.shakePinError();
        }
    }
}
