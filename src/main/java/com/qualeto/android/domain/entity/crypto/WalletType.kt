/*
 * Three wallet kinds as bare constants with no attached data.
 */
package com.qualeto.android.domain.entity.crypto

enum class WalletType {
    LOCAL, ADDED, LATEST
}
