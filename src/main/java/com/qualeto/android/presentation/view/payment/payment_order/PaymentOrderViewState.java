/*
 * Records and replays calls made on a PaymentOrderView through Moxy's view-state mechanism. Each
 * interface method wraps its arguments in a ViewCommand whose apply repeats the same call. It
 * passes that command to viewCommands.beforeApply so the command's strategy can queue it, forwards
 * the call to every attached view, then calls afterApply. When no view is attached the method
 * returns right after queuing, and Moxy applies the waiting command to the next view it attaches.
 * Commands with OneExecutionStateStrategy leave the queue once delivered. Commands with
 * AddToEndSingleStrategy stay queued, each replacing an earlier command of the same class, so a
 * re-attached view gets the latest value again.
 */
package com.qualeto.android.presentation.view.payment.payment_order;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.io.File;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The presenter calls this object in place of the real view; views (the attached views) and
 * viewCommands (the replay queue) both come from MvpViewState, and every override below keeps the
 * order beforeApply, attached-view loop, afterApply so the queue and the views stay in step.
 */
public class PaymentOrderViewState extends MvpViewState<PaymentOrderView> implements PaymentOrderView {
    /**
     * hideProgress is recorded as an OnNavControllerUpCommand, whose apply calls hideProgress
     * again; being one-shot, it reaches either the views attached now or, if there are none, the
     * first view attached later, and is then dropped.
     */
    @Override
    public void hideProgress() {
        PaymentOrderViewState.OnNavControllerUpCommand hideProgressCommand = new PaymentOrderViewState.OnNavControllerUpCommand();
        viewCommands.beforeApply(hideProgressCommand);

        // Returning before afterApply is what keeps the command queued while no view is attached;
        // Moxy applies it on attach and runs the strategy's afterApply at that point instead.
        if (hasNotView()) {
            return;
        }

        // views can hold more than one view, and each gets the same call with the same arguments.
        for (PaymentOrderView paymentView : views) {
            paymentView.hideProgress();
        }

        // For a OneExecutionStateStrategy command this removes the entry just delivered, so a view
        // attached later does not receive hideProgress a second time.
        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Queued as a ShowThemedSnackCommand carrying resId, themeConfig and action unchanged; the
     * command keeps a reference to the action lambda until delivery, so a view attached after this
     * call still receives the same callback.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode themeConfig, Function0<Unit> action) {
        ShowThemedSnackCommand command = new ShowThemedSnackCommand(resId, themeConfig, action);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (PaymentOrderView paymentOrderView : views) {
            paymentOrderView.showThemedDialog(resId, themeConfig, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a one-shot OnPopBackStackCommand; requestCode, result and the action that takes a
     * Boolean are passed to each view exactly as given, with no check on their values.
     */
    @Override
    public void showToggle(int requestCode, boolean result, Function1<? super Boolean, Unit> action) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(requestCode, result, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView view: views) {
            view.showToggle(requestCode, result, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a one-shot OnNavigateSlideTopCommand. Its tag is also used by
     * OnNavigateSlideTopAnimatedCommand from showScreen, but both commands use
     * OneExecutionStateStrategy, which does not compare commands, so a pending showBottomSheet and
     * a pending showScreen are both delivered.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(onNavigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentView : views) {
            paymentView.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(onNavigateSlideTopCommand);
    }

    /**
     * Queued as a one-shot OnNavTypeCommand, so a navigation request made while no view is
     * attached is carried out once when a view attaches and is not repeated on later
     * re-attachment.
     */
    @Override
    public void navigateTo(NavType type) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(type);
        viewCommands.beforeApply(onNavTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentView : views) {
            paymentView.navigateTo(type);
        }

        viewCommands.afterApply(onNavTypeCommand);
    }

    /**
     * Queued as a SetTitleCommand with AddToEndSingleStrategy, so the error string stays in the
     * queue after delivery and is replayed to every view attached later. Example: showError("a")
     * then showError("b") with no view attached leaves only "b", and the next view receives just
     * showError("b").
     */
    @Override
    public void showError(String error) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(error);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentView : views) {
            paymentView.showError(error);
        }

        viewCommands.afterApply(setTitleCommand);
    }

    /**
     * Queued as a one-shot OnNavigateCommand; it shares the tag "onNavigate" with
     * OnNavigateAnimatedCommand, but the two are still separate queue entries and are delivered in
     * the order they were queued.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(navDirections);
        viewCommands.beforeApply(onNavigateCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentView : views) {
            paymentView.showDialog(navDirections);
        }

        viewCommands.afterApply(onNavigateCommand);
    }

    /**
     * Queued as a ShowSnackWithViewCommand holding all eight arguments. While no view is attached
     * the queue keeps a reference to parentView and to the action lambda, and both are handed
     * unchanged to the view that receives the command.
     */
    @Override
    public void showSnackBar(Integer icon,
                             String message,
                             Integer actionTextRes,
                             View parentView,
                             int duration,
                             int marginBottom,
                             boolean isError,
                             Function0<Unit> action) {

        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(
                icon,
                message,
                actionTextRes,
                parentView,
                duration,
                marginBottom,
                isError,
                action);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentView : views) {
            paymentView.showSnackBar(icon, message, actionTextRes, parentView, duration, marginBottom, isError, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a one-shot ShowProgressViewCommand. After delivery it is removed, so a view
     * attached later is not sent this progress state again; the call runs only for the views
     * attached now or the first one attached afterwards.
     */
    @Override
    public void showProgress(int progress, int indicatorSize, boolean isVisible, boolean isDeterminate) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(progress, indicatorSize, isVisible, isDeterminate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentOrderView : views) {
            paymentOrderView.showProgress(progress, indicatorSize , isVisible, isDeterminate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as an OnFirstAttachCommand, whose apply calls dismissDialog; it carries no data and
     * is dropped after its single delivery.
     */
    @Override
    public void dismissDialog() {
        PaymentOrderViewState.OnFirstAttachCommand command = new PaymentOrderViewState.OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentOrderView : views) {
            paymentOrderView.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as an OnFailedToLoadVisibilityCommand with AddToEndSingleStrategy, so only the latest
     * flag is kept and replayed. Example: setLoading(true) then setLoading(false) with no view
     * attached leaves one command with b = false, and a view attaching later receives only
     * setLoading(false).
     */
    @Override
    public void setLoading(boolean b) {
        PaymentOrderViewState.OnFailedToLoadVisibilityCommand command = new PaymentOrderViewState.OnFailedToLoadVisibilityCommand(b);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentOrderView : views) {
            paymentOrderView.setLoading(b);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a ShowFileCommand with AddToEndSingleStrategy; the last file passed stays in the
     * queue and is shown again on every later attach, while an earlier pending file is replaced.
     */
    @Override
    public void showFile(File file) {
        PaymentOrderViewState.ShowFileCommand command = new PaymentOrderViewState.ShowFileCommand(file);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentOrderView : views) {
            paymentOrderView.showFile(file);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a one-shot OnShareCommand, so openFile for this file and title reaches a view once
     * and is not repeated when a view re-attaches.
     */
    @Override
    public void openFile(File file, String title) {
        PaymentOrderViewState.OnShareCommand command = new PaymentOrderViewState.OnShareCommand(file, title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentOrderView : views) {
            paymentOrderView.openFile(file, title);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a ShowAlertDialogCommand. The constructor, apply and the loop below all pass
     * onDismiss before onCancel, matching this signature; a change to the order of these
     * same-typed callbacks must be made in all three places or the two handlers swap silently.
     */
    @Override
    public void showInfoDialog(Integer title,
                               Integer message,
                               int icon,
                               Integer positiveButtonRes,
                               Integer negativeButtonRes,
                               String imageUrl,
                               String callerId,
                               Function0<Unit> onPositive,
                               Function0<Unit> onNegative,
                               Function0<Unit> onNeutral,
                               Function0<Unit> onDismiss,
                               Function0<Unit> onCancel,
                               boolean cancellable) {

        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
                title,
                message,
                icon,
                positiveButtonRes,
                negativeButtonRes,
                imageUrl,
                callerId,
                onPositive,
                onNegative,
                onNeutral,
                onDismiss,
                onCancel,
                cancellable
        );

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView view: views) {
            view.showInfoDialog(title,
                    message,
                    icon,
                    positiveButtonRes,
                    negativeButtonRes,
                    imageUrl,
                    callerId,
                    onPositive,
                    onNegative,
                    onNeutral,
                    onDismiss,
                    onCancel,
                    cancellable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a one-shot OnNavigateAnimatedCommand holding currentDestination, addToStack,
     * navigateUp and navDirections, which apply passes back to showBottomSheetWithArgs in the same
     * order.
     */
    @Override
    public void showBottomSheetWithArgs(int currentDestination, boolean addToStack, boolean navigateUp, NavDirections navDirections) {
        OnNavigateAnimatedCommand onNavigateCommand = new OnNavigateAnimatedCommand(currentDestination, addToStack, navigateUp, navDirections);
        viewCommands.beforeApply(onNavigateCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView view : views) {
            view.showBottomSheetWithArgs(currentDestination, addToStack, navigateUp, navDirections);
        }

        viewCommands.afterApply(onNavigateCommand);
    }

    /**
     * Queued as a one-shot OnNavigateSlideTopAnimatedCommand whose four fields mirror the
     * arguments here; apply calls showScreen with them unchanged.
     */
    @Override
    public void showScreen(int currentDestination, boolean addToStack, boolean navigateUp, NavDirections navDirections) {
        OnNavigateSlideTopAnimatedCommand onNavigateCommand = new OnNavigateSlideTopAnimatedCommand(currentDestination, addToStack, navigateUp, navDirections);
        viewCommands.beforeApply(onNavigateCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView view : views) {
            view.showScreen(currentDestination, addToStack, navigateUp, navDirections);
        }

        viewCommands.afterApply(onNavigateCommand);
    }

    /**
     * Queued as a one-shot OnNavigateSlideCommand, so the alert reached through navDirections is
     * shown once, on the views attached now or the first view attached later.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        OnNavigateSlideCommand onNavigateCommand = new OnNavigateSlideCommand(navDirections);
        viewCommands.beforeApply(onNavigateCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(onNavigateCommand);
    }

    /**
     * Queued as a one-shot ShowSnackMessageCommand; extraMessageRes is a boxed Integer and is
     * forwarded as-is, null included, to showToastMessage.
     */
    @Override
    public void showToastMessage(int textResId, Integer extraMessageRes) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(textResId, extraMessageRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentOrderView : views) {
            paymentOrderView.showToastMessage(textResId, extraMessageRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as an OnUiAvailabilityCommand with AddToEndSingleStrategy, so the most recent
     * isAvailable value stays queued and is replayed to each view that attaches later, replacing
     * any earlier pending value.
     */
    @Override
    public void showLoadingIndicator(boolean isAvailable) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(isAvailable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentOrderView : views) {
            paymentOrderView.showLoadingIndicator(isAvailable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a one-shot HideProgressViewCommand whose apply calls hideLoading; unlike
     * showLoadingIndicator, its effect is not replayed after it has been delivered once.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentOrderView : views) {
            paymentOrderView.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a one-shot ShowSnackTextCommand carrying the text m and its ThemeMode, both
     * forwarded unchanged.
     */
    @Override
    public void showSnack(String m, ThemeMode config) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(m,config);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (PaymentOrderView paymentOrderView : views) {
            paymentOrderView.showSnack(m, config);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as an OnInternetConnectionErrorCommand, whose apply calls closeScreen; it takes no
     * arguments and is delivered once.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentOrderView paymentOrderView : views) {
            paymentOrderView.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued as an InitRecyclerViewCommand with AddToEndSingleStrategy. The command stores the
     * given file and LiveData references, so every view attached later is handed those same
     * objects and can observe the same paged bitmap list.
     */
    @Override
    public void showPages(File file, LiveData<PagedList<Bitmap>> itemList) {
        InitRecyclerViewCommand command = new InitRecyclerViewCommand(file ,itemList);
        viewCommands.beforeApply(command);


        if(hasNotView()) return;

        for (PaymentOrderView paymentOrderView : views) {
            paymentOrderView.showPages(file, itemList);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showThemedDialog. The tag "showSnack" is also used by three other commands here, but
     * neither strategy in this class compares tags, so sharing the tag does not make these
     * commands replace one another.
     */
    public class ShowThemedSnackCommand extends ViewCommand<PaymentOrderView> {
        public final int resId;
        public final ThemeMode themeConfig;
        public final Function0<Unit> action;

        public ShowThemedSnackCommand(int resId, ThemeMode themeConfig, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeConfig = themeConfig;
            this.action = action;
        }

        @Override
        public void apply(PaymentOrderView view) {
            view.showThemedDialog(resId, themeConfig, action);
        }
    }

    /**
     * Replays showToggle with the stored requestCode, result and action; it is delivered once and
     * then removed.
     */
    public class OnPopBackStackCommand extends ViewCommand<PaymentOrderView> {
        public final int requestCode;
        public final boolean result;
        public final Function1<? super Boolean, Unit> action;

        public OnPopBackStackCommand(int requestCode, boolean result, Function1<? super Boolean, Unit> action) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.requestCode = requestCode;
            this.result = result;
            this.action = action;
        }

        @Override
        public void apply(PaymentOrderView paymentView) {
            paymentView.showToggle(requestCode, result, action);
        }
    }

    /**
     * Takes no data; its apply calls hideProgress, and the one-shot strategy ensures each recorded
     * call is delivered once.
     */
    public class OnNavControllerUpCommand extends ViewCommand<PaymentOrderView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOrderView paymentView) {
            paymentView.hideProgress();
        }
    }

    /**
     * Replays showBottomSheet with the stored navDirections on the view being attached or updated.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<PaymentOrderView> {
        public final NavDirections navDirections;

        public OnNavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaymentOrderView paymentView) {
            paymentView.showBottomSheet(navDirections);
        }
    }

    /**
     * Holds the NavType passed to navigateTo and replays that navigation once.
     */
    public class OnNavTypeCommand extends ViewCommand<PaymentOrderView> {
        public final NavType type;

        public OnNavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(PaymentOrderView paymentView) {
            paymentView.navigateTo(type);
        }
    }

    /**
     * Its title field holds the string given to showError, and apply passes it back to showError;
     * AddToEndSingleStrategy keeps only the newest instance in the queue.
     */
    public class SetTitleCommand extends ViewCommand<PaymentOrderView> {
        public final String title;

        public SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(PaymentOrderView paymentView) {
            paymentView.showError(title);
        }
    }

    /**
     * Replays showDialog with the stored navDirections; its tag is the same as that of
     * OnNavigateAnimatedCommand.
     */
    public class OnNavigateCommand extends ViewCommand<PaymentOrderView> {
        public final NavDirections navDirections;

        public OnNavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaymentOrderView paymentView) {
            paymentView.showDialog(navDirections);
        }
    }

    /**
     * Stores the four showBottomSheetWithArgs arguments in final fields so the replayed call sees
     * exactly the values of the original call.
     */
    public class OnNavigateAnimatedCommand extends ViewCommand<PaymentOrderView> {
        public final int currentDestination;
        public final boolean addToStack;
        public final boolean navigateUp;
        public final NavDirections navDirections;

        public OnNavigateAnimatedCommand(int currentDestination, boolean addToStack, boolean navigateUp, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.currentDestination = currentDestination;
            this.addToStack = addToStack;
            this.navigateUp = navigateUp;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaymentOrderView paymentView) {
            paymentView.showBottomSheetWithArgs(currentDestination, addToStack, navigateUp, navDirections);
        }
    }

    /**
     * Replays showAlert with the stored navDirections, once.
     */
    public class OnNavigateSlideCommand extends ViewCommand<PaymentOrderView> {
        public final NavDirections navDirections;

        public OnNavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaymentOrderView paymentView) {
            paymentView.showAlert(navDirections);
        }
    }

    /**
     * Carries no data; apply calls closeScreen on the receiving view.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<PaymentOrderView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOrderView paymentView) {
            paymentView.closeScreen();
        }
    }

    /**
     * Stores the four showScreen arguments and replays them in their original order.
     */
    public class OnNavigateSlideTopAnimatedCommand extends ViewCommand<PaymentOrderView> {
        public final int currentDestination;
        public final boolean addToStack;
        public final boolean navigateUp;
        public final NavDirections navDirections;

        public OnNavigateSlideTopAnimatedCommand(int currentDestination, boolean addToStack, boolean navigateUp, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.currentDestination = currentDestination;
            this.addToStack = addToStack;
            this.navigateUp = navigateUp;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaymentOrderView paymentView) {
            paymentView.showScreen(currentDestination, addToStack, navigateUp, navDirections);
        }
    }

    /**
     * Replays showToastMessage; textResId is a primitive int, while extraMessageRes may be null
     * and is passed through as is.
     */
    public class ShowSnackMessageCommand extends ViewCommand<PaymentOrderView> {
        public final int textResId;
        public final Integer extraMessageRes;

        public ShowSnackMessageCommand(int textResId, Integer extraMessageRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.textResId = textResId;
            this.extraMessageRes = extraMessageRes;
        }

        @Override
        public void apply(PaymentOrderView view) {
            view.showToastMessage(textResId, extraMessageRes);
        }
    }

    /**
     * Replays showLoadingIndicator with the stored flag; under AddToEndSingleStrategy a newer
     * instance replaces the older one, so the queue never holds two of these.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<PaymentOrderView> {
        public final boolean isAvailable;

        public OnUiAvailabilityCommand(boolean isAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(PaymentOrderView view) {
            view.showLoadingIndicator(isAvailable);
        }
    }

    /**
     * Replays showProgress with all four stored values; it is removed from the queue after its
     * single delivery.
     */
    public class ShowProgressViewCommand extends ViewCommand<PaymentOrderView> {
        public final int progress;
        public final int indicatorSize;
        public final boolean isVisible;
        public final boolean isDeterminate;

        public ShowProgressViewCommand(int progress, int indicatorSize, boolean isVisible, boolean isDeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.indicatorSize = indicatorSize;
            this.isVisible = isVisible;
            this.isDeterminate = isDeterminate;
        }

        @Override
        public void apply(PaymentOrderView paymentOrderView) {
            paymentOrderView.showProgress(progress, indicatorSize, isVisible, isDeterminate);
        }
    }

    /**
     * Carries no data; apply calls hideLoading on the receiving view.
     */
    public class HideProgressViewCommand extends ViewCommand<PaymentOrderView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOrderView paymentOrderView) {
            paymentOrderView.hideLoading();
        }
    }

    /**
     * Holds every showSnackBar argument; icon and actionTextRes are boxed Integers, so null is
     * stored and replayed as given.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<PaymentOrderView> {
        public final Integer icon;
        public final String message;
        public final Integer actionTextRes;
        /**
         * Holds the View reference given by the caller, kept for as long as this command sits in
         * the queue.
         */
        public final View parentView;
        public final int duration;
        public final int marginBottom;
        public final boolean isError;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer icon,
                                 String message,
                                 Integer actionTextRes,
                                 View parentView,
                                 int duration,
                                 int marginBottom,
                                 boolean isError,
                                 Function0<Unit> action) {

            super("showSnack", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.message = message;
            this.actionTextRes = actionTextRes;
            this.parentView = parentView;
            this.duration = duration;
            this.marginBottom = marginBottom;
            this.isError = isError;
            this.action = action;
        }

        @Override
        public void apply(PaymentOrderView paymentOrderView) {
            paymentOrderView.showSnackBar(icon, message, actionTextRes, parentView, duration, marginBottom, isError, action);
        }
    }

    /**
     * Replays showSnack with the stored text and ThemeMode.
     */
    public class ShowSnackTextCommand extends ViewCommand<PaymentOrderView> {
        public final String text;
        public final ThemeMode config;

        public ShowSnackTextCommand(String text, ThemeMode config) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.config = config;
        }

        @Override
        public void apply(PaymentOrderView paymentOrderView) {
            paymentOrderView.showSnack(text, config);
        }
    }

    /**
     * Holds all showInfoDialog arguments. The fields are declared in a different order from the
     * constructor parameters, but each one is assigned by name, so apply still passes onDismiss
     * before onCancel as the view expects.
     */
    public class ShowAlertDialogCommand extends ViewCommand<PaymentOrderView> {

        public final Integer message;
        public final Integer positiveButtonRes;
        public final Integer negativeButtonRes;
        public final Integer title;
        public final int icon;
        public final String imageUrl;
        public final String callerId;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final boolean cancellable;

        public ShowAlertDialogCommand(Integer title,
                               Integer message,
                               int icon,
                               Integer positiveButtonRes,
                               Integer negativeButtonRes,
                               String imageUrl,
                               String callerId,
                               Function0<Unit> onPositive,
                               Function0<Unit> onNegative,
                               Function0<Unit> onNeutral,
                               Function0<Unit> onDismiss,
                               Function0<Unit> onCancel,
                               boolean cancellable) {

            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.message = message;
            this.title = title;
            this.icon = icon;
            this.positiveButtonRes = positiveButtonRes;
            this.negativeButtonRes = negativeButtonRes;
            this.imageUrl = imageUrl;
            this.callerId = callerId;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.cancellable = cancellable;
        }

        @Override
        public void apply(PaymentOrderView view) {
            view.showInfoDialog(title,
                    message,
                    icon,
                    positiveButtonRes,
                    negativeButtonRes,
                    imageUrl,
                    callerId,
                    onPositive,
                    onNegative,
                    onNeutral,
                    onDismiss,
                    onCancel,
                    cancellable);
        }
    }

    /**
     * Replays openFile with the stored file and title, once.
     */
    public class OnShareCommand extends ViewCommand<PaymentOrderView> {

        public final File file;
        public final String title;

        public OnShareCommand(File file, String title) {
            super("onShare", OneExecutionStateStrategy.class);
            this.file = file;
            this.title = title;
        }

        @Override
        public void apply(PaymentOrderView view) {
            view.openFile(file, title);
        }
    }

    /**
     * Replays showFile; AddToEndSingleStrategy keeps the newest instance queued after delivery, so
     * the file is shown again on each later attach.
     */
    public class ShowFileCommand extends ViewCommand<PaymentOrderView> {

        public final File file;

        public ShowFileCommand(File file) {
            super("showFile", AddToEndSingleStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(PaymentOrderView view) {
            view.showFile(file);
        }
    }

    /**
     * Carries no data; apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<PaymentOrderView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOrderView view) {
            view.dismissDialog();
        }
    }

    /**
     * Replays setLoading with the stored flag b; only the latest instance stays in the queue.
     */
    public class OnFailedToLoadVisibilityCommand extends ViewCommand<PaymentOrderView> {

        public final boolean b;

        public OnFailedToLoadVisibilityCommand(boolean b) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.b = b;
        }

        @Override
        public void apply(PaymentOrderView view) {
            view.setLoading(b);
        }
    }

    /**
     * Replays showPages with the stored file and LiveData; because AddToEndSingleStrategy keeps
     * the newest instance, a re-created view is handed the same LiveData object to observe again.
     */
    public class InitRecyclerViewCommand extends ViewCommand<PaymentOrderView> {

        public final File file;
        public final LiveData<PagedList<Bitmap>> itemList;

        public InitRecyclerViewCommand(File file, LiveData<PagedList<Bitmap>> itemList) {
            super("initRecyclerView", AddToEndSingleStrategy.class);
            this.file = file;
            this.itemList = itemList;
        }

        @Override
        public void apply(PaymentOrderView view) {
            view.showPages(file, itemList);
        }
    }
}
