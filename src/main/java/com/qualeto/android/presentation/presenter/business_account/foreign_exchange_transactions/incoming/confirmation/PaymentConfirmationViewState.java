/*
 * Records every call the presenter makes on the payment confirmation screen and forwards it to the
 * attached views, so that a view that attaches later, or attaches again, still receives it. Each
 * interface method wraps its arguments in a nested ViewCommand and hands it to the inherited
 * viewCommands queue before touching any view. It then calls the same method on every attached
 * view and finally lets the queue run afterApply. When no view is attached, the method returns
 * right after queueing, and Moxy replays the queue through each command's apply on the next
 * attach. Commands built with AddToEndSingleStrategy replace an earlier queued command of the same
 * kind and stay queued after delivery. Commands built with OneExecutionStateStrategy are dropped
 * once delivered, so one-shot actions such as snackbars, dialogs and navigation are not repeated
 * on reattach.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation;

import android.net.Uri;
import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts;
import com.qualeto.android.domain.entity.common.HiceFile;
import com.qualeto.android.domain.entity.event.Event;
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
 * Moxy view state: records each view call as a command and replays it to the attached views.
 */
public class PaymentConfirmationViewState extends MvpViewState<PaymentConfirmationView>
                                          implements PaymentConfirmationView {

    /**
     * Replays setUploadEnabled with the stored flag. A newer command of this kind replaces the
     * queued one, so after setUploadEnabled(false) and then setUploadEnabled(true) with no view
     * attached, a view attaching later receives only setUploadEnabled(true).
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<PaymentConfirmationView> {

        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            // The tag string and the strategy class go to the base class. The strategy, not this
            // constructor, decides how long the command stays in the queue.
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.setUploadEnabled(this.visible);
        }
    }

    /**
     * Keeps the details object by reference and replays showDetails with it. Because this command
     * stays queued after delivery, a view recreated later receives the same details again without
     * the presenter sending them a second time.
     */
    public class SetIncomeCurPaymentInfoCommand extends ViewCommand<PaymentConfirmationView> {

        public final Event.CurrencyControlFiles.Details details;

        public SetIncomeCurPaymentInfoCommand(Event.CurrencyControlFiles.Details details) {
            super("setIncomeCurPaymentInfo", AddToEndSingleStrategy.class);
            this.details = details;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showDetails(this.details);
        }
    }

    /**
     * Replays setFilesEnabled with the stored flag. Only the most recent flag of this kind is kept
     * for views that attach later.
     */
    public class NotificationProgressVisibilityCommand extends ViewCommand<PaymentConfirmationView> {

        public final boolean visible;

        public NotificationProgressVisibilityCommand(boolean visible) {
            super("onNotificationProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.setFilesEnabled(this.visible);
        }
    }

    /**
     * One-shot command for openDocument. OneExecutionStateStrategy keeps it queued only until it
     * has been delivered, so a view that reattaches afterwards is not asked to open the document
     * again. The onCompletion callback travels with the command and is handed to the view as it
     * was given.
     */
    public class OpenFileCommand extends ViewCommand<PaymentConfirmationView> {

        public final Uri uri;
        public final Function0<Unit> onCompletion;

        public OpenFileCommand(Uri uri, Function0<Unit> onCompletion) {
            super("onOpenFile", OneExecutionStateStrategy.class);
            this.uri = uri;
            this.onCompletion = onCompletion;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.openDocument(this.uri, this.onCompletion);
        }
    }

    /**
     * Replays showErrorMessage with the stored text. As a kept state command, the last text passed
     * in is shown again to a reattaching view until a newer call replaces it.
     */
    public class SetDescriptionCommand extends ViewCommand<PaymentConfirmationView> {

        public final String description;

        public SetDescriptionCommand(String description) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showErrorMessage(this.description);
        }
    }

    /**
     * Carries no data and replays showEmptyState. Repeated calls collapse to one queued entry, so
     * a reattaching view runs showEmptyState once rather than once per call.
     */
    public class DocumentsStateCommand extends ViewCommand<PaymentConfirmationView> {

        public DocumentsStateCommand() {
            super("onDocumentsState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showEmptyState();
        }
    }

    /**
     * Replays setProgressVisible with the stored flag and keeps only the newest value for
     * reattaching views. For example, calls with true and then false leave just the false command
     * queued.
     */
    public class NotRequiredStateCommand extends ViewCommand<PaymentConfirmationView> {

        public final boolean visible;

        public NotRequiredStateCommand(boolean visible) {
            super("onNotRequiredState", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.setProgressVisible(this.visible);
        }
    }

    /**
     * Bundles the details with the Contracts object so that showDetailsAndContracts is replayed
     * with both values from the same call. The itemsItems field is that Contracts argument.
     */
    public class SetTalvoRoListenerCommand extends ViewCommand<PaymentConfirmationView> {

        public final Event.CurrencyControlFiles.Details details;
        public final Contracts itemsItems;

        public SetTalvoRoListenerCommand(Event.CurrencyControlFiles.Details details, Contracts itemsItems) {
            super("setTalvoRoListener", AddToEndSingleStrategy.class);
            this.details = details;
            this.itemsItems = itemsItems;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showDetailsAndContracts(this.details, this.itemsItems);
        }
    }

    /**
     * Replays showTitle with the stored string. A later showTitle call replaces this entry in the
     * queue.
     */
    public class SetContractNameCommand extends ViewCommand<PaymentConfirmationView> {

        public final String contractName;

        public SetContractNameCommand(String contractName) {
            super("setContractName", AddToEndSingleStrategy.class);
            this.contractName = contractName;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showTitle(this.contractName);
        }
    }

    /**
     * Holds the same list reference that was passed to showFiles; the constructor does not copy
     * it. Any change made to that list after the call is what a view sees on replay.
     */
    public class SetItemsCommand extends ViewCommand<PaymentConfirmationView> {

        public final List<HiceFile> items;

        public SetItemsCommand(List<HiceFile> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showFiles(this.items);
        }
    }

    /**
     * One-shot replay of showStatus for one list position, with a payload of any type that is
     * passed through untouched. The command is removed after delivery, so a reattaching view is
     * not sent the same position update a second time.
     */
    public class NotifyItemChangedCommand extends ViewCommand<PaymentConfirmationView> {

        public final int position;
        public final Object payload;

        public NotifyItemChangedCommand(int position, Object payload) {
            super("notifyItemChanged", OneExecutionStateStrategy.class);
            this.position = position;
            this.payload = payload;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showStatus(this.position, this.payload);
        }
    }

    /**
     * Replays setRefreshing. The constructor parameter named reached holds the refreshing value
     * given to setRefreshing.
     */
    public class AddedMaximumNumberOfFileCommand extends ViewCommand<PaymentConfirmationView> {

        public final boolean reached;

        public AddedMaximumNumberOfFileCommand(boolean reached) {
            super("onAddedMaximumNumberOfFile", AddToEndSingleStrategy.class);
            this.reached = reached;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.setRefreshing(this.reached);
        }
    }

    /**
     * Replays setSubmitEnabled. Only the latest enabled state is kept, so a reattaching view gets
     * the submit control back in its last state.
     */
    public class AddButtonAvailabilityCommand extends ViewCommand<PaymentConfirmationView> {

        public final boolean available;

        public AddButtonAvailabilityCommand(boolean available) {
            super("addButtonAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.setSubmitEnabled(this.available);
        }
    }

    /**
     * Replays setCancelEnabled with the stored flag. Like the other AddToEndSingle commands, it
     * stays queued for reattaching views.
     */
    public class ConfirmButtonAvailabilityCommand extends ViewCommand<PaymentConfirmationView> {

        public final boolean available;

        public ConfirmButtonAvailabilityCommand(boolean available) {
            super("onConfirmButtonAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.setCancelEnabled(this.available);
        }
    }

    /**
     * Replays setConfirmEnabled. The field named visible holds the enabled flag passed to that
     * method.
     */
    public class ProgressVisibilityCommand extends ViewCommand<PaymentConfirmationView> {

        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.setConfirmEnabled(this.visible);
        }
    }

    /**
     * One-shot replay of updateFile for a single HiceFile. Once delivered, it leaves the queue,
     * while the list set by showFiles stays queued. A reattaching view therefore gets that kept
     * list but not this single update again.
     */
    public class ShowErrorBottomSheetCommand extends ViewCommand<PaymentConfirmationView> {

        public final HiceFile file;

        public ShowErrorBottomSheetCommand(HiceFile file) {
            super("showErrorBottomSheet", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.updateFile(this.file);
        }
    }

    /**
     * Carries no data and replays hideProgress11. It is kept in the queue after delivery, so every
     * view that attaches later runs hideProgress11 again.
     */
    public class SuccessfulCommand extends ViewCommand<PaymentConfirmationView> {

        public SuccessfulCommand() {
            super("onSuccessful", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.hideProgress11();
        }
    }

    /**
     * Carries no data and replays dismissDialog. It is discarded after delivery, so later attaches
     * do not dismiss a dialog again.
     */
    public class FirstAttachCommand extends ViewCommand<PaymentConfirmationView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.dismissDialog();
        }
    }

    /**
     * One-shot replay of navigateTo. Removing it after delivery keeps a reattaching view from
     * navigating to the same NavType a second time.
     */
    public class NavTypeCommand extends ViewCommand<PaymentConfirmationView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * One-shot replay of showToastMessage with a message resource id and an action resource id.
     * The action id is a boxed Integer, so it may be null.
     */
    public class ShowSnackResourceCommand extends ViewCommand<PaymentConfirmationView> {

        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackResourceCommand(int messageResId, Integer actionResId) {
            // The four snack-style commands share the showSnack tag. Under
            // OneExecutionStateStrategy each queued instance is still delivered and removed on its
            // own, because removal is per command object.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * One-shot replay of showThemedDialog. The command holds the callback until delivery, so with
     * no view attached the queue keeps a reference to it until the next attach.
     */
    public class ShowSnackThemeCallbackCommand extends ViewCommand<PaymentConfirmationView> {

        public final int messageResId;
        public final ThemeMode theme;
        public final Function0<Unit> callback;

        public ShowSnackThemeCallbackCommand(int messageResId, ThemeMode theme, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.theme = theme;
            this.callback = callback;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showThemedDialog(this.messageResId, this.theme, this.callback);
        }
    }

    /**
     * One-shot replay of showSnack with literal text and a theme. Two calls made while no view is
     * attached are both queued and are delivered in call order on the next attach.
     */
    public class ShowSnackMessageCommand extends ViewCommand<PaymentConfirmationView> {

        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showSnack(this.message, this.theme);
        }
    }

    /**
     * Carries every showSnackBar argument and hands them back unchanged on replay: the boxed
     * resource ids that may be null, the literal message, the anchor View, the x and y offsets,
     * the indefinite flag and the callback. The anchor View reference is held until the command is
     * delivered.
     */
    public class ShowSnackFullCommand extends ViewCommand<PaymentConfirmationView> {

        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        public final View anchorView;
        public final int xOffset;
        public final int yOffset;
        public final boolean indefinite;
        public final Function0<Unit> callback;

        public ShowSnackFullCommand(Integer messageResId, String message, Integer actionResId, View anchorView, int xOffset, int yOffset,
                             boolean indefinite, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.indefinite = indefinite;
            this.callback = callback;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showSnackBar(this.messageResId, this.message, this.actionResId, this.anchorView, this.xOffset, this.yOffset,
                    this.indefinite, this.callback);
        }
    }

    /**
     * Replays showLoadingIndicator. It is kept after delivery with the latest flag, so a view that
     * reattaches while loading is still marked visible shows the indicator again.
     */
    public class UiAvailabilityCommand extends ViewCommand<PaymentConfirmationView> {

        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showLoadingIndicator(this.visible);
        }
    }

    /**
     * One-shot replay of showProgress with the progress, maximum, visibility and cancelable
     * values. For example, showProgress(3, 10, true, false) called while detached reaches the next
     * attached view once and is then dropped.
     */
    public class ShowProgressViewCommand extends ViewCommand<PaymentConfirmationView> {

        public final int progress;
        public final int maxProgress;
        public final boolean visible;
        public final boolean cancelable;

        public ShowProgressViewCommand(int progress, int maxProgress, boolean visible, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.maxProgress = maxProgress;
            this.visible = visible;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showProgress(this.progress, this.maxProgress, this.visible, this.cancelable);
        }
    }

    /**
     * One-shot replay of hideLoading. If showProgress and hideLoading are both called while no
     * view is attached, both stay queued and run in that order on attach, so the hideLoading call
     * comes last.
     */
    public class HideProgressViewCommand extends ViewCommand<PaymentConfirmationView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.hideLoading();
        }
    }

    /**
     * Stores all thirteen showInfoDialog arguments and replays them in the same order: boxed
     * resource ids that may be null, a primitive icon id, literal title and message, five
     * callbacks and the cancelable flag. As a one-shot command, it is not shown again to a view
     * that reattaches after delivery.
     */
    public class ShowAlertDialogCommand extends ViewCommand<PaymentConfirmationView> {

        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositiveClick;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> onThirdAction;
        public final Function0<Unit> onFourthAction;
        public final Function0<Unit> onFifthAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(
                Integer titleResId,
                Integer messageResId,
                int iconResId,
                Integer positiveButtonResId,
                Integer negativeButtonResId,
                String title,
                String message,
                Function0<Unit> onPositiveClick,
                Function0<Unit> onNegativeClick,
                Function0<Unit> onThirdAction,
                Function0<Unit> onFourthAction,
                Function0<Unit> onFifthAction,
                boolean cancelable
        ) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.title = title;
            this.message = message;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onThirdAction = onThirdAction;
            this.onFourthAction = onFourthAction;
            this.onFifthAction = onFifthAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showInfoDialog(
                    this.titleResId,
                    this.messageResId,
                    this.iconResId,
                    this.positiveButtonResId,
                    this.negativeButtonResId,
                    this.title,
                    this.message,
                    this.onPositiveClick,
                    this.onNegativeClick,
                    this.onThirdAction,
                    this.onFourthAction,
                    this.onFifthAction,
                    this.cancelable
            );
        }
    }

    /**
     * Carries no data and replays hideProgress once; it leaves the queue after delivery.
     */
    public class NavControllerUpCommand extends ViewCommand<PaymentConfirmationView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.hideProgress();
        }
    }

    /**
     * One-shot replay of showToggle with a destination id, an inclusive flag and a callback that
     * takes a Boolean. The callback is only passed along; this command never invokes it.
     */
    public class PopBackStackCommand extends ViewCommand<PaymentConfirmationView> {

        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showToggle(this.destinationId, this.inclusive, this.onResult);
        }
    }

    /**
     * Replays closeScreen once. Because it is one-shot, a closeScreen already delivered is not
     * sent again when another view attaches later.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<PaymentConfirmationView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.closeScreen();
        }
    }

    /**
     * One-shot replay of showDialog with the stored NavDirections.
     */
    public class NavigateCommand extends ViewCommand<PaymentConfirmationView> {

        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showDialog(this.navDirections);
        }
    }

    /**
     * Replays showBottomSheetWithArgs with a container id, back-stack and replace flags and the
     * directions. It shares the onNavigate tag with NavigateCommand, but as a one-shot command
     * each instance is still delivered and removed separately.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<PaymentConfirmationView> {

        public final int containerId;
        public final boolean addToBackStack;
        public final boolean replace;
        public final NavDirections navDirections;

        public NavigateWithFlagsCommand(int containerId, boolean addToBackStack, boolean replace, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.addToBackStack = addToBackStack;
            this.replace = replace;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showBottomSheetWithArgs(this.containerId, this.addToBackStack, this.replace, this.navDirections);
        }
    }

    /**
     * One-shot replay of showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<PaymentConfirmationView> {

        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showAlert(this.navDirections);
        }
    }

    /**
     * One-shot replay of showBottomSheet with the stored NavDirections.
     */
    public class NavigateSlideTopCommand extends ViewCommand<PaymentConfirmationView> {

        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showBottomSheet(this.navDirections);
        }
    }

    /**
     * One-shot replay of showScreen with a container id, back-stack and replace flags and the
     * directions. It shares the onNavigateSlideTop tag with NavigateSlideTopCommand, and each
     * instance is still removed on its own after delivery.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<PaymentConfirmationView> {

        public final int containerId;
        public final boolean addToBackStack;
        public final boolean replace;
        public final NavDirections navDirections;

        public NavigateSlideTopWithFlagsCommand(int containerId, boolean addToBackStack, boolean replace, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.addToBackStack = addToBackStack;
            this.replace = replace;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(PaymentConfirmationView view) {
            view.showScreen(this.containerId, this.addToBackStack, this.replace, this.navDirections);
        }
    }

    /**
     * The command enters the queue before any view is touched, so the call is recorded even when
     * the method returns early. afterApply then lets the one-shot strategy drop the command once
     * it has reached the attached views.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand dismissDialogCommand = new FirstAttachCommand();
        viewCommands.beforeApply(dismissDialogCommand);
        // With no view attached, the command stays queued and is applied on the next attach.
        // afterApply is skipped, so the command is not removed before it has run.
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.dismissDialog();
        viewCommands.afterApply(dismissDialogCommand);
    }

    /**
     * Queues the command, calls navigateTo on each attached view, then removes the command. With
     * two views attached both navigate; with none, the NavType waits in the queue.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navigateToCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(navigateToCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.navigateTo(navType);
        viewCommands.afterApply(navigateToCommand);
    }

    /**
     * The command stores exactly the arguments used for live delivery, so a live call and a later
     * replay invoke showToastMessage identically.
     */
    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        ShowSnackResourceCommand showSnackCommand = new ShowSnackResourceCommand(messageResId, actionResId);
        viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showToastMessage(messageResId, actionResId);
        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Calls showSnack(message, theme) on every attached view. afterApply then removes the command,
     * so a later reattach does not show the snackbar again.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackMessageCommand showSnackCommand = new ShowSnackMessageCommand(message, theme);
        viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showSnack(message, theme);
        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * The same callback reference goes into the command and to each live view. When views are
     * attached it is handed over at once, and the queued command is removed afterwards.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode theme, Function0<Unit> callback) {
        ShowSnackThemeCallbackCommand showSnackCommand = new ShowSnackThemeCallbackCommand(messageResId, theme, callback);
        viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showThemedDialog(messageResId, theme, callback);
        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * All eight arguments go into the command first, so that when no view is attached the queued
     * command can replay the identical showSnackBar call later.
     */
    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View anchorView, int xOffset, int yOffset,
                             boolean indefinite, Function0<Unit> callback) {
        ShowSnackFullCommand showSnackCommand = new ShowSnackFullCommand(
                messageResId, message, actionResId, anchorView, xOffset, yOffset, indefinite, callback
        );
        viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showSnackBar(
                messageResId, message, actionResId, anchorView, xOffset, yOffset, indefinite, callback
        );
        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * beforeApply replaces any earlier queued loading-indicator command before delivery.
     * afterApply leaves this one queued, so later attaches receive the last flag.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(visible);
        viewCommands.beforeApply(uiAvailabilityCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showLoadingIndicator(visible);
        viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Recorded as an AddedMaximumNumberOfFileCommand. For example, setRefreshing(true) with no
     * view attached returns at hasNotView(), and the next view to attach receives
     * setRefreshing(true).
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        AddedMaximumNumberOfFileCommand addedMaximumNumberOfFileCommand = new AddedMaximumNumberOfFileCommand(refreshing);
        viewCommands.beforeApply(addedMaximumNumberOfFileCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.setRefreshing(refreshing);
        viewCommands.afterApply(addedMaximumNumberOfFileCommand);
    }

    /**
     * Recorded as a FailedToLoadVisibilityCommand, so the flag survives reattachment until a newer
     * setUploadEnabled call replaces it.
     */
    @Override
    public void setUploadEnabled(boolean visible) {
        FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(failedToLoadVisibilityCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.setUploadEnabled(visible);
        viewCommands.afterApply(failedToLoadVisibilityCommand);
    }

    /**
     * Passes the file to each attached view. When no view is attached, the update waits in the
     * queue until the next attach and is then discarded.
     */
    @Override
    public void updateFile(HiceFile file) {
        ShowErrorBottomSheetCommand showErrorBottomSheetCommand = new ShowErrorBottomSheetCommand(file);
        viewCommands.beforeApply(showErrorBottomSheetCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.updateFile(file);
        viewCommands.afterApply(showErrorBottomSheetCommand);
    }

    /**
     * Recorded as a NotificationProgressVisibilityCommand and kept for replay with the latest flag
     * only.
     */
    @Override
    public void setFilesEnabled(boolean visible) {
        NotificationProgressVisibilityCommand notificationProgressVisibilityCommand = new NotificationProgressVisibilityCommand(visible);
        viewCommands.beforeApply(notificationProgressVisibilityCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.setFilesEnabled(visible);
        viewCommands.afterApply(notificationProgressVisibilityCommand);
    }

    /**
     * Recorded as a NotRequiredStateCommand. For example, setProgressVisible(true) while attached
     * shows it now and again on any later attach.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        NotRequiredStateCommand notRequiredStateCommand = new NotRequiredStateCommand(visible);
        viewCommands.beforeApply(notRequiredStateCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.setProgressVisible(visible);
        viewCommands.afterApply(notRequiredStateCommand);
    }

    /**
     * The details reference is kept queued after delivery, so a view created later gets the same
     * object through showDetails.
     */
    @Override
    public void showDetails(Event.CurrencyControlFiles.Details details) {
        SetIncomeCurPaymentInfoCommand setIncomeCurPaymentInfoCommand = new SetIncomeCurPaymentInfoCommand(details);
        viewCommands.beforeApply(setIncomeCurPaymentInfoCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showDetails(details);
        viewCommands.afterApply(setIncomeCurPaymentInfoCommand);
    }

    /**
     * Each attached view receives the same onCompletion instance. When none is attached, the
     * request is kept and opened once on the next attach.
     */
    @Override
    public void openDocument(Uri uri, Function0<Unit> onCompletion) {
        OpenFileCommand openFileCommand = new OpenFileCommand(uri, onCompletion);
        viewCommands.beforeApply(openFileCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.openDocument(uri, onCompletion);
        viewCommands.afterApply(openFileCommand);
    }

    /**
     * Recorded as an AddButtonAvailabilityCommand, so the submit state is restored on reattach
     * from the last call only.
     */
    @Override
    public void setSubmitEnabled(boolean visible) {
        AddButtonAvailabilityCommand addButtonAvailabilityCommand = new AddButtonAvailabilityCommand(visible);
        viewCommands.beforeApply(addButtonAvailabilityCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.setSubmitEnabled(visible);
        viewCommands.afterApply(addButtonAvailabilityCommand);
    }

    /**
     * Recorded as a ConfirmButtonAvailabilityCommand and kept for replay after delivery.
     */
    @Override
    public void setCancelEnabled(boolean visible) {
        ConfirmButtonAvailabilityCommand confirmButtonAvailabilityCommand = new ConfirmButtonAvailabilityCommand(visible);
        viewCommands.beforeApply(confirmButtonAvailabilityCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.setCancelEnabled(visible);
        viewCommands.afterApply(confirmButtonAvailabilityCommand);
    }

    /**
     * Recorded as a ProgressVisibilityCommand. Two calls, false and then true, leave only true to
     * be replayed.
     */
    @Override
    public void setConfirmEnabled(boolean visible) {
        ProgressVisibilityCommand progressVisibilityCommand = new ProgressVisibilityCommand(visible);
        viewCommands.beforeApply(progressVisibilityCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.setConfirmEnabled(visible);
        viewCommands.afterApply(progressVisibilityCommand);
    }

    /**
     * The local variable named hideProgressViewCommand holds a ShowProgressViewCommand. It is
     * queued, delivered and removed like the other one-shot commands.
     */
    @Override
    public void showProgress(int progress, int maxProgress, boolean visible, boolean cancelable) {
        ShowProgressViewCommand hideProgressViewCommand = new ShowProgressViewCommand(progress, maxProgress, visible, cancelable);
        viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showProgress(progress, maxProgress, visible, cancelable);
        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * The local variable named showProgressViewCommand holds a HideProgressViewCommand. Its place
     * in the queue after any pending showProgress command keeps the hide call last on replay.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand showProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.hideLoading();
        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * The same thirteen arguments, in the same order, go to the command and to each live view, so
     * replay and direct delivery call showInfoDialog identically.
     */
    @Override
    public void showInfoDialog(
            Integer titleResId,
            Integer messageResId,
            int iconResId,
            Integer positiveButtonResId,
            Integer negativeButtonResId,
            String title,
            String message,
            Function0<Unit> onPositiveClick,
            Function0<Unit> onNegativeClick,
            Function0<Unit> onThirdAction,
            Function0<Unit> onFourthAction,
            Function0<Unit> onFifthAction,
            boolean cancelable
    ) {
        // The whole argument set is captured before delivery, so a dialog requested while no view
        // is attached can still be built in full on the next attach.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(
                titleResId,
                messageResId,
                iconResId,
                positiveButtonResId,
                negativeButtonResId,
                title,
                message,
                onPositiveClick,
                onNegativeClick,
                onThirdAction,
                onFourthAction,
                onFifthAction,
                cancelable
        );
        viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showInfoDialog(
                titleResId,
                messageResId,
                iconResId,
                positiveButtonResId,
                negativeButtonResId,
                title,
                message,
                onPositiveClick,
                onNegativeClick,
                onThirdAction,
                onFourthAction,
                onFifthAction,
                cancelable
        );
        // Removes the dialog command only after every attached view has received it, so the dialog
        // is not shown twice.
        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Recorded as a SetContractNameCommand. The title is re-sent to each reattaching view until a
     * newer showTitle call replaces it.
     */
    @Override
    public void showTitle(String title) {
        SetContractNameCommand setContractNameCommand = new SetContractNameCommand(title);
        viewCommands.beforeApply(setContractNameCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showTitle(title);
        viewCommands.afterApply(setContractNameCommand);
    }

    /**
     * Both values go into one command, so replay never pairs details from one call with contracts
     * from another.
     */
    @Override
    public void showDetailsAndContracts(Event.CurrencyControlFiles.Details details, Contracts contracts) {
        SetTalvoRoListenerCommand setTalvoRoListenerCommand = new SetTalvoRoListenerCommand(details, contracts);
        viewCommands.beforeApply(setTalvoRoListenerCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showDetailsAndContracts(details, contracts);
        viewCommands.afterApply(setTalvoRoListenerCommand);
    }

    /**
     * The list is not copied here: the same reference goes to the command and to every attached
     * view. The kept command means a reattaching view receives this list again until a newer
     * showFiles call replaces it.
     */
    @Override
    public void showFiles(List<HiceFile> items) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        viewCommands.beforeApply(setItemsCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showFiles(items);
        viewCommands.afterApply(setItemsCommand);
    }

    /**
     * Position and payload go to each attached view as given. Nothing here checks the position
     * against the list passed to showFiles.
     */
    @Override
    public void showStatus(int position, Object payload) {
        NotifyItemChangedCommand notifyItemChangedCommand = new NotifyItemChangedCommand(position, payload);
        viewCommands.beforeApply(notifyItemChangedCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showStatus(position, payload);
        viewCommands.afterApply(notifyItemChangedCommand);
    }

    /**
     * Recorded as a DocumentsStateCommand with no arguments, and kept so a reattaching view shows
     * the empty state again.
     */
    @Override
    public void showEmptyState() {
        DocumentsStateCommand documentsStateCommand = new DocumentsStateCommand();
        viewCommands.beforeApply(documentsStateCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showEmptyState();
        viewCommands.afterApply(documentsStateCommand);
    }

    /**
     * Recorded as a SuccessfulCommand and kept after delivery, so hideProgress11 is repeated for
     * every later attach.
     */
    @Override
    public void hideProgress11() {
        SuccessfulCommand successfulCommand = new SuccessfulCommand();
        viewCommands.beforeApply(successfulCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.hideProgress11();
        viewCommands.afterApply(successfulCommand);
    }

    /**
     * Recorded as a NavigateSlideCommand and removed once delivered, so the alert is not shown
     * again on reattach.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showAlert(navDirections);
        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * Recorded as a NavigateCommand. When no view is attached, the directions wait in the queue
     * and are delivered once.
     */
    @Override
    public void showDialog(NavDirections navDirection) {
        NavigateCommand navigateCommand = new NavigateCommand(navDirection);
        viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showDialog(navDirection);
        viewCommands.afterApply(navigateCommand);
    }

    /**
     * Recorded as a NavigateSlideTopWithFlagsCommand. The container id and both flags are passed
     * through unchanged to each view.
     */
    @Override
    public void showScreen(int containerId, boolean addToBackStack, boolean replace, NavDirections navDirections) {
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand = new NavigateSlideTopWithFlagsCommand(
                containerId, addToBackStack, replace, navDirections
        );
        viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showScreen(containerId, addToBackStack, replace, navDirections);
        viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    /**
     * Recorded as a NavigateWithFlagsCommand. Its arguments match showScreen, but it is delivered
     * through showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int containerId, boolean addToBackStack, boolean replace, NavDirections navDirections) {
        NavigateWithFlagsCommand navigateWithFlagsCommand = new NavigateWithFlagsCommand(
                containerId, addToBackStack, replace, navDirections
        );
        viewCommands.beforeApply(navigateWithFlagsCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showBottomSheetWithArgs(containerId, addToBackStack, replace, navDirections);
        viewCommands.afterApply(navigateWithFlagsCommand);
    }

    /**
     * Recorded as a NavControllerUpCommand, a one-shot entry that leaves the queue after delivery.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(navControllerUpCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.hideProgress();
        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * The callback is forwarded to every attached view. With two views attached, both receive the
     * same Function1 instance.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(destinationId, inclusive, callback);
        viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showToggle(destinationId, inclusive, callback);
        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Recorded as an InternetConnectionErrorCommand. When no view is attached, closeScreen runs
     * once on the next attach and is then dropped.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.closeScreen();
        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Recorded as a SetDescriptionCommand and kept, so the last text passed in is shown again on
     * reattach.
     */
    @Override
    public void showErrorMessage(String description) {
        SetDescriptionCommand setDescriptionCommand = new SetDescriptionCommand(description);
        viewCommands.beforeApply(setDescriptionCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showErrorMessage(description);
        viewCommands.afterApply(setDescriptionCommand);
    }

    /**
     * Recorded as a NavigateSlideTopCommand and removed after delivery, so the bottom sheet is not
     * opened again when a view reattaches.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) return;
        for (PaymentConfirmationView view : views) view.showBottomSheet(navDirections);
        viewCommands.afterApply(navigateSlideTopCommand);
    }

}
