package app.invoicing

interface InvoiceNoteUpdater {
    /**
     * Result<Unit?> lets a success carry null as well as Unit.
     */
    suspend operator fun invoke(note: String): Result<Unit?>
}
