/*
 * Text utilities for the UI: building clickable, styled spannable text; cleaning and validating
 * strings; formatting phone numbers, masked input and localized numbers. buildLinkedText appends
 * plain and bullet items into one builder and relies on linkify to put a click span on each link
 * match, offset into that builder. linkifyUrls, highlightText and applyTypeface style matches in a
 * copy of the source text with UrlSpan, CallbackSpan, CustomTypefaceSpan and UnderlineSpan. The
 * phone helpers use libphonenumber's PhoneNumberUtil; they return international format for valid
 * numbers and otherwise return the input or a lightly changed form of it. Several functions exist
 * in both extension and plain-argument form, and the plain ones only delegate.
 */
package app.ui.helpers

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.ui.span.CustomTypefaceSpan
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.qualeto.android.domain.entity.common.Text
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import java.nio.charset.Charset
import java.util.regex.Matcher
import java.util.regex.Pattern

object TextHelpers {

    /**
     * Items are joined by single newlines, with none after the last. Example: Plain "a" followed
     * by a Bullet with symbol • and entries x and y gives "a\n •  x\n •  y".
     */
    fun buildLinkedText(items: List<Text>, onLinkClick: (String) -> Unit): SpannableStringBuilder {
        val result = SpannableStringBuilder()

        items.forEachIndexed { index, item ->
            when (item) {
                is Text.Plain -> {
                    // The offset is taken before appending, so linkify can shift match positions
                    // in item.text to positions in the whole builder.
                    val startOffset = result.length
                    result.append(item.text)
                    result.linkify(startOffset, item.text, item.links, onLinkClick)
                }
                is Text.Bullet -> {
                    item.texts.forEachIndexed { i, textEntry ->
                        val startOffset = result.length
                        // Only the last entry of a bullet lacks its newline; the item-level
                        // separator below supplies the break after the list.
                        val suffix = if (i == item.texts.size - 1) "" else "\n"
                        val bulletText = " ${item.symbol}  ${textEntry.text}$suffix"
                        result.append(bulletText)
                        result.linkify(startOffset, bulletText, textEntry.links, onLinkClick)
                    }
                }
            }

            if (index < items.size - 1) {
                result.append("\n")
            }
        }

        return result
    }

    /**
     * Lowercases only the first character; null stays null and empty stays empty. Example: "Hello"
     * -> "hello".
     */
    fun String?.lowercaseFirst(): String? =
        this?.let { if (it.isNotEmpty()) it[0].toString().lowercase() + it.substring(1) else it }

    /**
     * Blank text, including empty, becomes null; anything else is trimmed. Example: "  a " -> "a",
     * "   " -> null.
     */
    fun String?.nullIfBlank() = if (this?.isBlank() == true) null else this?.trim()

    /** Call forms of this object's extensions, TextHelpers.x(value), as some callers write them. */
    @JvmName("nullIfBlankOf")
    fun nullIfBlank(text: String?): String? = text.nullIfBlank()

    @JvmName("isValidEmailOf")
    fun isValidEmail(text: String): Boolean = text.isValidEmail()

    @JvmName("formatPhoneNumberOf")
    fun formatPhoneNumber(phone: String): String = phone.formatPhoneNumber()

    fun String.isValidEmail(): Boolean {
        val trimmed = this.trim()

        return android.util.Patterns.EMAIL_ADDRESS.matcher(trimmed).matches() &&
                !this.startsWith(".") &&
                !this.endsWith(".") &&
                !this.contains("..") &&
                !this.contains(".@")
    }

