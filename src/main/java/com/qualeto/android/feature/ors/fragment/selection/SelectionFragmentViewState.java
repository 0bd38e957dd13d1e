/*
 * Records each call made on this object through the SelectionView interface as a Moxy view
 * command, and forwards the call to every view that is attached at that moment. Views that attach
 * later, or attach again after being recreated, can then receive the calls they missed. Every
 * interface method follows the same path: it builds a command holding its arguments and passes it
 * to viewCommands.beforeApply so the command's strategy can queue it. It returns early if no view
 * is attached; otherwise it calls the same method on each attached view and then passes the
 * command to viewCommands.afterApply. The four boolean setters use AddToEndSingleStrategy, so only
 * their latest value is kept for replay, and every other command uses OneExecutionStateStrategy,
 * so it is delivered once and then dropped.
 */
package com.qualeto.android.feature.ors.fragment.selection;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The view state that stands between callers and the attached SelectionView instances. Its queue,
 * viewCommands, and its set of attached views, views, both come from MvpViewState, and every
 * method here reads or updates both.
 */
public class SelectionFragmentViewState extends MvpViewState<SelectionView> implements SelectionView {

    /**
     * Kept under AddToEndSingleStrategy through SetFailedToLoadVisibilityCommand, so each call
     * replaces the one queued before it. For example, calling with true and then with false while
     * detached replays only false when a view attaches.
     */
    @Override
    public void setFadeVisible(boolean visible) {
        SetFailedToLoadVisibilityCommand command = new SetFailedToLoadVisibilityCommand(visible);
        // This must run before the attached-view check so that the command is queued even when no
        // view exists; the early return below depends on it already being queued.
        this.viewCommands.beforeApply(command);
        // When no view is attached, the method returns without calling afterApply, so the command
        // stays queued and the base class applies it to the next view that attaches.
        if(this.hasNotView()) {
            return;
        } else {
            // Each attached view receives the direct interface call instead of command.apply; both
            // end in the same view method with the same arguments.
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.setFadeVisible(visible);
            }

            // afterApply runs only after every attached view has been called. Under
            // AddToEndSingleStrategy it leaves the command queued so it can be replayed; under
            // OneExecutionStateStrategy it removes the command.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Uses the same queue-then-deliver path as setFadeVisible. SetDisableFlCommand keeps only the
     * most recent enabled flag, so a view that attaches later gets one call carrying the last
     * value.
     */
    @Override
    public void setButtonsEnabled(boolean enabled) {
        SelectionFragmentViewState.SetDisableFlCommand command = new SelectionFragmentViewState.SetDisableFlCommand(enabled);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.setButtonsEnabled(enabled);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Each progress update is a OneExecutionStateStrategy command, so updates are not replayed
     * once delivered. While detached, every call is queued in order: 30 of 100 followed by 60 of
     * 100 gives two showProgress calls when a view attaches.
     */
    @Override
    public void showProgress(int progress, int max, boolean visible, boolean animated) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(progress, max, visible, animated);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.showProgress(progress, max, visible, animated);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * All thirteen arguments, including the five callbacks, are stored in the command. A dialog
     * requested while detached is therefore shown later with the same actions attached.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveButtonRes, Integer negativeButtonRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> action1, Function0<Unit> action2, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveButtonRes, negativeButtonRes, title, message, positiveAction, negativeAction, neutralAction, action1, action2, cancelable);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.showInfoDialog(titleRes, messageRes, iconRes, positiveButtonRes, negativeButtonRes, title, message, positiveAction, negativeAction, neutralAction, action1, action2, cancelable);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Takes no arguments, so the command only marks that the call happened; if it is queued while
     * detached, it runs once on the next attached view.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.hideLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The arguments are stored in PopBackStackCommand fields named requestCode, inclusive and
     * callback. Because apply passes them back in the same positions, showToggle receives
     * messageText, indefinite and action unchanged.
     */
    @Override
    public void showToggle(int messageText, boolean indefinite, Function1<? super Boolean, Unit> action) {
        PopBackStackCommand command = new PopBackStackCommand(messageText, indefinite, action);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.showToggle(messageText, indefinite, action);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The anchor View is held in the command along with the other seven arguments, and it stays
     * referenced for as long as the command remains queued.
     */
    @Override
    public void showSnackBar(Integer snackbarText, String messageText, Integer actionTextRes, View anchor, int gravity, int duration, boolean indefinite, Function0<Unit> action) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(snackbarText, messageText, actionTextRes, anchor, gravity, duration, indefinite, action);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.showSnackBar(snackbarText, messageText, actionTextRes, anchor, gravity, duration, indefinite, action);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * NavigateCommand has the same tag as NavigateWithOptionsCommand. Both use
     * OneExecutionStateStrategy, which appends each command, so a showDialog call and a
     * showBottomSheetWithArgs call queued together are both delivered.
     */
    @Override
    public void showDialog(NavDirections dialogDirections) {
        NavigateCommand command = new NavigateCommand(dialogDirections);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.showDialog(dialogDirections);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * textRes, indefinite and action are stored as destinationId, animated and clearBackStack. The
     * apply method reads them back in the same order, so showBottomSheetWithArgs gets its original
     * arguments.
     */
    @Override
    public void showBottomSheetWithArgs(int textRes, boolean indefinite, boolean action, NavDirections editTextDirections) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(textRes, indefinite, action, editTextDirections);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.showBottomSheetWithArgs(textRes, indefinite, action, editTextDirections);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * This uses the same argument mapping as showBottomSheetWithArgs but goes through
     * NavigateSlideTopWithOptionsCommand, which apply turns back into a showScreen call.
     */
    @Override
    public void showScreen(int textRes, boolean indefinite, boolean action, NavDirections editTextDirections) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(textRes, indefinite, action, editTextDirections);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.showScreen(textRes, indefinite, action, editTextDirections);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The NavType is delivered once. If no view is attached, the navigation waits in the queue and
     * runs as soon as a view attaches, not at the time of this call.
     */
    @Override
    public void navigateTo(NavType navType) {
        SelectionFragmentViewState.SetNavTypeCommand command = new SelectionFragmentViewState.SetNavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.navigateTo(navType);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Goes through NavigateSlideTopCommand, a one-time command whose apply calls showBottomSheet
     * with the same directions.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.showBottomSheet(directions);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Goes through NavigateSlideCommand; the directions are replayed once if no view is attached
     * when this is called.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.showAlert(directions);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * One of the four AddToEndSingleStrategy setters, so a view that attaches gets only the most
     * recent visibility value.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        SetProgressVisibilityCommand command = new SetProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.setProgressVisible(visible);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The flag is stored as uiAvailable in an AddToEndSingleStrategy command, so the last value
     * passed here is what a newly attached view receives.
     */
    @Override
    public void showLoadingIndicator(boolean uiAvailable) {
        SelectionFragmentViewState.SetUiAvailabilityCommand command = new SelectionFragmentViewState.SetUiAvailabilityCommand(uiAvailable);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.showLoadingIndicator(uiAvailable);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Both arguments are stored unchanged in ShowSnackMessageCommand, including the boxed Integer,
     * and delivered once.
     */
    @Override
    public void showToastMessage(int messageRes, Integer messageText) {
        SelectionFragmentViewState.ShowSnackMessageCommand command = new SelectionFragmentViewState.ShowSnackMessageCommand(messageRes, messageText);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.showToastMessage(messageRes, messageText);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Goes through OnFirstAttachCommand, a one-time command whose apply calls dismissDialog, so a
     * request made while detached takes effect on the next attached view.
     */
    @Override
    public void dismissDialog() {
        SelectionFragmentViewState.OnFirstAttachCommand command = new SelectionFragmentViewState.OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.dismissDialog();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Goes through NavigateUpCommand, whose apply calls hideProgress; as a one-time command it is
     * removed once every attached view has received it.
     */
    @Override
    public void hideProgress() {
        NavigateUpCommand navControllerUpCommand = new NavigateUpCommand();
        this.viewCommands.beforeApply(navControllerUpCommand);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.hideProgress();
            }

            this.viewCommands.afterApply(navControllerUpCommand);
        }
    }

    /**
     * The int, ThemeMode and callback are stored as messageRes, mode and action, and apply passes
     * them back to showThemedDialog in the same order.
     */
    @Override
    public void showThemedDialog(int snackbarText, ThemeMode messageText, Function0<Unit> action) {
        SelectionFragmentViewState.ShowSnackWithActionCommand command = new SelectionFragmentViewState.ShowSnackWithActionCommand(snackbarText, messageText, action);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.showThemedDialog(snackbarText, messageText, action);
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * The message and mode are queued as ShowSnackTextCommand and delivered once; several calls
     * made while detached are all replayed in order.
     */
    @Override
    public void showSnack(String message, ThemeMode mode) {
        ShowSnackTextCommand showSnackCommand = new ShowSnackTextCommand(message, mode);
        this.viewCommands.beforeApply(showSnackCommand);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.showSnack(message, mode);
            }

            this.viewCommands.afterApply(showSnackCommand);
        }
    }

    /**
     * Goes through ShowInternetConnectionErrorCommand, whose apply calls closeScreen; it is
     * delivered once, to the next attached view if none is attached now.
     */
    @Override
    public void closeScreen() {
        ShowInternetConnectionErrorCommand internetConnectionErrorCommand = new ShowInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator<SelectionView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SelectionView v = iterator.next();
                v.closeScreen();
            }

            this.viewCommands.afterApply(internetConnectionErrorCommand);
        }
    }

    /**
     * Replays navigateTo with the stored NavType one time.
     */
    public class SetNavTypeCommand extends ViewCommand<SelectionView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            // The first argument is the command's tag and the second is the strategy class that
            // Moxy uses to decide how the command is queued.
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }

    /**
     * Holds the flag for setButtonsEnabled. Under AddToEndSingleStrategy, each new command removes
     * the one queued before it and is appended to the end of the queue.
     */
    public class SetDisableFlCommand extends ViewCommand<SelectionView> {
        public final boolean enabled;

        public SetDisableFlCommand(boolean enabled) {
            super("onDisableFl", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.setButtonsEnabled(this.enabled);
        }
    }

    /**
     * Holds the flag replayed to setProgressVisible; only the newest instance stays queued.
     */
    public class SetProgressVisibilityCommand extends ViewCommand<SelectionView> {
        public final boolean visible;

        public SetProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.setProgressVisible(this.visible);
        }
    }

    /**
     * Holds the flag replayed to setFadeVisible; only the newest instance stays queued.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<SelectionView> {
        public final boolean visible;

        public SetFailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.setFadeVisible(this.visible);
        }
    }

    /**
     * Has no fields; apply only calls dismissDialog, once.
     */
    public class OnFirstAttachCommand extends ViewCommand<SelectionView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Holds the flag replayed to showLoadingIndicator; only the newest instance stays queued.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<SelectionView> {
        public final boolean uiAvailable;

        public SetUiAvailabilityCommand(boolean uiAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.showLoadingIndicator(this.uiAvailable);
        }
    }

    /**
     * Carries the two arguments for showToastMessage and is delivered once.
     */
    public class ShowSnackMessageCommand extends ViewCommand<SelectionView> {
        public final int messageRes;
        public final Integer messageText;

        public ShowSnackMessageCommand(int messageRes, Integer messageText) {
            // Its tag is shared with three other snack commands; under OneExecutionStateStrategy
            // this does not make them replace one another.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.messageText = messageText;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.showToastMessage(this.messageRes, this.messageText);
        }
    }

    /**
     * Carries one progress update, with its visibility and animation flags, for showProgress.
     */
    public class ShowProgressViewCommand extends ViewCommand<SelectionView> {
        public final boolean animated;
        public final int max;
        public final int progress;
        public final boolean visible;

        /**
         * The parameter order here matches the order apply passes the fields to showProgress:
         * progress, max, visible, animated.
         */
        public ShowProgressViewCommand(int progress, int max, boolean visible, boolean animated) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.max = max;
            this.visible = visible;
            this.animated = animated;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.showProgress(this.progress, this.max, this.visible, this.animated);
        }
    }

