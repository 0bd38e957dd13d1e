/*
 * Serves as a three-argument Kotlin callback for two screens, with the branch chosen by an int
 * fixed at construction. For the questionnaire, it receives an item, its adapter position and a
 * Boolean answer. It writes the answer into the application form field that matches the item's
 * type, shows the next button after the tax or income questions, and launches a coroutine that
 * sends the updated form. It then collapses the item, stores the answer on it, redraws that row
 * and scrolls to it. For charge management, it forwards a binding's position, the binding and the
 * new switch state to the presenter.
 */
package app.callbacks;

import kotlin.jvm.functions.Function3;

import kotlin.NoWhenBranchMatchedException;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeto.android.domain.entity.sbp.c2b.Binding;
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm;
import com.qualeto.android.presentation.presenter.profile.sbp_settings.charge.ChargeManagementPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire.QuestionnairePresenter;
import com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire.UpdateFormCoroutine;
import com.qualeto.android.ui.fragment.profile.sbp_settings.charge.ChargeManagementFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire.QuestionnaireFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire.adapter.QuestionnaireType;

import app.flow.QuestionnaireBinding;

import kotlin.Unit;
import kotlin.reflect.KProperty;

import questionnaire.QuestionnaireItem;

import app.ui.screen.BaseFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ValueCallback implements Function3 {

    public final int kind;
    public final BaseFragment fragment;

    public ValueCallback(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                QuestionnaireFragment questionnaireFragment = (QuestionnaireFragment) this.fragment;
                QuestionnaireItem questionnaireItem = (QuestionnaireItem) obj;
                int position = (Integer) obj2;
                QuestionnairePresenter questionnairePresenter = null;
                // The answer stays a possibly null Boolean and is passed unchanged to the form
                // setter.
                Boolean bool = (Boolean) obj3;
                QuestionnaireType questionnaireType = questionnaireItem.type;
                // Each questionnaire type maps to exactly one form field. A type without a case
                // throws NoWhenBranchMatchedException before anything else changes.
                switch (questionnaireType) {
                    case USN:
                        questionnaireFragment.getArgs().applicationForm.setUsn6(bool);
                        break;
                    case EMPLOYEES:
                        questionnaireFragment.getArgs().applicationForm.setEmployees(bool);
                        break;
                    case ACQUIRING:
                        questionnaireFragment.getArgs().applicationForm.setAcquiring(bool);
                        break;
                    case CURRENCY_OPERATIONS:
                        questionnaireFragment.getArgs().applicationForm.setCurrencyOperations(bool);
                        break;
                    case PATENT:
                        questionnaireFragment.getArgs().applicationForm.setTaxPatent(bool);
                        break;
                    // TAXES only makes the next button visible (0 is View.VISIBLE) and leaves its
                    // enabled state alone.
                    case TAXES:
                        questionnaireFragment.getArgs().applicationForm.setPaidTaxesInCurrentYear(bool);
                        QuestionnaireBinding taxesBinding = (QuestionnaireBinding) questionnaireFragment.binding;
                        if (taxesBinding != null) {
                            taxesBinding.nextButton.setVisibility(0);
                        }
                        break;
                    // INCOME both shows and enables the next button.
                    case INCOME:
                        questionnaireFragment.getArgs().applicationForm.setIncomeInOtherBanks(bool);
                        QuestionnaireBinding incomeBinding = (QuestionnaireBinding) questionnaireFragment.binding;
                        if (incomeBinding != null) {
                            incomeBinding.nextButton.setVisibility(0);
                        }
                        QuestionnaireBinding enableBinding = (QuestionnaireBinding) questionnaireFragment.binding;
                        if (enableBinding != null) {
                            enableBinding.nextButton.setEnabled(true);
                        }
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The presenter is read here, after the form field has been set.
                QuestionnairePresenter questionnairePresenter2 = questionnaireFragment.questionnairePresenter;
                if (questionnairePresenter2 != null) {
                    questionnairePresenter = questionnairePresenter2;
                }
                // The form is read from the args after the setter call, so the update coroutine
                // gets the answer just chosen.
                ApplicationForm form = questionnaireFragment.getArgs().applicationForm;
                BuildersKt.launch(questionnairePresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateFormCoroutine(questionnairePresenter, form, null));
                // The item is collapsed and keeps the answer locally whatever the outcome of the
                // update request.
                questionnaireItem.expanded = false;
                questionnaireItem.value = bool;
                QuestionnaireBinding questionnaireBinding = (QuestionnaireBinding) questionnaireFragment.binding;
                // With no binding, neither the row redraw nor the scroll happens.
                if (questionnaireBinding != null) {
                    RecyclerView.Adapter adapter = questionnaireBinding.recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                    // Scrolls to the answered row with a 400 ms argument.
                    questionnaireFragment.scrollToItem(position, 400L);
                }
                return Unit.INSTANCE;
            default:
                ChargeManagementFragment chargeManagementFragment = (ChargeManagementFragment) this.fragment;
                // This branch's argument order differs from kind 0: the position comes first, then
                // the binding, then the switch state.
                int bindingPosition = (Integer) obj;
                Binding binding = (Binding) obj2;
                boolean enabled = (Boolean) obj3;
                // The presenter decides what the switch change does; this callback only unboxes
                // and forwards.
                chargeManagementFragment.getPresenter().onBindingSwitch(bindingPosition, binding, enabled);
                return Unit.INSTANCE;
        }
    }
}
