/*
 * Compares the mixed row types of the opening list for DiffUtil. Identity depends on type alone,
 * and contents then decide whether a matched row is rebound.
 */
package ui.adapter.opening

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.ors.OpeningDetails
import opening.StepsFooter

internal class OpeningDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(a: Any, b: Any): Boolean {
        return when {
            // Only these six fields count here; a change in any other Company field does not mark
            // the row as changed.
            a is OpeningDetails.Company && b is OpeningDetails.Company -> {
                a.changeAvailable == b.changeAvailable &&
                    a.status == b.status &&
                    a.inn == b.inn &&
                    a.ogrn == b.ogrn &&
                    a.address == b.address &&
                    a.name == b.name
            }
            a is OpeningDetails.Meeting && b is OpeningDetails.Meeting -> {
                a.changeAvailable == b.changeAvailable &&
                    a.status == b.status &&
                    a.address == b.address &&
                    a.slot == b.slot &&
                    a.city == b.city
            }
            a is StepsHeader && b is StepsHeader -> {
                // Data class equality, so a change in any of the five header fields marks the
                // header as changed.
                a == b
            }
            a is StepsFooter && b is StepsFooter -> {
                // A footer has no compared state, so it is never reported as changed.
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Any two rows of the same listed type count as the same item. For example, an old and a new
     * Company with different inn still match, so the row is rebound rather than replaced.
     */
    override fun areItemsTheSame(a: Any, b: Any): Boolean {
        return when {
            a is OpeningDetails.Company && b is OpeningDetails.Company -> true
            a is OpeningDetails.Meeting && b is OpeningDetails.Meeting -> true
            a is StepsFooter && b is StepsFooter -> true
            a is StepsHeader && b is StepsHeader -> true
            else -> false
        }
    }
}
