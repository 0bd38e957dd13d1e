/*
 * Lists the wallet kinds, and each @Json name is the lowercase string that Moshi reads and writes
 * instead of the constant name.
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.Json

public enum class WalletType {
    @Json(name = "apple_pay")
    APPLE_PAY,
    @Json(name = "google_pay")
    GOOGLE_PAY,
    @Json(name = "samsung_pay")
    SAMSUNG_PAY,
    @Json(name = "mir_pay")
    MIR_PAY,
    @Json(name = "huawei_pay")
    HUAWEI_PAY
}
