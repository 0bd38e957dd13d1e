/*
 * Records each call a presenter makes on the phonebook view as a Moxy command, applies it at once
 * to every attached view, and keeps it queued so a view that attaches later gets the same calls
 * replayed. Each view method below builds its matching inner ViewCommand and passes it to
 * viewCommands.beforeApply, where the command's strategy decides whether to queue it. It then
 * forwards the call to each view in views and finally calls afterApply. Commands built with
 * AddToEndSingleStrategy keep only their newest instance per tag in the queue, so they act as
 * remembered screen state. Commands built with OneExecutionStateStrategy are one-shot events,
 * dropped once a view has received them. On replay Moxy calls each queued command's apply, which
 * invokes the same PhonebookView method with the stored arguments.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone;

import android.view.View;

import androidx.paging.PagingData;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.phonebook.Contact;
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
 * Stands between the presenter and the UI: the presenter calls it as if it were the view. The
 * MvpViewState base class supplies the views set, the viewCommands queue and hasNotView, which
 * every method below uses.
 */
public class PhoneViewState extends MvpViewState<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> implements com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView {

    /**
     * Queued state for setListEnabled. Under AddToEndSingleStrategy a newer call replaces the
     * older queued one, so after setListEnabled(true) then setListEnabled(false) with no view
     * attached, only the false value is replayed.
     */
    public class ButtonBarProgressVisibilityCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        /**
         * The flag handed to setListEnabled on apply; it is final, so a queued command replays
         * exactly the value that was recorded.
         */
        public final boolean visible;

        public ButtonBarProgressVisibilityCommand(boolean visible) {
            super("onButtonBarProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            // Replay path: Moxy calls apply when restoring a newly attached view, so this must
            // make the same view call that the live setListEnabled method below makes.
            mvpView.setListEnabled(this.visible);
        }
    }

    /**
     * Queued state for setContinueEnabled under the onButtonBarVisibility tag; only the latest
     * flag survives in the queue.
     */
    public class ButtonBarVisibilityCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final boolean visible;

        public ButtonBarVisibilityCommand(boolean visible) {
            super("onButtonBarVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.setContinueEnabled(this.visible);
        }
    }

    /**
     * One-shot command for requestContacts. If no view is attached it waits in the queue, is
     * delivered once on the next attach, and is then removed.
     */
    public class ContactsPermissionCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public ContactsPermissionCommand() {
            super("onContactsPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.requestContacts();
        }
    }

