package app.ui.helpers

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import java.util.Collections

// Checks if number is valid; numbers with country code 7
// whose national number starts with 800 are treated as invalid
// (a name of its own: calls by the library's name isValidNumber reach its member, not an extension)
fun PhoneNumberUtil.isValidPhoneNumber(number: PhoneNumber): Boolean {
    // Rejected before the library check, so these are false even if otherwise valid.
    if (number.countryCode.toLong() == 7L && number.nationalNumber.toString().startsWith("800")) return false
    return this.isValidNumber(number)
}

// Parses the number with the first supported region
// whose prefix the number starts with
fun PhoneNumberUtil.parseWithCountryPrefix(phone: String): PhoneNumber? {
    // Regions are tried in set order; a parse error moves on; no match gives null.
    return Collections.unmodifiableSet(this.supportedRegions).forEach { isoCode ->
        this.getCountryCodeForRegion(isoCode).toString().let { prefix ->
            if (phone.startsWith(prefix)) {
                val parseResult = runCatching { this.parse(phone, isoCode) }
                if (parseResult.isSuccess) return parseResult.getOrNull()
            }
        }
    }.let { null }
}
