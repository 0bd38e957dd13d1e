/*
 * Implements a Moxy view state for ReasonView, so a presenter can issue view calls whether or not
 * a screen is attached. Each interface method wraps its arguments in a ViewCommand and hands it to
 * the inherited viewCommands queue. It then forwards the same call to every attached view and lets
 * the queue's strategy settle the command. The queue replays any commands it still holds, through
 * apply, on views that attach later. UiAvailabilityCommand and ShowReasonsCommand use
 * AddToEndSingleStrategy and are kept as the latest state; every other command uses
 * OneExecutionStateStrategy and is delivered once, then dropped.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.reason;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.payment.model.StringPairParcel;

import kotlin.Unit;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements ReasonView itself, so callers treat it like a view; the views collection and
 * viewCommands queue come from MvpViewState. Every method below follows the same four steps: build
 * the command, beforeApply, deliver to the attached views, afterApply.
 */
public class BudgetReasonViewState extends MvpViewState<ReasonView> implements ReasonView {

    @Override
    public void hideProgress() {
        // hideProgress is wrapped in NavControllerUpCommand, whose apply calls hideProgress again,
        // so a replayed command reaches the same view method as a direct call.
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply must come first: it puts the command in the queue before any delivery, so
        // the call is not lost when no view is attached yet.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a OneExecutionStateStrategy command stays queued and
        // runs exactly once on the next view that attaches.
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.hideProgress();
        }
        // For OneExecutionStateStrategy, afterApply removes the delivered command, so a view that
        // re-attaches does not run it a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int resource, ThemeMode themeMode, Function0<Unit> callback) {
        // showThemedDialog is queued as ShowSnackResWithCallbackCommand. While it waits for a
        // view, the queue holds the callback.
        ShowSnackResWithCallbackCommand command = new ShowSnackResWithCallbackCommand(resource, themeMode, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.showThemedDialog(resource, themeMode, callback);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int count, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        // showToggle is queued as PopBackStackCommand. Count, inclusive flag and callback are
        // stored and later passed back to showToggle in the same order.
        PopBackStackCommand command = new PopBackStackCommand(count, inclusive, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.showToggle(count, inclusive, callback);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections direction) {
        // showBottomSheet is queued as NavigateSlideTopCommand, and showAlert below as
        // NavigateSlideCommand. Both forward the same NavDirections argument unchanged.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(direction);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.showBottomSheet(direction);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType type) {
        // navigateTo is queued as NavTypeCommand, which holds the NavType until it is delivered.
        NavTypeCommand command = new NavTypeCommand(type);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.navigateTo(type);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections direction) {
        // showDialog is queued as NavigateCommand. Its tag onNavigate is also used by
        // NavigateWithArgsCommand. OneExecutionStateStrategy does not compare tags, so neither
        // command displaces the other.
        NavigateCommand command = new NavigateCommand(direction);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.showDialog(direction);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer titleRes, String message, Integer style, View view, int gravity, int rootSignature, boolean removeWhenOpenNew, Function0<Unit> callback) {
        // showSnackBar is queued as ShowSnackViewCommand with all eight arguments. The View
        // argument is stored in the command until it is applied.
        ShowSnackViewCommand command = new ShowSnackViewCommand(titleRes, message, style, view, gravity, rootSignature, removeWhenOpenNew, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        // The loop variable is named view1 because the parameter view must still be passed through
        // unchanged as the snackbar anchor.
        for (ReasonView view1 : views) {
            view1.showSnackBar(titleRes, message, style, view, gravity, rootSignature, removeWhenOpenNew, callback);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showReasons(List<StringPairParcel> reasons) {
        // The command keeps the same list object the caller passed, not a copy. Changes made to
        // that list before a replay show up when the command is applied later.
        ShowReasonsCommand command = new ShowReasonsCommand(reasons);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.showReasons(reasons);
        }
        // Under AddToEndSingleStrategy, afterApply leaves ShowReasonsCommand in the queue, so a
        // view that re-attaches gets the reasons list again. A newer showReasons call replaces the
        // older queued one, because the strategy removes an earlier command of the same class.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int up, int down, boolean onFinish, boolean full) {
        // showProgress is queued as ShowProgressCommand with up, down, onFinish and full in that
        // order, tagged showProgressView.
        ShowProgressCommand command = new ShowProgressCommand(up, down, onFinish, full);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.showProgress(up, down, onFinish, full);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is queued as FirstAttachCommand, whose apply calls dismissDialog. The
        // command carries no data.
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer title,
                               Integer message,
                               int style,
                               Integer positiveRes,
                               Integer negativeRes,
                               String titleResponse,
                               String messageResponse,
                               Function0<Unit> positiveCallback,
                               Function0<Unit> negativeCallback,
                               Function0<Unit> neutralCallback,
                               Function0<Unit> dismissCallback,
                               Function0<Unit> cancelCallback,
                               boolean onFinish) {
        // showInfoDialog is queued as ShowAlertDialogCommand holding all thirteen arguments. The
        // nullable Integer resources and the five callbacks are kept as passed, including nulls.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, style, positiveRes, negativeRes, titleResponse, messageResponse, positiveCallback, negativeCallback, neutralCallback, dismissCallback, cancelCallback, onFinish);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.showInfoDialog(title, message, style, positiveRes, negativeRes, titleResponse, messageResponse, positiveCallback, negativeCallback, neutralCallback, dismissCallback, cancelCallback, onFinish);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int fragmentId, boolean clearBackStack, boolean setResult, NavDirections result) {
        // showBottomSheetWithArgs is queued as NavigateWithArgsCommand. fragmentId,
        // clearBackStack, setResult and the NavDirections result are forwarded unchanged.
        NavigateWithArgsCommand command = new NavigateWithArgsCommand(fragmentId, clearBackStack, setResult, result);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.showBottomSheetWithArgs(fragmentId, clearBackStack, setResult, result);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int fragmentId, boolean clearBackStack, boolean setResult, NavDirections result) {
        // showScreen is queued as NavigateSlideTopWithArgsCommand. It takes the same four
        // parameters as showBottomSheetWithArgs but calls back showScreen.
        NavigateSlideTopWithArgsCommand command = new NavigateSlideTopWithArgsCommand(fragmentId, clearBackStack, setResult, result);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.showScreen(fragmentId, clearBackStack, setResult, result);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections result) {
        NavigateSlideCommand command = new NavigateSlideCommand(result);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.showAlert(result);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringRes, Integer argumentRes) {
        // showToastMessage is queued as ShowSnackResCommand. argumentRes is a boxed Integer, so
        // null is stored and passed on as is.
        ShowSnackResCommand command = new ShowSnackResCommand(stringRes, argumentRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.showToastMessage(stringRes, argumentRes);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean loading) {
        // showLoadingIndicator is queued as UiAvailabilityCommand, which keeps only the newest
        // value. For example, calling with true and then false while detached leaves only the
        // false command, so the attaching view receives showLoadingIndicator(false).
        UiAvailabilityCommand command = new UiAvailabilityCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.showLoadingIndicator(loading);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is queued as HideProgressCommand, tagged hideProgressView, whose apply calls
        // hideLoading.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // showSnack is queued as ShowSnackTextCommand, which holds the message text and ThemeMode.
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }


    @Override
    public void closeScreen() {
        // closeScreen is queued as InternetConnectionErrorCommand, whose apply calls closeScreen.
        // Because it is one-shot, a screen that attaches after delivery is not closed again.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ReasonView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the eight showSnackBar arguments so the call can be replayed through apply on a later
     * view.
     */
    public class ShowSnackViewCommand extends ViewCommand<ReasonView> {

        public final Integer titleRes;
        public final String message;
        public final Integer style;
        public final View view;
        public final int gravity;
        public final int rootSignature;
        public final boolean removeWhenOpenNew;
        public final Function0<Unit> callback;

        public ShowSnackViewCommand(Integer titleRes, String message, Integer style, View view, int gravity, int rootSignature, boolean removeWhenOpenNew, Function0<Unit> callback) {
            // The tag showSnack is shared by four command classes. OneExecutionStateStrategy
            // ignores tags, so each queued snack is still delivered.
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.message = message;
            this.style = style;
            this.view = view;
            this.gravity = gravity;
            this.rootSignature = rootSignature;
            this.removeWhenOpenNew = removeWhenOpenNew;
            this.callback = callback;
        }


        @Override
        public void apply(ReasonView view) {
            // this.view is the stored snackbar View; the bare name view here is the ReasonView
            // receiving the command.
            view.showSnackBar(titleRes, message, style, this.view, gravity, rootSignature, removeWhenOpenNew, callback);
        }
    }


    /**
     * Replays showDialog with the stored NavDirections.
     */
    public class NavigateCommand extends ViewCommand<ReasonView> {

        public final NavDirections navigation;

        public NavigateCommand(NavDirections navigation) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(ReasonView view) {
            view.showDialog(navigation);
        }
    }

    /**
     * Carries no arguments; replaying it calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ReasonView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReasonView view) {
            view.closeScreen();
        }
    }

    /**
     * Stores the text message and ThemeMode for a replayed showSnack call.
     */
    public class ShowSnackTextCommand extends ViewCommand<ReasonView> {

        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ReasonView view) {
            view.showSnack(message, themeMode);
        }
    }

    /**
     * Argument-free command whose apply calls hideLoading. It has its own tag, separate from
     * ShowProgressCommand's showProgressView.
     */
    public class HideProgressCommand extends ViewCommand<ReasonView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReasonView view) {
            view.hideLoading();
        }
    }

    /**
     * Stores the NavType until a view receives navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<ReasonView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ReasonView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * The only flag this command holds is the loading value passed to showLoadingIndicator, kept
     * in the field uiAvailable.
     */
    public class UiAvailabilityCommand extends ViewCommand<ReasonView> {

        public final boolean uiAvailable;

        public UiAvailabilityCommand(boolean uiAvailable) {
            // AddToEndSingleStrategy removes any earlier UiAvailabilityCommand from the queue
            // before adding this one, so at most one stays queued.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable;
        }

        @Override
        public void apply(ReasonView view) {
            view.showLoadingIndicator(uiAvailable);
        }
    }

    /**
     * Argument-free command that replays dismissDialog on the view.
     */
    public class FirstAttachCommand extends ViewCommand<ReasonView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReasonView view) {
            view.dismissDialog();
        }
    }

