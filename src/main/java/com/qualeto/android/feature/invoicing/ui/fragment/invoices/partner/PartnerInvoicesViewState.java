/*
 * Records every call the presenter makes on the partner invoices list view as a command object,
 * then forwards the call to each attached view, so screens that attach later can catch up. Each
 * interface method builds its command, hands it to the command queue through beforeApply, returns
 * early when no view is attached, otherwise calls the same method on each view and then reports it
 * through afterApply. The nested command classes carry the call's arguments and replay them in
 * apply. Commands built with AddToEndSingleStrategy keep the latest state for views that attach
 * later. Commands built with OneExecutionStateStrategy are meant to run once.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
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
 * Acts both as the view the presenter talks to and as the holder of the real views, which it
 * reaches through the inherited views collection and viewCommands queue.
 */
public class PartnerInvoicesViewState extends MvpViewState<PartnersInvoicesListView> implements PartnersInvoicesListView {
    /**
     * Uses RefreshStopCommand under AddToEndSingleStrategy, so the latest call of this kind stays
     * queued and is replayed to any view that attaches afterwards.
     */
    @Override
    public void hideLoading2() {
        RefreshStopCommand command = new RefreshStopCommand();
        // The command is queued before the view check so that a call made while no view is
        // attached is still recorded; swapping these steps would lose such calls.
        this.viewCommands.beforeApply(command);

        // Returning here skips afterApply, which keeps a one-execution command queued until a view
        // attaches and the queue delivers it from there.
        if (this.hasNotView()) {
            return;
        }

        // Attached views get the call directly with the original arguments; the command object is
        // not used for this live delivery.
        for (PartnersInvoicesListView view : this.views) {
            view.hideLoading2();
        }
        // Lets the strategy settle the queue once delivery is done; under
        // OneExecutionStateStrategy the command is dropped here so it is not replayed again.
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as OnNavControllerUpCommand under OneExecutionStateStrategy, so a call made while
     * detached runs once on the next attach and not on later ones.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The count, theme and click callback are kept in ShowSnackWithActionCommand, whose tag
     * "showSnack" is also used by three other snack commands below.
     */
    @Override
    public void showThemedDialog(final int count, final ThemeMode theme, final Function0<Unit> onClick) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(count, theme, onClick);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showThemedDialog(count, theme, onClick);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The callback taking a Boolean is passed through untouched; it is kept inside
     * OnPopBackStackCommand until delivered.
     */
    @Override
    public void showToggle(final int show, final boolean status, final Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(show, status, callback);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showToggle(show, status, callback);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The single NavDirections argument is stored in OnNavigateSlideTopCommand's
     * canceledOnTouchOutside field and handed back to showBottomSheet on replay.
     */
    @Override
    public void showBottomSheet(final NavDirections canceledOnTouchOutside) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(canceledOnTouchOutside);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showBottomSheet(canceledOnTouchOutside);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Under OneExecutionStateStrategy a navigation requested while no view is attached happens
     * once on the next attach instead of repeating after every reattach.
     */
    @Override
    public void navigateTo(final NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.navigateTo(navType);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in OnNavigateCommand; the NavDirections value is stored in its shouldUseQuery field
     * and passed back to showDialog unchanged.
     */
    @Override
    public void showDialog(final NavDirections shouldUseQuery) {
        OnNavigateCommand command = new OnNavigateCommand(shouldUseQuery);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showDialog(shouldUseQuery);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * All eight arguments are kept in ShowSnackWithViewCommand in the same order; the anchor View
     * reference stays held by the queued command until it is applied and removed.
     */
    @Override
    public void showSnackBar(final Integer iconRes, final String title, final Integer message, final View anchor, final int p1, final int p2, final boolean callback, final Function0<Unit> trailingIcon) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(iconRes, title, message, anchor, p1, p2, callback, trailingIcon);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showSnackBar(iconRes, title, message, anchor, p1, p2, callback, trailingIcon);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The two ints and two booleans are captured in ShowProgressViewCommand and delivered once,
     * matching the order of the parameters here.
     */
    @Override
    public void showProgress(final int id, final int message, final boolean leadingIcon, final boolean enterpriseId) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(id, message, leadingIcon, enterpriseId);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showProgress(id, message, leadingIcon, enterpriseId);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as OnFirstAttachCommand with tag "onFirstAttach" under OneExecutionStateStrategy.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.dismissDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments, including the five callbacks, are stored in ShowAlertDialogCommand
     * so the dialog can be rebuilt in full if it is delivered only after a view attaches.
     */
    @Override
    public void showInfoDialog(final Integer titleText, final Integer titleRes, final int iconRes, final Integer messageText, final Integer messageStyle, final String positiveText, final String negativeText, final Function0<Unit> positiveCallback, final Function0<Unit> negativeCallback, final Function0<Unit> neutralCallback, final Function0<Unit> dismissCallback, final Function0<Unit> cancelCallback, final boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleText, titleRes, iconRes, messageText, messageStyle, positiveText, negativeText, positiveCallback, negativeCallback, neutralCallback, dismissCallback, cancelCallback, cancelable);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showInfoDialog(titleText, titleRes, iconRes, messageText, messageStyle, positiveText, negativeText, positiveCallback, negativeCallback, neutralCallback, dismissCallback, cancelCallback, cancelable);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses OnNavigateWithOptionsCommand, whose tag "onNavigate" matches OnNavigateCommand; both
     * run once under OneExecutionStateStrategy.
     */
    @Override
    public void showBottomSheetWithArgs(final int destination, final boolean origin, final boolean canceledOnTouchOutside, final NavDirections navOptions) {
        OnNavigateWithOptionsCommand command = new OnNavigateWithOptionsCommand(destination, origin, canceledOnTouchOutside, navOptions);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showBottomSheetWithArgs(destination, origin, canceledOnTouchOutside, navOptions);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Under AddToEndSingleStrategy an older ShowErrorCommand in the queue is replaced by the new
     * one, so setRefreshing(true) then setRefreshing(false) while detached leaves only false to
     * replay.
     */
    @Override
    public void setRefreshing(final boolean show) {
        ShowErrorCommand command = new ShowErrorCommand(show);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.setRefreshing(show);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Captured in OnNavigateSlideTopWithOptionsCommand, sharing the "onNavigateSlideTop" tag with
     * the command used by showBottomSheet.
     */
    @Override
    public void showScreen(final int destination, final boolean origin, final boolean canceledOnTouchOutside, final NavDirections navOptions) {
        OnNavigateSlideTopWithOptionsCommand command = new OnNavigateSlideTopWithOptionsCommand(destination, origin, canceledOnTouchOutside, navOptions);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showScreen(destination, origin, canceledOnTouchOutside, navOptions);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The NavDirections argument goes into OnNavigateSlideCommand and is delivered once through
     * showAlert.
     */
    @Override
    public void showAlert(final NavDirections alert) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(alert);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showAlert(alert);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The int resource id and the Integer sticky value are kept in ShowSnackByResIdCommand under
     * the shared "showSnack" tag.
     */
    @Override
    public void showToastMessage(final int idRes, final Integer sticky) {
        ShowSnackByResIdCommand command = new ShowSnackByResIdCommand(idRes, sticky);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showToastMessage(idRes, sticky);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * SetListCommand stores the list reference as passed, without a copy, so a view attaching
     * later is shown that same list object, including any changes made to it since.
     */
    @Override
    public void showInvoices(final List<?> documents) {
        SetListCommand command = new SetListCommand(documents);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showInvoices(documents);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Kept under AddToEndSingleStrategy, so the last flag given here is what a newly attached view
     * receives.
     */
    @Override
    public void showLoadingIndicator(final boolean isShowHint) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(isShowHint);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showLoadingIndicator(isShowHint);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as HideProgressViewCommand, which runs once; it pairs with the showProgressView
     * command built by showProgress.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The title and theme mode are kept in ShowSnackMessageCommand, another one-execution command
     * tagged "showSnack".
     */
    @Override
    public void showSnack(final String title, final ThemeMode mode) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(title, mode);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showSnack(title, mode);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in OnInternetConnectionErrorCommand, which takes no arguments and runs once.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Builds ShowProgressCommand, a one-execution command with no arguments whose apply calls
     * showError.
     */
    @Override
    public void showError() {
        ShowProgressCommand command = new ShowProgressCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PartnersInvoicesListView view : this.views) {
            view.showError();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Tagged "showProgress"; apply is what the queue calls when replaying, so it must call the
     * same view method as the outer showError.
     */
    public class ShowProgressCommand extends ViewCommand<PartnersInvoicesListView> {
        public ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showError();
        }
    }

    /**
     * Holds the refreshing flag for replay; its AddToEndSingleStrategy keeps only the newest
     * instance queued.
     */
    public class ShowErrorCommand extends ViewCommand<PartnersInvoicesListView> {
        public final boolean show;

        public ShowErrorCommand(boolean show) {
            super("showError", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.setRefreshing(this.show);
        }
    }

    /**
     * Keeps the last invoice list given to showInvoices so a reattached view can be filled again
     * without a new load.
     */
    public class SetListCommand extends ViewCommand<PartnersInvoicesListView> {
        public final List<?> documents;

        public SetListCommand(List<?> documents) {
            super("setList", AddToEndSingleStrategy.class);
            this.documents = documents;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showInvoices(this.documents);
        }
    }

    /**
     * Takes no arguments; on replay it calls hideLoading2, and only the newest instance stays
     * queued.
     */
    public class RefreshStopCommand extends ViewCommand<PartnersInvoicesListView> {
        public RefreshStopCommand() {
            super("refreshStop", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.hideLoading2();
        }
    }

    /**
     * Carries no data; apply calls dismissDialog once on the view that receives it.
     */
    public class OnFirstAttachCommand extends ViewCommand<PartnersInvoicesListView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Holds the NavType for a single delivery through navigateTo.
     */
    public class OnNavTypeCommand extends ViewCommand<PartnersInvoicesListView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }

    /**
     * Carries the resource id and sticky value for one showToastMessage call.
     */
    public class ShowSnackByResIdCommand extends ViewCommand<PartnersInvoicesListView> {
        public final int idRes;
        public final Integer sticky;

        public ShowSnackByResIdCommand(int idRes, Integer sticky) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.idRes = idRes;
            this.sticky = sticky;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showToastMessage(this.idRes, this.sticky);
        }
    }

    /**
     * Holds the count, theme and callback that showThemedDialog receives on replay.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<PartnersInvoicesListView> {
        public final int count;
        public final ThemeMode theme;
        public final Function0<Unit> onClick;

        public ShowSnackWithActionCommand(int count, ThemeMode theme, Function0<Unit> onClick) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.count = count;
            this.theme = theme;
            this.onClick = onClick;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showThemedDialog(this.count, this.theme, this.onClick);
        }
    }

    /**
     * Keeps the title and ThemeMode for one delivery through showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<PartnersInvoicesListView> {
        public final String title;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String title, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.title = title;
            this.mode = mode;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showSnack(this.title, this.mode);
        }
    }

    /**
     * Holds every showSnackBar argument, including the View anchor, until the queue applies and
     * drops it.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<PartnersInvoicesListView> {
        public final Integer iconRes;
        public final String title;
        public final Integer message;
        public final View anchor;
        public final int p1;
        public final int p2;
        public final boolean callback;
        public final Function0<Unit> trailingIcon;

        public ShowSnackWithViewCommand(Integer iconRes, String title, Integer message, View anchor, int p1, int p2, boolean callback, Function0<Unit> trailingIcon) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.title = title;
            this.message = message;
            this.anchor = anchor;
            this.p1 = p1;
            this.p2 = p2;
            this.callback = callback;
            this.trailingIcon = trailingIcon;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showSnackBar(this.iconRes, this.title, this.message, this.anchor, this.p1, this.p2, this.callback, this.trailingIcon);
        }
    }

    /**
     * Holds the flag for showLoadingIndicator; AddToEndSingleStrategy keeps only the newest
     * instance queued.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<PartnersInvoicesListView> {
        public final boolean isShowHint;

        public OnUiAvailabilityCommand(boolean isShowHint) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isShowHint = isShowHint;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showLoadingIndicator(this.isShowHint);
        }
    }

    /**
     * Its four fields map one to one onto the showProgress parameters in the same order.
     */
    public class ShowProgressViewCommand extends ViewCommand<PartnersInvoicesListView> {
        public final int id;
        public final int message;
        public final boolean leadingIcon;
        public final boolean enterpriseId;

        public ShowProgressViewCommand(int id, int message, boolean leadingIcon, boolean enterpriseId) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.id = id;
            this.message = message;
            this.leadingIcon = leadingIcon;
            this.enterpriseId = enterpriseId;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showProgress(this.id, this.message, this.leadingIcon, this.enterpriseId);
        }
    }

    /**
     * Carries no data; apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<PartnersInvoicesListView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Field order here mirrors the showInfoDialog parameter list; apply relies on that order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<PartnersInvoicesListView> {
        public final Integer titleText;
        public final Integer titleRes;
        public final int iconRes;
        public final Integer messageText;
        public final Integer messageStyle;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> positiveCallback;
        public final Function0<Unit> negativeCallback;
        public final Function0<Unit> neutralCallback;
        public final Function0<Unit> dismissCallback;
        public final Function0<Unit> cancelCallback;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleText, Integer titleRes, int iconRes, Integer messageText, Integer messageStyle, String positiveText, String negativeText, Function0<Unit> positiveCallback, Function0<Unit> negativeCallback, Function0<Unit> neutralCallback, Function0<Unit> dismissCallback, Function0<Unit> cancelCallback, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleText = titleText;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.messageText = messageText;
            this.messageStyle = messageStyle;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveCallback = positiveCallback;
            this.negativeCallback = negativeCallback;
            this.neutralCallback = neutralCallback;
            this.dismissCallback = dismissCallback;
            this.cancelCallback = cancelCallback;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showInfoDialog(this.titleText, this.titleRes, this.iconRes, this.messageText, this.messageStyle, this.positiveText, this.negativeText, this.positiveCallback, this.negativeCallback, this.neutralCallback, this.dismissCallback, this.cancelCallback, this.cancelable);
        }
    }

    /**
     * Carries no data; apply calls hideProgress once.
     */
    public class OnNavControllerUpCommand extends ViewCommand<PartnersInvoicesListView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Keeps the int, the status flag and the Boolean callback for one showToggle call.
     */
    public class OnPopBackStackCommand extends ViewCommand<PartnersInvoicesListView> {
        public final int show;
        public final boolean status;
        public final Function1<? super Boolean, Unit> callback;

        public OnPopBackStackCommand(int show, boolean status, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.show = show;
            this.status = status;
            this.callback = callback;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showToggle(this.show, this.status, this.callback);
        }
    }

    /**
     * Carries no data; apply calls closeScreen once.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<PartnersInvoicesListView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds one NavDirections value for showDialog.
     */
    public class OnNavigateCommand extends ViewCommand<PartnersInvoicesListView> {
        public final NavDirections shouldUseQuery;

        public OnNavigateCommand(NavDirections shouldUseQuery) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.shouldUseQuery = shouldUseQuery;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showDialog(this.shouldUseQuery);
        }
    }

    /**
     * Holds destination, the two flags and the NavDirections, passed back to
     * showBottomSheetWithArgs in that order.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<PartnersInvoicesListView> {
        public final int destination;
        public final boolean origin;
        public final boolean canceledOnTouchOutside;
        public final NavDirections navOptions;

        public OnNavigateWithOptionsCommand(int destination, boolean origin, boolean canceledOnTouchOutside, NavDirections navOptions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
            this.origin = origin;
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            this.navOptions = navOptions;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showBottomSheetWithArgs(this.destination, this.origin, this.canceledOnTouchOutside, this.navOptions);
        }
    }

    /**
     * Holds one NavDirections value, delivered through showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<PartnersInvoicesListView> {
        public final NavDirections alert;

        public OnNavigateSlideCommand(NavDirections alert) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.alert = alert;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showAlert(this.alert);
        }
    }

    /**
     * Holds the NavDirections that showBottomSheet receives on replay.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<PartnersInvoicesListView> {
        public final NavDirections canceledOnTouchOutside;

        public OnNavigateSlideTopCommand(NavDirections canceledOnTouchOutside) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.canceledOnTouchOutside = canceledOnTouchOutside;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showBottomSheet(this.canceledOnTouchOutside);
        }
    }

    /**
     * Holds the same four values as OnNavigateWithOptionsCommand but replays them through
     * showScreen instead.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<PartnersInvoicesListView> {
        public final int destination;
        public final boolean origin;
        public final boolean canceledOnTouchOutside;
        public final NavDirections navOptions;

        public OnNavigateSlideTopWithOptionsCommand(int destination, boolean origin, boolean canceledOnTouchOutside, NavDirections navOptions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
            this.origin = origin;
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            this.navOptions = navOptions;
        }

        @Override
        public void apply(PartnersInvoicesListView mvpView) {
            mvpView.showScreen(this.destination, this.origin, this.canceledOnTouchOutside, this.navOptions);
        }
    }
}
