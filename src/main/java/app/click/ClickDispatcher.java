/*
 * Routes a view click to one of eleven behaviours, chosen by the kind given at construction, so
 * one listener class can serve many screens. The two untyped fields carry the objects each branch
 * needs. Each branch casts them to its own types, so a caller must pair a kind with matching
 * objects or the click fails with a ClassCastException. Branches forward a list item or captured
 * value to a handler, update a fragment's binding or view, or, for any kind outside 0 to 9, move a
 * QR payment forward through the presenter.
 */
package app.click;

import android.content.Context;
import android.view.View;

import androidx.camera.core.impl.z0_2;
import androidx.fragment.app.Fragment;

import app.binding.item.ToolbarBinding;
import app.callbacks.ViewActionHandler;
import app.checkable.SelectionAdapter;
import app.debt.ActionDispatcher;
import app.events.model.PaymentOperation;
import app.flow.CardDataFragmentBinding;
import app.flow.CreateCertificateBinding;
import app.flow.PayWithQrBinding;
import app.packageinfo.AppUtils;
import ui.binding.SignatureAdditionBinding;
import app.ui.helpers.ContextUtils;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.store.DelegateViewHolder;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import qrpayment.PayWithQrOnPayment;

import com.qualeto.android.domain.entity.sbp.c2b.Qr;
import com.qualeto.android.domain.entity.sbp.c2b.QrType;
import com.qualeto.android.feature.common.rate.view.FeedbackCardView;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment;
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.payment.PayWithQrPresenter;
import com.qualeto.android.presentation.view.card_payment.c2b.qr.payment.C2bQrPaymentView;
import com.qualeto.android.ui.fragment.business_account.statements.create_certificate.CreateCertificateFragment;
import com.qualeto.android.ui.fragment.card_account.card_data.CardDataFragment;
import com.qualeto.android.ui.fragment.card_payment.c2b.qr.payment.PayWithQrFragment;
import com.qualeto.core.ui.widget.HiceToolbar;

import java.util.Date;

