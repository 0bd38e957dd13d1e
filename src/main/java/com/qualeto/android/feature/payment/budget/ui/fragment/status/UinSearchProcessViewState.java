/*
 * Records each call a presenter makes on the implemented view interface as a Moxy view command, so
 * the call can reach a view that is attached later. Every interface method follows the same order:
 * build a command that holds its arguments, pass it to viewCommands.beforeApply so the command's
 * strategy can queue it, forward the call to every view in the inherited views set, then call
 * afterApply. When no view is attached, the method returns after queueing, and the base class
 * later replays the queue through each command's apply. The queue in viewCommands and the views
 * set are the only shared state, both inherited from MvpViewState.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.status;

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
 * Every public method here has the same shape, so a new view method needs both a forwarding method
 * and a matching inner command whose apply makes the same call. All but one command use
 * OneExecutionStateStrategy, which drops a command from the queue once it has reached a view. The
 * loading-indicator command uses AddToEndSingleStrategy, which keeps only the latest command of
 * its class.
 */
public class UinSearchProcessViewState extends MvpViewState<UinSearchProcessView> implements UinSearchProcessView {

    /**
     * Example: hideProgress and then showProgress with no view attached leave both commands queued
     * in that order. On attach, the view gets hideProgress first and then showProgress, and each
     * command is removed as it is replayed.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        // The command must be queued before any view is touched, because the early return below
        // skips afterApply, and the queued copy is then the only record of the call.
        viewCommands.beforeApply(hideProgressCommand);

        // With no attached view, the command stays queued. It is delivered when a view attaches,
        // not dropped.
        if (hasNotView()) return;

        // Every attached view gets the call directly, not through the command's apply. The
        // arguments therefore come from the method parameters, not from the command fields.
        for (UinSearchProcessView v : views) {
            v.hideProgress();
        }

        // For a one-shot strategy this removes the command that was just delivered, so a view that
        // attaches later does not see it again. If a view throws inside the loop, this line is not
        // reached and the command stays queued.
        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Takes no arguments. Each instance is a separate queue entry, so two queued hide calls are
     * both replayed.
     */
    public class HideProgressCommand extends ViewCommand<UinSearchProcessView> {
        public HideProgressCommand() {
            // The tag string is passed to the base command. The strategies used in this class work
            // on the command instance and its class, not on this tag.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.hideProgress();
        }
    }

