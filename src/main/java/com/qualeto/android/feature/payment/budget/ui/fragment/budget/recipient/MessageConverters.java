/*
 * Records each call a presenter makes on the recipient screen's view and forwards it to the
 * attached views, following the Moxy view-state pattern. Each interface method wraps its arguments
 * in a ViewCommand and hands it to the inherited viewCommands queue. If at least one view is
 * attached, it then calls the same method on each view and reports the command as applied.
 * AddToEndSingleStrategy commands stay queued, replacing any earlier command with the same tag, so
 * a view that attaches later gets the latest state. OneExecutionStateStrategy commands wait in the
 * queue until delivered once and are then dropped. The nested command classes hold the arguments
 * in final fields and replay the call through apply.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements RecipientView itself, so a presenter can call it as though it were the view. The
 * views collection and the viewCommands queue come from MvpViewState, and every method below
 * follows the same four steps.
 */
public class MessageConverters extends MvpViewState<RecipientView> implements RecipientView {
    @Override
    public void hideProgress() {
        NavigateUpCommand command = new NavigateUpCommand();
        // Queueing comes first and happens even when no view is attached, so the command can be
        // replayed once a view attaches. The strategy given to the command decides whether it is
        // kept, replaced or dropped.
        viewCommands.beforeApply(command);
        // With no view attached the method stops here and afterApply is skipped. Running it now
        // would let a one-execution command be removed before any view had received it.
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the call directly with the original arguments. The queue is not
        // used for this delivery.
        for (RecipientView view : views) {
            view.hideProgress();
        }
        // Runs only after every attached view has received the call. For this one-execution
        // command, the strategy then removes it from the queue, so a later attach does not repeat
        // hideProgress.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int messageTemplateRes, ThemeMode themeMode, Function0<Unit> action) {
        // One-execution command tagged showSnack, a tag shared with three other command types.
        // Under this strategy the shared tag does not merge them: pending snack commands are each
        // delivered in call order when a view attaches.
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(messageTemplateRes, themeMode, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showThemedDialog(messageTemplateRes, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showTitle(int pos) {
        // Add-to-end-single under the tag initMaskKpp keeps only the newest pos in the queue and
        // replays it on every attach. For example, showTitle(1) followed by showTitle(2) leaves a
        // single queued command holding 2.
        InitMaskKppCommand command = new InitMaskKppCommand(pos);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showTitle(pos);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void clearFields() {
        // Carries no data, so under add-to-end-single with the tag initOkatoEditText, repeated
        // calls collapse into one queued entry. That entry is reapplied, calling clearFields
        // again, each time a view attaches.
        InitOkatoEditTextCommand command = new InitOkatoEditTextCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.clearFields();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int containerViewId, boolean drawerOpen, Function1<? super Boolean, Unit> callback) {
        // One-execution command tagged onPopBackStack. It keeps a reference to the callback until
        // it has been delivered once, so the callback outlives the call while no view is attached.
        PopBackStackCommand command = new PopBackStackCommand(containerViewId, drawerOpen, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showToggle(containerViewId, drawerOpen, callback);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        // Tagged onNavigateSlideTop, the same tag as the command built by showScreen. Both are
        // one-execution, so neither replaces the other, and both are delivered in order.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showBottomSheet(directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // Delivered once under the tag onNavType. If no view is attached, the NavType waits in the
        // queue for the next attach rather than being lost.
        SetNavTypeCommand command = new SetNavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showHint(int pos) {
        // Add-to-end-single under the tag initMaskInn, so the newest pos replaces any queued
        // earlier one. This tag is separate from the initMaskKpp tag used by showTitle, so the two
        // never displace each other.
        InitMaskInnCommand command = new InitMaskInnCommand(pos);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showHint(pos);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections directions) {
        // One-execution command tagged onNavigate, a tag shared with showBottomSheetWithArgs.
        // Since one-execution commands are never merged by tag, two pending navigations are both
        // replayed, in call order.
        NavigateCommand command = new NavigateCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showDialog(directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer messageTemplateRes, String allowButtonName, Integer anchorId, View duration, int phone, int source, boolean message, Function0<Unit> templateArguments) {
        // All eight arguments, including a live View reference and a callback, are stored in the
        // command. They stay held by the queue until a view receives the call once.
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageTemplateRes, allowButtonName, anchorId, duration, phone, source, message, templateArguments);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showSnackBar(messageTemplateRes, allowButtonName, anchorId, duration, phone, source, message, templateArguments);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRecipient(String phone, String containerViewId, String pos, String companyInn) {
        // One-execution command tagged setData carrying four strings. Because it is dropped after
        // delivery, a view that attaches again later does not get these values replayed.
        SetDataCommand command = new SetDataCommand(phone, containerViewId, pos, companyInn);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showRecipient(phone, containerViewId, pos, companyInn);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int enabled, int value, boolean duration, boolean phone) {
        // Tagged showProgressView with one-execution strategy. Unlike the add-to-end-single
        // setButtonEnabled command, it is not restored when a view re-attaches after delivery.
        ShowProgressViewCommand command = new ShowProgressViewCommand(enabled, value, duration, phone);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showProgress(enabled, value, duration, phone);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // Carries no arguments and is delivered once under the tag onFirstAttach. Calls made while
        // no view is attached pile up, and each one is delivered on the next attach.
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean enabled) {
        // Add-to-end-single under the tag onFailedToLoadVisibility keeps only the latest flag. For
        // example, setLoading(true) then setLoading(false) leaves one queued command holding
        // false, which is what a newly attached view receives.
        SetFailedToLoadVisibilityCommand command = new SetFailedToLoadVisibilityCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.setLoading(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer pos, Integer containerViewId, int allow, Integer length, Integer mask, String feature, String templateArguments, Function0<Unit> callback, Function0<Unit> position, Function0<Unit> phone, Function0<Unit> offset, Function0<Unit> duration, boolean source) {
        // All thirteen arguments, among them five Function0 callbacks, are captured in one command
        // tagged showAlertDialog. The command is delivered once and then removed from the queue.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(pos, containerViewId, allow, length, mask, feature, templateArguments, callback, position, phone, offset, duration, source);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showInfoDialog(pos, containerViewId, allow, length, mask, feature, templateArguments, callback, position, phone, offset, duration, source);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // Add-to-end-single under the tag showProgress, so the newest enabled flag replaces the
        // previous one. The flag is reapplied on each attach. For example, false then true
        // restores true.
        ShowProgressCommand command = new ShowProgressCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.setButtonEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateNext() {
        // One-execution command tagged onShowRecipientSnack with no arguments. navigateNext
        // reaches a view once per call, even if that view is attached only later.
        ShowRecipientSnackCommand command = new ShowRecipientSnackCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.navigateNext();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int destination, boolean clearBackStack, boolean args, NavDirections navigationData) {
        // Shares the tag onNavigate with showDialog's command. Both use one-execution strategy, so
        // they queue side by side instead of replacing each other.
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(destination, clearBackStack, args, navigationData);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showBottomSheetWithArgs(destination, clearBackStack, args, navigationData);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int containerViewId, boolean style, boolean allowCancel, NavDirections navigationData) {
        // The four arguments go into a one-execution command under the tag onNavigateSlideTop,
        // shared with showBottomSheet. Each pending call of either kind is replayed once.
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(containerViewId, style, allowCancel, navigationData);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showScreen(containerViewId, style, allowCancel, navigationData);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections directions) {
        // Tagged onNavigateSlide, a tag no other command here uses. The command is delivered once
        // and then removed.
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showAlert(directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int content, Integer offset) {
        // The nullable Integer offset is stored as given, so a null offset reaches the view
        // unchanged. The command joins the other showSnack-tagged commands as a separate
        // one-execution entry.
        ShowSnackByIdCommand command = new ShowSnackByIdCommand(content, offset);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showToastMessage(content, offset);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean templateArguments) {
        // Add-to-end-single under the tag onUiAvailability, so only the most recent flag stays
        // queued. That flag is reapplied to each view that attaches.
        SetUiAvailabilityCommand command = new SetUiAvailabilityCommand(templateArguments);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showLoadingIndicator(templateArguments);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // One-execution under the tag hideProgressView, distinct from showProgressView. A queued
        // show and hide therefore both remain, and they are replayed in call order.
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // Stores the message text and theme mode in a showSnack-tagged one-execution command. It
        // sits alongside any other pending snack commands rather than replacing them.
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Carries no arguments and is delivered once under the tag onInternetConnectionError. If
        // no view is attached, the closeScreen call is held until one attaches.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecipientView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays setButtonEnabled. The tag showProgress is used only here, so add-to-end-single
     * replaces only earlier commands of this same kind.
     */
    public class ShowProgressCommand extends ViewCommand<RecipientView> {
        public final boolean enabled;
        public ShowProgressCommand(boolean enabled) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.setButtonEnabled(enabled);
        }
    }

    /**
     * Replays setLoading with the stored flag. It is kept in the queue under its own tag, so the
     * last value survives until it is replaced.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<RecipientView> {
        public final boolean enabled;
        public SetFailedToLoadVisibilityCommand(boolean enabled) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.setLoading(enabled);
        }
    }

    /**
     * Replays showRecipient with the four stored strings, passed in the same order they were
     * received.
     */
    public class SetDataCommand extends ViewCommand<RecipientView> {
        public final String phone;
        public final String containerViewId;
        public final String pos;
        public final String companyInn;
        public SetDataCommand(String phone, String containerViewId, String pos, String companyInn) {
            super("setData", OneExecutionStateStrategy.class);
            this.phone = phone;
            this.containerViewId = containerViewId;
            this.pos = pos;
            this.companyInn = companyInn;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showRecipient(phone, containerViewId, pos, companyInn);
        }
    }

    /**
     * Replays showHint. The single int field is the whole state kept for the initMaskInn tag.
     */
    public class InitMaskInnCommand extends ViewCommand<RecipientView> {
        public final int pos;
        public InitMaskInnCommand(int pos) {
            super("initMaskInn", AddToEndSingleStrategy.class);
            this.pos = pos;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showHint(pos);
        }
    }

    /**
     * Replays showTitle with the stored pos. The command stays queued until a newer one with the
     * same tag replaces it.
     */
    public class InitMaskKppCommand extends ViewCommand<RecipientView> {
        public final int pos;
        public InitMaskKppCommand(int pos) {
            super("initMaskKpp", AddToEndSingleStrategy.class);
            this.pos = pos;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showTitle(pos);
        }
    }

    /**
     * Has no fields, so every instance is interchangeable. Add-to-end-single keeps only one of
     * them queued.
     */
    public class InitOkatoEditTextCommand extends ViewCommand<RecipientView> {
        public InitOkatoEditTextCommand() {
            super("initOkatoEditText", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.clearFields();
        }
    }

    /**
     * Replays navigateNext. The instance is removed from the queue after its single delivery.
     */
    public class ShowRecipientSnackCommand extends ViewCommand<RecipientView> {
        public ShowRecipientSnackCommand() {
            super("onShowRecipientSnack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.navigateNext();
        }
    }

    /**
     * Replays dismissDialog. The instance is removed after it has reached a view once.
     */
    public class OnFirstAttachCommand extends ViewCommand<RecipientView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Holds the NavType as given, including null if that was passed, and replays navigateTo with
     * it.
     */
    public class SetNavTypeCommand extends ViewCommand<RecipientView> {
        public final NavType navType;
        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Replays showToastMessage with the stored int and the possibly null Integer offset.
     */
    public class ShowSnackByIdCommand extends ViewCommand<RecipientView> {
        public final int content;
        public final Integer offset;
        public ShowSnackByIdCommand(int content, Integer offset) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.content = content;
            this.offset = offset;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showToastMessage(content, offset);
        }
    }

    /**
     * Keeps the action callback until delivery, then calls showThemedDialog with the same three
     * values.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<RecipientView> {
        public final int messageTemplateRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;
        public ShowSnackWithActionCommand(int messageTemplateRes, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageTemplateRes = messageTemplateRes;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showThemedDialog(messageTemplateRes, themeMode, action);
        }
    }

    /**
     * Replays showSnack with the stored text and theme mode.
     */
    public class ShowSnackTextCommand extends ViewCommand<RecipientView> {
        public final String message;
        public final ThemeMode themeMode;
        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    /**
     * Holds eight values, including a View and a callback, and passes them to showSnackBar in the
     * same order the public method received them.
     */
    public class ShowSnackViewCommand extends ViewCommand<RecipientView> {
        public final Integer messageTemplateRes;
        public final String allowButtonName;
        public final Integer anchorId;
        public final View duration;
        public final int phone;
        public final int source;
        public final boolean message;
        public final Function0<Unit> templateArguments;
        public ShowSnackViewCommand(Integer messageTemplateRes, String allowButtonName, Integer anchorId, View duration, int phone, int source, boolean message, Function0<Unit> templateArguments) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageTemplateRes = messageTemplateRes;
            this.allowButtonName = allowButtonName;
            this.anchorId = anchorId;
            this.duration = duration;
            this.phone = phone;
            this.source = source;
            this.message = message;
            this.templateArguments = templateArguments;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showSnackBar(messageTemplateRes, allowButtonName, anchorId, duration, phone, source, message, templateArguments);
        }
    }

    /**
     * Replays showLoadingIndicator with the stored boolean. Under add-to-end-single, only the
     * newest instance stays queued.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<RecipientView> {
        public final boolean templateArguments;
        public SetUiAvailabilityCommand(boolean templateArguments) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.templateArguments = templateArguments;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showLoadingIndicator(templateArguments);
        }
    }

    /**
     * Replays showProgress with two ints and two booleans, in the same order they were received.
     */
    public class ShowProgressViewCommand extends ViewCommand<RecipientView> {
        public final int enabled;
        public final int value;
        public final boolean duration;
        public final boolean phone;
        public ShowProgressViewCommand(int enabled, int value, boolean duration, boolean phone) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.enabled = enabled;
            this.value = value;
            this.duration = duration;
            this.phone = phone;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showProgress(enabled, value, duration, phone);
        }
    }

    /**
     * Replays hideLoading. It has no fields, and each queued instance is delivered once.
     */
    public class HideProgressViewCommand extends ViewCommand<RecipientView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Stores thirteen values and replays showInfoDialog with them in the original argument order.
     * Any reordering here must match the showInfoDialog call in the public method.
     */
    public class ShowAlertDialogCommand extends ViewCommand<RecipientView> {
        public final Integer pos;
        public final Integer containerViewId;
        public final int allow;
        public final Integer length;
        public final Integer mask;
        public final String feature;
        public final String templateArguments;
        public final Function0<Unit> callback;
        public final Function0<Unit> position;
        public final Function0<Unit> phone;
        public final Function0<Unit> offset;
        public final Function0<Unit> duration;
        public final boolean source;
        public ShowAlertDialogCommand(Integer pos, Integer containerViewId, int allow, Integer length, Integer mask, String feature, String templateArguments, Function0<Unit> callback, Function0<Unit> position, Function0<Unit> phone, Function0<Unit> offset, Function0<Unit> duration, boolean source) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.pos = pos;
            this.containerViewId = containerViewId;
            this.allow = allow;
            this.length = length;
            this.mask = mask;
            this.feature = feature;
            this.templateArguments = templateArguments;
            this.callback = callback;
            this.position = position;
            this.phone = phone;
            this.offset = offset;
            this.duration = duration;
            this.source = source;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showInfoDialog(pos, containerViewId, allow, length, mask, feature, templateArguments, callback, position, phone, offset, duration, source);
        }
    }

    /**
     * Replays hideProgress. Both the public method and this apply call the same view method, so
     * queued and direct delivery behave alike.
     */
    public class NavigateUpCommand extends ViewCommand<RecipientView> {
        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Holds an int, a boolean and a callback taking a Boolean, and replays showToggle with them.
     */
    public class PopBackStackCommand extends ViewCommand<RecipientView> {
        public final int containerViewId;
        public final boolean drawerOpen;
        public final Function1<? super Boolean, Unit> callback;
        public PopBackStackCommand(int containerViewId, boolean drawerOpen, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.containerViewId = containerViewId;
            this.drawerOpen = drawerOpen;
            this.callback = callback;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showToggle(containerViewId, drawerOpen, callback);
        }
    }

    /**
     * Replays closeScreen. There is nothing to store, so the command only marks that the call is
     * due.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<RecipientView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Replays showDialog with the stored NavDirections. It shares its tag with
     * NavigateWithOptionsCommand, but one-execution strategy keeps the two apart.
     */
    public class NavigateCommand extends ViewCommand<RecipientView> {
        public final NavDirections directions;
        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showDialog(directions);
        }
    }

    /**
     * Replays showBottomSheetWithArgs with the stored int, two booleans and NavDirections, in the
     * same order they were received.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<RecipientView> {
        public final int destination;
        public final boolean clearBackStack;
        public final boolean args;
        public final NavDirections navigationData;
        public NavigateWithOptionsCommand(int destination, boolean clearBackStack, boolean args, NavDirections navigationData) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
            this.clearBackStack = clearBackStack;
            this.args = args;
            this.navigationData = navigationData;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showBottomSheetWithArgs(destination, clearBackStack, args, navigationData);
        }
    }

    /**
     * Replays showAlert with the stored NavDirections. It is the only command using the
     * onNavigateSlide tag.
     */
    public class NavigateSlideCommand extends ViewCommand<RecipientView> {
        public final NavDirections directions;
        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showAlert(directions);
        }
    }

    /**
     * Replays showBottomSheet with the stored NavDirections. It shares the onNavigateSlideTop tag
     * with NavigateSlideTopWithOptionsCommand.
     */
    public class NavigateSlideTopCommand extends ViewCommand<RecipientView> {
        public final NavDirections directions;
        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showBottomSheet(directions);
        }
    }

    /**
     * Replays showScreen with the stored int, two booleans and NavDirections, in the original
     * argument order.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<RecipientView> {
        public final int containerViewId;
        public final boolean style;
        public final boolean allowCancel;
        public final NavDirections navigationData;
        public NavigateSlideTopWithOptionsCommand(int containerViewId, boolean style, boolean allowCancel, NavDirections navigationData) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.containerViewId = containerViewId;
            this.style = style;
            this.allowCancel = allowCancel;
            this.navigationData = navigationData;
        }

        @Override
        public void apply(RecipientView mvpView) {
            mvpView.showScreen(containerViewId, style, allowCancel, navigationData);
        }
    }
}
