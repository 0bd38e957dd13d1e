package app.payment.usecase

/**
 * Loads a document by its id.
 */
interface DocumentLoader {
    suspend operator fun invoke(documentId: String): Any?
}
