/*
 * Three-argument predicate that reads only its first argument and returns a Boolean typed as Any,
 * chosen by the type field.
 */
package app.ui.binding

import app.payment.model.StringPairParcel
import com.qualeto.android.domain.entity.phonebook.Contact
import counterparty.CounterPartyItem
import kotlin.jvm.internal.Lambda

/** Checks whether a list item has the kind selected by [type]. */
class ContentTypePredicate(arity: Int, val type: Int) : Lambda<Any?>(arity), (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (type) {
            0 -> p1 is Contact
            1 -> p1 is CounterPartyItem
            // Type 2 matches any non-null item; every value other than 0 to 3 tests for a List.
            2 -> p1 != null
            3 -> p1 is StringPairParcel
            else -> p1 is List<*>
        }
    }
}
