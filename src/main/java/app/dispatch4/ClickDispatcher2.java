/*
 * Routes a button click to one of twenty-one screen actions, chosen by the integer `kind` fixed at
 * construction, and runs it against the paired `target` object. Each branch casts `target` to the
 * one screen type it expects, reaches that screen's presenter, adapter or helper, and either calls
 * it directly or starts a coroutine in the presenter's scope. One listener class can thus serve
 * many screens, but `kind` and the target's type must match, or the cast throws
 * `ClassCastException` at click time. Every branch returns after its action, so exactly one action
 * runs per click.
 */
package app.dispatch4;

import app.concurrent.CoroutineBuilders;

import kotlinx.coroutines.Job;

import android.view.View;

import app.adapter.RecyclerAdapter;
import app.media.picker.CameraModeAdapter;
import app.nav.operation.ToPaymentOrderDirections;
import app.payment.PaymentData;
import app.ui.helpers.FragmentUtilsKt;
import analytics.payments.PaymentsAnalyticsEvents;
import card.reissue.preview.RequestReissueContinuation;
import cardactivation.RequestOtpCoroutine;
import androidx.navigation.ActionOnlyNavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.common.Amount;
import com.qualeto.android.domain.entity.kyc.Mode;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.organization.PaymentForms;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.android.feature.common.payment.BasePaymentPresenter;
import com.qualeto.android.feature.crypto.wallet.main.wallets.OpenCryptoSelectorCoroutine;
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment;
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletPresenter;
import com.qualeto.android.feature.home.fragment.accounts.AccountFragment;
import com.qualeto.android.feature.home.fragment.accounts.AccountPresenter;
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositFragment;
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositPresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoicePresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionPresenter;
import com.qualeto.android.feature.kyc.verification.TrackAnalyticsEventCoroutine;
import com.qualeto.android.feature.kyc.verification.VerificationFragment;
import com.qualeto.android.feature.kyc.verification.VerificationPresenter;
import com.qualeto.android.feature.payment.budget.ui.fragment.uinsearch.UinSearchFragment;
import com.qualeto.android.feature.payment.budget.ui.fragment.uinsearch.UinSearchPresenter;
import com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendPaymentContinuation;
import com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingFragment;
import com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingPresenter;
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.ForeignCurrencyPaymentFragment;
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.ForeignCurrencyPaymentPresenter;
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.ForeignPreviewCoroutine;
import com.qualeto.android.presentation.presenter.card_account.management.issue.activation.status.CardIssueActivationStatusPresenter;
import com.qualeto.android.presentation.presenter.card_account.management.reissue.preview.CardReissuePresenter;
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.binding.result.BindingResultPresenter;
import com.qualeto.android.presentation.presenter.home.operation_details.OperationDetailsPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.preview.ActivatePresenter;
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.preview.ActivateRequestOtpCoroutine;
import com.qualeto.android.presentation.presenter.services.accounting.description.DescriptionPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.description.RegistrationCheckCoroutine;
import com.qualeto.android.ui.fragment.business_account.card_index.service.ServiceChargeFragment;
import com.qualeto.android.ui.fragment.card_account.management.issue.activation.status.CardIssueActivationStatusFragment;
import com.qualeto.android.ui.fragment.card_account.management.reissue.preview.CardReissueFragment;
import com.qualeto.android.ui.fragment.card_payment.c2b.qr.binding.result.BindingResultFragment;
import com.qualeto.android.ui.fragment.card_payment.c2b.qr.payment.PayWithQrFragment;
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment;
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.application.preview.ActivateFragment;
import com.qualeto.android.ui.fragment.services.accounting.description.DescriptionFragment;
import com.qualeto.core.data.entity.ui.data.file_selector.LocalFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import moxy.PresenterScopeKt;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.collections.CollectionsKt;

import ru.fendatia.cbr.internal.core.presentation.screen.verification.VerificationScreen;

