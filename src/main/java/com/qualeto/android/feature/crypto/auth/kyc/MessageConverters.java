/*
 * Queues every KycView call as a Moxy ViewCommand and relays it to whichever views are attached,
 * so a presenter can call a view that may come and go. Each interface method builds a command
 * holding its arguments and hands it to viewCommands.beforeApply so the command's strategy can
 * store it. It then calls the same method on every view in views, and finally calls afterApply so
 * the strategy can drop or keep the command. With no view attached the method returns after
 * beforeApply, leaving the command stored; Moxy later calls its apply on the next view that
 * attaches. One-shot events use OneExecutionStateStrategy, while state setters use
 * AddToEndSingleStrategy so their latest value is replayed.
 */
package com.qualeto.android.feature.crypto.auth.kyc;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.feature.crypto.auth.kyc.view.KycItemView;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Moxy view state: records each KycView call as a command and forwards it to the attached views.
public class MessageConverters extends MvpViewState<KycView> implements KycView {

  /**
   * Takes no arguments; apply calls hideProgress on the view, the same method whose state-side
   * version below creates this command. Under OneExecutionStateStrategy it reaches a view once,
   * either right away or on the next attach.
   */
  public class OnNavControllerUpCommand extends ViewCommand<KycView> {
    public OnNavControllerUpCommand(){
      super("onNavControllerUp",OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.hideProgress();
    }
  }

  /**
   * Carries a resource id, theme and callback; apply hands them to showThemedDialog in constructor
   * order. The action is held by reference, so a queued command keeps the lambda and whatever it
   * captures reachable until it is replayed and removed.
   */
  public class ShowSnackWithActionCommand extends ViewCommand<KycView> {
    public final int resId;
    public final ThemeMode theme;
    public final Function0<Unit> action;
    public ShowSnackWithActionCommand(int resId, ThemeMode theme, Function0<Unit> action){
      // Shares the "showSnack" tag with three other commands. OneExecutionStateStrategy appends
      // each incoming command regardless of tag, so several queued snack commands stay separate
      // and replay in the order they were issued.
      super("showSnack", OneExecutionStateStrategy.class);
      this.resId = resId;
      this.theme = theme;
      this.action = action;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showThemedDialog(resId, theme, action);
    }
  }

  /**
   * Holds the eight arguments of showSnackBar. resId and actionResId are boxed Integer, so null
   * can be stored and is passed through unchanged; no field is validated here.
   */
  public class ShowSnackWithViewCommand extends ViewCommand<KycView> {
    public final Integer resId;
    public final String message;
    public final Integer actionResId;
    public final View anchor;
    public final int duration;
    public final int gravity;
    public final boolean dismissible;
    public final Function0<Unit> action;
    public ShowSnackWithViewCommand(Integer resId, String message, Integer actionResId, View anchor, int duration, int gravity, boolean dismissible, Function0<Unit> action){
      super("showSnack", OneExecutionStateStrategy.class);
      this.resId = resId;
      this.message = message;
      this.actionResId = actionResId;
      this.anchor = anchor;
      this.duration = duration;
      this.gravity = gravity;
      this.dismissible = dismissible;
      this.action = action;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showSnackBar(resId, message, actionResId, anchor, duration, gravity, dismissible, action);
    }
  }

  /**
   * The constructor takes id before inclusive while the fields are declared the other way round.
   * apply passes id, inclusive, callback, the same order showToggle receives them, so only the
   * assignments matter, not the declaration order.
   */
  public class OnPopBackStackCommand extends ViewCommand<KycView> {
    public final boolean inclusive;
    public final int id;
    /**
     * The wildcard accepts a callback typed on Boolean or on any supertype of it, such as Object.
     */
    public final Function1<? super Boolean, Unit> callback;
    public OnPopBackStackCommand(int id,boolean inclusive,Function1<? super Boolean, Unit> callback){
      super("onPopBackStack", OneExecutionStateStrategy.class);
      this.inclusive = inclusive;
      this.id = id;
      this.callback = callback;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showToggle(id, inclusive, callback);
    }
  }

  /**
   * Stores a message string and theme for showSnack; the string is kept as given, null included.
   */
  public class ShowSnackMessageCommand extends ViewCommand<KycView> {
    public final String message;
    public final ThemeMode theme;
    public ShowSnackMessageCommand(String message, ThemeMode theme){
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.theme = theme;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showSnack(message, theme);
    }
  }

