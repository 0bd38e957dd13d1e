/*
 * Records each call made on the recent-wallets view interface as a Moxy command, so a presenter
 * can drive the screen whether or not a view is attached. Each interface method builds a command
 * holding its arguments and hands it to the shared viewCommands queue. It then forwards the call
 * to every attached view and lets the command's strategy settle what stays queued. Commands with
 * OneExecutionStateStrategy are delivered once and then dropped, while AddToEndSingleStrategy
 * commands stay queued so a view attaching later is brought to the latest state. The nested
 * command classes replay their call through apply when the queue is restored onto a newly attached
 * view.
 */
package com.qualeto.android.feature.crypto.buying.recent;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import app.ui.levels.ItemModel;

import kotlin.Unit;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements the view interface itself, so the presenter calls these methods without knowing
 * whether a view exists; the views collection and the viewCommands queue are inherited from
 * MvpViewState.
 */
public class RecentBuyingViewState extends MvpViewState<RecentWalletsView> implements RecentWalletsView {

   /**
    * Every method below repeats these four steps: build the command, queue it, return early when
    * no view is attached, otherwise call each view and finish with afterApply.
    */
   @Override
   public void hideProgress() {
      hideProgressCommand command = new hideProgressCommand();
      // Queuing comes before the attachment check so the command is kept even with no view;
      // OneExecutionStateStrategy appends it to the end of the queue.
      viewCommands.beforeApply(command);

      // Returning here skips afterApply, so a one-shot command stays queued; for example,
      // hideProgress called while the screen is detached is replayed once when a view attaches and
      // removed after that.
      if ( hasNotView() ) {
         return;
      }

      // With several attached views, each receives the call in the iteration order of the views
      // collection.
      for ( RecentWalletsView view : views ) {
         view.hideProgress();
      }

      // For OneExecutionStateStrategy this removes the command again, so a view attaching later
      // does not repeat a call that the attached views already handled.
      viewCommands.afterApply(command);
   }

   /**
    * Carries no arguments; apply is what the queue invokes when replaying the call to a view that
    * attached after it was made.
    */
   public class hideProgressCommand extends ViewCommand<RecentWalletsView> {

      public hideProgressCommand() {
         // The strategy class passed here, not the tag string, decides whether the command is
         // dropped after delivery or kept.
         super("onNavControllerUp", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.hideProgress();
      }
   }


   /**
    * The callback is stored in the command as passed, so if the call is queued while detached, the
    * view that later replays it receives that same function object.
    */
   @Override
   public void showThemedDialog(int messageId, ThemeMode themeMode, Function0<Unit> callback) {
      ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(messageId, themeMode, callback);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showThemedDialog(messageId, themeMode, callback);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Holds the message resource id, theme mode and callback exactly as given; the queue drops it
    * after its single delivery.
    */
   public class ShowSnackWithThemeCommand extends ViewCommand<RecentWalletsView> {

      public final int messageId;
      public final ThemeMode themeMode;
      public final Function0<Unit> callback;

      public ShowSnackWithThemeCommand(int messageId, ThemeMode themeMode, Function0<Unit> callback) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.messageId = messageId;
         this.themeMode = themeMode;
         this.callback = callback;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showThemedDialog(messageId, themeMode, callback);
      }
   }


   /**
    * A toggle requested while no view is attached reaches only the first view that attaches,
    * because the command is one-shot.
    */
   @Override
   public void showToggle(int id, boolean flag, Function1<? super Boolean, Unit> callback) {
      popBackStackCommand command = new popBackStackCommand(id, flag, callback);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showToggle(id, flag, callback);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Stores the three arguments of showToggle so apply can repeat the call unchanged on a
    * late-attaching view.
    */
   public class popBackStackCommand extends ViewCommand<RecentWalletsView> {

      public final int id;
      public final boolean flag;
      public final Function1<? super Boolean, Unit> callback;

      public popBackStackCommand(int id, boolean flag, Function1<? super Boolean, Unit> callback) {
         super("onPopBackStack", OneExecutionStateStrategy.class);
         this.id = id;
         this.flag = flag;
         this.callback = callback;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showToggle(id, flag, callback);
      }
   }


   /**
    * The NavDirections object is captured, so a bottom sheet requested while detached is opened
    * from those same directions once a view attaches.
    */
   @Override
   public void showBottomSheet(NavDirections directions) {
      navSlideTopCommand command = new navSlideTopCommand(directions);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showBottomSheet(directions);
      }

      viewCommands.afterApply(command);
   }

