// Stand-in for the obfuscated copy of input-mask-android's CaretString that the project's
// com.qualeto.core.ui.widget.input.MaskTextWatcher uses under the name em.a_2 (the library is not
// served by any registry). a = the text, b = the caret position, c = the caret gravity:
// a_3.b_2(autocomplete) leans forward (typing), a_3.a_4(autoskip) leans backward (deleting).
// It converts to and from com.redmadrobot.inputmask.model.CaretString, which does the work.
package em

import com.redmadrobot.inputmask.model.CaretString

class a_2(
    @JvmField val a: String,
    @JvmField val b: Int,
    @JvmField val c: a_3,
) {
    sealed class a_3 {
        class b_2(val autocomplete: Boolean) : a_3()

        class a_4(val autoskip: Boolean) : a_3()
    }

    fun toCaretString(): CaretString = CaretString(
        a,
        b,
        when (c) {
            is a_3.b_2 -> CaretString.CaretGravity.FORWARD(c.autocomplete)
            is a_3.a_4 -> CaretString.CaretGravity.BACKWARD(c.autoskip)
        },
    )

    companion object {
        @JvmStatic
        fun of(caretString: CaretString): a_2 = a_2(
            caretString.string,
            caretString.caretPosition,
            when (val gravity = caretString.caretGravity) {
                is CaretString.CaretGravity.FORWARD -> a_3.b_2(gravity.autocomplete)
                is CaretString.CaretGravity.BACKWARD -> a_3.a_4(gravity.autoskip)
            },
        )
    }
}
