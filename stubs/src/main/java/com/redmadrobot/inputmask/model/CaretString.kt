// Stand-in for input-mask-android's com.redmadrobot.inputmask.model.CaretString (the library is not
// served by any registry). Written from the callers' use, not from the vendor's code: a text, the
// caret position inside it, and which way the caret leans when characters are inserted at it.
package com.redmadrobot.inputmask.model

class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity,
) {
    sealed class CaretGravity {
        /** Typing: literals met at the caret are inserted before it; with [autocomplete] the
         * literals that follow the end of the text are appended too. */
        class FORWARD(val autocomplete: Boolean) : CaretGravity()

        /** Deleting: the caret stays in front of literals inserted at it. */
        class BACKWARD(val autoskip: Boolean) : CaretGravity()
    }

    override fun toString(): String = "CaretString(string=$string, caretPosition=$caretPosition)"
}
