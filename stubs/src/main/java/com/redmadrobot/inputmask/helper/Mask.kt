// Stand-in for input-mask-android's com.redmadrobot.inputmask.helper.Mask (the library is not served
// by any registry). Written from the callers' use and the mask strings in the project, not from the
// vendor's code. It formats typed text by a mask and extracts the entered value.
//
// Mask grammar:
//   [ ... ]  characters the user enters:  0 digit, 9 optional digit, A letter, a optional letter,
//            _ letter or digit, - optional letter or digit, … repeats the previous kind any number
//            of times. They go into the text and into the extracted value.
//   { ... }  literal characters that go into the text and into the extracted value.
//   other    literal characters that go into the text only (e.g. "+7 (", ") ", "-").
//   \x       the character x taken literally.
// Example: "+7 ([000]) [000]-[00]-[00]" turns "9991234567" into "+7 (999) 123-45-67" with the
// extracted value "9991234567".
//
// Custom notations are not supported: the project passes none.
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.CaretString
import com.redmadrobot.inputmask.model.State

open class Mask(val format: String) {

    /** First state of the parsed mask. */
    val initialState: State = parse(format)

    class Result(
        /** The formatted text and the caret position in it. */
        val formattedText: CaretString,
        /** The characters entered into value states plus the {fixed} literals. */
        val extractedValue: String,
        /** +1 for each input character the mask took as is, -1 for each one it dropped and for
         * each literal it had to insert. */
        val affinity: Int,
        /** True when no mandatory value state is left unfilled. */
        val complete: Boolean,
    )

    fun apply(text: CaretString): Result {
        val input = text.string
        val caret = text.caretPosition.coerceIn(0, input.length)
        val gravity = text.caretGravity
        val forward = gravity is CaretString.CaretGravity.FORWARD
        val out = StringBuilder()
        val value = StringBuilder()
        var affinity = 0
        var state: State = initialState
        var i = 0
        var caretOut = if (caret == 0) 0 else -1

        while (i < input.length) {
            val s = state
            val c = input[i]
            // What this step does with the input character: takes it, drops it, or leaves it for
            // the next state (after inserting a literal, or skipping an optional state).
            var consumed = false
            var inserted = false
            when (s) {
                is State.End -> break
                is State.Value -> when {
                    s.kind.accepts(c) -> {
                        out.append(c)
                        value.append(c)
                        consumed = true
                        if (!s.repeating) state = s.next
                    }
                    // A repeating state gives way only to the literal that follows it; other
                    // characters it does not take are dropped.
                    s.repeating && !literalMatches(s.next, c) -> {
                        i++
                        affinity--
                        if (i <= caret) caretOut = out.length
                    }
                    !s.mandatory || s.repeating -> state = s.next
                    else -> {
                        i++
                        affinity--
                        if (i <= caret) caretOut = out.length
                    }
                }
                is State.Free -> {
                    out.append(s.char)
                    if (c == s.char) consumed = true else inserted = true
                    state = s.next
                }
                is State.Fixed -> {
                    out.append(s.char)
                    value.append(s.char)
                    if (c == s.char) consumed = true else inserted = true
                    state = s.next
                }
            }
            if (consumed) {
                i++
                affinity++
                if (i <= caret) caretOut = out.length
            } else if (inserted) {
                affinity--
                // A literal inserted right at the caret goes before it when typing, after it when
                // deleting.
                if (i < caret || (i == caret && forward)) caretOut = out.length
            }
        }
        // Characters past the end of the mask are dropped.
        affinity -= input.length - i

        if (gravity is CaretString.CaretGravity.FORWARD && gravity.autocomplete && caret == input.length) {
            // Appends the literals that follow, up to the next value state.
            while (true) {
                val s = state
                if (s is State.Free) {
                    out.append(s.char)
                } else if (s is State.Fixed) {
                    out.append(s.char)
                    value.append(s.char)
                } else {
                    break
                }
                state = s.next!!
            }
            caretOut = out.length
        }
        if (caretOut < 0) caretOut = out.length

        return Result(
            formattedText = CaretString(out.toString(), caretOut, gravity),
            extractedValue = value.toString(),
            affinity = affinity,
            complete = noMandatoryLeft(state),
        )
    }

