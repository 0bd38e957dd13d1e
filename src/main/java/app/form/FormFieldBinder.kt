/*
 * Three top-level functions taking an ExchangeView with a field id and items, a form item and
 * errors, or a form item and a value; each body is empty, so a call returns without touching its
 * arguments.
 */
package app.form

import android.content.Context
import ru.fendatia.cbr.internal.core.presentation.form.ExchangeView
import ru.fendatia.cbr.internal.core.presentation.form.FieldId
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

@Suppress("UNUSED_PARAMETER")
fun bindFieldItems(view: ExchangeView, context: Context, id: FieldId, items: List<*>) {
}

@Suppress("UNUSED_PARAMETER")
fun setItemErrors(view: ExchangeView, item: FormItem, errors: List<*>) {
}

@Suppress("UNUSED_PARAMETER")
fun setItemValue(view: ExchangeView, item: FormItem, value: String) {
}
