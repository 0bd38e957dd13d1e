/*
 * A type predicate for three-argument callbacks: invoke checks only the item against the class
 * chosen by variant and ignores the list and position. Variants 0 to 7 map to fixed types. Any
 * other value, negatives included, tests for HelpItem, and a null item always gives false.
 */
package app.click

import app.functions.Func3
import app.grid.GridItem
import app.help.HelpItem
import app.info.InfoItem
import app.profile.ProfileItem
import app.quick.QuickItem
import app.vault.VaultItem
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.domain.entity.ors.OpeningStep
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import kotlin.jvm.internal.Lambda

class TypeMatcher(arity: Int, @JvmField val variant: Int) : Lambda<Any?>(arity), Func3 {
    override fun invoke(item: Any?, items: Any?, position: Any?): Any? =
        when (variant) {
            0 -> item is VaultItem
            1 -> item is InfoItem
            2 -> item is ProfileItem
            3 -> item is Merchant
            4 -> item is QuickItem
            5 -> item is OpeningStep
            6 -> item is OpeningDetails.Meeting
            7 -> item is GridItem
            else -> item is HelpItem
        }
}
