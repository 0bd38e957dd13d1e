// Stand-in for input-mask-android's com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
// (the library is not served by any registry). Written from the callers' use: it rates how well a
// text fits a mask, so a watcher with several masks can pick the best one (higher is better).
package com.redmadrobot.inputmask.helper

import com.qualeto.core.ui.widget.input.CaretText
import com.redmadrobot.inputmask.model.CaretString

enum class AffinityCalculationStrategy {
    /** How much of the whole text the mask takes as is (see [Mask.Result.affinity]). */
    WHOLE_STRING,

    /** How closely the entered value fills the mask: 0 when it fills it exactly, negative when
     * room is left, Int.MIN_VALUE when the text has more letters and digits than the mask takes. */
    EXTRACTED_VALUE_CAPACITY;

    fun calculateAffinityOfMask(mask: Mask, text: CaretText): Int = affinityOf(mask, text.toCaretString())

    private fun affinityOf(mask: Mask, text: CaretString): Int = when (this) {
        WHOLE_STRING -> mask.apply(text).affinity
        EXTRACTED_VALUE_CAPACITY -> {
            val capacity = mask.totalValueLength()
            if (text.string.count { it.isLetterOrDigit() } > capacity) {
                Int.MIN_VALUE
            } else {
                mask.apply(text).extractedValue.length - capacity
            }
        }
    }
}
