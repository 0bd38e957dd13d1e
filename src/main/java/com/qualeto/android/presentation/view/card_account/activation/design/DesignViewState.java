/*
 * Records and replays calls made on the activation design screen's view, using Moxy's view-state
 * mechanism. Each overridden view method wraps its arguments in an inner ViewCommand and registers
 * it with viewCommands.beforeApply. It then forwards the call to every attached view and finally
 * calls afterApply. When no view is attached, the method returns before afterApply, so the command
 * stays queued and Moxy later replays it through the command's apply method. Each command picks
 * its queue strategy in its constructor: all use OneExecutionStateStrategy except
 * UiAvailabilityCommand, which uses AddToEndSingleStrategy.
 */
package com.qualeto.android.presentation.view.card_account.activation.design;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stands between a presenter and its attached views, so calls made while no view is present are
 * not lost. The inherited views collection and viewCommands queue are the only state. Every method
 * here follows the same four steps, and a new method has to keep that order for replay to work.
 */
public class DesignViewState extends MvpViewState<ActivationDesignView> implements ActivationDesignView {


    /**
     * Queued as a NavControllerUpCommand with tag onNavControllerUp. That command's apply calls
     * hideProgress, so a replayed command reaches the same view method as a direct call.
     */
    @Override
    public void hideProgress() {
        DesignViewState.NavControllerUpCommand command = new DesignViewState.NavControllerUpCommand();
        // beforeApply must run ahead of the attached-view check, because this call is what stores
        // the command for later replay when no view is present.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply. Under OneExecutionStateStrategy the command therefore
        // stays in the queue and is applied once when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call directly. With two views attached, both run
        // hideProgress from this one call.
        for (ActivationDesignView view : views)
        {
            view.hideProgress();
        }

        // For a OneExecutionStateStrategy command this removes the command that was just
        // delivered, so a later reattach does not show it again.
        viewCommands.afterApply(command);
    }


