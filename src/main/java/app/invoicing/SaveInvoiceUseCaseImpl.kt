/*
 * Builds an invoice from the draft object held in currenciesFlow and the templates in
 * templatesFlow. It reads the draft's number, date, comment, receiver fields and product ids,
 * chooses between transfer and payment creation by whether an accountId is given, and on success
 * calls loadOperationStatus(null).
 */
package app.invoicing

import app.crypto.result.Result
import app.payment.api.PaymentRepository
import app.model2.Signatures
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import com.qualeto.android.domain.entity.invoicing.Invoice
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Реализация сохранения выставляемого счёта.
 * Собирает данные черновика из репозитория и создаёт по ним счёт.
 */
class SaveInvoiceUseCaseImpl(
    private val repository: PaymentRepository
) : InvoiceCreationStarter {

    override suspend fun startInvoiceCreation(
        accountId: String?
    ): Result<Invoice> {
        // Загружаем текущий черновик выставляемого счёта
        val draft = (repository.currenciesFlow as MutableStateFlow<CreateInvoiceObject>).value

        // Номер и дата черновика
        val number = draft.number.orEmpty()
        // The date and comment pass through as they are, while a null number becomes an empty
        // string.
        val date = draft.date

        // Сообщение счёта
        val comment = draft.comment

        // Флаг подписи учитывается, только если есть подпись или печать
        val templates = repository.templatesFlow.value as Signatures?
        val withSign = if (templates?.signature != null || templates?.stamp != null) draft.withSign ?: false else false

        // Данные получателя
        val receiverId = draft.partnerId.orEmpty()
        val receiverName = draft.partnerName.orEmpty()
        val receiverInn = draft.partnerInn.orEmpty()
        // Unlike the id, name and inn above, which default to empty strings, the kpp is passed on
        // as it is, null included.
        val receiverKpp = draft.partnerKpp

        // Идентификаторы товаров счёта
        val products = draft.products.map { it.id }

        // A non-null accountId goes to createTransfer as sourceCompanyId; with null, createPayment
        // gets the same fields without that id. Example: accountId "A1" calls
        // createTransfer(sourceCompanyId = "A1", ...).
        val result = (if (accountId != null) {
            // Передан accountId
            repository.createTransfer(
                sourceCompanyId = accountId,
                number = number,
                date = date,
                comment = comment,
                withSign = withSign,
                receiverId = receiverId,
                receiverName = receiverName,
                receiverInn = receiverInn,
                receiverKpp = receiverKpp,
                products = products
            )
        } else {
            // Без accountId
            repository.createPayment(
                number = number,
                date = date,
                comment = comment,
                withSign = withSign,
                receiverId = receiverId,
                receiverName = receiverName,
                receiverInn = receiverInn,
                receiverKpp = receiverKpp,
                products = products
            )
        }) as Result<Invoice>

        // Only a Success triggers loadOperationStatus(null); the result, success or failure, is
        // returned unchanged.
        if (result is Result.Success) {
            repository.loadOperationStatus(null)
        }

        return result
    }
}
