/*
 * Four account types, marked @Keep so code shrinking retains the enum.
 */
package com.qualeto.android.domain.entity.organization

import androidx.annotation.Keep

@Keep
enum class AccountType {
    CARD,
    RKO,
    TAXES,
    ADDITIONAL
}
