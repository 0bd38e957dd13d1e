/*
 * Runs one of two deferred actions chosen by variant, which the constructor takes last. Variant 0
 * reports a questionnaire selection with true as the flag, and any other variant applies a chosen
 * signature addition type to a signature presenter and refreshes its view.
 */
package questionnaire;

import kotlin.NoWhenBranchMatchedException;

import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignaturePresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureView;

import app.model2.Signatures;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SignatureActionLambda implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public SignatureActionLambda(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                QuestionnaireAdapter questionnaireAdapter = (QuestionnaireAdapter) this.first;
                QuestionnaireItem questionnaireItem = (QuestionnaireItem) this.second;
                questionnaireAdapter.onSelect.invoke(questionnaireItem, Integer.valueOf(((QuestionnaireAdapter.QuestionnaireViewHolder) this.third).getAbsoluteAdapterPosition()), Boolean.TRUE);
                return unit;
            default:
                SignaturePresenter presenter = (SignaturePresenter) this.first;
                SignatureAdditionFragment.AdditionType additionType = (SignatureAdditionFragment.AdditionType) this.second;
                // stampSelection becomes true only for STAMP; every other type stores false.
                presenter.stampSelection.setValue(additionType == SignatureAdditionFragment.AdditionType.STAMP);
                // The signatures are stored before the switch, so the view reads the new set; a
                // null set shows a null stamp or signature.
                presenter.signatures = (Signatures) this.third;
                Signatures.Signature signature = null;
                // STAMP shows the stamp preview and SIGNATURE the signature state; any other value
                // throws NoWhenBranchMatchedException before the type change is shown or applied.
                switch (additionType) {
                    case STAMP:
                        SignatureView viewState = presenter.getViewState();
                        Signatures signatures = presenter.signatures;
                        viewState.showPreviewStatus(signatures != null ? signatures.stamp : signature);
                        break;
                    case SIGNATURE:
                        SignatureView viewState2 = presenter.getViewState();
                        Signatures signatures2 = presenter.signatures;
                        viewState2.showSignatureState(signatures2 != null ? signatures2.signature : signature);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The view learns of the change, with false as the second argument, before the
                // presenter records the new type.
                presenter.getViewState().showAdditionTypeChange(additionType, false);
                presenter.updateAdditionType(additionType);
                return unit;
        }
    }
}
