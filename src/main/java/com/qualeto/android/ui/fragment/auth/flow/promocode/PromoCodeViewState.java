/*
 * Records each call made on the promo-code view as a Moxy command object and passes it to every
 * attached view, so a presenter can call these methods whether or not a view is present. Each
 * public method follows the same order: it builds its command, hands it to
 * viewCommands.beforeApply so the command's strategy can queue it, returns early if no view is
 * attached, otherwise calls the same method on each entry of views, and then calls afterApply.
 * OneExecutionStateStrategy commands are held only until they are delivered once, either directly
 * or when a later view attaches and the queue is replayed through each command's apply. The three
 * AddToEndSingleStrategy commands stay queued, so a recreated view gets their latest value again.
 * A command's class name often differs from the method it replays, so the pairing is given per
 * method below.
 */
package com.qualeto.android.ui.fragment.auth.flow.promocode;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The only state is the inherited viewCommands queue and views set. Every override reads views and
 * passes its command through viewCommands, and does nothing else.
 */
public class PromoCodeViewState extends MvpViewState<PromoCodeView> implements PromoCodeView {

    /**
     * One-shot command whose apply replays closeScreen with no arguments. Its tag goes to the
     * strategy but does not change which method runs.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<PromoCodeView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        // This is queued before the view check, so a close requested while no view is attached is
        // kept and not lost.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the one-shot command stays queued until a view
        // attaches and the queue is replayed. Without the return, the loop would find no views and
        // afterApply would then drop the command undelivered.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the call. For example, with two views attached, both are closed
        // from this one call.
        for (PromoCodeView mvpView : views) {
            mvpView.closeScreen();
        }
        // Lets OneExecutionStateStrategy remove the command now that it has been delivered, so a
        // view attaching later is not closed a second time.
        viewCommands.afterApply(command);
    }

    /**
     * Replays showBottomSheetWithArgs and keeps all four arguments in final fields for a possible
     * later replay. Its tag is the same as NavigateCommand's.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<PromoCodeView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections args;
        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections args) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.args = args;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, animated, clearStack, args);
        }
    }

    /**
     * Pairs with NavigateWithOptionsCommand. If no view is attached, the navigation waits in the
     * queue and runs once on the next attach.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearStack, NavDirections args) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(destinationId, animated, clearStack, args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.showBottomSheetWithArgs(destinationId, animated, clearStack, args);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot command that replays showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<PromoCodeView> {
        public final NavDirections destination;
        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showAlert(destination);
        }
    }

    /**
     * Pairs with NavigateSlideCommand, following the same queue, check, deliver and afterApply
     * order as closeScreen.
     */
    @Override
    public void showAlert(NavDirections destination) {
        NavigateSlideCommand command = new NavigateSlideCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.showAlert(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays showScreen with the four stored arguments. Its tag is the same as
     * NavigateSlideTopCommand's.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<PromoCodeView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections args;
        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections args) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.args = args;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showScreen(destinationId, animated, clearStack, args);
        }
    }

    /**
     * Pairs with NavigateSlideTopWithOptionsCommand. The arguments reach the view unchanged, both
     * directly here and on a later replay.
     */
    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearStack, NavDirections args) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(destinationId, animated, clearStack, args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.showScreen(destinationId, animated, clearStack, args);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses SetUiAvailabilityCommand, which runs under AddToEndSingleStrategy. For example, calling
     * this with true and then false while detached leaves only the false command queued, so a view
     * attaching later gets showLoadingIndicator(false) once rather than both values.
     */
    @Override
    public void showLoadingIndicator(boolean uiAvailable) {
        SetUiAvailabilityCommand command = new SetUiAvailabilityCommand(uiAvailable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.showLoadingIndicator(uiAvailable);
        }
        // Under AddToEndSingleStrategy this does not remove the command, so the last value is
        // applied again to any view that attaches later.
        viewCommands.afterApply(command);
    }

    /**
     * Uses the one-shot HideProgressViewCommand. Queuing it does not remove a queued
     * SetUiAvailabilityCommand, so a view attaching later still receives the last
     * showLoadingIndicator value.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses ShowSnackTextCommand. The message and theme are passed through as given, with no null
     * check here.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.showSnack(message, theme);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The command behind showLoadingIndicator. Only the newest instance of this class is kept in
     * the queue.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<PromoCodeView> {
        public final boolean uiAvailable;
        public SetUiAvailabilityCommand(boolean uiAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showLoadingIndicator(uiAvailable);
        }
    }

    /**
     * One-shot command whose apply replays hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<PromoCodeView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds the text and theme for showSnack. Several snack commands share this tag, but each
     * class replays its own method.
     */
    public class ShowSnackTextCommand extends ViewCommand<PromoCodeView> {
        public final String message;
        public final ThemeMode theme;
        public ShowSnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showSnack(message, theme);
        }
    }

    /**
     * Uses NavigateSlideTopCommand, so a bottom sheet requested while detached opens once when a
     * view attaches.
     */
    @Override
    public void showBottomSheet(NavDirections destination) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.showBottomSheet(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses ShowSnackIdCommand. actionRes is a boxed Integer and may be null, and it is passed to
     * the view exactly as received.
     */
    @Override
    public void showToastMessage(int messageRes, Integer actionRes) {
        ShowSnackIdCommand command = new ShowSnackIdCommand(messageRes, actionRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.showToastMessage(messageRes, actionRes);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot command whose apply replays hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<PromoCodeView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays showDialog with the stored destination. Its tag is the same as
     * NavigateWithOptionsCommand's.
     */
    public class NavigateCommand extends ViewCommand<PromoCodeView> {
        public final NavDirections destination;
        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showDialog(destination);
        }
    }

    /**
     * Pairs with NavigateCommand, following the same queue-then-deliver order as the other
     * methods.
     */
    @Override
    public void showDialog(NavDirections destination) {
        NavigateCommand command = new NavigateCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.showDialog(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot command that replays showBottomSheet with the stored destination.
     */
    public class NavigateSlideTopCommand extends ViewCommand<PromoCodeView> {
        public final NavDirections destination;
        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showBottomSheet(destination);
        }
    }

    /**
     * Uses ShowProgressViewCommand. The width, height and the two flags are stored unchanged and
     * checked nowhere in this class.
     */
    @Override
    public void showProgress(int width, int height, boolean cancelable, boolean modal) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(width, height, cancelable, modal);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.showProgress(width, height, cancelable, modal);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the onResult callback with the other arguments, so the callback reference stays in
     * the queue until the command is delivered to a view.
     */
    public class PopBackStackCommand extends ViewCommand<PromoCodeView> {
        public final int backStackId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;
        public PopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showToggle(backStackId, inclusive, onResult);
        }
    }

    /**
     * Pairs with PopBackStackCommand. The callback is handed to each attached view, so with two
     * views attached it can be invoked by both.
     */
    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        PopBackStackCommand command = new PopBackStackCommand(backStackId, inclusive, onResult);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.showToggle(backStackId, inclusive, onResult);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot command that replays showProgress with the four stored values.
     */
    public class ShowProgressViewCommand extends ViewCommand<PromoCodeView> {
        public final int width;
        public final int height;
        public final boolean cancelable;
        public final boolean modal;
        public ShowProgressViewCommand(int width, int height, boolean cancelable, boolean modal) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.width = width;
            this.height = height;
            this.cancelable = cancelable;
            this.modal = modal;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showProgress(width, height, cancelable, modal);
        }
    }

    /**
     * The command behind setLoading. Under AddToEndSingleStrategy it stays queued, and a newer
     * call replaces the older one.
     */
    public class SetProgressVisibilityCommand extends ViewCommand<PromoCodeView> {
        public final boolean visible;
        public SetProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.setLoading(visible);
        }
    }

    /**
     * Views attaching later get the last visibility passed here, because afterApply does not
     * remove this command.
     */
    @Override
    public void setLoading(boolean visible) {
        SetProgressVisibilityCommand command = new SetProgressVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.setLoading(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores all thirteen showInfoDialog arguments. The boxed Integer fields and the callbacks may
     * be null, and they reach the view unchanged.
     */
    public class ShowAlertDialogCommand extends ViewCommand<PromoCodeView> {
        public final Integer iconRes;
        public final Integer titleRes;
        public final int style;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;
        public ShowAlertDialogCommand(Integer iconRes, Integer titleRes, int style, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.style = style;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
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
        public void apply(PromoCodeView mvpView) {
            mvpView.showInfoDialog(iconRes, titleRes, style, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    /**
     * One-shot command whose apply replays dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<PromoCodeView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Holds the resource ids for showToastMessage. The int messageRes cannot be null, while
     * actionRes can.
     */
    public class ShowSnackIdCommand extends ViewCommand<PromoCodeView> {
        public final int messageRes;
        public final Integer actionRes;
        public ShowSnackIdCommand(int messageRes, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showToastMessage(messageRes, actionRes);
        }
    }

    /**
     * The command behind setButtonsEnabled. Under AddToEndSingleStrategy, only the latest enabled
     * state stays queued for views attaching later.
     */
    public class SetButtonEnabledCommand extends ViewCommand<PromoCodeView> {
        public final boolean enabled;
        public SetButtonEnabledCommand(boolean enabled) {
            super("onButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.setButtonsEnabled(enabled);
        }
    }

    /**
     * For example, calling false then true before any view attaches leaves a single command, so
     * the view receives setButtonsEnabled(true) once.
     */
    @Override
    public void setButtonsEnabled(boolean enabled) {
        SetButtonEnabledCommand command = new SetButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.setButtonsEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot command that replays navigateTo with the stored NavType.
     */
    public class SetNavTypeCommand extends ViewCommand<PromoCodeView> {
        public final NavType navType;
        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Replays showThemedDialog with a message resource, a theme and an action callback, all stored
     * unchanged.
     */
    public class ShowSnackThemeCallbackCommand extends ViewCommand<PromoCodeView> {
        public final int messageRes;
        public final ThemeMode theme;
        public final Function0<Unit> onAction;
        public ShowSnackThemeCallbackCommand(int messageRes, ThemeMode theme, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.theme = theme;
            this.onAction = onAction;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showThemedDialog(messageRes, theme, onAction);
        }
    }

    /**
     * Pairs with ShowSnackThemeCallbackCommand. The onAction callback is kept until a view
     * receives it.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode theme, Function0<Unit> onAction) {
        ShowSnackThemeCallbackCommand command = new ShowSnackThemeCallbackCommand(messageRes, theme, onAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.showThemedDialog(messageRes, theme, onAction);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses NavControllerUpCommand, so a hideProgress call made while detached is applied once on
     * the next attach.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays showSnackBar. It keeps a reference to the passed anchor View for as long as the
     * command stays queued.
     */
    public class ShowSnackViewCommand extends ViewCommand<PromoCodeView> {
        public final Integer iconRes;
        public final String title;
        public final Integer messageRes;
        public final View anchorView;
        public final int gravity;
        public final int duration;
        public final boolean dismissible;
        public final Function0<Unit> onAction;
        public ShowSnackViewCommand(Integer iconRes, String title, Integer messageRes, View anchorView, int gravity, int duration, boolean dismissible, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.title = title;
            this.messageRes = messageRes;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.duration = duration;
            this.dismissible = dismissible;
            this.onAction = onAction;
        }

        @Override
        public void apply(PromoCodeView mvpView) {
            mvpView.showSnackBar(iconRes, title, messageRes, anchorView, gravity, duration, dismissible, onAction);
        }
    }

    /**
     * Uses OnFirstAttachCommand. Despite that class name, it is queued and delivered like the
     * other one-shot commands, not only on first attach.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Pairs with ShowSnackViewCommand, and all eight arguments reach each attached view in the
     * same order.
     */
    @Override
    public void showSnackBar(Integer iconRes, String title, Integer messageRes, View anchorView, int gravity, int duration, boolean dismissible, Function0<Unit> onAction) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(iconRes, title, messageRes, anchorView, gravity, duration, dismissible, onAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.showSnackBar(iconRes, title, messageRes, anchorView, gravity, duration, dismissible, onAction);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses SetNavTypeCommand, so a navigation type set while detached is delivered once when a
     * view attaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        SetNavTypeCommand command = new SetNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Pairs with ShowAlertDialogCommand. If no view is attached, the dialog request waits in the
     * queue and is shown once on the next attach.
     */
    @Override
    public void showInfoDialog(Integer iconRes, Integer titleRes, int style, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(iconRes, titleRes, style, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PromoCodeView mvpView : views) {
            mvpView.showInfoDialog(iconRes, titleRes, style, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        viewCommands.afterApply(command);
    }
}
