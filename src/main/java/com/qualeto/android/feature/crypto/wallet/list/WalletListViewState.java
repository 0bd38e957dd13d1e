/*
 * Records every call made on the wallet list view as a replayable command and forwards it to
 * whatever views are currently attached. Each view method builds a ViewCommand holding its
 * arguments and passes it to viewCommands.beforeApply, so the command's strategy can store it. It
 * then calls the same method on every attached view and finishes with afterApply, so the strategy
 * can drop or keep the command. When no view is attached the method returns right after
 * beforeApply, and the stored command runs later through its apply method when a view attaches.
 * Commands using AddToEndSingleStrategy keep only the newest one of their class as lasting state,
 * while OneExecutionStateStrategy commands are kept only until they have run once.
 */
package com.qualeto.android.feature.crypto.wallet.list;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;

import kotlin.Unit;

import app.ui.levels.ItemModel;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views set and the viewCommands queue come from MvpViewState and are shared by every method
 * below. Each method keeps the same four steps in the same order: store, check for a view,
 * forward, finish.
 */
public class WalletListViewState extends MvpViewState<WalletListView> implements WalletListView {

  /**
   * Hides the progress through NavControllerUpCommand, whose apply calls hideProgress again, so a
   * call made while detached is replayed once on the next attach.
   */
  @Override
  public void hideProgress() {
    NavControllerUpCommand command = new NavControllerUpCommand();
    // The command is stored before the attached-view check so a call made with no view attached is
    // not lost; under OneExecutionStateStrategy it is simply appended to the queue here.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply, and that is what leaves a one-execution command in the
    // queue for the next view that attaches instead of removing it.
    if (hasNotView()) {
      return;
    }

    // Every attached view receives the call, so with two views attached hideProgress runs twice,
    // once per view.
    for (WalletListView view : views) {
      view.hideProgress();
    }

    // Under OneExecutionStateStrategy this removes the command just delivered, so a view attaching
    // later does not see the same one-time event again.
    viewCommands.afterApply(command);
  }

  /**
   * The title argument becomes the message field of a ShowSnackWithActionCommand tagged
   * "showSnack". Its apply calls showThemedDialog with the same three values, and the queued
   * command keeps the onClick callback referenced until it runs.
   */
  @Override
  public void showThemedDialog(int title, ThemeMode themeMode,
      Function0<Unit> onClick) {
    ShowSnackWithActionCommand command =
        new ShowSnackWithActionCommand(title, themeMode, onClick);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView view : views) {
      view.showThemedDialog(title, themeMode, onClick);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The three arguments travel in a PopBackStackCommand whose apply calls showToggle, so a
   * replayed call hands the view the same id, inclusive flag and callback that were passed here.
   */
  @Override
  public void showToggle(int id, boolean inclusive, Function1<? super Boolean,
      Unit> callback) {
    PopBackStackCommand command = new PopBackStackCommand(id, inclusive, callback);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView view : views) {
      view.showToggle(id, inclusive, callback);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Uses NavigateSlideTopCommand, which replays as showBottomSheet with the same NavDirections.
   * showScreen uses a different class with the same "onNavigateSlideTop" tag, and one-execution
   * commands never replace each other, so both calls are delivered.
   */
  @Override
  public void showBottomSheet(NavDirections direction) {
    NavigateSlideTopCommand command = new NavigateSlideTopCommand(direction);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView view : views) {
      view.showBottomSheet(direction);
    }

    viewCommands.afterApply(command);
  }

  /**
   * A navigation request made with no view attached waits in the queue as a NavTypeCommand, then
   * runs on the next attach and is removed.
   */
  @Override
  public void navigateTo(NavType type) {
    NavTypeCommand command = new NavTypeCommand(type);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView view : views) {
      view.navigateTo(type);
    }

    viewCommands.afterApply(command);
  }

