/*
 * Records every call a presenter makes on a RejectView as a Moxy view command, so that the call
 * reaches the views attached now and can be replayed to a view that attaches later. Each interface
 * method builds one command that holds its arguments and hands it to the inherited viewCommands
 * queue through beforeApply. It then forwards the call to every view in the inherited views
 * collection and ends with afterApply. When no view is attached, the method returns right after
 * beforeApply, which leaves the command queued for replay. Three commands use
 * AddToEndSingleStrategy and the others use OneExecutionStateStrategy; the strategy decides
 * whether a command stays queued after it has run.
 */
package com.qualeto.android.feature.ors.fragment.reject;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.ors.OpeningDetails;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Keeps no state of its own: the queue and the attached views come from MvpViewState. Each of the
 * twenty overrides is paired with exactly one nested command class. That class's apply calls the
 * same RejectView method with the arguments captured at call time, so a replayed call matches the
 * live one.
 */
public class RejectFragmentViewState
    extends MvpViewState<RejectView>
    implements RejectView {

    @Override
    public void hideProgress() {
        // This command carries no arguments and its apply calls hideProgress, so a replay repeats
        // this call exactly; as a one-shot command it leaves the queue once it has been applied.
        NavControllerUpCommand navControllerUpCommand
            = new NavControllerUpCommand();
        // beforeApply has to come before the early return because it is the step that puts the
        // command in the queue; without it, a call made while no view is attached would be lost.
        viewCommands.beforeApply(navControllerUpCommand);

        // With no attached view the method stops here and afterApply is skipped, so a one-shot
        // command stays queued until a view attaches and the replay applies it.
        if (hasNotView()) return;

        // Attached views get the call directly; the command's apply is not used on this path and
        // only serves replay.
        for (RejectView rejectView : views) {
            rejectView.hideProgress();
        }

        // Runs after every attached view has had the call; for a OneExecutionStateStrategy command
        // this is the step that removes it from the queue, so a later attach does not show it
        // again.
        viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void showThemedDialog(int message,
                                 ThemeMode themeMode,
                                 Function0<Unit> action) {
        // The action lambda is stored in the command, so it stays reachable for as long as the
        // command sits in the queue; replay calls showThemedDialog with the same message resource,
        // theme and lambda.
        ShowSnackActionCommand onNavigateComposeCommand
            = new ShowSnackActionCommand(message, themeMode, action);
        viewCommands.beforeApply(onNavigateComposeCommand);

        if (hasNotView()) return;

        for (RejectView rejectView : views) {
            rejectView.showThemedDialog(message, themeMode, action);
        }

        viewCommands.afterApply(onNavigateComposeCommand);
    }

    @Override
    public void showToggle(int buyChipSelectedIndex,
                           boolean isBuyChipSelected,
                           Function1<? super Boolean, Unit> cb) {
        // The command stores buyChipSelectedIndex as screenRes and isBuyChipSelected as isAction,
        // but apply passes them back to showToggle in the same order, so the replayed call is
        // identical.
        PopBackStackCommand popBackStackCommand
            = new PopBackStackCommand(
            buyChipSelectedIndex,
            isBuyChipSelected,
            cb);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) return;

        for (RejectView rejectView : views) {
            rejectView.showToggle(
                buyChipSelectedIndex,
                isBuyChipSelected,
                cb);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // Tagged onNavigateSlideTop, the same tag that NavigateSlideTopWithOptionsCommand uses for
        // showScreen; the NavDirections object is kept by reference.
        NavigateSlideTopCommand navigateSlideTopCommand
            = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) return;

        for (RejectView rejectView : views) {
            rejectView.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(NavType navType) {
        // One-shot: if the call is made while detached, the navigation runs once on the next
        // attach and is then dropped from the queue.
        NavTypeCommand navTypeCommand
            = new NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) return;

        for (RejectView rejectView : views) {
            rejectView.navigateTo(navType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        // Shares the onNavigate tag with NavigateWithOptionsCommand, which backs
        // showBottomSheetWithArgs.
        NavigateCommand navigateCommand
            = new NavigateCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) return;

        for (RejectView rejectView : views) {
            rejectView.showDialog(navDirections);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showSnackBar(Integer message,
                             String messageString,
                             Integer action,
                             View fragmentView,
                             int layoutId,
                             int gravity,
                             boolean isActionCorner,
                             Function0<Unit> actionSnack) {
        // Captures the fragment View object itself, so the queued command keeps that View
        // reachable until it is applied and removed; message and action are boxed Integers and are
        // stored unchanged, null included.
        ShowSnackViewCommand onNavigateComposeCommand
            = new ShowSnackViewCommand(
            message,
            messageString,
            action,
            fragmentView,
            layoutId,
            gravity,
            isActionCorner,
            actionSnack);
        viewCommands.beforeApply(onNavigateComposeCommand);

        if (hasNotView()) return;

        for (RejectView rejectView : views) {
            rejectView.showSnackBar(
                message,
                messageString,
                action,
                fragmentView,
                layoutId,
                gravity,
                isActionCorner,
                actionSnack);
        }

        viewCommands.afterApply(onNavigateComposeCommand);
    }

    @Override
    public void showProgress(int progressColor,
                             int progressBgColor,
                             boolean progressMr0,
                             boolean progressMb16) {
        // This four-argument overload is separate from showProgress(boolean) further down: it goes
        // through the one-shot ShowProgressViewCommand, while the boolean overload uses
        // ShowProgressCommand with AddToEndSingleStrategy.
        ShowProgressViewCommand showProgressViewCommand
            = new ShowProgressViewCommand(
            progressColor,
            progressBgColor,
            progressMr0,
            progressMb16);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) return;

        for (RejectView rejectView : views) {
            rejectView.showProgress(
                progressColor,
                progressBgColor,
                progressMr0,
                progressMb16
            );
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    @Override
    public void dismissDialog() {
        // The command for dismissDialog is FirstAttachCommand, whose apply calls dismissDialog; it
        // is one-shot like most of the others.
        FirstAttachCommand firstAttachCommand
            = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) return;

        for (RejectView rejectView : views) {
            rejectView.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }


    @Override
    public void showInfoDialog(Integer message,
                               Integer action1,
                               int iconRes,
                               Integer action2,
                               Integer action3,
                               String messageString,
                               String actionText,
                               Function0<Unit> action1Fun,
                               Function0<Unit> action2Fun,
                               Function0<Unit> action3Fun,
                               Function0<Unit> infoAction,
                               Function0<Unit> dismissAction,
                               boolean isTv) {
        // The thirteen arguments appear in the same order in three places: here, in the direct
        // call below and in the command's apply. A signature change must be mirrored in all three,
        // or the replay would swap values of the same type, such as the Integer actions or the
        // Function0 callbacks.
        ShowAlertDialogCommand onNavigateComposeCommand
            = new ShowAlertDialogCommand(
            message,
            action1,
            iconRes,
            action2,
            action3,
            messageString,
            actionText,
            action1Fun,
            action2Fun,
            action3Fun,
            infoAction,
            dismissAction,
            isTv);
        viewCommands.beforeApply(onNavigateComposeCommand);

        if (hasNotView()) return;

        for (RejectView rejectView : views) {
            rejectView.showInfoDialog(
                message,
                action1,
                iconRes,
                action2,
                action3,
                messageString,
                actionText,
                action1Fun,
                action2Fun,
                action3Fun,
                infoAction,
                dismissAction,
                isTv
            );
        }

        viewCommands.afterApply(onNavigateComposeCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId,
                                        boolean inclusive,
                                        boolean singleTop,
                                        NavDirections navDirections) {
        // Navigation with a destination id and two flags; the values are stored as given and
        // handed back to showBottomSheetWithArgs unchanged.
        NavigateWithOptionsCommand navigateWithOptionsCommand
            = new NavigateWithOptionsCommand(
            destinationId,
            inclusive,
            singleTop,
            navDirections);
        viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) return;

        for (RejectView rejectView : views) {
            rejectView.showBottomSheetWithArgs(
                destinationId,
                inclusive,
                singleTop,
                navDirections
            );
        }

        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    @Override
    public void showScreen(int destinationId,
                           boolean inclusive,
                           boolean singleTop,
                           NavDirections navDirections) {
        // Same four arguments as showBottomSheetWithArgs, but recorded in a different command
        // class, and on replay it calls showScreen.
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand
            = new NavigateSlideTopWithOptionsCommand(
            destinationId,
            inclusive,
            singleTop,
            navDirections);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (hasNotView()) return;

        for (RejectView rejectView : views) {
            rejectView.showScreen(
                destinationId,
                inclusive,
                singleTop,
                navDirections
            );
        }

        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        // The command is NavigateSlideCommand, tagged onNavigateSlide, and its apply calls
        // showAlert with the same NavDirections.
        NavigateSlideCommand navigateSlideCommand
            = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) return;

        for (RejectView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showToastMessage(int msg,
                                 Integer len) {
        // msg is a primitive int, while len is a boxed Integer that is stored as it is, null
        // included.
        ShowSnackResCommand showSnackResCommand
            = new ShowSnackResCommand(
            msg,
            len);
        viewCommands.beforeApply(showSnackResCommand);

        if (hasNotView()) return;

        for (RejectView view : views) {
            view.showToastMessage(
                msg,
                len);
        }

        viewCommands.afterApply(showSnackResCommand);
    }


    @Override
    public void showLoadingIndicator(boolean isAvailable) {
        // AddToEndSingleStrategy keeps this command queued after it is applied and replaces the
        // earlier queued command of the same class, so a newly attached view gets only the latest
        // state. For example, showLoadingIndicator(true) followed by showLoadingIndicator(false)
        // leaves one command with isAvailable false to replay.
        UiAvailabilityCommand uiAvailabilityCommand
            = new UiAvailabilityCommand(isAvailable);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) return;

        for (RejectView view : views) {
            view.showLoadingIndicator(isAvailable);
        }

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override
    public void hideLoading() {
        // hideLoading is recorded as HideProgressViewCommand, a one-shot command with no
        // arguments.
        HideProgressViewCommand hideProgressViewCommand
            = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) return;

        for (RejectView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override
    public void showSnack(String message,
                          ThemeMode themeMode) {
        // Text variant of the snack calls; its command shares the showSnack tag with three other
        // command classes.
        ShowSnackTextCommand showSnackActionCommand
            = new ShowSnackTextCommand(message, themeMode);
        viewCommands.beforeApply(showSnackActionCommand);

        if (hasNotView()) return;

        for (RejectView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(showSnackActionCommand);
    }

    @Override
    public void closeScreen() {
        // One-shot: a closeScreen issued while detached runs once when a view attaches and is then
        // dropped.
        InternetConnectionErrorCommand internetConnectionErrorCommand
            = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) return;

        for (RejectView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }



    /**
     * Replays showLoadingIndicator with the stored flag. Like every command here, it is an inner
     * (non-static) class, so each instance also holds a reference to this view state.
     */
    public class UiAvailabilityCommand extends ViewCommand<RejectView> {

        /**
         * Captured at call time and final, so a replay uses the value from that moment and not a
         * later one.
         */
        public final boolean isAvailable;

        public UiAvailabilityCommand(boolean isAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showLoadingIndicator(isAvailable);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<RejectView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Replays showToggle with the three stored values.
     */
    public class PopBackStackCommand extends ViewCommand<RejectView> {

        /**
         * Holds the int passed to showToggle as its first argument.
         */
        public final int screenRes;
        public final boolean isAction;
        /**
         * Takes a Boolean through Function1; the command only stores it and passes it on, and
         * never calls it itself.
         */
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int popUpToRes,
                                   boolean isAction,
                                   Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.screenRes = popUpToRes;
            this.isAction = isAction;
            this.callback = callback;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showToggle(
                screenRes,
                isAction,
                callback
            );
        }
    }

    /**
     * Argument-free one-shot command whose apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<RejectView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Argument-free one-shot command whose apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<RejectView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Stores the NavType passed to navigateTo and replays navigateTo with it.
     */
    public class NavTypeCommand extends ViewCommand<RejectView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Replays showDialog with the stored NavDirections.
     */
    public class NavigateCommand extends ViewCommand<RejectView> {

        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showDialog(navDirections);
        }
    }

    /**
     * Replays showBottomSheetWithArgs; the constructor takes destinationId first, and apply passes
     * the fields in that same order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<RejectView> {

        public final boolean inclusive;
        public final boolean singleTop;
        public final int destinationId;

        public final NavDirections navDirections;

        public NavigateWithOptionsCommand(int destinationId,
                                          boolean inclusive,
                                          boolean singleTop,
                                          NavDirections navDirections) {
            // Uses the onNavigate tag, the same tag as NavigateCommand.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.destinationId = destinationId;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showBottomSheetWithArgs(
                destinationId,
                inclusive,
                singleTop,
                navDirections
            );
        }
    }

    /**
     * Replays showBottomSheet with the stored NavDirections.
     */
    public class NavigateSlideTopCommand extends ViewCommand<RejectView> {

        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showBottomSheet(navDirections);
        }
    }

    /**
     * Replays showScreen with the id, both flags and the directions, in constructor order.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<RejectView> {

        public final boolean inclusive;
        public final boolean singleTop;
        public final int destinationId;

        public final NavDirections navDirections;

        public NavigateSlideTopWithOptionsCommand(int destinationId,
                                                  boolean inclusive,
                                                  boolean singleTop,
                                                  NavDirections navDirections) {
            // Uses the onNavigateSlideTop tag, the same tag as NavigateSlideTopCommand.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.destinationId = destinationId;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showScreen(
                destinationId,
                inclusive,
                singleTop,
                navDirections
            );
        }
    }

    /**
     * Replays showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<RejectView> {

        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showAlert(navDirections);
        }
    }

    /**
     * Holds the two int colours and two boolean flags of the four-argument showProgress and
     * replays that overload.
     */
    public class ShowProgressViewCommand extends ViewCommand<RejectView> {

        public final int progressColor;
        public final int progressBgColor;
        public final boolean progressMr0;
        public final boolean progressMb16;

        public ShowProgressViewCommand(int progressColor,
                                       int progressBgColor,
                                       boolean progressMr0,
                                       boolean progressMb16) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressColor = progressColor;
            this.progressBgColor = progressBgColor;
            this.progressMr0 = progressMr0;
            this.progressMb16 = progressMb16;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showProgress(
                progressColor,
                progressBgColor,
                progressMr0,
                progressMb16);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<RejectView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Replays showToastMessage with the message resource and the boxed length.
     */
    public class ShowSnackResCommand extends ViewCommand<RejectView> {

        public final int message;
        public final Integer len;

        public ShowSnackResCommand(int message,
                                   Integer len) {
            // The showSnack tag is shared by this class and by ShowSnackTextCommand,
            // ShowSnackActionCommand and ShowSnackViewCommand.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.len = len;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showToastMessage(message, len);
        }
    }

    /**
     * Replays showSnack with the stored text and theme.
     */
    public class ShowSnackTextCommand extends ViewCommand<RejectView> {

        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message,
                                    ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    /**
     * Replays showThemedDialog with the message resource, theme and action lambda.
     */
    public class ShowSnackActionCommand extends ViewCommand<RejectView> {

        public final int message;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int message,
                                      ThemeMode themeMode,
                                      Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showThemedDialog(message, themeMode, action);
        }
    }

    /**
     * Replays showSnackBar with the eight stored values. The field order differs from the
     * constructor order, but apply passes them in the method's own parameter order.
     */
    public class ShowSnackViewCommand extends ViewCommand<RejectView> {

        public final Integer action;
        public final int layoutId;
        public final int gravity;
        public final Integer message;
        /**
         * A live View reference; it stays held until this command is applied and removed from the
         * queue.
         */
        public final View fragmentView;
        public final String messageString;
        public final boolean isActionCorner;
        public final Function0<Unit> actionSnack;

        public ShowSnackViewCommand(Integer message,
                                    String messageString,
                                    Integer action,
                                    View fragmentView,
                                    int layoutId,
                                    int gravity,
                                    boolean isActionCorner,
                                    Function0<Unit> actionSnack) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.messageString = messageString;
            this.action = action;
            this.fragmentView = fragmentView;
            this.layoutId = layoutId;
            this.gravity = gravity;
            this.isActionCorner = isActionCorner;
            this.actionSnack = actionSnack;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showSnackBar(
                message,
                messageString,
                action,
                fragmentView,
                layoutId,
                gravity,
                isActionCorner,
                actionSnack);
        }
    }

    /**
     * Replays showInfoDialog. Its fields are assigned by name in the constructor, so their
     * declaration order has no effect on the call.
     */
    public class ShowAlertDialogCommand
        extends ViewCommand<RejectView> {

        public final Integer action1;
        public final Integer action2;
        public final Integer action3;
        public final Integer message;
        public final int iconRes;
        public final String actionText;
        public final String messageString;

        /**
         * Primitive flag that is stored and passed back unchanged.
         */
        public final boolean isTv;
        public final Function0<Unit> action1Fun;

        public final Function0<Unit> action2Fun;
        public final Function0<Unit> action3Fun;
        public final Function0<Unit> infoAction;
        public final Function0<Unit> dismissAction;

        public ShowAlertDialogCommand(Integer message,
                                      Integer action1,
                                      int iconRes,
                                      Integer action2,
                                      Integer action3,
                                      String messageString,
                                      String actionText,
                                      Function0<Unit> action1Fun,
                                      Function0<Unit> action2Fun,
                                      Function0<Unit> action3Fun,
                                      Function0<Unit> infoAction,
                                      Function0<Unit> dismissAction,
                                      boolean isTv) {
            // A one-shot command with its own showAlertDialog tag.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.message = message;
            this.action1 = action1;
            this.action2 = action2;
            this.action3 = action3;
            this.messageString = messageString;
            this.actionText = actionText;
            this.iconRes = iconRes;
            this.action1Fun = action1Fun;
            this.action2Fun = action2Fun;
            this.action3Fun = action3Fun;
            this.infoAction = infoAction;
            this.dismissAction = dismissAction;
            this.isTv = isTv;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showInfoDialog(
                message,
                action1,
                iconRes,
                action2,
                action3,
                messageString,
                actionText,
                action1Fun,
                action2Fun,
                action3Fun,
                infoAction,
                dismissAction,
                isTv);
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showReject(OpeningDetails.Reject reject) {
        // Records the reject details; AddToEndSingleStrategy keeps them queued, so a view that
        // attaches later still gets the most recent reject once.
        ShowRejectCommand command = new ShowRejectCommand(reject);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RejectView view : views) {
            view.showReject(reject);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean show) {
        // Boolean overload of showProgress. Because it keeps only the latest instance, calling
        // true then false while detached replays a single showProgress(false).
        ShowProgressCommand command = new ShowProgressCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RejectView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showReject with the stored OpeningDetails.Reject.
     */
    public class ShowRejectCommand extends ViewCommand<RejectView> {
        public final OpeningDetails.Reject reject;

        /**
         * Package-private constructor, unlike the public ones above, so code outside this package
         * cannot create this command.
         */
        ShowRejectCommand(OpeningDetails.Reject reject) {
            super("showReject", AddToEndSingleStrategy.class);
            this.reject = reject;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showReject(reject);
        }
    }

    /**
     * Replays the boolean showProgress overload, not the four-argument one.
     */
    public class ShowProgressCommand extends ViewCommand<RejectView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            // AddToEndSingleStrategy keeps this command queued after it is applied, so every
            // reattach receives the last progress state.
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(RejectView mvpView) {
            mvpView.showProgress(show);
        }
    }
}
