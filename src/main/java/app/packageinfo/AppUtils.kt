/*
 * Groups helpers in the companion object, plus one process-wide cache: isInstantApp2 remembers its
 * answer for the last application context it saw, under the companion's lock. The date helpers
 * build Calendars in the default time zone and format through formatDate with a ru-RU locale, so
 * relativeDay, formatDateRange and formatDateTimeShort share that locale. Other helpers build
 * address and biometric-error text from string resources, find a NavController by walking up the
 * fragment chain, and rethrow failures of a suspend block with an earlier cause attached.
 */
package app.packageinfo

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.order.SuggestionAddress
import kotlinx.coroutines.CoroutineScope
import navigation.NavControllers
import com.google.android.gms.common.util.PlatformVersion
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Date, address and navigation helpers in its companion; source is kept as given.
 */
class AppUtils(val source: Int) {
    companion object {
        @JvmField
        var appContext: Context? = null
        @JvmField
        var instantAppCache: Boolean? = null
        @JvmStatic
        fun Context.isInstantApp2(): Boolean {
            // Keying the cache on the application context lets every Context of one app share a
            // single result.
            val context: Context = applicationContext
            synchronized(this@Companion) {
                // The cached value is returned only when the stored context is the same instance
                // and a value exists; otherwise the answer is recomputed and both are stored.
                context.takeIf { appContext === it }?.let {
                    instantAppCache?.let {
                        return it
                    }
                }
                instantAppCache = null
                instantAppCache = if (PlatformVersion.isAtLeastO()) {
                    context.packageManager.isInstantApp
                } else {
                    // Before Android O, the answer depends on whether this context's class loader
                    // can load the named class.
                    try {
                        classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                        true
                    } catch (ignored: ClassNotFoundException) {
                        false
                    }
                }
                appContext = context
                return instantAppCache!!
            }
        }

        @JvmStatic
        fun daysBetween(from: Date, to: Date): Long = TimeUnit.DAYS.convert(abs(from.time - to.time), TimeUnit.MILLISECONDS)

        @JvmStatic
        fun weekRange(day: Date, days: Int): Pair<Date, Date> {
            val end = calendarOf(day).apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val start = calendarOf(day).apply {
                add(Calendar.DATE, 1 - days)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            return start.time to end.time
        }

        @JvmStatic
        fun calendarOf(day: Date): Calendar = Calendar.getInstance().apply { time = day }

        @JvmStatic
        fun Date.russianWeekday(): String? {
            val russianLocale = Locale("ru", "RU")
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = this
            val displayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, russianLocale)
            // Returns null when the calendar has no short name for the weekday.
            return displayName?.uppercase(russianLocale)
        }

        @JvmStatic
        fun Fragment.findNavController(): NavController {

            // First look in the parent fragment hierarchy
            var parentFragment: Fragment? = this
            // At each level the fragment itself is checked first, then the primary navigation
            // fragment of its parent manager, and then the walk moves one parent up.
            while (parentFragment != null) {
                if (parentFragment is NavHostFragment) {
                    return parentFragment.navController
                }
                val primaryNavigationFragment =
                    parentFragment.parentFragmentManager.primaryNavigationFragment
                if (primaryNavigationFragment is NavHostFragment) {
                    return primaryNavigationFragment.navController
                }
                parentFragment = parentFragment.parentFragment
            }
            // When the walk finds no host, a fragment that has a view returns that view's lookup
            // result and never reaches the dialog check.
            view?.let { return NavControllers.fromView(it) }

            // Try looking for the associated NavController from the DialogFragment's dialog
            val dialogFragment = this as? DialogFragment
            dialogFragment?.dialog?.window?.decorView?.let {
                return NavControllers.fromView(it)
            }

            // Reached only by a fragment without a view whose dialog window, if any, yields
            // nothing.
            throw IllegalStateException("Fragment $this does not have a NavController set")
        }

        @JvmStatic
        fun Date.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale("ru", "RU")).format(this)

        /** [formatDate] in call form, AppUtils.formatDate(date, pattern), as most callers use it. */
        @JvmName("formatDateOf")
        fun formatDate(date: Date, pattern: String): String = date.formatDate(pattern)

        @JvmStatic
        fun formatAddress(suggestionAddress: SuggestionAddress, context: Context): String {
            // Street is preferred, so city appears only when there is no street. House goes
            // through a formatted string resource, and block is prefixed by blockType. With only a
            // street and a house, the result is the street, a comma and the house text; with every
            // field null, it is empty.
            val s: MutableList<String> = mutableListOf()
            (suggestionAddress.street ?: suggestionAddress.cityName)?.let { s.add(it) }
            suggestionAddress.house?.let {
                s.add(context.getString(2132019163, it))
            }
            suggestionAddress.block?.let {
                s.add("${suggestionAddress.blockType} $it")
            }
            return s.joinToString(", ")
        }

