/*
 * Keeps a replayable queue of UI commands for the limits screen and forwards each call to every
 * attached LimitsView. Each interface method wraps its arguments in a nested ViewCommand and
 * passes it to viewCommands.beforeApply, so that the command's strategy can edit the queue. It
 * then calls the same method on each view in views and finishes with afterApply. When no view is
 * attached, the method returns right after beforeApply, so the command stays queued and
 * MvpViewState replays the queue in order when a view attaches. AddToEndSingleStrategy commands
 * keep only the newest instance of their class, while OneExecutionStateStrategy commands stay
 * queued until they have been applied once.
 */
package com.qualeto.android.feature.crypto.limits;

import android.net.Uri;
import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.common.HiceFile;
import com.qualeto.android.domain.entity.crypto.MonthlyLimit;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.List;

import app.crypto.model.DealLimit;
import app.crypto.model.StockLimit;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The outer class declares no fields of its own. Its only state is the inherited views set and
 * viewCommands queue, so each method's effects are limited to those two and the forwarded view
 * calls.
 */
public class LimitsViewState extends MvpViewState<LimitsView> implements LimitsView {

    /**
     * Example: calling setLoading(true) and then setLoading(false) while detached leaves one
     * SetIsDisplayedAsTabCommand holding false, because beforeApply removes the earlier instance
     * of the same class. The next view to attach receives only setLoading(false).
     */
    @Override
    public void setLoading(boolean isDisplayedAsTab) {
        SetIsDisplayedAsTabCommand command = new SetIsDisplayedAsTabCommand(isDisplayedAsTab);
        // beforeApply runs before the attached-view check so that the queue is updated even when
        // no view is listening. Moving it below the check would lose this state for any view that
        // attaches later.
        viewCommands.beforeApply(command);

        // hasNotView is true when views is null or empty. Returning here also skips afterApply,
        // which is what keeps a one-execution command in the queue until some view receives it.
        if (hasNotView()) {
            return;
        }

        // Views that are already attached get the call directly here. The queued command is only
        // replayed to views that attach afterwards.
        for (LimitsView viewItem : views) {
            viewItem.setLoading(isDisplayedAsTab);
        }

        // afterApply lets the strategy react to a command that was delivered. For
        // AddToEndSingleStrategy it leaves the queue unchanged, so the command is replayed again
        // on every later attach.
        viewCommands.afterApply(command);
    }

    /**
     * Stores one boolean and replays it through setLoading. The tag string given to super is only
     * a label here, because AddToEndSingleStrategy finds earlier entries by command class, not by
     * tag.
     */
    public class SetIsDisplayedAsTabCommand extends ViewCommand<LimitsView> {
        public final boolean isDisplayedAsTab;

        public SetIsDisplayedAsTabCommand(boolean isDisplayedAsTab) {
            super("setIsDisplayedAsTab", AddToEndSingleStrategy.class);
            this.isDisplayedAsTab = isDisplayedAsTab;
        }

        public void apply(LimitsView mvpView) {
            mvpView.setLoading(isDisplayedAsTab);
        }
    }

