/*
 * Runs a suspend call chosen by Mode and returns its result untyped.
 */
package app.ralrefen

import com.qualeto.android.domain.entity.kyc.Mode

interface KycRouter {
    suspend fun route(mode: Mode): Any?
}
