/*
 * Keeps an amount field showing a grouped, formatted number while holding the plain typed digits
 * in rawText. The platform calls beforeTextChanged, onTextChanged and afterTextChanged in that
 * order for each edit. The first records the caret and any deleted text. The second keeps the
 * inserted characters reduced to digits and commas. The third splices them into rawText or cuts
 * from it, pads and formats the result, then moves the caret, with applyValue finishing insertions
 * and clamping oversized values; results go out through updateCallback as display text plus a tail
 * of template from computeSuffix.
 */
package app.amount.input

import android.text.Editable
import android.text.TextWatcher
import app.format.AppHelper
import app.model.Currency2
import app.ui.helpers.TextHelpers
import app.text.StringUtils
import com.qualeto.core.ui.widget.input.HiceTextInputEditTextSelector
import kotlin.math.abs

/**
 * template is sent whole as the suffix while the value is empty and as a tail from computeSuffix
 * otherwise; onCommit runs only when applyValue clamps an oversized value.
 */
class AmountTextWatcher2(
    val editor: HiceTextInputEditTextSelector,
    val template: String,
    private val onCommit: () -> Any?,
    val updateCallback: CallbackDispatcher,

    ) : TextWatcher {

    /**
     * Holds the unformatted string produced by the last insertion and is the default text for
     * countSpacesOf.
     */
    var formatted: String? = null
    /**
     * Text about to be deleted, captured in beforeTextChanged; null for insertions and
     * replacements.
     */
    private var removedText: String? = null
    /**
     * Last formatted text sent through the callback, with NBSP group separators; null while the
     * field is empty, and caret shifts are measured against it.
     */
    private var displayText: String? = null
    /**
     * Caret position before the edit in display coordinates, so the NBSPs before it must be
     * subtracted to get an index into rawText.
     */
    private var cursor: Int? = 0
    /**
     * One-shot flag: each edit sets it and the selection listener clears it on the next selection
     * change.
     */
    var needsSelectionReset = true
    /**
     * The number as typed: digits and at most one comma, without separators; every display string
     * is formatted from it.
     */
    var rawText: String? = ""
    /**
     * Inserted text kept by onTextChanged, reduced to digits and commas; null when the edit was
     * not a kept insertion.
     */
    private var pendingInput: String? = null
    private var suffix: String? = null
    private val formatter = Currency2()

    init {
        // After an edit the platform may put the caret elsewhere; the first collapsed selection
        // more than 3 positions from cursor is pulled back, e.g. cursor 5 and caret 12 differ by
        // 7, so it returns to 5. The flag clears on that first change either way.
        editor.onChangeSelection = { selStart, selEnd ->
            if (needsSelectionReset) {
                needsSelectionReset = false
                if (selStart == selEnd && cursor != null && abs(cursor!! - selStart) > 3) {
                    setCursor(cursor!!)
                }
            }
        }
    }

    /**
     * Установка курсора в нужную позицию
     */
    private fun setCursor(start: Int) {
        // Any exception from setSelection is printed and dropped, so a cursor computed out of
        // range does not abort the edit handling.
        try {
            editor.setSelection(start)
        } catch (e: Exception) {
            println(e.message)
        }
    }
    // ------------------- AFTER TEXT CHANGED --------------------------
    /**
     * Основной метод, вызываемый после изменения текста в поле ввода.
     */
    override fun afterTextChanged(editable: Editable?) {
        val callback = updateCallback
        val original = pendingInput
        try {
            when {
                // Если editable == null или пустая строка -> сброс
                editable == null || editable.isEmpty() -> {
                    // Clears all state so the next keystroke starts from an empty rawText; the
                    // callback shows no text and the whole template.
                    pendingInput = null
                    formatted = null
                    suffix = null
                    displayText = null
                    rawText = ""
                    needsSelectionReset = true
                    setCursor(0)
                    callback.invoke(null, StringBuilder(template))
                }

                // Вставляем "original" в текущую позицию
                editable.isNotEmpty() && original != null -> {
                    // The current value reformatted is used only for the length check against the
                    // caret below.
                    var formattedRawNumber = rawText?.run {
                        AppHelper.formatDouble(
                            TextHelpers.parseLocalizedDouble(this)
                        )
                    }

                    // Проверка на запятую
                    val lastChar = rawText?.lastOrNull()
                    if (lastChar != null && lastChar == ',') {
                        formattedRawNumber = formattedRawNumber + ","
                    }

                    // Если строка короче, чем cursor
                    if ((formattedRawNumber?.length ?: 0) < (cursor ?: 0)) {
                        setCursor((rawText?.length ?: 0) + (original?.length ?: 0))
                    }

                    // Re-arms the selection listener so the caret placed here is restored if the
                    // platform moves it.
                    needsSelectionReset = true

                    // Если слишком длинно — восстанавливаем displayText
                    if ((rawText?.length ?: 0) + (original?.length ?: 0) > 18) {
                        setCursor(cursor ?: 0)
                        // The previous display text and suffix are sent again, so the rejected
                        // characters vanish, e.g. 17 raw characters plus a pasted 12 give 19 > 18.
                        callback.invoke(
                            StringBuilder(displayText ?: ""),
                            StringBuilder(suffix ?: template)
                        )
                        return
                    }

                    // Запрет двух запятых и т.п.
                    if (original != null && original.contains(',') && rawText?.contains(',') == true) {
                        setCursor(cursor ?: 0)
                        callback.invoke(
                            StringBuilder(displayText ?: ""),
                            StringBuilder(suffix ?: template)
                        )
                        return
                    }

                    // вставка в текущую позицию курсора (raw text)
                    if ((rawText?.length ?: 0) >= (cursor ?: 0) - countSpacesOf(
                            editable.toString()
                        ) &&
                        rawText != null && !rawText!!.startsWith("0")
                    ) {
                        // The caret maps to a raw index by subtracting the NBSPs before it, e.g. a
                        // caret at 5 in 1 234 has one NBSP before it, so the input goes at raw
                        // index 4, after 1234.
                        rawText = rawText!!.substring(
                            0,
                            (cursor ?: 0) - countSpacesOf(editable.toString())
                        ) +
                                original +
                                rawText!!.substring(
                                    (cursor ?: 0) - countSpacesOf(editable.toString()),
                                    rawText!!.length
                                )
                    } else if (rawText == null || rawText!!.startsWith("0")) {
                        // строка начинается с нуля: дописываем после "0," или разделитель после "0"
                        if (rawText != null && rawText!!.startsWith("0,")) {
                            rawText += original
                        } else if (rawText != null && rawText!!.startsWith("0") && (original == "," || original == ".")) {
                            // Only a comma is appended after a lone leading zero; rawText 0 with
                            // input 0 stays 0, and another digit becomes the first decimal in the
                            // next step. A null rawText stays unchanged.
                            rawText += original
                        }
                    } else {
                        // иначе дописываем в конец
                        rawText += original
                    }

                    // если rawText == "0" и original != "0" -> "0,original"
                    val (resultStr, isFirstInsert) = run {
                        // When rawText is exactly "0", the text starts with 0 and the input is not "0", the
                        // input becomes the first decimal, so typing 5 gives "0,5"; isFirstInsert
                        // then moves the cursor past the added comma.
                        if (rawText == "0" && editable.startsWith('0') && original != "0") {
                            rawText = "0,$original"
                            Pair(rawText, true)
                        } else {
                            Pair(rawText, false)
                        }
                    }

                    // Запоминаем неформатированное значение
                    formatted = resultStr
                    var finalFormedNumber: String? = resultStr

                    // Если заканчивается запятой
                    if (finalFormedNumber != null && finalFormedNumber.last() == ',') {
                        // A trailing comma is padded to two decimals, e.g. 12, becomes 12,00.
                        finalFormedNumber += "00"
                    } else if (finalFormedNumber != null &&
                        finalFormedNumber.indexOf(',') == finalFormedNumber.lastIndex - 1 &&
                        finalFormedNumber.lastIndex > 0
                    ) {
                        // One decimal gets a zero, e.g. 12,5 becomes 12,50; lastIndex > 0 keeps a
                        // single digit like 5 out, where indexOf gives -1, equal to lastIndex - 1.
                        finalFormedNumber += "0"
                    } else if (finalFormedNumber != null && finalFormedNumber.contains(',')) {
                        // diffLen counts digits after the comma; three or more are cut to two,
                        // e.g. 1,234 has diffLen 3 and becomes 1,23, which also replaces rawText.
                        val diffLen = finalFormedNumber.lastIndex - finalFormedNumber.indexOf(',')
                        if (diffLen >= 3) {
                            finalFormedNumber = finalFormedNumber.dropLast(diffLen - 2)
                            rawText = finalFormedNumber
                            val bigValue = finalFormedNumber.replace(",", ".").toBigDecimalOrNull()
                            applyValue(
                                if (bigValue != null) {
                                    AppHelper.formatDecimal(bigValue, formatter, 20)
                                } else {
                                    null
                                }
                            )
                            setCursor((cursor ?: 0) + 1)
                        }
                    }

                    // Форматируем число
                    if (finalFormedNumber != null) {
                        // BigDecimal needs a dot, so the comma is swapped before parsing; if
                        // formatDecimal returns null the unformatted string is kept.
                        val bigValue = finalFormedNumber.replace(",", ".").toBigDecimalOrNull()
                        if (bigValue != null) {
                            finalFormedNumber = AppHelper.formatDecimal(
                                bigValue,
                                formatter,
                                20
                            ) ?: finalFormedNumber
                        }
                    }

                    applyValue(finalFormedNumber)

                    if (isFirstInsert) setCursor((cursor ?: 0) + 1)
                }

                // -------------------- RANGE DELETE --------------------
                // Удаление диапазона текста
                editable.length != 0 && removedText != null && removedText!!.length <= (rawText?.length ?: 0) -> {
                    needsSelectionReset = true
                    // The start is the caret's raw index (cursor minus the NBSPs before it in
                    // displayText) stepped back by the removed length, or the end of rawText minus
                    // that length when the index lies past it. E.g. backspace at 6 in 12 345: one
                    // NBSP, raw index 5, so index 4 is removed from 12345.
                    val deleteStart = if ((rawText?.length ?: 0) >= (cursor ?: 0) - countSpacesOf(displayText)) {
                        (cursor ?: 0) - countSpacesOf(displayText) - (removedText?.length ?: 0)
                    } else {
                        (rawText?.length ?: 0) - (removedText?.length ?: 0)
                    }

                    val deleteEnd = deleteStart + (removedText?.length ?: 0)

                    rawText = rawText?.removeRange(deleteStart, deleteEnd)

                    val bigValue = rawText?.replace(",", ".")?.toBigDecimalOrNull()

                    val finalFormedNumber: String? =
                        (if (bigValue != null) {
                            AppHelper.formatDecimal(bigValue, formatter, 20)
                        } else {
                            null
                        }) ?: rawText

                    // Считаем неразрывные пробелы до курсора, для сравнения с результирующей строкой

                    val prevLength = countSpacesOf(displayText) // пробелы в прежнем тексте
                    // Counted up to where the caret lands after the deletion, cursor minus the
                    // removed length.
                    val newLength1 = countNbspUpTo(finalFormedNumber, (cursor ?: 0) - (removedText?.length ?: 0)) // пробелы в новом тексте

                    val newSuffix = computeSuffix(rawText)

                    /** * Разница нужна для того чтобы скорректировать курсор,
                     * если в результирующей строке размер изменился,
                     * то сдвигаем курсор в зависимости от разницы в результатах
                     * */
                    val previous = displayText
                    if (previous != null) {
                        // Adds the change in NBSPs before the caret to the change in other
                        // characters, e.g. deleting 4 at caret 5 in 1 234: if the new text is 123,
                        // NBSPs go 1 to 0 and digits 4 to 3, so the caret moves by -2 to 3; no
                        // move when cursor is below the shift size.
                        val lengthDiff = newLength1 - prevLength +
                                ((finalFormedNumber?.filter { it != '\u00A0' }?.length ?: 0) -
                                        previous.filter { it != '\u00A0' }.length)

                        if (lengthDiff != 0) {
                            if ((cursor ?: 0) >= abs(lengthDiff)) {
                                displayText = finalFormedNumber
                                setCursor((cursor ?: lengthDiff) + lengthDiff)
                            }
                        }
                    }

                    // An empty result is stored as null so the next edit sees no previous text.
                    displayText = if (finalFormedNumber.isNullOrEmpty()) {
                        null
                    } else {
                        finalFormedNumber
                    }

                    callback.invoke(
                        StringBuilder(finalFormedNumber!!),
                        StringBuilder(newSuffix)
                    )
                    return
                }
                // Если удаляют больше, чем у нас есть
                removedText?.length ?: 0 > rawText?.length ?: 0 -> {
                    // Deleting more than rawText holds clears the value and shows the whole
                    // template.
                    rawText = ""
                    displayText = null
                    needsSelectionReset = true
                    callback.invoke(null, StringBuilder(template))
                }

                // Просто сбрасываем курсор
                else -> {
                    // Any other edit shows no text and the full template while rawText and
                    // displayText keep their values.
                    setCursor(0)
                    callback.invoke(null, StringBuilder(template))
                }
            }
        } catch (e: Exception) {
            println(e.message)
        }
    }

    private fun computeSuffix(rawsText: String?): String {
        // With a comma in rawText the tail starts at length - commaIndex + 1, so 12, gives 2, 12,5
        // gives 3 and 12,50 gives 4; without one it starts at template's comma, or at 1 if it has
        // none; empty rawText keeps all of template.
        var out = template
        if ((rawsText?.length ?: 0) != 0) {
            /**
             * Если `rawText` включает в себя запятую,
             * тогда берём хвост шаблона в зависимости от позиции запятой
             * */
            if (rawsText != null && rawsText.contains(",")) {
                out = out.substring(rawsText.length - rawsText.indexOf(',') + 1, out.length)
            } else {
                /**
                 * Если запятой в `rawText` нет,
                 * тогда берём значение начиная с запятой шаблона, либо с первого символа.
                 * */
                val comaIndex = template.indexOf(',')
                out = out.substring(if (comaIndex >= 0) comaIndex else 1, out.length)
            }
        }
        suffix = out
        return out
    }
    /**
     * The number of spaces up to the selected position
     */
    fun countSpacesOf(text: String? = formatted): Int {
        // Uses the recorded cursor, so the count is how far that display position sits from its
        // rawText index.
        return countNbspUpTo(text, cursor)
    }


    private fun countNbspUpTo(s: String?, pos: Int?): Int {
        return if (s != null) {
            // Counts NBSPs among the first pos characters; a null string or null pos gives 0, and
            // pos past the end makes substring throw.
            s.substring(0 until (pos ?: 0)).count { it == '\u00A0' }
        } else 0
    }

    // --------------------- BEFORE TEXT CHANGED ---------------------
    override fun beforeTextChanged(changedString: CharSequence?, startChanged: Int, countChanged: Int, lastCount: Int) {
        // runCatching drops any exception, such as a subSequence outside the text, leaving earlier
        // values in place.
        kotlin.runCatching {
            /**
             * Запоминаем позицию курсора и удаляемый текст
             * */
            cursor = if (editor.selectionStart > 23) {
                rawText?.length
            } else editor.selectionStart
            // countChanged characters are replaced by lastCount new ones, so lastCount 0 is a pure
            // deletion: one character is taken as the one before the caret, several as the
            // selection; anything else gives null.
            removedText = if (countChanged == 1 && lastCount == 0) {
                changedString?.subSequence((cursor ?: 0) - countChanged, cursor ?: 0)?.toString()
            } else if (countChanged > 1 && lastCount == 0) {
                changedString?.subSequence(editor.selectionStart, editor.selectionEnd)?.toString()
            } else null
        }
    }

    var lengthDelta = 0

    // --------------------- ON TEXT CHANGED ---------------------
    override fun onTextChanged(newText: CharSequence?, startText: Int, lastText: Int, countChanged: Int) {
        val newTextString = newText.toString()
            .replace(",", "")
            .replace(".", "")
        // A pure insertion is kept as is. A replacement is kept only while rawText is empty and
        // toDoubleOrNull accepts the text with its separators stripped.
        pendingInput = when {
            // Если ничего не удалили
            lastText == 0 ->
                newText?.subSequence(startText, countChanged + startText)
                    ?.toString()

            // Если текст заменён при пустом rawText
            newTextString.toDoubleOrNull() != null && rawText.isNullOrEmpty() ->
                newText?.subSequence(startText, countChanged + startText)
                    ?.toString()

            else ->
                null
        }


        // Dots become commas and all but digits and commas is dropped, e.g. a pasted 1 234.5
        // becomes 1234,5 and letters alone become an empty string.
        pendingInput = pendingInput?.run {
            val pendingText = this.replace(".", ",").run {
                val result = StringBuilder()
                for (index in this) {
                    if (index.isDigit() || index == ',') result.append(index)
                }
                result.toString()
            }

            pendingText
        }

    }
    /**
     * Handling deletion or addition
     * */
    private fun applyValue(value: String?) {
        var number = value

        //Проверка вводимого числа на допустимый лимит
        if (!number.isNullOrEmpty() &&
            TextHelpers.parseLocalizedDouble(number) >=
            "999 999 999 999 999 999".replace(" ", "").toDouble()
        ) {
            // Everything from the first formatter.symbol character is cut off, then only digits
            // and commas are kept.
            val firstSymbolIndex = number.indexOfFirst {
                it.toString() == formatter.symbol
            }
            if (firstSymbolIndex != -1) {
                number = number.substring(0, firstSymbolIndex)
            }
            number = number.filter { it.isDigit() || it == ',' }
            // Отбрасываем хвост ",00" и оставляем в целой части не больше 18 цифр
            val withoutZeros = number.removeSuffix(",00")
            // Keeps the first 18 integer digits, e.g. 1234567890123456789 becomes
            // 123456789012345678; decimals left after removing ,00 are joined back with a comma.
            number = withoutZeros.substringBefore(",").substring(0..17)
            val decimal = if (withoutZeros.contains(",")) withoutZeros.substringAfter(",") else null
            if (!decimal.isNullOrEmpty()) number = StringUtils.join(number, ",", decimal)
            rawText = number

            val suffix = computeSuffix(rawText)
            val bigValue = number.replace(",", ".").toBigDecimalOrNull()
            if (bigValue != null) {
                number = AppHelper.formatDecimal(
                    bigValue,
                    formatter,
                    20
                ) ?: number
            }
            displayText = number

            // The caret goes past the inserted characters, skipping an NBSP it would land on, and
            // is capped at 23.
            var totalCursor = (cursor ?: 0) + (pendingInput?.length ?: 0)
            if (totalCursor in number.indices &&
                number[totalCursor] == '\u00A0'
            )
                totalCursor += 1

            setCursor(
                if (totalCursor > 23) 23
                else totalCursor
            )
            val Adapter = updateCallback
            updateCallback.let {
                Adapter.invoke(StringBuilder(number), StringBuilder(suffix))
                onCommit.invoke()
            }
            return
        } else {
            // Значение в пределах лимита: только корректируем курсор
            val prevLength = countSpacesOf(displayText) // пробелы в прежнем тексте
            val newLength = countNbspUpTo(number, (cursor ?: 0) + (pendingInput?.length ?: 0)) // пробелы в новом тексте

            val suffix = computeSuffix(rawText)

            val previous = displayText
            if (previous != null) {
                // Sums the NBSP and other-character changes, e.g. if 999 with caret 3 becomes 9
                // 999 after typing 9: NBSPs 0 to 1, digits 3 to 4, so the caret moves by 2 to 5,
                // the end.
                lengthDelta = newLength - prevLength
                lengthDelta += (number?.filter { it != '\u00A0' }?.length ?: 0) - previous.filter { it != '\u00A0' }.length

                if (lengthDelta != 0) {
                    displayText = number
                    setCursor((cursor ?: 0) + lengthDelta)
                }
            }

            displayText = number
            updateCallback.invoke(StringBuilder(number!!), StringBuilder(suffix))
            pendingInput = null
        }
    }
}
