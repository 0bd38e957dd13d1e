/*
 * Provides static helpers for money and plain-number text in Russian-style notation, theme color
 * lookup and color math, dp/px conversion, and host-name canonicalization. The Double money
 * functions all end in formatMoney, while formatDecimal repeats its logic for BigDecimal. Each
 * picks fraction digits from bit flags, formats with a ru-RU NumberFormat, removes non-breaking
 * spaces below 10 000 and appends a symbol after a non-breaking space. toCanonicalHost hands IPv6
 * text to decodeIpv6 and re-encodes the resulting 16 bytes in shortest form. The only state kept
 * between calls is the per-thread scratch array of isLightColor.
 */
package app.format

import app.model.Currency2 as CurrencyInfo
import androidx.core.graphics.ColorUtils
import com.google.android.material.resources.MaterialAttributes
import okhttp3.internal.parseHexDigit

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View

import com.qualeto.android.domain.entity.common.AccountCurrency
import com.qualeto.android.domain.entity.common.Amount

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.IDN
import java.net.InetAddress
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Arrays
import java.util.Currency
import java.util.Locale


/**
 * Общие помощники: форматирование сумм и чисел, цвета темы, разбор хостов.
 */
open class AppHelper(@JvmField val kind: Int) {

    companion object {
        /** Reused XYZ buffer for [isLightColor], one per thread. */
        private val xyzBuffer = ThreadLocal<DoubleArray>()

        /** Бросает ошибку о null в @NotNull-параметре колбэков проверки типов. */
        @JvmStatic
        fun reportNullArgument(index: Int) {
            // Always throws; the three slots fill the %s placeholders as parameter name, class
            // name and method name, so index 5 yields "Argument for @NotNull parameter 'subtype'
            // of …TypeCheckerProcedureCallbacksImpl.assertSubtype must not be null".
            val args = arrayOfNulls<Any>(3)
            // Indexes outside the listed cases, such as 0 or 3, fall to the else branches and name
            // parameter "a".
            args[0] = when (index) {
                1, 4 -> "b"
                2, 7 -> "typeCheckingProcedure"
                5, 10 -> "subtype"
                6, 11 -> "supertype"
                8 -> "type"
                9 -> "typeProjection"
                else -> "a"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            args[2] = when (index) {
                3, 4 -> "assertEqualTypeConstructors"
                5, 6, 7 -> "assertSubtype"
                8, 9 -> "capture"
                10, 11 -> "noCorrespondingSupertype"
                else -> "assertEqualTypes"
            }
            throw IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args))
        }

