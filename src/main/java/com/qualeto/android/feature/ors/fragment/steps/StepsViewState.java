/*
 * Records each call on the Steps screen's view interface as a command object and forwards it to
 * the attached views. Each public method builds a command, hands it to the shared viewCommands
 * queue, calls the same method on every attached view, then lets the queue's strategy drop or keep
 * it. Most commands use OneExecutionStateStrategy, so a call made while no view is attached waits
 * in the queue and runs once on the next attach. The four AddToEndSingleStrategy commands keep
 * only their latest instance, so that state is replayed to each newly attached view.
 */
package com.qualeto.android.feature.ors.fragment.steps;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.ors.OpeningDetails;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The views set and the viewCommands queue come from MvpViewState and are shared by all methods
 * here, so a method's effect depends on whether a view is attached when it runs.
 */
public class StepsViewState extends MvpViewState<StepsView> implements StepsView {

    @Override
    public void navigateBack() {
        // navigateBack is recorded as a ChangeMeetingCommand, whose apply calls navigateBack
        // again, so a replay reproduces the same call.
        StepsViewState.ChangeMeetingCommand command = new StepsViewState.ChangeMeetingCommand();
        // The command is queued before the view check, so a call made while no view is attached is
        // still kept and delivered later.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // attaches and runs it; afterApply never runs for this call.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call directly, so the queue is only for replay on a later
        // attach.
        for (StepsView view : views) {
            view.navigateBack();
        }

        // For OneExecutionStateStrategy, afterApply removes the command just applied, so a view
        // that attaches later does not see this call again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections destination) {
        // A dialog destination goes into a NavigateCommand, which keeps the NavDirections object
        // until the command is applied.
        StepsViewState.NavigateCommand command = new StepsViewState.NavigateCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showDialog(destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer title, Integer message, int iconResId, Integer positiveButtonTextResId, Integer negativeButtonTextResId, String positiveButtonText, String negativeButtonText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        // All thirteen arguments are stored in ShowAlertDialogCommand in this order, so the
        // callbacks stay referenced while the command waits in the queue.
        StepsViewState.ShowAlertDialogCommand command = new StepsViewState.ShowAlertDialogCommand(title, message, iconResId, positiveButtonTextResId, negativeButtonTextResId, positiveButtonText, negativeButtonText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showInfoDialog(title, message, iconResId, positiveButtonTextResId, negativeButtonTextResId, positiveButtonText, negativeButtonText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAppointmentSetup() {
        // showAppointmentSetup is recorded as a ChangeCompanyCommand, whose apply calls
        // showAppointmentSetup.
        StepsViewState.ChangeCompanyCommand command = new StepsViewState.ChangeCompanyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showAppointmentSetup();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        // The Function1 callback is kept inside PopBackStackCommand, so a replay after reattach
        // passes the same callback instance to the new view.
        StepsViewState.PopBackStackCommand command = new StepsViewState.PopBackStackCommand(destinationId, inclusive, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showToggle(destinationId, inclusive, callback);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // The NavType is stored as given and passed back unchanged when the command is replayed.
        StepsViewState.NavTypeCommand command = new StepsViewState.NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // ShowTextSnackCommand carries the text and theme. With no view attached, two calls are
        // both queued and run in call order on the next attach.
        StepsViewState.ShowTextSnackCommand command = new StepsViewState.ShowTextSnackCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer icon, String message, Integer action, View parentView, int width, int height, boolean autoHide, Function0<Unit> onAction) {
        // The arguments go into ShowViewSnackCommand by position, not by name. For example, width
        // lands in xOffset and height in yOffset. apply passes them back in the same order, so the
        // view receives the original values.
        StepsViewState.ShowViewSnackCommand command = new StepsViewState.ShowViewSnackCommand(icon, message, action, parentView, width, height, autoHide, onAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showSnackBar(icon, message, action, parentView, width, height, autoHide, onAction);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int cancelId, int progressMessageResId, boolean showProgressBar, boolean showCloseCross) {
        // Both ids and both flags are stored, so a delayed delivery shows the same progress setup.
        StepsViewState.ShowProgressViewCommand command = new StepsViewState.ShowProgressViewCommand(cancelId, progressMessageResId, showProgressBar, showCloseCross);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showProgress(cancelId, progressMessageResId, showProgressBar, showCloseCross);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as a NavControllerUpCommand. It is separate from hideLoading,
        // which uses HideProgressViewCommand, so the two calls are queued and replayed
        // independently.
        StepsViewState.NavControllerUpCommand command = new StepsViewState.NavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is recorded as a FirstAttachCommand, whose apply calls dismissDialog.
        StepsViewState.FirstAttachCommand command = new StepsViewState.FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScenarios(List<?> steps) {
        // SetStepsCommand uses AddToEndSingleStrategy, so it stays queued after being applied. For
        // example, calls with list A then list B leave only B in the queue, and each
        // later-attached view receives B alone.
        StepsViewState.SetStepsCommand command = new StepsViewState.SetStepsCommand(steps);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showScenarios(steps);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen is recorded as an InternetConnectionErrorCommand, whose apply calls
        // closeScreen.
        StepsViewState.InternetConnectionErrorCommand command = new StepsViewState.InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int messageId, ThemeMode mode, Function0<Unit> onConfirm) {
        // The onConfirm callback is stored with the message id and mode and passed back unchanged
        // to the view.
        StepsViewState.ShowThemeSnackCommand command = new StepsViewState.ShowThemeSnackCommand(messageId, mode, onConfirm);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showThemedDialog(messageId, mode, onConfirm);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading uses HideProgressViewCommand, which is a different class from the one used
        // by hideProgress.
        StepsViewState.HideProgressViewCommand command = new StepsViewState.HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showBottomSheet(NavDirections destination) {
        // showBottomSheet wraps the destination in NavigateSlideTopCommand, whose apply calls
        // showBottomSheet.
        StepsViewState.NavigateSlideTopCommand command = new StepsViewState.NavigateSlideTopCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showBottomSheet(destination);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showAlert(NavDirections destination) {
        // showAlert wraps the destination in NavigateSlideCommand, whose apply calls showAlert.
        StepsViewState.NavigateSlideCommand command = new StepsViewState.NavigateSlideCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showAlert(destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int menuResId, boolean isNavType, boolean isPopAvailable, NavDirections destination) {
        // The menu id, both flags and the destination are stored in NavigateWithOptionsCommand in
        // parameter order.
        StepsViewState.NavigateWithOptionsCommand command =
                new StepsViewState.NavigateWithOptionsCommand(menuResId, isNavType, isPopAvailable, destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showBottomSheetWithArgs(menuResId, isNavType, isPopAvailable, destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator() {
        // This no-argument overload uses a one-execution SearchCompanyByInnCommand. The boolean
        // overload further down uses ShowLoadingIndicatorCommand, which is kept for replay.
        StepsViewState.SearchCompanyByInnCommand command = new StepsViewState.SearchCompanyByInnCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showLoadingIndicator();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int menuResId, boolean isNavType, boolean isPopAvailable, NavDirections destination) {
        // showScreen has the same parameters as showBottomSheetWithArgs but a different command
        // class, so the two are replayed as separate calls.
        StepsViewState.NavigateSlideTopWithOptionsCommand command =
                new StepsViewState.NavigateSlideTopWithOptionsCommand(menuResId, isNavType, isPopAvailable, destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showScreen(menuResId, isNavType, isPopAvailable, destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCompanyStatus(OpeningDetails.Company.Status companyStatus, boolean isAllGranted, OpeningDetails.FlVerificationStatus flVerificationStatus) {
        // ButtonsStateCommand uses AddToEndSingleStrategy, so only the latest company status,
        // grant flag and verification status is kept and replayed to views that attach later.
        StepsViewState.ButtonsStateCommand command =
                new StepsViewState.ButtonsStateCommand(companyStatus, isAllGranted, flVerificationStatus);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showCompanyStatus(companyStatus, isAllGranted, flVerificationStatus);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        // The nullable Integer actionResId is stored and passed back as given, null included.
        StepsViewState.ShowSnackIdCommand command = new StepsViewState.ShowSnackIdCommand(messageResId, actionResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StepsView view : views) {
            view.showToastMessage(messageResId, actionResId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showDialog with the stored destination.
     */
    public class NavigateCommand extends ViewCommand<StepsView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            // The tag is shared with NavigateWithOptionsCommand. OneExecutionStateStrategy does
            // not match commands by tag, so neither replaces the other in the queue.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        /**
         * apply is the path used on replay, so its argument order must match the StepsView method.
         */
        @Override
        public void apply(StepsView count) {
            count.showDialog(destination);
        }
    }

    /**
     * Replays showAppointmentSetup once.
     */
    public class ChangeCompanyCommand extends ViewCommand<StepsView> {
        public ChangeCompanyCommand() {
            super("onChangeCompany", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StepsView count) {
            count.showAppointmentSetup();
        }
    }

    /**
     * Replays navigateTo with the stored NavType.
     */
    public class NavTypeCommand extends ViewCommand<StepsView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(StepsView count) {
            count.navigateTo(navType);
        }
    }

    /**
     * Holds the showProgress arguments for a single later delivery.
     */
    public class ShowProgressViewCommand extends ViewCommand<StepsView> {
        public final int cancelId;
        public final int progressMessageResId;
        public final boolean showProgressBar;
        public final boolean showCloseCross;

        public ShowProgressViewCommand(int cancelId, int progressMessageResId, boolean showProgressBar, boolean showCloseCross) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.cancelId = cancelId;
            this.progressMessageResId = progressMessageResId;
            this.showProgressBar = showProgressBar;
            this.showCloseCross = showCloseCross;
        }

        @Override
        public void apply(StepsView count) {
            count.showProgress(cancelId, progressMessageResId, showProgressBar, showCloseCross);
        }
    }

    /**
     * Replays hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<StepsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StepsView count) {
            count.hideLoading();
        }
    }

    /**
     * Four command classes here use the tag showSnack. Under OneExecutionStateStrategy the tag
     * plays no part in queue matching, so snacks queued while no view is attached all run in
     * order.
     */
    public class ShowTextSnackCommand extends ViewCommand<StepsView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowTextSnackCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(StepsView count) {
            count.showSnack(message, themeMode);
        }
    }

    /**
     * Replays showToastMessage, keeping the message id and the optional action id.
     */
    public class ShowSnackIdCommand extends ViewCommand<StepsView> {
        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackIdCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(StepsView count) {
            count.showToastMessage(messageResId, actionResId);
        }
    }

    /**
     * Field names differ from the showSnackBar parameter names, but the values map by position,
     * both into the fields and back out.
     */
    public class ShowViewSnackCommand extends ViewCommand<StepsView> {
        public final Integer iconResId;
        public final String title;
        public final Integer titleResId;
        public final View anchorView;
        public final int xOffset;
        public final int yOffset;
        public final boolean animated;
        /**
         * The action callback stays referenced for as long as the command is queued.
         */
        public final Function0<Unit> onAction;

        public ShowViewSnackCommand(Integer iconResId, String title, Integer titleResId, View anchorView, int xOffset, int yOffset, boolean animated, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.title = title;
            this.titleResId = titleResId;
            this.anchorView = anchorView;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.animated = animated;
            this.onAction = onAction;
        }

        /**
         * Arguments go back out in constructor order, which restores the original showSnackBar
         * call.
         */
        @Override
        public void apply(StepsView count) {
            count.showSnackBar(iconResId, title, titleResId, anchorView, xOffset, yOffset, animated, onAction);
        }
    }

    /**
     * Replays showThemedDialog with its message id, mode and confirm callback.
     */
    public class ShowThemeSnackCommand extends ViewCommand<StepsView> {
        public final int messageId;
        public final ThemeMode mode;
        public final Function0<Unit> onConfirm;

        public ShowThemeSnackCommand(int messageId, ThemeMode mode, Function0<Unit> onConfirm) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.mode = mode;
            this.onConfirm = onConfirm;
        }

        @Override
        public void apply(StepsView count) {
            count.showThemedDialog(messageId, mode, onConfirm);
        }
    }

    /**
     * Replays hideProgress once.
     */
    public class NavControllerUpCommand extends ViewCommand<StepsView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StepsView count) {
            count.hideProgress();
        }
    }

    /**
     * Replays dismissDialog once.
     */
    public class FirstAttachCommand extends ViewCommand<StepsView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StepsView count) {
            count.dismissDialog();
        }
    }

    /**
     * The steps list reference is held for replay, so the view receives the same list object that
     * was passed in.
     */
    public class SetStepsCommand extends ViewCommand<StepsView> {
        public final List<?> steps;

        public SetStepsCommand(List<?> steps) {
            // AddToEndSingleStrategy removes any earlier queued SetStepsCommand and keeps this one
            // after it is applied.
            super("setSteps", AddToEndSingleStrategy.class);
            this.steps = steps;
        }

        @Override
        public void apply(StepsView count) {
            count.showScenarios(steps);
        }
    }



    /**
     * Holds the last company status state for replay on attach.
     */
    public class ButtonsStateCommand extends ViewCommand<StepsView> {
        public final OpeningDetails.Company.Status companyStatus;
        public final boolean isAllGranted;
        public final OpeningDetails.FlVerificationStatus flVerificationStatus;

        public ButtonsStateCommand(OpeningDetails.Company.Status companyStatus, boolean isAllGranted, OpeningDetails.FlVerificationStatus flVerificationStatus) {
            // The queue keeps this command after it is applied and replaces it only when a newer
            // ButtonsStateCommand arrives.
            super("onButtonsState", AddToEndSingleStrategy.class);
            this.companyStatus = companyStatus;
            this.isAllGranted = isAllGranted;
            this.flVerificationStatus = flVerificationStatus;
        }

        @Override
        public void apply(StepsView count) {
            count.showCompanyStatus(companyStatus, isAllGranted, flVerificationStatus);
        }
    }

    /**
     * Replays showBottomSheet with the stored destination.
     */
    public class NavigateSlideTopCommand extends ViewCommand<StepsView> {
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(StepsView count) {
            count.showBottomSheet(destination);
        }
    }

    /**
     * Replays showAlert with the stored destination.
     */
    public class NavigateSlideCommand extends ViewCommand<StepsView> {
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(StepsView count) {
            count.showAlert(destination);
        }
    }

    /**
     * Replays showBottomSheetWithArgs with the stored menu id, flags and destination.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<StepsView> {
        public final int menuResId;
        public final boolean isNavType;
        public final boolean isPopAvailable;
        public final NavDirections destination;

        public NavigateWithOptionsCommand(int menuResId, boolean isNavType, boolean isPopAvailable, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.menuResId = menuResId;
            this.isNavType = isNavType;
            this.isPopAvailable = isPopAvailable;
            this.destination = destination;
        }

        @Override
        public void apply(StepsView count) {
            count.showBottomSheetWithArgs(menuResId, isNavType, isPopAvailable, destination);
        }
    }

    /**
     * Replays closeScreen once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<StepsView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StepsView count) {
            count.closeScreen();
        }
    }

    /**
     * Replays showToggle with the destination id, inclusive flag and callback.
     */
    public class PopBackStackCommand extends ViewCommand<StepsView> {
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
        public void apply(StepsView count) {
            count.showToggle(destinationId, inclusive, callback);
        }
    }

    /**
     * Holds every argument of showInfoDialog, including five optional callbacks, for a single
     * delivery.
     */
    public class ShowAlertDialogCommand extends ViewCommand<StepsView> {
        public final Integer titleResId;
        public final Integer messageResId;
        /**
         * iconResId is a primitive int, unlike the nullable Integer resource ids around it.
         */
        public final int iconResId;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        /**
         * The thirteen values are passed back in constructor order, so field order and parameter
         * order must stay aligned.
         */
        @Override
        public void apply(StepsView count) {
            count.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, positiveText, negativeText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    /**
     * Replays showScreen with the stored menu id, flags and destination.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<StepsView> {
        public final int menuResId;
        public final boolean isNavType;
        public final boolean isPopAvailable;
        public final NavDirections destination;

        public NavigateSlideTopWithOptionsCommand(int menuResId, boolean isNavType, boolean isPopAvailable, NavDirections destination) {
            // The tag is shared with NavigateSlideTopCommand, but with this strategy both are
            // queued and run independently.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.menuResId = menuResId;
            this.isNavType = isNavType;
            this.isPopAvailable = isPopAvailable;
            this.destination = destination;
        }

        @Override
        public void apply(StepsView count) {
            count.showScreen(menuResId, isNavType, isPopAvailable, destination);
        }
    }

    /**
     * Replays the no-argument showLoadingIndicator once.
     */
    public class SearchCompanyByInnCommand extends ViewCommand<StepsView> {
        public SearchCompanyByInnCommand() {
            super("onSearchCompanyByInn", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StepsView count) {
            count.showLoadingIndicator();
        }
    }

    /**
     * Replays navigateBack once.
     */
    public class ChangeMeetingCommand extends ViewCommand<StepsView> {
        public ChangeMeetingCommand() {
            super("onChangeMeeting", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StepsView count) {
            count.navigateBack();
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showContent() {
        // showContent follows the same queue, check and forward pattern as the methods above.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        // With no view attached, the command stays in the queue because the strategy keeps it for
        // the next attach.
        if (hasNotView()) return;

        for (StepsView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // Each call replaces the previously queued loading state. For example, show=true then
        // show=false leaves only false to replay.
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (StepsView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the latest showContent call so every newly attached view receives it.
     */
    public class ShowContentCommand extends ViewCommand<StepsView> {

        ShowContentCommand() {
            // AddToEndSingleStrategy drops an earlier queued ShowContentCommand and keeps this one
            // after it is applied.
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StepsView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Holds the last visibility flag passed to showLoadingIndicator(boolean).
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<StepsView> {
        public final boolean show;

        ShowLoadingIndicatorCommand(boolean show) {
            // Matching is by command class, so queued ShowLoadingIndicatorCommand instances
            // collapse to the newest one.
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(StepsView mvpView) {
            // Calls the boolean overload, not the no-argument one replayed by
            // SearchCompanyByInnCommand.
            mvpView.showLoadingIndicator(show);
        }
    }
}
