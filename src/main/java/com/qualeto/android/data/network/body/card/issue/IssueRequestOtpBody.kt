package com.qualeto.android.data.network.body.card.issue

import com.qualeto.android.domain.entity.otp.DeliveryOption
import mm.g_2
import mm.i_2

/**
 * deliveryOption is the only required field. address may be left out.
 */
@i_2(generateAdapter = true)
class IssueRequestOtpBody(
        @g_2(name = "delivery_option") val deliveryOption: DeliveryOption,
        @g_2(name = "address") val address: CardIssueAddress?
)
