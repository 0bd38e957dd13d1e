/*
 * Buffers every call a presenter makes on a view that lists MeetingDraft entries, so that calls
 * made while no view is attached, or before a view is recreated, still reach it. Each CityView
 * method builds a command object holding its arguments and hands it to the inherited viewCommands
 * queue. It then forwards the call to every attached view and lets the command's strategy act
 * after delivery. The nested command classes repeat the same call through apply when Moxy restores
 * state to a newly attached view. Commands tied to AddToEndSingleStrategy persist as the latest
 * value of their kind, while OneExecutionStateStrategy commands are dropped once delivered.
 */
package com.qualeto.android.feature.ors.fragment.meeting.city;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.ors.MeetingDraft;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.List;

import android.view.View;
import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Moxy view state: records each call as a command and forwards it to the attached views.
public class CityViewState extends MvpViewState<CityView> implements CityView {
   /**
    * Shows the pattern every method here follows. The command is built first so it can be queued
    * even when nothing is attached; the flag is stored in the command's field named selected.
    */
   @Override
   public void showButtonProgress(boolean visible) {
      showButtonProgressCommand command = new showButtonProgressCommand(visible);
      // Queue step: the command's strategy adds it to the view state. Under AddToEndSingleStrategy
      // an earlier command of the same kind is replaced, so after showButtonProgress(true) then
      // showButtonProgress(false) only the false command waits for a new view.
      viewCommands.beforeApply(command);
      // With no attached view the method stops here, leaving the command queued and skipping
      // afterApply; it reaches the next view that attaches.
      if (hasNotView())
         return;

      // Every attached view receives the call directly; the queued copy serves views that attach
      // later or are restored.
      for (CityView view : views)
         view.showButtonProgress(visible);

      // Lets the strategy act after delivery; for one-execution commands this is where they leave
      // the queue, so they are not replayed to later views.
      viewCommands.afterApply(command);
   }

   /**
    * Recorded as onNavControllerUpCommand, a one-execution command whose apply calls hideProgress,
    * so a later attach replays it only if no view had received it.
    */
   @Override
   public void hideProgress() {
      onNavControllerUpCommand command = new onNavControllerUpCommand();
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.hideProgress();

      viewCommands.afterApply(command);
   }

   /**
    * Queued as onShowSnackThemeCommand with a one-execution strategy; the dismissCallback
    * reference is held by the command until it is delivered and removed.
    */
   @Override
   public void showThemedDialog(int messageResId, ThemeMode theme, Function0<Unit> dismissCallback) {
      onShowSnackThemeCommand command = new onShowSnackThemeCommand(messageResId, theme, dismissCallback);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.showThemedDialog(messageResId, theme, dismissCallback);

      viewCommands.afterApply(command);
   }

   /**
    * Stored in onPopBackStackCommand, whose fields target and setReorder hold id and toggled; the
    * callback travels with them and the command is removed after delivery.
    */
   @Override
   public void showToggle(int id, boolean toggled, Function1<? super Boolean, Unit> callback) {
      onPopBackStackCommand command = new onPopBackStackCommand(id, toggled, callback);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.showToggle(id, toggled, callback);

      viewCommands.afterApply(command);
   }

   /**
    * Kept with AddToEndSingleStrategy, so only the latest hint persists: calling it with resource
    * id A and then B leaves only B to be replayed to a recreated view.
    */
   @Override
   public void setSearchHint(int messageResId) {
      onSearchHintCommand command = new onSearchHintCommand(messageResId);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.setSearchHint(messageResId);

      viewCommands.afterApply(command);
   }

   /**
    * Recorded as onNavigateSlideTopCommand, one-execution, so each queued call shows the route at
    * most once across attaches.
    */
   @Override
   public void showBottomSheet(NavDirections route) {
      onNavigateSlideTopCommand command = new onNavigateSlideTopCommand(route);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.showBottomSheet(route);

      viewCommands.afterApply(command);
   }

   /**
    * One-execution command; if no view is attached, the NavType waits in the queue and navigateTo
    * runs on the next attach.
    */
   @Override
   public void navigateTo(NavType nav) {
      onNavTypeCommand command = new onNavTypeCommand(nav);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.navigateTo(nav);

      viewCommands.afterApply(command);
   }

