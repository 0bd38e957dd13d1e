/*
 * Sits between the presenter and the budget details views, using Moxy so that view calls made
 * while no view is attached are not lost. Each DetailsView method wraps its arguments in a
 * matching command and records it through viewCommands.beforeApply. It then calls the same method
 * on every attached view and, only if views were present, finishes with afterApply. Commands built
 * with AddToEndSingleStrategy replace any earlier command of their class and stay queued, so each
 * later attach replays the newest value. Commands built with OneExecutionStateStrategy stay queued
 * only until one delivery, live or on attach, and are then removed. The views set and the
 * viewCommands queue come from MvpViewState and are shared by every method here.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.payment.PartnerType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import app.payment.model.PaymentData;
import app.payment.model.StringPairParcel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Date;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: records view commands and replays them to the attached {@link DetailsView}s.
 */
public class DetailsViewState extends MvpViewState<DetailsView> implements DetailsView {

    /**
     * Sets the pattern that every method below repeats. The command is recorded before the view
     * check, so with no view attached it waits in viewCommands and is applied when a view
     * attaches.
     */
    @Override
    public void showErrorMessage(int messageRes) {
        DetailsViewState.ShowErrorMessageCommand command = new DetailsViewState.ShowErrorMessageCommand(messageRes);
        // If this step moved after the view check, a call made while detached would be dropped,
        // and nothing would replay it later.
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply. A one-shot command therefore stays queued, rather
        // than being removed before any view has seen it.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the same resource id, so with two views attached both show
        // the message.
        for (DetailsView v : views) {
            v.showErrorMessage(messageRes);
        }

        // For this one-shot command, afterApply removes it from the queue, so a view attaching
        // later does not see the error again.
        viewCommands.afterApply(command);
    }

    /**
     * A non-static inner class, so each instance also holds a reference to this view state. The
     * string given to super is the command's tag, and the strategy class decides how long the
     * command stays queued.
     */
    public class ShowErrorMessageCommand extends ViewCommand<DetailsView> {

        public final int messageRes;

