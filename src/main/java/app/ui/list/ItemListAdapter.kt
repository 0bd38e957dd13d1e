/*
 * Diff-based adapter for AnswerObject lists that uses ItemDiffCallback and, on creation, passes
 * d.a one b_2 built from a binding factory, a type matcher, a formatter and InflaterProvider.
 */
package app.ui.list

import app.adapter.DiffDelegationAdapter as e_2
import app.advisor.AnswerObject
import app.ui.binding.ViewBindingFactory
import app.ui.store.b_2
import employees.ItemFormatter
import ui.adapters.ItemTypeMatcher

class ItemListAdapter : e_2<AnswerObject>(ItemDiffCallback()) {
    init {
        d.a(
            b_2(
                ViewBindingFactory(11),
                ItemTypeMatcher(3, 9),
                ItemFormatter(4),
                InflaterProvider
            ))
    }
}
