/*
 * Each StatementsView call made on this Moxy view state is turned into a ViewCommand, so a
 * presenter can issue UI commands whether or not a view is attached. Every method builds the
 * command that matches the call and passes it to viewCommands.beforeApply, where the command's
 * strategy queues it. The method then forwards the call to each attached view and finishes with
 * afterApply. When no view is attached the method returns once the command is queued, and the
 * library replays the queue on the next attach. AddToEndSingleStrategy commands keep the latest UI
 * state for later attaches, while OneExecutionStateStrategy commands run once and are then
 * dropped.
 */
package com.qualeto.android.presentation.view.statements;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.statements.Certificate;
import com.qualeto.android.domain.entity.statements.CertificateType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state for {@link StatementsView}: records each call as a view command
 * and forwards it to the currently attached views.
 */
public class StatementsViewState extends MvpViewState<StatementsView> implements StatementsView {

    /**
     * Sticky command whose apply calls setRefreshing. Under AddToEndSingleStrategy a newer
     * instance replaces the queued one, so a view that attaches later receives only the latest
     * refreshing flag.
     */
    public class ShowFailedToLoadCommand extends ViewCommand<StatementsView> {
        /**
         * The same flag goes to setRefreshing on the live call and on replay.
         */
        public final boolean refreshingState;

        public ShowFailedToLoadCommand(boolean refreshingState) {
            super("showFailedToLoad", AddToEndSingleStrategy.class);
            this.refreshingState = refreshingState;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.setRefreshing(this.refreshingState);
        }
    }

    /**
     * Sticky certificate list. Example: if lists of 3 and then 5 items are sent while no view is
     * attached, the queue holds only the 5-item command, and the view gets that list once on
     * attach.
     */
    public class ShowCertificatesCommand extends ViewCommand<StatementsView> {
        /**
         * Kept as the reference that was passed in and handed back unchanged on replay.
         */
        public final List<Certificate> certificates;

        public ShowCertificatesCommand(List<Certificate> certificates) {
            super("showCertificates", AddToEndSingleStrategy.class);
            this.certificates = certificates;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showCertificates(this.certificates);
        }
    }

    /**
     * One-shot command whose apply calls showCertificate. A certificate sent while detached is
     * shown on the next attach, and is not shown again on later reattaches because the strategy
     * drops it after that first run.
     */
    public class OnCreateCertificateCommand extends ViewCommand<StatementsView> {
        public final Certificate certificate;

        public OnCreateCertificateCommand(Certificate certificate) {
            super("onCreateCertificate", OneExecutionStateStrategy.class);
            this.certificate = certificate;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showCertificate(this.certificate);
        }
    }

    /**
     * One-shot command whose apply calls shareCertificate. Because it is dropped after it runs, a
     * reattaching view does not repeat the share.
     */
    public class OnCertificateGeneratedCommand extends ViewCommand<StatementsView> {
        public final String text;
        public final CertificateType type;

        /**
         * The constructor takes the type first and the text second, which is also the order
         * shareCertificate receives them in.
         */
        public OnCertificateGeneratedCommand(CertificateType certificateType, String text) {
            super("onCertificateGenerated", OneExecutionStateStrategy.class);
            this.type = certificateType;
            this.text = text;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.shareCertificate(this.type, this.text);
        }
    }

    /**
     * Sticky command with no payload whose apply calls showEmpty. Every call creates the same
     * class, so the queue holds at most one of it.
     */
    public class OnHideStatementsCommand extends ViewCommand<StatementsView> {
        public OnHideStatementsCommand() {
            super("onHideStatements", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showEmpty();
        }
    }

    /**
     * Sticky command whose apply calls hideEmpty. It is a different class from
     * OnHideStatementsCommand, so the two do not replace each other. Example: showEmpty,
     * hideEmpty, showEmpty while detached leaves hideEmpty then showEmpty in the queue, and the
     * replay ends in the empty state.
     */
    public class OnHideCertificatesCommand extends ViewCommand<StatementsView> {
        public OnHideCertificatesCommand() {
            super("onHideCertificates", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.hideEmpty();
        }
    }

