/*
 * Enumerates two delivery options for a one-time code: SMS and PUSH.
 */
package com.qualeto.android.domain.entity.otp

enum class DeliveryOption {
    SMS,
    PUSH,
}
