/*
 * Records each call made on the accounts screen's view interface as a command object, so a
 * presenter can drive the screen whether or not a screen is attached at that moment. Each public
 * method follows the same four steps. It builds a command holding the arguments and passes it to
 * viewCommands.beforeApply so the queue strategy can store it. It returns early when no view is
 * attached, and otherwise forwards the same arguments to every attached view before calling
 * afterApply. Commands using AddToEndSingleStrategy stay queued so a view that attaches later is
 * brought up to the latest state, while OneExecutionStateStrategy commands are removed once they
 * have run.
 */
package com.qualeto.android.feature.home.fragment.accounts;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.organization.OrganizationType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Sits between the presenter and the AccountView instances. The views set and the viewCommands
 * queue are inherited from MvpViewState and shared by every method here, so each new AccountView
 * method needs a matching override and command class that keep the same four-step order. The queue
 * keeps insertion order, and a single-kept command moves to the end when it is replaced. Example:
 * setLoading(true), showTitle("A"), setLoading(false) leaves the queue as showTitle "A", then
 * setLoading false.
 */
public class AccountsViewState extends MvpViewState<com.qualeto.android.feature.home.fragment.accounts.AccountView> implements com.qualeto.android.feature.home.fragment.accounts.AccountView {

    /**
     * With a view attached, the flag reaches it at once; without one, only the queued command
     * carries it. Example: setLoading(true) then setLoading(false) while detached leaves just the
     * false command, so the attaching view receives setLoading(false) once and never sees true.
     */
    @Override
    public void setLoading(boolean isLoading) {
        RequestChangeEnableCommand command = new RequestChangeEnableCommand(isLoading);
        // This must run before the hasNotView check. If the two steps were swapped, calls made
        // while the screen is detached would be lost instead of queued for replay.
        viewCommands.beforeApply(command);

        // hasNotView is true when the views set is empty. The early return also skips afterApply,
        // and that is what keeps a one-shot command in the queue until a view attaches.
        if (hasNotView()) return;

        // More than one view can be attached at once; each one receives the identical call with
        // the same argument values.
        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.setLoading(isLoading);
        }

