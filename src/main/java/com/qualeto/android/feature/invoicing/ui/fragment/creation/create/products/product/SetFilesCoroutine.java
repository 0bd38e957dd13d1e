/*
 * Records each call a presenter makes on the product view and forwards it to the attached views,
 * so screen state survives the view being detached and attached again. Every interface method
 * wraps its arguments in a command object and passes it to the inherited viewCommands queue
 * through beforeApply. It then calls the same method on each view in the inherited views set, and
 * finally calls afterApply. When no view is attached, the method returns right after queueing, and
 * Moxy replays the queue to the next view that attaches. Commands built with
 * AddToEndSingleStrategy stay queued as the latest state of their kind, while
 * OneExecutionStateStrategy commands are dropped once they have run.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product;

import android.view.View;

import app.model2.CreateProductObject;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements ProductView itself, so a caller can hold this object as its view and call it whether
 * or not a real view is currently attached. The views set and viewCommands queue it uses come from
 * MvpViewState.
 */
public class SetFilesCoroutine extends MvpViewState<ProductView> implements ProductView {

    @Override
    public void showProduct(CreateProductObject product) {
        // beforeApply runs before the view check so the command is stored even when nothing is
        // attached. If the order were swapped, calls made while detached would be lost instead of
        // replayed.
        InitScreenCommand initScreenCommand = new InitScreenCommand(product);
        viewCommands.beforeApply(initScreenCommand);

        // True when the inherited views set is empty. Returning here skips afterApply, so the
        // strategy has not yet post-processed the command and it waits in the queue for the next
        // attach.
        if (hasNotView()) {
            return;
        }

        // Several views may be attached at once, and each receives the same product reference.
        for (ProductView view : views) {
            view.showProduct(product);
        }

        // With AddToEndSingleStrategy, afterApply leaves the command in the queue, so a view
        // attaching later is shown this product again.
        viewCommands.afterApply(initScreenCommand);
    }

    /**
     * Replays showProduct with the stored product. Its strategy keeps only the newest command of
     * this class. For example, after showProduct(a) and then showProduct(b) while detached, a
     * newly attached view receives only b.
     */
    public class InitScreenCommand extends ViewCommand<ProductView> {

        /**
         * The reference is stored, not copied, so a replay shows the object as it is at replay
         * time.
         */
        public final CreateProductObject screen;

