/*
 * Records each call a presenter makes on ActivationFailedView as a Moxy ViewCommand and forwards
 * it to the attached views. A view that attaches later, or attaches again after being recreated,
 * then receives the calls it missed. Each interface method builds one command, queues it through
 * beforeApply on the shared viewCommands, and returns early if no view is attached. Otherwise it
 * invokes the same method on every view in views and then calls afterApply. Each command's apply
 * calls the same interface method back with the stored arguments in their original positional
 * order, and Moxy uses apply when it replays the queue on attach.
 */
package com.qualeto.android.presentation.view.card_account.activation.failed;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter talks to this object as if it were the view, while Moxy attaches and detaches the
 * real views and fills the inherited views and viewCommands. A method is paired with the command
 * whose apply calls that method back, not with a command of a similar name. For example,
 * hideProgress builds NavControllerUpCommand, whose apply calls hideProgress.
 */
public class CardActivationFailedViewState extends MvpViewState<ActivationFailedView> implements ActivationFailedView {
    @Override
    public void hideProgress() {
        // The command is created before the view check because, when no view is attached, it is
        // the only record of this call.
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // beforeApply lets the command's own strategy place it in the queue. The one-execution
        // strategy used here appends it at the end.
        viewCommands.beforeApply(navControllerUpCommand);

        // With no view attached, the method returns before afterApply, so the command stays
        // queued. It is applied when a view next attaches and removed after that delivery.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call directly. The command's apply is only used when
        // the queue is replayed.
        for (ActivationFailedView view : this.views) {
            view.hideProgress();
        }

        // afterApply runs only once delivery is done. For the one-execution strategy it removes
        // the command, so a later attach does not repeat the call.
        viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void showThemedDialog(int message, ThemeMode themeMode, Function0<Unit> onDismiss) {
        // The message resource, themeMode and the same onDismiss object are kept in the queued
        // command, so a view that attaches later still gets this callback.
        ShowSnackActionCommand showSnackActionCommand = new ShowSnackActionCommand(message, themeMode, onDismiss);
        viewCommands.beforeApply(showSnackActionCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.showThemedDialog(message, themeMode, onDismiss);
        }

        viewCommands.afterApply(showSnackActionCommand);
    }

    @Override
    public void showToggle(int idRes, boolean inclusive, Function1<? super Boolean, Unit> popBackStack) {
        // idRes, inclusive and the popBackStack callback are stored in this order, and
        // PopBackStackCommand.apply passes them to showToggle in the same order.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(idRes, inclusive, popBackStack);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.showToggle(idRes, inclusive, popBackStack);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // NavigateSlideTopCommand's apply calls showBottomSheet, so a missed navigation is
        // replayed with the same NavDirections instance.
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(NavType navType) {
        // The NavType is held unchanged and handed to navigateTo again if the call has to be
        // replayed.
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        // NavigateCommand's apply calls showDialog. Its tag, onNavigate, is also used by
        // NavigateWithFlagsCommand, but the one-execution strategy adds and removes each instance
        // on its own, so the two are not merged.
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showSnackBar(Integer resString, String text, Integer dismissButtonVisibility, View root, int length, int position, boolean isVisible, Function0<Unit> onDismiss) {
        // All eight arguments are copied into the command by position, and the root View and
        // onDismiss stay referenced by the queue until a view receives the command.
        ShowSnackDetailedCommand showSnackDetailedCommand = new ShowSnackDetailedCommand(resString, text, dismissButtonVisibility, root, length, position, isVisible, onDismiss);
        viewCommands.beforeApply(showSnackDetailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.showSnackBar(resString, text, dismissButtonVisibility, root, length, position, isVisible, onDismiss);
        }

        viewCommands.afterApply(showSnackDetailedCommand);
    }

    @Override
    public void showProgress(int maxSteps, int currentStep, boolean useCurrent, boolean showStepFullText) {
        // Arguments go into ShowProgressCommand by position: maxSteps lands in the field current
        // and currentStep in total. apply passes them back in that order, so showProgress(5, 2,
        // true, false) replays as showProgress(5, 2, true, false).
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(maxSteps, currentStep, useCurrent, showStepFullText);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.showProgress(maxSteps, currentStep, useCurrent, showStepFullText);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void dismissDialog() {
        // FirstAttachCommand carries no data, and its apply calls dismissDialog, so a dismissal
        // missed while detached reaches the next view.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void showInfoDialog(Integer title, Integer message, int icon, Integer positiveButtonText, Integer negativeButtonText, String resString, String text, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onAccept, Function0<Unit> onDismiss, boolean dismissButtonVisibility) {
        // The constructor stores resString in the field title and text in the field message. The
        // five callbacks keep the order onPositive, onNegative, onNeutral, onAccept, onDismiss.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(title, message, icon, positiveButtonText, negativeButtonText, resString, text, onPositive, onNegative, onNeutral, onAccept, onDismiss, dismissButtonVisibility);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.showInfoDialog(title, message, icon, positiveButtonText, negativeButtonText, resString, text, onPositive, onNegative, onNeutral, onAccept, onDismiss, dismissButtonVisibility);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int popToInclude, boolean isCurrentAddToBackStack, boolean inclusive, NavDirections navDirections) {
        // popToInclude goes into id, isCurrentAddToBackStack into animated and inclusive into
        // clearStack. apply hands them back in that order, so the view gets exactly the
        // presenter's arguments.
        NavigateWithFlagsCommand navigateSlideTopCommand = new NavigateWithFlagsCommand(popToInclude, isCurrentAddToBackStack, inclusive, navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.showBottomSheetWithArgs(popToInclude, isCurrentAddToBackStack, inclusive, navDirections);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void showScreen(int popToInclude, boolean isCurrentAddToBackStack, boolean inclusive, NavDirections navDirections) {
        // The shape matches showBottomSheetWithArgs, but this command class's apply calls
        // showScreen, so the two calls stay apart when replayed.
        NavigateSlideTopWithFlagsCommand navigateSlideTopCommand = new NavigateSlideTopWithFlagsCommand(popToInclude, isCurrentAddToBackStack, inclusive, navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.showScreen(popToInclude, isCurrentAddToBackStack, inclusive, navDirections);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        // NavigateSlideCommand's apply calls showAlert with the stored NavDirections.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showToastMessage(int title, Integer message) {
        // title is a primitive int and message a nullable Integer. ShowSnackCommand keeps both
        // types, so a null message is replayed as null.
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(title, message);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.showToastMessage(title, message);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    @Override
    public void showLoadingIndicator(boolean availability) {
        // Of all the commands here, only this one uses AddToEndSingleStrategy. Its afterApply does
        // not remove the command, so the last availability value stays queued and is applied again
        // on each attach.
        SetUiAvailableCommand setUiAvailableCommand = new SetUiAvailableCommand(availability);
        viewCommands.beforeApply(setUiAvailableCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.showLoadingIndicator(availability);
        }

        viewCommands.afterApply(setUiAvailableCommand);
    }

    @Override
    public void hideLoading() {
        // HideProgressCommand's apply calls hideLoading, not hideProgress. That method has its own
        // command, NavControllerUpCommand.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // The String message and themeMode are replayed through showSnack, which is separate from
        // the resource-based showThemedDialog and showToastMessage.
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    @Override
    public void closeScreen() {
        // ConnectionErrorCommand's apply calls closeScreen. If no view is attached, the screen is
        // closed as soon as a view attaches.
        ConnectionErrorCommand closeScreenCommand = new ConnectionErrorCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (ActivationFailedView view : this.views) {
            view.closeScreen();
        }

        viewCommands.afterApply(closeScreenCommand);
    }

    // Commands

    /* --- показ прогресса --- */
    public class ShowProgressCommand extends ViewCommand<ActivationFailedView> {
        /**
         * The fields are filled by position from showProgress's maxSteps, currentStep, useCurrent
         * and showStepFullText. So current holds maxSteps, total holds currentStep, cancelable
         * holds useCurrent and blocking holds showStepFullText.
         */
        public final int current;
        public final int total;
        public final boolean cancelable;
        public final boolean blocking;

        public ShowProgressCommand(int current, int total, boolean cancelable, boolean blocking) {
            // OneExecutionStateStrategy drops this command after one delivery, so a progress state
            // already shown is not shown again on re-attach.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.current = current;
            this.total = total;
            this.cancelable = cancelable;
            this.blocking = blocking;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            // The same positional order as the constructor keeps the values where showProgress
            // expects them.
            mvpView.showProgress(this.current, this.total, this.cancelable, this.blocking);
        }
    }

    /* --- скрыть прогресс --- */
    public class HideProgressCommand extends ViewCommand<ActivationFailedView> {
        public HideProgressCommand() {
            // It carries no data, so replaying it only triggers hideLoading on the newly attached
            // view.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds the NavDirections of a missed showDialog call until a view attaches.
     */
    public class NavigateCommand extends ViewCommand<ActivationFailedView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            mvpView.showDialog(directions);
        }
    }

    /**
     * Holds every argument of showInfoDialog. The Integer fields carry resource references, the
     * String fields carry the literal texts, and the callbacks are kept as given until delivery.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ActivationFailedView> {
        public final Integer titleReference;
        public final Integer messageReference;
        public final int iconReference;
        public final Integer positiveButtonTextReference;
        public final Integer negativeButtonTextReference;

        public final String title;
        public final String message;

        public final Function0<Unit> dismiss;
        public final Function0<Unit> accept;
        public final Function0<Unit> positive;
        public final Function0<Unit> negative;
        public final Function0<Unit> neutral;

        public final boolean cancelable;

        /**
         * @param title                  Наименование заголовка
         * @param message                Текст сообшения
         * @param iconReference          Идентификатор иконки
         * @param positiveButtonTextReference Текст положительной кнопки
         * @param positive               Действие при положительном ответе
         * @param negativeButtonTextReference Текст отрицательной кнопки
         * @param negative               Действие при отрицательном ответе
         * @param neutral                Действие при нейтральном ответе
         * @param accept                 Действие при сококрытии диалога
         * @param dismiss                Действие при скрытии диалога
         * @param cancelable             Возможность скрыть диалог
         */
        public ShowAlertDialogCommand(
                Integer title,
                Integer message,
                int iconReference,
                Integer positiveButtonTextReference,
                Integer negativeButtonTextReference,

                String resString,
                String text,

                Function0<Unit> positive,
                Function0<Unit> negative,
                Function0<Unit> neutral,
                Function0<Unit> accept,
                Function0<Unit> dismiss,
                boolean cancelable
        ) {
            super("showAlertDialog", OneExecutionStateStrategy.class);

            // The constructor parameters title and message are the Integer references. The String
            // fields with the same names are filled further down from resString and text.
            this.titleReference = title;
            this.messageReference = message;
            this.iconReference = iconReference;

            this.positiveButtonTextReference = positiveButtonTextReference;
            this.negativeButtonTextReference = negativeButtonTextReference;

            this.title = resString;
            this.message = text;
            this.positive = positive;
            this.negative = negative;
            this.neutral = neutral;
            this.accept = accept;
            this.dismiss = dismiss;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            // The arguments go back in the order showInfoDialog declares them, so positive reaches
            // onPositive and cancelable reaches dismissButtonVisibility on replay.
            mvpView.showInfoDialog(
                    this.titleReference,
                    this.messageReference,
                    this.iconReference,

                    this.positiveButtonTextReference,
                    this.negativeButtonTextReference,

                    this.title,
                    this.message,

                    this.positive,
                    this.negative,
                    this.neutral,
                    this.accept,
                    this.dismiss,
                    this.cancelable
            );
        }
    }

    /**
     * It has no fields because dismissDialog takes no arguments. Its apply is the replay path for
     * that call.
     */
    public class FirstAttachCommand extends ViewCommand<ActivationFailedView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /* --- показ снекбаров --- */
    public class ShowSnackDetailedCommand extends ViewCommand<ActivationFailedView> {
        /**
         * These are filled from showSnackBar by position: resString into resId, text into message,
         * dismissButtonVisibility into textRes, root into anchorView, length into duration,
         * position into gravity, isVisible into actionVisible.
         */
        public final Integer resId;
        public final String message;
        public final Integer textRes;
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean actionVisible;
        public final Function0<Unit> callback;

        public ShowSnackDetailedCommand(
                Integer resId,
                String message,
                Integer textRes,
                View anchorView,
                int duration,
                int gravity,
                boolean actionVisible,
                Function0<Unit> callback
        ) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.message = message;
            this.textRes = textRes;
            // This View reference is held in the queue until a view attaches and the command is
            // delivered and removed.
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.actionVisible = actionVisible;
            this.callback = callback;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            // Passing the fields in constructor order gives showSnackBar back its original
            // arguments, with nullable Integers left as they were.
            mvpView.showSnackBar(
                    this.resId,
                    this.message,
                    this.textRes,
                    this.anchorView,

                    this.duration,
                    this.gravity,

                    this.actionVisible,
                    this.callback
            );
        }
    }

    /**
     * Holds a literal text snack, and its apply calls showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<ActivationFailedView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            // Four command classes share the tag showSnack. Under OneExecutionStateStrategy each
            // queued instance is still delivered on its own, in queue order.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    /**
     * Holds a showThemedDialog call, with the int resource, themeMode and callback replayed
     * together.
     */
    public class ShowSnackActionCommand extends ViewCommand<ActivationFailedView> {
        public final int resId;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public ShowSnackActionCommand(int resId, ThemeMode themeMode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            mvpView.showThemedDialog(resId, themeMode, callback);
        }
    }

    /**
     * Holds a showToastMessage call. resId is an int and textRes a nullable Integer, matching that
     * method's parameters.
     */
    public class ShowSnackCommand extends ViewCommand<ActivationFailedView> {
        public final int resId;
        public final Integer textRes;

        public ShowSnackCommand(int resId, Integer textRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.textRes = textRes;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            mvpView.showToastMessage(this.resId, this.textRes);
        }
    }

    /* --- переходы между экранами --- */
    public class NavTypeCommand extends ViewCommand<ActivationFailedView> {
        /**
         * The navigation target is passed to navigateTo again unchanged when the command is
         * replayed.
         */
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }

    /**
     * Holds a showToggle call. The callback takes a Boolean and is kept as the same object until
     * delivery.
     */
    public class PopBackStackCommand extends ViewCommand<ActivationFailedView> {
        public final int id;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int id, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            mvpView.showToggle(this.id, this.inclusive, this.callback);
        }
    }

    /**
     * Its apply calls hideProgress, which is the only way a hideProgress call made while detached
     * reaches a view.
     */
    public class NavControllerUpCommand extends ViewCommand<ActivationFailedView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Holds a showBottomSheetWithArgs call. The field names differ from that method's parameter
     * names, but the values keep their positions.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<ActivationFailedView> {
        public final int id;
        public final NavDirections directions;
        public final boolean clearStack;
        public final boolean animated;

        /**
         * The parameter order is id, animated, clearStack, directions, the same as
         * showBottomSheetWithArgs, while the assignments below are written in a different order.
         */
        public NavigateWithFlagsCommand(int id, boolean animated, boolean clearStack, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.directions = directions;
            this.animated = animated;
            this.clearStack = clearStack;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            // apply restores the original argument order, so popToInclude, isCurrentAddToBackStack
            // and inclusive arrive unchanged.
            mvpView.showBottomSheetWithArgs(this.id, this.animated, this.clearStack, this.directions);
        }
    }

    /**
     * Holds a showAlert call with its NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<ActivationFailedView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            mvpView.showAlert(this.directions);
        }
    }

    /**
     * Holds a showBottomSheet call. Its tag, onNavigateSlideTop, is also used by
     * NavigateSlideTopWithFlagsCommand, a different class.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ActivationFailedView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            mvpView.showBottomSheet(this.directions);
        }
    }

    /**
     * Holds a showScreen call, with the same four positional values as NavigateWithFlagsCommand
     * but replayed through showScreen.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<ActivationFailedView> {
        public final int id;
        public final NavDirections directions;

        public final boolean animated;
        public final boolean clearStack;


        public NavigateSlideTopWithFlagsCommand(int id, boolean animated, boolean clearStack, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.directions = directions;
            this.animated = animated;
            this.clearStack = clearStack;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            // The arguments keep their constructor order, so the view gets popToInclude,
            // isCurrentAddToBackStack, inclusive and navDirections as the presenter passed them.
            mvpView.showScreen(this.id, this.animated, this.clearStack, this.directions);
        }
    }

    /* --- доступность UI --- */
    public class SetUiAvailableCommand extends ViewCommand<ActivationFailedView> {
        /**
         * This is the single value replayed to every view that attaches while it is queued.
         */
        public final boolean availability;

        public SetUiAvailableCommand(boolean availability) {
            // AddToEndSingleStrategy removes an earlier queued command of this same class before
            // appending this one. Calls with true and then false leave only false to be replayed.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.availability = availability;
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            mvpView.showLoadingIndicator(this.availability);
        }
    }

    /* --- обработка ошибки при потере соединения с сетью --- */
    public class ConnectionErrorCommand extends ViewCommand<ActivationFailedView> {
        /**
         * It has no fields because closeScreen takes no arguments. Its apply delivers a
         * closeScreen call that was missed while no view was attached.
         */
        public ConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationFailedView mvpView) {
            mvpView.closeScreen();
        }
    }
}
