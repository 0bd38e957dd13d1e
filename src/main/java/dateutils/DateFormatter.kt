package dateutils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats and parses dates with a pattern, in the device's time zone and the Russian locale.
 */
object DateFormatter {

    private val locale = Locale("ru", "RU")

    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, locale).format(date)

    /** Throws ParseException when the text does not match the pattern. */
    fun parse(text: String, pattern: String): Date? = SimpleDateFormat(pattern, locale).parse(text)
}