  /**
   * messageArg is an Integer and may be null, while resId is a primitive and always holds a value;
   * apply forwards both to showToastMessage.
   */
  public class ShowSnackResourceCommand extends ViewCommand<KycView>{
    public final int resId;
    public final Integer messageArg;
    public ShowSnackResourceCommand(int resId, Integer messageArg){
      super("showSnack", OneExecutionStateStrategy.class);
      this.resId = resId;
      this.messageArg = messageArg;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showToastMessage(resId, messageArg);
    }
  }

  /**
   * Bundles the thirteen arguments of showInfoDialog: resource ids and plain strings for title and
   * message, an icon id, button ids, five callbacks and the cancelable flag. The whole call can
   * then be replayed later from one queued object.
   */
  public class ShowAlertDialogCommand extends ViewCommand<KycView> {
    public final Integer titleId;
    public final Integer messageId;
    public final int iconId;
    public final Integer positiveId;
    public final Integer negativeId;
    public final String title;
    public final String message;
    public final Function0<Unit> positiveAction;
    public final Function0<Unit> negativeAction;
    public final Function0<Unit> neutralAction;
    public final Function0<Unit> dismissAction;
    public final Function0<Unit> cancelAction;
    public final boolean cancelable;
    public ShowAlertDialogCommand(
        Integer titleId,
        Integer messageId,
        int iconId,
        Integer positiveId,
        Integer negativeId,
        String title,
        String message,
        Function0<Unit> positiveAction,
        Function0<Unit> negativeAction,
        Function0<Unit> neutralAction,
        Function0<Unit> dismissAction,
        Function0<Unit> cancelAction,
        boolean cancelable){
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.titleId = titleId;
      this.messageId = messageId;
      this.iconId = iconId;
      this.positiveId = positiveId;
      this.negativeId = negativeId;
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
    public void apply(KycView mvpView) {
      // Arguments go out in constructor order. Adding or reordering a showInfoDialog parameter
      // means changing the fields, the constructor, this call and the forwarding loop below
      // together.
      mvpView.showInfoDialog(titleId, messageId, iconId, positiveId, negativeId, title, message,
          positiveAction, negativeAction,
          neutralAction,
          dismissAction,
          cancelAction,
          cancelable);
    }
  }

  /**
   * Has no state; apply calls hideLoading. Its tag differs from the command built by hideProgress,
   * so the two are distinct queue entries.
   */
  public class HideProgressViewCommand extends ViewCommand<KycView> {
    public HideProgressViewCommand(){
      super("hideProgressView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.hideLoading();
    }
  }

  /**
   * Keeps the range bounds and two flags of showProgress. Nothing ties minProgress to maxProgress,
   * so a pair such as 0 and 100, or a reversed pair, is passed on exactly as given.
   */
  public class ShowProgressViewCommand extends ViewCommand<KycView> {
    public final int minProgress;
    public final int maxProgress;
    public final boolean showOverlay;
    public final boolean cancelable;
    public ShowProgressViewCommand(
        int minProgress, int maxProgress, boolean showOverlay, boolean cancelable){
      super("showProgressView", OneExecutionStateStrategy.class);
      this.minProgress = minProgress;
      this.maxProgress = maxProgress;
      this.showOverlay = showOverlay;
      this.cancelable = cancelable;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showProgress(minProgress, maxProgress, showOverlay, cancelable);
    }
  }

  /**
   * Wraps a NavDirections target and applies it through showDialog. Being one-shot, a navigation
   * queued while detached fires once on the next attach rather than on every reattach.
   */
  public class OnNavigateCommand extends ViewCommand<KycView> {
    public final NavDirections target;
    public OnNavigateCommand(NavDirections target){
      super("onNavigate", OneExecutionStateStrategy.class);
      this.target = target;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showDialog(target);
    }
  }

  /**
   * apply passes id, animated, clearStack, target in constructor order, not field declaration
   * order; keep the constructor, the fields and this call in step when editing.
   */
  public class NavigateWithOptionsCommand extends ViewCommand<KycView> {
    public final int id;
    public final boolean clearStack;
    public final boolean animated;
    public final NavDirections target;
    public NavigateWithOptionsCommand(int id, boolean animated, boolean clearStack, NavDirections target){
      super("onNavigate", OneExecutionStateStrategy.class);
      this.id = id;
      this.animated = animated;
      this.clearStack = clearStack;
      this.target = target;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showBottomSheetWithArgs(id, animated, clearStack, target);
    }
  }