    /** The mask with each value state shown as 0 (digit), a (letter) or - (letter or digit). */
    fun placeholder(): String = appendPlaceholder(initialState, "")

    /** Most value characters the mask takes; a repeating state counts as unbounded. */
    fun totalValueLength(): Int {
        var count = 0
        var s: State? = initialState
        while (s != null) {
            if (s is State.Value) {
                if (s.repeating) return Int.MAX_VALUE
                count++
            }
            s = s.next
        }
        return count
    }

    companion object {
        private val cache = HashMap<String, Mask>()

        /** A mask for [format], parsed once and reused. */
        @JvmStatic
        fun getOrCreate(format: String, customNotations: List<Any>): Mask = synchronized(cache) {
            cache.getOrPut(format) { Mask(format) }
        }

        /** [prefix] followed by the placeholder of the mask from [state] on. */
        @JvmStatic
        fun appendPlaceholder(state: State?, prefix: String): String {
            val sb = StringBuilder(prefix)
            var s = state
            while (s != null) {
                when (s) {
                    is State.Value -> {
                        sb.append(s.kind.placeholder)
                        if (s.repeating) break
                    }
                    is State.Free -> sb.append(s.char)
                    is State.Fixed -> sb.append(s.char)
                    is State.End -> break
                }
                s = s.next
            }
            return sb.toString()
        }

        private fun literalMatches(state: State, c: Char): Boolean =
            (state is State.Free && state.char == c) || (state is State.Fixed && state.char == c)

        private fun noMandatoryLeft(from: State): Boolean {
            var s: State? = from
            while (s != null) {
                if (s is State.Value && s.mandatory && !s.repeating) return false
                s = s.next
            }
            return true
        }

        private sealed class Token {
            class Value(val kind: State.Kind, val mandatory: Boolean) : Token()
            object Repeat : Token()
            class Free(val char: Char) : Token()
            class Fixed(val char: Char) : Token()
        }

        private fun parse(format: String): State {
            val tokens = ArrayList<Token>()
            var inValue = false
            var inFixed = false
            var escaped = false
            for (c in format) {
                if (escaped) {
                    tokens.add(if (inFixed) Token.Fixed(c) else Token.Free(c))
                    escaped = false
                    continue
                }
                when {
                    c == '\\' -> escaped = true
                    c == '[' && !inFixed -> inValue = true
                    c == ']' && inValue -> inValue = false
                    c == '{' && !inValue -> inFixed = true
                    c == '}' && inFixed -> inFixed = false
                    inValue -> tokens.add(
                        when (c) {
                            '0' -> Token.Value(State.Kind.DIGIT, true)
                            '9' -> Token.Value(State.Kind.DIGIT, false)
                            'A' -> Token.Value(State.Kind.LETTER, true)
                            'a' -> Token.Value(State.Kind.LETTER, false)
                            '_' -> Token.Value(State.Kind.ALPHANUMERIC, true)
                            '-' -> Token.Value(State.Kind.ALPHANUMERIC, false)
                            '…' -> Token.Repeat
                            else -> Token.Fixed(c)
                        },
                    )
                    inFixed -> tokens.add(Token.Fixed(c))
                    else -> tokens.add(Token.Free(c))
                }
            }
            // The chain is built from the end so each state knows its successor.
            var next: State = State.End
            var k = tokens.size - 1
            while (k >= 0) {
                val t = tokens[k]
                next = when (t) {
                    is Token.Value -> State.Value(t.kind, t.mandatory, false, next)
                    is Token.Free -> State.Free(t.char, next)
                    is Token.Fixed -> State.Fixed(t.char, next)
                    is Token.Repeat -> {
                        // "…" repeats the kind of the value state before it (digits by default).
                        val previous = tokens.getOrNull(k - 1) as? Token.Value
                        if (previous != null) k--
                        State.Value(previous?.kind ?: State.Kind.DIGIT, false, true, next)
                    }
                }
                k--
            }
            return next
        }
    }
}
