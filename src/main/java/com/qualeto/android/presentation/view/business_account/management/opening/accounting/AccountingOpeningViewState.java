package com.qualeto.android.presentation.view.business_account.management.opening.accounting;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * ViewState экрана открытия бизнес-счета.
 * Хранит команды для обновления UI.
 * Обеспечивает сохранение состояния представления при пересоздании Activity/Fragment.
 */
public class AccountingOpeningViewState extends MvpViewState<AccountingView> implements AccountingView {

    @Override
    public void onNavControllerUp() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply runs before the view check so that the command is queued even when no view
        // is attached. Under OneExecutionStateStrategy it then waits and is delivered once, when a
        // view attaches.
        viewCommands.beforeApply(command);
        // When there is no view, afterApply is never reached, so the command stays in the queue
        // for replay instead of being lost. Every method in this class follows this order.
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.onNavControllerUp();
        }

        // afterApply lets the strategy remove the command once it has been delivered live, so a
        // recreated view does not navigate up a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void onPopBackStack(int id, boolean hasNextDestination, Function1<? super Boolean, Unit> action) {
        // The callback is stored as given and runs only when the view executes the pop. A pop
        // queued without a view runs its callback after the next attach.
        PopBackStackCommand command = new PopBackStackCommand(id, hasNextDestination, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.onPopBackStack(id, hasNextDestination, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onInternetConnectionError() {
        // A connection error reported while no view is attached is delivered once, on the next
        // attach.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.onInternetConnectionError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(NavDirections action) {
        NavigateCommand command = new NavigateCommand(action);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.onNavigate(action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(int id, boolean isDialog, boolean actionRequired, NavDirections action) {
        // A navigation with flags requested while no view is attached is replayed once on attach.
        // It is not repeated after a later recreation.
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(id, isDialog, actionRequired, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.onNavigate(id, isDialog, actionRequired, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlide(NavDirections action) {
        NavigateSlideCommand command = new NavigateSlideCommand(action);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.onNavigateSlide(action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(NavDirections action) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(action);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.onNavigateSlideTop(action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(int id, boolean isDialog, boolean actionRequired, NavDirections action) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(id, isDialog, actionRequired, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.onNavigateSlideTop(id, isDialog, actionRequired, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNavType(NavType navType) {
        // The navigation type is not kept for replay after it has been delivered. A recreated view
        // does not get it again.
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.onNavType(navType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onFirstAttach() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        // This uses OneExecutionStateStrategy, so a recreated view does not receive the
        // first-attach call again.
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.onFirstAttach();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onOpeningConfirmation(ConfirmationData data, String title, String[] actions) {
        // The actions array is stored by reference, not copied. Changes made to it before a queued
        // replay are seen by the view.
        OpeningConfirmationCommand command = new OpeningConfirmationCommand(data, title, actions);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.onOpeningConfirmation(data, title, actions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressView() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.hideProgressView();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        // A message issued while no view is attached is shown once, on the next attach.
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(text, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showSnack(text, themeMode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlertDialog(Integer titleId, Integer messageId, int positiveId, Integer negativeId, Integer dismissId, String positiveAction, String negativeAction, Function0<Unit> positiveCallback, Function0<Unit> negativeCallback, Function0<Unit> successCallback, Function0<Unit> dismissCallback, Function0<Unit> errorCallback, boolean isCancelable) {
        // All thirteen arguments are forwarded by position. The command's constructor and its
        // apply call must keep this exact order.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleId, messageId, positiveId, negativeId, dismissId, positiveAction, negativeAction, positiveCallback, negativeCallback, successCallback, dismissCallback, errorCallback, isCancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showAlertDialog(titleId, messageId, positiveId, negativeId, dismissId, positiveAction, negativeAction, positiveCallback, negativeCallback, successCallback, dismissCallback, errorCallback, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int text, ThemeMode themeMode, Function0<Unit> callback) {
        // text here is an int. That separates this overload from showSnack with a String, and each
        // overload creates its own command class.
        ShowSnackWithCallbackCommand command = new ShowSnackWithCallbackCommand(text, themeMode, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showSnack(text, themeMode, callback);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer anchorId, String message, Integer buttonId, View anchorView, int duration, int gravity, boolean isError, Function0<Unit> callback) {
        // anchorView and the callback stay referenced by the queued command until a view attaches
        // and receives it.
        ShowSnackWithAnchorCommand command = new ShowSnackWithAnchorCommand(anchorId, message, buttonId, anchorView, duration, gravity, isError, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showSnackBar(anchorId, message, buttonId, anchorView, duration, gravity, isError, callback);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onUiAvailability(boolean isAvailable) {
        // Unlike the other calls here, this value survives view recreation. Only the last value is
        // kept, so calling it with true and then false leaves false to be replayed.
        UiAvailabilityCommand command = new UiAvailabilityCommand(isAvailable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.onUiAvailability(isAvailable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressView(int current, int total, boolean indeterminate, boolean determinate) {
        // current and total are passed through unchecked. No range or ordering between them is
        // enforced at this level.
        ShowProgressViewCommand command = new ShowProgressViewCommand(current, total, indeterminate, determinate);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showProgressView(current, total, indeterminate, determinate);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int resourceId, Integer arg) {
        // A toast queued while no view is attached is shown once, on the next attach.
        ShowToastMessageCommand command = new ShowToastMessageCommand(resourceId, arg);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (AccountingView view : views) {
            view.showToastMessage(resourceId, arg);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Команда для возврата назад через NavController.
     */
    public class NavControllerUpCommand extends ViewCommand<AccountingView> {
        public NavControllerUpCommand() {
            // The tag is the method name. OneExecutionStateStrategy delivers the command once and
            // then drops it from the queue.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingView view) {
            view.onNavControllerUp();
        }
    }

    /**
     * Команда для возврата по стеку навигации.
     */
    public class PopBackStackCommand extends ViewCommand<AccountingView> {
        public final int id;

        public final boolean hasNextDestination;

        public final Function1<? super Boolean, Unit> action;

        public PopBackStackCommand(int id, boolean hasNextDestination, Function1<? super Boolean, Unit> action) {
            // One-shot: once delivered, a recreated view does not pop the back stack again.
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.hasNextDestination = hasNextDestination;
            this.action = action;
        }

        @Override
        public void apply(AccountingView view) {
            view.onPopBackStack(this.id, this.hasNextDestination, this.action);
        }
    }

    /**
     * Команда для отображения ошибки интернет-соединения.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<AccountingView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingView view) {
            view.onInternetConnectionError();
        }
    }

    /**
     * Команда для навигации.
     */
    public class NavigateCommand extends ViewCommand<AccountingView> {
        public final NavDirections action;

        public NavigateCommand(NavDirections action) {
            // One-shot, so a navigation delivered before the view was recreated is not repeated
            // afterwards.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(AccountingView view) {
            view.onNavigate(this.action);
        }
    }

    /**
     * Команда для навигации с параметрами.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<AccountingView> {
        public final int id;

        public final boolean isDialog;

        public final boolean actionRequired;

        public final NavDirections action;

        public NavigateWithFlagsCommand(int id, boolean isDialog, boolean actionRequired, NavDirections action) {
            // This uses the same tag as NavigateCommand, but it is a separate class. Each overload
            // is queued as its own one-shot entry.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.isDialog = isDialog;
            this.actionRequired = actionRequired;
            this.action = action;
        }

        @Override
        public void apply(AccountingView view) {
            view.onNavigate(this.id, this.isDialog, this.actionRequired, this.action);
        }
    }

    /**
     * Команда для навигации с анимацией сдвига.
     */
    public class NavigateSlideCommand extends ViewCommand<AccountingView> {
        public final NavDirections action;

        public NavigateSlideCommand(NavDirections action) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(AccountingView view) {
            view.onNavigateSlide(this.action);
        }
    }

    /**
     * Команда для навигации с анимацией сдвига сверху.
     */
    public class NavigateSlideTopCommand extends ViewCommand<AccountingView> {
        public final NavDirections action;

        public NavigateSlideTopCommand(NavDirections action) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(AccountingView view) {
            view.onNavigateSlideTop(this.action);
        }
    }

    /**
     * Команда для навигации с анимацией сдвига сверху и параметрами.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<AccountingView> {
        public final int id;

        public final boolean isDialog;

        public final boolean actionRequired;

        public final NavDirections action;

        public NavigateSlideTopWithFlagsCommand(int id, boolean isDialog, boolean actionRequired, NavDirections action) {
            // This shares the "onNavigateSlideTop" tag with NavigateSlideTopCommand. Both are
            // one-shot entries, so neither one replaces the other.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.isDialog = isDialog;
            this.actionRequired = actionRequired;
            this.action = action;
        }

        @Override
        public void apply(AccountingView view) {
            view.onNavigateSlideTop(this.id, this.isDialog, this.actionRequired, this.action);
        }
    }

    /**
     * Команда для передачи типа навигации.
     */
    public class NavTypeCommand extends ViewCommand<AccountingView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(AccountingView view) {
            view.onNavType(this.navType);
        }
    }

    /**
     * Команда первого подключения представления.
     */
    public class FirstAttachCommand extends ViewCommand<AccountingView> {
        public FirstAttachCommand() {
            // This executes once; if no view is present when it is issued, it is delivered on the
            // first attach.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingView view) {
            view.onFirstAttach();
        }
    }

    /**
     * Команда для подтверждения открытия счета.
     */
    public class OpeningConfirmationCommand extends ViewCommand<AccountingView> {
        public final ConfirmationData confirmationData;

        public final String message;

        public final String[] actions;

        /**
         * The second argument comes from the title parameter of onOpeningConfirmation and is
         * stored here as message.
         */
        public OpeningConfirmationCommand(ConfirmationData confirmationData, String message, String[] actions) {
            super("onOpeningConfirmation", OneExecutionStateStrategy.class);
            this.confirmationData = confirmationData;
            this.message = message;
            // The array reference is kept as given, with no copy taken.
            this.actions = actions;
        }

        @Override
        public void apply(AccountingView view) {
            view.onOpeningConfirmation(this.confirmationData, this.message, this.actions);
        }
    }

    /**
     * Команда для скрытия индикатора загрузки.
     */
    public class HideProgressCommand extends ViewCommand<AccountingView> {
        public HideProgressCommand() {
            // One-shot: if the view is recreated after the progress has been hidden, the new view
            // is not told to hide it again.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingView view) {
            view.hideProgressView();
        }
    }

    /**
     * Команда для отображения сообщения.
     */
    public class ShowSnackMessageCommand extends ViewCommand<AccountingView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            // One-shot: a snack delivered before recreation is not shown again.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(AccountingView view) {
            view.showSnack(message, themeMode);
        }
    }

    /**
     * Команда для отображения диалога с подтверждением.
     */
    public class ShowAlertDialogCommand extends ViewCommand<AccountingView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int verificationAttempts;
        public final Integer synchronizationRetriesId;
        public final Integer subtotalId;
        public final String id;
        public final String endpointId;
        public final Function0<Unit> callback;
        public final Function0<Unit> errorId;
        public final Function0<Unit> attempts;
        public final Function0<Unit> average;
        public final Function0<Unit> descId;
        public final boolean id2;

        /**
         * Parameters arrive in the same positional order as showAlertDialog's thirteen arguments.
         * The eighth through twelfth parameters are callbacks, and the last one is the cancelable
         * flag.
         */
        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int verificationAttempts, Integer synchronizationRetriesId,
                                      Integer subtotalId, String id, String endpointId, Function0<Unit> callback, Function0<Unit> errorId, Function0<Unit> attempts,
                                      Function0<Unit> average, Function0<Unit> descId, boolean id2) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.verificationAttempts = verificationAttempts;
            this.synchronizationRetriesId = synchronizationRetriesId;
            this.subtotalId = subtotalId;
            this.id = id;
            this.endpointId = endpointId;
            this.callback = callback;
            this.errorId = errorId;
            this.attempts = attempts;
            this.average = average;
            this.descId = descId;
            this.id2 = id2;
        }

        @Override
        public void apply(AccountingView view) {
            // Arguments reach showAlertDialog by position, not by name. The field names do not
            // follow the parameter names, so keep this order the same as the constructor's order
            // when editing.
            view.showAlertDialog(this.titleId, this.messageId, this.verificationAttempts, this.synchronizationRetriesId, this.subtotalId, this.id, this.endpointId, this.callback, this.errorId, this.attempts, this.average, this.descId, this.id2);
        }
    }

    /**
     * Команда для отображения сообщения с обратным вызовом.
     */
    public class ShowSnackWithCallbackCommand extends ViewCommand<AccountingView> {
        public final int messageId;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public ShowSnackWithCallbackCommand(int messageId, ThemeMode themeMode, Function0<Unit> callback) {
            // One-shot, like the plain-text snack. The callback reference is held until delivery.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(AccountingView view) {
            view.showSnack(messageId, themeMode, callback);
        }
    }

    /**
     * Команда для отображения сообщения.
     */
    public class ShowToastMessageCommand extends ViewCommand<AccountingView> {
        public final int resourceId;
        public final Integer arg;

        public ShowToastMessageCommand(int resourceId, Integer arg) {
            // The tag is shared with the snack commands. Under OneExecutionStateStrategy a tag
            // does not merge or replace queued entries, so a toast and a snack queued together are
            // both delivered.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resourceId = resourceId;
            this.arg = arg;
        }

        @Override
        public void apply(AccountingView view) {
            view.showToastMessage(resourceId, arg);
        }
    }

    /**
     * Команда для отображения сообщения, привязанного к представлению.
     */
    public class ShowSnackWithAnchorCommand extends ViewCommand<AccountingView> {
        public final Integer anchorId;
        public final String message;
        public final Integer buttonId;
        /**
         * The View reference is held until the command is delivered. A queued command therefore
         * keeps that view object alive while it waits.
         */
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean isError;
        public final Function0<Unit> callback;

        public ShowSnackWithAnchorCommand(Integer anchorId, String message, Integer buttonId, View anchorView, int duration,
                                          int gravity, boolean isError, Function0<Unit> callback) {
            // One-shot; the shared "showSnack" tag does not cause replacement under this strategy.
            super("showSnack", OneExecutionStateStrategy.class);
            this.anchorId = anchorId;
            this.message = message;
            this.buttonId = buttonId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.isError = isError;
            this.callback = callback;
        }

        @Override
        public void apply(AccountingView view) {
            view.showSnackBar(anchorId, message, buttonId, anchorView, duration, gravity, isError, callback);
        }
    }

    /**
     * Команда для изменения доступности UI.
     */
    public class UiAvailabilityCommand extends ViewCommand<AccountingView> {
        public final boolean isAvailable;

        public UiAvailabilityCommand(boolean isAvailable) {
            // Only this command uses AddToEndSingleStrategy. Any earlier UiAvailabilityCommand in
            // the queue is removed, and this one stays after delivery. As a result, the latest
            // availability value is applied again to a recreated view.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(AccountingView view) {
            view.onUiAvailability(isAvailable);
        }
    }

    /**
     * Команда для отображения прогресса.
     */
    public class ShowProgressViewCommand extends ViewCommand<AccountingView> {
        public final int current;
        public final int total;
        public final boolean indeterminate;
        public final boolean determinate;

        public ShowProgressViewCommand(int current, int total, boolean indeterminate, boolean determinate) {
            // This command uses OneExecutionStateStrategy, as HideProgressCommand does. If the
            // view is recreated after both have been delivered, neither one replays, so the
            // progress state is not restored to the new view.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.current = current;
            this.total = total;
            this.indeterminate = indeterminate;
            this.determinate = determinate;
        }

        @Override
        public void apply(AccountingView view) {
            view.showProgressView(current, total, indeterminate, determinate);
        }
    }
}
