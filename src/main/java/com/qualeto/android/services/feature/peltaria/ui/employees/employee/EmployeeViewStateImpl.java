/*
 * Buffers every call made on the employee screen's view interface as a Moxy command object, so a
 * presenter can issue UI calls whether or not a view is attached. Each public method builds the
 * matching command and hands it to the command queue's beforeApply, which runs its strategy. It
 * then delivers the same call directly to the attached views, and afterApply finishes the strategy
 * step. Commands built with AddToEndSingleStrategy stay queued and replace an older command of the
 * same class, so a newly attached view is brought to the latest value; commands built with
 * OneExecutionStateStrategy are dropped once delivered. Command class names often differ from the
 * method they replay, so the pairing must be read from each apply body.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.peltaria.Employee;
import com.qualeto.android.domain.entity.services.peltaria.Merchant;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state: records each call as a command and forwards it to every attached view.
 */
public class EmployeeViewStateImpl extends MvpViewState<EmployeeView> implements EmployeeView {

    /**
     * Pattern shared by every method below: queue the command first, return early when no view is
     * attached, otherwise call each view and then run afterApply. The recorded command here is
     * OnNavControllerUpCommand, whose apply calls hideProgress.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        viewCommands.beforeApply(onNavControllerUpCommand);

        // With no view, returning here skips afterApply, so the one-execution command stays
        // queued; when a view attaches, Moxy replays it once and then removes it.
        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.hideProgress();
        }

        // Runs only after every attached view got the call; for a one-execution command this is
        // the step that takes it back out of the queue, so moving it above the loop would break
        // delivery.
        viewCommands.afterApply(onNavControllerUpCommand);
    }

    /**
     * Recorded as ShowSnackWithThemeCommand with a one-execution strategy; while queued the
     * command holds the action callback, keeping it reachable until a view receives it.
     */
    @Override
    public void showThemedDialog(int dialogTitle, ThemeMode tag, Function0<Unit> action) {
        ShowSnackWithThemeCommand showSnackWithThemeCommand = new ShowSnackWithThemeCommand(dialogTitle, tag, action);
        viewCommands.beforeApply(showSnackWithThemeCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showThemedDialog(dialogTitle, tag, action);
        }

        viewCommands.afterApply(showSnackWithThemeCommand);
    }

    /**
     * Recorded as OnPhonebookCommand, which has no arguments; two calls made with no view queue
     * two commands, so an attaching view receives showEmployeeDetailsLoaded twice.
     */
    @Override
    public void showEmployeeDetailsLoaded() {
        OnPhonebookCommand onPhonebookCommand = new OnPhonebookCommand();
        viewCommands.beforeApply(onPhonebookCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showEmployeeDetailsLoaded();
        }

        viewCommands.afterApply(onPhonebookCommand);
    }

    /**
     * Recorded as OnPopBackStackCommand; the destination id, inclusive flag and target callback
     * are passed through unchanged to each view.
     */
    @Override
    public void showToggle(int resultDestinationId, boolean inclusive, Function1<? super Boolean, Unit> target) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(resultDestinationId, inclusive, target);
        viewCommands.beforeApply(onPopBackStackCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showToggle(resultDestinationId, inclusive, target);
        }

