/*
 * Buffers calls made on the OTP confirmation view of accounting activation, so a presenter can
 * call the view whether or not a screen is attached. Every override builds a ViewCommand that
 * holds its arguments and hands it to the inherited viewCommands queue with beforeApply. It then
 * forwards the call straight to each attached view and finally calls afterApply, which lets the
 * command's strategy decide whether the command stays queued. Commands built with
 * AddToEndSingleStrategy describe current screen state, and the Moxy view state replays them to a
 * view when it attaches. Commands built with OneExecutionStateStrategy are one-off events, removed
 * once they have been delivered. Each nested command class only stores its arguments and, in
 * apply, calls the matching view method again; that method is not always the one its class name or
 * tag suggests.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation;

import android.os.SystemClock;
import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: records each call as a command and replays it to the attached views.
 */
public class ConfirmationViewState extends MvpViewState<AccountingActivationOtpView> implements AccountingActivationOtpView {

    /**
     * The close is recorded as InternetConnectionErrorCommand, whose apply calls closeScreen
     * again. Under its one-execution strategy the close reaches the views attached now, or, if
     * none are attached, the first view to attach later.
     */
    @Override
    public void closeScreen() {
        ConfirmationViewState.InternetConnectionErrorCommand command = new ConfirmationViewState.InternetConnectionErrorCommand();

        // beforeApply has to run before the view check. It is what puts the command into the queue
        // according to its strategy, so a call made while no view is attached is not lost.
        viewCommands.beforeApply(command);
        // With no attached view the method returns before afterApply. A one-execution command
        // therefore stays queued and is delivered, then removed, when a view next attaches.
        if (hasNotView()) {
            return;
        }

        // views holds the currently attached views. Each one receives the direct call with the
        // original arguments rather than going through the command's apply.
        for (AccountingActivationOtpView view : views) {
            view.closeScreen();
        }
        // afterApply runs only after every attached view was called. For the one-execution
        // strategy it removes the command, so a view that re-attaches later does not receive it a
        // second time.
        viewCommands.afterApply(command);
    }









