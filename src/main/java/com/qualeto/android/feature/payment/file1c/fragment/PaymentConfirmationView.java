/*
 * Buffers and forwards the calls a Moxy presenter makes on FromFile1cView. Each interface method
 * packs its arguments into a nested ViewCommand and hands it to viewCommands.beforeApply. If views
 * are attached, it calls the same method on each of them and ends with viewCommands.afterApply;
 * with none attached it returns early and the command stays queued, so MvpViewState can replay it
 * through apply when a view attaches. Most commands use OneExecutionStateStrategy and reach a view
 * once. SetFileDataCommand, SetUiAvailabilityCommand and ShowProgressCommand use
 * AddToEndSingleStrategy and keep only their latest call for replay. Each command's apply calls
 * the same interface method that created it, with the stored fields in the original order, so a
 * replay matches the live call.
 */
package com.qualeto.android.feature.payment.file1c.fragment;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.event.Event;
import com.qualeto.android.domain.entity.payment.Parse1cFile;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state: every call is recorded as a command and forwarded to the attached views.
 */
public class PaymentConfirmationView extends MvpViewState<FromFile1cView> implements FromFile1cView {

    /**
     * Created by navigateTo and replays navigateTo with the stored NavType. Under
     * OneExecutionStateStrategy the command leaves the queue once it has reached a view, so a view
     * attached later does not navigate a second time.
     */
    public class SetNavTypeCommand extends ViewCommand<FromFile1cView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Created by hideProgress and replays hideProgress; it carries no arguments. Its tag is only a
     * label here, because OneExecutionStateStrategy appends and removes commands one by one
     * without matching tags.
     */
    public class NavControllerUpCommand extends ViewCommand<FromFile1cView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FromFile1cView view) {
            view.hideProgress();
        }
    }

    /**
     * Wraps the NavDirections given to showDialog. The field keeps the caller's reference, so a
     * replay hands the view the same object the live call received.
     */
    public class NavigateCommand extends ViewCommand<FromFile1cView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showDialog(destination);
        }
    }

    /**
     * Shares the tag onNavigate with NavigateCommand. Both use OneExecutionStateStrategy, so if
     * showDialog and showBottomSheetWithArgs are both called while detached, both commands stay
     * queued and are replayed in call order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<FromFile1cView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean addToBackStack;
        public final NavDirections destination;

        /**
         * Parameter order matches showBottomSheetWithArgs, and apply passes the fields back in
         * that same order.
         */
        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean addToBackStack, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.addToBackStack = addToBackStack;
            this.destination = destination;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showBottomSheetWithArgs(destinationId, animated, addToBackStack, destination);
        }
    }

    /**
     * Wraps the NavDirections given to showBottomSheet and replays that method once.
     */
    public class NavigateSlideTopCommand extends ViewCommand<FromFile1cView> {
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showBottomSheet(destination);
        }
    }

    /**
     * Created by showScreen with an id, two flags and NavDirections. It shares the tag
     * onNavigateSlideTop with NavigateSlideTopCommand, which has no merging effect under
     * OneExecutionStateStrategy.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<FromFile1cView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean addToBackStack;
        public final NavDirections destination;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean addToBackStack, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.addToBackStack = addToBackStack;
            this.destination = destination;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showScreen(destinationId, animated, addToBackStack, destination);
        }
    }

    /**
     * Wraps the NavDirections given to showAlert; like the other navigation commands, it is
     * delivered to a view only once.
     */
    public class NavigateSlideCommand extends ViewCommand<FromFile1cView> {
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showAlert(destination);
        }
    }

    /**
     * Stores only the reference to the array given to showEvents. If the caller changes its
     * elements before a queued command is replayed, the view sees the changed elements.
     */
    public class ShowSuccessCommand extends ViewCommand<FromFile1cView> {
        public final Event.PaymentsToSign.Detail[] items;


        public ShowSuccessCommand(Event.PaymentsToSign.Detail[] items) {
            super("onSuccess", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showEvents(items);
        }
    }

    /**
     * Carries the two resource ids and two flags of showProgress in the order the interface
     * declares them, so apply restores the original call exactly.
     */
    public class ShowProgressViewCommand extends ViewCommand<FromFile1cView> {
        public final int titleResId;
        public final int messageResId;
        public final boolean cancelable;
        public final boolean blocking;

        public ShowProgressViewCommand(int titleResId, int messageResId, boolean cancelable, boolean blocking) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.cancelable = cancelable;
            this.blocking = blocking;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showProgress(titleResId, messageResId, cancelable, blocking);
        }
    }

    /**
     * Created by hideLoading and replays hideLoading with no arguments, once per queued call.
     */
    public class HideProgressViewCommand extends ViewCommand<FromFile1cView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FromFile1cView view) {
            view.hideLoading();
        }
    }

    /**
     * messageId is a boxed Integer, so it can carry null; this class forwards it unchanged, while
     * id is a primitive and always has a value.
     */
    public class ShowSnackByIdCommand extends ViewCommand<FromFile1cView> {
        public final int id;
        public final Integer messageId;

        public ShowSnackByIdCommand(int id, Integer messageId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.id = id;
            this.messageId = messageId;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showToastMessage(id, messageId);
        }
    }


    /**
     * Keeps the confirmAction callback given to showThemedDialog, together with the text id and
     * theme. While queued, the command holds that callback until a view attaches.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<FromFile1cView> {
        public final int textId;
        public final ThemeMode theme;
        public final Function0<Unit> confirmAction;

        public ShowSnackWithActionCommand(int textId, ThemeMode theme, Function0<Unit> confirmAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.textId = textId;
            this.theme = theme;
            this.confirmAction = confirmAction;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showThemedDialog(textId, theme, confirmAction);
        }
    }

    /**
     * Created by closeScreen and replays closeScreen; it has no arguments, so every queued
     * instance is identical apart from its place in the queue.
     */
    public class ShowInternetConnectionErrorCommand extends ViewCommand<FromFile1cView> {
        public ShowInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FromFile1cView view) {
            view.closeScreen();
        }
    }

    /**
     * Carries the String and ThemeMode given to showSnack. The tag showSnack is also used by three
     * other commands, which stay separate under OneExecutionStateStrategy.
     */
    public class ShowSnackWithTextCommand extends ViewCommand<FromFile1cView> {
        public final String value;
        public final ThemeMode theme;

        public ShowSnackWithTextCommand(String value, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.value = value;
            this.theme = theme;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showSnack(value, theme);
        }
    }

    /**
     * Mirrors the thirteen parameters of showInfoDialog. The boxed Integer fields and the String
     * labels may be null and are passed on unchecked, and all five callbacks stay referenced while
     * the command is queued.
     */
    public class ShowAlertDialogCommand extends ViewCommand<FromFile1cView> {
        public final Integer title;
        public final Integer message;
        public final int iconResId;
        public final Integer positiveText;
        public final Integer negativeText;
        public final String positiveLabel;
        public final String negativeLabel;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> dismissAction;
        public final boolean cancelable;

        /**
         * Assignments follow the parameter list one to one; apply reads the fields back in the
         * same order, so reordering a parameter here means changing both places.
         */
        public ShowAlertDialogCommand(Integer title, Integer message, int iconResId, Integer positiveText, Integer negativeText, String positiveLabel, String negativeLabel, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> cancelAction, Function0<Unit> dismissAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.iconResId = iconResId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveLabel = positiveLabel;
            this.negativeLabel = negativeLabel;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.cancelAction = cancelAction;
            this.dismissAction = dismissAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showInfoDialog(title, message, iconResId, positiveText, negativeText, positiveLabel, negativeLabel, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction, cancelable);
        }
    }

    /**
     * Uses AddToEndSingleStrategy. beforeApply drops any earlier queued command tagged setFileData
     * before appending this one, and afterApply keeps it. The latest file name and data are
     * therefore reapplied to every newly attached view.
     */
    public class SetFileDataCommand extends ViewCommand<FromFile1cView> {
        public final String fileName;
        public final String fileData;

        public SetFileDataCommand(String fileName, String fileData) {
            super("setFileData", AddToEndSingleStrategy.class);
            this.fileName = fileName;
            this.fileData = fileData;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showWarning(fileName, fileData);
        }
    }

    /**
     * Fields are declared message first, but the constructor takes (title, message) and apply
     * passes (title, message), so the declaration order has no effect.
     */
    public class ShowErrorScreenCommand extends ViewCommand<FromFile1cView> {

        public final String message;
        public final String title;

        public ShowErrorScreenCommand(String title, String message) {
            super("showErrorScreen", OneExecutionStateStrategy.class);
            this.message = message;
            this.title = title;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showError(title, message);
        }
    }

    /**
     * Holds the Parse1cFile reference given to showFileInfo and replays it once.
     */
    public class NotAllPaymentsParsedCommand extends ViewCommand<FromFile1cView> {

        public final Parse1cFile parse1cFile;

        public NotAllPaymentsParsedCommand(Parse1cFile parse1cFile) {
            super("notAllPaymentsParsed", OneExecutionStateStrategy.class);
            this.parse1cFile = parse1cFile;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showFileInfo(parse1cFile);
        }
    }

    /**
     * Stores the isLoading value from showLoadingIndicator under the name isAvailable and passes
     * it back unchanged. Because of AddToEndSingleStrategy, only the most recent value is
     * replayed: calling with true and then false while detached leaves just false queued.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<FromFile1cView> {

        public final boolean isAvailable;

        public SetUiAvailabilityCommand(boolean isAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showLoadingIndicator(isAvailable);
        }
    }

    /**
     * Uses AddToEndSingleStrategy under the tag showProgress. For example,
     * setProgressVisible(true, true) followed by setProgressVisible(false, false) while detached
     * leaves only the second command, so an attaching view hides the progress rather than flashing
     * it.
     */
    public class ShowProgressCommand extends ViewCommand<FromFile1cView> {

        public final boolean isVisible;
        public final boolean isTransparent;

        public ShowProgressCommand(boolean isVisible, boolean isTransparent) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
            this.isTransparent = isTransparent;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.setProgressVisible(isVisible, isTransparent);
        }
    }


    /**
     * Holds an android View as anchorView, along with callback. Both stay referenced for as long
     * as the command is queued with no view attached, and duration and priority are passed through
     * untouched.
     */
    public class ShowSnackBarCommand extends ViewCommand<FromFile1cView> {

        public final Integer textId;
        public final String text;
        public final Integer iconResId;
        public final View anchorView;
        public final int duration;
        public final int priority;
        public final boolean isBlocking;
        public final Function0<Unit> callback;

        public ShowSnackBarCommand(Integer textId, String text, Integer iconResId, View anchorView, int duration, int priority, boolean isBlocking, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.textId = textId;
            this.text = text;
            this.iconResId = iconResId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.priority = priority;
            this.isBlocking = isBlocking;
            this.callback = callback;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showSnackBar(textId, text, iconResId, anchorView, duration, priority, isBlocking, callback);
        }
    }

    /**
     * Created by showBadContentError under the tag showErrorAlert and replayed once with the same
     * title and message.
     */
    public class ShowBadContentErrorCommand extends ViewCommand<FromFile1cView> {

        public final String title;
        public final String message;

        public ShowBadContentErrorCommand(String title, String message) {
            super("showErrorAlert", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showBadContentError(title, message);
        }
    }

    /**
     * showToggle passes its int id as the first argument and its boolean as the second; these land
     * in the fields animated and inclusive. apply passes them back in that order, so the view
     * receives the original (id, animated, callback) arguments.
     */
    public class PopBackStackCommand extends ViewCommand<FromFile1cView> {
        public final int animated;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> addToBackStack;

        public PopBackStackCommand(int animated, boolean inclusive, Function1<? super Boolean, Unit> addToBackStack) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.animated = animated;
            this.inclusive = inclusive;
            this.addToBackStack = addToBackStack;
        }

        @Override
        public void apply(FromFile1cView view) {
            view.showToggle(animated, inclusive, addToBackStack);
        }
    }


    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // The command is recorded before any view sees the call. OneExecutionStateStrategy appends
        // it, so nothing is lost if no view is attached yet.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here and afterApply is skipped, so the command
        // stays queued until MvpViewState applies it to the next view that attaches.
        if (hasNotView()) return;

        // Attached views get the live call directly rather than through the command's apply; with
        // two views attached, both receive it.
        for (FromFile1cView v : views) {
            v.hideProgress();
        }

        // afterApply runs once, after all views. For OneExecutionStateStrategy it removes the
        // command, so a view attached later, for example after re-creation, does not receive this
        // call again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int titleResId, int messageResId, boolean cancelable, boolean blocking) {
        // Same record, check, forward, finish sequence as hideProgress. Called while detached, the
        // command is queued, applied to the first view that attaches, and then dropped.
        ShowProgressViewCommand command = new ShowProgressViewCommand(titleResId, messageResId, cancelable, blocking);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showProgress(titleResId, messageResId, cancelable, blocking);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Records the command before forwarding so that a call made while detached still reaches
        // the next attached view.
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // If navigateTo is called twice while detached, both commands are queued and replayed in
        // order, because this strategy does not collapse duplicates.
        SetNavTypeCommand command = new SetNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand command = new NavigateCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showDialog(directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEvents(Event.PaymentsToSign.Detail[] items) {
        // The array is forwarded as is; a null or empty array is passed to each view without any
        // check here.
        ShowSuccessCommand command = new ShowSuccessCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showEvents(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean addToBackStack, NavDirections destination) {
        // The four arguments travel unchanged into the command and to each view, keeping the
        // interface's parameter order.
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(destinationId, animated, addToBackStack, destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showBottomSheetWithArgs(destinationId, animated, addToBackStack, destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showBottomSheet(directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int destinationId, boolean animated, boolean addToBackStack, NavDirections destination) {
        // Forwards the id, both flags and NavDirections to each view, and queues them for replay
        // if none is attached.
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(destinationId, animated, addToBackStack, destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showScreen(destinationId, animated, addToBackStack, destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showAlert(directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int id, Integer messageId) {
        // A null messageId goes both into the command and to each attached view unchanged.
        ShowSnackByIdCommand command = new ShowSnackByIdCommand(id, messageId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showToastMessage(id, messageId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int textId, ThemeMode theme, Function0<Unit> confirmAction) {
        // confirmAction is handed to the views as is; this class never invokes it.
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(textId, theme, confirmAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showThemedDialog(textId, theme, confirmAction);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void closeScreen() {
        // With no arguments to store, the command only marks that closeScreen is still owed to a
        // view.
        ShowInternetConnectionErrorCommand command = new ShowInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String value, ThemeMode theme) {
        // The text and theme go straight to the views; the queued command is used only when no
        // view is attached.
        ShowSnackWithTextCommand command = new ShowSnackWithTextCommand(value, theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showSnack(value, theme);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer title, Integer message, int iconResId, Integer positiveText, Integer negativeText, String positiveLabel, String negativeLabel, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> cancelAction, Function0<Unit> dismissAction, boolean cancelable) {
        // All thirteen arguments are copied into the command in declaration order before any view
        // is called, so a replay is identical to the live call.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, iconResId, positiveText, negativeText, positiveLabel, negativeLabel, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showInfoDialog(title, message, iconResId, positiveText, negativeText, positiveLabel, negativeLabel, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction, cancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showWarning(String fileName, String fileData) {
        // Because of AddToEndSingleStrategy, showWarning("a", "x") followed by showWarning("b",
        // "y") while detached leaves only ("b", "y") queued. afterApply keeps the command, so it
        // is also replayed on every later attach.
        SetFileDataCommand command = new SetFileDataCommand(fileName, fileData);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showWarning(fileName, fileData);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String title, String message) {
        // title and message are passed in that order everywhere, whatever order the command's
        // fields are declared in.
        ShowErrorScreenCommand command = new ShowErrorScreenCommand(title, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showError(title, message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFileInfo(Parse1cFile parse1cFile) {
        // Each attached view receives the same Parse1cFile reference.
        NotAllPaymentsParsedCommand command = new NotAllPaymentsParsedCommand(parse1cFile);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showFileInfo(parse1cFile);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        // The command constructor names the value isAvailable, but it is the same boolean that
        // each view receives as isLoading.
        SetUiAvailabilityCommand command = new SetUiAvailabilityCommand(isLoading);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showLoadingIndicator(isLoading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean isVisible, boolean isTransparent) {
        // As with showWarning, the strategy keeps only the latest call, so an attaching view gets
        // the most recent visibility and transparency flags.
        ShowProgressCommand command = new ShowProgressCommand(isVisible, isTransparent);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.setProgressVisible(isVisible, isTransparent);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showSnackBar(Integer textId, String text, Integer iconResId, View anchorView, int duration, int priority, boolean isBlocking, Function0<Unit> callback) {
        // anchorView and callback are forwarded, and queued if needed, exactly as received;
        // null-ness of the boxed Integer arguments is not checked.
        ShowSnackBarCommand command = new ShowSnackBarCommand(textId, text, iconResId, anchorView, duration, priority, isBlocking, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showSnackBar(textId, text, iconResId, anchorView, duration, priority, isBlocking, callback);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBadContentError(String title, String message) {
        // Follows the shared sequence; the command is removed after delivery, so the error is not
        // repeated on a later attach.
        ShowBadContentErrorCommand command = new ShowBadContentErrorCommand(title, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showBadContentError(title, message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int id, boolean animated, Function1<? super Boolean, Unit> addToBackStack) {
        // The int goes into the command first and the boolean second, matching
        // PopBackStackCommand's constructor order.
        PopBackStackCommand command = new PopBackStackCommand(id, animated, addToBackStack);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView v : views) {
            v.showToggle(id, animated, addToBackStack);
        }

        viewCommands.afterApply(command);
    }

    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void hideLoading4() {
        // Same record, check, forward, finish sequence as the methods above, using the command
        // classes defined below.
        HideLoading4Command command = new HideLoading4Command();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView view : views) {
            view.hideLoading4();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(int message, int type, boolean cancellable) {
        // message and type are plain ints passed unchanged; cancellable travels with them, so a
        // replay restores all three.
        ShowMessageCommand command = new ShowMessageCommand(message, type, cancellable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView view : views) {
            view.showMessage(message, type, cancellable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // Dismissal is queued when no view is attached, so a view attaching later still receives
        // dismissDialog once.
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FromFile1cView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The constructor is package-private, unlike the public ones above, so only code in this
     * package can create the command; it replays hideLoading4.
     */
    public class HideLoading4Command extends ViewCommand<FromFile1cView> {

        HideLoading4Command() {
            super("hideLoading4", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FromFile1cView mvpView) {
            mvpView.hideLoading4();
        }
    }

    /**
     * Holds the three showMessage arguments in interface order and replays them once under
     * OneExecutionStateStrategy.
     */
    public class ShowMessageCommand extends ViewCommand<FromFile1cView> {
        public final int message;
        public final int type;
        public final boolean cancellable;

        ShowMessageCommand(int message, int type, boolean cancellable) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.type = type;
            this.cancellable = cancellable;
        }

        @Override
        public void apply(FromFile1cView mvpView) {
            mvpView.showMessage(message, type, cancellable);
        }
    }

    /**
     * A package-private constructor and no fields; apply replays dismissDialog on the view it is
     * given.
     */
    public class DismissDialogCommand extends ViewCommand<FromFile1cView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FromFile1cView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
