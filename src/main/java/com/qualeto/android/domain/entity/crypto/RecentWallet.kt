package com.qualeto.android.domain.entity.crypto

/**
 * A wallet offered as a recipient: one of the client's own (LOCAL), one the client added (ADDED)
 * or an external address used lately (LATEST). Only the name, the type and the networks are
 * always known.
 */
data class RecentWallet(
    val networkDetailsList: List<Network>,
    val id: String?,
    val name: String,
    val address: String?,
    val balance: Double?,
    val type: WalletType,
    val currency: String?,
    val iconUrl: String?,
)
