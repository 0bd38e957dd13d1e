// Stand-in for the copy of input-mask-android's CaretString that the project's
// com.qualeto.core.ui.widget.input.MaskTextWatcher uses (the library is not served by any registry):
// the text, the caret position and the caret gravity: CaretGravity.Forward(autocomplete) leans
// forward (typing), CaretGravity.Backward(autoskip) leans backward (deleting).
// It converts to and from com.redmadrobot.inputmask.model.CaretString, which does the work.
package com.qualeto.core.ui.widget.input

import com.redmadrobot.inputmask.model.CaretString

class CaretText(
    @JvmField val text: String,
    @JvmField val caretPosition: Int,
    @JvmField val caretGravity: CaretGravity,
) {
    sealed class CaretGravity {
        class Forward(val autocomplete: Boolean) : CaretGravity()

        class Backward(val autoskip: Boolean) : CaretGravity()
    }

    fun toCaretString(): CaretString = CaretString(
        text,
        caretPosition,
        when (caretGravity) {
            is CaretGravity.Forward -> CaretString.CaretGravity.FORWARD(caretGravity.autocomplete)
            is CaretGravity.Backward -> CaretString.CaretGravity.BACKWARD(caretGravity.autoskip)
        },
    )

    companion object {
        @JvmStatic
        fun of(caretString: CaretString): CaretText = CaretText(
            caretString.string,
            caretString.caretPosition,
            when (val gravity = caretString.caretGravity) {
                is CaretString.CaretGravity.FORWARD -> CaretGravity.Forward(gravity.autocomplete)
                is CaretString.CaretGravity.BACKWARD -> CaretGravity.Backward(gravity.autoskip)
            },
        )
    }
}