   /**
    * One-shot navigation command; after it has been applied to a view it is removed, so recreating
    * the view does not open the sheet again.
    */
   public class navSlideTopCommand extends ViewCommand<RecentWalletsView> {

      public final NavDirections directions;

      public navSlideTopCommand(NavDirections directions) {
         super("onNavigateSlideTop", OneExecutionStateStrategy.class);
         this.directions = directions;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showBottomSheet(directions);
      }
   }


   /**
    * If a view is attached it navigates immediately and afterApply removes the command; otherwise
    * the first view to attach performs the navigation once.
    */
   @Override
   public void navigateTo(NavType navType) {
      navTypeCommand command = new navTypeCommand(navType);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.navigateTo(navType);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Keeps the NavType given to navigateTo for replay through apply.
    */
   public class navTypeCommand extends ViewCommand<RecentWalletsView> {

      public final NavType navType;

      public navTypeCommand(NavType navType) {
         super("onNavType", OneExecutionStateStrategy.class);
         this.navType = navType;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.navigateTo(navType);
      }
   }


   /**
    * Follows the same one-shot flow as showBottomSheet, but the attached view is told to show a
    * dialog for the given directions.
    */
   @Override
   public void showDialog(NavDirections directions) {
      onNavigateCommand command = new onNavigateCommand(directions);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showDialog(directions);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Replays showDialog with the captured directions and is then discarded by the queue.
    */
   public class onNavigateCommand extends ViewCommand<RecentWalletsView> {

      public final NavDirections directions;

      public onNavigateCommand(NavDirections directions) {
         super("onNavigate", OneExecutionStateStrategy.class);
         this.directions = directions;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showDialog(directions);
      }
   }


   /**
    * messageId and actionId are boxed Integers and may therefore be null, while duration, offset
    * and flag are primitives; a queued command keeps its reference to anchorView until it is
    * replayed and removed.
    */
   @Override
   public void showSnackBar(Integer messageId, String message, Integer actionId, View anchorView, int duration, int offset, boolean flag, Function0<Unit> callback) {
      ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(messageId, message, actionId, anchorView, duration, offset, flag, callback);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showSnackBar(messageId, message, actionId, anchorView, duration, offset, flag, callback);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Holds all eight snackbar arguments so a late-attaching view receives exactly the same call.
    */
   public class ShowSnackWithViewCommand extends ViewCommand<RecentWalletsView> {

      public final Integer messageId;
      public final String message;
      public final Integer actionId;
      public final View anchorView;
      public final int duration;
      public final int offset;
      public final boolean flag;
      public final Function0<Unit> callback;

      public ShowSnackWithViewCommand(Integer messageId, String message, Integer actionId, View anchorView, int duration, int offset, boolean flag, Function0<Unit> callback) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.messageId = messageId;
         this.message = message;
         this.actionId = actionId;
         this.anchorView = anchorView;
         this.duration = duration;
         this.offset = offset;
         this.flag = flag;
         this.callback = callback;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showSnackBar(messageId, message, actionId, anchorView, duration, offset, flag, callback);
      }
   }


   /**
    * The title id, message id and both flags are captured together, so a replayed progress display
    * uses the configuration from the moment of the call.
    */
   @Override
   public void showProgress(int titleId, int messageId, boolean cancelable, boolean fullScreen) {
      ShowProgressWithConfigCommand command = new ShowProgressWithConfigCommand(titleId, messageId, cancelable, fullScreen);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showProgress(titleId, messageId, cancelable, fullScreen);
      }

      viewCommands.afterApply(command);
   }

   /**
    * One-shot: a progress display requested while detached is shown by the first attaching view
    * only.
    */
   public class ShowProgressWithConfigCommand extends ViewCommand<RecentWalletsView> {

      public final int titleId;
      public final int messageId;
      public final boolean cancelable;
      public final boolean fullScreen;

      public ShowProgressWithConfigCommand(int titleId, int messageId, boolean cancelable, boolean fullScreen) {
         super("showProgressView", OneExecutionStateStrategy.class);
         this.titleId = titleId;
         this.messageId = messageId;
         this.cancelable = cancelable;
         this.fullScreen = fullScreen;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showProgress(titleId, messageId, cancelable, fullScreen);
      }
   }


   /**
    * If dismissDialog is called while detached, the first view to attach receives it once and the
    * command is then removed.
    */
   @Override
   public void dismissDialog() {
      onFirstAttachCommand command = new onFirstAttachCommand();
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.dismissDialog();
      }

      viewCommands.afterApply(command);
   }