  /**
   * Same shape as OnNavigateCommand, but tagged "onNavigateSlide" and routed to showAlert.
   */
  public class OnNavigateSlideCommand extends ViewCommand<KycView> {
    public final NavDirections target;
    public OnNavigateSlideCommand(NavDirections target){
      super("onNavigateSlide", OneExecutionStateStrategy.class);
      this.target = target;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showAlert(target);
    }
  }

  /**
   * Stores one target and routes it to showBottomSheet when applied.
   */
  public class OnNavigateSlideTopCommand extends ViewCommand<KycView> {
    public final NavDirections target;
    public OnNavigateSlideTopCommand(NavDirections target){
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.target = target;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showBottomSheet(target);
    }
  }

  /**
   * Mirrors NavigateWithOptionsCommand under the "onNavigateSlideTop" tag and routes its four
   * values to showScreen.
   */
  public class NavigateSlideTopWithOptionsCommand extends ViewCommand<KycView> {
    public final int id;
    public final boolean clearStack;
    public final boolean animated;
    public final NavDirections target;
    public NavigateSlideTopWithOptionsCommand(int id, boolean animated, boolean clearStack, NavDirections target){
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.id = id;
      this.animated = animated;
      this.clearStack = clearStack;
      this.target = target;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showScreen(id, animated, clearStack, target);
    }
  }

  /**
   * Stores a NavType and forwards it unchanged to navigateTo.
   */
  public class OnNavTypeCommand extends ViewCommand<KycView> {
    public final NavType navType;

    public OnNavTypeCommand(NavType navType){
      super("onNavType", OneExecutionStateStrategy.class);
      this.navType = navType;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.navigateTo(navType);
    }
  }

  /**
   * Has no arguments; apply calls closeScreen, the view method whose state-side call creates this
   * command.
   */
  public class OnInternetConnectionErrorCommand extends ViewCommand<KycView> {
    public OnInternetConnectionErrorCommand(){
      super("onInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.closeScreen();
    }
  }

  /**
   * Has no arguments; apply calls dismissDialog, delivered once like the other one-shot commands.
   */
  public class OnFirstAttachCommand extends ViewCommand<KycView>{
    public OnFirstAttachCommand(){
      super("onFirstAttach", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.dismissDialog();
    }
  }

  /**
   * First of the state commands. AddToEndSingleStrategy drops any queued command of the same kind
   * before appending this one, so after calls with true and then false a newly attached view is
   * replayed only false.
   */
  public class SetUiAvailabilityCommand extends ViewCommand<KycView> {
    public final boolean available;
    public SetUiAvailabilityCommand(boolean available){
      super("onUiAvailability", AddToEndSingleStrategy.class);
      this.available = available;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showLoadingIndicator(available);
    }
  }

  /**
   * visible is forwarded to setLoading. As a state command, the last value set survives detach and
   * is reapplied when a view attaches.
   */
  public class SetFailedToLoadVisibilityCommand extends ViewCommand<KycView>{
    public final boolean visible;
    public SetFailedToLoadVisibilityCommand(boolean visible){
      super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.setLoading(visible);
    }
  }

  /**
   * Forwards visible to setButtonEnabled; each new call replaces the earlier queued value.
   */
  public class SetProgressVisibilityCommand extends ViewCommand<KycView>{
    public final boolean visible;

    public SetProgressVisibilityCommand(boolean visible){
      super("onProgressVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.setButtonEnabled(visible);
    }
  }

  /**
   * Carries no data, so repeated calls still leave a single queue entry, which replays
   * showEmptyState on each later attach.
   */
  public class SetDoneStateCommand extends ViewCommand<KycView>{
    public SetDoneStateCommand(){
      super("setDoneState", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showEmptyState();
    }
  }

  /**
   * Pairs a KycItemView.KycState with a text for showMessage; the newest pair is what a newly
   * attached view receives.
   */
  public class SetCardStateCommand extends ViewCommand<KycView>{

    public final KycItemView.KycState state;
    public final String text;
    public SetCardStateCommand(KycItemView.KycState state, String text){
      super("setCardState", AddToEndSingleStrategy.class);
      this.state = state;
      this.text = text;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showMessage(state, text);
    }
  }

  /**
   * Holds a state and two strings for showKycState; a newer call's values replace the queued ones.
   */
  public class SetEmailStateCommand extends ViewCommand<KycView>{
    public final KycItemView.KycState state;
    public final String firstText;
    public final String secondText;
    public SetEmailStateCommand(KycItemView.KycState state, String firstText, String secondText){
      super("setEmailState", AddToEndSingleStrategy.class);
      this.state = state;
      this.firstText = firstText;
      this.secondText = secondText;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showKycState(state,firstText,secondText);
    }
  }

