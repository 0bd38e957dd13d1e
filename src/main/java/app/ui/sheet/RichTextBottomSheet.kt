/*
 * Shows a bottom sheet whose subtitle is a plain message and whose title is built from a list of
 * text pieces. Pieces flagged bold are drawn in a custom font and pieces flagged strike are
 * crossed out. onCreateView stores the inflated holder, and onViewCreated joins the pieces,
 * applies spans over the joined text and sets the result.
 */
package app.ui.sheet

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.list.IconTextHolder
import app.model.StringComponent2 as StringComponent
import app.ui.span.CustomTypefaceSpan
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.content.res.ResourcesCompat

class RichTextBottomSheet : BottomSheetDialogFragment() {

    var binding: IconTextHolder? = null
    var message: String? = null
    var formattedText: StringComponent? = null

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val inflater = LayoutInflater.from(requireContext())
        val binding = IconTextHolder.inflate(inflater).also {
            binding = it
        }
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val binding = binding ?: return
        binding.run {
            val titleText = titleText
            button.setOnClickListener { dismiss() }
            subtitleText.text = message
            // Link movement lets clickable spans in the title respond to taps.
            titleText.movementMethod = LinkMovementMethod.getInstance()
            val formattedText = formattedText
            // With no formattedText the title is set to null, so it shows no text.
            var text: CharSequence? = null
            if (formattedText != null) {
                val typeface = ResourcesCompat.getFont(requireContext(), 2131296262)
                val bold = formattedText.strings
                // Pieces with a null value are skipped, and a null piece list gives an empty
                // string.
                text = bold?.mapNotNull { it.value }?.joinToString("") ?: ""
                // Styles the first occurrence of each fragment; falls back to plain text on failure
                text = runCatching {
                    SpannableStringBuilder(text).also {
                        // Each span covers the piece's first match in the joined text: pieces "Pay
                        // " in bold and "now" struck through give "Pay now", with bold over 0 to 4
                        // and strikethrough over 4 to 7, but two pieces that are both "a" would
                        // both mark the first "a".
                        bold?.forEach { item ->
                            val value = item.value
                            // A missing font, or a flagged piece with a null value, throws inside
                            // this block, and runCatching then returns the joined text without
                            // styling.
                            if (item.bold == true) {
                                val target = CustomTypefaceSpan(typeface!!)
                                it.setSpan(
                                    target,
                                    it.indexOf(value!!),
                                    it.indexOf(value) + value.length,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                            }
                            if (item.strike == true) {
                                val target = StrikethroughSpan()
                                it.setSpan(
                                    target,
                                    it.indexOf(value!!),
                                    it.indexOf(value) + value.length,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                    }
                }.getOrElse { SpannableStringBuilder(text) }
            }
            titleText.text = text
        }
    }
}
