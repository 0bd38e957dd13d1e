/*
 * Keeps the document viewer's presenter-to-view calls from being lost while no view is attached.
 * Each interface method wraps its arguments in an inner ViewCommand and hands it to the inherited
 * viewCommands queue with beforeApply. It then forwards the same call straight to every view in
 * the inherited views set and finishes with afterApply. When hasNotView() reports no attached
 * view, the method returns before afterApply, so the command stays queued for the base class to
 * deliver through apply() when a view attaches. The tag and strategy given to each command's super
 * constructor decide how long it stays: AddToEndSingleStrategy keeps the latest command per tag
 * for every later attach, while OneExecutionStateStrategy drops a command once it has been
 * applied.
 */
package com.qualeto.android.feature.common.docviewer;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import java.io.File;
import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: records each view call as a command and replays it to every attached view.
 */
public class ExchangeView extends MvpViewState<AddToEndSingleDocViewerView> implements AddToEndSingleDocViewerView {

    /**
     * Replays hideProgress() on a view. It uses the one-execution strategy, so once it has reached
     * a view it is not repeated after a reattach.
     */
    public class FirstAttachCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.hideProgress();
        }
    }

    /**
     * Follows the pattern every method below shares: enqueue, bail out if detached, call each
     * attached view directly, then let the strategy settle the queue.
     */
    @Override
    public void hideProgress() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        // Must run before the early return. Enqueueing here is what lets a call made while
        // detached survive until a view attaches.
        viewCommands.beforeApply(firstAttachCommand);

        // With no view attached the method stops here and afterApply is skipped. For example, a
        // hideProgress() issued while the screen is in the background stays queued and reaches the
        // view on its next attach.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly, not through apply(). apply() is only the path the
        // base class uses when it restores queued commands to a view.
        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.hideProgress();
        }
        // Under the one-execution strategy this removes the command from the queue, so a later
        // reattach does not see it a second time.
        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Replays showThemedDialog(resId, mode, action). Its tag "showSnack" is shared with three
     * other command classes. Under the one-execution strategy the tag does not filter anything, so
     * snacks of different kinds queued while detached are all delivered, in call order.
     */
    public class ShowSnackResourceCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final int resId;
        public final ThemeMode mode;
        /**
         * While the command waits in the queue it holds this lambda and everything it captures,
         * until a view attaches and the command is applied.
         */
        public final Function0<Unit> action;
        public ShowSnackResourceCommand(int resId, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showThemedDialog(resId, mode, action);
        }
    }

    /**
     * The queued command and the live call carry the same resId, mode and action objects, so a
     * view that attaches later gets the very same action instance.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode mode, Function0<Unit> action) {
        ShowSnackResourceCommand showSnackResourceCommand = new ShowSnackResourceCommand(resId, mode, action);
        viewCommands.beforeApply(showSnackResourceCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showThemedDialog(resId, mode, action);
        }
        viewCommands.afterApply(showSnackResourceCommand);
    }

    /**
     * Replays showToggle(depth, inclusive, callback) with the one-execution strategy under the tag
     * "onPopBackStack".
     */
    public class PopBackStackCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final int depth;
        public final boolean inclusive;
        /**
         * The wildcard type accepts any function whose parameter is Boolean or a supertype of it,
         * so a function taking Object fits as well.
         */
        public final Function1<? super Boolean, Unit> callback;
        public PopBackStackCommand(int depth, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.depth = depth;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showToggle(depth, inclusive, callback);
        }
    }

    /**
     * If several views are attached, each one receives the call and may run the callback.
     * Afterwards the command is dropped, so a reattached view never gets this toggle again.
     */
    @Override
    public void showToggle(int depth, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(depth, inclusive, callback);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showToggle(depth, inclusive, callback);
        }
        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Replays showBottomSheet(destination). Its tag "onNavigateSlideTop" is also used by
     * NavigateSlideTopWithFlagsCommand. Both are one-execution commands, so sharing the tag does
     * not make one replace the other.
     */
    public class NavigateSlideTopCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final NavDirections destination;
        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showBottomSheet(destination);
        }
    }

    /**
     * The destination is forwarded unchanged. A request made while detached fires once on the next
     * attach and is then discarded.
     */
    @Override
    public void showBottomSheet(NavDirections destination) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(destination);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showBottomSheet(destination);
        }
        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Replays navigateTo(navType) as a one-execution command under the tag "onNavType".
     */
    public class NavTypeCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final NavType navType;
        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * A navigation requested while no view is attached waits in the queue. It fires exactly once,
     * on whichever view attaches first.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand getNavTypeCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(getNavTypeCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.navigateTo(navType);
        }
        viewCommands.afterApply(getNavTypeCommand);
    }

    /**
     * Replays showError(title) under AddToEndSingleStrategy with the tag "setTitle". Queueing a
     * new command with this tag removes the earlier one, so only the latest title is kept.
     */
    public class SetTitleCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final String title;
        public SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showError(title);
        }
    }

    /**
     * Worked example: showError("A") then showError("B") while detached leaves only B in the
     * queue. The next view receives showError("B"), and so does every view that attaches after a
     * recreation.
     */
    @Override
    public void showError(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showError(title);
        }
        // Under the add-to-end-single strategy the command is left in the queue here. That is why
        // the message is shown again to each view attached later, until another showError call
        // replaces it.
        viewCommands.afterApply(setTitleCommand);
    }

    /**
     * Replays showDialog(destination). Its tag "onNavigate" is shared with
     * NavigateWithFlagsCommand, but as a one-execution command it is neither replaced by that
     * command nor replaces it.
     */
    public class NavigateCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final NavDirections destination;
        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showDialog(destination);
        }
    }

    /**
     * The dialog destination is delivered once to the current views, or once to the next attached
     * view if there are none now.
     */
    @Override
    public void showDialog(NavDirections destination) {
        NavigateCommand navigateCommand = new NavigateCommand(destination);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showDialog(destination);
        }
        viewCommands.afterApply(navigateCommand);
    }

    /**
     * Replays the eight-argument showSnackBar. It is one of the one-execution commands tagged
     * "showSnack".
     */
    public class ShowSnackFullCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        /**
         * messageResId and iconResId are boxed Integers, so null can be passed and is forwarded as
         * null. Nothing here unboxes them.
         */
        public final Integer messageResId;
        public final String text;
        public final Integer iconResId;
        /**
         * The anchor View instance is stored in the queued command. If the call comes while
         * detached, that same View object is what the next attached view receives.
         */
        public final View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean dismissible;
        public final Function0<Unit> action;
        public ShowSnackFullCommand(Integer messageResId, String text, Integer iconResId, View anchorView, int offsetX, int offsetY, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.text = text;
            this.iconResId = iconResId;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showSnackBar(messageResId, text, iconResId, anchorView, offsetX, offsetY, dismissible, action);
        }
    }

    /**
     * Arguments go to each view in the same order they were given, with no checks. The offsets and
     * the dismissible flag reach the view exactly as passed.
     */
    @Override
    public void showSnackBar(Integer messageResId, String text, Integer iconResId, View anchorView, int offsetX, int offsetY, boolean dismissible, Function0<Unit> action) {
        ShowSnackFullCommand showSnackFullCommand = new ShowSnackFullCommand(messageResId, text,
                iconResId, anchorView, offsetX, offsetY, dismissible, action);
        viewCommands.beforeApply(showSnackFullCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showSnackBar(messageResId, text, iconResId, anchorView, offsetX, offsetY, dismissible, action);
        }
        viewCommands.afterApply(showSnackFullCommand);
    }

    /**
     * Replays showProgress with the one-execution strategy under the tag "showProgressView".
     */
    public class ShowProgressViewCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final int progressValue;
        public final int maxValue;
        public final boolean cancelable;
        public final boolean indeterminate;
        public ShowProgressViewCommand(int progressValue, int maxValue, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressValue = progressValue;
            this.maxValue = maxValue;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showProgress(progressValue, maxValue, cancelable, indeterminate);
        }
    }

    /**
     * Values are forwarded without clamping. For example, showProgress(30, 100, false, false)
     * reaches each view as exactly those four values, and a progressValue above maxValue would
     * pass through unchanged.
     */
    @Override
    public void showProgress(int progressValue, int maxValue, boolean cancelable, boolean indeterminate) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(progressValue,
                maxValue, cancelable, indeterminate);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showProgress(progressValue, maxValue, cancelable, indeterminate);
        }
        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Replays dismissDialog() as a one-execution command tagged "onNavControllerUp". It carries no
     * arguments.
     */
    public class NavControllerUpCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.dismissDialog();
        }
    }

    /**
     * A dismiss issued while detached is delivered once, on the next attach, in its place in the
     * queue relative to any dialog-showing commands queued before or after it.
     */
    @Override
    public void dismissDialog() {
        NavControllerUpCommand firstAttachCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.dismissDialog();
        }
        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Replays setLoading(visible) under AddToEndSingleStrategy with the tag
     * "onFailedToLoadVisibility", so only the most recent value is kept.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final boolean visible;
        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.setLoading(visible);
        }
    }

    /**
     * Worked example: setLoading(true) followed by setLoading(false) leaves only the false command
     * queued. A view attached afterwards receives setLoading(false) alone.
     */
    @Override
    public void setLoading(boolean visible) {
        FailedToLoadVisibilityCommand failedToLoadVisibility = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(failedToLoadVisibility);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.setLoading(visible);
        }
        viewCommands.afterApply(failedToLoadVisibility);
    }

    /**
     * Replays showFile(file) under AddToEndSingleStrategy with the tag "showFile". The last file
     * shown stays queued and is handed to every view that attaches later.
     */
    public class ShowFileCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final File file;
        public ShowFileCommand(File file) {
            super("showFile", AddToEndSingleStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showFile(file);
        }
    }

    /**
     * Calling again with another File replaces the queued one. A recreated view therefore shows
     * the most recent file, not the first.
     */
    @Override
    public void showFile(File file) {
        ShowFileCommand showFileCommand = new ShowFileCommand(file);
        viewCommands.beforeApply(showFileCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showFile(file);
        }
        viewCommands.afterApply(showFileCommand);
    }

    /**
     * Replays openFile(file, text) as a one-execution command tagged "onShare", so the file and
     * text are delivered at most once per queued call.
     */
    public class ShareCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final File file;
        public final String text;
        public ShareCommand(File file, String text) {
            super("onShare", OneExecutionStateStrategy.class);
            this.file = file;
            this.text = text;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.openFile(file, text);
        }
    }

    /**
     * If no view is attached, the file and text wait in the queue and are opened on the next
     * attach. They are not opened again after that.
     */
    @Override
    public void openFile(File file, String text) {
        ShareCommand shareCommand = new ShareCommand(file, text);
        viewCommands.beforeApply(shareCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.openFile(file, text);
        }
        viewCommands.afterApply(shareCommand);
    }

    /**
     * Replays the thirteen-argument showInfoDialog as a one-execution command tagged
     * "showAlertDialog".
     */
    public class ShowAlertDialogCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final Integer titleResId;
        public final Integer messageResId;
        /**
         * Unlike the other resource ids this one is a primitive int, so it can't hold null. A
         * caller passing a null Integer here would fail when the value is unboxed.
         */
        public final int iconResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> dismissAction;
        public final boolean cancelable;
        /**
         * The parameter order must stay identical to showInfoDialog's. Several neighbouring
         * parameters share a type (Integer, String, Function0), so a swapped pair would still
         * compile.
         */
        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId,
                               Integer negativeResId, String positiveText, String negativeText,
                               Function0<Unit> positiveAction, Function0<Unit> negativeAction,
                               Function0<Unit> neutralAction, Function0<Unit> cancelAction,
                               Function0<Unit> dismissAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.cancelAction = cancelAction;
            this.dismissAction = dismissAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            // All five callbacks are passed through as they were given. The command neither wraps
            // them nor calls them itself.
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId,
                    positiveText, negativeText, positiveAction, negativeAction, neutralAction,
                    cancelAction, dismissAction, cancelable);
        }
    }

    /**
     * Each attached view gets the dialog once. If there is none, one queued copy reaches the next
     * attached view and is then dropped.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId,
                               int iconResId, Integer positiveResId,
                               Integer negativeResId, String positiveText,
                               String negativeText, Function0<Unit> positiveAction,
                               Function0<Unit> negativeAction, Function0<Unit> neutralAction,
                               Function0<Unit> cancelAction, Function0<Unit> dismissAction, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleResId, messageResId,
                iconResId, positiveResId, negativeResId, positiveText, negativeText, positiveAction,
                negativeAction, neutralAction, cancelAction, dismissAction, cancelable);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId,
                    positiveText, negativeText, positiveAction, negativeAction, neutralAction,
                    cancelAction, dismissAction, cancelable);
        }
        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Replays showBottomSheetWithArgs(containerId, addToBackStack, animated, destination). It is a
     * one-execution command sharing the tag "onNavigate" with NavigateCommand.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final int containerId;
        public final boolean addToBackStack;
        public final boolean animated;
        public final NavDirections destination;
        public NavigateWithFlagsCommand(int containerId, boolean addToBackStack, boolean animated, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.addToBackStack = addToBackStack;
            this.animated = animated;
            this.destination = destination;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showBottomSheetWithArgs(containerId, addToBackStack, animated, destination);
        }
    }

    /**
     * The flags and container id are forwarded exactly as given. Only the destination object is
     * shared with the caller's reference.
     */
    @Override
    public void showBottomSheetWithArgs(int containerId, boolean addToBackStack, boolean animated, NavDirections destination) {
        NavigateWithFlagsCommand navigateWithFlagsCommand = new NavigateWithFlagsCommand(containerId,
                addToBackStack, animated, destination);
        viewCommands.beforeApply(navigateWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showBottomSheetWithArgs(containerId, addToBackStack, animated, destination);
        }
        viewCommands.afterApply(navigateWithFlagsCommand);
    }

    /**
     * Replays showScreen(containerId, addToBackStack, animated, destination). It is a
     * one-execution command tagged "onNavigateSlideTop", the same tag NavigateSlideTopCommand
     * uses.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final int containerId;
        public final boolean addToBackStack;
        public final boolean animated;
        public final NavDirections destination;
        public NavigateSlideTopWithFlagsCommand(int containerId, boolean addToBackStack, boolean animated,
                                         NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.addToBackStack = addToBackStack;
            this.animated = animated;
            this.destination = destination;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showScreen(containerId, addToBackStack, animated, destination);
        }
    }

    /**
     * A screen change requested while detached is carried out once, on the next attach, after any
     * commands queued before it.
     */
    @Override
    public void showScreen(int containerId, boolean addToBackStack, boolean animated, NavDirections destination) {
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand = new NavigateSlideTopWithFlagsCommand(containerId, addToBackStack, animated, destination);
        viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showScreen(containerId, addToBackStack, animated, destination);
        }
        viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    /**
     * Replays showAlert(destination) as a one-execution command tagged "onNavigateSlide".
     */
    public class NavigateSlideCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final NavDirections destination;
        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showAlert(destination);
        }
    }

    /**
     * The destination is delivered once to the attached views, or queued for the next attach when
     * there are none.
     */
    @Override
    public void showAlert(NavDirections destination) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(destination);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showAlert(destination);
        }
        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * Replays showToastMessage(resId, textResId). It is the last of the four "showSnack"
     * one-execution commands; textResId is a boxed Integer and may be null.
     */
    public class ShowSnackCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final int resId;
        public final Integer textResId;
        public ShowSnackCommand(int resId, Integer textResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.textResId = textResId;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showToastMessage(resId, textResId);
        }
    }

    /**
     * Queued toasts are not merged. Two calls while detached give the next view two
     * showToastMessage calls, in order.
     */
    @Override
    public void showToastMessage(int resId, Integer textResId) {
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(resId, textResId);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showToastMessage(resId, textResId);
        }
        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Replays showLoadingIndicator(available) under AddToEndSingleStrategy with the tag
     * "onUiAvailability", so a later call replaces an earlier one still in the queue.
     */
    public class UiAvailabilityCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final boolean available;
        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showLoadingIndicator(available);
        }
    }

    /**
     * The latest flag is replayed to each view that attaches, so a recreated view comes back with
     * the same indicator state.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand uiAvailability = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(uiAvailability);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showLoadingIndicator(available);
        }
        viewCommands.afterApply(uiAvailability);
    }

    /**
     * Replays hideLoading() with the one-execution strategy under the tag "hideProgressView". That
     * tag differs from ShowProgressViewCommand's "showProgressView".
     */
    public class HideProgressViewCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.hideLoading();
        }
    }

    /**
     * A hide does not cancel a queued show. showProgress then hideLoading while detached delivers
     * both, show first and hide second, on the next attach.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.hideLoading();
        }
        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Replays showSnack(text, mode) as a one-execution command tagged "showSnack".
     */
    public class ShowSnackTextCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final String text;
        public final ThemeMode mode;
        public ShowSnackTextCommand(String text, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.mode = mode;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showSnack(text, mode);
        }
    }

    /**
     * The text and mode are forwarded unchanged. A snack requested while detached appears once,
     * after any commands queued before it.
     */
    @Override
    public void showSnack(String text, ThemeMode mode) {
        ShowSnackTextCommand setCommand = new ShowSnackTextCommand(text, mode);
        viewCommands.beforeApply(setCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showSnack(text, mode);
        }
        viewCommands.afterApply(setCommand);
    }


    /**
     * Replays closeScreen() as a one-execution command tagged "onInternetConnectionError". It
     * takes no arguments.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.closeScreen();
        }
    }

    /**
     * A close requested while detached runs on the next attached view. That view receives
     * closeScreen() as soon as the queue is restored to it.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.closeScreen();
        }
        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Replays showPages(file, callback) under AddToEndSingleStrategy with the tag
     * "initRecyclerView", so only the latest file and paging source are kept.
     */
    public class InitRecyclerViewCommand extends ViewCommand<AddToEndSingleDocViewerView> {
        public final File file;
        /**
         * The queue keeps a reference to this LiveData, so every view attached later is handed the
         * same instance to observe rather than a new one.
         */
        public final LiveData<PagedList<Bitmap>> callback;
        public InitRecyclerViewCommand(File file, LiveData<PagedList<Bitmap>> callback) {
            super("initRecyclerView", AddToEndSingleStrategy.class);
            this.file = file;
            this.callback = callback;
        }

        @Override
        public void apply(AddToEndSingleDocViewerView view) {
            view.showPages(file, callback);
        }
    }

    /**
     * Because this command stays queued, a view recreated after a configuration change is given
     * showPages again with the same file and LiveData.
     */
    @Override
    public void showPages(File file, LiveData<PagedList<Bitmap>> callback) {
        InitRecyclerViewCommand initRecyclerViewCommand = new InitRecyclerViewCommand(file, callback);
        viewCommands.beforeApply(initRecyclerViewCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<AddToEndSingleDocViewerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            AddToEndSingleDocViewerView view = iterator.next();
            view.showPages(file, callback);
        }
        // The add-to-end-single strategy leaves the command queued here, which is what makes the
        // replay on later attaches possible.
        viewCommands.afterApply(initRecyclerViewCommand);
    }
}
