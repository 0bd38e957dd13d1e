package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.common.Amount;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import androidx.navigation.NavDirections;

/**
 * Moxy view state for {@link SendingView}: every call is recorded as a command and
 * forwarded to the attached views.
 */
public class BudgetSendingViewState extends MvpViewState<SendingView> implements SendingView {

    /**
     * One-execution command. If queued while no view was attached, it is delivered once to the
     * next attaching view and then removed. Its apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<SendingView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.dismissDialog();
        }
    }

    /**
     * One-execution command; apply calls hideLoading. If both this and ShowProgressViewCommand are
     * queued while no view is attached, they are replayed in the order they were issued.
     */
    public class HideProgressViewCommand extends ViewCommand<SendingView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.hideLoading();
        }
    }

    /**
     * One-execution command; apply calls closeScreen, so a view that attaches after delivery is
     * not closed again.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SendingView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.closeScreen();
        }
    }

    /**
     * One-execution command; apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<SendingView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.hideProgress();
        }
    }

    /**
     * One-execution command; the NavType is handed to navigateTo once and then dropped from the
     * queue.
     */
    public class NavTypeCommand extends ViewCommand<SendingView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.navigateTo(this.navType);
        }
    }

    /**
     * One-execution command; apply calls showSuccess once, and it is not replayed after the view
     * has received it.
     */
    public class PaymentCreatedCommand extends ViewCommand<SendingView> {
        public PaymentCreatedCommand() {
            super("onPaymentCreated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showSuccess();
        }
    }

    public class PopBackStackCommand extends ViewCommand<SendingView> {
        /**
         * The callback stays referenced for as long as this command sits in the queue. This class
         * never invokes it; it only hands it to the view.
         */
        public final Function1<? super Boolean, Unit> callback;

        public final boolean inclusive;
        public final int count;

        /**
         * Argument order is count, inclusive, callback, and apply forwards them to showToggle in
         * that order.
         */
        public PopBackStackCommand(int i, boolean z, Function1<? super Boolean, Unit> function1) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = i;
            this.inclusive = z;
            this.callback = function1;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showToggle(this.count, this.inclusive, this.callback);
        }
    }

    /**
     * Add-to-end-single command. A newer call removes any queued one of this class, so only the
     * latest visibility value is replayed to a reattaching view. Its apply calls
     * setCommissionLoading.
     */
    public class SavedPaymentsButtonVisibilityCommand extends ViewCommand<SendingView> {
        public final boolean visible;

        public SavedPaymentsButtonVisibilityCommand(boolean z) {
            super("savedPaymentsButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.setCommissionLoading(this.visible);
        }
    }

    /**
     * Add-to-end-single command; only the latest enabled value is kept and replayed on every
     * attach. Its apply calls setFieldsEnabled.
     */
    public class SavedPaymentsButtonEnabledCommand extends ViewCommand<SendingView> {
        public final boolean enabled;

        public SavedPaymentsButtonEnabledCommand(boolean z) {
            super("savedPaymentsButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = z;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.setFieldsEnabled(this.enabled);
        }
    }

    /**
     * Add-to-end-single command; only the latest value is kept and replayed on every attach. Its
     * apply calls setNextEnabled.
     */
    public class SendPaymentsButtonEnabledCommand extends ViewCommand<SendingView> {
        public final boolean enabled;

        public SendPaymentsButtonEnabledCommand(boolean z) {
            super("sendPaymentsButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = z;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.setNextEnabled(this.enabled);
        }
    }

    /**
     * Add-to-end-single command; the last account number and bank code pair is replayed on every
     * attach through the two-string showDialog overload.
     */
    public class SetBankAccountCommand extends ViewCommand<SendingView> {
        public final String accountNumber;
        public final String bankCode;

        public SetBankAccountCommand(String str, String str2) {
            super("setBankAccount", AddToEndSingleStrategy.class);
            this.accountNumber = str;
            this.bankCode = str2;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showDialog(this.accountNumber, this.bankCode);
        }
    }

    /**
     * Add-to-end-single command holding the CardDetails2 value. The last one set is replayed on
     * every attach through showAccount.
     */
    public class SetCardNumberCommand extends ViewCommand<SendingView> {
        public final BankAccount.CardDetails cardNumber;

        public SetCardNumberCommand(BankAccount.CardDetails cardDetails2) {
            super("setCardNumber", AddToEndSingleStrategy.class);
            this.cardNumber = cardDetails2;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showAccount(this.cardNumber);
        }
    }

    /**
     * One-execution command. The int is passed unchanged to showErrorMessage and is not kept once
     * a view has received it.
     */
    public class SetCurrentItemCommand extends ViewCommand<SendingView> {
        public final int item;

        public SetCurrentItemCommand(int i) {
            super("setCurrentItem", OneExecutionStateStrategy.class);
            this.item = i;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showErrorMessage(this.item);
        }
    }

    /**
     * Add-to-end-single command. Its six strings are positional, so swapping two of them in the
     * constructor still compiles. The order is enabled, name, iban, detailAmount, date, comment,
     * reference, matching showPaymentDetails.
     */
    public class SetDetailsCommand extends ViewCommand<SendingView> {
        public final String comment;

        public final String date;
        public final String detailAmount;
        public final boolean enabled;
        public final String iban;
        public final String name;
        public final String reference;

        public SetDetailsCommand(boolean z, String str, String str2, String str3, String str4, String str5, String str6) {
            super("setDetails", AddToEndSingleStrategy.class);
            this.enabled = z;
            this.name = str;
            this.iban = str2;
            this.detailAmount = str3;
            this.date = str4;
            this.comment = str5;
            this.reference = str6;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showPaymentDetails(this.enabled, this.name, this.iban, this.detailAmount, this.date, this.comment, this.reference);
        }
    }

    /**
     * Add-to-end-single command. The order is bankName, bankAccount, bankCode, bankExtra, and
     * apply forwards them to showCommissionDetails in that order.
     */
    public class SetDstBankCommand extends ViewCommand<SendingView> {
        public final String bankAccount;
        public final String bankCode;
        public final String bankExtra;
        public final String bankName;

        public SetDstBankCommand(String str, String str2, String str3, String str4) {
            super("setDstBank", AddToEndSingleStrategy.class);
            this.bankName = str;
            this.bankAccount = str2;
            this.bankCode = str3;
            this.bankExtra = str4;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showCommissionDetails(this.bankName, this.bankAccount, this.bankCode, this.bankExtra);
        }
    }

    /**
     * Add-to-end-single command. The order is recipient, recipientAccount, recipientBank,
     * recipientBankCode, and apply forwards them to showRestrictions in that order.
     */
    public class SetDstCommand extends ViewCommand<SendingView> {
        public final String recipient;
        public final String recipientAccount;
        public final String recipientBank;
        public final String recipientBankCode;

        public SetDstCommand(String str, String str2, String str3, String str4) {
            super("setDst", AddToEndSingleStrategy.class);
            this.recipient = str;
            this.recipientAccount = str2;
            this.recipientBank = str3;
            this.recipientBankCode = str4;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showRestrictions(this.recipient, this.recipientAccount, this.recipientBank, this.recipientBankCode);
        }
    }

    /**
     * Add-to-end-single command; only the latest message is replayed on every attach through
     * showMessage.
     */
    public class SetMessageCommand extends ViewCommand<SendingView> {
        public final String message;

        public SetMessageCommand(String str) {
            super("setMessage", AddToEndSingleStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showMessage(this.message);
        }
    }

    /**
     * Add-to-end-single command; only the latest value is kept. Its apply calls
     * setCurrencyVisible.
     */
    public class SetOnOptionEnabledCommand extends ViewCommand<SendingView> {
        public final boolean enabled;

        public SetOnOptionEnabledCommand(boolean z) {
            super("setOnOptionEnabled", AddToEndSingleStrategy.class);
            this.enabled = z;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.setCurrencyVisible(this.enabled);
        }
    }

    /**
     * Add-to-end-single command. The order is payerName, payerAccount, payerBank, payerBankCode,
     * and apply forwards them to showSummary in that order.
     */
    public class SetPayerCommand extends ViewCommand<SendingView> {
        public final String payerAccount;
        public final String payerBank;
        public final String payerBankCode;
        public final String payerName;

        public SetPayerCommand(String str, String str2, String str3, String str4) {
            super("setPayer", AddToEndSingleStrategy.class);
            this.payerName = str;
            this.payerAccount = str2;
            this.payerBank = str3;
            this.payerBankCode = str4;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showSummary(this.payerName, this.payerAccount, this.payerBank, this.payerBankCode);
        }
    }

    /**
     * Add-to-end-single command holding the Amount and a source string. The latest pair is
     * replayed on every attach through showAmount.
     */
    public class SetSrcCommand extends ViewCommand<SendingView> {
        public final Amount amount;
        public final String source;

        public SetSrcCommand(Amount amount, String str) {
            super("setSrc", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.source = str;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showAmount(this.amount, this.source);
        }
    }

    /**
     * One-execution command. The dialog is shown once by the next attached view and is not shown
     * again after reattaching.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SendingView> {
        public final String message;
        public final String title;
        /**
         * positiveText and negativeText hold Function0 actions, not strings; they are passed
         * through as they are.
         */
        public final Function0<Unit> positiveText;
        public final Function0<Unit> negativeText;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> dismissAction;
        public final Integer messageRes;
        public final boolean cancelable;
        public final int iconRes;
        public final Integer titleRes;
        public final Integer positiveRes;
        public final Integer negativeRes;

        /**
         * Thirteen parameters in a fixed order: titleRes, messageRes, iconRes, positiveRes,
         * negativeRes, title, message, then the five Function0 values, then cancelable.
         * showInfoDialog and apply use the same order, so all three must change together.
         */
        public ShowAlertDialogCommand(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = num;
            this.messageRes = num2;
            this.iconRes = i;
            this.positiveRes = num3;
            this.negativeRes = num4;
            this.title = str;
            this.message = str2;
            this.positiveText = function0;
            this.negativeText = function02;
            this.neutralAction = function03;
            this.cancelAction = function04;
            this.dismissAction = function05;
            this.cancelable = z;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showInfoDialog(this.titleRes, this.messageRes, this.iconRes, this.positiveRes, this.negativeRes, this.title, this.message, this.positiveText, this.negativeText, this.neutralAction, this.cancelAction, this.dismissAction, this.cancelable);
        }
    }

    /**
     * One-execution command with four values, in the order progress, max, indeterminate, visible.
     * Two int and two boolean parameters can be swapped without a compile error, so keep
     * constructor, fields and apply in this order.
     */
    public class ShowProgressViewCommand extends ViewCommand<SendingView> {
        public final boolean indeterminate;
        public final int max;
        public final int progress;

        public final boolean visible;

        public ShowProgressViewCommand(int i, int i2, boolean z, boolean z2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = i;
            this.max = i2;
            this.indeterminate = z;
            this.visible = z2;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showProgress(this.progress, this.max, this.indeterminate, this.visible);
        }
    }

    /**
     * Add-to-end-single command; only the latest loading flag is kept and replayed on every
     * attach. Its apply calls setLoading.
     */
    public class ShowSendButtonProgressCommand extends ViewCommand<SendingView> {
        public final boolean visible;

        public ShowSendButtonProgressCommand(boolean z) {
            super("showSendButtonProgress", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.setLoading(this.visible);
        }
    }

    /**
     * One-execution command; messageRes is always present, while the second value is a nullable
     * Integer passed as is to showToastMessage.
     */
    public class ShowSnackResourceCommand extends ViewCommand<SendingView> {
        public final int messageRes;
        public final Integer messageResOrNull;

        public ShowSnackResourceCommand(int i, Integer num) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = i;
            this.messageResOrNull = num;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showToastMessage(this.messageRes, this.messageResOrNull);
        }
    }

    /**
     * One-execution command carrying a message string and a ThemeMode for showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<SendingView> {
        public final String message;

        public final ThemeMode theme;

        public ShowSnackMessageCommand(String str, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = str;
            this.theme = themeMode;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showSnack(this.message, this.theme);
        }
    }

    /**
     * One-execution command. While queued it keeps a reference to the given android View and the
     * action; both are released when the command is removed after delivery.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<SendingView> {
        public final Function0<Unit> action;
        public final Integer actionRes;
        public final boolean actionVisible;
        public final int duration;
        public final int gravity;
        public final String message;
        public final Integer messageRes;
        public final android.view.View view;

        /**
         * Argument order is messageRes, message, actionRes, view, gravity, duration,
         * actionVisible, action. gravity and duration are both ints, so swapping them still
         * compiles.
         */
        public ShowSnackWithActionCommand(Integer num, String str, Integer num2, android.view.View view, int i, int i2, boolean z, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = num;
            this.message = str;
            this.actionRes = num2;
            this.view = view;
            this.gravity = i;
            this.duration = i2;
            this.actionVisible = z;
            this.action = function0;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showSnackBar(this.messageRes, this.message, this.actionRes, this.view, this.gravity, this.duration, this.actionVisible, this.action);
        }
    }

    /**
     * One-execution command; apply calls showThemedDialog with the resource id, theme and action.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<SendingView> {
        public final Function0<Unit> action;
        public final int messageRes;
        public final ThemeMode theme;

        public ShowSnackWithThemeCommand(int i, ThemeMode themeMode, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = i;
            this.theme = themeMode;
            this.action = function0;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showThemedDialog(this.messageRes, this.theme, this.action);
        }
    }

    /**
     * Add-to-end-single command; the latest flag is replayed on every attach through
     * showLoadingIndicator.
     */
    public class UiAvailabilityCommand extends ViewCommand<SendingView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean z) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = z;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showLoadingIndicator(this.available);
        }
    }

    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        // beforeApply must run before the view check. It is what puts the command in the replay
        // queue, and for add-to-end-single commands it also removes an earlier queued command of
        // the same class.
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        // With no view attached the method returns before afterApply, so the command stays in the
        // queue that beforeApply just updated, and Moxy replays it when a view attaches. Every
        // wrapper in this class relies on this; moving afterApply above the check would drop
        // one-execution commands issued while no view is attached.
        if (hasNotView()) {
            return;
        }
        // Attached views are called directly with the original arguments rather than through the
        // command's apply, so both paths must pass the same values in the same order.
        for (SendingView sendingView : this.views) {
            sendingView.closeScreen();
        }
        // For one-execution commands afterApply removes the command from the queue, so a view that
        // attaches later does not see it again. For add-to-end-single commands it removes nothing,
        // so the latest value is replayed on every attach.
        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.dismissDialog();
        }
        this.viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        this.viewCommands.beforeApply(navControllerUpCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.hideProgress();
        }
        this.viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.navigateTo(navType);
        }
        this.viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void setCommissionLoading(boolean z) {
        SavedPaymentsButtonVisibilityCommand savedPaymentsButtonVisibilityCommand = new SavedPaymentsButtonVisibilityCommand(z);
        this.viewCommands.beforeApply(savedPaymentsButtonVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.setCommissionLoading(z);
        }
        this.viewCommands.afterApply(savedPaymentsButtonVisibilityCommand);
    }

    @Override
    public void setConfirmVisible(boolean z) {
        // The command is one-execution, so repeated calls while no view is attached are all queued
        // and replayed in call order.
        RepeatButtonVisibilityCommand repeatButtonVisibilityCommand = new RepeatButtonVisibilityCommand(z);
        this.viewCommands.beforeApply(repeatButtonVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.setConfirmVisible(z);
        }
        this.viewCommands.afterApply(repeatButtonVisibilityCommand);
    }

    @Override
    public void setCurrencyVisible(boolean z) {
        SetOnOptionEnabledCommand setOnOptionEnabledCommand = new SetOnOptionEnabledCommand(z);
        this.viewCommands.beforeApply(setOnOptionEnabledCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.setCurrencyVisible(z);
        }
        this.viewCommands.afterApply(setOnOptionEnabledCommand);
    }

    @Override
    public void setFieldsEnabled(boolean z) {
        SavedPaymentsButtonEnabledCommand savedPaymentsButtonEnabledCommand = new SavedPaymentsButtonEnabledCommand(z);
        this.viewCommands.beforeApply(savedPaymentsButtonEnabledCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.setFieldsEnabled(z);
        }
        this.viewCommands.afterApply(savedPaymentsButtonEnabledCommand);
    }

    @Override
    public void setLoading(boolean z) {
        ShowSendButtonProgressCommand showSendButtonProgressCommand = new ShowSendButtonProgressCommand(z);
        this.viewCommands.beforeApply(showSendButtonProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.setLoading(z);
        }
        this.viewCommands.afterApply(showSendButtonProgressCommand);
    }

    @Override
    public void setNextEnabled(boolean z) {
        SendPaymentsButtonEnabledCommand sendPaymentsButtonEnabledCommand = new SendPaymentsButtonEnabledCommand(z);
        this.viewCommands.beforeApply(sendPaymentsButtonEnabledCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.setNextEnabled(z);
        }
        this.viewCommands.afterApply(sendPaymentsButtonEnabledCommand);
    }

    @Override
    public void setSaveEnabled(boolean z) {
        // Queued as ProgressViewVisibilityCommand, which keeps only the latest value.
        ProgressViewVisibilityCommand progressViewVisibilityCommand = new ProgressViewVisibilityCommand(z);
        this.viewCommands.beforeApply(progressViewVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.setSaveEnabled(z);
        }
        this.viewCommands.afterApply(progressViewVisibilityCommand);
    }

    @Override
    public void setSendButtonEnabled(boolean z) {
        // Queued as FailedToLoadVisibilityCommand, which keeps only the latest value.
        FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new FailedToLoadVisibilityCommand(z);
        this.viewCommands.beforeApply(failedToLoadVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.setSendButtonEnabled(z);
        }
        this.viewCommands.afterApply(failedToLoadVisibilityCommand);
    }

    @Override
    public void showAccount(BankAccount.CardDetails cardDetails2) {
        SetCardNumberCommand setCardNumberCommand = new SetCardNumberCommand(cardDetails2);
        this.viewCommands.beforeApply(setCardNumberCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showAccount(cardDetails2);
        }
        this.viewCommands.afterApply(setCardNumberCommand);
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showAlert(navDirections);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showAmount(Amount amount, String str) {
        SetSrcCommand setSrcCommand = new SetSrcCommand(amount, str);
        this.viewCommands.beforeApply(setSrcCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showAmount(amount, str);
        }
        this.viewCommands.afterApply(setSrcCommand);
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showBottomSheet(navDirections);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int i, boolean z, boolean z2, NavDirections navDirections) {
        // Arguments are forwarded in the same order to both the command and the attached views.
        NavigateWithFlagsCommand navigateWithFlagsCommand = new NavigateWithFlagsCommand(i, z, z2, navDirections);
        this.viewCommands.beforeApply(navigateWithFlagsCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showBottomSheetWithArgs(i, z, z2, navDirections);
        }
        this.viewCommands.afterApply(navigateWithFlagsCommand);
    }

    @Override
    public void showCommissionDetails(String str, String str2, String str3, String str4) {
        SetDstBankCommand setDstBankCommand = new SetDstBankCommand(str, str2, str3, str4);
        this.viewCommands.beforeApply(setDstBankCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showCommissionDetails(str, str2, str3, str4);
        }
        this.viewCommands.afterApply(setDstBankCommand);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showDialog(navDirections);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showErrorMessage(int i) {
        SetCurrentItemCommand setCurrentItemCommand = new SetCurrentItemCommand(i);
        this.viewCommands.beforeApply(setCurrentItemCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showErrorMessage(i);
        }
        this.viewCommands.afterApply(setCurrentItemCommand);
    }

    @Override
    public void showInfoDialog(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
        // These locals refer to the same Function0 instances as the parameters. The command and
        // every attached view receive the same five callbacks.
        Function0<Unit> function06 = function0;
        Function0<Unit> function07 = function02;
        Function0<Unit> function08 = function03;
        Function0<Unit> function09 = function04;
        Function0<Unit> function010 = function05;
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(num, num2, i, num3, num4, str, str2, function06, function07, function08, function09, function010, z);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showInfoDialog(num, num2, i, num3, num4, str, str2, function06, function07, function08, function09, function010, z);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showMessage(String str) {
        SetMessageCommand setMessageCommand = new SetMessageCommand(str);
        this.viewCommands.beforeApply(setMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showMessage(str);
        }
        this.viewCommands.afterApply(setMessageCommand);
    }

    @Override
    public void showPaymentDetails(boolean z, String str, String str2, String str3, String str4, String str5, String str6) {
        SetDetailsCommand setDetailsCommand = new SetDetailsCommand(z, str, str2, str3, str4, str5, str6);
        this.viewCommands.beforeApply(setDetailsCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showPaymentDetails(z, str, str2, str3, str4, str5, str6);
        }
        this.viewCommands.afterApply(setDetailsCommand);
    }

    @Override
    public void showProgress(int i, int i2, boolean z, boolean z2) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(i, i2, z, z2);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showProgress(i, i2, z, z2);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    @Override
    public void showRestrictions(String str, String str2, String str3, String str4) {
        SetDstCommand setDstCommand = new SetDstCommand(str, str2, str3, str4);
        this.viewCommands.beforeApply(setDstCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showRestrictions(str, str2, str3, str4);
        }
        this.viewCommands.afterApply(setDstCommand);
    }

    @Override
    public void showScreen(int i, boolean z, boolean z2, NavDirections navDirections) {
        // Arguments are forwarded in the same order to both the command and the attached views.
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand = new NavigateSlideTopWithFlagsCommand(i, z, z2, navDirections);
        this.viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showScreen(i, z, z2, navDirections);
        }
        this.viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    @Override
    public void showSnack(String str, ThemeMode themeMode) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(str, themeMode);
        this.viewCommands.beforeApply(showSnackMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showSnack(str, themeMode);
        }
        this.viewCommands.afterApply(showSnackMessageCommand);
    }

    @Override
    public void showSnackBar(Integer num, String str, Integer num2, android.view.View view, int i, int i2, boolean z, Function0<Unit> function0) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(num, str, num2, view, i, i2, z, function0);
        this.viewCommands.beforeApply(showSnackWithActionCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showSnackBar(num, str, num2, view, i, i2, z, function0);
        }
        this.viewCommands.afterApply(showSnackWithActionCommand);
    }

    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
        ShowSnackWithThemeCommand showSnackWithThemeCommand = new ShowSnackWithThemeCommand(i, themeMode, function0);
        this.viewCommands.beforeApply(showSnackWithThemeCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showThemedDialog(i, themeMode, function0);
        }
        this.viewCommands.afterApply(showSnackWithThemeCommand);
    }

    @Override
    public void showSummary(String str, String str2, String str3, String str4) {
        SetPayerCommand setPayerCommand = new SetPayerCommand(str, str2, str3, str4);
        this.viewCommands.beforeApply(setPayerCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showSummary(str, str2, str3, str4);
        }
        this.viewCommands.afterApply(setPayerCommand);
    }

    @Override
    public void showSuccess() {
        PaymentCreatedCommand paymentCreatedCommand = new PaymentCreatedCommand();
        this.viewCommands.beforeApply(paymentCreatedCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showSuccess();
        }
        this.viewCommands.afterApply(paymentCreatedCommand);
    }

    @Override
    public void showToastMessage(int i, Integer num) {
        ShowSnackResourceCommand showSnackResourceCommand = new ShowSnackResourceCommand(i, num);
        this.viewCommands.beforeApply(showSnackResourceCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showToastMessage(i, num);
        }
        this.viewCommands.afterApply(showSnackResourceCommand);
    }

    @Override
    public void showToggle(int i, boolean z, Function1<? super Boolean, Unit> function1) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(i, z, function1);
        this.viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showToggle(i, z, function1);
        }
        this.viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showLoadingIndicator(boolean z) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(z);
        this.viewCommands.beforeApply(uiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showLoadingIndicator(z);
        }
        this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override
    public void showDialog(String str, String str2) {
        SetBankAccountCommand setBankAccountCommand = new SetBankAccountCommand(str, str2);
        this.viewCommands.beforeApply(setBankAccountCommand);
        if (hasNotView()) {
            return;
        }
        for (SendingView sendingView : this.views) {
            sendingView.showDialog(str, str2);
        }
        this.viewCommands.afterApply(setBankAccountCommand);
    }

    /**
     * Add-to-end-single command; apply calls setSaveEnabled with the stored flag, and only the
     * latest one is replayed.
     */
    public class ProgressViewVisibilityCommand extends ViewCommand<SendingView> {
        public final boolean visible;

        public ProgressViewVisibilityCommand(boolean z) {
            super("onProgressViewVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.setSaveEnabled(this.visible);
        }
    }

    /**
     * Add-to-end-single command; apply calls setSendButtonEnabled with the stored flag, and only
     * the latest one is replayed.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<SendingView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean z) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.setSendButtonEnabled(this.visible);
        }
    }

    /**
     * Unlike the other boolean visibility commands here, this one is one-execution. Each queued
     * value is delivered once in order and not replayed after that, so a reattaching view does not
     * get the last value back.
     */
    public class RepeatButtonVisibilityCommand extends ViewCommand<SendingView> {
        public final boolean visible;

        public RepeatButtonVisibilityCommand(boolean z) {
            super("onRepeatButtonVisibility", OneExecutionStateStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.setConfirmVisible(this.visible);
        }
    }

    /**
     * One-execution command; apply calls the NavDirections overload of showDialog, so the
     * navigation runs once.
     */
    public class NavigateCommand extends ViewCommand<SendingView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showDialog(this.directions);
        }
    }

    /**
     * One-execution command. The order is int, boolean, boolean, NavDirections, and apply forwards
     * it unchanged to showBottomSheetWithArgs.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<SendingView> {
        public final int destination;
        public final boolean firstFlag;
        public final boolean secondFlag;
        public final NavDirections directions;

        public NavigateWithFlagsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = i;
            this.firstFlag = z;
            this.secondFlag = z2;
            this.directions = navDirections;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showBottomSheetWithArgs(this.destination, this.firstFlag, this.secondFlag, this.directions);
        }
    }

    /**
     * One-execution command; apply calls showAlert with the stored directions.
     */
    public class NavigateSlideCommand extends ViewCommand<SendingView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showAlert(this.directions);
        }
    }

    /**
     * One-execution command; apply calls showBottomSheet with the stored directions.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SendingView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showBottomSheet(this.directions);
        }
    }

    /**
     * One-execution command. The order is int, boolean, boolean, NavDirections, and apply forwards
     * it unchanged to showScreen.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<SendingView> {
        public final int destination;
        public final boolean firstFlag;
        public final boolean secondFlag;
        public final NavDirections directions;

        public NavigateSlideTopWithFlagsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = i;
            this.firstFlag = z;
            this.secondFlag = z2;
            this.directions = navDirections;
        }

        @Override
        public void apply(SendingView sendingView) {
            sendingView.showScreen(this.destination, this.firstFlag, this.secondFlag, this.directions);
        }
    }
}
