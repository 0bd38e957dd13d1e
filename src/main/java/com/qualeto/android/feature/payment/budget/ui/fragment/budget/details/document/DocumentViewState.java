/*
 * Keeps the document screen's view calls alive while no view is attached, and replays them later.
 * Each overridden method wraps its arguments in a nested command object and lets the inherited
 * viewCommands queue apply that command's strategy. It then calls the same method on every
 * attached DocumentView and lets the strategy finish. When no view is attached, the method returns
 * right after beforeApply, so the command stays queued and Moxy later calls its apply method for a
 * view that attaches. Commands built with OneExecutionStateStrategy are dropped once delivered,
 * while the two AddToEndSingleStrategy commands stay queued as the latest value of their kind.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document;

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
 * Moxy view state: records each view call as a command and forwards it to the attached views.
 */
public class DocumentViewState extends MvpViewState<DocumentView> implements DocumentView {

    @Override
    public void hideProgress() {
        // OnNavControllerUpCommand is the command type paired with hideProgress: its apply calls
        // hideProgress, so a view attached later receives this same call.
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        // beforeApply has to run before the attached-view check, because it lets the command's
        // strategy put the command into the queue, and that queue entry is what preserves the call
        // when no view is attached.
        viewCommands.beforeApply(command);
        // With no view attached, returning here skips afterApply, so the one-execution command
        // stays queued and is delivered on the next attach instead of being lost.
        if (hasNotView()) {
            return;
        }
        // views holds each currently attached DocumentView; these receive the call directly, not
        // through the command's apply.
        for (DocumentView view : views) {
            view.hideProgress();
        }
        // For OneExecutionStateStrategy, afterApply removes the command from the queue once it has
        // been delivered, so a view that attaches later does not get hideProgress a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> onAction) {
        // The command holds a reference to onAction, so a replay on a later attach hands the view
        // the same callback instance.
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(messageResId, themeMode, onAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showThemedDialog(messageResId, themeMode, onAction);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int popTargetId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        // The pop target id, the inclusive flag and the result callback go unchanged into
        // OnPopBackStackCommand, whose apply calls showToggle with them.
        OnPopBackStackCommand command = new OnPopBackStackCommand(popTargetId, inclusive, onResult);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showToggle(popTargetId, inclusive, onResult);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        // OnNavigateSlideTopCommand is the type paired with showBottomSheet; its apply passes the
        // same NavDirections object back.
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showBottomSheet(directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // Navigation by NavType is one-execution, so a view that reattaches after delivery is not
        // sent to the same destination again.
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections directions) {
        // OnNavigateCommand replays showDialog. Its tag "onNavigate" is shared with
        // OnNavigateWithOptionsCommand, yet each class's apply calls its own view method.
        OnNavigateCommand command = new OnNavigateCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showDialog(directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer messageRes, String text, Integer actionTextRes, View anchorView, int gravity, int duration, boolean isError, Function0<Unit> action) {
        // The values passed as gravity and duration are stored in the command fields offsetX and
        // offsetY and handed back in the same argument positions, so a replayed view sees exactly
        // what a directly called view would. Nullable Integer and String arguments are stored as
        // given, null included.
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageRes, text, actionTextRes, anchorView, gravity, duration, isError, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showSnackBar(messageRes, text, actionTextRes, anchorView, gravity, duration, isError, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int indefinite, int visibility, boolean loadingEnabled, boolean blockInteractions) {
        // showProgress(1, 2, true, false) stores progress=1, maxProgress=2, isIndeterminate=true
        // and isVisible=false, and a replay calls showProgress(1, 2, true, false) again. Only the
        // names differ between the parameters and the fields; the positions match.
        ShowProgressViewCommand command = new ShowProgressViewCommand(indefinite, visibility, loadingEnabled, blockInteractions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showProgress(indefinite, visibility, loadingEnabled, blockInteractions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // OnFirstAttachCommand has no fields and its apply calls dismissDialog, so this is the
        // command a detached view receives for this call.
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveButtonRes, Integer negativeButtonRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        // All thirteen arguments are captured, including the five callbacks and the cancelable
        // flag. A queued dialog is therefore rebuilt with the same text resources, strings and
        // actions when a view attaches.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveButtonRes, negativeButtonRes, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveButtonRes, negativeButtonRes, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Arguments are stored in declaration order and passed back unchanged, including the boolean
     * named directions and the NavDirections named skipCollapsed.
     */
    @Override
    public void showBottomSheetWithArgs(int navActionId, boolean fillViewport, boolean directions, NavDirections skipCollapsed) {
        OnNavigateWithOptionsCommand command = new OnNavigateWithOptionsCommand(navActionId, fillViewport, directions, skipCollapsed);
        // As in the other methods, the strategy sees the command before any view does, so the
        // arguments are queued even when no view is attached.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showBottomSheetWithArgs(navActionId, fillViewport, directions, skipCollapsed);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int navActionId, boolean fillViewport, boolean directions, NavDirections skipCollapsed) {
        // Takes the same four arguments as showBottomSheetWithArgs, but
        // OnNavigateSlideTopWithOptionsCommand replays showScreen. Its tag "onNavigateSlideTop" is
        // also used by OnNavigateSlideTopCommand.
        OnNavigateSlideTopWithOptionsCommand command = new OnNavigateSlideTopWithOptionsCommand(navActionId, fillViewport, directions, skipCollapsed);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showScreen(navActionId, fillViewport, directions, skipCollapsed);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections directions) {
        // OnNavigateSlideCommand is the type paired with showAlert and replays it with the same
        // NavDirections.
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showAlert(directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        // ShowSnackResCommand replays showToastMessage; actionResId is a boxed Integer and is
        // stored as given, null included.
        ShowSnackResCommand command = new ShowSnackResCommand(messageResId, actionResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showToastMessage(messageResId, actionResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDocumentNumber(String documentNumber) {
        // SetDocumentNumberCommand is one-execution, unlike SetDocumentTypeCommand. A view that
        // attaches after delivery gets the document type back, but not the number.
        SetDocumentNumberCommand command = new SetDocumentNumberCommand(documentNumber);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showDocumentNumber(documentNumber);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // OnUiAvailabilityCommand uses AddToEndSingleStrategy. Calling showLoadingIndicator(true)
        // and then showLoadingIndicator(false) leaves only the false command queued, so a newly
        // attached view receives showLoadingIndicator(false) alone.
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(available);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showLoadingIndicator(available);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // HideProgressViewCommand replays hideLoading; hideProgress pairs with a different
        // command, OnNavControllerUpCommand.
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDocumentInfo(String documentType) {
        // SetDocumentTypeCommand uses AddToEndSingleStrategy and stays queued after delivery, so
        // each newly attached view receives the latest document type.
        SetDocumentTypeCommand command = new SetDocumentTypeCommand(documentType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showDocumentInfo(documentType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // ShowSnackMessageCommand carries the plain message string and theme and replays
        // showSnack.
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // OnInternetConnectionErrorCommand is the type paired with closeScreen. Being
        // one-execution, the close request is delivered once and is not resent to a view that
        // attaches later.
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DocumentView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy removes an earlier command of this same class from the queue before
     * adding the new one. The queue therefore holds at most one SetDocumentTypeCommand, the
     * latest.
     */
    public class SetDocumentTypeCommand extends ViewCommand<DocumentView> {
        public final String documentType;
        public SetDocumentTypeCommand(String documentType) {
            super("setDocumentType", AddToEndSingleStrategy.class);
            this.documentType = documentType;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showDocumentInfo(documentType);
        }
    }

    /**
     * The tag string is only a label here; OneExecutionStateStrategy keeps the command until one
     * delivery, then removes it.
     */
    public class SetDocumentNumberCommand extends ViewCommand<DocumentView> {
        public final String documentNumber;
        public SetDocumentNumberCommand(String documentNumber) {
            super("setDocumentNumber", OneExecutionStateStrategy.class);
            this.documentNumber = documentNumber;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showDocumentNumber(documentNumber);
        }
    }

    /**
     * This command has no fields, so its queue entries carry nothing but the call itself.
     */
    public class OnFirstAttachCommand extends ViewCommand<DocumentView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * navType is stored as given and passed back to navigateTo on replay.
     */
    public class OnNavTypeCommand extends ViewCommand<DocumentView> {
        public final NavType navType;
        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Four command classes share the tag "showSnack". OneExecutionStateStrategy adds and removes
     * commands one by one without looking at tags, so each queued call is kept and delivered
     * separately.
     */
    public class ShowSnackResCommand extends ViewCommand<DocumentView> {
        public final int messageResId;
        public final Integer actionResId;
        public ShowSnackResCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showToastMessage(messageResId, actionResId);
        }
    }

    /**
     * This command replays showThemedDialog, not a snack method, despite its tag.
     */
    public class ShowSnackThemeCommand extends ViewCommand<DocumentView> {
        public final int messageResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> onAction;
        public ShowSnackThemeCommand(int messageResId, ThemeMode themeMode, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.onAction = onAction;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showThemedDialog(messageResId, themeMode, onAction);
        }
    }

    /**
     * message is stored as given and passed back to showSnack with the theme on replay.
     */
    public class ShowSnackMessageCommand extends ViewCommand<DocumentView> {
        public final String message;
        public final ThemeMode themeMode;
        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    /**
     * The fields offsetX and offsetY receive the values that showSnackBar takes as gravity and
     * duration. apply returns them in those same two argument positions.
     */
    public class ShowSnackViewCommand extends ViewCommand<DocumentView> {
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        public final View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean isError;
        public final Function0<Unit> onAction;
        public ShowSnackViewCommand(Integer messageResId, String message, Integer actionResId, View anchorView, int offsetX, int offsetY, boolean isError, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.isError = isError;
            this.onAction = onAction;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showSnackBar(messageResId, message, actionResId, anchorView, offsetX, offsetY, isError, onAction);
        }
    }

    /**
     * This is the second of the two AddToEndSingleStrategy commands, so the latest availability
     * flag survives delivery.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<DocumentView> {
        public final boolean available;
        public OnUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showLoadingIndicator(available);
        }
    }

    /**
     * The four fields take showProgress's arguments in order. apply passes them back in that
     * order, so the names do not change any value.
     */
    public class ShowProgressViewCommand extends ViewCommand<DocumentView> {
        public final int progress;
        public final int maxProgress;
        public final boolean isIndeterminate;
        public final boolean isVisible;
        public ShowProgressViewCommand(int progress, int maxProgress, boolean isIndeterminate, boolean isVisible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.maxProgress = maxProgress;
            this.isIndeterminate = isIndeterminate;
            this.isVisible = isVisible;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showProgress(progress, maxProgress, isIndeterminate, isVisible);
        }
    }

    /**
     * The command has no fields; apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<DocumentView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Its single tag "showAlertDialog" is not used to merge commands, so two queued dialogs are
     * both replayed, in queue order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<DocumentView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;
        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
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
        public void apply(DocumentView mvpView) {
            mvpView.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
    }

    /**
     * The tag "onNavControllerUp" is a label only; apply calls hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<DocumentView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * The stored onResult is typed Function1<? super Boolean, Unit>, matching showToggle, so it
     * can be passed back without a cast.
     */
    public class OnPopBackStackCommand extends ViewCommand<DocumentView> {
        public final int popTargetId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;
        public OnPopBackStackCommand(int popTargetId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popTargetId = popTargetId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showToggle(popTargetId, inclusive, onResult);
        }
    }

    /**
     * The tag "onInternetConnectionError" is a label only; apply calls closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<DocumentView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * The tag "onNavigate" is shared with OnNavigateWithOptionsCommand, but the one-execution
     * strategy keeps both commands apart.
     */
    public class OnNavigateCommand extends ViewCommand<DocumentView> {
        public final NavDirections directions;
        public OnNavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showDialog(directions);
        }
    }

    /**
     * directions is the boolean and skipCollapsed is the NavDirections, as in
     * showBottomSheetWithArgs. Both are passed back in the same positions.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<DocumentView> {
        public final int navActionId;
        public final boolean fillViewport;
        public final boolean directions;
        public final NavDirections skipCollapsed;
        public OnNavigateWithOptionsCommand(int navActionId, boolean fillViewport, boolean directions, NavDirections skipCollapsed) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navActionId = navActionId;
            this.fillViewport = fillViewport;
            this.directions = directions;
            this.skipCollapsed = skipCollapsed;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showBottomSheetWithArgs(navActionId, fillViewport, directions, skipCollapsed);
        }
    }

    /**
     * apply calls showAlert with the stored NavDirections.
     */
    public class OnNavigateSlideCommand extends ViewCommand<DocumentView> {
        public final NavDirections directions;
        public OnNavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showAlert(directions);
        }
    }

    /**
     * The tag "onNavigateSlideTop" is shared with OnNavigateSlideTopWithOptionsCommand; each is
     * queued and replayed on its own.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<DocumentView> {
        public final NavDirections directions;
        public OnNavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showBottomSheet(directions);
        }
    }

    /**
     * The field layout matches OnNavigateWithOptionsCommand, but apply here calls showScreen
     * rather than showBottomSheetWithArgs.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<DocumentView> {
        public final int navActionId;
        public final boolean fillViewport;
        public final boolean directions;
        public final NavDirections skipCollapsed;
        public OnNavigateSlideTopWithOptionsCommand(int navActionId, boolean fillViewport, boolean directions, NavDirections skipCollapsed) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navActionId = navActionId;
            this.fillViewport = fillViewport;
            this.directions = directions;
            this.skipCollapsed = skipCollapsed;
        }
        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showScreen(navActionId, fillViewport, directions, skipCollapsed);
        }
    }
}
