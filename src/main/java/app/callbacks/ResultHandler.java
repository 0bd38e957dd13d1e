/*
 * Handles two-value callbacks for six kinds of owner, casting the owner to a concrete type chosen
 * by kind; kinds 0 to 4 have branches, and any other value uses the document branch. Branches that
 * receive a String key and a Bundle ignore the key, read values from the bundle and pass them to
 * the owner's presenter, which updates its view state. The other branches launch a chat coroutine,
 * forward an SDK result to a host, or show a formatted amount as a hint. Kind 0 does the same as
 * BundleInvoker kind 0.
 */
package app.callbacks;

import app.di.CbrSdkHost;
import app.format.AppHelper;
import app.payment.model.StringPairParcel;
import app.ui.helpers.TextHelpers;
import chat.message.ChatMessage;
import chat.presenter.coroutines.AddFileCoroutine;
import invoice.view.InvoiceView;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import com.qualeto.android.data.db.entity.file.HiceFile;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.feature.common.docviewer.entity.DocData;
import com.qualeto.android.feature.home.fragment.accounts.AccountPresenter;
import com.qualeto.android.feature.home.fragment.accounts.AccountView;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.InvoiceFileViewerFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.InvoiceFileViewerFragmentArgs;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.InvoiceFileViewerPresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.InvoiceFileViewerView;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.ToCreateInvoiceAction;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.ToDocViewerAction;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.ActionBottomSheet;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.DocumentFragment;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.DocumentPresenter;
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter;
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment;
import com.qualeto.android.ui.fragment.chat.ChatPageFragment;
import com.qualeto.core.data.entity.ui.enums.DocViewType;

import kotlin.jvm.functions.Function2;

import ru.fendatia.cbr.core.data.model.CBRCompletionResult;
import ru.fendatia.cbr.core.data.model.CBRSDKState;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * A two-argument callback whose owner is cast to a different type in each branch, chosen by kind.
 * Every branch returns Unit.INSTANCE.
 */
public final class ResultHandler implements Function2 {
    /**
     * Typed as KoinComponent, but each branch casts it to the owner type for its kind, so a
     * mismatch shows up only when invoke runs.
     */
    public final org.koin.core.component.KoinComponent owner;

    public final int kind;

