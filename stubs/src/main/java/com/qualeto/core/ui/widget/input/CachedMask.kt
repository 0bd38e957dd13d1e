// Stand-in for input-mask-android's Mask as the project uses it (com.qualeto.core.ui.widget.input.
// MaskTextWatcher and BankCardTransitionListener); the library is not served by any registry. It is
// the stand-in Mask (see com/redmadrobot/inputmask/helper/Mask.kt) with the members the callers use:
//   CachedMask.getOrCreate(format, notations)  the mask for a format, parsed once and reused
//   apply(text)                   formats text; the result holds the text and caret, the extracted
//                                 value, the affinity and whether the mask is complete
//   maxValueLength()              most value characters the mask takes
//   firstState                    the first state of the mask
//   CachedMask.placeholder(state, prefix)  prefix + the placeholder from state on
package com.qualeto.core.ui.widget.input

import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.State

class CachedMask(format: String) : Mask(format) {

    class Formatted(
        @JvmField val text: CaretText,
        @JvmField val extractedValue: String,
        @JvmField val affinity: Int,
        @JvmField val complete: Boolean,
    )

    @JvmField
    val firstState: State = initialState

    fun apply(text: CaretText): Formatted {
        val result = apply(text.toCaretString())
        return Formatted(
            CaretText.of(result.formattedText), result.extractedValue, result.affinity, result.complete,
        )
    }

    fun maxValueLength(): Int = totalValueLength()

    companion object {
        private val cache = HashMap<String, CachedMask>()

        @JvmStatic
        fun getOrCreate(format: String, customNotations: List<Any>): CachedMask = synchronized(cache) {
            cache.getOrPut(format) { CachedMask(format) }
        }

        @JvmStatic
        fun placeholder(state: State?, prefix: String): String = appendPlaceholder(state, prefix)
    }
}
