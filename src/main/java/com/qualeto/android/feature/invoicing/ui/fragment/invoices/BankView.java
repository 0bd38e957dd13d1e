/*
 * Buffers calls made on the invoicing list view so that views attached later still receive them,
 * and forwards each call at once to the views attached now. Each interface method wraps its
 * arguments in a nested ViewCommand subclass and hands it to the shared viewCommands queue through
 * beforeApply. It then invokes the same method on every entry of the inherited views collection,
 * and finally calls afterApply. Two strategies govern the queue: AddToEndSingleStrategy keeps the
 * newest command of a class as lasting state, and OneExecutionStateStrategy keeps a command only
 * until it has been delivered. When Moxy attaches a view, the queued commands are replayed through
 * each command's apply method.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.invoicing.Invoice;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: records each call as a command and forwards it to every attached view.
 */
public class BankView extends MvpViewState<InvoicingListView> implements InvoicingListView {

   /**
    * RefreshStopCommand uses AddToEndSingleStrategy. Its beforeApply removes an earlier
    * RefreshStopCommand from the queue and appends this one, so at most one is queued. It stays
    * queued after delivery and is replayed to every view attached later.
    */
   @Override
   public void hideRefreshing() {
      RefreshStopCommand refreshStopCommand = new RefreshStopCommand();
      // beforeApply has to run before the early return so the command is queued even with no view
      // attached. Otherwise a call made while the screen is detached would be lost rather than
      // replayed.
      viewCommands.beforeApply(refreshStopCommand);

      // hasNotView is true when no view is attached. The command then waits in the queue and
      // reaches the next view through replay instead of through the loop below.
      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.hideRefreshing();
      }

