/*
 * Declares suspending calls to request a code by phone, fetch a profile and create an order, plus
 * a mutable state flow to observe; every result is untyped.
 */
package app.gateway

import com.qualeto.android.domain.entity.sylavel.QualityType
import kotlinx.coroutines.flow.MutableStateFlow

interface Gateway {
    fun observeState(): MutableStateFlow<*>
    suspend fun requestCode(phone: String): Any?
    suspend fun fetchProfile(): Any?
    suspend fun createOrder(
        managerId: String,
        messageId: String?,
        mark: Int?,
        personalQualities: List<QualityType>,
        comment: String?,
        tipsAmount: Double?
    ): Any?
}