        /** Разбирает IPv6-адрес из части строки; null, если адрес неверный. */
        @JvmStatic
        fun decodeIpv6(start: Int, limit: Int, input: String): InetAddress? {
            // Bytes of input[start, limit) are written left to right into address, and filled
            // counts how many are written. compress remembers the byte offset just after a "::",
            // where the zero fill is later inserted.
            val address = ByteArray(16)
            var pos = start
            var filled = 0
            var compress = -1
            var groupOffset = -1
            while (pos < limit) {
                // A ninth group, or anything after eight groups, makes the address invalid.
                if (filled == 16) {
                    return null
                }
                val afterDoubleColon = pos + 2
                // Only one "::" is allowed. It reserves one zero group by advancing filled by 2
                // before the following groups are written.
                if (afterDoubleColon <= limit && input.startsWith("::", pos)) {
                    if (compress != -1) {
                        return null
                    }
                    filled += 2
                    compress = filled
                    // Text ending in "::" (for example "1::") stops here, and the zero fill below
                    // expands the gap.
                    if (afterDoubleColon == limit) {
                        break
                    }
                    groupOffset = afterDoubleColon
                } else {
                    // Groups after the first must be preceded by ':'. A '.' means the group just
                    // parsed was the first IPv4 octet.
                    if (filled != 0) {
                        if (!input.startsWith(":", pos)) {
                            if (input.startsWith(".", pos)) {
                                // Хвост в виде IPv4: последняя группа заменяется четырьмя байтами.
                                val ipv4Start = filled - 2
                                var ipv4Offset = ipv4Start
                                var i = groupOffset
                                while (i < limit) {
                                    if (ipv4Offset == 16) {
                                        return null
                                    }
                                    // Every octet after the first must be preceded by '.'.
                                    if (ipv4Offset != ipv4Start) {
                                        if (input[i] != '.') {
                                            return null
                                        }
                                        i++
                                    }
                                    var octet = 0
                                    var digitEnd = i
                                    while (digitEnd < limit) {
                                        val c = input[digitEnd]
                                        if (c < '0' || c > '9') {
                                            break
                                        }
                                        // Rejects leading zeros such as "01". A single "0" is
                                        // still accepted because the check only triggers on a
                                        // second digit.
                                        if (octet == 0 && i != digitEnd) {
                                            return null
                                        }
                                        octet = octet * 10 + c.code - '0'.code
                                        if (octet > 255) {
                                            return null
                                        }
                                        digitEnd++
                                    }
                                    if (digitEnd - i == 0) {
                                        return null
                                    }
                                    address[ipv4Offset] = octet.toByte()
                                    ipv4Offset++
                                    i = digitEnd
                                }
                                // Exactly four octets must have been written (two groups' worth).
                                // Three or five octets fall through to return null.
                                if (ipv4Offset == filled + 2) {
                                    filled += 2
                                    break
                                }
                            }
                            return null
                        }
                        pos++
                    }
                    groupOffset = pos
                }
                var value = 0
                pos = groupOffset
                while (pos < limit) {
                    // Reads up to the first non-hex character. The length check below limits a
                    // group to 1–4 digits, so "12345" is rejected.
                    val digit = input[pos].parseHexDigit()
                    if (digit == -1) {
                        break
                    }
                    value = (value shl 4) + digit
                    pos++
                }
                val groupLength = pos - groupOffset
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                // Each group is stored big-endian in two bytes.
                address[filled] = (0xff and (value ushr 8)).toByte()
                address[filled + 1] = (value and 0xff).toByte()
                filled += 2
            }
            // A short address is only valid if it contained "::". The groups written after
            // compress are moved to the end and the gap is zeroed. For "::1", filled=4 and
            // compress=2, so bytes 2..3 move to 14..15 and 2..13 are zeroed.
            if (filled != 16) {
                if (compress == -1) {
                    return null
                }
                val moved = filled - compress
                System.arraycopy(address, compress, address, 16 - moved, moved)
                Arrays.fill(address, compress, 16 - filled + compress, 0.toByte())
            }
            // Called with a 16-byte array, this builds the address without a DNS lookup.
            return InetAddress.getByAddress(address)
        }

        /** Цвет из атрибута темы или значение по умолчанию. */
        @JvmStatic
        fun resolveColor(context: Context, attr: Int, defaultColor: Int): Int {
            // A null result means the attribute is absent from the theme, and defaultColor is
            // returned. A resource reference is resolved through the context; otherwise the raw
            // color in data is used.
            val value = MaterialAttributes.resolve(context, attr)
            val color: Int? = if (value != null) {
                val resourceId = value.resourceId
                if (resourceId != 0) context.getColor(resourceId) else value.data
            } else {
                null
            }
            if (color != null) {
                return color
            }
            return defaultColor
        }

        /** Цвет из атрибута темы вью; атрибут обязателен. */
        @JvmStatic
        fun resolveViewColor(view: View, attr: Int): Int {
            val context = view.context
            // The view's class name is passed for the error raised when the attribute cannot be
            // resolved.
            val value = MaterialAttributes.resolveTypedValueOrThrow(view.context, attr, view.javaClass.canonicalName)
            val resourceId = value.resourceId
            if (resourceId != 0) {
                return context.getColor(resourceId)
            }
            return value.data
        }

