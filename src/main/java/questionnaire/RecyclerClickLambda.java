/*
 * Reports a selection for one questionnaire item, passing its adapter position read at call time
 * and false as the third argument; SignatureActionLambda variant 0 makes the same call with true.
 */
package questionnaire;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RecyclerClickLambda implements Function0 {
    public final QuestionnaireAdapter adapter;
    public final QuestionnaireItem item;
    public final QuestionnaireAdapter.QuestionnaireViewHolder holder;

    public RecyclerClickLambda(QuestionnaireAdapter questionnaireAdapter, QuestionnaireItem questionnaireItem, QuestionnaireAdapter.QuestionnaireViewHolder questionnaireViewHolder) {
        this.adapter = questionnaireAdapter;
        this.item = questionnaireItem;
        this.holder = questionnaireViewHolder;
    }

    @Override
    public final Object invoke() {
        this.adapter.onSelect.invoke(this.item, Integer.valueOf(this.holder.getAbsoluteAdapterPosition()), Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
