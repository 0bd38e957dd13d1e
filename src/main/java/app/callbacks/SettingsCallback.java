/*
 * Serves as a two-argument Kotlin callback for two screens, chosen by an int fixed at
 * construction, with the target held as a Koin component and cast per branch. For the
 * questionnaire, a tapped item acts like an accordion: it walks the presenter's item list,
 * collapses expanded items of other types, expands the tapped one, and notifies the adapter for
 * each changed position. For pay settings, the result bundle is handed to the presenter together
 * with the code of the card design's payment system, or an empty string when none is known. Both
 * branches return Unit.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.presentation.presenter.card_account.management.pay_settings.PaySettingsPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire.QuestionnairePresenter;
import com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire.QuestionnaireFragment;

import app.flow.QuestionnaireBinding;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import questionnaire.QuestionnaireItem;

import wallet.PaymentSystemCodes;

public final class SettingsCallback implements Function2 {

    public final int kind;
    public final org.koin.core.component.KoinComponent target;

    public SettingsCallback(org.koin.core.component.KoinComponent target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                QuestionnaireFragment questionnaireFragment = (QuestionnaireFragment) this.target;
                QuestionnaireItem questionnaireItem = (QuestionnaireItem) obj;
                // Unboxing the position throws NullPointerException if the caller passes null.
                int position = (Integer) obj2;
                QuestionnairePresenter questionnairePresenter = questionnaireFragment.questionnairePresenter;
                // The loop index i is used as the adapter position, so the presenter's item list
                // must be in the same order as the adapter.
                Iterator it = (questionnairePresenter == null ? null : questionnairePresenter).items.iterator();
                int i = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int nextIndex = i + 1;
                    // Once i wraps past Integer.MAX_VALUE it turns negative, and the loop throws
                    // instead of notifying a wrong position.
                    if (i < 0) {
                        throw new ArithmeticException("Index overflow has happened.");
                    }
                    QuestionnaireItem otherItem = (QuestionnaireItem) next;
                    // collapse every other expanded item
                    if (otherItem.type != questionnaireItem.type && otherItem.expanded) {
                        otherItem.expanded = false;
                        QuestionnaireBinding binding = (QuestionnaireBinding) questionnaireFragment.binding;
                        // Without a binding the flag still changes but no redraw is requested. The
                        // new state shows on the next bind.
                        if (binding != null) {
                            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                    i = nextIndex;
                }
                // Tapping an already expanded item leaves it open. For example, with types A, B,
                // C, B expanded and C tapped at 2, B is collapsed with notify 1 and C expanded
                // with notify 2.
                if (!questionnaireItem.expanded) {
                    questionnaireItem.expanded = true;
                    QuestionnaireBinding itemBinding = (QuestionnaireBinding) questionnaireFragment.binding;
                    if (itemBinding != null) {
                        RecyclerView.Adapter itemAdapter = itemBinding.recyclerView.getAdapter();
                        if (itemAdapter != null) {
                            itemAdapter.notifyItemChanged(position);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                PaySettingsPresenter paySettingsPresenter = (PaySettingsPresenter) this.target;
                Bundle bundle = (Bundle) obj2;
                BankAccount.Design design = paySettingsPresenter.design;
                BankAccount.PaymentSystem paySystem;
                // The payment system code is looked up only when both the design and its pay
                // system are set; otherwise "" is passed.
                paySettingsPresenter.handleResult(bundle, (design == null || (paySystem = design.getPaySystem()) == null) ? "" : PaymentSystemCodes.paymentSystemCode(paySystem));
                return Unit.INSTANCE;
        }
    }
}