/**
 * Shared click listener; {@code kind} selects which screen action runs on {@code target}.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in `onClick`; values 0 through 19 have their own cases, and any other
     * value falls to the activation branch at the end.
     */
    public final int kind;
    /**
     * Screen object the chosen action works on; its runtime type must be the one the branch for
     * `kind` casts to.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a wrong pairing only shows up as a cast failure on the
     * first click.
     */
    public ClickDispatcher2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The field is read once into a local, and every branch works on that same reference.
        Object currentTarget = this.target;
        // Each case ends in `return`, so there is no fall-through between actions.
        switch (this.kind) {
            // Splits the sheet's file items into checked and unchecked lists and hands both back
            // to the sheet.
            case 0:
                FileSelectorSheet sheet = (FileSelectorSheet) currentTarget;
                RecyclerAdapter adapter = sheet.adapter;
                if (adapter == null) {
                    adapter = null;
                }
                List<? extends Object> adapterItems = adapter.items;
                // Only `LocalFile` entries are kept, so other adapter items never reach either
                // list. For example, items [selected file A, a non-file row, unselected file B]
                // give checked [A] and unchecked [B].
                Iterable<?> localFiles = CollectionsKt.filterIsInstance(adapterItems, LocalFile.class);
                Collection<Object> selectedFiles = new ArrayList<>();
                for (Object element : localFiles) {
                    // Comparing against `Boolean.TRUE` means only an explicit true counts as
                    // checked.
                    if (((LocalFile) element).isSelected.equals(Boolean.TRUE)) {
                        selectedFiles.add(element);
                    }
                }
                // The capacity is the number of selected entries, because `selectedFiles` is a
                // collection; the copy keeps their original order.
                List<Object> checkedLocalFiles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedFiles, 10));
                for (Object selectedFile : selectedFiles) {
                    checkedLocalFiles.add(selectedFile);
                }
                RecyclerAdapter recyclerAdapter = sheet.adapter;
                if (recyclerAdapter == null) {
                    recyclerAdapter = null;
                }
                // The items are read again from the sheet's adapter for the second pass, which
                // picks out the entries whose flag equals `Boolean.FALSE`.
                List<? extends Object> otherItems = recyclerAdapter.items;
                Iterable<?> otherLocalFiles = CollectionsKt.filterIsInstance(otherItems, LocalFile.class);
                Collection<Object> unselectedFiles = new ArrayList<>();
                for (Object otherElement : otherLocalFiles) {
                    if (((LocalFile) otherElement).isSelected.equals(Boolean.FALSE)) {
                        unselectedFiles.add(otherElement);
                    }
                }
                List<Object> unCheckedLocalFiles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(unselectedFiles, 10));
                for (Object unselectedFile : unselectedFiles) {
                    unCheckedLocalFiles.add(unselectedFile);
                }
                // Both lists are passed in one call, so the sheet gets the checked and unchecked
                // sets from the same pass over the items.
                sheet.setCheckedLocalFiles(checkedLocalFiles, unCheckedLocalFiles);
                return;
            // Calls the camera-mode adapter's listener with no arguments; the adapter's own state
            // is left as it is.
            case 1:
                ((CameraModeAdapter) currentTarget).modeListener.invoke();
                return;
            // Starts the registration-check coroutine in the description presenter's own scope, so
            // its lifetime follows that presenter.
            case 2:
                DescriptionPresenter descriptionPresenter = ((DescriptionFragment) currentTarget).descriptionPresenter;
                if (descriptionPresenter == null) {
                    descriptionPresenter = null;
                }
                CoroutineBuilders.launch(descriptionPresenter.scope, null, null, new RegistrationCheckCoroutine(descriptionPresenter, null), 3);
                return;
            // Starts the OTP-request coroutine for the card-issue activation status screen in its
            // presenter's scope.
            case 3:
                CardIssueActivationStatusPresenter cardIssueActivationStatusPresenter = ((CardIssueActivationStatusFragment) currentTarget).presenter;
                if (cardIssueActivationStatusPresenter == null) {
                    cardIssueActivationStatusPresenter = null;
                }
                CoroutineBuilders.launch(cardIssueActivationStatusPresenter.scope, null, null, new RequestOtpCoroutine(cardIssueActivationStatusPresenter, null), 3);
                return;
            // Opens a payment-order bottom sheet for the operation the details screen is showing.
            case 4:
                OperationDetailsPresenter presenter = ((OperationDetailsFragment) currentTarget).presenter;
                if (presenter == null) {
                    presenter = null;
                }
                // The presenter's initializer runs before `operation` is read, so the null check
                // below sees whatever state that run leaves.
                presenter.initializer.run();
                Operation currentOperation = presenter.operation;
                // With no operation, the click does nothing further and no sheet is shown.
                if (currentOperation != null) {
                    ToPaymentOrderDirections navigationDirections = new ToPaymentOrderDirections(currentOperation);
                    presenter.getViewState().showBottomSheet(navigationDirections);
                    return;
                }
                return;
            // Navigates from the beneficiary payment screen with a slide transition to a fixed
            // action-only destination.
            case 5:
                FragmentUtilsKt.navigateWithSlide((PaymentToBeneficiaryFragment) currentTarget, new ActionOnlyNavDirections(2131363921));
                return;
            // Starts the crypto-selector coroutine in the wallet presenter's scope.
            case 6:
                WalletFragment walletFragment = (WalletFragment) currentTarget;
                KProperty<Object>[] walletProperties = WalletFragment.$$delegatedProperties;
                WalletPresenter walletPresenter = walletFragment.getPresenter();
                CoroutineBuilders.launch(walletPresenter.scope, null, null, new OpenCryptoSelectorCoroutine(walletPresenter, null), 3);
                return;
            // Updates the account's stored card state with `false`, then sends the tracker's id to
            // the main store.
            case 7:
                AccountFragment accountFragment = (AccountFragment) currentTarget;
                AccountFragment.Companion companion = AccountFragment.companion;
                AccountPresenter accountPresenter = accountFragment.getPresenter();
                // The repository update comes first, so by the time the store action is dispatched
                // the update call has already been made.
                accountPresenter.cardsRepository.update(accountPresenter.bankAccount, Boolean.FALSE);
                accountPresenter.getMainStore().dispatch(accountPresenter.analyticsTracker.getId());
                return;
            // Shows an alert built from main-form payment directions: selection type `TO`, the
            // literal "ACCOUNT", and the presenter's pending operations.
            case 8:
                PendingDepositFragment pendingDepositFragment = (PendingDepositFragment) currentTarget;
                KProperty<Object>[] pendingDepositProperties = PendingDepositFragment.$$delegatedProperties;
                PendingDepositPresenter pendingDepositPresenter = pendingDepositFragment.getPresenter();
                pendingDepositPresenter.getViewState().showAlert(pendingDepositPresenter.featureFlags.buildDirections(PaymentForms.Type.MAIN, AccountSelectionType.TO, "ACCOUNT", pendingDepositPresenter.operations));
                return;
            // Records the analytics event first, then shows an alert holding a fixed action-only
            // navigation destination.
            case 9:
                CreateInvoiceFragment createInvoiceFragment = (CreateInvoiceFragment) currentTarget;
                KProperty<Object>[] createInvoiceProperties = CreateInvoiceFragment.$$delegatedProperties;
                CreateInvoicePresenter createInvoicePresenter = createInvoiceFragment.getPresenter();
                createInvoicePresenter.analyticsTracker.track();
                createInvoicePresenter.getViewState().showAlert(new ActionOnlyNavDirections(2131363998));
                return;
            // Stops any running signature job before moving the flow to another step.
            case 10:
                SignatureAdditionFragment signatureAdditionFragment = (SignatureAdditionFragment) currentTarget;
                KProperty<Object>[] signatureAdditionProperties = SignatureAdditionFragment.$$delegatedProperties;
                SignatureAdditionPresenter signatureAdditionPresenter = signatureAdditionFragment.getPresenter();
                // `processingJob` may be null when nothing is in progress; the cancel is skipped
                // then.
                Job jobSignAction = signatureAdditionPresenter.processingJob;
                if (jobSignAction != null) {
                    jobSignAction.cancel(null);
                }
                // The step change runs whether or not a job was cancelled.
                signatureAdditionPresenter.goToStep(-1);
                return;
            // Puts the verification screen into its waiting-for-data state, and first tracks
            // analytics in crypto mode.
            case 11:
                VerificationFragment verificationFragment = (VerificationFragment) currentTarget;
                KProperty<Object>[] verificationProperties = VerificationFragment.$$delegatedProperties;
                VerificationPresenter verificationPresenter = verificationFragment.getPresenter();
                // Only `Mode.CRYPTO` launches the tracking coroutine; other modes go straight to
                // the waiting state.
                if (verificationPresenter.args.mode == Mode.CRYPTO) {
                    CoroutineBuilders.launch(verificationPresenter.scope, null, null, new TrackAnalyticsEventCoroutine(verificationPresenter, null), 3);
                }
                // Runs on the fragment directly and does not wait for the tracking coroutine,
                // which only starts in the background.
                verificationFragment.showWaitingForData();
                return;
            // Clears the UIN search through its presenter.
            case 12:
                UinSearchFragment uinSearchFragment = (UinSearchFragment) currentTarget;
                KProperty<Object>[] uinSearchProperties = UinSearchFragment.$$delegatedProperties;
                // The presenter is read through the fragment's property delegate, using the first
                // entry of its delegated-property array as the property key.
                UinSearchPresenter uinSearchPresenter = (UinSearchPresenter) uinSearchFragment.presenterDelegate.getValue(uinSearchFragment, UinSearchFragment.$$delegatedProperties[0]);
                uinSearchPresenter.clear();
                return;
            // Sends the payment: logs an analytics event with the payment figures, then starts the
            // send coroutine.
            case 13:
                SendingFragment sendingFragment = (SendingFragment) currentTarget;
                KProperty<Object>[] sendingProperties = SendingFragment.$$delegatedProperties;
                SendingPresenter sendingPresenter = (SendingPresenter) sendingFragment.presenterDelegate.getValue(sendingFragment, SendingFragment.$$delegatedProperties[0]);
                // `stateProvider` yields a state flow, and the current value is read from it
                // separately for the sum and for the sending amount.
                StateFlow<PaymentData> dataFlow = sendingPresenter.stateProvider.invoke();
                PaymentsAnalyticsEvents analytics = sendingPresenter.analytics;
                Boolean flag = Boolean.TRUE;
                // The sum is passed on as read, so a null sum goes to analytics as null.
                Double sumValue = dataFlow.getValue().sum.value;
                Amount amountValueAmount = dataFlow.getValue().sending.value;
                Double amountValue;
                // A missing sending amount or a null inner value both become 0.0; for example,
                // with no sending amount, analytics receives (true, sum, 0.0).
                analytics.onLocationSelected(flag, sumValue, amountValueAmount != null && (amountValue = amountValueAmount.getValue()) != null ? amountValue : 0.0d);
                // Uses the presenter scope helper rather than a `scope` field; the send is only
                // launched after the analytics call has returned.
                CoroutineBuilders.launch(PresenterScopeKt.getPresenterScope(sendingPresenter), null, null, new SendPaymentContinuation(sendingPresenter, null), 3);
                return;
            // Starts the foreign-currency preview coroutine in the presenter scope of the preview
            // screen.
            case 14:
                ForeignCurrencyPaymentFragment foreignCurrencyPaymentFragment = (ForeignCurrencyPaymentFragment) currentTarget;
                KProperty<Object>[] foreignPaymentProperties = ForeignCurrencyPaymentFragment.$$delegatedProperties;
                ForeignCurrencyPaymentPresenter foreignPaymentPresenter = foreignCurrencyPaymentFragment.getPresenter();
                ForeignPreviewCoroutine foreignPreviewCoroutine = new ForeignPreviewCoroutine(foreignPaymentPresenter, null);
                CoroutineBuilders.launch(PresenterScopeKt.getPresenterScope(foreignPaymentPresenter), null, null, foreignPreviewCoroutine, 3);
                return;
            // Starts the card-reissue request coroutine in the reissue presenter's scope.
            case 15:
                CardReissuePresenter cardReissuePresenter = ((CardReissueFragment) currentTarget).presenter;
                if (cardReissuePresenter == null) {
                    cardReissuePresenter = null;
                }
                CoroutineBuilders.launch(cardReissuePresenter.scope, null, null, new RequestReissueContinuation(cardReissuePresenter, null), 3);
                return;
            // Navigates from the service charge screen with a slide transition to a fixed
            // action-only destination.
            case 16:
                FragmentUtilsKt.navigateWithSlide((ServiceChargeFragment) currentTarget, new ActionOnlyNavDirections(2131364009));
                return;
            // Passes both the screen and the clicked view to the screen's static handler, so the
            // handler can tell which view was pressed.
            case 17:
                VerificationScreen.handleClick((VerificationScreen) currentTarget, view);
                return;
            // Asks the binding result presenter, reached through the fragment's property delegate,
            // to open its redirect URL.
            case 18:
                BindingResultFragment bindingResultFragment = (BindingResultFragment) currentTarget;
                KProperty<Object>[] bindingResultProperties = BindingResultFragment.$$delegatedProperties;
                ((BindingResultPresenter) bindingResultFragment.presenterDelegate.getValue(bindingResultFragment, BindingResultFragment.$$delegatedProperties[0])).openRedirectUrl();
                return;
            // Opens account selection for the source account, with a slide transition, for the QR
            // payment.
            case 19:
                PayWithQrFragment payWithQrFragment = (PayWithQrFragment) currentTarget;
                KProperty<Object>[] payWithQrProperties = PayWithQrFragment.$$delegatedProperties;
                // Calls the shared base-presenter method, so the selection follows the common
                // payment flow with type `FROM`.
                BasePaymentPresenter.openAccountSelection(payWithQrFragment.getPresenter(), AccountSelectionType.FROM, NavType.SLIDE);
                return;
            // Catches every `kind` outside 0–19, so each such value expects an activation screen
            // and starts its OTP request in the presenter's scope.
            default:
                ActivateFragment activateFragment = (ActivateFragment) currentTarget;
                ActivatePresenter activatePresenter = activateFragment.presenter;
                if (activatePresenter == null) {
                    activatePresenter = null;
                }
                ActivateRequestOtpCoroutine activateRequestOtp = new ActivateRequestOtpCoroutine(activatePresenter, null);
                CoroutineBuilders.launch(activatePresenter.scope, null, null, activateRequestOtp, 3);
                return;
        }
    }
}