  /**
   * showDialog is carried by NavigateCommand with the tag "onNavigate", the same tag
   * NavigateWithOptionsCommand uses; each call still produces its own queued entry.
   */
  @Override
  public void showDialog(NavDirections direction) {
    NavigateCommand command = new NavigateCommand(direction);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView view : views) {
      view.showDialog(direction);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The loop variable is v because a second local named view would clash with the View parameter,
   * which Java rejects. That View is stored in the command, so it stays referenced while the
   * command waits in the queue.
   */
  @Override
  public void showSnackBar(Integer message, String msgArgs,
      Integer actionTitle, View view, int tag, int theme, boolean showActionBtn,
      Function0<Unit> onAction) {
    ShowSnackDetailedCommand command =
        new ShowSnackDetailedCommand(message, msgArgs, actionTitle, view, tag, theme, showActionBtn,
            onAction);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView v : views) {
      v.showSnackBar(message, msgArgs, actionTitle, view, tag, theme, showActionBtn, onAction);
    }

    viewCommands.afterApply(command);
  }

  /**
   * This four-argument overload is separate from showProgress(boolean) and is recorded as a
   * one-time ShowProgressViewCommand, not as lasting state. For example, maxProgress 10 and
   * currentProgress 3 replay as exactly those numbers once on attach.
   */
  @Override
  public void showProgress(int maxProgress, int currentProgress, boolean showProgressBtn,
      boolean showOnTimeout) {
    ShowProgressViewCommand command =
        new ShowProgressViewCommand(maxProgress, currentProgress, showProgressBtn, showOnTimeout);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView view : views) {
      view.showProgress(maxProgress, currentProgress, showProgressBtn, showOnTimeout);
    }