        // Lets the strategy finish its work. A one-execution command is taken out of the queue
        // here, while a single-kept command stays so a later view can be restored from it.
        viewCommands.afterApply(command);
    }

    /**
     * Holds the loading flag for replay. Because of its AddToEndSingleStrategy, only the newest
     * loading state survives in the queue, whatever its tag.
     */
    public class RequestChangeEnableCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        /**
         * Set once in the constructor and final, so a replay uses the value from the original call
         * and not any later value.
         */
        public final boolean isLoading;

        public RequestChangeEnableCommand(boolean isLoading) {
            super("requestChangeEnable", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        /**
         * The queue calls this when restoring a newly attached view. It passes the stored value,
         * so to the view a replayed call looks the same as a direct one.
         */
        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.setLoading(isLoading);
        }
    }

    /**
     * A one-shot call with no arguments. If it is called while detached, it runs once on the next
     * attach and is then dropped, so a later re-attach does not repeat it.
     */
    @Override
    public void hideProgress() {
        // Whatever the command class and tag are called, both the direct path and apply end in
        // hideProgress on the view.
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no data. Its OneExecutionStateStrategy removes it in afterApply, so it is never
     * replayed a second time.
     */
    public class OnNavControllerUpCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * The action lambda is stored inside the command. When no view is attached, the lambda stays
     * referenced from the queue until a view attaches and the command runs.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackResThemeCommand command = new ShowSnackResThemeCommand(resId, themeMode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showThemedDialog(resId, themeMode, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the showSnack tag with three other commands in this class. Under a one-execution
     * strategy each call still queues its own command, so two snack calls made while detached
     * replay as two calls, in call order.
     */
    public class ShowSnackResThemeCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final int resId;
        public final ThemeMode themeMode;
        /**
         * Invoked, if at all, by the view; this class only passes it on unchanged.
         */
        public final Function0<Unit> action;

        public ShowSnackResThemeCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showThemedDialog(resId, themeMode, action);
        }
    }

    /**
     * This class does no checking on any argument, so a null title is stored and forwarded exactly
     * as given.
     */
    @Override
    public void showTitle(String accountTitle) {
        SetAccountNameCommand command = new SetAccountNameCommand(accountTitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showTitle(accountTitle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept, so a recreated view gets only the latest title. Example: showTitle("A") then
     * showTitle("B") while detached replays only "B".
     */
    public class SetAccountNameCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final String name;

        public SetAccountNameCommand(String name) {
            super("setAccountName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showTitle(name);
        }
    }

    /**
     * The isRefreshing flag is forwarded unchanged. Only its newest value is kept for replay, so a
     * refresh indicator state set while detached is restored on attach.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        SetBillViewsEnabledCommand command = new SetBillViewsEnabledCommand(isRefreshing);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.setRefreshing(isRefreshing);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Its field, named enabled, carries the isRefreshing argument, and apply hands that field to
     * setRefreshing.
     */
    public class SetBillViewsEnabledCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final boolean enabled;

        public SetBillViewsEnabledCommand(boolean enabled) {
            super("setEnabledBillViews", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.setRefreshing(enabled);
        }
    }

    /**
     * Stores the BankAccount reference it receives, so whatever state that object holds when
     * replay happens is what the view sees.
     */
    @Override
    public void showAccount(BankAccount account) {
        SetAccountDataCommand command = new SetAccountDataCommand(account);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showAccount(account);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept, so only the most recent account passed to showAccount is replayed to a view
     * that attaches later.
     */
    public class SetAccountDataCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final BankAccount account;

        public SetAccountDataCommand(BankAccount account) {
            super("setAccountData", AddToEndSingleStrategy.class);
            this.account = account;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showAccount(account);
        }
    }

    /**
     * The callback takes a Boolean and is kept with the other two arguments until the command
     * runs. Being one-shot, it reaches a late-attaching view once and is then discarded.
     */
    @Override
    public void showToggle(int inclusive0, boolean outboundPayments, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(inclusive0, outboundPayments, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showToggle(inclusive0, outboundPayments, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command tagged onPopBackStack. The int, the boolean and the callback reach
     * showToggle in the same order they were given.
     */
    public class PopBackStackCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final int inclusive0;
        public final boolean outboundPayments;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int inclusive0, boolean outboundPayments, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.inclusive0 = inclusive0;
            this.outboundPayments = outboundPayments;
            this.callback = callback;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showToggle(inclusive0, outboundPayments, callback);
        }
    }

    /**
     * Navigation is one-shot. A NavDirections queued while detached is carried out once after
     * attach and then removed, so attaching again later does not navigate a second time.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections direction) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showBottomSheet(direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the onNavigateSlideTop tag with NavigateSlideTopWithOptionsCommand. Under
     * OneExecutionStateStrategy, each call is still queued separately.
     */
    public class NavigateSlideTopCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final androidx.navigation.NavDirections direction;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showBottomSheet(direction);
        }
    }

    /**
     * Forwards the NavType value as is; like the other navigation calls here, it runs at most once
     * per call.
     */
    @Override
    public void navigateTo(NavType codeId) {
        OnNavTypeCommand command = new OnNavTypeCommand(codeId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.navigateTo(codeId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command that replays navigateTo with the stored NavType and is removed after
     * it runs.
     */
    public class OnNavTypeCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final NavType codeId;

        public OnNavTypeCommand(NavType codeId) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.codeId = codeId;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.navigateTo(codeId);
        }
    }

    /**
     * One-shot like the other navigation calls, so a dialog requested while detached opens once
     * when a view attaches.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections direction) {
        NavigateCommand command = new NavigateCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showDialog(direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the onNavigate tag with NavigateWithOptionsCommand; each call is still kept as its
     * own command until it runs.
     */
    public class NavigateCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final androidx.navigation.NavDirections direction;

        public NavigateCommand(androidx.navigation.NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showDialog(direction);
        }
    }

    /**
     * Only the newest visibility flag is retained. Example: false then true while detached replays
     * only setBalanceVisible(true).
     */
    @Override
    public void setBalanceVisible(boolean visible) {
        SetFirstActionVisibilityCommand command = new SetFirstActionVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.setBalanceVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept command whose apply calls setBalanceVisible with the stored flag.
     */
    public class SetFirstActionVisibilityCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final boolean visible;

        public SetFirstActionVisibilityCommand(boolean visible) {
            super("onFirstActionVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.setBalanceVisible(visible);
        }
    }

    /**
     * The three boxed Integer arguments may be null and are stored and forwarded without change.
     * The eight values keep the same order in this method, the constructor and apply, so a change
     * to the signature has to be made in all three places.
     */
    @Override
    public void showSnackBar(Integer iconRes, String text, Integer visibility, android.view.View animatorInv, int positiveRes, int titleText, boolean messageText, Function0<Unit> positiveAction) {
        ShowSnackFullCommand command = new ShowSnackFullCommand(iconRes, text, visibility, animatorInv, positiveRes, titleText, messageText, positiveAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showSnackBar(iconRes, text, visibility, animatorInv, positiveRes, titleText, messageText, positiveAction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot snack command, also under the showSnack tag; each call queues its own instance.
     */
    public class ShowSnackFullCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final Integer iconRes;
        public final String text;
        public final Integer visibility;
        /**
         * Holds an android View reference for as long as the command sits in the queue.
         */
        public final android.view.View animatorInv;
        public final int positiveRes;
        public final int titleText;
        public final boolean messageText;
        /**
         * Kept alongside the other fields and handed to the view untouched when apply runs.
         */
        public final Function0<Unit> positiveAction;

        public ShowSnackFullCommand(Integer iconRes, String text, Integer visibility, android.view.View animatorInv, int positiveRes, int titleText, boolean messageText, Function0<Unit> positiveAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.text = text;
            this.visibility = visibility;
            this.animatorInv = animatorInv;
            this.positiveRes = positiveRes;
            this.titleText = titleText;
            this.messageText = messageText;
            this.positiveAction = positiveAction;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showSnackBar(iconRes, text, visibility, animatorInv, positiveRes, titleText, messageText, positiveAction);
        }
    }

    /**
     * The boolean is forwarded as given, and its latest value is what a newly attached view
     * receives.
     */
    @Override
    public void setTransfersEnabled(boolean available) {
        SetBlockingVisibilityCommand command = new SetBlockingVisibilityCommand(available);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.setTransfersEnabled(available);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept, so repeated calls while detached collapse to the last available flag.
     */
    public class SetBlockingVisibilityCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final boolean available;

        public SetBlockingVisibilityCommand(boolean available) {
            super("onBlockingVisibility", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.setTransfersEnabled(available);
        }
    }

    /**
     * Forwards the int as is; nothing here checks whether it names a valid resource.
     */
    @Override
    public void showMessageRes(int managePointType) {
        SetAccountIconCommand command = new SetAccountIconCommand(managePointType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showMessageRes(managePointType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept, so only the most recent int passed to showMessageRes is replayed.
     */
    public class SetAccountIconCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final int managePointType;

        public SetAccountIconCommand(int managePointType) {
            super("setAccountIcon", AddToEndSingleStrategy.class);
            this.managePointType = managePointType;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showMessageRes(managePointType);
        }
    }

    /**
     * One-shot with four arguments. A progress view requested while detached is shown once on
     * attach and not restored again after that.
     */
    @Override
    public void showProgress(int title, int additionalButton, boolean description, boolean reset0) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(title, additionalButton, description, reset0);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showProgress(title, additionalButton, description, reset0);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores title, additionalButton, description and reset0 in call order and replays them to
     * showProgress in that same order.
     */
    public class ShowProgressViewCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final int title;
        public final int additionalButton;
        public final boolean description;
        public final boolean reset0;

        public ShowProgressViewCommand(int title, int additionalButton, boolean description, boolean reset0) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.title = title;
            this.additionalButton = additionalButton;
            this.description = description;
            this.reset0 = reset0;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showProgress(title, additionalButton, description, reset0);
        }
    }

    /**
     * One-shot, so a dismiss issued while detached runs once on the next attach and does not
     * repeat on later attaches.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Despite its class name and tag, apply calls dismissDialog on the view, the same call the
     * direct path makes.
     */
    public class OnFirstAttachCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Only the newest visibility flag survives in the queue, so the attached view ends up in the
     * last requested state.
     */
    @Override
    public void setOptionsVisible(boolean visible) {
        SetSkeletonPlaceholderVisibilityCommand command = new SetSkeletonPlaceholderVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.setOptionsVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept; apply calls setOptionsVisible with the stored flag.
     */
    public class SetSkeletonPlaceholderVisibilityCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final boolean visible;

        public SetSkeletonPlaceholderVisibilityCommand(boolean visible) {
            super("onSkeletonPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.setOptionsVisible(visible);
        }
    }

    /**
     * The string passes straight through; a null is forwarded unchanged.
     */
    @Override
    public void showOrganizationName(String actualSumText) {
        SetBillSumFontSizeCommand command = new SetBillSumFontSizeCommand(actualSumText);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showOrganizationName(actualSumText);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Its tag, setBillSumFontSize, is also used by SetBillSumAmountCommand. Each class still holds
     * its own latest value under AddToEndSingleStrategy.
     */
    public class SetBillSumFontSizeCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final String actualSumText;

        public SetBillSumFontSizeCommand(String actualSumText) {
            super("setBillSumFontSize", AddToEndSingleStrategy.class);
            this.actualSumText = actualSumText;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showOrganizationName(actualSumText);
        }
    }

    /**
     * btnTitle is a boxed Integer and may be null; summary is a plain int. Both are stored as
     * given and reach the view unchanged.
     */
    @Override
    public void showToastMessage(int summary
            , Integer btnTitle) {
        ShowSnackResCommand command = new ShowSnackResCommand(summary, btnTitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showToastMessage(summary, btnTitle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot snack command under the showSnack tag, so two toast calls while detached replay as
     * two separate calls.
     */
    public class ShowSnackResCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final int summary;
        public final Integer btnTitle;

        public ShowSnackResCommand(int summary, Integer btnTitle) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.summary = summary;
            this.btnTitle = btnTitle;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showToastMessage(summary, btnTitle);
        }
    }

    /**
     * Only the newest key, balance and rate triple is kept for replay. An older triple is
     * discarded as a whole, not field by field.
     */
    @Override
    public void showBalanceDetails(String key, String balance, float withoutRate) {
        SetBillSumAmountCommand command = new SetBillSumAmountCommand(key, balance, withoutRate);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showBalanceDetails(key, balance, withoutRate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept. The float and both strings are stored together, so a replay cannot mix values
     * from different calls.
     */
    public class SetBillSumAmountCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final String key;
        public final String balance;
        public final float withoutRate;

        public SetBillSumAmountCommand(String key, String balance, float withoutRate) {
            super("setBillSumFontSize", AddToEndSingleStrategy.class);
            this.key = key;
            this.balance = balance;
            this.withoutRate = withoutRate;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showBalanceDetails(key, balance, withoutRate);
        }
    }

    /**
     * The float and the three other values are kept as one unit. Example: two calls while detached
     * leave only the second call's four values for the view.
     */
    @Override
    public void showBalanceBar(float actualDoublePercent, int positiveRes, int titleText, boolean messageText) {
        ChangeColorArgbCommand command = new ChangeColorArgbCommand(actualDoublePercent, positiveRes, titleText, messageText);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showBalanceBar(actualDoublePercent, positiveRes, titleText, messageText);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept command that replays showBalanceBar with the values of the latest call.
     */
    public class ChangeColorArgbCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final float actualDoublePercent;
        public final int positiveRes;
        public final int titleText;
        public final boolean messageText;

        public ChangeColorArgbCommand(float actualDoublePercent, int positiveRes, int titleText, boolean messageText) {
            super("changeColorArgb", AddToEndSingleStrategy.class);
            this.actualDoublePercent = actualDoublePercent;
            this.positiveRes = positiveRes;
            this.titleText = titleText;
            this.messageText = messageText;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showBalanceBar(actualDoublePercent, positiveRes, titleText, messageText);
        }
    }

    /**
     * Only the last swipe flag is replayed to a newly attached view.
     */
    @Override
    public void setSwipeEnabled(boolean isSwipeEnabled) {
        SetSecondActionVisibilityCommand command = new SetSecondActionVisibilityCommand(isSwipeEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.setSwipeEnabled(isSwipeEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept; its field carries the isSwipeEnabled argument straight to setSwipeEnabled.
     */
    public class SetSecondActionVisibilityCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final boolean isSwipeEnabled;

        public SetSecondActionVisibilityCommand(boolean isSwipeEnabled) {
            super("onSecondActionVisibility", AddToEndSingleStrategy.class);
            this.isSwipeEnabled = isSwipeEnabled;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.setSwipeEnabled(isSwipeEnabled);
        }
    }

    /**
     * One-shot, so a close requested while detached is carried out once on attach and not on any
     * later attach.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Whatever its class name and tag say, apply calls closeScreen, matching the direct path.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {

        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Takes thirteen arguments, five of them Function0 lambdas and several nullable boxed values,
     * and forwards them all unchanged. The order is repeated here, in the constructor and in
     * apply, so adding or moving a parameter means updating all three lists together.
     */
    @Override
    public void showInfoDialog(Integer titleText, Integer messageText, int negativeText, Integer titleRes, Integer closeRes, String messageRes, String positiveRes, Function0<Unit> neutralRes, Function0<Unit> specificDialogTitle, Function0<Unit> titleResIn, Function0<Unit> message, Function0<Unit> positiveAction, boolean negativeAction) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleText, messageText, negativeText, titleRes, closeRes, messageRes, positiveRes, neutralRes, specificDialogTitle, titleResIn, message, positiveAction, negativeAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showInfoDialog(titleText, messageText, negativeText, titleRes, closeRes, messageRes, positiveRes, neutralRes, specificDialogTitle, titleResIn, message, positiveAction, negativeAction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot dialog command. All five lambdas stay referenced from the queue until the dialog
     * has been handed to a view.
     */
    public class ShowAlertDialogCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final Integer titleText;
        public final Integer messageText;
        public final int negativeText;
        public final Integer titleRes;
        public final Integer closeRes;
        public final String messageRes;
        public final String positiveRes;
        public final Function0<Unit> neutralRes;
        public final Function0<Unit> specificDialogTitle;
        public final Function0<Unit> titleResIn;
        public final Function0<Unit> message;
        public final Function0<Unit> positiveAction;
        /**
         * A plain boolean, the last value passed; it is stored and forwarded like the other
         * fields.
         */
        public final boolean negativeAction;

        public ShowAlertDialogCommand(Integer titleText, Integer messageText, int negativeText, Integer titleRes, Integer closeRes, String messageRes, String positiveRes, Function0<Unit> neutralRes, Function0<Unit> specificDialogTitle, Function0<Unit> titleResIn, Function0<Unit> message, Function0<Unit> positiveAction, boolean negativeAction) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleText = titleText;
            this.messageText = messageText;
            this.negativeText = negativeText;
            this.titleRes = titleRes;
            this.closeRes = closeRes;
            this.messageRes = messageRes;
            this.positiveRes = positiveRes;
            this.neutralRes = neutralRes;
            this.specificDialogTitle = specificDialogTitle;
            this.titleResIn = titleResIn;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showInfoDialog(titleText, messageText, negativeText, titleRes, closeRes, messageRes, positiveRes, neutralRes, specificDialogTitle, titleResIn, message, positiveAction, negativeAction);
        }
    }

    /**
     * The int and the string are kept as a pair, and only the latest pair is replayed.
     */
    @Override
    public void showTitleRes(int text, String opType) {
        SetOperationTabNameCommand command = new SetOperationTabNameCommand(text, opType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showTitleRes(text, opType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept command that replays showTitleRes with the text and opType of the latest call.
     */
    public class SetOperationTabNameCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final int text;
        public final String opType;

        public SetOperationTabNameCommand(int text, String opType) {
            super("setOperationTabName", AddToEndSingleStrategy.class);
            this.text = text;
            this.opType = opType;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showTitleRes(text, opType);
        }
    }

    /**
     * Forwards the OrganizationType value as given; no null check is made here.
     */
    @Override
    public void showOrganizationType(OrganizationType pointType) {
        SetAccountListenerCommand command = new SetAccountListenerCommand(pointType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showOrganizationType(pointType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept, so the view that attaches later receives only the most recent organization
     * type.
     */
    public class SetAccountListenerCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final OrganizationType pointType;

        public SetAccountListenerCommand(OrganizationType pointType) {
            super("setAccountListener", AddToEndSingleStrategy.class);
            this.pointType = pointType;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showOrganizationType(pointType);
        }
    }

    /**
     * The enabled flag becomes the argument of setProgressVisible, and only its latest value is
     * replayed.
     */
    @Override
    public void setProgressVisible(boolean enabled) {
        SetBtnEnabledCommand command = new SetBtnEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.setProgressVisible(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept; apply passes the stored enabled flag to setProgressVisible.
     */
    public class SetBtnEnabledCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final boolean enabled;

        public SetBtnEnabledCommand(boolean enabled) {
            super("setBtnEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.setProgressVisible(enabled);
        }
    }

    /**
     * The two flags and the OrganizationType are kept together, so a replay restores the
     * combination from the last call.
     */
    @Override
    public void showAccountActions(boolean maxAmount, boolean productCode, OrganizationType pointType) {
        SetAccountBlockCommand command = new SetAccountBlockCommand(maxAmount, productCode, pointType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showAccountActions(maxAmount, productCode, pointType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept command holding all three values from the most recent showAccountActions call.
     */
    public class SetAccountBlockCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final boolean maxAmount;
        public final boolean productCode;
        public final OrganizationType pointType;

        public SetAccountBlockCommand(boolean maxAmount, boolean productCode, OrganizationType pointType) {
            super("setAccountBlock", AddToEndSingleStrategy.class);
            this.maxAmount = maxAmount;
            this.productCode = productCode;
            this.pointType = pointType;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showAccountActions(maxAmount, productCode, pointType);
        }
    }

    /**
     * Navigation with options is one-shot. The int, both flags and the NavDirections run once on
     * attach and are then removed.
     */
    @Override
    public void showScreen(int id0, boolean animToolbar, boolean hint, androidx.navigation.NavDirections screenMetrikaKey) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(id0, animToolbar, hint, screenMetrikaKey);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showScreen(id0, animToolbar, hint, screenMetrikaKey);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the onNavigateSlideTop tag with NavigateSlideTopCommand, and is still queued per call
     * under its one-execution strategy.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final int id0;
        public final boolean animToolbar;
        public final boolean hint;
        public final androidx.navigation.NavDirections screenMetrikaKey;

        public NavigateSlideTopWithOptionsCommand(int id0, boolean animToolbar, boolean hint, androidx.navigation.NavDirections screenMetrikaKey) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id0 = id0;
            this.animToolbar = animToolbar;
            this.hint = hint;
            this.screenMetrikaKey = screenMetrikaKey;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showScreen(id0, animToolbar, hint, screenMetrikaKey);
        }
    }

    /**
     * Unlike the one-shot calls, this command is single-kept. Its uiVisible lambda stays
     * referenced from the queue after it runs, and it is replayed to each view that attaches
     * later.
     */
    @Override
    public void showConfirmDialog(boolean deviceId, Function0<Unit> uiVisible) {
        SetCryptoHubStateCommand command = new SetCryptoHubStateCommand(deviceId, uiVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showConfirmDialog(deviceId, uiVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the boolean and the lambda from the latest showConfirmDialog call; an older pair is
     * replaced, not kept.
     */
    public class SetCryptoHubStateCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final boolean deviceId;
        public final Function0<Unit> uiVisible;

        public SetCryptoHubStateCommand(boolean deviceId, Function0<Unit> uiVisible) {
            super("setCryptoHubState", AddToEndSingleStrategy.class);
            this.deviceId = deviceId;
            this.uiVisible = uiVisible;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showConfirmDialog(deviceId, uiVisible);
        }
    }

    /**
     * One-shot, so the NavDirections given here is acted on once per call, even if the view
     * attaches later.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections redirectData) {
        NavigateSlideCommand command = new NavigateSlideCommand(redirectData);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showAlert(redirectData);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command, tagged onNavigateSlide, that replays showAlert with the stored
     * NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final androidx.navigation.NavDirections redirectData;

        public NavigateSlideCommand(androidx.navigation.NavDirections redirectData) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.redirectData = redirectData;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showAlert(redirectData);
        }
    }

    /**
     * The argument named balance is what showAccountName receives; only the latest string is
     * replayed.
     */
    @Override
    public void showAccountName(String balance) {
        SetBalanceCommand command = new SetBalanceCommand(balance);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showAccountName(balance);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept, so a sequence of calls while detached restores only the last string.
     */
    public class SetBalanceCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final String balance;

        public SetBalanceCommand(String balance) {
            super("setBalance", AddToEndSingleStrategy.class);
            this.balance = balance;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showAccountName(balance);
        }
    }

    /**
     * Only the newest status flag is kept for a view that attaches later.
     */
    @Override
    public void setStatusVisible(boolean status) {
        SetSelectAccountEnabledCommand command = new SetSelectAccountEnabledCommand(status);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.setStatusVisible(status);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept; apply passes the stored status flag to setStatusVisible.
     */
    public class SetSelectAccountEnabledCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final boolean status;

        public SetSelectAccountEnabledCommand(boolean status) {
            super("setSelectAccountEnabled", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.setStatusVisible(status);
        }
    }

    /**
     * The int and the icon string are stored as a pair; the last pair wins on replay.
     */
    @Override
    public void showHint(int valueOf, String icon) {
        ShowBlockingCommand command = new ShowBlockingCommand(valueOf, icon);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showHint(valueOf, icon);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept command replaying showHint with the latest valueOf and icon.
     */
    public class ShowBlockingCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final int valueOf;
        public final String icon;

        public ShowBlockingCommand(int valueOf, String icon) {
            super("showBlocking", AddToEndSingleStrategy.class);
            this.valueOf = valueOf;
            this.icon = icon;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showHint(valueOf, icon);
        }
    }

    /**
     * One-shot navigation with four arguments; the NavDirections is carried out once on attach and
     * then removed.
     */
    @Override
    public void showBottomSheetWithArgs(int resultKey, boolean gas, boolean needCenter, androidx.navigation.NavDirections bt) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(resultKey, gas, needCenter, bt);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showBottomSheetWithArgs(resultKey, gas, needCenter, bt);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the onNavigate tag with NavigateCommand; each call stays a separate queued command
     * until it runs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final int resultKey;
        public final boolean gas;
        public final boolean needCenter;
        public final androidx.navigation.NavDirections bt;

        public NavigateWithOptionsCommand(int resultKey, boolean gas, boolean needCenter, androidx.navigation.NavDirections bt) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.resultKey = resultKey;
            this.gas = gas;
            this.needCenter = needCenter;
            this.bt = bt;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showBottomSheetWithArgs(resultKey, gas, needCenter, bt);
        }
    }

    /**
     * Takes no arguments but is single-kept, so once called it stays in the queue and is replayed
     * to each view that attaches afterwards.
     */
    @Override
    public void showEmptyState() {
        HideBlockingViewCommand command = new HideBlockingViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A newer call replaces any earlier queued instance, so the queue holds at most one of it.
     */
    public class HideBlockingViewCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {

        public HideBlockingViewCommand() {
            super("hideBlockingView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showEmptyState();
        }
    }

    /**
     * The loader flag is forwarded unchanged, and only its latest value is restored on attach.
     */
    @Override
    public void showLoadingIndicator(boolean loader) {
        SetUiAvailabilityCommand command = new SetUiAvailabilityCommand(loader);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showLoadingIndicator(loader);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-kept; apply passes the stored loader flag to showLoadingIndicator.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final boolean loader;

        public SetUiAvailabilityCommand(boolean loader) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.loader = loader;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showLoadingIndicator(loader);
        }
    }

    /**
     * One-shot, so hiding done while detached happens once on attach and is not repeated on later
     * attaches.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * No data; removed in afterApply after it has called hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * The text and ThemeMode are forwarded as given; a null key is not filtered out here.
     */
    @Override
    public void showSnack(String key, ThemeMode deviceId) {
        ShowSnackTextThemeCommand command = new ShowSnackTextThemeCommand(key, deviceId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showSnack(key, deviceId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Another one-shot command under the showSnack tag, so each call made while detached is
     * replayed once, in call order.
     */
    public class ShowSnackTextThemeCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {
        public final String key;
        public final ThemeMode deviceId;

        public ShowSnackTextThemeCommand(String key, ThemeMode deviceId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.key = key;
            this.deviceId = deviceId;
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showSnack(key, deviceId);
        }
    }

    /**
     * One-shot, so the animation plays once for a call, even when it is queued while detached, and
     * does not replay on later attaches.
     */
    @Override
    public void showAccountAmountAnimation() {
        ShowAccountAmountAnimationCommand command = new ShowAccountAmountAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (com.qualeto.android.feature.home.fragment.accounts.AccountView view : views) {
            view.showAccountAmountAnimation();
        }

        viewCommands.afterApply(command);
    }

    /**
     * No data; its OneExecutionStateStrategy drops it right after showAccountAmountAnimation runs.
     */
    public class ShowAccountAmountAnimationCommand extends ViewCommand<com.qualeto.android.feature.home.fragment.accounts.AccountView> {

        public ShowAccountAmountAnimationCommand() {
            super("onShowAccountAmountAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.feature.home.fragment.accounts.AccountView mvpView) {
            mvpView.showAccountAmountAnimation();
        }
    }
}
