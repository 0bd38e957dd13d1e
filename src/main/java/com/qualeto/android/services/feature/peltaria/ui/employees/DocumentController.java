/*
 * Queues and forwards every call a presenter makes on EmployeesView, so that screens attached
 * later, or reattached after being recreated, receive the calls they missed. Each interface method
 * wraps its arguments in a nested ViewCommand and hands it to the inherited viewCommands queue
 * through beforeApply. It then forwards the call straight to every attached view and calls
 * afterApply. The strategy class given to each command decides what the queue keeps.
 * AddToEndSingleStrategy commands stay as screen state and replace an older command of the same
 * class, while OneExecutionStateStrategy commands are dropped once they have run.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.peltaria.Employee;
import com.qualeto.android.domain.entity.services.peltaria.Merchant;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import employees.EmployeesPage;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Extends Moxy's MvpViewState, which supplies the views set, the viewCommands queue and
 * hasNotView(). A presenter talks to this object as if it were the view, and the state replays the
 * queue into each view that attaches.
 */
public class DocumentController extends MvpViewState<EmployeesView> implements EmployeesView {

    @Override
    public void closeScreen() {
        // closeScreen is recorded as OnInternetConnectionErrorCommand, whose apply calls
        // closeScreen, so a replay reproduces this same call.
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        // beforeApply runs before the view check so the command is queued even when no view is
        // attached; under OneExecutionStateStrategy it is appended to the end of the queue.
        viewCommands.beforeApply(onInternetConnectionErrorCommand);

        // With no attached view the method returns before afterApply, leaving the one-shot command
        // queued; the next view to attach receives closeScreen once then.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call directly here, not through the queue.
        for (EmployeesView currentView : views) {
            currentView.closeScreen();
        }

        // Under OneExecutionStateStrategy this removes the command that just ran, so a later
        // attach does not repeat it; without this step it would replay on every reattach.
        viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    /**
     * Recorded as the one-shot OnNavigateWithOptionsCommand, so a navigation asked for while
     * detached runs once on the next attach. Arguments pass through by position: popUpToInclusive
     * lands in the field clearStack and inclusive in singleTop, and apply hands them back in the
     * same order.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean popUpToInclusive, boolean inclusive, NavDirections navDirections) {
        OnNavigateWithOptionsCommand onNavigateWithOptionsCommand = new OnNavigateWithOptionsCommand(destinationId, popUpToInclusive, inclusive, navDirections);
        viewCommands.beforeApply(onNavigateWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showBottomSheetWithArgs(destinationId, popUpToInclusive, inclusive, navDirections);
        }

        viewCommands.afterApply(onNavigateWithOptionsCommand);
    }

    /**
     * Queued as one-shot ShowSnackResourceCommand; colorId is stored in the field actionResId and
     * handed back unchanged, null included. Three calls made while detached queue three commands,
     * and all three run in call order on attach.
     */
    @Override
    public void showToastMessage(int resId, Integer colorId) {
        ShowSnackResourceCommand showSnackResourceCommand = new ShowSnackResourceCommand(resId, colorId);
        viewCommands.beforeApply(showSnackResourceCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showToastMessage(resId, colorId);
        }

        viewCommands.afterApply(showSnackResourceCommand);
    }

    /**
     * All thirteen arguments, callbacks included, go into a one-shot ShowAlertDialogCommand. The
     * lambdas are kept as given until the command runs and leaves the queue, and only the view
     * invokes them.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int icon, Integer positiveButtonLabel, Integer negativeButtonLabel, String titleValue, String messageValue, Function0<Unit> positive, Function0<Unit> negative, Function0<Unit> neutral, Function0<Unit> dismiss, Function0<Unit> cancel, boolean isCancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(title, message, icon, positiveButtonLabel, negativeButtonLabel, titleValue, messageValue, positive, negative, neutral, dismiss, cancel, isCancelable);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showInfoDialog(title, message, icon, positiveButtonLabel, negativeButtonLabel, titleValue, messageValue, positive, negative, neutral, dismiss, cancel, isCancelable);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Queued as SetCurrentItemCommand under AddToEndSingleStrategy, so it stays after running and
     * is replayed on each reattach; a repeat call removes the older copy and appends the new one
     * at the end of the queue.
     */
    @Override
    public void onPagesShown() {
        SetCurrentItemCommand setCurrentItemCommand = new SetCurrentItemCommand();
        viewCommands.beforeApply(setCurrentItemCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.onPagesShown();
        }

        viewCommands.afterApply(setCurrentItemCommand);
    }

    /**
     * ShowProgressCommand is kept as state under AddToEndSingleStrategy, so only the latest value
     * survives. For example, setLoading(true) then setLoading(false) while detached leaves one
     * command, and the attaching view sees only setLoading(false).
     */
    @Override
    public void setLoading(boolean isLoading) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(isLoading);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.setLoading(isLoading);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * The Employee is held by a one-shot OnEmployeeCommand, so opening it while detached happens
     * once on the next attach and not again on later reattaches.
     */
    @Override
    public void openEmployee(Employee employee) {
        OnEmployeeCommand onEmployeeCommand = new OnEmployeeCommand(employee);
        viewCommands.beforeApply(onEmployeeCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.openEmployee(employee);
        }

        viewCommands.afterApply(onEmployeeCommand);
    }

    /**
     * Unlike setLoading, this progress call is one-shot via ShowProgressViewCommand; it is not
     * kept as state, so a view recreated after it ran does not receive it again.
     */
    @Override
    public void showProgress(int progressBarTheme, int progressBarSize, boolean cancelable, boolean overViewParent) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(progressBarTheme, progressBarSize, cancelable, overViewParent);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showProgress(progressBarTheme, progressBarSize, cancelable, overViewParent);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Recorded as one-shot OnNavigateSlideTopWithOptionsCommand; popUpToInclusive and inclusive
     * are stored in clearStack and singleTop by position and passed back in that order.
     */
    @Override
    public void showScreen(int destinationId, boolean popUpToInclusive, boolean inclusive, NavDirections navDirections) {
        OnNavigateSlideTopWithOptionsCommand onNavigateSlideTopWithOptionsCommand = new OnNavigateSlideTopWithOptionsCommand(destinationId, popUpToInclusive, inclusive, navDirections);
        viewCommands.beforeApply(onNavigateSlideTopWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showScreen(destinationId, popUpToInclusive, inclusive, navDirections);
        }

        viewCommands.afterApply(onNavigateSlideTopWithOptionsCommand);
    }

    /**
     * One-shot OnNavigateSlideCommand; the direction is replayed once if no view was attached at
     * call time.
     */
    @Override
    public void showAlert(NavDirections direction) {
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(direction);
        viewCommands.beforeApply(onNavigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showAlert(direction);
        }

        viewCommands.afterApply(onNavigateSlideCommand);
    }

    /**
     * Goes through ShowSnackDetailedCommand, whose constructor takes values by position:
     * actionText fills message, colorId fills actionRes, position fills duration and duration
     * fills gravity. apply passes the fields back in the same order, so showSnackBar receives each
     * value in the slot it was given in.
     */
    @Override
    public void showSnackBar(Integer icon, String actionText, Integer colorId, View anchorView, int position, int duration, boolean isToDestroyedOnSwipeAway, Function0<Unit> action) {
        ShowSnackDetailedCommand showSnackDetailedCommand = new ShowSnackDetailedCommand(icon, actionText, colorId, anchorView, position, duration, isToDestroyedOnSwipeAway, action);
        viewCommands.beforeApply(showSnackDetailedCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showSnackBar(icon, actionText, colorId, anchorView, position, duration, isToDestroyedOnSwipeAway, action);
        }

        viewCommands.afterApply(showSnackDetailedCommand);
    }

    /**
     * Kept as ShowErrorViewCommand under AddToEndSingleStrategy, a different class from
     * InitDataCommand, so both stay queued. Calling showPages, then clearPages, then showPages
     * again leaves clearPages followed by the newer showPages, because the older InitDataCommand
     * is removed and the new one appended.
     */
    @Override
    public void clearPages() {
        ShowErrorViewCommand showErrorViewCommand = new ShowErrorViewCommand();
        viewCommands.beforeApply(showErrorViewCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.clearPages();
        }

        viewCommands.afterApply(showErrorViewCommand);
    }

    /**
     * InitDataCommand keeps the list reference as state. Each reattach gets showPages with the
     * most recent list, and a newer call replaces the older command rather than adding a second
     * one.
     */
    @Override
    public void showPages(List<EmployeesPage> pages) {
        InitDataCommand initDataCommand = new InitDataCommand(pages);
        viewCommands.beforeApply(initDataCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView view : views) {
            view.showPages(pages);
        }

        viewCommands.afterApply(initDataCommand);
    }

    /**
     * Stored as SetLinkButtonCommand under AddToEndSingleStrategy, so the last text given is
     * reapplied to each view that attaches.
     */
    @Override
    public void showMessage(String linkText) {
        SetLinkButtonCommand setLinkButtonCommand = new SetLinkButtonCommand(linkText);
        viewCommands.beforeApply(setLinkButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showMessage(linkText);
        }

        viewCommands.afterApply(setLinkButtonCommand);
    }

    /**
     * SetButtonCommand keeps the latest pair as state; isActive is stored in the field primary and
     * passed back in the second slot.
     */
    @Override
    public void updatePageNavigation(boolean isEnabled, boolean isActive) {
        SetButtonCommand setButtonCommand = new SetButtonCommand(isEnabled, isActive);
        viewCommands.beforeApply(setButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.updatePageNavigation(isEnabled, isActive);
        }

        viewCommands.afterApply(setButtonCommand);
    }

    /**
     * One-shot HideProgressViewCommand. If showProgress and hideLoading are both called while
     * detached, both stay queued and run in call order on attach, leaving the progress hidden.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Queued as one-shot ShowSnackActionCommand; icon is kept in the field resId and passed back
     * as the first argument.
     */
    @Override
    public void showThemedDialog(int icon, ThemeMode theme, Function0<Unit> action) {
        ShowSnackActionCommand showSnackActionCommand = new ShowSnackActionCommand(icon, theme, action);
        viewCommands.beforeApply(showSnackActionCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showThemedDialog(icon, theme, action);
        }

        viewCommands.afterApply(showSnackActionCommand);
    }

    /**
     * OnUiAvailabilityCommand holds the flag under AddToEndSingleStrategy, so the last value is
     * replayed on every reattach; the field available carries isToUpdateUi.
     */
    @Override
    public void showLoadingIndicator(boolean isToUpdateUi) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(isToUpdateUi);
        viewCommands.beforeApply(onUiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showLoadingIndicator(isToUpdateUi);
        }

        viewCommands.afterApply(onUiAvailabilityCommand);
    }

