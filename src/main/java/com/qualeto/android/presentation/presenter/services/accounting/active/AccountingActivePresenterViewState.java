/*
 * Records each call a presenter makes on PaidView as a Moxy command and forwards it to whichever
 * views are attached at that moment. Each interface method builds one nested ViewCommand and hands
 * it to viewCommands.beforeApply so its strategy can queue it. It returns early when no view is
 * attached; otherwise it calls the same method on each view and then calls afterApply so the
 * strategy can drop or keep the command. AddToEndSingleStrategy commands stay queued as lasting
 * screen state, and OneExecutionStateStrategy commands are delivered once, either now or to the
 * next view that attaches.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingData;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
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
 * Extends MvpViewState, whose views set and viewCommands queue every method here reads, and
 * implements PaidView so a presenter can call it in place of a real view.
 */
public class AccountingActivePresenterViewState extends MvpViewState<PaidView> implements PaidView {

    @Override
    public void hideProgress() {
        // hideProgress is recorded as a NavControllerUpCommand; its replay calls hideProgress
        // again, and that command's constructor, not this method's name, sets the tag and the
        // one-time strategy.
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // beforeApply runs before the attached check so the command is queued even with no view.
        // For a one-time strategy it then stays queued, because the early return below skips
        // afterApply.
        viewCommands.beforeApply(navControllerUpCommand);

        // hasNotView is true when views is empty; returning here keeps the queued command so
        // attachView can replay it instead of losing the call.
        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.hideProgress();
        }

