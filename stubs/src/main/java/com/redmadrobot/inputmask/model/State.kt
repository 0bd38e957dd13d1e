// Part of the stand-in for input-mask-android (not served by any registry): one step of a parsed
// mask. The states of a mask form a chain from its first state to [State.End]. Own design, written
// for the mask grammar the project's masks use (see helper/Mask.kt).
package com.redmadrobot.inputmask.model

sealed class State {
    /** The following state; null only for [End]. */
    abstract val next: State?

    /** Kind of character a value state accepts. */
    enum class Kind(val placeholder: Char) {
        DIGIT('0'),
        LETTER('a'),
        ALPHANUMERIC('-');

        fun accepts(c: Char): Boolean = when (this) {
            DIGIT -> c.isDigit()
            LETTER -> c.isLetter()
            ALPHANUMERIC -> c.isLetterOrDigit()
        }
    }

    /** A character the user enters; it goes into the text and into the extracted value. With
     * [repeating] the state accepts any number of characters of its kind (the `…` notation). */
    class Value(
        val kind: Kind,
        val mandatory: Boolean,
        val repeating: Boolean,
        override val next: State,
    ) : State()

    /** A literal outside brackets: shown in the text, left out of the extracted value. */
    class Free(val char: Char, override val next: State) : State()

    /** A literal in braces: shown in the text and kept in the extracted value. */
    class Fixed(val char: Char, override val next: State) : State()

    /** End of the mask; further input is dropped. */
    object End : State() {
        override val next: State? get() = null
    }
}
