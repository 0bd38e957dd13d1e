/*
 * Two result codes, SUCCESS and IN_PROCESS, with no string attached.
 */
package com.qualeto.android.domain.entity.card

enum class CreateDigitalCardResultCode {
    SUCCESS, IN_PROCESS
}