   /**
    * Recorded as onNavigateCommand and removed after delivery, so reattaching a view does not open
    * the dialog a second time.
    */
   @Override
   public void showDialog(NavDirections route) {
      onNavigateCommand command = new onNavigateCommand(route);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.showDialog(route);

      viewCommands.afterApply(command);
   }

   /**
    * The parameter named view is an Android View passed through as an argument, so the loop
    * variable is view1 to keep the two apart.
    */
   @Override
   public void showSnackBar(Integer resIdDrawable, String message, Integer resId, View view, int duration, int style, boolean dismissible, Function0<Unit> dismissCallback) {
      onShowSnackViewCommand command = new onShowSnackViewCommand(resIdDrawable, message, resId, view, duration, style, dismissible, dismissCallback);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      // view1 is the attached CityView; view is the View argument handed to it unchanged.
      for (CityView view1 : views)
         view1.showSnackBar(resIdDrawable, message, resId, view, duration, style, dismissible, dismissCallback);

      viewCommands.afterApply(command);
   }

   /**
    * Sticky through AddToEndSingleStrategy: the latest text resource is replayed to each newly
    * attached view.
    */
   @Override
   public void setSecondButtonText(int messageResId) {
      onButtonBarTextCommand command = new onButtonBarTextCommand(messageResId);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.setSecondButtonText(messageResId);

      viewCommands.afterApply(command);
   }

   /**
    * In onShowProgressViewCommand, topMargin is stored as startMargin and bottomMargin as margin;
    * apply passes them back in the same order, so the view sees the original values.
    */
   @Override
   public void showProgress(int topMargin, int bottomMargin, boolean showBackground, boolean cancelable) {
      onShowProgressViewCommand command = new onShowProgressViewCommand(topMargin, bottomMargin, showBackground, cancelable);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.showProgress(topMargin, bottomMargin, showBackground, cancelable);

      viewCommands.afterApply(command);
   }

   /**
    * Recorded under onFirstAttachCommand, whose apply calls dismissDialog; one-execution, so it is
    * replayed only if it had not yet been delivered.
    */
   @Override
   public void dismissDialog() {
      onFirstAttachCommand command = new onFirstAttachCommand();
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.dismissDialog();

      viewCommands.afterApply(command);
   }

   /**
    * The latest visibility is kept and replayed; a second call replaces the first command in the
    * queue.
    */
   @Override
   public void setButtonVisible(boolean visible) {
      onButtonBarVisibilityCommand command = new onButtonBarVisibilityCommand(visible);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.setButtonVisible(visible);

      viewCommands.afterApply(command);
   }

   /**
    * The command stores the list reference, not a copy, and keeps it until the next showCities
    * call replaces it; an empty list is stored and forwarded like any other.
    */
   @Override
   public void showCities(List<MeetingDraft> cities) {
      onShowCitiesCommand command = new onShowCitiesCommand(cities);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.showCities(cities);

      viewCommands.afterApply(command);
   }

   /**
    * Recorded as onFailedToLoadVisibilityCommand with AddToEndSingleStrategy, so the last
    * visibility persists across view recreation.
    */
   @Override
   public void setFadeVisible(boolean visible) {
      onFailedToLoadVisibilityCommand command = new onFailedToLoadVisibilityCommand(visible);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.setFadeVisible(visible);

      viewCommands.afterApply(command);
   }

   /**
    * Kept as onAddSearchListenerCommand with AddToEndSingleStrategy; it stays queued after
    * delivery, so each newly attached view runs initToolbar on restore.
    */
   @Override
   public void initToolbar() {
      onAddSearchListenerCommand command = new onAddSearchListenerCommand();
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.initToolbar();

      viewCommands.afterApply(command);
   }

   /**
    * Unlike the other visibility setters, this one uses OneExecutionStateStrategy, so a view
    * attaching after delivery does not receive the last value.
    */
   @Override
   public void setProgressBarVisible(boolean visible) {
      onProgressVisibilityCommand command = new onProgressVisibilityCommand(visible);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.setProgressBarVisible(visible);

      viewCommands.afterApply(command);
   }

