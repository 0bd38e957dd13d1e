/*
 * Queues and replays view calls for the phone-change request screen, using Moxy's view-state
 * model. Each interface method wraps its arguments in a matching inner command and lets that
 * command's strategy update the shared viewCommands queue. It then forwards the call to every
 * attached view and reports delivery back through afterApply. When no view is attached, the method
 * returns after beforeApply, so the command stays queued and is replayed on the next attach.
 * Commands built with AddToEndSingleStrategy keep only the latest call per tag as lasting state,
 * while OneExecutionStateStrategy commands are delivered once and then dropped.
 */
package com.qualeto.android.presentation.view.profile.change_phone_number.request;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each override follows the same order: build the command, call beforeApply, return early if there
 * are no views, loop over the views, call afterApply. Changing that order changes what gets
 * replayed to views that attach later.
 */
public class ChangePhoneNumberRequestViewState extends MvpViewState<PhoneChangeRequestView> implements PhoneChangeRequestView {
   @Override
   public void showPhoneError(String mask) {
      // The command is tagged installOnMask with AddToEndSingleStrategy, so it replaces any
      // earlier queued error call. For example, calls with mask A and then mask B while detached
      // leave only B to replay.
      InstallOnMaskCommand installOnMaskCommand = new InstallOnMaskCommand(mask);
      // beforeApply must run before the early return so that the call is recorded even when no
      // view is attached.
      viewCommands.beforeApply(installOnMaskCommand);

      // With no attached views the method stops here and afterApply is skipped. The queued command
      // then waits for the next view to attach.
      if(hasNotView()) return;

      // Every attached view gets the call directly; the queue is used only for views that attach
      // later.
      for (PhoneChangeRequestView view : views) {
         view.showPhoneError(mask);
      }

      // afterApply lets the strategy finish its work; for this replace-by-tag strategy the command
      // simply stays as the latest state.
      viewCommands.afterApply(installOnMaskCommand);
   }

   @Override
   public void hideLoading() {
      // OnNavControllerUpCommand is one-execution, so a hide call made while detached is delivered
      // once on the next attach and then dropped.
      OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
      viewCommands.beforeApply(onNavControllerUpCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.hideLoading();
      }

      viewCommands.afterApply(onNavControllerUpCommand);
   }

   @Override
   public void showThemedDialog(int message, ThemeMode themeMode, Function0<Unit> onAction) {
      // The message is passed as an int, and the onAction lambda is held inside the queued command
      // until delivery, so it stays reachable while the command waits.
      ShowThemedSnackCommand showSnackCommand = new ShowThemedSnackCommand(message,themeMode,onAction);
      viewCommands.beforeApply(showSnackCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showThemedDialog(message,themeMode,onAction);
      }

      viewCommands.afterApply(showSnackCommand);
   }

   @Override
   public void showToggle(int data,boolean popInclusive,Function1<? super Boolean, Unit> onBackStackPop) {
      // popInclusive is stored in the command's clear field and the callback is kept as given.
      // Because the command is one-execution, a pop requested while detached runs on the next
      // attach and not again.
      OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(data,popInclusive,onBackStackPop);
      viewCommands.beforeApply(onPopBackStackCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showToggle(data,popInclusive,onBackStackPop);
      }

      viewCommands.afterApply(onPopBackStackCommand);
   }

   @Override
   public void showBottomSheet(NavDirections navDirections) {
      // showBottomSheet is queued as an onNavigateSlideTop command, and the NavDirections object
      // travels unchanged to the view.
      OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(navDirections);
      viewCommands.beforeApply(onNavigateSlideTopCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showBottomSheet(navDirections);
      }

      viewCommands.afterApply(onNavigateSlideTopCommand);
   }

   @Override
   public void navigateTo(NavType data) {
      // Navigation by NavType uses its own onNavType tag and leaves the queue once it has been
      // delivered.
      OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(data);
      viewCommands.beforeApply(onNavTypeCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.navigateTo(data);
      }

      viewCommands.afterApply(onNavTypeCommand);
   }

   @Override
   public void showDialog(NavDirections navDirections) {
      // showDialog is carried by OnNavigateCommand with the onNavigate tag, the same tag used by
      // showBottomSheetWithArgs. Both are one-execution, so neither replaces the other in the
      // queue.
      OnNavigateCommand navigate = new OnNavigateCommand(navDirections);
      viewCommands.beforeApply(navigate);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showDialog(navDirections);
      }