    viewCommands.afterApply(command);
  }

  /**
   * dismissDialog is wrapped in FirstAttachCommand, a one-execution command whose apply calls
   * dismissDialog, so a dismissal requested while no view is attached still reaches the next view
   * once.
   */
  @Override
  public void dismissDialog() {
    FirstAttachCommand command = new FirstAttachCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView view : views) {
      view.dismissDialog();
    }

    viewCommands.afterApply(command);
  }

  /**
   * SetCurrentCurrencyCommand uses AddToEndSingleStrategy. After setCurrency("USD") then
   * setCurrency("EUR"), the queue holds only the "EUR" command, so a newly attached view receives
   * just that value.
   */
  @Override
  public void setCurrency(String currency) {
    SetCurrentCurrencyCommand command = new SetCurrentCurrencyCommand(currency);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView v : views) {
      v.setCurrency(currency);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The list reference itself is stored in SetItemsCommand, so a view attaching later is given
   * that same list object. Because the strategy keeps one command per class, only the latest list
   * is replayed.
   */
  @Override
  public void showWallets(List<?> items) {
    SetItemsCommand command = new SetItemsCommand(items);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView v : views) {
      v.showWallets(items);
    }

    viewCommands.afterApply(command);
  }

  /**
   * This overload is stored as FailedToLoadVisibilityCommand, a keep-latest command whose apply
   * calls showProgress(boolean). Calling with true and later false leaves only the false command,
   * so a reattaching view gets the final visibility.
   */
  @Override
  public void showProgress(boolean isVisible) {
    FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(isVisible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView v : views) {
      v.showProgress(isVisible);
    }

    viewCommands.afterApply(command);
  }

  /**
   * showEmpty is stored as ProgressVisibilityCommand, and replaying that command calls showEmpty,
   * so the empty-state flag is restored on attach from the most recent call.
   */
  @Override
  public void showEmpty(boolean isVisible) {
    ProgressVisibilityCommand command = new ProgressVisibilityCommand(isVisible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView v : views) {
      v.showEmpty(isVisible);
    }

    viewCommands.afterApply(command);
  }

  /**
   * All thirteen dialog arguments are copied in the same order into ShowAlertDialogCommand, where
   * the icon parameter becomes its imageRes field. The five callbacks stay referenced until the
   * command has run.
   */
  @Override public void showInfoDialog(Integer title, Integer message, int icon,
      Integer positiveButton, Integer negativeButton,
      String titleText, String messageText, Function0<Unit> onPositive,
      Function0<Unit> onNegative, Function0<Unit> onNeutral,
      Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean canceledOnTouchOutside) {
    ShowAlertDialogCommand command =
        new ShowAlertDialogCommand(title, message, icon, positiveButton, negativeButton, titleText,
            messageText, onPositive, onNegative, onNeutral, onCancel, onDismiss, canceledOnTouchOutside);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView v : views) {
      v.showInfoDialog(title, message, icon, positiveButton, negativeButton, titleText, messageText,
          onPositive, onNegative, onNeutral, onCancel, onDismiss,canceledOnTouchOutside);
    }

    viewCommands.afterApply(command);
  }

  /**
   * clearSelection is queued as the one-execution SuccessfulRemovalCommand, whose apply calls
   * clearSelection on the view.
   */
  @Override
  public void clearSelection() {
    SuccessfulRemovalCommand command = new SuccessfulRemovalCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView v : views) {
      v.clearSelection();
    }

    viewCommands.afterApply(command);
  }

  /**
   * NavigateWithOptionsCommand keeps actionId, both flags and the directions, and replays them in
   * the same order to showBottomSheetWithArgs.
   */
  @Override public void showBottomSheetWithArgs(int actionId,
      boolean slideDirection, boolean currentDestination, NavDirections direction) {
    NavigateWithOptionsCommand command =
        new NavigateWithOptionsCommand(actionId, slideDirection, currentDestination, direction);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView v : views) {
      v.showBottomSheetWithArgs(actionId, slideDirection,currentDestination, direction);
    }

    viewCommands.afterApply(command);

  }

  /**
   * Takes the same four arguments as showBottomSheetWithArgs but stores them in
   * NavigateSlideTopWithOptionsCommand, whose apply calls showScreen.
   */
  @Override public void showScreen(int actionId, boolean slideDirection, boolean currentDestination,
      NavDirections direction) {
    NavigateSlideTopWithOptionsCommand command =
        new NavigateSlideTopWithOptionsCommand(actionId, slideDirection,
            currentDestination, direction);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView v : views) {
      v.showScreen(actionId,slideDirection,currentDestination,direction);
    }

    viewCommands.afterApply(command);

  }

  /**
   * showAlert is queued as NavigateSlideCommand and replayed once through showAlert with the same
   * directions.
   */
  @Override public void showAlert(NavDirections direction) {
    NavigateSlideCommand command = new NavigateSlideCommand(direction);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView v : views) {
      v.showAlert(direction);
    }

    viewCommands.afterApply(command);

  }

  /**
   * The boxed amount is stored as given, null included, in ShowSnackWithIdCommand, which replays
   * showToastMessage.
   */
  @Override public void showToastMessage(int message, Integer amount) {
    ShowSnackWithIdCommand command = new ShowSnackWithIdCommand(message, amount);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView v : views) {
      v.showToastMessage(message, amount);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Unlike showWallets, the selector list goes into a one-execution ShowCurrencySheetCommand, so
   * it is shown once and not restored when a view attaches again later.
   */
  @Override public void showSelector(List<ItemModel> items) {
    ShowCurrencySheetCommand command = new ShowCurrencySheetCommand(items);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView v : views) {
      v.showSelector(items);
    }

    viewCommands.afterApply(command);
  }

  /**
   * UiAvailabilityCommand keeps only its newest flag as lasting state and replays it through
   * showLoadingIndicator.
   */
  @Override public void showLoadingIndicator(boolean isAvailable) {
    UiAvailabilityCommand command = new UiAvailabilityCommand(isAvailable);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView v : views) {
      v.showLoadingIndicator(isAvailable);
    }

    viewCommands.afterApply(command);
  }

  /**
   * If showProgress(10, 3, ...) and then hideLoading are both called while detached, both
   * one-execution commands stay queued. They replay in that order on attach, so the view ends
   * hidden.
   */
  @Override public void hideLoading() {
    HideProgressViewCommand command = new HideProgressViewCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Takes plain text rather than a resource id and is queued as ShowSnackWithThemeCommand, one of
   * four command classes sharing the "showSnack" tag.
   */
  @Override public void showSnack(String message, ThemeMode theme) {
    ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(message, theme);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView view : views) {
      view.showSnack(message, theme);
    }

    viewCommands.afterApply(command);
  }

  /**
   * closeScreen is queued as InternetConnectionErrorCommand, whose apply calls closeScreen, so a
   * close requested while detached runs once when a view attaches.
   */
  @Override public void closeScreen() {
    InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (WalletListView view : views) {
      view.closeScreen();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Keep-latest command whose apply calls showEmpty; the final flag means a queued command always
   * replays the value it was created with.
   */
  public class ProgressVisibilityCommand extends ViewCommand<WalletListView> {

    public final boolean isVisible;

    public ProgressVisibilityCommand(boolean isVisible) {
      super("onProgressVisibility", AddToEndSingleStrategy.class);
      this.isVisible = isVisible;
    }

    @Override public void apply(WalletListView view) {
      view.showEmpty(isVisible);
    }
  }

  /**
   * The AddToEndSingleStrategy class passed to super is what makes a newer instance of this
   * command replace an older one in the queue.
   */
  public class FailedToLoadVisibilityCommand extends ViewCommand<WalletListView> {

    public final boolean isVisible;

    public FailedToLoadVisibilityCommand(boolean isVisible) {
      super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
      this.isVisible = isVisible;
    }

    @Override public void apply(WalletListView view) {
      view.showProgress(isVisible);
    }
  }

  /**
   * items is typed List<?>, so any list passed to showWallets is accepted and handed back
   * unchanged.
   */
  public class SetItemsCommand extends ViewCommand<WalletListView> {

    public final List<?> items;

    public SetItemsCommand(List<?> items) {
      super("setItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override public void apply(WalletListView view) {
      view.showWallets(items);
    }
  }

  public class SetCurrentCurrencyCommand extends ViewCommand<WalletListView> {

    public final String currency;

    public SetCurrentCurrencyCommand(String currency) {
      super("setCurrentCurrency", AddToEndSingleStrategy.class);
      this.currency = currency;
    }

    @Override public void apply(WalletListView view) {
      view.setCurrency(currency);
    }
  }

  /**
   * The OneExecutionStateStrategy class given to super lets afterApply remove this command once it
   * has been delivered.
   */
  public class ShowCurrencySheetCommand extends ViewCommand<WalletListView> {

    public final List<ItemModel> items;

    public ShowCurrencySheetCommand(List<ItemModel> items) {
      super("showCurrencySheet", OneExecutionStateStrategy.class);
      this.items = items;
    }

    @Override public void apply(WalletListView view) {
      view.showSelector(items);
    }
  }

  /**
   * Carries no arguments; its apply only calls clearSelection.
   */
  public class SuccessfulRemovalCommand extends ViewCommand<WalletListView> {

    public SuccessfulRemovalCommand() {
      super("onSuccessfulRemoval", OneExecutionStateStrategy.class);
    }

    @Override public void apply(WalletListView view) {
      view.clearSelection();
    }
  }

  public class FirstAttachCommand extends ViewCommand<WalletListView> {

    public FirstAttachCommand() {
      super("onFirstAttach", OneExecutionStateStrategy.class);
    }

    @Override public void apply(WalletListView view) {
      view.dismissDialog();
    }
  }

  /**
   * Holds the NavType and replays it through navigateTo.
   */
  public class NavTypeCommand extends ViewCommand<WalletListView> {

    public final NavType type;

    public NavTypeCommand(NavType type) {
      super("onNavType", OneExecutionStateStrategy.class);
      this.type = type;
    }

    @Override public void apply(WalletListView view) {
      view.navigateTo(type);
    }
  }

  /**
   * message is a primitive, while amount may be null; both are fixed at construction.
   */
  public class ShowSnackWithIdCommand extends ViewCommand<WalletListView> {

    public final int message;

    public final Integer amount;

    public ShowSnackWithIdCommand(int message, Integer amount) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.amount = amount;
    }

    @Override public void apply(WalletListView view) {
      view.showToastMessage(message, amount);
    }
  }

  /**
   * The message field holds the int title from showThemedDialog.
   */
  public class ShowSnackWithActionCommand extends ViewCommand<WalletListView> {

    public final int message;

    public final ThemeMode theme;

    public final Function0<Unit> onClick;

    public ShowSnackWithActionCommand(int message, ThemeMode theme,
        Function0<Unit> onClick) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.theme = theme;
      this.onClick = onClick;
    }

    @Override public void apply(WalletListView view) {
      view.showThemedDialog(message, theme, onClick);
    }
  }

  public class ShowSnackWithThemeCommand extends ViewCommand<WalletListView> {

    public final String message;

    public final ThemeMode theme;

    public ShowSnackWithThemeCommand(String message, ThemeMode theme) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.theme = theme;
    }

    @Override public void apply(WalletListView view) {
      view.showSnack(message, theme);
    }
  }

  /**
   * Holds the eight snackbar arguments. The field named view is the Android View, which is why
   * apply names its own parameter v.
   */
  public class ShowSnackDetailedCommand extends ViewCommand<WalletListView> {

    public final Integer message;
    public final String msgArgs;
    public final Integer actionTitle;
    public final View view;
    public final int tag;
    public final int theme;
    public final boolean showActionBtn;
    public final Function0<Unit> onAction;

    public ShowSnackDetailedCommand(Integer message, String msgArgs, Integer actionTitle, View view,
        int tag, int theme, boolean showActionBtn, Function0<Unit> onAction) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.msgArgs = msgArgs;
      this.actionTitle = actionTitle;
      this.view = view;
      this.tag = tag;
      this.theme = theme;
      this.showActionBtn = showActionBtn;
      this.onAction = onAction;
    }

    @Override public void apply(WalletListView v) {
      v.showSnackBar(message, msgArgs, actionTitle, view, tag, theme, showActionBtn, onAction);
    }
  }

  /**
   * Keep-latest command for showLoadingIndicator.
   */
  public class UiAvailabilityCommand extends ViewCommand<WalletListView> {

    public final boolean isAvailable;

    public UiAvailabilityCommand(boolean isAvailable) {
      super("onUiAvailability", AddToEndSingleStrategy.class);
      this.isAvailable = isAvailable;
    }

    @Override public void apply(WalletListView view) {
      view.showLoadingIndicator(isAvailable);
    }
  }

  /**
   * Stores both progress numbers and both flags for a single replay through the four-argument
   * showProgress.
   */
  public class ShowProgressViewCommand extends ViewCommand<WalletListView> {

    public final int maxProgress;
    public final int currentProgress;
    public final boolean showProgressBtn;
    public final boolean showOnTimeout;

    public ShowProgressViewCommand(int maxProgress, int currentProgress, boolean showProgressBtn,
        boolean showOnTimeout) {
      super("showProgressView", OneExecutionStateStrategy.class);
      this.maxProgress = maxProgress;
      this.currentProgress = currentProgress;
      this.showProgressBtn = showProgressBtn;
      this.showOnTimeout = showOnTimeout;
    }

    @Override public void apply(WalletListView v) {
      v.showProgress(maxProgress, currentProgress, showProgressBtn, showOnTimeout);
    }
  }

  public class HideProgressViewCommand extends ViewCommand<WalletListView> {

    public HideProgressViewCommand() {
      super("hideProgressView", OneExecutionStateStrategy.class);
    }

    @Override public void apply(WalletListView view) {
      view.hideLoading();
    }
  }

  /**
   * The icon passed to showInfoDialog is stored here as imageRes and given back in the same
   * position.
   */
  public class ShowAlertDialogCommand extends ViewCommand<WalletListView> {

    public final Integer title;
    public final Integer message;
    public final int imageRes;
    public final Integer positiveButton;
    public final Integer negativeButton;
    public final String titleText;
    public final String messageText;
    public final Function0<Unit> onPositive;
    public final Function0<Unit> onNegative;
    public final Function0<Unit> onNeutral;
    public final Function0<Unit> onCancel;
    public final Function0<Unit> onDismiss;
    public final boolean canceledOnTouchOutside;

    public ShowAlertDialogCommand(Integer title, Integer message, int imageRes,
        Integer positiveButton, Integer negativeButton,
        String titleText, String messageText,
        Function0<Unit> onPositive, Function0<Unit> onNegative,
        Function0<Unit> onNeutral, Function0<Unit> onCancel,
        Function0<Unit> onDismiss, boolean canceledOnTouchOutside) {
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.title = title;
      this.message = message;
      this.imageRes = imageRes;
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.titleText = titleText;
      this.messageText = messageText;
      this.onPositive = onPositive;
      this.onNegative = onNegative;
      this.onNeutral = onNeutral;
      this.onCancel = onCancel;
      this.onDismiss = onDismiss;
      this.canceledOnTouchOutside=canceledOnTouchOutside;
    }

    @Override public void apply(WalletListView v) {
      v.showInfoDialog(title, message, imageRes, positiveButton, negativeButton, titleText,
          messageText, onPositive, onNegative, onNeutral, onCancel, onDismiss,canceledOnTouchOutside);
    }
  }

  /**
   * One-time command whose apply calls hideProgress.
   */
  public class NavControllerUpCommand extends ViewCommand<WalletListView> {

    public NavControllerUpCommand() {
      super("onNavControllerUp", OneExecutionStateStrategy.class);
    }

    @Override public void apply(WalletListView view) {
      view.hideProgress();
    }
  }

  /**
   * callback keeps the Function1 wildcard type from showToggle, so the same callback object is
   * passed back unchanged.
   */
  public class PopBackStackCommand extends ViewCommand<WalletListView> {

    public final int id;
    public final boolean inclusive;
    public final Function1<? super Boolean, Unit> callback;

    public PopBackStackCommand(int id, boolean inclusive,
        Function1<? super Boolean, Unit> callback) {
      super("onPopBackStack", OneExecutionStateStrategy.class);
      this.id = id;
      this.inclusive = inclusive;
      this.callback = callback;
    }

    @Override public void apply(WalletListView v) {
      v.showToggle(id, inclusive, callback);
    }
  }

  /**
   * One-time command whose apply calls closeScreen.
   */
  public class InternetConnectionErrorCommand extends ViewCommand<WalletListView> {

    public InternetConnectionErrorCommand() {
      super("onInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override public void apply(WalletListView v) {
      v.closeScreen();
    }
  }

  public class NavigateCommand extends ViewCommand<WalletListView> {

    public final NavDirections direction;

    public NavigateCommand(NavDirections direction) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.direction = direction;
    }

    @Override public void apply(WalletListView v) {
      v.showDialog(direction);
    }
  }

  /**
   * Shares the "onNavigate" tag with NavigateCommand. Under OneExecutionStateStrategy the shared
   * tag does not make either command replace the other.
   */
  public class NavigateWithOptionsCommand extends ViewCommand<WalletListView> {

    public final int actionId;
    public final boolean slideDirection;
    public final boolean currentDestination;
    public final NavDirections direction;

    public NavigateWithOptionsCommand(int actionId, boolean slideDirection, boolean currentDestination,
        NavDirections direction) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.actionId = actionId;
      this.slideDirection = slideDirection;
      this.currentDestination = currentDestination;
      this.direction = direction;
    }

    @Override public void apply(WalletListView v) {
      v.showBottomSheetWithArgs(actionId, slideDirection, currentDestination, direction);
    }
  }

  public class NavigateSlideCommand extends ViewCommand<WalletListView> {

    public final NavDirections direction;

    public NavigateSlideCommand(NavDirections direction) {
      super("onNavigateSlide", OneExecutionStateStrategy.class);
      this.direction = direction;
    }

    @Override public void apply(WalletListView v) {
      v.showAlert(direction);
    }
  }

  /**
   * One-time command that replays showBottomSheet.
   */
  public class NavigateSlideTopCommand extends ViewCommand<WalletListView> {

    public final NavDirections direction;

    public NavigateSlideTopCommand(NavDirections direction) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.direction = direction;
    }

    @Override public void apply(WalletListView v) {
      v.showBottomSheet(direction);
    }
  }

  /**
   * Shares its tag with NavigateSlideTopCommand but replays through showScreen with all four
   * arguments.
   */
  public class NavigateSlideTopWithOptionsCommand extends ViewCommand<WalletListView> {

    public final int actionId;
    public final boolean slideDirection;
    public final boolean currentDestination;
    public final NavDirections direction;

    public NavigateSlideTopWithOptionsCommand(int actionId, boolean slideDirection,
        boolean currentDestination, NavDirections direction) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.actionId = actionId;
      this.slideDirection = slideDirection;
      this.currentDestination = currentDestination;
      this.direction = direction;
    }

    @Override public void apply(WalletListView v) {
      v.showScreen(actionId, slideDirection, currentDestination, direction);
    }
  }
}