        /** Список цветов из атрибута темы или null. */
        @JvmStatic
        fun resolveColorStateList(context: Context, attr: Int): ColorStateList? {
            val value = MaterialAttributes.resolve(context, attr)
            if (value != null) {
                val resourceId = value.resourceId
                if (resourceId != 0) {
                    val resources = context.resources
                    // Resolving with the context theme lets theme-attribute references inside a
                    // color state list work.
                    return androidx.core.content.res.ResourcesCompat.getColorStateList(resources, resourceId, context.theme)
                }
                val data = value.data
                // A raw color of 0 (fully transparent black) is treated as absent and yields null,
                // like an unresolved attribute.
                if (data != 0) {
                    return ColorStateList.valueOf(data)
                }
            }
            return null
        }

        @JvmStatic
        fun pxToDp(px: Int): Int {
            // Uses the system display density, not a specific context's, and truncates toward
            // zero. At density 2.75, 27 px gives 9 dp, while 10 dp gives 27 px, so round trips can
            // lose a unit.
            return (px / Resources.getSystem().displayMetrics.density).toInt()
        }

        @JvmStatic
        fun dpToPx(dp: Int): Int {
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }

        /** Светлый ли цвет: яркость по XYZ выше 0.5. */
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // Color 0 returns false without computation; opaque black also ends false because its
            // luminance is 0.
            if (color != 0) {
                val tempArray = xyzBuffer
                // The buffer is created lazily per thread, so concurrent calls never share the
                // array.
                var xyz = tempArray.get()
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    tempArray.set(xyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // Each sRGB channel is linearized: below 0.04045 by division by 12.92, otherwise
                // by the 2.4 power curve.
                val sr = red / 255.0
                val linearRed = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
                val sg = green / 255.0
                val linearGreen = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
                val sb = blue / 255.0
                val linearBlue = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
                xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
                xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                // Only Y (relative luminance) decides. White gives Y=100 and returns true, while
                // mid grey 128 has linear value ≈0.216, giving Y≈21.6 and false.
                if (xyz[1] / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        /** Накладывает цвет с заданной прозрачностью поверх фона. */
        @JvmStatic
        fun layerColors(overlayAlpha: Float, backgroundColor: Int, overlayColor: Int): Int {
            // The overlay's own alpha is scaled, not replaced. An opaque overlay with overlayAlpha
            // 0.5 gets alpha round(127.5)=128 before compositing over the background.
            return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)), backgroundColor)
        }

        /** 0 знаков для целого числа, иначе заданное количество. */
        @JvmStatic
        fun fractionDigitsFor(decimal: BigDecimal, digits: Int): Int {
            // compareTo ignores scale, so 5.00 counts as whole and returns 0, which equals() would
            // not do.
            if (decimal.remainder(1.0.toBigDecimal()).compareTo(0.0.toBigDecimal()) == 0) {
                return 0
            }
            return digits
        }

        /** 0 знаков для целого числа, иначе 2. */
        @JvmStatic
        fun defaultFractionDigits(value: Double): Int {
            // 12.0 gives 0 and 12.5 or -3.5 gives 2. Very large doubles have no fraction bits and
            // always count as whole.
            if (value % 1.0 == 0.0) {
                return 0
            }
            return 2
        }

        /** Сумма в рублях. */
        @JvmStatic
        fun formatRubles(value: Double): String {
            // Minimum 2 digits but maximum 0 or 2: NumberFormat lowers the minimum when the
            // maximum is set below it, so 1500.0 prints without a fraction.
            return formatMoney(value, "RUB", AccountCurrency.RUB.symbol, defaultFractionDigits(value), 2, true)
        }

