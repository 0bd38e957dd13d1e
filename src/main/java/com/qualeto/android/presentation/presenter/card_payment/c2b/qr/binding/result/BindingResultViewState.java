/*
 * Buffers every call the presenter makes on the binding-result view and forwards it to all
 * attached views, so calls made while no view is attached are not lost. Each public method wraps
 * its arguments in a matching inner command and passes it to the Moxy command queue with
 * beforeApply. If any view is attached, it then calls the same view method on each view and
 * finishes with afterApply. The command's strategy decides what the queue keeps: one-execution
 * commands stay only until they have run once, and add-to-end-single commands stay queued and are
 * replayed to every view that attaches later. A view attaching later receives the queued commands
 * in queue order, so the order of beforeApply calls sets the order it sees them.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.binding.result;

import android.net.Uri;
import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.sbp.c2b.Binding;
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
 * Moxy view state: records each view call as a command and replays it to the attached views.
 */
public class BindingResultViewState extends MvpViewState<BindingResultView> implements BindingResultView {

    /**
     * Queued by dismissDialog, and apply calls dismissDialog again. Under the one-execution
     * strategy, a dismissal issued while no view is attached waits for the next attach, runs once
     * there, and is then dropped.
     */
    public class FirstAttachCommand extends ViewCommand<BindingResultView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Queued by hideLoading and replayed as hideLoading. It has no arguments, so every instance
     * replays the same call.
     */
    public class HideProgressViewCommand extends ViewCommand<BindingResultView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Queued by closeScreen, and apply calls closeScreen. Because it is one-execution, a view that
     * attaches after the close has already been delivered does not receive closeScreen again.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<BindingResultView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Queued by hideProgress, and apply calls hideProgress. It is distinct from
     * HideProgressViewCommand, which drives hideLoading.
     */
    public class NavControllerUpCommand extends ViewCommand<BindingResultView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Carries one NavType into navigateTo. The value is held until the command runs, so a
     * navigation requested while detached is performed on the next attach.
     */
    public class NavTypeCommand extends ViewCommand<BindingResultView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }

    /**
     * Queued by showDialog and replayed as showDialog with the stored directions.
     * NavigateWithOptionsCommand uses the same "onNavigate" tag, but the one-execution strategy
     * adds and removes the exact command instance and does not look at the tag, so the two never
     * displace each other.
     */
    public class NavigateCommand extends ViewCommand<BindingResultView> {
        public final NavDirections navDirection;

        public NavigateCommand(NavDirections navDirection) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showDialog(this.navDirection);
        }
    }

    /**
     * Queued by showAlert, and apply calls showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<BindingResultView> {
        public final NavDirections navDirection;

        public NavigateSlideCommand(NavDirections navDirection) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showAlert(this.navDirection);
        }
    }

    /**
     * Queued by showBottomSheet and replayed as showBottomSheet. It shares the
     * "onNavigateSlideTop" tag with NavigateSlideTopWithOptionsCommand, and under this strategy
     * that tag has no effect on the queue.
     */
    public class NavigateSlideTopCommand extends ViewCommand<BindingResultView> {
        public final NavDirections navDirection;

        public NavigateSlideTopCommand(NavDirections navDirection) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showBottomSheet(this.navDirection);
        }
    }

    /**
     * Queued by showScreen. The four values are stored exactly as received and passed back to
     * showScreen in the same order: destination id, animated flag, clear-stack flag, directions.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<BindingResultView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections navDirection;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections navDirection) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.navDirection = navDirection;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showScreen(this.destinationId, this.animated, this.clearStack, this.navDirection);
        }
    }

    /**
     * Queued by showBottomSheetWithArgs. It stores the same four values as
     * NavigateSlideTopWithOptionsCommand but replays them into showBottomSheetWithArgs instead of
     * showScreen.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<BindingResultView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections navDirection;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections navDirection) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.navDirection = navDirection;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showBottomSheetWithArgs(this.destinationId, this.animated, this.clearStack, this.navDirection);
        }
    }

    /**
     * Queued by showToggle. Besides the destination id and inclusive flag, it holds the onResult
     * callback until the command runs, so the callback is invoked by the view only once the
     * command reaches one.
     */
    public class PopBackStackCommand extends ViewCommand<BindingResultView> {
        public final int destinationId;
        public final boolean inclusive;
        /**
         * Callback handed to the view unchanged. While the command waits in the queue for a view,
         * this reference keeps whatever the callback captured reachable.
         */
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showToggle(this.destinationId, this.inclusive, this.onResult);
        }
    }

    /**
     * Queued by openRedirect, and apply calls openRedirect with the stored Uri.
     */
    public class RedirectCommand extends ViewCommand<BindingResultView> {
        public final Uri uri;

        public RedirectCommand(Uri uri) {
            // One-shot: a redirect issued while no view is attached is opened once on attach. A
            // redirect already delivered is removed and not replayed to a view that attaches later.
            super("onRedirect", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.openRedirect(this.uri);
        }
    }

    /**
     * Queued by showInfoDialog. Apply passes all thirteen values back in the constructor's
     * parameter order, not the order the fields are declared in. The Integer resource ids and
     * String texts may be null and reach the view as null. progressTintColor and cancelable are
     * primitives and always carry a value.
     */
    public class ShowAlertDialogCommand extends ViewCommand<BindingResultView> {
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;
        public final Function0<Unit> dismissAction;
        public final String message;
        public final Integer messageResId;
        public final Function0<Unit> negativeAction;
        public final Integer negativeButtonResId;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> positiveAction;
        public final Integer positiveButtonResId;
        public final int progressTintColor;
        public final String title;
        public final Integer titleResId;

        /**
         * When adding a parameter, keep this order in step with the call in apply and in
         * showInfoDialog. Two adjacent Integer parameters swapped here would still compile but
         * reach the view in the wrong slots.
         */
        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int progressTintColor, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.progressTintColor = progressTintColor;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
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
        public void apply(BindingResultView mvpView) {
            mvpView.showInfoDialog(this.titleResId, this.messageResId, this.progressTintColor, this.positiveButtonResId, this.negativeButtonResId, this.title, this.message, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }

    /**
     * Queued by showProgress. Fields are declared bottom-first, but the constructor and apply both
     * use the order top, bottom, visible, animated. For example, showProgress(8, 16, true, false)
     * replays as showProgress(8, 16, true, false).
     */
    public class ShowProgressViewCommand extends ViewCommand<BindingResultView> {
        public final int bottom;
        public final boolean animated;
        public final boolean visible;
        public final int top;

        public ShowProgressViewCommand(int top, int bottom, boolean visible, boolean animated) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.top = top;
            this.bottom = bottom;
            this.visible = visible;
            this.animated = animated;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showProgress(this.top, this.bottom, this.visible, this.animated);
        }
    }

    /**
     * Queued by showToastMessage. messageResId is a primitive and always set, while actionResId is
     * boxed and may be null when the message has no action.
     */
    public class ShowSnackIdCommand extends ViewCommand<BindingResultView> {
        public final Integer actionResId;
        public final int messageResId;

        public ShowSnackIdCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * Queued by showSnack. Four command classes use the "showSnack" tag, but all are
     * one-execution, so each snack request is delivered once on its own and none replaces another.
     */
    public class ShowSnackMessageCommand extends ViewCommand<BindingResultView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Queued by showThemedDialog. The message id, theme and callback are kept together and handed
     * to showThemedDialog in that order.
     */
    public class ShowSnackThemeActionCommand extends ViewCommand<BindingResultView> {
        public final Function0<Unit> action;
        public final int messageResId;
        public final ThemeMode themeMode;

        public ShowSnackThemeActionCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showThemedDialog(this.messageResId, this.themeMode, this.action);
        }
    }

    /**
     * Queued by showSnackBar. Either messageResId or the text, or both, may be set, and both reach
     * the view unchanged. The command holds a reference to the passed View until it has been
     * delivered.
     */
    public class ShowSnackViewActionCommand extends ViewCommand<BindingResultView> {
        public final Function0<Unit> action;
        public final Integer actionResId;
        public final boolean indefinite;
        public final Integer messageResId;
        public final String message;
        public final View view;
        public final int xOffset;
        public final int yOffset;

        /**
         * The parameter named text is stored in the field message. Apply forwards it in the second
         * position, matching showSnackBar's message parameter.
         */
        public ShowSnackViewActionCommand(Integer messageResId, String text, Integer actionResId, View view, int xOffset, int yOffset, boolean indefinite, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = text;
            this.actionResId = actionResId;
            this.view = view;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.indefinite = indefinite;
            this.action = action;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showSnackBar(this.messageResId, this.message, this.actionResId, this.view, this.xOffset, this.yOffset, this.indefinite, this.action);
        }
    }

    /**
     * Queued by showFailure with the add-to-end-single strategy. It stays in the queue after
     * delivery and is replayed to each view that attaches later. A new FailureCommand removes the
     * earlier one first, so after showFailure("A") then showFailure("B") a newly attached view
     * sees only showFailure("B").
     */
    public class FailureCommand extends ViewCommand<BindingResultView> {
        public final String errorMessage;

        public FailureCommand(String errorMessage) {
            super("onFailure", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showFailure(this.errorMessage);
        }
    }

    /**
     * Queued by showSuccess, also add-to-end-single. The strategy replaces only commands of this
     * same class, so an earlier FailureCommand stays queued beside it. Both are replayed in the
     * order they were last issued.
     */
    public class SuccessfulCommand extends ViewCommand<BindingResultView> {
        public final String message;

        public SuccessfulCommand(String message) {
            super("onSuccessful", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showSuccess(this.message);
        }
    }

    /**
     * Queued by showLoadingIndicator and kept after delivery. Only the latest value survives, so a
     * view attaching after calls with true then false receives showLoadingIndicator(false).
     */
    public class UiAvailabilityCommand extends ViewCommand<BindingResultView> {
        public final boolean uiAvailable;

        public UiAvailabilityCommand(boolean uiAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showLoadingIndicator(this.uiAvailable);
        }
    }

    /**
     * Queued by showBindingsProgress, and apply calls setLoading, not a method of its own. The
     * queue keeps the latest instance and replays it to each newly attached view.
     */
    public class BindingsProgressVisibilityCommand extends ViewCommand<BindingResultView> {
        public final boolean ui;

        public BindingsProgressVisibilityCommand(boolean ui) {
            super("onBindingsProgressVisibility", AddToEndSingleStrategy.class);
            this.ui = ui;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.setLoading(this.ui);
        }
    }

    /**
     * Queued by showBindings with the one-execution strategy. Once delivered, the list is not
     * replayed to a view that attaches later. The array reference is stored as passed, so changes
     * made to that array before a delayed delivery are what the view receives.
     */
    public class BindingsCommand extends ViewCommand<BindingResultView> {
        public final Binding[] bindings;

        public BindingsCommand(Binding[] bindings) {
            super("onBindings", OneExecutionStateStrategy.class);
            this.bindings = bindings;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.showBindings(this.bindings);
        }
    }

    /**
     * All dispatch methods below follow this same sequence; only the command class and the
     * forwarded arguments change.
     */
    @Override
    public void dismissDialog() {
        ViewCommand<BindingResultView> viewCommand = new FirstAttachCommand();
        // The command is recorded before any view is touched. For one-execution commands this
        // appends it, and for add-to-end-single commands it first removes the older command of the
        // same class.
        viewCommands.beforeApply(viewCommand);
        // Returning here skips afterApply, so a one-execution command stays queued. Moxy applies
        // it to the next view that attaches and then removes it.
        if (hasNotView()) return;
        // Every attached view receives the call, not just one. With two views attached,
        // dismissDialog runs twice, once on each.
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.dismissDialog();
        }
        // Runs only after all views were called. For one-execution commands it removes the command
        // now that it has been delivered, and for add-to-end-single commands it leaves the queue
        // unchanged.
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideLoading() {
        // HideProgressViewCommand is one-execution, so a hideLoading issued while detached is run
        // once on the next attach.
        ViewCommand<BindingResultView> viewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.hideLoading();
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void closeScreen() {
        // Wrapped in InternetConnectionErrorCommand. It is pending until delivered, then removed.
        ViewCommand<BindingResultView> viewCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.closeScreen();
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideProgress() {
        // The command class wrapped here is NavControllerUpCommand, and the view receives
        // hideProgress.
        ViewCommand<BindingResultView> viewCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.hideProgress();
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void navigateTo(NavType type) {
        // The NavType is both stored in the command and forwarded directly, so the attached views
        // and a later replay receive the same value.
        ViewCommand<BindingResultView> viewCommand = new NavTypeCommand(type);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView view = it.next();
            view.navigateTo(type);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        // Each showDialog call queues its own instance. Two calls made while detached are both
        // delivered, in order, on the next attach.
        ViewCommand<BindingResultView> viewCommand = new NavigateCommand(navDirections);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showDialog(navDirections);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        // Wrapped in NavigateSlideCommand; the view receives showAlert.
        ViewCommand<BindingResultView> viewCommand = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showAlert(navDirections);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // Wrapped in NavigateSlideTopCommand; the view receives showBottomSheet.
        ViewCommand<BindingResultView> viewCommand = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showBottomSheet(navDirections);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearStack, NavDirections navDirections) {
        // The four values go into NavigateSlideTopWithOptionsCommand in the same order that
        // showScreen is called with below.
        ViewCommand<BindingResultView> viewCommand = new NavigateSlideTopWithOptionsCommand(destinationId, animated, clearStack, navDirections);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showScreen(destinationId, animated, clearStack, navDirections);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearStack, NavDirections navDirections) {
        // Wrapped in NavigateWithOptionsCommand, whose apply calls showBottomSheetWithArgs, so
        // replay goes to the same method as live delivery.
        ViewCommand<BindingResultView> viewCommand = new NavigateWithOptionsCommand(destinationId, animated, clearStack, navDirections);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showBottomSheetWithArgs(destinationId, animated, clearStack, navDirections);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        // The onResult callback is forwarded to every attached view. With two views attached, each
        // may invoke it.
        ViewCommand<BindingResultView> viewCommand = new PopBackStackCommand(destinationId, inclusive, onResult);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showToggle(destinationId, inclusive, onResult);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void openRedirect(Uri uri) {
        // The Uri is forwarded to each attached view unchanged.
        ViewCommand<BindingResultView> viewCommand = new RedirectCommand(uri);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.openRedirect(uri);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showFailure(String message) {
        // Add-to-end-single: even after delivery this FailureCommand remains the queued failure
        // for views that attach later.
        ViewCommand<BindingResultView> viewCommand = new FailureCommand(message);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showFailure(message);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showBindings(Binding[] bindings) {
        // The same array instance is passed to every attached view and stored in the command.
        ViewCommand<BindingResultView> viewCommand = new BindingsCommand(bindings);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showBindings(bindings);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showLoadingIndicator(boolean uiAvailable) {
        // Add-to-end-single, so the last value passed here is what a view attaching later starts
        // with.
        ViewCommand<BindingResultView> viewCommand = new UiAvailabilityCommand(uiAvailable);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showLoadingIndicator(uiAvailable);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showSuccess(String message) {
        // Kept in the queue after delivery, so success is shown again to each view that attaches
        // later.
        ViewCommand<BindingResultView> viewCommand = new SuccessfulCommand(message);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showSuccess(message);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Views receive setLoading(visible), but the queued command is
     * BindingsProgressVisibilityCommand, a different class from SetLoadingCommand. The queue can
     * therefore hold one of each. For example, setLoading(true) then showBindingsProgress(false)
     * leaves both queued, and a newly attached view ends with setLoading(false) because that
     * command was queued last.
     */
    public void showBindingsProgress(boolean visible) {
        ViewCommand<BindingResultView> viewCommand = new BindingsProgressVisibilityCommand(visible);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.setLoading(visible);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        // A null actionResId is stored and forwarded as null.
        ViewCommand<BindingResultView> viewCommand = new ShowSnackIdCommand(messageResId, actionResId);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showToastMessage(messageResId, actionResId);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View view, int xOffset, int yOffset, boolean indefinite, Function0<Unit> action) {
        // All eight arguments go into the command and to each view in the same order.
        ViewCommand<BindingResultView> viewCommand = new ShowSnackViewActionCommand(messageResId, message, actionResId, view, xOffset, yOffset, indefinite, action);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showSnackBar(messageResId, message, actionResId, view, xOffset, yOffset, indefinite, action);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showProgress(int top, int bottom, boolean visible, boolean animated) {
        // top and bottom are forwarded as given; this code applies no range check to them.
        ViewCommand<BindingResultView> viewCommand = new ShowProgressViewCommand(top, bottom, visible, animated);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showProgress(top, bottom, visible, animated);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // The message and theme reach each view as passed, and null is not filtered here.
        ViewCommand<BindingResultView> viewCommand = new ShowSnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showSnack(message, themeMode);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        // Forwarded in the order id, theme, action; ShowSnackThemeActionCommand.apply uses the
        // same order.
        ViewCommand<BindingResultView> viewCommand = new ShowSnackThemeActionCommand(messageResId, themeMode, action);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView next = it.next();
            next.showThemedDialog(messageResId, themeMode, action);
        }
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int progressTintColor, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        // Wrapped in ShowAlertDialogCommand, whose apply repeats this exact argument order.
        ViewCommand<BindingResultView> viewCommand = new ShowAlertDialogCommand(titleResId, messageResId, progressTintColor, positiveButtonResId, negativeButtonResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        Iterator<BindingResultView> it = views.iterator();
        while (it.hasNext()) {
            BindingResultView view = it.next();
            view.showInfoDialog(titleResId, messageResId, progressTintColor, positiveButtonResId, negativeButtonResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
        viewCommands.afterApply(viewCommand);
    }

    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void setLoading(boolean isShown) {
        // Unlike the methods above, this path queues SetLoadingCommand, which is
        // add-to-end-single, so the last shown state is replayed to views attaching later.
        SetLoadingCommand command = new SetLoadingCommand(isShown);
        viewCommands.beforeApply(command);

        // An early return here only skips live delivery. The command is still queued and will be
        // applied on the next attach.
        if (hasNotView()) return;

        // The for-each loop walks the same views collection as the explicit iterators above.
        for (BindingResultView view : views) {
            view.setLoading(isShown);
        }

        // Add-to-end-single does nothing on afterApply, so the command stays queued after
        // delivery.
        viewCommands.afterApply(command);
    }

    /**
     * Apply calls setLoading with the stored flag. A new instance replaces any earlier
     * SetLoadingCommand in the queue but not a BindingsProgressVisibilityCommand.
     */
    public class SetLoadingCommand extends ViewCommand<BindingResultView> {
        public final boolean isShown;

        /**
         * The constructor has package access, so only code in this package can create the command
         * directly.
         */
        SetLoadingCommand(boolean isShown) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isShown = isShown;
        }

        @Override
        public void apply(BindingResultView mvpView) {
            mvpView.setLoading(isShown);
        }
    }
}
