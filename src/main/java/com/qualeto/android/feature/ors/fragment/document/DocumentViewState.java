/*
 * Buffers and forwards the calls a presenter makes on a document screen's view, so those calls
 * work whether or not a view is attached. Each interface method wraps its arguments in a command
 * object and passes it to the inherited command queue. It then calls the same method on every
 * attached view and reports the delivery back to the queue. The nested command classes keep those
 * arguments and repeat the identical call from apply when the queue restores state to a view that
 * attaches later. Most commands use a one-shot strategy that drops them once delivered, while the
 * data and loading-indicator commands keep only their newest value for replay.
 */
package com.qualeto.android.feature.ors.fragment.document;

import com.qualeto.android.domain.entity.event.Event.SignDocumentsDigitalSignature.ProcessKind;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.event.Event;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavDirections;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so the presenter can hold this object as its view; the set
 * of attached views and the command queue come from the Moxy view-state base class.
 */
public class DocumentViewState extends MvpViewState<DocumentView> implements DocumentView {
    @Override
    public void hideProgress() {
        // The command is created even when no view is attached, because the queue must keep it for
        // a later attach; its apply calls hideProgress, so a replay reproduces exactly this call.
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply runs first and unconditionally: the command's strategy adds it to the queue,
        // so a call made while zero views are attached is not lost but waits for the next attach.
        this.viewCommands.beforeApply(command);
        // With no view attached the method returns here without afterApply; for a one-shot command
        // that leaves it queued, so the first view to attach receives it once.
        if (!this.hasNotView()) {
            // Every attached view receives the same call, in the iteration order of the inherited
            // view collection; the raw iterator is why each element is cast back to the view type.
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view = (DocumentView)iterator.next();
                view.hideProgress();
            }

            // afterApply lets the strategy react to the delivery; OneExecutionStateStrategy
            // removes the command here, so a view attaching afterwards does not receive this call
            // again.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void setData(List<Event.SignDocumentsDigitalSignature.Document> docs, boolean b) {
        // SetDataCommand uses AddToEndSingleStrategy, which removes any earlier queued command of
        // the same class before adding this one. Example: setData(listA, false) then
        // setData(listB, true) with no view attached leaves only the listB/true command, so the
        // next view is filled from the latest list alone.
        SetDataCommand command = new SetDataCommand(docs, b);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view = (DocumentView)iterator.next();
                view.setData(docs, b);
            }

