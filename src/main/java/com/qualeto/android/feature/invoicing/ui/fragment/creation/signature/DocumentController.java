/*
 * Acts as the Moxy view state for SignatureView. Each interface call becomes a ViewCommand that
 * holds its arguments. The command is queued in the inherited viewCommands according to its
 * strategy, then forwarded with the same arguments to each view in the inherited views set. Every
 * override follows one order: beforeApply, an early return when no view is attached, the loop over
 * views, then afterApply. Commands still queued are replayed by the MvpViewState base to views
 * that attach later, which keeps screen state across view recreation. The nested command classes
 * carry the arguments, and their strategy decides whether they survive replay.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature;

import android.graphics.Bitmap;
import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.io.File;
import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Records view commands and replays them to every attached view.
public class DocumentController extends MvpViewState<SignatureView> implements SignatureView {
   /**
    * Sends hideProgress through a one-execution command. If no view is attached yet, the call
    * waits in the queue, reaches the next view that attaches, and is then dropped.
    */
   @Override
   public void hideProgress() {
      DocumentController.NavControllerUpCommand command = new DocumentController.NavControllerUpCommand();
      // Queues the command under its strategy before any view runs it. This must come first so the
      // queue holds the call even when no view is attached.
      this.viewCommands.beforeApply(command);
      // With no attached view the method stops here and skips afterApply, so the command stays
      // queued for replay when a view attaches.
      if (this.hasNotView()) {
         return;
      } else {
         // The loop reaches every view in the inherited set, so with two attached views both
         // receive the call once, with identical arguments.
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.hideProgress();
         }

         // Runs once, after all views have the call. The one-execution strategy removes the
         // command here, so a view attaching later does not see it again. Without this step, every
         // reattach would replay the call.
         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Wraps the message id, theme mode and callback in one one-execution command. The callback is
    * stored by reference, so a replay after a detached period runs that same Function0 instance.
    */
   @Override
   public void showThemedDialog(int messageId, ThemeMode mode, Function0<Unit> action) {
      DocumentController.ShowSnackWithActionCommand command = new DocumentController.ShowSnackWithActionCommand(messageId, mode, action);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showThemedDialog(messageId, mode, action);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Uses an add-to-end-single command, which replaces an earlier queued command of the same
    * class. For example, showSignatureBitmap(a) then showSignatureBitmap(b) leaves only b queued.
    * afterApply does not remove it, so each later attach gets the latest bitmap.
    */
   @Override
   public void showSignatureBitmap(Bitmap bitmap) {
      DocumentController.SetPreviewCommand command = new DocumentController.SetPreviewCommand(bitmap);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showSignatureBitmap(bitmap);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Count, immediate flag and callback travel in one one-execution command. A call made while
    * detached reaches the next attaching view once, with the callback it was given.
    */
   @Override
   public void showToggle(int count, boolean immediate, Function1<? super Boolean, Unit> callback) {
      DocumentController.PopBackStackCommand command = new DocumentController.PopBackStackCommand(count, immediate, callback);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showToggle(count, immediate, callback);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Queues the directions as a one-shot command. Reattaching after the call was delivered does
    * not repeat this navigation.
    */
   @Override
   public void showBottomSheet(androidx.navigation.NavDirections directions) {
      DocumentController.NavigateSlideTopCommand command = new DocumentController.NavigateSlideTopCommand(directions);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showBottomSheet(directions);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * The NavType goes into a one-execution command, so a navigation requested while no view is
    * attached runs on the next attach and is not repeated afterwards.
    */
   @Override
   public void navigateTo(NavType navType) {
      DocumentController.SetNavTypeCommand command = new DocumentController.SetNavTypeCommand(navType);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.navigateTo(navType);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Directions are queued one-shot, as in showBottomSheet, but replay calls showDialog, so the
    * two paths stay separate even with equal directions.
    */
   @Override
   public void showDialog(androidx.navigation.NavDirections directions) {
      DocumentController.NavigateCommand command = new DocumentController.NavigateCommand(directions);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showDialog(directions);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * All eight arguments, including the anchor View, are stored in the command. A call queued
    * while detached replays with that same View object, even if the view receiving it is a new
    * instance.
    */
   @Override
   public void showSnackBar(Integer titleId, String message, Integer viewId, View anchor, int duration, int offset, boolean isFixed, Function0<Unit> dismissible) {
      DocumentController.ShowSnackWithViewCommand command = new DocumentController.ShowSnackWithViewCommand(titleId, message, viewId, anchor, duration, offset, isFixed, dismissible);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showSnackBar(titleId, message, viewId, anchor, duration, offset, isFixed, dismissible);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * The four-argument progress call is one-execution. If it was delivered before a reattach, the
    * new view does not get the offsets or flags again.
    */
   @Override
   public void showProgress(int offsetX, int offsetY, boolean cancelable, boolean visible) {
      DocumentController.ShowProgressViewCommand command = new DocumentController.ShowProgressViewCommand(offsetX, offsetY, cancelable, visible);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showProgress(offsetX, offsetY, cancelable, visible);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Delivered once through a one-execution command. A dismissDialog issued while detached runs on
    * the next attach, after any commands queued before it.
    */
   @Override
   public void dismissDialog() {
      DocumentController.OnFirstAttachCommand command = new DocumentController.OnFirstAttachCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.dismissDialog();
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Add-to-end-single keeps only the newest call of this kind. For example, (t, true, false) then
    * (t, false, true) while detached leaves just the second for replay, and it stays queued for
    * every later attach.
    */
   @Override
   public void showAdditionType(SignatureAdditionFragment.AdditionType type, boolean showProgress, boolean enableRemove) {
      DocumentController.ShowRemoveProgressCommand command = new DocumentController.ShowRemoveProgressCommand(type, showProgress, enableRemove);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showAdditionType(type, showProgress, enableRemove);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Thirteen arguments, including five callbacks, are captured in one one-execution command. A
    * dialog requested while detached appears once on the next attach, not after each later
    * reattach.
    */
   @Override
   public void showInfoDialog(Integer titleId, Integer messageId, int type, Integer positiveId, Integer negativeId, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
      DocumentController.ShowAlertDialogCommand command = new DocumentController.ShowAlertDialogCommand(titleId, messageId, type, positiveId, negativeId, positiveText, negativeText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showInfoDialog(titleId, messageId, type, positiveId, negativeId, positiveText, negativeText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Action id, animation flag, save-state flag and directions are queued together as a one-shot
    * command, replayed at most once to a newly attaching view.
    */
   @Override
   public void showBottomSheetWithArgs(int actionId, boolean animated, boolean saveState, androidx.navigation.NavDirections directions) {
      DocumentController.NavigateWithOptionsCommand command = new DocumentController.NavigateWithOptionsCommand(actionId, animated, saveState, directions);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showBottomSheetWithArgs(actionId, animated, saveState, directions);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * The File reference is queued one-shot. A view attaching after delivery does not receive the
    * file again, so it must be sent anew to be shown there.
    */
   @Override
   public void showDownloadedFile(File file) {
      DocumentController.RenderPreviewCommand command = new DocumentController.RenderPreviewCommand(file);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showDownloadedFile(file);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Same argument set as showBottomSheetWithArgs but a different command class, so replay calls
    * showScreen. Both are one-execution and neither displaces the other.
    */
   @Override
   public void showScreen(int actionId, boolean animated, boolean saveState, androidx.navigation.NavDirections directions) {
      DocumentController.NavigateSlideTopWithOptionsCommand command = new DocumentController.NavigateSlideTopWithOptionsCommand(actionId, animated, saveState, directions);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showScreen(actionId, animated, saveState, directions);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Directions are queued one-shot and replayed through showAlert at most once.
    */
   @Override
   public void showAlert(androidx.navigation.NavDirections directions) {
      DocumentController.NavigateSlideCommand command = new DocumentController.NavigateSlideCommand(directions);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showAlert(directions);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * The flag is kept by an add-to-end-single command. For example, setLoading(true) then
    * setLoading(false) while detached leaves only false queued, and that value is replayed on each
    * later attach.
    */
   @Override
   public void setLoading(boolean visible) {
      DocumentController.ProgressVisibilityCommand command = new DocumentController.ProgressVisibilityCommand(visible);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.setLoading(visible);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * One-execution commands are not merged. Two calls while detached stay queued in call order,
    * and both are shown once when a view attaches.
    */
   @Override
   public void showToastMessage(int messageId, Integer detailsId) {
      DocumentController.ShowSnackMessageCommand command = new DocumentController.ShowSnackMessageCommand(messageId, detailsId);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showToastMessage(messageId, detailsId);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Unlike most boolean setters here, this flag is sent one-shot. A view that attaches after
    * delivery gets no replay of it.
    */
   @Override
   public void setSaveEnabled(boolean expanded) {
      DocumentController.ExpandStepsCommand command = new DocumentController.ExpandStepsCommand(expanded);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.setSaveEnabled(expanded);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * The Ka.c_2.a_2 value is kept by an add-to-end-single command, so only the newest value is
    * queued and each later attach receives it.
    */
   @Override
   public void showPreviewStatus(Ka.c_2.a_2 data) {
      DocumentController.SetStampDataCommand command = new DocumentController.SetStampDataCommand(data);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showPreviewStatus(data);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Position and callback are stored in a one-execution command, so a confirmation requested
    * while detached shows once on the next attach.
    */
   @Override
   public void showConfirmDialog(int position, Function0<Unit> action) {
      DocumentController.ShowRemoveSnackCommand command = new DocumentController.ShowRemoveSnackCommand(position, action);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showConfirmDialog(position, action);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Add-to-end-single keeps the latest flag. For example, true then false leaves false queued,
    * and each later attach replays it.
    */
   @Override
   public void showLoadingIndicator(boolean visible) {
      DocumentController.UiAvailabilityCommand command = new DocumentController.UiAvailabilityCommand(visible);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showLoadingIndicator(visible);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * One-execution command with no arguments, delivered once to current views or to the next
    * attaching view.
    */
   @Override
   public void hideLoading() {
      DocumentController.HideProgressViewCommand command = new DocumentController.HideProgressViewCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.hideLoading();
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Text and theme mode are queued one-shot. This call and the other snack-style calls keep their
    * own queued entries, in call order.
    */
   @Override
   public void showSnack(String text, ThemeMode mode) {
      DocumentController.ShowSnackWithTextCommand command = new DocumentController.ShowSnackWithTextCommand(text, mode);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showSnack(text, mode);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * This single-flag overload uses another command class and the add-to-end-single strategy. Its
    * latest value is kept for replay, while the four-argument showProgress is delivered only once.
    */
   @Override
   public void showProgress(boolean visible) {
      DocumentController.FailedToLoadVisibilityCommand command = new DocumentController.FailedToLoadVisibilityCommand(visible);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showProgress(visible);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Takes the same data type as showPreviewStatus but uses its own command class. Each replaces
    * only its own earlier value, so both survive for replay side by side.
    */
   @Override
   public void showSignatureState(Ka.c_2.a_2 data) {
      DocumentController.SetSignatureDataCommand command = new DocumentController.SetSignatureDataCommand(data);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showSignatureState(data);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Queued one-shot, so a close request made while detached runs on the next attach and is then
    * dropped.
    */
   @Override
   public void closeScreen() {
      DocumentController.InternetConnectionErrorCommand command = new DocumentController.InternetConnectionErrorCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.closeScreen();
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Add-to-end-single compares the command class, not the arguments. Enabling type A and then
    * type B leaves only B's call queued, so a later attach never receives A's call.
    */
   @Override
   public void showAdditionTypeChange(SignatureAdditionFragment.AdditionType type, boolean enabled) {
      DocumentController.SetEnabledSignatureCommand command = new DocumentController.SetEnabledSignatureCommand(type, enabled);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.showAdditionTypeChange(type, enabled);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * The visibility flag is one-execution here. Only views present at the call, or the first
    * attach after a detached call, get it.
    */
   @Override
   public void setVisible(boolean visible) {
      DocumentController.PreviewProgressVisibilityCommand command = new DocumentController.PreviewProgressVisibilityCommand(visible);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      } else {
         Iterator<SignatureView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            SignatureView view = iterator.next();
            view.setVisible(visible);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Holds no arguments. Its tag is a label only, since the one-execution strategy does not read
    * tags.
    */
   public class NavControllerUpCommand extends ViewCommand<SignatureView> {
      public NavControllerUpCommand() {
         super("onNavControllerUp", OneExecutionStateStrategy.class);
      }

      /**
       * Called by the base class when it replays the queue to a newly attached view, and by
       * nothing else in this file.
       */
      @Override
      public void apply(SignatureView view) {
         view.hideProgress();
      }
   }

   /**
    * Shares the tag showSnack with three other command classes. The one-execution strategy ignores
    * tags, so these commands do not displace one another in the queue.
    */
   public class ShowSnackWithActionCommand extends ViewCommand<SignatureView> {
      public final ThemeMode mode;
      public final Function0<Unit> action;
      public final int messageId;

      public ShowSnackWithActionCommand(int messageId, ThemeMode mode, Function0<Unit> action) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.messageId = messageId;
         this.mode = mode;
         this.action = action;
      }

      @Override
      public void apply(SignatureView view) {
         view.showThemedDialog(this.messageId, this.mode, this.action);
      }
   }

   /**
    * Stores the exact count, flag and callback passed in, so a replay repeats the original request
    * unchanged.
    */
   public class PopBackStackCommand extends ViewCommand<SignatureView> {
      public final Function1<? super Boolean, Unit> callback;
      public final int count;
      public final boolean immediate;

      public PopBackStackCommand(int count, boolean immediate, Function1<? super Boolean, Unit> callback) {
         super("onPopBackStack", OneExecutionStateStrategy.class);
         this.count = count;
         this.immediate = immediate;
         this.callback = callback;
      }

      @Override
      public void apply(SignatureView view) {
         view.showToggle(this.count, this.immediate, this.callback);
      }
   }

   /**
    * While queued, this command keeps its Bitmap referenced until a newer SetPreviewCommand
    * replaces it.
    */
   public class SetPreviewCommand extends ViewCommand<SignatureView> {
      public final Bitmap bitmap;

      public SetPreviewCommand(Bitmap bitmap) {
         super("setPreview", AddToEndSingleStrategy.class);
         this.bitmap = bitmap;
      }

      @Override
      public void apply(SignatureView view) {
         view.showSignatureBitmap(this.bitmap);
      }
   }

   /**
    * One-shot command whose apply calls dismissDialog. Its tag is not compared by its strategy.
    */
   public class OnFirstAttachCommand extends ViewCommand<SignatureView> {
      public OnFirstAttachCommand() {
         super("onFirstAttach", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(SignatureView view) {
         view.dismissDialog();
      }
   }

   /**
    * No arguments. Replay calls closeScreen once and the command is then removed.
    */
   public class InternetConnectionErrorCommand extends ViewCommand<SignatureView> {
      public InternetConnectionErrorCommand() {
         super("onInternetConnectionError", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(SignatureView view) {
         view.closeScreen();
      }
   }

   /**
    * The retained Ka.c_2.a_2 value is what every later attach receives until a newer
    * SetSignatureDataCommand replaces it.
    */
   public class SetSignatureDataCommand extends ViewCommand<SignatureView> {
      public final Ka.c_2.a_2 data;

      public SetSignatureDataCommand(Ka.c_2.a_2 data) {
         super("setSignatureData", AddToEndSingleStrategy.class);
         this.data = data;
      }

      @Override
      public void apply(SignatureView view) {
         view.showSignatureState(this.data);
      }
   }

   /**
    * Holds text and theme mode. Its tag matches other snack commands, but that does not merge
    * them.
    */
   public class ShowSnackWithTextCommand extends ViewCommand<SignatureView> {
      public final ThemeMode mode;
      public final String text;

      public ShowSnackWithTextCommand(String text, ThemeMode mode) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.text = text;
         this.mode = mode;
      }

      @Override
      public void apply(SignatureView view) {
         view.showSnack(this.text, this.mode);
      }
   }

   /**
    * Shares the tag onNavigate with NavigateWithOptionsCommand. Being one-execution, neither
    * removes the other.
    */
   public class NavigateCommand extends ViewCommand<SignatureView> {
      public final androidx.navigation.NavDirections directions;

      public NavigateCommand(androidx.navigation.NavDirections directions) {
         super("onNavigate", OneExecutionStateStrategy.class);
         this.directions = directions;
      }

      @Override
      public void apply(SignatureView view) {
         view.showDialog(this.directions);
      }
   }

   /**
    * Argument-free one-shot command that replays hideLoading.
    */
   public class HideProgressViewCommand extends ViewCommand<SignatureView> {
      public HideProgressViewCommand() {
         super("hideProgressView", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(SignatureView view) {
         view.hideLoading();
      }
   }

   /**
    * Stores one flag. Because the command is one-execution, it is not replayed after its first
    * delivery.
    */
   public class PreviewProgressVisibilityCommand extends ViewCommand<SignatureView> {
      public final boolean visible;

      public PreviewProgressVisibilityCommand(boolean visible) {
         super("onPreviewProgressVisibility", OneExecutionStateStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(SignatureView view) {
         view.setVisible(this.visible);
      }
   }

   /**
    * The add-to-end-single strategy keeps one instance of this class at most, holding the newest
    * flag.
    */
   public class UiAvailabilityCommand extends ViewCommand<SignatureView> {
      public final boolean visible;

      public UiAvailabilityCommand(boolean visible) {
         super("onUiAvailability", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(SignatureView view) {
         view.showLoadingIndicator(this.visible);
      }
   }

   /**
    * Shares its tag with NavigateSlideTopWithOptionsCommand, which has no effect under the
    * one-execution strategy.
    */
   public class NavigateSlideTopCommand extends ViewCommand<SignatureView> {
      public final androidx.navigation.NavDirections directions;

      public NavigateSlideTopCommand(androidx.navigation.NavDirections directions) {
         super("onNavigateSlideTop", OneExecutionStateStrategy.class);
         this.directions = directions;
      }

      @Override
      public void apply(SignatureView view) {
         view.showBottomSheet(this.directions);
      }
   }

   /**
    * Holds the File reference only, not its contents, so replay sees whatever the file holds at
    * that moment.
    */
   public class RenderPreviewCommand extends ViewCommand<SignatureView> {
      public final File file;

      public RenderPreviewCommand(File file) {
         super("renderPreview", OneExecutionStateStrategy.class);
         this.file = file;
      }

      @Override
      public void apply(SignatureView view) {
         view.showDownloadedFile(this.file);
      }
   }

   /**
    * Keeps the anchor View reachable while queued, until its one-shot delivery removes it.
    */
   public class ShowSnackWithViewCommand extends ViewCommand<SignatureView> {
      public final View anchor;
      public final Function0<Unit> dismissible;
      public final int duration;
      public final boolean isFixed;
      public final String message;
      public final int offset;
      public final Integer titleId;
      public final Integer viewId;

      public ShowSnackWithViewCommand(Integer titleId, String message, Integer viewId, View anchor, int duration, int offset, boolean isFixed, Function0<Unit> dismissible) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.titleId = titleId;
         this.message = message;
         this.viewId = viewId;
         this.anchor = anchor;
         this.duration = duration;
         this.offset = offset;
         this.isFixed = isFixed;
         this.dismissible = dismissible;
      }

      @Override
      public void apply(SignatureView view) {
         view.showSnackBar(this.titleId, this.message, this.viewId, this.anchor, this.duration, this.offset, this.isFixed, this.dismissible);
      }
   }

   /**
    * Fields mirror the thirteen arguments of showInfoDialog. Nullable Integer and String fields
    * pass through unchanged, so null stays null on replay.
    */
   public class ShowAlertDialogCommand extends ViewCommand<SignatureView> {
      public final boolean cancelable;
      public final Function0<Unit> onCancel;
      public final Function0<Unit> onDismiss;
      public final Function0<Unit> onNegative;
      public final Function0<Unit> onNeutral;
      public final Function0<Unit> onPositive;
      public final String positiveText;
      public final String negativeText;
      public final Integer titleId;
      public final Integer messageId;
      public final Integer positiveId;
      public final Integer negativeId;
      public final int type;

      public ShowAlertDialogCommand(Integer titleId, Integer messageId, int type, Integer positiveId, Integer negativeId, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
         super("showAlertDialog", OneExecutionStateStrategy.class);
         this.titleId = titleId;
         this.messageId = messageId;
         this.type = type;
         this.positiveId = positiveId;
         this.negativeId = negativeId;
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
      public void apply(SignatureView view) {
         view.showInfoDialog(this.titleId, this.messageId, this.type, this.positiveId, this.negativeId, this.positiveText, this.negativeText, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
      }
   }

   /**
    * Carries the same four values as NavigateWithOptionsCommand, but its apply calls showScreen
    * instead.
    */
   public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SignatureView> {
      public final int actionId;
      public final boolean animated;
      public final androidx.navigation.NavDirections directions;
      public final boolean saveState;

      public NavigateSlideTopWithOptionsCommand(int actionId, boolean animated, boolean saveState, androidx.navigation.NavDirections directions) {
         super("onNavigateSlideTop", OneExecutionStateStrategy.class);
         this.actionId = actionId;
         this.animated = animated;
         this.saveState = saveState;
         this.directions = directions;
      }

      @Override
      public void apply(SignatureView view) {
         view.showScreen(this.actionId, this.animated, this.saveState, this.directions);
      }
   }

   /**
    * At most one instance stays queued. A new one removes the old regardless of type or enabled.
    */
   public class SetEnabledSignatureCommand extends ViewCommand<SignatureView> {
      public final boolean enabled;
      public final SignatureAdditionFragment.AdditionType type;

      public SetEnabledSignatureCommand(SignatureAdditionFragment.AdditionType type, boolean enabled) {
         super("setEnabledSignature", AddToEndSingleStrategy.class);
         this.type = type;
         this.enabled = enabled;
      }

      @Override
      public void apply(SignatureView view) {
         view.showAdditionTypeChange(this.type, this.enabled);
      }
   }

   /**
    * Position and callback are replayed together, exactly as they were passed.
    */
   public class ShowRemoveSnackCommand extends ViewCommand<SignatureView> {
      public final Function0<Unit> action;
      public final int position;

      public ShowRemoveSnackCommand(int position, Function0<Unit> action) {
         super("showRemoveSnack", OneExecutionStateStrategy.class);
         this.position = position;
         this.action = action;
      }

      @Override
      public void apply(SignatureView view) {
         view.showConfirmDialog(this.position, this.action);
      }
   }

   /**
    * The nullable detailsId is stored as given and passed back unchanged on replay.
    */
   public class ShowSnackMessageCommand extends ViewCommand<SignatureView> {
      public final Integer detailsId;
      public final int messageId;

      public ShowSnackMessageCommand(int messageId, Integer detailsId) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.messageId = messageId;
         this.detailsId = detailsId;
      }

      @Override
      public void apply(SignatureView view) {
         view.showToastMessage(this.messageId, this.detailsId);
      }
   }

   /**
    * Holds offsets and two flags for a single delivery.
    */
   public class ShowProgressViewCommand extends ViewCommand<SignatureView> {
      public final boolean cancelable;
      public final int offsetX;
      public final int offsetY;
      public final boolean visible;

      public ShowProgressViewCommand(int offsetX, int offsetY, boolean cancelable, boolean visible) {
         super("showProgressView", OneExecutionStateStrategy.class);
         this.offsetX = offsetX;
         this.offsetY = offsetY;
         this.cancelable = cancelable;
         this.visible = visible;
      }

      @Override
      public void apply(SignatureView view) {
         view.showProgress(this.offsetX, this.offsetY, this.cancelable, this.visible);
      }
   }

   /**
    * Add-to-end-single, so the newest flag persists for every later attach.
    */
   public class FailedToLoadVisibilityCommand extends ViewCommand<SignatureView> {
      public final boolean visible;

      public FailedToLoadVisibilityCommand(boolean visible) {
         super("onFailedToLoadViewVisibility", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(SignatureView view) {
         view.showProgress(this.visible);
      }
   }

   /**
    * The NavType is stored and passed to navigateTo on a one-shot replay.
    */
   public class SetNavTypeCommand extends ViewCommand<SignatureView> {
      public final NavType navType;

      public SetNavTypeCommand(NavType navType) {
         super("onNavType", OneExecutionStateStrategy.class);
         this.navType = navType;
      }

      @Override
      public void apply(SignatureView view) {
         view.navigateTo(this.navType);
      }
   }

   /**
    * Same field set as NavigateSlideTopWithOptionsCommand. Its apply targets
    * showBottomSheetWithArgs.
    */
   public class NavigateWithOptionsCommand extends ViewCommand<SignatureView> {
      public final int actionId;
      public final boolean animated;
      public final androidx.navigation.NavDirections directions;
      public final boolean saveState;

      public NavigateWithOptionsCommand(int actionId, boolean animated, boolean saveState, androidx.navigation.NavDirections directions) {
         super("onNavigate", OneExecutionStateStrategy.class);
         this.actionId = actionId;
         this.animated = animated;
         this.saveState = saveState;
         this.directions = directions;
      }

      @Override
      public void apply(SignatureView view) {
         view.showBottomSheetWithArgs(this.actionId, this.animated, this.saveState, this.directions);
      }
   }

   /**
    * One-shot command holding the directions for showAlert.
    */
   public class NavigateSlideCommand extends ViewCommand<SignatureView> {
      public final androidx.navigation.NavDirections directions;

      public NavigateSlideCommand(androidx.navigation.NavDirections directions) {
         super("onNavigateSlide", OneExecutionStateStrategy.class);
         this.directions = directions;
      }

      @Override
      public void apply(SignatureView view) {
         view.showAlert(this.directions);
      }
   }

   /**
    * The stored flag is passed to setSaveEnabled once, then the command is dropped.
    */
   public class ExpandStepsCommand extends ViewCommand<SignatureView> {
      public final boolean expanded;

      public ExpandStepsCommand(boolean expanded) {
         super("expandSteps", OneExecutionStateStrategy.class);
         this.expanded = expanded;
      }

      @Override
      public void apply(SignatureView view) {
         view.setSaveEnabled(this.expanded);
      }
   }

   /**
    * Add-to-end-single keeps only the latest (type, showProgress, enableRemove) triple for replay.
    */
   public class ShowRemoveProgressCommand extends ViewCommand<SignatureView> {
      public final boolean enableRemove;
      public final boolean showProgress;
      public final SignatureAdditionFragment.AdditionType type;

      public ShowRemoveProgressCommand(SignatureAdditionFragment.AdditionType type, boolean showProgress, boolean enableRemove) {
         super("showRemoveProgress", AddToEndSingleStrategy.class);
         this.type = type;
         this.showProgress = showProgress;
         this.enableRemove = enableRemove;
      }

      @Override
      public void apply(SignatureView view) {
         view.showAdditionType(this.type, this.showProgress, this.enableRemove);
      }
   }

   /**
    * Add-to-end-single keeps the newest loading flag. Its class differs from
    * FailedToLoadVisibilityCommand, so the two flags are kept independently.
    */
   public class ProgressVisibilityCommand extends ViewCommand<SignatureView> {
      public final boolean visible;

      public ProgressVisibilityCommand(boolean visible) {
         super("onProgressViewVisibility", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(SignatureView view) {
         view.setLoading(this.visible);
      }
   }

   /**
    * Keeps the latest Ka.c_2.a_2 for showPreviewStatus, separately from SetSignatureDataCommand,
    * which holds a value of the same type.
    */
   public class SetStampDataCommand extends ViewCommand<SignatureView> {
      public final Ka.c_2.a_2 data;

      public SetStampDataCommand(Ka.c_2.a_2 data) {
         super("setStampData", AddToEndSingleStrategy.class);
         this.data = data;
      }

      @Override
      public void apply(SignatureView view) {
         view.showPreviewStatus(this.data);
      }
   }
}
