/*
 * Declares a contract for partner orders and partner data, mostly suspend calls with nullable
 * arguments that return untyped Any? results, so callers must cast each outcome themselves. Beside
 * them sit synchronous members for shared order state: a mutable state flow with a reset call, and
 * an order list.
 */
package app.payment.api

import kotlinx.coroutines.flow.MutableStateFlow
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import java.util.ArrayList

interface PartnerOperationApi {

    /**
     * manualKey is the only non-nullable parameter; the variant below differs only by leaving out
     * paymentDate.
     */
    suspend fun submitPartnerOrder(
        orderId: String?, items: List<Any?>?, message: String?,
        currency: String?, paymentDate: String?, manualKey: Boolean
    ): Any?

    suspend fun submitPartnerOrderWithoutDocs(
        orderId: String?, items: List<Any?>?, message: String?,
        currency: String?, manualKey: Boolean
    ): Any?

    suspend fun fetchPartnerOrder(orderId: String?): Any?

    fun getOrderFlow(): MutableStateFlow<*>

    suspend fun updatePartnerOrder(orderId: String?, items: List<Any?>?, comment: String?): Any?

    suspend fun updatePartnerData(partnerId: String?, inn: String?, name: String?): Any?

    suspend fun createPartnerData(partnerId: String?, name: String?, inn: String?, address: String?): Any?

    suspend fun deletePartnerOrder(orderId: String?): Any?

    suspend fun cancelPartnerOrder(orderId: String?): Any?

    suspend fun checkOrder(orderId: String?): Any?

    fun showOrderError(error: ValidationError?)

    fun getOrders(): ArrayList<Any>

    suspend fun saveOrders(orders: List<Any?>?): Any?

    suspend fun setOrderLimits(currency: String?, minAmount: Int?, maxAmount: Int?): Any?

    fun resetOrderFlow()}