        /**
         * Сумма с символом валюты через неразрывный пробел.
         * До 10 000 группировка тысяч убирается.
         */
        @JvmStatic
        fun formatMoney(
            value: Double,
            currencyCode: String?,
            currencySymbol: String?,
            maxFractionDigits: Int,
            minFractionDigits: Int,
            dropZeroFraction: Boolean
        ): String {
            // The decimal separator is a comma. Order matters: minimum is set first, then a
            // smaller maximum pulls it down to match.
            val format = NumberFormat.getInstance(Locale("ru", "RU"))
            format.minimumFractionDigits = minFractionDigits
            // With dropZeroFraction, whole values get no fraction digits even when
            // minFractionDigits is 2.
            format.maximumFractionDigits = if (dropZeroFraction && value % 1.0 == 0.0) 0 else maxFractionDigits
            // Truncates rather than rounds: 12.349 with two digits becomes "12,34".
            format.roundingMode = RoundingMode.DOWN
            var formatted = format.format(value)
            // Every negative value is also below 10000, so -50 000 loses its grouping as well.
            if (value < 10000.0) {
                formatted = formatted.replace("\u00a0", "")
            }
            // Symbol choice: an explicit currencySymbol wins; otherwise a null code means "RUB",
            // and a three-letter code is looked up as a java.util.Currency symbol for the default
            // locale. Codes of other lengths are printed as they are. An unknown three-letter code
            // makes Currency.getInstance throw IllegalArgumentException.
            var symbol = currencyCode
            if (currencySymbol == null) {
                if (symbol == null || symbol.length == 3) {
                    if (symbol == null) {
                        symbol = "RUB"
                    }
                    symbol = Currency.getInstance(symbol).symbol
                }
            } else {
                symbol = currencySymbol
            }
            return "$formatted\u00a0$symbol"
        }

        /** Сумма из [Amount]; null, если значения нет. */
        @JvmStatic
        fun formatAmount(amount: Amount, fractionDigits: Int): String? {
            val value = amount.value
            if (value != null) {
                val code = amount.currency?.code
                val symbol = amount.currency?.symbol
                // Flags 56 set only bits 8, 16 and 32, none of which formatWithCodes reads. The
                // symbol is therefore kept and fractionDigits is used as given, with zero
                // fractions dropped.
                return formatWithCodes(value, code, symbol, fractionDigits, 56)
            }
            return null
        }

        /**
         * Флаги: 2 — знаки по значению, 8 — без дробной части у целых. Without the last two
         * arguments the flags are 30, as most callers pass them.
         */
        @JvmStatic
        fun formatWithCurrency(value: Double, currency: CurrencyInfo?, fractionDigits: Int = 0, flags: Int = 30): String {
            // The default 30 has bits 2 and 8 set, so fractionDigits is ignored and whole values
            // print without a fraction.
            val digits = if ((flags and 2) != 0) defaultFractionDigits(value) else fractionDigits
            val dropZeroFraction = (flags and 8) != 0
            return formatMoney(value, currency?.code, currency?.symbol, digits, 2, dropZeroFraction)
        }

        /** Флаги: 2 — без символа, 4 — знаки по значению. */
        @JvmStatic
        fun formatWithCodes(value: Double, currencyCode: String?, currencySymbol: String?, fractionDigits: Int, flags: Int): String {
            // Dropping the symbol with flag 2 does not remove the currency: formatMoney then
            // derives it from the code, or falls back to RUB.
            return formatMoney(
                value,
                currencyCode,
                if ((flags and 2) != 0) null else currencySymbol,
                if ((flags and 4) != 0) defaultFractionDigits(value) else fractionDigits,
                2,
                true
            )
        }

        @JvmStatic
        fun formatAmountAuto(amount: Amount): String? {
            val value = amount.value
            // A null value makes formatAmount return null anyway, so the 0 passed here is never
            // used.
            return formatAmount(amount, if (value != null) defaultFractionDigits(value) else 0)
        }