    /**
     * Holds the four showScreen arguments for replay.
     */
    public class NavigateSlideTopWithArgsCommand extends ViewCommand<ReasonView> {

        public final int fragmentId;
        public final boolean clearBackStack;
        public final boolean setResult;
        public final NavDirections result;

        public NavigateSlideTopWithArgsCommand(int fragmentId, boolean clearBackStack, boolean setResult, NavDirections result) {
            // The tag onNavigateSlideTop is shared with NavigateSlideTopCommand. Under
            // OneExecutionStateStrategy both are still queued and delivered independently.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.fragmentId = fragmentId;
            this.clearBackStack = clearBackStack;
            this.setResult = setResult;
            this.result = result;
        }

        @Override
        public void apply(ReasonView view) {
            view.showScreen(fragmentId, clearBackStack, setResult, result);
        }
    }

    /**
     * Holds the four showBottomSheetWithArgs arguments for replay.
     */
    public class NavigateWithArgsCommand extends ViewCommand<ReasonView> {

        public final int fragmentId;
        public final boolean clearBackStack;
        public final boolean setResult;
        public final NavDirections result;

        public NavigateWithArgsCommand(int fragmentId, boolean clearBackStack, boolean setResult, NavDirections result) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.fragmentId = fragmentId;
            this.clearBackStack = clearBackStack;
            this.setResult = setResult;
            this.result = result;
        }

