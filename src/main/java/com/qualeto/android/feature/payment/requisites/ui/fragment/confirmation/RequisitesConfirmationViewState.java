/*
 * Buffers each call a presenter makes on the OTP confirmation view and forwards it to every
 * attached view, so that a view which detaches and re-attaches is restored to the right state.
 * Each overridden method wraps its arguments in a ViewCommand and passes it to the inherited
 * viewCommands queue with beforeApply. It then calls the same method on each view in views and
 * finishes with afterApply. The strategy class given to each command's constructor decides what
 * stays queued. One-execution commands run once and are then dropped, while add-to-end-single
 * commands keep only the newest of their type for replay, which calls each queued command's apply
 * with the stored arguments.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation;

import android.os.SystemClock;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state: each call is recorded as a command and replayed to every attached view.
 */
public class RequisitesConfirmationViewState extends MvpViewState<OtpConfirmationView> implements OtpConfirmationView {

    /**
     * hideProgress is recorded as an OnNavControllerUpCommand, whose apply calls hideProgress
     * again, so live delivery and replay reach the same view method.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        // beforeApply runs before any view is called, so the command is already in the queue even
        // when nothing is attached and the method returns early.
        this.viewCommands.beforeApply(command);

        // Returning here skips afterApply. A one-execution command issued while no view is
        // attached therefore stays queued and runs once when a view attaches; afterApply would
        // otherwise have removed it.
        if (hasNotView()) {
            return;
        }

        // The loop delivers to every attached view, not only the first one.
        for (OtpConfirmationView view : this.views) {
            view.hideProgress();
        }

        // For this one-execution command afterApply removes it from the queue again, so a later
        // re-attach does not call hideProgress a second time.
        this.viewCommands.afterApply(command);
    }

    /**
     * showThemedDialog is queued as ShowSnackWithActionCommand with the tag "showSnack". The
     * Function0 callback object itself is stored in the command and is kept until the command
     * leaves the queue.
     */
    @Override
    public void showThemedDialog(int arg0, com.qualeto.core.data.entity.ui.enums.ThemeMode arg1, Function0<Unit> arg2) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(arg0, arg1, arg2);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showThemedDialog(arg0, arg1, arg2);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * showToggle is queued as OnPopBackStackCommand. The stored Function1 takes a Boolean, and a
     * replayed toggle hands the view the same callback object that the presenter passed.
     */
    @Override
    public void showToggle(int arg0, boolean arg1, Function1<? super Boolean, Unit> arg2) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(arg0, arg1, arg2);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showToggle(arg0, arg1, arg2);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * showBottomSheet is recorded as OnNavigateSlideTopCommand.
     * NavigateSlideTopWithOptionsCommand, built by showScreen, carries the same tag.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections arg0) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showBottomSheet(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * navigateTo is one-execution: a NavType issued while no view is attached is carried out once
     * on the next attach and not again after later re-attaches.
     */
    @Override
    public void navigateTo(com.qualeto.android.core.navigation.entity.NavType arg0) {
        OnNavTypeCommand command = new OnNavTypeCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.navigateTo(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * showDialog is recorded as OnNavigateCommand with the tag "onNavigate"; its apply calls
     * showDialog with the stored NavDirections.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections arg0) {
        OnNavigateCommand command = new OnNavigateCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showDialog(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * All eight snack bar arguments are kept in the command, including the android.view.View and
     * the Function0. If no view is attached, the command and the View reference it holds stay in
     * the queue until a view attaches and the command runs.
     */
    @Override
    public void showSnackBar(java.lang.Integer arg0, java.lang.String arg1, java.lang.Integer arg2, android.view.View arg3, int arg4, int arg5, boolean arg6, Function0<Unit> arg7) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showSnackBar(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Progress display is one-execution. Once delivered, showProgress is not repeated for a
     * re-attached view, and the same holds for hideProgress and hideLoading.
     */
    @Override
    public void showProgress(int arg0, int arg1, boolean arg2, boolean arg3) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(arg0, arg1, arg2, arg3);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showProgress(arg0, arg1, arg2, arg3);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * dismissDialog is queued as OnFirstAttachCommand with the tag "onFirstAttach"; its apply
     * calls only dismissDialog.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The thirteen arguments pass unchanged and in the same order into ShowAlertDialogCommand and
     * to each attached view.
     */
    @Override
    public void showInfoDialog(java.lang.Integer arg0, java.lang.Integer arg1, int arg2, java.lang.Integer arg3, java.lang.Integer arg4, java.lang.String arg5, java.lang.String arg6, Function0<Unit> arg7, Function0<Unit> arg8, Function0<Unit> arg9, Function0<Unit> arg10, Function0<Unit> arg11, boolean arg12) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showInfoDialog(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * onCodeExpired is one-execution. It reaches the attached views at once, or waits in the queue
     * for the next attach, and is then dropped.
     */
    @Override
    public void onCodeExpired() {
        OnCodeExpiredCommand command = new OnCodeExpiredCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.onCodeExpired();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * showBottomSheetWithArgs shares the tag "onNavigate" with showDialog's command. Both commands
     * are one-execution, so each one is queued and removed as its own instance.
     */
    @Override
    public void showBottomSheetWithArgs(int arg0, boolean arg1, boolean arg2, androidx.navigation.NavDirections arg3) {
        NavigateWithAnimationCommand command = new NavigateWithAnimationCommand(arg0, arg1, arg2, arg3);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showBottomSheetWithArgs(arg0, arg1, arg2, arg3);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * showScreen's NavigateSlideTopWithOptionsCommand uses the tag "onNavigateSlideTop", the same
     * as showBottomSheet's command, and carries the int, both booleans and the NavDirections in
     * call order.
     */
    @Override
    public void showScreen(int arg0, boolean arg1, boolean arg2, androidx.navigation.NavDirections arg3) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(arg0, arg1, arg2, arg3);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showScreen(arg0, arg1, arg2, arg3);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * showAlert is recorded as OnNavigateSlideCommand; its apply calls showAlert with the stored
     * NavDirections.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections arg0) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showAlert(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * showToastMessage becomes ShowSnackMessageCommand, a third command class with the tag
     * "showSnack". The Integer argument may be null, since it is boxed and passed on as given.
     */
    @Override
    public void showToastMessage(int arg0, java.lang.Integer arg1) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(arg0, arg1);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showToastMessage(arg0, arg1);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * showLoadingIndicator is the only method above the section comment whose command uses
     * AddToEndSingleStrategy. Each new flag replaces an earlier UiAvailabilityCommand, and
     * afterApply leaves it in the queue. Example: calls with true and then false leave only false,
     * so a re-attached view receives showLoadingIndicator(false).
     */
    @Override
    public void showLoadingIndicator(boolean arg0) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showLoadingIndicator(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * hideLoading is queued as HideProgressViewCommand with the tag "hideProgressView"; being
     * one-execution, it is not replayed after it has been delivered.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * showSnack with a String and a ThemeMode is recorded as ShowSnackWithThemeCommand, a
     * one-execution command tagged "showSnack".
     */
    @Override
    public void showSnack(java.lang.String arg0, com.qualeto.core.data.entity.ui.enums.ThemeMode arg1) {
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(arg0, arg1);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showSnack(arg0, arg1);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * closeScreen is stored as OnInternetConnectionErrorCommand, whose apply calls closeScreen.
     * Being one-execution, a close issued with no view attached is applied once to the next
     * attached view.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * showErrorMessage2 uses SetFragmentResultCommand and is one-execution. showErrorMessage
     * further down uses a command that stays queued and is replayed on every attach.
     */
    @Override
    public void showErrorMessage2(int arg0) {
        SetFragmentResultCommand command = new SetFragmentResultCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showErrorMessage2(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the int given to showErrorMessage2 and passes it back unchanged when the queue replays
     * the command.
     */
    public class SetFragmentResultCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;

        public SetFragmentResultCommand(final int arg0) {
            // The first super argument is the command's tag and the second is the strategy class
            // that the queue applies to this command.
            super("setFragmentResult", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showErrorMessage2(this.arg0);
        }
    }

    /**
     * Carries no arguments; apply repeats onCodeExpired on the view that the queue hands it.
     */
    public class OnCodeExpiredCommand extends ViewCommand<OtpConfirmationView> {
        public OnCodeExpiredCommand() {
            super("onCodeExpired", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onCodeExpired();
        }
    }

    /**
     * Replays dismissDialog; the tag "onFirstAttach" plays no part in what apply calls.
     */
    public class OnFirstAttachCommand extends ViewCommand<OtpConfirmationView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Stores the NavType for navigateTo so that a queued navigation can be carried out after the
     * view attaches.
     */
    public class OnNavTypeCommand extends ViewCommand<OtpConfirmationView> {
        public final com.qualeto.android.core.navigation.entity.NavType arg0;

        public OnNavTypeCommand(final com.qualeto.android.core.navigation.entity.NavType arg0) {
            super("onNavType", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.navigateTo(this.arg0);
        }
    }

    /**
     * Keeps the int and the Integer of showToastMessage in call order; arg1 may be null.
     */
    public class ShowSnackMessageCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final java.lang.Integer arg1;

        public ShowSnackMessageCommand(final int arg0, final java.lang.Integer arg1) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showToastMessage(this.arg0, this.arg1);
        }
    }

    /**
     * Holds showThemedDialog's arguments, including the callback, until the one-execution strategy
     * removes the command after delivery.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final com.qualeto.core.data.entity.ui.enums.ThemeMode arg1;
        public final Function0<Unit> arg2;

        public ShowSnackWithActionCommand(final int arg0, final com.qualeto.core.data.entity.ui.enums.ThemeMode arg1, final Function0<Unit> arg2) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showThemedDialog(this.arg0, this.arg1, this.arg2);
        }
    }

    /**
     * Holds the String and ThemeMode of showSnack and replays them in the same order.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<OtpConfirmationView> {
        public final java.lang.String arg0;
        public final com.qualeto.core.data.entity.ui.enums.ThemeMode arg1;

        public ShowSnackWithThemeCommand(final java.lang.String arg0, final com.qualeto.core.data.entity.ui.enums.ThemeMode arg1) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showSnack(this.arg0, this.arg1);
        }
    }

    /**
     * arg0 and arg2 are both Integer, and arg4 and arg5 are both int, so a swap between them would
     * still compile. The constructor, the fields and apply must keep showSnackBar's parameter
     * order.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<OtpConfirmationView> {
        public final java.lang.Integer arg0;
        public final java.lang.String arg1;
        public final java.lang.Integer arg2;
        public final android.view.View arg3;
        public final int arg4;
        public final int arg5;
        public final boolean arg6;
        public final Function0<Unit> arg7;

        public ShowSnackWithViewCommand(final java.lang.Integer arg0, final java.lang.String arg1, final java.lang.Integer arg2, final android.view.View arg3, final int arg4, final int arg5, final boolean arg6, final Function0<Unit> arg7) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.arg4 = arg4;
            this.arg5 = arg5;
            this.arg6 = arg6;
            this.arg7 = arg7;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showSnackBar(this.arg0, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7);
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so the queue keeps only the newest UiAvailabilityCommand and
     * replays it on every attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<OtpConfirmationView> {
        public final boolean arg0;

        public UiAvailabilityCommand(final boolean arg0) {
            super("onUiAvailability", AddToEndSingleStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showLoadingIndicator(this.arg0);
        }
    }

    /**
     * Keeps the two ints and the two booleans of showProgress. The int pair and the boolean pair
     * share types, so their order must match the interface.
     */
    public class ShowProgressViewCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final int arg1;
        public final boolean arg2;
        public final boolean arg3;

        public ShowProgressViewCommand(final int arg0, final int arg1, final boolean arg2, final boolean arg3) {
            super("showProgressView", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showProgress(this.arg0, this.arg1, this.arg2, this.arg3);
        }
    }

    /**
     * Calls hideLoading on replay; the class name and the tag are not what decides which view
     * method runs.
     */
    public class HideProgressViewCommand extends ViewCommand<OtpConfirmationView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Several parameters share a type: five Function0 callbacks, four Integers and two Strings. A
     * swapped pair would still compile, so the constructor, the fields and the arguments in
     * apply() must stay in the same order as showInfoDialog's parameters.
     */
    public class ShowAlertDialogCommand extends ViewCommand<OtpConfirmationView> {
        public final java.lang.Integer arg0;
        public final java.lang.Integer arg1;
        public final int arg2;
        public final java.lang.Integer arg3;
        public final java.lang.Integer arg4;
        public final java.lang.String arg5;
        public final java.lang.String arg6;
        public final Function0<Unit> arg7;
        public final Function0<Unit> arg8;
        public final Function0<Unit> arg9;
        public final Function0<Unit> arg10;
        public final Function0<Unit> arg11;
        public final boolean arg12;

        public ShowAlertDialogCommand(final java.lang.Integer arg0, final java.lang.Integer arg1, final int arg2, final java.lang.Integer arg3, final java.lang.Integer arg4, final java.lang.String arg5, final java.lang.String arg6, final Function0<Unit> arg7, final Function0<Unit> arg8, final Function0<Unit> arg9, final Function0<Unit> arg10, final Function0<Unit> arg11, final boolean arg12) {
            super("showAlertDialog", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.arg4 = arg4;
            this.arg5 = arg5;
            this.arg6 = arg6;
            this.arg7 = arg7;
            this.arg8 = arg8;
            this.arg9 = arg9;
            this.arg10 = arg10;
            this.arg11 = arg11;
            this.arg12 = arg12;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showInfoDialog(this.arg0, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9, this.arg10, this.arg11, this.arg12);
        }
    }

    /**
     * apply calls hideProgress, so this command is what the hideProgress override puts in the
     * queue.
     */
    public class OnNavControllerUpCommand extends ViewCommand<OtpConfirmationView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Stores the int, the flag and the Boolean callback of showToggle, which are passed back in
     * that order.
     */
    public class OnPopBackStackCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final boolean arg1;
        public final Function1<? super Boolean, Unit> arg2;

        public OnPopBackStackCommand(final int arg0, final boolean arg1, final Function1<? super Boolean, Unit> arg2) {
            super("onPopBackStack", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showToggle(this.arg0, this.arg1, this.arg2);
        }
    }

    /**
     * Replays closeScreen; it holds no state of its own.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<OtpConfirmationView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds the NavDirections for showDialog.
     */
    public class OnNavigateCommand extends ViewCommand<OtpConfirmationView> {
        public final androidx.navigation.NavDirections arg0;

        public OnNavigateCommand(final androidx.navigation.NavDirections arg0) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showDialog(this.arg0);
        }
    }

    /**
     * Its tag matches OnNavigateCommand's, but apply calls showBottomSheetWithArgs with the int,
     * two booleans and NavDirections that it stored.
     */
    public class NavigateWithAnimationCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final boolean arg1;
        public final boolean arg2;
        public final androidx.navigation.NavDirections arg3;

        public NavigateWithAnimationCommand(final int arg0, final boolean arg1, final boolean arg2, final androidx.navigation.NavDirections arg3) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showBottomSheetWithArgs(this.arg0, this.arg1, this.arg2, this.arg3);
        }
    }

    /**
     * Replays showAlert with the stored NavDirections.
     */
    public class OnNavigateSlideCommand extends ViewCommand<OtpConfirmationView> {
        public final androidx.navigation.NavDirections arg0;

        public OnNavigateSlideCommand(final androidx.navigation.NavDirections arg0) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showAlert(this.arg0);
        }
    }

    /**
     * Replays showBottomSheet; the same tag is also used by NavigateSlideTopWithOptionsCommand.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<OtpConfirmationView> {
        public final androidx.navigation.NavDirections arg0;

        public OnNavigateSlideTopCommand(final androidx.navigation.NavDirections arg0) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showBottomSheet(this.arg0);
        }
    }

    /**
     * Carries showScreen's four arguments. Its two booleans have the same type, so their order
     * must match the interface method.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final boolean arg1;
        public final boolean arg2;
        public final androidx.navigation.NavDirections arg3;

        public NavigateSlideTopWithOptionsCommand(final int arg0, final boolean arg1, final boolean arg2, final androidx.navigation.NavDirections arg3) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showScreen(this.arg0, this.arg1, this.arg2, this.arg3);
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showPhoneTitle(int countryCode, String phone) {
        // The phone title uses AddToEndSingleStrategy, so after delivery the newest country code
        // and phone stay queued and are shown again to each re-attached view.
        ShowPhoneTitleCommand command = new ShowPhoneTitleCommand(countryCode, phone);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showPhoneTitle(countryCode, phone);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCodeSent(int countryCode, String phone, long timeout) {
        // The timeout is stored as given. Unlike startResendTimer, it is not reduced by the time
        // spent in the queue, so a replay passes the original value.
        ShowCodeSentCommand command = new ShowCodeSentCommand(countryCode, phone, timeout);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showCodeSent(countryCode, phone, timeout);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinInput() {
        // showPinInput stays queued after delivery, so each re-attached view gets the PIN input
        // again.
        ShowPinInputCommand command = new ShowPinInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showPinInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideTimer() {
        // hideTimer and the timer commands are separate classes, so both can stay queued. Replay
        // follows queue order, which is the order of the newest call of each type.
        HideTimerCommand command = new HideTimerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.hideTimer();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessAnimation() {
        // showSuccessAnimation and hideSuccessAnimation each keep only their newest command at the
        // end of the queue. Example: show, hide, show leaves the queue as hide then show, so a
        // re-attached view ends with the animation shown.
        ShowSuccessAnimationCommand command = new ShowSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonBarVisible(boolean visible) {
        // Only the newest visibility flag is queued; it is replayed on attach with the boolean
        // last passed.
        SetButtonBarVisibleCommand command = new SetButtonBarVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.setButtonBarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startResendTimer(long millisecondsLeft) {
        // Attached views get millisecondsLeft unchanged. Only a replay through the command's apply
        // subtracts the time that has passed since the command was built.
        StartResendTimerCommand command = new StartResendTimerCommand(millisecondsLeft);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.startResendTimer(millisecondsLeft);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideForm() {
        // hideForm stays in the queue after delivery and is repeated for every re-attached view.
        HideFormCommand command = new HideFormCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.hideForm();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        // The newest enabled state replaces any earlier SetConfirmEnabledCommand in the queue.
        SetConfirmEnabledCommand command = new SetConfirmEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.setConfirmEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinLength(int length) {
        // The PIN length is kept for replay, so a re-attached view receives the last length set.
        SetPinLengthCommand command = new SetPinLengthCommand(length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.setPinLength(length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shakePin() {
        // shakePin is one-execution: an attached view shakes once, and a re-attach does not shake
        // it again.
        ShakePinCommand command = new ShakePinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.shakePin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinInputType(int inputType) {
        // The newest input type is kept for replay. The int is passed through as given, without
        // any check here.
        SetPinInputTypeCommand command = new SetPinInputTypeCommand(inputType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.setPinInputType(inputType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSuccessAnimation() {
        // hideSuccessAnimation stays queued after delivery. Its position relative to
        // showSuccessAnimation's command decides which one a replay applies last.
        HideSuccessAnimationCommand command = new HideSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.hideSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinText(String text) {
        // Only the newest PIN text stays queued. The String is stored as given, and a null is
        // forwarded like any other value.
        SetPinTextCommand command = new SetPinTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.setPinText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void flashPinSuccess() {
        // flashPinSuccess is one-execution, so the flash is not repeated when a view re-attaches.
        FlashPinSuccessCommand command = new FlashPinSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.flashPinSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(int message) {
        // The newest error message stays queued after delivery and is shown again on each attach
        // until another showErrorMessage replaces it.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shakePinError() {
        // shakePinError is one-execution: it is held only while no view is attached and is dropped
        // once delivered.
        ShakePinErrorCommand command = new ShakePinErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.shakePinError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the country code and phone of the newest showPhoneTitle call for replay.
     */
    public class ShowPhoneTitleCommand extends ViewCommand<OtpConfirmationView> {
        public final int countryCode;
        public final String phone;

        ShowPhoneTitleCommand(int countryCode, String phone) {
            super("showPhoneTitle", AddToEndSingleStrategy.class);
            this.countryCode = countryCode;
            this.phone = phone;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showPhoneTitle(countryCode, phone);
        }
    }

    /**
     * Stores the country code, phone and timeout for replay; the timeout is passed back exactly as
     * stored.
     */
    public class ShowCodeSentCommand extends ViewCommand<OtpConfirmationView> {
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
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showCodeSent(countryCode, phone, timeout);
        }
    }

    public class ShowPinInputCommand extends ViewCommand<OtpConfirmationView> {

        ShowPinInputCommand() {
            super("showPinInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showPinInput();
        }
    }

    public class HideTimerCommand extends ViewCommand<OtpConfirmationView> {

        HideTimerCommand() {
            super("hideTimer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideTimer();
        }
    }

    public class ShowSuccessAnimationCommand extends ViewCommand<OtpConfirmationView> {

        ShowSuccessAnimationCommand() {
            super("showSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showSuccessAnimation();
        }
    }

    public class SetButtonBarVisibleCommand extends ViewCommand<OtpConfirmationView> {
        public final boolean visible;

        SetButtonBarVisibleCommand(boolean visible) {
            super("setButtonBarVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setButtonBarVisible(visible);
        }
    }

    /**
     * Lets a replayed resend timer continue from where it would have reached, instead of
     * restarting from the full time.
     */
    public class StartResendTimerCommand extends ViewCommand<OtpConfirmationView> {
        public final long millisecondsLeft;
        /**
         * The monotonic time at which the command was created, which apply uses to measure how
         * long it has waited in the queue.
         */
        private final long startedAt;

        StartResendTimerCommand(long millisecondsLeft) {
            super("startResendTimer", AddToEndSingleStrategy.class);
            this.millisecondsLeft = millisecondsLeft;
            // SystemClock.elapsedRealtime counts from boot, including deep sleep, and is not
            // affected by changes to the wall clock, so the difference measured in apply is real
            // elapsed time.
            this.startedAt = SystemClock.elapsedRealtime();
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            // Subtracts the time spent waiting in the queue and clamps the result at zero.
            // Example: a 60000 ms timer replayed 15000 ms later starts at 45000, while one
            // replayed 70000 ms later would give -10000 and is passed as 0.
            mvpView.startResendTimer(Math.max(0L, millisecondsLeft - (SystemClock.elapsedRealtime() - startedAt)));
        }
    }

    public class HideFormCommand extends ViewCommand<OtpConfirmationView> {

        HideFormCommand() {
            super("hideForm", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideForm();
        }
    }

    /**
     * Keeps the newest confirm-button state; replay calls setConfirmEnabled with that boolean.
     */
    public class SetConfirmEnabledCommand extends ViewCommand<OtpConfirmationView> {
        public final boolean enabled;

        SetConfirmEnabledCommand(boolean enabled) {
            super("setConfirmEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setConfirmEnabled(enabled);
        }
    }

    public class SetPinLengthCommand extends ViewCommand<OtpConfirmationView> {
        public final int length;

        SetPinLengthCommand(int length) {
            super("setPinLength", AddToEndSingleStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setPinLength(length);
        }
    }

    /**
     * OneExecutionStateStrategy makes this a one-off effect that is not replayed after it has been
     * delivered.
     */
    public class ShakePinCommand extends ViewCommand<OtpConfirmationView> {

        ShakePinCommand() {
            super("shakePin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.shakePin();
        }
    }

    public class SetPinInputTypeCommand extends ViewCommand<OtpConfirmationView> {
        public final int inputType;

        SetPinInputTypeCommand(int inputType) {
            super("setPinInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setPinInputType(inputType);
        }
    }

    /**
     * Uses the same strategy as ShowSuccessAnimationCommand, so each of the two keeps its own
     * newest entry in the queue.
     */
    public class HideSuccessAnimationCommand extends ViewCommand<OtpConfirmationView> {

        HideSuccessAnimationCommand() {
            super("hideSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideSuccessAnimation();
        }
    }

    public class SetPinTextCommand extends ViewCommand<OtpConfirmationView> {
        public final String text;

        SetPinTextCommand(String text) {
            super("setPinText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setPinText(text);
        }
    }

    /**
     * A one-off effect: it is delivered once, or on the first attach if no view was attached, and
     * then removed.
     */
    public class FlashPinSuccessCommand extends ViewCommand<OtpConfirmationView> {

        FlashPinSuccessCommand() {
            super("flashPinSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.flashPinSuccess();
        }
    }

    /**
     * AddToEndSingleStrategy keeps the last message so that a re-attached view shows it again.
     */
    public class ShowErrorMessageCommand extends ViewCommand<OtpConfirmationView> {
        public final int message;

        ShowErrorMessageCommand(int message) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    /**
     * Like ShakePinCommand, it is dropped after its single delivery.
     */
    public class ShakePinErrorCommand extends ViewCommand<OtpConfirmationView> {

        ShakePinErrorCommand() {
            super("shakePinError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.shakePinError();
        }
    }
}
