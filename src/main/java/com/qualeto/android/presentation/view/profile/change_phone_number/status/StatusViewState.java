/*
 * Queues and forwards every PhoneChangeStatusView call through Moxy's view-state mechanism, so a
 * presenter can call the view whether or not one is attached. Each interface method wraps its
 * arguments in a matching inner ViewCommand and registers it with viewCommands.beforeApply. It
 * then calls the same method directly on every attached view in views, and finally calls
 * afterApply so the command's strategy can drop or keep it. When no view is attached the method
 * returns early, leaving the command queued so Moxy later replays it through the command's apply.
 * Every command except UiAvailabilityCommand uses OneExecutionStateStrategy and runs once;
 * UiAvailabilityCommand uses AddToEndSingleStrategy and stays queued for replay.
 */
package com.qualeto.android.presentation.view.profile.change_phone_number.status;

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
 * The views collection and the viewCommands queue are inherited from MvpViewState. A new interface
 * method must follow the same four steps in the same order: beforeApply, hasNotView check, loop
 * over views, afterApply.
 */
public class StatusViewState extends MvpViewState<PhoneChangeStatusView> implements PhoneChangeStatusView {


    @Override
    public void hideProgress() {
        // hideProgress is recorded as NavControllerUpCommand, whose apply calls hideProgress, so a
        // replay on a newly attached view hides progress there too.
        ViewCommand<PhoneChangeStatusView> command = new NavControllerUpCommand();
        // Registering before the hasNotView check is what makes a call made while detached
        // survive; moving it below the early return would silently drop such calls.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped, so a one-shot command stays in the queue
        // until Moxy applies it on the next attach and then removes it.
        if(hasNotView()) {
            return;
        }

        // Attached views receive the call directly; the queued command only serves views that
        // attach later.
        for (PhoneChangeStatusView view : views) {
            view.hideProgress();
        }

        // Under OneExecutionStateStrategy this removes the command once it has reached the
        // attached views, so a later reattach does not repeat it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, final Function0<Unit> function0) {
        // The callback is stored in ShowSnackActionCommand and is invoked only by the view, never
        // by this class.
        ViewCommand<PhoneChangeStatusView> command = new ShowSnackActionCommand(i, themeMode, function0);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.showThemedDialog(i, themeMode, function0);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int i, boolean b, final Function1<? super Boolean, Unit> function) {
        // showToggle is recorded as PopBackStackCommand; its apply passes the int, the boolean and
        // the callback back to showToggle in the same order.
        ViewCommand<PhoneChangeStatusView> command = new PopBackStackCommand(i, b, function);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.showToggle(i, b, function);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // showBottomSheet is stored as NavigateSlideTopCommand, which replays showBottomSheet with
        // the same NavDirections.
        ViewCommand<PhoneChangeStatusView> command = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // navigateTo is stored as NavTypeCommand, which replays navigateTo with the same NavType.
        ViewCommand<PhoneChangeStatusView> command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        // showDialog is stored as NavigateCommand, whose apply calls showDialog.
        ViewCommand<PhoneChangeStatusView> command = new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer integer, String s, Integer integer1, View view, int i, int i1, boolean b, final Function0<Unit> function0) {
        // ShowSnackAnchoredCommand keeps a reference to the anchor View for as long as it waits in
        // the queue for a view to attach.
        ViewCommand<PhoneChangeStatusView> command = new ShowSnackAnchoredCommand(integer, s, integer1, view, i, i1, b, function0);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        // The loop variable is named view1 because the parameter is already called view; reusing
        // that name for the loop variable would not compile.
        for (PhoneChangeStatusView view1 : views) {
            view1.showSnackBar(integer, s, integer1, view, i, i1, b, function0);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int i, int i1, boolean b, boolean b1) {
        // All four progress arguments are captured at call time, and ShowProgressCommand replays
        // them unchanged.
        ViewCommand<PhoneChangeStatusView> command = new ShowProgressCommand(i, i1, b, b1);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.showProgress(i, i1, b, b1);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is recorded as FirstAttachCommand, whose apply calls dismissDialog.
        ViewCommand<PhoneChangeStatusView> command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer integer, Integer integer1, int i, Integer integer2, Integer integer3, String s, String s1, final Function0<Unit> function0, final Function0<Unit> function01, final Function0<Unit> function02, final Function0<Unit> function03, final Function0<Unit> function04, boolean b) {

        // The thirteen arguments must stay in exactly this order. Five are Function0 and several
        // are Integer, so swapping two of the same type still compiles but changes which action or
        // text the dialog receives.
        ViewCommand<PhoneChangeStatusView> command = new ShowAlertDialogCommand(integer, integer1, i, integer2, integer3, s, s1, function0, function01, function02, function03, function04, b);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.showInfoDialog(integer, integer1, i, integer2, integer3, s, s1, function0, function01, function02, function03, function04, b);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int i, boolean b, boolean b1, NavDirections navDirections) {
        // showBottomSheetWithArgs and showScreen take the same (int, boolean, boolean,
        // NavDirections) shape, so wiring one to the other's command would still compile.
        ViewCommand<PhoneChangeStatusView> command = new NavigateWithOptionsCommand(i, b, b1, navDirections);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.showBottomSheetWithArgs(i, b, b1, navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int i, boolean b, boolean b1, NavDirections navDirections) {
        // showScreen is stored as NavigateSlideTopWithOptionsCommand, which replays showScreen
        // with its arguments in the same order.
        ViewCommand<PhoneChangeStatusView> command = new NavigateSlideTopWithOptionsCommand(i, b, b1, navDirections);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.showScreen(i, b, b1, navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        // showAlert is stored as NavigateSlideCommand, whose apply calls showAlert.
        ViewCommand<PhoneChangeStatusView> command = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int i, Integer integer) {
        // The int and the nullable Integer go into ShowSnackIdCommand and come back unchanged
        // through showToastMessage.
        ViewCommand<PhoneChangeStatusView> command = new ShowSnackIdCommand(i, integer);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.showToastMessage(i, integer);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean b) {
        // This is the only command kept after it is applied. For example,
        // showLoadingIndicator(true) followed by showLoadingIndicator(false) leaves only the false
        // command queued, because AddToEndSingleStrategy first removes any earlier
        // UiAvailabilityCommand. Every later attach then replays false.
        ViewCommand<PhoneChangeStatusView> command = new UiAvailabilityCommand(b);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.showLoadingIndicator(b);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is stored as HideProgressCommand, whose apply calls hideLoading.
        ViewCommand<PhoneChangeStatusView> command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String s, ThemeMode themeMode) {
        // The text and ThemeMode are captured in ShowSnackMessageCommand for replay.
        ViewCommand<PhoneChangeStatusView> command = new ShowSnackMessageCommand(s, themeMode);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.showSnack(s, themeMode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen is recorded as InternetConnectionErrorCommand, whose apply calls
        // closeScreen. Being one-shot, each closeScreen call reaches views at most once.
        ViewCommand<PhoneChangeStatusView> command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (PhoneChangeStatusView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command classes are non-static inner classes, so each instance also holds a reference to
     * the enclosing StatusViewState. The string passed to super is the command's tag; the two
     * strategies used here match commands by instance or class, not by tag.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<PhoneChangeStatusView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            // Replays closeScreen on a view that attaches after the call was queued.
            mvpView.closeScreen();
        }
    }

    /**
     * Replays hideProgress for a view that was not attached when hideProgress was called.
     */
    public class NavControllerUpCommand extends ViewCommand<PhoneChangeStatusView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays showSnack with the message reference and theme stored at call time. It shares the
     * showSnack tag with three other commands, which does not merge them under
     * OneExecutionStateStrategy.
     */
    public class ShowSnackMessageCommand extends ViewCommand<PhoneChangeStatusView> {
        public final String message;
        public final ThemeMode themeMode;
        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            mvpView.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Stores the arguments of showToastMessage. The extra field may be null because it is a boxed
     * Integer.
     */
    public class ShowSnackIdCommand extends ViewCommand<PhoneChangeStatusView> {
        public final int resId;
        public final Integer extra;
        public ShowSnackIdCommand(int resId, Integer extra) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.extra = extra;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            mvpView.showToastMessage(this.resId, this.extra);
        }
    }

    /**
     * Carries the arguments of showThemedDialog; apply forwards the id, theme and callback in
     * their original order.
     */
    public class ShowSnackActionCommand extends ViewCommand<PhoneChangeStatusView> {
        public final int resId;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public ShowSnackActionCommand(int resId, ThemeMode themeMode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            mvpView.showThemedDialog(this.resId, this.themeMode, this.callback);
        }
    }

    /**
     * Stores all eight showSnackBar arguments so a late-attached view gets the same snackbar
     * request. The nullable boxed ids and the View reference stay alive until the command runs.
     */
    public class ShowSnackAnchoredCommand extends ViewCommand<PhoneChangeStatusView> {
        public final Integer leftResId;
        public final String text;
        public final Integer rightResId;
        public final View anchor;
        public final int gravityX;
        public final int gravityY;
        public final boolean dismissible;
        public final Function0<Unit> callback;
        public ShowSnackAnchoredCommand(Integer leftResId, String text, Integer rightResId, View anchor, int gravityX, int gravityY, boolean dismissible, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.leftResId = leftResId;
            this.text = text;
            this.rightResId = rightResId;
            this.anchor = anchor;
            this.gravityX = gravityX;
            this.gravityY = gravityY;
            this.dismissible = dismissible;
            this.callback = callback;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            // The order of arguments in this call must match the showSnackBar signature exactly,
            // since three of them are boxed ints or ints of similar meaning.
            mvpView.showSnackBar(this.leftResId, this.text, this.rightResId, this.anchor, this.gravityX, this.gravityY, this.dismissible, this.callback);
        }
    }

    /**
     * Holds the flag for showLoadingIndicator under AddToEndSingleStrategy, so the newest value is
     * the one replayed on each attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<PhoneChangeStatusView> {
        public final boolean _boolean;
        public UiAvailabilityCommand(boolean _boolean) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this._boolean = _boolean;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            mvpView.showLoadingIndicator(this._boolean);
        }
    }

    /**
     * Holds the four showProgress arguments under the showProgressView tag; apply passes them back
     * unchanged.
     */
    public class ShowProgressCommand extends ViewCommand<PhoneChangeStatusView> {
        public final int progress;
        public final int max;
        public final boolean indeterminate;
        public final boolean visibility;
        public ShowProgressCommand(int progress, int max, boolean indeterminate, boolean visibility) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.max = max;
            this.indeterminate = indeterminate;
            this.visibility = visibility;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            mvpView.showProgress(this.progress, this.max, this.indeterminate, this.visibility);
        }
    }

    /**
     * Replays hideLoading once on the next attached view if no view was present at call time.
     */
    public class HideProgressCommand extends ViewCommand<PhoneChangeStatusView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Stores every showInfoDialog argument, including five callbacks and two texts, so a queued
     * dialog request can be shown intact on a later attach.
     */
    public class ShowAlertDialogCommand extends ViewCommand<PhoneChangeStatusView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int iconResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String titleText;
        public final String messageText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;
        public ShowAlertDialogCommand(Integer titleId,
                                      Integer messageId,
                                      int iconResId,
                                      Integer positiveResId,
                                      Integer negativeResId,
                                      String titleText,
                                      String messageText,
                                      Function0<Unit> positiveAction,
                                      Function0<Unit> negativeAction,
                                      Function0<Unit> neutralAction,
                                      Function0<Unit> dismissAction,
                                      Function0<Unit> cancelAction,
                                      boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.titleText = titleText;
            this.messageText = messageText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            // Each field goes back to the parameter position it came from; a reordering here would
            // show wrong texts or fire wrong actions without any compile error.
            mvpView.showInfoDialog(this.titleId, this.messageId, this.iconResId, this.positiveResId, this.negativeResId, this.titleText, this.messageText, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }

    /**
     * Replays dismissDialog; despite the onFirstAttach tag, it runs once like the other one-shot
     * commands.
     */
    public class FirstAttachCommand extends ViewCommand<PhoneChangeStatusView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Keeps the showToggle arguments; the callback accepts a Boolean and returns Unit, matching
     * Function1<? super Boolean, Unit>.
     */
    public class PopBackStackCommand extends ViewCommand<PhoneChangeStatusView> {
        public final int id;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;
        public PopBackStackCommand(int id, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            mvpView.showToggle(this.id, this.inclusive, this.callback);
        }
    }

    /**
     * Replays navigateTo with the stored NavType.
     */
    public class NavTypeCommand extends ViewCommand<PhoneChangeStatusView> {
        public final NavType type;
        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            mvpView.navigateTo(this.type);
        }
    }

    /**
     * Replays showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<PhoneChangeStatusView> {
        public final NavDirections navDirections;
        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            mvpView.showAlert(this.navDirections);
        }
    }

    /**
     * Replays showBottomSheet with the stored NavDirections under the onNavigateSlideTop tag.
     */
    public class NavigateSlideTopCommand extends ViewCommand<PhoneChangeStatusView> {
        public final NavDirections navDirections;
        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            mvpView.showBottomSheet(this.navDirections);
        }
    }

    /**
     * Shares the onNavigateSlideTop tag with NavigateSlideTopCommand. With
     * OneExecutionStateStrategy both can be queued at once and are applied in the order they were
     * added.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<PhoneChangeStatusView> {
        public final int id;
        public final boolean animated;
        public final boolean popInclusive;
        public final NavDirections navDirections;
        public NavigateSlideTopWithOptionsCommand(int id, boolean animated, boolean popInclusive, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.popInclusive = popInclusive;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            // Forwards the stored int, two booleans and NavDirections to showScreen in call order.
            mvpView.showScreen(this.id, this.animated, this.popInclusive, this.navDirections);
        }
    }

    /**
     * Replays showDialog with the stored NavDirections under the onNavigate tag.
     */
    public class NavigateCommand extends ViewCommand<PhoneChangeStatusView> {
        public final NavDirections navDirections;
        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            mvpView.showDialog(this.navDirections);
        }
    }

    /**
     * Shares the onNavigate tag with NavigateCommand; queued instances of the two are kept
     * separately and applied in queue order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<PhoneChangeStatusView> {
        public final int id;
        public final boolean animated;
        public final boolean popInclusive;
        public final NavDirections navDirections;

        public NavigateWithOptionsCommand(int id, boolean animated, boolean popInclusive, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.popInclusive = popInclusive;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PhoneChangeStatusView mvpView) {
            // Forwards the stored arguments to showBottomSheetWithArgs exactly as they were passed
            // to it.
            mvpView.showBottomSheetWithArgs(this.id, this.animated, this.popInclusive, this.navDirections);
        }
    }
}
