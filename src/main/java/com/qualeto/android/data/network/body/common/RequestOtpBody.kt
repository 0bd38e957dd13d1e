package com.qualeto.android.data.network.body.common

import com.qualeto.android.domain.entity.otp.DeliveryOption
import mm.g_2
import mm.i_2

/**
 * deliveryOption is non-null, so parsing throws if it is missing or null.
 */
@i_2(generateAdapter = true)
internal class RequestOtpBody(
    @g_2(name = "delivery_option")
    val deliveryOption: DeliveryOption,
)