        // afterApply lets the strategy remove a one-time command now that the attached views have
        // run it, so the next view to attach does not receive it a second time.
        viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void showThemedDialog(int message, ThemeMode themeMode, Function0<Unit> callback) {
        // The showSnack tag is shared with three other message commands, but
        // OneExecutionStateStrategy queues each command on its own. Two messages sent while
        // detached therefore reach the next view in call order.
        ShowThemedSnackCallbackCommand showSnackCommand = new ShowThemedSnackCallbackCommand(message, themeMode, callback);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showThemedDialog(message, themeMode, callback);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    @Override
    public void showAccountOpened(boolean enable) {
        // AddToEndSingleStrategy keeps only the newest command of this kind. After
        // showAccountOpened(true) and then showAccountOpened(false), a view attaching later
        // receives only showAccountOpened(false).
        RefreshEnabledCommand refreshEnabledCommand = new RefreshEnabledCommand(enable);
        viewCommands.beforeApply(refreshEnabledCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showAccountOpened(enable);
        }

        viewCommands.afterApply(refreshEnabledCommand);
    }

    @Override
    public void showToggle(int positionY, boolean scrollToEndStack, Function1<? super Boolean, Unit> animationEnd) {
        // The animationEnd callback is held inside the command, so a view attaching later receives
        // the same callback object when the queued command is replayed.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(positionY, scrollToEndStack, animationEnd);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showToggle(positionY, scrollToEndStack, animationEnd);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // Recorded as NavigateSlideTopCommand under the tag onNavigateSlideTop, which
        // NavigateSlideTopWithOptionsCommand also uses; both are one-time, so neither replaces the
        // other.
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(NavType navType) {
        // The navType value is captured now. If no view is attached, the navigation happens on the
        // next attach with this same value.
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.navigateTo(navType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        // Recorded as NavigateCommand with the onNavigate tag, which it shares with
        // NavigateWithOptionsCommand.
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showDialog(navDirections);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showSnackBar(Integer viewId, String msg, Integer icon, android.view.View view, int duration, int textAlignment, boolean increaseElevationEnabled, Function0<Unit> callback) {
        // The command keeps a reference to the view argument until it is applied. With no view
        // attached, that lasts until the next attach.
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(viewId, msg, icon, view, duration, textAlignment, increaseElevationEnabled, callback);
        viewCommands.beforeApply(showSnackViewCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showSnackBar(viewId, msg, icon, view, duration, textAlignment, increaseElevationEnabled, callback);
        }

        viewCommands.afterApply(showSnackViewCommand);
    }

    @Override
    public void showPaidAmount(Double paid, String licensePay) {
        // AddToEndSingleStrategy keeps one ShowPaidCommand alongside commands of other kinds.
        // After showPaidAmount and showOperations, a new view receives both, in queue order.
        ShowPaidCommand showPaidCommand = new ShowPaidCommand(paid, licensePay);
        viewCommands.beforeApply(showPaidCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showPaidAmount(paid, licensePay);
        }

        viewCommands.afterApply(showPaidCommand);
    }

    @Override
    public void showProgress(int duration, int textAlignment, boolean increaseElevationEnabled, boolean autoHide) {
        // All four arguments are captured unchanged. This one-time command does not replace or
        // remove an earlier queued HideProgressCommand.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(duration, textAlignment, increaseElevationEnabled, autoHide);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showProgress(duration, textAlignment, increaseElevationEnabled, autoHide);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog travels as FirstAttachCommand with the tag onFirstAttach and the one-time
        // strategy, so a dismissal requested while detached runs once on the next attach.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void showOperations(LiveData<PagingData<Operation>> feeList) {
        // The command keeps the LiveData reference itself, so each view that attaches later
        // observes the same paging stream rather than a snapshot of its pages.
        InitFeesCommand initFeesCommand = new InitFeesCommand(feeList);
        viewCommands.beforeApply(initFeesCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showOperations(feeList);
        }

        viewCommands.afterApply(initFeesCommand);
    }

    @Override
    public void showInfoDialog(Integer titleId, Integer textId, int viewId, Integer confirmTextId, Integer rejectTextId, String text, String extra, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean startToEnd) {
        // All thirteen arguments, including the five callbacks, are captured. A dialog requested
        // while detached opens once on the next attach with these same actions.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleId, textId, viewId, confirmTextId, rejectTextId, text, extra, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, startToEnd);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showInfoDialog(titleId, textId, viewId, confirmTextId, rejectTextId, text, extra, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, startToEnd);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int direction, boolean scrollToEndStack, boolean popUpTo, NavDirections navDirections) {
        // Recorded as NavigateWithOptionsCommand. The int direction and both flags go to the view
        // untouched, so their meaning is decided by the view.
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(direction, scrollToEndStack, popUpTo, navDirections);
        viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showBottomSheetWithArgs(direction, scrollToEndStack, popUpTo, navDirections);
        }

        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    @Override
    public void showScreen(int direction, boolean scrollToEndStack, boolean popUpTo, NavDirections navDirections) {
        // Recorded as NavigateSlideTopWithOptionsCommand, whose apply calls showScreen with the
        // same four arguments.
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(direction, scrollToEndStack, popUpTo, navDirections);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showScreen(direction, scrollToEndStack, popUpTo, navDirections);
        }

        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        // Recorded as NavigateSlideCommand under its own tag, onNavigateSlide.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showAlert(navDirections);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showToastMessage(int message, Integer duration) {
        // duration is a boxed Integer and is passed through as is, so a null value reaches the
        // view unchanged.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message, duration);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showToastMessage(message, duration);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void showEmptyState() {
        // AddToEndSingleStrategy removes an earlier NoPaymentsCommand and appends the new one.
        // Starting from the queue [noPayments, initFees], calling showEmptyState gives [initFees,
        // noPayments], so a new view sees the empty state last.
        NoPaymentsCommand noPaymentsCommand = new NoPaymentsCommand();
        viewCommands.beforeApply(noPaymentsCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showEmptyState();
        }

        viewCommands.afterApply(noPaymentsCommand);
    }

    @Override
    public void showLoadingIndicator(boolean visibility) {
        // The UiAvailabilityCommand stays queued after being applied, so only the latest
        // visibility flag is replayed to views that attach later.
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(visibility);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showLoadingIndicator(visibility);
        }

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override
    public void hideLoading() {
        // Both the show and hide progress commands are one-time. Called while detached, the queue
        // holds [showProgressView, hideProgressView], and the next view runs both in that order.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.hideLoading();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // Recorded as ShowThemedMessageCommand, which carries a String message, unlike the int
        // message of the other showSnack-tagged commands.
        ShowThemedMessageCommand showThemedMessageCommand = new ShowThemedMessageCommand(message, themeMode);
        viewCommands.beforeApply(showThemedMessageCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.showSnack(message, themeMode);
        }

        viewCommands.afterApply(showThemedMessageCommand);
    }

    @Override
    public void closeScreen() {
        // closeScreen is queued as a one-time ConnectionErrorCommand. If it is called while
        // detached, the next view closes right after attaching.
        ConnectionErrorCommand connectionErrorCommand = new ConnectionErrorCommand();
        viewCommands.beforeApply(connectionErrorCommand);

        if (hasNotView()) return;
        for (PaidView paidView : views) {
            paidView.closeScreen();
        }

        viewCommands.afterApply(connectionErrorCommand);
    }


    /**
     * Takes no arguments. Its apply only calls showEmptyState, and the AddToEndSingleStrategy
     * passed to super keeps it queued after it has been applied.
     */
    public class NoPaymentsCommand extends ViewCommand<PaidView> {
        public NoPaymentsCommand() {
            // The first super argument is the command tag; the second is the strategy class that
            // decides how the command is queued and when it is removed.
            super("noPayments", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showEmptyState();
        }
    }

    /**
     * Fields are public final, so the values captured at call time are exactly the ones replayed.
     * paid is a boxed Double and is handed on even when null.
     */
    public class ShowPaidCommand extends ViewCommand<PaidView> {
        public final Double paid;
        public final String licensePay;

        public ShowPaidCommand(Double paid, String licensePay) {
            super("showPaid", AddToEndSingleStrategy.class);
            this.paid = paid;
            this.licensePay = licensePay;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showPaidAmount(paid, licensePay);
        }
    }

    /**
     * Holds the LiveData of paged Operation items for showOperations. As lasting state, it is
     * replayed to every view that attaches until a newer InitFeesCommand replaces it.
     */
    public class InitFeesCommand extends ViewCommand<PaidView> {
        public final LiveData<PagingData<Operation>> feeList;

        public InitFeesCommand(LiveData<PagingData<Operation>> feeList) {
            super("initFees", AddToEndSingleStrategy.class);
            this.feeList = feeList;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showOperations(feeList);
        }
    }


    /**
     * Carries the flag for showAccountOpened under the tag refreshEnabled.
     */
    public class RefreshEnabledCommand extends ViewCommand<PaidView> {
        public final boolean enable;

        public RefreshEnabledCommand(boolean enable) {
            super("refreshEnabled", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showAccountOpened(enable);
        }
    }

    /**
     * Has no fields, and its apply calls dismissDialog on the view it is given.
     */
    public class FirstAttachCommand extends ViewCommand<PaidView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * The type field is final and set once in the constructor, so replay always navigates with the
     * NavType given to navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<PaidView> {
        public final NavType type;

        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.navigateTo(type);
        }
    }

    /**
     * Carries an int message and a nullable Integer duration to showToastMessage.
     */
    public class ShowMessageCommand extends ViewCommand<PaidView> {
        public final int message;
        public final Integer duration;

        public ShowMessageCommand(int message, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.duration = duration;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showToastMessage(message, duration);
        }
    }

    /**
     * Bundles the message, the theme mode and the callback for showThemedDialog. Keeping the
     * callback means a replayed message can still report back.
     */
    public class ShowThemedSnackCallbackCommand extends ViewCommand<PaidView> {
        public final int message;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public ShowThemedSnackCallbackCommand(int message, ThemeMode themeMode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showThemedDialog(message, themeMode, callback);
        }
    }

    /**
     * Same tag and strategy as ShowThemedSnackCallbackCommand, but it holds a String message and
     * no callback, and it routes to showSnack.
     */
    public class ShowThemedMessageCommand extends ViewCommand<PaidView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowThemedMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    /**
     * Captures all eight showSnackBar arguments, including the android.view.View reference and the
     * boxed viewId and icon, which may be null.
     */
    public class ShowSnackViewCommand extends ViewCommand<PaidView> {

        public final Integer viewId;
        public final String msg;
        public final Integer icon;
        public final android.view.View view;
        public final int duration;
        public final int textAlignment;
        public final boolean increaseElevationEnabled;
        public final Function0<Unit> callback;

        public ShowSnackViewCommand(
                Integer viewId,
                String msg,
                Integer icon,
                android.view.View view,
                int duration,
                int textAlignment,
                boolean increaseElevationEnabled,
                Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.viewId = viewId;
            this.msg = msg;
            this.icon = icon;
            this.view = view;
            this.duration = duration;
            this.textAlignment = textAlignment;
            this.increaseElevationEnabled = increaseElevationEnabled;
            this.callback = callback;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showSnackBar(viewId, msg, icon, view, duration, textAlignment, increaseElevationEnabled, callback);
        }
    }

    /**
     * Stored under onUiAvailability with AddToEndSingleStrategy, so the view's loading indicator
     * matches the most recent call after a reattach.
     */
    public class UiAvailabilityCommand extends ViewCommand<PaidView> {
        public final boolean visibility;

        public UiAvailabilityCommand(boolean visibility) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showLoadingIndicator(visibility);
        }
    }

    /**
     * The four progress settings are kept as final fields, so the view receives exactly the values
     * showProgress was called with.
     */
    public class ShowProgressCommand extends ViewCommand<PaidView> {

        public final int duration;
        public final int textAlignment;
        public final boolean increaseElevationEnabled;
        public final boolean autoHide;

        public ShowProgressCommand(
                int duration,
                int textAlignment,
                boolean increaseElevationEnabled,
                boolean autoHide) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.duration = duration;
            this.textAlignment = textAlignment;
            this.increaseElevationEnabled = increaseElevationEnabled;
            this.autoHide = autoHide;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showProgress(duration, textAlignment, increaseElevationEnabled, autoHide);
        }
    }

    /**
     * Calls hideLoading when applied and is removed by its one-time strategy afterward.
     */
    public class HideProgressCommand extends ViewCommand<PaidView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * The largest command; its apply passes all thirteen captured values to showInfoDialog in the
     * same order the constructor takes them.
     */
    public class ShowAlertDialogCommand extends ViewCommand<PaidView> {

        public final Integer titleId;
        public final Integer textId;
        public final int viewId;
        public final Integer confirmTextId;
        public final Integer rejectTextId;
        public final String text;
        public final String extra;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean startToEnd;

        public ShowAlertDialogCommand(
                Integer titleId,
                Integer textId,
                int viewId,
                Integer confirmTextId,
                Integer rejectTextId,
                String text,
                String extra,
                Function0<Unit> positiveAction,
                Function0<Unit> negativeAction,
                Function0<Unit> neutralAction,
                Function0<Unit> dismissAction,
                Function0<Unit> cancelAction,
                boolean startToEnd) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.textId = textId;
            this.viewId = viewId;
            this.confirmTextId = confirmTextId;
            this.rejectTextId = rejectTextId;
            this.text = text;
            this.extra = extra;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.startToEnd = startToEnd;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showInfoDialog(titleId, textId, viewId, confirmTextId, rejectTextId, text, extra, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, startToEnd);
        }
    }

    /**
     * Applies hideProgress on the view. It is one-time, so no later view receives it once the
     * attached views have run it.
     */
    public class NavControllerUpCommand extends ViewCommand<PaidView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Keeps the positionY, scrollToEndStack and animationEnd values for showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<PaidView> {

        public final int positionY;
        public final boolean scrollToEndStack;
        public final Function1<? super Boolean, Unit> animationEnd;

        public PopBackStackCommand(
                int positionY,
                boolean scrollToEndStack,
                Function1<? super Boolean, Unit> animationEnd) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.positionY = positionY;
            this.scrollToEndStack = scrollToEndStack;
            this.animationEnd = animationEnd;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showToggle(positionY, scrollToEndStack, animationEnd);
        }
    }