    /**
     * Queued as a ShowSnackWithThemeCommand. The action lambda is kept by reference inside the
     * command, so a replay after reattach runs the same callback object the presenter passed in.
     */
    @Override
    public void showThemedDialog(int message, ThemeMode theme, Function0<Unit> action) {
        DesignViewState.ShowSnackWithThemeCommand command = new DesignViewState.ShowSnackWithThemeCommand(message,theme,action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView view : views)
        {
            view.showThemedDialog(message,theme,action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a PopBackStackCommand. Its apply calls showToggle with the same count, inclusive
     * flag and callback, in the same order as they are passed here.
     */
    @Override
    public void showToggle(int count, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        DesignViewState.PopBackStackCommand command = new DesignViewState.PopBackStackCommand(count,inclusive,callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView view : views)
        {
            view.showToggle(count,inclusive,callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a NavigateSlideTopCommand, whose apply calls showBottomSheet with the stored
     * NavDirections.
     */
    @Override
    public void showBottomSheet(NavDirections navigation) {
        DesignViewState.NavigateSlideTopCommand command = new DesignViewState.NavigateSlideTopCommand(navigation);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView view : views)
        {
            view.showBottomSheet(navigation);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a SetNavTypeCommand. The NavType parameter is named view, so the loop variable
     * needs another name, because Java rejects a local variable that reuses a parameter's name.
     */
    @Override
    public void navigateTo(NavType view) {
        DesignViewState.SetNavTypeCommand command = new DesignViewState.SetNavTypeCommand(view);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView redColorView : views)
        {
            redColorView.navigateTo(view);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a NavigateCommand. Tag onNavigate is shared with NavigateWithOptionsCommand, but
     * the strategy used here does not drop either one because of the other.
     */
    @Override
    public void showDialog(NavDirections navigation) {
        DesignViewState.NavigateCommand command = new DesignViewState.NavigateCommand(navigation);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView redColorView : views)
        {
            redColorView.showDialog(navigation);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a ShowSnackViewCommand. The arguments land in fields with different names
     * (errorMessage to messageResId, dismissIn to duration, offsetSnack to isError, onDismiss to
     * callback). apply passes them back in the same positions, so the view gets identical values.
     * The anchor View is held by reference while the command waits in the queue.
     */
    @Override
    public void showSnackBar(Integer actionResId, String message, Integer errorMessage, View anchor,
                             int dismissIn, int gravity, boolean offsetSnack, Function0<Unit> onDismiss) {
        DesignViewState.ShowSnackViewCommand command = new DesignViewState.ShowSnackViewCommand(actionResId,message,
                errorMessage,anchor,dismissIn,gravity, offsetSnack, onDismiss);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView redColorView : views)
        {
            redColorView.showSnackBar(actionResId,message,errorMessage,
                    anchor,dismissIn,gravity,offsetSnack,onDismiss);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a ShowProgressViewCommand, whose fields are named startValue, endValue, isVisible
     * and isCancelable. title maps to startValue, color to endValue, success to isVisible and
     * error to isCancelable. apply restores the same argument order.
     */
    @Override
    public void showProgress(int title, int color, boolean success, boolean error) {
        DesignViewState.ShowProgressViewCommand command = new DesignViewState.ShowProgressViewCommand(title,color,
                success,error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView view : views)
        {
            view.showProgress(title,color,success,error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a FirstAttachCommand with tag onFirstAttach. Its apply calls dismissDialog, so
     * queuing and replay reach the same view method.
     */
    @Override
    public void dismissDialog() {
        DesignViewState.FirstAttachCommand command = new DesignViewState.FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView redColorView : views)
        {
            redColorView.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a ShowCardDesignsCommand. For example, a list loaded while no view is attached is
     * held once, then shown when the screen attaches and dropped after that first delivery.
     */
    @Override
    public void showDesignList(List<BankAccount.Design> list) {
        DesignViewState.ShowCardDesignsCommand command = new DesignViewState.ShowCardDesignsCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView redColorView : views)
        {
            redColorView.showDesignList(list);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a ShowAlertDialogCommand holding all thirteen arguments. btn1 and btn2 become
     * positiveResId and negativeResId, btn1End and btn2End become positiveText and negativeText,
     * and onSuccessClick and onActionClick become onPositive and onNegative. apply passes them
     * back in the original order.
     */
    @Override
    public void showInfoDialog(Integer title, Integer icon, int message, Integer btn1, Integer btn2,
                               String btn1End, String btn2End,
                               Function0<Unit> onSuccessClick, Function0<Unit> onActionClick,
                               Function0<Unit> onNeutralClick,
                               Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        DesignViewState.ShowAlertDialogCommand command =
                new DesignViewState.ShowAlertDialogCommand(title,icon,message,btn1,
                btn2,btn1End,btn2End,onSuccessClick,onActionClick,onNeutralClick,onDismiss,onCancel,cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView redColorView : views)
        {
            redColorView.showInfoDialog(title,icon,message,btn1,btn2,btn1End,btn2End,
                    onSuccessClick,onActionClick,onNeutralClick,onDismiss,onCancel,cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a NavigateWithOptionsCommand, which keeps destinationId, both flags and the
     * NavDirections so a replay passes all four unchanged.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean popBackStack, boolean  launchSingleTop,
                                        NavDirections navigation) {
        DesignViewState.NavigateWithOptionsCommand command =
                new DesignViewState.NavigateWithOptionsCommand(destinationId,popBackStack,launchSingleTop, navigation);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView redColorView : views)
        {
            redColorView.showBottomSheetWithArgs(destinationId,popBackStack,launchSingleTop,navigation);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a NavigateSlideTopWithOptionsCommand. Its apply calls showScreen with the four
     * stored values in this same order.
     */
    @Override
    public void showScreen(int destinationId, boolean popBackStack, boolean  launchSingleTop, NavDirections navigation) {
        DesignViewState.NavigateSlideTopWithOptionsCommand command =
                new DesignViewState.NavigateSlideTopWithOptionsCommand(destinationId,popBackStack,launchSingleTop, navigation);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView redColorView : views)
        {
            redColorView.showScreen(destinationId,popBackStack,launchSingleTop,navigation);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Queued as a NavigateSlideCommand, whose apply calls showAlert with the stored NavDirections.
     */
    @Override
    public void showAlert(NavDirections navigation) {
        DesignViewState.NavigateSlideCommand command =
                new DesignViewState.NavigateSlideCommand(navigation);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView redColorView : views)
        {
            redColorView.showAlert(navigation);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a ShowSnackResIdCommand. The message resource id goes to messageResId and
     * positiveButtonText to actionResId, which may hold null because it is a boxed Integer.
     */
    @Override
    public void showToastMessage(int message, Integer positiveButtonText) {
        DesignViewState.ShowSnackResIdCommand command =
                new DesignViewState.ShowSnackResIdCommand(message,positiveButtonText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView redColorView : views)
        {
            redColorView.showToastMessage(message,positiveButtonText);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This method alone queues its command with AddToEndSingleStrategy, which keeps only the
     * latest UiAvailabilityCommand. For example, calling it with true and then false while
     * detached leaves one command holding false. That command is not removed after delivery, so
     * every later reattach applies false again until a newer call replaces it.
     */
    @Override
    public void showLoadingIndicator(boolean availability) {
        DesignViewState.UiAvailabilityCommand command
                = new DesignViewState.UiAvailabilityCommand(availability);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView view : views)
        {
            view.showLoadingIndicator(availability);
        }

        // For this strategy afterApply leaves the command queued, unlike the one-shot commands, so
        // the last availability value persists across reattaches.
        viewCommands.afterApply(command);
    }


    /**
     * Queued as a HideProgressViewCommand with tag hideProgressView, whose apply calls
     * hideLoading. This is a different command from the one hideProgress queues.
     */
    @Override
    public void hideLoading() {
        DesignViewState.HideProgressViewCommand command = new DesignViewState.HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a ShowSnackTextCommand carrying the literal message string and theme.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        DesignViewState.ShowSnackTextCommand command = new DesignViewState.ShowSnackTextCommand(message,theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView view : views)
        {
            view.showSnack(message,theme);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as an InternetConnectionErrorCommand. Its apply calls closeScreen, so a close
     * requested while detached takes effect once on the next attach.
     */
    @Override
    public void closeScreen() {
        DesignViewState.InternetConnectionErrorCommand command = new DesignViewState.InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivationDesignView view : views)
        {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command is a non-static inner class, so every instance also holds a reference to this
     * DesignViewState. Replays the design list into showDesignList.
     */
    public class ShowCardDesignsCommand extends ViewCommand<ActivationDesignView> {

        public final List<BankAccount.Design> designs;
        public ShowCardDesignsCommand(List<BankAccount.Design> designs) {
            super("onShowCardDesigns", OneExecutionStateStrategy.class);
            // The list is stored as the reference passed in, without copying. A replay shows
            // whatever that list contains at apply time.
            this.designs = designs;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showDesignList(designs);
        }

    }


    /**
     * Carries no data. Its apply only calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<ActivationDesignView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.dismissDialog();
        }

    }


    /**
     * Replays a navigateTo call with the stored NavType.
     */
    public class SetNavTypeCommand extends ViewCommand<ActivationDesignView> {
        public final NavType navType;
        public SetNavTypeCommand(NavType navType) {
            super("onNavType",OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * This is one of four commands using the tag showSnack. Under OneExecutionStateStrategy the
     * shared tag does not make one of them replace another, so each queued one is delivered.
     */
    public class ShowSnackResIdCommand extends ViewCommand<ActivationDesignView> {
        public final int messageResId;
        public final Integer actionResId;
        public ShowSnackResIdCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showToastMessage(messageResId,actionResId);
        }

    }



    /**
     * Replays showThemedDialog with the stored resource id, theme and action.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<ActivationDesignView> {
        public final int messageResId;
        public final ThemeMode theme;
        public final Function0<Unit> action;
        public ShowSnackWithThemeCommand(int messageResId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showThemedDialog(messageResId, theme, action);
        }
    }


    /**
     * Replays showSnack with the stored text and theme.
     */
    public class ShowSnackTextCommand extends ViewCommand<ActivationDesignView> {
        public final String message;
        public final ThemeMode theme;
        public ShowSnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showSnack(message,theme);
        }

    }

    /**
     * Holds the eight showSnackBar arguments so that apply can forward them in their original
     * positions.
     */
    public class ShowSnackViewCommand extends ViewCommand<ActivationDesignView> {
        public final Integer actionResId;
        public final String message;
        public final Integer messageResId;
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean isError;
        public final Function0<Unit> callback;
        public ShowSnackViewCommand(Integer actionResId,String message, Integer messageResId, View anchorView,
                                    int duration, int gravity, boolean isError, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.actionResId = actionResId;
            this.message = message;
            this.messageResId = messageResId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.isError = isError;
            this.callback = callback;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showSnackBar(actionResId,message,messageResId,anchorView,duration,gravity,isError,callback);
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so only the newest instance of this class stays queued and it
     * is reapplied on each attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<ActivationDesignView> {
        public final boolean available;
        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showLoadingIndicator(available);
        }

    }


    /**
     * The field names do not match the showProgress parameter names, but apply passes the four
     * values back in the order they were received.
     */
    public class ShowProgressViewCommand extends ViewCommand<ActivationDesignView> {
        public final int startValue;
        public final int endValue;
        public final boolean isVisible;
        public final boolean isCancelable;

        public ShowProgressViewCommand(int startValue, int endValue, boolean isVisible, boolean isCancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.startValue = startValue;
            this.endValue = endValue;
            this.isVisible = isVisible;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showProgress(startValue, endValue, isVisible, isCancelable);
        }
    }


    /**
     * Carries no data. Its apply only calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<ActivationDesignView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.hideLoading();
        }
    }


    /**
     * Holds all arguments of one showInfoDialog call. Several are nullable boxed Integer or String
     * values and are forwarded exactly as stored.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ActivationDesignView> {
        public final Integer title;
        public final Integer iconResId;
        public final int messageResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean isCancelable;

        public ShowAlertDialogCommand(Integer title, Integer iconResId, int messageResId, Integer positiveResId,
                                      Integer negativeResId, String positiveText, String negativeText,
                                      Function0<Unit> onPositive,
                                      Function0<Unit> onNegative, Function0<Unit> onNeutral,
                                      Function0<Unit> onDismiss, Function0<Unit> onCancel,
                                      boolean isCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.iconResId = iconResId;
            this.messageResId = messageResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showInfoDialog(title,iconResId,messageResId,positiveResId,negativeResId,
                    positiveText,negativeText,onPositive,onNegative,onNeutral,onDismiss,onCancel,isCancelable);
        }
    }



    /**
     * Carries no data. Its apply only calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<ActivationDesignView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.hideProgress();
        }

    }


    /**
     * Replays showToggle with the stored count, inclusive flag and callback.
     */
    public class PopBackStackCommand extends ViewCommand<ActivationDesignView> {
        public final int count;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;
        public PopBackStackCommand(int count, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = count;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showToggle(count,inclusive,callback);
        }

    }

    /**
     * Carries no data. Its apply only calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ActivationDesignView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.closeScreen();
        }
    }


    /**
     * Replays showDialog with the stored NavDirections value.
     */
    public class NavigateCommand extends ViewCommand<ActivationDesignView> {
        /**
         * Held by reference until the command is applied.
         */
        public final NavDirections navigation;
        public NavigateCommand(NavDirections navigation) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showDialog(navigation);
        }
    }


    /**
     * Replays showBottomSheetWithArgs. Its tag onNavigate is shared with NavigateCommand, and the
     * strategy used here does not let one remove the other.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<ActivationDesignView> {
        public final int destinationId;
        public final boolean popBackStack;
        public final boolean launchSingleTop;
        public final NavDirections navigation;
        public NavigateWithOptionsCommand(int destinationId, boolean popBackStack, boolean launchSingleTop, NavDirections navigation) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.popBackStack = popBackStack;
            this.launchSingleTop = launchSingleTop;
            this.navigation = navigation;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showBottomSheetWithArgs(destinationId,popBackStack,launchSingleTop,navigation);
        }
    }

    /**
     * Replays showAlert with the stored NavDirections value.
     */
    public class NavigateSlideCommand extends ViewCommand<ActivationDesignView> {
        /**
         * Held by reference until the command is applied.
         */
        public final NavDirections navigation;
        public NavigateSlideCommand(NavDirections navigation) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showAlert(navigation);
        }
    }


    /**
     * Replays showBottomSheet with the stored NavDirections value.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ActivationDesignView> {
        /**
         * Held by reference until the command is applied.
         */
        public final NavDirections navigation;
        public NavigateSlideTopCommand(NavDirections navigation) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showBottomSheet(navigation);
        }
    }


    /**
     * Replays showScreen with the stored destination id, flags and NavDirections. Its tag
     * onNavigateSlideTop matches NavigateSlideTopCommand, and neither one replaces the other in
     * the queue.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<ActivationDesignView> {
        public final int destinationId;
        public final boolean popBackStack;
        public final boolean launchSingleTop;
        public final NavDirections navigation;
        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean popBackStack, boolean launchSingleTop,
                                                  NavDirections navigation) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.popBackStack = popBackStack;
            this.launchSingleTop = launchSingleTop;
            this.navigation = navigation;
        }

        @Override
        public void apply(ActivationDesignView view) {
            view.showScreen(destinationId, popBackStack, launchSingleTop, navigation);
        }
    }

}
