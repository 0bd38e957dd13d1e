package app.invoicing

interface InvoiceCreationStarter {
    /**
     * invoiceNumber is the only input; the outcome comes back as Result<Unit>.
     */
    suspend operator fun invoke(invoiceNumber: String): Result<Unit>
}