        @Override
        public void apply(ReasonView view) {
            view.showBottomSheetWithArgs(fragmentId, clearBackStack, setResult, result);
        }
    }

    /**
     * Argument-free command whose apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<ReasonView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReasonView view) {
            view.hideProgress();
        }
    }

    /**
     * Replays showBottomSheet with the stored NavDirections.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ReasonView> {

        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(ReasonView view) {
            view.showBottomSheet(direction);
        }
    }

    /**
     * Replays showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<ReasonView> {

        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(ReasonView view) {
            view.showAlert(direction);
        }
    }

    /**
     * Stores a resource id, ThemeMode and callback for replaying showThemedDialog.
     */
    public class ShowSnackResWithCallbackCommand extends ViewCommand<ReasonView> {

        public final int resource;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public ShowSnackResWithCallbackCommand(int resource, ThemeMode themeMode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resource = resource;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(ReasonView view) {
            view.showThemedDialog(resource, themeMode, callback);
        }
    }

    /**
     * Stores the string resource and the optional argument resource for replaying
     * showToastMessage.
     */
    public class ShowSnackResCommand extends ViewCommand<ReasonView> {

        public final int stringRes;
        public final Integer argumentRes;

        public ShowSnackResCommand(int stringRes, Integer argumentRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.stringRes = stringRes;
            this.argumentRes = argumentRes;
        }

        @Override
        public void apply(ReasonView view) {
            view.showToastMessage(stringRes, argumentRes);
        }
    }

    /**
     * Stores every showInfoDialog argument so a dialog requested while detached can be shown once
     * a view attaches.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ReasonView> {

        public final Integer title;
        public final Integer message;
        public final int style;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String titleResponse;
        public final String messageResponse;
        public final Function0<Unit> positiveCallback;
        public final Function0<Unit> negativeCallback;
        public final Function0<Unit> neutralCallback;
        public final Function0<Unit> dismissCallback;
        public final Function0<Unit> cancelCallback;
        public final boolean onFinish;

        public ShowAlertDialogCommand(Integer title,
                               Integer message,
                               int style,
                               Integer positiveRes,
                               Integer negativeRes,
                               String titleResponse,
                               String messageResponse,
                               Function0<Unit> positiveCallback,
                               Function0<Unit> negativeCallback,
                               Function0<Unit> neutralCallback,
                               Function0<Unit> dismissCallback,
                               Function0<Unit> cancelCallback,
                               boolean onFinish) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.style = style;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.titleResponse = titleResponse;
            this.messageResponse = messageResponse;
            this.positiveCallback = positiveCallback;
            this.negativeCallback = negativeCallback;
            this.neutralCallback = neutralCallback;
            this.dismissCallback = dismissCallback;
            this.cancelCallback = cancelCallback;
            this.onFinish = onFinish;
        }

        @Override
        public void apply(ReasonView view) {
            view.showInfoDialog(title, message, style, positiveRes, negativeRes, titleResponse, messageResponse, positiveCallback, negativeCallback, neutralCallback, dismissCallback, cancelCallback, onFinish);
        }
    }


    /**
     * Stores up, down, onFinish and full for replaying showProgress.
     */
    public class ShowProgressCommand extends ViewCommand<ReasonView> {

        public final int up;
        public final int down;
        public final boolean onFinish;
        public final boolean full;

        public ShowProgressCommand(int up, int down, boolean onFinish, boolean full) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.up = up;
            this.down = down;
            this.onFinish = onFinish;
            this.full = full;
        }

        @Override
        public void apply(ReasonView view) {
            view.showProgress(up, down, onFinish, full);
        }
    }

    /**
     * Stores the count, inclusive flag and the callback taking a Boolean for replaying showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<ReasonView> {

        public final int count;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int count, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = count;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(ReasonView view) {
            view.showToggle(count, inclusive, callback);
        }
    }

    /**
     * Unlike most commands here, this one stays in the queue after delivery, so the reason list is
     * restored whenever a view attaches.
     */
    public class ShowReasonsCommand extends ViewCommand<ReasonView> {

        public final List<StringPairParcel> reasons;

        public ShowReasonsCommand(List<StringPairParcel> reasons) {
            // AddToEndSingleStrategy removes an earlier ShowReasonsCommand when this one is
            // queued, so only the latest list is replayed.
            super("showReasons", AddToEndSingleStrategy.class);
            this.reasons = reasons;
        }

        @Override
        public void apply(ReasonView view) {
            view.showReasons(reasons);
        }
    }
}
