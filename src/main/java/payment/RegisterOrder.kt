/*
 * Carries nullable order, sector, signature and operation identifiers as a value.
 */
package payment

data class RegisterOrder(val orderId: String?,
                        val sector: String?,
                        val signature: String?,
                        val operationId: String?)
