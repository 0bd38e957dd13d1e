/*
 * One View.OnClickListener class serves many buttons by pairing an integer action id with a
 * payload object. onClick switches on the id, casts the payload to the type that branch expects
 * and forwards the click to it. Branches call a callback or presenter method, post a fragment
 * result and dismiss a dialog, navigate, or launch a coroutine on a presenter's scope. The id and
 * payload must be chosen together at construction, because a mismatched pair fails with
 * ClassCastException only when clicked. Ids 0 to 13 have their own branches, and any other id
 * falls to the default branch, which navigates up.
 */
package click;

import ui.binding.SignatureScreenState;

import kotlin.reflect.KProperty;

import app.analytics.CryptoAnalytics;
import app.concurrent.CoroutineBuilders;
import kotlin.NoWhenBranchMatchedException;
import app.search.ui.BaseSearchFragment;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.ViewHelper;

import bundle.BundleBuilder;

import kotlin.Pair;

import events.SimpleEvent;

import android.app.Dialog;
import android.view.View;

import com.qualeto.android.domain.entity.crypto.Mode;
import com.qualeto.android.domain.entity.crypto.Network;
import com.qualeto.android.feature.common.search.BaseSearchPresenter;
import com.qualeto.android.feature.crypto.buying.confirm.ConfirmOperationFragment;
import com.qualeto.android.feature.crypto.buying.confirm.ConfirmOperationFragmentArgs;
import com.qualeto.android.feature.crypto.buying.confirm.ConfirmOperationPresenter;
import com.qualeto.android.feature.crypto.buying.confirm.ConfirmOperationView;
import com.qualeto.android.feature.crypto.buying.confirm.LoadWalletsContinuation;
import com.qualeto.android.feature.crypto.buying.confirm.ToBuyingCrypto;
import com.qualeto.android.feature.crypto.buying.confirm.ToTransferCrypto;
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet;
import com.qualeto.android.feature.home.fragment.HomeFragment;
import com.qualeto.android.feature.home.fragment.HomePresenter;
import com.qualeto.android.feature.home.fragment.OnSearchCoroutine;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.ActionBottomSheet;
import com.qualeto.android.feature.ors.fragment.meeting.MeetingFragment;
import com.qualeto.android.feature.ors.fragment.open.description.OpenAccountDescriptionFragment;
import com.qualeto.android.presentation.presenter.common.pin_code.BasePinCodePresenter;
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankPresenter;
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.RequestOtpCoroutine;
import com.qualeto.android.ui.fragment.card_account.activation.pin_code.PinCodeFragment;
import com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentFragment;
import com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentPresenter;
import com.qualeto.android.ui.fragment.payment.barcode.error.OnActivationCoroutine;
import com.qualeto.android.ui.fragment.profile.sbp_settings.main_bank.MainBankFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.application.success.AccountingActivationSuccessFragment;
import com.qualeto.core.ui.view.AsyncFileLoaderView;
import com.qualeto.core.ui.widget.GlitchTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.item.ItemRetail;