            // Under AddToEndSingleStrategy afterApply keeps the command queued, so a view
            // recreated later gets the document list and flag back without the presenter sending
            // them again.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
        // The callback object itself is stored, so a replay on a later attach invokes the same
        // function0 instance the presenter passed, not a copy of its result.
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(i, themeMode, function0);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view = (DocumentView)iterator.next();
                view.showThemedDialog(i, themeMode, function0);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showToggle(int i, boolean b, Function1<? super Boolean, Unit> function1) {
        // The int, boolean and callback go into fields named destinationId, inclusive and
        // callback; apply passes them back to showToggle in the same order, so a replayed call
        // matches the original argument for argument.
        PopBackStackCommand command = new PopBackStackCommand(i, b, function1);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view = (DocumentView)iterator.next();
                view.showToggle(i, b, function1);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // Wraps the directions in a one-shot command whose apply calls showBottomSheet, so a
        // bottom sheet requested while detached opens once on the next attach and not on later
        // ones.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view = (DocumentView)iterator.next();
                view.showBottomSheet(navDirections);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void navigateTo(NavType navType) {
        // navType is carried unchanged; being one-shot, a navigation requested while no view is
        // attached fires exactly once, on the first view that attaches.
        NavTypeCommand command = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view = (DocumentView)iterator.next();
                view.navigateTo(navType);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        // NavigateCommand shares the tag onNavigate with NavigateFlagsCommand, but
        // OneExecutionStateStrategy just appends each command, so both can sit in the queue as
        // separate entries.
        NavigateCommand command = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view = (DocumentView)iterator.next();
                view.showDialog(navDirections);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSnackBar(Integer integer, String s, Integer integer1, View view, int i, int i1, boolean b, Function0<Unit> function0) {
        // The anchor View reference travels inside the command; while no view is attached it stays
        // referenced from the queue until the command is delivered.
        ShowSnackViewCommand command = new ShowSnackViewCommand(integer, s, integer1, view, i, i1, b, function0);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view1 = (DocumentView)iterator.next();
                view1.showSnackBar(integer, s, integer1, view, i, i1, b, function0);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress(int i, int i1, boolean b, boolean b1) {
        // All four arguments are stored as they are and handed back to showProgress in the same
        // order on replay.
        ShowProgressCommand command = new ShowProgressCommand(i, i1, b, b1);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view1 = (DocumentView)iterator.next();
                view1.showProgress(i, i1, b, b1);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void dismissDialog() {
        // Carries no arguments; the one-shot command's apply calls dismissDialog, so a dismissal
        // requested while detached reaches the first view that attaches.
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view1 = (DocumentView)iterator.next();
                view1.dismissDialog();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showInfoDialog(Integer integer, Integer integer1, int i, Integer integer2, Integer integer3, String string, String s, Function0<Unit> function0, Function0<Unit> function01, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, boolean b) {
        // All thirteen arguments are kept in call order; the boxed Integer and String arguments
        // may be null and are stored and passed on unchanged, leaving any null handling to the
        // view.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(integer, integer1, i, integer2, integer3, string, s, function0, function01, function02, function03, function04, b);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view1 = (DocumentView)iterator.next();
                view1.showInfoDialog(integer, integer1, i, integer2, integer3, string, s, function0, function01, function02, function03, function04, b);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int i, boolean b, boolean b1, NavDirections navDirections) {
        // NavigateFlagsCommand stores the int and both booleans before the directions, matching
        // this method's parameter order, and its apply calls showBottomSheetWithArgs with them.
        NavigateFlagsCommand command = new NavigateFlagsCommand(i, b, b1, navDirections);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view1 = (DocumentView)iterator.next();
                view1.showBottomSheetWithArgs(i, b, b1, navDirections);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showScreen(int i, boolean b, boolean b1, NavDirections navDirections) {
        // Shares the tag onNavigateSlideTop with the command used by showBottomSheet; each is
        // still queued separately under the one-shot strategy.
        NavigateSlideTopFlagsCommand command = new NavigateSlideTopFlagsCommand(i, b, b1, navDirections);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view1 = (DocumentView)iterator.next();
                view1.showScreen(i, b, b1, navDirections);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        // The directions are replayed through showAlert by a one-shot command tagged
        // onNavigateSlide.
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view1 = (DocumentView)iterator.next();
                view1.showAlert(navDirections);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastMessage(int arg, Integer num) {
        // Both resource arguments are stored, and the nullable Integer is passed through
        // unchanged.
        ShowSnackResCommand command = new ShowSnackResCommand(arg, num);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view = (DocumentView)iterator.next();
                view.showToastMessage(arg, num);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoadingIndicator(boolean b) {
        // UiAvailabilityCommand uses AddToEndSingleStrategy, so only the newest flag survives.
        // Example: showLoadingIndicator(true) then showLoadingIndicator(false) with no view leaves
        // one command holding false, and an attaching view receives only false.
        UiAvailabilityCommand command = new UiAvailabilityCommand(b);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view = (DocumentView)iterator.next();
                view.showLoadingIndicator(b);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        // The no-argument HideProgressCommand replays hideLoading once through its one-shot
        // strategy.
        HideProgressCommand command = new HideProgressCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view = (DocumentView)iterator.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // The message string and theme are stored in the command and replayed through showSnack.
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, themeMode);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view = (DocumentView)iterator.next();
                view.showSnack(message, themeMode);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void closeScreen() {
        // The no-argument command, tagged onInternetConnectionError, replays closeScreen once and
        // is then removed from the queue.
        InternetErrorCommand command = new InternetErrorCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                DocumentView view = (DocumentView)iterator.next();
                view.closeScreen();
            }

            this.viewCommands.afterApply(command);
        }
    }



    /**
     * One-shot command whose apply calls closeScreen on the view it is given.
     */
    public class InternetErrorCommand extends ViewCommand<DocumentView> {
        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentView view) {
            view.closeScreen();
        }
    }

    /**
     * Holds the message and theme of a showSnack call for later delivery.
     */
    public class ShowSnackMessageCommand extends ViewCommand<DocumentView> {
        public final String message;
        public final ThemeMode themeMode;
        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(DocumentView view) {
            view.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Replays hideLoading; having no fields, every instance performs the same call.
     */
    public class HideProgressCommand extends ViewCommand<DocumentView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentView view) {
            view.hideLoading();
        }
    }

    /**
     * The field available holds the boolean given to showLoadingIndicator.
     */
    public class UiAvailabilityCommand extends ViewCommand<DocumentView> {
        public final boolean available;
        public UiAvailabilityCommand(boolean available) {
            // AddToEndSingleStrategy makes this command replace any earlier queued
            // UiAvailabilityCommand instead of stacking with it.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(DocumentView view) {
            view.showLoadingIndicator(this.available);
        }
    }

    /**
     * The field messageResId holds showToastMessage's int argument and actionResId its nullable
     * Integer.
     */
    public class ShowSnackResCommand extends ViewCommand<DocumentView> {
        public final int messageResId;
        public final Integer actionResId;
        public ShowSnackResCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(DocumentView view) {
            view.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * Replays showDialog with the stored directions.
     */
    public class NavigateCommand extends ViewCommand<DocumentView> {
        public final NavDirections destination;
        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(DocumentView view) {
            view.showDialog(this.destination);
        }
    }

    /**
     * Replays navigateTo with the stored navigation type.
     */
    public class NavTypeCommand extends ViewCommand<DocumentView> {
        public final NavType navType;
        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(DocumentView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * Replays showAlert with the stored directions.
     */
    public class NavigateSlideCommand extends ViewCommand<DocumentView> {
        public final NavDirections destination;
        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(DocumentView view) {
            view.showAlert(this.destination);
        }
    }

    /**
     * Replays showBottomSheet with the stored directions.
     */
    public class NavigateSlideTopCommand extends ViewCommand<DocumentView> {
        public final NavDirections destination;
        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(DocumentView view) {
            view.showBottomSheet(this.destination);
        }
    }

    /**
     * Replays hideProgress; it holds no state.
     */
    public class NavControllerUpCommand extends ViewCommand<DocumentView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentView view) {
            view.hideProgress();
        }
    }

    /**
     * Holds the arguments of showScreen under the names destinationId, animated and clearStack,
     * and returns them to showScreen in the same order.
     */
    public class NavigateSlideTopFlagsCommand extends ViewCommand<DocumentView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections destination;
        public NavigateSlideTopFlagsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(DocumentView view) {
            view.showScreen(this.destinationId, this.animated, this.clearStack, this.destination);
        }
    }

    /**
     * Holds showToggle's arguments; the callback keeps its wildcard type so it accepts any
     * function taking a Boolean.
     */
    public class PopBackStackCommand extends ViewCommand<DocumentView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;
        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(DocumentView view) {
            view.showToggle(this.destinationId, this.inclusive, this.callback);
        }
    }

    /**
     * Keeps a reference to the document list it was given, so changes made to that list object
     * before a replay are visible to the view receiving it.
     */
    public class SetDataCommand extends ViewCommand<DocumentView> {
        public final List<Event.SignDocumentsDigitalSignature.Document> documents;
        public final boolean enabled;
        public SetDataCommand(List<Event.SignDocumentsDigitalSignature.Document> docs, boolean b) {
            // This is one of two commands with AddToEndSingleStrategy, so it stays queued after
            // delivery and is replayed to every newly attached view.
            super("setData", AddToEndSingleStrategy.class);
            this.documents = docs;
            this.enabled = b;
        }

        @Override
        public void apply(DocumentView view) {
            view.setData(this.documents, this.enabled);
        }
    }

    /**
     * Holds showThemedDialog's arguments; its tag showSnack is shared by three other commands, and
     * each is still queued as its own entry.
     */
    public class ShowSnackThemeCommand extends ViewCommand<DocumentView> {
        public final int messageResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;
        public ShowSnackThemeCommand(int i, ThemeMode themeMode, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = i;
            this.themeMode = themeMode;
            this.callback = function0;
        }

        @Override
        public void apply(DocumentView view) {
            view.showThemedDialog(this.messageResId, this.themeMode, this.callback);
        }
    }

    /**
     * Holds showProgress's two ints and two booleans in call order for replay.
     */
    public class ShowProgressCommand extends ViewCommand<DocumentView> {
        public final int progressResId;
        public final int messageResId;
        public final boolean cancelable;
        public final boolean indeterminate;
        public ShowProgressCommand(int progressResId, int messageResId, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressResId = progressResId;
            this.messageResId = messageResId;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(DocumentView view) {
            view.showProgress(this.progressResId, this.messageResId, this.cancelable, this.indeterminate);
        }
    }

    /**
     * Replays dismissDialog; it holds no state.
     */
    public class FirstAttachCommand extends ViewCommand<DocumentView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentView view) {
            view.dismissDialog();
        }
    }

    /**
     * Holds every argument of showInfoDialog as final fields, including the five callbacks, so
     * delivery can happen after the original call has returned.
     */
    public class ShowAlertDialogCommand extends ViewCommand<DocumentView> {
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
        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId,
                                      int iconResId, Integer positiveResId, Integer negativeResId,
                                      String title,
                                      String message, Function0<Unit> positiveAction,
                                      Function0<Unit> negativeAction, Function0<Unit> neutralAction,
                                      Function0<Unit> dismissAction, Function0<Unit> cancelAction,
                                      boolean cancelable) {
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
        public void apply(DocumentView view) {
            // Arguments are passed back in the constructor's order; keeping this order aligned
            // with showInfoDialog's parameters is what makes a replay identical to the original
            // call.
            view.showInfoDialog(this.titleResId, this.messageResId, this.iconResId, this.positiveResId, this.negativeResId, this.title,
                    this.message, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction,
                    this.cancelable);
        }
    }

    /**
     * Replays showBottomSheetWithArgs with the stored int, both booleans and directions.
     */
    public class NavigateFlagsCommand extends ViewCommand<DocumentView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections destination;
        public NavigateFlagsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(DocumentView view) {
            view.showBottomSheetWithArgs(this.destinationId, this.animated, this.clearStack, this.destination);
        }
    }

    /**
     * Holds showSnackBar's eight arguments, including the anchor View, until the command is
     * delivered or dropped.
     */
    public class ShowSnackViewCommand extends ViewCommand<DocumentView> {
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean dismissible;
        public final Function0<Unit> callback;
        public ShowSnackViewCommand(Integer messageResId, String message, Integer actionResId, View anchorView,
                                    int duration, int gravity, boolean dismissible, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.dismissible = dismissible;
            this.callback = callback;
        }

        @Override
        public void apply(DocumentView view) {
            // Arguments are returned to showSnackBar in the same order in which the constructor
            // received them.
            view.showSnackBar(this.messageResId, this.message, this.actionResId, this.anchorView, this.duration, this.gravity,
                    this.dismissible, this.callback);
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void openOtp(ConfirmationData data, ProcessKind kind) {
        // Same buffering as the other methods: the command is queued first so an OTP request made
        // while detached is not lost.
        OpenOtpCommand command = new OpenOtpCommand(data, kind);
        viewCommands.beforeApply(command);

        // Returning before afterApply keeps the one-shot command queued for the next view to
        // attach.
        if (hasNotView()) return;

        // The enhanced for loop walks the same inherited view collection as the raw iterators
        // above.
        for (DocumentView view : views) {
            view.openOtp(data, kind);
        }

        // Removes the delivered one-shot command, so the OTP screen is not opened again on a later
        // attach.
        viewCommands.afterApply(command);
    }

    /**
     * Holds the confirmation data and process kind given to openOtp for delivery or replay.
     */
    public class OpenOtpCommand extends ViewCommand<DocumentView> {
        public final ConfirmationData data;
        public final ProcessKind kind;

        /**
         * The constructor is package-private, unlike the other commands, so only code in this
         * package can build the command directly.
         */
        OpenOtpCommand(ConfirmationData data, ProcessKind kind) {
            super("openOtp", OneExecutionStateStrategy.class);
            this.data = data;
            this.kind = kind;
        }

        @Override
        public void apply(DocumentView mvpView) {
            // Replays openOtp with the stored data and kind.
            mvpView.openOtp(data, kind);
        }
    }
}
