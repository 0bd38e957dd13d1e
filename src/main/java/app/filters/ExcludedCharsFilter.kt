/*
 * Strips inserted characters that are missing from the listed keyboard set of Latin and Cyrillic
 * letters, digits, punctuation, space and no-break space.
 */
package app.filters

import android.text.InputFilter
import android.text.Spanned

class ExcludedCharsFilter : InputFilter {

  override fun filter(
    source: CharSequence?,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int,
  ): CharSequence? {
    var result = source.toString()

    // each character is looked up in the pattern's text, not matched as a regex
    for (char in start until end) {
      if (allowedPattern.pattern.contains(source?.getOrNull(char).toString()).not()) {
        val substitute = when (val it = source?.getOrNull(char)) {
          null -> ""
          else -> it.toString()
        }
        // Replace drops every occurrence of the character in the whole string, including any
        // outside start until end.
        result = result.replace(oldValue = substitute, newValue = "")
      }
    }

    // Removal shortens the string, so equal lengths mean nothing was dropped, and returning null
    // keeps the source as typed.
    if (source?.length == result.length)
      return null

    return result
  }

  private companion object {

    val allowedPattern = Regex(pattern = "[^`1234567890\\-=~!@#$%^&*()_+qwertyuiop\\[\\]QWERTYUIOP{}asdfghjkl;'ASDFGHJKL:\"zxcvbnm,.ZXCVBNM<>?йцукенгшщзхъЙЦУКЕНГШЩЗХЪфывапролджэФЫВАПРОЛДЖЭячсмитьбюЯЧСМИТЬБЮ\\\\/| ёЁ№\u00a0]")
  }
}
