/*
 * Supplies a list-item type check chosen by an integer kind.
 */
package app.ui.views

import app.sbp.SbpBankInfo
import app.ui.items.ImageItem
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlin.Function3
import kotlin.jvm.internal.Lambda
import alnotor.NetworkItem

// Tells whether a list item is of the type selected by kind
class TypePredicate(arity: Int, @JvmField val kind: Int) :
    Lambda<Boolean>(arity), Function3<Any?, List<*>, Int, Boolean> {
    /**
     * List and position are ignored; kinds 0, 1 and 2 pick the first three types, and every other
     * value, negatives included, tests for BankAccount.
     */
    override fun invoke(item: Any?, list: List<*>, position: Int): Boolean =
        when (kind) {
            0 -> item is ImageItem
            1 -> item is NetworkItem
            2 -> item is SbpBankInfo
            else -> item is BankAccount
        }
}
