/*
 * Reformats a money amount as the user types. beforeTextChanged records a single deleted
 * character. onTextChanged rebuilds the text with space thousands separators and at most two
 * decimals after a comma, then works out the new cursor. afterTextChanged writes that text back.
 * The callbacks pass state through the private fields, so they rely on TextWatcher calling them in
 * that order for each edit.
 */
package app.ui.input

import android.text.Editable
import android.text.TextWatcher
import com.qualeto.core.ui.widget.input.HiceFocusInputEditText
import kotlin.math.max
import kotlin.math.min

/**
 * Форматирует сумму: разделители тысяч, сохраняет позицию курсора.
 */
class AmountFormatWatcher(
    private val input: HiceFocusInputEditText,
    private val listener: (String) -> Unit
) : TextWatcher {

    /**
     * Set only for a one-character deletion: the remaining digits and commas, and the cursor
     * counted among them.
     */
    private var rawText: String? = null
    private var cursorDigits: Int? = null
    /**
     * Pending text and cursor for afterTextChanged; null means no rewrite is needed.
     */
    private var lastFormatted: String? = null
    private var lastCursor: Int? = null

    override fun beforeTextChanged(
        s: CharSequence?, start: Int, count: Int, after: Int
    ) {
        if (count == 1 && after == 0) {
            val before = s.toString().substring(0, start)
            val isSeparator = { c: Char -> !c.isDigit() && c != ',' }
            val spacesBefore = before.count(isSeparator)
            val digits =
                s?.filter { it.isDigit() || it == ',' }.toString()
            // Converts the text index into an index among digits and commas by skipping the space
            // separators before it; a deleted separator takes the digit before it.
            val digitsOut = start - spacesBefore - (if (isSeparator(s!![start])) 1 else 0)
            cursorDigits = max(0, digitsOut)
            // The text left once the digit is gone (not the deleted digit itself).
            rawText = if (digitsOut < 0) digits else digits.removeRange(digitsOut, digitsOut + count)
        } else {
            rawText = null
            cursorDigits = null
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A dot is treated as the decimal comma; anything after a second comma is dropped by the
        // split below.
        val text = (rawText ?: s.toString()).replace(".", ",")
        val remaining = text.filter { it.isDigit() || it == ',' }
        val split = remaining.split(',')
        var intPart = split[0]
        var firstNonZero = intPart.indexOfFirst { it != '0' }
        if (firstNonZero == -1) firstNonZero = intPart.length
        // Collapse a run of leading zeros down to a single one
        if (intPart.startsWith("00")) intPart = intPart.drop(firstNonZero - 1)
        var frac = ""
        if (split.size > 1) {
            frac = "," + split[1].substring(0, min(2, split[1].length))
        }
        // Four digits stay unseparated; longer parts are grouped from the right, so 12345 becomes
        // 12 345.
        val result = when {
            intPart.length <= 4 -> intPart
            else -> intPart.reversed().chunked(3).reversed().joinToString(" ") { it.reversed() }
        } + frac
        listener.invoke(result)
        if (result != s?.toString()) {
            val cursor = cursorDigits
            val cursorInResult = when {
                cursor != null -> {
                    val start = cursor
                    var spacesCount = 0
                    var i = 0
                    // Counts spaces within the first cursorDigits positions, widening the bound
                    // for each one; in 12 345 with cursorDigits 3 one space is found, so the
                    // cursor lands at 4, after the 3.
                    var start1 = cursorDigits ?: 0
                    if (result.isNotEmpty()) {
                        while (i < start1 && i < result.length) {
                            if (result[i] == ' ') {
                                spacesCount++
                                start1++
                            }
                            i++
                        }
                    }
                    start + spacesCount
                }
                else -> {
                    // Keeps the cursor's distance from the end: typing at the end of 12345 gives
                    // offset 0 and cursor 6 in 12 345.
                    var start = input.selectionStart - (s?.length ?: 0)
                    result.length + start
                }
            }
            lastFormatted = result
            lastCursor = cursorInResult
        } else {
            lastFormatted = null
            lastCursor = null
        }
    }

    override fun afterTextChanged(s: Editable?) {
        val formatted = lastFormatted
        val cursor = lastCursor
        if (formatted != null && cursor != null) {
            // Detaching before setText keeps the watcher from reacting to its own rewrite.
            input.removeTextChangedListener(this)
            input.setText(formatted)
            input.setSelection(max(0, cursor))
            input.addTextChangedListener(this)
        }
    }
}
