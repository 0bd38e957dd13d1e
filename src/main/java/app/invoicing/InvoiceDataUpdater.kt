package app.invoicing

interface InvoiceDataUpdater {
    /**
     * data comes before id; swapping them still compiles since both are String.
     */
    suspend operator fun invoke(data: String, id: String): Result<Unit>
}
