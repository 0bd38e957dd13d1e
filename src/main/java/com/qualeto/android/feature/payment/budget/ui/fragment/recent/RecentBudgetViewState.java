/*
 * Records each call made on BudgetRecentRecipientView so that a view attached later still receives
 * it. Each interface method builds a ViewCommand from its arguments and hands it to
 * viewCommands.beforeApply so its strategy can store it. If a view is attached, the method
 * forwards the same call to every attached view and then reports it through afterApply. When a
 * view attaches, MvpViewState replays stored commands through their apply methods, each calling
 * back the one view method it was built for. Command class names and tags differ from the methods
 * they replay, so pair them by the constructor used in each method.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.recent;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Exactly two strategies appear here. OneExecutionStateStrategy covers one-off events such as
 * snacks, dialogs and navigation, which are kept only until a view has received them.
 * AddToEndSingleStrategy covers screen state (loading indicator, empty and failed-to-load
 * visibility, items), where a new command drops the earlier one with the same tag and stays for
 * every later attach.
 */
public class RecentBudgetViewState extends MvpViewState<BudgetRecentRecipientView> implements BudgetRecentRecipientView {
    /**
     * Replays showToggle with the same count, inclusive flag and callback; the callback object is
     * held until the command is applied, so whatever it captures stays reachable while it waits.
     */
    public class PopBackStackCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final Function1<? super Boolean, Unit> callback;
        public final int count;
        public final boolean inclusive;