        /**
         * Сумма [BigDecimal] с валютой. Флаги: 2 — знаки по значению, 4 — минимум 2 знака,
         * 8 — без дробной части у целых, 0x10 — округление вниз вместо банковского.
         */
        @JvmStatic
        fun formatDecimal(decimal: BigDecimal, currency: CurrencyInfo?, flags: Int): String {
            // HALF_EVEN is the default, so 2.345 gives "2,34" and 2.355 gives "2,36". Flag 0x10
            // switches to DOWN through the null below.
            var mode: RoundingMode? = RoundingMode.HALF_EVEN
            var minDigits = 2
            // Flag 2 makes whole numbers 0 digits and others 2. Without flag 4 the minimum is 0,
            // so 7.50 with flags 2|8 prints "7,5".
            val maxDigits = if ((flags and 2) != 0) fractionDigitsFor(decimal, 2) else 2
            if ((flags and 4) == 0) {
                minDigits = 0
            }
            val dropZeroFraction = (flags and 8) != 0
            if ((flags and 0x10) != 0) {
                mode = null
            }
            var symbol = currency?.code
            val currencySymbol = currency?.symbol
            val format = NumberFormat.getInstance(Locale("ru", "RU"))
            format.minimumFractionDigits = minDigits
            // Flag 8 applies fractionDigitsFor again, on the already chosen maximum.
            format.maximumFractionDigits = if (dropZeroFraction) fractionDigitsFor(decimal, maxDigits) else maxDigits
            format.roundingMode = mode ?: RoundingMode.DOWN
            var formatted = format.format(decimal)
            // Uses compareTo, so scale does not affect the 10 000 threshold.
            if (decimal.compareTo(10000.0.toBigDecimal()) < 0) {
                formatted = formatted.replace("\u00a0", "")
            }
            // Picks the symbol by the same rules as formatMoney.
            if (currencySymbol == null) {
                if (symbol == null || symbol.length == 3) {
                    if (symbol == null) {
                        symbol = "RUB"
                    }
                    symbol = Currency.getInstance(symbol).symbol
                }
            } else {
                symbol = currencySymbol
            }
            return "$formatted\u00a0$symbol"
        }

        /** Канонический вид хоста: IP-адрес или домен в ASCII; null, если хост неверный. */
        @JvmStatic
        fun toCanonicalHost(host: String): String? {
            var i = 0
            var longestRunOffset = -1
            // A colon marks the host as IPv6. Brackets are removed only when both are present;
            // otherwise the whole string is parsed, and a lone bracket fails as a non-hex
            // character.
            if (host.contains(":")) {
                val address = if (host.startsWith("[") && host.endsWith("]")) {
                    decodeIpv6(1, host.length - 1, host)
                } else {
                    decodeIpv6(0, host.length, host)
                }
                if (address != null) {
                    val bytes = address.address
                    if (bytes.size == 16) {
                        // Ищем самую длинную серию нулевых групп для сокращения «::».
                        var longestRunLength = 0
                        var runStart = 0
                        while (runStart < bytes.size) {
                            var runEnd = runStart
                            // Measures a run of zero two-byte groups starting at runStart.
                            // runStart then skips past the non-zero group that ended it.
                            while (runEnd < 16 && bytes[runEnd] == 0.toByte() && bytes[runEnd + 1] == 0.toByte()) {
                                runEnd += 2
                            }
                            val runLength = runEnd - runStart
                            // Only runs of at least two groups (4 bytes) are compressed, and the
                            // first of equally long runs wins because the comparison is strict.
                            if (runLength > longestRunLength && runLength >= 4) {
                                longestRunOffset = runStart
                                longestRunLength = runLength
                            }
                            runStart = runEnd + 2
                        }
                        val result = okio.Buffer()
                        // For 2001:db8:0:0:0:0:0:1 the run is at offset 4 with length 10. The loop
                        // writes "2001", ":db8", one ':' at the run, jumps to 14, then ":1",
                        // giving "2001:db8::1".
                        while (i < bytes.size) {
                            if (i == longestRunOffset) {
                                result.writeByte(58)
                                i += longestRunLength
                                // A run reaching the end needs a second ':' so the text ends in
                                // "::". A run at offset 0 gets its second ':' from the next
                                // group's separator.
                                if (i == 16) {
                                    result.writeByte(58)
                                }
                                continue
                            }
                            if (i > 0) {
                                result.writeByte(58)
                            }
                            val group = (bytes[i].toInt() and 0xff) shl 8 or (bytes[i + 1].toInt() and 0xff)
                            // Writes the group in hex without leading zeros, so 0x0db8 becomes
                            // "db8".
                            result.writeHexadecimalUnsignedLong(group.toLong())
                            i += 2
                        }
                        return result.readUtf8()
                    }
                    if (bytes.size != 4) {
                        throw AssertionError("Invalid IPv6 address: '$host'")
                    }
                    // Reached only when the parsed address is 4 bytes long; it is returned in
                    // dotted form.
                    return address.hostAddress
                }
            } else {
                try {
                    // IDN.toASCII converts Unicode labels to ASCII and throws
                    // IllegalArgumentException for invalid names, which the catch turns into null.
                    // Lowercasing with Locale.US keeps the result the same in every default
                    // locale.
                    val ascii = IDN.toASCII(host).lowercase(Locale.US)
                    // An empty result, control characters, non-ASCII characters and URL delimiters
                    // such as '/', '@' or '%' all make the host invalid.
                    if (ascii.length != 0) {
                        for (c in ascii) {
                            if (c.code <= 31 || c.code >= 127 || " #%/:?@[\\]".indexOf(c) != -1) {
                                return null
                            }
                        }
                        return ascii
                    }
                } catch (e: IllegalArgumentException) {
                }
            }
            return null
        }

