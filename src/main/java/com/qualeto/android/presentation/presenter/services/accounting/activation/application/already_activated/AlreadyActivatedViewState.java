/*
 * Records every call the presenter makes on AlreadyActivatedView and forwards it through Moxy's
 * view state, so the calls reach the screen whether or not a view is attached. Each interface
 * method wraps its arguments in a matching inner ViewCommand and hands it to viewCommands, which
 * applies the command's strategy. It then calls the same method on every attached view and lets
 * the strategy finish with the command. When no view is attached, the command stays queued, and
 * Moxy replays it through apply on the next attach. Every command is one-shot except
 * UiAvailabilityCommand, whose latest value is kept for every later attach.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.already_activated;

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
 * Serves as the presenter's proxy for the view: views holds the currently attached views and
 * viewCommands holds the replay state, both inherited from MvpViewState. The methods here only
 * decide which command object represents each call.
 */
public class AlreadyActivatedViewState
        extends MvpViewState<AlreadyActivatedView>
        implements AlreadyActivatedView {

    /**
     * Queued as a NavUpCommand, whose apply calls hideProgress again, so a replay reaches the same
     * view method as the direct call would have.
     */
    @Override
    public void hideProgress() {
        NavUpCommand command = new NavUpCommand();
        // beforeApply runs before the attach check so the command is recorded even with no view;
        // under OneExecutionStateStrategy this is what lets it be delivered later instead of being
        // lost.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, and that is what keeps a one-shot command queued. For
        // example, a call made while the screen is detached leaves one command waiting; on attach
        // Moxy applies it and then removes it, so a second attach shows nothing.
        if (hasNotView()) {
            return;
        }

        // Moxy can attach more than one view to the same state, so the call goes to each of them,
        // not just the first.
        for (AlreadyActivatedView view : views) {
            view.hideProgress();
        }

        // For the one-shot strategy, afterApply removes this exact command object from the queue
        // once the attached views have received it, so it is not replayed on a later attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int stringRes, ThemeMode mode, Function0<Unit> action) {
        ShowSnackActionCommand command = new ShowSnackActionCommand(stringRes, mode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.showThemedDialog(stringRes, mode, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int topDestinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(topDestinationId, inclusive, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.showToggle(topDestinationId, inclusive, callback);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections action) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.showBottomSheet(action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType type) {
        NavTypeCommand command = new NavTypeCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.navigateTo(type);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections action) {
        NavigateCommand command = new NavigateCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.showDialog(action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer textRes, String text, Integer buttonRes, View anchor, int yOffset, int textGravity, boolean isError, Function0<Unit> action) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(textRes, text, buttonRes, anchor, yOffset, textGravity, isError, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.showSnackBar(textRes, text, buttonRes, anchor, yOffset, textGravity, isError, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int offset, int flags, boolean isCancelable, boolean isGravityCenter) {
        ShowProgressCommand command = new ShowProgressCommand(offset, flags, isCancelable, isGravityCenter);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.showProgress(offset, flags, isCancelable, isGravityCenter);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer msgRes, int count, Integer yesRes, Integer noRes, String label, String desc, Function0<Unit> yes, Function0<Unit> no, Function0<Unit> neutral, Function0<Unit> close, Function0<Unit> dismiss, boolean value) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, msgRes, count, yesRes, noRes, label, desc, yes, no, neutral, close, dismiss, value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.showInfoDialog(titleRes, msgRes, count, yesRes, noRes, label, desc, yes, no, neutral, close, dismiss, value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int tag, boolean popup, boolean offset, NavDirections action) {
        NavigateOptionsCommand command = new NavigateOptionsCommand(tag, popup, offset, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.showBottomSheetWithArgs(tag, popup, offset, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int tag, boolean popup, boolean offset, NavDirections action) {
        NavigateSlideTopOptionsCommand command = new NavigateSlideTopOptionsCommand(tag, popup, offset, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.showScreen(tag, popup, offset, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections action) {
        NavigateSlideCommand command = new NavigateSlideCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.showAlert(action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int msgRes, Integer strRes) {
        ShowSnackIntCommand command = new ShowSnackIntCommand(msgRes, strRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.showToastMessage(msgRes, strRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean showProgress) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(showProgress);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.showLoadingIndicator(showProgress);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String msg, ThemeMode type) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(msg, type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.showSnack(msg, type);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        ConnectionErrorCommand command = new ConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlreadyActivatedView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command is an inner class, so every instance also holds a reference to this view state.
     * The tag passed to super is not used by OneExecutionStateStrategy, which removes commands by
     * object.
     */
    public class NavUpCommand
            extends ViewCommand<AlreadyActivatedView> {

        public NavUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * The tag is shared by three command classes here; since the strategy removes the exact
     * object, sharing a tag does not make one cancel another.
     */
    public class ShowSnackActionCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final int msg;
        public final ThemeMode type;
        public final Function0<Unit> yes;

        public ShowSnackActionCommand(int msg, ThemeMode type, Function0<Unit> yes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.msg = msg;
            this.type = type;
            this.yes = yes;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.showThemedDialog(msg, type, yes);
        }
    }

    /**
     * Carries the arguments of showToggle so that a replay calls it with the values given at call
     * time.
     */
    public class PopBackStackCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final int topDestinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int topDestinationId,
                            boolean inclusive,
                            Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.topDestinationId = topDestinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.showToggle(topDestinationId, inclusive, callback);
        }
    }

    /**
     * Wraps showBottomSheet; navDirections is final, so a queued command cannot be changed before
     * replay.
     */
    public class NavigateSlideTopCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.showBottomSheet(navDirections);
        }
    }

    /**
     * Wraps navigateTo, holding the NavType until the command is applied.
     */
    public class NavTypeCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final NavType type;

        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.navigateTo(type);
        }
    }

    /**
     * Wraps showDialog; its tag matches NavigateOptionsCommand, but with this strategy both can
     * sit in the queue at once.
     */
    public class NavigateCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.showDialog(navDirections);
        }
    }

    /**
     * Wraps showSnackBar; the fields mirror the method's parameters one for one, so each field
     * must stay in step with the interface.
     */
    public class ShowSnackViewCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final Integer textRes;
        public final String text;
        public final Integer buttonRes;
        public final View anchor;
        public final int yOffset;
        public final int textGravity;
        public final boolean isError;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer textRes, String text, Integer buttonRes, View anchor, int yOffset, int textGravity, boolean isError, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.textRes = textRes;
            this.text = text;
            this.buttonRes = buttonRes;
            this.anchor = anchor;
            this.yOffset = yOffset;
            this.textGravity = textGravity;
            this.isError = isError;
            this.action = action;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.showSnackBar(textRes, text, buttonRes, anchor, yOffset, textGravity, isError, action);
        }
    }

    /**
     * Wraps showProgress with its two ints and two flags.
     */
    public class ShowProgressCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final int offset;
        public final int flags;
        public final boolean isCancelable;
        public final boolean isGravityCenter;

        public ShowProgressCommand(int offset, int flags, boolean isCancelable, boolean isGravityCenter) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.offset = offset;
            this.flags = flags;
            this.isCancelable = isCancelable;
            this.isGravityCenter = isGravityCenter;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.showProgress(offset, flags, isCancelable, isGravityCenter);
        }
    }

    /**
     * Carries no data; apply only calls dismissDialog.
     */
    public class FirstAttachCommand
            extends ViewCommand<AlreadyActivatedView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Wraps showInfoDialog; the five callbacks are kept as given and run only through whatever the
     * view does with them after apply.
     */
    public class ShowAlertDialogCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final Integer titleRes;
        public final Integer msgRes;
        public final int count;
        public final Integer yesRes;
        public final Integer noRes;
        public final String label;
        public final String desc;
        public final Function0<Unit> yes;
        public final Function0<Unit> no;
        public final Function0<Unit> neutral;
        public final Function0<Unit> close;
        public final Function0<Unit> dismiss;
        public final boolean value;

        public ShowAlertDialogCommand(Integer titleRes, Integer msgRes, int count, Integer yesRes, Integer noRes, String label, String desc, Function0<Unit> yes, Function0<Unit> no, Function0<Unit> neutral, Function0<Unit> close, Function0<Unit> dismiss, boolean value) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.msgRes = msgRes;
            this.count = count;
            this.yesRes = yesRes;
            this.noRes = noRes;
            this.label = label;
            this.desc = desc;
            this.yes = yes;
            this.no = no;
            this.neutral = neutral;
            this.close = close;
            this.dismiss = dismiss;
            this.value = value;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.showInfoDialog(titleRes, msgRes, count, yesRes, noRes, label, desc, yes, no, neutral, close, dismiss, value);
        }
    }

    /**
     * Wraps showBottomSheetWithArgs.
     */
    public class NavigateOptionsCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final int tag;
        public final boolean popup;
        public final boolean offset;
        public final NavDirections action;

        public NavigateOptionsCommand(int tag, boolean popup, boolean offset, NavDirections action) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.tag = tag;
            this.popup = popup;
            this.offset = offset;
            this.action = action;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.showBottomSheetWithArgs(tag, popup, offset, action);
        }
    }

    /**
     * Wraps showScreen; its tag equals NavigateSlideTopCommand's, which has no effect on queueing
     * under the one-shot strategy.
     */
    public class NavigateSlideTopOptionsCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final int tag;
        public final boolean popup;
        public final boolean offset;
        public final NavDirections action;

        public NavigateSlideTopOptionsCommand(int tag, boolean popup, boolean offset, NavDirections action) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.tag = tag;
            this.popup = popup;
            this.offset = offset;
            this.action = action;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.showScreen(tag, popup, offset, action);
        }
    }

    /**
     * Wraps showAlert.
     */
    public class NavigateSlideCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final NavDirections action;

        public NavigateSlideCommand(NavDirections action) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.showAlert(action);
        }
    }

    /**
     * Wraps showToastMessage, holding msgRes and the nullable strRes.
     */
    public class ShowSnackIntCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final int msgRes;
        public final Integer strRes;

        public ShowSnackIntCommand(int msgRes, Integer strRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.msgRes = msgRes;
            this.strRes = strRes;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.showToastMessage(msgRes, strRes);
        }
    }

    /**
     * The only command here not under the one-shot strategy.
     */
    public class UiAvailabilityCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final boolean showProgress;

        public UiAvailabilityCommand(boolean showProgress) {
            // AddToEndSingleStrategy keeps one command of this kind in the replay state and never
            // removes it after applying. For example, calls with true and then false while
            // detached leave only the false command, so an attaching view gets
            // showLoadingIndicator(false) once, and gets it again on every later re-attach.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.showProgress = showProgress;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.showLoadingIndicator(showProgress);
        }
    }

    /**
     * Carries no data; apply only calls hideLoading.
     */
    public class HideProgressCommand
            extends ViewCommand<AlreadyActivatedView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Wraps showSnack with a text message and theme.
     */
    public class ShowSnackTextCommand
            extends ViewCommand<AlreadyActivatedView> {

        public final String msg;
        public final ThemeMode type;

        public ShowSnackTextCommand(String msg, ThemeMode type) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.msg = msg;
            this.type = type;
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.showSnack(msg, type);
        }
    }

    /**
     * Carries no data; apply only calls closeScreen.
     */
    public class ConnectionErrorCommand
            extends ViewCommand<AlreadyActivatedView> {

        public ConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlreadyActivatedView mvpView) {
            mvpView.closeScreen();
        }
    }
}
