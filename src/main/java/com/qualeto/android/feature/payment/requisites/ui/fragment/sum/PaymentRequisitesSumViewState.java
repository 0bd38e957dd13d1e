/*
 * Records and forwards each call a presenter makes on SumView, using the Moxy view-state pattern.
 * Each SumView method wraps its arguments in a matching ViewCommand, passes it to
 * viewCommands.beforeApply so the command's strategy can queue it, calls the same method on every
 * attached view, and then calls afterApply so the strategy can keep or drop it. If no view is
 * attached, the method returns right after beforeApply, so the command stays queued and Moxy
 * applies it when a view attaches. Commands on AddToEndSingleStrategy keep only their newest
 * instance for replay, while OneExecutionStateStrategy commands are delivered once and then
 * removed.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sum;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.payment.validation.ValidationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views collection, viewCommands and hasNotView all come from MvpViewState. Each override
 * below follows the same four steps: build the command, call beforeApply, stop early if no view is
 * attached, otherwise forward and call afterApply.
 */
public class PaymentRequisitesSumViewState extends MvpViewState<SumView> implements SumView {

    /**
     * Closes the screen on each attached view. The InternetConnectionErrorCommand it queues
     * replays closeScreen and uses OneExecutionStateStrategy, so a close requested while detached
     * runs once on the next attach and is then discarded.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        // The command must be recorded before the view check. Otherwise a call made while the
        // fragment is detached would be lost, not replayed.
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the strategy never gets to remove the command. It
        // stays in the queue until a view attaches and Moxy reapplies it.
        if (hasNotView()) return;

        // If several views are attached, each receives the same call in the order the base class
        // iterates them.
        for (SumView view : views) {
            view.closeScreen();
        }

        // afterApply runs only after all attached views have been called. For this one-execution
        // command it removes the command from the queue, so a later reattach does not close the
        // screen a second time.
        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards showAlert through a NavigateSlideCommand. With OneExecutionStateStrategy the
     * navigation happens once, either now or on the next attach, and never again on later
     * reattaches.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections action) {
        NavigateSlideCommand command = new NavigateSlideCommand(action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showAlert(action);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards clearInput through SetListenersCommand, which uses AddToEndSingleStrategy. The
     * command stays in the queue after afterApply, so a view that attaches later also has its
     * input cleared.
     */
    @Override
    public void clearInput() {
        SetListenersCommand command = new SetListenersCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.clearInput();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards showDialog through a NavigateCommand. It is delivered once and then removed, so a
     * recreated view does not reopen the same dialog.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections action) {
        NavigateCommand command = new NavigateCommand(action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showDialog(action);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the source account through SetAccountCommand. Under AddToEndSingleStrategy only the
     * newest account stays queued. For example, showing account A and then account B while
     * detached leaves only B to be shown on attach.
     */
    @Override
    public void showSrcAccount(BankAccount bankAccount) {
        SetAccountCommand command = new SetAccountCommand(bankAccount);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showSrcAccount(bankAccount);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the icon resource through SetVatIdCommand. It is kept under AddToEndSingleStrategy,
     * so a reattached view gets the latest icon again; a null Integer is stored and passed on as
     * is.
     */
    @Override
    public void showIconRes(Integer integer) {
        SetVatIdCommand command = new SetVatIdCommand(integer);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showIconRes(integer);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards dismissDialog through FirstAttachCommand. It is one-execution, so a dismiss
     * requested while detached is applied once when the next view attaches.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards hideProgress through NavControllerUpCommand, a one-execution command that is
     * removed after it has reached the views.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the full dialog description unchanged. All thirteen arguments, including the
     * callback lambdas, are held by the queued command, so they remain reachable until the command
     * is applied and removed.
     */
    @Override
    public void showInfoDialog(
            Integer titleRes,
            Integer messageRes,
            int layoutResId,
            Integer positiveButtonRes,
            Integer negativeButtonRes,
            String titleTxt,
            String messageTxt,
            Function0<Unit> positiveListener,
            Function0<Unit> negativeListener,
            Function0<Unit> neutralListener,
            Function0<Unit> onDismiss,
            Function0<Unit> onCancel,
            boolean isCancelable
    ) {
        // Argument order here must match the ShowAlertDialogCommand constructor exactly, because
        // several neighbouring parameters share the type Integer or Function0<Unit>. Swapping two
        // of them would still compile but would show the wrong text or fire the wrong callback.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
                titleRes,
                messageRes,
                layoutResId,
                positiveButtonRes,
                negativeButtonRes,
                titleTxt,
                messageTxt,
                positiveListener,
                negativeListener,
                neutralListener,
                onDismiss,
                onCancel,
                isCancelable
        );
        // A dialog requested while detached waits in the queue and is shown once on the next
        // attach.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showInfoDialog(
                    titleRes,
                    messageRes,
                    layoutResId,
                    positiveButtonRes,
                    negativeButtonRes,
                    titleTxt,
                    messageTxt,
                    positiveListener,
                    negativeListener,
                    neutralListener,
                    onDismiss,
                    onCancel,
                    isCancelable
            );
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the submit-enabled flag through SetIncomeTypeCodeCommand. This command is kept
     * under AddToEndSingleStrategy, so a reattached view restores the last enabled state. For
     * example, calls with true then false replay only false.
     */
    @Override
    public void setSubmitEnabled(boolean b) {
        SetIncomeTypeCodeCommand command = new SetIncomeTypeCodeCommand(b);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.setSubmitEnabled(b);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards a themed dialog through ShowSnackWithThemeCommand. The doNext callback is stored in
     * the command and delivered once.
     */
    @Override
    public void showThemedDialog(int descriptionResId, ThemeMode theme, final Function0<Unit> doNext) {
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(descriptionResId, theme, doNext);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showThemedDialog(descriptionResId, theme, doNext);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards a navigation request with its flags through NavigateSlideTopWithArgsCommand. The
     * pushToBackStack argument is stored in the command's pop field and passed back unchanged when
     * replayed.
     */
    @Override
    public void showScreen(int navTo, boolean pushToBackStack, boolean remove, androidx.navigation.NavDirections action) {
        NavigateSlideTopWithArgsCommand command = new NavigateSlideTopWithArgsCommand(navTo, pushToBackStack, remove, action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showScreen(navTo, pushToBackStack, remove, action);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the amount through SetAmountCommand. This uses OneExecutionStateStrategy, so unlike
     * the account or icon, the amount is not replayed to a view that reattaches after delivery.
     */
    @Override
    public void showAmount(Double aDouble) {
        SetAmountCommand command = new SetAmountCommand(aDouble);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showAmount(aDouble);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the loading-indicator flag through UiAvailabilityCommand, kept under
     * AddToEndSingleStrategy so only the most recent true or false value survives for replay.
     */
    @Override
    public void showLoadingIndicator(boolean b) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(b);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showLoadingIndicator(b);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the message resource id through SetCurrentItemCommand, which is delivered once and
     * then removed.
     */
    @Override
    public void showMessage(int messageId) {
        SetCurrentItemCommand command = new SetCurrentItemCommand(messageId);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showMessage(messageId);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * This one-argument overload goes through FailedToLoadVisibilityCommand, which is kept under
     * AddToEndSingleStrategy. The four-argument showProgress below uses a different, one-execution
     * command, so the two overloads are queued independently.
     */
    @Override
    public void showProgress(boolean b) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(b);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showProgress(b);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the flag through ProgressViewVisibilityCommand. Under AddToEndSingleStrategy a
     * reattached view receives the last value passed.
     */
    @Override
    public void setEnabled2(boolean b) {
        ProgressViewVisibilityCommand command = new ProgressViewVisibilityCommand(b);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.setEnabled2(b);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The four-argument overload goes through ShowProgressViewCommand, which is one-execution. The
     * progress values are delivered once and are not restored on reattach.
     */
    @Override
    public void showProgress(int total, int position, boolean isHorizontal, boolean indeterminate) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(total, position, isHorizontal, indeterminate);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showProgress(total, position, isHorizontal, indeterminate);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards hideLoading through HideProgressViewCommand, a one-execution command with no
     * arguments.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the selected income type code through SetCodeCommand. The newest selection stays
     * queued for replay, so a recreated view shows the same selection.
     */
    @Override
    public void showSelectedRequisite(ValidationData.Requisites.IncomeTypeCode code) {
        SetCodeCommand command = new SetCodeCommand(code);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showSelectedRequisite(code);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the list of codes through SetCodesCommand. The command holds the same list
     * reference it was given, so changes made to that list after this call are seen when the
     * command is replayed.
     */
    @Override
    public void showRequisites(List<ValidationData.Requisites.IncomeTypeCode> codes) {
        SetCodesCommand command = new SetCodesCommand(codes);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showRequisites(codes);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the snackbar request through ShowSnackWithViewCommand. Because the command holds
     * parentView, a request queued while detached keeps that View reachable until the command is
     * applied once and removed.
     */
    @Override
    public void showSnackBar(Integer iconId, String description, Integer actionId, View parentView, int padding, int actionPadding, boolean isLong, Function0<Unit> doNext) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(iconId, description, actionId, parentView, padding, actionPadding, isLong, doNext);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showSnackBar(iconId, description, actionId, parentView, padding, actionPadding, isLong, doNext);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the resource id and optional Integer through ShowSnackResIdCommand, which stores
     * the second argument in its actionId field.
     */
    @Override
    public void showToastMessage(int resMessageId, Integer text) {
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(resMessageId, text);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showToastMessage(resMessageId, text);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the navigation request through NavigateWithArgsCommand, one-execution like the
     * other navigation commands.
     */
    @Override
    public void showBottomSheetWithArgs(int navTo, boolean pop, boolean remove, androidx.navigation.NavDirections action) {
        NavigateWithArgsCommand command = new NavigateWithArgsCommand(navTo, pop, remove, action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showBottomSheetWithArgs(navTo, pop, remove, action);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the toggle request and its Boolean callback through PopBackStackCommand, which is
     * delivered once.
     */
    @Override
    public void showToggle(int navTo, boolean pop, Function1<? super Boolean, Unit> creator) {
        PopBackStackCommand command = new PopBackStackCommand(navTo, pop, creator);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showToggle(navTo, pop, creator);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the recipient name through SetPurposeCommand. It is one-execution, so the name is
     * not reapplied if the view is recreated after delivery.
     */
    @Override
    public void showRecipientName(String recipient) {
        SetPurposeCommand command = new SetPurposeCommand(recipient);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showRecipientName(recipient);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the bottom-sheet request through NavigateSlideTopCommand, delivered once.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections action) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showBottomSheet(action);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the NavType through SetNavTypeCommand, which is delivered once and then removed.
     */
    @Override
    public void navigateTo(NavType navType) {
        SetNavTypeCommand command = new SetNavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.navigateTo(navType);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards the text and theme through ShowSnackMessageCommand, which is one-execution.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, themeMode);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (SumView view : views) {
            view.showSnack(message, themeMode);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showLoadingIndicator with the stored flag. AddToEndSingleStrategy keeps only the
     * newest instance in the queue.
     */
    public class UiAvailabilityCommand extends ViewCommand<SumView> {

        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(SumView view) {
            view.showLoadingIndicator(available);
        }

    }

    /**
     * Replays setEnabled2 with the stored flag and is kept in the queue for reattaching views.
     */
    public class ProgressViewVisibilityCommand extends ViewCommand<SumView> {

        public final boolean visible;

        public ProgressViewVisibilityCommand(boolean visible) {
            super("onProgressViewVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SumView view) {
            view.setEnabled2(visible);
        }

    }

    /**
     * Replays the one-argument showProgress with the stored flag. It is kept under
     * AddToEndSingleStrategy, so the last value is restored on every attach.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<SumView> {

        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SumView view) {
            view.showProgress(visible);
        }

    }

    /**
     * Carries no data and replays closeScreen. It is one-execution, so each closeScreen call
     * produces at most one delivery.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SumView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SumView view) {
            view.closeScreen();
        }

    }

    /**
     * Replays showIconRes with the stored Integer, which may be null.
     */
    public class SetVatIdCommand extends ViewCommand<SumView> {

        public final Integer vatId;

        public SetVatIdCommand(Integer vatId) {
            super("setVatId", AddToEndSingleStrategy.class);
            this.vatId = vatId;
        }

        @Override
        public void apply(SumView view) {
            view.showIconRes(vatId);
        }

    }

    /**
     * Replays showRecipientName with the stored string once.
     */
    public class SetPurposeCommand extends ViewCommand<SumView> {

        public final String purpose;

        public SetPurposeCommand(String purpose) {
            super("setPurpose", OneExecutionStateStrategy.class);
            this.purpose = purpose;
        }

        @Override
        public void apply(SumView view) {
            view.showRecipientName(purpose);
        }

    }

    /**
     * Replays showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<SumView> {

        public final androidx.navigation.NavDirections destination;

        public NavigateSlideCommand(androidx.navigation.NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(SumView view) {
            view.showAlert(destination);
        }

    }

    /**
     * Replays showBottomSheet with the stored NavDirections. It shares its tag string with
     * NavigateSlideTopWithArgsCommand, but under OneExecutionStateStrategy each instance is added
     * and removed on its own.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SumView> {

        public final androidx.navigation.NavDirections destination;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(SumView view) {
            view.showBottomSheet(destination);
        }

    }

    /**
     * Holds the four arguments of showScreen and passes them back in the same order when applied.
     */
    public class NavigateSlideTopWithArgsCommand extends ViewCommand<SumView> {

        public final int navTo;
        /**
         * Receives the pushToBackStack argument of showScreen.
         */
        public final boolean pop;
        public final boolean remove;
        public final androidx.navigation.NavDirections action;

        public NavigateSlideTopWithArgsCommand(int navTo, boolean pop, boolean remove, androidx.navigation.NavDirections action) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navTo = navTo;
            this.pop = pop;
            this.remove = remove;
            this.action = action;
        }

        @Override
        public void apply(SumView view) {
            view.showScreen(navTo, pop, remove, action);
        }

    }

    /**
     * Replays showSrcAccount. Being kept under AddToEndSingleStrategy, it restores the latest
     * account on each attach.
     */
    public class SetAccountCommand extends ViewCommand<SumView> {

        public final BankAccount bankAccount;

        public SetAccountCommand(BankAccount bankAccount) {
            super("setAccount", AddToEndSingleStrategy.class);
            this.bankAccount = bankAccount;
        }

        @Override
        public void apply(SumView view) {
            view.showSrcAccount(bankAccount);
        }

    }

    /**
     * Holds the four arguments of showBottomSheetWithArgs. Its tag string is also used by
     * NavigateCommand; each is queued and removed as a separate instance.
     */
    public class NavigateWithArgsCommand extends ViewCommand<SumView> {

        public final int navTo;
        public final boolean pop;
        public final boolean remove;
        public final androidx.navigation.NavDirections action;

        public NavigateWithArgsCommand(int navTo, boolean pop, boolean remove, androidx.navigation.NavDirections action) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navTo = navTo;
            this.pop = pop;
            this.remove = remove;
            this.action = action;
        }

        @Override
        public void apply(SumView view) {
            view.showBottomSheetWithArgs(navTo, pop, remove, action);
        }

    }

    /**
     * Holds the arguments of showToggle, including the Boolean callback, until it is applied once.
     */
    public class PopBackStackCommand extends ViewCommand<SumView> {

        public final int navTo;
        public final boolean pop;
        public final Function1<? super Boolean, Unit> creator;

        public PopBackStackCommand(int navTo,
                                   boolean pop,
                                   Function1<? super Boolean, Unit> creator) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.navTo = navTo;
            this.pop = pop;
            this.creator = creator;
        }

        @Override
        public void apply(SumView view) {
            view.showToggle(navTo, pop, creator);
        }

    }

    /**
     * Replays showDialog with the stored NavDirections once.
     */
    public class NavigateCommand extends ViewCommand<SumView> {

        public final androidx.navigation.NavDirections destination;

        public NavigateCommand(androidx.navigation.NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(SumView view) {
            view.showDialog(destination);
        }

    }

    /**
     * Holds the four progress arguments of the overloaded showProgress and returns them in the
     * order total, position, isHorizontal, indeterminate.
     */
    public class ShowProgressViewCommand extends ViewCommand<SumView> {

        public final int total;
        public final int position;
        public final boolean isHorizontal;
        public final boolean indeterminate;

        public ShowProgressViewCommand(int total,
                                       int position,
                                       boolean isHorizontal,
                                       boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.total = total;
            this.position = position;
            this.isHorizontal = isHorizontal;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(SumView view) {
            view.showProgress(total, position, isHorizontal, indeterminate);
        }

    }

    /**
     * Carries no data and replays hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<SumView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SumView view) {
            view.hideLoading();
        }

    }

    /**
     * Replays showSnack with the stored text and theme. Three other commands in this class use the
     * same tag string, but being one-execution they do not replace each other in the queue.
     */
    public class ShowSnackMessageCommand extends ViewCommand<SumView> {

        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(SumView view) {
            view.showSnack(message, themeMode);
        }

    }

    /**
     * Replays showToastMessage. The second argument of that call is stored in actionId and passed
     * back unchanged.
     */
    public class ShowSnackResIdCommand extends ViewCommand<SumView> {

        public final int messageId;
        public final Integer actionId;

        public ShowSnackResIdCommand(int messageId, Integer actionId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.actionId = actionId;
        }

        @Override
        public void apply(SumView view) {
            view.showToastMessage(messageId, actionId);
        }

    }

    /**
     * Stores every argument of showInfoDialog so the dialog can be built later when no view was
     * attached at the time of the call.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SumView> {

        public final Integer titleRes;
        public final Integer messageRes;
        public final int layoutResId;
        public final Integer positiveButtonRes;
        public final Integer negativeButtonRes;
        /**
         * Holds the titleTxt argument of showInfoDialog.
         */
        public final String title;
        /**
         * Holds the messageTxt argument of showInfoDialog.
         */
        public final String message;
        public final Function0<Unit> positiveListener;
        public final Function0<Unit> negativeListener;
        public final Function0<Unit> neutralListener;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean isCancelable;

        public ShowAlertDialogCommand(Integer titleRes,
                                      Integer messageRes,
                                      int layoutResId,
                                      Integer positiveButtonRes,
                                      Integer negativeButtonRes,
                                      String title,
                                      String message,
                                      Function0<Unit> positiveListener,
                                      Function0<Unit> negativeListener,
                                      Function0<Unit> neutralListener,
                                      Function0<Unit> onDismiss,
                                      Function0<Unit> onCancel,
                                      boolean isCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.layoutResId = layoutResId;
            this.positiveButtonRes = positiveButtonRes;
            this.negativeButtonRes = negativeButtonRes;
            this.title = title;
            this.message = message;
            this.positiveListener = positiveListener;
            this.negativeListener = negativeListener;
            this.neutralListener = neutralListener;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(SumView view) {
            // Passes the stored fields back in the same order as the constructor's parameters,
            // which match the order of showInfoDialog.
            view.showInfoDialog(
                    titleRes,
                    messageRes,
                    layoutResId,
                    positiveButtonRes,
                    negativeButtonRes,
                    title,
                    message,
                    positiveListener,
                    negativeListener,
                    neutralListener,
                    onDismiss,
                    onCancel,
                    isCancelable
            );
        }

    }

    /**
     * Carries no data and replays hideProgress once.
     */
    public class NavControllerUpCommand extends ViewCommand<SumView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SumView view) {
            view.hideProgress();
        }

    }

    /**
     * Stores all eight snackbar arguments, including the parent View and the doNext callback,
     * until it is applied once.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<SumView> {

        public final Integer iconId;
        public final String description;
        public final Integer actionId;
        public final View parentView;
        public final int padding;
        public final int actionPadding;
        public final boolean isLong;
        public final Function0<Unit> doNext;

        public ShowSnackWithViewCommand(Integer iconId,
                                        String description,
                                        Integer actionId,
                                        View parentView,
                                        int padding,
                                        int actionPadding,
                                        boolean isLong,
                                        Function0<Unit> doNext) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconId = iconId;
            this.description = description;
            this.actionId = actionId;
            this.parentView = parentView;
            this.padding = padding;
            this.actionPadding = actionPadding;
            this.isLong = isLong;
            this.doNext = doNext;
        }

        @Override
        public void apply(SumView view) {
            // Argument order matches showSnackBar: iconId, description, actionId, parentView,
            // padding, actionPadding, isLong, doNext.
            view.showSnackBar(iconId, description, actionId, parentView, padding, actionPadding, isLong, doNext);
        }

    }

    /**
     * Replays showThemedDialog with the stored resource id, theme and callback.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<SumView> {

        public final int messageId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackWithThemeCommand(int messageId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(SumView view) {
            view.showThemedDialog(messageId, theme, action);
        }

    }

    /**
     * Carries no data and replays dismissDialog once.
     */
    public class FirstAttachCommand extends ViewCommand<SumView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SumView view) {
            view.dismissDialog();
        }

    }

    /**
     * Replays showSelectedRequisite. Under AddToEndSingleStrategy the latest code is restored on
     * each attach.
     */
    public class SetCodeCommand extends ViewCommand<SumView> {

        public final ValidationData.Requisites.IncomeTypeCode code;

        public SetCodeCommand(ValidationData.Requisites.IncomeTypeCode code) {
            super("setCode", AddToEndSingleStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(SumView view) {
            view.showSelectedRequisite(code);
        }

    }

    /**
     * Replays showRequisites with the stored list reference.
     */
    public class SetCodesCommand extends ViewCommand<SumView> {

        public final List<ValidationData.Requisites.IncomeTypeCode> codes;

        public SetCodesCommand(List<ValidationData.Requisites.IncomeTypeCode> codes) {
            super("setCodes", AddToEndSingleStrategy.class);
            this.codes = codes;
        }

        @Override
        public void apply(SumView view) {
            view.showRequisites(codes);
        }

    }

    /**
     * Replays showAmount once. The Double may be null and is passed through as given.
     */
    public class SetAmountCommand extends ViewCommand<SumView> {

        public final Double amount;

        public SetAmountCommand(Double amount) {
            super("setAmount", OneExecutionStateStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(SumView view) {
            view.showAmount(amount);
        }

    }

    /**
     * Replays showMessage with the stored resource id once.
     */
    public class SetCurrentItemCommand extends ViewCommand<SumView> {

        public final int messageId;

        public SetCurrentItemCommand(int messageId) {
            super("setCurrentItem", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(SumView view) {
            view.showMessage(messageId);
        }

    }

    /**
     * Carries no data and replays clearInput. It stays in the queue, so every later attach clears
     * the input again.
     */
    public class SetListenersCommand extends ViewCommand<SumView> {

        public SetListenersCommand() {
            super("setListeners", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SumView view) {
            view.clearInput();
        }

    }

    /**
     * Replays navigateTo with the stored NavType once.
     */
    public class SetNavTypeCommand extends ViewCommand<SumView> {

        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SumView view) {
            view.navigateTo(navType);
        }

    }

    /**
     * Replays setSubmitEnabled with the stored flag and stays queued, so the last enabled state is
     * restored on reattach.
     */
    public class SetIncomeTypeCodeCommand extends ViewCommand<SumView> {

        public final boolean enabled;

        public SetIncomeTypeCodeCommand(boolean enabled) {
            super("setIncomeTypeCodeIL", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SumView view) {
            view.setSubmitEnabled(enabled);
        }

    }

}