      viewCommands.afterApply(navigate);
   }

   @Override
   public void showSnackBar(Integer message, String messageString, Integer duration, View anchor, int length, int yOffset, boolean action, Function0<Unit> callback) {
      // All eight snack bar arguments, including the anchor View and the callback, are captured in
      // the command. An anchor queued while detached is the View instance given here, not one
      // looked up on replay.
      ShowSnackWithViewCommand showSnackBarCommand = new ShowSnackWithViewCommand(message, messageString, duration, anchor, length, yOffset, action, callback);
      viewCommands.beforeApply(showSnackBarCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showSnackBar(message, messageString, duration,anchor, length, yOffset, action, callback);
      }

      viewCommands.afterApply(showSnackBarCommand);
   }

   @Override
   public void showProgress(int progress, int statusText, boolean show, boolean cancelable) {
      // progress and statusText are plain ints passed through untouched. Each call is a separate
      // one-execution entry, so several calls queued while detached are all replayed in order.
      ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(progress,statusText,show,cancelable);
      viewCommands.beforeApply(showProgressViewCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showProgress(progress, statusText, show,cancelable);
      }

      viewCommands.afterApply(showProgressViewCommand);
   }

   @Override
   public void dismissDialog() {
      // dismissDialog is queued as OnFirstAttachCommand. Since that command is one-execution, a
      // dismiss issued with no view present reaches the next attached view once.
      OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
      viewCommands.beforeApply(onFirstAttachCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.dismissDialog();
      }

      viewCommands.afterApply(onFirstAttachCommand);
   }

   @Override
   public void showRequestConfirmation(ConfirmationData data,String title) {
      // The confirmation data and title are delivered once. After afterApply runs, the command
      // leaves the queue, so a later reattach does not show the confirmation again.
      OnSuccessfulSendCommand onSuccessfulSendCommand = new OnSuccessfulSendCommand(data,title);
      viewCommands.beforeApply(onSuccessfulSendCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showRequestConfirmation(data,title);
      }

      viewCommands.afterApply(onSuccessfulSendCommand);
   }

   @Override
   public void setProgressVisible(boolean enabled) {
      // setProgressVisible uses replace-by-tag, so a view that attaches later sees only the most
      // recent true or false value.
      OnSecondButtonProgressCommand onSecondButtonProgressCommand = new OnSecondButtonProgressCommand(enabled);
      viewCommands.beforeApply(onSecondButtonProgressCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.setProgressVisible(enabled);
      }

      viewCommands.afterApply(onSecondButtonProgressCommand);
   }

   @Override
   public void showInfoDialog(Integer title, Integer message, int layout, Integer positive, Integer negative, String titleText, String messageText, Function0<Unit> onPositiveAction, Function0<Unit> onNegativeAction, Function0<Unit> onNeutralAction, Function0<Unit> onDismissAction, Function0<Unit> onCancelAction, boolean dismissable) {
      // Thirteen dialog arguments, including five callbacks, are stored in one command. The
      // nullable Integer ids and the text strings are forwarded unchanged, nulls included.
      ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(title,message,layout,positive,negative,titleText,messageText,onPositiveAction,onNegativeAction,onNeutralAction,onDismissAction,onCancelAction,dismissable);
      viewCommands.beforeApply(showAlertDialogCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showInfoDialog(title, message,layout, positive, negative, titleText, messageText, onPositiveAction, onNegativeAction, onNeutralAction,onDismissAction, onCancelAction,dismissable);
      }

      viewCommands.afterApply(showAlertDialogCommand);
   }

   @Override
   public void setSendEnabled(boolean enabled) {
      // Unlike setProgressVisible, setSendEnabled uses a one-execution command. A value set while
      // detached is applied once and is not restored on a later reattach.
      OnSecondButtonEnabledCommand onSecondButtonEnabledCommand = new OnSecondButtonEnabledCommand(enabled);
      viewCommands.beforeApply(onSecondButtonEnabledCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.setSendEnabled(enabled);
      }

      viewCommands.afterApply(onSecondButtonEnabledCommand);
   }

   @Override
   public void showBottomSheetWithArgs(int param,boolean animate,boolean clearStack,NavDirections navDirections) {
      // showBottomSheetWithArgs shares the onNavigate tag with showDialog. Its animate and
      // clearStack arguments land in fields named skipHistory and clear.
      OnNavigateWithOptionsCommand onNavigateWithOptionsCommand = new OnNavigateWithOptionsCommand(param,animate,clearStack,navDirections);
      viewCommands.beforeApply(onNavigateWithOptionsCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showBottomSheetWithArgs(param,animate,clearStack,navDirections);
      }

      viewCommands.afterApply(onNavigateWithOptionsCommand);
   }

   @Override
   public void showScreen(int param,boolean animate,boolean clearStack,NavDirections navDirections) {
      // showScreen is carried by OnNavigateSlideTopWithOptionsCommand, which shares the
      // onNavigateSlideTop tag with showBottomSheet.
      OnNavigateSlideTopWithOptionsCommand onNavigateSlideTopWithOptionsCommand = new OnNavigateSlideTopWithOptionsCommand(param,animate,clearStack,navDirections);
      viewCommands.beforeApply(onNavigateSlideTopWithOptionsCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showScreen(param,animate,clearStack,navDirections);
      }

      viewCommands.afterApply(onNavigateSlideTopWithOptionsCommand);
   }

   @Override
   public void showAlert(NavDirections navDirections) {
      // showAlert goes out as an onNavigateSlide command and is removed after its single delivery.
      OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(navDirections);
      viewCommands.beforeApply(onNavigateSlideCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showAlert(navDirections);
      }

      viewCommands.afterApply(onNavigateSlideCommand);
   }

   @Override
   public void showToastMessage(int param,Integer timeout) {
      // timeout is a boxed Integer, so null can be queued and forwarded. The command carries the
      // showSnack tag, like three other snack commands.
      ShowSnackCommand showSnackCommand = new ShowSnackCommand(param,timeout);
      viewCommands.beforeApply(showSnackCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showToastMessage(param,timeout);
      }

      viewCommands.afterApply(showSnackCommand);
   }

   @Override
   public void showRequestSent() {
      // showRequestSent takes no arguments; its command carries nothing and only triggers the call
      // once.
      OnInvalidPhoneNumberCommand onInvalidPhoneNumberCommand = new OnInvalidPhoneNumberCommand();
      viewCommands.beforeApply(onInvalidPhoneNumberCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showRequestSent();
      }

      viewCommands.afterApply(onInvalidPhoneNumberCommand);
   }

   @Override
   public void showLoadingIndicator(boolean available) {
      // The loading indicator flag is kept as lasting state. With AddToEndSingleStrategy a
      // reattached view gets only the last value; for example, true and then false while detached
      // replays only false.
      OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(available);
      viewCommands.beforeApply(onUiAvailabilityCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showLoadingIndicator(available);
      }

      viewCommands.afterApply(onUiAvailabilityCommand);
   }

   @Override
   public void hideProgress() {
      // hideProgress and showProgress use separate one-execution tags. A show followed by a hide
      // while detached therefore replays both, in that order.
      HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
      viewCommands.beforeApply(hideProgressViewCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.hideProgress();
      }

      viewCommands.afterApply(hideProgressViewCommand);
   }

   @Override
   public void showSnack(String message,ThemeMode themeMode) {
      // The text message and theme are passed straight through. This is the only snack command
      // that takes a String without an anchor View.
      ShowSnackWithMessageCommand showSnackCommand = new ShowSnackWithMessageCommand(message,themeMode);
      viewCommands.beforeApply(showSnackCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showSnack(message,themeMode);
      }

      viewCommands.afterApply(showSnackCommand);
   }

   @Override
   public void closeScreen() {
      // closeScreen is queued as OnInternetConnectionErrorCommand. If no view is present now, it
      // is delivered once to the next attached view.
      OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
      viewCommands.beforeApply(onInternetConnectionErrorCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.closeScreen();
      }

      viewCommands.afterApply(onInternetConnectionErrorCommand);
   }

   @Override
   public void showPhone(String phone) {
      // showPhone keeps only the latest phone string in the queue, so a view attaching later shows
      // the current number rather than every earlier one.
      ShowPhoneCommand showPhoneCommand = new ShowPhoneCommand(phone);
      viewCommands.beforeApply(showPhoneCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.showPhone(phone);
      }

      viewCommands.afterApply(showPhoneCommand);
   }

   @Override
   public void setResendEnabled(boolean enabled) {
      // setResendEnabled is queued as OnMaskFilledCommand with replace-by-tag behaviour, so only
      // the latest enabled value is replayed.
      OnMaskFilledCommand onMaskFilledCommand = new OnMaskFilledCommand(enabled);
      viewCommands.beforeApply(onMaskFilledCommand);

      if(hasNotView()) return;

      for (PhoneChangeRequestView view : views) {
         view.setResendEnabled(enabled);
      }

      viewCommands.afterApply(onMaskFilledCommand);
   }

   /**
    * Lasting command for showPhone: its tag makes each new instance replace the previous one in
    * the queue, and apply replays the stored phone.
    */
   public class ShowPhoneCommand extends ViewCommand<PhoneChangeRequestView> {
      public final String phone;

      public ShowPhoneCommand(String phone) {
         // AddToEndSingleStrategy compares the tag string passed to super when it drops older
         // commands.
         super("showPhone", AddToEndSingleStrategy.class);
         this.phone = phone;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showPhone(phone);

      }

   }

   /**
    * Holds the mask given to showPhoneError and replays it through that method under the
    * installOnMask tag.
    */
   public class InstallOnMaskCommand extends ViewCommand<PhoneChangeRequestView> {
      public final String maskValue;

      public InstallOnMaskCommand(String maskValue) {
         super("installOnMask", AddToEndSingleStrategy.class);
         this.maskValue = maskValue;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showPhoneError(maskValue);

      }

   }

   /**
    * Lasting command whose apply calls setResendEnabled with the stored flag.
    */
   public class OnMaskFilledCommand extends ViewCommand<PhoneChangeRequestView> {
      public final boolean enabled;

      public OnMaskFilledCommand(boolean enabled) {
         super("onMaskFilled", AddToEndSingleStrategy.class);
         this.enabled = enabled;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.setResendEnabled(enabled);

      }

   }

   /**
    * One-shot command that replays showRequestConfirmation with the stored data and title.
    */
   public class OnSuccessfulSendCommand extends ViewCommand<PhoneChangeRequestView> {
      public final ConfirmationData confirmation;
      public final String title;

      public OnSuccessfulSendCommand(ConfirmationData confirmation, String title) {
         super("onSuccessfulSend", OneExecutionStateStrategy.class);
         this.confirmation = confirmation;
         this.title = title;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showRequestConfirmation(confirmation,title);

      }

   }

   /**
    * One-shot command with no arguments whose apply calls showRequestSent.
    */
   public class OnInvalidPhoneNumberCommand extends ViewCommand<PhoneChangeRequestView> {
      public OnInvalidPhoneNumberCommand() {
         super("onInvalidPhoneNumber", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showRequestSent();

      }

   }

   /**
    * One-shot command for setSendEnabled; its flag is not kept after delivery.
    */
   public class OnSecondButtonEnabledCommand extends ViewCommand<PhoneChangeRequestView> {
      public final boolean enabled;

      public OnSecondButtonEnabledCommand(boolean enabled) {
         super("onSecondButtonEnabled", OneExecutionStateStrategy.class);
         this.enabled = enabled;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.setSendEnabled(enabled);

      }

   }

   /**
    * Lasting command for setProgressVisible, so the current progress visibility is replayed when a
    * view detaches and reattaches.
    */
   public class OnSecondButtonProgressCommand extends ViewCommand<PhoneChangeRequestView> {
      public final boolean enabled;

      public OnSecondButtonProgressCommand(boolean enabled) {
         super("onSecondButtonProgress", AddToEndSingleStrategy.class);
         this.enabled = enabled;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.setProgressVisible(enabled);

      }

   }

   /**
    * One-shot command with no arguments whose apply calls dismissDialog.
    */
   public class OnFirstAttachCommand extends ViewCommand<PhoneChangeRequestView> {
      public OnFirstAttachCommand() {
         super("onFirstAttach", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.dismissDialog();

      }

   }

   /**
    * Stores the NavType and replays navigateTo once.
    */
   public class OnNavTypeCommand extends ViewCommand<PhoneChangeRequestView> {
      public final NavType data;

      public OnNavTypeCommand(NavType data) {
         super("onNavType", OneExecutionStateStrategy.class);
         this.data = data;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.navigateTo(data);

      }

   }

   /**
    * Int-based snack command that replays showToastMessage with the stored param and timeout.
    */
   public class ShowSnackCommand extends ViewCommand<PhoneChangeRequestView> {
      public final int param;
      public final Integer timeout;

      public ShowSnackCommand(int param, Integer timeout) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.param = param;
         this.timeout = timeout;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showToastMessage(param,timeout);

      }

   }

   /**
    * Themed variant that carries an int, a ThemeMode and an action callback, replayed through
    * showThemedDialog.
    */
   public class ShowThemedSnackCommand extends ViewCommand<PhoneChangeRequestView> {
      public final int param;
      public final ThemeMode themeMode;
      public final Function0<Unit> onAction;

      public ShowThemedSnackCommand(int param, ThemeMode themeMode, Function0<Unit> onAction) {
         // Shares the showSnack tag with other snack commands. Being one-execution, each instance
         // is added and removed on its own rather than replaced by tag.
         super("showSnack", OneExecutionStateStrategy.class);
         this.param = param;
         this.themeMode = themeMode;
         this.onAction = onAction;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showThemedDialog(param,themeMode,onAction);

      }

   }

   /**
    * Replays showSnack with a String message and a ThemeMode.
    */
   public class ShowSnackWithMessageCommand extends ViewCommand<PhoneChangeRequestView> {
      public final String message;
      public final ThemeMode themeMode;

      public ShowSnackWithMessageCommand(String message, ThemeMode themeMode) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.message = message;
         this.themeMode = themeMode;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showSnack(message,themeMode);

      }

   }

   /**
    * Captures every showSnackBar argument as a final field so the call can be reissued unchanged.
    */
   public class ShowSnackWithViewCommand extends ViewCommand<PhoneChangeRequestView> {
      public final Integer message;
      public final String messageString;
      public final Integer duration;
      public final View anchor;
      public final int length;
      public final int yOffset;
      public final boolean action;
      public final Function0<Unit> callback;

      public ShowSnackWithViewCommand(Integer message, String messageString, Integer duration, View anchor, int length,
                               int yOffset, boolean action, Function0<Unit> callback) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.message = message;
         this.messageString = messageString;
         this.duration = duration;
         this.anchor = anchor;
         this.length = length;
         this.yOffset = yOffset;
         this.action = action;
         this.callback = callback;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showSnackBar(message,messageString,duration,anchor,length,yOffset,action,callback);

      }

   }

   /**
    * Lasting command whose show field feeds showLoadingIndicator on replay.
    */
   public class OnUiAvailabilityCommand extends ViewCommand<PhoneChangeRequestView> {
      public final boolean show;

      public OnUiAvailabilityCommand(boolean show) {
         super("onUiAvailability", AddToEndSingleStrategy.class);
         this.show = show;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showLoadingIndicator(show);

      }

   }

   /**
    * One-shot command that replays showProgress with all four values.
    */
   public class ShowProgressViewCommand extends ViewCommand<PhoneChangeRequestView> {
      public final int progress;
      public final int statusText;
      public final boolean show;
      public final boolean cancelable;

      public ShowProgressViewCommand(int progress, int statusText, boolean show, boolean cancelable) {
         super("showProgressView", OneExecutionStateStrategy.class);
         this.progress = progress;
         this.statusText = statusText;
         this.show = show;
         this.cancelable = cancelable;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showProgress(progress,statusText,show,cancelable);

      }

   }

   /**
    * One-shot command with no arguments whose apply calls hideProgress.
    */
   public class HideProgressViewCommand extends ViewCommand<PhoneChangeRequestView> {
      public HideProgressViewCommand() {
         super("hideProgressView", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.hideProgress();

      }

   }

   /**
    * Holds the thirteen showInfoDialog arguments; apply passes them back in the same order the
    * constructor took them.
    */
   public class ShowAlertDialogCommand extends ViewCommand<PhoneChangeRequestView> {
      public final Integer title;
      public final Integer message;
      public final int layout;
      public final Integer positive;
      public final Integer negative;
      public final String titleText;
      public final String messageText;
      public final Function0<Unit> onPositiveAction;
      public final Function0<Unit> onNegativeAction;
      public final Function0<Unit> onNeutralAction;
      public final Function0<Unit> onDismissAction;
      public final Function0<Unit> onCancelAction;
      public final boolean dismissable;

      public ShowAlertDialogCommand(Integer title, Integer message, int layout, Integer positive, Integer negative,
                             String titleText, String messageText, Function0<Unit> onPositiveAction,
                             Function0<Unit> onNegativeAction, Function0<Unit> onNeutralAction,
                             Function0<Unit> onDismissAction, Function0<Unit> onCancelAction, boolean dismissable) {
         super("showAlertDialog", OneExecutionStateStrategy.class);
         this.title = title;
         this.message = message;
         this.layout = layout;
         this.positive = positive;
         this.negative = negative;
         this.titleText = titleText;
         this.messageText = messageText;
         this.onPositiveAction = onPositiveAction;
         this.onNegativeAction = onNegativeAction;
         this.onNeutralAction = onNeutralAction;
         this.onDismissAction = onDismissAction;
         this.onCancelAction = onCancelAction;
         this.dismissable = dismissable;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showInfoDialog(title,message,layout,positive,negative,titleText,messageText,onPositiveAction,onNegativeAction,onNeutralAction,onDismissAction,onCancelAction,dismissable);

      }

   }

   /**
    * One-shot command with no arguments whose apply calls hideLoading.
    */
   public class OnNavControllerUpCommand extends ViewCommand<PhoneChangeRequestView> {
      public OnNavControllerUpCommand() {
         super("onNavControllerUp", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.hideLoading();

      }

   }

   /**
    * The clear field holds the popInclusive flag and param holds the int given to showToggle;
    * apply passes them back in that order.
    */
   public class OnPopBackStackCommand extends ViewCommand<PhoneChangeRequestView> {
      public final int param;
      public final boolean clear;
      public final Function1<? super Boolean, Unit> onBackStackPop;

      public OnPopBackStackCommand(int param, boolean clear, Function1<? super Boolean, Unit> onBackStackPop) {
         super("onPopBackStack", OneExecutionStateStrategy.class);
         this.param = param;
         this.clear = clear;
         this.onBackStackPop = onBackStackPop;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showToggle(param,clear,onBackStackPop);

      }

   }

   /**
    * One-shot command with no arguments whose apply calls closeScreen.
    */
   public class OnInternetConnectionErrorCommand extends ViewCommand<PhoneChangeRequestView> {
      public OnInternetConnectionErrorCommand() {
         super("onInternetConnectionError", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.closeScreen();

      }

   }

   /**
    * One-shot command that carries the NavDirections for showDialog.
    */
   public class OnNavigateCommand extends ViewCommand<PhoneChangeRequestView> {
      public final NavDirections directions;

      public OnNavigateCommand(NavDirections directions) {
         super("onNavigate", OneExecutionStateStrategy.class);
         this.directions = directions;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showDialog(directions);

      }

   }

   /**
    * Holds an id, two flags and NavDirections for showBottomSheetWithArgs; skipHistory receives
    * the animate argument.
    */
   public class OnNavigateWithOptionsCommand extends ViewCommand<PhoneChangeRequestView> {
      public final int id;
      public final boolean skipHistory;
      public final boolean clear;
      public final NavDirections directions;

      public OnNavigateWithOptionsCommand(int id, boolean skipHistory, boolean clear, NavDirections directions) {
         super("onNavigate", OneExecutionStateStrategy.class);
         this.id = id;
         this.skipHistory = skipHistory;
         this.clear = clear;
         this.directions = directions;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showBottomSheetWithArgs(id,skipHistory,clear,directions);

      }

   }

   /**
    * One-shot command that replays showAlert with the stored directions.
    */
   public class OnNavigateSlideCommand extends ViewCommand<PhoneChangeRequestView> {
      public final NavDirections directions;

      public OnNavigateSlideCommand(NavDirections directions) {
         super("onNavigateSlide", OneExecutionStateStrategy.class);
         this.directions = directions;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showAlert(directions);

      }

   }

   /**
    * One-shot command that replays showBottomSheet with the stored directions.
    */
   public class OnNavigateSlideTopCommand extends ViewCommand<PhoneChangeRequestView> {
      public final NavDirections directions;

      public OnNavigateSlideTopCommand(NavDirections directions) {
         super("onNavigateSlideTop", OneExecutionStateStrategy.class);
         this.directions = directions;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showBottomSheet(directions);

      }

   }

   /**
    * Has the same fields as OnNavigateWithOptionsCommand, but its apply calls showScreen instead.
    */
   public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<PhoneChangeRequestView> {
      public final int id;
      public final boolean skipHistory;
      public final boolean clear;
      public final NavDirections directions;

      public OnNavigateSlideTopWithOptionsCommand(int id, boolean skipHistory, boolean clear, NavDirections directions) {
         super("onNavigateSlideTop", OneExecutionStateStrategy.class);
         this.id = id;
         this.skipHistory = skipHistory;
         this.clear = clear;
         this.directions = directions;

      }

      @Override
      public void apply(PhoneChangeRequestView viewState) {
         viewState.showScreen(id,skipHistory,clear,directions);

      }

   }
}
