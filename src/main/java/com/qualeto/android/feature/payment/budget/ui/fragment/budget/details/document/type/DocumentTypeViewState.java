/*
 * Queues and forwards every call of the document-type screen's view interface so that a presenter
 * can issue UI commands whether or not a view is attached. Each interface method wraps its
 * arguments in a ViewCommand, hands it to the inherited command queue, then calls the same method
 * on each attached view. The inner command classes hold those arguments and replay them through
 * apply when Moxy restores state to a view that attaches later. The strategy given to each command
 * decides whether it is replayed once and then dropped, or kept so that only the newest value is
 * replayed.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.Iterator;
import java.util.List;

import app.payment.model.StringPairParcel;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state that stands between the presenter and attached DocumentTypeView instances. It
 * uses the inherited viewCommands queue and the inherited views collection, so a subclass or
 * caller never touches the views directly.
 */
public class DocumentTypeViewState
        extends MvpViewState<DocumentTypeView>
        implements DocumentTypeView {

    /**
     * Every method below follows the same order: build the command, let the queue record it, stop
     * if no view is attached, call each view, then let the queue finish with it. This method
     * passes all dialog texts, resource ids and the five callbacks through unchanged, so null
     * Integer ids or null callbacks reach the view as they are.
     */
    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int iconId, Integer positiveButtonId, Integer negativeButtonId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        // The command is built before any check so that it can be queued even when no view exists
        // to receive the call.
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.ShowAlertDialogCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.ShowAlertDialogCommand(titleId, messageId, iconId, positiveButtonId, negativeButtonId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        // beforeApply lets the command's strategy change the queue; with OneExecutionStateStrategy
        // the command is appended at the end.
        this.viewCommands.beforeApply(command);
        // With no view attached the method returns before afterApply, so the command stays queued
        // and is run once when a view attaches and state is restored.
        if (this.hasNotView()) {
            return;
        }
        // Every attached view gets the same call in the collection's iteration order.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showInfoDialog(titleId, messageId, iconId, positiveButtonId, negativeButtonId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }

        // afterApply lets the strategy remove a one-shot command after the views have run it, so a
        // later reattach does not show the dialog a second time.
        this.viewCommands.afterApply(command);
    }

    /**
     * Queues an OnNavControllerUpCommand, tagged onNavControllerUp, whose apply calls hideProgress
     * on the view. The tag does not have to match the method name for the replay to work.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Stores the four values exactly as given. Nothing here checks that progressValue lies within
     * progressMax. For example, (30, 100, false, true) reaches each view unchanged, now or at
     * replay.
     */
    @Override
    public void showProgress(int progressValue, int progressMax, boolean indeterminate, boolean cancelable) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnProgressCommandPlaceholder command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnProgressCommandPlaceholder(progressValue, progressMax, indeterminate, cancelable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showProgress(progressValue, progressMax, indeterminate, cancelable);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The snack text and theme travel together in one command, so a view that attaches later
     * receives both, not only the message.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.ShowSnackMessageCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.ShowSnackMessageCommand(message, themeMode);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showSnack(message, themeMode);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The navigation id, the animation flag, the clear-stack flag and the NavDirections target are
     * kept in one command. A view that attaches later therefore gets the same four values the
     * presenter passed.
     */
    @Override
    public void showScreen(int navId, boolean animated, boolean clearStack, NavDirections target) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnNavigateSlideTopWithFlagsCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnNavigateSlideTopWithFlagsCommand(navId, animated, clearStack, target);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showScreen(navId, animated, clearStack, target);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The onResult callback is stored without being called. Calling it with the Boolean result is
     * left to the view, both here and when the command is replayed.
     */
    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnPopBackStackCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnPopBackStackCommand(backStackId, inclusive, onResult);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showToggle(backStackId, inclusive, onResult);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queues an OnInternetConnectionErrorCommand whose apply calls closeScreen. Because its
     * strategy runs it only once, a screen that reattaches after the close has been applied is not
     * closed again.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Uses OnNavigateWithFlagsCommand, tagged onNavigate, the same tag as the command built by
     * showDialog. Its apply calls showBottomSheetWithArgs with the same four values.
     */
    @Override
    public void showBottomSheetWithArgs(int navId, boolean animated, boolean clearStack, NavDirections target) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnNavigateWithFlagsCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnNavigateWithFlagsCommand(navId, animated, clearStack, target);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showBottomSheetWithArgs(navId, animated, clearStack, target);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Only the NavDirections target is stored. A target queued while no view is attached is
     * delivered once, on the next attach.
     */
    @Override
    public void showDialog(NavDirections target) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnNavigateCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnNavigateCommand(target);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showDialog(target);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The command is tagged onNavigateSlideTop, the same tag as the one used by showScreen. Its
     * apply calls showBottomSheet with the stored target.
     */
    @Override
    public void showBottomSheet(NavDirections target) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnNavigateSlideTopCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnNavigateSlideTopCommand(target);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showBottomSheet(target);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queues an OnNavigateSlideCommand, tagged onNavigateSlide, whose apply calls showAlert with
     * the stored target.
     */
    @Override
    public void showAlert(NavDirections target) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnNavigateSlideCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnNavigateSlideCommand(target);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showAlert(target);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * actionId is a nullable Integer, kept as it is in a ShowSnackCommand whose apply calls
     * showToastMessage.
     */
    @Override
    public void showToastMessage(int messageId, Integer actionId) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.ShowSnackCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.ShowSnackCommand(messageId, actionId);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showToastMessage(messageId, actionId);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The anchor View is held by the queued command until the command runs and leaves the queue.
     * The anchorX and anchorY offsets and the withAction flag are passed along unchanged.
     */
    @Override
    public void showSnackBar(Integer titleId, String message, Integer actionId, View anchorView, int anchorX, int anchorY, boolean withAction, Function0<Unit> callback) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.ShowSnackWithViewCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.ShowSnackWithViewCommand(titleId, message, actionId, anchorView, anchorX, anchorY, withAction, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showSnackBar(titleId, message, actionId, anchorView, anchorX, anchorY, withAction, callback);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Builds a ShowSnackWithCallbackCommand, tagged showSnack, whose apply calls showThemedDialog
     * with the message id, the theme and the callback.
     */
    @Override
    public void showThemedDialog(int messageId, ThemeMode themeMode, Function0<Unit> callback) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.ShowSnackWithCallbackCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.ShowSnackWithCallbackCommand(messageId, themeMode, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showThemedDialog(messageId, themeMode, callback);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queues an OnFirstAttachCommand, tagged onFirstAttach, whose apply calls dismissDialog on the
     * view. Like the other one-shot commands it runs at most once per call.
     */
    @Override
    public void dismissDialog() {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnFirstAttachCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The NavType value is queued and forwarded as it is, with no mapping in this class.
     */
    @Override
    public void navigateTo(NavType navType) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnNavTypeCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.navigateTo(navType);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queues a HideProgressViewCommand whose apply calls hideLoading. It is separate from
     * hideProgress, which queues a command with a different tag.
     */
    @Override
    public void hideLoading() {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.HideProgressViewCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One of only two methods whose command uses AddToEndSingleStrategy, so the queue keeps only
     * the latest value. For example, calling it with true and then false while detached leaves
     * only false to replay. That value is replayed again on every later attach.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnUiAvailabilityCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.OnUiAvailabilityCommand(available);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showLoadingIndicator(available);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The list reference is stored, not copied, so changes the caller makes to it before replay
     * show up in what the view receives. AddToEndSingleStrategy replaces any earlier queued
     * document-type command with this one, so a reattached view sees only the newest list.
     */
    @Override
    public void showDocumentTypes(List<StringPairParcel> documentTypes) {
        com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.ShowDocumentTypesCommand command = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeViewState.ShowDocumentTypesCommand(documentTypes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DocumentTypeView v = (DocumentTypeView)iterator.next();
            v.showDocumentTypes(documentTypes);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the arguments of showSnack for delayed delivery. Its tag, showSnack, is also used by
     * three other command classes in this view state.
     */
    public class ShowSnackMessageCommand extends ViewCommand<DocumentTypeView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            // The tag is shared, but a one-shot strategy appends and later removes each command
            // without matching on tags. This means several snack-like commands can wait in the
            // queue together.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Built by showToastMessage, not by showSnack, even though its tag is showSnack. apply
     * forwards the message id and the nullable action id.
     */
    public class ShowSnackCommand extends ViewCommand<DocumentTypeView> {
        public final int messageId;
        public final Integer actionId;

        public ShowSnackCommand(int messageId, Integer actionId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.actionId = actionId;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showToastMessage(this.messageId, this.actionId);
        }
    }

    /**
     * Carries the list given to showDocumentTypes so that a view which attaches later can still
     * render it.
     */
    public class ShowDocumentTypesCommand extends ViewCommand<DocumentTypeView> {
        public final List<StringPairParcel> documentTypes;

        public ShowDocumentTypesCommand(List<StringPairParcel> documentTypes) {
            // With AddToEndSingleStrategy the command remains in the queue after it has been
            // applied. That is why the list is restored on each reattach, and it is replaced only
            // when a newer command of this kind arrives.
            super("showDocumentTypes", AddToEndSingleStrategy.class);
            this.documentTypes = documentTypes;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showDocumentTypes(this.documentTypes);
        }
    }

    /**
     * Holds all thirteen arguments of showInfoDialog, including the five Kotlin callbacks, until a
     * view can run them. Its tag is showAlertDialog, and the command is one-shot.
     */
    public class ShowAlertDialogCommand extends ViewCommand<DocumentTypeView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int iconId;
        public final Integer positiveButtonId;
        public final Integer negativeButtonId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int iconId, Integer positiveButtonId, Integer negativeButtonId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveButtonId = positiveButtonId;
            this.negativeButtonId = negativeButtonId;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showInfoDialog(this.titleId, this.messageId, this.iconId, this.positiveButtonId, this.negativeButtonId, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * Built by showSnackBar and replayed through it, tagged showSnack. It keeps the anchor view
     * and the offsets needed to place the bar.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<DocumentTypeView> {
        public final Integer titleId;
        public final String message;
        public final Integer actionId;
        /**
         * Kept as a strong reference for as long as the command stays queued, which is until it
         * has been applied once.
         */
        public final View anchorView;
        public final int anchorX;
        public final int anchorY;
        public final boolean withAction;
        public final Function0<Unit> callback;

        public ShowSnackWithViewCommand(Integer titleId, String message, Integer actionId, View anchorView, int anchorX, int anchorY, boolean withAction, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.message = message;
            this.actionId = actionId;
            this.anchorView = anchorView;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            this.withAction = withAction;
            this.callback = callback;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showSnackBar(this.titleId, this.message, this.actionId, this.anchorView, this.anchorX, this.anchorY, this.withAction, this.callback);
        }
    }

    /**
     * Holds the arguments of showThemedDialog, including the callback that the view is given to
     * call.
     */
    public class ShowSnackWithCallbackCommand extends ViewCommand<DocumentTypeView> {
        public final int messageId;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public ShowSnackWithCallbackCommand(int messageId, ThemeMode themeMode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showThemedDialog(this.messageId, this.themeMode, this.callback);
        }
    }

    /**
     * Carries the four progress values from showProgress under the tag showProgressView. The
     * values are replayed once and then removed.
     */
    public class OnProgressCommandPlaceholder extends ViewCommand<DocumentTypeView> {
        public final int progressValue;
        public final int progressMax;
        public final boolean indeterminate;
        public final boolean cancelable;

        public OnProgressCommandPlaceholder(int progressValue, int progressMax, boolean indeterminate, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressValue = progressValue;
            this.progressMax = progressMax;
            this.indeterminate = indeterminate;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showProgress(this.progressValue, this.progressMax, this.indeterminate, this.cancelable);
        }
    }

    /**
     * Carries the flag from showLoadingIndicator. Because it is kept in the queue after it has
     * been applied, the last value survives view recreation.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<DocumentTypeView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showLoadingIndicator(this.available);
        }
    }

    /**
     * Holds the NavType passed to navigateTo, replayed once through the same method.
     */
    public class OnNavTypeCommand extends ViewCommand<DocumentTypeView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * Built by showToggle and replayed through it, under the tag onPopBackStack, with the
     * back-stack id, the inclusive flag and the result callback.
     */
    public class OnPopBackStackCommand extends ViewCommand<DocumentTypeView> {
        public final int backStackId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public OnPopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showToggle(this.backStackId, this.inclusive, this.onResult);
        }
    }

    /**
     * Built by showScreen and holding the id, the flags and the target for a single delivery.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<DocumentTypeView> {
        public final int navId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections target;

        public OnNavigateSlideTopWithFlagsCommand(int navId, boolean animated, boolean clearStack, NavDirections target) {
            // This tag, onNavigateSlideTop, is also used by OnNavigateSlideTopCommand. Under the
            // one-shot strategy both commands can be queued at the same time.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.target = target;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showScreen(this.navId, this.animated, this.clearStack, this.target);
        }
    }

    /**
     * Built by showBottomSheet, holding only the NavDirections target.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<DocumentTypeView> {
        public final NavDirections target;

        public OnNavigateSlideTopCommand(NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showBottomSheet(this.target);
        }
    }

    /**
     * Built by showAlert. Its apply calls showAlert with the stored target.
     */
    public class OnNavigateSlideCommand extends ViewCommand<DocumentTypeView> {
        public final NavDirections target;

        public OnNavigateSlideCommand(NavDirections target) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showAlert(this.target);
        }
    }

    /**
     * Built by showBottomSheetWithArgs, holding the id, the two flags and the target.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<DocumentTypeView> {
        public final int navId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections target;

        public OnNavigateWithFlagsCommand(int navId, boolean animated, boolean clearStack, NavDirections target) {
            // This tag, onNavigate, is also used by OnNavigateCommand. Neither command matches on
            // tags, because both use the one-shot strategy.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.target = target;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showBottomSheetWithArgs(this.navId, this.animated, this.clearStack, this.target);
        }
    }

    /**
     * Built by showDialog. Its apply calls showDialog with the stored target.
     */
    public class OnNavigateCommand extends ViewCommand<DocumentTypeView> {
        public final NavDirections target;

        public OnNavigateCommand(NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.showDialog(this.target);
        }
    }

    /**
     * Has no fields. Its apply calls hideProgress on the view, and the command is removed from the
     * queue after one run.
     */
    public class OnNavControllerUpCommand extends ViewCommand<DocumentTypeView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.hideProgress();
        }
    }

    /**
     * Has no fields. Its apply calls closeScreen, so a close requested while detached happens on
     * the next attach.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<DocumentTypeView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.closeScreen();
        }
    }

    /**
     * Has no fields. Its apply calls dismissDialog, and it is run once, either at once or on the
     * next attach.
     */
    public class OnFirstAttachCommand extends ViewCommand<DocumentTypeView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.dismissDialog();
        }
    }

    /**
     * Has no fields. Its apply calls hideLoading, under the tag hideProgressView, and the command
     * is run once.
     */
    public class HideProgressViewCommand extends ViewCommand<DocumentTypeView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentTypeView view) {
            view.hideLoading();
        }
    }
}
