package com.qualeto.android.payments.ui.popular;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Every call to the view is stored as a command, so a view that attaches later, or reattaches
 * after being recreated, still receives it. Each method follows the same order. beforeApply queues
 * the command. The method stops if no view is attached. Otherwise the call goes to every attached
 * view, and afterApply then prunes the queue according to the command's strategy.
 */
public class PopularViewState extends MvpViewState<PopularPaymentsView>
        implements PopularPaymentsView {

    @Override
    public void onNavControllerUp() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply has to run even when no view is attached. Otherwise the command never enters
        // the queue and is lost for views that attach later.
        this.viewCommands.beforeApply(command);
        // Returning before afterApply is what keeps a one-execution command pending while no view
        // is attached. It then runs once on the next attach. If afterApply were moved above this
        // check, such commands would be dropped before any view saw them.
        if (this.hasNotView()) {
            return;
        }
        // Each attached view receives the call in turn. The command is pruned only after all of
        // them have it.
        for (PopularPaymentsView view : this.views) {
            view.onNavControllerUp();
        }
        // Under OneExecutionStateStrategy this removes the command once the attached views have
        // received it, so a later reattach does not replay it.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onPopBackStack(int destinationId, boolean requestFocus, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, requestFocus, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.onPopBackStack(destinationId, requestFocus, callback);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(NavDirections destination) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.onNavigateSlideTop(destination);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavType(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.onNavType(navType);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(NavDirections destination) {
        NavigateCommand command = new NavigateCommand(destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.onNavigate(destination);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(Integer messageResId, String messageText, Integer iconResId, View anchor, int gravity, int length, boolean redRequired, Function0<Unit> callback) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageResId, messageText, iconResId, anchor, gravity, length, redRequired, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.showSnack(messageResId, messageText, iconResId, anchor, gravity, length, redRequired, callback);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The progress show and hide commands are both one-execution. While no view is attached, they
     * stay queued and replay in call order. For example, show then hide replays as show then hide,
     * and the view ends with no progress shown.
     */
    @Override
    public void showProgressView(int pendingDelay, int totalTimeout, boolean canCancel, boolean useIndicator) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(pendingDelay, totalTimeout, canCancel, useIndicator);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.showProgressView(pendingDelay, totalTimeout, canCancel, useIndicator);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onFirstAttach() {
        // First-attach is one-execution as well. If no view is attached when it is sent, it waits
        // in the queue and reaches only the first view that attaches afterwards.
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.onFirstAttach();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAlertDialog(Integer positiveButtonResId, Integer negativeButtonResId, int styleType, Integer adRes, Integer descriptionRes, String adText, String description, Function0<Unit> positiveCallback, Function0<Unit> negativeCallback, Function0<Unit> thirdCallback, Function0<Unit> forthCallback, Function0<Unit> autoDismissCallback, boolean exempleOption) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(positiveButtonResId, negativeButtonResId, styleType, adRes, descriptionRes, adText, description, positiveCallback, negativeCallback, thirdCallback, forthCallback, autoDismissCallback, exempleOption);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.showAlertDialog(positiveButtonResId, negativeButtonResId, styleType, adRes, descriptionRes, adText, description, positiveCallback, negativeCallback, thirdCallback, forthCallback, autoDismissCallback, exempleOption);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(int destinationId, boolean requestFocus, boolean hasRequestScrollEnabled, NavDirections destination) {
        NavigateFlagsCommand command = new NavigateFlagsCommand(destinationId, requestFocus, hasRequestScrollEnabled, destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.onNavigate(destinationId, requestFocus, hasRequestScrollEnabled, destination);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(int destinationId, boolean requestFocus, boolean hasRequestScrollEnabled, NavDirections destination) {
        NavigateSlideTopFlagsCommand command = new NavigateSlideTopFlagsCommand(destinationId, requestFocus, hasRequestScrollEnabled, destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.onNavigateSlideTop(destinationId, requestFocus, hasRequestScrollEnabled, destination);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlide(NavDirections destination) {
        NavigateSlideCommand command = new NavigateSlideCommand(destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.onNavigateSlide(destination);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageResId, Integer iconResId) {
        ShowSnackIdCommand command = new ShowSnackIdCommand(messageResId, iconResId);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.showSnack(messageResId, iconResId);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setList(List<Operation> operations) {
        SetListCommand command = new SetListCommand(operations);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.setList(operations);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onUiAvailability(boolean isAvailable) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(isAvailable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.onUiAvailability(isAvailable);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressView() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.hideProgressView();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String messageText, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(messageText, themeMode);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.showSnack(messageText, themeMode);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageResId, ThemeMode themeMode, Function0<Unit> callback) {
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(messageResId, themeMode, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.showSnack(messageResId, themeMode, callback);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onInternetConnectionError() {
        // A connection error reported while no view is attached is shown once, on the next attach,
        // and is not repeated on later reattaches.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PopularPaymentsView view : this.views) {
            view.onInternetConnectionError();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The command classes are inner, non-static classes, so each instance holds a reference to
     * this view state for as long as it stays queued.
     */
    public class NavControllerUpCommand extends ViewCommand<PopularPaymentsView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        /**
         * apply is also what runs when a queued command is replayed to a view that attaches later.
         * It must make the same call the direct path makes.
         */
        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.onNavControllerUp();
        }
    }

    public class PopBackStackCommand extends ViewCommand<PopularPaymentsView> {
        public final int destinationId;

        public final boolean animated;

        /**
         * The callback is held by the queued command until it runs on a view. Anything the
         * callback captures stays reachable while no view is attached.
         */
        public final Function1<? super Boolean, Unit> callback;

        /**
         * Fields are passed back to onPopBackStack in the order they were received. On replay the
         * view gets the same arguments in the same positions as the direct call, whatever the
         * fields are named.
         */
        public PopBackStackCommand(int destinationId, boolean animated, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.callback = callback;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.onPopBackStack(this.destinationId, this.animated, this.callback);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<PopularPaymentsView> {
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.onNavigateSlideTop(this.destination);
        }
    }

    public class NavTypeCommand extends ViewCommand<PopularPaymentsView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.onNavType(this.navType);
        }
    }

    public class NavigateCommand extends ViewCommand<PopularPaymentsView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.onNavigate(this.destination);
        }
    }

    public class ShowSnackViewCommand extends ViewCommand<PopularPaymentsView> {
        public final Integer titleId;

        public final String message;

        public final Integer iconId;

        public final View view;

        public final int gravity;

        public final int duration;

        public final boolean actionable;

        /**
         * The anchor view and the callback are both held by the queued command until it is
         * applied. A pending snack keeps them reachable until then.
         */
        public final Function0<Unit> callback;

        public ShowSnackViewCommand(Integer titleId, String message, Integer iconId, View view, int gravity, int duration, boolean actionable, Function0<Unit> callback) {
            // Four snack commands share the "showSnack" tag. Under OneExecutionStateStrategy each
            // one is queued and removed as its own instance, so two snacks sent while detached
            // both appear on attach, in order.
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.message = message;
            this.iconId = iconId;
            this.view = view;
            this.gravity = gravity;
            this.duration = duration;
            this.actionable = actionable;
            this.callback = callback;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.showSnack(this.titleId, this.message, this.iconId, this.view, this.gravity, this.duration, this.actionable, this.callback);
        }
    }

    public class ShowSnackTextCommand extends ViewCommand<PopularPaymentsView> {
        public final String message;

        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.showSnack(this.message, this.themeMode);
        }
    }

    public class ShowSnackIdCommand extends ViewCommand<PopularPaymentsView> {
        public final int messageId;

        public final Integer iconId;

        public ShowSnackIdCommand(int messageId, Integer iconId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.iconId = iconId;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.showSnack(this.messageId, this.iconId);
        }
    }

    public class ShowSnackThemeCommand extends ViewCommand<PopularPaymentsView> {
        public final int messageId;

        public final ThemeMode themeMode;

        public final Function0<Unit> callback;

        public ShowSnackThemeCommand(int messageId, ThemeMode themeMode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.showSnack(this.messageId, this.themeMode, this.callback);
        }
    }

    public class NavigateFlagsCommand extends ViewCommand<PopularPaymentsView> {
        public final int destinationId;

        public final boolean animated;

        public final boolean clearStack;

        public final NavDirections destination;

        /**
         * As with the pop-back-stack command, apply passes the fields in constructor order. The
         * replayed call therefore matches the direct call argument for argument.
         */
        public NavigateFlagsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
            // This shares the "onNavigate" tag with NavigateCommand. The one-execution strategy
            // queues and removes each instance separately, so the tag does not merge them.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.onNavigate(this.destinationId, this.animated, this.clearStack, this.destination);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<PopularPaymentsView> {
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.onNavigateSlide(this.destination);
        }
    }

    public class NavigateSlideTopFlagsCommand extends ViewCommand<PopularPaymentsView> {
        public final int destinationId;

        public final boolean animated;

        public final boolean clearStack;

        public final NavDirections destination;

        public NavigateSlideTopFlagsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
            // This shares the "onNavigateSlideTop" tag with NavigateSlideTopCommand and is handled
            // the same way as the other one-execution commands.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.onNavigateSlideTop(this.destinationId, this.animated, this.clearStack, this.destination);
        }
    }

    public class ShowProgressViewCommand extends ViewCommand<PopularPaymentsView> {
        public final int pendingDelay;

        public final int totalTimeout;

        public final boolean cancelable;

        public final boolean overlayFrame;

        public ShowProgressViewCommand(int pendingDelay, int totalTimeout, boolean cancelable, boolean overlayFrame) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.pendingDelay = pendingDelay;
            this.totalTimeout = totalTimeout;
            this.cancelable = cancelable;
            this.overlayFrame = overlayFrame;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.showProgressView(this.pendingDelay, this.totalTimeout, this.cancelable, this.overlayFrame);
        }
    }

    public class ShowAlertDialogCommand extends ViewCommand<PopularPaymentsView> {
        public final Integer positiveButtonId;

        public final Integer negativeButtonId;

        public final int styleType;

        public final Integer adId;

        public final Integer descId;

        public final String adOfferText;

        public final String descOfferText;

        /**
         * The five callbacks stay referenced by the queued command until it is applied once to a
         * view.
         */
        public final Function0<Unit> positiveCallback;

        public final Function0<Unit> negativeCallback;

        public final Function0<Unit> thirdCallback;

        public final Function0<Unit> forthCallback;

        public final Function0<Unit> autoDismissCallback;

        public final boolean exempleOption;

        public ShowAlertDialogCommand(Integer positiveButtonId, Integer negativeButtonId, int styleType, Integer adId, Integer descId, String adOfferText, String descOfferText, Function0<Unit> positiveCallback, Function0<Unit> negativeCallback, Function0<Unit> thirdCallback, Function0<Unit> forthCallback, Function0<Unit> autoDismissCallback, boolean exempleOption) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.positiveButtonId = positiveButtonId;
            this.negativeButtonId = negativeButtonId;
            this.styleType = styleType;
            this.adId = adId;
            this.descId = descId;
            this.adOfferText = adOfferText;
            this.descOfferText = descOfferText;
            this.positiveCallback = positiveCallback;
            this.negativeCallback = negativeCallback;
            this.thirdCallback = thirdCallback;
            this.forthCallback = forthCallback;
            this.autoDismissCallback = autoDismissCallback;
            this.exempleOption = exempleOption;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.showAlertDialog(this.positiveButtonId, this.negativeButtonId, this.styleType, this.adId, this.descId, this.adOfferText, this.descOfferText, this.positiveCallback, this.negativeCallback, this.thirdCallback, this.forthCallback, this.autoDismissCallback, this.exempleOption);
        }
    }

    public class SetListCommand extends ViewCommand<PopularPaymentsView> {
        public final List<Operation> operations;

        public SetListCommand(List<Operation> operations) {
            // AddToEndSingleStrategy drops any earlier setList command and keeps only this one,
            // which is replayed on every attach. A recreated view therefore shows the latest list
            // only. The list is stored by reference, so a replay delivers the list as it stands at
            // replay time, including changes made after this call.
            super("setList", AddToEndSingleStrategy.class);
            this.operations = operations;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.setList(this.operations);
        }
    }

    public class FirstAttachCommand extends ViewCommand<PopularPaymentsView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.onFirstAttach();
        }
    }

    public class UiAvailabilityCommand extends ViewCommand<PopularPaymentsView> {
        public final boolean isAvailable;

        public UiAvailabilityCommand(boolean isAvailable) {
            // This uses the same strategy as setList. Only the last availability value is kept,
            // and it is replayed to every view that attaches, not just the first.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.onUiAvailability(this.isAvailable);
        }
    }

    public class InternetConnectionErrorCommand extends ViewCommand<PopularPaymentsView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.onInternetConnectionError();
        }
    }

    public class HideProgressViewCommand extends ViewCommand<PopularPaymentsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PopularPaymentsView mvpView) {
            mvpView.hideProgressView();
        }
    }
}