        viewCommands.afterApply(onPopBackStackCommand);
    }

    /**
     * Recorded as OnNavigateSlideTopCommand; it shares the tag string "onNavigateSlideTop" with
     * the command used by showScreen, but the two are separate classes.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections navDirections) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(onNavigateSlideTopCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(onNavigateSlideTopCommand);
    }

    /**
     * Recorded as SetFieldsCommand, which stores emailHint in a field named phoneNumber and passes
     * it back in the same second position, so the view receives the arguments in call order.
     */
    @Override
    public void fillEmployeeForm(String email, String emailHint, String phoneHint, boolean isPhoneVisible) {
        SetFieldsCommand setFieldsCommand = new SetFieldsCommand(email, emailHint, phoneHint, isPhoneVisible);
        viewCommands.beforeApply(setFieldsCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.fillEmployeeForm(email, emailHint, phoneHint, isPhoneVisible);
        }

        viewCommands.afterApply(setFieldsCommand);
    }

    /**
     * Recorded as OnNavTypeCommand with a one-execution strategy, so a navigation requested while
     * no view is attached happens once, when the next view attaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(onNavTypeCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(onNavTypeCommand);
    }

    /**
     * Recorded as ShowSuccessSnackCommand; being one-execution, the success message is not shown
     * again to a view that attaches after delivery.
     */
    @Override
    public void showSaveSuccess() {
        ShowSuccessSnackCommand showSuccessSnackCommand = new ShowSuccessSnackCommand();
        viewCommands.beforeApply(showSuccessSnackCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showSaveSuccess();
        }

        viewCommands.afterApply(showSuccessSnackCommand);
    }

    /**
     * Recorded as OnNavigateCommand; the tag string "onNavigate" is also used by the command built
     * in showBottomSheetWithArgs.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections navDirections) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(navDirections);
        viewCommands.beforeApply(onNavigateCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(onNavigateCommand);
    }

    /**
     * Recorded as ShowSnackWithActionCommand with all eight arguments; the View argument and
     * callback are held by the command for as long as it is queued.
     */
    @Override
    public void showSnackBar(Integer title, String tag, Integer animEndAction, View context, int id, int count, boolean startTime, Function0<Unit> animStartAction) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(title, tag, animEndAction, context, id, count, startTime, animStartAction);
        viewCommands.beforeApply(showSnackWithActionCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showSnackBar(title, tag, animEndAction, context, id, count, startTime, animStartAction);
        }

        viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * Recorded as ShowProgressViewCommand, one-execution; hideLoading uses
     * HideProgressViewCommand, so if both are called with no view the attaching view replays show
     * and then hide, ending hidden.
     */
    @Override
    public void showProgress(int id, int limit, boolean isEntry, boolean isVisible) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(id, limit, isEntry, isVisible);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showProgress(id, limit, isEntry, isVisible);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Recorded as OnCannotEmployeeYourselfCommand, a one-execution command with no arguments.
     */
    @Override
    public void showCannotEmployeeYourselfError() {
        OnCannotEmployeeYourselfCommand onCannotEmployeeYourselfCommand = new OnCannotEmployeeYourselfCommand();
        viewCommands.beforeApply(onCannotEmployeeYourselfCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showCannotEmployeeYourselfError();
        }

        viewCommands.afterApply(onCannotEmployeeYourselfCommand);
    }

    /**
     * Recorded as OnMerchantNotFoundCommand; the error reaches either the views attached now or,
     * if none, the next view to attach, once.
     */
    @Override
    public void showMerchantNotFoundError() {
        OnMerchantNotFoundCommand onMerchantNotFoundCommand = new OnMerchantNotFoundCommand();
        viewCommands.beforeApply(onMerchantNotFoundCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showMerchantNotFoundError();
        }

        viewCommands.afterApply(onMerchantNotFoundCommand);
    }

    /**
     * Recorded as OnFirstAttachCommand, whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * Recorded as InitLogoItemCommand with AddToEndSingleStrategy: showEmployee(a) then
     * showEmployee(b) with no view leaves only the b command, and every later attaching view is
     * given b.
     */
    @Override
    public void showEmployee(Employee transactionDetails) {
        InitLogoItemCommand initLogoItemCommand = new InitLogoItemCommand(transactionDetails);
        viewCommands.beforeApply(initLogoItemCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showEmployee(transactionDetails);
        }

        viewCommands.afterApply(initLogoItemCommand);
    }

    /**
     * Recorded as OnProgressVisibilityCommand with a one-execution strategy, unlike
     * setProgressVisible and showLoadingIndicator, whose commands stay queued for replay.
     */
    @Override
    public void setLoading(boolean active) {
        OnProgressVisibilityCommand onProgressVisibilityCommand = new OnProgressVisibilityCommand(active);
        viewCommands.beforeApply(onProgressVisibilityCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.setLoading(active);
        }

        viewCommands.afterApply(onProgressVisibilityCommand);
    }

    /**
     * Recorded as ShowAlertDialogCommand with all thirteen arguments in the same order, including
     * five callbacks that the command keeps until delivery.
     */
    @Override
    public void showInfoDialog(Integer items, Integer sqrt, int list, Integer message, Integer success, String error, String title, Function0<Unit> warning, Function0<Unit> info, Function0<Unit> errorCallback, Function0<Unit> delayTime, Function0<Unit> callback, boolean authData) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(items, sqrt, list, message, success, error, title, warning, info, errorCallback, delayTime, callback, authData);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showInfoDialog(items, sqrt, list, message, success, error, title, warning, info, errorCallback, delayTime, callback, authData);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Recorded as SetBtnEnabledCommand with AddToEndSingleStrategy: calling false then true with
     * no view leaves one command, so the attaching view gets only true.
     */
    @Override
    public void setSaveButtonEnabled(boolean isMessageEncrypted) {
        SetBtnEnabledCommand setBtnEnabledCommand = new SetBtnEnabledCommand(isMessageEncrypted);
        viewCommands.beforeApply(setBtnEnabledCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.setSaveButtonEnabled(isMessageEncrypted);
        }

        viewCommands.afterApply(setBtnEnabledCommand);
    }

    /**
     * Recorded as OnNavigateWithFlagsCommand; the int, both flags and the directions are forwarded
     * in the same order.
     */
    @Override
    public void showBottomSheetWithArgs(int unit, boolean index, boolean text, androidx.navigation.NavDirections directions) {
        OnNavigateWithFlagsCommand onNavigateWithFlagsCommand = new OnNavigateWithFlagsCommand(unit, index, text, directions);
        viewCommands.beforeApply(onNavigateWithFlagsCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showBottomSheetWithArgs(unit, index, text, directions);
        }

        viewCommands.afterApply(onNavigateWithFlagsCommand);
    }

    /**
     * Recorded as OnNavigateSlideTopWithFlagsCommand, one-execution, with its three leading
     * arguments copied into fields before directions.
     */
    @Override
    public void showScreen(int gameId, boolean amountVariants, boolean extraFlag, androidx.navigation.NavDirections directions) {
        OnNavigateSlideTopWithFlagsCommand onNavigateSlideTopWithFlagsCommand = new OnNavigateSlideTopWithFlagsCommand(gameId, amountVariants, extraFlag, directions);
        viewCommands.beforeApply(onNavigateSlideTopWithFlagsCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showScreen(gameId, amountVariants, extraFlag, directions);
        }

        viewCommands.afterApply(onNavigateSlideTopWithFlagsCommand);
    }

    /**
     * Recorded as OnRemoveCommand, whose apply calls showEmployeeUpdated with the stored employee.
     */
    @Override
    public void showEmployeeUpdated(Employee args) {
        OnRemoveCommand onRemoveCommand = new OnRemoveCommand(args);
        viewCommands.beforeApply(onRemoveCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showEmployeeUpdated(args);
        }

        viewCommands.afterApply(onRemoveCommand);
    }

    /**
     * Recorded as OnNavigateSlideCommand, one-execution, holding the directions until a view
     * receives them.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections navDirections) {
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(navDirections);
        viewCommands.beforeApply(onNavigateSlideCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(onNavigateSlideCommand);
    }

    /**
     * Recorded as ShowSnackByIdCommand; the second argument is a boxed Integer and is passed on as
     * is, null included.
     */
    @Override
    public void showToastMessage(int id, Integer paru) {
        ShowSnackByIdCommand showSnackByIdCommand = new ShowSnackByIdCommand(id, paru);
        viewCommands.beforeApply(showSnackByIdCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showToastMessage(id, paru);
        }

        viewCommands.afterApply(showSnackByIdCommand);
    }

    /**
     * Recorded as SetMerchantsCommand with AddToEndSingleStrategy; the list reference is stored as
     * passed, so if the caller later mutates that list, a replay to a new view shows the mutated
     * contents.
     */
    @Override
    public void showMerchants(List<Merchant> merchants) {
        SetMerchantsCommand setMerchantsCommand = new SetMerchantsCommand(merchants);
        viewCommands.beforeApply(setMerchantsCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showMerchants(merchants);
        }

        viewCommands.afterApply(setMerchantsCommand);
    }

    /**
     * Recorded as SetArrowRotateStateCommand with AddToEndSingleStrategy, so the last value given
     * is replayed to every view that attaches later.
     */
    @Override
    public void setProgressVisible(boolean isCreating) {
        SetArrowRotateStateCommand setArrowRotateStateCommand = new SetArrowRotateStateCommand(isCreating);
        viewCommands.beforeApply(setArrowRotateStateCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.setProgressVisible(isCreating);
        }

        viewCommands.afterApply(setArrowRotateStateCommand);
    }

    /**
     * Recorded as OnUiAvailabilityCommand with AddToEndSingleStrategy; only the most recent flag
     * is kept in the queue.
     */
    @Override
    public void showLoadingIndicator(boolean isAvailable) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(isAvailable);
        viewCommands.beforeApply(onUiAvailabilityCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showLoadingIndicator(isAvailable);
        }

        viewCommands.afterApply(onUiAvailabilityCommand);
    }

    /**
     * Recorded as HideProgressViewCommand, one-execution, whose apply calls hideLoading.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Recorded as ShowSnackMessageCommand, one of four commands whose tag string is "showSnack".
     */
    @Override
    public void showSnack(String type, ThemeMode officeName) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(type, officeName);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.showSnack(type, officeName);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * Recorded as OnInternetConnectionErrorCommand, whose apply calls closeScreen; being
     * one-execution, a close requested with no view runs when the next view attaches.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(onInternetConnectionErrorCommand);

        if (hasNotView()) return;

        for (EmployeeView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    /**
     * Declared as an inner class like every command here, so each instance also holds a reference
     * to this view state. AddToEndSingleStrategy replaces a queued command of the same class.
     */
    public class InitLogoItemCommand extends ViewCommand<EmployeeView> {
        public final Employee employee;

        public InitLogoItemCommand(Employee employee) {
            // The first argument is the tag string given to ViewCommand; the strategy class
            // decides how the queue treats this command.
            super("initLogoItem", AddToEndSingleStrategy.class);
            this.employee = employee;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showEmployee(employee);
        }
    }

    /**
     * The field named phoneNumber holds the emailHint argument passed in fillEmployeeForm.
     */
    public class SetFieldsCommand extends ViewCommand<EmployeeView> {
        public final String email;
        public final String phoneNumber;
        public final String phoneHint;
        public final boolean isPhoneVisible;

        public SetFieldsCommand(String email, String phoneNumber, String phoneHint, boolean isPhoneVisible) {
            // One-execution, so after a view has received the form values they are not restored to
            // a view that attaches later.
            super("setFields", OneExecutionStateStrategy.class);
            this.email = email;
            this.phoneNumber = phoneNumber;
            this.phoneHint = phoneHint;
            this.isPhoneVisible = isPhoneVisible;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.fillEmployeeForm(email, phoneNumber, phoneHint, isPhoneVisible);
        }
    }

    /**
     * Carries no data; its apply calls showEmployeeDetailsLoaded.
     */
    public class OnPhonebookCommand extends ViewCommand<EmployeeView> {
        public OnPhonebookCommand() {
            super("onPhonebook", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showEmployeeDetailsLoaded();
        }
    }

    /**
     * Kept in the queue after delivery, so the stored list is what a newly attached view is given.
     */
    public class SetMerchantsCommand extends ViewCommand<EmployeeView> {
        public final List<Merchant> merchants;

        public SetMerchantsCommand(List<Merchant> merchants) {
            super("setMerchants", AddToEndSingleStrategy.class);
            this.merchants = merchants;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showMerchants(merchants);
        }
    }

    /**
     * Stores the save-button flag; apply passes it to setSaveButtonEnabled.
     */
    public class SetBtnEnabledCommand extends ViewCommand<EmployeeView> {
        public final boolean isEnabled;

        public SetBtnEnabledCommand(boolean isEnabled) {
            super("setBtnEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.setSaveButtonEnabled(isEnabled);
        }
    }

    /**
     * No data; a one-execution command that raises the merchant-not-found error once.
     */
    public class OnMerchantNotFoundCommand extends ViewCommand<EmployeeView> {
        public OnMerchantNotFoundCommand() {
            super("onMerchantNotFound", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showMerchantNotFoundError();
        }
    }

    /**
     * Stores the flag from setProgressVisible and replays it through the same method.
     */
    public class SetArrowRotateStateCommand extends ViewCommand<EmployeeView> {
        public final boolean isCreating;

        public SetArrowRotateStateCommand(boolean isCreating) {
            super("setArrowRotateState", AddToEndSingleStrategy.class);
            this.isCreating = isCreating;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.setProgressVisible(isCreating);
        }
    }

    /**
     * Stores the flag from setLoading; dropped after one delivery.
     */
    public class OnProgressVisibilityCommand extends ViewCommand<EmployeeView> {
        public final boolean active;

        public OnProgressVisibilityCommand(boolean active) {
            super("onProgressVisibility", OneExecutionStateStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.setLoading(active);
        }
    }

    /**
     * No data; apply calls showSaveSuccess.
     */
    public class ShowSuccessSnackCommand extends ViewCommand<EmployeeView> {
        public ShowSuccessSnackCommand() {
            super("showSuccessSnack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showSaveSuccess();
        }
    }

    /**
     * No data; apply calls showCannotEmployeeYourselfError.
     */
    public class OnCannotEmployeeYourselfCommand extends ViewCommand<EmployeeView> {
        public OnCannotEmployeeYourselfCommand() {
            super("onCannotEmployeeYourself", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showCannotEmployeeYourselfError();
        }
    }

    /**
     * Holds the employee from showEmployeeUpdated and calls that method on apply.
     */
    public class OnRemoveCommand extends ViewCommand<EmployeeView> {
        public final Employee employee;

        public OnRemoveCommand(Employee employee) {
            super("onRemove", OneExecutionStateStrategy.class);
            this.employee = employee;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showEmployeeUpdated(employee);
        }
    }

    /**
     * No data; apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<EmployeeView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Holds the NavType for a single navigateTo call.
     */
    public class OnNavTypeCommand extends ViewCommand<EmployeeView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Shares the tag string "showSnack" with ShowSnackWithThemeCommand, ShowSnackMessageCommand
     * and ShowSnackWithActionCommand, but each is a separate class.
     */
    public class ShowSnackByIdCommand extends ViewCommand<EmployeeView> {
        public final int id;
        public final Integer paru;

        public ShowSnackByIdCommand(int id, Integer paru) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.id = id;
            this.paru = paru;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showToastMessage(id, paru);
        }
    }

    /**
     * Apply calls showThemedDialog, not a snack method, with the stored title, theme and action.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<EmployeeView> {
        public final int dialogTitle;
        public final ThemeMode tag;
        public final Function0<Unit> action;

        public ShowSnackWithThemeCommand(int dialogTitle, ThemeMode tag, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.dialogTitle = dialogTitle;
            this.tag = tag;
            this.action = action;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showThemedDialog(dialogTitle, tag, action);
        }
    }

    /**
     * Holds a String and a ThemeMode and replays them through showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<EmployeeView> {
        public final String type;
        public final ThemeMode officeName;

        public ShowSnackMessageCommand(String type, ThemeMode officeName) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.type = type;
            this.officeName = officeName;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showSnack(type, officeName);
        }
    }

    /**
     * Stores all eight showSnackBar arguments, including a View reference, until the command is
     * applied.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<EmployeeView> {
        public final Integer title;
        public final String tag;
        public final Integer animEndAction;
        public final View context;
        public final int id;
        public final int count;
        public final boolean startTime;
        public final Function0<Unit> animStartAction;

        public ShowSnackWithActionCommand(Integer title, String tag, Integer animEndAction, View context, int id, int count, boolean startTime, Function0<Unit> animStartAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.title = title;
            this.tag = tag;
            this.animEndAction = animEndAction;
            this.context = context;
            this.id = id;
            this.count = count;
            this.startTime = startTime;
            this.animStartAction = animStartAction;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showSnackBar(title, tag, animEndAction, context, id, count, startTime, animStartAction);
        }
    }

    /**
     * Kept after delivery under AddToEndSingleStrategy, so the latest flag is applied to each new
     * view.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<EmployeeView> {
        public final boolean isAvailable;

        public OnUiAvailabilityCommand(boolean isAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showLoadingIndicator(isAvailable);
        }
    }

    /**
     * Stores the four showProgress arguments in call order and replays them once.
     */
    public class ShowProgressViewCommand extends ViewCommand<EmployeeView> {
        public final int id;
        public final int limit;
        public final boolean isEntry;
        public final boolean isVisible;

        public ShowProgressViewCommand(int id, int limit, boolean isEntry, boolean isVisible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.id = id;
            this.limit = limit;
            this.isEntry = isEntry;
            this.isVisible = isVisible;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showProgress(id, limit, isEntry, isVisible);
        }
    }

    /**
     * No data; apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<EmployeeView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Stores thirteen arguments for showInfoDialog; field order matches the method's parameter
     * order, which apply relies on.
     */
    public class ShowAlertDialogCommand extends ViewCommand<EmployeeView> {
        public final Integer items;
        public final Integer sqrt;
        public final int list;
        public final Integer message;
        public final Integer success;
        public final String error;
        public final String title;
        public final Function0<Unit> warning;
        public final Function0<Unit> info;
        public final Function0<Unit> errorCallback;
        public final Function0<Unit> delayTime;
        public final Function0<Unit> callback;
        public final boolean authData;

        public ShowAlertDialogCommand(Integer items, Integer sqrt, int list, Integer message, Integer success, String error, String title, Function0<Unit> warning, Function0<Unit> info, Function0<Unit> errorCallback, Function0<Unit> delayTime, Function0<Unit> callback, boolean authData) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.items = items;
            this.sqrt = sqrt;
            this.list = list;
            this.message = message;
            this.success = success;
            this.error = error;
            this.title = title;
            this.warning = warning;
            this.info = info;
            this.errorCallback = errorCallback;
            this.delayTime = delayTime;
            this.callback = callback;
            this.authData = authData;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showInfoDialog(items, sqrt, list, message, success, error, title, warning, info, errorCallback, delayTime, callback, authData);
        }
    }

    /**
     * No data; apply calls hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<EmployeeView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Stores the showToggle arguments, including a Function1 that accepts a Boolean.
     */
    public class OnPopBackStackCommand extends ViewCommand<EmployeeView> {
        public final int resultDestinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> target;

        public OnPopBackStackCommand(int resultDestinationId, boolean inclusive, Function1<? super Boolean, Unit> target) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.resultDestinationId = resultDestinationId;
            this.inclusive = inclusive;
            this.target = target;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showToggle(resultDestinationId, inclusive, target);
        }
    }

    /**
     * No data; apply calls closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<EmployeeView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds the directions given to showDialog.
     */
    public class OnNavigateCommand extends ViewCommand<EmployeeView> {
        public final androidx.navigation.NavDirections navDirections;

        public OnNavigateCommand(androidx.navigation.NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showDialog(navDirections);
        }
    }

    /**
     * Shares the tag string "onNavigate" with OnNavigateCommand; apply calls
     * showBottomSheetWithArgs.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<EmployeeView> {
        public final int unit;
        public final boolean index;
        public final boolean text;
        public final androidx.navigation.NavDirections directions;

        public OnNavigateWithFlagsCommand(int unit, boolean index, boolean text, androidx.navigation.NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.unit = unit;
            this.index = index;
            this.text = text;
            this.directions = directions;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showBottomSheetWithArgs(unit, index, text, directions);
        }
    }

    /**
     * Holds the directions given to showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<EmployeeView> {
        public final androidx.navigation.NavDirections navDirections;

        public OnNavigateSlideCommand(androidx.navigation.NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showAlert(navDirections);
        }
    }

    /**
     * Holds the directions given to showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<EmployeeView> {
        public final androidx.navigation.NavDirections navDirections;

        public OnNavigateSlideTopCommand(androidx.navigation.NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showBottomSheet(navDirections);
        }
    }

    /**
     * Stores the showScreen arguments; apply passes them back in the same order.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<EmployeeView> {
        public final int gameId;
        public final boolean amountVariants;
        public final boolean extraFlag;
        public final androidx.navigation.NavDirections directions;

        public OnNavigateSlideTopWithFlagsCommand(int gameId, boolean amountVariants, boolean extraFlag, androidx.navigation.NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.gameId = gameId;
            this.amountVariants = amountVariants;
            this.extraFlag = extraFlag;
            this.directions = directions;
        }

        @Override
        public void apply(EmployeeView mvpView) {
            mvpView.showScreen(gameId, amountVariants, extraFlag, directions);
        }
    }
}
