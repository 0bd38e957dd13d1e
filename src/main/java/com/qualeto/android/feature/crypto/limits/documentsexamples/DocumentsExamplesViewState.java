/*
 * Records each call made on the documents-examples view as a Moxy command and forwards it to every
 * attached view, so a presenter can call the view whether or not one is attached. Each overriding
 * method builds its command and passes it to viewCommands.beforeApply. Then, only if a view is
 * attached, it calls the same method on every view and finishes with afterApply. When no view is
 * attached the command stays queued, and Moxy replays it through the command's apply once a view
 * attaches. The strategy given to each command decides what remains queued: AddToEndSingleStrategy
 * keeps only the newest command with the same tag, and OneExecutionStateStrategy drops a command
 * once it has been applied.
 */
package com.qualeto.android.feature.crypto.limits.documentsexamples;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.crypto.IncomeDocumentExample;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Attached views and the command queue belong to the MvpViewState base; this class only fills the
 * queue and fans calls out to the views.
 */
public class DocumentsExamplesViewState extends MvpViewState<DocumentsExamplesView> implements DocumentsExamplesView {

    /**
     * Tagged setData under AddToEndSingleStrategy, so only the latest example stays queued and is
     * replayed to every view that attaches later.
     */
    public class SetDataCommand extends ViewCommand<DocumentsExamplesView> {

        public final IncomeDocumentExample example;

        public SetDataCommand(IncomeDocumentExample example2) {
            super("setData", AddToEndSingleStrategy.class);
            this.example = example2;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showExample(this.example);
        }
    }

    /**
     * Example: showExample(a) then showExample(b) while detached leaves only the b command queued,
     * so a view that attaches shows b once and never a.
     */
    @Override
    public void showExample(IncomeDocumentExample example) {
        SetDataCommand command = new SetDataCommand(example);
        // beforeApply must run before the view check, because it is what puts the command in the
        // queue when no view is attached; skipping it would lose the call.
        this.viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached; then no view is called and afterApply is
        // skipped, which leaves the command queued for replay.
        if (!hasNotView()) {
            // Each view in the base class's views collection receives the same call with the same
            // example reference.
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showExample(example);
            }
            // Under AddToEndSingleStrategy the command stays queued after this, so views attaching
            // afterwards still receive the example.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot snack with plain text and a theme. OneExecutionStateStrategy removes this exact
     * command after use instead of matching it by its shared showSnack tag.
     */
    public class ShowSnackMessageCommand extends ViewCommand<DocumentsExamplesView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageCommand(String message2, ThemeMode theme2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message2;
            this.theme = theme2;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showSnack(this.message, this.theme);
        }
    }

    /**
     * Example: two calls while detached queue two commands. On attach both apply in call order and
     * each is then removed, so a second attach shows neither.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, theme);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showSnack(message, theme);
            }
            // OneExecutionStateStrategy removes the command here, so a view attaching later does
            // not see this snack again.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Its apply calls showDialog with the stored destination; the onNavigate tag is also used by
     * OnNavigateWithFlagsCommand.
     */
    public class OnNavigateCommand extends ViewCommand<DocumentsExamplesView> {
        public final NavDirections destination;

