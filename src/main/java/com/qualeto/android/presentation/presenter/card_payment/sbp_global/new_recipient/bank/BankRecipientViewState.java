/*
 * Backs a BankSelectionView with a Moxy view state. Each interface method wraps its arguments in a
 * ViewCommand and passes it to beforeApply on the command queue. It then calls the same method on
 * every attached view and finally calls afterApply. Commands built with OneExecutionStateStrategy
 * run once and are then dropped. Commands built with AddToEndSingleStrategy replace any earlier
 * command of the same class and stay queued, so each view that attaches later gets the latest
 * state again. When no view is attached, the early return skips afterApply, and that is what keeps
 * a one-shot command waiting for the next view.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.bank;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs;
import com.qualeto.android.domain.entity.sbp.global.Country;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import app.ui.items.TitledItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Forwards every call to the attached views and keeps it as a command per its strategy for views attached later.
public class BankRecipientViewState extends MvpViewState<BankSelectionView> implements BankSelectionView {

    /**
     * Queued by showSnackBar. It is one-shot, so a snackbar requested while no view is attached is
     * shown once on the next attach and then dropped. The Integer ids may be null and are handed
     * to the view unchanged. The anchor View reference is held for as long as the command stays
     * queued.
     */
    public class ShowSnackFullCommand extends ViewCommand<BankSelectionView> {

        public final Integer messageResId;

        public final String message;

        public final Integer actionResId;

        public final View anchorView;

        public final int offsetX;

        public final int offsetY;
        public final boolean isLong;

        public final Function0<Unit> action;

        public ShowSnackFullCommand(Integer messageResId,
                                    String message,
                                    Integer actionResId,
                                    View anchorView,
                                    int offsetX,
                                    int offsetY,
                                    boolean isLong,
                                    Function0<Unit> action) {
            // "showSnackBar" is not the tag here; the tag "showSnack" is shared with three other
            // snack commands. The two strategies used in this class compare queued commands by
            // class, not by tag, so the shared tag does not make those commands replace each
            // other.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.isLong = isLong;
            this.action = action;
        }

        /**
         * Moxy calls this when it replays the queue to a view, so the stored fields must match the
         * live call's arguments in the same order.
         */
        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showSnackBar(
                    this.messageResId,
                    this.message,
                    this.actionResId,
                    this.anchorView,
                    this.offsetX,
                    this.offsetY,
                    this.isLong,
                    this.action
            );
        }
    }

    /**
     * Queued by showCountryListUpdated and replays that call. It carries no arguments, so two
     * calls made while no view is attached queue two equal commands, and both run in order on
     * attach.
     */
    public class ShowUnknownCountryDialogCommand extends ViewCommand<BankSelectionView> {

        public ShowUnknownCountryDialogCommand() {
            super("showUnknownCountryDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showCountryListUpdated();
        }
    }

    /**
     * Queued by setNextButtonEnabled. Only the newest flag survives: enabled true then false while
     * detached leaves one command, and the view gets setNextButtonEnabled(false). Because
     * afterApply keeps it, the flag is also restored to every later attach.
     */
    public class EmptyListVisibilityCommand extends ViewCommand<BankSelectionView> {

        /**
         * Holds the flag passed to setNextButtonEnabled, not a list-visibility value of its own.
         */
        public final boolean emptyListVisible;

        public EmptyListVisibilityCommand(boolean emptyListVisible) {
            super("onEmptyListVisibility", AddToEndSingleStrategy.class);
            this.emptyListVisible = emptyListVisible;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.setNextButtonEnabled(this.emptyListVisible);
        }
    }

    /**
     * Queued by setLoading and kept after it runs, so a view that attaches later still gets the
     * last loading flag. For example, setLoading(true) then setLoading(false) leaves a single
     * command that replays setLoading(false).
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<BankSelectionView> {

        public final boolean failedToLoadVisible;

        public FailedToLoadVisibilityCommand(boolean failedToLoadVisible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.failedToLoadVisible = failedToLoadVisible;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.setLoading(this.failedToLoadVisible);
        }
    }

    /**
     * Queued by clearBanks. As a one-shot command it reaches a later view only if no view was
     * attached when clearBanks was called. Once it has run, afterApply removes it.
     */
    public class ProgressFailedToLoadCommand extends ViewCommand<BankSelectionView> {

        public ProgressFailedToLoadCommand() {
            super("onProgressFailedToLoad", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.clearBanks();
        }
    }

    /**
     * Queued by notifyBanksChanged and replayed once, so a view attached after the call that
     * already reached a view is not notified again.
     */
    public class ShowKeyboardCommand extends ViewCommand<BankSelectionView> {

        public ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.notifyBanksChanged();
        }
    }

    /**
     * Queued by showBanks. A newer list replaces the older command, so a view that attaches later
     * is handed only the most recent list, even after earlier views have drawn it.
     */
    public class SetItemsCommand extends ViewCommand<BankSelectionView> {

        public final List<? extends TitledItem> items;

        public SetItemsCommand(List<? extends TitledItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showBanks(this.items);
        }
    }

    /**
     * Queued by showErrorMessage, with bankName holding the error text. Several calls made while
     * no view is attached are all replayed in call order.
     */
    public class ChangeBankCommand extends ViewCommand<BankSelectionView> {

        public final String bankName;

        public ChangeBankCommand(String bankName) {
            super("onChangeBank", OneExecutionStateStrategy.class);
            this.bankName = bankName;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showErrorMessage(this.bankName);
        }
    }

    /**
     * Queued by showError; a one-shot replay with no arguments.
     */
    public class ChangeCountryCommand extends ViewCommand<BankSelectionView> {

        public ChangeCountryCommand() {
            super("onChangeCountry", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showError();
        }
    }

    /**
     * Queued by navigateToAmount. It is one-shot, so reattaching a view after the navigation has
     * run does not navigate a second time.
     */
    public class PaymentCommand extends ViewCommand<BankSelectionView> {

        public final PaymentArgs args;

        public PaymentCommand(PaymentArgs args) {
            super("onPayment", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.navigateToAmount(this.args);
        }
    }

    /**
     * Queued by navigateToConfirmation; one-shot in the same way as the amount navigation, and it
     * carries the same PaymentArgs type.
     */
    public class PhonebookCommand extends ViewCommand<BankSelectionView> {

        public final PaymentArgs args;

        public PhonebookCommand(PaymentArgs args) {
            super("onPhonebook", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.navigateToConfirmation(this.args);
        }
    }

    /**
     * Queued by showSelectedCountry. The latest country replaces any earlier one and is shown
     * again to every view that attaches afterwards; a null country is passed on unchanged.
     */
    public class SetCountryCommand extends ViewCommand<BankSelectionView> {

        public final Country country;

        public SetCountryCommand(Country country) {
            super("setCountry", AddToEndSingleStrategy.class);
            this.country = country;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showSelectedCountry(this.country);
        }
    }

    /**
     * Queued by setBankSelectionEnabled. Only the last flag is kept and replayed on each attach.
     */
    public class CountryVisibilityCommand extends ViewCommand<BankSelectionView> {

        public final boolean visible;

        public CountryVisibilityCommand(boolean visible) {
            super("onCountryVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.setBankSelectionEnabled(this.visible);
        }
    }

    /**
     * Queued by showLoadingIndicator. It keeps only the newest flag, so true followed by false
     * leaves the indicator state as false for views attached later.
     */
    public class UiAvailabilityCommand extends ViewCommand<BankSelectionView> {

        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showLoadingIndicator(this.available);
        }
    }

    /**
     * Queued by showToggle. The onResult callback is stored with the command and is handed to the
     * view that finally runs it, which may be a view attached after the call.
     */
    public class PopBackStackCommand extends ViewCommand<BankSelectionView> {

        public final int destinationId;

        public final boolean inclusive;

        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int destinationId,
                                   boolean inclusive,
                                   Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showToggle(
                    this.destinationId,
                    this.inclusive,
                    this.onResult
            );
        }
    }

    /**
     * Queued by hideProgress; a one-shot replay with no arguments.
     */
    public class NavControllerUpCommand extends ViewCommand<BankSelectionView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Queued by closeScreen. Being one-shot, a close requested while detached happens on the next
     * attach, and not again after that.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<BankSelectionView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Queued by dismissDialog; one-shot and without arguments.
     */
    public class FirstAttachCommand extends ViewCommand<BankSelectionView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Queued by showInfoDialog. iconResId is a primitive int and so always has a value, while the
     * other ids are Integer and may be null. Any of the five callbacks may also be null; all are
     * passed to the view exactly as given.
     */
    public class ShowAlertDialogCommand extends ViewCommand<BankSelectionView> {

        public final Integer titleResId;

        public final Integer messageResId;

        public final int iconResId;

        public final Integer positiveResId;

        public final Integer negativeResId;

        public final String title;

        public final String message;

        public final Function0<Unit> positiveAction;

        public final Function0<Unit> negativeAction;

        public final Function0<Unit> neutralAction;

        public final Function0<Unit> dismissAction;

        public final Function0<Unit> cancelAction;

        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId,
                                      Integer messageResId,
                                      int iconResId,
                                      Integer positiveResId,
                                      Integer negativeResId,
                                      String title,
                                      String message,
                                      Function0<Unit> positiveAction,
                                      Function0<Unit> negativeAction,
                                      Function0<Unit> neutralAction,
                                      Function0<Unit> dismissAction,
                                      Function0<Unit> cancelAction,
                                      boolean cancelable) {
            // One-shot, so a dialog requested while detached appears once on attach instead of
            // reopening on every later attach.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showInfoDialog(
                    this.titleResId,
                    this.messageResId,
                    this.iconResId,
                    this.positiveResId,
                    this.negativeResId,
                    this.title,
                    this.message,
                    this.positiveAction,
                    this.negativeAction,
                    this.neutralAction,
                    this.dismissAction,
                    this.cancelAction,
                    this.cancelable
            );
        }
    }

    /**
     * Queued by hideLoading; one-shot with no arguments.
     */
    public class HideProgressViewCommand extends ViewCommand<BankSelectionView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Queued by showProgress. progress and maxProgress are stored without any range check, so a
     * pair such as 3 and 10, or a progress above the maximum, reaches the view unchanged.
     */
    public class ShowProgressViewCommand extends ViewCommand<BankSelectionView> {

        public final int progress;

        public final int maxProgress;

        public final boolean isVisible;

        public final boolean isCancelable;

        public ShowProgressViewCommand(int progress,
                                       int maxProgress,
                                       boolean isVisible,
                                       boolean isCancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.maxProgress = maxProgress;
            this.isVisible = isVisible;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showProgress(
                    progress,
                    maxProgress,
                    isVisible,
                    isCancelable
            );
        }
    }

    /**
     * Queued by showThemedDialog. It shares the "showSnack" tag, but it is matched by its own
     * class, so it neither replaces nor is replaced by the other snack commands.
     */
    public class ShowSnackResIdThemeCommand extends ViewCommand<BankSelectionView> {

        public final int resId;

        public final ThemeMode theme;

        public final Function0<Unit> action;

        public ShowSnackResIdThemeCommand(int resId,
                                          ThemeMode theme,
                                          Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showThemedDialog(
                    this.resId,
                    this.theme,
                    this.action
            );
        }
    }

    /**
     * Queued by showSnack(String, ThemeMode) and replays that call once.
     */
    public class ShowSnackTextThemeCommand extends ViewCommand<BankSelectionView> {

        public final String text;

        public final ThemeMode theme;

        public ShowSnackTextThemeCommand(String text,
                                         ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.theme = theme;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showSnack(this.text, this.theme);
        }
    }

    /**
     * Queued by showToastMessage. resId is a required int, while extraId is an Integer that may be
     * null.
     */
    public class ShowSnackResIdCommand extends ViewCommand<BankSelectionView> {

        public final int resId;

        public final Integer extraId;

        public ShowSnackResIdCommand(int resId,
                                     Integer extraId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.extraId = extraId;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showToastMessage(this.resId, extraId);
        }
    }

    /**
     * Queued by showDialog. Its "onNavigate" tag is also used by NavigateWithOptionsCommand; these
     * are different classes and both are one-shot, so neither removes the other.
     */
    public class NavigateCommand extends ViewCommand<BankSelectionView> {

        public final NavDirections target;

        public NavigateCommand(NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showDialog(target);
        }
    }

    /**
     * Queued by showAlert and replays that call once with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<BankSelectionView> {

        public final NavDirections target;

        public NavigateSlideCommand(NavDirections target) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showAlert(target);
        }
    }

    /**
     * Queued by showBottomSheet. The tag "onNavigateSlideTop" is shared with
     * NavigateSlideTopWithOptionsCommand, which is a separate one-shot command class.
     */
    public class NavigateSlideTopCommand extends ViewCommand<BankSelectionView> {

        public final NavDirections target;

        public NavigateSlideTopCommand(NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showBottomSheet(target);
        }
    }

    /**
     * Queued by navigateTo and replays it once with the stored NavType.
     */
    public class NavTypeCommand extends ViewCommand<BankSelectionView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Queued by showBottomSheetWithArgs. It carries a destination id and two flags together with
     * the NavDirections, and all four are forwarded in the same order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<BankSelectionView> {

        public final int destinationId;
        public final boolean withAnimation;
        public final boolean clearBackStack;

        public final NavDirections target;

        public NavigateWithOptionsCommand(int destinationId, boolean withAnimation, boolean clearBackStack, NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.withAnimation = withAnimation;
            this.clearBackStack = clearBackStack;
            this.target = target;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, withAnimation, clearBackStack, target);
        }
    }

    /**
     * Queued by showScreen; one-shot, forwarding the destination id, both flags and the target in
     * order.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<BankSelectionView> {

        public final int destinationId;
        public final boolean withAnimation;
        public final boolean clearBackStack;

        public final NavDirections target;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean withAnimation, boolean clearBackStack, NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.withAnimation = withAnimation;
            this.clearBackStack = clearBackStack;
            this.target = target;
        }

        @Override
        public void apply(BankSelectionView mvpView) {
            mvpView.showScreen(destinationId, withAnimation, clearBackStack, target);
        }
    }

    /**
     * Shows the pattern every method below repeats: build the command, register it, call each
     * attached view directly, then let the strategy finish. Calling views directly instead of
     * replaying the command gives them the live arguments.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();

        // This must come before the view check so the command is queued even when no view is
        // attached yet.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-shot command stays queued and runs when a view
        // next attaches.
        if (hasNotView()) return;

        // Every attached view gets the call. If one of them throws, afterApply below is never
        // reached and the command stays queued.
        for (BankSelectionView view : views) {
            view.closeScreen();
        }

        // For this one-shot command, afterApply removes it from the queue again now that the
        // attached views have handled it.
        viewCommands.afterApply(command);
    }

    /**
     * One-shot forward of dismissDialog; it is queued only for as long as no view has received it.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards navigateToConfirmation to each view. The one-shot command is dropped after
     * delivery, so the navigation is not repeated on the next attach.
     */
    @Override
    public void navigateToConfirmation(PaymentArgs args) {
        PhonebookCommand command = new PhonebookCommand(args);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.navigateToConfirmation(args);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same flow as navigateToConfirmation, but it calls navigateToAmount with the args.
     */
    @Override
    public void navigateToAmount(PaymentArgs args) {
        PaymentCommand command = new PaymentCommand(args);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.navigateToAmount(args);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot forward of showError with no arguments.
     */
    @Override
    public void showError() {
        ChangeCountryCommand command = new ChangeCountryCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the error text to each view. If called twice while detached, both messages are kept
     * and replayed in order.
     */
    @Override
    public void showErrorMessage(String error) {
        ChangeBankCommand command = new ChangeBankCommand(error);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showErrorMessage(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replaces any queued list command with this one before forwarding. Its afterApply keeps the
     * command, so later views receive the same items.
     */
    @Override
    public void showBanks(List<? extends TitledItem> items) {
        SetItemsCommand command = new SetItemsCommand(items);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showBanks(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot forward of notifyBanksChanged.
     */
    @Override
    public void notifyBanksChanged() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.notifyBanksChanged();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot forward of clearBanks. It does not remove a queued SetItemsCommand, so a view
     * attached later still receives the last list from showBanks.
     */
    @Override
    public void clearBanks() {
        ProgressFailedToLoadCommand command = new ProgressFailedToLoadCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.clearBanks();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the loading flag. The strategy keeps only this latest value for later attaches.
     */
    @Override
    public void setLoading(boolean loading) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(loading);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the enabled flag and replaces any older one in the queue.
     */
    @Override
    public void setNextButtonEnabled(boolean enabled) {
        EmptyListVisibilityCommand command = new EmptyListVisibilityCommand(enabled);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.setNextButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot forward of showCountryListUpdated.
     */
    @Override
    public void showCountryListUpdated() {
        ShowUnknownCountryDialogCommand command = new ShowUnknownCountryDialogCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showCountryListUpdated();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards all four navigation arguments once. A call made while detached is delayed until the
     * next attach rather than lost.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean withAnimation, boolean clearBackStack, NavDirections target) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(destinationId, withAnimation, clearBackStack, target);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showBottomSheetWithArgs(destinationId, withAnimation, clearBackStack, target);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot forward of showScreen with the same four arguments as showBottomSheetWithArgs.
     */
    @Override
    public void showScreen(int destinationId, boolean withAnimation, boolean clearBackStack, NavDirections target) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(destinationId, withAnimation, clearBackStack, target);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showScreen(destinationId, withAnimation, clearBackStack, target);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot forward of navigateTo.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot forward of showBottomSheet.
     */
    @Override
    public void showBottomSheet(NavDirections target) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(target);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showBottomSheet(target);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot forward of showAlert.
     */
    @Override
    public void showAlert(NavDirections target) {
        NavigateSlideCommand command = new NavigateSlideCommand(target);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showAlert(target);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot forward of showDialog.
     */
    @Override
    public void showDialog(NavDirections target) {
        NavigateCommand command = new NavigateCommand(target);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showDialog(target);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the resource id and the possibly null extraId unchanged.
     */
    @Override
    public void showToastMessage(int resId, Integer extraId) {
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(resId, extraId);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showToastMessage(resId, extraId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot forward of the text snack.
     */
    @Override
    public void showSnack(String text, ThemeMode theme) {
        ShowSnackTextThemeCommand command = new ShowSnackTextThemeCommand(text, theme);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showSnack(text, theme);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the themed dialog request. The action callback is kept with the command until a
     * view runs it.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode theme, Function0<Unit> action) {
        ShowSnackResIdThemeCommand command = new ShowSnackResIdThemeCommand(resId, theme, action);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showThemedDialog(resId, theme, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the destination, the inclusive flag and the result callback. The callback is
     * invoked, if at all, by whichever view receives the call.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, onResult);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showToggle(destinationId, inclusive, onResult);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot forward of hideProgress.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the four progress values as given; nothing here checks them against each other.
     */
    @Override
    public void showProgress(int progress, int maxProgress, boolean isVisible, boolean isCancelable) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(progress, maxProgress, isVisible, isCancelable);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showProgress(progress, maxProgress, isVisible, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards all thirteen dialog arguments. The command is built from the same values in the
     * same order, so a replay on attach shows an identical dialog.
     */
    @Override
    public void showInfoDialog(Integer titleResId,
                               Integer messageResId,
                               int iconResId,
                               Integer positiveResId,
                               Integer negativeResId,
                               String title,
                               String message,
                               Function0<Unit> positiveAction,
                               Function0<Unit> negativeAction,
                               Function0<Unit> neutralAction,
                               Function0<Unit> dismissAction,
                               Function0<Unit> cancelAction,
                               boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId,
                messageResId,
                iconResId,
                positiveResId,
                negativeResId,
                title,
                message,
                positiveAction,
                negativeAction,
                neutralAction,
                dismissAction,
                cancelAction,
                cancelable
        );

        viewCommands.beforeApply(command);

        // When no view is attached, the dialog command stays queued because afterApply is skipped.
        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showInfoDialog(titleResId,
                    messageResId,
                    iconResId,
                    positiveResId,
                    negativeResId,
                    title,
                    message,
                    positiveAction,
                    negativeAction,
                    neutralAction,
                    dismissAction,
                    cancelAction, 
                    cancelable
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the flag and keeps only the newest value for views attached later.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showLoadingIndicator(available);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot forward of hideLoading.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the enabled flag; the strategy keeps it for restoring on each attach.
     */
    @Override
    public void setBankSelectionEnabled(boolean visible) {
        CountryVisibilityCommand command = new CountryVisibilityCommand(visible);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.setBankSelectionEnabled(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the country and keeps it as the single queued country state.
     */
    @Override
    public void showSelectedCountry(Country country) {
        SetCountryCommand command = new SetCountryCommand(country);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showSelectedCountry(country);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the full snackbar request. A null messageResId or message is passed on for the view
     * to handle.
     */
    @Override
    public void showSnackBar(Integer messageResId,
                             String message,
                             Integer actionResId,
                             View anchorView,
                             int offsetX,
                             int offsetY,
                             boolean isLong,
                             Function0<Unit> action) {

        ShowSnackFullCommand command = new ShowSnackFullCommand(messageResId,
                message,
                actionResId,
                anchorView,
                offsetX,
                offsetY,
                isLong,
                action
        );

        viewCommands.beforeApply(command);

        // With no view attached, the snackbar command waits in the queue together with its anchor
        // view reference.
        if (hasNotView()) return;

        for (BankSelectionView view : views) {
            view.showSnackBar(messageResId,
                    message,
                    actionResId,
                    anchorView,
                    offsetX,
                    offsetY,
                    isLong,
                    action
            );
        }

        viewCommands.afterApply(command);
    }
}
