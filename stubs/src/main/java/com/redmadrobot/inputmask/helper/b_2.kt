// Stand-in for the obfuscated name b_2 under which the project uses input-mask-android's Mask
// (com.qualeto.core.ui.widget.input.MaskTextWatcher and BankCardTransitionListener); the library is
// not served by any registry. It is the stand-in Mask (see Mask.kt) with the short member names
// the callers use:
//   b_2.b_3.a(format, notations)  the mask for a format, parsed once and reused
//   c(text)                       formats text; result a = text and caret, b = extracted value,
//                                 c = affinity, d = complete
//   a()                           most value characters the mask takes
//   b                             the first state of the mask
//   b_2.b(state, prefix)          prefix + the placeholder from state on
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.State
import em.a_2

class b_2(format: String) : Mask(format) {

    class c_3(
        @JvmField val a: a_2,
        @JvmField val b: String,
        @JvmField val c: Int,
        @JvmField val d: Boolean,
    )

    @JvmField
    val b: State = initialState

    fun c(text: a_2): c_3 {
        val result = apply(text.toCaretString())
        return c_3(a_2.of(result.formattedText), result.extractedValue, result.affinity, result.complete)
    }

    fun a(): Int = totalValueLength()

    companion object b_3 {
        private val cache = HashMap<String, b_2>()

        @JvmStatic
        fun a(format: String, customNotations: List<Any>): b_2 = synchronized(cache) {
            cache.getOrPut(format) { b_2(format) }
        }

        @JvmStatic
        fun b(state: State?, prefix: String): String = appendPlaceholder(state, prefix)
    }
}