    /**
     * Carries every argument of showInfoDialog, including the five callbacks, so a queued dialog
     * keeps its actions.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SelectionView> {
        public final Function0<Unit> action1;
        public final Function0<Unit> action2;
        public final boolean cancelable;
        public final int iconRes;
        public final String message;
        public final Integer messageRes;
        public final String title;
        public final Integer titleRes;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> positiveAction;
        public final Integer negativeButtonRes;
        public final Integer positiveButtonRes;

        /**
         * The fields are assigned in parameter order, and apply passes them back in that same
         * order; adding a parameter means updating both.
         */
        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveButtonRes, Integer negativeButtonRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> action1, Function0<Unit> action2, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveButtonRes = positiveButtonRes;
            this.negativeButtonRes = negativeButtonRes;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.action1 = action1;
            this.action2 = action2;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.showInfoDialog(this.titleRes, this.messageRes, this.iconRes, this.positiveButtonRes, this.negativeButtonRes, this.title, this.message, this.positiveAction, this.negativeAction, this.neutralAction, this.action1, this.action2, this.cancelable);
        }
    }

    /**
     * Has no fields; apply calls hideProgress, once.
     */
    public class NavigateUpCommand extends ViewCommand<SelectionView> {
        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Carries the three arguments of showToggle under the field names requestCode, inclusive and
     * callback.
     */
    public class PopBackStackCommand extends ViewCommand<SelectionView> {
        public final Function1<? super Boolean, Unit> callback;
        public final boolean inclusive;
        public final int requestCode;

        public PopBackStackCommand(int requestCode, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.requestCode = requestCode;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(SelectionView mvpView) {
            // The fields are passed back in the order the constructor took them, which is also the
            // order of showToggle's parameters.
            mvpView.showToggle(this.requestCode, this.inclusive, this.callback);
        }
    }

    /**
     * Has no fields; apply calls closeScreen, once.
     */
    public class ShowInternetConnectionErrorCommand extends ViewCommand<SelectionView> {
        public ShowInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Carries the arguments of showThemedDialog; the ThemeMode is stored as mode and the callback
     * as action.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<SelectionView> {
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
        public void apply(SelectionView mvpView) {
            mvpView.showThemedDialog(this.messageRes, this.mode, this.action);
        }
    }


    /**
     * Carries the directions replayed to showDialog, once.
     */
    public class NavigateCommand extends ViewCommand<SelectionView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.showDialog(this.directions);
        }
    }

    /**
     * Carries the four arguments of showBottomSheetWithArgs under the field names destinationId,
     * animated, clearBackStack and directions.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<SelectionView> {
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections directions;
        public final int destinationId;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean clearBackStack, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.directions = directions;
        }

        @Override
        public void apply(SelectionView mvpView) {
            // The fields are read in constructor order, so showBottomSheetWithArgs receives the
            // values in the positions it was first called with.
            mvpView.showBottomSheetWithArgs(this.destinationId, this.animated, this.clearBackStack, this.directions);
        }
    }

    /**
     * Carries the directions replayed to showAlert, once.
     */
    public class NavigateSlideCommand extends ViewCommand<SelectionView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.showAlert(this.directions);
        }
    }

    /**
     * Carries the directions replayed to showBottomSheet, once.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SelectionView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.showBottomSheet(this.directions);
        }
    }

    /**
     * Has the same fields as NavigateWithOptionsCommand, but apply sends them to showScreen
     * instead.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SelectionView> {
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections directions;
        public final int destinationId;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearBackStack, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.directions = directions;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.showScreen(this.destinationId, this.animated, this.clearBackStack, this.directions);
        }
    }

    /**
     * Has no fields; apply calls hideLoading, once.
     */
    public class HideProgressViewCommand extends ViewCommand<SelectionView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Carries all eight arguments of showSnackBar; the anchor View is stored in the field
     * anchorId.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<SelectionView> {
        public final View anchorId;
        public final Integer actionTextRes;
        public final Function0<Unit> action;
        public final boolean indefinite;
        public final Integer snackbarText;
        public final int duration;
        public final int gravity;
        public final String messageText;

        public ShowSnackWithViewCommand(Integer snackbarText, String messageText, Integer actionTextRes, View anchor, int gravity, int duration, boolean indefinite, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.snackbarText = snackbarText;
            this.messageText = messageText;
            this.actionTextRes = actionTextRes;
            this.anchorId = anchor;
            this.gravity = gravity;
            this.duration = duration;
            this.indefinite = indefinite;
            this.action = action;
        }

        @Override
        public void apply(SelectionView mvpView) {
            // The arguments are passed back in the same order as the constructor's parameters, so
            // the View stored as anchorId returns in the anchor position.
            mvpView.showSnackBar(this.snackbarText, this.messageText, this.actionTextRes, this.anchorId, this.gravity, this.duration, this.indefinite, this.action);
        }

    }

    /**
     * Carries the text and ThemeMode replayed to showSnack, once.
     */
    public class ShowSnackTextCommand extends ViewCommand<SelectionView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackTextCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.showSnack(this.message, this.mode);
        }
    }

}