    /**
     * The callback reference goes into the command. It stays reachable until the command leaves
     * the queue, which for a detached view is the next attach.
     */
    @Override
    public void showThemedDialog(int res, ThemeMode mode, Function0<Unit> callback) {
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(res, mode, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.showThemedDialog(res, mode, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showThemedDialog with the three values it was built from, in their original order.
     */
    public class ShowThemedDialogCommand extends ViewCommand<UinSearchProcessView> {
        public final int messageId;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public ShowThemedDialogCommand(int messageId, ThemeMode themeMode, Function0<Unit> callback) {
            // The same tag also appears on the snackbar, toast and snack commands. The tag does
            // not merge or replace them, because OneExecutionStateStrategy queues each instance on
            // its own.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.showThemedDialog(messageId, themeMode, callback);
        }
    }

    /**
     * Forwards the toggle state and its boolean callback unchanged. Neither value is checked here.
     */
    @Override
    public void showToggle(int msgTitleId, boolean value, Function1<? super Boolean, Unit> callback) {
        ShowToggleCommand command = new ShowToggleCommand(msgTitleId, value, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.showToggle(msgTitleId, value, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The wildcard type on callback matches the interface parameter, so apply can hand it back
     * without a cast.
     */
    public class ShowToggleCommand extends ViewCommand<UinSearchProcessView> {
        public final int messageId;
        public final boolean value;
        public final Function1<? super Boolean, Unit> callback;

        public ShowToggleCommand(int messageId, boolean value, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.value = value;
            this.callback = callback;
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.showToggle(messageId, value, callback);
        }
    }

    /**
     * Carries a single NavDirections. A null value is stored and forwarded as given.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the directions for one bottom-sheet request. After replay or direct delivery it leaves
     * the queue.
     */
    public class ShowBottomSheetCommand extends ViewCommand<UinSearchProcessView> {
        public final NavDirections directions;

        public ShowBottomSheetCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.showBottomSheet(directions);
        }
    }

    /**
     * The NavType is forwarded as given, so queued navigations replay in the order they were
     * requested.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavigateToCommand command = new NavigateToCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores only the NavType. apply calls navigateTo with exactly that value.
     */
    public class NavigateToCommand extends ViewCommand<UinSearchProcessView> {
        public final NavType type;

        public NavigateToCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.navigateTo(type);
        }
    }

    /**
     * Follows the same path as showBottomSheet but calls showDialog on the view.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        ShowDialogCommand command = new ShowDialogCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.showDialog(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This holds the directions for one showDialog call and replays them through showDialog.
     */
    public class ShowDialogCommand extends ViewCommand<UinSearchProcessView> {
        public final NavDirections directions;

        public ShowDialogCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.showDialog(directions);
        }
    }

    /**
     * resTitle, customTitle and buttonText are reference types, so null can reach the view in any
     * of those slots. Nothing here picks between the resource and custom title.
     */
    @Override
    public void showSnackBar(
            Integer resTitle,
            String customTitle,
            Integer buttonText,
            View view,
            int position,
            int bottomPosition,
            boolean showIcon,
            Function0<Unit> actionCallback
    ) {
        // Arguments go into the command in parameter order: position is stored in duration,
        // bottomPosition in gravity and showIcon in cancelable. apply reads them back in that same
        // order, so each value reaches the view in its original slot.
        ShowSnackBarCommand command = new ShowSnackBarCommand(
                resTitle,
                customTitle,
                buttonText,
                view,
                position,
                bottomPosition,
                showIcon,
                actionCallback
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.showSnackBar(
                    resTitle,
                    customTitle,
                    buttonText,
                    view,
                    position,
                    bottomPosition,
                    showIcon,
                    actionCallback
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * The field names differ from the interface parameter names. Only the order of constructor
     * arguments, mirrored in apply, decides which value lands in which view parameter.
     */
    public class ShowSnackBarCommand extends ViewCommand<UinSearchProcessView> {

        public final Integer messageId;
        public final String text;
        public final Integer actionId;
        /**
         * The anchor View is held in the command until the command leaves the queue.
         */
        public final View anchor;
        public final int duration;
        public final int gravity;
        public final boolean cancelable;
        public final Function0<Unit> action;

        /**
         * Example: showSnackBar(null, "t", null, v, 1, 2, true, cb) stores messageId=null,
         * text="t", actionId=null, anchor=v, duration=1, gravity=2, cancelable=true, action=cb.
         * apply then calls showSnackBar(null, "t", null, v, 1, 2, true, cb).
         */
        public ShowSnackBarCommand(
                Integer messageId,
                String text,
                Integer actionId,
                View anchor,
                int duration,
                int gravity,
                boolean cancelable,
                Function0<Unit> action
        ) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.text = text;
            this.actionId = actionId;
            this.anchor = anchor;
            this.duration = duration;
            this.gravity = gravity;
            this.cancelable = cancelable;
            this.action = action;
        }

        /**
         * This is the replay path the base class uses when a view attaches after the call was
         * queued.
         */
        @Override
        public void apply(UinSearchProcessView view) {
            view.showSnackBar(
                    messageId,
                    text,
                    actionId,
                    anchor,
                    duration,
                    gravity,
                    cancelable,
                    action
            );
        }
    }

    /**
     * All four values are primitives, so nothing here can be null.
     */
    @Override
    public void showProgress(
            int loadingTextId,
            int loadingIconId,
            boolean isFullscreen,
            boolean isCancelable
    ) {
        // isFullscreen goes into the constructor's third slot, named cancelable, and isCancelable
        // into the fourth, named blocking. apply passes them back in the same slots.
        ShowProgressCommand command = new ShowProgressCommand(
                loadingTextId,
                loadingIconId,
                isFullscreen,
                isCancelable
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.showProgress(
                    loadingTextId,
                    loadingIconId,
                    isFullscreen,
                    isCancelable
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the four progress arguments for replay. The field names are labels for positions, not
     * for the meaning of each value.
     */
    public class ShowProgressCommand extends ViewCommand<UinSearchProcessView> {

        public final int textResId;
        public final int hintResId;
        public final boolean cancelable;
        public final boolean blocking;

        /**
         * loadingIconId arrives as hintResId. Only positional order ties each field to its view
         * parameter.
         */
        public ShowProgressCommand(int textResId, int hintResId, boolean cancelable, boolean blocking) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.textResId = textResId;
            this.hintResId = hintResId;
            this.cancelable = cancelable;
            this.blocking = blocking;
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.showProgress(
                    textResId,
                    hintResId,
                    cancelable,
                    blocking
            );
        }
    }

    /**
     * Follows the same queue, forward and afterApply steps as the other methods. The only
     * difference is that the early return is written as a block.
     */
    @Override
    public void dismissDialog() {
        DismissDialogCommand dismissDialogCommand = new DismissDialogCommand();
        viewCommands.beforeApply(dismissDialogCommand);

        // A dismiss requested while detached is queued and replayed on the next attach, even if no
        // dialog is showing by then.
        if (hasNotView()) {
            return;
        }

        for (UinSearchProcessView v : views) {
            v.dismissDialog();
        }

        viewCommands.afterApply(dismissDialogCommand);
    }

    /**
     * Takes no arguments. Replay calls dismissDialog on the attaching view.
     */
    public class DismissDialogCommand extends ViewCommand<UinSearchProcessView> {
        public DismissDialogCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.dismissDialog();
        }
    }

    /**
     * Takes thirteen arguments, eight of them nullable references. All of them go to the command
     * and to every view in one fixed order.
     */
    @Override
    public void showInfoDialog(
            Integer resTitleId,
            Integer resDescId,
            int resIconId,
            Integer resActionText,
            Integer resActionPositiveText,
            String customTitle,
            String customDesc,
            Function0<Unit> positiveCallback,
            Function0<Unit> negativeCallback,
            Function0<Unit> neutralCallback,
            Function0<Unit> cancelCallback,
            Function0<Unit> autoCloseCallback,
            boolean autoClose
    ) {
        // cancelCallback is stored as dismissAction, autoCloseCallback as cancelAction and
        // autoClose as cancelable. apply reads them back in that order, so the view gets the
        // original values in the original slots.
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(
                resTitleId,
                resDescId,
                resIconId,
                resActionText,
                resActionPositiveText,
                customTitle,
                customDesc,
                positiveCallback,
                negativeCallback,
                neutralCallback,
                cancelCallback,
                autoCloseCallback,
                autoClose
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.showInfoDialog(
                    resTitleId,
                    resDescId,
                    resIconId,
                    resActionText,
                    resActionPositiveText,
                    customTitle,
                    customDesc,
                    positiveCallback,
                    negativeCallback,
                    neutralCallback,
                    cancelCallback,
                    autoCloseCallback,
                    autoClose
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * With five callbacks, one dialog request can keep five lambdas reachable while it waits in
     * the queue.
     */
    public class ShowInfoDialogCommand extends ViewCommand<UinSearchProcessView> {

        public final Integer titleId;
        public final Integer messageId;
        public final int iconId;
        public final Integer positiveId;
        public final Integer negativeId;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        /**
         * Parameter order must match the call in showInfoDialog above and in apply below. Swapping
         * two parameters of the same type still compiles but sends values to the wrong view
         * argument.
         */
        public ShowInfoDialogCommand(
                Integer titleId,
                Integer messageId,
                int iconId,
                Integer positiveId,
                Integer negativeId,
                String title,
                String message,
                Function0<Unit> positiveAction,
                Function0<Unit> negativeAction,
                Function0<Unit> neutralAction,
                Function0<Unit> dismissAction,
                Function0<Unit> cancelAction,
                boolean cancelable
        ) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveId = positiveId;
            this.negativeId = negativeId;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        /**
         * Passes the thirteen fields back in constructor order.
         */
        @Override
        public void apply(UinSearchProcessView view) {
            view.showInfoDialog(
                    titleId,
                    messageId,
                    iconId,
                    positiveId,
                    negativeId,
                    title,
                    message,
                    positiveAction,
                    negativeAction,
                    neutralAction,
                    dismissAction,
                    cancelAction,
                    cancelable
            );
        }
    }

    /**
     * The two booleans are stored under the names cancelable and dismissible and returned to the
     * view in their original slots.
     */
    @Override
    public void showBottomSheetWithArgs(
            int msgTitleId,
            boolean addContentWrap,
            boolean addContent,
            NavDirections navDirections
    ) {
        // Arguments are stored in parameter order, and apply returns them in that order.
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(
                msgTitleId,
                addContentWrap,
                addContent,
                navDirections
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.showBottomSheetWithArgs(
                    msgTitleId,
                    addContentWrap,
                    addContent,
                    navDirections
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * This class stores the same four argument types as ShowScreenCommand, but its apply calls
     * showBottomSheetWithArgs.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<UinSearchProcessView> {

        public final int messageId;
        public final boolean cancelable;
        public final boolean dismissible;
        public final NavDirections directions;

        public ShowBottomSheetWithArgsCommand(
                int messageId,
                boolean cancelable,
                boolean dismissible,
                NavDirections directions
        ) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.cancelable = cancelable;
            this.dismissible = dismissible;
            this.directions = directions;
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.showBottomSheetWithArgs(
                    messageId,
                    cancelable,
                    dismissible,
                    directions
            );
        }
    }

    /**
     * This method has the same signature as showBottomSheetWithArgs but goes through its own
     * command, so replay reaches showScreen.
     */
    @Override
    public void showScreen(
            int msgTitleId,
            boolean addContentWrap,
            boolean addContent,
            NavDirections navDirections
    ) {
        ShowScreenCommand command = new ShowScreenCommand(
                msgTitleId,
                addContentWrap,
                addContent,
                navDirections
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.showScreen(
                    msgTitleId,
                    addContentWrap,
                    addContent,
                    navDirections
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores one showScreen request for delivery or replay.
     */
    public class ShowScreenCommand extends ViewCommand<UinSearchProcessView> {

        public final int messageId;
        public final boolean cancelable;
        public final boolean dismissible;
        public final NavDirections directions;

        public ShowScreenCommand(
                int messageId,
                boolean cancelable,
                boolean dismissible,
                NavDirections directions
        ) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.cancelable = cancelable;
            this.dismissible = dismissible;
            this.directions = directions;
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.showScreen(
                    messageId,
                    cancelable,
                    dismissible,
                    directions
            );
        }
    }

    /**
     * Carries a single NavDirections through the usual queue and forward steps to showAlert.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        ShowAlertCommand command = new ShowAlertCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.showAlert(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The directions field holds the value given to showAlert, and apply passes it back unchanged.
     */
    public class ShowAlertCommand extends ViewCommand<UinSearchProcessView> {
        public final NavDirections directions;

        public ShowAlertCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.showAlert(directions);
        }
    }

    /**
     * duration is an Integer, so null can pass through to the view. resMsgId is a primitive.
     */
    @Override
    public void showToastMessage(int resMsgId, Integer duration) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(resMsgId, duration);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.showToastMessage(
                    resMsgId,
                    duration
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores one toast request. Queued toasts replay in call order.
     */
    public class ShowToastMessageCommand extends ViewCommand<UinSearchProcessView> {

        public final int messageId;
        public final Integer duration;

        public ShowToastMessageCommand(int messageId, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.duration = duration;
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.showToastMessage(
                    messageId,
                    duration
            );
        }
    }

    /**
     * Only this method uses a replacing strategy. Example: with no view attached,
     * showLoadingIndicator(true) and then showLoadingIndicator(false) leave only the false
     * command. On attach, the view receives false alone.
     */
    @Override
    public void showLoadingIndicator(boolean value) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.showLoadingIndicator(value);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps this command in the queue after delivery. Every view that
     * attaches later therefore receives the latest visibility again.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<UinSearchProcessView> {

        public final boolean visible;

        public ShowLoadingIndicatorCommand(boolean visible) {
            // The replacing strategy removes older commands of this class before queueing, so at
            // most one of them is ever queued.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.showLoadingIndicator(
                    visible
            );
        }
    }

    /**
     * This goes through its own one-shot command and does not change the queued loading-indicator
     * state.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments. Each call is queued separately until it is delivered.
     */
    public class HideLoadingCommand extends ViewCommand<UinSearchProcessView> {
        public HideLoadingCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.hideLoading();
        }
    }

    /**
     * Forwards a plain message string and a theme. A null message is passed as given.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackCommand command = new ShowSnackCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds one snack request for delivery or replay.
     */
    public class ShowSnackCommand extends ViewCommand<UinSearchProcessView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.showSnack(text, themeMode);
        }
    }

    /**
     * A close requested while no view is attached is queued and runs on the next attach.
     */
    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UinSearchProcessView v : views) {
            v.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments. apply only calls closeScreen on the given view.
     */
    public class CloseScreenCommand extends ViewCommand<UinSearchProcessView> {
        public CloseScreenCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinSearchProcessView view) {
            view.closeScreen();
        }
    }
}