        /** Число без валюты; у целых без дробной части. */
        @JvmStatic
        fun formatNumber(maxFractionDigits: Int, value: Double): String {
            // Unlike formatMoney, there is no currency and grouping is never removed.
            // formatNumber(3, 3.14159) gives "3,141" and formatNumber(3, 3.0) gives "3".
            val format = NumberFormat.getInstance(Locale("ru", "RU"))
            format.minimumFractionDigits = 2
            format.maximumFractionDigits = if (value % 1.0 == 0.0) 0 else maxFractionDigits
            format.roundingMode = RoundingMode.DOWN
            return format.format(value)
        }

        /** Число с запятой и группировкой тысяч неразрывным пробелом (от 10 000). */
        @JvmStatic
        fun formatDouble(value: Double): String {
            // The pattern allows at most two fraction digits and no trailing zeros. The default
            // locale's symbols are used, with the separators overridden, so 1234.567 gives
            // "1234,56" and 12345.6 gives "12 345,6" with a non-breaking space.
            val format = DecimalFormat("###,###.##")
            val symbols = DecimalFormatSymbols.getInstance()
            symbols.decimalSeparator = ','
            symbols.groupingSeparator = '\u00a0'
            format.roundingMode = RoundingMode.DOWN
            format.decimalFormatSymbols = symbols
            val formatted = format.format(value)
            if (value < 10000.0) {
                return formatted.replace("\u00a0", "")
            }
            return formatted
        }

        /** Как [formatDouble], для [BigDecimal]; для null — пустая строка. */
        @JvmStatic
        fun formatBigDecimal(decimal: BigDecimal?): String {
            if (decimal == null) {
                return ""
            }
            // Same format as formatDouble. It works on the BigDecimal directly, so no precision is
            // lost to double before truncation.
            val format = DecimalFormat("###,###.##")
            val symbols = DecimalFormatSymbols.getInstance()
            symbols.decimalSeparator = ','
            symbols.groupingSeparator = '\u00a0'
            format.roundingMode = RoundingMode.DOWN
            format.decimalFormatSymbols = symbols
            val formatted = format.format(decimal)
            if (decimal.compareTo(10000.0.toBigDecimal()) < 0) {
                return formatted.replace("\u00a0", "")
            }
            return formatted
        }

        /** Доля в процентах: значение × 100 с запятой, без «,0» в конце. */
        @JvmStatic
        fun formatPercent(value: Double): String {
            // Multiplying in BigDecimal avoids binary error: 0.07 gives 7.000, then 7.0, printed
            // as "7", whereas 0.07*100 in double is 7.000000000000001. Results of 1e7 or more come
            // out in Double.toString's exponent form, such as "1,0E7".
            return value.toBigDecimal()
                .multiply(100.0.toBigDecimal()).toDouble().toString()
                .replace(".", ",")
                .removeSuffix(",0")
        }

        /** true, если байт не является продолжением символа UTF-8. */
        @JvmStatic
        fun isNotTrailingByte(value: Byte): Boolean {
            // As a signed byte, -65 is 0xBF, so 0x80–0xBF (UTF-8 continuation bytes) give false.
            // For example 0xA9 (-87) gives false, while 0xC3 (-61) or any ASCII byte gives true.
            return value > -65
        }
    }
}