        public InitScreenCommand(CreateProductObject screen) {
            super("initScreen", AddToEndSingleStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(ProductView view) {
            view.showProduct(screen);
        }
    }

    @Override
    public void setSaveEnabled(boolean b) {
        // Same queue-then-dispatch sequence as showProduct. For example, setSaveEnabled(true)
        // followed by setSaveEnabled(false) leaves only the false command queued, so a view
        // attaching afterwards gets setSaveEnabled(false) once.
        SetBtnEnabledCommand setBtnEnabledCommand = new SetBtnEnabledCommand(b);
        viewCommands.beforeApply(setBtnEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.setSaveEnabled(b);
        }

        viewCommands.afterApply(setBtnEnabledCommand);
    }

    /**
     * Holds the save button flag. Because its strategy replaces any earlier command of this class,
     * the last flag wins on replay.
     */
    public class SetBtnEnabledCommand extends ViewCommand<ProductView> {

        public final boolean enabled;

        public SetBtnEnabledCommand(boolean b) {
            super("setBtnEnabled", AddToEndSingleStrategy.class);
            this.enabled = b;
        }

        @Override
        public void apply(ProductView view) {
            view.setSaveEnabled(enabled);
        }
    }

    @Override
    public void setLoading(boolean b) {
        // The flag travels in SetBtnModeCommand. Only the most recent loading state is replayed,
        // so a view attaching after setLoading(true) and setLoading(false) starts with loading
        // off.
        SetBtnModeCommand setBtnModeCommand = new SetBtnModeCommand(b);
        viewCommands.beforeApply(setBtnModeCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.setLoading(b);
        }

        viewCommands.afterApply(setBtnModeCommand);
    }

    /**
     * Replays setLoading with the stored modeFlag. It keeps only its newest instance in the queue.
     */
    public class SetBtnModeCommand extends ViewCommand<ProductView> {

        public final boolean modeFlag;

        public SetBtnModeCommand(boolean modeFlag) {
            super("setBtnMode", AddToEndSingleStrategy.class);
            this.modeFlag = modeFlag;
        }

        @Override
        public void apply(ProductView view) {
            view.setLoading(modeFlag);
        }
    }

    @Override
    public void showError() {
        // Has no arguments but uses AddToEndSingleStrategy. After it runs, the command stays
        // queued, so each view that attaches later is told showError again. A newer showError only
        // replaces it.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Carries no data. Its presence in the queue alone decides whether a newly attached view shows
     * the error.
     */
    public class ShowErrorCommand extends ViewCommand<ProductView> {

        public ShowErrorCommand() {
            super("showError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductView view) {
            view.showError();
        }
    }

    @Override
    public void close() {
        // close() wraps itself in ShowProgressCommand, whose apply calls view.close(). Because
        // that command stays queued, a view attaching afterwards is also closed on replay.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.close();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Its apply forwards to close, not to any progress method, and it is replaced only by another
     * instance of this class.
     */
    public class ShowProgressCommand extends ViewCommand<ProductView> {

        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductView view) {
            view.close();
        }
    }





















    @Override
    public void navigateTo(NavType navType) {
        // Uses a one-shot strategy, so the navigation runs once per queued call. For example, two
        // navigateTo calls made while detached are both queued in order and delivered to the next
        // attaching view, then removed.
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(onNavTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(onNavTypeCommand);
    }

    /**
     * Keeps the NavType for a single delivery. After it runs, afterApply removes it, so
     * reattaching later does not navigate again.
     */
    public class OnNavTypeCommand extends ViewCommand<ProductView> {

        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ProductView view) {
            view.navigateTo(navType);
        }
    }













    @Override
    public void hideProgress() {
        // One-shot: if a view is attached, it runs now and is dropped; otherwise it runs once on
        // the next attach.
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Carries no data and is removed from the queue after its single execution.
     */
    public class HideProgressViewCommand extends ViewCommand<ProductView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView view) {
            view.hideProgress();
        }
    }


    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void hideKeyboard() {
        // Queued with AddToEndSingleStrategy, so unlike the dialog and navigation commands below,
        // it is repeated for each view that attaches later.
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        // Same early exit as above. The command stays queued and afterApply is skipped.
        if (hasNotView()) return;

        for (ProductView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        // Title resource, cross flag, modal flag and destination are all captured so a detached
        // call can be delivered unchanged, once, on the next attach.
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections dest) {
        // Alert, dialog and bottom sheet each carry only a NavDirections destination and are
        // delivered a single time.
        ShowAlertCommand command = new ShowAlertCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.showAlert(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections dest) {
        ShowDialogCommand command = new ShowDialogCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.showDialog(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections dest) {
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.showBottomSheet(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        // Like showScreen, but the third flag is passed through as shouldShowButtonSupport.
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // Only the latest show flag is kept in the queue. For example, true then false while
        // detached replays a single showLoadingIndicator(false).
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        // The four values go into ShowProgress2Command, which is delivered once and then removed,
        // unlike the replayed command created by close().
        ShowProgress2Command command = new ShowProgress2Command(iconResId, descriptionResId, isAlpha, isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // One-shot, so a view attaching later does not receive hideLoading again.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Delivered once, whereas close() above keeps its command queued for later views.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        // The Function0 callbacks are stored by reference in the command. If the call is made
        // while detached, the view receives them, and may invoke them, only after it attaches.
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId, Integer length) {
        // length is a boxed Integer and is handed through as given, including null.
        ShowToastMessageCommand command = new ShowToastMessageCommand(stringId, length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.showToastMessage(stringId, length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
        // The command holds the customAnchor View reference until it runs. If queued while
        // detached, the anchor passed to the next view is the one captured here.
        ShowSnackBarCommand command = new ShowSnackBarCommand(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        // Delivered once with the ThemeMode and show listener captured at call time.
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        // onChanged accepts any function taking a Boolean or a supertype. It is stored and
        // forwarded without being called here.
        ShowToggleCommand command = new ShowToggleCommand(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // One-shot, so dismissing is not repeated on later attaches.
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // The message text and theme mode are captured and delivered a single time.
        ShowSnackCommand command = new ShowSnackCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Its strategy keeps at most one queued instance, so many hideKeyboard calls collapse into one
     * replay.
     */
    public class HideKeyboardCommand extends ViewCommand<ProductView> {

        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * Stores the showScreen arguments for a single delivery.
     */
    public class ShowScreenCommand extends ViewCommand<ProductView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean isModal;
        public final NavDirections dest;

        ShowScreenCommand(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
            super("showScreen", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.isModal = isModal;
            this.dest = dest;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showScreen(titleResId, showCross, isModal, dest);
        }
    }

    /**
     * Stores the alert destination for a single delivery.
     */
    public class ShowAlertCommand extends ViewCommand<ProductView> {
        public final NavDirections dest;

        ShowAlertCommand(NavDirections dest) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showAlert(dest);
        }
    }

    /**
     * Stores the dialog destination for a single delivery.
     */
    public class ShowDialogCommand extends ViewCommand<ProductView> {
        public final NavDirections dest;

        ShowDialogCommand(NavDirections dest) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    /**
     * Stores the bottom sheet destination for a single delivery.
     */
    public class ShowBottomSheetCommand extends ViewCommand<ProductView> {
        public final NavDirections dest;

        ShowBottomSheetCommand(NavDirections dest) {
            super("showBottomSheet", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showBottomSheet(dest);
        }
    }

    /**
     * Same fields as ShowScreenCommand, except that the third flag is shouldShowButtonSupport
     * instead of isModal.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<ProductView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean shouldShowButtonSupport;
        public final NavDirections dest;

        ShowBottomSheetWithArgsCommand(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
            super("showBottomSheetWithArgs", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.shouldShowButtonSupport = shouldShowButtonSupport;
            this.dest = dest;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
    }

    /**
     * Keeps only the latest indicator flag in the queue.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<ProductView> {
        public final boolean show;

        ShowLoadingIndicatorCommand(boolean show) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    /**
     * Its tag string matches the one used by ShowProgressCommand, but it is a separate class with
     * a one-shot strategy, so neither replaces the other.
     */
    public class ShowProgress2Command extends ViewCommand<ProductView> {
        public final int iconResId;
        public final int descriptionResId;
        public final boolean isAlpha;
        public final boolean isShow;

        ShowProgress2Command(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.descriptionResId = descriptionResId;
            this.isAlpha = isAlpha;
            this.isShow = isShow;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
    }

    /**
     * Carries no data and runs once.
     */
    public class HideLoadingCommand extends ViewCommand<ProductView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Carries no data and runs once.
     */
    public class CloseScreenCommand extends ViewCommand<ProductView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds all thirteen showInfoDialog arguments for one delivery.
     */
    public class ShowInfoDialogCommand extends ViewCommand<ProductView> {
        /**
         * The boxed Integer fields and the Strings can carry null through to the view, while
         * styleRes and isCancelable are primitives and cannot.
         */
        public final Integer titleRes;
        public final Integer messageRes;
        public final int styleRes;
        public final Integer positiveButtonText;
        public final Integer negativeButtonText;
        public final String title;
        public final String messageText;
        public final Function0<Unit> positiveButtonAction;
        public final Function0<Unit> negativeButtonAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> showListener;
        public final Function0<Unit> dismissAction;
        public final boolean isCancelable;

        ShowInfoDialogCommand(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
            super("showInfoDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.styleRes = styleRes;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.title = title;
            this.messageText = messageText;
            this.positiveButtonAction = positiveButtonAction;
            this.negativeButtonAction = negativeButtonAction;
            this.cancelAction = cancelAction;
            this.showListener = showListener;
            this.dismissAction = dismissAction;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    /**
     * Stores the toast text resource and the optional length.
     */
    public class ShowToastMessageCommand extends ViewCommand<ProductView> {
        public final int stringId;
        public final Integer length;

        ShowToastMessageCommand(int stringId, Integer length) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.length = length;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showToastMessage(stringId, length);
        }
    }

    /**
     * Keeps every snackbar argument, including a live View and a dismiss callback, until its
     * single execution.
     */
    public class ShowSnackBarCommand extends ViewCommand<ProductView> {
        public final Integer iconId;
        public final String title;
        public final Integer color;
        public final View customAnchor;
        public final int marginBottomDp;
        public final int duration;
        public final boolean isBackground;
        public final Function0<Unit> onDismissAction;

        ShowSnackBarCommand(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
            super("showSnackBar", OneExecutionStateStrategy.class);
            this.iconId = iconId;
            this.title = title;
            this.color = color;
            this.customAnchor = customAnchor;
            this.marginBottomDp = marginBottomDp;
            this.duration = duration;
            this.isBackground = isBackground;
            this.onDismissAction = onDismissAction;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }
    }

    /**
     * Stores the title resource, theme and show listener.
     */
    public class ShowThemedDialogCommand extends ViewCommand<ProductView> {
        public final int titleResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> onShowListener;

        ShowThemedDialogCommand(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
            super("showThemedDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.themeMode = themeMode;
            this.onShowListener = onShowListener;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }

    /**
     * Stores the toggle title, starting state and change callback.
     */
    public class ShowToggleCommand extends ViewCommand<ProductView> {
        public final int titleRes;
        public final boolean initialState;
        public final Function1<? super Boolean, Unit> onChanged;

        ShowToggleCommand(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
            super("showToggle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.initialState = initialState;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showToggle(titleRes, initialState, onChanged);
        }
    }

    /**
     * Carries no data and runs once.
     */
    public class DismissDialogCommand extends ViewCommand<ProductView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Stores the snack text and theme for one delivery.
     */
    public class ShowSnackCommand extends ViewCommand<ProductView> {
        public final String message;
        public final ThemeMode themeMode;

        ShowSnackCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }
}