        public ShowErrorMessageCommand(int messageRes) {
            // Example: two errors raised while detached are both queued, both shown in call order
            // on the next attach, and then both removed.
            super("setCurrentItem", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        /**
         * Called by Moxy when it replays the queue to a view that has just attached. It repeats
         * the original call using the stored argument.
         */
        @Override
        public void apply(DetailsView v) {
            v.showErrorMessage(messageRes);
        }
    }

    /**
     * Example: setSubmitEnabled(false) followed by setSubmitEnabled(true), both while detached,
     * leaves only the second command queued. The attaching view then sees enabled = true and never
     * false.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        DetailsViewState.SetSubmitEnabledCommand command = new DetailsViewState.SetSubmitEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.setSubmitEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    public class SetSubmitEnabledCommand extends ViewCommand<DetailsView> {

        public final boolean enabled;

        public SetSubmitEnabledCommand(boolean enabled) {
            // AddToEndSingleStrategy removes any earlier SetSubmitEnabledCommand before adding
            // this one and keeps it after delivery, so every later attach restores the latest
            // state.
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(DetailsView v) {
            v.setSubmitEnabled(enabled);
        }
    }

    /**
     * All thirteen arguments are captured, including the five Function0 callbacks. A dialog
     * requested while detached can therefore be shown with its actions in place when a view
     * attaches.
     */
    @Override
    public void showInfoDialog(
            Integer titleRes,
            Integer messageRes,
            int iconRes,
            Integer buttonRes,
            Integer secondButtonRes,
            String title,
            String text,
            Function0<Unit> positiveAction,
            Function0<Unit> negativeAction,
            Function0<Unit> neutralAction,
            Function0<Unit> dismissAction,
            Function0<Unit> cancelAction,
            boolean cancelable
    )
    {
        DetailsViewState.ShowInfoDialogCommand command = new DetailsViewState.ShowInfoDialogCommand(
                titleRes, messageRes, iconRes, buttonRes, secondButtonRes, title, text,
                positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);

        viewCommands.beforeApply(command);

        // While detached, the dialog command and the callbacks it holds stay queued until the next
        // attach delivers them.
        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.showInfoDialog(titleRes, messageRes, iconRes, buttonRes, secondButtonRes, title, text,
                    positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The nullable Integer ids and the title and text strings are stored as given, nulls included.
     * Keeping the callbacks means the queued command also keeps alive whatever those lambdas
     * capture until it is removed.
     */
    public class ShowInfoDialogCommand extends ViewCommand<DetailsView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer buttonRes;
        public final Integer secondButtonRes;
        public final String title;
        public final String text;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowInfoDialogCommand(
                Integer titleRes,
                Integer messageRes,
                int iconRes,
                Integer buttonRes,
                Integer secondButtonRes,
                String title,
                String text,
                Function0<Unit> positiveAction,
                Function0<Unit> negativeAction,
                Function0<Unit> neutralAction,
                Function0<Unit> dismissAction,
                Function0<Unit> cancelAction,
                boolean cancelable
        ) {
            // One-shot: once the dialog has been delivered, the command leaves the queue, so a
            // view attaching again does not reopen it.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.buttonRes = buttonRes;
            this.secondButtonRes = secondButtonRes;
            this.title = title;
            this.text = text;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(DetailsView v) {
            v.showInfoDialog(titleRes, messageRes, iconRes, buttonRes, secondButtonRes, title, text,
                    positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
    }

    /**
     * The action is stored with the command and passed on untouched. It is neither invoked nor
     * checked here.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> action) {
        DetailsViewState.ShowThemedDialogCommand command = new DetailsViewState.ShowThemedDialogCommand(resId, themeMode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.showThemedDialog(resId, themeMode, action);
        }

        viewCommands.afterApply(command);
    }

    public class ShowThemedDialogCommand extends ViewCommand<DetailsView> {

        public final int resId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowThemedDialogCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
            // This command shares its tag string with the toast and snack commands. Under
            // OneExecutionStateStrategy each instance is still queued, and later removed, on its
            // own.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(DetailsView v) {
            v.showThemedDialog(resId, themeMode, action);
        }
    }

    /**
     * The navigation directions are delivered once. A view that attaches after that delivery does
     * not navigate again from this command.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections destination) {
        DetailsViewState.ShowDialogCommand command = new DetailsViewState.ShowDialogCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.showDialog(destination);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogCommand extends ViewCommand<DetailsView> {

        public final androidx.navigation.NavDirections directions;

        public ShowDialogCommand(androidx.navigation.NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(DetailsView v) {
            v.showDialog(directions);
        }
    }

    /**
     * nodeResId is stored in the command's messageRes field, and duration may be null. Both reach
     * the view unchanged and in the same order.
     */
    @Override
    public void showToastMessage(int nodeResId, Integer duration) {
        DetailsViewState.ShowToastMessageCommand command = new DetailsViewState.ShowToastMessageCommand(nodeResId, duration);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.showToastMessage(nodeResId, duration);
        }

        viewCommands.afterApply(command);
    }

    public class ShowToastMessageCommand extends ViewCommand<DetailsView> {

        public final int messageRes;
        public final Integer duration;

        public ShowToastMessageCommand(int messageRes, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.duration = duration;
        }

        @Override
        public void apply(DetailsView v) {
            v.showToastMessage(messageRes, duration);
        }
    }

    /**
     * The command renames two arguments: position is stored as gravity and isBinding as flag.
     * apply passes them back in the same argument slots, so the view receives exactly what was
     * given here.
     */
    @Override
    public void showSnackBar(Integer messageRes, String message, Integer actionRes, View anchor, int position, int duration, boolean isBinding, Function0<Unit> action) {
        DetailsViewState.ShowSnackBarCommand command = new DetailsViewState.ShowSnackBarCommand(messageRes, message, actionRes, anchor, position, duration, isBinding, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.showSnackBar(messageRes, message, actionRes, anchor, position, duration, isBinding, action);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSnackBarCommand extends ViewCommand<DetailsView> {

        public final Integer messageRes;
        public final String message;
        public final Integer actionRes;
        /**
         * The View is held by reference. If delivery waits for a view to attach, the anchor used
         * is the one captured at call time.
         */
        public final View anchor;
        public final int gravity;
        public final int duration;
        public final boolean flag;
        public final Function0<Unit> action;

        /**
         * The eight values are kept in call order, and messageRes, message and actionRes may each
         * be null.
         */
        public ShowSnackBarCommand(Integer messageRes, String message, Integer actionRes, View anchor, int gravity, int duration, boolean flag, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchor = anchor;
            this.gravity = gravity;
            this.duration = duration;
            this.flag = flag;
            this.action = action;
        }

        @Override
        public void apply(DetailsView v) {
            v.showSnackBar(messageRes, message, actionRes, anchor, gravity, duration, flag, action);
        }
    }

    /**
     * A plain-text variant of the snack bar, taking a String and a theme instead of resource ids.
     * It is delivered once like the other snack commands.
     */
    @Override
    public void showSnack(String msg, ThemeMode themeMode) {
        DetailsViewState.ShowSnackCommand command = new DetailsViewState.ShowSnackCommand(msg, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.showSnack(msg, themeMode);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSnackCommand extends ViewCommand<DetailsView> {

        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(DetailsView v) {
            v.showSnack(text, themeMode);
        }
    }

    /**
     * Only the latest partner type and flag are kept, so a reattached view is restored to the last
     * visibility chosen, not to the first.
     */
    @Override
    public void setPartnerFieldsVisible(PartnerType partnerType, boolean flag) {
        DetailsViewState.SetPartnerFieldsVisibleCommand command = new DetailsViewState.SetPartnerFieldsVisibleCommand(partnerType, flag);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.setPartnerFieldsVisible(partnerType, flag);
        }

        viewCommands.afterApply(command);
    }

    public class SetPartnerFieldsVisibleCommand extends ViewCommand<DetailsView> {

        public final PartnerType type;
        public final boolean flag;

        public SetPartnerFieldsVisibleCommand(PartnerType type, boolean flag) {
            // The strategy compares commands by class, so a new call replaces the previous
            // SetPartnerFieldsVisibleCommand whatever its type or flag.
            super("setType", AddToEndSingleStrategy.class);
            this.type = type;
            this.flag = flag;
        }

        @Override
        public void apply(DetailsView v) {
            v.setPartnerFieldsVisible(type, flag);
        }
    }

    /**
     * The StringPairParcel is held by reference in the command and replayed on each attach, so
     * every attaching view gets the same object.
     */
    @Override
    public void showRecipientInfo(StringPairParcel info) {
        DetailsViewState.ShowRecipientInfoCommand command = new DetailsViewState.ShowRecipientInfoCommand(info);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DetailsView v : views) v.showRecipientInfo(info);
        viewCommands.afterApply(command);
    }

    public class ShowRecipientInfoCommand extends ViewCommand<DetailsView> {

        public final StringPairParcel info;

        public ShowRecipientInfoCommand(StringPairParcel info) {
            super("setCustomsEditText", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(DetailsView v) {
            v.showRecipientInfo(info);
        }
    }

    /**
     * orgName, info and editable are replaced together on each call, because the strategy keeps
     * only the newest ShowPartnerInfoCommand.
     */
    @Override
    public void showPartnerInfo(String orgName, StringPairParcel info, boolean editable) {
        DetailsViewState.ShowPartnerInfoCommand command = new DetailsViewState.ShowPartnerInfoCommand(orgName, info, editable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DetailsView v : views) v.showPartnerInfo(orgName, info, editable);
        viewCommands.afterApply(command);
    }

    public class ShowPartnerInfoCommand extends ViewCommand<DetailsView> {

        public final String orgName;
        public final StringPairParcel info;
        public final boolean editable;

        public ShowPartnerInfoCommand(String orgName, StringPairParcel info, boolean editable) {
            super("setOtherDocumentInfoEditText", AddToEndSingleStrategy.class);
            this.orgName = orgName;
            this.info = info;
            this.editable = editable;
        }

        @Override
        public void apply(DetailsView v) {
            v.showPartnerInfo(orgName, info, editable);
        }
    }

    /**
     * Unlike setPartnerFieldsVisible and showPartnerInfo, this command is one-shot. A view that
     * attaches after delivery does not get the partner state replayed.
     */
    @Override
    public void showPartnerState(PartnerType type, PaymentData.Details info) {
        DetailsViewState.ShowPartnerStateCommand command = new DetailsViewState.ShowPartnerStateCommand(type, info);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DetailsView v : views) v.showPartnerState(type, info);
        viewCommands.afterApply(command);
    }

    public class ShowPartnerStateCommand extends ViewCommand<DetailsView> {

        public final PartnerType type;
        public final PaymentData.Details info;

        public ShowPartnerStateCommand(PartnerType type, PaymentData.Details info) {
            // After its single delivery the command is removed, and with it the stored
            // PaymentData.Details reference.
            super("setDetailsData", OneExecutionStateStrategy.class);
            this.type = type;
            this.info = info;
        }

        @Override
        public void apply(DetailsView v) {
            v.showPartnerState(type, info);
        }
    }

    /**
     * The date and its DocumentDateToggle are kept under AddToEndSingleStrategy, so they carry
     * over across detach. A null date is stored and replayed like any other value.
     */
    @Override
    public void showDocumentDate(Date customsDate, DetailsPresenter.DocumentDateToggle editable) {
        DetailsViewState.ShowDocumentDateCommand command = new DetailsViewState.ShowDocumentDateCommand(customsDate, editable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DetailsView v : views) v.showDocumentDate(customsDate, editable);
        viewCommands.afterApply(command);
    }

    public class ShowDocumentDateCommand extends ViewCommand<DetailsView> {

        public final Date date;
        public final DetailsPresenter.DocumentDateToggle toggle;

        public ShowDocumentDateCommand(Date date, DetailsPresenter.DocumentDateToggle toggle) {
            super("setDocumentDateCustoms", AddToEndSingleStrategy.class);
            this.date = date;
            this.toggle = toggle;
        }

        @Override
        public void apply(DetailsView v) {
            v.showDocumentDate(date, toggle);
        }
    }

    /**
     * The FNS date and the document date use separate command classes, so updating one does not
     * remove the other from the queue.
     */
    @Override
    public void showFnsDate(Date customsDate, DetailsPresenter.FnsDateToggle editable) {
        DetailsViewState.ShowFnsDateCommand command = new DetailsViewState.ShowFnsDateCommand(customsDate, editable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DetailsView v : views) v.showFnsDate(customsDate, editable);
        viewCommands.afterApply(command);
    }

    public class ShowFnsDateCommand extends ViewCommand<DetailsView> {

        public final Date date;
        public final DetailsPresenter.FnsDateToggle toggle;

        public ShowFnsDateCommand(Date date, DetailsPresenter.FnsDateToggle toggle) {
            super("setDocumentDateFns", AddToEndSingleStrategy.class);
            this.date = date;
            this.toggle = toggle;
        }

        @Override
        public void apply(DetailsView v) {
            v.showFnsDate(date, toggle);
        }
    }

    /**
     * period is a String passed through without parsing. The latest value, with its
     * PaymentPeriodToggle, is what a reattached view receives.
     */
    @Override
    public void showPaymentPeriod(String period, DetailsPresenter.PaymentPeriodToggle editable) {
        DetailsViewState.ShowPaymentPeriodCommand command = new DetailsViewState.ShowPaymentPeriodCommand(period, editable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DetailsView v : views) v.showPaymentPeriod(period, editable);
        viewCommands.afterApply(command);
    }

    public class ShowPaymentPeriodCommand extends ViewCommand<DetailsView> {

        public final String period;
        public final DetailsPresenter.PaymentPeriodToggle toggle;

        public ShowPaymentPeriodCommand(String period, DetailsPresenter.PaymentPeriodToggle toggle) {
            super("setPaymentPeriod", AddToEndSingleStrategy.class);
            this.period = period;
            this.toggle = toggle;
        }

        @Override
        public void apply(DetailsView v) {
            v.showPaymentPeriod(period, toggle);
        }
    }

    /**
     * The Function1 takes a Boolean and is stored with the command. Because the command is
     * one-shot, a view attaching after delivery does not get the toggle again from here.
     */
    @Override
    public void showToggle(int titleRes, boolean isUnique, Function1<? super Boolean, Unit> action) {
        DetailsViewState.ShowToggleCommand command = new DetailsViewState.ShowToggleCommand(titleRes, isUnique, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.showToggle(titleRes, isUnique, action);
        }

        viewCommands.afterApply(command);
    }

    public class ShowToggleCommand extends ViewCommand<DetailsView> {

        public final int titleRes;
        public final boolean isUnique;
        public final Function1<? super Boolean, Unit> action;

        public ShowToggleCommand(int titleRes, boolean isUnique, Function1<? super Boolean, Unit> action) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.isUnique = isUnique;
            this.action = action;
        }

        @Override
        public void apply(DetailsView v) {
            v.showToggle(titleRes, isUnique, action);
        }
    }

    /**
     * If no view is attached, the NavType waits in the queue. The next attach applies it once, and
     * then it is discarded.
     */
    @Override
    public void navigateTo(NavType direction) {
        DetailsViewState.NavigateToCommand command = new DetailsViewState.NavigateToCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.navigateTo(direction);
        }

        viewCommands.afterApply(command);
    }

    public class NavigateToCommand extends ViewCommand<DetailsView> {

        public final NavType type;

        public NavigateToCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(DetailsView v) {
            v.navigateTo(type);
        }
    }

    /**
     * Alert, dialog and bottom sheet requests all take NavDirections. Each goes through its own
     * command class and its own view method, so none replaces another in the queue.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections directions) {
        DetailsViewState.ShowAlertCommand command = new DetailsViewState.ShowAlertCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.showAlert(directions);
        }

        viewCommands.afterApply(command);
    }

    public class ShowAlertCommand extends ViewCommand<DetailsView> {

        public final androidx.navigation.NavDirections directions;

        public ShowAlertCommand(androidx.navigation.NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(DetailsView v) {
            v.showAlert(directions);
        }
    }

    @Override
    public void showBottomSheet(androidx.navigation.NavDirections directions) {
        DetailsViewState.ShowBottomSheetCommand command = new DetailsViewState.ShowBottomSheetCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.showBottomSheet(directions);
        }

        viewCommands.afterApply(command);
    }

    public class ShowBottomSheetCommand extends ViewCommand<DetailsView> {

        public final androidx.navigation.NavDirections directions;

        public ShowBottomSheetCommand(androidx.navigation.NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(DetailsView v) {
            v.showBottomSheet(directions);
        }
    }

    /**
     * cancelable is stored as isCancelable. Together with isVisible and directions, it reaches the
     * view in the original argument order.
     */
    @Override
    public void showScreen(int titleRes, boolean cancelable, boolean isVisible, androidx.navigation.NavDirections directions) {
        DetailsViewState.ShowScreenCommand command = new DetailsViewState.ShowScreenCommand(titleRes, cancelable, isVisible, directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.showScreen(titleRes, cancelable, isVisible, directions);
        }

        viewCommands.afterApply(command);
    }

    public class ShowScreenCommand extends ViewCommand<DetailsView> {

        public final int titleRes;
        public final boolean isCancelable;
        public final boolean isVisible;
        public final androidx.navigation.NavDirections directions;

        public ShowScreenCommand(int titleRes, boolean isCancelable, boolean isVisible, androidx.navigation.NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.isCancelable = isCancelable;
            this.isVisible = isVisible;
            this.directions = directions;
        }

        @Override
        public void apply(DetailsView v) {
            v.showScreen(titleRes, isCancelable, isVisible, directions);
        }
    }

    /**
     * Has the same parameter list as showScreen but its own command class and view method. Both
     * are one-shot.
     */
    @Override
    public void showBottomSheetWithArgs(int titleRes, boolean isCancelable, boolean isVisible, androidx.navigation.NavDirections directions) {
        DetailsViewState.ShowBottomSheetWithArgsCommand command = new DetailsViewState.ShowBottomSheetWithArgsCommand(titleRes, isCancelable, isVisible, directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.showBottomSheetWithArgs(titleRes, isCancelable, isVisible, directions);
        }

        viewCommands.afterApply(command);
    }

    public class ShowBottomSheetWithArgsCommand extends ViewCommand<DetailsView> {

        public final int titleRes;
        public final boolean isCancelable;
        public final boolean isVisible;
        public final androidx.navigation.NavDirections directions;

        public ShowBottomSheetWithArgsCommand(int titleRes, boolean isCancelable, boolean isVisible, androidx.navigation.NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.isCancelable = isCancelable;
            this.isVisible = isVisible;
            this.directions = directions;
        }

        @Override
        public void apply(DetailsView v) {
            v.showBottomSheetWithArgs(titleRes, isCancelable, isVisible, directions);
        }
    }

    /**
     * Example: with one view attached, setLoading(true) reaches that view at once and is also
     * kept. If the view later detaches and reattaches, it receives setLoading(true) again until a
     * newer setLoading call replaces the command.
     */
    @Override
    public void setLoading(boolean isVisible) {
        DetailsViewState.SetLoadingCommand command = new DetailsViewState.SetLoadingCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.setLoading(isVisible);
        }

        viewCommands.afterApply(command);
    }

    public class SetLoadingCommand extends ViewCommand<DetailsView> {

        public final boolean isVisible;

        public SetLoadingCommand(boolean isVisible) {
            // A newer SetLoadingCommand removes the older one, so at most one loading state is
            // ever queued.
            super("onProgressViewVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(DetailsView v) {
            v.setLoading(isVisible);
        }
    }

    /**
     * Takes no arguments and keeps a single queued instance. Each call moves that instance to the
     * end of the queue, so on reattach it runs after commands that were queued earlier.
     */
    @Override
    public void showInitialState() {
        DetailsViewState.ShowInitialStateCommand command = new DetailsViewState.ShowInitialStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DetailsView v : views) {
            v.showInitialState();
        }
        viewCommands.afterApply(command);
    }

    public class ShowInitialStateCommand extends ViewCommand<DetailsView> {

        public ShowInitialStateCommand() {
            super("setListeners", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DetailsView v) {
            v.showInitialState();
        }
    }

    /**
     * A close requested while detached is carried out once on the next attach and then removed.
     */
    @Override
    public void closeScreen() {
        DetailsViewState.CloseScreenCommand command = new DetailsViewState.CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    public class CloseScreenCommand extends ViewCommand<DetailsView> {

        public CloseScreenCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailsView v) {
            v.closeScreen();
        }
    }

    /**
     * A one-shot command with no arguments. Calling it twice while detached queues two commands,
     * and both are delivered on attach.
     */
    @Override
    public void dismissDialog() {
        DetailsViewState.DismissDialogCommand command = new DetailsViewState.DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    public class DismissDialogCommand extends ViewCommand<DetailsView> {

        public DismissDialogCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailsView v) {
            v.dismissDialog();
        }
    }

    /**
     * The position argument is stored in ShowProgressCommand.messageRes. apply passes it back as
     * the second argument, so the view sees the value given here.
     */
    @Override
    public void showProgress(int titleRes, int position, boolean isIndeterminate, boolean isCancelable) {
        DetailsViewState.ShowProgressCommand command = new DetailsViewState.ShowProgressCommand(titleRes, position, isIndeterminate, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.showProgress(titleRes, position, isIndeterminate, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<DetailsView> {

        public final int titleRes;
        public final int messageRes;
        public final boolean isIndeterminate;
        public final boolean isCancelable;

        public ShowProgressCommand(int titleRes, int messageRes, boolean isIndeterminate, boolean isCancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.isIndeterminate = isIndeterminate;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(DetailsView v) {
            v.showProgress(titleRes, messageRes, isIndeterminate, isCancelable);
        }
    }

    /**
     * showProgress and hideProgress are separate one-shot commands that replay in call order. A
     * show followed by a hide while detached therefore ends hidden on attach.
     */
    @Override
    public void hideProgress() {
        DetailsViewState.HideProgressCommand command = new DetailsViewState.HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<DetailsView> {

        public HideProgressCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailsView v) {
            v.hideProgress();
        }
    }

    /**
     * This command persists under AddToEndSingleStrategy. hideLoading uses its own class, so it
     * does not remove a queued ShowLoadingIndicatorCommand; only a newer call to this method
     * replaces it.
     */
    @Override
    public void showLoadingIndicator(boolean isSetLoadingIndicator) {
        DetailsViewState.ShowLoadingIndicatorCommand command = new DetailsViewState.ShowLoadingIndicatorCommand(isSetLoadingIndicator);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.showLoadingIndicator(isSetLoadingIndicator);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<DetailsView> {

        public final boolean isSetLoadingIndicator;

        public ShowLoadingIndicatorCommand(boolean isSetLoadingIndicator) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isSetLoadingIndicator = isSetLoadingIndicator;
        }

        @Override
        public void apply(DetailsView v) {
            v.showLoadingIndicator(isSetLoadingIndicator);
        }
    }

    /**
     * Delivered once to the views present, or on the next attach if none are present, and then
     * removed from the queue.
     */
    @Override
    public void hideLoading() {
        DetailsViewState.HideLoadingCommand command = new DetailsViewState.HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailsView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<DetailsView> {

        public HideLoadingCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailsView v) {
            v.hideLoading();
        }
    }
}