   /**
    * All thirteen arguments, including five callbacks, are captured in onShowAlertDialogCommand in
    * the same order and replayed once if no view was attached at call time.
    */
   @Override
   public void showInfoDialog(Integer titleId, Integer messageId, int icon, Integer posId, Integer negId, String posMessage, String negMessage, Function0<Unit> posCallback, Function0<Unit> negCallback, Function0<Unit> neutralCallback, Function0<Unit> dismissCallback, Function0<Unit> cancelCallback, boolean cancelable) {
      onShowAlertDialogCommand command = new onShowAlertDialogCommand(titleId, messageId, icon, posId, negId, posMessage, negMessage, posCallback, negCallback, neutralCallback, dismissCallback, cancelCallback, cancelable);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.showInfoDialog(titleId, messageId, icon, posId, negId, posMessage, negMessage, posCallback, negCallback, neutralCallback, dismissCallback, cancelCallback, cancelable);

      viewCommands.afterApply(command);
   }

   /**
    * One-execution, so the search text is pushed to attached views once and a recreated view does
    * not get it back from this state.
    */
   @Override
   public void setSearchText(String getValue) {
      onSearchValueCommand command = new onSearchValueCommand(getValue);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.setSearchText(getValue);

      viewCommands.afterApply(command);
   }

   /**
    * Recorded as onNavigateWithOptionsCommand; the four arguments keep their order and the command
    * is removed after delivery.
    */
   @Override
   public void showBottomSheetWithArgs(int target, boolean setReorder, boolean setTop, NavDirections route) {
      onNavigateWithOptionsCommand command = new onNavigateWithOptionsCommand(target, setReorder, setTop, route);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.showBottomSheetWithArgs(target, setReorder, setTop, route);

      viewCommands.afterApply(command);
   }

   /**
    * Recorded as onNavigateSlideTopWithOptionsCommand, whose tag is the same string as that of
    * onNavigateSlideTopCommand.
    */
   @Override
   public void showScreen(int target, boolean setReorder, boolean setTop, NavDirections route) {
      onNavigateSlideTopWithOptionsCommand command = new onNavigateSlideTopWithOptionsCommand(target, setReorder, setTop, route);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.showScreen(target, setReorder, setTop, route);

      viewCommands.afterApply(command);
   }

   /**
    * Recorded as onNavigateSlideCommand and removed after delivery.
    */
   @Override
   public void showAlert(NavDirections route) {
      onNavigateSlideCommand command = new onNavigateSlideCommand(route);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.showAlert(route);

      viewCommands.afterApply(command);
   }

   /**
    * codeId is a nullable Integer passed through unchanged; the command stores messageId in its
    * field named textId.
    */
   @Override
   public void showToastMessage(int messageId, Integer codeId) {
      onShowSnackResIdCommand command = new onShowSnackResIdCommand(messageId, codeId);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.showToastMessage(messageId, codeId);

      viewCommands.afterApply(command);
   }

   /**
    * Recorded as onPlaceholderVisibilityCommand; the latest value is kept for restore.
    */
   @Override
   public void setEmptyTextVisible(boolean visible) {
      onPlaceholderVisibilityCommand command = new onPlaceholderVisibilityCommand(visible);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.setEmptyTextVisible(visible);

      viewCommands.afterApply(command);
   }

   /**
    * The lock flag is stored in onUiAvailabilityCommand's field named showError and sent back to
    * showLoadingIndicator unchanged; the last value persists.
    */
   @Override
   public void showLoadingIndicator(boolean lock) {
      onUiAvailabilityCommand command = new onUiAvailabilityCommand(lock);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.showLoadingIndicator(lock);

      viewCommands.afterApply(command);
   }

   /**
    * Recorded as onHideProgressViewCommand, one-execution, so it is not replayed after a view has
    * received it.
    */
   @Override
   public void hideLoading() {
      onHideProgressViewCommand command = new onHideProgressViewCommand();
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.hideLoading();

      viewCommands.afterApply(command);
   }

   /**
    * One of four command types whose tag is the string showSnack; this one carries only the text
    * and theme.
    */
   @Override
   public void showSnack(String message, ThemeMode theme) {
      onShowSnackTextCommand command = new onShowSnackTextCommand(message, theme);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.showSnack(message, theme);

      viewCommands.afterApply(command);
   }