/**
 * Shared click listener that dispatches to one of several screens depending on the action id.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Object the chosen branch acts on. Its runtime type must match the cast in the branch for
     * actionId, because the cast happens only at click time.
     */
    public final Object payload;
    /**
     * Selects the onClick branch. It is final, so one instance always performs the same action.
     */
    public final int actionId;

    /**
     * Stores the pair without checking it. For example, new ActionClickListener(4, x) is built
     * fine and only throws on click if x is not a BaseSearchFragment.
     */
    public ActionClickListener(int actionId, Object payload) {
        this.actionId = actionId;
        this.payload = payload;
    }

    /**
     * Each branch returns directly, so exactly one action runs per click. The clicked view is used
     * only by branches 0, 2 and 3.
     */
    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            // Hands the payload and the clicked view unchanged to the static a_2.Wh.
            case 0: {
                ru.fendatia.cbr.internal.core.presentation.screen.imageviewer.a_2.Wh((ru.fendatia.cbr.internal.core.presentation.screen.imageviewer.a_2) this.payload, view);
                return;
            }
            // Runs the item's own onClickListener callback and ignores the view.
            case 1: {
                ((ItemRetail) this.payload).onClickListener.invoke();
                return;
            }
            case 2: {
                // Hands the payload and the clicked view unchanged to the static b_2.Yh.
                ru.fendatia.cbr.internal.presentation.screen.applicantdata.b_2.Yh((ru.fendatia.cbr.internal.presentation.screen.applicantdata.b_2) this.payload, view);
                return;
            }
            // PIN key press. The clicked view must be a GlitchTextView whose tag supplies the
            // digit; the glitch effect runs first, then the tag's string is added, so a key tagged
            // 7 adds "7".
            case 3: {
                PinCodeFragment pinCodeFragment = (PinCodeFragment) this.payload;
                GlitchTextView glitchView = (GlitchTextView) view;
                GlitchTextView.runGlitch(3, null, glitchView);
                BasePinCodePresenter pinCodePresenter = pinCodeFragment.presenter;
                if (pinCodePresenter == null) {
                    pinCodePresenter = null;
                }
                pinCodePresenter.addDigit(glitchView.getTag().toString());
                return;
            }
            // Submits whatever is currently typed in the fragment's toolbar as a search.
            case 4: {
                BaseSearchFragment searchFragment = (BaseSearchFragment) this.payload;
                BaseSearchPresenter presenter = searchFragment.getPresenter();
                HiceToolbar toolbar = searchFragment.getToolbar();
                String searchText = toolbar != null ? toolbar.getSearchText() : null;
                // A missing toolbar or a null text both become an empty string, so onSearch always
                // receives a non-null query.
                if (searchText == null) {
                    searchText = "";
                }
                presenter.onSearch(searchText);
                return;
            }
            // Confirms the parameters of a crypto operation. It logs analytics first, then chooses
            // the next step from the mode stored in the fragment args.
            case 5: {
                ConfirmOperationFragment confirmOperationFragment = (ConfirmOperationFragment) this.payload;
                KProperty<Object>[] properties = ConfirmOperationFragment.presenterProperties;
                ConfirmOperationPresenter confirmOperationPresenter = confirmOperationFragment.getPresenter();
                ConfirmOperationFragmentArgs confirmOperationFragmentArgs = confirmOperationPresenter.args;
                CryptoAnalytics cryptoAnalytics = confirmOperationPresenter.resourceProvider;
                // Analytics records whether a wallet is selected, along with the coin code and the
                // network name.
                boolean hasSelectedWallet = confirmOperationPresenter.selectedWallet != null;
                String code = confirmOperationFragmentArgs.coin.getCode();
                Network network = confirmOperationPresenter.selectedNetwork;
                String networkName = network != null ? network.getNetwork() : null;
                // The network name falls back to "" when no network is selected or the network
                // returns no name, so the tracker never gets null here.
                cryptoAnalytics.trackParametersConfirm(code, networkName != null ? networkName : "", hasSelectedWallet);
                Mode mode = confirmOperationFragmentArgs.mode;
                switch (mode) {
                    // Opens the buying sheet with the coin, the selected network and wallet, and
                    // the external wallet from the args.
                    case BUYING:
                        ((ConfirmOperationView) confirmOperationPresenter.getViewState()).showBottomSheet(new ToBuyingCrypto(confirmOperationFragmentArgs.coin, confirmOperationPresenter.selectedNetwork, confirmOperationPresenter.selectedWallet, confirmOperationFragmentArgs.externalWallet));
                        return;
                    // A transfer needs a source wallet. When the args carry none, loading is shown
                    // and LoadWalletsContinuation is launched instead of opening the sheet;
                    // otherwise the sheet also receives that source wallet.
                    case TRANSFER: {
                        InternalWallet internalWallet = confirmOperationFragmentArgs.srcWallet;
                        if (internalWallet == null) {
                            confirmOperationPresenter.getViewState().setLoading(true);
                            CoroutineBuilders.launch(confirmOperationPresenter.scope, null, null, new LoadWalletsContinuation(confirmOperationPresenter, null), 3);
                            return;
                        }
                        ((ConfirmOperationView) confirmOperationPresenter.getViewState()).showBottomSheet(new ToTransferCrypto(confirmOperationFragmentArgs.coin, confirmOperationPresenter.selectedNetwork, internalWallet, confirmOperationPresenter.selectedWallet, confirmOperationFragmentArgs.externalWallet));
                        return;
                    }
                    // These modes only send the analytics event above and then do nothing more.
                    case WITHDRAW:
                    case EXCHANGE:
                        return;
                    // Any Mode constant not listed above throws NoWhenBranchMatchedException
                    // instead of being silently ignored.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            // Starts OnSearchCoroutine on the home presenter's own scope. The click itself does no
            // other work.
            case 6: {
                HomeFragment homeFragment = (HomeFragment) this.payload;
                KProperty<Object>[] properties = HomeFragment.presenterProperties;
                HomePresenter presenter2 = homeFragment.getPresenter();
                CoroutineBuilders.launch(presenter2.scope, null, null, new OnSearchCoroutine(presenter2, null), 3);
                return;
            }
            case 7: {
                // The payload holds the signature screen's expandable layout and the arrow view
                // that shows its state.
                SignatureScreenState screenState = (SignatureScreenState) this.payload;
                KProperty<Object>[] properties = SignatureFragment.delegatedProperties;
                // A click toggles the layout. The arrow rotation then follows
                // isExpanded() as read after the change.
                screenState.expandableLayout.setExpanded(!screenState.expandableLayout.isExpanded());
                ViewHelper.toggleRotation(screenState.arrowView, screenState.expandableLayout.isExpanded(), true);
                return;
            }
            // Reports the REPEAT action to the listening screen through the fragment result API
            // and then closes the sheet.
            case 8: {
                ActionBottomSheet sheet = (ActionBottomSheet) this.payload;
                ActionBottomSheet.Companion companion = ActionBottomSheet.Companion;
                ActionBottomSheet.Action action = ActionBottomSheet.Action.REPEAT;
                // The request key and the bundle key are the same string "ActionBottomSheet", and
                // the bundle value is the Action enum. The result is set before the dialog is
                // dismissed.
                androidx.fragment.app.FragmentKt.setFragmentResult(sheet, "ActionBottomSheet", BundleBuilder.bundleOf(new Pair<>("ActionBottomSheet", action)));
                Dialog dialog = sheet.getDialog();
                // getDialog() returns null when the sheet has no dialog, and then nothing is
                // dismissed. Both paths end the click.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 9: {
                // Opens KYC verification in ORS mode with the slide-from-top transition, using the
                // meeting screen's own navigation action class.
                MeetingFragment meetingFragment = (MeetingFragment) this.payload;
                KProperty<Object>[] properties = MeetingFragment.presenterProperties;
                com.qualeto.android.domain.entity.kyc.Mode ralreFen = com.qualeto.android.domain.entity.kyc.Mode.ORS;
                FragmentUtilsKt.navigateWithSlideTop(meetingFragment, new com.qualeto.android.feature.ors.fragment.meeting.ToKycVerificationAction(ralreFen));
                return;
            }
            case 10: {
                // Same navigation as the meeting branch, but it goes through the description
                // screen's own ToKycVerificationAction class.
                OpenAccountDescriptionFragment descriptionFragment = (OpenAccountDescriptionFragment) this.payload;
                KProperty<Object>[] properties = OpenAccountDescriptionFragment.presenterProperties;
                com.qualeto.android.domain.entity.kyc.Mode ralreFen = com.qualeto.android.domain.entity.kyc.Mode.ORS;
                FragmentUtilsKt.navigateWithSlideTop(descriptionFragment, new com.qualeto.android.feature.ors.fragment.open.description.ToKycVerificationAction(ralreFen));
                return;
            }
            case 11: {
                AccountIsAbsentFragment accountIsAbsentFragment = (AccountIsAbsentFragment) this.payload;
                KProperty<Object> kProperty = AccountIsAbsentFragment.delegatedProperties[0];
                // Resolves the presenter through the fragment's delegate, keyed by its first
                // delegated property.
                AccountIsAbsentPresenter accountIsAbsentPresenter = (AccountIsAbsentPresenter) accountIsAbsentFragment.presenterDelegate.getValue(accountIsAbsentFragment, kProperty);
                // Shows loading before OnActivationCoroutine starts, so the screen reflects the
                // pending activation while it runs.
                accountIsAbsentPresenter.getViewState().setLoading(true);
                CoroutineBuilders.launch(accountIsAbsentPresenter.scope, null, null, new OnActivationCoroutine(accountIsAbsentPresenter, null), 3);
                return;
            }
            case 12: {
                // Forwards the click to the loader view's root click callback.
                AsyncFileLoaderView asyncFileLoaderView = (AsyncFileLoaderView) this.payload;
                asyncFileLoaderView.onRootClickListener.invoke();
                return;
            }
            case 13: {
                MainBankPresenter mainBankPresenter = ((MainBankFragment) this.payload).presenter;
                if (mainBankPresenter == null) {
                    mainBankPresenter = null;
                }
                // Sends the "Profile.sbp.default_bank.request" event before launching
                // RequestOtpCoroutine. The event is therefore recorded whatever the outcome of the
                // request.
                mainBankPresenter.analytics.sender.trackEvent(new SimpleEvent("Profile.sbp.default_bank.request"));
                CoroutineBuilders.launch(mainBankPresenter.scope, null, null, new RequestOtpCoroutine(mainBankPresenter, null), 3);
                return;
            }
            // Any id not matched above lands here, including negative ids and ids above 13. The
            // payload must then be an AccountingActivationSuccessFragment.
            default: {
                FragmentUtilsKt.navigateUp((AccountingActivationSuccessFragment) this.payload);
                return;
            }
        }
    }
}
