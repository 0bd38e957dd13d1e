/*
 * Buffers and replays calls on the card requisites screen, so a presenter can issue them whether
 * or not a screen is attached. Each interface method wraps its arguments in a nested ViewCommand
 * and hands it to the inherited command queue. It then forwards the call to every attached view
 * and reports completion to the queue. When a view attaches later, the base class replays what the
 * queue kept, and each command's apply makes the same interface call with its stored arguments.
 * Every command runs once except two, the requisites list and the loading flag, which keep only
 * their newest value for replay.
 */
package com.qualeto.android.presentation.view.card_account.requisites;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.data.business_account.requisites.IRequisitesItem;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavDirections;

import kotlin.Unit;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the screen interface itself, so the presenter calls it exactly like a view. The
 * inherited views collection and viewCommands queue are the only state the methods share. A method
 * added to the interface must be implemented here, and it is replayed on attach only if it also
 * goes through viewCommands as a command.
 */
public class RequisitesViewState extends MvpViewState<CardRequisitesView> implements CardRequisitesView {

    /**
     * Records a NavigateUpCommand, whose apply calls hideProgress, so a hide issued with no screen
     * attached is delivered once when one attaches.
     */
    @Override
    public void hideProgress() {
        NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
        // The command enters the queue before any view sees the call, so its strategy decides what
        // is kept. A one-execution command stays queued until afterApply runs for it.
        viewCommands.beforeApply(navigateUpCommand);

        // With no view attached the method returns here and skips afterApply, leaving the command
        // queued for the base class to apply on the next attach. Without this early return,
        // afterApply would remove a one-execution command that no view ever received.
        if (hasNotView())
            return;

        // Every attached view gets the same arguments by a direct call, not through the command.
        for (CardRequisitesView view : views) {
            view.hideProgress();
        }

        // Marks the command as delivered. A one-execution command is removed, so a later attach
        // does not repeat it, while an add-to-end-single command stays for replay.
        viewCommands.afterApply(navigateUpCommand);
    }

    /**
     * Queued as ShowSnackWithActionCommand under the showSnack tag. The same callback instance
     * goes to live views and is stored for replay.
     */
    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(i, themeMode, function0);
        viewCommands.beforeApply(showSnackWithActionCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showThemedDialog(i, themeMode, function0);
        }

        viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * Wrapped as PopBackStackCommand. The int, the boolean and the Boolean-taking callback reach
     * showToggle unchanged, both live and on replay.
     */
    @Override
    public void showToggle(int count, boolean byId, Function1<? super Boolean, Unit> function1) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(count, byId, function1);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showToggle(count, byId, function1);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Queued under the onNavigateSlideTop tag, which NavigateSlideTopWithOptionsCommand also uses.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand navigateUpCommand = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateUpCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(navigateUpCommand);
    }

    /**
     * The NavType is stored and forwarded as given, and replayed once if no view is attached.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(onNavTypeCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(onNavTypeCommand);
    }

    /**
     * Queued as NavigateCommand under the onNavigate tag, the same tag NavigateWithOptionsCommand
     * uses.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * The command holds all eight arguments, including the anchor View reference, until it is
     * applied. A snackbar queued while detached therefore keeps that View referenced until the
     * next attach.
     */
    @Override
    public void showSnackBar(Integer resId, String text, Integer duration, View anchorView, int anchorLeft, int anchorTop, boolean bottomEnabled, Function0<Unit> action) {
        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(resId, text, duration, anchorView, anchorLeft, anchorTop, bottomEnabled, action);
        viewCommands.beforeApply(showSnackWithViewCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showSnackBar(resId, text, duration, anchorView, anchorLeft, anchorTop, bottomEnabled, action);
        }

        viewCommands.afterApply(showSnackWithViewCommand);
    }

    /**
     * ShowProgressCommand's fields are named current, max, indeterminate and visible. They receive
     * resId, duration, bottomEnabled and action in that order, and apply passes them back in the
     * same positions.
     */
    @Override
    public void showProgress(int resId, int duration, boolean bottomEnabled, boolean action) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(resId, duration, bottomEnabled, action);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showProgress(resId, duration, bottomEnabled, action);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Queued as OnFirstAttachCommand, a one-execution command whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * The thirteen arguments are copied by position into ShowAlertDialogCommand. Swapping two of
     * the same type, such as two Integers or two Function0 callbacks, would still compile but
     * change what the replayed dialog receives.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int i, Integer integer, Integer integer1, String s, String s1, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean b) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, messageRes, i, integer, integer1, s, s1, function0, function02, function03, function04, function05, b);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showInfoDialog(titleRes, messageRes, i, integer, integer1, s, s1, function0, function02, function03, function04, function05, b);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Maps resId, b, alphaThreshold and alternativeRadius onto destinationId, animated, clearStack
     * and destination. apply restores the original order when it calls showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int resId, boolean b, boolean alphaThreshold, NavDirections alternativeRadius) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(resId, b, alphaThreshold, alternativeRadius);
        viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showBottomSheetWithArgs(resId, b, alphaThreshold, alternativeRadius);
        }

        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Queued as ShareContentCommand under the shareContent tag. On replay its apply calls
     * showMessage with the stored string.
     */
    @Override
    public void showMessage(String content) {
        ShareContentCommand shareContentCommand = new ShareContentCommand(content);
        viewCommands.beforeApply(shareContentCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showMessage(content);
        }

        viewCommands.afterApply(shareContentCommand);
    }

    /**
     * Arguments land in NavigateSlideTopWithOptionsCommand as destinationId, animated, clearStack
     * and destination. apply passes them back to showScreen in the same order.
     */
    @Override
    public void showScreen(int resId, boolean before, boolean action, NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(resId, before, action, navDirections);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showScreen(resId, before, action, navDirections);
        }

        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * Queued as NavigateSlideCommand under its own onNavigateSlide tag. apply calls showAlert.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * Stored as ShowSnackCodeCommand with resId as code and message as extra. Replay calls
     * showToastMessage with the same pair.
     */
    @Override
    public void showToastMessage(int resId, Integer message) {
        ShowSnackCodeCommand showSnackCodeCommand = new ShowSnackCodeCommand(resId, message);
        viewCommands.beforeApply(showSnackCodeCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showToastMessage(resId, message);
        }

        viewCommands.afterApply(showSnackCodeCommand);
    }

    /**
     * Goes through SetUiAvailableCommand, one of the two commands kept across attaches, so a newly
     * attached view gets the latest flag.
     */
    @Override
    public void showLoadingIndicator(boolean loading) {
        SetUiAvailableCommand setUiAvailableCommand = new SetUiAvailableCommand(loading);
        viewCommands.beforeApply(setUiAvailableCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showLoadingIndicator(loading);
        }

        viewCommands.afterApply(setUiAvailableCommand);
    }

    /**
     * Queued as HideProgressCommand under the hideProgressView tag. apply calls hideLoading.
     */
    @Override
    public void hideLoading() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Stored as ShowSnackMessageCommand and replayed once through showSnack with the same text and
     * theme.
     */
    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(text, themeMode);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showSnack(text, themeMode);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * Queued as InternetErrorCommand under the onInternetConnectionError tag. Its apply calls
     * closeScreen.
     */
    @Override
    public void closeScreen() {
        InternetErrorCommand internetErrorCommand = new InternetErrorCommand();
        viewCommands.beforeApply(internetErrorCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(internetErrorCommand);
    }

    /**
     * Stored in ShowRequisitesCommand, which stays in the queue after delivery. A view that
     * attaches or reattaches later is given the latest list again.
     */
    @Override
    public void showRequisites(List<? extends IRequisitesItem> requisites) {
        ShowRequisitesCommand showRequisitesCommand = new ShowRequisitesCommand(requisites);
        viewCommands.beforeApply(showRequisitesCommand);

        if (hasNotView())
            return;

        for (CardRequisitesView view : views) {
            view.showRequisites(requisites);
        }

        viewCommands.afterApply(showRequisitesCommand);
    }

    /**
     * One-shot command that replays showMessage with the stored content string.
     */
    public class ShareContentCommand extends ViewCommand<CardRequisitesView> {

        public final String content;

        public ShareContentCommand(String content) {
            super("shareContent", OneExecutionStateStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(CardRequisitesView cardRequisitesView) {
            cardRequisitesView.showMessage(content);
        }
    }


    /**
     * AddToEndSingleStrategy drops any earlier queued command tagged showRequisites and appends
     * this one. For example, if two lists load while detached, the attaching view receives only
     * the second.
     */
    public class ShowRequisitesCommand extends ViewCommand<CardRequisitesView> {

        /**
         * Keeps the caller's list reference as passed and copies nothing. Changes made to that
         * list before replay are seen when apply runs.
         */
        public final List<? extends IRequisitesItem> requisites;

        public ShowRequisitesCommand(List<? extends IRequisitesItem> requisites) {
            super("showRequisites", AddToEndSingleStrategy.class);
            this.requisites = requisites;
        }

        @Override
        public void apply(CardRequisitesView cardRequisitesView) {
            cardRequisitesView.showRequisites(requisites);
        }
    }

    /**
     * Carries no data; apply only calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<CardRequisitesView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardRequisitesView cardRequisitesView) {
            cardRequisitesView.dismissDialog();
        }
    }


    /**
     * One-shot command under the onNavType tag that replays navigateTo with the stored NavType.
     */
    public class OnNavTypeCommand extends ViewCommand<CardRequisitesView> {

        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(CardRequisitesView cardRequisitesView) {
            cardRequisitesView.navigateTo(navType);
        }
    }

    /**
     * Shares the showSnack tag with three other snack commands. Under the one-execution strategy,
     * each queued instance is applied once, in queue order.
     */
    public class ShowSnackCodeCommand extends ViewCommand<CardRequisitesView> {

        public final int code;
        /**
         * Boxed Integer, so it may hold null, which apply passes on unchanged.
         */
        public final Integer extra;

        public ShowSnackCodeCommand(int code, Integer extra) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.extra = extra;
        }

        @Override
        public void apply(CardRequisitesView cardRequisitesView) {
            cardRequisitesView.showToastMessage(code, extra);
        }
    }

    /**
     * Holds an int code, a ThemeMode and a callback, and replays them through showThemedDialog.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<CardRequisitesView> {

        public final int code;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int code, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(CardRequisitesView cardRequisitesView) {
            cardRequisitesView.showThemedDialog(code, mode, action);
        }
    }

    public class ShowSnackMessageCommand extends ViewCommand<CardRequisitesView> {

        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(CardRequisitesView cardRequisitesView) {
            cardRequisitesView.showSnack(message, mode);
        }
    }

    /**
     * Holds the anchor View and two int offsets. apply hands all eight values to showSnackBar in
     * the positions they arrived in.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<CardRequisitesView> {

        public final Integer code;
        public final String message;
        public final Integer duration;
        public final View view;
        public final int offsetX;
        public final int offsetY;
        /**
         * Receives the bottomEnabled argument of showSnackBar.
         */
        public final boolean cancelable;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer code, String message, Integer duration, View view, int offsetX, int offsetY, boolean cancelable, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.message = message;
            this.duration = duration;
            this.view = view;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.cancelable = cancelable;
            this.action = action;
        }

        @Override
        public void apply(CardRequisitesView cardRequisitesView) {
            cardRequisitesView.showSnackBar(code, message, duration, view, offsetX, offsetY, cancelable, action);
        }
    }

    /**
     * Tagged onUiAvailability with AddToEndSingleStrategy, so only the newest flag survives in the
     * queue. For example, showLoadingIndicator(true) then showLoadingIndicator(false) while
     * detached leaves one command, and the attaching view receives false.
     */
    public class SetUiAvailableCommand extends ViewCommand<CardRequisitesView> {

        /**
         * Receives the loading argument unchanged.
         */
        public final boolean available;
        public SetUiAvailableCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(CardRequisitesView cardRequisitesView) {
            cardRequisitesView.showLoadingIndicator(available);
        }
    }

    /**
     * One-shot command under the showProgressView tag; the four values are replayed through
     * showProgress.
     */
    public class ShowProgressCommand extends ViewCommand<CardRequisitesView> {

        public final int current;
        public final int max;
        public final boolean indeterminate;
        public final boolean visible;

        public ShowProgressCommand(int current, int max, boolean indeterminate, boolean visible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.current = current;
            this.max = max;
            this.indeterminate = indeterminate;
            this.visible = visible;
        }

        @Override
        public void apply(CardRequisitesView cardRequisitesView) {
            cardRequisitesView.showProgress(current, max, indeterminate, visible);
        }
    }

    /**
     * Carries no data; apply calls hideLoading.
     */
    public class HideProgressCommand extends ViewCommand<CardRequisitesView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardRequisitesView cardRequisitesView) {
            cardRequisitesView.hideLoading();
        }
    }

    /**
     * Keeps each argument of showInfoDialog as a named field, including five Function0 callbacks
     * and the cancelable flag. apply returns them in the original order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<CardRequisitesView> {

        public final Integer titleRes;
        public final Integer messageRes;
        /**
         * A primitive int, unlike the other resource fields, so it can never be null.
         */
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(CardRequisitesView cardRequisitesView) {
            cardRequisitesView.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }
    }

    /**
     * Tag onNavControllerUp; apply calls hideProgress.
     */
    public class NavigateUpCommand extends ViewCommand<CardRequisitesView> {

        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardRequisitesView view) {
            view.hideProgress();
        }
    }

    /**
     * Stores the count, the flag and the Boolean-taking callback, and hands them to showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<CardRequisitesView> {

        public final int backStackCount;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int backStackCount, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackCount = backStackCount;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(CardRequisitesView view) {
            view.showToggle(backStackCount, inclusive, onResult);
        }
    }

    /**
     * Carries no data; apply calls closeScreen.
     */
    public class InternetErrorCommand extends ViewCommand<CardRequisitesView> {

        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardRequisitesView view) {
            view.closeScreen();
        }
    }

    /**
     * Navigate without options command
     */
    public class NavigateCommand extends ViewCommand<CardRequisitesView> {

        /**
         * The NavDirections passed to showDialog, replayed once.
         */
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(CardRequisitesView view) {
            view.showDialog(destination);
        }
    }

    /**
     * Shares the onNavigate tag with NavigateCommand; apply calls showBottomSheetWithArgs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<CardRequisitesView> {

        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections destination;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(CardRequisitesView view) {
            view.showBottomSheetWithArgs(destinationId, animated, clearStack, destination);
        }
    }


    /**
     * One-shot command that replays showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<CardRequisitesView> {

        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(CardRequisitesView view) {
            view.showAlert(destination);
        }
    }

    /**
     * One-shot command that replays showBottomSheet with the stored NavDirections.
     */
    public class NavigateSlideTopCommand extends ViewCommand<CardRequisitesView> {

        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(CardRequisitesView view) {
            view.showBottomSheet(destination);
        }
    }

    /**
     * Shares the onNavigateSlideTop tag with NavigateSlideTopCommand; apply calls showScreen with
     * the four stored values.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<CardRequisitesView> {

        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections destination;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(CardRequisitesView view) {
            view.showScreen(destinationId, animated, clearStack, destination);
        }
    }

}
