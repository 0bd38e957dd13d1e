/*
 * Outcome of a receiver check: success, unknown or suspicious receiver.
 */
package com.qualeto.android.domain.entity.receiver

enum class ResultCode {
    SUCCESS,
    UNKNOWN_RECEIVER,
    SUSPICIOUS_RECEIVER,
}
