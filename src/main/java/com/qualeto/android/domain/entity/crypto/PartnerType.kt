/*
 * Two partner constants; the trailing semicolon closes an empty enum body.
 */
package com.qualeto.android.domain.entity.crypto

enum class PartnerType {
    WHITEBIRD,
    IMEX,
    ;
}