        @JvmStatic
        fun biometricErrorString(context: Context?, errCode: Int): String {
            // Error codes as reported by the biometric prompt
            return if (context == null) ""
            else when (errCode) {
                // Codes 7 and 9 share one message, and any code not listed is logged and gets a
                // generic message.
                1 -> context.getString(2132018036)
                7, 9 -> context.getString(2132018038)
                10 -> context.getString(2132018040)
                11 -> context.getString(2132018039)
                12 -> context.getString(2132018037)
                else -> {
                    Log.e("BiometricUtils", "Unknown error code: $errCode")
                    context.getString(2132017694)
                }
            }
        }

        @JvmStatic
        fun Date.formatDateRange(end: Date?, context: Context): String {
            val from = this
            val fromDate = calendarOf(from)
            val toDate = end?.let(day@ { calendarOf(it) })
            val toString = end?.formatDate("d MMMM yyyy")

            // When both dates share a year, the start is shortened: only the day number if the
            // month also matches, or day and month otherwise. A different year or a null end keeps
            // the full start date, and an end that is present always carries day, month and year.
            return toDate?.takeIf { fromDate[Calendar.YEAR] == it[Calendar.YEAR] }?.let {
                context.getString(2132018129, if (fromDate[Calendar.MONTH] == it[Calendar.MONTH]) {
                    from.formatDate("d")
                } else {
                    from.formatDate("d MMMM")
                }, toString)
            } ?: context.getString(2132018129, from.formatDate("d MMMM yyyy"), toString)
        }

        @JvmStatic
        fun formatDateTimeCapitalized(calendar: Calendar, context: Context): String {
            // The flags drop the day of month and the year from the formatted date.
            var str: String = DateUtils.formatDateTime(context,  calendar.time.time, DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
            @Suppress("NAME_SHADOWING") val locale: Locale = Locale.ROOT
            str.takeIf { it.isNotEmpty() }?.let {
                // Only a leading lowercase letter is changed. Its titlecase form is used when that
                // differs from the uppercase one, as with ǆ, whose titlecase is ǅ and uppercase Ǆ;
                // otherwise the first character is uppercased in the root locale.
                it[0].takeIf(Character::isLowerCase)?.let {
                    str = buildString {
                        val titleCaseChar: Char = it.titlecaseChar()
                        if (titleCaseChar != it.uppercaseChar()) {
                            append(titleCaseChar)
                        } else {
                            append(str.substring(0, 1).uppercase(locale))
                        }
                        append(str.substring(1))
                    }
                }
            }
            return str
        }

        @JvmStatic
        fun Date.relativeDay(context: Context): String {
            val now = Calendar.getInstance()
            val day = Calendar.getInstance()
            day.time = this
            return when {
                // Today is checked first. The next two branches match a date one day after today
                // and one day before today, each with its own string.
                DateUtils.isToday(time) -> context.getString(2132019447)
                DateUtils.isToday(time - DateUtils.DAY_IN_MILLIS) -> context.getString(2132019448)
                DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS) -> context.getString(2132019529)
                // Any other date omits the year only when it falls in the current year.
                day[Calendar.YEAR] == now[Calendar.YEAR] -> formatDate("d MMMM")
                else -> formatDate("d MMMM yyyy")
            }
        }

        @JvmStatic
        fun Date.formatDateTimeShort(context: Context): String {
            val now = Calendar.getInstance()
            val day = Calendar.getInstance()
            day.time = this
            return when {
                // Dates in the current year show day, month and time; others use a pattern read
                // from a string resource.
                day[Calendar.YEAR] == now[Calendar.YEAR] -> formatDate("d MMMM HH:mm")
                else -> formatDate(context.getString(2132018559))
            }
        }

        @JvmStatic
        fun mapValue(value: String?, list: Array<String?>, list2: Array<String?>): String? {
            // Pairs are compared only up to the shorter array's length. The first match wins, null
            // matches null, and no match returns null.
            for (i in 0 until minOf(list.size, list2.size)) {
                if (value == list[i] || value != null && value == list[i]
                ) {
                    return list2[i]
                }
            }
            return null
        }

        @JvmStatic
        suspend fun catchSuspend(
            scope: CoroutineScope,
            code: suspend CoroutineScope.(Throwable?) -> Unit,
            cause: Throwable?,
        ) {
            try {
                // code runs with scope as its receiver and cause as its argument.
                code(scope, cause)
            } catch (it: Throwable) {
                // The earlier cause is attached as suppressed unless it is the very throwable
                // being rethrown, since addSuppressed rejects self-suppression.
                if (cause != null && cause !== it) {
                    it.addSuppressed(cause)
                }
                throw it
            }
        }

    }
}
