/*
 * Holds a quality's name, type, three icon strings and a mutable selection flag.
 */
package app.advisor

import com.qualeto.android.domain.entity.sylavel.QualityType

data class QualityObject(
        val name: String,
        val type: QualityType,
        val iconUnselected: String,
        val iconSelected: String,
        val iconAnimation: String,
        var isSelected: Boolean
) {
    /**
     * Ignores the receiver: builds a copy of the argument with isSelected forced to true, without
     * changing the argument itself.
     */
    fun select(quality: QualityObject): QualityObject = QualityObject(quality.name, quality.type, quality.iconUnselected, quality.iconSelected, quality.iconAnimation, true)
}
