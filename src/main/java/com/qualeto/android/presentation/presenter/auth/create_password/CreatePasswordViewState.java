package com.qualeto.android.presentation.presenter.auth.create_password;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.client.ClientDetails;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state: every call is stored as a view command and forwarded to the attached views.
 */
public class CreatePasswordViewState extends MvpViewState<CreatePasswordView> implements CreatePasswordView {

    /**
     * This is the command that closeScreen() queues. Its tag string is only a label. apply replays
     * closeScreen on each view.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<CreatePasswordView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.closeScreen();
        }
    }

    /**
     * This is the command that dismissDialog() queues. apply replays that same call, whatever the
     * tag says.
     */
    public class FirstAttachCommand extends ViewCommand<CreatePasswordView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.dismissDialog();
        }
    }

    /**
     * This is the command that hideProgress() queues. apply replays hideProgress on each view.
     */
    public class NavControllerUpCommand extends ViewCommand<CreatePasswordView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.hideProgress();
        }
    }

    /**
     * This is the command that showDialog(NavDirections) queues. The destination is held here until a view
     * is attached.
     */
    public class NavigateCommand extends ViewCommand<CreatePasswordView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.showDialog(this.destination);
        }
    }

    /**
     * This is the command that showAlert(NavDirections) queues.
     */
    public class NavigateSlideCommand extends ViewCommand<CreatePasswordView> {
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.showAlert(this.destination);
        }
    }

    /**
     * This is the command that showBottomSheet(NavDirections) queues.
     */
    public class NavigateSlideTopCommand extends ViewCommand<CreatePasswordView> {
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.showBottomSheet(this.destination);
        }
    }

    /**
     * This is the command that showToggle(...) queues. The callback is held here until the command
     * is applied.
     */
    public class PopBackStackCommand extends ViewCommand<CreatePasswordView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        /**
         * This class never calls the callback itself. Only the receiving view can invoke it,
         * inside showToggle.
         */
        @Override
        public void apply(CreatePasswordView view) {
            view.showToggle(this.destinationId, this.inclusive, this.callback);
        }
    }

    public class ShowAlertDialogCommand extends ViewCommand<CreatePasswordView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        /**
         * The arguments are positional and several are nullable Integer resource ids. If two of
         * them are swapped, the code still compiles but shows the wrong text. The order must match
         * CreatePasswordView.showInfoDialog.
         */
        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(CreatePasswordView view) {
            // The arguments are passed in the constructor's order. The last one is the same field
            // read without "this".
            view.showInfoDialog(this.titleResId, this.messageResId, this.iconResId, this.positiveResId, this.negativeResId, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, cancelable);
        }
    }

    /**
     * This is the command that hideLoading() queues.
     */
    public class HideProgressViewCommand extends ViewCommand<CreatePasswordView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.hideLoading();
        }
    }

    /**
     * This is the command that showProgress(...) queues. The four values go to the view exactly as
     * they were given.
     */
    public class ShowProgressViewCommand extends ViewCommand<CreatePasswordView> {
        public final int delay;
        public final int timeout;
        public final boolean cancelable;
        public final boolean indeterminate;

        public ShowProgressViewCommand(int delay, int timeout, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.delay = delay;
            this.timeout = timeout;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.showProgress(this.delay, this.timeout, this.cancelable, this.indeterminate);
        }
    }

    /**
     * This is the only command here that uses AddToEndSingleStrategy. Queuing it drops any earlier
     * queued command of this class, and it stays queued after being applied. A view that attaches
     * later therefore gets only the latest value.
     */
    public class UiAvailabilityCommand extends ViewCommand<CreatePasswordView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.showLoadingIndicator(available);
        }
    }

    public class ShowSnackViewCommand extends ViewCommand<CreatePasswordView> {
        public final Integer titleResId;
        public final String title;
        public final Integer actionResId;
        /**
         * The anchor View is kept by the queued command until a view attaches and the command
         * runs. Until then, that View stays reachable from this state.
         */
        public final View anchorView;
        public final int gravity;
        public final int offset;
        public final boolean indefinite;
        public final Function0<Unit> callback;


        /**
         * The callback, like the anchor view, is only handed on to the view. This class never
         * invokes it.
         */
        public ShowSnackViewCommand(Integer titleResId, String title, Integer actionResId, View anchorView, int gravity, int offset, boolean indefinite, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.title = title;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.offset = offset;
            this.indefinite = indefinite;
            this.callback = callback;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.showSnackBar(this.titleResId, this.title, this.actionResId, this.anchorView, this.gravity, this.offset, this.indefinite, this.callback);
        }
    }

    public class ShowSnackTextCommand extends ViewCommand<CreatePasswordView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String text, ThemeMode themeMode) {
            // OneExecutionStateStrategy does not match commands by tag. ShowSnackTextCommand,
            // ShowSnackThemedCommand, ShowSnackResCommand and ShowSnackViewCommand share the tag
            // "showSnack", but each one is still queued and delivered separately.
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.showSnack(this.text, this.themeMode);
        }
    }

    /**
     * This is the command that showThemedDialog(...) queues. It is tagged "showSnack" like the
     * other snack commands.
     */
    public class ShowSnackThemedCommand extends ViewCommand<CreatePasswordView> {
        public final int resId;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public ShowSnackThemedCommand(int resId, ThemeMode themeMode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.showThemedDialog(this.resId, this.themeMode, this.callback);
        }
    }

    /**
     * This is the command that showToastMessage(...) queues. arg is a nullable Integer, so null is
     * passed on as null.
     */
    public class ShowSnackResCommand extends ViewCommand<CreatePasswordView> {
        public final int resId;
        public final Integer arg;

        public ShowSnackResCommand(int resId, Integer arg) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.arg = arg;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.showToastMessage(this.resId, this.arg);
        }
    }

    /**
     * This is the command that navigateTo(NavType) queues.
     */
    public class NavTypeCommand extends ViewCommand<CreatePasswordView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * This is the command that showBottomSheetWithArgs(...) queues.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<CreatePasswordView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean saveState;
        public final NavDirections destination;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean saveState, NavDirections destination) {
            // This command shares the tag "onNavigate" with NavigateCommand. Under this strategy
            // the two still do not replace each other.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.saveState = saveState;
            this.destination = destination;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.showBottomSheetWithArgs(this.destinationId, this.animated, this.saveState, this.destination);
        }
    }

    /**
     * This is the command that showScreen(...) queues.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<CreatePasswordView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean saveState;
        public final NavDirections destination;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean saveState, NavDirections destination) {
            // This command shares the tag "onNavigateSlideTop" with NavigateSlideTopCommand, and
            // both stay separate entries in the queue.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.saveState = saveState;
            this.destination = destination;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.showScreen(destinationId, animated, saveState, destination);
        }
    }

    /**
     * This is the command that navigateToLogin() queues. With no view attached, it waits in the
     * queue and runs once when a view attaches.
     */
    public class SessionExpiredCommand extends ViewCommand<CreatePasswordView> {

        public SessionExpiredCommand() {
            super("sessionExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.navigateToLogin();
        }
    }

    /**
     * This is the command that setLoading(boolean) queues. It is one-shot, so a view that attaches
     * later does not get the last value again.
     */
    public class ShowProgressCommand extends ViewCommand<CreatePasswordView> {
        public final boolean show;

        public ShowProgressCommand(boolean show) {
            super("onShowProgress", OneExecutionStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.setLoading(this.show);
        }
    }

    /**
     * This is the command that showClientStatus(...) queues.
     */
    public class PasswordSetCommand extends ViewCommand<CreatePasswordView> {
        public final ClientDetails.Status status;

        public PasswordSetCommand(ClientDetails.Status status) {
            super("onPasswordSet", OneExecutionStateStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.showClientStatus(status);
        }
    }

    /**
     * This is the command that showMessage(String) queues. The string is held in the queue until a
     * view receives it.
     */
    public class PasswordGeneratedCommand extends ViewCommand<CreatePasswordView> {
        public final String password;

        public PasswordGeneratedCommand(String password) {
            super("onPasswordGenerated", OneExecutionStateStrategy.class);
            this.password = password;
        }

        @Override
        public void apply(CreatePasswordView view) {
            view.showMessage(this.password);
        }
    }

    /**
     * Every method below follows one pattern. It records the command first, and returns early when
     * no view is attached. The early return skips afterApply on purpose. The command then stays
     * queued and Moxy replays it when a view attaches. For example, if setLoading(true) and then
     * showMessage(...) are called while detached, both are queued and are replayed in that order
     * on the next attach.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply has to run before the hasNotView check. If the check came first, any call
        // made while the screen is detached would never reach a view.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        // The call goes to every attached view, not only the first one. The iterator is raw, so
        // each element has to be cast.
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.hideProgress();
        }
        // Under OneExecutionStateStrategy, afterApply takes the command off the queue. Without it,
        // the same call would run again on every reattach.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> callback) {
        ShowSnackThemedCommand command = new ShowSnackThemedCommand(resId, themeMode, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showThemedDialog(resId, themeMode, callback);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showToggle(destinationId, inclusive, callback);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections destination) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showBottomSheet(destination);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.navigateTo(navType);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections destination) {
        NavigateCommand command = new NavigateCommand(destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showDialog(destination);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void navigateToLogin() {
        SessionExpiredCommand command = new SessionExpiredCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.navigateToLogin();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer titleResId, String title, Integer actionResId, View anchorView, int gravity, int offset, boolean indefinite, Function0<Unit> callback) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(titleResId, title, actionResId, anchorView, gravity, offset, indefinite, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showSnackBar(titleResId, title, actionResId, anchorView, gravity, offset, indefinite, callback);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int delay, int timeout, boolean cancelable, boolean indeterminate) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(delay, timeout, cancelable, indeterminate);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showProgress(delay, timeout, cancelable, indeterminate);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showClientStatus(ClientDetails.Status status) {
        PasswordSetCommand command = new PasswordSetCommand(status);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showClientStatus(status);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.dismissDialog();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        PasswordGeneratedCommand command = new PasswordGeneratedCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean show) {
        ShowProgressCommand command = new ShowProgressCommand(show);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.setLoading(show);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        // Every later call must list the thirteen values in this same order, both in the command
        // and in the forwarding loop.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveResId, negativeResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean saveState, NavDirections destination) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(destinationId, animated, saveState, destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showBottomSheetWithArgs(destinationId, animated, saveState, destination);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int destinationId, boolean animated, boolean saveState, NavDirections destination) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(destinationId, animated, saveState, destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showScreen(destinationId, animated, saveState, destination);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections destination) {
        NavigateSlideCommand command = new NavigateSlideCommand(destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showAlert(destination);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int resId, Integer arg) {
        ShowSnackResCommand command = new ShowSnackResCommand(resId, arg);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showToastMessage(resId, arg);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            // The views receive the call here. afterApply then keeps this command queued, unlike
            // the one-shot commands, so the value outlives delivery.
            view.showLoadingIndicator(available);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, themeMode);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.showSnack(text, themeMode);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Whenever no view is attached, this method leaves its command in the queue until the next
        // attach.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            CreatePasswordView view = (CreatePasswordView) iterator.next();
            view.closeScreen();
        }
        this.viewCommands.afterApply(command);
    }
}
