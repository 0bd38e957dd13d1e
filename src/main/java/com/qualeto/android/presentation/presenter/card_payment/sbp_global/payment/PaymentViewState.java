/*
 * Buffers every call made on PaymentView and passes it to each attached view, so a view that
 * attaches later still receives what it missed. Each interface method wraps its arguments in a
 * ViewCommand and hands it to the viewCommands queue through beforeApply. It then calls the same
 * method on every attached view and finally calls afterApply. Commands built with
 * OneExecutionStateStrategy leave the queue once applied, so navigation, dialogs, snacks and
 * progress calls are not repeated on a later re-attach. Commands built with AddToEndSingleStrategy
 * stay queued, and a newer call of the same method replaces the older one, so button, tab, list
 * and visibility state is restored on each attach.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs;
import com.qualeto.android.domain.entity.sbp.global.Country;
import com.qualeto.android.domain.entity.sbp.global.Currency;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;
import java.util.List;

import app.payment.PaymentItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for {@link PaymentView}: every call is recorded as a command
 * and forwarded to the attached views.
 */
public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {

    /**
     * Holds the bank and args pair for showPartnerAndArgs. As a one-shot command it is queued only
     * until applied, so a view that re-attaches after receiving it does not get the pair again.
     */
    public class ChangeBankCommand extends ViewCommand<PaymentView> {
        public final Country bank;
        public final PaymentArgs args;

        public ChangeBankCommand(Country bank, PaymentArgs args) {
            // The tag is used by tag-based strategies. OneExecutionStateStrategy adds and removes
            // this exact instance, so the tag plays no part in how the queue treats it.
            super("onChangeBank", OneExecutionStateStrategy.class);
            this.bank = bank;
            this.args = args;
        }

        @Override
        public void apply(PaymentView view) {
            view.showPartnerAndArgs(this.bank, this.args);
        }
    }

    /**
     * Carries no arguments, yet each dismissDialog call records a new instance. Two calls made
     * while no view is attached therefore replay as two dismissals, in call order.
     */
    public class FirstAttachCommand extends ViewCommand<PaymentView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.dismissDialog();
        }
    }

    /**
     * Replays hideLoading under the tag hideProgressView. Because it is one-shot, a hide that was
     * already delivered is not repeated when the view re-attaches.
     */
    public class HideProgressViewCommand extends ViewCommand<PaymentView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.hideLoading();
        }
    }

    /**
     * A closeScreen made while detached runs on the first view to attach and is then removed.
     * Later re-attaches do not close the screen a second time.
     */
    public class NavControllerUpCommand extends ViewCommand<PaymentView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.closeScreen();
        }
    }

    /**
     * Shares the onNavigate tag with NavigateWithOptionsCommand. Under OneExecutionStateStrategy
     * both kinds are still queued separately, so a showDialog and a showBottomSheetWithArgs made
     * while detached both replay, in call order.
     */
    public class NavigateCommand extends ViewCommand<PaymentView> {
        /**
         * Kept by reference in the queue until applied, so the same NavDirections object reaches
         * showDialog on replay.
         */
        public final NavDirections navArgs;

        public NavigateCommand(NavDirections navArgs) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navArgs = navArgs;
        }

        @Override
        public void apply(PaymentView view) {
            view.showDialog(this.navArgs);
        }
    }

    /**
     * One-shot wrapper that replays showAlert with the stored directions.
     */
    public class NavigateSlideCommand extends ViewCommand<PaymentView> {
        public final NavDirections navArgs;

        public NavigateSlideCommand(NavDirections navArgs) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navArgs = navArgs;
        }

        @Override
        public void apply(PaymentView view) {
            view.showAlert(this.navArgs);
        }
    }

    /**
     * Shares the onNavigateSlideTop tag with NavigateSlideTopWithOptionsCommand. As with the other
     * one-shot commands, the shared tag does not merge or drop either one.
     */
    public class NavigateSlideTopCommand extends ViewCommand<PaymentView> {
        public final NavDirections navArgs;

        public NavigateSlideTopCommand(NavDirections navArgs) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navArgs = navArgs;
        }

        @Override
        public void apply(PaymentView view) {
            view.showBottomSheet(this.navArgs);
        }
    }

    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<PaymentView> {
        /**
         * id, inclusive and singleTop reach showScreen in the same positions as the constructor's
         * first three arguments. The two booleans share a type, so swapping them anywhere in this
         * chain would compile and go unnoticed.
         */
        public final int id;
        public final boolean inclusive;
        public final boolean singleTop;
        public final NavDirections navArgs;

        public NavigateSlideTopWithOptionsCommand(int id, boolean inclusive, boolean singleTop, NavDirections navArgs) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.navArgs = navArgs;
        }

        @Override
        public void apply(PaymentView view) {
            view.showScreen(this.id, this.inclusive, this.singleTop, this.navArgs);
        }
    }

    /**
     * One-shot wrapper for showBottomSheetWithArgs. It forwards id, inclusive, singleTop and
     * navArgs in the order they were received.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<PaymentView> {
        public final int id;
        public final boolean inclusive;
        public final boolean singleTop;
        public final NavDirections navArgs;

        public NavigateWithOptionsCommand(int id, boolean inclusive, boolean singleTop, NavDirections navArgs) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.navArgs = navArgs;
        }

        @Override
        public void apply(PaymentView view) {
            view.showBottomSheetWithArgs(this.id, this.inclusive, this.singleTop, this.navArgs);
        }
    }

    /**
     * Replays navigateTo with the stored NavType once, then leaves the queue.
     */
    public class NavTypeCommand extends ViewCommand<PaymentView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(PaymentView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * Applies showLoading once. Each call made while detached is replayed separately on attach.
     */
    public class NoInternetCommand extends ViewCommand<PaymentView> {
        public NoInternetCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.showLoading();
        }
    }

    /**
     * A success reported while no view is attached stays queued. It reaches the next view to
     * attach exactly once.
     */
    public class OnSuccessCommand extends ViewCommand<PaymentView> {
        public OnSuccessCommand() {
            super("onSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.onSuccess();
        }
    }

    /**
     * Records showConfirmation under the tag onChat. Each call is a separate one-shot entry.
     */
    public class OpenChatCommand extends ViewCommand<PaymentView> {
        public OpenChatCommand() {
            super("onChat", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.showConfirmation();
        }
    }

    /**
     * Replays showToggle with count, inclusive and the callback, in that order. It is one-shot,
     * like the other commands that change the screen.
     */
    public class PopBackStackCommand extends ViewCommand<PaymentView> {
        public final int count;
        public final boolean inclusive;
        /**
         * Passed through untouched. This class never invokes the callback, so whether and when it
         * runs is decided by the view's showToggle.
         */
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int count, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = count;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(PaymentView view) {
            view.showToggle(this.count, this.inclusive, this.onResult);
        }
    }

    /**
     * Unlike SetItemsCommand, page selection is one-shot. A view that re-attaches after receiving
     * it gets the items list again, but not the selected page.
     */
    public class SelectPageCommand extends ViewCommand<PaymentView> {
        public final int page;
        public final boolean selected;

        public SelectPageCommand(int page, boolean selected) {
            super("onSelectPage", OneExecutionStateStrategy.class);
            this.page = page;
            this.selected = selected;
        }

        @Override
        public void apply(PaymentView view) {
            view.showTab(this.page, this.selected);
        }
    }

    /**
     * Only the latest list is kept. For example, showTabs(a) then showTabs(b) while detached
     * leaves one entry, and the view attaches to list b. The list reference is stored as given, so
     * changes made to that list before replay are seen on replay.
     */
    public class SetItemsCommand extends ViewCommand<PaymentView> {
        public final List<? extends PaymentItem> items;

        public SetItemsCommand(List<? extends PaymentItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PaymentView view) {
            view.showTabs(this.items);
        }
    }

    /**
     * Keeps the last availability flag for setSubmitEnabled. setSubmitEnabled(false) then
     * setSubmitEnabled(true) leaves only the true entry, which moves to the end of the queue and
     * is applied on every attach.
     */
    public class SetPaymentButtonAvailabilityCommand extends ViewCommand<PaymentView> {
        public final boolean available;

        public SetPaymentButtonAvailabilityCommand(boolean available) {
            super("onPaymentButtonAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(PaymentView view) {
            view.setSubmitEnabled(this.available);
        }
    }

    /**
     * Keeps only the latest string passed to showAccountName and reapplies it on each attach.
     */
    public class SetPaymentButtonListenerCommand extends ViewCommand<PaymentView> {
        public final String listener;

        public SetPaymentButtonListenerCommand(String listener) {
            super("setPaymentButtonListener", AddToEndSingleStrategy.class);
            this.listener = listener;
        }

        @Override
        public void apply(PaymentView view) {
            view.showAccountName(this.listener);
        }
    }

    /**
     * Persistent entry for setButtonEnabled. A new call drops the previous one and goes to the end
     * of the queue, so it replays after any command queued before it.
     */
    public class SetPaymentProgressVisibilityCommand extends ViewCommand<PaymentView> {
        public final boolean visible;

        public SetPaymentProgressVisibilityCommand(boolean visible) {
            super("onPaymentProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaymentView view) {
            view.setButtonEnabled(this.visible);
        }
    }

    /**
     * The constructor takes (tabs, enabled) in the same order as showSelectedItems. The field
     * declaration order has no effect on what is forwarded.
     */
    public class SetTabsEnabledCommand extends ViewCommand<PaymentView> {
        public final boolean enabled;
        public final List<Integer> tabs;

        public SetTabsEnabledCommand(List<Integer> tabs, boolean enabled) {
            super("onTabEnable", AddToEndSingleStrategy.class);
            this.tabs = tabs;
            this.enabled = enabled;
        }

        @Override
        public void apply(PaymentView view) {
            view.showSelectedItems(this.tabs, this.enabled);
        }
    }

    /**
     * Persistent entry for showLoadingIndicator. The newest flag wins and is reapplied whenever a
     * view attaches.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<PaymentView> {
        public final boolean available;

        public SetUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(PaymentView view) {
            view.showLoadingIndicator(this.available);
        }
    }

    /**
     * Forwards all thirteen values, in constructor order, to showInfoDialog. The boxed Integer
     * fields can hold null where the int icon cannot, and nothing here checks them. The five
     * listeners are held until the command is applied.
     */
    public class ShowAlertDialogCommand extends ViewCommand<PaymentView> {
        public final boolean cancelable;
        public final int icon;
        public final Integer messageRes;
        public final String messageText;
        public final Function0<Unit> negativeListener;
        public final Integer negativeRes;
        public final Function0<Unit> neutralListener;
        public final Function0<Unit> onCancelListener;
        public final Function0<Unit> onDismissListener;
        public final Function0<Unit> positiveListener;
        public final Integer positiveRes;
        public final Integer titleRes;
        public final String titleText;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int icon, Integer positiveRes, Integer negativeRes, String titleText, String messageText, Function0<Unit> positiveListener, Function0<Unit> negativeListener, Function0<Unit> neutralListener, Function0<Unit> onDismissListener, Function0<Unit> onCancelListener, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.icon = icon;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.titleText = titleText;
            this.messageText = messageText;
            this.positiveListener = positiveListener;
            this.negativeListener = negativeListener;
            this.neutralListener = neutralListener;
            this.onDismissListener = onDismissListener;
            this.onCancelListener = onCancelListener;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(PaymentView view) {
            view.showInfoDialog(this.titleRes, this.messageRes, this.icon, this.positiveRes, this.negativeRes, this.titleText, this.messageText, this.positiveListener, this.negativeListener, this.neutralListener, this.onDismissListener, this.onCancelListener, this.cancelable);
        }
    }

    /**
     * Holds the same pair as ChangeBankCommand, but with its own tag and the view method
     * showPartnerInfo. The two are queued independently.
     */
    public class ShowBankSelectionCommand extends ViewCommand<PaymentView> {
        public final Country bank;
        public final PaymentArgs args;

        public ShowBankSelectionCommand(Country bank, PaymentArgs args) {
            super("onBankSelection", OneExecutionStateStrategy.class);
            this.bank = bank;
            this.args = args;
        }

        @Override
        public void apply(PaymentView view) {
            view.showPartnerInfo(this.bank, this.args);
        }
    }

    /**
     * One-shot delivery of the currency list to showCurrencies. The list reference is kept until
     * it is applied.
     */
    public class ShowCurrencySelectionCommand extends ViewCommand<PaymentView> {
        public final List<Currency> currencies;

        public ShowCurrencySelectionCommand(List<Currency> currencies) {
            super("onCurrencySelection", OneExecutionStateStrategy.class);
            this.currencies = currencies;
        }

        @Override
        public void apply(PaymentView view) {
            view.showCurrencies(this.currencies);
        }
    }

    /**
     * Persistent entry for setProgressVisible, so the last visibility flag is restored on every
     * attach.
     */
    public class ShowFailedVisibilityCommand extends ViewCommand<PaymentView> {
        public final boolean visible;

        public ShowFailedVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaymentView view) {
            view.setProgressVisible(this.visible);
        }
    }

    /**
     * Replays showPaymentArgs once with the stored args.
     */
    public class ShowPhonebookCommand extends ViewCommand<PaymentView> {
        public final PaymentArgs args;

        public ShowPhonebookCommand(PaymentArgs args) {
            super("onPhonebook", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(PaymentView view) {
            view.showPaymentArgs(this.args);
        }
    }

    /**
     * Replays hideLoading5 under the tag onProgress. Like every no-argument command here, each
     * call makes its own entry.
     */
    public class ShowProgressCommand extends ViewCommand<PaymentView> {
        public ShowProgressCommand() {
            super("onProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.hideLoading5();
        }
    }

    /**
     * Stores startX, startY, fromTop and cancelable and passes them to showProgress in that order.
     * Two ints followed by two booleans means a swap within either pair would still compile.
     */
    public class ShowProgressViewCommand extends ViewCommand<PaymentView> {
        public final boolean cancelable;
        public final boolean fromTop;
        public final int startX;
        public final int startY;

        public ShowProgressViewCommand(int startX, int startY, boolean fromTop, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.startX = startX;
            this.startY = startY;
            this.fromTop = fromTop;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(PaymentView view) {
            view.showProgress(this.startX, this.startY, this.fromTop, this.cancelable);
        }
    }

    /**
     * One-shot delivery of the stored string to showMessage.
     */
    public class ShowRestrictionsCommand extends ViewCommand<PaymentView> {
        public final String restrictions;

        public ShowRestrictionsCommand(String restrictions) {
            super("onRestrictions", OneExecutionStateStrategy.class);
            this.restrictions = restrictions;
        }

        @Override
        public void apply(PaymentView view) {
            view.showMessage(this.restrictions);
        }
    }

    /**
     * One of four command classes tagged showSnack. All are one-shot, so three snack calls made
     * while detached, of any mix of these classes, replay as three snacks in call order.
     */
    public class ShowSnackActionCommand extends ViewCommand<PaymentView> {
        public final Function0<Unit> action;
        public final int resId;
        public final ThemeMode theme;

        public ShowSnackActionCommand(int resId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(PaymentView view) {
            view.showThemedDialog(this.resId, this.theme, this.action);
        }
    }

    /**
     * Carries a required int and an Integer that may be null. Both go to showToastMessage in
     * constructor order.
     */
    public class ShowSnackMessageCommand extends ViewCommand<PaymentView> {
        public final Integer message;
        public final int resId;

        public ShowSnackMessageCommand(int resId, Integer message) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.message = message;
        }

        @Override
        public void apply(PaymentView view) {
            view.showToastMessage(this.resId, this.message);
        }
    }

    /**
     * Replays showSnack with the stored text and theme once.
     */
    public class ShowSnackTextCommand extends ViewCommand<PaymentView> {
        public final String text;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String text, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.theme = theme;
        }

        @Override
        public void apply(PaymentView view) {
            view.showSnack(this.text, this.theme);
        }
    }

    /**
     * The widest snack form. It keeps eight values and forwards them to showSnackBar in
     * constructor order.
     */
    public class ShowSnackViewCommand extends ViewCommand<PaymentView> {
        public final Function0<Unit> action;
        public final boolean cancelable;
        public final int duration;
        public final int gravity;
        public final Integer resId;
        public final String text;
        public final Integer textRes;
        /**
         * A platform View held in the queue while no PaymentView is attached. It stays referenced
         * here until the command is applied and removed.
         */
        public final View view;

        public ShowSnackViewCommand(Integer resId, String text, Integer textRes, View view, int gravity, int duration, boolean cancelable, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.text = text;
            this.textRes = textRes;
            this.view = view;
            this.gravity = gravity;
            this.duration = duration;
            this.cancelable = cancelable;
            this.action = action;
        }

        @Override
        public void apply(PaymentView view) {
            view.showSnackBar(this.resId, this.text, this.textRes, this.view, this.gravity, this.duration, this.cancelable, this.action);
        }
    }

    /**
     * Records the command first, so a caller hitting a detached state still has the call replayed
     * on attach. The same order, record then deliver then afterApply, is repeated by every method
     * below.
     */
    @Override
    public void closeScreen() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        this.viewCommands.beforeApply(navControllerUpCommand);
        // Returning before afterApply is what keeps a one-shot command queued. Calling afterApply
        // here would remove it, and the closeScreen would be lost.
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().closeScreen();
        }
        // Reached only after every attached view has been called, and for one-shot commands it
        // removes the entry. If any view throws, this line is skipped and the command stays
        // queued.
        this.viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Wraps dismissDialog in FirstAttachCommand. Each call is delivered once to the attached views
     * or kept for the next attach.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().dismissDialog();
        }
        this.viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Wraps hideLoading in HideProgressViewCommand, following the record, deliver, afterApply
     * order.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * BaseMvpView's hideProgress, passed on once to each attached view (the generated class had none).
     */
    @Override
    public void hideProgress() {
        // Built inline because no named command class covers hideProgress. Each call makes a new
        // instance, so repeated calls while detached replay once each.
        ViewCommand<PaymentView> command = new ViewCommand<PaymentView>("hideProgress", OneExecutionStateStrategy.class) {
            @Override
            public void apply(PaymentView view) {
                view.hideProgress();
            }
        };
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Wraps hideLoading5 in ShowProgressCommand. Each call is one-shot.
     */
    @Override
    public void hideLoading5() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideLoading5();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    /**
     * The NavType is stored in the command and passed unchanged to each attached view.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().navigateTo(navType);
        }
        this.viewCommands.afterApply(navTypeCommand);
    }

    /**
     * Wraps showLoading in NoInternetCommand. Delivery is handled as described on that class.
     */
    @Override
    public void showLoading() {
        NoInternetCommand noInternetCommand = new NoInternetCommand();
        this.viewCommands.beforeApply(noInternetCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showLoading();
        }
        this.viewCommands.afterApply(noInternetCommand);
    }

    /**
     * Delivers onSuccess to every attached view. When none is attached, the command waits in the
     * queue for the next attach.
     */
    @Override
    public void onSuccess() {
        OnSuccessCommand onSuccessCommand = new OnSuccessCommand();
        this.viewCommands.beforeApply(onSuccessCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().onSuccess();
        }
        this.viewCommands.afterApply(onSuccessCommand);
    }

    /**
     * Replaces any queued setButtonEnabled value with this one before delivering it. The queue
     * therefore holds at most one such entry.
     */
    @Override
    public void setButtonEnabled(boolean visible) {
        SetPaymentProgressVisibilityCommand setPaymentProgressVisibilityCommand = new SetPaymentProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(setPaymentProgressVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().setButtonEnabled(visible);
        }
        this.viewCommands.afterApply(setPaymentProgressVisibilityCommand);
    }

    /**
     * Persistent state: after delivery the entry stays queued, so a later re-attach still receives
     * this visibility flag.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        ShowFailedVisibilityCommand showFailedVisibilityCommand = new ShowFailedVisibilityCommand(visible);
        this.viewCommands.beforeApply(showFailedVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().setProgressVisible(visible);
        }
        this.viewCommands.afterApply(showFailedVisibilityCommand);
    }

    /**
     * The latest availability replaces the earlier entry. A view attaching after
     * setSubmitEnabled(false) then setSubmitEnabled(true) sees only true.
     */
    @Override
    public void setSubmitEnabled(boolean available) {
        SetPaymentButtonAvailabilityCommand setPaymentButtonAvailabilityCommand = new SetPaymentButtonAvailabilityCommand(available);
        this.viewCommands.beforeApply(setPaymentButtonAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().setSubmitEnabled(available);
        }
        this.viewCommands.afterApply(setPaymentButtonAvailabilityCommand);
    }

    /**
     * Stores the string in SetPaymentButtonListenerCommand and delivers it. Only the newest value
     * is replayed on attach.
     */
    @Override
    public void showAccountName(String listener) {
        SetPaymentButtonListenerCommand setPaymentButtonListenerCommand = new SetPaymentButtonListenerCommand(listener);
        this.viewCommands.beforeApply(setPaymentButtonListenerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showAccountName(listener);
        }
        this.viewCommands.afterApply(setPaymentButtonListenerCommand);
    }

    /**
     * One-shot navigation through showAlert. A re-attach after delivery does not navigate again.
     */
    @Override
    public void showAlert(NavDirections navArgs) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navArgs);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showAlert(navArgs);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * One-shot delivery of the directions to showBottomSheet.
     */
    @Override
    public void showBottomSheet(NavDirections navArgs) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navArgs);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showBottomSheet(navArgs);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Forwards the four values in received order and records them in NavigateWithOptionsCommand
     * for replay if no view is attached.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean inclusive, boolean singleTop, NavDirections navArgs) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(id, inclusive, singleTop, navArgs);
        this.viewCommands.beforeApply(navigateWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showBottomSheetWithArgs(id, inclusive, singleTop, navArgs);
        }
        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Wraps showConfirmation in OpenChatCommand and delivers it once.
     */
    @Override
    public void showConfirmation() {
        OpenChatCommand openChatCommand = new OpenChatCommand();
        this.viewCommands.beforeApply(openChatCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showConfirmation();
        }
        this.viewCommands.afterApply(openChatCommand);
    }

    /**
     * Delivers the currency list once. The same list object is replayed if no view is attached
     * yet.
     */
    @Override
    public void showCurrencies(List<Currency> currencies) {
        ShowCurrencySelectionCommand showCurrencySelectionCommand = new ShowCurrencySelectionCommand(currencies);
        this.viewCommands.beforeApply(showCurrencySelectionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showCurrencies(currencies);
        }
        this.viewCommands.afterApply(showCurrencySelectionCommand);
    }

    /**
     * Wraps showDialog in NavigateCommand, so a dialog requested while detached opens on the next
     * attach and not on later ones.
     */
    @Override
    public void showDialog(NavDirections navArgs) {
        NavigateCommand navigateCommand = new NavigateCommand(navArgs);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showDialog(navArgs);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * Passes all thirteen arguments through in declared order, both into the command and to each
     * view. Null Integer or listener values are not checked here.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int icon, Integer positiveRes, Integer negativeRes, String titleText, String messageText, Function0<Unit> positiveListener, Function0<Unit> negativeListener, Function0<Unit> neutralListener, Function0<Unit> onDismissListener, Function0<Unit> onCancelListener, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, messageRes, icon, positiveRes, negativeRes, titleText, messageText, positiveListener, negativeListener, neutralListener, onDismissListener, onCancelListener, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showInfoDialog(titleRes, messageRes, icon, positiveRes, negativeRes, titleText, messageText, positiveListener, negativeListener, neutralListener, onDismissListener, onCancelListener, cancelable);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Persistent flag: the newest showLoadingIndicator value replaces the older entry and is
     * restored on each attach.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        SetUiAvailabilityCommand setUiAvailabilityCommand = new SetUiAvailabilityCommand(available);
        this.viewCommands.beforeApply(setUiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showLoadingIndicator(available);
        }
        this.viewCommands.afterApply(setUiAvailabilityCommand);
    }

    /**
     * One-shot delivery of the string to showMessage.
     */
    @Override
    public void showMessage(String restrictions) {
        ShowRestrictionsCommand showRestrictionsCommand = new ShowRestrictionsCommand(restrictions);
        this.viewCommands.beforeApply(showRestrictionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showMessage(restrictions);
        }
        this.viewCommands.afterApply(showRestrictionsCommand);
    }

    /**
     * Uses ChangeBankCommand, separate from showPartnerInfo's command, so both calls can be queued
     * together without affecting each other.
     */
    @Override
    public void showPartnerAndArgs(Country bank, PaymentArgs args) {
        ChangeBankCommand changeBankCommand = new ChangeBankCommand(bank, args);
        this.viewCommands.beforeApply(changeBankCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showPartnerAndArgs(bank, args);
        }
        this.viewCommands.afterApply(changeBankCommand);
    }

    /**
     * Uses ShowBankSelectionCommand to deliver the bank and args once to showPartnerInfo.
     */
    @Override
    public void showPartnerInfo(Country bank, PaymentArgs args) {
        ShowBankSelectionCommand showBankSelectionCommand = new ShowBankSelectionCommand(bank, args);
        this.viewCommands.beforeApply(showBankSelectionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showPartnerInfo(bank, args);
        }
        this.viewCommands.afterApply(showBankSelectionCommand);
    }

    /**
     * Delivers args once through ShowPhonebookCommand.
     */
    @Override
    public void showPaymentArgs(PaymentArgs args) {
        ShowPhonebookCommand showPhonebookCommand = new ShowPhonebookCommand(args);
        this.viewCommands.beforeApply(showPhonebookCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showPaymentArgs(args);
        }
        this.viewCommands.afterApply(showPhonebookCommand);
    }

    /**
     * The four values are stored for replay and passed in the same order to each attached view's
     * showProgress.
     */
    @Override
    public void showProgress(int startX, int startY, boolean fromTop, boolean cancelable) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(startX, startY, fromTop, cancelable);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showProgress(startX, startY, fromTop, cancelable);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Records under the onNavigateSlideTop tag through NavigateSlideTopWithOptionsCommand. It does
     * not replace a queued showBottomSheet even though the two share that tag.
     */
    @Override
    public void showScreen(int id, boolean inclusive, boolean singleTop, NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(id, inclusive, singleTop, navDirections);
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showScreen(id, inclusive, singleTop, navDirections);
        }
        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * Keeps the latest tabs list and flag. A later call replaces the entry, so only the newest
     * enabled state is restored on attach.
     */
    @Override
    public void showSelectedItems(List<Integer> tabs, boolean enabled) {
        SetTabsEnabledCommand setTabsEnabledCommand = new SetTabsEnabledCommand(tabs, enabled);
        this.viewCommands.beforeApply(setTabsEnabledCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showSelectedItems(tabs, enabled);
        }
        this.viewCommands.afterApply(setTabsEnabledCommand);
    }

    /**
     * One of four snack entry points. Each call is queued separately and replayed once, in call
     * order relative to the other snack calls.
     */
    @Override
    public void showSnack(String text, ThemeMode theme) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(text, theme);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showSnack(text, theme);
        }
        this.viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * Records the eight values, including the platform View, and delivers them once to every
     * attached view's showSnackBar.
     */
    @Override
    public void showSnackBar(Integer resId, String text, Integer textRes, View view, int gravity, int duration, boolean cancelable, Function0<Unit> action) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(resId, text, textRes, view, gravity, duration, cancelable, action);
        this.viewCommands.beforeApply(showSnackViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showSnackBar(resId, text, textRes, view, gravity, duration, cancelable, action);
        }
        this.viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * One-shot, so the selected page is sent now or on the next attach, but not restored on later
     * re-attaches.
     */
    @Override
    public void showTab(int page, boolean selected) {
        SelectPageCommand selectPageCommand = new SelectPageCommand(page, selected);
        this.viewCommands.beforeApply(selectPageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showTab(page, selected);
        }
        this.viewCommands.afterApply(selectPageCommand);
    }

    /**
     * Persistent: the newest items list replaces the queued one and is reapplied on every attach.
     */
    @Override
    public void showTabs(List<? extends PaymentItem> items) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        this.viewCommands.beforeApply(setItemsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showTabs(items);
        }
        this.viewCommands.afterApply(setItemsCommand);
    }

    /**
     * Delivers the resource id, theme and action once. The action is held in the queue until
     * applied.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode theme, Function0<Unit> action) {
        ShowSnackActionCommand showSnackActionCommand = new ShowSnackActionCommand(resId, theme, action);
        this.viewCommands.beforeApply(showSnackActionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showThemedDialog(resId, theme, action);
        }
        this.viewCommands.afterApply(showSnackActionCommand);
    }

    /**
     * One-shot snack through showToastMessage. The Integer may be null and is passed through as
     * is.
     */
    @Override
    public void showToastMessage(int resId, Integer message) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(resId, message);
        this.viewCommands.beforeApply(showSnackMessageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showToastMessage(resId, message);
        }
        this.viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * Stores count, inclusive and onResult for a one-shot showToggle. The callback object reaches
     * each attached view unchanged.
     */
    @Override
    public void showToggle(int count, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(count, inclusive, onResult);
        this.viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaymentView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showToggle(count, inclusive, onResult);
        }
        this.viewCommands.afterApply(popBackStackCommand);
    }
}
