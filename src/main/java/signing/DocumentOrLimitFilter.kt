/*
 * Two type predicates that ignore the list and Int arguments and test only whether an item is a
 * Document or a MonthlyLimit.
 */
package signing

import com.qualeto.android.domain.entity.crypto.MonthlyLimit
import com.qualeto.android.domain.entity.event.Event

private val IsDocument: (Any, List<Any>, Int) -> Boolean = { item, _, _ ->
    item is Event.SignDocumentsDigitalSignature.Document
}

private val IsMonthlyLimit: (Any, List<Any>, Int) -> Boolean = { item, _, _ ->
    item is MonthlyLimit
}
