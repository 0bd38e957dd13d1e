/*
 * Queues and forwards every call made on the company-search view through the Moxy view-state
 * mechanism, so attached views get each call at once and views that attach later get it replayed.
 * Each interface method wraps its arguments in a ViewCommand subclass and passes it to the
 * inherited viewCommands queue with beforeApply. It then forwards the same call to every view in
 * the inherited views collection and finishes with afterApply. The strategy class given to each
 * command's constructor decides what stays queued: AddToEndSingleStrategy keeps the newest command
 * of that kind as lasting state, while OneExecutionStateStrategy runs a command once and then
 * drops it. Each command's apply method calls the same view method with the stored values, which
 * is how a replay reaches a newly attached view.
 */
package com.qualeto.android.feature.ors.fragment.company.search;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.ors.Company;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Class and tag names of the nested commands do not always echo the view method they replay, so go
 * by each apply method when tracing a call. Every override follows the same four steps: build,
 * beforeApply, forward, afterApply.
 */
public class CompanySearchViewState extends MvpViewState<SearchCompanyView> implements SearchCompanyView {

    /**
     * Forwards the button-bar progress flag; because the command uses AddToEndSingleStrategy, only
     * the latest flag stays queued for views that attach later.
     */
    @Override
    public void showButtonProgress(boolean visible) {
        // The command is built before the view check so that it is queued even when no view is
        // attached.
        SetButtonBarProgressVisibilityCommand command =
                new SetButtonBarProgressVisibilityCommand(visible);
        // beforeApply lets the command's strategy update the queue first, so a view attaching
        // during or after this call sees the new state.
        viewCommands.beforeApply(command);
        // With no attached view the method stops here; the command stays queued and is applied
        // when a view attaches, and afterApply is skipped for now.
        if (hasNotView()) {
            return;
        }

        // views can hold more than one attached view, and each one gets the call.
        Iterator iterator = views.iterator();
        while (iterator.hasNext()){
            // This local is an attached view despite its name; it shadows the viewCommands field
            // only inside the loop.
            SearchCompanyView viewCommands = (SearchCompanyView)iterator.next();
            viewCommands.showButtonProgress(visible);
        }

        // afterApply runs after every view has handled the call; under OneExecutionStateStrategy
        // this is the step that drops a command already delivered.
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as a NavigateUpCommand whose apply calls hideProgress. It is one-shot: run once on
     * the attached views, or held until a view attaches when none is present.
     */
    @Override
    public void hideProgress() {
        NavigateUpCommand command = new NavigateUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // The local Iterator named viewCommands shadows the field of the same name, which is why
        // the queue is reached through this.viewCommands below.
        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).hideProgress();
        }