    /**
     * Tries a plain parse first, then parseWithCountryPrefix. If both give nothing and the text
     * has no leading +, it retries once with + prepended; that retry starts with + and so cannot
     * recurse again. Anything that never yields a valid number is returned unchanged.
     */
    fun String.formatPhoneNumber(): String {
        val util = PhoneNumberUtil.getInstance()

        // With no default region, libphonenumber's parse throws for text that lacks a leading +,
        // so such input goes to the onFailure branch.
        val parsed = runCatching { util.parse(this, null) }
        parsed.onSuccess { number ->
            if (util.isValidNumber(number)) {
                return util.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            }
            val fallback = util.parseWithCountryPrefix(this)
            if (fallback != null && util.isValidNumber(fallback)) {
                return util.format(fallback, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            }
        }
        parsed.onFailure {
            val fallback = util.parseWithCountryPrefix(this)
            if (fallback == null) {
                if (!startsWith("+")) {
                    return "+$this".formatPhoneNumber()
                }
            } else if (util.isValidNumber(fallback)) {
                return util.format(fallback, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            }
        }
        return this
    }

    /**
     * Always returns text starting with +: the international format for a valid number, otherwise
     * the +-prefixed input. Example: "abc" cannot be parsed and gives "+abc".
     */
    fun String.toInternationalPhone(): String {
        val util = PhoneNumberUtil.getInstance()
        val alreadyCl = if (startsWith("+")) this else "+$this"

        return runCatching {
            val number = util.parse(alreadyCl, null)

            if (util.isValidNumber(number)) {
                util.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            } else {
                alreadyCl
            }
        }.getOrElse {
            alreadyCl
        }
    }

    /**
     * Decodes this string from base64 when it has no spaces and ends with a dot,
     * dropping replacement characters and question marks. Returns null if decoding fails.
     */
    fun String.decodeBase64(): String? {
        val isEncoded = try {
            (!this.contains(" ") && this.takeLast(1) == ".")
        } catch (_: Throwable) { false }

        return if (isEncoded) {
            try {
                val decodedString =
                    android.util.Base64.decode(
                        this, android.util.Base64.NO_WRAP,
                    )
                // Bytes that are not valid UTF-8 decode to U+FFFD and are removed, together with
                // every literal '?', including any that were in the decoded text.
                val processed = String(
                    decodedString, charset = Charset.forName("UTF-8")
                ).filterNot { it == '\uFFFD' }.filterNot { it == '?' }
                processed
            } catch (_: Throwable) { null }
        } else {
            this
        }
    }

    /**
     * Works in two passes. The first collects URL matches whose first character after the first
     * dot is a letter, dropping one trailing dot. The second puts a click span, the font and an
     * underline on every case-insensitive occurrence of each collected URL. Nothing is styled when
     * the font lookup returns null.
     */
    fun Spanned.linkifyUrls(context: Context, onClick: () -> Unit): SpannableStringBuilder {
        val typeface = ResourcesCompat.getFont(context, 2131296263)
        val spannableString = SpannableStringBuilder(this)
        val urlMatcher: Matcher = android.util.Patterns.WEB_URL.matcher(this)
        val usedUrls = mutableListOf<String>()
        while (urlMatcher.find()) {
            val url = urlMatcher.group()
            // Example: "v1.2" is skipped because the character after the dot, '2', is not a
            // letter; a match ending in "." is kept without that dot.
            val domainSeparatorIndex = url.indexOf(".")
            if (domainSeparatorIndex > 0 && url.length - 1 > domainSeparatorIndex) {
                val tld = (url[domainSeparatorIndex + 1].toString())
                val isValidTLD = Pattern.compile("[A-Za-z]").matcher(tld).matches()
                if (isValidTLD) {
                    val lastCharacter = url.last()
                    val properCharacter = if (lastCharacter == '.') url.dropLast(1) else url
                    usedUrls.add(element = properCharacter)
                }
            }
        }
        usedUrls.forEach { url ->
            if (typeface != null) {
                val urlSpan = UrlSpan(url) {
                    onClick()
                }
                val indexes = mutableListOf<Int>()
                var start = 0
                // The search is case-insensitive and resumes after each hit, so overlapping
                // occurrences are not counted; the loop ends when indexOf returns -1.
                while (start != -1) {
                    start = this.indexOf(url, start, true)
                    if (start >= 0) {
                        indexes.add(start)
                        start += url.length
                    }
                }
                indexes.forEach { offset ->
                    if (offset >= 0) {
                        // The first occurrence reuses urlSpan and each later one gets its own
                        // UrlSpan, because setting an already attached span object again only
                        // moves it to the new range.
                        spannableString.setSpan( // click handling
                            if (offset == indexes.first()) urlSpan else UrlSpan(url) { onClick() },
                            offset,
                            offset + url.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        spannableString.setSpan( // font setting
                            CustomTypefaceSpan(typeface),
                            offset,
                            offset + url.length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                        )
                        spannableString.setSpan( // underline
                            UnderlineSpan(),
                            offset,
                            offset + url.length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                        )
                    }
                }
            }
        }
        return spannableString
    }

    /**
     * Marks every case-insensitive, non-overlapping occurrence of each link's text inside text,
     * shifted by startOffset into this builder; a click reports the link's url. Null links add
     * nothing. text must be exactly what was appended at startOffset, or the spans land on the
     * wrong characters.
     */
    fun SpannableStringBuilder.linkify(
        startOffset: Int,
        text: String,
        links: List<Text.Link>?,
        onLinkClick: (String) -> Unit
    ) {
        links?.forEach { link ->
            var index = text.indexOf(link.text, ignoreCase = true)
            while (index >= 0) {
                val start = startOffset + index
                val end = start + link.text.length

                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onLinkClick(link.url)
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                index = text.indexOf(link.text, index + link.text.length, ignoreCase = true)
            }
        }
    }

    /**
     * Uses titlecase rather than uppercase for the first character; an empty string or one whose
     * first character is not lowercase is returned unchanged.
     */
    fun String.capitalizeFirst(): String =
        replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

    fun String?.normalizeWhitespace(): String? =
        this
            ?.replace(
                Regex("[\\p{javaWhitespace}\u00A0\u2007\u202F]+"),
                " "
            )
            ?.replace(
                Regex("[\\p{C}]"),
                ""
            )

    /**
     * Formats with the input-mask library, starting with the caret at 0 and moving forward; only
     * the formatted string is kept, and the caret and completion details are dropped.
     */
    fun applyInputMask(inputText: String, mask: String): String {
        val result = Mask.getOrCreate(mask, emptyList()).apply(
            CaretString(inputText, 0, CaretString.CaretGravity.FORWARD(false))
        )
        return result.formattedText.string
    }

    /**
     * Styles only the first case-insensitive occurrence. If valueToHighlight is absent, indexStart
     * is -1, so any requested setSpan throws and runCatching returns an unstyled copy. On success,
     * the inline return skips getOrElse.
     */
    fun String.highlightText(
        valueToHighlight: String,
        typeface: Typeface? = null,
        onClick: (() -> Unit)? = null,
        withUnderline: Boolean = false,
    ): SpannableStringBuilder {
        return runCatching {
            val spannable = SpannableStringBuilder(this)
            val indexStart = spannable.indexOf(valueToHighlight, ignoreCase = true)
            if (onClick !== null) {
                spannable.setSpan(
                    CallbackSpan {
                        onClick()
                    },
                    indexStart,
                    indexStart + valueToHighlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            typeface?.let {
                spannable.setSpan(
                    CustomTypefaceSpan(it),
                    indexStart,
                    indexStart + valueToHighlight.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
                )
            }
            if (withUnderline) {
                spannable.setSpan(
                    UnderlineSpan(),
                    indexStart,
                    indexStart + valueToHighlight.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
                )
            }
            return spannable
        }.getOrElse { SpannableStringBuilder(this) }
    }

    /**
     * Splits the query on the delimiters and styles the first case-insensitive occurrence of each
     * part. A part that is not found makes setSpan throw, and runCatching skips it. A null query
     * returns an unstyled copy. Example: "ab cd" with delimiter " " styles "ab" and "cd".
     */
    fun String.applyTypeface(
        queryToStyle: String?,
        typeface: Typeface,
        vararg delimiters: String,
    ): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(this)
        queryToStyle?.split(*delimiters)?.forEach { query ->
            runCatching {
                spannable.setSpan(
                    CustomTypefaceSpan(typeface),
                    spannable.indexOf(query, ignoreCase = true),
                    spannable.indexOf(query, ignoreCase = true) + query.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
                )
            }
        }
        return spannable
    }

    /**
     * Keeps only digits, commas and dots, then treats each comma as a decimal point; empty or
     * still unparseable text gives 0.0. Examples: "1,5 kg" -> 1.5; "-3" -> 3.0 because the sign is
     * dropped; "1.234,5" -> "1.234.5" -> 0.0.
     */
    fun parseLocalizedDouble(input: String): Double {
        val filtered = buildString {
            for (char in input) {
                if (char.isDigit() || char == ',' || char == '.') {
                    append(char)
                }
            }
        }
        val value = filtered.replace(",", ".")
        return try {
            if (value.isEmpty()) 0.0 else value.toDouble()
        } catch (_: Exception) {
            0.0
        }
    }

}

/**
 * The string formatted by the input mask (see TextHelpers.applyInputMask).
 */
fun String.applyInputMask(mask: String): String = TextHelpers.applyInputMask(this, mask)
