package com.qualeto.android.presentation.presenter.business_account.management.opening.confirmation;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Sits between the presenter and its views. Each view call is wrapped in a command, which its
 * strategy records in viewCommands, and is then forwarded to every attached view. When a view
 * attaches, Moxy replays the recorded queue, so a recreated view is brought back to the recorded
 * state.
 */
public class BusinessAccountConfirmationViewState extends MvpViewState<BusinessAccountConfirmationView> implements BusinessAccountConfirmationView {
    public class SetTitleCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final int titleRes;
        public final String title;

        public SetTitleCommand(int titleRes, String title) {
            // AddToEndSingleStrategy keeps only the newest SetTitleCommand and does not drop it
            // after it runs. Every view that attaches later gets the last title again. For
            // example, setTitle(a) then setTitle(b) while detached leaves only b, and the view
            // never sees a.
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
            this.title = title;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.setTitle(titleRes, title);
        }
    }

    public class OnCodeRetrievedCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final String code;

        public OnCodeRetrievedCommand(String code) {
            // OneExecutionStateStrategy adds the command to the end of the queue and removes it in
            // afterApply once it has been applied. A code retrieved while no view is attached
            // waits in the queue. It is applied on the next attach and is not applied again after
            // that.
            super("onCodeRetrieved", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.onCodeRetrieved(code);
        }
    }

    public class SetCodeLengthCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final int length;

        public SetCodeLengthCommand(int length) {
            // The newest length is kept and replayed on every attach, so a recreated input field
            // gets the same length without the presenter resending it.
            super("setCodeLength", AddToEndSingleStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.setCodeLength(length);
        }
    }

    public class SetInputTypeCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final int inputType;

        public SetInputTypeCommand(int inputType) {
            // Replayed on every attach like the code length. Only the last input type set
            // survives.
            super("setInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.setInputType(inputType);
        }
    }

    public class StartTimerCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final long duration;

        public StartTimerCommand(long duration) {
            // The duration is captured when the call is made. If the command is applied on a later
            // attach, the timer starts from that full value, not from the time left. For example,
            // startTimer(60000) issued while detached is applied as 60000 however long the view
            // was away.
            super("startTimer", OneExecutionStateStrategy.class);
            this.duration = duration;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.startTimer(duration);
        }
    }

    public class CodeSendingInProgressCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public CodeSendingInProgressCommand() {
            super("codeSendingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.codeSendingInProgress();
        }
    }

    public class OnFinishCodeSendingCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public OnFinishCodeSendingCommand() {
            super("onFinishCodeSending", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.onFinishCodeSending();
        }
    }

    public class CodeSendCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final int messageRes;
        public final String recipient;
        public final long timeout;

        public CodeSendCommand(int messageRes, String recipient, long timeout) {
            // Runs once. A view recreated after it has been applied does not get the recipient
            // message or timeout again from this queue.
            super("codeSend", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.recipient = recipient;
            this.timeout = timeout;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.codeSend(messageRes, recipient, timeout);
        }
    }

    public class CodeSendingFailedCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public CodeSendingFailedCommand() {
            super("codeSendingFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.codeSendingFailed();
        }
    }

    public class CodeCheckingInProgressCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public CodeCheckingInProgressCommand() {
            // Like the other progress and result events of the code flow, this is one-shot.
            // Several of them issued while detached are applied in the order they were issued.
            super("codeCheckingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.codeCheckingInProgress();
        }
    }

    public class OnOtpVerificationCompletedCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public OnOtpVerificationCompletedCommand() {
            super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.onOtpVerificationCompleted();
        }
    }

    public class OnWrongCodeCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public OnWrongCodeCommand() {
            super("onWrongCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.onWrongCode();
        }
    }

    public class OnCodeExpiredCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public OnCodeExpiredCommand() {
            super("onCodeExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.onCodeExpired();
        }
    }

    public class OnWrongCodeExceededCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public OnWrongCodeExceededCommand() {
            super("onWrongCodeExceeded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.onWrongCodeExceeded();
        }
    }

    public class OnButtonConfirmAvailabilityCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final boolean available;

        public OnButtonConfirmAvailabilityCommand(boolean available) {
            // One-shot, unlike the title. After the command has run, a recreated view does not get
            // the confirm-button state back from the queue, so the presenter has to send it again
            // if it is needed.
            super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.onButtonConfirmAvailability(available);
        }
    }

    public class ChangeConfirmVisibilityCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final boolean visible;

        public ChangeConfirmVisibilityCommand(boolean visible) {
            // One-shot like button availability. Visibility set before a recreation is not
            // replayed afterwards.
            super("changeConfirmVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.changeConfirmVisibility(visible);
        }
    }

    public class OnSuccessfulConfirmationCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public OnSuccessfulConfirmationCommand() {
            super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.onSuccessfulConfirmation();
        }
    }

    public class OnPopBackStackRootCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final int destinationId;

        public OnPopBackStackRootCommand(int destinationId) {
            super("onPopBackStackRoot", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.onPopBackStackRoot(destinationId);
        }
    }

    public class OnFirstAttachCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            // Created by dismissDialog below and applied through it.
            view.dismissDialog();
        }
    }

    public class OnNavTypeCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            // Applied through navigateTo, which is also the method that creates this command.
            view.navigateTo(navType);
        }
    }

    public class ShowSnackWithResCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final int messageRes;
        public final Integer iconRes;

        public ShowSnackWithResCommand(int messageRes, Integer iconRes) {
            // The tag "showSnack" is shared by four snack commands. The tag matters only to
            // tag-based strategies. Under this strategy each queued snack is kept as its own entry
            // and is shown once, in call order.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.showToastMessage(messageRes, iconRes);
        }
    }

    public class ShowSnackWithThemeCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final int messageRes;
        public final ThemeMode themeMode;
        /**
         * The action is stored in the command. If the command is queued while detached, the view
         * receives this same function object on the next attach.
         */
        public final Function0<Unit> action;

        public ShowSnackWithThemeCommand(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            // Applied through showThemedDialog, which creates this command.
            view.showThemedDialog(messageRes, themeMode, action);
        }
    }

    public class ShowSnackMessageCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.showSnack(message, themeMode);
        }
    }

    public class ShowSnackFullCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final Integer messageRes;
        public final String message;
        public final Integer actionRes;
        /**
         * The command keeps this View object until it is applied. On a later attach the same
         * object is passed on, not one taken from the newly attached view.
         */
        public final View anchorView;
        public final int duration;
        public final int offset;
        public final boolean dismissible;
        /**
         * messageRes and message are both nullable here and are passed through unchanged. Which
         * one the view uses is decided in showSnackBar.
         */
        public final Function0<Unit> action;

        public ShowSnackFullCommand(Integer messageRes, String message, Integer actionRes, View anchorView, int duration, int offset, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.offset = offset;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.showSnackBar(messageRes, message, actionRes, anchorView, duration, offset, dismissible, action);
        }
    }

    public class OnUiAvailabilityCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean available) {
            // The newest true or false is kept and replayed on every attach, so a recreated view
            // shows the last loading state. This differs from showProgress and hideLoading, which
            // are one-shot.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            // Applied through showLoadingIndicator, which creates this command.
            view.showLoadingIndicator(available);
        }
    }

    public class ShowProgressViewCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final int titleRes;
        public final int messageRes;
        public final boolean cancelable;
        public final boolean fullScreen;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean cancelable, boolean fullScreen) {
            // One-shot. A progress view shown before a recreation is not shown again by the queue.
            // If showProgress and hideLoading are both issued while detached, both are applied in
            // that order on attach.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.fullScreen = fullScreen;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            view.showProgress(titleRes, messageRes, cancelable, fullScreen);
        }
    }

    public class HideProgressViewCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            // Applied through hideLoading, which creates this command.
            view.hideLoading();
        }
    }

    public class ShowAlertDialogCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int positiveRes;
        public final Integer negativeRes;
        public final Integer neutralRes;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        /**
         * positiveRes is a primitive int and can never be null. All the other resource ids are
         * nullable Integer values.
         */
        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int positiveRes, Integer negativeRes, Integer neutralRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.neutralRes = neutralRes;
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
        public void apply(BusinessAccountConfirmationView view) {
            // Applied through showInfoDialog, which creates this command. All five callbacks reach
            // the view unchanged.
            view.showInfoDialog(titleRes, messageRes, positiveRes, negativeRes, neutralRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    public class OnNavControllerUpCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            // Created by hideProgress below and applied through it.
            view.hideProgress();
        }
    }

    public class OnPopBackStackCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        /**
         * The callback takes a Boolean. It is stored and handed over unchanged, and it runs only
         * if the view invokes it.
         */
        public OnPopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            // Applied through showToggle, which creates this command.
            view.showToggle(destinationId, inclusive, callback);
        }
    }

    public class OnInternetConnectionErrorCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            // Created by closeScreen below and applied through it.
            view.closeScreen();
        }
    }

    public class NavigateCommand extends ViewCommand<BusinessAccountConfirmationView> {
        /**
         * The directions object is stored as given and passed to the view without being read here.
         */
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            // Applied through showDialog, which creates this command.
            view.showDialog(directions);
        }
    }

    public class NavigateWithOptionsCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final int destinationId;
        public final boolean inclusive;
        public final boolean singleTop;
        public final NavDirections directions;

        public NavigateWithOptionsCommand(int destinationId, boolean inclusive, boolean singleTop, NavDirections directions) {
            // Shares the tag "onNavigate" with NavigateCommand. Under OneExecutionStateStrategy
            // both still queue separately and run once each.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.directions = directions;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            // Applied through showBottomSheetWithArgs, which creates this command.
            view.showBottomSheetWithArgs(destinationId, inclusive, singleTop, directions);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            // Applied through showAlert, which creates this command.
            view.showAlert(directions);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            // Shares the tag "onNavigateSlideTop" with NavigateSlideTopWithOptionsCommand. Each
            // call still queues its own entry.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            // Applied through showBottomSheet, which creates this command.
            view.showBottomSheet(directions);
        }
    }

    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<BusinessAccountConfirmationView> {
        public final int destinationId;
        public final boolean inclusive;
        public final boolean singleTop;
        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean inclusive, boolean singleTop, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.directions = directions;
        }

        @Override
        public void apply(BusinessAccountConfirmationView view) {
            // Applied through showScreen, which creates this command.
            view.showScreen(destinationId, inclusive, singleTop, directions);
        }
    }

    /**
     * Every forwarding method below follows the same order. beforeApply records the command even
     * when no view is attached. The early return skips afterApply, so a one-shot command stays
     * queued for the next attach. Moving beforeApply after the check would lose calls made while
     * detached. Calling afterApply before returning would drop one-shot commands that no view has
     * seen yet.
     */
    @Override
    public void onPopBackStackRoot(int destinationId) {
        OnPopBackStackRootCommand onPopBackStackRootCommand = new OnPopBackStackRootCommand(destinationId);
        this.viewCommands.beforeApply(onPopBackStackRootCommand);
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the call directly.
        for (BusinessAccountConfirmationView view : this.views) {
            view.onPopBackStackRoot(destinationId);
        }
        // afterApply runs only after all attached views have received the call. A one-shot command
        // is removed only once every current view has seen it.
        this.viewCommands.afterApply(onPopBackStackRootCommand);
    }

    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(destinationId, inclusive, callback);
        this.viewCommands.beforeApply(onPopBackStackCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.showToggle(destinationId, inclusive, callback);
        }
        this.viewCommands.afterApply(onPopBackStackCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean inclusive, boolean singleTop, NavDirections directions) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(destinationId, inclusive, singleTop, directions);
        this.viewCommands.beforeApply(navigateWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.showBottomSheetWithArgs(destinationId, inclusive, singleTop, directions);
        }
        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }

    @Override
    public void showScreen(int destinationId, boolean inclusive, boolean singleTop, NavDirections directions) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(destinationId, inclusive, singleTop, directions);
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.showScreen(destinationId, inclusive, singleTop, directions);
        }
        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.showBottomSheet(directions);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(directions);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.showAlert(directions);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand navigateCommand = new NavigateCommand(directions);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.showDialog(directions);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void changeConfirmVisibility(boolean visible) {
        ChangeConfirmVisibilityCommand changeConfirmVisibilityCommand = new ChangeConfirmVisibilityCommand(visible);
        this.viewCommands.beforeApply(changeConfirmVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.changeConfirmVisibility(visible);
        }
        this.viewCommands.afterApply(changeConfirmVisibilityCommand);
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(available);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.showLoadingIndicator(available);
        }
        this.viewCommands.afterApply(onUiAvailabilityCommand);
    }

    @Override
    public void showProgress(int titleRes, int messageRes, boolean cancelable, boolean fullScreen) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleRes, messageRes, cancelable, fullScreen);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.showProgress(titleRes, messageRes, cancelable, fullScreen);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(onNavControllerUpCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(onNavControllerUpCommand);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int positiveRes, Integer negativeRes, Integer neutralRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, messageRes, positiveRes, negativeRes, neutralRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.showInfoDialog(titleRes, messageRes, positiveRes, negativeRes, neutralRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showToastMessage(int messageRes, Integer iconRes) {
        ShowSnackWithResCommand showSnackWithResCommand = new ShowSnackWithResCommand(messageRes, iconRes);
        this.viewCommands.beforeApply(showSnackWithResCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.showToastMessage(messageRes, iconRes);
        }
        this.viewCommands.afterApply(showSnackWithResCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.showSnack(message, themeMode);
        }
        this.viewCommands.afterApply(showSnackMessageCommand);
    }

    @Override
    public void showThemedDialog(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithThemeCommand showSnackWithThemeCommand = new ShowSnackWithThemeCommand(messageRes, themeMode, action);
        this.viewCommands.beforeApply(showSnackWithThemeCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.showThemedDialog(messageRes, themeMode, action);
        }
        this.viewCommands.afterApply(showSnackWithThemeCommand);
    }

    @Override
    public void showSnackBar(Integer messageRes, String message, Integer actionRes, View anchorView, int duration, int offset, boolean dismissible, Function0<Unit> action) {
        ShowSnackFullCommand showSnackFullCommand = new ShowSnackFullCommand(messageRes, message, actionRes, anchorView, duration, offset, dismissible, action);
        this.viewCommands.beforeApply(showSnackFullCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.showSnackBar(messageRes, message, actionRes, anchorView, duration, offset, dismissible, action);
        }
        this.viewCommands.afterApply(showSnackFullCommand);
    }

    @Override
    public void onFinishCodeSending() {
        OnFinishCodeSendingCommand onFinishCodeSendingCommand = new OnFinishCodeSendingCommand();
        this.viewCommands.beforeApply(onFinishCodeSendingCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.onFinishCodeSending();
        }
        this.viewCommands.afterApply(onFinishCodeSendingCommand);
    }

    @Override
    public void onCodeRetrieved(String code) {
        OnCodeRetrievedCommand onCodeRetrievedCommand = new OnCodeRetrievedCommand(code);
        this.viewCommands.beforeApply(onCodeRetrievedCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.onCodeRetrieved(code);
        }
        this.viewCommands.afterApply(onCodeRetrievedCommand);
    }

    @Override
    public void setTitle(int titleRes, String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(titleRes, title);
        this.viewCommands.beforeApply(setTitleCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.setTitle(titleRes, title);
        }
        this.viewCommands.afterApply(setTitleCommand);
    }

    @Override
    public void codeCheckingInProgress() {
        CodeCheckingInProgressCommand codeCheckingInProgressCommand = new CodeCheckingInProgressCommand();
        this.viewCommands.beforeApply(codeCheckingInProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.codeCheckingInProgress();
        }
        this.viewCommands.afterApply(codeCheckingInProgressCommand);
    }

    @Override
    public void onOtpVerificationCompleted() {
        OnOtpVerificationCompletedCommand onOtpVerificationCompletedCommand = new OnOtpVerificationCompletedCommand();
        this.viewCommands.beforeApply(onOtpVerificationCompletedCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.onOtpVerificationCompleted();
        }
        this.viewCommands.afterApply(onOtpVerificationCompletedCommand);
    }

    @Override
    public void onWrongCode() {
        OnWrongCodeCommand onWrongCodeCommand = new OnWrongCodeCommand();
        this.viewCommands.beforeApply(onWrongCodeCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.onWrongCode();
        }
        this.viewCommands.afterApply(onWrongCodeCommand);
    }

    @Override
    public void onCodeExpired() {
        OnCodeExpiredCommand onCodeExpiredCommand = new OnCodeExpiredCommand();
        this.viewCommands.beforeApply(onCodeExpiredCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.onCodeExpired();
        }
        this.viewCommands.afterApply(onCodeExpiredCommand);
    }

    @Override
    public void onWrongCodeExceeded() {
        OnWrongCodeExceededCommand onWrongCodeExceededCommand = new OnWrongCodeExceededCommand();
        this.viewCommands.beforeApply(onWrongCodeExceededCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.onWrongCodeExceeded();
        }
        this.viewCommands.afterApply(onWrongCodeExceededCommand);
    }

    @Override
    public void onButtonConfirmAvailability(boolean available) {
        OnButtonConfirmAvailabilityCommand onButtonConfirmAvailabilityCommand = new OnButtonConfirmAvailabilityCommand(available);
        this.viewCommands.beforeApply(onButtonConfirmAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.onButtonConfirmAvailability(available);
        }
        this.viewCommands.afterApply(onButtonConfirmAvailabilityCommand);
    }

    @Override
    public void onSuccessfulConfirmation() {
        OnSuccessfulConfirmationCommand onSuccessfulConfirmationCommand = new OnSuccessfulConfirmationCommand();
        this.viewCommands.beforeApply(onSuccessfulConfirmationCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.onSuccessfulConfirmation();
        }
        this.viewCommands.afterApply(onSuccessfulConfirmationCommand);
    }

    @Override
    public void setCodeLength(int length) {
        SetCodeLengthCommand setCodeLengthCommand = new SetCodeLengthCommand(length);
        this.viewCommands.beforeApply(setCodeLengthCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.setCodeLength(length);
        }
        this.viewCommands.afterApply(setCodeLengthCommand);
    }

    @Override
    public void setInputType(int inputType) {
        SetInputTypeCommand setInputTypeCommand = new SetInputTypeCommand(inputType);
        this.viewCommands.beforeApply(setInputTypeCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.setInputType(inputType);
        }
        this.viewCommands.afterApply(setInputTypeCommand);
    }

    @Override
    public void codeSend(int messageRes, String recipient, long timeout) {
        CodeSendCommand codeSendCommand = new CodeSendCommand(messageRes, recipient, timeout);
        this.viewCommands.beforeApply(codeSendCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.codeSend(messageRes, recipient, timeout);
        }
        this.viewCommands.afterApply(codeSendCommand);
    }

    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.dismissDialog();
        }
        this.viewCommands.afterApply(onFirstAttachCommand);
    }

    @Override
    public void startTimer(long duration) {
        StartTimerCommand startTimerCommand = new StartTimerCommand(duration);
        this.viewCommands.beforeApply(startTimerCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.startTimer(duration);
        }
        this.viewCommands.afterApply(startTimerCommand);
    }

    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(onNavTypeCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.navigateTo(navType);
        }
        this.viewCommands.afterApply(onNavTypeCommand);
    }

    @Override
    public void codeSendingInProgress() {
        CodeSendingInProgressCommand codeSendingInProgressCommand = new CodeSendingInProgressCommand();
        this.viewCommands.beforeApply(codeSendingInProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.codeSendingInProgress();
        }
        this.viewCommands.afterApply(codeSendingInProgressCommand);
    }

    @Override
    public void codeSendingFailed() {
        CodeSendingFailedCommand codeSendingFailedCommand = new CodeSendingFailedCommand();
        this.viewCommands.beforeApply(codeSendingFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (BusinessAccountConfirmationView view : this.views) {
            view.codeSendingFailed();
        }
        this.viewCommands.afterApply(codeSendingFailedCommand);
    }
}
