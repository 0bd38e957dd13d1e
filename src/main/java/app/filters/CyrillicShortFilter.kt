/*
 * Accepts an edit only when the whole source is Cyrillic letters or digits and the field would
 * stay at most two characters long.
 */
package app.filters

import android.text.InputFilter
import android.text.Spanned

class CyrillicShortFilter : InputFilter {

  override fun filter(
    source: CharSequence?,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int,
  ): CharSequence? {
    if (source.isNullOrEmpty())
      return null

    if (cyrillicPattern.matches(input = source).not())
      return ""

    val length = dest?.length ?: 0
    // Adding two characters to one kept character gives 2 + 1 - 0 = 3, so the edit is rejected.
    if (end - start + length - (dend - dstart) > 2)
      return ""

    return null
  }

  private companion object {

    val cyrillicPattern = Regex(pattern = "^[а-яА-ЯёЁ0-9]*$")
  }
}
