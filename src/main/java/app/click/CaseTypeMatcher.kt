/*
 * A type predicate for three-argument callbacks: invoke tests only its first argument against the
 * class that variant picks. Any variant other than 0 to 3, negatives included, tests for
 * HistoryItem, and a null item always gives false.
 */
package app.click

import app.catalog.CatalogItem
import app.dashboard.DashboardItem
import app.functions.Func3
import app.history.HistoryItem
import app.profile.ProfileHeader
import app.widgets.WidgetItem
import kotlin.jvm.internal.Lambda

class CaseTypeMatcher(arity: Int, @JvmField val variant: Int) : Lambda<Any?>(arity), Func3 {
    override fun invoke(item: Any?, items: Any?, position: Any?): Any? =
        when (variant) {
            0 -> item is CatalogItem
            1 -> item is ProfileHeader
            2 -> item is DashboardItem
            3 -> item is WidgetItem
            else -> item is HistoryItem
        }
}