    /**
     * The call is queued as HideProgressViewCommand, tagged hideProgressView, whose apply calls
     * hideLoading. Being one-execution, it is dropped after delivery, so a view that attaches
     * afterwards does not receive it.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The call is queued as NavControllerUpCommand, whose apply calls hideProgress. hideLoading
     * and hideProgress go through different command classes, and swapping those classes would hide
     * the wrong indicator on replay.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Navigation by NavType is one-off. If no view is attached, the command waits in the queue and
     * navigates once on the next attach, and afterApply then removes it so a further re-attach
     * does not navigate again.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }








    /**
     * The call is queued as NavigateSlideCommand, tagged onNavigateSlide, whose apply calls
     * showAlert with the same NavDirections.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showAlert(navDirections);
        }
        viewCommands.afterApply(command);
    }


    /**
     * The call is queued as NavigateSlideTopCommand. Its tag onNavigateSlideTop is also used by
     * the command behind showScreen, but both are one-execution, so each is added on its own and
     * removed only after it is applied.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showBottomSheet(navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The call is queued as NavigateWithOptionsCommand, which stores all four arguments unchanged.
     * It shares the tag onNavigate with the command from showDialog, yet under the one-execution
     * strategy the two do not replace each other.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean popInclusive, boolean saveState, NavDirections navDirections){
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(destinationId, popInclusive, saveState, navDirections);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showBottomSheetWithArgs(destinationId, popInclusive, saveState, navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The call is queued as NavigateCommand, whose apply calls showDialog with the stored
     * NavDirections. It is delivered once, now or at the next attach.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showDialog(navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The call is queued as SuccessfulCommand, tagged onSuccessful, whose apply calls
     * showLoading2. Being add-to-end-single, it is not removed after delivery and is applied again
     * to every view that attaches later.
     */
    @Override
    public void showLoading2() {
        SuccessfulCommand command = new SuccessfulCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showLoading2();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The call is queued as UiAvailabilityCommand with add-to-end-single, which replaces an
     * earlier queued command of the same kind. For example, showLoadingIndicator(true) followed by
     * showLoadingIndicator(false) while detached leaves only the false command, so an attaching
     * view gets just false.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showLoadingIndicator(available);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The progress arguments are stored as given, with no check that minProgress is at most
     * maxProgress, and the view receives them unchanged. The one-execution strategy means a view
     * attaching after delivery does not see this progress.
     */
    @Override
    public void showProgress(int minProgress, int maxProgress, boolean cancelable, boolean indeterminate) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(minProgress, maxProgress, cancelable, indeterminate);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showProgress(minProgress, maxProgress, cancelable, indeterminate);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The call is queued as ShowSnackWithTextCommand. Four snack commands share the tag showSnack,
     * but all of them are one-execution, so they queue side by side in call order rather than
     * replacing one another.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackWithTextCommand command = new ShowSnackWithTextCommand(message, themeMode);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The queued command keeps a reference to the passed View and the action lambda until it is
     * delivered and removed. If no view attaches, they stay referenced from the queue.
     */
    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View view, int gravity, int duration, boolean dismissible, Function0<Unit> action) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(messageResId, message, actionResId, view, gravity, duration, dismissible, action);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        // The loop variable is named view1 because the parameter view, the anchor View, is already
        // in scope, and Java forbids redeclaring it.
        for (AccountingActivationOtpView view1 : views) {
            view1.showSnackBar(messageResId, message, actionResId, view, gravity, duration, dismissible, action);
        }
        viewCommands.afterApply(command);
    }


    /**
     * The call is queued as ShowSnackWithThemeCommand, whose apply calls showThemedDialog. The
     * action is stored, not invoked here, so when it runs is up to the view.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(messageResId, themeMode, action);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showThemedDialog(messageResId, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The call is queued as ShowSnackCommand, whose apply calls showToastMessage. actionResId is a
     * boxed Integer and may be null; it is stored and passed on as is.
     */
    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        ShowSnackCommand command = new ShowSnackCommand(messageResId, actionResId);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showToastMessage(messageResId, actionResId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The call is queued as PopBackStackCommand, whose apply calls showToggle. The Boolean
     * callback is only handed to the view; nothing in this class invokes it.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, callback);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showToggle(destinationId, inclusive, callback);
        }
        viewCommands.afterApply(command);
    }



    /**
     * The call is queued as NavigateSlideTopWithOptionsCommand, which carries the same four
     * arguments as the command behind showBottomSheetWithArgs but whose apply calls showScreen
     * instead.
     */
    @Override
    public void showScreen(int destinationId, boolean popInclusive, boolean saveState, NavDirections navDirections){
        ConfirmationViewState.NavigateSlideTopWithOptionsCommand command = new ConfirmationViewState.NavigateSlideTopWithOptionsCommand(destinationId, popInclusive, saveState, navDirections);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showScreen(destinationId, popInclusive, saveState, navDirections);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Add-to-end-single keeps this command queued after delivery, so every view that attaches
     * later also receives showTaxesAlreadyOpened. A later call replaces the queued one rather than
     * adding a second.
     */
    @Override
    public void showTaxesAlreadyOpened() {
        TaxesAlreadyOpenedCommand command = new TaxesAlreadyOpenedCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showTaxesAlreadyOpened();
        }
        viewCommands.afterApply(command);
    }

    /**
     * A state command. Its apply runs on the direct call and again on each later attach.
     */
    public class TaxesAlreadyOpenedCommand extends ViewCommand<AccountingActivationOtpView> {

        public TaxesAlreadyOpenedCommand(){
            super("onTaxesAlreadyOpened", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.showTaxesAlreadyOpened();
        }
    }

    /**
     * apply calls showLoading2. The command outlives delivery, so the view must tolerate receiving
     * it again on re-attach.
     */
    public class SuccessfulCommand extends ViewCommand<AccountingActivationOtpView> {

        public SuccessfulCommand(){
            super("onSuccessful", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.showLoading2();
        }
    }

    /**
     * Holds the flag for replay. Because the strategy replaces older instances, only the most
     * recent value is ever reapplied.
     */
    public class UiAvailabilityCommand extends ViewCommand<AccountingActivationOtpView> {

        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showLoadingIndicator(this.available);
        }
    }



















    /**
     * A one-shot progress command. The four primitive fields are copied at construction, so replay
     * uses the values from the call, not later ones.
     */
    public class ShowProgressViewCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int minProgress;
        public final int maxProgress;
        public final boolean cancelable;
        public final boolean indeterminate;

        public ShowProgressViewCommand(int minProgress, int maxProgress, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.minProgress = minProgress;
            this.maxProgress = maxProgress;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showProgress(this.minProgress, this.maxProgress,this.cancelable,this.indeterminate);
        }
    }

    /**
     * apply calls hideLoading, matching the hideLoading override that creates this command.
     */
    public class HideProgressViewCommand extends ViewCommand<AccountingActivationOtpView> {

        public HideProgressViewCommand(){
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.hideLoading();
        }
    }



    /**
     * The NavType is stored by reference and given back to navigateTo when the command is applied.
     */
    public class NavTypeCommand extends ViewCommand<AccountingActivationOtpView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.navigateTo(this.navType);
        }
    }


    /**
     * Carries destinationId, the inclusive flag and a callback that takes a Boolean. apply routes
     * them to showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showToggle(this.destinationId, this.inclusive, this.callback);
        }
    }

    /**
     * apply calls hideProgress. This is the command built by the hideProgress override.
     */
    public class NavControllerUpCommand extends ViewCommand<AccountingActivationOtpView> {

        public NavControllerUpCommand(){
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.hideProgress();
        }
    }

    /**
     * apply calls closeScreen; the closeScreen override creates this command.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<AccountingActivationOtpView> {

        public InternetConnectionErrorCommand(){
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.closeScreen();
        }
    }

    /**
     * Tag onNavigate is shared with NavigateWithOptionsCommand. apply goes to showDialog.
     */
    public class NavigateCommand extends ViewCommand<AccountingActivationOtpView> {

        public final NavDirections direction;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showDialog(this.direction);
        }
    }

    /**
     * apply passes destinationId, popInclusive, saveState and direction to showBottomSheetWithArgs
     * in the order they were received.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int destinationId;
        public final boolean popInclusive;
        public final boolean saveState;
        public final NavDirections direction;

        public NavigateWithOptionsCommand(int destinationId, boolean popInclusive, boolean saveState, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.popInclusive = popInclusive;
            this.saveState = saveState;
            this.direction = navDirections;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showBottomSheetWithArgs(this.destinationId,this.popInclusive,this.saveState,this.direction);
        }
    }

    /**
     * apply calls showAlert with the stored direction.
     */
    public class NavigateSlideCommand extends ViewCommand<AccountingActivationOtpView> {

        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showAlert(this.direction);
        }
    }

    /**
     * apply calls showBottomSheet with the stored direction.
     */
    public class NavigateSlideTopCommand extends ViewCommand<AccountingActivationOtpView> {

        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showBottomSheet(this.direction);
        }
    }

    /**
     * apply calls showScreen. Apart from that target and its onNavigateSlideTop tag, it matches
     * NavigateWithOptionsCommand.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int destinationId;
        public final boolean popInclusive;
        public final boolean saveState;
        public final NavDirections direction;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean popInclusive, boolean saveState, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.popInclusive = popInclusive;
            this.saveState = saveState;
            this.direction = navDirections;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showScreen(this.destinationId,this.popInclusive,this.saveState,this.direction);
        }
    }

    /**
     * apply calls showToastMessage. The boxed actionResId may carry null through to the view.
     */
    public class ShowSnackCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * apply calls showThemedDialog with the stored resource id, theme and action.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int messageResId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackWithThemeCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.theme = themeMode;
            this.action = action;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showThemedDialog(this.messageResId, this.theme, this.action);
        }
    }

    /**
     * apply calls showSnack with the stored text and theme.
     */
    public class ShowSnackWithTextCommand extends ViewCommand<AccountingActivationOtpView> {

        public final String message;
        public final ThemeMode theme;

        public ShowSnackWithTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = themeMode;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showSnack(this.message, this.theme);
        }
    }

    /**
     * Holds all eight snackbar arguments, including the anchor View. The field view belongs to the
     * command and is distinct from the apply parameter of the same name, which is why apply reads
     * this.view.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<AccountingActivationOtpView> {

        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        public final View view;
        public final int gravity;
        public final int duration;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer messageResId, String message,
                                 Integer actionResId,
                                 View view,
                                 int gravity,
                                 int duration,
                                 boolean dismissible,
                                 Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.view = view;
            this.gravity = gravity;
            this.duration = duration;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            // this.view is the stored anchor View, while the unqualified view is the target MVP
            // view; mixing them up would pass the wrong object.
            view.showSnackBar(this.messageResId, this.message,this.actionResId,
                    this.view,this.gravity,this.duration,this.dismissible,this.action);
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showCurrencyOperationsError() {
        // The call is queued as ShowCurrencyOperationsErrorCommand with add-to-end-single, so the
        // error is shown again to any view that attaches later, until a newer call replaces it.
        ShowCurrencyOperationsErrorCommand command = new ShowCurrencyOperationsErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.showCurrencyOperationsError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The country code and phone are kept by a state command, so a re-attached view can rebuild
     * its title from the latest values.
     */
    @Override
    public void showPhoneTitle(int countryCode, String phone) {
        ShowPhoneTitleCommand command = new ShowPhoneTitleCommand(countryCode, phone);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.showPhoneTitle(countryCode, phone);
        }

        viewCommands.afterApply(command);
    }

    /**
     * timeout is stored unchanged. Unlike startResendTimer, the replayed value does not count
     * down, so an attaching view receives the original number.
     */
    @Override
    public void showCodeSent(int countryCode, String phone, long timeout) {
        ShowCodeSentCommand command = new ShowCodeSentCommand(countryCode, phone, timeout);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.showCodeSent(countryCode, phone, timeout);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as state, so a view that attaches later also shows the PIN input.
     */
    @Override
    public void showPinInput() {
        ShowPinInputCommand command = new ShowPinInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.showPinInput();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as state. hideTimer and startResendTimer use different command classes, so
     * replacement does not remove one when the other is called; both can sit in the queue and
     * replay in the order they were added.
     */
    @Override
    public void hideTimer() {
        HideTimerCommand command = new HideTimerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.hideTimer();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as state, so the expired condition is reapplied to every view that attaches later.
     */
    @Override
    public void onCodeExpired() {
        OnCodeExpiredCommand command = new OnCodeExpiredCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.onCodeExpired();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a state command, as is hideSuccessAnimation in a different class. Both may stay
     * queued and replay in order, the later one deciding what the view ends with.
     */
    @Override
    public void showSuccessAnimation() {
        ShowSuccessAnimationCommand command = new ShowSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.showSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest visibility survives in the queue. For example, calls with true then false
     * leave false to replay.
     */
    @Override
    public void setButtonBarVisible(boolean visible) {
        SetButtonBarVisibleCommand command = new SetButtonBarVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.setButtonBarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command notes the time it was created, so a replay shortens the timer by the time
     * elapsed. The direct call here passes the full millisecondsLeft.
     */
    @Override
    public void startResendTimer(long millisecondsLeft) {
        StartResendTimerCommand command = new StartResendTimerCommand(millisecondsLeft);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.startResendTimer(millisecondsLeft);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as state, so a view attaching later also hides the form.
     */
    @Override
    public void hideForm() {
        HideFormCommand command = new HideFormCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.hideForm();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The latest enabled flag replaces any earlier one and is reapplied on attach.
     */
    @Override
    public void setConfirmEnabled(boolean enabled) {
        SetConfirmEnabledCommand command = new SetConfirmEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.setConfirmEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The latest length is kept and replayed; the value is not range-checked here.
     */
    @Override
    public void setPinLength(int length) {
        SetPinLengthCommand command = new SetPinLengthCommand(length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.setPinLength(length);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A one-shot animation. It is delivered once and is not repeated for a view that attaches
     * after delivery.
     */
    @Override
    public void shakePin() {
        ShakePinCommand command = new ShakePinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.shakePin();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The input type is stored as a plain int and replayed as given. Its meaning is left to the
     * view.
     */
    @Override
    public void setPinInputType(int inputType) {
        SetPinInputTypeCommand command = new SetPinInputTypeCommand(inputType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.setPinInputType(inputType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as state, so a re-attached view also receives the hide.
     */
    @Override
    public void hideSuccessAnimation() {
        HideSuccessAnimationCommand command = new HideSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.hideSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest text is kept for replay. A null text is stored and passed on unchanged.
     */
    @Override
    public void setPinText(String text) {
        SetPinTextCommand command = new SetPinTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.setPinText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A one-shot effect, removed after delivery.
     */
    @Override
    public void flashPinSuccess() {
        FlashPinSuccessCommand command = new FlashPinSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.flashPinSuccess();
        }

        viewCommands.afterApply(command);
    }

    /**
     * message is an int delivered once. A view attaching after delivery does not see the error
     * again.
     */
    @Override
    public void showErrorMessage(int message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A one-shot animation that differs from shakePin only in the view method it calls.
     */
    @Override
    public void shakePinError() {
        ShakePinErrorCommand command = new ShakePinErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.shakePinError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * All thirteen dialog arguments are stored and forwarded as given, nullable Integers and
     * lambdas included. The dialog is one-off, so it is not reopened for a view that attaches
     * after delivery.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A one-shot dismiss. If no view is attached it waits and is applied once to the next view.
     */
    @Override
    public void dismissDialog() {
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationOtpView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * State command. Its constructor has package access, like the other commands in this group,
     * while the earlier commands are public.
     */
    public class ShowCurrencyOperationsErrorCommand extends ViewCommand<AccountingActivationOtpView> {

        ShowCurrencyOperationsErrorCommand() {
            super("showCurrencyOperationsError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.showCurrencyOperationsError();
        }
    }

    /**
     * Holds the country code and phone for replay to later views.
     */
    public class ShowPhoneTitleCommand extends ViewCommand<AccountingActivationOtpView> {
        public final int countryCode;
        public final String phone;

        ShowPhoneTitleCommand(int countryCode, String phone) {
            super("showPhoneTitle", AddToEndSingleStrategy.class);
            this.countryCode = countryCode;
            this.phone = phone;
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.showPhoneTitle(countryCode, phone);
        }
    }

    /**
     * Holds the fixed timeout, which is replayed unchanged however long ago the call was made.
     */
    public class ShowCodeSentCommand extends ViewCommand<AccountingActivationOtpView> {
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
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.showCodeSent(countryCode, phone, timeout);
        }
    }

    /**
     * State command whose apply calls showPinInput.
     */
    public class ShowPinInputCommand extends ViewCommand<AccountingActivationOtpView> {

        ShowPinInputCommand() {
            super("showPinInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.showPinInput();
        }
    }

    /**
     * State command whose apply calls hideTimer.
     */
    public class HideTimerCommand extends ViewCommand<AccountingActivationOtpView> {

        HideTimerCommand() {
            super("hideTimer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.hideTimer();
        }
    }

    /**
     * State command whose apply calls onCodeExpired.
     */
    public class OnCodeExpiredCommand extends ViewCommand<AccountingActivationOtpView> {

        OnCodeExpiredCommand() {
            super("onCodeExpired", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.onCodeExpired();
        }
    }

    /**
     * State command whose apply calls showSuccessAnimation.
     */
    public class ShowSuccessAnimationCommand extends ViewCommand<AccountingActivationOtpView> {

        ShowSuccessAnimationCommand() {
            super("showSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.showSuccessAnimation();
        }
    }

    /**
     * Holds the visibility flag for replay.
     */
    public class SetButtonBarVisibleCommand extends ViewCommand<AccountingActivationOtpView> {
        public final boolean visible;

        SetButtonBarVisibleCommand(boolean visible) {
            super("setButtonBarVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.setButtonBarVisible(visible);
        }
    }

    /**
     * A state command whose replay accounts for time passed since the call, so a re-attached view
     * does not restart the full countdown.
     */
    public class StartResendTimerCommand extends ViewCommand<AccountingActivationOtpView> {
        public final long millisecondsLeft;
        /**
         * The creation time on the elapsedRealtime clock, which counts time since boot, including
         * sleep, and is unaffected by wall-clock changes.
         */
        private final long startedAt;

        StartResendTimerCommand(long millisecondsLeft) {
            super("startResendTimer", AddToEndSingleStrategy.class);
            this.millisecondsLeft = millisecondsLeft;
            // Captured when the presenter makes the call, so it is the reference point for every
            // later replay.
            this.startedAt = SystemClock.elapsedRealtime();
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            // The remaining time is millisecondsLeft minus the time elapsed since creation,
            // floored at zero. For example, with 60000 recorded, a view attaching 15000 ms later
            // gets 45000, and one attaching 70000 ms later gets 0 rather than a negative value.
            mvpView.startResendTimer(Math.max(0L, millisecondsLeft - (SystemClock.elapsedRealtime() - startedAt)));
        }
    }

    /**
     * State command whose apply calls hideForm.
     */
    public class HideFormCommand extends ViewCommand<AccountingActivationOtpView> {

        HideFormCommand() {
            super("hideForm", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.hideForm();
        }
    }

    /**
     * Holds the enabled flag for replay.
     */
    public class SetConfirmEnabledCommand extends ViewCommand<AccountingActivationOtpView> {
        public final boolean enabled;

        SetConfirmEnabledCommand(boolean enabled) {
            super("setConfirmEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.setConfirmEnabled(enabled);
        }
    }

    /**
     * Holds the PIN length for replay.
     */
    public class SetPinLengthCommand extends ViewCommand<AccountingActivationOtpView> {
        public final int length;

        SetPinLengthCommand(int length) {
            super("setPinLength", AddToEndSingleStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.setPinLength(length);
        }
    }

    /**
     * One-execution, so the shake runs once and is not repeated on re-attach.
     */
    public class ShakePinCommand extends ViewCommand<AccountingActivationOtpView> {

        ShakePinCommand() {
            super("shakePin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.shakePin();
        }
    }

    /**
     * Holds the input type for replay.
     */
    public class SetPinInputTypeCommand extends ViewCommand<AccountingActivationOtpView> {
        public final int inputType;

        SetPinInputTypeCommand(int inputType) {
            super("setPinInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.setPinInputType(inputType);
        }
    }

    /**
     * State command. It is a different class from ShowSuccessAnimationCommand, so the two do not
     * replace each other in the queue.
     */
    public class HideSuccessAnimationCommand extends ViewCommand<AccountingActivationOtpView> {

        HideSuccessAnimationCommand() {
            super("hideSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.hideSuccessAnimation();
        }
    }

    /**
     * Holds the PIN text, which may be null, for replay.
     */
    public class SetPinTextCommand extends ViewCommand<AccountingActivationOtpView> {
        public final String text;

        SetPinTextCommand(String text) {
            super("setPinText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.setPinText(text);
        }
    }

    /**
     * One-execution; apply calls flashPinSuccess.
     */
    public class FlashPinSuccessCommand extends ViewCommand<AccountingActivationOtpView> {

        FlashPinSuccessCommand() {
            super("flashPinSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.flashPinSuccess();
        }
    }

    /**
     * Holds the int message for a single delivery.
     */
    public class ShowErrorMessageCommand extends ViewCommand<AccountingActivationOtpView> {
        public final int message;

        ShowErrorMessageCommand(int message) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    /**
     * One-execution; apply calls shakePinError.
     */
    public class ShakePinErrorCommand extends ViewCommand<AccountingActivationOtpView> {

        ShakePinErrorCommand() {
            super("shakePinError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.shakePinError();
        }
    }

    /**
     * Keeps every dialog argument, including five lambdas, until delivery removes the command from
     * the queue.
     */
    public class ShowInfoDialogCommand extends ViewCommand<AccountingActivationOtpView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int styleRes;
        public final Integer positiveButtonText;
        public final Integer negativeButtonText;
        public final String title;
        public final String messageText;
        public final Function0<Unit> positiveButtonAction;
        public final Function0<Unit> negativeButtonAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> showListener;
        public final Function0<Unit> dismissAction;
        public final boolean isCancelable;

        ShowInfoDialogCommand(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
            super("showInfoDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.styleRes = styleRes;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.title = title;
            this.messageText = messageText;
            this.positiveButtonAction = positiveButtonAction;
            this.negativeButtonAction = negativeButtonAction;
            this.cancelAction = cancelAction;
            this.showListener = showListener;
            this.dismissAction = dismissAction;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            // The fields are passed back in the same order the constructor received them.
            // Reordering either list would put values into the wrong parameters, since several
            // neighbouring parameters share a type.
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    /**
     * One-execution; apply calls dismissDialog.
     */
    public class DismissDialogCommand extends ViewCommand<AccountingActivationOtpView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
