package validation

import java.util.regex.Pattern

/**
 * Patterns of what a payment form's text fields may hold. The requisites sum step strips every
 * match of [AMOUNT_COMMENT_VALID_CHARS] from a purpose before comparing it: the characters a
 * payment purpose may not carry (anything but letters, digits, spaces and the usual punctuation).
 */
object InputPatterns {
    @JvmField
    val AMOUNT_COMMENT_VALID_CHARS: Pattern = Pattern.compile("[^\\p{L}\\p{N}\\s.,;:!?()\"'№%+\\-/]")
}
