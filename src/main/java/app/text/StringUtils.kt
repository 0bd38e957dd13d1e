package app.text

/**
 * Three parts joined into one string, as a StringBuilder appends them: a null part is written as
 * "null". For example ("10", ",", "50") gives "10,50".
 */
object StringUtils {

    @JvmStatic
    fun concat(first: Any?, second: Any?, third: Any?): String =
        StringBuilder().append(first).append(second).append(third).toString()

    /** The same as [concat], under the name some callers use. */
    @JvmStatic
    fun join(first: Any?, second: Any?, third: Any?): String = concat(first, second, third)
}