   /**
    * Recorded as onInternetConnectionErrorCommand; being one-execution, a call made while detached
    * runs closeScreen on the next attach, then the command is discarded.
    */
   @Override
   public void closeScreen() {
      onInternetConnectionErrorCommand command = new onInternetConnectionErrorCommand();
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.closeScreen();

      viewCommands.afterApply(command);
   }

   /**
    * The lock argument becomes the command's available field and reaches setSecondButtonEnabled
    * unchanged; it is kept as the latest value.
    */
   @Override
   public void setSecondButtonEnabled(boolean lock) {
      onButtonBarAvailabilityCommand command = new onButtonBarAvailabilityCommand(lock);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.setSecondButtonEnabled(lock);

      viewCommands.afterApply(command);
   }

   /**
    * Recorded as onPlaceholderTextCommand and kept, so a recreated view shows the same message
    * resource.
    */
   @Override
   public void setMessageText(int messageId) {
      onPlaceholderTextCommand command = new onPlaceholderTextCommand(messageId);
      viewCommands.beforeApply(command);
      if (hasNotView())
         return;

      for (CityView view : views)
         view.setMessageText(messageId);

      viewCommands.afterApply(command);
   }

   /**
    * Command carrying the list for showCities; its tag is the method name, unlike most commands
    * here.
    */
   public class onShowCitiesCommand extends ViewCommand<CityView> {
      public final List<MeetingDraft> receive;

      public onShowCitiesCommand(List<MeetingDraft> receive) {
         // AddToEndSingleStrategy keeps this command after delivery, so it is replayed to views
         // that attach later.
         super("showCities", AddToEndSingleStrategy.class);
         this.receive = receive;
      }

      /**
       * Called when state is restored to a view; forwards the stored list as it was given.
       */
      @Override
      public void apply(CityView view) {
         view.showCities(receive);
      }
   }

   /**
    * Holds the text for setSearchText; the field name getValue mirrors the parameter.
    */
   public class onSearchValueCommand extends ViewCommand<CityView> {
      public final String getValue;

      public onSearchValueCommand(String getValue) {
         super("onSearchValue", OneExecutionStateStrategy.class);
         this.getValue = getValue;
      }

      @Override
      public void apply(CityView view) {
         view.setSearchText(getValue);
      }
   }

   /**
    * Holds the hint resource id for setSearchHint.
    */
   public class onSearchHintCommand extends ViewCommand<CityView> {
      public final int messageId;

      public onSearchHintCommand(int messageId) {
         super("onSearchHint", AddToEndSingleStrategy.class);
         this.messageId = messageId;
      }

      @Override
      public void apply(CityView view) {
         view.setSearchHint(messageId);
      }
   }

