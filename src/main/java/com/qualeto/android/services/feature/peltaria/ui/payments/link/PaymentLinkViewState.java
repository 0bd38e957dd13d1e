/*
 * Turns every call on the link-detail view interface into a Moxy command object, so the screen can
 * be updated even while no view is attached. Each interface method follows one path: build the
 * matching nested command, hand it to the inherited viewCommands queue through beforeApply, and
 * return early if no view is attached. Otherwise it invokes the same method on each attached view
 * and then calls afterApply. All methods share the inherited queue and views collection. Commands
 * built with OneExecutionStateStrategy are dropped once delivered, while AddToEndSingleStrategy
 * commands stay queued so a later attach receives the latest value again.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.link;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.peltaria.Link;
import com.qualeto.android.domain.entity.services.peltaria.Merchant;
import com.qualeto.android.feature.common.docviewer.entity.DocData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View State for the LinkDetailView Screen.
 *
 * @see LinkDetailView View Screen
 */

public class PaymentLinkViewState extends MvpViewState<LinkDetailView> implements LinkDetailView {

    /**
     * Shows or hides loading by a boolean. Its OnPrintProgressVisibilityCommand uses
     * AddToEndSingleStrategy, so after setLoading(true) then setLoading(false) the queue holds
     * only the false command, and a view attaching later sees only that.
     */
    @Override
    public void setLoading(boolean visible) {
        // The command is built first because the queue must hold it whether or not a view is
        // attached right now.
        OnPrintProgressVisibilityCommand command = new OnPrintProgressVisibilityCommand(visible);
        // beforeApply lets the command's strategy update the queue first, for example dropping an
        // older command of the same class, before any view sees the call.
        this.viewCommands.beforeApply(command);

        // With no attached view the method stops here and leaves the command queued. afterApply is
        // skipped, so even a one-shot command waits for the next attach instead of being lost.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the same call with the same arguments.
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.setLoading(visible);
        }
        // afterApply runs only after all views have been called. For one-shot commands this is
        // where the command leaves the queue; AddToEndSingle commands stay for later replays.
        this.viewCommands.afterApply(command);
    }

    /**
     * Passes a file together with its Link to the views through OnQrCodeCommand. That command is
     * kept under AddToEndSingleStrategy, so a view attaching later receives only the most recent
     * file and link pair, not every earlier one.
     */
    @Override
    public void showLinkDocument(File file, Link link) {
        OnQrCodeCommand command = new OnQrCodeCommand(file, link);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showLinkDocument(file, link);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Enables or disables submitting. The queued OnLoadQrProgressVisibilityCommand replays
     * setSubmitEnabled with the same boolean and, being AddToEndSingle, keeps only the latest
     * value for future attaches.
     */
    @Override
    public void setSubmitEnabled(boolean visible) {
        OnLoadQrProgressVisibilityCommand command = new OnLoadQrProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        
        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.setSubmitEnabled(visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments, so OnNavControllerUpCommand carries nothing but its tag. It is one-shot:
     * a hideProgress issued while detached is delivered once on the next attach and then
     * discarded.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        
        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards a string resource id, a ThemeMode and a Kotlin callback. The callback object is
     * stored in the command as given and handed to the view unchanged; this class never invokes
     * it.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithThemeAndActionCommand command = new ShowSnackWithThemeAndActionCommand(messageRes, themeMode, action);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showThemedDialog(messageRes, themeMode, action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Hands a DocData to the views once. If no view is attached, the OnPrintCommand waits in the
     * queue and is applied on the next attach only.
     */
    @Override
    public void showDocument(DocData docData) {
        OnPrintCommand command = new OnPrintCommand(docData);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showDocument(docData);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Passes a destination id, an inclusive flag and a callback taking a Boolean. The one-shot
     * OnPopBackStackCommand keeps the callback in its getHasResponse field and returns it as the
     * third argument of showToggle on replay.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(destinationId, inclusive, callback);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showToggle(destinationId, inclusive, callback);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Delivers a NavDirections to showBottomSheet through the one-shot OnNavigateSlideTopCommand,
     * so once applied it is not repeated when a view reattaches.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showBottomSheet(navDirections);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Passes a NavType to each view once. While detached it is queued, then applied and removed
     * after the first attach.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.navigateTo(navType);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses the same pattern for showDialog with a NavDirections. OnNavigateCommand shares its tag
     * string with OnNavigateWithFlagsCommand, but the two are separate classes.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        OnNavigateCommand command = new OnNavigateCommand(navDirections);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showDialog(navDirections);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Carries all eight snackbar arguments into ShowSnackWithViewCommand, including the anchor
     * View object itself and a callback. The nullable Integer parameters stay boxed, so a null
     * icon or action resource reaches the view as null.
     */
    @Override
    public void showSnackBar(Integer iconRes, String text, Integer actionRes, View anchorView, int offsetParam, int offsetY, boolean indefinite, Function0<Unit> action) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(iconRes, text, actionRes, anchorView, offsetParam, offsetY, indefinite, action);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showSnackBar(iconRes, text, actionRes, anchorView, offsetParam, offsetY, indefinite, action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards an error text once. Neither this method nor OnResumePaymentsCommand checks the
     * text, so a null is passed through as is.
     */
    @Override
    public void showError(String text) {
        OnResumePaymentsCommand command = new OnResumePaymentsCommand(text);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showError(text);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Passes top and bottom margins plus cancelable and modal flags to showProgress once. Nothing
     * here validates them, so any int margin reaches the view as given.
     */
    @Override
    public void showProgress(int marginTop, int marginBottom, boolean cancelable, boolean modal) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(marginTop, marginBottom, cancelable, modal);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showProgress(marginTop, marginBottom, cancelable, modal);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * A no-argument one-shot call to dismissDialog through OnFirstAttachCommand. If issued while
     * detached, it still runs once when a view next attaches.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.dismissDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * finishScreen goes through OnBlockedCommand, a one-shot command without fields. Each call
     * made while detached adds its own queue entry, and each entry runs once on attach.
     */
    @Override
    public void finishScreen() {
        OnBlockedCommand command = new OnBlockedCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.finishScreen();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Shows a Link through SetLinkCommand, which is AddToEndSingle. Calling showLink(a) then
     * showLink(b) while detached leaves only the b command, so the attaching view is set once, to
     * b.
     */
    @Override
    public void showLink(Link link) {
        SetLinkCommand command = new SetLinkCommand(link);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showLink(link);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards thirteen dialog arguments positionally into ShowAlertDialogCommand. The value
     * passed as onNeutralClick fills the constructor's tenth slot, so the view gets back every
     * callback in the slot it was called with.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int icon, Integer positiveAction, Integer negativeAction, String titleText, String messageText, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onNeutralClick, Function0<Unit> getHasResponse, Function0<Unit> getHasRestored, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, messageResId, icon, positiveAction, negativeAction, titleText, messageText, onPositiveClick, onNegativeClick, onNeutralClick, getHasResponse, getHasRestored, cancelable);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showInfoDialog(titleResId, messageResId, icon, positiveAction, negativeAction, titleText, messageText, onPositiveClick, onNegativeClick, onNeutralClick, getHasResponse, getHasRestored, cancelable);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Sends a destination id, the animation and back-stack flags and a NavDirections to
     * showBottomSheetWithArgs once. All four values are held in OnNavigateWithFlagsCommand until
     * delivered.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean withAnimation, boolean clearBackStack, NavDirections navDirections) {
        OnNavigateWithFlagsCommand command = new OnNavigateWithFlagsCommand(destinationId, withAnimation, clearBackStack, navDirections);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showBottomSheetWithArgs(destinationId, withAnimation, clearBackStack, navDirections);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Takes the same four arguments as showBottomSheetWithArgs and delivers them to showScreen
     * through OnNavigateSlideTopWithFlagsCommand, which is also one-shot.
     */
    @Override
    public void showScreen(int destinationId, boolean withAnimation, boolean clearBackStack, NavDirections navDirections) {
        OnNavigateSlideTopWithFlagsCommand command = new OnNavigateSlideTopWithFlagsCommand(destinationId, withAnimation, clearBackStack, navDirections);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showScreen(destinationId, withAnimation, clearBackStack, navDirections);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Delivers a NavDirections to showAlert once via OnNavigateSlideCommand.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showAlert(navDirections);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Passes a message resource id and an optional action resource to showToastMessage once; the
     * action stays a nullable Integer.
     */
    @Override
    public void showToastMessage(int messageResId, Integer actionRes) {
        ShowSnackIdCommand command = new ShowSnackIdCommand(messageResId, actionRes);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showToastMessage(messageResId, actionRes);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards a text to showToast once through OnCopyToClipboardCommand.
     */
    @Override
    public void showToast(String text) {
        OnCopyToClipboardCommand command = new OnCopyToClipboardCommand(text);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showToast(text);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Indicator visibility is sticky. OnUiAvailabilityCommand uses AddToEndSingleStrategy, so only
     * the latest boolean is replayed to a newly attached view.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showLoadingIndicator(visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * hideLoading goes through the one-shot HideProgressViewCommand, which removes no other
     * command from the queue.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Shows a text snack in a ThemeMode once. ShowSnackWithThemeCommand is one of four command
     * classes here that share the showSnack tag.
     */
    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(text, themeMode);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showSnack(text, themeMode);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * closeScreen is delivered once through OnInternetConnectionErrorCommand, which has no fields.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.closeScreen();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Sets the title from an int through SetTitleCommand. Being AddToEndSingle, it stays queued
     * after delivery, so each view attaching later gets the latest title again.
     */
    @Override
    public void setTitle(int title) {
        SetTitleCommand command = new SetTitleCommand(title);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.setTitle(title);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showRetry is the only no-argument call here kept under AddToEndSingleStrategy. Its
     * OnStopRefreshCommand stays queued after delivery and is replayed to every later attach.
     */
    @Override
    public void showRetry() {
        OnStopRefreshCommand command = new OnStopRefreshCommand();
        this.viewCommands.beforeApply(command);
        
        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showRetry();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Shows a Merchant through the sticky SetMerchantCommand, so the latest merchant is restored
     * to each newly attached view.
     */
    @Override
    public void showMerchant(Merchant merchant) {
        SetMerchantCommand command = new SetMerchantCommand(merchant);
        this.viewCommands.beforeApply(command);
        
        if (hasNotView()) {
            return;
        }
        for (LinkDetailView linkDetailView : this.views) {
            linkDetailView.showMerchant(merchant);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showToast with the stored text. It is one-shot, so it leaves the queue after its
     * first delivery.
     */
    public class OnCopyToClipboardCommand extends ViewCommand<LinkDetailView> {
        public final String text;

        public OnCopyToClipboardCommand(String text) {
            // The first argument to super is the command's tag; the second selects the queue
            // strategy class.
            super("onCopyToClipboard", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showToast(text);
        }
    }

    /**
     * A field-less one-shot command whose apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<LinkDetailView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.dismissDialog();
        }
    }

    /**
     * A field-less one-shot command whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<LinkDetailView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.hideLoading();
        }
    }

    /**
     * A field-less one-shot command whose apply calls finishScreen.
     */
    public class OnBlockedCommand extends ViewCommand<LinkDetailView> {
        public OnBlockedCommand() {
            super("onBlocked", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.finishScreen();
        }
    }

    /**
     * Holds the error text and replays showError with it once.
     */
    public class OnResumePaymentsCommand extends ViewCommand<LinkDetailView> {
        public final String text;

        public OnResumePaymentsCommand(String text) {
            super("onResumePayments", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showError(text);
        }
    }

    /**
     * A field-less command kept under AddToEndSingleStrategy whose apply calls showRetry. At most
     * one instance sits in the queue at a time, because a new one replaces the old.
     */
    public class OnStopRefreshCommand extends ViewCommand<LinkDetailView> {
        public OnStopRefreshCommand() {
            super("onStopRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showRetry();
        }
    }

    /**
     * Keeps the DocData in a public final field and replays showDocument with it once.
     */
    public class OnPrintCommand extends ViewCommand<LinkDetailView> {
        public final DocData data;

        public OnPrintCommand(DocData data) {
            super("onPrint", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showDocument(data);
        }
    }

    /**
     * A sticky boolean command whose apply calls setSubmitEnabled with the stored value. A newer
     * instance replaces an older one in the queue.
     */
    public class OnLoadQrProgressVisibilityCommand extends ViewCommand<LinkDetailView> {
        public final boolean visible;

        public OnLoadQrProgressVisibilityCommand(boolean visible) {
            super("onLoadQrProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.setSubmitEnabled(visible);
        }
    }

    /**
     * A sticky boolean command replaying setLoading. For example, queuing true and then false
     * leaves only false.
     */
    public class OnPrintProgressVisibilityCommand extends ViewCommand<LinkDetailView> {
        public final boolean visible;

        public OnPrintProgressVisibilityCommand(boolean visible) {
            super("onPrintProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.setLoading(visible);
        }
    }

    /**
     * Stores four navigation arguments in public final fields. apply passes them to
     * showBottomSheetWithArgs in constructor order, with target as the NavDirections.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<LinkDetailView> {
        public final boolean clearBackStack;
        public final int destinationId;
        public final NavDirections target;
        public final boolean withAnimation;

        public OnNavigateWithFlagsCommand(int destinationId, boolean withAnimation, boolean clearBackStack, NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.withAnimation = withAnimation;
            this.clearBackStack = clearBackStack;
            this.target = target;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showBottomSheetWithArgs(destinationId, withAnimation, clearBackStack, target);
        }
    }

    /**
     * A one-shot command holding a text and a ThemeMode for showSnack.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<LinkDetailView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackWithThemeCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showSnack(text, themeMode);
        }
    }

    /**
     * A one-shot command with the same four fields as OnNavigateWithFlagsCommand that replays
     * showScreen instead.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<LinkDetailView> {
        public final boolean clearBackStack;
        public final int destinationId;
        public final NavDirections target;
        public final boolean withAnimation;

        public OnNavigateSlideTopWithFlagsCommand(int destinationId, boolean withAnimation, boolean clearBackStack, NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.withAnimation = withAnimation;
            this.clearBackStack = clearBackStack;
            this.target = target;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showScreen(destinationId, withAnimation, clearBackStack, target);
        }
    }

    /**
     * A one-shot command holding both margins and both flags. apply passes them back to
     * showProgress in the order marginTop, marginBottom, cancelable, modal.
     */
    public class ShowProgressViewCommand extends ViewCommand<LinkDetailView> {
        public final boolean cancelable;
        public final int marginBottom;
        public final int marginTop;
        public final boolean modal;

        public ShowProgressViewCommand(int marginTop, int marginBottom, boolean cancelable, boolean modal) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.marginTop = marginTop;
            this.marginBottom = marginBottom;
            this.cancelable = cancelable;
            this.modal = modal;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showProgress(marginTop, marginBottom, cancelable, modal);
        }
    }

    /**
     * A one-shot command that keeps the Boolean callback given to showToggle in getHasResponse and
     * returns it to showToggle as the third argument.
     */
    public class OnPopBackStackCommand extends ViewCommand<LinkDetailView> {
        public final int destinationId;
        public final Function1<? super Boolean, Unit> getHasResponse;
        public final boolean inclusive;

        public OnPopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> getHasResponse) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.getHasResponse = getHasResponse;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showToggle(destinationId, inclusive, getHasResponse);
        }
    }

    /**
     * A one-shot command holding all thirteen dialog arguments in public final fields for replay
     * through showInfoDialog.
     */
    public class ShowAlertDialogCommand extends ViewCommand<LinkDetailView> {
        public final boolean cancelable;
        public final int icon;
        public final Integer messageResId;
        public final String messageText;
        public final Integer negativeAction;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> getHasResponse;
        public final Function0<Unit> getHasRestored;
        public final Function0<Unit> onNeutralClick;
        public final Function0<Unit> onPositiveClick;
        public final Integer positiveAction;
        public final Integer titleResId;
        public final String titleText;

        /**
         * The tenth parameter is stored in onNeutralClick, and apply passes onNeutralClick back in
         * that same tenth slot, so every callback keeps its position from call to replay.
         */
        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int icon, Integer positiveAction, Integer negativeAction, String titleText, String messageText, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> getHasNavTarget, Function0<Unit> getHasResponse, Function0<Unit> getHasRestored, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.icon = icon;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.titleText = titleText;
            this.messageText = messageText;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onNeutralClick = getHasNavTarget;
            this.getHasResponse = getHasResponse;
            this.getHasRestored = getHasRestored;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showInfoDialog(titleResId, messageResId, icon, positiveAction, negativeAction, titleText, messageText, onPositiveClick, onNegativeClick, onNeutralClick, getHasResponse, getHasRestored, cancelable);
        }
    }

    /**
     * A field-less one-shot command whose apply calls closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<LinkDetailView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.closeScreen();
        }
    }

    /**
     * A one-shot command keeping a resource id, a ThemeMode and a callback, which it replays
     * through showThemedDialog.
     */
    public class ShowSnackWithThemeAndActionCommand extends ViewCommand<LinkDetailView> {
        public final int messageResId;
        public final Function0<Unit> action;
        public final ThemeMode themeMode;

        public ShowSnackWithThemeAndActionCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showThemedDialog(messageResId, themeMode, action);
        }
    }

    /**
     * A one-shot command holding a NavType for navigateTo.
     */
    public class OnNavTypeCommand extends ViewCommand<LinkDetailView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.navigateTo(navType);
        }
    }

    /**
     * A sticky command holding a File and a Link together. A newer pair replaces the older one,
     * and the pair is replayed to showLinkDocument on each attach.
     */
    public class OnQrCodeCommand extends ViewCommand<LinkDetailView> {
        public final File file;
        public final Link link;

        public OnQrCodeCommand(File file, Link link) {
            super("onQrCode", AddToEndSingleStrategy.class);
            this.file = file;
            this.link = link;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showLinkDocument(file, link);
        }
    }

    /**
     * A one-shot command holding a NavDirections for showDialog.
     */
    public class OnNavigateCommand extends ViewCommand<LinkDetailView> {
        public final NavDirections target;

        public OnNavigateCommand(NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showDialog(target);
        }
    }

    /**
     * A sticky command holding the int passed to setTitle.
     */
    public class SetTitleCommand extends ViewCommand<LinkDetailView> {
        public final int title;

        public SetTitleCommand(int title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.setTitle(title);
        }
    }

    /**
     * A one-shot command holding a NavDirections for showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<LinkDetailView> {
        public final NavDirections target;

        public OnNavigateSlideCommand(NavDirections target) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showAlert(target);
        }
    }

    /**
     * A one-shot command holding a message resource id and a nullable action resource for
     * showToastMessage.
     */
    public class ShowSnackIdCommand extends ViewCommand<LinkDetailView> {
        public final Integer actionRes;
        public final int messageResId;

        public ShowSnackIdCommand(int messageResId, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showToastMessage(messageResId, actionRes);
        }
    }

    /**
     * A one-shot command holding a NavDirections for showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<LinkDetailView> {
        public final NavDirections target;

        public OnNavigateSlideTopCommand(NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showBottomSheet(target);
        }
    }

    /**
     * A sticky boolean command replaying showLoadingIndicator.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<LinkDetailView> {
        public final boolean visible;

        public OnUiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showLoadingIndicator(visible);
        }
    }

    /**
     * A one-shot command holding all eight snackbar arguments; the constructor's view parameter is
     * stored as anchorView.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<LinkDetailView> {
        public final Function0<Unit> action;
        public final Integer actionRes;
        public final View anchorView;
        public final boolean indefinite;
        public final Integer iconRes;
        public final int offsetParam;
        public final int offsetY;
        public final String text;

        public ShowSnackWithViewCommand(Integer iconRes, String text, Integer actionRes, View view, int offsetParam, int offsetY, boolean indefinite, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.text = text;
            this.actionRes = actionRes;
            this.anchorView = view;
            this.offsetParam = offsetParam;
            this.offsetY = offsetY;
            this.indefinite = indefinite;
            this.action = action;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showSnackBar(iconRes, text, actionRes, anchorView, offsetParam, offsetY, indefinite, action);
        }
    }

    /**
     * A sticky command holding the Link for showLink.
     */
    public class SetLinkCommand extends ViewCommand<LinkDetailView> {
        public final Link link;

        public SetLinkCommand(Link link) {
            super("setLink", AddToEndSingleStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showLink(link);
        }
    }

    /**
     * A field-less one-shot command whose apply calls hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<LinkDetailView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.hideProgress();
        }
    }

    /**
     * A sticky command holding the Merchant for showMerchant.
     */
    public class SetMerchantCommand extends ViewCommand<LinkDetailView> {
        public final Merchant merchant;

        public SetMerchantCommand(Merchant merchant) {
            super("setMerchant", AddToEndSingleStrategy.class);
            this.merchant = merchant;
        }

        @Override
        public void apply(LinkDetailView linkDetailView) {
            linkDetailView.showMerchant(merchant);
        }
    }
}
