/*
 * Keeps a decimal amount typed into an EditText in one shape: one comma as the decimal mark, no
 * redundant leading zero or leading comma, capped length and decimals, and non-breaking-space
 * digit grouping above 9999.99. afterTextChanged runs its checks in order. A check that must
 * change the field rewrites it and returns, so if the watcher is attached to editText, setText
 * re-enters afterTextChanged with the corrected text. Accepted input is padded from template and
 * passed to onAmountChanged, without the padding being written into the field.
 */
package app.amount.input

import android.text.Editable
import android.text.TextWatcher
import app.ui.helpers.moveCursorToEnd
import app.ui.helpers.TextHelpers
import com.google.android.material.textfield.TextInputEditText
import java.util.regex.Pattern

class AmountTextWatcher(
    val editText: TextInputEditText,
    var template: String,
    private val onAmountChanged: (StringBuilder) -> Unit
) : TextWatcher {

    /**
     * Decimals allowed after the comma; a longer tail loses its last character on each pass.
     */
    var maxDecimals: Int = 2

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val toSet = editable.toString()
        val specialToSpace: String = toSet.replace(" ", "")
        val trimmedSpace = specialToSpace.replace("\u00A0", "")
        // Separators are not counted. Example: 20 digits exceed 19, so the field is replaced by
        // the first 18 characters with the separators removed.
        if (trimmedSpace.length > 19) {
            editText.text!!.clear()
            editText.text!!.insert(
                0,
                toSet.replace(" ", "").replace("\u00A0", "").substring(0, 18)
            )
            editText.moveCursorToEnd()
            return
        }

        // Следим, чтобы не появилось ",,"
        if (toSet.isNotEmpty() && toSet.contains(",,")) {
            editText.setText(toSet.replace(",,", ","))
            // Example: "12,,5" becomes "12,5" with the cursor at 3, just after the comma.
            editText.setSelection(toSet.replace(",,", ",").indexOf(',') + 1)
            return
        }
        // Следим, чтобы не появилось больше одной запятой
        val commaCount = toSet.filter { it == ',' }.count()
        if (commaCount > 1) {
            // Everything from the last comma on is cut, so "1,2,3" becomes "1,2".
            val pos = toSet.lastIndexOf(",")
            editText.setText(if (pos != -1) toSet.substring(0, pos) else toSet)
            editText.moveCursorToEnd()
            return
        }
        if (toSet.isNotEmpty()) {
            // A dot typed as the decimal mark is turned into a comma, before the leading-zero
            // check reads the whole part up to the comma ("0.5" would lose its zero, then its 5).
            if (toSet.contains(".")) {
                editText.setText(toSet.replace('.', ','))
                editText.setSelection(editText.text?.length ?: 0)
                return
            }
            // Следим, чтобы не было лишнего нуля в начале
            if (toSet.first() == '0' && toSet.substringBefore(",").length > 1) {
                editText.setText(toSet.drop(1))
                if (editText.text?.length == 1) {
                    editText.setSelection(1)
                }
                return
            }
            // Следим, чтобы не появилась запятая в начале
            if (toSet.first() == ',') {
                editText.setText("0,")
                editText.setSelection(editText.text?.length ?: 0)
                return
            }
        }
        // Дополняем введённое значение шаблоном
        if (toSet.contains(",")) {
            // Only one comma can remain by now, so remain counts the typed decimals.
            val remain = toSet.substringAfter(",").length
            when {
                remain == 0 -> {
                    if (toSet.first() == ',') {
                        editText.setText(template.dropLast(4))
                        editText.setSelection(2)
                    } else {
                        onAmountChanged(
                            StringBuilder(toSet).append(template.drop(2))
                        ) // запятая в конце, дополняем дробную часть из шаблона
                    }
                }
                remain <= maxDecimals -> {
                    if (toSet.last() == ',') {
                        editText.setText(toSet.dropLast(1))
                        editText.moveCursorToEnd()
                    } else { // 1 или 2 десятичных знака, заменяем соответственно
                        val newValue = StringBuilder(toSet)
                        // Example: "3,5" (remain 1) is passed on with template appended, minus its
                        // first three characters.
                        onAmountChanged(newValue.append(template.drop(2 + remain)))
                    }
                }
                else -> {
                    editText.setText(toSet.dropLast(1))
                    editText.moveCursorToEnd()
                }
            }
        } else { // запятой нет вообще, дополняем шаблоном, сохраняя имеющиеся у нас целые числа (если есть)
            val newValue = StringBuilder(toSet)
            if (toSet.isEmpty()) {
                newValue.append(template)
            } else {
                newValue.append(template.drop(1))
            }
            onAmountChanged(newValue)
        }
        // Reads the field, not toSet. Above 18 characters without separators, the character before
        // the cursor is deleted, with the start clamped at 0.
        if (editText.text!!.length > 0) {
            if (editText.text!!.replace(" ".toRegex(), "")
                    .replace("\u00A0".toRegex(), "").length > 18
            ) {
                editText.text!!.delete(
                    (editText.selectionEnd - 1).coerceAtLeast(0),
                    editText.selectionEnd
                )
                return
            }
        }
        if (TextHelpers.parseLocalizedDouble(toSet) > 9999.99) {
            val last = if (toSet.indexOf(",") > -1) toSet.indexOf(",") else toSet.length
            val remove = toSet.substring(last, toSet.length)
            // расставляем разделители разрядов: переворачиваем целую часть и группируем по три
            val selected = toSet.substring(0, last).reversed().replace("\u00A0", "")
            // Working on the reversed digits, each run of three gets a non-breaking space after
            // it, and trim drops one left at the end. Example (spaces non-breaking): "12345,6"
            // gives "54321", then "543 21", then "12 345,6".
            val formatted = Pattern.compile("...").matcher(selected).replaceAll("$0\u00A0")
                .replace("\u00A0\u00A0", "\u00A0").trim().reversed() + remove
            if (formatted != toSet) {
                // Заменяем положение курсора при изменении текста
                val shift = if (formatted[minOf(editText.selectionEnd, formatted.length - 1)] != '\u00A0') 0 else -1
                val position = minOf(
                    formatted.length,
                    maxOf(formatted.length + editText.selectionEnd - toSet.length + shift, 0)
                )
                editText.setText(formatted)
                editText.setSelection(minOf(position, editText.text!!.length))
                return
            }
        } else if (toSet.contains('\u00A0')) {
            // обрезаем разделители
            val withoutSeparators = toSet.replace("\u00A0", "")
            // Stripping the separators keeps the cursor's distance from the end, one step more if
            // a separator followed the cursor. Example: cursor 1 in "1 345" gives 4 + 1 - 5 + 1 =
            // 1.
            val shift = if (toSet[minOf(editText.selectionEnd, toSet.length - 1)] != '\u00A0') 0 else 1
            val position = minOf(
                withoutSeparators.length,
                maxOf(withoutSeparators.length + editText.selectionEnd - toSet.length + shift, 0)
            )
            // Заменяем положение курсора
            editText.setText(withoutSeparators)
            editText.setSelection(minOf(position, editText.text!!.length))
        }
    }
}
