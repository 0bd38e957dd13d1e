/*
 * Takes a view, a form item and visible and enabled flags; its body is empty, so nothing changes.
 */
package app.form

import ru.fendatia.cbr.internal.core.presentation.form.AccountingActivationOtpView
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

@Suppress("UNUSED_PARAMETER")
fun applyItemState(
    view: AccountingActivationOtpView,
    item: FormItem,
    visible: Boolean,
    enabled: Boolean,
) {
}
