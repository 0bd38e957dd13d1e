package app.notification2

interface WillDisplayEvent {
    val notification: ContractRegistry

    /**
     * Offers a no-argument form and an overload that takes an explicit Boolean.
     */
    fun preventDefault()

    fun preventDefault(preventDefault: Boolean)
}