    public ResultHandler(org.koin.core.component.KoinComponent owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                PaymentFragment fragment = (PaymentFragment) this.owner;
                String requestKey = (String) first;
                Bundle bundle = (Bundle) second;
                KProperty<Object>[] properties = PaymentFragment.propertyDelegates;

                // The request key is ignored; only the bundle reaches the presenter.
                fragment.getPresenter().applyBundleUpdate(bundle);

                return Unit.INSTANCE;
            }
            case 1: {
                ChatPageFragment fragment = (ChatPageFragment) this.owner;
                HiceFile file = (HiceFile) first;
                ChatMessage message = (ChatMessage) second;
                ChatPagePresenter presenter = fragment.presenter;
                if (presenter == null) {
                    presenter = null;
                }

                // Launches AddFileCoroutine on the chat presenter's scope with the file and
                // message in the order received; Unit is returned before the coroutine finishes.
                BuildersKt.launch(presenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddFileCoroutine(presenter, file, message, null));
                return Unit.INSTANCE;
            }
            case 2: {
                CbrSdkHost host = (CbrSdkHost) this.owner;
                CBRCompletionResult result = (CBRCompletionResult) first;
                CBRSDKState state = (CBRSDKState) second;

                // Forwards the completion result and the SDK state unchanged to the host's
                // withdrawFeature, which keeps the same argument order.
                host.withdrawFeature.invoke(result, state);

                return Unit.INSTANCE;
            }
            case 3: {
                AccountPresenter presenter = (AccountPresenter) this.owner;
                // Only first is used as the amount; second must still be a non-null Double, or the
                // cast or the getClass call throws.
                double amount = (Double) first;
                ((Double) second).getClass();

                AccountView viewState = (AccountView) presenter.getViewState();

                BankAccount bankAccount = presenter.bankAccount;
                // The currency code is null when no bank account is loaded, and formatWithCodes
                // then receives null; the remaining arguments are fixed constants.
                viewState.showHint(2132018168, AppHelper.formatWithCodes(amount, bankAccount != null ? bankAccount.getCurrencyCode() : null, null, 0, 62));

                return Unit.INSTANCE;
            }
            case 4: {
                InvoiceFileViewerFragment fragment = (InvoiceFileViewerFragment) this.owner;
                String requestKey = (String) first;
                BaseBundle bundle = (Bundle) second;
                KProperty<Object>[] properties = InvoiceFileViewerFragment.propertyDelegates;
                InvoiceFileViewerPresenter presenter = (InvoiceFileViewerPresenter) fragment.presenterDelegate.getValue(fragment,
                        InvoiceFileViewerFragment.propertyDelegates[0]);

                InvoiceView fileActions = presenter.fileActions;
                InvoiceFileViewerFragmentArgs args = presenter.args;
                // bundle.get returns null when the key is absent, and any value other than the
                // three enum actions matches no branch, so nothing is shown.
                Object action = bundle.get("ActionBottomSheet");
                if (action == ActionBottomSheet.Action.ACT) {
                    InvoiceFileViewerView viewState = (InvoiceFileViewerView) presenter.getViewState();

                    // The DocData carries only the invoice's closing act file with the
                    // ACCOUNT_INVOICES_ACT view type; its other arguments are fixed.
                    DocData docData = new DocData(null, null, null, args.invoice.getClosingActFile(), null,
                            DocViewType.ACCOUNT_INVOICES_ACT, false, 23, null);

                    viewState.showBottomSheet(new ToDocViewerAction(docData));
                    // Each action pairs a showBottomSheet call with a different fileActions call:
                    // onDestroy for ACT, dismissDialog for REPEAT and onCreate for EDIT.
                    fileActions.onDestroy();
                } else if (action == ActionBottomSheet.Action.REPEAT) {
                    InvoiceFileViewerView viewState = (InvoiceFileViewerView) presenter.getViewState();

                    // REPEAT and EDIT both pass args.invoice to ToCreateInvoiceAction and differ
                    // only in its flag: false here, true for EDIT.
                    viewState.showBottomSheet(new ToCreateInvoiceAction(args.invoice, false));
                    fileActions.dismissDialog();
                } else if (action == ActionBottomSheet.Action.EDIT) {
                    InvoiceFileViewerView viewState = (InvoiceFileViewerView) presenter.getViewState();

                    viewState.showBottomSheet(new ToCreateInvoiceAction(args.invoice, true));
                    fileActions.onCreate();
                }

                return Unit.INSTANCE;
            }
            default: {
                DocumentFragment fragment = (DocumentFragment) this.owner;
                String requestKey = (String) first;
                Bundle bundle = (Bundle) second;
                KProperty<Object>[] properties = DocumentFragment.presenterProperties;
                DocumentPresenter presenter = (DocumentPresenter) fragment.presenterDelegate.getValue(fragment, DocumentFragment.presenterProperties[0]);
                presenter.getClass();

                // getParcelable returns null when "other_document_type" is missing, and the
                // presenter's selection and the shown info then stay unchanged.
                StringPairParcel document = (StringPairParcel) bundle.getParcelable("other_document_type");
                if (document != null) {
                    // selectedDocument is stored before the text is built from document.first and
                    // document.second, with the second value passed through
                    // TextHelpers.lowercaseFirst.
                    presenter.selectedDocument = document;
                    presenter.getViewState()
                            .showDocumentInfo(((Context) ((Lazy) presenter.contextLazy).getValue())
                            .getString(2132017775, document.first, TextHelpers.INSTANCE.lowercaseFirst(document.second)));
                }

                return Unit.INSTANCE;
            }
        }
    }
}
