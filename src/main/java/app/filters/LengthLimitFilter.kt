package app.filters

import android.text.InputFilter
import android.text.Spanned

/**
 * InputFilter limiting input to 20 characters, not counting spaces
 */
class LengthLimitFilter() : InputFilter {
  override fun filter(
    source: CharSequence?,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
  ): CharSequence {
    // A null source or dest rejects the edit.
    if (source == null || dest == null)
      return ""
    var suggestedLength = 0
    var currentLength = 0
    for (i in 0 until source.length) {
      if (source[i] == ' ')
        suggestedLength++
    }
    for (i in dest.indices) {
      if (dest[i] == ' ')
        currentLength++
    }
    // The limit is 20 non-space characters. Spaces in both source and dest raise the allowance.
    val DURATION = 20
    val curLength = dest.length - (dend - dstart)
    val acceptableLength = DURATION + suggestedLength + currentLength

    if ((end - start + curLength) > acceptableLength) {
      // This reduces to 20 minus the kept non-space characters. For example, with 19 non-space
      // characters kept and "abc" pasted, only "a" is inserted.
      val checkBoundary = acceptableLength - curLength - suggestedLength
      if (checkBoundary > 0) {
        return source.subSequence(start, start + checkBoundary)
      } else {
        return ""
      }
    }
    return source
  }
}
