/*
 * Drops any inserted text made only of hyphens and spaces; returning null leaves every other input
 * unchanged.
 */
package app.amount.input

import android.text.InputFilter
import android.text.Spanned

class DashInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return if (source != null && source.all { it == '-' || it == ' ' }) "" else null
    }
}
