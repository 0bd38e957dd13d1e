/*
 * Moxy view state for ProductListView. Each view method the presenter calls is wrapped in a
 * ViewCommand that holds its arguments, recorded in the viewCommands queue, then forwarded to
 * every attached view. Every override runs the same steps in the same order: build the command,
 * beforeApply, return early if no view is attached, loop over the views, afterApply. The strategy
 * class passed to each command's constructor decides retention. OneExecutionStateStrategy commands
 * are delivered once and then dropped, while AddToEndSingleStrategy keeps only the newest command
 * per tag and replays it to views that attach later.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The views set, the viewCommands queue and hasNotView all come from MvpViewState, and every
 * method below relies on them.
 */
public class CreateProductsViewState extends MvpViewState<ProductListView> implements ProductListView {

    /**
     * One-shot and not deduplicated, so two calls made while detached queue two commands, and a
     * view that attaches later gets closeScreen twice.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<ProductListView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.closeScreen();
        }
    }

    /**
     * No arguments; being one-shot, it is removed from the queue once a view has received it.
     */
    public class HideProgressViewCommand extends ViewCommand<ProductListView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.hideLoading();
        }
    }

    /**
     * A navigation requested while no view is attached fires once on the next attach and is never
     * repeated on later attaches.
     */
    public class OnNavigateCommand extends ViewCommand<ProductListView> {

        public final NavDirections directions;

        public OnNavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showDialog(this.directions);
        }
    }

    /**
     * Follows the same one-shot pattern as OnNavigateCommand, but apply sends the stored
     * directions to showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<ProductListView> {

        public final NavDirections directions;

        public OnNavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showAlert(this.directions);
        }
    }

    /**
     * One-shot like the two classes above; apply sends the directions to showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<ProductListView> {

        public final NavDirections directions;

        public OnNavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showBottomSheet(this.directions);
        }
    }

    /**
     * Shares the onNavigate tag with OnNavigateCommand; under this strategy the tag does not merge
     * them, so both can sit in the queue at once.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<ProductListView> {

        public final int amount;

        public final boolean ccy;

        public final boolean isRepeat;

        public final NavDirections command;

        /**
         * Stores the four values in the order showBottomSheetWithArgs takes them, and apply passes
         * them back unchanged.
         */
        public OnNavigateWithFlagsCommand(int amount, boolean ccy, boolean isRepeat, NavDirections command) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.amount = amount;
            this.ccy = ccy;
            this.isRepeat = isRepeat;
            this.command = command;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showBottomSheetWithArgs(this.amount, this.ccy, this.isRepeat, this.command);
        }
    }

    /**
     * Shares the onNavigateSlideTop tag with OnNavigateSlideTopCommand, but it delivers to
     * showScreen and carries the three extra values.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<ProductListView> {

        public final int amount;

        public final boolean ccy;

        public final boolean isRepeat;

        public final NavDirections command;

        public OnNavigateSlideTopWithFlagsCommand(int amount, boolean ccy, boolean isRepeat, NavDirections command) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.amount = amount;
            this.ccy = ccy;
            this.isRepeat = isRepeat;
            this.command = command;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showScreen(this.amount, this.ccy, this.isRepeat, this.command);
        }
    }

    /**
     * Sticky: AddToEndSingleStrategy first removes any queued command tagged showProgress and then
     * appends this one, so every view that attaches later is replayed the latest call.
     */
    public class ShowProgressCommand extends ViewCommand<ProductListView> {
        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showProgress();
        }
    }

    /**
     * Unlike the no-argument ShowProgressCommand, this is one-shot, so its message, title and
     * flags are not replayed once a view has received them.
     */
    public class ShowProgressViewCommand extends ViewCommand<ProductListView> {

        public final int messageRes;

        public final int titleRes;

        public final boolean isCancelable;

        public final boolean isTransparent;

        public ShowProgressViewCommand(int messageRes, int titleRes, boolean isCancelable, boolean isTransparent) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.titleRes = titleRes;
            this.isCancelable = isCancelable;
            this.isTransparent = isTransparent;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showProgress(this.messageRes, this.titleRes, this.isCancelable, this.isTransparent);
        }
    }

    /**
     * Sticky under its own tag. If setLoading(true) and then setLoading(false) are called, only
     * the false command stays queued, and a view that attaches later gets setLoading(false) once.
     */
    public class ShowErrorCommand extends ViewCommand<ProductListView> {

        public final boolean hasError;

        public ShowErrorCommand(boolean hasError) {
            super("showError", AddToEndSingleStrategy.class);
            this.hasError = hasError;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.setLoading(this.hasError);
        }
    }

    /**
     * Sticky per tag: for calls with true then false, only false is kept, and that is what a view
     * attaching later receives through showLoadingIndicator.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<ProductListView> {

        public final boolean isAvailable;

        public OnUiAvailabilityCommand(boolean isAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showLoadingIndicator(this.isAvailable);
        }
    }

    /**
     * One-shot navigation: the NavType value is stored as given and handed to navigateTo
     * unchanged.
     */
    public class OnNavTypeCommand extends ViewCommand<ProductListView> {

        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * One-shot; after delivery the command, and the onResult lambda it references, is removed from
     * the queue.
     */
    public class OnPopBackStackCommand extends ViewCommand<ProductListView> {

        public final int message;

        /**
         * Despite its name this is a boolean, and it travels to showToggle exactly as passed in.
         */
        public final boolean iconRes;

        public final Function1<? super Boolean, Unit> onResult;

        public OnPopBackStackCommand(int message, boolean iconRes, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.message = message;
            this.iconRes = iconRes;
            this.onResult = onResult;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showToggle(this.message, this.iconRes, this.onResult);
        }
    }

    /**
     * No arguments; a one-shot delivery of hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<ProductListView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.hideProgress();
        }
    }

    /**
     * This and the three snack or dialog commands below all use the showSnack tag; under one-shot
     * retention the shared tag does not collapse them.
     */
    public class ShowSnackCommand extends ViewCommand<ProductListView> {

        public final int messageRes;

        /**
         * Boxed, so it may be null; it is stored and forwarded without any check.
         */
        public final Integer type;

        public ShowSnackCommand(int messageRes, Integer type) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.type = type;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showToastMessage(this.messageRes, this.type);
        }
    }

    /**
     * One-shot; carries a resource id, a theme and a dismiss callback through to showThemedDialog.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<ProductListView> {

        public final int messageRes;

        public final ThemeMode theme;

        public final Function0<Unit> onDismiss;

        public ShowSnackWithThemeCommand(int messageRes, ThemeMode theme, Function0<Unit> onDismiss) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.theme = theme;
            this.onDismiss = onDismiss;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showThemedDialog(this.messageRes, this.theme, this.onDismiss);
        }
    }

    /**
     * Text variant: holds a ready-made string rather than a resource id, and passes it with the
     * theme to showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<ProductListView> {

        public final String message;

        public final ThemeMode theme;

        public ShowSnackMessageCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showSnack(this.message, this.theme);
        }
    }

    /**
     * Sticky under setItems: only the newest list is kept, so a view that attaches later receives
     * it in a single showProducts call. The list is stored by reference.
     */
    public class SetItemsCommand extends ViewCommand<ProductListView> {

        public final List<? extends Object> items;

        public SetItemsCommand(List<? extends Object> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showProducts(this.items);
        }
    }

    /**
     * Holds a View in anchorView; if no view is attached, that reference stays in the queue until
     * the next attach delivers the command.
     */
    public class ShowSnackViewCommand extends ViewCommand<ProductListView> {

        public final Integer messageRes;

        public final String message;

        public final Integer actionRes;

        public final android.view.View anchorView;

        public final int gravity;

        public final int duration;

        public final boolean showInCover;

        public final Function0<Unit> onDismiss;

        /**
         * messageRes and message may both be given; this class passes both on and leaves the
         * choice between them to the view.
         */
        public ShowSnackViewCommand(Integer messageRes, String message, Integer actionRes, android.view.View anchorView, int gravity, int duration, boolean showInCover, Function0<Unit> onDismiss) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.duration = duration;
            this.showInCover = showInCover;
            this.onDismiss = onDismiss;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showSnackBar(this.messageRes, this.message, this.actionRes, this.anchorView, this.gravity, this.duration, this.showInCover, this.onDismiss);
        }
    }

    /**
     * Bundles all thirteen showInfoDialog arguments. infoRes is the only primitive resource id,
     * the other ids and both strings are nullable, and the five callbacks are passed through
     * untouched.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ProductListView> {

        public final Integer iconRes;

        public final Integer titleRes;

        public final int infoRes;

        public final Integer positiveRes;

        public final Integer negativeRes;

        public final String title;

        public final String message;

        public final Function0<Unit> onPositive;

        public final Function0<Unit> onNegative;

        public final Function0<Unit> onNeutral;

        public final Function0<Unit> onDismiss;

        public final Function0<Unit> onCancel;

        public final boolean isVisible;

        public ShowAlertDialogCommand(Integer iconRes, Integer titleRes, int infoRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean isVisible) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.infoRes = infoRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.isVisible = isVisible;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.showInfoDialog(this.iconRes, this.titleRes, this.infoRes, this.positiveRes, this.negativeRes, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.isVisible);
        }
    }

    /**
     * One-shot; on delivery apply calls dismissDialog on the view.
     */
    public class OnFirstAttachCommand extends ViewCommand<ProductListView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.dismissDialog();
        }
    }

    /**
     * Sticky under setBtnEnabled: for calls with false, true, false, only the last stays queued,
     * so a view that attaches later shows the button disabled.
     */
    public class SetBtnEnabledCommand extends ViewCommand<ProductListView> {

        public final boolean enabled;

        public SetBtnEnabledCommand(boolean enabled) {
            super("setBtnEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProductListView view) {
            view.setSubmitEnabled(this.enabled);
        }
    }

    /**
     * beforeApply runs before the attached check, so the command is queued even when no view
     * exists; when views are present, afterApply later removes it because it is one-shot.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);
        // This early return skips afterApply, so the command stays queued until a view attaches
        // and receives it.
        if (hasNotView()) {
            return;
        }
        // Each attached view is called directly with the same method rather than through the
        // command, so every view gets the call exactly once here.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).closeScreen();
        }
        // For a one-shot command this removes it from the queue, which marks it as delivered.
        this.viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    /**
     * Same steps as closeScreen, using OnFirstAttachCommand as the queued record.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).dismissDialog();
        }
        this.viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * Queues HideProgressViewCommand; because it is one-shot, nothing of it remains once the
     * attached views have been called.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Records the call as OnNavControllerUpCommand, which is one-shot.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(onNavControllerUpCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).hideProgress();
        }
        this.viewCommands.afterApply(onNavControllerUpCommand);
    }

    /**
     * navType goes into the command before the attached check, so whatever value is passed, null
     * included, is what a later attach replays.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(onNavTypeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).navigateTo(navType);
        }
        this.viewCommands.afterApply(onNavTypeCommand);
    }

    /**
     * Sticky path: under AddToEndSingleStrategy afterApply leaves the command in place, so the
     * flag is applied now and also kept for views that attach later.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void setLoading(boolean hasError) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(hasError);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).setLoading(hasError);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Also sticky: each call replaces the previous setBtnEnabled entry, so the queue never holds
     * more than one of them.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void setSubmitEnabled(boolean enabled) {
        SetBtnEnabledCommand setBtnEnabledCommand = new SetBtnEnabledCommand(enabled);
        this.viewCommands.beforeApply(setBtnEnabledCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).setSubmitEnabled(enabled);
        }
        this.viewCommands.afterApply(setBtnEnabledCommand);
    }

    /**
     * One-shot: the directions reach the attached views now, or the first view that attaches
     * later.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showAlert(NavDirections alert) {
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(alert);
        this.viewCommands.beforeApply(onNavigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showAlert(alert);
        }
        this.viewCommands.afterApply(onNavigateSlideCommand);
    }

    /**
     * Same flow as showAlert, recorded as OnNavigateSlideTopCommand.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showBottomSheet(NavDirections destinations) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(destinations);
        this.viewCommands.beforeApply(onNavigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showBottomSheet(destinations);
        }
        this.viewCommands.afterApply(onNavigateSlideTopCommand);
    }

    /**
     * The four arguments go into the command and, unchanged and in the same order, to each
     * attached view.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showBottomSheetWithArgs(int amount, boolean ccy, boolean isRepeat, NavDirections command) {
        OnNavigateWithFlagsCommand onNavigateWithFlagsCommand = new OnNavigateWithFlagsCommand(amount, ccy, isRepeat, command);
        this.viewCommands.beforeApply(onNavigateWithFlagsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showBottomSheetWithArgs(amount, ccy, isRepeat, command);
        }
        this.viewCommands.afterApply(onNavigateWithFlagsCommand);
    }

    /**
     * Recorded as OnNavigateCommand under the onNavigate tag, which it shares with
     * showBottomSheetWithArgs.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showDialog(NavDirections fragmentCommand) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(fragmentCommand);
        this.viewCommands.beforeApply(onNavigateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showDialog(fragmentCommand);
        }
        this.viewCommands.afterApply(onNavigateCommand);
    }

    /**
     * The same thirteen values go both into the queued command and to each view, so a delayed
     * delivery sees exactly the arguments of this call.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showInfoDialog(Integer iconRes, Integer titleRes, int infoRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean isVisible) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(iconRes, titleRes, infoRes, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, isVisible);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showInfoDialog(iconRes, titleRes, infoRes, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, isVisible);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Sticky: the latest isAvailable value replaces any earlier onUiAvailability entry.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showLoadingIndicator(boolean isAvailable) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(isAvailable);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showLoadingIndicator(isAvailable);
        }
        this.viewCommands.afterApply(onUiAvailabilityCommand);
    }

    /**
     * Each attached view receives the same list instance, and the queued command keeps that
     * instance as well.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showProducts(List<? extends Object> items) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        this.viewCommands.beforeApply(setItemsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showProducts(items);
        }
        this.viewCommands.afterApply(setItemsCommand);
    }

    /**
     * This no-argument overload is sticky, while the four-argument overload below is one-shot, so
     * only this one is replayed after a view reattaches.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showProgress();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    /**
     * One-shot overload: the two resource ids and two flags are delivered once and then dropped
     * from the queue.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showProgress(int messageRes, int titleRes, boolean isCancelable, boolean isTransparent) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(messageRes, titleRes, isCancelable, isTransparent);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showProgress(messageRes, titleRes, isCancelable, isTransparent);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Recorded under onNavigateSlideTop, the tag also used by showBottomSheet, and delivered once.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showScreen(int amount, boolean ccy, boolean isRepeat, NavDirections command) {
        OnNavigateSlideTopWithFlagsCommand onNavigateSlideTopWithFlagsCommand = new OnNavigateSlideTopWithFlagsCommand(amount, ccy, isRepeat, command);
        this.viewCommands.beforeApply(onNavigateSlideTopWithFlagsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showScreen(amount, ccy, isRepeat, command);
        }
        this.viewCommands.afterApply(onNavigateSlideTopWithFlagsCommand);
    }

    /**
     * One-shot; message and theme are forwarded without a null check.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, theme);
        this.viewCommands.beforeApply(showSnackMessageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showSnack(message, theme);
        }
        this.viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * anchorView is held by the queued command only until delivery, since afterApply removes
     * one-shot commands.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showSnackBar(Integer messageRes, String message, Integer actionRes, android.view.View anchorView, int gravity, int duration, boolean showInCover, Function0<Unit> onDismiss) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(messageRes, message, actionRes, anchorView, gravity, duration, showInCover, onDismiss);
        this.viewCommands.beforeApply(showSnackViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showSnackBar(messageRes, message, actionRes, anchorView, gravity, duration, showInCover, onDismiss);
        }
        this.viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * One-shot; the onDismiss callback is handed on to showThemedDialog, not invoked here.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showThemedDialog(int messageRes, ThemeMode theme, Function0<Unit> onDismiss) {
        ShowSnackWithThemeCommand showSnackWithThemeCommand = new ShowSnackWithThemeCommand(messageRes, theme, onDismiss);
        this.viewCommands.beforeApply(showSnackWithThemeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showThemedDialog(messageRes, theme, onDismiss);
        }
        this.viewCommands.afterApply(showSnackWithThemeCommand);
    }

    /**
     * type may be null and is passed on as is; the command records the call under the showSnack
     * tag.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showToastMessage(int messageRes, Integer type) {
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(messageRes, type);
        this.viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showToastMessage(messageRes, type);
        }
        this.viewCommands.afterApply(showSnackCommand);
    }

    /**
     * The boolean named iconRes and the onResult lambda are forwarded unchanged; being one-shot,
     * the command is dropped after this loop.
     */
    @Override // com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListView
    public void showToggle(int message, boolean iconRes, Function1<? super Boolean, Unit> onResult) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(message, iconRes, onResult);
        this.viewCommands.beforeApply(onPopBackStackCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProductListView) it.next()).showToggle(message, iconRes, onResult);
        }
        this.viewCommands.afterApply(onPopBackStackCommand);
    }
}
