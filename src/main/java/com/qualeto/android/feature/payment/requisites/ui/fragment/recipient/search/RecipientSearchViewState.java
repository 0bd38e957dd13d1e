/*
 * Records each SearchRecipientView call as a Moxy ViewCommand, sends it to every attached view,
 * and keeps it in a command queue so views that attach later can be brought up to date. Every
 * interface method follows the same order: build the command, pass it to viewCommands.beforeApply
 * so its strategy updates the queue, return early when no view is attached, call the same method
 * on each view, then pass the command to afterApply. The nested command classes hold a call's
 * arguments in final fields and repeat the call in apply when the queue is replayed. Commands
 * built with AddToEndSingleStrategy keep only the newest instance of their class in the queue,
 * while OneExecutionStateStrategy commands are dropped once delivered.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search;

import android.os.Bundle;
import android.view.View;

import app.requisites.model.RequisitesItem;

import com.qualeto.android.core.navigation.entity.NavType;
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

// Moxy view state: each call is recorded as a command and replayed to the attached views.
public class RecipientSearchViewState extends MvpViewState<SearchRecipientView> implements SearchRecipientView {

    /**
     * Recorded with AddToEndSingleStrategy, so the queue keeps only the newest list. After three
     * searches, for example, a recreated view is given only the third result set on replay, not
     * all three in turn.
     */
    @Override
    public void showRecipients(List<RequisitesItem> list) {
        // The command keeps the same list reference that was passed in. Changes made to that list
        // after this call therefore also appear when the command is replayed.
        InitRecyclerViewCommand command = new InitRecyclerViewCommand(list);
        // The command is queued before the view check so it is not lost when nothing is attached.
        // Here the strategy removes any earlier InitRecyclerViewCommand and then appends this one.
        viewCommands.beforeApply(command);
        // With no view attached, the method returns here and never calls afterApply, so the
        // command stays queued. Moxy then applies it when a view attaches.
        if (hasNotView()) return;
        // Each attached view receives the call directly. The queued command only matters for views
        // that attach afterwards.
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showRecipients(list);}
        // afterApply lets the strategy act after delivery. AddToEndSingleStrategy leaves the
        // command in the queue. OneExecutionStateStrategy removes it, so a delivered one-shot
        // command is not replayed.
        viewCommands.afterApply(command);
    }

    /**
     * showToggle is queued as a PopBackStackCommand with OneExecutionStateStrategy. The button id,
     * the flag and the Boolean callback reach each view attached now, or the first view to attach
     * if none is, and are then removed from the queue.
     */
    @Override
    public void showToggle(int idButtonView, boolean setting1, Function1<? super Boolean, Unit> setting2) {
        PopBackStackCommand command = new PopBackStackCommand(idButtonView, setting1, setting2);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showToggle(idButtonView, setting1, setting2);}
        viewCommands.afterApply(command);
    }

    /**
     * Stored as a PlaceholderTextCommand with AddToEndSingleStrategy, so only the resource id from
     * the most recent call is restored when a view reattaches.
     */
    @Override
    public void setMessageText(int resId) {
        PlaceholderTextCommand command = new PlaceholderTextCommand(resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.setMessageText(resId);}
        viewCommands.afterApply(command);
    }

    /**
     * showMessage is stored as a SetSearchCommand with AddToEndSingleStrategy. A newer call
     * replaces the older string in the queue. The string is stored and forwarded without any null
     * or empty check.
     */
    @Override
    public void showMessage(String search) {
        SetSearchCommand command = new SetSearchCommand(search);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showMessage(search);}
        viewCommands.afterApply(command);
    }

    /**
     * One-shot: the two resource ids and the two flags are delivered once and then removed from
     * the queue. A view recreated after delivery does not get this call again from the queue.
     */
    @Override
    public void showProgress(int resId, int resIdNeg, boolean setting1, boolean setting2) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(resId, resIdNeg, setting1, setting2);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showProgress(resId, resIdNeg, setting1, setting2);}
        viewCommands.afterApply(command);
    }

    /**
     * hideProgress is recorded as a NavControllerUpCommand, a one-shot with no arguments. Each
     * call queues a new instance, so two calls made while no view is attached are both delivered
     * on the next attach.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.hideProgress();}
        viewCommands.afterApply(command);
    }

    /**
     * showDialog is wrapped in a NavigateCommand with OneExecutionStateStrategy. The NavDirections
     * object is stored by reference and handed to each view once.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showDialog(navDirections);}
        viewCommands.afterApply(command);
    }

    /**
     * One-shot NavTypeCommand. If several navigateTo calls happen while no view is attached, all
     * of them stay queued and are replayed in call order on attach.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.navigateTo(navType);}
        viewCommands.afterApply(command);
    }

    /**
     * setSearchText uses SearchValueCommand with OneExecutionStateStrategy, unlike showMessage.
     * The text is applied once and is not restored when the view is recreated.
     */
    @Override
    public void setSearchText(String search) {
        SearchValueCommand command = new SearchValueCommand(search);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.setSearchText(search);}
        viewCommands.afterApply(command);
    }

    /**
     * ShowSnackTextCommand shares the tag showSnack with three other snack commands. Because all
     * four are one-shot, the tag causes no replacement, and each call gets its own entry in the
     * queue.
     */
    @Override
    public void showSnack(String text, ThemeMode theme) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, theme);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showSnack(text, theme);}
        viewCommands.afterApply(command);
    }

    /**
     * showAlert is recorded as a NavigateSlideCommand, a one-shot that passes the NavDirections
     * through unchanged to showAlert.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showAlert(navDirections);}
        viewCommands.afterApply(command);
    }

    /**
     * showScreen is recorded as a NavigateSlideTopWithOptionsCommand. cl and both flags are stored
     * as given and delivered once together with the directions.
     */
    @Override
    public void showScreen(int cl, boolean setting1,boolean setting2, NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(cl, setting1, setting2, navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showScreen(cl, setting1,setting2, navDirections);}
        viewCommands.afterApply(command);
    }

    /**
     * ShowSnackFullCommand stores a View reference and a callback along with the ids and colours.
     * The queue holds them until a view receives the command, and the one-shot strategy then
     * removes them.
     */
    @Override
    public void showSnackBar(Integer iconResId, String text, Integer messageResId, View view,
                             int colorResId, int colorBg, boolean setting1, Function0<Unit> setting2) {
        ShowSnackFullCommand command = new ShowSnackFullCommand(iconResId, text, messageResId, view, colorResId, colorBg, setting1, setting2);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {
            searchRecipientView.showSnackBar(iconResId, text, messageResId, view, colorResId, colorBg, setting1, setting2);
        }
        viewCommands.afterApply(command);
    }


    /**
     * showBottomSheetWithArgs is recorded as a NavigateWithOptionsCommand. It shares the tag
     * onNavigate with NavigateCommand, but since both are one-shot, neither removes the other from
     * the queue.
     */
    @Override
    public void showBottomSheetWithArgs(int cl, boolean setting1, boolean setting2, NavDirections navDirections) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(cl, setting1, setting2, navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showBottomSheetWithArgs(cl, setting1, setting2, navDirections);}
        viewCommands.afterApply(command);
    }

    /**
     * showBottomSheet is recorded as a NavigateSlideTopCommand, a one-shot holding only the
     * directions.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showBottomSheet(navDirections);}
        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments are captured in a ShowAlertDialogCommand in the same order. The
     * nullable Integer ids, the two strings and the five callbacks are passed through without
     * checks and delivered once.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int iconDialog, Integer buttonPositiveText,
                               Integer buttonNegativeText, String titleText, String messageText,
                               Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral,
                               Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean setting) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, iconDialog, buttonPositiveText, buttonNegativeText, titleText,
                messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel, setting);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {
            searchRecipientView.showInfoDialog(title, message, iconDialog, buttonPositiveText, buttonNegativeText, titleText,
                    messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel, setting);
        }
        viewCommands.afterApply(command);
    }


    /**
     * initToolbar is stored as an AddOnSearchChangeListenerCommand with AddToEndSingleStrategy. A
     * recreated view therefore gets initToolbar called again on attach, and repeated calls still
     * leave a single entry in the queue.
     */
    @Override
    public void initToolbar() {
        AddOnSearchChangeListenerCommand command = new AddOnSearchChangeListenerCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.initToolbar();}
        viewCommands.afterApply(command);
    }

    /**
     * The hint resource id is kept as the single latest SearchHintCommand and restored when a view
     * reattaches.
     */
    @Override
    public void setSearchHint(int resId) {
        SearchHintCommand command = new SearchHintCommand(resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.setSearchHint(resId);}
        viewCommands.afterApply(command);
    }

    /**
     * PlaceholderVisibilityCommand keeps only the last value. For example, calls with true and
     * then false leave just false in the queue, so a recreated view hides the empty text.
     */
    @Override
    public void setEmptyTextVisible(boolean visible) {
        PlaceholderVisibilityCommand command = new PlaceholderVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.setEmptyTextVisible(visible);}
        viewCommands.afterApply(command);
    }

    /**
     * setFadeVisible is recorded as a FailedToLoadVisibilityCommand with AddToEndSingleStrategy,
     * so the last flag survives view recreation.
     */
    @Override
    public void setFadeVisible(boolean visible) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.setFadeVisible(visible);}
        viewCommands.afterApply(command);
    }

    /**
     * Unlike the other visibility setters, ProgressVisibilityCommand uses
     * OneExecutionStateStrategy. A true delivered to one view is not replayed to a recreated view,
     * so that view does not get the progress bar state from the queue.
     */
    @Override
    public void setProgressBarVisible(boolean visible) {
        ProgressVisibilityCommand command = new ProgressVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.setProgressBarVisible(visible);}
        viewCommands.afterApply(command);
    }

    /**
     * Button progress uses AddToEndSingleStrategy, so the last visible value is reapplied to a
     * recreated view.
     */
    @Override
    public void showButtonProgress(boolean visible) {
        ButtonBarProgressVisibilityCommand command = new ButtonBarProgressVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showButtonProgress(visible);}
        viewCommands.afterApply(command);
    }

    /**
     * ButtonBarVisibilityCommand keeps only the latest flag in the queue, and that flag is
     * replayed on attach.
     */
    @Override
    public void setButtonVisible(boolean visible) {
        ButtonBarVisibilityCommand command = new ButtonBarVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.setButtonVisible(visible);}
        viewCommands.afterApply(command);
    }

    /**
     * ButtonBarAvailabilityCommand stores the enabled flag. The newest call replaces any flag
     * already queued.
     */
    @Override
    public void setSecondButtonEnabled(boolean enabled) {
        ButtonBarAvailabilityCommand command = new ButtonBarAvailabilityCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.setSecondButtonEnabled(enabled);}
        viewCommands.afterApply(command);
    }

    /**
     * The button text resource id is kept as the single latest ButtonBarTextCommand and restored
     * on attach.
     */
    @Override
    public void setSecondButtonText(int resId) {
        ButtonBarTextCommand command = new ButtonBarTextCommand(resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.setSecondButtonText(resId);}
        viewCommands.afterApply(command);
    }

    /**
     * dismissDialog is recorded as a FirstAttachCommand, a one-shot with no arguments. If no view
     * is attached, it waits in the queue and runs on the next attach.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.dismissDialog();}
        viewCommands.afterApply(command);
    }

    /**
     * showThemedDialog is recorded as a ShowSnackWithThemeCommand, a one-shot carrying an icon id,
     * a ThemeMode and a callback.
     */
    @Override
    public void showThemedDialog(int iconResId, ThemeMode colorRes, Function0<Unit> callback) {
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(iconResId, colorRes, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showThemedDialog(iconResId, colorRes, callback);}
        viewCommands.afterApply(command);
    }

    /**
     * hideLoading is recorded as a HideProgressViewCommand. As a one-shot, it does not remove a
     * ShowProgressViewCommand that is still queued. If both were called while no view was
     * attached, both replay in call order, show first and then hide.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.hideLoading();}
        viewCommands.afterApply(command);
    }

    /**
     * FragmentResultCommand holds the request key and the Bundle by reference and delivers them
     * once.
     */
    @Override
    public void showResult(String requestKey, Bundle result) {
        FragmentResultCommand command = new FragmentResultCommand(requestKey, result);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showResult(requestKey, result);}
        viewCommands.afterApply(command);
    }

    /**
     * closeScreen is recorded as an InternetConnectionErrorCommand with no arguments. As a
     * one-shot, a call made while no view is attached is delivered to the next view that attaches.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.closeScreen();}
        viewCommands.afterApply(command);
    }

    /**
     * showLoadingIndicator is recorded as a UiAvailabilityCommand with AddToEndSingleStrategy, so
     * the latest flag is restored on reattach.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showLoadingIndicator(visible);}
        viewCommands.afterApply(command);
    }

    /**
     * showToastMessage is recorded as a ShowSnackResIdCommand, a one-shot. accentPart is a
     * nullable Integer passed on unchanged.
     */
    @Override
    public void showToastMessage(int resId, Integer accentPart) {
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(resId, accentPart);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(SearchRecipientView searchRecipientView :views) {searchRecipientView.showToastMessage(resId, accentPart);}
        viewCommands.afterApply(command);
    }


    /**
     * Replays showRecipients with the stored items. The tag initRecyclerView only labels the
     * command, since AddToEndSingleStrategy matches queued commands by class.
     */
    public class InitRecyclerViewCommand extends ViewCommand<SearchRecipientView> {
        public final List<RequisitesItem> items;
        public InitRecyclerViewCommand(List<RequisitesItem> list){
            super("initRecyclerView", AddToEndSingleStrategy.class);
            this.items = list;
        }
        @Override
        public void apply(SearchRecipientView view) { view.showRecipients(this.items); }
    }


    /**
     * Keeps the three showToggle arguments for a single delivery. The callback is held until the
     * command is applied.
     */
    public class PopBackStackCommand extends ViewCommand<SearchRecipientView> {
        public final int idButtonView;
        public final boolean setting1;
        public final Function1<? super Boolean, Unit> setting2;

        public PopBackStackCommand(int idButtonView, boolean setting1, Function1<? super Boolean, Unit> setting2) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.idButtonView = idButtonView;
            this.setting1 = setting1;
            this.setting2 = setting2;
        }
        @Override
        public void apply(SearchRecipientView view) {
            view.showToggle(this.idButtonView, this.setting1, this.setting2);
        }
    }


    /**
     * Holds the placeholder message resource id. apply forwards it to setMessageText.
     */
    public class PlaceholderTextCommand extends ViewCommand<SearchRecipientView> {
        public final int resId;

        public PlaceholderTextCommand(int resId) {
            super("onPlaceholderText", AddToEndSingleStrategy.class);
            this.resId = resId;
        }
        @Override
        public void apply(SearchRecipientView view) {
            view.setMessageText(this.resId);
        }
    }



    /**
     * The stored search string is replayed through showMessage, not setSearchText.
     * SearchValueCommand is the command that targets setSearchText.
     */
    public class SetSearchCommand extends ViewCommand<SearchRecipientView> {
        public final String search;
        public SetSearchCommand(String search) {
            super("setSearch", AddToEndSingleStrategy.class);
            this.search = search;
        }
        @Override
        public void apply(SearchRecipientView view) {
            view.showMessage(this.search);
        }
    }


    /**
     * Captures both resource ids and both flags so that showProgress can be repeated exactly once
     * with the original values.
     */
    public class ShowProgressViewCommand extends ViewCommand<SearchRecipientView> {
        public final int resId;
        public final int resIdNeg;
        public final boolean setting1;
        public final boolean setting2;

        public ShowProgressViewCommand(int resId, int resIdNeg, boolean setting1, boolean setting2){
            super("showProgressView", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.resIdNeg = resIdNeg;
            this.setting1 = setting1;
            this.setting2 = setting2;
        }
        @Override
        public void apply(SearchRecipientView view) {
            view.showProgress(this.resId, this.resIdNeg, this.setting1, this.setting2);
        }
    }


    /**
     * This command has no state. apply calls hideLoading on the target view.
     */
    public class HideProgressViewCommand extends ViewCommand<SearchRecipientView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.hideLoading();
        }
    }


    /**
     * apply hands the stored directions to showDialog.
     */
    public class NavigateCommand extends ViewCommand<SearchRecipientView> {

        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.showDialog(this.navDirections);
        }
    }


    /**
     * apply reads search without this., which still resolves to the final field, since the apply
     * parameter is named view.
     */
    public class SearchValueCommand extends ViewCommand<SearchRecipientView> {

        public final String search;

        public SearchValueCommand(String search) {
            super("onSearchValue", OneExecutionStateStrategy.class);
            this.search = search;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.setSearchText(search);
        }
    }


    /**
     * This command has no state. apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SearchRecipientView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.closeScreen();
        }
    }


    /**
     * This command has no state. apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<SearchRecipientView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.hideProgress();
        }
    }


    /**
     * The tag onNavigateSlideTop is shared with NavigateSlideTopWithOptionsCommand. Both are
     * one-shot, so each call stays a separate queue entry.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SearchRecipientView> {

        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.showBottomSheet(this.navDirections);
        }
    }


    /**
     * apply passes the icon id, ThemeMode and callback to showThemedDialog.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<SearchRecipientView> {

        public final int iconResId;
        public final ThemeMode colorRes;
        public final Function0<Unit> callback;

        public ShowSnackWithThemeCommand(int iconResId, ThemeMode colorRes, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.colorRes = colorRes;
            this.callback = callback;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.showThemedDialog(this.iconResId, this.colorRes, this.callback);
        }
    }


    /**
     * Holds the text and ThemeMode. apply forwards them to showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<SearchRecipientView> {

        public final String text;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String text, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.theme = theme;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.showSnack(this.text, this.theme);
        }
    }


    /**
     * The field named view holds the View argument. Inside apply, the parameter named view shadows
     * it, so this.view is needed to pass the stored View rather than the target.
     */
    public class ShowSnackFullCommand extends ViewCommand<SearchRecipientView> {

        public final Integer iconResId;
        public final String text;
        public final Integer messageResId;
        public final View view;
        public final int colorResId;
        public final int colorBg;
        public final boolean setting1;
        public final Function0<Unit> setting2;


        public ShowSnackFullCommand(Integer iconResId, String text, Integer messageResId, View view,
                             int colorResId, int colorBg, boolean setting1, Function0<Unit> setting2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.text = text;
            this.messageResId = messageResId;
            this.view = view;
            this.colorResId = colorResId;
            this.colorBg = colorBg;
            this.setting1 = setting1;
            this.setting2 = setting2;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.showSnackBar(this.iconResId, this.text, this.messageResId, this.view, this.colorResId, this.colorBg,
                    this.setting1, this.setting2);
        }
    }



    /**
     * apply passes the stored NavType to navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<SearchRecipientView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.navigateTo(this.navType);
        }
    }


    /**
     * apply forwards the flag to setFadeVisible. A later instance of this class replaces this one
     * in the queue.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<SearchRecipientView> {

        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.setFadeVisible(this.visible);
        }
    }


    /**
     * This command has no state. apply calls initToolbar, and being AddToEndSingle, it is rerun
     * for each view that attaches.
     */
    public class AddOnSearchChangeListenerCommand extends ViewCommand<SearchRecipientView> {

        public AddOnSearchChangeListenerCommand() {
            super("addOnSearchChangeListener", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.initToolbar();
        }
    }


    /**
     * apply forwards the flag to setEmptyTextVisible.
     */
    public class PlaceholderVisibilityCommand extends ViewCommand<SearchRecipientView> {

        public final boolean visible;

        public PlaceholderVisibilityCommand(boolean visible) {
            super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.setEmptyTextVisible(this.visible);
        }
    }


    /**
     * apply forwards the flag to setProgressBarVisible. The command is removed from the queue
     * after its first delivery.
     */
    public class ProgressVisibilityCommand extends ViewCommand<SearchRecipientView> {

        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.setProgressBarVisible(this.visible);
        }
    }


    /**
     * apply forwards the hint resource id to setSearchHint.
     */
    public class SearchHintCommand extends ViewCommand<SearchRecipientView> {

        public final int resId;

        public SearchHintCommand(int resId) {
            super("onSearchHint", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.setSearchHint(this.resId);
        }
    }


    /**
     * Holds an int resource id and a nullable accentPart. apply forwards both to showToastMessage.
     */
    public class ShowSnackResIdCommand extends ViewCommand<SearchRecipientView> {

        public final int resId;
        public final Integer accentPart;

        public ShowSnackResIdCommand(int resId,Integer accentPart) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.accentPart = accentPart;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.showToastMessage(this.resId, this.accentPart);
        }
    }


    /**
     * This command has no state. apply calls dismissDialog once.
     */
    public class FirstAttachCommand extends ViewCommand<SearchRecipientView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.dismissDialog();
        }
    }


    /**
     * apply forwards the resource id to setSecondButtonText.
     */
    public class ButtonBarTextCommand extends ViewCommand<SearchRecipientView> {

        public final int resId;

        public ButtonBarTextCommand(int resId) {
            super("onButtonBarText", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.setSecondButtonText(this.resId);
        }
    }


    /**
     * apply forwards the flag to setButtonVisible.
     */
    public class ButtonBarVisibilityCommand extends ViewCommand<SearchRecipientView> {

        public final boolean visible;

        public ButtonBarVisibilityCommand(boolean visible) {
            super("onButtonBarVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.setButtonVisible(this.visible);
        }
    }


    /**
     * apply forwards the flag to setSecondButtonEnabled.
     */
    public class ButtonBarAvailabilityCommand extends ViewCommand<SearchRecipientView> {

        public final boolean enabled;

        public ButtonBarAvailabilityCommand(boolean enabled) {
            super("onButtonBarAvailability", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.setSecondButtonEnabled(this.enabled);
        }
    }


    /**
     * Stores cl, both flags and the directions. apply forwards them in the same order to
     * showBottomSheetWithArgs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<SearchRecipientView> {

        public final int cl;
        public final boolean setting1;
        public final boolean setting2;
        public final NavDirections navDirections;

        public NavigateWithOptionsCommand(int cl, boolean setting1, boolean setting2, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.cl = cl;
            this.setting1 = setting1;
            this.setting2 = setting2;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.showBottomSheetWithArgs(this.cl, this.setting1, this.setting2, this.navDirections);
        }
    }


    /**
     * apply forwards the flag to showLoadingIndicator. Only the most recent instance stays queued.
     */
    public class UiAvailabilityCommand extends ViewCommand<SearchRecipientView> {

        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.showLoadingIndicator(this.visible);
        }
    }


    /**
     * apply passes the stored directions to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<SearchRecipientView> {

        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.showAlert(this.navDirections);
        }
    }


    /**
     * Stores cl, both flags and the directions. apply forwards them to showScreen.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SearchRecipientView> {

        public final int cl;
        public final boolean setting1;
        public final boolean setting2;
        public final NavDirections navDirections;

        public NavigateSlideTopWithOptionsCommand(int cl, boolean setting1, boolean setting2, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.cl = cl;
            this.setting1 = setting1;
            this.setting2 = setting2;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.showScreen(this.cl, this.setting1, this.setting2, this.navDirections);
        }
    }


    /**
     * The callback fields keep the constructor's onPositive/onNegative order under the names
     * positiveAction through cancelAction. apply passes them back in that same order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SearchRecipientView> {

        public final Integer title;
        public final Integer message;
        public final int iconDialog;
        public final Integer buttonPositiveText;
        public final Integer buttonNegativeText;
        public final String titleText;
        public final String messageText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean setting;

        public ShowAlertDialogCommand(Integer title, Integer message, int iconDialog, Integer buttonPositiveText,
                               Integer buttonNegativeText, String titleText, String messageText,
                               Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction,
                               Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean setting) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.iconDialog = iconDialog;
            this.buttonPositiveText = buttonPositiveText;
            this.buttonNegativeText = buttonNegativeText;
            this.titleText = titleText;
            this.messageText = messageText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.setting = setting;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.showInfoDialog(this.title, this.message, this.iconDialog, this.buttonPositiveText, this.buttonNegativeText,
                    this.titleText, this.messageText, this.positiveAction, this.negativeAction, this.neutralAction,
                    this.dismissAction, this.cancelAction, this.setting);
        }
    }


    /**
     * apply forwards the flag to showButtonProgress.
     */
    public class ButtonBarProgressVisibilityCommand extends ViewCommand<SearchRecipientView> {

        public final boolean visible;

        public ButtonBarProgressVisibilityCommand(boolean visible) {
            super("onButtonBarProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.showButtonProgress(this.visible);
        }
    }


    /**
     * apply passes the stored key and Bundle to showResult, once.
     */
    public class FragmentResultCommand extends ViewCommand<SearchRecipientView> {

        public final String requestKey;
        public final Bundle result;

        public FragmentResultCommand(String requestKey, Bundle result) {
            super("onFragmentResult", OneExecutionStateStrategy.class);
            this.requestKey = requestKey;
            this.result = result;
        }

        @Override
        public void apply(SearchRecipientView view) {
            view.showResult(this.requestKey, this.result);
        }
    }
}
