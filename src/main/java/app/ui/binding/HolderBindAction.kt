package app.ui.binding

import app.binding2.TextBinding
import app.ui.store.DelegateViewHolder
import employees.HeaderItem

/**
 * Bind action of a list row, selected by [kind]; the payloads are not read. Kind 6 binds a
 * section header of the employee list (KoinModuleBlock(1)): its text view shows the string
 * resource the HeaderItem names.
 */
class HolderBindAction(val kind: Int, val holder: DelegateViewHolder<*, *>) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        (holder.binding as TextBinding).text.setText((holder.getItem() as HeaderItem).sectionId)
    }
}
