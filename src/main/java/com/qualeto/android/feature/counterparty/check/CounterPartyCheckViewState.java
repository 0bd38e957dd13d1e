package com.qualeto.android.feature.counterparty.check;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import navigation.NavTarget;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command in viewCommands and also forwards it to each attached view.
 * A view that attaches later is brought up to date by replaying that buffer. Every public method
 * follows the same order: build the command, buffer it, stop if no view is attached, call each
 * view, then let the command's strategy finish.
 */
public class CounterPartyCheckViewState extends MvpViewState<CheckCounterpartyView>
    implements CheckCounterpartyView {

    @Override
    public void onNavControllerUp() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // The command is buffered before the attachment check. A call made while no view is
        // attached is therefore still kept and replayed when a view attaches. Moving this below
        // the early return would drop such calls.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped. A one-execution command then stays in the
        // buffer until some view actually receives it.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call in the order that views iterates. afterApply runs only
        // once, after all of them.
        for (CheckCounterpartyView view : views) {
            view.onNavControllerUp();
        }
        // For a one-execution command this removes it from the buffer, so it is not replayed on
        // the next attach. For an add-to-end-single command the latest one stays buffered.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageRes, ThemeMode mode, Function0<Unit> action) {
        // The action lambda is held inside the buffered command until a view receives it. It may
        // therefore be invoked well after this call returns.
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(messageRes, mode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.showSnack(messageRes, mode, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onPopBackStack(int fragmentId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        // callback stays with the command and reaches a view only once one is attached.
        PopBackStackCommand command = new PopBackStackCommand(fragmentId, inclusive, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.onPopBackStack(fragmentId, inclusive, callback);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(NavTarget target) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(target);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.onNavigateSlideTop(target);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavType(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.onNavType(navType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void initMaskInn(int mask) {
        InitMaskCommand command = new InitMaskCommand(mask);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.initMaskInn(mask);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showButtonBar(boolean show) {
        ShowButtonBarCommand command = new ShowButtonBarCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.showButtonBar(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorButton(boolean show) {
        ShowErrorButtonCommand command = new ShowErrorButtonCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.showErrorButton(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(NavTarget target) {
        NavigateCommand command = new NavigateCommand(target);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.onNavigate(target);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(Integer messageRes, String text, Integer iconRes, android.view.View anchor, int gravity,
                          int mode, boolean snackOffsetTop, Function0<Unit> action) {
        // The command holds anchor, a View, and action. If no view is attached, both stay
        // referenced by the buffer until a view attaches and the command runs.
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(messageRes, text, iconRes, anchor, gravity, mode, snackOffsetTop, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.showSnack(messageRes, text, iconRes, anchor, gravity, mode, snackOffsetTop, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setData(String title, String message) {
        SetDataCommand command = new SetDataCommand(title, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.setData(title, message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressView(int resId, int primaryActionResId, boolean alpha, boolean error) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(resId, primaryActionResId, alpha, error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.showProgressView(resId, primaryActionResId, alpha, error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onFirstAttach() {
        // This goes through the buffer like any other call. Issued with no view attached, it runs
        // on the first view to attach and is then dropped.
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.onFirstAttach();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showButtonContainer(boolean show) {
        ShowButtonContainerCommand command = new ShowButtonContainerCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.showButtonContainer(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlertDialog(Integer titleRes, Integer messageRes,
        int icon, Integer positiveBtn, Integer negativeBtn,
        String title, String message,
        Function0<Unit> positiveCallback, Function0<Unit> negativeCallback,
        Function0<Unit> neutralCallback, Function0<Unit> dismissCallback,
        Function0<Unit> cancelCallback, boolean cancellable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
            titleRes, messageRes,
            icon, positiveBtn,
            negativeBtn, title,
            message, positiveCallback,
            negativeCallback, neutralCallback,
            dismissCallback, cancelCallback,
            cancellable
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.showAlertDialog(
                titleRes, messageRes,
                icon, positiveBtn,
                negativeBtn, title,
                message, positiveCallback,
                negativeCallback, neutralCallback,
                dismissCallback, cancelCallback,
                cancellable
            );
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(int fragmentId, boolean inclusive, boolean launchSingleTop, NavTarget target) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(fragmentId, inclusive, launchSingleTop, target);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.onNavigate(fragmentId, inclusive, launchSingleTop, target);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(int fragmentId, boolean inclusive, boolean launchSingleTop, NavTarget target) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(fragmentId, inclusive, launchSingleTop, target);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.onNavigateSlideTop(fragmentId, inclusive, launchSingleTop, target);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlide(NavTarget target) {
        NavigateSlideCommand command = new NavigateSlideCommand(target);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.onNavigateSlide(target);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageRes, Integer iconRes) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(messageRes, iconRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.showSnack(messageRes, iconRes);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onUiAvailability(boolean available) {
        // Only the latest availability value survives in the buffer. It is reapplied to every view
        // that attaches, including a recreated one.
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(available);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.onUiAvailability(available);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressView() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.hideProgressView();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String text, ThemeMode mode) {
        ShowSnackWithModeCommand command = new ShowSnackWithModeCommand(text, mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.showSnack(text, mode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        SetButtonEnabledCommand command = new SetButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.setButtonEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onInternetConnectionError() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.onInternetConnectionError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonStates(boolean state) {
        SetButtonStatesCommand command = new SetButtonStatesCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.setButtonStates(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setCheckingViewState(CounterPartyCheckingView.CheckingState state, boolean isNoInternetState) {
        // state and isNoInternetState travel in one command, so they are always replaced together.
        // A newer call discards the previous pair.
        SetCheckingViewStateCommand command =
            new SetCheckingViewStateCommand(state, isNoInternetState);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckCounterpartyView view : views) {
            view.setCheckingViewState(state, isNoInternetState);
        }
        viewCommands.afterApply(command);
    }

/**
 * One-execution: once a view has received title and message, a view attaching later does not get
 * them again.
 */
public class SetDataCommand extends ViewCommand<CheckCounterpartyView> {
    public final String title;
    public final String message;

    public SetDataCommand(String title, String message) {
        super("setData", OneExecutionStateStrategy.class);
        this.title = title;
        this.message = message;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.setData(title, message);
    }
}
/**
 * Add-to-end-single: a newer initMaskInn command replaces this one in the buffer, and the kept one
 * is replayed to every view that attaches. For example, initMaskInn(1) followed by initMaskInn(2)
 * leaves only the mask 2 command buffered.
 */
public class InitMaskCommand extends ViewCommand<CheckCounterpartyView> {
    public final int mask;

    public InitMaskCommand(int mask) {
        super("initMaskInn", AddToEndSingleStrategy.class);
        this.mask = mask;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.initMaskInn(mask);
    }
}
/**
 * Add-to-end-single, so the last checking state is restored on each attach, not only the first.
 */
public class SetCheckingViewStateCommand extends ViewCommand<CheckCounterpartyView> {
    public final CounterPartyCheckingView.CheckingState state;
    public final boolean isNoInternetState;

    public SetCheckingViewStateCommand(CounterPartyCheckingView.CheckingState state, boolean isNoInternetState) {
        super("setCheckingViewState", AddToEndSingleStrategy.class);
        this.state = state;
        this.isNoInternetState = isNoInternetState;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.setCheckingViewState(state, isNoInternetState);
    }
}
/**
 * Add-to-end-single: only the latest show value is kept and reapplied on attach.
 */
public class ShowErrorButtonCommand extends ViewCommand<CheckCounterpartyView> {
    public final boolean show;

    public ShowErrorButtonCommand(boolean show) {
        super("showErrorButton", AddToEndSingleStrategy.class);
        this.show = show;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.showErrorButton(show);
    }
}
/**
 * Add-to-end-single: the most recent state is the one a newly attached view receives.
 */
public class SetButtonStatesCommand extends ViewCommand<CheckCounterpartyView> {
    public final boolean state;

    public SetButtonStatesCommand(boolean state) {
        super("setButtonStates", AddToEndSingleStrategy.class);
        this.state = state;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.setButtonStates(state);
    }
}
/**
 * Add-to-end-single. For example, setButtonEnabled(false) then setButtonEnabled(true) with no view
 * attached leaves a single command. The attaching view then sees only enabled = true.
 */
public class SetButtonEnabledCommand extends ViewCommand<CheckCounterpartyView> {
    public final boolean enabled;

    public SetButtonEnabledCommand(boolean enabled) {
        super("setButtonEnabled", AddToEndSingleStrategy.class);
        this.enabled = enabled;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.setButtonEnabled(enabled);
    }
}
/**
 * Add-to-end-single, so container visibility is restored whenever a view attaches.
 */
public class ShowButtonContainerCommand extends ViewCommand<CheckCounterpartyView> {
    public final boolean show;

    public ShowButtonContainerCommand(boolean show) {
        super("showButtonContainer", AddToEndSingleStrategy.class);
        this.show = show;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.showButtonContainer(show);
    }
}
/**
 * Unlike ShowButtonContainerCommand, this runs once. A view attaching after it was applied does
 * not get the bar visibility from the buffer.
 */
public class ShowButtonBarCommand extends ViewCommand<CheckCounterpartyView> {
    public final boolean show;

    public ShowButtonBarCommand(boolean show) {
        super("showButtonBar", OneExecutionStateStrategy.class);
        this.show = show;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.showButtonBar(show);
    }
}
/**
 * One-execution: if no view is attached, it waits in the buffer and then reaches exactly one
 * attach.
 */
public class OnFirstAttachCommand extends ViewCommand<CheckCounterpartyView> {
    public OnFirstAttachCommand() {
        super("onFirstAttach", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.onFirstAttach();
    }
}
/**
 * One-execution: the nav type is delivered once and not replayed.
 */
public class OnNavTypeCommand extends ViewCommand<CheckCounterpartyView> {
    public final NavType navType;

    public OnNavTypeCommand(NavType navType) {
        super("onNavType", OneExecutionStateStrategy.class);
        this.navType = navType;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.onNavType(navType);
    }
}
/**
 * Four snack commands share the tag "showSnack". Under the one-execution strategy the shared tag
 * does not merge them, so every snack queued while detached is shown in order when a view
 * attaches.
 */
public class ShowSnackMessageCommand extends ViewCommand<CheckCounterpartyView> {
    public final int messageRes;
    public final Integer iconRes;

    public ShowSnackMessageCommand(int messageRes, Integer iconRes) {
        super("showSnack", OneExecutionStateStrategy.class);
        this.messageRes = messageRes;
        this.iconRes = iconRes;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.showSnack(messageRes, iconRes);
    }
}
/**
 * Holds action until applied. After that the strategy removes the command and its reference.
 */
public class ShowSnackWithActionCommand extends ViewCommand<CheckCounterpartyView> {
    public final int messageRes;
    public final ThemeMode mode;
    public final Function0<Unit> action;

    public ShowSnackWithActionCommand(int messageRes, ThemeMode mode, Function0<Unit> action) {
        super("showSnack", OneExecutionStateStrategy.class);
        this.messageRes = messageRes;
        this.mode = mode;
        this.action = action;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.showSnack(messageRes, mode, action);
    }
}
/**
 * One-execution snack built from plain text instead of a resource id.
 */
public class ShowSnackWithModeCommand extends ViewCommand<CheckCounterpartyView> {
    public final String text;
    public final ThemeMode mode;

    public ShowSnackWithModeCommand(String text, ThemeMode mode) {
        super("showSnack", OneExecutionStateStrategy.class);
        this.text = text;
        this.mode = mode;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.showSnack(text, mode);
    }
}
/**
 * messageRes, text and iconRes are boxed or nullable and passed through unchanged. Whatever the
 * view does with null applies equally on replay.
 */
public class ShowSnackWithViewCommand extends ViewCommand<CheckCounterpartyView> {
    public final Integer messageRes;
    public final String text;
    public final Integer iconRes;
    public final android.view.View anchor;
    public final int gravity;
    public final int mode;
    public final boolean snackOffsetTop;
    public final Function0<Unit> action;

    public ShowSnackWithViewCommand(Integer messageRes, String text, Integer iconRes,
                                    android.view.View anchor, int gravity, int mode, boolean snackOffsetTop,
                                    Function0<Unit> action) {
        super("showSnack", OneExecutionStateStrategy.class);
        this.messageRes = messageRes;
        this.text = text;
        this.iconRes = iconRes;
        this.anchor = anchor;
        this.gravity = gravity;
        this.mode = mode;
        this.snackOffsetTop = snackOffsetTop;
        this.action = action;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.showSnack(messageRes, text, iconRes, anchor, gravity, mode, snackOffsetTop, action);
    }
}
/**
 * Add-to-end-single, so the view always receives the last reported availability on attach.
 */
public class OnUiAvailabilityCommand extends ViewCommand<CheckCounterpartyView> {
    public final boolean available;

    public OnUiAvailabilityCommand(boolean available) {
        super("onUiAvailability", AddToEndSingleStrategy.class);
        this.available = available;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.onUiAvailability(available);
    }
}
/**
 * Show and hide progress are both one-execution. If both are issued while no view is attached,
 * both replay in call order, so the attaching view ends with the progress hidden.
 */
public class ShowProgressViewCommand extends ViewCommand<CheckCounterpartyView> {
    public final int resId;
    public final int primaryActionResId;
    public final boolean alpha;
    public final boolean error;

    public ShowProgressViewCommand(int resId, int primaryActionResId, boolean alpha, boolean error) {
        super("showProgressView", OneExecutionStateStrategy.class);
        this.resId = resId;
        this.primaryActionResId = primaryActionResId;
        this.alpha = alpha;
        this.error = error;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.showProgressView(resId, primaryActionResId, alpha, error);
    }
}
/**
 * Runs once, in buffer order relative to any pending ShowProgressViewCommand.
 */
public class HideProgressViewCommand extends ViewCommand<CheckCounterpartyView> {
    public HideProgressViewCommand() {
        super("hideProgressView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.hideProgressView();
    }
}
/**
 * One-execution: a view attaching after the dialog was applied does not reopen it. The five
 * callbacks stay referenced until the command is applied and removed.
 */
public class ShowAlertDialogCommand extends ViewCommand<CheckCounterpartyView> {
    public final Integer titleRes;
    public final Integer messageRes;
    public final int iconRes;
    public final Integer positiveRes;
    public final Integer negativeRes;
    public final String title;
    public final String message;
    public final Function0<Unit> positiveAction;
    public final Function0<Unit> negativeAction;
    public final Function0<Unit> neutralAction;
    public final Function0<Unit> dismissAction;
    public final Function0<Unit> cancelAction;
    public final boolean cancelable;

    public ShowAlertDialogCommand(
        Integer titleRes, Integer messageRes,
        int iconRes, Integer positiveRes,
        Integer negativeRes, String title,
        String message, Function0<Unit> positiveAction,
        Function0<Unit> negativeAction, Function0<Unit> neutralAction,
        Function0<Unit> dismissAction, Function0<Unit> cancelAction,
        boolean cancelable
    ) {
        super("showAlertDialog", OneExecutionStateStrategy.class);
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.iconRes = iconRes;
        this.positiveRes = positiveRes;
        this.negativeRes = negativeRes;
        this.title = title;
        this.message = message;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
        this.neutralAction = neutralAction;
        this.dismissAction = dismissAction;
        this.cancelAction = cancelAction;
        this.cancelable = cancelable;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        // Arguments are forwarded in the same order as the view method's parameters. iconRes is
        // the only non-nullable number among them.
        mvpView.showAlertDialog(
            titleRes, messageRes, iconRes, positiveRes, negativeRes,
            title, message, positiveAction, negativeAction, neutralAction,
            dismissAction, cancelAction, cancelable
        );
    }
}
/**
 * One-execution: each navigate-up request is performed once by one attach cycle.
 */
public class NavControllerUpCommand extends ViewCommand<CheckCounterpartyView> {
    public NavControllerUpCommand() {
        super("onNavControllerUp", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.onNavControllerUp();
    }
}
/**
 * One-execution: if issued with no view attached, the pop and its callback wait in the buffer
 * until a view attaches.
 */
public class PopBackStackCommand extends ViewCommand<CheckCounterpartyView> {
    public final int fragmentId;
    public final boolean inclusive;
    public final Function1<? super Boolean, Unit> callback;

    public PopBackStackCommand(int fragmentId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        super("onPopBackStack", OneExecutionStateStrategy.class);
        this.fragmentId = fragmentId;
        this.inclusive = inclusive;
        this.callback = callback;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.onPopBackStack(fragmentId, inclusive, callback);
    }
}
/**
 * One-execution: the connection error is reported once, even if several views attach afterwards.
 */
public class InternetConnectionErrorCommand extends ViewCommand<CheckCounterpartyView> {
    public InternetConnectionErrorCommand() {
        super("onInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.onInternetConnectionError();
    }
}
/**
 * NavigateCommand and NavigateWithOptionsCommand share the tag "onNavigate" but are different
 * classes and both one-execution. Neither replaces the other, and both queued commands replay in
 * order.
 */
public class NavigateCommand extends ViewCommand<CheckCounterpartyView> {
    public final NavTarget target;

    public NavigateCommand(NavTarget target) {
        super("onNavigate", OneExecutionStateStrategy.class);
        this.target = target;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.onNavigate(target);
    }
}
/**
 * Carries back-stack options alongside target. The fields are passed to the view exactly as given.
 */
public class NavigateWithOptionsCommand extends ViewCommand<CheckCounterpartyView> {
    public final int fragmentId;
    public final boolean inclusive;
    public final boolean launchSingleTop;
    public final NavTarget target;

    public NavigateWithOptionsCommand(int fragmentId, boolean inclusive, boolean launchSingleTop,
                                      NavTarget target) {
        super("onNavigate", OneExecutionStateStrategy.class);
        this.fragmentId = fragmentId;
        this.inclusive = inclusive;
        this.launchSingleTop = launchSingleTop;
        this.target = target;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.onNavigate(fragmentId, inclusive, launchSingleTop, target);
    }
}
/**
 * One-execution: a navigation queued while detached happens once, on the next attach.
 */
public class NavigateSlideCommand extends ViewCommand<CheckCounterpartyView> {
    public final NavTarget target;

    public NavigateSlideCommand(NavTarget target) {
        super("onNavigateSlide", OneExecutionStateStrategy.class);
        this.target = target;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.onNavigateSlide(target);
    }
}
/**
 * Shares the tag "onNavigateSlideTop" with NavigateSlideTopWithOptionsCommand. Being
 * one-execution, the two queue separately rather than overriding each other.
 */
public class NavigateSlideTopCommand extends ViewCommand<CheckCounterpartyView> {
    public final NavTarget target;

    public NavigateSlideTopCommand(NavTarget target) {
        super("onNavigateSlideTop", OneExecutionStateStrategy.class);
        this.target = target;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.onNavigateSlideTop(target);
    }
}
/**
 * The options variant of the slide-top navigation. It is delivered once, with fragmentId,
 * inclusive and launchSingleTop passed through unchanged.
 */
public class NavigateSlideTopWithOptionsCommand extends ViewCommand<CheckCounterpartyView> {
    public final int fragmentId;
    public final boolean inclusive;
    public final boolean launchSingleTop;
    public final NavTarget target;

    public NavigateSlideTopWithOptionsCommand(int fragmentId, boolean inclusive, boolean launchSingleTop,
                                              NavTarget target) {
        super("onNavigateSlideTop", OneExecutionStateStrategy.class);
        this.fragmentId = fragmentId;
        this.inclusive = inclusive;
        this.launchSingleTop = launchSingleTop;
        this.target = target;
    }

    @Override
    public void apply(CheckCounterpartyView mvpView) {
        mvpView.onNavigateSlideTop(fragmentId, inclusive, launchSingleTop, target);
    }
}
}
