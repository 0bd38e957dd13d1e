/*
 * Converts between Date and JSON strings for Moshi. Writing uses one fixed pattern with an offset.
 * Reading picks a pattern from the string's length and its trailing Z, and returns null whenever
 * parsing throws.
 */
package com.qualeto.android.data.network.adapter

import dateutils.DateFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class DateAdapter {
    // Fraction digits past the third: the patterns below read the fraction as milliseconds.
    private val beyondMilliseconds = Regex("(\\.\\d{3})\\d+")

    /**
     * The output pattern has no fraction field, so any milliseconds are dropped and only whole
     * seconds are written.
     */
    @ToJson
    fun dateToString(data: Date?): String? = data?.let { DateFormatter.format(it, "yyyy-MM-dd'T'HH:mm:ssZ") }

    @FromJson
    fun stringToDate(data: String): Date? {
        // The pattern is picked from the string's length and its "Z" suffix
        return try {
            when (data.length) {
                // Ten characters is exactly the date-only form yyyy-MM-dd.
                10 -> {
                    DateFormatter.parse(data, "yyyy-MM-dd")
                }
                else -> {
                    when {
                        data.endsWith("Z") -> {
                            val locale = Locale("ru", "RU")
                            // The first 19 characters, up to whole seconds, are read in UTC, which
                            // is what the trailing Z denotes.
                            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale).apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }
                            // The fraction is padded, then cut to three digits, and added as
                            // milliseconds: ".5Z" gives "5", then "5000", then 500, and ".123456Z"
                            // gives 123; with no dot the fraction is empty, so "000" adds 0.
                            val fraction = data.substringAfter('.', "").removeSuffix("Z")
                            Date(sdf.parse(data.take(19))!!.time + (fraction + "000").take(3).toLong())
                        }
                        // Length 26 is read as six fraction digits with no zone suffix.
                        data.length == 26 -> {
                            DateFormatter.parse(data.replace(beyondMilliseconds, "$1"), "yyyy-MM-dd'T'HH:mm:ss.SSSSSS")
                        }
                        // Longer strings that do not end in Z are read as fraction digits followed
                        // by an offset.
                        data.length >= 27 -> {
                            DateFormatter.parse(data.replace(beyondMilliseconds, "$1"), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ")
                        }
                        else -> {
                            DateFormatter.parse(data, "yyyy-MM-dd'T'HH:mm:ssZ")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, whether from a pattern that does not match or from the !! on a null
            // parse result, yields null instead of propagating.
            null
        }
    }
}
