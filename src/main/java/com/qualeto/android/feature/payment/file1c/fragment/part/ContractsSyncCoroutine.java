/*
 * Records each call made on the payments view as a Moxy command and forwards it to whatever views
 * are attached, so a presenter can issue UI calls whether or not a view is present. Each override
 * builds the matching inner command from its arguments and passes it to the command queue's
 * beforeApply, where the command's strategy decides its place. Only when a view is attached does
 * the override call the same method on every attached view and then afterApply.
 * AddToEndSingleStrategy commands stay queued as the latest state for their tag, while
 * OneExecutionStateStrategy commands are removed by afterApply once delivered. With no view
 * attached, afterApply is skipped and the command stays queued until its apply replays the call on
 * the next view that attaches.
 */
package com.qualeto.android.feature.payment.file1c.fragment.part;

import android.view.View;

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
 * All overrides share two inherited pieces of state: views, the currently attached views, and
 * viewCommands, the queue of pending commands. hasNotView() reports that no view is attached, and
 * that is what switches a call into queue-only mode.
 */
public class ContractsSyncCoroutine extends MvpViewState<PartOfPaymentsView> implements PartOfPaymentsView {
    /**
     * Queues an OnNavControllerUpCommand, whose apply calls hideProgress, so a replay repeats this
     * exact call. It is one-execution, so two calls made while detached leave two queued copies,
     * and both replay in order.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        // The command enters the queue before any view is called, so its strategy can add it, or
        // replace older ones, first. afterApply can then remove the entry, and a detached call is
        // already pending.
        this.viewCommands.beforeApply(onNavControllerUpCommand);
        // When no view is attached, nothing is shown now and afterApply is skipped, which leaves
        // the command queued for the next attach.
        if (!hasNotView()) {
            // Each attached view receives the call directly with the original arguments; the
            // command's apply is only used for replay.
            for (PartOfPaymentsView hideProgress : this.views) {
                hideProgress.hideProgress();
            }
            // Runs after every attached view has been called. For one-execution commands it drops
            // the queue entry, so a view that attaches later does not see the call again.
            this.viewCommands.afterApply(onNavControllerUpCommand);
        }
    }

    /**
     * Queues a one-execution ShowThemedDialogCommand under tag showSnack. The function0 callback
     * is held by the queued command until it is delivered, so while detached the queue keeps that
     * callback referenced.
     */
    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
        ShowThemedDialogCommand showThemedDialogCommand = new ShowThemedDialogCommand(i, themeMode, function0);
        this.viewCommands.beforeApply(showThemedDialogCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showThemedDialog : this.views) {
                showThemedDialog.showThemedDialog(i, themeMode, function0);
            }
            this.viewCommands.afterApply(showThemedDialogCommand);
        }
    }

    /**
     * The queued ShowToggleCommand keeps the same function1 instance, so a replay hands the view
     * exactly the callback the presenter supplied.
     */
    @Override
    public void showToggle(int i, boolean z, Function1<? super Boolean, Unit> function1) {
        ShowToggleCommand showToggleCommand = new ShowToggleCommand(i, z, function1);
        this.viewCommands.beforeApply(showToggleCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showToggle : this.views) {
                showToggle.showToggle(i, z, function1);
            }
            this.viewCommands.afterApply(showToggleCommand);
        }
    }

    /**
     * Pairs with ShowBottomSheetCommand (tag onNavigateSlideTop). Being one-execution, a bottom
     * sheet requested while detached opens once when a view attaches.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        ShowBottomSheetCommand showBottomSheetCommand = new ShowBottomSheetCommand(navDirections);
        this.viewCommands.beforeApply(showBottomSheetCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showBottomSheet : this.views) {
                showBottomSheet.showBottomSheet(navDirections);
            }
            this.viewCommands.afterApply(showBottomSheetCommand);
        }
    }

    /**
     * A navigation issued while detached is kept in the queue and performed once on the next
     * attach, then removed by afterApply.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(onNavTypeCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView navigateTo : this.views) {
                navigateTo.navigateTo(navType);
            }
            this.viewCommands.afterApply(onNavTypeCommand);
        }
    }

    /**
     * Pairs with ShowDialogCommand, tagged onNavigate like ShowBottomSheetWithArgsCommand. Under
     * the one-execution strategy the shared tag does not make one replace the other.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(navDirections);
        this.viewCommands.beforeApply(showDialogCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showDialog : this.views) {
                showDialog.showDialog(navDirections);
            }
            this.viewCommands.afterApply(showDialogCommand);
        }
    }

    /**
     * All eight arguments, the nullable Integer ones included, are stored in ShowSnackBarCommand
     * and passed back by its apply in the same order. Any change to this parameter list must be
     * mirrored in both places.
     */
    @Override
    public void showSnackBar(Integer num, String str, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> function0) {
        ShowSnackBarCommand showSnackBarCommand = new ShowSnackBarCommand(num, str, num2, view, i, i2, z, function0);
        this.viewCommands.beforeApply(showSnackBarCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showSnackBar : this.views) {
                showSnackBar.showSnackBar(num, str, num2, view, i, i2, z, function0);
            }
            this.viewCommands.afterApply(showSnackBarCommand);
        }
    }

    /**
     * ShowMessageResCommand carries only the resource id and is one-execution, so a message sent
     * while detached appears once on the next attach.
     */
    @Override
    public void showMessageRes(int i) {
        ShowMessageResCommand showMessageResCommand = new ShowMessageResCommand(i);
        this.viewCommands.beforeApply(showMessageResCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showMessageRes : this.views) {
                showMessageRes.showMessageRes(i);
            }
            this.viewCommands.afterApply(showMessageResCommand);
        }
    }

    /**
     * Pairs with ShowProgressViewCommand (tag showProgressView), not with ShowProgressCommand,
     * which belongs to setLoading. Because it is one-execution, a later hideLoading does not
     * remove it from the queue. If both are called while detached, both replay in order: first
     * show, then hide.
     */
    @Override
    public void showProgress(int i, int i2, boolean z, boolean z2) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(i, i2, z, z2);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showProgress : this.views) {
                showProgress.showProgress(i, i2, z, z2);
            }
            this.viewCommands.afterApply(showProgressViewCommand);
        }
    }

    /**
     * Pairs with OnFirstAttachCommand, whose apply calls dismissDialog. A dismiss issued while
     * detached is replayed once on the next attach.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView dismissDialog : this.views) {
                dismissDialog.dismissDialog();
            }
            this.viewCommands.afterApply(onFirstAttachCommand);
        }
    }

    /**
     * OnSuccessCommand stores the caller's array reference as given, so a replay passes the same
     * array object, including any changes made to it after this call.
     */
    @Override
    public void showFiles(String[] strArr) {
        OnSuccessCommand onSuccessCommand = new OnSuccessCommand(strArr);
        this.viewCommands.beforeApply(onSuccessCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showFiles : this.views) {
                showFiles.showFiles(strArr);
            }
            this.viewCommands.afterApply(onSuccessCommand);
        }
    }

    /**
     * Thirteen arguments are captured in the order the view method takes them.
     * ShowInfoDialogCommand.apply must keep that order, because several of them share a type
     * (Integer, String, Function0) and a swap would still compile.
     */
    @Override
    public void showInfoDialog(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
        // These locals only alias the parameters, so the queued command and the direct calls
        // receive identical values.
        Integer num5 = num;
        Integer num6 = num2;
        String str3 = str;
        int i2 = i;
        Integer num7 = num3;
        Integer num8 = num4;
        ShowInfoDialogCommand showInfoDialogCommand = new ShowInfoDialogCommand(num5, num6, i2, num7, num8, str3, str2, function0, function02, function03, function04, function05, z);
        this.viewCommands.beforeApply(showInfoDialogCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showInfoDialog : this.views) {
                showInfoDialog.showInfoDialog(num5, num6, i2, num7, num8, str3, str2, function0, function02, function03, function04, function05, z);
            }
            this.viewCommands.afterApply(showInfoDialogCommand);
        }
    }

    /**
     * ShowProgressCommand uses AddToEndSingleStrategy with tag showProgress, so each call replaces
     * any earlier one. Example: setLoading(true) then setLoading(false) while detached leaves only
     * loading=false queued, and the attaching view gets setLoading(false) once. The entry also
     * survives delivery, so a view attaching later receives the latest state again.
     */
    @Override
    public void setLoading(boolean z) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(z);
        this.viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView loading : this.views) {
                loading.setLoading(z);
            }
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    /**
     * Same argument shape as showScreen but a different command: ShowBottomSheetWithArgsCommand is
     * tagged onNavigate and replays showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int i, boolean z, boolean z2, NavDirections navDirections) {
        ShowBottomSheetWithArgsCommand showBottomSheetWithArgsCommand = new ShowBottomSheetWithArgsCommand(i, z, z2, navDirections);
        this.viewCommands.beforeApply(showBottomSheetWithArgsCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showBottomSheetWithArgs : this.views) {
                showBottomSheetWithArgs.showBottomSheetWithArgs(i, z, z2, navDirections);
            }
            this.viewCommands.afterApply(showBottomSheetWithArgsCommand);
        }
    }

    /**
     * ShowScreenCommand is tagged onNavigateSlideTop and replays showScreen with id, animated,
     * cancelable and directions in that order.
     */
    @Override
    public void showScreen(int i, boolean z, boolean z2, NavDirections navDirections) {
        ShowScreenCommand showScreenCommand = new ShowScreenCommand(i, z, z2, navDirections);
        this.viewCommands.beforeApply(showScreenCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showScreen : this.views) {
                showScreen.showScreen(i, z, z2, navDirections);
            }
            this.viewCommands.afterApply(showScreenCommand);
        }
    }

    /**
     * ShowAlertCommand (tag onNavigateSlide) keeps the NavDirections until delivery and replays
     * showAlert once.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(navDirections);
        this.viewCommands.beforeApply(showAlertCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showAlert : this.views) {
                showAlert.showAlert(navDirections);
            }
            this.viewCommands.afterApply(showAlertCommand);
        }
    }

    /**
     * The nullable Integer num travels unchanged into ShowToastMessageCommand.duration, so a null
     * here reaches the view as null on replay too.
     */
    @Override
    public void showToastMessage(int i, Integer num) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(i, num);
        this.viewCommands.beforeApply(showToastMessageCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showToastMessage : this.views) {
                showToastMessage.showToastMessage(i, num);
            }
            this.viewCommands.afterApply(showToastMessageCommand);
        }
    }

    /**
     * SetDescriptionCommand uses AddToEndSingleStrategy with tag setDescription, so only the
     * newest error stays queued. Example: showError("a") then showError("b") while detached
     * replays just "b". After delivery the entry remains, and a later-attached view is shown the
     * last error again.
     */
    @Override
    public void showError(String message) {
        SetDescriptionCommand setDescriptionCommand = new SetDescriptionCommand(message);
        this.viewCommands.beforeApply(setDescriptionCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showError : this.views) {
                showError.showError(message);
            }
            this.viewCommands.afterApply(setDescriptionCommand);
        }
    }

    /**
     * OnUiAvailabilityCommand is add-to-end-single under tag onUiAvailability. Repeated calls
     * collapse to the last boolean, and that value is reapplied to any view that attaches
     * afterwards.
     */
    @Override
    public void showLoadingIndicator(boolean z) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(z);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showLoadingIndicator : this.views) {
                showLoadingIndicator.showLoadingIndicator(z);
            }
            this.viewCommands.afterApply(onUiAvailabilityCommand);
        }
    }

    /**
     * Pairs with HideProgressViewCommand, which is one-execution and removes no earlier
     * showProgress entry from the queue. Both calls therefore replay in the order they were made.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView hideLoading : this.views) {
                hideLoading.hideLoading();
            }
            this.viewCommands.afterApply(hideProgressViewCommand);
        }
    }

    /**
     * ShowSnackCommand stores the message and theme mode and replays showSnack once on the next
     * attach if no view is present now.
     */
    @Override
    public void showSnack(String message, ThemeMode mode) {
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(message, mode);
        this.viewCommands.beforeApply(showSnackCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView showSnack : this.views) {
                showSnack.showSnack(message, mode);
            }
            this.viewCommands.afterApply(showSnackCommand);
        }
    }

    /**
     * Pairs with OnInternetConnectionErrorCommand, whose apply calls closeScreen. A close issued
     * while detached is performed once when a view attaches.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);
        if (!hasNotView()) {
            for (PartOfPaymentsView closeScreen : this.views) {
                closeScreen.closeScreen();
            }
            this.viewCommands.afterApply(onInternetConnectionErrorCommand);
        }
    }

    /**
     * Inner, non-static class, so each instance holds a reference to this view state while it sits
     * in the queue.
     */
    public class SetDescriptionCommand extends ViewCommand<PartOfPaymentsView> {
        public final String message;

        public SetDescriptionCommand(String str) {
            // The tag decides which queued commands AddToEndSingleStrategy replaces. Renaming it
            // would stop this command from replacing older error commands, or make it replace
            // other commands that share the new tag.
            super("setDescription", AddToEndSingleStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showError(this.message);
        }
    }

    /**
     * Replays showMessageRes with the stored resource id.
     */
    public class ShowMessageResCommand extends ViewCommand<PartOfPaymentsView> {
        public final int messageRes;

        public ShowMessageResCommand(int i) {
            super("onShowSmallSnack", OneExecutionStateStrategy.class);
            this.messageRes = i;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showMessageRes(this.messageRes);
        }
    }

    /**
     * Holds the last loading flag. Its add-to-end-single strategy means at most one such command
     * stays queued at a time.
     */
    public class ShowProgressCommand extends ViewCommand<PartOfPaymentsView> {
        public final boolean loading;

        public ShowProgressCommand(boolean z) {
            // The tag showProgress is unique among this class's AddToEndSingleStrategy commands,
            // so setLoading commands replace only each other.
            super("showProgress", AddToEndSingleStrategy.class);
            this.loading = z;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.setLoading(this.loading);
        }
    }

    /**
     * Replays showFiles with the array reference captured at construction.
     */
    public class OnSuccessCommand extends ViewCommand<PartOfPaymentsView> {
        public final String[] files;

        public OnSuccessCommand(String[] strArr) {
            super("onSuccess", OneExecutionStateStrategy.class);
            this.files = strArr;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showFiles(this.files);
        }
    }

    /**
     * Carries no arguments; apply calls dismissDialog on the view it is replayed to.
     */
    public class OnFirstAttachCommand extends ViewCommand<PartOfPaymentsView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.dismissDialog();
        }
    }

    /**
     * Stores the NavType and replays navigateTo with it once.
     */
    public class OnNavTypeCommand extends ViewCommand<PartOfPaymentsView> {
        public final NavType type;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = navType;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.navigateTo(this.type);
        }
    }

    /**
     * duration is nullable and passed through as is, while messageRes is a plain int.
     */
    public class ShowToastMessageCommand extends ViewCommand<PartOfPaymentsView> {
        public final Integer duration;
        public final int messageRes;

        public ShowToastMessageCommand(int i, Integer num) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = i;
            this.duration = num;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showToastMessage(this.messageRes, this.duration);
        }
    }

    /**
     * Holds the resource id, theme mode and action callback for one replay of showThemedDialog.
     */
    public class ShowThemedDialogCommand extends ViewCommand<PartOfPaymentsView> {
        public final Function0<Unit> onAction;
        public final int messageRes;
        public final ThemeMode themeMode;

        public ShowThemedDialogCommand(int i, ThemeMode themeMode, Function0<Unit> function0) {
            // Several one-execution commands here share the tag showSnack. Under this strategy the
            // tag causes no replacement, so each queued one replays.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = i;
            this.themeMode = themeMode;
            this.onAction = function0;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showThemedDialog(this.messageRes, this.themeMode, this.onAction);
        }
    }

    /**
     * Replays showSnack with the stored message and theme mode.
     */
    public class ShowSnackCommand extends ViewCommand<PartOfPaymentsView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackCommand(String str, ThemeMode themeMode2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = str;
            this.themeMode = themeMode2;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Field order differs from argument order. The constructor maps num to messageRes, str to
     * message, num2 to actionRes, view to anchor, i to duration and i2 to style.
     */
    public class ShowSnackBarCommand extends ViewCommand<PartOfPaymentsView> {
        public final View anchor;
        public final Integer actionRes;
        public final boolean cancelable;
        public final int duration;
        public final String message;
        public final Integer messageRes;
        public final Function0<Unit> onAction;
        public final int style;

        public ShowSnackBarCommand(Integer num, String str, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = num;
            this.message = str;
            this.actionRes = num2;
            this.anchor = view;
            this.duration = i;
            this.style = i2;
            this.cancelable = z;
            this.onAction = function0;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showSnackBar(this.messageRes, this.message, this.actionRes, this.anchor, this.duration, this.style, this.cancelable, this.onAction);
        }
    }

    /**
     * available carries the showLoadingIndicator flag. Its add-to-end-single strategy keeps only
     * the newest value queued.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<PartOfPaymentsView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean z) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = z;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showLoadingIndicator(this.available);
        }
    }

    /**
     * Holds the title and message resource ids and the two dismissal flags for showProgress.
     */
    public class ShowProgressViewCommand extends ViewCommand<PartOfPaymentsView> {
        public final boolean cancelable;
        public final boolean dismissOnTouchOutside;
        public final int messageRes;
        public final int titleRes;

        /**
         * Maps i to titleRes, i2 to messageRes, z to cancelable and z2 to dismissOnTouchOutside,
         * matching the order apply passes them back.
         */
        public ShowProgressViewCommand(int i, int i2, boolean z, boolean z2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = i;
            this.messageRes = i2;
            this.cancelable = z;
            this.dismissOnTouchOutside = z2;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showProgress(this.titleRes, this.messageRes, this.cancelable, this.dismissOnTouchOutside);
        }
    }

    /**
     * Carries no arguments; apply calls hideLoading on the view it is replayed to.
     */
    public class HideProgressViewCommand extends ViewCommand<PartOfPaymentsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.hideLoading();
        }
    }

    /**
     * Holds every argument of showInfoDialog, including five callbacks, all kept referenced while
     * the command is queued.
     */
    public class ShowInfoDialogCommand extends ViewCommand<PartOfPaymentsView> {
        public final boolean cancelable;
        public final Integer iconRes;
        public final int messageRes;
        public final Integer negativeButtonRes;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final Integer positiveButtonRes;
        public final String title;
        public final Integer titleRes;
        public final String message;

        /**
         * Maps the three Function0 parameters after str2 to onPositive, onNegative and onNeutral,
         * then the last two to onDismiss and onCancel. apply passes them back in that same order.
         */
        public ShowInfoDialogCommand(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.iconRes = num;
            this.titleRes = num2;
            this.messageRes = i;
            this.positiveButtonRes = num3;
            this.negativeButtonRes = num4;
            this.title = str;
            this.message = str2;
            this.onPositive = function0;
            this.onNegative = function02;
            this.onNeutral = function03;
            this.onDismiss = function04;
            this.onCancel = function05;
            this.cancelable = z;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showInfoDialog(this.iconRes, this.titleRes, this.messageRes, this.positiveButtonRes, this.negativeButtonRes, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * Replays hideProgress on the view; it takes no arguments.
     */
    public class OnNavControllerUpCommand extends ViewCommand<PartOfPaymentsView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.hideProgress();
        }
    }

    /**
     * toggleRes, checked and onChecked map to showToggle's three arguments in order.
     */
    public class ShowToggleCommand extends ViewCommand<PartOfPaymentsView> {
        public final boolean checked;
        public final Function1<? super Boolean, Unit> onChecked;
        public final int toggleRes;

        public ShowToggleCommand(int i, boolean z, Function1<? super Boolean, Unit> function1) {
            // The tag onPopBackStack is not shared by any add-to-end-single command here, and
            // under this one-execution strategy it causes no replacement.
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.toggleRes = i;
            this.checked = z;
            this.onChecked = function1;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showToggle(this.toggleRes, this.checked, this.onChecked);
        }
    }

    /**
     * Replays closeScreen on the view; it takes no arguments.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<PartOfPaymentsView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.closeScreen();
        }
    }

    /**
     * Replays showDialog with the stored NavDirections once.
     */
    public class ShowDialogCommand extends ViewCommand<PartOfPaymentsView> {
        public final NavDirections directions;

        public ShowDialogCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showDialog(this.directions);
        }
    }

    /**
     * Maps i to id, z to animated and z2 to cancelable, and keeps navDirections for
     * showBottomSheetWithArgs.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<PartOfPaymentsView> {
        public final boolean animated;
        public final boolean cancelable;
        public final NavDirections directions;
        public final int id;

        public ShowBottomSheetWithArgsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = i;
            this.animated = z;
            this.cancelable = z2;
            this.directions = navDirections;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showBottomSheetWithArgs(this.id, this.animated, this.cancelable, this.directions);
        }
    }

    /**
     * Replays showAlert with the stored NavDirections once.
     */
    public class ShowAlertCommand extends ViewCommand<PartOfPaymentsView> {
        public final NavDirections directions;

        public ShowAlertCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showAlert(this.directions);
        }
    }

    /**
     * Shares tag onNavigateSlideTop with ShowScreenCommand. Both are one-execution, so neither
     * drops the other from the queue.
     */
    public class ShowBottomSheetCommand extends ViewCommand<PartOfPaymentsView> {
        public final NavDirections directions;

        public ShowBottomSheetCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showBottomSheet(this.directions);
        }
    }

    /**
     * Maps i to id, z to animated and z2 to cancelable, and apply calls showScreen with them and
     * the stored directions.
     */
    public class ShowScreenCommand extends ViewCommand<PartOfPaymentsView> {
        public final boolean animated;
        public final boolean cancelable;
        public final NavDirections directions;
        public final int id;

        public ShowScreenCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = i;
            this.animated = z;
            this.cancelable = z2;
            this.directions = navDirections;
        }

        @Override
        public void apply(PartOfPaymentsView PartOfPaymentsView) {
            PartOfPaymentsView.showScreen(this.id, this.animated, this.cancelable, this.directions);
        }
    }
}