    /**
     * Sticky title. Two setTitle calls while detached leave only the second resource id queued, so
     * the attaching view is given one title, the later one.
     */
    public class SetTitleCommand extends ViewCommand<StatementsView> {
        public final int titleRes;

        public SetTitleCommand(int titleRes) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.setTitle(this.titleRes);
        }
    }

    /**
     * Sticky command whose apply calls setProgressVisible. The last flag sent is the one replayed.
     */
    public class OnBlockingExistsCommand extends ViewCommand<StatementsView> {
        public final boolean blockingExists;

        public OnBlockingExistsCommand(boolean blockingExists) {
            super("onBlockingExists", AddToEndSingleStrategy.class);
            this.blockingExists = blockingExists;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.setProgressVisible(this.blockingExists);
        }
    }

    /**
     * One-shot command with no payload whose apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<StatementsView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.dismissDialog();
        }
    }

    /**
     * One-shot navigation by NavType. It is queued while detached and runs on the next attach. The
     * strategy then removes it, so a later reattach does not navigate again.
     */
    public class OnNavTypeCommand extends ViewCommand<StatementsView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.navigateTo(this.navType);
        }
    }

    /**
     * One-shot command whose apply calls showToastMessage with messageRes and then actionRes.
     */
    public class ShowSnackResCommand extends ViewCommand<StatementsView> {
        /**
         * Declared as Integer rather than int, so it can hold null. It is forwarded as is.
         */
        public final Integer actionRes;
        public final int messageRes;

        public ShowSnackResCommand(int messageRes, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showToastMessage(this.messageRes, this.actionRes);
        }
    }

    /**
     * One-shot command whose apply calls showThemedDialog. It keeps the callback reference until
     * it has been applied once.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<StatementsView> {
        public final Function0<Unit> action;

        public final int messageRes;

        public final ThemeMode themeMode;

        public ShowSnackWithActionCommand(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showThemedDialog(this.messageRes, this.themeMode, this.action);
        }
    }

    /**
     * One-shot command whose apply shows the given text through showSnack with the given theme
     * mode.
     */
    public class ShowSnackTextCommand extends ViewCommand<StatementsView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Carries all eight arguments of showSnackBar. As a one-shot command it holds the anchor View
     * and the action callback only until it has been applied once.
     */
    public class ShowSnackViewCommand extends ViewCommand<StatementsView> {
        public final View anchor;

        /**
         * Boxed so it can hold null, like iconRes.
         */
        public final Integer actionRes;

        public final int colorRes;

        public final int duration;

        public final Integer iconRes;

        public final String message;

        public final Function0<Unit> onAction;

        /**
         * Receives the value passed to showSnackBar as dismissible.
         */
        public final boolean show;

        public ShowSnackViewCommand(Integer iconRes, String message, Integer actionRes, View anchor, int duration, int colorRes, boolean show, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchor = anchor;
            this.duration = duration;
            this.colorRes = colorRes;
            this.show = show;
            this.onAction = onAction;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showSnackBar(this.iconRes, this.message, this.actionRes, this.anchor, this.duration, this.colorRes, this.show, this.onAction);
        }
    }

    /**
     * Sticky command whose apply calls showLoadingIndicator. The last flag sent is the one
     * replayed on attach.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<StatementsView> {
        public final boolean uiAvailable;

        public OnUiAvailabilityCommand(boolean uiAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showLoadingIndicator(this.uiAvailable);
        }
    }

    /**
     * One-shot command, so a progress update sent while detached is replayed once and then
     * dropped.
     */
    public class ShowProgressViewCommand extends ViewCommand<StatementsView> {
        public final boolean cancelable;

        public final boolean indeterminate;

        public final int max;

        public final int progress;

        /**
         * The argument order matches showProgress. That method's fourth parameter is named visible
         * and is stored here as cancelable.
         */
        public ShowProgressViewCommand(int progress, int max, boolean indeterminate, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.max = max;
            this.indeterminate = indeterminate;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showProgress(this.progress, this.max, this.indeterminate, this.cancelable);
        }
    }

    /**
     * One-shot command whose apply calls hideProgress. The show and hide progress commands are
     * separate one-shot entries, so a show followed by a hide while detached are both replayed in
     * that order.
     */
    public class HideProgressViewCommand extends ViewCommand<StatementsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.hideProgress();
        }
    }

    /**
     * Holds the thirteen arguments of showInfoDialog and passes them back in the same order when
     * applied.
     */
    public class ShowAlertDialogCommand extends ViewCommand<StatementsView> {
        public final boolean cancelable;

        public final Integer iconRes;

        public final String message;

        public final int messageRes;

        public final Function0<Unit> onDestroy;

        public final Function0<Unit> onDismiss;

        public final Function0<Unit> onNegative;

        public final Function0<Unit> onNeutral;

        public final Function0<Unit> onPositive;

        /**
         * Boxed so it can hold null. The other Integer resource fields here are boxed for the same
         * reason.
         */
        public final Integer positiveRes;

        public final String title;

        public final Integer titleRes;

        public final Integer negativeRes;

        /**
         * showInfoDialog passes its positiveText and negativeText into the title and message
         * slots, and its onCancel into onDestroy. apply hands them back by position, so the view
         * receives each value in its original parameter position.
         */
        public ShowAlertDialogCommand(Integer iconRes, Integer titleRes, int messageRes, Integer positiveRes, Integer negativeRes, String title, String message,
                               Function0<Unit> onPositive, Function0<Unit> onNegative,
                               Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onDestroy,
                               boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onDestroy = onDestroy;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showInfoDialog(this.iconRes, this.titleRes, this.messageRes, this.positiveRes, this.negativeRes, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onDestroy, this.cancelable);
        }
    }


    /**
     * One-shot command whose apply calls showToggle with the int, the flag and the callback that
     * were given to showToggle.
     */
    public class OnPopBackStackCommand extends ViewCommand<StatementsView> {

        /**
         * Typed with a wildcard, so a callback that accepts any supertype of Boolean can be stored
         * and passed on.
         */
        public final Function1<? super Boolean, Unit> callback;

        public final int count;

        public final boolean inclusive;

        public OnPopBackStackCommand(int count, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = count;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showToggle(this.count, this.inclusive, this.callback);
        }
    }

    /**
     * One-shot command whose apply calls closeScreen. A close requested while detached therefore
     * takes effect on the next attach.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<StatementsView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.closeScreen();
        }
    }

    /**
     * One-shot command whose apply passes the stored directions to showDialog, so a shown dialog
     * is not reopened when a view reattaches.
     */
    public class OnNavigateCommand extends ViewCommand<StatementsView> {
        public final NavDirections target;

        public OnNavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = navDirections;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showDialog(this.target);
        }
    }

    /**
     * Uses the "onNavigate" tag like OnNavigateCommand but is a separate class. Its apply calls
     * showBottomSheetWithArgs.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<StatementsView> {
        public final boolean addToBackStack;

        public final boolean animated;

        public final int containerId;
        public final NavDirections target;

        /**
         * containerId receives the first int argument of showBottomSheetWithArgs.
         */
        public OnNavigateWithOptionsCommand(int containerId, boolean animated, boolean addToBackStack, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.animated = animated;
            this.addToBackStack = addToBackStack;
            this.target = navDirections;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showBottomSheetWithArgs(this.containerId, this.animated, this.addToBackStack, this.target);
        }
    }

    /**
     * One-shot command whose apply passes the stored directions to showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<StatementsView> {
        public final NavDirections target;

        public OnNavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = navDirections;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showAlert(this.target);
        }
    }

    /**
     * One-shot command whose apply passes the stored directions to showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<StatementsView> {
        public final NavDirections target;

        public OnNavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = navDirections;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showBottomSheet(this.target);
        }
    }

    /**
     * One-shot command whose apply calls showScreen with the container id, the animation and
     * back-stack flags, and the directions.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<StatementsView> {
        public final boolean addToBackStack;

        public final boolean animated;

        public final int containerId;
        public final NavDirections target;

        public OnNavigateSlideTopWithOptionsCommand(int containerId, boolean animated, boolean addToBackStack, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.animated = animated;
            this.addToBackStack = addToBackStack;
            this.target = navDirections;
        }

        @Override
        public void apply(StatementsView statementsView) {
            statementsView.showScreen(this.containerId, this.animated, this.addToBackStack, this.target);
        }
    }

    /**
     * Every method in this class follows the same sequence. beforeApply queues the command
     * according to its strategy, and hasNotView ends the call when no view is attached, leaving
     * the command for replay. Otherwise each attached view is called directly, and afterApply lets
     * the strategy finish.
     */
    @Override
    public void hideProgress() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        // This must run before the view check so that the command is recorded even when no view is
        // attached.
        this.viewCommands.beforeApply(hideProgressViewCommand);
        // Returning here skips afterApply, which is what keeps a one-shot command in the queue
        // until a view attaches.
        if (hasNotView()) {
            return;
        }
        for (StatementsView statementsView : this.views) {
            statementsView.hideProgress();
        }
        // This runs after every attached view has been called. Under OneExecutionStateStrategy the
        // command is removed from the queue, while an AddToEndSingleStrategy command stays queued
        // for later attaches.
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * The message resource, theme mode and callback go into ShowSnackWithActionCommand, and the
     * same values are passed to each attached view.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode mode, Function0<Unit> callback) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(messageRes, mode, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.showThemedDialog(messageRes, mode, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command's class name differs from this method's name, but its apply calls
     * showCertificate, so a replayed command reaches the same view method.
     */
    @Override
    public void showCertificate(Certificate certificate) {
        OnCreateCertificateCommand command = new OnCreateCertificateCommand(certificate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.showCertificate(certificate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * navGraphId is stored as count and mode as inclusive. The live call passes the values in the
     * same positions.
     */
    @Override
    public void showToggle(int navGraphId, boolean mode, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(navGraphId, mode, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.showToggle(navGraphId, mode, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The directions are wrapped in OnNavigateSlideTopCommand, whose apply calls showBottomSheet
     * on replay.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.showBottomSheet(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the NavType is recorded, so the replay runs navigateTo with that same value.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The directions are wrapped in OnNavigateCommand, whose apply routes back to showDialog.
     */
    @Override
    public void showDialog(NavDirections directions) {
        OnNavigateCommand command = new OnNavigateCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.showDialog(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The eight arguments go into the command in order: text becomes message, snackRes becomes
     * actionRes, view becomes anchor and dismissible becomes show.
     */
    @Override
    public void showSnackBar(Integer iconRes, String text, Integer snackRes, View view, int duration,
                             int colorRes, boolean dismissible, Function0<Unit> callback) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(iconRes, text, snackRes, view, duration, colorRes, dismissible, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView statementsView : views) {
            statementsView.showSnackBar(iconRes, text, snackRes, view, duration, colorRes, dismissible, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Because the command is sticky, a second call while detached replaces the first list, and
     * attached views receive the new list at once.
     */
    @Override
    public void showCertificates(List<Certificate> certificates) {
        ShowCertificatesCommand command = new ShowCertificatesCommand(certificates);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView statementsView : views) {
            statementsView.showCertificates(certificates);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The fourth argument, visible, is stored as the command's cancelable field. Its position is
     * unchanged, so replay passes it back as the fourth argument.
     */
    @Override
    public void showProgress(int progress, int max, boolean indeterminate, boolean visible) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(progress, max, indeterminate, visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView statementsView : views) {
            statementsView.showProgress(progress, max, indeterminate, visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command created here is named OnFirstAttachCommand, but it is one-shot and its apply
     * calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command queued here is sticky, so the empty state survives reattaches until a later
     * hideEmpty call places its own command after it.
     */
    @Override
    public void showEmpty() {
        OnHideStatementsCommand command = new OnHideStatementsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The thirteen arguments are passed by position: positiveText fills the command's title,
     * negativeText fills its message, and onCancel fills onDestroy. The live loop uses the
     * original parameters.
     */
    @Override
    public void showInfoDialog(Integer iconRes, Integer titleRes, int messageRes, Integer positiveTextRes,
                              Integer negativeTextRes, String positiveText, String negativeText,
                              Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral,
                              Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean dismissible) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(iconRes, titleRes, messageRes, positiveTextRes, negativeTextRes, positiveText, negativeText, onPositive, onNegative, onNeutral, onDismiss, onCancel, dismissible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView statementsView : views) {
            statementsView.showInfoDialog(iconRes, titleRes, messageRes, positiveTextRes, negativeTextRes, positiveText, negativeText, onPositive, onNegative, onNeutral, onDismiss, onCancel, dismissible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * repeatMax is stored as containerId. Replay returns it as the first argument of
     * showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int repeatMax, boolean animated, boolean addToBackStack, NavDirections navDirections) {
        OnNavigateWithOptionsCommand command = new OnNavigateWithOptionsCommand(repeatMax, animated, addToBackStack, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.showBottomSheetWithArgs(repeatMax, animated, addToBackStack, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * As in showBottomSheetWithArgs, repeatMax becomes containerId, but the command is
     * OnNavigateSlideTopWithOptionsCommand and its apply calls showScreen.
     */
    @Override
    public void showScreen(int repeatMax, boolean animated, boolean addToBackStack, NavDirections navDirections) {
        OnNavigateSlideTopWithOptionsCommand command = new OnNavigateSlideTopWithOptionsCommand(repeatMax, animated, addToBackStack, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.showScreen(repeatMax, animated, addToBackStack, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The directions are wrapped in OnNavigateSlideCommand, whose apply calls showAlert.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * titleRes is stored as the command's messageRes and messageRes as its actionRes. Both keep
     * their positions when showToastMessage runs again on replay.
     */
    @Override
    public void showToastMessage(int titleRes, Integer messageRes) {
        ShowSnackResCommand command = new ShowSnackResCommand(titleRes, messageRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.showToastMessage(titleRes, messageRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sticky, so the last visibility flag is replayed on every attach until a newer call replaces
     * it.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sticky, so example calls of true and then false while detached leave false queued, and the
     * attaching view gets setProgressVisible(false).
     */
    @Override
    public void setProgressVisible(boolean progress) {
        OnBlockingExistsCommand command = new OnBlockingExistsCommand(progress);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.setProgressVisible(progress);
        }

        viewCommands.afterApply(command);
    }


    /**
     * One-shot, so a message sent while detached appears once on the next attach.
     */
    @Override
    public void showSnack(String text, ThemeMode mode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.showSnack(text, mode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, so closing is requested once even when no view is attached at the moment of the
     * call.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sticky, so each attach reapplies the most recent title resource.
     */
    @Override
    public void setTitle(int titleRes) {
        SetTitleCommand command = new SetTitleCommand(titleRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.setTitle(titleRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This command does not replace the one queued by showEmpty; their order in the queue decides
     * which state the view ends up in.
     */
    @Override
    public void hideEmpty() {
        OnHideCertificatesCommand command = new OnHideCertificatesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.hideEmpty();
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowFailedToLoadCommand is sticky, so the last refreshing flag is restored on attach.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        ShowFailedToLoadCommand command = new ShowFailedToLoadCommand(refreshing);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.setRefreshing(refreshing);
        }

        viewCommands.afterApply(command);
    }

    /**
     * url is stored in the command's text field and reaches shareCertificate unchanged.
     */
    @Override
    public void shareCertificate(CertificateType type, String url) {
        OnCertificateGeneratedCommand command = new OnCertificateGeneratedCommand(type, url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (StatementsView view : views) {
            view.shareCertificate(type, url);
        }

        viewCommands.afterApply(command);
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void hideLoading() {
        // Follows the same queue, check, forward and afterApply sequence as the methods above.
        // HideLoadingCommand is one-shot, so it is dropped after it has run once.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        // With no view attached, the command stays queued and hideLoading runs when a view next
        // attaches.
        if (hasNotView()) return;

        for (StatementsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot command whose apply calls hideLoading. Its constructor has package access, so only
     * code in this package can create one.
     */
    public class HideLoadingCommand extends ViewCommand<StatementsView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatementsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