      // afterApply runs only after live delivery. For AddToEndSingleStrategy it does nothing; for
      // OneExecutionStateStrategy it removes the command so it is not replayed.
      viewCommands.afterApply(refreshStopCommand);
   }

   /**
    * ShowEmptyCommand replaces any earlier command of its class. Calling with true and then false
    * therefore leaves one queued command carrying false, and only that value reaches a newly
    * attached view.
    */
   @Override
   public void showEmptyState(boolean visible) {
      ShowEmptyCommand showEmptyCommand = new ShowEmptyCommand(visible);
      viewCommands.beforeApply(showEmptyCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showEmptyState(visible);
      }

      viewCommands.afterApply(showEmptyCommand);
   }

   /**
    * The recorded command is OnNavControllerUpCommand, whose apply calls hideProgress. Under
    * OneExecutionStateStrategy it leaves the queue as soon as an attached view has received it.
    */
   @Override
   public void hideProgress() {
      OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
      viewCommands.beforeApply(onNavControllerUpCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.hideProgress();
      }

      viewCommands.afterApply(onNavControllerUpCommand);
   }

   /**
    * ShowThemedSnackCommand stores the listener itself, so the callback remains reachable from the
    * queue until the command has been delivered and removed.
    */
   @Override
   public void showThemedDialog(int id, ThemeMode theme, Function0<Unit> listener) {
      ShowThemedSnackCommand showThemedSnackCommand = new ShowThemedSnackCommand(id, theme, listener);
      viewCommands.beforeApply(showThemedSnackCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showThemedDialog(id, theme, listener);
      }

      viewCommands.afterApply(showThemedSnackCommand);
   }

   /**
    * Recorded as OnPopBackStackCommand, which stores id, status and callback as entryId, result
    * and callback. Its apply passes them back to showToggle in the same order.
    */
   @Override
   public void showToggle(int id, boolean status, Function1<? super Boolean, Unit> callback) {
      OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(id, status, callback);
      viewCommands.beforeApply(onPopBackStackCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showToggle(id, status, callback);
      }

      viewCommands.afterApply(onPopBackStackCommand);
   }

   /**
    * Navigation requests here use OneExecutionStateStrategy. A request made while detached runs
    * once on the next attach and is not repeated on a later reattach.
    */
   @Override
   public void showBottomSheet(NavDirections directions) {
      OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(directions);
      viewCommands.beforeApply(onNavigateSlideTopCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showBottomSheet(directions);
      }

      viewCommands.afterApply(onNavigateSlideTopCommand);
   }

   /**
    * OnNavTypeCommand carries the NavType unchanged to navigateTo, both live and on replay.
    */
   @Override
   public void navigateTo(NavType navType) {
      OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
      viewCommands.beforeApply(onNavTypeCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.navigateTo(navType);
      }

      viewCommands.afterApply(onNavTypeCommand);
   }

   /**
    * Recorded as OnNavigateCommand, whose apply calls showDialog with the stored directions.
    */
   @Override
   public void showDialog(NavDirections directions) {
      OnNavigateCommand onNavigateCommand = new OnNavigateCommand(directions);
      viewCommands.beforeApply(onNavigateCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showDialog(directions);
      }

      viewCommands.afterApply(onNavigateCommand);
   }

   /**
    * ShowAnchoredSnackCommand stores all eight arguments, including the View reference, and its
    * apply passes them back by position. res lands in anchorId, btnTextRes in duration, rootView
    * in anchor and top in animated, so the field names do not change the call.
    */
   @Override
   public void showSnackBar(Integer res,
                            String messageText,
                            Integer btnTextRes,
                            View rootView,
                            int xOffset,
                            int yOffset,
                            boolean top,
                            Function0<Unit> btnClickListener) {

      ShowAnchoredSnackCommand showAnchoredSnackCommand = new ShowAnchoredSnackCommand(
            res,
            messageText,
            btnTextRes,
            rootView,
            xOffset,
            yOffset,
            top,
            btnClickListener
      );
      // The queued command keeps rootView referenced until the command is delivered to a view and
      // removed.
      viewCommands.beforeApply(showAnchoredSnackCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showSnackBar(res, messageText, btnTextRes, rootView, xOffset, yOffset, top, btnClickListener);
      }

      viewCommands.afterApply(showAnchoredSnackCommand);
   }

   /**
    * value, id, cancelable and status fill total, current, cancellable and indeterminate in that
    * order. apply returns them to showProgress unchanged.
    */
   @Override
   public void showProgress(int value, int id, boolean cancelable, boolean status) {
      ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(value, id, cancelable, status);
      viewCommands.beforeApply(showProgressViewCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showProgress(value, id, cancelable, status);
      }

      viewCommands.afterApply(showProgressViewCommand);
   }

   /**
    * Recorded as OnFirstAttachCommand, whose apply calls dismissDialog. It is one-shot, so a view
    * attached after delivery does not receive it.
    */
   @Override
   public void dismissDialog() {
      OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
      viewCommands.beforeApply(onFirstAttachCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.dismissDialog();
      }

      viewCommands.afterApply(onFirstAttachCommand);
   }

   /**
    * SetItemsCommand keeps the same list object passed here, so a newly attached view receives the
    * latest list reference. A second call replaces the first in the queue because both commands
    * share a class.
    */
   @Override
   public void showInvoices(List<Invoice> list) {
      SetItemsCommand setItemsCommand = new SetItemsCommand(list);
      viewCommands.beforeApply(setItemsCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showInvoices(list);
      }

      viewCommands.afterApply(setItemsCommand);
   }

   /**
    * All thirteen arguments are stored in ShowAlertDialogCommand and replayed in the same order.
    * themeId lands in the field named style.
    */
   @Override
   public void showInfoDialog(Integer titleRes,
                              Integer messageRes,
                              int themeId,
                              Integer positiveButtonTextRes,
                              Integer negativeButtonTextRes,
                              String title,
                              String message,
                              Function0<Unit> positiveClickListener,
                              Function0<Unit> negativeClickListener,
                              Function0<Unit> neutralClickListener,
                              Function0<Unit> dismissListener,
                              Function0<Unit> cancelListener,
                              boolean cancelable) {

      ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(
            titleRes,
            messageRes,
            themeId,
            positiveButtonTextRes,
            negativeButtonTextRes,
            title,
            message,
            positiveClickListener,
            negativeClickListener,
            neutralClickListener,
            dismissListener,
            cancelListener,
            cancelable
      );
      viewCommands.beforeApply(showAlertDialogCommand);

      // With no view attached, the dialog request is replayed once on the next attach and then
      // dropped by afterApply.
      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showInfoDialog(
               titleRes,
               messageRes,
               themeId,
               positiveButtonTextRes,
               negativeButtonTextRes,
               title,
               message,
               positiveClickListener,
               negativeClickListener,
               neutralClickListener,
               dismissListener,
               cancelListener,
               cancelable
         );
      }

      viewCommands.afterApply(showAlertDialogCommand);
   }

   /**
    * The recorded ShowProgressCommand is one-shot, so a true value is not kept as state. Once
    * delivered, the command is removed and a view attached later does not receive it.
    */
   @Override
   public void setFailedVisible(boolean visible) {
      ShowProgressCommand showProgressCommand = new ShowProgressCommand(visible);
      viewCommands.beforeApply(showProgressCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.setFailedVisible(visible);
      }

      viewCommands.afterApply(showProgressCommand);
   }

   /**
    * OnNavigateWithOptionsCommand shares the tag "onNavigate" with OnNavigateCommand. Both
    * strategies here match by class, not by tag, so requests of both kinds can sit in the queue
    * together.
    */
   @Override
   public void showBottomSheetWithArgs(int destId,
                                       boolean natAction,
                                       boolean withClear,
                                       NavDirections directions) {

      OnNavigateWithOptionsCommand onNavigateWithOptionsCommand = new OnNavigateWithOptionsCommand(
            destId,
            natAction,
            withClear,
            directions
      );
      viewCommands.beforeApply(onNavigateWithOptionsCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showBottomSheetWithArgs(destId, natAction, withClear, directions);
      }

      viewCommands.afterApply(onNavigateWithOptionsCommand);
   }

   /**
    * ShowErrorCommand uses AddToEndSingleStrategy, so the latest faded value persists and is
    * replayed to each newly attached view.
    */
   @Override
   public void setContentFaded(boolean faded) {
      ShowErrorCommand showErrorCommand = new ShowErrorCommand(faded);
      viewCommands.beforeApply(showErrorCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.setContentFaded(faded);
      }

      viewCommands.afterApply(showErrorCommand);
   }

   /**
    * OnNavigateSlideTopWithOptionsCommand stores destId, natAction and withClear as destinationId,
    * animated and clearStack. It returns them to showScreen in the same order.
    */
   @Override
   public void showScreen(int destId, boolean natAction, boolean withClear, NavDirections directions) {
      OnNavigateSlideTopWithOptionsCommand onNavigateSlideTopWithOptionsCommand
            = new OnNavigateSlideTopWithOptionsCommand(destId, natAction, withClear, directions);
      viewCommands.beforeApply(onNavigateSlideTopWithOptionsCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showScreen(destId, natAction, withClear, directions);
      }

      viewCommands.afterApply(onNavigateSlideTopWithOptionsCommand);
   }

   /**
    * Recorded as OnNavigateSlideCommand, whose apply calls showAlert with the stored directions.
    */
   @Override
   public void showAlert(NavDirections directions) {
      OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(directions);
      viewCommands.beforeApply(onNavigateSlideCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showAlert(directions);
      }

      viewCommands.afterApply(onNavigateSlideCommand);
   }

   /**
    * btnId is a nullable Integer and is stored and forwarded as is. A null therefore reaches
    * showToastMessage unchanged, both live and on replay.
    */
   @Override
   public void showToastMessage(int messageId, Integer btnId) {
      ShowSnackResCommand showSnackResCommand = new ShowSnackResCommand(messageId, btnId);
      viewCommands.beforeApply(showSnackResCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showToastMessage(messageId, btnId);
      }

      viewCommands.afterApply(showSnackResCommand);
   }

   /**
    * OnUiAvailabilityCommand is replaced per class. For the sequence true, false, true made while
    * detached, one command carrying true remains and is replayed.
    */
   @Override
   public void showLoadingIndicator(boolean show) {
      OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(show);
      viewCommands.beforeApply(onUiAvailabilityCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showLoadingIndicator(show);
      }

      viewCommands.afterApply(onUiAvailabilityCommand);
   }

   /**
    * showProgress and hideLoading are both one-shot. If both are called while detached, both stay
    * queued and are replayed in call order, show before hide.
    */
   @Override
   public void hideLoading() {
      HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
      viewCommands.beforeApply(hideProgressViewCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.hideLoading();
      }

      viewCommands.afterApply(hideProgressViewCommand);
   }

   /**
    * ShowTextSnackCommand stores the text and theme and passes them back to showSnack.
    */
   @Override
   public void showSnack(String text, ThemeMode theme) {
      ShowTextSnackCommand showTextSnackCommand = new ShowTextSnackCommand(text, theme);
      viewCommands.beforeApply(showTextSnackCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.showSnack(text, theme);
      }

      viewCommands.afterApply(showTextSnackCommand);
   }

   /**
    * Recorded as OnInternetConnectionErrorCommand, whose apply calls closeScreen. It is delivered
    * once and then removed.
    */
   @Override
   public void closeScreen() {
      OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
      viewCommands.beforeApply(onInternetConnectionErrorCommand);

      if (hasNotView()) return;

      for (InvoicingListView view : views) {
         view.closeScreen();
      }

      viewCommands.afterApply(onInternetConnectionErrorCommand);
   }

   /**
    * Declared as an inner class, so each instance also holds a reference to the enclosing view
    * state. Its apply forwards to setFailedVisible.
    */
   public class ShowProgressCommand extends ViewCommand<InvoicingListView> {
      public final boolean visible;

      public ShowProgressCommand(boolean visible) {
         // The tag string and strategy class go to ViewCommand. The strategy class decides how the
         // queue treats this command before and after delivery.
         super("showProgress", OneExecutionStateStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.setFailedVisible(this.visible);
      }
   }


   /**
    * Stays in the queue as lasting state; apply forwards the stored flag to setContentFaded.
    */
   public class ShowErrorCommand extends ViewCommand<InvoicingListView> {
      public final boolean visible;

      public ShowErrorCommand(boolean visible) {
         super("showError", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.setContentFaded(this.visible);
      }
   }


   /**
    * Replayed to each newly attached view until a later ShowEmptyCommand replaces it.
    */
   public class ShowEmptyCommand extends ViewCommand<InvoicingListView> {
      public final boolean visible;

      public ShowEmptyCommand(boolean visible) {
         super("showEmpty", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showEmptyState(this.visible);
      }
   }


   /**
    * Holds the invoice list so it can be replayed; apply passes the same reference to
    * showInvoices.
    */
   public class SetItemsCommand extends ViewCommand<InvoicingListView> {
      public final List<Invoice> items;

      public SetItemsCommand(List<Invoice> items) {
         super("setItems", AddToEndSingleStrategy.class);
         this.items = items;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showInvoices(this.items);
      }
   }


   /**
    * Carries no data; apply only calls hideRefreshing. Replacement by class keeps at most one of
    * these queued.
    */
   public class RefreshStopCommand extends ViewCommand<InvoicingListView> {
      public RefreshStopCommand() {
         super("refreshStop", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.hideRefreshing();
      }
   }


   /**
    * Carries no data and is removed after its first delivery; apply calls dismissDialog.
    */
   public class OnFirstAttachCommand extends ViewCommand<InvoicingListView> {
      public OnFirstAttachCommand() {
         super("onFirstAttach", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.dismissDialog();
      }
   }


   /**
    * Delivered once, then removed; apply calls navigateTo with the stored type.
    */
   public class OnNavTypeCommand extends ViewCommand<InvoicingListView> {
      public final NavType type;

      public OnNavTypeCommand(NavType type) {
         super("onNavType", OneExecutionStateStrategy.class);
         this.type = type;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.navigateTo(this.type);
      }
   }


   /**
    * One of four command classes tagged "showSnack". Because matching goes by class, these
    * commands do not replace one another in the queue.
    */
   public class ShowSnackResCommand extends ViewCommand<InvoicingListView> {
      public final int messageRes;
      public final Integer actionRes;

      public ShowSnackResCommand(int messageRes, Integer actionRes) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.messageRes = messageRes;
         this.actionRes = actionRes;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showToastMessage(this.messageRes, this.actionRes);
      }
   }


   /**
    * Stores message resource, theme and action for a single delivery to showThemedDialog.
    */
   public class ShowThemedSnackCommand extends ViewCommand<InvoicingListView> {
      public final int messageRes;
      public final ThemeMode mode;
      public final Function0<Unit> action;

      public ShowThemedSnackCommand(int messageRes, ThemeMode mode, Function0<Unit> action) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.messageRes = messageRes;
         this.mode = mode;
         this.action = action;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showThemedDialog(this.messageRes, this.mode, this.action);
      }
   }


   /**
    * Stores text and theme for a single delivery to showSnack.
    */
   public class ShowTextSnackCommand extends ViewCommand<InvoicingListView> {
      public final String text;
      public final ThemeMode mode;

      public ShowTextSnackCommand(String text, ThemeMode mode) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.text = text;
         this.mode = mode;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showSnack(this.text, this.mode);
      }
   }


   /**
    * Holds the eight snackbar arguments, including a View, until its single delivery to
    * showSnackBar.
    */
   public class ShowAnchoredSnackCommand extends ViewCommand<InvoicingListView> {
      public final Integer anchorId;
      public final String text;
      public final Integer duration;
      public final View anchor;
      public final int offsetX;
      public final int offsetY;
      public final boolean animated;
      public final Function0<Unit> action;

      public ShowAnchoredSnackCommand(
            Integer anchorId,
            String text,
            Integer duration,
            View anchor,
            int offsetX,
            int offsetY,
            boolean animated,
            Function0<Unit> action
      ) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.anchorId = anchorId;
         this.text = text;
         this.duration = duration;
         this.anchor = anchor;
         this.offsetX = offsetX;
         this.offsetY = offsetY;
         this.animated = animated;
         this.action = action;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showSnackBar(
               this.anchorId,
               this.text,
               this.duration,
               this.anchor,
               this.offsetX,
               this.offsetY,
               this.animated,
               this.action
         );
      }
   }


   /**
    * Stores enabled as lasting state; apply forwards it to showLoadingIndicator.
    */
   public class OnUiAvailabilityCommand extends ViewCommand<InvoicingListView> {
      public final boolean enabled;

      public OnUiAvailabilityCommand(boolean enabled) {
         super("onUiAvailability", AddToEndSingleStrategy.class);
         this.enabled = enabled;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showLoadingIndicator(this.enabled);
      }
   }


   /**
    * Stores four progress values for a single delivery to showProgress, in constructor order.
    */
   public class ShowProgressViewCommand extends ViewCommand<InvoicingListView> {
      public final int total;
      public final int current;
      public final boolean cancellable;
      public final boolean indeterminate;

      public ShowProgressViewCommand(int total, int current, boolean cancellable, boolean indeterminate) {
         super("showProgressView", OneExecutionStateStrategy.class);
         this.total = total;
         this.current = current;
         this.cancellable = cancellable;
         this.indeterminate = indeterminate;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showProgress(this.total, this.current, this.cancellable, this.indeterminate);
      }
   }


   /**
    * Carries no data; apply calls hideLoading once and the command is then removed.
    */
   public class HideProgressViewCommand extends ViewCommand<InvoicingListView> {
      public HideProgressViewCommand() {
         super("hideProgressView", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.hideLoading();
      }
   }


   /**
    * Holds every dialog argument, including five callbacks, until its single delivery to
    * showInfoDialog.
    */
   public class ShowAlertDialogCommand extends ViewCommand<InvoicingListView> {
      public final Integer titleRes;
      public final Integer messageRes;
      public final int style;
      public final Integer positiveRes;
      public final Integer negativeRes;
      public final String title;
      public final String message;
      public final Function0<Unit> onPositive;
      public final Function0<Unit> onNegative;
      public final Function0<Unit> onNeutral;
      public final Function0<Unit> onDismiss;
      public final Function0<Unit> onCancel;
      public final boolean cancelable;

      public ShowAlertDialogCommand(Integer titleRes,
                                    Integer messageRes,
                                    int style,
                                    Integer positiveRes,
                                    Integer negativeRes,
                                    String title,
                                    String message,
                                    Function0<Unit> onPositive,
                                    Function0<Unit> onNegative,
                                    Function0<Unit> onNeutral,
                                    Function0<Unit> onDismiss,
                                    Function0<Unit> onCancel, boolean cancelable) {
         super("showAlertDialog", OneExecutionStateStrategy.class);
         this.titleRes = titleRes;
         this.messageRes = messageRes;
         this.style = style;
         this.positiveRes = positiveRes;
         this.negativeRes = negativeRes;
         this.title = title;
         this.message = message;
         this.onPositive = onPositive;
         this.onNegative = onNegative;
         this.onNeutral = onNeutral;
         this.onDismiss = onDismiss;
         this.onCancel = onCancel;
         this.cancelable = cancelable;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showInfoDialog(
               this.titleRes,
               this.messageRes,
               this.style,
               this.positiveRes,
               this.negativeRes,
               this.title,
               this.message,
               this.onPositive,
               this.onNegative,
               this.onNeutral,
               this.onDismiss,
               this.onCancel,
               this.cancelable
         );
      }
   }


   /**
    * Carries no data; apply calls hideProgress once.
    */
   public class OnNavControllerUpCommand extends ViewCommand<InvoicingListView> {
      public OnNavControllerUpCommand() {
         super("onNavControllerUp", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.hideProgress();
      }
   }


   /**
    * Stores entryId, result and a callback that takes a Boolean, all passed to showToggle once.
    */
   public class OnPopBackStackCommand extends ViewCommand<InvoicingListView> {
      public final int entryId;
      public final boolean result;
      public final Function1<? super Boolean, Unit> callback;

      public OnPopBackStackCommand(int entryId, boolean result, Function1<? super Boolean, Unit> callback) {
         super("onPopBackStack", OneExecutionStateStrategy.class);
         this.entryId = entryId;
         this.result = result;
         this.callback = callback;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showToggle(this.entryId, this.result, this.callback);
      }
   }


   /**
    * Carries no data; apply calls closeScreen once.
    */
   public class OnInternetConnectionErrorCommand extends ViewCommand<InvoicingListView> {
      public OnInternetConnectionErrorCommand() {
         super("onInternetConnectionError", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.closeScreen();
      }
   }


   /**
    * Stores the directions for a single delivery to showDialog.
    */
   public class OnNavigateCommand extends ViewCommand<InvoicingListView> {
      public final NavDirections target;

      public OnNavigateCommand(NavDirections target) {
         super("onNavigate", OneExecutionStateStrategy.class);
         this.target = target;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showDialog(this.target);
      }
   }


   /**
    * Stores destination id, two flags and directions for a single delivery to
    * showBottomSheetWithArgs.
    */
   public class OnNavigateWithOptionsCommand extends ViewCommand<InvoicingListView> {
      public final int destinationId;
      public final boolean animated;
      public final boolean clearStack;
      public final NavDirections target;

      public OnNavigateWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections target) {
         super("onNavigate", OneExecutionStateStrategy.class);
         this.destinationId = destinationId;
         this.animated = animated;
         this.clearStack = clearStack;
         this.target = target;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showBottomSheetWithArgs(this.destinationId, this.animated, this.clearStack, this.target);
      }
   }


   /**
    * Stores the directions for a single delivery to showAlert.
    */
   public class OnNavigateSlideCommand extends ViewCommand<InvoicingListView> {
      public final NavDirections target;

      public OnNavigateSlideCommand(NavDirections target) {
         super("onNavigateSlide", OneExecutionStateStrategy.class);
         this.target = target;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showAlert(this.target);
      }
   }


   /**
    * Stores the directions for a single delivery to showBottomSheet.
    */
   public class OnNavigateSlideTopCommand extends ViewCommand<InvoicingListView> {
      public final NavDirections target;

      public OnNavigateSlideTopCommand(NavDirections target) {
         super("onNavigateSlideTop", OneExecutionStateStrategy.class);
         this.target = target;
      }

      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showBottomSheet(this.target);
      }
   }


   /**
    * Shares the tag "onNavigateSlideTop" with OnNavigateSlideTopCommand; the two are still kept
    * apart by class in the queue.
    */
   public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<InvoicingListView> {
      public final int destinationId;
      public final boolean animated;
      public final boolean clearStack;
      public final NavDirections target;

      public OnNavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections target) {
         super("onNavigateSlideTop", OneExecutionStateStrategy.class);
         this.destinationId = destinationId;
         this.animated = animated;
         this.clearStack = clearStack;
         this.target = target;
      }

      /**
       * Passes the four stored values to showScreen in constructor order.
       */
      @Override
      public void apply(InvoicingListView viewState) {
         viewState.showScreen(this.destinationId, this.animated, this.clearStack, this.target);
      }
   }

}
