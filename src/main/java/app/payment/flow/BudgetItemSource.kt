/*
 * Suspending contract that loads one item by id; the result may be null.
 */
package app.payment.flow

interface BudgetItemSource {
    suspend fun loadItem(id: String): Any?
}