   /**
    * Argument-free command that replays dismissDialog.
    */
   public class onFirstAttachCommand extends ViewCommand<RecentWalletsView> {

      public onFirstAttachCommand() {
         super("onFirstAttach", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.dismissDialog();
      }
   }


   /**
    * Because setItemsCommand uses AddToEndSingleStrategy, calling showItems(A) and then
    * showItems(B) while detached leaves only B queued, and the attaching view receives B; the
    * command is not removed after delivery, so a view attaching later still gets the latest list.
    */
   @Override
   public void showItems(List<?> items) {
      setItemsCommand command = new setItemsCommand(items);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showItems(items);
      }

      viewCommands.afterApply(command);
   }

   /**
    * The list reference is stored without copying, so changes made to that list after the call are
    * visible when the command is replayed.
    */
   public class setItemsCommand extends ViewCommand<RecentWalletsView> {

      public final List<?> items;

      public setItemsCommand(List<?> items) {
         // AddToEndSingleStrategy removes any earlier queued command of this same class, appends
         // this one, and leaves it in place after it is applied.
         super("setItems", AddToEndSingleStrategy.class);
         this.items = items;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showItems(items);
      }
   }


   /**
    * Only the latest value is kept: setContentFade(true) followed by setContentFade(false) leaves
    * one queued command with false, which is what a newly attached view receives.
    */
   @Override
   public void setContentFade(boolean visible) {
      onFailedToLoadVisibilityCommand command = new onFailedToLoadVisibilityCommand(visible);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.setContentFade(visible);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Persistent single-entry command carrying the visibility flag for setContentFade.
    */
   public class onFailedToLoadVisibilityCommand extends ViewCommand<RecentWalletsView> {

      public final boolean visible;

      public onFailedToLoadVisibilityCommand(boolean visible) {
         super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.setContentFade(visible);
      }
   }


   /**
    * Uses the same single-entry rule as setContentFade, but its queue entry is separate because
    * the command class differs, so both flags are restored independently.
    */
   @Override
   public void animateTextVisible(boolean visible) {
      onEmptyListVisibilityCommand command = new onEmptyListVisibilityCommand(visible);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.animateTextVisible(visible);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Holds the flag for animateTextVisible; replacing it affects only earlier commands of this
    * class.
    */
   public class onEmptyListVisibilityCommand extends ViewCommand<RecentWalletsView> {

      public final boolean visible;

      public onEmptyListVisibilityCommand(boolean visible) {
         super("onEmptyListVisibility", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.animateTextVisible(visible);
      }
   }


   /**
    * messageId is a primitive int while the icon, title and button text ids are boxed and may be
    * null; title and message strings travel alongside them, and all five callbacks are stored for
    * the view to attach to the dialog.
    */
   @Override
   public void showInfoDialog(Integer iconId, Integer titleId, int messageId, Integer positiveTextId, Integer negativeTextId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
      showAlertDialogCommand command = new showAlertDialogCommand(iconId, titleId, messageId, positiveTextId, negativeTextId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showInfoDialog(iconId, titleId, messageId, positiveTextId, negativeTextId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Captures every dialog argument so the one-shot replay builds the same dialog on a
    * late-attaching view.
    */
   public class showAlertDialogCommand extends ViewCommand<RecentWalletsView> {

      public final Integer iconId;
      public final Integer titleId;
      public final int messageId;
      public final Integer positiveTextId;
      public final Integer negativeTextId;
      public final String title;
      public final String message;
      public final Function0<Unit> onPositive;
      public final Function0<Unit> onNegative;
      public final Function0<Unit> onNeutral;
      public final Function0<Unit> onDismiss;
      public final Function0<Unit> onCancel;
      public final boolean cancelable;

      public showAlertDialogCommand(Integer iconId, Integer titleId, int messageId, Integer positiveTextId, Integer negativeTextId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
         super("showAlertDialog", OneExecutionStateStrategy.class);
         this.iconId = iconId;
         this.titleId = titleId;
         this.messageId = messageId;
         this.positiveTextId = positiveTextId;
         this.negativeTextId = negativeTextId;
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
      public void apply(RecentWalletsView mvpView) {
         mvpView.showInfoDialog(iconId, titleId, messageId, positiveTextId, negativeTextId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
      }
   }


   /**
    * Passes a destination id, the popUpTo and inclusive flags and the directions to the view
    * together, so a replay applies the same back-stack options.
    */
   @Override
   public void showBottomSheetWithArgs(int destinationId, boolean popUpTo, boolean inclusive, NavDirections directions) {
      navigateWithOptionsCommand command = new navigateWithOptionsCommand(destinationId, popUpTo, inclusive, directions);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showBottomSheetWithArgs(destinationId, popUpTo, inclusive, directions);
      }

      viewCommands.afterApply(command);
   }

   /**
    * One-shot command holding the four navigation arguments of showBottomSheetWithArgs.
    */
   public class navigateWithOptionsCommand extends ViewCommand<RecentWalletsView> {

      public final int destinationId;
      public final boolean popUpTo;
      public final boolean inclusive;
      public final NavDirections directions;

      public navigateWithOptionsCommand(int destinationId, boolean popUpTo, boolean inclusive, NavDirections directions) {
         super("onNavigate", OneExecutionStateStrategy.class);
         this.destinationId = destinationId;
         this.popUpTo = popUpTo;
         this.inclusive = inclusive;
         this.directions = directions;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showBottomSheetWithArgs(destinationId, popUpTo, inclusive, directions);
      }
   }


   /**
    * Same argument set as showBottomSheetWithArgs, but forwarded to showScreen on each view.
    */
   @Override
   public void showScreen(int destinationId, boolean popUpTo, boolean inclusive, NavDirections directions) {
      navSlideTopWithOptionsCommand command = new navSlideTopWithOptionsCommand(destinationId, popUpTo, inclusive, directions);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showScreen(destinationId, popUpTo, inclusive, directions);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Stores the destination, flags and directions for a single replay of showScreen.
    */
   public class navSlideTopWithOptionsCommand extends ViewCommand<RecentWalletsView> {

      public final int destinationId;
      public final boolean popUpTo;
      public final boolean inclusive;
      public final NavDirections directions;

      public navSlideTopWithOptionsCommand(int destinationId, boolean popUpTo, boolean inclusive, NavDirections directions) {
         super("onNavigateSlideTop", OneExecutionStateStrategy.class);
         this.destinationId = destinationId;
         this.popUpTo = popUpTo;
         this.inclusive = inclusive;
         this.directions = directions;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showScreen(destinationId, popUpTo, inclusive, directions);
      }
   }


   /**
    * One-shot like the other navigation calls: delivered immediately when a view is attached,
    * otherwise once to the first view that attaches.
    */
   @Override
   public void showAlert(NavDirections directions) {
      onNavigateSlideCommand command = new onNavigateSlideCommand(directions);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showAlert(directions);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Replays showAlert with the captured directions.
    */
   public class onNavigateSlideCommand extends ViewCommand<RecentWalletsView> {

      public final NavDirections directions;

      public onNavigateSlideCommand(NavDirections directions) {
         super("onNavigateSlide", OneExecutionStateStrategy.class);
         this.directions = directions;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showAlert(directions);
      }
   }


   /**
    * Unlike showItems, the list passed here is delivered only once, so a view recreated after
    * delivery does not show the recipients again.
    */
   @Override
   public void showRecipients(List<ItemModel> currencies) {
      showCurrenciesBottomSheetCommand command = new showCurrenciesBottomSheetCommand(currencies);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showRecipients(currencies);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Keeps the list of ItemModel entries as passed for its single replay.
    */
   public class showCurrenciesBottomSheetCommand extends ViewCommand<RecentWalletsView> {

      public final List<ItemModel> currencies;

      public showCurrenciesBottomSheetCommand(List<ItemModel> currencies) {
         super("showCurrenciesBottomSheet", OneExecutionStateStrategy.class);
         this.currencies = currencies;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showRecipients(currencies);
      }
   }


   /**
    * iconId is a boxed Integer and may be null, while messageId is always a primitive value.
    */
   @Override
   public void showToastMessage(int messageId, Integer iconId) {
      showSnackCommand command = new showSnackCommand(messageId, iconId);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showToastMessage(messageId, iconId);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Holds the message id and optional icon id for one delivery of showToastMessage.
    */
   public class showSnackCommand extends ViewCommand<RecentWalletsView> {

      public final int messageId;
      public final Integer iconId;

      public showSnackCommand(int messageId, Integer iconId) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.messageId = messageId;
         this.iconId = iconId;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showToastMessage(messageId, iconId);
      }
   }


   /**
    * Because this command stays queued, the latest error string is restored on every attach; a new
    * showError call replaces it, and no other command in this class removes it.
    */
   @Override
   public void showError(String value) {
      SetSelectorValueCommand command = new SetSelectorValueCommand(value);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showError(value);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Persistent single-entry command holding the string passed to showError.
    */
   public class SetSelectorValueCommand extends ViewCommand<RecentWalletsView> {

      public final String value;

      public SetSelectorValueCommand(String value) {
         super("setSelectorValue", AddToEndSingleStrategy.class);
         this.value = value;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showError(value);
      }
   }


   /**
    * The latest flag stays queued: showLoadingIndicator(true) then showLoadingIndicator(false)
    * while detached leaves only false, which the attaching view receives.
    */
   @Override
   public void showLoadingIndicator(boolean available) {
      onUiAvailabilityCommand command = new onUiAvailabilityCommand(available);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showLoadingIndicator(available);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Single-entry command holding the flag for showLoadingIndicator.
    */
   public class onUiAvailabilityCommand extends ViewCommand<RecentWalletsView> {

      public final boolean available;

      public onUiAvailabilityCommand(boolean available) {
         super("onUiAvailability", AddToEndSingleStrategy.class);
         this.available = available;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showLoadingIndicator(available);
      }
   }


   /**
    * One-shot, unlike the persistent showLoadingIndicator flag, so an attaching view receives
    * hideLoading only if the call was made while no view was attached.
    */
   @Override
   public void hideLoading() {
      hideProgressViewCommand command = new hideProgressViewCommand();
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.hideLoading();
      }

      viewCommands.afterApply(command);
   }

   /**
    * Argument-free command that replays hideLoading once.
    */
   public class hideProgressViewCommand extends ViewCommand<RecentWalletsView> {

      public hideProgressViewCommand() {
         super("hideProgressView", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.hideLoading();
      }
   }


   /**
    * Message text and theme are captured together for a single delivery; a detached call is shown
    * by the first attaching view.
    */
   @Override
   public void showSnack(String message, ThemeMode themeMode) {
      ShowSnackCommand command = new ShowSnackCommand(message, themeMode);
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showSnack(message, themeMode);
      }

      viewCommands.afterApply(command);
   }

   /**
    * Holds the message string and theme mode for replay of showSnack.
    */
   public class ShowSnackCommand extends ViewCommand<RecentWalletsView> {

      public final String message;
      public final ThemeMode themeMode;

      public ShowSnackCommand(String message, ThemeMode themeMode) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.message = message;
         this.themeMode = themeMode;
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showSnack(message, themeMode);
      }
   }


   /**
    * Being one-shot, closeScreen reaches either the currently attached views or, if none, the
    * first view to attach, and is never repeated after that.
    */
   @Override
   public void closeScreen() {
      onInternetConnectionErrorCommand command = new onInternetConnectionErrorCommand();
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.closeScreen();
      }

      viewCommands.afterApply(command);
   }

   /**
    * Argument-free command that replays closeScreen.
    */
   public class onInternetConnectionErrorCommand extends ViewCommand<RecentWalletsView> {

      public onInternetConnectionErrorCommand() {
         super("onInternetConnectionError", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.closeScreen();
      }
   }


   /**
    * showLoading and hideLoading are both one-shot and appended in call order, so if both are
    * called while detached, the attaching view receives them in the same order they were made.
    */
   @Override
   public void showLoading() {
      showProgressCommand command = new showProgressCommand();
      viewCommands.beforeApply(command);

      if ( hasNotView() ) {
         return;
      }

      for ( RecentWalletsView view : views ) {
         view.showLoading();
      }

      viewCommands.afterApply(command);
   }

   /**
    * Argument-free command that replays showLoading once and is then removed.
    */
   public class showProgressCommand extends ViewCommand<RecentWalletsView> {

      public showProgressCommand() {
         super("showProgress", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(RecentWalletsView mvpView) {
         mvpView.showLoading();
      }
   }



}