        public PopBackStackCommand(int count, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            // Under OneExecutionStateStrategy the tag does not remove earlier commands, so two
            // showToggle calls made while no view is attached are both replayed, in call order.
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = count;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.showToggle(this.count, this.inclusive, this.callback);
        }
    }

    /**
     * Replays hideProgress and carries no data; each call made while detached queues one instance,
     * and each instance is replayed once.
     */
    public class NavControllerUpCommand extends ViewCommand<BudgetRecentRecipientView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.hideProgress();
        }
    }

    /**
     * Thirteen values, several sharing a type (Integer resource ids, Function0 actions). The constructor
     * and apply must keep showInfoDialog's order, because swapping two same-typed values still
     * compiles.
     */
    public class ShowAlertDialogCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;
        public final Function0<Unit> dismissAction;
        public final int icon;
        public final String message;
        public final Integer messageResId;
        public final Function0<Unit> negativeAction;
        public final Integer negativeButtonResId;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> positiveAction;
        public final Integer positiveButtonResId;
        public final String title;
        public final Integer titleResId;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int icon, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.icon = icon;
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

        /**
         * The boxed resource ids may be null and are passed on unchanged, like the primitive icon;
         * nothing here picks between a resource id and the String title or message, which is left
         * to the view.
         */
        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.showInfoDialog(this.titleResId, this.messageResId, this.icon, this.positiveButtonResId, this.negativeButtonResId, this.title, this.message, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }

    /**
     * Replays hideLoading with no arguments; it is separate from the hideProgress command above
     * and has its own tag.
     */
    public class HideProgressViewCommand extends ViewCommand<BudgetRecentRecipientView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.hideLoading();
        }
    }

    /**
     * All four values are primitives copied at call time, so a replay sees exactly the original
     * values; progress and max are both ints, and cancelable and visible are both booleans, so
     * swapping either pair still compiles.
     */
    public class ShowProgressViewCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final boolean cancelable;
        public final int max;
        public final int progress;
        public final boolean visible;

        public ShowProgressViewCommand(int progress, int max, boolean cancelable, boolean visible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.max = max;
            this.cancelable = cancelable;
            this.visible = visible;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            // Argument order must match the constructor's, progress, max, cancelable, visible, or
            // a replay will differ from the direct call.
            budgetRecentRecipientView.showProgress(this.progress, this.max, this.cancelable, this.visible);
        }
    }

    /**
     * Replays showLoadingIndicator and is kept for later attaches, not dropped after delivery.
     */
    public class UiAvailabilityCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            // Example: showLoadingIndicator(true) then showLoadingIndicator(false) while no view
            // is attached leaves only the false command queued, so a newly attached view gets just
            // the last value.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.showLoadingIndicator(this.available);
        }
    }

    /**
     * Holds a View reference in viewForSnack until applied, so a queued command keeps that view
     * object reachable while no view is attached.
     */
    public class ShowSnackDetailedCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final Function0<Unit> callback;
        public final Integer messageResId;
        public final boolean shortDuration;
        public final int snackColor;
        public final int snackState;
        public final String text;
        public final Integer textSequenceId;
        public final View viewForSnack;

        public ShowSnackDetailedCommand(Integer messageResId, String text, Integer textSequenceId, View viewForSnack, int snackState, int snackColor, boolean shortDuration, Function0<Unit> callback) {
            // Shares the showSnack tag with three other snack commands; with
            // OneExecutionStateStrategy the shared tag does not make them replace one another.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.text = text;
            this.textSequenceId = textSequenceId;
            this.viewForSnack = viewForSnack;
            this.snackState = snackState;
            this.snackColor = snackColor;
            this.shortDuration = shortDuration;
            this.callback = callback;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            // snackState and snackColor are adjacent ints and must stay in this order to match the
            // view's signature.
            budgetRecentRecipientView.showSnackBar(this.messageResId, this.text, this.textSequenceId, this.viewForSnack, this.snackState, this.snackColor, this.shortDuration, this.callback);
        }
    }

    /**
     * Replays showSnack with a plain String and a ThemeMode; neither value is checked here.
     */
    public class ShowSnackTextCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final ThemeMode mode;
        public final String text;

        public ShowSnackTextCommand(String text, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.mode = mode;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.showSnack(this.text, this.mode);
        }
    }

    /**
     * Despite the showSnack tag, this command replays showThemedDialog; the ThemeMode and callback
     * are stored as given.
     */
    public class ShowSnackThemeCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final Function0<Unit> callback;
        public final ThemeMode mode;
        public final int textId;

        public ShowSnackThemeCommand(int textId, ThemeMode mode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.textId = textId;
            this.mode = mode;
            this.callback = callback;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.showThemedDialog(this.textId, this.mode, this.callback);
        }
    }

    /**
     * The message id is a required primitive int; the action id is a boxed Integer that may be
     * null and is passed through unchanged.
     */
    public class ShowSnackResIdCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final Integer actionResId;
        public final int messageResId;

        public ShowSnackResIdCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * Replays navigateTo with the NavType exactly as received.
     */
    public class NavTypeCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.navigateTo(this.navType);
        }
    }

    /**
     * Takes no arguments and replays dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<BudgetRecentRecipientView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.dismissDialog();
        }
    }

    /**
     * Replays showDialog with the stored NavDirections object.
     */
    public class NavigateCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            // Shares the onNavigate tag with NavigateWithOptionsCommand; both are one-execution,
            // so queued commands of either kind are all replayed, in order.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.showDialog(this.navDirections);
        }
    }

    /**
     * Replays showBottomSheet with the stored NavDirections.
     */
    public class NavigateSlideTopCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.showBottomSheet(this.navDirections);
        }
    }

    /**
     * Replays showAlert; its tag differs from the other navigation commands.
     */
    public class NavigateSlideCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.showAlert(this.navDirections);
        }
    }

    /**
     * Replays closeScreen with no arguments.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<BudgetRecentRecipientView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.closeScreen();
        }
    }

    /**
     * Replays animateTextVisible and, as state, is reapplied to every view that attaches later.
     */
    public class EmptyListVisibilityCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final boolean visible;

        public EmptyListVisibilityCommand(boolean visible) {
            // Only the latest value for this tag is kept: animateTextVisible(true) followed by
            // animateTextVisible(false) leaves a single false command.
            super("onEmptyListVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.animateTextVisible(this.visible);
        }
    }

    /**
     * Replays setContentFade and is kept for later attaches like the empty-list command.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            // Its tag differs from the empty-list command's, so setContentFade(true) never removes
            // a queued animateTextVisible(false); both states are restored.
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.setContentFade(this.visible);
        }
    }

    /**
     * Replays showBottomSheetWithArgs; animated and singleTop are adjacent booleans, so their
     * order must match the view's signature.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final boolean animated;
        public final int destinationId;
        public final NavDirections navDirections;
        public final boolean singleTop;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean singleTop, NavDirections navDirections) {
            // This command is one-execution, so it is delivered once and not reapplied on later
            // attaches.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.singleTop = singleTop;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.showBottomSheetWithArgs(this.destinationId, this.animated, this.singleTop, this.navDirections);
        }
    }

    /**
     * Replays showScreen; its third value is fromTop rather than singleTop, and its tag differs
     * from NavigateWithOptionsCommand's.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final boolean animated;
        public final int destinationId;
        public final boolean fromTop;
        public final NavDirections navDirections;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean fromTop, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.fromTop = fromTop;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.showScreen(this.destinationId, this.animated, this.fromTop, this.navDirections);
        }
    }

    /**
     * Stores the list reference it was given, not a copy, so a change made to that list before
     * replay also changes what the view receives.
     */
    public class SetItemsCommand extends ViewCommand<BudgetRecentRecipientView> {
        public final List<?> items;

        public SetItemsCommand(List<?> items) {
            // A new showItems call drops any earlier queued items command, so a view attaching
            // later gets only the last list.
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(BudgetRecentRecipientView budgetRecentRecipientView) {
            budgetRecentRecipientView.showItems(this.items);
        }
    }

    /**
     * All view methods below follow the same steps as this one. beforeApply runs even with no view
     * attached, which is how a call made while detached is kept. afterApply runs only after the
     * loop, letting a one-execution strategy drop the command once delivered. When no view is
     * attached afterApply is skipped, so the command stays queued.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        // This must run before the loop so the strategy has recorded the command even if no view
        // is attached.
        this.viewCommands.beforeApply(firstAttachCommand);
        if (!hasNotView()) {
            // Attached views get a direct call with the original argument values rather than a
            // call through apply.
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.dismissDialog();
            }
            // The command is delivered to every attached view before afterApply runs.
            this.viewCommands.afterApply(firstAttachCommand);
        }
    }

    /**
     * Queues a NavControllerUpCommand, which later replays hideProgress.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        this.viewCommands.beforeApply(navControllerUpCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.hideProgress();
            }
            this.viewCommands.afterApply(navControllerUpCommand);
        }
    }

    /**
     * Builds the command with the same eight arguments in the same order as the forwarded call;
     * the two must stay aligned.
     */
    @Override
    public void showSnackBar(Integer messageResId, String text, Integer textSequenceId, View viewForSnack, int snackState, int snackColor, boolean shortDuration, Function0<Unit> callback) {
        ShowSnackDetailedCommand showSnackDetailedCommand = new ShowSnackDetailedCommand(messageResId, text, textSequenceId, viewForSnack, snackState, snackColor, shortDuration, callback);
        this.viewCommands.beforeApply(showSnackDetailedCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showSnackBar(messageResId, text, textSequenceId, viewForSnack, snackState, snackColor, shortDuration, callback);
            }
            this.viewCommands.afterApply(showSnackDetailedCommand);
        }
    }

    /**
     * EmptyListVisibilityCommand replaces any earlier one with its tag, so only the newest
     * visibility survives.
     */
    @Override
    public void animateTextVisible(boolean visible) {
        EmptyListVisibilityCommand emptyListVisibilityCommand = new EmptyListVisibilityCommand(visible);
        this.viewCommands.beforeApply(emptyListVisibilityCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.animateTextVisible(visible);
            }
            this.viewCommands.afterApply(emptyListVisibilityCommand);
        }
    }

    /**
     * NavType is neither checked nor copied; the same reference goes into the command and to each
     * view.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.navigateTo(navType);
            }
            this.viewCommands.afterApply(navTypeCommand);
        }
    }

    /**
     * The four progress values go unchanged into both the command and the direct call.
     */
    @Override
    public void showProgress(int progress, int max, boolean cancelable, boolean visible) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(progress, max, cancelable, visible);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showProgress(progress, max, cancelable, visible);
            }
            this.viewCommands.afterApply(showProgressViewCommand);
        }
    }

    /**
     * Stored under its own tag, separately from the empty-list state.
     */
    @Override
    public void setContentFade(boolean visible) {
        FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new FailedToLoadVisibilityCommand(visible);
        this.viewCommands.beforeApply(failedToLoadVisibilityCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.setContentFade(visible);
            }
            this.viewCommands.afterApply(failedToLoadVisibilityCommand);
        }
    }

    /**
     * A null actionResId is stored and forwarded as-is.
     */
    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        ShowSnackResIdCommand showSnackResIdCommand = new ShowSnackResIdCommand(messageResId, actionResId);
        this.viewCommands.beforeApply(showSnackResIdCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showToastMessage(messageResId, actionResId);
            }
            this.viewCommands.afterApply(showSnackResIdCommand);
        }
    }

    /**
     * Uses NavigateSlideTopCommand, whose tag differs from the one used by showScreen.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showBottomSheet(navDirections);
            }
            this.viewCommands.afterApply(navigateSlideTopCommand);
        }
    }

    /**
     * The same list object is stored and forwarded, so views and the queued command share it.
     */
    @Override
    public void showItems(List<?> items) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        this.viewCommands.beforeApply(setItemsCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showItems(items);
            }
            this.viewCommands.afterApply(setItemsCommand);
        }
    }

    /**
     * The latest availability value replaces any earlier queued one.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(available);
        this.viewCommands.beforeApply(uiAvailabilityCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showLoadingIndicator(available);
            }
            this.viewCommands.afterApply(uiAvailabilityCommand);
        }
    }

    /**
     * Uses HideProgressViewCommand, which is separate from the command used by hideProgress.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.hideLoading();
            }
            this.viewCommands.afterApply(hideProgressViewCommand);
        }
    }

    /**
     * Uses NavigateCommand, sharing the onNavigate tag with showBottomSheetWithArgs.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(navigateCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showDialog(navDirections);
            }
            this.viewCommands.afterApply(navigateCommand);
        }
    }

    /**
     * Uses InternetConnectionErrorCommand, which carries no data.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.closeScreen();
            }
            this.viewCommands.afterApply(internetConnectionErrorCommand);
        }
    }

    /**
     * The callback reaches attached views now, or is kept in the command until a view attaches.
     */
    @Override
    public void showToggle(int count, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(count, inclusive, callback);
        this.viewCommands.beforeApply(popBackStackCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showToggle(count, inclusive, callback);
            }
            this.viewCommands.afterApply(popBackStackCommand);
        }
    }

    /**
     * Uses NavigateSlideTopWithOptionsCommand; destinationId, both booleans and NavDirections are
     * passed unchanged.
     */
    @Override
    public void showScreen(int destinationId, boolean animated, boolean fromTop, NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(destinationId, animated, fromTop, navDirections);
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showScreen(destinationId, animated, fromTop, navDirections);
            }
            this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
        }
    }

    /**
     * Uses NavigateSlideCommand with its own tag.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showAlert(navDirections);
            }
            this.viewCommands.afterApply(navigateSlideCommand);
        }
    }

    /**
     * Uses NavigateWithOptionsCommand; argument order matches both its constructor and the view
     * call.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean singleTop, NavDirections navDirections) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(destinationId, animated, singleTop, navDirections);
        this.viewCommands.beforeApply(navigateWithOptionsCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showBottomSheetWithArgs(destinationId, animated, singleTop, navDirections);
            }
            this.viewCommands.afterApply(navigateWithOptionsCommand);
        }
    }

    /**
     * All thirteen arguments are stored and forwarded in one order, so a change to
     * showInfoDialog's signature needs matching edits here, in the constructor and in apply.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int icon, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleResId, messageResId, icon, positiveButtonResId, negativeButtonResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showInfoDialog(titleResId, messageResId, icon, positiveButtonResId, negativeButtonResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
            }
            this.viewCommands.afterApply(showAlertDialogCommand);
        }
    }

    /**
     * The command is one-execution, so the callback is kept only until a view receives it.
     */
    @Override
    public void showThemedDialog(int textId, ThemeMode mode, Function0<Unit> callback) {
        ShowSnackThemeCommand showSnackThemeCommand = new ShowSnackThemeCommand(textId, mode, callback);
        this.viewCommands.beforeApply(showSnackThemeCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showThemedDialog(textId, mode, callback);
            }
            this.viewCommands.afterApply(showSnackThemeCommand);
        }
    }

    /**
     * Uses ShowSnackTextCommand; like the other snack methods it is delivered once and then
     * dropped.
     */
    @Override
    public void showSnack(String text, ThemeMode mode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(text, mode);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (!hasNotView()) {
            for (BudgetRecentRecipientView budgetRecentRecipientView : this.views) {
                budgetRecentRecipientView.showSnack(text, mode);
            }
            this.viewCommands.afterApply(showSnackTextCommand);
        }
    }
}