  /**
   * Carries the same data as SetEmailStateCommand but is a separate class with its own tag,
   * applied through showStatusText. Both can therefore stay queued side by side without replacing
   * each other.
   */
  public class SetIdentityStateCommand extends ViewCommand<KycView> {
    public final KycItemView.KycState state;
    public final String firstText;
    public final String secondText;
    public SetIdentityStateCommand(KycItemView.KycState state, String firstText, String secondText){
      super("setIdentityState", AddToEndSingleStrategy.class);
      this.state = state;
      this.firstText = firstText;
      this.secondText = secondText;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showStatusText(state, firstText, secondText);
    }
  }

  /**
   * Two strings forwarded to showError and kept for replay like the other state commands.
   */
  public class SetTextsCommand extends ViewCommand<KycView>{
    public final String firstText;
    public final String secondText;
    public SetTextsCommand(String firstText, String secondText){
      super("setTexts", AddToEndSingleStrategy.class);
      this.firstText = firstText;
      this.secondText = secondText;
    }

    @Override
    public void apply(KycView mvpView) {
      mvpView.showError(firstText, secondText);
    }
  }

  /**
   * Every interface method below follows this same three-step pattern, and the order of the steps
   * matters.
   */
  @Override
  public void hideProgress() {
    OnNavControllerUpCommand command = new OnNavControllerUpCommand();
    // beforeApply runs first so the strategy records the command even when no view is attached and
    // the call would otherwise be lost.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply, so a one-shot command stays queued and runs once when a
    // view attaches.
    if(hasNotView()) return;

    // views may hold more than one attached view; each is called directly here rather than through
    // the command's apply.
    for(KycView v : views) v.hideProgress();

    // For OneExecutionStateStrategy this removes the command just delivered, so a later reattach
    // does not repeat it. AddToEndSingleStrategy leaves the command in place.
    viewCommands.afterApply(command);
  }

  /**
   * A call made while no view is attached shows up once, through ShowSnackWithActionCommand, when
   * the next view attaches.
   */
  @Override
  public void showThemedDialog(int resId, ThemeMode theme, Function0<Unit> action) {
    ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(resId, theme, action);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showThemedDialog(resId, theme, action);

    viewCommands.afterApply(command);
  }

  /**
   * The callback is both handed to the attached views and held by the queued command until
   * afterApply removes it.
   */
  @Override
  public void showToggle(int id, boolean inclusive, Function1<? super Boolean, Unit> callback) {
    OnPopBackStackCommand command = new OnPopBackStackCommand(id, inclusive, callback);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showToggle(id, inclusive, callback);

    viewCommands.afterApply(command);
  }

  /**
   * One-shot: the target reaches either the currently attached views or, if there are none, the
   * next view to attach.
   */
  @Override
  public void showBottomSheet(NavDirections target) {
    OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(target);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showBottomSheet(target);

    viewCommands.afterApply(command);
  }

  @Override
  public void navigateTo(NavType navType) {
    OnNavTypeCommand command = new OnNavTypeCommand(navType);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.navigateTo(navType);

    viewCommands.afterApply(command);
  }

  @Override
  public void showDialog(NavDirections target) {
    OnNavigateCommand command = new OnNavigateCommand(target);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showDialog(target);

    viewCommands.afterApply(command);
  }

  /**
   * A null resId or actionResId is stored and forwarded exactly as received; views decide what
   * null means.
   */
  @Override
  public void showSnackBar(Integer resId, String message, Integer actionResId, View anchor, int duration, int gravity, boolean dismissible, Function0<Unit> action) {
    ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(resId, message, actionResId, anchor, duration, gravity, dismissible, action);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showSnackBar(resId, message, actionResId, anchor, duration, gravity, dismissible, action);

    viewCommands.afterApply(command);
  }

  @Override
  public void showEmptyState() {
    SetDoneStateCommand command = new SetDoneStateCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showEmptyState();

    viewCommands.afterApply(command);
  }

  /**
   * No clamping or ordering of the bounds happens here; the four values go to the command and to
   * each view unchanged.
   */
  @Override
  public void showProgress(int minProgress, int maxProgress, boolean showOverlay, boolean cancelable) {
    ShowProgressViewCommand command = new ShowProgressViewCommand(minProgress, maxProgress, showOverlay, cancelable);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showProgress(minProgress, maxProgress, showOverlay, cancelable);

    viewCommands.afterApply(command);
  }