    /**
     * Recorded as one-shot OnFirstAttachCommand, whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.dismissDialog();
        }

        viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * The NavType goes into a one-shot OnNavTypeCommand and reaches a view at most once after it
     * has run.
     */
    @Override
    public void navigateTo(NavType currentMvi) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(currentMvi);
        viewCommands.beforeApply(onNavTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.navigateTo(currentMvi);
        }

        viewCommands.afterApply(onNavTypeCommand);
    }

    /**
     * One-shot ShowSnackTextCommand; text and mode are replayed together once if no view was
     * attached.
     */
    @Override
    public void showSnack(String snackMessage, ThemeMode mode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(snackMessage, mode);
        viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showSnack(snackMessage, mode);
        }

        viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * Recorded as one-shot OnNavControllerUpCommand, whose apply calls hideProgress.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand navControllerUpCommand = new OnNavControllerUpCommand();
        viewCommands.beforeApply(navControllerUpCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * One-shot OnNavigateSlideTopCommand; the direction is delivered once, now or on the next
     * attach.
     */
    @Override
    public void showBottomSheet(NavDirections direction) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(direction);
        viewCommands.beforeApply(onNavigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showBottomSheet(direction);
        }

        viewCommands.afterApply(onNavigateSlideTopCommand);
    }

    /**
     * One-shot OnNavigateCommand, so a dialog asked for while detached opens once on attach and
     * not again after a recreation.
     */
    @Override
    public void showDialog(NavDirections direction) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(direction);
        viewCommands.beforeApply(onNavigateCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showDialog(direction);
        }

        viewCommands.afterApply(onNavigateCommand);
    }

    /**
     * OnPopBackStackCommand stores requestKey as requestCode, toBackStack as inclusive, and the
     * callback. Being one-shot, it runs on the views attached now, or once on the next attach if
     * none is.
     */
    @Override
    public void showToggle(int requestKey, boolean toBackStack, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(requestKey, toBackStack, callback);
        viewCommands.beforeApply(onPopBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showToggle(requestKey, toBackStack, callback);
        }

        viewCommands.afterApply(onPopBackStackCommand);
    }

    /**
     * AttachLayoutMediatorCommand keeps the merchant list as state, replayed on each reattach and
     * replaced by the next call.
     */
    @Override
    public void showMerchants(List<Merchant> merchants) {
        AttachLayoutMediatorCommand attachLayoutMediatorCommand = new AttachLayoutMediatorCommand(merchants);
        viewCommands.beforeApply(attachLayoutMediatorCommand);

        if (hasNotView()) {
            return;
        }

        for (EmployeesView currentView : views) {
            currentView.showMerchants(merchants);
        }

        viewCommands.afterApply(attachLayoutMediatorCommand);
    }

    /**
     * Holds the page list for replay; apply calls showPages, so restoring state reproduces the
     * original call.
     */
    public class InitDataCommand extends ViewCommand<EmployeesView> {
        public final List<EmployeesPage> items;

        public InitDataCommand(List<EmployeesPage> items) {
            // The tag string and strategy class passed to ViewCommand set how the queue treats
            // this command; AddToEndSingleStrategy makes it screen state.
            super("initData", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showPages(items);
        }
    }

    /**
     * One-shot record of showDialog, removed from the queue after it runs.
     */
    public class OnNavigateCommand extends ViewCommand<EmployeesView> {
        public final NavDirections target;

        public OnNavigateCommand(NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showDialog(target);
        }
    }

    /**
     * Its fields carry showToggle's three arguments in order, and apply passes them back
     * unchanged.
     */
    public class OnPopBackStackCommand extends ViewCommand<EmployeesView> {
        public final int requestCode;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public OnPopBackStackCommand(int requestCode, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.requestCode = requestCode;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showToggle(requestCode, inclusive, callback);
        }
    }

    /**
     * State record of showMerchants; only the latest instance stays queued.
     */
    public class AttachLayoutMediatorCommand extends ViewCommand<EmployeesView> {
        public final List<Merchant> merchants;

        public AttachLayoutMediatorCommand(List<Merchant> merchants) {
            super("attachLayoutMediator", AddToEndSingleStrategy.class);
            this.merchants = merchants;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showMerchants(merchants);
        }
    }

    /**
     * Carries every showInfoDialog argument so a replay matches the original call. title, message
     * and the button labels are nullable Integer, while icon is a plain int.
     */
    public class ShowAlertDialogCommand extends ViewCommand<EmployeesView> {
        public final Integer title;
        public final Integer message;
        public final int icon;
        public final Integer positiveButtonLabel;
        public final Integer negativeButtonLabel;
        public final String titleValue;
        public final String messageValue;
        public final Function0<Unit> positive;
        public final Function0<Unit> negative;
        public final Function0<Unit> neutral;
        public final Function0<Unit> dismiss;
        public final Function0<Unit> cancel;
        public final boolean isCancelable;

        public ShowAlertDialogCommand(Integer title, Integer message, int icon, Integer positiveButtonLabel, Integer negativeButtonLabel, String titleValue, String messageValue, Function0<Unit> positive, Function0<Unit> negative, Function0<Unit> neutral, Function0<Unit> dismiss, Function0<Unit> cancel, boolean isCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.icon = icon;
            this.positiveButtonLabel = positiveButtonLabel;
            this.negativeButtonLabel = negativeButtonLabel;
            this.titleValue = titleValue;
            this.messageValue = messageValue;
            this.positive = positive;
            this.negative = negative;
            this.neutral = neutral;
            this.dismiss = dismiss;
            this.cancel = cancel;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showInfoDialog(title, message, icon, positiveButtonLabel, negativeButtonLabel, titleValue, messageValue, positive, negative, neutral, dismiss, cancel, isCancelable);
        }
    }

    /**
     * Fields are filled and read by position, so their names need not match the showSnackBar
     * parameters they carry; keep constructor order and apply order in step when changing either.
     */
    public class ShowSnackDetailedCommand extends ViewCommand<EmployeesView> {
        public final Integer icon;
        public final String message;
        public final Integer actionRes;
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackDetailedCommand(Integer icon, String message, Integer actionRes, View anchorView, int duration, int gravity, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.message = message;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showSnackBar(icon, message, actionRes, anchorView, duration, gravity, dismissible, action);
        }
    }

    /**
     * Replays showToastMessage; actionResId carries the colorId argument.
     */
    public class ShowSnackResourceCommand extends ViewCommand<EmployeesView> {
        public final int resId;
        public final Integer actionResId;

        public ShowSnackResourceCommand(int resId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showToastMessage(resId, actionResId);
        }
    }

    /**
     * One-shot record of showSnack with its text and theme.
     */
    public class ShowSnackTextCommand extends ViewCommand<EmployeesView> {
        public final String text;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String text, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.theme = theme;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showSnack(text, theme);
        }
    }

    /**
     * Replays showThemedDialog; resId carries the icon argument.
     */
    public class ShowSnackActionCommand extends ViewCommand<EmployeesView> {
        public final int resId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int resId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showThemedDialog(resId, theme, action);
        }
    }

    /**
     * Takes no arguments; apply replays hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<EmployeesView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmployeesView view) {
            view.hideProgress();
        }
    }

    /**
     * One-shot record of navigateTo holding the NavType.
     */
    public class OnNavTypeCommand extends ViewCommand<EmployeesView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(EmployeesView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Takes no arguments; apply replays dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<EmployeesView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmployeesView view) {
            view.dismissDialog();
        }
    }

    /**
     * Replays showScreen; clearStack and singleTop carry popUpToInclusive and inclusive by
     * position.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<EmployeesView> {
        public final int destinationId;
        public final boolean clearStack;
        public final boolean singleTop;
        public final NavDirections target;

        public OnNavigateSlideTopWithOptionsCommand(int destinationId, boolean clearStack, boolean singleTop, NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearStack = clearStack;
            this.singleTop = singleTop;
            this.target = target;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showScreen(destinationId, clearStack, singleTop, target);
        }
    }

    /**
     * State record of updatePageNavigation; primary carries isActive.
     */
    public class SetButtonCommand extends ViewCommand<EmployeesView> {
        public final boolean enabled;
        public final boolean primary;

        public SetButtonCommand(boolean enabled, boolean primary) {
            super("setButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
            this.primary = primary;
        }

        @Override
        public void apply(EmployeesView view) {
            view.updatePageNavigation(enabled, primary);
        }
    }

    /**
     * One-shot record of showAlert holding the direction.
     */
    public class OnNavigateSlideCommand extends ViewCommand<EmployeesView> {
        public final NavDirections target;

        public OnNavigateSlideCommand(NavDirections target) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showAlert(target);
        }
    }

    /**
     * State record of showLoadingIndicator; only the newest flag survives in the queue.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<EmployeesView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showLoadingIndicator(available);
        }
    }

    /**
     * Takes no arguments; apply replays closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<EmployeesView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmployeesView view) {
            view.closeScreen();
        }
    }

    /**
     * One-shot record of openEmployee holding the Employee.
     */
    public class OnEmployeeCommand extends ViewCommand<EmployeesView> {
        public final Employee employee;

        public OnEmployeeCommand(Employee employee) {
            super("onEmployee", OneExecutionStateStrategy.class);
            this.employee = employee;
        }

        @Override
        public void apply(EmployeesView view) {
            view.openEmployee(employee);
        }
    }

    /**
     * Replays showBottomSheetWithArgs; clearStack and singleTop carry popUpToInclusive and
     * inclusive by position.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<EmployeesView> {
        public final int destinationId;
        public final boolean clearStack;
        public final boolean singleTop;
        public final NavDirections target;

        public OnNavigateWithOptionsCommand(int destinationId, boolean clearStack, boolean singleTop, NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearStack = clearStack;
            this.singleTop = singleTop;
            this.target = target;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showBottomSheetWithArgs(destinationId, clearStack, singleTop, target);
        }
    }

    /**
     * One-shot record of showBottomSheet holding the direction.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<EmployeesView> {
        public final NavDirections target;

        public OnNavigateSlideTopCommand(NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showBottomSheet(target);
        }
    }

    /**
     * State record of setLoading; a newer instance replaces the older one.
     */
    public class ShowProgressCommand extends ViewCommand<EmployeesView> {
        public final boolean visible;

        public ShowProgressCommand(boolean visible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EmployeesView view) {
            view.setLoading(visible);
        }
    }

    /**
     * No fields, so only its presence in the queue matters; at most one copy stays, and
     * onPagesShown is replayed on each reattach.
     */
    public class SetCurrentItemCommand extends ViewCommand<EmployeesView> {
        public SetCurrentItemCommand() {
            super("setCurrentItem", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EmployeesView view) {
            view.onPagesShown();
        }
    }

    /**
     * State record of showMessage holding the last text.
     */
    public class SetLinkButtonCommand extends ViewCommand<EmployeesView> {
        public final String linkText;

        public SetLinkButtonCommand(String linkText) {
            super("setLinkButton", AddToEndSingleStrategy.class);
            this.linkText = linkText;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showMessage(linkText);
        }
    }

    /**
     * No fields; at most one copy stays queued, and clearPages is replayed on each reattach.
     */
    public class ShowErrorViewCommand extends ViewCommand<EmployeesView> {
        public ShowErrorViewCommand() {
            super("showErrorView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EmployeesView view) {
            view.clearPages();
        }
    }

    /**
     * progressStyle, progressSize, cancelable and overlay carry showProgress's four arguments in
     * order.
     */
    public class ShowProgressViewCommand extends ViewCommand<EmployeesView> {
        public final int progressStyle;
        public final int progressSize;
        public final boolean cancelable;
        public final boolean overlay;

        public ShowProgressViewCommand(int progressStyle, int progressSize, boolean cancelable, boolean overlay) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressStyle = progressStyle;
            this.progressSize = progressSize;
            this.cancelable = cancelable;
            this.overlay = overlay;
        }

        @Override
        public void apply(EmployeesView view) {
            view.showProgress(progressStyle, progressSize, cancelable, overlay);
        }
    }

    /**
     * Takes no arguments; apply replays hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<EmployeesView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmployeesView view) {
            view.hideLoading();
        }
    }
}