    /**
     * State command for setContentVisible under the onFailedToLoadVisibility tag; a view that
     * reattaches gets the last visible value.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.setContentVisible(this.visible);
        }
    }

    /**
     * One-shot command whose apply calls dismissDialog on the view, with no arguments stored.
     */
    public class FirstAttachCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * One-shot command for hideLoading. Its tag differs from ProgressVisibilityCommand's, so
     * queueing it does not remove a queued setLoading state.
     */
    public class HideProgressViewCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * One-shot command whose apply calls closeScreen; it carries no data.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * One-shot command that replays hideProgress with no arguments.
     */
    public class NavControllerUpCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Carries a NavType to navigateTo. Being one-shot, a navigation recorded while detached runs
     * once on the next attach and is not repeated on later attaches.
     */
    public class NavTypeCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }

    /**
     * One-shot command that hands its NavDirections to showDialog; it shares the onNavigate tag
     * with NavigateWithOptionsCommand.
     */
    public class NavigateCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showDialog(this.destination);
        }
    }

    /**
     * One-shot command passing its NavDirections to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showAlert(this.destination);
        }
    }

    /**
     * One-shot command passing its NavDirections to showBottomSheet; it shares the
     * onNavigateSlideTop tag with NavigateSlideTopWithOptionsCommand.
     */
    public class NavigateSlideTopCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showBottomSheet(this.destination);
        }
    }

    /**
     * Stores all four showScreen arguments, so the replayed call matches the live one field for
     * field.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final boolean animated;
        public final int id;
        public final boolean singleTop;
        public final NavDirections destination;

        /**
         * Arguments are stored in the order the view method takes them: id, animated, singleTop,
         * destination.
         */
        public NavigateSlideTopWithOptionsCommand(int id, boolean animated, boolean singleTop, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.singleTop = singleTop;
            this.destination = destination;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showScreen(this.id, this.animated, this.singleTop, this.destination);
        }
    }

    /**
     * Same four fields as NavigateSlideTopWithOptionsCommand, but replayed through
     * showBottomSheetWithArgs under the onNavigate tag.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final boolean animated;
        public final int id;
        public final boolean singleTop;
        public final NavDirections destination;

        public NavigateWithOptionsCommand(int id, boolean animated, boolean singleTop, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.singleTop = singleTop;
            this.destination = destination;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showBottomSheetWithArgs(this.id, this.animated, this.singleTop, this.destination);
        }
    }

    /**
     * One-shot command carrying the phone number string to returnPhoneResult. The string is stored
     * as passed, with no check, so a null is forwarded as null.
     */
    public class PhoneNumberCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final String phoneNumber;

        public PhoneNumberCommand(String phoneNumber) {
            super("onPhoneNumber", OneExecutionStateStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.returnPhoneResult(this.phoneNumber);
        }
    }

    /**
     * Keeps the latest pair of visible flag and messageRes for setProgressVisible. Because both
     * live in one command, a later call replaces them together.
     */
    public class PlaceholderVisibilityCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final int messageRes;
        public final boolean visible;

        /**
         * The constructor takes visible first and messageRes second, the same order apply passes
         * them to the view.
         */
        public PlaceholderVisibilityCommand(boolean visible, int messageRes) {
            super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.messageRes = messageRes;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.setProgressVisible(this.visible, this.messageRes);
        }
    }

    /**
     * One-shot command for showToggle carrying an id, a flag and a callback that takes a Boolean.
     * The callback stays referenced from the queue until the command is delivered.
     */
    public class PopBackStackCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final boolean inclusive;
        /**
         * Kotlin function type returning Unit, so the view invokes it only for its effect and no
         * value comes back.
         */
        public final Function1<? super Boolean, Unit> onResult;
        public final int popUpToId;

        public PopBackStackCommand(int popUpToId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showToggle(this.popUpToId, this.inclusive, this.onResult);
        }
    }

    /**
     * State command for setLoading; the last value wins in the queue, so true then false while
     * detached replays only false.
     */
    public class ProgressVisibilityCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.setLoading(this.visible);
        }
    }

    /**
     * State command passing a resource id to showErrorMessage under the setHint tag; the latest id
     * is replayed on each attach until it is replaced.
     */
    public class SetHintCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final int hintRes;

        public SetHintCommand(int hintRes) {
            super("setHint", AddToEndSingleStrategy.class);
            this.hintRes = hintRes;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showErrorMessage(this.hintRes);
        }
    }

    /**
     * State command holding the latest PagingData of Contact. A reattached view receives only the
     * most recent snapshot through showPagingData; earlier ones are dropped from the queue.
     */
    public class SetItemsCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final PagingData<Contact> items;

        public SetItemsCommand(PagingData<Contact> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showPagingData(this.items);
        }
    }

    /**
     * One-shot command carrying all thirteen showInfoDialog arguments. The resource fields are
     * boxed Integers, so any of them may be null.
     */
    public class ShowAlertDialogCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final boolean cancelable;
        public final Integer messageRes;
        public final String negativeText;
        public final Integer negativeRes;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final String positiveText;
        public final Integer positiveRes;
        public final int requestCode;
        public final Integer titleRes;

        /**
         * Each parameter is stored in a field of the same name, and apply passes them back to the
         * view in this same order.
         */
        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int requestCode, Integer positiveRes, Integer negativeRes, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.requestCode = requestCode;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showInfoDialog(this.titleRes, this.messageRes, this.requestCode, this.positiveRes, this.negativeRes, this.positiveText, this.negativeText, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * One-shot command whose apply calls showContacts.
     */
    public class ShowKeyboardCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showContacts();
        }
    }

    /**
     * One-shot command for showProgress storing the current and maximum progress plus two flags.
     */
    public class ShowProgressViewCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final boolean cancelable;
        public final boolean indeterminate;
        public final int progressCurrent;
        public final int progressMax;

        public ShowProgressViewCommand(int progressCurrent, int progressMax, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressCurrent = progressCurrent;
            this.progressMax = progressMax;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showProgress(this.progressCurrent, this.progressMax, this.cancelable, this.indeterminate);
        }
    }

    /**
     * One-shot command with a message resource and a nullable action resource, replayed through
     * showToastMessage. It shares the showSnack tag with three other commands in this class.
     */
    public class ShowSnackCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final Integer actionRes;
        public final int messageRes;

        public ShowSnackCommand(int messageRes, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showToastMessage(this.messageRes, this.actionRes);
        }
    }

    /**
     * One-shot command pairing a message String with a ThemeMode, replayed through showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * One-shot command holding all eight showSnackBar arguments, including a View. That View stays
     * referenced from the queue until the command is delivered.
     */
    public class ShowSnackViewCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final Function0<Unit> action;
        public final View anchor;
        public final Integer actionRes;
        public final int duration;
        public final Integer iconRes;
        public final int gravity;
        public final String message;
        public final boolean dismissOnClick;

        /**
         * The str and dismiss parameters fill the message and dismissOnClick fields; the others
         * keep their names.
         */
        public ShowSnackViewCommand(Integer iconRes, String str, Integer actionRes, View anchor, int duration, int gravity, boolean dismiss, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.message = str;
            this.actionRes = actionRes;
            this.anchor = anchor;
            this.duration = duration;
            this.gravity = gravity;
            this.dismissOnClick = dismiss;
            this.action = action;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showSnackBar(this.iconRes, this.message, this.actionRes, this.anchor, this.duration, this.gravity, this.dismissOnClick, this.action);
        }
    }

    /**
     * One-shot command for showThemedDialog holding a message resource, a ThemeMode and a
     * callback.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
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
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showThemedDialog(this.messageRes, this.themeMode, this.action);
        }
    }

    /**
     * State command for showLoadingIndicator under the onUiAvailability tag; the last flag is kept
     * for replay.
     */
    public class UiAvailabilityCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView mvpView) {
            mvpView.showLoadingIndicator(this.available);
        }
    }

    /**
     * Dispatch pattern shared by every method below: queue the command first, return early when no
     * view is attached, otherwise call each view and then let the strategy finish.
     */
    @Override
    public void setListEnabled(boolean certificateGeneration) {
        ButtonBarProgressVisibilityCommand command = new ButtonBarProgressVisibilityCommand(certificateGeneration);
        // beforeApply runs before the attach check so the command is recorded even when no view
        // exists; without it, views that attach later would never see this call.
        this.viewCommands.beforeApply(command);
        // With no views the method stops here, and the queued command is what later reaches the
        // view through apply.
        if (hasNotView()) {
            return;
        }
        // The live call goes straight to the view method instead of through command.apply; both
        // paths end in the same view method.
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.setListEnabled(certificateGeneration);
        }
        // afterApply lets the strategy act after delivery; for AddToEndSingleStrategy the command
        // stays queued as state.
        viewCommands.afterApply(command);
    }

    /**
     * Live path of NavControllerUpCommand: queued as a one-shot and passed to each view's
     * hideProgress.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.hideProgress();
        }
        // Under the one-shot strategy afterApply removes the command here, so a view that attaches
        // later does not receive hideProgress again.
        viewCommands.afterApply(command);
    }

    /**
     * Wraps the three arguments, in the same order, in ShowSnackWithActionCommand and forwards
     * them to each view's showThemedDialog.
     */
    @Override
    public void showThemedDialog(int certificateGeneration, ThemeMode onClick, Function0<Unit> message) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(certificateGeneration, onClick, message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showThemedDialog(certificateGeneration, onClick, message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Forwards showToggle through PopBackStackCommand. The view receives the callback that was
     * passed in, both now and on replay if the call was queued while detached.
     */
    @Override
    public void showToggle(int certificateGeneration, boolean onClick, Function1<? super Boolean, Unit> message) {
        PopBackStackCommand command = new PopBackStackCommand(certificateGeneration, onClick, message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showToggle(certificateGeneration, onClick, message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateSlideTopCommand and calls showBottomSheet on each view.
     */
    @Override
    public void showBottomSheet(NavDirections certificateGeneration) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(certificateGeneration);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showBottomSheet(certificateGeneration);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavTypeCommand and calls navigateTo on each view; as a one-shot it is not replayed
     * once delivered.
     */
    @Override
    public void navigateTo(NavType destination) {
        NavTypeCommand command = new NavTypeCommand(destination);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.navigateTo(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Sends a phone number to each view through returnPhoneResult; if called while detached, the
     * number is delivered once on the next attach.
     */
    @Override
    public void returnPhoneResult(String destination) {
        PhoneNumberCommand command = new PhoneNumberCommand(destination);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.returnPhoneResult(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Records the resource id as SetHintCommand state, so the last id is reapplied through
     * showErrorMessage on every reattach until a newer call replaces it.
     */
    @Override
    public void showErrorMessage(int destination) {
        SetHintCommand command = new SetHintCommand(destination);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showErrorMessage(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateCommand and forwards the destination to showDialog.
     */
    @Override
    public void showDialog(NavDirections destination) {
        NavigateCommand command = new NavigateCommand(destination);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showDialog(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Arguments pass on by position: textColor, backgroundColor and isFloating fill the command's
     * duration, gravity and dismissOnClick fields, and the view receives them in those same
     * positions.
     */
    @Override
    public void showSnackBar(Integer iconRes, String message, Integer actionRes, View anchorView, int textColor, int backgroundColor, boolean isFloating, Function0<Unit> onDismiss) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(iconRes, message, actionRes, anchorView, textColor, backgroundColor, isFloating, onDismiss);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showSnackBar(iconRes, message, actionRes, anchorView, textColor, backgroundColor, isFloating, onDismiss);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Also positional: iconRes, message, actionRes and anchorView become progressCurrent,
     * progressMax, cancelable and indeterminate. For example, showProgress(3, 10, false, false) is
     * stored as 3 of 10 with cancelable and indeterminate both false.
     */
    @Override
    public void showProgress(int iconRes, int message, boolean actionRes, boolean anchorView) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(iconRes, message, actionRes, anchorView);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showProgress(iconRes, message, actionRes, anchorView);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a FirstAttachCommand and calls dismissDialog on each view.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued with AddToEndSingleStrategy, so the latest setContinueEnabled flag is restored when a
     * view reattaches.
     */
    @Override
    public void setContinueEnabled(boolean certificateGeneration) {
        ButtonBarVisibilityCommand command = new ButtonBarVisibilityCommand(certificateGeneration);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.setContinueEnabled(certificateGeneration);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot: showContacts reaches each view attached now, or otherwise the next view to attach,
     * once.
     */
    @Override
    public void showContacts() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showContacts();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the flag as FailedToLoadVisibilityCommand state and passes it to setContentVisible.
     */
    @Override
    public void setContentVisible(boolean certificateGeneration) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(certificateGeneration);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.setContentVisible(certificateGeneration);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues ProgressVisibilityCommand state; calling setLoading(true) and later setLoading(false)
     * leaves only the false command in the queue.
     */
    @Override
    public void setLoading(boolean certificateGeneration) {
        ProgressVisibilityCommand command = new ProgressVisibilityCommand(certificateGeneration);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.setLoading(certificateGeneration);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments go to ShowAlertDialogCommand by position, not by these parameter
     * names: iconRes fills onNegative, actionRes fills onNeutral, duration fills onCancel and
     * gravity fills cancelable.
     */
    @Override
    public void showInfoDialog(Integer certificateGeneration, Integer message, int onClick, Integer anchorView, Integer textColor, String backgroundColor, String isFloating, Function0<Unit> onDismiss, Function0<Unit> iconRes, Function0<Unit> actionRes, Function0<Unit> anchor, Function0<Unit> duration, boolean gravity) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(certificateGeneration, message, onClick, anchorView, textColor, backgroundColor, isFloating, onDismiss, iconRes, actionRes, anchor, duration, gravity);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showInfoDialog(certificateGeneration, message, onClick, anchorView, textColor, backgroundColor, isFloating, onDismiss, iconRes, actionRes, anchor, duration, gravity);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateWithOptionsCommand with the id, the two flags and the destination, and
     * forwards them unchanged to showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int certificateGeneration, boolean onClick, boolean message, NavDirections anchorView) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(certificateGeneration, onClick, message, anchorView);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showBottomSheetWithArgs(certificateGeneration, onClick, message, anchorView);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Records the flag and the message resource together as PlaceholderVisibilityCommand state for
     * setProgressVisible.
     */
    @Override
    public void setProgressVisible(boolean certificateGeneration, int onClick) {
        PlaceholderVisibilityCommand command = new PlaceholderVisibilityCommand(certificateGeneration, onClick);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.setProgressVisible(certificateGeneration, onClick);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Same flow as showBottomSheetWithArgs, but through NavigateSlideTopWithOptionsCommand and the
     * view's showScreen.
     */
    @Override
    public void showScreen(int certificateGeneration, boolean onClick, boolean message, NavDirections anchorView) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(certificateGeneration, onClick, message, anchorView);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showScreen(certificateGeneration, onClick, message, anchorView);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateSlideCommand and passes the destination to showAlert.
     */
    @Override
    public void showAlert(NavDirections certificateGeneration) {
        NavigateSlideCommand command = new NavigateSlideCommand(certificateGeneration);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showAlert(certificateGeneration);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Forwards a message resource and a nullable action resource through ShowSnackCommand to
     * showToastMessage.
     */
    @Override
    public void showToastMessage(int destination, Integer message) {
        ShowSnackCommand command = new ShowSnackCommand(destination, message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showToastMessage(destination, message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot request: if no view is attached, requestContacts fires once when one attaches.
     */
    @Override
    public void requestContacts() {
        ContactsPermissionCommand command = new ContactsPermissionCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.requestContacts();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Keeps the last flag as UiAvailabilityCommand state and passes it to showLoadingIndicator.
     */
    @Override
    public void showLoadingIndicator(boolean certificateGeneration) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(certificateGeneration);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showLoadingIndicator(certificateGeneration);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a HideProgressViewCommand and calls hideLoading on each view.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Wraps the message and the ThemeMode in ShowSnackTextCommand and forwards them to showSnack.
     */
    @Override
    public void showSnack(String certificateGeneration, ThemeMode onClick) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(certificateGeneration, onClick);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showSnack(certificateGeneration, onClick);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues an InternetConnectionErrorCommand and calls closeScreen on each view; it is delivered
     * once and then dropped.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues the PagingData as SetItemsCommand state, replacing any earlier snapshot in the queue,
     * and passes it to showPagingData.
     */
    @Override
    public void showPagingData(PagingData<Contact> certificateGeneration) {
        SetItemsCommand command = new SetItemsCommand(certificateGeneration);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookView v : this.views) {
            v.showPagingData(certificateGeneration);
        }
        // afterApply leaves this state command queued, so a view that reattaches is handed the
        // same PagingData instance again.
        viewCommands.afterApply(command);
    }
}