        // The this qualifier is required here, because the shadowing Iterator has no afterApply
        // method and the line would not compile without it.
        this.viewCommands.afterApply(command);
    }

    /**
     * Wraps the title resource, theme mode and callback in a one-shot command tagged showSnack.
     * The action callback is held in the command until it is delivered to a view.
     */
    @Override
    public void showThemedDialog(int titleId, ThemeMode mode, Function0<Unit> action) {
        ShowSnackWithMessageCommand command =
                new ShowSnackWithMessageCommand(titleId, mode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showThemedDialog(titleId, mode, action);
        }

        this.viewCommands.afterApply(command);
    }


    /**
     * Forwards dest, i and function to showToggle; the command keeps them as destinationId,
     * inclusive and onResult and replays them in that order.
     */
    @Override
    public void showToggle(int dest, boolean i, Function1<? super Boolean, Unit> function) {
        PopBackStackCommand command =
                new PopBackStackCommand(dest, i, function);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showToggle(dest, i, function);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The hint resource uses AddToEndSingleStrategy. Calling it with A and then B while no view is
     * attached leaves only B queued, so the view that attaches receives setSearchHint(B) once.
     */
    @Override
    public void setSearchHint(int hintRes) {
        SetSearchHintCommand command =
                new SetSearchHintCommand(hintRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).setSearchHint(hintRes);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Stores the NavDirections in a one-shot command, so a navigation made while detached runs
     * once on the next attach and is not repeated afterwards.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections direction) {
        NavigateSlideTopCommand command =
                new NavigateSlideTopCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showBottomSheet(direction);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The NavType is delivered once; a later attach does not navigate again once afterApply has
     * dropped the command.
     */
    @Override
    public void navigateTo(NavType type) {
        SetNavTypeCommand command =
                new SetNavTypeCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).navigateTo(type);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The list reference is kept in an AddToEndSingleStrategy command, so a newly attached view is
     * handed the most recent list passed here and earlier lists are no longer queued.
     */
    @Override
    public void showCompanies(List<?> list) {
        ShowCompaniesCommand command =
                new ShowCompaniesCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showCompanies(list);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Navigation through showDialog is one-shot and shares the onNavigate tag with
     * showBottomSheetWithArgs.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections direction) {
        NavigateCommand command =
                new NavigateCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showDialog(direction);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Arguments map by position onto the command fields: position to iconResId, subTitle to text,
     * reqIcon to textResId, view to anchorView, type to gravity, duration to bottomMargin and
     * subTitleText to isError.
     */
    @Override
    public void showSnackBar(Integer position, String subTitle, Integer reqIcon, View view, int type, int duration, boolean subTitleText, Function0<Unit> action) {
        ShowSnackWithIconCommand command =
                new ShowSnackWithIconCommand(position, subTitle, reqIcon, view, type, duration, subTitleText, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showSnackBar(position, subTitle, reqIcon, view, type, duration, subTitleText, action);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The button text resource uses AddToEndSingleStrategy, so the latest text is what a newly
     * attached view receives.
     */
    @Override
    public void setSecondButtonText(int title) {
        SetButtonBarTextCommand command =
                new SetButtonBarTextCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).setSecondButtonText(title);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * txtId, resId, isButtonVisible and isCancelable are stored as firstValue, secondValue,
     * isVisible and isCancelable and passed back in that order on apply.
     */
    @Override
    public void showProgress(int txtId, int resId, boolean isButtonVisible, boolean isCancelable) {
        ShowProgressViewCommand command =
                new ShowProgressViewCommand(txtId, resId, isButtonVisible, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showProgress(txtId, resId, isButtonVisible, isCancelable);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as a FirstAttachCommand whose apply calls dismissDialog; it is one-shot, so the
     * dismissal reaches a view once.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Button-bar visibility is lasting state: only the newest value stays queued, so true then
     * false leaves a newly attached view with setButtonVisible(false).
     */
    @Override
    public void setButtonVisible(boolean visible) {
        SetButtonBarVisibilityCommand command =
                new SetButtonBarVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).setButtonVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Showing a company's details is one-shot, so reattaching the view does not reopen the details
     * for the same Company.
     */
    @Override
    public void showCompanyDetails(Company company) {
        ConfirmEntrepreneurCommand command =
                new ConfirmEntrepreneurCommand(company);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showCompanyDetails(company);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as SetFailedToLoadVisibilityCommand; the latest flag is the one replayed to views
     * attaching later.
     */
    @Override
    public void setFadeVisible(boolean visible) {
        SetFailedToLoadVisibilityCommand command =
                new SetFailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).setFadeVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Toolbar setup takes no arguments and is kept with AddToEndSingleStrategy, so each newly
     * attached view runs initToolbar from the queue.
     */
    @Override
    public void initToolbar() {
        AddSearchChangeListenerCommand command =
                new AddSearchChangeListenerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).initToolbar();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Unlike most visibility setters here, this one is one-shot, so the progress bar state is not
     * restored to a view attaching after delivery.
     */
    @Override
    public void setProgressBarVisible(boolean visible) {
        SetProgressVisibilityCommand command =
                new SetProgressVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).setProgressBarVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Positional mapping onto the dialog command: action becomes positiveButtonResId, tile
     * negativeButtonResId, nobutton title, text message, action2 to action6 the positive,
     * negative, neutral, dismiss and cancel callbacks, and boo cancelable.
     */
    @Override
    public void showInfoDialog(Integer iconResId, Integer subTitle, int type, Integer action, Integer tile, String nobutton, String text, Function0<Unit> action2, Function0<Unit> action3, Function0<Unit> action4, Function0<Unit> action5, Function0<Unit> action6, boolean boo) {
        ShowAlertDialogCommand command =
                new ShowAlertDialogCommand(iconResId, subTitle, type, action, tile, nobutton, text, action2, action3, action4, action5, action6, boo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showInfoDialog(iconResId, subTitle, type, action, tile, nobutton, text, action2, action3, action4, action5, action6, boo);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Setting the search text is one-shot, so a view attaching later is not handed the text again
     * once it has been applied.
     */
    @Override
    public void setSearchText(String text) {
        SetSearchValueCommand command =
                new SetSearchValueCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).setSearchText(text);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * argsId and navOpts are stored as clearBackStack and singleTop; the command shares the
     * onNavigate tag with showDialog's command.
     */
    @Override
    public void showBottomSheetWithArgs(int dialogId, boolean argsId, boolean navOpts, androidx.navigation.NavDirections args) {
        NavigateWithOptionsCommand command =
                new NavigateWithOptionsCommand(dialogId, argsId, navOpts, args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showBottomSheetWithArgs(dialogId, argsId, navOpts, args);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Same argument layout as showBottomSheetWithArgs but replayed through showScreen, and tagged
     * onNavigateSlideTop like showBottomSheet's command.
     */
    @Override
    public void showScreen(int dialogId, boolean argsId, boolean navOpts, androidx.navigation.NavDirections args) {
        NavigateSlideTopWithOptionsCommand command =
                new NavigateSlideTopWithOptionsCommand(dialogId, argsId, navOpts, args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showScreen(dialogId, argsId, navOpts, args);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The NavDirections passed here are replayed through showAlert by a one-shot command tagged
     * onNavigateSlide.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections args) {
        NavigateSlideCommand command =
                new NavigateSlideCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showAlert(args);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * resId and message are stored as messageResId and actionResId; message is a boxed Integer and
     * is passed through as given, null included.
     */
    @Override
    public void showToastMessage(int resId, Integer message) {
        ShowSnackWithActionCommand command =
                new ShowSnackWithActionCommand(resId, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showToastMessage(resId, message);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Placeholder visibility is lasting state; the newest flag replaces any queued earlier one.
     */
    @Override
    public void setEmptyTextVisible(boolean visible) {
        SetPlaceholderVisibilityCommand command =
                new SetPlaceholderVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).setEmptyTextVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * aBoolean is stored as enabled in an AddToEndSingleStrategy command, so the last value is
     * what a reattached view is given.
     */
    @Override
    public void showLoadingIndicator(boolean aBoolean) {
        SetUiAvailabilityCommand command =
                new SetUiAvailabilityCommand(aBoolean);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showLoadingIndicator(aBoolean);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as HideProgressViewCommand, which calls hideLoading on apply and runs once.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Text snack with theme mode; one-shot and tagged showSnack like the other snack commands.
     */
    @Override
    public void showSnack(String text, ThemeMode mode) {
        ShowSnackWithTextCommand command =
                new ShowSnackWithTextCommand(text, mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).showSnack(text, mode);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as InternetConnectionErrorCommand, whose apply calls closeScreen; it is delivered
     * once, so a reattached view is not closed again.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Button enabled state is lasting: only the newest value stays queued for later views.
     */
    @Override
    public void setSecondButtonEnabled(boolean available) {
        SetButtonBarAvailabilityCommand command =
                new SetButtonBarAvailabilityCommand(available);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).setSecondButtonEnabled(available);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * typeId is stored as textResId in a SetPlaceholderTextCommand and replayed through
     * setMessageText.
     */
    @Override
    public void setMessageText(int typeId) {
        SetPlaceholderTextCommand command =
                new SetPlaceholderTextCommand(typeId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator viewCommands = views.iterator();
        while (viewCommands.hasNext()){
            ((SearchCompanyView)viewCommands.next()).setMessageText(typeId);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showCompanies with the stored list; AddToEndSingleStrategy lets a newer list replace
     * this one in the queue.
     */
    public class ShowCompaniesCommand extends ViewCommand<SearchCompanyView> {

        /**
         * Holds the same list reference that was passed in, not a copy.
         */
        public final List<?> companies;

        public ShowCompaniesCommand(List<?> list) {
            super("showCompanies", AddToEndSingleStrategy.class);
            this.companies = list;
        }

        @Override
        public void apply(SearchCompanyView viewCommand) {
            viewCommand.showCompanies(this.companies);
        }
    }



    /**
     * One-shot command that opens the details of one Company; tagged
     * onConfirmIndividualEntrepreneur.
     */
    public class ConfirmEntrepreneurCommand extends ViewCommand<SearchCompanyView> {
        public final Company company;

        public ConfirmEntrepreneurCommand(Company company) {
            super("onConfirmIndividualEntrepreneur", OneExecutionStateStrategy.class);
            this.company = company;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.showCompanyDetails(this.company);
        }
    }

    /**
     * One-shot command replaying setSearchText with the stored value, which may be null if null
     * was passed.
     */
    public class SetSearchValueCommand extends ViewCommand<SearchCompanyView> {
        public final String searchValue;

        public SetSearchValueCommand(String searchValue) {
            super("onSearchValue", OneExecutionStateStrategy.class);
            this.searchValue = searchValue;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.setSearchText(this.searchValue);
        }
    }

    /**
     * Keeps the latest hint resource as queued state for views that attach later.
     */
    public class SetSearchHintCommand extends ViewCommand<SearchCompanyView> {
        public final int hintResId;

        public SetSearchHintCommand(int hintResId) {
            super("onSearchHint", AddToEndSingleStrategy.class);
            this.hintResId = hintResId;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.setSearchHint(this.hintResId);
        }
    }

    /**
     * Carries no data; its apply calls initToolbar, and the strategy keeps one such command
     * queued.
     */
    public class AddSearchChangeListenerCommand extends ViewCommand<SearchCompanyView> {
        public AddSearchChangeListenerCommand() {
            super("addOnSearchChangeListener", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.initToolbar();
        }
    }

    /**
     * Lasting placeholder visibility; apply calls setEmptyTextVisible with the stored flag.
     */
    public class SetPlaceholderVisibilityCommand extends ViewCommand<SearchCompanyView> {
        public final boolean visible;

        public SetPlaceholderVisibilityCommand(boolean visible) {
            super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.setEmptyTextVisible(this.visible);
        }
    }

    /**
     * Lasting placeholder text resource; apply calls setMessageText.
     */
    public class SetPlaceholderTextCommand extends ViewCommand<SearchCompanyView> {
        public final int textResId;

        public SetPlaceholderTextCommand(int textResId) {
            super("onPlaceholderText", AddToEndSingleStrategy.class);
            this.textResId = textResId;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.setMessageText(this.textResId);
        }
    }

    /**
     * Lasting visibility flag replayed through setFadeVisible.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<SearchCompanyView> {
        public final boolean visible;

        public SetFailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.setFadeVisible(this.visible);
        }
    }

    /**
     * One-shot progress-bar flag, so after delivery it is not restored on reattach.
     */
    public class SetProgressVisibilityCommand extends ViewCommand<SearchCompanyView> {
        public final boolean visible;

        public SetProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.setProgressBarVisible(this.visible);
        }
    }

    /**
     * Lasting button-bar progress flag replayed through showButtonProgress.
     */
    public class SetButtonBarProgressVisibilityCommand extends ViewCommand<SearchCompanyView> {
        public final boolean visible;

        public SetButtonBarProgressVisibilityCommand(boolean visible) {
            super("onButtonBarProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.showButtonProgress(this.visible);
        }
    }

    /**
     * Lasting button-bar text resource replayed through setSecondButtonText.
     */
    public class SetButtonBarTextCommand extends ViewCommand<SearchCompanyView> {
        public final int textResId;

        public SetButtonBarTextCommand(int textResId) {
            super("onButtonBarText", AddToEndSingleStrategy.class);
            this.textResId = textResId;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.setSecondButtonText(this.textResId);
        }
    }

    /**
     * Lasting enabled flag replayed through setSecondButtonEnabled.
     */
    public class SetButtonBarAvailabilityCommand extends ViewCommand<SearchCompanyView> {
        public final boolean available;

        public SetButtonBarAvailabilityCommand(boolean available) {
            super("onButtonBarAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.setSecondButtonEnabled(this.available);
        }
    }

    /**
     * Lasting visibility flag replayed through setButtonVisible.
     */
    public class SetButtonBarVisibilityCommand extends ViewCommand<SearchCompanyView> {
        public final boolean visible;

        public SetButtonBarVisibilityCommand(boolean visible) {
            super("onButtonBarVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.setButtonVisible(this.visible);
        }
    }

    /**
     * Carries no data; one-shot, and its apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<SearchCompanyView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.dismissDialog();
        }
    }

    /**
     * One-shot navigation by NavType, replayed through navigateTo.
     */
    public class SetNavTypeCommand extends ViewCommand<SearchCompanyView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.navigateTo(this.navType);
        }
    }


    /**
     * One-shot, tagged showSnack; replays showToastMessage with the two stored values.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<SearchCompanyView> {
        public final int messageResId;
        /**
         * Boxed so that a null value can be stored and passed back unchanged.
         */
        public final Integer actionResId;


        public ShowSnackWithActionCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * One-shot, tagged showSnack; replays showThemedDialog with the resource, theme and callback.
     */
    public class ShowSnackWithMessageCommand extends ViewCommand<SearchCompanyView> {

        public final int messageResId;
        public final ThemeMode themeMode;
        /**
         * The callback is held until apply hands it to the view; the command never invokes it
         * itself.
         */
        public final Function0<Unit> action;

        public ShowSnackWithMessageCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;

        }

        @Override
        public void apply(SearchCompanyView view) {
            view.showThemedDialog(this.messageResId, this.themeMode, this.action);
        }
    }

    /**
     * One-shot text snack with theme mode, tagged showSnack.
     */
    public class ShowSnackWithTextCommand extends ViewCommand<SearchCompanyView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackWithTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * One-shot snack carrying eight values, all passed back to showSnackBar in constructor order.
     */
    public class ShowSnackWithIconCommand extends ViewCommand<SearchCompanyView> {
        public final Integer iconResId;
        public final String text;
        public final Integer textResId;
        /**
         * The view reference is stored as given and handed to showSnackBar on apply.
         */
        public final View anchorView;
        public final int gravity;
        public final int bottomMargin;
        public final boolean isError;
        public final Function0<Unit> onDismiss;

        public ShowSnackWithIconCommand(Integer iconResId, String text, Integer textResId, View anchorView, int gravity, int bottomMargin, boolean isError, Function0<Unit> onDismiss) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.text = text;
            this.textResId = textResId;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.bottomMargin = bottomMargin;
            this.isError = isError;
            this.onDismiss = onDismiss;

        }

        @Override
        public void apply(SearchCompanyView view) {
            view.showSnackBar(this.iconResId, this.text, this.textResId, this.anchorView, this.gravity, this.bottomMargin, this.isError, this.onDismiss);
        }
    }

    /**
     * Lasting flag replayed through showLoadingIndicator; the newest value replaces any queued
     * earlier one.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<SearchCompanyView> {
        public final boolean enabled;

        public SetUiAvailabilityCommand(boolean enabled) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.showLoadingIndicator(this.enabled);
        }
    }

    /**
     * One-shot progress view with two int values and two flags, passed back to showProgress in
     * constructor order.
     */
    public class ShowProgressViewCommand extends ViewCommand<SearchCompanyView> {

        public final int firstValue;
        public final int secondValue;
        public final boolean isVisible;
        public final boolean isCancelable;

        public ShowProgressViewCommand(int firstValue, int secondValue, boolean isVisible, boolean isCancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.firstValue = firstValue;
            this.secondValue = secondValue;
            this.isVisible = isVisible;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.showProgress(this.firstValue, this.secondValue, this.isVisible, this.isCancelable);
        }
    }

    /**
     * Carries no data; one-shot, and its apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<SearchCompanyView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.hideLoading();
        }
    }

    /**
     * One-shot dialog command holding thirteen values; apply passes them to showInfoDialog in the
     * same order as the constructor.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SearchCompanyView> {

        /**
         * Boxed Integer fields can be null, and that null reaches showInfoDialog unchanged.
         */
        public final Integer iconResId;
        public final Integer titleResId;
        public final int style;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String title;
        public final String message;
        /**
         * These five callbacks are stored only; the view decides when each one runs.
         */
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer iconResId, Integer titleResId, int style, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.titleResId = titleResId;
            this.style = style;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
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
        public void apply(SearchCompanyView view) {
            view.showInfoDialog(this.iconResId, this.titleResId, this.style, this.positiveButtonResId, this.negativeButtonResId, this.title, this.message, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }

    /**
     * Carries no data; one-shot, tagged onNavControllerUp, and its apply calls hideProgress.
     */
    public class NavigateUpCommand extends ViewCommand<SearchCompanyView> {

        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.hideProgress();
        }
    }


    /**
     * One-shot command storing a destination id, a flag and a result callback, replayed through
     * showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<SearchCompanyView> {

        public final int destinationId;
        public final boolean inclusive;
        /**
         * Accepts any function taking a Boolean or a supertype, and is passed to the view
         * unchanged.
         */
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.showToggle(this.destinationId, this.inclusive, this.onResult);
        }
    }

    /**
     * Carries no data; one-shot, and its apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SearchCompanyView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.closeScreen();
        }
    }

    /**
     * One-shot navigation with a NavDirections, replayed through showDialog.
     */
    public class NavigateCommand extends ViewCommand<SearchCompanyView> {

        public final androidx.navigation.NavDirections direction;

        public NavigateCommand(androidx.navigation.NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.showDialog(this.direction);
        }
    }

    /**
     * One-shot, tagged onNavigate; passes the id, two flags and direction to
     * showBottomSheetWithArgs in that order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<SearchCompanyView> {
        public final int destinationId;
        public final boolean clearBackStack;
        public final boolean singleTop;
        public final androidx.navigation.NavDirections direction;

        public NavigateWithOptionsCommand(int destinationId, boolean clearBackStack, boolean singleTop, androidx.navigation.NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearBackStack = clearBackStack;
            this.singleTop = singleTop;
            this.direction = direction;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.showBottomSheetWithArgs(this.destinationId, this.clearBackStack, this.singleTop, this.direction);
        }
    }

    /**
     * One-shot, tagged onNavigateSlide; replays showAlert with the stored direction.
     */
    public class NavigateSlideCommand extends ViewCommand<SearchCompanyView> {

        public final androidx.navigation.NavDirections direction;

        public NavigateSlideCommand(androidx.navigation.NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.showAlert(this.direction);
        }
    }

    /**
     * One-shot, tagged onNavigateSlideTop; replays showBottomSheet with the stored direction.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SearchCompanyView> {
        public final androidx.navigation.NavDirections direction;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(SearchCompanyView view) {
            view.showBottomSheet(this.direction);
        }
    }

    /**
     * Same fields as NavigateWithOptionsCommand, but tagged onNavigateSlideTop and replayed
     * through showScreen.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SearchCompanyView> {

        public final int destinationId;
        public final boolean clearBackStack;
        public final boolean singleTop;
        public final androidx.navigation.NavDirections direction;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean clearBackStack, boolean singleTop, androidx.navigation.NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearBackStack = clearBackStack;
            this.singleTop = singleTop;
            this.direction = direction;
        }

        @Override
        public void apply(SearchCompanyView view) {
            // Arguments go back in constructor order: destinationId, clearBackStack, singleTop,
            // then direction.
            view.showScreen(this.destinationId, this.clearBackStack, this.singleTop, this.direction);
        }
    }

}