    /**
     * The latest refreshing flag wins in the queue, in the same way as for setLoading. The two
     * flags live in different command classes, so queuing one never removes the other.
     */
    @Override
    public void setRefreshing(boolean buttonSendEnabled) {
        SetButtonSendEnabledCommand command = new SetButtonSendEnabledCommand(buttonSendEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.setRefreshing(buttonSendEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * apply passes buttonSendEnabled to setRefreshing unchanged, so a replay reproduces the
     * argument of the most recent call.
     */
    public class SetButtonSendEnabledCommand extends ViewCommand<LimitsView> {
        public final boolean buttonSendEnabled;

        public SetButtonSendEnabledCommand(boolean buttonSendEnabled) {
            super("onButtonSendEnabled", AddToEndSingleStrategy.class);
            this.buttonSendEnabled = buttonSendEnabled;
        }

        public void apply(LimitsView mvpView) {
            mvpView.setRefreshing(buttonSendEnabled);
        }
    }

    /**
     * pickFile uses a one-execution command, so calling it with no view attached does not drop the
     * request. The next view to attach runs pickFile once, and then afterApply takes the command
     * out of the queue.
     */
    @Override
    public void pickFile() {
        OnDocumentsSentSnackCommand command = new OnDocumentsSentSnackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.pickFile();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments. Two pickFile calls made while detached leave two instances queued,
     * because OneExecutionStateStrategy does not remove earlier entries, so the next view gets
     * pickFile twice.
     */
    public class OnDocumentsSentSnackCommand extends ViewCommand<LimitsView> {

        public OnDocumentsSentSnackCommand() {
            super("onDocumentsSentSnack", OneExecutionStateStrategy.class);
        }

        public void apply(LimitsView mvpView) {
            mvpView.pickFile();
        }
    }

    /**
     * Delivers the Uri once. If no view is attached, the Uri waits in the queue and reaches the
     * first view that attaches.
     */
    @Override
    public void showPickedFile(Uri fileUri) {
        OnOpenFileCommand command = new OnOpenFileCommand(fileUri);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showPickedFile(fileUri);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the same Uri reference it was given, including null, and apply passes it on unchanged.
     */
    public class OnOpenFileCommand extends ViewCommand<LimitsView> {
        public final Uri uri;

        public OnOpenFileCommand(Uri uri) {
            super("onOpenFile", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showPickedFile(uri);
        }
    }

    /**
     * Repeated clearFiles calls collapse into a single queued entry, which moves to the end of the
     * queue each time. On replay, it therefore runs after any SetItemsCommand queued before it. A
     * later showFiles call moves that SetItemsCommand behind it again.
     */
    @Override
    public void clearFiles() {
        OnDocumentsSentCommand command = new OnDocumentsSentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.clearFiles();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Has no payload, so every instance is interchangeable. The strategy keeps exactly one of them
     * once clearFiles has been called.
     */
    public class OnDocumentsSentCommand extends ViewCommand<LimitsView> {

        public OnDocumentsSentCommand() {
            super("onDocumentsSent", AddToEndSingleStrategy.class);
        }

        public void apply(LimitsView mvpView) {
            mvpView.clearFiles();
        }
    }

    /**
     * The most recent maximumFilesAdded value replaces any earlier queued one, so a view that
     * attaches later sees only the latest empty-state flag.
     */
    @Override
    public void setEmptyState(boolean maximumFilesAdded) {
        OnMaximumFilesAddedCommand command = new OnMaximumFilesAddedCommand(maximumFilesAdded);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.setEmptyState(maximumFilesAdded);
        }

        viewCommands.afterApply(command);
    }

    /**
     * apply forwards the stored flag to setEmptyState, which makes a replay equivalent to
     * repeating the most recent call.
     */
    public class OnMaximumFilesAddedCommand extends ViewCommand<LimitsView> {
        public final boolean maximumFilesAdded;

        public OnMaximumFilesAddedCommand(boolean maximumFilesAdded) {
            super("onMaximumFilesAdded", AddToEndSingleStrategy.class);
            this.maximumFilesAdded = maximumFilesAdded;
        }

        public void apply(LimitsView mvpView) {
            mvpView.setEmptyState(maximumFilesAdded);
        }
    }

    /**
     * Submit availability is sticky state. After any call, every later attach re-applies the last
     * value given here.
     */
    @Override
    public void setSubmitEnabled(boolean buttonAvailable) {
        AddButtonAvailabilityCommand command = new AddButtonAvailabilityCommand(buttonAvailable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.setSubmitEnabled(buttonAvailable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The stored buttonAvailable is final, so the queued command cannot change after it is built.
     * A new setSubmitEnabled call replaces the whole command.
     */
    public class AddButtonAvailabilityCommand extends ViewCommand<LimitsView> {
        public final boolean buttonAvailable;

        public AddButtonAvailabilityCommand(boolean buttonAvailable) {
            super("addButtonAvailability", AddToEndSingleStrategy.class);
            this.buttonAvailable = buttonAvailable;
        }

        public void apply(LimitsView mvpView) {
            mvpView.setSubmitEnabled(buttonAvailable);
        }
    }

    /**
     * The command stores the list reference itself and not a copy. Changes the caller makes to
     * that list after this call are visible when the command is replayed to a newly attached view.
     */
    @Override
    public void showFiles(List<HiceFile> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showFiles(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the newest file list is kept in the queue. Calling showFiles with an empty list still
     * replaces an earlier non-empty one.
     */
    public class SetItemsCommand extends ViewCommand<LimitsView> {
        public final List<HiceFile> items;

        public SetItemsCommand(List<HiceFile> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showFiles(items);
        }
    }

    /**
     * Both limit objects travel in one command, so a newer call replaces the pair together and a
     * replay never mixes a StockLimit from one call with a DealLimit from another.
     */
    @Override
    public void showLimitInfo(StockLimit limitItem, DealLimit limitItemData) {
        SetLimitItemDataCommand command = new SetLimitItemDataCommand(limitItem, limitItemData);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showLimitInfo(limitItem, limitItemData);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the two references exactly as passed, so either may be null if the caller supplies
     * null.
     */
    public class SetLimitItemDataCommand extends ViewCommand<LimitsView> {
        public final StockLimit limitItem;
        public final DealLimit limitItemData;

        public SetLimitItemDataCommand(StockLimit limitItem, DealLimit limitItemData) {
            super("setLimitItemData", AddToEndSingleStrategy.class);
            this.limitItem = limitItem;
            this.limitItemData = limitItemData;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showLimitInfo(limitItem, limitItemData);
        }
    }

    /**
     * Uses a one-execution command, so the monthly limits are shown once by the first view that
     * receives them and are not re-shown on later reattaches.
     */
    @Override
    public void showMonthlyLimits(List<MonthlyLimit> monthlyLimits) {
        ShowMonthlyLimitsBottomSheetCommand command = new ShowMonthlyLimitsBottomSheetCommand(
                monthlyLimits
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showMonthlyLimits(monthlyLimits);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the list reference. If the call was made while detached, the list is read only when
     * apply runs, at the next attach.
     */
    public class ShowMonthlyLimitsBottomSheetCommand extends ViewCommand<LimitsView> {
        public final List<MonthlyLimit> monthlyLimits;

        public ShowMonthlyLimitsBottomSheetCommand(List<MonthlyLimit> monthlyLimits) {
            super("showMonthlyLimitsBottomSheet", OneExecutionStateStrategy.class);
            this.monthlyLimits = monthlyLimits;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showMonthlyLimits(monthlyLimits);
        }
    }

    /**
     * Shows details for one file once. Several calls made while detached are all replayed in call
     * order.
     */
    @Override
    public void showFileDetails(HiceFile fileInfo) {
        ShowErrorBottomSheetCommand command = new ShowErrorBottomSheetCommand(fileInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showFileDetails(fileInfo);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the HiceFile under the field name file and passes it to showFileDetails when applied.
     */
    public class ShowErrorBottomSheetCommand extends ViewCommand<LimitsView> {
        public final HiceFile file;

        public ShowErrorBottomSheetCommand(HiceFile file) {
            super("showErrorBottomSheet", OneExecutionStateStrategy.class);
            this.file = file;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showFileDetails(file);
        }
    }

    /**
     * Each call is queued separately, even with the same position. For example, showMessage(3, a)
     * followed by showMessage(3, b) while detached replays both, in that order, to the next view.
     */
    @Override
    public void showMessage(int position, Object payload) {
        NotifyItemChangedCommand command = new NotifyItemChangedCommand(position, payload);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showMessage(position, payload);
        }

        viewCommands.afterApply(command);
    }

    /**
     * payload is typed Object and passed through untouched. The command does not read or check
     * position.
     */
    public class NotifyItemChangedCommand extends ViewCommand<LimitsView> {
        public final int position;
        public final Object payload;

        public NotifyItemChangedCommand(int position, Object payload) {
            super("notifyItemChanged", OneExecutionStateStrategy.class);
            this.position = position;
            this.payload = payload;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showMessage(position, payload);
        }
    }

    /**
     * The upload flag is sticky, so the last value is re-applied on every attach until another
     * call replaces it.
     */
    @Override
    public void setUploadInProgress(boolean failedToLoadVisible) {
        OnFailedToLoadVisibilityCommand command = new OnFailedToLoadVisibilityCommand(
                failedToLoadVisible
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.setUploadInProgress(failedToLoadVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * apply forwards failedToLoadVisible to setUploadInProgress unchanged.
     */
    public class OnFailedToLoadVisibilityCommand extends ViewCommand<LimitsView> {
        public final boolean failedToLoadVisible;

        public OnFailedToLoadVisibilityCommand(boolean failedToLoadVisible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.failedToLoadVisible = failedToLoadVisible;
        }

        public void apply(LimitsView mvpView) {
            mvpView.setUploadInProgress(failedToLoadVisible);
        }
    }

    /**
     * Same replay behaviour as the other boolean flags: only the newest progressVisible value
     * stays queued.
     */
    @Override
    public void setLimitsLoading(boolean progressVisible) {
        OnProgressVisibilityCommand command = new OnProgressVisibilityCommand(progressVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.setLimitsLoading(progressVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One instance at most stays in the queue, and it holds the value from the latest
     * setLimitsLoading call.
     */
    public class OnProgressVisibilityCommand extends ViewCommand<LimitsView> {
        public final boolean progressVisible;

        public OnProgressVisibilityCommand(boolean progressVisible) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.progressVisible = progressVisible;
        }

        public void apply(LimitsView mvpView) {
            mvpView.setLimitsLoading(progressVisible);
        }
    }

    /**
     * The command is add-to-end-single, and afterApply does not remove it. Once hideLoading has
     * been called, every later attach replays it until another StopRefreshCommand takes its place
     * at the end of the queue.
     */
    @Override
    public void hideLoading() {
        StopRefreshCommand command = new StopRefreshCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Has no fields, so repeated hideLoading calls leave one identical entry in the queue.
     */
    public class StopRefreshCommand extends ViewCommand<LimitsView> {

        public StopRefreshCommand() {
            super("stopRefresh", AddToEndSingleStrategy.class);
        }

        public void apply(LimitsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * All thirteen arguments are captured in one command, so a dialog requested while detached
     * appears once on the next attach with the same texts and callbacks.
     */
    @Override
    public void showInfoDialog(Integer titleResource, Integer messageResource, int iconResId,
                               Integer positiveButtonTextId, Integer negativeButtonTextId,
                               String positiveActionText, String negativeActionText,
                               Function0<Unit> onPositiveClick,
                               Function0<Unit> onNegativeClick, Function0<Unit> onNeutralClick,
                               Function0<Unit> onDismiss, Function0<Unit> onCancelClick, boolean cancelable) {
        // The argument order here must match the ShowAlertDialogCommand constructor parameter by
        // parameter. Several parameters share a type, so swapping two of them would still compile.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
                titleResource, messageResource, iconResId, positiveButtonTextId, negativeButtonTextId, positiveActionText,
                negativeActionText, onPositiveClick, onNegativeClick, onNeutralClick, onDismiss, onCancelClick, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showInfoDialog(titleResource, messageResource, iconResId,
                    positiveButtonTextId, negativeButtonTextId, positiveActionText,
                    negativeActionText, onPositiveClick, onNegativeClick, onNeutralClick, onDismiss, onCancelClick, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The click and dismiss callbacks are kept by reference and called on whichever view applies
     * the command. The Integer fields may be null, while iconResId is a primitive int and always
     * has a value.
     */
    public class ShowAlertDialogCommand extends ViewCommand<LimitsView> {

        public final int iconResId;
        public final Integer titleResource;
        public final Integer messageResource;
        public final Integer positiveButtonTextId;
        public final Integer negativeButtonTextId;
        public final String positiveActionText;
        public final String negativeActionText;
        public final Function0<Unit> onPositiveClick;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> onNeutralClick;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancelClick;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResource, Integer messageResource, int iconResId,
                               Integer positiveButtonTextId, Integer negativeButtonTextId,
                               String positiveActionText, String negativeActionText,
                               Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick,
                               Function0<Unit> onNeutralClick, Function0<Unit> onDismiss,
                               Function0<Unit> onCancelClick, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResource = titleResource;
            this.messageResource = messageResource;
            this.iconResId = iconResId;
            this.positiveButtonTextId = positiveButtonTextId;
            this.negativeButtonTextId = negativeButtonTextId;
            this.positiveActionText = positiveActionText;
            this.negativeActionText = negativeActionText;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onNeutralClick = onNeutralClick;
            this.onDismiss = onDismiss;
            this.onCancelClick = onCancelClick;
            this.cancelable = cancelable;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showInfoDialog(titleResource, messageResource, iconResId,
                    positiveButtonTextId, negativeButtonTextId, positiveActionText,
                    negativeActionText, onPositiveClick, onNegativeClick, onNeutralClick, onDismiss, onCancelClick, cancelable);
        }
    }

    /**
     * Uses a one-execution command, so a hide request made while detached reaches only the next
     * attached view, once.
     */
    @Override
    public void hideProgress() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Has no arguments. Each queued instance causes one hideProgress call when replayed.
     */
    public class HideProgressViewCommand extends ViewCommand<LimitsView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        public void apply(LimitsView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * closeScreen called with no view attached is not lost: the view that attaches next runs
     * closeScreen, and the command is then dropped.
     */
    @Override
    public void closeScreen() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each instance triggers one closeScreen call, and the queue does not merge repeated calls.
     */
    public class OnNavControllerUpCommand extends ViewCommand<LimitsView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        public void apply(LimitsView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * The matching command class is declared further down the file, after OnNavTypeCommand. All
     * four values are delivered together, once per call.
     */
    @Override
    public void showProgress(int progress, int total, boolean isBlocked, boolean autoShown) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(
                progress, total, isBlocked, autoShown
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showProgress(progress, total, isBlocked, autoShown);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The request is replayed once to the first view that attaches if nothing was listening when
     * it was made.
     */
    @Override
    public void hideProgress4() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.hideProgress4();
        }

        viewCommands.afterApply(command);
    }

    /**
     * apply calls hideProgress4, and the strategy then removes the command, so it never runs twice
     * for one call.
     */
    public class OnFirstAttachCommand extends ViewCommand<LimitsView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        public void apply(LimitsView mvpView) {
            mvpView.hideProgress4();
        }
    }

    /**
     * Navigation is one-execution, so a navigateTo issued while detached takes place on the next
     * attach and is not repeated on later ones.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the NavType reference as given and passes it to navigateTo when applied.
     */
    public class OnNavTypeCommand extends ViewCommand<LimitsView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        public void apply(LimitsView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Unlike the sticky flags, successive progress updates made while detached are all queued. For
     * example, calls with progress 1 and then 2 of total 5 are replayed one after the other, in
     * that order.
     */
    public class ShowProgressViewCommand extends ViewCommand<LimitsView> {
        public final int progress;
        public final int total;
        public final boolean isBlocked;
        public final boolean autoShown;

        public ShowProgressViewCommand(int progress, int total, boolean isBlocked, boolean autoShown) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.total = total;
            this.isBlocked = isBlocked;
            this.autoShown = autoShown;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showProgress(progress, total, isBlocked, autoShown);
        }
    }

    /**
     * The Function1 callback is stored in the command and handed to the view, which decides when
     * to call it and with which Boolean.
     */
    @Override
    public void showToggle(int tabPosition, boolean fromDeepLink,
                               Function1<? super Boolean, Unit> onPopBackStack) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(
                tabPosition, fromDeepLink, onPopBackStack
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showToggle(tabPosition, fromDeepLink, onPopBackStack);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps tabPosition, fromDeepLink and the callback together, so each replay sees the values
     * from its own call.
     */
    public class OnPopBackStackCommand extends ViewCommand<LimitsView> {
        public final int tabPosition;
        public final boolean fromDeepLink;
        public final Function1<? super Boolean, Unit> onPopBackStack;

        public OnPopBackStackCommand(int tabPosition, boolean fromDeepLink,
                              Function1<? super Boolean, Unit> onPopBackStack) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.tabPosition = tabPosition;
            this.fromDeepLink = fromDeepLink;
            this.onPopBackStack = onPopBackStack;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showToggle(tabPosition, fromDeepLink, onPopBackStack);
        }
    }

    /**
     * A dismiss request made while detached is kept and delivered once to the next attached view.
     */
    @Override
    public void dismissDialog() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * apply calls dismissDialog, after which the strategy drops the command.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<LimitsView> {

        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        public void apply(LimitsView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * The NavDirections object is passed through unchanged, and the view decides how to act on it.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections action) {
        OnNavigateCommand command = new OnNavigateCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showDialog(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tag onNavigate is also used by OnNavigateWithOptionsCommand. OneExecutionStateStrategy
     * ignores tags, so the two commands never replace each other.
     */
    public class OnNavigateCommand extends ViewCommand<LimitsView> {
        public final androidx.navigation.NavDirections action;

        public OnNavigateCommand(androidx.navigation.NavDirections action) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showDialog(action);
        }
    }

    /**
     * The three options and the action are delivered together, once per call.
     */
    @Override
    public void showBottomSheetWithArgs(int tabPosition, boolean fromDeepLink, boolean isSubscribed,
                                androidx.navigation.NavDirections action) {
        OnNavigateWithOptionsCommand command = new OnNavigateWithOptionsCommand(
                tabPosition, fromDeepLink, isSubscribed, action
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showBottomSheetWithArgs(tabPosition, fromDeepLink, isSubscribed, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the options alongside the action so a replay repeats the exact call. Each instance is
     * removed after it has been applied once.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<LimitsView> {
        public final int tabPosition;
        public final boolean fromDeepLink;
        public final boolean isSubscribed;
        public final androidx.navigation.NavDirections action;

        public OnNavigateWithOptionsCommand(int tabPosition, boolean fromDeepLink, boolean isSubscribed,
                                     androidx.navigation.NavDirections action) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.tabPosition = tabPosition;
            this.fromDeepLink = fromDeepLink;
            this.isSubscribed = isSubscribed;
            this.action = action;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showBottomSheetWithArgs(tabPosition, fromDeepLink, isSubscribed, action);
        }
    }

    /**
     * Same one-execution delivery as showDialog, but routed to showAlert.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections action) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showAlert(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds only the NavDirections reference and forwards it to showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<LimitsView> {
        public final androidx.navigation.NavDirections action;

        public OnNavigateSlideCommand(androidx.navigation.NavDirections action) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.action = action;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showAlert(action);
        }
    }

    /**
     * Carries the same four values as showBottomSheetWithArgs but calls showScreen on each view.
     */
    @Override
    public void showScreen(int tabPosition, boolean fromDeepLink, boolean isSubscribed,
                           androidx.navigation.NavDirections action) {
        OnNavigateSlideTopWithOptionsCommand command = new OnNavigateSlideTopWithOptionsCommand(
                tabPosition, fromDeepLink, isSubscribed, action
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showScreen(tabPosition, fromDeepLink, isSubscribed, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the tag onNavigateSlideTop with OnNavigateSlideTopCommand. Neither strategy in use
     * here looks at tags, so each command is handled independently.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<LimitsView> {
        public final int tabPosition;
        public final boolean fromDeepLink;
        public final boolean isSubscribed;
        public final androidx.navigation.NavDirections action;

        public OnNavigateSlideTopWithOptionsCommand(int tabPosition, boolean fromDeepLink,
                                             boolean isSubscribed, androidx.navigation.NavDirections action) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.tabPosition = tabPosition;
            this.fromDeepLink = fromDeepLink;
            this.isSubscribed = isSubscribed;
            this.action = action;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showScreen(tabPosition, fromDeepLink, isSubscribed, action);
        }
    }

    /**
     * Each call queues its own command, and a bottom sheet requested while detached appears on the
     * next attach.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections action) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showBottomSheet(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the stored action to showBottomSheet when applied.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<LimitsView> {
        public final androidx.navigation.NavDirections action;

        public OnNavigateSlideTopCommand(androidx.navigation.NavDirections action) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.action = action;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showBottomSheet(action);
        }
    }

    /**
     * The loading-indicator flag is add-to-end-single, so the indicator state is restored on every
     * attach from the latest value.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One instance at most remains queued, holding the newest show value.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<LimitsView> {
        public final boolean show;

        public OnUiAvailabilityCommand(boolean show) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.show = show;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    /**
     * The customAnchorView reference is stored and later passed to whichever view applies the
     * command. That may be a view attached after the anchor was obtained.
     */
    @Override
    public void showSnackBar(Integer stringRes, String text, Integer actionStringRes,
                             View customAnchorView, int customAnimationMode, int customGravity,
                             boolean customIsAnimated, Function0<Unit> onDismiss) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(
                stringRes, text, actionStringRes, customAnchorView, customAnimationMode,
                customGravity, customIsAnimated, onDismiss
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showSnackBar(
                    stringRes, text, actionStringRes, customAnchorView, customAnimationMode,
                    customGravity, customIsAnimated, onDismiss
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * The nullable stringRes and actionStringRes, along with text, are carried unchanged, so the
     * receiving view decides which source of text applies.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<LimitsView> {
        public final Integer stringRes;
        public final String text;
        public final Integer actionStringRes;
        public final View customAnchorView;
        public final int customAnimationMode;
        public final int customGravity;
        public final boolean customIsAnimated;
        public final Function0<Unit> onDismiss;

        public ShowSnackWithViewCommand(Integer stringRes, String text, Integer actionStringRes,
                                 View customAnchorView, int customAnimationMode, int customGravity,
                                 boolean customIsAnimated, Function0<Unit> onDismiss) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.stringRes = stringRes;
            this.text = text;
            this.actionStringRes = actionStringRes;
            this.customAnchorView = customAnchorView;
            this.customAnimationMode = customAnimationMode;
            this.customGravity = customGravity;
            this.customIsAnimated = customIsAnimated;
            this.onDismiss = onDismiss;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showSnackBar(
                    stringRes, text, actionStringRes, customAnchorView, customAnimationMode,
                    customGravity, customIsAnimated, onDismiss
            );
        }
    }

    /**
     * Shares the tag showSnack with two other commands. With one-execution strategies each call
     * still queues separately, so three snack calls made while detached are replayed as three.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps message and themeMode together and passes both to showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<LimitsView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    /**
     * Despite the shared snack tag, this command calls showThemedDialog on each view and is
     * delivered once.
     */
    @Override
    public void showThemedDialog(int stringRes, ThemeMode themeMode,
                                 Function0<Unit> onDismiss) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(
                stringRes, themeMode, onDismiss
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showThemedDialog(stringRes, themeMode, onDismiss);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores a primitive string resource id, so unlike ShowSnackWithViewCommand there is no null
     * case for stringRes here.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<LimitsView> {
        public final int stringRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> onDismiss;

        public ShowSnackWithActionCommand(int stringRes, ThemeMode themeMode,
                                   Function0<Unit> onDismiss) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.stringRes = stringRes;
            this.themeMode = themeMode;
            this.onDismiss = onDismiss;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showThemedDialog(stringRes, themeMode, onDismiss);
        }
    }

    /**
     * code is a primitive int, while textRes may be null. Both reach the view exactly as given,
     * once per call.
     */
    @Override
    public void showToastMessage(int code, Integer textRes) {
        ShowSnackCodeCommand command = new ShowSnackCodeCommand(code, textRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.showToastMessage(code, textRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showToastMessage with the stored code and textRes, then leaves the queue.
     */
    public class ShowSnackCodeCommand extends ViewCommand<LimitsView> {
        public final int code;
        public final Integer textRes;

        public ShowSnackCodeCommand(int code, Integer textRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.textRes = textRes;
        }

        public void apply(LimitsView mvpView) {
            mvpView.showToastMessage(code, textRes);
        }
    }

    /**
     * The blocked flag is sticky: only the latest value stays queued and is re-applied on every
     * attach.
     */
    @Override
    public void setBlocked(boolean buttonProgressVisible) {
        OnButtonProgressVisibilityCommand command = new OnButtonProgressVisibilityCommand(
                buttonProgressVisible
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LimitsView viewItem : views) {
            viewItem.setBlocked(buttonProgressVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * apply forwards buttonProgressVisible to setBlocked unchanged, so a replay matches the most
     * recent call.
     */
    public class OnButtonProgressVisibilityCommand extends ViewCommand<LimitsView> {
        public final boolean buttonProgressVisible;

        public OnButtonProgressVisibilityCommand(boolean buttonProgressVisible) {
            super("onButtonProgressVisibility", AddToEndSingleStrategy.class);
            this.buttonProgressVisible = buttonProgressVisible;
        }

        public void apply(LimitsView mvpView) {
            mvpView.setBlocked(buttonProgressVisible);
        }
    }
}
