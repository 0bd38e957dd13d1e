package app.invoicing

interface InvoiceCreator {
    /**
     * Reports only success or failure; no created invoice is returned.
     */
    suspend operator fun invoke(): Result<Unit>
}
