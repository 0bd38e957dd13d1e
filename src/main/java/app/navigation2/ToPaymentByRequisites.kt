package app.navigation2

import android.os.Bundle

data class ToPaymentByRequisites(
    val paymentId: String? = null,
    val operation: String? = null,
    val position: Int = -1
) : h1.C_2 {
    private val actionId: Int = R.id.to_payment_by_requisites

    override fun getActionId(): Int = actionId

    /**
     * Keys must match the argument names the destination reads; position is -1 when the caller
     * gives none.
     */
    override fun a(): Bundle {
        val result = Bundle()
        result.putString("paymentId", this.paymentId)
        result.putString("operation", this.operation)
        result.putInt("position", this.position)
        return result
    }
}
