/*
 * Records every SumView call a presenter makes as a Moxy ViewCommand and forwards it to each
 * SumView that is currently attached. Each interface method builds its command and passes it to
 * viewCommands.beforeApply. It returns early when no view is attached; otherwise it calls the same
 * method on every view in views and then calls viewCommands.afterApply. The nested command classes
 * hold the call's arguments in final fields, so the queue can replay the call through apply on a
 * view that attaches later. Commands built with AddToEndSingleStrategy act as lasting screen state
 * and keep only the newest of their class, while OneExecutionStateStrategy commands are delivered
 * once and then dropped from the queue.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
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
 * Moxy view state: each call is recorded as a command and forwarded to the attached views.
 */
public class BudgetSumViewState extends MvpViewState<SumView> implements SumView {

    /**
     * With AddToEndSingleStrategy, Moxy removes any earlier queued command of this class before
     * adding the new one, and the new one stays queued after it runs, so a view that attaches
     * later gets only the newest flag. Example: setLoading(true) and then setLoading(false) while
     * no view is attached leave one command, and the view later receives setLoading(false) once.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<SumView> {
        /**
         * Flag captured at call time; apply replays this stored value through setLoading and reads
         * no live state.
         */
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible1) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.setLoading(visible);
        }
    }

    /**
     * Same replace-and-keep rule as the loading flag: only the newest setButtonsEnabled value
     * survives in the queue and is replayed to each view that attaches.
     */
    public class ProgressViewVisibilityCommand extends ViewCommand<SumView> {
        public final boolean visible;

        public ProgressViewVisibilityCommand(boolean visible1) {
            super("onProgressViewVisibility", AddToEndSingleStrategy.class);
            this.visible = visible1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.setButtonsEnabled(visible);
        }
    }

    /**
     * With OneExecutionStateStrategy the command is queued by beforeApply and removed by
     * afterApply. A view attached at call time therefore sees hideLoading once, and if no view is
     * attached the command waits until the next view attaches and then runs once.
     */
    public class HideProgressViewCommand extends ViewCommand<SumView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * One-shot command; closeScreen takes no arguments, so apply needs no stored fields.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SumView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * One-shot; apply calls hideProgress on the view, so a call made while detached runs on the
     * next attach and is not replayed after that.
     */
    public class NavControllerUpCommand extends ViewCommand<SumView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Kept as lasting state, so a recreated view is shown the most recently set BankAccount again;
     * the reference is stored exactly as passed.
     */
    public class SetAccountCommand extends ViewCommand<SumView> {
        public final BankAccount account;

        public SetAccountCommand(BankAccount account1) {
            super("setAccount", AddToEndSingleStrategy.class);
            this.account = account1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showSourceAccount(account);
        }
    }

    /**
     * One-shot, unlike the account: the amount is delivered once, and a view that attaches after
     * it ran does not get it again. The boxed Double is stored and passed to showAmount unchanged,
     * null included.
     */
    public class SetAmountCommand extends ViewCommand<SumView> {
        public final Double amount;

        public SetAmountCommand(Double amount1) {
            super("setAmount", OneExecutionStateStrategy.class);
            this.amount = amount1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showAmount(amount);
        }
    }

    /**
     * One-shot; the int stored as item is handed to showMessage as its only argument.
     */
    public class SetCurrentItemCommand extends ViewCommand<SumView> {
        public final int item;

        public SetCurrentItemCommand(int item1) {
            super("setCurrentItem", OneExecutionStateStrategy.class);
            this.item = item1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showMessage(item);
        }
    }

    /**
     * Lasting state: the newest subtitle string is the one replayed to views that attach later,
     * and earlier ones are dropped from the queue.
     */
    public class SetPrefixCommand extends ViewCommand<SumView> {
        public final String prefix;

        public SetPrefixCommand(String prefix1) {
            super("setPrefix", AddToEndSingleStrategy.class);
            this.prefix = prefix1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showSubtitle(prefix);
        }
    }

    /**
     * One-shot, so the description reaches each attached view once; a view that attaches after
     * delivery does not receive it.
     */
    public class SetPurposeCommand extends ViewCommand<SumView> {
        public final String purpose;

        public SetPurposeCommand(String purpose1) {
            super("setPurpose", OneExecutionStateStrategy.class);
            this.purpose = purpose1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showDescription(purpose);
        }
    }

    /**
     * One-shot carrier for all thirteen dialog arguments. The resource-id forms and the String
     * forms of title and message are both stored and passed through, so showInfoDialog makes the
     * choice between them.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SumView> {
        public final boolean cancellable;
        /**
         * The Function0 callbacks are held by reference while the command waits in the queue, so
         * whatever they capture stays reachable until the command runs and is removed.
         */
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> dismissAction;
        public final int iconId;
        public final String message;
        public final Integer messageId;
        public final Function0<Unit> negativeAction;
        public final Integer negativeId;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> positiveAction;
        public final Integer positiveId;
        public final String title;
        public final Integer titleId;

        /**
         * The parameter order here differs from the field declaration order; the body assigns each
         * field by name, and apply passes the values in this constructor's order.
         */
        public ShowAlertDialogCommand(
                Integer titleId1,
                Integer messageId1,
                int iconId1,
                Integer positiveId1,
                Integer negativeId1,
                String title1,
                String message1,
                Function0<Unit> positiveAction1,
                Function0<Unit> negativeAction1,
                Function0<Unit> neutralAction1,
                Function0<Unit> dismissAction1,
                Function0<Unit> cancelAction1,
                boolean cancellable1
        ) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId1;
            this.messageId = messageId1;
            this.iconId = iconId1;
            this.positiveId = positiveId1;
            this.negativeId = negativeId1;
            this.title = title1;
            this.message = message1;
            this.positiveAction = positiveAction1;
            this.negativeAction = negativeAction1;
            this.neutralAction = neutralAction1;
            this.dismissAction = dismissAction1;
            this.cancelAction = cancelAction1;
            this.cancellable = cancellable1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showInfoDialog(
                    titleId,
                    messageId,
                    iconId,
                    positiveId,
                    negativeId,
                    title,
                    message,
                    positiveAction,
                    negativeAction,
                    neutralAction,
                    dismissAction,
                    cancelAction,
                    cancellable
            );
        }
    }

    /**
     * One-shot; apply passes minValue, maxValue, cancellable and indeterminate in that order, so
     * the value stored as cancellable reaches showProgress in third position.
     */
    public class ShowProgressViewCommand extends ViewCommand<SumView> {
        public final boolean cancellable;
        public final boolean indeterminate;
        public final int maxValue;
        public final int minValue;

        public ShowProgressViewCommand(int minValue1, int maxValue1, boolean cancellable1, boolean indeterminate1) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.minValue = minValue1;
            this.maxValue = maxValue1;
            this.cancellable = cancellable1;
            this.indeterminate = indeterminate1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showProgress(minValue, maxValue, cancellable, indeterminate);
        }
    }

    /**
     * Shares the tag showSnack with the other three snack commands. Under
     * OneExecutionStateStrategy the tag does not merge them, so several queued snacks are each
     * delivered, in call order.
     */
    public class ShowSnackMessageCommand extends ViewCommand<SumView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageCommand(String message1, ThemeMode theme1) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message1;
            this.theme = theme1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showSnack(message, theme);
        }
    }

    /**
     * Stores a primitive int message id and a boxed Integer action id, which may be null, and
     * hands both to showToastMessage unchanged.
     */
    public class ShowSnackResIdCommand extends ViewCommand<SumView> {
        public final Integer actionId;
        public final int messageId;

        public ShowSnackResIdCommand(int messageId1, Integer actionId1) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId1;
            this.actionId = actionId1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showToastMessage(messageId, actionId);
        }
    }

    /**
     * One-shot; the callback is stored with the message id and theme and passed on to
     * showThemedDialog, never invoked here.
     */
    public class ShowSnackThemeCommand extends ViewCommand<SumView> {
        public final Function0<Unit> action;
        public final int messageId;
        public final ThemeMode theme;

        public ShowSnackThemeCommand(int messageId1, ThemeMode theme1, Function0<Unit> action1) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId1;
            this.theme = theme1;
            this.action = action1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showThemedDialog(messageId, theme, action);
        }
    }

    /**
     * Holds an android View as the anchor. While the command waits for a view to attach, this
     * reference keeps that View reachable, and the replayed call receives the View captured at
     * call time, not one from the newly attached screen.
     */
    public class ShowSnackViewCommand extends ViewCommand<SumView> {
        public final android.view.View anchor;
        public final Function0<Unit> action;
        public final Integer actionId;
        public final String actionText;
        /**
         * Filled from the showSnackBar parameter named withFix.
         */
        public final boolean dismissible;
        public final int duration;
        public final int gravity;
        public final Integer messageId;

        public ShowSnackViewCommand(
                Integer messageId1,
                String actionText1,
                Integer actionId1,
                android.view.View anchor1,
                int duration1,
                int gravity1,
                boolean dismissible1,
                Function0<Unit> action1
        ) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId1;
            this.actionText = actionText1;
            this.actionId = actionId1;
            this.anchor = anchor1;
            this.duration = duration1;
            this.gravity = gravity1;
            this.dismissible = dismissible1;
            this.action = action1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showSnackBar(
                    messageId,
                    actionText,
                    actionId,
                    anchor,
                    duration,
                    gravity,
                    dismissible,
                    action
            );
        }
    }

    /**
     * Lasting state; only the newest showLoadingIndicator flag is kept and replayed to views that
     * attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<SumView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available1) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showLoadingIndicator(available);
        }
    }

    /**
     * One-shot; apply calls dismissDialog with no arguments.
     */
    public class FirstAttachCommand extends ViewCommand<SumView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * One-shot; the NavType is stored as given and passed to navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<SumView> {
        public final NavType type;

        public NavTypeCommand(NavType type1) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.navigateTo(type);
        }
    }

    /**
     * Runs once. The NavDirections value is passed to showDialog as is.
     */
    public class NavigateCommand extends ViewCommand<SumView> {
        /**
         * The tag onNavigate is also used by NavigateWithOptionsCommand; under this strategy a
         * shared tag does not cause either command to replace the other.
         */
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions1) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showDialog(directions);
        }
    }

    /**
     * Runs once. The NavDirections value is passed to showAlert as is.
     */
    public class NavigateSlideCommand extends ViewCommand<SumView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions1) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showAlert(directions);
        }
    }

    /**
     * Runs once. The NavDirections value is passed to showBottomSheet as is.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SumView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions1) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showBottomSheet(directions);
        }
    }

    /**
     * One-shot; four values are stored and passed to showScreen in the order id, animated,
     * inclusive, directions, which differs from the field declaration order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<SumView> {
        public final NavDirections directions;
        public final int id;
        public final boolean animated;
        public final boolean inclusive;

        public NavigateWithOptionsCommand(int id1, boolean animated1, boolean inclusive1, NavDirections directions1) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id1;
            this.animated = animated1;
            this.inclusive = inclusive1;
            this.directions = directions1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showScreen(id, animated, inclusive, directions);
        }
    }

    /**
     * Shares the tag onNavigateSlideTop with NavigateSlideTopCommand; both are one-shot, so
     * neither replaces the other in the queue.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SumView> {
        public final NavDirections directions;
        public final int id;
        public final boolean animated;
        public final boolean inclusive;

        public NavigateSlideTopWithOptionsCommand(
                int id1,
                boolean animated1,
                boolean inclusive1,
                NavDirections directions1
        ) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id1;
            this.animated = animated1;
            this.inclusive = inclusive1;
            this.directions = directions1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showBottomSheetWithArgs(id, animated, inclusive, directions);
        }
    }

    /**
     * One-shot; the Boolean callback is stored with backStackId and inclusive and passed to
     * showToggle. This class never invokes it.
     */
    public class PopBackStackCommand extends ViewCommand<SumView> {
        public final Function1<? super Boolean, Unit> callback;
        public final int backStackId;
        public final boolean inclusive;

        public PopBackStackCommand(
                int backStackId1,
                boolean inclusive1,
                Function1<? super Boolean, Unit> callback1
        ) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId1;
            this.inclusive = inclusive1;
            this.callback = callback1;
        }

        @Override
        public void apply(SumView mvpView) {
            mvpView.showToggle(backStackId, inclusive, callback);
        }
    }

    /**
     * The command is registered before the view check so the flag is recorded even while detached.
     * With no view attached, afterApply is skipped, which changes nothing for this strategy
     * because the command stays queued either way.
     */
    @Override
    public void setLoading(boolean visible) {
        FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(failedToLoadVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        // Views are called directly with the arguments rather than through command.apply; apply is
        // what the queue uses when replaying to a view that attaches later.
        for (SumView mvpView : views) {
            mvpView.setLoading(visible);
        }
        // afterApply runs only after every attached view has been called.
        viewCommands.afterApply(failedToLoadVisibilityCommand);
    }

    @Override
    public void setButtonsEnabled(boolean visible) {
        ProgressViewVisibilityCommand progressViewVisibilityCommand = new ProgressViewVisibilityCommand(visible);
        viewCommands.beforeApply(progressViewVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.setButtonsEnabled(visible);
        }
        viewCommands.afterApply(progressViewVisibilityCommand);
    }

    /**
     * Builds a NavControllerUpCommand, whose apply calls hideProgress. With no view attached, the
     * early return skips afterApply, so this one-shot command stays queued until a view attaches.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(navControllerUpCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.hideProgress();
        }
        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Same one-shot flow: the command is queued first and removed by afterApply only when at least
     * one view has received dismissDialog.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.dismissDialog();
        }
        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * A closeScreen issued while no view is attached is not lost: it waits in the queue and runs
     * on the next attach.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.closeScreen();
        }
        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Lasting flag; repeated calls leave a single queued command that holds the latest value.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(uiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showLoadingIndicator(available);
        }
        viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * One-shot; currentItem becomes the value stored in SetCurrentItemCommand.item.
     */
    @Override
    public void showMessage(int currentItem) {
        SetCurrentItemCommand setCurrentItemCommand = new SetCurrentItemCommand(currentItem);
        viewCommands.beforeApply(setCurrentItemCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showMessage(currentItem);
        }
        viewCommands.afterApply(setCurrentItemCommand);
    }

    /**
     * Goes through the one-shot queue, so a navigation requested while detached happens once when
     * a view attaches.
     */
    @Override
    public void navigateTo(NavType type) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(type);
        viewCommands.beforeApply(navTypeCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.navigateTo(type);
        }
        viewCommands.afterApply(navTypeCommand);
    }

    /**
     * Example: two showSnack calls with no view attached queue two commands; on attach the view
     * receives both in call order, and each is removed after it runs.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, theme);
        viewCommands.beforeApply(showSnackMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showSnack(message, theme);
        }
        viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * The int parameter named message is stored as messageId, and the action callback is passed
     * along with it.
     */
    @Override
    public void showThemedDialog(int message, ThemeMode theme, Function0<Unit> action) {
        ShowSnackThemeCommand showSnackThemeCommand = new ShowSnackThemeCommand(message, theme, action);
        viewCommands.beforeApply(showSnackThemeCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showThemedDialog(message, theme, action);
        }
        viewCommands.afterApply(showSnackThemeCommand);
    }

    /**
     * Here action is a boxed Integer id, not a callback; both values go unchanged into
     * ShowSnackResIdCommand.
     */
    @Override
    public void showToastMessage(int message, Integer action) {
        ShowSnackResIdCommand showSnackResIdCommand = new ShowSnackResIdCommand(message, action);
        viewCommands.beforeApply(showSnackResIdCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showToastMessage(message, action);
        }
        viewCommands.afterApply(showSnackResIdCommand);
    }

    /**
     * The boolean named withFix becomes the command's dismissible field; every other argument
     * keeps its position.
     */
    @Override
    public void showSnackBar(
            Integer message,
            String messageText,
            Integer actionId,
            android.view.View anchor,
            int duration,
            int gravity,
            boolean withFix,
            Function0<Unit> action
    ) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(
                message,
                messageText,
                actionId,
                anchor,
                duration,
                gravity,
                withFix,
                action
        );
        viewCommands.beforeApply(showSnackViewCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showSnackBar(
                    message,
                    messageText,
                    actionId,
                    anchor,
                    duration,
                    gravity,
                    withFix,
                    action
            );
        }
        viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * showDialog, showAlert and showBottomSheet use separate command classes but the same one-shot
     * flow, and each stores only the NavDirections.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showDialog(navDirections);
        }
        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showAlert(navDirections);
        }
        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showBottomSheet(navDirections);
        }
        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * The account goes through the lasting-state queue, so a view recreated after detach is shown
     * the latest account without the presenter calling this again.
     */
    @Override
    public void showSourceAccount(BankAccount data) {
        SetAccountCommand setAccountCommand = new SetAccountCommand(data);
        viewCommands.beforeApply(setAccountCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showSourceAccount(data);
        }
        viewCommands.afterApply(setAccountCommand);
    }

    /**
     * One-shot; a null value is passed on unchanged.
     */
    @Override
    public void showAmount(Double value) {
        SetAmountCommand setAmountCommand = new SetAmountCommand(value);
        viewCommands.beforeApply(setAmountCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showAmount(value);
        }
        viewCommands.afterApply(setAmountCommand);
    }

    /**
     * Replaces any earlier queued subtitle command, so only this value is replayed later.
     */
    @Override
    public void showSubtitle(String value) {
        SetPrefixCommand setPrefixCommand = new SetPrefixCommand(value);
        viewCommands.beforeApply(setPrefixCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showSubtitle(value);
        }
        viewCommands.afterApply(setPrefixCommand);
    }

    /**
     * progressAnimated is stored in the command's cancellable field and reaches showProgress in
     * third position again when replayed.
     */
    @Override
    public void showProgress(
            int min,
            int max,
            boolean progressAnimated,
            boolean indeterminate
    ) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(
                min,
                max,
                progressAnimated,
                indeterminate
        );
        viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showProgress(min, max, progressAnimated, indeterminate);
        }
        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * If showProgress and hideLoading are both called while detached, both one-shot commands stay
     * queued and run in call order on attach, so the progress is shown and then hidden.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.hideLoading();
        }
        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * All thirteen arguments are forwarded unchanged; null boxed Integer ids and null callbacks
     * pass through as they are.
     */
    @Override
    public void showInfoDialog(
            Integer title,
            Integer message,
            int iconId,
            Integer positiveButton,
            Integer negativeButton,
            String titleText,
            String message2,
            Function0<Unit> positive,
            Function0<Unit> negative,
            Function0<Unit> neutral,
            Function0<Unit> onDismiss,
            Function0<Unit> onCancel,
            boolean isCancelable
    ) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(
                title,
                message,
                iconId,
                positiveButton,
                negativeButton,
                titleText,
                message2,
                positive,
                negative,
                neutral,
                onDismiss,
                onCancel,
                isCancelable
        );
        viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showInfoDialog(
                    title, message, iconId, positiveButton, negativeButton, titleText, message2, positive, negative, neutral,
                    onDismiss, onCancel, isCancelable
            );
        }
        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Builds a PopBackStackCommand; func1 is stored and forwarded, never invoked here.
     */
    @Override
    public void showToggle(int id, boolean inclusive, Function1<? super Boolean, Unit> func1) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(id, inclusive, func1);
        viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showToggle(id, inclusive, func1);
        }
        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Queued once with all four options. The NavDirections argument is named navigate here and stored as
     * directions.
     */
    @Override
    public void showScreen(int id, boolean animated, boolean inclusive, NavDirections navigate) {
        // The queued command and the direct call carry the same four values, so a replay matches
        // what attached views received.
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(
                id,
                animated,
                inclusive,
                navigate
        );
        viewCommands.beforeApply(navigateWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showScreen(
                    id,
                    animated,
                    inclusive,
                    navigate
            );
        }
        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Same flow as showScreen, but through NavigateSlideTopWithOptionsCommand and
     * showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean animated, boolean inclusive, NavDirections navigate) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(
                id,
                animated,
                inclusive,
                navigate
        );
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showBottomSheetWithArgs(
                    id,
                    animated,
                    inclusive,
                    navigate
            );
        }
        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * One-shot; the description is stored in SetPurposeCommand.purpose.
     */
    @Override
    public void showDescription(String description) {
        SetPurposeCommand setPurposeCommand = new SetPurposeCommand(description);
        viewCommands.beforeApply(setPurposeCommand);
        if (hasNotView()) {
            return;
        }
        for (SumView mvpView : views) {
            mvpView.showDescription(description);
        }
        // afterApply runs last and removes this one-shot command, so views that attach later do
        // not receive it again.
        viewCommands.afterApply(setPurposeCommand);
    }
}
