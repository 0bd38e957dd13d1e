/*
 * Buffers SBP payment screen calls from a presenter and forwards them to attached views through
 * Moxy's view-state mechanism. Each SbpPayView method wraps its arguments in a nested ViewCommand,
 * hands it to viewCommands.beforeApply so the command's strategy can update the queue, then calls
 * the same method on every attached view and finishes with afterApply. The nested commands store
 * the arguments and replay the call in apply when Moxy restores queued state to a view that
 * attaches later. AddToEndSingleStrategy commands keep the latest state of their kind for later
 * views. OneExecutionStateStrategy commands act as one-shot events that stay queued only until
 * delivered.
 */
package com.qualeto.android.presentation.view.card_payment.sbp_pay;

import android.net.Uri;
import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Moxy view state: each call is recorded as a command and forwarded to all attached views.
public class SbpPayViewState extends MvpViewState<SbpPayView> implements SbpPayView {

    /**
     * Queues an OnSbpCommand under AddToEndSingleStrategy, so a view that attaches later still
     * receives the latest bank name. Calling with "A" and then "B" leaves only the "B" command
     * queued, and a reattached view shows "B".
     */
    @Override
    public void showSbpBankName(String str) {
        OnSbpCommand onSbpCommand = new OnSbpCommand(str);
        // beforeApply must run before the view check. That way the command is queued even when no
        // view is attached, which is what lets Moxy replay it on attach.
        this.viewCommands.beforeApply(onSbpCommand);
        // With no views, the method returns before afterApply. A one-shot command therefore stays
        // in the queue and is delivered once a view attaches.
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showSbpBankName(str);
        }
        // afterApply runs only after every attached view has handled the call. For one-shot
        // commands it removes the command from the queue. For AddToEndSingleStrategy commands the
        // command stays so later views can restore it.
        this.viewCommands.afterApply(onSbpCommand);
    }

    /**
     * Sends hideProgress through OnNavControllerUpCommand, a one-shot command. A view that
     * detaches and reattaches after delivery does not receive the call again.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand viewCommand = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.hideProgress();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Stores the resource id, theme and callback in ShowSnackWithActionCommand. The callback is
     * passed to the view unchanged. This class never invokes it itself.
     */
    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
        ShowSnackWithActionCommand viewCommand = new ShowSnackWithActionCommand(
                i, themeMode, function0);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showThemedDialog(i, themeMode, function0);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds OnPopBackStackCommand from the int, the boolean and the Boolean-taking callback, in
     * that order, and forwards them to showToggle on each view.
     */
    @Override
    public void showToggle(int i, boolean z, Function1<? super Boolean, Unit> function1) {
        OnPopBackStackCommand viewCommand = new OnPopBackStackCommand(
                i, z, function1);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showToggle(i, z, function1);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Routes the NavDirections through OnNavigateSlideTopCommand. Being one-shot, the bottom sheet
     * is not reopened on reattach once it has been delivered.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        OnNavigateSlideTopCommand viewCommand = new OnNavigateSlideTopCommand(
                navDirections);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showBottomSheet(navDirections);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * One-shot as well. If no view is attached, the navigation is held and performed once on the
     * next attach.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand viewCommand = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.navigateTo(navType);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Uses OnNoAccountCommand under AddToEndSingleStrategy, which keeps one command per command
     * kind and moves a repeated one to the end. For example, calling showSbpLoading, then
     * showSbpError, then showSbpLoading leaves the queue ordered as error, then loading, so a new
     * view ends in the loading state.
     */
    @Override
    public void showSbpLoading() {
        OnNoAccountCommand viewCommand = new OnNoAccountCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showSbpLoading();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Forwards the directions via OnNavigateCommand. It shares the "onNavigate" tag with
     * OnNavigateWithOptionsCommand but stays a separate command type.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        OnNavigateCommand viewCommand = new OnNavigateCommand(navDirections);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showDialog(navDirections);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * The eight arguments are stored positionally in ShowSnackWithViewCommand as resId, id,
     * duration, view, gravity, offset, cancelable and action. Reordering parameters here would
     * change how a replayed snackbar looks.
     */
    @Override
    public void showSnackBar(Integer num, String str, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> function0) {
        ShowSnackWithViewCommand viewCommand = new ShowSnackWithViewCommand(
                num, str, num2, view, i, i2, z, function0);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showSnackBar(num, str, num2, view, i, i2, z, function0);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Wraps the two ints and two booleans as from, to, animated and cancelable. Being one-shot,
     * the progress display is not restored for views that attach after delivery.
     */
    @Override
    public void showProgress(int i, int i2, boolean z, boolean z2) {
        ShowProgressViewCommand viewCommand = new ShowProgressViewCommand(
                i, i2, z, z2);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showProgress(i, i2, z, z2);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Delivered through OnFirstAttachCommand, a one-shot command whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand viewCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.dismissDialog();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * OnSbpPayCommand is one-shot, so the payment page opens once per call. A view attaching after
     * delivery does not open it again. A call made with no view attached is held and opened on the
     * next attach.
     */
    @Override
    public void openSbpPaymentPage(Uri uri) {
        OnSbpPayCommand viewCommand = new OnSbpPayCommand(uri);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.openSbpPaymentPage(uri);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Records the error state with OnFailedCommand under AddToEndSingleStrategy, so views that
     * attach later also show the error until a newer command of the same kind replaces it.
     */
    @Override
    public void showSbpError() {
        OnFailedCommand viewCommand = new OnFailedCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showSbpError();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * AddToEndSingleStrategy keeps only the most recent flag. For example, setSbpPayEnabled(true)
     * followed by setSbpPayEnabled(false) leaves one command holding false, so a view attaching
     * afterwards sees the button disabled.
     */
    @Override
    public void setSbpPayEnabled(boolean z) {
        OnFailedToLoadVisibilityCommand viewCommand = new OnFailedToLoadVisibilityCommand(
                z);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.setSbpPayEnabled(z);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Maps the thirteen arguments positionally. num becomes titleRes, num2 negativeButtonRes, i
     * iconRes, num3 positiveButtonRes, num4 description, str id and str2 title. Next come the
     * positive, negative, neutral, cancel and dismiss callbacks, then cancelable. Changing this
     * order changes which text and handler the replayed dialog uses.
     */
    @Override
    public void showInfoDialog(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
        ShowAlertDialogCommand viewCommand = new ShowAlertDialogCommand(
                num, num2, i, num3, num4, str, str2, function0, function02, function03, function04, function05, z);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showInfoDialog(num, num2, i, num3, num4, str, str2, function0, function02, function03, function04, function05, z);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Stores i as destinationId, z as animated, z2 as includeParent and the directions as screen.
     * The command's apply passes them back to showBottomSheetWithArgs in the same order.
     */
    @Override
    public void showBottomSheetWithArgs(int i, boolean z, boolean z2, NavDirections navDirections) {
        OnNavigateWithOptionsCommand viewCommand = new OnNavigateWithOptionsCommand(
                i, z, z2, navDirections);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showBottomSheetWithArgs(i, z, z2, navDirections);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Uses the same positional mapping as showBottomSheetWithArgs, but with
     * OnNavigateSlideTopWithOptionsCommand, whose apply calls showScreen.
     */
    @Override
    public void showScreen(int i, boolean z, boolean z2, NavDirections navDirections) {
        OnNavigateSlideTopWithOptionsCommand viewCommand = new OnNavigateSlideTopWithOptionsCommand(
                i, z, z2, navDirections);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showScreen(i, z, z2, navDirections);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * One-shot navigation via OnNavigateSlideCommand. The directions are passed to showAlert
     * unchanged.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        OnNavigateSlideCommand viewCommand = new OnNavigateSlideCommand(
                navDirections);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showAlert(navDirections);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * The Integer argument may be null, since it is boxed. It is stored as is and forwarded to
     * showToastMessage.
     */
    @Override
    public void showToastMessage(int i, Integer num) {
        ShowSnackResIdCommand viewCommand = new ShowSnackResIdCommand(
                i, num);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showToastMessage(i, num);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * OnUiAvailabilityCommand keeps only the latest boolean, so a newly attached view gets the
     * current loading-indicator visibility rather than the full history of changes.
     */
    @Override
    public void showLoadingIndicator(boolean z) {
        OnUiAvailabilityCommand viewCommand = new OnUiAvailabilityCommand(
                z);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showLoadingIndicator(z);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * HideProgressViewCommand is one-shot and its apply calls hideLoading. Here, unlike
     * hideProgress, the tag is "hideProgressView".
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand viewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.hideLoading();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Stores the text and theme in ShowSnackTextCommand. It is one-shot, so the snack is not shown
     * again on reattach after delivery.
     */
    @Override
    public void showSnack(String str, ThemeMode themeMode) {
        ShowSnackTextCommand viewCommand = new ShowSnackTextCommand(
                str, themeMode);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showSnack(str, themeMode);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Uses OnTokenErrorCommand under AddToEndSingleStrategy. Its apply calls showSbpSuccess, so
     * the success state is restored for views that attach later.
     */
    @Override
    public void showSbpSuccess() {
        OnTokenErrorCommand viewCommand = new OnTokenErrorCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showSbpSuccess();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Uses OnInternetConnectionErrorCommand, a one-shot command whose apply calls closeScreen. The
     * close happens once per call.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand viewCommand = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.closeScreen();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * OnAccountNotActiveCommand keeps the cancelled state in the queue, so it is reapplied to
     * every view that attaches afterwards.
     */
    @Override
    public void showSbpCancelled() {
        OnAccountNotActiveCommand viewCommand = new OnAccountNotActiveCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.showSbpCancelled();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * One-shot through OnCardDetailsCommand. The bank app is opened once per call, and a call made
     * with no view attached is deferred to the next attach.
     */
    @Override
    public void openSbpBankApp() {
        OnCardDetailsCommand viewCommand = new OnCardDetailsCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.openSbpBankApp();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * One-shot through OnCardActivationCommand, whose apply calls closeSbpScreen.
     */
    @Override
    public void closeSbpScreen() {
        OnCardActivationCommand viewCommand = new OnCardActivationCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) { 
            return;
        }
        for (SbpPayView sbpPayView : this.views) {
            sbpPayView.closeSbpScreen();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Command for showSbpBankName. The tag and strategy are fixed in the constructor, so every
     * instance is queued the same way.
     */
    public class OnSbpCommand extends ViewCommand<SbpPayView> {
        public final String sbpData;

        public OnSbpCommand(String str) {
            super("onSbp", AddToEndSingleStrategy.class);
            this.sbpData = str;
        }

        /**
         * Called when Moxy replays the queue to a view. It forwards the stored string unchanged.
         */
        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showSbpBankName(this.sbpData);
        }
    }

    /**
     * Carries no arguments. Its AddToEndSingleStrategy keeps at most one instance queued, and
     * apply calls showSbpSuccess.
     */
    public class OnTokenErrorCommand extends ViewCommand<SbpPayView> {
        public OnTokenErrorCommand() {
            super("onTokenError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showSbpSuccess();
        }
    }

    /**
     * Argument-free state command whose apply calls showSbpLoading. A repeat call moves it to the
     * end of the queue instead of adding a duplicate.
     */
    public class OnNoAccountCommand extends ViewCommand<SbpPayView> {
        public OnNoAccountCommand() {
            super("onNoAccount", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showSbpLoading();
        }
    }

    /**
     * Argument-free state command whose apply calls showSbpCancelled.
     */
    public class OnAccountNotActiveCommand extends ViewCommand<SbpPayView> {
        public OnAccountNotActiveCommand() {
            super("onAccountNotActive", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showSbpCancelled();
        }
    }

    /**
     * Holds the payment Uri until the command is delivered. Under OneExecutionStateStrategy it
     * leaves the queue after the views have handled it.
     */
    public class OnSbpPayCommand extends ViewCommand<SbpPayView> {
        public final Uri uri;

        public OnSbpPayCommand(Uri uri) {
            super("onSbpPay", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.openSbpPaymentPage(this.uri);
        }
    }

    /**
     * One-shot command with no fields. Its apply calls closeSbpScreen.
     */
    public class OnCardActivationCommand extends ViewCommand<SbpPayView> {
        public OnCardActivationCommand() {
            super("onCardActivation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.closeSbpScreen();
        }
    }

    /**
     * One-shot command with no fields. Its apply calls openSbpBankApp.
     */
    public class OnCardDetailsCommand extends ViewCommand<SbpPayView> {
        public OnCardDetailsCommand() {
            super("onCardDetails", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.openSbpBankApp();
        }
    }

    /**
     * State command with no fields. Its apply calls showSbpError.
     */
    public class OnFailedCommand extends ViewCommand<SbpPayView> {
        public OnFailedCommand() {
            super("onFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showSbpError();
        }
    }

    /**
     * State command for setSbpPayEnabled. The stored flag is the only value a later view receives.
     */
    public class OnFailedToLoadVisibilityCommand extends ViewCommand<SbpPayView> {
        public final boolean visible;

        public OnFailedToLoadVisibilityCommand(boolean z) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.setSbpPayEnabled(this.visible);
        }
    }

    /**
     * One-shot command whose apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<SbpPayView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.dismissDialog();
        }
    }

    /**
     * Holds the NavType passed to navigateTo until the command is delivered.
     */
    public class OnNavTypeCommand extends ViewCommand<SbpPayView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.navigateTo(this.navType);
        }
    }

    /**
     * Shares the "showSnack" tag with three other command classes, though each class keeps its own
     * fields and target method.
     */
    public class ShowSnackResIdCommand extends ViewCommand<SbpPayView> {
        public final int resId;
        public final Integer value;

        public ShowSnackResIdCommand(int resId, Integer value) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.value = value;
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showToastMessage(this.resId, this.value);
        }
    }

    /**
     * Fields are stored under the names resId, themeMode and action and replayed to
     * showThemedDialog in constructor order.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<SbpPayView> {
        public final Function0<Unit> action;
        public final int resId;
        public final ThemeMode themeMode;

        public ShowSnackWithActionCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showThemedDialog(this.resId, this.themeMode, this.action);
        }
    }

    /**
     * Snackbar command holding eight values. duration and resId are boxed and may be null, while
     * gravity and offset are plain ints.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<SbpPayView> {
        public final Function0<Unit> action;
        public final boolean cancelable;
        public final Integer duration;
        public final int gravity;
        public final String id;
        public final int offset;
        public final Integer resId;
        public final View view;

        /**
         * The parameters are positional and are assigned to the fields in the order they are
         * passed to showSnackBar. Changing either side alone would swap values on replay.
         */
        public ShowSnackWithViewCommand(Integer num, String str, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = num;
            this.id = str;
            this.duration = num2;
            this.view = view;
            this.gravity = i;
            this.offset = i2;
            this.cancelable = z;
            this.action = action;
        }

        /**
         * Passes the fields back in constructor order so the replayed call matches the original
         * one argument for argument.
         */
        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showSnackBar(this.resId, this.id, this.duration, this.view,
                    this.gravity, this.offset, this.cancelable, this.action);
        }
    }

    /**
     * Holds plain text and a theme for showSnack. It is one-shot like the other snack commands.
     */
    public class ShowSnackTextCommand extends ViewCommand<SbpPayView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String str, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = str;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showSnack(this.text, this.themeMode);
        }
    }

    /**
     * State command for showLoadingIndicator. The stored visible flag is what a newly attached
     * view receives.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<SbpPayView> {
        public final boolean visible;

        public OnUiAvailabilityCommand(boolean z) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showLoadingIndicator(this.visible);
        }
    }

    /**
     * Stores the four progress arguments. from and to are the two ints, in call order.
     */
    public class ShowProgressViewCommand extends ViewCommand<SbpPayView> {
        public final boolean animated;
        public final boolean cancelable;
        public final int from;
        public final int to;

        public ShowProgressViewCommand(int i, int i2, boolean z, boolean z2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.from = i;
            this.to = i2;
            this.animated = z;
            this.cancelable = z2;
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showProgress(this.from, this.to, this.animated, this.cancelable);
        }
    }

    /**
     * One-shot command with no fields. Its apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<SbpPayView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.hideLoading();
        }
    }

    /**
     * Dialog command with thirteen fields. The resource ids other than iconRes are boxed and may
     * be null. The five callbacks are stored as given and only invoked by the view.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SbpPayView> {
        public final boolean cancelable;
        public final Integer description;
        public final int iconRes;
        public final String id;
        public final Integer negativeButtonRes;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final Integer positiveButtonRes;
        public final String title;
        public final Integer titleRes;

        /**
         * The constructor order differs from the field declaration order. showInfoDialog relies on
         * this parameter order, not on the field order.
         */
        public ShowAlertDialogCommand(Integer titleRes, Integer negativeButtonRes, int iconRes, Integer positiveButtonRes, Integer description, String id, String title, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.negativeButtonRes = negativeButtonRes;
            this.iconRes = iconRes;
            this.positiveButtonRes = positiveButtonRes;
            this.description = description;
            this.id = id;
            this.title = title;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.cancelable = cancelable;
        }

        /**
         * Replays the dialog with the fields in constructor order, matching the original
         * showInfoDialog arguments.
         */
        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showInfoDialog(this.titleRes, this.negativeButtonRes,
                    this.iconRes, this.positiveButtonRes, this.description, this.id,
                    this.title, this.onPositive, this.onNegative,
                    this.onNeutral, this.onCancel, this.onDismiss, this.cancelable);
        }
    }

    /**
     * One-shot command whose apply calls hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<SbpPayView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.hideProgress();
        }
    }

    /**
     * Stores an int, a boolean and a Boolean-taking callback, replayed to showToggle in that
     * order.
     */
    public class OnPopBackStackCommand extends ViewCommand<SbpPayView> {
        public final Function1<? super Boolean, Unit> action;
        public final int destinationId;
        public final boolean includeParent;

        public OnPopBackStackCommand(int destinationId, boolean includeParent, Function1<? super Boolean, Unit> action) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.includeParent = includeParent;
            this.action = action;
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showToggle(this.destinationId, this.includeParent, this.action);
        }
    }

    /**
     * One-shot command whose apply calls closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<SbpPayView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.closeScreen();
        }
    }

    /**
     * Holds one NavDirections value and replays it to showDialog.
     */
    public class OnNavigateCommand extends ViewCommand<SbpPayView> {
        public final NavDirections screen;

        public OnNavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.screen = navDirections;
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showDialog(this.screen);
        }
    }

    /**
     * Shares the "onNavigate" tag with OnNavigateCommand. It carries three more values that are
     * passed to showBottomSheetWithArgs.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<SbpPayView> {
        public final boolean animated;
        public final int destinationId;
        public final boolean includeParent;
        public final NavDirections screen;

        public OnNavigateWithOptionsCommand(int destinationId, boolean animated, boolean includeParent, NavDirections screen) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.includeParent = includeParent;
            this.screen = screen;
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showBottomSheetWithArgs(this.destinationId, this.animated,
                    this.includeParent, this.screen);
        }
    }

    /**
     * One-shot command holding the directions replayed to showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<SbpPayView> {
        public final NavDirections screen;

        public OnNavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.screen = navDirections;
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showAlert(this.screen);
        }
    }

    /**
     * One-shot command holding the directions replayed to showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<SbpPayView> {
        public final NavDirections screen;

        public OnNavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.screen = navDirections;
        }

        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showBottomSheet(this.screen);
        }
    }

    /**
     * Shares the "onNavigateSlideTop" tag with OnNavigateSlideTopCommand. It carries
     * destinationId, animated and includeParent as well.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<SbpPayView> {
        public final boolean animated;
        public final int destinationId;
        public final boolean includeParent;
        public final NavDirections screen;

        public OnNavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean includeParent, NavDirections screen) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.includeParent = includeParent;
            this.screen = screen;
        }

        /**
         * Replays to showScreen with the four values in the order showScreen received them.
         */
        @Override
        public void apply(SbpPayView sbpPayView) {
            sbpPayView.showScreen(this.destinationId, this.animated,
                    this.includeParent, this.screen);
        }
    }
}