   /**
    * Carries no data; replaying it just calls initToolbar. Its tag is addOnSearchChangeListener.
    */
   public class onAddSearchListenerCommand extends ViewCommand<CityView> {
      public onAddSearchListenerCommand() {
         super("addOnSearchChangeListener", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(CityView view) {
         view.initToolbar();
      }
   }

   /**
    * Holds the empty-text visibility flag.
    */
   public class onPlaceholderVisibilityCommand extends ViewCommand<CityView> {
      public final boolean visible;

      public onPlaceholderVisibilityCommand(boolean visible) {
         super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(CityView view) {
         view.setEmptyTextVisible(visible);
      }
   }

   /**
    * Holds the message resource id for setMessageText.
    */
   public class onPlaceholderTextCommand extends ViewCommand<CityView> {
      public final int messageId;

      public onPlaceholderTextCommand(int messageId) {
         super("onPlaceholderText", AddToEndSingleStrategy.class);
         this.messageId = messageId;
      }

      @Override
      public void apply(CityView view) {
         view.setMessageText(messageId);
      }
   }

   /**
    * Holds the flag for setFadeVisible.
    */
   public class onFailedToLoadVisibilityCommand extends ViewCommand<CityView> {
      public final boolean visible;

      public onFailedToLoadVisibilityCommand(boolean visible) {
         super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(CityView view) {
         view.setFadeVisible(visible);
      }
   }

   /**
    * Holds the flag for setProgressBarVisible in a field named enabled.
    */
   public class onProgressVisibilityCommand extends ViewCommand<CityView> {
      public final boolean enabled;

      public onProgressVisibilityCommand(boolean enabled) {
         super("onProgressVisibility", OneExecutionStateStrategy.class);
         this.enabled = enabled;
      }

      @Override
      public void apply(CityView view) {
         view.setProgressBarVisible(enabled);
      }
   }

   /**
    * Holds the flag for showButtonProgress in a field named selected; its tag is
    * onButtonBarProgressVisibility.
    */
   public class showButtonProgressCommand extends ViewCommand<CityView> {
      public final boolean selected;

      public showButtonProgressCommand(boolean selected) {
         super("onButtonBarProgressVisibility", AddToEndSingleStrategy.class);
         this.selected = selected;
      }

      @Override
      public void apply(CityView view) {
         view.showButtonProgress(selected);
      }
   }

   /**
    * Holds the second button's text resource id.
    */
   public class onButtonBarTextCommand extends ViewCommand<CityView> {
      public final int messageId;

      public onButtonBarTextCommand(int messageId) {
         super("onButtonBarText", AddToEndSingleStrategy.class);
         this.messageId = messageId;
      }

      @Override
      public void apply(CityView view) {
         view.setSecondButtonText(messageId);
      }
   }

   /**
    * Holds the flag for setSecondButtonEnabled.
    */
   public class onButtonBarAvailabilityCommand extends ViewCommand<CityView> {
      public final boolean available;

      public onButtonBarAvailabilityCommand(boolean available) {
         super("onButtonBarAvailability", AddToEndSingleStrategy.class);
         this.available = available;
      }

      @Override
      public void apply(CityView view) {
         view.setSecondButtonEnabled(available);
      }
   }

   /**
    * Holds the visibility flag for setButtonVisible.
    */
   public class onButtonBarVisibilityCommand extends ViewCommand<CityView> {
      public final boolean visible;

      public onButtonBarVisibilityCommand(boolean visible) {
         super("onButtonBarVisibility", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(CityView view) {
         view.setButtonVisible(visible);
      }
   }

   /**
    * Carries no data; apply calls dismissDialog.
    */
   public class onFirstAttachCommand extends ViewCommand<CityView> {
      public onFirstAttachCommand() {
         super("onFirstAttach", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(CityView view) {
         view.dismissDialog();
      }
   }

   /**
    * Holds the NavType passed to navigateTo in a field named state.
    */
   public class onNavTypeCommand extends ViewCommand<CityView> {
      public final NavType state;

      public onNavTypeCommand(NavType state) {
         super("onNavType", OneExecutionStateStrategy.class);
         this.state = state;
      }

      @Override
      public void apply(CityView view) {
         view.navigateTo(state);
      }
   }

   /**
    * Holds a message id and an optional code id for showToastMessage.
    */
   public class onShowSnackResIdCommand extends ViewCommand<CityView> {
      public final int textId;
      public final Integer codeId;

      public onShowSnackResIdCommand(int textId, Integer codeId) {
         // Shares the showSnack tag with three other command types.
         super("showSnack", OneExecutionStateStrategy.class);
         this.textId = textId;
         this.codeId = codeId;
      }

      @Override
      public void apply(CityView view) {
         view.showToastMessage(textId, codeId);
      }
   }

   /**
    * Holds the resource id, theme and dismiss callback for showThemedDialog.
    */
   public class onShowSnackThemeCommand extends ViewCommand<CityView> {
      public final int message;
      public final ThemeMode theme;
      public final Function0<Unit> dismissCallback;

      public onShowSnackThemeCommand(int message, ThemeMode theme, Function0<Unit> dismissCallback) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.message = message;
         this.theme = theme;
         this.dismissCallback = dismissCallback;
      }

      @Override
      public void apply(CityView view) {
         view.showThemedDialog(message, theme, dismissCallback);
      }
   }

   /**
    * Holds the text and theme for showSnack.
    */
   public class onShowSnackTextCommand extends ViewCommand<CityView> {
      public final String text;
      public final ThemeMode theme;

      public onShowSnackTextCommand(String text, ThemeMode theme) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.text = text;
         this.theme = theme;
      }

      @Override
      public void apply(CityView view) {
         view.showSnack(text, theme);
      }
   }

   /**
    * Holds all eight snackbar arguments, including an Android View reference that stays in the
    * queue until the command is delivered.
    */
   public class onShowSnackViewCommand extends ViewCommand<CityView> {
      public final Integer resIdDrawable;
      public final String message;
      public final Integer resId;
      public final View view;
      public final int duration;
      public final int style;
      public final boolean dismissible;
      public final Function0<Unit> dismissCallback;

      public onShowSnackViewCommand(Integer resIdDrawable, String message, Integer resId, View view, int duration, int style, boolean dismissible, Function0<Unit> dismissCallback) {
         super("showSnack", OneExecutionStateStrategy.class);
         this.resIdDrawable = resIdDrawable;
         this.message = message;
         this.resId = resId;
         this.view = view;
         this.duration = duration;
         this.style = style;
         this.dismissible = dismissible;
         this.dismissCallback = dismissCallback;
      }

      /**
       * The parameter is view1 because the field view already names the Android View argument.
       */
      @Override
      public void apply(CityView view1) {
         view1.showSnackBar(resIdDrawable, message, resId, view, duration, style, dismissible, dismissCallback);
      }
   }

   /**
    * Holds the flag for showLoadingIndicator.
    */
   public class onUiAvailabilityCommand extends ViewCommand<CityView> {
      public final boolean showError;

      public onUiAvailabilityCommand(boolean showError) {
         super("onUiAvailability", AddToEndSingleStrategy.class);
         this.showError = showError;
      }

      @Override
      public void apply(CityView view) {
         view.showLoadingIndicator(showError);
      }
   }

   /**
    * Holds the two margins and two flags for showProgress.
    */
   public class onShowProgressViewCommand extends ViewCommand<CityView> {
      public final int startMargin;
      public final int margin;
      public final boolean showBackground;
      public final boolean cancelable;

      public onShowProgressViewCommand(int startMargin, int margin, boolean showBackground, boolean cancelable) {
         super("showProgressView", OneExecutionStateStrategy.class);
         this.startMargin = startMargin;
         this.margin = margin;
         this.showBackground = showBackground;
         this.cancelable = cancelable;
      }

      @Override
      public void apply(CityView view) {
         view.showProgress(startMargin, margin, showBackground, cancelable);
      }
   }

   /**
    * Carries no data; apply calls hideLoading.
    */
   public class onHideProgressViewCommand extends ViewCommand<CityView> {
      public onHideProgressViewCommand() {
         super("hideProgressView", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(CityView view) {
         view.hideLoading();
      }
   }

   /**
    * Holds every showInfoDialog argument; nullable Integer ids and Strings are stored as given.
    */
   public class onShowAlertDialogCommand extends ViewCommand<CityView> {
      public final Integer titleId;
      public final Integer messageId;
      public final int icon;
      public final Integer posId;
      public final Integer negId;
      public final String posMessage;
      public final String negMessage;
      public final Function0<Unit> posCallback;
      public final Function0<Unit> negCallback;
      public final Function0<Unit> neutralCallback;
      public final Function0<Unit> dismissCallback;
      public final Function0<Unit> cancelCallback;
      public final boolean cancelable;

      public onShowAlertDialogCommand(Integer titleId, Integer messageId, int icon, Integer posId, Integer negId, String posMessage, String negMessage, Function0<Unit> posCallback, Function0<Unit> negCallback, Function0<Unit> neutralCallback, Function0<Unit> dismissCallback, Function0<Unit> cancelCallback, boolean cancelable) {
         super("showAlertDialog", OneExecutionStateStrategy.class);
         this.titleId = titleId;
         this.messageId = messageId;
         this.icon = icon;
         this.posId = posId;
         this.negId = negId;
         this.posMessage = posMessage;
         this.negMessage = negMessage;
         this.posCallback = posCallback;
         this.negCallback = negCallback;
         this.neutralCallback = neutralCallback;
         this.dismissCallback = dismissCallback;
         this.cancelCallback = cancelCallback;
         this.cancelable = cancelable;
      }

      @Override
      public void apply(CityView view) {
         view.showInfoDialog(titleId, messageId, icon, posId, negId, posMessage, negMessage, posCallback, negCallback, neutralCallback, dismissCallback, cancelCallback, cancelable);
      }
   }

   /**
    * Carries no data; apply calls hideProgress.
    */
   public class onNavControllerUpCommand extends ViewCommand<CityView> {
      public onNavControllerUpCommand() {
         super("onNavControllerUp", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(CityView view) {
         view.hideProgress();
      }
   }

   /**
    * Holds the id, toggle state and callback for showToggle.
    */
   public class onPopBackStackCommand extends ViewCommand<CityView> {
      public final int target;
      public final boolean setReorder;
      public final Function1<? super Boolean, Unit> callback;

      public onPopBackStackCommand(int target, boolean setReorder, Function1<? super Boolean, Unit> callback) {
         super("onPopBackStack", OneExecutionStateStrategy.class);
         this.target = target;
         this.setReorder = setReorder;
         this.callback = callback;
      }

      @Override
      public void apply(CityView view) {
         view.showToggle(target, setReorder, callback);
      }
   }

   /**
    * Carries no data; apply calls closeScreen.
    */
   public class onInternetConnectionErrorCommand extends ViewCommand<CityView> {
      public onInternetConnectionErrorCommand() {
         super("onInternetConnectionError", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(CityView view) {
         view.closeScreen();
      }
   }

   /**
    * Holds the route for showDialog.
    */
   public class onNavigateCommand extends ViewCommand<CityView> {
      public final NavDirections route;

      public onNavigateCommand(NavDirections route) {
         super("onNavigate", OneExecutionStateStrategy.class);
         this.route = route;
      }

      @Override
      public void apply(CityView view) {
         view.showDialog(route);
      }
   }

   /**
    * Holds target, two flags and route for showBottomSheetWithArgs; its tag onNavigate is also
    * used by onNavigateCommand.
    */
   public class onNavigateWithOptionsCommand extends ViewCommand<CityView> {
      public final int target;
      public final boolean setReorder;
      public final boolean setTop;
      public final NavDirections route;

      public onNavigateWithOptionsCommand(int target, boolean setReorder, boolean setTop, NavDirections route) {
         super("onNavigate", OneExecutionStateStrategy.class);
         this.target = target;
         this.setReorder = setReorder;
         this.setTop = setTop;
         this.route = route;
      }

      @Override
      public void apply(CityView view) {
         view.showBottomSheetWithArgs(target, setReorder, setTop, route);
      }
   }

   /**
    * Holds the route for showAlert.
    */
   public class onNavigateSlideCommand extends ViewCommand<CityView> {
      public final NavDirections route;

      public onNavigateSlideCommand(NavDirections route) {
         super("onNavigateSlide", OneExecutionStateStrategy.class);
         this.route = route;
      }

      @Override
      public void apply(CityView view) {
         view.showAlert(route);
      }
   }

   /**
    * Holds the route for showBottomSheet.
    */
   public class onNavigateSlideTopCommand extends ViewCommand<CityView> {
      public final NavDirections route;

      public onNavigateSlideTopCommand(NavDirections route) {
         super("onNavigateSlideTop", OneExecutionStateStrategy.class);
         this.route = route;
      }

      @Override
      public void apply(CityView view) {
         view.showBottomSheet(route);
      }
   }

   /**
    * Holds target, two flags and route for showScreen.
    */
   public class onNavigateSlideTopWithOptionsCommand extends ViewCommand<CityView> {
      public final int target;
      public final boolean setReorder;
      public final boolean setTop;
      public final NavDirections route;

      public onNavigateSlideTopWithOptionsCommand(int target, boolean setReorder, boolean setTop, NavDirections route) {
         super("onNavigateSlideTop", OneExecutionStateStrategy.class);
         this.target = target;
         this.setReorder = setReorder;
         this.setTop = setTop;
         this.route = route;
      }

      /**
       * Replays showScreen with the four stored values in their original order.
       */
      @Override
      public void apply(CityView view) {
         view.showScreen(target, setReorder, setTop, route);
      }
   }
}
