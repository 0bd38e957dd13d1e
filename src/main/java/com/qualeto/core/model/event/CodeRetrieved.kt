/*
 * Immutable holder pairing a code with its recipient and delivery option.
 */
package com.qualeto.core.model.event

import com.qualeto.android.domain.entity.otp.DeliveryOption

class CodeRetrieved(
	val code: String,
	val recipient: String,
	val deliveryOption: DeliveryOption,
)
