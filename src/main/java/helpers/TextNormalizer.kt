package helpers

/**
 * The purpose as it is stored: whitespace runs collapsed to one space and trimmed; null stays null.
 */
fun normalizeText(text: String?): String? = text?.replace(Regex("\\s+"), " ")?.trim()
