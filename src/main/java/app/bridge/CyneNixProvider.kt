/*
 * Callable as provider(), and it may return null instead of CyneNixData.
 */
package app.bridge

import com.qualeto.android.domain.entity.services.crypto.CyneNixData

fun interface CyneNixProvider {
    operator fun invoke(): CyneNixData?
}
