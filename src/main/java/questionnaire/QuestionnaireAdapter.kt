/*
 * Renders each questionnaire entry as a collapsible yes/no row. Binding reads the item's mutable
 * state (answer, isExpanded, isFirstInit), picks the title text, and fades the answer chips and
 * message in or out. It also posts a height or offset animation to the inner group. The click
 * handlers change the item in place and then report to the screen through onSelect and onAction.
 * The row only reflects a change once it is bound again.
 */
package questionnaire

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire.adapter.QuestionnaireType
import com.qualeto.core.ui.widget.select_suggest.SuggestView
import app.filelist.BindingViewHolder
import app.ui.helpers.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.setGone
import app.ui.helpers.setVisibleOrGone
import app.adapter.ItemBindings
import com.qualeto.android.databinding.ItemQuestionnaireBinding

class QuestionnaireAdapter(
    // The screen's callbacks (QuestionnaireFragment): the tapped position, the answered question's type.
    private val onAction: (Int) -> Unit,
    private val onSelect: (QuestionnaireType) -> Unit
) : AdapterDelegate<List<QuestionnaireItem>>() {


    /**
     * Accepts every position, so this delegate handles all rows of the list.
     */
    override fun isForViewType(item: List<QuestionnaireItem>, position: Int): Boolean {
        return true
    }

    override fun onBindViewHolder(holder: List<QuestionnaireItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        viewHolder as QuestionnaireViewHolder
        // The parameter named holder is the item list itself.
        val item = holder[position]
        val isLast = position == holder.size - 1
        val message = item.message
        val binding = viewHolder.binding

        val answer = item.answer
        // A collapsed, answered row shows the chosen option's text, for example answer=true shows
        // answerOptions[true]. Otherwise the row shows the question title.
        binding.title.text = if (answer != null && !item.isExpanded) item.answerOptions[answer] else item.title
        binding.message.text = message
        // Animations are skipped on the first bind
        val baseAnimationDuration = if (item.isFirstInit) 0L else 200L
        // The layout animation runs for twice as long as the chip fades: 400 ms against 200 ms.
        val animationDuration = if (item.isFirstInit) 0L else 400L
        if (item.isExpanded) {
            binding.noAnswer.fadeInDefault(baseAnimationDuration)
            binding.yesAnswer.fadeInDefault(baseAnimationDuration)
            binding.message.setVisibleOrGone(!message.isNullOrEmpty())
            // The updater is posted, so it runs after the current bind rather than inside it.
            binding.qlInnerGroup.post(LayoutHeightUpdater(binding, item, animationDuration))
        } else {
            binding.noAnswer.fadeOut(baseAnimationDuration)
            binding.yesAnswer.fadeOut(baseAnimationDuration)
            binding.message.setGone()
            binding.qlInnerGroup.post(LayoutOffsetUpdater(binding, animationDuration))
        }

        // An answered item has exactly one chip selected, while a null answer leaves both chips
        // deselected.
        if (item.answer == true) {
            SuggestView.selectWithAnimation(binding.yesAnswer, null, 2)
        } else {
            SuggestView.deselectWithAnimation(binding.yesAnswer, null, 2)
        }
        if (item.answer == false) {
            SuggestView.selectWithAnimation(binding.noAnswer, null, 2)
        } else {
            SuggestView.deselectWithAnimation(binding.noAnswer, null, 2)
        }
        binding.arrow.isEnabled = item.answer != null
        binding.divider.setVisibleOrGone(!isLast)
        // The row can't be toggled until it is answered, because the group is disabled while
        // answer is null.
        binding.qlInnerGroup.isEnabled = item.answer != null
        binding.qlInnerGroup.setOnClickListener {
            // The state is flipped before onAction so that the next bind sees it. The handler uses
            // bindingAdapterPosition rather than the captured position, since the row may have
            // moved.
            item.isExpanded = !item.isExpanded
            onAction.invoke(viewHolder.bindingAdapterPosition)
        }
        binding.yesAnswer.setOnClickListener {
            // The answer is stored before the callbacks fire, so the screen reads the updated
            // item.
            item.answer = true
            onSelect.invoke(item.type)
            onAction.invoke(viewHolder.bindingAdapterPosition)
        }
        binding.noAnswer.setOnClickListener {
            item.answer = false
            onSelect.invoke(item.type)
            onAction.invoke(viewHolder.bindingAdapterPosition)
        }
        // Cleared after the first bind, so every later bind animates.
        item.isFirstInit = false
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return QuestionnaireViewHolder(parent)
    }

    inner class QuestionnaireViewHolder(parent: ViewGroup) : BindingViewHolder<ItemQuestionnaireBinding>(
        ItemBindings.inflate(parent, ItemQuestionnaireBinding::inflate)
    )
}
