package com.qualeto.android.domain.entity.crypto

import androidx.annotation.Keep

@Keep
enum class Mode {
    BUYING, WITHDRAW, TRANSFER, EXCHANGE;

    companion object {
        /** Buying into a wallet (the buying amount screen's name for BUYING). */
        @JvmField val ToCrypto = BUYING
    }
}