        public OnNavigateCommand(NavDirections destination2) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination2;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showDialog(this.destination);
        }
    }

    @Override
    public void showDialog(NavDirections destination) {
        OnNavigateCommand command = new OnNavigateCommand(destination);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showDialog(destination);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Carries no fields and its apply calls dismissDialog, so every queued instance replays
     * identically.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<DocumentsExamplesView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * A dismiss issued while detached replays on attach after any commands queued before it,
     * because the one-shot strategy appends to the end of the queue.
     */
    @Override
    public void dismissDialog() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).dismissDialog();
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * hideProgress and showProgress are separate one-shot commands, so their queue order decides
     * the outcome on replay. For example, show then hide while detached ends with the progress
     * hidden.
     */
    public class HideProgressViewCommand extends ViewCommand<DocumentsExamplesView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).hideProgress();
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Fields mirror the showProgress arguments with no range check, so startValue and endValue
     * reach the view as given, even when start exceeds end.
     */
    public class ShowProgressViewCommand extends ViewCommand<DocumentsExamplesView> {
        public final int endValue;
        public final boolean isCancelable;
        public final boolean isIndeterminate;
        public final int startValue;

        public ShowProgressViewCommand(int startValue2, int endValue2, boolean isCancelable2, boolean isIndeterminate2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.startValue = startValue2;
            this.endValue = endValue2;
            this.isCancelable = isCancelable2;
            this.isIndeterminate = isIndeterminate2;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showProgress(this.startValue, this.endValue, this.isCancelable, this.isIndeterminate);
        }
    }

    @Override
    public void showProgress(int startValue, int endValue, boolean isCancelable, boolean isIndeterminate) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(startValue, endValue, isCancelable, isIndeterminate);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showProgress(startValue, endValue, isCancelable, isIndeterminate);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The result callback is stored with the command; when queued while detached it is only handed
     * to showToggle once a view attaches.
     */
    public class OnPopBackStackCommand extends ViewCommand<DocumentsExamplesView> {
        public final boolean animated;
        public final int code;

        public final Function1<? super Boolean, Unit> onResult;

        public OnPopBackStackCommand(int code2, boolean animated2, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.code = code2;
            this.animated = animated2;
            this.onResult = onResult;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showToggle(this.code, this.animated, this.onResult);
        }
    }

    /**
     * code and animated are forwarded unchanged; this class never invokes onResult itself.
     */
    @Override
    public void showToggle(int code, boolean animated, Function1<? super Boolean, Unit> onResult) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(code, animated, onResult);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showToggle(code, animated, onResult);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The tag is onFirstAttach and apply calls hideLoading. Like the other one-shot commands, it
     * runs once for each queued call.
     */
    public class OnFirstAttachCommand extends ViewCommand<DocumentsExamplesView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Calling this twice while detached queues two commands, so an attaching view receives
     * hideLoading twice.
     */
    @Override
    public void hideLoading() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).hideLoading();
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Holds all eight showSnackBar arguments. The nullable Integer fields resId and duration pass
     * through as null when the caller gives null, and this class never chooses between resId and
     * message.
     */
    public class ShowSnackViewCommand extends ViewCommand<DocumentsExamplesView> {
        public final View anchor;
        public final Function0<Unit> callback;
        public final Integer duration;
        public final int gravityX;
        public final int gravityY;
        public final boolean isError;
        public final String message;
        public final Integer resId;

        public ShowSnackViewCommand(Integer resId2, String message2, Integer duration2, View anchor2, int gravityX2, int gravityY2, boolean isError2, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId2;
            this.message = message2;
            this.duration = duration2;
            this.anchor = anchor2;
            this.gravityX = gravityX2;
            this.gravityY = gravityY2;
            this.isError = isError2;
            this.callback = callback;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showSnackBar(this.resId, this.message, this.duration, this.anchor, this.gravityX, this.gravityY, this.isError, this.callback);
        }
    }

    /**
     * Example: showSnackBar(null, "Saved", null, null, 0, 0, false, cb) forwards exactly those
     * eight values, in that order, to each attached view.
     */
    @Override
    public void showSnackBar(Integer resId, String message, Integer duration, View anchor, int gravityX, int gravityY, boolean isError, Function0<Unit> callback) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(resId, message, duration, anchor, gravityX, gravityY, isError, callback);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showSnackBar(resId, message, duration, anchor, gravityX, gravityY, isError, callback);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * One of only two commands here under AddToEndSingleStrategy, so the indicator state persists
     * and only its last value survives in the queue.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<DocumentsExamplesView> {
        public final boolean visible;

        public OnUiAvailabilityCommand(boolean visible2) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible2;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showLoadingIndicator(this.visible);
        }
    }

    /**
     * Example: true then false while detached queue only false. The attaching view gets
     * showLoadingIndicator(false), and any later attach gets it again.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showLoadingIndicator(visible);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Thirteen values kept in constructor order, which must match showInfoDialog's parameter
     * order. Neighbours share types (Integer resource ids, String texts, Function0 actions), so a
     * swapped pair would still compile.
     */
    public class ShowAlertDialogCommand extends ViewCommand<DocumentsExamplesView> {
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;
        public final Function0<Unit> dismissAction;
        public final int iconRes;
        public final Integer messageRes;
        public final Function0<Unit> negativeAction;
        public final String negativeText;
        public final Integer negativeRes;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> positiveAction;
        public final String positiveText;
        public final Integer positiveRes;
        public final Integer titleRes;

        public ShowAlertDialogCommand(Integer titleRes2, Integer messageRes2, int iconRes2, Integer positiveRes2, Integer negativeRes2, String positiveText2, String negativeText2, Function0<Unit> positiveAction2, Function0<Unit> negativeAction2, Function0<Unit> neutralAction2, Function0<Unit> dismissAction2, Function0<Unit> cancelAction2, boolean cancelable2) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes2;
            this.messageRes = messageRes2;
            this.iconRes = iconRes2;
            this.positiveRes = positiveRes2;
            this.negativeRes = negativeRes2;
            this.positiveText = positiveText2;
            this.negativeText = negativeText2;
            this.positiveAction = positiveAction2;
            this.negativeAction = negativeAction2;
            this.neutralAction = neutralAction2;
            this.dismissAction = dismissAction2;
            this.cancelAction = cancelAction2;
            this.cancelable = cancelable2;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showInfoDialog(this.titleRes, this.messageRes, this.iconRes, this.positiveRes, this.negativeRes, this.positiveText, this.negativeText, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }

    /**
     * Nothing is validated or defaulted here; each attached view decides which of the ids, texts
     * and actions it uses.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String positiveText, String negativeText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes, positiveText, negativeText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, positiveText, negativeText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Tagged showSnack, but apply calls showThemedDialog with a string resource id, theme and
     * callback.
     */
    public class ShowSnackThemeActionCommand extends ViewCommand<DocumentsExamplesView> {
        public final Function0<Unit> callback;
        public final int resId;
        public final ThemeMode theme;

        public ShowSnackThemeActionCommand(int resId2, ThemeMode theme2, Function0<Unit> callback2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId2;
            this.theme = theme2;
            this.callback = callback2;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showThemedDialog(this.resId, this.theme, this.callback);
        }
    }

    /**
     * Queued while detached, the callback reference waits in the command until a view attaches.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode theme, Function0<Unit> callback) {
        ShowSnackThemeActionCommand command = new ShowSnackThemeActionCommand(resId, theme, callback);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showThemedDialog(resId, theme, callback);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * navId, animated and clearBackStack travel with the destination; a call made while detached
     * navigates only when a view next attaches.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<DocumentsExamplesView> {
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections destination;
        public final int navId;

        public OnNavigateWithFlagsCommand(int navId2, boolean animated2, boolean clearBackStack2, NavDirections destination2) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navId = navId2;
            this.animated = animated2;
            this.clearBackStack = clearBackStack2;
            this.destination = destination2;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showScreen(this.navId, this.animated, this.clearBackStack, this.destination);
        }
    }

    @Override
    public void showScreen(int navId, boolean animated, boolean clearBackStack, NavDirections destination) {
        OnNavigateWithFlagsCommand command = new OnNavigateWithFlagsCommand(navId, animated, clearBackStack, destination);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showScreen(navId, animated, clearBackStack, destination);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * navType is stored and passed unchanged to navigateTo on apply.
     */
    public class OnNavTypeCommand extends ViewCommand<DocumentsExamplesView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType2) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType2;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }

    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).navigateTo(navType);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Tagged onNavigateSlide; apply calls showBottomSheet with the stored destination.
     */
    public class OnNavigateSlideCommand extends ViewCommand<DocumentsExamplesView> {
        public final NavDirections destination;

        public OnNavigateSlideCommand(NavDirections destination2) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination2;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showBottomSheet(this.destination);
        }
    }

    @Override
    public void showBottomSheet(NavDirections destination) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(destination);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showBottomSheet(destination);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Shares the onNavigateSlideTop tag with OnNavigateSlideTopCommand, but apply calls
     * showBottomSheetWithArgs with its three flags.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<DocumentsExamplesView> {
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections destination;
        public final int navId;

        public OnNavigateSlideTopWithFlagsCommand(int navId2, boolean animated2, boolean clearBackStack2, NavDirections destination2) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navId = navId2;
            this.animated = animated2;
            this.clearBackStack = clearBackStack2;
            this.destination = destination2;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showBottomSheetWithArgs(this.navId, this.animated, this.clearBackStack, this.destination);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int navId, boolean animated, boolean clearBackStack, NavDirections destination) {
        OnNavigateSlideTopWithFlagsCommand command = new OnNavigateSlideTopWithFlagsCommand(navId, animated, clearBackStack, destination);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showBottomSheetWithArgs(navId, animated, clearBackStack, destination);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Same tag as the flags variant above; apply calls showAlert with only the destination.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<DocumentsExamplesView> {
        public final NavDirections destination;

        public OnNavigateSlideTopCommand(NavDirections destination2) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination2;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showAlert(this.destination);
        }
    }

    @Override
    public void showAlert(NavDirections destination) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(destination);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showAlert(destination);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * A close requested while detached waits in the queue and closes the screen when a view next
     * attaches.
     */
    public class OnNavControllerUpCommand extends ViewCommand<DocumentsExamplesView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).closeScreen();
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * message is a nullable Integer rather than text; apply passes resId and message to
     * showToastMessage under the showSnack tag.
     */
    public class ShowSnackResCommand extends ViewCommand<DocumentsExamplesView> {
        public final Integer message;
        public final int resId;

        public ShowSnackResCommand(int resId2, Integer message2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId2;
            this.message = message2;
        }

        @Override
        public void apply(DocumentsExamplesView mvpView) {
            mvpView.showToastMessage(this.resId, this.message);
        }
    }

    /**
     * As with every one-shot command here, a detached call replays once on the next attach and is
     * then dropped.
     */
    @Override
    public void showToastMessage(int resId, Integer message) {
        ShowSnackResCommand command = new ShowSnackResCommand(resId, message);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((DocumentsExamplesView) iterator.next()).showToastMessage(resId, message);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
