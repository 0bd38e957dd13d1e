/*
 * Lookup for a confirmation view that returns null for any key and filter.
 */
package app.form

import ru.fendatia.cbr.internal.core.presentation.form.ConfirmOperationView

@Suppress("UNUSED_PARAMETER")
fun lookupItems(view: ConfirmOperationView, key: String, filter: String): List<*>? {
    return null
}