import ru.fendatia.cbr.internal.core.presentation.screen.verification.CBRVerificationStepViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 9 have their own cases and every other value runs
     * the QR payment branch at the end.
     */
    public final int kind;
    /**
     * Meaning depends on kind: for example, kind 5 expects the BudgetDetailsFragment here and the
     * item id String in second, while kind 8 expects the toolbar here and the callback in second.
     */
    public final Object first;
    public final Object second;

    public ClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ViewActionHandler) this.first).invoke(((DelegateViewHolder) this.second).getItem());
                break;
            case 1:
                CreateCertificateBinding certificateBinding = (CreateCertificateBinding) this.first;
                CreateCertificateFragment createCertificateFragment = (CreateCertificateFragment) this.second;
                KProperty<Object>[] certificateProperties = CreateCertificateFragment.propertyDelegates;
                // Fills the date field with the fragment's period text for the range that
                // AppUtils.weekRange derives from the current date and 7.
                certificateBinding.dateText.setText(createCertificateFragment.applyPeriod(AppUtils.weekRange(new Date(), 7)));
                break;
            case 2:
                Fragment fragment = (CardDataFragment) this.first;
                CardDataFragmentBinding cardDataFragmentBinding = (CardDataFragmentBinding) this.second;
                // Copies the text shown in the value field at the moment of the click, then
                // confirms with a snackbar anchored to the binding's anchor view.
                ContextUtils.copyToClipboard(fragment.requireContext(), cardDataFragmentBinding.valueText.getText().toString());
                FragmentUtilsKt.showSnackbarWithDefaults(fragment, 2132017419, null, 2131231394, cardDataFragmentBinding.anchorView, android.view.Gravity.TOP, 0, false, null);
                break;
            case 3:
                // Hands the card and the context stored in second to FeedbackCardView's static
                // toggle.
                FeedbackCardView.toggleSelection((FeedbackCardView) this.first, (Context) this.second);
                break;
            case 4:
                SignatureAdditionFragment signatureAdditionFragment = (SignatureAdditionFragment) this.first;
                U.b_2 camera = (U.b_2) this.second;
                KProperty<Object>[] signatureProperties = SignatureAdditionFragment.propertyDelegates;
                SignatureAdditionBinding signatureAdditionBinding = (SignatureAdditionBinding) signatureAdditionFragment.binding;
                // The binding can be null; then only the selection flip is skipped, and the
                // control below is still updated.
                if (signatureAdditionBinding != null) {
                    signatureAdditionBinding.toggleView.setSelected(!signatureAdditionBinding.toggleView.isSelected());
                }
                I.f_2 adapter = camera.c;
                z0_2 control = adapter.p;
                // The current value may be null, which the check below treats like any non-zero
                // state and so passes false.
                Integer state = (Integer) adapter.q.k().d();
                // Enabled only when the current state is 0
                control.d(state != null && state.intValue() == 0);
                break;
            case 5:
                BudgetDetailsFragment budgetDetailsFragment = (BudgetDetailsFragment) this.first;
                String id = (String) this.second;
                KProperty<Object>[] budgetProperties = BudgetDetailsFragment.propertyDelegates;
                // Opens the item whose id was captured when this listener was created.
                budgetDetailsFragment.openItem(id);
                break;
            case 6:
                ((ActionDispatcher) this.first).invoke(((DelegateViewHolder) this.second).getItem());
                break;
            case 7:
                SelectionAdapter selectionAdapter = (SelectionAdapter) this.first;
                PaymentOperation paymentOperation = (PaymentOperation) this.second;
                // The handler is read from the adapter at click time, while the operation is the
                // one captured at construction.
                selectionAdapter.clickHandler.invoke(paymentOperation);
                break;
            case 8:
                HiceToolbar hiceToolbar = (HiceToolbar) this.first;
                Function1 function1 = (Function1) this.second;
                // Clears the click listener of the toolbar's action view before running the
                // callback, so later taps on that view do nothing until a listener is set again; a
                // null binding or action view only skips this step.
                ToolbarBinding toolbarBinding = hiceToolbar.binding;
                if (toolbarBinding != null) {
                    View actionView = toolbarBinding.actionView;
                    if (actionView != null) {
                        actionView.setOnClickListener(null);
                    }
                }
                // The callback receives the clicked view itself.
                function1.invoke(view);
                break;
            case 9:
                // Forwards the stored verification object, the step state and the clicked view to
                // a static handler.
                ru.fendatia.cbr.internal.core.presentation.screen.verification.a_2.ai(
                        (ru.fendatia.cbr.internal.core.presentation.screen.verification.a_2) this.first,
                        (CBRVerificationStepViewModel.e_2.c_2) this.second, view);
                break;
            default:
                PayWithQrFragment payWithQrFragment = (PayWithQrFragment) this.first;
                PayWithQrBinding payWithQrBinding = (PayWithQrBinding) this.second;
                KProperty<Object>[] payWithQrProperties = PayWithQrFragment.propertyDelegates;
                PayWithQrPresenter presenter = payWithQrFragment.getPresenter();
                // The checkbox state is read now, at click time, but only one QR type passes it on
                // to the payment coroutine.
                Boolean checked = Boolean.valueOf(payWithQrBinding.checkBox.isChecked());
                Qr qr = presenter.getQr();
                CoroutineScope coroutineScope = presenter.scope;
                // A missing QR leaves the type null, which maps to -1 and reaches the default
                // branch that hides the progress.
                QrType type = null;
                if (qr != null) {
                    type = qr.getType();
                }
                // The ordinal is looked up in the presenter's mapping table: index 1 pays with the
                // amount only, 3 also passes the checkbox value, 4 calls onBinding(true), and any
                // other index, including 2 and -1, hides the progress.
                switch (type == null ? -1 : PayWithQrPresenter.WhenMappings.$SwitchMap$com$qualeto$android$domain$entity$sbp$c2b$QrType[type.ordinal()]) {
                    case 1:
                        Qr currentQr = presenter.getQr();
                        // The QR is read again rather than reusing qr; a null QR gives a null
                        // amount.
                        Double amount = currentQr == null ? null : currentQr.getAmount();
                        // Starts the payment coroutine in the presenter's scope; onClick returns
                        // without waiting for it to finish.
                        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PayWithQrOnPayment(presenter, amount, null, null));
                        break;
                    case 3:
                        Qr currentQr2 = presenter.getQr();
                        Double amount2 = currentQr2 == null ? null : currentQr2.getAmount();
                        // Same launch as above, but the checkbox value is the third argument
                        // instead of null.
                        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PayWithQrOnPayment(presenter, amount2, checked, null));
                        break;
                    case 4:
                        presenter.onBinding(true);
                        break;
                    default:
                        C2bQrPaymentView c2bQrPaymentView = (C2bQrPaymentView) presenter.getViewState();
                        // The view state can be null, in which case nothing is hidden.
                        if (c2bQrPaymentView != null) {
                            c2bQrPaymentView.hideProgress();
                            break;
                        }
                        break;
                }
                break;
        }
    }
}
