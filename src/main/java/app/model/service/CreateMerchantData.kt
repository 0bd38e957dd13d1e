/*
 * Holds merchant-creation fields. isValid requires a non-empty address, MCC, name and payment
 * purpose, and also a URL-shaped link when isOnline.
 */
package app.model.service

import android.util.Patterns

data class CreateMerchantData(
    val addressId: String?,
    val link: String?,
    val mcc: String?,
    val name: String?,
    val paymentPurpose: String?,
    @Transient val isOnline: Boolean
) {

    fun isValid(): Boolean {
        if (addressId.isNullOrEmpty()) return false
        if (mcc.isNullOrEmpty()) return false
        if (name.isNullOrEmpty()) return false
        if (paymentPurpose.isNullOrEmpty()) return false
        if (isOnline) {
            return if (link != null) {
                Patterns.WEB_URL.matcher(if (link.startsWith("http")) link else "https://".plus(link)).matches()
            } else {
                false
            }
        }
        return true
    }

}
