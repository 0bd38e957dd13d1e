package app.invoicing

interface ProductAdder {
    /**
     * Takes no input; the outcome is reported only through Result<Unit>.
     */
    suspend operator fun invoke(): Result<Unit>
}