    /**
     * Has no payload, and its apply calls closeScreen, so replay simply closes the newly attached
     * view.
     */
    public class ConnectionErrorCommand extends ViewCommand<PaidView> {
        public ConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds the NavDirections for showDialog. It shares the onNavigate tag with
     * NavigateWithOptionsCommand, but the one-time strategy keeps both queued separately.
     */
    public class NavigateCommand extends ViewCommand<PaidView> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showDialog(navDirections);
        }
    }

    /**
     * Routes to showBottomSheetWithArgs, so the tag onNavigate alone does not say which view
     * method runs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<PaidView> {
        public final int direction;
        public final boolean scrollToEndStack;
        public final boolean popUpTo;
        public final NavDirections navDirections;

        public NavigateWithOptionsCommand(
                int direction,
                boolean scrollToEndStack,
                boolean popUpTo,
                NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
            this.scrollToEndStack = scrollToEndStack;
            this.popUpTo = popUpTo;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showBottomSheetWithArgs(direction, scrollToEndStack, popUpTo, navDirections);
        }
    }

    /**
     * Holds only the NavDirections, which its apply passes to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<PaidView> {
        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showAlert(navDirections);
        }
    }

    /**
     * Holds the NavDirections for showBottomSheet under the tag onNavigateSlideTop.
     */
    public class NavigateSlideTopCommand extends ViewCommand<PaidView> {
        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showBottomSheet(navDirections);
        }
    }

    /**
     * Same tag as NavigateSlideTopCommand, but it also carries direction and two flags, and its
     * apply calls showScreen.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<PaidView> {
        public final int direction;
        public final boolean scrollToEndStack;
        public final boolean popUpTo;
        public final NavDirections navDirections;

        public NavigateSlideTopWithOptionsCommand(
                int direction,
                boolean scrollToEndStack,
                boolean popUpTo,
                NavDirections navDirections) {

            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
            this.scrollToEndStack = scrollToEndStack;
            this.popUpTo = popUpTo;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaidView mvpView) {
            mvpView.showScreen(direction, scrollToEndStack, popUpTo, navDirections);
        }
    }
}
