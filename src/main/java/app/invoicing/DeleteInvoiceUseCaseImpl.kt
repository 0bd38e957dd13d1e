package app.invoicing

import app.crypto.result.Result
import app.payment.api.PaymentRepository
import com.qualeto.android.domain.entity.invoicing.Invoice
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.Serializable

/**
 * Реализация удаления выставляемого счёта.
 * Возвращает результат операции и индекс удалённой записи.
 */
class DeleteInvoiceUseCaseImpl(
    private val repository: PaymentRepository
) : InvoiceDeleter {

    override suspend fun deleteInvoice(invoiceId: String): Serializable {
        val list = repository.accountsFlow as MutableStateFlow<List<Invoice>?>
        // The index is taken before loading, so it reflects the list prior to removal. It is -1
        // when the id is absent or the list is null.
        val index = list.value?.indexOfFirst { it.id == invoiceId } ?: -1
        val result = repository.loadAccountDetails(invoiceId)
        // При успехе убираем удалённый счёт из списка
        if (result is Result.Success<*>) {

            repository.loadOperationStatus(null)

            // Обновляем Flow — удаляем счёт из списка
            val accounts = repository.accountsFlow as MutableStateFlow<List<Invoice>?>
            // Drops every entry with this id. A null list stays null.
            accounts.value = accounts.value?.filterNot { it.id == invoiceId }
        }

        return Pair(result, index)
    }
}