  @Override
  public void dismissDialog() {
    OnFirstAttachCommand command = new OnFirstAttachCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.dismissDialog();

    viewCommands.afterApply(command);
  }

  @Override
  public void setLoading(boolean visible) {
    SetFailedToLoadVisibilityCommand command = new SetFailedToLoadVisibilityCommand(visible);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.setLoading(visible);

    viewCommands.afterApply(command);
  }

  @Override
  public void setButtonEnabled(boolean visible) {
    SetProgressVisibilityCommand command = new SetProgressVisibilityCommand(visible);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.setButtonEnabled(visible);

    viewCommands.afterApply(command);
  }

  /**
   * All thirteen values are copied into one ShowAlertDialogCommand and then forwarded to each view
   * in the same order.
   */
  @Override
  public void showInfoDialog(Integer titleId, Integer messageId, int iconId, Integer positiveId, Integer negativeId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
    ShowAlertDialogCommand command = new ShowAlertDialogCommand(
        titleId, messageId, iconId, positiveId, negativeId, title, message,
        positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showInfoDialog(titleId, messageId, iconId, positiveId, negativeId, title, message,
        positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);

    viewCommands.afterApply(command);
  }

  /**
   * Arguments keep the id, animated, clearStack, target order throughout, matching
   * NavigateWithOptionsCommand's constructor.
   */
  @Override
  public void showBottomSheetWithArgs(int id, boolean animated, boolean clearStack, NavDirections target) {
    NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(id, animated, clearStack, target);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showBottomSheetWithArgs(id, animated, clearStack, target);

    viewCommands.afterApply(command);
  }

  @Override
  public void showScreen(int id, boolean animated, boolean clearStack, NavDirections target) {
    NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(id, animated, clearStack, target);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showScreen(id, animated, clearStack, target);

    viewCommands.afterApply(command);
  }

  /**
   * Routes through OnNavigateSlideCommand, whose tag differs from the one used by showDialog.
   */
  @Override
  public void showAlert(NavDirections target) {
    OnNavigateSlideCommand command = new OnNavigateSlideCommand(target);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showAlert(target);

    viewCommands.afterApply(command);
  }

  @Override
  public void showToastMessage(int resId, Integer messageArg) {
    ShowSnackResourceCommand command = new ShowSnackResourceCommand(resId, messageArg);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showToastMessage(resId, messageArg);

    viewCommands.afterApply(command);
  }

  /**
   * State setter: with AddToEndSingleStrategy the command stays queued after delivery, so a view
   * attached later still receives the latest value.
   */
  @Override
  public void showLoadingIndicator(boolean available) {
    SetUiAvailabilityCommand command = new SetUiAvailabilityCommand(available);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showLoadingIndicator(available);

    viewCommands.afterApply(command);
  }

  @Override
  public void hideLoading() {
    HideProgressViewCommand command = new HideProgressViewCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.hideLoading();

    viewCommands.afterApply(command);
  }

  @Override
  public void showSnack(String message, ThemeMode theme) {
    ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, theme);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showSnack(message, theme);

    viewCommands.afterApply(command);
  }

  /**
   * A second call replaces the queued SetCardStateCommand, so only the newest state and text are
   * replayed.
   */
  @Override
  public void showMessage(KycItemView.KycState state, String text) {
    SetCardStateCommand command = new SetCardStateCommand(state, text);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showMessage(state, text);

    viewCommands.afterApply(command);
  }

  @Override
  public void showKycState(KycItemView.KycState state, String firstText, String secondText) {
    SetEmailStateCommand command = new SetEmailStateCommand(state, firstText, secondText);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showKycState(state, firstText, secondText);

    viewCommands.afterApply(command);
  }

  /**
   * One-shot: afterApply removes the command once the attached views have received it.
   */
  @Override
  public void closeScreen() {
    OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.closeScreen();

    viewCommands.afterApply(command);
  }

  @Override
  public void showStatusText(KycItemView.KycState state, String firstText, String secondText) {
    SetIdentityStateCommand command = new SetIdentityStateCommand(state, firstText, secondText);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showStatusText(state, firstText, secondText);

    viewCommands.afterApply(command);
  }

  /**
   * Last state setter; like the others, the command built here survives afterApply and is replayed
   * to each view that attaches later.
   */
  @Override
  public void showError(String firstText, String secondText) {
    SetTextsCommand command = new SetTextsCommand(firstText, secondText);
    viewCommands.beforeApply(command);

    if(hasNotView()) return;

    for(KycView v : views) v.showError(firstText, secondText);

    viewCommands.afterApply(command);
  }
}
