package com.qualeto.android.domain.entity.crypto

import androidx.annotation.Keep

@Keep
enum class Mode {
    BUYING, WITHDRAW, TRANSFER, EXCHANGE;
}
