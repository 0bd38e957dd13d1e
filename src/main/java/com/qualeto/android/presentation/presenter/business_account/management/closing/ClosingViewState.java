/*
 * Keeps a replayable record of every call made on ClosingAccountView through this object and
 * forwards each call to the views attached at that moment. Each interface method wraps its
 * arguments in a matching inner command, registers it with the inherited viewCommands queue, calls
 * the same method on every attached view, and then lets the command's strategy decide whether it
 * stays queued. If no view is attached, the method returns right after registering, so the command
 * waits in the queue until a view attaches. Each command's apply calls the interface method that
 * created it, passing its fields back in constructor order, and this is how queued calls reach a
 * view later.
 */
package com.qualeto.android.presentation.presenter.business_account.management.closing;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state: records each call as a command and replays it to the attached views.
 */
public class ClosingViewState extends MvpViewState<ClosingAccountView> implements ClosingAccountView {
   /**
    * Shows the pattern used by all 22 overrides. This method records a NavControllerUpCommand,
    * whose apply calls hideProgress, under the tag "onNavControllerUp" with
    * OneExecutionStateStrategy. The command class name does not match the method name, so when
    * tracing a replayed call, look up the command by its apply body rather than by its name.
    */
   @Override
   public void hideProgress() {
      ClosingViewState.NavControllerUpCommand command = new ClosingViewState.NavControllerUpCommand();
      // The command must be registered before any view sees the call. If it were not, a view that
      // attaches while the queue is being rebuilt would never receive it. The strategy attached to
      // the command decides how it is added, for example whether it replaces an earlier command.
      this.viewCommands.beforeApply(command);
      // When no view is attached, the method returns here and afterApply is skipped. The command
      // therefore stays in the queue and is delivered once a view attaches. For a one-execution
      // command, this early return is the only way the call survives.
      if (this.hasNotView()) {
         return;
      }

      // The iterator is raw, so each element is cast to ClosingAccountView. Every attached view
      // gets the same argument objects, which are not copied per view.
      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).hideProgress();
      }

      // afterApply runs only after the call has reached the views. Under
      // OneExecutionStateStrategy, it removes this exact command so it will not replay on the next
      // attach. Under AddToEndSingleStrategy, the command stays queued.
      this.viewCommands.afterApply(command);
   }

   /**
    * The onDismiss function is stored in the command. While the command is still queued, replay
    * passes that same instance to the view. The wrapping class is named for a snack, but it is
    * replayed through showThemedDialog.
    */
   @Override
   public void showThemedDialog(int msgId, ThemeMode type, Function0<Unit> onDismiss) {
      ClosingViewState.ShowSnackWithActionCommand command = new ClosingViewState.ShowSnackWithActionCommand(msgId, type, onDismiss);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showThemedDialog(msgId, type, onDismiss);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Wraps count, popImmediate and onResult in a PopBackStackCommand that runs once. If nothing is
    * attached, the request waits and is delivered to the first view that attaches, followed by
    * removal in afterApply.
    */
   @Override
   public void showToggle(int count, boolean popImmediate, Function1<? super Boolean, Unit> onResult) {
      ClosingViewState.PopBackStackCommand command = new ClosingViewState.PopBackStackCommand(count, popImmediate, onResult);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showToggle(count, popImmediate, onResult);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The destination is stored as-is in a NavigateSlideTopCommand. Because the strategy is
    * one-execution, a destination requested while detached is navigated to when a view attaches,
    * and only once.
    */
   @Override
   public void showBottomSheet(NavDirections destination) {
      ClosingViewState.NavigateSlideTopCommand command = new ClosingViewState.NavigateSlideTopCommand(destination);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showBottomSheet(destination);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * A NavType request made with no view attached stays queued. It reaches the next attached view
    * exactly once, then afterApply drops it.
    */
   @Override
   public void navigateTo(NavType type) {
      ClosingViewState.NavTypeCommand command = new ClosingViewState.NavTypeCommand(type);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).navigateTo(type);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * This is one of four calls whose command uses AddToEndSingleStrategy. That strategy removes
    * any earlier SetTitleCommand before adding the new one, and afterApply keeps it. For example,
    * calling with "A" and then "B" leaves only the "B" command queued, so a reattached view is
    * handed "B".
    */
   @Override
   public void showAccountName(String name) {
      ClosingViewState.SetTitleCommand command = new ClosingViewState.SetTitleCommand(name);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showAccountName(name);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The ConfirmationData and destination string travel together in one SuccessCommand. If nothing
    * is attached, they are delivered as a pair to the next view. The string is stored in a field
    * named message.
    */
   @Override
   public void showConfirmation(ConfirmationData data, String destination) {
      ClosingViewState.SuccessCommand command = new ClosingViewState.SuccessCommand(data, destination);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showConfirmation(data, destination);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The command's tag "onNavigate" is the same tag that NavigateWithOptionsCommand carries. Under
    * OneExecutionStateStrategy, afterApply removes only the exact instance it was given, so queued
    * commands with either tag are kept separately until each one runs.
    */
   @Override
   public void showDialog(NavDirections destination) {
      ClosingViewState.NavigateCommand command = new ClosingViewState.NavigateCommand(destination);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showDialog(destination);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * All eight arguments are stored by position in a ShowSnackFullCommand. For example, duration
    * lands in offsetX, additionalBottomMargin in offsetY and actionMsgColorRes in indefinite.
    * Replay passes them back in the same positions, so the view receives the values it would have
    * received directly.
    */
   @Override
   public void showSnackBar(Integer msgResId, String msg, Integer actionMsgResId, View view, int duration, int additionalBottomMargin, boolean actionMsgColorRes, Function0<Unit> action) {
      ClosingViewState.ShowSnackFullCommand command = new ClosingViewState.ShowSnackFullCommand(msgResId, msg, actionMsgResId, view, duration, additionalBottomMargin, actionMsgColorRes, action);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showSnackBar(msgResId, msg, actionMsgResId, view, duration, additionalBottomMargin, actionMsgColorRes, action);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * This four-argument overload has its own command class, separate from the one-argument
    * showProgress. The two never replace each other in the queue.
    */
   @Override
   public void showProgress(int message, int length, boolean cancelable, boolean action) {
      ClosingViewState.ShowProgressViewCommand command = new ClosingViewState.ShowProgressViewCommand(message, length, cancelable, action);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showProgress(message, length, cancelable, action);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Records a one-shot command whose apply calls dismissDialog, tagged "onFirstAttach". A dismiss
    * issued while detached is delivered to the next attached view.
    */
   @Override
   public void dismissDialog() {
      ClosingViewState.FirstAttachCommand command = new ClosingViewState.FirstAttachCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).dismissDialog();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The command uses AddToEndSingleStrategy, so only the latest visibility remains queued. For
    * example, calling true then false leaves just the false command, and a view that reattaches
    * receives showProgress(false) rather than both calls.
    */
   @Override
   public void showProgress(boolean show) {
      ClosingViewState.ProgressVisibilityCommand command = new ClosingViewState.ProgressVisibilityCommand(show);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showProgress(show);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * All thirteen values, including the five callbacks, are kept in one ShowAlertDialogCommand. A
    * dialog requested while no view is attached is shown once on the next attach, and the same
    * callback instances are passed to it.
    */
   @Override
   public void showInfoDialog(Integer title, Integer content, int icon, Integer positive, Integer negative,
      String titleString, String contentString, Function0<Unit> positiveAction, Function0<Unit> negativeAction,
      Function0<Unit> neutralAction, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
      ClosingViewState.ShowAlertDialogCommand command = new ClosingViewState.ShowAlertDialogCommand(title, content, icon, positive, negative, titleString, contentString, positiveAction, negativeAction, neutralAction, onCancel, onDismiss, cancelable);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showInfoDialog(title, content, icon, positive, negative, titleString, contentString, positiveAction, negativeAction, neutralAction, onCancel, onDismiss, cancelable);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The NavigateWithOptionsCommand stores destinationId, animate, launchSingleTop and options in
    * the fields actionId, clearStack, singleTop and destination. Replay calls
    * showBottomSheetWithArgs with those fields in the same order.
    */
   @Override
   public void showBottomSheetWithArgs(int destinationId, boolean animate, boolean launchSingleTop, NavDirections options) {
      ClosingViewState.NavigateWithOptionsCommand command = new ClosingViewState.NavigateWithOptionsCommand(destinationId, animate, launchSingleTop, options);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showBottomSheetWithArgs(destinationId, animate, launchSingleTop, options);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The command mirrors showBottomSheetWithArgs but uses the tag "onNavigateSlideTop". It
    * forwards graphId in its first position.
    */
   @Override
   public void showScreen(int graphId, boolean animate, boolean launchSingleTop, NavDirections options) {
      ClosingViewState.NavigateSlideTopWithOptionsCommand command = new ClosingViewState.NavigateSlideTopWithOptionsCommand(graphId, animate, launchSingleTop, options);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showScreen(graphId, animate, launchSingleTop, options);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Records a one-shot NavigateSlideCommand that replays through showAlert with the same
    * destination.
    */
   @Override
   public void showAlert(NavDirections destination) {
      ClosingViewState.NavigateSlideCommand command = new ClosingViewState.NavigateSlideCommand(destination);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showAlert(destination);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The int and the nullable Integer are stored as messageResId and actionResId, and replay
    * passes them back unchanged. A null second argument is kept as null and delivered as null.
    */
   @Override
   public void showToastMessage(int duration, Integer navControllerUp) {
      ClosingViewState.ShowSnackResIdCommand command = new ClosingViewState.ShowSnackResIdCommand(duration, navControllerUp);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showToastMessage(duration, navControllerUp);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * This call also uses AddToEndSingleStrategy. The last show value stays queued after delivery
    * and replaces any earlier one, so a reattached view gets only the most recent state.
    */
   @Override
   public void showLoadingIndicator(boolean show) {
      ClosingViewState.UiAvailabilityCommand command = new ClosingViewState.UiAvailabilityCommand(show);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showLoadingIndicator(show);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Records a one-shot HideProgressViewCommand. This is separate from hideProgress, which records
    * a different command.
    */
   @Override
   public void hideLoading() {
      ClosingViewState.HideProgressViewCommand command = new ClosingViewState.HideProgressViewCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The message and theme are stored in a one-shot command tagged "showSnack". Three other
    * snack-style commands share that tag but are removed individually after running.
    */
   @Override
   public void showSnack(String message, ThemeMode theme) {
      ClosingViewState.ShowSnackMessageCommand command = new ClosingViewState.ShowSnackMessageCommand(message, theme);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showSnack(message, theme);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The command has no fields and uses AddToEndSingleStrategy. Repeated calls therefore leave at
    * most one queued, and it stays queued after delivery, so every later attach calls showClosed
    * again.
    */
   @Override
   public void showClosed() {
      ClosingViewState.TransferCommand command = new ClosingViewState.TransferCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).showClosed();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Records a one-shot command tagged "onInternetConnectionError" whose apply calls closeScreen.
    * A close requested while detached reaches the next attached view.
    */
   @Override
   public void closeScreen() {
      ClosingViewState.InternetConnectionErrorCommand command = new ClosingViewState.InternetConnectionErrorCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
         ((ClosingAccountView)iterator.next()).closeScreen();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Like every command class here, this is a non-static inner class, so each instance holds a
    * reference to its enclosing ClosingViewState. Its apply reissues showAccountName with the
    * stored text.
    */
   public class SetTitleCommand extends ViewCommand<ClosingAccountView> {
      public final String text;

      public SetTitleCommand(String text) {
        // The constructor passes a tag and a strategy class to ViewCommand. The strategy class
        // chosen here is what keeps this command queued after delivery.
        super("setTitle", AddToEndSingleStrategy.class);
         this.text = text;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showAccountName(this.text);
      }
   }

   /**
    * Holds the flag from showProgress(boolean) and is kept queued after delivery so the latest
    * visibility can be restored.
    */
   public class ProgressVisibilityCommand extends ViewCommand<ClosingAccountView> {
      public final boolean visible;

      public ProgressVisibilityCommand(boolean visible) {
        super("onProgressVisibility", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showProgress(this.visible);
      }
   }

   /**
    * Run-once command pairing a ConfirmationData with the string from showConfirmation.
    */
   public class SuccessCommand extends ViewCommand<ClosingAccountView> {
      public final ConfirmationData data;
      public final String message;

      public SuccessCommand(ConfirmationData data, String message) {
        super("onSuccess", OneExecutionStateStrategy.class);
         this.data = data;
         this.message = message;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showConfirmation(this.data, this.message);
      }
   }

   /**
    * A command with no fields that is kept queued after delivery. Each attach that follows a
    * showClosed call receives showClosed again.
    */
   public class TransferCommand extends ViewCommand<ClosingAccountView> {
      public TransferCommand() {
        super("onTransfer", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showClosed();
      }
   }

   /**
    * Run-once command whose apply calls dismissDialog.
    */
   public class FirstAttachCommand extends ViewCommand<ClosingAccountView> {
      public FirstAttachCommand() {
        super("onFirstAttach", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.dismissDialog();
      }
   }

   /**
    * Stores the NavType passed to navigateTo and hands it back unchanged when applied.
    */
   public class NavTypeCommand extends ViewCommand<ClosingAccountView> {
      public final NavType navType;

      public NavTypeCommand(NavType navType) {
        super("onNavType", OneExecutionStateStrategy.class);
         this.navType = navType;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.navigateTo(this.navType);
      }
   }

   /**
    * The first field takes the int duration argument and the second takes the Integer from
    * showToastMessage. apply returns both to showToastMessage in the same order.
    */
   public class ShowSnackResIdCommand extends ViewCommand<ClosingAccountView> {
      public final int messageResId;
      public final Integer actionResId;

      public ShowSnackResIdCommand(int messageResId, Integer actionResId) {
        super("showSnack", OneExecutionStateStrategy.class);
         this.messageResId = messageResId;
         this.actionResId = actionResId;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showToastMessage(this.messageResId, this.actionResId);
      }
   }

   /**
    * The action field holds the onDismiss function from showThemedDialog. That function is kept
    * alive for as long as the command is queued.
    */
   public class ShowSnackWithActionCommand extends ViewCommand<ClosingAccountView> {
      public final int messageResId;
      public final ThemeMode theme;
      public final Function0<Unit> action;

      public ShowSnackWithActionCommand(int messageResId, ThemeMode theme, Function0<Unit> action) {
        super("showSnack", OneExecutionStateStrategy.class);
         this.messageResId = messageResId;
         this.theme = theme;
         this.action = action;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showThemedDialog(this.messageResId, this.theme, this.action);
      }
   }

   /**
    * Carries a plain string message and a theme. It is one of four command classes tagged
    * "showSnack".
    */
   public class ShowSnackMessageCommand extends ViewCommand<ClosingAccountView> {
      public final String message;
      public final ThemeMode theme;

      public ShowSnackMessageCommand(String message, ThemeMode theme) {
        super("showSnack", OneExecutionStateStrategy.class);
         this.message = message;
         this.theme = theme;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showSnack(this.message, this.theme);
      }
   }

   /**
    * Positional container for the eight showSnackBar arguments. The field names do not constrain
    * what each position holds; apply returns them in exactly the order they were received.
    */
   public class ShowSnackFullCommand extends ViewCommand<ClosingAccountView> {
      public final Integer messageResId;
      public final String message;
      public final Integer actionResId;
      public final View anchorView;
      public final int offsetX;
      public final int offsetY;
      public final boolean indefinite;
      public final Function0<Unit> action;

      public ShowSnackFullCommand(Integer messageResId, String message, Integer actionResId, View anchorView, int offsetX,
         int offsetY, boolean indefinite, Function0<Unit> action) {
        super("showSnack", OneExecutionStateStrategy.class);
         this.messageResId = messageResId;
         this.message = message;
         this.actionResId = actionResId;
         this.anchorView = anchorView;
         this.offsetX = offsetX;
         this.offsetY = offsetY;
         this.indefinite = indefinite;
         this.action = action;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showSnackBar(this.messageResId, this.message, this.actionResId, this.anchorView, this.offsetX, this.offsetY, this.indefinite, this.action);
      }
   }

   /**
    * Holds the flag from showLoadingIndicator. It uses AddToEndSingleStrategy, so a newer instance
    * replaces the older one and the newest stays queued.
    */
   public class UiAvailabilityCommand extends ViewCommand<ClosingAccountView> {
      public final boolean available;

      public UiAvailabilityCommand(boolean available) {
        super("onUiAvailability", AddToEndSingleStrategy.class);
         this.available = available;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showLoadingIndicator(this.available);
      }
   }

   /**
    * Holds the four showProgress arguments in the order message, length, cancelable, action.
    * Replay passes them back in that same order.
    */
   public class ShowProgressViewCommand extends ViewCommand<ClosingAccountView> {
      public final int titleRes;
      public final int messageRes;
      public final boolean cancelable;
      public final boolean fullscreen;

      public ShowProgressViewCommand(int titleRes, int messageRes, boolean cancelable, boolean fullscreen) {
        super("showProgressView", OneExecutionStateStrategy.class);
         this.titleRes = titleRes;
         this.messageRes = messageRes;
         this.cancelable = cancelable;
         this.fullscreen = fullscreen;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showProgress(this.titleRes, this.messageRes, this.cancelable, this.fullscreen);
      }
   }

   /**
    * Run-once command with no fields; apply calls hideLoading.
    */
   public class HideProgressViewCommand extends ViewCommand<ClosingAccountView> {
      public HideProgressViewCommand() {
        super("hideProgressView", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.hideLoading();
      }
   }

   /**
    * The widest command, holding resource ids, literal strings, five callbacks and the cancelable
    * flag for showInfoDialog. Nullable Integer fields are forwarded as they are, including null.
    */
   public class ShowAlertDialogCommand extends ViewCommand<ClosingAccountView> {
      public final Integer titleRes;
      public final Integer messageRes;
      public final int iconRes;
      public final Integer positiveTextRes;
      public final Integer negativeTextRes;
      public final String title;
      public final String message;
      public final Function0<Unit> positiveAction;
      public final Function0<Unit> negativeAction;
      public final Function0<Unit> neutralAction;
      public final Function0<Unit> cancelAction;
      public final Function0<Unit> dismissAction;
      public final boolean cancelable;

      public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveTextRes, Integer negativeTextRes,
         String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction,
         Function0<Unit> cancelAction, Function0<Unit> dismissAction, boolean cancelable) {
        super("showAlertDialog", OneExecutionStateStrategy.class);
         this.titleRes = titleRes;
         this.messageRes = messageRes;
         this.iconRes = iconRes;
         this.positiveTextRes = positiveTextRes;
         this.negativeTextRes = negativeTextRes;
         this.title = title;
         this.message = message;
         this.positiveAction = positiveAction;
         this.negativeAction = negativeAction;
         this.neutralAction = neutralAction;
         this.cancelAction = cancelAction;
         this.dismissAction = dismissAction;
         this.cancelable = cancelable;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showInfoDialog(this.titleRes, this.messageRes, this.iconRes, this.positiveTextRes, this.negativeTextRes, this.title, this.message, this.positiveAction, this.negativeAction, this.neutralAction, this.cancelAction, this.dismissAction, this.cancelable);
      }
   }

   /**
    * Run-once command with no fields; apply calls hideProgress. It is the command registered by
    * hideProgress.
    */
   public class NavControllerUpCommand extends ViewCommand<ClosingAccountView> {
      public NavControllerUpCommand() {
        super("onNavControllerUp", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.hideProgress();
      }
   }

   /**
    * Stores the count, the flag and the Boolean callback from showToggle. The callback's type
    * accepts any supertype of Boolean, and apply forwards it unchanged.
    */
   public class PopBackStackCommand extends ViewCommand<ClosingAccountView> {
      public final int popCount;
      public final boolean animated;
      public final Function1<? super Boolean, Unit> callback;

      public PopBackStackCommand(int popCount, boolean animated, Function1<? super Boolean, Unit> callback) {
        super("onPopBackStack", OneExecutionStateStrategy.class);
         this.popCount = popCount;
         this.animated = animated;
         this.callback = callback;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showToggle(this.popCount, this.animated, this.callback);
      }
   }

   /**
    * Run-once command with no fields; apply calls closeScreen.
    */
   public class InternetConnectionErrorCommand extends ViewCommand<ClosingAccountView> {
      public InternetConnectionErrorCommand() {
        super("onInternetConnectionError", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.closeScreen();
      }
   }

   /**
    * Wraps a single NavDirections for showDialog. It shares the "onNavigate" tag with the options
    * variant below.
    */
   public class NavigateCommand extends ViewCommand<ClosingAccountView> {
      public final NavDirections destination;

      public NavigateCommand(NavDirections destination) {
        super("onNavigate", OneExecutionStateStrategy.class);
         this.destination = destination;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showDialog(this.destination);
      }
   }

   /**
    * The four showBottomSheetWithArgs arguments are stored positionally, with destinationId in
    * actionId, animate in clearStack, launchSingleTop in singleTop and the directions in
    * destination.
    */
   public class NavigateWithOptionsCommand extends ViewCommand<ClosingAccountView> {
      public final int actionId;
      public final boolean clearStack;
      public final boolean singleTop;
      public final NavDirections destination;

      public NavigateWithOptionsCommand(int actionId, boolean clearStack, boolean singleTop, NavDirections destination) {
        super("onNavigate", OneExecutionStateStrategy.class);
         this.actionId = actionId;
         this.clearStack = clearStack;
         this.singleTop = singleTop;
         this.destination = destination;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showBottomSheetWithArgs(this.actionId, this.clearStack, this.singleTop, this.destination);
      }
   }

   /**
    * Wraps the NavDirections given to showAlert for one-time delivery.
    */
   public class NavigateSlideCommand extends ViewCommand<ClosingAccountView> {
      public final NavDirections destination;

      public NavigateSlideCommand(NavDirections destination) {
        super("onNavigateSlide", OneExecutionStateStrategy.class);
         this.destination = destination;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showAlert(this.destination);
      }
   }

   /**
    * Wraps the NavDirections given to showBottomSheet for one-time delivery.
    */
   public class NavigateSlideTopCommand extends ViewCommand<ClosingAccountView> {
      public final NavDirections destination;

      public NavigateSlideTopCommand(NavDirections destination) {
        super("onNavigateSlideTop", OneExecutionStateStrategy.class);
         this.destination = destination;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showBottomSheet(this.destination);
      }
   }

   /**
    * Positional holder for the showScreen arguments, with graphId stored in actionId. It shares
    * the "onNavigateSlideTop" tag with NavigateSlideTopCommand but is removed separately after it
    * runs.
    */
   public class NavigateSlideTopWithOptionsCommand extends ViewCommand<ClosingAccountView> {
      public final int actionId;
      public final boolean clearStack;
      public final boolean singleTop;
      public final NavDirections destination;

      public NavigateSlideTopWithOptionsCommand(int actionId, boolean clearStack, boolean singleTop, NavDirections destination) {
        super("onNavigateSlideTop", OneExecutionStateStrategy.class);
         this.actionId = actionId;
         this.clearStack = clearStack;
         this.singleTop = singleTop;
         this.destination = destination;
      }

      @Override
      public void apply(ClosingAccountView view) {
         view.showScreen(this.actionId, this.clearStack, this.singleTop, this.destination);
      }
   }
}
