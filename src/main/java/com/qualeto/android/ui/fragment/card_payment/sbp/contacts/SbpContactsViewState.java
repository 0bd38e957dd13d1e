/*
 * Buffers calls made on the SbpContactsView interface so that views attached later, or attached
 * again, still receive them. Each interface method wraps its arguments in a matching inner
 * ViewCommand and passes it to the inherited viewCommands queue through beforeApply. Only if at
 * least one view is attached does it then call the same method on every view in views and report
 * completion through afterApply. The strategy class given to each command decides what the queue
 * keeps: OneExecutionStateStrategy commands are removed once they have run, while
 * AddToEndSingleStrategy commands stay queued and replace any older command of the same class, so
 * the latest state is replayed on attach. Each command's apply calls back the interface method
 * whose arguments it holds.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.contacts;

import android.view.View;

import androidx.paging.PagingData;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.phonebook.Contact;
import com.qualeto.android.domain.entity.sbp.Detail;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state: records each call as a command and forwards it to the attached views.
 */
public class SbpContactsViewState
extends MvpViewState<SbpContactsView>
implements SbpContactsView {
    /**
     * Records the flag in a ButtonBarProgressVisibilityCommand, an AddToEndSingleStrategy command,
     * so the most recent value is kept and reapplied to views that attach later.
     */
    @Override
    public void setListEnabled(boolean enabled) {
        // The boolean is stored in the command's visible field and passed back unchanged to
        // setListEnabled when the command is replayed.
        ButtonBarProgressVisibilityCommand buttonBarProgressVisibilityCommand = new ButtonBarProgressVisibilityCommand(enabled);
        // beforeApply runs even with no view attached, so the command is always recorded; for this
        // strategy any older ButtonBarProgressVisibilityCommand is dropped, e.g. calls with false
        // then true leave only true queued.
        this.viewCommands.beforeApply(buttonBarProgressVisibilityCommand);
        // With no views attached the method returns before afterApply; the queued command is
        // applied when a view attaches.
        if (this.hasNotView()) {
            return;
        }
        // Every attached view receives the same argument; views is the inherited collection that
        // MvpViewState fills as views attach and empties as they detach.
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.setListEnabled(enabled);
        }
        // afterApply lets the strategy finish its work: an AddToEndSingleStrategy command stays
        // queued for future attaches, while a OneExecutionStateStrategy command is removed here.
        this.viewCommands.afterApply(buttonBarProgressVisibilityCommand);
    }

    /**
     * Queues an argument-free NavControllerUpCommand with OneExecutionStateStrategy, so a call
     * made while no view is attached is held, delivered once on the next attach, then dropped.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        this.viewCommands.beforeApply(navControllerUpCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.hideProgress();
        }
        this.viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Wraps the message resource id, theme and action in a one-shot ShowSnackWithActionCommand;
     * the action reference stays held by the queued command until the command has run.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(messageResId, themeMode, action);
        this.viewCommands.beforeApply(showSnackWithActionCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showThemedDialog(messageResId, themeMode, action);
        }
        this.viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * Stores popUpToId, inclusive and the Boolean callback in a one-shot PopBackStackCommand; the
     * callback object is handed to each view exactly as it was passed in.
     */
    @Override
    public void showToggle(int popUpToId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(popUpToId, inclusive, callback);
        this.viewCommands.beforeApply(popBackStackCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showToggle(popUpToId, inclusive, callback);
        }
        this.viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Records a one-shot NavigateSlideTopCommand holding the NavDirections; with no view attached,
     * the directions wait in the queue until a view attaches.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showBottomSheet(directions);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * The NavType value goes into a one-shot NavTypeCommand, so the navigation runs once and is
     * not repeated when a view attaches again.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.navigateTo(navType);
        }
        this.viewCommands.afterApply(navTypeCommand);
    }

    /**
     * Uses SetHintCommand, an AddToEndSingleStrategy command, so only the newest resource id is
     * kept: two calls with different ids leave just the second one queued and replayed on attach.
     */
    @Override
    public void showErrorMessage(int hintResId) {
        SetHintCommand setHintCommand = new SetHintCommand(hintResId);
        this.viewCommands.beforeApply(setHintCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showErrorMessage(hintResId);
        }
        this.viewCommands.afterApply(setHintCommand);
    }

    /**
     * Queues a one-shot NavigateCommand; its tag is shared with NavigateWithArgsCommand, but
     * removal after running is decided per command instance by the strategy.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand navigateCommand = new NavigateCommand(directions);
        this.viewCommands.beforeApply(navigateCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showDialog(directions);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * Packs all eight arguments into a one-shot ShowSnackViewCommand; the View argument is stored
     * as the command's anchor field and stays referenced until the command has run.
     */
    @Override
    public void showSnackBar(Integer messageResId, String message, Integer duration, View view, int xOffset, int yOffset, boolean indefinite, Function0<Unit> action) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(messageResId, message, duration, view, xOffset, yOffset, indefinite, action);
        this.viewCommands.beforeApply(showSnackViewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showSnackBar(messageResId, message, duration, view, xOffset, yOffset, indefinite, action);
        }
        this.viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * The four display arguments travel in a one-shot ShowProgressViewCommand, so a progress
     * request made while detached is shown once after attach and not again afterwards.
     */
    @Override
    public void showProgress(int titleResId, int messageResId, boolean cancelable, boolean fullScreen) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleResId, messageResId, cancelable, fullScreen);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showProgress(titleResId, messageResId, cancelable, fullScreen);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Queues an argument-free FirstAttachCommand with OneExecutionStateStrategy; if no view is
     * attached, the dismissal is delivered on the next attach.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.dismissDialog();
        }
        this.viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Uses ButtonBarVisibilityCommand with AddToEndSingleStrategy, so the latest enabled flag
     * survives in the queue and is reapplied to every view that attaches later.
     */
    @Override
    public void setContinueEnabled(boolean enabled) {
        ButtonBarVisibilityCommand buttonBarVisibilityCommand = new ButtonBarVisibilityCommand(enabled);
        this.viewCommands.beforeApply(buttonBarVisibilityCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.setContinueEnabled(enabled);
        }
        this.viewCommands.afterApply(buttonBarVisibilityCommand);
    }

    /**
     * This no-argument overload queues a one-shot ShowKeyboardCommand, which is separate from the
     * OpenPaymentCommand queued by the two-argument overload.
     */
    @Override
    public void showContacts() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        this.viewCommands.beforeApply(showKeyboardCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showContacts();
        }
        this.viewCommands.afterApply(showKeyboardCommand);
    }

    /**
     * Stores the flag in a FailedToLoadVisibilityCommand with AddToEndSingleStrategy; repeated
     * calls keep only the newest value in the queue.
     */
    @Override
    public void setContentVisible(boolean visible) {
        FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new FailedToLoadVisibilityCommand(visible);
        this.viewCommands.beforeApply(failedToLoadVisibilityCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.setContentVisible(visible);
        }
        this.viewCommands.afterApply(failedToLoadVisibilityCommand);
    }

    /**
     * ProgressVisibilityCommand uses AddToEndSingleStrategy, so the last loading flag is the one
     * restored on attach, e.g. true then false restores false.
     */
    @Override
    public void setLoading(boolean visible) {
        ProgressVisibilityCommand progressVisibilityCommand = new ProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(progressVisibilityCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.setLoading(visible);
        }
        this.viewCommands.afterApply(progressVisibilityCommand);
    }

    /**
     * All thirteen arguments, including the nullable boxed resource ids and the five callbacks,
     * are copied into a one-shot ShowAlertDialogCommand without any checks and passed on
     * unchanged.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId, Integer negativeResId, String positiveText, String negativeText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveResId, negativeResId, positiveText, negativeText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, positiveText, negativeText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * The string and the Detail array go into a one-shot OpenPaymentCommand; the array reference
     * itself is stored, so changes made to it before the command runs are seen by the view.
     */
    @Override
    public void showContacts(String text, Detail[] detailArray) {
        OpenPaymentCommand openPaymentCommand = new OpenPaymentCommand(text, detailArray);
        this.viewCommands.beforeApply(openPaymentCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showContacts(text, detailArray);
        }
        this.viewCommands.afterApply(openPaymentCommand);
    }

    /**
     * Queues a one-shot NavigateWithArgsCommand carrying the destination id, the two flags and the
     * directions, delivered once to the views attached at that time or on the next attach.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearStack, NavDirections directions) {
        NavigateWithArgsCommand navigateWithArgsCommand = new NavigateWithArgsCommand(destinationId, animated, clearStack, directions);
        this.viewCommands.beforeApply(navigateWithArgsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showBottomSheetWithArgs(destinationId, animated, clearStack, directions);
        }
        this.viewCommands.afterApply(navigateWithArgsCommand);
    }

    /**
     * PlaceholderVisibilityCommand uses AddToEndSingleStrategy, so the visible flag and
     * placeholder value are replaced together by each new call and restored as a pair on attach.
     */
    @Override
    public void setProgressVisible(boolean visible, int placeholder) {
        PlaceholderVisibilityCommand placeholderVisibilityCommand = new PlaceholderVisibilityCommand(visible, placeholder);
        this.viewCommands.beforeApply(placeholderVisibilityCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.setProgressVisible(visible, placeholder);
        }
        this.viewCommands.afterApply(placeholderVisibilityCommand);
    }

    /**
     * Queues a one-shot NavigateSlideTopWithArgsCommand; it shares its tag with
     * NavigateSlideTopCommand but is queued and removed on its own.
     */
    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearStack, NavDirections directions) {
        NavigateSlideTopWithArgsCommand navigateSlideTopWithArgsCommand = new NavigateSlideTopWithArgsCommand(destinationId, animated, clearStack, directions);
        this.viewCommands.beforeApply(navigateSlideTopWithArgsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showScreen(destinationId, animated, clearStack, directions);
        }
        this.viewCommands.afterApply(navigateSlideTopWithArgsCommand);
    }

    /**
     * Records a one-shot NavigateSlideCommand holding the directions; a call made while detached
     * runs once after the next attach.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(directions);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showAlert(directions);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * Wraps the int resource id and the nullable Integer duration in a one-shot ShowSnackCommand,
     * so the message appears once and is not repeated on re-attach.
     */
    @Override
    public void showToastMessage(int messageResId, Integer duration) {
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(messageResId, duration);
        this.viewCommands.beforeApply(showSnackCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showToastMessage(messageResId, duration);
        }
        this.viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Queues an argument-free RequestContactsPermissionCommand with OneExecutionStateStrategy, so
     * the request reaches the view once and is not repeated when a view attaches again.
     */
    @Override
    public void requestContacts() {
        RequestContactsPermissionCommand requestContactsPermissionCommand = new RequestContactsPermissionCommand();
        this.viewCommands.beforeApply(requestContactsPermissionCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.requestContacts();
        }
        this.viewCommands.afterApply(requestContactsPermissionCommand);
    }

    /**
     * The flag is kept as UiAvailabilityCommand.available with AddToEndSingleStrategy, so only the
     * newest value is replayed to views that attach later.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(uiAvailabilityCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showLoadingIndicator(visible);
        }
        this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Queues a one-shot HideProgressViewCommand; if showProgress and hideLoading are both called
     * while no view is attached, both commands wait in call order and are replayed in that order.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Stores the text and theme in a one-shot ShowSnackTextCommand, delivered once to the current
     * views or on the next attach.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showSnack(message, themeMode);
        }
        this.viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * Queues an argument-free InternetConnectionErrorCommand with OneExecutionStateStrategy, so
     * the call runs once and is then dropped from the queue.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.closeScreen();
        }
        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * SetItemsCommand uses AddToEndSingleStrategy, so only the newest PagingData object is kept
     * and handed again to every view that attaches later.
     */
    @Override
    public void showPagingData(PagingData<Contact> items) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        this.viewCommands.beforeApply(setItemsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SbpContactsView sbpContactsView : this.views) {
            sbpContactsView.showPagingData(items);
        }
        this.viewCommands.afterApply(setItemsCommand);
    }

    /**
     * One-shot command that replays showDialog with the stored directions.
     */
    public class NavigateCommand
    extends ViewCommand<SbpContactsView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            // The first argument is the command's tag and the second names the strategy class that
            // the queue applies to this command.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showDialog(this.directions);
        }
    }


    /**
     * One-shot command that replays showAlert with the stored directions; its tag is not shared
     * with the other commands.
     */
    public class NavigateSlideCommand
    extends ViewCommand<SbpContactsView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showAlert(this.directions);
        }
    }


    /**
     * One-shot command that replays showBottomSheet; it shares the "onNavigateSlideTop" tag with
     * NavigateSlideTopWithArgsCommand.
     */
    public class NavigateSlideTopCommand
    extends ViewCommand<SbpContactsView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showBottomSheet(this.directions);
        }
    }


    /**
     * One-shot command holding the four arguments of showScreen and passing them back in the same
     * order when applied.
     */
    public class NavigateSlideTopWithArgsCommand
    extends ViewCommand<SbpContactsView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections directions;

        public NavigateSlideTopWithArgsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.directions = directions;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showScreen(this.destinationId, this.animated, this.clearStack, this.directions);
        }
    }


    /**
     * One-shot command holding the four arguments of showBottomSheetWithArgs; its tag matches
     * NavigateCommand's.
     */
    public class NavigateWithArgsCommand
    extends ViewCommand<SbpContactsView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections directions;

        public NavigateWithArgsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.directions = directions;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showBottomSheetWithArgs(this.destinationId, this.animated, this.clearStack, this.directions);
        }
    }


    /**
     * Argument-free one-shot command whose apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand
    extends ViewCommand<SbpContactsView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.closeScreen();
        }
    }


    /**
     * One-shot command that keeps the pop target, the inclusive flag and the Boolean callback for
     * showToggle.
     */
    public class PopBackStackCommand
    extends ViewCommand<SbpContactsView> {
        public final int popUpToId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int popUpToId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showToggle(this.popUpToId, this.inclusive, this.callback);
        }
    }


    /**
     * Argument-free one-shot command whose apply calls hideProgress.
     */
    public class NavControllerUpCommand
    extends ViewCommand<SbpContactsView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.hideProgress();
        }
    }


    /**
     * One-shot command carrying every argument of showInfoDialog; boxed fields may hold null, and
     * none of them is checked before apply passes them on.
     */
    public class ShowAlertDialogCommand
    extends ViewCommand<SbpContactsView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        /**
         * Passed through unchanged as the last argument of showInfoDialog.
         */
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId, Integer negativeResId, String positiveText, String negativeText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showInfoDialog(this.titleResId, this.messageResId, this.iconResId, this.positiveResId, this.negativeResId, this.positiveText, this.negativeText, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }


    /**
     * Argument-free one-shot command whose apply calls hideLoading.
     */
    public class HideProgressViewCommand
    extends ViewCommand<SbpContactsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.hideLoading();
        }
    }


    /**
     * One-shot command holding the two resource ids and two flags that apply passes to
     * showProgress.
     */
    public class ShowProgressViewCommand
    extends ViewCommand<SbpContactsView> {
        public final int titleResId;
        public final int messageResId;
        public final boolean cancelable;
        public final boolean fullScreen;

        public ShowProgressViewCommand(int titleResId, int messageResId, boolean cancelable, boolean fullScreen) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.cancelable = cancelable;
            this.fullScreen = fullScreen;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showProgress(this.titleResId, this.messageResId, this.cancelable, this.fullScreen);
        }
    }


    /**
     * Kept-state command: AddToEndSingleStrategy leaves at most one instance of this class in the
     * queue, holding the latest value given to showLoadingIndicator.
     */
    public class UiAvailabilityCommand
    extends ViewCommand<SbpContactsView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showLoadingIndicator(this.available);
        }
    }


    /**
     * One-shot command holding the eight showSnackBar arguments; it shares the "showSnack" tag
     * with three other commands but is queued and removed on its own.
     */
    public class ShowSnackViewCommand
    extends ViewCommand<SbpContactsView> {
        public final Integer messageResId;
        public final String message;
        public final Integer duration;
        /**
         * The View given to showSnackBar, handed back as the fourth argument on apply.
         */
        public final View anchor;
        public final int xOffset;
        public final int yOffset;
        public final boolean indefinite;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer messageResId, String message, Integer duration, View anchor, int xOffset, int yOffset, boolean indefinite, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.duration = duration;
            this.anchor = anchor;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.indefinite = indefinite;
            this.action = action;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showSnackBar(this.messageResId, this.message, this.duration, this.anchor, this.xOffset, this.yOffset, this.indefinite, this.action);
        }
    }


    /**
     * One-shot command that replays showSnack with the stored text and theme.
     */
    public class ShowSnackTextCommand
    extends ViewCommand<SbpContactsView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = themeMode;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showSnack(this.message, this.theme);
        }
    }


    /**
     * One-shot command that replays navigateTo with the stored NavType.
     */
    public class NavTypeCommand
    extends ViewCommand<SbpContactsView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }


    /**
     * Argument-free one-shot command whose apply calls requestContacts.
     */
    public class RequestContactsPermissionCommand
    extends ViewCommand<SbpContactsView> {
        public RequestContactsPermissionCommand() {
            super("onContactsPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.requestContacts();
        }
    }


    /**
     * Kept-state command holding the last pair given to setProgressVisible; a newer instance
     * replaces it in the queue.
     */
    public class PlaceholderVisibilityCommand
    extends ViewCommand<SbpContactsView> {
        public final boolean visible;
        public final int placeholder;

        public PlaceholderVisibilityCommand(boolean visible, int placeholder) {
            super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.placeholder = placeholder;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.setProgressVisible(this.visible, this.placeholder);
        }
    }


    /**
     * One-shot command whose apply calls the two-argument showContacts with the stored text and
     * array.
     */
    public class OpenPaymentCommand
    extends ViewCommand<SbpContactsView> {
        public final String text;
        public final Detail[] details;

        public OpenPaymentCommand(String text, Detail[] detailArray) {
            super("onOpenPayment", OneExecutionStateStrategy.class);
            this.text = text;
            this.details = detailArray;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showContacts(this.text, this.details);
        }
    }


    /**
     * One-shot command storing the int message resource id and the nullable duration for
     * showToastMessage.
     */
    public class ShowSnackCommand
    extends ViewCommand<SbpContactsView> {
        public final int messageResId;
        public final Integer duration;

        public ShowSnackCommand(int messageResId, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.duration = duration;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showToastMessage(this.messageResId, this.duration);
        }
    }


    /**
     * Kept-state command holding the latest setContentVisible flag; a newer instance replaces it
     * in the queue.
     */
    public class FailedToLoadVisibilityCommand
    extends ViewCommand<SbpContactsView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.setContentVisible(this.visible);
        }
    }


    /**
     * Argument-free one-shot command whose apply calls the no-argument showContacts.
     */
    public class ShowKeyboardCommand
    extends ViewCommand<SbpContactsView> {
        public ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showContacts();
        }
    }


    /**
     * Kept-state command; its visible field carries the setContinueEnabled argument and is
     * replayed on attach.
     */
    public class ButtonBarVisibilityCommand
    extends ViewCommand<SbpContactsView> {
        public final boolean visible;

        public ButtonBarVisibilityCommand(boolean visible) {
            super("onButtonBarVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.setContinueEnabled(this.visible);
        }
    }


    /**
     * Kept-state command holding the latest PagingData object given to showPagingData.
     */
    public class SetItemsCommand
    extends ViewCommand<SbpContactsView> {
        public final PagingData<Contact> items;

        public SetItemsCommand(PagingData<Contact> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showPagingData(this.items);
        }
    }


    /**
     * Kept-state command holding the latest resource id given to showErrorMessage.
     */
    public class SetHintCommand
    extends ViewCommand<SbpContactsView> {
        public final int hintResId;

        public SetHintCommand(int hintResId) {
            super("setHint", AddToEndSingleStrategy.class);
            this.hintResId = hintResId;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showErrorMessage(this.hintResId);
        }
    }


    /**
     * Kept-state command holding the latest setLoading flag for replay on attach.
     */
    public class ProgressVisibilityCommand
    extends ViewCommand<SbpContactsView> {
        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.setLoading(this.visible);
        }
    }


    /**
     * One-shot command that stores the message id, theme and action given to showThemedDialog.
     */
    public class ShowSnackWithActionCommand
    extends ViewCommand<SbpContactsView> {
        public final int messageResId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.theme = themeMode;
            this.action = action;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.showThemedDialog(this.messageResId, this.theme, this.action);
        }
    }


    /**
     * Kept-state command; its visible field carries the setListEnabled argument and only the
     * newest instance stays queued.
     */
    public class ButtonBarProgressVisibilityCommand
    extends ViewCommand<SbpContactsView> {
        public final boolean visible;

        public ButtonBarProgressVisibilityCommand(boolean visible) {
            super("onButtonBarProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.setListEnabled(this.visible);
        }
    }


    /**
     * Argument-free one-shot command whose apply calls dismissDialog.
     */
    public class FirstAttachCommand
    extends ViewCommand<SbpContactsView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpContactsView mvpView) {
            mvpView.dismissDialog();
        }
    }


}
